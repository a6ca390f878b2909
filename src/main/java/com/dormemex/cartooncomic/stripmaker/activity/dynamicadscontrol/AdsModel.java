/*
 * Holds either one ad rule read from configuration (a name, an ad type string and an in-app flag)
 * or, through the second constructor, a lookup result whose isFound flag says whether a rule
 * matched. The first constructor leaves isFound false and the second leaves name null, so getName
 * on a lookup result returns null.
 */
package com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol;

public class AdsModel {
    private String name;
    private String adtype;
    private boolean inapp;
    private boolean isFound;

    public AdsModel(String name, String adtype, boolean inapp) {
        this.name = name;
        this.adtype = adtype;
        this.inapp = inapp;
    }

    public AdsModel(boolean isFound, String adtype, boolean inapp) {
        this.isFound = isFound;
        this.adtype = adtype;
        this.inapp = inapp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public boolean isInapp() {
        return inapp;
    }

    public void setInapp(boolean inapp) {
        this.inapp = inapp;
    }

    public boolean isFound() {
        return isFound;
    }

    public void setFound(boolean found) {
        isFound = found;
    }
}
