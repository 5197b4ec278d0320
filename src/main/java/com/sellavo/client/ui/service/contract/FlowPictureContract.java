/*
 * Declares loading a flow picture: the model returns the raw OkHttp ResponseBody for flowId,
 * operate and userName, while the view takes a String picUrl. Turning that body into the string
 * therefore falls to the presenter implementation. Failures reach the view as a non-null error
 * string.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 流程缩略--契约类
 */
public interface FlowPictureContract {

    interface Model extends BaseModel {
        Observable<ResponseBody> getFlowPicture(int flowId, String operate, String userName);

        //登录模块着重处理
        Observable<LoginInfo> login(String userName, String password);
    }

    interface View extends BaseLoadView {
        void showFlowPicture(String picUrl);

        void showFlowPicError(@NonNull String errorStr);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String flowUrl, String authorization);

        public abstract void getFlowPicture(int flowId, String operate, String userName);
    }

}
