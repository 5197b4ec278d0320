/*
 * Declares the MVP contract for creating, loading and editing a polymer enquiry: a View callback
 * set, a Model whose calls return RxJava Observables, and an abstract Presenter bound to both
 * through BasePresenter<View, Model>. A new record goes through addPolymerEnquiry and an existing
 * one, by id, through updatePolymerEnquiry. Loading, adding and updating each emit a
 * PolymerDetail, whose EntityEntity is the type every entity callback on the View receives.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.PolymerDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import rx.Observable;

public interface PolymerAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseRequestContract.View {
        /**
         * Takes PolymerDetail.EntityEntity, the nested entity type of what getPolymerEnquiry
         * emits.
         */
        void showPolymerDetail(PolymerDetail.EntityEntity entity);

        void operatePolymerFail(@NonNull String msg);

        /**
         * Add and update have separate success callbacks although both carry the same entity type,
         * so the View can tell a new record from an edited one.
         */
        void addPolymerSuccess(PolymerDetail.EntityEntity entity);

        void updatePolymerSuccess(PolymerDetail.EntityEntity entity);

        void doAttachmentSuccess(String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseRequestContract.Model {
        /**
         * Loads one enquiry by numeric id and emits the same PolymerDetail type that add and
         * update emit.
         */
        Observable<PolymerDetail> getPolymerEnquiry(int id);

        /**
         * 22 positional arguments: 11 booleans, 10 Strings and one int amount. Adjacent parameters
         * share types (emergent, sampled, isPay), so a swapped argument still compiles; keep
         * callers in this exact order.
         */
        Observable<PolymerDetail> addPolymerEnquiry(String name, boolean emergent, boolean sampled, boolean isPay, String linkMan,
                                                    String linkPhone, String address, boolean invoice, String specifications,
                                                    boolean isPackage, String colour, boolean hotResistance, boolean lightproof,
                                                    String hardness, int amount, String unit, String takeTicketTitle, boolean proofReport,
                                                    boolean qualityCert, boolean safetyCert, boolean composeList, String remark);

        /**
         * Same 21 fields in the same order as addPolymerEnquiry, with the record id in place of
         * name, so name cannot be changed through this call. The Presenter's updatePolymerEnquiry
         * mirrors this signature; keep all three aligned.
         */
        Observable<PolymerDetail> updatePolymerEnquiry(int id, boolean emergent, boolean sampled, boolean isPay, String linkMan,
                                                       String linkPhone, String address, boolean invoice, String specifications,
                                                       boolean isPackage, String colour, boolean hotResistance, boolean lightproof,
                                                       String hardness, int amount, String unit, String takeTicketTitle, boolean proofReport,
                                                       boolean qualityCert, boolean safetyCert, boolean composeList, String remark);

        /**
         * Result type is SuccessMsg, not PolymerDetail.
         */
        Observable<SuccessMsg> deleteApply(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取聚合物询价信息
        public abstract void getPolymerDetail(int id);

        //添加聚合物询价
        public abstract void addPolymerEnquiry(String name, boolean emergent, boolean sampled, boolean isPay, String linkMan,
                                               String linkPhone, String address, boolean invoice, String specifications,
                                               boolean isPackage, String colour, boolean hotResistance, boolean lightproof,
                                               String hardness, int amount, String unit, String takeTicketTitle, boolean proofReport,
                                               boolean qualityCert, boolean safetyCert, boolean composeList, String remark);

        //编辑聚合物询价
        public abstract void updatePolymerEnquiry(int id, boolean emergent, boolean sampled, boolean isPay, String linkMan,
                                                  String linkPhone, String address, boolean invoice, String specifications,
                                                  boolean isPackage, String colour, boolean hotResistance, boolean lightproof,
                                                  String hardness, int amount, String unit, String takeTicketTitle, boolean proofReport,
                                                  boolean qualityCert, boolean safetyCert, boolean composeList, String remark);

        //获取审批意见
        public abstract void getFlowOpinion(int id, String module, int tempId);

        //删除申请
        public abstract void deleteApply(int id);

        //申请锁定与回收
        public abstract void doLock(int operationType, String module, String reason, int conId);

        /**
         * Same operationType, module and reason as doLock, without conId.
         */
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取附件列表
        public abstract void getAttachmentList(int id, String module);

        //获取送件部门
        public abstract void getSendDept();
    }
}
