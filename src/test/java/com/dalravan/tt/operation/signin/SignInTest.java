/*
 * Exercises the sign-in screens against the test server as ops3: the session list, its records
 * page, the site page that a scanned code opens, and how each of these handles bad replies. setUp
 * logs in and empties the adapter's static tick map before every test. Tests wait on adapter
 * counts or toasts with waitFor. settle() then advances the main looper so rows are laid out
 * before getChildAt reads them. The scanner screen is driven through its own form, and its result
 * is handed back to the list. Server-side effects are checked in the recorded signIns list through
 * sign().
 */
package com.dalravan.tt.operation.signin;

import static com.dalravan.tt.operation.AppTestSupport.server;
import static com.dalravan.tt.operation.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTest;
import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.activity.SignInListActivity;
import com.dalravan.tt.operation.activity.SignInRecordActivity;
import com.dalravan.tt.operation.activity.SiteCodeInfoActivity;
import com.dalravan.tt.operation.activity.TakePhotoActivity;
import com.dalravan.tt.operation.adapter.SiteCodeInfoAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/** Lecture sessions, sign-in records, signing children in by code (the stand-in's SignInApi and its sign-in seed data). */
public class SignInTest extends AppTest {
    /**
     * LocalDate.toString gives the ISO yyyy-MM-dd form, the same form the list and records pages
     * print.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() {
        AppTestSupport.login("ops3");
        SiteCodeInfoAdapter.mapData.clear(); // static: would carry ticks over from another test
    }

    @Test
    public void sessionListOpensRecordsScannerAndClockIn() {
        // The rows are listed newest first, so row 1 is today's 14:00-16:00 session, which every
        // step below uses.
        Activity list = openList();
        TextView date = row(list, 1).findViewById(R.id.txt_date);
        assertEquals(TODAY, date.getText().toString());
        assertEquals("14:00-16:00", ((TextView) row(list, 1).findViewById(R.id.txt_time)).getText().toString());
        assertEquals(LocalDate.now().plusDays(3).toString(), ((TextView) row(list, 0).findViewById(R.id.txt_date)).getText().toString());

        // The records button passes the session id, plus a time built from the row's date and time
        // joined by one space.
        row(list, 1).findViewById(R.id.btn_record).performClick();
        Intent records = shadowOf(list).getNextStartedActivity();
        assertEquals(SignInRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("7101", records.getStringExtra("sessionId"));
        assertEquals(TODAY + " 14:00-16:00", records.getStringExtra("time"));

        // The code button starts the scanner for a result, so its intent is read through
        // getNextStartedActivityForResult.
        row(list, 1).findViewById(R.id.btn_code).performClick();
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The title bar's right-hand text opens the photo screen.
        TextView clockIn = list.findViewById(R.id.tv_titlebar_right);
        assertEquals("打卡", clockIn.getText().toString());
        clockIn.performClick();
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recordsPageRefreshFilterAndChangeClass() {
        // Session 7102 is opened directly with yesterday's time, bypassing the list. The header
        // echoes the time extra exactly as given.
        String yesterday = LocalDate.now().minusDays(1).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInRecordActivity.class)
                .putExtra("sessionId", "7102").putExtra("time", yesterday + " 09:30-11:30");
        Activity a = Robolectric.buildActivity(SignInRecordActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rlv_activity_sign_in_record_list);
        // Page one holds 50 records. The first row's sign-in time falls on yesterday's date.
        waitFor(() -> rv.getAdapter().getItemCount() == 50);
        settle();
        assertEquals(yesterday + " 09:30-11:30", text(a, R.id.tv_activity_task_announcement_class_times));
        assertEquals(yesterday + " 09:36:40", text(rv.getChildAt(0), R.id.tv_item_item_list_sign_in_record_list_sign_in_time));

        rv.scrollBy(0, 100_000); // load-more: the last row comes into view
        // Load-more appends 6 records, 56 in all. Pull-to-refresh then replaces everything with
        // page one, which is 50 again.
        waitFor(() -> rv.getAdapter().getItemCount() == 56);
        // The list is scrolled back to its start before the drag, so the gesture begins at the top
        // as a pull-to-refresh.
        rv.scrollBy(0, -100_000);
        settle();
        drag(rv); // pull-to-refresh: page 1 again
        waitFor(() -> rv.getAdapter().getItemCount() == 50);

        a.findViewById(R.id.tv_activity_sign_in_record_list_class_times_select).performClick();
        pick(2); // 全部, 乐高体验班, 美术体验班, 编程体验班
        // Filtering by that class leaves 19 records. Both the selector and the first row then show
        // the chosen class.
        waitFor(() -> rv.getAdapter().getItemCount() == 19);
        settle();
        assertEquals("美术体验班", text(a, R.id.tv_activity_sign_in_record_list_class_times_select));
        assertEquals("美术体验班", text(rv.getChildAt(0), R.id.tv_item_item_list_sign_in_record_list_class_order));

        // Each record's class field opens a second popup for moving that child to another class.
        rv.getChildAt(0).findViewById(R.id.rl_item_item_list_sign_in_record_list_class_order).performClick();
        pick(0); // type 0: the open classes 乐高体验班, 美术体验班
        waitFor(() -> "调整成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals("乐高体验班", text(rv.getChildAt(0), R.id.tv_item_item_list_sign_in_record_list_class_order));
        // The server must now store demoTypeId 5201 for child 8156 in session 7102, so the move
        // was saved and not only redrawn.
        assertEquals("5201", sign("7102", "8156").get("demoTypeId").getAsString());
    }

    @Test
    public void badRepliesAreReportedAndLeaveTheListsUsable() {
        AppTestSupport.fault("lectureList", 200); // a portal's page instead of JSON
        Activity list = Robolectric.buildActivity(SignInListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInListActivity.class)).setup().get();
        waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the parse error the latest dialog must no longer be showing, and the no-data view
        // must be visible.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.lin_nodata).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInRecordActivity.class)
                .putExtra("sessionId", "7102").putExtra("time", TODAY);
        Activity a = Robolectric.buildActivity(SignInRecordActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rlv_activity_sign_in_record_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 50);
        settle();
        // The fault is set only after page one has loaded, so 50 real rows exist before the
        // refresh tries to replace them.
        AppTestSupport.fault("signRecord", 502);
        // Resetting toasts makes the next wait see only a toast raised by this refresh, not the
        // earlier list error.
        ShadowToast.reset();
        drag(rv); // the refresh gets a gateway's error page
        waitFor(() -> "数据解析错误".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertEquals(0, rv.getChildCount()); // no stale rows over an emptied list
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0);
        // Calling the list's touch listener directly with a down event checks that it does not
        // consume touches after the failed refresh.
        assertFalse("touches pass", shadowOf(rv).getOnTouchListener().onTouch(rv, down));
        AppTestSupport.fault("signRecord", 0); // then the network drops
        drag(rv);
        // This check is polled rather than asserted at once, because the failure of the dropped
        // request arrives after the drag has returned.
        waitFor(() -> !shadowOf(rv).getOnTouchListener().onTouch(rv, down));
    }

    @Test
    public void scanSignsInTickedChildrenAndRecordsShowThem() {
        Activity list = openList();
        // The list reads the scanned JSON and starts the site page for today's session 7101.
        Intent site = scan(list, "{\"tianTong\":\"oTT6001\"}");
        assertEquals(SiteCodeInfoActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("7101", site.getStringExtra("sessionId"));
        Activity a = openSite(site);
        assertEquals("吴顾问", text(a, R.id.txt_adviser));
        assertEquals("刘一一妈妈", text(a, R.id.txt_parentBZ));
        RecyclerView rv = a.findViewById(R.id.recycleView);
        rv.getAdapter().notifyDataSetChanged(); // rows bound again, as when scrolled
        settle();

        child(rv, 0).findViewById(R.id.checkbox).performClick(); // 刘一一: class 乐高体验班, age 5, valid
        View second = child(rv, 1); // 刘二二: age 8, 美术体验班, not valid
        ((EditText) second.findViewById(R.id.edit_age)).setText("8");
        ((Spinner) second.findViewById(R.id.spinner)).setSelection(1);
        // settle() lets the spinner's selection callback run before the radio click, so both of
        // row 1's edits are stored.
        settle();
        second.findViewById(R.id.radio_no).performClick();
        rv.getAdapter().notifyDataSetChanged(); // scrolled away and back: ticks shown as kept, a tick can be taken back
        settle();
        // Row 1 was never ticked directly, yet it shows as ticked after its edits. Row 0's box
        // stays enabled, so it could still be unticked.
        assertTrue(((CheckBox) child(rv, 1).findViewById(R.id.checkbox)).isChecked());
        assertTrue(child(rv, 0).findViewById(R.id.checkbox).isEnabled());
        submit(a);
        // The page closes itself once the save succeeds. Each stored sign-in is checked for class
        // id, age and validity flag, and the untouched child 8003 must have no record.
        waitFor(a::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertSign(sign("7101", "8001"), "5101", "5", "1");
        assertSign(sign("7101", "8002"), "5102", "8", "2");
        assertNull(sign("7101", "8003"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInRecordActivity.class)
                .putExtra("sessionId", "7101").putExtra("time", TODAY + " 14:00-16:00");
        Activity records = Robolectric.buildActivity(SignInRecordActivity.class, intent).setup().get();
        RecyclerView rrv = records.findViewById(R.id.rlv_activity_sign_in_record_list);
        // The records page for the same session now lists 3 entries. They are read in screen order
        // and joined into one string, so the checks hold whatever order the server returns them
        // in.
        waitFor(() -> rrv.getAdapter().getItemCount() == 3);
        settle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rrv.getChildCount(); i++) {
            View r = rrv.getChildAt(i);
            shown.append(text(r, R.id.tv_item_list_sign_in_record_list_student_name)).append(' ')
                    .append(text(r, R.id.tv_item_list_sign_in_record_list_age)).append(' ')
                    .append(text(r, R.id.tv_item_item_list_sign_in_record_list_class_order)).append(';');
        }
        assertTrue(shown.toString(), shown.toString().contains("刘一一 5 乐高体验班;"));
        assertTrue(shown.toString(), shown.toString().contains("刘二二 8 美术体验班;"));
    }

    @Test
    public void savingWithNoChildTickedIsRefused() {
        // Opening the site page directly with a unionId loads the same three children without
        // going through the scanner.
        Activity a = openSite(new Intent(RuntimeEnvironment.getApplication(), SiteCodeInfoActivity.class)
                .putExtra("sessionId", "7101").putExtra("unionId", "oTT6001"));
        submit(a);
        settle();
        assertEquals("请至少选择一个签到学员，再进行提交", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The save request must be absent from the server log, which shows the refusal happens on
        // the page before any call is made.
        assertFalse(server().log.contains("POST /operation/operatesignin/saveSign"));
    }

    @Test
    public void unknownCode() {
        Activity list = openList();
        // Text that is not JSON of the expected shape starts nothing, so scan() returns null, and
        // a toast reports the code as unrecognised.
        assertNull(scan(list, "hello"));
        assertEquals("未识别的二维码", ShadowToast.getTextOfLatestToast());

        // A well-formed code with an unknown id still opens the site page. The page then reports
        // that no parent matched, and leaves both its list and the name field empty.
        Intent site = scan(list, "{\"tianTong\":\"oTT9999\"}");
        Activity a = Robolectric.buildActivity(SiteCodeInfoActivity.class, site).setup().get();
        waitFor(() -> "未找到该二维码对应的家长".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        assertEquals("", text(a, R.id.txt_name));
    }

    // --- helpers ---

    private static Activity openList() {
        Activity list = Robolectric.buildActivity(SignInListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInListActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycleView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3); // school 11: today+3, today, yesterday
        settle();
        return list;
    }

    private static View row(Activity list, int i) {
        // Reads laid-out children rather than adapter positions. It relies on openList() having
        // settled with all 3 rows on screen.
        return ((RecyclerView) list.findViewById(R.id.recycleView)).getChildAt(i);
    }

    /** Scan button of today's session, the scanner stand-in with the content typed; the screen it opens (or null). */
    private static Intent scan(Activity list, String content) {
        row(list, 1).findViewById(R.id.btn_code).performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        // The scanner's form is read by position: its first child is the text field and its second
        // is the confirm button.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(content);
        form.getChildAt(1).performClick();
        // The scanner's result code and data are handed to the list by hand with receiveResult.
        // The list then starts the site page, or nothing at all.
        shadowOf(list).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return shadowOf(list).getNextStartedActivity();
    }

