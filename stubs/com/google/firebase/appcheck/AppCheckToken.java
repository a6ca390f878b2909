// Stand-in for Firebase App Check's com.google.firebase.appcheck.AppCheckToken (not served).
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
    public abstract String getToken();
}
