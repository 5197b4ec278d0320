/*
 * Holds one contract review as nested objects: the outer object carries rspCode, msg and entity,
 * entity wraps contractReviewAssessment, and that record holds a ProjectEntity. A value is read
 * down the chain getEntity().getContractReviewAssessment().getProject(), and every link is null on
 * a fresh instance, so each step needs its own null check. All four classes implement
 * Serializable, since Java serialization of the outer object fails with NotSerializableException
 * when the class of any field it reaches is not serializable.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One contract review (agent/contractReviewAssessment/detail.json, also the answer of add.json and update.json),
 * under the key "contractReviewAssessment" of the ContractAssess list. project is the finished project report the
 * form sends as project.id.
 */
public class ContractDetail implements Serializable {

    /**
     * All four classes declare only getters, so code outside can read these values but never
     * change them; on a fresh instance the ints read 0, the booleans false, and the strings and
     * object fields null.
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

        private ContractReviewAssessmentEntity contractReviewAssessment;

        public ContractReviewAssessmentEntity getContractReviewAssessment() {
            return contractReviewAssessment;
        }

        public static class ContractReviewAssessmentEntity implements Serializable {

            /**
             * id is the review's own number and is a different value from project.id, the report
             * id the form sends, so the two are not interchangeable.
             */
            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String telephone;
            private String title;
            private ProjectEntity project;
            /**
             * contractPaymentType stays free text, while projectNature below is an int code; an
             * unset projectNature therefore reads 0, not null.
             */
            private String contractFullName;
            private String contractPaymentType;
            /** Project nature code chosen on the form. */
            private int projectNature;
            private String projectLeader;
            private String engineeringPersonAndTelephone;
            /**
             * beginDate and endDate are plain strings; nothing here parses or compares them, so
             * their format is exactly what was stored.
             */
            private String beginDate;
            private String endDate;
            private boolean cycle;
            private String remark;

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

            public ProjectEntity getProject() {
                return project;
            }

            public String getContractFullName() {
                return contractFullName;
            }

            public String getContractPaymentType() {
                return contractPaymentType;
            }

            public int getProjectNature() {
                return projectNature;
            }

            public String getProjectLeader() {
                return projectLeader;
            }

            public String getEngineeringPersonAndTelephone() {
                return engineeringPersonAndTelephone;
            }

            public String getBeginDate() {
                return beginDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public boolean isCycle() {
                return cycle;
            }

            public String getRemark() {
                return remark;
            }

            public static class ProjectEntity implements Serializable {

                /**
                 * ProjectEntity is the only nested record with a second id; getProject() can
                 * return null, so getProject().getId() needs that null check first.
                 */
                private int id;
                private String projectName;
                /** Region text of the project. */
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
