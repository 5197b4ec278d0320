/*
 * Shows a company profile screen and lets users of type 1 edit and save it. initData works out the
 * user type and asks the presenter for the company. showCompanyInfo then fills the fields, stores
 * the ids and decides whether editing is allowed. Tapping a picker field requests a data item
 * list, and the reply in showDataItem is routed by clickIndex to one of four single-choice
 * dialogs; results for location and long-text fields return through events subscribed in
 * initEvent. Saving shows a confirm dialog, validates in a fixed order and sends everything to the
 * presenter; updateSuccess broadcasts a change event and closes the screen.
 */
package com.sellavo.client.ui.mine.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.AppUtil;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.DataItemType;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.Company;
import com.sellavo.client.bean.DataItem;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.ui.mine.contract.CompanyInfoContract;
import com.sellavo.client.ui.mine.event.EditInfoEvent;
import com.sellavo.client.ui.mine.event.ProvinceInfoEvent;
import com.sellavo.client.ui.mine.model.CompanyInfoModel;
import com.sellavo.client.ui.mine.presenter.CompanyInfoPresenter;
import com.sellavo.client.utils.DebugUtils;

import java.util.List;

import rx.functions.Action1;

/**
 * 说明：公司信息编辑
 */

public class CompanyInfoActivity extends BaseCompatActivity<CompanyInfoPresenter, CompanyInfoModel,
        Company> implements CompanyInfoContract.View {

    /**
     * Each EditText is bound through its tv_ id, and clickButton switches on those same ids.
     */
    @Bind(R.id.tv_name)
    EditText et_name;
    @Bind(R.id.tv_area)
    EditText et_area;
    @Bind(R.id.tv_address)
    EditText et_address;
    @Bind(R.id.tv_zipCode)
    EditText et_zipCode;
    @Bind(R.id.tv_email)
    EditText et_email;
    @Bind(R.id.tv_telephone)
    EditText et_telephone;
    @Bind(R.id.tv_fax)
    EditText et_fax;
    @Bind(R.id.tv_supervisor)
    EditText et_supervisor;
    @Bind(R.id.tv_companyType)
    EditText et_companyType;
    @Bind(R.id.tv_scale)
    EditText et_scale;
    @Bind(R.id.tv_turnover)
    EditText et_turnover;
    @Bind(R.id.tv_nature)
    EditText et_nature;
    @Bind(R.id.tv_web)
    EditText et_web;
    @Bind(R.id.tv_businessScope)
    EditText et_businessScope;
    @Bind(R.id.tv_primaryProject)
    EditText et_primaryProject;
    @Bind(R.id.tv_intro)
    EditText et_intro;
    /**
     * Bottom bar holding the save button, hidden in showCompanyInfo when the user cannot edit.
     */
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Last chosen position in each picker list. showDataItem replaces it with the position of the
     * stored id when one matches; otherwise the dialog opens at this remembered position, which is
     * 0 at first.
     */
    private int defCompanyTypeIndex=0;
    private int defScaleIndex=0;
    private int defTurnOverIndex=0;
    private int defNatureIndex=0;
    /**
     * Picker ids are kept as decimal strings. Each stays null until showCompanyInfo loads a
     * non-zero id or the user chooses in a dialog, and updateCompanyInfo passes them on as they
     * are, null included.
     */
    private String companyTypeId;
    private String scaleId;
    private String turnOverId;
    private String natureId;
    /**
     * County id taken from the loaded company and replaced whenever a PROVINCE_COMPANY_INFO event
     * arrives; it is the location value sent on save.
     */
    private int geolocationId=0;
    /**
     * Copied from the loaded company and sent with the update; it stays 0 until showCompanyInfo
     * runs.
     */
    private int companyId = 0;
    private int userType = 0;
    /**
     * Parallel arrays filled from the latest showDataItem reply, where position i holds one item's
     * id and display name. All four pickers share them, and the selection callbacks read them
     * again when the user taps an item.
     */
    private int [] mDataItemIds = null;
    private String [] mDataItem = null;
    //选择事件标记
    public static final int BUSINESS_SCOPE = 0;
    /**
     * Together with BUSINESS_SCOPE, the values 0 to 2 are the indexes passed to
     * forwardEditActivity and carried back by EDIT_COMPANY_INFO events. Values 3 to 6 are stored
     * in clickIndex so that showDataItem knows which picker to open.
     */
    public static final int PRIMARY_PROJECT = 1;
    public static final int COMPANY_INTRO = 2;
    public static final int COMPANY_TYPE = 3;
    public static final int COMPANY_SCALE = 4;
    public static final int TURN_OVER = 5;
    public static final int COMPANY_NATURE = 6;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info;
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Runs after the base setup and gives the presenter this activity as its view along with
        // mModel; presenter replies come back through the CompanyInfoContract.View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setLeftTitle("公司资料",R.id.tool_bar);
        initData();
        initEvent();
    }

    @Override
    protected void initData() {
        // Prefers the in-memory user info and falls back to the type saved under SP_USER_TYPE.
        // userType is assigned before the company request is sent, so showCompanyInfo can read it.
        if (MyApp.getInstance().getUserInfo() != null){
            userType = MyApp.getInstance().getUserInfo().getEntity().getUser().getType();
        }else {
            userType = SPUtils.getIntData("SP_USER_TYPE");
        }
        mPresenter.getCompanyInfo();
    }

    private void initEvent(){
        // Receives the chosen location. Its county id replaces geolocationId and its text fills
        // the area field; null events are ignored.
        mRxManager.on("PROVINCE_COMPANY_INFO", new Action1<ProvinceInfoEvent>() {
            @Override
            public void call(ProvinceInfoEvent event) {
                DebugUtils.i("===公司所在地=="+event);
                if (event != null){
                    geolocationId = event.getCountyId();
                    et_area.setText(event.getContent());
                }
            }
        });

        // Text edits keyed by the index constants 0 to 2 that clickButton passes to
        // forwardEditActivity; any other index is ignored.
        mRxManager.on("EDIT_COMPANY_INFO", new Action1<EditInfoEvent>() {
            @Override
            public void call(EditInfoEvent event) {
                DebugUtils.i("===公司信息编辑=="+event);
                if (event != null){
                    switch (event.getIndex()){
                        case BUSINESS_SCOPE://业务范围
                            et_businessScope.setText(event.getContent());
                            break;
                        case PRIMARY_PROJECT://主营项目
                            et_primaryProject.setText(event.getContent());
                            break;
                        case COMPANY_INTRO://公司简介
                            et_intro.setText(event.getContent());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_area,R.id.tv_companyType,R.id.tv_scale,R.id.tv_turnover,R.id.tv_nature,
    R.id.tv_businessScope,R.id.tv_primaryProject,R.id.tv_intro,
    R.id.btn_save})
    public void clickButton(View v){
        // Both the annotation and the binder route these ids here, so each case is keyed by view
        // id. Area and the four pickers act only when isEdit is set. The three long-text fields
        // call forwardEditActivity with no isEdit check here, passing their current text.
        switch (v.getId()){
            case R.id.tv_area:
                //公司所在地
                if (isEdit){
                    Bundle bundle = new Bundle();
                    bundle.putString("activity_type", flowDefKey);
                    startActivity(ProvincesActivity.class,bundle);
                }
                break;
            case R.id.tv_companyType:
                //公司类型
                getDateItem(COMPANY_TYPE, DataItemType.COMPANY_CATEGORY.toString());
                break;
            case R.id.tv_scale:
                //公司规模
                getDateItem(COMPANY_SCALE, DataItemType.COMPANY_SCALE.toString());
                break;
            case R.id.tv_turnover:
                //公司营业额
                getDateItem(TURN_OVER, DataItemType.ANNUALSALESVOLUME.toString());
                break;
            case R.id.tv_nature:
                //公司性质
                getDateItem(COMPANY_NATURE, DataItemType.COMPANY_NATURE.toString());
                break;
            case R.id.tv_businessScope:
                // 业务范围
                forwardEditActivity(BUSINESS_SCOPE,"业务范围",et_businessScope.getText().toString(),200,false);
                break;
            case R.id.tv_primaryProject:
                // 主营项目
                forwardEditActivity(PRIMARY_PROJECT,"主营项目",et_primaryProject.getText().toString(),200,true);
                break;
            case R.id.tv_intro:
                // 公司简介
                forwardEditActivity(COMPANY_INTRO,"公司简介",et_intro.getText().toString(),500,false);
                break;
            case R.id.btn_save:
                // 保存
                DialogUtils.showSweetWarnDialog(this,"温馨提示:","是否修改公司资料？","取消","确定",
                        new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        updateCompanyInfo();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    private void getDateItem(int index,String type){
        // clickIndex is set before the request so the asynchronous showDataItem reply knows which
        // picker to open. Nothing happens in view-only mode or on a fast repeat tap.
        if (isEdit && !AppUtil.isFastDoubleClick()){
            //防止多次点击
            clickIndex = index;
            mPresenter.getDataItem(type);
        }
    }

    private void updateCompanyInfo(){
        // The checks run in order and only the first failure is shown: a blank name together with
        // a bad email reports only the name. Fax is checked only when non-blank. Zip code,
        // website, business scope and intro are never checked.
        if(!NetWorkUtils.isNetConnected(this)){
            showLongWarn(R.string.check_net);
        }else if(StringUtils.isBlank(et_name.getText().toString())){
            showBubblePopup(et_name,"公司名称"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_area.getText().toString())){
            showBubblePopup(et_area,"公司所在地"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_address.getText().toString())){
            showBubblePopup(et_address,"详细地址"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_email.getText().toString())){
            showBubblePopup(et_email,"公司Email"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isEmailValid(et_email.getText().toString())){
            showBubblePopup(et_email,"请输入正确的Email格式");
        }else if(StringUtils.isBlank(et_telephone.getText().toString())){
            showBubblePopup(et_telephone,"公司电话"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(!StringUtils.isHomeNumberValid(et_telephone.getText().toString())){
            showBubblePopup(et_telephone,MyApp.getAppContext().getString(R.string.tip_correct_phone));
        }else if(!StringUtils.isBlank(et_fax.getText().toString()) &&
                !StringUtils.isHomeValid(et_fax.getText().toString())){
            showBubblePopup(et_fax,MyApp.getAppContext().getString(R.string.tip_correct_fax));
        }else if(StringUtils.isBlank(et_supervisor.getText().toString())){
            showBubblePopup(et_supervisor,"公司负责人"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else if(StringUtils.isBlank(et_primaryProject.getText().toString())){
            showBubblePopup(et_primaryProject,"主营项目"+MyApp.getAppContext().getString(R.string.tip_no_empty));
        }else {
            DebugUtils.i("==区县id=="+geolocationId+"==turnOverId=="+turnOverId+"==companyTypeId=="+
                    companyTypeId+"==natureId=="+natureId+"=scaleId=="+scaleId);
            // Arguments are positional, so this order must match the presenter's updateCompanyInfo
            // parameters rather than the on-screen order. The picker ids may still be null here.
            mPresenter.updateCompanyInfo(companyId,et_address.getText().toString(),turnOverId,
                    et_businessScope.getText().toString(),companyTypeId,et_email.getText().toString(),
                    et_fax.getText().toString(),geolocationId,et_intro.getText().toString(),
                    et_name.getText().toString(),natureId,et_zipCode.getText().toString(),
                    et_primaryProject.getText().toString(),scaleId,et_web.getText().toString(),
                    et_supervisor.getText().toString(),et_telephone.getText().toString());
        }
    }

    @Override
    public void notLogin() {
        //重新登录
        if (!isLogin){
            isLogin = true;
            mPresenter.login(SPUtils.getStringData("SP_LOGIN_ACCOUNT"),
                    SPUtils.getStringData("SP_LOGIN_PASSWORD"));
        }
    }

    @Override
    public void showCompanyInfo(Company.EntityEntity data) {
        DebugUtils.i("==公司信息=="+data);
        // isEdit is derived from userType here and passed to every bindEditContent call below. The
        // second argument of those calls is true exactly for the fields filled by a picker, the
        // location screen or forwardEditActivity.
        isEdit = userType == 1;//编辑
        if (!isEdit){
            ll_bottom.setVisibility(View.GONE);
        }

        companyId = data.getCompany().getId();
        geolocationId = data.getCompany().getGeolocationId();
        // A zero id is treated as unset and leaves the string id null, so no item is pre-matched
        // when that picker opens.
        if (data.getCompany().getAnnualSalesVolumeId() != 0){
            //营业额
            turnOverId = ""+data.getCompany().getAnnualSalesVolumeId();
        }
        if (data.getCompany().getCategoryId() != 0){
            //公司类别
            companyTypeId = ""+data.getCompany().getCategoryId();
        }
        if (data.getCompany().getNatureId() != 0){
            //公司性质
            natureId = ""+data.getCompany().getNatureId();
        }
        if (data.getCompany().getScaleId() != 0){
            //公司规模
            scaleId = ""+data.getCompany().getScaleId();
        }

        //公司名称
        bindEditContent(isEdit,false,et_name,data.getCompany().getName());
        // 公司所在地
        bindEditContent(isEdit,true,et_area,data.getCompany().getArea());
        // 地址
        bindEditContent(isEdit,false,et_address,data.getCompany().getAddress());
        // 邮编
        bindEditContent(isEdit,false,et_zipCode,data.getCompany().getPostalcode());
        // 邮箱
        bindEditContent(isEdit,false,et_email,data.getCompany().getEmail());
        // 电话
        bindEditContent(isEdit,false,et_telephone,data.getCompany().getTelephone());
        // 传真
        bindEditContent(isEdit,false,et_fax,data.getCompany().getFax());
        // 负责人
        bindEditContent(isEdit,false,et_supervisor,data.getCompany().getSupervisor());
        // 公司类别
        bindEditContent(isEdit,true,et_companyType,data.getCompany().getCategoryName());
        // 公司规模
        bindEditContent(isEdit,true,et_scale,data.getCompany().getScaleName());
        // 公司营业额
        bindEditContent(isEdit,true,et_turnover,data.getCompany().getAnnualSalesVolumeName());
        // 公司性质
        bindEditContent(isEdit,true,et_nature,data.getCompany().getNatureName());
        // 网址
        bindEditContent(isEdit,false,et_web,data.getCompany().getSite());
        // 业务范围
        bindEditContent(isEdit,true,et_businessScope,data.getCompany().getBusinessScope());
        // 主营项目
        bindEditContent(isEdit,true,et_primaryProject,data.getCompany().getPrimaryProject());
        // 公司简介
        bindEditContent(isEdit,true,et_intro,data.getCompany().getIntro());
    }

    @Override
    public void showCompanyInfoError(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void updateSuccess(@NonNull String msg) {
        // Posts COMPANY_INFO_UPDATE with an empty payload so that subscribers can refresh, shows
        // the message, then closes this screen.
        mRxManager.post("COMPANY_INFO_UPDATE","");//修改公司信息通知
        showLongSuccess(msg);
        finish();
    }

    @Override
    public void updateFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showDataItemFail(@NonNull String errorMsg) {
        showLongError(errorMsg);
    }

    @Override
    public void showDataItem(List<DataItem.EntitiesEntity> entity) {
        // A null list only shows a warning and opens no dialog.
        if(entity != null){
            DebugUtils.i("==公司性质，类型，营业额，规模列表=="+entity);
            // Both arrays are replaced on every reply, so a dialog's callback reads the names and
            // ids of the most recent reply.
            mDataItemIds = new int[entity.size()];
            mDataItem = new String[entity.size()];
            int i;
            for (i = 0; i < entity.size(); i++) {
                mDataItemIds[i] = entity.get(i).getDataItem().getId();
                mDataItem[i] = entity.get(i).getDataItem().getName();
            }
            switch (clickIndex){
                case COMPANY_TYPE:
                    //公司类别
                    if (defCompanyTypeIndex>-1){
                        // Pre-selects the item whose id equals the stored id, compared as strings.
                        // For example, ids [11, 12, 13] with companyTypeId "12" give index 1. If
                        // nothing matches, the previous position is kept, and with duplicate ids
                        // the last match wins.
                        for(i=0;i<entity.size();i++){
                            if(companyTypeId != null && companyTypeId.equals(""+mDataItemIds[i])){
                                defCompanyTypeIndex = i;
                            }
                        }
                        createSingDialog("请选择公司类别",defCompanyTypeIndex,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog materialDialog, View view,
                                                               int which, CharSequence charSequence) {
                                        // which is the tapped position in mDataItem. The field
                                        // text, the remembered position and the string id are
                                        // updated together, and returning true accepts the
                                        // selection.
                                        defCompanyTypeIndex = which;
                                        et_companyType.setText(mDataItem[defCompanyTypeIndex]);
                                        companyTypeId = ""+mDataItemIds[which];
                                        return true;
                                    }
                                });
                    }
                    break;
                case COMPANY_SCALE:
                    //公司规模
                    if (defScaleIndex>-1){
                        // Same matching as for the company type, keyed on scaleId; for example,
                        // scaleId "5" with ids [4, 5] gives index 1.
                        for(i=0;i<entity.size();i++){
                            if(scaleId != null && scaleId.equals(""+mDataItemIds[i])){
                                defScaleIndex = i;
                            }
                        }
                        createSingDialog("请选择公司规模",defScaleIndex,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog materialDialog, View view,
                                                               int which, CharSequence charSequence) {
                                        defScaleIndex = which;
                                        et_scale.setText(mDataItem[which]);
                                        scaleId = ""+mDataItemIds[which];
                                        return true;
                                    }
                                });
                    }
                    break;
                case TURN_OVER:
                    //公司营业额
                    if (defTurnOverIndex>-1){
                        // Same matching keyed on turnOverId; a null id keeps the remembered
                        // position.
                        for(i=0;i<entity.size();i++){
                            if(turnOverId != null && turnOverId.equals(""+mDataItemIds[i])){
                                defTurnOverIndex = i;
                            }
                        }
                        createSingDialog("请选择公司年营业额",defTurnOverIndex,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog materialDialog, View view,
                                                               int which, CharSequence charSequence) {
                                        defTurnOverIndex = which;
                                        et_turnover.setText(mDataItem[which]);
                                        turnOverId = ""+mDataItemIds[which];
                                        return true;
                                    }
                                });
                    }
                    break;
                case COMPANY_NATURE:
                    //公司性质
                    if (defNatureIndex>-1){
                        // Same matching keyed on natureId; a null id keeps the remembered
                        // position.
                        for(i=0;i<entity.size();i++){
                            if(natureId != null && natureId.equals(""+mDataItemIds[i])){
                                defNatureIndex = i;
                            }
                        }
                        createSingDialog("请选择公司性质",defNatureIndex,
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog materialDialog, View view,
                                                               int which, CharSequence charSequence) {
                                        defNatureIndex = which;
                                        et_nature.setText(mDataItem[which]);
                                        natureId = ""+mDataItemIds[which];
                                        return true;
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }else {
            showLongWarn("未找到相关数据");
        }
    }

    private void createSingDialog(String title, int index, MaterialDialog.ListCallbackSingleChoice callback){
        // The dialog lists the shared mDataItem names with the given index pre-checked and a
        // single confirm button; the callback handles the choice.
        DialogUtils.createSingleDialog(this,title,mDataItem,index,"确定",callback);
    }

}
