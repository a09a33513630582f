/*
 * Covers three screens: the label picker and the lecture booking screen, both opened from parent
 * 6001's detail, and the web customer management page. setUp logs in and opens the detail, waiting
 * for the first child's banner page. label taps one label inside a group's inner list. booking
 * passes the click guard, opens the booking screen and waits for its three sessions. The booking
 * test chains book, change and cancel. After each step it checks the server's booking and the 本周
 * marker on the resumed detail.
 */
package com.dalravan.tt.operation.customer;

import static com.dalravan.tt.operation.AppTestSupport.login;
import static com.dalravan.tt.operation.AppTestSupport.passClickGuard;
import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.texts;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static com.dalravan.tt.operation.customer.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.CustomerLableActivity;
import com.dalravan.tt.operation.activity.CustomerManagementWebActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.SaveCustomerWeekActivity;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** Labels, lecture booking, the web customer management. */
public class CustomerLabelBookingWebTest extends AppTest {
    private CustomerInfoActivity detail;

    @Before
    public void setUp() {
        login("ops2");
        detail = openDetail("6001");
        waitFor(() -> page(detail, "张子轩") != null);
    }

    /**
     * Each group row holds its own inner list of labels; settle lets the adapters redraw before
     * the next tap.
     */
    private static void label(RecyclerView groups, int group, int i) {
        click(row(row(groups, group).findViewById(R.id.recycleView), i), R.id.txt_name);
        settle();
    }

    @Test
    public void labelsArePickedSingleOrSeveralPerGroup() {
        click(detail, R.id.btn_uptag);
        CustomerLableActivity a = next(detail, CustomerLableActivity.class);
        RecyclerView groups = a.findViewById(R.id.recycleViewInfo);
        // The picker shows five label groups.
        assertEquals(5, count(groups));
        label(groups, 0, 0);
        // Group 0 takes one label: the second tap replaces the first, leaving B级.
        label(groups, 0, 1);
        label(groups, 2, 0);
        label(groups, 2, 2);
        // Group 2 takes several: tapping item 0 again removes it, so only item 2, 有意愿了解, is left.
        label(groups, 2, 0);
        assertEquals("B级|有意愿了解", texts(a.findViewById(R.id.recycleViewTitle)));
        groups.getAdapter().notifyDataSetChanged();   // the groups bound again keep their ticks
        settle();
        TextView b = row(row(groups, 0).findViewById(R.id.recycleView), 1).findViewById(R.id.txt_name);
        // A ticked label keeps white text after its group is bound again.
        assertEquals(0xFFFFFFFF, b.getCurrentTextColor());
        a.finish();

        click(detail, R.id.btn_uptag);
        CustomerLableActivity again = next(detail, CustomerLableActivity.class);
        label(again.findViewById(R.id.recycleViewInfo), 0, 0);
        // The new picker starts without the earlier picks, so one tap shows only A级.
        assertEquals("A级", texts(again.findViewById(R.id.recycleViewTitle)));
    }

    private SaveCustomerWeekActivity booking() {
        // booking is called three times in this test; passing the guard lets each opening click
        // reach the screen.
        passClickGuard();
        click(detail, R.id.btn_week);
        SaveCustomerWeekActivity w = next(detail, SaveCustomerWeekActivity.class);
        // Three sessions are listed for the customer's school.
        waitFor(() -> count(w.findViewById(R.id.recyclerView)) == 3);
        return w;
    }

    private static CheckBox tick(SaveCustomerWeekActivity w, int i) {
        return row(w.findViewById(R.id.recyclerView), i).findViewById(R.id.checkbox);
    }

