/*
 * Declares the read-only MVP contract for one quality complaint: the header and the product lines
 * come from separate Model calls on the same id, typed ComplainDetail and ComplainProduct. Only
 * the line list has its own failure callback in this View, and the Presenter offers retrieval,
 * approval opinion and attachment lookups but no edit, delete or lock.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface QualityDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseDetailContract.View {
        void showQualityDetail(ComplainDetail.EntityEntity entity);

        void showQualityProduct(List<ComplainProduct.EntitiesEntity> list);

        void showProductFail(@NonNull String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseDetailContract.Model {
        Observable<ComplainDetail> getQualityDetail(int id);

        Observable<ComplainProduct> getQualityProduct(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取质量投诉信息
        public abstract void getQualityDetail(int id);

        //质量投诉产品明细列表
        public abstract void getQualityProduct(int id);

        //获取审批意见
        public abstract void getFlowOpinion(int id, String module, int tempId);

        //申请回收
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取附件列表
        public abstract void getAttachmentList(int id, String module);
    }
}
