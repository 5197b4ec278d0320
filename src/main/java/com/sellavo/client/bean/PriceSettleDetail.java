/*
 * Holds the parsed answer for one special-price settlement: a result code, a message, and the full
 * record under entity. The record is read-only after parsing. Beside its own fields it carries the
 * id, bill number, project name and address of the special-price request it settles. Absent
 * numeric or flag keys read as 0 or false, absent text as null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One special-price settlement (agent/specialpricesettle/detail/{id}.json, also the answer of add.json and
 * update.json), under the key "specialPriceSettleDTO" of the PriceSettle list; its fields carry the form's names.
 */
public class PriceSettleDetail implements Serializable {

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

        private SpecialPriceSettleDTOEntity specialPriceSettleDTO;

        public SpecialPriceSettleDTOEntity getSpecialPriceSettleDTO() {
            return specialPriceSettleDTO;
        }

        public static class SpecialPriceSettleDTOEntity implements Serializable {

            /**
             * The settlement's own id, distinct from specialPriceRequestId below; 0 when absent.
             */
            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            /**
             * Agent and supervisor are held as names in text; no ids for them are kept here.
             */
            private String agentName;
            private String supervisor;
            /**
             * The field name matches the answer's key letter for letter; renaming it would leave
             * the value null after parsing.
             */
            private String concact;
            private String telephone;
            private String title;
            /**
             * The link to the settled special-price request; 0 when the key is absent. The next
             * three fields are copies of that request's values as the answer gave them, and
             * nothing here keeps them in step with it.
             */
            private int specialPriceRequestId;
            private String specialPriceRequestBillsNo;
            private String specialPriceRequestProjectName;
            private String specialPriceRequestProjectAddress;
            /**
             * Text only; unlike the request fields above it comes with no id.
             */
            private String groupChildProjectName;
            /** Project nature code chosen on the form. */
            private int projectNature;
            /** Amount as text, as the form sends it. */
            private String settleAmount;
            /**
             * Start and end dates are text, and totalMonths is a separate int: nothing here
             * computes the count from the two dates, so a range and a month count that disagree
             * are both kept as given.
             */
            private String settleStartDate;
            private String settleEndDate;
            private int totalMonths;
            /**
             * settleList, contract and deliveryNote are independent booleans; any of them may be
             * true on its own.
             */
            private boolean settleList;
            private boolean contract;
            private boolean deliveryNote;
            private String otherSpecialRemark;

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

            public String getTitle() {
                return title;
            }

            public int getSpecialPriceRequestId() {
                return specialPriceRequestId;
            }

            public String getSpecialPriceRequestBillsNo() {
                return specialPriceRequestBillsNo;
            }

            public String getSpecialPriceRequestProjectName() {
                return specialPriceRequestProjectName;
            }

            public String getSpecialPriceRequestProjectAddress() {
                return specialPriceRequestProjectAddress;
            }

            public String getGroupChildProjectName() {
                return groupChildProjectName;
            }

            public int getProjectNature() {
                return projectNature;
            }

            public String getSettleAmount() {
                return settleAmount;
            }

            public String getSettleStartDate() {
                return settleStartDate;
            }

            public String getSettleEndDate() {
                return settleEndDate;
            }

            public int getTotalMonths() {
                return totalMonths;
            }

            public boolean isSettleList() {
                return settleList;
            }

            public boolean isContract() {
                return contract;
            }

            public boolean isDeliveryNote() {
                return deliveryNote;
            }

            public String getOtherSpecialRemark() {
                return otherSpecialRemark;
            }
        }
    }
}
