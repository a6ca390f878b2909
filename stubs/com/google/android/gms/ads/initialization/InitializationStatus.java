// Stand-in for AdMob's com.google.android.gms.ads.initialization.InitializationStatus (not served).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
