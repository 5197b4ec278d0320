/*
 * Declares the contract for loading the top-level province list, which, unlike the city and county
 * queries, takes no id. The Model returns an Observable of DataCatalog, and the View receives its
 * entries, which ProvinceAdapter binds, or an error or not-found message. The abstract Presenter
 * mirrors the province query and login.
 */
package com.sellavo.client.ui.mine.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DataCatalog;

import java.util.List;

import rx.Observable;

/**
 * 功    能：行政区-省
 */


public interface ProvinceContract {
    interface Model extends BaseModel {
        Observable<DataCatalog> getProvince();
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        void showProvinceList(List<DataCatalog.EntitiesEntity> province);/** 返回省 list数据 */
        void showProvinceError(@NonNull String msg);/** 返回省 list数据错误 */
        void notFoundProvince(@NonNull String msg);/** 无省数据 */
    }

    abstract class Presenter extends BasePresenter<ProvinceContract.View, ProvinceContract.Model> {
        public abstract void getProvince();
        public abstract void login(String account, String password);
    }
}
