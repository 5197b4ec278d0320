/*
 * Shows each enquiry product as an editable row and writes every edit straight back into that
 * row's product info object, so the list given to the constructor holds the user's changes.
 * bindData first sets the field groups for the product type and fills them. It then attaches a
 * click listener to each field, which opens an edit dialog seeded with the field's current text.
 * The dialog callback updates both the EditText and the entity. A delete label asks for
 * confirmation before calling delete with the row's position.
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
import com.sellavo.client.bean.EnquiryProduct;

import java.util.List;

public class EnquiryProEditAdapter extends BaseRecyclerAdapter<EnquiryProduct.EntitiesEntity> {
    public EnquiryProEditAdapter(Context context, List<EnquiryProduct.EntitiesEntity> data) {
        // Passes false in the third base-constructor slot, the same slot the detail adapter
        // exposes as useAnima.
        super(context, data,false);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_enquiry_product;
    }

    /**
     * Runs on every bind of a row, recycled ones included, so each step sets state
     * unconditionally. Every visibility flag, text and listener is applied again, and
     * setOnClickListener replaces whatever listener the previous entity left on this holder.
     */
    @Override
    public void bindData(final BaseRecyclerViewHolder holder, final int position, final EnquiryProduct.EntitiesEntity entity) {
        // Type 1 is the roll-material case: usage is in m2, and setViewGone gets true for the
        // packaging group and false for the four layer groups. Any other type value takes the
        // coating branch with every flag reversed, so each of the five groups is set whichever
        // branch runs.
        if (entity.getEnquiryProductInfo().getEnquiryProductType() == 1) {
            holder.setText(R.id.tv_productName,"卷材产品名称:");
            holder.setText(R.id.tv_usage,"产品用量(m2):");
            holder.setViewGone(R.id.ll_packModel,true);
            holder.setViewGone(R.id.ll_fetal,false);
            holder.setViewGone(R.id.ll_singleOrSided,false);
            holder.setViewGone(R.id.ll_totalThickness,false);
            holder.setViewGone(R.id.ll_sheetThickness,false);
            //赋值
            holder.setText(R.id.et_singleOrSided, entity.getEnquiryProductInfo().getSingleOrSided());
            holder.setText(R.id.et_fetal, entity.getEnquiryProductInfo().getFetal());
            // The thickness values go through StringUtils.convert only when they are not blank. A
            // blank value is shown as empty text rather than converted.
            if (!StringUtils.isBlank(entity.getEnquiryProductInfo().getTotalThickness())) {
                holder.setText(R.id.et_totalThickness, StringUtils.convert(entity.getEnquiryProductInfo().getTotalThickness()));
            } else {
                holder.setText(R.id.et_totalThickness, "");
            }
            if (!StringUtils.isBlank(entity.getEnquiryProductInfo().getSheetThickness())) {
                holder.setText(R.id.et_sheetThickness, StringUtils.convert(entity.getEnquiryProductInfo().getSheetThickness()));
            } else {
                holder.setText(R.id.et_sheetThickness, "");
            }
        } else {
            holder.setText(R.id.tv_productName,"涂料产品名称:");
            holder.setText(R.id.tv_usage,"产品用量(kg):");
            holder.setViewGone(R.id.ll_packModel,false);
            holder.setViewGone(R.id.ll_fetal,true);
            holder.setViewGone(R.id.ll_singleOrSided,true);
            holder.setViewGone(R.id.ll_totalThickness,true);
            holder.setViewGone(R.id.ll_sheetThickness,true);
            //赋值
            holder.setText(R.id.et_packModel, entity.getEnquiryProductInfo().getPackModel());
        }
        //赋值
        holder.setText(R.id.et_productName, entity.getEnquiryProductInfo().getProductName());
        holder.setText(R.id.et_model, entity.getEnquiryProductInfo().getModel());
        holder.setText(R.id.et_invokeStandard, entity.getEnquiryProductInfo().getInvokeStandard());
        holder.setText(R.id.et_otherStandard, entity.getEnquiryProductInfo().getOtherStandard());
        // Usage follows the same rule as the thicknesses: it is converted when not blank and
        // otherwise shown as an empty field. The fields set just above it are passed on as they
        // come, with no blank check.
        if (!StringUtils.isBlank(entity.getEnquiryProductInfo().getUsage())) {
            holder.setText(R.id.et_usage, StringUtils.convert(entity.getEnquiryProductInfo().getUsage()));
        } else {
            holder.setText(R.id.et_usage, "");
        }

        //点击事件
        holder.getEditText(R.id.et_productName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens with the EditText's current text rather than the entity value,
                // so it shows whatever the row displays, including an earlier edit. The holder and
                // entity used here are the ones captured by this bind.
                DialogUtils.createEditDialog(mContext, "请输入产品名称:", 100, 3, holder.getEditText(R.id.et_productName).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Both the view and the entity must be written. The next bind resets the
                        // view from the entity, so an edit kept only in the view would be lost
                        // when the row is recycled or redrawn.
                        holder.getEditText(R.id.et_productName).setText(input);
                        entity.getEnquiryProductInfo().setProductName(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入规格型号:", 50, 3, holder.getEditText(R.id.et_model).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_model).setText(input);
                        entity.getEnquiryProductInfo().setModel(input.toString());
                    }
                });
            }
        });
        // This listener is attached on every bind whatever the product type, as are those for the
        // four roll-material fields below. Only the setViewGone flags differ between the two
        // types.
        holder.getEditText(R.id.et_packModel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入包装规格:", 50, 3, holder.getEditText(R.id.et_packModel).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_packModel).setText(input);
                        entity.getEnquiryProductInfo().setPackModel(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_singleOrSided).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入单面/双面自粘:", 10, 3, holder.getEditText(R.id.et_singleOrSided).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_singleOrSided).setText(input);
                        entity.getEnquiryProductInfo().setSingleOrSided(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_fetal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入胎体:", 50, 3, holder.getEditText(R.id.et_fetal).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_fetal).setText(input);
                        entity.getEnquiryProductInfo().setFetal(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_totalThickness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two thickness dialogs and the usage dialog pass 11 and 2 as their numeric
                // arguments, unlike the text fields. The typed text is stored as the raw string,
                // with no conversion.
                DialogUtils.createEditDialog(mContext, "请输入材料总厚度:", 11, 2, holder.getEditText(R.id.et_totalThickness).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_totalThickness).setText(input);
                        entity.getEnquiryProductInfo().setTotalThickness(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_sheetThickness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入片材厚度:", 11, 2, holder.getEditText(R.id.et_sheetThickness).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_sheetThickness).setText(input);
                        entity.getEnquiryProductInfo().setSheetThickness(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_invokeStandard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入执行标准:", 20, 3, holder.getEditText(R.id.et_invokeStandard).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_invokeStandard).setText(input);
                        entity.getEnquiryProductInfo().setInvokeStandard(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_otherStandard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入其他指标及要求产品用量:", 50, 3, holder.getEditText(R.id.et_otherStandard).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_otherStandard).setText(input);
                        entity.getEnquiryProductInfo().setOtherStandard(input.toString());
                    }
                });
            }
        });
        holder.getEditText(R.id.et_usage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.createEditDialog(mContext, "请输入产品用量:", 11, 2, holder.getEditText(R.id.et_usage).getText().toString(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        holder.getEditText(R.id.et_usage).setText(input);
                        // Usage is saved exactly as typed. It only goes through
                        // StringUtils.convert when the row is bound again.
                        entity.getEnquiryProductInfo().setUsage(input.toString());
                    }
                });
            }
        });

        // Deleting needs a confirmation click. On confirm, the dialog is dismissed first, and then
        // delete receives the position captured when this row was bound.
        holder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "是否删除该产品", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        delete(position);
                    }
                }).show();
            }
        });
    }

    /**
     * Fills an EditText and sets whether it can be edited. Non-blank content is set with the
     * cursor moved to its end and focus cleared, while blank content empties the field. In edit
     * mode the field is focusable only when isTransparent is false. In read-only mode its hint and
     * compound drawables are removed and it is made unfocusable.
     */
    protected void bindEditContent(boolean isEdit, boolean isTransparent, EditText editText, String content) {
        if (!StringUtils.isBlank(content)) {
            int inputPos = content.length();
            editText.setText(content);
            // The selection index equals the content length, for example 5 for a five-character
            // string, which puts the cursor after the last character. The text has to be set first
            // so that the index never exceeds its length.
            editText.setSelection(inputPos);
            editText.clearFocus();
        } else {
            editText.setText("");
        }
        if (isEdit) {
            editText.setFocusable(!isTransparent);
            editText.setFocusableInTouchMode(!isTransparent);
        } else {
            editText.setHint("");
            editText.setFocusable(false);
            editText.setCompoundDrawables(null, null, null, null);
        }
    }
}
