/*
 * Declares the MVP contract for loading the material lines of one special-price request by id. The
 * View builds directly on BaseLoadView and the Model on BaseModel, so the Model declares its own
 * login returning LoginInfo. Two failure callbacks keep a general error apart from a not-found
 * case, and a successful operation is reported as a PriceReqProductEvent.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;

import java.util.List;

import rx.Observable;

public interface PriceReqProductContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseLoadView {
        void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> list);

        //显示数据异常
        void showProductError(@NonNull String msg);

        void notFoundProduct(@NonNull String msg);

        void operateProductSuccess(PriceReqProductEvent event);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseModel {
        Observable<SpecialMaterial> getPriceReqProduct(int id);

        // 登录
        Observable<LoginInfo> login(String userName, String password);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String userName, String password);

        //特价物资明细列表
        public abstract void getPriceReqProduct(int id);
    }
}
