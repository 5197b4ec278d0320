/*
 * Declares loading a flow's step list: the presenter asks with flowId and operate, the model
 * returns an Observable of FlowStep, and the view receives its EntitiesEntity list or a non-null
 * error string. The model also declares its own login, with a signature different from the
 * presenter's login.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FlowStep;

import java.util.List;

import rx.Observable;

/**
 * 流程节点--契约类
 */
public interface FlowStepContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        //获取流程节点信息
        Observable<FlowStep> getFlowStepList(int flowId, String operate);

    }

    interface View extends BaseLoadView {
        void showFlowStepList(List<FlowStep.EntitiesEntity> list);

        void showFlowStepError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFlowStepList(int flowId, String operate);
    }

}
