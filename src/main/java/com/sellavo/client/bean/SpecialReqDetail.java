/*
 * Holds one special-price request in detail: a response code, a message and an EntityEntity that
 * wraps a single SpecialPriceRequestDTOEntity. It carries one record rather than a list and has no
 * paging fields. The inner record mixes project and contact text, project classification flags,
 * tender and contract markers, and a block of workflow flags and counters. Every member is a plain
 * field with a getter and setter, and nothing is validated or derived, so unset fields read as 0,
 * false or null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

public class SpecialReqDetail implements Serializable{

    /**
     * Null until setEntity is called. Reaching the request therefore needs two null checks: one on
     * getEntity() and one on getSpecialPriceRequestDTO().
     */
    private EntityEntity entity;
    /**
     * Stored as given; this class attaches no meaning to any code value.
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
     * Static wrapper with one field, created without an outer instance. Its only job is to hold
     * the request record.
     */
    public static class EntityEntity implements Serializable {

        /**
         * Null until setSpecialPriceRequestDTO is called.
         */
        private SpecialPriceRequestDTOEntity SpecialPriceRequestDTO;

        public SpecialPriceRequestDTOEntity getSpecialPriceRequestDTO() {
            return SpecialPriceRequestDTO;
        }

        public void setSpecialPriceRequestDTO(SpecialPriceRequestDTOEntity SpecialPriceRequestDTO) {
            this.SpecialPriceRequestDTO = SpecialPriceRequestDTO;
        }

        /**
         * Flat record for one special-price request. Its booleans and ints are independent and the
         * class enforces no combination among them; each setter simply overwrites its own field.
         */
        public static class SpecialPriceRequestDTOEntity implements Serializable {

            private String title;
            private String agentName;
            private String reason;
            /**
             * groupProjectName and groupChildProjectName are independent of the groupProject and
             * groupChildProject flags. A name may be set while its flag is false, and the class
             * does not check either way.
             */
            private String groupProjectName;
            /**
             * Int id that reads 0 until set, so 0 cannot be told apart from "not set" here.
             */
            private int petitionerId;
            private boolean updateSign;
            /**
             * concact and telephone are free text, and no format is checked.
             */
            private String concact;
            private String telephone;
            private String supervisor;
            /**
             * otherProject, importantProject, groupProject and groupChildProject are separate
             * booleans with no mutual exclusion, so any number of them can be true at once.
             */
            private boolean otherProject;
            private boolean canBackOperate;
            private int id;
            private boolean flowOptionOperate;
            private boolean transForwardOperate;
            /**
             * Kept as text, with no date parsing.
             */
            private String created;
            private String billsNo;
            private String groupChildProjectName;
            private boolean groupProject;
            private int status;
            private boolean importantProject;
            private boolean groupChildProject;
            private String projectName;
            private String projectAddress;
            /**
             * Text rather than a number; any sum or comparison needs the caller to parse it first.
             */
            private String totalWaterproofArea;
            /**
             * hasTender, hasQuotation and signedContract are ints, not booleans, so each can hold
             * more than two values. This class sets no range.
             */
            private int hasTender;
            private int hasQuotation;
            private int signedContract;
            /**
             * Free-text opinion, stored separately from reason; neither is required by the other.
             */
            private String otherAuditOpinion;

            /**
             * filledLeaderPrice and filledContructionInfos are stored flags only; nothing here
             * checks them against the fields they might describe.
             */
            private boolean filledLeaderPrice;
            /**
             * Plain int with no range; like status, it is whatever was last set.
             */
            private int wftFlowState;
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            private boolean canOverOperate;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean forwardOperate;
            /**
             * cooperateOperate and cooperateNum are set separately. A count above 0 does not set
             * the flag, and a true flag does not require a count.
             */
            private boolean cooperateOperate;
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean filledContructionInfos;
            /**
             * waterproofProjectId and billsReceiveDeptId are int references that read 0 until set.
             */
            private int waterproofProjectId;
            private int billsReceiveDeptId;

            /**
             * Accessors below follow a different order from the field declarations. Each touches
             * only its own field and has no side effects.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getWaterproofProjectId() {
                return waterproofProjectId;
            }

            public void setWaterproofProjectId(int waterproofProjectId) {
                this.waterproofProjectId = waterproofProjectId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public String getTotalWaterproofArea() {
                return totalWaterproofArea;
            }

            /**
             * Stores the string unchanged, so "1,200" and "1200" stay distinct values.
             */
            public void setTotalWaterproofArea(String totalWaterproofArea) {
                this.totalWaterproofArea = totalWaterproofArea;
            }

            public int getHasTender() {
                return hasTender;
            }

            /**
             * Keeps the value as given; for example, 2 stays 2 and is not mapped to any yes/no
             * form.
             */
            public void setHasTender(int hasTender) {
                this.hasTender = hasTender;
            }

            public int getHasQuotation() {
                return hasQuotation;
            }

            public void setHasQuotation(int hasQuotation) {
                this.hasQuotation = hasQuotation;
            }

            public int getSignedContract() {
                return signedContract;
            }

            public void setSignedContract(int signedContract) {
                this.signedContract = signedContract;
            }

            public boolean isGroupChildProject() {
                return groupChildProject;
            }

            public void setGroupChildProject(boolean groupChildProject) {
                this.groupChildProject = groupChildProject;
            }

            public boolean isImportantProject() {
                return importantProject;
            }

            public void setImportantProject(boolean importantProject) {
                this.importantProject = importantProject;
            }

            public boolean isOtherProject() {
                return otherProject;
            }

            public void setOtherProject(boolean otherProject) {
                this.otherProject = otherProject;
            }

            /**
             * Getter name keeps the field's own spelling, so a rename must change field, getter
             * and setter together.
             */
            public boolean isFilledContructionInfos() {
                return filledContructionInfos;
            }

            public void setFilledContructionInfos(boolean filledContructionInfos) {
                this.filledContructionInfos = filledContructionInfos;
            }

            public boolean isFilledLeaderPrice() {
                return filledLeaderPrice;
            }

            public void setFilledLeaderPrice(boolean filledLeaderPrice) {
                this.filledLeaderPrice = filledLeaderPrice;
            }

            public String getOtherAuditOpinion() {
                return otherAuditOpinion;
            }

            public void setOtherAuditOpinion(String otherAuditOpinion) {
                this.otherAuditOpinion = otherAuditOpinion;
            }

            public boolean isGroupProject() {
                return groupProject;
            }

            public void setGroupProject(boolean groupProject) {
                this.groupProject = groupProject;
            }

            public String getGroupProjectName() {
                return groupProjectName;
            }

            public void setGroupProjectName(String groupProjectName) {
                this.groupProjectName = groupProjectName;
            }

            public String getGroupChildProjectName() {
                return groupChildProjectName;
            }

            public void setGroupChildProjectName(String groupChildProjectName) {
                this.groupChildProjectName = groupChildProjectName;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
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

            public boolean isCooperateOperate() {
                return cooperateOperate;
            }

            public void setCooperateOperate(boolean cooperateOperate) {
                this.cooperateOperate = cooperateOperate;
            }

            public int getCooperateNum() {
                return cooperateNum;
            }

            /**
             * Accepts any int, including negatives, with no bound applied.
             */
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

            /**
             * Getter name matches the field name exactly; renaming one without the other breaks
             * the getter/setter naming pattern used across this class.
             */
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
             * Returns 0 when never set, the same as an explicitly stored 0.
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
