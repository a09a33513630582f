package com.dalravan.tt.operation.statistics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the statistics screens: open a screen as the app does, read and work its views. */
final class StatUi {
    private StatUi() {
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper a little (frames included), so new list rows are laid out. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A click on a button that ignores fast double clicks. */
    static void click(View v) {
        AppTestSupport.passClickGuard();
        v.performClick();
    }

    /** The texts of each shown row of a list. */
    static List<String> rows(RecyclerView rv) {
        settle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(AppTestSupport.texts(rv.getChildAt(i)));
        return out;
    }

    static View row(RecyclerView rv, int position) {
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void touch(View v, int action, float y) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 40, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A tap (DOWN + UP at one point). */
    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 30);
        touch(v, MotionEvent.ACTION_UP, 30);
    }

    /** The pull-to-refresh gesture at the top of a list. */
    static void pull(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 20);
        touch(v, MotionEvent.ACTION_MOVE, 200);
        touch(v, MotionEvent.ACTION_UP, 200);
    }
}
