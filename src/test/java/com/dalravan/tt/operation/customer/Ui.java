package com.dalravan.tt.operation.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.CustomerInfoActivity;
import com.dalravan.tt.operation.activity.R;
import com.dalravan.tt.operation.utils.PrivateShardedPreference;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

/** View helpers for the customer tests: open screens as the app does, read and work their views. */
final class Ui {
    private Ui() {
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen), screen);
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** Back on a screen from the one it opened (pause, then resume). */
    static void resume(Activity a) {
        CONTROLLERS.get(a).pause().resume();
    }

    /** Starts the activity the screen asked for (its Intent), as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !screen.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + i);
        }
        return open(i, screen);
    }

    /** The detail screen of a customer, opened as a list row does (BcUtils.setParentId's preference, then the screen). */
    static CustomerInfoActivity openDetail(String parentId) {
        PrivateShardedPreference.getInstance(RuntimeEnvironment.getApplication()).putString("parentId", parentId);
        return open(CustomerInfoActivity.class);
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A view of an Activity or a View by id. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(Object root, int id) {
        return (V) (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id));
    }

    static void click(Object root, int id) {
        find(root, id).performClick();
    }

    static String text(Object root, int id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The banner page (XBanner stand-in: its ViewPager holds one page per child) of a child, or null. */
    static View page(Activity a, String childName) {
        ViewPager vp = (ViewPager) ((ViewGroup) a.findViewById(R.id.xbanner)).getChildAt(0);
        settle();
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (text(vp.getChildAt(i), R.id.txt_name).equals(childName)) return vp.getChildAt(i);
        }
        return null;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void select(Spinner s, int position) {
        s.setSelection(position);
        settle();
    }

    static void type(Object root, int id, String text) {
        ((TextView) find(root, id)).setText(text);
    }

    /** Picks a day in the open date picker (the pickerview stand-in) and confirms it. */
    static void pickDate(LocalDate d) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.getDatePicker().updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Taps item i of the latest popup list (level / grade choice). */
    static void popupPick(int i) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = w.getContentView().findViewById(R.id.listview);
        lv.getAdapter().getView(i, null, lv).performClick();
        settle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 40, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The pull-to-refresh gesture at the top of a list. */
    static void pull(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 20);
        touch(v, MotionEvent.ACTION_MOVE, 200);
        touch(v, MotionEvent.ACTION_UP, 200);
    }

    static JsonObject parent(String parentId) {
        return AppTestSupport.server().state.find("customers", "parents", "parentId", parentId);
    }

    static JsonObject child(String parentId, int i) {
        return parent(parentId).getAsJsonArray("children").get(i).getAsJsonObject();
    }

    static String str(JsonObject o, String f) {
        return o.get(f).isJsonNull() ? null : o.get(f).getAsString();
    }

    /** Fields of a stand-in record, "|"-separated. */
    static String fields(JsonObject o, String... names) {
        return Arrays.stream(names).map(n -> str(o, n)).collect(Collectors.joining("|"));
    }
}
