// Stand-in for the app's HTTP JSON backend, which can't be had: personnel changes. The schools under the
// user's department (core.json), their employees, and releasing one: a released employee is kept in
// pool.json's "released" list and leaves every employee list of the stand-in.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Set;

public final class PersonnelApi {
    private PersonnelApi() {
    }

    public static void register(Server s, State st) {
        s.route("GET", "/operation/operatepubliclog/getSchoolList", r -> {
            JsonObject emp = PoolApi.actor(r, st);
            JsonArray list = new JsonArray();
            for (JsonObject sch : PoolApi.schoolsUnder(st, emp)) {
                JsonObject o = new JsonObject();
                o.addProperty("schId", State.str(sch, "schoolId"));
                o.addProperty("schName", State.str(sch, "schoolName"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("nodeDeptId", State.str(emp, "deptId"));
            data.add("schoolList", list);
            return Resp.ok(data);
        });

        s.route("GET", "/operation/operatepubliclog/getEmployeeList", r -> {
            String schId = r.param("schId", "");
            String node = r.param("nodeDeptId", "");
            if (schId.isEmpty()) return Resp.fail("请选择分校");
            if (!PoolApi.subtree(st, State.str(r.user, "deptId")).contains(node)) return Resp.fail("无权查看该部门");
            JsonArray data = new JsonArray();
            for (JsonObject e : PoolApi.employeesIn(st, r.user, PoolApi.subtree(st, node))) {
                if (State.str(e, "schoolId").equals(schId)) data.add(PoolApi.empRow(st, e));
            }
            return Resp.ok(data);
        });

        s.route("POST", "/operation/operatepubliclog/editEmployee", r -> {
            String to = r.param("toEmployeeId", "");
            JsonObject e = st.employeeById(to);
            Set<String> mine = PoolApi.subtree(st, State.str(PoolApi.actor(r, st), "deptId"));
            if (e == null || !mine.contains(State.str(e, "deptId"))) return Resp.fail("员工不存在");
            if (PoolApi.released(st).contains(to)) return Resp.fail("该员工已释放");
            if (!State.str(e, "deptId").equals(r.param("deptId", ""))) return Resp.fail("员工不在该部门");
            JsonObject rel = new JsonObject();
            rel.addProperty("employeeId", to);
            rel.addProperty("deptId", State.str(e, "deptId"));
            rel.addProperty("schoolId", State.str(e, "schoolId"));
            rel.addProperty("releasedBy", r.param("userId", State.str(r.user, "userId")));
            st.list("pool", "released").add(rel);
            return Resp.ok("释放成功", true);
        });
    }
}
