/*
 * Declares the read-only MVP contract for a special-price request: the header arrives as
 * SpecialReqDetail and the material lines as SpecialMaterial through two separate Model calls
 * keyed by the same id. Each has its own View callback, and a line-load failure has its own
 * showProductFail, so the lines can fail while the header still shows.
 */
package com.sellavo.client.ui.service.contract;

import android.support.annotation.NonNull;

import com.jaydenxiao.common.base.BasePresenter;
import com.sellavo.client.bean.SpecialMaterial;
import com.sellavo.client.bean.SpecialReqDetail;
import com.sellavo.client.ui.service.common.BaseDetailContract;

import java.util.List;

import rx.Observable;

public interface PriceReqDetailContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseDetailContract.View {
        void showPriceReqDetail(SpecialReqDetail.EntityEntity entity);

        void showPriceReqProduct(List<SpecialMaterial.EntitiesEntity> list);

        void showProductFail(@NonNull String msg);

        /**
         * Unlike the add contract's version, this carries no message, only the id and module.
         */
        void showAttachmentList(int id, String module);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends BaseDetailContract.Model {
        Observable<SpecialReqDetail> getPriceReqDetail(int id);

        Observable<SpecialMaterial> getPriceReqProduct(int id);
    }

    //Presenter定义操作,此处应尽量复用
    abstract class Presenter extends BasePresenter<View, Model> {
        // 登录
        public abstract void login(String username, String password);

        //获取特价物资信息
        public abstract void getPriceReqDetail(int id);

        //特价物资明细列表
        public abstract void getPriceReqProduct(int id);

        //获取审批意见
        public abstract void getFlowOpinion(int id, String module, int tempId);

        //申请回收
        public abstract void doRetrieval(int operationType, String module, String reason);

        //获取附件列表
        public abstract void getAttachmentList(int id, String module);
    }
}
