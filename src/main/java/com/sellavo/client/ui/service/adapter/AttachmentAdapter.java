/*
 * Lists attachments with their name, creation time, size in kilobytes, an icon chosen from the
 * file extension, and browse and delete actions. The flow status passed to the constructor
 * decides, for every row at once, whether the delete action is visible. Taps on either action are
 * forwarded with the row position to the listener registered through setOnMoreOperateListener,
 * which must be set before any tap.
 */
package com.sellavo.client.ui.service.adapter;

import android.content.Context;
import android.view.View;

import com.jaydenxiao.common.commonutils.StringUtils;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.Attachment;

import java.util.List;

public class AttachmentAdapter extends BaseRecyclerAdapter<Attachment.EntitiesEntity> {
    private AttachmentAdapter.OnMoreOperateListener mMoreOperateListener;
    /**
     * Scratch value holding the extension of the row being bound; each bind overwrites it before
     * reading it.
     */
    private String type;
    /**
     * Fixed for the adapter's lifetime; only 0 shows the delete action.
     */
    private int flowStatus;

    public AttachmentAdapter(Context context, List<Attachment.EntitiesEntity> data,int status) {
        super(context, data);
        flowStatus =status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_attachment;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, Attachment.EntitiesEntity item) {
        holder.setText(R.id.tv_fileName, item.getAttachmentDTO().getFileName());
        holder.setText(R.id.tv_createTime, item.getAttachmentDTO().getCreateTime());
        // Dividing by 1024.0 gives a fractional result, so 2048 bytes becomes the string 2.0,
        // which StringUtils.convert formats before kb is appended.
        holder.setText(R.id.tv_fileSize, StringUtils.convert(""+item.getAttachmentDTO().getFileSize()/1024.0)+"kb");
        if(flowStatus == 0){
            holder.getTextView(R.id.tv_delete).setVisibility(View.VISIBLE);
        }else{
            holder.getTextView(R.id.tv_delete).setVisibility(View.GONE);
        }
        //设置图片
        String fileName = item.getAttachmentDTO().getFileName();
        if (!StringUtils.isBlank(fileName)) {
            // Takes everything after the last dot up to the trimmed length, so a trailing space is
            // cut off: "a.txt " gives txt. With no dot, lastIndexOf returns -1 and the whole name
            // becomes the type.
            type = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.trim().length());
        } else {
            type = "";
        }
        // Matching is exact and case-sensitive, so PDF or Jpg fall through to the empty-picture
        // icon, as do unlisted extensions and blank names.
        if (type.equals("png") || type.equals("jpg") || type.equals("jpeg")|| type.equals("bmp")|| type.equals("gif")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_png);
        } else if (type.equals("doc") ||type.equals("docx") || type.equals("docm")|| type.equals("dot")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_word);
        } else if (type.equals("xlsx") || type.equals("xls")|| type.equals("xlk")|| type.equals("xlsb")|| type.equals("xltm")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_excel);
        } else if (type.equals("ppt") || type.equals("pptx")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_ppt);
        } else if (type.equals("txt")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_txt);
        }else if (type.equals("pdf")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_pdf);
        }else if (type.equals("rar")||type.equals("zip")||type.equals("jar")) {
            holder.setImageResource(R.id.img_attachment,R.mipmap.ic_zip);
        } else {
            holder.setImageResource(R.id.img_attachment, R.drawable.ic_empty_picture);
        }
        //注册需要的控件的位置和事件
        holder.getTextView(R.id.tv_brower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and calls the listener without a null
                // check.
                mMoreOperateListener.onBrowseOperate(v, position);
            }
        });
        holder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMoreOperateListener.onDeleteOperate(v, position);
            }
        });
    }

    /**
     * Registers the single receiver of both actions; a later call replaces the earlier one.
     */
    public void setOnMoreOperateListener(AttachmentAdapter.OnMoreOperateListener listener) {
        mMoreOperateListener = listener;
    }

    //把事件监听暴露给被使用者
    public interface OnMoreOperateListener {
        void onBrowseOperate(View v, int position);
        void onDeleteOperate(View v, int position);
    }
}
