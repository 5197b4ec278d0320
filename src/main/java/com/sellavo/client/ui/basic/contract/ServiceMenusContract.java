package com.sellavo.client.ui.basic.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.MemberMenus;

import java.util.List;

import rx.Observable;

/**
 * Contract for the service menu screen: the Model fetches MemberMenus and performs login as
 * Observables, and the Presenter mirrors both calls as void methods.
 */
public interface ServiceMenusContract {

    interface Model extends BaseModel {

        //获取菜单信息
        Observable<MemberMenus> getServiceMenus();

        //登录
        Observable<LoginInfo> login(String account, String password);

    }

    interface View extends BaseLoadView {

        /**
         * Receives only the EntitiesEntity list taken from the MemberMenus response, not the whole
         * bean.
         */
        void showMemberMenus(List<MemberMenus.EntitiesEntity> list);
        void showMemberMenusError(@NonNull String message);

        /**
         * Takes no data and is separate from the menu callbacks.
         */
        void showJoinApply();

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取菜单信息
        public abstract void getServiceMenus();

        //登录
        public abstract void login(String account, String password);

    }
}
