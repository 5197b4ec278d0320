package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data items of one catalogue (common/dataItem/findByCondition.json, common/dataItem/findCounties.json) and the
 * departments a bill can be sent to (agent/workflow/common/sendDept.json): an id with its display name.
 */
public class DataItem implements Serializable {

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

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
