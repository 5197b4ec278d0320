/*
 * Declares the read-only MVP contract for one polymer enquiry: the Model emits a PolymerDetail for
 * an id and the View shows its EntityEntity. It builds on BaseDetailContract, and its Presenter
 * offers no add, update, delete or lock actions, only retrieval, approval opinion and attachment
 * lookups.
 */
package com.sellavo.client.ui.service.contract;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import rx.Observable;

public interface PolymerDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseDetailContract.View {
        //显示聚合物询价详情
        void showPolymerDetail(PolymerDetail.EntityEntity entity);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseDetailContract.Model {
        //获取聚合物询价信息
        Observable<PolymerDetail> getPolymerDetail(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取聚合物询价信息
        public abstract void getPolymerDetail(int id);

        //获取审批意见
        public abstract void getFlowOpinion(int id, String module, int tempId);

        //申请回收
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取附件列表
        public abstract void getAttachmentList(int id, String module);
    }
}
