/*
 * Declares the roles for a paged cross-region approval list filtered by key and status. It builds
 * directly on BaseLoadView and BaseModel instead of a shared request contract, so the Model
 * declares its own login returning LoginInfo. The View gets each page with a refresh flag, an
 * error string, or a plain success notice.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.CrossRequest;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域施工审批
 */
public interface CrossCheckContract {

    interface View extends BaseLoadView {
        void showCrossCheckList(List<CrossRequest.EntitiesEntity> result, boolean refresh);
        void showCrossCheckError(@NonNull String error);
        //操作成功
        void doApplySuccess();
    }

    interface Model extends BaseModel {
        Observable<LoginInfo> login(String username,String password);
        /**
         * Besides the key and paging values, this call takes an int status that narrows the list.
         * The value is forwarded from the presenter's matching parameter.
         */
        Observable<CrossRequest> getCrossCheck(String key, int status, int pager, int size);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String username,String password);
        public abstract void getCrossCheck(String key, int status, int pageIndex, int pageSize);
    }
}
