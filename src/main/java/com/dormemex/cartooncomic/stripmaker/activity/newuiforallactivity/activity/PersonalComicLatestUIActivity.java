/*
 * Runs a comic page editor in which a square base layout stacks three things: a background image,
 * imported cutout images held as ZoomAdjusterPersonalNew views, and callout stickers with editable
 * text. The finished layout is drawn to a bitmap, which is either handed to the adjustment screen
 * or saved straight to the gallery and the story database. Tool buttons switch between background,
 * callout and text modes through isBubble, Utils.isBg, SetFunctionalityName and CheckTextORBubble,
 * and the shared colour, gradient, texture and font callbacks read those fields to decide what to
 * paint. Imported images pass through the image picker and EraseNewActivity via static fields. The
 * child order of allImagesLayout, allCartoonList, allFaceViewListPos and allFaceCartoonList are
 * reordered together so the selected image sits last. For non-purchasers each gated tap is stored
 * in ButtonName and view and routed through checkAndShowAd, and the stored action runs once the ad
 * logic lets it through.
 */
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
import android.content.res.ColorStateList;
import android.util.DisplayMetrics;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearSmoothScroller;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Pair;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.dhaval2404.imagepicker.ImagePicker;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.StatFs;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import java.util.Collections;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import java.io.InputStream;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.gson.Gson;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;

/**
 * The activity serves as the click and selection callback for its background, bubble, face and
 * color adapters and for the sticker holder, and it receives the ad configuration callback.
 *
 * Editor screen for a personal comic page. It acts as the callback target for the background,
 * bubble, face and colour adapters, sticker selection and ad configuration. Most tool buttons go
 * straight to their feature only when checkInAppPurchase is set; otherwise they go through
 * checkAndShowAd first.
 *
 * Editor screen for a personal comic panel. The background, callout and text tabs swap which
 * toolbars and recyclers are shown.
 *
 * Editing screen for a personal comic. It receives color, gradient, texture, font and
 * face-selection callbacks and applies each one to the current callout, its text or the face
 * views.
 */
