package com.dormemex.cartooncomic.stripmaker;

import android.view.View;
import android.view.Window;

/**
 * Keeps the screens full screen: when a window gains focus the status and navigation bars are
 * hidden again (immersive sticky), as every screen calls from onWindowFocusChanged.
 */
public class SystemUIHelper {

    public static void onWindowFocusChanged(Window window, boolean hasFocus) {
        if (hasFocus && window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
