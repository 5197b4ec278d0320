/*
 * Downloads the workflow diagram for a work item as a raw OkHttp ResponseBody and also provides
 * the contract's login call. The body passes through an identity map and the
 * RxSchedulers.io_main() transformer without being read. The subscriber therefore receives the
 * unread stream and has to consume and close it.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.ui.service.contract.FlowPictureContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 下载图片
 */
public class FlowPictureModel implements FlowPictureContract.Model {



    //获取流程图列表
    @Override
    public Observable<ResponseBody> getFlowPicture(int workId, String workflowDefKey, String fileName) {

        // fileName appears only in this log line, and workflowDefKey is sent but not logged.
        DebugUtils.i("=流程节点列表="+"workId=="+workId+",==fileName=="+fileName);
        // The third argument is the fixed string "image", so the same request goes out whatever
        // fileName the caller passes.
        return Api.getDefault(1)
                .getFlowPicture(workId, workflowDefKey, "image")
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody body) {
                        return body;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }


    //=================公共接口====================
    /*******************登录接口********************/
    @Override
    public Observable<LoginInfo> login(String userName, String userPass) {
        // Sends the user name and password to the login endpoint and emits LoginInfo unchanged.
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
