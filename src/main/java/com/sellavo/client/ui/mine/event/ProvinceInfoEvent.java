/*
 * Immutable region result: the constructor sets every field and only getters follow.
 */
package com.sellavo.client.ui.mine.event;

import java.io.Serializable;

/**
 * 地区选择结果：城市id、区县id和"省--市--区"文字
 */
public class ProvinceInfoEvent implements Serializable {
    /**
     * The child-project screen reads this as a row index, not a city id.
     */
    private int cityId;
    private int countyId;
    private String content;

    public ProvinceInfoEvent(int cityId, int countyId, String content) {
        this.cityId = cityId;
        this.countyId = countyId;
        this.content = content;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public String getContent() {
        return content;
    }
}
