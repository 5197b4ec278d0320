package com.jaydenxiao.common.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 字符串工具：空判断、数字格式化、表单格式校验、日期比较
 */
public class StringUtils {
    /** A non-negative integer or decimal, e.g. "12", "0.5", "3.14". */
    private static final Pattern DECIMAL_INTEGER = Pattern.compile("^\\d+(\\.\\d+)?$");
    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** A landline or fax number: optional area code 0xx(x) with optional dash, 7-8 digits, optional extension. */
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private StringUtils() {
    }

    /**
     * True for null, "" or text of only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Number text for display: plain notation instead of "E" notation, and more than two decimals
     * rounded (half up) to two. "1.2345678E7" gives "12345678", "20.0" and "5.5" stay as they are,
     * "4.358974358974359" gives "4.36", "0.19999999999999998" gives "0.2". Blank gives ""; text
     * that is not a number is returned as it is.
     */
    public static String convert(String str) {
        if (isBlank(str)) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(str.trim());
            if (value.scale() > 2) {
                value = value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            }
            return value.toPlainString();
        } catch (NumberFormatException e) {
            return str;
        }
    }

    /**
     * Like convert, but a missing value (blank or not a number) gives "-1", which the screens
     * show as an empty field.
     */
    public static String convert2(String str) {
        if (isBlank(str)) {
            return "-1";
        }
        try {
            new BigDecimal(str.trim());
        } catch (NumberFormatException e) {
            return "-1";
        }
        return convert(str);
    }

    /**
     * A non-negative integer or decimal number ("12", "0.5"); no sign, no blanks, no grouping.
     */
    public static boolean isDecimalInteger(String str) {
        return str != null && DECIMAL_INTEGER.matcher(str).matches();
    }

    /**
     * A mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * A landline (or fax) number, e.g. "010-12345678", "075512345678", "6612345",
     * "0755-1234567-801".
     */
    public static boolean isHomeValid(String phone) {
        return phone != null && LANDLINE.matcher(phone.trim()).matches();
    }

    /**
     * A contact telephone: a mobile number or a landline number.
     */
    public static boolean isHomeNumberValid(String phone) {
        return isPhoneNumberValid(phone) || isHomeValid(phone);
    }

    /**
     * An e-mail address such as "name@example.com".
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * Same check as isEmail (also used for MSN accounts, which are e-mail addresses).
     */
    public static boolean isEmailValid(String email) {
        return isEmail(email);
    }

    /**
     * Compares two dates written as "yyyy-MM-dd" (or with a time "yyyy-MM-dd HH:mm"): 1 when
     * the first is the same as or after the second, -1 when it is before, 0 when either cannot
     * be read.
     */
    public static int compareDate(String date1, String date2) {
        Date d1 = TimeUtil.parse(date1);
        Date d2 = TimeUtil.parse(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return d1.getTime() >= d2.getTime() ? 1 : -1;
    }
}
