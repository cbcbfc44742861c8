/*
 * Serializable bean for one city: area code, name, and a sortLetters string, each stored as given.
 */
package anda.travel.passenger.data.entity;

import java.io.Serializable;

/**
 * 城市。
 */
public class CityEntity implements Serializable {
    private String adcode;
    private String cityName;
    // 拼音首字母
    private String sortLetters;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The value is returned as stored. The class does not derive it from cityName, so a caller
     * must set it before sorting by it.
     */
    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
