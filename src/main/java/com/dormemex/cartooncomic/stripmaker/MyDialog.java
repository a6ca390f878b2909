/*
 * Shows a dialog that cannot be cancelled by back or by an outside tap, telling the user that
 * permissions were denied. Its only button opens the system app-details settings screen for this
 * package.
 */
package com.dormemex.cartooncomic.stripmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class MyDialog {
    AlertDialog dialog;
    Context context;
    Activity activity;

    public MyDialog(Context context, Activity activity) {
        this.context=context;
        this.activity=activity;
    }

    public void createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage("It looks like that you have denied the permissions twice, please grant permissions from setting to save images to your mobile");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package URI selects this app's settings page, and NEW_TASK lets
                // startActivity work even when the context is not an Activity.
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.getPackageName(), null));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
            dialog = builder.create();
            dialog.show();
    }
}
