/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. The item under the touch
 * is found in a list given at construction, which may differ from the list the listener is
 * attached to. A GestureDetector fed from onInterceptTouchEvent decides what counts as a tap. The
 * listener never consumes touches, so scrolling and child clicks keep working.
 */
package com.dalravan.tt.operation.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目点击/长按（手势落点所在的 recyclerView 子项）
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    /**
     * @param recyclerView 用来定位条目的列表（可与挂载的列表不同，行须对齐）
     */
    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true on single tap up is what lets onInterceptTouchEvent treat that
                // event as a tap; long presses come through onLongPress instead.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Uses the lookup list with coordinates from the attached list, so both must sit
                // at the same place and share row positions.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onLongItemClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The child is found before the detector sees the event. When no item is under the finger,
        // the event is not passed to the detector at all.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false leaves every event to the list and its children.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
