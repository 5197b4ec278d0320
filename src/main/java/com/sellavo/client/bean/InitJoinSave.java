/*
 * Holds the reply of the initSave call: a code, a message and, inside entity, a JoinApply record
 * whose fields a new application form starts from. Reading goes getEntity, then getJoinApply, then
 * a field getter; there are no setters, so an instance only carries what was read in.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Defaults for a new join application (user/joinApply/initSave.json), taken from the member's profile. The record
 * sits under "JoinApply" as in the JoinApply list and JoinDetail; username pre-fills agentUserName.
 */
public class InitJoinSave implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Stays null when the reply has no entity, and getJoinApply can then not be reached.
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
         * Named with a capital J so the field name equals the key "JoinApply"; null when that key
         * is missing.
         */
        private JoinApplyEntity JoinApply;

        public JoinApplyEntity getJoinApply() {
            return JoinApply;
        }

        public static class JoinApplyEntity implements Serializable {

            private String username;
            private String name;
            private String supervisor;
            private String phone;
            /**
             * cityId and localityId read as 0 when the reply leaves them out, since int fields
             * default to 0.
             */
            private int cityId;
            private int localityId;
            /** Region text of localityId. */
            private String area;
            private String address;
            private String mainProject;

            public String getUsername() {
                return username;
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
