/*
 * Feeds the review list. getCrossCheck pages through CrossRequest records filtered by
 * conditionParam and workflowType, and login sends credentials and emits the resulting LoginInfo.
 * It extends no base model, so it offers only these two calls. Both go through Api.getDefault(1),
 * an identity map and RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CrossRequest;
import com.sellavo.client.ui.service.contract.CrossCheckContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 项目列表
 */
public class CrossCheckModel implements CrossCheckContract.Model{
    @Override
    public Observable<CrossRequest> getCrossCheck(String conditionParam, int pageNo, int pageSize, int workflowType) {
        // Logs the query arguments so the exact page request can be traced.
        DebugUtils.i("==conditionParam==" + conditionParam + "=pageNo==" + pageNo + "==pageSize=" + pageSize + "==workflowType==" + workflowType);
        // workflowType is forwarded unchanged; the server decides which records each value
        // selects.
        return Api.getDefault(1).getCrossCheck(conditionParam, pageNo, pageSize, workflowType)
                .map(new Func1<CrossRequest, CrossRequest>() {
                    @Override
                    public CrossRequest call(CrossRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<CrossRequest>io_main());
    }

    /**
     * The credentials go to Api.login as given, with no trimming or empty check here.
     */
    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1).login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}
