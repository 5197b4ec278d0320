/*
 * Gson maps the newest-version reply onto these classes: result code, message, and an entity
 * wrapping appVersionInfo. Fields are filled from JSON keys of the same names and exposed only
 * through getters.
 */
package com.sellavo.client.bean;

import java.io.Serializable;

/** Newest app version (common/appversioninfo/newestappversioninfo.json). */
public class AppVersion implements Serializable {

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

    /**
     * Mirrors the JSON object "entity"; a key missing from the reply leaves entity or
     * appVersionInfo null, so callers reach the version data through two possibly null levels.
     */
    public static class EntityEntity implements Serializable {

        private AppVersionInfoEntity appVersionInfo;

        public AppVersionInfoEntity getAppVersionInfo() {
            return appVersionInfo;
        }

        public static class AppVersionInfoEntity implements Serializable {

            /** Version name, compared with the installed one. */
            private String versionNo;
            /** Attachment id of the APK, passed to downloadFile. */
            private int newestApkAttachId;
            /**
             * Release notes describing new features, shown as sent.
             */
            private String newFunctionRemark;
            /**
             * Release notes describing fixed bugs, shown as sent.
             */
            private String repairBugRemark;
            /** 0 = the user may postpone the update; any other value forces it. */
            private int updateType;

            public String getVersionNo() {
                return versionNo;
            }

            public int getNewestApkAttachId() {
                return newestApkAttachId;
            }

            public String getNewFunctionRemark() {
                return newFunctionRemark;
            }

            public String getRepairBugRemark() {
                return repairBugRemark;
            }

            public int getUpdateType() {
                return updateType;
            }
        }
    }
}
