/*
 * Serves the 拖期计划 project detail view by fetching DebtPlanProduct data for a project id. It also
 * exposes a username and password login, both through Api.getDefault(1), an identity map and
 * RxSchedulers.io_main. It extends no base model and keeps no state.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtPlanProduct;
import com.sellavo.client.ui.service.contract.DebtPlanProContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期计划项目明细逻辑层
 */
public class DebtPlanProModel implements
		DebtPlanProContract.Model {

	public DebtPlanProModel() {
		super();
	}

	@Override
	public Observable<DebtPlanProduct> getDebtPlanProduct(int projectId) {
		return Api.getDefault(1)
				.getDebtPlanProduct(projectId)
				.map(new Func1<DebtPlanProduct, DebtPlanProduct>() {
					@Override
					public DebtPlanProduct call(DebtPlanProduct data) {
						return data;
					}
				}).compose(RxSchedulers.<DebtPlanProduct>io_main());
	}

	@Override
	public Observable<LoginInfo> login(String username, String password) {
		// Credentials are sent as given, and the LoginInfo is emitted to the caller without being
		// kept here.
		return Api.getDefault(1).login(username, password)
				.map(new Func1<LoginInfo, LoginInfo>() {
					@Override
					public LoginInfo call(LoginInfo map) {
						return map;
					}
				}).compose(RxSchedulers.<LoginInfo>io_main());
	}
}
