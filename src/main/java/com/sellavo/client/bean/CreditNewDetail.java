/*
 * Holds one credit application in three layers: rspCode, msg and entity on the outside, entity
 * wrapping the CreditApplication record, and that record holding the form's values. A value is
 * reached through getEntity().getCreditApplication(), and either link is null on a fresh instance.
 * Each layer implements Serializable, because Java serialization of the outer object needs the
 * class of every field it reaches to be serializable.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One credit application (agent/creditApplication/detail.json, also the answer of add.json and update.json). The
 * record sits under "CreditApplication", the key of the CreditNew list; its fields carry the form's names. Amounts
 * are text, as the form sends them.
 */
public class CreditNewDetail implements Serializable {

    /**
     * The three classes declare getters only, so outside code reads these values but never changes
     * them; a fresh instance gives 0 for ints, false for booleans and null for strings.
     */
    private int rspCode;
    private String msg;
    private EntityEntity entity;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public EntityEntity getEntity() {
        return entity;
    }

    public static class EntityEntity implements Serializable {

        /**
         * The field name starts with a capital C, exactly like the key in the class comment, while
         * its getter keeps the usual getCreditApplication form.
         */
        private CreditApplicationEntity CreditApplication;

        public CreditApplicationEntity getCreditApplication() {
            return CreditApplication;
        }

        public static class CreditApplicationEntity implements Serializable {

            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String concact;
            private String telephone;
            /**
             * The six amount fields, tasksAmount through additionalAmount, are strings, so any sum
             * or comparison needs parsing first: Double.parseDouble throws NumberFormatException
             * on "1,000" or on an empty string.
             */
            private String tasksAmount;
            private String completedAmount;
            private String approvedAmount;
            private String accumulatedAmount;
            private String deadlineAmount;
            /**
             * payOffDate and repaymentDate are plain strings as well; nothing in this class parses
             * or orders them.
             */
            private String payOffDate;
            private String additionalAmount;
            private String repaymentDate;
            /**
             * creditUsage is a yes-or-no flag held apart from the free text in specifyProject.
             */
            private boolean creditUsage;
            private String specifyProject;
            /**
             * The six flags from proofEstate to marriageCertificate are independent booleans; any
             * mix of them can be true at once, and each reads false on a fresh instance.
             */
            private boolean proofEstate;
            private boolean housingProve;
            private boolean vehicleCertificate;
            private boolean otherCertificates;
            private boolean idCard;
            private boolean marriageCertificate;
            private String cause;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getCreated() {
                return created;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public int getWftFlowState() {
                return wftFlowState;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public boolean isFirstTaskFlag() {
                return firstTaskFlag;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public String getConcact() {
                return concact;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getTasksAmount() {
                return tasksAmount;
            }

            public String getCompletedAmount() {
                return completedAmount;
            }

            public String getApprovedAmount() {
                return approvedAmount;
            }

            public String getAccumulatedAmount() {
                return accumulatedAmount;
            }

            public String getDeadlineAmount() {
                return deadlineAmount;
            }

            public String getPayOffDate() {
                return payOffDate;
            }

            public String getAdditionalAmount() {
                return additionalAmount;
            }

            public String getRepaymentDate() {
                return repaymentDate;
            }

            public boolean isCreditUsage() {
                return creditUsage;
            }

            public String getSpecifyProject() {
                return specifyProject;
            }

            public boolean isProofEstate() {
                return proofEstate;
            }

            public boolean isHousingProve() {
                return housingProve;
            }

            public boolean isVehicleCertificate() {
                return vehicleCertificate;
            }

            public boolean isOtherCertificates() {
                return otherCertificates;
            }

            public boolean isIdCard() {
                return idCard;
            }

            public boolean isMarriageCertificate() {
                return marriageCertificate;
            }

            public String getCause() {
                return cause;
            }
        }
    }
}
