/*
 * Holds the parsed answer for one service request: a result code, a message, and the record under
 * entity. The record is read-only after parsing; absent numbers and flags read as 0 or false,
 * absent text as null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One service request (agent/agentservice/detail/{id}.json, also the answer of add.json and update.json). The
 * record sits under "ServiceRequest", the key of the ServiceRequest list; its fields carry the form's names.
 */
public class ServiceDetail implements Serializable {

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
         * The capital S matches the answer's key; renaming the field to the usual lower-case form
         * would leave it null after parsing.
         */
        private ServiceRequestEntity ServiceRequest;

        public ServiceRequestEntity getServiceRequest() {
            return ServiceRequest;
        }

        public static class ServiceRequestEntity implements Serializable {

            private int id;
            /**
             * An absent key reads as 0; no codes are checked or mapped here.
             */
            private int status;
            /**
             * Kept as text, not parsed into a date.
             */
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            /** True while the bill is at its first workflow step. */
            private boolean firstTaskFlag;
            private String title;
            /**
             * Spelled concact like the answer's key; the name is kept as it stands for the
             * mapping.
             */
            private String concact;
            private String telephone;
            /**
             * Free text of the request; null when absent.
             */
            private String content;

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

            public String getTitle() {
                return title;
            }

            public String getConcact() {
                return concact;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
