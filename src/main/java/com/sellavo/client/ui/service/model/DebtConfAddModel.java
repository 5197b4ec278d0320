/*
 * Builds the RxJava 1 Observables behind the add/edit screen for a 拖期确认函. Each method makes one
 * call on Api.getDefault(1), passes each emitted item through an identity map, and applies the
 * RxSchedulers.io_main transformer before returning. The class holds no fields of its own, so
 * calls can come in any order and nothing here subscribes; the caller does. The read methods fetch
 * lookup data and an existing record. The create and update methods first log their arguments
 * through DebugUtils.i and then forward them positionally to the API.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.DebtConfDetail;
import com.sellavo.client.bean.DebtConfProduct;
import com.sellavo.client.bean.Factory;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.common.BaseRequestModel;
import com.sellavo.client.ui.service.contract.DebtConfAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * 拖期确认函新建/修改逻辑层
 */
public class DebtConfAddModel extends BaseRequestModel implements
        DebtConfAddContract.Model {

    /**
     * Only runs the BaseRequestModel constructor; this class sets up no state of its own.
     */
    public DebtConfAddModel() {
        super();
    }

    @Override
    public Observable<DataItem> getDataItem(String ucode) {
        // ucode is forwarded as given, with no null or empty check here, so the API call alone
        // decides what an empty or unknown code returns.
        return Api.getDefault(1).getDataItem(ucode)
                .map(new Func1<DataItem, DataItem>() {
                    @Override
                    public DataItem call(DataItem data) {
                        // Returns the item unchanged, so the Observable emits exactly what the API
                        // emitted, and an error from the API passes through map to the subscriber.
                        return data;
                    }
                }).compose(RxSchedulers.<DataItem>io_main());
    }

    @Override
    public Observable<Factory> getFactoryList() {
        // Takes no arguments, so each call asks for the whole factory list again; nothing is
        // cached in this class.
        return Api.getDefault(1).getFactoryList()
                .map(new Func1<Factory, Factory>() {
                    @Override
                    public Factory call(Factory data) {
                        return data;
                    }
                }).compose(RxSchedulers.<Factory>io_main());
    }

    @Override
    public Observable<DebtConfDetail> getDebtConfDetail(int id) {
        // getDebtConfDeatil is the API method name as declared;
        // DebtConfDetailModel.getDebtConfDetail makes the same call with the same id.
        return Api.getDefault(1).getDebtConfDeatil(id)
                .map(new Func1<DebtConfDetail, DebtConfDetail>() {
                    @Override
                    public DebtConfDetail call(DebtConfDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfDetail>io_main());
    }

    @Override
    public Observable<DebtConfProduct> getDebtConfProduct(int projectId) {
        // The same API call as DebtConfDetailModel.getDebtProduct and
        // DebtConfProductModel.getDebtConfProduct, keyed by a project id rather than a record id.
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
    public Observable<SuccessMsg> deleteApply(int id) {
        // Uses deleteDebtConfirm, the same delete that the list models DebtConfirmModel and
        // DebtConfFinishModel call, so deleting from this screen and from a list reaches one
        // endpoint.
        return Api.getDefault(1).deleteDebtConfirm(id)
                .map(new Func1<SuccessMsg, SuccessMsg>() {
                    @Override
                    public SuccessMsg call(SuccessMsg data) {
                        return data;
                    }
                }).compose(RxSchedulers.<SuccessMsg>io_main());
    }

    /**
     * Create call with 33 parameters that go to Api addDebtConfirm one for one. The Arr values and
     * productInfoTaxRate are single Strings passed through as is; this class does not split, count
     * or check them, so their format and matching lengths are up to callers and the API.
     */
    @Override
    public Observable<DebtConfDetail> addDebtConfirm(String attachIds,
            String buyCompanyName, String capitalSum, String consignee,
            String consigneeTelphone, int currencyType, String deadDate,
            String debtAmount, String debtRemark, String deliveryAddress,
            int deliveryLocationId, int freightType, String interest,
            String orderRemark, int payforWay, String payforWayName,
            int settlementWay, String settlementWayName, int petitionerId,
            int postFactoryId, String productIdArr,
            String debtProductInfoIdArr, String inTaxPriceArr,
            String orderQuantityArr, String remarkArr,
            String requireSendDateArr, String productInfoTaxRate,
            String projectIdArr, int operationUnitId, String operationUnit,
            boolean laborAndMaterials, String ownerId, String ownerName) {
        // Builds one string of name==value pairs before the request is made, so it is written even
        // if the call later fails. Null Strings print as "null" and ints in decimal; currencyType
        // 2 appears as "=currencyType==2". settlementWay, settlementWayName and operationUnitId
        // are forwarded but not in this string.
        DebugUtils.i("=新建=attachIds==" + attachIds + ",==buyCompanyName=="
                + buyCompanyName + ",=capitalSum==" + capitalSum
                + ",==consignee==" + consignee + ",=consigneeTelphone=="
                + consigneeTelphone + "=currencyType==" + currencyType
                + ",==deadDate==" + deadDate + "=debtAmount==" + debtAmount
                + ",==debtRemark==" + debtRemark + "=deliveryAddress=="
                + deliveryAddress + ",==deliveryLocationId=="
                + deliveryLocationId + "=freightType==" + freightType
                + ",==inTaxPriceArr==" + inTaxPriceArr+ "=interest=="
                + interest + ",==orderRemark==" + orderRemark
                + "=payforWay==" + payforWay + ",==payforWayName=="
                + payforWayName + "=petitionerId==" + petitionerId
                + ",==postFactoryId==" + postFactoryId + "=productIdArr=="
                + productIdArr + ",==debtProductInfoIdArr=="
                + debtProductInfoIdArr + "=inTaxPriceArr==" + inTaxPriceArr
                + "=orderQuantityArr==" + orderQuantityArr
                + ",==remarkArr==" + remarkArr + "=requireSendDateArr=="
                + requireSendDateArr + ",==productInfoTaxRate=="
                + productInfoTaxRate + "=projectIdArr==" + projectIdArr
                + ",==operationUnit==" + operationUnit + "=laborAndMaterials=="
                + laborAndMaterials + ",==ownerId==" + ownerId
                + "=ownerName==" + ownerName);
        // Arguments go out in declared order. Many neighbours share the String type, for example
        // consignee and consigneeTelphone, so a swapped pair still compiles and is sent under the
        // wrong name. Keep this list, the parameter list and the Api signature in step.
        return Api
                .getDefault(1)
                .addDebtConfirm(attachIds, buyCompanyName, capitalSum,
                        consignee, consigneeTelphone, currencyType, deadDate,
                        debtAmount, debtRemark, deliveryAddress,
                        deliveryLocationId, freightType, interest,
                        orderRemark, payforWay, payforWayName, settlementWay,
                        settlementWayName, petitionerId, postFactoryId,
                        productIdArr, debtProductInfoIdArr, inTaxPriceArr,
                        orderQuantityArr, remarkArr, requireSendDateArr,
                        productInfoTaxRate, projectIdArr, operationUnitId,
                        operationUnit, laborAndMaterials, ownerId, ownerName)
                .map(new Func1<DebtConfDetail, DebtConfDetail>() {
                    @Override
                    public DebtConfDetail call(DebtConfDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfDetail>io_main());
    }

    /**
     * Same 33-slot shape as addDebtConfirm, but the leading id, which chooses the record to
     * change, replaces attachIds. No attachIds value is passed on update.
     */
    @Override
    public Observable<DebtConfDetail> updateDebtConfirm(int id,
            String buyCompanyName, String capitalSum, String consignee,
            String consigneeTelphone, int currencyType, String deadDate,
            String debtAmount, String debtRemark, String deliveryAddress,
            int deliveryLocationId, int freightType, String interest,
            String orderRemark, int payforWay, String payforWayName,
            int settlementWay, String settlementWayName, int petitionerId,
            int postFactoryId, String productIdArr,
            String debtProductInfoIdArr, String inTaxPriceArr,
            String orderQuantityArr, String remarkArr,
            String requireSendDateArr, String productInfoTaxRate,
            String projectIdArr, int operationUnitId, String operationUnit,
            boolean laborAndMaterials, String ownerId, String ownerName) {
        // Same pair format as the create log, plus settlementWay, settlementWayName and
        // operationUnitId at the end. The log is written before the request is built.
        DebugUtils.i("=修改=id==" + id + ",==buyCompanyName=="
                + buyCompanyName + ",=capitalSum==" + capitalSum
                + ",==consignee==" + consignee + ",=consigneeTelphone=="
                + consigneeTelphone + "=currencyType==" + currencyType
                + ",==deadDate==" + deadDate + "=debtAmount==" + debtAmount
                + ",==debtRemark==" + debtRemark + "=deliveryAddress=="
                + deliveryAddress + ",==deliveryLocationId=="
                + deliveryLocationId + "=freightType==" + freightType
                + ",==inTaxPriceArr==" + inTaxPriceArr+ "=interest=="
                + interest + ",==orderRemark==" + orderRemark
                + "=payforWay==" + payforWay + ",==payforWayName=="
                + payforWayName + "=petitionerId==" + petitionerId
                + ",==postFactoryId==" + postFactoryId + "=productIdArr=="
                + productIdArr + ",==debtProductInfoIdArr=="
                + debtProductInfoIdArr + "=inTaxPriceArr==" + inTaxPriceArr
                + "=orderQuantityArr==" + orderQuantityArr
                + ",==remarkArr==" + remarkArr + "=requireSendDateArr=="
                + requireSendDateArr + ",==productInfoTaxRate=="
                + productInfoTaxRate + "=projectIdArr==" + projectIdArr
                + ",==operationUnit==" + operationUnit + "=laborAndMaterials=="
                + laborAndMaterials + ",==ownerId==" + ownerId
                + "=ownerName==" + ownerName+ ",==settlementWay=="
                + settlementWay + "=settlementWayName==" + settlementWayName
                + ",==operationUnitId==" + operationUnitId);
        // Forwarded positionally just like the create call, with id first. The same String-swap
        // risk applies, so edit both lists together.
        return Api
                .getDefault(1)
                .updateDebtConfirm(id, buyCompanyName, capitalSum, consignee,
                        consigneeTelphone, currencyType, deadDate, debtAmount,
                        debtRemark, deliveryAddress, deliveryLocationId,
                        freightType, interest, orderRemark, payforWay,
                        payforWayName, settlementWay, settlementWayName,
                        petitionerId, postFactoryId, productIdArr,
                        debtProductInfoIdArr, inTaxPriceArr, orderQuantityArr,
                        remarkArr, requireSendDateArr, productInfoTaxRate,
                        projectIdArr, operationUnitId, operationUnit,
                        laborAndMaterials, ownerId, ownerName)
                .map(new Func1<DebtConfDetail, DebtConfDetail>() {
                    @Override
                    public DebtConfDetail call(DebtConfDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<DebtConfDetail>io_main());
    }
}
