/*
 * Declares loading a flow's opinion list: the model returns an Observable of OpinionList for
 * flowId, operate and userName. The view receives its EntitiesEntity list or a non-null error
 * string.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.OpinionList;

import java.util.List;

import rx.Observable;

/**
 * 流程意见--契约类
 */
public interface FlowOpinionContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        /**
         * operate is an int here, while the other flow contracts pass operate as a String.
         */
        Observable<OpinionList> getFlowOpinionList(int flowId, int operate, String userName);

    }

    interface View extends BaseLoadView {
        void showFlowOpinionList(List<OpinionList.EntitiesEntity> list);

        void showFlowOpinionError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFlowOpinionList(int flowId, int operate, String userName);
    }

}
