/*
 * Searches organisation subjects by type, name and alias, with paging. The Presenter takes seven
 * arguments that line up position for position with the Model's getCompanyList. selectAll is a
 * boolean in sixth place. Results arrive as SortItem entities through showCompanyList, and
 * failures as a @NonNull message through showCompanyError. The contract builds on the plain
 * BaseLoadView and BaseModel and declares login on its own Model.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BaseLoadView;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.basebean.LoginInfo;
import com.sellavo.client.bean.SortItem;

import java.util.List;

import rx.Observable;

/**
 * 功能描述：机构主体相关Contract接口
 */

public interface CompanyContract {
    //获取机构主体列表列表View
    interface View extends BaseLoadView{

        void showCompanyList(List<SortItem.EntitiesEntity> obj);

        void showCompanyError(@NonNull String msg);
    }

    //获取机构主体列表列表Model
    interface Model extends BaseModel{

        /**
         * Three leading Strings and a trailing String make swaps easy to miss, since any
         * reordering of them still compiles.
         */
        Observable<SortItem> getCompanyList(String subjectType,String subjectName,String alias,int currentPage,int pageSize,boolean selectAll,String username);

        Observable<LoginInfo> login(String username, String password);
    }

    //获取机构主体列表列表P
    abstract class Presenter extends BasePresenter<CompanyContract.View, CompanyContract.Model> {

        public abstract void getCompanyList(String subjectType,String subjectName,String alias,int currentPage,int pageSize,boolean selectAll,String sort);

        public abstract void login(String username, String password);
    }
}
