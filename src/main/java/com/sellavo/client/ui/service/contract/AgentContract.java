/*
 * Loads a paged, keyword-filtered list of agencies. The Presenter takes the same five arguments,
 * in the same order, that the Model's getAgentList expects, and reports the entities through
 * showAgentList or a @NonNull message through showAgentError. Unlike the request and detail
 * contracts, this one builds on the plain BaseLoadView and BaseModel and declares login directly
 * on its Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Agent;

import java.util.List;

import rx.Observable;

/**
 * 功能描述：代理机构相关Contract接口
 */

public interface AgentContract {

    //代理机构列表
    interface View extends BaseLoadView {

        void showAgentList(List<Agent.EntitiesEntity> obj);

        void showAgentError(@NonNull String msg);
    }

    //获取代理机构列表接口Model
    interface Model extends BaseModel {

        Observable<Agent> getAgentList(String keyword, int pageIndex, int pageSize, int applyType, String assetCode);

        Observable<LoginInfo> login(String username, String password);
    }

    //获取代理机构列表接口Presenter
    abstract class Presenter extends BasePresenter<AgentContract.View, AgentContract.Model> {

        public abstract void getAgentList(String keyword, int pageIndex, int pageSize, int applyType, String assetCode);

        public abstract void login(String username, String password);
    }
}
