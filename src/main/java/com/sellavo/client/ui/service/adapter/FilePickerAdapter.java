/*
 * Renders a list of files as rows with a name, a selection radio button and a type icon. The icon
 * is chosen from the end of the file path. Selection state is read from each item on every bind,
 * so the caller changes an item's selected flag and rebinds to update the row.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.NormalFile;

import java.util.List;

/**
 * 常用文件选择Adapter
 */
public class FilePickerAdapter extends BaseRecyclerAdapter<NormalFile> {

    /**
     * The list is handed straight to the base adapter, which binds one row per element.
     */
    public FilePickerAdapter(Context context, List<NormalFile> datas) {
        super(context,datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_normal_file_pick;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, NormalFile item) {

        // Every row view is set on each bind, so a recycled row shows nothing left over from the
        // file it showed before.
        holder.setText(R.id.tv_file_title, item.getName());

        // The radio button only shows the item's selected flag; nothing in this adapter changes
        // that flag when the button is tapped.
        bindRadioView(holder.getRadioButton(R.id.cbx), item.isSelected());

        // Matching is a plain, case-sensitive suffix test on the whole path with no dot required,
        // so "report.XLSX" falls through to the generic icon. Because the tests run in order, the
        // first matching branch wins.
        if(item.getPath().endsWith("xls") ||item.getPath().endsWith("xlsx")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_excel);
        }else if(item.getPath().endsWith("doc")||item.getPath().endsWith("docx")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_word);
        }else if(item.getPath().endsWith("ppt")||item.getPath().endsWith("pptx")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_ppt);
        }else if(item.getPath().endsWith("pdf")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_pdf);
        }else if(item.getPath().endsWith("txt")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_txt);
        }else if(item.getPath().endsWith("rar") ||item.getPath().endsWith("zip")||item.getPath().endsWith("jar")){
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_zip);
        }else{
            // Any path that no branch above matches, including one with no extension, gets the
            // generic file icon.
            holder.setImageResource(R.id.ic_file,R.mipmap.ic_file);
        }
    }

    /**
     * 绑定选中按钮
     * @param view 选择按钮
     * @param isCheck 是否选中
     */
    public void bindRadioView(RadioButton view, boolean isCheck) {
        // Both branches replace the button drawable, so a recycled button never keeps the icon
        // from its previous row.
        view.setChecked(isCheck);
        if (isCheck) {
            view.setButtonDrawable(R.mipmap.icon_yes);
        } else {
            view.setButtonDrawable(R.mipmap.icon_no);
        }
    }
}
