/*
 * Lets the user pick photos from the device, or take a new one, and upload them as attachments for
 * a flow. A loader fills a three-column grid with each image it returns, plus a blank entry at the
 * head that acts as the camera cell. The adapter reports each tick through onSelectState, which
 * keeps mSelectedList and the count in the title in step. Tapping a photo in multi-choice mode
 * hands the whole list to ImageBrowserActivity, whose result replaces the selection. The toolbar's
 * right action sends each selected file through the presenter, and uploadSuccess posts an event
 * keyed by flowDefKey before closing the screen.
 */
package com.sellavo.client.ui.service.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.Directory;
import com.sellavo.client.bean.ImageFile;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.service.adapter.ImagePickerAdapter;
import com.sellavo.client.ui.service.contract.UploadFileContract;
import com.sellavo.client.ui.service.model.UploadFileModel;
import com.sellavo.client.ui.service.presenter.UploaFilePresenter;
import com.sellavo.client.utils.DebugUtils;
import com.sellavo.client.utils.loader.FileLoaderCallbacks;
import com.sellavo.client.utils.loader.FilterResultCallback;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * describe: 上传图片
 */
public class UploadImageActivity extends BaseListActivity<UploaFilePresenter, UploadFileModel, String> implements UploadFileContract.View, ImagePickerAdapter.OnSelectStateListener {
    /**
     * Absolute path the camera was asked to write the photo to. It is set in openCamera, read back
     * when request 257 returns, and saved in the instance state so it survives the activity being
     * recreated while the camera app is in front.
     */
    private String mImagePath;
    private SweetAlertDialog mAlertDialog;
    private boolean isSingleChoice;//是否是单选
    private ImagePickerAdapter mFileAdapter;
    /**
     * Selected-image count, shown in the title as current/max and handed to ImageBrowserActivity.
     * It is adjusted beside mSelectedList rather than read from it, and is reset from the
     * browser's result, or from the list size after a photo is taken.
     */
    private int mCurrentNumber = 0;
    /**
     * Used when the caller puts no "max_number" extra in the intent.
     */
    public static final int DEFAULT_MAX_NUMBER = 9;
    private int mMaxNumber;
    /**
     * Files chosen so far, in the order picked. These entries are what onRightTitleClick uploads
     * and what re-marks items after the grid reloads.
     */
    private ArrayList<ImageFile> mSelectedList = new ArrayList<>();
    /**
     * Passed unchanged to every uploadFile call; it is 0 when the intent carries no "flow_Id".
     */
    private int flowId;

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        flowId = getIntent().getIntExtra("flow_Id", 0);
        mMaxNumber = getIntent().getIntExtra("max_number", DEFAULT_MAX_NUMBER);
        isSingleChoice = getIntent().getBooleanExtra("is_single_choice", false);
        // what this screen picks, named in its "未选择..." warning
        title = "图片";
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    public void initView() {
        // Set before super.initView() so anything the base reads while building the list already
        // sees three columns.
        columnNumber=3;
        super.initView();
        setCurrentTitle(mCurrentNumber);
        setRightTitle("上传", R.id.tool_bar);
        initData();
    }

    private void setCurrentTitle(int currentNumber) {
        setLeftTitle("选择图片(" + currentNumber + "/" + mMaxNumber + ")", R.id.tool_bar);
    }

    /**
     * 执行数据获取操作
     */
    @Override
    protected void initData() {
        // Without storage permission nothing is loaded and the grid stays empty. browserFiles and
        // the camera result both come back through here to reload.
        if (AppUtil.verifyStoragePermissions(this))//是否有读SD卡权限
            getSupportLoaderManager().initLoader(0,
                    null,
                    new FileLoaderCallbacks<ImageFile>(this, new FilterResultCallback<ImageFile>() {
                        @Override
                        public void onResult(List<Directory<ImageFile>> directories) {
                            // Flattens every directory into one list; for example, folders of 3
                            // and 4 images give 7 entries, then 8 once the camera cell is added.
                            List<ImageFile> data = new ArrayList<ImageFile>();
                            for (Directory<ImageFile> directory : directories) {
                                data.addAll(directory.getFiles());
                            }
                            // Reloading builds fresh ImageFile objects, so earlier choices are
                            // found again with indexOf, which relies on ImageFile's equals, and
                            // their flags are set on the new objects.
                            for (ImageFile imageFile : mSelectedList) {
                                int index = data.indexOf(imageFile);
                                if (index != -1) {
                                    data.get(index).setSelected(true);
                                }
                            }
                            // The empty entry at position 0 is the camera cell. onItemClick treats
                            // position 0 as a request to open the camera, so real images start at
                            // 1.
                            data.add(0, new ImageFile());
                            mFileAdapter.setData(data);
                            DebugUtils.i("=图片数据源==" + data);
                        }
                    }, 0));
    }

    @Override
    protected void initAdapter() {
        // Starts with no data; the loader callback supplies it. The single-choice flag and the
        // maximum are passed so the adapter can apply them when the user ticks items.
        mFileAdapter = new ImagePickerAdapter(this, null, isSingleChoice, mMaxNumber);
        setAdapter(mFileAdapter);
        mFileAdapter.setSelectStateListener(this);
    }

