/*
 * Declares the roles for listing debt plan products by name and generating a debt confirmation
 * from a bill. The Model returns the list as DebtPlanProduct and the generated result as
 * DebtUseProDetail Observables. The View declares separate success and failure callbacks for
 * creation and for listing, each failure taking a non-null message.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.bean.DebtUseProDetail;
import com.sellavo.client.ui.service.event.DebtPlanProductEvent;

import java.util.List;

import rx.Observable;

public interface DebtUseProContract {

    interface View extends BaseLoadView {

        void operateDebtProSuccess(DebtPlanProductEvent event);

        void createDebtConfSuccess(DebtUseProDetail.EntityEntity detail);

        void createDebtConfFail(@NonNull String msg);

        void showDebtUseProList(List<DebtPlanProduct.EntitiesEntity> lists);

        void showDebtUseProError(@NonNull String msg);
    }

    interface Model extends BaseModel {

        Observable<LoginInfo> login(String account, String password);

        /**
         * Parameter order is erpBillNo, confirmNo, remark.
         */
        Observable<DebtUseProDetail> generateDebtConfirm(String erpBillNo,String confirmNo,String remark);

        Observable<DebtPlanProduct> getDebtUseProList(String name);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void login(String account, String password);

        /**
         * The first two parameters are in the opposite order from Model.generateDebtConfirm.
         * Forwarding them positionally would exchange confirmNo and erpBillNo, and since both are
         * Strings the compiler would not catch it.
         */
        public abstract void generateDebtConfirm(String confirmNo,String erpBillNo,String remark);

        public abstract void getDebtUseProList(String name);
    }

}
