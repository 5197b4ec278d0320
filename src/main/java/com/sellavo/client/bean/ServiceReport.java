/*
 * Holds one paged reply from a server call as plain mutable beans. The outer object carries a
 * reply code and message, a page number, a page size and a total count, plus a list of entries;
 * each entry wraps one application report, and each report carries one petitioner record. Data
 * goes in only through setters and comes out only through getters, and no method validates, copies
 * or derives anything, so a caller always sees exactly what was last stored. Every class in the
 * tree implements Serializable, so the whole nested graph can go through Java object serialization
 * as long as every stored value can. The nested classes are static, so each level can be built on
 * its own.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This is the outer object of the reply. Fields that are never set keep their Java defaults, so a
 * fresh instance reports rspCode 0, pageNo 0 and totalResults 0, with null msg and null entities.
 */
public class ServiceReport implements Serializable {

    /**
     * The code is stored as given. No code here maps particular codes to success or failure, so
     * any check against a value happens in the caller.
     */
    private int rspCode;
    private String msg;
    /**
     * pageNo, pageSize and totalResults are independent ints with no check tying them together.
     * For example, pageSize 10 with totalResults 25 is accepted as is, and nothing here works out
     * that this spans three pages or whether pageNo counts from 0 or 1.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    /**
     * Holds the entries as they were sent, and its size is not checked against pageSize. It is
     * null, not empty, until setEntities is called.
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

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object. Callers must handle null when nothing was set.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's reference without copying, so the caller and this object share one list
     * afterwards. Passing null clears it.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * One entry of the page. It adds no data of its own and only wraps a single application
     * report, which stays null if it is never set.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field name starts with a capital letter, but the getter and setter still follow
         * ordinary bean naming, so renaming the field alone does not change the accessor names.
         */
        private ApplicationReportEntity ApplicationReport;

        public ApplicationReportEntity getApplicationReport() {
            return ApplicationReport;
        }

        public void setApplicationReport(ApplicationReportEntity ApplicationReport) {
            this.ApplicationReport = ApplicationReport;
        }

        /**
         * The report for one entry, made up of descriptive text fields, numeric status values and
         * a long run of boolean flags. Each flag is a separate field with its own accessor pair,
         * and nothing links them, so setting backOperate, for example, leaves canBackOperate
         * untouched. A caller that wants two flags to agree must set both.
         */
        public static class ApplicationReportEntity implements Serializable {

            /**
             * Nested record for the petitioner, which is null until setPetitioner is called. Code
             * that reads through it, such as getPetitioner().getUsername(), must check for null
             * first.
             */
            private PetitionerEntity petitioner;
            private String supervisor;
            private String agentName;
            private String concact;
            private String telephone;
            /**
             * A raw int with no constants or range check in this class. Any value, including a
             * negative one, is stored and returned unchanged, and 0 is also what an unset report
             * carries.
             */
            private int status;
            private int attachmentCount;
            /**
             * Kept as a String with no parsing, so its format is whatever the sender used.
             * Comparing two of these compares text, not times.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            private boolean isWriteFlowOption;
            private String title;
            private boolean wroteOpintion;
            private boolean multiBranchFlag;
            private boolean lastTaskFlag;
            /**
             * Separate from status; the two ints are never compared or kept in step here.
             */
            private int wftFlowState;
            private boolean parallelFlag;
            private boolean firstTaskFlag;
            private boolean canDefaultUndo;
            private boolean canBackOperate;
            private boolean canOverOperate;
            /**
             * Distinct from the petitioner's own id. The two are separate fields on separate
             * objects and can differ.
             */
            private int id;
            /**
             * A plain count with no tie to cooperateOperate. A report can carry a nonzero count
             * while that flag is false, or the reverse.
             */
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            //                转发操作
            private boolean forwardOperate;
            private boolean reportOperate;
            private boolean signOperate;
            private boolean cooperateOperate;

            //                是否显示转发
            public boolean isForwardOperate() {
                return forwardOperate;
            }

            public void setForwardOperate(boolean forwardOperate) {
                this.forwardOperate = forwardOperate;
            }

            //                是否显示上报
            public boolean isReportOperate() {
                return reportOperate;
            }

            public void setReportOperate(boolean reportOperate) {
                this.reportOperate = reportOperate;
            }

            //                是否显示签办
            public boolean isSignOperate() {
                return signOperate;
            }

            public void setSignOperate(boolean signOperate) {
                this.signOperate = signOperate;
            }

            //                是否显示协作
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

            //                返回
            public boolean isBackOperate() {
                return backOperate;
            }

