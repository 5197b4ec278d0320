/*
 * WaterproofDetail wraps a single record rather than a list. A response code and message sit
 * beside an EntityEntity, which in turn holds one WaterproofProjectEntity with location, agent,
 * workflow and material fields. Each class is a plain Serializable holder whose setters store
 * arguments as given and whose getters return them unchanged, so no field is derived from,
 * validated against or kept in step with another. The nested classes are static, so each can be
 * built and filled on its own, then attached with setEntity or setWaterproofProject. Unset ints
 * read 0, booleans read false and object references read null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field in this class or its nested classes changes the computed value, and
 * data serialized with the earlier structure then fails to deserialize.
 */
public class WaterproofDetail implements Serializable{

    /**
     * Stays null until setEntity is called, so getEntity().getWaterproofProject() throws
     * NullPointerException on an unfilled instance. Callers should check each level before going
     * deeper.
     */
    private EntityEntity entity;
    /**
     * Defaults to 0 when never set, so a fresh instance cannot be told apart from one explicitly
     * given code 0. msg defaults to null.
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
     * Must be Serializable because WaterproofDetail holds one. Serializing the outer object with a
     * non-null entity of a non-serializable class would throw NotSerializableException.
     */
    public static class EntityEntity implements Serializable {

        /**
         * Holds exactly one project reference, not a collection. It stays null until
         * setWaterproofProject is called.
         */
        private WaterproofProjectEntity waterproofProject;

        public WaterproofProjectEntity getWaterproofProject() {
            return waterproofProject;
        }

        public void setWaterproofProject(WaterproofProjectEntity waterproofProject) {
            this.waterproofProject = waterproofProject;
        }

        /**
         * Also Serializable, because EntityEntity holds a reference to it and serialization walks
         * the whole object graph.
         */
        public static class WaterproofProjectEntity implements Serializable {

            /**
             * agentName and agentId are separate fields. Setting one never updates the other, so a
             * caller changing the agent must set both.
             */
            private String agentName;
            private int agentId;
            /**
             * provinceId, cityId and localityId are independent ints. Nothing checks that they
             * belong together, and 0 is also the value when a field was never set.
             */
            private int provinceId;
            private int cityId;
            private int localityId;
            /**
             * Kept apart from localityId; nothing keeps the name in step with the id.
             */
            private String localityName;
            /**
             * These five project flags are independent booleans. Each defaults to false, so false
             * cannot be told apart from never set.
             */
            private boolean direct;
            private boolean foreignProject;
            private boolean importantProject;
            private boolean singleRoofIntegratSystemProject;
            private boolean centerDirectProject;
            /**
             * id defaults to 0 when unset, so a 0 here cannot be told apart from a missing id.
             */
            private int id;
            /**
             * A plain int with no constants or checks in this class, so any value, including
             * negatives, is stored.
             */
            private int wftFlowState;
            /**
             * The assignee id and the task identifiers are Strings, whereas agentId and
             * petitionerId are ints. Comparing across them needs a conversion, and parsing may
             * fail on non-numeric text.
             */
            private String wftAssigne;
            private String wftAssigneId;
            private String taskId;
            private String taskDefKey;
            /**
             * Every workflow flag from here to flowOptionOperate is set independently. Nothing
             * stops firstTaskFlag and lastTaskFlag from both being true, or an operate flag from
             * being true while the matching can- flag is false.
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
             * currUserId is a String while petitionerId is an int, so matching the current user
             * against the petitioner needs a type conversion.
             */
            private String currUserId;
            private int petitionerId;
            /**
             * supervisor and telephone are free-form Strings stored exactly as received, with no
             * format check.
             */
            private String supervisor;
            private String telephone;
            /**
             * status and billsNo are stored as given; no setter checks status against wftFlowState
             * or any other field.
             */
            private int status;
            private String billsNo;
            /**
             * Kept as the String the setter received and never parsed, so its format depends
             * entirely on the caller.
             */
            private String created;
            private boolean updateSign;
            /**
             * An int id that defaults to 0; unset cannot be told apart from 0.
             */
            private int billsReceiveDeptId;
            private String projectName;
            /**
             * The prefecture agent pair is separate from agentId and agentName. Setting one pair
             * never touches the other, and within the pair the id and name are not kept in step
             * either.
             */
            private int prefectureAgentId;
            private String prefectureAgentName;
            /**
             * projectAddress and deliveryAddress are separate Strings; neither is copied into the
             * other.
             */
            private String projectAddress;
            private String contacter;
            /**
             * important is a separate field from importantProject, each with its own accessors.
             * Writing one leaves the other unchanged.
             */
            private boolean important;
            private String projectSituation;
            /**
             * A plain int with no constants or checks in this class, so any value is stored.
             */
            private int type;
            private String developers;
            /**
             * waterproofArea and area are independent Strings, kept as text rather than numbers.
             * Any arithmetic on them requires parsing, which may fail on non-numeric text.
             */
            private String waterproofArea;
            /**
             * useMaterialsText and useMaterials are separate Strings that nothing keeps in step.
             * otherWaterproofMaterial is likewise independent of both.
             */
            private String useMaterialsText;
            private String useMaterials;
            private String otherWaterproofMaterial;
            /**
             * These six ints are stored as given with no range check. Each defaults to 0, so an
             * unset field cannot be told apart from one set to 0.
             */
            private int basementCeiling;
            private int basementFloor;
            private int basementFlank;
            private int roof;
            private int outerWall;
            private int kitchenToilet;
            /**
             * A separate String from supervisor; setting one never changes the other.
             */
            private String crossAgentSupervisor;
            private String deliveryAddress;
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

