package com.oblalia.jsonfetchersdk.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Test devices that bypass the package signature check in
 * SignatureVerifier. A device matches either by its Android ID or by its
 * Google Advertising ID.
 */
public abstract class DeviceAllowlist {

    /**
     * Android IDs (Settings.Secure.ANDROID_ID) of approved test devices,
     * stored lowercase. The device's ID is lowercased before comparison.
     */
    public static final Set<String> androidIds = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "deef66a20bcde48c",
            "2ca2ea0db92e8078",
            "5a90dc0815fa6a84",
            "ae4672802996f23d",
            "53f4c415ce4fc859",
            "35de6bcf45be4ab2"
    )));

    /**
     * Google Advertising IDs (AdvertisingIdClient.Info#getId()) of approved
     * test devices, stored lowercase. The device's ID is lowercased before
     * comparison.
     */
    public static final Set<String> advertisingIds = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "cd6fdba7-de97-411b-8e34-0db3dd578c5f"
    )));
}
