/*
 * Drives three lecture-statistics screens under Robolectric after logging in as different
 * accounts, and compares the row texts that StatUi.rows collects with fixed strings built from the
 * seeded server data. Each screen fetches its data asynchronously, so every check first waits with
 * waitFor on a condition and only then asserts. Buttons that ignore fast repeat clicks are pressed
 * through click or after passClickGuard. The last two tests inject server faults through fault or
 * server().fault, and check that the wait dialog, the refresh spinner and the paging state all
 * recover when a response is empty, unparsable or missing.
 */
package com.dalravan.tt.operation.statistics;

import static com.dalravan.tt.operation.AppTestSupport.fault;
import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.passClickGuard;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.tapRow;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.waitDialog;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.statistics.StatUi.click;
import static com.dalravan.tt.operation.statistics.StatUi.open;
import static com.dalravan.tt.operation.statistics.StatUi.row;
import static com.dalravan.tt.operation.statistics.StatUi.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.LectureActivity;
import com.dalravan.tt.operation.activity.LectureStatisticsForAllActivity;
import com.dalravan.tt.operation.activity.LectureTeamActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.FixedInitRecler;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import standin.Resp;

/** 演讲会统计: LectureActivity, LectureTeamActivity, LectureStatisticsForAllActivity against the stand-in's lectures. */
public class LectureStatisticsTest extends AppTest {
    /** The table header shows as many columns as a row of the table. */
    private static void assertHeaderFits(LectureStatisticsForAllActivity a, String row) {
        // Splits both strings on '|' and compares the counts, so a header that gained or lost a
        // column after a drill-down fails here. String.split drops trailing empty fields, so an
        // empty last cell is not counted on either side.
        assertEquals(row.split("\\|").length, texts(a.findViewById(R.id.lin_table_header)).split("\\|").length);
    }

    /**
     * Logs in as ops2 and checks LectureActivity in three steps. First the sessions list with the
     * arrived and expected groups of each session. Then the phone dialog of an arrived person and
     * the dial intent it starts. Last the whole-period ranking and its switch to the week view.
     */
    @Test
    public void adviserSeesArrivalsCallsAParentAndHerWeeks() {
        login("ops2");
        LectureActivity a = open(LectureActivity.class);
        RecyclerView sessions = a.findViewById(R.id.recycleView_pre);
        // The sessions adapter fills asynchronously; waiting for all 4 items keeps the comparison
        // below from running against an empty list.
        waitFor(() -> sessions.getAdapter().getItemCount() == 4);
        // Only the first two sessions are compared. The second row holds both its arrived group
        // and its expected group inside one item.
        assertEquals(List.of("场次：家长课堂第22期|未开始|预定到场：1|分校：北京海淀分校|预计到场|孙妈妈|孙悦悦妈妈",
                "场次：家长课堂第21期|进行中|预定到场：3|分校：北京海淀分校|实际到场|张妈妈|张一一妈妈|李爸爸|未填写(顾问)|预计到场|王妈妈|王小虎妈妈"),
                rows(sessions).subList(0, 2));
        // Reaches into the nested arrived list of session row 1 and clicks the first person's
        // background view, which opens the phone dialog.
        row(row(sessions, 1).findViewById(R.id.recycleView_yes), 0).findViewById(R.id.lin_bac).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertEquals("张一一妈妈|电话：13900000001|备用电话：13900000011|取消", texts(phone.getWindow().getDecorView()));
        phone.findViewById(R.id.tv_dialog_phone_phone).performClick();
        // Action and data are joined so that one assertion checks both the dial action and the
        // number taken from the main phone, not the spare one.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000001", dial.getAction() + " " + dial.getData());

        // btn_whole ignores fast double clicks, so it goes through click; a bare performClick
        // right after the dialog clicks could be swallowed.
        click(a.findViewById(R.id.btn_whole));
        RecyclerView whole = a.findViewById(R.id.recyclerView_whole);
        waitFor(() -> rows(whole).size() == 1);
        assertEquals(List.of("1|吴顾问|北京海淀分校|3|2|2"), rows(whole));
        a.findViewById(R.id.btn_top_weet).performClick();
        // The same adviser's counts drop from 3|2|2 to 1|1|1 once the list covers only the week,
        // and the wait retries until that reload has landed.
        waitFor(() -> List.of("1|吴顾问|北京海淀分校|1|1|1").equals(rows(whole)));
    }

