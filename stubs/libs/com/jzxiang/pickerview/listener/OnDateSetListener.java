/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview.listener.OnDateSetListener):
 * a small stand-in written from this app's callers, not the library's code.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * 选定时间后回调
 */
public interface OnDateSetListener {
    /**
     * @param timePickerView the dialog the time was picked in
     * @param millseconds    the picked time, within the dialog's min and max
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
