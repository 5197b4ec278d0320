/*
 * Serves the 拖期项目 product view by fetching DebtConfProduct data for a project id. It also exposes
 * a login with username and password, both going through Api.getDefault(1), an identity map and
 * RxSchedulers.io_main. It implements its contract directly and extends no base model.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.ui.service.contract.DebtConfProductContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期项目逻辑层
 */
public class DebtConfProductModel implements
		DebtConfProductContract.Model {

	public DebtConfProductModel() {
		super();
	}

	@Override
	public Observable<DebtConfProduct> getDebtConfProduct(int projectId) {
		return Api.getDefault(1)
				.getDebtConfProduct(projectId)
				.map(new Func1<DebtConfProduct, DebtConfProduct>() {
					@Override
					public DebtConfProduct call(DebtConfProduct data) {
						return data;
					}
				}).compose(RxSchedulers.<DebtConfProduct>io_main());
	}

	@Override
	public Observable<LoginInfo> login(String username, String password) {
		// The credentials go to the API exactly as given, and the emitted LoginInfo is handed on
		// without being stored here.
		return Api.getDefault(1).login(username, password)
				.map(new Func1<LoginInfo, LoginInfo>() {
					@Override
					public LoginInfo call(LoginInfo map) {
						return map;
					}
				}).compose(RxSchedulers.<LoginInfo>io_main());
	}
}
