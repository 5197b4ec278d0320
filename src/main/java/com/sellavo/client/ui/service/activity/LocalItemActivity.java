/*
 * Shows a checklist of fourteen rows for one project record passed in through the intent, and
 * writes each row's on or off state back into that record as "true" or an empty string.
 * initIntentExtra reads the record, and initView sets up the toolbar and calls initData, which
 * checks every radio button whose field is non-blank. clickButton keeps the record in step as rows
 * are tapped. The right toolbar title posts the record on the bus and closes the screen only when
 * one of three groups has all three of its fields filled; otherwise it shows a warning dialog.
 */
package com.sellavo.client.ui.service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.sellavo.client.R;
import com.sellavo.client.app.MyApp;
import com.sellavo.client.bean.LocalDetail;
import com.sellavo.client.ui.basic.common.BaseCompatActivity;
import com.sellavo.client.utils.DebugUtils;

public class LocalItemActivity extends BaseCompatActivity{

    /**
     * Each row and radio pair below is assigned by the generated binder in this package. For that
     * reason the fields are package-private, and all of them are null outside the bind to unbind
     * span.
     */
    @Bind(R.id.rb_developersContacter)
    RadioButton rb_developersContacter;
    @Bind(R.id.ll_developersContacter)
    LinearLayout ll_developersContacter;
    @Bind(R.id.rb_developersPhone)
    RadioButton rb_developersPhone;
    @Bind(R.id.ll_developersPhone)
    LinearLayout ll_developersPhone;
    @Bind(R.id.rb_designInstitute)
    RadioButton rb_designInstitute;
    @Bind(R.id.ll_designInstitute)
    LinearLayout ll_designInstitute;
    @Bind(R.id.rb_designInstituteContacter)
    RadioButton rb_designInstituteContacter;
    @Bind(R.id.ll_designInstituteContacter)
    LinearLayout ll_designInstituteContacter;
    @Bind(R.id.rb_designInstitutePhone)
    RadioButton rb_designInstitutePhone;
    @Bind(R.id.ll_designInstitutePhone)
    LinearLayout ll_designInstitutePhone;
    @Bind(R.id.rb_controler)
    RadioButton rb_controler;
    @Bind(R.id.ll_controler)
    LinearLayout ll_controler;
    @Bind(R.id.rb_supervisorContacter)
    RadioButton rb_supervisorContacter;
    @Bind(R.id.ll_supervisorContacter)
    LinearLayout ll_supervisorContacter;
    @Bind(R.id.rb_supervisorPhone)
    RadioButton rb_supervisorPhone;
    @Bind(R.id.ll_supervisorPhone)
    LinearLayout ll_supervisorPhone;
    @Bind(R.id.rb_contractor)
    RadioButton rb_contractor;
    @Bind(R.id.ll_contractor)
    LinearLayout ll_contractor;
    @Bind(R.id.rb_contractorContacter)
    RadioButton rb_contractorContacter;
    @Bind(R.id.ll_contractorContacter)
    LinearLayout ll_contractorContacter;
    @Bind(R.id.rb_contractorPhone)
    RadioButton rb_contractorPhone;
    @Bind(R.id.ll_contractorPhone)
    LinearLayout ll_contractorPhone;
    @Bind(R.id.rb_subcontractor)
    RadioButton rb_subcontractor;
    @Bind(R.id.ll_subcontractor)
    LinearLayout ll_subcontractor;
    @Bind(R.id.rb_subcontractorContacter)
    RadioButton rb_subcontractorContacter;
    @Bind(R.id.ll_subcontractorContacter)
    LinearLayout ll_subcontractorContacter;
    @Bind(R.id.rb_subcontractorPhone)
    RadioButton rb_subcontractorPhone;
    @Bind(R.id.ll_subcontractorPhone)
    LinearLayout ll_subcontractorPhone;
    /**
     * Set in initIntentExtra, changed in place by clickButton, and posted as this same reference
     * when saving succeeds.
     */
    private LocalDetail.EntityEntity.WaterproofProjectEntity mDetailEntity;

    @Override
    public int getLayoutId() {
        // This layout has to contain all twenty-eight ids the binder requires, or binding fails.
        return R.layout.activity_local_item;
    }
    @Override
    protected void initIntentExtra() {
        super.initIntentExtra();
        // Fills the inherited title field, which initView later passes to setLeftTitle.
        title = getIntent().getStringExtra("activity_title");
        // The cast requires the sender to have stored a WaterproofProjectEntity under this key;
        // any other Serializable fails here with a ClassCastException. A missing extra leaves the
        // field null, and initData dereferences the field without a check.
        mDetailEntity =(LocalDetail.EntityEntity.WaterproofProjectEntity) getIntent().getSerializableExtra("local_detail_entity");
        // String concatenation prints "null" here when the extra was absent, so the log shows
        // whether a record arrived.
        DebugUtils.i("==更多输入项="+mDetailEntity);
    }

