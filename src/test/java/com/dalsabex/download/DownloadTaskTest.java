package com.dalsabex.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();
    private String progress;

    private DownloadTask task(DownloadFile file, boolean cancelOnProgress) {
        DownloadTask[] task = new DownloadTask[1];
        task[0] = new DownloadTask(file, new IDownloadListener() {
            @Override
            public void onProgressUpdate(long current, long total) {
                progress = current + "/" + total;
                if (cancelOnProgress) {
                    task[0].cancelDownload();
                }
            }

            @Override
            public void onDonwloadSuccess(String localPath) {
                events.add("success");
            }

            @Override
            public void onDownloadError(int errorCode) {
                events.add("error " + errorCode);
            }
        });
        return task[0];
    }

    @Test
    public void cancelledDownloadResumesWithRange() throws Exception {
        byte[] apk = new byte[50000];
        new Random(1).nextBytes(apk);
        Files.write(folder.newFile("game.apk").toPath(), apk);
        StandInServer server = new StandInServer(folder.getRoot());
        server.start();
        try {
            DownloadFile file = new DownloadFile();
            file.downloadUrl = "http://dl.sdk-server.example/game.apk";
            file.savePath = new File(folder.newFolder("save"), "game.apk").getPath();

            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1, 1, 1);
            DownloadTask lackSpace = task(file, false);
            lackSpace.run();
            assertEquals("[error " + DownloadFile.ERROR_LACK_SPACE + "]", events.toString());

            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
            events.clear();
            task(file, true).run();
            assertEquals("[error " + DownloadFile.ERROR_DOWNLOAD_CANCEL + "]", events.toString());
            long partial = new File(file.savePath).length();
            assertTrue(partial > 0 && partial < apk.length);

            events.clear();
            task(file, false).run();
            assertEquals("[success]", events.toString());
            assertEquals(apk.length + "/" + apk.length, progress);
            assertArrayEquals(apk, Files.readAllBytes(new File(file.savePath).toPath()));
        } finally {
            server.stop();
        }
    }
}
