/*
 * Holds one page of contract review assessment results as a tree of plain mutable beans.
 * ContractAssess carries a response code, a message, paging counters and a list of EntitiesEntity
 * wrappers; each wrapper holds one ContractReviewAssessmentEntity, and that record may hold one
 * ProjectEntity. Every class only stores and returns values through getters and setters, with no
 * validation, computation or cross-field check. Each of the four classes implements Serializable,
 * so a filled tree can go through Java serialization as long as the list given to setEntities is
 * itself serializable. Code walking from the page down to a project must null-check each link.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top of the tree. A fresh instance has rspCode, pageNo, pageSize, totalResults and totalPage at
 * 0, and msg and entities at null, until the setters fill them.
 */
public class ContractAssess implements Serializable{

    /**
     * rspCode and msg are stored side by side, but nothing here reads either one to decide whether
     * the entities are usable, so interpreting the code is left to callers.
     */
    private int rspCode;
    private String msg;
    /**
     * The four paging counters are independent ints, and no method derives one from another. For
     * example, with totalResults 45 and pageSize 20, getTotalPage returns 3 only if 3 was passed
     * to setTotalPage, so keeping the counters consistent is up to whoever sets them.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Row wrappers for this page. The field is null until setEntities is called, and nothing
     * compares the list size with pageSize or totalResults.
     */
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    /**
     * Overwrites the code with no check, so any int, including a negative one, is kept as given.
     */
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

    /**
     * Returns the value last set, not a computed one, and 0 on a fresh object.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the very list that was stored, not a copy, so adding or removing elements through
     * the returned list changes this object's contents.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes the caller makes to that list
     * show up here. Passing null clears the entities.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Static nested wrapper, so an instance can be built on its own without an enclosing
     * ContractAssess. Its single field adds one level of nesting between the page list and the
     * assessment record.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * Null until set, so a list element can exist without an assessment record. Callers
         * iterating entities must check this before reading the record.
         */
        private ContractReviewAssessmentEntity contractReviewAssessment;

        public ContractReviewAssessmentEntity getContractReviewAssessment() {
            return contractReviewAssessment;
        }

        /**
         * Stores the reference given, so the same record object can sit in more than one wrapper,
         * and a change made through one wrapper is seen through the other.
         */
        public void setContractReviewAssessment(ContractReviewAssessmentEntity contractReviewAssessment) {
            this.contractReviewAssessment = contractReviewAssessment;
        }

        /**
         * One assessment record combining workflow state and operation flags, submitter and
         * contact details, and contract descriptors, plus an optional nested ProjectEntity. All
         * members are independent stored values.
         */
        public static class ContractReviewAssessmentEntity implements Serializable {

            /**
             * id is a primitive int, so a record whose id was never set reads as 0, which cannot
             * be told apart from an explicit 0.
             */
            private int id;
            /**
             * wftFlowState, wftAssigne and wftBackFlag keep workflow data in raw form: the state
             * is an int and the back flag is a String, and no allowed-value check is applied when
             * they are set.
             */
            private int wftFlowState;
            private String wftAssigne;
            private String wftBackFlag;
            /**
             * This boolean and the ones that follow default to false when never set, so a missing
             * flag and an explicit false look the same to any caller.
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
            private boolean cooperateOperate;
            /**
             * cooperateNum is stored apart from cooperateOperate. No code links the count to the
             * flag, so a count above 0 alongside a false flag is accepted.
             */
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            /**
             * available is declared among the workflow flags, but its getter and setter appear
             * near the end of the class; member order carries no meaning in this class.
             */
            private boolean available;
            /**
             * petitionerId is an int key, while supervisor, agentName and telephone are free text.
             * None of these strings is trimmed, formatted or checked.
             */
            private int petitionerId;
            private String supervisor;
            private String agentName;
            private String telephone;
            /**
             * status is a bare int with no named constants in this class, so its meaning is set by
             * whatever code writes and reads it.
             */
            private int status;
            private String billsNo;
            private boolean cycle;
            /**
             * created is kept as a String, not a date type, so no parsing happens here and any
             * format, or empty text, is stored unchanged. Ordering records by creation time needs
             * parsing by the caller.
             */
            private String created;
            private boolean updateSign;
            /**
             * createrName is spelled as it stands. Its getter and setter use the same spelling,
             * and renaming either one would change the bean property name that is derived from the
             * accessor.
             */
            private String createrName;
            private String contractPaymentType;
            private boolean customerCompleted;
            private String title;
            private String projectLeader;
            /**
             * projectNature is an int code and contractPaymentType a String code, and both are
             * stored without any check.
             */
            private int projectNature;
            private String contractFullName;
            /**
             * lqxProject is a plain boolean with the same false default as the other flags.
             */
            private boolean lqxProject;
            /**
             * billsReceiveDeptId is an int, so an unset department reads as 0.
             */
            private int billsReceiveDeptId;
            /**
             * The nested project is an optional reference. It is null until setProject is called,
             * and it is shared rather than copied when set, so the same ProjectEntity can be
             * attached to more than one record.
             */
            private ProjectEntity project;

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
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

            public String getWftBackFlag() {
                return wftBackFlag;
            }

            public void setWftBackFlag(String wftBackFlag) {
                this.wftBackFlag = wftBackFlag;
            }

            /**
             * Boolean getters use the is prefix, so under the JavaBeans naming rule the property
             * is lastTaskFlag, matching the field name.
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

            /**
             * canDefaultUndo and undoOperate are separate fields with separate accessors, so
             * setting one never changes the other.
             */
            public boolean isCanDefaultUndo() {
                return canDefaultUndo;
            }

            public void setCanDefaultUndo(boolean canDefaultUndo) {
                this.canDefaultUndo = canDefaultUndo;
            }