    /**
     * As ops3 the team screen ranks three members by count. btn_be_present switches the period,
     * which changes the numbers and swaps the order of the two lower members.
     */
    @Test
    public void teamLeaderSeesHisTeamThisAndLastWeek() {
        login("ops3");
        LectureTeamActivity a = open(LectureTeamActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list).size() == 3);
        assertEquals(List.of("1|吴顾问|北京海淀分校|3|2|2", "2|郑顾问|北京海淀分校|1|1|1", "3|周主管|北京海淀分校|0|0|0"), rows(list));
        a.findViewById(R.id.btn_be_present).performClick();
        // The row count stays 3 across the switch, so the wait watches for the name at row 1 to
        // change instead.
        waitFor(() -> rows(list).get(1).startsWith("2|周主管"));
        assertEquals(List.of("1|吴顾问|北京海淀分校|1|1|1", "2|周主管|北京海淀分校|1|0|0", "3|郑顾问|北京海淀分校|1|1|0"), rows(list));
    }

    /**
     * As ops6 this walks the city table down to branches and then people, and back up again. It
     * then switches to the team grouping and to last week, drills into one region, and backs out
     * until the screen closes.
     */
    @Test
    public void directorDrillsSessionsAndTeamAndSteps() {
        login("ops6");
        LectureStatisticsForAllActivity a = open(LectureStatisticsForAllActivity.class);
        RecyclerView left = a.findViewById(R.id.recycleView_table1);
        RecyclerView right = a.findViewById(R.id.recycleView_table2);
        // The left table holds rank and name and the right table the numbers; rows of the two are
        // matched by index.
        waitFor(() -> rows(left).size() == 3);
        // this week by city: invitations hidden, effective this week/before/total, deals this week/before/total, ratio
        assertEquals(List.of("1|北京", "2|上海", "3|广州"), rows(left));
        // The ratio is deals total over effective total: 5 / 9 = 55.56%.
        assertEquals("5|4|9|3|2|5|55.56%", rows(right).get(0));
        assertHeaderFits(a, rows(right).get(0));
        // The totals row is split across a left label block and a right number block. Joining them
        // checks both in one comparison; its ratio is 6 / 11 = 54.55%.
        assertEquals("全部|3 6|5|11|4|2|6|54.55%", texts(a.findViewById(R.id.lin_table_all)) + " "
                + texts(a.findViewById(R.id.lin_table_all_right)));
        // Tapping a city drills into its branches. The right rows then start with the parent
        // city's name, which adds a column, so the header is checked again (ratio 4 / 7 = 57.14%).
        tapRow(left, 0);
        waitFor(() -> rows(left).size() == 2);
        assertEquals(List.of("1|北京海淀分校", "2|北京朝阳分校"), rows(left));
        assertEquals("北京|4|3|7|2|2|4|57.14%", rows(right).get(0));
        assertHeaderFits(a, rows(right).get(0));
        // The second drill-down follows the first at once, so the click guard must be passed or
        // the tap is ignored.
        passClickGuard();
        tapRow(left, 0);
        // At the person level the wait is on the adapter's item count, because rows only reads the
        // children that are laid out.
        waitFor(() -> left.getAdapter().getItemCount() == 5);
        assertEquals("1|吴顾问", rows(left).get(0));
        assertEquals("北京海淀分校|3|2|2|4|1|1|2|50.00%", rows(right).get(0));
        assertHeaderFits(a, rows(right).get(0));
        // Back climbs one level, from people to branches, rather than closing; the header has to
        // fit the branch rows again.
        a.findViewById(R.id.tv_titlebar_back).performClick();
        waitFor(() -> rows(left).size() == 2);
        assertHeaderFits(a, rows(right).get(0));

        // The team tab regroups by region. Its right rows carry one more leading field than the
        // city rows.
        click(a.findViewById(R.id.tv_activity_lecture_statistics_team));
        waitFor(() -> List.of("1|华北大区", "2|华东大区", "3|华南大区").equals(rows(left)));
        assertEquals("6|5|4|9|3|2|5|55.56%", rows(right).get(0));
        // Last week reloads the same regions with smaller numbers; the ratio becomes 2 / 4 =
        // 50.00%.
        click(a.findViewById(R.id.tv_activity_lecture_statistics_last_week));
        waitFor(() -> "4|3|1|4|2|0|2|50.00%".equals(rows(right).get(0)));
        passClickGuard();
        tapRow(left, 0);
        waitFor(() -> List.of("1|北京运营部").equals(rows(left)));
        // Two backs: the first returns from the department level to the three regions, and the
        // second, at the top level, finishes the activity.
        a.findViewById(R.id.tv_titlebar_back).performClick();
        waitFor(() -> rows(left).size() == 3);
        a.findViewById(R.id.tv_titlebar_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Covers two failures in turn. An empty date list at start must still dismiss the wait dialog.
     * Then a 200 response whose body is not JSON, on the period switch, must end the dialog again
     * and show the parse-error toast.
     */
    @Test
    public void teamScreenEndsItsWaitWhenTheDatesCantBeUsed() {
        login("ops3");
        // The fault function is given the request path and answers only for getDateBySign; it
        // returns null for every other path, which lets those requests through.
        server().fault = p -> p.contains("getDateBySign") ? Resp.ok(new JsonArray()) : null;   // no dates
        LectureTeamActivity a = open(LectureTeamActivity.class);
        waitFor(() -> waitDialog() == null);
        fault("getDateBySign", 200);   // a portal's page instead of JSON
        a.findViewById(R.id.btn_be_present).performClick();
        // Asserted straight after the click, so it shows that the switch put up the wait dialog
        // before the bad response was handled.
        assertNotNull(waitDialog());
        waitFor(() -> waitDialog() == null && "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The fault stays in place for both requests, so the refresh and the load-more both fail. The
     * refresh must stop its spinner and leave the table empty. The load-more must leave page at 1
     * with loading false, so a later scroll asks for page 2 again.
     */
    @Test
    public void lostNetworkEndsTheTablesSpinnerAndTheNextLoadMoreAsksTheSamePage() {
        login("ops6");
        LectureStatisticsForAllActivity a = open(LectureStatisticsForAllActivity.class);
        RecyclerView right = a.findViewById(R.id.recycleView_table2);
        waitFor(() -> rows(right).size() == 3);
        fault("getOperateLectureStatisticsList", 0);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_table);
        swipe.setRefreshing(true);   // as the pull gesture does
        // The private mListener is read by reflection and onRefresh is called directly. The
        // setRefreshing(true) just above puts the spinner into the state the gesture leaves it in.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(List.of(), rows(right));   // the rows the refresh cleared, none left behind
        FixedInitRecler table = ReflectionHelpers.getField(a, "fixedInitRecler");
        ReflectionHelpers.callInstanceMethod(table, "loadMore");   // as a scroll to the bottom does: page 2
        waitFor(() -> ReflectionHelpers.<Integer>getField(a, "page") == 1 && !ReflectionHelpers.<Boolean>getField(table, "loading"));
    }
}
