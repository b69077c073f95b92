/*
 * Stand-in for the hosts the code names (http://d.cn, the question server at 203.0.113.10:8080,
 * the SDK's download and image hosts), none of which this machine reaches. It listens on
 * 127.0.0.1 and is reached as this JVM's HTTP proxy (http.proxyHost/http.proxyPort), so no URL in
 * the code changes. GET answers with the file of the request's path under a folder (an empty path
 * or "/" reads index.html), honours "Range: bytes=N-" with 206, and sends /ucenter/question as
 * "flystm!" followed by the file gzip-compressed and XOR-ed with 90. A missing file is a 404.
 */
package stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.GZIPOutputStream;

public class StandInServer {

    static final String QUESTION_PATH = "/ucenter/question";

    private final File root;
    private final ServerSocket server;

    public StandInServer(File root) throws IOException {
        this.root = root;
        this.server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Starts on a free port and makes it this JVM's HTTP proxy. */
    public void start() {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
    }

    public void stop() throws IOException {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.close();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            String range = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range:")) {
                    range = line.substring(6).trim();
                }
            }
            String path = URI.create(request[1]).getPath();
            File file = new File(root, path == null || path.length() <= 1 ? "index.html" : path);
            if (!file.isFile()) {
                send(s.getOutputStream(), "404 Not Found", "", new byte[0]);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (QUESTION_PATH.equals(path)) {
                body = question(body);
            }
            if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
                int from = Integer.parseInt(range.substring(6, range.length() - 1));
                if (from >= body.length) {
                    send(s.getOutputStream(), "416 Range Not Satisfiable", "", new byte[0]);
                    return;
                }
                send(s.getOutputStream(), "206 Partial Content",
                        "Content-Range: bytes " + from + "-" + (body.length - 1) + "/" + body.length + "\r\n",
                        Arrays.copyOfRange(body, from, body.length));
                return;
            }
            send(s.getOutputStream(), "200 OK", "", body);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static byte[] question(byte[] text) throws IOException {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text);
        }
        byte[] data = zipped.toByteArray();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ 90);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("flystm!".getBytes(StandardCharsets.UTF_8));
        out.write(data);
        return out.toByteArray();
    }

    private static void send(OutputStream out, String status, String headers, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\n" + headers
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
