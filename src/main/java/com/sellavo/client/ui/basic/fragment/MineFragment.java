/*
 * Shows the signed-in user's profile on the "mine" screen and sends taps to profile-related
 * screens. initView runs initData, which reads the stored user id and head-image id, asks the
 * presenter for user info, and downloads the head image when an id is stored. The presenter
 * answers through showUserInfo and downloadHeadImgSuccess. initEvent subscribes to
 * "USER_ICON_INFO" events carrying a file path, so a newly uploaded icon appears. doclik
 * dispatches clicks by view id, including a logout confirmation dialog, and several contract
 * callbacks have empty bodies here.
 */
package com.sellavo.client.ui.basic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.bootstrap.BootstrapCircleThumbnail;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.sellavo.client.R;
import com.sellavo.client.bean.Catalog;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.Gender;
import com.sellavo.client.bean.UserInfo;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.basic.common.BaseCompatFragment;
import com.sellavo.client.ui.basic.contract.UserInfoContract;
import com.sellavo.client.ui.basic.model.UserInfoModel;
import com.sellavo.client.ui.basic.presenter.UserInfoPresenter;
import com.sellavo.client.ui.mine.activity.AboutActivity;
import com.sellavo.client.ui.mine.activity.CompanyInfoActivity;
import com.sellavo.client.ui.mine.activity.UpdatePswActivity;
import com.sellavo.client.ui.mine.activity.UserInfoActivity;
import com.sellavo.client.ui.service.activity.UploadImageActivity;
import com.sellavo.client.utils.DebugUtils;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

/**
 * 描述：我的fragment
 * <p/>
 */

