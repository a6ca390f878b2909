/*
 * Shows a two-column grid of comic layouts for the category held in Utils.SeeALLCategoryname, and
 * sends a picked item to its editor, sometimes by way of an ad or a purchase screen. onCreate
 * reads the purchase lock and asks MainAdsController for its configuration, which reports back
 * through onSuccess or onError. It then preloads a rewarded ad followed by an interstitial and
 * builds the grid. checkAndShowAd is the entry point for a picked item. It stores the position in
 * CategoryPosition so that an ad callback finishing later can open the right screen. For "Single
 * Comics", GetBgImageFromUrl downloads a background bitmap and hands it over through TextDataInfo
 * before SingleComicLatestUi starts.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CustomeFrameForSeeALLAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.MultiComicAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.SingleAllAdapterNew;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivitySingleSeeAllBinding;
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
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Implements ConfigurationCallback so that fetchConfiguration can take this activity as its
 * listener, with the result arriving in onSuccess or onError.
 */
public class SeeAllActivity extends AppCompatActivity implements MainAdsController.ConfigurationCallback {

    /**
     * Static, so every instance of this activity shares it. It is null when no rewarded ad has
     * loaded, and it is cleared after a dismissal or a failed show.
     */
    public static RewardedAd rewardedAd;
    private SingleAllAdapterNew singleAllAdapter;
    private CustomeFrameForSeeALLAdapterNew CustomerecyclerAdapter;
    private MultiComicAdapterNew multiComicAdapter;

    /**
     * Set when an interstitial loads and cleared on dismissal, on a failed show or on a failed
     * load. checkAndShowAd reads null as "no ad ready".
     */
    public InterstitialAd interstitialAd;
    String rewardedAdsID = "";
    String interstitialAdID = "";
    ActivitySingleSeeAllBinding binding;
    Sharedpreference sharedpreference;
    /**
     * The item waiting to be opened, or -1 when none is waiting. checkAndShowAd sets it, and the
     * ad callbacks use it as the index into Splash_Activity.singlecomicArrayList.
     */
    int CategoryPosition = -1;
    String ButtonName = "";

    /**
     * When this purchase flag is true, onCreate and loadAds skip all ad loading.
     */
    boolean checkInAppPurchase;

    //Dynamic ads control
    MainAdsController mainAdsController;
    /**
     * Holds the rewarded prompt dialog, so the ad dismissal callbacks can close it if it is still
     * on screen.
     */
    Dialog builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // requestFeature has to run before setContentView further down, or Android throws at
        // runtime.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        binding = ActivitySingleSeeAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sharedpreference = new Sharedpreference(SeeAllActivity.this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        //Dynamic ads control
        mainAdsController = MainAdsController.getInstance(this);
        mainAdsController.fetchConfiguration(this);
        // Users holding the purchase lock never start an ad load from here.
        if (!checkInAppPurchase) {
            loadAds();
        }
        setDataInRecyclerView();

