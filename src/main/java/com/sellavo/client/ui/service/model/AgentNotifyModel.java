/*
 * Supplies the paged agent-notice list and deletion of a notice by work id, each an Observable
 * from the default API with its response passed through unchanged and the io_main transformer
 * applied.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.AgentNotifyContract;

import rx.Observable;
import rx.functions.Func1;

public class AgentNotifyModel extends BaseRequestModel implements AgentNotifyContract.Model {

    /**
     * Filter and paging values go to getAgentNofifyList as given, with no logging or checks.
     */
    @Override
    public Observable<AgentNotify> getAgentNotifyList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getAgentNofifyList(conditionParam,pageNo,pageSize)
                .map(new Func1<AgentNotify, AgentNotify>() {
                    @Override
                    public AgentNotify call(AgentNotify tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AgentNotify>io_main());
    }

    /**
     * Uses deleteAgentNotify, a different endpoint from the deleteAccount call the account models
     * use.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteAgentNotify(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

}
