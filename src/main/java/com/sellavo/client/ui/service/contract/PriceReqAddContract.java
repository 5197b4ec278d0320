/*
 * Declares the MVP contract for creating, loading and editing a special-price material request.
 * The header loads as SpecialReqDetail and its material lines as SpecialMaterial through separate
 * Model calls on one id. Add and update send the header fields together with the full line list
 * and emit a SpecialReqDetail, whose EntityEntity reaches addPriceReqSuccess or
 * updatePriceReqSuccess.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestContract;

import java.util.List;

import rx.Observable;

public interface PriceReqAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseRequestContract.View {
        void showPriceReqDetail(SpecialReqDetail.EntityEntity entity);

        void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> list);

        void operatePriceReqFail(@NonNull String msg);

        /**
         * Takes the same SpecialMaterial line type as showPriceReqProduct.
         */
        void operateProductSuccess(List<SpecialMaterial.EntitiesEntity> list);

        void showProductFail(@NonNull String msg);

        void addPriceReqSuccess(SpecialReqDetail.EntityEntity entity);

        void updatePriceReqSuccess(SpecialReqDetail.EntityEntity entity);

        void doAttachmentSuccess(String msg);

        /**
         * Unlike the detail contract's showAttachmentList, this one also carries a message string.
         */
        void showAttachmentList(int id, String module, String msg);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseRequestContract.Model {
        Observable<SpecialReqDetail> getPriceReqDetail(int id);

        /**
         * Loads the lines separately from the header, by the same request id.
         */
        Observable<SpecialMaterial> getPriceReqProduct(int id);

        /**
         * 17 positional arguments: four ints (carLength, priority, amount, type), eight Strings
         * including startTime and endTime, four booleans (sampled, emergent, approved, temporary)
         * and the line list last. Adjacent same-typed pairs such as startTime and endTime still
         * compile when swapped, so keep callers in this order.
         */
        Observable<SpecialReqDetail> addPriceRequest(String projectName, int carLength, String linkMan, String phone,
                                                     int priority, boolean sampled, boolean emergent, int amount, int type,
                                                     String takeTicketTitle, String deliveryAddress, String startTime, String endTime,
                                                     String takeTicketRemark, boolean approved, boolean temporary, List<SpecialMaterial.EntitiesEntity> list);

        /**
         * Same order as addPriceRequest with id replacing projectName, which makes id and
         * carLength adjacent ints; the Presenter's updatePriceRequest mirrors this signature, so
         * keep them aligned.
         */
        Observable<SpecialReqDetail> updatePriceRequest(int id, int carLength, String linkMan, String phone,
                                                        int priority, boolean sampled, boolean emergent, int amount, int type,
                                                        String takeTicketTitle, String deliveryAddress, String startTime, String endTime,
                                                        String takeTicketRemark, boolean approved, boolean temporary, List<SpecialMaterial.EntitiesEntity> list);

        /**
         * Emits SuccessMsg rather than SpecialReqDetail.
         */
        Observable<SuccessMsg> deleteApply(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取特价物资信息
        public abstract void getPriceReqDetail(int id);

        //特价物资明细列表
        public abstract void getPriceReqProduct(int id);

        //新增特价物资申请
        public abstract void addPriceRequest(String projectName, int carLength, String linkMan, String phone,
                                             int priority, boolean sampled, boolean emergent, int amount, int type,
                                             String takeTicketTitle, String deliveryAddress, String startTime, String endTime,
                                             String takeTicketRemark, boolean approved, boolean temporary, List<SpecialMaterial.EntitiesEntity> list);

        //更新特价物资申请
        public abstract void updatePriceRequest(int id, int carLength, String linkMan, String phone,
                                                int priority, boolean sampled, boolean emergent, int amount, int type,
                                                String takeTicketTitle, String deliveryAddress, String startTime, String endTime,
                                                String takeTicketRemark, boolean approved, boolean temporary, List<SpecialMaterial.EntitiesEntity> list);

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
