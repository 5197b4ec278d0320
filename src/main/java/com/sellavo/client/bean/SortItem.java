package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data items searched with paging and catalogue filters (common/dataItem/findByCondition.json, seven-field form),
 * e.g. the signing parties of the company picker.
 */
public class SortItem implements Serializable {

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

        private DataItemEntity dataItem;

        public DataItemEntity getDataItem() {
            return dataItem;
        }

        public static class DataItemEntity implements Serializable {

            private int id;
            private String name;
            /** Code of the item in the ERP system; the company picker shows and returns it. */
            private String erpDataID;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getErpDataID() {
                return erpDataID;
            }
        }
    }
}
