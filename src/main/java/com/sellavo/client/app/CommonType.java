/*
 * Maps a module or flow-definition key to the category and module names used for attachments. Both
 * public methods first check a fixed list of attachment-slot keys that already name their own
 * category. Any other key goes through getCategoryDefKey, which renames known flow keys and
 * lowercases the rest. getCategory then appends "_attachment" to that result, while getModuleType
 * returns it bare, so the two methods stay consistent for the same input.
 */
package com.sellavo.client.app;

import java.util.Locale;

public class CommonType {
    /**
     * Returns a listed attachment key unchanged; for any other key, e.g. "BiddingDemand", it
     * returns the normalized key plus the suffix, "biddingDemand_attachment". A null argument
     * throws NullPointerException at the first equals call.
     */
    public static String getCategory(String moduleType){
        String category = moduleType;

        // These keys mirror the groups in getModuleType, so a new slot key has to be listed in
        // both methods.
        if (moduleType.equals("creditapplication_attachment_1")
                || moduleType.equals("creditapplication_attachment_2")
                || moduleType.equals("creditapplication_attachment_3")
                || moduleType.equals("creditapplication_attachment_4")
                || moduleType.equals("creditapplication_attachment_5")
                || moduleType.equals("creditapplication_attachment_6")
                || moduleType.equals("specialPriceSettle_category_settleList")
                || moduleType.equals("specialPriceSettle_category_contract")
                || moduleType.equals("specialPriceSettle_category_deliveryNote")
                || moduleType.equals("specialPriceSettle_category_verification")
                || moduleType.equals("specialPriceRequest_catagory_tender")
                || moduleType.equals("specialPriceRequest_category_quotation")
                || moduleType.equals("specialPriceRequest_category_signedContract")
                || moduleType.equals("joinapply_category_bussiness_license")
                || moduleType.equals("joinapply_category_tax_reg_license")
                || moduleType.equals("joinapply_category_orgcode_license")
                || moduleType.equals("joinapply_category_legalperson_idcard")
                || moduleType.equals("joinapply_category_ensureperson_idcard")
                || moduleType.equals("joinapply_category_supervisor_idcard")
                || moduleType.equals("notice")) {
            category = moduleType;
        } else {
            // An unlisted, unknown key is lowercased first, e.g. "Foo" becomes "foo_attachment".
            category = getCategoryDefKey(moduleType)+"_attachment";
        }
        return category;
    }
    /**
     * Collapses each attachment-slot key to its parent module, e.g.
     * "specialPriceSettle_category_contract" gives "specialPriceSettle". "notice" stays as is, and
     * every other key goes through getCategoryDefKey, so "flow_equipmentLease" gives
     * "equipmentLease".
     */
    public static String getModuleType(String moduleType){

        if (moduleType.equals("creditapplication_attachment_1")
                || moduleType.equals("creditapplication_attachment_2")
                || moduleType.equals("creditapplication_attachment_3")
                || moduleType.equals("creditapplication_attachment_4")
                || moduleType.equals("creditapplication_attachment_5")
                || moduleType.equals("creditapplication_attachment_6")) {
            moduleType = "creditapplication";
        } else if (moduleType.equals("specialPriceSettle_category_settleList")
                || moduleType.equals("specialPriceSettle_category_contract")
                || moduleType.equals("specialPriceSettle_category_deliveryNote")
                || moduleType.equals("specialPriceSettle_category_verification")) {
            moduleType = "specialPriceSettle";
        } else if (moduleType.equals("specialPriceRequest_catagory_tender")
                || moduleType.equals("specialPriceRequest_category_quotation")
                || moduleType.equals("specialPriceRequest_category_signedContract")) {
            moduleType = "specialPriceRequest";
        } else if (moduleType.equals("joinapply_category_bussiness_license")
                || moduleType.equals("joinapply_category_tax_reg_license")
                || moduleType.equals("joinapply_category_orgcode_license")
                || moduleType.equals("joinapply_category_legalperson_idcard")
                || moduleType.equals("joinapply_category_ensureperson_idcard")
                || moduleType.equals("joinapply_category_supervisor_idcard")) {
            // Same value that getCategoryDefKey gives for "flow_join_apply_audit", so slot keys
            // and the flow key land in one module.
            moduleType = "joinapply";
        } else if (moduleType.equals("notice")){
            moduleType = moduleType;
        } else {
            moduleType = getCategoryDefKey(moduleType);
        }
        return moduleType;
    }
    /**
     * Matches are exact and case-sensitive. Some entries map a key to itself, which keeps it out
     * of the lowercasing fallback, e.g. "debtPlan" stays camel-cased instead of becoming
     * "debtplan".
     */
    private static String getCategoryDefKey(String flowDefKey) {
        if (flowDefKey.equals("CrossWaterproofProject")) {
            flowDefKey = "crosswaterproof";
        } else if (flowDefKey.equals("debtPlan")) {
            flowDefKey = "debtPlan";
        } else if (flowDefKey.equals("flow_equipmentLease")) {
            flowDefKey = "equipmentLease";
        } else if (flowDefKey.equals("flow_join_apply_audit")) {
            flowDefKey = "joinapply";
        } else if (flowDefKey.equals("LocalWaterproofProject")) {
            flowDefKey = "localwaterproof";
        } else if (flowDefKey.equals("openAccount")){
            flowDefKey = "openAccount";
        } else if (flowDefKey.equals("QualityComplainRequest")
                || flowDefKey.equals("ServiceComplainRequest")) {
            flowDefKey = "complainrequest";
        } else if (flowDefKey.equals("TechnicalServices")) {
            flowDefKey = "technicalService";
        } else if (flowDefKey.equals("BiddingDemand")) {
            flowDefKey = "biddingDemand";
        } else if (flowDefKey.equals("PictureSampleRequest")) {
            flowDefKey = "pictureSampleDemandRequest";
        } else if (flowDefKey.equals("ContactLetter")) {
            flowDefKey = "contactLetter";
        } else {
            // Lowercasing uses a fixed locale, independent of the device's settings.
            flowDefKey = flowDefKey.toLowerCase(Locale.ROOT);
        }
        return flowDefKey;
    }
}
