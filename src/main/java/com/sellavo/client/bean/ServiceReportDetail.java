/*
 * Holds the parsed answer for one application report: a result code, a message, and the record
 * under entity. The record nests the linked project report and a list of applied services, each
 * pointing to a type that in turn points to its catalogue. The top part is read-only, while the
 * applied-service rows, types and catalogues all have setters, so new rows can be built in the
 * same shape and sent with the form.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One application report (agent/applicationReport/detail.json, also the answer of add.json and update.json). The
 * record sits under "ApplicationReport", the key of the ServiceReport list. project is the finished project report
 * the form sends as project.id; applyTypes are the rows the form sends as applyTypes[i].content and
 * applyTypes[i].type.id.
 */
public class ServiceReportDetail implements Serializable {

    private int rspCode;
    private String msg;
    private EntityEntity entity;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }

    public EntityEntity getEntity() {
        return entity;
    }

    public static class EntityEntity implements Serializable {

        /**
         * Capital A matches the answer's key; the field name must stay as it is for parsing to
         * fill it.
         */
        private ApplicationReportEntity ApplicationReport;

        public ApplicationReportEntity getApplicationReport() {
            return ApplicationReport;
        }

        public static class ApplicationReportEntity implements Serializable {

            private int id;
            private int status;
            private String created;
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String agentName;
            private String supervisor;
            private String concact;
            private String telephone;
            private String title;
            /**
             * Holds only the project's id and name, 0 and null when their keys are absent; the
             * whole object is null if the answer has no project.
             */
            private ProjectEntity project;
            /**
             * Parsed from the applyTypes key; null when absent, with the rows in the order the
             * answer listed them.
             */
            private List<ApplyTypeEntity> applyTypes;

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

            public boolean isFirstTaskFlag() {
                return firstTaskFlag;
            }

            public String getAgentName() {
                return agentName;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public String getConcact() {
                return concact;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getTitle() {
                return title;
            }

            public ProjectEntity getProject() {
                return project;
            }

            /**
             * Returns the list object itself, not a copy, so rows added or changed through it
             * change this record; it can be null.
             */
            public List<ApplyTypeEntity> getApplyType() {
                return applyTypes;
            }

            public static class ProjectEntity implements Serializable {

                private int id;
                private String projectName;

                public int getId() {
                    return id;
                }

                public String getProjectName() {
                    return projectName;
                }
            }

            /**
             * One applied service: its type (a data item of an apply catalogue) and the text the agent wrote for
             * it. The apply-type picker builds new rows with the setters.
             */
            public static class ApplyTypeEntity implements Serializable {

                /**
                 * A null type leaves the row without any type id; once a type exists but its id
                 * was never set, that id reads as 0.
                 */
                private TypeEntity type;
                /**
                 * The text written for this service, kept as given; null when not set.
                 */
                private String content;

                public TypeEntity getType() {
                    return type;
                }

                public void setType(TypeEntity type) {
                    this.type = type;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public static class TypeEntity implements Serializable {

                    /**
                     * 0 until parsed or set; a type built with the setters keeps 0 unless setId is
                     * called.
                     */
                    private int id;
                    private String name;
                    /**
                     * The catalogue this type belongs to; null unless parsed or set, and set
                     * independently of the type's own id.
                     */
                    private CatalogEntity catalog;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public CatalogEntity getCatalog() {
                        return catalog;
                    }

                    public void setCatalog(CatalogEntity catalog) {
                        this.catalog = catalog;
                    }

                    /**
                     * Id and name only, each with a setter, so a catalogue can be built by hand
                     * the same way as a type.
                     */
                    public static class CatalogEntity implements Serializable {

                        private int id;
                        private String name;

                        public int getId() {
                            return id;
                        }

                        public void setId(int id) {
                            this.id = id;
                        }

                        public String getName() {
                            return name;
                        }

                        public void setName(String name) {
                            this.name = name;
                        }
                    }
                }
            }
        }
    }
}
