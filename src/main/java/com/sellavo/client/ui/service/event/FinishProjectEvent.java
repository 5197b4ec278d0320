/*
 * Immutable value holding a selected finished record: all four fields are set once in the
 * constructor and only read through getters. It is Serializable, so it can be put in a Bundle or
 * Intent extra.
 */
package com.sellavo.client.ui.service.event;

import java.io.Serializable;

/**
 * 选中的已完成单据：id、单据号、项目名称和地区（地址）
 */
public class FinishProjectEvent implements Serializable {
    private int id;
    private String billNo;
    private String name;
    private String region;

    public FinishProjectEvent(int id, String billNo, String name, String region) {
        this.id = id;
        this.billNo = billNo;
        this.name = name;
        this.region = region;
    }

    public int getId() {
        return id;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }
}
