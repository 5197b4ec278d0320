/*
 * Backs the project list screen. getCrossList pages through projects matching conditionParam and
 * type via getProjectList, and deleteApply removes one project via deleteProject. Both use
 * Api.getDefault(1), an identity map and RxSchedulers.io_main(). The model keeps no list, so
 * refreshing after a delete is left to the caller.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CrossRequestContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 项目列表
 */
public class CrossRequestModel extends BaseRequestModel implements CrossRequestContract.Model {
    /**
     * type goes to the server as the fourth argument without checks; the page arrives as one
     * WaterproofProject object.
     */
    @Override
    public Observable<WaterproofProject> getCrossList(String conditionParam, int pageNo, int pageSize, int type) {
        return Api.getDefault(1).getProjectList(conditionParam, pageNo, pageSize, type)
                .map(new Func1<WaterproofProject, WaterproofProject>() {
                    @Override
                    public WaterproofProject call(WaterproofProject data) {
                        return data;
                    }
                }).compose(RxSchedulers.<WaterproofProject>io_main());
    }

    /**
     * workId goes to the same deleteProject endpoint that CrossAddModel.deleteApply calls.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1).deleteProject(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}
