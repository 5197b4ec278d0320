/*
 * Downloads a process flow diagram as a raw response body, writes it to a file under the public
 * directory and passes that file's path to the view; it also runs a login request for the same
 * screen. Each request is added to mRxManage. The RxSubscriber callbacks onStart, _onNext and
 * _onError drive the view's loading, picture, error and login methods. The mHasInit flag lives as
 * long as the presenter, so the loading message appears only once per instance.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.service.contract.FlowPictureContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

public class FlowPicturePresenter extends FlowPictureContract.Presenter {
    /**
     * Set by the first getFlowPicture start; once true, later requests from this presenter run
     * without showing the loading message.
     */
    private boolean mHasInit = false;

    @Override
    public void getFlowPicture(int processInstanceId, String processDefinitionId, String fileName) {
        mRxManage.add(mModel.getFlowPicture(processInstanceId, processDefinitionId, fileName).subscribe(new RxSubscriber<ResponseBody>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first request shows loading; a retry after an error, for example,
                // starts silently.
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ResponseBody flowPcitrue) {
                DebugUtils.i("==流程图=结果==" + flowPcitrue);
                // A null stream or a blank fileName falls through to the empty-result error,
                // because the saved file's path is built from fileName.
                if (flowPcitrue.byteStream() != null && !StringUtils.isBlank(fileName)) {
                    mView.stopLoading();
                    // The stream is written before the path is handed over, so showFlowPicture
                    // receives the path of a file that has already been saved.
                    FileUtil.saveFileToSd(flowPcitrue.byteStream(), fileName);//保存图片
                    //读取图片
                    mView.showFlowPicture(FileUtil.getPublicDir() + "/" + fileName);
                } else {
                    mView.stopLoading();
                    mView.showFlowPicError(MyApp.getAppContext().getString(R.string.empty));
                }

            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showFlowPicError(message);
            }
        }));

    }

    @Override
    public void login(String user, String password) {
        mRxManage.add(mModel.login(user, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                // Only a code equal to AppConstant.SUCCESS counts as a login; any other code shows
                // the server's message as the error tip.
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                mView.showLoginErrorTip(message);
            }
        }));

    }

}
