/*
 * Tests the customer lists against the server: filters, paging, pull-to-refresh, the team view and
 * the older list screen. Every list load is logged by the server as the LIST request line; lists
 * counts these, so a test can wait for exactly one more request rather than a row count that might
 * already match. chips joins the three counters above the list, for instance 24/8/16, where the
 * last two add up to the first. Each test logs in, opens a list, waits for the first page of 20
 * rows, then filters, scrolls or taps.
 */
package com.dalravan.tt.operation.customer;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.volleyIdle;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.customer.Ui.*;
import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.PullToRefreshRecyclerView;
import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.CustomerInfoTeamActivity;
import com.dalravan.tt.operation.activity.CustomerMainActivity;
import com.dalravan.tt.operation.activity.CustomerMainNewActivity;
import com.dalravan.tt.operation.activity.CustomerSendActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.BcUtils;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** The customer lists (CustomerMainNewActivity, the older CustomerMainActivity). */
public class CustomerListTest extends AppTest {
    /**
     * The exact request line the server logs for each list load.
     */
    private static final String LIST = "GET /operation/operatechild/getParentsAndChildren";

    private static long lists() {
        return server().log.stream().filter(LIST::equals).count();
    }

    private static String chips(CustomerMainNewActivity a) {
        return text(a, R.id.tvMaxWx) + "/" + text(a, R.id.tvWx) + "/" + text(a, R.id.tvNoWx);
    }

    @Test
    public void filtersByWxJoinStateLevelTypeAndDates() {
        login("ops2");
        CustomerMainNewActivity a = open(CustomerMainNewActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> count(list) == 20);
        LocalDate today = LocalDate.now();
        // Row 0 texts: child names and parent, level, customer type, acquisition time and
        // protection date, both relative to today.
        assertEquals("张子轩、张嘉懿张伟|无等级|客户类型:地推|获客时间:" + today + " 10:00:00|保护期至:" + today.plusDays(60),
                texts(row(list, 0)));
        assertEquals("24/8/16", chips(a));

        click(a, R.id.btnWx);
        // This filter leaves 8 rows, the middle counter's number.
        waitFor(() -> count(list) == 8);
        click(a, R.id.btn_yes_join);
        waitFor(() -> count(list) == 2);
        assertEquals("郑晨曦郑华", text(row(list, 0), R.id.txt_name));
        // With the join filter the counters are for the filtered set: 2 in all, 0 and 2.
        assertEquals("2/0/2", chips(a));
        click(a, R.id.btn_wait);
        waitFor(() -> count(list) == 1 && text(row(list, 0), R.id.txt_name).equals("韩佳怡韩斌"));
        click(a, R.id.btn_no_join);
        // This join filter brings back a full first page of 20 rows.
        waitFor(() -> count(list) == 20);

        select(a.findViewById(R.id.spinner_level), 1);
        // Level position 1 leaves 7 rows, the first showing A级.
        waitFor(() -> count(list) == 7 && text(row(list, 0), R.id.txt_level).equals("A级"));
        select(a.findViewById(R.id.spinner_type), 2);
        // Type position 2 narrows those 7 to 3.
        waitFor(() -> count(list) == 3);
        click(a, R.id.txtStartTime);
        pickDate(today.minusDays(20));
        // The picked start date only shows in its field; it is applied when the query is sent.
        assertEquals(today.minusDays(20).toString(), text(a, R.id.txtStartTime));
        long before = lists();
        click(a, R.id.btn_query);
        // The query sends exactly one request, and the start date leaves 2 of the 3 rows.
        waitFor(() -> lists() == before + 1 && count(list) == 2);
        assertEquals("王浩然王芳", text(row(list, 0), R.id.txt_name));

        // 本周: the server's range; of the two, only the one from yesterday can fall in it
        click(a, R.id.btn_week);
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        // The week button sets the start date to this Monday and sends one more request.
        waitFor(() -> text(a, R.id.txtStartTime).equals(monday.toString()) && lists() == before + 2);
        // On a Monday run yesterday lies before the week, so no row is left.
        waitFor(() -> count(list) == (today.equals(monday) ? 0 : 1));
        // The week ends on Sunday, six days after Monday.
        assertEquals(monday.plusDays(6).toString(), text(a, R.id.txtEndTime));
    }

    @Test
    public void pagesRefreshEmptyLastPageAndOpens() {
        login("ops2");
        CustomerMainNewActivity a = open(CustomerMainNewActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> count(list) == 20);
        list.scrollBy(0, 100000);
        // Scrolling to the end loads the next page: 20 rows plus 4 make 24.
        waitFor(() -> count(list) == 24);
        assertEquals("冯静怡冯鹏", text(row(list, 23), R.id.txt_name));
        // the third page is empty: nothing is added, the end stays as it was
        long before = lists();
        list.scrollBy(0, 100000);
        // The row count cannot change here, so the test waits for the request and for the queue to
        // go idle.
        waitFor(() -> lists() == before + 1 && volleyIdle());
        assertEquals(24, count(list));
        assertEquals("冯静怡冯鹏", text(row(list, 23), R.id.txt_name));

        // Changed on the server only; the list shows it after a refresh.
        parent("6001").addProperty("level", "2");
        // The pull gesture is made at the top of the list, so it is scrolled back first.
        list.scrollToPosition(0);
        settle();
        pull(list);
        // The refresh replaces the list with the first page again, with level "2" shown as B级.
        waitFor(() -> count(list) == 20 && text(row(list, 0), R.id.txt_level).equals("B级"));

        row(list, 1).performClick();
        next(a, CustomerInfoActivity.class);
        // Tapping a row stores its parent id before the detail opens; row 1 is parent 6002.
        assertEquals("6002", BcUtils.getParentId());
        View add = a.findViewById(R.id.userSend);
        // The add button is driven by raw down and up touches at the same height, a tap.
        touch(add, MotionEvent.ACTION_DOWN, 10);
        touch(add, MotionEvent.ACTION_UP, 10);
        next(a, CustomerSendActivity.class);
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        login("ops2");
        CustomerMainNewActivity a = open(CustomerMainNewActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> count(list) == 20);
        // The next list request fails with 502.
        AppTestSupport.fault("/getParentsAndChildren", 502);
        long before = lists();
        list.scrollBy(0, 100000);
        waitFor(() -> lists() == before + 1 && volleyIdle());
        // A fault function that returns null lets the following requests through.
        server().fault = p -> null;
        list.scrollBy(0, -100);
        // Scrolling up a little and back to the end triggers a new load.
        list.scrollBy(0, 100000);
        // 24 rows mean page two was asked for again; asking for the empty third page would have
        // left 20.
        waitFor(() -> count(list) == 24);
    }

