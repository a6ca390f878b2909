package com.dormemex.cartooncomic.stripmaker;

/**
 * The text tool's callback: NewFontAdapter reports a font row, New_Color_Adapter a colour,
 * gradient pair or texture, each with the tapped row's position.
 */
public interface ChangeTextColorNew {
    void changeColorEffect(int color, int position);

    void changeFont(int position);

    void changeFontGradient(String startColor, String endColor, int position);

    void changeTexture(Integer textureResId, int position);
}
