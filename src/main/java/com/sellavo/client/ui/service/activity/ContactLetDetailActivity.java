/*
 * Shows a single agent visit contact letter in detail and lets the user act on its approval flow.
 * initView sets up the toolbar and calls initData, which requests the letter and its attachments,
 * requests the flow opinions when the flow status is 2 or 3, and may reveal the retrieval button.
 * showContactLetDetail receives the loaded letter and fills the bound views through initDetail,
 * hiding the pickup, explanation, food and room sections whose flags are off. doApplySuccess posts
 * an event, opens the edit screen and closes this one. flowId, flowDefKey, flowStatus,
 * wftFlowState, title and updateSign are read but not declared here, so they must already hold the
 * current flow's values when initData runs.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.ui.service.contract.ContactLetDetailContract;
import com.sellavo.client.ui.service.model.ContactLetDetailModel;
import com.sellavo.client.ui.service.presenter.ContactLetDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

/**
 * desc：新代理商考察联络函详情
 */

public class ContactLetDetailActivity extends BaseDetailActivity<ContactLetDetailPresenter, ContactLetDetailModel, ContactLetDetail.EntityEntity> implements ContactLetDetailContract.View {
    @Bind(R.id.tv_created)
    TextView tv_created;
    @Bind(R.id.tv_billsNo)
    TextView tv_billsNo;

    @Bind(R.id.tv_agentName)
    TextView tv_agentName;
    @Bind(R.id.tv_supervisor)
    TextView tv_supervisor;
    @Bind(R.id.tv_concact)
    TextView tv_concact;
    @Bind(R.id.tv_telephone)
    TextView tv_telephone;
    @Bind(R.id.tv_projectName)
    TextView tv_projectName;
    @Bind(R.id.tv_projectAddress)
    TextView tv_projectAddress;
    @Bind(R.id.tv_visitCompanyName)
    TextView tv_visitCompanyName;

    @Bind(R.id.tv_arriveTime)
    TextView tv_arriveTime;
    @Bind(R.id.tv_leftTime)
    TextView tv_leftTime;//离开时间
    @Bind(R.id.tv_customerType)
    TextView tv_customerType;//客人类型
    @Bind(R.id.tv_maleNum)
    TextView tv_maleNum;
    @Bind(R.id.tv_femaleNum)
    TextView tv_femaleNum;

    @Bind(R.id.tv_accompanyPersonName)
    TextView tv_accompanyPersonName;
    @Bind(R.id.tv_accompanyPersonTelephone)
    TextView tv_accompanyPersonTelephone;//陪同人电话
    @Bind(R.id.tv_receiveLevels)
    TextView tv_receiveLevels;//接待级别
    @Bind(R.id.tv_visitLocations)
    TextView tv_visitLocations;
    @Bind(R.id.tv_visitPurposes)
    TextView tv_visitPurposes;//考察目的


    /**
     * initDetail sets this to GONE when the pickup flag is off. The section then takes no space,
     * and its text views keep whatever text they had.
     */
    @Bind(R.id.ll_carReceive)
    LinearLayout ll_carReceive;//接机    à有接机这一项的时显示
    @Bind(R.id.img_carReceive)
    ImageView img_carReceive;//接机    à有接机这一项的时候显示
    @Bind(R.id.tv_receiveTime)
    TextView tv_receiveTime;
    @Bind(R.id.tv_receiveLocation)
    TextView tv_receiveLocation;
    @Bind(R.id.tv_flightOrTrips)
    TextView tv_flightOrTrips;

    @Bind(R.id.tv_firstGiveAway)
    TextView tv_firstGiveAway;//首次赠送


    @Bind(R.id.ll_explainContents)
    LinearLayout ll_explainContents;//技术讲解
    /**
     * Bound to the ID img_explainContents under a different name; its radio image follows
     * isTechExplain.
     */
    @Bind(R.id.img_explainContents)
    ImageView img_techExplain;//技术讲解
    @Bind(R.id.tv_explainContents)
    TextView tv_explainContents;//技术讲解


    @Bind(R.id.tv_receiveDemands)
    TextView tv_receiveDemands;//接待需求


