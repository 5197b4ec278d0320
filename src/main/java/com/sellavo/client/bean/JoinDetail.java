/*
 * Carries one application read back from the server: rspCode and msg report the call, and
 * properties wraps the JoinApply record. Unlike InitJoinSave, the wrapper is called properties,
 * and the record adds billsNo, createTime, agentSign and agentUserName; otherwise the shape is the
 * same, and all of it is read-only.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One join application (user/joinApply/initDetail.json, also the answer of save.json and update.json). The record
 * sits in properties under "JoinApply", the key of the JoinApply list. The form's city.id and locality.id come
 * back as cityId and localityId.
 */
public class JoinDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no properties, and then getJoinApply cannot be called on it.
     */
    private PropertiesEntity properties;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public PropertiesEntity getProperties() {
        return properties;
    }

    public static class PropertiesEntity implements Serializable {

        /**
         * The field name matches the key "JoinApply" exactly, capital J included, so a rename has
         * to keep that key.
         */
        private JoinApplyEntity JoinApply;

        public JoinApplyEntity getJoinApply() {
            return JoinApply;
        }

        public static class JoinApplyEntity implements Serializable {

            /**
             * billsNo and createTime are strings, so no date parsing happens here and createTime
             * is returned exactly as sent.
             */
            private String billsNo;
            private String createTime;
            /** 0 = personal applicant, otherwise a company. */
            private int agentSign;
            private String agentUserName;
            private String name;
            private String supervisor;
            private String phone;
            /**
             * As ints, cityId and localityId read 0 when absent; area is kept apart as plain text
             * and is not derived from either id.
             */
            private int cityId;
            private int localityId;
            private String area;
            private String address;
            private String mainProject;

            public String getBillsNo() {
                return billsNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAgentSign() {
                return agentSign;
            }

            public String getAgentUserName() {
                return agentUserName;
            }

            public String getName() {
                return name;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public String getPhone() {
                return phone;
            }

            public int getCityId() {
                return cityId;
            }

            public int getLocalityId() {
                return localityId;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getMainProject() {
                return mainProject;
            }
        }
    }
}
