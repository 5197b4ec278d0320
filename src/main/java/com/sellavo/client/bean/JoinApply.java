/*
 * Carries one page of results as plain data: a response code and message, four paging counters and
 * a list of EntitiesEntity items, each wrapping a single JoinApplyEntity of workflow flags and
 * descriptive fields. Every field is private and reached only through a getter and setter that
 * read or assign it directly, so no value is checked, copied or computed here. The outer class and
 * both nested classes implement Serializable, so the whole three-level graph can be written and
 * read back with Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes that value, and instances serialized before the
 * change then fail to deserialize.
 */
public class JoinApply implements Serializable{

    /**
     * rspCode and msg are stored and returned untouched. Nothing in this class interprets the
     * code, so any meaning given to particular values belongs to whoever sets or reads them.
     */
    private int rspCode;
    private String msg;
    /**
     * The four paging counters are independent ints that start at 0. totalPage is never computed
     * from totalResults and pageSize: after setTotalResults(45) and setPageSize(10), getTotalPage
     * still returns 0 until setTotalPage(5) is called.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;

    /**
     * Starts as null, and getEntities returns null until setEntities has been called, so callers
     * must check before iterating.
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
     * Returns the stored list reference itself, not a copy, so adding or removing items through
     * the result changes this object's contents.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list by reference and accepts null. Any later change the caller makes to
     * that list shows through getEntities.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested, so instances exist without an enclosing JoinApply and can be serialized on
     * their own. It adds one level of wrapping around each JoinApplyEntity in the list.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The capitalised field name matches the enclosing class name JoinApply. Java keeps
         * variable and type names apart, so this compiles, but inside EntitiesEntity the simple
         * name JoinApply used in an expression means this field, not the outer class.
         */
        private JoinApplyEntity JoinApply;

        /**
         * Returns null until setJoinApply is called, so a list entry may carry no JoinApplyEntity
         * at all.
         */
        public JoinApplyEntity getJoinApply() {
            return JoinApply;
        }

        public void setJoinApply(JoinApplyEntity JoinApply) {
            this.JoinApply = JoinApply;
        }

        /**
         * Every int starts at 0 and every boolean at false, so an unset value cannot be told apart
         * from one explicitly set to 0 or false.
         */
        public static class JoinApplyEntity implements Serializable {
            private int wftFlowState;
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            /**
             * The can-prefixed flags and the Operate-suffixed flags are separate fields with
             * separate accessors. None is derived from another, so setting canBackOperate leaves
             * backOperate unchanged and vice versa.
             */
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean canOverOperate;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean forwardOperate;
            private boolean cooperateOperate;
            /**
             * cooperateNum is stored independently of cooperateOperate, and nothing ties a
             * non-zero count to that flag being true.
             */
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            /**
             * provinceId and cityId are plain ints with no check that one matches the other.
             */
            private int provinceId;
            private int cityId;
            private String belongProduceType;
            /**
             * createTime is kept as the String it was given, without parsing, so its format is
             * whatever the setter received.
             */
            private String createTime;
            private int applyState;
            private String productName;
            private String billsNo;
            /**
             * agentSign and agentOwner accept any int. agentOwnerSystemName is a separate String
             * and is not looked up from agentOwner.
             */
            private int agentSign;
            private int agentOwner;
            private String agentOwnerSystemName;
            private int id;

            public int getWftFlowState() {
                return wftFlowState;
            }

            public void setWftFlowState(int wftFlowState) {
                this.wftFlowState = wftFlowState;
            }

            /**
             * Boolean properties use an is-prefixed getter with a set-prefixed setter, the
             * JavaBeans pattern, so each property name is the field name.
             */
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

            public boolean isCooperateOperate() {
                return cooperateOperate;
            }

            public void setCooperateOperate(boolean cooperateOperate) {
                this.cooperateOperate = cooperateOperate;
            }

            public int getCooperateNum() {
                return cooperateNum;
            }

            public void setCooperateNum(int cooperateNum) {
                this.cooperateNum = cooperateNum;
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

            public int getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(int provinceId) {
                this.provinceId = provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public String getBelongProduceType() {
                return belongProduceType;
            }

            public void setBelongProduceType(String belongProduceType) {
                this.belongProduceType = belongProduceType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getApplyState() {
                return applyState;
            }

            public void setApplyState(int applyState) {
                this.applyState = applyState;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public int getAgentSign() {
                return agentSign;
            }

            public void setAgentSign(int agentSign) {
                this.agentSign = agentSign;
            }

            public int getAgentOwner() {
                return agentOwner;
            }

            public void setAgentOwner(int agentOwner) {
                this.agentOwner = agentOwner;
            }

            public String getAgentOwnerSystemName() {
                return agentOwnerSystemName;
            }

            public void setAgentOwnerSystemName(String agentOwnerSystemName) {
                this.agentOwnerSystemName = agentOwnerSystemName;
            }

            public int getId() {
                return id;
            }

            /**
             * Only assigns. Negative ids or 0 are accepted, and duplicate ids among the entries of
             * the outer list are neither detected nor rejected.
             */
            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
