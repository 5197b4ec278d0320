/*
 * Holds the parsed answer for one polymer enquiry: a result code, a message, and the full record
 * nested under entity. The record has no setters, so it is read-only after parsing. Ints and flags
 * whose keys were absent read as 0 or false, and text reads as null. Option groups such as
 * category, exposure, product and thickness arrive as one boolean per option rather than as a
 * single code.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One polymer enquiry (agent/polymerEnquiryRequest/detail/{id}.json, also the answer of add.json and update.json),
 * under the key "polymerEnquiryRequest" of the PolymerEnquiry list. The form's projectLocation.id comes back as
 * projectLocationId, with its region text in region.
 */
public class PolymerDetail implements Serializable {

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

        private PolymerEnquiryRequestEntity polymerEnquiryRequest;

        public PolymerEnquiryRequestEntity getPolymerEnquiryRequest() {
            return polymerEnquiryRequest;
        }

        public static class PolymerEnquiryRequestEntity implements Serializable {

            private int id;
            /**
             * Same codes as status on a PolymerEnquiry list row; an absent key reads as 0, which
             * is the first of those codes.
             */
            private int status;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String title;
            private String projectName;
            /**
             * Reads 0 when the key is absent; the id alone carries no readable name, which is held
             * as text in region.
             */
            private int projectLocationId;
            private String region;
            private String locationAddress;
            private String contactTelphone;
            /**
             * Kept as text with no date parsing here, so its format is whatever the answer
             * contained.
             */
            private String constructionDate;
            private String dosage;
            private String standards;
            /**
             * The three category flags are independent: nothing here stops two being true or all
             * three being false.
             */
            private boolean categoryH;
            private boolean categoryL;
            private boolean categoryP;
            /**
             * exposed and notExposed are separate fields, so both can be true or both false; this
             * class does not reconcile them.
             */
            private boolean exposed;
            private boolean notExposed;
            private boolean productPVC;
            private boolean productTPO;
            /**
             * Each thickness option is its own flag; across the four fields any mix of true and
             * false can be stored.
             */
            private boolean thickness1;
            private boolean thickness2;
            private boolean thickness3;
            private boolean thickness4;
            /**
             * Free text held beside the productPVC and productTPO flags; it is stored whether or
             * not either flag is set.
             */
            private String otherProductName;
            private String projectDemand;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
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

            public String getContactTelphone() {
                return contactTelphone;
            }

            public String getConstructionDate() {
                return constructionDate;
            }

            public String getDosage() {
                return dosage;
            }

            public String getStandards() {
                return standards;
            }

            public boolean isCategoryH() {
                return categoryH;
            }

            public boolean isCategoryL() {
                return categoryL;
            }

            public boolean isCategoryP() {
                return categoryP;
            }

            public boolean isExposed() {
                return exposed;
            }

            public boolean isNotExposed() {
                return notExposed;
            }

            public boolean isProductPVC() {
                return productPVC;
            }

            public boolean isProductTPO() {
                return productTPO;
            }

            public boolean isThickness1() {
                return thickness1;
            }

            public boolean isThickness2() {
                return thickness2;
            }

            public boolean isThickness3() {
                return thickness3;
            }

            public boolean isThickness4() {
                return thickness4;
            }

            public String getOtherProductName() {
                return otherProductName;
            }

            public String getProjectDemand() {
                return projectDemand;
            }
        }
    }
}