            public void setBackOperate(boolean backOperate) {
                this.backOperate = backOperate;
            }

            //                    办结
            public boolean isFinishOperate() {
                return finishOperate;
            }

            public void setFinishOperate(boolean finishOperate) {
                this.finishOperate = finishOperate;
            }

            //                办结归档
            public boolean isOverOperate() {
                return overOperate;
            }

            public void setOverOperate(boolean overOperate) {
                this.overOperate = overOperate;
            }

            //                撤回操作
            public boolean isUndoOperate() {
                return undoOperate;
            }

            public void setUndoOperate(boolean undoOperate) {
                this.undoOperate = undoOperate;
            }

            //                转发操作
            public boolean isTransForwardOperate() {
                return transForwardOperate;
            }

            public void setTransForwardOperate(boolean transForwardOperate) {
                this.transForwardOperate = transForwardOperate;
            }

            //                流程意见操作
            public boolean isFlowOptionOperate() {
                return flowOptionOperate;
            }

            public void setFlowOptionOperate(boolean flowOptionOperate) {
                this.flowOptionOperate = flowOptionOperate;
            }

            /**
             * isLastTaskFlag and isFirstTaskFlag read two unrelated fields, so both may be true at
             * once or both false. Nothing here enforces either case.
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

            public int getWftFlowState() {
                return wftFlowState;
            }

            //    服务状态
            public void setWftFlowState(int wftFlowState) {
                this.wftFlowState = wftFlowState;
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

            /**
             * Returns the stored petitioner object itself, so changes made through it show up in
             * this report.
             */
            public PetitionerEntity getPetitioner() {
                return petitioner;
            }

            public void setPetitioner(PetitionerEntity petitioner) {
                this.petitioner = petitioner;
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
             * The accessor names keep the field's own "is" prefix, so under JavaBeans naming this
             * boolean pair exposes a property called isWriteFlowOption. Renaming either method
             * changes that property name for any code that finds properties from accessor names.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isWroteOpintion() {
                return wroteOpintion;
            }

            public void setWroteOpintion(boolean wroteOpintion) {
                this.wroteOpintion = wroteOpintion;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The account record for a petitioner. Like the other levels it only stores values,
             * and because it is static it can be created without a surrounding report.
             */
            public static class PetitionerEntity implements Serializable {

                private int id;
                /**
                 * The three activation flags are independent booleans with no rule between them,
                 * and all read false until set.
                 */
                private boolean activateMobile;
                private boolean activateEmail;
                private boolean activateAcc;
                private String username;
                private String email;
                private String mobile;
                /**
                 * type and status are raw ints with no allowed range in this class, and both read
                 * 0 when unset.
                 */
                private int type;
                /**
                 * Both timestamps are kept as text with no parsing or ordering check, so updated
                 * is not guaranteed to be later than created.
                 */
                private String created;
                private String updated;
                /**
                 * Stored as an int, so values past Integer.MAX_VALUE cannot be held. Nothing here
                 * adds to it or checks its sign.
                 */
                private int integral;
                private String erpMemberID;
                /**
                 * Held as a single String with no parsing or splitting here.
                 */
                private String agentOwners;
                private int status;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getEmail() {
                    return email;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getCreated() {
                    return created;
                }

                public void setCreated(String created) {
                    this.created = created;
                }

                public String getUpdated() {
                    return updated;
                }

                public void setUpdated(String updated) {
                    this.updated = updated;
                }

                public int getIntegral() {
                    return integral;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public String getErpMemberID() {
                    return erpMemberID;
                }

                public void setErpMemberID(String erpMemberID) {
                    this.erpMemberID = erpMemberID;
                }

                public String getAgentOwners() {
                    return agentOwners;
                }

                public void setAgentOwners(String agentOwners) {
                    this.agentOwners = agentOwners;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public boolean isActivateAcc() {
                    return activateAcc;
                }

                public void setActivateAcc(boolean activateAcc) {
                    this.activateAcc = activateAcc;
                }

                public boolean isActivateEmail() {
                    return activateEmail;
                }

                public void setActivateEmail(boolean activateEmail) {
                    this.activateEmail = activateEmail;
                }

                public boolean isActivateMobile() {
                    return activateMobile;
                }

                /**
                 * Like every setter in this tree, this one only assigns its field and has no
                 * listeners or side effects, so the order of setter calls does not matter.
                 */
                public void setActivateMobile(boolean activateMobile) {
                    this.activateMobile = activateMobile;
                }
            }
        }
    }
}
