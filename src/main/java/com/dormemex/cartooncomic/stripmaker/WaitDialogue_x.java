package com.dormemex.cartooncomic.stripmaker;

import android.app.Dialog;
import android.content.Context;

/**
 * A modal progress dialog shown while the editors build their frames.
 */
public class WaitDialogue_x {

    public static Dialog show(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(message);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
