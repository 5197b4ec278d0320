/*
 * Holds one paged response that lists project records. The outer CrossRequest carries a response
 * code, a message and paging counters, including a separately stored totalPage. Its entities list
 * holds EntitiesEntity wrappers, and each wrapper holds one WaterproofProjectEntity. That record
 * carries ids, task and assignee strings, boolean operation flags, contact and address text, and
 * several int values. Every method only reads or writes its own field, so data goes in through the
 * setters and out through the getters once the tree is filled. Each level implements Serializable,
 * so a filled tree can go through Java serialization as one object.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has the same paging fields as CreditRequest in this package, plus totalPage. The two classes are
 * unrelated types apart from Serializable, so code that handles both has to treat them separately.
 */
public class CrossRequest implements Serializable{

    /**
     * An int that defaults to 0, so an unset code can't be told apart from one explicitly set to
     * 0.
     */
    private int rspCode;
    private String msg;
    private int pageNo;
    private int pageSize;
    private int totalResults;
    /**
     * Stored, not computed. With totalResults 45 and pageSize 20, ceil(45/20) gives 3 pages, yet
     * getTotalPage returns whatever setTotalPage last stored, or 0 if it was never called. The
     * three counters can therefore disagree.
     */
    private int totalPage;

    /**
     * Null until setEntities is called. Serializing the whole response succeeds only if the list
     * is a serializable implementation such as ArrayList.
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
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list are visible
     * here.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested wrapper that can be built without a CrossRequest instance. Its field name is
     * lower-case, so the field and its accessors line up with the bean property waterproofProject.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * Null until it is set, so code walking entities meets null here for any wrapper whose
         * setter was never called.
         */
        private WaterproofProjectEntity waterproofProject;

        public WaterproofProjectEntity getWaterproofProject() {
            return waterproofProject;
        }

        public void setWaterproofProject(WaterproofProjectEntity waterproofProject) {
            this.waterproofProject = waterproofProject;
        }

        /**
         * Holds one project record as plain fields, with no validation, derived values or
         * cross-field checks. Every accessor is a direct read or write, and unset fields keep the
         * Java defaults of 0, false or null.
         */
        public static class WaterproofProjectEntity implements Serializable {
            /**
             * agentName and agentId are set separately, so nothing keeps the name consistent with
             * the id. The same holds for prefectureAgentId and prefectureAgentName further down.
             */
            private String agentName;
            private int agentId;
            /**
             * provinceId, cityId and localityId are independent ints, and no hierarchy between
             * them is enforced here. 0 is both a possible id and what an unset id reads as.
             */
            private int provinceId;
            private int cityId;
            private int localityId;
            private int id;
            /**
             * wftFlowState is an int, while wftAssigneId, taskId and signUserId are Strings. Ids
             * in this record therefore come in both types, and comparing them with the int ids
             * needs an explicit conversion.
             */
            private int wftFlowState;
            private String wftAssigne;
            private String wftAssigneId;
            /**
             * wftBackFlag is a String, not a boolean, so it holds whatever text was set and must
             * be compared as a string.
             */
            private String wftBackFlag;
            private String taskId;
            private String taskName;
            private String taskDefKey;
            private String signUserId;
            /**
             * As with the flags in CreditRequest.CreditRequestEntity, these booleans are stored
             * independently. No setter derives or clears another flag, so a reader sees exactly
             * the combination last set.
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
            /**
             * currUserId is a String but petitionerId just below is an int, so one of them must be
             * converted before the two can be compared.
             */
            private String currUserId;
            private int petitionerId;
            private String supervisor;
            private String telephone;
            /**
             * A raw int with no constants defined here, so any value set is returned unchanged.
             */
            private int status;
            private String billsNo;
            /**
             * created is kept as text without parsing, so ordering records by it depends on the
             * string format the caller supplies.
             */
            private String created;
            private boolean updateSign;
            private int billsReceiveDeptId;
            private String projectName;
            private int prefectureAgentId;
            private String prefectureAgentName;
            private String projectAddress;
            private String contacter;
            private String deliveryAddress;
            /**
             * Defaults to false, so a record whose flag was never set reads the same as one
             * explicitly set to false.
             */
            private boolean important;
            private String projectSituation;
            /**
             * An int with no constants and no range check, so any value passes straight through
             * setType.
             */
            private int type;
            private String developers;
            /**
             * waterproofArea and area are Strings, so the caller must parse any numeric value. The
             * class doesn't relate them to each other or to the int fields below.
             */
            private String waterproofArea;
            /**
             * basementCeiling through kitchenToilet are six separate ints, each defaulting to 0
             * and each set on its own. No total or combined value is computed from them.
             */
            private int basementCeiling;
            private int basementFloor;
            private int basementFlank;
            private int roof;
            private int outerWall;
            private int kitchenToilet;
            /**
             * crossAgentSupervisor is separate from supervisor above, and setting one leaves the
             * other unchanged.
             */
            private String crossAgentSupervisor;
            private String area;

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }

            public int getAgentId() {
                return agentId;
            }

            public void setAgentId(int agentId) {
                this.agentId = agentId;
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

            public int getLocalityId() {
                return localityId;
            }

            public void setLocalityId(int localityId) {
                this.localityId = localityId;
            }

            /**
             * Primitive int id, so a record that was never given an id reports 0 here rather than
             * null.
             */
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

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskDefKey() {
                return taskDefKey;
            }

            public void setTaskDefKey(String taskDefKey) {
                this.taskDefKey = taskDefKey;
            }

            public String getSignUserId() {
                return signUserId;
            }

            public void setSignUserId(String signUserId) {
                this.signUserId = signUserId;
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

            public String getCurrUserId() {
                return currUserId;
            }

            public void setCurrUserId(String currUserId) {
                this.currUserId = currUserId;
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

            /**
             * Kept as the text given, with no format or length check.
             */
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

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getPrefectureAgentId() {
                return prefectureAgentId;
            }

            public void setPrefectureAgentId(int prefectureAgentId) {
                this.prefectureAgentId = prefectureAgentId;
            }

            public String getPrefectureAgentName() {
                return prefectureAgentName;
            }

            public void setPrefectureAgentName(String prefectureAgentName) {
                this.prefectureAgentName = prefectureAgentName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public void setProjectAddress(String projectAddress) {
                this.projectAddress = projectAddress;
            }

            public String getContacter() {
                return contacter;
            }

            public void setContacter(String contacter) {
                this.contacter = contacter;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }

            public boolean isImportant() {
                return important;
            }

            public void setImportant(boolean important) {
                this.important = important;
            }

            public String getProjectSituation() {
                return projectSituation;
            }

            public void setProjectSituation(String projectSituation) {
                this.projectSituation = projectSituation;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDevelopers() {
                return developers;
            }

            public void setDevelopers(String developers) {
                this.developers = developers;
            }

            public String getWaterproofArea() {
                return waterproofArea;
            }

            public void setWaterproofArea(String waterproofArea) {
                this.waterproofArea = waterproofArea;
            }

            public int getBasementCeiling() {
                return basementCeiling;
            }

            public void setBasementCeiling(int basementCeiling) {
                this.basementCeiling = basementCeiling;
            }

            public int getBasementFloor() {
                return basementFloor;
            }

            public void setBasementFloor(int basementFloor) {
                this.basementFloor = basementFloor;
            }

            public int getBasementFlank() {
                return basementFlank;
            }

            public void setBasementFlank(int basementFlank) {
                this.basementFlank = basementFlank;
            }

            public int getRoof() {
                return roof;
            }

            public void setRoof(int roof) {
                this.roof = roof;
            }

            public int getOuterWall() {
                return outerWall;
            }

            public void setOuterWall(int outerWall) {
                this.outerWall = outerWall;
            }

            public int getKitchenToilet() {
                return kitchenToilet;
            }

            public void setKitchenToilet(int kitchenToilet) {
                this.kitchenToilet = kitchenToilet;
            }

            public String getCrossAgentSupervisor() {
                return crossAgentSupervisor;
            }

            public void setCrossAgentSupervisor(String crossAgentSupervisor) {
                this.crossAgentSupervisor = crossAgentSupervisor;
            }

            /**
             * setArea stores the reference it is given, including null, and getArea returns it
             * unchanged.
             */
            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }
        }
    }
}
