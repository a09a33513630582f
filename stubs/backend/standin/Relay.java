// Stand-in for the app's HTTP JSON backend, which can't be had: the listening front.
// Under Robolectric the JDK's HttpURLConnection (Volley) sends URLs as written, so non-ASCII text
// and spaces can arrive unencoded in the request line, which com.sun.net.httpserver rejects (400);
// Android's own client would have percent-encoded them. This relay percent-encodes such bytes in
// each request line and passes everything else through to the HttpServer unchanged.
package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class Relay {
    private final ServerSocket listener;
    private final int backendPort;

    Relay(int port, int backendPort) throws IOException {
        this.listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.backendPort = backendPort;
        daemon(this::accept, "standin-relay");
    }

    int port() {
        return listener.getLocalPort();
    }

    void close() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                Socket backend = new Socket(InetAddress.getByName("127.0.0.1"), backendPort);
                daemon(() -> pump(backend, client), "standin-relay-out");
                daemon(() -> requests(client, backend), "standin-relay-in");
            } catch (IOException e) {
                // listener closed or backend gone
            }
        }
    }

    /** Backend -> client, bytes as they come. */
    private static void pump(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** Client -> backend, one request at a time, with the request line fixed. */
    private static void requests(Socket client, Socket backend) {
        try {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = backend.getOutputStream();
            while (true) {
                String first = line(in);
                if (first == null) break;
                if (first.isEmpty()) continue;
                out.write(fix(first).getBytes(StandardCharsets.ISO_8859_1));
                out.write('\r');
                out.write('\n');
                long length = 0;
                boolean chunked = false;
                String h;
                while ((h = line(in)) != null && !h.isEmpty()) {
                    String lower = h.toLowerCase();
                    if (lower.startsWith("content-length:")) length = Long.parseLong(h.substring(15).trim());
                    if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) chunked = true;
                    out.write((h + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                }
                out.write('\r');
                out.write('\n');
                if (chunked) {
                    while (true) {
                        String size = line(in);
                        if (size == null) return;
                        out.write((size + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                        if (n == 0) {
                            String t;
                            while ((t = line(in)) != null && !t.isEmpty()) {
                                out.write((t + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                            }
                            out.write('\r');
                            out.write('\n');
                            break;
                        }
                        copy(in, out, n + 2);
                    }
                } else {
                    copy(in, out, length);
                }
                out.flush();
            }
            backend.shutdownOutput();
        } catch (IOException | RuntimeException e) {
            try {
                client.close();
                backend.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Percent-encodes the bytes of the request target that a URI may not hold. */
    static String fix(String line) {
        int a = line.indexOf(' ');
        int b = line.lastIndexOf(' ');
        if (a < 0 || b <= a) return line;
        String target = line.substring(a + 1, b);
        StringBuilder sb = new StringBuilder(line.substring(0, a + 1));
        for (int i = 0; i < target.length(); i++) {
            char c = target.charAt(i);
            boolean escape = c == '%' && i + 2 < target.length()
                    && Character.digit(target.charAt(i + 1), 16) >= 0 && Character.digit(target.charAt(i + 2), 16) >= 0;
            if (c > 0x20 && c < 0x7F && "\"<>\\^`{|}".indexOf(c) < 0 && (c != '%' || escape)) {
                sb.append(c);
            } else {
                sb.append('%').append(String.format("%02X", (int) c));
            }
        }
        return sb.append(line.substring(b)).toString();
    }

    /** One line without CRLF, bytes as ISO-8859-1 chars; null at end of stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            buf.write(c);
        }
        if (c == -1 && buf.size() == 0) return null;
        String s = buf.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static void copy(InputStream in, OutputStream out, long n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, (int) Math.min(buf.length, n));
            if (r < 0) throw new IOException("body cut short");
            out.write(buf, 0, r);
            n -= r;
        }
    }
}
