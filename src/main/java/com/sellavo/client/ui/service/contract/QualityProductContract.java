/*
 * Declares the MVP contract for product-line lists from two sources: quality-complaint lines
 * (ComplainProduct) and confirmation-note lines (DebtConfProduct). Each is fetched by id through
 * its own Model call and shown through its own View callback. Both share the error and not-found
 * callbacks, and a successful operation is reported as a QualityProductEvent.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.event.QualityProductEvent;

import java.util.List;

import rx.Observable;

public interface QualityProductContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseLoadView {
        void showQualityProduct(List<ComplainProduct.EntitiesEntity> list);

        void showDebtConfProduct(List<DebtConfProduct.EntitiesEntity> list);

        //显示数据异常
        void showProductError(@NonNull String msg);

        void notFoundProduct(@NonNull String msg);

        void operateProductSuccess(QualityProductEvent event);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {
        Observable<ComplainProduct> getQualityProduct(int id);

        Observable<DebtConfProduct> getDebtConfProduct(int id);

        // 登录
        Observable<LoginInfo> login(String userName, String password);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String userName, String password);

        //质量投诉产品明细列表
        public abstract void getQualityProduct(int id);

        //确认单产品明细列表
        public abstract void getDebtConfProduct(int id);
    }
}
