/*
 * Shows one enquiry document on a detail screen. initView sets up the product list and calls
 * initData, which asks the presenter for the enquiry, its products, its attachments and, for
 * status 2 or 3, flow opinions. The presenter answers through showEnquiryDetail,
 * showEnquiryProduct or showEnquiryProductError, which fill the bound views. initDetail also
 * stores productType, which later picks the title used when a product is clicked. doApplySuccess
 * closes this screen and opens the edit screen with status 0, and notLogin sends at most one login
 * while isLogin stays true.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.callback.OnItemClickListener;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.EnquiryDetail;
import com.sellavo.client.bean.EnquiryProduct;
import com.sellavo.client.ui.service.adapter.EnquiryDetailProAdapter;
import com.sellavo.client.ui.service.contract.EnquiryDetailContract;
import com.sellavo.client.ui.service.model.EnquiryDetailModel;
import com.sellavo.client.ui.service.presenter.EnquiryDetailPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

/*
 * 询价单据详情
 */

public class EnquiryDetailActivity extends BaseDetailActivity<EnquiryDetailPresenter, EnquiryDetailModel, EnquiryDetail
        .EntityEntity> implements
        EnquiryDetailContract.View, OnItemClickListener {

	@Bind(R.id.tv_created)
	TextView tv_created;//创建日期
	@Bind(R.id.tv_billsNo)
	TextView tv_billsNo;//单据编号
	@Bind(R.id.tv_agentName)
	TextView tv_agentName;//代理商
	@Bind(R.id.tv_supervisor)
	TextView tv_supervisor;//督导
	@Bind(R.id.tv_contact)
	TextView tv_contact;//联系人
	@Bind(R.id.tv_enquiryTitle)
	TextView tv_enquiryTitle;//询价标题

	@Bind(R.id.tv_projectName)
	TextView tv_projectName;//工程名称
	@Bind(R.id.tv_region)
	TextView tv_region;//所属地区
	@Bind(R.id.tv_locationAddress)
	TextView tv_locationAddress;//工程地址

	@Bind(R.id.tv_contactTelphone)
	TextView tv_contactTelphone;//联系电话
	@Bind(R.id.tv_enquiryFactoryName)
	TextView tv_enquiryFactoryName;//询价工厂
	@Bind(R.id.ll_productName)
	LinearLayout ll_productName;//型号及规格--布局
	@Bind(R.id.tv_enquiryProduct)
	TextView tv_enquiryProduct;//型号及规格
	@Bind(R.id.ll_projectDemand)
	LinearLayout ll_projectDemand;//工程施工要求--布局
	@Bind(R.id.tv_projectDemand)
	TextView tv_projectDemand;//工程施工要求

	//产品信息
	@Bind(R.id.tv_productType)
	TextView tv_productType;//产品类型[卷材/涂料]
	@Bind(R.id.tv_productName)
	TextView tv_productName;//产品信息名称

	@Bind(R.id.ll_product)
	LinearLayout ll_product;//产品信息
	@Bind(R.id.tv_productTip)
	TextView tv_productTip;//提示:产品信息加载失败
	@Bind(R.id.rv_product)
	RecyclerView rv_product;//单据内的产品信息
	/**
	 * Null until showEnquiryProduct runs; onItemClick reads its data, and clicks can only arrive
	 * after that call registers the listener.
	 */
	private EnquiryDetailProAdapter mProductAdapter;

	private int productType;//产品类型[1:卷材；其他:涂料]

	@Override
	public int getLayoutId() {
		return R.layout.activity_enquiry_detail;
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
		// Links this view and mDetailModel to the presenter after the base step, so the requests
		// sent from initData have a view to report to.
		mDetailPresenter.setVM(this, mDetailModel);
	}

	@Override
	public void initView() {
		super.initView();
		setRightImgTitle(R.mipmap.img_flow_step, R.id.tool_bar);

		// The list is configured before initData sends requests, so showEnquiryProduct can attach
		// an adapter to it.
		initRecycle(rv_product);//产品列表

		initData();
	}

	/**
	 * All four requests run independently and their results come back through the show methods.
	 * For example, status 1 with wftFlowState 2 loads no opinions and shows no retrieval button.
	 */
	@Override
	protected void initData() {
		//询价信息
		mDetailPresenter.getEnquiryDetail(flowId);
		//产品信息
		mDetailPresenter.getEnquiryProduct(flowId);

		//资料附件
		mDetailPresenter.getAttachmentList(flowId, flowDefKey);

		//非草稿的单据才会有流程意见
		if (flowStatus==2||flowStatus==3) {
			//流程意见
			mDetailPresenter.getFlowOpinion(flowId, flowDefKey, 1);
		}

		//非点击他人代办进入、待审批且流程节点不超过"流程申请"时才会有撤回按钮
		if (!updateSign && flowStatus == 1 && wftFlowState <= 1) {
			// The button is only ever shown here, never hidden: updateSign false, flowStatus 1 and
			// wftFlowState 1 make it visible, while updateSign true leaves its visibility
			// unchanged.
			btn_retreival.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onRightImgClick() {
		//流程步骤
		Bundle bundle = new Bundle();
		bundle.putInt("flow_Id", flowId);
		bundle.putString("activity_title", title);
		bundle.putString("activity_type", flowDefKey);
		// Carries the same flow_Id and activity_type keys that onItemClick sends, plus this
		// screen's title and has_flow_step set to false.
		bundle.putBoolean("has_flow_step", false);
		startActivity(FlowProjectActivity.class, bundle);
	}

	@Override
	protected void doRetreivalApply() {
		//撤回
		mDetailPresenter.doRetrieval(flowId, flowDefKey, getClassName());
	}

	@Override
	public void showEnquiryDetail(EnquiryDetail.EntityEntity data) {
		DebugUtils.i("==询价单详情==" + data);
		// Only a non-null entity is rendered, and its request status drives opinion visibility
		// with false as the second flag; a null entity shows the empty-string resource as the
		// detail error.
		if (data != null) {
			//数据不为空
			initDetail(data);
			bindOpinionVisiable(data.getEnquiryRequest().getStatus(), false);
		} else {
			showDetailError(MyApp.getAppContext().getString(R.string.empty));
		}
	}

	@Override
	public void showEnquiryProduct(List<EnquiryProduct.EntitiesEntity> data) {
		DebugUtils.i("==产品信息==" + data);
		rv_product.setVisibility(View.VISIBLE);
		tv_productTip.setVisibility(View.GONE);
		// Each call builds a new adapter (false as the third argument) and replaces any previous
		// one, then re-registers the listener so onItemClick indexes the current list.
		mProductAdapter = new EnquiryDetailProAdapter(EnquiryDetailActivity.this, data, false);
		rv_product.setAdapter(mProductAdapter);
		mProductAdapter.setOnItemClickListener(EnquiryDetailActivity.this);
	}

	@Override
	public void showEnquiryProductError(@NonNull String errorMsg) {
		// The mirror of the success path: the list is hidden and the message goes into
		// tv_productTip.
		rv_product.setVisibility(View.GONE);
		tv_productTip.setVisibility(View.VISIBLE);
		tv_productTip.setText(errorMsg);
	}

	//初始化数据
	private void initDetail(EnquiryDetail.EntityEntity data) {
		// Stored first so onItemClick can choose a title; until this runs, productType is 0, which
		// falls to the coating labels.
		productType = data.getEnquiryRequest().getProductType();
		//1、询价单信息
		//创建日期
		bindTextView(tv_created, data.getEnquiryRequest().getCreated());
		//单据编号
		bindTextView(tv_billsNo, data.getEnquiryRequest().getBillsNo());
		//代理商
		bindTextView(tv_agentName, data.getEnquiryRequest().getAgentName());
		//督导
		bindTextView(tv_supervisor, data.getEnquiryRequest().getSupervisor());
		//联系人
		bindTextView(tv_contact, data.getEnquiryRequest().getConcact());
		//询价标题
		bindTextView(tv_enquiryTitle, data.getEnquiryRequest().getTitle());

		//2、项目基本信息
		//工程名称
		bindTextView(tv_projectName, data.getEnquiryRequest().getProjectName());
		//所属地区
		bindTextView(tv_region, data.getEnquiryRequest().getRegion());
		//工程地址
		bindTextView(tv_locationAddress, data.getEnquiryRequest().getLocationAddress());

		//3、客户采购信息
		//联系电话
		bindTextView(tv_contactTelphone, data.getEnquiryRequest().getContactTelphone());

		//4、其他
		//询价工厂
		bindTextView(tv_enquiryFactoryName, data.getEnquiryRequest().getEnquiryFactoryName());
		//型号及规格（可选）
		if (!StringUtils.isBlank(data.getEnquiryRequest().getProductName())) {
			// Optional rows are only made visible when the value is non-blank; a blank value
			// leaves the row's current visibility untouched.
			ll_productName.setVisibility(View.VISIBLE);
			bindTextView(tv_enquiryProduct, data.getEnquiryRequest().getProductName());
		}
		//工程施工要求（可选）
		if (!StringUtils.isBlank(data.getEnquiryRequest().getProjectDemand())) {
			ll_projectDemand.setVisibility(View.VISIBLE);
			bindTextView(tv_projectDemand, data.getEnquiryRequest().getProjectDemand());
		}

		//产品类型
		if (productType == 1) {
			// Only 1 selects 卷材; any other value, such as 0 or 2, takes the 涂料 labels below.
			tv_productType.setText("卷材");
			tv_productName.setText("卷材产品信息");
		} else {
			tv_productType.setText("涂料");
			tv_productName.setText("涂料产品信息");
		}
	}

	@Override
	public void doApplySuccess(boolean isEvent, @NonNull String msg) {
		//切换到编辑页面，重新显示单据数据
		if (!isEvent) {
			// When isEvent is true the message is suppressed, but the reset and redirect below
			// still happen.
			showLongSuccess(msg);
		}

		//设置新的状态
		flowStatus = 0;
		// flowStatus is reset to 0 before the call because it is passed to the edit screen; true
		// is posted under ENQUIRY_OPERATE_SUCCESS, and finish removes this screen.
		mRxManager.post("ENQUIRY_OPERATE_SUCCESS", true);
		forwardDetailOrEditAty(title, flowDefKey, true, flowId, flowStatus, wftFlowState, EnquiryEditActivity.class);
		finish();
	}

	@Override
	public void notLogin() {
		// initData sends several requests, so more than one may report not-logged-in; the flag
		// lets only the first send a login using the account and password stored in SPUtils.
		if (!isLogin) {
			isLogin = true;
			mDetailPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"), SPUtils.getStringData(
					"SP_LOGIN_PASSWORD"));
		}
	}

	/*------------------------------------以下"产品列表"相关---------------------------------------*/
	/*产品列表-点击事件*/
	@Override
	public void onItemClick(View view, int position) {
		//产品详情
		Bundle bundle = new Bundle();
		// Uses the same 1-versus-other rule as initDetail for the title; position indexes the
		// adapter's current list, and the item's product info is passed as a Serializable along
		// with the update sign.
		bundle.putString("activity_title", productType == 1 ? "卷材产品信息" : "涂料产品信息");
		bundle.putString("activity_type", flowDefKey);
		bundle.putInt("flow_Id", flowId);

		bundle.putBoolean("flow_update_sign", updateSign);
		bundle.putSerializable("product_detail", mProductAdapter.getData().get(position).getEnquiryProductInfo());
		startActivity(EnquiryProductActivity.class, bundle);
	}
}