    @Override
    public void initView() {
        setLeftTitle(title,R.id.tool_bar);
        setRightTitle("确定",R.id.tool_bar);
        // initData runs only after the toolbar is set. It relies on the views having been bound
        // and on mDetailEntity having been read in initIntentExtra.
        initData();
    }

    @Override
    protected void initData() {
        // A radio button is checked when its field holds any non-blank text, not only "true". A
        // record that arrives with a real contacter name therefore also shows that row as checked.
        bindRadioView(rb_developersContacter,!StringUtils.isBlank(mDetailEntity.getDevelopersContacter()));
        bindRadioView(rb_developersPhone,!StringUtils.isBlank(mDetailEntity.getDevelopersPhone()));
        bindRadioView(rb_designInstitute,!StringUtils.isBlank(mDetailEntity.getDesignInstitute()));
        bindRadioView(rb_designInstituteContacter,!StringUtils.isBlank(mDetailEntity.getDesignInstituteContacter()));
        bindRadioView(rb_designInstitutePhone,!StringUtils.isBlank(mDetailEntity.getDesignInstitutePhone()));
        bindRadioView(rb_controler,!StringUtils.isBlank(mDetailEntity.getControler()));
        bindRadioView(rb_supervisorContacter,!StringUtils.isBlank(mDetailEntity.getSupervisorContacter()));
        bindRadioView(rb_supervisorPhone,!StringUtils.isBlank(mDetailEntity.getSupervisorPhone()));
        bindRadioView(rb_contractor,!StringUtils.isBlank(mDetailEntity.getContractor()));
        bindRadioView(rb_contractorContacter,!StringUtils.isBlank(mDetailEntity.getContractorContacter()));
        bindRadioView(rb_contractorPhone,!StringUtils.isBlank(mDetailEntity.getContractorPhone()));
        bindRadioView(rb_subcontractor,!StringUtils.isBlank(mDetailEntity.getSubcontractor()));
        bindRadioView(rb_subcontractorContacter,!StringUtils.isBlank(mDetailEntity.getSubcontractorContacter()));
        // Fourteen fields are reflected here. getDevelopers, which hasOneFullItem also tests, has
        // no radio button on this screen and is never changed by it.
        bindRadioView(rb_subcontractorPhone,!StringUtils.isBlank(mDetailEntity.getSubcontractorPhone()));
    }


