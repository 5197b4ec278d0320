/*
 * Response body: a result code, a message and an entity that wraps the user. Every nested class is
 * Serializable too, so the whole object can be put into an Intent or a Bundle as a Serializable
 * extra.
 */
package com.jaydenxiao.common.basebean;

import java.io.Serializable;

/**
 * 登录及通用操作的返回结果
 */
public class LoginInfo implements Serializable {

    /**
     * Result code of the response; the meaning of each value is not defined in this class.
     */
    private int rspCode;
    private String msg;
    private EntityEntity entity;

    public int getRspCode() {
        return rspCode;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public EntityEntity getEntity() {
        return entity;
    }

    public void setEntity(EntityEntity entity) {
        this.entity = entity;
    }

    /**
     * Only wraps the user, and getUser returns null when the response carried none.
     */
    public static class EntityEntity implements Serializable {
        private UserEntity user;

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }
    }

    /**
     * There are no setters, so outside this class these fields can be filled only by reflection,
     * as reflection-based deserializers do.
     */
    public static class UserEntity implements Serializable {
        private int id;
        private int type;
        private int headImgId;
        private String username;
        private String mobile;
        private String contact;
        private String supervisor;
        private String agentName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getHeadImgId() {
            return headImgId;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContact() {
            return contact;
        }

        public String getSupervisor() {
            return supervisor;
        }

        public String getAgentName() {
            return agentName;
        }
    }
}
