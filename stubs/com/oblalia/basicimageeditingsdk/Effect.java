// Stand-in for com.oblalia.basicimageeditingsdk.Effect (the SDK is not served): each filter is a
// colour grade of saturation, contrast, brightness and red/green/blue shifts (0-255 scale).
package com.oblalia.basicimageeditingsdk;

public enum Effect {
    ORIGINAL(1f, 1f, 0, 0, 0, 0),
    BEAUTY_4(1.1f, 1.05f, 10, 12, 0, 6),
    BEAUTY_5(1.15f, 1.1f, 0, 10, 4, -8),
    BEAUTY_8(0.95f, 1f, 15, 18, 4, 8),
    BEAUTY_10(1.2f, 1.05f, 8, 14, 8, -12),
    BEAUTY_12(0.85f, 0.9f, 15, 4, 4, 4),
    BEAUTY_13(1.25f, 1.15f, -5, 16, 0, -6),
    BEAUTY_16(0.7f, 1.2f, -10, 0, 0, 0),
    BEAUTY_17(0.9f, 1.05f, 18, 0, 4, 12),
    CHEST(0.9f, 0.95f, 12, 10, 0, 16),
    COTTON_CANDY(1.1f, 1f, 8, 20, 10, -10),
    CREAMY(0.75f, 0.95f, 6, 18, 10, -16),
    COLORFUL(1.3f, 1.1f, 0, 12, 2, -10),
    FALL(1.05f, 1.1f, -4, 18, 6, -18),
    FOOD(1.45f, 1.1f, 4, 4, 4, 0),
    HIGH_CARB(1.2f, 1.25f, 6, 6, 0, -4),
    K1(0.6f, 1.05f, 14, 10, 8, 0),
    K_DYNAMIC(1.1f, 1.35f, -12, 0, 0, 4),
    LENIN(0.9f, 1f, 4, -12, 8, 10),
    PRO_400(1.05f, 1.05f, 10, 10, 2, 2),
    SOFT(0.8f, 0.85f, 20, 2, 2, 6),
    SUMMER(1.1f, 1.1f, 18, 6, 6, 0),
    CRUZ(1.15f, 1.2f, -6, -6, 2, 12),
    METROPOLIS(0.2f, 1.3f, -8, 0, 0, 4),
    SAGE(0.7f, 1f, 6, -4, 10, -2),
    SENTOSA(1.2f, 1.05f, 6, 10, 6, -14),
    BOARDWALK(1.1f, 1.1f, 0, 14, 4, -4),
    KEYLIME(1.1f, 1f, 4, -6, 16, -12),
    DEAN(0.8f, 1.15f, -4, 10, 4, -6),
    LUCKY(1.2f, 1.1f, 2, 0, 10, -4),
    ARIZONA(0.9f, 1.05f, 10, 20, 8, -16),
    HAAS(0.9f, 1.15f, -2, -8, 0, 14),
    AVENUE(0.85f, 1.2f, -6, 4, 0, 8),
    CLYDE(0.65f, 1.1f, 4, 12, 8, 0);

    final float saturation;
    final float contrast;
    final int brightness;
    final int red;
    final int green;
    final int blue;

    Effect(float saturation, float contrast, int brightness, int red, int green, int blue) {
        this.saturation = saturation;
        this.contrast = contrast;
        this.brightness = brightness;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
