/*
 * Fetches the child products under one parent id. The Presenter forwards parentID to the Model,
 * whose Observable yields a ChildProduct, and the View receives either the entity list or a
 * @NonNull error message. The request carries no keyword or paging arguments. Login is declared on
 * both the Presenter and the Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.ChildProduct;

import java.util.List;

import rx.Observable;

/**
 * 功能描述：资产父级产品childProject相关Contract接口
 */

public interface ChildProjectContract {

    //资产父级产品childProject
    interface View extends BaseLoadView {

        void showChildProject(List<ChildProduct.EntitiesEntity> obj);

        void showChildProError(@NonNull String msg);

    }

    //获取资产父级产品childProject接口
    interface Model extends BaseModel {

        Observable<ChildProduct> getChildProject(int parentID);

        Observable<LoginInfo> login(String username, String password);

    }

    //获取资产父级产品childProject接口
    abstract class Presenter extends BasePresenter<ChildProjectContract.View, ChildProjectContract.Model> {

        public abstract void getChildProject(int parentID);

        public abstract void login(String username, String password);

    }
}
