/*
 * Edits a visit-and-inspection contact letter for a new agent, both when creating one and when
 * updating an existing record, chosen by the base class's updateSign flag. Setup runs initData,
 * which in update mode asks the presenter for the saved letter, and initEvent, which listens on
 * mRxManager for text and project choices posted back under fixed event names. Picker fields
 * record clickIndex and then ask the presenter for a data-dictionary category; showDataItem reads
 * that same clickIndex to build the matching single- or multi-choice dialog, whose callbacks store
 * the chosen ids in fields and the chosen names in the field text. On save, addContactLetter
 * checks the form in a fixed order and sends either an add or an update; the success callbacks
 * copy the returned id and status back and rerun initData. Submitting for review goes through a
 * confirmation dialog and the presenter's doLock, and success hands over to the detail screen.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.ContactLetAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.ContactLetAddModel;
import com.sellavo.client.ui.service.presenter.ContactLetAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 新代理商参观考察联络函添加
 */

public class ContactLetEditActivity extends BaseEditActivity<ContactLetAddPresenter, ContactLetAddModel, ContactLetDetail.EntityEntity> implements ContactLetAddContract.View {

    @Bind(R.id.et_projectName)
    EditText et_projectName;
    @Bind(R.id.et_projectAddress)
    EditText et_projectAddress;
    @Bind(R.id.et_visitCompanyName)
    EditText et_visitCompanyName;
    @Bind(R.id.et_arriveTime)
    EditText et_arriveTime;
    @Bind(R.id.et_leftTime)
    EditText et_leftTime;  //离开时间
    @Bind(R.id.et_customerType)
    EditText et_customerType; //客户类型
    @Bind(R.id.et_president)
    EditText et_president; //副总裁
    @Bind(R.id.et_visitLocations)
    EditText et_visitLocations;  //参观地点
    @Bind(R.id.et_visitPurposes)
    EditText et_visitPurposes;  //参观目的
    @Bind(R.id.rb_carReceive)
    RadioButton rb_carReceive;  //车辆接送
    @Bind(R.id.et_receiveLevels)
    EditText et_receiveLevels; //要求接待级别
    @Bind(R.id.et_telephone)
    EditText et_telephone;  //联系电话
    @Bind(R.id.et_concact)
    EditText et_concact;     //联系人
    @Bind(R.id.et_maleNum)
    EditText et_maleNum;   //性别男
    @Bind(R.id.et_femaleNum)
    EditText et_femaleNum;  //性别女
    @Bind(R.id.et_accompanyPersonName)
    EditText et_accompanyPersonName;  //陪同人姓名
    @Bind(R.id.et_otherDemand)
    EditText et_otherDemand;   //其他需求
    @Bind(R.id.et_explainContents)
    EditText et_explainContents;  //技术讲解选项
    @Bind(R.id.et_accompanyPersonTelephone)
    EditText et_accompanyPersonTelephone;   //陪同人电话
    @Bind(R.id.et_flightOrTrips)
    EditText et_flightOrTrips;  //航班  /车次
    @Bind(R.id.et_firstGiveAway)
    EditText et_firstGiveAway;  //首次接到客户后送至目的地
    @Bind(R.id.et_receiveLocation)
    EditText et_receiveLocation;   //接待地点
    @Bind(R.id.et_receiveTime)
    EditText et_receiveTime;  //接机时间
    @Bind(R.id.et_receiveDemands)
    EditText et_receiveDemands;  //接待需求选项
    @Bind(R.id.et_screenWelcome)
    EditText et_screenWelcome;  //电子屏欢迎词
    @Bind(R.id.et_watercardOrSeatCard)
    EditText et_watercardOrSeatCard;   //水牌/座位牌
    @Bind(R.id.et_foodStandard)
    EditText et_foodStandard;   //餐饮标准
    @Bind(R.id.et_cuisineName)
    EditText et_cuisineName;     //菜系
    @Bind(R.id.et_roomStandard)
    EditText et_roomStandard;   //住宿标准
    @Bind(R.id.et_hotelLevel)
    EditText et_hotelLevel;   //酒店星级
    @Bind(R.id.et_hotelName)
    EditText et_hotelName;    //酒店名称
    @Bind(R.id.et_singleRoomNum)
    EditText et_singleRoomNum;  //单人间
    @Bind(R.id.et_standardRoomNum)
    EditText et_standardRoomNum;   //标准间
    /**
     * Bill number and creation-time rows are shown only in update mode by initData, because a new
     * letter has neither value yet.
     */
    @Bind(R.id.ll_billsNo)
    LinearLayout ll_billsNo;
    @Bind(R.id.ll_created) LinearLayout ll_created;

    /**
     * Yes/no toggles for technical explanation, meals and lodging. bindClickReceive flips each one
     * together with its container, and initDetail sets them from the loaded record through
     * bindRadioView.
     */
    @Bind(R.id.rb_explainContents)
    RadioButton rb_explainContents; //技术讲解
    @Bind(R.id.rb_foodStandard)
    RadioButton rb_foodStandard;  //给与餐饮安排
    @Bind(R.id.rb_roomStandard)
    RadioButton rb_roomStandard;  //提供住宿安排

    /**
     * Containers whose visibility follows the radio toggles or the multi-choice dialogs.
     * bindClickReceive, the dialog callbacks and initDetail show and hide them.
     */
    @Bind(R.id.ll_carReceive) LinearLayout ll_carReceive;  //接送信息
    @Bind(R.id.ll_screenWelcome) LinearLayout ll_screenWelcome;  //电子屏幕欢迎词
    @Bind(R.id.ll_watercardOrSeatCard) LinearLayout ll_watercardOrSeatCard;  //水牌/座位牌
    @Bind(R.id.ll_foodStandard)  LinearLayout ll_foodStandard;  //餐饮标准
    @Bind(R.id.ll_roomStandard) LinearLayout ll_roomStandard;  //住宿标准
    @Bind(R.id.ll_president) LinearLayout ll_president; //副总裁
    @Bind(R.id.ll_explainContents) LinearLayout ll_explainContents;
    @Bind(R.id.et_banners)  EditText et_banners;
    @Bind(R.id.ll_banners) LinearLayout ll_banners;

    /**
     * Header fields: the bill number and creation time come from the loaded record, the agent name
     * and supervisor from the current user in initData or from the record in initDetail.
     */
    @Bind(R.id.et_billsNo) EditText et_billsNo;
    @Bind(R.id.et_agentName) EditText et_agentName;  //代理商
    @Bind(R.id.et_supervisor) EditText et_supervisor;   //监督人
    @Bind(R.id.et_created) EditText et_created;   //创建时间

