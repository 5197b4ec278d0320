/*
 * Holds the reply for one local waterproofing project report: rspCode and msg describe the call,
 * and entity wraps the single waterproofProject record. The record is mostly read-only. The
 * fifteen fields from developers to subcontractorPhone are its only ones with setters, so those
 * contact details can be filled on a new object while identity, workflow state and the rest come
 * only from data read in. Ints and booleans that a reply leaves out read as 0 and false, and
 * strings read as null.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * One local project report (agent/waterproofproject/detail/{id}.json, also the answer of
 * addLocalWaterproofProject.json and updateLocalWaterproofProject.json). The detail URL is the one
 * WaterproofDetail reads, so the record sits under the same key "waterproofProject" with the same field names;
 * they are the form's names, and the form's locality.id comes back as localityId with its region text in area. The
 * optional contact fields are also set by the extra-fields picker on a new record.
 */
public class LocalDetail implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no entity; getWaterproofProject is then out of reach, and that
     * record in turn is null if its key is missing.
     */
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
         * Named waterproofProject so it matches the key shared with WaterproofDetail; a rename has
         * to keep that key.
         */
        private WaterproofProjectEntity waterproofProject;

        public WaterproofProjectEntity getWaterproofProject() {
            return waterproofProject;
        }

        public static class WaterproofProjectEntity implements Serializable {

            /**
             * id is 0 on an object not read from a reply, since no setter exists for it.
             */
            private int id;
            /**
             * status, wftFlowState, updateSign and firstTaskFlag have getters only; their values
             * come from the server, and this class gives them no meaning of its own.
             */
            private int status;
            /**
             * billsNo is text and is not derived from id.
             */
            private String billsNo;
            private int wftFlowState;
            private boolean updateSign;
            private boolean firstTaskFlag;
            private String projectName;
            private String projectAddress;
            /**
             * localityId is the only location id here, with no cityId beside it, and area carries
             * the region as text next to it.
             */
            private int localityId;
            private String area;
            /**
             * contacter and telephone have no setters, unlike the party contact fields below them.
             */
            private String contacter;
            private String telephone;
            /**
             * By their order, the fields from here to subcontractorPhone come in groups of three:
             * a party, its contact and its phone. controler heads the group whose contact and
             * phone are supervisorContacter and supervisorPhone.
             */
            private String developers;
            private String developersContacter;
            private String developersPhone;
            private String designInstitute;
            private String designInstituteContacter;
            private String designInstitutePhone;
            private String controler;
            private String supervisorContacter;
            private String supervisorPhone;
            private String contractor;
            private String contractorContacter;
            private String contractorPhone;
            private String subcontractor;
            private String subcontractorContacter;
            private String subcontractorPhone;
            /** Areas as text, as the form sends them. */
            private String coveredArea;
            private String waterproofArea;
            /** Waterproofing positions, 1 = chosen. */
            private int basementCeiling;
            private int basementFlank;
            private int basementFloor;
            private int kitchenToilet;
            private int outerWall;
            private int roof;
            /**
             * otherLocation is text beside the six int flags and is not tied to any of them here.
             */
            private String otherLocation;
            /** Comma-separated data item ids of the materials, with their names in useMaterialsText. */
            private String useMaterials;
            private String useMaterialsText;
            /**
             * otherWaterproofMaterial is free text kept apart from the id list in useMaterials.
             */
            private String otherWaterproofMaterial;
            /**
             * direct, centerDirectProject and important read false when the reply omits them.
             */
            private boolean direct;
            private boolean centerDirectProject;
            private boolean important;
            private String projectSituation;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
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

            public String getProjectName() {
                return projectName;
            }

            public String getProjectAddress() {
                return projectAddress;
            }

            public int getLocalityId() {
                return localityId;
            }

            public String getArea() {
                return area;
            }

            public String getContacter() {
                return contacter;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getDevelopers() {
                return developers;
            }

            /**
             * Each setter here stores its argument as given, with no trimming or check, so a null
             * or empty string is kept as it is.
             */
            public void setDevelopers(String developers) {
                this.developers = developers;
            }

            public String getDevelopersContacter() {
                return developersContacter;
            }

            public void setDevelopersContacter(String developersContacter) {
                this.developersContacter = developersContacter;
            }

            public String getDevelopersPhone() {
                return developersPhone;
            }

            public void setDevelopersPhone(String developersPhone) {
                this.developersPhone = developersPhone;
            }

            public String getDesignInstitute() {
                return designInstitute;
            }

            public void setDesignInstitute(String designInstitute) {
                this.designInstitute = designInstitute;
            }

            public String getDesignInstituteContacter() {
                return designInstituteContacter;
            }

            public void setDesignInstituteContacter(String designInstituteContacter) {
                this.designInstituteContacter = designInstituteContacter;
            }

            public String getDesignInstitutePhone() {
                return designInstitutePhone;
            }

            public void setDesignInstitutePhone(String designInstitutePhone) {
                this.designInstitutePhone = designInstitutePhone;
            }

            public String getControler() {
                return controler;
            }

            public void setControler(String controler) {
                this.controler = controler;
            }

            public String getSupervisorContacter() {
                return supervisorContacter;
            }

            public void setSupervisorContacter(String supervisorContacter) {
                this.supervisorContacter = supervisorContacter;
            }

            public String getSupervisorPhone() {
                return supervisorPhone;
            }

            public void setSupervisorPhone(String supervisorPhone) {
                this.supervisorPhone = supervisorPhone;
            }

            public String getContractor() {
                return contractor;
            }

            public void setContractor(String contractor) {
                this.contractor = contractor;
            }

            public String getContractorContacter() {
                return contractorContacter;
            }

            public void setContractorContacter(String contractorContacter) {
                this.contractorContacter = contractorContacter;
            }

            public String getContractorPhone() {
                return contractorPhone;
            }

            public void setContractorPhone(String contractorPhone) {
                this.contractorPhone = contractorPhone;
            }

            public String getSubcontractor() {
                return subcontractor;
            }

            public void setSubcontractor(String subcontractor) {
                this.subcontractor = subcontractor;
            }

            public String getSubcontractorContacter() {
                return subcontractorContacter;
            }

            public void setSubcontractorContacter(String subcontractorContacter) {
                this.subcontractorContacter = subcontractorContacter;
            }

            public String getSubcontractorPhone() {
                return subcontractorPhone;
            }

            public void setSubcontractorPhone(String subcontractorPhone) {
                this.subcontractorPhone = subcontractorPhone;
            }

            /**
             * Neither area is parsed, so text such as "1200.5", or an empty string, comes back
             * unchanged.
             */
            public String getCoveredArea() {
                return coveredArea;
            }

            public String getWaterproofArea() {
                return waterproofArea;
            }

            /**
             * A position missing from the reply reads 0, which is not the chosen value 1.
             */
            public int getBasementCeiling() {
                return basementCeiling;
            }

            public int getBasementFlank() {
                return basementFlank;
            }

            public int getBasementFloor() {
                return basementFloor;
            }

            public int getKitchenToilet() {
                return kitchenToilet;
            }

            public int getOuterWall() {
                return outerWall;
            }

            public int getRoof() {
                return roof;
            }

            public String getOtherLocation() {
                return otherLocation;
            }

            /**
             * useMaterials and useMaterialsText are read separately, and nothing here keeps them
             * in step. Splitting "4,9" on the comma gives two ids, and pairing them with the names
             * is left to the caller.
             */
            public String getUseMaterials() {
                return useMaterials;
            }

            public String getUseMaterialsText() {
                return useMaterialsText;
            }

            public String getOtherWaterproofMaterial() {
                return otherWaterproofMaterial;
            }

            public boolean isDirect() {
                return direct;
            }

            public boolean isCenterDirectProject() {
                return centerDirectProject;
            }

            public boolean isImportant() {
                return important;
            }

            /**
             * projectSituation, like the rest of the record, is returned exactly as read.
             */
            public String getProjectSituation() {
                return projectSituation;
            }
        }
    }
}
