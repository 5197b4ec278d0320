/*
 * Declares the MVP contract for a searchable, paged product list: the Model takes code, name and
 * type filters plus a page index and size and emits a Product, whose EntitiesEntity list goes to
 * the View. Login sits on the Model since it builds only on BaseModel.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Product;

import java.util.List;

import rx.Observable;

public interface ProductListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseLoadView {
        void showProductList(List<Product.EntitiesEntity> list);

        void showProductError(@NonNull String msg);

        void operateProductSuccess();
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {
        /**
         * The three String filters are adjacent, so swapping code, name or type still compiles;
         * paging uses pageIndex and pageSize, not a single pageNum.
         */
        Observable<Product> getProductList(String code, String name, String type, int pageIndex, int pageSize);

        // 登录
        Observable<LoginInfo> login(String userName, String password);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String userName, String password);

        //获取产品列表
        public abstract void getProductList(String code, String name, String type, int pageIndex, int pageSize);
    }
}
