/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview.TimePickerDialog): a small
 * stand-in written from this app's callers, not the library's code. A support DialogFragment
 * built on android.widget.DatePicker / TimePicker in an AlertDialog, with the Builder members
 * that the app's DialogUtils uses.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 日期时间选择对话框：按Type显示年月日时分或年月，确定后回调所选时间的毫秒数
 */
public class TimePickerDialog extends DialogFragment {
    /** Ten years either side of now when the caller sets no bound. */
    private static final long TEN_YEARS = 10L * 365 * 24 * 60 * 60 * 1000;

    private Type type = Type.ALL;
    private String title = "";
    private String sureText = "确定";
    private String cancelText = "取消";
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private OnDateSetListener callBack;

    private DatePicker datePicker;
    private TimePicker timePicker;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        long now = System.currentTimeMillis();
        long min = minMillseconds > 0 ? minMillseconds : now - TEN_YEARS;
        long max = maxMillseconds > 0 ? maxMillseconds : now + TEN_YEARS;
        if (max < min) {
            max = min;
        }
        long current = currentMillseconds > 0 ? currentMillseconds : now;
        current = Math.max(min, Math.min(max, current));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(current);

        // The Holo theme gives both pickers their spinner form.
        Context pickerContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        // The stub builds the dialog from the platform DatePicker and TimePicker inside an
        // AlertDialog, where the library's dialog draws its own wheel columns; callers still get
        // only the picked milliseconds through onDateSet.
        datePicker = new DatePicker(pickerContext);
        datePicker.setCalendarViewShown(false);
        datePicker.setMinDate(min);
        datePicker.setMaxDate(max);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        // The day column is hidden by looking up the platform's internal "day" view id; if that id
        // or view is not found, the day spinner stays visible, though getPickedMillis still uses
        // the 1st for YEAR_MONTH.
        if (type == Type.YEAR_MONTH) {
            int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
            View daySpinner = dayId == 0 ? null : datePicker.findViewById(dayId);
            if (daySpinner != null) {
                daySpinner.setVisibility(View.GONE);
            }
        }
        layout.addView(datePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        if (type == Type.ALL) {
            timePicker = new TimePicker(pickerContext);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            timePicker = null;
        }

        final long minBound = min;
        final long maxBound = max;
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long picked = getPickedMillis();
                        picked = Math.max(minBound, Math.min(maxBound, picked));
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, picked);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }

    /**
     * The time shown in the pickers, to the minute; a year-month picker gives the 1st, 00:00.
     */
    private long getPickedMillis() {
        datePicker.clearFocus();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int day = type == Type.YEAR_MONTH ? 1 : datePicker.getDayOfMonth();
        int hour = 0;
        int minute = 0;
        if (timePicker != null) {
            timePicker.clearFocus();
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        calendar.set(datePicker.getYear(), datePicker.getMonth(), day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setSureStringId(String sure) {
            dialog.sureText = sure;
            return this;
        }

        public Builder setCancelStringId(String cancel) {
            dialog.cancelText = cancel;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