            public String getLocalityName() {
                return localityName;
            }

            public void setLocalityName(String localityName) {
                this.localityName = localityName;
            }

            /**
             * Boolean getters use the is- prefix, so JavaBeans introspection reports the property
             * as direct. The same pattern holds for every boolean accessor in this class.
             */
            public boolean isDirect() {
                return direct;
            }

            public void setDirect(boolean direct) {
                this.direct = direct;
            }

            public boolean isForeignProject() {
                return foreignProject;
            }

            public void setForeignProject(boolean foreignProject) {
                this.foreignProject = foreignProject;
            }

            public boolean isImportantProject() {
                return importantProject;
            }

            public void setImportantProject(boolean importantProject) {
                this.importantProject = importantProject;
            }

            public boolean isSingleRoofIntegratSystemProject() {
                return singleRoofIntegratSystemProject;
            }

            public void setSingleRoofIntegratSystemProject(boolean singleRoofIntegratSystemProject) {
                this.singleRoofIntegratSystemProject = singleRoofIntegratSystemProject;
            }

            public boolean isCenterDirectProject() {
                return centerDirectProject;
            }

            public void setCenterDirectProject(boolean centerDirectProject) {
                this.centerDirectProject = centerDirectProject;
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

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTaskDefKey() {
                return taskDefKey;
            }

            public void setTaskDefKey(String taskDefKey) {
                this.taskDefKey = taskDefKey;
            }

            /**
             * Returns the stored flag only; it is not computed from taskId, taskDefKey or any
             * other field.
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
             * Returns whatever String was last set, or null if none was.
             */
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

            /**
             * Returns the raw int with no mapping; interpreting the value is left to callers.
             */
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

            public String getUseMaterialsText() {
                return useMaterialsText;
            }

            public void setUseMaterialsText(String useMaterialsText) {
                this.useMaterialsText = useMaterialsText;
            }

            /**
             * Returns the stored String unchanged; it is not derived from useMaterialsText.
             */
            public String getUseMaterials() {
                return useMaterials;
            }

            public void setUseMaterials(String useMaterials) {
                this.useMaterials = useMaterials;
            }

            public String getOtherWaterproofMaterial() {
                return otherWaterproofMaterial;
            }

            public void setOtherWaterproofMaterial(String otherWaterproofMaterial) {
                this.otherWaterproofMaterial = otherWaterproofMaterial;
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

            /**
             * Like the other five int setters, it accepts any int, including negatives, without a
             * check.
             */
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

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }

            public String getArea() {
                return area;
            }

            /**
             * Stores the String as given. Like every setter in this class, it accepts null and
             * performs no trimming or validation.
             */
            public void setArea(String area) {
                this.area = area;
            }
        }
    }
}
