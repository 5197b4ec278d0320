/*
 * Implements the review contract's Model by delegating each call to the Api service obtained with
 * getDefault(1). Each emitted result passes through an identity map, and RxSchedulers.io_main() is
 * applied before the Observable is returned. The class holds no state, so any instance can serve
 * any caller.
 */
package com.sellavo.client.ui.service.common;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;

import rx.Observable;
import rx.functions.Func1;

public class BaseCheckModel implements BaseCheckContract.Model {
    @Override
    public Observable<SuccessMsg> doSingIn(int workIds, String taskId, String workflowDefKey) {
        // The arguments go to the service unchanged. The map returns its input as it is, so
        // callers see exactly the SuccessMsg the service emits.
        return Api.getDefault(1).doSingIn(workIds, taskId, workflowDefKey)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<SuccessMsg> doUndo(int workIds, String workflowDefKey) {
        // Undo follows the same path: workIds and workflowDefKey are forwarded, and the result is
        // passed through and scheduled with io_main.
        return Api.getDefault(1).doUndo(workIds, workflowDefKey)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String userName, String password) {
        // Login uses the same pattern, with the credentials passed as given.
        return Api.getDefault(1).login(userName, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {

                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }

}
