/*
 * Stand-in for the TimePickerDialog library (com.jzxiang.pickerview.data.Type): a small stand-in
 * written from this app's callers, not the library's code. Only the kinds the app asks for.
 */
package com.jzxiang.pickerview.data;

/**
 * 选择器显示的字段
 */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year and month; the day is taken as the 1st. */
    YEAR_MONTH
}