    @Test
    public void nameFilterMatchingNobodyThenSomebody() {
        login("ops2");
        CustomerMainNewActivity a = open(CustomerMainNewActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> count(list) == 20);
        type(a, R.id.edit_name, "不存在");
        click(a, R.id.btn_query);
        // A name nobody has gives an empty list and all three counters at 0.
        waitFor(() -> count(list) == 0 && chips(a).equals("0/0/0"));
        type(a, R.id.edit_name, "子轩");
        click(a, R.id.btn_query);
        // Part of a child's name finds one customer, counted 1/1/0.
        waitFor(() -> count(list) == 1 && chips(a).equals("1/1/0"));
        type(a, R.id.edit_name, "");
        click(a, R.id.btn_query);
        // An empty name gives back the unfiltered list and counters.
        waitFor(() -> count(list) == 20 && chips(a).equals("24/8/16"));
    }

    @Test
    public void teamViewPerEmployeeExpandsAndOpensTheTeamDetail() {
        login("ops3");
        CustomerMainNewActivity a = open(CustomerMainNewActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        // This login has 2 customers of its own in the flat list.
        waitFor(() -> count(list) == 2);
        // The tab between the flat list and the team view shows for this login.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lintab).getVisibility());
        parent("6031").addProperty("level", "1");   // as if changed on the detail screen: back on the list it shows
        resume(a);
        // Resuming the list reloads it, so the changed level shows.
        waitFor(() -> text(row(list, 0), R.id.txt_level).equals("A级"));
        click(a, R.id.btn_team);
        RecyclerView team = a.findViewById(R.id.recycleViewTeam);
        // The team view lists three advisers.
        waitFor(() -> count(team) == 3);
        // Each team row gives an adviser and that adviser's customer count.
        assertEquals("吴顾问|客户数：|24", texts(row(team, 0)));
        // In the team view the first counter totals the team, 28 here, not the 24 of one adviser.
        assertEquals("28", text(a, R.id.tvMaxWx));
        click(row(team, 2), R.id.btnTeam);
        waitFor(() -> row(team, 2).findViewById(R.id.recycleViewLin).getVisibility() == View.VISIBLE
                && count(row(team, 2).findViewById(R.id.recycleView)) == 2);
        RecyclerView inner = row(team, 2).findViewById(R.id.recycleView);
        assertEquals("于文轩于辉", text(row(inner, 0), R.id.txt_name));
        row(inner, 0).performClick();
        CustomerInfoTeamActivity info = next(a, CustomerInfoTeamActivity.class);
        waitFor(() -> texts(info.findViewById(R.id.xbanner)).contains("于文轩"));
        // The team detail hides the remark section.
        assertEquals(View.GONE, info.findViewById(R.id.beizhu).getVisibility());
        click(row(team, 2), R.id.btnTeam);
        // Tapping the same button again collapses the row.
        assertEquals(View.GONE, row(team, 2).findViewById(R.id.recycleViewLin).getVisibility());
        type(a, R.id.edit_name, "郑");   // the chips count the advisers found, as the flat list does
        click(a, R.id.btn_query);
        waitFor(() -> count(team) == 1);
        // The filter leaves one adviser, and the counters are recomputed for what was found.
        assertEquals("2/1/1", chips(a));

        login("ops4");   // a branch head without customers of his own: the team list only
        CustomerMainNewActivity b = open(CustomerMainNewActivity.class);
        RecyclerView all = b.findViewById(R.id.recycleViewTeam);
        // Six advisers are listed for this login.
        waitFor(() -> count(all) == 6);
        assertEquals(View.GONE, b.findViewById(R.id.lintab).getVisibility());
        // Both the tab and the add button are hidden for this login.
        assertEquals(View.GONE, b.findViewById(R.id.userSend).getVisibility());
    }

    @Test
    public void olderListByJoinStateAndDays() {
        login("ops2");
        CustomerMainActivity a = open(CustomerMainActivity.class);
        PullToRefreshRecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> count(list) == 20);
        click(a, R.id.btn_week);
        // The week button leaves 7 rows on the older screen.
        waitFor(() -> count(list) == 7);
        click(a, R.id.btn_yes_join);
        // With the join filter 2 rows remain.
        waitFor(() -> count(list) == 2 && text(row(list, 1), R.id.txt_name).equals("谢书豪谢玲"));
        type(a, R.id.edit_name, "书豪 ");
        click(a, R.id.btn_query);
        // The name with a trailing space still matches one customer.
        waitFor(() -> count(list) == 1);
    }
}
