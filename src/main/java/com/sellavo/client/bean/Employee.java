/*
 * Holds a list of employees, each wrapped in an EntitiesEntity under employee, read as
 * getEntities().get(i).getEmployee().
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Employees who may receive a submitted bill (agent/workflow/common/billReceiverList.json and
 * joinApplyBillReceiverList.json).
 */
public class Employee implements Serializable {

    private int rspCode;
    private String msg;
    /**
     * getEntities returns this list itself, not a copy; a fresh instance holds null, and none of
     * the three classes has a setter.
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

        private EmployeeEntity employee;

        public EmployeeEntity getEmployee() {
            return employee;
        }

        public static class EmployeeEntity implements Serializable {

            private int id;
            private String name;
            /**
             * departmentName is text only; no department id is kept beside it.
             */
            private String departmentName;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}
