/*
 * Drives the list screen of request records: a paged list query, the departments a record can be
 * sent to, and the submit, retrieve and delete actions. Each method starts one request through
 * mModel, keeps the subscription in mRxManage, and sends the reply to mView. Replies split into
 * SUCCESS, NOT_LOGIN and other codes, and stream errors count as failures. onStart also listens
 * for two named events and turns them into a list refresh through doApplySuccess(true, ""). The
 * action methods open a dialog on every call, while the list query opens one only on its first
 * call.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.PictureSample;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.PictureSampleContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class PictureSamplePresenter extends PictureSampleContract.Presenter {
    /**
     * Shared by all getPictureSample calls, paging included, and never reset: only the first page
     * load shows the loading dialog, and later pages and refreshes do not.
     */
    private boolean mHasInit = false;//只在首次加载时显示加载框

    @Override
    public void onStart() {
        super.onStart();
        //操作成功刷新列表
        mRxManage.on("PICTURE_SAMPLE_OPERATE_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object event) {
                // Reuses the success callback with true and an empty text, which marks this as an
                // event-driven refresh. The user actions below pass false with a message instead.
                mView.doApplySuccess(true, "");
            }
        });
        //用户信息更新
        mRxManage.on("PICTURE_SAMPLE_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                if (event) {
                    mView.doApplySuccess(true, "");
                }
            }
        });
    }

    @Override
    public void getPictureSample(String conditionParam, int pageNo, int pageSize) {
        // conditionParam, pageNo and pageSize go to mModel unchanged; no paging arithmetic happens
        // in this presenter.
        mRxManage.add(mModel.getPictureSample(conditionParam, pageNo, pageSize).subscribe(new RxSubscriber<PictureSample>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                if (!mHasInit) {
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(PictureSample response) {
                DebugUtils.i("==画册样品需求申请单列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // The entities go through with no null or empty check, so an empty page
                    // reaches the view as whatever list the server sent.
                    mView.showPictureSample(response.getEntities());
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // A non-success code shows the generic empty text; only a stream error at the
                    // end of this method gives a specific message.
                    mView.showPictureSampleError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showPictureSampleError(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext, false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==获取单据提交部门列表=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    // The department entities go to the view as they are; this request never opens
                    // or closes a dialog.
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

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // billsRecieve is passed straight to mModel.doLock. The dialog uses
        // R.string.dialog_submit, and the result texts report a submission, not a lock.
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
                    mView.doApplySuccess(false, "提交成功");
                } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // The failure text is fixed; the server's msg is only written to the debug log
                    // above.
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

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Same flow and texts as doRetrieval in the detail presenter, with its own dialog on every
        // call.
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

    @Override
    public void deleteApply(int workId) {
        // Only the workId identifies the record to delete; no workflow key or class name is sent.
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
                    // Passes false with a message like the other actions, unlike the event-driven
                    // refresh, which passes true and an empty text.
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

    @Override
    public void login(String username, String password) {
        // This login has no NOT_LOGIN branch: any code other than SUCCESS shows the server's msg
        // as the error tip.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果==" + response.getMsg());
                if (response.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(response);
                } else {
                    mView.showLoginErrorTip(response.getMsg());//失败原因
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                // Stream errors reach the same tip as server rejections, so the view cannot tell
                // the two apart.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
