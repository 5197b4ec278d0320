/*
 * Lists the employees who can take a workflow task, each with id, name and department name under
 * the key employee, beside the rspCode and msg envelope. checked is the only field that can change
 * after the list is filled.
 */
package com.sellavo.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Users who can take a chosen workflow task (agent/system/workflow/common/load...UserList.json).
 */
public class FindTaskGroup implements Serializable {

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

        private EmployeeEntity employee;

        public EmployeeEntity getEmployee() {
            return employee;
        }

        public static class EmployeeEntity implements Serializable {

            /**
             * id is an int and reads 0 if never filled.
             */
            private int id;
            private String name;
            private String departmentName;
            /** Local tick state of the user pickers; not sent by the server. */
            private boolean checked;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public boolean isChecked() {
                return checked;
            }

            /**
             * Because a Java boolean field starts false, every employee starts unticked; this
             * setter changes that same object for every holder of the reference.
             */
            public void setIsChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
