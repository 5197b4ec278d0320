/*
 * Lets the user pick local files of the allowed suffixes and upload them as attachments for the
 * business flow named by the inherited flowDefKey. Intent extras set the title, flow id, file
 * limit and suffix filter; then a loader scans storage, and the results go to FilePickerAdapter.
 * Taps toggle files in mSelectedList, and mCurrentNumber mirrors its size in the toolbar title.
 * The right-title button sends each selected file through the presenter. After a successful
 * upload, an RxManager event chosen by flowDefKey is posted and the activity closes.
 */
package com.sellavo.client.ui.service.activity;

import android.support.annotation.NonNull;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Directory;
import com.sellavo.client.bean.NormalFile;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.service.adapter.FilePickerAdapter;
import com.sellavo.client.ui.service.contract.UploadFileContract;
import com.sellavo.client.ui.service.model.UploadFileModel;
import com.sellavo.client.ui.service.presenter.UploaFilePresenter;
import com.sellavo.client.utils.DebugUtils;
import com.sellavo.client.utils.loader.FileLoaderCallbacks;
import com.sellavo.client.utils.loader.FilterResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 选择文件 上传
 */
public class UploadFileActivity extends BaseListActivity<UploaFilePresenter,UploadFileModel,String> implements UploadFileContract.View {
    /**
     * Limit used when the intent carries no "max_number" extra.
     */
    public static final int DEFAULT_MAX_NUMBER = 9;
    /**
     * @param mMaxNumber    最多能上传的附件个数
     * @param mSuffix       能够选择的附件格式
     * @param mCurrentNumber  当前页面的标题的附件个数
     * @param flowId 业务流水号
     */
    private int mMaxNumber,flowId;
    /**
     * Count of selected files, raised and lowered only in notifyDataAndTitle so it tracks
     * mSelectedList's size and drives the "(n/max)" title.
     */
    private int mCurrentNumber =0;
    private String[] mSuffix;
    private FilePickerAdapter mFileAdapter;
    /**
     * Files chosen so far; it outlives reloads of the file list so earlier picks can be marked
     * again in onResult.
     */
    private ArrayList<NormalFile> mSelectedList = new ArrayList<>();
    /**
     * Holds only the most recently created upload dialog, the one stopUploadLoading dismisses.
     */
    private SweetAlertDialog mAlertDialog;

    @Override
    protected void initIntentExtra() {
        // Runs before the field reads below so the base class can set up its own extras first.
        super.initIntentExtra();
        title = getIntent().getStringExtra("activity_title");
        flowId = getIntent().getIntExtra("flow_Id",0);
        mMaxNumber = getIntent().getIntExtra("max_number", DEFAULT_MAX_NUMBER);
        // With no "file_type" extra this stays null and is passed as-is to FileLoaderCallbacks.
        mSuffix = getIntent().getStringArrayExtra("file_type");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Hands this view and the base class's model to the presenter, so upload, login and
        // loading callbacks come back to this activity.
        mListPresenter.setVM(this,mListModel);
    }

    @Override
    public void initView() {
        super.initView();
        // The title starts as "选择<title>(0/max)", e.g. "(0/9)" with the default limit.
        setLeftTitle("选择"+title+"("+mCurrentNumber+"/"+mMaxNumber+")",R.id.tool_bar);
        setRightTitle("上传",R.id.tool_bar);
        // Loading starts right after the view is built, so the adapter from initAdapter must
        // already exist.
        initData();
    }

    @Override
    protected void initData() {
        // The progress dialog is closed only inside onResult, so it stays up until the loader
        // returns.
        showLoading(MyApp.getAppContext().getString(R.string.loading));
        //申请读取内存权限
        if (AppUtil.verifyStoragePermissions(this)){
            // Loader id 3 and type 3 go to the support LoaderManager and FileLoaderCallbacks, with
            // mSuffix as the filter; the scan only starts when verifyStoragePermissions returns
            // true.
            getSupportLoaderManager().initLoader(3, null, new FileLoaderCallbacks(this, new FilterResultCallback<NormalFile>() {
                @Override
                public void onResult(List<Directory<NormalFile>> directories) {
                    stopLoading();
                    // Merges the files of every returned directory into one flat list for the
                    // adapter.
                    List<NormalFile> files = new ArrayList<>();
                    for (Directory<NormalFile> directory : directories) {
                        files.addAll(directory.getFiles());
                    }
                    //选中上次选中之后退出编辑状态的文件
                    for (NormalFile file : mSelectedList){
                        // indexOf matches by NormalFile.equals, so a previously selected file
                        // counts as found only if equals treats the reloaded entry as the same
                        // file.
                        int ret = files.indexOf(file);
                        if (ret != -1) {
                            files.get(ret).setSelected(true);
                        }
                    }
                    // A null or empty result shows the empty view with the "empty" string in place
                    // of the list.
                    if (!CollectionUtils.isNullOrEmpty(files)){
                        mFileAdapter.setData(files);
                    } else {
                        mFileAdapter.showEmptyView(true,MyApp.getAppContext().getString(R.string.empty));
                        mFileAdapter.notifyDataSetChanged();
                    }
                }
            },3, mSuffix));
        }
    }

