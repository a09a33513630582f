// Stand-in for the app's HTTP JSON backend, which can't be had: the customers area (seed/customers.json).
// Customers (parents with children) belong to employees of core.json; the list shows the user's own,
// the team view those of the employees under the user's department. Also the dictionaries, follow-up
// records, remarks, levels, entry and edit, and lecture bookings. Record shape: "_shape" in the seed.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomerApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    private CustomerApi() {
    }

    /**
     * Adds a customer of employeeId (for other areas, e.g. the pool's assignment) and returns it.
     * parent: at least parentName and parentPhone; parentId is kept when given; children[] in the
     * seed's shape, or a single childName. Missing fields get the defaults of a new customer.
     */
    public static JsonObject addCustomer(State st, JsonObject parent, String employeeId) {
        JsonObject p = customer(st, parent);
        p.addProperty("employeeId", employeeId);
        st.list("customers", "parents").add(p);
        return p;
    }

    /** parent (a copy) as a customer record: missing fields get the defaults of a new customer. */
    private static JsonObject customer(State st, JsonObject parent) {
        JsonObject p = parent.deepCopy();
        if (State.str(p, "parentId").isEmpty()) p.addProperty("parentId", st.newId());
        for (String f : new String[]{"parentName", "parentPhone", "parentPhoneBZ", "phoneRelation", "parentRelation"}) {
            if (!p.has(f)) p.addProperty(f, "");
        }
        if (!p.has("parentNameBZ")) p.addProperty("parentNameBZ", State.str(p, "parentName"));
        if (!p.has("level")) p.addProperty("level", "0");
        if (!p.has("parentOrigin")) p.addProperty("parentOrigin", "1");
        if (!p.has("wx")) p.addProperty("wx", "0");
        if (!p.has("joinState")) p.addProperty("joinState", "0");
        if (!p.has("scanTime")) p.addProperty("scanTime", LocalDateTime.now().format(TIME));
        if (!p.has("expiryDate")) p.addProperty("expiryDate", LocalDate.now().plusDays(60).toString());
        if (!p.has("remark")) p.add("remark", JsonNull.INSTANCE);
        if (!p.has("phoneTimes")) p.addProperty("phoneTimes", "0");
        if (!p.has("records")) p.add("records", new JsonArray());
        if (!p.has("children")) {
            JsonArray kids = new JsonArray();
            if (p.has("childName")) kids.add(child(st, State.str(p, "childName"), "", "", ""));
            p.add("children", kids);
        }
        p.remove("childName");
        return p;
    }

    public static void register(Server s, State st) {
        s.route("GET", "/operation/operateparent/getLevelList", r -> Resp.ok(st.list("customers", "levels").deepCopy()));
        s.route("GET", "/operation/operatedept/getCustomerWay", r -> Resp.ok(st.list("customers", "customerWays").deepCopy()));
        s.route("GET", "/operation/operateparent/findDictItem", r -> {
            String type = r.param("type", "");
            if (!type.equals("grade") && !type.equals("relation")) return Resp.fail("字典类型不存在");
            return Resp.ok(st.list("customers", type + "s").deepCopy());
        });

        // "0" own customers only, "1" team only, "2" both (a leader with customers of his own).
        s.route("GET", "/operation/operatedeptemployee/getTabListType", r -> {
            boolean leader = false;
            for (JsonElement e : st.list("core", "departments")) {
                leader |= State.str(e.getAsJsonObject(), "leaderId").equals(State.str(r.user, "employeeId"));
            }
            if (!leader) return Resp.ok("0");
            return Resp.ok(own(st, State.str(r.user, "employeeId")).isEmpty() ? "1" : "2");
        });

        s.route("GET", "/operation/operatechild/getParentsAndChildren", r -> {
            int[] page = r.page(20);
            if (page == null) return Resp.fail("分页参数错误");
            int size = page[0], current = page[1];
            boolean old = r.param("dateType") != null;
            String[] range = old ? lastDays(r.param("dateType", "0")) : range(r);
            if (range == null) return Resp.fail("日期格式错误");
            List<JsonObject> all = filter(st, r, own(st, State.str(r.user, "employeeId")), range, "name");
            List<JsonObject> shown = byWx(all, r.param("wx", ""));
            JsonObject pg = Resp.page(shown, current, size, p -> row(st, p));
            if (old) return Resp.ok(pg);
            JsonObject data = new JsonObject();
            data.addProperty("toatl", String.valueOf(all.size()));
            data.addProperty("yesWx", String.valueOf(byWx(all, "1").size()));
            data.addProperty("noWx", String.valueOf(byWx(all, "0").size()));
            data.add("operateParentListVOs", pg);
            return Resp.ok(data);
        });

        // Team view: one row per employee under the user's department; empId's row comes expanded.
        s.route("GET", "/operation/operatedeptemployee/getDeptEmpList", r -> {
            String[] range = range(r);
            if (range == null) return Resp.fail("日期格式错误");
            Set<String> depts = PoolApi.subtree(st, State.str(r.user, "deptId"));
            String empName = r.param("empName", "").trim();
            String empId = r.param("empId", "");
            String wx = r.param("wx", "");
            JsonArray emps = new JsonArray();
            int all = 0, yes = 0;
            for (JsonElement e : st.list("core", "employees")) {
                JsonObject emp = e.getAsJsonObject();
                String id = State.str(emp, "employeeId");
                if (!depts.contains(State.str(emp, "deptId"))) continue;
                if (!State.str(emp, "employeeName").contains(empName)) continue;
                List<JsonObject> mine = filter(st, r, own(st, id), range, null);
                all += mine.size();
                yes += byWx(mine, "1").size();
                List<JsonObject> shown = byWx(mine, wx);
                JsonObject o = new JsonObject();
                o.addProperty("deptId", State.str(emp, "deptId"));
                o.addProperty("empId", id);
                o.addProperty("empName", State.str(emp, "employeeName"));
                o.addProperty("parentCount", String.valueOf(mine.size()));
                o.addProperty("parentDisCount", String.valueOf(shown.size()));
                o.addProperty("boundCount", String.valueOf(byWx(mine, "1").size()));
                o.addProperty("isExpand", id.equals(empId) ? "1" : "0");
                if (id.equals(empId)) {
                    JsonArray rows = new JsonArray();
                    for (JsonObject p : shown) rows.add(row(st, p));
                    o.add("parentInfo", rows);
                }
                emps.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("allParentCount", String.valueOf(all));
            data.addProperty("boundParentCount", String.valueOf(yes));
            data.addProperty("unBoundParentCount", String.valueOf(all - yes));
            data.add("empList", emps);
            return Resp.ok(data);
        });

        s.route("GET", "/operation/operatechild/getParentsDetail", r -> {
            JsonObject p = shown(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            JsonObject d = new JsonObject();
            d.addProperty("parentId", State.str(p, "parentId"));
            d.addProperty("parentPhonePT", State.str(p, "parentPhone"));
            d.addProperty("parentPhoneBZ", State.str(p, "parentPhoneBZ"));
            d.addProperty("phoneTimes", State.str(p, "phoneTimes"));
            d.add("remark", p.has("remark") ? p.get("remark").deepCopy() : JsonNull.INSTANCE);
            d.addProperty("level", label(st, "levels", "id", State.str(p, "level"), "level"));
            JsonObject lec = bookedLecture(st, p);
            d.addProperty("currentWeek", lec == null || day(lec).isBefore(LocalDate.now())
                    || day(lec).isAfter(StatisticsApi.dateBySign("1")[1]) ? "" : day(lec).toString());
            JsonArray kids = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("children")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject k = new JsonObject();
                k.addProperty("childId", State.str(c, "childId"));
                k.addProperty("childName", name(c, "childName"));
                k.addProperty("parentName", name(p, "parentName"));
                k.addProperty("parentPhone", State.str(p, "parentPhone"));
                k.addProperty("parentPhoneBZ", State.str(p, "parentPhoneBZ"));
                k.addProperty("parentExpiryDate", expiry(p));
                k.addProperty("parentRelation", label(st, "relations", "value", State.str(p, "parentRelation"), "label"));
                k.addProperty("relation", label(st, "relations", "value", State.str(p, "phoneRelation"), "label"));
                k.addProperty("childGrade", label(st, "grades", "value", State.str(c, "grade"), "label"));
                k.addProperty("school", State.str(c, "school"));
                k.addProperty("birthday", State.str(c, "birthday"));
                String birthday = State.str(c, "birthday");
                k.addProperty("age", birthday.isEmpty() ? "" : String.valueOf(Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears()));
                kids.add(k);
            }
            d.add("childList", kids);
            return Resp.ok(d);
        });

        s.route("GET", "/operation/operaterecord/getRecord", r -> {
            JsonObject p = shown(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            List<JsonObject> recs = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("records")) recs.add(e.getAsJsonObject());
            recs.sort(Comparator.comparing(CustomerApi::recordTime).reversed());
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject rec : recs) {
                JsonObject o = new JsonObject();
                o.addProperty("recordTime", recordTime(rec).substring(11, 16));
                o.addProperty("recordTitle", State.str(rec, "recordTitle"));
                o.addProperty("recordBody", State.str(rec, "recordBody"));
                o.addProperty("empName", State.str(st.employeeById(State.str(rec, "employeeId")), "employeeName"));
                byDay.computeIfAbsent(recordTime(rec).substring(0, 10), k -> new JsonArray()).add(o);
            }
            JsonArray data = new JsonArray();
            byDay.forEach((date, list) -> {
                JsonObject g = new JsonObject();
                g.addProperty("classDate", date);
                g.addProperty("classWeek", WEEK[LocalDate.parse(date).getDayOfWeek().getValue() - 1]);
                g.add("operateRecords", list);
                data.add(g);
            });
            return Resp.ok(data);
        });

        s.route("POST", "/operation/operaterecord/addRecord", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            String msg = r.param("msg", "").trim();
            if (msg.isEmpty()) return Resp.fail("请填写跟进内容");
            JsonObject emp = st.employeeById(r.param("employeeId", ""));
            JsonObject rec = new JsonObject();
            rec.addProperty("recordTime", LocalDateTime.now().format(TIME));
            rec.addProperty("recordTitle", "跟进记录");
            rec.addProperty("recordBody", msg);
            rec.addProperty("employeeId", State.str(emp != null ? emp : r.user, "employeeId"));
            p.getAsJsonArray("records").add(rec);
            return Resp.ok("保存成功", true);
        });

        s.route("POST", "/operation/operateparent/saveLevel", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            String level = r.param("level", "");
            if (st.find("customers", "levels", "id", level) == null) return Resp.fail("等级不存在");
            p.addProperty("level", level);
            return Resp.ok("修改成功", true);
        });

        s.route("POST", "/operation/operateparent/saveRemark", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            String remark = r.param("remark", "").trim();
            if (remark.length() > 300) return Resp.fail("备注不能超过300字");
            p.addProperty("remark", remark);
            return Resp.ok("修改成功", true);
        });

        s.route("POST", "/operation/operateparent/updateBirthDayAndGrade", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            JsonObject c = p == null ? null : child(p, r.param("childId", ""));
            if (c == null) return Resp.fail("孩子不存在");
            String birthDay = r.param("birthDay");
            String grade = r.param("grade");
            if (birthDay != null) {
                if (!isDate(birthDay) || LocalDate.parse(birthDay).isAfter(LocalDate.now())) return Resp.fail("生日格式错误");
                c.addProperty("birthday", birthDay);
            } else if (grade != null && st.find("customers", "grades", "value", grade) != null) {
                c.addProperty("grade", grade);
            } else {
                return Resp.fail("年级不存在");
            }
            return Resp.ok("修改成功", true);
        });

        s.route("GET", "/operation/operatechild/getDetailById", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            JsonObject c = p == null ? null : child(p, r.param("childId", ""));
            if (c == null) return Resp.fail("孩子不存在");
            JsonObject d = new JsonObject();
            d.addProperty("parentPhone", State.str(p, "parentPhone"));
            d.addProperty("childName", State.str(c, "childName"));
            d.addProperty("parentPhoneBZ", State.str(p, "parentPhoneBZ"));
            d.addProperty("phoneRelationValue", State.str(p, "phoneRelation"));
            d.addProperty("parentNameBZ", State.str(p, "parentNameBZ"));
            d.addProperty("parentRelationValue", State.str(p, "parentRelation"));
            d.addProperty("childNameBZ", State.str(c, "childNameBZ"));
            d.addProperty("birthdayBZ", State.str(c, "birthday"));
            d.addProperty("school", State.str(c, "school"));
            d.addProperty("childGradeValue", State.str(c, "grade"));
            return Resp.ok(d);
        });

        s.route("POST", "/operation/operatechild/saveParentsInfo", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            JsonObject c = p == null ? null : child(p, r.param("childId", ""));
            if (c == null) return Resp.fail("孩子不存在");
            String phone = r.param("parentPhoneBZ", "");
            String birthday = r.param("birthdayBZ", "");
            if (!isPhone(phone)) return Resp.fail("手机号码格式错误");
            if (!birthday.isEmpty() && !isDate(birthday)) return Resp.fail("生日格式错误");
            if (r.param("childNameBZ", "").isEmpty()) return Resp.fail("请填写孩子姓名");
            p.addProperty("parentNameBZ", r.param("parentNameBZ", ""));
            p.addProperty("parentPhoneBZ", phone);
            p.addProperty("phoneRelation", r.param("phoneRelationValue", ""));
            p.addProperty("parentRelation", r.param("parentRelationValue", ""));
            c.addProperty("childNameBZ", r.param("childNameBZ", ""));
            c.addProperty("birthday", birthday);
            c.addProperty("school", r.param("school", ""));
            c.addProperty("grade", r.param("childGradeValue", ""));
            return Resp.ok("修改成功", true);
        });

        s.route("POST", "/operation/operateparent/customerEntry", r -> {
            JsonObject b = r.json();
            String phone = State.str(b, "parentPhoneBz");
            if (!isPhone(phone)) return Resp.fail("手机号码格式错误");
            for (JsonElement e : st.list("customers", "parents")) {
                JsonObject o = e.getAsJsonObject();
                if (phone.equals(State.str(o, "parentPhone")) || phone.equals(State.str(o, "parentPhoneBZ"))) {
                    return Resp.fail("该手机号已录入");
                }
            }
            JsonArray list = b.has("childVoList") && b.get("childVoList").isJsonArray() ? b.getAsJsonArray("childVoList") : new JsonArray();
            if (list.size() == 0) return Resp.fail("请填写孩子信息");
            JsonArray kids = new JsonArray();
            for (JsonElement e : list) {
                JsonObject v = e.getAsJsonObject();
                String birthday = State.str(v, "childBirthdayBz");
                if (State.str(v, "childNameBz").trim().isEmpty()) return Resp.fail("请填写孩子姓名");
                if (!birthday.isEmpty() && !isDate(birthday)) return Resp.fail("生日格式错误");
                kids.add(child(st, State.str(v, "childNameBz"), birthday, State.str(v, "childSchool"), State.str(v, "childGrade")));
            }
            JsonObject emp = st.employeeById(State.str(b, "employeeId"));
            JsonObject p = new JsonObject();
            p.addProperty("parentName", "");
            p.addProperty("parentNameBZ", State.str(b, "parentNameBz"));
            p.addProperty("parentPhoneBZ", phone);
            p.addProperty("phoneRelation", State.str(b, "phoneRelation"));
            p.addProperty("parentRelation", State.str(b, "parentRelation"));
            p.addProperty("parentOrigin", "4");
            p.add("children", kids);
            addCustomer(st, p, State.str(emp != null ? emp : r.user, "employeeId"));
            return Resp.ok("录入成功", true);
        });

        s.route("GET", "/operation/operatecity/getSchByCityId", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : st.list("core", "schools")) {
                JsonObject sc = e.getAsJsonObject();
                if (!State.str(sc, "cityId").equals(r.param("cityId", ""))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("schId", State.str(sc, "schoolId"));
                o.addProperty("schName", State.str(sc, "schoolName"));
                data.add(o);
            }
            return Resp.ok(data);
        });

        // The school's sessions from today on, and the parent's booking (of any school).
        s.route("GET", "/operation/operatebooking/getOperateLecture", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            JsonObject lec = bookedLecture(st, p);
            String booked = lec == null ? "" : State.str(lec, "lectureId");
            JsonObject d = new JsonObject();
            d.addProperty("operateBookingId", lec == null ? "" : State.str(p.getAsJsonObject("booking"), "operateBookingId"));
            d.addProperty("lectureId", booked);
            d.addProperty("sign", lec == null ? "0" : "1");
            d.addProperty("schId", lec == null ? "" : State.str(lec, "schId"));
            List<JsonObject> lecs = new ArrayList<>();
            for (JsonElement e : st.list("customers", "lectures")) {
                JsonObject l = e.getAsJsonObject();
                if (State.str(l, "schId").equals(r.param("schoolId", "")) && !day(l).isBefore(LocalDate.now())) lecs.add(l);
            }
            lecs.sort(Comparator.comparing(l -> day(l) + State.str(l, "time")));
            JsonArray vos = new JsonArray();
            for (JsonObject l : lecs) {
                JsonObject o = new JsonObject();
                o.addProperty("lectureId", State.str(l, "lectureId"));
                o.addProperty("lectureDate", day(l).toString());
                o.addProperty("diff", State.str(l, "time"));
                o.addProperty("sign", State.str(l, "lectureId").equals(booked) ? "1" : "0");
                vos.add(o);
            }
            d.add("operateLectureVOS", vos);
            return Resp.ok(d);
        });

        s.route("POST", "/operation/operatebooking/saveLectureBooking", r -> {
            JsonObject p = parent(st, r.param("parentId", ""));
            if (p == null) return Resp.fail("客户不存在");
            JsonObject l = st.find("customers", "lectures", "lectureId", r.param("lectureId", ""));
            if (l == null || day(l).isBefore(LocalDate.now())) return Resp.fail("场次不存在");
            boolean change = p.has("booking");
            JsonObject b = change ? p.getAsJsonObject("booking") : new JsonObject();
            if (!change) b.addProperty("operateBookingId", st.newId());
            b.addProperty("lectureId", State.str(l, "lectureId"));
            p.add("booking", b);
            return Resp.ok(change ? "修改定场成功" : "定场成功");
        });

        s.route("POST", "/operation/operatebooking/deleteLectureBooking", r -> {
            String id = r.param("lectureBookingId", "");
            for (JsonElement e : st.list("customers", "parents")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("booking") && !id.isEmpty() && id.equals(State.str(p.getAsJsonObject("booking"), "operateBookingId"))) {
                    p.remove("booking");
                    return Resp.ok("取消定场成功");
                }
            }
            return Resp.fail("定场记录不存在");
        });
    }

    static JsonObject parent(State st, String parentId) {
        return st.find("customers", "parents", "parentId", parentId);
    }

    /**
     * A customer as the detail screen shows it: one of this area's, else one still in the shared pool (the pool
     * screen opens the detail too), shown as a new customer. Changes are taken for this area's customers only.
     */
    private static JsonObject shown(State st, String parentId) {
        JsonObject p = parent(st, parentId);
        JsonObject pooled = p != null ? null : st.find("pool", "customers", "parentId", parentId);
        return pooled == null ? p : customer(st, PoolApi.asParent(pooled));
    }

    private static JsonObject child(JsonObject p, String childId) {
        for (JsonElement e : p.getAsJsonArray("children")) {
            if (State.str(e.getAsJsonObject(), "childId").equals(childId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject child(State st, String name, String birthday, String school, String grade) {
        JsonObject c = new JsonObject();
        c.addProperty("childId", st.newId());
        c.addProperty("childName", name);
        c.addProperty("childNameBZ", name);
        c.addProperty("birthday", birthday);
        c.addProperty("grade", grade);
        c.addProperty("school", school);
        return c;
    }

    /** The employee's customers, newest first. */
    private static List<JsonObject> own(State st, String employeeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("customers", "parents")) {
            if (State.str(e.getAsJsonObject(), "employeeId").equals(employeeId)) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing(CustomerApi::scanTime).reversed());
        return out;
    }

    /** Level, scan date range, join state, origin and (when nameKey) the child's or parent's name; not wx. */
    private static List<JsonObject> filter(State st, Req r, List<JsonObject> in, String[] range, String nameKey) {
        String level = r.param("level", "");
        String state = r.param("state", "");
        String origin = r.param("parentOrigin", "");
        String name = nameKey == null ? "" : r.param(nameKey, "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : in) {
            String scan = scanTime(p).substring(0, 10);
            if (!level.isEmpty() && !level.equals(State.str(p, "level"))) continue;
            if (!state.isEmpty() && !state.equals(State.str(p, "joinState"))) continue;
            if (!origin.isEmpty() && !origin.equals(State.str(p, "parentOrigin"))) continue;
            if (!range[0].isEmpty() && scan.compareTo(range[0]) < 0) continue;
            if (!range[1].isEmpty() && scan.compareTo(range[1]) > 0) continue;
            if (!name.isEmpty() && !(childNames(p) + "|" + name(p, "parentName")).contains(name)) continue;
            out.add(p);
        }
        return out;
    }

    private static List<JsonObject> byWx(List<JsonObject> in, String wx) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : in) {
            if (wx.isEmpty() || wx.equals(State.str(p, "wx"))) out.add(p);
        }
        return out;
    }

    /** [start, end] from startDate/endDate ("" = open); null when a date is malformed. */
    private static String[] range(Req r) {
        String a = r.param("startDate", "").trim();
        String b = r.param("endDate", "").trim();
        if ((!a.isEmpty() && !isDate(a)) || (!b.isEmpty() && !isDate(b))) return null;
        return new String[]{a, b};
    }

    /** Old list's dateType: 0 all, 1/2/3 = the last 7/15/30 days. */
    private static String[] lastDays(String dateType) {
        int[] days = {0, 7, 15, 30};
        int i = "0123".indexOf(dateType);
        if (dateType.length() != 1 || i < 0) return null;
        return i == 0 ? new String[]{"", ""} : new String[]{LocalDate.now().minusDays(days[i] - 1).toString(), ""};
    }

    /** A list row as the app's CustomerBean reads it. */
    private static JsonObject row(State st, JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("parentId", State.str(p, "parentId"));
        o.addProperty("parentName", name(p, "parentName"));
        o.addProperty("parentPhone", State.str(p, "parentPhone"));
        o.addProperty("parentPhoneBZ", State.str(p, "parentPhoneBZ"));
        o.addProperty("childName", childNames(p));
        o.addProperty("level", label(st, "levels", "id", State.str(p, "level"), "level"));
        o.addProperty("levelValue", State.str(p, "level"));
        o.addProperty("scanTime", scanTime(p));
        String expiry = expiry(p);
        if (expiry.isEmpty()) o.add("expiryDate", JsonNull.INSTANCE);
        else o.addProperty("expiryDate", expiry);
        o.addProperty("parentOrigin", label(st, "customerWays", "value", State.str(p, "parentOrigin"), "label"));
        o.addProperty("wx", State.str(p, "wx"));
        return o;
    }

    /** The name the adviser entered, else the platform's. */
    private static String name(JsonObject o, String field) {
        String bz = State.str(o, field + "BZ");
        return bz.isEmpty() ? State.str(o, field) : bz;
    }

    private static String childNames(JsonObject p) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("children")) names.add(name(e.getAsJsonObject(), "childName"));
        return String.join("、", names);
    }

    private static String label(State st, String dict, String key, String value, String labelField) {
        return State.str(st.find("customers", dict, key, value), labelField);
    }

    private static String scanTime(JsonObject p) {
        if (p.has("scanTime")) return State.str(p, "scanTime");
        long days = Long.parseLong(State.str(p, "scanDaysAgo"));
        return LocalDate.now().minusDays(days) + " 10:" + String.format("%02d", days % 60) + ":00";
    }

    private static String expiry(JsonObject p) {
        if (p.has("expiryInDays")) return LocalDate.now().plusDays(Long.parseLong(State.str(p, "expiryInDays"))).toString();
        return State.str(p, "expiryDate");
    }

    private static String recordTime(JsonObject rec) {
        if (rec.has("recordTime")) return State.str(rec, "recordTime");
        return LocalDate.now().minusDays(Long.parseLong(State.str(rec, "daysAgo"))) + " " + State.str(rec, "time");
    }

    private static LocalDate day(JsonObject lecture) {
        return LocalDate.now().plusDays(Long.parseLong(State.str(lecture, "inDays")));
    }

    private static JsonObject bookedLecture(State st, JsonObject p) {
        if (!p.has("booking")) return null;
        return st.find("customers", "lectures", "lectureId", State.str(p.getAsJsonObject("booking"), "lectureId"));
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    private static boolean isDate(String s) {
        try {
            return s.matches("\\d{4}-\\d{2}-\\d{2}") && LocalDate.parse(s) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
