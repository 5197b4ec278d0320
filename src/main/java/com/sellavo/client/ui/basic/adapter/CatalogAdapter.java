/*
 * Shows a list of service catalogs, one row per MemberMenus.EntitiesEntity, with the catalog name
 * and an icon chosen from its ucode. bindData fills a recycled row and installs a fresh click
 * listener that reports the layout manager, ucode and name to the OnCatalogClickListener set
 * through setOnCatalogClickListener. That listener is read only at click time, so it must be set
 * before any row is tapped.
 */
package com.sellavo.client.ui.basic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerAdapter;
import com.jaydenxiao.common.recycleview.baseui.BaseRecyclerViewHolder;
import com.sellavo.client.R;
import com.sellavo.client.bean.MemberMenus;

import java.util.List;

/**
 * 项目服务
 *
 */
public class CatalogAdapter extends BaseRecyclerAdapter<MemberMenus.EntitiesEntity> {

    /**
     * Single receiver for row clicks; it must be non-null by the time a row is clicked, since the
     * row listener calls it directly.
     */
    private OnCatalogClickListener mContentClickListener;

    public CatalogAdapter(Context context, List<MemberMenus.EntitiesEntity> data, RecyclerView.LayoutManager layoutManager) {
        super(context, data, false, layoutManager);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses the same layout, whatever viewType is.
        return R.layout.item_service_catalog;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, final MemberMenus.EntitiesEntity entity) {
        // getDataCatalog() must be non-null for every entity, as it is dereferenced here, for the
        // icon and again in the click listener.
        holder.getTextView(R.id.tv_moduleName).setText(entity.getDataCatalog().getName());
        // The icon is set on every bind, so a recycled row never keeps the icon of the entity it
        // showed before.
        bindApplyIcon(entity.getDataCatalog().getUcode() ,holder.getImageButton(R.id.imgBtn_service));
        // A new listener replaces the old one on each bind, and because entity is final the
        // listener reports the entity this row was bound with.
        holder.getRelativeLayout(R.id.rl_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mLayoutManager comes from the base adapter and is passed through unchanged; for
                // example a tap on a row whose ucode is crm_agent_servicerequestmg_visit sends
                // that ucode together with the row's catalog name.
                mContentClickListener.onCatalogClick(mLayoutManager,entity.getDataCatalog().getUcode() ,entity.getDataCatalog().getName());
            }
        });
    }

    /**
     * Picks the icon by exact, case-sensitive ucode match, and the first matching branch wins.
     * ucode must be non-null because equals is called on it. An unlisted ucode clears the button's
     * background.
     */
    private void bindApplyIcon(String ucode, ImageButton imgBtn_service) {
        //开票申请
        if (ucode.equals("crm_agent_servicerequestmg_openaccount")) {
            // Icons are set as the button's background rather than its image, so each drawable is
            // stretched to the button's bounds.
            imgBtn_service.setBackgroundResource(R.mipmap.icon_account_apply);
            //自营项目报备
        } else if (ucode.equals("crm_agent_servicerequestmg_localprojectreport")) {
            imgBtn_service.setBackgroundResource(R.mipmap.native_project_manage);
            //经销商跨区域报备
        } else if (ucode.equals("crm_agent_servicerequestmg_crossprojectreport")) {
            imgBtn_service.setBackgroundResource(R.mipmap.icon_cross_apply);
            //C点位Q点计划
        } else if (ucode.equals("crm_agent_servicerequestmg_debtplan")) {
            // The comparison covers the whole string, so ucodes outside the
            // crm_agent_servicerequestmg_ family, such as crm_servicerequestmg_contactletter,
            // ucode_joinapply or CompactRecord, each need their own branch.
            imgBtn_service.setBackgroundResource(R.mipmap.icon_debt_plan);
            //C点位Q点承诺
        } else if (ucode.equals("crm_agent_servicerequestmg_seorder")) {
            imgBtn_service.setBackgroundResource(R.mipmap.icon_debt_confirm);
            //普通询价申请
        } else if (ucode.equals("crm_agent_servicerequestmg_enquiry")) {
            imgBtn_service.setBackgroundResource(R.mipmap.icon_enquriy_apply);
            //高分子询价申请
        } else if (ucode.equals("crm_agent_servicerequestmg_highenquiry")) {
            imgBtn_service.setBackgroundResource(R.mipmap.icon_polymer_enquiry);
            //技术服务申请，到现场
        } else if (ucode.equals("crm_agent_servicerequestmg_service")) {
            imgBtn_service.setBackgroundResource(R.mipmap.icon_servcie_apply);
        } else if (ucode.equals("crm_agent_servicerequestmg_equip")) {
            //设备申请，到现场
            imgBtn_service.setBackgroundResource(R.mipmap.icon_equip_request);
        } else if (ucode.equals("crm_agent_servicerequestmg_visit")) {
            //走访联络单
            imgBtn_service.setBackgroundResource(R.mipmap.icon_visit_contact);
        } else if (ucode.equals("crm_agent_servicerequestmg_credit")) {
            //信用申报
            imgBtn_service.setBackgroundResource(R.mipmap.icon_credit_apply);
        } else if (ucode.equals("crm_agent_servicerequestmg_exhibition")) {
            //展会申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_exhibition_apply);
        } else if (ucode.equals("crm_agent_servicerequestmg_notify")) {
            //代理商异动申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_agent_notify);
        } else if (ucode.equals("crm_agent_servicerequestmg_tech")) {
            //技术服务
            imgBtn_service.setBackgroundResource(R.mipmap.icon_technical_service);
        } else if (ucode.equals("crm_agent_servicerequestmg_apply")) {
            //报做申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_report_application);
        } else if (ucode.equals("crm_agent_servicerequestmg_bidding")) {
            //招投标需求表
            imgBtn_service.setBackgroundResource(R.mipmap.icon_bidding_demand);
        } else if (ucode.equals("crm_agent_servicerequestmg_specialprice")) {
            //特保请示单
            imgBtn_service.setBackgroundResource(R.mipmap.icon_special_request);
        } else if (ucode.equals("crm_agent_servicerequestmg_pricesettle")) {
            //特保结算单
            imgBtn_service.setBackgroundResource(R.mipmap.icon_special_settle);
        } else if (ucode.equals("crm_agent_servicerequestmg_sample")) {
            //图片样板申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_picture_sample);
        } else if (ucode.equals("crm_servicerequestmg_contactletter")) {
            //联络函
            imgBtn_service.setBackgroundResource(R.mipmap.icon_contact_letter);
        } else if (ucode.equals("crm_agent_servicerequestmg_newcredit")) {
            //授信申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_credit_application);
        } else if (ucode.equals("crm_servicerequestmg_lqxinsurance")) {
            //保险申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_lqx_insurance);
        } else if (ucode.equals("crm_agent_servicerequestmg_contractaudit")) {
            //合同评估
            imgBtn_service.setBackgroundResource(R.mipmap.icon_contract_assess);
        } else if (ucode.equals("crm_agent_complainandsuggest_fleeing")) {
            //客户巡查投诉
            imgBtn_service.setBackgroundResource(R.mipmap.icon_transcomplain);
        } else if (ucode.equals("crm_agent_complainandsuggest_service")) {
            //业务员服务投诉
            imgBtn_service.setBackgroundResource(R.mipmap.icon_servicecomplain);
        } else if (ucode.equals("crm_agent_complainandsuggest_quality")) {
            //质量投诉
            imgBtn_service.setBackgroundResource(R.mipmap.icon_qualitycomplain);
        } else if (ucode.equals("ucode_joinapply")) {
            //代理商入驻申请
            imgBtn_service.setBackgroundResource(R.mipmap.icon_agent_apply);
        } else if (ucode.equals("crm_agent_servicerequestmg_crossprojectreport")) {
            //经销商跨区域报备
            imgBtn_service.setBackgroundResource(R.mipmap.icon_cross_project);
        } else if (ucode.equals("CompactRecord")) {
            //合同报备
            imgBtn_service.setBackgroundResource(R.mipmap.icon_compact_record);
        } else {
            // This matters for recycled rows: without it an unlisted ucode would keep showing the
            // icon left by the previous entity in that view.
            imgBtn_service.setBackgroundResource(0);
        }
    }

    /**
     * Replaces any earlier listener, and rows that are already bound use the new one because the
     * field is read when a row is clicked.
     */
    public void setOnCatalogClickListener(OnCatalogClickListener listener) {
        this.mContentClickListener = listener;
    }

    public interface OnCatalogClickListener {
        /**
         * layoutManager is the adapter's own mLayoutManager; ucode and catalogName are read from
         * the clicked entity's data catalog.
         */
        void onCatalogClick(RecyclerView.LayoutManager layoutManager,String ucode,String catalogName);
    }
}
