/*
 * Runs the app's home screen. A horizontal category bar switches a navigation host between two
 * fragments, and a bottom bar opens other screens. Banner and thumbnail entry points pass through
 * an ad gate before opening their feature. The gate picks a rewarded ad, an interstitial, the
 * purchase screen or no ad, based on the paid flag, the dynamic-ads configuration from
 * MainAdsController and a static Utils.adsCount limit of 3. Each entry point records the requested
 * destination in ButtonName, clickposition or clickedFeature before the gate runs, and
 * callOnAdDismissed opens it afterward. Content lists live in static fields of Splash_Activity:
 * pull-to-refresh shuffles them when filled, otherwise each fetch tries a primary URL and retries
 * once on a fallback URL.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlAiTextToBack;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlAiTextToCharacter;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlBgData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlCategoryData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlComicData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlCredentials;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlSingleComicData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.AwsBaseUrlSingleFrameData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GetAiBackgroundList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GetAiCharacterList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlAiTextToBack;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlAiTextToCharacter;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlBgData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlCategoryData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlComicData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlCredentials;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlSingleComicData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.GodaddyBaseUrlSingleFrameData;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.NewMainAndMainFrontList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.categoryCharacterArrayList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.frameArrayList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.getBgCategoryList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.mainImageArrayList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.singlecomicArrayList;
import static com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity.singlecomicArrayListold;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormemex.cartooncomic.stripmaker.MyDialog;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNameAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew.SelectEffectForCoverPageNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew.ShowingListOfComicCoverPageNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic.AiComicThumbActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AIComicCreatorNewActivity;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityHomePageNewUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleComic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.utils.AppDetails;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

/**
 * Implements MainAdsController.ConfigurationCallback so that fetchConfiguration, called in
 * onCreate and again in loadAds, reports back through onSuccess or onError. Those two callbacks
 * set the dynamic-ads flag that the rest of the class reads.
 */
public class HomePageNewUI extends AppCompatActivity implements MainAdsController.ConfigurationCallback{

    /**
     * Static and public. callOnAdDismissed resets it to an empty string before it opens the
     * gallery, the single-comic screen or the image collage screen on the non-dynamic path.
     */
    public static String checkadapter;
    /**
     * Request code given to ImagePicker in openGallery. onActivityResult acts on a picked image
     * only when the result carries this code together with RESULT_OK, which keeps it apart from
     * request 101, started for EraseNewActivity.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 234;
    /**
     * Rewarded-ad prompt built by showingRewardedalert. It is held as a field so that
     * callOnAdDismissed can close it after the ad ends, and onResume can close it once the user
     * has become a paid user.
     */
    Dialog builder;
    public static int selectedPosition = 0;
    private List<String> CategoryName;
    CategoryNameAdapter adapter;
    Sharedpreference sharedpreference;
    private SharedPreferences sharedPreferences;
    ActivityHomePageNewUiBinding binding;
    /**
     * Paid-user flag cached from the "global_billing_lock_bool" preference. It is read in onCreate
     * before loadAds and read again in onResume, because a purchase made on another screen can
     * change it while this activity is alive.
     */
    boolean checkInAppPurchase;
    Sharedpreference preference;
    MainAdsController mainAdsController;

    /**
     * Static marker set when checkAndShowAd sends a free user to the purchase screen in place of
     * an ad. onResume clears it and calls callOnAdDismissed, so the feature the user tapped still
     * opens on return.
     */
    private static boolean isShowInApp = false;
    public InterstitialAd interstitialAd;
    String rewardedAdsID = "";
    public RewardedAd rewardedAd;
    String interstitialAdID = "";
    /**
     * Number stored under "TwiceDenied" in the default preferences. onCreate shows a MyDialog when
     * it is 2 or more.
     */
    private int count = 0;
    /**
     * Category index recorded by checkAndShowAd. The value -1 means none, and
     * changeCategorynameOnClick does nothing until a non-negative value is stored.
     */
    int CategoryPosition = -1;
    /**
     * Ad placement name last passed to checkAndShowAd. After an ad or the purchase screen,
     * performActionByButtonName reads it to open the matching destination, and it does nothing
     * while the name is empty.
     */
    String ButtonName = "";
    /**
     * Static code of the last tapped feature. The non-dynamic branch of callOnAdDismissed maps 0
     * through 9 to destinations, for example 6 opens AiComicThumbActivity and 9 opens
     * SeeAllActivity; any other value opens nothing.
     */
    public static int clickposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityHomePageNewUiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Shared controller instance. fetchConfiguration answers through this activity's onSuccess
        // or onError, which store whether dynamic ad settings are in use.
        mainAdsController = MainAdsController.getInstance(HomePageNewUI.this);
        mainAdsController.fetchConfiguration(HomePageNewUI.this);

