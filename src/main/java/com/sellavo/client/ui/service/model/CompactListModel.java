/*
 * Requests one page of contract records filtered by a condition string and a workflowType, plus a
 * login call; both are an Api.getDefault(1) request, an identity map and RxSchedulers.io_main(),
 * with no shared state.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CompactRecord;
import com.sellavo.client.ui.service.contract.CompactListContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class CompactListModel implements CompactListContract.Model {

    @Override
    public Observable<CompactRecord> getCompactRecord(String conditionParam, int pageNo, int pageSize, int workflowType) {
        // Records only conditionParam and workflowType, not pageNo or pageSize, and runs at call
        // time before any subscription.
        DebugUtils.i("=合同备案列表=conditionParam=="+conditionParam+"==workflowType=="+workflowType);
        return Api.getDefault(1)
                .getCompactRecord(conditionParam,pageNo,pageSize,workflowType)
                .map(new Func1<CompactRecord, CompactRecord>() {
                    @Override
                    public CompactRecord call(CompactRecord data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CompactRecord>io_main());
    }

    /**
     * Same login chain as in ChildProjectModel and the other models that define it.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}
