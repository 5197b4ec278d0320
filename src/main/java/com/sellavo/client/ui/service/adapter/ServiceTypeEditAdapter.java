/*
 * Renders editable application-type rows for a service report. The catalog, type and content
 * fields act as tap targets reported through OnRegionClickListener with the row position, and a
 * check area asks for confirmation before deleting the row. isEdit, fixed at construction, decides
 * whether the fields keep their hints and icons. setOnRegionClickListener must be called before
 * any field is tapped, since the handlers call mRegionListener directly.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaydenxiao.common.commonutils.DialogUtils;
import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.ServiceReportDetail;

import java.util.List;

public class ServiceTypeEditAdapter extends BaseRecyclerAdapter<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> {

    /**
     * Set only through setOnRegionClickListener and null until then.
     */
    private OnRegionClickListener mRegionListener;
    /**
     * Passed to bindEditContent on every bind; the constructor argument replaces the false
     * default.
     */
    private boolean isEdit = false;

    public ServiceTypeEditAdapter(Context context, List<ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity> data, boolean isEdit) {
        // Passes false as the base adapter's third flag, the one ReportDetailTypeAdapter names
        // userAnima.
        super(context, data, false);
        this.isEdit = isEdit;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_service_type_edit;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final ServiceReportDetail.EntityEntity.ApplicationReportEntity.ApplyTypeEntity entity) {
        // Hints are set before bindEditContent because non-edit mode clears them afterwards; the
        // third field gets no hint here.
        holder.setHint(R.id.et_firstContent, "请选择申请类型");
        holder.setHint(R.id.et_secondContent, "请选择申请事项");
        // clickable is always true here, so in edit mode each field is not focusable and a tap
        // fires its click listener instead of opening text input.
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_firstContent), entity.getType().getCatalog().getName());
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_secondContent), entity.getType().getName());
        bindEditContent(isEdit, true, holder.getEditText(R.id.et_thirdContent), entity.getContent());

        holder.getEditText(R.id.et_firstContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row's current catalog id and its adapter position to the registered
                // listener.
                mRegionListener.onCatalogClick(entity.getType().getCatalog().getId(), position);
            }
        });

        holder.getEditText(R.id.et_secondContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the catalog id and the type id, so the listener receives the type
                // together with its parent catalog.
                mRegionListener.onTypeNameClick(entity.getType().getCatalog().getId(), entity.getType().getId(), position);
            }
        });

        holder.getEditText(R.id.et_thirdContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's current content text along with its position.
                mRegionListener.onContentClick(entity.getContent(), position);
            }
        });

        holder.getLinerLayout(R.id.ll_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showSweetWarnDialog(mContext, "温馨提示:", "是否删除该申请内容？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Runs only after the confirm button: the dialog is dismissed, then the
                        // base adapter's delete removes the item at the position captured when
                        // this row was bound.
                        delete(position);
                    }
                }).show();
            }
        });
    }

    /**
     * Fills the field and sets whether it takes input. Non-blank content is set with the cursor
     * moved to its end, so "abc" gives selection 3, and focus is cleared; blank or null content
     * becomes an empty string. In edit mode, focusability is the inverse of clickable. Otherwise
     * the hint and compound drawables are cleared and the field cannot take focus.
     */
    protected void bindEditContent(boolean isEdit, boolean clickable, EditText view, String content) {
        if (!StringUtils.isBlank(content)) {
            int position = content.length();
            view.setText(content);
            view.setSelection(position);
            view.clearFocus();//设置该控件失去焦点
        } else {
            view.setText("");
        }
        if (isEdit) {
            view.setFocusable(!clickable);
            view.setFocusableInTouchMode(!clickable);
        } else {
            view.setHint("");
            view.setFocusable(false);
            view.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Callbacks for taps on the three fields; each receives the adapter position of the tapped
     * row.
     */
    public interface OnRegionClickListener {
        void onCatalogClick(int topId, int position);

        void onTypeNameClick(int topId, int typeId, int position);

        void onContentClick(String content, int position);
    }

    public void setOnRegionClickListener(OnRegionClickListener listener) {
        this.mRegionListener = listener;
    }
}
