// Stand-in for the app's HTTP JSON backend, which can't be had: the statistics area. State: seed/statistics.json
// (lecture sessions, customers' bookings = tickets with attendance and fees, punch-in points; dates as day
// offsets from today) over the employees, schools, cities and departments of core.json. Answers: date ranges
// by sign, visit/performance statistics (tickets, double fees) per city, branch and person, lecture attendance
// per session, lecture statistics per adviser, team, geography and org level, and the team's punch-in points,
// all computed for the date range asked and paged as asked.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

public final class StatisticsApi {
    private StatisticsApi() {
    }

    public static void register(Server s, State st) {
        // dateSign 0 = last week, 1 = this week (Monday to Sunday), 2 = this month, 6 = all up to today.
        s.route("GET", "/operation/generalData/getDateBySign", r -> {
            LocalDate[] d = dateBySign(r.param("dateSign", ""));
            if (d == null) return Resp.fail("dateSign 无效");
            JsonArray a = new JsonArray();
            a.add(d[0].toString());
            a.add(d[1].toString());
            return Resp.ok(a);
        });

        // Visits and performance: statisticsType 1 = tickets (bookings issued in the range), 2 = double fee
        // (fees of arrived customers at lectures in the range); type 1 = chart per city, 2 = cities,
        // 3 = branches of cityId, 4 = persons of schoolId (else of cityId). Only rows with tickets or fees
        // in the range are listed.
        s.route("GET", "/operation/operateVisitPerformanceStatistics/getOperateLectureStatisticsList", r -> {
            LocalDate[] rg = range(r);
            if (rg == null) return Resp.fail("日期格式错误");
            String type = r.param("type", "");
            String cityId = clean(r.param("cityId"));
            String schoolId = clean(r.param("schoolId"));
            Stats x = new Stats(st, rg);
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(type) || "2".equals(type)) {
                boolean all = "2".equals(type) || "6".equals(r.param("roles", "")) || cityId.isEmpty();
                for (JsonElement c : st.list("core", "cities")) {
                    String id = State.str(c.getAsJsonObject(), "id");
                    if (all || id.equals(cityId)) rows.add(x.visitRow(id, "", null));
                }
            } else if ("3".equals(type)) {
                for (JsonElement e : st.list("core", "schools")) {
                    JsonObject sc = e.getAsJsonObject();
                    if (cityId.isEmpty() || cityId.equals(State.str(sc, "cityId"))) {
                        rows.add(x.visitRow(State.str(sc, "cityId"), State.str(sc, "schoolId"), null));
                    }
                }
            } else if ("4".equals(type)) {
                for (JsonObject emp : x.staff(e -> schoolId.isEmpty() ? cityId.isEmpty() || cityId.equals(State.str(e, "cityId"))
                        : schoolId.equals(State.str(e, "schoolId")))) {
                    rows.add(x.visitRow(State.str(emp, "cityId"), State.str(emp, "schoolId"), emp));
                }
            } else {
                return Resp.fail("type 无效");
            }
            rows.removeIf(o -> "0".equals(State.str(o, "invoiceQuantity")) && "0".equals(State.str(o, "doubleFee")));
            if ("1".equals(type)) {
                JsonArray chart = new JsonArray();
                rows.forEach(chart::add);
                return Resp.ok(chart);
            }
            String metric = "2".equals(r.param("statisticsType", "1")) ? "doubleFee" : "invoiceQuantity";
            rows.sort(Comparator.comparing((JsonObject o) -> -Double.parseDouble(State.str(o, metric))));
            JsonObject data = new JsonObject();
            data.add("total", x.visitTotal(rows));
            data.add("list", page(rows, r, 20));
            return Resp.ok(data);
        });

