/*
 * Builds the RxJava observables behind the product franchise application form. They load an
 * existing application, fetch the starting data for a new one, and submit a new or edited
 * application. Each method calls the Api service returned by Api.getDefault(1) and passes the
 * caller's arguments through in the same order. It then maps the response to itself and composes
 * it with RxSchedulers.io_main() before returning. The instance keeps no state, so the methods can
 * be called in any order, and the three methods that take form input log their arguments first.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.InitJoinSave;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.JoinAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:产品加盟申请新增
 */
public class JoinAddModel extends BaseRequestModel implements JoinAddContract.Model {
    /**
     * Loads a saved application by id so the form can be filled for editing. The chain is
     * identical to JoinDetailModel.getJoinDetail, so a change to getJoinApplyDetail reaches both
     * the form and the detail screen.
     */
    @Override
    public Observable<JoinDetail> getJoinDetail(int id) {
        return Api.getDefault(1)
                .getJoinApplyDetail(id)
                .map(new Func1<JoinDetail, JoinDetail>() {
                    @Override
                    public JoinDetail call(JoinDetail resultInfoHttpResult) {
                        // Identity mapping: each JoinDetail is handed on unchanged, so subscribers
                        // receive exactly what the Api observable emits, errors included.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinDetail>io_main());
    }

    /**
     * 初始化产品加盟
     */
    @Override
    public Observable<InitJoinSave> initJoinApply(int agentSign, String productType) {
        // The log runs as soon as the method is called, while the observable is being built, not
        // when a subscriber starts the request. String concatenation prints a null productType as
        // "null" rather than failing.
        DebugUtils.i("===agentSign=" + agentSign + "=productType==" + productType);
        return Api.getDefault(1)
                .initJoinApply(agentSign, productType)
                .map(new Func1<InitJoinSave, InitJoinSave>() {
                    @Override
                    public InitJoinSave call(InitJoinSave resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<InitJoinSave>io_main());
    }

    /**
     * Submits a new application and emits the resulting JoinDetail. Unlike the update call, it
     * also sends attachIds and the two assignee values, wftAssigneId and wftAssigne.
     */
    @Override
    public Observable<JoinDetail> addJoinApply(String attachIds, String address, String name,
                                               String mainProject, int agentSign, String agentUserName, String phone, int cityId, String localityId,
                                               String supervisor,
                                               String belongProduceType,
                                               int wftAssigneId,
                                               String wftAssigne) {

        // The logged fields stop at belongProduceType, so wftAssigneId and wftAssigne are sent to
        // the server but never appear in this log.
        DebugUtils.i("=\u65b0\u589e=attachIds==" + attachIds + ",==address==" + address + ",=name==" + name
                + ",==mainProject=" + mainProject + ",=agentSign==" + agentSign + ",==agentUserName=" + agentUserName
                + ",=phone==" + phone + ",==cityId=" + cityId + ",=localityId==" + localityId + ",==supervisor="
                + supervisor + ",==belongProduceType=" + belongProduceType
        );
        // All thirteen arguments go through by position and most are Strings. Swapping two of them
        // here or in the Api declaration still compiles but files values under the wrong field, so
        // both lists must be kept in the same order.
        return Api.getDefault(1)
                .addJoinApply(attachIds, address, name, mainProject, agentSign, agentUserName,
                        phone, cityId, localityId, supervisor, belongProduceType, wftAssigneId, wftAssigne)
                .map(new Func1<JoinDetail, JoinDetail>() {
                    @Override
                    public JoinDetail call(JoinDetail resultInfoHttpResult) {
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinDetail>io_main());
    }

    /**
     * Edits an existing application identified by wordId and billsNo. It sends the same form
     * fields as addJoinApply but no attachIds and no assignee values.
     */
    @Override
    public Observable<JoinDetail> updateJoinApply(int wordId, String billsNo, String address, String name,
                                                  String mainProject, int agentSign, String agentUserName,
                                                  String phone, int cityId,
                                                  String localityId,
                                                  String supervisor,
                                                  String belongProduceType
    ) {
        // wordId is written to the log under the label id, and billsNo is logged last even though
        // it is the second argument sent.
        DebugUtils.i("=\u4fee\u6539=id=" + wordId + ",==address==" + address + ",=name==" + name + ",==mainProject="
                + mainProject + ",=agentSign==" + agentSign + ",==agentUserName=" + agentUserName + ",=phone==" + phone
                + ",==cityId=" + cityId + ",=localityId==" + localityId + ",==supervisor=" + supervisor
                + ",==belongProduceType=" + belongProduceType + ",==billsNo=" + billsNo
        );
        return Api.getDefault(1)
                .updateJoinApply(wordId, billsNo, address, name, mainProject, agentSign, agentUserName, phone, cityId, localityId, supervisor, belongProduceType)
                .map(new Func1<JoinDetail, JoinDetail>() {
                    @Override
                    public JoinDetail call(JoinDetail resultInfoHttpResult) {
                        // Returns the response as received. Any conversion of the updated
                        // JoinDetail is left to the subscriber.
                        return resultInfoHttpResult;
                    }
                })
                .compose(RxSchedulers.<JoinDetail>io_main());
    }
}
