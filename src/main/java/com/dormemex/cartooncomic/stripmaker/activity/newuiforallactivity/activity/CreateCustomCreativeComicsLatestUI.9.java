package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    public InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;

    String ButtonName = "";

    Sharedpreference sharedpreference;

    public MainAdsController mainAdsController;

    Dialog builder;

    String interstitialAdID = "";

    // Loads an interstitial ad; once it is dismissed (or fails to load) under dynamic ad control,
    // the action of the button stored in ButtonName is carried out.
    private void loadInterstitialAd() {
        // Either the stored preference or the static flag switches the ad ID to the one chosen by
        // mainAdsController for the current A/B variant.
        if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));
        } else {
            interstitialAdID = getResources().getString(R.string.interAds);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, and interstitialAd stays null until onAdLoaded runs.
        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd InterstitialAd) {
                // Here the parameter name hides the InterstitialAd class, so this assigns the
                // loaded ad.
                interstitialAd = InterstitialAd;


                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An interstitial ad can be shown only once, so the reference is dropped
                        // here and a new ad is requested at the end of this callback.
                        interstitialAd = null;


                        // When Utils.DYNAMICADSCONTROL is off, dismissing the interstitial runs no
                        // pending action and leaves the dialog open.
                        if (Utils.DYNAMICADSCONTROL) {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                            // The Custom and Creative names map to the same action, and at most
                            // one of these independent checks can match a given ButtonName.
                            if (ButtonName.equals("Custom_Comic_Edit_BackButton") ||
                                    ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                                bgFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                                characterFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                                calloutFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                                textFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_SaveButton") ||
                                    ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                                DataSave();

                            }
                            // This is reported only after the pending action has run.
                            mainAdsController.onAdDisplayed();
                        }

                        // This reload runs whether or not dynamic ad control is on, so an
                        // interstitial is ready for the next tap on the dialog.
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        // A failed show only clears the reference. No action runs and no new ad is
                        // requested here.
                        interstitialAd = null;

                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");

                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // With the reference null, the dialog's main button falls through to running the
                // pending action directly.
                interstitialAd = null;


                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                // A load failure runs the action stored in ButtonName at the moment the failure
                // arrives, even when no dialog tap caused this load.
                if (Utils.DYNAMICADSCONTROL) {
                    if (builder != null && builder.isShowing()) {
                        builder.dismiss();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_BackButton") ||
                            ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                        onBackPressed();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") ||
                            ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                        bgFeature();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") ||
                            ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                        characterFeature();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") ||
                            ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                        calloutFeature();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") ||
                            ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                        textFeature();
                    }
                    if (ButtonName.equals("Custom_Comic_Edit_SaveButton") ||
                            ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                        DataSave();

                    }
                }
            }
        });
    }

//  Entry Alert Creation

    public void showingRewardedalert(Context mcoContext) {
        // builder is replaced on every call, and the ad callbacks always dismiss whichever dialog
        // was created last.
        builder = new Dialog(mcoContext, R.style.FullScreenDialogTheme);
        View view = LayoutInflater.from(mcoContext).inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(view);
        // Only the cross button or an ad dismissal closes the dialog, because taps outside it are
        // ignored.
        builder.setCanceledOnTouchOutside(false);
        ImageView imageview10 = builder.findViewById(R.id.imageView10_enh);
        imageview10.setImageResource(R.mipmap.ic_launcher);
        LinearLayout constraintLayout = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout removeAds = builder.findViewById(R.id.removeAds_enh);
        ImageView cross = builder.findViewById(R.id.cross_btn_enh);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        // Shows the rewarded ad if loaded, else the interstitial, else runs the chosen action directly.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rewardedAd is static and shared by every instance of this activity. Nothing in
                // this class reloads it after it is cleared.
                if (rewardedAd != null) {
                    CreateCustomCreativeComicsLatestUI activityContext = CreateCustomCreativeComicsLatestUI.this;
                    // The reward listener does nothing, and the pending action runs on dismissal
                    // even if no reward was earned.
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                        }
                    });

                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // After a failed show, the dialog stays open and no action runs, so a
                            // second tap goes to the interstitial or direct path.
                            rewardedAd = null;

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // Clearing the reference here prevents the same rewarded ad from being
                            // shown twice.
                            rewardedAd = null;

                            // Unlike the interstitial path, this dismisses without checking
                            // isShowing.
                            if (builder != null) {
                                builder.dismiss();
                            }

                            if (ButtonName.equals("Custom_Comic_Edit_BackButton") ||
                                    ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                                bgFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                                characterFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                                calloutFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") ||
                                    ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                                textFeature();
                            }
                            if (ButtonName.equals("Custom_Comic_Edit_SaveButton") ||
                                    ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                                DataSave();

                            }


                            // This is reported only when a rewarded ad was actually dismissed, not
                            // when it failed to show.
                            mainAdsController.onAdDisplayed();


                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                        }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                        }
                    });
                } else {
                    if (interstitialAd != null) {
                        // The pending action now depends on the interstitial's dismissal callback,
                        // which runs it only under dynamic ad control.
                        interstitialAd.show(CreateCustomCreativeComicsLatestUI.this);
                    } else {
                        // With no ad available, the action runs at once, but the dialog is not
                        // dismissed on this path.
                        if (ButtonName.equals("Custom_Comic_Edit_BackButton") ||
                                ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                            onBackPressed();
                        }
                        if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") ||
                                ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                            bgFeature();
                        }
                        if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") ||
                                ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                            characterFeature();
                        }
                        if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") ||
                                ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                            calloutFeature();
                        }
                        if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") ||
                                ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                            textFeature();
                        }
                        if (ButtonName.equals("Custom_Comic_Edit_SaveButton") ||
                                ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                            DataSave();

                        }
                    }

                }

            }

        });
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The purchase screen opens on top, and this dialog stays open behind it.
                startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
            }
        });

        builder.show();
    }

}
