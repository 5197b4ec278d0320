/*
 * Declares the roles for acting on a cross-region request while viewing its detail and products.
 * It builds on the shared check contract. The Model returns the detail and the product list as
 * Observables, and the View receives the entity, the product list or a product error. The
 * presenter's two workflow actions are doSingIn and doUndo.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseCheckContract;

import java.util.List;

import rx.Observable;

/**
 * <p>
 * 功能: 跨区域施工操作
 */
public interface CrossOperateContract {

    interface View extends BaseCheckContract.View {
        void showCrossDetail( WaterproofDetail.EntityEntity result);
        void showProjectProduct(List<ProjectProduct.EntitiesEntity> result);
        void showProductFail(@NonNull String error);
    }

    interface Model extends BaseCheckContract.Model {
        Observable< WaterproofDetail> getCrossDetail(int detailId);
        Observable< ProjectProduct> getProjectProduct(int projectCode);
    }

    abstract static class Presenter extends BasePresenter<View,
            Model> {
        public abstract void login(String account, String password);
        public abstract void getCrossDetail(int detailId);
        public abstract void getProjectProduct(int projectCode);
        public abstract void doSingIn(int taskId, String taskKey, String instanceId);
        /**
         * doUndo takes only the task id and key, without the instance id that doSingIn needs.
         */
        public abstract void doUndo(int taskId, String taskKey);
    }
}