    /**
     * Handles a tap on any of the fourteen rows. bindClickRadio runs on the matching radio button
     * first, and only then is its checked state read back, so the stored value follows whatever
     * state that call leaves. A checked button stores "true" and an unchecked one stores the empty
     * string.
     */
    @OnClick({R.id.ll_developersContacter, R.id.ll_developersPhone,
            R.id.ll_designInstitute,R.id.ll_designInstituteContacter,
            R.id.ll_designInstitutePhone,R.id.ll_controler,
            R.id.ll_supervisorContacter,R.id.ll_supervisorPhone,
            R.id.ll_contractor,R.id.ll_contractorContacter,
            R.id.ll_contractorPhone,R.id.ll_subcontractor,
            R.id.ll_subcontractorContacter,R.id.ll_subcontractorPhone})
    public void clickButton(View view){
        // The row id selects the case, and each case touches only its own radio button and field.
        // Adding a row means adding its id to the annotation, a case here and a matching binder
        // entry.
        switch (view.getId()) {
            case R.id.ll_developersContacter:
                bindClickRadio(rb_developersContacter);
                // Example: the developers contacter row is tapped while unchecked. If
                // bindClickRadio leaves it checked, the field becomes "true"; a second tap that
                // unchecks it sets the field back to "".
                if (rb_developersContacter.isChecked())
                    mDetailEntity.setDevelopersContacter("true");
                else
                    mDetailEntity.setDevelopersContacter("");
                break;
            case R.id.ll_developersPhone:
                bindClickRadio(rb_developersPhone);
                if (rb_developersPhone.isChecked())
                    mDetailEntity.setDevelopersPhone("true");
                else
                    mDetailEntity.setDevelopersPhone("");
                break;
            case R.id.ll_designInstitute:
                bindClickRadio(rb_designInstitute);
                if (rb_designInstitute.isChecked())
                    mDetailEntity.setDesignInstitute("true");
                else
                    mDetailEntity.setDesignInstitute("");
                break;
            case R.id.ll_designInstituteContacter:
                bindClickRadio(rb_designInstituteContacter);
                if (rb_designInstituteContacter.isChecked())
                    mDetailEntity.setDesignInstituteContacter("true");
                else
                    mDetailEntity.setDesignInstituteContacter("");
                break;
            case R.id.ll_designInstitutePhone:
                bindClickRadio(rb_designInstitutePhone);
                if (rb_designInstitutePhone.isChecked())
                    mDetailEntity.setDesignInstitutePhone("true");
                else
                    mDetailEntity.setDesignInstitutePhone("");
                break;
            case R.id.ll_controler:
                bindClickRadio(rb_controler);
                if (rb_controler.isChecked())
                    mDetailEntity.setControler("true");
                else
                    mDetailEntity.setControler("");
                break;
            case R.id.ll_supervisorContacter:
                bindClickRadio(rb_supervisorContacter);
                if (rb_supervisorContacter.isChecked())
                    mDetailEntity.setSupervisorContacter("true");
                else
                    mDetailEntity.setSupervisorContacter("");
                break;
            case R.id.ll_supervisorPhone:
                bindClickRadio(rb_supervisorPhone);
                if (rb_supervisorPhone.isChecked())
                    mDetailEntity.setSupervisorPhone("true");
                else
                    mDetailEntity.setSupervisorPhone("");
                break;
            case R.id.ll_contractor:
                bindClickRadio(rb_contractor);
                if (rb_contractor.isChecked())
                    mDetailEntity.setContractor("true");
                else
                    mDetailEntity.setContractor("");
                break;
            case R.id.ll_contractorContacter:
                bindClickRadio(rb_contractorContacter);
                if (rb_contractorContacter.isChecked())
                    mDetailEntity.setContractorContacter("true");
                else
                    mDetailEntity.setContractorContacter("");
                break;
            case R.id.ll_contractorPhone:
                bindClickRadio(rb_contractorPhone);
                if (rb_contractorPhone.isChecked())
                    mDetailEntity.setContractorPhone("true");
                else
                    mDetailEntity.setContractorPhone("");
                break;
            case R.id.ll_subcontractor:
                bindClickRadio(rb_subcontractor);
                if (rb_subcontractor.isChecked())
                    mDetailEntity.setSubcontractor("true");
                else
                    mDetailEntity.setSubcontractor("");
                break;
            case R.id.ll_subcontractorContacter:
                bindClickRadio(rb_subcontractorContacter);
                if (rb_subcontractorContacter.isChecked())
                    mDetailEntity.setSubcontractorContacter("true");
                else
                    mDetailEntity.setSubcontractorContacter("");
                break;
            case R.id.ll_subcontractorPhone:
                bindClickRadio(rb_subcontractorPhone);
                if (rb_subcontractorPhone.isChecked())
                    mDetailEntity.setSubcontractorPhone("true");
                else
                    mDetailEntity.setSubcontractorPhone("");
                break;
            // An id not listed in the annotation falls through here and changes nothing.
            default:break;
        }
    }
    @Override
    protected void onRightTitleClick() {
        // Saving requires hasOneFullItem. The supervisor, controler and subcontractor rows never
        // count toward it, so toggling only those rows cannot enable saving.
        if(!hasOneFullItem())
            DialogUtils.showSweetWarnDialog(LocalItemActivity.this,"温馨提示:", MyApp.getAppContext().getString(R.string.tip_local_full),"取消","确定",new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            }).show();
        else {
            // The record is posted under this key before finish closes the screen. A receiver must
            // subscribe with this exact key string, including its double underscore, to get it.
            mRxManager.post("LOCAL_ITEM_ADD__INFO",mDetailEntity);
            finish();
        }
    }

    /**
     * 至少有一组的信息是完全的
     */
    private boolean hasOneFullItem(){
        // Each flag covers one group of three fields and becomes true only when all three are
        // non-blank. A single blank field keeps that group false.
        boolean developersIsFull = false,designInstituteIsFull= false,contractorIsFull = false;
        //建设单位
        if(!StringUtils.isBlank(mDetailEntity.getDevelopers())
                && !StringUtils.isBlank(mDetailEntity.getDevelopersContacter())
                && !StringUtils.isBlank(mDetailEntity.getDevelopersPhone()))
            developersIsFull = true;
        //设计单位
        if(!StringUtils.isBlank(mDetailEntity.getDesignInstitute())
                && !StringUtils.isBlank(mDetailEntity.getDesignInstituteContacter())
                && !StringUtils.isBlank(mDetailEntity.getDesignInstitutePhone()))
            designInstituteIsFull =true;
        //施工单位
        if(!StringUtils.isBlank(mDetailEntity.getContractor())
                && !StringUtils.isBlank(mDetailEntity.getContractorContacter())
                && !StringUtils.isBlank(mDetailEntity.getContractorPhone()))
            contractorIsFull = true;
        // One full group is enough. Example: the design institute, its contacter and its phone are
        // all "true", the contractor phone is "", and the developers fields are blank. Then
        // designInstituteIsFull is true, the other two flags are false, and the method returns
        // true.
        return developersIsFull || designInstituteIsFull || contractorIsFull;
    }
    /**
     * Overrides the base hook with an empty body, so this screen takes no action of its own here.
     */
    @Override
    public void notLogin() {

    }
}
