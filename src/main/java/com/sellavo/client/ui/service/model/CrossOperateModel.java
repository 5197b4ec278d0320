/*
 * Supplies the operate screen for a project request with the project detail and its product lines,
 * the same two lookups CrossDetailModel makes. Anything else the screen needs is inherited from
 * BaseCheckModel. Each request goes through Api.getDefault(1), an identity map and
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseCheckModel;
import com.sellavo.client.ui.service.contract.CrossOperateContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 对口申请
 */
public class CrossOperateModel extends BaseCheckModel implements CrossOperateContract.Model {
    /**
     * Uses getProjectDeatil like the other project models, so a change to that endpoint affects
     * all of them.
     */
    @Override
    public Observable<WaterproofDetail> getCrossDetail(int id) {
        return Api.getDefault(1).getProjectDeatil(id)
                .map(new Func1<WaterproofDetail, WaterproofDetail>() {
                    @Override
                    public WaterproofDetail call(WaterproofDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<WaterproofDetail>io_main());
    }

    /**
     * Product lines arrive separately from the detail, and the caller combines the two.
     */
    @Override
    public Observable<ProjectProduct> getProjectProduct(int projectId) {
        return Api.getDefault(1).getProjectProduct(projectId)
                .map(new Func1<ProjectProduct, ProjectProduct>() {
                    @Override
                    public ProjectProduct call(ProjectProduct data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ProjectProduct>io_main());
    }
}
