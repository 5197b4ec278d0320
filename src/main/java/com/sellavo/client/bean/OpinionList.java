/*
 * Holds a paged list of opinion templates as mutable state: the outer object stores a code, a
 * message, four paging counters and a list of wrappers, each wrapper holding one template with an
 * id, a key, content text and two time strings. Every accessor only stores or returns its own
 * field unchanged, and within each class the setters are declared before the getters. All levels
 * are Serializable, and unset fields keep the Java defaults.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

public class OpinionList implements Serializable{

    private int rspCode;
    private String msg;
    private int pageNo;
    private int pageSize;
    private int totalResults;
    private int totalPage;
    /**
     * Stored and returned by reference with no copy; it stays null until set, and callers share
     * any changes made to the list.
     */
    private List<EntitiesEntity> entities;

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setEntities(List<EntitiesEntity> entities) {
        this.entities = entities;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<EntitiesEntity> getEntities() {
        return entities;
    }

    public static class EntitiesEntity implements Serializable {

        /**
         * Because the field name starts with a capital letter, code that reads fields directly
         * sees FlowOpinionTemplateDTO, while bean introspection through the accessors sees
         * flowOpinionTemplateDTO.
         */
        private FlowOpinionTemplateDTOEntity FlowOpinionTemplateDTO;

        public void setFlowOpinionTemplateDTO(FlowOpinionTemplateDTOEntity FlowOpinionTemplateDTO) {
            this.FlowOpinionTemplateDTO = FlowOpinionTemplateDTO;
        }

        public FlowOpinionTemplateDTOEntity getFlowOpinionTemplateDTO() {
            return FlowOpinionTemplateDTO;
        }

        public static class FlowOpinionTemplateDTOEntity implements Serializable {

            private int id;
            private String workflowDefKey;
            private String content;
            /**
             * Both times are Strings, so no format is enforced and comparing them requires the
             * caller to parse them.
             */
            private String createTime;
            private String modifyTime;

            public void setId(int id) {
                this.id = id;
            }

            public void setWorkflowDefKey(String workflowDefKey) {
                this.workflowDefKey = workflowDefKey;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public String getWorkflowDefKey() {
                return workflowDefKey;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
