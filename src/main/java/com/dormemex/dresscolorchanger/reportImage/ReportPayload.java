package com.dormemex.dresscolorchanger.reportImage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the report screen sends about one generated picture: the API it came from, the feature,
 * the request parameters as JSON, the developer account and the URIs of the input and result.
 */
public class ReportPayload implements Parcelable {

    private final String serverCompleteUrl;
    private final String featureName;
    private final String requestBodyPayload;
    private final String devAccountName;
    private final String originalImageUriString;
    private final String processedImageUriString;

    public ReportPayload(String serverCompleteUrl, String featureName, String requestBodyPayload,
                         String devAccountName, String originalImageUriString, String processedImageUriString) {
        this.serverCompleteUrl = serverCompleteUrl;
        this.featureName = featureName;
        this.requestBodyPayload = requestBodyPayload;
        this.devAccountName = devAccountName;
        this.originalImageUriString = originalImageUriString;
        this.processedImageUriString = processedImageUriString;
    }

    protected ReportPayload(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    public String getServerCompleteUrl() { return serverCompleteUrl; }
    public String getFeatureName() { return featureName; }
    public String getRequestBodyPayload() { return requestBodyPayload; }
    public String getDevAccountName() { return devAccountName; }
    public String getOriginalImageUriString() { return originalImageUriString; }
    public String getProcessedImageUriString() { return processedImageUriString; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverCompleteUrl);
        dest.writeString(featureName);
        dest.writeString(requestBodyPayload);
        dest.writeString(devAccountName);
        dest.writeString(originalImageUriString);
        dest.writeString(processedImageUriString);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportPayload> CREATOR = new Creator<ReportPayload>() {
        @Override
        public ReportPayload createFromParcel(Parcel in) {
            return new ReportPayload(in);
        }

        @Override
        public ReportPayload[] newArray(int size) {
            return new ReportPayload[size];
        }
    };
}
