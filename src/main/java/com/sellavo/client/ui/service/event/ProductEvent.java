/*
 * Serializable carrier of four String values whose constructor parameter names differ from the
 * field and accessor names.
 */
package com.sellavo.client.ui.service.event;

import java.io.Serializable;

public class ProductEvent implements Serializable {
    private String idsArr;
    private String firstAddr;
    private String secondArr;
    private String thirdArr;

    /**
     * Values map by position: numbersArr is returned by getFirstAddr, barcodeArr by getSecondArr
     * and regionsArr by getThirdArr, while idsArr keeps its name. Reading a value by its parameter
     * name gives the wrong one.
     */
    public ProductEvent(String idsArr,String numbersArr,String barcodeArr,String regionsArr) {
        this.idsArr = idsArr;
        this.firstAddr = numbersArr;
        this.secondArr = barcodeArr;
        this.thirdArr = regionsArr;
    }

    public String getIdsArr() {
        return idsArr;
    }

    public void setIdsArr(String idsArr) {
        this.idsArr = idsArr;
    }

    public String getFirstAddr() {
        return firstAddr;
    }

    public void setFirstAddr(String firstAddr) {
        this.firstAddr = firstAddr;
    }

    public String getSecondArr() {
        return secondArr;
    }

    public void setSecondArr(String secondArr) {
        this.secondArr = secondArr;
    }

    public String getThirdArr() {
        return thirdArr;
    }

    public void setThirdArr(String thirdArr) {
        this.thirdArr = thirdArr;
    }
}
