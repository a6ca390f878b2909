/*
 * Uploads a photo passed in through the static UserGalleryImage to an effect service, either
 * Cartoonify or comic cover page as the EffectsType extra picks, shows the fitted result, and lets
 * the user add and style callout bubble stickers. Buyers are processed at once; others first watch
 * an ad while the request runs, and isServerWorkDone with isRewardedAdDismissed lets whichever of
 * reply and ad dismissal comes second reveal the result and open the paywall. Adapter picks arrive
 * through ChangeTextColorNew and are routed by the CheckTextORBubble and SetFunctionalityName
 * pair. Saving draws baseLayout into a bitmap, either for the adjustment screen or as a
 * quick-saved JPEG recorded in the story database.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiImageToComic.TimeManager;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityImageToComicCoverImageLatestBinding;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import com.dormemex.cartooncomic.stripmaker.reportImage.ReportFlowActivity;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.dormemex.dresscolorchanger.reportImage.ReportPayload;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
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
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.wasabeef.blurry.Blurry;

/**
 * Serves as the target for three kinds of callback: BubbleNewAdapter reports bubble picks, the
 * font and color adapters report font, solid color, gradient and texture picks through
 * ChangeTextColorNew, and StickerHolderView reports which sticker became current.
 */
public class ImageToComicCoverImageNew extends AppCompatActivity implements BubbleNewAdapter.BubbleClick, ChangeTextColorNew, StickerHolderView.OnStickerSelectionCallback {


    /**
     * Input of the last cover page request; its width and height, kept in the next fields, decide
     * whether the upload is shrunk to fit a 720 by 720 box.
     */
    Bitmap UserOriginalImage;
    int originalWidth, originalHeight;
    /**
     * Not assigned anywhere in this class, so the palette dialogs pass its default of 0 as the
     * list position, which only feeds the auto-scroll check in changeColorEffect.
     */
    int position;
    /**
     * Drawable resource id of the current image sticker, taken from the sticker config on
     * selection. changeColorEffect, changeFontGradient and changeTexture reload this drawable to
     * build a recolored bubble, so it has to be set before a callout color is picked.
     */
    int selectimage;
    private InterstitialAd interstitialAd;
    /**
     * Set by a request callback once the result image is decoded; an ad dismissal that finds it
     * true reveals the result itself and clears it again.
     */
    boolean isServerWorkDone = false;
    /**
     * Becomes true once no ad is in the way (dismissed, failed to show, clicked, or no ad was
     * loaded); a request callback that finds it true reveals the result itself, otherwise it
     * leaves that to the ad callback.
     */
    boolean isRewardedAdDismissed = false;
    /**
     * Keeps quick saves from overlapping; it is set on the UI thread and cleared from a worker
     * thread in SaveImage, which is why it is volatile.
     */
    private volatile boolean quickSaveInProgress = false;
    /**
     * Purchase flag read again in each onResume; quick save sends the user to the paywall while it
     * is false.
     */
    boolean checkInAppPurchase;
    /**
     * Holds the price flag and price string that handlePurchase reads for the first purchase
     * analytics event.
     */
    SharedPreferences inAppPricePref;
    /**
     * Label passed to the options popup and into the report payload; onCreate derives it from
     * EffectType.
     */
    String featureName;


    private BubbleNewAdapter bubbleAdapter;
    private RewardedAd rewardedAd;

    /**
     * Content Uri of the most recent image inserted by saveImageToGallery; being static, it is
     * shared by every instance of this screen.
     */
    static Uri uri;
    /**
     * Full-screen loader dialog built in setLoader; both request callbacks dismiss it when it
     * exists.
     */
    Dialog builder;
    /**
     * Recreated by each establishConnection call, so every restore or continue tap works with a
     * fresh client.
     */
    BillingClient billingClient;
    /**
     * Result of the last launchBillingFlow call, checked right after the launch.
     */
    BillingResult billingResult;
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();

    ActivityImageToComicCoverImageLatestBinding binding;

    Sharedpreference sharedpreference;

    /**
     * Input photo; callers set it before starting the activity, and if it is null the layout pass
     * only shows a "Bitmap not found!" toast.
     */
    public static Bitmap UserGalleryImage;
    /**
     * BubbleItemClick adds a sticker only while this is true; the layout pass in onCreate and the
     * callout and text buttons set it.
     */
    public static boolean isBubble = false;
    /**
     * Effect id sent with each cover page request and copied into the report parameters.
     */
    public static String EffectId;
    /**
     * Gate checked by the callout and text buttons; it starts true and this class does not change
     * it.
     */
    boolean checkAiTextToImageClickOrNot = true;
    /**
     * Together with SetFunctionalityName this selects what a color, gradient or texture pick
     * applies to: "callout" with 0 recolors the bubble, "text" with 1 colors the text, "stroke"
     * with 2 the outline and "shadow" with 3 the text shadow.
     */
    String CheckTextORBubble = "";
    int SetFunctionalityName = 0;


    /**
     * Paired with selectedStickerImageView by hideBorder, whose loop runs over this list's size.
     */
    public ArrayList<View> selectedSView = new ArrayList<>();
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    boolean checkStickerIsSelectorNot = false;
    NewFontAdapter fontAdapter;
    New_Color_Adapter adapter;
    /**
     * Text color, reset to black whenever a new bubble is added and passed along when the
     * placeholder text is cleared.
     */
    int fontcolor = Color.BLACK;
    private boolean checkChangesInFrameForUpdateViewOfFrame = false;
    TextItemLayoutAdapter textItemLayoutAdapter;
    /**
     * Callout background color, reset to white whenever a new bubble is added.
     */
    int calloutbgcolor = Color.WHITE;
    /**
     * Index of the last bubble added from the bubble list.
     */
    public static int currBubblrPos;
    /**
     * Solid color palette handed to every plain New_Color_Adapter built in this class, including
     * the Bg, Fill and Shadow tools.
     */
    private String[] colorList = {"#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F", "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A", "#8D7287", "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8", "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22", "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C", "#231717", "#332553", "#469849", "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A", "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350", "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336", "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41", "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"};
    /**
     * Stroke and shadow settings are kept here rather than read back from the sticker, so that
     * changing one value, such as the shadow color, can re-send all the others in a single
     * setStrokeColorAndWidth or setShadowOfText call.
     */
    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    float blurradius = 4f;
    /**
     * Last shadow offsets, starting at 1; the X and Y seekbars each update one of them and re-send
     * both.
     */
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    /**
     * Read from default preferences in handlePurchase; the purchase analytics event is sent only
     * while the stored value is still true.
     */
    Boolean isFirstTime;

    /**
     * Input scaled into a 750 box in onCreate. The Cartoonify request uploads it, the cover page
     * request replaces it with its own 720-box upload, and the report uses it as the original
     * image.
     */
    Bitmap scaledBitmap;
    /**
     * Both start empty so the equalsIgnoreCase checks work when the intent carries no extras; any
     * value other than "Cartoonify" takes the cover page path.
     */
    String EffectType="",cartoon_Id="";
    /**
     * Read from preferences in onCreate and sent with both request types and with the report
     * parameters.
     */
    String secret_Key="";


    /**
     * Size of baseLayout taken after layout; results are cropped to it and getBitmap uses it as a
     * lower bound for the capture size. Both stay 0 until the first layout pass.
     */
    int screenwidth;
    int screenheight;
    /**
     * Input fitted to the layout, shown only while the compare button is held down.
     */
    Bitmap originalBitmap;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Service result fitted to the layout; shown again when the compare button is released and
     * attached to reports.
     */
    private Bitmap resultBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing plus a full-screen window; requestWindowFeature has to run before
        // setContentView, which is why the title is removed before the binding's root is attached.
        EdgeToEdge.enable(this);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        binding = ActivityImageToComicCoverImageLatestBinding.inflate(getLayoutInflater());
        LocalDisplay.init(this);
        setContentView(binding.getRoot());

