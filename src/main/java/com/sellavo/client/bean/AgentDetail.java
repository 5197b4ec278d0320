/*
 * Holds one notification record as plain serializable data with no logic. AgentDetail wraps an
 * integer code, a message string and an EntityEntity, which wraps a single AgentNotifyEntity of
 * id, name, company, task, contact, status and date fields. Readers reach the record through
 * getEntity().getAgentNotify(), and each link is null until its setter runs. Setters only
 * overwrite fields, so no call order is required.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

public class AgentDetail implements Serializable {

    /**
     * Null until setEntity runs, while rspCode reads 0 when unset, so a missing code and an
     * explicit 0 look the same.
     */
    private EntityEntity entity;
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
     * AccountDetail also has a nested class with the simple name EntityEntity, but the two are
     * distinct types, so code using both must qualify them as AgentDetail.EntityEntity and
     * AccountDetail.EntityEntity.
     */
    public static class EntityEntity implements Serializable {

        /**
         * Unlike the capitalized field in AccountDetail, this field name matches the property name
         * that getAgentNotify and setAgentNotify imply.
         */
        private AgentNotifyEntity agentNotify;

        public AgentNotifyEntity getAgentNotify() {
            return agentNotify;
        }

        public void setAgentNotify(AgentNotifyEntity agentNotify) {
            this.agentNotify = agentNotify;
        }

        /**
         * No field is validated: strings start null, id and status start 0, transmitSign starts
         * false, and every setter stores its argument unchanged.
         */
        public static class AgentNotifyEntity implements Serializable {

            private int id;
            private String title;
            private String toCompany;
            private String areaManagerName;
            private String agentCompany;
            private String agentSupervisor;
            private String agentTask;
            private String taskUnit;
            private String agentTelephone;
            private int status;
            /**
             * Kept as a String with no parsing, so its format is whatever the setter received.
             */
            private String created;
            /**
             * Being a boolean, its getter takes the is prefix, giving isTransmitSign rather than
             * getTransmitSign.
             */
            private boolean transmitSign;
            private String billsNo;
            private String agentName;
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getToCompany() {
                return toCompany;
            }

            public void setToCompany(String toCompany) {
                this.toCompany = toCompany;
            }

            public String getAreaManagerName() {
                return areaManagerName;
            }

            public void setAreaManagerName(String areaManagerName) {
                this.areaManagerName = areaManagerName;
            }

            public String getAgentCompany() {
                return agentCompany;
            }

            public void setAgentCompany(String agentCompany) {
                this.agentCompany = agentCompany;
            }

            public String getAgentSupervisor() {
                return agentSupervisor;
            }

            public void setAgentSupervisor(String agentSupervisor) {
                this.agentSupervisor = agentSupervisor;
            }

            public String getAgentTask() {
                return agentTask;
            }

            public void setAgentTask(String agentTask) {
                this.agentTask = agentTask;
            }

            public String getTaskUnit() {
                return taskUnit;
            }

            public void setTaskUnit(String taskUnit) {
                this.taskUnit = taskUnit;
            }

            public String getAgentTelephone() {
                return agentTelephone;
            }

            public void setAgentTelephone(String agentTelephone) {
                this.agentTelephone = agentTelephone;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreated() {
                return created;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public boolean isTransmitSign() {
                return transmitSign;
            }

            public void setTransmitSign(boolean transmitSign) {
                this.transmitSign = transmitSign;
            }

            public String getBillsNo() {
                return billsNo;
            }

            public void setBillsNo(String billsNo) {
                this.billsNo = billsNo;
            }

            public String getAgentName() {
                return agentName;
            }

            public void setAgentName(String agentName) {
                this.agentName = agentName;
            }
        }
    }
}
