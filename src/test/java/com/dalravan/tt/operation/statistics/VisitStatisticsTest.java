/*
 * Works the visit and performance statistics screens under Robolectric. The chart screen drills
 * from cities to branches to people, and the campus screen pages one school's people. Tests add
 * employees and bookings to server().state, inject faults by path, and count requests in
 * server().log to show that a retry went out. Bar values are read through ys, list rows through
 * StatUi.rows, and the totals row through the parent of ament_include_set1. Dates are chosen in
 * the real DatePickerDialog and compared against LocalDate.now(), so the expected dates move with
 * the day the test runs.
 */
package com.dalravan.tt.operation.statistics;

import static com.dalravan.tt.operation.AppTestSupport.fault;
import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.volleyIdle;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.statistics.StatUi.open;
import static com.dalravan.tt.operation.statistics.StatUi.pull;
import static com.dalravan.tt.operation.statistics.StatUi.row;
import static com.dalravan.tt.operation.statistics.StatUi.rows;
import static com.dalravan.tt.operation.statistics.StatUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.PullToRefreshRecyclerView;
import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.AmentStatisticsActivity;
import com.dalravan.tt.operation.activity.AmentStatisticsCampusActivity;
import com.dalravan.tt.operation.activity.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** 拜访及业绩统计 (AmentStatisticsActivity, AmentStatisticsCampusActivity) against the stand-in's bookings. */
public class VisitStatisticsTest extends AppTest {
    /**
     * Collects the y value of each entry of one bar data set, in entry order, so a whole series
     * can be compared against one list.
     */
    private static List<Float> ys(BarDataSet set) {
        List<Float> out = new ArrayList<>();
        for (BarEntry e : set.getEntries()) out.add(e.getY());
        return out;
    }

    /**
     * As ops6: taps the chart to get the city list, drills into a city and then a branch, and
     * backs out level by level to the chart. It then switches the metric to performance, the range
     * to this week, to an empty range, and back.
     */
    @Test
    public void chartDrillsDownCityBranchPersonAndBackSwitchesMetricAndRange() {
        login("ops6");
        AmentStatisticsActivity a = open(AmentStatisticsActivity.class);
        HorizontalBarChart chart = a.findViewById(R.id.horizontalBar);
        waitFor(() -> chart.getData() != null);
        LocalDate today = LocalDate.now();
        // A start date of 2000-01-01 means the first load covers every ticket up to today.
        assertEquals("2000-01-01", ((TextView) a.findViewById(R.id.txtStartTime)).getText().toString());
        // all tickets up to today, rows reversed: 上海 (2 tickets, 1 adviser), 北京 (12 tickets, 6 staff, 2 branches)
        BarDataSet perCapita = chart.getData().getDataSets().get(0);
        assertEquals("人均发票量", perCapita.getLabel());
        // Per-capita tickets for 上海 are 2 / 1 = 2 and for 北京 12 / 6 = 2, so both bars are 2.
        assertEquals(List.of(2f, 2f), ys(perCapita));
        assertEquals(List.of(2f, 6f), ys(chart.getData().getDataSets().get(1)));

        // A tap on the chart replaces it with the city list; later backs bring the chart back.
        tap(chart);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> rows(list).size() == 2);
        assertEquals(List.of("1|北京|6|12|2|6", "2|上海|1|2|2|2"), rows(list));
        // The totals row is not a list item, so it is read through the parent of
        // ament_include_set1.
        assertEquals("合计|2|7|14|2|4.67", texts((View) a.findViewById(R.id.ament_include_set1).getParent()));
        row(list, 0).findViewById(R.id.ament_include_1).performClick();
        // The branch list also has two rows, like the city list, so the wait checks the first name
        // as well as the count.
        waitFor(() -> rows(list).size() == 2 && rows(list).get(0).startsWith("1|北京海淀分校"));
        assertEquals(List.of("1|北京海淀分校|5|10|2", "2|北京朝阳分校|1|2|2"), rows(list));
        row(list, 0).findViewById(R.id.ament_include_1).performClick();
        waitFor(() -> rows(list).size() == 4);
        assertEquals(List.of("1|吴顾问|北京海淀分校|6", "2|郑顾问|北京海淀分校|2", "3|周主管|北京海淀分校|1", "4|王顾问|北京海淀分校|1"), rows(list));

