/*
 * Builds the Observables behind the credit-request editor: load one request, delete it, create one
 * and update one. Each call goes to the Api.getDefault(1) service and returns its Observable after
 * an identity map and the RxSchedulers.io_main transformer; the class keeps no fields. Create and
 * update log their arguments through DebugUtils.i before forwarding them by position.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.CreditReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.CreditAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class CreditAddModel extends BaseRequestModel implements CreditAddContract.Model {
    /**
     * Loads through getCreditDeatil, the same call CreditDetailModel.getCreditReqDetail uses.
     */
    @Override
    public Observable<CreditReqDetail> getCreditRequest(int id) {
        return Api.getDefault(1)
                .getCreditDeatil(id)
                .map(new Func1<CreditReqDetail, CreditReqDetail>() {
                    @Override
                    public CreditReqDetail call(CreditReqDetail creditReqDetail) {
                        return creditReqDetail;
                    }
                }).compose(RxSchedulers.<CreditReqDetail>io_main());
    }

    /**
     * Removes the request with this id through deleteCredit and emits the service's SuccessMsg
     * unchanged.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteCredit(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg successMsg) {
                        return successMsg;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * amount and revertDate are Strings, so no number or date parsing happens here. Values go to
     * addCreditRequest in the order amount, attachIds, cause, concact, revertDate.
     */
    @Override
    public Observable<CreditReqDetail> addCreditRequest(String amount, String attachIds, String cause, String concact, String revertDate) {
        DebugUtils.i("=新增=amount==" + amount + ",=="
                                        + "attachIds==" + attachIds + ",="
                                        + "cause==" + cause + ",=="
                                        + "concact==" + concact + ",="
                                        + "revertDate==" + revertDate);
        return Api.getDefault(1)
                .addCreditRequest(amount, attachIds, cause, concact, revertDate)
                .map(new Func1<CreditReqDetail, CreditReqDetail>() {
                    @Override
                    public CreditReqDetail call(CreditReqDetail creditReqDetail) {
                        return creditReqDetail;
                    }
                }).compose(RxSchedulers.<CreditReqDetail>io_main());
    }

    /**
     * Unlike the add path, the order here is wordId, amount, cause, attachIds, concact,
     * revertDate, with cause ahead of attachIds. Both are Strings, so a caller using the add order
     * still compiles and sends them swapped. Unlike the contract and contact-letter updates,
     * attachIds is sent on update.
     */
    @Override
    public Observable<CreditReqDetail> updateCreditRequest(int wordId, String amount, String cause, String attachIds, String concact, String revertDate) {
        // The log lists the fields in the add order and leaves out wordId, so this line alone does
        // not show which request was updated.
        DebugUtils.i("=修改=amount==" + amount + ",=="
                                        + "attachIds==" + attachIds + ",="
                                        + "cause==" + cause + ",=="
                                        + "concact==" + concact + ",="
                                        + "revertDate==" + revertDate);
        return Api.getDefault(1)
                .updateCreditRequest(wordId, amount, cause, attachIds, concact, revertDate)
                .map(new Func1<CreditReqDetail, CreditReqDetail>() {
                    @Override
                    public CreditReqDetail call(CreditReqDetail creditReqDetail) {
                        return creditReqDetail;
                    }
                }).compose(RxSchedulers.<CreditReqDetail>io_main());
    }
}
