// Stand-in for the unserved com.bigkoo.pickerview library: show() opens Android's own DatePickerDialog,
// limited to the range set on the builder, and hands the chosen date to OnTimeSelectListener.
// Only year/month/day are picked; time fields the type hides are set to 0.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Time fields that the type turns on are not offered either: they keep the value of the first
 * shown day (the set date, or the range end it was clamped to). The library instead shows its own
 * wheels, including ones for the hour, minute and second.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final boolean[] type;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate,
                          Calendar endDate, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            this.date = (Calendar) date.clone();
        }
    }

    public void show() {
        Calendar initial = (Calendar) date.clone();
        // keep the first shown day inside the range
        if (startDate != null && initial.before(startDate)) initial = (Calendar) startDate.clone();
        if (endDate != null && initial.after(endDate)) initial = (Calendar) endDate.clone();
        final Calendar base = initial;
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = (Calendar) base.clone();
                picked.set(year, month, dayOfMonth);
                if (!type[3]) picked.set(Calendar.HOUR_OF_DAY, 0);
                if (!type[4]) picked.set(Calendar.MINUTE, 0);
                if (!type[5]) picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
                date = picked;
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), view);
                }
            }
        }, base.get(Calendar.YEAR), base.get(Calendar.MONTH), base.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        boolean ordered = startDate == null || endDate == null || !startDate.after(endDate);
        if (ordered) {
            if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
            if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        }
        dialog.show();
    }
}
