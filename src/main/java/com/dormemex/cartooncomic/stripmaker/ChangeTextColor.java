package com.dormemex.cartooncomic.stripmaker;

/**
 * The older text tool's callback, used by FontAdapter and Color_Adapter.
 */
public interface ChangeTextColor {
    void changeColorEffect(int color);

    void changeFont(int position);
}
