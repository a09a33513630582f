// Stand-in for the app's HTTP JSON backend, which can't be had: what the home tab asks besides menus
// and messages — whether the employee runs sign-ins (the sign-in icon): "1" when the role is one of
// seed/messages.json signInRoles and the employee belongs to a school, else "0".
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class HomeApi {
    private HomeApi() {
    }

    public static void register(Server s, State st) {
        s.route("GET", "/operation/operatesignin/isSign", r -> {
            JsonObject emp = st.employeeByUserId(r.param("userId", ""));
            if (emp == null) return Resp.fail("用户不存在");
            boolean signs = st.list("messages", "signInRoles").contains(new JsonPrimitive(State.str(emp, "roleId")))
                    && st.find("core", "schools", "schoolId", State.str(emp, "schoolId")) != null;
            return Resp.ok(signs ? "1" : "0");
        });
    }
}
