/*
 * Carries one contact-letter reply in nested levels. rspCode and msg sit outside, with an
 * EntityEntity wrapper, then ContactLetterDTOEntity with the bill header, visitor, visit and
 * executive fields. Inside it, ReceiveCustomerDemandEntity holds the reception plan: pickup,
 * welcome items, technical talk, gift, meals and rooms. Only getters are declared, so each field
 * keeps what the object's builder stored or its Java default. Every level implements Serializable;
 * the List<Integer> fields also need a serializable list instance for Java serialization of the
 * whole object to succeed.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One contact letter (agent/contactletter/detail/{id}.json, also the answer of add.json and update.json), under
 * the key "contactLetterDTO" of the ContactLetter list; its fields carry the form's names. The form's dotted ids
 * come back flat with their display names: vicePresident.id -> vicePresidentId / vicePresidentName,
 * waterproofProject.id -> waterproofProjectId / waterproofProjectName / waterproofProjectAddress. The multi-choice
 * fields the form sends as comma-separated ids (visitLocations, visitPurposes, receiveLevels, and receiveDemands
 * and explainContents of receiveCustomerDemand) come back as lists of ids plus a ...Names text.
 */
public class ContactLetDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null until set, so both getEntity() and getContactLetterDTO() need null checks before any
     * letter field is read.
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
     * No serialVersionUID is declared here or in the nested types, so adding or removing a field
     * changes the derived value, and copies serialized earlier fail to read back.
     */
    public static class EntityEntity implements Serializable {

        private ContactLetterDTOEntity contactLetterDTO;

        public ContactLetterDTOEntity getContactLetterDTO() {
            return contactLetterDTO;
        }

        public static class ContactLetterDTOEntity implements Serializable {

            /**
             * Uses the same header field names and types as the bidding and complaint detail
             * beans; int fields left unset read 0 and booleans false.
             */
            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String concact;
            private String telephone;
            private String visitCompanyName;
            /**
             * An int code whose display text sits in customerTypeName. The two are separate
             * fields, and nothing here checks that they match.
             */
            private int customerType;
            private String customerTypeName;
            /**
             * The linked project arrives as three flat values rather than as a nested object,
             * unlike BiddingDemandDetail, which nests a WaterproofProjectEntity. The id reads 0
             * when none was set.
             */
            private int waterproofProjectId;
            private String waterproofProjectName;
            private String waterproofProjectAddress;
            private String visitProjectLocation;
            /**
             * Arrival and leaving times are text, so working out their order or the time between
             * them needs parsing by the caller.
             */
            private String arriveTime;
            private String leftTime;
            /**
             * Head counts are ints that read 0 when unset. A total, if one is needed, is the
             * caller's sum of the two, for example 3 + 2 = 5, since no total field exists.
             */
            private int maleNum;
            private int femaleNum;
            private String accompanyPersonName;
            private String accompanyPersonTelephone;
            /**
             * The id reads 0 and the name null when unset, and each is read on its own.
             */
            private int vicePresidentId;
            private String vicePresidentName;
            private String otherExecutives;
            /**
             * getVisitLocations returns this list itself, not a copy, so changes made through it
             * show in the object. visitLocationNames is separate text, and nothing keeps it in
             * step with the ids in order or count.
             */
            private List<Integer> visitLocations;
            private String visitLocationNames;
            private List<Integer> visitPurposes;
            private String visitPurposeNames;
            /**
             * Free text kept beside the visitPurposes ids and read on its own; setting one does
             * not fill the other.
             */
            private String otherVisitPurposes;
            private List<Integer> receiveLevels;
            private String receiveLevelNames;
            /**
             * Null when nothing set it, so getReceiveCustomerDemand() needs a null check before
             * any reception field is read.
             */
            private ReceiveCustomerDemandEntity receiveCustomerDemand;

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

            public String getVisitCompanyName() {
                return visitCompanyName;
            }

            public int getCustomerType() {
                return customerType;
            }

            public String getCustomerTypeName() {
                return customerTypeName;
            }

            public int getWaterproofProjectId() {
                return waterproofProjectId;
            }

            public String getWaterproofProjectName() {
                return waterproofProjectName;
            }

            public String getWaterproofProjectAddress() {
                return waterproofProjectAddress;
            }

            public String getVisitProjectLocation() {
                return visitProjectLocation;
            }

            public String getArriveTime() {
                return arriveTime;
            }

            public String getLeftTime() {
                return leftTime;
            }

            public int getMaleNum() {
                return maleNum;
            }

            public int getFemaleNum() {
                return femaleNum;
            }

            public String getAccompanyPersonName() {
                return accompanyPersonName;
            }

            public String getAccompanyPersonTelephone() {
                return accompanyPersonTelephone;
            }

            public int getVicePresidentId() {
                return vicePresidentId;
            }

            public String getVicePresidentName() {
                return vicePresidentName;
            }

            public String getOtherExecutives() {
                return otherExecutives;
            }

            public List<Integer> getVisitLocations() {
                return visitLocations;
            }

            public String getVisitLocationNames() {
                return visitLocationNames;
            }

            public List<Integer> getVisitPurposes() {
                return visitPurposes;
            }

            public String getVisitPurposeNames() {
                return visitPurposeNames;
            }

            public String getOtherVisitPurposes() {
                return otherVisitPurposes;
            }

            public List<Integer> getReceiveLevels() {
                return receiveLevels;
            }

            public String getReceiveLevelNames() {
                return receiveLevelNames;
            }

            public ReceiveCustomerDemandEntity getReceiveCustomerDemand() {
                return receiveCustomerDemand;
            }

            /**
             * Has its own id field, separate from the letter's id in ContactLetterDTOEntity, so
             * the two values are not interchangeable.
             */
            public static class ReceiveCustomerDemandEntity implements Serializable {

                private int id;
                private String receiveTime;
                private String receiveLocation;
                private String flightOrTrips;
                /**
                 * Each boolean flag here (carReceive, techExplain, foodPlan, roomPlan) is false
                 * unless set and is stored apart from the fields after it. Reading false therefore
                 * does not mean those fields are empty.
                 */
                private boolean carReceive;
                /**
                 * receiveDemands and explainContents work like the id lists in the letter: their
                 * getters return the stored list, and a list that nothing set is null rather than
                 * empty, so loop over it only after a null check.
                 */
                private List<Integer> receiveDemands;
                private String receiveDemandNames;
                /**
                 * banners, screenWelcome and watercardOrSeatCard are String values, not flags, so
                 * each holds the reply's text as given.
                 */
                private String banners;
                private String screenWelcome;
                private String watercardOrSeatCard;
                private String otherDemand;
                private boolean techExplain;
                private List<Integer> explainContents;
                private String explainContentNames;
                private String otherExplainContent;
                /**
                 * A single int code with its name in the next field, the same pattern as cuisine
                 * and hotelLevel below; each code reads 0 when unset.
                 */
                private int firstGiveAwayLocation;
                private String firstGiveAwayLocationName;
                private boolean foodPlan;
                private String foodStandard;
                private int cuisine;
                private String cuisineName;
                private String otherCuisine;
                private boolean roomPlan;
                private String roomStandard;
                private int hotelLevel;
                private String hotelLevelName;
                private String hotelName;
                /**
                 * Room counts are ints that read 0 when unset. For example, 2 single and 3
                 * standard rooms make 5 in all, a sum the caller computes because no total field
                 * exists.
                 */
                private int singleRoomNum;
                private int standardRoomNum;

                public int getId() {
                    return id;
                }

                public String getReceiveTime() {
                    return receiveTime;
                }

                public String getReceiveLocation() {
                    return receiveLocation;
                }

                public String getFlightOrTrips() {
                    return flightOrTrips;
                }

                public boolean isCarReceive() {
                    return carReceive;
                }

                public List<Integer> getReceiveDemands() {
                    return receiveDemands;
                }

                public String getReceiveDemandNames() {
                    return receiveDemandNames;
                }

                public String getBanners() {
                    return banners;
                }

                public String getScreenWelcome() {
                    return screenWelcome;
                }

                public String getWatercardOrSeatCard() {
                    return watercardOrSeatCard;
                }

                public String getOtherDemand() {
                    return otherDemand;
                }

                public boolean isTechExplain() {
                    return techExplain;
                }

                public List<Integer> getExplainContents() {
                    return explainContents;
                }

                public String getExplainContentNames() {
                    return explainContentNames;
                }

                public String getOtherExplainContent() {
                    return otherExplainContent;
                }

                public int getFirstGiveAwayLocation() {
                    return firstGiveAwayLocation;
                }

                public String getFirstGiveAwayLocationName() {
                    return firstGiveAwayLocationName;
                }

                public boolean isFoodPlan() {
                    return foodPlan;
                }

                public String getFoodStandard() {
                    return foodStandard;
                }

                public int getCuisine() {
                    return cuisine;
                }

                public String getCuisineName() {
                    return cuisineName;
                }

                public String getOtherCuisine() {
                    return otherCuisine;
                }

                public boolean isRoomPlan() {
                    return roomPlan;
                }

                public String getRoomStandard() {
                    return roomStandard;
                }

                public int getHotelLevel() {
                    return hotelLevel;
                }

                public String getHotelLevelName() {
                    return hotelLevelName;
                }

                public String getHotelName() {
                    return hotelName;
                }

                public int getSingleRoomNum() {
                    return singleRoomNum;
                }

                public int getStandardRoomNum() {
                    return standardRoomNum;
                }
            }
        }
    }
}
