/*
 * Holds the server's answer for a single exhibition request. It carries the rspCode and msg
 * envelope and entity, whose one field exhibitionRequest holds the record itself. Every member is
 * a getter over a private field, so a caller walks getEntity().getExhibitionRequest(), and either
 * step reads null if it was never filled. Every nested class also implements Serializable, which
 * Java serialization needs to write the whole tree together with the outer object.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One exhibition request (agent/exhibitionrequest/detail/{id}.json, also the answer of add.json and update.json),
 * under the key "exhibitionRequest" of the ExhibitionRequest list. The form's district.id comes back as
 * districtId, with its region text in region.
 */
public class ExhibitionDetail implements Serializable {

    /**
     * rspCode and msg form the result envelope that the other answer beans also carry; this class
     * stores them and does not interpret them.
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

    /**
     * Unlike the list bean, entity is a single object rather than a list, so this wrapper holds
     * exactly one record.
     */
    public static class EntityEntity implements Serializable {

        private ExhibitionRequestEntity exhibitionRequest;

        public ExhibitionRequestEntity getExhibitionRequest() {
            return exhibitionRequest;
        }

        public static class ExhibitionRequestEntity implements Serializable {

            private int id;
            /**
             * status, wftFlowState and updateSign use the same codes as in the ExhibitionRequest
             * list record.
             */
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            /**
             * firstTaskFlag appears only in the detail record, not in the list record.
             */
            private boolean firstTaskFlag;
            private String concact;
            private String telephone;
            /**
             * districtId is an int, so a record whose district was never filled reads 0 rather
             * than null.
             */
            private int districtId;
            private String region;
            private String address;
            private String startDate;
            private String endDate;
            /**
             * maxScale and expenseBudget are kept as text, so this class does no number parsing or
             * checking on them.
             */
            private String maxScale;
            private String expenseBudget;
            private String assistMatters;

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

            public String getTelephone() {
                return telephone;
            }

            public int getDistrictId() {
                return districtId;
            }

            public String getRegion() {
                return region;
            }

            public String getAddress() {
                return address;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getMaxScale() {
                return maxScale;
            }

            public String getExpenseBudget() {
                return expenseBudget;
            }

            public String getAssistMatters() {
                return assistMatters;
            }
        }
    }
}
