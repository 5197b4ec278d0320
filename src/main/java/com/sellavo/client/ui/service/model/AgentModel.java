/*
 * Supplies a filtered, paged agent list and a login call, both from the default API with responses
 * passed through unchanged and the io_main transformer applied. Unlike most of the models here it
 * implements its contract directly, with no base model class.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Agent;
import com.sellavo.client.ui.service.contract.AgentContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * describe：代理商列表
 */

public class AgentModel implements AgentContract.Model{
    /**
     * Logs every filter, then forwards conditionParam, countyId, pageNo, pageSize and projectType
     * in that order.
     */
    @Override
    public Observable<Agent> getAgentList(String conditionParam, int countyId, int pageNo, int pageSize,String projectType) {
        DebugUtils.i("=代理商列表=conditionParam==" + conditionParam + ",==countyId==" + countyId + ",=pageNo==" + pageNo + ",==pageSize=" + pageSize+"=projectType==" + projectType);
        return Api.getDefault(1)
                .getAgentList(conditionParam, countyId, pageNo, pageSize,projectType)
                .map(new Func1<Agent, Agent>() {
                    @Override
                    public Agent call(Agent tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<Agent>io_main());
    }

    /**
     * Sends phone and password to the login endpoint and emits the LoginInfo as received;
     * AttachmentModel.login builds the same stream.
     */
    @Override
    public Observable<LoginInfo> login(String phone, String password) {
        return Api.getDefault(1)
                .login(phone, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
