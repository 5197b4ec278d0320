/*
 * Screen for creating or editing a contract review and assessment application; the inherited
 * updateSign flag chooses between the two modes. initView runs initData, which shows or hides the
 * header rows and asks ContractAddPresenter for the detail, flow opinions and attachments. It then
 * runs initEvent, which subscribes to bus events that fill the contract full name and the chosen
 * finished project. Picker dialogs keep their choices in defNatureIndex and defCycleIndex, which
 * addContractAssess validates before sending an add or update to the presenter. Presenter
 * callbacks either adopt the saved flow's state and re-run initData, or forward to
 * ContractDetailActivity and finish after a submit.
 */
package com.sellavo.client.ui.service.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ContractDetail;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.service.contract.ContractAddContract;
import com.sellavo.client.ui.service.event.FinishProjectEvent;
import com.sellavo.client.ui.service.model.ContractAddModel;
import com.sellavo.client.ui.service.presenter.ContractAddPresenter;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * describe：项目合同会审及评估申请新增/修改界面
 */
public class ContractEditActivity extends BaseEditActivity<ContractAddPresenter, ContractAddModel, ContractDetail.EntityEntity>
		implements ContractAddContract.View {

	@Bind(R.id.ll_billsNo)
	LinearLayout ll_billsNo;
	@Bind(R.id.ll_created)
	LinearLayout ll_created;
	@Bind(R.id.ll_agentName)
	LinearLayout ll_agentName;
	@Bind(R.id.ll_supervisor)
	LinearLayout ll_supervisor;
	@Bind(R.id.ll_beginDate)
	LinearLayout ll_beginDate;
	@Bind(R.id.ll_endDate)
	LinearLayout ll_endDate;
	@Bind(R.id.et_created)
	EditText et_created;
	@Bind(R.id.et_billsNo)
	EditText et_billsNo;
	@Bind(R.id.et_agentName)
	EditText et_agentName;
	@Bind(R.id.et_supervisor)
	EditText et_supervisor;
	@Bind(R.id.et_projectLeader)
	EditText et_projectLeader;
	@Bind(R.id.et_telephone)
	EditText et_telephone;
	@Bind(R.id.et_title)
	EditText et_title;
	@Bind(R.id.et_projectName)
	EditText et_projectName;
	@Bind(R.id.et_projectAddress)
	EditText et_projectAddress;
	@Bind(R.id.et_contractFullName)
	EditText et_contractFullName;
	@Bind(R.id.et_engineeringTelephone)
	EditText et_engineeringTelephone;
	@Bind(R.id.et_projectNature)
	EditText et_projectNature;
	@Bind(R.id.et_cycle)
	EditText et_cycle;
	@Bind(R.id.et_beginDate)
	EditText et_beginDate;
	@Bind(R.id.et_endDate)
	EditText et_endDate;
	@Bind(R.id.et_contractPaymentType)
	EditText et_contractPaymentType;
	@Bind(R.id.et_remark)
	EditText et_remark;

	/**
	 * Id of the linked project, set from a FinishProjectEvent or from loaded detail; it is sent
	 * with every add and update, even though the screen shows only the project's name and address.
	 */
	private int projectId;
	/**
	 * Holds the yyyy-MM-dd text shown in the begin date field; it seeds the date picker and is
	 * reset to empty when loaded detail has no begin date.
	 */
	private String beginDate = "";
	private String agentName = "";
	/**
	 * Same role as beginDate, for the end date field and its picker.
	 */
	private String endDate = "";
	/**
	 * Held apart from et_contractFullName's text; this field value, not the on-screen text, is
	 * what add and update send.
	 */
	private String contractFullName = "";
	private String currentDate = "";
	private String[] mProjectNature;
	private String[] mCycle;
	/**
	 * Starts at -1, so no nature index exists until the dialog or loaded detail sets one; the
	 * nature dialog receives it as its preselected index.
	 */
	private int defNatureIndex = -1;
	/**
	 * Starts at 1, the non-fixed choice, consistent with cycle being false; index 0 is the
	 * fixed-date choice that turns on the date checks in addContractAssess.
	 */
	private int defCycleIndex = 1;


	/**
	 * True only when cycle index 0 is chosen; it is sent to the server, and initDetail maps it
	 * back to defCycleIndex 0 or 1.
	 */
	private boolean cycle = false;//是否确定日期

	/** 合同全称标识 */
	private static final int CONTRACT_FULL_NAME = 0;


	@Override
	public int getLayoutId() {
		return R.layout.activity_contract_edit;
	}

	@Override
	public void initPresenter() {
		super.initPresenter();
		// Gives the presenter this view and the base model; this must happen before initView,
		// since initData calls the presenter straight away.
		mEditPresenter.setVM(this, mEditModel);
	}


	@Override
	public void initView() {
		// initEvent runs only here, once per screen, while initData is run again after each save,
		// so the bus subscriptions are never registered twice.
		super.initView();
		initData();
		initEvent();
	}

	@Override
	protected void initData() {
		btn_save.setVisibility(View.VISIBLE);
		// An existing flow shows the submit button and the read-only header rows, hides the
		// retrieval button, and loads its detail by flowId.
		if (updateSign) {//修改申请
			tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_update));

			btn_submit.setVisibility(View.VISIBLE);

			ll_billsNo.setVisibility(View.VISIBLE);
			ll_created.setVisibility(View.VISIBLE);
			ll_agentName.setVisibility(View.VISIBLE);
			ll_supervisor.setVisibility(View.VISIBLE);
			btn_retreival.setVisibility(View.GONE);

			//从后台获取项目合同会审及评估表详情
			mEditPresenter.getContractDetail(flowId);

			// Flow opinions are queried only while flowStatus is 0.
			if (flowStatus == 0) {
				//查询表单的流程意见
				mEditPresenter.getFlowOpinion(flowId, flowDefKey, 0);
			}
		} else {//新增申请
			tv_headTitle.setText(MyApp.getAppContext().getString(R.string.btn_add));

			//隐藏单据号、创建时间、代理、主管等行
			ll_billsNo.setVisibility(View.GONE);
			ll_created.setVisibility(View.GONE);
			ll_agentName.setVisibility(View.GONE);
			ll_supervisor.setVisibility(View.GONE);
		}

		//从服务器获取附件列表
		mEditPresenter.getAttachmentList(flowId, flowDefKey);

		currentDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
	}

	/**
	 * 注册事件
	 */
	private void initEvent() {
		//合同全称
		mRxManager.on("EDIT_CONTRACT_INFO", new Action1<EditInfoEvent>() {
					@Override
					public void call(EditInfoEvent event) {
						DebugUtils.i("===项目合同会审及评估申请信息编辑==" + event);
						// Null events are ignored; only index CONTRACT_FULL_NAME is handled, and
						// any other index falls to default and changes nothing.
						if (null != event) {
							switch (event.getIndex()) {
								case CONTRACT_FULL_NAME://合同全称
									contractFullName = event.getContent();
									// The stored value is what gets saved, while the field copy is
									// what validation checks for blankness, so both must be
									// updated together.
									bindEditEvent(contractFullName, et_contractFullName);
									break;
								default:
									break;
							}

						}
					}
				}
		);
		//选择已完成流程的项目
		mRxManager.on("CONTRACT_FINISH_PROJECT", new Action1<FinishProjectEvent>() {
					@Override
					public void call(FinishProjectEvent event) {
						if (null != event) {
							// A picked project fills the name with its name and the address with
							// its region only, while loaded detail shows area and address joined
							// by "--".
							projectId = event.getId();
							et_projectName.setText(event.getName());
							et_projectAddress.setText(event.getRegion());
						}
					}
				}
		);
	}

	/**
	 * 执行附件操作成功
	 *
	 * @param type 操作类型
	 */
	@Override
	public void doAttachmentSuccess(String type) {
		DebugUtils.i("=附件操作=type=" + type);

		// An attachment change sets isSaveApply only in update mode, the same flag a successful
		// save sets; the list is reloaded in both modes.
		if (updateSign) {//修改申请
			isSaveApply = true;
		}

		//刷新附件列表
		mEditPresenter.getAttachmentList(flowId, flowDefKey);
	}


	/**
	 * 按钮点击事件
	 *
	 * @param view
	 */
	@Override
	@OnClick({R.id.et_projectName, R.id.et_promise, R.id.et_contractFullName,
			R.id.et_projectNature, R.id.et_cycle, R.id.et_beginDate, R.id.et_endDate})
	public void clickButton(View view) {
		// The base handler runs first for every click; the id switch then adds this screen's own
		// action.
		super.clickButton(view);
		switch (view.getId()) {
			case R.id.et_projectName://选择已完成流程的项目
				Bundle bundle = new Bundle();
				// Opens the finished-project list with the current flow id and type; initEvent's
				// CONTRACT_FINISH_PROJECT handler is what fills the name and address fields.
				bundle.putInt("flow_Id", flowId);
				bundle.putString("activity_type", flowDefKey);
				bundle.putString("activity_title", "已走完流程的项目报备");
				startActivity(LocalFinishActivity.class, bundle);
				break;
			case R.id.et_promise:
				DialogUtils.createCustomDialog(this, R.string.hint_about_contract);
				break;
			case R.id.et_contractFullName://合同全称
				// Opens the shared editor with index CONTRACT_FULL_NAME and the current value;
				// initEvent's EDIT_CONTRACT_INFO handler matches the same index to take the edited
				// text.
				forwardEditActivity(CONTRACT_FULL_NAME, "合同全称", contractFullName, 500, true);
				break;
			case R.id.et_projectNature://项目性质
				// The labels are read again from resources on each tap, and the dialog opens only
				// when isFastDoubleClick reports no double tap.
				mProjectNature = getResources().getStringArray(R.array.contractNature);
				if (!AppUtil.isFastDoubleClick()) {
					DialogUtils.createSingleDialog(this, "请选择项目性质:", mProjectNature, defNatureIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
						@Override
						public boolean onSelection(MaterialDialog dialog, View itemView, int which,
												   CharSequence text) {
							boolean flag = false;
							// A negative which means nothing was picked, so the method returns
							// false and leaves the index and the field text unchanged.
							if (which >= 0) {
								defNatureIndex = which;
								et_projectNature.setText(mProjectNature[which]);
								flag = true;
							}
							return flag;
						}
					});
				}
				break;
			case R.id.et_cycle://项目供货(施工)周期
				mCycle = getResources().getStringArray(R.array.cycle);
				if (!AppUtil.isFastDoubleClick()) {
					DialogUtils.createSingleDialog(this, "请选择项目供货(施工)周期:", mCycle, defCycleIndex, "确定", new MaterialDialog.ListCallbackSingleChoice() {
						@Override
						public boolean onSelection(MaterialDialog dialog, View itemView, int which,
												   CharSequence text) {
							boolean flag = false;
							if (which >= 0) {
								defCycleIndex = which;
								et_cycle.setText(mCycle[which]);
								flag = true;
								// Index 0 means fixed dates and shows both date rows. Any other
								// index hides the rows and clears their text, so no stale dates
								// are validated or sent.
								cycle = which == 0;
								if (cycle) {
									ll_beginDate.setVisibility(View.VISIBLE);
									ll_endDate.setVisibility(View.VISIBLE);
								} else {
									ll_beginDate.setVisibility(View.GONE);
									ll_endDate.setVisibility(View.GONE);
									et_beginDate.setText("");
									et_endDate.setText("");
								}
							}
							return flag;
						}
					});
				}
				break;
			case R.id.et_beginDate://供货开始日期
				KeyBordUtil.hideSoftKeyboard(this);
				// A blank field seeds the picker with today's date; otherwise the last picked or
				// loaded beginDate is shown. A field emptied by a cycle change is blank, so it is
				// seeded with today again.
				if (StringUtils.isBlank(et_beginDate.getText().toString())) {
					beginDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
				}
				DialogUtils.showDate(this, beginDate, new DatePickerPopWin.OnDatePickedListener() {
					@Override
					public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
						// The picked text updates both the field and beginDate, keeping the next
						// picker seed in step with what is shown.
						et_beginDate.setText(dateDesc);
						beginDate = dateDesc;
					}
				}).showPopWin(this);
				break;
			case R.id.et_endDate://供货结束日期
				KeyBordUtil.hideSoftKeyboard(this);
				if (StringUtils.isBlank(et_endDate.getText().toString())) {
					endDate = TimeUtil.formatSystemDate("yyyy-MM-dd");
				}
				DialogUtils.showDate(this, endDate, new DatePickerPopWin.OnDatePickedListener() {
					@Override
					public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
						et_endDate.setText(dateDesc);
						endDate = dateDesc;
					}
				}).showPopWin(this);
				break;
		}
	}


	/**
	 * 保存申请
	 */
	@Override
	protected void saveApplyDialog() {
		//保存本次编辑结果
		addContractAssess(updateSign);
	}

	/**
	 * 保存项目合同会审及评估申请
	 *
	 * @param isUpdate true 修改申请 false 新增申请
	 */
	private void addContractAssess(boolean isUpdate) {
		// Checks run top to bottom and stop at the first failure, with a bubble on the failing
		// field; nothing reaches the presenter until every check passes, and a missing network is
		// reported first.
		if (!NetWorkUtils.isNetConnected(this)) {
			showLongWarn(R.string.check_net);
		} else if (StringUtils.isBlank(et_projectLeader.getText().toString())) {
			showBubblePopup(et_projectLeader, "项目负责人" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_telephone.getText().toString())) {
			showBubblePopup(et_telephone, "联系电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (!StringUtils.isHomeNumberValid(et_telephone.getText().toString())) {
			showBubblePopup(et_telephone, MyApp.getAppContext().getString(R.string.tip_correct_phone));
		} else if (StringUtils.isBlank(et_title.getText().toString())) {
			showBubblePopup(et_title, "文件标题" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_projectName.getText().toString())) {
			showBubblePopup(et_projectName, "项目名称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_projectAddress.getText().toString())) {
			showBubblePopup(et_projectAddress, "项目所在地" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_contractFullName.getText().toString())) {
			showBubblePopup(et_contractFullName, "合同全称" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_engineeringTelephone.getText().toString())) {
			showBubblePopup(et_engineeringTelephone, "工程方负责人及电话" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_projectNature.getText().toString())) {
			showBubblePopup(et_projectNature, "项目性质" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (StringUtils.isBlank(et_cycle.getText().toString())) {
			showBubblePopup(et_cycle, "项目供货周期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (defCycleIndex == 0 && StringUtils.isBlank(et_beginDate.getText().toString())) {
			showBubblePopup(et_beginDate, "开始日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (defCycleIndex == 0 && StringUtils.isBlank(et_endDate.getText().toString())) {
			showBubblePopup(et_endDate, "结束日期" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else if (defCycleIndex == 0 && StringUtils.compareDate(et_endDate.getText().toString(), et_beginDate.getText().toString()) != 1) {
			showBubblePopup(et_endDate, "必须在开始日期或开始日期之后");
		} else if (StringUtils.isBlank(et_contractPaymentType.getText().toString())) {
			showBubblePopup(et_contractPaymentType, "合同付款方式" + MyApp.getAppContext().getString(R.string.tip_no_empty));
		} else {

			// Add sends attachIds while update sends flowId in the same position; both send
			// contractFullName, projectId, cycle and defNatureIndex from fields rather than from
			// the screen text.
			if (!isUpdate) {//新增申请
				//保存项目合同会审及评估申请
				mEditPresenter.addContractAssess(attachIds, et_beginDate.getText().toString(), contractFullName,
						et_contractPaymentType.getText().toString(), cycle, et_endDate.getText().toString(), projectId,
						et_projectLeader.getText().toString(), defNatureIndex, et_telephone.getText().toString(), et_title.getText().toString(),
						et_engineeringTelephone.getText().toString(), et_remark.getText().toString());
			} else {//修改申请
				//保存项目合同会审及评估申请
				mEditPresenter.updateContractAssess(flowId, et_beginDate.getText().toString(), contractFullName,
						et_contractPaymentType.getText().toString(), cycle, et_endDate.getText().toString(), projectId,
						et_projectLeader.getText().toString(), defNatureIndex, et_telephone.getText().toString(), et_title.getText().toString(),
						et_engineeringTelephone.getText().toString(), et_remark.getText().toString());
			}
		}
	}

	/**
	 * 提交申请
	 */
	@Override
	protected void getSendDept() {
		// A fast double tap shows a toast instead of the confirm dialog.
		if (!AppUtil.isFastDoubleClick()) {
			DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "确定提交审核?", "取消", "确定",
					new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetDialog) {
							sweetDialog.dismiss();
							//确定提交申请，执行锁定操作
							mEditPresenter.doLock(flowId, flowDefKey, getClassName(), 0);
						}
					}).show();
		} else {
			showShortToast(R.string.fast_double_click);
		}
	}

	/**
	 * 提交申请操作
	 *
	 * @param which 对话框中单选的索引值
	 */
	@Override
	protected void doLockApply(int which) {

		//确定提交申请，执行锁定操作
		mEditPresenter.doLock(flowId, flowDefKey, getClassName(), mSendIds[which]);
	}


	/**
	 * 保存流程成功
	 *
	 * @param isEvent true 不显示成功提示 false 显示成功提示
	 * @param msg     成功提示
	 */
	@Override
	public void doApplySuccess(boolean isEvent, @NonNull String msg) {
		// isEvent true skips the success toast; the rest of the handling is the same either way.
		if (!isEvent) {
			showLongSuccess(msg);
		}

		// flowStatus is set to 1 before forwarding, so the detail screen receives the new status.
		flowStatus = 1;

		// Posts true on CONTRACT_OPERATE_SUCCESS before forwarding and closing, so subscribers
		// hear of the change while this screen still exists.
		mRxManager.post("CONTRACT_OPERATE_SUCCESS", true);

		//跳转至详情界面并关闭当前界面
		forwardDetailOrEditAty(title, flowDefKey, false, flowId, flowStatus,
				wftFlowState, ContractDetailActivity.class);

		finish();
	}

	/**
	 * 未登录时重新登录
	 */
	@Override
	public void notLogin() {
		// The isLogin flag lets only the first notLogin call start a login, using the account and
		// password stored in SPUtils.
		if (!isLogin) {
			isLogin = true;
			mEditPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
					SPUtils.getStringData("SP_LOGIN_PASSWORD"));
		}
	}

	/**
	 * 显示项目合同会审及评估申请详情
	 *
	 * @param data
	 */
	@Override
	public void showContractDetail(ContractDetail.EntityEntity data) {
		DebugUtils.i("==项目合同会审及评估申请详情==" + data);
		// Null detail is reported through operateContractFail with the empty-data text instead of
		// filling the form.
		if (null != data) {
			initDetail(data);
			//绑定意见框行编辑事件
			bindOpinionVisiable(data.getContractReviewAssessment().getStatus(),
					data.getContractReviewAssessment().isFirstTaskFlag());
		} else {//数据为空
			operateContractFail(MyApp.getAppContext().getString(R.string.empty));
		}
	}


	/**
	 * 新增项目合同会审及评估申请
	 *
	 * @param data
	 */
	@Override
	public void addContractSuccess(ContractDetail.EntityEntity data) {
		showLongSuccess(MyApp.getAppContext().getString(R.string.add_success));
		operateEnquirySuccess(data);
	}

	/**
	 * 更新项目合同会审及评估申请
	 *
	 * @param data
	 */
	@Override
	public void updateContractSuccess(ContractDetail.EntityEntity data) {
		showLongSuccess(MyApp.getAppContext().getString(R.string.update_success));
		operateEnquirySuccess(data);
	}

	/**
	 * 处理编辑成功
	 *
	 * @param data
	 */
	private void operateEnquirySuccess(ContractDetail.EntityEntity data) {
		// Adopts the saved flow's id, status, update flag and flow state from the server reply. It
		// then re-runs initData: with updateSign now true, the header rows appear, and detail,
		// opinions (when status is 0) and attachments reload for the saved flow.
		isSaveApply = true;
		flowId = data.getContractReviewAssessment().getId();
		flowStatus = data.getContractReviewAssessment().getStatus();
		updateSign = data.getContractReviewAssessment().isUpdateSign();
		wftFlowState = data.getContractReviewAssessment().getWftFlowState();
		initData();

		mRxManager.post("CONTRACT_OPERATE_SUCCESS", true);
	}

	/**
	 * 操作项目合同会审及评估申请失败
	 *
	 * @param errorMsg
	 */
	@Override
	public void operateContractFail(@NonNull String errorMsg) {
		showLongError(errorMsg);
	}

	/**
	 * 将详情数据填入界面
	 *
	 * @param data
	 */
	private void initDetail(ContractDetail.EntityEntity data) {

		// substring(0, 10) keeps the first ten characters, the yyyy-MM-dd part, so any non-blank
		// date must be at least ten characters long.
		if (!StringUtils.isBlank(data.getContractReviewAssessment().getBeginDate())) {
			beginDate = data.getContractReviewAssessment().getBeginDate().substring(0, 10);
		} else {
			beginDate = "";
		}
		if (!StringUtils.isBlank(data.getContractReviewAssessment().getEndDate())) {
			endDate = data.getContractReviewAssessment().getEndDate().substring(0, 10);
		} else {
			endDate = "";
		}

		projectId = data.getContractReviewAssessment().getProject().getId();

		//项目性质--0表示单项项目，1表示集团采购子项目，2表示集团采购战略合作协议
		defNatureIndex = data.getContractReviewAssessment().getProjectNature();
		// defNatureIndex takes the stored nature value directly, so it becomes the preselected
		// index the next time the nature dialog opens.
		contractFullName = data.getContractReviewAssessment().getContractFullName();
		cycle = data.getContractReviewAssessment().isCycle();
		// Maps the flag back to the picker index (true to 0, false to 1), the same rule the cycle
		// dialog uses in the other direction.
		defCycleIndex = cycle ? 0 : 1;

		// Header values always get false for both flags; user-filled values get isEdit, and picker
		// or editor fields get true as the second flag.
		bindEditContent(false, false, et_billsNo, data.getContractReviewAssessment().getBillsNo());
		bindEditContent(false, false, et_created, data.getContractReviewAssessment().getCreated());
		bindEditContent(false, false, et_agentName, data.getContractReviewAssessment().getAgentName());
		bindEditContent(isEdit, false, et_projectLeader, data.getContractReviewAssessment().getProjectLeader());
		bindEditContent(false, false, et_supervisor, data.getContractReviewAssessment().getSupervisor());
		bindEditContent(isEdit, false, et_telephone, data.getContractReviewAssessment().getTelephone());
		bindEditContent(isEdit, false, et_title, data.getContractReviewAssessment().getTitle());
		bindEditContent(isEdit, true, et_projectName, data.getContractReviewAssessment().getProject().getProjectName());
		// The address is built as area, then "--", then address, and always gets false as its
		// first flag.
		bindEditContent(false, false, et_projectAddress, data.getContractReviewAssessment().getProject().getArea() + "--"
				+ data.getContractReviewAssessment().getProject().getProjectAddress());
		bindEditContent(isEdit, true, et_contractFullName, data.getContractReviewAssessment().getContractFullName());
		bindEditContent(isEdit, false, et_engineeringTelephone, data.getContractReviewAssessment().getEngineeringPersonAndTelephone());

		bindEditContent(isEdit, false, et_contractPaymentType, data.getContractReviewAssessment().getContractPaymentType());
		bindEditContent(isEdit, false, et_remark, data.getContractReviewAssessment().getRemark());

		// Nature values other than 0, 1 and 2 leave et_projectNature unfilled.
		switch (data.getContractReviewAssessment().getProjectNature()) {
			case 0:
				bindEditContent(isEdit, true, et_projectNature, "单项项目");
				break;
			case 1:
				bindEditContent(isEdit, true, et_projectNature, "集团采购子项目");
				break;
			case 2:
				bindEditContent(isEdit, true, et_projectNature, "集团采购战略合作协议");
				break;
		}

		// Fixed-date detail shows both date rows filled with the trimmed dates; otherwise the rows
		// are hidden and the date fields are left as they were.
		if (data.getContractReviewAssessment().isCycle()) {
			bindEditContent(isEdit, true, et_cycle, "具体时间");
			ll_beginDate.setVisibility(View.VISIBLE);
			ll_endDate.setVisibility(View.VISIBLE);
			bindEditContent(isEdit, true, et_beginDate, beginDate);
			bindEditContent(isEdit, true, et_endDate, endDate);
		} else {
			bindEditContent(isEdit, true, et_cycle, "不确定");
			ll_beginDate.setVisibility(View.GONE);
			ll_endDate.setVisibility(View.GONE);
		}
	}
}
