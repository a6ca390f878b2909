package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick,BubbleNewAdapter.BubbleClick,
        ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener,
        View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    Sharedpreference sharedpreference;
    Uri uri;
    private Animation show;
    private Dialog dialogs;
    private Bitmap scaledBitmap;
    private Bitmap resultBitmap;
    private String colorId, gender, featureName;
    int scaledWidth, scaledHeight;
    Dialog builder;
    public InterstitialAd interstitialAd;
    String SecretKey;
    private boolean bgOnTouch = false;
    View view;
    String ButtonName = "";
    /**
     * This field is static, so a loaded rewarded ad is shared by all instances of this screen and
     * outlives a recreated activity.
     */
    public static RewardedAd rewardedAd;
    String rewardedAdsID = "";
    String interstitialAdID = "";

    public MainAdsController mainAdsController;

    /**
     * The button name is kept in ButtonName so that ad callbacks fired later can run the same
     * action once the ad closes. There are three outcomes: an ad path, the in-app purchase screen,
     * or running the action at once.
     */
    public void checkAndShowAd(String Buttontxt) {

        ButtonName = Buttontxt;
        AdsModel ads = mainAdsController.shouldShowAd(Buttontxt);
        if (ads!=null && ads.isFound() && !mainAdsController.hasReachedMaxDisplays() && !ads.getAdtype().isEmpty()) {
            if (ads.getAdtype()!=null){
                if (ads.getAdtype().contains("Rewarded")){
                    showingRewardedalert(PersonalComicLatestUIActivity.this);
                } else{
                    // Loading is asynchronous, so the null check below only passes for an
                    // interstitial that finished loading earlier.
                    if (interstitialAd == null) {
                        loadInterstitialAd();
                    }
                    if (interstitialAd != null && !mainAdsController.hasReachedMaxDisplays()) {
                        interstitialAd.show(PersonalComicLatestUIActivity.this);
                    }
                }
            }
        } else if (ads!=null && ads.isFound() && ads.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && ads.isInapp()) {
            Intent in = new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class);
            startActivity(in);
            mainAdsController.onInAppDisplayed();
        } else {

            if(ButtonName.equals("Personalize_Edit_BackButton")) {
                bgOnTouch = false;
                onBackPressed();
            }
            if(ButtonName.equals("Personalize_Edit_Background_Icon")) {
                if (view != null) {
                    setBgFeature(view);
                }
            }
            if(ButtonName.equals("Personalize_Edit_Callout_Icon")) {
                if (view != null) {
                    setCalloutFeature(view);
                }
            }
            if(ButtonName.equals("Personalize_Edit_Text_Icon")) {
                if (view != null) {
                    setTextFeature(view);
                }
            }
            if(ButtonName.equals("Personalize_Edit_SaveButton")) {
                DataSave();
            }
        }
    }

    /**
     * If the rewarded ad fails to load, an interstitial is loaded instead so the dialog still has
     * a fallback.
     */
    public void loadRewarded() {

        rewardedAdsID = mainAdsController.getAdsId("Rewarded",sharedpreference.getAdsAbTesting("isNewVariant"));

        AdRequest adRequests = new AdRequest.Builder().build();
        RewardedAd.load(this, rewardedAdsID, adRequests,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    private void loadInterstitialAd() {

        // Ad unit ids come from the ads controller only when dynamic control is on. Otherwise the
        // id comes from the string resource.
        if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
            interstitialAdID = mainAdsController.getAdsId("Interstitial",sharedpreference.getAdsAbTesting("isNewVariant"));
        } else {
            interstitialAdID = getResources().getString(R.string.interAds);
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAds) {
                interstitialAd = interstitialAds;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // An interstitial can only be shown once, so the reference is cleared here
                        // and a new one is requested below.
                        interstitialAd = null;
                        // The pending action and the display count only happen under dynamic
                        // control. The reload at the end runs in every case.
                        if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {

                            if (builder!=null && builder.isShowing()){
                                builder.dismiss();
                            }

                            if(ButtonName.equals("Personalize_Edit_BackButton")) {
                                bgOnTouch = false;
                                onBackPressed();
                            }
                            if(ButtonName.equals("Personalize_Edit_Background_Icon")) {
                                if (view != null) {
                                    setBgFeature(view);
                                }
                            }
                            if(ButtonName.equals("Personalize_Edit_Callout_Icon")) {
                                if (view != null) {
                                    setCalloutFeature(view);
                                }
                            }
                            if(ButtonName.equals("Personalize_Edit_Text_Icon")) {
                                if (view != null) {
                                    setTextFeature(view);
                                }
                            }
                            if(ButtonName.equals("Personalize_Edit_SaveButton")) {
                                DataSave();
                            }
                            mainAdsController.onAdDisplayed();
                        }
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                // When loading fails under dynamic control, the pending action still runs so the
                // tap is not lost. No ad display is counted in this case.
                if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {

                    if (builder!=null && builder.isShowing()){
                        builder.dismiss();
                    }

                    if(ButtonName.equals("Personalize_Edit_BackButton")) {
                        bgOnTouch = false;
                        onBackPressed();
                    }
                    if(ButtonName.equals("Personalize_Edit_Background_Icon")) {
                        if (view != null) {
                            setBgFeature(view);
                        }
                    }
                    if(ButtonName.equals("Personalize_Edit_Callout_Icon")) {
                        if (view != null) {
                            setCalloutFeature(view);
                        }
                    }
                    if(ButtonName.equals("Personalize_Edit_Text_Icon")) {
                        if (view != null) {
                            setTextFeature(view);
                        }
                    }
                    if(ButtonName.equals("Personalize_Edit_SaveButton")) {
                        DataSave();
                    }
                }
            }
        });
    }

    /**
     * The dialog cannot be closed by tapping outside it. The cross dismisses it without running
     * the pending action.
     */
    public void showingRewardedalert(Context contexts) {
        builder = new Dialog(contexts,R.style.FullScreenDialogTheme);

        View dialogView = LayoutInflater.from(contexts).inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(dialogView);
        builder.setCanceledOnTouchOutside(false);
        ImageView enhanceit_icons = builder.findViewById(R.id.imageView10_enh);
        enhanceit_icons.setImageResource(R.mipmap.ic_launcher);
        LinearLayout constraintLayout7_enh = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout purchase_enh = builder.findViewById(R.id.removeAds_enh);
        ImageView cross_btn_enh = builder.findViewById(R.id.cross_btn_enh);
        cross_btn_enh.setOnClickListener(v -> builder.dismiss());

        // This tries the rewarded ad first, then an interstitial, and finally the pending action
        // with no ad.
        constraintLayout7_enh.setOnClickListener(v -> {

            if (rewardedAd != null) {
                Activity activityContext = PersonalComicLatestUIActivity.this;
                rewardedAd.show(
                        activityContext,
                        new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                            }
                        });
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The pending action runs whenever the rewarded ad is dismissed, because
                        // the reward listener above does nothing.
                        rewardedAd = null;
                        if (builder!=null){
                            builder.dismiss();
                        }

                        if(ButtonName.equals("Personalize_Edit_BackButton")) {
                            bgOnTouch = false;
                            onBackPressed();
                        }
                        if(ButtonName.equals("Personalize_Edit_Background_Icon")) {
                            if (view != null) {
                                setBgFeature(view);
                            }
                        }
                        if(ButtonName.equals("Personalize_Edit_Callout_Icon")) {
                            if (view != null) {
                                setCalloutFeature(view);
                            }
                        }
                        if(ButtonName.equals("Personalize_Edit_Text_Icon")) {
                            if (view != null) {
                                setTextFeature(view);
                            }
                        }
                        if(ButtonName.equals("Personalize_Edit_SaveButton")) {
                            DataSave();
                        }
                        mainAdsController.onAdDisplayed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            } else if (interstitialAd != null) {
                interstitialAd.show(PersonalComicLatestUIActivity.this);
            } else {
                if(ButtonName.equals("Personalize_Edit_BackButton")) {
                    bgOnTouch = false;
                    onBackPressed();
                }
                if(ButtonName.equals("Personalize_Edit_Background_Icon")) {
                    if (view != null) {
                        setBgFeature(view);
                    }
                }
                if(ButtonName.equals("Personalize_Edit_Callout_Icon")) {
                    if (view != null) {
                        setCalloutFeature(view);
                    }
                }
                if(ButtonName.equals("Personalize_Edit_Text_Icon")) {
                    if (view != null) {
                        setTextFeature(view);
                    }
                }
                if(ButtonName.equals("Personalize_Edit_SaveButton")) {
                    DataSave();
                }
            }
        });

        // This opens the purchase screen and leaves the reward dialog showing behind it.
        purchase_enh.setOnClickListener(v -> {
            Intent in = new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class);
            startActivity(in);
        });

        builder.show();

    }

    private void initDialog() {
        dialogs = new Dialog(this,R.style.FullScreenDialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_personalize_item, null);
        dialogs.setContentView(dialogView);
        // The dialog window is made fullscreen so it hides the status bar, as the activity does.
        dialogs.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView okbtn = dialogView.findViewById(R.id.dialogButton);
        okbtn.setOnClickListener(view -> dialogs.dismiss());
        dialogs.show();
    }

    public void callReportActivity() {

        // The fields are copied into locals so the worker thread uses the bitmaps and key present
        // at the time of the tap, even if the fields are reassigned later.
        Bitmap resultbitmap = resultBitmap;
        Bitmap scaledbitmap = scaledBitmap;

        Map<String, String> datamap = new HashMap<>();
        String secretkey = SecretKey;

        String line;
        String resolution;
        // This gives, for example, "512x768" for a 512 by 768 bitmap. It falls back to "Unknown"
        // when the bitmap is absent or already recycled.
        if (scaledbitmap != null && !scaledbitmap.isRecycled()) {
            int width = scaledbitmap.getWidth();
            int height = scaledbitmap.getHeight();
            resolution = width + "x" + height;
        } else {
            resolution = "Unknown";
        }

        // featureName must be set before this runs. "AICartoonEffect" sends colorId, gender and
        // the scaled size, while every other feature sends colorId as style_id.
        if (featureName.equalsIgnoreCase("AICartoonEffect")) {
            line = sharedpreference.getApiLinkForEffect("head_face_cartoon");
            datamap.put("secretKey", secretkey);
            datamap.put("resolution", resolution);
            datamap.put("colorId",colorId);
            datamap.put("gender",gender);
            datamap.put("width", String.valueOf(scaledWidth));
            datamap.put("height", String.valueOf(scaledHeight));
        } else {
            line = sharedpreference.getApiLinkForEffect("EffectApiLink");
            datamap.put("secretKey", secretkey);
            datamap.put("resolution", resolution);
            datamap.put("style_id", colorId);
        }

        String apiUrl = line;
        // A missing or empty link stops here with a toast, before any file is written or any
        // thread is started.
        if (apiUrl == null || apiUrl.isEmpty()) {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Gson leaves out map entries whose value is null by default, so an unset colorId or
        // gender is absent from the body rather than sent as null.
        String jsonBody = new Gson().toJson(datamap);

        // Bitmaps are written to the cache off the UI thread, then the report screen is opened.
        new Thread(() -> {
            String originalUri = null;
            String resultUri = null;

            if (scaledbitmap != null && !scaledbitmap.isRecycled()) {
                Uri uri1 = bitmapToUri(this, scaledbitmap);
                if (uri1 != null) {
                    originalUri = uri1.toString();
                }
            }

            if (resultbitmap != null && !resultbitmap.isRecycled()) {
                Uri uri2 = bitmapToUri(this, resultbitmap);
                if (uri2 != null) {
                    resultUri = uri2.toString();
                }
            }

            final String finalOriginalUri = originalUri;
            final String finalResultUri = resultUri;

            runOnUiThread(() -> {
                ReportPayload payload = new ReportPayload(
                        GetAndPostModel.url(apiUrl, "image/"),
                        featureName,
                        jsonBody,
                        "ExampleStudio",
                        finalOriginalUri,
                        finalResultUri
                );
                Intent intent = new Intent(this, ReportFlowActivity.class);
                intent.putExtra("extra_report_payload", payload);
                startActivity(intent);
            });

        }).start();
    }

    private Uri bitmapToUri(Context context, Bitmap bitmap) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            // If the directory cannot be created, the FileOutputStream below throws IOException
            // and the method returns null.
            if (!cachePath.exists()) cachePath.mkdirs();

            // Each file is named by the current time in milliseconds, so earlier reports stay in
            // the cache next to new ones.
            File file = new File(cachePath, "image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }

            // The authority must match a FileProvider declared for this package whose paths
            // include cache/images. getUriForFile throws IllegalArgumentException otherwise, and
            // the catch below does not handle that.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            Log.e("bitmapToUri", "Failed: " + e.getMessage());
            return null;
        }
    }
}
