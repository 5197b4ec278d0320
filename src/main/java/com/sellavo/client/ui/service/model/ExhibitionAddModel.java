/*
 * Backs the exhibition add/edit contract: it loads one exhibition, deletes it, and submits new or
 * changed exhibitions. Unlike the enquiry form, every field here is a scalar, so add and update
 * forward their arguments to the Api unchanged, with no map building. Each call is stateless and
 * returns the Api Observable, passed through an identity map and composed with
 * RxSchedulers.io_main().
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ExhibitionDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ExhibitionAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class ExhibitionAddModel extends BaseRequestModel implements ExhibitionAddContract.Model {

    @Override
    public Observable<ExhibitionDetail> getExhibitionRequest(int id) {
        // Uses the same getExhibitionDeatil endpoint as ExhibitionDetailModel, so both receive an
        // ExhibitionDetail for the same id.
        return Api.getDefault(1).getExhibitionDeatil(id)
                .map(new Func1<ExhibitionDetail, ExhibitionDetail>() {
                    @Override
                    public ExhibitionDetail call(ExhibitionDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ExhibitionDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1).deleteExhibition(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ExhibitionDetail> addExhibitiontRequest(
            String attachIds, String address, String assistMatters, String concact,
            int districtId, String endDate, String expenseBudget, String maxScale,
            String startDate, String telephone) {
        // The log lists every argument except attachIds, which is still sent below.
        DebugUtils.i("=新增="
                + "address==" + address
                +",==assistMatters==" + assistMatters
                + ",=concact==" + concact
                +",==districtId=" + districtId
                +",=endDate==" + endDate
                +",==expenseBudget=" + expenseBudget
                +",=maxScale==" + maxScale
                +",==startDate=" + startDate
                +",=telephone==" + telephone
        );
        // Dates, budget and scale are passed as Strings exactly as received. No parsing or
        // validation happens here, so the caller must already have put them in the format the Api
        // accepts.
        return Api.getDefault(1).addExhibitionRequest(
                attachIds, address, assistMatters, concact,
                districtId, endDate, expenseBudget, maxScale,
                startDate, telephone)
                .map(new Func1<ExhibitionDetail, ExhibitionDetail>() {
                    @Override
                    public ExhibitionDetail call(ExhibitionDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ExhibitionDetail>io_main());
    }

    /**
     * The record id arrives as wordId and becomes the first Api argument. Update takes no
     * attachIds parameter and sends none.
     */
    @Override
    public Observable<ExhibitionDetail> updateExhibitionRequest(
            int wordId, String address, String assistMatters, String concact,
            int districtId, String endDate, String expenseBudget, String maxScale,
            String startDate, String telephone) {
        DebugUtils.i("=修改="
                + "id==" + wordId
                +"==address=" + address
                +",==assistMatters==" + assistMatters
                +",=concact==" + concact
                +",==districtId=" + districtId
                +",=endDate==" + endDate
                +",==expenseBudget=" + expenseBudget
                +",=maxScale==" + maxScale
                +",==startDate=" + startDate
                +",=telephone==" + telephone
        );
        // The nine fields after the id are in the same order as in addExhibitionRequest after
        // attachIds.
        return Api.getDefault(1).updateExhibitionRequest(
                wordId, address, assistMatters, concact,
                districtId, endDate, expenseBudget, maxScale,
                startDate, telephone)
                .map(new Func1<ExhibitionDetail, ExhibitionDetail>() {
                    @Override
                    public ExhibitionDetail call(ExhibitionDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ExhibitionDetail>io_main());
    }
}
