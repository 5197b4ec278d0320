/*
 * Declares the MVP contract for a product catalog fetched by numeric id: the Model emits a
 * ProductCatalog and the View shows its EntitiesEntity list or an error text. View and Model build
 * directly on BaseLoadView and BaseModel, so login is declared on this Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.ProductCatalog;

import java.util.List;

import rx.Observable;

public interface ProductCatalogContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseLoadView {
        void showProductCatalog(List<ProductCatalog.EntitiesEntity> list);

        //显示数据异常
        void showCatalogError(@NonNull String msg);

        /**
         * Takes no arguments, unlike the event-carrying success callbacks of the line-item
         * contracts.
         */
        void operateProductSuccess();
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {
        Observable<ProductCatalog> getProductCatalog(int id);

        // 登录
        Observable<LoginInfo> login(String userName, String password);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String userName, String password);

        //获取产品目录
        public abstract void getProductCatalog(int id);
    }
}
