/*
 * Carries a single-record response as plain data: a response code and message, two paging counters
 * and one EntityEntity that wraps an EquipmentLeaseRequestDTOEntity holding workflow flags,
 * assignee, contact and receiver fields. The payload is one nested object, not a list, reached
 * through getEntity and then getEquipmentLeaseRequestDTO, and either step returns null if it was
 * never set. Every field is private with a getter and setter that read or assign it directly. All
 * three classes implement Serializable so the nested graph can be written with Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the value is computed from the class shape, so any field or
 * member change alters it and makes older serialized forms unreadable.
 */
public class LeaseDetail implements Serializable {

    /**
     * Null on a fresh instance. Calling getEntity().getEquipmentLeaseRequestDTO() without a check
     * throws NullPointerException when no entity has been set.
     */
    private EntityEntity entity;
    private String msg;
    /**
     * Only pageNo and pageSize are kept, with no total counts. Both are independent ints that
     * default to 0 and are not checked against each other or against the single entity.
     */
    private int pageNo;
    private int pageSize;
    private int rspCode;

    public EntityEntity getEntity() {
        return entity;
    }

    public void setEntity(EntityEntity entity) {
        this.entity = entity;
    }

    /**
     * The accessors are declared in a different order from the fields. That order has no effect on
     * behaviour, and Java's default serialVersionUID hash sorts members, so reordering them
     * changes nothing there either.
     */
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

    /**
     * Static nested wrapper with a single field, so its instances can be built and serialized
     * without a LeaseDetail around them.
     */
    public static class EntityEntity implements Serializable {

        /**
         * The capitalised field name is kept as written, and it is exposed through
         * getEquipmentLeaseRequestDTO and setEquipmentLeaseRequestDTO. The field starts null.
         */
        private EquipmentLeaseRequestDTOEntity EquipmentLeaseRequestDTO;

        public EquipmentLeaseRequestDTOEntity getEquipmentLeaseRequestDTO() {
            return EquipmentLeaseRequestDTO;
        }

        public void setEquipmentLeaseRequestDTO(EquipmentLeaseRequestDTOEntity EquipmentLeaseRequestDTO) {
            this.EquipmentLeaseRequestDTO = EquipmentLeaseRequestDTO;
        }

        /**
         * Unlike LeaseRequest's EquipmentLeaseRequestEntity, this type adds locality, employee,
         * assignee, agent, telephone, receiver and reason fields, and it has no isWriteFlowOption
         * or attachmentCount. The two types are unrelated, so neither can be assigned to the
         * other, and converting means copying the shared fields one by one.
         */
        public static class EquipmentLeaseRequestDTOEntity implements Serializable {
            /**
             * localityId and localityName are stored separately, and nothing keeps the name in
             * step with the id. The id reads 0 until set.
             */
            private int localityId;
            private String localityName;
            /**
             * employeeId and petitionerId are distinct ints, and no link between them is enforced.
             */
            private int employeeId;
            private int wftFlowState;
            /**
             * wftAssigneId is a String while every other id field in this class is an int, so it
             * can be null and is held as text. wftAssigne is likewise free text, not checked
             * against it.
             */
            private String wftAssigne;
            private String wftAssigneId;
            /**
             * wftBackFlag is a String rather than a boolean like the neighbouring flags, so it can
             * be null, and any text it holds passes through unchanged.
             */
            private String wftBackFlag;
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
            /**
             * concact, telephone and receiveTelephone are three independent Strings, and none is
             * copied into or checked against another.
             */
            private String concact;
            private int petitionerId;
            private String agentName;
            /**
             * status is an int with no constants or range checks here, and it is separate from
             * wftFlowState, so the two can hold unrelated values.
             */
            private int status;
            private String telephone;
            private String billsNo;
            /**
             * created is stored as the String given, with no parsing or format check.
             */
            private String created;
            /**
             * updateSign defaults to false. No other setter in this class changes it, so it only
             * reflects what was explicitly set.
             */
            private boolean updateSign;
            /**
             * billsReceiveDeptId reads 0 until set and is not checked against region or the
             * receive fields.
             */
            private int billsReceiveDeptId;
            private String region;
            private String receiveTelephone;
            /**
             * region, receiveAddr and receiveMan are plain Strings that may each be null on their
             * own, and no field requires another to be filled.
             */
            private String receiveAddr;
            private String receiveMan;
            private String projectName;
            private String supervisor;
            private String leaseReason;
            /**
             * The primitive type means an id that was never set reads 0, not null.
             */
            private int id;

            public int getLocalityId() {
                return localityId;
            }

            public void setLocalityId(int localityId) {
                this.localityId = localityId;
            }

            public String getLocalityName() {
                return localityName;
            }

            public void setLocalityName(String localityName) {
                this.localityName = localityName;
            }

            public int getEmployeeId() {
                return employeeId;
            }

            public void setEmployeeId(int employeeId) {
                this.employeeId = employeeId;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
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

            public String getWftAssigne() {
                return wftAssigne;
            }

            public void setWftAssigne(String wftAssigne) {
                this.wftAssigne = wftAssigne;
            }

            public String getWftAssigneId() {
                return wftAssigneId;
            }

            public void setWftAssigneId(String wftAssigneId) {
                this.wftAssigneId = wftAssigneId;
            }

            public String getWftBackFlag() {
                return wftBackFlag;
            }

            public void setWftBackFlag(String wftBackFlag) {
                this.wftBackFlag = wftBackFlag;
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

            public int getBillsReceiveDeptId() {
                return billsReceiveDeptId;
            }

            public void setBillsReceiveDeptId(int billsReceiveDeptId) {
                this.billsReceiveDeptId = billsReceiveDeptId;
            }

            public String getReceiveAddr() {
                return receiveAddr;
            }

            public void setReceiveAddr(String receiveAddr) {
                this.receiveAddr = receiveAddr;
            }

            public String getReceiveMan() {
                return receiveMan;
            }

            public void setReceiveMan(String receiveMan) {
                this.receiveMan = receiveMan;
            }

            public String getReceiveTelephone() {
                return receiveTelephone;
            }

            public void setReceiveTelephone(String receiveTelephone) {
                this.receiveTelephone = receiveTelephone;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getLeaseReason() {
                return leaseReason;
            }

            /**
             * Like every setter here, it accepts null or an empty String without complaint.
             */
            public void setLeaseReason(String leaseReason) {
                this.leaseReason = leaseReason;
            }
        }
    }
}
