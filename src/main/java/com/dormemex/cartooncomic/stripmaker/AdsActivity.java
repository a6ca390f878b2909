/*
 * Decides, on a fresh start, whether a free user sees the onboarding before home. onCreate reads
 * the onboarding flag from Sharedpreference. When it is set, openHome runs at once. Otherwise the
 * onboarding activity starts through onBoardingLauncher, whose callback calls openHome when that
 * screen returns. openHome always calls finish, so this screen does not stay in the back stack.
 */
package com.dormemex.cartooncomic.stripmaker;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.cartooncomic.stripmaker.activity.NewOnBoardingActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityAdsBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

/**
 * Between the splash and home for a free user: the first time (until the onboarding's Continue
 * stores "onBoardingPage") it shows the onboarding, then it opens home.
 */
public class AdsActivity extends AppCompatActivity {

    ActivityAdsBinding binding;
    Sharedpreference sharedpreference;

    /**
     * Registered while the activity is constructed, as the Activity Result API requires before the
     * activity starts. The result code and data are ignored, so any return from onboarding,
     * including back, leads home.
     */
    private final ActivityResultLauncher<Intent> onBoardingLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> openHome());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAdsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedpreference = new Sharedpreference(this);

        // A restored instance skips the decision, so onboarding or home is not started a second
        // time after recreation.
        if (savedInstanceState != null) return;
        if (sharedpreference.isBoardingPageOpenFirstTime("onBoardingPage")) {
            openHome();
        } else {
            onBoardingLauncher.launch(new Intent(this, NewOnBoardingActivity.class));
        }
    }

    private void openHome() {
        startActivity(new Intent(this, HomePageNewUI.class));
        finish();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the system returns no ConnectivityManager or when there is no active
        // network.
        NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
