/*
 * Carries one page of credit application records together with a response code and message, as
 * plain serializable data with no behaviour beyond field access. The outer object holds paging
 * numbers and a list of wrapper entries. Each wrapper holds one application record, and each
 * record holds one petitioner record, so the object graph runs from outer object to list to
 * wrapper to application to petitioner. Every getter returns its field directly and every setter
 * assigns its argument unchanged, so the classes keep no invariants and need no call order. Unset
 * fields keep Java defaults: 0 for int, false for boolean and null for references.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the graph. It implements Serializable and declares no serialVersionUID, so Java
 * serialization derives an identifier from the class shape. Adding, removing or retyping a field
 * here therefore makes streams written by the earlier shape fail to read back with an
 * InvalidClassException.
 */
public class CreditNew implements Serializable {

    /**
     * The response code and message are stored as received, and nothing here interprets them.
     * Because rspCode is a primitive int, a payload without this value leaves it at 0, which a
     * caller cannot tell apart from an explicit 0.
     */
    private int rspCode;
    private String msg;
    /**
     * The paging numbers are independent fields: nothing checks that entities holds at most
     * pageSize items or that pageNo fits within totalResults. A caller that needs a page count
     * works it out itself; for example, 45 results at 20 per page gives (45 + 20 - 1) / 20 = 3
     * pages with integer division.
     */
    private int pageNo;
    private int pageSize;
    private int totalResults;
    /**
     * Declared as List, which is not itself Serializable. Java serialization of this object
     * succeeds only if the concrete list assigned at runtime is serializable, such as ArrayList,
     * and every element is too. A null list is kept as null.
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's contents. Returns null when nothing was set.
     */
    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show through
     * getEntities. Passing null clears the list.
     */
    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    /**
     * Wrapper for one list entry that holds a single application record. As a static nested class
     * it carries no reference to an enclosing CreditNew, so it can be created and serialized on
     * its own.
     */
    public static class EntitiesEntity implements Serializable {

        /**
         * The field name starts with an upper-case letter while its accessors are
         * getCreditApplication and setCreditApplication. Tools that bind by field name see the key
         * CreditApplication, whereas JavaBeans introspection derives the property name
         * creditApplication from the accessors. Renaming either side changes which incoming key
         * fills this field.
         */
        private CreditApplicationEntity CreditApplication;

        public CreditApplicationEntity getCreditApplication() {
            return CreditApplication;
        }

        /**
         * Stores the reference as given. A null argument leaves the wrapper without a record, and
         * callers reading it must handle that.
         */
        public void setCreditApplication(CreditApplicationEntity CreditApplication) {
            this.CreditApplication = CreditApplication;
        }

        /**
         * One application record: workflow flags, people and contact strings, amounts and dates
         * held as text, and a series of verification flags. It implements Serializable because a
         * serialized wrapper writes this object out with it; without that, writing the outer
         * object would throw NotSerializableException.
         */
        public static class CreditApplicationEntity implements Serializable {

