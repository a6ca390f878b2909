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
import com.dormemex.cartooncomic.stripmaker.data.AppConstants;
import com.github.demono.AutoScrollViewPager;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import l3.StoragePermission;

import m3.BannerPagerAdapter;
import m3.ComicAdapter;
import m3.CustomAdapter;
import m3.SingleAdapter;

import me.relex.circleindicator.CircleIndicator;

import mf.b_2;
import mf.d_2;
import mf.x_2;

import v3.AdsResponse;
import v3.ApiLinksResponse;
import v3.CategoryResponse;
import v3.ComicData;
import v3.FilterResponse;
import v3.GroupResponse;
import v3.TemplateResponse;

import x6.k_2;
import x6.l_2;

import z3.CalloutState;
import z3.DevicePerformance;
import z3.ExportSession;
import z3.PrefsHelper;

import p3.ApiClient;
import o3.ApiService;
import j3.NetworkChecker;
import j3.TwiceDeniedDialog;

public class HomePageNewActivity extends AppCompatActivity
{
    public static int pendingAdAction = 0;
    ScrollView mainScroll;
    public static int adAction = 0;
    public static String pendingExtra;
    private SingleAdapter singleAdapter;
    private ComicAdapter comicAdapter;
    private ImageView closeIcon;
    private CustomAdapter customAdapter;
    private AutoScrollViewPager bannerPager;
    private ImageView bannerImage;
    RelativeLayout.LayoutParams bannerLayoutParams;
    private int twiceDeniedCount = 0;
    private SwipeRefreshLayout refreshLayout;
    private Dialog loadingDialog;
    private PrefsHelper prefs;
    PrefsHelper billingPrefs;
    boolean billingLocked;
    SharedPreferences defaultPrefs;
    int bannerHeight;
    LinearLayout topLayout;
    RelativeLayout openGalleryLayout;
    TextView personalText;
    private TextView listNameText, allComicsText,allComicsTextAlt;
    private int[] bannerDrawables = {com.dormemex.cartooncomic.stripmaker.R.drawable.banner_strip_2, com.dormemex.cartooncomic.stripmaker.R.drawable.banner_strip_1};
    LinearLayout templateLayout;
    int screenWidth;
    RelativeLayout aiLayout;
    ConstraintLayout unlockLayout;
    ConstraintLayout unlockButton;
    public static int adShowCount = 0;
    public k7.a_2 interstitialAd;

    private void populateRecyclerViews() {
        if (Splash_Activity.categoryList != null || Splash_Activity.templateList != null) {
            RecyclerView rvSingle = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_single);
            rvSingle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            singleAdapter = new SingleAdapter(this);
            rvSingle.setAdapter(singleAdapter);
            rvSingle.invalidate();

            RecyclerView rvComic = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_comic);
            rvComic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            comicAdapter = new ComicAdapter(this);
            rvComic.setAdapter(comicAdapter);
            rvComic.invalidate();

