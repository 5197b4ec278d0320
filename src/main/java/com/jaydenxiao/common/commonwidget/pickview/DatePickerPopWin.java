/*
 * Builds a bottom-sliding date picker window from the options a Builder collects. The private
 * constructor copies those options into final fields, builds the whole view tree in initView, then
 * moves the wheels to the start date with setDate. That order matters: setDate works on the wheels
 * that initView creates. While the window is open, turning the year or month wheel calls
 * updateDayRange, which keeps the day wheel within the chosen month. The confirm button reads the
 * three wheel values, passes them with their formatted text to the listener, then dismisses.
 * showPopWin shows the window over an activity and slides in only the panel.
 */
package com.jaydenxiao.common.commonwidget.pickview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that slides up from the bottom of the screen: year, month and day wheels under a bar
 * with 取消 and 确定. 确定 hands the date to the OnDatePickedListener, as numbers and as
 * "yyyy-MM-dd"; 取消, the back key or a tap above the panel close it without a date.
 */
public class DatePickerPopWin extends PopupWindow {

    private final Context mContext;
    private final OnDatePickedListener mListener;
    private final int mMinYear;
    private final int mMaxYear;
    private final String mTextConfirm;
    private final String mTextCancel;
    private final int mColorConfirm;
    private final int mColorCancel;
    private final int mBtnTextSize;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private LinearLayout mPanel;

    /**
     * Only Builder.build calls this, so every option has either its Builder default or the value
     * that was set.
     */
    private DatePickerPopWin(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mMinYear = builder.minYear;
        mMaxYear = builder.maxYear;
        mTextConfirm = builder.textConfirm;
        mTextCancel = builder.textCancel;
        mColorConfirm = builder.colorConfirm;
        mColorCancel = builder.colorCancel;
        mBtnTextSize = builder.btnTextSize;
        // setDate calls setValue on the pickers, so it must run after initView has created them;
        // in the other order those fields would still be null.
        initView();
        setDate(builder.dateChose);
    }

    private void initView() {
        // The root will fill the whole window (MATCH_PARENT below), so a tap anywhere outside the
        // panel lands here and closes the picker without a date.
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(0x66000000);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        // Taps on the panel must not reach the dimmed background behind it.
        mPanel.setClickable(true);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = createButton(mTextCancel, mColorCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = createButton(mTextConfirm, mColorConfirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at tap time; the month wheel runs 1 to 12, so the month goes out
                // counting from 1, and the day was already capped by updateDayRange. For example,
                // 2024, 2 and 29 reach the listener with "2024-02-29".
                int year = mYearPicker.getValue();
                int month = mMonthPicker.getValue();
                int day = mDayPicker.getValue();
                // With no listener, confirm only closes the window.
                if (mListener != null) {
                    mListener.onDatePickCompleted(year, month, day, format(year, month, day));
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // This zero-width spacer with weight 1 takes all the leftover width, which pushes cancel
        // to the left edge and confirm to the right.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPanel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int padding = dp(12);
        wheels.setPadding(padding, padding, padding, padding);
        mYearPicker = createPicker(mMinYear, mMaxYear, "年");
        mMonthPicker = createPicker(1, 12, "月");
        mDayPicker = createPicker(1, 31, "日");
        // One listener is shared by the year and month wheels, because both change the length of
        // the month: February has 28 or 29 days depending on the year. The day wheel needs no
        // listener, since it never changes the range.
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mYearPicker.setOnValueChangedListener(dayRange);
        mMonthPicker.setOnValueChangedListener(dayRange);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(mYearPicker, wheelParams);
        // Each wheel gets its own copy of the params, with zero width and weight 1, so the three
        // wheels share the row equally.
        wheels.addView(mMonthPicker, new LinearLayout.LayoutParams(wheelParams));
        wheels.addView(mDayPicker, new LinearLayout.LayoutParams(wheelParams));
        mPanel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background lets the back key and outside taps close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
        int horizontal = dp(16);
        int vertical = dp(12);
        button.setPadding(horizontal, vertical, horizontal, vertical);
        return button;
    }

    private NumberPicker createPicker(int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Without wrapping, scrolling past the last value stops there instead of jumping back to
        // the first.
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // tapping a value does not bring up the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The unit only changes what is displayed: 2024 is shown as "2024年", while
                // getValue still returns 2024.
                return value + unit;
            }
        });
        return picker;
    }

    /**
     * Days of the chosen month; a day beyond them moves to the month's last day.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, and the day is set to 1, so no leftover day such as the
        // 31st can roll the date into the next month before the maximum is read.
        calendar.clear();
        // Calendar months count from 0, so month wheel value 2 becomes 1 (February).
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        // For example, February 2023 gives 28 and February 2024 gives 29.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day beyond the new month's length is lowered first, so 31 with April selected becomes
        // 30, and then the upper bound shrinks.
        if (mDayPicker.getValue() > days) {
            mDayPicker.setValue(days);
        }
        mDayPicker.setMaxValue(days);
    }

    /**
     * Puts the wheels on a "yyyy-MM-dd" date; a blank or unreadable one gives today.
     */
    private void setDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                // In strict mode, "2023-02-30" throws instead of rolling over to March 2, so an
                // impossible date falls back to today.
                format.setLenient(false);
                calendar.setTime(format.parse(date.trim()));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        // A year outside the range is pinned to the nearest bound: "1850-05-01" with minYear 1900
        // shows 1900, May 1.
        int year = Math.max(mMinYear, Math.min(mMaxYear, calendar.get(Calendar.YEAR)));
        mYearPicker.setValue(year);
        mMonthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is set for the chosen year and month before the day value, so the day is
        // placed within that month's length.
        updateDayRange();
        mDayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Shows the picker over the activity, sliding the panel up from the bottom.
     */
    public void showPopWin(Activity activity) {
        // With no activity, or one that is finishing, nothing is shown and the call returns
        // quietly.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The panel moves from one full panel height below its place (relative to itself) up to
        // its place; the dimmed root appears at once without moving.
        TranslateAnimation slideUp = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        slideUp.setDuration(300);
        // The window already fills the screen, so the bottom gravity and zero offsets only place
        // it on the activity's window.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPanel.startAnimation(slideUp);
    }

    private static String format(int year, int month, int day) {
        // Zero padding gives a fixed width: 2024, 3, 5 becomes "2024-03-05". The fixed locale
        // keeps the output the same whatever the device language.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    private int dp(float value) {
        // The cast truncates: dp(12) at a density of 2.625 is 31.5, which becomes 31 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }

    /**
     * Gets the picked date: month and day count from 1, dateDesc is "yyyy-MM-dd".
     */
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private int minYear = 1900;
        /**
         * The default is worked out when the Builder is created: that year plus 50.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 50;
        private String dateChose;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int colorConfirm = Color.parseColor("#2196F3");
        private int colorCancel = Color.parseColor("#999999");
        private int btnTextSize = 16;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /**
         * The date the wheels start on, "yyyy-MM-dd"; without it they start on today.
         */
        public Builder dateChose(String dateChose) {
            // The string is only parsed later, in the constructor through setDate, so a bad value
            // makes the wheels start on today instead of failing here.
            this.dateChose = dateChose;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        /**
         * Text size of 取消/确定 in sp.
         */
        public Builder btnTextSize(int btnTextSize) {
            this.btnTextSize = btnTextSize;
            return this;
        }

        public DatePickerPopWin build() {
            // Each call creates a new window with its own views; the Builder's fields are read
            // only this once.
            return new DatePickerPopWin(this);
        }
    }
}
