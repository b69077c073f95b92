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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by every task built in a test, so it is cleared between runs that are checked
     * separately.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds only the last progress report, so after a completed run it reads total/total.
     */
    private String progress;

    private DownloadTask task(DownloadFile file, boolean cancelOnProgress) {
        // A one-element array lets the anonymous listener reach the task it is being passed to,
        // since that task is assigned only after construction.
        DownloadTask[] task = new DownloadTask[1];
        task[0] = new DownloadTask(file, new IDownloadListener() {
            @Override
            public void onProgressUpdate(long current, long total) {
                progress = current + "/" + total;
                if (cancelOnProgress) {
                    // Cancelling from the progress callback stops the transfer once some bytes are
                    // on disk, leaving the partial file that the next run continues.
                    task[0].cancelDownload();
                }
            }

            @Override
            public void onDownloadSuccess(String localPath) {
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
        // Seeded random bytes, so a chunk written at the wrong offset on the second run fails the
        // byte comparison.
        new Random(1).nextBytes(apk);
        Files.write(folder.newFile("game.apk").toPath(), apk);
        StandInServer server = new StandInServer(folder.getRoot());
        server.start();
        try {
            DownloadFile file = new DownloadFile();
            // The request goes through the proxy set by start, which reads game.apk from the
            // temporary folder.
            file.downloadUrl = "http://dl.sdk-server.example/game.apk";
            file.savePath = new File(folder.newFolder("save"), "game.apk").getPath();

            // One block each of total, free and available space is too little for the file, so the
            // run must end with the lack-of-space error only.
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1, 1, 1);
            DownloadTask lackSpace = task(file, false);
            lackSpace.run();
            assertEquals("[error " + DownloadFile.ERROR_LACK_SPACE + "]", events.toString());

            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
            events.clear();
            task(file, true).run();
            // Cancellation is reported as an error code, and the partial file stays on disk.
            assertEquals("[error " + DownloadFile.ERROR_DOWNLOAD_CANCEL + "]", events.toString());
            long partial = new File(file.savePath).length();
            assertTrue(partial > 0 && partial < apk.length);

            events.clear();
            task(file, false).run();
            assertEquals("[success]", events.toString());
            // Progress ends at 50000/50000, so the total counts the whole file, not only the part
            // fetched in this run.
            assertEquals(apk.length + "/" + apk.length, progress);
            assertArrayEquals(apk, Files.readAllBytes(new File(file.savePath).toPath()));
        } finally {
            server.stop();
        }
    }

    /** A server that ignores Range and sends no Content-Length: every answer is the whole body, then close. */
    private static ServerSocket wholeBodyServer(byte[] body) throws Exception {
        // Port 0 picks a free port, the backlog is 50 and only the loopback address is bound.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    // Skips the request line and headers up to the blank line, so any Range header
                    // is read and ignored.
                    while (!in.readLine().isEmpty()) {
                    }
                    OutputStream out = socket.getOutputStream();
                    // No Content-Length is sent, so the client can only find the end when the
                    // socket closes after the body.
                    out.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.write(body);
                } catch (Exception closed) {
                    return;
                }
            }
        }).start();
        return server;
    }

    @Test
    public void wholeBodyWithoutLengthIsSavedOnce() throws Exception {
        byte[] apk = new byte[20000];
        new Random(2).nextBytes(apk);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        try (ServerSocket server = wholeBodyServer(apk)) {
            DownloadFile file = new DownloadFile();
            file.downloadUrl = "http://127.0.0.1:" + server.getLocalPort() + "/game.apk";
            file.savePath = new File(folder.getRoot(), "game.apk").getPath();
            // With no length known in advance, the saved file must still be complete once the
            // server closes the connection.
            task(file, false).run();
            assertEquals("[success]", events.toString());
            assertArrayEquals(apk, Files.readAllBytes(new File(file.savePath).toPath()));

            // Cutting the finished file to 5000 bytes imitates an interrupted download. Whatever
            // range the task asks for, this server sends all 20000 bytes with status 200, so the
            // task must write from the start. Appending after byte 5000 would leave 25000 bytes
            // and fail the comparison.
            try (RandomAccessFile partial = new RandomAccessFile(file.savePath, "rw")) {
                partial.setLength(5000);
            }
            events.clear();
            task(file, false).run();
            assertEquals("[success]", events.toString());
            assertArrayEquals(apk, Files.readAllBytes(new File(file.savePath).toPath()));
        }
    }
}
