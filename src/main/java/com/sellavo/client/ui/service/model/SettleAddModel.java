/*
 * Loads, deletes, creates and updates price-settle records as Observables. Add and update first
 * write every argument to one DebugUtils.i line, then pass the same eighteen values, in the same
 * order, to the matching Api.getDefault(1) call. Every response goes through a map that returns
 * its input and is composed with RxSchedulers.io_main(). The detail fetch is the same
 * getPriceSettleDeatil request that SettleDetailModel uses, and deleteApply targets
 * deletePriceSettle.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.PriceSettleDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.SettleAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class SettleAddModel extends BaseRequestModel implements SettleAddContract.Model {
    @Override
    public Observable<PriceSettleDetail> getSettleDetail(int id) {
        // Looks the record up by its numeric id and emits the PriceSettleDetail the Api returns.
        return Api.getDefault(1)
                .getPriceSettleDeatil(id)
                .map(new Func1<PriceSettleDetail, PriceSettleDetail>() {
                    @Override
                    public PriceSettleDetail call(PriceSettleDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<PriceSettleDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // The id goes to deletePriceSettle; the outcome reaches the caller as the emitted
        // SuccessMsg or as the Observable's error.
        return Api.getDefault(1)
                .deletePriceSettle(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Arguments are forwarded by position, and many share the type String or boolean. Reordering
     * them here or in the caller still compiles but sends values under the wrong fields, so keep
     * this order aligned with Api.addPriceSettle one position at a time.
     */
    @Override
    public Observable<PriceSettleDetail> addPriceSettle(String attachIds,
                                                        String concact,
                                                        boolean contract,
                                                        boolean deliveryNote,
                                                        String groupChildProjectName,
                                                        String otherSpecialRemark,
                                                        int projectNature,
                                                        String settleAmount,
                                                        String settleEndDate,
                                                        boolean settleList,
                                                        String settleStartDate,
                                                        String specialPriceRequestBillsNo,
                                                        int specialPriceRequestId,
                                                        String specialPriceRequestProjectAddress,
                                                        String specialPriceRequestProjectName,
                                                        String telephone, String title, int totalMonths) {
        // The log line is built on every call, before any subscription, so it is written even if
        // the returned Observable is never subscribed. Concatenation prints booleans as true or
        // false and null strings as null; for example, contract=true and totalMonths=12 appear as
        // ,=contract==true and ,==totalMonths=12.
        DebugUtils.i("=新增=attachIds==" + attachIds +
                ",==concact==" + concact +
                ",=contract==" + contract +
                ",==deliveryNote=" + deliveryNote +
                ",=groupChildProjectName==" + groupChildProjectName +
                ",==otherSpecialRemark=" + otherSpecialRemark +
                ",=projectNature==" + projectNature +
                ",==settleAmount=" + settleAmount +
                ",=settleEndDate==" + settleEndDate +
                ",==settleList=" + settleList +
                ",=settleStartDate==" + settleStartDate +
                ",==specialPriceRequestBillsNo=" + specialPriceRequestBillsNo +
                ",=specialPriceRequestId==" + specialPriceRequestId +
                ",==specialPriceRequestProjectAddress=" + specialPriceRequestProjectAddress +
                ",=specialPriceRequestProjectName==" + specialPriceRequestProjectName +
                ",==telephone=" + telephone +
                ",=title==" + title +
                ",==totalMonths=" + totalMonths);

        // settleAmount and both dates are sent as the strings received, with no parsing or range
        // check here, so their format is whatever the caller supplies.
        return Api.getDefault(1)
                .addPriceSettle(attachIds,concact,contract,deliveryNote,groupChildProjectName,otherSpecialRemark,
                        projectNature,settleAmount,settleEndDate,settleList,settleStartDate,specialPriceRequestBillsNo
                ,specialPriceRequestId,specialPriceRequestProjectAddress,specialPriceRequestProjectName,
                telephone,title,totalMonths)

                .map(new Func1<PriceSettleDetail, PriceSettleDetail>() {
                    @Override
                    public PriceSettleDetail call(PriceSettleDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<PriceSettleDetail>io_main());
    }

    /**
     * Takes wordId in the first position, where addPriceSettle takes attachIds, so an update sends
     * the record id and no attachment ids. The other seventeen arguments match add in type and
     * order.
     */
    @Override
    public Observable<PriceSettleDetail> updatePriceSettle(int wordId, String concact,
                                                           boolean contract,
                                                           boolean deliveryNote,
                                                           String groupChildProjectName, String otherSpecialRemark,
                                                           int projectNature, String settleAmount,
                                                           String settleEndDate, boolean settleList,
                                                           String settleStartDate,
                                                           String specialPriceRequestBillsNo,
                                                           int specialPriceRequestId,
                                                           String specialPriceRequestProjectAddress,
                                                           String specialPriceRequestProjectName,
                                                           String telephone, String title, int totalMonths) {
        // Same diagnostic line as for add, but tagged with the id being changed instead of the
        // attachment list.
        DebugUtils.i("=修改=id=" + wordId +
                ",==concact==" + concact +
                ",=contract==" + contract +
                ",==deliveryNote=" + deliveryNote +
                ",=groupChildProjectName==" + groupChildProjectName +
                ",==otherSpecialRemark=" + otherSpecialRemark +
                ",=projectNature==" + projectNature +
                ",==settleAmount=" + settleAmount +
                ",=settleEndDate==" + settleEndDate +
                ",==settleList=" + settleList +
                ",=settleStartDate==" + settleStartDate +
                ",==specialPriceRequestBillsNo=" + specialPriceRequestBillsNo +
                ",=specialPriceRequestId==" + specialPriceRequestId +
                ",==specialPriceRequestProjectAddress=" + specialPriceRequestProjectAddress +
                ",=specialPriceRequestProjectName==" + specialPriceRequestProjectName +
                ",==telephone=" + telephone +
                ",=title==" + title +
                ",==totalMonths=" + totalMonths);
        // updatePriceSettle receives wordId first and the remaining values in the add order, so
        // keep both argument lists in step when either one changes.
        return Api.getDefault(1)
                .updatePriceSettle(wordId,concact,contract,deliveryNote,groupChildProjectName,otherSpecialRemark,
                        projectNature,settleAmount,settleEndDate,settleList,settleStartDate,specialPriceRequestBillsNo
                        ,specialPriceRequestId,specialPriceRequestProjectAddress,specialPriceRequestProjectName,
                        telephone,title,totalMonths)
                .map(new Func1<PriceSettleDetail, PriceSettleDetail>() {
                    @Override
                    public PriceSettleDetail call(PriceSettleDetail data) {
                        // Emits the updated PriceSettleDetail unchanged.
                        return data;
                    }
                }).compose(RxSchedulers.<PriceSettleDetail>io_main());
    }

}
