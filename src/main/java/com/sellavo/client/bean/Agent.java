package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Agents offered by the agent picker (agent/user/findAgentList.json), one page per request. */
public class Agent implements Serializable {

    private int rspCode;
    private String msg;
    private List<EntitiesEntity> entities;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public static class EntitiesEntity implements Serializable {

        private AgentEntity agent;

        public AgentEntity getAgent() {
            return agent;
        }

        public static class AgentEntity implements Serializable {

            /** Member id of the agent's account; the picker sends it back as the chosen agent. */
            private int memberId;
            private String name;
            private String erpEmployeeName;

            public int getMemberId() {
                return memberId;
            }

            public String getName() {
                return name;
            }

            public String getErpEmployeeName() {
                return erpEmployeeName;
            }
        }
    }
}
