/*
 * Backs the service complaint add/edit screen. It fetches one complaint, deletes it, or creates or
 * updates it. Every method makes one Api.getDefault(1) request, maps the result to itself and
 * applies the io_main transformer. The create and update methods log their arguments first. No
 * state is kept, so each call stands alone.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ServiceCompAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class ServiceCompAddModel extends BaseRequestModel implements ServiceCompAddContract.Model {

    @Override
    public Observable<ComplainDetail> getServiceCompDetail(int id) {
        // Uses getServiceCompDeatil, the same request ServiceCompDetailModel uses for its
        // read-only view.
        return Api.getDefault(1).getServiceCompDeatil(id)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int id) {
        // Calls deleteServiceComp, the same request ServiceComplainModel.deleteApply sends from
        // the list screen.
        return Api.getDefault(1).deleteServiceComp(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<ComplainDetail> addServiceCompRequest(String attachIds, String complainContent, String telephone, String title) {
        // The log is written when the method is called, not on subscription. A null field is
        // printed as null because of string concatenation.
        DebugUtils.i("=新增=attachIds=="+attachIds+",==complainContent=="+complainContent+",=telephone=="+telephone+",==title="+title);
        // Four fields go to the Api call in declaration order. Create takes attachIds, whereas the
        // update request below has no attachment parameter.
        return Api.getDefault(1).addServiceComplain(attachIds,complainContent,telephone,title)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

    @Override
    public Observable<ComplainDetail> updateServiceCompRequest(int wordId, String complainContent, String telephone, String title) {
        // As with create, the arguments, including telephone, are logged at call time.
        DebugUtils.i("=修改=wordId=="+wordId+",==complainContent=="+complainContent+",=telephone=="+telephone+",==title="+title);
        // wordId is the id of the complaint being changed. It replaces attachIds in the argument
        // list, so updating does not resend attachments.
        return Api.getDefault(1).updateServiceComplain(wordId,complainContent,telephone,title)
                .map(new Func1<ComplainDetail, ComplainDetail>() {
                    @Override
                    public ComplainDetail call(ComplainDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<ComplainDetail>io_main());
    }

}
