/*
 * Holds the reply for a bidding-document request in three nested levels. The outer object carries
 * rspCode and msg, EntityEntity wraps the single request, and BiddingDemandEntity holds the form's
 * fields plus the linked WaterproofProjectEntity. Only getters are declared, so nothing in these
 * types writes a field; each keeps what the object's builder stored or its Java default (0, false
 * or null). Every nested type implements Serializable, which Java serialization needs along the
 * whole chain when the outer object is written.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One bidding-document request (agent/biddingDemand/detail.json, also the answer of add.json and update.json),
 * under the key "biddingDemand" of the BiddingDemand list; its fields carry the form's names. waterproofProject is
 * the finished project report the form sends as waterproofProject.id.
 */
public class BiddingDemandDetail implements Serializable {

    /**
     * Reads 0 whenever nothing set it, so a 0 here does not by itself show that the reply carried
     * the key.
     */
    private int rspCode;
    private String msg;
    /**
     * Null until set, so a caller must check it before calling getEntity().getBiddingDemand();
     * otherwise a reply without an entity ends in a NullPointerException.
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

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes that value, and a copy serialized before the change then fails to
     * read back with InvalidClassException.
     */
    public static class EntityEntity implements Serializable {

        private BiddingDemandEntity biddingDemand;

        public BiddingDemandEntity getBiddingDemand() {
            return biddingDemand;
        }

        public static class BiddingDemandEntity implements Serializable {

            /**
             * These header fields repeat, with the same names and types, in ComplainDetail and
             * ContactLetDetail. An id left unset reads 0, because an int has no null.
             */
            private int id;
            private int status;
            /**
             * This date and the date fields below are kept as the reply's text with no parsing
             * here, so any format check or date arithmetic falls on the code that reads them.
             */
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String concact;
            private String telephone;
            private String title;
            /**
             * Null when nothing set it, so reading getWaterproofProject().getId() needs a null
             * check first.
             */
            private WaterproofProjectEntity waterproofProject;
            private String developers;
            private String deadDate;
            private String completionDate;
            private String returnDate;
            /**
             * A count held as text, unlike the int codes after it, so it holds whatever string the
             * reply gave and must be parsed before any arithmetic.
             */
            private String fileQuantity;
            /** Codes of the options chosen on the form. */
            private int fileType;
            private String fileType_Other;
            /**
             * Like fileType, a single int code that reads 0 when unset. The String field after it
             * is stored separately, and nothing here ties the two together.
             */
            private int bindingRequest;
            private String dindingRequestOther;
            private int paymentMethod;
            private String original_Description;
            /**
             * The original_ flags and the submitType_ flags below are independent booleans, so any
             * number of them can be true at once; each is false unless set.
             */
            private boolean original_License;
            private boolean original_Qualification;
            private boolean original_Safety;
            private boolean original_Professional;
            private boolean submitType_Mailing;
            private boolean submitType_Self;
            private boolean submitType_Scanning;
            private boolean submitType_Edition;
            private boolean submitType_Internet;
            private boolean submitType_Other;
            /**
             * submitSite and submitOther are plain text beside the flags. Nothing here checks that
             * they are filled when a matching flag is true.
             */
            private String submitSite;
            private String submitOther;
            private boolean needSample;
            private String otherRequirements;
            private String specialNeeds;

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

            public WaterproofProjectEntity getWaterproofProject() {
                return waterproofProject;
            }

            public String getDevelopers() {
                return developers;
            }

            public String getDeadDate() {
                return deadDate;
            }

            public String getCompletionDate() {
                return completionDate;
            }

            public String getReturnDate() {
                return returnDate;
            }

            public String getFileQuantity() {
                return fileQuantity;
            }

            public int getFileType() {
                return fileType;
            }

            public String getFileType_Other() {
                return fileType_Other;
            }

            public int getBindingRequest() {
                return bindingRequest;
            }

            public String getDindingRequestOther() {
                return dindingRequestOther;
            }

            public int getPaymentMethod() {
                return paymentMethod;
            }

            public String getOriginal_Description() {
                return original_Description;
            }

            public boolean isOriginal_License() {
                return original_License;
            }

            public boolean isOriginal_Qualification() {
                return original_Qualification;
            }

            public boolean isOriginal_Safety() {
                return original_Safety;
            }

            public boolean isOriginal_Professional() {
                return original_Professional;
            }

            public boolean isSubmitType_Mailing() {
                return submitType_Mailing;
            }

            public boolean isSubmitType_Self() {
                return submitType_Self;
            }

            public boolean isSubmitType_Scanning() {
                return submitType_Scanning;
            }

            public boolean isSubmitType_Edition() {
                return submitType_Edition;
            }

            public boolean isSubmitType_Internet() {
                return submitType_Internet;
            }

            public boolean isSubmitType_Other() {
                return submitType_Other;
            }

            public String getSubmitSite() {
                return submitSite;
            }

            public String getSubmitOther() {
                return submitOther;
            }

            public boolean isNeedSample() {
                return needSample;
            }

            public String getOtherRequirements() {
                return otherRequirements;
            }

            public String getSpecialNeeds() {
                return specialNeeds;
            }

            /**
             * Carries just the id, name, area text and address of the linked report. The id reads
             * 0 and the strings null when nothing set them.
             */
            public static class WaterproofProjectEntity implements Serializable {

                private int id;
                private String projectName;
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
