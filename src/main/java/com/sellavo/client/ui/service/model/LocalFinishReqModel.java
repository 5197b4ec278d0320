/*
 * Backs a paged list of finished projects that has a delete action. getLocalList fetches one page
 * of finished projects filtered by a condition string, and deleteApply removes a project by id.
 * Both wrap an API call in a pass-through map and the shared io_main transformer. The class holds
 * no state, so the caller keeps track of the paging position.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LocalFinishReqContract;

import rx.Observable;
import rx.functions.Func1;

public class LocalFinishReqModel extends BaseRequestModel implements LocalFinishReqContract.Model {
    /**
     * pageNo and pageSize are forwarded as given. The caller advances pageNo to load the next
     * page, and each page comes back as one WaterproofProject object.
     */
    @Override
    public Observable<WaterproofProject> getLocalList(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1).getFinishProject(conditionParam, pageNo, pageSize)
                .map(new Func1<WaterproofProject, WaterproofProject>() {
                    @Override
                    public WaterproofProject call(WaterproofProject data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<WaterproofProject>io_main());
    }

    /**
     * Calls the same deleteProject endpoint as LocalRequestModel, so a finished project is removed
     * through the general project delete.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deleteProject(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }
}
