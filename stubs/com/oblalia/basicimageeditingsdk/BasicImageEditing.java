// Stand-in for com.oblalia.basicimageeditingsdk.BasicImageEditing (the SDK is not served): init runs
// the same licence check as com.oblalia.jsonfetchersdk; the adjustments (value -100..100, 0 = no
// change) and filters work on the bitmap's pixels with colour matrices, tone curves and box blurs,
// and return a new bitmap.
package com.oblalia.basicimageeditingsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import com.oblalia.jsonfetchersdk.internal.SignatureVerifier;

public final class BasicImageEditing {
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

    public static Bitmap adjustBrightness(Bitmap src, int value) {
        return apply(src, offsets(value, value, value));
    }

    public static Bitmap adjustContrast(Bitmap src, int value) {
        return apply(src, contrast(1f + value / 100f));
    }

    /** Up to one photographic stop brighter or darker. */
    public static Bitmap adjustExposure(Bitmap src, int value) {
        float gain = (float) Math.pow(2, value / 100f);
        return apply(src, new ColorMatrix(new float[]{
                gain, 0, 0, 0, 0, 0, gain, 0, 0, 0, 0, 0, gain, 0, 0, 0, 0, 0, 1, 0}));
    }

    public static Bitmap adjustWarmth(Bitmap src, int value) {
        return apply(src, offsets(value * 0.3f, 0, -value * 0.3f));
    }

    public static Bitmap adjustCool(Bitmap src, int value) {
        return apply(src, offsets(-value * 0.3f, 0, value * 0.3f));
    }

    public static Bitmap adjustSaturation(Bitmap src, int value) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(1f + value / 100f);
        return apply(src, m);
    }

    /** Turns the hue wheel by up to 180 degrees either way. */
    public static Bitmap adjustHue(Bitmap src, int value) {
        double angle = Math.toRadians(value * 1.8);
        float c = (float) Math.cos(angle);
        float s = (float) Math.sin(angle);
        return apply(src, new ColorMatrix(new float[]{
                0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0, 0,
                0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0, 0,
                0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
    }

    /** Positive values tint towards magenta, negative ones towards green. */
    public static Bitmap applyTint(Bitmap src, int value) {
        return apply(src, offsets(value * 0.15f, -value * 0.3f, value * 0.15f));
    }

    /** Lifts (positive) or deepens (negative) the dark tones, leaving the highlights. */
    public static Bitmap adjustShadows(Bitmap src, int value) {
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            float dark = 1f - i / 255f;
            curve[i] = clamp(i + value / 100f * 128f * dark * dark);
        }
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = (p & 0xFF000000) | curve[(p >> 16) & 0xFF] << 16 | curve[(p >> 8) & 0xFF] << 8 | curve[p & 0xFF];
        }
        return bitmap(px, src);
    }

    /** Box blur of radius |value| / 10 pixels. */
    public static Bitmap applyBlur(Bitmap src, int value) {
        return bitmap(blur(pixels(src), src.getWidth(), src.getHeight(), Math.abs(value) / 10), src);
    }

    /** Unsharp mask: positive values sharpen, negative ones soften. */
    public static Bitmap adjustSharpness(Bitmap src, int value) {
        int[] px = pixels(src);
        int[] soft = blur(px.clone(), src.getWidth(), src.getHeight(), 1);
        float amount = value / 50f;
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int q = soft[i];
            px[i] = (p & 0xFF000000)
                    | clamp(ch(p, 16) + amount * (ch(p, 16) - ch(q, 16))) << 16
                    | clamp(ch(p, 8) + amount * (ch(p, 8) - ch(q, 8))) << 8
                    | clamp(ch(p, 0) + amount * (ch(p, 0) - ch(q, 0)));
        }
        return bitmap(px, src);
    }

    public static Bitmap applyEffect(Bitmap src, Effect effect) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(effect.saturation);
        m.postConcat(contrast(effect.contrast));
        m.postConcat(offsets(effect.brightness + effect.red, effect.brightness + effect.green,
                effect.brightness + effect.blue));
        return apply(src, m);
    }

    private static ColorMatrix offsets(float red, float green, float blue) {
        return new ColorMatrix(new float[]{
                1, 0, 0, 0, red, 0, 1, 0, 0, green, 0, 0, 1, 0, blue, 0, 0, 0, 1, 0});
    }

    private static ColorMatrix contrast(float scale) {
        float shift = 128f * (1f - scale);
        return new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0});
    }

    private static Bitmap apply(Bitmap src, ColorMatrix matrix) {
        float[] m = matrix.getArray();
        int[] px = pixels(src);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            int r = ch(p, 16);
            int g = ch(p, 8);
            int b = ch(p, 0);
            int a = ch(p, 24);
            px[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        return bitmap(px, src);
    }

    /** Two passes (rows, then columns) of a running-sum box blur, per channel including alpha. */
    private static int[] blur(int[] px, int w, int h, int radius) {
        if (radius < 1) {
            return px;
        }
        int[] tmp = new int[px.length];
        blurPass(px, tmp, w, h, radius, 1, w);
        blurPass(tmp, px, h, w, radius, w, 1);
        return px;
    }

    /** Blurs each of `lines` lines of `length` pixels; `step` moves along a line, `stride` to the next. */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int k = -radius; k <= radius; k++) {
                    sum += ch(in[base + Math.max(0, Math.min(length - 1, k)) * step], shift);
                }
                for (int x = 0; x < length; x++) {
                    int at = base + x * step;
                    out[at] = (shift == 0 ? 0 : out[at]) | (sum / (2 * radius + 1)) << shift;
                    sum += ch(in[base + Math.min(length - 1, x + radius + 1) * step], shift)
                            - ch(in[base + Math.max(0, x - radius) * step], shift);
                }
            }
        }
    }

    private static int[] pixels(Bitmap src) {
        checkInitialized();
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    private static Bitmap bitmap(int[] px, Bitmap like) {
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }

    private static void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException(
                    "BasicImageEditing is not initialized. Call BasicImageEditing.init(context) first.");
        }
    }

    private static int ch(int pixel, int shift) {
        return (pixel >>> shift) & 0xFF;
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
