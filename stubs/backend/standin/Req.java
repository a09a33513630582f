// Stand-in for the app's HTTP JSON backend, which can't be had: one parsed request
// (query, form, JSON or multipart body) and the logged-in employee for token-checked routes.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {

    /** One multipart part. */
    public static final class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] bytes;

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final HttpExchange ex;
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final byte[] body;
    /** The body parsed as JSON when it is JSON (else null); json() gives it as an object. */
    public JsonElement jsonBody;
    /** For token-checked routes: the token and the employee (seed record) it belongs to. */
    public String token;
    public JsonObject user;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath();
        this.path = p == null || p.isEmpty() ? "/" : decode(p, false);
        parseForm(ex.getRequestURI().getRawQuery(), query);
        this.body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            parseMultipart(type);
        } else if (lower.contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), form);
        } else if (body.length > 0) {
            try {
                jsonBody = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                jsonBody = null;
            }
        }
    }

    public String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The JSON body as an object (empty when there is none). */
    public JsonObject json() {
        return jsonBody != null && jsonBody.isJsonObject() ? jsonBody.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the query, form, JSON body or a multipart text part; null when absent. */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        JsonObject j = json();
        if (j.has(name) && !j.get(name).isJsonNull()) {
            JsonElement e = j.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        Part part = parts.get(name);
        if (part != null && part.filename == null) return part.text();
        return null;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** The page asked for as {size, current} ("size", default defSize; "current" from 1); null unless both are positive. */
    public int[] page(int defSize) {
        try {
            int size = Integer.parseInt(param("size", String.valueOf(defSize)));
            int current = Integer.parseInt(param("current", "1"));
            return size < 1 || current < 1 ? null : new int[]{size, current};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k, true), decode(v, true));
        }
    }

    /** Percent-decodes as UTF-8; raw non-ASCII characters (unencoded URLs) are kept as they came. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else if (c < 0x100) {
                out.write(c);
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void parseMultipart(String type) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipCrlf(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(start, end);
            pos = next;
        }
    }

    private int skipCrlf(int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private void readPart(int start, int end) {
        int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int sep = 4;
        if (headEnd < 0 || headEnd > end) {
            headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            sep = 2;
        }
        if (headEnd < 0 || headEnd > end) return;
        Part part = new Part();
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        for (String h : head.split("\r?\n")) {
            String lower = h.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                part.name = attr(h, "name");
                part.filename = attr(h, "filename");
            } else if (lower.startsWith("content-type:")) {
                part.contentType = h.substring(13).trim();
            }
        }
        int from = headEnd + sep;
        part.bytes = Arrays.copyOfRange(body, from, Math.max(from, end));
        if (part.name != null) parts.put(part.name, part);
    }

    private static String attr(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
