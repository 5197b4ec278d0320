/*
 * Declares the model-view-presenter contract for the notice list screen. The model offers a paged
 * notice query and a login call as observables, and the presenter declares methods that start each
 * request. The view receives the notice entries, an error message, a not-found signal and a
 * read-status refresh. It mirrors the home contract without the flow desktop parts.
 */
package com.sellavo.client.ui.home.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Notice;

import java.util.List;

import rx.Observable;

public interface NoticeContract {
    interface Model extends BaseModel {
        Observable<Notice> getNoticeList(int pagesize, int pagecount);

        Observable<LoginInfo> login(String uname, String upwd);
    }

    interface View extends BaseLoadView {
        void showNoticeList(List<Notice.EntitiesEntity> entities);

        void showNoticeError(@NonNull String message);

        void readNoticeStatus();

        void notFoundNotice();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNoticeList(int pagesize, int pagecount);

        public abstract void login(String uname, String upwd);
    }
}
