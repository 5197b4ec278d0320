/*
 * Declares the MVP contract for the paged list of finished special-price requests, using the same
 * keyword, state and page-number query as the open-request list but a separate Model call,
 * getPriceReqFinish. The View gets the SpecialRequest entities or an error text; delete, lock and
 * retrieval actions share the Presenter.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SpecialRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface PriceReqFinishContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseRequestContract.View {
        void showPriceReqFinish(List<SpecialRequest.EntitiesEntity> list);

        void showPriceReqError(@NonNull String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseRequestContract.Model {
        Observable<SpecialRequest> getPriceReqFinish(String keyword, int state, int pageNum);

        //删除申请
        Observable<SuccessMsg> deleteApply(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取已完成特价物资信息
        public abstract void getPriceReqFinish(String keyword, int state, int pageNum);

        //删除申请
        public abstract void deleteApply(int id);

        //申请锁定与回收
        public abstract void doLock(int operationType, String module, String reason, int conId);

        /**
         * Same as doLock without conId.
         */
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取送件部门
        public abstract void getSendDept();
    }
}
