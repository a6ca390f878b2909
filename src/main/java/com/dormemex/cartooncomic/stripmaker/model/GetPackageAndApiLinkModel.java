/*
 * Gson target for a configuration response with three arrays: server status entries, package name
 * entries and API link entries. Each array maps to its own item type, and all fields are read-only
 * after deserialization.
 */
package com.dormemex.cartooncomic.stripmaker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPackageAndApiLinkModel {

    /**
     * Null when "Server_Status" is missing, so callers must check before indexing.
     */
    @SerializedName("Server_Status")
    private List<ServerStatusItem> serverStatus;

    @SerializedName("android_package_name")
    private List<AndroidPackageNameItem> androidPackageName;

    @SerializedName("data")
    private List<DataItem> data;

    public List<AndroidPackageNameItem> getAndroidPackageName() {
        return androidPackageName;
    }

    public List<DataItem> getData() {
        return data;
    }

    public List<ServerStatusItem> getServerStatus() {
        return serverStatus;
    }

    /**
     * Inner class holding a working flag plus a title and a message string.
     */
    public class ServerStatusItem {

        /**
         * Stays false when the key is missing, because that is the primitive default Gson leaves
         * in place.
         */
        @SerializedName("isServerWorking")
        private boolean isServerWorking;

        @SerializedName("title")
        private String title;

        @SerializedName("message")
        private String message;

        public boolean isServerWorking() {
            return isServerWorking;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Distinct from AIBackgroundDataModel.DataItem despite the shared simple name. It holds only
     * "api_key" and "api_ip_link".
     */
    public class DataItem {

        @SerializedName("api_key")
        private String apiKey;

        @SerializedName("api_ip_link")
        private String apiIpLink;

        public String getApiKey() {
            return apiKey;
        }

        public String getApiIpLink() {
            return apiIpLink;
        }
    }
}
