/*
 * Holds the reply for one LQX insurance request. rspCode and msg report the call, entity wraps the
 * lqxInsurance record, and that record nests a ProjectEntity for the linked project report. All of
 * it is read-only, so a value can only come from data read in. Reading goes getEntity, then
 * getLqxInsurance, then a getter, with getProject one level deeper.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One LQX insurance request (agent/lqxInsurance/detail.json, also the answer of add.json and update.json), under
 * the key "lqxInsurance" of the LqxInsurance list. project is the finished project report the form sends as
 * project.id. Amounts, areas and quantities are text, as the form sends them.
 */
public class LqxInsureDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no entity, and every deeper getter is then out of reach.
     */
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

        private LqxInsuranceEntity lqxInsurance;

        public LqxInsuranceEntity getLqxInsurance() {
            return lqxInsurance;
        }

        public static class LqxInsuranceEntity implements Serializable {

            private int id;
            /**
             * status, wftFlowState and updateSign are the same fields as in a LqxInsurance list
             * entry, whose comments give their values.
             */
            private int status;
            /**
             * created stays text, so cutting out the date is left to the caller.
             */
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            /**
             * firstTaskFlag has no counterpart in the list entry; it appears only in this detail.
             */
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String telephone;
            private String title;
            private String projectLeader;
            /**
             * Null when the reply has no project, so getProject().getId() needs a null check
             * first.
             */
            private ProjectEntity project;
            /**
             * Dates stay strings, and no parsing or range check between beginDate and endDate
             * happens here.
             */
            private String beginDate;
            private String endDate;
            private String contractAmount;
            private String contractArea;
            /**
             * Quantities and areas are text, so values such as "12.5" or "" come back unchanged;
             * constructiontArea is used as it stands.
             */
            private String coilQuantity;
            private String coatingQuantity;
            private String constructiontArea;
            private String beneficiary;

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

            public String getTelephone() {
                return telephone;
            }

            public String getTitle() {
                return title;
            }

            public String getProjectLeader() {
                return projectLeader;
            }

            public ProjectEntity getProject() {
                return project;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getContractAmount() {
                return contractAmount;
            }

            public String getContractArea() {
                return contractArea;
            }

            public String getCoilQuantity() {
                return coilQuantity;
            }

            public String getCoatingQuantity() {
                return coatingQuantity;
            }

            public String getConstructiontArea() {
                return constructiontArea;
            }

            public String getBeneficiary() {
                return beneficiary;
            }

            /**
             * Carries only four fields of the report: id plus three strings. The id reads 0 when
             * the reply leaves it out.
             */
            public static class ProjectEntity implements Serializable {

                private int id;
                private String projectName;
                private String area;
                private String projectAddress;

                public int getId() {
                    return id;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getArea() {
                    return area;
                }

                public String getProjectAddress() {
                    return projectAddress;
                }
            }
        }
    }
}