        sharedpreference = new Sharedpreference(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Read here so that the check below can show MyDialog once the stored denial count reaches
        // 2.
        count = sharedPreferences.getInt("TwiceDenied", 0);
        preference = new Sharedpreference(this);
        // The purchase flag has to be read before loadAds, which does nothing for paid users.
        // MobileAds.initialize below has an empty listener, so no step here waits on it.
        checkInAppPurchase = preference.getInAppPurchage("global_billing_lock_bool");
        if (!checkInAppPurchase) {
            loadAds();
        }

        if (count >= 2) {
            MyDialog myDialog = new MyDialog(this, this);
            myDialog.createDialog();
        }

        Utils.hideKeyboard(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // When StoryNewActivity is in edit mode, the "size" extra becomes
        // TransferUtil.currentCount, or 0 when the extra is absent.
        if (StoryNewActivity.isEdit) {
            TransferUtil.currentCount = getIntent().getIntExtra("size", 0);
        }

        // On a first run the SDK is only initialised here, and the AI prompt lists are not
        // fetched. They are fetched now only when the SDK was already set up; otherwise they wait
        // for callApiWorkWithNetConnection.
        if (!JsonFetcherSDK.isInitialized()) {
            JsonFetcherSDK.init(this);
        }else{
            getAiBackgroundPrompt(GodaddyBaseUrlAiTextToBack);
            getAiCharacterPrompt(GodaddyBaseUrlAiTextToCharacter);
        }

        // Shows the maintenance panel from a status saved on an earlier run. getCredentialsData
        // runs the same check again after it saves a fresh status.
        checkServerMaintenanceStatus();
        binding.storynametxt.setText(TransferUtil.storyname);
        // Has to run after the layout is inflated, because each gradient's width comes from the
        // measured text of its title.
        setAppNameGradient();
        setCategoryName();
        allClickListner();

    }

    /**
     * Free users get one of three outcomes. With dynamic ads on (stored preference or Utils flag)
     * and the display limit not reached, it preloads both a rewarded and an interstitial ad. With
     * dynamic ads on but the limit reached, it asks the controller for a fresh configuration
     * instead. With dynamic ads off, it preloads only an interstitial, and only while
     * Utils.adsCount is under 3.
     */
    public void loadAds() {
        if (!checkInAppPurchase) {
            if (preference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
                if (!mainAdsController.hasReachedMaxDisplays()) {
                    Log.d("checkads", "rewardedAd");
                    loadRewarded();
                    loadInterstitialAd();
                } else {
                    mainAdsController.fetchConfiguration(HomePageNewUI.this);
                }
            } else {
                if (Utils.adsCount < 3) {
                    loadInterstitialAd();
                }
            }
        }
    }

    public void allClickListner() {
        // Storing "readmore" as true makes the scroll listener below keep the upsell layout hidden
        // from then on.
        binding.yourIncludedLayout.closeIcon.setOnClickListener(v -> {
            preference.checkreadMore("readmore", true);
            binding.yourIncludedLayout.csMainL.setVisibility(View.GONE);
        });

        binding.yourIncludedLayout.btnUnlock.setOnClickListener(v -> {
            startActivity(new Intent(HomePageNewUI.this, InAppPurchaseNew.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        });

        // When any of the four main lists is already filled, a refresh only reorders cached data.
        // Every non-empty list, including the older single-strip list and both AI prompt lists, is
        // shuffled in place, and the fragment is navigated to again so it redraws in the new
        // order.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.swipeRefreshLayout.setRefreshing(true);
                // The older single-comic list and the two AI lists are shuffled when present but
                // do not count toward this check. If only those are filled, a full network fetch
                // still runs.
                if ((frameArrayList != null && !frameArrayList.isEmpty()) || (singlecomicArrayList != null && !singlecomicArrayList.isEmpty())
                        || (categoryCharacterArrayList != null && !categoryCharacterArrayList.isEmpty()) || (getBgCategoryList != null && !getBgCategoryList.isEmpty())) {
                    if (frameArrayList != null && !frameArrayList.isEmpty()){
                        Collections.shuffle(frameArrayList);
                    }

                    if (singlecomicArrayList != null && !singlecomicArrayList.isEmpty()){
                        Collections.shuffle(singlecomicArrayList);
                    }

                    if (categoryCharacterArrayList != null && !categoryCharacterArrayList.isEmpty()){
                        Collections.shuffle(categoryCharacterArrayList);
                    }

                    if (getBgCategoryList != null && !getBgCategoryList.isEmpty()){
                        Collections.shuffle(getBgCategoryList);
                    }

                    if (singlecomicArrayListold != null && !singlecomicArrayListold.isEmpty()){
                        Collections.shuffle(singlecomicArrayListold);
                    }

                    if (GetAiBackgroundList != null && !GetAiBackgroundList.isEmpty()) {
                        Collections.shuffle(GetAiBackgroundList);
                    }

                    if (GetAiCharacterList != null && !GetAiCharacterList.isEmpty()) {
                        Collections.shuffle(GetAiCharacterList);
                    }

                    // findNavController throws when no controller is attached to the container.
                    // Catching the exception lets the spinner still be turned off on the line
                    // after.
                    try {
                        NavController controller = Navigation.findNavController(binding.container);
                        controller.navigate(R.id.CreateComicsFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Starts the network fetch of every list. On this path getComicData is the
                    // fetch that turns the spinner off once its request settles.
                    callApiWorkWithNetConnection();
                }
            }
        });

        binding.proicon.setOnClickListener(v -> {
            startActivity(new Intent(HomePageNewUI.this, InAppPurchaseNew.class));
        });

        binding.myComics.setOnClickListener(v -> {
            // setSelectionOverText first resets all three bottom tabs to white, so only the tapped
            // tab keeps the selector color.
            setSelectionOverText();
            binding.mycomicimage.setImageTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.mycomicstxt.setTextColor(getColor(R.color.selectorcolor));
            startActivity(new Intent(HomePageNewUI.this, StoryNewActivity.class));
        });

        binding.moreApps.setOnClickListener(v -> {
            setSelectionOverText();
            binding.moreappimage.setImageTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.moreappstxt.setTextColor(getColor(R.color.selectorcolor));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
            }
        });

        binding.home.setOnClickListener(v -> {
            setSelectionOverText();
            binding.homeimage.setImageTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.hometxt.setTextColor(getColor(R.color.selectorcolor));
        });

        // Runs on every scroll. Paid users never see the upsell layout; free users see it until
        // they close it with the close icon.
        binding.mainscrolllayout.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (preference.getInAppPurchage("global_billing_lock_bool")) {
                binding.yourIncludedLayout.csMainL.setVisibility(View.GONE);
            } else {
                if (preference.getReadMore("readmore")){
                    binding.yourIncludedLayout.csMainL.setVisibility(View.GONE);
                }else {
                    binding.yourIncludedLayout.csMainL.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Resets all three bottom tabs to an untinted icon and a white label. Callers then tint the
     * one tab that should look selected.
     */
    public void setSelectionOverText() {
        binding.homeimage.setImageTintList(null);
        binding.hometxt.setTextColor(getColor(R.color.white));

        binding.moreappimage.setImageTintList(null);
        binding.moreappstxt.setTextColor(getColor(R.color.white));

        binding.mycomicimage.setImageTintList(null);
        binding.mycomicstxt.setTextColor(getColor(R.color.white));
    }


    /**
     * Paints both titles with a five-color horizontal gradient. Each shader ends at x equal to the
     * title's measured text width and y equal to its character count, so a 10-character title 120
     * px wide gets a gradient from (0,0) to (120,10). With null positions the colors are spread
     * evenly, and CLAMP repeats the end colors past that span.
     */
    public void setAppNameGradient() {
        final TextPaint paint = binding.title1.getPaint();
        float width = paint.measureText(binding.title1.getText().toString());
        float width1 = paint.measureText(binding.title2.getText().toString());
        List<Integer> colorList = new ArrayList<>();
        colorList.add(ContextCompat.getColor(this, R.color.tagcolor1));
        colorList.add(ContextCompat.getColor(this, R.color.tagcolor3));
        colorList.add(ContextCompat.getColor(this, R.color.tagcolor2));
        colorList.add(ContextCompat.getColor(this, R.color.tagcolor4));
        colorList.add(ContextCompat.getColor(this, R.color.tagcolor5));

        // LinearGradient takes a primitive int array, so the boxed list is copied element by
        // element.
        int[] colors = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = colorList.get(i);
        }

        Shader textShader1 = new LinearGradient(0, 0, width, binding.title1.getText().length(), colors, null, Shader.TileMode.CLAMP);
        binding.title1.getPaint().setShader(textShader1);

        Shader textShader2 = new LinearGradient(0, 0, width1, binding.title2.getText().length(), colors, null, Shader.TileMode.CLAMP);
        binding.title2.getPaint().setShader(textShader2);
    }

    /**
     * Builds the two-item horizontal category bar. Item positions match the switch below: 0 for
     * CreateComicsFragment and 1 for AIComicCreatesFragment. getComicData rebuilds the bar from
     * scratch when comic data arrives.
     */
    public void setCategoryName() {
        CategoryName = new ArrayList<>();
        CategoryName.add("Create Comics");
        CategoryName.add("AI Comic Creates");
        binding.categoryView.setLayoutManager(new LinearLayoutManager(HomePageNewUI.this, RecyclerView.HORIZONTAL, false));
        adapter = new CategoryNameAdapter(CategoryName, HomePageNewUI.this, new CategoryNameAdapter.ItemClickListner() {
            @Override
            public void clickOnItem(int pos) {
                NavController controller = Navigation.findNavController(binding.container);
                switch (pos) {
                    case 0:
                        controller.navigate(R.id.CreateComicsFragment);
                        break;
                    case 1:
                        controller.navigate(R.id.AIComicCreatesFragment);
                        break;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.categoryView.getLayoutManager();
                if (layoutManager != null) {
                    // When the tapped item is the last fully shown one, the bar scrolls one item
                    // further to reveal its neighbour. With two items, tapping position 1 gives
                    // pos + 1 = 2, which is not below the count of 2, so nothing scrolls.
                    int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (pos == lastCompletelyVisibleItem) {
                        // Scroll to the next item
                        if (pos + 1 < binding.categoryView.getAdapter().getItemCount()) {
                            binding.categoryView.smoothScrollToPosition(pos + 1);
                        }
                    }
                }
            }
        });
        binding.categoryView.setAdapter(adapter);
    }

    /**
     * A configuration arrived, so dynamic ads are switched on in the Utils flag and in the stored
     * preference that later decisions read.
     */
    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        preference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }

    /**
     * Without a fresh configuration, dynamic ads stay on only when a non-empty "activeButtons"
     * list was stored earlier. The result is persisted in the same way as in onSuccess.
     */
    @Override
    public void onError(Exception e) {
        if (preference.getAdsListData("activeButtons") != null && !preference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }

        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);
        preference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }

    /**
     * Decides what happens before the feature named by activityName opens. The name and position
     * are stored first because every later path finishes the action from these fields, including
     * ad dismissal and the return from the purchase screen.
     */
    public void checkAndShowAd(String activityName, int position) {
        CategoryPosition = position;
        ButtonName = activityName;
        AdsModel adsModel = mainAdsController.shouldShowAd(activityName);

        // First branch: the controller has a configured ad type and the display limit is not
        // reached. A type containing "Rewarded" shows the rewarded prompt, and any other type uses
        // an interstitial. InterstitialAd.load finishes through a callback, so a load started here
        // usually has not completed by the check below, and that tap goes straight to the action.
        if (adsModel != null && adsModel.isFound() && !mainAdsController.hasReachedMaxDisplays() &&
                !adsModel.getAdtype().isEmpty()) {
            if (adsModel.getAdtype() != null && adsModel.getAdtype().contains("Rewarded")) {
                showingRewardedalert(HomePageNewUI.this);
            } else {
                if (interstitialAd == null) {
                    loadInterstitialAd();
                }
                if (interstitialAd != null) {
                    interstitialAd.show(HomePageNewUI.this);
                } else {
                    performActionByButtonName();
                }
            }
        } else if(adsModel != null && adsModel.isFound() && adsModel.getAdtype().isEmpty()
                && !mainAdsController.hasReachedMaxInAppDisplays() && adsModel.isInapp()){
            // Second branch: the entry is configured with an empty ad type, is marked in-app, and
            // is under the in-app display limit. It opens the purchase screen; isShowInApp makes
            // onResume finish the action afterward, and onInAppDisplayed counts the display.
            Intent intent = new Intent(HomePageNewUI.this, InAppPurchaseNew.class);
            startActivity(intent);
            isShowInApp = true;
            mainAdsController.onInAppDisplayed();
        } else {
            // Fallback for placements with no configuration or over the limit. Paid users go
            // straight on. Free users see a loaded interstitial while the static Utils.adsCount is
            // below 3: at 2 the ad shows and the count becomes 3, and every later tap opens its
            // feature directly.
            if (preference.getInAppPurchage("global_billing_lock_bool")) {
                performActionByButtonName();
            } else {
                if (interstitialAd != null) {
                    if (Utils.adsCount < 3) {
                        interstitialAd.show(HomePageNewUI.this);
                        Utils.adsCount++;
                    } else {
                        performActionByButtonName();
                    }
                } else {
                    performActionByButtonName();
                }
            }
        }
    }

    /**
     * Fills the static AI background prompt list, but only when the list is empty and the device
     * is online. On success the list is cleared and then replaced by the response data when there
     * is any. A failure on the primary URL retries once with the fallback URL, and a failure there
     * is only logged.
     */
    private void getAiBackgroundPrompt(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (GetAiBackgroundList.isEmpty()) {
                JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        // Clearing happens before the data check, so an empty or unparsable
                        // response leaves the list empty.
                        GetAiBackgroundList.clear();
                        AIBackgroundDataModel dataModel = result.toObject(AIBackgroundDataModel.class);
                        if (dataModel != null && !dataModel.getData().isEmpty()) {
                            GetAiBackgroundList = dataModel.getData();
                            Log.d("CheckSwipeRefresh", "True");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        // Comparing with the primary constant limits the retries to one. The
                        // recursive call uses the fallback URL, so its failure does not match and
                        // stops here.
                        if (mainUrl.equals(GodaddyBaseUrlAiTextToBack)) {
                            getAiBackgroundPrompt(AwsBaseUrlAiTextToBack);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getAiBackgroundPrompt, but for the AI character prompt list and with its own
     * toast text when offline.
     */
    private void getAiCharacterPrompt(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (GetAiCharacterList.isEmpty()) {
                JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                    @Override
                    public void onSuccess(JsonResult result) {
                        GetAiCharacterList.clear();
                        AIBackgroundDataModel dataModel = result.toObject(AIBackgroundDataModel.class);
                        if (dataModel != null && !dataModel.getData().isEmpty()) {
                            GetAiCharacterList = dataModel.getData();
                            Log.d("CheckSwipeRefresh", "True");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("SDK", "Failed to fetch data: " + error);
                        if (mainUrl.equals(GodaddyBaseUrlAiTextToCharacter)) {
                            getAiCharacterPrompt(AwsBaseUrlAiTextToCharacter);
                        }
                    }
                });
            }
        } else {
            Toast.makeText(this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps at most one loaded interstitial. It returns at once while one is held, and every
     * dismissal, show failure or load failure sets the field back to null so the next call can
     * load again. The ad unit comes from resources only when both the stored preference and the
     * Utils flag are off; otherwise the controller supplies it for the stored A/B variant.
     */
    private void loadInterstitialAd() {
        if (interstitialAd != null) {
            return;
        }
        if (!preference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) {
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", preference.getAdsAbTesting("isNewVariant"));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null;
                        // Dismissal is where the deferred action runs. callOnAdDismissed opens the
                        // feature the user picked and preloads the next ads, then the controller
                        // counts this display toward its limit.
                        callOnAdDismissed();
                        mainAdsController.onAdDisplayed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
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
            }
        });
    }

    /**
     * Finishes the user's action after an ad, after a return from the purchase screen, or when no
     * ad was available. In dynamic mode it closes the rewarded prompt, preloads both ad types
     * while under the display limit, and opens the destination stored in ButtonName. Otherwise it
     * preloads an interstitial while Utils.adsCount is below 3 and opens the destination for
     * clickposition.
     */
    private void callOnAdDismissed() {
        if (preference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
            if (!mainAdsController.hasReachedMaxDisplays()) {
                loadRewarded();
                loadInterstitialAd();
            }
            performActionByButtonName();
        } else {
            if (Utils.adsCount < 3) {
                loadInterstitialAd();
            }
            // Codes: 0 AI text comic, 1 gallery picker, 2 single comic at
            // TextDataInfo.allselectedPosition, 3 image collage, 4 custom collage, 5 creative
            // comics, 6 AI image comic, 7 cover-page gallery, 8 cover-page list, 9 see-all.
            if (clickposition == 1) {
                checkadapter = "";
                openGallery();
            } else if (clickposition == 2) {
                checkadapter = "";
                startActivity(new Intent(HomePageNewUI.this, SingleComicLatestUi.class)
                        .putExtra("position", TextDataInfo.allselectedPosition));
            } else if (clickposition == 3) {
                checkadapter = "";
                startActivity(new Intent(HomePageNewUI.this, ImageCollageActivity.class));
            } else if (clickposition == 4) {
                startActivity(new Intent(HomePageNewUI.this, CustomCollageActivity.class));
            } else if (clickposition == 5) {
                startActivity(new Intent(HomePageNewUI.this, CreateCustomCreativeComicsLatestUI.class));
            } else if (clickposition == 0) {
                startActivity(new Intent(HomePageNewUI.this, AIComicCreatorNewActivity.class));
            } else if (clickposition == 6) {
                startActivity(new Intent(HomePageNewUI.this, AiComicThumbActivity.class));
            } else if (clickposition == 7) {
                CallGalleryForComicCoverPage();
            } else if (clickposition == 8) {
                startActivity(new Intent(HomePageNewUI.this, ShowingListOfComicCoverPageNew.class));
            } else if (clickposition == 9) {
                startActivity(new Intent(HomePageNewUI.this, SeeAllActivity.class));
            }
        }
    }

    /**
     * Keeps at most one loaded rewarded ad. Unlike the interstitial, its ad unit always comes from
     * the controller for the stored A/B variant. A load failure leaves the field null, so the
     * prompt falls back to the interstitial or the direct action.
     */
    public void loadRewarded() {
        if (rewardedAd != null) {
            return;
        }
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", preference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, rewardedAdsID, adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                Log.d("Rewarded ads", "rewarded : " + rewardedAdsID);
            }
        });
    }

    /**
     * Shows a full-screen prompt that outside taps cannot close. The watch-ad choice plays the
     * rewarded ad if one is loaded; otherwise it shows a loaded interstitial, whose own callback
     * continues the action; otherwise it continues at once. The remove-ads choice opens the
     * purchase screen and leaves the prompt open, and onResume closes it if the purchase went
     * through.
     */
    public void showingRewardedalert(Context context) {
        builder = new Dialog(context, R.style.FullScreenDialogTheme);
        LayoutInflater in = LayoutInflater.from(context);
        View view = in.inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(view);
        builder.setCanceledOnTouchOutside(false);

        ImageView closeIcon = builder.findViewById(R.id.imageView10_enh);
        closeIcon.setImageResource(R.mipmap.ic_launcher);
        LinearLayout yes = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout no = builder.findViewById(R.id.removeAds_enh);
        ImageView cross_icon = builder.findViewById(R.id.cross_btn_enh);

        cross_icon.setOnClickListener(view1 -> {
            builder.dismiss();
        });
        yes.setOnClickListener(v -> {
            if(rewardedAd != null){
                // The reward listener is empty. The action continues on dismissal below whether or
                // not a reward was earned.
                rewardedAd.show(HomePageNewUI.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                    }
                });
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Clearing the field lets loadRewarded, called from callOnAdDismissed,
                        // fetch a new ad. The prompt is closed before the action so it is gone
                        // when the next screen opens.
                        rewardedAd = null;
                        if(builder != null){
                            builder.dismiss();
                        }
                        callOnAdDismissed();
                        mainAdsController.onAdDisplayed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
            } else if (interstitialAd != null) {
                interstitialAd.show(HomePageNewUI.this);
            } else {
                callOnAdDismissed();
            }

        });

        no.setOnClickListener(view1 -> {
            startActivity(new Intent(HomePageNewUI.this, InAppPurchaseNew.class));
        });
        builder.show();
    }