    @Override
    protected void onRightTitleClick() {
        DebugUtils.i("==文件数量=" + mSelectedList.size());
        // Ignores a second tap in quick succession so the same files are not queued twice.
        if (AppUtil.isFastDoubleClick()) return;
        if (!CollectionUtils.isNullOrEmpty(mSelectedList)) {
            // One presenter call per file; the two trailing flags mark the first and last of the
            // batch. With three files they are (true, false), (false, false), (false, true); with
            // a single file both are true.
            for (int i = 0; i < mSelectedList.size(); i++) {
                mListPresenter.uploadFile(flowDefKey, 1, 1, mSelectedList.get(i).getPath(), mSelectedList.get(i).getSize() + "", mSelectedList.get(i).getBucketName()
                        , "100", flowDefKey, mSelectedList.get(i).getName(), "false", "1.0", "false", "100", flowId, i == 0 ? true : false, i == mSelectedList.size() - 1 ? true : false);
            }
        } else {
            showLongWarn("未选择" + title);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path across recreation; onRestoreInstanceState reads it back
        // under the same key.
        outState.putString("image_path", mImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImagePath = savedInstanceState.getString("image_path");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 257://拍照返回
                if (resultCode == RESULT_OK) {
                    // The media scan broadcast adds the new file at mImagePath to the media store,
                    // so the reload below can list it.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(mImagePath);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    // the earlier choices stay selected (re-marked when the grid reloads)
                    mCurrentNumber = mSelectedList.size();
                    mFileAdapter.setCurrentNumber(mCurrentNumber);
                    setCurrentTitle(mCurrentNumber);
                    initData();
                }
                break;
            case 258://进入图片浏览页面返回
                if (resultCode == RESULT_OK) {
                    // The browser returns the full list, with each item's selection flag, along
                    // with its own count. Both replace the grid data and the selection here.
                    List<ImageFile> list = (List<ImageFile>) data.getSerializableExtra("image_browser_list");
                    mCurrentNumber = data.getIntExtra("current_number", 0);
                    mFileAdapter.setCurrentNumber(mCurrentNumber);
                    setCurrentTitle(mCurrentNumber);
                    refreshSelectedList(list);
                    mFileAdapter.setData(list);
                }
                break;
        }
    }

    /**
     * 将选中的文件重新添加并移除列表
     */
    private void refreshSelectedList(List<ImageFile> data) {
        // Rebuilds the selection from the isSelected flags. The contains check, which uses equals,
        // keeps a duplicate entry from being added twice, and an empty list leaves nothing
        // selected.
        mSelectedList.clear();
        for (ImageFile file : data) {
            if (file.isSelected()&&!mSelectedList.contains(file)) {
                mSelectedList.add(file);
            }
        }
    }

    @Override
    public void uploadSuccess(@NonNull String msg) {
        // After the message, flowDefKey picks the event that tells the calling screen to refresh.
        // Most keys post "ATTACH_IMAGE"; the joinapply_, creditapplication_, specialPriceSettle_
        // and specialPriceRequest_ keys post the key itself; "member" posts the first selected
        // file's path when one exists; an unmatched key posts nothing. The screen finishes in
        // every case.
        showLongSuccess(msg);
        if (flowDefKey.equals("ServiceRequest")) sendEventToAty("SERVICE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("member")) {//用户头像信息
            if (!CollectionUtils.isNullOrEmpty(mSelectedList)) {
                mRxManager.post("USER_ICON_INFO", mSelectedList.get(0).getPath());
            }
        } else if (flowDefKey.equals("openAccount")) sendEventToAty("ACCOUNT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("LocalWaterproofProject"))
            sendEventToAty("LOCAL_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("CrossWaterproofProject"))
            sendEventToAty("CROSS_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("DebtConfirmation"))
            sendEventToAty("DEBT_CONF_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("FleeingGoodsComplain"))
            sendEventToAty("FLEEING_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("VisitRequest")) sendEventToAty("VISIT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("EnquiryRequest"))
            sendEventToAty("ENQUIRY_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("CreditRequest")) sendEventToAty("CREDIT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ServiceComplainRequest"))
            sendEventToAty("SERVICE_COMP_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("debtPlan"))
            sendEventToAty("DEBT_PLAN_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("QualityComplainRequest"))
            sendEventToAty("QUALITY_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ExhibitionRequest"))
            sendEventToAty("EXHIBITION_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("flow_equipmentLease"))
            sendEventToAty("LEASE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("PolymerEnquiryRequest"))
            sendEventToAty("POLYMER_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("TechnicalServices"))
            sendEventToAty("TECHNICAL_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("joinapply_category_bussiness_license"))
            sendEventToAty("JOIN_BUSSINESS_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_tax_reg_license"))
            sendEventToAty("JOIN_TAX_REG_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_orgcode_license"))
            sendEventToAty("JOIN_ORG_CODE_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_legalperson_idcard"))
            sendEventToAty("JOIN_LEGAL_PERSON_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_ensureperson_idcard"))
            sendEventToAty("JOIN_ENSURE_PERSON_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("joinapply_category_supervisor_idcard"))
            sendEventToAty("JOIN_SUPERVISOR_ATTACHMENT", flowDefKey);
        else if (flowDefKey.equals("ApplicationReport"))
            sendEventToAty("SERVICE_REPORT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("BiddingDemand"))
            sendEventToAty("BIDDING_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("creditapplication_attachment_1"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT1_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_2"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT2_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_3"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT3_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_4"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT4_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_5"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT5_OPERATE", flowDefKey);
        else if (flowDefKey.equals("creditapplication_attachment_6"))
            sendEventToAty("CREDIT_NEW_ATTACHMENT6_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_settleList"))
            sendEventToAty("SETTLE_LIST_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_contract"))
            sendEventToAty("SETTLE_CONTRACT_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceSettle_category_deliveryNote"))
            sendEventToAty("SETTLE_DELIVERY_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("ContractReviewAssessment"))
            sendEventToAty("CONTRACT_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("PictureSampleRequest"))
            sendEventToAty("PICTURE_SAMPLE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("ContactLetter"))
            sendEventToAty("CONTACT_LETTER_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("LqxInsurance"))
            sendEventToAty("LQX_INSURANCE_ATTACHMENT_OPERATE");
        else if (flowDefKey.equals("specialPriceRequest_catagory_tender"))
            sendEventToAty("SPECIAL_TENDER_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceRequest_category_quotation"))
            sendEventToAty("SPECIAL_QUOTATION_ATTACHMENT_OPERATE", flowDefKey);
        else if (flowDefKey.equals("specialPriceRequest_category_signedContract"))
            sendEventToAty("SPECIAL_CONTRACT_ATTACHMENT_OPERATE", flowDefKey);
        finish();
    }

    /**
     * 模块类型，帮助上个页面刷新显示正确的数据
     */
    private void sendEventToAty(String rxManagerName) {
        // Payload used by the one-argument form; callers that need to tell attachment categories
        // apart use the two-argument form, which carries the flow key.
        mRxManager.post(rxManagerName, "ATTACH_IMAGE");
    }

    /**
     * 模块类型，帮助上个页面刷新显示正确的数据
     */
    private void sendEventToAty(String rxManagerName, String moduleType) {
        mRxManager.post(rxManagerName, moduleType);
    }

    @Override
    public void uploadFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showUploadLoading(@NonNull String msg) {
        // Held in mAlertDialog so stopUploadLoading can dismiss it; the null check there lets a
        // stop arrive before any show.
        mAlertDialog = DialogUtils.createLoadDialog(this, msg, false);
        mAlertDialog.show();
    }

    @Override
    public void stopUploadLoading() {
        if (mAlertDialog != null) mAlertDialog.dismiss();
    }

    @Override
    public void notLogin() {
        // While isLogin stays true, further not-logged-in reports start no new login with the
        // stored credentials.
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position 0 is the camera cell added in initData. In single-choice mode a tap on a photo
        // does nothing here; selection then reaches this class only through onSelectState.
        if (position > 0) {
            if (!isSingleChoice) {//不是单选则进入浏览界面
                Bundle bundle = new Bundle();
                bundle.putInt("max_number", mMaxNumber);
                bundle.putInt("current_number", mCurrentNumber);
                bundle.putInt("browser_init_index", position);
                bundle.putBoolean("is_single_choice", isSingleChoice);
                bundle.putString("activity_type", flowDefKey);
                // Passes the adapter's whole list with the tapped index, which counts the camera
                // cell, so the browser can page through the same items; the result comes back as
                // request 258.
                bundle.putSerializable("image_browser_list", (Serializable) mFileAdapter.getData());
                startActivityForResult(ImageBrowserActivity.class, bundle, 258);
            }
        } else {//点击拍照
            openCamera();
        }
    }

    @Override
    protected void browserFiles() {
        initData();
    }

    @Override
    protected void openCamera() {
        if (AppUtil.verifyCameraPermission(this)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name carries month, day and time to the second, so two shots taken within the
            // same second share one path.
            String timeStamp = new SimpleDateFormat("MMdd_HHmmss", Locale.ENGLISH).format(new Date());
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath() + "/IMG_" + timeStamp + ".jpg");
            mImagePath = file.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intent, 257);
        }
    }

    @Override
    public void onSelectState(boolean state, boolean isSingle, ImageFile imageFile) {
        // In multi-choice mode the count moves by one per tick or untick, and the file is added or
        // removed by equals. In single-choice mode the new file replaces any earlier one and the
        // count is pinned at 1.
        if (!isSingle) {
            if (state) {//如果是多选，则添加
                mSelectedList.add(imageFile);
                mCurrentNumber++;
            } else {
                mSelectedList.remove(imageFile);
                mCurrentNumber--;
            }
        } else {//如果是单选，则覆盖之前的数据
            mSelectedList.clear();
            mSelectedList.add(0, imageFile);
            mCurrentNumber = 1;
        }

        setCurrentTitle(mCurrentNumber);
    }
}
