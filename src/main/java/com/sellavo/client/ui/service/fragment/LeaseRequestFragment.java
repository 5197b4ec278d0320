/*
 * Form screen for creating or editing an equipment lease request, driven by LeaseAddPresenter
 * whose callbacks fill both the fields and local state. initView calls initData and then
 * initEvent. In edit mode (updateSign) initData fetches the detail, the product list and possibly
 * opinions for flowId, while initEvent subscribes to RxManager events that deliver the picked
 * region and the edited lease reason. Product data is held as four parallel comma-joined strings,
 * which are sent together with the text fields on save. After a successful add or update, the
 * returned entity resets flowId, status and updateSign, and initData runs again.
 */
package com.sellavo.client.ui.service.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.LeaseDetail;
import com.sellavo.client.bean.LeaseProduct;
import com.sellavo.client.ui.mine.activity.ProvincesActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.service.activity.LeaseDetailActivity;
import com.sellavo.client.ui.service.contract.LeaseAddContract;
import com.sellavo.client.ui.service.event.ProductEvent;
import com.sellavo.client.ui.service.model.LeaseAddModel;
import com.sellavo.client.ui.service.presenter.LeaseAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * FileName: LeaseRequestFragment
 * Description: 零缺陷设备租赁申请
 */
public class LeaseRequestFragment extends BaseEditFragment<LeaseAddPresenter, LeaseAddModel, LeaseDetail.EntityEntity>
        implements LeaseAddContract.View {
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;
    @Bind(R.id.et_concact)
    EditText et_concact;
    @Bind(R.id.et_telephone)
    EditText et_telephone;
    @Bind(R.id.et_receiveMan)
    EditText et_receiveMan;
    @Bind(R.id.et_receiveTelephone)
    EditText et_receiveTelephone;
    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_region)
    EditText et_region;

    @Bind(R.id.et_receiveAddr)
    EditText et_receiveAddr;


    @Bind(R.id.et_leaseReason)
    EditText et_leaseReason;


    /**
     * County id taken from the region event or from the loaded detail. It stays 0 until one of
     * those sets it, and it is sent with every save.
     */
    private int localityId;

    private String projectType = "";
    /**
     * The same index is passed to forwardEditActivity and matched in the EDIT_LEASE_INFO handler,
     * which links the editor's result back to the lease reason field.
     */
    private static final int LEASE_REASON = 0;
    /**
     * Position i in each of the four strings belongs to the same product. A blank productIdArr
     * blocks saving.
     */
    private String productIdArr = "";
    private String productNumberArr = "";
    private String productLeaseDayArr = "";
    private String productRemarkArr = "";
    /**
     * Lease reason text that is actually submitted. The event handler and initDetail keep it in
     * step with et_leaseReason.
     */
    private String leaseReason = "";


    /**
     * Stores fragmentType in the arguments under the "fragment_type" key.
     */
    public static Fragment newInstance(String fragmentType) {
        Bundle args = new Bundle();
        args.putString("fragment_type", fragmentType);
        Fragment fragment = new LeaseRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_lease_edit;
    }


    @Override
    public void initPresenter() {
        super.initPresenter();
        // Registers this fragment and the model with the presenter so the presenter's results come
        // back through the View callbacks below.
        mEditPresenter.setVM(this, mEditModel);
    }


    @Override
    public void initView() {
        super.initView();
        // Loading starts before the event subscriptions are registered.
        initData();
        initEvent();
    }


    @Override
    protected void initData() {
        // The save button is shown in both modes. Edit mode also shows submit and the bills number
        // row, and hides retrieval.
        btn_save.setVisibility(View.VISIBLE);
        if (updateSign) {
            //编辑申请
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);

            // Detail and products are requested separately and return through showLeaseDetail and
            // showLeaseProduct. Opinions are requested only when flowStatus is 0.
            mEditPresenter.getLeaseDetail(flowId);
            mEditPresenter.getLeaseProduct(flowId);
            if (flowStatus == 0) {
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
        }

        // The attachment list is loaded in both modes using the current flowId.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /***
     * 接收事件
     */
    private void initEvent() {
        // A region pick stores the county id for submission and shows the event's text in
        // et_region.
        mRxManager.on("PROVINCE_LEASE_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                if (event != null) {
                    localityId = event.getCountyId();
                    et_region.setText(event.getContent());
                    DebugUtils.i("===收货地区==" + (event.getCountyId()));
                }
            }
        });

        // Only index LEASE_REASON is handled; events with any other index are ignored.
        mRxManager.on("EDIT_LEASE_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===零缺陷设备租赁申请编辑==" + event);
                if (event != null) {
                    switch (event.getIndex()) {
                        case LEASE_REASON:
                            leaseReason = event.getContent();
                            bindEditEvent(leaseReason, et_leaseReason);
                            break;
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.et_promise, R.id.et_region, R.id.et_leaseReason})
    public void clickButton(View view) {
        // The base class handles its own views first; the switch below only covers the three ids
        // bound here.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_promise:
                DialogUtils.createCustomDialog(getActivity(), R.string.hint_about_lease);
                break;
            case R.id.et_region:
                Bundle bundles = new Bundle();
                // flowDefKey is passed to ProvincesActivity under "activity_type".
                bundles.putString("activity_type", flowDefKey);
                startActivity(ProvincesActivity.class, bundles);
                break;
            case R.id.et_leaseReason:
                // Opens the editor with the current text. Its result is matched by the
                // LEASE_REASON index in the EDIT_LEASE_INFO handler.
                forwardEditActivity(LEASE_REASON, "租赁理由", leaseReason, 100,true);
                break;

        }
    }

    @Override
    public void doAttachmentSuccess(String operateType) {
        // Any attachment operation triggers a fresh fetch of the attachment list.
        DebugUtils.i("=附件操作=type=" + operateType);
        //刷新附件列表
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }


    @Override
    public void operateProductSuccess(ProductEvent event) {
        DebugUtils.i("==产品总数变化==" + event.getThirdArr());
        // A ProductEvent replaces all four product strings at once. Quantities come from
        // getFirstAddr, lease days from getSecondArr and remarks from getThirdArr.
        productIdArr = event.getIdsArr();
        productNumberArr = event.getFirstAddr();
        productLeaseDayArr = event.getSecondArr();
        productRemarkArr = event.getThirdArr();
    }


    @Override
    protected void saveApplyDialog() {
        addLeaseRequest(updateSign);
    }

    private void addLeaseRequest(boolean isUpdate) {
        // Checks run in a fixed order and stop at the first failure. The network check comes
        // first, then each field in form order, and a bubble appears on the offending field. Both
        // phone numbers must be non-blank and must then pass isHomeNumberValid.
        if (!NetWorkUtils.isNetConnected(getActivity())) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "租赁人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_receiveMan.getText().toString())) {
            showBubblePopup(et_receiveMan, "收货人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_receiveTelephone.getText().toString())) {
            showBubblePopup(et_receiveTelephone, "收货人电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_receiveTelephone.getText().toString())) {
            showBubblePopup(et_receiveTelephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_region.getText().toString())) {
            showBubblePopup(et_region, "收货地区" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_receiveAddr.getText().toString())) {
            showBubblePopup(et_receiveAddr, "详细地址" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_leaseReason.getText().toString())) {
            showBubblePopup(et_leaseReason, "租赁理由" + MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(productIdArr)) {
            showLongWarn("设备信息不能为空");
        } else {
            // A new request sends attachIds, while an update sends flowId in that position. The
            // remaining arguments are the same for both calls.
            if (!isUpdate) {
                mEditPresenter.addLeaseRequest(attachIds, et_concact.getText().toString(), productLeaseDayArr, leaseReason,
                        localityId, productIdArr, productNumberArr, et_projectName.getText().toString(),
                        et_receiveAddr.getText().toString(), et_receiveMan.getText().toString(),
                        et_receiveTelephone.getText().toString(), productRemarkArr,
                        et_telephone.getText().toString());
            } else {
                mEditPresenter.updateLeaseRequest(flowId, et_concact.getText().toString(), productLeaseDayArr, leaseReason,
                        localityId, productIdArr, productNumberArr, et_projectName.getText().toString(),
                        et_receiveAddr.getText().toString(), et_receiveMan.getText().toString(),
                        et_receiveTelephone.getText().toString(), productRemarkArr,
                        et_telephone.getText().toString());
            }
        }
    }


    /****
     * 提交审核
     */
    @Override
    protected void getSendDept() {
        // Fast repeat taps only show a toast. Otherwise a confirmation dialog closes itself and
        // calls doLock with 0 as the last argument.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(getActivity(), "温馨提示:", "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                    mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
                }
            }).show();
        } else {
            showShortToast(R.string.fast_double_click);
        }
    }

    /*****
     * 按所选部门提交流程
     ***/
    @Override
    protected void doLockApply(int which) {
        // Submits with the department id at the chosen index of mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }


    @Override
    public void doApplySuccess(boolean isAdhere, @NonNull String string) {
        // The success message is shown only when isAdhere is false. In both cases the status
        // becomes 1, the success event is posted, the detail screen opens and this activity
        // finishes.
        if (!isAdhere) {
            showLongSuccess(string);
        }
        flowStatus = 1;
        mRxManager.post("LEASE_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState, LeaseDetailActivity.class);
        getActivity().finish();
    }


    @Override
    public void notLogin() {
        //保证只重新登录一次
        if (!isLogin) {
            isLogin = true;
            // Credentials come from the stored login account and password keys.
            String account = SPUtils.getStringData("SP_LOGIN_ACCOUNT");
            String password = SPUtils.getStringData("SP_LOGIN_PASSWORD");
            mEditPresenter.login(account, password);
        }
    }

    //----------------租赁申请详情------------------
    @Override
    public void showLeaseDetail(LeaseDetail.EntityEntity entity) {
        DebugUtils.i("==设备租赁申请详情==" + entity);
        initDetail(entity);
        // Whether the opinion area shows depends on the request status and its first-task flag.
        bindOpinionVisiable(entity.getEquipmentLeaseRequestDTO().getStatus(),
                entity.getEquipmentLeaseRequestDTO().isFirstTaskFlag());
    }


    //-----------------设备信息------------
    @Override
    public void showLeaseProduct(List<LeaseProduct.EntitiesEntity> productList) {
        // Builds four aligned lists. For example, ids 5 and 7, quantities 2 and 3, days 10 and 30,
        // and remarks "a,b" and blank give "5,7", "2,3", "10,30" and "a，b,". Commas inside a
        // remark become full-width commas so they cannot split the list, and a blank remark still
        // takes its slot. An empty list leaves all four strings empty, which blocks saving.
        StringBuilder ids = new StringBuilder();
        StringBuilder numbers = new StringBuilder();
        StringBuilder leaseDays = new StringBuilder();
        StringBuilder remarks = new StringBuilder();
        for (int i = 0; i < productList.size(); i++) {
            ids.append(productList.get(i).getLeaseProductDTO().getProductId());
            numbers.append(productList.get(i).getLeaseProductDTO().getQuantity());
            leaseDays.append(productList.get(i).getLeaseProductDTO().getLeaseDay());
            if (!StringUtils.isBlank(productList.get(i).getLeaseProductDTO().getRemark())) {
                remarks.append("" + productList.get(i).getLeaseProductDTO().getRemark().replace(",", "，"));
            } else {
                remarks.append("");
            }
            if (i < productList.size() - 1) {
                ids.append(",");
                numbers.append(",");
                leaseDays.append(",");
                remarks.append(",");
            }
        }
        productIdArr = ids.toString();
        productNumberArr = numbers.toString();
        productLeaseDayArr = leaseDays.toString();
        productRemarkArr = remarks.toString();
        DebugUtils.i("==产品信息Numbers===" + productNumberArr);

    }

    @Override
    public void showProductFail(@NonNull String string) {
        // Clearing all four strings makes the productIdArr check block saving until products are
        // supplied again.
        productIdArr = "";
        productNumberArr = "";
        productLeaseDayArr = "";
        productRemarkArr = "";
    }


    @Override
    public void addLeaseSuccess(LeaseDetail.EntityEntity entity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(entity);
        // The event carries the flowId that operateEnquirySuccess has just taken from the returned
        // entity.
        mRxManager.post("LEASE_ADD_SUCCESS", flowId);
    }


    @Override
    public void updateLeaseSuccess(LeaseDetail.EntityEntity entity) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(entity);
    }


    private void operateEnquirySuccess(LeaseDetail.EntityEntity entity) {
        // Taking the returned id, status and updateSign moves a new form into edit mode. initData
        // then refetches the detail, products and attachments for that id.
        flowId = entity.getEquipmentLeaseRequestDTO().getId();
        flowStatus = entity.getEquipmentLeaseRequestDTO().getStatus();
        updateSign = entity.getEquipmentLeaseRequestDTO().isUpdateSign();
        wftFlowState = entity.getEquipmentLeaseRequestDTO().getWftFlowState();
        initData();
        mRxManager.post("LEASE_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateLeaseFail(@NonNull String string) {
        showLongError(string);
    }

    private void initDetail(LeaseDetail.EntityEntity entity) {
        // localityId and leaseReason are restored so a save made without picking them again still
        // sends the stored values.
        localityId = entity.getEquipmentLeaseRequestDTO().getLocalityId();
        leaseReason = entity.getEquipmentLeaseRequestDTO().getLeaseReason();
        // The bills number is always shown read-only. Only the region and lease reason, which are
        // the two click-driven fields, pass true as the second flag.
        bindEditContent(false, false, et_billsNo, entity.getEquipmentLeaseRequestDTO().getBillsNo());
        bindEditContent(isEdit, false, et_concact, entity.getEquipmentLeaseRequestDTO().getConcact());
        bindEditContent(isEdit, false, et_telephone, entity.getEquipmentLeaseRequestDTO().getTelephone());
        bindEditContent(isEdit, false, et_receiveMan, entity.getEquipmentLeaseRequestDTO().getReceiveMan());
        bindEditContent(isEdit, false, et_receiveTelephone, entity.getEquipmentLeaseRequestDTO().getReceiveTelephone());
        bindEditContent(isEdit, false, et_projectName, entity.getEquipmentLeaseRequestDTO().getProjectName());
        bindEditContent(isEdit, true, et_region, entity.getEquipmentLeaseRequestDTO().getRegion());
        bindEditContent(isEdit, false, et_receiveAddr, entity.getEquipmentLeaseRequestDTO().getReceiveAddr());
        bindEditContent(isEdit, true, et_leaseReason, leaseReason);
    }

}
