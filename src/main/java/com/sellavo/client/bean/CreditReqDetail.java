/*
 * Holds one credit request in three layers: rspCode, msg and entity outside, entity wrapping the
 * CreditRequest record, reached through getEntity().getCreditRequest(). All three classes
 * implement Serializable so the whole object can pass through Java serialization. They declare
 * getters only, so outside code can read the values but not change them.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One credit request (agent/creditrequest/detail/{id}.json, also the answer of add.json and update.json). The
 * record sits under "CreditRequest", the key of the CreditRequest list; its fields carry the form's names.
 */
public class CreditReqDetail implements Serializable {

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
         * The field name starts with a capital R, matching the key in the class comment, while the
         * getter keeps the usual getCreditRequest form.
         */
        private CreditRequestEntity CreditRequest;

        public CreditRequestEntity getCreditRequest() {
            return CreditRequest;
        }

        public static class CreditRequestEntity implements Serializable {

            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String concact;
            /** Amount as text, as the form sends it. */
            private String amount;
            /**
             * revertDate is plain text like amount; nothing here parses it or compares it with
             * created.
             */
            private String revertDate;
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

            public String getConcact() {
                return concact;
            }

            public String getAmount() {
                return amount;
            }

            public String getRevertDate() {
                return revertDate;
            }

            public String getCause() {
                return cause;
            }
        }
    }
}
