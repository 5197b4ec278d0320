package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 对话框工具：MaterialDialog（提示、输入、单选、多选、列表）、SweetAlertDialog（确认、成功、加载）
 * 以及日期、日期时间选择
 */
public class DialogUtils {
    /**
     * How far before and after now the date-time pickers reach.
     */
    private static final long TEN_YEARS = 10L * 365 * 24 * 60 * 60 * 1000;

    /**
     * createEditDialog input kind for numbers (with decimals); any other kind is plain text.
     */
    private static final int INPUT_KIND_NUMBER = 2;

    private DialogUtils() {
    }

    /**
     * Shows a fixed text (a string resource, e.g. a promise or a hint) with a 确定 button.
     */
    public static void createCustomDialog(Context context, int contentRes) {
        new MaterialDialog.Builder(context)
                .title("温馨提示")
                .content(contentRes)
                .positiveText("确定")
                .show();
    }

    /**
     * A dialog with a single button that cannot be cancelled (e.g. a forced update).
     */
    public static void createDialog(Context context, String title, String content, String positiveText,
                                    MaterialDialog.SingleButtonCallback positiveCallback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(positiveCallback)
                .cancelable(false)
                .show();
    }

    /**
     * A dialog with a positive and a negative button, each with its callback.
     */
    public static void createDialog(Context context, String title, String content,
                                    String positiveText, MaterialDialog.SingleButtonCallback positiveCallback,
                                    String negativeText, MaterialDialog.SingleButtonCallback negativeCallback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(positiveCallback)
                .negativeText(negativeText)
                .onNegative(negativeCallback)
                .show();
    }

    /**
     * An input dialog prefilled with the current text. The input may be at most maxLength
     * characters (确定 is disabled beyond it); inputKind 2 takes numbers with decimals, any other
     * kind plain text. 确定 hands the text to the callback.
     */
    public static void createEditDialog(Context context, String title, int maxLength, int inputKind,
                                        String prefill, MaterialDialog.InputCallback callback) {
        int inputType = inputKind == INPUT_KIND_NUMBER
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT;
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(inputType)
                .inputRange(0, maxLength)
                .input("", prefill, true, callback)
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * A plain list of the items of a string-array resource, without title or buttons.
     */
    public static void createListNoTitleDialog(Context context, int arrayRes, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(context)
                .items(arrayRes)
                .itemsCallback(callback)
                .show();
    }

    /**
     * A single-choice list with the given row checked (-1: none); the positive button hands
     * the checked row to the callback, which returns false to keep the dialog open.
     */
    public static void createSingleDialog(Context context, String title, String[] items, int selectedIndex,
                                          String positiveText, MaterialDialog.ListCallbackSingleChoice callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .items((CharSequence[]) items)
                .itemsCallbackSingleChoice(selectedIndex, callback)
                .positiveText(positiveText)
                .negativeText("取消")
                .show();
    }

    /**
     * A multi-choice list with the given rows ticked (null: none); the positive button hands
     * the ticked rows and their texts to the callback.
     */
    public static void createMultiChoiceLimited(Context context, String title, String[] items, Integer[] selectedIndices,
                                                String positiveText, MaterialDialog.ListCallbackMultiChoice callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .items((CharSequence[]) items)
                .itemsCallbackMultiChoice(selectedIndices, callback)
                .positiveText(positiveText)
                .negativeText("取消")
                .show();
    }

    /**
     * A loading dialog (spinning progress) with the message; not shown yet.
     */
    public static SweetAlertDialog createLoadDialog(Context context, String message, boolean cancelable) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Turns a shown (or dismissed) dialog, usually a loading one, into a result dialog of the
     * given SweetAlertDialog type (SUCCESS_TYPE, ERROR_TYPE ...) with one confirm button, and
     * shows it.
     */
    public static void showSweetSuccessOrFail(SweetAlertDialog dialog, String title, String content, String confirmText,
                                              int alertType, SweetAlertDialog.OnSweetClickListener confirmListener) {
        dialog.setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .showCancelButton(false)
                .setConfirmClickListener(confirmListener);
        dialog.changeAlertType(alertType);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A success dialog with a cancel button (closes it) and a confirm button (the listener);
     * not shown yet.
     */
    public static SweetAlertDialog showSweetSuccess(Context context, String title, String content, String cancelText,
                                                    String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener) {
        return new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setConfirmClickListener(confirmListener);
    }

    /**
     * A warning (confirm) dialog with a cancel button (closes it) and a confirm button (the
     * listener); not shown yet.
     */
    public static SweetAlertDialog showSweetWarnDialog(Context context, String title, String content, String cancelText,
                                                       String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener) {
        return new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .showCancelButton(true)
                .setConfirmClickListener(confirmListener);
    }

    /**
     * Like showSweetWarnDialog, with a listener for the cancel button too; not shown yet.
     */
    public static SweetAlertDialog showSweetWarnDialog2(Context context, String title, String content, String cancelText,
                                                        String confirmText, SweetAlertDialog.OnSweetClickListener confirmListener,
                                                        SweetAlertDialog.OnSweetClickListener cancelListener) {
        return showSweetWarnDialog(context, title, content, cancelText, confirmText, confirmListener)
                .setCancelClickListener(cancelListener);
    }

    /**
     * A date picker pop-up opening on the given "yyyy-MM-dd" date; the caller shows it with
     * showPopWin.
     */
    public static DatePickerPopWin showDate(Context context, String date, DatePickerPopWin.OnDatePickedListener listener) {
        return new DatePickerPopWin.Builder(context, listener)
                .dateChose(date)
                .build();
    }

    /**
     * Shows a year-month-day-hour-minute picker opening on currentMillis (ten years either side
     * of now can be picked); 确定 hands the picked time to the listener.
     */
    public static void showAllDateTime(Context context, String title, long currentMillis, FragmentManager fragmentManager,
                                       OnDateSetListener listener) {
        showTimePicker(Type.ALL, title, currentMillis, fragmentManager, listener, "all");
    }

    /**
     * Shows a year-month picker opening on currentMillis; the picked time is the 1st of the
     * month, 00:00.
     */
    public static void showMonthDateTime(Context context, String title, long currentMillis, FragmentManager fragmentManager,
                                         OnDateSetListener listener) {
        showTimePicker(Type.YEAR_MONTH, title, currentMillis, fragmentManager, listener, "year_month");
    }

    private static void showTimePicker(Type type, String title, long currentMillis, FragmentManager fragmentManager,
                                       OnDateSetListener listener, String tag) {
        long now = System.currentTimeMillis();
        new TimePickerDialog.Builder()
                .setType(type)
                .setTitleStringId(title)
                .setSureStringId("确定")
                .setCancelStringId("取消")
                .setMinMillseconds(now - TEN_YEARS)
                .setMaxMillseconds(now + TEN_YEARS)
                .setCurrentMillseconds(currentMillis)
                .setCallBack(listener)
                .build()
                .show(fragmentManager, tag);
    }
}
