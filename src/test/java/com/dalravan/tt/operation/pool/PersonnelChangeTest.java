/*
 * Drives the personnel-change screens under Robolectric against the app's test server, releasing
 * one employee per test and checking both the screen and the server's recorded pool state. The
 * first test narrows the list by choosing a school in the spinner and ticks a row. The second
 * searches by name on the query screen that the list opens, and ticks the row there. Each test
 * then submits, confirms the dialog and checks that the list shrinks and that a second submit with
 * nothing ticked is refused. Each also checks that the server log holds exactly one /editEmployee
 * call. The second test also keeps an assignment screen that was opened before the release, to
 * check that the released leader's team is then refused.
 */
package com.dalravan.tt.operation.pool;

import static com.dalravan.tt.operation.pool.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerBranchActivity;
import com.dalravan.tt.operation.activity.PersonnelChangeActivity;
import com.dalravan.tt.operation.activity.PersonnelChangeQueryActivity;
import com.dalravan.tt.operation.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Releasing an employee, from a school's list and from a name search. */
public class PersonnelChangeTest extends AppTest {

    @Test
    public void releasesTheTickedEmployeeOfTheChosenSchoolOnce() {
        // The account is logged in before the screen is built, so the list it loads is ops5's: 6
        // rows, and a spinner of 2 entries.
        AppTestSupport.login("ops5");
        PersonnelChangeActivity a = Robolectric.buildActivity(PersonnelChangeActivity.class).setup().get();
        RecyclerView rv = rows(a, R.id.recycleView, 6);
        Spinner schools = a.findViewById(R.id.spinner_city);
        assertEquals(2, schools.getCount());
        schools.setSelection(1, false); // (Robolectric's setSelection(int) also calls the listener itself)
        // Choosing entry 1 reloads the list for that school alone, leaving 2 rows. rows() waits
        // for that count before laying out the window, so row() can bind row 1.
        rv = rows(a, R.id.recycleView, 2);
        assertEquals("褚顾问(朝阳一组)", text(row(rv, 1), R.id.txt_name));
        assertEquals("所属分校：北京朝阳分校", text(row(rv, 1), R.id.txt_school));
        assertEquals("联系电话：13800000032", text(row(rv, 1), R.id.txt_phone));

        // Clicking the row ticks it. Submit then asks for confirmation in a dialog, which
        // confirm() accepts.
        row(rv, 1).performClick();
        tap(a.findViewById(R.id.btn_sumbit));
        confirm();
        rows(a, R.id.recycleView, 1);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        // The release must reach the server, not only the screen: its pool state must hold a
        // released record keyed by employeeId 3032.
        assertEquals("3032", AppTestSupport.server().state.find("pool", "released", "employeeId", "3032").get("employeeId").getAsString());

        // After the release nothing is ticked, so a second submit only shows the no-selection
        // toast. The count of 1 proves that it sent nothing.
        tap(a.findViewById(R.id.btn_sumbit));
        assertEquals("您未选择任何员工", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("/editEmployee"));
    }

    @Test
    public void findsAnEmployeeByNameAndReleasesThemOnce() {
        AppTestSupport.login("ops4");
        PersonnelChangeActivity list = Robolectric.buildActivity(PersonnelChangeActivity.class).setup().get();
        rows(list, R.id.recycleView, 5);
        list.findViewById(R.id.btn_query).performClick();
        PersonnelChangeQueryActivity q = Robolectric.buildActivity(PersonnelChangeQueryActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) q.findViewById(R.id.edit_query)).setText("冯主管");
        q.findViewById(R.id.btn_query).performClick();
        RecyclerView rv = rows(q, R.id.recycleView, 1);
        assertEquals("冯主管(海淀二组)", text(row(rv, 0), R.id.txt_name));
        CustomerBranchActivity stale = pool();   // the pool's assignment, his team ticked before the release
        // The box is ticked now, before the release, so that the later submit on this screen
        // carries the team as it stood then.
        row(rows(stale, R.id.recycleView, 2), 1).findViewById(R.id.checkbox).performClick();

        // On the query screen the tick is made through the row's btnCheck view, not by clicking
        // the row itself.
        row(rv, 0).findViewById(R.id.btnCheck).performClick();
        tap(q.findViewById(R.id.btn_sumbit));
        confirm();
        rows(q, R.id.recycleView, 0);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        // The released record for employee 3023 must keep deptId 106.
        assertEquals("106", AppTestSupport.server().state.find("pool", "released", "employeeId", "3023").get("deptId").getAsString());

        tap(q.findViewById(R.id.btn_sumbit));
        assertEquals("您未选择任何员工", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("/editEmployee"));

        // a released leader leads no team: the stale tick is refused, a new list shows the team without him
        tap(stale.findViewById(R.id.btn_sumbit));
        confirm();
        // The refusal comes back from the server after the tap returns, so the toast is polled for
        // rather than read once.
        AppTestSupport.waitFor(() -> "该团队负责人已释放".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly opened assignment screen still holds 2 rows, and row 1 now shows the team's
        // name in its name field.
        assertEquals("海淀二组", text(row(rows(pool(), R.id.recycleView, 2), 1), R.id.txt_name));
    }

    /** The pool's assignment screen as ops4 (3004) opens it. */
    private static CustomerBranchActivity pool() {
        // Empty parentId and deptId with dateType 0 are passed along with empId 3004, so the
        // screen loads as ops4's own view.
        return Robolectric.buildActivity(CustomerBranchActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomerBranchActivity.class)
                .putExtra("parentId", "").putExtra("empId", "3004").putExtra("deptId", "").putExtra("dateType", "0")).setup().get();
    }
}
