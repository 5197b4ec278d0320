package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of polymer enquiries (agent/polymerEnquiryRequest/list.json); PolymerDetail holds one of them under the
 * same key "polymerEnquiryRequest".
 */
public class PolymerEnquiry implements Serializable {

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

        private PolymerEnquiryRequestEntity polymerEnquiryRequest;

        public PolymerEnquiryRequestEntity getPolymerEnquiryRequest() {
            return polymerEnquiryRequest;
        }

        public static class PolymerEnquiryRequestEntity implements Serializable {

            private int id;
            /** 0 待提交, 1 审核中, 2 审核通过, other values 审核未通过. */
            private int status;
            /** Kept as text; the list shows its first 10 characters (the date). */
            private String created;
            private String billsNo;
            /** Workflow state; above 1 the bill was sent back. */
            private int wftFlowState;
            /** True while the applicant may still edit, submit or delete the bill. */
            private boolean updateSign;
            private String title;
            private String projectName;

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

            public int getWftFlowState() {
                return wftFlowState;
            }

            public boolean isUpdateSign() {
                return updateSign;
            }

            public String getTitle() {
                return title;
            }

            public String getProjectName() {
                return projectName;
            }
        }
    }
}
