/*
 * Supplies the read-only view of one contact letter. getContactLetDetail asks Api.getDefault(1)
 * for the letter with the given id, passes the result through an identity map and the
 * RxSchedulers.io_main transformer, and returns the Observable. This is the same chain
 * ContactLetAddModel uses to load a letter.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.ui.service.common.BaseDetailModel;
import com.sellavo.client.ui.service.contract.ContactLetDetailContract;

import rx.Observable;
import rx.functions.Func1;

public class ContactLetDetailModel extends BaseDetailModel implements ContactLetDetailContract.Model {

    @Override
    public Observable<ContactLetDetail> getContactLetDetail(int id) {
        return Api.getDefault(1)
                .getContactLetterDetail(id)
                .map(new Func1<ContactLetDetail, ContactLetDetail>() {
                    @Override
                    public ContactLetDetail call(ContactLetDetail contactLetDetail) {
                        return contactLetDetail;
                    }
                }).compose(RxSchedulers.<ContactLetDetail>io_main());
    }
}
