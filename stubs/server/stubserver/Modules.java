/*
 * Part of the stand-in backend (see StubServer): the table of service modules that the generic
 * Store serves. One row per module; a new module is one more row, a module-specific path one more
 * column value.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Modules {
    private Modules() {
    }

    /** One service module: where its paths live and how its beans wrap a record. */
    static final class Module {
        /** the flowDefKey (activity_type / workflowDefKey) that ServiceFragment gives the module */
        final String flowDefKey;
        /** path prefix of its calls, e.g. agent/agentservice */
        final String prefix;
        /** field of the list bean's EntitiesEntity that holds the record */
        final String listKey;
        /** field of the detail bean's EntityEntity (or PropertiesEntity) that holds the record */
        final String detailKey;
        /** the detail bean's wrapper: "entity", or "properties" (JoinDetail) */
        String wrap = "entity";
        String addPath = "add.json";
        String updatePath = "update.json";
        /** list/{type}.json answers this module's rows; saved as the record's "type" */
        Integer type;
        /** the full path of the list of its approved records (pickers) */
        String finishedPath;
        /** answers workflowList/{n}.json, the approvers' lists */
        boolean approval;
        /** product sub-lists, built from the form's comma-joined *Arr fields */
        final List<Products> products = new ArrayList<>();

        Module(String flowDefKey, String prefix, String listKey, String detailKey) {
            this.flowDefKey = flowDefKey;
            this.prefix = prefix;
            this.listKey = listKey;
            this.detailKey = detailKey;
            this.finishedPath = prefix + "/finishedList.json";
        }

        Module wrap(String wrap) {
            this.wrap = wrap;
            return this;
        }

        Module save(String addPath, String updatePath) {
            this.addPath = addPath;
            this.updatePath = updatePath;
            return this;
        }

        Module type(int type) {
            this.type = type;
            return this;
        }

        Module finished(String finishedPath) {
            this.finishedPath = finishedPath;
            return this;
        }

        Module approval() {
            this.approval = true;
            return this;
        }

        /**
         * A product sub-list answered at {path}/{id}.json, its rows wrapped under key. columns maps
         * form fields to row fields ("productNumberArr=quantity,..."); without it every *Arr field
         * not claimed by another sub-list becomes the row field of its name without "Arr".
         */
        Module products(String path, String key, String columns) {
            products.add(new Products(path, key, columns));
            return this;
        }

        boolean owns(String path) {
            return path.startsWith(prefix + "/");
        }
    }

    static final class Products {
        final String path;
        final String key;
        /** form field -> row field; empty = the unclaimed *Arr fields */
        final Map<String, String> columns = new LinkedHashMap<>();

        Products(String path, String key, String columns) {
            this.path = path;
            this.key = key;
            if (columns != null) {
                for (String pair : columns.split(",")) {
                    String[] kv = pair.split("=");
                    this.columns.put(kv[0], kv[1]);
                }
            }
        }
    }

    private static Module m(String flowDefKey, String prefix, String listKey, String detailKey) {
        return new Module(flowDefKey, prefix, listKey, detailKey);
    }

    /** the 27 request modules (M1-M27) and the contract-filing approvals (M29); M28 is M3's approval list */
    static final List<Module> ALL = Arrays.asList(
            m("openAccount", "agent/openAccount", "OpenAccount", "OpenAccount"),
            m("LocalWaterproofProject", "agent/waterproofproject", "WaterproofProject", "waterproofProject")
                    .type(0).save("addLocalWaterproofProject.json", "updateLocalWaterproofProject.json")
                    .finished("agent/waterproofproject/finishedProjectReport.json")
                    .products("childprojectreportlist", "childProjectReportDTO",
                            "childProjectNameArr=projectName,childProjectLocationIdArr=locationId")
                    .products("findProductsByProjectId", "projectProductDTO", "productIdArr=productId,productNumberArr=quantity"),
            m("CrossWaterproofProject", "agent/waterproofproject", "WaterproofProject", "waterproofProject")
                    .type(1).save("addCrossWaterproofProject.json", "updateCrossWaterproofProject.json").approval()
                    .products("findProductsByProjectId", "projectProductDTO", "productIdArr=productId,productNumberArr=quantity"),
            m("debtPlan", "agent/debtplan", "DebtPlan", "DebtPlanDTO")
                    .products("findProducts", "debtPlanProductDTO", null),
            m("DebtConfirmation", "agent/debtConfirmation", "DebtConfirmation", "debtConfirmation")
                    .finished("agent/debtconfirmat/finishedList.json")
                    .products("findProducts", "debtConfirmationProduct", null),
            m("EnquiryRequest", "agent/enquiryRequest", "enquiryRequest", "enquiryRequest")
                    .products("enquiryProductInfoList", "enquiryProductInfo", null),
            m("PolymerEnquiryRequest", "agent/polymerEnquiryRequest", "polymerEnquiryRequest", "polymerEnquiryRequest"),
            m("ServiceRequest", "agent/agentservice", "ServiceRequest", "ServiceRequest"),
            m("flow_equipmentLease", "agent/equipmentLeaseRequest", "EquipmentLeaseRequest", "EquipmentLeaseRequestDTO")
                    .products("productInfo", "leaseProductDTO",
                            "productIDArr=productId,productNumberArr=quantity,leaseDayArr=leaseDay,remarkArr=remark"),
            m("VisitRequest", "agent/visitrequest", "VisitRequest", "visitRequest"),
            m("CreditRequest", "agent/creditrequest", "CreditRequest", "CreditRequest"),
            m("ExhibitionRequest", "agent/exhibitionrequest", "exhibitionRequest", "exhibitionRequest"),
            m("AgentNotify", "agent/agentnotify", "agentNotify", "agentNotify"),
            m("TechnicalServices", "agent/technicalServices", "TechnicalServices", "TechnicalServicesDTO"),
            m("ApplicationReport", "agent/applicationReport", "ApplicationReport", "ApplicationReport"),
            m("BiddingDemand", "agent/biddingDemand", "biddingDemand", "biddingDemand"),
            m("SpecialPriceRequest", "agent/specialpricerequest", "SpecialPriceRequestDTO", "SpecialPriceRequestDTO")
                    .products("materialspecialpriceinfos", "MaterialSpecialPriceInfo", null),
            m("SpecialPriceSettle", "agent/specialpricesettle", "specialPriceSettleDTO", "specialPriceSettleDTO"),
            m("PictureSampleRequest", "agent/picturesampledemandrequest", "PictureSampleDemandRequestDTO", "PictureSampleDemandRequestDTO")
                    .products("findPictureSampleMaterialDemands", "pictureSampleMaterialDemand", null),
            m("ContactLetter", "agent/contactletter", "contactLetterDTO", "contactLetterDTO"),
            m("CreditApplication", "agent/creditApplication", "CreditApplication", "CreditApplication"),
            m("LqxInsurance", "agent/lqxInsurance", "lqxInsurance", "lqxInsurance"),
            m("ContractReviewAssessment", "agent/contractReviewAssessment", "contractReviewAssessment", "contractReviewAssessment"),
            m("FleeingGoodsComplain", "agent/fleeinggoodscomplain", "fleeingGoodsComplain", "fleeingGoodsComplain")
                    .products("productList", "fleeingGoodsProduct", null),
            m("ServiceComplainRequest", "agent/servicecomplain", "complainRequest", "complainRequest"),
            m("QualityComplainRequest", "agent/qualitycomplain", "complainRequest", "complainRequest")
                    .products("findProductList", "complainProduct",
                            "productIdArr=productId,projectIdArr=waterproofProjectId,deliveryDateArr=deliveryDate,"
                                    + "deliveryQuantityArr=deliveryQuantity,badnessQuantityArr=badnessQuantity"),
            m("flow_join_apply_audit", "user/joinApply", "JoinApply", "JoinApply")
                    .wrap("properties").save("save.json", "update.json"),
            m("CompactRecord", "agent/compactrecord", "compactRecord", "compactRecord").approval()
                    .products("productinfo", "debtConfirmationProduct", null));

    static Module byKey(String flowDefKey) {
        for (Module module : ALL) {
            if (module.flowDefKey.equals(flowDefKey)) {
                return module;
            }
        }
        return null;
    }
}
