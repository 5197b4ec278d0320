/*
 * Base activity that builds its presenter and model from the subclass's first two type arguments,
 * forwards loading and login-expiry callbacks, and provides helpers to fill text, radio and image
 * views, show bubble tips, and open edit or detail screens using shared Bundle keys. flowDefKey,
 * read from the "activity_type" extra, chooses the name getClassName returns and is passed on to
 * screens opened by these helpers. Permission results go through EasyPermissions. A grant of the
 * storage or camera code runs browserFiles or openCamera, which are empty hooks for subclasses. A
 * denial opens the settings dialog or requests storage again, and returning from settings with
 * either code runs the hook again. onDestroy releases the presenter.
 */
package com.sellavo.client.ui.basic.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TUtil;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.ui.basic.activity.LoginActivity;
import com.sellavo.client.ui.mine.activity.EditDetailActivity;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 带Presenter、Model泛型及权限回调的基础Activity类
 */
public abstract class BaseCompatActivity<T extends BasePresenter, E extends BaseModel, K> extends BaseActivity implements BaseLoadView,
        EasyPermissions.PermissionCallbacks {
    /**
     * mPresenter comes from type argument 0 and mModel from type argument 1, both created in
     * initPresenter.
     */
    public T mPresenter;
    public E mModel;

    /**
     * Cleared by loginSuccess once a repeated login has stored the new user data.
     */
    protected boolean isLogin;

    /**
     * 子类可以传递不同的Bean对象
     */
    public K mEntity;

    protected String title;
    /**
     * getClassName calls equals on this, so it must be non-null when that method runs.
     */
    protected String flowDefKey;
    /**
     * Holds the row number last sent to the edit screen by forwardEditActivity.
     */
    protected int clickIndex = 0;
    /**
     * forwardEditActivity does nothing unless this is true.
     */
    protected boolean isEdit = false;

    @Override
    public void initPresenter() {
        //使用泛型动态创建实例
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (this.mPresenter != null) {
            // The presenter gets this activity as its context only when creation returned an
            // instance.
            this.mPresenter.mContext = this;
        }
    }

    @Override
    protected void initIntentExtra() {
        // Same key that forwardEditActivity and forwardDetailOrEditAty write, so screens opened by
        // those helpers read the flow key back here.
        this.flowDefKey = getIntent().getStringExtra("activity_type");
        DebugUtils.i("==flowDefKey==" + flowDefKey);
    }

    protected void initData() {}

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showLoginErrorTip(String msg) {
        // Closes any progress dialog, opens the login screen with CLEAR_TOP and finishes this
        // activity.
        stopLoading();
        //跳转到登录界面
        startActivity(LoginActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
    }

    @Override
    public void loginSuccess(LoginInfo info) {
        // the re-login is done: the next expiry gets its own
        isLogin = false;
        // The ids and phone number are always overwritten. The four optional strings below are
        // stored only when not blank, so a blank value leaves the earlier saved one in place.
        // initData runs last, after the data is saved.
        SPUtils.setIntData("SP_USER_ID", info.getEntity().getUser().getId());
        SPUtils.setIntData("SP_USER_TYPE", info.getEntity().getUser().getType());
        SPUtils.setIntData("SP_HEAD_IMG", info.getEntity().getUser().getHeadImgId());
        SPUtils.setStringData("SP_USER_TELEPHONE", info.getEntity().getUser().getMobile());
        if (!StringUtils.isBlank(info.getEntity().getUser().getContact())) {
            SPUtils.setStringData("SP_USER_CONTACT", info.getEntity().getUser().getContact());
        }
        //保存负责人
        if (!StringUtils.isBlank(info.getEntity().getUser().getSupervisor())) {
            SPUtils.setStringData("SP_USER_SUPERVISOR", info.getEntity().getUser().getSupervisor());
        }
        //保存用户登录名
        if (!StringUtils.isBlank(info.getEntity().getUser().getUsername())) {
            SPUtils.setStringData("SP_USER_NAME", info.getEntity().getUser().getUsername());
        }
        //保存代理人姓名
        if (!StringUtils.isBlank(info.getEntity().getUser().getAgentName())) {
            SPUtils.setStringData("SP_AGENT_NAME", info.getEntity().getUser().getAgentName());
        }
        initData();
    }

    /**
     * 设置EditText内容
     *
     * @param view
     */
    protected void bindEditContent(boolean isEdit, boolean isTouch, EditText view, String content) {
        // Shortening applies only when the field is both editable and tap-driven. Example: 100
        // characters become the first 70 plus "...", with the cursor at 70. Otherwise the full
        // text is shown with the cursor at its end.
        if (!StringUtils.isBlank(content)) {
            int length = content.length();
            if (length > 70 && isEdit && isTouch) {
                length = 70;
                view.setText(content.substring(0, length) + "...");
            } else {
                view.setText(content);
            }
            try {
                // A failure to place the cursor is logged and does not stop the rest of the
                // binding.
                view.setSelection(length);
            } catch (Exception e) {
                DebugUtils.i("==数字过长==" + content);
            }
            view.clearFocus();
        } else {
            view.setText("");
        }
        view.setEnabled(isEdit);
        // When editable, a tap-driven field is made unfocusable in both modes and a typed field
        // stays focusable. A read-only field also loses its hint and its compound drawables.
        if (isEdit) {
            //可点击时设置不可获焦
            view.setFocusable(!isTouch);
            view.setFocusableInTouchMode(isTouch ? false : true);
        } else {
            view.setHint("");
            view.setFocusable(false);
            view.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * 绑定TextView内容
     *
     * @param view
     * @param content
     */
    public void bindTextView(TextView view, String content) {
        // Blank or null content is shown as an empty string.
        if (!StringUtils.isBlank(content)) {
            view.setText(content);
        } else {
            view.setText("");
        }
    }

    protected void bindTextView(boolean isEdit, TextView view, String content) {
        // Same text rule as above, plus enabled state and drawable removal. Any exception while
        // binding clears the text.
        try {
            if (!StringUtils.isBlank(content)) {
                view.setText(content);
            } else {
                view.setText("");
            }
            view.setEnabled(isEdit);
            //设置不可编辑
            if (!isEdit) {
                view.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            view.setText("");
        }
    }

    /**
     * 点击RBtn组件
     *
     * @param checkBox
     */
    protected void bindClickRadio(RadioButton checkBox) {
        // Flips the checked state and swaps the icon to match: checked shows icon_yes, unchecked
        // shows icon_no.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkBox.setButtonDrawable(R.mipmap.icon_no);
        } else {
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(R.mipmap.icon_yes);
        }

    }

    /**
     * 点击RImg组件
     *
     * @param checkBox
     */
    protected void bindRadioImg(ImageView checkBox, boolean checked) {
        if (checked) {
            checkBox.setImageResource(R.mipmap.icon_yes);
        } else {
            checkBox.setImageResource(R.mipmap.icon_no);
        }
    }

    /**
     * 点击RBnt附件字控制
     *
     * @param rbtn
     * @param view
     */
    protected void clickRadioAttach(RadioButton rbtn, TextView view) {
        // Toggle where checking also fills the label with the upload-attachment string and
        // unchecking clears it.
        if (rbtn.isChecked()) {
            view.setText("");
            rbtn.setChecked(false);
            rbtn.setButtonDrawable(R.mipmap.icon_no);
        } else {
            view.setText(MyApp.getAppContext().getString(R.string.upload_attach));
            rbtn.setChecked(true);
            rbtn.setButtonDrawable(R.mipmap.icon_yes);
        }
    }

    /**
     * 绑定控件状态和字
     *
     * @param rBtn
     * @param sign
     */
    public void bindRadioView(RadioButton rBtn, boolean sign) {
        // Sets state from sign instead of toggling, with the icon chosen to match.
        rBtn.setChecked(sign);
        if (sign) {
            //点亮图片
            rBtn.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            //灰色图片
            rBtn.setButtonDrawable(R.mipmap.icon_no);
        }
    }

    /**
     * 绑定控件状态和字
     *
     * @param rBtn
     * @param sign
     */
    public void bindRadioView(RadioButton rBtn, TextView tv, boolean sign) {
        // Like the two-argument version, but also sets the label to the upload-attachment string
        // when true and clears it when false.
        rBtn.setChecked(sign);
        if (sign) {
            tv.setText(MyApp.getAppContext().getString(R.string.upload_attach));
            //点亮图片
            rBtn.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            tv.setText("");
            //灰色图片
            rBtn.setButtonDrawable(R.mipmap.icon_no);
        }
    }

    /**
     * 显示气泡弹窗
     *
     * @param view
     * @param content
     */
    protected void showBubblePopup(final View view, final String content) {
        // Inflated with no parent and shown at the anchor view's window coordinates with
        // NO_GRAVITY, so the popup's top-left sits at the view's top-left.
        BubbleLayout bl = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.layout_tip_view, null);
        PopupWindow popup = BubblePopupHelper.create(this, bl);
        TextView tv_tip = (TextView) bl.findViewById(R.id.tv_tip);
        tv_tip.setText(content);
        int[] local = new int[2];
        //获得控件在窗口中的坐标
        view.getLocationInWindow(local);
        popup.showAtLocation(view, Gravity.NO_GRAVITY, local[0], local[1]);
    }

    /**
     * 点击条目跳转到编辑框继续编辑
     *
     * @param rvSign
     * @param content
     * @param inputLength
     */
    protected void forwardEditActivity(int rvSign, String edit_title, final String content, final int inputLength, boolean isMust) {
        // The edit screen gets the title, flow key, current text, required flag, length limit and
        // row index. clickIndex keeps the same row index here.
        if (isEdit) {
            clickIndex = rvSign;
            Bundle mBundle = new Bundle();
            mBundle.putString("activity_title", edit_title);
            mBundle.putString("activity_type", flowDefKey);
            mBundle.putString("edit_content", content);
            mBundle.putBoolean("edit_must", isMust);//是否必填
            mBundle.putInt("input_length", inputLength);
            mBundle.putInt("edit_index", rvSign);
            startActivity(EditDetailActivity.class, mBundle);
        }
    }

    /**
     * 跳转至详情或编辑界面
     */
    protected void forwardDetailOrEditAty(String title, String flowDefKey, boolean isUpdate, int flowId, int status, int wftFlowState, Class<? extends BaseCompatActivity> clazz) {
        // Bundle keys for the detail or edit screen: title, flow key, flow id, status, workflow
        // state and the update flag.
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putInt("flow_Id", flowId);
        bundle.putInt("flow_status", status);
        bundle.putInt("wft_Flow_State", wftFlowState);
        bundle.putBoolean("flow_update_sign", isUpdate);
        startActivity(clazz, bundle);
    }

    /**
     * 根据流程定义Key获取对应的DAO类名
     *
     * @return
     */
    protected String getClassName() {
        // Exact, case-sensitive matches against fixed keys; the first matching branch decides.
        // Example: "ServiceComplainRequest" gives "complainRequestDAO". An unlisted key returns
        // null.
        String className = null;
        if (flowDefKey.equals("LocalWaterproofProject") || flowDefKey.equals("CrossWaterproofProject")) {
            className = "waterproofProjectDAO";
        } else if (flowDefKey.equals("ServiceRequest")) {
            className = "serviceRequestDAO";
        } else if (flowDefKey.equals("CompactRecord")) {
            className = "compactRecordDAO";
        } else if (flowDefKey.equals("QualityComplainRequest") || flowDefKey.equals("ServiceComplainRequest")) {
            className = "complainRequestDAO";
        } else if (flowDefKey.equals("FleeingGoodsComplain")) {
            className = "fleeingGoodsComplainDAO";
        } else if (flowDefKey.equals("CreditRequest")) {
            className = "creditRequestDAO";
        } else if (flowDefKey.equals("DebtConfirmation")) {
            className = "debtConfirmationDAO";
        } else if (flowDefKey.equals("debtPlan")) {
            className = "debtPlanDAO";
        } else if (flowDefKey.equals("EnquiryRequest")) {
            className = "enquiryRequestDAO";
        } else if (flowDefKey.equals("PolymerEnquiryRequest")) {
            className = "polymerEnquiryRequestDAO";
        } else if (flowDefKey.equals("flow_leaseFeedback")) {
            className = "equipmentLeaseFeedbackDAO";
        } else if (flowDefKey.equals("flow_equipmentLease")) {
            className = "equipmentLeaseRequestDAO";
        } else if (flowDefKey.equals("ExhibitionRequest")) {
            className = "exhibitionRequestDAO";
        } else if (flowDefKey.equals("flow_join_apply_audit")) {
            className = "joinApplyDAO";
        } else if (flowDefKey.equals("flow_question_govern_key")) {
            className = "questionGovernDAO";
        } else if (flowDefKey.equals("flow_repair_record_audit")) {
            className = "repairRecordDAO";
        } else if (flowDefKey.equals("TechnicalServices")) {
            className = "technicalServicesDAO";
        } else if (flowDefKey.equals("VisitRequest")) {
            className = "visitRequestDAO";
        } else if (flowDefKey.equals("ApplicationReport")) {
            className = "applicationReportDAO";
        } else if (flowDefKey.equals("openAccount")) {
            className = "openAccountDAO";
        } else if (flowDefKey.equals("ApplicationReport")) {
            className = "applicationReportDAO";
        } else if (flowDefKey.equals("ContractReviewAssessment")) {
            className = "contractReviewAssessmentDAO";
        } else if (flowDefKey.equals("BiddingDemand")) {
            className = "biddingDemandDAO";
        } else if (flowDefKey.equals("PictureSampleRequest")) {
            //样品需求申请
            className = "pictureSampleDemandRequestDAO";
        } else if (flowDefKey.equals("ContactLetter")) {
            className = "contactLetterDAO";
        } else if (flowDefKey.equals("CreditApplication")) {
            //合同类信用额度申请
            className = "creditApplicationDAO";
        } else if (flowDefKey.equals("LqxInsurance")) {
            className = "lqxInsuranceDAO";
        } else if (flowDefKey.equals("PolymerEnquiryRequest")) {
            //高分子询价申请类
            className = "polymerEnquiryRequestDAO";
        } else if (flowDefKey.equals("SpecialPriceSettle")) {
            //合同专用品价格结单
            className = "specialPriceSettleDAO";
        } else if (flowDefKey.equals("SpecialPriceRequest")) {
            //合同专用品价格申请
            className = "specialPriceRequestDAO";
        }
        return className;
    }

    /**
     * 单个权限授权回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing this as the receiver makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DebugUtils.i("==EasyPermissions的回调==" + requestCode);
        //将结果委托转到easypermission的onRequestPermissionsResult方法中。
        //它会调用一个实现类中的一个或另一个回调（EasyPermissions.PermissionCallbacks ）
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限打开
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        DebugUtils.i("==权限打开==" + requestCode);
        // Only the storage and camera codes trigger a hook; other codes are just logged.
        switch (requestCode) {
            case AppUtil.REQUEST_CODE_STORAGE:
                browserFiles();
                break;
            case AppUtil.REQUEST_CODE_CAMERA:
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 权限关闭
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        DebugUtils.i("==权限关闭==" + requestCode);
        // Both handled codes go to showSettingDialog with their own code; others are ignored.
        switch (requestCode) {
            case AppUtil.REQUEST_CODE_STORAGE:
                showSettingDialog(AppUtil.REQUEST_CODE_STORAGE, perms);
                break;
            case AppUtil.REQUEST_CODE_CAMERA:
                showSettingDialog(AppUtil.REQUEST_CODE_CAMERA, perms);
                break;
            default:
                break;
        }
    }

    /**
     * 权限被永久拒绝时显示应用设置对话框，用户确认后进入应用设置页更改权限；
     * 否则重新请求存储权限
     *
     * @param perms
     */
    private void showSettingDialog(int code, List<String> perms) {
        // When any permission is permanently denied, the dialog carries the request code so
        // onActivityResult can rerun the matching hook, and its cancel button finishes the
        // activity. Otherwise storage permission is requested again, whichever code was denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "以下权限需要您授权，否则将不能正常使用App:\n1、读取SD卡读写权限\n2、相机权限")
                    .setTitle("权限设置")
                    .setPositiveButton("设置").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();//关闭当前activity
                }
            })
                    .setRequestCode(code)
                    .build().show();
        } else {
            AppUtil.verifyStoragePermissions(this);
        }
    }

    /**
     * 进入设置页回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs the hook for the storage or camera code on return from settings, without checking
        // resultCode or whether the permission is now granted.
        super.onActivityResult(requestCode, resultCode, data);
        DebugUtils.i("==设置权限后==" + requestCode);
        switch (requestCode) {
            case AppUtil.REQUEST_CODE_STORAGE:
                browserFiles();
                break;
            case AppUtil.REQUEST_CODE_CAMERA:
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 进入文件浏览器
     */
    protected void browserFiles() {}

    /**
     * 打开相机
     */
    protected void openCamera() {}

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs after the activity's own teardown, and only if a
        // presenter was created.
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
    }
}
