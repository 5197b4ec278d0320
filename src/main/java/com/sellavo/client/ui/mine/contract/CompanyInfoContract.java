/*
 * Declares the contract for the company information screen, which fetches the company record,
 * fetches dictionary items by name and saves edited company fields. The Model returns Observables
 * of Company, DataItem or LoginInfo. The abstract Presenter has a void counterpart for each Model
 * method, and the View has a success and a failure callback for each of the three operations.
 */
package com.sellavo.client.ui.mine.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.DataItem;

import java.util.List;

import rx.Observable;

/**
 * 功    能：企业信息
 */


public interface CompanyInfoContract {
    interface Model extends BaseModel {
        Observable<Company> getCompanyInfo();
        /**
         * The name argument selects which dictionary is requested; its entries are
         * DataItem.EntitiesEntity, the same type as the county list.
         */
        Observable<DataItem> getDataItem(String name);
        /**
         * Takes every editable field by position: id and geolocationId are ints and the other
         * fifteen are Strings. The order here, in the Presenter and in the API call must match
         * exactly, because swapping two String fields still compiles. The saved record comes back
         * as a Company.
         */
        Observable<Company> updateCompanyInfo(int id,String address,String annualSalesVolumeId,String businessScope,
                                              String categoryId,String email,String fax,int geolocationId,String intro,
                                              String name,String natureId,String postalcode,String primaryProject,
                                              String scaleId,String site,String supervisor,String telephone);
        Observable<LoginInfo> login(String account, String password);
    }

    interface View extends BaseLoadView {
        /**
         * Receives the EntityEntity inside the Company response, not the whole Company object.
         */
        void showCompanyInfo(Company.EntityEntity entityChange);/** 返回企业信息 */
        void showCompanyInfoError(@NonNull String msg);/** 企业信息错误 */
        void showDataItem(List<DataItem.EntitiesEntity> entities);/** 返回字典项数据 */
        void showDataItemFail(@NonNull String msg);/** 返回字典项数据错误 */
        void updateSuccess(@NonNull String msg);/** 更新成功 */
        void updateFail(@NonNull String msg);/** 更新失败 */
    }

    abstract class Presenter extends BasePresenter<CompanyInfoContract.View, CompanyInfoContract.Model> {
        public abstract void getCompanyInfo();
        public abstract void getDataItem(String name);
        public abstract void updateCompanyInfo(int id,String address,String annualSalesVolumeId,String businessScope,
                                               String categoryId,String email,String fax,int geolocationId,String intro,
                                               String name,String natureId,String postalcode,String primaryProject,
                                               String scaleId,String site,String supervisor,String telephone);
        public abstract void login(String account, String password);
    }
}
