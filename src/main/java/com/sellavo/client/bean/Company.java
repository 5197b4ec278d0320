/*
 * Carries the company-information reply of the logged-in member in three levels. rspCode and msg
 * sit on the outside, EntityEntity wraps the single CompanyEntity, and CompanyEntity holds the
 * company's contact, classification and description fields. Only getters are declared, so an
 * instance cannot be changed through its own API once built. All three types implement
 * Serializable, so the whole object can be written with Java serialization.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Company information of the logged-in member (user/company/initInfo.json, also the answer of
 * user/company/update.json). The form's dotted keys come back flat: category.id -> categoryId, scale.id ->
 * scaleId, nature.id -> natureId, annualSalesVolume.id -> annualSalesVolumeId, geolocation.id -> geolocationId.
 */
public class Company implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null until set; check it before calling getCompany(), since otherwise a reply without an
     * entity ends in a NullPointerException.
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

    /**
     * Like the outer class, it declares no serialVersionUID, so any change to its fields changes
     * the derived value and breaks reading copies serialized earlier.
     */
    public static class EntityEntity implements Serializable {

        private CompanyEntity company;

        public CompanyEntity getCompany() {
            return company;
        }

        public static class CompanyEntity implements Serializable {

            /**
             * Reads 0 when nothing set it; as an int it has no null, so a 0 id and a missing id
             * look the same.
             */
            private int id;
            private String name;
            /**
             * The id and its region text arrive as separate fields, and nothing here checks that
             * they match.
             */
            private int geolocationId;
            /** Region text of geolocationId. */
            private String area;
            private String address;
            /**
             * Postal code, e-mail, telephone and fax are held as text, so leading zeros, spaces
             * and separators are kept exactly as received.
             */
            private String postalcode;
            private String email;
            private String telephone;
            private String fax;
            private String supervisor;
            /** Data item ids, 0 when not chosen, each with its display name. */
            private int categoryId;
            /**
             * Each ...Name field is read apart from its id, and a name that nothing set is null,
             * so guard it before display even when the id is non-zero.
             */
            private String categoryName;
            private int scaleId;
            private String scaleName;
            private int annualSalesVolumeId;
            private String annualSalesVolumeName;
            private int natureId;
            private String natureName;
            /**
             * The last four fields are free text with no length or format check in this class.
             */
            private String site;
            private String businessScope;
            private String primaryProject;
            private String intro;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getGeolocationId() {
                return geolocationId;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getPostalcode() {
                return postalcode;
            }

            public String getEmail() {
                return email;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getFax() {
                return fax;
            }

            public String getSupervisor() {
                return supervisor;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public int getScaleId() {
                return scaleId;
            }

            public String getScaleName() {
                return scaleName;
            }

            public int getAnnualSalesVolumeId() {
                return annualSalesVolumeId;
            }

            public String getAnnualSalesVolumeName() {
                return annualSalesVolumeName;
            }

            public int getNatureId() {
                return natureId;
            }

            public String getNatureName() {
                return natureName;
            }

            public String getSite() {
                return site;
            }

            public String getBusinessScope() {
                return businessScope;
            }

            public String getPrimaryProject() {
                return primaryProject;
            }

            public String getIntro() {
                return intro;
            }
        }
    }
}
