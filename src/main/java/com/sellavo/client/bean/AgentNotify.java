package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of agent notifications (agent/agentnotify/list.json). The detail of one notification is AgentDetail,
 * whose entity carries the same record under the same key "agentNotify".
 */
public class AgentNotify implements Serializable {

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

        private AgentNotifyEntity agentNotify;

        public AgentNotifyEntity getAgentNotify() {
            return agentNotify;
        }

        public static class AgentNotifyEntity implements Serializable {

            private int id;
            private int status;
            /** Kept as text; the list shows its first part (the date). */
            private String created;
            private String billsNo;
            private String title;
            private String agentName;
            private String areaManagerName;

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

            public String getTitle() {
                return title;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getAreaManagerName() {
                return areaManagerName;
            }
        }
    }
}
