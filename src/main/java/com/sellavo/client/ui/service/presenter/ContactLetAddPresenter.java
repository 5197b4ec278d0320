/*
 * Presents a screen for creating, editing and moving through workflow a visit contact letter, by
 * turning model requests into view callbacks. Every public method except onStart subscribes to an
 * observable from mModel, hands the subscription to mRxManage, and routes the response code:
 * SUCCESS passes data on, NOT_LOGIN calls notLogin, and any other code or error reports failure.
 * login is the one request with no NOT_LOGIN branch; it shows the server message for any
 * non-success code. onStart also listens for two named events so that changes made elsewhere reach
 * the same view, and mHasInit is kept across detail loads to decide whether a loading dialog
 * appears.
 */
package com.sellavo.client.ui.service.presenter;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.CollectionUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.AppConstant;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Attachment;
import com.sellavo.client.bean.ContactLetDetail;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.bean.FlowOption;
import com.sellavo.client.bean.SuccessMsg;
import com.sellavo.client.ui.service.contract.ContactLetAddContract;
import com.sellavo.client.utils.DebugUtils;

import rx.functions.Action1;

/**
 * Implements the contract's presenter; mModel, mView, mContext and mRxManage come from the base
 * class and are used here without null checks, so they must be set before any method runs.
 */
