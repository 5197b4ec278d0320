/*
 * Integer codes for the outcome of a refresh or load-more request, numbered 1 to 4 upward from
 * TYPE_REFRESH_SUCCESS.
 */
package com.jaydenxiao.common.recycleview.slidr;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataLoadType {
    /**
     * 刷新成功
     */
    public final static int TYPE_REFRESH_SUCCESS = 0x01;

    /**
     * 刷新失败
     */
    public final static int TYPE_REFRESH_FAIL = TYPE_REFRESH_SUCCESS + 1;

    /**
     * 加载更多成功
     */
    public final static int TYPE_LOAD_MORE_SUCCESS = TYPE_REFRESH_SUCCESS + 2;

    /**
     * 加载更多失败
     */
    public final static int TYPE_LOAD_MORE_FAIL = TYPE_REFRESH_SUCCESS + 3;

    /**
     * Retained only in source, so this checker annotation leaves no trace in compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataLoadTypeChecker {

    }
}
