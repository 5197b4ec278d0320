/*
 * Presents the local project report detail screen: it fetches the report, its products, its child
 * projects, its attachment count and its flow opinions, and it runs retrieval and login when
 * asked. Each public method subscribes an RxSubscriber to the matching mModel call, registers that
 * subscription with mRxManage, and turns the reply into one view callback. Replies are sorted by
 * getRspCode: AppConstant.SUCCESS shows the data, AppConstant.NOT_LOGIN hands off to notLogin, and
 * any other code shows a string resource. A failed request passes its error message to the same
 * error callback. The only state kept across calls is mHasInit, which limits the detail loading
 * indicator to the first request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ChildProduct;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.bean.ProjectProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.LocalDetailContract;
import com.sellavo.client.utils.DebugUtils;

public class LocalDetailPresenter extends LocalDetailContract.Presenter{

    /**
     * Set when the first getLocalDetail request starts, so only that request shows the loading
     * indicator; later reloads on the same presenter update the detail without it. Nothing resets
     * it.
     */
    private boolean mHasInit = false;// 是否已经初始化

    /**
     * 获取本地项目报备详情
     *
     * @param id
     */
    @Override
    public void getLocalDetail(int id) {
        // Loads the report detail by id. The loading indicator may be shown here once per
        // presenter, and it is closed on success, on a failure code other than NOT_LOGIN, and on a
        // request error.
        mRxManage.add(mModel.getLocalDetail(id)
                .subscribe(new RxSubscriber<LocalDetail>(mContext,false) {
                    // Runs as the subscription begins, before any reply arrives, so the
                    // check-and-set of mHasInit decides whether this request shows the loading
                    // text.
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(LocalDetail model) {
                        DebugUtils.i("==本地项目报备详情=结果==" + model.getRspCode());
                        // A success code with a null entity is handled like a failure and shows
                        // the empty text, so showLocalDetail is only ever given a non-null entity.
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            if (model.getEntity() != null) {
                                mView.showLocalDetail(model.getEntity());
                            } else {
                                mView.showDetailError(MyApp.getAppContext()
                                        .getString(R.string.empty));
                            }
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showDetailError(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    // A failed request reaches here with a message string instead of a reply, and
                    // that message is shown as the detail error without change.
                    @Override
                    protected void _onError(String message) {
                        mView.stopLoading();
                        mView.showDetailError(message);
                    }
                })
        );
    }

    /**
     * 获取项目报备的产品信息
     *
     * @param projectId
     */
    @Override
    public void getProjectProduct(int projectId) {
        // Loads the products of the project. This method neither shows nor stops the loading
        // indicator, so its reply does not change the state of the detail request.
        mRxManage.add(mModel.getProjectProduct(projectId)
                .subscribe(new RxSubscriber<ProjectProduct>(mContext,false) {
                    @Override
                    protected void _onNext(ProjectProduct model) {
                        DebugUtils.i("==本地项目报备产品信息=结果==" + model.getRspCode());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            // CollectionUtils.isNullOrEmpty treats a null list and an empty list
                            // the same way, so a success with no products sends the empty_product
                            // text through showProductFail, the same path a failure code takes.
                            if (!CollectionUtils.isNullOrEmpty(model.getEntities())) {
                                mView.showProjectProduct(model.getEntities());
                            } else {
                                mView.showProductFail(MyApp.getAppContext()
                                        .getString(R.string.empty_product));
                            }
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showProductFail(MyApp.getAppContext()
                                    .getString(R.string.empty_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showProductFail(message);
                    }
                })
        );
    }

    /**
     * 根据项目Id查询子项目列表
     *
     * @param projectId
     */
    @Override
    public void getChildProduct(int projectId) {
        // Works like getProjectProduct but for the child projects of projectId: a null or empty
        // list, or any code other than SUCCESS and NOT_LOGIN, reports the empty_child_product
        // text.
        mRxManage.add(mModel.getChildProduct(projectId)
                .subscribe(new RxSubscriber<ChildProduct>(mContext,false) {
                    @Override
                    protected void _onNext(ChildProduct model) {
                        DebugUtils.i("==本地项目报备子项目信息=结果==" + model.getRspCode());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            if (!CollectionUtils.isNullOrEmpty(model.getEntities())) {
                                mView.showChildProduct(model.getEntities());
                            } else {
                                mView.showChildProductFail(MyApp.getAppContext()
                                        .getString(R.string.empty_child_product));
                            }
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showChildProductFail(MyApp.getAppContext()
                                    .getString(R.string.empty_child_product));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showChildProductFail(message);
                    }
                })
        );
    }

    /**
     * 根据工作ID和模块类型获取附件列表
     *
     * @param workId
     * @param moduleType
     */
    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // Reports only how many attachments exist for workId and moduleType, not the attachments
        // themselves.
        mRxManage.add(mModel.getAttachmentList(workId, moduleType)
                .subscribe(new RxSubscriber<Attachment>(mContext,false) {
                    @Override
                    protected void _onNext(Attachment model) {
                        DebugUtils.i("==附件列表=结果==" + model.getRspCode());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            // A success with a null list counts as zero attachments rather than as
                            // an error. For example, three entities give showAttachmentList(3),
                            // and no list gives showAttachmentList(0).
                            int size = 0;
                            if (model.getEntities() != null) size = model.getEntities().size();
                            mView.showAttachmentList(size);
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showAttachmentError(MyApp.getAppContext()
                                    .getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showAttachmentError(message);
                    }
                })
        );
    }

    /**
     * 调用服务获取流程意见数据
     *
     * @param workId
     * @param flowModule
     * @param optionType
     */
    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Fetches the flow opinions for workId, flowModule and optionType, without showing a
        // loading indicator.
        mRxManage.add(mModel.getFlowOpinion(workId, flowModule, optionType)
                .subscribe(new RxSubscriber<FlowOption>(mContext,false) {
                    @Override
                    protected void _onNext(FlowOption model) {
                        DebugUtils.i("==流程意见=结果==" + model.getRspCode());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            // Unlike the product calls, this passes the opinion list on with no
                            // null or empty check, so the view receives whatever getEntities
                            // returns.
                            mView.showFlowOpinion(model.getEntities());
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.showFlowOpinionError(MyApp.getAppContext()
                                    .getString(R.string.empty_opinion));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showFlowOpinionError(message);
                    }
                })
        );
    }

    /**
     * 发起取回请求
     *
     * @param workId
     * @param workflowDefKey
     * @param clsName
     */
    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Sends a retrieval request for the work item. Unlike getLocalDetail, it has no mHasInit
        // check, so the retrieving text is shown on every call.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName)
                .subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(MyApp.getAppContext()
                                .getString(R.string.dialog_retrievaling));
                    }

                    @Override
                    protected void _onNext(SuccessMsg model) {
                        DebugUtils.i("==取回=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.stopLoading();
                            // The success and failure texts here are fixed strings in the code,
                            // not string resources; the server message is only written to the
                            // debug log.
                            mView.doApplySuccess(false, "取回成功");
                        } else if (model.getRspCode() == AppConstant.NOT_LOGIN) {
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
                })
        );
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     */
    @Override
    public void login(String username, String password) {
        // Logs in with the given credentials. This path has no NOT_LOGIN branch and no loading
        // indicator: any code other than SUCCESS shows the server's own message through
        // showLoginErrorTip.
        mRxManage.add(mModel.login(username,password)
                .subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
                    @Override
                    protected void _onNext(LoginInfo model) {
                        DebugUtils.i("==登录=结果==" + model.getMsg());
                        if (model.getRspCode() == AppConstant.SUCCESS){
                            mView.loginSuccess(model);
                        } else {
                            mView.showLoginErrorTip(model.getMsg());
                        }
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
