/*
 * Binds province entries (DataCatalog.EntitiesEntity, the type that ProvinceContract.View and
 * CitysContract.View both receive) into item_province rows that show only each entry's name.
 * Unlike the county adapter, it keeps no selection state.
 */
package com.sellavo.client.ui.mine.adapter;

import android.content.Context;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.DataCatalog;

import java.util.List;

/**
 * 功    能：行政区-省适配器
 */


public class ProvinceAdapter extends BaseRecyclerAdapter<DataCatalog.EntitiesEntity> {
    public ProvinceAdapter(Context mContext, List<DataCatalog.EntitiesEntity> datas) {
        super(mContext, datas);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_province;
    }

    /**
     * The name is read from the nested object returned by getDataCatalogDTO(), not from the entry
     * itself.
     */
    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, DataCatalog.EntitiesEntity data) {
        holder.getTextView(R.id.tv_province).setText(data.getDataCatalogDTO().getName());
    }
}
