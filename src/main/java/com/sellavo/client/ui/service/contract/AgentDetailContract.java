/*
 * Shows one agency application. getAgentDetail fetches it by staffAgentApplyID through the Model's
 * Observable and delivers it to showAgentDetail. The other Presenter calls share the business id
 * and type pair used across the detail contracts, and flowType is the int argument that the other
 * contracts name sort or type.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.AgentDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

/**
 * 功能描述：代理机构详情相关Contract接口
 */

public interface AgentDetailContract {

    //代理机构详情
    interface View extends BaseDetailContract.View {

        void showAgentDetail(AgentDetail.EntityEntity obj);
    }

    //获取代理机构详情接口Model
    interface Model extends BaseDetailContract.Model {

        Observable<AgentDetail> getAgentDetail(int staffAgentApplyID);
    }

    //获取代理机构详情接口Presenter
    abstract class Presenter extends BasePresenter<AgentDetailContract.View, AgentDetailContract.Model> {

        public abstract void getAgentDetail(int staffAgentApplyID);

        public abstract void login(String username, String password);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void getFlowOpinion(int businessID, String businessType, int flowType);

        public abstract void getAttachmentList(int businessID, String businessType);

    }
}
