// Stand-in for the app's HTTP JSON backend, which can't be had: one answer, usually the
// envelope {"code":"0","msg":"...","data":...} as application/json;charset=UTF-8.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.UnaryOperator;

public final class Resp {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    public static final String JSON = "application/json;charset=UTF-8";

    int status = 200;
    final String type;
    final byte[] body;

    private Resp(String type, byte[] body) {
        this.type = type;
        this.body = body;
    }

    /** Success: code "0", data as given (a JsonElement, String, Number, Boolean, null or any bean). */
    public static Resp ok(Object data) {
        return envelope("0", "操作成功", data);
    }

    public static Resp ok(String msg, Object data) {
        return envelope("0", msg, data);
    }

    /** Failure: code "1" with a message. */
    public static Resp fail(String msg) {
        return envelope("1", msg, null);
    }

    public static Resp fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    public static Resp envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return new Resp(JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** MyBatis-Plus style page {records, total, size, current, pages} of rows, each shown through row; counts as strings. */
    public static JsonObject page(List<JsonObject> rows, int current, int size, UnaryOperator<JsonObject> row) {
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) records.add(row.apply(rows.get(i)));
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", String.valueOf(rows.size()));
        page.addProperty("size", String.valueOf(size));
        page.addProperty("current", String.valueOf(current));
        page.addProperty("pages", String.valueOf((rows.size() + size - 1) / size));
        return page;
    }

    public static Resp bytes(String contentType, byte[] bytes) {
        return new Resp(contentType, bytes);
    }

    public Resp status(int status) {
        this.status = status;
        return this;
    }

    String preview() {
        if (!type.startsWith("application/json")) return type + " " + body.length + " bytes";
        String s = new String(body, StandardCharsets.UTF_8);
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }
}
