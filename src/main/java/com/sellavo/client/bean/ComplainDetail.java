/*
 * Carries one complaint reply, quality or service, in three levels: rspCode and msg, an
 * EntityEntity wrapper, and a ComplainRequestEntity holding the bill header, the complaint text
 * and the linked sales order. Only getters exist, so each value stays as the builder stored it or
 * at its Java default. The same classes serve both complaint kinds, so the sales-order fields
 * simply stay unset (0 and null) when a reply has none.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One quality or service complaint (agent/qualitycomplain/detail/{id}.json,
 * agent/servicecomplain/detail/{id}.json, also the answer of their add.json and update.json), under the key
 * "complainRequest" of the ComplainRequest list. The quality form's debtConfirmation.id comes back as
 * debtConfirmationId, with that sales order's bill number.
 */
public class ComplainDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * If nothing set it, getEntity().getComplainRequest() throws a NullPointerException, so check
     * it first.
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

        private ComplainRequestEntity complainRequest;

        public ComplainRequestEntity getComplainRequest() {
            return complainRequest;
        }

        public static class ComplainRequestEntity implements Serializable {

            /**
             * Holds the same header fields as ComplainRequestEntity in ComplainRequest, plus
             * firstTaskFlag, complainContent and the sales-order pair. The two types are declared
             * separately, so a field added to one does not appear in the other.
             */
            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String title;
            private String telephone;
            private String complainContent;
            /**
             * Stays 0 when unset, since an int has no null. The bill number beside it is a
             * separate field that nothing here keeps in step with the id.
             */
            private int debtConfirmationId;
            private String debtConfirmationBillsNo;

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

            public String getTelephone() {
                return telephone;
            }

            public String getComplainContent() {
                return complainContent;
            }

            public int getDebtConfirmationId() {
                return debtConfirmationId;
            }

            public String getDebtConfirmationBillsNo() {
                return debtConfirmationBillsNo;
            }
        }
    }
}
