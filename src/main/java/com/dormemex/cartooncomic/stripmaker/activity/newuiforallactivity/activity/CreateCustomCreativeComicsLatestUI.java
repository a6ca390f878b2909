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

/**
 * Comic editor screen. It receives frame taps, category, background, bubble, font and colour
 * picks, sticker selection and ad configuration results through the implemented callbacks.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    public RelativeLayout baseLayout;
    ImageView image_view_ai;
    public ImageView bg_iv;
    public static List<String> AllBgImage = new ArrayList<>();
    ConstraintLayout btn_cartoon, btn_bubble, btn_bg;
    public ImageView charicon, fonticon, bubbleicon, bgicon;
    LinearLayout chariconselection, fonticonselcetion, bubbleiconselection, bgiconselection;
    public static String coordinates;
    public static List<PathObjectImg> mImageObjectList = new ArrayList<PathObjectImg>();

    public static int link;
    public static int linkthumb;
    public static String CheckFeatureNameCustomOrCreative = "";
    public static ArrayList<Typeface> typeFaceArrayLst;


    Sharedpreference sharedpreference;

    Bitmap stickerBtm;
    int selectimage;
    // cartoon
    public CustomPathImageView customFrameView;
    private int frameNumber;
    public float[][][] pathArray;
    public float[][] path2;
    private PathObjectImg mImageObject;
    public static ArrayList<Bitmap> ImageList = new ArrayList<Bitmap>();


    ArrayList<Bitmap> arrayListBmp = new ArrayList<>();
    boolean check = false;
    public boolean isCartoon = true;
    private int selectPosition = 0;
    private int mCurentHlvPos = 0;
    private ImageView iv_main;
    private FrameLayout mTextLayout;

    int bgCurrentPosition;
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20, typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31, typeface32, typeface33;


    RelativeLayout AIlayout;
    LinearLayout back_iv;
    LinearLayout savebuttonlayout;
    RelativeLayout content;
    LinearLayout charlayout;


    private RecyclerBubbleAdapter recyclerAdapter;
    private SubItemAdapter subItemAdapter;
    public static int currCartoonPos;
    public static int currBgPos;


    public static int currBubblrPos;
    private int width;
    private int height;
    private int choice;
    private int resourceTexture;
    private float mScaleX;
    private float mScaleY;
    private Path path;
    private Point point;


    public RecyclerView rv_bubble;
    public RecyclerView font_recyclerview;
    public RecyclerView rv_allView;


    RecyclerView colorRecycler;

    New_Color_Adapter adapter;

    public InterstitialAd interstitialAd;


    RelativeLayout body;


    public RecyclerView categoryView;
    private BgCategoryAdapter bgCategoryAdapter;

    List<SubCateWallpaper> getBgCategoryList;
    TextView gradientText;
    private ProgressDialog dialogChar;

    LinearLayout premium_layout;
    Dialog builder;
    boolean checkInAppPurchase;

    private CategoryNewAdapter categoryAdapter;

    private BgSubItemnewAdapter bgSubItemAdapter;
    private BubbleNewAdapter bubbleAdapter;

    TextItemLayoutAdapter textItemLayoutAdapter;
    int calloutbgcolor = Color.WHITE;
    SeekBar bubblebackgroundchangeseekbar;


    NewFontAdapter fontAdapter;
    public static int chrachterItemSelected;
    public static List<String> AllPromptForAiBackground = new ArrayList<>();

    public static RewardedAd rewardedAd;
    int fontcolor = Color.BLACK;
    int SetFunctionalityName = 0;
    String CheckTextORBubble = "";

    public ArrayList<View> selectedSView = new ArrayList<>();

    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();

    int AIcheck = 0;
    int FrameId = 0;
    int position = 0;

    FrameLayout fram_sticker;
    StickerHolderView stickerHolderView;
    private PositionModel alltextposition = new PositionModel();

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

    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    float blurradius = 4.0f;
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    List<SubCateCharacter> categoryCharacterArrayList;
    private Dialog mProgressDialog;

    String ButtonName = "";
    String rewardedAdsID = "";
    String interstitialAdID = "";
    String isClickBg = "AI BG";
    String secretKey = "";

    private StickerImageView CharacterstickerView;

    public EditText ed_Edittext;
    private TextView text, chartxt, bgtxt, callouttxt;
    LinearLayout colorlayout;
    LinearLayout imagePalette;
    ConstraintLayout textlayout;
    public static int itemSelectedPostion;
    public MainAdsController mainAdsController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before setContentView below, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivityCreateCustomeCreativeComicsLatestuiBinding.inflate(getLayoutInflater());
        sharedpreference = new Sharedpreference(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        secretKey= sharedpreference.getApiLinkForStableDifussion("secretkey");
        LocalDisplay.init(this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);
        mainAdsController = MainAdsController.getInstance(this);
        mainAdsController.fetchConfiguration(this);
        // Initialised once per process. An unauthorized app is only logged, and the activity goes
        // on without the SDK.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(this);
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }
        // Ads are loaded only for users without a purchase, and only when dynamic ad control is
        // enabled by the build flag or by the stored preference.
        if (!checkInAppPurchase) {
            if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                // Once either display limit is reached, no ad is loaded here. Only the
                // configuration is fetched again.
                if (mainAdsController.hasReachedMaxDisplays() || mainAdsController.hasReachedMaxInAppDisplays()) {
                    mainAdsController.fetchConfiguration(this);
                } else {
                    loadRewarded();
                    loadInterstitialAd();
                }
            }
        }


        // Resets the shared flag so a value left by another screen does not carry over into this
        // editor.
        Utils.ListnerSingleCartoonImage = false;


        // init must run before onResume. It sets customFrameView and frameNumber, and onResume
        // uses both.
        init();
        initStickerview();


        setDataInRecyclerview();


    }

    @Override
    protected void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
        // Cleared on every resume.
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        // For users without a purchase, FLAG_SECURE blocks screenshots and screen recording. The
        // purchase flag is read again on each resume, so buying clears the flag without restarting
        // the activity.
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


        // A value other than -1 means an edited frame came back. Every object whose frame id
        // matches gets that bitmap, not just the first one, since the loop does not break.
        if (TransferUtil.framId != -1) {
            check = true;
            int framId = TransferUtil.framId;
            for (PathObjectImg pathObjectImg : mImageObjectList) {

                if (pathObjectImg.getFrame_id() == framId) {
                    pathObjectImg.setBitmap(TransferUtil.getfinalCustomeCreativeBitmap());

                }
            }
        } else {
            check = false;
            // Cleared first so repeated resumes rebuild the list instead of appending to it. One
            // bitmap is decoded per frame, so a layout row with 4 resources yields 4 entries.
            ImageList.clear();
            for (int i = 0; i < frameNumber; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        TextDataInfo.customImageframe[HomePageNewUI.selectedPosition][i]);
                ImageList.add(bitmap);
            }

        }
        boolean isPaidO = false;
        // Stops at the first paid object. An empty list leaves isPaidO false, so the save button
        // shows.
        for (PathObjectImg pathObjectImg : mImageObjectList) {
            isPaidO = pathObjectImg.isCheckPaidOrFree();
            if (isPaidO) {
                break;
            }

        }

        // Redraws the frames after their bitmaps are replaced above.
        customFrameView.invalidate();

        // Reapplies the saved background category on every resume.
        BgCategoryClick(itemSelectedPostion);
        // The premium lock replaces save only when all three hold: no purchase, at least one paid
        // frame, and an edited bitmap returned on this resume. Every other case shows save.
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
     * The crown follows the premium layout only for VISIBLE. Any other value, including INVISIBLE,
     * hides it with GONE. For example, INVISIBLE makes premium_layout INVISIBLE and the crown
     * GONE.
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
     * Leaves the colours unchanged while the premium layout is visible, so a locked save button
     * never looks active.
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
     * Applied regardless of premium state, unlike activation.
     */
    public void setNextButtonDeactivation() {

        binding.saveBtn.setCardBackgroundColor(getColor(R.color.buttonbackcolor));
        binding.savetxt.setTextColor(getColor(R.color.white));
    }


    /**
     * Binds the frame view and registers this activity for its taps.
     */
    public void init() {
        sharedpreference = new Sharedpreference(CreateCustomCreativeComicsLatestUI.this);
        body = findViewById(R.id.baseLayout);

        customFrameView = findViewById(R.id.custom_frame);
        iv_main = findViewById(R.id.mainImage);
        savebuttonlayout = findViewById(R.id.savelayout);
        baseLayout = findViewById(R.id.base_layout);
        back_iv = findViewById(R.id.backView);
        customFrameView.setOnTapListener(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        // HomePageNewUI.selectedPosition must index a row of customImageframe. The row length is
        // the frame count, and onResume decodes that many resources.
        frameNumber = TextDataInfo.customImageframe[HomePageNewUI.selectedPosition].length;
        // The dialog is shown before initData starts loading.
        showDialog();
        initData();
    }

}
