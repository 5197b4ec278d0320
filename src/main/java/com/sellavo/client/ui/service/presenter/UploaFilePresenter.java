/*
 * Sends a file to the server as a sequence of chunk requests, one uploadFile call per chunk, and
 * reports a single outcome for the whole sequence. Callers must mark the first chunk with isFirst,
 * which clears the failure flag and shows the progress dialog. The final chunk must be marked with
 * isLast, and only its response can report success. mUploadFailed is shared by every chunk's
 * subscription, so the first failure hides the dialog and is shown once, while later failures stay
 * silent.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.bean.AttachDetail;
import com.sellavo.client.ui.service.contract.UploadFileContract;
import com.sellavo.client.utils.DebugUtils;

public class UploaFilePresenter extends UploadFileContract.Presenter{
    private boolean mHasInit = false;
    /**
     * Example with three chunks: chunk 1 returns a non-SUCCESS code, which sets this flag and
     * calls uploadFail. An error on chunk 2 is then dropped, and a SUCCESS on chunk 3 is dropped
     * as well, because the flag stays set.
     */
    private boolean mUploadFailed = false;
    @Override
    public void uploadFile(String category, int chunk, int chunks, String file, String fileSize,
                           String fileTypeFormat, String height, String moduleType, String name,
                           String operateFlag, String scale, String watermarkFlag,
                           String width,  int workId, boolean isFirst, boolean isLast) {
        // This is reset before the first chunk's request is built, so a failure left over from an
        // earlier upload does not suppress this one. Calls without isFirst keep the current value.
        if (isFirst) mUploadFailed = false;
        mRxManage.add(mModel.uploadFile(category, chunk, chunks, file, fileSize, fileTypeFormat, height, moduleType, name,
                operateFlag, scale, watermarkFlag, width, workId, isFirst, isLast).subscribe(new RxSubscriber<AttachDetail>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Only the first chunk opens the dialog; later chunks leave it to stay open until
                // a final result or the first failure.
                if (isFirst)
                mView.showUploadLoading("正在上传,请耐心等待");
            }

            @Override
            protected void _onNext(AttachDetail attachDetail) {
                DebugUtils.i("==上传附件=结果=="+attachDetail.getMsg());
                // A failed earlier chunk is reported once. Success is reported from the last chunk
                // only when no earlier chunk failed.
                if (isLast) {
                    if (attachDetail.getRspCode()==AppConstant.SUCCESS && !mUploadFailed){
                        mView.stopUploadLoading();
                        mView.uploadSuccess("上传成功");
                    }else if (attachDetail.getRspCode()==AppConstant.NOT_LOGIN){
                        mView.notLogin();
                    }else if (!mUploadFailed){
                        mUploadFailed = true;
                        mView.stopUploadLoading();
                        mView.uploadFail("上传失败");
                    }
                } else if (attachDetail.getRspCode()!=AppConstant.SUCCESS && !mUploadFailed) {
                    mUploadFailed = true;
                    mView.stopUploadLoading();
                    mView.uploadFail("上传失败");
                }
            }

            @Override
            protected void _onError(String message) {
                // An error on any chunk is reported once for the whole sequence.
                if (!mUploadFailed) {
                    mUploadFailed = true;
                    mView.stopUploadLoading();
                    mView.uploadFail(message);
                }
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // Has no dialog and no NOT_LOGIN branch; any non-SUCCESS code shows the server's msg, and
        // a transport error shows its message.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果=="+loginInfo.getMsg());
                if (loginInfo.getRspCode()==AppConstant.SUCCESS){
                    mView.loginSuccess(loginInfo);
                }else{
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
