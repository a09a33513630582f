// Stand-in for the app's HTTP JSON backend, which can't be had: the core area (seed/core.json):
// login/logout, the user's profile and avatar, operable cities, menus per role, app version,
// WeCom (企业微信) binding state, and placeholder images for any image path.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class CoreApi {
    private CoreApi() {
    }

    public static void register(Server s, State st) {
        s.routeOpen("POST", "/auth/login", r -> {
            String username = r.param("username", "");
            JsonObject emp = st.employee(username);
            if (emp == null || !State.str(emp, "password").equals(r.param("password", ""))) {
                return Resp.fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            st.tokens.put(token, username);
            JsonObject data = profile(emp);
            data.addProperty("access_token", token);
            return Resp.ok(data);
        });

        s.route("DELETE", "/auth/token/logout", r -> {
            st.tokens.remove(r.token);
            return Resp.ok("退出成功", true);
        });

        s.route("GET", "/opadmin/user/info", r -> Resp.ok(profile(r.user)));

        s.route("GET", "/operation/operatecity/getOperateCityList",
                r -> Resp.ok(st.list("core", "cities").deepCopy()));

        s.route("GET", "/operation/sysmenu/list", r -> {
            String appId = r.param("appId", "");
            if (appId.isEmpty()) return Resp.fail("appId 不能为空");
            JsonObject emp = st.employeeByUserId(r.param("userId", ""));
            if (emp == null) emp = r.user;
            JsonObject roleMenus = st.area("core").getAsJsonObject("roleMenus");
            JsonArray allowed = roleMenus == null ? null : roleMenus.getAsJsonArray(State.str(emp, "roleId"));
            JsonArray sections = new JsonArray();
            for (JsonElement e : st.list("core", "menuSections")) {
                JsonObject sec = e.getAsJsonObject();
                if (!State.str(sec, "appId").equals(appId)) continue;
                JsonArray menus = new JsonArray();
                for (JsonElement m : sec.getAsJsonArray("menus")) {
                    JsonElement code = m.getAsJsonObject().get("permission");
                    if (allowed != null && allowed.contains(code)) menus.add(m.deepCopy());
                }
                if (menus.size() == 0) continue;
                JsonObject out = new JsonObject();
                out.addProperty("title", State.str(sec, "title"));
                out.add("menus", menus);
                sections.add(out);
            }
            return Resp.ok(sections);
        });

        s.route("GET", "/operation/appversion/getNewest", r -> {
            JsonObject v = st.find("core", "appVersions", "type", r.param("type", ""));
            if (v == null) return Resp.fail("暂无版本信息");
            JsonObject data = v.deepCopy();
            data.remove("type");
            return Resp.ok(data);
        });

        s.route("POST", "/operation/mine/uploadAvatar", r -> {
            Req.Part part = r.parts.get("avatar");
            if (part == null) {
                for (Req.Part p : r.parts.values()) {
                    if (p.filename != null) part = p;
                }
            }
            if (part == null || part.bytes.length == 0) return Resp.fail("请选择头像");
            String name = part.filename == null ? "" : part.filename.toLowerCase();
            String ext = name.matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)$") ? name.substring(name.lastIndexOf('.')) : ".png";
            String type = part.contentType != null && part.contentType.startsWith("image/") ? part.contentType
                    : ext.equals(".png") ? "image/png" : "image/" + ext.substring(1).replace("jpg", "jpeg");
            String path = "/upload/avatar/" + State.str(r.user, "userId") + "_" + st.newId() + ext;
            st.files.put(path, new State.StoredFile(type, part.bytes));
            String url = "http://203.0.113.1" + path;
            r.user.addProperty("avatar", url);
            return Resp.ok("上传成功", url);
        });

        s.route("GET", "/operation/qywechat/contactQywechat", r -> {
            JsonObject emp = st.employeeById(r.param("employeeId", ""));
            if (emp == null) return Resp.fail("员工不存在");
            if (r.param("code", "").isEmpty()) return Resp.fail("授权码不能为空");
            emp.addProperty("qywechatBound", "1");
            return Resp.ok("绑定成功", true);
        });

        s.route("GET", "/operation/qywechat/getContactQywechat", r -> {
            JsonObject emp = st.employeeById(r.param("employeeId", ""));
            if (emp == null) return Resp.fail("员工不存在");
            return Resp.ok("1".equals(State.str(emp, "qywechatBound")) ? "1" : "0");
        });

        // Any image path (menu icons, avatars, ...): an uploaded file, else a placeholder PNG.
        s.routeWhere("GET", Png::isImage, true, r -> {
            State.StoredFile f = st.files.get(r.path);
            return f != null ? Resp.bytes(f.contentType, f.bytes) : Resp.bytes("image/png", Png.forPath(r.path));
        });
    }

    /** {roles: [roleId], sysUser: {...}} as login and /opadmin/user/info answer it. */
    static JsonObject profile(JsonObject emp) {
        JsonObject data = new JsonObject();
        JsonArray roles = new JsonArray();
        roles.add(State.str(emp, "roleId"));
        data.add("roles", roles);
        JsonObject u = new JsonObject();
        for (String f : new String[]{"userId", "username", "employeeId", "employeeName", "avatar",
                "schoolId", "cityId", "deptId", "orgId", "orgLevel", "position"}) {
            u.addProperty(f, State.str(emp, f));
        }
        data.add("sysUser", u);
        return data;
    }
}