public class ContactLetAddPresenter extends ContactLetAddContract.Presenter{
    /**
     * Becomes true the first time a detail request starts and is never reset, so only the first
     * getContactLetDetail call on this presenter shows the loading dialog.
     */
    private boolean mHasInit=false;
    @Override
    public void onStart() {
        // The base start logic runs first, and only then are this presenter's event listeners
        // registered.
        super.onStart();
        // The payload of this event is cast to String, so a non-null payload of any other type
        // throws ClassCastException inside the listener.
        mRxManage.on("CONTACT_LETTER_ATTACHMENT_OPERATE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A null payload is ignored, so the view is not told about that attachment
                // operation.
                if (o!=null){
                    mView.doAttachmentSuccess((String)o);
                }
            }
        });
        // The Boolean is unboxed in the test below, so a null payload would throw
        // NullPointerException.
        mRxManage.on("CONTACT_LETTER_EMPLOYEE_INFO", new Action1<Boolean>() {
            @Override
            public void call(Boolean event) {
                // Only false triggers the view, with the same doApplySuccess(false, "提交成功") call
                // that doLock makes on success; true does nothing.
                if (!event){
                    mView.doApplySuccess(false,"提交成功");
                }
            }
        });
    }

    @Override
    public void getAttachmentList(int workId, String moduleType) {
        // The loaded list goes to showAttachmentList; any failure also calls it, but with null, so
        // the view must accept a null list.
        mRxManage.add(mModel.getAttachment(workId,moduleType).subscribe(new RxSubscriber<Attachment>(mContext,false) {
            @Override
            protected void _onNext(Attachment response) {
                DebugUtils.i("==附件列表=结果=="+response.getRspCode());
                // Rsp codes are compared with ==, so they are primitive numbers and not boxed
                // objects.
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.showAttachmentList(response.getEntities());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // A non-success code other than NOT_LOGIN is shown as a null list, not as an
                    // error message.
                    mView.showAttachmentList(null);
                }
            }

            @Override
            protected void _onError(String message) {
                // A transport or parsing error is handled the same way as a bad code, by showing a
                // null list.
                mView.showAttachmentList(null);
            }
        }));
    }

    @Override
    public void getContactLetDetail(int id) {
        // Used both for the first load and for later reloads; mHasInit keeps reloads from
        // reopening the dialog.
        mRxManage.add(mModel.getContactLetDetail(id).subscribe(new RxSubscriber<ContactLetDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // show the loading dialog only on the first load
                if (!mHasInit){
                    // The flag is set before the dialog is shown, so two requests started one
                    // after the other give one dialog at most.
                    mHasInit=true;
                    mView.showLoading(MyApp.getAppContext().getString(R.string.loading));
                }
            }

            @Override
            protected void _onNext(ContactLetDetail response) {
                DebugUtils.i("==新代理商参观考察联络函详情=结果=="+response.getRspCode());
                // stopLoading is still called on reloads where no dialog was opened by this
                // method.
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.showContactLetDetail(response.getEntity());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // Any non-success code other than NOT_LOGIN shows the generic empty-data text,
                    // not the server message.
                    mView.stopLoading();
                    mView.operateContactLetFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors pass their message straight to the view.
                mView.stopLoading();
                mView.operateContactLetFail(message);
            }
        }));
    }

    @Override
    public void getDataItem(String ucode) {
        // Fetches dictionary entries for the given ucode; no loading dialog is shown for this
        // request.
        mRxManage.add(mModel.getDataItem(ucode).subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                DebugUtils.i("==数据字典=结果=="+response.getRspCode());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    // A successful reply with a null or empty list is treated like a failed one,
                    // since showDataItem receives only lists with at least one entry.
                    if (!CollectionUtils.isNullOrEmpty(response.getEntities())){
                        mView.showDataItem(response.getEntities());
                    }else {
                        mView.operateContactLetFail(MyApp.getAppContext().getString(R.string.empty));
                    }
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // Bad codes and empty lists both end in operateContactLetFail with the same
                    // empty-data text, so the view cannot tell them apart.
                    mView.operateContactLetFail(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                // Dictionary errors go through the letter failure callback, not a callback of
                // their own.
                mView.operateContactLetFail(message);
            }
        }));
    }

    /**
     * Takes every form field as a string or primitive and forwards it in the same order to
     * mModel.addContactLetter, rewriting only the five selection ids vicePresidentId,
     * receiveCustomerDemandId, cuisine, hotelLevel and firstGiveAwayLocation.
     */
    @Override
    public void addContactLetter(String attachIds, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                 String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                 String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                 String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                 String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId) {
        // an id of 0 means nothing was selected and is sent as empty
        String mVicePresidentId=(Integer.parseInt(vicePresidentId)==0 ? "":vicePresidentId);
        // Integer.parseInt demands a decimal integer, so a null, empty or non-numeric id throws
        // NumberFormatException before any request is made; for example "0" and "00" become "",
        // while "12" and "007" are sent unchanged.
        String mReceiveCustomerDemandId=(Integer.parseInt(receiveCustomerDemandId)==0 ? "":receiveCustomerDemandId);
        String mCuisine=(Integer.parseInt(cuisine)==0 ? "":cuisine);
        String mHotelLevel=(Integer.parseInt(hotelLevel)==0 ? "":hotelLevel);
        String mFirstGiveAwayLocation=(Integer.parseInt(firstGiveAwayLocation)==0 ? "":firstGiveAwayLocation);
        // The rewritten m* values take the place of their raw parameters, and all other arguments
        // pass through as given.
        mRxManage.add(mModel.addContactLetter(attachIds,accompanyPersonName,accompanyPersonTelephone,
                arriveTime,concact,customerType,femaleNum,leftTime,maleNum,otherExecutives,otherVisitPurposes,banners,mCuisine,
                explainContents,mFirstGiveAwayLocation,flightOrTrips,foodStandard,mHotelLevel,hotelName,mReceiveCustomerDemandId,otherCuisine,
                otherDemand,otherExplainContent,receiveDemands,receiveLocation,receiveTime,roomStandard,screenWelcome,singleRoomNum,standardRoomNum,
                watercardOrSeatCard,carReceive,techExplain,foodPlan,roomPlan,receiveLevels,telephone,mVicePresidentId,
                visitCompanyName,visitLocations,visitProjectLocation,visitPurposes,waterproofProjectId).subscribe(new RxSubscriber<ContactLetDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // Unlike the detail load, creation opens its dialog on every call.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_creating));
            }

            @Override
            protected void _onNext(ContactLetDetail response) {
                DebugUtils.i("==新代理商参观考察联络函新建=结果=="+response.getRspCode());
                // On success the created letter entity goes to addContactLetterSuccess, so the
                // view can use the saved data.
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.addContactLetterSuccess(response.getEntity());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // Any non-success code other than NOT_LOGIN is shown as the fixed add-failure
                    // text, and the server message is dropped.
                    mView.operateContactLetFail(MyApp.getAppContext().getString(R.string.add_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                // On error the dialog is closed first, then the message is shown.
                mView.stopLoading();
                mView.operateContactLetFail(message);
            }
        }));
    }

    /**
     * Takes the same fields as addContactLetter, except that the letter's wordId replaces the
     * attachment ids, and applies the same zero-to-empty rule before calling
     * mModel.updateContactLetter.
     */
    @Override
    public void updateContactLetter(int wordId, String accompanyPersonName, String accompanyPersonTelephone, String arriveTime, String concact, int customerType, String femaleNum, String leftTime, String maleNum,
                                    String otherExecutives, String otherVisitPurposes, String banners, String cuisine, String explainContents, String firstGiveAwayLocation, String flightOrTrips, String foodStandard, String hotelLevel,
                                    String hotelName, String receiveCustomerDemandId, String otherCuisine, String otherDemand, String otherExplainContent, String receiveDemands, String receiveLocation, String receiveTime, String roomStandard, String screenWelcome,
                                    String singleRoomNum, String standardRoomNum, String watercardOrSeatCard, boolean carReceive, boolean techExplain, boolean foodPlan, boolean roomPlan, String receiveLevels,
                                    String telephone, String vicePresidentId, String visitCompanyName, String visitLocations, String visitProjectLocation, String visitPurposes, int waterproofProjectId) {
        // an id of 0 means nothing was selected and is sent as empty
        String mVicePresidentId=(Integer.parseInt(vicePresidentId)==0 ? "":vicePresidentId);
        // Same precondition as in add: every one of the five ids must parse as an int, otherwise
        // NumberFormatException is thrown here.
        String mReceiveCustomerDemandId=(Integer.parseInt(receiveCustomerDemandId)==0 ? "":receiveCustomerDemandId);
        String mCuisine=(Integer.parseInt(cuisine)==0 ? "":cuisine);
        String mHotelLevel=(Integer.parseInt(hotelLevel)==0 ? "":hotelLevel);
        String mFirstGiveAwayLocation=(Integer.parseInt(firstGiveAwayLocation)==0 ? "":firstGiveAwayLocation);
        // The argument order matches the add call, with wordId first in place of attachIds.
        mRxManage.add(mModel.updateContactLetter(wordId,accompanyPersonName,accompanyPersonTelephone,
                arriveTime,concact,customerType,femaleNum,leftTime,maleNum,otherExecutives,otherVisitPurposes,banners,mCuisine,
                explainContents,mFirstGiveAwayLocation,flightOrTrips,foodStandard,mHotelLevel,hotelName,mReceiveCustomerDemandId,otherCuisine,
                otherDemand,otherExplainContent,receiveDemands,receiveLocation,receiveTime,roomStandard,screenWelcome,singleRoomNum,standardRoomNum,
                watercardOrSeatCard,carReceive,techExplain,foodPlan,roomPlan,receiveLevels,telephone,mVicePresidentId,
                visitCompanyName,visitLocations,visitProjectLocation,visitPurposes,waterproofProjectId).subscribe(new RxSubscriber<ContactLetDetail>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                // The updating dialog text sets this request apart from creation.
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_updating));
            }

            @Override
            protected void _onNext(ContactLetDetail response) {
                DebugUtils.i("=新代理商参观考察联络函修改=结果=="+response.getRspCode());
                // Success returns the updated entity through updateContactLetterSuccess; other
                // codes apart from NOT_LOGIN give the fixed update-failure text.
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    mView.updateContactLetterSuccess(response.getEntity());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.operateContactLetFail(MyApp.getAppContext().getString(R.string.update_fail));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.operateContactLetFail(message);
            }
        }));
    }

    @Override
    public void getSendDept() {
        // Loads the departments that the form can be submitted to; no dialog is shown.
        mRxManage.add(mModel.getSendDept().subscribe(new RxSubscriber<DataItem>(mContext,false) {
            @Override
            protected void _onNext(DataItem response) {
                // The log line prints the server message rather than the code.
                DebugUtils.i("==获取单据提交部门修改=结果=="+response.getMsg());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    // On success the entity list goes through without an empty check, unlike
                    // getDataItem.
                    mView.showSendDept(response.getEntities());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // Failures use showSendDeptError, so department errors stay apart from letter
                    // errors.
                    mView.showSendDeptError(MyApp.getAppContext().getString(R.string.empty));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showSendDeptError(message);
            }
        }));
    }

    @Override
    public void doLock(int workId, String workflowDefKey, String clsName, int billsRecieve) {
        // Submits the letter into the workflow with the given definition key, class name and
        // billsRecieve value.
        mRxManage.add(mModel.doLock(workId,workflowDefKey,clsName,billsRecieve).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_submit));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==提交申请=结果=="+response.getMsg());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    // Success reports through doApplySuccess with false and a fixed text, the same
                    // call the CONTACT_LETTER_EMPLOYEE_INFO listener makes.
                    mView.doApplySuccess(false,"提交成功");
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    // A failed code shows a fixed text, while a request error below shows the
                    // error's own message.
                    mView.doApplyFail("提交失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    @Override
    public void doRetrieval(int workId, String workflowDefKey, String clsName) {
        // Takes a submitted letter back out of the workflow; it works like doLock but has no
        // billsRecieve argument.
        mRxManage.add(mModel.doRetrieval(workId,workflowDefKey,clsName).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_retrievaling));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==取回=结果=="+response.getMsg());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    // Uses the same doApplySuccess(false, ...) path as submit and delete,
                    // differing only in its text.
                    mView.doApplySuccess(false,"取回成功");
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.doApplyFail("取回失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    @Override
    public void deleteApply(int workId) {
        // Deletes the letter by workId and reports through the same success and failure callbacks
        // as submit and retrieval.
        mRxManage.add(mModel.deleteApply(workId).subscribe(new RxSubscriber<SuccessMsg>(mContext,false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(MyApp.getAppContext().getString(R.string.dialog_deleting));
            }

            @Override
            protected void _onNext(SuccessMsg response) {
                DebugUtils.i("==删除=结果=="+response.getMsg());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.stopLoading();
                    // The shared callback only gets a different text, so the view cannot tell a
                    // delete from a submit except by that text.
                    mView.doApplySuccess(false,"删除成功");
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    mView.stopLoading();
                    mView.doApplyFail("删除失败");
                }
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.doApplyFail(message);
            }
        }));
    }

    @Override
    public void getFlowOpinion(int workId, String flowModule, int optionType) {
        // Loads workflow opinions for the letter; optionType is passed to the model unchanged.
        mRxManage.add(mModel.getFlowOpinion(workId,flowModule,optionType).subscribe(new RxSubscriber<FlowOption>(mContext,false) {
            @Override
            protected void _onNext(FlowOption response) {
                DebugUtils.i("==流程意见=结果=="+response.getRspCode());
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.showFlowOpinion(response.getEntities());
                }else if (response.getRspCode()==AppConstant.NOT_LOGIN){
                    mView.notLogin();
                }else {
                    // A non-success code other than NOT_LOGIN is shown as the empty-opinion text.
                    mView.showFlowOpinionError(MyApp.getAppContext().getString(R.string.empty_opinion));
                }
            }

            @Override
            protected void _onError(String message) {
                // Errors go through the same opinion error callback as a bad code.
                mView.showFlowOpinionError(message);
            }
        }));
    }

    @Override
    public void login(String username, String password) {
        // Logs in again with the given credentials, for example after notLogin has been shown.
        mRxManage.add(mModel.login(username,password).subscribe(new RxSubscriber<LoginInfo>(mContext,false) {
            @Override
            protected void _onNext(LoginInfo response) {
                DebugUtils.i("==登录=结果=="+response.getMsg());
                // Only SUCCESS is checked, so a NOT_LOGIN code here goes to the error tip along
                // with any other code.
                if (response.getRspCode()==AppConstant.SUCCESS){
                    mView.loginSuccess(response);
                }else {
                    // Shows the server's own message, not fixed text.
                    mView.showLoginErrorTip(response.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                DebugUtils.i("===登录出错=="+message);
                // The error message is both logged and shown to the user.
                mView.showLoginErrorTip(message);
            }
        }));
    }
}