    @Test
    public void lectureIsBookedChangedAndCancelled() {
        // the city list the home screen keeps after login
        PrivateShardedPreference.getInstance(RuntimeEnvironment.getApplication())
                .putString("cityList", server().state.list("core", "cities").toString());
        SaveCustomerWeekActivity w = booking();
        LocalDate in2 = LocalDate.now().plusDays(2);
        // Session row 1 is the one two days ahead, from 14:00 to 16:00.
        assertEquals("2|" + in2 + "|14:00-16:00", texts(row(w.findViewById(R.id.recyclerView), 1)));
        // The submit button stays disabled until a session is ticked.
        assertFalse(w.findViewById(R.id.btn_fenpeikehu).isEnabled());
        tick(w, 1).performClick();
        click(w, R.id.btn_fenpeikehu);
        waitFor(w::isFinishing);
        assertEquals("定场成功", toast());
        // Booking row 1 stores lecture 8103 on the parent record.
        assertEquals("8103", str(parent("6001").getAsJsonObject("booking"), "lectureId"));
        resume(detail);   // 本周 only for a lecture in this Monday-to-Sunday week
        // A Saturday run puts the session on next Monday, past this Sunday, so the marker is
        // invisible; a Monday run puts it on Wednesday and it is visible.
        int week = in2.isAfter(LocalDate.now().with(DayOfWeek.SUNDAY)) ? View.INVISIBLE : View.VISIBLE;
        waitFor(() -> page(detail, "张子轩") != null && page(detail, "张子轩").findViewById(R.id.txt_week).getVisibility() == week);

        SaveCustomerWeekActivity change = booking();
        // The reopened screen ticks the booked session, renames the button and shows the cancel
        // button.
        assertTrue(tick(change, 1).isChecked());
        assertEquals("修改场次", text(change, R.id.btn_fenpeikehu));
        assertEquals(View.VISIBLE, change.findViewById(R.id.btn_und).getVisibility());
        tick(change, 2).performClick();
        click(change, R.id.btn_fenpeikehu);
        waitFor(change::isFinishing);
        // Ticking row 2 and submitting moves the booking to lecture 8104.
        assertEquals("8104", str(parent("6001").getAsJsonObject("booking"), "lectureId"));
        resume(detail);   // 9 days ahead: not this week
        waitFor(() -> page(detail, "张子轩") != null && page(detail, "张子轩").findViewById(R.id.txt_week).getVisibility() == View.INVISIBLE);

        SaveCustomerWeekActivity cancel = booking();
        select(cancel.findViewById(R.id.spinner_sch), 1);   // 北京朝阳分校: its own sessions, not the booked school
        // The other school has two sessions and, with no booking there, no cancel button.
        waitFor(() -> count(cancel.findViewById(R.id.recyclerView)) == 2
                && cancel.findViewById(R.id.btn_und).getVisibility() == View.GONE);
        select(cancel.findViewById(R.id.spinner_sch), 0);
        // Back on the booked school the cancel button shows again.
        waitFor(() -> cancel.findViewById(R.id.btn_und).getVisibility() == View.VISIBLE);
        click(cancel, R.id.btn_und);
        waitFor(cancel::isFinishing);
        assertEquals("取消定场成功", toast());
        // Cancelling removes the booking object from the parent record.
        assertFalse(parent("6001").has("booking"));
    }

    @Test
    public void webCustomerManagementOpensWithRoleAndCityAndClosesFromThePage() throws Exception {
        // The web page needs the ops5 login rather than the one setUp made.
        login("ops5");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerManagementWebActivity.class);
        i.putExtra("roleId", "5");
        i.putExtra("cityId", "110100");
        CustomerManagementWebActivity a = open(i, CustomerManagementWebActivity.class);
        WebView web = a.findViewById(R.id.webview);
        // The roleId and cityId extras become the query of the loaded page.
        assertEquals("https://www.operation-web.example/weboperation/#/customerManagement?roleId=5&cityId=110100",
                shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // The bridge's class is only known at run time, so its back method is called through
        // reflection, as the page's script would.
        bridge.getClass().getMethod("back").invoke(bridge);
        settle();
        // The page's back call finishes the screen.
        assertTrue(a.isFinishing());
    }
}
