/*
 * Loads a page of data items for the company list and provides login; each request goes through
 * Api.getDefault(1), an identity map and RxSchedulers.io_main(), and the class keeps no state.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.SortItem;
import com.sellavo.client.ui.service.contract.CompanyContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class CompanyModel implements CompanyContract.Model {


    /**
     * Forwards all seven arguments to Api.getDataItem in the same order, so split and status end
     * up last; catalogId and catalogUcode are passed as given, null included.
     */
    @Override
    public Observable<SortItem> getCompanyList(String catalogId, String catalogUcode, String conditionParam, int pageNo, int pageSize, boolean split, String status) {
        // Logs every argument at call time; a null status, for example, is written as
        // "=status==null".
        DebugUtils.i("=签约主体列表=catalogId=="+catalogId+",==catalogUcode=="+catalogUcode+",=conditionParam=="+conditionParam+",==pageNo="+pageNo+"=pageSize=="+pageSize+",==split="+split+"=status=="+status);

        return Api.getDefault(1)
                .getDataItem(catalogId,catalogUcode,conditionParam,pageNo,pageSize,split, status)
                .map(new Func1<SortItem, SortItem>() {
                    @Override
                    public SortItem call(SortItem data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SortItem>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String username, String password) {
        return Api.getDefault(1)
                .login(username,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());
    }
}
