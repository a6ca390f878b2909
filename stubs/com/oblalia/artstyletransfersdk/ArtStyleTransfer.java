// Stand-in for com.oblalia.artstyletransfersdk.ArtStyleTransfer (the SDK and its style-transfer
// model are not served): init runs the same licence check as com.oblalia.jsonfetchersdk; with no
// model, transferStyle returns a styled copy of the content image that takes on the style image's
// colours (each channel's mean and spread) and flattens its tones into poster-like bands.
package com.oblalia.artstyletransfersdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

public final class ArtStyleTransfer {
    private static final int LEVELS = 6;
    private static boolean initialized = false;

    public static void init(Context context) throws UnauthorizedAppException {
        if (initialized) {
            return;
        }
        try {
            SignatureVerifier.enforceAuthorization(context.getApplicationContext());
        } catch (Exception e) {
            // The refusal comes as an undeclared checked exception; a check that fails to run at
            // all (no signing info) does not pass either.
            throw new UnauthorizedAppException(e.getMessage(), e);
        }
        initialized = true;
    }

    /** Returns null when either image is missing. */
    public static Bitmap transferStyle(Bitmap content, Bitmap style) {
        if (!initialized) {
            throw new IllegalStateException(
                    "ArtStyleTransfer is not initialized. Call ArtStyleTransfer.init(context) first.");
        }
        if (content == null || style == null) {
            return null;
        }
        int w = content.getWidth();
        int h = content.getHeight();
        int[] px = new int[w * h];
        content.getPixels(px, 0, w, 0, 0, w, h);
        int[] ref = new int[style.getWidth() * style.getHeight()];
        style.getPixels(ref, 0, style.getWidth(), 0, 0, style.getWidth(), style.getHeight());
        double[] from = stats(px);
        double[] to = stats(ref);
        float band = 255f / (LEVELS - 1);
        for (int i = 0; i < px.length; i++) {
            int out = px[i] & 0xFF000000;
            for (int c = 0; c < 3; c++) {
                int shift = 16 - 8 * c;
                double v = ((px[i] >> shift) & 0xFF) - from[c];
                v = to[c] + (from[c + 3] > 0 ? v * to[c + 3] / from[c + 3] : 0);
                int level = Math.round(Math.max(0, Math.min(255, (float) v)) / band);
                out |= Math.round(level * band) << shift;
            }
            px[i] = out;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        return result;
    }

    /** Mean of red, green, blue, then their standard deviations. */
    private static double[] stats(int[] px) {
        double[] s = new double[6];
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                int v = (p >> (16 - 8 * c)) & 0xFF;
                s[c] += v;
                s[c + 3] += (double) v * v;
            }
        }
        int n = Math.max(1, px.length);
        for (int c = 0; c < 3; c++) {
            s[c] /= n;
            s[c + 3] = Math.sqrt(Math.max(0, s[c + 3] / n - s[c] * s[c]));
        }
        return s;
    }
}
