/*
 * Declares the actions that move a flow: forward, transfer forward, terminate, finish, send back
 * and report, each returning an Observable of SuccessMsg from the model. The model also loads
 * choices: initOverOperate and initFinishOperate return FindTask, and the four task group calls
 * return FindTaskGroup. The view gets task lists, task group lists and opinion configuration. It
 * learns the outcome of an action through operateApplySuccess or operateAppyFail, each given an
 * operate string. Each model call has a presenter method of the same name.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FindTask;
import com.sellavo.client.bean.FindTaskGroup;
import com.sellavo.client.bean.SuccessMsg;

import java.util.List;

import rx.Observable;

/**
 * 流程操作--契约类
 */
public interface FlowOperateContract {

    interface Model extends BaseModel {
        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);

        /**
         * doForward is the only action taking both content and attachment, and taskId comes last,
         * after attachment.
         */
        Observable<SuccessMsg> doForward(int flowId, String operate, String nextUser, String nextDept, String remark, String content, String attachment, String taskId);

        /**
         * The presenter's doTransForward names the fifth argument content where this method names
         * it remark.
         */
        Observable<SuccessMsg> doTransForward(int flowId, String operate, String nextUser, String nextDept, String remark, String attachment);

        /**
         * Unlike the other actions, doOver takes userName and no nextDept.
         */
        Observable<SuccessMsg> doOver(int flowId, String operate, String nextUser, String userName);

        /**
         * The longest action signature: taskId, remark, contact and reason follow nextDept, all as
         * strings.
         */
        Observable<SuccessMsg> doFinish(int flowId, String operate, String nextUser, String nextDept, String taskId, String remark, String contact, String reason);

        Observable<SuccessMsg> doBack(int flowId, String operate, String nextUser, String nextDept, String remark, String taskId);

        Observable<SuccessMsg> doReport(int flowId, String operate, String nextUser, String nextDept, String remark);

        //初始化终止
        Observable<FindTask> initOverOperate(int flowId, String userName);

        //初始化完成申请任务
        Observable<FindTask> initFinishOperate(int flowId, String userName, String nextUser);

        //流程转发结束
        Observable<FindTaskGroup> getTransTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String nextUser);

        //流程拟任务结束
        Observable<FindTaskGroup> getForwardTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String taskType, String nextUser, int stepId, int groupType);

        //流程上报
        Observable<FindTaskGroup> getReportTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String nextUser, int stepId, int groupType);

        //流程退回到
        Observable<FindTaskGroup> getBackTaskGroup(int flowId, String operate, String taskId, String userName);
    }

    interface View extends BaseLoadView {
        void showTaskList(List<FindTask.EntitiesEntity> list);

        void showTaskListError(@NonNull String errorStr);

        void operateApplySuccess(@NonNull String operate);

        /**
         * Spelled operateAppyFail, and implementers must use this exact name to override it.
         */
        void operateAppyFail(@NonNull String operate);

        void showOpinionConfig(FindTask.PropertiesEntity entity);

        /**
         * Counterpart of showTaskList for the FindTaskGroup results of the four task group calls,
         * with showTaskGroupError for their failures.
         */
        void showTaskGroupList(List<FindTaskGroup.EntitiesEntity> list);

        void showTaskGroupError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void doForward(int flowId, String operate, String nextUser, String nextDept, String remark, String content, String attachment, String taskId);

        public abstract void doTransForward(int flowId, String operate, String nextUser, String nextDept, String content, String attachment);

        public abstract void doOver(int flowId, String operate, String nextUser,String userName);

        public abstract void doFinish(int flowId, String operate, String nextUser, String nextDept, String taskId, String remark, String contact, String reason);

        public abstract void doBack(int flowId, String operate, String nextUser, String nextDept, String remark, String taskId);

        public abstract void doReport(int flowId, String operate, String nextUser, String nextDept, String remark);

        /**
         * Returns task choices for termination through FindTask, taking only flowId and userName,
         * while initFinishOperate also takes nextUser.
         */
        public abstract void initOverOperate(int flowId, String userName);

        public abstract void initFinishOperate(int flowId, String userName, String nextUser);

        /**
         * pageSize comes before startIndex here, the reverse of the list contracts' startIndex,
         * pageSize order, so positional arguments must not be swapped.
         */
        public abstract void getTransTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String nextUser);

        /**
         * Adds taskType, plus stepId and groupType as trailing ints, to the transfer variant's
         * arguments.
         */
        public abstract void getForwardTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String taskType, String nextUser, int stepId, int groupType);

        /**
         * Same arguments as the forward variant with taskType left out.
         */
        public abstract void getReportTaskGroup(int flowId, int pageSize, int startIndex, String operate, String taskId, String userName, String nextUser, int stepId, int groupType);

        /**
         * The back variant takes no paging arguments and no nextUser.
         */
        public abstract void getBackTaskGroup(int flowId, String operate, String taskId, String userName);
    }

}
