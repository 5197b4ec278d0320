/*
 * Holds the list of modules the member may open. Each entry wraps one DataCatalogEntity with an
 * id, a name and a ucode, and both levels have setters, so entries can be built without a reply.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Service modules the logged-in member may use (agent/user/loginMemberMenus.json). The service tab also builds
 * entries of its own with the setters.
 */
public class MemberMenus implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * Null when the reply has no entities key, and an entry whose dataCatalog is missing returns
     * null from getDataCatalog.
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

        private DataCatalogEntity dataCatalog;

        public DataCatalogEntity getDataCatalog() {
            return dataCatalog;
        }

        public void setDataCatalog(DataCatalogEntity dataCatalog) {
            this.dataCatalog = dataCatalog;
        }

        public static class DataCatalogEntity implements Serializable {

            private int id;
            private String name;
            /** Module code, e.g. crm_agent_servicerequestmg_openaccount. */
            private String ucode;

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUcode() {
                return ucode;
            }

            /**
             * Setters store values as given with no check, so an entry built by hand may hold any
             * ucode, including null.
             */
            public void setUcode(String ucode) {
                this.ucode = ucode;
            }
        }
    }
}
