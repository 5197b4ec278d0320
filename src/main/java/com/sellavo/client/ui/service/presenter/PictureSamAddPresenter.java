/*
 * Drives the screen for creating, editing and viewing a picture-album sample request. Each public
 * method hands its arguments to the model, subscribes to the returned observable and registers the
 * subscription with mRxManage. Each reply's response code then becomes a view callback:
 * AppConstant.SUCCESS passes the payload on, NOT_LOGIN calls notLogin, and other codes or stream
 * errors go to a failure callback. onStart also subscribes to two named mRxManage events, so
 * screens elsewhere can push attachment changes and an employee-selection outcome into this view.
 * The mHasInit flag is shared by the detail and material loads so they raise the loading dialog
 * together only once.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.PictureSamDetail;
import com.sellavo.client.bean.PictureSamMaterial;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PictureSamAddContract;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * file describe：画册样品需求申请单新建、编辑、详情Presenter(Contract)
 */

public class PictureSamAddPresenter extends PictureSamAddContract.Presenter {

	/**
	 * Whichever of getPictureSamDetail or getPictureMaterial starts first sets this to true and
	 * shows the loading dialog. If both are requested together, only one dialog is raised. Nothing
	 * in this class resets it, so later detail or material loads on the same presenter run without
	 * a dialog.
	 */
	private boolean mHasInit = false;

	@Override
	public void onStart() {
		// The base onStart runs before the two event listeners are registered below.
		super.onStart();
		/*
		 * 更新附件
		 */
		mRxManage.on("PICTURE_SAMPLE_ATTACHMENT_OPERATE", new Action1<Object>() {
			@Override
			public void call(Object obj) {
				if (obj != null) {
					mView.doAttachmentSuccess((String) obj);
				}
			}
		});
		/*
        附加信息来自于选择员工界面
     */
		mRxManage.on("PICTURE_SAMPLE_EMPLOYEE_INFO", new Action1<Boolean>() {
			@Override
			public void call(Boolean errorTip) {
				if (!errorTip) {
					mView.doApplySuccess(false, "提交成功");
				}
			}
		});
	}

