package com.oblalia.jsonfetchersdk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.oblalia.jsonfetchersdk.UnauthorizedException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Package name + APK signing certificate verification.
 *
 * `enforceAuthorization` confirms the calling package is registered in
 * `PackageSignatures` and the running APK's signing certificate SHA-256
 * exactly matches the registered value, else throws
 * `UnauthorizedException`. Devices listed in `DeviceAllowlist` skip the
 * check. A successful check is remembered in `verified`.
 *
 * On API 28+ the signing certificates are read via
 * `PackageManager.GET_SIGNING_CERTIFICATES` + `SigningInfo`; on older
 * versions via the legacy `GET_SIGNATURES` flag.
 */
public abstract class SignatureVerifier {
    private static final long GAID_TIMEOUT_SECONDS = 30;

    public static boolean verified = false;

    public static synchronized void enforceAuthorization(Context context) {
        try {
            if (verified) {
                return;
            }
            String packageName = context.getPackageName();
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null
                    && DeviceAllowlist.androidIds.contains(androidId.toLowerCase(Locale.US))) {
                // Sanctioned test device — see DeviceAllowlist.
                verified = true;
                return;
            }
            // Backup allowlist check: Google Advertising ID, fetched on a
            // worker thread with a timeout. Skipped on the main thread.
            if (!DeviceAllowlist.advertisingIds.isEmpty()) {
                String gaid = null;
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Log.w("GaidBypassChecker",
                            "Skipping GAID bypass check: called from the main thread. Waiting here would deadlock, since Play Services delivers its connection callback on the main thread too. Call init() from a background thread if you need GAID bypass matching to work.");
                } else {
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    try {
                        gaid = executor.submit(new AdIdFetcher(context))
                                .get(GAID_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    } catch (Throwable t) {
                        t.getMessage();
                    } finally {
                        executor.shutdownNow();
                    }
                }
                if (gaid != null
                        && DeviceAllowlist.advertisingIds.contains(gaid.toLowerCase(Locale.US))) {
                    verified = true;
                    return;
                }
            }
            if (!PackageSignatures.signaturesByPackage.containsKey(packageName)) {
                throw new UnauthorizedException(
                        "Unauthorized application. Package '" + packageName
                        + "' is not registered. Contact the SDK provider to register your application.");
            }

            String expectedHash = PackageSignatures.signaturesByPackage.get(packageName);
            String actualHash = computeSignatureHash(context);

            if (actualHash == null) {
                throw new UnauthorizedException(
                        "Unable to verify app signature. Ensure the app is properly signed.");
            }

            if (!actualHash.equals(expectedHash)) {
                Log.e("JsonFetcherSDK", "Signature mismatch!");
                Log.e("JsonFetcherSDK", "Expected: " + expectedHash);
                Log.e("JsonFetcherSDK", "Actual: " + actualHash);
                throw new UnauthorizedException(
                        "Invalid app signature. This SDK is not authorized for this build. "
                        + "Ensure you are using the correct signing key.");
            }

            verified = true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the SHA-256 fingerprint of the first signing certificate of the
     * calling package, or null if no certificate is found or the package
     * cannot be looked up.
     */
    public static String computeSignatureHash(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();

            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // API 28+: multi-signer apps use the APK contents signers,
                // single-signer apps the signing certificate history.
                PackageInfo pi = pm.getPackageInfo(
                        packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = pi.signingInfo;
                if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                // Before API 28: legacy signatures field.
                PackageInfo pi = pm.getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES);
                signatures = pi.signatures;
            }

            if (signatures == null || signatures.length == 0) {
                return null;
            }

            byte[] firstCertBytes = signatures[0].toByteArray();
            return sha256Hex(firstCertBytes);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("JsonFetcherSDK", "Package not found: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the SHA-256 of `data` as uppercase colon-separated hex pairs
     * (e.g. "A1:B2:C3:..."), or null if SHA-256 is unavailable.
     */
    public static String sha256Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(data);
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String byteHex = Integer.toHexString(digest[i] & 0xFF).toUpperCase();
                if (byteHex.length() == 1) {
                    hex.append('0');
                }
                hex.append(byteHex);
                if (i < digest.length - 1) {
                    hex.append(':');
                }
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("JsonFetcherSDK", "SHA-256 algorithm not available: " + e.getMessage());
            return null;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
