/*
 * Fetches data catalogs, catalog items and a login result as Observables, each from one
 * Api.getDefault(1) call whose response passes through an identity map and is composed with
 * RxSchedulers.io_main(). Unlike the other models here except UploadFileModel, it extends no base
 * class.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SortCatalog;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.service.contract.ServiceTypeContract;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class ServiceTypeModel implements ServiceTypeContract.Model {


    /**
     * The request is built from conditionParam, the paging values, ucode and self only; catalogId
     * never reaches getDataCataglog, so its value does not change what is fetched.
     */
    @Override
    public Observable<SortCatalog> getApplyCatalog(int catalogId,String conditionParam, int pageNo, int pageSize, String ucode,String self) {
        return Api.getDefault(1)
                .getDataCataglog(conditionParam, pageNo,pageSize, ucode, self)
                .map(new Func1<SortCatalog, SortCatalog>() {
                    @Override
                    public SortCatalog call(SortCatalog data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SortCatalog>io_main());
    }

    @Override
    public Observable<SortItem> getApplyDataItem(int typeId,String catalogId ,String catalogUcode,String
            conditionParam,int pageNo, int pageSize,boolean noPrice) {
        // typeId is not forwarded. catalogId and catalogUcode go first, noPrice is passed through,
        // and an empty string fills the last argument.
        return Api.getDefault(1)
                .getDataItem(catalogId,catalogUcode,conditionParam, pageNo, pageSize,noPrice,"")
                .map(new Func1<SortItem, SortItem>() {
                    @Override
                    public SortItem call(SortItem data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SortItem>io_main());
    }
    /**
     * Same login chain as UploadFileModel.login: the LoginInfo is emitted as received.
     */
    @Override
    public Observable<LoginInfo> login(String username, String pwd) {
        return Api.getDefault(1)
                .login(username,pwd)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());

    }
}
