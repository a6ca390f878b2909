/*
 * Gson fills appId from the JSON key app_id; with no setter, deserialization is the only way it
 * gets set.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

public class IosPackageNameItem {

    @SerializedName("app_id")
    private String appId;

    public String getAppId() {
        return appId;
    }
}