            RecyclerView rvCustom = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_custom);
            rvCustom.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            templateLayout.setVisibility(View.VISIBLE);
            customAdapter = new CustomAdapter(AppConstants.getCustomTemplates(), this);
            rvCustom.setAdapter(customAdapter);

            RecyclerView rvcreaTive = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_creative);
            rvcreaTive.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            customAdapter = new CustomAdapter(AppConstants.getCreativeTemplates(), this);
            rvcreaTive.setAdapter(customAdapter);
        }

    }

    // Recursively deletes a file or directory tree.
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                } else {
                    deleteRecursive(fileOrDirectory);

                }
            }
        }
        // The directory is now empty so delete it
        return fileOrDirectory.delete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.dormemex.cartooncomic.stripmaker.R.layout.activity_homepage);

        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        refreshLayout = (SwipeRefreshLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.swipeRefreshLayout);

        loadCoverList("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/");

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();

            }
        });


        CalloutState.init(this);
        MobileAds.b(this,new d7.c_2() {
            @Override
            public void a(d7.b_2 initializationStatus) {
            }
        });

        prefs = new PrefsHelper(this);

        if(StoryNewActivity.fromStory) {
            ExportSession.size = getIntent().getIntExtra("size", 0);
        }
        billingPrefs = new PrefsHelper(this);
        billingLocked = billingPrefs.getLockedBoolean("global_billing_lock_bool");
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        twiceDeniedCount = defaultPrefs.getInt("TwiceDenied", 0);
        if (twiceDeniedCount >= 2)
            new TwiceDeniedDialog(HomePageNewActivity.this, this).show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initViews();
                setupClickListeners();
            }
        }, 1000);

    }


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
        indicator.g(bannerDrawables.length, 0);
        indicator.b(0);
        indicator.k(getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.selectorcolor), getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.unselectorcolor));
        bannerPager.d0();
        bannerPager.b(new ViewPager.j_2() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void c(int position) {
                indicator.b(position % bannerDrawables.length == 0 ? 1 : 0);
            }

            @Override
            public void b(int state) {

            }
        });


        bannerVideo = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.AI_comic_banner);
        personalText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_personal);
        View yourIncludedLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.yourIncludedLayout);
        unlockLayout = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.csMainL);
        unlockButton = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.btnUnlock);
        closeIcon = yourIncludedLayout.findViewById(com.dormemex.cartooncomic.stripmaker.R.id.closeIcon);

        personalText.requestFocus();
        mainScroll = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.scrollview);


        bannerLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Center the VideoView inside the RelativeLayout
        bannerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerHeight = bannerImage.getHeight();
            }
        });




        videoUrl = "android.resource://" + getPackageName() + "/2131820544";
        bannerVideo.setVideoURI(Uri.parse(videoUrl));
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

        listNameText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tVlistname);
        listNameText.setText(ExportSession.listName + " ");
        allComicsText = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_all);
        allComicsTextAlt = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.tv_all_comics);
        templateLayout = findViewById(com.dormemex.cartooncomic.stripmaker.R.id.newtemplate);
        if (new NetworkChecker().isRestricted())
            aiLayout.setVisibility(View.GONE);
        else
            aiLayout.setVisibility(View.VISIBLE);


        populateRecyclerViews();

    }

    public void setupClickListeners() {
        allComicsText.setOnClickListener(
                v -> openSingleAll(v)
        );

        allComicsTextAlt.setOnClickListener(v -> {
            openAllComics(v);
        });

        bannerVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adAction = 0;
                if (interstitialAd != null && adShowCount < 3 && !prefs.getLockedBoolean("global_billing_lock_bool")) {
                    interstitialAd.e(HomePageNewActivity.this);
                    adShowCount++;
                } else {
                    startActivity(new Intent(HomePageNewActivity.this, AIComicCreatorActivity.class));
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.putBoolean("readmore", true);
                unlockLayout.setVisibility(View.GONE);
            }
        });
        unlockButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomePageNewActivity.this, InAppPurchaseNew.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        mainScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {


            @Override
            public void onScrollChange(View v, int i, int i1, int i2, int i3) {
                unlockLayout.setVisibility(prefs.getLockedBoolean("global_billing_lock_bool") || prefs.getBoolean("readmore") ? View.GONE : View.VISIBLE);
            }
        });

    }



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
                defaultPrefs.edit().putInt("TwiceDenied", twiceDeniedCount).commit();
            } else {
                twiceDeniedCount = 2;
                defaultPrefs.edit().putInt("TwiceDenied", twiceDeniedCount).commit();
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    int videoWidth, videoHeight;
    VideoView bannerVideo;
    String videoUrl;

    private void loadApiLinks(String url) {

        new ApiClient();
        ApiClient.getRetrofit(url).c(ApiService.class).getApiLinks().F(new d_2<ApiLinksResponse>() {
            @Override
            public void a(b_2<ApiLinksResponse> call, Throwable t) {
                if (url.equals("https://data.example/Data/JsonFilesAll/")) {
                    loadApiLinks("https://files.example/");

                }
            }

            @Override
            public void b(b_2<ApiLinksResponse> call, x_2<ApiLinksResponse> response) {
                if (response.d()) {
                    List<ApiLinksResponse.ApiLink> aL = response.a().getLinks();
                    if (aL.size() > 0) {
                        for (final ApiLinksResponse.ApiLink apiLinks : aL) {
                            if (apiLinks.getName().equals("Stable_Diffusion_Text_To_Image_Model"))
                                prefs.putLockedString("locked_string_textToImage_ApiLink", apiLinks.getLink());
                            if (apiLinks.getName().equals("Cre_Cartoonify_Caricature_Effects_Model"))
                                prefs.putString("EffectApiLink", apiLinks.getLink());
                        }
                    }
                } else if (url.equals("https://data.example/Data/JsonFilesAll/")) {
                    loadApiLinks("https://files.example/");

                }

            }
        });
    }

    private void loadAdsList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.adsList == null) {
                ApiClient.getService(url).getAds().F(new d_2<AdsResponse>() {
                    @Override
                    public void a(b_2<AdsResponse> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadAdsList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void b(b_2<AdsResponse> call, x_2<AdsResponse> response) {
                        if (response.d()) {
                            AdsResponse categoryResponse = response.a();
                            if (categoryResponse != null)
                                if (categoryResponse.getAds() != null)
                                    Splash_Activity.adsList = (ArrayList<AdsResponse.AdsItem>) categoryResponse.getAds();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadAdsList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.c_2.a_2(this).d(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .b(false)
                    .f("No Internet Connection,check your internet connection!")
                    .k("Ok", null).n();
    }

    private void loadGroupList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.groupList == null) {
                ApiClient.getService(url).getGroups().F(new d_2<GroupResponse>() {
                    @Override
                    public void a(b_2<GroupResponse> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadGroupList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void b(b_2<GroupResponse> call, x_2<GroupResponse> response) {
                        if (response.d()) {
                            GroupResponse categoryResponse = response.a();
                            if (categoryResponse != null)
                                if (categoryResponse.getGroups() != null)
                                    Splash_Activity.groupList = (ArrayList<GroupResponse.GroupItems>) categoryResponse.getGroups();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadGroupList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.c_2.a_2(this).d(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .b(false)
                    .f("No Internet Connection,check your internet connection!")
                    .k("Ok", null).n();
    }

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

    private double readTotalStorageGb() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        double totalGB = (double) totalBlocks * (double) blockSize / (1024d * 1024d * 1024d);
        return totalGB;
    }

    private void loadCategoryList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.categoryList == null) {
                ApiClient.getService(url).getCategories().F(new d_2<CategoryResponse>() {
                    @Override
                    public void a(b_2<CategoryResponse> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadCategoryList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void b(b_2<CategoryResponse> call, x_2<CategoryResponse> response) {
                        if (response.d()) {
                            CategoryResponse categoryResponse = response.a();
                            if (categoryResponse != null)
                                Splash_Activity.categoryList = categoryResponse.getCategories();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadCategoryList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            new androidx.appcompat.app.c_2.a_2(this).d(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .b(false)
                    .f("No Internet Connection,check your internet connection!")
                    .k("Ok", null).n();
    }

    private void loadTemplateList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.categoryList == null) {
                ApiClient.getService(url).getTemplates().F(new d_2<TemplateResponse>() {
                    @Override
                    public void a(b_2<TemplateResponse> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadTemplateList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }

                    @Override
                    public void b(b_2<TemplateResponse> call, x_2<TemplateResponse> response) {
                        if (response.d()) {
                            TemplateResponse categoryResponse = response.a();
                            if (categoryResponse != null)
                                if (categoryResponse.getTemplates() != null)
                                    Splash_Activity.templateList = (ArrayList<TemplateResponse.TemplateItem>) categoryResponse.getTemplates();
                        } else if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadTemplateList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");

                        }
                    }
                });
            }
        } else
            Toast.makeText(getApplicationContext(), "No internet is available", Toast.LENGTH_SHORT).show();
    }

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


    private void loadInterstitialAd() {
        x6.g_2 adRequest = new x6.g_2.a_2().g();
        k7.a_2.b(this,
                getResources().getString(com.dormemex.cartooncomic.stripmaker.R.string.interAds),
                adRequest,
                new k7.b_2() {
                    @Override
                    public void a(@NonNull l_2 loadAdError) {
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.b(),
                                        loadAdError.a(),
                                        loadAdError.c());
                    }

                    @Override
                    public void b(@NonNull k7.a_2 ad) {
                        interstitialAd = ad;
                        ad.c(new k_2() {

                            @Override
                            public void b() {
                                interstitialAd = null;
                                if (adAction == 1) {
                                    pendingExtra = "";
                                    launchImagePicker();
                                } else if (adAction == 2) {
                                    pendingExtra = "";
                                    if (prefs.isFeatureEnabled("NewTextToolAB")) {
                                        startActivity(new Intent(HomePageNewActivity.this, SingleComicWithTextToolActivity.class).putExtra("position", AppConstants.selectedPosition));
                                    } else {
                                        startActivity(new Intent(HomePageNewActivity.this, SingleComicActivityNew.class).putExtra("position", AppConstants.selectedPosition));

                                    }
                                } else if (adAction == 3) {
                                    pendingExtra = "";
                                    startActivity(new Intent(HomePageNewActivity.this, ImageCollageActivity.class));
                                } else if (adAction == 4) {
                                    startActivity(new Intent(HomePageNewActivity.this, CustomCollageActivity.class));
                                } else if (adAction == 5) {
                                    if (prefs.isFeatureEnabled("NewTextToolAB")) {
                                        startActivity(new Intent(HomePageNewActivity.this, CreateCustomFrameWithTextTool.class));
                                    } else {
                                        startActivity(new Intent(HomePageNewActivity.this, CreateCustomFrameNew.class));
                                    }
                                } else {
                                    startActivity(new Intent(HomePageNewActivity.this, AIComicCreatorActivity.class));
                                }
                                loadInterstitialAd();
                            }

                            @Override
                            public void c(@NonNull x6.b_2 adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void e() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }
                });
    }

    private void launchImagePicker() {
        if (StoragePermission.isGranted(this)) {
            int currentLevel = DevicePerformance.getLevel(readCpuMaxFreq(), readTotalStorageGb());
            System.out.println("Performanceeeeeeeeeee---> " + currentLevel);
            if (currentLevel >= 4) {
                i4.a_2.b(this).f().e().h(3000, 3000).j(234);
            } else if (currentLevel == 3) {
                i4.a_2.b(this).f().e().h(2500, 2500).j(234);
            } else {
                i4.a_2.b(this).f().e().h(2000, 2000).j(234);
            }
        } else {
            StoragePermission.request(this);
        }
    }

    public void onNewComicClick() {
        adAction = 1;
        if (interstitialAd != null && adShowCount < 3 && !prefs.getLockedBoolean("global_billing_lock_bool")) {
            interstitialAd.e(this);
            adShowCount++;
        } else {
            launchImagePicker();
        }
    }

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
                            refreshAll();
                        }
                    })
                    .show();
    }

    public void clearCache() {
        try {
            File cacheDir = getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                deleteRecursive(cacheDir);
            }
        } catch (Exception e) {}
    }

    public void headerHClick(View v) {

        onBackPressed();

    }

    public class ComicImageLoader extends AsyncTask<String, Void, Bitmap> {
        Context context;
        Bitmap loadedBitmap;
        ProgressDialog progressDialog;

        public ComicImageLoader(Context context) {
            this.context = context;
            progressDialog = new ProgressDialog(HomePageNewActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String imageUrl = params[0];
            loadedBitmap = null;
            try {
                URL url = new URL(imageUrl);
                loadedBitmap = BitmapFactory.decodeStream(url.openStream());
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
                AppConstants.selectedBitmap = result;
                if (interstitialAd != null && adShowCount < 3 && !prefs.getLockedBoolean("global_billing_lock_bool")) {
                    adAction = 2;
                    interstitialAd.e(HomePageNewActivity.this);
                    adShowCount++;
                } else {
                    if (prefs.isFeatureEnabled("NewTextToolAB")) {
                        startActivity(new Intent(HomePageNewActivity.this, SingleComicWithTextToolActivity.class).putExtra("position", AppConstants.selectedPosition));
                    } else {
                        startActivity(new Intent(HomePageNewActivity.this, SingleComicActivityNew.class).putExtra("position", AppConstants.selectedPosition));
                    }
                }
            } else {
                Toast.makeText(HomePageNewActivity.this, "Internet connection problem!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void loadCoverList(String url) {
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.coverList.isEmpty()) {
                ApiClient.getService(url)
                        .getCovers()
                        .F(new d_2<ComicData>() {
                            @Override
                            public void a(b_2<ComicData> call, Throwable t) {
                                if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                                    loadCoverList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                                }
                            }

                            @Override
                            public void b(b_2<ComicData> call, x_2<ComicData> response) {
                                if (response.d() && response.a() != null) {
                                    Splash_Activity.coverList.clear();
                                    if (response.a().getCovers() != null && !response.a().getCovers().isEmpty()) {
                                        Splash_Activity.coverList = response.a().getCovers();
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

    public void loadFilterList(String url){
        if (isNetworkAvailable(this)) {
            if (Splash_Activity.filterList == null) {
                ApiClient.getService(url).getFilters().F(new d_2<FilterResponse>() {
                    @Override
                    public void a(b_2<FilterResponse> call, Throwable t) {
                        if (url.equals("http://data.example/Data/JsonFilesAll/Android/AppPublisher/CartoonComicStripMaker/")) {
                            loadFilterList("https://files.example/Android/AppPublisher/Cartoon+Comic+Strip+Maker/");
                        }
                        if(loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void b(b_2<FilterResponse> call, x_2<FilterResponse> response) {
                        if (response.d()) {
                            FilterResponse categoryResponse = response.a();
                            if (categoryResponse != null)
                                if (categoryResponse.getFilters() != null) {
                                    Splash_Activity.filterList = (ArrayList<FilterResponse.FilterItems>) categoryResponse.getFilters();
                                    Splash_Activity.filterBitmaps = new ArrayList<>();
                                    Splash_Activity.filterPreviews = new ArrayList<>();
                                    // One empty slot per filter item, filled in lazily later
                                    for (int i = 0; i < Splash_Activity.filterList.size(); i++){
                                        Splash_Activity.filterBitmaps.add(new ArrayList<>());
                                        Splash_Activity.filterPreviews.add(new ArrayList<>());
                                        for (int j = 0; j < Splash_Activity.filterList.get(i).getDetails().getItems().size(); j++){
                                            Splash_Activity.filterBitmaps.get(i).add(null);
                                            Splash_Activity.filterPreviews.get(i).add(new Pair<>(null,null));
                                        }
                                    }

                                }
                            if(loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();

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
            new androidx.appcompat.app.c_2.a_2(this).d(android.R.drawable.ic_dialog_alert).setTitle("Connection").b(false).f("No Internet Connection,check your internet connection!").k("Ok", null).n();

        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 234) {
            if (data != null) {
                Uri selectedImageUri = data.getData();
                Bitmap bitmap = null;
                ContentResolver resolver = getContentResolver();

                try {
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(resolver, selectedImageUri);
                    } else {
                        ImageDecoder.Source source = ImageDecoder.createSource(resolver, selectedImageUri);
                        bitmap = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                    return;
                }

                EraseActivity.originalBitmap = bitmap;
                EraseActivity.processedBitmap = null;
                EraseActivity.resultBitmap = null;
                EraseActivity.useHumanSegmentation = true;


                Intent intent = new Intent(this, EraseActivity.class);
                startActivityForResult(intent, 101);

            }
        } else if (resultCode == 64) {
            // Image picker reported an error
            Log.e("error", i4.a_2.a(data));
        }
    }

    @Override
    public void onBackPressed() {
        Typeface myTypeface = Typeface.createFromAsset(
                getAssets(), "fonts/franklin-gothic-book.ttf");

        Dialog d = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ExportSession.sessionItems.clear();
                        ExportSession.sessionIndex = 0;
                        ExportSession.sessionPages.clear();
                        ExportSession.sessionReset = true;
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

        TextView messageText = d.getWindow().findViewById(android.R.id.message);
        Button yesButton = d.getWindow().findViewById(android.R.id.button1);
        Button noButton = d.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(myTypeface);
        yesButton.setTypeface(myTypeface);
        noButton.setTypeface(myTypeface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        billingLocked = billingPrefs.getLockedBoolean("global_billing_lock_bool");
        if (bannerImage != null)
            bannerImage.bringToFront();
        if (bannerVideo != null) {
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
            if (!billingLocked && adShowCount < 3) {
                loadInterstitialAd();
            }

    }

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
