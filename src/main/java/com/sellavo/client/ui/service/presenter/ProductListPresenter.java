/*
 * Drives the product list screen: it fetches a page of products for a catalog and filter, handles
 * sign-in, and listens for product-change events so the view can refresh. onStart registers
 * handlers for seven named events on mRxManage, and each handler forwards to operateProductSuccess
 * only an event whose isAdd() is true. getProductList and login subscribe to model calls and map
 * response codes onto view calls. The loading indicator is shown only before the first list
 * request.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Product;
import com.sellavo.client.ui.service.contract.ProductListContract;
import com.sellavo.client.ui.service.event.DebtConfProductEvent;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;
import com.sellavo.client.ui.service.event.FleeingProductEvent;
import com.sellavo.client.ui.service.event.LeaseProductEvent;
import com.sellavo.client.ui.service.event.PriceReqProductEvent;
import com.sellavo.client.ui.service.event.ProjectProductEvent;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

public class ProductListPresenter extends ProductListContract.Presenter {
    /**
     * Guards the loading indicator. If pageNo 1 and then pageNo 2 are requested in turn, only the
     * first call's start shows loading, because the flag is set true and never reset.
     */
    private boolean mHasInit = false;

    @Override
    public void onStart() {
        // The base start logic runs first, and the handlers below are added after it.
        super.onStart();
        //产品被添加时通知界面刷新
        mRxManage.on("CROSS_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent projectProductEvent) {
                DebugUtils.i("==产品列表=isAdd=" + projectProductEvent);
                if (projectProductEvent != null && projectProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        mRxManage.on("LOCAL_PRODUCT_INFO", new Action1<ProjectProductEvent>() {
            @Override
            public void call(ProjectProductEvent localProductEvent) {
                DebugUtils.i("==产品列表=isAdd=" + localProductEvent);
                if (localProductEvent != null && localProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        //逃生应急产品变化
        mRxManage.on("FLEEING_PRODUCT_INFO", new Action1<FleeingProductEvent>() {
            @Override
            public void call(FleeingProductEvent fleeingProductEvent) {
                DebugUtils.i("==产品列表=isAdd=" + fleeingProductEvent);
                if (fleeingProductEvent != null && fleeingProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        //租赁产品变化
        mRxManage.on("LEASE_PRODUCT_INFO", new Action1<LeaseProductEvent>() {
            @Override
            public void call(LeaseProductEvent leaseProductEvent) {
                DebugUtils.i("==产品列表=isAdd=" + leaseProductEvent);
                if (leaseProductEvent != null && leaseProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });

        // The two debt event names get the same add-only filter as the others. Apart from logging
        // the event, no handler reads anything from it but isAdd().
        mRxManage.on("DEBT_CONF_PRODUCT_INFO", new Action1<DebtConfProductEvent>() {
            @Override
            public void call(DebtConfProductEvent debtConfProductEvent) {
                DebugUtils.i("==产品列表=isAdd=" + debtConfProductEvent);
                if (debtConfProductEvent != null && debtConfProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
        mRxManage.on("DEBT_PLAN_PRODUCT_INFO", new Action1<DebtPlanProductEvent>() {
            @Override
            public void call(DebtPlanProductEvent debtPlanProductEvent) {
                DebugUtils.i("==产品列表=预订单=" + debtPlanProductEvent);
                if (debtPlanProductEvent != null && debtPlanProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });

        //询/议价产品变化
        mRxManage.on("SPECIAL_REQUEST_PRODUCT_INFO", new Action1<PriceReqProductEvent>() {
            @Override
            public void call(PriceReqProductEvent priceReqProductEvent) {
                DebugUtils.i("==产品列表=预订单=" + priceReqProductEvent);
                if (priceReqProductEvent != null && priceReqProductEvent.isAdd()) {
                    mView.operateProductSuccess();
                }
            }
        });
    }

    /**
     * 获取产品列表
     *
     * @param catalogErpCode
     * @param catalogUcode
     * @param conditionParam
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getProductList(String catalogErpCode, String catalogUcode, String conditionParam, int pageNo,
            int pageSize) {
        // Paging and filter values go straight to the model, and the presenter keeps no page
        // state. The caller chooses pageNo and pageSize on each call and decides what to do with
        // the entities returned.
        mRxManage.add(mModel.getProductList(catalogErpCode, catalogUcode, conditionParam, pageNo, pageSize)
                .subscribe(new RxSubscriber<Product>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();

                        if (!mHasInit) {
                            mHasInit = true;
                            mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                        }
                    }

                    @Override
                    protected void _onNext(Product response) {
                        DebugUtils.i("==产品列表=结果==" + response.getMsg());

                        // SUCCESS hands the entities to showProductList, NOT_LOGIN goes to
                        // notLogin, and any other code shows the R.string.empty text rather than
                        // the server's msg.
                        if (response.getRspCode() == AppConstant.SUCCESS) {
                            mView.stopLoading();
                            mView.showProductList(response.getEntities());
                        } else if (response.getRspCode() == AppConstant.NOT_LOGIN) {
                            mView.notLogin();
                        } else {
                            mView.stopLoading();
                            mView.showProductError(MyApp.getAppContext().getString(R.string.empty));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors show the error message itself, not the generic empty
                        // text used for failed codes.
                        mView.stopLoading();
                        mView.showProductError(message);
                    }
                }));
    }

    /**
     * 登录
     *
     * @param userName
     * @param password
     */
    @Override
    public void login(String userName, String password) {
        // Login works as on the detail screen: SUCCESS passes the LoginInfo to loginSuccess, and
        // anything else shows the msg or error text through showLoginErrorTip. No loading
        // indicator is shown for it.
        mRxManage.add(mModel.login(userName, password).subscribe(new RxSubscriber<LoginInfo>(mContext, false) {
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
