/*
 * Gson target holding one "package_name" string, used as the element type of the
 * android_package_name list in GetPackageAndApiLinkModel.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

public class AndroidPackageNameItem {

    @SerializedName("package_name")
    private String packageName;

    public String getPackageName() {
        return packageName;
    }
}
