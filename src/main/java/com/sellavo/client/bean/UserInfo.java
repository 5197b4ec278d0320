/*
 * Holds the logged-in member's profile as it is parsed. A response code and message wrap an
 * entity, and the entity's information object carries the profile fields. No constructor or setter
 * sets any field, so the values can only come from reflection-based parsing such as a JSON parser,
 * and the rest of the app can only read them. Each coded field keeps its id beside its display
 * text: gendarId with gendarName, identificationTypeId with identificationTypeName, and
 * geolocationId with area. All three levels are Serializable, so the whole record can go into an
 * Intent or Bundle as one value.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Personal information of the logged-in member (user/information/initInfo.json). user/information/update.json
 * sends the same names; its dotted keys come back flat: gendar.id -> gendarId, identificationType.id ->
 * identificationTypeId, geolocation.id -> geolocationId, member.mobile -> mobile, member.email -> email.
 */
public class UserInfo implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no entity, so callers must check it before calling getInformation.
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

        /**
         * The only content of the entity; a missing information object leaves this null.
         */
        private InformationEntity information;

        public InformationEntity getInformation() {
            return information;
        }

        public static class InformationEntity implements Serializable {

            private int id;
            private String nickname;
            private String name;
            /**
             * Numeric code that goes with gendarName; its value comes from the server as is and
             * nothing here checks it.
             */
            private int gendarId;
            private String gendarName;
            private int identificationTypeId;
            private String identificationTypeName;
            private String identification;
            /**
             * Stored flat here as mobile and email.
             */
            private String mobile;
            private String email;
            /** Kept as text; may be empty. */
            private String birthday;
            private String qq;
            private String msn;
            private String telephone;
            /**
             * The id behind the area text; a missing value parses as 0.
             */
            private int geolocationId;
            /** Region text of geolocationId. */
            private String area;
            private String address;

            public int getId() {
                return id;
            }

            /**
             * The getter is named getNickName with a capital N, but it reads the field nickname.
             */
            public String getNickName() {
                return nickname;
            }

            public String getName() {
                return name;
            }

            public int getGendarId() {
                return gendarId;
            }

            public String getGendarName() {
                return gendarName;
            }

            public int getIdentificationTypeId() {
                return identificationTypeId;
            }

            public String getIdentificationTypeName() {
                return identificationTypeName;
            }

            public String getIdentification() {
                return identification;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getQq() {
                return qq;
            }

            public String getMsn() {
                return msn;
            }

            public String getTelephone() {
                return telephone;
            }

            public int getGeolocationId() {
                return geolocationId;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