    /**
     * The banner entry points share one pattern. Each stores a clickposition for the non-dynamic
     * ad path and a clickedFeature for the no-ad path, then hands its placement name to
     * showAdOnBannerClick, which relies on both.
     */
    public void openComicPage() {
        clickposition = 6;
        clickedFeature = "ImageToComic";
        showAdOnBannerClick("Homepage_AI_Image_To_Comic_Banner");

    }

    public void CallGallery() {
        clickposition = 1;
        clickedFeature = "Personalize";
        showAdOnBannerClick("Homepage_Personalize_Banner");
    }

    public void CallAITextToComic() {
        clickedFeature = "AiTextToComic";
        clickposition = 0;
        showAdOnBannerClick("Homepage_AI_Text_To_Comic_Banner");
    }


    /**
     * Paid users open the feature at once through callActivity. When the stored dynamic preference
     * is on, the placement goes through checkAndShowAd. Otherwise a loaded interstitial shows
     * while Utils.adsCount is below 3, and its dismissal opens the feature through clickposition.
     */
    private void showAdOnBannerClick(String activityName) {
        if (preference.getInAppPurchage("global_billing_lock_bool")) {
            callActivity();
        } else {
            if (preference.getDynamicControl("DynamicControl")) {
                checkAndShowAd(activityName, clickposition);
            } else {
                if (interstitialAd != null) {
                    if (Utils.adsCount < 3) {
                        interstitialAd.show(HomePageNewUI.this);
                        Utils.adsCount++;
                    } else {
                        callActivity();
                    }
                } else {
                    callActivity();
                }
            }
        }
    }

