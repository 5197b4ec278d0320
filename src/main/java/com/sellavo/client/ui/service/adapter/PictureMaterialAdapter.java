/*
 * Shows picture and sample material demands as rows of four EditText fields: name, specification,
 * quantity and amount. When isEdit is set, tapping a field opens an input dialog seeded with the
 * field's text, and the result is written to both the view and the item. Tapping the check area
 * asks for confirmation and then deletes the row. bindEditContent fills each field and makes it
 * non-focusable, so input comes only through the dialogs. Both flags are fixed at construction.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.PictureSamMaterial;

import java.util.List;

public class PictureMaterialAdapter extends BaseRecyclerAdapter<PictureSamMaterial.EntitiesEntity> {
    /**
     * Decides whether click listeners are attached and whether fields keep their hint and
     * drawables.
     */
    private boolean isEdit = false;//是否可编辑
    /**
     * Only switches the fourth title between the sample-value wording and plain amount.
     */
    private boolean isAdd = false;//是否添加物资请求



    public PictureMaterialAdapter(Context context, List<PictureSamMaterial.EntitiesEntity> datas, boolean isEdit, boolean isAdd) {
        // Passes false to the base adapter's third constructor argument.
        super(context, datas, false);
        this.isEdit = isEdit;
        this.isAdd = isAdd;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_type_edit;
    }

    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final PictureSamMaterial.EntitiesEntity item) {
        holder.setViewGone(R.id.ll_fourthContainer, false);
        holder.setViewGone(R.id.img_thirdLine, false);
        holder.setText(R.id.tv_firstTitle, "名称:");
        holder.setText(R.id.tv_secondTitle, "规格:");
        holder.setText(R.id.tv_thirdTitle, "数量:");
        if (!isAdd)
            holder.setText(R.id.tv_fourthTitle, "画册或样品价值金额(元):");
        else
            holder.setText(R.id.tv_fourthTitle, "金额:");
        // clickable is always true here, so in edit mode every field is non-focusable and reacts
        // only through its click listener.
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_firstContent), item.getPictureSampleMaterialDemand().getMaterialName());
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_secondContent), item.getPictureSampleMaterialDemand().getSpecification());
        // Blank quantity or amount is shown as empty text, and StringUtils.convert is called only
        // on non-blank values.
        if (!StringUtils.isBlank(item.getPictureSampleMaterialDemand().getQuantity())){
            bindEditContent(isEdit, true, holder.getEditText(R.id.et_thirdContent), StringUtils.convert(item.getPictureSampleMaterialDemand().getQuantity()));//去精度
        }else{
            bindEditContent(isEdit, true, holder.getEditText(R.id.et_thirdContent), "");
        }
        if (!StringUtils.isBlank(item.getPictureSampleMaterialDemand().getAmount())){
            bindEditContent(isEdit, true, holder.getEditText(R.id.et_fourthContent), StringUtils.convert(item.getPictureSampleMaterialDemand().getAmount()));//去精度
        }else{
            bindEditContent(isEdit, true, holder.getEditText(R.id.et_fourthContent),"" );
        }
        // Read-only rows stop here, so they get no edit dialogs and no delete listener.
        if (!isEdit) return;
        holder.getEditText(R.id.et_firstContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the field's current text. On input, the item is updated
                // too, so the value survives a rebind. The listener is attached only when isEdit
                // is true.
                DialogUtils.createEditDialog(mContext,"请输入名称:" ,50,3, holder.getEditText(R.id.et_firstContent).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_firstContent).setText(input);
                        item.getPictureSampleMaterialDemand().setMaterialName(input.toString());
                    }
                });
            }

        });
        // The specification field follows the name field's pattern and stores the input through
        // setSpecification.
        holder.getEditText(R.id.et_secondContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext,"请输入规格:" ,50,3, holder.getEditText(R.id.et_secondContent).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_secondContent).setText(input);
                        item.getPictureSampleMaterialDemand().setSpecification(input.toString());
                    }
                });
            }

        });
        // Quantity and amount are stored as the raw typed string. The view shows it as typed, and
        // convert applies only on the next bind.
        holder.getEditText(R.id.et_thirdContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext,"请输入数量:" ,9,2, holder.getEditText(R.id.et_thirdContent).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_thirdContent).setText(input);
                        item.getPictureSampleMaterialDemand().setQuantity(input.toString());
                    }
                });
            }

        });
        holder.getEditText(R.id.et_fourthContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext,"请输入金额:" ,9,2, holder.getEditText(R.id.et_fourthContent).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_fourthContent).setText(input);
                        item.getPictureSampleMaterialDemand().setAmount(input.toString());
                    }
                });
            }

        });
        // The delete action runs only after the user confirms the warning dialog. The dialog is
        // dismissed before delete is called.
        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "是否删除该物资需求", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // position is the value captured when this row was last bound, not one
                        // looked up at click time.
                        delete(position);
                    }
                }).show();

            }
        });

    }

    /**
     * Fills a field and sets how it takes input. The isEdit and clickable parameters shadow the
     * field of the same name.
     */
    protected void bindEditContent(boolean isEdit, boolean clickable, EditText view, String content) {
        // For non-blank content the caret is moved to the end and focus is dropped, so a rebind
        // does not leave the field focused.
        if (!StringUtils.isBlank(content)){
            int length=content.length();
            view.setText(content);
            view.setSelection(length);//光标
            view.clearFocus();
        }else{
            view.setText("");
        }

        if (isEdit) {
            // With clickable true, both calls give false: a tap fires the click listener instead
            // of opening the keyboard.
            view.setFocusable(!clickable);
            view.setFocusableInTouchMode(clickable ? false : true);
        } else {
            // In read-only mode the hint and compound drawables are removed, so empty fields show
            // nothing.
            view.setHint("");
            view.setFocusable(false);
            view.setCompoundDrawables(null, null, null, null);
        }

    }


}
