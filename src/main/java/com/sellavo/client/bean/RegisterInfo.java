package com.sellavo.client.bean;

import java.io.Serializable;

/** Answer to a registration (user/register.json): only the result code and message are read. */
public class RegisterInfo implements Serializable {

    private int rspCode;
    private String msg;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }
}
