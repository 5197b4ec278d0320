/*
 * Holds one enquiry in three layers: rspCode, msg and entity outside, entity wrapping the
 * enquiryRequest record with the header fields, reached through getEntity().getEnquiryRequest().
 * Each choice comes as an int id with its text beside it, projectLocationId with region and
 * enquiryFactoryId with enquiryFactoryName, so both the number and the text are at hand. All three
 * classes implement Serializable so the whole object can pass through Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One enquiry (agent/enquiryRequest/detail/{id}.json, also the answer of add.json and update.json), under the key
 * "enquiryRequest" of the EnquiryRequest list. The form's projectLocation.id and enquiryFactory.id come back as
 * projectLocationId (region text in region) and enquiryFactoryId (with enquiryFactoryName). Its product rows are
 * EnquiryProduct.
 */
public class EnquiryDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * The three classes declare getters only, so outside code can read but never change the
     * values; on a fresh instance ints read 0, booleans false and strings null.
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

        private EnquiryRequestEntity enquiryRequest;

        public EnquiryRequestEntity getEnquiryRequest() {
            return enquiryRequest;
        }

        public static class EnquiryRequestEntity implements Serializable {

            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String title;
            private String concact;
            /**
             * contactTelphone is kept as text, so a leading 0 or a plus sign survives, which an
             * int field would lose.
             */
            private String contactTelphone;
            private String projectName;
            /**
             * projectLocationId and enquiryFactoryId are ints, so an unset choice reads 0, not
             * null; nothing here checks that an id and its text agree.
             */
            private int projectLocationId;
            private String region;
            private String locationAddress;
            /** Product type code chosen on the form (2 = rows with a pack model). */
            private int productType;
            private int enquiryFactoryId;
            private String enquiryFactoryName;
            /**
             * productName is the enquiry's own text; each row in EnquiryProduct carries a
             * productName of its own as well.
             */
            private String productName;
            private String projectDemand;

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

            public String getTitle() {
                return title;
            }

            public String getConcact() {
                return concact;
            }

            public String getContactTelphone() {
                return contactTelphone;
            }

            public String getProjectName() {
                return projectName;
            }

            public int getProjectLocationId() {
                return projectLocationId;
            }

            public String getRegion() {
                return region;
            }

            public String getLocationAddress() {
                return locationAddress;
            }

            public int getProductType() {
                return productType;
            }

            public int getEnquiryFactoryId() {
                return enquiryFactoryId;
            }

            public String getEnquiryFactoryName() {
                return enquiryFactoryName;
            }

            public String getProductName() {
                return productName;
            }

            public String getProjectDemand() {
                return projectDemand;
            }
        }
    }
}
