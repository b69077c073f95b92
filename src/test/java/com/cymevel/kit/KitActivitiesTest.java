/*
 * Robolectric tests that serve a temporary folder through StandInServer, start each activity,
 * press its button and wait until its text view fills. Before each test index.html is written and
 * the server is started, and after each test the server is stopped. The tests check what the
 * asynchronous and question activities print, the error shown for a missing question file, and how
 * CancelHead handles the marker.
 */
package com.cymevel.kit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.StandInServer;
import support.Screen;

@RunWith(RobolectricTestRunner.class)
public class KitActivitiesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    @Before
    public void serve() throws Exception {
        // Gives the body that the three asynchronous activities must show after onCompleted.
        Files.write(folder.newFile("index.html").toPath(), "d.cn page".getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(folder.getRoot());
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Clicks the button, then lets Screen.idleUntil run until the view holds any text, and returns
     * that text as soon as it is non-empty.
     */
    private static String tapAndRead(Activity activity, int button, int screen) throws Exception {
        activity.findViewById(button).performClick();
        TextView view = activity.findViewById(screen);
        Screen.idleUntil(() -> view.getText().length() > 0);
        return view.getText().toString();
    }

    @Test
    public void asynchronousActivitiesShowTheServedPage() throws Exception {
        // Three activity types share one expected text. The simple name of each type is the
        // assertion message, so a failure names the activity.
        for (Class<? extends Activity> type : new Class[]{AndroidSdkActivity.class,
                AndroidTestSdkLibrary.class, HttpTransactionAsynchronousActivity.class}) {
            Activity activity = Robolectric.setupActivity(type);
            assertEquals(type.getSimpleName(), "onCompletedd.cn page\r\n",
                    tapAndRead(activity, R.id.connect_server_button, R.id.body_content));
        }
        // A fresh instance, so the title is checked before any button press.
        Activity titled = Robolectric.setupActivity(HttpTransactionAsynchronousActivity.class);
        assertEquals("HttpTransactionAsynchronousActivity",
                ((TextView) titled.findViewById(R.id.headtitle)).getText().toString());
    }

    @Test
    public void questionActivitiesShowTheDecodedText() throws Exception {
        // The question file sits at ucenter/question under the served root. It is written as plain
        // UTF-8 and expected back unchanged after onCompleted.
        File question = new File(folder.newFolder("ucenter"), "question");
        Files.write(question.toPath(), "问题一".getBytes(StandardCharsets.UTF_8));
        for (Class<? extends Activity> type : new Class[]{HttpTransactionActivity.class, AndroidSdkLibrary.class}) {
            Activity activity = Robolectric.setupActivity(type);
            assertEquals(type.getSimpleName(), "onCompleted问题一", tapAndRead(activity, R.id.button1, R.id.tv1));
        }
    }

    @Test
    public void missingQuestionShowsTheError() throws Exception {
        // This test writes no ucenter/question file, so the request fails and the activity shows
        // the exception's text after onCompleted.
        Activity activity = Robolectric.setupActivity(HttpTransactionActivity.class);
        String text = tapAndRead(activity, R.id.button1, R.id.tv1);
        assertTrue(text, text.startsWith("onCompleted java.io.FileNotFoundException"));
    }

    @Test
    public void cancelHeadDropsOnlyTheMarker() {
        byte[] plain = {1, 2, 3};
        // An array without the marker comes back as the very same object, not a copy. With flystm!
        // in front, only those seven bytes are cut, which leaves abc.
        assertSame(plain, HttpTransactionActivity.CancelHead(plain));
        assertArrayEquals("abc".getBytes(StandardCharsets.UTF_8),
                HttpTransactionActivity.CancelHead("flystm!abc".getBytes(StandardCharsets.UTF_8)));
    }
}