    /**
     * Time strings in dateAllFormat. Each one seeds its picker and is overwritten by the picker's
     * result; when the field is blank the click handler seeds it with the current system time
     * first, so the picker never parses an empty string.
     */
    private String arriveTime = "";
    private String leftTime = "";
    private String receiveTime = "";
    private String currentDate = "";
    /**
     * Codes stored in clickIndex and used as the EditInfoEvent index. Values 1 to 10 name a
     * dictionary category and select the dialog in showDataItemDialog, while showDataItem compares
     * clickIndex against the same numbers written as literals; values 0 and 11 to 15 tag free text
     * coming back from forwardEditActivity. Renumbering a code means changing those literals as
     * well.
     */
    private static final int OTHER_DEMAND = 0;
    private static final int CUSTOM_TYPE = 1;
    private static final int RECEIVE_LEVELS = 2;
    private static final int VICE_PRESIDENTS = 3;
    private static final int VISIT_LOCATION = 4;
    private static final int VISIT_PURPOSES = 5;
    private static final int FIRST_GIVE_AWAY = 6;
    private static final int RECEIVE_DEMAND = 7;
    private static final int TECH_EXPLAIN_KINDS = 8;
    private static final int CRM_CUISINES = 9;
    private static final int HOTEL_STARTS = 10;
    private static final int OTHER_LOCATION = 11;
    private static final int OTHER_PURPOSES = 12;
    private static final int OTHER_EXECUTIVES = 13;
    private static final int OTHER_EXPLAIN = 14;
    private static final int OTHER_CUISINE = 15;
    /**
     * Strings sent to the presenter. visitLocations, visitPurposes, receiveLevels, receiveDemands
     * and explainContents hold dictionary ids joined by commas, so ids 7 and 9 give "7,9". The
     * other* strings hold text typed for an "other" choice and are reset to "" whenever that
     * choice is dropped.
     */
    private String otherDemand = "";
    private String visitLocations = "";
    private String visitProjectLocation = "";
    private String otherExecutives = "";
    private String otherVisitPurposes = "";
    private String explainContents = "";
    private String visitPurposes = "";
    private String receiveLevels = "";
    private String receiveDemands = "";
    private String otherCuisine = "";
    private String otherExplainContent = "";
    /**
     * Dictionary ids of the single choices, 0 until chosen or loaded. Most are sent as strings
     * built by concatenation, so an untouched cuisine goes out as "0"; customerType and projectId
     * are sent as int. projectId comes from the project picker event or from the loaded record.
     */
    private int customerType, projectId;
    private int receiveDemandId;
    private int vicePresidentId;
    private int firstGiveAway;
    private int cuisine;
    private int hotelLevel;
    /**
     * Row positions in mDataItem of the current single choices, passed to the dialog as the
     * preselected row. They start at -1, which matches no row; showDataItem finds them by id and
     * the dialog callbacks update them when the user picks.
     */
    private int defCustomerIndex = -1;
    private int defPresidentIndex = -1;
    private int defFirstGiveIndex = -1;
    private int defCuisineIndex = -1;
    private int defHotelLevelIndex = -1;
    /**
     * Parallel arrays rebuilt on every dictionary response: mDataItem[i] is the display name and
     * mDataItemIds[i] the id of the same entry. The dialog callbacks index both with the row
     * position they receive, so the two arrays must keep the same order.
     */
    private String[] mDataItem;
    private int[] mDataItemIds;
    /**
     * carReceive, foodPlan, roomPlan and techExplain are loaded by initDetail to set row
     * visibility and radio state; on submit the radio buttons themselves are read instead. The
     * has* flags gate the conditional checks in addContactLetter. hasPresident, hasScreenWelcome,
     * hasBanners and hasWatercard are also set from the loaded record, while hasOtherCuisine,
     * hasOtherLocation, hasOtherPurposes, hasOtherExecutives and hasOtherExplain are set only by
     * the dialogs.
     */
    private boolean carReceive = false;
    private boolean foodPlan = false;
    private boolean roomPlan = false;
    private boolean techExplain = false;
    private boolean receiveDemandsName = false;
    private boolean hasOtherCuisine = false;
    private boolean hasOtherLocation = false;
    private boolean hasOtherPurposes = false;
    private boolean hasOtherExecutives = false;
    private boolean hasOtherExplain = false;
    private boolean hasPresident = false;
    private boolean hasScreenWelcome = false;
    private boolean hasBanners = false;
    private boolean hasWatercard = false;

    /**
     * Display names from the last confirmed multi-choice dialog, joined by two spaces; each stays
     * null until its dialog is confirmed once. The OTHER_* event handlers put their text after
     * these, so those handlers assume the matching dialog ran earlier in this activity instance.
     */
    private StringBuilder sb_demands;
    private StringBuilder sb_explain;
    private StringBuilder sb_locations;
    private StringBuilder sb_purposes;
    private StringBuilder sb_levels;
    /**
     * Dictionary ids of the current multi-choice selections. Each dialog clears and refills its
     * list, initDetail replaces the lists with the server's, and showDataItem maps them to
     * preselected rows.
     */
    private List<Integer> locationsList = new ArrayList<>();
    private List<Integer> purposesList = new ArrayList<>();
    private List<Integer> levelsList = new ArrayList<>();
    private List<Integer> demandsList = new ArrayList<>();
    private List<Integer> explainList = new ArrayList<>();

