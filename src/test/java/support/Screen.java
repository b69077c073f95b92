package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Drives the main looper and finds views the way a tester would, by what they show. */
public final class Screen {

    private Screen() {
    }

    /** Runs the main looper until the condition holds, as answers from other threads come in. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer within 20 s");
            }
            Thread.sleep(20);
        }
    }

    /** The view under root whose text or hint is the given text. */
    @SuppressWarnings("unchecked")
    public static <T extends TextView> T find(View root, String text) {
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            if (text.equals(String.valueOf(view.getText())) || text.equals(String.valueOf(view.getHint()))) {
                return (T) view;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
