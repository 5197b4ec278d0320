/*
 * Serializable carrier of eight String values plus an isValid flag. They are set through one
 * positional constructor and can be read or replaced through getter and setter pairs.
 */
package com.sellavo.client.ui.service.event;

import java.io.Serializable;

public class MoreProductEvent implements Serializable{

    /**
     * All eight Strings are independent fields with no parsing or checks, and their meaning is
     * fixed only by the position at which the constructor receives them.
     */
    private String firstArr;
    private String secondAdr;
    private String thirdArr;
    private String forthArr;
    private String fiveArr;
    private String sixArr;
    private String sevenArr;
    private String eightArr;
    /**
     * Carried as given, since nothing in this class derives it from the eight Strings.
     */
    private boolean isValid;

    /**
     * Argument order decides which getter returns which value. For example, the second argument is
     * stored in secondAdr and comes back from getSecondAdr.
     */
    public MoreProductEvent(String firstArr,String secondArr,String thirdArr,
                            String forthArr,String fiveArr,String sixArr,String sevenArr,
                            String eightArr,boolean isValid) {
        this.firstArr = firstArr;
        // The parameter spelled secondArr lands in the field spelled secondAdr, which is the name
        // its getter and setter use.
        this.secondAdr = secondArr;
        this.thirdArr = thirdArr;
        this.forthArr = forthArr;
        this.fiveArr = fiveArr;
        this.sixArr = sixArr;
        this.sevenArr = sevenArr;
        this.eightArr = eightArr;
        this.isValid = isValid;
    }

    public String getFirstArr() {
        return firstArr;
    }

    public void setFirstArr(String firstArr) {
        this.firstArr = firstArr;
    }

    public String getSecondAdr() {
        return secondAdr;
    }

    public void setSecondAdr(String secondAdr) {
        this.secondAdr = secondAdr;
    }

    public String getThirdArr() {
        return thirdArr;
    }

    public void setThirdArr(String thirdArr) {
        this.thirdArr = thirdArr;
    }

    public String getForthArr() {
        return forthArr;
    }

    public void setForthArr(String forthArr) {
        this.forthArr = forthArr;
    }

    public String getFiveArr() {
        return fiveArr;
    }

    public void setFiveArr(String fiveArr) {
        this.fiveArr = fiveArr;
    }

    public String getSixArr() {
        return sixArr;
    }

    public void setSixArr(String sixArr) {
        this.sixArr = sixArr;
    }

    public String getSevenArr() {
        return sevenArr;
    }

    public void setSevenArr(String sevenArr) {
        this.sevenArr = sevenArr;
    }

    public String getEightArr() {
        return eightArr;
    }

    public void setEightArr(String eightArr) {
        this.eightArr = eightArr;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
