/*
 * Fetches the detail of one fleeing product by its integer key and also provides the login call
 * its contract requires. Both methods follow the same pattern. Each sends a request on the client
 * from Api.getDefault(1), keeps the parsed bean through an identity map, and applies the
 * RxSchedulers.io_main() transformer last.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.FleeingProduct;
import com.sellavo.client.ui.service.contract.FleeingProductContract;

import rx.Observable;
import rx.functions.Func1;

public class FleeingProductModel implements FleeingProductContract.Model {

    //外出产品详细内容
    @Override
    public Observable<FleeingProduct> getFleeingProduct(int keyId){
        // The key goes to the endpoint as is, and nothing is logged for this request. The emitted
        // FleeingProduct is the same object the Api layer returned.
        return Api.getDefault(1)
                .getFleeingProduct(keyId)
                .map(new Func1<FleeingProduct, FleeingProduct>() {
                    @Override
                    public FleeingProduct call(FleeingProduct fleeingProduct) {
                        return fleeingProduct;
                    }
                })
                .compose(RxSchedulers.<FleeingProduct>io_main());
    }

    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Sends the user name and password to the login endpoint and emits the resulting LoginInfo
        // unchanged.
        return Api.getDefault(1)
                .login(userName, userPass)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo loignRspBean) {
                        return loignRspBean;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
