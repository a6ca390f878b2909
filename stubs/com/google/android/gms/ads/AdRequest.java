// Stand-in for AdMob's com.google.android.gms.ads.AdRequest (not served): a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