    /*
        获取申请单附件列表
     */
	@Override
	public void getAttachmentList(int workId, String moduleType) {
		// No loading dialog is shown here. A failure code or a stream error passes null to
		// showAttachmentList, so the view must treat null as an empty list; only NOT_LOGIN
		// bypasses that.
		mRxManage.add(mModel.getAttachment(workId, moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
			@Override
			protected void _onNext(Attachment response) {
				DebugUtils.i("==附件列表=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.showAttachmentList(response.getEntities());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.showAttachmentList(null);
				}
			}

			@Override
			protected void _onError(String message) {
				mView.showAttachmentList(null);
			}
		}));
	}


    /*
        画册样品需求申请单详情
     */
	@Override
	public void getPictureSamDetail(int id) {
		mRxManage.add(mModel.getPictureSamDetail(id).subscribe(new RxSubscriber<PictureSamDetail>(mContext,false) {
			@Override
			public void onStart() {
				super.onStart();
				// This checks the flag shared with getPictureMaterial. When the material request
				// subscribed first, this request skips the dialog but still calls stopLoading when
				// it finishes.
				if (!mHasInit) {
					mHasInit = true;
					mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
				}
			}

			@Override
			protected void _onNext(PictureSamDetail response) {
				DebugUtils.i("==画册样品需求申请单详情=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					mView.showPictureSamDetail(response.getEntity());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					// This branch calls notLogin and does not call stopLoading, unlike the other
					// two outcomes.
					mView.notLogin();
				} else {
					mView.stopLoading();
					// A non-success, non-login code reports the R.string.empty text; a stream
					// error reports the error message from RxSubscriber instead.
					mView.operatePictureSamFail(MyApp.getAppContext().getString(R.string.empty));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.operatePictureSamFail(message);
			}
		}));
	}

    /*
        获取画册样品物资列表
     */
	@Override
	public void getPictureMaterial(int id) {
		// This follows the same flow as getPictureSamDetail but fails through
		// showPictureMaterialError. A material-list failure therefore stays apart from
		// operatePictureSamFail, which the other detail, add and update failures share.
		mRxManage.add(mModel.getPictureMaterial(id).subscribe(new RxSubscriber<PictureSamMaterial>(mContext, false) {
			@Override
			public void onStart() {
				super.onStart();
				if (!mHasInit) {
					mHasInit = true;
					mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
				}
			}

			@Override
			protected void _onNext(PictureSamMaterial response) {
				DebugUtils.i("==物资需求列表=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					mView.showPictureMaterial(response.getEntities());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.showPictureMaterialError(MyApp.getAppContext().getString(R.string.empty));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.showPictureMaterialError(message);
			}
		}));
	}

    /*
        获取数据字典
     */
	@Override
	public void getDataItem(String ucode) {
		mRxManage.add(mModel.getDataItem(ucode).subscribe(new RxSubscriber<DataItem>(mContext,false) {
			@Override
			protected void _onNext(DataItem response) {
				DebugUtils.i("==数据字典=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					// Even a SUCCESS reply counts as a failure when its entity list is null or
					// empty, and it takes the same R.string.empty path as a failure code. For
					// example, a success with zero entries calls operatePictureSamFail rather than
					// showDataItem with an empty list.
					if (!CollectionUtils.isNullOrEmpty(response.getEntities()))
						mView.showDataItem(response.getEntities());
					else
						mView.operatePictureSamFail(MyApp.getAppContext().getString(R.string.empty));
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.operatePictureSamFail(MyApp.getAppContext().getString(R.string.empty));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.operatePictureSamFail(message);
			}
		}));
	}

    /*
       新建画册样品需求申请单
    */
	@Override
	public void addPictureSample(String attachIds, String concact, int mailSendMethod, String otherOpinion, String projectName, String receiptAddress, String telephone, String title, List<PictureSamMaterial.EntitiesEntity> materialInfo) {
		// Unlike the detail load, the creating dialog is shown in onStart on every call, whatever
		// mHasInit holds. The attachment ids go in as one String built by the caller.
		mRxManage.add(mModel.addPictureSample(attachIds, concact, mailSendMethod, otherOpinion, projectName, receiptAddress, telephone, title, materialInfo).subscribe(new RxSubscriber<PictureSamDetail>(mContext,false) {
			@Override
			public void onStart() {
				super.onStart();
				mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
			}

			@Override
			protected void _onNext(PictureSamDetail response) {
				DebugUtils.i("==画册样品需求申请单新建=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					// The created record comes back as a PictureSamDetail entity, so the view can
					// take the new record from it.
					mView.addPictureSamSuccess(response.getEntity());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.operatePictureSamFail(MyApp.getAppContext().getString(R.string.add_fail));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.operatePictureSamFail(message);
			}
		}));
	}

    /*
       编辑画册样品需求申请单
    */
	@Override
	public void updatePictureSample(int wordId, String concact, int mailSendMethod, String otherOpinion, String projectName, String receiptAddress, String telephone, String title, List<PictureSamMaterial.EntitiesEntity> materialInfo) {
		// The record is identified by wordId, and unlike addPictureSample no attachment ids are
		// sent. The remaining fields are passed in the same order as in the add request.
		mRxManage.add(mModel.updatePictureSample(wordId, concact, mailSendMethod, otherOpinion, projectName, receiptAddress, telephone, title, materialInfo).subscribe(new RxSubscriber<PictureSamDetail>(mContext, false) {
			@Override
			public void onStart() {
				super.onStart();
				mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
			}

			@Override
			protected void _onNext(PictureSamDetail response) {
				DebugUtils.i("==画册样品需求申请单修改=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					mView.updatePictureSamSuccess(response.getEntity());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.operatePictureSamFail(MyApp.getAppContext().getString(R.string.update_fail));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.operatePictureSamFail(message);
			}
		}));
	}

	/*
        获取单据提交部门
     */
	@Override
	public void getSendDept() {
		// The log line records the server message rather than the code. Failures go to
		// showSendDeptError, so the view can handle department loading apart from other errors.
		mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
			@Override
			protected void _onNext(DataItem response) {
				DebugUtils.i("==获取单据提交部门修改=结果==" + response.getMsg());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.showSendDept(response.getEntities());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.showSendDeptError(message);
			}
		}));
	}

	/*
       提交申请
    */
	@Override
	public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
		// doRetrieval and deleteApply below follow this same pattern. Each shows its own dialog
		// text and reports fixed success and failure strings, and only a stream error passes the
		// subscriber's message through.
		mRxManage.add(mModel.doLock(workId, workflowDefKey, clsName, billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
			@Override
			public void onStart() {
				super.onStart();
				mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
			}

			@Override
			protected void _onNext(SuccessMsg response) {
				DebugUtils.i("==提交申请=结果==" + response.getMsg());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					// This is the same view call that a false PICTURE_SAMPLE_EMPLOYEE_INFO event
					// makes in onStart, so both routes reach the view the same way.
					mView.doApplySuccess(false, "提交成功");
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.doApplyFail("提交失败");
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.doApplyFail(message);
			}
		}));
	}

    /*
        取回申请
     */
	@Override
	public void doRetrieval(int workId, String workflowDefKey, String clsName) {
		// Takes back a submitted request. It needs the same workflow key and class name as doLock
		// but no receiving-department value.
		mRxManage.add(mModel.doRetrieval(workId, workflowDefKey, clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
			@Override
			public void onStart() {
				super.onStart();
				mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
			}

			@Override
			protected void _onNext(SuccessMsg response) {
				DebugUtils.i("==取回=结果==" + response.getMsg());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					mView.doApplySuccess(false, "取回成功");
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.doApplyFail("取回失败");
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.doApplyFail(message);
			}
		}));
	}

    /*
        删除申请
     */
	@Override
	public void deleteApply(int workId) {
		// Only the workId is sent here, with no workflow key or class name.
		mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
			@Override
			public void onStart() {
				super.onStart();
				mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
			}

			@Override
			protected void _onNext(SuccessMsg response) {
				DebugUtils.i("==删除=结果==" + response.getMsg());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.stopLoading();
					mView.doApplySuccess(false, "删除成功");
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.stopLoading();
					mView.doApplyFail("删除失败");
				}
			}

			@Override
			protected void _onError(String message) {
				mView.stopLoading();
				mView.doApplyFail(message);
			}
		}));
	}

	/*
        获取流程意见
     */
	@Override
	public void getFlowOpinion(int workId, String flowModule, int optionType) {
		// No loading dialog is shown. A failure code shows the R.string.empty_opinion text, while
		// a stream error shows the subscriber's message.
		mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
			@Override
			protected void _onNext(FlowOption response) {
				DebugUtils.i("==流程意见=结果==" + response.getRspCode());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.showFlowOpinion(response.getEntities());
				} else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
					mView.notLogin();
				} else {
					mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
				}
			}

			@Override
			protected void _onError(String message) {
				mView.showFlowOpinionError(message);
			}
		}));
	}

    /*
        登录
     */
	@Override
	public void login(String username,String password) {
		// There is no NOT_LOGIN branch here: every non-success code shows the server's own message
		// through showLoginErrorTip. A stream error is logged and sent to the same tip.
		mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
			@Override
			protected void _onNext(LoginInfo response) {
				DebugUtils.i("==登录=结果==" + response.getMsg());
				if (response.getRspCode() == AppConstant.SUCCESS) {
					mView.loginSuccess(response);
				} else {
					mView.showLoginErrorTip(response.getMsg());
				}
			}

			@Override
			protected void _onError(String message) {
				DebugUtils.i("===登录出错==" + message);
				mView.showLoginErrorTip(message);
			}
		}));
	}
}
