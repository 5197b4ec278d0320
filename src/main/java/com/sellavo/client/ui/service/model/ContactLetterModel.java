/*
 * Backs the contact-letter list. getContactLetter requests one page filtered by a condition
 * string, and deleteApply removes a letter by id through the same deleteContactLetter call the
 * editor uses. Both return the service Observable after an identity map and the
 * RxSchedulers.io_main transformer, and the class holds no fields.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContactLetter;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.ContactLetterContract;

import rx.Observable;
import rx.functions.Func1;

public class ContactLetterModel extends BaseRequestModel implements ContactLetterContract.Model {
    /**
     * conditionParam, pageNo and pageSize go to the service exactly as given. No range check is
     * made here, so zero or negative page values are forwarded unchanged.
     */
    @Override
    public Observable<ContactLetter> getContactLetter(String conditionParam, int pageNo, int pageSize) {
        return Api.getDefault(1)
                .getContactLetter(conditionParam, pageNo, pageSize)
                .map(new Func1<ContactLetter, ContactLetter>() {
                    @Override
                    public ContactLetter call(ContactLetter contactLetter) {
                        return contactLetter;
                    }
                }).compose(RxSchedulers.<ContactLetter>io_main());
    }

    @Override
    public Observable<SuccessMsg> deleteApply(int workId) {
        return Api.getDefault(1)
                .deleteContactLetter(workId)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg msg) {
                        return msg;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }
}
