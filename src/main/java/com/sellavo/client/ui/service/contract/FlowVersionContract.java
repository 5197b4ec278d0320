/*
 * Declares loading a flow's version list: flowId and operate go to the model, which returns an
 * Observable of FlowVersion. The view gets its EntitiesEntity list or a non-null error string.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FlowVersion;

import java.util.List;

import rx.Observable;

/**
 * 流程版本--契约类
 */
public interface FlowVersionContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        //获取流程版本信息
        Observable<FlowVersion> getFlowVersionList(int flowId, String operate);

    }

    interface View extends BaseLoadView {
        void showFlowVersionList(List<FlowVersion.EntitiesEntity> list);

        void showFlowVersionError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * final on an abstract method's parameter has no effect on implementations, which may
         * declare it either way.
         */
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFlowVersionList(int flowId, String operate);
    }

}