        // One card per lecture session the employee booked customers for: arrived and still expected customers.
        s.route("GET", "/operation/operatebooking/lecturePresentStatistics", r -> {
            String emp = r.param("employeeId", "");
            if (emp.isEmpty()) return Resp.fail("employeeId 不能为空");
            Stats x = new Stats(st, range(r));
            List<JsonObject> lectures = new ArrayList<>();
            for (JsonElement e : st.list("statistics", "lectures")) {
                if (!x.bookings(b -> emp.equals(State.str(b, "employeeId")) && State.str(b, "lectureId")
                        .equals(State.str(e.getAsJsonObject(), "lectureId"))).isEmpty()) lectures.add(e.getAsJsonObject());
            }
            lectures.sort(Comparator.comparing((JsonObject l) -> x.day(l, "dayOffset")).reversed());
            JsonArray out = new JsonArray();
            LocalDate today = LocalDate.now();
            for (JsonObject l : lectures) {
                List<JsonObject> mine = x.bookings(b -> emp.equals(State.str(b, "employeeId"))
                        && State.str(b, "lectureId").equals(State.str(l, "lectureId")));
                LocalDate day = x.day(l, "dayOffset");
                JsonObject card = new JsonObject();
                card.addProperty("lectureId", State.str(l, "lectureId"));
                card.addProperty("lectureDate", day.toString());
                card.addProperty("session", State.str(l, "session"));
                card.addProperty("scheduledToArrives", String.valueOf(mine.size()));
                card.addProperty("schName", State.str(st.find("core", "schools", "schoolId", State.str(l, "schoolId")), "schoolName"));
                card.addProperty("timeType", day.isAfter(today) ? "未开始" : day.isEqual(today) ? "进行中" : "已结束");
                JsonArray came = new JsonArray();
                JsonArray expected = new JsonArray();
                for (JsonObject b : mine) {
                    JsonObject p = new JsonObject();
                    for (String f : new String[]{"parentName", "parentNameBz", "parentPhone", "parentPhoneBz"}) p.add(f, b.get(f));
                    (b.get("arrived").getAsBoolean() ? came : expected).add(p);
                }
                card.add("realityArrives", came);
                card.add("predictArrives", expected);
                out.add(card);
            }
            return Resp.ok(out);
        });

        // The employee's own lecture row for the range.
        s.route("GET", "/operation/operateLectureStatistics/getOperateLectureStatisticsListSessionsForEmployeeId", r -> {
            LocalDate[] rg = range(r);
            if (rg == null) return Resp.fail("日期格式错误");
            JsonObject emp = st.employeeById(r.param("employeeId", ""));
            if (emp == null) return Resp.fail("员工不存在");
            JsonArray out = new JsonArray();
            out.add(new Stats(st, rg).teamRow(emp));
            return Resp.ok(out);
        });