            /**
             * Workflow state kept as a raw int. This class defines no allowed values and performs
             * no check, so any int, including a negative one, is stored.
             */
            private int wftFlowState;
            /**
             * The boolean workflow flags from here through flowOptionOperate are independent, and
             * no setter changes another flag. Combinations such as firstTaskFlag and lastTaskFlag
             * both being true, or canBackOperate differing from backOperate, are stored as given.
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
             * An int count kept separately from cooperateOperate, and setting one does not adjust
             * the other. A caller must not assume cooperateNum is 0 when cooperateOperate is
             * false.
             */
            private int cooperateNum;
            private boolean backOperate;
            private boolean finishOperate;
            private boolean overOperate;
            private boolean undoOperate;
            private boolean transForwardOperate;
            private boolean flowOptionOperate;
            /**
             * Nested petitioner record, held by reference and null until set. getPetitioner
             * returns the same object, so edits to it change this record.
             */
            private PetitionerEntity petitioner;
            private String createrName;
            private String supervisor;
            private String agentName;
            private String concact;
            private String telephone;
            /**
             * Application status as a raw int, separate from the petitioner's own field of the
             * same name. Nothing here keeps the two in step.
             */
            private int status;
            /**
             * A stored count only. No attachment list exists in this class to check it against, so
             * it may hold any int value.
             */
            private int attachmentCount;
            /**
             * Creation time kept as a String exactly as supplied, with no format enforced. Parsing
             * it into a date type, and handling null or blank text, belongs to the caller.
             */
            private String created;
            private String billsNo;
            private boolean updateSign;
            /**
             * The accessors for this field are isIsWriteFlowOption and setIsWriteFlowOption, so
             * JavaBeans introspection reports the property as isWriteFlowOption, matching the
             * field name. Renaming the field without renaming the accessors breaks that match for
             * accessor-based tools.
             */
            private boolean isWriteFlowOption;
            /**
             * From here the amount fields alternate with financeVerification and its numbered
             * variants. The code links none of them: each flag and each amount is read and written
             * on its own. The number is part of the name, so the accessor for
             * financeVerification_3 is isFinanceVerification_3.
             */
            private boolean financeVerification;
            /**
             * Amounts are Strings, so decimal text passes through without rounding, but no
             * arithmetic, comparison or numeric check happens here. A caller that sums or compares
             * them must parse them first and decide how to treat null, empty or non-numeric text.
             */
            private String tasksAmount;
            private boolean financeVerification_1;
            private String completedAmount;
            private boolean financeVerification_2;
            private String approvedAmount;
            private boolean financeVerification_3;
            private String accumulatedAmount;
            private boolean financeVerification_4;
            private String deadlineAmount;
            private boolean financeVerification_5;
            /**
             * The payoff and repayment dates are plain Strings with no parsing, like created.
             * additionalAmount between them is text in the same way as the other amounts.
             */
            private String payOffDate;
            private String additionalAmount;
            private String repaymentDate;
            /**
             * creditUsage is a boolean while specifyProject beside it is free text. Nothing here
             * requires one to be set when the other is.
             */
            private boolean creditUsage;
            private String specifyProject;
            /**
             * Another alternating block: controlVerification and its numbered variants are
             * interleaved with boolean document flags from proofEstate to marriageCertificate.
             * Every field in the block is an independent boolean defaulting to false, so an absent
             * value and an explicit false look the same to callers.
             */
            private boolean controlVerification;
            private boolean proofEstate;
            private boolean controlVerification_1;
            private boolean housingProve;
            private boolean controlVerification_2;
            private boolean vehicleCertificate;
            private boolean controlVerification_3;
            private boolean otherCertificates;
            private boolean controlVerification_4;
            private boolean idCard;
            private boolean controlVerification_5;
            private boolean marriageCertificate;
            private boolean controlVerification_6;
            /**
             * Free-text cause, kept as supplied and possibly null.
             */
            private String cause;
            /**
             * Record identifier as a primitive int, so an unset id reads as 0. Callers that use 0
             * to mean new or missing should know it is also the default.
             */
            private int id;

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

            public PetitionerEntity getPetitioner() {
                return petitioner;
            }

            public void setPetitioner(PetitionerEntity petitioner) {
                this.petitioner = petitioner;
            }

            public String getCreaterName() {
                return createrName;
            }

