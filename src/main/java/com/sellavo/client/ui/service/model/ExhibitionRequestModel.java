/*
 * Supplies the exhibition list contract with paged results and deletion. Each method is a single
 * Api call whose values pass through an identity map and whose chain is composed with
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ExhibitionRequest;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ExhibitionRequestContract;

import rx.Observable;
import rx.functions.Func1;

public class ExhibitionRequestModel extends BaseRequestModel implements ExhibitionRequestContract.Model {

    @Override
    public Observable<ExhibitionRequest> getExhibitionList(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize reach the Api untouched. This model does no paging
        // arithmetic or range checks.
        return Api.getDefault(1).getExhibitionList(conditionParam, pageNo, pageSize)
                .map(new Func1<ExhibitionRequest, ExhibitionRequest>() {
                    @Override
                    public ExhibitionRequest call(ExhibitionRequest data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ExhibitionRequest>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        // The parameter is named workId but is forwarded as the exhibition id to deleteExhibition.
        return Api.getDefault(1).deleteExhibition(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}
