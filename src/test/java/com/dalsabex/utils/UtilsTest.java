/*
 * Exercises static helpers against the Robolectric application context. These are the stored
 * recent users keyed by user and channel, the record of read notice ids, the double-click timer,
 * the signature digest lookup and the download file path. Stored state carries across calls within
 * a test, so each test's assertions depend on the order of its saves and deletes.
 */
package com.dalsabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.dalsabex.download.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lastUsersAreKeptOncePerUserAndChannel() {
        // Saving the same id twice in channel 10 keeps one entry, and the stored string must not
        // contain the raw id 100.
        Utils.saveLastUser(context, 5, 10, 100L);
        Utils.saveLastUser(context, 5, 10, 100L);
        List<String> channel10 = Utils.getLastUsers(5, 10);
        assertEquals(1, channel10.size());
        assertFalse(channel10.get(0).contains("100"));

        // Adds a second id in channel 10 and one in channel 20. The single-argument lookup counts
        // across channels, so it gives 3.
        Utils.saveLastUser(context, 5, 10, 101L);
        Utils.saveLastUser(context, 5, 20, 200L);
        assertEquals(2, Utils.getLastUsers(5, 10).size());
        assertEquals(3, Utils.getLastUsers(5).size());

        // Deletion takes the stored string, not the id, and removes only that entry from channel
        // 10.
        Utils.deleteUser(5, 10, channel10.get(0));
        List<String> left = Utils.getLastUsers(5, 10);
        assertEquals(1, left.size());
        assertNotEquals(channel10.get(0), left.get(0));
    }

    @Test
    public void readNoticeIdsMatchWholeIds() {
        // Marking id 1 as read must not make 11 count as read, so ids are compared whole rather
        // than by substring.
        Utils.saveNoticeId(context, 1);
        assertTrue(Utils.isNoticeRead(context, 1));
        assertFalse(Utils.isNoticeRead(context, 11));
        Utils.saveNoticeId(context, 11);
        assertTrue(Utils.isNoticeRead(context, 11));
    }

    @Test
    public void secondClickWithinASecondIsFast() throws InterruptedException {
        // The first call only sets the last-click time, and its result depends on earlier calls,
        // so it is ignored. After that, a gap over one second is not fast, a gap of about 20 ms
        // is, and a further one-second gap is not fast again.
        Utils.isFastDoubleClick();
        Thread.sleep(1100);
        assertFalse(Utils.isFastDoubleClick());
        Thread.sleep(20);
        assertTrue(Utils.isFastDoubleClick());
        Thread.sleep(1100);
        assertFalse(Utils.isFastDoubleClick());
    }

    @Test
    public void appSignatureIsTheMd5OfTheFirstSignature() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.other.game";
        // The expected hex digest is fixed for signature bytes "0102". A package that is not
        // installed yields an empty string instead of throwing.
        game.signatures = new Signature[]{new Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(game);
        assertEquals("0cb988d042a7f28dd5fe2b55b3f5ac7a", Utils.getAppSignature(context, "com.other.game"));
        assertEquals("", Utils.getAppSignature(context, "com.missing"));
    }

    @Test
    public void downloadPathEndsInApk() {
        FileDownloader downloader = FileDownloader.getInstance();
        // The file name is the last URL path segment with any query dropped and .apk added only
        // when missing, placed under the download folder.
        assertTrue(downloader.getDownloadFilePath("http://d/a/game.apk").endsWith("/dalsabex/download/game.apk"));
        assertTrue(downloader.getDownloadFilePath("http://d/a/game?v=2").endsWith("/dalsabex/download/game.apk"));
        assertTrue(downloader.getDownloadFilePath("http://d/a/game.apk?v=2").endsWith("/dalsabex/download/game.apk"));
    }
}
