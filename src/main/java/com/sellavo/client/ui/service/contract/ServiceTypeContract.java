/*
 * Covers browsing apply data items and catalogs. Unlike the other contracts beside it, its Model
 * extends BaseModel directly and declares its own login returning LoginInfo, and its View extends
 * BaseLoadView. The View receives an item or catalog list together with an id, or a non-null error
 * for each kind.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SortCatalog;
import com.sellavo.client.bean.SortItem;

import java.util.List;

import rx.Observable;

public interface ServiceTypeContract {

    interface Model extends BaseModel {

        Observable<LoginInfo> login(String userName, String password);

        Observable<SortItem> getApplyDataItem(int orgId, String module, String keywords, String sort, int pageIndex, int pageSize, boolean isMore);

        Observable<SortCatalog> getApplyCatalog(int orgId, String module, int typeId, int type, String keywords, String sort);
    }

    interface View extends BaseLoadView {

        void showApplyDataItem(List<SortItem.EntitiesEntity> itemList, int subItemId);

        void showDataItemError( @NonNull String error);

        void showApplyCatalog(List<SortCatalog.EntitiesEntity> catalogList, int subCatlogId);

        void showCatalogError( @NonNull String error);

    }

    abstract class Presenter extends BasePresenter<ServiceTypeContract.View, ServiceTypeContract.Model> {

        public abstract void login(String userName, String password);

        /**
         * Differs from the Model's getApplyDataItem. It takes a catlogId and a type string where
         * the Model takes an orgId and a sort string, and keywords comes after type here rather
         * than before sort.
         */
        public abstract void getApplyDataItem(int catlogId, String module, String type, String keywords, int pageIndex, int pageSize, boolean isMore);

        public abstract void getApplyCatalog(int orgId, String module, int typeId, int type, String keywords, String sort);

    }
}
