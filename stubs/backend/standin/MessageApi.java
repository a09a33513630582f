// Stand-in for the app's HTTP JSON backend, which can't be had: the messages of the home area
// (seed/messages.json): the notice text, the unread count, the categories of an employee's messages
// and the messages of one category (listing them marks them read).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MessageApi {
    private MessageApi() {
    }

    public static void register(Server s, State st) {
        // Notice marquee: the title of the newest unread message ("" = nothing to show).
        s.route("GET", "/operation/messagedetail/getFreshMessage", r -> {
            if (st.employeeById(r.param("receiverId", "")) == null) return Resp.fail("接收人不存在");
            List<JsonObject> unread = unread(messages(st, r.param("receiverId"), null));
            return Resp.ok(unread.isEmpty() ? "" : State.str(unread.get(0), "title"));
        });

        s.route("GET", "/operation/messagedetail/getNotReadCount", r -> {
            if (st.employeeById(r.param("receiverId", "")) == null) return Resp.fail("接收人不存在");
            return Resp.ok(unread(messages(st, r.param("receiverId"), null)).size());
        });

        // One row per category that holds messages for the employee: newest text and time, unread count.
        s.route("GET", "/operation/messagedetail/getMessageList", r -> {
            if (st.employeeById(r.param("receiverId", "")) == null) return Resp.fail("接收人不存在");
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("messages", "messageTypes")) {
                JsonObject type = e.getAsJsonObject();
                List<JsonObject> list = messages(st, r.param("receiverId"), State.str(type, "messageTypeId"));
                if (list.isEmpty()) continue;
                JsonObject row = new JsonObject();
                row.addProperty("messageTypeId", State.str(type, "messageTypeId"));
                row.addProperty("messageType", State.str(type, "messageType"));
                row.addProperty("simpleContent", State.str(list.get(0), "body").replaceAll("<[^>]*>", "").trim());
                row.addProperty("newSendTime", State.str(list.get(0), "sendTime"));
                row.addProperty("notReadCount", String.valueOf(unread(list).size()));
                row.addProperty("icon", State.str(type, "icon"));
                rows.add(row);
            }
            return Resp.ok(rows);
        });

        // The messages of one category, newest first; they count as read from now on.
        s.route("GET", "/operation/messagedetail/getMessageInfoList", r -> {
            if (st.employeeById(r.param("receiverId", "")) == null) return Resp.fail("接收人不存在");
            String typeId = r.param("messageTypeId", "");
            if (st.find("messages", "messageTypes", "messageTypeId", typeId) == null) return Resp.fail("消息类型不存在");
            JsonArray rows = new JsonArray();
            for (JsonObject m : messages(st, r.param("receiverId"), typeId)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", State.str(m, "id"));
                row.addProperty("messageTitle", State.str(m, "title"));
                row.addProperty("sendTime", State.str(m, "sendTime"));
                row.addProperty("messageBody", State.str(m, "body"));
                row.addProperty("messageTypeId", typeId);
                rows.add(row);
                m.addProperty("read", true);
            }
            return Resp.ok(rows);
        });
    }

    /** The receiver's messages (of one type unless typeId is null), newest first. */
    private static List<JsonObject> messages(State st, String receiverId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("messages", "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!State.str(m, "receiverId").equals(receiverId)) continue;
            if (typeId != null && !State.str(m, "messageTypeId").equals(typeId)) continue;
            out.add(m);
        }
        out.sort((a, b) -> State.str(b, "sendTime").compareTo(State.str(a, "sendTime")));
        return out;
    }

    private static List<JsonObject> unread(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : list) {
            if (!m.has("read") || !m.get("read").getAsBoolean()) out.add(m);
        }
        return out;
    }
}
