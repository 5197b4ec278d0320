/*
 * Lets the user write an approval opinion and returns it to the caller as an event. The caller
 * supplies the prefilled text, the title, whether an opinion is mandatory, an index that is echoed
 * back, and the length limit. The presenter loads opinion templates for flowDefKey into the list,
 * and tapping a template appends it to the text. The right-title button checks the text, posts an
 * EditInfoEvent on a key chosen by flowDefKey, and closes the screen.
 */
package com.sellavo.client.ui.service.activity.flow;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.bean.OpinionList;
import com.sellavo.client.ui.basic.common.BaseListActivity;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.adapter.OpinionListAdapter;
import com.sellavo.client.ui.service.contract.FlowOpinionContract;
import com.sellavo.client.ui.service.model.FlowOpinionModel;
import com.sellavo.client.ui.service.presenter.FlowOpinionPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

public class FlowOpinionActivity extends BaseListActivity<FlowOpinionPresenter, FlowOpinionModel, OpinionList.EntitiesEntity> implements FlowOpinionContract.View {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tip)
    TextView tip;
    @Bind(R.id.tv_noOpinion)
    TextView tv_noOpinion;
    private OpinionListAdapter mOpinionAdapter;
    private boolean hasOpinion = false;
    private String content;
    private int clickIndex,maxLenth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_flow_opinion;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        mListPresenter.setVM(this, mListModel);
    }

    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        content = getIntent().getStringExtra("edit_content");
        title = getIntent().getStringExtra("activity_title");
        hasOpinion = getIntent().getBooleanExtra("has_opinion", false);
        clickIndex = getIntent().getIntExtra("edit_index", 0);
        maxLenth = getIntent().getIntExtra("input_length",0);
    }

    @Override
    public void initView() {
        super.initView();
        setLeftTitle(title, R.id.tool_bar);
        setRightTitle("确定", R.id.tool_bar);
        initData();
    }

    @Override
    protected void initData() {
        // The empty-state text stays hidden unless loading the templates fails.
        tv_noOpinion.setVisibility(View.GONE);
        // The flow's opinion templates, offered below the text to append with a tap.
        mListPresenter.getFlowOpinionList(1, 20, flowDefKey);
        if (!StringUtils.isBlank(content)){
            et_content.setText(content);
            et_content.setSelection(content.length());
        }
        // The filter is attached after the prefill is set, so the prefilled text is not cut to
        // maxLenth. Only later edits are limited. If there is no input_length extra, the limit is
        // 0.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
        // The counter starts at the prefill length, so "abc" with a limit of 200 shows "3/200",
        // and a missing prefill counts as 0.
        tip.setText((content == null ? 0 : content.length()) + "/" + maxLenth  );

        et_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before,
                                      int count) {

                // This also runs when a template tap replaces the text, so the counter always
                // follows the box.
                tip.setText(text.length()  + "/" + maxLenth);
            }


            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }

        });
    }

    @Override
    protected void initAdapter() {
        mOpinionAdapter = new OpinionListAdapter(this, null);
        setAdapter(mOpinionAdapter);
    }

    @Override
    protected void onRightTitleClick() {

        // Blank text after trimming is rejected only when has_opinion was true. Otherwise it is
        // accepted and sent untrimmed.
        if (StringUtils.isBlank(et_content.getText().toString().trim()) && hasOpinion) {
            showLongWarn("审批意见不能为空");
        } else {
            // Any other flowDefKey posts no event, and the screen simply closes.
            if (flowDefKey.equals("CrossWaterproofProject")){//穿墙
                sendEventToOperateAty("EDIT_CROSS_OPINION");
            }else  if (flowDefKey.equals("CompactRecord")){//压实
                sendEventToOperateAty("EDIT_COMPACT_OPINION");
            }
            finish();
        }

    }

    private void sendEventToOperateAty(String eventType) {
        // The echoed edit_index travels in the event with the full untrimmed text and an empty
        // third argument.
        mRxManager.post(eventType, new EditInfoEvent(clickIndex,et_content.getText().toString(),""));
    }

    @Override
    public void showFlowOpinionList(List<OpinionList.EntitiesEntity> list) {
        DebugUtils.i("==数据源==" + list);
        mRecyclerView.setVisibility(View.VISIBLE);
        tv_noOpinion.setVisibility(View.GONE);
        updateData(list, "", 1);
    }

    @Override
    public void showFlowOpinionError(@NonNull String errorMsg) {
        // The error message is not shown. The list is hidden and the no-opinion text is displayed
        // instead.
        mRecyclerView.setVisibility(View.GONE);
        tv_noOpinion.setVisibility(View.VISIBLE);
    }

    @Override
    public void notLogin() {
        if (!isLogin) {
            isLogin = true;
            mListPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen is paused, so it does not stay open over the next
        // screen.
        AppUtil.hideSoftInput(this, et_content.getWindowToken());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped template is appended to the text written so far.
        String template = mOpinionAdapter.getData().get(position).getFlowOpinionTemplateDTO().getContent();
        if (!StringUtils.isBlank(template)) {
            String content2 = et_content.getText().toString() + template;
            DebugUtils.i("==content=="+content2);
            et_content.setText(content2);
            // The cursor position is capped at 100 when edit_index is 8 or 10, and at 500
            // otherwise. For example, 130 characters with index 8 put the cursor at 100, while 40
            // characters put it at the end.
            if (clickIndex == 8 || clickIndex == 10){
                if (content2.length() > 100){
                    et_content.setSelection(100);
                }else {
                    et_content.setSelection(content2.length());
                }

            }else {
                if (content2.length() > 500){
                    et_content.setSelection(500);
                }else {
                    et_content.setSelection(content2.length());
                }
            }
        }

    }
}
