/*
 * Supplies the read-only view of one contract assessment. getContractDetail fetches it by id
 * through getContractAssessDetail on Api.getDefault(1), applies an identity map and the
 * RxSchedulers.io_main transformer, and returns the Observable, mirroring ContractAddModel's load.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ContractDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ContractDetailModel extends BaseDetailModel implements ContractDetailContract.Model {
    @Override
    public Observable<ContractDetail> getContractDetail(int id) {
        return Api.getDefault(1)
                .getContractAssessDetail(id)
                .map(new Func1<ContractDetail, ContractDetail>() {
                    @Override
                    public ContractDetail call(ContractDetail contractDetail) {
                        return contractDetail;
                    }
                }).compose(RxSchedulers.<ContractDetail>io_main());
    }
}
