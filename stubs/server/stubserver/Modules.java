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
        /** the module whose documents its approved documents become (a sales contract's filing), or null */
        String filedInto;
        /** product sub-lists, built from the form's comma-joined *Arr fields (or indexed x[i].field) */
        final List<Products> products = new ArrayList<>();
        /** form field of comma-joined data-item ids -> field that gives their names */
        final Map<String, String> itemTexts = new LinkedHashMap<>();
        /** reference x (form "x.id") -> the other name its flat fields also come back under */
        final Map<String, String> refAs = new LinkedHashMap<>();
        /** document field -> another name it is also given under (see alias) */
        final Map<String, String> aliases = new LinkedHashMap<>();
        /** form field (path "x.y") -> int, item or items (see typed) */
        final Map<String, String> typed = new LinkedHashMap<>();
        /** document field -> "subList.column" whose values it adds up (see total) */
        final Map<String, String> totals = new LinkedHashMap<>();
        /** fields to fill before the document may be submitted, and of each row (see complete) */
        final List<String> required = new ArrayList<>();
        final List<String> requiredOfRows = new ArrayList<>();
        /** the approved documents' rows that another module's documents take up, or null */
        Supply supply;
        /** field -> {"table.key", "a=b,..."}: seed-table lookups after each save (see lookup) */
        final Map<String, String[]> lookups = new LinkedHashMap<>();
        /** a field shown from the workflow state: its name, then its values (see state) */
        String[] state;
        /** add and update also submit the document (see submitOnSave) */
        boolean submitOnSave;
        /** the name of the one table that modules share, or null (see store) */
        String store;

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

        /** its approved documents are filed as new documents of that module (Workflow.file) */
        Module filedInto(String flowDefKey) {
            this.filedInto = flowDefKey;
            return this;
        }

        /** "useMaterials=useMaterialsText": the names of the sent item ids, space-joined */
        Module itemTexts(String field, String textField) {
            itemTexts.put(field, textField);
            return this;
        }

        /** "project", "waterproofProject": project.id also gives waterproofProjectId, ...Name, ... */
        Module refAs(String ref, String alias) {
            refAs.put(ref, alias);
            return this;
        }

        /**
         * A product sub-list answered at {path}/{id}.json, its rows wrapped under key. columns maps
         * form fields to row fields ("productNumberArr=quantity,..."); without it every *Arr field
         * not claimed by another sub-list becomes the row field of its name without "Arr". An
         * entry "x[]" takes the rows from the indexed fields x[i].field instead, and "@a=b" gives
         * every row the document's field a as b.
         */
        Module products(String path, String key, String columns) {
            products.add(new Products(path, key, columns));
            return this;
        }

        /** after each save the document's field a is also given as b ("a=b,...") */
        Module alias(String pairs) {
            aliases.putAll(pairs(pairs));
            return this;
        }

        /**
         * Form fields kept as numbers, by path ("x.y" = field y of the nested x): "f=int" an int
         * ("" is 0); "f=item" a data item's id, its name in fName; "f=items" comma-joined ids, kept
         * as an int array (always one), their names comma-joined in fNames (f without its plural s).
         */
        Module typed(String pairs) {
            typed.putAll(pairs(pairs));
            return this;
        }

        /** after each save the field is the sum of a product sub-list's column ("f=key.column") */
        Module total(String pairs) {
            totals.putAll(pairs(pairs));
            return this;
        }

        /**
         * The document reads "complete" once each of these fields is filled, it has rows in its
         * first product sub-list and each row has the fields after "|" ("a,b|rowA,rowB").
         */
        Module complete(String fields) {
            String[] parts = fields.split("\\|");
            required.addAll(Arrays.asList(parts[0].split(",")));
            if (parts.length > 1) {
                requiredOfRows.addAll(Arrays.asList(parts[1].split(",")));
            }
            return this;
        }

        /**
         * The last product sub-list keeps row ids: a row sent with the id of a stored row keeps that
         * row's other fields, a new row gets a new id; derive (may be null) works out each row's
         * own values after a save.
         */
        Module rowIds(java.util.function.Consumer<com.google.gson.JsonObject> derive) {
            products.get(products.size() - 1).rowIds = true;
            products.get(products.size() - 1).derive = derive;
            return this;
        }

        Module supplies(Supply supply) {
            this.supply = supply;
            return this;
        }

        /**
         * After each save the seed row of table whose key equals the document's field gives its a
         * as the document's b: lookup("memberId", "agents.memberId", "name=agentName,...").
         */
        Module lookup(String field, String tableKey, String pairs) {
            lookups.put(field, new String[]{tableKey, pairs});
            return this;
        }

        /**
         * A field shown from the workflow state: "applyState", "1,1,2,0,-1" gives the value for
         * status 0, 1, 2, 3 and, last, for a document sent back to its applicant.
         */
        Module state(String field, String values) {
            this.state = (field + "," + values).split(",");
            return this;
        }

        /**
         * Saving is submitting: add and update also hand the draft to the form's wftAssigneId, or
         * to whoever sent it back, or to the first employee.
         */
        Module submitOnSave() {
            this.submitOnSave = true;
            return this;
        }

        /** modules of one table: a delete by id under either's path takes a document of both */
        Module store(String name) {
            this.store = name;
            return this;
        }

        boolean owns(String path) {
            return path.startsWith(prefix + "/");
        }
    }

    /**
     * Approved documents whose first product sub-list's rows documents of the target module take
     * up (see Supplies): openPath lists the rows with quantity left, pushPath makes a draft of the
     * target whose rows take some. A target row names its source row in link and holds the
     * quantity taken in taken, the pushed remark in remark; flag is set true on the draft. Target
     * rows get the source row's fields and, by columns ("targetField=sourceField,..."), fields of
     * the source row or document under other names; a source that names no field is a value.
     */
    static final class Supply {
        final String target;
        final String openPath;
        final String pushPath;
        /** the source row's quantity field */
        final String quantity = "quantity";
        final String link;
        final String taken;
        final String remark;
        final String flag;
        final Map<String, String> columns;

        Supply(String target, String openPath, String pushPath, String link, String taken, String remark,
               String flag, String columns) {
            this.target = target;
            this.openPath = openPath;
            this.pushPath = pushPath;
            this.link = link;
            this.taken = taken;
            this.remark = remark;
            this.flag = flag;
            this.columns = pairs(columns);
        }
    }

    /** in-tax amount = price x quantity; tax = amount / (1 + rate%) x rate% (DebtConfProductActivity.calculateTax) */
    static void taxAmounts(com.google.gson.JsonObject row) {
        java.math.BigDecimal price = decimal(row, "inTaxPrice");
        java.math.BigDecimal rate = decimal(row, "taxRate").movePointLeft(2);
        java.math.BigDecimal amount = price.multiply(decimal(row, "orderGoodsQuantity"));
        java.math.BigDecimal tax = amount.multiply(rate).divide(java.math.BigDecimal.ONE.add(rate), 2,
                java.math.RoundingMode.HALF_UP);
        row.addProperty("inTaxAmount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        row.addProperty("taxAmount", tax.toPlainString());
    }

    private static java.math.BigDecimal decimal(com.google.gson.JsonObject row, String field) {
        try {
            return new java.math.BigDecimal(row.get(field).getAsString().trim());
        } catch (RuntimeException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    private static Map<String, String> pairs(String pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : pairs.split(",")) {
            String[] kv = pair.split("=");
            map.put(kv[0].trim(), kv[1].trim());
        }
        return map;
    }

    static final class Products {
        final String path;
        final String key;
        /** form field -> row field; empty = the unclaimed *Arr fields */
        final Map<String, String> columns = new LinkedHashMap<>();
        /** the name x of the indexed form fields x[i].field that hold the rows, or null */
        String indexed;
        /** document field -> row field, copied into every row */
        final Map<String, String> fromDocument = new LinkedHashMap<>();
        /** rows keep ids, worked out by derive (see Module.rowIds) */
        boolean rowIds;
        java.util.function.Consumer<com.google.gson.JsonObject> derive;

        Products(String path, String key, String columns) {
            this.path = path;
            this.key = key;
            if (columns != null) {
                for (String pair : columns.split(",")) {
                    String[] kv = pair.split("=");
                    if (pair.endsWith("[]")) {
                        indexed = pair.substring(0, pair.length() - 2);
                    } else if (kv[0].startsWith("@")) {
                        fromDocument.put(kv[0].substring(1), kv[1]);
                    } else {
                        this.columns.put(kv[0], kv[1]);
                    }
                }
            }
        }
    }

    private static Module m(String flowDefKey, String prefix, String listKey, String detailKey) {
        return new Module(flowDefKey, prefix, listKey, detailKey);
    }

    /** the 27 request modules and the contract-filing approvals (cross-region approvals list the reports) */
    static final List<Module> ALL = Arrays.asList(
            m("openAccount", "agent/openAccount", "OpenAccount", "OpenAccount"),
            m("LocalWaterproofProject", "agent/waterproofproject", "WaterproofProject", "waterproofProject")
                    .type(0).save("addLocalWaterproofProject.json", "updateLocalWaterproofProject.json")
                    .finished("agent/waterproofproject/finishedProjectReport.json")
                    .itemTexts("useMaterials", "useMaterialsText")
                    .products("childprojectreportlist", "childProjectReportDTO",
                            "childProjectNameArr=projectName,childProjectLocationIdArr=locationId")
                    .products("findProductsByProjectId", "projectProductDTO", "productIdArr=productId,productNumberArr=quantity"),
            m("CrossWaterproofProject", "agent/waterproofproject", "WaterproofProject", "waterproofProject")
                    .type(1).save("addCrossWaterproofProject.json", "updateCrossWaterproofProject.json").approval()
                    .finished("agent/waterproofproject/finishedProjectReport.json")
                    .itemTexts("useMaterials", "useMaterialsText")
                    .products("findProductsByProjectId", "projectProductDTO", "productIdArr=productId,productNumberArr=quantity"),
            m("debtPlan", "agent/debtplan", "DebtPlan", "DebtPlanDTO")
                    .products("findProducts", "debtPlanProductDTO", null).rowIds(null)
                    .supplies(new Supply("DebtConfirmation", "findProductsinUsePlanProductList.json", "push.json",
                            "planProductId", "orderGoodsQuantity", "remark", "debtPlan",
                            "requireSendDate=requireDate,planDate=requireDate,planBillsNo=billsNo,taxRate=17.00")),
            m("DebtConfirmation", "agent/debtConfirmation", "DebtConfirmation", "debtConfirmation")
                    .finished("agent/debtconfirmat/finishedList.json").filedInto("CompactRecord")
                    .products("findProducts", "debtConfirmationProduct", "debtProductInfoIdArr=id,productIdArr=productId,"
                            + "projectIdArr=projectId,inTaxPriceArr=inTaxPrice,orderGoodsQuantityArr=orderGoodsQuantity,"
                            + "taxRateArr=taxRate,requireSendDateArr=requireSendDate,remarkArr=remark")
                    .rowIds(Modules::taxAmounts)
                    .typed("currencyType=item,freightType=item,payforWay=item,settlementWay=item")
                    .alias("deliveryLocationRegion=deliveryRegion")
                    .total("productTotalUnitPrice=debtConfirmationProduct.inTaxAmount")
                    .complete("buyCompanyName,currencyTypeName,payforWayName,settlementWayName,freightTypeName,"
                            + "laborAndMaterials,consignee,consigneeTelphone,deliveryRegion,deliveryAddress,postFactoryName,"
                            + "operationUnit,capitalSum,interest,debtAmount|orderGoodsQuantity,inTaxPrice"),
            m("EnquiryRequest", "agent/enquiryRequest", "enquiryRequest", "enquiryRequest")
                    .products("enquiryProductInfoList", "enquiryProductInfo", "enquiryProductInfos[],@productType=enquiryProductType"),
            m("PolymerEnquiryRequest", "agent/polymerEnquiryRequest", "polymerEnquiryRequest", "polymerEnquiryRequest"),
            m("ServiceRequest", "agent/agentservice", "ServiceRequest", "ServiceRequest"),
            m("flow_equipmentLease", "agent/equipmentLeaseRequest", "EquipmentLeaseRequest", "EquipmentLeaseRequestDTO")
                    .products("productInfo", "leaseProductDTO",
                            "productIDArr=productId,productNumberArr=quantity,leaseDayArr=leaseDay,remarkArr=remark"),
            m("VisitRequest", "agent/visitrequest", "VisitRequest", "visitRequest"),
            m("CreditRequest", "agent/creditrequest", "CreditRequest", "CreditRequest"),
            m("ExhibitionRequest", "agent/exhibitionrequest", "exhibitionRequest", "exhibitionRequest"),
            m("AgentNotify", "agent/agentnotify", "agentNotify", "agentNotify"),
            m("TechnicalServices", "agent/technicalServices", "TechnicalServices", "TechnicalServicesDTO")
                    .refAs("project", "waterproofProject"),
            m("ApplicationReport", "agent/applicationReport", "ApplicationReport", "ApplicationReport"),
            m("BiddingDemand", "agent/biddingDemand", "biddingDemand", "biddingDemand"),
            m("SpecialPriceRequest", "agent/specialpricerequest", "SpecialPriceRequestDTO", "SpecialPriceRequestDTO")
                    .alias("waterproofProjectName=projectName,waterproofProjectAddress=projectAddress")
                    .products("materialspecialpriceinfos", "MaterialSpecialPriceInfo", "materialSpecialPriceInfos[]"),
            m("SpecialPriceSettle", "agent/specialpricesettle", "specialPriceSettleDTO", "specialPriceSettleDTO"),
            m("PictureSampleRequest", "agent/picturesampledemandrequest", "PictureSampleDemandRequestDTO", "PictureSampleDemandRequestDTO")
                    .typed("mailSendMethod=item").total("totalAmount=pictureSampleMaterialDemand.amount")
                    .products("findPictureSampleMaterialDemands", "pictureSampleMaterialDemand", "pictureSampleMaterialDemands[]"),
            m("ContactLetter", "agent/contactletter", "contactLetterDTO", "contactLetterDTO")
                    .typed("customerType=item,maleNum=int,femaleNum=int,visitLocations=items,visitPurposes=items,"
                            + "receiveLevels=items,receiveCustomerDemand.id=int,receiveCustomerDemand.receiveDemands=items,"
                            + "receiveCustomerDemand.explainContents=items,receiveCustomerDemand.firstGiveAwayLocation=item,"
                            + "receiveCustomerDemand.cuisine=item,receiveCustomerDemand.hotelLevel=item,"
                            + "receiveCustomerDemand.singleRoomNum=int,receiveCustomerDemand.standardRoomNum=int"),
            m("CreditApplication", "agent/creditApplication", "CreditApplication", "CreditApplication"),
            m("LqxInsurance", "agent/lqxInsurance", "lqxInsurance", "lqxInsurance"),
            m("ContractReviewAssessment", "agent/contractReviewAssessment", "contractReviewAssessment", "contractReviewAssessment"),
            m("FleeingGoodsComplain", "agent/fleeinggoodscomplain", "fleeingGoodsComplain", "fleeingGoodsComplain")
                    .lookup("memberId", "agents.memberId", "name=fleeingGoodsAgent,erpEmployeeName=fleeingGoodsAgentSupervisor")
                    .products("productList", "fleeingGoodsProduct", null),
            // both complaint kinds are one table (one DAO complainRequestDAO, one attachment module)
            m("ServiceComplainRequest", "agent/servicecomplain", "complainRequest", "complainRequest")
                    .store("complainRequest"),
            m("QualityComplainRequest", "agent/qualitycomplain", "complainRequest", "complainRequest")
                    .store("complainRequest")
                    .products("findProductList", "complainProduct",
                            "productIdArr=productId,projectIdArr=waterproofProjectId,deliveryDateArr=deliveryDate,"
                                    + "deliveryQuantityArr=deliveryQuantity,badnessQuantityArr=badnessQuantity"),
            m("flow_join_apply_audit", "user/joinApply", "JoinApply", "JoinApply")
                    .wrap("properties").save("save.json", "update.json").submitOnSave()
                    .alias("created=createTime").state("applyState", "1,1,2,0,-1")
                    .lookup("belongProduceType", "joinProducts.content", "title=productName"),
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
