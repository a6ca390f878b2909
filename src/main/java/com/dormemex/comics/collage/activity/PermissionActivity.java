/*
 * Shows a permission-denied image with a cancel button and an action button whose label decides
 * what a click does. With the settings label, a click opens this app's system settings page and
 * closes. Otherwise it rechecks permissions, returning RESULT_OK and closing when
 * PermissionHelper.checkPermissions passes, and switching to the settings label when it fails.
 */
package com.dormemex.comics.collage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;

import permissions.PermissionHelper;

import databinding.ActivityPermissionBinding;

public class PermissionActivity extends Activity {
    ActivityPermissionBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        Glide.with(this).load(R.drawable.permission_deny).into(binding.permissionImage);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        // When PermissionHelper.sdkVersion exceeds 2, the recheck step is skipped and the first
        // click already opens settings.
        if (permissions.PermissionHelper.sdkVersion > 2) {
            binding.actionButton.setText(getString(R.string.settingallow));
        }
        binding.actionButton.setOnClickListener(this::onPermissionButtonClick);

    }

    private void onPermissionButtonClick(View View) {

        // Labels are compared case-insensitively; this branch finishes without setting a result.
        if (binding.actionButton.getText().toString().equalsIgnoreCase(getString(R.string.settingallow))) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } else {
            if (PermissionHelper.checkPermissions(this)) {
                setResult(RESULT_OK);
            } else {
                // Returns without finishing so the user can tap again, now reaching the settings
                // branch.
                binding.actionButton.setText(getString(R.string.settingallow));
                return;
            }
        }
        finish();
    }




    private void onCancelClicked(View view) {
        onBackPressed();
    }
}
