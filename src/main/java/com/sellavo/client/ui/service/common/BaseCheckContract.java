/*
 * Contract for review screens. The Model exposes undo, sign-in and login calls as RxJava
 * Observables, and the View receives the outcomes through success and failure callbacks that carry
 * non-null messages.
 */
package com.sellavo.client.ui.service.common;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SuccessMsg;

import rx.Observable;

/**
 * 审核合同
 */
public interface BaseCheckContract {
    interface Model extends BaseModel {
        Observable<SuccessMsg> doUndo(int workIds, String workflowDefKey);//撤销

        Observable<SuccessMsg> doSingIn(int workIds, String taskId, String workflowDefKey);//签收

        Observable<LoginInfo> login(String userName, String password);

    }

    /**
     * Each callback takes a non-null message string, and failures of operations and of detail
     * loading come through separate methods.
     */
    interface View extends BaseLoadView {
        void operateAppyFail(@NonNull String msg);

        void doSingInSuccess(@NonNull String message);

        void doUndoSuccess(@NonNull String msg);

        void showDetailError(@NonNull String errorMsg);
    }
}
