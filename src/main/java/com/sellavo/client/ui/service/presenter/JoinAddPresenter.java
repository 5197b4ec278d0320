/*
 * Presents the screen for creating and editing a join application. Each public method starts one
 * model request, subscribes to it with an RxSubscriber handed to mRxManage, and routes the
 * response code to a view callback. Every response handler checks AppConstant.SUCCESS first, then
 * AppConstant.NOT_LOGIN (which goes to mView.notLogin). Any other code or a transport error is
 * treated as failure; login is the only handler without a NOT_LOGIN branch. onStart subscribes to
 * upload-result bus events so that finished attachment uploads reach the view. The only state kept
 * across calls is mHasInit, which limits the loading indicator to the first detail fetch.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.InitJoinSave;
import com.sellavo.client.bean.JoinDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.JoinAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class JoinAddPresenter extends JoinAddContract.Presenter {
    /**
     * Set by the first getJoinDetail subscription and never cleared, so only the first detail load
     * of this presenter shows the loading indicator; later loads run without it but still call
     * stopLoading on their results.
     */
    private boolean mHasInit = false;

    /**
     * Registers one bus listener per attachment category when the presenter starts; the bus
     * matches tag strings exactly, so each tag here must equal the one the matching upload result
     * is posted under.
     */
    @Override
    public void onStart() {
        super.onStart();
        //rxBus
        receiveMsgFromUpload("JOIN_BUSSINESS_ATTACHMENT");
        receiveMsgFromUpload("JOIN_TAX_REG_ATTACHMENT");
        receiveMsgFromUpload("JOIN_ORG_CODE_ATTACHMENT");
        receiveMsgFromUpload("JOIN_LEGAL_PERSON_ATTACHMENT");
        receiveMsgFromUpload("JOIN_ENSURE_PERSON_ATTACHMENT");
        receiveMsgFromUpload("JOIN_SUPERVISOR_ATTACHMENT");
    }

    /**
     * Every category shares the same handler: a non-null payload is passed unchanged to
     * doAttachmentSuccess, and the tag is not forwarded, so the view can only tell categories
     * apart from the payload itself.
     */
    private void receiveMsgFromUpload(String msg) {
        mRxManage.on(msg, new Action1<String>() {
            @Override
            public void call(String s) {
                // A null payload is ignored; only a non-null string counts as a completed upload.
                if (s != null)//上传附件成功
                    mView.doAttachmentSuccess(s);
            }
        });
    }

    /**
     * Fetches the attachments stored for one bill and module and reports their count plus their
     * ids; moduleId is final because the subscriber echoes it back so the view knows which module
     * the result belongs to.
     */
    @Override
    public void getAttachmentList(int billsId, final String moduleId) {
        mRxManage.add(mModel.getAttachment(billsId, moduleId)
                .subscribe(new RxSubscriber<Attachment>(mContext, false) {
                    @Override
                    protected void _onNext(Attachment attachment) {
                        DebugUtils.i("==附件列表=结果==" + attachment.getRspCode());
                        if (attachment.getRspCode() == AppConstant.SUCCESS) {
                            //附件列表
                            StringBuilder ids = new StringBuilder();
                            // Joins the attachment ids with commas and no trailing separator: ids
                            // 5, 9 and 12 give "5,9,12" with a count of 3, and an empty list gives
                            // an empty string with a count of 0.
                            for (int i = 0; i < attachment.getEntities().size(); i++) {
                                ids.append(attachment.getEntities().get(i).getAttachmentDTO().getId());
                                if (i < attachment.getEntities().size() - 1)
                                    ids.append(",");
                            }
                            mView.showAttachmentList(attachment.getEntities().size(), moduleId, ids.toString());
                        } else if (attachment.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else
                            mView.showAttachmentList(null);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A transport error is reported the same way as a non-success code,
                        // through the single-argument showAttachmentList with null.
                        mView.showAttachmentList(null);
                    }
                })
        );
    }

    /**
     * Loads an existing application for display; success passes its properties to
     * showJoinApplyDetail, while any other non-login code shows the empty-data message through
     * operateJoinFail.
     */
    @Override
    public void getJoinDetail(int joinId) {
        mRxManage.add(mModel.getJoinDetail(joinId)
                .subscribe(new RxSubscriber<JoinDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Guarded by mHasInit so only the first fetch opens the loading indicator.
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(JoinDetail detail) {
                        DebugUtils.i("==加盟申请详情=结果==" + detail.getRspCode());
                        if (detail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showJoinApplyDetail(detail.getProperties());
                        } else if (detail.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.operateJoinFail(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateJoinFail(message);
                    }
                })
        );
    }

    /**
     * Fetches the defaults needed before a new application is filled in; agentId is final because
     * it is passed back to the view alongside the returned entity.
     */
    @Override
    public void initJoinApply(final int agentId, String belongProduceType) {
        mRxManage.add(mModel.initJoinApply(agentId, belongProduceType)
                .subscribe(new RxSubscriber<InitJoinSave>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(InitJoinSave initJoin) {
                        DebugUtils.i("==新增加盟申请前初始化相关信息=结果==" + initJoin.getRspCode());
                        if (initJoin.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            // A success code with no entity is still treated as a failure and
                            // shows the empty-data message, so initJoinApply on the view never
                            // receives a null entity.
                            if (initJoin.getEntity() != null)
                                mView.initJoinApply(initJoin.getEntity(), agentId);
                            else
                                mView.operateJoinFail(MyApp.getAppContext().getString(R.string.empty));
                        } else if (initJoin.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.stopLoading();
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            // A rejected init passes the server's own message to initJoinFail
                            // instead of a local string, unlike the other failure paths in this
                            // class.
                            mView.initJoinFail(initJoin.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateJoinFail(message);
                    }
                })
        );
    }

    /**
     * Creates a new application from the form fields; on success the saved properties go to
     * addJoinApplySuccess, otherwise the add-failed message or the error text goes to
     * operateJoinFail.
     */
    @Override
    public void addJoinApply(String ids, String address, String name, String mainProject, int agentSign,
                             String agentUserName, String phone, int cityId, String areaId, String supervisor,
                             String belongProduceType, int wftAssigneId, String wftAssigne) {
        // 地区为 0 时不传
        int locality = Integer.parseInt(areaId);
        // areaId must parse as an integer: any value equal to 0, such as "0" or "00", is replaced
        // by an empty string so no area is sent, while a null or non-numeric value throws
        // NumberFormatException before any request starts.
        if (locality == 0)
            areaId = "";
        mRxManage.add(mModel.addJoinApply(ids, address, name, mainProject, agentSign, agentUserName, phone,
                cityId, areaId, supervisor, belongProduceType, wftAssigneId, wftAssigne)
                .subscribe(new RxSubscriber<JoinDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
                    }

                    @Override
                    protected void _onNext(JoinDetail detail) {
                        DebugUtils.i("==加盟申请新建=结果==" + detail.getRspCode());
                        if (detail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.addJoinApplySuccess(detail.getProperties());
                        } else if (detail.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.operateJoinFail(MyApp.getAppContext().getString(R.string.add_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateJoinFail(message);
                    }
                })
        );
    }

    /**
     * Saves edits to an existing application identified by wordId and billsNo; area handling
     * matches addJoinApply, including the exception on a non-numeric areaId, and success hands the
     * updated properties to updateJoinSuccess.
     */
    @Override
    public void updateJoinApply(int wordId, String billsNo, String address, String name, String mainProject,
                                int agentSign, String agentUserName, String phone, int cityId, String areaId,
                                String supervisor, String belongProduceType) {
        // 地区为 0 时不传
        int locality = Integer.parseInt(areaId);
        if (locality == 0)
            areaId = "";
        mRxManage.add(mModel.updateJoinApply(wordId, billsNo, address, name, mainProject, agentSign,
                agentUserName, phone, cityId, areaId, supervisor, belongProduceType)
                .subscribe(new RxSubscriber<JoinDetail>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
                    }

                    @Override
                    protected void _onNext(JoinDetail detail) {
                        DebugUtils.i("==加盟申请修改=结果==" + detail.getRspCode());
                        if (detail.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.updateJoinSuccess(detail.getProperties());
                        } else if (detail.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.operateJoinFail(MyApp.getAppContext().getString(R.string.update_fail));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.operateJoinFail(message);
                    }
                })
        );
    }

    /**
     * Loads the departments a bill can be submitted to; it shows no loading indicator, and both a
     * rejected code and a transport error go to showSendDeptError.
     */
    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept()
                .subscribe(new RxSubscriber<DataItem>(mContext, false) {
                    @Override
                    protected void _onNext(DataItem dataItem) {
                        DebugUtils.i("==获取单据提交部门修改=结果==" + dataItem.getMsg());
                        if (dataItem.getRspCode() == AppConstant.SUCCESS)
                            mView.showSendDept(dataItem.getEntities());
                        else if (dataItem.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else
                            mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showSendDeptError(message);
                    }
                })
        );
    }

    /**
     * Submits the bill into its flow for the given assignee. Success reports a fixed submitted
     * message through doApplySuccess with false, a rejected code reports a fixed failure message,
     * and a transport error passes its own text to doApplyFail.
     */
    @Override
    public void doLock(int billsId, String flow, String clazzName, int assigne) {
        mRxManage.add(mModel.doLock(billsId, flow, clazzName, assigne)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
                    }

                    @Override
                    protected void _onNext(SuccessMsg successMsg) {
                        DebugUtils.i("==提交申请=结果==" + successMsg.getMsg());
                        if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "提交成功");
                        } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.doApplyFail("提交失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    /**
     * Takes a submitted bill back from its flow, with the same result handling as doLock but
     * retrieval messages.
     */
    @Override
    public void doRetrieval(int billsId, String flow, String clazzName) {
        mRxManage.add(mModel.doRetrieval(billsId, flow, clazzName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg successMsg) {
                        DebugUtils.i("==取回=结果==" + successMsg.getMsg());
                        if (successMsg.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.doApplySuccess(false, "取回成功");
                        } else if (successMsg.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else {
                            mView.stopLoading();
                            mView.doApplyFail("取回失败");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.doApplyFail(message);
                    }
                })
        );
    }

    /**
     * Loads the flow opinions for a bill without a loading indicator; any non-success, non-login
     * code shows the empty-opinion message.
     */
    @Override
    public void getFlowOpinion(int billsId, String module, int flowExt) {
        mRxManage.add(mModel.getFlowOpinion(billsId, module, flowExt)
                .subscribe(new RxSubscriber<FlowOption>(mContext, false) {
                    @Override
                    protected void _onNext(FlowOption flowOption) {
                        DebugUtils.i("==流程意见=结果==" + flowOption.getRspCode());
                        if (flowOption.getRspCode() == AppConstant.SUCCESS)
                            mView.showFlowOpinion(flowOption.getEntities());
                        else if (flowOption.getRspCode() == AppConstant.NOT_LOGIN)
                            mView.notLogin();
                        else
                            mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);
                    }
                })
        );
    }

    /**
     * Logs in again with the given credentials; there is no NOT_LOGIN branch, so every non-success
     * code shows the server message through showLoginErrorTip.
     */
    @Override
    public void login(String account, String password) {
        mRxManage.add(mModel.login(account, password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
                    @Override
                    protected void _onNext(LoginInfo loginInfo) {
                        DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                        if (loginInfo.getRspCode() == AppConstant.SUCCESS)
                            mView.loginSuccess(loginInfo);
                        else
                            mView.showLoginErrorTip(loginInfo.getMsg());
                    }

                    @Override
                    protected void _onError(String message) {
                        DebugUtils.i("===登录出错==" + message);
                        mView.showLoginErrorTip(message);
                    }
                })
        );
    }
}
