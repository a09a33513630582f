/*
 * Robolectric tests of the shared customer pool and its assignment. CustomerDisActivity lists pool
 * customers in pages of 20, loads more on scroll, refreshes on pull, filters by date range, and
 * passes the ticked customer ids plus dateType and empId to CustomerBranchActivity. That screen
 * drills into departments and assigns to one employee or to a team after confirmation;
 * CustomerBranchQueryActivity finds employees by name. Results are checked in the server state:
 * customer owners, request counts, and the pool size, which starts at 31 and drops by one for each
 * assigned customer. The helpers rows, row, text, pull, tap, confirm and count come from Ui.
 */
package com.dalravan.tt.operation.pool;

import static com.dalravan.tt.operation.pool.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerBranchActivity;
import com.dalravan.tt.operation.activity.CustomerBranchQueryActivity;
import com.dalravan.tt.operation.activity.CustomerDisActivity;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.BcUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The shared customer pool and its assignment. */
public class CustomerPoolTest extends AppTest {

    @Test
    public void poolListsByRangePagesTicksAndOpensAssignmentAndDetail() {
        AppTestSupport.login("ops2");
        CustomerDisActivity a = Robolectric.buildActivity(CustomerDisActivity.class).setup().get();
        // The first page has 20 rows, the page size.
        RecyclerView rv = rows(a, R.id.recycleView, 20);
        assertEquals("1", text(row(rv, 0), R.id.txt_code));
        assertEquals("吴子轩", text(row(rv, 0), R.id.txt_name));
        assertEquals("吴子轩妈妈", text(row(rv, 0), R.id.txt_parent));
        assertEquals("13900005001", text(row(rv, 0), R.id.txt_phone));

        // Scrolling well past the end triggers load-more; the second page adds the remaining 6
        // customers, for 26.
        rv.scrollBy(0, 10000);
        rows(a, R.id.recycleView, 26);
        row(rv, 0);
        // A pull refresh starts again from the first page, so the list returns to 20 rows.
        pull(rv);
        rows(a, R.id.recycleView, 20);
        // Three requests: the first page, the load-more page and the refresh.
        assertEquals(3, count("/getAppPublicList"));

        // This range button narrows the pool to three customers and sets dateType to 1 for the
        // next screen.
        a.findViewById(R.id.btn7).performClick();
        rv = rows(a, R.id.recycleView, 3);
        assertEquals("王浩然", text(row(rv, 2), R.id.txt_name));
        row(rv, 0).findViewById(R.id.checkbox).performClick();
        row(rv, 2).findViewById(R.id.checkbox).performClick();
        a.findViewById(R.id.btn_sumbit_chk).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerBranchActivity.class.getName(), next.getComponent().getClassName());
        // Ticked ids are joined with commas in no guaranteed order, so they are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("5001", "5003")),
                new HashSet<>(Arrays.asList(next.getStringExtra("parentId").split(","))));
        assertEquals("1", next.getStringExtra("dateType"));
        assertEquals("3002", next.getStringExtra("empId"));

        CheckBox all = a.findViewById(R.id.btnCheckAll);
        // Check-all ticks every row, so all three ids are sent.
        all.performClick();
        assertTrue(((CheckBox) row(rv, 1).findViewById(R.id.checkbox)).isChecked());
        a.findViewById(R.id.btn_sumbit_chk).performClick();
        assertEquals(3, shadowOf(a).getNextStartedActivity().getStringExtra("parentId").split(",").length);
        a.findViewById(R.id.btn_sumbit_max).performClick();
        next = shadowOf(a).getNextStartedActivity();
        // This button sends no ids, only the range in dateType, meaning every customer of the
        // range is to be assigned.
        assertEquals("", next.getStringExtra("parentId"));
        assertEquals("1", next.getStringExtra("dateType"));

        row(rv, 1).findViewById(R.id.txt_name).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomerInfoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a name stores that customer's parentId in BcUtils before the detail screen
        // opens.
        assertEquals("5002", BcUtils.getParentId());
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class, next).setup().get();
        View banner = info.findViewById(R.id.xbanner);   // the pool customer, shown as a new customer
        // The banner joins its texts with |; the empty fields after the relation label show that a
        // missing second phone leaves blanks.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(banner).startsWith("郑雨桐|无等级|")
                && AppTestSupport.texts(banner).endsWith("|家长：郑雨桐爸爸|关系：|电话：|13900005002\n"));   // no second phone
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgainAndAFailedRefreshIsNotStuck() {
        AppTestSupport.login("ops2");
        CustomerDisActivity a = Robolectric.buildActivity(CustomerDisActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recycleView, 20);
        AppTestSupport.fault("/getAppPublicList", 502);
        rv.scrollBy(0, 10000);
        // Two requests: the first page and the failed load-more.
        AppTestSupport.waitFor(() -> count("/getAppPublicList") == 2 && AppTestSupport.volleyIdle());
        // A fault function returning null for every path lets requests through again.
        AppTestSupport.server().fault = p -> null;
        // Scrolling back a little first lets the next downward scroll count as reaching the end
        // again.
        rv.scrollBy(0, -100);
        rv.scrollBy(0, 10000);
        // Reaching 26 rows shows the second page was asked for again; a skipped page would never
        // bring in the last 6 customers.
        rows(a, R.id.recycleView, 26);
        AppTestSupport.fault("/getAppPublicList", 502);
        row(rv, 0);
        pull(rv);
        // Count 4 is the successful load-more plus the failed refresh.
        AppTestSupport.waitFor(() -> count("/getAppPublicList") == 4 && AppTestSupport.volleyIdle());
        AppTestSupport.server().fault = p -> null;
        pull(rv);
        rows(a, R.id.recycleView, 20);
        // Five requests in all; the last refresh brings the list back to its 20-row first page.
        assertEquals(5, count("/getAppPublicList"));
    }

    @Test
    public void assignsToAnEmployeeOfASubDepartmentAndAllOfARangeToATeam() {
        AppTestSupport.login("ops4");
        // Top level: an empty deptId and dateType 0, so only the ids given are assigned.
        CustomerBranchActivity top = branch("5001,5002", "0");
        RecyclerView rv = rows(top, R.id.recycleView, 2);
        assertEquals("海淀一组（负责人：周主管）", text(row(rv, 0), R.id.txt_name));
        row(rv, 0).performClick();
        Intent drill = shadowOf(top).getNextStartedActivity();
        // Drilling into a department passes its deptId and carries the same customer ids forward.
        assertEquals("105", drill.getStringExtra("deptId"));
        assertEquals("5001,5002", drill.getStringExtra("parentId"));

        CustomerBranchActivity sub = Robolectric.buildActivity(CustomerBranchActivity.class, drill).setup().get();
        rv = rows(sub, R.id.recycleView, 3);
        assertEquals("郑顾问（课程顾问）", text(row(rv, 2), R.id.txt_name));
        row(rv, 2).findViewById(R.id.checkbox).performClick();
        tap(sub.findViewById(R.id.btn_sumbit));
        confirm();
        AppTestSupport.waitFor(sub::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertEquals(CustomerDisActivity.class.getName(), shadowOf(sub).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3012", owner("5001"));
        assertEquals("3012", owner("5002"));
        // Both customers are assigned in a single employee request.
        assertEquals(1, count("/assignEmployees"));

        // An empty parentId with dateType 1 assigns every customer of that range still in the
        // pool; after the earlier assignment only 5003 remains.
        CustomerBranchActivity all = branch("", "1");
        rv = rows(all, R.id.recycleView, 2);
        row(rv, 1).findViewById(R.id.checkbox).performClick();
        tap(all.findViewById(R.id.btn_sumbit));
        confirm();
        AppTestSupport.waitFor(all::isFinishing);
        assertEquals("3023", owner("5003"));
        assertEquals(1, count("/assignTeam"));
        // 31 less 5001 and 5002, less 5003 to the team, leaves 28.
        assertEquals(28, AppTestSupport.server().state.list("pool", "customers").size());
    }

    @Test
    public void assigningWithNothingTickedIsRefused() {
        AppTestSupport.login("ops4");
        ActivityController<CustomerBranchActivity> top =
                Robolectric.buildActivity(CustomerBranchActivity.class, branchIntent("5001", "0")).setup();
        RecyclerView rv = rows(top.get(), R.id.recycleView, 2);
        row(rv, 0).performClick();
        top.pause().stop();
        ActivityController<CustomerBranchActivity> sub =
                Robolectric.buildActivity(CustomerBranchActivity.class, shadowOf(top.get()).getNextStartedActivity()).setup();
        rv = rows(sub.get(), R.id.recycleView, 3);
        row(rv, 0).findViewById(R.id.checkbox).performClick();
        // The ticks were made on a sub screen that is then destroyed, so the top screen has no
        // selection of its own when it resumes.
        sub.pause().stop().destroy();
        top.restart().resume();
        tap(top.get().findViewById(R.id.btn_sumbit));
        assertEquals("您未选择员工或团队", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("/assignEmployees") + count("/assignTeam"));
        // Nothing was sent, so the pool keeps all 31 customers.
        assertEquals(31, AppTestSupport.server().state.list("pool", "customers").size());
    }

    @Test
    public void findsAnEmployeeByNameAndAssignsToThem() {
        AppTestSupport.login("ops4");
        CustomerBranchQueryActivity q = query("5004,5005");
        search(q, "王");
        RecyclerView rv = rows(q, R.id.recycleView, 1);
        assertEquals("王顾问（课程顾问）", text(row(rv, 0), R.id.txt_name));
        row(rv, 0).findViewById(R.id.checkbox).performClick();
        tap(q.findViewById(R.id.btn_sumbit));
        confirm();
        AppTestSupport.waitFor(q::isFinishing);
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3022", owner("5004"));
        assertEquals("3022", owner("5005"));
        // Two customers leave the pool: 31 minus 2 gives 29.
        assertEquals(29, AppTestSupport.server().state.list("pool", "customers").size());
    }

    @Test
    public void aSearchThatFindsNobodyLeavesNothingToAssign() {
        AppTestSupport.login("ops4");
        CustomerBranchQueryActivity q = query("5004");
        search(q, "吴");
        RecyclerView rv = rows(q, R.id.recycleView, 1);
        row(rv, 0).findViewById(R.id.checkbox).performClick();
        // A new search replaces the results, and a tick on a result that is no longer listed must
        // not remain as a selection.
        search(q, "无此人");
        rows(q, R.id.recycleView, 0);
        assertEquals(View.VISIBLE, q.findViewById(R.id.lin_nodata).getVisibility());
        tap(q.findViewById(R.id.btn_sumbit));
        assertEquals("您未选择员工或团队", ShadowToast.getTextOfLatestToast());
        // With no rows there is nothing ticked, so no assignment request is sent.
        assertEquals(0, count("/assignEmployees"));
    }

    /** Opened from the assignment screen's search button. */
    private static CustomerBranchQueryActivity query(String parentIds) {
        CustomerBranchActivity b = branch(parentIds, "0");
        b.findViewById(R.id.btn_query).performClick();
        Intent i = shadowOf(b).getNextStartedActivity();
        // The search screen receives the ids as parentIds, plural, unlike the parentId extra of
        // the assignment screen.
        assertEquals(parentIds, i.getStringExtra("parentIds"));
        return Robolectric.buildActivity(CustomerBranchQueryActivity.class, i).setup().get();
    }

    private static void search(CustomerBranchQueryActivity q, String name) {
        // The count is taken before the tap, so the wait ends on this search's request even after
        // earlier searches.
        long before = count("/getDeptEmployeeByName");
        ((EditText) q.findViewById(R.id.edit_query)).setText(name);
        q.findViewById(R.id.btn_query).performClick();
        AppTestSupport.waitFor(() -> count("/getDeptEmployeeByName") > before);
    }

    /** As CustomerDisActivity opens it for ops4 (employee 3004). */
    private static Intent branchIntent(String parentId, String dateType) {
        // Built by hand with the extras CustomerDisActivity would add, so each test can choose the
        // ids and the range directly.
        return new Intent(RuntimeEnvironment.getApplication(), CustomerBranchActivity.class)
                .putExtra("parentId", parentId).putExtra("empId", "3004")
                .putExtra("deptId", "").putExtra("dateType", dateType);
    }

    private static CustomerBranchActivity branch(String parentId, String dateType) {
        return Robolectric.buildActivity(CustomerBranchActivity.class, branchIntent(parentId, dateType)).setup().get();
    }

    /** The employee whose customer the stand-in now holds parentId as. */
    private static String owner(String parentId) {
        // Reads the employeeId recorded against the customer in the server state, so assignments
        // are checked where they were applied.
        return AppTestSupport.server().state.find("customers", "parents", "parentId", parentId).get("employeeId").getAsString();
    }
}
