/*
 * Opens screens that build their content locally and checks their titles, row counts, visibility
 * switches and paging, with no login and no server. Each test builds one activity under
 * Robolectric, waits with rows() for an expected item count and reads views through the shared Ui
 * helpers. The shift test follows the intent that the list starts into the class table. It then
 * scrolls that table's body to bring in a second page.
 */
package com.dalravan.tt.operation.pool;

import static com.dalravan.tt.operation.pool.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.PersonnelMngActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.ShiftActivity;
import com.dalravan.tt.operation.activity.ShiftNumActivity;
import com.dalravan.tt.operation.activity.StudentMngActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The screens that call no server show what their code builds. */
public class ServerlessScreensTest extends AppTest {

    @Test
    public void personnelManagementShowsItsTitle() {
        PersonnelMngActivity a = Robolectric.buildActivity(PersonnelMngActivity.class).setup().get();
        assertEquals("人资招聘管理", text(a.getWindow().getDecorView(), R.id.tv_titlebar_title));
    }

    @Test
    public void studentsSwitchFromSchoolsToDetailAndBack() {
        StudentMngActivity a = Robolectric.buildActivity(StudentMngActivity.class).setup().get();
        // The school list starts with 50 rows. Tapping the school name in row 3 hides the title
        // area and shows the detail body.
        RecyclerView rv = rows(a, R.id.recycleView, 50);
        row(rv, 3).findViewById(R.id.txt_schoolname).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.lin_title).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.scroll_body).getVisibility());
        // The detail list holds 100 rows. The season button reverses both visibilities and returns
        // to the school view.
        rows(a, R.id.recycleViewbody, 100);
        a.findViewById(R.id.btn_season).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_title).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.scroll_body).getVisibility());
    }

    @Test
    public void shiftListOpensTheClassTableWhichLoadsMore() {
        ShiftActivity a = Robolectric.buildActivity(ShiftActivity.class).setup().get();
        // Row 9 is the last of the 10 shift rows. Tapping its class field starts ShiftNumActivity,
        // and the started intent is replayed to build that screen.
        RecyclerView rv = rows(a, R.id.recycleView, 10);
        row(rv, 9).findViewById(R.id.txt_banji).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShiftNumActivity.class.getName(), next.getComponent().getClassName());

        ShiftNumActivity t = Robolectric.buildActivity(ShiftNumActivity.class, next).setup().get();
        assertEquals("序号", text(t.getWindow().getDecorView(), R.id.tv_table_title1));
        assertEquals("分校", text(t.getWindow().getDecorView(), R.id.tv_table_title2));
        LinearLayout header = t.findViewById(R.id.lin_table_header);
        // The header row is built with 5 text columns. The check reads the fifth column's label.
        assertEquals(5, header.getChildCount());
        assertEquals("可插人数", ((TextView) header.getChildAt(4)).getText().toString());
        // The fixed title column and the scrolling body are two separate lists, and both must
        // start at 100 rows so their rows line up.
        RecyclerView titles = rows(t, R.id.recycleView_table1, 100);
        RecyclerView body = rows(t, R.id.recycleView_table2, 100);
        assertEquals("数据0---", text(row(body, 0), R.id.txt_class));
        assertEquals("7", text(row(titles, 7), R.id.txt_code));
        assertEquals("2", text(row(titles, 7), R.id.txt_branch));
        // a tap on a title row reaches the screen's title handler with the row's values
        AppTestSupport.tapRow(titles, 7);
        // The toast carries row 7's branch text, 2, which shows that the tap handler got that
        // row's values.
        assertEquals("2", ShadowToast.getTextOfLatestToast());

        // Scrolling far past the end triggers load-more. Idling the main looper for 4 seconds lets
        // any delayed append run. Both lists then hold 200 rows, which shows they grew together.
        body.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(200, body.getAdapter().getItemCount());
        assertEquals(200, titles.getAdapter().getItemCount());
    }
}
