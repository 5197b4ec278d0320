/*
 * Declares the roles for a searchable, paged employee list and an assist-lock request on a chosen
 * employee. View and Model extend BaseLoadView and BaseModel directly, so login is declared on the
 * Model itself. Listing and applying each have their own success and failure callbacks, with
 * failure messages required to be non-null.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Employee;
import com.sellavo.client.bean.SuccessMsg;

import java.util.List;

import rx.Observable;

public interface EmployeeListContract {

    interface View extends BaseLoadView {

        void showEmployeeList(List<Employee.EntitiesEntity> employeeList);

        void showEmployeeError(@NonNull String msg);

        void doApplySuccess(@NonNull String msg);

        void doApplyFail(@NonNull String msg);

    }

    interface Model extends BaseModel {

        /**
         * pageIndex comes first, then name, dId and searchKey, all Strings except the page.
         */
        Observable<Employee> getEmployeeList(int pageIndex, String name, String dId, String searchKey);

        Observable<LoginInfo> login(String account, String password);

        Observable<SuccessMsg> doLockAssist(int restType, String role, int restTotal, String sTime, String id);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getEmployeeList(int pageIndex, String name, String dId, String searchKey);

        public abstract void login(String account, String password);

        /**
         * The last two String parameters are named eId and remark, while Model.doLockAssist ends
         * with sTime and id. Matching them up is left to the implementation, and the compiler
         * cannot tell them apart.
         */
        public abstract void doLockAssist(int resType, String role, int resTotal, String eId, String remark);

    }

}
