/*
 * Declares the home screen's model-view-presenter contract. The model returns observables for a
 * paged notice list, the flow desktop entries and a login. The presenter declares matching methods
 * that start those requests. The view receives the results, error text, a signal that a notice was
 * read and a signal that an application flow succeeded. BasePresenter is parameterised with this
 * View and Model, so implementations reach both through its fields.
 */
package com.sellavo.client.ui.home.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.FlowDeskTop;
import com.sellavo.client.bean.Notice;

import java.util.List;

import rx.Observable;

public interface HomeContract {
    interface Model extends BaseModel {
        Observable<Notice> getNoticeList(int pagesize, int pagecount);

        Observable<FlowDeskTop> getFlowDeskTop();

        Observable<LoginInfo> login(String uname, String upwd);
    }

    interface View extends BaseLoadView {
        void showNoticeList(List<Notice.EntitiesEntity> entities);

        void showFlowDeskTop(List<FlowDeskTop.EntitiesEntity> entities);

        void showNoticeError(@NonNull String message);

        void readNotice();

        void doApplySuccess();

        void notFoundNotice();
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getNoticeList(int pagesize, int pagecount);

        public abstract void getFlowDeskTop();

        public abstract void login(String uname, String upwd);
    }
}