        // Each back climbs one level: people to branches, branches to cities, cities to the chart.
        // Each wait checks row 1 to tell the two-row lists apart.
        a.findViewById(R.id.iv_titlebar_back).performClick();
        waitFor(() -> rows(list).size() == 2 && rows(list).get(1).startsWith("2|北京朝阳分校"));
        a.findViewById(R.id.iv_titlebar_back).performClick();
        waitFor(() -> rows(list).size() == 2 && rows(list).get(1).startsWith("2|上海"));
        a.findViewById(R.id.iv_titlebar_back).performClick();
        assertEquals(View.VISIBLE, chart.getVisibility());

        // btn_yeji switches the metric; the wait watches the data set label change from 人均发票量 to
        // 人均双费.
        a.findViewById(R.id.btn_yeji).performClick();
        waitFor(() -> "人均双费".equals(chart.getData().getDataSets().get(0).getLabel()));
        assertEquals(List.of(4000f, 5300f), ys(chart.getData().getDataSets().get(0)));
        a.findViewById(R.id.btn_benzhou).performClick();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // Waits both for this week's Monday as the start date and for the second bar to leave
        // 5300, so the check below sees the new range and not the old one. (6800 + 3000 + 7200) /
        // 6 = 17000 / 6 = 2833.33.
        waitFor(() -> monday.toString().equals(((TextView) a.findViewById(R.id.txtStartTime)).getText().toString())
                && ys(chart.getData().getDataSets().get(0)).get(1) != 5300f);
        // this week's lectures only: 北京 (6800 + 3000 + 7200) / 6 staff
        assertEquals(List.of(4000f, 2833.33f), ys(chart.getData().getDataSets().get(0)));
        // a range without rows shrinks the chart to 150 dp; two rows again give it the layout's weight back
        pick(a.findViewById(R.id.btnStartTime), today.minusDays(100));
        pick(a.findViewById(R.id.btnEndTime), today.minusDays(100));
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> ys(chart.getData().getDataSets().get(0)).isEmpty());
        // dip2px turns 150 dp into pixels at the running density, so the check holds whatever
        // density is configured.
        assertEquals(AmentStatisticsActivity.dip2px(a, 150), chart.getLayoutParams().height);
        a.findViewById(R.id.btn_benzhou).performClick();
        waitFor(() -> ys(chart.getData().getDataSets().get(0)).size() == 2);
        assertEquals(1f, ((LinearLayout.LayoutParams) chart.getLayoutParams()).weight, 0);
        assertEquals(0, chart.getLayoutParams().height);
        // With the chart showing, back finishes the screen rather than climbing a level.
        a.findViewById(R.id.iv_titlebar_back).performClick();
        assertTrue(a.isFinishing());
    }

    private static String totals(AmentStatisticsCampusActivity a) {
        return texts((View) a.findViewById(R.id.ament_include_set1).getParent());
    }

    /**
     * Counts logged requests whose path ends with the list endpoint. The refresh test compares the
     * count before and after a pull to prove that a new request was sent.
     */
    private static long listRequests() {
        return server().log.stream().filter(l -> l.endsWith("/operateVisitPerformanceStatistics/getOperateLectureStatisticsList")).count();
    }

    /** 25 more advisers at 北京海淀分校, each with one ticket today: 29 people with tickets, 20 a page. */
    private static void addAdvisers() {
        // Adviser ids run "3910" to "3934". Each adviser gets one booking on lecture 704 with
        // offset 0, fee 0 and not arrived. Added to the 4 people who already have tickets, that
        // makes 29 rows: 20 on page one and 9 on page two.
        for (int i = 0; i < 25; i++) {
            JsonObject e = new JsonObject();
            e.addProperty("employeeId", "39" + (10 + i));
            e.addProperty("employeeName", "新顾问" + i);
            e.addProperty("roleId", "2");
            e.addProperty("schoolId", "11");
            e.addProperty("cityId", "110100");
            e.addProperty("deptId", "105");
            // Written into the in-memory state before login, so the very first load already counts
            // these people.
            server().state.list("core", "employees").add(e);
            JsonObject b = new JsonObject();
            b.addProperty("lectureId", "704");
            b.addProperty("employeeId", "39" + (10 + i));
            b.addProperty("bookedOffset", 0);
            b.addProperty("arrived", false);
            b.addProperty("fee", 0);
            server().state.list("statistics", "bookings").add(b);
        }
    }

    /** A load-more the server fails, then the next: it asks for the same page again (people 21 to 29). */
    private static void failedLoadMoreIsAskedAgain(PullToRefreshRecyclerView list) {
        // A 502 on the list path makes the load-more fail and show the server-error toast.
        fault("getOperateLectureStatisticsList", 502);
        // A 5000 px scroll reaches the end of the list, which starts the load-more.
        list.scrollBy(0, 5000);
        waitFor(() -> "服务器异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clears every fault: the function now returns null for every path.
        server().fault = p -> null;
        // Scrolls up a little and down again, so the list reaches its end afresh and asks again.
        // Reaching 29 items proves that page two arrived, not page one a second time.
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 29);
    }

    /**
     * As ops4, with the 25 added advisers: loads page one, survives a failed load-more, pulls to
     * refresh back to a single page, and switches to performance.
     */
    @Test
    public void campusListsItsSchoolPagesRefreshesAndSwitchesToPerformance() {
        addAdvisers();
        login("ops4");
        AmentStatisticsCampusActivity a = open(AmentStatisticsCampusActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        // Waits for the start date, the totals of 29 people and the first page of 20 all together,
        // since each of them fills in on its own.
        waitFor(() -> !((TextView) a.findViewById(R.id.txtStartTime)).getText().toString().isEmpty()
                && "合计|29|1|35".equals(totals(a)) && list.getAdapter().getItemCount() == 20);
        assertEquals(List.of("1|吴顾问|北京海淀分校|6", "2|郑顾问|北京海淀分校|2"), rows(list).subList(0, 2));
        failedLoadMoreIsAskedAgain(list);
        // The pull gesture refreshes only from the top of the list, so the list is scrolled up and
        // laid out first; the refresh leaves one page of 20 again.
        list.scrollToPosition(0);
        rows(list);
        pull(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        a.findViewById(R.id.btn_yeji).performClick();
        // The new advisers' fee is 0, so the total 24600 is the three paying rows: 16600 + 5000 +
        // 3000.
        waitFor(() -> "合计|29|1|24600".equals(totals(a)));
        assertEquals(List.of("1|吴顾问|北京海淀分校|16600", "2|郑顾问|北京海淀分校|5000", "3|王顾问|北京海淀分校|3000"),
                rows(list).subList(0, 3));
    }

    /**
     * Opens the button's date picker and sets the day. updateDate takes a zero-based month, hence
     * getMonthValue() - 1. The positive button applies the day, and settle lets its listener write
     * the date text.
     */
    private static void pick(View button, LocalDate day) {
        button.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StatUi.settle();
    }

    /**
     * A single day 100 days back has no bookings, so the query must give zero totals and an empty
     * adapter. Both date texts are checked first to show that each picker took the day.
     */
    @Test
    public void pickedRangeWithoutBookingsShowsNoRowsAndZeroTotals() {
        login("ops4");
        AmentStatisticsCampusActivity a = open(AmentStatisticsCampusActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> "合计|4|1|10".equals(totals(a)));
        LocalDate day = LocalDate.now().minusDays(100);
        pick(a.findViewById(R.id.btnStartTime), day);
        pick(a.findViewById(R.id.btnEndTime), day);
        assertEquals(day + "|" + day, ((TextView) a.findViewById(R.id.txtStartTime)).getText() + "|"
                + ((TextView) a.findViewById(R.id.txtEndTime)).getText());
        a.findViewById(R.id.btn_query).performClick();
        waitFor(() -> "合计|0|0|0".equals(totals(a)));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * After a failed pull the list must keep its two city rows, and the next pull must send
     * exactly one new request and load again.
     */
    @Test
    public void failedRefreshKeepsTheListAndTheNextRefreshWorks() throws Exception {
        login("ops6");
        AmentStatisticsActivity a = open(AmentStatisticsActivity.class);
        HorizontalBarChart chart = a.findViewById(R.id.horizontalBar);
        waitFor(() -> chart.getData() != null);
        tap(chart);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> rows(list).size() == 2);
        int dead;
        // Binds a free port and closes it at once, so nothing listens there. Pointing
        // http.proxyPort at it then makes the next request fail as a lost connection.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(dead));
        try {
            pull(list);
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so a failed wait cannot leave later requests aimed at the
            // closed port.
            System.setProperty("http.proxyPort", String.valueOf(server().port()));
        }
        assertEquals(2, rows(list).size());
        long before = listRequests();
        pull(list);
        waitFor(() -> listRequests() == before + 1);
        waitFor(() -> rows(list).size() == 2 && rows(list).get(0).startsWith("1|北京|"));
    }

    /**
     * Back on a freshly loaded chart only finishes the activity. A second instance then drills
     * into the branch with the added advisers and repeats the failed load-more check on its
     * people.
     */
    @Test
    public void backOnTheFirstChartOnlyClosesAndPeoplePagesSurviveAFailedLoadMore() {
        addAdvisers();
        login("ops6");
        AmentStatisticsActivity first = open(AmentStatisticsActivity.class);
        HorizontalBarChart firstChart = first.findViewById(R.id.horizontalBar);
        // volleyIdle makes sure no request is still pending when back is pressed.
        waitFor(() -> firstChart.getData() != null && volleyIdle());
        first.findViewById(R.id.iv_titlebar_back).performClick();
        StatUi.settle();
        // it only closes: no list opens behind it
        assertTrue(first.isFinishing());
        assertEquals(View.VISIBLE, firstChart.getVisibility());

        AmentStatisticsActivity a = open(AmentStatisticsActivity.class);
        HorizontalBarChart chart = a.findViewById(R.id.horizontalBar);
        waitFor(() -> chart.getData() != null);
        tap(chart);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> rows(list).size() == 2);
        row(list, 0).findViewById(R.id.ament_include_1).performClick();
        waitFor(() -> rows(list).size() == 2 && rows(list).get(0).startsWith("1|北京海淀分校"));
        row(list, 0).findViewById(R.id.ament_include_1).performClick();
        // 20 is the first page of the 29 people at that branch.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        failedLoadMoreIsAskedAgain(list);
    }

    /**
     * With getDateBySign failing, the range never arrives and txtStartTime stays empty. Both date
     * buttons must still open their picker on today; only the day of the month is compared.
     */
    @Test
    public void campusDateButtonsOpenOnTodayWhenTheRangeNeverCame() {
        fault("getDateBySign", 502);
        login("ops4");
        AmentStatisticsCampusActivity a = open(AmentStatisticsCampusActivity.class);
        waitFor(() -> volleyIdle());
        assertEquals("", ((TextView) a.findViewById(R.id.txtStartTime)).getText().toString());
        for (int button : new int[]{R.id.btnStartTime, R.id.btnEndTime}) {
            a.findViewById(button).performClick();
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            assertEquals(LocalDate.now().getDayOfMonth(), dialog.getDatePicker().getDayOfMonth());
            dialog.dismiss();
        }
    }
}
