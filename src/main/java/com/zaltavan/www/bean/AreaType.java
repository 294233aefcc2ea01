/*
 * Represents either a province entry, which has its own list of city AreaType entries and a letter
 * string, or a single city entry, plus a selection flag. Which fields are filled depends on the
 * constructor used.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaType implements Serializable {
    private String province;
    private String city;
    /**
     * Starts false for every constructor, because the field initializer runs before each
     * constructor body.
     */
    private boolean isSelect=false;

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private ArrayList<AreaType> cityData;
    private String provinceLetter;

    public AreaType(){

    }
    /**
     * Leaves city null and stores the given list reference itself, so later changes to that list
     * show through getCityData.
     */
    public AreaType(String province,ArrayList<AreaType> cityData,String provinceLetter){
        this.province=province;
        this.cityData=cityData;
        this.provinceLetter=provinceLetter;
    }

    /**
     * Sets only city; province, cityData and provinceLetter stay null.
     */
    public AreaType(String city){
        this.city=city;
    }
    public ArrayList<AreaType> getCityData() {
        return cityData;
    }

    public void setCityData(ArrayList<AreaType> cityData) {
        this.cityData = cityData;
    }

    public String getProvinceLetter() {
        return provinceLetter;
    }

    public void setProvinceLetter(String provinceLetter) {
        this.provinceLetter = provinceLetter;
    }

}
