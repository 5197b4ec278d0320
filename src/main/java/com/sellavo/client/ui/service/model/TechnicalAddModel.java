/*
 * Loads, deletes, creates and updates technical service records as Observables. Add and update log
 * all fifteen arguments in one DebugUtils.i line and then forward them, in the same order, to the
 * matching Api.getDefault(1) call. Every result goes through an identity map and
 * RxSchedulers.io_main(). The detail and delete calls are the same requests used by
 * TechnicalDetailModel and TechnicalServiceModel.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.TechnicalDetail;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.TechnicalAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class TechnicalAddModel extends BaseRequestModel implements TechnicalAddContract.Model {
    @Override
    public Observable<TechnicalDetail> getTechnicalService(int id) {
        // Fetches by id through getTechnicalDeatil and emits the TechnicalDetail as received.
        return Api.getDefault(1)
                .getTechnicalDeatil(id)
                .map(new Func1<TechnicalDetail, TechnicalDetail>() {
                    @Override
                    public TechnicalDetail call(TechnicalDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<TechnicalDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // Deletes through deleteTechnicalService; the outcome arrives as the emitted SuccessMsg.
        return Api.getDefault(1)
                .deleteTechnicalService(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Ten of the arguments are int and five are String, so a swapped pair compiles silently; the
     * order here must match Api.addTechnicalService position by position.
     */
    @Override
    public Observable<TechnicalDetail> addTechnicalService(String attachIds, int amounts, int budget, String concact,
                                                           int constructionPlan, int materialTender, int optimizePlan,
                                                           String other, int payWay, int price, int projectId, int projectTender,
                                                           String requestTime, int settle, String telephone) {
        // The log is written on every call before anything subscribes. Ints print as decimals and
        // a null String as null, so price=0 shows as ,==price=0.
        DebugUtils.i("=新增=attachIds==" + attachIds +
                ",==amounts==" + amounts +
                ",=budget==" + budget +
                ",==concact=" + concact +
                ",=constructionPlan==" + constructionPlan +
                ",==materialTender=" + materialTender +
                ",=optimizePlan==" + optimizePlan +
                ",==other=" + other +
                ",=payWay==" + payWay +
                ",==price=" + price +
                ",=projectId==" + projectId +
                ",==projectTender=" + projectTender +
                ",=requestTime==" + requestTime +
                ",==settle=" + settle +
                ",==telephone=" + telephone);
        // price, budget and amounts travel as plain ints and requestTime as the caller's string,
        // with no conversion or check here.
        return Api.getDefault(1)
                .addTechnicalService(attachIds,amounts,budget,concact,constructionPlan,materialTender,optimizePlan,
                        other,payWay,price,projectId,projectTender,requestTime,settle,telephone)
                .map(new Func1<TechnicalDetail, TechnicalDetail>() {
                    @Override
                    public TechnicalDetail call(TechnicalDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<TechnicalDetail>io_main());
    }

    /**
     * Takes the same fields as add, except that wordId takes the first position instead of
     * attachIds, so no attachment ids are sent on update.
     */
    @Override
    public Observable<TechnicalDetail> updateTechnicalService(int wordId, int amounts, int budget, String concact,
                                                              int constructionPlan, int materialTender, int optimizePlan,
                                                              String other, int payWay, int price, int projectId,
                                                              int projectTender, String requestTime, int settle,
                                                              String telephone) {
        // Diagnostic line tagged with the id being updated.
        DebugUtils.i("=修改=id=" + wordId +
                ",==amounts==" + amounts +
                ",=budget==" + budget +
                ",==concact=" + concact +
                ",=constructionPlan==" + constructionPlan +
                ",==materialTender=" + materialTender +
                ",=optimizePlan==" + optimizePlan +
                ",==other=" + other +
                ",=payWay==" + payWay +
                ",==price=" + price +
                ",=projectId==" + projectId +
                ",==projectTender=" + projectTender +
                ",=requestTime==" + requestTime +
                ",==settle=" + settle +
                ",==telephone=" + telephone);
        // Positional forwarding again: the fifteen values must keep the order of
        // Api.updateTechnicalService.
        return Api.getDefault(1)
                .updateTechnicalService(wordId,amounts,budget,concact,constructionPlan,materialTender,optimizePlan,
                        other,payWay,price,projectId,projectTender,requestTime,settle,telephone)
                .map(new Func1<TechnicalDetail, TechnicalDetail>() {
                    @Override
                    public TechnicalDetail call(TechnicalDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<TechnicalDetail>io_main());
    }

}
