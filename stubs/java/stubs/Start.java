/*
 * The device's part of the start: runs under Robolectric through `stubs/start`. It serves the
 * folder given as start.folder with StandInServer, creates the kit activity named by
 * start.activity, taps its button, waits for the answer and prints what the screen then shows.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cymevel.kit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final int[] SCREEN = {R.id.headtitle, R.id.tv1, R.id.body_content};

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(new File(System.getProperty("start.folder")));
        server.start();
        try {
            Class<? extends Activity> type = Class.forName("com.cymevel.kit."
                    + System.getProperty("start.activity")).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // button1 answers only where a listener is set; the other screens use connect_server_button.
            if (!tap(activity, R.id.button1)) {
                tap(activity, R.id.connect_server_button);
            }
            long deadline = System.currentTimeMillis() + 20000;
            while (answer(activity).isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int id : SCREEN) {
                TextView view = activity.findViewById(id);
                if (view != null && view.getText().length() > 0) {
                    System.out.println(view.getText());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static boolean tap(Activity activity, int id) {
        return activity.findViewById(id) != null && activity.findViewById(id).performClick();
    }

    private static String answer(Activity activity) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv1, R.id.body_content}) {
            TextView view = activity.findViewById(id);
            if (view != null) {
                text.append(view.getText());
            }
        }
        return text.toString();
    }
}
