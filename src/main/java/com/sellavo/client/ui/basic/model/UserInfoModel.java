/*
 * Gathers the network calls behind the profile screen: fetching the user record, the gender list
 * and a data item by ucode, downloading a file body by id, sending an edited profile, and logging
 * in. Each call uses Api.getDefault(1), maps items to themselves and composes with
 * RxSchedulers.io_main(), so the presenter receives streams that are already set up. Two methods
 * write a DebugUtils line before building the request; the others log nothing. The class has no
 * fields, so every call is independent of the others.
 */
package com.sellavo.client.ui.basic.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.ui.basic.contract.UserInfoContract;
import com.sellavo.client.utils.DebugUtils;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Observable<UserInfo> getUserInfo() {
        return Api.getDefault(1).getUserInfo()
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<UserInfo>io_main());
    }

    @Override
    public Observable<Gender> getGender() {
        return Api.getDefault(1).getGender()
                .map(new Func1<Gender, Gender>() {
                    @Override
                    public Gender call(Gender notice) {
                        return notice;
                    }
                })
                .compose(RxSchedulers.<Gender>io_main());
    }

    @Override
    public Observable<ResponseBody> downloadHeadImg(int id, String fileName) {
        // Logs the id as soon as the method is called, before anything subscribes. The line
        // therefore appears even if the returned stream is never used.
        DebugUtils.i("=下载头像=id="+id);
        return Api.getDefault(1).downloadFile(id)
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody data) {
                        return data;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        // ucode is forwarded unchanged; no null or empty check happens here.
        return Api.getDefault(1).getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem notice) {
                        return notice;
                    }
                })
                .compose(RxSchedulers.<DataItem>io_main());
    }

    @Override
    public Observable<SuccessMsg> updateUserInfo(int fileId, String address,String birthday,int cityId,int gendarId,int geolocationId,String identification,int identificationTypeId,String email,String mobile,String msn,String name,String nickname,String qq,String telephone) {
        // Writes every argument into a single debug line, in the order the endpoint receives them,
        // before the request stream is built.
        DebugUtils.i("=修改=id="+fileId+"=address="+address+",==birthday=="+birthday+",=cityId=="+cityId+",==gendarId="+gendarId+",=geolocationId=="+geolocationId+",==identification="+identification+",=identificationTypeId=="+identificationTypeId+",==email="+email+",=mobile=="+mobile+",==msn="+msn+",=name=="+name+",==nickname="+nickname+",=qq=="+qq+",==telephone="+telephone);

        // The fifteen arguments are passed positionally in exactly this method's order, starting
        // with fileId. Several are int and several are String, so swapping two of the same type
        // still compiles. Callers must keep the order.
        return Api.getDefault(1).updateUserInfo(fileId,address,birthday,cityId,gendarId,geolocationId,identification,identificationTypeId,email,mobile,msn,name,nickname,qq,telephone)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg notice) {
                        return notice;
                    }
                })
                .compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String userName ,String password) {
        return Api.getDefault(1).login(userName,password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
