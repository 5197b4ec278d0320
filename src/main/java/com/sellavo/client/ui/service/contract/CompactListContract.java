/*
 * Backs the paged list of contract project records. The Presenter passes a code, page, size and
 * signingStatus to the Model and shows the entities through showCompactRecord, or a @NonNull
 * message through showCompactRecordError. doApplySuccess takes no arguments.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.CompactRecord;

import java.util.List;

import rx.Observable;

/**
 * 功能描述：合同项目管理相关Contract接口
 */

public interface CompactListContract {
    //获取一级项目列表列表View
    interface View extends BaseLoadView {

        /**
         * Each page arrives with an isLast flag, so the View can tell from this call alone whether
         * more pages follow.
         */
        void showCompactRecord(List<CompactRecord.EntitiesEntity> notifies, boolean isLast);

        void showCompactRecordError(@NonNull String msg);

        void doApplySuccess();

    }

    //获取一级项目列表列表Model
    interface Model extends BaseModel {

        /**
         * signingStatus is an int filter sent with every page request; changing it while paging
         * means starting again from the first page to keep results consistent.
         */
        Observable<CompactRecord> getCompactRecord(String code, int currentPage, int pageSize,int signingStatus);

        Observable<LoginInfo> login(String username, String password);

    }

    //获取一级项目列表列表P
    abstract class Presenter extends BasePresenter<CompactListContract.View, CompactListContract.Model> {

        public abstract void getCompactRecord(String contractNo, int currentPage, int pageSize,int signingStatus);

        public abstract void login(String username, String password);

    }
}
