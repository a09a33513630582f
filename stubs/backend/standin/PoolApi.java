// Stand-in for the app's HTTP JSON backend, which can't be had: the shared customer pool (seed/pool.json)
// and its assignment. A user sees the pool of the schools under his department (core.json's tree) and
// assigns to the departments (their leader) and employees under it; an assigned customer leaves the pool
// and becomes that employee's customer in the customers area (CustomerApi.addCustomer).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PoolApi {
    private PoolApi() {
    }

    public static void register(Server s, State st) {
        s.route("GET", "/operation/operatepubliclog/getAppPublicList", r -> {
            JsonObject emp = actor(r, st);
            int[] page = r.page(20);
            if (page == null) return Resp.fail("分页参数错误");
            if (emp == null) return Resp.fail("参数错误");
            int size = page[0], current = page[1];
            List<JsonObject> found = inRange(st, emp, r.param("dateType", "0"));
            JsonArray data = new JsonArray();
            for (int i = (current - 1) * size; i < Math.min(found.size(), current * size); i++) {
                JsonObject c = found.get(i);
                JsonObject row = new JsonObject();
                for (String f : new String[]{"parentId", "parentName", "parentPhone", "phoneCount", "childName"}) {
                    row.addProperty(f, State.str(c, f));
                }
                data.add(row);
            }
            return Resp.ok(data);
        });

        s.route("GET", "/operation/operatepubliclog/selectDeptAndEmpList", r -> {
            JsonObject emp = actor(r, st);
            String deptId = r.param("deptId", "");
            if (deptId.isEmpty()) deptId = State.str(emp, "deptId");
            if (!subtree(st, State.str(r.user, "deptId")).contains(deptId)) return Resp.fail("无权查看该部门");
            JsonArray data = new JsonArray();
            for (JsonElement e : st.list("core", "departments")) {
                JsonObject d = e.getAsJsonObject();
                if (!State.str(d, "parentId").equals(deptId)) continue;
                String leaderId = released(st).contains(State.str(d, "leaderId")) ? "" : State.str(d, "leaderId");
                JsonObject leader = st.employeeById(leaderId);
                JsonObject row = new JsonObject();
                row.addProperty("deptOrEmp", "0");
                row.addProperty("deptId", State.str(d, "deptId"));
                row.addProperty("deptName", State.str(d, "deptName"));
                row.addProperty("leaderId", leaderId);
                row.addProperty("employeeId", "");
                row.addProperty("toEmployeeId", leaderId);
                row.addProperty("empInformation", State.str(d, "deptName")
                        + (leader == null ? "" : "（负责人：" + State.str(leader, "employeeName") + "）"));
                data.add(row);
            }
            for (JsonObject e : employeesIn(st, r.user, Set.of(deptId))) data.add(empRow(st, e));
            return Resp.ok(data);
        });

        s.route("GET", "/operation/operatepubliclog/getDeptEmployeeByName", r -> {
            JsonObject emp = actor(r, st);
            String name = r.param("searchName", "").trim();
            JsonArray data = new JsonArray();
            for (JsonObject e : employeesIn(st, r.user, subtree(st, State.str(emp, "deptId")))) {
                if (State.str(e, "employeeName").contains(name)) data.add(empRow(st, e));
            }
            return Resp.ok(data);
        });

        Server.Handler assign = r -> {
            boolean team = r.path.endsWith("/assignTeam");
            JsonObject emp = actor(r, st);
            String to = r.param("toEmployeeId", "");
            Set<String> mine = subtree(st, State.str(emp, "deptId"));
            JsonObject target = st.employeeById(to);
            if (team) {
                boolean leads = false;
                for (JsonElement e : st.list("core", "departments")) {
                    JsonObject d = e.getAsJsonObject();
                    leads |= to.equals(State.str(d, "leaderId")) && mine.contains(State.str(d, "deptId"));
                }
                if (!leads) return Resp.fail("团队不存在");
                if (released(st).contains(to)) return Resp.fail("该团队负责人已释放");
            } else if (target == null || released(st).contains(to) || !mine.contains(State.str(target, "deptId"))) {
                return Resp.fail("员工不存在");
            }
            String ids = r.param("parentId", "");
            List<JsonObject> chosen = inRange(st, emp, r.param("dateType", "0"));
            if (!ids.isEmpty()) {
                List<String> want = Arrays.asList(ids.split(","));
                chosen.removeIf(c -> !want.contains(State.str(c, "parentId")));
                if (chosen.size() != new LinkedHashSet<>(want).size()) return Resp.fail("所选客户已不在客户池中");
            }
            if (chosen.isEmpty()) return Resp.fail("未找到有效客户");
            for (JsonObject c : chosen) {
                st.list("pool", "customers").remove(c);
                CustomerApi.addCustomer(st, asParent(c), to);
            }
            return Resp.ok("分配成功", String.valueOf(chosen.size()));
        };
        s.route("POST", "/operation/operatepubliclog/assignTeam", assign);
        s.route("POST", "/operation/operatepubliclog/assignEmployees", assign);
    }

    /** A pool customer as CustomerApi.addCustomer takes it: the parent and the child's name. */
    static JsonObject asParent(JsonObject c) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"parentId", "parentName", "parentPhone", "childName"}) {
            p.addProperty(f, State.str(c, f));
        }
        return p;
    }

    /** The employee named by the employeeId parameter, else the token's. */
    static JsonObject actor(Req r, State st) {
        JsonObject e = st.employeeById(r.param("employeeId", ""));
        return e != null ? e : r.user;
    }

    /** The department and all below it (core.json's tree). */
    static Set<String> subtree(State st, String deptId) {
        Set<String> ids = new LinkedHashSet<>();
        if (st.find("core", "departments", "deptId", deptId) == null) return ids;
        ids.add(deptId);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : st.list("core", "departments")) {
                JsonObject d = e.getAsJsonObject();
                if (ids.contains(State.str(d, "parentId"))) grew |= ids.add(State.str(d, "deptId"));
            }
        }
        return ids;
    }

    /** Schools of the departments under the employee's department, in core.json's order. */
    static List<JsonObject> schoolsUnder(State st, JsonObject emp) {
        Set<String> ids = new LinkedHashSet<>();
        for (String d : subtree(st, State.str(emp, "deptId"))) {
            ids.add(State.str(st.find("core", "departments", "deptId", d), "schoolId"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("core", "schools")) {
            if (ids.contains(State.str(e.getAsJsonObject(), "schoolId"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static Set<String> released(State st) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : st.list("pool", "released")) ids.add(State.str(e.getAsJsonObject(), "employeeId"));
        return ids;
    }

    /** Employees (not released, not the user himself) whose department is one of depts. */
    static List<JsonObject> employeesIn(State st, JsonObject user, Set<String> depts) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> gone = released(st);
        for (JsonElement e : st.list("core", "employees")) {
            JsonObject o = e.getAsJsonObject();
            String id = State.str(o, "employeeId");
            if (depts.contains(State.str(o, "deptId")) && !gone.contains(id) && !id.equals(State.str(user, "employeeId"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** An employee as the app's CustomerBranchBean / PersonnelBean reads it. */
    static JsonObject empRow(State st, JsonObject e) {
        JsonObject d = st.find("core", "departments", "deptId", State.str(e, "deptId"));
        JsonObject sch = st.find("core", "schools", "schoolId", State.str(e, "schoolId"));
        JsonObject row = new JsonObject();
        row.addProperty("deptOrEmp", "1");
        row.addProperty("deptId", State.str(e, "deptId"));
        row.addProperty("deptName", State.str(d, "deptName"));
        row.addProperty("parentId", State.str(d, "parentId"));
        row.addProperty("leaderId", State.str(d, "leaderId"));
        row.addProperty("employeeId", State.str(e, "employeeId"));
        row.addProperty("toEmployeeId", State.str(e, "employeeId"));
        row.addProperty("empName", State.str(e, "employeeName"));
        row.addProperty("empHandset", State.str(e, "phone"));
        row.addProperty("empInformation", State.str(e, "employeeName") + "（" + State.str(e, "position") + "）");
        row.addProperty("schId", State.str(e, "schoolId"));
        row.addProperty("schName", State.str(sch, "schoolName"));
        return row;
    }

    private static long days(JsonObject c) {
        return Long.parseLong(State.str(c, "daysAgo"));
    }

    /** Pool customers of the employee's schools that entered within dateType (0 all, 1/2/3 = 7/30/90 days), newest first. */
    private static List<JsonObject> inRange(State st, JsonObject emp, String dateType) {
        int limit = "1".equals(dateType) ? 7 : "2".equals(dateType) ? 30 : "3".equals(dateType) ? 90 : Integer.MAX_VALUE;
        Set<String> schools = new LinkedHashSet<>();
        for (JsonObject s : schoolsUnder(st, emp)) schools.add(State.str(s, "schoolId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("pool", "customers")) {
            JsonObject c = e.getAsJsonObject();
            if (schools.contains(State.str(c, "schoolId")) && days(c) < limit) out.add(c);
        }
        out.sort((a, b) -> Long.compare(days(a), days(b)));
        return out;
    }
}
