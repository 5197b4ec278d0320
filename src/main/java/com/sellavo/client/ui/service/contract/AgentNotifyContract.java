/*
 * Backs the paged list of agency notices. The Presenter fetches a page through the Model and sends
 * the entities to showAgentNotifyList or a @NonNull message to showAgentNotifyError. deleteApply
 * removes one entry by int id. doRetrieval and doLock act on a business id, type and operation
 * string, with doLock taking an extra int.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.AgentNotify;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

/**
 * 功能描述：代理通知书列表contract接口
 */

public interface AgentNotifyContract {
    //代理通知书列表View
    interface View extends BaseRequestContract.View{
        void showAgentNotifyError(@NonNull String msg);

        void showAgentNotifyList(List<AgentNotify.EntitiesEntity> obj);
    }

    //代理通知书Model
    interface Model extends BaseRequestContract.Model{
        /**
         * The sort key is named sort here but orderBy in the sibling list contracts; it is an
         * unchecked String either way.
         */
        Observable<AgentNotify> getAgentNotifyList(String sort, int pageIndex, int pageSize);

        Observable<SuccessMsg> deleteApply(int id);
    }

    //代理通知书列表P
    abstract class Presenter extends BasePresenter<AgentNotifyContract.View, AgentNotifyContract.Model> {
        public abstract void login(String username, String password);

        public abstract void getAgentNotifyList(String sort, int pageIndex, int pageSize);

        public abstract void getSendDept();

        public abstract void deleteApply(int id);

        public abstract void doRetrieval(int businessID, String businessType, String oper);

        public abstract void doLock(int businessID, String businessType, String oper, int type);
    }

}
