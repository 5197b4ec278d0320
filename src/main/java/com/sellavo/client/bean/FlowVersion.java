/*
 * Lists the deployed versions of a workflow definition: entities holds flowProcessDefinition
 * records with the key, the version number, the deploy time and currVerFlag, beside the rspCode
 * and msg envelope. There are only getters, and nothing here orders the list or checks how many
 * records are current.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Deployed versions of a workflow definition (agent/system/workflow/common/loadWorkflowVersionList.json).
 */
public class FlowVersion implements Serializable {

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

        private FlowProcessDefinitionEntity flowProcessDefinition;

        public FlowProcessDefinitionEntity getFlowProcessDefinition() {
            return flowProcessDefinition;
        }

        public static class FlowProcessDefinitionEntity implements Serializable {

            private String key;
            /**
             * version is an int, so versions compare as numbers, for example 10 after 9, unlike
             * text where "10" sorts before "9".
             */
            private int version;
            /**
             * deployTime is kept as text and is not parsed here.
             */
            private String deployTime;
            /** True for the current version of the definition. */
            private boolean currVerFlag;

            public String getKey() {
                return key;
            }

            public int getVersion() {
                return version;
            }

            public String getDeployTime() {
                return deployTime;
            }

            public boolean isCurrVerFlag() {
                return currVerFlag;
            }
        }
    }
}
