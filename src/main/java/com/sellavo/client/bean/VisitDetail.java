/*
 * Carries one visit-request record as plain data. The outer object holds a response code, a
 * message and one EntityEntity, which in turn holds one VisitRequestEntity with the request
 * details and workflow flags. There is no paging and no list. getEntity() is null until set, in
 * which case calling getVisitRequest() on it throws NullPointerException, and getVisitRequest() is
 * itself null until set. Every getter returns its field as stored and every setter overwrites it,
 * with no checks or derived values. Each of the three classes implements Serializable, so the
 * nested graph can be written with Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * 接待流程详情
 */

public class VisitDetail implements Serializable {

    /**
     * This is a single nested object rather than a list, so a missing record shows up as entity
     * being null, not as an empty collection.
     */
    private EntityEntity entity;
    /**
     * No method here reads rspCode; whether entity is filled for a given code is decided by the
     * code that fills and reads this object.
     */
    private int rspCode;
    private String msg;

    public EntityEntity getEntity() {
        return entity;
    }

    /**
     * Stores the reference as given, so later changes to that EntityEntity are seen through this
     * object.
     */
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
     * An extra level between the response and the record. Its only field is visitRequest, so the
     * path to the data is always response, then entity, then visitRequest.
     */
    public static class EntityEntity implements Serializable {

        private VisitRequestEntity visitRequest;


        public VisitRequestEntity getVisitRequest() {
            return visitRequest;
        }

        public void setVisitRequest(VisitRequestEntity visitRequest) {
            this.visitRequest = visitRequest;
        }

        /**
         * One visit request, with counts, ids and flags as primitives and every date, price and
         * address as a String. It shares the workflow flag set and int wftFlowState of the
         * technical-service record, except that it has no isWriteFlowOption flag.
         */
        public static class VisitRequestEntity implements Serializable {

            private int status;
            private String billsNo;
            private String created;
            /**
             * All date-like values (created, departDate, arrivalDate, leaveDate, arriveDate) are
             * raw strings; nothing here parses them or checks that a leave date comes after an
             * arrival date.
             */
            private String departDate;
            private boolean updateSign;
            private boolean flowOptionOperate;
            /**
             * billsReceiveDeptId and projectLocationId are int ids, so 0 is what an unset value
             * reads as, as far as this class can tell.
             */
            private int billsReceiveDeptId;
            /**
             * maleCount and womanCount are stored separately and no total is kept. A caller that
             * wants the party size adds them, so 3 and 2 give 5, and both are 0 when unset.
             */
            private int maleCount;
            private int womanCount;
            private String visitCompany;
            private int projectLocationId;
            private String visitPurposes;
            /**
             * accommodation is a flag while accommodationPrice is a string, and nothing ties them
             * together, so a price can be present with the flag false and the other way round.
             */
            private boolean accommodation;
            private String accommodationPrice;//住宿
            private String repastPrice;//餐饮
            private boolean pickUp;//是否接站
            /**
             * arrivalPattern, trainNo and packoffAddress are independent of pickUp; the class
             * neither clears nor requires them based on that flag.
             */
            private String arrivalPattern;//到达方式
            private String trainNo;//车次
            private String packoffAddress;//下火车地址
            /**
             * returnWay is likewise kept whatever returnTicket holds.
             */
            private boolean returnTicket;//是否代购回程票
            private String returnWay;//返程方式

            /**
             * podongAddress, region, concact and telephone are plain strings with no format
             * checks. Their accessors use the names as they stand, for example getPodongAddress
             * and getConcact.
             */
            private String podongAddress;
            private String region;
            private String concact;
            private String specialRequire;
            private String telephone;
            /**
             * petitionerId and id are ints, so an unset value reads as 0.
             */
            private int petitionerId;
            private int id;
            private boolean firstTaskFlag;
            private boolean lastTaskFlag;
            /**
             * Undo, back and over each appear both as a can* flag and an *Operate flag. Each field
             * is stored on its own, so the two flags of a pair may disagree.
             */
            private boolean undoOperate;
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean backOperate;
            private boolean canOverOperate;
            private boolean overOperate;
            private boolean multiBranchFlag;
            private boolean parallelFlag;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean forwardOperate;
            private boolean finishOperate;
            private boolean transForwardOperate;
            /**
             * wftFlowState has no range check; 0 is both its default and a value that can be
             * stored.
             */
            private int wftFlowState;


