/*
 * Drives a product category screen: it loads the child categories under a parent id and refreshes
 * the view when other screens report that a product was added. getProductCatalog subscribes to the
 * model, registers the subscription with mRxManage and maps SUCCESS, NOT_LOGIN and other codes
 * onto view calls. A successful but empty category list is reported the same way as a failed one.
 * onStart registers seven named event listeners, and each one calls operateProductSuccess only for
 * a non-null event whose isAdd() is true. mHasInit limits the loading dialog to the first category
 * load.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.ProductCatalog;
import com.sellavo.client.ui.service.contract.ProductCatalogContract;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.ui.service.event.FleeingProductEvent;
import com.sellavo.client.ui.service.event.LeaseProductEvent;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;
import com.sellavo.client.ui.service.event.ProjectProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ProductCatalogPresenter extends ProductCatalogContract.Presenter {
    /**
     * Set on the first getProductCatalog subscription and never cleared, so drilling into further
     * parent ids shows no loading dialog.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        super.onStart();
        // 接收客户端推送的 跨区订单 添加信息的事件
        mRxManage.on("CROSS_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent projectProductEvent) {
                // This listener and the next three log every event, even null or non-add events,
                // before the check.
                DebugUtils.i("==产品列表=跨区=" + projectProductEvent);
                if (projectProductEvent != null && projectProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 本地订单 添加信息的事件
        mRxManage.on("LOCAL_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent projectProductEvent) {
                DebugUtils.i("==产品列表=本地=" + projectProductEvent);
                if (projectProductEvent != null && projectProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 窜货登记 添加信息的事件
        mRxManage.on("FLEEING_PRODUCT_INFO", new Action1<FleeingProductEvent>() {
            @Override
            public void call(FleeingProductEvent fleeingProductEvent) {
                DebugUtils.i("==产品列表=窜货=" + fleeingProductEvent);
                if (fleeingProductEvent != null && fleeingProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 设备租赁 添加信息的事件
        mRxManage.on("LEASE_PRODUCT_INFO", new Action1<LeaseProductEvent>() {
            @Override
            public void call(LeaseProductEvent leaseProductEvent) {
                DebugUtils.i("==产品列表=设备租赁=" + leaseProductEvent);
                if (leaseProductEvent != null && leaseProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 订单 添加信息的事件
        mRxManage.on("DEBT_CONF_PRODUCT_INFO", new Action1<DebtConfProductEvent>() {
            @Override
            public void call(DebtConfProductEvent debtConfProductEvent) {
                DebugUtils.i("==产品列表=订单=" + debtConfProductEvent);
                if (debtConfProductEvent != null && debtConfProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 预订单 添加信息的事件
        mRxManage.on("DEBT_PLAN_PRODUCT_INFO", new Action1<DebtPlanProductEvent>() {
            @Override
            public void call(DebtPlanProductEvent debtPlanProductEvent) {
                // Unlike the earlier listeners, this one and the next log only after the null and
                // isAdd() check passes.
                if (debtPlanProductEvent != null && debtPlanProductEvent.isAdd()) {
                    DebugUtils.i("==产品列表=预订单=" + debtPlanProductEvent);
                    mView.operateProductSuccess();
                }
            }
        });
        // 接收客户端推送的 特价申请单 添加信息的事件
        mRxManage.on("SPECIAL_REQUEST_PRODUCT_INFO", new Action1<PriceReqProductEvent>() {
            @Override
            public void call(PriceReqProductEvent priceReqProductEvent) {
                if (priceReqProductEvent != null && priceReqProductEvent.isAdd()) {
                    DebugUtils.i("==产品列表=特价申请单=" + priceReqProductEvent);
                    mView.operateProductSuccess();
                }
            }
        });
    }

    /**
     * 获取产品类别
     *
     * @param parentId 上级分类id
     */
    @Override
    public void getProductCatalog(int parentId) {
        // The parent id goes to the model unchanged; each call issues a new subscription, whatever
        // the depth of the category tree.
        mRxManage.add(mModel.getProductCatalog(parentId).subscribe(new RxSubscriber<ProductCatalog>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // Example: opening the screen with the first parent id shows the loading text and
                // sets the flag; choosing a child category then calls again with that child's id
                // and shows nothing.
                if (!mHasInit) {
                    // 只有第一次进来时才弹出加载圈
                    mHasInit = true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ProductCatalog productCatalog) {
                DebugUtils.i("==产品分类列表=结果==" + productCatalog.getMsg());
                if (productCatalog.getRspCode() == AppConstant.SUCCESS) {
                    mView.stopLoading();
                    // A SUCCESS with a null or empty entity list is shown as the empty error text,
                    // so showProductCatalog only ever receives a non-empty list.
                    if (!CollectionUtils.isNullOrEmpty(productCatalog.getEntities())) {
                        mView.showProductCatalog(productCatalog.getEntities());
                    } else {
                        mView.showCatalogError(MyApp.getAppContext().getString(R.string.empty));
                    }
                } else if (productCatalog.getRspCode() == AppConstant.NOT_LOGIN) {
                    // stopLoading is not called before notLogin on this branch.
                    mView.notLogin();
                } else {
                    mView.stopLoading();
                    // Other response codes also show the resource empty text, matching the
                    // empty-list case above.
                    mView.showCatalogError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                // The failure message supplied by RxSubscriber is shown as is after the dialog is
                // hidden.
                mView.showCatalogError(message);
            }
        }));
    }

    /**
     * 登录
     *
     * @param account  用户名
     * @param password 密码
     */
    @Override
    public void login(String account, String password) {
        // Login shows no dialog and treats every code other than SUCCESS as a rejection, showing
        // the server's message.
        mRxManage.add(mModel.login(account, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {

            @Override
            protected void _onNext(LoginInfo loginInfo) {
                DebugUtils.i("==登录=结果==" + loginInfo.getMsg());
                if (loginInfo.getRspCode() == AppConstant.SUCCESS) {
                    mView.loginSuccess(loginInfo);
                } else {
                    mView.showLoginErrorTip(loginInfo.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错==" + message);
                // The error is logged and shown through the same tip as a rejected login.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