            public void setCreaterName(String createrName) {
                this.createrName = createrName;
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
             * Named isIsWriteFlowOption because the field already starts with is. Changing this
             * name changes the property name that tools derive from it.
             */
            public boolean isIsWriteFlowOption() {
                return isWriteFlowOption;
            }

            public void setIsWriteFlowOption(boolean isWriteFlowOption) {
                this.isWriteFlowOption = isWriteFlowOption;
            }

            public boolean isFinanceVerification() {
                return financeVerification;
            }

            public void setFinanceVerification(boolean financeVerification) {
                this.financeVerification = financeVerification;
            }

            public String getTasksAmount() {
                return tasksAmount;
            }

            public void setTasksAmount(String tasksAmount) {
                this.tasksAmount = tasksAmount;
            }

            public boolean isFinanceVerification_1() {
                return financeVerification_1;
            }

            public void setFinanceVerification_1(boolean financeVerification_1) {
                this.financeVerification_1 = financeVerification_1;
            }

            public String getCompletedAmount() {
                return completedAmount;
            }

            public void setCompletedAmount(String completedAmount) {
                this.completedAmount = completedAmount;
            }

            public boolean isFinanceVerification_2() {
                return financeVerification_2;
            }

            public void setFinanceVerification_2(boolean financeVerification_2) {
                this.financeVerification_2 = financeVerification_2;
            }

            public String getApprovedAmount() {
                return approvedAmount;
            }

            public void setApprovedAmount(String approvedAmount) {
                this.approvedAmount = approvedAmount;
            }

            public boolean isFinanceVerification_3() {
                return financeVerification_3;
            }

            public void setFinanceVerification_3(boolean financeVerification_3) {
                this.financeVerification_3 = financeVerification_3;
            }

            public String getAccumulatedAmount() {
                return accumulatedAmount;
            }

            public void setAccumulatedAmount(String accumulatedAmount) {
                this.accumulatedAmount = accumulatedAmount;
            }

            public boolean isFinanceVerification_4() {
                return financeVerification_4;
            }

            public void setFinanceVerification_4(boolean financeVerification_4) {
                this.financeVerification_4 = financeVerification_4;
            }

            public String getDeadlineAmount() {
                return deadlineAmount;
            }

            public void setDeadlineAmount(String deadlineAmount) {
                this.deadlineAmount = deadlineAmount;
            }

            public boolean isFinanceVerification_5() {
                return financeVerification_5;
            }

            public void setFinanceVerification_5(boolean financeVerification_5) {
                this.financeVerification_5 = financeVerification_5;
            }

            public String getPayOffDate() {
                return payOffDate;
            }

            public void setPayOffDate(String payOffDate) {
                this.payOffDate = payOffDate;
            }

            public String getAdditionalAmount() {
                return additionalAmount;
            }

            public void setAdditionalAmount(String additionalAmount) {
                this.additionalAmount = additionalAmount;
            }

            public String getRepaymentDate() {
                return repaymentDate;
            }

            public void setRepaymentDate(String repaymentDate) {
                this.repaymentDate = repaymentDate;
            }

            public boolean isCreditUsage() {
                return creditUsage;
            }

            public void setCreditUsage(boolean creditUsage) {
                this.creditUsage = creditUsage;
            }

            public String getSpecifyProject() {
                return specifyProject;
            }

            public void setSpecifyProject(String specifyProject) {
                this.specifyProject = specifyProject;
            }

            public boolean isControlVerification() {
                return controlVerification;
            }

            public void setControlVerification(boolean controlVerification) {
                this.controlVerification = controlVerification;
            }

            public boolean isProofEstate() {
                return proofEstate;
            }

            public void setProofEstate(boolean proofEstate) {
                this.proofEstate = proofEstate;
            }

            public boolean isControlVerification_1() {
                return controlVerification_1;
            }

            public void setControlVerification_1(boolean controlVerification_1) {
                this.controlVerification_1 = controlVerification_1;
            }

            public boolean isHousingProve() {
                return housingProve;
            }

            public void setHousingProve(boolean housingProve) {
                this.housingProve = housingProve;
            }

            public boolean isControlVerification_2() {
                return controlVerification_2;
            }

            public void setControlVerification_2(boolean controlVerification_2) {
                this.controlVerification_2 = controlVerification_2;
            }

            public boolean isVehicleCertificate() {
                return vehicleCertificate;
            }

            public void setVehicleCertificate(boolean vehicleCertificate) {
                this.vehicleCertificate = vehicleCertificate;
            }

            public boolean isControlVerification_3() {
                return controlVerification_3;
            }

            public void setControlVerification_3(boolean controlVerification_3) {
                this.controlVerification_3 = controlVerification_3;
            }

            public boolean isOtherCertificates() {
                return otherCertificates;
            }

            public void setOtherCertificates(boolean otherCertificates) {
                this.otherCertificates = otherCertificates;
            }

            public boolean isControlVerification_4() {
                return controlVerification_4;
            }

            public void setControlVerification_4(boolean controlVerification_4) {
                this.controlVerification_4 = controlVerification_4;
            }

            public boolean isIdCard() {
                return idCard;
            }

            public void setIdCard(boolean idCard) {
                this.idCard = idCard;
            }

            public boolean isControlVerification_5() {
                return controlVerification_5;
            }

            public void setControlVerification_5(boolean controlVerification_5) {
                this.controlVerification_5 = controlVerification_5;
            }

            public boolean isMarriageCertificate() {
                return marriageCertificate;
            }

            public void setMarriageCertificate(boolean marriageCertificate) {
                this.marriageCertificate = marriageCertificate;
            }

            public boolean isControlVerification_6() {
                return controlVerification_6;
            }

            public void setControlVerification_6(boolean controlVerification_6) {
                this.controlVerification_6 = controlVerification_6;
            }

            public String getCause() {
                return cause;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Person data for the petitioner of one application. It is nested three levels deep
             * but static, so it needs no enclosing instance and can be built or serialized alone.
             * Like the enclosing classes it implements Serializable, which keeps the whole
             * CreditNew graph writable by Java serialization.
             */
            public static class PetitionerEntity implements Serializable {

                private String username;
                private String email;
                private String mobile;
                /**
                 * type and status are raw ints with no defined set of values here. This status is
                 * independent of the application's status.
                 */
                private int type;
                private int status;
                private String updated;
                /**
                 * An int counter stored as given, with no bounds applied. Negative values or
                 * values near Integer.MAX_VALUE are kept unchanged, and any arithmetic a caller
                 * does on it can overflow.
                 */
                private int integral;
                /**
                 * erpMemberID is held as text, so leading zeros or non-digit characters survive,
                 * unlike the int id below. The two identifiers are separate fields and nothing
                 * relates them.
                 */
                private String erpMemberID;
                private String agentOwners;
                /**
                 * The petitioner's int id, distinct from the application's id. Both read 0 when
                 * unset.
                 */
                private int id;
                /**
                 * Three independent activation flags. Setting one does not affect the others, and
                 * each reads false until set.
                 */
                private boolean activateAcc;
                private boolean activateEmail;
                private boolean activateMobile;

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

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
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

                public void setActivateMobile(boolean activateMobile) {
                    this.activateMobile = activateMobile;
                }
            }
        }
    }
}
