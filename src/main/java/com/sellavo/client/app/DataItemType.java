/*
 * Names the dictionary item kinds by the string keys the server uses, and turns such a key back
 * into a Chinese display label. Each constant stores its key and returns it from toString, so
 * toString, not name(), gives the wire value. title compares an incoming key against each
 * constant's toString in turn.
 */
package com.sellavo.client.app;

import android.text.TextUtils;

/**
 *
 * Dictionary item type
 */
public enum DataItemType {
    /**
     * 公司性质
     */
    COMPANY_NATURE("company_nature"),

    /**
     * 公司类型
     */
    COMPANY_CATEGORY("company_category"),

    /**
     * 公司年营业额
     */
    ANNUALSALESVOLUME("annualSalesVolume"),

    /**
     * 公司规模
     */
    COMPANY_SCALE("company_scale"),

    /**
     * 证件类型
     */
    IDENTIFICATION_TYPE("identification_type"),

    /**
     * 币别
     */
    CURRENCY_TYPE("currency_type"),

    /**
     * 支付方式
     */
    PAY_TYPE("payforway"),

    /**
     * 结算方式
     */
    SETTLE_WAY("settlementWay"),

    /**
     * 运费承担
     */
    RESPONSIBLE_TYPE("transportation_way"),

    /**
     * 申请类型
     */
    APPLY_TYPE("applicationReport_applyType"),

    /**
     * 邮寄方式
     */
    MAIL_SEND_METHOD("mailsend_method"),

    /**
     * 客户类型
     */
    CUSTOM_TYPE("crm_customtype"),

    /**
     * 接待级别
     */
    RECEIVE_LEVEL("crm_receive_level"),

    /**
     * 副总裁
     */
    VICE_PRESIDENTS("crm_vice_presidents"),

    /**
     * 参观地点
     */
    VISIT_LOCATION("crm_visitlocation"),

    /**
     * 参观目的
     */
    VISIT_PURPOSES("crm_visitpurposes"),

    /**
     * 首次接到客户后送至
     */
    FIRST_GIVE_AWAY("crm_firstgiveaway_locations"),

    /**
     * 技术讲解
     */
    TECH_EXPLAIN_KINDS("crm_techexplain_kinds"),

    /**
     *接待需求
     */
    RECEIVE_DEMAND("crm_receivedemand"),

    /**
     * 菜系
     */
    CRM_CUISINES("crm_cuisines"),

    /**
     * 酒店星级
     */
    HOTEL_STARTS("crm_hotelstarts"),

    /**
     * 单据处理人
     */
    ORDER_EMPLOYEE("orderEmployee"),

    /**
     * 防水用材
     */
    WATERPROOF_USE_MATERIAL("crm_waterproofproject_usematerial"),

    /**
     * 签约主体
     */
    SYSTEM_ADMIN("system_admin"),;

    /**
     * Server-side dictionary key, set once at construction.
     */
    private final String value;

    DataItemType(String s) {
        value = s;
    }

    /**
     * Overrides the enum default, so concatenation or logging shows the key, e.g. PAY_TYPE prints
     * "payforway", not "PAY_TYPE".
     */
    public String toString() {
        return this.value;
    }

    /**
     * Looks the label up by raw key rather than by constant, so callers can pass a string taken
     * straight from server data. TextUtils.equals accepts null, so a null or unknown key falls
     * through to the final branch instead of throwing.
     */
    public static String title(String type) {
        // Checks run in order and stop at the first match; every key is distinct, so the order
        // only affects how many comparisons run.
        if (TextUtils.equals(type, COMPANY_NATURE.toString())) {
            return "公司性质";
        } else if (TextUtils.equals(type, COMPANY_CATEGORY.toString())) {
            return "公司类型";
        } else if (TextUtils.equals(type, ANNUALSALESVOLUME.toString())) {
            return "公司年营业额";
        } else if (TextUtils.equals(type, COMPANY_SCALE.toString())) {
            return "公司规模";
        } else if (TextUtils.equals(type, IDENTIFICATION_TYPE.toString())) {
            return "证件类型";
        } else if (TextUtils.equals(type, CURRENCY_TYPE.toString())) {
            return "币别";
        } else if (TextUtils.equals(type, PAY_TYPE.toString())) {
            return "支付方式";
        } else if (TextUtils.equals(type, SETTLE_WAY.toString())) {
            return "结算方式";
        } else if (TextUtils.equals(type, RESPONSIBLE_TYPE.toString())) {
            return "运费承担";
        } else if (TextUtils.equals(type, APPLY_TYPE.toString())) {
            return "申请类型";
        } else if (TextUtils.equals(type, MAIL_SEND_METHOD.toString())) {
            return "邮寄方式";
        } else if (TextUtils.equals(type, CUSTOM_TYPE.toString())) {
            return "客户类型";
        } else if (TextUtils.equals(type, VICE_PRESIDENTS.toString())) {
            return "副总裁";
        } else if (TextUtils.equals(type, RECEIVE_LEVEL.toString())) {
            // This label, "要求接待级别", is what callers get, which is longer than the constant's doc
            // text.
            return "要求接待级别";
        } else if (TextUtils.equals(type, VISIT_LOCATION.toString())) {
            return "参观地点";
        } else if (TextUtils.equals(type, VISIT_PURPOSES.toString())) {
            return "参观目的";
        } else if (TextUtils.equals(type, FIRST_GIVE_AWAY.toString())) {
            return "首次接到客户后送至";
        } else if (TextUtils.equals(type, RECEIVE_DEMAND.toString())) {
            return "接待需求";
        } else if (TextUtils.equals(type, TECH_EXPLAIN_KINDS.toString())) {
            return "技术讲解";
        } else if (TextUtils.equals(type, CRM_CUISINES.toString())) {
            return "菜系";
        } else if (TextUtils.equals(type, HOTEL_STARTS.toString())) {
            return "酒店星级";
        } else if (TextUtils.equals(type, ORDER_EMPLOYEE.toString())) {
            return "单据处理人";
        } else if (TextUtils.equals(type, SYSTEM_ADMIN.toString())) {
            return "签约主体";
        } else if (TextUtils.equals(type, WATERPROOF_USE_MATERIAL.toString())) {
            // Checked after SYSTEM_ADMIN, unlike declaration order; each of the 24 constants still
            // has its own branch.
            return "防水用材";
        } else {
            // Empty rather than null, so the result is never null.
            return "";
        }
    }
}