    private static Activity openSite(Intent intent) {
        Activity a = Robolectric.buildActivity(SiteCodeInfoActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // Every site page in these tests should load three children and the parent's name.
        // Checking here keeps callers from reading a page that has not finished loading.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("刘女士", text(a, R.id.txt_name));
        return a;
    }

    private static View child(RecyclerView rv, int position) {
        // Unlike Ui.row, this lets the 100 ms idle in settle() do the layout, instead of measuring
        // the list by hand.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void submit(Activity a) {
        // The guard is passed first so that a submit made just after another click is not
        // swallowed.
        AppTestSupport.passClickGuard();
        a.findViewById(R.id.btnSubmit).performClick();
    }

    private static void pick(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView lv = popup.getContentView().findViewById(R.id.lv_popopwindow);
        // A fresh row view is created for the click, and the position is passed as both position
        // and id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    private static void drag(View v) {
        // Three events 50 ms apart: down at y 20, then move and up at y 200, which makes a
        // 180-pixel downward drag at x 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static JsonObject sign(String sessionId, String childId) {
        // A linear scan of the server's signIns list, matching session and child as strings. It
        // returns null when no record matches, which the absence checks rely on.
        for (JsonElement e : server().state.list("signin", "signIns")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("sessionId").getAsString().equals(sessionId) && o.get("childId").getAsString().equals(childId)) return o;
        }
        return null;
    }

    private static void assertSign(JsonObject sign, String demoTypeId, String age, String valid) {
        assertNotNull("signed in", sign);
        assertEquals(demoTypeId, sign.get("demoTypeId").getAsString());
        assertEquals(age, sign.get("signAge").getAsString());
        assertEquals(valid, sign.get("signValid").getAsString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Lets layout and posted work run (the test clock only moves when told). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
