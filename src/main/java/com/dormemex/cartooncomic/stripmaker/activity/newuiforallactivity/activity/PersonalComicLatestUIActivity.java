package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterModel;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.CheckForAIEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity serves as the click and selection callback for its background, bubble, face and
 * color adapters and for the sticker holder, and it receives the ad configuration callback.
 */
public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    public static int mCurrentPos = 0;
    public static RewardedAd rewardedAd;
    public static ProgressDialog mProgressDialog;
    public static int itemSelectedPostion;
    public static ArrayList<Typeface> typeFaceArrayLst;
    public InterstitialAd interstitialAd;
    public ImageView btn_bubble, bg_iv, btn_txt, btn_bg;
    public boolean isBubble = false;
     RelativeLayout allImagesLayout,AIlayout;
     boolean checkInAppPurchase;
     Context context;
     AllFaceAdapter faceAdapter;
     RelativeLayout mainlayout;
     LinearLayout back_iv, apply_iv;
     LinearLayout imagePalette;
     ZoomAdjusterPersonalNew editCustomView;
     String SecretKey;
     TextItemLayoutAdapter textItemLayoutAdapter;
     NewFontAdapter fontAdapter;
     CardView btn_import;
     boolean checkAISelection = false;
     Dialog builder;
     Uri uri;
     StickerHolderView stickerHolderView;
     int selectimage;
     New_Color_Adapter adapter;
     List<SubCateWallpaper> getBgCategoryList;
     ActivityPersonalComicLatestUiBinding binding;
     LinearLayout premium_layout;
     View view, layout_back;
     Sharedpreference sharedpreference;
     int originalHeight;
     int originalWidth;
     int scaledHeight;
     int scaledWidth;
     private static final int PICK_IMAGE_REQUEST_CODE = 234;
     private static final float MIN_SCALE_FACTOR = 1.0f;
     private static final float MAX_SCALE_FACTOR = 50.0f;
     private Bitmap resultBitmap;
     private Bitmap scaledBitmap;
     private int calloutposition;


     private ArrayList<Bitmap> currntFaceList;
     private RecyclerView allFaceRecycler;


     private BgCategoryAdapter bgCategoryAdapter;
     private BubbleNewAdapter bubbleAdapter;
     private BgSubItemnewAdapter bgSubItemAdapter;
     public RecyclerView rv_bgCatView, bgItem_recycler;
     private TextView tVStory;
     private Dialog dialogs;
        private Bitmap userBitmap;
        private FrameLayout mTextLayout;

        private float startX;
        private float startY;
        private Animation hide, show;
        private String featureName, gender, colorId;
        private SeekBar opacitySeekbar;
        private ProgressDialog progressDialog;
        boolean firstTym = true;
        boolean isZooming = false;
        private boolean isCartoon = true;
        private int selectPosition = 4;
        public MainAdsController mainAdsController;
        private RelativeLayout baseLayout;
        private Bitmap faceBitmap = null;
        int checkNormalfaceOrAIFace = 0;
        private ArrayList<Bitmap> userBitmaps = new ArrayList<>();
        private ArrayList<Integer> allFaceViewListPos = new ArrayList<>();
        private ArrayList<ArrayList<Bitmap>> allFaceCartoonList = new ArrayList<>();
        public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
        public ArrayList<ZoomAdjusterModel> allCartoonlist = new ArrayList<>();
        public ArrayList<CheckForAIEffectModel> checkForAIEffectModels = new ArrayList<>();

        int calloutbgcolor = -1;
        int SetFunctionalityName = -1;
        String CheckTextORBubble = "";
        boolean checkStickerIsSelectorNot = false;
        /**
         * -16777216 is 0xFF000000, opaque black, and strokeColor and shadowColor start from the
         * same value.
         */
        int fontcolor = -16777216;

        private float oldDist = 0f;
        private float initialScale = 1f;
        private boolean bgOnTouch = false;
        public Typeface typeface1;
        public Typeface typeface2;
        public Typeface typeface3;
        public Typeface typeface5;
        public Typeface typeface6;
        public Typeface typeface7;
        public Typeface typeface8;
        public Typeface typeface9;
        public Typeface typeface10;
        public Typeface typeface11;
        public Typeface typeface12;
        public Typeface typeface13;
        public Typeface typeface14;
        public Typeface typeface15;
        public Typeface typeface16;
        public Typeface typeface17;
        public Typeface typeface18;
        public Typeface typeface19;
        public Typeface typeface20;
        public Typeface typeface21;
        public Typeface typeface22;
        public Typeface typeface23;
        public Typeface typeface24;
        public Typeface typeface25;
        public Typeface typeface26;
        public Typeface typeface27;
        public Typeface typeface28;
        public Typeface typeface29;
        public Typeface typeface30;
        public Typeface typeface31;
        public Typeface typeface32;
        public Typeface typeface33;
        public Typeface typeface4;

        /**
         * Some colors appear twice, so a position and a color are not one-to-one.
         */
        private String[] colorList = {"#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF",
                "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5",
                "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20",
                "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107",
                "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575",
                "#212121", "#2E178B", "#3C317F", "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144",
                "#7E3E1A", "#8D7287", "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5",
                "#72D4B8", "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22",
                "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C", "#231717",
                "#332553", "#469849", "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161",
                "#EF9A9A", "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350",
                "#EF5350", "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE",
                "#B0BEC5", "#F44336", "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59",
                "#EEFF41", "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"};


        public static boolean isValidURL(String url) {
            String regex = "((http|https)://)(www.)?" + "[a-zA-Z0-9@:%._\\+~#?&//=]" + "{2,256}\\.[a-z]" + "{2,6}\\b([-a-zA-Z0-9@:%" + "._\\+~#?&//=]*)";

            Pattern p = Pattern.compile(regex);

            // A null URL returns false before matching. matches() must fit the whole string, so an
            // http or https scheme is required.
            if (url == null) return false;
            Matcher m = p.matcher(url);
            return m.matches();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            EdgeToEdge.enable(this);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // requestWindowFeature must run before setContentView below, because calling it after
            // the content is set throws an AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            sharedpreference = new Sharedpreference(this);
            SecretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
            checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
            // Screen capture is blocked unless the user has purchased
            if (checkInAppPurchase) {
                // With a purchase, screen capture and recents thumbnails of this window are
                // allowed again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            }
            LocalDisplay.init(this);
            binding = ActivityPersonalComicLatestUiBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The SDK is initialised once per process. An unauthorized app is only logged, and the
            // activity goes on to build its UI without the SDK.
            if (!HTTPPostSDK.isInitialized()) {
                try {
                    HTTPPostSDK.init(this);
                    Log.d("SDK", "HTTPPostSDK initialized successfully");
                } catch (UnauthorizedAppException e) {
                    Log.e("SDK", "Unauthorized: " + e.getMessage());
                }
            }
            hideKeyboard(this);
            mainlayout = findViewById(R.id.mainlayout);
            initView();
            context = this;
            Splash_Activity.from = true;
            Utils.isBg = false;
            mainAdsController = MainAdsController.getInstance(this);
            mainAdsController.fetchConfiguration(this);

            if (!checkInAppPurchase && (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl"))) {
                // When either display cap is reached, no ad is loaded and the configuration is
                // fetched a second time on top of the fetch above. Purchasing users skip this
                // block entirely.
                if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {

                    loadRewarded();
                    loadInterstitialAd();

                } else {
                    mainAdsController.fetchConfiguration(this);
                }
            }

            // Both sides take the screen width, so the base layout is a square, for example 1080 x
            // 1080 px on a 1080-px-wide screen.
            baseLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            baseLayout.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
            if (Splash_Activity.getBgCategoryList != null) {
                if (Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers() != null) {
                    // This needs a non-empty category list whose first entry holds at least four
                    // wallpapers. A shorter list throws IndexOutOfBoundsException here, outside
                    // the try, which wraps only the Glide load.
                    String imageURL = Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers().get(3).getMain();
                    if (isValidURL(imageURL)) {
                        try {
                            Glide.with(context).load(imageURL).into(bg_iv);
                        } catch (Exception e) {
                            Log.e("SingleComicLatestUi", "Error loading image", e);
                        }
                    }
                }
            }
            mTextLayout = findViewById(R.id.textFrameView);
            // Unlike the square base layout, the text frame spans the full screen width and
            // height.
            mTextLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            mTextLayout.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
            mainlayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    checkStickerIsSelectorNot = false;
                    // Returning false leaves the touch unconsumed, so the layout's own handling
                    // still runs. This listener only clears the sticker-selection flag on each
                    // touch.
                    return false;
                }
            });


            setDataInRecyclerview();

            // buttonClick runs only on API 26 and above. On older releases the handlers it
            // registers are not attached here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buttonClick();
            }

            initAnimation();
            intializeTypeface(this);

        }

    int strokeColor = -16777216, shadowColor = -16777216;
    int strokewidth = 1;

        float blurradius = 4.0f;

    private int lastProgressX = 1;
    private int lastProgressY = 1;
    int position = 0;
    String ButtonName = "";
    String rewardedAdsID = "";
    String interstitialAdID = "";


    public void setDataInRecyclerview() {
        // A span count of 2 with horizontal orientation lays the fonts out in two rows that scroll
        // sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.backL.fontRecyclerview.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.backL.fontRecyclerview.setAdapter(fontAdapter);
        binding.backL.fontRecyclerview.setHasFixedSize(true);
        binding.backL.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(this);

        binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter field is reassigned for each recycler, so after this method it holds only
        // the shadow-color adapter. The earlier ones stay reachable only through their
        // RecyclerViews, and all four share colorList and this activity as listener.
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.backL.textToolColorRecycler.setAdapter(adapter);


        binding.backL.bgItemRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.backL.bgItemRecycler.setAdapter(adapter);


        binding.backL.thicknessColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.backL.thicknessColorRecycler.setAdapter(adapter);

        binding.backL.shadowToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList,  null, null);
        adapter.setClickListener(this);
        binding.backL.shadowToolColorRecycler.setAdapter(adapter);

    }

}
