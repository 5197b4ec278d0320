/*
 * Holds a paged list of project records as plain serializable data. The outer WaterproofProject
 * carries a response code, a message, three page counters and a list of EntitiesEntity wrappers,
 * and each wrapper holds one WaterproofProjectEntity in a single field. Every method reads or
 * writes exactly one field, so there is no call order to respect and nothing is validated or
 * derived. Until a setter runs, int fields read as 0, booleans as false, and the String fields and
 * the entity list as null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * WaterproofProject, EntitiesEntity and WaterproofProjectEntity all implement Serializable. Java
 * serialization of an instance therefore succeeds only if the List stored in entities, and its
 * elements, are serializable too.
 */
public class WaterproofProject implements Serializable {
    /**
     * Stored exactly as the caller sets it; this class never interprets the code or compares it
     * against any value.
     */
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize and totalResults are independent fields. Nothing here keeps them consistent
     * with each other or with the size of entities.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    /**
     * May be null or empty. The setter stores the caller's list by reference and the getter
     * returns that same object, so a change made through either reference is visible through this
     * object.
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

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested class, so it can be created without an outer WaterproofProject instance; its
     * only state is one WaterproofProjectEntity.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field has exactly the same name as the outer class. Inside EntitiesEntity, a bare
         * WaterproofProject used in an expression resolves to this field rather than to the type,
         * which is why the getter and setter compile as written.
         */
        private WaterproofProjectEntity WaterproofProject;

        public WaterproofProjectEntity getWaterproofProject() {
            return WaterproofProject;
        }

        public void setWaterproofProject(WaterproofProjectEntity WaterproofProject) {
            this.WaterproofProject = WaterproofProject;
        }

        /**
         * Flat holder for one record: descriptive strings, int codes and boolean flags, each
         * defaulting to null, 0 or false.
         */
        public static class WaterproofProjectEntity implements Serializable {

            private String area;
            private String billsNo;
            /**
             * status and type are raw int codes; no constants or checks in this class give them
             * meaning.
             */
            private int status;
            private String projectName;
            private String projectAddress;
            private String contacter;
            /**
             * created is kept as a String, so its format is whatever the setter received; nothing
             * parses it.
             */
            private String created;
            private int type;
            /**
             * Plain int identifiers, like parentId below; a stored 0 cannot be told apart from a
             * value that was never set.
             */
            private int id;
            private boolean updateSign;
            private int parentId;
            /**
             * This field is reached through two accessor pairs,
             * isIsWriteFlowOption/setIsWriteFlowOption and isWriteFlowOption/setWriteFlowOption.
             * Both pairs read and write this one field, so a value set through either pair is
             * returned by both getters.
             */
            private boolean isWriteFlowOption;
            /**
             * The six values from basementCeiling to kitchenToilet are independent ints with no
             * range check.
             */
            private int basementCeiling;
            private int basementFloor;
            private int basementFlank;
            private int roof;
            private int outerWall;
            private int kitchenToilet;
            /**
             * The flags from canDefaultUndo through flowOptionOperate, plus lastTaskFlag,
             * firstTaskFlag and important, are independent booleans; each setter changes only its
             * own flag.
             */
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
             * Another raw int code that this class does not interpret.
             */
            private int wftFlowState;
            private boolean lastTaskFlag;
            private boolean firstTaskFlag;
            private boolean important;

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

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getBillsNo() {
                return billsNo;
            }

            /**
             * The parameter BillsNo differs from the field billsNo only in case, and Java names
             * are case-sensitive, so they are separate names and the value lands in billsNo.
             */
            public void setBillsNo(String BillsNo) {
                this.billsNo = BillsNo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public void setUpdateSign(boolean updateSign) {
                this.updateSign = updateSign;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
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

            public boolean isWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setWriteFlowOption(boolean writeFlowOption) {
                // No this. prefix is needed here because the parameter writeFlowOption has a
                // different name from the field isWriteFlowOption.
                isWriteFlowOption = writeFlowOption;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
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
