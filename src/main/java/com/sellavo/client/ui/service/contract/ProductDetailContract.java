/*
 * Declares the MVP contract for one product's detail: getProductDetail(id) on the Model emits a
 * ProductDetail, whose single EntityEntity goes to showProductDetail, while a failure text goes to
 * showProductDetailError. It builds on BaseLoadView and BaseModel and declares login on its own
 * Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.ProductDetail;

import rx.Observable;

public interface ProductDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseLoadView {
        void showProductDetail(ProductDetail.EntityEntity entity);

        void showProductDetailError(@NonNull String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {
        Observable<ProductDetail> getProductDetail(int id);

        // 登录
        Observable<LoginInfo> login(String userName, String password);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String userName, String password);

        //获取产品详情
        public abstract void getProductDetail(int id);
    }
}
