/*
 * Declares the MVP contract for creating, loading and editing a quality complaint. The header
 * (ComplainDetail) and its product lines (ComplainProduct) load through separate Model calls on
 * the same id, each with its own View success and failure callbacks. Add and update emit a
 * ComplainDetail, whose EntityEntity reaches addQualitySuccess or updateQualitySuccess, and
 * product changes arrive as a MoreProductEvent.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.ComplainDetail;
import com.sellavo.client.bean.ComplainProduct;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;
import com.sellavo.client.ui.service.event.MoreProductEvent;

import java.util.List;

import rx.Observable;

public interface QualityAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseRequestContract.View {
        void showQualityDetail(ComplainDetail.EntityEntity entity);

        void operateQualityFail(@NonNull String msg);

        void showQualityProduct(List<ComplainProduct.EntitiesEntity> list);

        void showProductFail(@NonNull String msg);

        void addQualitySuccess(ComplainDetail.EntityEntity entity);

        void updateQualitySuccess(ComplainDetail.EntityEntity entity);

        void doAttachmentSuccess(String msg);

        /**
         * Receives a MoreProductEvent rather than a list, unlike showQualityProduct.
         */
        void operateProductSuccess(MoreProductEvent event);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseRequestContract.Model {
        Observable<ComplainDetail> getQualityDetail(int id);

        Observable<ComplainProduct> getQualityProduct(int id);

        /**
         * Ten positional arguments, nine of them Strings, so a swapped pair such as questionDesc
         * and reprotNo still compiles. rightIds and fileIds are single Strings, not lists, and the
         * product lines themselves are not passed here.
         */
        Observable<ComplainDetail> addQualityComplain(String projectName, String linkMan, String phone,
                                                      int amount, String rightIds, String questionDesc, String reprotNo,
                                                      String disposes, String remark, String fileIds);

        /**
         * Same fields in the same order as addQualityComplain, with the complaint id in place of
         * projectName; the Presenter's updateQualityComplain mirrors it, so keep the three
         * signatures aligned.
         */
        Observable<ComplainDetail> updateQualityComplain(int id, String linkMan, String phone,
                                                         int amount, String rightIds, String questionDesc, String reprotNo,
                                                         String disposes, String remark, String fileIds);

        Observable<SuccessMsg> deleteApply(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取质量投诉信息
        public abstract void getQualityDetail(int id);

        //质量投诉产品明细列表
        public abstract void getQualityProduct(int id);

        //新增质量投诉
        public abstract void addQualityComplain(String projectName, String linkMan, String phone,
                                                int amount, String rightIds, String questionDesc, String reprotNo,
                                                String disposes, String remark, String fileIds);

        //更新质量投诉
        public abstract void updateQualityComplain(int id, String linkMan, String phone,
                                                   int amount, String rightIds, String questionDesc, String reprotNo,
                                                   String disposes, String remark, String fileIds);

        //获取审批意见
        public abstract void getFlowOpinion(int id, String module, int tempId);

        //删除申请
        public abstract void deleteApply(int id);

        //申请锁定与回收
        public abstract void doLock(int operationType, String module, String reason, int conId);

        /**
         * Same as doLock without conId.
         */
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取附件列表
        public abstract void getAttachmentList(int id, String module);

        //获取送件部门
        public abstract void getSendDept();
    }
}
