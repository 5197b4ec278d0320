/*
 * Fills each notice row of item_home_notice_detail with the title, the summary followed by an
 * ellipsis, and the publish time, and draws the title in fake bold while the notice is unread.
 */
package com.sellavo.client.ui.home.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.Notice;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<Notice.EntitiesEntity> {

    public NoticeAdapter(Context context, List<Notice.EntitiesEntity> data) {
        super(context, data);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_notice_detail;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Notice.EntitiesEntity entity) {
        holder.getTextView(R.id.tv_noticeTitle).setText(entity.getNotice().getTitle());
        holder.getTextView(R.id.tv_noticeContent).setText(entity.getNotice().getSummary() + "...");
        holder.getTextView(R.id.tv_noticeTime).setText(entity.getNotice().getPublishTime());
        // Both branches set the flag because a recycled holder keeps the previous row's paint. A
        // status of 1 means read, and any other value shows the title bold.
        if (entity.getNotice().getReadStatus() == 1) {
            holder.getTextView(R.id.tv_noticeTitle).getPaint().setFakeBoldText(false);
        } else {
            holder.getTextView(R.id.tv_noticeTitle).getPaint().setFakeBoldText(true);
        }
    }

}
