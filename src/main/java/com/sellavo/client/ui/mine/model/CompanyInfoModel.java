/*
 * Implements the company-info Model with Observables built from the API client that
 * Api.getDefault(1) returns. All four methods have the same shape: they call the matching API
 * method, map the result through unchanged and then apply the RxSchedulers.io_main() transformer.
 * The presenter therefore receives the API response objects as they are, and no state is held
 * between calls.
 */
package com.sellavo.client.ui.mine.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.mine.contract.CompanyInfoContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：企业信息
 */


public class CompanyInfoModel implements CompanyInfoContract.Model {
    /**
     * No identifier is passed, so which company comes back is decided entirely by the API's
     * getCompanyInfo.
     */
    @Override
    public Observable<Company> getCompanyInfo() {
        return Api.getDefault(1)
                .getCompanyInfo()
                .map(new Func1<Company, Company>() {
                    @Override
                    public Company call(Company data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<Company>io_main());
    }

    /**
     * The dictionary name is forwarded as is, and the DataItem response is emitted unchanged.
     */
    @Override
    public Observable<DataItem> getDataItem(String name) {
        return Api.getDefault(1)
                .getDataItem(name)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem notice) {
                        return notice;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
    }

    /**
     * Forwards all seventeen arguments to the API in the order received. Because fifteen of them
     * are Strings, reordering the parameter list here would still compile but would send values
     * under the wrong fields. The Company returned by the update call is emitted unchanged.
     */
    @Override
    public Observable<Company> updateCompanyInfo(int id, String address, String annualSalesVolumeId, String businessScope,
                                                 String categoryId, String email, String fax, int geolocationId, String intro,
                                                 String name, String natureId, String postalcode, String primaryProject,
                                                 String scaleId, String site, String supervisor, String telephone) {
        return Api.getDefault(1)
                .updateCompanyInfo(id,address,annualSalesVolumeId,businessScope,categoryId, email ,fax,geolocationId ,intro,
                                  name,natureId,postalcode,primaryProject,scaleId,site,supervisor,telephone)
                .map(new Func1<Company, Company>() {
                    @Override
                    public Company call(Company notice) {
                        return notice;
                    }
                })
                .compose(RxSchedulers.<Company>io_main());
    }

    /**
     * Login uses the same pipeline and returns the API's LoginInfo as received.
     */
    @Override
    public Observable<LoginInfo> login(String account, String password) {
        return Api.getDefault(1)
                .login(account, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
