package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Answer to an upload (common/attachment/uploadFile.json): only the result code and message are read.
 */
public class AttachDetail implements Serializable {

    private int rspCode;
    private String msg;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }
}
