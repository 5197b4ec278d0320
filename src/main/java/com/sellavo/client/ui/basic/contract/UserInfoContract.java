package com.sellavo.client.ui.basic.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.UserInfo;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Contract for viewing and editing the user profile. The Model returns Observables for the
 * profile, category-based data items, gender options, a profile update, the head image download
 * and login, and the Presenter mirrors each call as a void method. The View pairs most requests
 * with success and failure callbacks.
 */
public interface UserInfoContract {

    /**
     * updateUserInfo takes fifteen arguments, and the Presenter signature repeats their order.
     * gender, marriage, education, industry and income are ints; the rest are strings, so swapping
     * two of the strings, such as nickname and birthday, would still compile.
     */
    interface Model extends BaseModel {

        //获取用户信息
        Observable<UserInfo> getUserInfo();

        //根据分类获取值
        Observable<DataItem> getDataItem(String category);

        //获取性别
        Observable<Gender> getGender();

        //修改用户信息
        Observable<SuccessMsg> updateUserInfo(int gender, String nickname, String birthday, int marriage,
                                         int education, int industry, String hobby, int income, String zipCode,
                                         String address, String email, String phone, String qq, String idCard,
                                         String remark);

        //获取头像信息
        Observable<ResponseBody> downloadHeadImg(int type, String token);

        //登陆
        Observable<LoginInfo> login(String account, String password);

    }

    interface View extends BaseLoadView {

        void showUserInfo(UserInfo.EntityEntity entityEntity);
        void showUserInfoError(@NonNull String message);
        /**
         * A third outcome of getUserInfo besides success and error.
         */
        void notFoundUserInfo();

        /**
         * getDataItem's result reaches the View as the EntitiesEntity list of DataItem; the
         * category chosen is not passed back.
         */
        void showDataItem(List<DataItem.EntitiesEntity> entitiesEntities);
        void showDataItemFail(@NonNull String message);

        void showGender(List<Gender.EntitiesEntity> entitiesEntities);
        void showGenderFail(@NonNull String message);

        /**
         * Both update outcomes carry a non-null message.
         */
        void updateSuccess(@NonNull String message);
        void updateFail(@NonNull String message);

        /**
         * Takes no arguments, unlike the message-bearing update callbacks above.
         */
        void updateUserInfoEvent();

        /**
         * The head image arrives from the Model as a raw ResponseBody, but success is reported to
         * the View as a file path.
         */
        void downloadHeadImgSuccess(String filePath);
        void downloadHeadImgFail(@NonNull String message);

    }

    abstract class Presenter extends BasePresenter<View, Model> {

        //获取用户信息
        public abstract void getUserInfo();

        //根据分类获取值
        public abstract void getDataItem(String category);

        //获取性别
        public abstract void getGender();

        //修改用户信息
        public abstract void updateUserInfo(int gender, String nickname, String birthday, int marriage,
                                            int education, int industry, String hobby, int income, String zipCode,
                                            String address, String email, String phone, String qq, String idCard,
                                            String remark);

        //获取头像信息
        public abstract void downloadHeadImg(int type, String token);

        //登陆
        public abstract void login(String account, String password);

    }
}
