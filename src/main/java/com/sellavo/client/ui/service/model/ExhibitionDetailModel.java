/*
 * Loads a single exhibition by id, returning the Api's getExhibitionDeatil Observable with each
 * value passed through unchanged and the chain composed with RxSchedulers.io_main(). The class
 * keeps no state.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ExhibitionDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ExhibitionDetailModel extends BaseDetailModel implements ExhibitionDetailContract.Model {

    @Override
    public Observable<ExhibitionDetail> getExhibitionDetail(int id) {
        // Same endpoint that ExhibitionAddModel.getExhibitionRequest calls.
        return Api.getDefault(1).getExhibitionDeatil(id)
                .map(new Func1<ExhibitionDetail, ExhibitionDetail>() {
                    @Override
                    public ExhibitionDetail call(ExhibitionDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ExhibitionDetail>io_main());
    }
}
