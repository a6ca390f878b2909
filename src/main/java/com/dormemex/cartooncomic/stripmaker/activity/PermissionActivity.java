/*
 * Shows a screen after storage permission has been denied, with one button whose label decides its
 * action. If Permission_Utility.count exceeds 2, or no rationale can be shown, the button carries
 * the settings label and opens this app's page in system settings. Otherwise the button returns
 * RESULT_OK so the caller can ask again.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPermissionBinding;

public class PermissionActivity extends AppCompatActivity {

    ActivityPermissionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);

        Glide.with(this)
                .load(R.drawable.permission_deny)
                .into(binding.image);

        binding.backBtn.setOnClickListener(v -> onBackPressed());

        // count is static and grows with each request in Permission_Utility, so from the third
        // request in this process the button starts on the settings label.
        if (Permission_Utility.count > 2) {
            binding.btn.setText(getString(R.string.settingallow));
        }

        binding.btn.setOnClickListener(v -> {
            // The label, compared case-insensitively with the settings string, picks the branch,
            // so the text set in this class acts as the button's state.
            if (binding.btn.getText().toString().equalsIgnoreCase(getString(R.string.settingallow))) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI with this app's package name makes the settings intent open this
                // app's details page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

                finish();
            } else {
                // If a rationale can still be shown for either storage permission, the screen
                // finishes with RESULT_OK; otherwise the label switches so the next tap opens
                // settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    setResult(RESULT_OK);
                    finish();

                } else binding.btn.setText(getString(R.string.settingallow));

            }

        });


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
