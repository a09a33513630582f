// Stand-in for the app's HTTP JSON backend, which can't be had: the sign-in area (seed/signin.json):
// lecture sessions of a school, class types of a session, a parent and children found by the QR code's
// unionId, saving sign-ins, the sign-in records of a session (paged) and changing a record's class type.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SignInApi {
    private static final String A = "signin";

    private SignInApi() {
    }

    public static void register(Server s, State st) {
        s.route("GET", "/operation/operatelecture/lectureList", r -> {
            String schoolId = r.param("schoolId", "");
            if (schoolId.isEmpty()) return Resp.fail("schoolId 不能为空");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.list(A, "lectures")) {
                if (State.str(e.getAsJsonObject(), "schoolId").equals(schoolId)) found.add(e.getAsJsonObject());
            }
            found.sort(Comparator.comparingInt((JsonObject o) -> -o.get("day").getAsInt())
                    .thenComparing(o -> State.str(o, "lectureId")));
            JsonArray data = new JsonArray();
            for (JsonObject l : found) {
                JsonObject o = new JsonObject();
                o.addProperty("lectureId", State.str(l, "lectureId"));
                o.addProperty("schoolId", schoolId);
                o.addProperty("lectureDate", date(l.get("day").getAsInt()));
                o.addProperty("diff", State.str(l, "diff"));
                data.add(o);
            }
            return Resp.ok(data);
        });

        // type 0: class types open for choosing now; type 1: all class types of the session (record filter)
        s.route("GET", "/operation/operatesignin/demoIdAndName", r -> {
            String type = r.param("type", "");
            if (!type.equals("0") && !type.equals("1")) return Resp.fail("type 参数错误");
            String sessionId = r.param("sessionId", "");
            if (st.find(A, "lectures", "lectureId", sessionId) == null) return Resp.fail("讲座不存在");
            JsonArray data = new JsonArray();
            for (JsonObject t : demoTypes(st, sessionId, type.equals("0"))) {
                JsonObject o = new JsonObject();
                o.addProperty("demoTypeId", State.str(t, "demoTypeId"));
                o.addProperty("demoTypeName", State.str(t, "demoTypeName"));
                data.add(o);
            }
            return Resp.ok(data);
        });

        s.route("POST", "/operation/operatesignin/signInChildList", r -> {
            String sessionId = r.param("sessionId", "");
            if (st.find(A, "lectures", "lectureId", sessionId) == null) return Resp.fail("讲座不存在");
            String unionId = r.param("unionId", "");
            JsonObject parent = unionId.isEmpty() ? null : st.find(A, "parents", "unionId", unionId);
            if (parent == null) return Resp.fail("未找到该二维码对应的家长");
            String parentId = State.str(parent, "parentId");
            String empName = State.str(st.employeeById(State.str(parent, "employeeId")), "employeeName");
            String expiry = date(parent.get("expiryDay").getAsInt());
            JsonArray kids = new JsonArray();
            for (JsonElement e : st.list(A, "children")) {
                JsonObject c = e.getAsJsonObject();
                if (!State.str(c, "parentId").equals(parentId)) continue;
                JsonObject sign = signIn(st, sessionId, State.str(c, "childId"));
                JsonObject o = new JsonObject();
                o.addProperty("unionId", unionId);
                o.addProperty("parentId", parentId);
                o.addProperty("parentNameBZ", State.str(parent, "parentNameBZ"));
                o.addProperty("empName", empName);
                o.addProperty("childId", State.str(c, "childId"));
                o.addProperty("childName", State.str(c, "childName"));
                o.addProperty("childNameBZ", State.str(c, "childNameBZ"));
                o.addProperty("parentExpiryDate", expiry);
                o.addProperty("sign", sign != null ? "1" : "0");
                o.addProperty("operateSignId", sign != null ? State.str(sign, "id") : null);
                o.addProperty("signAge", State.str(sign != null ? sign : c, sign != null ? "signAge" : "age"));
                String typeId = sign != null ? State.str(sign, "demoTypeId") : "";
                o.addProperty("demoTypeId", typeId.isEmpty() ? null : typeId);
                o.addProperty("demoTypeName", typeId.isEmpty() ? null : typeName(st, typeId));
                o.addProperty("signValid", sign != null ? State.str(sign, "signValid") : "1");
                kids.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("parentId", parentId);
            data.addProperty("parentName", State.str(parent, "parentName"));
            data.addProperty("parentNameBZ", State.str(parent, "parentNameBZ"));
            data.addProperty("employeeId", State.str(parent, "employeeId"));
            data.addProperty("empName", empName);
            data.add("signInChildListVOS", kids);
            return Resp.ok(data);
        });

        // JSON {parentId, sessionId, employeeId, operateSignIns: [{id?, childId, demoTypeId, signValid, signAge}]}
        s.route("POST", "/operation/operatesignin/saveSign", r -> {
            JsonObject body = r.json();
            String sessionId = r.param("sessionId", "");
            if (st.find(A, "lectures", "lectureId", sessionId) == null) return Resp.fail("讲座不存在");
            String parentId = r.param("parentId", "");
            JsonObject parent = st.find(A, "parents", "parentId", parentId);
            if (parent == null) return Resp.fail("家长不存在");
            JsonArray items = body.has("operateSignIns") && body.get("operateSignIns").isJsonArray()
                    ? body.getAsJsonArray("operateSignIns") : new JsonArray();
            if (items.size() == 0) return Resp.fail("请选择签到学员");
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject child = st.find(A, "children", "childId", State.str(it, "childId"));
                if (child == null || !State.str(child, "parentId").equals(parentId)) return Resp.fail("学员不属于该家长");
                String typeId = State.str(it, "demoTypeId");
                if (!typeId.isEmpty() && !typeOf(st, sessionId, typeId, false)) return Resp.fail("班次不存在");
                String v = State.str(it, "signValid");
                if (!v.isEmpty() && !v.equals("1") && !v.equals("2")) return Resp.fail("是否有效 参数错误");
            }
            String employeeId = r.param("employeeId", State.str(parent, "employeeId"));
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                String childId = State.str(it, "childId");
                JsonObject sign = signIn(st, sessionId, childId);
                if (sign == null) {
                    sign = new JsonObject();
                    sign.addProperty("id", st.newId());
                    sign.addProperty("sessionId", sessionId);
                    sign.addProperty("childId", childId);
                    sign.addProperty("employeeId", employeeId);
                    sign.addProperty("signTime", now);
                    st.list(A, "signIns").add(sign);
                }
                sign.addProperty("demoTypeId", State.str(it, "demoTypeId"));
                sign.addProperty("signValid", State.str(it, "signValid").isEmpty() ? "1" : State.str(it, "signValid"));
                sign.addProperty("signAge", State.str(it, "signAge"));
            }
            return Resp.ok("签到成功", items.size());
        });

        s.route("GET", "/operation/operatesignin/signRecord", r -> {
            String sessionId = r.param("sessionId", "");
            if (st.find(A, "lectures", "lectureId", sessionId) == null) return Resp.fail("讲座不存在");
            String typeId = r.param("demoTypeId", "");
            int current = Math.max(1, Integer.parseInt(r.param("current", "1")));
            int size = Math.max(1, Integer.parseInt(r.param("size", "10")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.list(A, "signIns")) {
                JsonObject o = e.getAsJsonObject();
                if (State.str(o, "sessionId").equals(sessionId)
                        && (typeId.isEmpty() || State.str(o, "demoTypeId").equals(typeId))) found.add(o);
            }
            found.sort(Comparator.comparing(SignInApi::signTime).reversed()
                    .thenComparing(o -> State.str(o, "id"), Comparator.reverseOrder()));
            return Resp.ok(Resp.page(found, current, size, sgn -> {
                JsonObject child = st.find(A, "children", "childId", State.str(sgn, "childId"));
                JsonObject o = new JsonObject();
                o.addProperty("id", State.str(sgn, "id"));
                o.addProperty("sessionId", sessionId);
                o.addProperty("childName", State.str(child, "childName"));
                o.addProperty("childNameBZ", State.str(child, "childNameBZ"));
                o.addProperty("signAge", State.str(sgn, "signAge"));
                o.addProperty("employeeId", State.str(sgn, "employeeId"));
                o.addProperty("employeeName", State.str(st.employeeById(State.str(sgn, "employeeId")), "employeeName"));
                o.addProperty("signTime", signTime(sgn));
                o.addProperty("demoTypeName", typeName(st, State.str(sgn, "demoTypeId")));
                return o;
            }));
        });

        s.route("POST", "/operation/operatesignin/updateDemoType", r -> {
            String sessionId = r.param("sessionId", "");
            JsonObject sign = st.find(A, "signIns", "id", r.param("signInId", ""));
            if (sign == null || !State.str(sign, "sessionId").equals(sessionId)) return Resp.fail("签到记录不存在");
            String typeId = r.param("demoTypeId", "");
            if (!typeOf(st, sessionId, typeId, true)) return Resp.fail("该班次不可选");
            sign.addProperty("demoTypeId", typeId);
            return Resp.ok("调整成功");
        });
    }

    private static String date(int day) {
        return LocalDate.now().plusDays(day).toString();
    }

    /** Saved sign-ins hold signTime; seed ones day (from today) and time. */
    private static String signTime(JsonObject sign) {
        if (sign.has("signTime")) return State.str(sign, "signTime");
        return date(sign.get("day").getAsInt()) + " " + State.str(sign, "time");
    }

    private static JsonObject signIn(State st, String sessionId, String childId) {
        for (JsonElement e : st.list(A, "signIns")) {
            JsonObject o = e.getAsJsonObject();
            if (State.str(o, "sessionId").equals(sessionId) && State.str(o, "childId").equals(childId)) return o;
        }
        return null;
    }

    private static List<JsonObject> demoTypes(State st, String sessionId, boolean openOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(A, "demoTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (State.str(t, "sessionId").equals(sessionId) && (!openOnly || t.get("open").getAsBoolean())) out.add(t);
        }
        return out;
    }

    private static boolean typeOf(State st, String sessionId, String typeId, boolean openOnly) {
        for (JsonObject t : demoTypes(st, sessionId, openOnly)) {
            if (State.str(t, "demoTypeId").equals(typeId)) return true;
        }
        return false;
    }

    private static String typeName(State st, String typeId) {
        return State.str(st.find(A, "demoTypes", "demoTypeId", typeId), "demoTypeName");
    }
}