public class MineFragment extends BaseCompatFragment<UserInfoPresenter, UserInfoModel, Catalog> implements UserInfoContract.View {
    /**
     * Bound by MineFragment$$ViewBinder; it is also a click target that opens the image upload
     * screen.
     */
    @Bind(R.id.imgBtn_userIcon)
    BootstrapCircleThumbnail imgBtn_userIcon;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.tv_userGender)
    TextView tv_userGender;
    @Bind(R.id.tv_userDuty)
    TextView tv_userDuty;
    @Bind(R.id.tv_address)
    TextView tv_address;
    /**
     * 0 means no head image is stored, and initData skips the download in that case.
     */
    private int headImgId = 0;
    /**
     * The user's own id, which is reused as flow_Id when uploading a head image.
     */
    private int userId = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Both run on view creation. updateUserInfoEvent reruns only initData, so the event
        // subscription is registered once per initView.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        userId = SPUtils.getIntData("SP_USER_ID");
        headImgId = SPUtils.getIntData("SP_HEAD_IMG");  // 头像id赋值
        mPresenter.getUserInfo();
        if (headImgId != 0) {
            // The file name is built from the id; for example, id 42 gives "userIcon_42.png".
            mPresenter.downloadHeadImg(headImgId, "userIcon_" + headImgId + ".png"); //下载自己头像
        }
    }

    private void initEvent() {
        // The payload is cast to a String path: a null payload is ignored, and a non-String
        // payload would throw ClassCastException.
        mRxManager.on("USER_ICON_INFO", new Action1<Object>() {
            @Override
            public void call(Object o) {
                DebugUtils.i("===头像信息==" + o);
                if (o != null) {
                    ImageLoaderUtils.displayRound(getActivity(), imgBtn_userIcon, new File((String) o));
                }
            }
        });
    }

    @OnClick({R.id.ll_personInfo, R.id.ll_companyInfo, R.id.ll_updatePsw, R.id.ll_aboutCrm, R.id.btn_quit, R.id.imgBtn_userIcon})
    public void doclik(View view) {
        // One bundle is shared by all branches, and only the branches that need extras fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_personInfo: // 个人信息
                bundle.putString("activity_type", "userInfo_type");
                startActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.ll_companyInfo: // 公司信息
                bundle.putString("activity_type", "company_type");
                startActivity(CompanyInfoActivity.class, bundle);
                break;
            case R.id.ll_updatePsw:  //修改密码
                startActivity(UpdatePswActivity.class);
                break;
            case R.id.ll_aboutCrm:   // 关于
                startActivity(AboutActivity.class);
                break;
            case R.id.btn_quit:   // 退出
                DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "是否退出当前账号？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // The stored "ISFISRT_LOGIN" flag is set to false before the login screen
                        // opens.
                        SPUtils.setBooleanData("ISFISRT_LOGIN", false);
                        // CLEAR_TOP drops activities above an existing LoginActivity, and
                        // finishing the host activity removes the screen holding this fragment.
                        startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().finish();
                    }
                }).show();
                break;
            case R.id.imgBtn_userIcon:
                // Sets up the upload screen for a single image, chosen in single-choice mode, of
                // type "member".
                bundle.putInt("max_number", 1);
                bundle.putInt("flow_Id", userId);  // 目前用自己id作为头像flowId
                bundle.putString("activity_type", "member");
                bundle.putBoolean("is_single_choice", true);
                startActivity(UploadImageActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo.EntityEntity data) {
        DebugUtils.i("==个人信息==" + data);
        String userName = data.getInformation().getName();
        data.getInformation().getNickName();
        tv_userGender.setText(data.getInformation().getGendarName());
        // Names longer than 12 characters are cut; for example, a 15-character name shows its
        // first 12 characters followed by "...".
        if (userName != null && data.getInformation().getName().length() > 12) {
            tv_userName.setText(userName.substring(0, 12) + "...");
        } else {
            tv_userName.setText(userName);
        }
        // The duty line comes from the stored "SP_USER_NAME" value rather than from the response.
        tv_userDuty.setText(SPUtils.getStringData("SP_USER_NAME"));
        String address = data.getInformation().getArea();
        if (!StringUtils.isBlank(address)) {
            // Only the text before the first "-" is shown, so "Hunan-Changsha" becomes "Hunan". A
            // blank area leaves the previous text unchanged.
            if (address.contains("-")) {
                tv_address.setText(address.substring(0, address.indexOf("-")));
            } else {
                tv_address.setText(address);
            }
        }

    }

    @Override
    public void showUserInfoError(@NonNull String errorMsg) {
        // Calls the empty notFoundUserInfo and then shows a toast with the wifi-off icon; errorMsg
        // itself is not displayed.
        notFoundUserInfo();
        ToastUitl.showToastErrorTip(R.drawable.ic_wifi_off);
    }

    @Override
    public void notFoundUserInfo() {
    }

    @Override
    public void downloadHeadImgSuccess(String filePath) {
        DebugUtils.i("==头像路径==" + filePath);
        ImageLoaderUtils.displayRound(getActivity(), imgBtn_userIcon, new File(filePath));
    }

    @Override
    public void downloadHeadImgFail(@NonNull String errorMsg) {
        // A failed download is only logged, and the icon keeps whatever it was showing.
        DebugUtils.i("==下载头像=失败=" + errorMsg);
    }

    @Override
    public void updateSuccess(@NonNull String errorMsg) {

    }

    @Override
    public void updateFail(@NonNull String errorMsg) {

    }

    @Override
    public void showGender(List<Gender.EntitiesEntity> entity) {

    }

    @Override
    public void showGenderFail(@NonNull String errorMsg) {

    }

    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> entity) {

    }

    @Override
    public void showDataItemFail(@NonNull String errorMsg) {

    }

    @Override
    public void updateUserInfoEvent() {
        // Reruns initData so that the profile fields and the head image reload after an update
        // event.
        initData();
    }

    @Override
    public void notLogin() {
        // isLogin is set before the call, so repeated notLogin callbacks start at most one login
        // until something else resets the flag.
        if (!isLogin) {
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