        sharedpreference = new Sharedpreference(ImageToComicCoverImageNew.this);
        inAppPricePref = getSharedPreferences("PricePrefs", Context.MODE_PRIVATE);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ImageToComicCoverImageNew.this);
        Utils.hideKeyboard(ImageToComicCoverImageNew.this);
        // Builds typeFaceArrayLst, which changeFont indexes by font adapter position.
        intializeTypeface(ImageToComicCoverImageNew.this);


        // Initializes the upload SDK only if no earlier screen did; an UnauthorizedAppException is
        // logged and onCreate carries on.
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(this);
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }

        // A single worker thread, so request submissions from repeated apply taps run one after
        // another rather than side by side.
        executorService = Executors.newSingleThreadExecutor();


        secret_Key =sharedpreference.getApiLinkForStableDifussion("secretkey");


        // Missing extras keep the empty defaults, which selects the cover page path below.
        if (getIntent().hasExtra("EffectsType")){
            EffectType=getIntent().getStringExtra("EffectsType");
        }
        if (getIntent().hasExtra("effectId")){
            cartoon_Id=getIntent().getStringExtra("effectId");
        }

        // featureName follows the same branch the requests take: "Cartoonify" for that effect,
        // "Comic_Cover_Page" for everything else.
        if (EffectType.equalsIgnoreCase("Cartoonify")) {
            featureName="Cartoonify";

        } else {
            featureName="Comic_Cover_Page";

        }


        // Pre-scales the input so its longer side is 750; for example 3000 by 2000 becomes 750 by
        // 500. Only the Cartoonify request uploads this bitmap as is.
        if (UserGalleryImage != null) scaledBitmap=scaleBitmap(UserGalleryImage, 750, 750);



        // Layout sizes are 0 until the first pass, so all setup that needs them runs here;
        // removing the listener first keeps it to a single run.
        binding.baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screenwidth = binding.baseLayout.getWidth();
                screenheight= binding.baseLayout.getHeight();
                // Ads are loaded only for users without the purchase flag.
                if (!sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    loadRewarded();
                }

                // Enables bubble adding and fixes the starting mode before the lists and click
                // handlers are wired, since the handlers read these flags.
                isBubble = true;
                Utils.isBg = false;
                setDataInRecyclerview();
                setclicklistner();

                binding.stickerHolderView.setTextStickerSelectionCallback(ImageToComicCoverImageNew.this);

                // The input is shown in the overlay and fitted to the layout for compare;
                // setLoader then either starts processing or shows the ad overlay.
                if (UserGalleryImage != null) {
                    originalBitmap=scaleBitmapToFitImageView(UserGalleryImage,screenwidth,screenheight);
                    binding.incLayout.imageView10Enh.setImageBitmap(UserGalleryImage);
                    setLoader(UserGalleryImage);
                    hideBottomLayoutAccordingToUse();
                    CheckTextORBubble = "callout";

                } else {
                    Toast.makeText(ImageToComicCoverImageNew.this, "Bitmap not found!", Toast.LENGTH_SHORT).show();
                }
            }
        });



        // The options popup acts only on REPORT; the callback returns null as its result for every
        // action type.
        binding.btnMoreOptions.setOnClickListener(v -> new OptionsPanelPopup(ImageToComicCoverImageNew.this, featureName).showAnchorAbove(binding.btnMoreOptions, type -> {
            if (type == OptionsPanelPopup.ActionType.REPORT) {
                callReportActivity();

            }
            return null;
        }));

        // Press-and-hold compare: a press hides the stickers and shows the fitted input, a release
        // or cancel brings the stickers back and shows resultBitmap again.
        binding.compareBtn.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.compareBtn.setColorFilter(getResources().getColor(R.color.selectorcolor), android.graphics.PorterDuff.Mode.MULTIPLY);
                    if (binding.stickerHolderView != null && binding.stickerHolderView.getVisibility() == View.VISIBLE) {
                        binding.stickerHolderView.setVisibility(View.INVISIBLE);
                    }
                    // Without a fitted input the press is not consumed and the main image is left
                    // unchanged.
                    if (originalBitmap != null) {
                        binding.mainImage.setImageBitmap(originalBitmap);
                        binding.mainImage.invalidate();
                        return true;
                    }
                }
                // CANCEL is handled alongside UP so the result comes back even when a parent takes
                // over the gesture.
                if (motionEvent != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    binding.compareBtn.setColorFilter(0);
                    if (binding.stickerHolderView != null) {
                        binding.stickerHolderView.setVisibility(View.VISIBLE);
                    }
                    binding.mainImage.setImageBitmap(resultBitmap);
                    binding.mainImage.invalidate();
                    return true;
                }
                return false;
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Measures baseLayout again on every start so the stored size follows later layout
        // changes; like the listener in onCreate it removes itself after one pass.
        binding.baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screenwidth = binding.baseLayout.getWidth();
                screenheight= binding.baseLayout.getHeight();
            }
        });

    }

    /**
     * Wires the bubble list, the font grid and four color lists. Each color list gets its own
     * New_Color_Adapter, and the shared adapter field ends up holding the last one created; the
     * auto-scroll checks in the color callbacks read its item count.
     */
    public void setDataInRecyclerview() {

        binding.rvBubble.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        // Bubble positions in this list must line up with the entries of
        // bubbletxtarealistCoverPage that clickAddSticker reads for the same index.
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamgesCoverPage, ImageToComicCoverImageNew.this);
        binding.rvBubble.setAdapter(bubbleAdapter);
        binding.rvBubble.invalidate();
        binding.rvBubble.setVisibility(View.VISIBLE);


        // Font grid with two rows that scrolls sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ImageToComicCoverImageNew.this, 2, GridLayoutManager.HORIZONTAL, false);
        binding.fontRecyclerview.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(ImageToComicCoverImageNew.this);
        binding.fontRecyclerview.setAdapter(fontAdapter);
        binding.fontRecyclerview.setHasFixedSize(true);
        binding.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(ImageToComicCoverImageNew.this);

        binding.textColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
        adapter.setClickListener(ImageToComicCoverImageNew.this);
        binding.textColorRecycler.setAdapter(adapter);


        binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
        adapter.setClickListener(ImageToComicCoverImageNew.this);
        binding.textToolColorRecycler.setAdapter(adapter);


        binding.thicknessColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
        adapter.setClickListener(ImageToComicCoverImageNew.this);
        binding.thicknessColorRecycler.setAdapter(adapter);


        binding.shadowToolColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
        adapter.setClickListener(ImageToComicCoverImageNew.this);
        binding.shadowToolColorRecycler.setAdapter(adapter);



    }

    /**
     * Builds the non-cancelable processing dialog showing the given image and decides when
     * processing starts. With the purchase flag set the request starts at once and the dialog is
     * shown, to be dismissed by the request callbacks. Without it the request waits for the apply
     * button, and the screen shows an overlay over a blurred copy of the image plus the remove-ads
     * button.
     */
    public void setLoader(Bitmap newBitmap) {

        builder = new Dialog(ImageToComicCoverImageNew.this, R.style.FullScreenDialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        View dialogLayout = inflater.inflate(R.layout.loaderlayout, null);
        builder.setContentView(dialogLayout);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);

        ImageView imageView = dialogLayout.findViewById(R.id.userimage);
        ImageView image = dialogLayout.findViewById(R.id.loader);
        TextView loadingtxt = dialogLayout.findViewById(R.id.loadingtxt);
        Glide.with(ImageToComicCoverImageNew.this).load(R.drawable.loader).into(image);
        imageView.setImageBitmap(newBitmap);
        loadingtxt.setText("Processing...");
        loadingtxt.setTextColor(getColor(R.color.selectorcolor));


        if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {

            // Called on the UI thread here, unlike the apply button path, which submits the same
            // calls to executorService.
            if (EffectType.equalsIgnoreCase("Cartoonify")) {
                HitApiForCartoonify();
            } else {
                HitApiForCoverPage(newBitmap, EffectId);
            }

            // show() follows the request call; the dialog is closed only by the request callbacks.
            builder.show();
        } else {
            binding.incLayout.circle.setVisibility(View.GONE);
            binding.incLayout.title.setText("Apply Effect");
            binding.incLayout.overlayLayout.setVisibility(View.VISIBLE);
            binding.containerMain.setVisibility(View.GONE);
            binding.blurImage.setVisibility(View.VISIBLE);
            // With no image a placeholder drawable is blurred instead, so the overlay still has a
            // background.
            if (newBitmap != null) {
                Blurry.with(ImageToComicCoverImageNew.this).from(newBitmap).into(binding.blurImage);
            } else {
                Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add_photo);
                Blurry.with(ImageToComicCoverImageNew.this).from(originalBitmap).into(binding.blurImage);
            }


            clicks();
        }


    }
    /**
     * Attaches every button, palette and seekbar handler. It runs once from the layout pass in
     * onCreate, after setDataInRecyclerview has created the adapters some handlers replace.
     */
    public void setclicklistner() {
        binding.incLayout.crossBtnEnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.incLayout.circle.setVisibility(View.GONE);
                finish();
            }
        });

        // Apply button on the overlay: switches to a progress state with a circle that turns once
        // every 10 seconds without end, then starts the request alongside whichever ad is ready. A
        // loaded rewarded ad takes priority over an interstitial; with neither,
        // isRewardedAdDismissed is set first so the request callback reveals the result itself.
        binding.incLayout.constraintLayout7Enh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.incLayout.constraintLayout9.setVisibility(View.INVISIBLE);
                binding.incLayout.enhTextDialog.setVisibility(View.VISIBLE);
                binding.incLayout.circle.setVisibility(View.VISIBLE);
                ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.incLayout.circle, "rotation", 0f, 360f);
                rotate.setDuration(10000);
                rotate.setRepeatCount(ObjectAnimator.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.start();
                binding.incLayout.title.setText("Uploading Image...");
                if (rewardedAd != null) {
                    // The reward amount and type are read but not used; earning the reward does
                    // not gate the request.
                    rewardedAd.show(ImageToComicCoverImageNew.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            rewardItem.getAmount();
                            rewardItem.getType();
                        }
                    });
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdClicked() {
                            // A click counts like a dismissal for the reveal handshake.
                            isRewardedAdDismissed = true;
                        }

                        // Handshake, ad side: if the reply already arrived, the result is shown,
                        // the overlay hidden and the paywall opened after one second; otherwise
                        // the flag set here lets the request callback do this later.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardedAd = null;
                            isRewardedAdDismissed = true;
                            if (isServerWorkDone) {
                                isServerWorkDone = false;
                                binding.containerMain.setVisibility(View.VISIBLE);
                                binding.blurImage.setVisibility(View.GONE);
                                if (binding.incLayout.overlayLayout != null) {
                                    binding.incLayout.overlayLayout.setVisibility(View.GONE);
                                }
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setHideLayout(binding.view, binding.containerMain);
                                    }
                                }, 1000);
                            }

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // A failed show also counts as dismissed, so the request callback can
                            // reveal the result.
                            rewardedAd = null;
                            isRewardedAdDismissed = true;
                        }

                        @Override
                        public void onAdImpression() {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });
                    // The request runs on the executor thread, so the scaling and PNG writing done
                    // before the SDK call stay off the UI thread.
                    executorService.submit(() -> {
                        if (EffectType.equalsIgnoreCase("Cartoonify")) {
                            HitApiForCartoonify();
                        } else {
                            HitApiForCoverPage(UserGalleryImage, EffectId);
                        }
                    });
                } else if (interstitialAd != null) {
                    // The interstitial's own callback, set in loadInterstitialAd, takes care of
                    // the handshake.
                    interstitialAd.show(ImageToComicCoverImageNew.this);
                    executorService.submit(() -> {
                        if (EffectType.equalsIgnoreCase("Cartoonify")) {
                            HitApiForCartoonify();
                        } else {
                            HitApiForCoverPage(UserGalleryImage, EffectId);
                        }
                    });
                } else {
                    isRewardedAdDismissed = true;
                    executorService.submit(() -> {
                        if (EffectType.equalsIgnoreCase("Cartoonify")) {
                            HitApiForCartoonify();
                        } else {
                            HitApiForCoverPage(UserGalleryImage, EffectId);
                        }
                    });
                }
            }
        });

        binding.incLayout.removeAdsEnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.incLayout.circle.setVisibility(View.GONE);
                startActivity(new Intent(ImageToComicCoverImageNew.this, InAppPurchaseNew.class));
            }
        });

        // Closing the paywall without buying hides the blocker and slides the panel back down.
        binding.inapplayout.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.incLayout.circle.setVisibility(View.GONE);
                binding.blocking.setVisibility(View.GONE);
                setShowLayout(binding.view, binding.containerMain);
            }
        });

        // Restore and continue both go through establishConnection, which ends in the purchase
        // flow for the single in-app product.
        binding.inapplayout.restoretxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                establishConnection();
            }
        });


        // Both text links open the same policy page in a browser.
        binding.inapplayout.billinigtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/"));
                startActivity(intent);
            }
        });

        binding.inapplayout.privacytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy-policy.example/"));
                startActivity(intent);
            }
        });


        // Premium badge reopens the paywall over the result.
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.blocking.setVisibility(View.VISIBLE);
                setHideLayout(binding.view, binding.containerMain);
            }
        });

        binding.inapplayout.continuebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                establishConnection();
            }
        });

        // Routed through onBackPressed so an open paywall closes instead of the screen.
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Callout button: switches to callout mode (0 with "callout"), shows the bubble list and,
        // only when a sticker exists, the background alpha bar and colors. Setting the bar to 255
        // triggers its listener when the value changes, which applies full alpha to the current
        // callout.
        binding.bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAiTextToImageClickOrNot) {
                    isBubble = true;
                    Utils.isBg = false;
                    SetFunctionalityName = 0;
                    binding.stickerHolderView.bringToFront();
                    // refreshStickerView is called with true before editing modes, and with false
                    // before a capture in the save paths.
                    if (binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.refreshStickerView(true);
                    }
                    hideBottomLayoutAccordingToUse();
                    hideBorder();
                    if (checkChangesInFrameForUpdateViewOfFrame) {
                        checkChangesInFrameForUpdateViewOfFrame = false;
                    } 
                    openBottomFeature();
                    CheckTextORBubble = "callout";
                    binding.tvsname.setText("Callouts");
                    if (binding.stickerHolderView.stickerViews.size() > 0) {
                        binding.textbgcolorchange.setVisibility(View.VISIBLE);
                        binding.textbgcolorchange.setProgress(255);
                        binding.colorlayout.setVisibility(View.VISIBLE);
                        binding.textColorRecycler.setVisibility(View.VISIBLE);
                    } else {
                        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
                        binding.textbgcolorchange.setProgress(255);
                        binding.colorlayout.setVisibility(View.INVISIBLE);
                    }

                    binding.rvBubble.setVisibility(View.VISIBLE);
                    binding.bubbleicon.setVisibility(View.INVISIBLE);
                    binding.bubbleiconselection.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ImageToComicCoverImageNew.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideBottomLayoutAccordingToUse();
                }


            }
        });

        // Text button: needs at least one callout and a cleared removal flag in Utils. It switches
        // to text mode (1 with "text"), opens the text tool list and prepares the sticker's
        // editor.
        binding.textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkAiTextToImageClickOrNot) {
                    if (binding.stickerHolderView.stickerViews.size() > 0) {
                        if (Utils.checkafterremoveitemclickornot) {
                            Toast.makeText(ImageToComicCoverImageNew.this, "Please ,select callout first!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        binding.tvsname.setText("Text");
                        SetFunctionalityName = 1;
                        isBubble = true;
                        Utils.isBg = false;
                        binding.stickerHolderView.bringToFront();
                        if (binding.stickerHolderView.currentStickerView != null)
                            binding.stickerHolderView.refreshStickerView(true);
                        hideBottomLayoutAccordingToUse();
                        hideBorder();
                        if (checkChangesInFrameForUpdateViewOfFrame) {
                            checkChangesInFrameForUpdateViewOfFrame = false;
                        } 
                        openBottomFeature();
                        CheckTextORBubble = "text";
                        binding.stickerHolderView.invalidate();
                        binding.btmLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                        binding.fonticon.setVisibility(View.INVISIBLE);
                        binding.fonticonselcetion.setVisibility(View.VISIBLE);
                        setTextItemLayout();
                        if (binding.stickerHolderView.stickerViews.size() > 0) {
                            // The "Double tap for text" placeholder is cleared so editing starts
                            // empty; existing text is loaded with the cursor at its end; empty
                            // text just opens the keyboard.
                            if (binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                                binding.stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                                binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                                binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                                showKeyboard(binding.stickerHolderView.editText);
                            } else if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() != 0) {
                                binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                                binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                                binding.stickerHolderView.editText.setFocusable(true);
                                binding.stickerHolderView.editText.setFocusableInTouchMode(true);
                                binding.stickerHolderView.editText.requestLayout();
                            } else
                                showKeyboard(binding.stickerHolderView.editText);
                        }
                    } else {
                        Toast.makeText(ImageToComicCoverImageNew.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();

                    }
                } else {
                    Toast.makeText(ImageToComicCoverImageNew.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideBottomLayoutAccordingToUse();
                }


            }
        });


        // Custom color for the callout or its text; changeColorEffect picks the target from the
        // current mode in either branch.
        binding.imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder.with(ImageToComicCoverImageNew.this)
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


        // Any touch on the base layout clears the selection flag and hides sticker borders;
        // returning false lets the layout handle the touch as usual.
        binding.baseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                checkStickerIsSelectorNot = false;
                hideBorder();
                return false;
            }
        });


        // Background alpha bar for the current callout; changes are ignored while
        // Utils.checkafterremoveitemclickornot is set.
        binding.textbgcolorchange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (!Utils.checkafterremoveitemclickornot) {
                    if (i >= 0 && i <= seekBar.getMax()) {
                        if (binding.stickerHolderView.currentStickerView != null) {
                            binding.stickerHolderView.setAlphaColrForCallout(i);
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


        // Opens the adjustment screen with a capture of baseLayout handed over through
        // AdjustmentToolActivity's static userBitmap; the current sticker is refreshed and redrawn
        // first so the capture sees its latest state.
        binding.savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                    binding.stickerHolderView.invalidate();
                }
                if (getBitmap() != null) {
                    AdjustmentToolActivity.userBitmap=getBitmap();
                    startActivity(new Intent(ImageToComicCoverImageNew.this, AdjustmentToolActivity.class));

                }
            }
        });


        // Quick save. Users without the purchase flag, or while the premium badge is visible, are
        // sent to the paywall. Otherwise the layout is captured, the shared TransferUtil state is
        // reset to hold only that image, and a worker thread finds the next free file index before
        // SaveImage writes it.
        binding.ivQuickSave.setOnClickListener(v -> {
            if (!checkInAppPurchase || (binding.premiumLayout != null && binding.premiumLayout.getVisibility() == View.VISIBLE)) {
                binding.blocking.setVisibility(View.VISIBLE);
                setHideLayout(binding.view, binding.containerMain);
                return;
            }

            if (binding.stickerHolderView.currentStickerView != null) {
                binding.stickerHolderView.refreshStickerView(false);
                binding.stickerHolderView.invalidate();
            }

            // Checked after the refresh but before the capture, so a second tap during a save does
            // nothing further.
            if (quickSaveInProgress) return;
            hideBorder();

            Bitmap bitmap = getBitmap();
            if (bitmap == null) return;
            quickSaveInProgress = true;


            // A missing story name becomes "Comic_" plus the current time in milliseconds; the
            // saved file name and the database entry both use it.
            if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
            }

            // The toast appears before the write has finished.
            Toast.makeText(ImageToComicCoverImageNew.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();

            TransferUtil.setfinalImageBmp(bitmap);
            TransferBitmap.zoomAdjstrArray.clear();
            TransferBitmap.arrayListId = 0;
            TransferUtil._feedfargmentBmp.clear();
            TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
            TransferUtil.count++;


            ProgressDialog dialog = ProgressDialog.show(
                    ImageToComicCoverImageNew.this,
                    getString(R.string.saving_title),
                    getString(R.string.saving_to_sd),
                    false
            );
            dialog.setCanceledOnTouchOutside(false);

            // Next index scan: each stored name is split into story name, number and extension,
            // and the highest number plus one is kept. For story "MyStory" holding
            // "MyStory0.jpeg,MyStory3.jpeg" the numbers are 0 and 3, so the next index is 4; names
            // that do not parse are skipped and an empty story starts at 0.
            new Thread(() -> {
                int nextIndex = 0;

                if (Splash_Activity.storyDatabase != null) {
                    STORY story = Splash_Activity.storyDatabase.daoAccess()
                            .fetchOneStorybyStoryName(TransferUtil.storyname);

                    if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                        String[] images = story.getStoryImages().split(",");

                        for (String imgName : images) {
                            try {
                                int lastDot = imgName.lastIndexOf(".");
                                String base = imgName.substring(0, lastDot);
                                String numPart = base.substring(TransferUtil.storyname.length());
                                int n = Integer.parseInt(numPart);

                                if (n >= nextIndex) {
                                    nextIndex = n + 1;
                                }
                            } catch (Exception ignored) {
                                // pattern doesn't match
                            }
                        }
                    }
                }


                final int finalNextIndex = nextIndex;

                // Back on the UI thread one SaveImage task starts per bitmap; the list holds only
                // the image just captured, so one file is written with index finalNextIndex.
                runOnUiThread(() -> {
                    boolean checksaveornot = false;

                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                        new SaveImage(TransferUtil._feedfargmentBmp.get(i), i + finalNextIndex, dialog)
                                .execute();
                        checksaveornot = true;
                    }


                    boolean finalChecksaveornot = checksaveornot;
                    // Fallback that closes the progress dialog after one second whether or not
                    // SaveImage has finished; onPostExecute dismisses it too if it is still
                    // showing.
                    new Handler().postDelayed(() -> {
                        if (finalChecksaveornot && dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }, 1000);
                });
            }).start();
        });


        // Same as the main palette, except that any exception thrown while applying the color is
        // swallowed.
        binding.texttoolimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder.with(ImageToComicCoverImageNew.this)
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
                                        changeColorEffect(selectedColor, position);
                                    } else {
                                        changeColorEffect(selectedColor, position);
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
            }
        });


        // The Fill tool's three tabs swap textToolColorRecycler between solid colors, gradient
        // pairs and textures; the shared adapter field follows each swap, so later auto-scroll
        // checks use the new list's size. Only the solid tab shows the custom palette button.
        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
                adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
                adapter.setClickListener(ImageToComicCoverImageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });

        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                binding.gradient.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
                adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, null, getGradientColorList(), null);
                adapter.setClickListener(ImageToComicCoverImageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });

        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                binding.texture.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
                adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, null, null, getImageTextureList());
                adapter.setClickListener(ImageToComicCoverImageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });

        // Shadow sub-tabs each show one panel, color, offset or shadow alpha, after hidetexttool
        // has closed the rest.
        binding.shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.shadowColor.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowColorlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.position.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.positionseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });


        binding.adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.adjust.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.adjustseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });


        // Alignment buttons clear all highlights through setSelectionForFillTextTool, then
        // highlight their own icon and set the current sticker's alignment.
        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null) {
                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    if (binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                    }
                }
            }
        });

        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null) {
                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    if (binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                    }
                }
            }
        });

        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null) {
                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    if (binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                    }
                }
            }
        });

        // Progress is divided by 100, so 25 gives a spacing value of 0.25.
        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                float value = (float) i / 100;
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.currentStickerView.setLetterSpacing(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opacity bar: in text mode (both "text" and 1) it sets the text alpha, otherwise the
        // callout's alpha.
        binding.seekbaropacity.setProgress(255);
        binding.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i >= 0 && i <= seekBar.getMax()) {
                    if (binding.stickerHolderView.currentStickerView != null) {
                        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
                            binding.stickerHolderView.setTextAlpha(i);
                        } else {
                            binding.stickerHolderView.setAlphaColrForCallout(i);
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

        // Thickness: the width is kept so a later stroke color pick reuses it.
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    strokewidth = i;
                    binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Custom stroke color, kept so a later thickness change reuses it.
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder.with(ImageToComicCoverImageNew.this)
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
                                    if (binding.stickerHolderView.currentStickerView != null) {
                                        strokeColor = selectedColor;
                                        binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(selectedColor, strokewidth);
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
            }
        });

        // Custom shadow color, re-sent together with the saved blur and offsets.
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder.with(ImageToComicCoverImageNew.this)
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
                                    if (binding.stickerHolderView.currentStickerView != null) {
                                        shadowColor = selectedColor;
                                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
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
            }
        });

        // Horizontal shadow offset from -20 to 20 where setMin exists (API 26 and up), 0 to 20
        // below that. Changes apply only when the current sticker has text, and re-send blur, both
        // offsets and color.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }
        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    lastProgressX = i;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    binding.progressX.setText("" + i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Vertical offset, with the same range and rule as the horizontal one.
        binding.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekY.setMin(-20);
        }
        binding.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    lastProgressY = i;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    binding.progressY.setText("" + i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Angle from 0 to 100, starting in the middle at 50; applied only when the current sticker
        // has text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }
        binding.seekbarangle.setMax(100); //0 to 100
        binding.seekbarangle.setProgress(50);
        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.setangle(i);
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

        });

        // Blur radius from 0 to 20; applied only when the current sticker has text.
        binding.seekbarblur.setMax(20);
        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    blurradius = i;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow alpha from 0 to 255, starting at 255.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.setShadowAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The cross icons close their tool panel and bring back the text tool list.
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
     * Start and end colors for the gradient tab; changeFontGradient receives one pair and draws it
     * from left to right.
     */
    public List<Pair<String, String>> getGradientColorList() {
        List<Pair<String, String>> colorList = new ArrayList<>();
        colorList.add(new Pair<>("#ff0000", "#fbf800"));
        colorList.add(new Pair<>("#a507ff", "#38e7d4"));
        colorList.add(new Pair<>("#ff0000", "#fbf800"));
        colorList.add(new Pair<>("#e82020", "#d718f4"));
        colorList.add(new Pair<>("#2f3c7e", "#ee858b"));
        colorList.add(new Pair<>("#00ff8a", "#1567ed"));
        colorList.add(new Pair<>("#0071fd", "#df5ad1"));
        colorList.add(new Pair<>("#00ff66", "#f74860"));
        colorList.add(new Pair<>("#cc00ff", "#d6a93d"));
        colorList.add(new Pair<>("#0000ff", "#19847b"));
        colorList.add(new Pair<>("#6000ff", "#fe00d7"));
        colorList.add(new Pair<>("#00ff9c", "#ffd800"));
        colorList.add(new Pair<>("#890f0f", "#1d4ff1"));
        colorList.add(new Pair<>("#e51111", "#225283"));
        colorList.add(new Pair<>("#043722", "#00c0ff"));
        colorList.add(new Pair<>("#4b6787", "#78fa96"));
        colorList.add(new Pair<>("#1eff00", "#1d209a"));
        colorList.add(new Pair<>("#ef0909", "#4a1ba2"));
        colorList.add(new Pair<>("#a8ff00", "#78fa96"));
        colorList.add(new Pair<>("#4b6787", "#21ebe4"));
        colorList.add(new Pair<>("#ff0000", "#690e69"));
        return colorList;
    }


    /**
     * Resolves drawables named texture_01 to texture_43 by name; %02d pads the number, so 7
     * becomes "texture_07". getIdentifier returns 0 for a name with no matching drawable.
     */
    public List<Integer> getImageTextureList() {
        List<Integer> integers = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            @SuppressLint("DiscouragedApi") int texturePicsName = getResources().getIdentifier("texture_" + String.format("%02d", i), "drawable", getPackageName());
            integers.add(texturePicsName);
        }
        return integers;

    }


    /**
     * Closes the paywall panel: the header returns, the bottom view slides down by its own height
     * and is hidden when done, and the image container moves down by the same amount, undoing
     * setHideLayout. post() defers the animation until the view has a measured height.
     */
    private void setShowLayout(View view, RelativeLayout imageView) {

        binding.headerLayout.setVisibility(View.VISIBLE);
        view.post(() -> {
            view.animate().translationY(view.getHeight()).setDuration(500).withEndAction(() -> view.setVisibility(View.INVISIBLE))
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            imageView.animate().translationYBy(view.getHeight()).setDuration(500)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        });

        binding.inapplayout.mainlayout.setVisibility(View.GONE);
    }
    /**
     * Loads a rewarded ad for the apply button; a failed load falls back to loading an
     * interstitial.
     */
    public void loadRewarded() {

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(
                ImageToComicCoverImageNew.this, this.getResources().getString(R.string.rewardedAds),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }
                }
        );
    }
    /**
     * Fallback ad. Its dismissal callback follows the same handshake as the rewarded one: reveal
     * the result and open the paywall after one second if the reply is already in. A failed show
     * counts as dismissed and starts loading another interstitial.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, this.getResources().getString(R.string.interAds),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                isRewardedAdDismissed = true;
                                if (isServerWorkDone) {
                                    isServerWorkDone = false;
                                    binding.containerMain.setVisibility(View.VISIBLE);
                                    binding.blurImage.setVisibility(View.GONE);
                                    if (binding.incLayout != null) {
                                        binding.incLayout.overlayLayout.setVisibility(View.GONE);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            setHideLayout(binding.view, binding.containerMain);
                                        }
                                    }, 1000);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                interstitialAd = null;
                                isRewardedAdDismissed = true;
                                loadInterstitialAd();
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
                        interstitialAd = null;
                    }
                });
    }
    /**
     * Shows the remove-ads button on the overlay for users without the purchase.
     */
    public void clicks() {
        binding.incLayout.removeAdsEnh.setVisibility(View.VISIBLE);
    }


    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private ExecutorService executorService;

    /**
     * Cover page request. The input is shrunk into a 720 box when either side is larger, written
     * as a PNG through saveImageToGallery to get a file path, and uploaded with the secret key,
     * effect id and gender as the "image" part. On success the loader closes, the decoded reply is
     * fitted to the layout and shown, and the reveal handshake runs; a missing reply file or any
     * error closes the screen. Both outcomes clear the temporary upload folder.
     */
    public void HitApiForCoverPage(Bitmap imageBitmap, String effectId) {

        if (Splash_Activity.isNetworkConnected(ImageToComicCoverImageNew.this)) {
            UserOriginalImage = imageBitmap;

            originalHeight = UserOriginalImage.getHeight();
            originalWidth = UserOriginalImage.getWidth();
            Bitmap scaledImage = null;

            // For example 1440 by 960 becomes 720 by 480, while 700 by 500 is uploaded unchanged.
            if (originalHeight > 720 || originalWidth > 720) {
                scaledImage = scaleBitmap(UserOriginalImage, 720, 720);
            } else {
                scaledImage = UserOriginalImage;
            }

            if (scaledImage != null) {
                scaledBitmap = scaledImage;
                String imagePathSketch = saveImageToGallery(getContentResolver(), "forsketcheffect", scaledImage);
                String stableDiffusionApi = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Cover_Page_Txt");

                // With no endpoint stored in preferences the request is abandoned with a toast,
                // posted to the UI thread because this may run on the executor thread; the PNG
                // written just before stays until the next deleteUri.
                if (stableDiffusionApi == null || stableDiffusionApi.isEmpty()) {
                    runOnUiThread(() -> Toast.makeText(ImageToComicCoverImageNew.this, "Please try after some time.", Toast.LENGTH_SHORT).show());
                    return;
                }

                HTTPPostSDK.sendPostRequestAsync(
                        GetAndPostModel.url(stableDiffusionApi, "image/"),
                        GetAndPostModel.CallApiForCoverPage(this, secret_Key, effectId, Utils.Gender),
                        GetAndPostModel.getImagePath("image", imagePathSketch),
                        new HTTPPostSDK.PostCallback() {
                            @Override
                            public void onSuccess(HTTPPostSDK.PostResponse response) {
                                Log.d("Upload", "Success: " + response.getBody());
                                Log.d("Upload", "Status Code: " + response.getStatusCode());

                                if (builder != null) {
                                    builder.dismiss();
                                }

                                File responseFile = response.getResponseFile();
                                if (responseFile != null && responseFile.exists()) {
                                    Log.d("ActionBottomDialog", "Response file available: " + responseFile.getAbsolutePath());

                                    // An undecodable reply leaves the screen as it is apart from
                                    // the closed loader.
                                    Bitmap bmpOut = BitmapFactory.decodeFile(responseFile.getAbsolutePath());
                                    if (bmpOut != null) {

                                        binding.btmLayout.setVisibility(View.VISIBLE);
                                        binding.rvBubble.setVisibility(View.VISIBLE);
                                        binding.bubbleiconselection.setVisibility(View.VISIBLE);


                                        // If the layout size is still 0 the reply is not shown,
                                        // but the handshake below still runs.
                                        if (screenwidth > 0 && screenheight > 0) {

                                            Bitmap scaledBitmap=scaleBitmapToFitImageView(bmpOut,screenwidth,screenheight);
                                            resultBitmap = scaledBitmap;
                                            binding.mainImage.setImageBitmap(scaledBitmap);




                                        }

                                        // Handshake, request side: tells a later ad dismissal that
                                        // the result is ready.
                                        isServerWorkDone = true;

                                        // Records the time of this use under the cover page key.
                                        sharedpreference.updateLastUsedTimestamp("checkcountforcomiccover");
                                        boolean isPurchased = sharedpreference.getInAppPurchage("global_billing_lock_bool");
                                        if (isPurchased) {
                                            binding.blocking.setVisibility(View.GONE);
                                        } else {
                                            binding.blocking.setVisibility(View.VISIBLE);
                                        }
                                        // Buyers see the result with no paywall; for others whose
                                        // ad is already gone the reveal happens now, otherwise the
                                        // ad callback does it on dismissal.
                                        if (!isPurchased && isRewardedAdDismissed) {
                                            binding.containerMain.setVisibility(View.VISIBLE);
                                            binding.blurImage.setVisibility(View.GONE);
                                            if (binding.incLayout.overlayLayout != null) {
                                                binding.incLayout.overlayLayout.setVisibility(View.GONE);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    setHideLayout(binding.view, binding.containerMain);
                                                }
                                            }, 1000);
                                        }

                                    }
                                } else {
                                    Log.e("ActionBottomDialog", "Response file is null or does not exist");
                                    Toast.makeText(ImageToComicCoverImageNew.this, "Failed to process image. Please try again.", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                deleteUri();
                            }

                            @Override
                            public void onError(Exception error) {
                                Log.e("Upload", "Failed: " + error.getMessage());
                                if (builder != null) {
                                    builder.dismiss();
                                }
                                deleteUri();
                                finish();
                            }
                        }
                );
            }
        } else {
            // Without a network the request is skipped with a toast, posted to the UI thread for
            // the same reason as above.
            runOnUiThread(() -> Toast.makeText(ImageToComicCoverImageNew.this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Keeps the aspect ratio and sets the longer side to the maximum, scaling up as well as down.
     * A 1500 by 3000 portrait with 750 gives ratio 4, so 375 by 750; 375 by 250 gives ratio 0.5,
     * so 750 by 500; a square goes straight to the full box. The height limit comes first in the
     * parameter list.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int maxHeight, int maxWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            height = (int) (height / ratio);
            width = maxWidth;
        } else if (height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            width = (int) (width / ratio);
            height = maxHeight;
        } else {
            // square
            height = maxHeight;
            width = maxWidth;
        }

        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }

    /**
     * Cover-style fit: the larger of the two ratios makes the image fill the view in both
     * directions, then a view-sized region is cut out. For 1000 by 1000 into 1080 by 1920 the
     * scale is max(1.08, 1.92) = 1.92, giving 1920 by 1920, and the crop starts at x 420, y 0. A
     * null input returns null.
     */
    public Bitmap scaleBitmapToFitImageView(Bitmap originalBitmap, int imageViewWidth, int imageViewHeight) {
        if (originalBitmap == null) {
            return null;
        }

        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // Scaling factor calculation (fill view, maintain aspect ratio)
        float scale = Math.max((float) imageViewWidth / originalWidth, (float) imageViewHeight / originalHeight);

        // Create a matrix for the scaling transformation
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // Create the scaled bitmap (could be larger than ImageView)
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // Crop offsets; only the horizontal one is applied, the crop starts at the top
        int xOffset = (scaledBitmap.getWidth() - imageViewWidth) / 2; // Horizontal centered offset
        int yOffset = (scaledBitmap.getHeight() - imageViewHeight) / 2; // Vertical centered offset

        // Create the final cropped bitmap
        return Bitmap.createBitmap(scaledBitmap, xOffset, 0, imageViewWidth, imageViewHeight);
    }

    /**
     * Opens the paywall: the panel fades in and its text slides up, then after 400 ms the header
     * is hidden, the bottom view starts one height below its place and animates up, and the image
     * container moves up by the same height. setShowLayout reverses these offsets.
     */
    private void setHideLayout(View view, RelativeLayout imageView) {

        Animation slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        binding.inapplayout.mainlayout.setVisibility(View.VISIBLE);
        binding.inapplayout.mainlayout.startAnimation(slideUpAnimation);
        binding.inapplayout.textlayout.setVisibility(View.VISIBLE);
        Animation slideUpAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
        binding.inapplayout.textlayout.startAnimation(slideUpAnimation2);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.headerLayout.setVisibility(View.INVISIBLE);
                view.setVisibility(View.INVISIBLE);
                view.post(() -> {
                    view.setTranslationY(view.getHeight());
                    view.setVisibility(View.VISIBLE);
                    view.animate()
                            .translationY(0)
                            .setDuration(500)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                    imageView.animate()
                            .translationYBy(-view.getHeight())
                            .setDuration(500)
                            .setInterpolator(new DecelerateInterpolator())
                            .start();
                });
            }
        }, 400);
    }

    /**
     * Clears the highlight from all six tool tabs and resets the three alignment icons; tab
     * handlers call it before highlighting their own tab.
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
     * Resets the bottom area to its unselected state: lists and color controls hidden, plain
     * callout and font icons shown in place of their selected variants.
     */
    public void hideBottomLayoutAccordingToUse() {
        binding.colorlayout.setVisibility(View.INVISIBLE);
        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
        binding.rvBubble.setVisibility(View.INVISIBLE);
        binding.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.bubbleicon.setVisibility(View.VISIBLE);
        binding.bubbleiconselection.setVisibility(View.GONE);
        binding.fonticon.setVisibility(View.VISIBLE);
        binding.fonticonselcetion.setVisibility(View.GONE);
        binding.btmLayout.setVisibility(View.INVISIBLE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
    }

    /**
     * Hides the control handles of tracked sticker image views; any exception from the loop is
     * caught and ignored.
     */
    public void hideBorder() {
        try {
            for (int i = 0; i < selectedSView.size(); i++) {
                selectedStickerImageView.get(i).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    /**
     * Shows the tool frame and bottom bar; the slide-in animation runs only while no mode has been
     * chosen yet.
     */
    public void openBottomFeature() {
        binding.framelayout.setVisibility(View.VISIBLE);
        if (CheckTextORBubble.equals("")) {
            Animation slideUpAnimation = AnimationUtils.loadAnimation(ImageToComicCoverImageNew.this.getApplicationContext(), R.anim.slide_in_up);
            binding.btmLayout.startAnimation(slideUpAnimation);
        }
        binding.btmLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Renders baseLayout with its stickers into a new ARGB bitmap. The current layout size is used
     * unless the size stored by the layout listener is larger in either direction, in which case
     * the stored size is used: a layout that shrank from 1080 by 1800 to 1080 by 1700 is drawn
     * into 1080 by 1800 with the last 100 rows left transparent. Returns null only when the
     * binding has no base layout.
     */
    private Bitmap getBitmap() {
        if (binding.baseLayout == null) return null;

        int bitmapHeight = binding.baseLayout.getHeight();
        int bitmapWidth = binding.baseLayout.getWidth();

        Bitmap bitmap;
        if (screenheight <= bitmapHeight && screenwidth <= bitmapWidth) {
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(screenwidth, screenheight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        binding.baseLayout.draw(canvas);

        return bitmap;
    }


    /**
     * Builds the seven text tools. The click switch matches on the label strings, so a label
     * changed here must be changed in the case labels too. Bg and Fill share the fill panel but
     * set callout and text mode respectively; Stroke and Shadow set modes 2 and 3; Edit, Fonts and
     * Style leave the mode alone.
     */
    public void setTextItemLayout() {
        List<TextItemModel> list = new ArrayList<>();

        list.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        list.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        list.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        list.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        list.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        list.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        list.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));


        binding.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(ImageToComicCoverImageNew.this, RecyclerView.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(ImageToComicCoverImageNew.this, list, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String textname) {
                switch (textname) {
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        // Edit needs at least one sticker; it refreshes it and opens the keyboard
                        // on the sticker editor.
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(ImageToComicCoverImageNew.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;
                    // Bg and Fill put a fresh solid-color adapter on textToolColorRecycler without
                    // updating the shared adapter field.
                    case "Bg":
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
                        New_Color_Adapter adapter2 = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
                        adapter2.setClickListener(ImageToComicCoverImageNew.this);
                        binding.textToolColorRecycler.setAdapter(adapter2);
                        break;
                    case "Fill":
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
                        New_Color_Adapter adapter3 = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
                        adapter3.setClickListener(ImageToComicCoverImageNew.this);
                        binding.textToolColorRecycler.setAdapter(adapter3);
                        break;
                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;
                    case "Shadow":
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
                        New_Color_Adapter adapter = new New_Color_Adapter(ImageToComicCoverImageNew.this, colorList, null, null);
                        adapter.setClickListener(ImageToComicCoverImageNew.this);
                        binding.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                }

                // Tapping the last fully visible tool scrolls one more into view: with tools 0 to
                // 4 fully visible, tapping 4 scrolls to 5, while tapping the final tool scrolls
                // nowhere.
                LinearLayoutManager lm = (LinearLayoutManager) binding.textItemRecyclerview.getLayoutManager();
                if (lm != null) {
                    int lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition();
                    if (position == lastVisibleItemPosition) {
                        if (position + 1 < textItemLayoutAdapter.getItemCount()) {
                            binding.textItemRecyclerview.smoothScrollToPosition(position + 1);
                        }
                    }
                }

            }


        });
        binding.textItemRecyclerview.setAdapter(textItemLayoutAdapter);


    }

    /**
     * Opens the fill panel with all highlights cleared; the cross listener is set again on each
     * call and returns to the tool list.
     */
    public void setText_Fill_Tool_layout() {
        binding.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        binding.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.fillitemslayout.setVisibility(View.GONE);
                showlayout();
            }
        });


    }

    public void showlayout() {
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every text sub-panel and the palette button; tool handlers call it before opening
     * their own panel.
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
     * Focus is requested before the soft keyboard is asked for, since the input method shows for a
     * focused view; SHOW_IMPLICIT lets the system decline.
     */
    public void showKeyboard(EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestLayout();
        mEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Filled by intializeTypeface; typeface32 and typeface33 are not loaded there.
     */
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10;
    public Typeface typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20;
    public Typeface typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30;
    public Typeface typeface31, typeface32, typeface33;

    /**
     * Loads 31 fonts from assets and stores them in typeFaceArrayLst in reverse order, so position
     * 0 holds typeface31 and position 30 holds typeface1. changeFont uses the font adapter
     * position as this index, so the adapter's font order has to match this reversed order.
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

    public ArrayList<Typeface> typeFaceArrayLst;

    /**
     * Creates a billing client with pending one-time purchases enabled and connects; a successful
     * setup queries the product, and a lost connection calls this method again, which builds
     * another client. The purchases listener reads the response code and does nothing else with
     * it.
     */
    void establishConnection() {

        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        billingClient = BillingClient.newBuilder(ImageToComicCoverImageNew.this).enablePendingPurchases(pendingPurchasesParams).setListener((billingResult, list) -> {
            billingResult.getResponseCode();
        }).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    showProducts();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                establishConnection();
            }
        });

    }

    /**
     * Queries the single in-app product and launches the flow for the first result; an empty or
     * failed result does nothing.
     */
    void showProducts() {

        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("adfree_in_app_cartooncomicstripmaker")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsResult) -> {
            List<ProductDetails> productDetailsList = productDetailsResult.getProductDetailsList();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null && !productDetailsList.isEmpty()) {
                launchPurchaseFlow(productDetailsList.get(0));// currently we are showing only 1 product

            }
        });
    }

    /**
     * Launches the purchase screen; an OK code means the flow started. It then queries owned
     * in-app purchases and passes each to handlePurchase; a cancel or already-owned code closes
     * this screen, and a failed launch only shows a toast.
     */
    void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
        billingResult = billingClient.launchBillingFlow(ImageToComicCoverImageNew.this, billingFlowParams);

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult1, list3) -> {
                if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK && list3 != null && list3.size() > 0) {
                    for (Purchase item : list3) {
                        handlePurchase(item);
                    }

                } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {

                    finish();
                } else if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    finish();
                }
            });

        } else {

            Toast.makeText(ImageToComicCoverImageNew.this, "Hello", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the shared purchase flag from the purchase state: true for PURCHASED, false for
     * pending, unspecified or any other state. onResume and setLoader read the same flag to decide
     * whether the screen is unlocked.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", true);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ImageToComicCoverImageNew.this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            isFirstTime = sharedPreferences.getBoolean("isFirstTime", true);
            // The analytics purchase event is sent only while the first-time flag is true and a
            // price was stored; the flag is then committed as false so the event is not sent
            // again.
            if (isFirstTime && inAppPricePref.getBoolean("inAppPriceBool", false) && inAppPricePref.getString("inAppPriceString", null) != null) {
                String price = inAppPricePref.getString("inAppPriceString", "0");
                double priceValue = 0.0;

                try {
                    // Keeps digits and dots only: "$4.99" becomes "4.99" and "Rs 1,299.00" becomes
                    // "1299.00"; a parse failure leaves 0.0.
                    priceValue = Double.parseDouble(price.replaceAll("[^\\d.]", ""));
                } catch (Exception e) {
                    System.out.println("Exception---------------> " + e);
                }
                String orderId = purchase.getOrderId();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, orderId);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SampleApp");
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, priceValue);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
                editor.putBoolean("isFirstTime", false);
                editor.commit();
            }


            // Purchases not yet acknowledged are acknowledged, with a toast reporting the outcome.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Toast.makeText(ImageToComicCoverImageNew.this, "Purchase Acknowledged..", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ImageToComicCoverImageNew.this, "Purchase is not Acknowledged..", Toast.LENGTH_SHORT).show();
                        }


                    }

                });
            }

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(ImageToComicCoverImageNew.this, "Purchase Pending...", Toast.LENGTH_SHORT).show();

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(ImageToComicCoverImageNew.this, "Purchase Unspecified...", Toast.LENGTH_SHORT).show();
        } else {
            sharedpreference.checkInAppPurchage("global_billing_lock_bool", false);
            Toast.makeText(ImageToComicCoverImageNew.this, "Purchase Failed...", Toast.LENGTH_SHORT).show();
        }
        


    }


    /**
     * The crown follows the premium badge, except that INVISIBLE becomes GONE for the crown.
     */
    private void updatePremiumVisibility(int visibility) {
        if (binding.premiumLayout != null) {
            binding.premiumLayout.setVisibility(visibility);
        }
        if (binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Re-reads the purchase flag whenever the screen returns, for example from InAppPurchaseNew.
     * For buyers it hides premium UI, shows the save button, and either closes an open paywall or,
     * if the apply overlay is still up, drops it and starts processing through setLoader.
     * FLAG_SECURE, which blocks screenshots and screen recording of this window, is set for
     * non-buyers and cleared for buyers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            updatePremiumVisibility(View.GONE);
            binding.savelayout.setVisibility(View.VISIBLE);
            if (binding.inapplayout.mainlayout != null && binding.inapplayout.mainlayout.getVisibility() == View.VISIBLE) {
                binding.blocking.setVisibility(View.GONE);
                setShowLayout(binding.view, binding.containerMain);

            } else if (binding.incLayout.overlayLayout != null && binding.incLayout.overlayLayout.getVisibility() == View.VISIBLE) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.containerMain.setVisibility(View.VISIBLE);
                binding.incLayout.overlayLayout.setVisibility(View.GONE);
                binding.blurImage.setVisibility(View.GONE);
                if (UserGalleryImage != null) {
                    setLoader(UserGalleryImage);
                }

            }
        } else {
            updatePremiumVisibility(View.VISIBLE);
            binding.savelayout.setVisibility(View.GONE);

        }
        if (!sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding.tvsname.setText("Callouts");


    }

    /**
     * An open paywall is closed first; only otherwise does the exit confirmation dialog appear.
     */
    @Override
    public void onBackPressed() {

        if (binding.inapplayout.mainlayout.getVisibility() == View.VISIBLE) {
            binding.blocking.setVisibility(View.GONE);
            setShowLayout(binding.view, binding.containerMain);
        } else {
            Utils.showExitDialog(ImageToComicCoverImageNew.this, () -> ImageToComicCoverImageNew.this.finish());
        }


    }

    /**
     * Adds a bubble only while isBubble is true, first resetting the background alpha bar to 255
     * and the colors to white background and black text; any exception, such as a malformed text
     * area entry, is printed and swallowed.
     */
    @Override
    public void BubbleItemClick(int BubblePosition, int Image) {
        try {
            if (isBubble) {
                currBubblrPos = BubblePosition;
                binding.textbgcolorchange.setVisibility(View.VISIBLE);
                binding.colorlayout.setVisibility(View.VISIBLE);
                binding.textbgcolorchange.setProgress(255);
                calloutbgcolor = Color.WHITE;
                fontcolor = Color.BLACK;
                clickAddSticker(BubblePosition, Image);
            }
        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }
    }

    @Override
    public void BubbleItemClick(int BubblePosition, Bitmap bitmap) {

    }

    /**
     * The text area of bubble n comes from a "left:top:right:bottom" string at the same index, so
     * "20:30:200:150" becomes Rect(20, 30, 200, 150). The image config pairs the bubble drawable
     * with a flip icon.
     */
    public void clickAddSticker(int BubblePosition, int image) {

        ImageStickerConfig config = new ImageStickerConfig(
                R.string.app_name,
                R.drawable.flip_new,
                image,
                null);

        // The index must be in range for bubbletxtarealistCoverPage; an out-of-range index or a
        // non-numeric part throws and is caught by BubbleItemClick.
        String[] dim = TextDataInfo.bubbletxtarealistCoverPage[BubblePosition].split(":");


        Rect rect = new Rect(Integer.parseInt(dim[0]), Integer.parseInt(dim[1]), Integer.parseInt(dim[2]), Integer.parseInt(dim[3]));
        binding.stickerHolderView.addStickerView(config, rect);
        binding.stickerHolderView.invalidate();


    }


    /**
     * shutdown stops new submissions but lets a request task that is already running finish.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        executorService.shutdown();  // Make sure to shut down the executor when done
    }

    @Override
    public void onNoneStickerSelected() {

    }

    /**
     * Remembers the current sticker's id as a drawable resource for the recolor paths.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig sticker, boolean isNew) {
        selectimage = binding.stickerHolderView.getCurrentStickerConfig().getStickerId();

    }


    @Override
    public void onTextStickerSelected(TextStickerConfig sticker, boolean isNew) {

    }

    /**
     * Applies a solid color by mode. Text mode (1 or "text") colors the text; callout mode (0 with
     * "callout") redraws the bubble with an SRC_IN filter, which keeps each pixel's alpha and
     * swaps its color, so opaque pixels take the picked color and transparent ones stay clear;
     * stroke mode (2 with "stroke") sets the outline color with the saved width; every other
     * combination sets the shadow color. Each branch then runs the auto-scroll rule on its own
     * list.
     */
    @Override
    public void changeColorEffect(int parsecolor, int pos) {
        // Every color path is refused while this shared removal flag is set.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(ImageToComicCoverImageNew.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.getTextFromSticker();
                binding.stickerHolderView.setColorInCurrentStickerText(parsecolor);
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (pos == lastVisibleItemPosition) {
                    if (pos + 1 < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(pos + 1);
                    }
                }
            }
        } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {
            // Requires selectimage to hold a valid drawable id, which it gets on sticker
            // selection.
            Drawable drawable = ContextCompat.getDrawable(ImageToComicCoverImageNew.this, selectimage);
            Bitmap original = drawableToBitmap(drawable);
            Bitmap resultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(parsecolor, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(original, 0f, 0f, paint);
            binding.stickerHolderView.getStickerView(resultBitmap);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (pos == lastVisibleItemPosition) {
                    if (pos + 1 < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(pos + 1);
                    }
                }
            }
        } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                strokeColor = parsecolor;
                binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(parsecolor, strokewidth);
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.thicknessColorRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (pos == lastVisibleItemPosition) {
                    if (pos + 1 < adapter.getItemCount()) {
                        binding.thicknessColorRecycler.smoothScrollToPosition(pos + 1);
                    }
                }
            }


        } else {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                shadowColor = parsecolor;
                binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.shadowToolColorRecycler.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                if (pos == lastVisibleItemPosition) {
                    if (pos + 1 < adapter.getItemCount()) {
                        binding.shadowToolColorRecycler.smoothScrollToPosition(pos + 1);
                    }
                }
            }
        }


    }

    /**
     * Applies the typeface at the adapter position after checking that stickers exist, the removal
     * flag is clear and the current sticker has text; the list scroll runs in every case.
     */
    @Override
    public void changeFont(int pos) {
        if (binding.stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(pos));
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ImageToComicCoverImageNew.this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.fontRecyclerview.getLayoutManager();
        if (linearLayoutManager != null) {
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (pos == lastVisibleItemPosition) {
                if (pos + 1 < fontAdapter.getItemCount()) {
                    binding.fontRecyclerview.smoothScrollToPosition(pos + 1);
                }
            }
        }
    }

    /**
     * Gradient pick. Text mode needs both "text" and 1; any other mode fills the bubble's box with
     * a left-to-right gradient and then draws the bubble with DST_IN, which keeps the gradient
     * only where the bubble is opaque.
     */
    @Override
    public void changeFontGradient(String startColor, String endColor, int pos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setColorForGradient(startColor, endColor);
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(ImageToComicCoverImageNew.this, selectimage);
            Bitmap mask = drawableToBitmap(drawable);
            Bitmap resultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
            gradientDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            gradientDrawable.draw(canvas);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(mask, 0, 0, paint);
            binding.stickerHolderView.getStickerView(resultBitmap);
            paint.setXfermode(null);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null) {
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (pos == lastVisibleItemPosition) {
                if (pos + 1 < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(pos + 1);
                }
            }
        }


    }

    /**
     * Texture pick: in text mode the texture goes onto the text; otherwise the texture is drawn
     * first and the bubble drawn over it with DST_IN, so the texture is cut to the bubble's shape.
     */
    @Override
    public void changeTexture(Integer imageTexture, int pos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setTextureOnText(imageTexture);
            } else {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }


        } else {
            Drawable drawable = ContextCompat.getDrawable(ImageToComicCoverImageNew.this, selectimage);
            Bitmap stickerBitmap = drawableToBitmap(drawable);

            // Create a new bitmap of the same width and height as the stickerBitmap
            Bitmap combinedBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


            Bitmap texturePattern = BitmapFactory.decodeResource(getResources(), imageTexture);
            // Scaling the texture to the drawable's intrinsic size lines the two layers up pixel
            // for pixel.
            texturePattern = Bitmap.createScaledBitmap(texturePattern, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), true);


            // Create an Canvas object and draw the stickerBitmap and texturePattern onto the combinedBitmap
            Canvas canvas = new Canvas(combinedBitmap);


            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


            canvas.drawBitmap(texturePattern, 0, 0, null);
            canvas.drawBitmap(stickerBitmap, 0, 0, paint);

            binding.stickerHolderView.getStickerView(combinedBitmap);

        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null) {
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (pos == lastVisibleItemPosition) {
                if (pos + 1 < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(pos + 1);
                }
            }
        }

    }


    /**
     * A BitmapDrawable hands back its own bitmap; other drawables are rendered at their intrinsic
     * size. A drawable with no intrinsic size reports -1, which createBitmap rejects.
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
     * Hides the callout color controls only once no stickers remain.
     */
    public void hideColorlayoutandprogressbar() {
        if (binding.stickerHolderView.stickerViews.size() > 0)
            return;
        binding.colorlayout.setVisibility(View.INVISIBLE);
        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
    }



    /**
     * Cartoonify request: uploads scaledBitmap from onCreate as "image0" together with its width,
     * height, the secret key and the effect id. Success and failure follow the cover page flow,
     * except that usage is recorded through TimeManager and isServerWorkDone is set before the
     * fitted result is shown.
     */
    public void HitApiForCartoonify() {

        if (Splash_Activity.isNetworkConnected(ImageToComicCoverImageNew.this)) {


            // Needs scaledBitmap, which onCreate sets only when an input image exists.
            String imagePathSketch = saveImageToGallery(getContentResolver(), "Cartoonify", scaledBitmap);

            String secret_key = secret_Key;
            String cartoonify_id = cartoon_Id;
            int currentWidth = scaledBitmap.getWidth();
            int currentHeight = scaledBitmap.getHeight();


            String cartoonifyApi = sharedpreference.getApiLinkForEffect("CartoonifyEffects");
            if (cartoonifyApi == null || cartoonifyApi.isEmpty()) {
                Toast.makeText(ImageToComicCoverImageNew.this, "Please try after some time.", Toast.LENGTH_SHORT).show();
                return;
            }
            HTTPPostSDK.sendPostRequestAsync(
                    GetAndPostModel.url(cartoonifyApi, "image/"),
                    GetAndPostModel.CallApiForCartoonify(this, secret_key, currentWidth, currentHeight, cartoonify_id),
                    GetAndPostModel.getImagePath("image0", imagePathSketch),
                    new HTTPPostSDK.PostCallback() {
                        @Override
                        public void onSuccess(HTTPPostSDK.PostResponse response) {
                            Log.d("Upload", "Success: " + response.getBody());
                            Log.d("Upload", "Status Code: " + response.getStatusCode());


                            if (builder != null) {
                                builder.dismiss();
                            }

                            File responseFile = response.getResponseFile();
                            if (responseFile != null && responseFile.exists()) {
                                Log.d("ActionBottomDialog", "Response file available: " + responseFile.getAbsolutePath());

                                Bitmap bmpOut = BitmapFactory.decodeFile(responseFile.getAbsolutePath());
                                if (bmpOut != null) {
                                    isServerWorkDone = true;
                                   if (screenwidth > 0 && screenheight > 0) {
                                        Bitmap scaledResult = scaleBitmapToFitImageView(bmpOut, screenwidth, screenheight);
                                        resultBitmap = scaledResult;
                                        binding.mainImage.setImageBitmap(scaledResult);
                                    }

                                    TimeManager timeManager = new TimeManager(ImageToComicCoverImageNew.this);
                                    timeManager.useFeature("CheckCountForCartoonifyResult");
                                    boolean isPurchased = sharedpreference.getInAppPurchage("global_billing_lock_bool");
                                    if (isPurchased) {
                                        binding.blocking.setVisibility(View.GONE);
                                    } else {
                                        binding.blocking.setVisibility(View.VISIBLE);
                                    }
                                    if (!isPurchased && isRewardedAdDismissed) {
                                        binding.containerMain.setVisibility(View.VISIBLE);
                                        binding.blurImage.setVisibility(View.GONE);
                                        if (binding.incLayout.overlayLayout != null) {
                                            binding.incLayout.overlayLayout.setVisibility(View.GONE);
                                        }
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setHideLayout(binding.view, binding.containerMain);
                                            }
                                        }, 1000);
                                    }
                                }
                            } else {
                                Log.e("ActionBottomDialog", "Response file is null or does not exist");
                                Toast.makeText(ImageToComicCoverImageNew.this, "Failed to process image. Please try again.", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                            deleteUri();

                        }

                        @Override
                        public void onError(Exception error) {
                            Log.e("Upload", "Failed: " + error.getMessage());
                            if (builder != null) {
                                builder.dismiss();
                            }
                            deleteUri();
                            finish();
                        }
                    }
            );


        } else {
            // Without a network the request is skipped with a toast posted to the UI thread, since
            // this may run on the executor thread.
            runOnUiThread(() -> Toast.makeText(ImageToComicCoverImageNew.this, "No Internet Connectivity!", Toast.LENGTH_SHORT).show());
        }
    }


    /**
     * Deletes each entry in Pictures/AIImageForDemo, the folder the upload PNGs go to on API 29
     * and up; a missing folder or a null listing is skipped, and a failed delete is ignored.
     */
    public void deleteUri() {
        File parentDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "AIImageForDemo");
        String[] files;
        if (parentDirectory.isDirectory()) {
            files = parentDirectory.list();
            for (int i = 0; i < (files != null ? files.length : 0); i++) {
                File childDirectory = new File(parentDirectory, files[i]);
                childDirectory.delete();
            }
        }

    }

    /**
     * Writes the bitmap as a PNG named by the prefix, an underscore and a timestamp to the second,
     * through MediaStore, and returns its file path from the DATA column so the upload SDK can
     * read it. On API 29 and up the file goes into Pictures/AIImageForDemo, which deleteUri later
     * clears. Returns "" if the insert, stream or query yields nothing; I/O errors are rethrown
     * unchecked.
     */
    public static String saveImageToGallery(ContentResolver contentResolver, String character_name, Bitmap bitmap) {
        String sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = character_name + "_" + sdf + ".png";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (bitmap != null) {
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        }


        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            imageUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        try {
            // The inserted Uri is also kept in the static field uri.
            uri = contentResolver.insert(imageUri, values);
            if (uri != null) {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    // DATA holds a filesystem path; the upload is given that path rather than the
                    // content Uri.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(uri, projection, null, null, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String filePath = cursor.getString(columnIndex);
                        cursor.close();

                        return filePath;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return "";
    }

    /**
     * Opens the report flow screen.
     * <p>
     * Bitmaps are converted to cache URIs on a background thread because
     * Bitmap objects cannot be serialized into an Intent extra.
     * The API parameters (as JSON) and the URIs are packed into one [ReportPayload]
     * parcelable and launched via [ReportFlowActivity].
     */
    private void callReportActivity() {
        // Captures both bitmaps now, so the background thread works with the images on screen at
        // the moment of the tap.
        Bitmap capturedResultBitmap = resultBitmap;
        Bitmap capturedOriginalBitmap = scaledBitmap;

        Map<String, String> apiDataMap = new HashMap<>();
        String secretKey = secret_Key;
        String resolution;

        // Resolve resolution from the original bitmap if available
        if (capturedOriginalBitmap != null && !capturedOriginalBitmap.isRecycled()) {
            // Resolution is written as width "x" height, for example "750x500".
            resolution = capturedOriginalBitmap.getWidth() + "x" + capturedOriginalBitmap.getHeight();
        } else {
            resolution = "Unknown";
        }

        // Build API URL + param map based on effect type
        String apiUrl;
        // The parameter map mirrors the request that made the result: Cartoonify sends its id, key
        // and resolution, the cover page its key, resolution, gender and effect id.
        if (EffectType.equalsIgnoreCase("Cartoonify")) {
            apiUrl  = sharedpreference.getApiLinkForEffect("CartoonifyEffects");
            apiDataMap.put("cartoonId", cartoon_Id);
            apiDataMap.put("secretKey", secretKey);
            apiDataMap.put("resolution", resolution);

        } else {
            String effectId = EffectId;
            String gender = Utils.Gender;
            apiUrl = sharedpreference.getApiLinkForStableDifussion("Stable_Diffusion_Comic_Cover_Page_Txt");
            apiDataMap.put("secretKey", secretKey);
            apiDataMap.put("resolution", resolution);
            apiDataMap.put("gender", gender);
            apiDataMap.put("effectId", effectId);

        }

        // Without a stored endpoint the report screen is not opened.
        if (apiUrl == null || apiUrl.isEmpty()) {
            Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
            return;
        }

        final String finalApiUrl = apiUrl;
        String jsonString = new Gson().toJson(apiDataMap);
        // Files are written on a plain thread and the payload is built back on the UI thread; a
        // URI is null when its bitmap is missing, recycled or could not be written.
        new Thread(() -> {
            String originalUri = null;
            String resultUri   = null;

            if (capturedOriginalBitmap != null && !capturedOriginalBitmap.isRecycled()) {
                Uri u = bitmapToUri(this, capturedOriginalBitmap);
                originalUri = u != null ? u.toString() : null;
            }
            if (capturedResultBitmap != null && !capturedResultBitmap.isRecycled()) {
                Uri u = bitmapToUri(this, capturedResultBitmap);
                resultUri = u != null ? u.toString() : null;
            }

            final String finalOriginalUri = originalUri;
            final String finalResultUri   = resultUri;

            runOnUiThread(() -> {
                ReportPayload payload = new ReportPayload(
                        GetAndPostModel.url(finalApiUrl, "image/"),
                        featureName,
                        jsonString,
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
     * Converts a Bitmap to a cache-file content URI that can be passed
     * inside an Intent. Does file I/O, so it is called from a background thread.
     */
    private Uri bitmapToUri(Context context, Bitmap bitmap) {
        // Each call writes a new PNG under cache/images named by the current millisecond; the
        // authority is the package name plus ".provider" and has to match the app's FileProvider
        // entry.
        try {
            File cacheDir = new File(context.getCacheDir(), "images");
            if (!cacheDir.exists()) cacheDir.mkdirs();
            File file = new File(cacheDir, "image_" + System.currentTimeMillis() + ".png");
            // try-with-resources closes the stream even if compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
            return androidx.core.content.FileProvider.getUriForFile(
                    context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            Log.e("bitmapToUri", "Failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes one bitmap as a JPEG through saveImageQJPEG and then appends its file name to the
     * story's comma-separated image list, or creates the story. The index scan in quick save
     * relies on these names being story name, index and ".jpeg".
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        private Bitmap bmp;
        private ProgressDialog pdDialog;

        private List<String> setInput = new ArrayList<>();
        private int count;

        public SaveImage(Bitmap bmp, int count, ProgressDialog progressDialog) {
            // A mutable copy is written, so later changes to the shared bitmap do not reach this
            // save.
            this.bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = progressDialog;
        }


        @Override
        protected Void doInBackground(Void... unsued) {

            try {


                // Publishes the size before doubling through TransferUtil.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();
                saveImageQJPEG(ImageToComicCoverImageNew.this, bmp, ImageToComicCoverImageNew.this.getResources().getString(R.string.app_name), count);


                // The name is recorded only after saveImageQJPEG returns, so a failed write leaves
                // setInput empty.
                setInput.add(TransferUtil.storyname +""+ count + ".jpeg");


            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(ImageToComicCoverImageNew.this, "Failed to save image!", Toast.LENGTH_SHORT).show());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismisses the shared progress dialog unless the one-second fallback already did.
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            // Nothing was saved, so the guard is released at once.
            if (setInput.isEmpty()) {
                quickSaveInProgress = false;
                return;
            }

            String finalS = TextUtils.join(",", setInput);
            // The story update runs off the UI thread; the guard is released only after it, even
            // when no database or story name is available.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);

                        if (story != null) {
                            // Story already exists, append new images
                            String existingImages = story.getStoryImages();
                            String updatedImages;

                            // New names go after the existing ones, comma-separated, so the next
                            // index scan sees them.
                            if (existingImages != null && !existingImages.isEmpty()) {
                                updatedImages = existingImages + "," + finalS;
                            } else {
                                updatedImages = finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, updatedImages);

                        } else {
                            // Story not found, create a new one
                            STORY newStory = new STORY();
                            newStory.setStoryName(TransferUtil.storyname);
                            newStory.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(newStory);
                        }
                    }
                    quickSaveInProgress = false;
                }
            }).start();
        }

    }


    /**
     * Doubles the width and height before encoding, so a 1080 by 1800 capture is saved as a 2160
     * by 3600 JPEG at quality 100. The name is the story name plus the index, or "Comic_" with a
     * timestamp and the index when there is no story name. API 29 and up insert through MediaStore
     * into Pictures/folderName; older versions write a file directly and request a media scan. The
     * stream is closed in finally even when compression fails.
     */
    private Uri saveImageQJPEG(Context context, Bitmap bitmap, String folderName, int count) throws IOException {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            int finalWidth = bitmap.getWidth() * 2;
            int finalHeight = bitmap.getHeight() * 2;
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }



        OutputStream imagesOutStream = null;
        Uri uri = null;
        File image = null;
        String imagePath = "";

        String displayName = null;
        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                displayName = TransferUtil.storyname + count + ".jpeg";
            } else {
                displayName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
            }
        } catch (Exception e) {
            displayName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                        + File.separator + folderName);

                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues);
                // A null insert becomes an IOException, which SaveImage catches.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                imagesOutStream = resolver.openOutputStream(uri);
            } else {
                // mkdir creates only the last folder level, so the public Pictures folder has to
                // exist already.
                final File directory = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + folderName);

                if (!directory.exists()) {
                    directory.mkdir();
                }

                image = new File(directory, displayName);
                imagePath = String.valueOf(image);
                imagesOutStream = new FileOutputStream(image);
            }
            // compress returning false is also turned into an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imagesOutStream)) {
                throw new IOException("Failed to save bitmap.");
            }

            imagesOutStream.flush();
        } finally {
            if (imagesOutStream != null) {
                imagesOutStream.close();
            }
        }

        // Only set on the pre-29 path; the broadcast and scan make the new file visible, and the
        // returned Uri becomes a file Uri.
        if (image != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider
                    .getUriForFile(this, context.getString(R.string.file_provider_authority),
                            new File(imagePath)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);

            uri = Uri.fromFile(image);
        }

        return uri;
    }



    /**
     * Forwards every focus change, together with the window, to SystemUIHelper.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        com.dormemex.cartooncomic.stripmaker.SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