    @Bind(R.id.ll_foodStandard)
    LinearLayout ll_foodStandard;//是否需要食
    /**
     * Bound to the ID img_foodStandard; its radio image follows isFoodPlan.
     */
    @Bind(R.id.img_foodStandard)
    ImageView img_foodPlan;//是否需要食
    @Bind(R.id.tv_foodStandard)
    TextView tv_foodStandard;//食标准
    @Bind(R.id.tv_cuisineName)
    TextView tv_cuisineName;

    @Bind(R.id.ll_roomStandard)
    LinearLayout ll_roomStandard;//是否需要住
    @Bind(R.id.img_roomStandard)
    ImageView img_roomStandard;//是否需要住
    @Bind(R.id.tv_roomStandard)
    TextView tv_roomStandard;//房间标准
    @Bind(R.id.tv_hotelLevel)
    TextView tv_hotelLevel;//酒店星级标准
    @Bind(R.id.tv_hotelName)
    TextView tv_hotelName;//酒店

    /**
     * Always filled with the count plus the room unit, even while the room section is hidden.
     */
    @Bind(R.id.tv_singleRoomNum)
    TextView tv_singleRoomNum;

    @Bind(R.id.tv_standardRoomNum)
    TextView tv_standardRoomNum;

    @Bind(R.id.tv_otherDemand)
    TextView tv_otherDemand;//其他要求

    /**
     * The layout must contain every ID bound above, because each binding is required and throws
     * when its view is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_let_detail;
    }

    /**
     * After the base setup, gives the detail presenter this activity as the contract view together
     * with the model, so the presenter calls made in initData have both.
     */
    @Override
    public void initPresenter() {
        super.initPresenter();
        mDetailPresenter.setVM(this, mDetailModel);
    }

