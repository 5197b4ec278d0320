/*
 * Shows one contract project record together with its products. getCompactDetail and
 * getCompactProduct each take the same compactRecordID and fill showCompactDetail and
 * showCompactProduct respectively, and product failures go to showProductFail. The contract builds
 * on BaseCheckContract. Its Presenter adds doSingIn, which takes remark and adjuncts strings, and
 * doUndo, which takes an oper string.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.CompactDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.common.BaseCheckContract;

import java.util.List;

import rx.Observable;

/**
 * @function 合同项目管理申请信息记录
 */
public interface CompactDetailContract {

    interface View extends BaseCheckContract.View {
        void showCompactDetail(CompactDetail.EntityEntity obj);

        void showCompactProduct(List<DebtConfProduct.EntitiesEntity> obj);

        void showProductFail(@NonNull String msg);
    }

    interface Model extends BaseCheckContract.Model {
        Observable<CompactDetail> getCompactDetail(int compactRecordID);

        Observable<DebtConfProduct> getCompactProduct(int compactRecordID);
    }

    /**
     * Inside this interface, the simple names View and Model resolve to the nested types declared
     * here rather than to BaseCheckContract's, so these bounds equal the fully qualified form the
     * other contracts use.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String username, String password);

        public abstract void getCompactDetail(int compactRecordID);

        public abstract void getCompactProduct(int compactRecordID);

        public abstract void doSingIn(int compactRecordID, String remark, String adjuncts);

        public abstract void doUndo(int compactRecordID, String oper);
    }

}
