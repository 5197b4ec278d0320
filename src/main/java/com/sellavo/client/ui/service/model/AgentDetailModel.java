/*
 * Loads one agent's details by id through the default API's getAgentNofifynDeatil call, returning
 * the response unchanged with the io_main transformer applied.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.AgentDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.AgentDetailContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * describe：代理商详情
 */

public class AgentDetailModel extends BaseDetailModel implements AgentDetailContract.Model{

    /**
     * The id goes to the API unchanged; no range check is made here.
     */
    @Override
    public Observable<AgentDetail> getAgentDetail(int id) {
        return Api.getDefault(1)
                .getAgentNofifynDeatil(id)
                .map(new Func1<AgentDetail, AgentDetail>() {
                    @Override
                    public AgentDetail call(AgentDetail tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AgentDetail>io_main());
    }
}