    /**
     * Base view setup runs first, then the flow-step icon is put on the toolbar, then initData
     * sends the requests.
     */
    @Override
    public void initView() {
        super.initView();
        setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        // The detail and the attachments are always requested. Opinions are requested only for
        // status 2 or 3, with 1 as the third argument.
        mDetailPresenter.getContactLetDetail(flowId);
        mDetailPresenter.getAttachmentList(flowId, flowDefKey);
        if (flowStatus == 2 ||
                flowStatus == 3) {
            mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
        }
        // The retrieval button is only ever made visible here, never hidden. With updateSign
        // false, flowStatus 1 and wftFlowState 0 or 1 it shows; with wftFlowState 2 it keeps the
        // visibility it already had.
        if (!updateSign) {
            if (flowStatus == 1 && wftFlowState <= 1)
                btn_retreival.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightImgClick() {
        // Passes the flow ID, title and flow key to FlowProjectActivity under fixed keys, with
        // has_flow_step set to true. The keys must match what that screen reads.
        Bundle bundle = new Bundle();
        bundle.putInt("flow_Id", flowId);
        bundle.putString("activity_title", title);
        bundle.putString("activity_type", flowDefKey);
        bundle.putBoolean("has_flow_step", true);
        startActivity(FlowProjectActivity.class, bundle);
    }

    @Override
    protected void doRetreivalApply() {
        // Sends this screen's class name along with the flow ID and key.
        mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
    }

    @Override
    public void showContactLetDetail(ContactLetDetail.EntityEntity data) {
        DebugUtils.i("==" + "新代理商参观考察联络函详情" + "==" + data);
        if (data != null) {
            initDetail(data);
            bindOpinionVisiable(data.getContactLetterDTO().getStatus(), false);
        } else {
            showDetailError(MyApp.getAppContext().getString(R.string.empty));
        }
    }

    /**
     * Fills the text views from the letter DTO and its receive-customer-demand part, shows or
     * hides the four optional sections by their flags, and sets the four radio images from the
     * same flags. A hidden section keeps its old text, because hiding does not clear it.
     */
    private void initDetail(ContactLetDetail.EntityEntity data) {
        String receiveTime;
        String arriveTime = data.getContactLetterDTO().getArriveTime();
        if (!StringUtils.isBlank(arriveTime)) {
            // Keeps the first 16 characters, so a value shaped like yyyy-MM-dd HH:mm:ss becomes
            // yyyy-MM-dd HH:mm. A non-blank value needs at least 16 characters or substring
            // throws; a blank value is passed on unchanged.
            arriveTime = arriveTime.substring(0, 16);
        }
        String leftTime = data.getContactLetterDTO().getLeftTime();
        if (!StringUtils.isBlank(leftTime)) {
            leftTime = leftTime.substring(0, 16);
        }

        bindTextView(tv_billsNo, data.getContactLetterDTO().getBillsNo());
        bindTextView(tv_created, data.getContactLetterDTO().getCreated());
        bindTextView(tv_agentName, data.getContactLetterDTO().getAgentName());
        bindTextView(tv_supervisor, data.getContactLetterDTO().getSupervisor());
        bindTextView(tv_concact, data.getContactLetterDTO().getConcact());
        bindTextView(tv_telephone, data.getContactLetterDTO().getTelephone());
        bindTextView(tv_projectName, data.getContactLetterDTO().getWaterproofProjectName());
        bindTextView(tv_projectAddress, data.getContactLetterDTO().getWaterproofProjectAddress());
        bindTextView(tv_visitCompanyName, data.getContactLetterDTO().getVisitCompanyName());

        bindTextView(tv_arriveTime, arriveTime);
        bindTextView(tv_leftTime, leftTime);
        bindTextView(tv_customerType, data.getContactLetterDTO().getCustomerTypeName());
        // The person unit is appended to each count, so a count of 3 shows as 3人.
        bindTextView(tv_maleNum, data.getContactLetterDTO().getMaleNum() + "人");
        bindTextView(tv_femaleNum, data.getContactLetterDTO().getFemaleNum() + "人");

        bindTextView(tv_accompanyPersonName, data.getContactLetterDTO().getAccompanyPersonName());
        bindTextView(tv_accompanyPersonTelephone, data.getContactLetterDTO().getAccompanyPersonTelephone());
        bindTextView(tv_visitLocations, data.getContactLetterDTO().getVisitLocationNames());
        bindTextView(tv_visitPurposes, data.getContactLetterDTO().getVisitPurposeNames());
        DebugUtils.i("=其他高管=" + data.getContactLetterDTO().getOtherExecutives());
        // When other executives are present they follow the level names after two spaces and a
        // label, so levels L with executives E show as L  其他高管:E; otherwise only the level names
        // are shown.
        if (StringUtils.isBlank(data.getContactLetterDTO().getOtherExecutives())) {
            bindTextView(tv_receiveLevels, data.getContactLetterDTO().getReceiveLevelNames());
        } else {
            bindTextView(tv_receiveLevels, data.getContactLetterDTO().getReceiveLevelNames() +
                    "  其他高管:" + data.getContactLetterDTO().getOtherExecutives());
        }
        if (data.getContactLetterDTO().getReceiveCustomerDemand().isCarReceive()) {//接机
            ll_carReceive.setVisibility(View.VISIBLE);
            receiveTime = data.getContactLetterDTO().getReceiveCustomerDemand().getReceiveTime();
            // Unlike the arrive and leave times, a blank pickup time is replaced with an empty
            // string before it is bound.
            if (!StringUtils.isBlank(receiveTime)) {
                receiveTime = receiveTime.substring(0, 16);
            } else {
                receiveTime = "";
            }
            bindTextView(tv_receiveTime, receiveTime);
            bindTextView(tv_receiveLocation, data.getContactLetterDTO().getReceiveCustomerDemand().getReceiveLocation());
            bindTextView(tv_flightOrTrips, data.getContactLetterDTO().getReceiveCustomerDemand().getFlightOrTrips());
            bindTextView(tv_firstGiveAway, data.getContactLetterDTO().getReceiveCustomerDemand().getFirstGiveAwayLocationName());
        } else {
            ll_carReceive.setVisibility(View.GONE);
        }

        if (data.getContactLetterDTO().getReceiveCustomerDemand().isTechExplain()) {//技术讲解
            ll_explainContents.setVisibility(View.VISIBLE);
            bindTextView(tv_explainContents, data.getContactLetterDTO().getReceiveCustomerDemand().getExplainContentNames());
        } else {
            ll_explainContents.setVisibility(View.GONE);
        }

        //食标准
        if (data.getContactLetterDTO().getReceiveCustomerDemand().isFoodPlan()) {//是否需要食
            ll_foodStandard.setVisibility(View.VISIBLE);
            String foodStandard = data.getContactLetterDTO().getReceiveCustomerDemand().getFoodStandard();
            // A non-blank standard is passed through StringUtils.convert and given the per-person
            // unit. A blank one is never written, so the view keeps its layout text.
            if (!StringUtils.isBlank(foodStandard)) {
                bindTextView(tv_foodStandard, StringUtils.convert(foodStandard) + "元/人");
            }
            // A non-blank custom cuisine takes precedence over the chosen cuisine name.
            if (!StringUtils.isBlank(data.getContactLetterDTO().getReceiveCustomerDemand().getOtherCuisine())) {
                bindTextView(tv_cuisineName, data.getContactLetterDTO().getReceiveCustomerDemand().getOtherCuisine());
            } else {
                bindTextView(tv_cuisineName, data.getContactLetterDTO().getReceiveCustomerDemand().getCuisineName());
            }
        } else {
            ll_foodStandard.setVisibility(View.GONE);
        }
        //住标准
        if (data.getContactLetterDTO().getReceiveCustomerDemand().isRoomPlan()) {//是否需要住
            ll_roomStandard.setVisibility(View.VISIBLE);
            String roomStandard = data.getContactLetterDTO().getReceiveCustomerDemand().getRoomStandard();
            // Same rule as the food standard: only a non-blank value is written.
            if (!StringUtils.isBlank(roomStandard)) {
                bindTextView(tv_roomStandard, StringUtils.convert(roomStandard) + "元/人");
            }
            bindTextView(tv_hotelLevel, data.getContactLetterDTO().getReceiveCustomerDemand().getHotelLevelName());
            bindTextView(tv_hotelName, data.getContactLetterDTO().getReceiveCustomerDemand().getHotelName());
        } else {
            ll_roomStandard.setVisibility(View.GONE);
        }
        // The demand names and the other demand are bound whatever the section flags are.
        bindTextView(tv_receiveDemands, data.getContactLetterDTO().getReceiveCustomerDemand().getReceiveDemandNames());//参观考察接待需求
        bindTextView(tv_otherDemand, data.getContactLetterDTO().
                getReceiveCustomerDemand().getOtherDemand());

        // Room counts are bound even when the room section is hidden, so a count of 0 shows as 0间.
        int singleRoomNum = data.getContactLetterDTO().
                getReceiveCustomerDemand().getSingleRoomNum();
        bindTextView(tv_singleRoomNum, singleRoomNum + "间");
        int standardRoomNum = data.getContactLetterDTO().
                getReceiveCustomerDemand().getStandardRoomNum();
        bindTextView(tv_standardRoomNum, standardRoomNum + "间");

        // Each radio image follows the same flag that decided its section's visibility above.
        bindRadioImg(img_carReceive, data.getContactLetterDTO().getReceiveCustomerDemand().isCarReceive());
        bindRadioImg(img_techExplain, data.getContactLetterDTO().getReceiveCustomerDemand().isTechExplain());
        bindRadioImg(img_foodPlan, data.getContactLetterDTO().getReceiveCustomerDemand().isFoodPlan());
        bindRadioImg(img_roomStandard, data.getContactLetterDTO().getReceiveCustomerDemand().isRoomPlan());
    }


    @Override
    public void doApplySuccess(boolean isEvent, @NonNull String msg) {
        // msg is shown only when the success did not arrive as an event.
        if (!isEvent) {
            showLongSuccess(msg);
        }
        // Resetting to 0 has to come before the forward call, because that call passes flowStatus,
        // so the edit screen gets status 0 and not the old one.
        flowStatus = 0;
        //跳到编辑页面
        mRxManager.post("CONTACT_LETTER_OPERATE_SUCCESS", true);
        // Opens ContactLetEditActivity with the same title, key, ID and states, then finish
        // removes this detail screen from the back stack.
        forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, ContactLetEditActivity.class);
        finish();
    }

    @Override
    public void notLogin() {
        // isLogin lets one silent re-login start; loginSuccess sets it back for the next expiry.
        if (!isLogin) {
            isLogin = true;
            // Uses the account and password saved under these two preference keys.
            mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }
}