public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    /**
     * Static, so it survives across instances and must be reset on exit.
     *
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static int mCurrentPos = 0;
    /**
     * Static, so a rewarded ad loaded by one instance is visible to every instance. loadRewarded
     * fills it when a load succeeds, and the rewarded dialog sets it back to null once the ad is
     * dismissed or fails to show.
     */
    public static RewardedAd rewardedAd;
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    private static int reservedNextIndex;
    public static ProgressDialog mProgressDialog;
    /**
     * Category index that onResume and setPrimeButtonVisibility use to look up the selected
     * wallpaper's free or paid flag in Splash_Activity.getBgCategoryList.
     */
    public static int itemSelectedPostion;
    /**
     * Filled by intializeTypeface and then reversed, so changeFont maps a font adapter position
     * onto the reversed load order. Because it is static, the instance created most recently
     * replaces the list of any earlier one.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    /**
     * Holds a loaded interstitial between loadInterstitialAd and its display. It is set to null on
     * dismissal, on a show failure or on a load failure, and checkAndShowAd treats null as meaning
     * no ad is ready.
     */
    public InterstitialAd interstitialAd;
    public ImageView btn_bubble, bg_iv, btn_txt, btn_bg;
    /**
     * True in callout and text modes. BgCategoryClick, BubbleItemClick and the opacity bar all
     * check it before they act on callouts.
     */
    public boolean isBubble = false;
     RelativeLayout allImagesLayout,AIlayout;
     /**
      * Read from preferences in onCreate, onResume and setPrimeButtonVisibility. When true,
      * buttons run their actions without the ad flow and the window drops FLAG_SECURE, so screen
      * capture is allowed.
      */
     boolean checkInAppPurchase;
     Context context;
     AllFaceAdapter faceAdapter;
     RelativeLayout mainlayout;
     LinearLayout back_iv, apply_iv;
     LinearLayout imagePalette;
     /**
      * The image view being edited. After an import, a reorder or a delete it is set to the last
      * child of allImagesLayout, which is the selected image.
      */
     ZoomAdjusterPersonalNew editCustomView;
     String SecretKey;
     TextItemLayoutAdapter textItemLayoutAdapter;
     NewFontAdapter fontAdapter;
     CardView btn_import;
     /**
      * Set by setPrimeButtonVisibility whenever any image carries an AI effect. GetBgImageFromUrl
      * then keeps the save button hidden for non-purchasers even when the chosen wallpaper is
      * free.
      */
     boolean checkAISelection = false;
     /**
      * Rewarded-offer dialog built in showingRewardedalert. The ad callbacks dismiss it before
      * running the pending button action.
      */
     Dialog builder;
     Uri uri;
     StickerHolderView stickerHolderView;
     /**
      * Drawable id of the selected callout sticker, set in onImageStickerSelected. The callout
      * colour, gradient and texture paths load this drawable and use its alpha as the mask for the
      * new fill.
      */
     int selectimage;
     /**
      * Points to whichever New_Color_Adapter was stored here last. setDataInRecyclerview leaves it
      * on the shadow colour list, the Fill, Bg and Shadow tools replace it, and the scroll-ahead
      * checks in the paint callbacks read its item count.
      */
     New_Color_Adapter adapter;
     List<SubCateWallpaper> getBgCategoryList;
     ActivityPersonalComicLatestUiBinding binding;
     LinearLayout premium_layout;
     View view, layout_back;
     Sharedpreference sharedpreference;
     /**
      * originalWidth and originalHeight hold the size of the latest cutout. scaledWidth and
      * scaledHeight go into the width and height fields of the cartoon report request.
      */
     int originalHeight;
     int originalWidth;
     int scaledHeight;
     int scaledWidth;
     /**
      * MIN_SCALE and MAX_SCALE bound the pinch zoom in onTouch: a view cannot shrink below its
      * laid-out size or grow beyond fifty times that size.
      */
     private static final float MIN_SCALE = 1.0f;
     private static final float MAX_SCALE = 50.0f; // Maximum allowed scale value
     /**
      * Request code for the gallery picker. The picker call and onActivityResult both use the
      * literal 234, which equals this value.
      */
     private static final int PICK_IMAGE_REQUEST_CODE = 234;
     private static final float MIN_SCALE_FACTOR = 1.0f;
     private static final float MAX_SCALE_FACTOR = 50.0f;
     private Bitmap resultBitmap;
     private Bitmap scaledBitmap;
     private int calloutposition;


     /**
      * Five-slot bitmap list belonging to the selected image, taken from allFaceCartoonList. It is
      * reassigned whenever the selection changes, so it follows the last entry of that list.
      */
     private ArrayList<Bitmap> currntFaceList;
     private RecyclerView allFaceRecycler;


     private BgCategoryAdapter bgCategoryAdapter;
     private BubbleNewAdapter bubbleAdapter;
     private BgSubItemnewAdapter bgSubItemAdapter;
     public RecyclerView rv_bgCatView, bgItem_recycler;
     private TextView tVStory;
     private Dialog dialogs;
        /**
         * Bitmap of the selected image. It is refreshed from the view's apple field after a
         * reorder or a delete.
         */
        private Bitmap userBitmap;
        private FrameLayout mTextLayout;

        /**
         * Last pointer position during a one-finger pan. Each move applies the delta since the
         * previous event and then overwrites these fields, so drift does not accumulate.
         */
        private float startX;
        private float startY;
        private Animation hide, show;
        private String featureName = "", gender, colorId;
        private SeekBar opacitySeekbar;
        private ProgressDialog progressDialog;
        /**
         * Cleared once showgifImage has displayed the help dialog.
         */
        boolean firstTym = true;
        /**
         * Set when a second finger goes down and cleared on the first touch-down or on cancel.
         * While it is true, single-pointer moves are not treated as pans.
         */
        boolean isZooming = false;  // Flag to track zooming state
        private boolean isCartoon = true;
        private int selectPosition = 4;
        public MainAdsController mainAdsController;
        private RelativeLayout baseLayout;
        private Bitmap faceBitmap = null;
        int checkNormalfaceOrAIFace = 0;
        /**
         * userBitmaps and checkForAIEffectModels keep the order in which images were added and are
         * indexed by mCurrentPos. allCartoonList, allFaceViewListPos and allFaceCartoonList are
         * reordered together with the layout's children instead.
         */
        private ArrayList<Bitmap> userBitmaps = new ArrayList<>();
        /**
         * Each entry is the addition-order id of the image at that place in allCartoonList.
         * checkDetails searches this list to turn an id back into a child index.
         */
        private ArrayList<Integer> allFaceViewListPos = new ArrayList<>();
        /**
         * One five-slot list per image, each created by addFirstData.
         */
        private ArrayList<ArrayList<Bitmap>> allFaceCartoonList = new ArrayList<>();
        public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
        public ArrayList<ZoomAdjusterModel> allCartoonlist = new ArrayList<>();
        /**
         * One flag per image recording whether an AI effect was applied. setPrimeButtonVisibility
         * hides saving for non-purchasers when any flag is set.
         */
        public ArrayList<CheckForAIEffectModel> checkForAIEffectModels = new ArrayList<>();

        /**
         * Reset to -1 each time a new callout is added through BubbleItemClick.
         */
        int calloutbgcolor = -1;
        /**
         * Holds -1 until a tool is picked; then 0 for Bg, 1 for Fill, 2 for Stroke and 3 for Shadow.
         *
         * -1 is the value set when an image is imported. Value 1 together with CheckTextORBubble equal
         * to "text" sends opacity changes to the text rather than to the callout.
         *
         * This is -1 in background mode, 0 in callout mode and 1 in text mode, as set by the feature
         * methods.
         */
        int SetFunctionalityName = -1;
        /**
         * Mode tag paired with SetFunctionalityName, holding "text", "callout", "stroke" or
         * "shadow". changeColorEffect accepts the text case from either field alone, but the
         * callout and stroke cases need both fields to agree.
         */
        String CheckTextORBubble = "";
        /**
         * Set when the text or callout tool opens with nothing to act on. Touches on the root
         * layout, imports and mode changes clear it.
         */
        boolean checkStickerIsSelectorNot = false;
        /**
         * Text colour used when a callout's placeholder text is cleared. The value -16777216 is
         * opaque black, the same value as the Color.BLACK that BubbleItemClick assigns.
         */
        int fontcolor = -16777216;

        /**
         * oldDist is the finger spacing at the previous zoom step. initialScale records the view's
         * scale at the moment the second finger lands.
         */
        private float oldDist = 0f;
        private float initialScale = 1f;  // Stores the initial scale value
        /**
         * Gate for onTouch. The AI background button and setBackgroundImageOfAigenerated turn it
         * on, while most other tools, the exit path and a loaded wallpaper turn it off.
         */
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
         * Solid-colour palette handed to every New_Color_Adapter that is built for plain colours.
         * The same array serves the text, callout, stroke and shadow rows, and a few shades appear
         * in it more than once.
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

            // Null is rejected here, before matcher() would be called on it.
            if (url == null) return false;
            Matcher m = p.matcher(url);
            return m.matches();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Edge-to-edge mode, the fullscreen flag and title removal are all set before
            // setContentView, because requestWindowFeature must run before any content is set.
            EdgeToEdge.enable(this);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            sharedpreference = new Sharedpreference(this);
            SecretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
            // Purchase state is read before the window flags, initView and the ad setup, because
            // each of them branches on it.
            checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
            // Screen capture is blocked unless the user has purchased
            if (checkInAppPurchase) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
            }
            // Initialised with this activity before the layout is inflated.
            LocalDisplay.init(this);
            binding = ActivityPersonalComicLatestUiBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // The SDK is set up once per process. An UnauthorizedAppException is only logged, so
            // the editor still opens when initialisation is refused.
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
            // initView reads views through binding, so it must run after setContentView. context
            // is assigned only after it returns.
            initView();
            context = this;
            // Static flags shared with other screens: Splash_Activity.from is raised and
            // background mode is cleared so the editor starts fresh.
            Splash_Activity.from = true;
            Utils.isBg = false;
            // fetchConfiguration reports back through onSuccess or onError, and both record
            // whether dynamic ad control is on.
            mainAdsController = MainAdsController.getInstance(this);
            mainAdsController.fetchConfiguration(this);

            // Ads preload only for non-purchasers with dynamic control on, and only while neither
            // the ad display cap nor the in-app display cap has been reached. Otherwise the
            // configuration is fetched again.
            if (!checkInAppPurchase && (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl"))) {
                if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {

                    loadRewarded();
                    loadInterstitialAd();

                } else {
                    mainAdsController.fetchConfiguration(this);
                }
            }

            // The base canvas is made square, screen width by screen width, and getBitmap draws it
            // at that size, so saved pages come out square. On a 1080-pixel-wide screen the canvas
            // is 1080 by 1080.
            baseLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            baseLayout.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
            // The default background is the fourth wallpaper, index 3, of the first category. It
            // loads only when the category list exists, the first category has wallpapers, and the
            // address passes isValidURL.
            if (Splash_Activity.getBgCategoryList != null) {
                if (Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers() != null) {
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
            // The text frame spans the full screen width and height, unlike the square base.
            mTextLayout = findViewById(R.id.textFrameView);
            mTextLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            mTextLayout.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
            // Any touch on the root clears the sticker-selection flag. Returning false lets the
            // event continue to the views underneath.
            mainlayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    checkStickerIsSelectorNot = false;
                    return false;
                }
            });


            setDataInRecyclerview();

            // Listeners are wired only on API 26 and above. Several seek bars in buttonClick call
            // setMin, which that API level introduced.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                buttonClick();
            }

            initAnimation();
            intializeTypeface(this);

        }

    /**
     * Stroke and shadow colours start as opaque black and are replaced by palette or picker
     * choices. The current value is reused whenever the width, offsets or blur change.
     */
    int strokeColor = -16777216, shadowColor = -16777216;
    int strokewidth = 1;

        float blurradius = 4.0f;

    /**
     * Shadow offsets most recently chosen on the X and Y bars. The shadow colour and blur changes
     * pass them again so an offset is not lost.
     */
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    /**
     * Palette position passed by the custom colour pickers to changeColorEffect for its
     * scroll-ahead check.
     */
    int position = 0;
    /**
     * Name of the gated action waiting for the ad flow. The ad callbacks compare it against five
     * fixed names to decide which action to run.
     */
    String ButtonName = "";
    /**
     * Ad unit IDs from the most recent load, looked up through MainAdsController or, for
     * interstitials without dynamic control, taken from resources.
     */
    String rewardedAdsID = "";
    String interstitialAdID = "";


    /**
     * Builds the font grid and four colour rows, each with this activity as its click target. The
     * font grid uses two rows that scroll sideways. The adapter field is overwritten for every row
     * and ends up holding the shadow row's adapter.
     */
    public void setDataInRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.backL.fontRecyclerview.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.backL.fontRecyclerview.setAdapter(fontAdapter);
        binding.backL.fontRecyclerview.setHasFixedSize(true);
        binding.backL.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(this);

        binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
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


    /**
     * Builds the seven text tools. A tap sets the mode fields that tool needs, hides every panel
     * through hidetexttool, and then shows only that tool's panel. Fill and Bg differ only in the
     * mode they set, so the shared colour, gradient and texture callbacks paint the text for Fill
     * and the callout shape for Bg.
     */
    public void setTextItemLayout() {
        List<TextItemModel> textItmList = new ArrayList<>();
        textItmList.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        textItmList.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        textItmList.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        textItmList.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        textItmList.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        textItmList.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        textItmList.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));
        binding.backL.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(PersonalComicLatestUIActivity.this, textItmList, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String name) {
                switch (name) {
                    case "Edit":
                        // Edit refreshes the sticker holder in its selected state and raises the
                        // keyboard on its edit field. With no callouts it only shows a toast.
                        hidetexttool();
                        setSelectionForFillTextTool();
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(PersonalComicLatestUIActivity.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.backL.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;
                    case "Fill":
                        // Fill switches the colour panel to text mode and gives it a fresh
                        // plain-colour adapter. That adapter also replaces any gradient or texture
                        // list left from an earlier choice.
                        CheckTextORBubble = "text";
                        SetFunctionalityName = 1;
                        hidetexttool();
                        setText_Fill_Tool_layout();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.textToolColorRecycler.setAdapter(adapter);
                        break;

                    case "Bg":
                        // Bg reuses the Fill panel in callout mode, so a pick recolours the
                        // callout image instead of its text.
                        CheckTextORBubble = "callout";
                        SetFunctionalityName = 0;
                        hidetexttool();
                        setText_Fill_Tool_layout();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.textToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Stroke":
                        // Stroke and Shadow set the mode pairs that changeColorEffect matches in
                        // order to route a pick to the outline or to the shadow.
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;
                    case "Shadow":
                        CheckTextORBubble = "shadow";
                        SetFunctionalityName = 3;

                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
                        binding.backL.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.backL.shadowColorlayout.setVisibility(View.VISIBLE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null, null);
                        adapter.setClickListener(PersonalComicLatestUIActivity.this);
                        binding.backL.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
                        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.backL.styleLayout.setVisibility(View.VISIBLE);
                        break;
                }
                // When the clicked tool is the last fully visible one, scroll the next one into view
                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textItemRecyclerview.getLayoutManager();
                // Example: with items 0 to 4 fully shown out of seven, tapping item 4 scrolls to
                // item 5. Tapping item 6 does nothing, because no item follows it.
                if (manager != null && position == manager.findLastCompletelyVisibleItemPosition() && position + 1 < textItemLayoutAdapter.getItemCount()) {
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
                    binding.backL.textItemRecyclerview.getLayoutManager().startSmoothScroll(smoothScroller);
                    textItemLayoutAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.backL.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }


    /**
     * Targets the item after the tapped one. Because calculateTimeForScrolling returns a flat 200
     * ms for every distance, the per-pixel speed from calculateSpeedPerPixel does not decide how
     * long a scroll step takes.
     */
    private LinearSmoothScroller getLinearSmoothScroller(int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi; // Adjust the denominator for your desired speed
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return 200;
            }
        };
        smoothScroller.setTargetPosition(position + 1);
        return smoothScroller;
    }


    /**
     * Hides every text sub-panel at once. Callers call it first and then show only the panel they
     * need, so no two panels overlap.
     */
    public void hidetexttool() {
        binding.backL.fontRecyclerview.setVisibility(View.GONE);
        binding.backL.fontfcrossicon.setVisibility(View.GONE);
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.fillBgItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.strokeItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);
        binding.backL.positionseekbarlayout.setVisibility(View.GONE);
        binding.backL.adjustseekbarlayout.setVisibility(View.GONE);
        binding.backL.shadowColorlayout.setVisibility(View.GONE);
        binding.backL.styleLayout.setVisibility(View.GONE);
        binding.backL.texttoolimagePalette.setVisibility(View.GONE);
    }


    /**
     * Removes the highlight from every sub-tool button and puts the three alignment icons back to
     * their plain images. Callers then highlight the one that was chosen.
     */
    public void setSelectionForFillTextTool() {
        binding.backL.color.setBackground(null);
        binding.backL.gradient.setBackground(null);
        binding.backL.texture.setBackground(null);

        binding.backL.shadowColor.setBackground(null);

        binding.backL.position.setBackground(null);
        binding.backL.adjust.setBackground(null);

        binding.backL.lefticon.setImageResource(R.drawable.lefticon);
        binding.backL.centericon.setImageResource(R.drawable.centericon);
        binding.backL.righticon.setImageResource(R.drawable.righticon);
    }


    /**
     * Opens the fill panel with no sub-tool highlighted. The close icon's listener is set again on
     * every call and returns to the tool list through showlayout.
     */
    public void setText_Fill_Tool_layout() {
        binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        binding.backL.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.backL.fillitemslayout.setVisibility(View.GONE);
                showlayout();
            }
        });

    }


    public void showlayout() {
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
    }


    /**
     * Clears the bottom bars before the text tools appear. The tool list is made INVISIBLE rather
     * than GONE, so it keeps its space until setTextFeature shows it again.
     */
    public void hideBottomLayoutAccordingToUse() {
        binding.backL.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.backL.fillitemslayout.setVisibility(View.GONE);
        binding.backL.fontRecyclerview.setVisibility(View.GONE);
        binding.backL.fontfcrossicon.setVisibility(View.GONE);
        binding.backL.itemlayout.setVisibility(View.GONE);
        binding.backL.charlayout.setVisibility(View.GONE);


    }


    /**
     * Wires every button and seek bar. Mode buttons, back and save run at once for purchasers. For
     * other users they store a name in ButtonName and the tapped view in view, then call
     * checkAndShowAd.
     */
    private void buttonClick() {
        AIlayout.setOnClickListener(view -> {
            // Turns on the pinch-and-pan handling in onTouch while the AI background sheet is in
            // use.
            bgOnTouch = true;
            Bundle bundle = new Bundle();
            bundle.putString("message", "AI BG");
            bundle.putString("className", "CreateCustomFrame");

            if (getSupportFragmentManager() != null) {
                BottomsheetDialogLatestUIForAI bottomSheetDialog = BottomsheetDialogLatestUIForAI.newInstance();
                bottomSheetDialog.setArguments(bundle);
                bottomSheetDialog.show(getSupportFragmentManager(), "ActionBottomDialog");
            }
        });

        // The premium bar opens the purchase screen and turns off background gestures.
        premium_layout.setOnClickListener(view -> {
            bgOnTouch = false;
            startActivity(new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class));
        });

        // Both branches call changeColorEffect with the same arguments, and that method routes the
        // colour by mode. Any exception is swallowed, and the dialog still closes.
        imagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                            try {
                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {

                                    changeColorEffect(selectedColor,position);

                                } else {
                                    changeColorEffect(selectedColor,position);
                                }
                            } catch (Exception ignored) {
                            }
                            dialog.dismiss();
                        }

                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        // Purchasers get the exit prompt straight away. Other users go through checkAndShowAd with
        // the back-button name, and the prompt shows once the ad step ends.
        back_iv.setOnClickListener(v -> {
            if (checkInAppPurchase) {
                bgOnTouch = false;

                onBackPressed();
            } else {
                ButtonName = "Personalize_Edit_BackButton";
                checkAndShowAd(ButtonName);
            }
        });


        // Before picking, any selected callout is deselected and SetFunctionalityName is set to
        // -1, the value used for imports.
        btn_import.setOnClickListener(v -> {
            checkStickerIsSelectorNot = false;
            bgOnTouch = false;

            if (!(stickerHolderView.currentStickerView == null)) {
                stickerHolderView.refreshStickerView(false);
            }
            SetFunctionalityName = -1;
            Permission_Utility.checkPermission(PersonalComicLatestUIActivity.this, new Permission_Utility.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    // A device score built from CPU speed and storage size sets the largest image
                    // the picker may return: a score of 4 or more allows 3000 pixels a side,
                    // exactly 3 allows 2500, and anything lower allows 2000. Request code 234
                    // delivers the result to onActivityResult.
                    int performancescore = PerformanceEvaluator.calculatePerformanceScore(getCpuClockSpeed(), readTotalStorageGb());

                    System.out.println("Performanceeeeeeeeeee---> " + performancescore);
                    if (performancescore >= 4) {
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(3000, 3000)
                                .start(234);
                    } else if (performancescore == 3) {
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2500, 2500)
                                .start(234);
                    } else {
                        ImagePicker.with(PersonalComicLatestUIActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2000, 2000)
                                .start(234);
                    }

                }

                @Override
                public void onPermissionDenied() {
                    Permission_Utility.anaylyze(PersonalComicLatestUIActivity.this);
                }
            });

        });

        // The tapped view is kept in the view field, so an action deferred until after an ad still
        // knows which icon to highlight and which mode to open.
        btn_bg.setOnClickListener(view -> {
            this.view = view;
            if (checkInAppPurchase) {
                setBgFeature(this.view);
            } else {
                ButtonName = "Personalize_Edit_Background_Icon";
                checkAndShowAd(ButtonName);
            }
        });

        btn_bubble.setOnClickListener(view -> {
            this.view = view;
            if (checkInAppPurchase) {

                setCalloutFeature(this.view);
            } else {

                ButtonName = "Personalize_Edit_Callout_Icon";
                checkAndShowAd(ButtonName);
            }
        });

        btn_txt.setOnClickListener(view -> {
            this.view = view;
            if (checkInAppPurchase) {
                setTextFeature(this.view);
            } else {
                ButtonName = "Personalize_Edit_Text_Icon";
                checkAndShowAd(ButtonName);
            }

        });

        // applyview saves through DataSave, which opens the adjustment screen with the drawn page.
        binding.applyview.setOnClickListener(view -> {
            if (checkInAppPurchase) {
                DataSave();
            } else {
                ButtonName = "Personalize_Edit_SaveButton";
                checkAndShowAd(ButtonName);
            }

        });

        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The premium bar is visible while the page uses an AI effect or a paid wallpaper,
                // and in that state quick save opens the purchase screen instead of saving.
                if ((premium_layout != null) && (premium_layout.getVisibility() == View.VISIBLE)) {
                    startActivity(new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class));

                } else {
                    hideAllBorders();
                    // getBitmap hides the outlines again and draws the square base. A null result,
                    // meaning no base layout, ends the save without a message.
                    Bitmap finalbmp = getBitmap();
                    if (finalbmp == null) {
                        return;
                    }

                    // When no story name is set, one is made from Comic_ followed by the current
                    // milliseconds. The saved file names and the story record then share that
                    // prefix.
                    if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                        TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                    }

                    // The toast appears before any file is written. A failed write is reported
                    // later by SaveImage.
                    Toast.makeText(PersonalComicLatestUIActivity.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();

                    TransferUtil.setfinalImageBmp(finalbmp);

                    // The transfer state is reset so that _feedfargmentBmp holds only this page.
                    // One SaveImage task runs for each entry in that list.
                    TransferBitmap.zoomAdjstrArray.clear();
                    TransferBitmap.arrayListId = 0;
                    TransferUtil._feedfargmentBmp.clear();
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                    TransferUtil.count++;

                    // Whichever comes first dismisses this dialog: a SaveImage task finishing or
                    // the one-second timer below.
                    final ProgressDialog dialog = ProgressDialog.show(PersonalComicLatestUIActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    dialog.setCanceledOnTouchOutside(false);
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {

                            // next free image index after the ones already stored for this story
                            int tempValueForSavingName = 0;
                            // The database lookup runs on this worker thread. The highest numeric
                            // suffix among the story's saved names sets the next free index.
                            // Example: story "Trip" with images "Trip0.jpeg,Trip1.jpeg" yields
                            // suffixes 0 and 1, so the next index is 2. A name whose suffix does
                            // not parse is skipped by the catch.
                            if (Splash_Activity.storyDatabase != null) {
                                STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                                if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                    String[] arr = story.getStoryImages().split(",");
                                    for (String s : arr) {
                                        try {
                                            String tempStr = s.substring(0, s.lastIndexOf("."));
                                            int i = Integer.parseInt(tempStr.substring(TransferUtil.storyname.length()));
                                            if (i >= tempValueForSavingName) {
                                                tempValueForSavingName = i;
                                                tempValueForSavingName++;
                                            }
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }
                            }
                            // Indexes handed to saves that are not yet stored are skipped as well.
                            synchronized (PersonalComicLatestUIActivity.class) {
                                // Example: a pending save reserved index 4 for Trip while the
                                // database still ends at 2, so this save starts at 4. The
                                // reservation then moves to 4 plus the number of bitmaps, which is
                                // 5 here.
                                if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > tempValueForSavingName) {
                                    tempValueForSavingName = reservedNextIndex;
                                }
                                reservedStoryName = TransferUtil.storyname;
                                reservedNextIndex = tempValueForSavingName + TransferUtil._feedfargmentBmp.size();
                            }

                            // Copied into an effectively final local so the inner runnable can
                            // capture it.
                            int finalTempValueForSavingName = tempValueForSavingName;
                            // AsyncTask.execute must be called on the UI thread, so the tasks
                            // start there. Each task gets the base index plus its place in the
                            // list, so a save of two bitmaps from base 2 writes indexes 2 and 3.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean checksaveornot = false;
                                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                        new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalTempValueForSavingName + i, dialog).execute();
                                        checksaveornot = true;
                                    }
                                    boolean finalChecksaveornot = checksaveornot;

                                    // The timer dismisses the dialog after one second whether or
                                    // not the tasks have finished. Both this timer and SaveImage
                                    // check isShowing before dismissing, so the later of the two
                                    // skips the call.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (finalChecksaveornot) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }, 1000);

                                }
                            });


                        }
                    };

                    Thread thread = new Thread(task);
                    thread.start();

                }
            }
        });


        // Same custom picker as the callout palette, placed on the text tool panel.
        binding.backL.texttoolimagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {


                                    changeColorEffect(selectedColor,position);

                                } else {
                                    changeColorEffect(selectedColor,position);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();

                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        // Color, gradient and texture each put a new adapter of their own kind on the shared
        // textToolColorRecycler. These adapters are local variables and do not replace the adapter
        // field that the scroll checks read.
        binding.backL.color.setOnClickListener(view -> {

            setSelectionForFillTextTool();
            binding.backL.texttoolimagePalette.setVisibility(View.VISIBLE);
            binding.backL.color.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, colorList, null,null);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);

        });

        // Gradient pairs feed changeFontGradient, and the custom colour picker is hidden while
        // gradients are listed.
        binding.backL.gradient.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            binding.backL.texttoolimagePalette.setVisibility(View.GONE);

            binding.backL.gradient.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            List<Pair<String, String>> gradientColorList = getGradientColorList();
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, null, gradientColorList,null);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);
        });

        // Texture drawable ids feed changeTexture, and the custom picker is hidden while textures
        // are listed.
        binding.backL.texture.setOnClickListener(view -> {

            setSelectionForFillTextTool();

            binding.backL.texttoolimagePalette.setVisibility(View.GONE);
            binding.backL.texttoolimagePalette.setVisibility(View.GONE);
            binding.backL.texture.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false));
            List<Integer> imageTextureList = getImageTextureList();
            New_Color_Adapter adapter = new New_Color_Adapter(PersonalComicLatestUIActivity.this, null,null, imageTextureList);
            adapter.setClickListener(PersonalComicLatestUIActivity.this);
            binding.backL.textToolColorRecycler.setAdapter(adapter);
        });

        // Opens the shadow panel with its colour row highlighted and shown.
        binding.backL.shadowColor.setOnClickListener(view -> {

            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.shadowColorlayout.setVisibility(View.VISIBLE);

            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

        });

        //seek bar layout visible
        binding.backL.position.setOnClickListener(view -> {
            // Position shows the offset bars inside the shadow panel. Adjust, below it, shows the
            // adjustment bars in the same panel.
            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.position.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.positionseekbarlayout.setVisibility(View.VISIBLE);
            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
        });

        binding.backL.adjust.setOnClickListener(view -> {
            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.adjust.setBackground(getDrawable(R.drawable.refine_background));
            binding.backL.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
            binding.backL.adjustseekbarlayout.setVisibility(View.VISIBLE);
            binding.backL.fillitemslayout.setVisibility(View.VISIBLE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

        });

        // The align buttons act only on a selected callout. The icon is highlighted only in that
        // case, after setSelectionForFillTextTool has reset all three icons.
        binding.backL.leftlayout.setOnClickListener(view -> {

            setSelectionForFillTextTool();

            if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                binding.backL.lefticon.setImageResource(R.drawable.selectedlefticon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
            }
        });
        binding.backL.rightlayout.setOnClickListener(view -> {
            setSelectionForFillTextTool();

            if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                binding.backL.righticon.setImageResource(R.drawable.selectedrighticon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
            }
        });

        binding.backL.centerlayout.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                binding.backL.centericon.setImageResource(R.drawable.selectedcentericon);
                stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
            }
        });

        // Progress is divided by 100, so a progress of 25 gives the selected callout a letter
        // spacing of 0.25.
        binding.backL.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float progress = (float) i / 100;
                if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                    stickerHolderView.currentStickerView.setLetterSpacing(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The bar starts at 255, full opacity. Changing text alpha needs both text fields to be
        // set, which only the Fill tool and text mode do. Every other mode, Bg included, changes
        // the callout's alpha instead.
        binding.backL.seekbaropacity.setProgress(255);
        binding.backL.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i >= 0 && i <= seekBar.getMax() && !(stickerHolderView.currentStickerView == null)) {
                    if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
                        stickerHolderView.setTextAlpha(i);
                    } else {
                        stickerHolderView.setAlphaColrForCallout(i);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The width is stored in strokewidth so a later colour pick keeps it. The colour comes
        // from strokeColor, which stays black until one is picked.
        binding.backL.thicknessseekbar.setProgress(0);
        binding.backL.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!(stickerHolderView.currentStickerView == null)) {
                    strokewidth = i;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A stroke colour from the custom picker is stored as well, so later width changes keep
        // it.
        binding.backL.thicknessimagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (!(stickerHolderView.currentStickerView == null)) {
                                    strokeColor = selectedColor;
                                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(selectedColor, strokewidth);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        // The chosen shadow colour is stored and applied together with the current blur and
        // offsets.
        binding.backL.shadowimagePalette.setOnClickListener(view -> {

            ColorPickerDialogBuilder
                    .with(PersonalComicLatestUIActivity.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int selectedColor) {
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            try {
                                if (!(stickerHolderView.currentStickerView == null)) {
                                    shadowColor = selectedColor;
                                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                                }
                            } catch (Exception ignored) {

                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();
        });

        // Offsets run from -20 to 20 on API 26 and above; below that the range starts at 0.
        // Changes apply only when the selected callout has text, and the value is echoed in the
        // label beside the bar.
        binding.backL.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.shadowSeekX.setMin(-20);
        }

        binding.backL.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    lastProgressX = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    String progress = "" + i;
                    binding.backL.progressX.setText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same range and rule for the vertical offset.
        binding.backL.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.shadowSeekY.setMin(-20);
        }

        binding.backL.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    lastProgressY = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    String progress = "" + i;
                    binding.backL.progressY.setText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The angle runs from 0 to 100 and starts at 50, the midpoint.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.backL.seekbarangle.setMin(0);
        }
        binding.backL.seekbarangle.setMax(100);
        binding.backL.seekbarangle.setProgress(50);
        binding.backL.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    stickerHolderView.currentStickerView.setangle(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Blur runs from 0 to 20. The bar starts at 1 while blurradius starts at 4.0, and the
        // field takes the bar's value only once the bar is moved.
        binding.backL.seekbarblur.setMax(20);
        binding.backL.seekbarblur.setProgress(1);
        binding.backL.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    blurradius = i;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow alpha runs from 0 to 255 and starts fully opaque.
        binding.backL.adjustseekbaropacity.setMax(255);
        binding.backL.adjustseekbaropacity.setProgress(255);
        binding.backL.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (!(stickerHolderView.currentStickerView == null) && (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0)) {
                    stickerHolderView.currentStickerView.setShadowAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each close icon clears the highlights, hides the open panels and brings the tool list
        // back.
        binding.backL.fontfcrossicon.setOnClickListener(view -> {

            hidetexttool();
            setSelectionForFillTextTool();
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
            binding.backL.fontRecyclerview.setVisibility(View.GONE);
            binding.backL.fontfcrossicon.setVisibility(View.GONE);
        });

        binding.backL.strokecrossicon.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            hidetexttool();
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.strokeItemtoolsLayout.setVisibility(View.GONE);
        });

        binding.backL.shadowcrossicon.setOnClickListener(view -> {
            setSelectionForFillTextTool();
            hidetexttool();

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);

            binding.backL.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));

            binding.backL.shadowColorlayout.setVisibility(View.GONE);
            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.shadowItemtoolsLayout.setVisibility(View.GONE);

            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);


        });

        binding.backL.stylecrossicon.setOnClickListener(view -> {

            setSelectionForFillTextTool();
            hidetexttool();

            binding.backL.fillitemslayout.setVisibility(View.GONE);
            binding.backL.styleLayout.setVisibility(View.GONE);
            binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
        });
    }


    /**
     * Background mode. It clears any callout selection, outlines the editing image and the
     * selected image and raises them to the front, then loads the category row. Any exception is
     * swallowed.
     */
    private void setBgFeature(View v) {
        try {
            showAccentColor(v);
            hideAndShow(v);
            binding.tvsname.setText("Backgrounds");
            SetFunctionalityName = -1;
            Utils.ListnerCheckForUserImage = true;
            checkStickerIsSelectorNot = false;
            if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
            }
            if (editCustomView != null) {
                editCustomView.lineVisible = true;
                editCustomView.invalidate();
                editCustomView.bringToFront();
            }
            Utils.isBg = true;
            isCartoon = false;
            isBubble = false;
            rv_bgCatView.setVisibility(View.VISIBLE);
            bgItem_recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
            rv_bgCatView.setLayoutManager(mLayoutManager);
            bgCategoryAdapter = new BgCategoryAdapter(PersonalComicLatestUIActivity.this, true);
            rv_bgCatView.setAdapter(bgCategoryAdapter);
            rv_bgCatView.invalidate();
            // The bounds check keeps a stale static mCurrentPos from throwing after the list
            // shrinks. The selected view stands last in allCartoonList, which follows the
            // child order.
            if (allCartoonList != null && !allCartoonList.isEmpty() && mCurrentPos < allCartoonList.size()) {
                allCartoonList.get(allCartoonList.size() - 1).lineVisible = true;
                allCartoonList.get(allCartoonList.size() - 1).invalidate();
                allCartoonList.get(allCartoonList.size() - 1).bringToFront();
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }



    /**
     * Callout mode. It raises the sticker layer above the images, hides the image outline and
     * loads bubble shapes into the category row. While no callout exists, the colour row, palette
     * and opacity bar stay invisible until BubbleItemClick adds one.
     */
    private void setCalloutFeature(View v) {
        bgOnTouch = false;
        CheckTextORBubble = "callout";
        SetFunctionalityName = 0;
        binding.tvsname.setText("Callouts");
        hideAndShow(v);
        editCustomView.lineVisible = false;
        editCustomView.invalidate();
        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }
        if (!stickerHolderView.stickerViews.isEmpty()) {
            checkStickerIsSelectorNot = false;
            bgItem_recycler.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            // The opacity bar shows full opacity each time this mode opens.
            opacitySeekbar.setProgress(255);
        } else {
            checkStickerIsSelectorNot = true;
            bgItem_recycler.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.INVISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            opacitySeekbar.setProgress(255);
        }
        Utils.ListnerCheckForUserImage = false;
        showAccentColor(v);
        Utils.isBg = false;
        isCartoon = false;
        isBubble = true;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_bgCatView.setLayoutManager(mLayoutManager);
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        rv_bgCatView.setAdapter(bubbleAdapter);
        rv_bgCatView.invalidate();
        try {
            // An out-of-range mCurrentPos is absorbed by the catch.
            if (allCartoonList != null && allCartoonList.size() > 0) {
                allCartoonList.get(mCurrentPos).lineVisible = false;
                allCartoonList.get(mCurrentPos).invalidate();
            }
        } catch (Exception e) {
            String s = e.getMessage();
        }
        LinearLayoutManager manager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        bgItem_recycler.setLayoutManager(manager);
        // This colour adapter is a local variable, so the adapter field keeps its previous list.
        New_Color_Adapter colorAdapter = new New_Color_Adapter(this, colorList, null, null);
        colorAdapter.setClickListener(this);
        bgItem_recycler.setAdapter(colorAdapter);
    }


    /**
     * Text mode needs at least one callout; when there is none, initDialog explains that. When the
     * remove flag in Utils is set, the user is asked to pick a callout first.
     */
    private void setTextFeature(View v) {
        if (!stickerHolderView.stickerViews.isEmpty()) {
            binding.tvsname.setText("Text");
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
            } else {
                bgOnTouch = false;
                Utils.isBg = false;
                isBubble = true;
                stickerHolderView.bringToFront();
                editCustomView.lineVisible = false;
                editCustomView.invalidate();
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(true);
                }
                Utils.ListnerCheckForUserImage = false;
                CheckTextORBubble = "text";
                SetFunctionalityName = 1;
                checkStickerIsSelectorNot = true;
                showAccentColor(v);
                hideAndShow(v);
                setTextItemLayout();
                hideBottomLayoutAccordingToUse();
                binding.backL.textnewtool.setVisibility(View.VISIBLE);
                binding.backL.texttoollayout.setVisibility(View.VISIBLE);
                binding.backL.textItemRecyclerview.setVisibility(View.VISIBLE);
                if (allCartoonList != null && !allCartoonList.isEmpty() && mCurrentPos < allCartoonList.size()) {
                    allCartoonList.get(mCurrentPos).lineVisible = false;
                    allCartoonList.get(mCurrentPos).invalidate();
                }

                // The placeholder "Double tap for text" is wiped so typing starts from an empty
                // field. Otherwise any existing text is copied into the edit field with the cursor
                // placed at its end.
                if (!stickerHolderView.stickerViews.isEmpty()) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                        stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                        stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                        stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                        showKeyboard(stickerHolderView.editText);
                    } else if (stickerHolderView.currentStickerView.getTextFromSticker().equals("") || (stickerHolderView.currentStickerView.getTextFromSticker().length() == 0)) {
                        showKeyboard(stickerHolderView.editText);
                    } else {
                        stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                        stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                        stickerHolderView.editText.setFocusable(true);
                        stickerHolderView.editText.setFocusableInTouchMode(true);
                        stickerHolderView.editText.requestLayout();
                    }
                }
            }
        } else {
            checkStickerIsSelectorNot = false;
            initDialog();
        }
    }



    /**
     * Clears every selection outline, on callouts and images alike, and hides the keyboard. Both
     * save paths call it before drawing so the outlines stay out of the bitmap.
     */
    public void hideAllBorders() {
        bgOnTouch = false;
        hideKeyboard(this);
        if (stickerHolderView != null) {
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
                stickerHolderView.currentStickerView.invalidate();
            }
            if (stickerHolderView.stickerViews != null) {
                for (StickerView stickerView : stickerHolderView.stickerViews) {
                    if (stickerView != null) {
                        stickerView.refresh(false);
                        stickerView.invalidate();
                    }
                }
            }
            stickerHolderView.invalidate();
        }
        if (editCustomView != null) {
            editCustomView.lineVisible = false;
            editCustomView.invalidate();
        }
        if (allCartoonList != null) {
            for (ZoomAdjusterPersonalNew customView : allCartoonList) {
                if (customView != null) {
                    customView.lineVisible = false;
                    customView.invalidate();
                }
            }
        }
    }


    /**
     * Passes a mutable ARGB_8888 copy of the drawn page through the static
     * AdjustmentToolActivity.userBitmap field, then starts that screen.
     */
    private void DataSave() {
        hideAllBorders();
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            binding.backL.textnewtool.setVisibility(View.VISIBLE);
            if (Utils.isBg) {
                if (allFaceRecycler != null) {
                    allFaceRecycler.setVisibility(View.VISIBLE);
                }
            }
            AdjustmentToolActivity.userBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Intent i = new Intent(PersonalComicLatestUIActivity.this, AdjustmentToolActivity.class);
            startActivity(i);
            // Setting the same layout params object again triggers a fresh layout of the base.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
            baseLayout.setLayoutParams(layoutParams);
        }
    }



    /**
     * cpuinfo_max_freq holds kilohertz, so dividing by one million gives gigahertz: 2400000
     * becomes 2.4. A file that cannot be read leaves the result at 0.0.
     */
    private double getCpuClockSpeed() {
        double clockSpeedGHz = 0.0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String clockSpeedStr = reader.readLine();
            if (clockSpeedStr != null) {
                // Parse the clock speed
                double clockSpeedMHz = Double.parseDouble(clockSpeedStr);

                // Convert to GHz
                clockSpeedGHz = clockSpeedMHz / 1000000;
            }
            // Close the reader
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return clockSpeedGHz;
    }


    /**
     * This measures the filesystem holding the system root directory, not
     * memory. The result is total blocks times block size in GiB, so 262144 blocks of 4096 bytes
     * give 1.0.
     */
    private double readTotalStorageGb() {

        StatFs statFs = new StatFs(Environment.getRootDirectory().getPath());
        long blockSizeLong = statFs.getBlockSizeLong();
        long blockCountLong = statFs.getBlockCountLong();
        double totalMemory = blockCountLong * blockSizeLong / 1073741824.0;
        return totalMemory;
    }


    /**
     * Each bubbletxtarealist entry is four colon-separated integers read as left, top, right and
     * bottom of the text area, so "10:20:110:90" would become Rect(10, 20, 110, 90). stickerId
     * indexes that list, and itemsId is the drawable used for the sticker.
     */
    public void clickAddCallout(int stickerId, int itemsId) {
        calloutposition = stickerId;
        ImageStickerConfig stickerConfig = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, itemsId, null);
        String[] array = TextDataInfo.bubbletxtarealist[stickerId].split(":");
        Rect rect = new Rect(Integer.parseInt(array[0]), Integer.parseInt(array[1]), Integer.parseInt(array[2]), Integer.parseInt(array[3]));
        stickerHolderView.addStickerView(stickerConfig, rect);
        stickerHolderView.invalidate();
    }


    /**
     * When nothing has focus, a new view is created so the call still has a view to ask for a
     * window token.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



    /**
     * Draws baseLayout at its laid-out size onto a fresh ARGB_8888 bitmap. Before layout the width
     * or height is 0, and createBitmap then throws IllegalArgumentException.
     */
    private Bitmap getBitmap() {
        hideAllBorders();
        if (baseLayout != null) {
            int height = baseLayout.getHeight();
            Bitmap b = Bitmap.createBitmap(baseLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            baseLayout.draw(c);
            return b;
        }
        return null;
    }


    /**
     * Always asks for confirmation before leaving. Yes clears the image lists, the static
     * position, the transfer index and the saved AI background list, then finishes. The font is
     * applied after show(), because the message and buttons exist only once the dialog is shown.
     */
    @Override
    public void onBackPressed() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog dialog = new AlertDialog.Builder(PersonalComicLatestUIActivity.this)
                .setMessage("Do you want to exit without save?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        allCartoonList.clear();
                        userBitmaps.clear();
                        TransferBitmap.arrayListId = 0;
                        mCurrentPos = 0;
                        Utils.isBg = false;
                        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                        PersonalComicLatestUIActivity.this.finish();
                        PersonalComicLatestUIActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton("No", null)
                .show();
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button dynamicb = dialog.getWindow().findViewById(android.R.id.button1);
        Button dynamicb1 = dialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(typeface);
        dynamicb.setTypeface(typeface);
        dynamicb1.setTypeface(typeface);
    }


    /**
     * Purchase state and window security are read again on each return, so a purchase made on the
     * purchase screen takes effect here. The wallpaper row and the premium bar are then rebuilt
     * from the static category index.
     */
    @Override
    public void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(PersonalComicLatestUIActivity.this, binding.ivQuickSave);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Rebuilds the wallpaper row for the remembered category.
        BgCategoryClick(itemSelectedPostion);
        setPrimeButtonVisibility("");
        if (Utils.isBg) {
            if (allFaceRecycler != null) {
                allFaceRecycler.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }



    /**
     * Creates a new wallpaper adapter and ignores the position passed in. The adapter is attached
     * only in background mode, and outside both background and callout modes the wallpaper row is
     * hidden.
     */
    @Override
    public void BgCategoryClick(int Postion) {
        bgSubItemAdapter = new BgSubItemnewAdapter(PersonalComicLatestUIActivity.this, "PersonalComicActivity", -1);
        LinearLayoutManager manager = new LinearLayoutManager(PersonalComicLatestUIActivity.this, LinearLayoutManager.HORIZONTAL, false);
        bgItem_recycler.setLayoutManager(manager);
        if (Utils.isBg) {
            bgItem_recycler.setAdapter(bgSubItemAdapter);   // set background item
        }
        bgItem_recycler.invalidate();
        bgSubItemAdapter.notifyDataSetChanged();
        if (!Utils.isBg && !isBubble) {
            bgItem_recycler.setVisibility(View.GONE);
        } else {
            rv_bgCatView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Does nothing unless callout mode is on. Each new callout resets the callout colour marker
     * and starts its text in black.
     */
    @Override
    public void BubbleItemClick(int Postion, int bgID) {
        if (isBubble) {
            calloutbgcolor = -1;
            fontcolor = Color.BLACK;
            imagePalette.setVisibility(View.VISIBLE);
            bgItem_recycler.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            clickAddCallout(Postion, bgID);
        }
    }




    /**
     * Routes a colour by mode: text, accepted from either field; callout shape; stroke; and
     * otherwise shadow. Text, stroke and shadow need the selected callout to contain text. After
     * painting, the row that was tapped gets the same scroll-ahead rule as the tool list.
     */
    @Override
    public void changeColorEffect(int parsecolor, int position) {

        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();

        } else {

            if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolderView.currentStickerView.getTextFromSticker();
                    stickerHolderView.setColorInCurrentStickerText(parsecolor);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {

                // The callout is recoloured by drawing its drawable through an SRC_IN colour
                // filter. Opaque pixels take the new colour and transparent pixels stay clear, so
                // the outline shape survives. The result replaces the sticker's image.
                Drawable image = ContextCompat.getDrawable(this, selectimage);
                Bitmap image2 = drawableToBitmap(image);

                Bitmap newBitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


                Paint paint = new Paint();

                ColorFilter filter = new PorterDuffColorFilter(parsecolor, PorterDuff.Mode.SRC_IN);
                paint.setColorFilter(filter);

                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(image2, 0, 0, paint);
                stickerHolderView.getStickerView(newBitmap);


                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {

                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    strokeColor = parsecolor;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(parsecolor, strokewidth);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.thicknessColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.thicknessColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else {

                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowColor = parsecolor;
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.shadowToolColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.shadowToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }



    /**
     * typeFaceArrayLst is reversed, so position 0 is the last font loaded in intializeTypeface.
     * The scroll-ahead check here uses the font adapter's own item count.
     */
    @Override
    public void changeFont(int position) {
        if (stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();

            } else {
                if (stickerHolderView.currentStickerView.getTextFromSticker().length()>0) {
                    stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(position));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }


        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.fontRecyclerview.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < fontAdapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.fontRecyclerview.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                fontAdapter.notifyDataSetChanged();

            }
        }
    }


    /**
     * In text mode the two colours go to the callout's text. Otherwise a left-to-right gradient
     * fills an area the size of the callout drawable, and a DST_IN draw of that drawable keeps the
     * gradient only where the callout is opaque. Color.parseColor throws on a malformed string.
     */
    @Override
    public void changeFontGradient(String color1, String color2, int position) {

        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setColorForGradient(color1, color2);

            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Drawable mask = ContextCompat.getDrawable(this, selectimage);
            Bitmap bitmapMask = drawableToBitmap(mask);

            Bitmap finalBitmap = Bitmap.createBitmap(mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(finalBitmap);
            GradientDrawable mGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(color1), Color.parseColor(color2)});
            mGradient.setBounds(0, 0, mask.getIntrinsicWidth(), mask.getIntrinsicHeight());
            mGradient.draw(mCanvas);

            Paint mPaint = new Paint();
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mCanvas.drawBitmap(bitmapMask, 0, 0, mPaint);
            stickerHolderView.getStickerView(finalBitmap);


            mPaint.setXfermode(null);

        }


        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < adapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                adapter.notifyDataSetChanged();

            }
        }
    }



    /**
     * Same masking as the gradient path, except that the texture is decoded and stretched to the
     * callout drawable's size first. The texture is drawn plainly, and the callout is then drawn
     * with DST_IN to cut it to shape.
     */
    @Override
    public void changeTexture(Integer id, int position) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setTextureOnText(id);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Drawable mask = ContextCompat.getDrawable(this, selectimage);
            Bitmap bitmapMask = drawableToBitmap(mask);
            Bitmap finalBitmap = Bitmap.createBitmap(mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


            //Background Image
            Bitmap scaledBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), id), mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), true);


            Canvas mCanvas = new Canvas(finalBitmap);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mCanvas.drawBitmap(scaledBackground, 0, 0, null);
            mCanvas.drawBitmap(bitmapMask, 0, 0, paint);


            stickerHolderView.getStickerView(finalBitmap);
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < adapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                adapter.notifyDataSetChanged();

            }
        }

    }


    /**
     * Brings the tapped image to the top. position is the image's addition-order id, which
     * checkDetails turns into its current child index. The child and its entries in the three
     * lists move to the end together. Example: ids [0,1,2] and a tap on id 0 bring child 0 to the
     * front, and the lists become [1,2,0].
     */
    @Override
    public void onItemRecentImgClick(final int position) {


        if (editCustomView != null) {
            editCustomView.lineVisible = false;
            editCustomView.invalidate();
        }

        mCurrentPos = position;
        allImagesLayout.bringToFront();
        opacitySeekbar.setVisibility(View.INVISIBLE);
        // When checkDetails returns -1, the last entry is used instead of a missing index.
        int clickPos = checkDetails(allFaceViewListPos, mCurrentPos) == -1 ? allFaceViewListPos.size() - 1 : checkDetails(allFaceViewListPos, mCurrentPos);
        allImagesLayout.getChildAt(clickPos).bringToFront();
        allImagesLayout.invalidate();

        allCartoonList = matchIdList(allCartoonList, clickPos);
        allFaceViewListPos = matchIdListPos(allFaceViewListPos, clickPos);
        allFaceCartoonList = matchIdListCartoon(allFaceCartoonList, clickPos);

        // Takes the top child by allCartoonList's size, which works because the list holds one
        // entry per child in the same order.
        editCustomView = (ZoomAdjusterPersonalNew) allImagesLayout.getChildAt(allCartoonList.size() - 1);
        editCustomView.lineVisible = true;

        editCustomView.invalidate();

        userBitmap = null;
        userBitmap = allCartoonList.get(allCartoonList.size() - 1).apple;


        // Every image is redrawn after the reorder.
        for (int i = 0; i < allFaceViewListPos.size(); i++) {
            Log.e("IDs", "" + String.valueOf(allFaceViewListPos.get(i)));
            allCartoonList.get(i).invalidate();
        }

        // The tapped entry now stands last in allFaceCartoonList, as in allCartoonList.
        currntFaceList = allFaceCartoonList.get(allFaceCartoonList.size() - 1);
        faceAdapter.notifyDataSetChanged();

    }



    /**
     * Loads 31 fonts from assets into fields and into the static list, then reverses the list.
     * createFromAsset throws when an asset cannot be found.
     */
    private void intializeTypeface(Context context) {

        typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        typeface3 = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        typeface4 = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        typeface5 = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        typeface6 = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        typeface7 = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        typeface8 = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        typeface9 = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        typeface10 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        typeface11 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        typeface12 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        typeface13 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        typeface14 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        typeface15 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        typeface16 = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        typeface17 = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        typeface18 = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        typeface19 = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        typeface20 = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        typeface21 = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        typeface22 = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        typeface23 = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        typeface24 = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        typeface25 = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        typeface26 = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        typeface27 = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        typeface28 = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        typeface29 = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        typeface30 = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        typeface31 = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");


        typeFaceArrayLst = new ArrayList<>();
        typeFaceArrayLst.add(typeface1);
        typeFaceArrayLst.add(typeface2);
        typeFaceArrayLst.add(typeface3);
        typeFaceArrayLst.add(typeface4);
        typeFaceArrayLst.add(typeface5);
        typeFaceArrayLst.add(typeface6);
        typeFaceArrayLst.add(typeface7);
        typeFaceArrayLst.add(typeface8);
        typeFaceArrayLst.add(typeface9);
        typeFaceArrayLst.add(typeface10);
        typeFaceArrayLst.add(typeface11);
        typeFaceArrayLst.add(typeface12);
        typeFaceArrayLst.add(typeface13);
        typeFaceArrayLst.add(typeface14);
        typeFaceArrayLst.add(typeface15);
        typeFaceArrayLst.add(typeface16);
        typeFaceArrayLst.add(typeface17);
        typeFaceArrayLst.add(typeface18);
        typeFaceArrayLst.add(typeface19);
        typeFaceArrayLst.add(typeface20);
        typeFaceArrayLst.add(typeface21);
        typeFaceArrayLst.add(typeface22);
        typeFaceArrayLst.add(typeface23);
        typeFaceArrayLst.add(typeface24);
        typeFaceArrayLst.add(typeface25);
        typeFaceArrayLst.add(typeface26);
        typeFaceArrayLst.add(typeface27);
        typeFaceArrayLst.add(typeface28);
        typeFaceArrayLst.add(typeface29);
        typeFaceArrayLst.add(typeface30);
        typeFaceArrayLst.add(typeface31);
        Collections.reverse(typeFaceArrayLst);
    }

    /**
     * Help dialog that shows the bgzoom image with the web view hidden; a tap on its root closes
     * it. The window attributes are copied and set back unchanged, and firstTym is cleared once
     * the dialog is shown.
     */
    public void showgifImage() {
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.dialog_help);

        ImageView splaceImage = alert.findViewById(R.id.splace_image_view);
        WebView helpWebView = alert.findViewById(R.id.help2_webView);

        helpWebView.setVisibility(View.GONE);
        splaceImage.setVisibility(View.VISIBLE);

        try {
            Glide.with(this)
                    .load(R.drawable.bgzoom)
                    .into(splaceImage);
        } catch (Exception e) {
            Log.e("SingleComicLatestUi", "Error loading image", e);
        }

        View detailsWindow = alert.findViewById(R.id.main_ralative);
        detailsWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
        firstTym = false;
    }

    /**
     * Pinch-zooms and pans the touched view while bgOnTouch is on, and returns true to consume
     * every event. When the gate is off it returns false so the event passes on.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!bgOnTouch) {
            return false;
        }

        View cardView = v;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Store the initial touch coordinates for panning
                startX = event.getX();
                startY = event.getY();
                isZooming = false; // Reset zooming flag
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Store the initial distance between two fingers
                oldDist = spacing(event);
                // Records the scale at the moment the second finger lands.
                initialScale = cardView.getScaleX();
                isZooming = true; // Set zooming flag
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && isZooming) {
                    float newDist = spacing(event);
                    // Example: fingers 200 px apart move to 220 px, giving a factor of 1.1 and a
                    // target scale of 1.0 × 1.1 = 1.1. With smoothing 0.7 the view goes to 1.07,
                    // and oldDist becomes 220 for the next step.
                    if (Math.abs(newDist - oldDist) > 0.05f) { // Smaller threshold for smoother zooming
                        float scaleFactor = newDist / oldDist;
                        float newScaleX = cardView.getScaleX() * scaleFactor;
                        float newScaleY = cardView.getScaleY() * scaleFactor;

                        // Limit the scale to the min/max range
                        newScaleX = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScaleX));
                        newScaleY = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScaleY));

                        float smoothingFactor = 0.7f; // Adjust sensitivity (less reactive)
                        cardView.setScaleX(cardView.getScaleX() + (newScaleX - cardView.getScaleX()) * smoothingFactor);
                        cardView.setScaleY(cardView.getScaleY() + (newScaleY - cardView.getScaleY()) * smoothingFactor);

                        oldDist = newDist; // Update old distance
                    }
                } else if (!isZooming) { // Panning if only one finger is down
                    float dx = event.getX() - startX;
                    float dy = event.getY() - startY;
                    float smoothingFactor = 1.2f; // Smoother panning

                    // The move delta is multiplied by 1.2, so a 10 px drag moves the view 12 px.
                    float newTranslationX = cardView.getTranslationX() + dx * smoothingFactor;
                    float newTranslationY = cardView.getTranslationY() + dy * smoothingFactor;

                    // Set dynamic boundaries
                    View parent = (View) cardView.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();
                    float imageWidth = cardView.getWidth() * cardView.getScaleX();
                    float imageHeight = cardView.getHeight() * cardView.getScaleY();

                    // The limit is half the overflow on each side. A 1080 px view at scale 2
                    // inside a 1080 px parent may shift 540 px either way, while at scale 1 the
                    // limit is 0 and the view cannot move.
                    float maxTranslateX = (imageWidth - parentWidth) / 2;
                    float maxTranslateY = (imageHeight - parentHeight) / 2;

                    // Restrict the translation to the allowed range
                    newTranslationX = Math.max(-maxTranslateX, Math.min(maxTranslateX, newTranslationX));
                    newTranslationY = Math.max(-maxTranslateY, Math.min(maxTranslateY, newTranslationY));

                    cardView.setTranslationX(newTranslationX);
                    cardView.setTranslationY(newTranslationY);

                    // Update start points for the next move
                    startX = event.getX();
                    startY = event.getY();
                }
                break;

            // Only the final ACTION_UP is handled here. Lifting one of two fingers is a pointer-up
            // event, so isZooming stays true and panning stays off until the next first
            // touch-down.
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    isZooming = false; // Reset zooming flag
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                oldDist = 0f;
                isZooming = false; // Reset zooming flag
                break;
        }

        return true;
    }



    /**
     * Distance between pointers 0 and 1: points (0,0) and (30,40) give 50. Call it only while at
     * least two pointers are down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Shows the bottom panels for the tapped button, matched by view id. Background shows the
     * faces list and the AI button; callout shows the palette and opacity bar; text shows the
     * palette only.
     */
    private void hideAndShow(View v) {
        AIlayout.setVisibility(View.GONE);
        binding.backL.texttoollayout.setVisibility(View.GONE);
        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
        if (v.getId() == R.id.iv_background) {
            layout_back.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.GONE);
            allFaceRecycler.setVisibility(View.VISIBLE);
            AIlayout.setVisibility(View.VISIBLE);
            binding.backL.itemlayout.setVisibility(View.VISIBLE);
            binding.backL.charlayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.iv_bubble_sticker) {
            layout_back.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            allFaceRecycler.setVisibility(View.GONE);
            binding.backL.itemlayout.setVisibility(View.VISIBLE);
            binding.backL.charlayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.iv_color) {
            layout_back.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            allFaceRecycler.setVisibility(View.GONE);
        }

    }


    /**
     * Resets all three bottom icons and highlights the one that was tapped.
     */
    private void showAccentColor(View v) {
        if (v.getId() == R.id.iv_background) {
            setbottomselection();
            btn_bg.setImageResource(R.drawable.bglatestselected);
        } else if (v.getId() == R.id.iv_bubble_sticker) {
            setbottomselection();
            btn_bubble.setImageResource(R.drawable.calloutlatestselected);

        } else if (v.getId() == R.id.iv_color) {
            setbottomselection();
            btn_txt.setImageResource(R.drawable.textlatestselected);
        }
    }


    public void setbottomselection() {
        btn_bg.setImageResource(R.drawable.bgiconlatestnonselected);

        btn_txt.setImageResource(R.drawable.textlatestnonselected);
        btn_bubble.setImageResource(R.drawable.calloutlatestnonselected);

    }


    /**
     * Records the drawable id of the chosen callout, which the callout colour, gradient and
     * texture paths use as their mask.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig imageStickerConfig, boolean b) {
        selectimage = stickerHolderView.getCurrentStickerConfig().getStickerId();
    }


    /**
     * Makes the field focusable, focuses it and asks for the soft keyboard. SHOW_IMPLICIT is a
     * request that the system may decline.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm
                = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Looks up the views and seeds the image lists with any cutout left by EraseNewActivity.
     */
    private void initView() {
        if (EraseNewActivity.finalCropbitmap != null) {

            userBitmap = EraseNewActivity.finalCropbitmap;


        }

        mProgressDialog = new ProgressDialog(this);
        tVStory = findViewById(R.id.tvsname);
        tVStory.setText(TransferUtil.storyname);


        AIlayout = findViewById(R.id.AIlayout);
        baseLayout = findViewById(R.id.baseView);
        imagePalette = findViewById(R.id.imagePalette);
        bg_iv = findViewById(R.id.iv_backgd);
        premium_layout = findViewById(R.id.premium_layout);
        back_iv = findViewById(R.id.backView);
        apply_iv = findViewById(R.id.applyview);
        btn_bubble = findViewById(R.id.iv_bubble_sticker);
        btn_bg = findViewById(R.id.iv_background);
        btn_txt = findViewById(R.id.iv_color);
        btn_import = findViewById(R.id.iv_import_btm);
        allImagesLayout = findViewById(R.id.relative_layout);
        layout_back = findViewById(R.id.backL);

        rv_bgCatView = findViewById(R.id.bgCat_recycler);
        bgItem_recycler = findViewById(R.id.bgItem_recycler);
        stickerHolderView = findViewById(R.id.stickerHolderView);
        stickerHolderView.setTextStickerSelectionCallback(this);
        if (userBitmap != null) {
            originalWidth = userBitmap.getWidth();
            originalHeight = userBitmap.getHeight();
            ZoomAdjusterPersonalNew editCustomView2 = new ZoomAdjusterPersonalNew(this, userBitmap);
            // userBitmaps takes EraseNewActivity's full image, while the view shows the cropped
            // one.
            userBitmaps.add(EraseNewActivity.userBitmap);

            allImagesLayout.addView(editCustomView2);

            editCustomView = editCustomView2;

            checkForAIEffectModels.add(new CheckForAIEffectModel(editCustomView2, false));

            allCartoonList.add(editCustomView2);
            Utils.ListnerCheckForUserImage = true;

        }
        // With no starting image, allCartoonList is empty and the recorded id is size minus one,
        // which is -1.
        allFaceViewListPos.add(allCartoonList.size() - 1);
        allFaceCartoonList.add(addFirstData());
        currntFaceList = allFaceCartoonList.get(0);

        allFaceRecycler = findViewById(R.id.all_bitmap);
        LinearLayoutManager lnManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        allFaceRecycler.setLayoutManager(lnManager);
        // The face adapter is created only when at least one image exists; otherwise
        // onActivityResult creates it after the first import.
        if (userBitmaps != null && !userBitmaps.isEmpty()) {
            faceAdapter = new AllFaceAdapter(this, userBitmaps);
            allFaceRecycler.setAdapter(faceAdapter);
        }


        opacitySeekbar = (SeekBar) findViewById(R.id.color_picker);
        // Acts only in callout mode, with a selected callout and the remove flag clear.
        opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (isBubble && SetFunctionalityName == 0) {
                    if (!Utils.checkafterremoveitemclickornot && progress >= 0 && progress <= seekBar.getMax()) {
                        if (stickerHolderView.currentStickerView != null) {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setbottomselection();
        btn_bg.setImageResource(R.drawable.bglatestselected);
        // The options popup offers a report entry, which opens callReportActivity.
        binding.btnMoreOptions.setOnClickListener(v -> {
            new OptionsPanelPopup(PersonalComicLatestUIActivity.this, featureName).showAnchorAbove(
                    binding.btnMoreOptions,
                    type -> {
                        switch (type) {
                            case REPORT:
                                callReportActivity();
                                break;
                        }
                        return null;
                    }
            );
        });

    }




    /**
     * Loads the slide-down and slide-up animations into hide and show.
     */
    private void initAnimation() {
        hide = AnimationUtils.loadAnimation(this,
                R.anim.up_to_down);
        show = AnimationUtils.loadAnimation(this,
                R.anim.animatin_down_to_up);

    }


    /**
     * Works in two steps. Code 234 receives the picked photo, hands it to EraseNewActivity through
     * static fields and starts that screen with code 101. Code 101 then adds the cutout it left as
     * a new top image. The 101 branch does not check resultCode and acts only when finalCropbitmap
     * is non-null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 234) {
            Uri photoUri = data.getData();
            Bitmap bitmap = null;

            InputStream inputStream;

            try {
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(false);
                }
                // Below API 28, MediaStore decodes the photo directly. Otherwise the stream is
                // opened twice, first to read bounds only and then to read pixels, because the
                // first decode consumes the stream.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), photoUri);
                    if (source != null) {
                        try {
                            inputStream = getContentResolver().openInputStream(photoUri);

// Create BitmapFactory options to set bounds before decoding the image
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true; // Set this to true to prevent decoding the full bitmap

// Decode the bitmap without actually decoding it into pixels (just to read its dimensions)
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close(); // Always close the stream after reading

                            int width = options.outWidth;
                            int height = options.outHeight;

// Calculate the actual bitmap
                            options.inJustDecodeBounds = false; // This time we decode for real
                            inputStream = getContentResolver().openInputStream(photoUri);
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

// Always close the stream after using it
                            inputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // EraseNewActivity reads its input from these static fields. finalCropbitmap is
                // cleared so the 101 branch acts only on a fresh result.
                EraseNewActivity.userBitmap = bitmap;
                EraseNewActivity.orgImage_Human = bitmap;
                EraseNewActivity.userDetected = null;
                EraseNewActivity.isAutoPro_firstTime = true;
                EraseNewActivity.from = true;
                EraseNewActivity.finalCropbitmap = null;
                Intent intent = new Intent(PersonalComicLatestUIActivity.this, EraseNewActivity.class);
                startActivityForResult(intent, 101);
            } else {
                Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
            }


        } else if (requestCode == 101) {
            if (EraseNewActivity.finalCropbitmap != null) {
                if (this.editCustomView != null) {
                    this.editCustomView.lineVisible = false;
                    this.editCustomView.invalidate();
                }

                // START EDIT CROPPED IMAGE
                ZoomAdjusterPersonalNew object = new ZoomAdjusterPersonalNew(this, EraseNewActivity.finalCropbitmap);
                allImagesLayout.addView(object);
                allImagesLayout.bringToFront();
                // END EDIT CROPPED IMAGE
                this.editCustomView = object;
                allCartoonList.add(object);


                checkForAIEffectModels.add(new CheckForAIEffectModel(editCustomView, false));


                allFaceViewListPos.add(allCartoonList.size() - 1);
                allFaceCartoonList.add(addFirstData());
                currntFaceList = allFaceCartoonList.get(allFaceCartoonList.size() - 1);
                userBitmap = EraseNewActivity.finalCropbitmap;
                originalWidth = userBitmap.getWidth();
                originalHeight = userBitmap.getHeight();
                userBitmaps.add(EraseNewActivity.userBitmap);
                mCurrentPos = allCartoonList.size() - 1;
                opacitySeekbar.setVisibility(View.INVISIBLE);
                // The face adapter is created on the first import when initView had no image to
                // start with.
                if (faceAdapter == null) {
                    faceAdapter = new AllFaceAdapter(this, userBitmaps);
                    allFaceRecycler.setAdapter(faceAdapter);
                } else {
                    faceAdapter.notifyDataSetChanged();
                }
                setforinitialfeature();
                if (checkAISelection) {
                    checkAISelection = true;
                } else {
                    checkAISelection = false;
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Log.e("error", ImagePicker.getError(data));
        }
    }


    /**
     * Returns to background mode after an import: deselects callouts, restores image touch
     * handling and picks the face list for the current image.
     */
    public void setforinitialfeature() {
        isBubble = false;
        checkStickerIsSelectorNot = false;
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }
        Utils.ListnerCheckForUserImage = true;

        if (allCartoonList != null && allCartoonList.size() > 0) {
            showAccentColor(btn_bg);
            hideAndShow(btn_bg);
            if (!allCartoonList.isEmpty()) {
                if (allCartoonList.size() == 1) {
                    currntFaceList = allFaceCartoonList.get(0);
                } else {
                    currntFaceList = allFaceCartoonList.get(mCurrentPos);
                }
                allImagesLayout.bringToFront();
            }
            isCartoon = true;
        } else {
            Toast.makeText(context, "Please import image !", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Deletes every file in Pictures/AIImageForDemo on external storage. When the folder is
     * missing or cannot be listed, nothing is deleted.
     */
    public static void deleteUri() {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "AIImageForDemo";
        File dir = new File(dirPath);

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                new File(dir, children[i]).delete();
            }
        }
    }


    /**
     * Inserts a gallery row named imageName_yyyyMMdd_HHmmss.jpg, writes the bitmap into it, and
     * returns the file path from the DATA column, or an empty string when no row or cursor comes
     * back. On API 29 and above the row goes under Pictures/AIImageForDemo.
     */
    public String saveImageToGallery(ContentResolver contentResolver, String imageName, Bitmap picturesDir) {
        //  Save the image to gallery here using ContentResolver
        //  Return the path of the saved image
        String path = "";

        // Create a unique image name
        String imageFileName = imageName + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";

        // Create content values for the new image
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Set the width and height of the image
        if (picturesDir != null) {
            values.put(MediaStore.Images.Media.WIDTH, picturesDir.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, picturesDir.getHeight());
        }

        Uri uri2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 and higher
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            uri2 = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            // For Android 9 and lower
            uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // Insert the image details into the content resolver
        try {
            // The new row's Uri is also stored in the uri field.
            uri = contentResolver.insert(uri2, values);

            // Save the actual image bitmap to the output stream
            if (uri != null) {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    // The bitmap is compressed as PNG, a format for which the quality value of 50
                    // has no effect.
                    picturesDir.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // Return the path of the saved image
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            // Input and output failures are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return path;
    }


    /**
     * Scales copyBmp to the original's size and draws it, then draws the original with DST_IN, so
     * copyBmp's pixels remain only where the original is opaque. If either argument is null a
     * toast is shown and null is returned; any exception also yields null.
     */
    public Bitmap getCartoonMask(Bitmap copyBmp, Bitmap orignal) {

        try {
            Bitmap result;
            if (copyBmp != null && orignal != null) {
                copyBmp = Bitmap.createScaledBitmap(copyBmp,
                        orignal.getWidth(), orignal.getHeight(), true);

                result = Bitmap.createBitmap(orignal.getWidth(), orignal.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(result);

                Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                tempCanvas.drawBitmap(copyBmp, 0, 0, null);
                tempCanvas.drawBitmap(orignal, 0, 0, tempPaint);
                tempPaint.setXfermode(null);
                return result;
            } else {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }


    /**
     * A list of five null slots, the per-image entry stored in allFaceCartoonList.
     */
    private ArrayList<Bitmap> addFirstData() {
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        return list;
    }


    /**
     * Draws bmp2 over a copy of bmp1 at alpha integer, in the range 0 to 255: 255 is fully opaque
     * and 128 is about half. The result takes bmp1's size and config.
     */
    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2, int integer) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAlpha(integer);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, paint);
        return bmOverlay;
    }


    /**
     * Moves the entry at btnPos to the end by adding it first and then removing the original, so
     * later entries shift down by one. Example: [a,b,c] with btnPos 0 becomes [a,b,c,a] and then
     * [b,c,a]. The log prints the entry that now sits at btnPos.
     */
    private ArrayList<ZoomAdjusterPersonalNew> matchIdList(ArrayList<ZoomAdjusterPersonalNew> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        allFaceViewList.remove(btnPos);
        Log.e("TagList", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }


    private ArrayList<Integer> matchIdListPos(ArrayList<Integer> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        // btnPos is a primitive int, so remove treats it as an index rather than as an Integer
        // value to find.
        allFaceViewList.remove(btnPos);
        Log.e("TagPos", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }


    private ArrayList<ArrayList<Bitmap>> matchIdListCartoon(ArrayList<ArrayList<Bitmap>> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        allFaceViewList.remove(btnPos);
        Log.e("TagPos", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }


    /**
     * Linear search for the first entry equal to btnPos. It compares with equals on Integer, so
     * values outside the boxed cache still match. Returns -1 when the value is absent.
     */
    private int checkDetails(ArrayList<Integer> allFaceViewList, Integer btnPos) {
        int position = -1;
        for (int i = 0; i < allFaceViewList.size(); i++) {
                if (btnPos.equals(allFaceViewList.get(i))) {
                    position =  i;
                    break;
                }
        }

        return position;
    }


    /**
     * Deletes the selected image, which is the last child. The two addition-order lists are
     * indexed by mCurrentPos, and ids above it drop by one so they keep matching those lists.
     * Example: ids [1,2,0] with id 0 selected leave [1,2], which becomes [0,1]. The last remaining
     * image then becomes the selection.
     */
    public void deleteSelectedview() {
        if (allImagesLayout.getChildCount() > 1 && mCurrentPos < allFaceCartoonList.size()) {
            allImagesLayout.removeView(allCartoonList.get(allCartoonList.size() - 1));

            // Premium visibility is recalculated right after the AI flag is removed, so deleting
            // the only AI-edited image can bring the save button back.
            checkForAIEffectModels.remove(mCurrentPos);
            setPrimeButtonVisibility("");

            // allFaceCartoonList and allFaceViewListPos follow allCartoonList, whose last entry is
            // the selected view; userBitmaps and checkForAIEffectModels keep the order of adding.
            allFaceCartoonList.remove(allFaceCartoonList.size() - 1);


            allCartoonList.remove(allCartoonList.size() - 1);


            allFaceViewListPos.remove(allFaceViewListPos.size() - 1);
            for (int i = 0; i < allFaceViewListPos.size(); i++) {
                if (allFaceViewListPos.get(i) > mCurrentPos) allFaceViewListPos.set(i, allFaceViewListPos.get(i) - 1);
            }
            userBitmaps.remove(mCurrentPos);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            // The new top child becomes the selection, and its id from the end of
            // allFaceViewListPos becomes mCurrentPos.
            editCustomView = (ZoomAdjusterPersonalNew) allImagesLayout.getChildAt(allImagesLayout.getChildCount() - 1);
            editCustomView.lineVisible = true;
            editCustomView.bringToFront();
            editCustomView.invalidate();
            userBitmap = editCustomView.apple;
            if (currntFaceList != null) {
                currntFaceList = allFaceCartoonList.get(allFaceCartoonList.size() - 1);

                mCurrentPos = allFaceViewListPos.get(allFaceViewListPos.size() - 1);
            }
            if (userBitmaps != null && !userBitmaps.isEmpty()) {
                faceAdapter = new AllFaceAdapter(this, userBitmaps);
                allFaceRecycler.setAdapter(faceAdapter);
                faceAdapter.notifyDataSetChanged();

            }
        } else {
            // With only one image left, deletion is refused and its id is reset to 0.
            allFaceViewListPos.set(0, 0);
            Toast.makeText(this, "Can't delete last image !", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Loads the wallpapers of the given category into the wallpaper row. The index must be within
     * Splash_Activity.getBgCategoryList.
     */
    public void setDefaultBgItem(int selecteditem) {
        int newSelecteditem = selecteditem;

        getBgCategoryList = Splash_Activity.getBgCategoryList.get(newSelecteditem).getSubCateWallpapers();
        bgSubItemAdapter = new BgSubItemnewAdapter(this, "PersonalComicActivity", getBgCategoryList, -1);
        bgItem_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bgItem_recycler.setAdapter(bgSubItemAdapter);
        bgSubItemAdapter.notifyDataSetChanged();
        bgItem_recycler.invalidate();
    }


    /**
     * A BitmapDrawable yields its own bitmap rather than a copy. Other drawables are drawn at
     * their intrinsic size, and createBitmap throws for a drawable that reports no intrinsic size
     * (-1).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Base64 input is decoded here and passed along with an empty address. new URL("") throws
     * MalformedURLException, which is an IOException, so the download returns null and
     * onPostExecute uses the decoded bitmap instead. Any other input is treated as an address.
     * Gesture handling in onTouch is turned on as well.
     */
    public void setBackgroundImageOfAigenerated(String backgroundimage, String type) {
        bgOnTouch = true;
        if (type.equals("base64")) {
            byte[] decodedString = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap backgroundImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            new GetAIBgImageFromUrl(backgroundImage, false).execute("");
        } else {
            new GetAIBgImageFromUrl(null, false).execute(backgroundimage);
        }

    }


    /**
     * Clears any pan and zoom before showing the new image, so it starts centred at scale 1.
     */
    private void resetView(ImageView imageView, Bitmap bitmap) {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0.0f);
        imageView.setTranslationY(0.0f);
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }


    /**
     * Shows or hides the premium bar and the crown on the quick save button. The crown uses GONE
     * for any value other than VISIBLE.
     */
    private void updatePremiumVisibility(int visibility) {
        if (premium_layout != null) {
            premium_layout.setVisibility(visibility);
        }
        if (binding != null && binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Decides whether saving is allowed. Purchasers always get the save button. For other users,
     * any image with an AI effect shows the premium bar; otherwise the selected wallpaper decides,
     * and it counts as free when its flag is "free" or when forbgremove is "free". Out-of-range
     * indexes leave visibility unchanged.
     */
    public void setPrimeButtonVisibility(String forbgremove) {
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            binding.applyview.setVisibility(View.VISIBLE);
            updatePremiumVisibility(View.GONE);
        } else {
            boolean isAiEffectExist = false;
            for (CheckForAIEffectModel model : checkForAIEffectModels) {
                if (model.isCheckAiEffect()) {
                    isAiEffectExist = true;
                    break;
                }
            }
            checkAISelection = isAiEffectExist;
            if (isAiEffectExist) {
                binding.applyview.setVisibility(View.GONE);
                updatePremiumVisibility(View.VISIBLE);
            } else if (Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() > 0) {
                try {
                    if (Splash_Activity.getBgCategoryList.size() > itemSelectedPostion) {
                        if (Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().size() > TransferUtil.selecteditemBgPosition) {
                            String isNewInApp = Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().get(TransferUtil.selecteditemBgPosition).getNewInApp();
                            if (isNewInApp.equals("free") || forbgremove.equals("free")) {
                                binding.applyview.setVisibility(View.VISIBLE);
                                updatePremiumVisibility(View.GONE);
                            } else {
                                binding.applyview.setVisibility(View.GONE);
                                updatePremiumVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }


    /**
     * Leaves the callout controls alone while any callout exists and hides them once none is left.
     */
    public void hideColorlayoutandprogressbar() {
        if (stickerHolderView.stickerViews.size() > 0) {
            return;
        }
        imagePalette.setVisibility(View.INVISIBLE);
        bgItem_recycler.setVisibility(View.INVISIBLE);
        opacitySeekbar.setVisibility(View.INVISIBLE);
    }


    /**
     * 21 start-and-end colour pairs for gradient fills; the first and third pairs are the same.
     */
    public List<Pair<String, String>> getGradientColorList() {
        List<Pair<String, String>> gradientColorList = new ArrayList<>();

        gradientColorList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientColorList.add(new Pair<>("#a507ff", "#38e7d4"));

        gradientColorList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientColorList.add(new Pair<>("#e82020", "#d718f4"));

        gradientColorList.add(new Pair<>("#2f3c7e", "#ee858b"));
        gradientColorList.add(new Pair<>("#00ff8a", "#1567ed"));
        gradientColorList.add(new Pair<>("#0071fd", "#df5ad1"));
        gradientColorList.add(new Pair<>("#00ff66", "#f74860"));


        gradientColorList.add(new Pair<>("#cc00ff", "#d6a93d"));
        gradientColorList.add(new Pair<>("#0000ff", "#19847b"));
        gradientColorList.add(new Pair<>("#6000ff", "#fe00d7"));
        gradientColorList.add(new Pair<>("#00ff9c", "#ffd800"));

        gradientColorList.add(new Pair<>("#890f0f", "#1d4ff1"));
        gradientColorList.add(new Pair<>("#e51111", "#225283"));
        gradientColorList.add(new Pair<>("#043722", "#00c0ff"));
        gradientColorList.add(new Pair<>("#4b6787", "#78fa96"));

        gradientColorList.add(new Pair<>("#1eff00", "#1d209a"));
        gradientColorList.add(new Pair<>("#ef0909", "#4a1ba2"));
        gradientColorList.add(new Pair<>("#a8ff00", "#78fa96"));
        gradientColorList.add(new Pair<>("#4b6787", "#21ebe4"));

        gradientColorList.add(new Pair<>("#ff0000", "#690e69"));

        return gradientColorList;
    }


    /**
     * Looks up drawables texture_01 to texture_43 by name; %02d pads the number, so 7 becomes
     * "texture_07". getIdentifier returns 0 for a missing name, and that 0 is kept in the list.
     */
    public List<Integer> getImageTextureList() {
        List<Integer> imageTextureList = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            int imageResId = getResources().getIdentifier("texture_" + String.format("%02d", i), "drawable", getPackageName());
            imageTextureList.add(imageResId);
        }

        return imageTextureList;
    }


    /**
     * The configuration arrived, so dynamic ad control is turned on and saved.
     */
    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess",""+ Utils.DYNAMICADSCONTROL);
    }


    /**
     * The fetch failed, so dynamic control stays on only when a cached active-button list exists,
     * and that decision is saved.
     */
    @Override
    public void onError(Exception exception) {
        if (sharedpreference.getAdsListData("activeButtons") != null && !sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError",""+ Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
    }


    /**
     * Decides what a gated tap does. An ad found for the button, under the display cap and with a
     * type, shows the rewarded offer or an interstitial. An ad with no type but marked in-app
     * opens the purchase screen, counts an in-app display and does not run the action. Anything
     * else runs the action now.
     */
    public void checkAndShowAd(String Buttontxt) {

        ButtonName = Buttontxt;
        AdsModel ads = mainAdsController.shouldShowAd(Buttontxt);
        if (ads!=null && ads.isFound() && !mainAdsController.hasReachedMaxDisplays() && !ads.getAdtype().isEmpty()) {
            if (ads.getAdtype()!=null){
                if (ads.getAdtype().contains("Rewarded")){
                    showingRewardedalert(PersonalComicLatestUIActivity.this);
                } else{
                    // Without a loaded interstitial, a load is started for later taps and the
                    // action runs at once.
                    if (interstitialAd == null) {
                        // ButtonName is cleared first, so the load-failure callback cannot run
                        // this action a second time after runButtonAction has run it.
                        ButtonName = "";
                        loadInterstitialAd();
                        runButtonAction(Buttontxt);
                    } else if (!mainAdsController.hasReachedMaxDisplays()) {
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
     * Runs the action named by a button. The five names are distinct, so at most one branch acts.
     */
    private void runButtonAction(String name) {
        if (name.equals("Personalize_Edit_BackButton")) {
            bgOnTouch = false;
            onBackPressed();
        }
        if (name.equals("Personalize_Edit_Background_Icon") && view != null) {
            setBgFeature(view);
        }
        if (name.equals("Personalize_Edit_Callout_Icon") && view != null) {
            setCalloutFeature(view);
        }
        if (name.equals("Personalize_Edit_Text_Icon") && view != null) {
            setTextFeature(view);
        }
        if (name.equals("Personalize_Edit_SaveButton")) {
            DataSave();
        }
    }


    /**
     * Loads a rewarded ad with an ID chosen by the controller for the A/B variant. A failed load
     * falls back to loading an interstitial.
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


    /**
     * Chooses the interstitial ID from the controller when dynamic control is on, and from
     * resources otherwise. When dynamic control is on, dismissing the ad runs the pending
     * ButtonName action, counts the display and clears the name; a new ad is loaded after every
     * dismissal. A load failure also runs the pending action, so the tap is not lost.
     */
    private void loadInterstitialAd() {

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
                        interstitialAd = null;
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
                            ButtonName = "";
                        }
                        // A fresh interstitial is requested after every dismissal, so one is ready
                        // for the next gated tap.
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
     * Offer dialog for the rewarded ad. Watching runs the rewarded ad, and its dismissal runs the
     * pending action and counts the display, whether or not a reward was earned. Without a
     * rewarded ad it shows an interstitial, or otherwise runs the action at once. The cross only
     * closes the dialog and leaves the action unrun.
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
                // The dismissal callback is what runs the deferred action and closes the offer
                // dialog.
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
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

        // The purchase button opens the purchase screen and leaves the offer dialog open.
        purchase_enh.setOnClickListener(v -> {
            Intent in = new Intent(PersonalComicLatestUIActivity.this, InAppPurchaseNew.class);
            startActivity(in);
        });

        builder.show();

    }


    /**
     * Full-screen notice shown when text mode is opened with no callout; its button just closes
     * it.
     */
    private void initDialog() {
        dialogs = new Dialog(this,R.style.FullScreenDialogTheme);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_personalize_item, null);
        dialogs.setContentView(dialogView);
        dialogs.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView okbtn = dialogView.findViewById(R.id.dialogButton);
        okbtn.setOnClickListener(view -> dialogs.dismiss());
        dialogs.show();
    }


    /**
     * Builds the report request: a JSON body holding the stored key, the scaled image's resolution
     * as width x height or "Unknown", and feature-specific fields. The AI cartoon feature uses the
     * head_face_cartoon link and any other feature uses EffectApiLink. With no link the user is
     * asked to try later and nothing is sent.
     */
    public void callReportActivity() {

        Bitmap resultbitmap = resultBitmap;
        Bitmap scaledbitmap = scaledBitmap;

        Map<String, String> datamap = new HashMap<>();
        String secretkey = SecretKey;

        String line;
        String resolution;
        if (scaledbitmap != null && !scaledbitmap.isRecycled()) {
            int width = scaledbitmap.getWidth();
            int height = scaledbitmap.getHeight();
            resolution = width + "x" + height;
        } else {
            resolution = "Unknown";
        }

        // The comparison ignores case, so "aicartooneffect" also takes the cartoon branch.
        if ("AICartoonEffect".equalsIgnoreCase(featureName)) {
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
        if (apiUrl == null || apiUrl.isEmpty()) {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Gson turns the map into a flat JSON object of string fields.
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
                // The payload carries the endpoint from GetAndPostModel.url, the feature name, the
                // JSON body, a studio label and the two cached image URIs, either of which may be
                // null.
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


    /**
     * Writes the bitmap as a full-quality PNG under cache/images with a millisecond-based name,
     * then shares it through the FileProvider authority made of the package name plus ".provider",
     * which must match a provider declared for the app. An IO failure returns null.
     */
    private Uri bitmapToUri(Context context, Bitmap bitmap) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            if (!cachePath.exists()) cachePath.mkdirs();

            File file = new File(cachePath, "image_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
            }

            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            Log.e("bitmapToUri", "Failed: " + e.getMessage());
            return null;
        }
    }


    /**
     * Doubles each side of the page, so 1080×1080 becomes 2160×2160 with four times the pixels,
     * and saves it as JPEG at quality 100. The name is the story name plus the index, such as
     * Trip3.jpeg, which is the form the quick-save index scan parses. Failures throw IOException,
     * and the stream is closed in finally.
     */
    private Uri saveImageQJPEG(Context context, Bitmap image, String saveFolderName, int imageCount) throws IOException {

        if (image != null && image.getWidth() > 0 && image.getHeight() > 0) {
            image = Bitmap.createScaledBitmap(image, image.getWidth() * 2, image.getHeight() * 2, true);
        }
        String saveImageName = "";
        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty())            {
                saveImageName = TransferUtil.storyname +imageCount+".jpeg";
            } else {
                saveImageName = "Comic_" + System.currentTimeMillis() + "_" + imageCount + ".jpeg";
            }
        } catch (Exception e) {
            saveImageName = "Comic_" + System.currentTimeMillis() + "_" + imageCount + ".jpeg";
        }

        Uri newImageUri = null;
        File myFile = null;
        OutputStream imageOutStream = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, saveImageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + saveFolderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");
                newImageUri = imageUri;
                imageOutStream = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + saveFolderName;

                File dir = new File(imagesDir);
                if (!dir.exists()) dir.mkdir();

                File file = new File(dir, saveImageName);
                myFile = file;
                // On older APIs the name is replaced with the full path, so the scan broadcast can
                // build a File from it.
                saveImageName = String.valueOf(file);
                imageOutStream = new FileOutputStream(file);
            }

            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream)) {
                throw new IOException("Failed to save bitmap.");
            } else {
                imageOutStream.flush();
            }
        } finally {
            if (imageOutStream != null) imageOutStream.close();
        }

        // Only the pre-API-29 file path sets myFile, so only that path notifies the media scanner
        // and returns a file Uri.
        if (myFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(saveImageName));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            MediaScannerConnection.scanFile(context, new String[]{myFile.toString()}, null, null);
            newImageUri = Uri.fromFile(myFile);
        }

        return newImageUri;
    }



    /**
     * Passes permission results on to Permission_Utility.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility.handlePermissionResult(this,
                requestCode, permissions, grantResults);
    }


    /**
     * Passes focus changes and the window on to SystemUIHelper.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }



    /**
     * Saves one bitmap in the background and then appends its name to the story record.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {

        private Bitmap bmp;
        private int count;
        private ProgressDialog pdDialog;
        private List<String> setInput = new ArrayList<>();

        public SaveImage(Bitmap bmp, int count, ProgressDialog pdDialog) {
            // The bitmap is copied on the calling thread, so later changes to the source do not
            // reach the save.
            this.bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = pdDialog;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();

                // setInput gets the name only when saveImageQJPEG returns without throwing, so an
                // empty list means the save failed.
                saveImageQJPEG(PersonalComicLatestUIActivity.this, bmp, getResources().getString(R.string.app_name), count);

                setInput.add(TransferUtil.storyname + count + ".jpeg");
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return null;
        }

                @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            // A failed save shows a toast and leaves the story record untouched.
            if (setInput.isEmpty()) {
                Toast.makeText(PersonalComicLatestUIActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The database update runs on its own thread, locked on the class object that quick
            // save also uses, so two SaveImage tasks cannot read and append the list at the same
            // time. Example: "Trip0.jpeg,Trip1.jpeg" plus "Trip2.jpeg" becomes
            // "Trip0.jpeg,Trip1.jpeg,Trip2.jpeg". When no record exists, a new one is inserted.
            String s = TextUtils.join(",", setInput);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null) {
                        if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                            synchronized (PersonalComicLatestUIActivity.class) {
                            STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (story != null) {
                                String oldImageString = story.getStoryImages();
                                String newImageString = s;
                                if (oldImageString != null && !oldImageString.isEmpty()) {
                                    newImageString = oldImageString + "," + s;
                                }
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newImageString);
                            } else {
                                STORY story1 = new STORY();
                                story1.setStoryName(TransferUtil.storyname);
                                story1.setStoryImages(s);
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story1);
                            }
                            }
                        }
                    }
                }
            });
            thread.start();

        }
    }


    /**
     * Downloads a wallpaper on a background thread behind a non-cancelable dialog. The constructor
     * shows that dialog, so the task must be created on the UI thread. An IO failure yields null,
     * and both null and a non-background mode leave the screen unchanged apart from closing the
     * dialog.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        int position;
        ProgressDialog pd;
        Bitmap bitmap;

        public GetBgImageFromUrl(int position) {
            this.position = position;
            pd = new ProgressDialog(PersonalComicLatestUIActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];

            bitmap = null;
            try (InputStream in = new java.net.URL(imageURL).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

                @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();

            // On success the image replaces the background with pan and zoom reset, and its
            // position is recorded for setPrimeButtonVisibility.
            if (Utils.isBg) {
                if (bitmap != null) {
                    bgOnTouch = false;
                    resetView(bg_iv, bitmap);
                    TransferUtil.selecteditemBgPosition = position;

                    if(checkInAppPurchase) {
                        binding.applyview.setVisibility(View.VISIBLE);
                        updatePremiumVisibility(View.GONE);
                    }else if(checkAISelection) {
                        binding.applyview.setVisibility(View.GONE);
                        updatePremiumVisibility(View.VISIBLE);
                    }else {
                        // The free-or-paid check uses the same lookup as setPrimeButtonVisibility.
                        // Purchase and AI state come from the fields rather than from preferences.
                        if(Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() >0 && Splash_Activity.getBgCategoryList.size() > itemSelectedPostion && Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().size() > position) {
                            if (Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().get(position).getNewInApp().equals("free")) {
                                binding.applyview.setVisibility(View.VISIBLE);
                                updatePremiumVisibility(View.GONE);
                            } else {
                                binding.applyview.setVisibility(View.GONE);
                                updatePremiumVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }
    }


    /**
     * Loads an AI background from an address and falls back to the bitmap passed in when the
     * download yields nothing. The image is applied only in background mode; afterwards the save
     * button is recalculated as free and the category row is rebuilt.
     */
    public class GetAIBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;
        boolean checkBackgroundimagestatus;
        ProgressDialog pd;

        public GetAIBgImageFromUrl(Bitmap bitmapp, boolean checkBackgroundimagestatus) {
            this.bitmapp = bitmapp;
            this.checkBackgroundimagestatus = checkBackgroundimagestatus;
            pd = new ProgressDialog(PersonalComicLatestUIActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

                @Override
        protected Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];
            Bitmap bitmap = null;
            try (InputStream in = new java.net.URL(imageURL).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

                @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();

            if (bitmap != null) {
                bitmapp = bitmap;
            }

            if (Utils.isBg && bitmapp != null) {
                resetView(bg_iv, bitmapp);
            }

            // Passing "free" lets the save button show for non-purchasers unless an AI effect is
            // present.
            setPrimeButtonVisibility("free");

            bgCategoryAdapter = new BgCategoryAdapter(PersonalComicLatestUIActivity.this, true);
            rv_bgCatView.setAdapter(bgCategoryAdapter);

            rv_bgCatView.invalidate();

        }
    }


    /**
     * This overload of BubbleItemClick takes no action; bubble taps act through the form that
     * takes two ints.
     */
    @Override
    public void BubbleItemClick(int Postion, Bitmap bitmap) {

    }


    /**
     * Double clicks from the face adapter take no action.
     */
    @Override
    public void onItemDoubleClick(int position) {

    }


    /**
     * Selection events other than image-sticker selection take no action here.
     */
    @Override
    public void onNoneStickerSelected() {

    }


    /**
     * Text-sticker selection takes no action here; text is edited through setTextFeature instead.
     */
    @Override
    public void onTextStickerSelected(TextStickerConfig config, boolean isNew) {

    }
}
