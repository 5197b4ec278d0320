/*
 * Declares the contract for loading the counties under a given id. Unlike the province and city
 * contracts, which use DataCatalog, the Model returns an Observable of DataItem. The View gets
 * those DataItem entries (the type CountiesAdapter binds), an error message or a not-found
 * message, and the Presenter mirrors the county query and login.
 */
package com.sellavo.client.ui.mine.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DataItem;

import java.util.List;

import rx.Observable;

/**
 * 功    能：行政区-县
 */


public interface CountiesContract {
    interface Model extends BaseModel {
        Observable<DataItem> getCounties(int id);
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        void showCountiesList(List<DataItem.EntitiesEntity> province);/** 返回县 list数据 */
        void showCountiesError(@NonNull String msg);/** 返回县 list数据错误 */
        void notFoundCounties(@NonNull String msg);/** 无县数据 */
    }

    abstract class Presenter extends BasePresenter<CountiesContract.View, CountiesContract.Model> {
        public abstract void getCounties(int id);
        public abstract void login(String account, String password);
    }
}
