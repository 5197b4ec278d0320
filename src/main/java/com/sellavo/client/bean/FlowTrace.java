/*
 * Holds the trace of a workflow instance: entities lists flowHistoryStepDTO records, beside the
 * rspCode and msg envelope. Each record gives an operation type, the receiving and allocating task
 * and user, the receive date and the opinion. FlowStep extends this class without adding members,
 * so any field added here also shapes the step-table answer.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Trace of a workflow instance (agent/system/workflow/common/flowTraceList.json). */
public class FlowTrace implements Serializable {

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

    /**
     * Each list entry wraps its step under the key flowHistoryStepDTO, the same key FlowStep
     * answers use.
     */
    public static class EntitiesEntity implements Serializable {

        private FlowHistoryStepDTOEntity flowHistoryStepDTO;

        public FlowHistoryStepDTOEntity getFlowHistoryStepDTO() {
            return flowHistoryStepDTO;
        }

        public static class FlowHistoryStepDTOEntity implements Serializable {

            /**
             * operateType is a bare int code with no named values in this class, and an unfilled
             * one reads 0.
             */
            private int operateType;
            /**
             * The receive and allocate fields come in task and user pairs; all of them are text,
             * so no task or user id is kept here.
             */
            private String receiveTask;
            private String allocateTask;
            private String opinion;
            private String allocateUser;
            /**
             * receiveDate is text, not a parsed date.
             */
            private String receiveDate;
            private String receiveUser;

            public int getOperateType() {
                return operateType;
            }

            public String getReceiveTask() {
                return receiveTask;
            }

            public String getAllocateTask() {
                return allocateTask;
            }

            public String getOpinion() {
                return opinion;
            }

            public String getAllocateUser() {
                return allocateUser;
            }

            public String getReceiveDate() {
                return receiveDate;
            }

            public String getReceiveUser() {
                return receiveUser;
            }
        }
    }
}