        binding.backBtn.setOnClickListener(view -> finish());

    }

    /**
     * Goes on only when dynamic control is on, either in preferences or in
     * Utils.DYNAMICADSCONTROL. If neither display cap has been reached, it starts the
     * rewarded-then-interstitial chain; otherwise it fetches the configuration again instead of
     * loading anything.
     */
    public void loadAds() {
        if (checkInAppPurchase) return;
        if (!sharedpreference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) return;
        if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {
            Log.d("checkads", "rewardedAd");
            loadRewarded();
        } else {
            mainAdsController.fetchConfiguration(this);
        }
    }

    public void loadRewarded() {
        // The ad unit ID depends on the stored A/B flag "isNewVariant".
        rewardedAdsID = mainAdsController.getAdsId("Rewarded",sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Both outcomes go on to loadInterstitialAd, so an interstitial is requested whether or
        // not the rewarded ad arrived.
        RewardedAd.load(this, rewardedAdsID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        loadInterstitialAd();
                        Log.d("Rewarded ads", "rewarded : " + rewardedAdsID);
                    }
                }
        );
    }

    /**
     * With dynamic control off, the interstitial ID comes from the string resource; with it on, it
     * comes from the controller. This is called after a rewarded load, after each interstitial
     * dismissal, and from checkAndShowAd when nothing is ready.
     */
    private void loadInterstitialAd() {
        if (!sharedpreference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) {
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = mainAdsController.getAdsId("Interstitial",sharedpreference.getAdsAbTesting("isNewVariant"));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SeeAllActivity.this, interstitialAdID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        SeeAllActivity.this.interstitialAd = interstitialAd;
                        // The callback is attached at load time, so the pending navigation runs
                        // when the user closes the ad.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the reference stops checkAndShowAd from trying to show
                                // an ad that has already been used.
                                SeeAllActivity.this.interstitialAd = null;
                                Log.d("DYNAMICADSCONTROLI", "" + sharedpreference.getDynamicControl("DynamicControl"));
                                // The selected screen opens only while dynamic control is on;
                                // otherwise this dismissal just preloads the next ad.
                                if ((sharedpreference.getDynamicControl("DynamicControl")) || (Utils.DYNAMICADSCONTROL)) {
                                    if ((builder != null) && (builder.isShowing()))
                                        builder.dismiss();
                                    // Example: in "Single Comics" the user picks item 3, so
                                    // CategoryPosition is 3. Here
                                    // singlecomicArrayList.get(3).getBackgroundMain() is
                                    // downloaded, and on success SingleComicLatestUi opens with
                                    // position 3.
                                    if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                                        url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                                        new GetBgImageFromUrl(CategoryPosition).execute(url1);
                                    }
                                    if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                                        startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                                    }
                                    if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                                        startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                                    }
                                    // Adds to the display count that hasReachedMaxDisplays checks.
                                    mainAdsController.onAdDisplayed();
                                    // Resetting before the reload below matters: if that reload
                                    // fails, onAdFailedToLoad sees -1 and does not open the same
                                    // screen a second time.
                                    CategoryPosition = -1;
                                }
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                SeeAllActivity.this.interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // This assigns the activity's field, because the callback parameter here
                        // has a different name.
                        interstitialAd = null;
                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                        // A failed load still takes the user on to the selected screen, so a tap
                        // never stalls waiting for an ad that will not arrive. CategoryPosition is -1
                        // during the initial preload and once the picked item's screen has opened.
                        if (CategoryPosition >= 0 && ((sharedpreference.getDynamicControl("DynamicControl")) || (Utils.DYNAMICADSCONTROL))) {
                            if ((builder != null) && (builder.isShowing()))
                                builder.dismiss();
                            if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                                url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                                new GetBgImageFromUrl(CategoryPosition).execute(url1);
                            }
                            if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                                startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                            }
                            if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                                startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                            }
                        }

                    }
                });

    }

    /**
     * Every category starts with a two-column GridLayoutManager. Custom, Multi Page and Creative
     * then swap in a two-span vertical staggered grid. The names must match exactly; if none
     * matches, no adapter is set and the title keeps its layout default.
     */
    public void setDataInRecyclerView() {
        binding.allsinglelistview.setLayoutManager(new GridLayoutManager(this, 2));

        if (Utils.SeeALLCategoryname.equals("Single Comics")) {
            binding.title.setText("Layouts");
            binding.txtmsg.setText(getResources().getString(R.string.singlescreenmsg));
            singleAllAdapter = new SingleAllAdapterNew(this);
            binding.allsinglelistview.setAdapter(singleAllAdapter);
        }
        if (Utils.SeeALLCategoryname.equals("Custom Comics")) {
            binding.title.setText("Layouts");
            binding.txtmsg.setText(getResources().getString(R.string.customcomicscreenmsg));
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // This gap strategy lets the staggered grid move items of uneven height between the
            // columns to fill empty space.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            binding.allsinglelistview.setLayoutManager(staggeredGridLayoutManager);
            // Custom and Creative use the same adapter class, but each gets its own frame list
            // from TextDataInfo.
            CustomerecyclerAdapter = new CustomeFrameForSeeALLAdapterNew(TextDataInfo.GetCustomeTemplateFrameList(), SeeAllActivity.this);
            binding.allsinglelistview.setAdapter(CustomerecyclerAdapter);
        }
        if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
            binding.title.setText("Layouts");
            binding.txtmsg.setText(getResources().getString(R.string.multiscreenmsg));
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            binding.allsinglelistview.setLayoutManager(staggeredGridLayoutManager);
            multiComicAdapter = new MultiComicAdapterNew(this);
            binding.allsinglelistview.setAdapter(multiComicAdapter);
        }
        if (Utils.SeeALLCategoryname.equals("Creative Comics")) {
            binding.title.setText("Layouts");
            binding.txtmsg.setText(getResources().getString(R.string.creativecomicscreenmsg));
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            binding.allsinglelistview.setLayoutManager(staggeredGridLayoutManager);
            CustomerecyclerAdapter = new CustomeFrameForSeeALLAdapterNew(TextDataInfo.GetCreativeCustomFrameList(), SeeAllActivity.this);
            binding.allsinglelistview.setAdapter(CustomerecyclerAdapter);
        }


    }

    /**
     * Three outcomes. If an ad with a type is found and the display cap has not been reached, a
     * rewarded type opens the prompt dialog, and any other type shows a ready interstitial or, if
     * none is ready, preloads one and opens the item at once. If an ad is found with an empty type
     * and in-app is enabled, the purchase screen opens while the in-app cap allows it. Any other
     * case opens the item directly.
     */
    public void checkAndShowAd(String buttonname, int pos) {
        // The position is stored before any ad is shown, because the ad finishes asynchronously
        // and its callbacks need to know which item to open.
        CategoryPosition = pos;
        ButtonName = buttonname;
        // The controller makes its decision per button name, so different entry points can be
        // handled differently.
        AdsModel adsModel = mainAdsController.shouldShowAd(buttonname);
        if ((adsModel != null) && (adsModel.isFound()) && !mainAdsController.hasReachedMaxDisplays() && !adsModel.getAdtype().isEmpty()) {
            if ((adsModel.getAdtype() != null) && (adsModel.getAdtype().contains("Rewarded"))) {
                showingRewardedalert(this);
            } else {
                // Loading is asynchronous, so only an ad that was already loaded is shown. Without
                // one, an ad is preloaded and the selected item's screen opens now.
                if (interstitialAd == null) {
                    loadInterstitialAd();
                    if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                        startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                    }
                    if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                        url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                        new GetBgImageFromUrl(CategoryPosition).execute(url1);
                    }
                    if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                        startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                    }
                    // This reset keeps a failure of the load started just above from opening the
                    // item a second time.
                    CategoryPosition = -1;
                } else if (interstitialAd != null && !mainAdsController.hasReachedMaxDisplays()) {
                    // Opening the item is left to onAdDismissedFullScreenContent, which runs after
                    // the user closes the ad.
                    interstitialAd.show(this);
                }
            }
        } else {
            // In this branch the purchase screen takes the place of the picked item, which is not
            // opened.
            if ((adsModel != null) && adsModel.isFound() && adsModel.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && (adsModel.isInapp())) {
                startActivity(new Intent(SeeAllActivity.this, InAppPurchaseNew.class));
                // Adds to the count behind hasReachedMaxInAppDisplays.
                mainAdsController.onInAppDisplayed();
            } else {
                // No ad shown, continue with default action
                if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                    startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                }
                if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                    url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                    new GetBgImageFromUrl(CategoryPosition).execute(url1);
                }
                if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                    startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                }

            }
        }

    }
    /**
     * Builds a full-screen dialog with three choices: watch an ad to go on, close, or remove ads.
     * It is kept in builder so the ad callbacks can dismiss it. Touches outside the dialog do not
     * cancel it.
     */
    public void showingRewardedalert(Context context) {
        builder = new Dialog(context, R.style.FullScreenDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(view);
        builder.setCanceledOnTouchOutside(false);
        ImageView imageView = builder.findViewById(R.id.imageView10_enh);
        imageView.setImageResource(R.mipmap.ic_launcher);
        LinearLayout constraintLayout7 = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout removeAds = builder.findViewById(R.id.removeAds_enh);
        ImageView imageView10 = builder.findViewById(R.id.cross_btn_enh);
        imageView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        constraintLayout7.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {

                // Tries the rewarded ad first. Without one, it shows a loaded interstitial; with
                // neither, it opens the item directly.
                if (rewardedAd != null) {
                    Activity activityContext = SeeAllActivity.this;
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        }
                    });
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            // Don't forget to set the ad reference to null so you
                            // don't show the ad a second time.
                            rewardedAd = null;
                            // builder is only dismissed here. Nothing in this callback resets
                            // CategoryPosition.
                            if (builder != null) {
                                builder.dismiss();
                            }
                            if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                                startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                            }
                            if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                                url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                                new GetBgImageFromUrl(CategoryPosition).execute(url1);
                            }
                            if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                                startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                            }
                            // A rewarded view counts toward the same display cap as an
                            // interstitial.
                            mainAdsController.onAdDisplayed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when ad fails to show.
                            rewardedAd = null;

                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                        }
                    });
                } else {
                    // The interstitial's own dismissal callback closes this dialog and opens the
                    // item, but only while dynamic control is on.
                    if (interstitialAd != null) {
                        interstitialAd.show(SeeAllActivity.this);
                    } else {
                        if (Utils.SeeALLCategoryname.equals("Single Comics")) {
                            url1 = Splash_Activity.singlecomicArrayList.get(CategoryPosition).getBackgroundMain();
                            new GetBgImageFromUrl(CategoryPosition).execute(url1);
                        }
                        if (Utils.SeeALLCategoryname.equals("Custom Comics") || Utils.SeeALLCategoryname.equals("Creative Comics")) {
                            startActivity(new Intent(SeeAllActivity.this, CreateCustomCreativeComicsLatestUI.class));
                        }
                        if (Utils.SeeALLCategoryname.equals("Multi Page Comics")) {
                            startActivity(new Intent(SeeAllActivity.this, ImageCollageActivity.class));
                        }


                    }
                }
            }

        });
        // Opens the purchase screen and leaves this dialog open underneath it.
        removeAds.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SeeAllActivity.this, InAppPurchaseNew.class));
            }

        });
        builder.show();
    }
    /**
     * Turns dynamic control on and saves it, so the preference checks in loadAds and
     * loadInterstitialAd agree with it on later launches.
     */
    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }

    /**
     * Falls back to the cached "activeButtons" list: if a non-empty list was saved earlier,
     * dynamic control stays on even though the fetch failed.
     */
    @Override
    public void onError(Exception e) {
        if ((sharedpreference.getAdsListData("activeButtons") != null) && (!sharedpreference.getAdsListData("activeButtons").isEmpty())) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }

    /**
     * The system back action asks for confirmation through the exit dialog, while the toolbar back
     * button set up in onCreate finishes at once.
     */
    @Override
    public void onBackPressed() {
        Utils.showExitDialog(this, this::finish);
    }
    /**
     * Downloads the first URL off the main thread and then opens SingleComicLatestUi. If the
     * bitmap is null, because of an IOException or data that cannot be decoded, the progress
     * dialog closes and no screen opens.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        ProgressDialog pd;
        int position;

        public GetBgImageFromUrl(int pos) {
            this.position = pos;
            // The progress dialog appears when the task is constructed, before execute is called,
            // and it stays until onPostExecute, blocking taps in the meantime.
            pd = new ProgressDialog(SeeAllActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            String stringUrl = url[0];
            bitmap = null;
            InputStream inputStream;
            try {
                inputStream = new URL(stringUrl).openStream();
                // decodeStream returns null when the bytes are not an image it can decode; that
                // null reaches onPostExecute.
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();
            if (bitmap != null) {
                // The bitmap goes through the static TextDataInfo field rather than the Intent;
                // only the position travels as an extra.
                TextDataInfo.getSingleComicMainBm=bitmap;
                startActivity(new Intent(SeeAllActivity.this, SingleComicLatestUi.class).putExtra("position",position));
            }
        }
    }
    /**
     * Holds the last background URL passed to GetBgImageFromUrl; it is set just before each
     * execute call.
     */
    String url1 = "";
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hands every focus change to SystemUIHelper along with the window, including when focus
        // comes back after a dialog or a full-screen ad.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