    /**
     * Preselected rows for the multi-choice dialogs: slot j holds the row of the j-th id in the
     * matching list. An id that is no longer in the dictionary leaves its slot null.
     */
    private Integer[] defLocationIndexs;
    private Integer[] defPurposesIndexs;
    private Integer[] defLevelIndexs;
    private Integer[] defExplainIndexs;
    private Integer[] defDemandsIndexs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_let_edit;
    }

    /**
     * Registers this activity and the model with the presenter, so presenter results arrive in the
     * View callbacks further down.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mEditPresenter.setVM(this, mEditModel);
    }

    @Override
    public void initView() {
        // Base view setup runs first, then the mode-dependent loading and the event subscriptions.
        super.initView();
        initData();
        initEvent();
    }

    /**
     * Also rerun by operateEnquirySuccess after an add or update, so once the server reports
     * updateSign the branch below switches the screen to update mode and reloads the saved letter.
     */
    @Override
    protected void initData() {
        btn_save.setVisibility(View.VISIBLE);
        // Update mode: show the bill number and creation rows, show submit, hide the retrieval
        // button and request the saved letter; the form itself is filled later when
        // showContactLetDetail receives it.
        if (updateSign) {
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));
            btn_submit.setVisibility(View.VISIBLE);
            ll_billsNo.setVisibility(View.VISIBLE);
            ll_created.setVisibility(View.VISIBLE);
            btn_retreival.setVisibility(View.GONE);
            mEditPresenter.getContactLetDetail(flowId);
            // The flow opinion is requested only while flowStatus is 0.
            if (flowStatus == 0)
                mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
        } else {
            // Add mode: hide the rows that have no value yet and fill the supervisor from the
            // current user.
            tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));
            ll_billsNo.setVisibility(View.GONE);
            ll_created.setVisibility(View.GONE);
            bindEditContent(false, false, et_supervisor, getUserSupervisor());
        }
        // Both modes show the user's agent name, reload the attachment list for flowId and record
        // today's date.
        bindEditContent(false, false, et_agentName, getUserAgentName());
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
        currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
    }

    /**
     * Subscribes to the two events other screens post back into this form; the string keys must
     * match the names those screens post under.
     */
    private void initEvent() {
        mRxManager.on("EDIT_CONTACT_LETTER_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent infoEvent) {
                DebugUtils.i("===新代理商参观考察联络函信息编辑==" + infoEvent);
                if (infoEvent != null) {
                    // The event index is the code that was passed to forwardEditActivity. Each
                    // case stores the returned text and redraws its field; for a multi-choice
                    // field the display becomes the chosen names, a colon and the text, so names
                    // "A  B" with text "north" show "A  B:north".
                    switch (infoEvent.getIndex()) {
                        case OTHER_DEMAND:  //其他需求
                            otherDemand = infoEvent.getContent();
                            bindEditEvent(otherDemand, et_otherDemand);
                            break;
                        case OTHER_LOCATION:  //工地
                            visitProjectLocation = infoEvent.getContent();
                            bindEditEvent(sb_locations.toString() + ":" + visitProjectLocation, et_visitLocations);
                            break;
                        case OTHER_PURPOSES:  //其他参观目的
                            otherVisitPurposes = infoEvent.getContent();
                            bindEditEvent(sb_purposes.toString() + ":" + otherVisitPurposes, et_visitPurposes);
                            break;
                        case OTHER_EXECUTIVES:  //其他高管
                            otherExecutives = infoEvent.getContent();
                            bindEditEvent(sb_levels.toString() + ":" + otherExecutives, et_receiveLevels);
                            break;
                        case OTHER_EXPLAIN:  //其他技术讲解
                            otherExplainContent = infoEvent.getContent();
                            bindEditEvent(sb_explain.toString() + ":" + otherExplainContent, et_explainContents);
                            break;
                        case OTHER_CUISINE:  //其他菜系
                            otherCuisine = infoEvent.getContent();
                            // Uses the same "其他:" prefix that initDetail uses when it shows a
                            // saved other cuisine.
                            bindEditEvent("其他:" + otherCuisine, et_cuisineName);
                            break;
                    }
                }
            }
        });
        // A project chosen on another screen: its id is kept for submission, and its name and
        // region fill the two project fields.
        mRxManager.on("CONTACT_FINISH_PROJECT_INFO", new Action1<FinishProjectEvent>() {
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

    /**
     * After an attachment is added or removed, an existing letter is marked as saved through
     * isSaveApply and the attachment list is fetched again so the screen shows the change.
     */
    @Override
    public void doAttachmentSuccess(String type) {
        DebugUtils.i("=附件操作=type=" + type);
        if (updateSign)
            isSaveApply = true;
        mEditPresenter.getAttachmentList(flowId, flowDefKey);
    }

    /**
     * Handles the ids bound by ButterKnife after the base class has handled its own; ids with no
     * case below do nothing more here.
     */
    @OnClick({R.id.ll_carReceiveClick, R.id.ll_foodStandardClick, R.id.ll_roomStandardClick,
            R.id.et_projectName, R.id.et_arriveTime, R.id.et_leftTime, R.id.et_customerType,
            R.id.et_president,R.id.et_visitLocations, R.id.et_visitPurposes,
            R.id.et_receiveLevels, R.id.et_receiveTime, R.id.et_explainContents,
            R.id.et_firstGiveAway,R.id.et_receiveDemands, R.id.et_cuisineName,
            R.id.et_hotelLevel, R.id.et_otherDemand,R.id.ll_explainClick})
    @Override
    public void clickButton(View view) {
        super.clickButton(view);
        switch (view.getId()) {
            // Opens the list of projects whose flow has finished, passing this flow's id and type;
            // the choice comes back through CONTACT_FINISH_PROJECT_INFO.
            case R.id.et_projectName:
                Bundle bundle = new Bundle();
                bundle.putInt("flow_Id", flowId);
                bundle.putString("activity_type", flowDefKey);
                bundle.putString("activity_title", "已走完流程的项目报备");
                startActivity(LocalFinishActivity.class, bundle);
                break;
            // Hides the soft keyboard before the picker opens. A blank field seeds arriveTime with
            // the system time; otherwise the picker opens at the value loaded in initDetail or
            // picked earlier, which getDatelongMills parses with dateAllFormat, so that value must
            // be in that format.
            case R.id.et_arriveTime:
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_arriveTime.getText().toString())) {
                    arriveTime = TimeUtil.formatSystemDate(dateAllFormat);
                }
                DialogUtils.showAllDateTime(this, "请选择到达时间", TimeUtil.getDatelongMills(dateAllFormat, arriveTime), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        arriveTime = TimeUtil.formatDate(dateAllFormat, millseconds);
                        et_arriveTime.setText(arriveTime);
                    }
                });
                break;
            // Same seed-then-pick steps as the arrival time, for the departure time.
            case R.id.et_leftTime:
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_leftTime.getText().toString())) {
                    leftTime = TimeUtil.formatSystemDate(dateAllFormat);
                }
                DialogUtils.showAllDateTime(this, "请选择离开时间", TimeUtil.getDatelongMills(dateAllFormat, leftTime), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        leftTime = TimeUtil.formatDate(dateAllFormat, millseconds);
                        et_leftTime.setText(leftTime);
                    }
                });
                break;
            // Dictionary fields: each tap records its code and fetches its category, and the
            // dialog opens once showDataItem receives the list.
            case R.id.et_customerType:
                getDateItem(CUSTOM_TYPE, DataItemType.CUSTOM_TYPE.toString());
                break;

            case R.id.et_receiveLevels:
                getDateItem(RECEIVE_LEVELS, DataItemType.RECEIVE_LEVEL.toString());
                break;
            case R.id.et_president:  //副总裁
                getDateItem(VICE_PRESIDENTS, DataItemType.VICE_PRESIDENTS.toString());
                break;
            case R.id.et_visitLocations: //参观地点
                getDateItem(VISIT_LOCATION, DataItemType.VISIT_LOCATION.toString());
                break;
            case R.id.et_visitPurposes: //参观目的
                getDateItem(VISIT_PURPOSES, DataItemType.VISIT_PURPOSES.toString());
                break;
            // Toggles car pickup together with its detail rows.
            case R.id.ll_carReceiveClick:  //车辆接送安排
                bindClickReceive(rb_carReceive, ll_carReceive);
                break;
            // Same seed-then-pick steps as the arrival time, for the pickup time.
            case R.id.et_receiveTime: //接机/接车时间
                KeyBordUtil.hideSoftKeyboard(this);
                if (StringUtils.isBlank(et_receiveTime.getText().toString())) {
                    receiveTime = TimeUtil.formatSystemDate(dateAllFormat);
                }
                DialogUtils.showAllDateTime(this, "请选择接机/接车时间", TimeUtil.getDatelongMills(dateAllFormat, receiveTime), getSupportFragmentManager(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        receiveTime = TimeUtil.formatDate(dateAllFormat, millseconds);
                        et_receiveTime.setText(receiveTime);
                    }
                });
                break;
            case R.id.et_firstGiveAway:  //首次接到客户后送至目的地
                getDateItem(FIRST_GIVE_AWAY, DataItemType.FIRST_GIVE_AWAY.toString());
                break;
            // Toggles technical explanation together with its detail row.
            case R.id.ll_explainClick:
                bindClickReceive(rb_explainContents, ll_explainContents);
                break;
            case R.id.et_explainContents: //技术讲解
                getDateItem(TECH_EXPLAIN_KINDS, DataItemType.TECH_EXPLAIN_KINDS.toString());
                break;
            case R.id.et_receiveDemands:  //接待需求
                getDateItem(RECEIVE_DEMAND, DataItemType.RECEIVE_DEMAND.toString());
                break;
            case R.id.ll_foodStandardClick: //给与餐饮安排
                bindClickReceive(rb_foodStandard, ll_foodStandard);
                break;
            case R.id.et_cuisineName:  //菜系
                getDateItem(CRM_CUISINES, DataItemType.CRM_CUISINES.toString());
                break;
            case R.id.ll_roomStandardClick: //提供住宿安排
                bindClickReceive(rb_roomStandard, ll_roomStandard);
                break;
            case R.id.et_hotelLevel: //酒店星级
                getDateItem(HOTEL_STARTS, DataItemType.HOTEL_STARTS.toString());
                break;
            // Other demands are edited on a separate screen; the text comes back through
            // EDIT_CONTACT_LETTER_INFO with index OTHER_DEMAND.
            case R.id.et_otherDemand:  //其他需求
                forwardEditActivity(OTHER_DEMAND, "其他需求", otherDemand, 200, false);
                break;
        }
    }

    /**
     * Flips the radio's checked state, its icon and the linked container in one step, so the
     * checked state read on submit matches what the user sees.
     */
    private void bindClickReceive(RadioButton rb_receive, LinearLayout ll_receive) {
        if (rb_receive.isChecked()) {
            rb_receive.setChecked(false);
            rb_receive.setButtonDrawable(R.mipmap.icon_no);
            ll_receive.setVisibility(View.GONE);
        } else {
            rb_receive.setChecked(true);
            rb_receive.setButtonDrawable(R.mipmap.icon_yes);
            ll_receive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fast repeated taps are rejected with a toast. clickIndex must be set before the request,
     * because showDataItem reads it when the response arrives to decide which defaults to compute
     * and which dialog to build.
     */
    private void getDateItem(int index, String category) {
        if (!AppUtil.isFastDoubleClick()) {
            clickIndex = index;
            mEditPresenter.getDataItem(category);
        } else {
            showShortToast(MyApp.getAppContext().getString(R.string.tip_fast_click));
        }
    }

    /**
     * Save action from the base class; updateSign decides whether the checked form is added or
     * updated.
     */
    @Override
    protected void saveApplyDialog() {
        addContactLetter(updateSign);
    }

    /**
     * Stops at the first failing check and points a bubble popup at that field, so the order of
     * the branches decides which error the user sees first; the network check comes before
     * everything else. Nothing is sent unless every check passes.
     */
    private void addContactLetter(boolean isUpadte) {
        if (!NetWorkUtils.isNetConnected(this)) {
            showLongWarn(R.string.check_net);
        } else if (StringUtils.isBlank(et_concact.getText().toString())) {
            showBubblePopup(et_concact, "联系人"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if (StringUtils.isBlank(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, "联系人电话"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
            showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        } else if (StringUtils.isBlank(et_projectName.getText().toString())) {
            showBubblePopup(et_projectName, "项目名称"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
            showBubblePopup(et_projectAddress, "项目地址"+ MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_visitCompanyName.getText().toString())) {
            showBubblePopup(et_visitCompanyName, "参观客户单位"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_arriveTime.getText().toString())) {
            showBubblePopup(et_arriveTime, "到达时间"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_leftTime.getText().toString())) {
            showBubblePopup(et_leftTime, "离开时间"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_customerType.getText().toString())) {
            showBubblePopup(et_customerType, "客户类型"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }  else if (StringUtils.isBlank(et_maleNum.getText().toString())) {
            showBubblePopup(et_maleNum, "参观人信息男"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_femaleNum.getText().toString())) {
            showBubblePopup(et_femaleNum, "参观人信息女"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_accompanyPersonName.getText().toString())) {
            showBubblePopup(et_accompanyPersonName, "陪同人员姓名"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (!StringUtils.isBlank(et_accompanyPersonTelephone.getText().toString()) && !StringUtils.isHomeNumberValid(et_accompanyPersonTelephone.getText().toString())) {
            showBubblePopup(et_accompanyPersonTelephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if (StringUtils.isBlank(et_receiveLevels.getText().toString())) {
            showBubblePopup(et_receiveLevels, "要求接待级别"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasPresident && StringUtils.isBlank(et_president.getText().toString())) {
            showBubblePopup(et_president, "副总裁"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasOtherExecutives && StringUtils.isBlank(otherExecutives)) {
            showBubblePopup(et_receiveLevels, "其他高管"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_visitLocations.getText().toString())) {
            showBubblePopup(et_visitLocations, "参观地点"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasOtherLocation && StringUtils.isBlank(visitProjectLocation)) {
            showBubblePopup(et_visitLocations, "工地"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (StringUtils.isBlank(et_visitPurposes.getText().toString())) {
            showBubblePopup(et_visitPurposes, "参观目的"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasOtherPurposes && StringUtils.isBlank(otherVisitPurposes)) {
            showBubblePopup(et_visitPurposes, "其他参观目的"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasOtherExplain && StringUtils.isBlank(otherExplainContent)) {
            showBubblePopup(et_explainContents, "其他技术讲解"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasScreenWelcome && StringUtils.isBlank(et_screenWelcome.getText().toString())) {
            showBubblePopup(et_screenWelcome, "电子屏欢迎词"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else if (hasBanners && StringUtils.isBlank(et_banners.getText().toString())) {
            showBubblePopup(et_banners, "条幅"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if (hasWatercard && StringUtils.isBlank(et_watercardOrSeatCard.getText().toString())) {
            showBubblePopup(et_watercardOrSeatCard, "水牌/座位牌"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if (hasOtherCuisine && StringUtils.isBlank(otherCuisine)) {
            showBubblePopup(et_cuisineName, "其他菜系"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        } else {
            // Both calls send the same arguments except the first: attachIds for a new letter,
            // flowId for an update. Dictionary ids become strings by concatenation, so hotelLevel
            // 3 is sent as "3" and an unchosen one as "0", and the four radio states are read
            // directly from the buttons.
            if (!isUpadte) {
                mEditPresenter.addContactLetter(attachIds, et_accompanyPersonName.getText().toString(), et_accompanyPersonTelephone.getText().toString(),
                        et_arriveTime.getText().toString(), et_concact.getText().toString(), customerType, et_femaleNum.getText().toString(),
                        et_leftTime.getText().toString(), et_maleNum.getText().toString(), otherExecutives, otherVisitPurposes,
                        et_banners.getText().toString(), cuisine + "", explainContents, "" + firstGiveAway, et_flightOrTrips.getText().toString(), et_foodStandard.getText().toString(),
                        hotelLevel + "", et_hotelName.getText().toString(), "" + receiveDemandId,
                        otherCuisine, et_otherDemand.getText().toString(), otherExplainContent, receiveDemands,
                        et_receiveLocation.getText().toString(), et_receiveTime.getText().toString(), et_roomStandard.getText().toString(),
                        et_screenWelcome.getText().toString(), et_singleRoomNum.getText().toString(), et_standardRoomNum.getText().toString(),
                        et_watercardOrSeatCard.getText().toString(), rb_carReceive.isChecked(), rb_explainContents.isChecked(), rb_foodStandard.isChecked(),
                        rb_roomStandard.isChecked(), receiveLevels, et_telephone.getText().toString(), vicePresidentId + "",
                        et_visitCompanyName.getText().toString(), visitLocations, visitProjectLocation, visitPurposes, projectId);
            } else {
                mEditPresenter.updateContactLetter(flowId, et_accompanyPersonName.getText().toString(), et_accompanyPersonTelephone.getText().toString(),
                        et_arriveTime.getText().toString(), et_concact.getText().toString(), customerType, et_femaleNum.getText().toString(),
                        et_leftTime.getText().toString(), et_maleNum.getText().toString(), otherExecutives, otherVisitPurposes,
                        et_banners.getText().toString(), cuisine + "", explainContents, "" + firstGiveAway, et_flightOrTrips.getText().toString(), et_foodStandard.getText().toString(),
                        hotelLevel + "", et_hotelName.getText().toString(), "" + receiveDemandId,
                        otherCuisine, et_otherDemand.getText().toString(), otherExplainContent, receiveDemands,
                        et_receiveLocation.getText().toString(), et_receiveTime.getText().toString(), et_roomStandard.getText().toString(),
                        et_screenWelcome.getText().toString(), et_singleRoomNum.getText().toString(), et_standardRoomNum.getText().toString(),
                        et_watercardOrSeatCard.getText().toString(), rb_carReceive.isChecked(), rb_explainContents.isChecked(), rb_foodStandard.isChecked(),
                        rb_roomStandard.isChecked(), receiveLevels, et_telephone.getText().toString(), vicePresidentId + "",
                        et_visitCompanyName.getText().toString(), visitLocations, visitProjectLocation, visitPurposes, projectId);
            }

        }
    }

    /**
     * Submit for review asks for confirmation first, then locks the flow with 0 as the last
     * argument, while doLockApply does the same with an id from mSendIds. Repeated fast taps get a
     * toast instead.
     */
    @Override
    protected void getSendDept() {
        if (!AppUtil.isFastDoubleClick()) {
            DialogUtils.showSweetWarnDialog(mContext, "温馨提示:",
                    "确定提交审核?", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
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
    protected void doLockApply(int index) {
        // index is a position in the base class's mSendIds.
        mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[index]);
    }

    /**
     * isEvent suppresses the success toast. The status becomes 1, other screens are notified
     * through CONTACT_LETTER_OPERATE_SUCCESS, the detail screen opens with the new state and this
     * editor closes.
     */
    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        if (!isEvent)
            showLongSuccess(msg);
        flowStatus = 1;
        mRxManager.post("CONTACT_LETTER_OPERATE_SUCCESS", true);
        forwardDetailOrEditAty(title, flowDefKey, false, flowId,
                flowStatus, wftFlowState, ContactLetDetailActivity.class);
        finish();
    }

    /**
     * isLogin works as a latch: only the first not-logged-in report while it is false triggers a
     * login with the stored account and password, and later reports are ignored while it stays
     * true.
     */
    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD")
            );
        }
    }

    /**
     * Fills the form from the loaded letter and sets the opinion area from its status and
     * first-task flag; a null entity is reported as an error.
     */
    @Override
    public void showContactLetDetail(ContactLetDetail.EntityEntity entity) {
        DebugUtils.i("==新代理商参观考察联络函详情详情==" + entity);
        if (entity != null) {
            initDetail(entity);
            bindOpinionVisiable(entity.getContactLetterDTO().getStatus(), entity.getContactLetterDTO().isFirstTaskFlag());
        } else {
            operateContactLetFail(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    @Override
    public void addContactLetterSuccess(ContactLetDetail.EntityEntity entity) {
        // Shows the add toast, then runs the shared success handling.
        showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
        operateEnquirySuccess(entity);
    }

    @Override
    public void updateContactLetterSuccess(ContactLetDetail.EntityEntity entity) {
        // Shows the update toast, then runs the shared success handling.
        showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
        operateEnquirySuccess(entity);
    }

    /**
     * Adopts the server's id, status, update flag and flow state into the base-class fields, then
     * reruns initData so the screen moves to update mode and reloads the saved letter, and finally
     * notifies other screens.
     */
    private void operateEnquirySuccess(ContactLetDetail.EntityEntity entity) {
        isSaveApply = true;
        flowId = entity.getContactLetterDTO().getId();
        flowStatus = entity.getContactLetterDTO().getStatus();
        updateSign = entity.getContactLetterDTO().isUpdateSign();
        wftFlowState = entity.getContactLetterDTO().getWftFlowState();
        initData();
        mRxManager.post("CONTACT_LETTER_OPERATE_SUCCESS", true);
    }

    @Override
    public void operateContactLetFail(@NonNull String errorMsg) {
        // Also used by showContactLetDetail when the loaded letter is null.
        showLongError(errorMsg);
    }

    /**
     * Builds the parallel name and id arrays, then converts the stored ids into row positions for
     * the dialog about to open. For example, with dictionary ids [4, 7, 9] and levelsList [9, 4],
     * defLevelIndexs becomes [2, 0]. The preselection arrays are sized from the current lists
     * before the loop fills them.
     */
    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> categories) {
        DebugUtils.i("==数据字典列表==" + categories);
        mDataItemIds = new int[categories.size()];
        mDataItem = new String[categories.size()];
        defLocationIndexs = new Integer[locationsList.size()];
        defPurposesIndexs = new Integer[purposesList.size()];
        defLevelIndexs = new Integer[levelsList.size()];
        defExplainIndexs = new Integer[explainList.size()];
        defDemandsIndexs = new Integer[demandsList.size()];
        for (int i = 0; i < categories.size(); i++) {
            mDataItemIds[i] = categories.get(i).getDataItem().getId();
            mDataItem[i] = categories.get(i).getDataItem().getName();
            // Only the default of the dialog being opened is recomputed; the literals 1, 3, 6, 9
            // and 10 equal CUSTOM_TYPE, VICE_PRESIDENTS, FIRST_GIVE_AWAY, CRM_CUISINES and
            // HOTEL_STARTS. If the stored id is not in the list, the previous index is kept.
            if (customerType == mDataItemIds[i] && clickIndex ==1) {
                defCustomerIndex = i;
            }
            if (vicePresidentId== mDataItemIds[i]&&clickIndex ==3) {
                defPresidentIndex = i;
            }
            if (firstGiveAway== mDataItemIds[i]&& clickIndex ==6) {
                defFirstGiveIndex = i;
            }
            if (cuisine== mDataItemIds[i] && clickIndex ==9) {
                defCuisineIndex = i;
            }
            if (hotelLevel== mDataItemIds[i] && clickIndex ==10) {
                defHotelLevelIndex = i;
            }
            // Multi-choice mapping: each saved id is matched to the current row, giving the array
            // the dialog uses to pre-check rows; 2, 4, 5, 8 and 7 are RECEIVE_LEVELS,
            // VISIT_LOCATION, VISIT_PURPOSES, TECH_EXPLAIN_KINDS and RECEIVE_DEMAND.
            if(clickIndex ==2)
            for (int j = 0; j < levelsList.size(); j++) {
                if (mDataItemIds[i] == levelsList.get(j)) {
                    defLevelIndexs[j] = i;
                }
            }
            if(clickIndex ==4)
            for (int j = 0; j < locationsList.size(); j++) {
                if (mDataItemIds[i] == locationsList.get(j)) {
                    defLocationIndexs[j] = i;
                }
            }
            if(clickIndex ==5)
            for (int j = 0; j < purposesList.size(); j++) {
                if (mDataItemIds[i] == purposesList.get(j)) {
                    defPurposesIndexs[j] = i;
                }
            }
            if(clickIndex ==8)
            for (int j = 0; j < explainList.size(); j++) {
                if (mDataItemIds[i] == explainList.get(j)) {
                    defExplainIndexs[j] = i;
                }
            }
            if(clickIndex ==7)
            for (int j = 0; j < demandsList.size(); j++) {
                if (mDataItemIds[i] == demandsList.get(j)) {
                    defDemandsIndexs[j] = i;
                }
            }
        }
        // The dialog is built only after both arrays and the defaults are ready, because its
        // callbacks index mDataItem and mDataItemIds.
        showDataItemDialog();
    }

    /**
     * Chooses the dialog by clickIndex: a single choice for customer type, vice president, first
     * drop-off, cuisine and hotel level, and a limited multi-choice for locations, purposes,
     * levels, demands and explanation. Codes with no case open nothing.
     */
    private void showDataItemDialog() {
        switch (clickIndex) {
            case CUSTOM_TYPE:  //客户类型
                createSingDialog("请选择客户类型", defCustomerIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        // A negative row position changes nothing and returns false; a valid row
                        // stores its index as the next default, shows its name and keeps its id.
                        if (which >= 0) {
                            defCustomerIndex = which;
                            et_customerType.setText(mDataItem[which]);
                            customerType = mDataItemIds[which];
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case VICE_PRESIDENTS:  //副总裁
                createSingDialog("请选择副总裁", defPresidentIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        if (which >= 0) {
                            defPresidentIndex = which;
                            et_president.setText(mDataItem[which]);
                            vicePresidentId = mDataItemIds[which];
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case FIRST_GIVE_AWAY: //首次接到客户后送至目的地
                createSingDialog("请选择首次接到客户后送至", defFirstGiveIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        if (which >= 0) {
                            defFirstGiveIndex = which;
                            et_firstGiveAway.setText(mDataItem[which]);
                            firstGiveAway = mDataItemIds[which];
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case CRM_CUISINES:  //菜系
                // Reset before the dialog opens, so only a pick in this dialog turns it back on.
                hasOtherCuisine = false;
                createSingDialog("请选择菜系", defCuisineIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        if (which >= 0) {
                            defCuisineIndex = which;
                            cuisine = mDataItemIds[which];
                            // The last dictionary entry is the "other" choice. With 6 cuisines,
                            // picking row 5 opens the free-text editor with the saved text, and
                            // any other row clears otherCuisine. The name set just below is later
                            // replaced by the event handler with "其他:" and the text.
                            hasOtherCuisine = which == mDataItem.length - 1 ? true : false;
                            if (hasOtherCuisine)
                                forwardEditActivity(OTHER_CUISINE, "其他菜系", otherCuisine, 15, true);
                            else
                                otherCuisine = "";
                            et_cuisineName.setText(mDataItem[which]);
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case HOTEL_STARTS:  //酒店星级
                createSingDialog("请选择酒店星级", defHotelLevelIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
                        if (which >= 0) {
                            defHotelLevelIndex = which;
                            et_hotelLevel.setText(mDataItem[which]);
                            hotelLevel = mDataItemIds[which];
                            return true;
                        }
                        return false;
                    }
                });
                break;
            case VISIT_LOCATION:  //参观地点
                // Each confirm rebuilds the selection from scratch: the flag, the id list and the
                // name builder are reset before the chosen rows are read.
                DialogUtils.createMultiChoiceLimited(this, "请选择参观地点:", mDataItem, defLocationIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] ids, CharSequence[] datas) {
                        hasOtherLocation = false;
                        locationsList.clear();
                        sb_locations = new StringBuilder();
                        if (ids.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            // datas gives the chosen names and ids their row positions. The names
                            // are joined by two spaces for display, and the rows are mapped
                            // through mDataItemIds and joined by commas for the request.
                            for (int i = 0; i < datas.length; i++) {
                                sb_locations.append(datas[i]);
                                if (i < datas.length - 1)
                                    sb_locations.append("  ");
                            }
                            for (int i = 0; i < ids.length; i++) {
                                locationsList.add(mDataItemIds[ids[i]]);
                                sb.append(mDataItemIds[ids[i]]);
                                if (i < ids.length - 1) {
                                    sb.append(",");
                                }
                                // Checked on every pass but depends only on the last chosen row:
                                // "other" is on when it is the last dictionary row. With ids [10,
                                // 11, 12, 13, 14] and rows [1, 4], visitLocations becomes "11,14",
                                // hasOtherLocation is true and the site editor opens.
                                if (ids[ids.length - 1] == mDataItem.length - 1) {
                                    hasOtherLocation = true;
                                }
                            }
                            visitLocations = sb.toString();
                            if (hasOtherLocation) {
                                forwardEditActivity(OTHER_LOCATION, "工地", visitProjectLocation, 20, true);
                            } else
                                visitProjectLocation = "";
                            et_visitLocations.setText(sb_locations.toString());
                            return true;
                        } else {
                            visitLocations = "";
                            visitProjectLocation = "";
                            et_visitLocations.setText("");
                            return false;
                        }
                    }
                });
                break;
            case VISIT_PURPOSES: //参观目的
                // Same steps as the location dialog, with the last row opening the editor for
                // other visit purposes.
                DialogUtils.createMultiChoiceLimited(this, "请选择参观目的:", mDataItem, defPurposesIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] ids, CharSequence[] datas) {
                        hasOtherPurposes = false;
                        purposesList.clear();
                        sb_purposes = new StringBuilder();
                        if (ids.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < datas.length; i++) {
                                sb_purposes.append(datas[i]);
                                if (i < datas.length - 1)
                                    sb_purposes.append("  ");
                            }
                            for (int i = 0; i < ids.length; i++) {
                                purposesList.add(mDataItemIds[ids[i]]);
                                sb.append(mDataItemIds[ids[i]]);
                                if (i < ids.length - 1) {
                                    sb.append(",");
                                }
                                if (ids[ids.length - 1] == mDataItem.length - 1) {
                                    hasOtherPurposes = true;
                                }
                            }
                            visitPurposes = sb.toString();
                            if (hasOtherPurposes) {
                                forwardEditActivity(OTHER_PURPOSES, "其他参观目的", otherVisitPurposes, 30, true);
                            } else
                                otherVisitPurposes = "";
                            et_visitPurposes.setText(sb_purposes.toString());
                            return true;
                        } else {
                            visitPurposes = "";
                            otherVisitPurposes = "";
                            et_visitPurposes.setText("");
                            return false;
                        }
                    }
                });
                break;
            case RECEIVE_LEVELS:  //接待级别
                // Same steps as the location dialog, plus the vice-president row, which is tied to
                // the second-last dictionary entry.
                DialogUtils.createMultiChoiceLimited(this, "请选择要求接待级别:", mDataItem, defLevelIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] ids, CharSequence[] datas) {
                        hasPresident = false;
                        hasOtherExecutives = false;
                        levelsList.clear();
                        sb_levels = new StringBuilder();
                        if (ids.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < datas.length; i++) {
                                sb_levels.append(datas[i]);
                                if (i < datas.length - 1)
                                    sb_levels.append("  ");
                            }
                            for (int i = 0; i < ids.length; i++) {
                                levelsList.add(mDataItemIds[ids[i]]);
                                sb.append(mDataItemIds[ids[i]]);
                                if (i < ids.length - 1) {
                                    sb.append(",");
                                }
                                // Any chosen row equal to length-2 sets hasPresident, and a last
                                // chosen row equal to length-1 sets hasOtherExecutives. With 5
                                // entries, rows [0, 3, 4] set both flags.
                                if (ids[i] == mDataItem.length - 2) {
                                    hasPresident = true;
                                }
                                if (ids[ids.length - 1] == mDataItem.length - 1) {
                                    hasOtherExecutives = true;
                                }
                            }
                            receiveLevels = sb.toString();
                            // Dropping the vice-president level clears the name and id and hides
                            // the row, so vicePresidentId is sent as "0" instead of an earlier
                            // choice.
                            if (hasPresident) {
                                ll_president.setVisibility(View.VISIBLE);
                            } else {
                                et_president.setText("");
                                vicePresidentId = 0;
                                ll_president.setVisibility(View.GONE);
                            }
                            if (hasOtherExecutives)
                                forwardEditActivity(OTHER_EXECUTIVES, "其他高管", otherExecutives, 20, true);
                            else
                                otherExecutives = "";
                            et_receiveLevels.setText(sb_levels.toString());
                            return true;
                        } else {
                            receiveLevels = "";
                            otherExecutives = "";
                            vicePresidentId = 0;
                            ll_president.setVisibility(View.GONE);
                            et_receiveLevels.setText("");
                            et_president.setText("");
                            return false;
                        }
                    }
                });
                break;
            case RECEIVE_DEMAND:  //接待需求
                // The last three dictionary rows each open an extra text row. With 6 entries, row
                // 3 is the screen welcome, row 4 the banner and row 5 the water or seat card.
                DialogUtils.createMultiChoiceLimited(this, "请选择接待需求:", mDataItem, defDemandsIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] ids, CharSequence[] datas) {
                        hasScreenWelcome = false;
                        hasBanners = false;
                        hasWatercard = false;
                        demandsList.clear();
                        sb_demands = new StringBuilder();
                        if (ids.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < datas.length; i++) {
                                sb_demands.append(datas[i]);
                                if (i < datas.length - 1)
                                    sb_demands.append("  ");
                            }
                            for (int i = 0; i < ids.length; i++) {
                                demandsList.add(mDataItemIds[ids[i]]);
                                sb.append(mDataItemIds[ids[i]]);
                                if (i < ids.length - 1) {
                                    sb.append(",");
                                }
                                if (ids[i] == mDataItem.length - 3) {
                                    hasScreenWelcome = true;
                                }
                                if (ids[i] == mDataItem.length - 2) {
                                    hasBanners = true;
                                }
                                if (ids[i] == mDataItem.length - 1) {
                                    hasWatercard = true;
                                }
                            }
                            receiveDemands = sb.toString();
                            // A flagged row is shown; an unflagged one is hidden and its text
                            // cleared, so addContactLetter sends "" for it and skips its check.
                            if (hasScreenWelcome) {
                                ll_screenWelcome.setVisibility(View.VISIBLE);
                            } else {
                                et_screenWelcome.setText("");
                                ll_screenWelcome.setVisibility(View.GONE);
                            }
                            if (hasBanners) {
                                ll_banners.setVisibility(View.VISIBLE);
                            } else {
                                et_banners.setText("");
                                ll_banners.setVisibility(View.GONE);
                            }
                            if (hasWatercard) {
                                ll_watercardOrSeatCard.setVisibility(View.VISIBLE);
                            } else {
                                et_watercardOrSeatCard.setText("");
                                ll_watercardOrSeatCard.setVisibility(View.GONE);
                            }
                            et_receiveDemands.setText(sb_demands.toString());
                            return true;
                        } else {
                            // An empty selection hides all three extra rows and clears their text
                            // along with the demand ids.
                            receiveDemands = "";
                            ll_banners.setVisibility(View.GONE);
                            ll_screenWelcome.setVisibility(View.GONE);
                            ll_watercardOrSeatCard.setVisibility(View.GONE);
                            et_receiveDemands.setText("");
                            et_banners.setText("");
                            et_screenWelcome.setText("");
                            et_watercardOrSeatCard.setText("");
                            return false;
                        }
                    }
                });
                break;
            case TECH_EXPLAIN_KINDS:  //技术讲解选项
                // Same steps as the location dialog, with the last row opening the editor for
                // other explanation content.
                DialogUtils.createMultiChoiceLimited(this, "请选择技术讲解:", mDataItem, defExplainIndexs, "确定", new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, Integer[] ids, CharSequence[] datas) {
                        hasOtherExplain = false;
                        explainList.clear();
                        sb_explain = new StringBuilder();
                        if (ids.length > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < datas.length; i++) {
                                sb_explain.append(datas[i]);
                                if (i < datas.length - 1)
                                    sb_explain.append("  ");
                            }
                            for (int i = 0; i < ids.length; i++) {
                                explainList.add(mDataItemIds[ids[i]]);
                                sb.append(mDataItemIds[ids[i]]);
                                if (i < ids.length - 1) {
                                    sb.append(",");
                                }
                                if (ids[ids.length - 1] == mDataItem.length - 1) {
                                    hasOtherExplain = true;
                                }
                            }
                            explainContents = sb.toString();
                            if (hasOtherExplain) {
                                forwardEditActivity(OTHER_EXPLAIN, "其他技术讲解", otherExplainContent, 20, true);
                            } else
                                otherExplainContent = "";
                            et_explainContents.setText(sb_explain.toString());
                            return true;
                        } else {
                            explainContents = "";
                            otherExplainContent = "";
                            et_explainContents.setText("");
                            return false;
                        }
                    }
                });
                break;

        }
    }

    /**
     * Opens a single-choice dialog over the current mDataItem with a confirm button and the given
     * preselected row.
     */
    private void createSingDialog(String title, int index, MaterialDialog.ListCallbackSingleChoice callbackSingleChoice) {
        DialogUtils.createSingleDialog(this, title, mDataItem, index, "确定", callbackSingleChoice);
    }

    /**
     * Copies the loaded letter into the state fields first and into the views afterwards, because
     * row visibility and the radio states depend on the flags derived in the first part.
     */
    private void initDetail(ContactLetDetail.EntityEntity entity) {
        // Keeps the first 16 characters of each time; a non-blank value must therefore be at least
        // 16 characters long. A blank value becomes "", so the picker seeds itself with the
        // current time.
        if (!StringUtils.isBlank(entity.getContactLetterDTO().getArriveTime())) {
            arriveTime=entity.getContactLetterDTO().getArriveTime().substring(0, 16);
        }
        else{
            arriveTime="";
        }
        if (!StringUtils.isBlank(entity.getContactLetterDTO().getLeftTime())) {
            leftTime=entity.getContactLetterDTO().getLeftTime().substring(0, 16);
        }
        else{
            leftTime="";
        }
        // The pickup time sits in the nested demand object, which can be null; in that case the
        // time is set to "".
        if (entity.getContactLetterDTO().getReceiveCustomerDemand() != null
                && !StringUtils.isBlank(entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveTime())) {
            receiveTime=entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveTime().substring(0, 16);
        }
        else{
            receiveTime="";
        }

        projectId = entity.getContactLetterDTO().getWaterproofProjectId();
        vicePresidentId = entity.getContactLetterDTO().getVicePresidentId();
        visitProjectLocation = entity.getContactLetterDTO().getVisitProjectLocation();
        // The vice-president flag comes from whether a name was saved, and the same flag decides
        // the row's visibility further down.
        hasPresident = StringUtils.isBlank(entity.getContactLetterDTO().getVicePresidentName()) ? false : true;
        otherExecutives = entity.getContactLetterDTO().getOtherExecutives();
        otherVisitPurposes = entity.getContactLetterDTO().getOtherVisitPurposes();
        // Demand fields are copied only when the nested object exists; otherwise they keep their
        // current values.
        if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
            receiveDemandId = entity.getContactLetterDTO().getReceiveCustomerDemand().getId();
            otherDemand = entity.getContactLetterDTO().getReceiveCustomerDemand().getOtherDemand();
            otherExplainContent = entity.getContactLetterDTO().getReceiveCustomerDemand().getOtherExplainContent();
            carReceive = entity.getContactLetterDTO().getReceiveCustomerDemand().isCarReceive();
            foodPlan = entity.getContactLetterDTO().getReceiveCustomerDemand().isFoodPlan();
            roomPlan = entity.getContactLetterDTO().getReceiveCustomerDemand().isRoomPlan();
            techExplain = entity.getContactLetterDTO().getReceiveCustomerDemand().isTechExplain();
            hasScreenWelcome =StringUtils.isBlank(entity.getContactLetterDTO().getReceiveCustomerDemand().getScreenWelcome())?false:true;
            hasBanners =StringUtils.isBlank(entity.getContactLetterDTO().getReceiveCustomerDemand().getBanners())?false:true;
            hasWatercard =StringUtils.isBlank(entity.getContactLetterDTO().getReceiveCustomerDemand().getWatercardOrSeatCard())?false:true;
            receiveDemandsName =StringUtils.isBlank(entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveDemandNames())?false:true;
        }
        customerType = entity.getContactLetterDTO().getCustomerType();
        if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
            firstGiveAway = entity.getContactLetterDTO().getReceiveCustomerDemand().getFirstGiveAwayLocation();
            cuisine = entity.getContactLetterDTO().getReceiveCustomerDemand().getCuisine();
            hotelLevel = entity.getContactLetterDTO().getReceiveCustomerDemand().getHotelLevel();
        }
        // Replaces the selection lists with the server's, so showDataItem pre-checks the saved
        // rows, and joins the ids by commas in the same format the dialogs produce. For example,
        // [3, 8] gives "3,8", so a letter saved without changes sends back the same ids.
        locationsList = entity.getContactLetterDTO().getVisitLocations();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < locationsList.size(); i++) {
            sb.append(locationsList.get(i));
            if (i < locationsList.size() - 1) {
                sb.append(",");
            }
        }
        visitLocations = sb.toString();
        DebugUtils.i("=visitLocations=" + visitLocations);
        purposesList = entity.getContactLetterDTO().getVisitPurposes();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < purposesList.size(); i++) {
            sb2.append(purposesList.get(i));
            if (i < purposesList.size() - 1) {
                sb2.append(",");
            }
        }
        visitPurposes = sb2.toString();
        DebugUtils.i("=visitPurposes=" + visitPurposes);
        levelsList = entity.getContactLetterDTO().getReceiveLevels();
        StringBuilder sb3 = new StringBuilder();
        for (int i = 0; i < levelsList.size(); i++) {
            sb3.append(levelsList.get(i));
            if (i < levelsList.size() - 1) {
                sb3.append(",");
            }
        }
        receiveLevels = sb3.toString();
        DebugUtils.i("=receiveLevels=" + receiveLevels);
        if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
            demandsList = entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveDemands();
            StringBuilder sb4 = new StringBuilder();
            for (int i = 0; i < demandsList.size(); i++) {
                sb4.append(demandsList.get(i));
                if (i < demandsList.size() - 1) {
                    sb4.append(",");
                }
            }
            receiveDemands = sb4.toString();
            DebugUtils.i("=receiveDemands=" + receiveDemands);
            explainList = entity.getContactLetterDTO().getReceiveCustomerDemand().getExplainContents();
            StringBuilder sb5 = new StringBuilder();
            for (int i = 0; i < explainList.size(); i++) {
                sb5.append(explainList.get(i));
                if (i < explainList.size() - 1) {
                    sb5.append(",");
                }
            }
            explainContents = sb5.toString();
            DebugUtils.i("=explainContents=" + explainContents);
        }
        // These calls pass false as the first argument whatever isEdit is; the supervisor and
        // project address are bound the same way below.
        bindEditContent(false, false, et_billsNo, entity.getContactLetterDTO().getBillsNo());
        bindEditContent(false, false, et_created, entity.getContactLetterDTO().getCreated());

        // The second argument is true exactly for the fields that are also in the @OnClick list,
        // and false for fields whose text is typed.
        bindEditContent(isEdit, false, et_concact, entity.getContactLetterDTO().getConcact());
        bindEditContent(false, false, et_supervisor, entity.getContactLetterDTO().getSupervisor());
        bindEditContent(isEdit, false, et_telephone, entity.getContactLetterDTO().getTelephone());
        bindEditContent(isEdit, true, et_projectName, entity.getContactLetterDTO().getWaterproofProjectName());
        bindEditContent(false, false, et_projectAddress, entity.getContactLetterDTO().getWaterproofProjectAddress());
        bindEditContent(isEdit, false, et_visitCompanyName, entity.getContactLetterDTO().getVisitCompanyName());
        bindEditContent(isEdit, true, et_arriveTime, arriveTime);
        bindEditContent(isEdit, true, et_leftTime, leftTime);
        bindEditContent(isEdit, true, et_customerType, entity.getContactLetterDTO().getCustomerTypeName());
        bindEditContent(isEdit, false, et_maleNum, entity.getContactLetterDTO().getMaleNum() + "");
        bindEditContent(isEdit, false, et_femaleNum, entity.getContactLetterDTO().getFemaleNum() + "");
        bindEditContent(isEdit, false, et_accompanyPersonName, entity.getContactLetterDTO().getAccompanyPersonName());
        bindEditContent(isEdit, false, et_accompanyPersonTelephone, entity.getContactLetterDTO().getAccompanyPersonTelephone());
        bindEditContent(isEdit, true, et_receiveLevels, entity.getContactLetterDTO().getReceiveLevelNames());
        bindEditContent(isEdit, true, et_visitLocations, entity.getContactLetterDTO().getVisitLocationNames());
        bindEditContent(isEdit, true, et_visitPurposes, entity.getContactLetterDTO().getVisitPurposeNames());
        bindEditContent(isEdit, true, et_otherDemand, otherDemand);
        // The pickup detail rows are shown and filled only when car pickup was saved; their time
        // is cut to 16 characters in the same way as above.
        if (carReceive) {
            ll_carReceive.setVisibility(View.VISIBLE);
            if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
                String receive_time = entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveTime();
                if (!StringUtils.isBlank(receive_time)) {
                    receive_time = receive_time.substring(0, 16);
                }
                else{
                    receive_time="";
                }
                bindEditContent(isEdit, true, et_receiveTime, receive_time);
                bindEditContent(isEdit, false, et_receiveLocation, entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveLocation());
                bindEditContent(isEdit, false, et_flightOrTrips, entity.getContactLetterDTO().getReceiveCustomerDemand().getFlightOrTrips());
                bindEditContent(isEdit, true, et_firstGiveAway, entity.getContactLetterDTO().getReceiveCustomerDemand().getFirstGiveAwayLocationName());
            }
        } else {
            ll_carReceive.setVisibility(View.GONE);
        }
        // The vice-president row follows hasPresident as derived from the saved name.
        if (hasPresident) {
            ll_president.setVisibility(View.VISIBLE);
            bindEditContent(isEdit, true, et_president, entity.getContactLetterDTO().getVicePresidentName());
        } else {
            ll_president.setVisibility(View.GONE);
        }
        if (techExplain) {
            ll_explainContents.setVisibility(View.VISIBLE);
            if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
                bindEditContent(isEdit, true, et_explainContents, entity.getContactLetterDTO().getReceiveCustomerDemand().getExplainContentNames());
            }
        } else {
            ll_explainContents.setVisibility(View.GONE);
        }
        // All three extra rows are shown first, then each one whose saved text is blank is hidden
        // again, so the final visibility matches hasScreenWelcome, hasBanners and hasWatercard.
        if (receiveDemandsName) {
            ll_screenWelcome.setVisibility(View.VISIBLE);
            ll_banners.setVisibility(View.VISIBLE);
            ll_watercardOrSeatCard.setVisibility(View.VISIBLE);
            if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
                bindEditContent(isEdit, true, et_receiveDemands, entity.getContactLetterDTO().getReceiveCustomerDemand().getReceiveDemandNames());
                String screen_welcome = entity.getContactLetterDTO().getReceiveCustomerDemand().getScreenWelcome();
                if (!StringUtils.isBlank(screen_welcome)) {
                    bindEditContent(isEdit, false, et_screenWelcome, screen_welcome);
                } else {
                    ll_screenWelcome.setVisibility(View.GONE);
                }
                String banners = entity.getContactLetterDTO().getReceiveCustomerDemand().getBanners();
                if (!StringUtils.isBlank(banners)) {
                    bindEditContent(isEdit, false, et_banners, banners);
                } else {
                    ll_banners.setVisibility(View.GONE);
                }
                String watercard_or_seat = entity.getContactLetterDTO().getReceiveCustomerDemand().getWatercardOrSeatCard();
                if (!StringUtils.isBlank(watercard_or_seat)) {
                    bindEditContent(isEdit, false, et_watercardOrSeatCard, watercard_or_seat);
                } else {
                    ll_watercardOrSeatCard.setVisibility(View.GONE);
                }
            }
        } else {
            ll_screenWelcome.setVisibility(View.GONE);
            ll_banners.setVisibility(View.GONE);
            ll_watercardOrSeatCard.setVisibility(View.GONE);
        }
        // The cuisine field shows "其他:" and the saved text when other cuisine text exists, which
        // is the same format the event handler writes; otherwise it shows the dictionary name. The
        // food standard passes through StringUtils.convert.
        if (foodPlan) {
            ll_foodStandard.setVisibility(View.VISIBLE);
            if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
                String food_standard = entity.getContactLetterDTO().getReceiveCustomerDemand().getFoodStandard();
                if (!StringUtils.isBlank(food_standard)) {
                    bindEditContent(isEdit, false, et_foodStandard,StringUtils.convert(food_standard));
                }
                otherCuisine =entity.getContactLetterDTO().getReceiveCustomerDemand().getOtherCuisine();
                DebugUtils.i("==otherCuisine="+otherCuisine);
                if (!StringUtils.isBlank(otherCuisine)) {
                    bindEditContent(isEdit, true, et_cuisineName,"其他:"+otherCuisine);
                }else{
                    bindEditContent(isEdit, true, et_cuisineName,entity.getContactLetterDTO().getReceiveCustomerDemand().getCuisineName());
                }
            }
        } else {
            ll_foodStandard.setVisibility(View.GONE);
        }
        // The lodging rows are filled only when a lodging plan was saved; the room counts are
        // shown as text built by concatenation.
        if (roomPlan) {
            ll_roomStandard.setVisibility(View.VISIBLE);
            if(entity.getContactLetterDTO().getReceiveCustomerDemand()!=null) {
                String room_standard = entity.getContactLetterDTO().getReceiveCustomerDemand().getRoomStandard();
                if (!StringUtils.isBlank(room_standard)) {
                    bindEditContent(isEdit, false, et_roomStandard, StringUtils.convert(room_standard));
                }
                bindEditContent(isEdit, true, et_hotelLevel, entity.getContactLetterDTO().getReceiveCustomerDemand().getHotelLevelName());
                bindEditContent(isEdit, false, et_hotelName, entity.getContactLetterDTO().getReceiveCustomerDemand().getHotelName());
                bindEditContent(isEdit, false, et_singleRoomNum,entity.getContactLetterDTO().getReceiveCustomerDemand().getSingleRoomNum()+"");
                bindEditContent(isEdit, false, et_standardRoomNum,entity.getContactLetterDTO().getReceiveCustomerDemand().getStandardRoomNum()+"");
            }
        } else {
            ll_roomStandard.setVisibility(View.GONE);
        }
        // The radio buttons are set last so they match the loaded flags, because addContactLetter
        // reads the buttons rather than the flags.
        bindRadioView(rb_carReceive, carReceive);
        bindRadioView(rb_explainContents, techExplain);
        bindRadioView(rb_foodStandard, foodPlan);
        bindRadioView(rb_roomStandard, roomPlan);
    }

}
