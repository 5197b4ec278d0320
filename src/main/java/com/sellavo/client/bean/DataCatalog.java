/*
 * Holds a list of catalog entries, each wrapped in an EntitiesEntity under dataCatalogDTO, so a
 * name is read as getEntities().get(i).getDataCatalogDTO().getName().
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Provinces or the cities of one province (common/dataCatalog/findProvinces.json, findCitys.json).
 */
public class DataCatalog implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities returns this list itself, not a copy; a fresh instance holds null.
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

        private DataCatalogDTOEntity dataCatalogDTO;

        public DataCatalogDTOEntity getDataCatalogDTO() {
            return dataCatalogDTO;
        }

        public static class DataCatalogDTOEntity implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
