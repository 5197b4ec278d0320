/*
 * Holds a single-record result rather than a page: an int code, a message and one wrapper whose
 * only field is a detailed record. Besides an id, bill number, state, contact text, creation text
 * and boolean flags, that record carries petitionerId, billsReceiveDeptId, supervisor and
 * agentName. Each method only reads or writes one field; nothing validates, copies or derives a
 * value. Every level implements Serializable, so the chain from the outer object down to the
 * record serializes as one graph.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * There are no paging counters here, and entity stays null until setEntity runs. Code reading the
 * record must check getEntity() for null and then getDebtPlanDTO(), in that order.
 */
public class DebtPlanDetail implements Serializable {

    private EntityEntity entity;
    /**
     * Nothing ties rspCode and msg to entity. The entity can be set while rspCode holds any value,
     * and the reverse is also possible.
     */
    private int rspCode;
    private String msg;

    public EntityEntity getEntity() {
        return entity;
    }

    public void setEntity(EntityEntity entity) {
        this.entity = entity;
    }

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

    /**
     * This wrapper adds one level of nesting, so reaching the record takes
     * getEntity().getDebtPlanDTO(), and either step can return null.
     */
    public static class EntityEntity implements Serializable {

        /**
         * Field-based reflection sees the capitalized name DebtPlanDTO, while introspection of
         * getDebtPlanDTO yields the property debtPlanDTO. Tools that map by field name and tools
         * that map by getter will therefore use different names.
         */
        private DebtPlanDTOEntity DebtPlanDTO;

        public DebtPlanDTOEntity getDebtPlanDTO() {
            return DebtPlanDTO;
        }

        public void setDebtPlanDTO(DebtPlanDTOEntity DebtPlanDTO) {
            this.DebtPlanDTO = DebtPlanDTO;
        }

        /**
         * Every field here has exactly one getter and one setter, and no accessor touches more
         * than one field. A change to one value never moves another.
         */
        public static class DebtPlanDTOEntity implements Serializable {
            private int id;
            private String billsNo;
            private int wftFlowState;
            /**
             * The int ids petitionerId and billsReceiveDeptId read 0 when never set, while the
             * String fields supervisor and agentName read null. Missing values therefore look
             * different depending on the field's type.
             */
            private int petitionerId;
            private String supervisor;
            private int billsReceiveDeptId;
            private String agentName;
            /**
             * Kept as plain Strings with no format check, so a telephone value of any length or
             * characters, or null, is stored as given.
             */
            private String concact;
            private String telephone;
            private int status;
            private String created;
            private boolean updateSign;
            private boolean pushed;
            /**
             * These flags are independent booleans that start false. For instance, canBackOperate
             * can be true while backOperate stays false, because no setter updates any other
             * field.
             */
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean canOverOperate;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean forwardOperate;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;

            public boolean isPushed() {
                return pushed;
            }

            public void setPushed(boolean pushed) {
                this.pushed = pushed;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            /**
             * Returns 0 for a record whose petitionerId was never set. This class does not
             * separate that from a stored value of 0.
             */
            public int getPetitionerId() {
                return petitionerId;
            }

            public void setPetitionerId(int petitionerId) {
                this.petitionerId = petitionerId;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public void setSupervisor(String supervisor) {
                this.supervisor = supervisor;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public String getConcact() {
                return concact;
            }

            public void setConcact(String concact) {
                this.concact = concact;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            /**
             * Follows the same rule as petitionerId: 0 until setBillsReceiveDeptId runs, with no
             * range check on what the setter accepts, negative values included.
             */
            public int getBillsReceiveDeptId() {
                return billsReceiveDeptId;
            }

            public void setBillsReceiveDeptId(int billsReceiveDeptId) {
                this.billsReceiveDeptId = billsReceiveDeptId;
            }
        }
    }
}
