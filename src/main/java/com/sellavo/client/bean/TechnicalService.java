/*
 * Holds one page-shaped result as plain data: a response code and message, four paging counters,
 * and a list of EntitiesEntity wrappers, each holding one TechnicalServicesEntity record. Nothing
 * is computed here. Every getter returns its field as stored, and every setter overwrites it, so
 * all values come from whoever fills the object. Unset fields keep Java defaults: 0 for the ints,
 * false for the flags, and null for the strings, the list and the nested record. All three classes
 * implement Serializable, so the whole nested graph can be written with Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 技术服务
 */

public class TechnicalService implements Serializable {
    /**
     * No method here reads rspCode, so any rule linking its value to whether the paging fields and
     * entities are filled lives with the code that fills or reads this object.
     */
    private int rspCode;
    private String msg;
    /**
     * The four paging ints are independent and none is derived from the others. For totalResults
     * 25 and pageSize 10 the object reports whatever totalPage was set, for example 3, or 0 if it
     * was never set.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * This is null until setEntities is called, so an absent list (null) and an empty page (empty
     * list) are different states, and code iterating it has to handle both.
     */
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list reference. For Java serialization to succeed, the list
     * implementation and every element must be serializable; EntitiesEntity is.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Holds one record per list element, so reaching a record takes two hops,
     * getEntities().get(i).getTechnicalServices(), and the last call returns null if the wrapper
     * carries no record.
     */
    public static class EntitiesEntity implements Serializable {
        // Field name is the JSON key used when deserializing
        private TechnicalServicesEntity TechnicalServices;

        public TechnicalServicesEntity getTechnicalServices() {
            return TechnicalServices;
        }

        /**
         * The parameter has the same capitalized name as the field, so the this-qualifier is what
         * makes the assignment reach the field; without it the parameter would be assigned to
         * itself.
         */
        public void setTechnicalServices(TechnicalServicesEntity TechnicalServices) {
            this.TechnicalServices = TechnicalServices;
        }

        /**
         * One record made of int fields such as status, budget, price and amounts, String fields
         * for the bill number, creation value and project details, and a block of boolean flags
         * that, per their notes, mark which workflow actions apply.
         */
        public static class TechnicalServicesEntity implements Serializable {

            private int status;
            private int attachmentCount;
            /**
             * created and billsNo are kept as raw strings with no parsing or format check, so any
             * date handling is left to the code that reads them.
             */
            private String created;
            private int budget;
            private int payWay;
            private int projectTender;
            private int materialTender;
            private int settle;
            private int constructionPlan;
            private int optimizePlan;
            private int amounts;
            /**
             * budget, price, amounts and the other numeric fields hold whole numbers only, and the
             * class carries no unit or scale for them.
             */
            private int price;
            private String billsNo;
            /**
             * Because id is an int, an unset record reads as id 0 and cannot be told apart from a
             * record whose id really is 0 by this class alone.
             */
            private int id;
            private boolean firstTaskFlag;
            private boolean lastTaskFlag;
            private boolean updateSign;
            private boolean isWriteFlowOption;
            /**
             * The can* flags and the *Operate flags are stored separately with no link between
             * them, so canBackOperate and backOperate, for example, can hold different values;
             * nothing here enforces a pairing.
             */
            private boolean canDefaultUndo;//是否可以废弃单据
            private boolean canBackOperate;//是否支持回退单据
            private boolean canOverOperate;//是否可以终止流程
            private boolean multiBranchFlag;//是否多分支
            private boolean parallelFlag;//是否是会签
            private boolean reportOperate;//上报
            private boolean signOperate;//签收
            private boolean forwardOperate;//多人处理
            private boolean backOperate;//回退
            private boolean finishOperate;//完成
            private boolean overOperate;//终止
            private boolean undoOperate;//废弃
            private boolean transForwardOperate;//转办
            private boolean flowOptionOperate;//添加审批意见
            /**
             * wftFlowState is a plain int with no range check; 0 is both its default and a value
             * that can be stored.
             */
            private int wftFlowState;


            private String projectName;
            private String projectContacter;

            public int getWftFlowState() {
                return wftFlowState;
            }

            public void setWftFlowState(int wftFlowState) {
                this.wftFlowState = wftFlowState;
            }

            public boolean isLastTaskFlag() {
                return lastTaskFlag;
            }

            public void setLastTaskFlag(boolean lastTaskFlag) {
                this.lastTaskFlag = lastTaskFlag;
            }

