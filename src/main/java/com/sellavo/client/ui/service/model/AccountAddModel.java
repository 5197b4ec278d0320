/*
 * Wraps four account-application calls on the default API: fetch, delete, add and update, each
 * returned as an Observable for the caller to subscribe to. Every method passes the response
 * through an identity map unchanged and applies the shared RxSchedulers io_main transformer, so
 * subscribers receive the API's object as is. The add and update calls log their form fields
 * before sending them.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.AccountDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.AccountAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class AccountAddModel extends BaseRequestModel implements AccountAddContract.Model {
    /**
     * Fetches one application by id; AccountDetailModel.getAccountDetail builds the same stream.
     */
    @Override
    public Observable<AccountDetail> getAccountRequest(int id) {
        return Api.getDefault(1)
                .getAccountDetail(id)
                .map(new Func1<AccountDetail, AccountDetail>() {
                    @Override
                    public AccountDetail call(AccountDetail tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AccountDetail>io_main());
    }

    /**
     * Deletes by id through deleteAccount, the same endpoint AccountReqModel.deleteApply calls.
     */
    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        return Api.getDefault(1)
                .deleteAccount(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Forwards all fifteen fields in this exact order to addAccountRequest; several neighbouring
     * parameters share the String type, so a swapped argument would still compile and send the
     * wrong value.
     */
    @Override
    public Observable<AccountDetail> addAccountRequest(String attachIds, String address, String applyDescribe, boolean contractSigned, String creditAmount, int localityId, String payBackDate, String projectName, int projectType, String supervisor, String telephone, boolean tenderNotice, String totalWorkAmount, String unitName, String yearWaterproofArea) {
        // The log line covers every field except attachIds.
        DebugUtils.i("=新增=address==" + address + ",==applyDescribe==" + applyDescribe + ",=contractSigned==" + contractSigned + ",==creditAmount=" + creditAmount + ",=localityId==" + localityId
                + ",==payBackDate=" + payBackDate + ",=projectName==" + projectName + ",==projectType=" + projectType + ",=supervisor==" + supervisor
                + ",==telephone=" + telephone + ",=tenderNotice==" + tenderNotice + ",==totalWorkAmount=" + totalWorkAmount + ",=unitName==" + unitName + ",==yearWaterproofArea=" + yearWaterproofArea);
        return Api.getDefault(1)
                .addAccountRequest(attachIds, address, applyDescribe, contractSigned, creditAmount, localityId, payBackDate, projectName, projectType, supervisor, telephone, tenderNotice, totalWorkAmount, unitName, yearWaterproofArea)
                .map(new Func1<AccountDetail, AccountDetail>() {
                    @Override
                    public AccountDetail call(AccountDetail tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AccountDetail>io_main());
    }

    /**
     * Takes the same fields as the add call but with the application id wordId first in place of
     * attachIds, so no attachment ids are sent on update.
     */
    @Override
    public Observable<AccountDetail> updateAccountRequest(int wordId, String address, String applyDescribe, boolean contractSigned, String creditAmount, int localityId,
                                                          String payBackDate, String projectName, int projectType, String supervisor, String telephone, boolean tenderNotice, String totalWorkAmount, String unitName, String yearWaterproofArea) {
        // Logs wordId as id along with the other fields.
        DebugUtils.i("=修改=id=" + wordId + "=address=" + address + ",==applyDescribe==" + applyDescribe + ",=contractSigned==" + contractSigned + ",==creditAmount=" + creditAmount + ",=localityId==" + localityId
                + ",==payBackDate=" + payBackDate + ",=projectName==" + projectName + ",==projectType=" + projectType + ",=supervisor==" + supervisor
                + ",==telephone=" + telephone + ",=tenderNotice==" + tenderNotice + ",==totalWorkAmount=" + totalWorkAmount + ",=unitName==" + unitName + ",==yearWaterproofArea=" + yearWaterproofArea);
        // The remaining fourteen arguments keep the same order as in the add call.
        return Api.getDefault(1)
                .updateAccountRequest(wordId, address, applyDescribe, contractSigned, creditAmount, localityId, payBackDate, projectName, projectType, supervisor, telephone, tenderNotice, totalWorkAmount, unitName, yearWaterproofArea)
                .map(new Func1<AccountDetail, AccountDetail>() {
                    @Override
                    public AccountDetail call(AccountDetail tasksEntityBaseResponse) {
                        return tasksEntityBaseResponse;
                    }
                })
                .compose(RxSchedulers.<AccountDetail>io_main());
    }
}
