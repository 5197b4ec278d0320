/*
 * Edit screen for a bidding-demand application, used both to create one and to update one
 * identified by flowId. initData picks add or update mode and asks the presenter for details,
 * review opinions and attachments. initEvent subscribes to RxManager events that return free-text
 * edits and a picked project. Pickers and choice dialogs keep chosen indexes and flags in activity
 * state, and initDetail rebuilds that state from a loaded record. Saving validates fields in a
 * fixed order and sends indexes, encoded as integer codes, to the presenter's add or update call.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.pickview.DatePickerPopWin;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.BiddingDemand;
import com.sellavo.client.bean.BiddingDemandDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.BiddingAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.BiddingAddModel;
import com.sellavo.client.ui.service.presenter.BiddingAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * 招投标管理
 */
public class BiddingEditActivity extends BaseEditActivity<BiddingAddPresenter, BiddingAddModel, BiddingDemand
        .EntitiesEntity> implements BiddingAddContract.View {

    @Bind(R.id.et_projectName)
    EditText et_projectName;//项目名称
    @Bind(R.id.et_concact)
    EditText et_concact;//联系人
    @Bind(R.id.et_supervisor)
    EditText et_supervisor;//负责人
    @Bind(R.id.et_telephone)
    EditText et_telephone;//联系人电话
    @Bind(R.id.et_title)
    EditText et_title;//文件标题
    @Bind(R.id.et_developers)
    EditText et_developers;//开发商单位名称
    @Bind(R.id.et_deadDate)
    EditText et_deadDate;//截止时间
    @Bind(R.id.et_billsNo)
    EditText et_billsNo;//编号
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;//编号布局
    @Bind(R.id.et_created)
    EditText et_created;//申请时间
    @Bind(R.id.ll_created)
    LinearLayout ll_created;//申请时间布局
    @Bind(R.id.et_agentName)
    EditText et_agentName;//投标联系人
    @Bind(R.id.tv_needSample)
    TextView tv_needSample;//是否需要样书
    @Bind(R.id.rb_needSample)
    RadioButton rb_needSample;//是否需要样书按钮
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;//地址
    @Bind(R.id.et_fileQuantity)
    EditText et_fileQuantity;//文件份数
    @Bind(R.id.et_completionDate)
    EditText et_completionDate;//需要完成时间
    @Bind(R.id.et_submitType)
    EditText et_submitType;//文件递交方式
    @Bind(R.id.et_submitSite)
    EditText et_submitSite;//网络平台网址
    @Bind(R.id.ll_submitSite)
    LinearLayout ll_submitSite;//网络平台上传电子版
    @Bind(R.id.et_bindingRequest)
    EditText et_bindingRequest;//装订要求
    @Bind(R.id.et_paymentMethod)
    EditText et_paymentMethod;//付款方式
    @Bind(R.id.et_fileType)
    EditText et_fileType;//文件需求类型
    @Bind(R.id.et_original)
    EditText et_original;//资质原件
    @Bind(R.id.et_originalDescription)
    EditText et_originalDescription;//资质原件说明
    @Bind(R.id.et_otherRequirements)
    EditText et_otherRequirements;//合同业绩及其它需求
    @Bind(R.id.et_returnDate)
    EditText et_returnDate;//承诺归还时间
    @Bind(R.id.et_specialNeeds)
    EditText et_specialNeeds;//特别需求及说明
    @Bind(R.id.et_submitOther)
    EditText et_submitOther;//其他方式内容
    @Bind(R.id.ll_submitOther)
    LinearLayout ll_submitOther;//其他方式布局


    /**
     * Set from a picked finished project through the BIDDING_FINISH_PROJECT event, or from a
     * loaded record, and sent as the last argument of both add and update. It stays 0 until one of
     * those happens.
     */
    private int projectId;//投标项目Id
    /**
     * Each date string doubles as its picker's starting value. It is reseeded with the current
     * date when its field is blank; otherwise the picker reopens at the last chosen or loaded
     * value.
     */
    private String deadDate = "";//投标截止时间
    private String completionDate = "";//需要完成时间
    private String returnDate = "";//承诺归还时间
    /**
     * Refreshed to today's date, in yyyy-MM-dd form, on every initData call.
     */
    private String currentDate = "";//当前时间
    /**
     * These four strings hold free text entered on the separate edit screen. The file-type and
     * binding strings are cleared when a fixed option is picked instead, and all four are sent
     * with add and update.
     */
    private String otherBindingRequest = "";//其他装订要求
    private String otherFileType = "";//其他文件类型
    private String specialNeeds = "";//特殊要求
    private String otherRequirements = "";//合同业绩及其他需求
    /**
     * -1 means nothing has been chosen yet. On save, each index is turned into a stored code:
     * binding and payment add 1, file type adds 2. initDetail reverses this mapping when loading.
     */
    private int defFileTypeIndex = -1;//默认文件类型索引
    private int defBindingIndex = -1;//默认装订要求索引
    private int defPaymentIndex = -1;//默认付款方式索引


    //资质原件
    private boolean originalLicense = false;//营业执照(三证合一)
    /**
     * The four original-document flags follow option positions 0 to 3 of the originals dialog and
     * are sent as separate booleans.
     */
    private boolean originalQualification = false;//资质证书
    private boolean originalSafety = false;//安全生产许可证
    private boolean originalProfessional = false;//专业人员资格证书


    //递交方式
    private boolean submitMailing = false;//邮寄
    /**
     * The six submission flags follow option positions 0 to 5 of the submit-type dialog.
     * submitInternet and submitOther also decide whether the site row and the other-method row are
     * shown and required.
     */
    private boolean submitSelf = false;//自取
    private boolean submitScanning = false;//扫描件
    private boolean submitEdition = false;//电子版
    private boolean submitInternet = false;//网络平台上传电子版
    private boolean submitOther = false;//其他方式


    //共用数据
    private String[] mFileType = null;//文件类型
    /**
     * Option arrays are reloaded from resources on each click. The Integer[] fields hold the
     * positions preselected in the multi-choice dialogs; they are stored after each pick and
     * rebuilt from the flags by initSubmitType and initOriginal.
     */
    private String[] mBindingRequest = null;//装订要求
    private String[] mPaymentMethod = null;//付款方式
    private String[] mSubmitType = null;//文件递交方式
    private Integer[] defSubmitIndexs = null;//递交方式默认索引
    private String[] mOriginalResource = null;//资质原件
    private Integer[] defOriginalIndexs = null;//原件默认索引
    /**
     * Rebuilt on every confirmed pick, so each summary holds only the latest selection.
     */
    private StringBuilder sb_submitType = null;//记录递交方式选择值
    private StringBuilder sb_original = null;//记录资质原件选择值


    //type,0=合同业绩及其它需求,1=其他文件需求类型,2=其他装订要求,3=特别需求及说明
    private static final int OTHER_REQUIREMENTS = 0;
    private static final int OTHER_FILE_TYPE = 1;
    private static final int OTHER_BINDING_REQUEST = 2;
    private static final int SPECIAL_NEEDS = 3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bidding_edit;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Connects the presenter to this view and the model, so presenter callbacks such as
        // showBiddingDetail and addBiddingSuccess reach this activity.
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        super.initView();
        // initEvent runs only here, while initData runs again after each successful save. The
        // event subscriptions are therefore registered once per view setup, not once per save.
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Save is shown in both modes. The rest of the method decides whether the screen acts as
        // add or update.
        btn_save.setVisibility(View.VISIBLE);
        // In update mode the submit button, bill number and creation date appear, and the stored
        // record is fetched so showBiddingDetail can fill the form.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getBiddingDetail(flowId);
            // Review opinions are fetched only while flowStatus is 0.
            if (flowStatus == 0) {
                //审核意见
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
            }
        } else {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
        }
        // The bidding contact is prefilled with the logged-in user's agent name. It is passed
        // false, false like the other read-only fields.
        bindEditContent(false, false, et_agentName, getUserAgentName());
        // Attachments are listed in both modes. In add mode this call uses whatever flowId
        // currently holds.
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    private void initEvent() {
        // Receives text typed on the separate edit screen. The event index picks which backing
        // string and which field to update.
        mRxManager.on("EDIT_BIDDING_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===招投标需求管理申请单信息编辑==" + event);
                // A null event, or an index outside 0 to 3, leaves the form unchanged.
                if (event != null) {
                    switch (event.getIndex()) {
                        case OTHER_REQUIREMENTS:
                            otherRequirements = event.getContent();
                            bindEditEvent(otherRequirements, et_otherRequirements);
                            break;
                        case OTHER_FILE_TYPE:
                            otherFileType = event.getContent();
                            bindEditEvent(otherFileType, et_fileType);
                            break;
                        case OTHER_BINDING_REQUEST:
                            otherBindingRequest = event.getContent();
                            bindEditEvent(otherBindingRequest, et_bindingRequest);
                            break;
                        case SPECIAL_NEEDS:
                            specialNeeds = event.getContent();
                            bindEditEvent(specialNeeds, et_specialNeeds);
                            break;
                    }
                }
            }
        });

        // Receives the project chosen on LocalFinishActivity, which the project-name field opens.
        // Its id is kept for saving, and its name and region fill the two project fields.
        mRxManager.on("BIDDING_FINISH_PROJECT", new Action1<FinishProjectEvent>() {
            @Override
            public void call(FinishProjectEvent event) {
                if (event != null) {
                    projectId = event.getId();
                    et_projectName.setText(event.getName());
                    et_projectAddress.setText(event.getRegion());
                }
            }
        });
    }

    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        // In update mode an attachment change also sets isSaveApply, the same flag set after a
        // successful add or update. The attachment list is then reloaded in either mode.
        if (updateSign) {
            isSaveApply = true;
        }
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }


    @Override
    @OnClick({R.id.et_projectName, R.id.et_promise, R.id.et_deadDate, R.id.et_fileType, R.id.et_completionDate,
            R.id.et_submitType, R.id.et_bindingRequest, R.id.et_paymentMethod, R.id.et_original, R.id
            .et_otherRequirements, R.id.et_returnDate, R.id.ll_needSample, R.id.et_specialNeeds})
    public void clickButton(View view) {
        // The base class handles its own buttons first. The switch below reacts only to this
        // screen's ids; any other id matches no case and does nothing here.
        super.clickButton(view);
        switch (view.getId()) {
            case R.id.et_projectName:
                //已完成流程的项目
                Bundle bundle = new Bundle();
                // The current flow id and flow key travel to the project list. The chosen project
                // comes back through the BIDDING_FINISH_PROJECT event.
                bundle.putInt("flow_Id", flowId);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "已走完流程的项目报备");
                startActivity(LocalFinishActivity.class, bundle);
                break;
            case R.id.et_promise:
                //承诺
                DialogUtils.createCustomDialog(this, R.string.hint_about_bidding);
                break;
            case R.id.et_deadDate:
                //投标截止时间
                KeyBordUtil.hideSoftKeyboard(this);
                // A blank field seeds the picker with the current time in dateAllFormat. Otherwise
                // the picker opens at deadDate, which is the last pick or the loaded value cut to
                // 16 characters.
                if (StringUtils.isBlank(et_deadDate.getText().toString())) {
                    deadDate = TimeUtil.formatSystemDate(dateAllFormat);
                }
                DialogUtils.showAllDateTime(this, "请选择截止时间", TimeUtil.getDatelongMills(dateAllFormat,
                        deadDate), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picked time is formatted with the same pattern, so the next opening
                        // can parse it back with getDatelongMills.
                        deadDate = TimeUtil.formatDate(dateAllFormat, millseconds);
                        et_deadDate.setText(deadDate);
                    }
                });
                break;
            case R.id.et_fileType:
                //文件需求类型
                mFileType = getResources().getStringArray(R.array.fileType);
                // The guard drops a second quick tap so only one dialog opens. The resource array
                // is reloaded before the guard either way.
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择文件需求类型:", mFileType, defFileTypeIndex,
                            "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence
                                        charSequence) {
                                    // Any option but the last sets its label directly and clears
                                    // the free text. The last option opens the free-text editor,
                                    // whose result arrives in the EDIT_BIDDING_INFO handler under
                                    // OTHER_FILE_TYPE. Example: choosing index 1 stores
                                    // defFileTypeIndex 1, which is saved as code 3.
                                    if (which >= 0) {
                                        defFileTypeIndex = which;
                                        if (which < mFileType.length - 1) {
                                            et_fileType.setText(mFileType[which]);
                                            otherFileType = "";
                                        } else {
                                            forwardEditActivity(OTHER_FILE_TYPE, "其他文件需求类型",
                                                    otherFileType, 20, true);
                                        }
                                        return true;
                                    }
                                    // which below 0 means no option is chosen: nothing is stored
                                    // and false is returned.
                                    return false;
                                }
                            });
                }
                break;
            case R.id.et_completionDate:
                //需要完成时间
                KeyBordUtil.hideSoftKeyboard(this);
                // Same seeding as the deadline, but with a date-only yyyy-MM-dd value. That is the
                // form the date pop-up reports and the form initDetail keeps when loading.
                if (StringUtils.isBlank(et_completionDate.getText().toString())) {
                    completionDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(this, completionDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_completionDate.setText(dateDesc);
                        completionDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.et_submitType:
                //文件递交方式
                mSubmitType = getResources().getStringArray(R.array.submitType);
                if (!AppUtil.isFastDoubleClick()) {
                    // Multi-choice handling and the two dependent rows are in bindSubmitType.
                    bindSubmitType();
                }
                break;
            case R.id.et_bindingRequest:
                //装订要求
                mBindingRequest = getResources().getStringArray(R.array.bindingRequest);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择装订要求:", mBindingRequest, defBindingIndex,
                            "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // Same last-option rule as the file type. The index is saved
                                    // as defBindingIndex + 1, so the first option becomes code 1.
                                    if (which >= 0) {
                                        defBindingIndex = which;
                                        if (which < mBindingRequest.length - 1) {
                                            et_bindingRequest.setText(mBindingRequest[which]);
                                            otherBindingRequest = "";
                                        } else {
                                            forwardEditActivity(OTHER_BINDING_REQUEST, "其他装订要求",
                                                    otherBindingRequest, 20, true);
                                        }
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
                break;
            case R.id.et_paymentMethod:
                //付款方式
                mPaymentMethod = getResources().getStringArray(R.array.paymentMethod);
                if (!AppUtil.isFastDoubleClick()) {
                    DialogUtils.createSingleDialog(this, "请选择项目类型:", mPaymentMethod, defPaymentIndex,
                            "确定", new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence
                                        charSequence) {
                                    // Payment has no free-text option: every index sets its label
                                    // directly and is saved as index + 1, e.g. index 1 becomes
                                    // code 2.
                                    if (which >= 0) {
                                        defPaymentIndex = which;
                                        et_paymentMethod.setText(mPaymentMethod[which]);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
                break;
            case R.id.et_original:
                //资质原件
                mOriginalResource = getResources().getStringArray(R.array.original);
                if (!AppUtil.isFastDoubleClick()) {
                    // Multi-choice handling for the originals is in bindClickOriginal.
                    bindClickOriginal();
                }
                break;
            case R.id.et_otherRequirements:
                //合同业绩及其它需求
                forwardEditActivity(OTHER_REQUIREMENTS, "合同业绩及其它需求", otherRequirements, 200, true);
                break;
            case R.id.et_returnDate:
                //承诺归还时间
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_returnDate.getText().toString())) {
                    // Seeded and stored in the same way as the completion date.
                    returnDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
                }
                DialogUtils.showDate(this, returnDate, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        et_returnDate.setText(dateDesc);
                        returnDate = dateDesc;
                    }
                }).showPopWin(this);
                break;
            case R.id.ll_needSample:
                // rb_needSample's checked state, as handled by clickRadioAttach, is what the save
                // check and the needSample argument read.
                clickRadioAttach(rb_needSample, tv_needSample);
                break;
            case R.id.et_specialNeeds:
                //特别需求及说明
                forwardEditActivity(SPECIAL_NEEDS, "特别需求及说明", specialNeeds, 200,
                        true);
                break;
        }

    }


    /**
     * 递交方式
     */
    private void bindSubmitType() {
        //文件递交方式
        DialogUtils.createMultiChoiceLimited(this, "请选择文件提交方式:", mSubmitType,
                defSubmitIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // The chosen positions are stored even when the list is empty, so the next
                        // opening preselects exactly this choice.
                        defSubmitIndexs = which;
                        // All six flags are reset before the loop, so options deselected in this
                        // pick do not stay true.
                        sb_submitType = new StringBuilder();
                        submitMailing = false;//邮寄
                        submitSelf = false;//自取
                        submitScanning = false;//扫描件
                        submitEdition = false;//电子版
                        submitInternet = false;//网络平台上传电子版
                        submitOther = false;//其他方式
                        submitInternet = false;//网络平台上传电子版
                        submitOther = false;//其他方式
                        // Example: which = [0, 4] sets submitMailing and submitInternet and shows
                        // the site row. It also clears and hides the other-method row, and
                        // et_submitType shows both labels, each followed by two spaces.
                        if (which.length > 0) {
                            for (int i = 0; i < which.length; i++) {
                                if (which[i].intValue() == 0) {
                                    submitMailing = true;
                                }
                                if (which[i].intValue() == 1) {
                                    submitSelf = true;
                                }
                                if (which[i].intValue() == 2) {
                                    submitScanning = true;
                                }
                                if (which[i].intValue() == 3) {
                                    submitEdition = true;
                                }
                                if (which[i].intValue() == 4) {
                                    submitInternet = true;
                                }
                                if (which[i].intValue() == 5) {
                                    submitOther = true;
                                }
                            }

                            // text holds the labels of the chosen positions, so the summary lists
                            // only what was picked.
                            for (int j = 0; j < text.length; j++) {
                                sb_submitType.append(text[j] + "  ");
                            }
                            et_submitType.setText(sb_submitType.toString());
                            if (submitInternet) {
                                //网络平台上传电子版
                                ll_submitSite.setVisibility(View.VISIBLE);
                            } else {
                                // Hiding a row also clears its text, so a deselected method's old
                                // value is not sent on save.
                                et_submitSite.setText("");
                                ll_submitSite.setVisibility(View.GONE);
                            }
                            if (submitOther) {
                                //其他
                                ll_submitOther.setVisibility(View.VISIBLE);
                            } else {
                                et_submitOther.setText("");
                                ll_submitOther.setVisibility(View.GONE);
                            }
                            return true;
                        } else {
                            // An empty choice clears the summary and both dependent rows and
                            // returns false. The flags were already reset above.
                            ll_submitSite.setVisibility(View.GONE);
                            ll_submitOther.setVisibility(View.GONE);
                            et_submitType.setText("");
                            et_submitSite.setText("");
                            et_submitOther.setText("");
                            return false;
                        }
                    }
                });
    }

    /**
     * 原件方式
     */
    private void bindClickOriginal() {
        //资质原件
        DialogUtils.createMultiChoiceLimited(this, "请选择资质原件:", mOriginalResource,
                defOriginalIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Same pattern as bindSubmitType: store the positions, reset the four
                        // flags, then set one flag for each chosen position.
                        defOriginalIndexs = which;
                        sb_original = new StringBuilder();
                        originalLicense = false;//营业执照(三证合一)
                        originalQualification = false;//资质证书
                        originalSafety = false;//安全生产许可证
                        originalProfessional = false;//专业人员资格证书

                        // Example: which = [1, 3] sets originalQualification and
                        // originalProfessional only, and the summary field lists their two labels.
                        if (which.length > 0) {
                            for (int i = 0; i < which.length; i++) {
                                if (which[i].intValue() == 0) {
                                    originalLicense = true;
                                }
                                if (which[i].intValue() == 1) {
                                    originalQualification = true;
                                }
                                if (which[i].intValue() == 2) {
                                    originalSafety = true;
                                }
                                if (which[i].intValue() == 3) {
                                    originalProfessional = true;
                                }
                            }
                            for (int j = 0; j < text.length; j++) {
                                sb_original.append(text[j] + "  ");
                            }
                            et_original.setText(sb_original.toString());
                            return true;
                        } else {
                            // With nothing chosen the summary is emptied, which makes the
                            // originals check in addBiddingDemand fail until a new pick is made.
                            et_original.setText("");
                            return false;
                        }
                    }
                });
    }


    /**
     * 保存申请单
     */
    @Override
    protected void saveApplyDialog() {
        // Saving is routed to add or update according to updateSign.
        addBiddingDemand(updateSign);
    }

    /**
     * 添加或者编辑申请单
     *
     * @param isUpdate
     */
    private void addBiddingDemand(boolean isUpdate) {
        // Checks run top to bottom and stop at the first failure. That failure shows one warning,
        // or one bubble on the offending field. Only when every check passes is the presenter
        // called.
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_supervisor.getText().toString())) {
            showBubblePopup(et_supervisor, "负责人" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_title.getText().toString())) {
            showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (StringUtils.isBlank(et_developers.getText().toString())) {
            showBubblePopup(et_developers, "开发商单位" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (StringUtils.isBlank(et_deadDate.getText().toString())) {
            showBubblePopup(et_deadDate, "截止时间" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_fileType.getText().toString())) {
            showBubblePopup(et_fileType, "文件需求类型" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (StringUtils.isBlank(et_fileQuantity.getText().toString())) {
            showBubblePopup(et_fileQuantity, "需要份数" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (parseQuantity(et_fileQuantity.getText().toString()) <= 0) {
            showBubblePopup(et_fileQuantity, "需要份数必须大于0");
        } else if (StringUtils.isBlank(et_submitType.getText().toString())) {
            showBubblePopup(et_submitType, "文件提交方式" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_completionDate.getText().toString())) {
            showBubblePopup(et_completionDate, "需要完成时间" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (submitInternet && StringUtils.isBlank(et_submitSite.getText().toString())) {
            showBubblePopup(et_submitSite, "网址" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (submitOther && StringUtils.isBlank(et_submitOther.getText().toString())) {
            showBubblePopup(et_submitOther, "其他提交方式" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (StringUtils.isBlank(et_bindingRequest.getText().toString())) {
            showBubblePopup(et_bindingRequest, "装订要求" + MyApp.getAppContext().getString
                    (R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_paymentMethod.getText().toString())) {
            showBubblePopup(et_paymentMethod, "付款方式" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (StringUtils.isBlank(et_original.getText().toString())) {
            showBubblePopup(et_original, "资质原件" + MyApp.getAppContext().getString(R.string
                    .tip_no_empty));
        } else if (StringUtils.isBlank(et_originalDescription.getText().toString())) {
            showBubblePopup(et_originalDescription, "资质原件说明" + MyApp.getAppContext()
                    .getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_otherRequirements.getText().toString())) {
            //合同业绩及其它需求
            showBubblePopup(et_otherRequirements, "合同业绩及其它需求" + MyApp.getAppContext
                    ().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_returnDate.getText().toString())) {
            //承诺归还时间
            showBubblePopup(et_returnDate, "承诺归还时间" + MyApp.getAppContext().getString(R
                    .string.tip_no_empty));
        } else if (rb_needSample.isChecked() && StringUtils.isBlank(attachIds)) {
            showLongWarn("请上传附件");
        } else {
            // Add and update take the same arguments except the first: add sends attachIds, update
            // sends flowId. Example: file type index 0, binding index 1 and payment index 0 go out
            // as codes 2, 2 and 1.
            if (!isUpdate) {
                //添加操作
                mEditPresenter.addBiddingDemand(attachIds, defBindingIndex + 1, et_completionDate.getText
                                ().toString(), et_concact.getText().toString(), et_deadDate.getText()
                                .toString(), et_developers.getText().toString(), otherBindingRequest,
                        et_fileQuantity.getText().toString(), defFileTypeIndex + 2, otherFileType,
                        rb_needSample.isChecked(), et_originalDescription.getText().toString(),
                        originalLicense, originalProfessional, originalQualification, originalSafety,
                        otherRequirements, defPaymentIndex + 1, et_returnDate.getText().toString(),
                        specialNeeds, et_submitOther.getText().toString(), et_submitSite.getText().toString(),
                        submitEdition, submitInternet, submitMailing, submitOther, submitScanning,
                        submitSelf, et_supervisor.getText().toString(), et_telephone.getText().toString(),
                        et_title.getText().toString(), projectId);

            } else {
                //编辑操作
                mEditPresenter.updateBiddingDemand(flowId, defBindingIndex + 1, et_completionDate.getText
                                ().toString(), et_concact.getText().toString(), et_deadDate.getText()
                                .toString(), et_developers.getText().toString(), otherBindingRequest,
                        et_fileQuantity.getText().toString(), defFileTypeIndex + 2, otherFileType,
                        rb_needSample.isChecked(), et_originalDescription.getText().toString(),
                        originalLicense, originalProfessional, originalQualification, originalSafety,
                        otherRequirements, defPaymentIndex + 1, et_returnDate.getText().toString(),
                        specialNeeds, et_submitOther.getText().toString(), et_submitSite.getText().toString(),
                        submitEdition, submitInternet, submitMailing, submitOther, submitScanning,
                        submitSelf, et_supervisor.getText().toString(), et_telephone.getText().toString(),
                        et_title.getText().toString(), projectId);
            }
        }
    }

    /**
     * Returns 0 for any text Double.parseDouble rejects. The caller's > 0 check therefore covers
     * both non-numeric and non-positive input.
     */
    private static double parseQuantity(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void getSendDept() {
        // A confirmed dialog dismisses itself and asks the presenter to lock the flow with 0 as
        // the last argument. A quick repeated tap shows a toast instead.
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext,"温馨提示:", "确定提交审核?", "取消", "确定",
                    new SweetAlertDialog.OnSweetClickListener() {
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

    @Override
    protected void doLockApply(int which) {
        // Sends the id at position which of mSendIds in place of the 0 used by getSendDept.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
    }

    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // isEvent suppresses the success message. The status is then set to 1, and listeners are
        // told through BIDDING_OPERATE_SUCCESS. The detail screen opens with that state, and this
        // screen finishes so it does not stay beneath it.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        flowStatus = 1;
        mRxManager.post("BIDDING_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus, wftFlowState,
                BiddingDetailActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin makes this retry once; later calls do nothing while the flag stays true. The
        // stored account and password from SPUtils are sent to the presenter.
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils
                    .getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showBiddingDetail(BiddingDemandDetail.EntityEntity data) {
        //招投标需求管理申请单详情
        DebugUtils.i("==招投标需求管理申请单详情==" + data);
        // A null record is reported through operateBiddingFail with the empty-data message.
        // Otherwise the form is filled, and the opinion area is shown or hidden from the record's
        // status and first-task flag.
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getBiddingDemand().getStatus(), data.getBiddingDemand()
                    .isFirstTaskFlag());
        } else {
            operateBiddingFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addBiddingSuccess(BiddingDemandDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        // Add and update differ only in their message. Both continue in operateEnquirySuccess.
        operateEnquirySuccess(data);
    }

    @Override
    public void updateBiddingSuccess(BiddingDemandDetail.EntityEntity data) {
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(data);
    }

    /**
     * @param data 添加或更新成功后返回的数据
     */
    private void operateEnquirySuccess(BiddingDemandDetail.EntityEntity data) {
        // The returned record replaces the flow id, status, update flag and flow state, then
        // initData runs again. When the record's updateSign is true, that rerun takes the update
        // branch and fetches the saved record. Listeners are then told through
        // BIDDING_OPERATE_SUCCESS.
        isSaveApply = true;
        flowId = data.getBiddingDemand().getId();
        flowStatus = data.getBiddingDemand().getStatus();
        updateSign = data.getBiddingDemand().isUpdateSign();
        wftFlowState = data.getBiddingDemand().getWftFlowState();
        initData();
        mRxManager.post("BIDDING_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateBiddingFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }


    /**
     * @param data 初始化申请数据
     */
    private void initDetail(BiddingDemandDetail.EntityEntity data) {
        //初始化截止时间和完成时间,归还时间
        if (!StringUtils.isBlank(data.getBiddingDemand().getDeadDate())) {
            //截止时间
            deadDate = data.getBiddingDemand().getDeadDate();
            if (deadDate.length() > 16) deadDate = deadDate.substring(0, 16);
        } else {
            deadDate = "";
        }
        // The dead date above keeps at most its first 16 characters, date plus hour and minute, for
        // the date-time picker. Completion and return dates keep 10, the yyyy-MM-dd form their
        // pickers use, and must be at least that long.
        if (!StringUtils.isBlank(data.getBiddingDemand().getCompletionDate())) {
            //完成时间
            completionDate = data.getBiddingDemand().getCompletionDate().substring(0, 10);
        } else {
            completionDate = "";
        }
        if (!StringUtils.isBlank(data.getBiddingDemand().getReturnDate())) {
            // 归还时间
            returnDate = data.getBiddingDemand().getReturnDate().substring(0, 10);
        } else {
            returnDate = "";
        }
        // The free texts and flags are copied before initSubmitType and initOriginal run, because
        // those two build the dialog preselections from these flags.
        projectId = data.getBiddingDemand().getWaterproofProject().getId();
        otherFileType = data.getBiddingDemand().getFileType_Other();
        otherBindingRequest = data.getBiddingDemand().getDindingRequestOther();
        otherRequirements = data.getBiddingDemand().getOtherRequirements();
        specialNeeds = data.getBiddingDemand().getSpecialNeeds();
        submitMailing = data.getBiddingDemand().isSubmitType_Mailing();//邮寄
        submitSelf = data.getBiddingDemand().isSubmitType_Self();//自取
        submitScanning = data.getBiddingDemand().isSubmitType_Scanning();//扫描件
        submitEdition = data.getBiddingDemand().isSubmitType_Edition();//电子版
        submitInternet = data.getBiddingDemand().isSubmitType_Internet();//网络平台上传电子版
        submitOther = data.getBiddingDemand().isSubmitType_Other();//其他方式
        originalLicense = data.getBiddingDemand().isOriginal_License();//营业执照(三证合一)
        originalQualification = data.getBiddingDemand().isOriginal_Qualification();//资质证书
        originalSafety = data.getBiddingDemand().isOriginal_Safety();//安全生产许可证
        originalProfessional = data.getBiddingDemand().isOriginal_Professional();//专业人员资格证书

        initSubmitType();
        initOriginal();

        // Bill number, creation date and address always pass false as their first argument. The
        // others pass isEdit. Fields filled by pickers or other screens pass true as the second
        // argument, and typed fields pass false.
        bindEditContent(false, false, et_billsNo, data.getBiddingDemand().getBillsNo());
        bindEditContent(false, false, et_created, data.getBiddingDemand().getCreated());
        bindEditContent(isEdit, false, et_concact, data.getBiddingDemand().getConcact());
        bindEditContent(isEdit, false, et_supervisor, data.getBiddingDemand().getSupervisor());
        bindEditContent(isEdit, false, et_telephone, data.getBiddingDemand().getTelephone());
        bindEditContent(isEdit, false, et_title, data.getBiddingDemand().getTitle());
        bindEditContent(isEdit, true, et_projectName, data.getBiddingDemand().getWaterproofProject()
                .getProjectName());
        // The address shows the area and the street address joined by "-".
        bindEditContent(false, false, et_projectAddress, data.getBiddingDemand().getWaterproofProject

                ().getArea() + "-" + data.getBiddingDemand().getWaterproofProject().getProjectAddress());
        bindEditContent(isEdit, false, et_developers, data.getBiddingDemand().getDevelopers());
        bindEditContent(isEdit, true, et_deadDate, deadDate);
        // Concatenating with an empty string turns the numeric quantity into text for the field.
        bindEditContent(isEdit, false, et_fileQuantity, "" + data.getBiddingDemand().getFileQuantity());
        bindEditContent(isEdit, true, et_completionDate, completionDate);
        bindEditContent(isEdit, false, et_originalDescription, data.getBiddingDemand().getOriginal_Description());
        bindEditContent(isEdit, true, et_otherRequirements, data.getBiddingDemand().getOtherRequirements());
        bindEditContent(isEdit, true, et_returnDate, returnDate);
        bindEditContent(isEdit, true, et_specialNeeds, data.getBiddingDemand().getSpecialNeeds());
        bindRadioView(rb_needSample, tv_needSample, data.getBiddingDemand().isNeedSample());
        // File type codes 2 to 4 map back to indexes 0 to 2, each with a fixed label. Any other
        // code uses index 3 and shows the stored free text. Example: code 3 gives index 1 and the
        // label 工程标书.
        defFileTypeIndex = data.getBiddingDemand().getFileType() - 2;
        if (data.getBiddingDemand().getFileType() == 2) {
            bindEditContent(isEdit, true, et_fileType, "材料标书");
        } else if (data.getBiddingDemand().getFileType() == 3) {
            bindEditContent(isEdit, true, et_fileType, "工程标书");
        } else if (data.getBiddingDemand().getFileType() == 4) {
            bindEditContent(isEdit, true, et_fileType, "资格预审标");
        } else {
            defFileTypeIndex = 3;
            bindEditContent(isEdit, true, et_fileType, data.getBiddingDemand().getFileType_Other());
        }
        // The submit summary is rebuilt from the flags in option order. The site row and the
        // other-method row are shown and filled only when their flag is set.
        StringBuilder sb = new StringBuilder();
        if (submitMailing) {
            sb.append("邮寄" + "  ");
        }
        if (submitSelf) {
            sb.append("自取" + "  ");
        }
        if (submitScanning) {
            sb.append("扫描件" + "  ");
        }
        if (submitEdition) {
            sb.append("电子版" + "  ");
        }
        if (submitInternet) {
            sb.append("网络平台上传电子版" + "  ");
            ll_submitSite.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_submitSite, data.getBiddingDemand().getSubmitSite());

        } else {
            //不显示网址
            ll_submitSite.setVisibility(View.GONE);
        }
        if (submitOther) {
            sb.append("其他");
            ll_submitOther.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, false, et_submitOther, data.getBiddingDemand().getSubmitOther());
        } else {
            ll_submitOther.setVisibility(View.GONE);
        }
        bindEditContent(isEdit, true, et_submitType, sb.toString());
        // Binding codes 1 and 2 map to indexes 0 and 1, each with a fixed label. Any other code
        // uses index 2 and shows the stored free text.
        defBindingIndex = data.getBiddingDemand().getBindingRequest() - 1;
        if (data.getBiddingDemand().getBindingRequest() == 1) {
            bindEditContent(isEdit, true, et_bindingRequest, "简装");
        } else if (data.getBiddingDemand().getBindingRequest() == 2) {
            bindEditContent(isEdit, true, et_bindingRequest, "精装");
        } else {
            defBindingIndex = 2;
            bindEditContent(isEdit, true, et_bindingRequest, data.getBiddingDemand()
                    .getDindingRequestOther());
        }
        //1=现金，2=转账，其他=记应收账款
        defPaymentIndex = data.getBiddingDemand().getPaymentMethod() - 1;
        // defPaymentIndex is the code minus one for every code, e.g. 3 gives 2. Only the label
        // falls back for codes other than 1 and 2.
        if (data.getBiddingDemand().getPaymentMethod() == 1) {
            bindEditContent(isEdit, true, et_paymentMethod, "现金");
        } else if (data.getBiddingDemand().getPaymentMethod() == 2) {
            bindEditContent(isEdit, true, et_paymentMethod, "转账");
        } else {
            bindEditContent(isEdit, true, et_paymentMethod, "记应收账款");
        }
        // The originals summary follows option order 0 to 3, with each label followed by two
        // spaces.
        StringBuilder sb2 = new StringBuilder();
        if (originalLicense) {
            sb2.append("营业执照(三证合一)" + "  ");
        }
        if (originalQualification) {
            sb2.append("资质证书" + "  ");
        }
        if (originalSafety) {
            sb2.append("安全生产许可证" + "  ");
        }
        if (originalProfessional) {
            sb2.append("专业人员资格证书" + "  ");
        }
        bindEditContent(isEdit, true, et_original, sb2.toString());
    }

    /**
     * 如果是编辑,初始化提交方式
     */
    private void initSubmitType() {
        // Uses two passes: first count the set flags to size the array, then write each set flag's
        // option position in order. Example: with mailing and internet set, count is 2 and the
        // result is [0, 4], the same array bindSubmitType stores after such a pick. With no flags
        // set, the array is empty.
        int count = 0;
        int current = 0;
        if (submitMailing) {
            count++;
        }
        if (submitSelf) {
            count++;
        }
        if (submitScanning) {
            count++;
        }
        if (submitEdition) {
            count++;
        }
        if (submitInternet) {
            count++;
        }
        if (submitOther) {
            count++;
        }
        // The array is sized exactly, so current never passes count - 1 in the second pass.
        defSubmitIndexs = new Integer[count];
        if (submitMailing) {
            defSubmitIndexs[current] = 0;
            current++;
        }
        if (submitSelf) {
            defSubmitIndexs[current] = 1;
            current++;
        }
        if (submitScanning) {
            defSubmitIndexs[current] = 2;
            current++;
        }
        if (submitEdition) {
            defSubmitIndexs[current] = 3;
            current++;
        }
        if (submitInternet) {
            defSubmitIndexs[current] = 4;
            current++;
        }
        if (submitOther) {
            defSubmitIndexs[current] = 5;
        }
    }

    /**
     * 编辑时初始化资质原件选项
     */
    private void initOriginal() {
        // Same two-pass build for the four original flags. For example, only safety set gives [2],
        // which preselects the third option.
        int count = 0;
        int current = 0;
        if (originalLicense) {
            count++;
        }
        if (originalQualification) {
            count++;
        }
        if (originalSafety) {
            count++;
        }
        if (originalProfessional) {
            count++;
        }
        defOriginalIndexs = new Integer[count];
        if (originalLicense) {
            defOriginalIndexs[current] = 0;
            current++;
        }
        if (originalQualification) {
            defOriginalIndexs[current] = 1;
            current++;
        }
        if (originalSafety) {
            defOriginalIndexs[current] = 2;
            current++;
        }
        if (originalProfessional) {
            defOriginalIndexs[current] = 3;
        }
    }
}
