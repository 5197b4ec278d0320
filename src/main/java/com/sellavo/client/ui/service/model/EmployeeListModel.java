/*
 * Wraps the remote Api calls behind the employee-list contract: fetching candidate handlers for a
 * work item, submitting the chosen handler, and logging in. Each method takes the Observable from
 * Api.getDefault(1), passes every emitted value through an identity map, and applies
 * RxSchedulers.io_main() to the whole chain. The class keeps no state, so calls can come in any
 * order and each returns its own independent stream.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.Employee;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.EmployeeListContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

public class EmployeeListModel implements EmployeeListContract.Model {
    @Override
    public Observable<Employee> getEmployeeList(
            int workId, String workflowDefKey, String countyId, String name) {
        DebugUtils.i("=单据处理人列表="
                + "workId==" + workId
                + ",=workflowDefKey==" + workflowDefKey
                + ",==name=" + name
        );
        // Only the exact key flow_join_apply_audit takes the join branch, which queries by
        // countyId and sends no workflowDefKey. Every other key goes to getEmployee, where
        // countyId is not used. A null workflowDefKey throws NullPointerException here, before any
        // request is made.
        if (workflowDefKey.equals("flow_join_apply_audit")) {
            return Api.getDefault(1).getJoinEmployee(workId, countyId, name)
                    .map(new Func1<Employee, Employee>() {
                        // Identity mapping: each Employee is emitted as received, so subscribers
                        // see exactly what the Api call returns.
                        @Override
                        public Employee call(Employee data) {
                            return data;
                        }
                    }).compose(RxSchedulers.<Employee>io_main());
        } else {
            return Api.getDefault(1).getEmployee(workId, workflowDefKey, name)
                    .map(new Func1<Employee, Employee>() {
                        @Override
                        public Employee call(Employee data) {
                            return data;
                        }
                    }).compose(RxSchedulers.<Employee>io_main());

        }
    }

    @Override
    public Observable<SuccessMsg> doLockAssist(int workId, String workflowDefKey,
                                               int wftAssigneId, String wftAssigne,
                             String clsName) {
        DebugUtils.i("=提交申请="
                + "workId==" + workId
                + ",=workflowDefKey==" + workflowDefKey
                + ",==wftAssigneId=" + wftAssigneId
                + ",==wftAssigne=" + wftAssigne
                + ",==clsName=" + clsName
        );
        // All five arguments go to the Api in the order they arrive, and the result is the
        // SuccessMsg stream from that call.
        return Api.getDefault(1).doLockAssist(workId, workflowDefKey, wftAssigneId , wftAssigne , clsName)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    @Override
    public Observable<LoginInfo> login(String username, String password) {
        // Credentials are passed straight to the Api without being logged. The other two calls in
        // this class write their arguments to DebugUtils first.
        return Api.getDefault(1).login(username, password)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                })
                .compose(RxSchedulers.<LoginInfo>io_main());
    }
}
