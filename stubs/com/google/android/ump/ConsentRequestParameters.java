// Stand-in for Google UMP's com.google.android.ump.ConsentRequestParameters (not served): with no
// consent server there is nothing for the parameters to tell.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
