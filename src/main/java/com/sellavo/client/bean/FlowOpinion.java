package com.sellavo.client.bean;

import java.io.Serializable;

/**
 * Answer of agent/system/billUpdateSign/common/opinionList.json. No screen reads it; only the common result
 * envelope is kept.
 */
public class FlowOpinion implements Serializable {

    private int rspCode;
    private String msg;

    public int getRspCode() {
        return rspCode;
    }

    public String getMsg() {
        return msg;
    }
}