            private String projectName;
            /**
             * supervisor, agentName and projectName are held as strings, while the request's
             * petitioner is held only as the int petitionerId.
             */
            private String supervisor;
            private String agentName;
            private String arrivalDate;//到达时间
            private String leaveDate;//离开时间
            /**
             * arriveDate is a separate field from arrivalDate, each with its own accessors
             * (getArriveDate, getArrivalDate). Setting one leaves the other unchanged, so code
             * reading a date must use the same field the filler sets.
             */
            private String arriveDate;
            private String visitAddress;
            /**
             * technicalAdvice is a flag and technicalLecturer a string, and nothing here links the
             * two.
             */
            private boolean technicalAdvice;//技术讲师
            private String technicalLecturer;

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

            public String getArriveDate() {
                return arriveDate;
            }

            public void setArriveDate(String arriveDate) {
                this.arriveDate = arriveDate;
            }

            public String getLeaveDate() {
                return leaveDate;
            }

            public void setLeaveDate(String leaveDate) {
                this.leaveDate = leaveDate;
            }

            public int getMaleCount() {
                return maleCount;
            }

            public void setMaleCount(int maleCount) {
                this.maleCount = maleCount;
            }

            public int getWomanCount() {
                return womanCount;
            }

            public void setWomanCount(int womanCount) {
                this.womanCount = womanCount;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getVisitCompany() {
                return visitCompany;
            }

            public void setVisitCompany(String visitCompany) {
                this.visitCompany = visitCompany;
            }

            public int getProjectLocationId() {
                return projectLocationId;
            }

            public void setProjectLocationId(int projectLocationId) {
                this.projectLocationId = projectLocationId;
            }

            public String getVisitPurposes() {
                return visitPurposes;
            }

            public void setVisitPurposes(String visitPurposes) {
                this.visitPurposes = visitPurposes;
            }

            public String getVisitAddress() {
                return visitAddress;
            }

            public void setVisitAddress(String visitAddress) {
                this.visitAddress = visitAddress;
            }

            public boolean isAccommodation() {
                return accommodation;
            }

            public void setAccommodation(boolean accommodation) {
                this.accommodation = accommodation;
            }

            public String getAccommodationPrice() {
                return accommodationPrice;
            }

            public void setAccommodationPrice(String accommodationPrice) {
                this.accommodationPrice = accommodationPrice;
            }

            public String getRepastPrice() {
                return repastPrice;
            }

            public void setRepastPrice(String repastPrice) {
                this.repastPrice = repastPrice;
            }

            public boolean isPickUp() {
                return pickUp;
            }

            public void setPickUp(boolean pickUp) {
                this.pickUp = pickUp;
            }

            public String getPodongAddress() {
                return podongAddress;
            }

            public void setPodongAddress(String podongAddress) {
                this.podongAddress = podongAddress;
            }

            public String getArrivalPattern() {
                return arrivalPattern;
            }

            public void setArrivalPattern(String arrivalPattern) {
                this.arrivalPattern = arrivalPattern;
            }

            public String getTrainNo() {
                return trainNo;
            }

            public void setTrainNo(String trainNo) {
                this.trainNo = trainNo;
            }

            /**
             * Returns arrivalDate, not arriveDate; the two are never kept in sync by this class.
             */
            public String getArrivalDate() {
                return arrivalDate;
            }

            public void setArrivalDate(String arrivalDate) {
                this.arrivalDate = arrivalDate;
            }

            public String getPackoffAddress() {
                return packoffAddress;
            }

            public void setPackoffAddress(String packoffAddress) {
                this.packoffAddress = packoffAddress;
            }

            public String getDepartDate() {
                return departDate;
            }

            public void setDepartDate(String departDate) {
                this.departDate = departDate;
            }

            public boolean isReturnTicket() {
                return returnTicket;
            }

            public void setReturnTicket(boolean returnTicket) {
                this.returnTicket = returnTicket;
            }

            public String getReturnWay() {
                return returnWay;
            }

            public void setReturnWay(String returnWay) {
                this.returnWay = returnWay;
            }

            public boolean isTechnicalAdvice() {
                return technicalAdvice;
            }

            public void setTechnicalAdvice(boolean technicalAdvice) {
                this.technicalAdvice = technicalAdvice;
            }

            public String getTechnicalLecturer() {
                return technicalLecturer;
            }

            public void setTechnicalLecturer(String technicalLecturer) {
                this.technicalLecturer = technicalLecturer;
            }

            /**
             * Returns null when specialRequire was never set, as every String getter in this
             * record does.
             */
            public String getSpecialRequire() {
                return specialRequire;
            }

            public void setSpecialRequire(String specialRequire) {
                this.specialRequire = specialRequire;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }
        }
    }
}
