// Stand-in for Firebase App Check's com.google.firebase.appcheck.FirebaseAppCheck (not served):
// there is no attestation provider or App Check server, so every token request fails.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forException(new IllegalStateException("No App Check provider is available"));
    }
}