    /**
     * Each banner method sets this before showAdOnBannerClick. callActivity compares it without a
     * null check, so it must hold a value before that call, and names other than the five listed
     * open nothing.
     */
    private String clickedFeature;
    private void callActivity() {
        if (clickedFeature.equalsIgnoreCase("AiTextToComic")) {
            startActivity(new Intent(HomePageNewUI.this, AIComicCreatorNewActivity.class));
        } else if (clickedFeature.equalsIgnoreCase("ImageToComic")) {
            startActivity(new Intent(HomePageNewUI.this, AiComicThumbActivity.class));
        } else if (clickedFeature.equalsIgnoreCase("Personalize")) {
            openGallery();
        } else if (clickedFeature.equalsIgnoreCase("AiTextToCover")) {
            startActivity(new Intent(HomePageNewUI.this, ShowingListOfComicCoverPageNew.class));
        } else if (clickedFeature.equalsIgnoreCase("AiImageToCover")) {
            CallGalleryForComicCoverPage();
        }
    }

    /**
     * Destination table for dynamic mode, keyed by placement name. The custom-comics and
     * creative-comics thumbnails open the same screen.
     */
    private void performActionByButtonName() {
        if (ButtonName == null || ButtonName.isEmpty()) return;

        //Cartoon Comics Thumbnails
        if (ButtonName.equals("Homepage_AllCategories_Button_Click")) {
            // A category tap reuses the CategoryPosition stored by checkAndShowAd instead of
            // opening a screen of its own.
            changeCategorynameOnClick();
        } else if (ButtonName.equals("Homepage_Single_Comics_Thumb")) {
            startActivity(new Intent(HomePageNewUI.this, SingleComicLatestUi.class)
                    .putExtra("position", TextDataInfo.allselectedPosition));
        } else if (ButtonName.equals("Homepage_MultiPage_Comics_Thumb")) {
            startActivity(new Intent(HomePageNewUI.this, ImageCollageActivity.class));
        } else if (ButtonName.equals("Homepage_Creative_Comics_Thumb")) {
            startActivity(new Intent(HomePageNewUI.this, CreateCustomCreativeComicsLatestUI.class));
        } else if (ButtonName.equals("Homepage_Custom_Comics_Thumb")) {
            startActivity(new Intent(HomePageNewUI.this, CreateCustomCreativeComicsLatestUI.class));
        }

        else if (ButtonName.equals("Homepage_Personalize_Banner")) {
            openGallery();
        } else if (ButtonName.equals("Homepage_AI_Text_To_Comic_Banner")) {
            startActivity(new Intent(HomePageNewUI.this, AIComicCreatorNewActivity.class));
        } else if (ButtonName.equals("Homepage_AI_Image_To_Comic_Banner")) {
            startActivity(new Intent(HomePageNewUI.this, AiComicThumbActivity.class));
        } else if (ButtonName.equals("Homepage_AI_Image_To_Cover_Banner")) {
            CallGalleryForComicCoverPage();
        } else if (ButtonName.equals("Homepage_AI_Text_To_Cover_Banner")) {
            startActivity(new Intent(HomePageNewUI.this, ShowingListOfComicCoverPageNew.class));
        } else if (ButtonName.equals("Homepage_All_Comics_See_All_Button")) {
            startActivity(new Intent(HomePageNewUI.this, SeeAllActivity.class));
        }

    }


