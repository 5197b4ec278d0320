package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * To-do counts per workflow module for the home desk
 * (agent/system/workflow/common/loadUserFlowDesktopTodoInfo.json).
 */
public class FlowDeskTop implements Serializable {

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

        /**
         * Each list entry wraps its record under the key flowDesktopTodoConfigDTO.
         */
        private FlowDesktopTodoConfigDTOEntity flowDesktopTodoConfigDTO;

        public FlowDesktopTodoConfigDTOEntity getFlowDesktopTodoConfigDTO() {
            return flowDesktopTodoConfigDTO;
        }

        public static class FlowDesktopTodoConfigDTOEntity implements Serializable {

            private String moduleName;
            /** Key of the workflow definition, e.g. CrossWaterproofProject or CompactRecord. */
            private String workflowDefKey;
            private int todoNum;

            public String getModuleName() {
                return moduleName;
            }

            public String getWorkflowDefKey() {
                return workflowDefKey;
            }

            public int getTodoNum() {
                return todoNum;
            }
        }
    }
}
