/*
 * Backs the general project request list. It loads pages of projects by code and type and deletes
 * a project by id, returning each result as an Rx stream passed through the shared io_main
 * transformer. No fields are kept, so each call is independent of the others.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.WaterproofProject;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.LocalRequestContract;

import rx.Observable;
import rx.functions.Func1;

public class LocalRequestModel extends BaseRequestModel implements LocalRequestContract.Model {

    /**
     * Unlike the finished-project list, this method takes a code plus an integer type and calls
     * getProjectList. All four arguments go to the API unchanged and in the same order.
     */
    @Override
    public Observable<WaterproofProject> getLocalList(String code, int pageNo, int pageSize, int type) {
        return Api.getDefault(1).getProjectList(code, pageNo, pageSize, type)
                .map(new Func1<WaterproofProject, WaterproofProject>() {
                    @Override
                    public WaterproofProject call(WaterproofProject data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<WaterproofProject>io_main());
    }

    /**
     * Calls deleteProject with the id and emits the SuccessMsg the API stream delivers. Errors
     * from the call reach the subscriber through the same stream.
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
