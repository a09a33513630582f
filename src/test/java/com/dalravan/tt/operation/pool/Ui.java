/*
 * Shared view helpers, imported statically by the pool tests. rows() waits for an adapter to reach
 * a count, then lays out the whole window at 480x800. row() can then scroll a list to a position
 * and return its bound item view. tap() and confirm() drive clicks and the confirmation dialog,
 * and count() reads the test server's request log. tap() and layout() idle the main looper, so
 * work posted by a click or a layout runs before the next assertion.
 */
package com.dalravan.tt.operation.pool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalravan.tt.operation.AppTestSupport;
import com.dalravan.tt.operation.activity.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Small view helpers for the pool/personnel tests. */
final class Ui {
    private Ui() {
    }

    /** Clicks after the app's double-click guard has passed. */
    static void tap(View v) {
        // Passing the guard first lets back-to-back taps within one test, such as two submits,
        // both reach their handlers.
        AppTestSupport.passClickGuard();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list holds n rows and has laid them out. */
    static RecyclerView rows(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        // A null adapter counts as not ready, so a screen that sets its adapter after a load is
        // polled rather than failing with a NullPointerException.
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        layout(a);
        return rv;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // An exact 480x800 pass gives every list a real size. Without a size, RecyclerView creates
        // no row views for row() to find.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the row at position (laid out). */
    static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout. The measure and layout that follow, at the
        // list's current size, bind that row so the view-holder lookup does not return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Confirms the open Dialog_Customer / Dialog_Personnel. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Failing with the latest toast and the server log shows what the screen did instead of
        // opening the dialog.
        if (d == null || !d.isShowing()) throw new AssertionError("no confirm dialog, toast: " + ShadowToast.getTextOfLatestToast() + AppTestSupport.server().log);
        d.findViewById(R.id.btn_dialog_confirm_ok).performClick();
    }

    /** Pull-to-refresh gesture at the top of a list. */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // Each pair is action and y: down at y 20, then move and up at y 200, which makes a
        // 180-pixel downward pull at x 100.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0);
            v.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    static long count(String path) {
        // Lines are matched by suffix, so any log line ending in the path counts, whatever comes
        // before it.
        return AppTestSupport.server().log.stream().filter(l -> l.endsWith(path)).count();
    }
}