    /**
     * Code 7 and the "AiImageToCover" feature both lead to CallGalleryForComicCoverPage, whichever
     * post-ad path runs.
     */
    public void CallGalleryForComicCover() {
        clickposition = 7;
        clickedFeature = "AiImageToCover";
        showAdOnBannerClick("Homepage_AI_Image_To_Cover_Banner");
    }

    /**
     * Code 8 and the "AiTextToCover" feature both lead to the cover-page list screen, whichever
     * post-ad path runs.
     */
    public void CallActivity() {
        clickposition = 8;
        clickedFeature = "AiTextToCover";
        showAdOnBannerClick("Homepage_AI_Text_To_Cover_Banner");
    }

    /**
     * Applies a category switch requested through checkAndShowAd after its ad. It navigates for
     * positions 0 and 1 and reveals the next item when the chosen one is the last fully visible.
     * It also tells the adapter which position to mark, which the direct tap handler in
     * setCategoryName does not do.
     */
    public void changeCategorynameOnClick() {
        if (CategoryPosition > -1) {
            NavController controller = Navigation.findNavController(binding.container);
            switch (CategoryPosition) {
                case 0:
                    controller.navigate(R.id.CreateComicsFragment);
                    break;
                case 1:
                    controller.navigate(R.id.AIComicCreatesFragment);
                    break;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.categoryView.getLayoutManager();
            if (layoutManager != null) {
                int lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                if (CategoryPosition == lastCompletelyVisibleItem) {
                    // Scroll to the next item
                    if (CategoryPosition + 1 < binding.categoryView.getAdapter().getItemCount()) {
                        binding.categoryView.smoothScrollToPosition(CategoryPosition + 1);
                    }
                }
                if (adapter != null) {
                    adapter.adapterPosition(CategoryPosition);
                }
            }
        }
    }

    /**
     * Paid users go straight to the cover-page effect screen, and so do free users while
     * isFeatureAvailableComicCover allows it. Anyone else gets the premium dialog over a blurred
     * capture of the root view R.id.main.
     */
    public void CallGalleryForComicCoverPage() {
        if (preference.getInAppPurchage("global_billing_lock_bool")) {
            startActivity(new Intent(HomePageNewUI.this, SelectEffectForCoverPageNewActivity.class));
        } else {
            if (preference.isFeatureAvailableComicCover("checkcountforcomiccover")) {
                Intent GallerytoImage_intetn = new Intent(HomePageNewUI.this, SelectEffectForCoverPageNewActivity.class);
                startActivity(GallerytoImage_intetn);
            } else {
                Bitmap screenshot = getScreenShotView(findViewById(R.id.main));
                ShowPrimeFeatureDialog(screenshot);
            }
        }
    }

    /**
     * Once Permission_Utility reports the permission granted, the picker's maximum result size
     * depends on a device score built from CPU GHz and system storage GB. A score of 4 or more
     * allows 3000 px, exactly 3 allows 2500, and anything lower allows 2000. Cropping is on in
     * every case and only the gallery is offered.
     */
    private void openGallery() {
        Permission_Utility.checkPermission(this, new Permission_Utility.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                int performanceScore = PerformanceEvaluator.calculatePerformanceScore(getCpuClockSpeed(), readTotalStorageGb());
                System.out.println("Performanceeeeeeeeeee---> " + performanceScore);
                if (performanceScore >= 4) {
                    ImagePicker.with(HomePageNewUI.this)
                            .galleryOnly()
                            .crop()
                            .maxResultSize(3000, 3000)
                            .start(PICK_IMAGE_REQUEST_CODE);
                } else if (performanceScore == 3) {
                    ImagePicker.with(HomePageNewUI.this)
                            .galleryOnly()
                            .crop()
                            .maxResultSize(2500, 2500)
                            .start(PICK_IMAGE_REQUEST_CODE);
                } else {
                    ImagePicker.with(HomePageNewUI.this)
                            .galleryOnly()
                            .crop()
                            .maxResultSize(2000, 2000)
                            .start(PICK_IMAGE_REQUEST_CODE);
                }
            }

            @Override
            public void onPermissionDenied() {
                // Handle permission denial if needed
                Permission_Utility.anaylyze(HomePageNewUI.this);
            }
        });
    }

    /**
     * Passes the result on so Permission_Utility can handle the permission request it started in
     * openGallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permission_Utility.handlePermissionResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Builds a transparent-background dialog as wide as the screen. The blurred screenshot fills
     * its image when one is available. The premium row opens the purchase screen and closes the
     * dialog, and tapping the image only closes it.
     */
    public void ShowPrimeFeatureDialog(Bitmap screenbitmap) {
        final Dialog dialog = new Dialog(HomePageNewUI.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.alert);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        LinearLayout premium_layout = dialog.findViewById(R.id.premium_layout);
        ImageView bgImage = dialog.findViewById(R.id.image);
        if (screenbitmap != null) {
            Blurry.with(HomePageNewUI.this).from(screenbitmap).into(bgImage);
        }
        premium_layout.setOnClickListener(v -> {
            startActivity(new Intent(HomePageNewUI.this, InAppPurchaseNew.class));
            dialog.dismiss();
        });
        bgImage.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out, because createBitmap rejects a zero width or height.
     */
    private Bitmap getScreenShotView(View v) {
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        v.draw(c);
        return screenshot;
    }

    /**
     * Handles only a successful pick that carries PICK_IMAGE_REQUEST_CODE and non-null data. A
     * picker error is logged, and other results, including request 101, are not acted on here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver contentResolver = getContentResolver();
                Bitmap bitmap = null;

                try {
                    // Before Android P, the MediaStore helper decodes the image. From P on,
                    // ImageDecoder is used and its result is copied into a software ARGB_8888
                    // bitmap, because ImageDecoder may return a hardware bitmap whose pixels
                    // cannot be read directly.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(contentResolver, uri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }

                if (bitmap == null) {
                    Toast.makeText(HomePageNewUI.this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                } else {
                    // Hands the bitmap to EraseNewActivity through its static fields. Earlier
                    // detection and crop results are cleared so the new image starts from a fresh
                    // state.
                    EraseNewActivity.userBitmap = bitmap;
                    EraseNewActivity.userDetected = null;
                    EraseNewActivity.finalCropbitmap = null;
                    EraseNewActivity.isAutoPro_firstTime = true;
                    Intent cartoonIntent = new Intent(HomePageNewUI.this, EraseNewActivity.class);
                    startActivityForResult(cartoonIntent, 101);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Log.e("error", ImagePicker.getError(data));
        }
    }


    /**
     * Reads cpu0's maximum frequency, which the kernel reports in kHz. Returns 0 when the file
     * cannot be read or is empty.
     */
    private double getCpuClockSpeed() {
        double cpuClockSpeed = 0;
        try {
            FileReader fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = bufferedReader.readLine();
            if (line != null) {
                // For example, "2400000" kHz divided by 1e6 gives 2.4.
                cpuClockSpeed = Double.parseDouble(line) / 1e6; // Convert to GHz
            }
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuClockSpeed;
    }


    /**
     * Total size of the system partition in GiB: the block count times the block size, divided by
     * 1073741824. For example, 786432 blocks of 4096 bytes give 3.0. The multiplication is done in
     * double.
     */
    private double readTotalStorageGb() {
        StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        double totalSize = (double) totalBlocks * (double) blockSize / (1024 * 1024 * 1024);
        return totalSize;
    }

    /**
     * Deletes the app's cache directory and everything in it. Any exception is discarded, so
     * callers get no failure signal.
     */
    public void trimCache() {
        try {
            File dir = this.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Works depth-first, so each child is removed before its parent. The first child that fails to
     * delete stops the walk with false and leaves the rest in place. For a cache holding file a
     * and folder b containing file c, it deletes a, then c, then b, then the cache folder itself.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }


    /**
     * Full reload. If the SDK is not yet initialised, it initialises it and shows the refresh
     * dialog, whose Refresh button calls this method again on the initialised path. Online, it
     * starts eight fetches from the primary URLs. Every fetch except the credentials fetch returns
     * at once when its list is already filled, so repeated calls only fill what is missing.
     */
    public void callApiWorkWithNetConnection() {
        if (!JsonFetcherSDK.isInitialized()) {
            JsonFetcherSDK.init(this);
            showDialogToRefresh();
        } else {
            if (Utils.isNetworkConnected(this)) {
                getCategoryData(GodaddyBaseUrlCategoryData);
                getCredentialsData(GodaddyBaseUrlCredentials);
                getBgData(GodaddyBaseUrlBgData);
                getSingleFrameData(GodaddyBaseUrlSingleFrameData);
                getSingleComicData(GodaddyBaseUrlSingleComicData);
                getComicData(GodaddyBaseUrlComicData);
                getAiBackgroundPrompt(GodaddyBaseUrlAiTextToBack);
                getAiCharacterPrompt(GodaddyBaseUrlAiTextToCharacter);
            } else {
                showDialogToRefresh();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must either close the activity or retry the
     * reload.
     */
    private void showDialogToRefresh() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Connection")
                .setCancelable(false)
                .setMessage("No Internet Connection, check your settings")
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callApiWorkWithNetConnection();
                    }
                })
                .show();
    }

    /**
     * Parses the API-link model, saves it, and re-runs the maintenance check so that a newly saved
     * outage shows at once. Parse errors are only logged. A failure on the primary URL retries
     * once on the fallback.
     */
    private void getCredentialsData(String mainUrl) {
        JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
            @Override
            public void onSuccess(JsonResult result) {
                try {
                    GetPackageAndApiLinkModel model = result.toObject(GetPackageAndApiLinkModel.class);
                    saveApiLinks(model, mainUrl);
                    checkServerMaintenanceStatus();
                } catch (Exception e) {
                    Log.e("SDK", "Parsing error: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                Log.e("SDK", "Failed to fetch data: " + error);
                if (mainUrl.equals(GodaddyBaseUrlCredentials)) {
                    getCredentialsData(AwsBaseUrlCredentials);
                }
            }
        });
    }

    /**
     * Records the URL that answered, both in Sharedpreference and under READ_API_URL in
     * "ServerPrefs". Only the first server-status item counts; it is written through
     * Sharedpreference and to "ServerPrefs", where checkServerMaintenanceStatus reads it. The data
     * items are saved last.
     */
    private void saveApiLinks(GetPackageAndApiLinkModel model, String successUrl) {
        if (model == null) return;
        if (successUrl != null && !successUrl.isEmpty()) {
            sharedpreference.setReadApiUrl(successUrl);
            SharedPreferences urlPrefs = getSharedPreferences("ServerPrefs", MODE_PRIVATE);
            urlPrefs.edit()
                    .putString("READ_API_URL", successUrl)
                    .apply();
        }
        List<GetPackageAndApiLinkModel.ServerStatusItem> list = model.getServerStatus();
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            GetPackageAndApiLinkModel.ServerStatusItem item = list.get(0);
            sharedpreference.saveServerStatus(
                    item.isServerWorking(),
                    item.getTitle(),
                    item.getMessage()
            );
            SharedPreferences prefs = getSharedPreferences("ServerPrefs", MODE_PRIVATE);
            prefs.edit()
                    .putBoolean("IS_SERVER_WORKING", item.isServerWorking())
                    .putString("SERVER_TITLE", item.getTitle())
                    .putString("SERVER_MESSAGE", item.getMessage())
                    .apply();
        }
        saveApiLinks(model.getData());
    }

    /**
     * Maps each server API key to a preference key by exact, case-sensitive match, including the
     * space in the cartoon-effects key. Null items and unknown keys are skipped. Every key except
     * the text-to-image one is stored through setApiLinkForEffect; that one uses
     * setApiLinkForStableDifussion.
     */
    private void saveApiLinks(List<GetPackageAndApiLinkModel.DataItem> dataList) {
        if (dataList == null) return;
        for (GetPackageAndApiLinkModel.DataItem item : dataList) {
            if (item == null || item.getApiKey() == null) continue;
            switch (item.getApiKey()) {
                case "Cre_Cartoonify_Caricature_Effects_Model":
                    sharedpreference.setApiLinkForEffect("EffectApiLink", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Modified_Head_Cartoon_Effects":
                    sharedpreference.setApiLinkForEffect("sketchEffect", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Head_Cartoon_Effects":
                    sharedpreference.setApiLinkForEffect("head_face_cartoon", item.getApiIpLink());
                    break;
                case "Feedbacks":
                    sharedpreference.setApiLinkForEffect("feedbackApiLink", item.getApiIpLink());
                    break;
                case "Stable_Diffusion_Text_To_Image_Model":
                    sharedpreference.setApiLinkForStableDifussion(
                            "locked_string_textToImage_ApiLink",
                            item.getApiIpLink()
                    );
                    break;
                case "Reports":
                    sharedpreference.setApiLinkForEffect("reportApiLink", item.getApiIpLink());
                    break;
                case "Cre_Aws_Advance_Image_Segment_Anything_Dichotomous_Model":
                    sharedpreference.setApiLinkForEffect(
                            "background_remove_dichotomous_model",
                            item.getApiIpLink()
                    );
                    break;
                case "Cre_Aws_Background_Remover_Model":
                    sharedpreference.setApiLinkForEffect(
                            "background_remove",
                            item.getApiIpLink()
                    );
                    break;
                case "Stable_Diffusion_New_Cartoon Effects":
                    sharedpreference.setApiLinkForEffect(
                            "CartoonifyEffects",
                            item.getApiIpLink()
                    );
                    break;
                case "Stable_Diffusion_Comic_Generator":
                    sharedpreference.setApiLinkForEffect(
                            "Stable_Diffusion_Comic_Generator",
                            item.getApiIpLink()
                    );
                    break;
                case "Stable_Diffusion_Comic_Coverpage_Generator":
                    sharedpreference.setApiLinkForEffect(
                            "Stable_Diffusion_Comic_Cover_Page_Txt",
                            item.getApiIpLink()
                    );
                    break;
                case "Stable_Diffusion_Text_To_Cartoon_Character_Generator":
                    sharedpreference.setApiLinkForEffect(
                            "text_to_cartoon_character_generator_model",
                            item.getApiIpLink()
                    );
                    break;
            }
        }
    }

    /**
     * Fetches the character categories only when the static list is empty, and a parsed list
     * replaces it. Offline, it stops the refresh spinner and shows an alert whose Ok button only
     * closes it.
     */
    private void getCategoryData(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (categoryCharacterArrayList != null && !categoryCharacterArrayList.isEmpty()) return;
            JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    Category_Model categoryModel = result.toObject(Category_Model.class);
                    if (categoryModel != null && categoryModel.getCateCharacter() != null) {
                        categoryCharacterArrayList = (ArrayList) categoryModel.getCateCharacter();
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (mainUrl.equals(GodaddyBaseUrlCategoryData)) {
                        getCategoryData(AwsBaseUrlCategoryData);
                    }
                }
            });
        } else {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }

    /**
     * Same pattern as getCategoryData, filling getBgCategoryList with the background categories.
     */
    private void getBgData(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (getBgCategoryList != null && !getBgCategoryList.isEmpty()) return;
            JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    BgCategory_Model bgCategoryModel = result.toObject(BgCategory_Model.class);
                    if (bgCategoryModel != null && bgCategoryModel.getCateWallpaper() != null) {
                        getBgCategoryList = (ArrayList) bgCategoryModel.getCateWallpaper();
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (mainUrl.equals(GodaddyBaseUrlBgData)) {
                        getBgData(AwsBaseUrlBgData);
                    }
                }
            });
        } else {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }


    /**
     * Unlike the other fetches, this one controls the refresh spinner. It stops the spinner when
     * frames are already cached, after a success, after the fallback URL also fails, and when
     * offline. A failure on the primary URL leaves the spinner running while the fallback is
     * tried.
     */
    private void getComicData(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (frameArrayList != null && !frameArrayList.isEmpty()) {
                if (binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                return;
            }

            JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    Comic_Model comicModel = result.toObject(Comic_Model.class);
                    if (comicModel != null && comicModel.getComicMultipleFrame() != null) {
                        frameArrayList = (ArrayList) comicModel.getComicMultipleFrame();
                        // Builds two lists shaped like the frame data, with one inner list per
                        // comic and one slot per image. mainImageArrayList holds null in each
                        // slot, and NewMainAndMainFrontList holds a pair of nulls. Comics with 3
                        // and 2 images give [[null,null,null],[null,null]] for the first list.
                        mainImageArrayList = new ArrayList<>();
                        NewMainAndMainFrontList = new ArrayList<>();
                        for (int i = 0; i < frameArrayList.size(); i++) {
                            mainImageArrayList.add(new ArrayList<>());
                            NewMainAndMainFrontList.add(new ArrayList<>());
                            for (int j = 0; j < frameArrayList.get(i).getFrame().getImage().size(); j++) {
                                mainImageArrayList.get(i).add(null);
                                NewMainAndMainFrontList.get(i).add(new Pair<>(null, null));
                            }
                        }
                        if (binding.swipeRefreshLayout != null) {
                            Log.d("CheckSwipeRefreshe", "True" + binding.swipeRefreshLayout + binding.swipeRefreshLayout.isRefreshing());
                            binding.swipeRefreshLayout.setRefreshing(false);
                            // The category bar is rebuilt and CreateComicsFragment is navigated to
                            // again so the screen shows the new data. This happens only inside the
                            // null check on the refresh layout.
                            setCategoryName();
                            NavController controller = Navigation.findNavController(binding.container);
                            controller.navigate(R.id.CreateComicsFragment);
                        }
                    } else {
                        if (binding.swipeRefreshLayout != null) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (mainUrl.equals(GodaddyBaseUrlComicData)) {
                        getComicData(AwsBaseUrlComicData);
                    } else {
                        if (binding.swipeRefreshLayout != null) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            });
        } else {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }


    /**
     * Fills singlecomicArrayList only when it is empty, with the same primary-then-fallback retry
     * and the same offline alert as the category fetch.
     */
    private void getSingleComicData(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (singlecomicArrayList != null && !singlecomicArrayList.isEmpty()) return;
            JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    SingleComicsModel singleComicsModel = result.toObject(SingleComicsModel.class);
                    if (singleComicsModel != null && singleComicsModel.getComicArray() != null) {
                        singlecomicArrayList = singleComicsModel.getComicArray();
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (mainUrl.equals(GodaddyBaseUrlSingleComicData)) {
                        getSingleComicData(AwsBaseUrlSingleComicData);
                    }
                }
            });
        } else {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }


    /**
     * Fills the older single-strip list singlecomicArrayListold only when it is empty. Offline, it
     * shows a toast instead of an alert.
     */
    private void getSingleFrameData(String mainUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (singlecomicArrayListold != null && !singlecomicArrayListold.isEmpty()) return;
            JsonFetcherSDK.fetchJsonAsync(mainUrl, new JsonFetcherSDK.FetchCallback() {
                @Override
                public void onSuccess(JsonResult result) {
                    SingleComic_Model singleComicModel = result.toObject(SingleComic_Model.class);
                    if (singleComicModel != null && singleComicModel.getSingleStrip() != null) {
                        singlecomicArrayListold = (ArrayList) singleComicModel.getSingleStrip();
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.e("SDK", "Failed to fetch data: " + error);
                    if (mainUrl.equals(GodaddyBaseUrlSingleFrameData)) {
                        getSingleFrameData(AwsBaseUrlSingleFrameData);
                    }
                }
            });
        } else {
            if (binding.swipeRefreshLayout != null) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends a view click to the same exit prompt the back key uses.
     */
    public void headerHClick(View view) {
        onBackPressed();
    }


    /**
     * Asks before leaving. Confirming clears the shared TransferUtil state, resets the bottom
     * tabs, deletes the cache directory, and then runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog alertDialog = new AlertDialog.Builder(
                HomePageNewUI.this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                TransferUtil._feedfargmentBmp.clear();
                                TransferUtil.count = 0;
                                TransferUtil.setInput.clear();
                                TransferUtil.isFirstImage = true;
                                setSelectionOverText();
                                try {
                                    trimCache();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                HomePageNewUI.super.onBackPressed();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

        // The custom font is applied after show because the dialog's message and button views
        // exist only once the dialog is shown.
        TextView textView = alertDialog.getWindow().findViewById(android.R.id.message);
        Button b1 = alertDialog.getWindow().findViewById(android.R.id.button1);
        Button b2 = alertDialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(face);
        b1.setTypeface(face);
        b2.setTypeface(face);
    }


    /**
     * Re-reads the purchase flag, since it can change on the purchase screen. Paid users lose the
     * pro icon and any open rewarded prompt, and AppDetails records Paid or Free. The home tab is
     * then marked selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkInAppPurchase = preference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            AppDetails.setIsPaidUser("Paid");
            binding.proicon.setVisibility(View.INVISIBLE);
            if (builder != null && builder.isShowing()) {
                builder.dismiss();
            }
        } else {
            AppDetails.setIsPaidUser("Free");
            binding.proicon.setVisibility(View.VISIBLE);
        }

        setSelectionOverText();
        binding.homeimage.setImageTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
        binding.hometxt.setTextColor(getColor(R.color.selectorcolor));

        // checkAndShowAd sets this flag when it opens the purchase screen. Clearing it before the
        // call makes the pending action run only once.
        if (isShowInApp) {
            isShowInApp = false;
            callOnAdDismissed();
        }
    }

    /**
     * A missing status counts as working, so nothing shows until a stored status says otherwise.
     * This method only ever makes the panel visible.
     */
    private void checkServerMaintenanceStatus() {
        SharedPreferences prefs = getSharedPreferences("ServerPrefs", MODE_PRIVATE);
        boolean isServerWorking = prefs.getBoolean("IS_SERVER_WORKING", true);
        if (!isServerWorking) {
            String title = prefs.getString("SERVER_TITLE", "");
            String message = prefs.getString("SERVER_MESSAGE", "");
            showMaintenanceDialog(title, message);
        }
    }

    /**
     * Skips the work on a finishing or destroyed activity. A null or blank stored title or message
     * is replaced by a default text.
     */
    private void showMaintenanceDialog(String title, String message) {
        if (isFinishing() || isDestroyed()) return;

        String safeTitle = (title == null || title.trim().isEmpty()) ? "Oops! Server is under maintenance" : title;
        String safeMessage = (message == null || message.trim().isEmpty()) ? "AI is taking a short break--We'll be back soon. Thank you for your patience." : message;
        binding.serverMaintainenceLayout.setVisibility(View.VISIBLE);
        binding.tvServerTitle.setText(safeTitle);
        binding.tvServerMessage.setText(safeMessage);
    }

    /**
     * Passes focus changes to SystemUIHelper along with this window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    /**
     * Downloads one image, then routes to the single-comic screen through the same ad rules as the
     * rest of the class. The constructor shows a progress dialog, so an instance must be created
     * on the main thread, and onPostExecute dismisses the dialog on every path.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        Context context;
        ProgressDialog pd;

        public GetBgImageFromUrl(Context context) {
            this.context = context;
            pd = new ProgressDialog(HomePageNewUI.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Only the first URL is used. An IO error, or data that BitmapFactory cannot decode,
            // leaves the result null.
            String imgUrl = strings[0];
            bitmap = null;
            try {
                URL url = new URL(imgUrl);
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bm) {
            super.onPostExecute(bm);
            pd.dismiss();
            if (bm != null) {
                // The bitmap reaches the next screen through TextDataInfo. When the stored dynamic
                // preference is on, free users go through checkAndShowAd with the single-comic
                // placement. Otherwise clickposition 2 is set before the interstitial, so its
                // dismissal opens the single-comic screen.
                TextDataInfo.getSingleComicMainBm = bm;
                if (preference.getDynamicControl("DynamicControl")) {
                    if (preference.getInAppPurchage("global_billing_lock_bool")) {
                        startActivity(new Intent(HomePageNewUI.this, SingleComicLatestUi.class)
                                .putExtra("position", TextDataInfo.allselectedPosition));
                    }else {
                        checkAndShowAd("Homepage_Single_Comics_Thumb", TextDataInfo.allselectedPosition);
                    }
                } else {
                    if (interstitialAd != null && Utils.adsCount < 3 && !preference.getInAppPurchage("global_billing_lock_bool")) {
                        clickposition = 2;
                        interstitialAd.show(HomePageNewUI.this);
                        Utils.adsCount++;
                    } else {
                        startActivity(new Intent(HomePageNewUI.this, SingleComicLatestUi.class)
                                .putExtra("position", TextDataInfo.allselectedPosition));
                    }
                }
            } else {
                Toast.makeText(HomePageNewUI.this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
