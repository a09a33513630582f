// Stand-in for the app's HTTP JSON backend, which can't be had: passwords of the seed employees
// (seed/core.json, changed in memory). changePWD and updatePwd check the old password; forget checks
// account (login name or phone), birthday and the last 6 of the ID card and allows one resetPWD.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class AccountApi {
    private AccountApi() {
    }

    public static void register(Server s, State st) {
        s.route("POST", "/opadmin/user/changePWD", r -> {
            JsonObject emp = st.employee(r.param("username", ""));
            if (emp == null || emp != r.user) return Resp.fail("账号不存在");
            return setPassword(emp, r.param("password", ""), r.param("newpassword1", ""));
        });

        s.route("POST", "/operation/mine/updatePwd", r -> {
            JsonObject emp = account(st, r.param("phone", ""));
            if (emp == null || emp != r.user) return Resp.fail("账号不存在");
            return setPassword(emp, r.param("oldPwd", ""), r.param("newPwd", ""));
        });

        s.routeOpen("POST", "/operation/mine/forget", r -> {
            JsonObject emp = account(st, r.param("phone", ""));
            String card = r.param("card", "").trim();
            if (emp == null || !digits(State.str(emp, "birthday")).equals(digits(r.param("birthday", "")))
                    || card.length() != 6 || !State.str(emp, "idCard").toUpperCase().endsWith(card.toUpperCase())) {
                return Resp.fail("账号信息不匹配");
            }
            resets(st).add(State.str(emp, "username"));
            JsonObject user = new JsonObject();
            user.addProperty("username", State.str(emp, "username"));
            JsonObject data = new JsonObject();
            data.add("user", user);
            return Resp.ok(data);
        });

        s.routeOpen("POST", "/operation/mine/resetPWD", r -> {
            String username = r.param("username", "");
            JsonObject emp = st.employee(username);
            if (emp == null || !resets(st).remove(new JsonPrimitive(username))) return Resp.fail("请先验证身份");
            return setPassword(emp, State.str(emp, "password"), r.param("newpassword", ""));
        });
    }

    private static Resp setPassword(JsonObject emp, String oldPassword, String newPassword) {
        if (!State.str(emp, "password").equals(oldPassword)) return Resp.fail("原密码错误");
        if (newPassword.length() < 8) return Resp.fail("新密码不能少于8位");
        emp.addProperty("password", newPassword);
        return Resp.ok("修改成功", true);
    }

    /** An employee by login name, else by phone. */
    private static JsonObject account(State st, String name) {
        JsonObject emp = st.employee(name);
        return emp != null || name.isEmpty() ? emp : st.find("core", "employees", "phone", name);
    }

    /** Login names that passed forget and may reset once. */
    private static JsonArray resets(State st) {
        return st.list("account", "resetAllowed");
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }
}
