/*
 * Holds the child-project rows of a project report: the outer object carries rspCode, msg and the
 * row list, each EntitiesEntity wraps one ChildProjectReportDTOEntity, and that entity keeps the
 * name and region of one child project. Unlike the reply-only beans, both nested levels have
 * setters, so code can assemble rows itself as well as read them from a reply.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Child projects of a local project report (agent/waterproofproject/childprojectreportlist/{id}.json). The report
 * form sends them as childProjectNameArr and childProjectLocationIdArr; the child-project editor builds new rows
 * with the setters.
 */
public class ChildProduct implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities returns this list itself, not a copy, so adding or removing rows through it
     * changes this object. It is null when nothing set it.
     */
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

        private ChildProjectReportDTOEntity childProjectReportDTO;

        public ChildProjectReportDTOEntity getChildProjectReportDTO() {
            return childProjectReportDTO;
        }

        /**
         * A row made with new EntitiesEntity() has a null DTO until this is called, so set the DTO
         * before any getter chain reads the row.
         */
        public void setChildProjectReportDTO(ChildProjectReportDTOEntity childProjectReportDTO) {
            this.childProjectReportDTO = childProjectReportDTO;
        }

        public static class ChildProjectReportDTOEntity implements Serializable {

            private String projectName;
            /** Region id of the child project; region and locationName hold its region text. */
            private int locationId;
            private String region;
            private String locationName;

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public int getLocationId() {
                return locationId;
            }

            /**
             * An id left unset stays 0. region and locationName have their own setters, so
             * changing the id here leaves the region text as it was.
             */
            public void setLocationId(int locationId) {
                this.locationId = locationId;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getLocationName() {
                return locationName;
            }

            public void setLocationName(String locationName) {
                this.locationName = locationName;
            }
        }
    }
}