            /**
             * canBackOperate and backOperate, like canOverOperate and overOperate, are independent
             * pairs, and nothing here forces them to agree.
             */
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
             * Accepts any int, including a negative one, since no range check is made.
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

            /**
             * Returns the stored text exactly. A null result means setCreated was never called or
             * was called with null.
             */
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

            public String getProjectLeader() {
                return projectLeader;
            }

            public void setProjectLeader(String projectLeader) {
                this.projectLeader = projectLeader;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * May return null, so check it before reading project fields such as projectName.
             */
            public ProjectEntity getProject() {
                return project;
            }

            /**
             * Stores the reference, so edits made later through that ProjectEntity are seen
             * through this record as well.
             */
            public void setProject(ProjectEntity project) {
                this.project = project;
            }

            public String getContractFullName() {
                return contractFullName;
            }

            public void setContractFullName(String contractFullName) {
                this.contractFullName = contractFullName;
            }

            public int getProjectNature() {
                return projectNature;
            }

            public void setProjectNature(int projectNature) {
                this.projectNature = projectNature;
            }

            public boolean isCycle() {
                return cycle;
            }

            public void setCycle(boolean cycle) {
                this.cycle = cycle;
            }

            public String getContractPaymentType() {
                return contractPaymentType;
            }

            public void setContractPaymentType(String contractPaymentType) {
                this.contractPaymentType = contractPaymentType;
            }

            public boolean isLqxProject() {
                return lqxProject;
            }

            public void setLqxProject(boolean lqxProject) {
                this.lqxProject = lqxProject;
            }

            public boolean isAvailable() {
                return available;
            }

            public void setAvailable(boolean available) {
                this.available = available;
            }

            /**
             * customerCompleted is only stored; no other field of this record changes when it is
             * set.
             */
            public boolean isCustomerCompleted() {
                return customerCompleted;
            }

            public void setCustomerCompleted(boolean customerCompleted) {
                this.customerCompleted = customerCompleted;
            }

            /**
             * Project record nested inside the assessment. It repeats most of the outer workflow
             * and contact fields (id, wftFlowState, the task and operate flags, petitionerId,
             * supervisor, telephone, status, billsNo, created, updateSign, billsReceiveDeptId) as
             * separate copies, so the same name on the two classes can hold different values. It
             * adds wftAssigneId plus location, agent and size data.
             */
            public static class ProjectEntity implements Serializable {

                /**
                 * This agentName is a separate field from the assessment record's agentName, so
                 * setting one leaves the other as it was.
                 */
                private String agentName;
                /**
                 * agentId, provinceId, cityId and localityId are int keys stored independently. No
                 * check ties a city to its province, and unset keys read as 0.
                 */
                private int agentId;
                private int provinceId;
                private int cityId;
                private int localityId;
                /**
                 * foreignProject, importantProject and the later important field are three
                 * separate booleans, and none is derived from another.
                 */
                private boolean foreignProject;
                private boolean importantProject;
                private boolean singleRoofIntegratSystemProject;
                private int id;
                private int wftFlowState;
                private String wftAssigne;
                /**
                 * wftAssigneId exists only on the project, while wftAssigne exists on both
                 * classes. The id is held as a String, not an int.
                 */
                private String wftAssigneId;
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
                private boolean cooperateOperate;
                /**
                 * As on the assessment record, this count is unrelated in code to cooperateOperate
                 * and takes any int.
                 */
                private int cooperateNum;
                private boolean backOperate;
                private boolean finishOperate;
                private boolean overOperate;
                private boolean undoOperate;
                private boolean transForwardOperate;
                private boolean flowOptionOperate;
                private int petitionerId;
                private String supervisor;
                private String telephone;
                private int status;
                private String billsNo;
                private String created;
                private boolean updateSign;
                private int billsReceiveDeptId;
                /**
                 * projectName, projectAddress, contacter and projectSituation are free-text
                 * Strings, stored unchanged and null when never set.
                 */
                private String projectName;
                /**
                 * prefectureAgentId and prefectureAgentName are kept apart from agentId and
                 * agentName, and nothing checks that this id and name match each other.
                 */
                private int prefectureAgentId;
                private String prefectureAgentName;
                private String projectAddress;
                private String contacter;
                private boolean important;
                private String projectSituation;
                /**
                 * type is an int code with no constants declared in this class.
                 */
                private int type;
                private String developers;
                /**
                 * waterproofArea and the part fields that follow are ints, so fractional sizes
                 * cannot be held and unset values read as 0. No code checks that the parts add up
                 * to waterproofArea.
                 */
                private int waterproofArea;
                private int basementCeiling;
                private int basementFloor;
                private int basementFlank;
                private int roof;
                private int outerWall;
                private int kitchenToilet;
                /**
                 * crossAgentSupervisor is free text, stored as given.
                 */
                private String crossAgentSupervisor;
                /**
                 * area is a String even though waterproofArea is an int, so it can hold text that
                 * is not a number.
                 */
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

                /**
                 * This id belongs to the project and is separate from the enclosing assessment's
                 * id; the two can differ.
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

                /**
                 * Returns the assignee id as text. Callers needing a number must parse it and
                 * handle null.
                 */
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

                /**
                 * Returns the project's own status, which can differ from the enclosing
                 * assessment's status because the two are stored separately.
                 */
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

                /**
                 * Returns the stored whole number. With waterproofArea 1200, roof 500 and
                 * outerWall 300, this still returns 1200 whatever the parts sum to, because
                 * nothing totals them.
                 */
                public int getWaterproofArea() {
                    return waterproofArea;
                }

                public void setWaterproofArea(int waterproofArea) {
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
                 * Returns the text as stored, with no conversion to a number, so callers needing a
                 * number must parse it and handle null or non-numeric text.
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
}