        // One lecture row per member of the departments the employee leads, most invitations first.
        s.route("GET", "/operation/operateLectureStatistics/getOperateLectureStatisticsListTeamForDirector", r -> {
            LocalDate[] rg = range(r);
            if (rg == null) return Resp.fail("日期格式错误");
            String emp = r.param("employeeId", "");
            Set<String> depts = new LinkedHashSet<>();
            for (JsonElement d : st.list("core", "departments")) {
                if (emp.equals(State.str(d.getAsJsonObject(), "leaderId"))) depts.addAll(subtree(st, State.str(d.getAsJsonObject(), "deptId")));
            }
            Stats x = new Stats(st, rg);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.list("core", "employees")) {
                if (depts.contains(State.str(e.getAsJsonObject(), "deptId"))) rows.add(x.teamRow(e.getAsJsonObject()));
            }
            rows.sort(Comparator.comparing((JsonObject o) -> -Integer.parseInt(State.str(o, "theWeekInvitationCount"))));
            JsonArray out = new JsonArray();
            rows.forEach(out::add);
            return Resp.ok(out);
        });

        // Lecture statistics, paged. statisticsType 1 = by geography: advisers of schoolId, else branches of
        // cityId, else cities; 2 = by organisation: the child departments of parentId, or its members when it
        // has none. groupType "1" = the row can be opened.
        s.route("GET", "/operation/operateLectureStatistics/getOperateLectureStatisticsList", r -> {
            LocalDate[] rg = range(r);
            if (rg == null) return Resp.fail("日期格式错误");
            Stats x = new Stats(st, rg);
            List<JsonObject> rows = new ArrayList<>();
            if ("2".equals(r.param("statisticsType", "1"))) {
                String parent = clean(r.param("parentId"));
                if (parent.isEmpty()) return Resp.fail("parentId 不能为空");
                for (JsonElement d : st.list("core", "departments")) {
                    JsonObject dept = d.getAsJsonObject();
                    if (!parent.equals(State.str(dept, "parentId"))) continue;
                    Set<String> sub = subtree(st, State.str(dept, "deptId"));
                    JsonObject row = x.lectureRow(x.members(e -> sub.contains(State.str(e, "deptId"))),
                            State.str(dept, "cityId"), State.str(dept, "schoolId"), "1");
                    row.addProperty("groupId", State.str(dept, "deptId"));
                    row.addProperty("groupName", State.str(dept, "deptName"));
                    rows.add(row);
                }
                if (rows.isEmpty()) {
                    for (JsonObject emp : x.members(e -> parent.equals(State.str(e, "deptId")))) {
                        rows.add(x.personRow(emp));
                    }
                }
            } else {
                String cityId = clean(r.param("cityId"));
                String schoolId = clean(r.param("schoolId"));
                if (!schoolId.isEmpty()) {
                    for (JsonObject emp : x.staff(e -> schoolId.equals(State.str(e, "schoolId")))) rows.add(x.personRow(emp));
                } else if (!cityId.isEmpty()) {
                    for (JsonElement e : st.list("core", "schools")) {
                        String sc = State.str(e.getAsJsonObject(), "schoolId");
                        if (cityId.equals(State.str(e.getAsJsonObject(), "cityId"))) {
                            rows.add(x.lectureRow(x.members(m -> sc.equals(State.str(m, "schoolId"))), cityId, sc, "1"));
                        }
                    }
                } else {
                    for (JsonElement e : st.list("core", "cities")) {
                        String c = State.str(e.getAsJsonObject(), "id");
                        rows.add(x.lectureRow(x.members(m -> c.equals(State.str(m, "cityId"))), c, "", "1"));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("total", x.lectureTotal(rows));
            data.add("list", page(rows, r, 50));
            return Resp.ok(data);
        });

        // Today's latest punch-in of each member of the employee's department and the departments below it.
        s.route("GET", "/operation/operatesignin/getPunchInList", r -> {
            JsonObject user = st.employeeById(r.param("employeeId", ""));
            if (user == null) user = r.user;
            Set<String> depts = subtree(st, State.str(user, "deptId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("core", "employees")) {
                JsonObject emp = e.getAsJsonObject();
                if (!depts.contains(State.str(emp, "deptId"))) continue;
                JsonObject last = null;
                for (JsonElement p : st.list("statistics", "punchIns")) {
                    JsonObject punch = p.getAsJsonObject();
                    if (State.str(punch, "employeeId").equals(State.str(emp, "employeeId")) && punch.get("dayOffset").getAsInt() == 0
                            && (last == null || State.str(punch, "time").compareTo(State.str(last, "time")) > 0)) last = punch;
                }
                if (last == null) continue;
                JsonObject point = new JsonObject();
                point.addProperty("employeeId", State.str(emp, "employeeId"));
                point.addProperty("name", State.str(emp, "employeeName"));
                point.addProperty("phone", State.str(emp, "phone"));
                point.addProperty("latitude", State.str(last, "latitude"));
                point.addProperty("longitude", State.str(last, "longitude"));
                point.addProperty("address", State.str(last, "address"));
                point.addProperty("punchTime", LocalDate.now() + " " + State.str(last, "time"));
                out.add(point);
            }
            return Resp.ok(out);
        });
    }

    /** [from, to] of getDateBySign's dateSign (see there); null for another sign. */
    static LocalDate[] dateBySign(String sign) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        switch (sign) {
            case "0": return new LocalDate[]{monday.minusWeeks(1), monday.minusDays(1)};
            case "1": return new LocalDate[]{monday, monday.plusDays(6)};
            case "2": return new LocalDate[]{today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())};
            case "6": return new LocalDate[]{LocalDate.of(2000, 1, 1), today};
            default: return null;
        }
    }

    /** [start, end] from startDate/endDate; an empty side is open. Null when a date is not yyyy-MM-dd. */
    static LocalDate[] range(Req r) {
        try {
            String a = r.param("startDate", "");
            String b = r.param("endDate", "");
            return new LocalDate[]{a.isEmpty() ? LocalDate.MIN : LocalDate.parse(a), b.isEmpty() ? LocalDate.MAX : LocalDate.parse(b)};
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** An id parameter: absent and the text "null" count as empty. */
    static String clean(String v) {
        return v == null || "null".equals(v) ? "" : v;
    }

    /** The department and every department below it. */
    static Set<String> subtree(State st, String deptId) {
        Set<String> out = new LinkedHashSet<>();
        Deque<String> todo = new ArrayDeque<>();
        if (!deptId.isEmpty()) todo.add(deptId);
        while (!todo.isEmpty()) {
            String d = todo.poll();
            if (!out.add(d)) continue;
            for (JsonElement e : st.list("core", "departments")) {
                if (d.equals(State.str(e.getAsJsonObject(), "parentId"))) todo.add(State.str(e.getAsJsonObject(), "deptId"));
            }
        }
        return out;
    }

    static JsonObject page(List<JsonObject> rows, Req r, int defSize) {
        int size = number(r.param("size"), defSize);
        int current = number(r.param("current"), 1);
        return Resp.page(rows, current, size, o -> o);
    }

    private static int number(String v, int def) {
        try {
            return Math.max(1, Integer.parseInt(v));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** At most two decimals, no trailing zeros; 0 when dividing by 0. */
    static String div(double a, double b) {
        return b == 0 ? "0" : BigDecimal.valueOf(a / b).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Counts over the state for one date range. */
    static final class Stats {
        final State st;
        final LocalDate from;
        final LocalDate to;
        final LocalDate today = LocalDate.now();

        Stats(State st, LocalDate[] range) {
            this.st = st;
            this.from = range == null ? LocalDate.MIN : range[0];
            this.to = range == null ? LocalDate.MAX : range[1];
        }

        LocalDate day(JsonObject o, String key) {
            return today.plusDays(o.get(key).getAsLong());
        }

        boolean inRange(LocalDate d) {
            return !d.isBefore(from) && !d.isAfter(to);
        }

        LocalDate lectureDay(JsonObject booking) {
            return day(st.find("statistics", "lectures", "lectureId", State.str(booking, "lectureId")), "dayOffset");
        }

        List<JsonObject> bookings(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.list("statistics", "bookings")) {
                if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            }
            return out;
        }

        List<JsonObject> members(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.list("core", "employees")) {
                if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
            }
            return out;
        }

        /** Front-line staff (advisers and team leaders), the people visit statistics count. */
        List<JsonObject> staff(Predicate<JsonObject> p) {
            return members(e -> ("2".equals(State.str(e, "roleId")) || "3".equals(State.str(e, "roleId"))) && p.test(e));
        }

        private Set<String> ids(List<JsonObject> emps) {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject e : emps) ids.add(State.str(e, "employeeId"));
            return ids;
        }

        /** {tickets issued in the range, double fee of arrived customers at lectures in the range}. */
        double[] visits(List<JsonObject> emps) {
            Set<String> ids = ids(emps);
            double[] v = new double[2];
            for (JsonObject b : bookings(b -> ids.contains(State.str(b, "employeeId")))) {
                if (inRange(day(b, "bookedOffset"))) v[0]++;
                if (b.get("arrived").getAsBoolean() && inRange(lectureDay(b))) v[1] += b.get("fee").getAsDouble();
            }
            return v;
        }

        /** A city (schoolId ""), branch or person (emp) row of the visit statistics. */
        JsonObject visitRow(String cityId, String schoolId, JsonObject emp) {
            List<JsonObject> people = emp != null ? List.of(emp) : staff(e -> schoolId.isEmpty()
                    ? cityId.equals(State.str(e, "cityId")) : schoolId.equals(State.str(e, "schoolId")));
            int schools = schoolId.isEmpty() ? (int) st.list("core", "schools").asList().stream()
                    .filter(sc -> cityId.equals(State.str(sc.getAsJsonObject(), "cityId"))).count() : 1;
            double[] v = visits(people);
            JsonObject row = new JsonObject();
            row.addProperty("cityId", cityId);
            row.addProperty("cityName", State.str(st.find("core", "cities", "id", cityId), "cityName"));
            row.addProperty("schoolId", schoolId);
            row.addProperty("schoolName", State.str(st.find("core", "schools", "schoolId", schoolId), "schoolName"));
            row.addProperty("employeeId", emp == null ? "" : State.str(emp, "employeeId"));
            row.addProperty("employeeName", emp == null ? "" : State.str(emp, "employeeName"));
            row.addProperty("personnelNum", String.valueOf(people.size()));
            row.addProperty("schoolNum", String.valueOf(schools));
            row.addProperty("invoiceQuantity", div(v[0], 1));
            row.addProperty("perCapitaInvoiceQuantity", div(v[0], people.size()));
            row.addProperty("averageInvoiceQuantity", div(v[0], schools));
            row.addProperty("doubleFee", div(v[1], 1));
            row.addProperty("perCapitaDoubleFee", div(v[1], people.size()));
            row.addProperty("averageDoubleFee", div(v[1], schools));
            return row;
        }

        JsonObject visitTotal(List<JsonObject> rows) {
            Set<String> cities = new LinkedHashSet<>();
            int personnel = 0;
            int schools = 0;
            double tickets = 0;
            double fees = 0;
            for (JsonObject o : rows) {
                cities.add(State.str(o, "cityId"));
                personnel += Integer.parseInt(State.str(o, "personnelNum"));
                tickets += Double.parseDouble(State.str(o, "invoiceQuantity"));
                fees += Double.parseDouble(State.str(o, "doubleFee"));
                schools += Integer.parseInt(State.str(o, "schoolNum"));
            }
            if (!rows.isEmpty() && !State.str(rows.get(0), "employeeId").isEmpty()) {
                Set<String> sc = new LinkedHashSet<>();
                rows.forEach(o -> sc.add(State.str(o, "schoolId")));
                schools = sc.size();
            }
            JsonObject t = new JsonObject();
            t.addProperty("cityAll", String.valueOf(cities.size()));
            t.addProperty("schoolAll", String.valueOf(schools));
            t.addProperty("employeeAll", String.valueOf(personnel));
            t.addProperty("personnelNumAll", String.valueOf(personnel));
            t.addProperty("invoiceQuantityAll", div(tickets, 1));
            t.addProperty("perCapitaInvoiceQuantityAll", div(tickets, personnel));
            t.addProperty("averageInvoiceQuantityAll", div(tickets, schools));
            t.addProperty("doubleFeeAll", div(fees, 1));
            t.addProperty("perCapitaDoubleFeeAll", div(fees, personnel));
            t.addProperty("averageDoubleFeeAll", div(fees, schools));
            return t;
        }

        /**
         * {invitations, effective attendance, old effective attendance, deals, old deals}: bookings for
         * lectures in the range (invitations), of those the arrived (effective) and the arrived with a fee
         * (deals); "old" = the same for lectures before the range.
         */
        int[] lectures(List<JsonObject> emps) {
            Set<String> ids = ids(emps);
            int[] c = new int[5];
            for (JsonObject b : bookings(b -> ids.contains(State.str(b, "employeeId")))) {
                LocalDate d = lectureDay(b);
                boolean now = inRange(d);
                boolean old = d.isBefore(from);
                boolean came = b.get("arrived").getAsBoolean();
                boolean deal = came && b.get("fee").getAsDouble() > 0;
                if (now) c[0]++;
                if (now && came) c[1]++;
                if (old && came) c[2]++;
                if (now && deal) c[3]++;
                if (old && deal) c[4]++;
            }
            return c;
        }

        private static void counts(JsonObject row, int[] c, String suffix) {
            row.addProperty("theWeekInvitationCount" + suffix, String.valueOf(c[0]));
            row.addProperty("theWeekEffectiveAttendance" + suffix, String.valueOf(c[1]));
            row.addProperty("theOldEffectiveAttendance" + suffix, String.valueOf(c[2]));
            row.addProperty("totalEffectiveAttendance" + suffix, String.valueOf(c[1] + c[2]));
            row.addProperty("theWeekTransactionCustomers" + suffix, String.valueOf(c[3]));
            row.addProperty("theOldTransactionCustomers" + suffix, String.valueOf(c[4]));
            row.addProperty("totalTransactionCustomers" + suffix, String.valueOf(c[3] + c[4]));
            row.addProperty("transactionRatio" + suffix, c[1] + c[2] == 0 ? "0.00%"
                    : String.format(Locale.ROOT, "%.2f%%", 100.0 * (c[3] + c[4]) / (c[1] + c[2])));
        }

        /** A geography or department row of the lecture statistics. */
        JsonObject lectureRow(List<JsonObject> emps, String cityId, String schoolId, String groupType) {
            JsonObject row = new JsonObject();
            row.addProperty("employeeId", "");
            row.addProperty("employeeName", "");
            row.addProperty("schoolId", schoolId);
            row.addProperty("schoolName", State.str(st.find("core", "schools", "schoolId", schoolId), "schoolName"));
            row.addProperty("cityId", cityId);
            row.addProperty("cityName", State.str(st.find("core", "cities", "id", cityId), "cityName"));
            row.addProperty("groupId", "");
            row.addProperty("groupName", "");
            row.addProperty("groupType", groupType);
            int[] c = lectures(emps);
            counts(row, c, "");
            return row;
        }

        /** An adviser row of the lecture statistics (cannot be opened). */
        JsonObject personRow(JsonObject emp) {
            JsonObject row = lectureRow(List.of(emp), State.str(emp, "cityId"), State.str(emp, "schoolId"), "0");
            row.addProperty("employeeId", State.str(emp, "employeeId"));
            row.addProperty("employeeName", State.str(emp, "employeeName"));
            row.addProperty("groupId", State.str(emp, "employeeId"));
            row.addProperty("groupName", State.str(emp, "employeeName"));
            return row;
        }

        JsonObject lectureTotal(List<JsonObject> rows) {
            int[] c = new int[5];
            Set<String> cities = new LinkedHashSet<>();
            Set<String> schools = new LinkedHashSet<>();
            for (JsonObject o : rows) {
                String[] keys = {"theWeekInvitationCount", "theWeekEffectiveAttendance", "theOldEffectiveAttendance",
                        "theWeekTransactionCustomers", "theOldTransactionCustomers"};
                for (int i = 0; i < 5; i++) c[i] += Integer.parseInt(State.str(o, keys[i]));
                if (!State.str(o, "cityId").isEmpty()) cities.add(State.str(o, "cityId"));
                if (!State.str(o, "schoolId").isEmpty()) schools.add(State.str(o, "schoolId"));
            }
            JsonObject t = new JsonObject();
            counts(t, c, "All");
            t.addProperty("cityAll", String.valueOf(cities.size()));
            t.addProperty("schoolAll", String.valueOf(schools.size()));
            t.addProperty("groupAll", String.valueOf(rows.size()));
            return t;
        }

        /** A LectureTeamBean row: the employee's invitations and effective attendance. */
        JsonObject teamRow(JsonObject emp) {
            int[] c = lectures(List.of(emp));
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(emp, "employeeId"));
            row.addProperty("employeeId", State.str(emp, "employeeId"));
            row.addProperty("employeeName", State.str(emp, "employeeName"));
            row.addProperty("schoolName", State.str(st.find("core", "schools", "schoolId", State.str(emp, "schoolId")), "schoolName"));
            row.addProperty("theWeekInvitationCount", String.valueOf(c[0]));
            row.addProperty("theWeekEffectiveAttendance", String.valueOf(c[1]));
            row.addProperty("theOldEffectiveAttendance", String.valueOf(c[2]));
            return row;
        }
    }
}
