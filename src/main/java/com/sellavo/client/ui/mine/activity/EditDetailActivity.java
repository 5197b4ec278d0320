/*
 * Lets the user edit one text value passed in through the Intent and hands it back over the app's
 * event bus. initIntentExtra reads the title, the starting text, the length cap, a list index and
 * a required flag. initView then fills the editor, caps its length and keeps a count label in step
 * with the text. Tapping the right title checks the required flag, posts an EditInfoEvent with the
 * index and text under an event type chosen from flowDefKey, and closes the page.
 */
package com.sellavo.client.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.utils.DebugUtils;

/**
 * description: 自定义内容编辑页面类
 */

public class EditDetailActivity extends BaseCompatActivity {


  @Override public int getLayoutId() {
    return R.layout.activity_edit;
  }

  @Bind(R.id.et_content) EditText et_content;
  @Bind(R.id.tv_tip) TextView tv_tip;
  @Bind(R.id.tv_title) TextView tv_tipEnter;

  /**
   * These defaults are overwritten in initIntentExtra, where a missing extra gives 0 rather than
   * 50.
   */
  private int maxLength = 50;
  /**
   * Used only to send back in the event, so the receiving page can tell which entry was edited.
   */
  private int clickIndex = 0;
  private int currentLength = 0;
  private String title = "";

  private String content = "";
  private boolean isMust = false;

  @Override protected void initIntentExtra() {
    super.initIntentExtra();
    //获取页面传递的标题、内容、长度限制、下标和是否必填
    title = getIntent().getStringExtra("activity_title");
    content = getIntent().getStringExtra("edit_content");
    // With no input_length extra the cap is 0, and the LengthFilter set in initView then admits no
    // characters.
    maxLength = getIntent().getIntExtra("input_length",0);
    clickIndex = getIntent().getIntExtra("edit_index", 0);
    isMust = getIntent().getBooleanExtra("edit_must", false);

    DebugUtils.i("=content==" + content+"=maxLength==" + maxLength+"=isMust==" + isMust);
  }

  @Override public void initView() {
    setLeftTitle(title, R.id.tool_bar);
    setRightTitle("确定", R.id.tool_bar);
    // Prefill only when there is starting text: the cursor goes to its end and the counter starts
    // at its length.
    if (!StringUtils.isBlank(content)){
      DebugUtils.i("=currentLength==" + currentLength);
      et_content.setText(content);
      et_content.setSelection(content.length());
      currentLength = content.length();
    }
    // Set after the prefill above, so the filter governs typing and pasting from here on.
    et_content.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });

    // The counter reads current/max; for example, 12 prefilled characters with a cap of 50 show
    // "12/50".
    tv_tip.setText(currentLength + "/" + maxLength);
    tv_tipEnter.setText("在此输入" + title + ":");

    et_content.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recounts the whole text on every change, so pastes and deletions stay correct;
        // currentLength itself is not updated here.
        tv_tip.setText(s.length() + "/" + maxLength);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * 右上角的确定点击事件
   */
  @Override
  protected void onRightTitleClick() {
    //返回调用的上一界面
    if (StringUtils.isBlank(et_content.getText().toString().trim()) && isMust) {
      // Whitespace-only input counts as empty because of the trim. It blocks only when isMust is
      // set, and the page stays open.
      showLongWarn("请输入" + title);
    } else {
      //发送后退事件到编辑页面
      if (flowDefKey.equals("company_type")){
        // Each flowDefKey maps to its own event type, so only listeners for that flow receive the
        // value; the text is sent untrimmed.
        sendEventToEditAty("EDIT_COMPANY_INFO");
      }else if (flowDefKey.equals("EnquiryRequest")){
        sendEventToEditAty("EDIT_ENQUIRY_INFO");
      }else if (flowDefKey.equals("CreditRequest")){
        sendEventToEditAty("EDIT_CREDIT_INFO");
      }else if (flowDefKey.equals("CrossWaterproofProject")){
        sendEventToEditAty("EDIT_CROSS_INFO");
      }else if (flowDefKey.equals("openAccount")){
        sendEventToEditAty("EDIT_ACCOUNT_INFO");
      }else if (flowDefKey.equals("ExhibitionRequest")){
        sendEventToEditAty("EDIT_EXHIBITION_INFO");
      }else if (flowDefKey.equals("ServiceRequest")){
        sendEventToEditAty("EDIT_SERVICE_INFO");
      }else if (flowDefKey.equals("ServiceComplainRequest")){
        sendEventToEditAty("EDIT_SERVICE_COMP_INFO");
      }else if (flowDefKey.equals("VisitRequest")){
        sendEventToEditAty("EDIT_VISIT_INFO");
      }else if (flowDefKey.equals("PolymerEnquiryRequest")){
        sendEventToEditAty("EDIT_POLYMER_INFO");
      }else if (flowDefKey.equals("FleeingGoodsComplain")){
        sendEventToEditAty("EDIT_FLEEING_INFO");
      }else if (flowDefKey.equals("flow_equipmentLease")){
        sendEventToEditAty("EDIT_LEASE_INFO");
      }else if (flowDefKey.equals("LocalWaterproofProject")){
        sendEventToEditAty("EDIT_LOCAL_INFO");
      }else if (flowDefKey.equals("DebtConfirmation")){
        sendEventToEditAty("EDIT_DEBT_CONF_INFO");
      }else if (flowDefKey.equals("QualityComplainRequest")){
        sendEventToEditAty("EDIT_QUALITY_INFO");
      }else if (flowDefKey.equals("flow_join_apply_audit")){
        sendEventToEditAty("EDIT_JOIN_INFO");
      }else if (flowDefKey.equals("local_child_product")){
        sendEventToEditAty("EDIT_LOCAL_CHILD_INFO");
      }else if (flowDefKey.equals("SpecialPriceSettle")){
        sendEventToEditAty("EDIT_SETTLE_INFO");
      }else if (flowDefKey.equals("CreditApplication")){
        sendEventToEditAty("EDIT_CREDIT_NEW_INFO");
      }else if (flowDefKey.equals("BiddingDemand")){
        sendEventToEditAty("EDIT_BIDDING_INFO");
      }else if (flowDefKey.equals("ApplicationReport")){
        sendEventToEditAty("EDIT_SERVICE_REPORT_INFO");
      }else if (flowDefKey.equals("ContractReviewAssessment")){
        sendEventToEditAty("EDIT_CONTRACT_INFO");
      }else if (flowDefKey.equals("PictureSampleRequest")){
        sendEventToEditAty("EDIT_PICTURE_SAMPLE_INFO");
      }else if (flowDefKey.equals("ContactLetter")){
        sendEventToEditAty("EDIT_CONTACT_LETTER_INFO");
      }else if (flowDefKey.equals("SpecialPriceRequest")){
        sendEventToEditAty("EDIT_SPECIAL_REQUEST_INFO");
      }

      // Runs whether or not a key matched, so an unlisted flowDefKey closes the page without
      // posting anything.
      finish();

    }

  }

  /**
   * 发送用户编辑好的参数给editAty
   */
  private void sendEventToEditAty(String eventType) {
    // Posts the list index with the raw editor text; the receiver must subscribe under the same
    // type string.
    mRxManager.post(eventType,
        new EditInfoEvent(clickIndex, et_content.getText().toString(), ""));
  }

  @Override public void notLogin() {

  }
}