            public boolean isFirstTaskFlag() {
                return firstTaskFlag;
            }

            public void setFirstTaskFlag(boolean firstTaskFlag) {
                this.firstTaskFlag = firstTaskFlag;
            }

            public boolean isCanDefaultUndo() {
                return canDefaultUndo;
            }

            public void setCanDefaultUndo(boolean canDefaultUndo) {
                this.canDefaultUndo = canDefaultUndo;
            }

            public boolean isCanBackOperate() {
                return canBackOperate;
            }

            public void setCanBackOperate(boolean canBackOperate) {
                this.canBackOperate = canBackOperate;
            }

            public boolean isCanOverOperate() {
                return canOverOperate;
            }

            public void setCanOverOperate(boolean canOverOperate) {
                this.canOverOperate = canOverOperate;
            }

            public boolean isMultiBranchFlag() {
                return multiBranchFlag;
            }

            public void setMultiBranchFlag(boolean multiBranchFlag) {
                this.multiBranchFlag = multiBranchFlag;
            }

            public boolean isParallelFlag() {
                return parallelFlag;
            }

            public void setParallelFlag(boolean parallelFlag) {
                this.parallelFlag = parallelFlag;
            }

            public boolean isReportOperate() {
                return reportOperate;
            }

            public void setReportOperate(boolean reportOperate) {
                this.reportOperate = reportOperate;
            }

            public boolean isSignOperate() {
                return signOperate;
            }

            public void setSignOperate(boolean signOperate) {
                this.signOperate = signOperate;
            }

            public boolean isForwardOperate() {
                return forwardOperate;
            }

            public void setForwardOperate(boolean forwardOperate) {
                this.forwardOperate = forwardOperate;
            }

            public boolean isBackOperate() {
                return backOperate;
            }

            public void setBackOperate(boolean backOperate) {
                this.backOperate = backOperate;
            }

            public boolean isFinishOperate() {
                return finishOperate;
            }

            public void setFinishOperate(boolean finishOperate) {
                this.finishOperate = finishOperate;
            }

            public boolean isOverOperate() {
                return overOperate;
            }

            public void setOverOperate(boolean overOperate) {
                this.overOperate = overOperate;
            }

            public boolean isUndoOperate() {
                return undoOperate;
            }

            public void setUndoOperate(boolean undoOperate) {
                this.undoOperate = undoOperate;
            }

            public boolean isTransForwardOperate() {
                return transForwardOperate;
            }

            public void setTransForwardOperate(boolean transForwardOperate) {
                this.transForwardOperate = transForwardOperate;
            }

            public boolean isFlowOptionOperate() {
                return flowOptionOperate;
            }

            public void setFlowOptionOperate(boolean flowOptionOperate) {
                this.flowOptionOperate = flowOptionOperate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getAttachmentCount() {
                return attachmentCount;
            }

            public void setAttachmentCount(int attachmentCount) {
                this.attachmentCount = attachmentCount;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            /**
             * The accessor name comes from putting is in front of the field name
             * isWriteFlowOption, which gives the doubled prefix. Tools that map bean properties by
             * method name see the property through this pair, so renaming either method changes
             * the mapped property.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getProjectTender() {
                return projectTender;
            }

            public void setProjectTender(int projectTender) {
                this.projectTender = projectTender;
            }

            public int getMaterialTender() {
                return materialTender;
            }

            public void setMaterialTender(int materialTender) {
                this.materialTender = materialTender;
            }

            public int getBudget() {
                return budget;
            }

            public void setBudget(int budget) {
                this.budget = budget;
            }


            public int getSettle() {
                return settle;
            }

            public void setSettle(int settle) {
                this.settle = settle;
            }

            public int getConstructionPlan() {
                return constructionPlan;
            }

            public void setConstructionPlan(int constructionPlan) {
                this.constructionPlan = constructionPlan;
            }

            public int getOptimizePlan() {
                return optimizePlan;
            }

            public void setOptimizePlan(int optimizePlan) {
                this.optimizePlan = optimizePlan;
            }

            public int getPayWay() {
                return payWay;
            }

            public void setPayWay(int payWay) {
                this.payWay = payWay;
            }

            public int getAmounts() {
                return amounts;
            }

            public void setAmounts(int amounts) {
                this.amounts = amounts;
            }

            /**
             * Returns null when projectName was never set, as every String getter in this record
             * does.
             */
            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectContacter() {
                return projectContacter;
            }

            public void setProjectContacter(String projectContacter) {
                this.projectContacter = projectContacter;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
