/*
 * Runs the comic panel editor. Panel outlines for the chosen layout come from TextDataInfo path
 * arrays and are filled with bitmaps on customFrameView. Character stickers go into fram_sticker
 * and callout bubbles into stickerHolderView. The background, character, callout, text, save and
 * back buttons go through checkAndShowAd unless the purchase flag is set. The chosen action runs
 * either at once or after an interstitial or rewarded ad closes, matched by the ButtonName string.
 * Colour, gradient, texture and font picks come back through the adapter callbacks and are routed
 * by SetFunctionalityName and CheckTextORBubble. Static lists such as mImageObjectList and
 * ImageList, together with TransferUtil fields, carry panel state between creation, onResume and
 * the save paths, and quick save reserves image indexes under a class-wide lock before writing
 * PNGs through SaveImage.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.RecyclerBubbleAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.model.PositionModel;
import com.dormemex.cartooncomic.stripmaker.model.SubCateCharacter;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;
import java.util.ArrayList;
import java.util.List;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.MotionEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.Toast;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import java.io.File;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.Display;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import java.util.Collections;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import androidx.core.content.FileProvider;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import android.os.AsyncTask;
import android.text.TextUtils;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import java.io.InputStream;
import java.net.URL;

/**
 * Comic editor screen. It receives frame taps, category, background, bubble, font and colour
 * picks, sticker selection and ad configuration results through the implemented callbacks.
 * <p>
 * Comic panel editor screen. It receives clicks from the background, bubble, category, color and
 * font adapters, sticker selection changes and ad configuration through the interfaces it
 * implements, so each adapter is handed this activity as its listener.
 * <p>
 * Screen for building a custom comic panel. It receives callbacks from the tool adapters, the
 * sticker views and the ads controller.
 * <p>
 * Editor screen with four modes (characters, backgrounds, callouts, text). Each mode method sets
 * the shared Utils flags, swaps the plain and selected icons of every tab, and shows only that
 * mode's bottom panels.
 * <p>
 * Editor screen: places bitmaps into path-shaped frame panels on customFrameView, adds
 * speech-bubble stickers to stickerHolderView, and switches background, category and bubble lists
 * in one shared RecyclerView.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback, StickerImageView.OnDeleteListener {

    /**
     * View binding for the whole layout. setDataInRecyclerview, the text tools and the save and
     * premium toggles reach their views through it, while init and initStickerview also look up
     * many views with findViewById.
     */
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    public RelativeLayout baseLayout;
    ImageView image_view_ai;
    public ImageView bg_iv;
    /**
     * Filled in initStickerview with one entry per AI background item, each entry being the item's
     * two image URLs joined by a comma. This class only appends to it, so every creation of the
     * screen adds the items again.
     */
    public static List<String> AllBgImage = new ArrayList<>();
    ConstraintLayout btn_cartoon, btn_bubble, btn_bg;
    public ImageView charicon, fonticon, bubbleicon, bgicon;
    LinearLayout chariconselection, fonticonselcetion, bubbleiconselection, bgiconselection;
    public static String coordinates;
    /**
     * Static list of the panel objects built by lenghtyTask, in panel order. onResume and
     * GetBgImageFromUrl put new bitmaps into entries by frame id, getAllBitmap reads it for
     * saving, and the back-confirm dialog clears it.
     */
    public static List<PathObjectImg> mImageObjectList = new ArrayList<PathObjectImg>();
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    /**
     * Read and written only inside synchronized blocks on the class object, so two quick saves
     * started close together receive separate index ranges.
     */
    private static int reservedNextIndex;

    /**
     * Static drawable resource id of the layout. setImages shows it in iv_main and lenghtyTask
     * passes it to TextDataInfo.getIrrgularPathForLayout for the panel outlines, so its value when
     * the screen is created decides the layout.
     */
    public static int link;
    public static int linkthumb;
    /**
     * Picks which family of ad button names is used. Only the exact value
     * "Homepage_Custom_Comics_Thumb" selects the Custom_Comic_ names. Any other value, including
     * the default "", selects the Creative_Comic_ names.
     */
    public static String CheckFeatureNameCustomOrCreative = "";
    /**
     * Rebuilt by intializeTypeface on each creation. changeFont indexes it by the font adapter
     * position, so its reversed order is the order a tap position maps to.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;


    Sharedpreference sharedpreference;

    /**
     * Source bitmap for background removal. GetImageFromUrl sets it before calling
     * HitApiForBgRemove, which uploads it and later masks the returned cut-out against it, so it
     * must not change while a request is pending.
     */
    Bitmap stickerBtm;
    /**
     * Drawable resource id of the image sticker last selected, taken in onImageStickerSelected.
     * The callout branches of changeColorEffect, changeFontGradient and changeTexture reload this
     * drawable to recolour the bubble.
     */
    int selectimage;
    // cartoon
    public CustomPathImageView customFrameView;
    /**
     * Number of panels in the chosen layout, the row length of TextDataInfo.customImageframe at
     * HomePageNewUI.selectedPosition. It bounds the panel loops in setImages, onResume and
     * GetBgImageFromUrl and limits how many entries mImageObjectList keeps.
     */
    private int frameNumber;
    /**
     * Panel outlines from TextDataInfo.getIrrgularPathForLayout. The first index is the panel, the
     * second a point, and the third holds the point's x at 0 and y at 1.
     */
    public float[][][] pathArray;
    /**
     * Point list of the panel being traced, taken as pathArray[choice - 1] in handleRatioScale.
     */
    public float[][] path2;
    /**
     * Panel last tapped, set in onClickSelectListener. Its frame id becomes FrameId.
     */
    private PathObjectImg mImageObject;
    /**
     * These lists are static, so they are shared by every instance and outlive a recreated
     * activity.
     * <p>
     * Static, so these lists are shared by every instance of this screen and outlive it.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList<Bitmap>();


    ArrayList<Bitmap> arrayListBmp = new ArrayList<>();
    /**
     * True when a panel background has been handed over (TransferUtil.framId is not -1). setImages
     * then rebuilds panels from mImageObjectList instead of ImageList, and onResume only shows the
     * premium lock when it is set.
     */
    boolean check = false;
    /**
     * Set true by characterFeature and false by the other modes and by initStickerview's start-up
     * path. GetImageFromUrl adds its result only when it is true, and BgCategoryClick uses it with
     * Utils.isBg to decide whether rv_allView stays visible.
     */
    public boolean isCartoon = true;
    /**
     * Index into CustomCollageActivity.alldetaill for this screen's saved positions. This class
     * only reads it, so it keeps its starting value of 0.
     */
    private int selectPosition = 0;
    /**
     * Cartoon group last picked in onHLVItemClick or restored from the saved PositionModel.
     */
    private int mCurentHlvPos = 0;
    private ImageView iv_main;
    private FrameLayout mTextLayout;

    /**
     * Background category last chosen. onClickSelectListener reloads that category's wallpapers
     * when a different panel is tapped in background mode.
     */
    int bgCurrentPosition;
    /**
     * Filled by intializeTypeface, which also copies them into typeFaceArrayLst.
     */
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20, typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31, typeface32, typeface33;


    /**
     * Opens the AI bottom sheet. initStickerview hides it when UserIdentifier reports true, and
     * bgFeature and characterFeature make it visible again with their own icon and label.
     */
    RelativeLayout AIlayout;
    LinearLayout back_iv;
    LinearLayout savebuttonlayout;
    RelativeLayout content;
    LinearLayout charlayout;


    /**
     * Adapter over the cartoon thumbnails of one group, replaced on each onHLVItemClick.
     */
    private RecyclerBubbleAdapter recyclerAdapter;
    private SubItemAdapter subItemAdapter;
    /**
     * Character index restored from the saved PositionModel in initStickerview.
     */
    public static int currCartoonPos;
    /**
     * Static selection indexes shared by every instance; initStickerview overwrites them from the
     * saved PositionModel.
     * <p>
     * Static, so the selected background index is shared by every instance of this activity and
     * outlives it.
     */
    public static int currBgPos;


    /**
     * Bubble index restored from the saved PositionModel and updated on each BubbleItemClick.
     */
    public static int currBubblrPos;
    /**
     * Display width in pixels from initData. lenghtyTask picks its path scale factor from this and
     * the height.
     */
    private int width;
    private int height;
    /**
     * One-based panel number read by lenghtyTask and handleRatioScale. The setImages loop sets it
     * before each lenghtyTask call, so those methods take the panel from this field rather than
     * from a parameter.
     */
    private int choice;
    private int resourceTexture;
    /**
     * Set by mapPoints and multiplied into every path point by handleRatioScale.
     */
    private float mScaleX;
    private float mScaleY;
    /**
     * Outline of the panel being traced. lenghtyTask starts a fresh Path for each panel and
     * handleRatioScale adds its points.
     */
    private Path path;
    /**
     * Screen size from getDisplaySize, read by mapPoints.
     */
    private Point point;


    public RecyclerView rv_bubble;
    public RecyclerView font_recyclerview;
    /**
     * Shared list that shows background wallpapers, character items or cartoon thumbnails
     * depending on the mode. Each mode switch and category tap installs a new adapter.
     */
    public RecyclerView rv_allView;


    RecyclerView colorRecycler;

    /**
     * Colour adapter whose item count limits the scroll-ahead step in changeColorEffect,
     * changeFontGradient and changeTexture. The gradient and texture tabs replace it with adapters
     * over their own lists.
     */
    New_Color_Adapter adapter;

    //Ads
    public InterstitialAd interstitialAd;


    RelativeLayout body;


    /**
     * Category row shared by background and character modes. bgFeature and characterFeature each
     * install a new adapter in it.
     */
    public RecyclerView categoryView;
    private BgCategoryAdapter bgCategoryAdapter;

    /**
     * Wallpapers of the category last passed to setDefaultBgItem.
     */
    List<SubCateWallpaper> getBgCategoryList;
    TextView gradientText;
    /**
     * Progress dialog opened by the GetImageFromUrl constructor. addnewstickerCharacter closes it,
     * and so does every outcome of HitApiForBgRemove.
     */
    private ProgressDialog dialogChar;

    /**
     * Lock shown in place of the save button when a panel uses a paid background without a
     * purchase. Quick save checks its visibility and opens the purchase screen while it shows.
     */
    LinearLayout premium_layout;
    /**
     * The rewarded-ad prompt dialog. The interstitial and rewarded callbacks dismiss it before
     * running the pending action.
     */
    Dialog builder;
    /**
     * Purchase flag from shared preferences, read again in init and onResume. When true, the tool
     * buttons skip ads and the premium lock stays hidden.
     */
    boolean checkInAppPurchase;

    private CategoryNewAdapter categoryAdapter;

    private BgSubItemnewAdapter bgSubItemAdapter;
    private BubbleNewAdapter bubbleAdapter;

    TextItemLayoutAdapter textItemLayoutAdapter;
    /**
     * Callout background colour, reset to white on each BubbleItemClick.
     */
    int calloutbgcolor = Color.WHITE;
    /**
     * Opacity bar for the selected callout. Its progress goes straight to setAlphaColrForCallout.
     */
    SeekBar bubblebackgroundchangeseekbar;


    /**
     * Font adapter whose item count limits the scroll-ahead step in changeFont.
     */
    NewFontAdapter fontAdapter;
    /**
     * Character category index from the last categoryClick.
     */
    public static int chrachterItemSelected;
    /**
     * Prompts of the AI background items, appended in the same loop as AllBgImage so both lists
     * share indexes.
     */
    public static List<String> AllPromptForAiBackground = new ArrayList<>();

    /**
     * Static, so a loaded rewarded ad is shared by every instance. It is set to null when the ad
     * fails to load, fails to show or is dismissed, and showingRewardedalert falls back to the
     * interstitial while it is null.
     */
    public static RewardedAd rewardedAd;
    /**
     * Text colour used when textFeature clears the placeholder text. BubbleItemClick resets it to
     * black.
     */
    int fontcolor = Color.BLACK;
    /**
     * Current text tool mode, set in the tool switch: 0 = Bg, 1 = Fill, 2 = Stroke, 3 = Shadow.
     * "Style" leaves the previous value in place.
     * <p>
     * SetFunctionalityName and CheckTextORBubble together decide whether opacity changes go to the
     * text or to the callout.
     */
    int SetFunctionalityName = 0;
    /**
     * Companion of SetFunctionalityName, holding "callout", "text", "stroke" or "shadow". It stays
     * as "" until one of those tools is tapped.
     * <p>
     * Holds "text" in text mode, "callout" in callout mode, and "" in character and background
     * mode.
     */
    String CheckTextORBubble = "";

    /**
     * Character sticker views in the order added. It is kept index-aligned with
     * selectedStickerImageView, so setDeletedView removes the same index from both and hideBorder
     * can walk one by the size of the other.
     */
    public ArrayList<View> selectedSView = new ArrayList<>();

    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();

    /**
     * Mode marker: characterFeature sets 0 and bgFeature sets 1.
     */
    int AIcheck = 0;
    /**
     * Frame id of the last tapped panel, 0 until a tap arrives. The AI button requires it above
     * -1, the wallpaper adapters receive it, and GetBgImageFromUrl copies it into
     * TransferUtil.framId.
     */
    int FrameId = 0;
    /**
     * Position passed to changeColorEffect from the colour-wheel dialogs. Nothing in this class
     * assigns it, so those calls pass 0.
     */
    int position = 0;

    FrameLayout fram_sticker;
    StickerHolderView stickerHolderView;
    /**
     * Saved selections for this panel. initStickerview either restores it from
     * CustomCollageActivity.alldetaill or fills in background 1, bubble 1, character 0 and group
     * 0.
     */
    private PositionModel alltextposition = new PositionModel();

    /**
     * Hex colours shown by every plain colour adapter in this screen. A tap reports the parsed
     * colour and its index to changeColorEffect.
     */
    private String[] colorList = new String[]{"#1C1A1A", "#ffffff",
            "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF",
            "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5",
            "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50",
            "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717",
            "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00",
            "#E65100", "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F",
            "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144",
            "#7E3E1A", "#8D7287", "#8E516F", "#9B9B9A", "#9D7834", "#9F601D",
            "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8", "#73B555", "#91AD98", "#B9493F",
            "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22", "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F",
            "#87532C", "#231717", "#332553", "#469849", "#724632",
            "#AA00FF", "#64DD17", "#FFAB00", "#FFD600",
            "#5D4037", "#616161", "#EF9A9A", "#9C27B0", "#00BCD4", "#CDDC39",
            "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350",
            "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D",
            "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336", "#E91E63", "#880E4F",
            "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41",
            "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"};

    /**
     * Last stroke thickness. The stroke colour picker and the stroke colour branch of
     * changeColorEffect reuse it, so colour and width can change separately.
     */
    int strokewidth = 1;
    /**
     * Last stroke colour, reused when the thickness bar moves.
     */
    int strokeColor = Color.BLACK;
    /**
     * Shadow colour, blur radius and the two offsets are kept in fields so that changing any one
     * of them reapplies the other three unchanged through setShadowOfText.
     */
    int shadowColor = Color.BLACK;
    float blurradius = 4.0f;
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    List<SubCateCharacter> categoryCharacterArrayList;
    /**
     * Loading dialog opened by showDialog in init and closed after the delayed panel build in
     * setImages.
     */
    private Dialog mProgressDialog;

    /**
     * Key of the action waiting behind an ad. checkAndShowAd sets it, and each ad callback
     * compares it against the twelve button names to decide which mode method, back prompt or save
     * to run.
     */
    String ButtonName = "";
    String rewardedAdsID = "";
    String interstitialAdID = "";
    /**
     * Mode label sent to the AI bottom sheet as isClick_Bg: "AI BG" by default and from bgFeature,
     * "AI Character" from characterFeature.
     */
    String isClickBg = "AI BG";
    /**
     * Key read from preferences in onCreate and sent with the background-removal request.
     */
    String secretKey = "";

    /**
     * Character sticker added most recently. Its handles are hidden before the next character is
     * added so only the newest shows them.
     */
    private StickerImageView CharacterstickerView;

    public EditText ed_Edittext;
    private TextView text, chartxt, bgtxt, callouttxt;
    LinearLayout colorlayout;
    LinearLayout imagePalette;
    ConstraintLayout textlayout;
    /**
     * Background category index that onResume reloads through BgCategoryClick.
     */
    public static int itemSelectedPostion;
    public MainAdsController mainAdsController;
    /**
     * Builds the editor: window flags, binding, purchase flag, ads setup and the SDK used for
     * background removal, then the panels, sticker views and tool lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Full screen with no title; requestWindowFeature has to run before setContentView, which
        // the platform requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityCreateCustomeCreativeComicsLatestuiBinding.inflate(getLayoutInflater());
        sharedpreference = new Sharedpreference(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        secretKey= sharedpreference.getApiLinkForStableDifussion("secretkey");
        LocalDisplay.init(this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);
        // This activity is the configuration callback, so the result arrives in onSuccess or
        // onError, which set Utils.DYNAMICADSCONTROL.
        mainAdsController = MainAdsController.getInstance(this);
        mainAdsController.fetchConfiguration(this);
        // The SDK is set up once per process. An unauthorized-app exception is only logged and
        // onCreate carries on.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(this);
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }
        // Ads are preloaded only for non-purchasers under dynamic control. When either the ad
        // display cap or the in-app cap is reached, the configuration is fetched again instead of
        // loading ads.
        if (!checkInAppPurchase) {
            if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                if (mainAdsController.hasReachedMaxDisplays() || mainAdsController.hasReachedMaxInAppDisplays()) {
                    mainAdsController.fetchConfiguration(this);
                } else {
                    loadRewarded();
                    loadInterstitialAd();
                }
            }
        }


        Utils.ListnerSingleCartoonImage = false;


        // Order matters: init binds customFrameView and schedules the panel build, initStickerview
        // binds the editing views and wires buttonClick, and setDataInRecyclerview then attaches
        // the font and colour adapters.
        init();
        initStickerview();


        setDataInRecyclerview();


    }

    /**
     * Reapplies the purchase state and any background handed over through TransferUtil, then
     * recomputes whether the save button or the premium lock shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        // Non-purchasers get FLAG_SECURE, which blocks screenshots and screen recording of this
        // window. Purchasers have it cleared.
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


        // A background chosen for a panel is handed over through TransferUtil.framId and the
        // stored bitmap. Every panel whose frame id matches receives that bitmap.
        if (TransferUtil.framId != -1) {
            check = true;
            int framId = TransferUtil.framId;
            for (PathObjectImg pathObjectImg : mImageObjectList) {

                if (pathObjectImg.getFrame_id() == framId) {
                    pathObjectImg.setBitmap(TransferUtil.getfinalCustomeCreativeBitmap());

                }
            }
        } else {
            // With no handed-over background, ImageList is refilled from the layout's default
            // frame drawables, and the delayed build in setImages reads ImageList when it runs.
            check = false;
            ImageList.clear();
            for (int i = 0; i < frameNumber; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        TextDataInfo.customImageframe[HomePageNewUI.selectedPosition][i]);
                ImageList.add(bitmap);
            }

        }
        // isPaidO ends true when any panel carries a paid background. The break stops at the first
        // such panel so a later free panel cannot reset it.
        boolean isPaidO = false;
        for (PathObjectImg pathObjectImg : mImageObjectList) {
            isPaidO = pathObjectImg.isCheckPaidOrFree();
            if (isPaidO) {
                break;
            }

        }

        customFrameView.invalidate();

        // Reloads the background list for the saved category index, which also sets rv_allView's
        // visibility for the current mode.
        BgCategoryClick(itemSelectedPostion);
        // Purchasers always get the save button. Otherwise the lock appears only when a paid panel
        // exists and check is true; in every other case the save button shows.
        if (checkInAppPurchase) {
            binding.savelayout.setVisibility(View.VISIBLE);
            updatePremiumVisibility(View.GONE);
        } else if (isPaidO) {
            if (check) {
                binding.savelayout.setVisibility(View.GONE);
                updatePremiumVisibility(View.VISIBLE);
            } else {
                binding.savelayout.setVisibility(View.VISIBLE);
                updatePremiumVisibility(View.GONE);
            }
        } else {
            binding.savelayout.setVisibility(View.VISIBLE);
            updatePremiumVisibility(View.GONE);
        }
    }

    /**
     * Applies one visibility to the premium lock and mirrors it on the quick-save crown. The crown
     * only takes VISIBLE or GONE, so INVISIBLE hides it as GONE.
     */
    private void updatePremiumVisibility(int b) {
        if (premium_layout != null) {
            premium_layout.setVisibility(b);
        }
        if (binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(b == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Highlights the save button, except while the premium lock shows, so a paid panel keeps the
     * button in its locked colours.
     */
    public void setNextButtonActivation() {
        if (binding.premiumLayout.getVisibility() == View.VISIBLE) {
            // premium state — button stays locked, do nothing
            return;
        }
        binding.saveBtn.setCardBackgroundColor(getColor(R.color.selectorcolor));
        binding.savetxt.setTextColor(getColor(R.color.black));
    }


    /**
     * Puts the save button back into its inactive colours. Unlike activation, it ignores the
     * premium lock.
     */
    public void setNextButtonDeactivation() {

        binding.saveBtn.setCardBackgroundColor(getColor(R.color.buttonbackcolor));
        binding.savetxt.setTextColor(getColor(R.color.white));
    }


    /**
     * Binds the frame view and registers this activity for panel taps, then reads the panel count
     * before initData schedules the panel build.
     */
    public void init() {
        sharedpreference = new Sharedpreference(CreateCustomCreativeComicsLatestUI.this);
        body = findViewById(R.id.baseLayout);

        customFrameView = findViewById(R.id.custom_frame);
        iv_main = findViewById(R.id.mainImage);
        savebuttonlayout = findViewById(R.id.savelayout);
        baseLayout = findViewById(R.id.base_layout);
        back_iv = findViewById(R.id.backView);
        // Panel taps arrive in onClickSelectListener.
        customFrameView.setOnTapListener(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        // Set before initData, whose delayed loop runs up to this count.
        frameNumber = TextDataInfo.customImageframe[HomePageNewUI.selectedPosition].length;
        // The loading dialog stays up until the delayed build in setImages finishes.
        showDialog();
        initData();
    }


    /**
     * Binds the editing views, restores the saved selections, and opens the screen in background
     * mode with its category list and the background tab marked.
     */
    public void initStickerview() {
        Utils.hideKeyboard(this);
        // baseLayout was first bound to base_layout in init and is rebound here to baseView.
        // getBitmap and the saves render this later view.
        this.baseLayout = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.baseView);
        this.bg_iv = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.iv_backgd);
        this.AIlayout = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.AIlayout);
        this.fram_sticker = (FrameLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fram_sticker);
        this.charlayout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.charlayout);
        this.image_view_ai = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.image_view_ai);
        this.bubblebackgroundchangeseekbar = (SeekBar) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textbgcolorchange);
        // Stays hidden until a callout exists.
        this.bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        this.bgtxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgtxt);
        this.chartxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.chartxt);
        this.callouttxt = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.callouttxt);
        this.text = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.text);
        this.imagePalette = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.imagePalette);
        this.fonticonselcetion = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fonticonselcetion);
        this.bgiconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgiconselection);
        this.chariconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.chariconselection);
        this.bubbleiconselection = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleiconselection);
        this.colorlayout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.colorlayout);
        this.gradientText = (TextView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.gradientText);
        // Paint the label with a horizontal gradient once its text width is known
        this.gradientText.post(() -> {
            float measureText = this.gradientText.getPaint().measureText(this.gradientText.getText().toString());
            // The gradient spans the measured text width across and the text size down, so the
            // three colours stretch over the label. post waits until the view is laid out.
            LinearGradient gradient = new LinearGradient(0.0F, 0.0F, measureText, this.gradientText.getTextSize(),
                    new int[]{Color.parseColor("#FFB3B3"), Color.parseColor("#F6FFC0"), Color.parseColor("#B3FFFF")},
                    null, Shader.TileMode.CLAMP);
            this.gradientText.getPaint().setShader(gradient);
            this.gradientText.invalidate();
        });
        this.colorlayout.setVisibility(View.INVISIBLE);
        Splash_Activity.from = false;
        // The AI button is hidden when UserIdentifier reports true and shown otherwise.
        if (new UserIdentifier().performActionBasedOnUserInfo()) {
            this.AIlayout.setVisibility(View.GONE);
        } else {
            this.AIlayout.setVisibility(View.VISIBLE);
        }
        this.rv_bubble = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rv_bubble);
        this.ed_Edittext = (EditText) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.editText);
        this.content = (RelativeLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.content);
        this.bgicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgicon);
        this.charicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.charicon);
        this.bubbleicon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleicon);
        this.fonticon = (ImageView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.fonticon);
        this.stickerHolderView = (StickerHolderView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.stickerHolderView);
        // This activity receives the holder's sticker selection callbacks.
        this.stickerHolderView.setTextStickerSelectionCallback(this);
        // Each AI background item adds its prompt and its two URLs, so index i in both lists
        // refers to the same item.
        if (Splash_Activity.GetAiBackgroundList != null && !Splash_Activity.GetAiBackgroundList.isEmpty()) {
            for (AIBackgroundDataModel.DataItem item : Splash_Activity.GetAiBackgroundList) {
                AllPromptForAiBackground.add(item.getPrompt());
                AllBgImage.add(item.getMainurl1() + "," + item.getMainurl2());
            }
        }
        this.btn_cartoon = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.cartoonView);
        this.btn_bubble = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bubbleView);
        this.btn_bg = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.bgView);
        this.textlayout = (ConstraintLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textlayout);
        this.premium_layout = (LinearLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.premium_layout);
        this.font_recyclerview = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.font_recyclerview);
        // Square canvas: both sides take the screen width in pixels.
        this.baseLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        this.baseLayout.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        // When the shared alldetaill list has entries, an index beyond its end finishes the
        // screen. A null entry is replaced by a model with default indexes, and an existing entry
        // is reused as it is.
        if (CustomCollageActivity.alldetaill != null && CustomCollageActivity.alldetaill.size() > 0) {
            if (this.selectPosition < CustomCollageActivity.alldetaill.size()) {
                if (CustomCollageActivity.alldetaill.get(this.selectPosition) == null) {
                    this.alltextposition.setCurrBgPos(1);
                    this.alltextposition.setCurrBubblePos(1);
                    this.alltextposition.setCurrCharPos(0);
                    this.alltextposition.setCurrHlvPos(0);
                    // set() stores the model in place of the null entry at selectPosition.
                    CustomCollageActivity.alldetaill.set(this.selectPosition, this.alltextposition);
                } else {
                    this.alltextposition = CustomCollageActivity.alldetaill.get(this.selectPosition);
                }
            } else {
                finish();
            }
        }
        PositionModel alltextposition = this.alltextposition;
        if (alltextposition == null) {
            alltextposition.setCurrBgPos(1);
            this.alltextposition.setCurrBubblePos(1);
            this.alltextposition.setCurrCharPos(0);
            this.alltextposition.setCurrHlvPos(0);
        } else {
            // The saved indexes are copied into the static selection fields that other screens
            // read.
            currBgPos = alltextposition.getCurrBgPos();
            currBubblrPos = this.alltextposition.getCurrBubblePos();
            currCartoonPos = this.alltextposition.getCurrCharPos();
            this.mCurentHlvPos = this.alltextposition.getCurrHlvPos();
        }
        this.rv_allView = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.rlview);
        this.categoryView = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.categoryView);
        this.colorRecycler = (RecyclerView) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.text_colorRecycler);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Plain colours with this activity as listener, so taps reach changeColorEffect.
        this.adapter = new New_Color_Adapter(this, this.colorList, null, null);
        this.adapter.setClickListener(this);
        this.colorRecycler.setAdapter(this.adapter);
        // Opens in background mode when character categories exist. Any exception in this block is
        // caught and only its message is read, leaving the views as they were.
        try {
            if (!Splash_Activity.categoryCharacterArrayList.isEmpty()) {
                this.categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.categoryView.invalidate();
                this.charlayout.setVisibility(View.VISIBLE);
                this.rv_bubble.setVisibility(View.INVISIBLE);
                this.bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
                this.font_recyclerview.setVisibility(View.INVISIBLE);
                this.colorlayout.setVisibility(View.INVISIBLE);
                this.rv_allView.setVisibility(View.INVISIBLE);
                this.charicon.setVisibility(View.VISIBLE);
                this.chariconselection.setVisibility(View.INVISIBLE);
                this.bgicon.setVisibility(View.VISIBLE);
                this.fonticon.setVisibility(View.VISIBLE);
                this.bubbleicon.setVisibility(View.VISIBLE);
                this.bgiconselection.setVisibility(View.INVISIBLE);
                this.bubbleiconselection.setVisibility(View.INVISIBLE);
                this.fonticonselcetion.setVisibility(View.INVISIBLE);
                // Background mode: Utils.isBg makes background picks apply, and isCartoon false
                // keeps GetImageFromUrl from adding characters.
                Utils.isBg = true;
                Utils.isBubble = true;
                this.isCartoon = false;
                this.categoryView.setHasFixedSize(true);
                this.categoryView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                this.bgCategoryAdapter = new BgCategoryAdapter(this, false);
                this.categoryView.setAdapter(this.bgCategoryAdapter);
                this.categoryView.invalidate();
                this.bgCategoryAdapter.notifyDataSetChanged();
                this.charlayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // The background tab is marked as selected whichever way the block above went.
        this.binding.tvsname.setText("Backgrounds");
        this.bgiconselection.setVisibility(View.VISIBLE);
        this.bgicon.setVisibility(View.INVISIBLE);
        this.bgtxt.setTextColor(Color.parseColor("#ffffff"));
        this.mTextLayout = (FrameLayout) findViewById(com.dormemex.cartooncomic.stripmaker.R.id.textFrameView);
        // The text frame covers the whole screen, unlike the square canvas.
        this.mTextLayout.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        this.mTextLayout.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        // Touching the canvas turns off edit-text focus, hides character sticker handles and
        // closes the keyboard. Returning false leaves the event unconsumed.
        this.baseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusable(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusableInTouchMode(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.requestLayout();
                CreateCustomCreativeComicsLatestUI.this.hideBorder();
                CreateCustomCreativeComicsLatestUI.this.hideKeyboard();
                return false;
            }
        });
        // Same handling for touches on the character sticker layer.
        this.fram_sticker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusable(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.setFocusableInTouchMode(false);
                CreateCustomCreativeComicsLatestUI.this.ed_Edittext.requestLayout();
                CreateCustomCreativeComicsLatestUI.this.hideBorder();
                CreateCustomCreativeComicsLatestUI.this.hideKeyboard();
                return false;
            }
        });
        // buttonClick needs the views bound above; intializeTypeface fills the static font list
        // that changeFont indexes.
        buttonClick();
        intializeTypeface(this);
    }


    /**
     * Two-row horizontal font grid plus four colour lists. Each list gets its own
     * New_Color_Adapter over colorList with this activity as listener, so a tap in any of them
     * reports back here.
     */
    public void setDataInRecyclerview() {
        this.binding.fontRecyclerview.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false));
        this.fontAdapter = new NewFontAdapter(this);
        this.binding.fontRecyclerview.setAdapter(this.fontAdapter);
        this.binding.fontRecyclerview.setHasFixedSize(true);
        this.binding.fontRecyclerview.invalidate();
        this.fontAdapter.setClickListener(this);
        this.binding.textColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter adapter2 = new New_Color_Adapter(this, this.colorList, null, null);
        adapter2.setClickListener(this);
        this.binding.textColorRecycler.setAdapter(adapter2);
        this.binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter textToolColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        textToolColorRecycler.setClickListener(this);
        this.binding.textToolColorRecycler.setAdapter(textToolColorRecycler);
        this.binding.thicknessColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter thicknessColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        thicknessColorRecycler.setClickListener(this);
        this.binding.thicknessColorRecycler.setAdapter(thicknessColorRecycler);
        this.binding.shadowToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        New_Color_Adapter shadowToolColorRecycler = new New_Color_Adapter(this, this.colorList, null, null);
        shadowToolColorRecycler.setClickListener(this);
        this.binding.shadowToolColorRecycler.setAdapter(shadowToolColorRecycler);
    }


    /**
     * Builds the seven text tools, each with a plain and a selected icon. The click handler
     * switches on the label text, so each label must match its case string exactly.
     */
    public void setTextItemLayout() {
        List<TextItemModel> textItemModalList = new ArrayList<>();
        textItemModalList.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        textItemModalList.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        textItemModalList.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        textItemModalList.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        textItemModalList.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        textItemModalList.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        textItemModalList.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        binding.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(this, textItemModalList, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String text) {

                switch (text) {
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;

                    // Edit needs at least one callout. It refreshes the holder in edit state and
                    // opens the keyboard on the holder's text field.
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // text/1 sends colour, gradient and texture picks to the callout text. A fresh
                    // plain colour adapter replaces any gradient or texture list left in
                    // textToolColorRecycler.
                    case "Fill": {
                        CheckTextORBubble = "text";
                        SetFunctionalityName = 1;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    // callout/0 sends colour picks to the bubble image instead of the text. The
                    // panel shown is the same one Fill uses.
                    case "Bg": {
                        CheckTextORBubble = "callout";
                        SetFunctionalityName = 0;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    // stroke/2 sends colour picks to the text stroke, using the current
                    // strokewidth.
                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;

                    // shadow/3 sends colour picks to the shadow. The shadow colour tab is shown
                    // highlighted, with a fresh plain colour list.
                    case "Shadow": {
                        CheckTextORBubble = "shadow";
                        SetFunctionalityName = 3;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                        binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.shadowColorlayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);

                        New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                        adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                        binding.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    }

                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                }
                // Scroll on by one item when the last fully visible item was tapped
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textItemRecyclerview.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Scrolls one step ahead when the last fully visible tool is tapped. With
                    // items 0 to 4 fully visible, tapping 4 scrolls to 5; tapping 6, the last of
                    // the seven, does nothing because 7 is not below the count.
                    if (position == lastVisibleItemPosition) {
                        int nextPosition = position + 1;
                        if (nextPosition < textItemLayoutAdapter.getItemCount()) {
                            binding.textItemRecyclerview.smoothScrollToPosition(nextPosition);
                        }
                    }
                }
            }
        });
        binding.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }


    /**
     * Hides every text sub-panel and the palette button. Callers then show the one panel they
     * need, so a new sub-panel has to be hidden here as well.
     */
    public void hidetexttool() {
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fillBgItemtoolsLayout.setVisibility(View.GONE);
        binding.strokeItemtoolsLayout.setVisibility(View.GONE);
        binding.shadowItemtoolsLayout.setVisibility(View.GONE);
        binding.positionseekbarlayout.setVisibility(View.GONE);
        binding.adjustseekbarlayout.setVisibility(View.GONE);
        binding.shadowColorlayout.setVisibility(View.GONE);
        binding.styleLayout.setVisibility(View.GONE);
        binding.texttoolimagePalette.setVisibility(View.GONE);
    }


    /**
     * Clears the highlight from the colour, gradient, texture, shadow, position and adjust tabs
     * and resets the three alignment icons. Each tab handler then highlights its own button.
     */
    public void setSelectionForFillTextTool() {
        binding.color.setBackground(null);
        binding.gradient.setBackground(null);
        binding.texture.setBackground(null);
        binding.shadowColor.setBackground(null);
        binding.position.setBackground(null);
        binding.adjust.setBackground(null);
        binding.lefticon.setImageResource(R.drawable.lefticon);
        binding.centericon.setImageResource(R.drawable.centericon);
        binding.righticon.setImageResource(R.drawable.righticon);
    }


    /**
     * Shows the fill panel and wires its close button to go back to the tool list. The listener is
     * set again on each call.
     */
    public void setText_Fill_Tool_layout() {
        binding.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        binding.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.fillitemslayout.setVisibility(View.GONE);
                showlayoutForFillAndBG();
            }
        });
    }


    /**
     * Closes the fill panel and brings back the tool list.
     */
    public void showlayoutForFillAndBG() {
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }


    /**
     * The tool list becomes INVISIBLE rather than GONE, so it keeps its space, while the fill and
     * font panels are removed from the layout.
     */
    public void hideBottomLayoutAccordingToUse() {
        binding.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
    }


    /**
     * Hides the control handles of every character sticker. The loop runs over selectedSView's
     * size but indexes selectedStickerImageView, so both lists have to stay the same length. Any
     * exception is swallowed.
     */
    public void hideBorder() {

        try {
            for (int k = 0; k < selectedSView.size(); k++) {
                selectedStickerImageView.get(k).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }


    public void addnewstickerCharacter(final Bitmap sticker) {
        // The AI loading dialog is closed first, so it goes away even when sticker is null.
        if (dialogChar != null && dialogChar.isShowing())
            dialogChar.dismiss();

        Utils.ListnerCheckCharacterImage = true;
        if (sticker != null) {

            int new_width = sticker.getWidth();
            int new_Height = sticker.getHeight();

            // Width is set to 400 and the height scaled to match, so an 800x600 bitmap becomes
            // 400x300.
            new_width = 400;
            // Math.round on a float keeps the aspect ratio close; for example 1000x750 gives 400 x
            // 750 / 1000 = 300.
            new_Height = Math.round(new_Height * 400f / sticker.getWidth());
            Bitmap CharacterBmp = Bitmap.createScaledBitmap(sticker, new_width, new_Height, true);

            // The previous character's handles are hidden so only the new sticker shows them.
            if (CharacterstickerView != null)
                CharacterstickerView.setControlItemsHidden(true);
            // The sticker is placed with zero offsets, so it appears centred in its 400x400 box.
            addCharacterSticker(CharacterBmp, new_width, CharacterBmp.getHeight(), 0, 0);
        }
    }


    /**
     * The view is created with w and h, but it is placed in a fixed 400x400 box, centred, with x
     * and y applied as margins. selectedSView and selectedStickerImageView both gain the view.
     */
    public void addCharacterSticker(Bitmap stickerBitmap, float w, float h, final float x, final float y) {

        // This activity is passed as the sticker's delete listener.
        CharacterstickerView = new StickerImageView(CreateCustomCreativeComicsLatestUI.this, (int) w, (int) h, CreateCustomCreativeComicsLatestUI.this);
        CharacterstickerView.setImageBitmap(stickerBitmap);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(400, 400);
        params.leftMargin = (int) x;
        params.topMargin = (int) y;
        params.gravity = Gravity.CENTER;
        fram_sticker.addView(CharacterstickerView, params);
        selectedSView.add(CharacterstickerView);
        selectedStickerImageView.add(CharacterstickerView);
        CharacterstickerView.setControlItemsHidden(false);


        // Any character on the canvas makes the save button active.
        if (selectedStickerImageView.size() > 0) {
            setNextButtonActivation();
        }

    }


    /**
     * Removes the view from both lists at the same index. Save stays active while any character,
     * any callout, or a handed-over panel background (TransferUtil.framId above -1) remains, and
     * goes inactive otherwise.
     */
    public void setDeletedView(View v) {

        int index = selectedSView.indexOf(v);
        selectedSView.remove(index);
        selectedStickerImageView.remove(index);
        if (selectedStickerImageView.size() <= 0 && stickerHolderView.stickerViews.size() <= 0 && TransferUtil.framId <= -1) {
            setNextButtonDeactivation();
        } else {
            setNextButtonActivation();
        }
    }


    // Wires the editor's tool buttons, colour pickers and seek bars.
    private void buttonClick() {

        // Opens the AI bottom sheet with the current frame id and mode label. FrameId starts at 0,
        // so the sheet opens with frame 0 until a panel is tapped.
        AIlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (FrameId > -1) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("message", "AI BG");
                    bundle1.putString("className", "CreateCustomFrame");
                    bundle1.putInt("frame_ID", FrameId);
                    bundle1.putString("isClick_Bg", isClickBg);

                    if (getSupportFragmentManager() != null) {
                        BottomsheetDialogLatestUIForAI bottomSheetDialog = BottomsheetDialogLatestUIForAI.newInstance();
                        bottomSheetDialog.setArguments(bundle1);
                        bottomSheetDialog.show(getSupportFragmentManager(), "ActionBottomDialog");
                    }
                } else {
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please select frame for add background!!", Toast.LENGTH_SHORT).show();
                }


            }
        });

        // The premium lock opens the purchase screen.
        premium_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
            }
        });
        // Purchasers switch to background mode at once. Others go through checkAndShowAd, which
        // itself calls bgFeature when no ad is shown.
        btn_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkInAppPurchase) {
                    bgFeature();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Background_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Background_Icon";
                    }

                    checkAndShowAd(ButtonName);
                }


            }
        });

        // Character mode, with the same purchase and ad handling as the background button.
        btn_cartoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkInAppPurchase) {
                    characterFeature();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Character_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Character_Icon";
                    }

                    checkAndShowAd(ButtonName);
                }
            }
        });
        // Callout mode, with the same purchase and ad handling.
        btn_bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (checkInAppPurchase) {
                    calloutFeature();
                } else {

                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_Callout_Icon";
                    } else {
                        ButtonName = "Creative_Comic_Edit_Callout_Icon";
                    }
                    checkAndShowAd(ButtonName);
                }
            }
        });

        // Text mode needs at least one callout. While Utils.checkafterremoveitemclickornot is set
        // the user is asked to select a callout first and nothing else happens.
        textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (stickerHolderView.stickerViews.size() > 0) {
                    if (Utils.checkafterremoveitemclickornot) {
                        Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (checkInAppPurchase) {
                        textFeature();
                    } else {
                        if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                            ButtonName = "Custom_Comic_Edit_Text_Icon";
                        } else {
                            ButtonName = "Creative_Comic_Edit_Text_Icon";
                        }
                        checkAndShowAd(ButtonName);
                    }
                } else {
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Purchasers go straight to DataSave; others pass through checkAndShowAd, which ends in
        // DataSave when no ad is shown.
        savebuttonlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    DataSave();
                } else {

                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_SaveButton";
                    } else {
                        ButtonName = "Creative_Comic_Edit_SaveButton";
                    }

                    checkAndShowAd(ButtonName);
                }
            }
        });

        // Quick save: captures the canvas as one image and writes it to the gallery and to the
        // story record.
        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // While the premium lock shows, quick save opens the purchase screen instead of
                // saving.
                if (premium_layout != null && premium_layout.getVisibility() == View.VISIBLE) {

                    startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
                } else {
                    // The holder is refreshed with false and the character handles hidden before
                    // the capture.
                    if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                        stickerHolderView.refreshStickerView(false);

                    }
                    hideBorder();
                    Bitmap bitmap = getBitmap();

                    if (bitmap == null) {
                        return;
                    }

                    // A missing story name gets a time-based one, "Comic_" followed by the current
                    // milliseconds, which then prefixes the saved file names.
                    if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                        TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                    }
                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();

                    TransferUtil.setfinalImageBmp(bitmap);

                    // The feed list is reset to hold only this capture, so one image is saved per
                    // tap.
                    TransferBitmap.zoomAdjstrArray.clear();
                    TransferBitmap.arrayListId = 0;
                    TransferUtil._feedfargmentBmp.clear();
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                    TransferUtil.count++;

                    // Blocking progress dialog. The delayed handler below and each SaveImage can
                    // both close it.
                    final ProgressDialog dialog = ProgressDialog.show(CreateCustomCreativeComicsLatestUI.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    dialog.setCanceledOnTouchOutside(false);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Next free image index: one past the highest index already stored for this story
                            int nextImageIndex = 0;
                            // The index search runs on a worker thread because it queries the
                            // story database.
                            if (Splash_Activity.storyDatabase != null) {
                                STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                                if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                    String[] imageArray = story.getStoryImages().split(",");
                                    for (String image : imageArray) {
                                        try {
                                            // Each stored name is the story name, a number and an
                                            // extension. For story "Trip" with
                                            // "Trip0.png,Trip3.png", the numbers 0 and 3 are read
                                            // and nextImageIndex becomes 4. A name whose middle
                                            // part is not a number throws and is skipped.
                                            int imageIndex = Integer.parseInt(image.substring(0, image.lastIndexOf(".")).substring(TransferUtil.storyname.length()));
                                            if (imageIndex >= nextImageIndex) nextImageIndex = imageIndex + 1;
                                        } catch (Exception ignored) {
                                        }
                                    }
                                }
                            }
                            // Indexes handed to saves that are not yet stored are skipped as well.
                            synchronized (CreateCustomCreativeComicsLatestUI.class) {
                                // If an earlier save of the same story reserved up to 5 while the
                                // database still shows 4, index 5 is used. The new reservation
                                // then ends one past the indexes handed out here, 6 for one
                                // bitmap.
                                if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > nextImageIndex) {
                                    nextImageIndex = reservedNextIndex;
                                }
                                reservedStoryName = TransferUtil.storyname;
                                reservedNextIndex = nextImageIndex + TransferUtil._feedfargmentBmp.size();
                            }
                            // An effectively final copy so the inner runnable can read it.
                            int finalNextIndex = nextImageIndex;
                            // Each SaveImage is started from the main thread, where
                            // AsyncTask.execute is meant to be called.
                            runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 boolean checksaveornot = false;
                                                 for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                                     // Bitmap i of the feed list gets index
                                                     // finalNextIndex + i, so several bitmaps get
                                                     // consecutive file numbers.
                                                     SaveImage saveimg = new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog);
                                                     saveimg.execute();
                                                     checksaveornot = true;
                                                 }
                                                 boolean finalChecksaveornot = checksaveornot;
                                                 // The dialog is closed after 1000 ms whether or not
                                                 // the saves have finished; SaveImage.onPostExecute
                                                 // also closes it when done.
                                                 new Handler().postDelayed(new Runnable() {
                                                     public void run() {
                                                         if (finalChecksaveornot) {
                                                             if (dialog != null && dialog.isShowing()) {
                                                                 dialog.dismiss();
                                                             }
                                                         }
                                                     }
                                                 }, 1000);
                                             }
                                         }
                            );
                        }
                    };
                    new Thread(runnable).start();
                }


            }
        });

        // Purchasers get the exit prompt at once; others pass through checkAndShowAd, which ends
        // in onBackPressed when no ad is shown.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (checkInAppPurchase) {
                    onBackPressed();
                } else {
                    if (CheckFeatureNameCustomOrCreative.equals("Homepage_Custom_Comics_Thumb")) {
                        ButtonName = "Custom_Comic_Edit_BackButton";
                    } else {
                        ButtonName = "Creative_Comic_Edit_BackButton";
                    }

                    checkAndShowAd(ButtonName);
                }

            }
        });
        imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Colour wheel starting at opaque red. Only the OK button applies a colour; picks
                // while dragging do nothing.
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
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

                                // The picked colour goes to changeColorEffect with position, and
                                // that method routes it by SetFunctionalityName and
                                // CheckTextORBubble.
                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {
                                    changeColorEffect(selectedColor, position);
                                } else {
                                    changeColorEffect(selectedColor, position);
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

            }
        });

        bubblebackgroundchangeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b)
            {
                // Ignored while no callout has been chosen since a removal. Otherwise the progress
                // becomes the selected callout's alpha.
                if(Utils.checkafterremoveitemclickornot)
                {
                    return;
                }
                    if (progress >= 0 && progress <= seekBar.getMax())
                    {
                        if (stickerHolderView.currentStickerView != null)
                        {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }
                    }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        binding.texttoolimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Colour wheel for the text tool panel. Any exception while applying the colour is
                // swallowed and the dialog still closes.
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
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
                                        changeColorEffect(selectedColor, position);
                                    } else {
                                        changeColorEffect(selectedColor, position);
                                    }
                                } catch (Exception e) {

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
            }
        });

        // Restores the plain colour list and the palette button in the shared text tool list. The
        // gradient and texture tabs swap the same list.
        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);

                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                New_Color_Adapter adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, colorList, null, null);
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        // Puts gradient pairs from getGradientColorList into the shared adapter field and hides
        // the palette, since gradients are only picked from the list.
        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.gradient.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));


                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, null, getGradientColorList(), null);
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        // Puts the drawable ids from getImageTextureList into the shared adapter field and hides
        // the palette.
        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.texture.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(CreateCustomCreativeComicsLatestUI.this, null, null, getImageTextureList());
                adapter.setClickListener(CreateCustomCreativeComicsLatestUI.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });
        // Shows the shadow colour panel with its tab highlighted.
        binding.shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowColorlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

            }
        });

        // Shows the position bars inside the shadow tools panel.
        binding.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.position.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.positionseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Shows the adjust bars inside the shadow tools panel.
        binding.adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.adjust.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.adjustseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });
        // Alignment applies only to the selected callout. setSelectionForFillTextTool resets all
        // three icons first, so only the chosen one ends highlighted.
        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {

                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });

        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {

                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });
        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {

                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });

        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so 25 gives a letter spacing of 0.25.
                float newValue = progress / 100.0f;
                if (stickerHolderView != null && stickerHolderView.currentStickerView != null) {
                    stickerHolderView.currentStickerView.setLetterSpacing(newValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starts at 255. Text opacity changes only in text/Fill mode; every other mode sends the
        // value to the callout's alpha.
        binding.seekbaropacity.setProgress(255);
        binding.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
               if (progress >= 0 && progress <= seekBar.getMax())
                {
                    if (stickerHolderView.currentStickerView != null)
                    {
                        if(CheckTextORBubble.equals("text") && SetFunctionalityName==1)
                        {
                            stickerHolderView.setTextAlpha(progress);
                        }
                        else
                        {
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

        // Progress is the stroke width. It is kept in strokewidth so a later colour pick keeps the
        // same width.
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolderView.currentStickerView != null) {
                    strokewidth = progress;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Colour wheel for the stroke. Needs a selected callout and reuses strokewidth.
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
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
                                    if (stickerHolderView.currentStickerView != null) {
                                        strokeColor = selectedColor;
                                        stickerHolderView.currentStickerView.setStrokeColorAndWidth(selectedColor, strokewidth);
                                    }
                                } catch (Exception e) {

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
            }
        });
        // Colour wheel for the shadow. The blur and offsets already set are reapplied with the new
        // colour.
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(CreateCustomCreativeComicsLatestUI.this)
                        .setTitle("Choose color")
                        .initialColor(0xffff0000)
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
                                    if (stickerHolderView.currentStickerView != null) {
                                        shadowColor = selectedColor;
                                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                                    }
                                } catch (Exception e) {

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
            }
        });

        // Offsets range from -20 to 20 on Android 8.0 and later. Older versions have no setMin, so
        // their bars keep a minimum of 0.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }

        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    // Shadow changes need text in the callout. The other shadow values are reused
                    // from the fields.
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressX = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressX.setText(progress + "");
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

        binding.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekY.setMin(-20);
        }
        binding.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressY = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressY.setText(progress + "");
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
        // Angle progress runs from 0 to 100 and starts at 50. The raw progress is passed to
        // setangle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }
        binding.seekbarangle.setMax(100);
        binding.seekbarangle.setProgress(50);
        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        stickerHolderView.currentStickerView.setangle(progress);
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
        // Blur radius runs from 0 to 20 with the bar at 1, while blurradius starts at 4 until the
        // bar moves.
        binding.seekbarblur.setMax(20);

        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        blurradius = progress;
                        stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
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
        // Shadow alpha runs from 0 to 255 and starts fully opaque.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if (stickerHolderView.currentStickerView != null) {
                    if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        stickerHolderView.currentStickerView.setShadowAlpha(progress);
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
        // Each close button hides the sub-panels and brings back the tool list.
        binding.fontfcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fontRecyclerview.setVisibility(View.GONE);
                binding.fontfcrossicon.setVisibility(View.GONE);
            }
        });
        binding.strokecrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.strokeItemtoolsLayout.setVisibility(View.GONE);
            }
        });
        binding.shadowcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.shadowItemtoolsLayout.setVisibility(View.GONE);
                binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.shadowColorlayout.setVisibility(View.GONE);
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.shadowItemtoolsLayout.setVisibility(View.GONE);
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);

            }
        });
        binding.stylecrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.styleLayout.setVisibility(View.GONE);
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * Switches to text mode: text/1, callout holder brought to the front, tool list opened. With
     * callouts present the placeholder "Double tap for text" is cleared and the keyboard opened,
     * empty text just opens the keyboard, and existing text is copied into the holder's field with
     * the cursor at the end.
     */
    private void textFeature() {
        binding.tvsname.setText("Text");
        Utils.isBubble = true;
        Utils.isBg = false;
        isCartoon = false;
        Utils.ListnerCheckCharacterImage = false;

        // Bringing the holder to the front changes the drawing order among siblings, so touches
        // reach callouts before characters.
        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }

        CheckTextORBubble = "text";

        SetFunctionalityName = 1;

        hideBorder();

        rv_bubble.setVisibility(View.GONE);
        rv_allView.setVisibility(View.GONE);
        charlayout.setVisibility(View.GONE);
        savebuttonlayout.setVisibility(View.VISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);

        fonticon.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.VISIBLE);

        bgicon.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.GONE);
        bubbleiconselection.setVisibility(View.GONE);
        chariconselection.setVisibility(View.GONE);

        colorRecycler.setVisibility(View.GONE);

        binding.fonticon.setVisibility(View.INVISIBLE);
        binding.fonticonselcetion.setVisibility(View.VISIBLE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
        binding.colorlayout.setVisibility(View.GONE);


        // A new tool adapter is built on each entry to text mode.
        setTextItemLayout();

        // hideBottomLayoutAccordingToUse makes the tool list invisible, so it is shown again on
        // the next line.
        hideBottomLayoutAccordingToUse();

        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
        if (stickerHolderView.stickerViews.size() > 0) {
            if (stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                showKeyboard(stickerHolderView.editText);
            } else if (stickerHolderView.currentStickerView.getTextFromSticker().equals("") || stickerHolderView.currentStickerView.getTextFromSticker().length() == 0) {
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


    /**
     * Switches to callout mode: callout/0, holder in front and editable, and the bubble list
     * loaded. Opacity and colour controls appear only when a callout already exists.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void calloutFeature() {
        CheckTextORBubble = "callout";
        binding.tvsname.setText("Callouts");

        SetFunctionalityName = 0;
        Utils.ListnerCheckCharacterImage = false;
        Utils.isBg = false;
        isCartoon = false;
        Utils.isBubble = true;

        stickerHolderView.bringToFront();
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
            stickerHolderView.invalidate();
        }

        hideBorder();

        ed_Edittext.setFocusable(true);
        ed_Edittext.setFocusableInTouchMode(true);
        ed_Edittext.requestLayout();
        savebuttonlayout.setVisibility(View.VISIBLE);

        rv_bubble.setVisibility(View.VISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.GONE);

        // The opacity bar is reset to 255 whether or not a callout exists.
        if (stickerHolderView.stickerViews.size() > 0) {
            bubblebackgroundchangeseekbar.setVisibility(View.VISIBLE);
            bubblebackgroundchangeseekbar.setProgress(255);
            colorlayout.setVisibility(View.VISIBLE);
            colorRecycler.setVisibility(View.VISIBLE);
        } else {
            bubblebackgroundchangeseekbar.setVisibility(View.GONE);
            bubblebackgroundchangeseekbar.setProgress(255);
            colorlayout.setVisibility(View.INVISIBLE);
        }

        bubbleicon.setVisibility(View.INVISIBLE);
        bubbleiconselection.setVisibility(View.VISIBLE);
        bgicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.GONE);
        fonticonselcetion.setVisibility(View.GONE);
        chariconselection.setVisibility(View.GONE);

        charlayout.setVisibility(View.GONE);

        hideAndShow();

        rv_bubble.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter over TextDataInfo.bubbleMainIamges. Taps on a bubble arrive in
        // BubbleItemClick.
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, CreateCustomCreativeComicsLatestUI.this);
        rv_bubble.setAdapter(bubbleAdapter);
        rv_bubble.invalidate();
        hideBottomLayoutAccordingToUse();
    }


    /**
     * Switches to character mode: text focus and keyboard off, AI button labelled for characters,
     * character layer brought to the front and the character categories loaded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void characterFeature() {
        CheckTextORBubble = "";
        binding.tvsname.setText("Characters");

        AIcheck = 0;
        ed_Edittext.setFocusable(false);
        ed_Edittext.setFocusableInTouchMode(false);
        ed_Edittext.requestLayout();
        hideKeyboard();
        Utils.ListnerCheckCharacterImage = true;
        isClickBg = "AI Character";
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(true);
        }
        AIlayout.setVisibility(View.VISIBLE);
        image_view_ai.setImageResource(R.drawable.ic_ai_char);
        gradientText.setText("AI Model");

        // Bringing the character layer to the front lets its stickers receive touches above the
        // callout holder.
        fram_sticker.bringToFront();

        savebuttonlayout.setVisibility(View.VISIBLE);
        rv_bubble.setVisibility(View.INVISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.INVISIBLE);
        colorlayout.setVisibility(View.INVISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);

        charicon.setVisibility(View.INVISIBLE);
        chariconselection.setVisibility(View.VISIBLE);
        bgicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bgiconselection.setVisibility(View.INVISIBLE);
        bubbleiconselection.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.INVISIBLE);

        // A new category adapter on each entry to character mode. Category taps arrive in
        // categoryClick.
        categoryAdapter = new CategoryNewAdapter(CreateCustomCreativeComicsLatestUI.this, false);
        categoryView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        categoryView.setAdapter(categoryAdapter);
        categoryView.invalidate();
        categoryAdapter.notifyDataSetChanged();

        charlayout.setVisibility(View.VISIBLE);

        hideAndShow();

        // The flags are set last; isCartoon true lets GetImageFromUrl add downloaded characters.
        Utils.isBg = false;
        Utils.isBubble = true;
        isCartoon = true;
        hideBottomLayoutAccordingToUse();
    }


    /**
     * Switches to background mode: AI button labelled for backgrounds, character layer in front,
     * and the background categories loaded.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void bgFeature() {
        binding.tvsname.setText("Backgrounds");
        AIcheck = 1;

        CheckTextORBubble = "";
        Utils.ListnerCheckCharacterImage = true;
        isClickBg = "AI BG";

        fram_sticker.bringToFront();

        // The holder is refreshed with false here, where the callout and text modes pass true.
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }

        ed_Edittext.setFocusable(false);
        ed_Edittext.setFocusableInTouchMode(false);
        ed_Edittext.requestLayout();
        hideKeyboard();
        AIlayout.setVisibility(View.VISIBLE);
        image_view_ai.setImageResource(R.drawable.ai_bg_icon_latest);
        gradientText.setText("AI BG");

        savebuttonlayout.setVisibility(View.VISIBLE);
        rv_bubble.setVisibility(View.INVISIBLE);
        rv_allView.setVisibility(View.INVISIBLE);
        font_recyclerview.setVisibility(View.INVISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
        colorlayout.setVisibility(View.INVISIBLE);

        bgicon.setVisibility(View.INVISIBLE);
        bgiconselection.setVisibility(View.VISIBLE);
        charicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        bubbleicon.setVisibility(View.VISIBLE);

        bubbleiconselection.setVisibility(View.INVISIBLE);
        fonticonselcetion.setVisibility(View.INVISIBLE);
        chariconselection.setVisibility(View.INVISIBLE);

        charlayout.setVisibility(View.INVISIBLE);

        hideAndShow();
        // Utils.isBg true makes onItemClick, BgCategoryClick and onClickSelectListener act.
        // isBubble false makes BubbleItemClick ignore taps.
        Utils.isBg = true;
        isCartoon = false;
        Utils.isBubble = false;

        categoryView.setHasFixedSize(true);
        categoryView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        bgCategoryAdapter = new BgCategoryAdapter(CreateCustomCreativeComicsLatestUI.this, false);
        categoryView.setAdapter(bgCategoryAdapter);
        categoryView.invalidate();
        bgCategoryAdapter.notifyDataSetChanged();

        charlayout.setVisibility(View.VISIBLE);
        hideBorder();
        hideBottomLayoutAccordingToUse();
    }


    /**
     * Needs at least one panel bitmap. It stores the panel bitmaps in TransferUtil.allpdfBitmap,
     * captures the whole canvas for AdjustmentToolActivity and opens that screen.
     */
    private void DataSave() {

        // Each getAllBitmap call builds a new list from mImageObjectList.
        if (getAllBitmap() == null || getAllBitmap().isEmpty()) {
            return;
        }
        TransferUtil.allpdfBitmap = getAllBitmap();
        Utils.hideKeyboard(CreateCustomCreativeComicsLatestUI.this);
        savebuttonlayout.setVisibility(View.VISIBLE);

        // Callout editing state is ended and character handles hidden before the capture.
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }
        hideBorder();
        AdjustmentToolActivity.userBitmap = getBitmap();
        startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, AdjustmentToolActivity.class));
        // Applying the same params again makes baseLayout request a new layout.
        baseLayout.setLayoutParams((RelativeLayout.LayoutParams) baseLayout.getLayoutParams());
    }


    /**
     * Shows the characters of the given category. The position must be a valid index in
     * Splash_Activity.categoryCharacterArrayList.
     */
    public void setSubCatItemDefault(int position) {
        categoryCharacterArrayList = Splash_Activity.categoryCharacterArrayList.get(position).getSubCateCharacters();
        rv_allView.setVisibility(View.VISIBLE);
        subItemAdapter = new SubItemAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomeFrameNew", categoryCharacterArrayList);
        rv_allView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(subItemAdapter);
        rv_allView.invalidate();
    }


    /**
     * Loads the wallpapers of category currBgPos into rv_allView; the adapter receives the current
     * FrameId.
     */
    public void setDefaultBgItem(int currBgPos) {
        bgCurrentPosition = currBgPos;
        getBgCategoryList = Splash_Activity.getBgCategoryList.get(currBgPos).getSubCateWallpapers();
        rv_allView.setVisibility(View.VISIBLE);
        bgSubItemAdapter = new BgSubItemnewAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomeFrameNew", getBgCategoryList, FrameId);
        rv_allView.setLayoutManager(new LinearLayoutManager(CreateCustomCreativeComicsLatestUI.this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(bgSubItemAdapter);
        bgSubItemAdapter.notifyDataSetChanged();
    }



    /**
     * Remembers the drawable id of the selected sticker. The recolouring in changeColorEffect,
     * changeFontGradient and changeTexture reloads that drawable.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isNew) {
        selectimage = stickerHolderView.getCurrentStickerConfig().getStickerId();
    }



    // Uploads the current sticker bitmap for background removal and adds the cut-out as a new character sticker
    public void HitApiForBgRemove() {
        // Offline, the loading dialog is closed and a toast is shown.
        if (Utils.isNetworkConnected(this)) {
            // The source bitmap is first saved to the gallery, and the string returned is sent as
            // part image0 of the request.
            String url = AdjustmentToolActivity.saveImageToGallery(getContentResolver(), "AutoSelectionPro", stickerBtm);
            // The endpoint comes from preferences. A missing or empty value closes the dialog and
            // shows a toast.
            String apiLink = sharedpreference.getApiLinkForStableDifussion("background_remove_dichotomous_model");
            if (apiLink != null && !apiLink.isEmpty()) {
                // Both callbacks close dialogChar before anything else.
                HTTPPostSDK.sendPostRequestAsync(
                        GetAndPostModel.url(apiLink, "image/"),
                        GetAndPostModel.CallApiDichotomous(this, secretKey),
                        GetAndPostModel.getImagePath("image0", url),
                        new HTTPPostSDK.PostCallback() {
                            @Override
                            public void onSuccess(HTTPPostSDK.PostResponse response) {
                                Log.d("Upload", "Success: " + response.getBody());
                                Log.d("Upload", "Status Code: " + response.getStatusCode());

                                if (dialogChar != null && dialogChar.isShowing()) {
                                    dialogChar.dismiss();
                                }

                                // Get the response file
                                File responseFile = response.getResponseFile();

                                // A missing response file only shows a toast. If the file exists
                                // but cannot be decoded, nothing is added and the saved gallery
                                // image is not deleted.
                                if (responseFile != null && responseFile.exists()) {
                                    Log.d("ActionBottomDialog", "Response file available: " + responseFile.getAbsolutePath());

                                    Bitmap decodedBitmap = BitmapFactory.decodeFile(responseFile.getAbsolutePath());

                                    if (decodedBitmap != null) {
                                        // Pixels whose red, green and blue are all below 50 become
                                        // transparent.
                                        Bitmap processedBitmap = makeTransparent(decodedBitmap);
                                        System.out.println("Ok Click");

                                        // Get original image dimensions
                                        int originalWidth = stickerBtm.getWidth();
                                        int originalHeight = stickerBtm.getHeight();

                                        // Scale the processed bitmap to match original dimensions
                                        Bitmap scaledMaskBitmap = Bitmap.createScaledBitmap(processedBitmap, originalWidth, originalHeight, true);
                                        // scaledMaskBitmap already has the target size, so
                                        // rescaleBitmap returns a bitmap of that same size (factor
                                        // 1).
                                        Bitmap baseImage = rescaleBitmap(scaledMaskBitmap, originalWidth, originalHeight);

                                        // SRC_OVER draws the rescaled copy over the mask; both
                                        // hold the same picture, so the mask's shape is kept.
                                        Bitmap maskedImage = maskImage(scaledMaskBitmap, baseImage, PorterDuff.Mode.SRC_OVER);
                                        // SRC_IN keeps stickerBtm's pixels only where the mask is
                                        // opaque, cutting the subject out.
                                        Bitmap maskedImage2 = maskImage(maskedImage, stickerBtm, PorterDuff.Mode.SRC_IN);

                                        // A feather radius of 2 softens the cut edge before the
                                        // result is added as a character.
                                        Bitmap resource = getFeaterBitmap(maskedImage2, 2);
                                        addnewstickerCharacter(resource);
                                        PersonalComicLatestUIActivity.deleteUri();
                                    }
                                } else {
                                    Log.e("ActionBottomDialog", "Response file is null or does not exist");
                                    Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Failed to process image. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                Log.e("Upload", "Failed: " + e.getMessage());
                                if (dialogChar != null && dialogChar.isShowing()) {
                                    dialogChar.dismiss();
                                }
                                PersonalComicLatestUIActivity.deleteUri();
                                Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Failed To Get Response", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            } else {
                if (dialogChar != null && dialogChar.isShowing()) {
                    dialogChar.dismiss();
                }
                Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (dialogChar != null && dialogChar.isShowing()) {
                dialogChar.dismiss();
            }
            Toast.makeText(this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show();
        }
    }


   
    /**
     * Copies the pixels into a new ARGB_8888 bitmap and makes each near-black pixel fully
     * transparent. For example 0xFF303030 (48 per channel) becomes transparent, while 0xFF323232
     * (50 per channel) stays.
     */
    public Bitmap makeTransparent(Bitmap bit) {
        int width = bit.getWidth();
        int height = bit.getHeight();
        Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Convert bitmap to destination buffer.
        int[] pix = new int[width * height];
        bit.getPixels(pix, 0, width, 0, 0, width, height);
        // Change a color in destination buffer.
        for (int y = 0; y < pix.length; y++) {
            if (isBlack(pix[y])) {
                pix[y] = Color.TRANSPARENT;
            }
        }
        myBitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return myBitmap;
    }


    /**
     * Strict comparison, so a channel value of exactly 50 is not counted as black.
     */
    private boolean isBlack(int i) {
        return Color.red(i) < 50 && Color.green(i) < 50 && Color.blue(i) < 50;
    }


    
    /**
     * The output has the first bitmap's size. The first is drawn plainly, then the second is drawn
     * at the origin with the given Porter-Duff mode, so the mode decides how the second combines
     * with the first.
     */
    public Bitmap maskImage(Bitmap baseImageResId, Bitmap maskImageResId, PorterDuff.Mode mode) {
        Bitmap bitmap = Bitmap.createBitmap(baseImageResId.getWidth(), baseImageResId.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true); // set anti-alias to smooth the seam
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(baseImageResId, 0, 0, null);
        canvas.drawBitmap(maskImageResId, 0, 0, paint);
        return bitmap;
    }


    // Scales up by a whole-number factor of the bitmap's own size when the target is larger.
    public Bitmap rescaleBitmap(Bitmap bm, int dstWidth, int dstHeight) {

        // Only enlarges by whole multiples of the bitmap's own size. When the target is smaller on
        // the longer side, a non-square bitmap is scaled straight to the target as given.
        int width = bm.getWidth();
        int height = bm.getHeight();


        // Example: a 100x200 bitmap with target 250x500 gives factor 500 / 200 = 2 and a 200x400
        // result, since integer division drops the remainder.
        if (height > width) {

            int factor = 1;
            if (dstHeight > height) {
                factor = dstHeight / height;

                dstHeight = factor * height;
                dstWidth = factor * width;
            }


        } else if (width > height) {

            int factor = 1;
            if (dstWidth > width) {
                factor = dstWidth / width;

                dstWidth = factor * width;
                dstHeight = factor * height;
            }


        } else if (height == width) {


            // A square larger than the target keeps its own size.
            if (width > dstWidth) {
                dstWidth = width;
                dstHeight = height;
            } else {
                int factor = 1;
                factor = dstWidth / width;

                dstWidth = factor * width;
                dstHeight = factor * height;
            }

        }


        // A non-positive size leaves bm unscaled.
        if (dstWidth > 0 && dstHeight > 0) {
            Bitmap dst = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, true);
            return dst;
        }


        return bm;

    }



    /**
     * Softens the cut-out's edge: the second area from getBlurAlphaOI clips the bitmap, then the
     * first area clips that result. An exception or OutOfMemoryError returns null, and
     * addnewstickerCharacter then adds nothing.
     */
    public Bitmap getFeaterBitmap(Bitmap mainBitmap, int blurRadius) {
        try {

            Bitmap mainLayer = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
            // An unfiltered copy at the same size, used as the pixels to clip.
            Bitmap alphaLayer = Bitmap.createScaledBitmap(mainBitmap, mainBitmap.getWidth(), mainBitmap.getHeight(), false);

            Bitmap[] alphaAreas = getBlurAlphaOI(mainBitmap, blurRadius);
//alphaAreas[0]:Outer area  alphaAreas[1]:Inner area

            Canvas c = new Canvas();

            //InnerBlur
            c.setBitmap(mainLayer);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            c.drawBitmap(alphaAreas[1], 0, 0, paint);
            // SRC_IN keeps the bitmap only where the area drawn first has alpha.
            paint.setXfermode(new PorterDuffXfermode( PorterDuff.Mode.SRC_IN));
            c.drawBitmap(alphaLayer, 0, 0, paint);


            //OuterBlur
            Bitmap innerBlurBmp = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
            c = new Canvas();
            c.setBitmap(innerBlurBmp);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            c.drawBitmap(alphaAreas[0], 0, 0, paint1);
            paint1.setXfermode(new PorterDuffXfermode( PorterDuff.Mode.SRC_IN));
            c.drawBitmap(mainLayer, 0, 0, paint1);


            // Both areas are recycled since only the combined result is returned.
            alphaAreas[0].recycle();
            alphaAreas[1].recycle();

            return innerBlurBmp;

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the alpha channel, blurs it with a NORMAL BlurMaskFilter of blurRadius, and returns
     * two resized copies: element 0 from getresizedAlphaOuter and element 1 from
     * getresizedAlphaInner.
     */
    public Bitmap[] getBlurAlphaOI(Bitmap mainBmp, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(mainBmp.getWidth(), mainBmp.getHeight(), mainBmp.getConfig());
        Bitmap alphaLayer = mainBmp.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);


        Paint p1 = new Paint();
        p1.setAntiAlias(true);
        p1.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaLayer, 0, 0, p1);


        Bitmap[] allAlphAreas = new Bitmap[]{getresizedAlphaOuter(blurBMP, blurRadius), getresizedAlphaInner(blurBMP, blurRadius)};


        return allAlphAreas;
    }


    /**
     * Shrinks the image by twice the radius and draws it inset by the radius. A 100x80 input with
     * radius 2 is drawn as 96x76 at (2, 2). An input no larger than twice the radius fails in
     * createScaledBitmap, which getFeaterBitmap catches.
     */
    public Bitmap getresizedAlphaOuter(Bitmap bit, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());

        Bitmap resizedExported = Bitmap.createScaledBitmap(bit, bit.getWidth() - (blurRadius * 2), bit.getHeight() - (blurRadius * 2), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);

        canvas.drawBitmap(resizedExported, blurRadius, blurRadius, null);

        return blurBMP;
    }


    /**
     * Enlarges the image by twice the radius and draws it at minus the radius, keeping the centre
     * in place. A 100x80 input with radius 2 becomes 104x84 at (-2, -2), and 2 pixels on each side
     * fall outside.
     */
    public Bitmap getresizedAlphaInner(Bitmap bit, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());

        Bitmap resizedExported = Bitmap.createScaledBitmap(bit, bit.getWidth() + (blurRadius * 2), bit.getHeight() + (blurRadius * 2), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);

        canvas.drawBitmap(resizedExported, -blurRadius, -blurRadius, null);

        return blurBMP;
    }


    /**
     * Acts only in background mode: it stores the index and shows TextDataInfo.bgImage[curpos] in
     * bg_iv.
     */
    @Override
    public void onItemClick(int Colorclick, int curpos) {
        if (Utils.isBg) {
            currBgPos = curpos;
            setNextButtonActivation();
            bg_iv.setImageResource(TextDataInfo.bgImage[curpos]);
        }
    }


    /**
     * Shows the cartoon thumbnails of group curpos in the shared list.
     */
    @Override
    public void onHLVItemClick(int curpos) {
        mCurentHlvPos = curpos;
        recyclerAdapter = new RecyclerBubbleAdapter(TextDataInfo.thumbcartoon[curpos], this);
        rv_allView.setAdapter(recyclerAdapter);
        rv_allView.invalidate();
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }


    /**
     * Routes one colour by the mode fields. text/1 colours the callout text, callout/0 recolours
     * the bubble image, stroke/2 sets the stroke colour, and every other combination, including
     * shadow/3 and the "" of character or background mode, sets the shadow colour. Each branch
     * then scrolls its list one step when the last fully visible item was tapped.
     */
    @Override
    public void changeColorEffect(int parseColor, int curpos) {
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
            if (stickerHolderView.currentStickerView != null) {
                if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolderView.currentStickerView.getTextFromSticker();
                    stickerHolderView.setColorInCurrentStickerText(parseColor);
                } else {

                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Please tap on  callout first!", Toast.LENGTH_SHORT).show();
            }
            LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }
        } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {

            // The sticker's drawable is drawn through a SRC_IN colour filter, so every visible
            // pixel takes the picked colour while its alpha is kept, and the result goes to
            // stickerHolderView.getStickerView.
            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Paint p = new Paint();
            ColorFilter filter = new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN);
            p.setColorFilter(filter);
            Canvas canvas1 = new Canvas(dest);
            canvas1.drawBitmap(src, 0, 0, p);
            stickerHolderView.getStickerView(dest);

            LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }

        } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {

            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                // Stroke colour is kept so the thickness bar reuses it.
                strokeColor = parseColor;
                stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, strokewidth);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }


            LinearLayoutManager r1 = (LinearLayoutManager) binding.thicknessColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.thicknessColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }

        } else {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                // Shadow colour is kept so the offset and blur bars reuse it.
                shadowColor = parseColor;
                stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager r1 = (LinearLayoutManager) binding.shadowToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.shadowToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }
        }


    }


    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, which has to be positive for createBitmap to succeed.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }


    /**
     * Applies typeFaceArrayLst[curpos] to the selected callout's text. It needs a callout, a
     * chosen selection and some text, and shows a toast for each missing one.
     */
    @Override
    public void changeFont(int curpos) {
        if (stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(curpos));
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.fontRecyclerview.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < fontAdapter.getItemCount()) {
                    binding.fontRecyclerview.smoothScrollToPosition(newPos);
                }
            }
        }
    }


    /**
     * In text/1 mode the text gets a two-colour gradient. Any other mode paints a left-to-right
     * gradient over the drawable's size and keeps it only where the drawable is opaque.
     */
    @Override
    public void changeFontGradient(String firstcolor, String secondcolor, int curpos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setColorForGradient(firstcolor, secondcolor);
            } else {

                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {

            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(dest);

            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(firstcolor), Color.parseColor(secondcolor)});
            gd.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            gd.draw(canvas1);

            Paint paint = new Paint();
            // DST_IN keeps the gradient already on the canvas and scales its alpha by the
            // drawable's alpha, giving a gradient-filled bubble shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas1.drawBitmap(src, 0, 0, paint);
            stickerHolderView.getStickerView(dest);
            paint.setXfermode(null);

        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                }
            }
        }
    }


    /**
     * In text/1 mode the texture goes onto the text. Any other mode stretches the texture to the
     * drawable's size and masks it by the drawable in the same DST_IN way as the gradient.
     */
    @Override
    public void changeTexture(Integer texture1, int curpos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setTextureOnText(texture1);
            } else {

                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {


            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Bitmap mask = BitmapFactory.decodeResource(getResources(), texture1);
            Bitmap result = Bitmap.createScaledBitmap(mask, image.getIntrinsicWidth(), image.getIntrinsicHeight(), true);
            Canvas mCanvas = new Canvas(dest);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            mCanvas.drawBitmap(result, 0, 0, null);

            mCanvas.drawBitmap(src, 0, 0, paint);

            stickerHolderView.getStickerView(dest);
        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                }
            }
        }
    }



    /**
     * Only shows the save bar, never hides it.
     */
    private void hideAndShow() {
        if (binding.savelayout.getVisibility() == View.GONE) {
            binding.savelayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads 31 fonts from assets/fonts and then reverses the list, so position 0 holds typeface31
     * and position 30 holds typeface1.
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
     * Builds a wallpaper adapter for the category but attaches it only in background mode. The
     * list is hidden when neither background nor character mode is active and shown otherwise.
     */
    @Override
    public void BgCategoryClick(int Postion) {
        bgCurrentPosition = Postion;
        bgSubItemAdapter = new BgSubItemnewAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomFrame", FrameId);
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (Utils.isBg)
            rv_allView.setAdapter(bgSubItemAdapter);
        if (!Utils.isBg && !isCartoon) {
            rv_allView.setVisibility(View.GONE);
        } else {
            rv_allView.setVisibility(View.VISIBLE);
        }
        rv_allView.invalidate();
        bgSubItemAdapter.notifyDataSetChanged();

    }


    /**
     * In callout mode it resets the default colours, shows the opacity and colour controls,
     * activates save and adds the bubble. Any exception is only printed.
     */
    @Override
    public void BubbleItemClick(int Postion, int drawable) {
        try {
            if (Utils.isBubble) {
                calloutbgcolor = Color.WHITE;
                currBubblrPos = Postion;
                bubblebackgroundchangeseekbar.setVisibility(View.VISIBLE);
                colorlayout.setVisibility(View.VISIBLE);
                hideAndShow();
                fontcolor = Color.BLACK;
                setNextButtonActivation();
                clickAddSticker(Postion, drawable);
            }
        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }
    }


    /**
     * Stores the category index, which SubItemAdapter is built after, and shows a new item list.
     */
    @Override
    public void categoryClick(int Postion) {
        rv_allView.setVisibility(View.VISIBLE);
        chrachterItemSelected = Postion;
        subItemAdapter = new SubItemAdapter(this, "CreateCustomeFrame");
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(subItemAdapter);
        rv_allView.invalidate();
        subItemAdapter.notifyDataSetChanged();

    }


    /**
     * Adds a bubble with a flip control icon and restricts its text to the area listed for this
     * bubble.
     */
    public void clickAddSticker(int Postion, int drawable) {
        ImageStickerConfig config = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, drawable, null);
        // text area of the bubble as "left:top:right:bottom"
        String[] ss = TextDataInfo.bubbletxtarealist[Postion].split(":");
        // For an entry "20:30:180:120" the text area has left 20, top 30, right 180 and bottom
        // 120.
        Rect rect = new Rect(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]), Integer.parseInt(ss[3]));
        stickerHolderView.addStickerView(config, rect);
        stickerHolderView.invalidate();

    }


    /**
     * Renders baseLayout at its laid-out size into a new ARGB_8888 bitmap, so it must run after
     * layout, when the size is non-zero.
     */
    private Bitmap getBitmap() {
        if (baseLayout != null) {
            int height = baseLayout.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(baseLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            baseLayout.draw(c);
            return bitmap;
        }
        return null;
    }



    /**
     * Each call starts a new arrayListBmp, so the returned list holds every panel once.
     */
    private ArrayList<Bitmap> getAllBitmap() {
        arrayListBmp = new ArrayList<>();
        int size = mImageObjectList.size();
        for (int i = 0; i < mImageObjectList.size(); i++) {
            if (i < size) {
                arrayListBmp.add(mImageObjectList.get(i).getBitmap());
            }
        }
        return arrayListBmp;
    }


    /**
     * Reads the display size for lenghtyTask's scale table, then calls setImages.
     */
    private void initData() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        setImages();
    }


    /**
     * Sets up the frame view with a blank base bitmap, a random texture clipped to it and the
     * layout image. 500 ms later, on the main thread, it builds one panel per frame and closes the
     * loading dialog.
     */
    private void setImages() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        point = getDisplaySize(display);

        // Decoded as RGB_565 with density scaling; doSomeTricks reads this bitmap's size.
        customFrameView.setBitmap(getBitmap(R.drawable.empty1, true));
        customFrameView.invalidate();
        customFrameView.init(null);
        // One texture is picked at random on each creation.
        resourceTexture = getRandom(TextDataInfo.TEXTURE_RESOURCE);
        customFrameView.setTexture(doSomeTricks(resourceTexture));
        customFrameView.invalidate();

        iv_main.setImageResource(link);


        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The loop runs i from 1 to frameNumber and sets choice first, because lenghtyTask
                // and handleRatioScale read the panel number from that field. With check set,
                // panels come from mImageObjectList with their own frame ids; otherwise from
                // ImageList with frame id i - 1.
                for (int i = 1; i <= frameNumber; i++) {
                    if (check) {
                        if (i - 1 < mImageObjectList.size()) {
                            choice = i;
                            if (choice - 1 < mImageObjectList.size()) {
                                lenghtyTask(mImageObjectList.get(choice - 1).getBitmap(), mImageObjectList.get(choice - 1).getFrame_id(), check);
                            }
                        }
                    } else {
                        if (i - 1 < ImageList.size()) {
                            choice = i;
                            if (choice - 1 < ImageList.size()) {
                                lenghtyTask(ImageList.get(choice - 1), choice - 1, check);
                            }
                        }
                    }
                }
                hideDialog();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

            }
        }, 500);
    }



    /**
     * Shows a loading dialog that a touch outside cannot close.
     */
    public void showDialog() {
        mProgressDialog = WaitDialogue_x.show(this, "Loading...");

        mProgressDialog.setCanceledOnTouchOutside(false);

    }


    public void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }


    /**
     * Hides the callout colour controls once no callout remains outside character mode, then sets
     * the save button by the same rule as setDeletedView.
     */
    public void hideColorlayoutandprogressbar() {
        if (Utils.isBubble) {
            if (!isCartoon && stickerHolderView.stickerViews.size() <= 0) {
                colorlayout.setVisibility(View.INVISIBLE);
                bubblebackgroundchangeseekbar.setVisibility(View.GONE);
            }
        }
        if (selectedStickerImageView.size() <= 0 && stickerHolderView.stickerViews.size() <= 0 && TransferUtil.framId <= -1) {
            setNextButtonDeactivation();
        } else {
            setNextButtonActivation();
        }
    }


    /**
     * Builds one panel: reloads the layout's outlines, sets the scales, traces panel choice into
     * path at a resolution-based factor, then wraps url in a PathObjectImg scaled to cover the
     * path bounds and hands both to customFrameView.
     */
    public void lenghtyTask(Bitmap url, int id, boolean check) {
        customFrameView.setFreHandDrawMode(false);
        pathArray = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(), link);
        path = new Path();
        // A zero-size rectangle at (choice - 1, choice - 1), stored on the panel object as its
        // original rect.
        RectF value = new RectF(choice - 1 - 0, choice - 1 - 0, choice - 1 + 0, choice - 1 + 0);

        // Sets mScaleX and mScaleY for the tracing below.
        mapPoints(point, value);

        // scale factor chosen by screen resolution
        if (width == 1080 || height == 1920) {
            // Tests check width or height, first match wins. A 1080x2400 screen matches this first
            // test and gets 1.8; a size in no list gets 3.6, the same as the largest case.
            handleRatioScale(1.8f);
        } else if (width == 720 || height == 1280) {
            handleRatioScale(1.2f);
        } else if (width == 480 || height == 800) {
            handleRatioScale(0.8f);
        } else if (width == 540 || height == 960) {
            handleRatioScale(0.9f);
        } else if (width == 1440 || height == 2560) {
            handleRatioScale(2.4f);
        } else if (width == 2160 || height == 3840 || height == 4096) {
            handleRatioScale(3.6f);
        } else {
            handleRatioScale(3.6f);
        }

        RectF rectF = new RectF();
        path.computeBounds(rectF, true);

        if (url != null) {
            // Cover scaling. For bounds 600x400 and a 300x300 bitmap, 600 / 300 = 2 and 300 x 2 =
            // 600 is not below 400, so 2 is used. For a 300x100 bitmap, 100 x 2 = 200 is below
            // 400, so 400 / 100 = 4 is used for both axes.
            float widthScale = rectF.width() / url.getWidth();
            if (url.getHeight() * widthScale < rectF.height())
                widthScale = rectF.height() / url.getHeight();
            PathObjectImg object = new PathObjectImg(url, getResources(), id, false);
            object.setScaleX(widthScale);
            object.setScaleY(widthScale);
            object.setOriginalRect(value);
            object.setSticker(false);
            object.setBitmap(object.getBitmap());
            object.setBorder(false);
            // With check set, mImageObjectList is the list being iterated by the caller, so it is
            // only read, never added to. Fresh images are appended, and the list is emptied first
            // once it already holds frameNumber or more entries.
            if (!check) {
                // Fresh images are appended, and the list is emptied first once it already holds
                // frameNumber or more entries, so a second build starts over instead of growing.
                if (mImageObjectList.size() >= frameNumber) {
                    mImageObjectList.clear();
                }
                mImageObjectList.add(object);
            }
            // The object is passed to init before loadImages2 receives the path and its bounds.
            customFrameView.init(object);

            customFrameView.loadImages2(getApplicationContext(), rectF, path);
            customFrameView.invalidate();
        }
    }



    /**
     * The usable size is the screen size minus twice the gap on each axis. Each scale is that size
     * divided by itself, so it is 1 whenever the size is non-zero and NaN when it is 0. The
     * returned rect is rectF shifted by the gap.
     */
    public RectF mapPoints(Point point, RectF rectF) {
        float scale_y;
        float scale_x;
        RectF rectF2 = new RectF();
        Bitmap bitmap = this.customFrameView.getBitmap();
        float f = point.x;
        float f2 = point.y;
        int height = bitmap.getHeight();
        int i = (int) (f2 - (this.customFrameView.gapRect.top * 2.0f));
        int i2 = (int) (f - (this.customFrameView.gapRect.left * 2.0f));
        float f3 = i;
        scale_y = (f3 * 1.0f) / (1.0f * f3);
        int width = bitmap.getWidth();
        float f4 = i2;
        scale_x = (f4 * 1.0f) / (1.0f * f4);
        this.mScaleX = scale_x;
        this.mScaleY = scale_y;
        rectF2.set((rectF.left * scale_x) + this.customFrameView.gapRect.left, (rectF.top * scale_y) + this.customFrameView.gapRect.top, (rectF.right * scale_x) + this.customFrameView.gapRect.right, (rectF.bottom * scale_y) + this.customFrameView.gapRect.bottom);
        return rectF2;
    }


    /**
     * Appends panel choice to path: the first point starts it with moveTo and every later point
     * with at least two values adds a lineTo, at point x scale x f plus the gap. Point (100, 50)
     * with f 1.8, scales 1 and gap (10, 10) lands at (190, 100). An empty pathArray only shows a
     * toast.
     */
    private void handleRatioScale(float f) {
        float[][][] fArr = this.pathArray;
        if (fArr == null || fArr.length <= 0) {
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            return;
        }
        this.path2 = fArr[this.choice - 1];
        int i = 0;
        boolean z = true;
        while (true) {
            float[][] fArr2 = this.path2;
            if (i < fArr2.length) {
                if (z) {
                    z = false;
                    path.moveTo((this.path2[i][0] * this.mScaleX * f) + this.customFrameView.gapRect.left, (this.path2[i][1] * this.mScaleY * f) + this.customFrameView.gapRect.top);
                } else if (fArr2[i].length >= 2) {
                    float[] fArr3 = fArr2[i];
                    float f2 = fArr3[0] * this.mScaleX * f;
                    RectF rectF = this.customFrameView.gapRect;
                    path.lineTo(f2 + rectF.left, (fArr3[1] * this.mScaleY * f) + rectF.top);
                }
                i++;
            } else {
                return;
            }
        }
    }


    /**
     * Writes the bitmap, doubled in size, as a PNG named story name plus storyCurrPos into
     * Pictures/concatPath. Android 10 and later go through MediaStore; older versions write a
     * plain file and announce it to the media scanner. Returns the MediaStore URI or a file URI.
     */
    private Uri saveImageQ(Context context, Bitmap bitmap, String concatPath, int storyCurrPos) throws IOException {
        Bitmap finalBitmap;
        String filename = null;
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            finalBitmap = bitmap;
        } else {
            // Doubling turns an 800x800 capture into 1600x1600.
            finalBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        }

        try {
            filename = TransferUtil.storyname + storyCurrPos + ".png";
        } catch (Exception e) {

        }
        Uri imageUri;
        OutputStream fos;
        File imageFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + concatPath);
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = null;
            imageFile = null;
            // A null insert result is turned into an IOException so nothing is written.
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            fos = resolver.openOutputStream(imageUri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + concatPath;
            File file = new File(imagesDir);
            // mkdir creates only the last folder level, so Pictures has to exist already.
            if (!file.exists()) {
                file.mkdir();
            }

            imageFile = new File(file, filename);
            filename = String.valueOf(imageFile);
            imageUri = null;
            fos = new FileOutputStream(imageFile);
        }
        try {
            if (finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
            } else {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        if (imageFile != null) {
            // The content URI comes from the provider authority in the string resources.
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(filename));
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            sendBroadcast(scanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }
        return imageUri;
    }


    /**
     * Picks one element at random; the array must not be empty, since Random.nextInt rejects 0.
     */
    public static int getRandom(int[] array) {
        return array[new Random().nextInt(array.length)];
    }


    /**
     * Tiles drawable i over the frame bitmap's size, then clears every tile pixel where the frame
     * bitmap's pixel value is exactly 0. The drawable has to be a bitmap resource for the
     * BitmapDrawable cast.
     */
    protected Bitmap doSomeTricks(int i) {
        Bitmap bitmap = this.customFrameView.getBitmap();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(i);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        bitmapDrawable.setBounds(rect);
        bitmapDrawable.draw(canvas);
        int width = rect.width() * rect.height();
        int[] iArr = new int[width];
        int[] iArr2 = new int[width];
        bitmap.getPixels(iArr, 0, rect.width(), 0, 0, rect.width(), rect.height());
        createBitmap.getPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
        for (int i2 = 0; i2 < width; i2++) {
            if (iArr[i2] == 0) {
                iArr2[i2] = 0;
            }
        }
        createBitmap.setPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return createBitmap;
    }


    /**
     * Display.getSize fills point; the NoSuchMethodError branch uses getWidth and getHeight
     * instead.
     */
    @Deprecated
    private static Point getDisplaySize(Display display) {
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError unused) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }


    /**
     * Decodes a resource as RGB_565 with dithering, so the result has no alpha channel.
     * scalerequired turns density scaling on or off, and an exception returns null.
     */
    public Bitmap getBitmap(int drawableRes, boolean scalerequired) {
        android.graphics.BitmapFactory.Options options = null;
        try {
            options = new android.graphics.BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = scalerequired;
            return BitmapFactory.decodeResource(getResources(), drawableRes, options);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Records the tapped panel and its frame id. In background mode it rebuilds the wallpaper list
     * with the new FrameId.
     */
    @Override
    public void onClickSelectListener(Object obj, MultiTouchPath.PointInfo pointInfo) {
        this.mImageObject = (PathObjectImg) obj;
        FrameId = (mImageObject).getFrame_id();
        if (Utils.isBg) {
            setDefaultBgItem(bgCurrentPosition);
        }

    }


    /**
     * A base64 image is decoded here and handed to GetImageFromUrl, whose onPostExecute sends it
     * to background removal; its empty URL download fails and returns null, which is not used
     * because the bitmap is set. Any other type is treated as a URL and the download is added
     * directly as a character.
     */
    public void setCharacterImageOfAiGenerated(String backgroundimage, String type, int size) {
        if (type.equals("base64")) {
            byte[] byteArray = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap bitmapAi = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            new GetImageFromUrl(bitmapAi).execute("");
        } else {
            String url = Splash_Activity.GetAiCharacterList.get(size).getMainurl1();
            String aiUrl = Splash_Activity.GetAiCharacterList.get(size).getMainurl2();
            new GetImageFromUrl(null).execute(backgroundimage);
        }
    }


    /**
     * A base64 image is decoded and passed with position -1 and free status; otherwise the string
     * is downloaded as a URL. In both cases GetBgImageFromUrl applies the result to the current
     * panel.
     */
    public void setBackgroundImageOfAigenerated(String backgroundimage, String type) {

        if (type.equals("base64")) {
            byte[] byteArray = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap bitmapAi = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            new GetBgImageFromUrl(-1, bitmapAi, false).execute("");
        } else {
            new GetBgImageFromUrl(-1, null, false).execute(backgroundimage);
        }
    }



    /**
     * Asks before leaving. Yes clears the static panel list, resets TransferUtil.framId to -1 and
     * the Utils mode flags, clears the saved AI lists and finishes; No keeps the screen.
     */
    @Override
    public void onBackPressed() {
        String bodystring = "Do you want to exit ?";

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog alertDialogs = new AlertDialog.Builder(this)
                .setMessage(bodystring)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        CreateCustomCreativeComicsLatestUI.mImageObjectList.clear();
                        TransferUtil.framId = -1;
                        Utils.isBubble=false;
                        Utils.isBg=false;

                        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                        sharedpreference.SaveAiListData(null, "AICHARACTERLIST");
                        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
                        finish();
                    }
                })

                .setNegativeButton("No", null)

                .show();


        // The views are looked up after show, since AlertDialog creates them when it is shown.
        TextView txtmessage = (TextView) alertDialogs.getWindow().findViewById(android.R.id.message);
        Button b1 = (Button) alertDialogs.getWindow().findViewById(android.R.id.button1);
        Button b2 = (Button) alertDialogs.getWindow().findViewById(android.R.id.button2);

        txtmessage.setTypeface(myTypeface);
        b1.setTypeface(myTypeface);
        b2.setTypeface(myTypeface);
    }



    /**
     * Hides the keyboard using the window token of ed_Edittext.
     */
    public void  hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_Edittext.getWindowToken(), 0);
    }



    /**
     * Makes the field focusable again, since the canvas touch handlers turn focus off, then asks
     * the input method to show the keyboard.
     */
    public void showKeyboard(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();

        // Use InputMethodManager to show the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }



    /**
     * Start and end colours as hex strings for the gradient tab; changeFontGradient parses them
     * with Color.parseColor.
     */
    public List<Pair<String, String>> getGradientColorList(){
        List<Pair<String, String>> listGradient =new ArrayList<>();

        listGradient.add(new Pair<>(("#ff0000"), ("#fbf800")));  // Red to yellow
        listGradient.add(new Pair<>(("#a507ff"), ("#38e7d4")));  // Purple to teal
        listGradient.add(new Pair<>(("#ff0000"), ("#fbf800")));  // Red to yellow


        listGradient.add(new Pair<>(("#e82020"), ("#d718f4")));  // Redish to purple
        listGradient.add(new Pair<>(("#2f3c7e"), ("#ee858b")));  // Dark blue to pink
        listGradient.add(new Pair<>(("#00ff8a"), ("#1567ed")));  // Green to blue
        listGradient.add(new Pair<>(("#0071fd"), ("#df5ad1")));  // Blue to light pink
        listGradient.add(new Pair<>(("#00ff66"), ("#f74860")));  // Green to red
        listGradient.add(new Pair<>(("#cc00ff"), ("#d6a93d")));  // Purple to gold
        listGradient.add(new Pair<>(("#0000ff"), ("#19847b")));  // Blue to dark green
        listGradient.add(new Pair<>(("#6000ff"), ("#fe00d7")));  // Violet to pink
        listGradient.add(new Pair<>(("#00ff9c"), ("#ffd800")));  // Green to yellow
        listGradient.add(new Pair<>(("#890f0f"), ("#1d4ff1")));  // Darkish red to blue
        listGradient.add(new Pair<>(("#e51111"), ("#225283")));  // Red to dark blue
        listGradient.add(new Pair<>(("#043722"), ("#00c0ff")));  // Dark green to bright blue
        listGradient.add(new Pair<>(("#4b6787"), ("#78fa96")));  // Smoky blue to light green
        listGradient.add(new Pair<>(("#1eff00"), ("#1d209a")));  // Neon green to dark blue
        listGradient.add(new Pair<>(("#ef0909"), ("#4a1ba2")));  // Red to dark purple
        listGradient.add(new Pair<>(("#a8ff00"), ("#78fa96")));  // Bright green to light green
        listGradient.add(new Pair<>(("#4b6787"), ("#21ebe4")));  // Grayish blue to turquoise
        listGradient.add(new Pair<>(("#ff0000"), ("#690e69")));  // Red to dark magenta

        return listGradient;
    }


    /**
     * Looks up texture_01 to texture_43 by name among the drawables, for example i = 7 gives
     * "texture_07". A name that does not exist adds id 0 to the list.
     */
    public List<Integer> getImageTextureList() {
        List<Integer> titleDrawable = new ArrayList<>();
        String tenticon = "texture_";
        String drawables = "drawable";
        for (int i = 1; i <= 43; i++) {
            String drawableName = tenticon + String.format("%02d", i);
            int resourceId = getResources().getIdentifier(drawableName, drawables, getPackageName());
            titleDrawable.add(resourceId);
        }

        return titleDrawable;
    }



    //New Ads Controller

    @Override
    public void onSuccess() {
        // Configuration fetched: dynamic ad control is switched on and stored for later launches.
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }



    /**
     * Fetch failed: dynamic control stays on only when a saved activeButtons list exists, and the
     * result is stored.
     */
    @Override
    public void onError(Exception e) {
        if (sharedpreference.getAdsListData("activeButtons") != null && !sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }


    /**
     * A found, uncapped Rewarded entry shows the reward prompt. Another non-empty type shows the
     * interstitial, requesting a load first if none is held. A found entry with an empty type and
     * inapp set opens the purchase screen within the in-app cap. Otherwise, including when the
     * interstitial is not yet loaded, the action runs at once.
     */
    public void checkAndShowAd(String Button_Name) {
        ButtonName = Button_Name;

        AdsModel data = mainAdsController.shouldShowAd(Button_Name);
        if (data != null && data.isFound() && !mainAdsController.hasReachedMaxDisplays() && !data.getAdtype().isEmpty()) {

            //Rewarded Ads Show
            if (data.getAdtype() != null && data.getAdtype().contains("Rewarded")) {
                showingRewardedalert(this);
                return;
            }

            if (interstitialAd == null) {
                loadInterstitialAd();
            }

            if (interstitialAd != null && !mainAdsController.hasReachedMaxDisplays()) {
                interstitialAd.show(this);
                return;
            }


        } else if (data != null && data.isFound() && data.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && data.isInapp()) {

            Intent it = new Intent(this, InAppPurchaseNew.class);
            startActivity(it);
            mainAdsController.onInAppDisplayed();
            return;

        }
        {


            if (ButtonName.equals("Custom_Comic_Edit_BackButton") || ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                onBackPressed();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") || ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                bgFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") || ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                characterFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") || ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                calloutFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") || ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                textFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_SaveButton") || ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                DataSave();
            }
            // Cleared so a later ad callback does not repeat this action.
            ButtonName = "";

        }
    }


    /**
     * Loads a rewarded ad with the id for the current test variant. On failure it falls back to
     * loading an interstitial.
     */
    public void loadRewarded() {
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, rewardedAdsID, adRequest, new
                RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }
                });
    }


    // Loads an interstitial ad; once it is dismissed (or fails to load) under dynamic ad control,
    // the action of the button stored in ButtonName is carried out.
    private void loadInterstitialAd() {
        // Under dynamic control the id comes from the ads controller; otherwise from the interAds
        // string resource.
        if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));
        } else {
            interstitialAdID = getResources().getString(R.string.interAds);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd InterstitialAd) {
                interstitialAd = InterstitialAd;


                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;


                        // After the ad closes, the pending action runs only under dynamic control,
                        // the display is counted and ButtonName cleared.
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
                            mainAdsController.onAdDisplayed();
                            ButtonName = "";
                        }

                        // A new interstitial is requested so one is ready for the next button.
                        loadInterstitialAd();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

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
                interstitialAd = null;


                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                // Under dynamic control a failed load still runs the pending action; ButtonName is
                // not cleared here.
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
        // Full-screen prompt with close, watch and remove-ads choices. Close only dismisses it, so
        // the pending action does not run.
        builder = new Dialog(mcoContext, R.style.FullScreenDialogTheme);
        View view = LayoutInflater.from(mcoContext).inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(view);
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
            // Shows the rewarded ad if one is loaded, otherwise the interstitial, otherwise runs
            // the pending action directly.
            @Override
            public void onClick(View view) {
                if (rewardedAd != null) {
                    CreateCustomCreativeComicsLatestUI activityContext = CreateCustomCreativeComicsLatestUI.this;
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                        }
                    });

                    // Dismissing the rewarded ad runs the pending action and counts the display
                    // whether or not onUserEarnedReward fired, since that callback does nothing.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {


                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            rewardedAd = null;

                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            rewardedAd = null;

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
                    // A shown interstitial runs the action from its own dismiss callback, and only
                    // under dynamic control.
                    if (interstitialAd != null) {
                        interstitialAd.show(CreateCustomCreativeComicsLatestUI.this);
                    } else {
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
        // Remove-ads opens the purchase screen and leaves the prompt open.
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CreateCustomCreativeComicsLatestUI.this, InAppPurchaseNew.class));
            }
        });

        builder.show();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the system UI settings each time focus changes.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }


    @Override
    public void BubbleItemClick(int Postion, Bitmap bitmap) {

    }


    /**
     * Saves one bitmap as a PNG in the background, then appends its file name to the story record
     * on a separate thread.
     */
    public class SaveImage extends AsyncTask<Void, Void,
            Void> {
        private Bitmap bmp;
        private int count;
        private List<String> setInput = new ArrayList();
        private ProgressDialog pdDialog;

        /**
         * The bitmap is copied as a mutable ARGB_8888 bitmap, so later changes to the source do
         * not reach the saved image.
         */
        public SaveImage(Bitmap bitmap, int i, ProgressDialog pd) {
            this.bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = i;
            this.pdDialog = pd;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The copy's size is recorded before scaling; the file itself is written at twice
                // this size.
                TransferUtil.original_width = this.bmp.getWidth();
                TransferUtil.original_height = this.bmp.getHeight();
                saveImageQPNG(CreateCustomCreativeComicsLatestUI.this,
                        this.bmp, getResources().getString(R.string.app_name), this.count);
                // The name is added only when saveImageQPNG returns without throwing, so a failed
                // save leaves setInput empty and shows the failure toast.
                this.setInput.add(TransferUtil.storyname + this.count + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ProgressDialog progressDialog = this.pdDialog;
            if (progressDialog != null && progressDialog.isShowing())
                pdDialog.dismiss();
            if (setInput.isEmpty()) {
                Toast.makeText(CreateCustomCreativeComicsLatestUI.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Names are stored as one comma-separated string.
            final String finalS = TextUtils.join(",", setInput);
            // The database update runs on its own thread, away from the main thread.
            new Thread(new Runnable() {
                public void run() {
                    // a potentially time consuming task
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        // Uses the same class lock as the index reservation, so reading and
                        // rewriting a story's image list cannot interleave with another save's.
                        synchronized (CreateCustomCreativeComicsLatestUI.class) {
                        STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (story != null) {
                            String storyImages = story.getStoryImages();
                            String newSTR;
                            // New names are appended after the existing ones with a comma. A
                            // missing story is created holding only these names.
                            if (storyImages != null && !storyImages.isEmpty()) {
                                newSTR = storyImages + "," + finalS;
                            } else {
                                newSTR = finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newSTR);
                        } else {
                            STORY newStory = new STORY();
                            newStory.setStoryName(TransferUtil.storyname);
                            newStory.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(newStory);
                        }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Like saveImageQ, but compressValue is the image index and a missing story name falls back to
     * a time-based name. Story "Trip" with index 4 gives Trip4.png; with no story it gives
     * "Comic_", the milliseconds, "_4.png".
     */
    private Uri saveImageQPNG(Context context, Bitmap bitmap, String folderName, int compressValue) throws IOException {
        OutputStream outputStream = null;
        Uri uri;
        File file;
        Bitmap scaledBitmap = (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) ? bitmap : Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        String fileName = "";
        try {
            if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + compressValue + ".png";
            } else {
                fileName = TransferUtil.storyname + compressValue + ".png";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + compressValue + ".png";
        }
        try {
            // API level 29 is Android 10, where MediaStore writes replace direct file paths.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
                Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insertUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                } else {
                    outputStream = contentResolver.openOutputStream(insertUri);
                    uri = insertUri;
                    file = null;
                }
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                file = new File(folder, fileName);
                fileName = String.valueOf(file);
                outputStream = new FileOutputStream(file);
                uri = null;
            }
            if (!scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        if (file != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(fileName))));
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            return Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * Downloads or receives a character image and, in character mode, adds it or sends it to
     * background removal.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;

        /**
         * The constructor opens dialogChar, so the task has to be created on the main thread.
         */
        public GetImageFromUrl(Bitmap bitmappp) {
            this.bitmapp = bitmappp;
            dialogChar = ProgressDialog.show(CreateCustomCreativeComicsLatestUI.this, getString(R.string.loading),
                    getString(R.string.saving_to_sd), true);
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            String url = param[0];
            // try-with-resources closes the stream. Any IOException, including a malformed URL,
            // returns null.
            try (InputStream in = new URL(url).openStream()) {
                Bitmap mIcon = BitmapFactory.decodeStream(in);
                return mIcon;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            // In character mode a bitmap passed in goes to background removal, while a downloaded
            // one is added as a sticker; addnewstickerCharacter also closes dialogChar.
            if (isCartoon) {
                if (bitmapp != null) {
                    stickerBtm = bitmapp.copy(Bitmap.Config.ARGB_8888, true);
                    HitApiForBgRemove();
                } else {
                    addnewstickerCharacter(s);

                }
            }


        }
    }


    /**
     * Downloads or receives a background and, in background mode, assigns it to the panel with the
     * current FrameId, records its paid state, and recomputes whether the save button or the
     * premium lock shows.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;
        int position;
        ProgressDialog pd;
        boolean checkBackgroundimagestatus;
        /**
         * position is stored in TransferUtil.selecteditemBgPosition and checkstatus becomes the
         * panel's paid flag.
         */
        public GetBgImageFromUrl(int position, Bitmap bitmappp, boolean checkstatus) {
            this.position = position;
            this.bitmapp = bitmappp;
            this.checkBackgroundimagestatus = checkstatus;
            pd = new ProgressDialog(CreateCustomCreativeComicsLatestUI.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            String url = param[0];
            try (InputStream in = new URL(url).openStream()) {
                Bitmap mIcon = BitmapFactory.decodeStream(in);
                return mIcon;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            pd.dismiss();
            // A successful download replaces the bitmap passed in; a failed one keeps it.
            if (s != null) {
                bitmapp = s;
            }
            setNextButtonActivation();
            if (Utils.isBg) {
                if (bitmapp != null) {
                    TransferUtil.setfinalCustomeCreativeBitmapImageBmp(bitmapp);
                    // Stored in TransferUtil so onResume applies the same bitmap to the same panel
                    // again.
                    TransferUtil.framId = FrameId;
                    TransferUtil.selecteditemBgPosition = position;
                    if (TransferUtil.framId != -1) {
                        check = true;
                        int selectedFrameId = TransferUtil.framId;
                        for (PathObjectImg p : mImageObjectList) {
                            if (p.getFrame_id() == selectedFrameId) {
                                p.setBitmap(TransferUtil.getfinalCustomeCreativeBitmap());
                                p.setCheckPaidOrFree(checkBackgroundimagestatus);
                            }

                        }
                    } else {
                        // With frame id -1 no panel is updated; ImageList is refilled with the
                        // layout's default frames instead.
                        check = false;
                        ImageList.clear();

                        for (int i = 0; i < frameNumber; i++) {


                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                    TextDataInfo.customImageframe[HomePageNewUI.selectedPosition][i]);
                            ImageList.add(bitmap);

                        }


                    }

                    // The lock decision looks at every panel, so one paid panel keeps save hidden
                    // for non-purchasers.
                    boolean checkPaidOrFree = false;
                    for(PathObjectImg p: mImageObjectList){
                            if(p.isCheckPaidOrFree()){
                                checkPaidOrFree = true;
                                break;
                            }
                    }
                    if(checkInAppPurchase){
                        binding.savelayout.setVisibility(View.VISIBLE);
                        updatePremiumVisibility(View.GONE);
                    }
                    else {
                        if (checkPaidOrFree) {// at least one frame uses a paid background
                            binding.savelayout.setVisibility(View.GONE);
                            updatePremiumVisibility(View.VISIBLE);
                        }else{
                            binding.savelayout.setVisibility(View.VISIBLE);
                            updatePremiumVisibility(View.GONE);
                        }

                    }

                }

            }

            customFrameView.invalidate();


        }
    }

    @Override
    public void onNoneStickerSelected() {

    }


    @Override
    public void onTextStickerSelected(TextStickerConfig config, boolean isNew) {

    }

    @Override
    public void onItemDoubleClick( int position) {

    }

}
