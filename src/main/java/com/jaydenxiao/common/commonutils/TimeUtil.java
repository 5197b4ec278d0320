package com.jaydenxiao.common.commonutils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：按格式取当前时间、毫秒与字符串互转、日期加减与比较
 */
public class TimeUtil {
    /**
     * Forms that dates are written in on the screens, longest first.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    private TimeUtil() {
    }

    /**
     * The current time in the given form, e.g. "yyyy-MM-dd" gives "2024-03-15".
     */
    public static String formatSystemDate(String pattern) {
        return formatDate(pattern, System.currentTimeMillis());
    }

    /**
     * The time in milliseconds in the given form.
     */
    public static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Milliseconds of a date written in the given form; the current time when the text is blank
     * or does not match the form.
     */
    public static long getDatelongMills(String pattern, String date) {
        Date parsed = parse(date, pattern);
        return parsed == null ? System.currentTimeMillis() : parsed.getTime();
    }

    /**
     * The "yyyy-MM-dd" date that lies the given number of days after (negative: before) the
     * given "yyyy-MM-dd" date, e.g. ("2024-02-27", 5) gives "2024-03-03". Text that is not such
     * a date counts from today.
     */
    public static String getDateStr(String date, int days) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(date, "yyyy-MM-dd");
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Compares two dates ("yyyy-MM-dd", optionally with a time): 1 when the first is after the
     * second, -1 when it is before, 0 when they are equal or either cannot be read.
     */
    public static int compare_date(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        if (d1.getTime() > d2.getTime()) {
            return 1;
        } else if (d1.getTime() < d2.getTime()) {
            return -1;
        }
        return 0;
    }

    /**
     * Reads a date in any of the screens' forms ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd", "yyyy-MM"); null when it is none of them.
     */
    static Date parse(String date) {
        for (String pattern : DATE_PATTERNS) {
            Date parsed = parse(date, pattern);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    /**
     * The whole text must match the form; null otherwise.
     */
    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date parsed = format.parse(text, position);
        if (parsed == null || position.getIndex() != text.length()) {
            return null;
        }
        return parsed;
    }
}
