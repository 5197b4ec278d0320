/*
 * Declares the model-view-presenter contract for loading the cities under a given id. The Model
 * returns an Observable of DataCatalog, and the abstract Presenter mirrors each Model method. The
 * View receives the DataCatalog entries, an error message or a not-found message, and login is
 * declared on the Model and Presenter beside the city query.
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
 * 功    能：行政区——市
 */


public interface CitysContract {
    interface Model extends BaseModel {
        /**
         * The int id selects whose cities are fetched, and CitysModel passes it to the API
         * unchanged.
         */
        Observable<DataCatalog> getCitys(int id);

        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        void showCitysList(List<DataCatalog.EntitiesEntity> citysList);/** 返回市 list数据 */
        void showCitysError(@NonNull String msg);/** 返回市 list数据错误 */
        void notFoundCitys(@NonNull String msg);/** 无市数据 */
    }

    abstract class Presenter extends BasePresenter<CitysContract.View, CitysContract.Model> {
        public abstract void getCitys(int id);
        public abstract void login(String account, String password);
    }
}