    /**
     * Browsing again simply reruns the scan; mSelectedList is kept, so earlier picks stay marked.
     */
    @Override
    protected void browserFiles() {
        initData();
    }

    @Override
    protected void initAdapter() {
        // The adapter starts with null data; setData in onResult fills it.
        mFileAdapter = new FilePickerAdapter(this,null);
        super.setAdapter(mFileAdapter);
    }

    @Override
    protected void onRightTitleClick() {//上传
        DebugUtils.i("=="+"文件大小="+mSelectedList.size());
        // A rapid second tap is ignored so the same files are not queued twice.
        if (AppUtil.isFastDoubleClick()) return;
        if (!CollectionUtils.isNullOrEmpty(mSelectedList)){
            for (int i = 0;i<mSelectedList.size();i++) {
                // Each file is sent in its own call; the last two booleans mark the first and last
                // call, e.g. with 3 files: i=0 gives (true,false), i=1 (false,false), i=2
                // (false,true). The file size is sent as a string.
                mListPresenter.uploadFile(flowDefKey, 1, 1, mSelectedList.get(i).getPath(), mSelectedList.get(i).getSize()+"",
                        mSelectedList.get(i).getMimeType(), "100", flowDefKey, mSelectedList.get(i).getName(), "false", "1.0","false","100",
                        flowId, i == 0,i == mSelectedList.size()-1);
            }
        }else{
            // With nothing selected, a warning naming the title is shown and nothing is sent.
            showLongWarn("未选择"+title);
        }
    }

    @Override
    public void showLoading(String title) {
        // Used for the initial file scan; the upload itself uses showUploadLoading.
        startProgressDialog(title,false);
    }

