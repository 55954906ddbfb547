/*
 * Holds one listed person's six text fields as parsed from the list response; GirlListAdapter
 * reads them for the rows and DetailsActivity for the details screen.
 */
package com.dorvaza.numbersmob;

public class GirlsModel {

    /**
     * Every value is kept as a string, age included. strUri already holds the full image URL with
     * IMAGES_PATH prefixed, and strNum is the number that DetailsActivity shows in its pop-up.
     */
    String strName, strAge, strCity, strNum, strUri, strInterest;

    public GirlsModel(String strName, String strAge, String strCity, String strNum, String strUri, String strInterest) {
        this.strName = strName;
        this.strAge = strAge;
        this.strCity = strCity;
        this.strNum = strNum;
        this.strUri = strUri;
        this.strInterest = strInterest;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrAge() {
        return strAge;
    }

    public void setStrAge(String strAge) {
        this.strAge = strAge;
    }

    public String getStrNum() {
        return strNum;
    }

    public void setStrNum(String strNum) {
        this.strNum = strNum;
    }

    public String getStrUri() {
        return strUri;
    }

    public void setStrUri(String strUri) {
        this.strUri = strUri;
    }

    public String getStrCity() {
        return strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrInterest() {
        return strInterest;
    }

    public void setStrInterest(String strInterest) {
        this.strInterest = strInterest;
    }
}
