/*
 * Gives the read-only project detail screen two separate lookups: the project record via
 * getProjectDeatil and its product lines via getProjectProduct. Each call goes through
 * Api.getDefault(1), an identity map and RxSchedulers.io_main(). The two share nothing, so the
 * caller may issue them in either order and must merge the results itself.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.WaterproofDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.CrossDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class CrossDetailModel extends BaseDetailModel implements CrossDetailContract.Model{
    /**
     * Same request as CrossAddModel.getCrossDetail and CrossOperateModel.getCrossDetail.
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
     * Emits a single ProjectProduct object for the project rather than a list.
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
