/*
 * Declares the lookup of candidate tasks or departments before a flow is forwarded, transferred,
 * sent back or reported. Each of the four model lookups takes flowId, operate and userName and
 * returns an Observable of FindTask. The view receives the EntitiesEntity list, a non-null error
 * string, or the PropertiesEntity passed to showOpinionConfig.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FindTask;

import java.util.List;

import rx.Observable;

/**
 * 流程转发拟任务部门--契约类
 */
public interface FlowDepartContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        /**
         * The four lookups share one signature and one result type and differ only in which action
         * they prepare.
         */
        Observable<FindTask> getForwardTask(int flowId, String operate, String userName);

        Observable<FindTask> getTransTask(int flowId, String operate, String userName);

        Observable<FindTask> getBackTask(int flowId, String operate, String userName);

        Observable<FindTask> getReportTask(int flowId, String operate, String userName);

    }

    interface View extends BaseLoadView {
        void showTaskList(List<FindTask.EntitiesEntity> list);

        void showTaskListError(@NonNull String errorStr);

        void showOpinionConfig(FindTask.PropertiesEntity entity);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        /**
         * The second argument is named taskId here but operate in the matching model method, and
         * all four presenter lookups follow this pattern.
         */
        public abstract void getForwardTask(int flowId, String taskId, String userName);

        public abstract void getTransTask(int flowId, String taskId, String userName);

        public abstract void getBackTask(int flowId, String taskId, String userName);

        public abstract void getReportTask(int flowId, String taskId, String userName);
    }

}
