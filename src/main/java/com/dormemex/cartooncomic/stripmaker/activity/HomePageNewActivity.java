/*
 * Drives the app's home screen, which shows content lists, a rotating banner, a looping banner
 * video and an upgrade panel. onCreate sets a fullscreen layout and starts the AI background
 * fetch. After a one-second delay it looks up the views and wires their listeners. The Retrofit
 * loaders fill static lists on Splash_Activity. All of them except the API-link loader skip the
 * request when their list already holds data. On failure, each one retries once against a fallback
 * host. Tappable actions record a code in adAction and then either show a loaded interstitial or
 * go straight to their destination. The ad's dismissal callback reads that same code to finish the
 * trip. A gallery pick comes back through onActivityResult, is decoded, and is handed to
 * EraseActivity through its static fields.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.cartooncomic.stripmaker.MyDialog;
import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CustomeFrameAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerComicAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerSingleAdapterNew;
import com.dormemex.cartooncomic.stripmaker.adapter.BannerPagerAdapter;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.BgCategory_Model;
import com.dormemex.cartooncomic.stripmaker.model.CateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.Category_Model;
import com.dormemex.cartooncomic.stripmaker.model.ComicMultipleFrame;
import com.dormemex.cartooncomic.stripmaker.model.Comic_Model;
import com.dormemex.cartooncomic.stripmaker.model.GetPackageAndApiLinkModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleComic_Model;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.model.SingleStrip;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.demono.AutoScrollViewPager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageNewActivity extends AppCompatActivity
{
    public static int pendingAdAction = 0;
    ScrollView mainScroll;
    /**
     * Destination code read when an interstitial is dismissed: 1 opens the image picker, 2 opens a
     * single-comic editor, 3 opens the image collage, 4 opens the custom collage, 5 opens the
     * creative comics screen, and any other value (0 from the banner video) opens the AI comic
     * creator. It is static, so every instance shares one value, and it must be set before show()
     * is called.
     */
    public static int adAction = 0;
    /**
     * Cleared to an empty string on dismissal for codes 1, 2 and 3; the code shown here never
     * reads it.
     */
    public static String pendingExtra;
    private RecyclerSingleAdapterNew singleAdapter;
    private RecyclerComicAdapterNew comicAdapter;
    private ImageView closeIcon;
    private CustomeFrameAdapterNew customAdapter;
    private AutoScrollViewPager bannerPager;
    private ImageView bannerImage;
    RelativeLayout.LayoutParams bannerLayoutParams;
    /**
     * In-memory copy of the "TwiceDenied" preference. At 2 or more, onCreate opens MyDialog.
     * onRequestPermissionsResult sets it to 2 on any denial and resets it to 0 once both
     * permissions are granted.
     */
    private int twiceDeniedCount = 0;
    private SwipeRefreshLayout refreshLayout;
    private Dialog loadingDialog;
    private Sharedpreference prefs;
    Sharedpreference billingPrefs;
    /**
     * Snapshot of the purchase flag, refreshed in onResume. It gates only the ad load there; the
     * click handlers read the flag from prefs again each time.
     */
    boolean billingLocked;
    SharedPreferences defaultPrefs;
    /**
     * Measured once from the banner image's first layout pass and applied as the video height when
     * the video is prepared.
     */
    int bannerHeight;
    LinearLayout topLayout;
    RelativeLayout openGalleryLayout;
    TextView personalText;
    private TextView listNameText, allComicsText,allComicsTextAlt;
    /**
     * Images for the banner pager; the indicator's dot count comes from this array's length.
     */
    private int[] bannerDrawables = {com.dormemex.cartooncomic.stripmaker.R.drawable.banner_strip_2, com.dormemex.cartooncomic.stripmaker.R.drawable.banner_strip_1};
    LinearLayout templateLayout;
    int screenWidth;
    RelativeLayout aiLayout;
    ConstraintLayout unlockLayout;
    ConstraintLayout unlockButton;
    /**
     * Counts interstitials shown since the process started, across all entry points. Every show
     * path requires it to be below 3, and onResume stops loading new ads once it reaches 3.
     */
    public static int adShowCount = 0;
    /**
     * Null whenever no ad is ready. It is set in onAdLoaded and cleared on load failure, on
     * dismissal and on a failed show, so each show() checks it first.
     */
    public InterstitialAd interstitialAd;

    /**
     * Binds four horizontal lists: single comics, comics, custom templates and creative templates.
     * It is called at the end of initViews and again after a successful multi-frame response. Each
     * call builds fresh adapters, so the lists pick up data that the loaders have filled since.
     */
    private void populateRecyclerViews() {
        // If both static single-comic lists are still null, nothing is bound and the template row
        // keeps whatever visibility the layout gives it.
        if (Splash_Activity.singlecomicArrayList != null || Splash_Activity.singlecomicArrayListold != null) {
            RecyclerView rvSingle = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_single);
            rvSingle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            singleAdapter = new RecyclerSingleAdapterNew(this);
            rvSingle.setAdapter(singleAdapter);
            rvSingle.invalidate();

            RecyclerView rvComic = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_comic);
            rvComic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            comicAdapter = new RecyclerComicAdapterNew(this);
            rvComic.setAdapter(comicAdapter);
            rvComic.invalidate();

            RecyclerView rvCustom = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_custom);
            rvCustom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            templateLayout.setVisibility(View.VISIBLE);
            // The custom and creative rows share the customAdapter field, so after this method it
            // refers to the creative row's adapter.
            customAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCustomeTemplateFrameList(), this, "Custom Comics");
            rvCustom.setAdapter(customAdapter);

            RecyclerView rvcreaTive = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_creative);
            rvcreaTive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            customAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCreativeCustomFrameList(), this, "Creative Comics");
            rvcreaTive.setAdapter(customAdapter);
        }

    }

    // Recursively deletes a file or directory tree.
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Depth first: children are removed before their parent. Because a directory can only be
        // deleted once it is empty, the first child that fails to delete makes the method return
        // false at once. Example: for cache/{a/x, b}, x is deleted, then a, then b, and finally
        // cache itself.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return fileOrDirectory.delete();
    }

    /**
     * Order of setup: window flags, then layout, then the cover fetch, then the Mobile Ads start
     * and preferences. View binding is deferred.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.dormemex.cartooncomic.stripmaker.R.layout.activity_homepage);

        // Full physical display width, taken from system metrics; it becomes the banner video's
        // width.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        refreshLayout = (SwipeRefreshLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.swipeRefreshLayout);

        // Starts the AI background fetch before any views exist; it only sends a request when that
        // list is empty.
        loadCoverList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");

        // A pull-to-refresh reruns every loader; refreshAll stops the spinner on a fixed timer.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();

            }
        });


        Utils.hideKeyboard(this);
        // The completion callback is empty; interstitial loading is started separately from
        // onResume.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        prefs = new Sharedpreference(this);

        // When coming back from story editing, copies the "size" extra into
        // TransferUtil.currentCount, using 0 if the extra is missing.
        if(StoryNewActivity.isEdit) {
            TransferUtil.currentCount = getIntent().getIntExtra("size", 0);
        }
        billingPrefs = new Sharedpreference(this);
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        twiceDeniedCount = defaultPrefs.getInt("TwiceDenied", 0);
        // A count of two or more, stored by an earlier permission denial, brings up MyDialog as
        // soon as the screen opens.
        if (twiceDeniedCount >= 2)
            new MyDialog(HomePageNewActivity.this, this).createDialog();

        // Views are looked up and wired one second after onCreate. Until then, fields such as
        // bannerVideo, allComicsText and closeIcon are null, which is why onStart and onResume
        // check the banner views for null before using them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
                setupClickListeners();
            }
        }, 1000);

    }


    /**
     * Looks up the views, starts the banner pager, configures the banner video, and finally
     * populates the lists. setupClickListeners must follow it because it uses the fields set here.
     */
    public void initViews() {

        bannerImage = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.AI_comic_banner_image);
        aiLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.cartoonAiLayout);

        topLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.toplayout);
        openGalleryLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.open_gallery);

        bannerPager = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.viewpager);

        final CircleIndicator indicator = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.indicator);
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(bannerDrawables, this);
        bannerPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerPager);
        // One dot per banner drawable, with dot 0 selected at the start.
        indicator.createIndicators(bannerDrawables.length, 0);
        indicator.animatePageSelected(0);
        indicator.tintIndicator(getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.selectorcolor), getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.unselectorcolor));
        bannerPager.startAutoScroll();
        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position to a dot by parity against the array length. With two
                // drawables, position 4 gives 4 % 2 = 0 and animates dot 1, while position 3
                // animates dot 0.
                indicator.animatePageSelected(position % bannerDrawables.length == 0 ? 1 : 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        bannerVideo = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.AI_comic_banner);
        personalText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_personal);
        View yourIncludedLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.yourIncludedLayout);
        // The unlock panel, its button and its close icon all come from the included layout, so
        // they are looked up inside it rather than in the activity.
        unlockLayout = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.csMainL);
        unlockButton = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.btnUnlock);
        closeIcon = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.closeIcon);

        personalText.requestFocus();
        mainScroll = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.scrollview);


        // A single params object is shared by both the video and the image. The prepared callbacks
        // mutate it, so both views always end up with the same size.
        bannerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Center the VideoView inside the RelativeLayout
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The listener removes itself first, so the height is recorded only from the first layout
        // pass and not on every later relayout.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerHeight = bannerImage.getHeight();
            }
        });




        // An android.resource URI made from this app's package name and a fixed numeric resource
        // identifier.
        videoUrl = "android.resource://" + getPackageName() + "/2131820544";
        bannerVideo.setVideoURI(Uri.parse(videoUrl));
        // The still image stays in front until the video is prepared; the callback then brings the
        // video forward.
        bannerImage.bringToFront();

        if (bannerVideo != null) {
            // On prepare, both banner views are resized to screenWidth by bannerHeight. The video
            // then comes to the front and loops. onStart and onResume register the same logic
            // again.
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    // Size the video to the screen width and the banner height
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;
                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    bannerImage.setLayoutParams(bannerLayoutParams);
                    bannerVideo.bringToFront();

                    // Looping lets the banner play continuously without another prepare.
                    mediaPlayer.setLooping(true);
                    bannerVideo.start();
                }
            });
        }

        listNameText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tVlistname);
        // A trailing space is appended to the story name before it is displayed.
        listNameText.setText(TransferUtil.storyname + " ");
        allComicsText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_all);
        allComicsTextAlt = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_all_comics);
        templateLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.newtemplate);
        // The AI section is hidden when UserIdentifier reports true and shown otherwise.
        if (new UserIdentifier().performActionBasedOnUserInfo())
            aiLayout.setVisibility(View.GONE);
        else
            aiLayout.setVisibility(View.VISIBLE);


        // Has to stay after the templateLayout lookup, because populateRecyclerViews sets that
        // layout's visibility.
        populateRecyclerViews();

    }

    /**
     * Every listener here uses a field that initViews assigns, so it runs second inside the
     * delayed runnable.
     */
    public void setupClickListeners() {
        allComicsText.setOnClickListener(
                v -> openSingleAll(v)
        );

        allComicsTextAlt.setOnClickListener(v -> {
            openAllComics(v);
        });

        openGalleryLayout.setOnClickListener(v -> onNewComicClick());

        // Code 0 falls into the dismissal handler's final else branch, so the user reaches the AI
        // creator either after the ad or directly. An ad shows only when one is loaded, fewer than
        // 3 have been shown, and the purchase flag is off.
        bannerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adAction = 0;
                if (interstitialAd != null && adShowCount < 3 && !prefs.getInAppPurchage("global_billing_lock_bool")) {
                    interstitialAd.show(HomePageNewActivity.this);
                    adShowCount++;
                } else {
                    startActivity(new Intent(HomePageNewActivity.this, AIComicCreatorActivity.class));
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving "readmore" as true keeps the scroll listener below from showing the panel
                // again.
                prefs.checkreadMore("readmore", true);
                unlockLayout.setVisibility(View.GONE);
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the purchase screen with the CLEAR_TOP and CLEAR_TASK flags added.
                startActivity(new Intent(HomePageNewActivity.this, InAppPurchaseNew.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        mainScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {


            @Override
            public void onScrollChange(View v, int i, int i1, int i2, int i3) {
                // Runs on every scroll event. The panel is hidden once the user has purchased or
                // closed it, and shown otherwise, so until the first scroll its visibility is
                // whatever the layout declares.
                unlockLayout.setVisibility(prefs.getInAppPurchage("global_billing_lock_bool") || prefs.getReadMore("readmore") ? View.GONE : View.VISIBLE);
            }
        });

    }



    /**
     * Reads the first two grant results as write and read permission. Both granted: if the counter
     * is below 2 nothing changes; otherwise it is reset to 0 and saved. Any denial: the counter is
     * set to 2 and saved, so the next onCreate opens MyDialog. If there are fewer than two
     * results, the array access throws and the catch swallows it, leaving the counter as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            boolean writePerm = grantResults[0] == PermissionChecker.PERMISSION_GRANTED;
            boolean readPerm = grantResults[1] == PermissionChecker.PERMISSION_GRANTED;

            if (writePerm && readPerm) {
                if (twiceDeniedCount < 2)
                    return;
                twiceDeniedCount = 0;
                // commit() writes synchronously, so the new count is on disk before the next
                // launch reads it.
                defaultPrefs.edit().putInt("TwiceDenied", twiceDeniedCount).commit();
            } else {
                twiceDeniedCount = 2;
                defaultPrefs.edit().putInt("TwiceDenied", twiceDeniedCount).commit();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * videoWidth and videoHeight are recorded in each prepared callback; the sizing uses
     * screenWidth and bannerHeight instead.
     */
    int videoWidth, videoHeight;
    VideoView bannerVideo;
    String videoUrl;

    /**
     * Reads the remote credentials list and saves the IP link for two known API keys into
     * preferences. The request is not skipped when links are already stored, so every call fetches
     * again.
     */
    private void loadApiLinks(String url) {

        new RetrofitInstance();
        RetrofitInstance.getRetrofitInstance(url).create(DataService.class).getCredentialsData().enqueue(new Callback<GetPackageAndApiLinkModel>() {
            @Override
            public void onFailure(Call<GetPackageAndApiLinkModel> call, Throwable t) {
                // Only a call against the primary host retries, and it retries against the
                // fallback. The fallback call's URL no longer matches, so there is at most one
                // retry per call.
                if (url.equals("https://data.example/Data/JsonFilesAll/")) {
                    loadApiLinks("https://files.example/");

                }
            }

            @Override
            public void onResponse(Call<GetPackageAndApiLinkModel> call, Response<GetPackageAndApiLinkModel> response) {
                if (response.isSuccessful()) {
                    List<GetPackageAndApiLinkModel.DataItem> aL = response.body().getData();
                    if (aL.size() > 0) {
                        for (final GetPackageAndApiLinkModel.DataItem apiLinks : aL) {
                            // Matching is on exact key strings; items with any other key are
                            // ignored, and a key that appears twice leaves the later item's link
                            // stored.
                            if (apiLinks.getApiKey().equals("Stable_Diffusion_Text_To_Image_Model"))
                                prefs.setApiLinkForStableDifussion("locked_string_textToImage_ApiLink", apiLinks.getApiIpLink());
                            if (apiLinks.getApiKey().equals("Cre_Cartoonify_Caricature_Effects_Model"))
                                prefs.setApiLinkForEffect("EffectApiLink", apiLinks.getApiIpLink());
                        }
                    }
                } else if (url.equals("https://data.example/Data/JsonFilesAll/")) {
                    loadApiLinks("https://files.example/");

                }

            }
        });
    }

    /**
     * Fills Splash_Activity.getBgCategoryList from the background-data endpoint, only when that
     * list is null. Offline, it shows a non-cancelable alert instead of making a request.
     */
    private void loadAdsList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.getBgCategoryList == null) {
                RetrofitInstance.getService(url).getBgData().enqueue(new Callback<BgCategory_Model>() {
                    @Override
                    public void onFailure(Call<BgCategory_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadAdsList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void onResponse(Call<BgCategory_Model> call, Response<BgCategory_Model> response) {
                        if (response.isSuccessful()) {
                            BgCategory_Model categoryResponse = response.body();
                            // The list is only replaced when both the body and its wallpaper list
                            // are non-null, so an empty or partial response leaves it null and the
                            // next refresh will ask again.
                            if (categoryResponse != null)
                                if (categoryResponse.getCateWallpaper() != null)
                                    Splash_Activity.getBgCategoryList = (ArrayList<CateWallpaper>) categoryResponse.getCateWallpaper();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadAdsList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null).show();
    }

    /**
     * Same pattern as loadAdsList, but fills Splash_Activity.categoryCharacterArrayList from the
     * category endpoint.
     */
    private void loadGroupList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.categoryCharacterArrayList == null) {
                RetrofitInstance.getService(url).getCategoryData().enqueue(new Callback<Category_Model>() {
                    @Override
                    public void onFailure(Call<Category_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadGroupList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void onResponse(Call<Category_Model> call, Response<Category_Model> response) {
                        if (response.isSuccessful()) {
                            Category_Model categoryResponse = response.body();
                            if (categoryResponse != null)
                                if (categoryResponse.getCateCharacter() != null)
                                    Splash_Activity.categoryCharacterArrayList = (ArrayList<CateCharacter>) categoryResponse.getCateCharacter();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadGroupList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null).show();
    }

    /**
     * Reads the first line of cpu0's cpuinfo_max_freq file and divides it by 1,000,000. For
     * example, 2841600 becomes 2.8416. It returns 0.0 when the file is empty or an IOException
     * occurs, and the result feeds the performance score in launchImagePicker.
     */
    private double readCpuMaxFreq() {
        double mhz = 0.0;
        try {
            FileReader reader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader br = new BufferedReader(reader);
            String line = br.readLine();
            if (line != null) {
                double cpuHz = Double.parseDouble(line);
                mhz = cpuHz / 1000000;
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mhz;
    }

    /**
     * Total size of the partition that holds the system root directory, in units of 1024^3 bytes.
     * For example, 1,048,576 blocks of 4096 bytes give exactly 4.0.
     */
    private double readTotalStorageGb() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        double totalGB = (double) totalBlocks * (double) blockSize / (1024d * 1024d * 1024d);
        return totalGB;
    }

    /**
     * Fills Splash_Activity.singlecomicArrayList, only while it is null. Unlike the other loaders,
     * any non-null body is assigned directly, even if its comic array is null.
     */
    private void loadCategoryList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.singlecomicArrayList == null) {
                RetrofitInstance.getService(url).getSingleComicData().enqueue(new Callback<SingleComicsModel>() {
                    @Override
                    public void onFailure(Call<SingleComicsModel> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadCategoryList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void onResponse(Call<SingleComicsModel> call, Response<SingleComicsModel> response) {
                        if (response.isSuccessful()) {
                            SingleComicsModel categoryResponse = response.body();
                            if (categoryResponse != null)
                                Splash_Activity.singlecomicArrayList = categoryResponse.getComicArray();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadCategoryList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null).show();
    }

    /**
     * Fills Splash_Activity.singlecomicArrayListold from the single-frame endpoint. Offline, it
     * only shows a toast, with no dialog.
     */
    private void loadTemplateList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.singlecomicArrayListold == null) {
                RetrofitInstance.getService(url).getSingleFrameData().enqueue(new Callback<SingleComic_Model>() {
                    @Override
                    public void onFailure(Call<SingleComic_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadTemplateList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void onResponse(Call<SingleComic_Model> call, Response<SingleComic_Model> response) {
                        if (response.isSuccessful()) {
                            SingleComic_Model categoryResponse = response.body();
                            if (categoryResponse != null)
                                if (categoryResponse.getSingleStrip() != null)
                                    Splash_Activity.singlecomicArrayListold = (ArrayList<SingleStrip>) categoryResponse.getSingleStrip();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadTemplateList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when there is an active network and it reports itself connected; no active network
     * counts as offline.
     */
    public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    private void openSingleAll(View v) {
        startActivity(new Intent(HomePageNewActivity.this, SingleAll_Activity.class));
    }

    private void openAllComics(View v) {
        startActivity(new Intent(HomePageNewActivity.this, AllComicsStripActivity.class));
    }


    /**
     * Loads one interstitial using the ad unit ID from the interAds string resource. It is
     * triggered from onResume and again after each dismissal, so a fresh ad is ready for the next
     * action.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,
                getResources().getString(com.dormemex.cartooncomic.stripmaker.R.string.interAds),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, so every show path falls through to
                        // its direct navigation.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Cleared before dispatching so the used ad is never shown a
                                // second time; the reload at the end fills it again.
                                interstitialAd = null;
                                if (adAction == 1) {
                                    pendingExtra = "";
                                    launchImagePicker();
                                } else if (adAction == 2) {
                                    pendingExtra = "";
                                    // The NewTextToolAB flag chooses between the editor with the
                                    // text tool and the older one. Both receive the selected
                                    // position from TextDataInfo.
                                    if (prefs.getAbTesting("NewTextToolAB")) {
                                        startActivity(new Intent(HomePageNewActivity.this, SingleComicWithTextToolActivity.class).putExtra("position", TextDataInfo.allselectedPosition));
                                    } else {
                                        startActivity(new Intent(HomePageNewActivity.this, SingleComicActivityNew.class).putExtra("position", TextDataInfo.allselectedPosition));

                                    }
                                } else if (adAction == 3) {
                                    pendingExtra = "";
                                    startActivity(new Intent(HomePageNewActivity.this, ImageCollageActivity.class));
                                } else if (adAction == 4) {
                                    startActivity(new Intent(HomePageNewActivity.this, CustomCollageActivity.class));
                                } else if (adAction == 5) {
                                    // Both branches open CreateCustomCreativeComicsLatestUI, so
                                    // code 5 ends up on the same screen whatever the flag is.
                                    if (prefs.getAbTesting("NewTextToolAB")) {
                                        startActivity(new Intent(HomePageNewActivity.this, CreateCustomCreativeComicsLatestUI.class));
                                    } else {
                                        startActivity(new Intent(HomePageNewActivity.this, CreateCustomCreativeComicsLatestUI.class));
                                    }
                                } else {
                                    startActivity(new Intent(HomePageNewActivity.this, AIComicCreatorActivity.class));
                                }
                                // The reload happens whatever the value of adShowCount; the cap
                                // only limits how many ads are shown.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                // Sends a failed show through the dismissal path, so the user
                                // still reaches the destination for the current adAction.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    /**
     * Opens a gallery-only picker with cropping, using request code 234, which onActivityResult
     * matches. The maximum output size depends on the device score: level 4 or above allows 3000
     * pixels per side, level 3 allows 2500, and anything lower allows 2000. Without permission it
     * calls Permission_Utility.anaylyze instead.
     */
    private void launchImagePicker() {
        if (Permission_Utility.checkPermission(this, null)) {
            int currentLevel = PerformanceEvaluator.calculatePerformanceScore(readCpuMaxFreq(), readTotalStorageGb());
            System.out.println("Performanceeeeeeeeeee---> " + currentLevel);
            if (currentLevel >= 4) {
                ImagePicker.with(this).galleryOnly().crop().maxResultSize(3000, 3000).start(234);
            } else if (currentLevel == 3) {
                ImagePicker.with(this).galleryOnly().crop().maxResultSize(2500, 2500).start(234);
            } else {
                ImagePicker.with(this).galleryOnly().crop().maxResultSize(2000, 2000).start(234);
            }
        } else {
            Permission_Utility.anaylyze(this);
        }
    }

    /**
     * Entry point for the new-comic tile. Code 1 makes the ad's dismissal open the picker, and
     * with no ad available the picker opens right away.
     */
    public void onNewComicClick() {
        adAction = 1;
        if (interstitialAd != null && adShowCount < 3 && !prefs.getInAppPurchage("global_billing_lock_bool")) {
            interstitialAd.show(this);
            adShowCount++;
        } else {
            launchImagePicker();
        }
    }

    /**
     * Starts all seven loaders against the primary hosts. The calls run asynchronously and
     * complete in any order. Loaders whose list is already filled send nothing, so a refresh only
     * fills in data that is missing.
     */
    public void refreshAll() {
        if (
                isNetworkAvailable(this)) {
            loadGroupList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            loadApiLinks("https://data.example/Data/JsonFilesAll/");
            loadAdsList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            loadTemplateList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            loadCategoryList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            loadFilterList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            loadCoverList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");
            // The spinner and any loading dialog are cleared after a fixed 4000 ms, whether or not
            // the requests have finished.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    refreshLayout.setRefreshing(false);
                }
            }, 4000);
        } else
            new android.app.AlertDialog.Builder(HomePageNewActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection").setCancelable(false)
                    .setMessage("No Internet Connection, check your settings")
                    .setPositiveButton("Close", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();

                        }
                    })
                    .setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Refresh calls refreshAll again, which checks connectivity once more
                            // and either loads or shows this dialog again.
                            refreshAll();
                        }
                    })
                    .show();
    }

    /**
     * Deletes the app's cache directory together with all its contents. Failures are ignored, so
     * the exit flow in onBackPressed always goes on to finish().
     */
    public void clearCache() {
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {}
    }

    /**
     * Sends the header's tap to onBackPressed, so it shows the same exit confirmation.
     */
    public void headerHClick(View v) {

        onBackPressed();

    }

    /**
     * Downloads one image, then opens the single-comic editor, showing an interstitial first if
     * one is ready.
     */
    public class ComicImageLoader extends AsyncTask<String, Void, Bitmap> {
        Context context;
        Bitmap loadedBitmap;
        ProgressDialog progressDialog;

        public ComicImageLoader(Context context) {
            this.context = context;
            // The progress dialog is shown by the constructor, so an instance has to be created on
            // the UI thread; onPostExecute dismisses it.
            progressDialog = new ProgressDialog(HomePageNewActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread. A bad URL, a network error or data that cannot be decoded
            // all end with a null bitmap, which onPostExecute reports as a connection problem.
            String imageUrl = params[0];
            loadedBitmap = null;
            try {
                URL url = new URL(imageUrl);
                try (InputStream in = url.openStream()) {
                    loadedBitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return loadedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                // The editor reads its image from this static field instead of from the intent, so
                // it has to be set before either navigation path.
                TextDataInfo.getSingleComicMainBm = result;
                if (interstitialAd != null && adShowCount < 3 && !prefs.getInAppPurchage("global_billing_lock_bool")) {
                    // Code 2 makes the dismissal handler open the same editor that the else branch
                    // opens directly.
                    adAction = 2;
                    interstitialAd.show(HomePageNewActivity.this);
                    adShowCount++;
                } else {
                    if (prefs.getAbTesting("NewTextToolAB")) {
                        startActivity(new Intent(HomePageNewActivity.this, SingleComicWithTextToolActivity.class).putExtra("position", TextDataInfo.allselectedPosition));
                    } else {
                        startActivity(new Intent(HomePageNewActivity.this, SingleComicActivityNew.class).putExtra("position", TextDataInfo.allselectedPosition));
                    }
                }
            } else {
                Toast.makeText(HomePageNewActivity.this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills Splash_Activity.GetAiBackgroundList, only while it is empty. Offline, it shows a
     * toast.
     */
    public void loadCoverList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.GetAiBackgroundList.isEmpty()) {
                RetrofitInstance.getService(url)
                        .getAiBackgroundData()
                        .enqueue(new Callback<AIBackgroundDataModel>() {
                            @Override
                            public void onFailure(Call<AIBackgroundDataModel> call, Throwable t) {
                                if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                                    loadCoverList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                                }
                            }

                            @Override
                            public void onResponse(Call<AIBackgroundDataModel> call, Response<AIBackgroundDataModel> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // The list is cleared before any check, so a successful
                                    // response with no data leaves it empty, and the next call
                                    // requests it again.
                                    Splash_Activity.GetAiBackgroundList.clear();
                                    if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                                        Splash_Activity.GetAiBackgroundList = response.body().getData();
                                    }
                                } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                                    loadCoverList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                                }
                            }
                        });
            }
        } else {
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills Splash_Activity.frameArrayList, only while it is null. It also builds two lists shaped
     * to match it and rebinds the home lists. Each outcome, including offline, dismisses
     * loadingDialog when it is showing.
     */
    public void loadFilterList(String url){
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.frameArrayList == null) {
                RetrofitInstance.getService(url).getMultipleFrameData().enqueue(new Callback<Comic_Model>() {
                    @Override
                    public void onFailure(Call<Comic_Model> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadFilterList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                        }
                        if(loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<Comic_Model> call, Response<Comic_Model> response) {
                        if (response.isSuccessful()) {
                            Comic_Model categoryResponse = response.body();
                            if (categoryResponse != null)
                                if (categoryResponse.getComicMultipleFrame() != null) {
                                    Splash_Activity.frameArrayList = (ArrayList<ComicMultipleFrame>) categoryResponse.getComicMultipleFrame();
                                    Splash_Activity.mainImageArrayList = new ArrayList<>();
                                    Splash_Activity.NewMainAndMainFrontList = new ArrayList<>();
                                    // One empty slot per filter item, filled in lazily later
                                    for (int i = 0; i < Splash_Activity.frameArrayList.size(); i++){
                                        Splash_Activity.mainImageArrayList.add(new ArrayList<>());
                                        Splash_Activity.NewMainAndMainFrontList.add(new ArrayList<>());
                                        for (int j = 0; j < Splash_Activity.frameArrayList.get(i).getFrame().getImage().size(); j++){
                                            Splash_Activity.mainImageArrayList.get(i).add(null);
                                            Splash_Activity.NewMainAndMainFrontList.get(i).add(new Pair<>(null,null));
                                        }
                                    }

                                }
                            if(loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();

                            // Runs after any successful response, even one without frames, so the
                            // lists are rebuilt from whatever the static fields hold at that
                            // point.
                            populateRecyclerViews();

                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadFilterList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                        }
                    }
                });
            }
        } else {
            if(loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            new androidx.appcompat.app.AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();

        }
    }




    /**
     * Handles the picker result with request code 234. The picked image is decoded and passed to
     * EraseActivity through static fields; a failed decode shows a toast and stops.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                Bitmap bitmap = null;
                ContentResolver resolver = getContentResolver();

                try {
                    // Before API 28, the MediaStore helper is used; ImageDecoder is only available
                    // from API 28 on.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(resolver, selectedImageUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(resolver, selectedImageUri);
                        // Copying to ARGB_8888 produces a bitmap in that fixed config, whatever
                        // config the decoder chose. The false argument makes the copy immutable.
                        bitmap = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The processed and result bitmaps are reset so that EraseActivity starts from the
                // new original and not from a previous run.
                EraseActivity.originalBitmap = bitmap;
                EraseActivity.processedBitmap = null;
                EraseActivity.resultBitmap = null;
                EraseActivity.useHumanSegmentation = true;


                Intent intent = new Intent(this, EraseActivity.class);
                startActivityForResult(intent, 101);

            }
        } else if (resultCode == 64) {
            // Image picker reported an error
            Log.e("error", ImagePicker.getError(data));
        }
    }

    /**
     * Asks for confirmation before leaving. Yes resets TransferUtil's shared bitmap list, counters
     * and input set, clears the cache, then finishes. No just closes the dialog.
     */
    @Override
    public void onBackPressed() {
        Typeface myTypeface = Typeface.createFromAsset(
                getAssets(), "fonts/franklin-gothic-book.ttf");

        Dialog d = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        TransferUtil._feedfargmentBmp.clear();
                        TransferUtil.count = 0;
                        TransferUtil.setInput.clear();
                        TransferUtil.isFirstImage = true;
                        try {
                            clearCache();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();

        // The message and button views exist only after show(), so the custom font can only be
        // applied after this point.
        TextView messageText = d.getWindow().findViewById(android.R.id.message);
        Button yesButton = d.getWindow().findViewById(android.R.id.button1);
        Button noButton = d.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(myTypeface);
        yesButton.setTypeface(myTypeface);
        noButton.setTypeface(myTypeface);
    }

    /**
     * Refreshes the purchase flag, then loads an interstitial if ads are still allowed. On the
     * first resume, initViews has not yet run because of the one-second delay, so both banner
     * views are null and only the billing refresh and the ad load take effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        if (bannerImage != null)
            bannerImage.bringToFront();
        if (bannerVideo != null) {
            // Puts in place a prepared listener that does the same sizing, reordering and looping
            // start as the one in initViews.
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;
                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    bannerImage.setLayoutParams(bannerLayoutParams);
                    bannerVideo.bringToFront();
                    mediaPlayer.setLooping(true);
                    bannerVideo.start();
                }
            });
        }
            // Stops loading ads once the user has purchased or 3 ads have been shown.
            if (!billingLocked && adShowCount < 3) {
                loadInterstitialAd();
            }

    }

    /**
     * Runs before onResume and registers the same prepared listener whenever the banner views
     * exist.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bannerImage != null)
            bannerImage.bringToFront();
        if (bannerVideo != null) {
            bannerVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    Log.d("CheckVideo", "Yes");
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    // Size the video to the screen width and the banner height
                    bannerLayoutParams.width = screenWidth;
                    bannerLayoutParams.height = bannerHeight;
                    bannerVideo.setLayoutParams(bannerLayoutParams);
                    bannerImage.setLayoutParams(bannerLayoutParams);
                    bannerVideo.bringToFront();

                    mediaPlayer.setLooping(true);
                    bannerVideo.start();
                }
            });
        }

    }


}
