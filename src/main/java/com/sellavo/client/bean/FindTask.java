/*
 * Carries the task choices for a workflow step together with the flow's opinion settings in one
 * answer. entities lists flowTask records, each with a name and a taskDefinitionKey. properties
 * sits beside the rspCode and msg envelope and holds a single flowCommonConfig. Every field has a
 * getter and no setter, so the answer is read as filled.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Next / transfer / back / report tasks of a workflow step (agent/system/workflow/common/load...TaskList.json).
 * properties carries the opinion settings of the flow.
 */
public class FindTask implements Serializable {

    private int rspCode;
    private String msg;
    private List<EntitiesEntity> entities;
    /**
     * properties is one object, not a list, so one answer carries one set of opinion settings that
     * covers all of its tasks.
     */
    private PropertiesEntity properties;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public PropertiesEntity getProperties() {
        return properties;
    }

    /**
     * Each list entry wraps its task under the key flowTask, so a caller reads
     * getEntities().get(i).getFlowTask() to reach the name.
     */
    public static class EntitiesEntity implements Serializable {

        private FlowTaskEntity flowTask;

        public FlowTaskEntity getFlowTask() {
            return flowTask;
        }

        public static class FlowTaskEntity implements Serializable {

            private String name;
            private String taskDefinitionKey;

            public String getName() {
                return name;
            }

            public String getTaskDefinitionKey() {
                return taskDefinitionKey;
            }
        }
    }

    public static class PropertiesEntity implements Serializable {

        private FlowCommonConfigEntity flowCommonConfig;

        public FlowCommonConfigEntity getFlowCommonConfig() {
            return flowCommonConfig;
        }

        /** Opinion settings per operation; 1 = an opinion must be written. */
        public static class FlowCommonConfigEntity implements Serializable {

            /**
             * These are ints, not booleans, so only the value 1 demands an opinion; an unfilled
             * field reads 0, which does not.
             */
            private int forwardOpinionConfig;
            private int transForwardOpinionConfig;
            private int backOpinionConfig;
            private int overOpinionConfig;

            public int getForwardOpinionConfig() {
                return forwardOpinionConfig;
            }

            public int getTransForwardOpinionConfig() {
                return transForwardOpinionConfig;
            }

            public int getBackOpinionConfig() {
                return backOpinionConfig;
            }

            public int getOverOpinionConfig() {
                return overOpinionConfig;
            }
        }
    }
}
