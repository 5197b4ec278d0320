/*
 * Holds the approval opinions given on a bill: entities lists flowOption records, each with the
 * employee's name, the date and the opinion text, beside the rspCode and msg envelope. The wrapper
 * and the record share the key flowOption, so getFlowOption appears at both levels with different
 * return types.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Approval opinions given on a bill (agent/workflow/common/showFlowOpinion.json). */
public class FlowOption implements Serializable {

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
         * Same key as the record's text field below; this one returns the record, that one returns
         * a String.
         */
        private FlowOptionEntity flowOption;

        public FlowOptionEntity getFlowOption() {
            return flowOption;
        }

        public static class FlowOptionEntity implements Serializable {

            private String employeeName;
            /**
             * createDate is kept as text; this class parses no dates.
             */
            private String createDate;
            /** The opinion text itself. */
            private String flowOption;

            public String getEmployeeName() {
                return employeeName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getFlowOption() {
                return flowOption;
            }
        }
    }
}