    @Override
    public void uploadSuccess(@NonNull String msg) {
        showLongSuccess(msg);//上传成功提示
        // Each known flowDefKey maps to one event name; calls with only an event post
        // "ATTACH_FILE" as payload, while calls that also pass flowDefKey post the key itself. An
        // unmatched key posts nothing but still closes the screen.
        if (flowDefKey.equals("ServiceRequest")){//服务申请
            sendEventToAty("SERVICE_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("openAccount")) {//开户申请
            sendEventToAty("ACCOUNT_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("LocalWaterproofProject")){//本地防水工程
            sendEventToAty("LOCAL_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("CrossWaterproofProject")){
            sendEventToAty("CROSS_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("DebtConfirmation")){//债务确认
            sendEventToAty("DEBT_CONF_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("FleeingGoodsComplain")){
            sendEventToAty("FLEEING_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("VisitRequest")){//巡访申请
            sendEventToAty("VISIT_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("EnquiryRequest")){//询价申请
            sendEventToAty("ENQUIRY_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("CreditRequest")){//授信申请
            sendEventToAty("CREDIT_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("ServiceComplainRequest")){//服务投诉
            sendEventToAty("SERVICE_COMP_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("debtPlan")){//协商还款计划申请
            sendEventToAty("DEBT_PLAN_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("QualityComplainRequest")){//质量投诉
            sendEventToAty("QUALITY_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("ExhibitionRequest")){//展会申请
            sendEventToAty("EXHIBITION_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("flow_equipmentLease")){//设备租借申请
            sendEventToAty("LEASE_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("PolymerEnquiryRequest")){
            sendEventToAty("POLYMER_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("TechnicalServices")){//技术服务
            sendEventToAty("TECHNICAL_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("joinapply_category_bussiness_license")){//加盟申请工商营业执照
            sendEventToAty("JOIN_BUSSINESS_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("joinapply_category_tax_reg_license")){//加盟申请税务登记证
            sendEventToAty("JOIN_TAX_REG_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("joinapply_category_orgcode_license")){//加盟申请组织机构代码证
            sendEventToAty("JOIN_ORG_CODE_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("joinapply_category_legalperson_idcard")){//加盟申请法人身份证
            sendEventToAty("JOIN_LEGAL_PERSON_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("joinapply_category_ensureperson_idcard")){//加盟申请担保人身份证
            sendEventToAty("JOIN_ENSURE_PERSON_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("joinapply_category_supervisor_idcard")){//加盟申请监理身份证
            sendEventToAty("JOIN_SUPERVISOR_ATTACHMENT",flowDefKey);
        }else if (flowDefKey.equals("ApplicationReport")){//服务项目申报
            sendEventToAty("SERVICE_REPORT_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("BiddingDemand")){//标书需求
            sendEventToAty("BIDDING_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("creditapplication_attachment_1")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT1_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("creditapplication_attachment_2")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT2_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("creditapplication_attachment_3")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT3_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("creditapplication_attachment_4")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT4_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("creditapplication_attachment_5")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT5_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("creditapplication_attachment_6")){//新授信申请
            sendEventToAty("CREDIT_NEW_ATTACHMENT6_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("specialPriceSettle_category_settleList")){//特价结算清单
            sendEventToAty("SETTLE_LIST_ATTACHMENT_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("specialPriceSettle_category_contract")){//合同
            sendEventToAty("SETTLE_CONTRACT_ATTACHMENT_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("specialPriceSettle_category_deliveryNote")){
            sendEventToAty("SETTLE_DELIVERY_ATTACHMENT_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("ContractReviewAssessment")){//合同评审
            sendEventToAty("CONTRACT_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("PictureSampleRequest")){//打样申请
            sendEventToAty("PICTURE_SAMPLE_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("ContactLetter")){
            sendEventToAty("CONTACT_LETTER_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("LqxInsurance")){
            sendEventToAty("LQX_INSURANCE_ATTACHMENT_OPERATE");
        }else if (flowDefKey.equals("specialPriceRequest_catagory_tender")){//标书
            sendEventToAty("SPECIAL_TENDER_ATTACHMENT_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("specialPriceRequest_category_quotation")){//报价单
            sendEventToAty("SPECIAL_QUOTATION_ATTACHMENT_OPERATE",flowDefKey);
        }else if (flowDefKey.equals("specialPriceRequest_category_signedContract")){//签订合同
            sendEventToAty("SPECIAL_CONTRACT_ATTACHMENT_OPERATE",flowDefKey);
        }
        // Runs on every success, whichever branch above was taken.
        finish();
    }

    private void sendEventToAty(String eventType){
        // Posts eventType through mRxManager with the fixed "ATTACH_FILE" payload.
        mRxManager.post(eventType, "ATTACH_FILE");//通知Activity
    }

    private void sendEventToAty(String eventType,String moduleType){
        // Posts eventType with the given moduleType as payload, letting one receiver tell apart
        // several attachment categories.
        mRxManager.post(eventType, moduleType);//通知Activity
    }

    @Override
    public void uploadFail(@NonNull String errorMsg) {
        showLongError(errorMsg);//上传失败提示
    }

    @Override
    public void showUploadLoading(@NonNull String msg) {
        // Each call builds a new dialog and replaces the field, so an earlier dialog still showing
        // is no longer referenced here.
        mAlertDialog = DialogUtils.createLoadDialog(this, msg, false);
        mAlertDialog.show();
    }

    @Override
    public void stopUploadLoading() {
        if (mAlertDialog != null) mAlertDialog.dismiss();
    }

    @Override
    public void notLogin() {
        // The inherited isLogin flag lets only the first notLogin call start a re-login; later
        // calls do nothing.
        if (!isLogin) {
            isLogin = true;
            // Logs in again with the account and password saved in SharedPreferences.
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        boolean selected = mFileAdapter.getData().get(position).isSelected();
        long id = mFileAdapter.getData().get(position).getId();
        boolean isSame = false;
        //当前已选文件数量没有达到最大数量
        if (mCurrentNumber <= mMaxNumber-1){
            notifyDataAndTitle(position,selected);
        } else {
            //查询即将选中的文件在已选中集合中是否存在
            for (int i = 0;i<mSelectedList.size();i++){
                if (id == mSelectedList.get(i).getId()){
                    isSame = true;
                }
            }
            //已选择文件中存在,即可取消选择
            if (isSame){
                notifyDataAndTitle(position,selected);
            }
        }
    }

    /**
     * 更新选中列表和标题
     *
     * @param position file 集合中position
     * @param selected 选中状态
     */
    private void notifyDataAndTitle(int position,boolean selected) {
        // The flag is flipped from the state read before the call, so selected=false means the
        // file is now being added.
        mFileAdapter.getData().get(position).setSelected(!selected);
        mFileAdapter.notifyDataSetChanged();
        if (!selected) {
            mSelectedList.add(mFileAdapter.getData().get(position));
            mCurrentNumber ++;
        } else {
            // remove matches by NormalFile.equals, while the limit check in onItemClick matches by
            // id.
            mSelectedList.remove(mFileAdapter.getData().get(position));
            mCurrentNumber --;
        }
        //刷新Activity标题
        setLeftTitle("选择"+title+"("+mCurrentNumber+"/"+mMaxNumber+")",R.id.tool_bar);
    }
}
