/*
 * Wraps the factory list answer: the rspCode and msg envelope, plus entities, each nesting one
 * factory with an id and a name. There are only getters, so no value changes after it is filled.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/** Factories goods can be sent from (product/factory/queryFactoryList.json). */
public class Factory implements Serializable {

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

        private FactoryEntity factory;

        public FactoryEntity getFactory() {
            return factory;
        }

        public static class FactoryEntity implements Serializable {

            /**
             * id is an int, so a factory whose id was never filled reads 0.
             */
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
