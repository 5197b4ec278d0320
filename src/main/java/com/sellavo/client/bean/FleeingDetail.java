/*
 * Holds the server's answer for one fleeing-goods complaint. It carries the rspCode and msg
 * envelope and entity, whose one field fleeingGoodsComplain holds the project contact data, the
 * offending agent and the complaint text. Unlike the list record, it has no created field; instead
 * it adds firstTaskFlag, the project address and telephone, the agent fields and complainDescript.
 * All fields have getters only. The product rows are not part of this object.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One fleeing-goods complaint (agent/fleeinggoodscomplain/detail/{id}.json, also the answer of add.json and
 * update.json), under the key "fleeingGoodsComplain" of the FleeingGoods list. memberId is the offending agent the
 * form sends, fleeingGoodsAgent its name and fleeingGoodsAgentSupervisor its supervisor. Its product rows are
 * FleeingProduct.
 */
public class FleeingDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * entity is a single object, not a list, so the wrapper holds exactly one complaint.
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

        private FleeingGoodsComplainEntity fleeingGoodsComplain;

        public FleeingGoodsComplainEntity getFleeingGoodsComplain() {
            return fleeingGoodsComplain;
        }

        public static class FleeingGoodsComplainEntity implements Serializable {

            private int id;
            /**
             * status, wftFlowState and updateSign use the same codes as in the FleeingGoods list
             * record.
             */
            private int status;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            /**
             * firstTaskFlag appears only in the detail record, not in the list record.
             */
            private boolean firstTaskFlag;
            private String projectName;
            private String projectAddress;
            private String projectContacter;
            private String projectTelphone;
            /**
             * memberId is an int and reads 0 when never filled, whereas the agent's name and
             * supervisor are text and read null.
             */
            private int memberId;
            private String fleeingGoodsAgent;
            private String fleeingGoodsAgentSupervisor;
            /**
             * complainDescript is free text kept as given; this class sets no length or format on
             * it.
             */
            private String complainDescript;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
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

            public String getProjectName() {
                return projectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public String getProjectContacter() {
                return projectContacter;
            }

            public String getProjectTelphone() {
                return projectTelphone;
            }

            public int getMemberId() {
                return memberId;
            }

            public String getFleeingGoodsAgent() {
                return fleeingGoodsAgent;
            }

            public String getFleeingGoodsAgentSupervisor() {
                return fleeingGoodsAgentSupervisor;
            }

            public String getComplainDescript() {
                return complainDescript;
            }
        }
    }
}
