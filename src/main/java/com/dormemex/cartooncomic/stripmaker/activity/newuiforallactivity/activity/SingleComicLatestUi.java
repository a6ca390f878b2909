/*
 * Runs the editor for a single comic panel. It loads a background image, one character sticker and
 * one callout bubble for the item chosen by the "position" extra, and lets the user swap each
 * layer, type into the callout and style that text. Item data comes from the static
 * Splash_Activity.singlecomicArrayList, which onCreate and each onResume split into parallel lists
 * that share one index per item. A bottom bar switches between character, background, callout and
 * text modes; the mode lives in CheckTextORBubble, SetFunctionalityName, isCartoon, isBubble and
 * Utils.isBg, and the color, font, gradient and texture callbacks dispatch on it. For users
 * without the purchase flag, each mode button goes through checkAndShowAd, which runs the chosen
 * action after an ad closes, after an ad fails, or right away. Quick save renders baseView to a
 * numbered PNG and appends its name to a story record; the save button instead hands the rendered
 * bitmap to AdjustmentToolActivity.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivitySingleComicNewLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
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
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * Implements the sticker, adapter, color and ad-configuration callbacks that its views and helpers
 * call back into; several of them have empty bodies. The three adapters declared inside are inner
 * classes, so they read the parallel lists, selectPosition, binding and the lock helpers of the
 * enclosing activity directly instead of receiving copies.
 */
public class SingleComicLatestUi extends AppCompatActivity implements View.OnTouchListener, AdapterItemClick, BgCategoryAdapter.BgCatgoryClick, ChangeTextColorNew, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback, StickerImageView.OnDeleteListener {
    /**
     * Filled by intializeTypeface with 31 faces in reversed load order. changeFont uses the tapped
     * font item's position as an index here, so position 0 maps to the last face loaded there and
     * position 30 to the first.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    /**
     * Static, so one list is shared by every instance of this activity; onCreate and onResume
     * clear and refill it. Each entry is a colon-separated string that addNewSticker splits into
     * x, y, width and height.
     */
    public static List<String> charCordinate = new ArrayList();
    /**
     * Holds the text of the callout that clickToAddCallout is about to replace, and is written
     * back into the new callout, so typed text survives a bubble swap. onBackPressed resets it to
     * empty before finishing.
     */
    public static String storeText = "";
    /**
     * Copied into callFlipCoordinate at a callout's index each time clickToAddCallout places that
     * callout.
     */
    public static String scaledTextCoordinates = "";
    /**
     * Static and assigned a non-null ad only by a successful loadRewarded; a failed load sets it
     * to null and falls back to an interstitial. The rewarded prompt tests it to choose between a
     * rewarded ad, an interstitial and running the pending action directly.
     */
    public static RewardedAd rewardedAd;
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    /**
     * Read and written only inside a block synchronized on SingleComicLatestUi.class, the same
     * lock SaveImage holds while it updates the story record, so a reservation and a record update
     * never interleave.
     */
    private static int reservedNextIndex;
    /**
     * Non-null only between a successful load and the ad's dismissal, show failure or a failed
     * reload. checkAndShowAd and the rewarded prompt test it to decide whether an interstitial can
     * be shown right now.
     */
    public InterstitialAd interstitialAd;
    /**
     * Rewarded prompt built by showingRewardedalert. The ad callbacks dismiss it, when it is
     * showing, before they run the pending button action.
     */
    Dialog builder;
    /**
     * Reassigned by every method that builds a color row, so after setup it refers to whichever
     * New_Color_Adapter was created last; each recycler keeps its own adapter reference.
     */
    New_Color_Adapter adapter;
    private List<SingleComicsModel.ComicArrayItem> singlecomicArrayList;
    /**
     * Character view created by addCharacterSticker. It stays null until the first character image
     * has been placed, which is why callers test it before hiding its controls.
     */
    private StickerImageView stickerViewChar;
    /**
     * Filled once by the global-layout listener in onCreate. addCharacterSticker places nothing
     * while this value or mainlayoutHeight is still 0.
     */
    int mainlayoutWidth;
    MainAdsController mainAdsController;
    private SingleCharacterAdapter categoryAdapter;
    NewFontAdapter fontAdapter;
    private SingleBubbleAdapter bubbleAdapter;
    public boolean isBubble = false;
    private boolean isCartoon = true;
    /**
     * Index of the comic item being edited, read from the "position" extra. It indexes
     * characterList, bgList, calloutList, InAppPurchageStatus and callTxtCoordinate, which all
     * share one index per item.
     */
    private int selectPosition = 0;
    int mainlayoutHeight;

    private SingleCharacterBgCategoryAdapter bgCategoryAdapter;
    /**
     * Purchase flag, read in onCreate and re-read in every onResume so that a purchase made on
     * another screen takes effect on return. When true, ads are not loaded and the premium lock
     * stays hidden.
     */
    boolean checkInAppPurchase;
    ActivitySingleComicNewLatestuiBinding binding;
    Bitmap backgroundimagebitmap;


    /**
     * Text color passed when setTextFeature clears the placeholder text of a callout.
     */
    int fontcolor = Color.BLACK;
    /**
     * Mode code paired with CheckTextORBubble: -1 in character and background modes, 0 with
     * "callout", 1 with "text", 2 with "stroke" and 3 with "shadow". changeColorEffect dispatches
     * on the pair, and a combination it does not match as text, callout or stroke is treated as a
     * shadow color.
     */
    int SetFunctionalityName = -1;
    /**
     * Index of the background actually on screen. It stays -1 until the first Glide load finishes,
     * and onResume re-checks the paid lock only once it is 0 or more.
     */
    int bgPosition = -1;
    /**
     * Set to "callout", "text", "stroke" or "shadow" as modes and tools are chosen; it starts
     * empty.
     */
    String CheckTextORBubble = "";

    boolean checkStickerIsSelectorNot = false;
    /**
     * Kept in step with selectedStickerImageView: both get the same view appended in
     * addCharacterSticker and lose the same index in setDeletedView, and hideShowBorder walks the
     * second list using the first list's size, so the two must stay the same length.
     */
    public ArrayList<View> selectedSView = new ArrayList<>();
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    /**
     * These lists hold one entry per comic item, in the order of
     * Splash_Activity.singlecomicArrayList, and are cleared and rebuilt together, so an index
     * names the same item in each of them.
     */
    List<String> characterList = new ArrayList<>();
    List<String> bgList = new ArrayList<>();
    List<String> calloutList = new ArrayList<>();
    List<String> InAppPurchageStatus = new ArrayList<>();
    List<String> callTxtCoordinate = new ArrayList<>();
    /**
     * Starts as a copy of callTxtCoordinate; clickToAddCallout overwrites single entries, so it
     * differs only at callouts that have been placed.
     */
    List<String> callFlipCoordinate = new ArrayList<>();
    List<String> calloutcordinateList = new ArrayList<>();


    /**
     * Bitmap of the last selected image sticker, set by onImageStickerSelected. The callout
     * branches of changeColorEffect, changeFontGradient and changeTexture read its width and
     * height, so a sticker must have been selected before those branches run.
     */
    Bitmap selectimage;
    TextItemLayoutAdapter textItemLayoutAdapter;
    private String[] colorList = {"#1C1A1A",
            "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8",
            "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD",
            "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717",
            "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8",
            "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F", "#3C1011", "#4A6433", "#4E3F20", "#4E311D",
            "#5D3825", "#6B2144", "#7E3E1A", "#8D7287", "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9",
            "#59AEA1", "#69A1B5", "#72D4B8", "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40",
            "#421C22", "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C", "#231717",
            "#332553", "#469849",
            "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A",
            "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350",
            "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5",
            "#F44336", "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41",
            "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"};
    /**
     * Stroke and shadow settings are remembered here so that changing one re-applies the others: a
     * new stroke color reuses strokewidth, and every shadow control passes blurradius, both
     * offsets and shadowColor together in one setShadowOfText call.
     */
    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    float blurradius = 4.0f;
    /**
     * Shadow offsets updated by the X and Y sliders; both start at 1 until a slider moves.
     */
    private int lastProgressX = 1;
    private int lastProgressY = 1;
    /**
     * Not reassigned anywhere in this class, so the palette dialogs pass 0 to changeColorEffect
     * and its row scroll targets item 1.
     */
    private int position = 0;
    Sharedpreference sharedpreference;

    /**
     * Builds the screen in this order: window flags, view binding, purchase flag, ad setup, item
     * lists, the background and the first character and callout downloads, touch handling, fonts,
     * color rows and finally the button listeners. The lists must be filled before the downloads
     * start, because GetImageFromUrl and GetCalloutFromUrl are given the entries at
     * selectPosition.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Fullscreen with pan mode: when the keyboard opens the window is shifted rather than
        // resized, so the canvas keeps the size measured after layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // requestWindowFeature has to run before setContentView, which is called a few lines
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ActivitySingleComicNewLatestuiBinding.inflate(getLayoutInflater());
        sharedpreference = new Sharedpreference(SingleComicLatestUi.this);
        // Same key that each gated button re-reads when tapped, so those buttons see a purchase
        // without waiting for onResume.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");

        LocalDisplay.init(this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);

        mainAdsController = MainAdsController.getInstance(this);
        // The result arrives later through onSuccess or onError, which set Utils.DYNAMICADSCONTROL
        // and store it, so the check just below may still see the stored value from before this
        // fetch.
        mainAdsController.fetchConfiguration(this);
        // Ads are preloaded only when there is no purchase, dynamic ad control is on, and neither
        // the ad nor the in-app display cap has been reached; at a cap the configuration is
        // fetched again instead.
        if (!checkInAppPurchase) {
            if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {
                    // Load ads
                    loadRewarded();
                    loadInterstitialAd();
                } else {
                    mainAdsController.fetchConfiguration(this);
                }
            }
        }

        int screenWidth;
        // WindowMetrics exists only from API 30 (R); older versions fall back to resource display
        // metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            screenWidth = getScreenWidthApi30();
        } else {
            screenWidth = getScreenWidthLegacy(this);
        }


        // Defaults to 0 when the extra is missing. It must be a valid index into the lists built
        // below, because several get calls further down use it without a bounds check.
        selectPosition = getIntent().getIntExtra("position", 0);
        if (Splash_Activity.singlecomicArrayList != null) {
            singlecomicArrayList = Splash_Activity.singlecomicArrayList;
            characterList.clear();
            bgList.clear();
            calloutList.clear();
            InAppPurchageStatus.clear();
            // charCordinate is static, so this clear also empties it for any other instance of
            // this activity.
            charCordinate.clear();
            callTxtCoordinate.clear();
            calloutcordinateList.clear();
            if (!singlecomicArrayList.isEmpty()) {
                for (SingleComicsModel.ComicArrayItem comicArrayItem : Splash_Activity.singlecomicArrayList) {
                    characterList.add(comicArrayItem.getCharacterImage());
                    bgList.add(comicArrayItem.getBackgroundMain());
                    calloutList.add(comicArrayItem.getCalloutImage());
                    charCordinate.add(comicArrayItem.getCharacterCoordinate());
                    callTxtCoordinate.add(comicArrayItem.getCharactertxtCoordinate());
                    calloutcordinateList.add(comicArrayItem.getCalloutCoordinate());

                    InAppPurchageStatus.add(comicArrayItem.getInapp());
                }
            }
        }

        // callFlipCoordinate is not cleared anywhere, so this addAll gives a plain copy only
        // because onCreate runs once per instance.
        callFlipCoordinate.addAll(callTxtCoordinate);
        binding.tvsname.setText("Characters");

        // The background view gets the full screen width and a fixed height of 1500 pixels,
        // independent of the screen height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, 1500);


        binding.ivBackgd.setLayoutParams(params);
        // Touches on the character frame reach onTouch in this class, which hides the character
        // controls and the keyboard.
        binding.framSticker.setOnTouchListener(this);
        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
        Splash_Activity.from = false;

        binding.rvBubble.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        // Sticker selections come back through onImageStickerSelected, onTextStickerSelected and
        // onNoneStickerSelected in this class.
        binding.stickerHolderView.setTextStickerSelectionCallback(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.textColorRecycler.setLayoutManager(layoutManager);
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);

        binding.textColorRecycler.setAdapter(adapter);


        // Any exception here, such as from a null category list, is caught and ignored, so the
        // screen still opens without the character row being set up at this point.
        try {
            if (!Splash_Activity.categoryCharacterArrayList.isEmpty()) {
                binding.rvBubble.setVisibility(View.VISIBLE);
                binding.textbgcolorchange.setVisibility(View.INVISIBLE);
                binding.colorlayout.setVisibility(View.INVISIBLE);
                binding.charicon.setVisibility(View.GONE);
                binding.cardview.setVisibility(View.GONE);
                binding.chariconselection.setVisibility(View.VISIBLE);
                binding.bgicon.setVisibility(View.VISIBLE);
                binding.fonticon.setVisibility(View.VISIBLE);
                binding.bubbleicon.setVisibility(View.VISIBLE);

                binding.bgiconselection.setVisibility(View.GONE);
                binding.bubbleiconselection.setVisibility(View.GONE);
                binding.fonticonselcetion.setVisibility(View.GONE);


                categoryAdapter = new SingleCharacterAdapter(SingleComicLatestUi.this, false, binding.rvBubble );
                binding.rvBubble.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();


            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }
        // Loads the three layers for selectPosition: the background through Glide, the character
        // through GetImageFromUrl and the callout through GetCalloutFromUrl. All three finish
        // asynchronously and in no fixed order.
        if (Splash_Activity.singlecomicArrayList != null) {
            if (Splash_Activity.singlecomicArrayList.get(selectPosition).getBackgroundMain() != null) {
                String backgroundUrl = Splash_Activity.singlecomicArrayList.get(selectPosition).getBackgroundMain();

                // bgPosition is set only when the bitmap arrives, so onResume treats a background
                // that is still loading as not yet chosen.
                Glide.with(this).asBitmap().load(backgroundUrl).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        binding.ivBackgd.setImageBitmap(bitmap);
                        backgroundimagebitmap = bitmap;
                        bgPosition = selectPosition;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
                // Reads the size of mainlayout once, after its first layout pass; removing the
                // listener first keeps later passes from running it again. addCharacterSticker
                // needs these values, so a character that arrives before this pass is not placed.
                binding.mainlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        binding.mainlayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        mainlayoutWidth = binding.mainlayout.getWidth();
                        mainlayoutHeight = binding.mainlayout.getHeight();
                    }
                });

                new GetImageFromUrl().execute(characterList.get(selectPosition));


                new GetCalloutFromUrl().execute(calloutList.get(selectPosition));

                Utils.isBg = true;


                // Lock rule: with the purchase flag the premium layout is hidden and saving is
                // allowed; otherwise an item whose in-app status is "paid" shows the premium
                // layout and hides the save button, and any other status allows saving.
                if (checkInAppPurchase) {
                    updatePremiumVisibility(GONE);
                    binding.savelayout.setVisibility(View.VISIBLE);

                } else {
                    String afterinapp = InAppPurchageStatus.get(selectPosition);
                    if (afterinapp.equals("paid")) {
                        updatePremiumVisibility(VISIBLE);
                        binding.savelayout.setVisibility(View.GONE);
                    } else {
                        updatePremiumVisibility(GONE);
                        binding.savelayout.setVisibility(View.VISIBLE);
                    }
                }
                binding.rvBubble.scrollToPosition(selectPosition);
            }
        }
        // The character tab starts selected: its highlighted icon is shown and the plain one
        // hidden.
        binding.chariconselection.setVisibility(View.VISIBLE);
        binding.charicon.setVisibility(View.INVISIBLE);
        binding.chartxt.setTextColor(Color.parseColor("#ffffff"));
        // Touching the canvas or the base view takes focus away from the text field and hides the
        // keyboard; returning false lets the touch continue to the views underneath.
        binding.mainlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                checkStickerIsSelectorNot = false;
                binding.editText.setFocusable(false);
                binding.editText.setFocusableInTouchMode(false); // user touches widget on phone with touch screen
                binding.editText.requestLayout();
                Utils.hideKeyboard(SingleComicLatestUi.this);
                return false;
            }
        });
        binding.baseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                checkStickerIsSelectorNot = false;
                binding.editText.setFocusable(false);
                binding.editText.setFocusableInTouchMode(false); // user touches widget on phone with touch screen
                binding.editText.requestLayout();
                Utils.hideKeyboard(SingleComicLatestUi.this);
                return false;
            }
        });
        // Fonts are loaded before the font row is built and before any changeFont call can index
        // typeFaceArrayLst.
        intializeTypeface(this);
        setDataInRecyclerview();

        buttonClick();


    }

    /**
     * Returns the current window's width in pixels, or 0 when no WindowManager is available;
     * onCreate calls it only on API 30 and later.
     */
    public int getScreenWidthApi30() {
        WindowManager windowManager = getSystemService(WindowManager.class);
        if (windowManager != null) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            return windowMetrics.getBounds().width();
        }
        return 0;
    }

    /**
     * Full display width in pixels taken from resource metrics, used below API 30.
     */
    public static int getScreenWidthLegacy(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** A copy of source scaled by (sx, sy) about its centre: (-1, 1) mirrors it left to right. */
    public static Bitmap flipBitmap(Bitmap source, float sx, float sy) {
        Matrix matrix = new Matrix();
        // Scaling about the centre keeps the output the same size and position as the source: for
        // a 200 by 100 bitmap the pivot is (100, 50), and with sx of -1 the leftmost column
        // becomes the rightmost one.
        matrix.preScale(sx, sy, source.getWidth() / 2f, source.getHeight() / 2f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Attaches every click and slider listener. The mode buttons share one pattern: with the
     * purchase flag they switch mode at once, otherwise they pass a button name to checkAndShowAd,
     * which performs the same switch once any ad has finished or failed. Most text style controls
     * write straight to the sticker holder's current sticker after checking that one is selected.
     */
    private void buttonClick() {
        // Opens the AI background bottom sheet, passing a message and a class name as its
        // arguments.
        binding.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "AI BG");
                bundle.putString("className", "CreateCustomFrame");

                if (getSupportFragmentManager() != null) {
                    BottomsheetDialogLatestUIForAI bottomSheetFragment = BottomsheetDialogLatestUIForAI.newInstance();
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(getSupportFragmentManager(), "ActionBottomDialog");
                }
            }
        });
        // Quick save renders the panel and stores it as a numbered PNG in the current story
        // without leaving the screen. The next free number is worked out on a background thread
        // from the names already stored for the story, and the files are written by SaveImage
        // tasks started back on the main thread.
        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked paid item opens the purchase screen instead of saving.
                if (binding.premiumLayout.getVisibility() == VISIBLE) {
                    startActivity(new Intent(SingleComicLatestUi.this, InAppPurchaseNew.class));
                    return;
                }

                // Sticker and character controls are hidden before the capture so their borders
                // and handles are not drawn into the saved image.
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                }
                hideShowBorder(true);
                Bitmap myBitmap = getBitmap();
                // getBitmap yields null only when baseView is missing, and then nothing is saved.
                if (myBitmap == null) return;

                // A story name is made up when none is set, so the saved file and the story record
                // share one prefix; it stays in TransferUtil for later saves.
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }

                // The toast appears before the file is written; a failed write is reported later
                // by SaveImage.
                Toast.makeText(SingleComicLatestUi.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                TransferUtil.setfinalImageBmp(myBitmap);
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                // After this clear and add the list holds exactly this one bitmap, so the loop
                // below starts one SaveImage and reserves one index.
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                final ProgressDialog dialog = ProgressDialog.show(SingleComicLatestUi.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                dialog.setCanceledOnTouchOutside(false);

                // Runs on its own thread because it queries the story database.
                Runnable saveRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Finds one more than the highest index already stored for the story. With
                        // story name "Comic_7" and stored images "Comic_70.png,Comic_71.png", each
                        // name loses its extension and then the story-name prefix, leaving "0" and
                        // "1", so nextIndex ends at 2. A story with no record or no images starts
                        // at 0.
                        int nextIndex = 0;

                        if (Splash_Activity.storyDatabase != null) {
                            STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (story != null && story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                String[] images = story.getStoryImages().split(",");
                                for (String image : images) {
                                    // A name that does not fit the pattern, or whose remainder is
                                    // not an integer, is skipped by the catch instead of stopping
                                    // the scan.
                                    try {
                                        String index_string = image.substring(0, image.lastIndexOf(".")).substring(TransferUtil.storyname.length());
                                        int index = Integer.parseInt(index_string);
                                        if (index >= nextIndex) nextIndex = index + 1;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // Indexes handed to saves that are not yet stored are skipped as well.
                        synchronized (SingleComicLatestUi.class) {
                            // A save for the same story may have reserved indexes whose files are
                            // not in the database yet. If the last save reserved up to 3 but the
                            // database still shows only 0 and 1, this save starts at 3 instead of
                            // 2.
                            if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > nextIndex) {
                                nextIndex = reservedNextIndex;
                            }
                            reservedStoryName = TransferUtil.storyname;
                            // Reserves one index per queued bitmap: with nextIndex 3 and one
                            // bitmap, the next save for this story starts at 4 or later.
                            reservedNextIndex = nextIndex + TransferUtil._feedfargmentBmp.size();
                        }

                        final int finalNextIndex = nextIndex;
                        // AsyncTask.execute must be called on the main thread, so the save tasks
                        // are started from here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean checksaveornot = false;
                                for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                    // Each bitmap gets a consecutive index starting at
                                    // finalNextIndex; SaveImage puts it in both the file name and
                                    // the story record.
                                    new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog).execute();
                                    checksaveornot = true;
                                }
                                final boolean finalChecksaveornot = checksaveornot;
                                // Dismisses the dialog after one second even if a save is still
                                // running. SaveImage also dismisses it when it finishes, and both
                                // sides check isShowing first.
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

                new Thread(saveRunnable).start();
            }
        });


        // Back, background, character, callout and text buttons follow one rule: if the purchase
        // flag, read at tap time, is set, act at once; otherwise hand checkAndShowAd a button name
        // that selects the matching action.
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    onBackPressed();
                } else {
                    checkAndShowAd("Single_Comic_Edit_BackButton");
                }
            }
        });

        binding.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    binding.tvsname.setText("Backgrounds");
                    setBGFeature();
                    hideBottomLayoutAccordingToUse();
                } else {
                    checkAndShowAd("Single_Comic_Edit_Background_Icon");
                }
            }
        });

        binding.cartoonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    binding.tvsname.setText("Characters");
                    setCharFeature();
                    hideBottomLayoutAccordingToUse();
                } else {
                    checkAndShowAd("Single_Comic_Edit_Character_Icon");

                }
            }
        });
        binding.bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    binding.tvsname.setText("Callouts");
                    setBubbleFeature();
                    hideBottomLayoutAccordingToUse();
                } else {
                    checkAndShowAd("Single_Comic_Edit_Callout_Icon");

                }
            }
        });
        // Unlike the other mode buttons, the text button does not call
        // hideBottomLayoutAccordingToUse, because setTextFeature shows its own bottom tools.
        binding.textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    setTextFeature();
                } else {
                    checkAndShowAd("Single_Comic_Edit_Text_Icon");


                }
            }
        });

        // Picks any color from a wheel dialog. Only the OK button applies it, and
        // changeColorEffect decides from the current mode whether it colors the text or the
        // callout.
        binding.imagePalette.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        ColorPickerDialogBuilder.with(SingleComicLatestUi.this).setTitle("Choose color").initialColor(0xffff0000).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                                                            @Override
                                                            public void onColorSelected(int selectedColor) {

                                                            }
                                                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                                                if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {
                                                                    changeColorEffect(selectedColor, position);
                                                                } else {
                                                                    changeColorEffect(selectedColor, position);
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).build().show();
                                                    }
                                                }

        );

        // Callout transparency slider: values from 0 to its max go to setAlphaColrForCallout, but
        // only while a sticker is current and Utils.checkafterremoveitemclickornot is false.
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

        // Saves through DataSave directly, without going through the ad check.
        binding.savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataSave();
            }
        });
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingleComicLatestUi.this, InAppPurchaseNew.class));
            }
        });


        // Same picker as imagePalette, for the text tool's fill row; an exception while applying
        // the color is ignored so the dialog still closes.
        binding.texttoolimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder.with(SingleComicLatestUi.this).setTitle("Choose color").initialColor(0xffff0000).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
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
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });
        // The color, gradient and texture tabs each rebuild the text tool row with a
        // New_Color_Adapter that receives just one of the three lists, with the other two null;
        // this activity is the click listener in every case. Only the plain color tab shows the
        // custom palette button.
        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setSelectionForFillTextTool();

                binding.color.setBackground(getDrawable(R.drawable.refine_background));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(SingleComicLatestUi.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(SingleComicLatestUi.this, colorList, null, null);
                adapter.setClickListener(SingleComicLatestUi.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });
        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.gradient.setBackground(getDrawable(R.drawable.refine_background));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(SingleComicLatestUi.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(SingleComicLatestUi.this, null, getGradientColorList(), null);
                adapter.setClickListener(SingleComicLatestUi.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.texture.setBackground(getDrawable(R.drawable.refine_background));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(SingleComicLatestUi.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(SingleComicLatestUi.this, null, null, getImageTextureList());
                adapter.setClickListener(SingleComicLatestUi.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        // The shadow color, position and adjust tabs each reveal one panel of the shadow tools;
        // hidetexttool hides all panels first, so only the chosen one shows.
        binding.shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowColorlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.position.setBackground(getDrawable(R.drawable.refine_background));
                binding.position.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.positionseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);

            }
        });
        binding.adjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.adjust.setBackground(getDrawable(R.drawable.refine_background));
                binding.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.adjustseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });

        // Alignment buttons: setSelectionForFillTextTool resets all three icons first, then only
        // the tapped one is highlighted and its alignment applied to the current sticker.
        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });
        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }

            }
        });
        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });
        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is divided by 100, so a progress of 25 gives a letter spacing of
                // 0.25.
                float customSpacing = (float) progress / 100;
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.currentStickerView.setLetterSpacing(customSpacing);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Starts at 255, fully opaque. Values change text alpha only when the mode is "text" with
        // code 1; in every other mode they change the callout's alpha.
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

        // Thickness starts at 0. The value is kept in strokewidth so that a later stroke color
        // change keeps the same width.
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (binding.stickerHolderView.currentStickerView != null) {
                    strokewidth = progress;
                    binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Stores the picked stroke color and re-applies it together with the current strokewidth.
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicLatestUi.this).setTitle("Choose color").initialColor(0xffff0000).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        try {

                            if (binding.stickerHolderView.currentStickerView != null) {
                                strokeColor = selectedColor;

                                binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, strokewidth);
                            }

                        } catch (Exception e) {

                        }


                        dialog.dismiss();

                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });
        // Stores the picked shadow color and re-applies the shadow with the current blur radius
        // and both offsets.
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicLatestUi.this).setTitle("Choose color").initialColor(0xffff0000).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                        try {

                            if (binding.stickerHolderView.currentStickerView != null) {
                                shadowColor = selectedColor;
                                binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                            }

                        } catch (Exception e) {

                        }


                        dialog.dismiss();

                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });

        // Both offset sliders range from -20 to 20 on API 26 and later, where setMin exists; on
        // older versions the minimum stays 0, so offsets there run only from 0 to 20.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }
        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset, angle, blur and shadow-opacity sliders act only on a current sticker
                // whose text is not empty.
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    lastProgressX = progress;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    binding.progressX.setText("" + progress);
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
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    lastProgressY = progress;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    binding.progressY.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }
        // Angle range is 0 to 100 with 50 as the start; the value is passed to setangle unchanged.
        binding.seekbarangle.setMax(100);
        binding.seekbarangle.setProgress(50);
        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.setangle(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Blur range is 0 to 20 and the slider shows 1, while blurradius starts at 4.0 until this
        // slider first moves.
        binding.seekbarblur.setMax(20);
        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    blurradius = progress;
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

        // Shadow opacity from 0 to 255, starting fully opaque.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {

                    binding.stickerHolderView.currentStickerView.setShadowAlpha(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The close icons each hide the open tool panel and bring back the row of text tools.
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
     * Shows an AI-generated background. For "base64" the decoded bitmap is handed to
     * GetAIBgImageFromUrl, which keeps it when its own download yields no bitmap; any other
     * textType treats the value as an image URL to download.
     */
    public void setBackgroundImageOfAigenerated(String url, String textType) {
        if (textType.equals("base64")) {
            byte[] imageBytes = Base64.decode(url, Base64.DEFAULT);
            Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            new GetAIBgImageFromUrl(decodedImage, false).execute("");
        } else {
            // Use the URL or link
            new GetAIBgImageFromUrl(null, false).execute(url);
        }


    }

    /**
     * Remembers the selected sticker's bitmap; the callout recolor, gradient and texture paths
     * paint over this bitmap.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig configWrapper, boolean selected) {
        selectimage = configWrapper.getStickerBitmap();
    }

    /**
     * Configuration fetch succeeded: dynamic ad control is switched on and stored so the next
     * start sees it.
     */
    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }

    /**
     * Fetch failed: dynamic control stays on only if a non-empty list of active buttons was stored
     * earlier, otherwise it is turned off; either result is stored.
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
     * Writes a PNG of the bitmap at double size into Pictures/strFileName and returns its Uri. On
     * Android 10 (Q) and later it goes through MediaStore; before that it writes a file directly
     * and asks the media scanner to index it. The stream is closed in a finally block even when
     * writing fails, and the IOException still reaches the caller.
     */
    private Uri saveImageQPNG(Context context, Bitmap bitmap, String strFileName, int count) throws IOException {
        // Upscale the bitmap to twice its size
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // Doubling means a 540 by 960 capture is stored as 1080 by 1920.
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.getWidth() * 2,
                    bitmap.getHeight() * 2,
                    true
            );
        }

        String fileName = "";
        try {
            // Names are the story name plus the index with no separator, so story "Comic_7" with
            // count 2 gives "Comic_72.png"; the quick-save index scan depends on this exact form.
            // Without a story name, a timestamp and an underscore are used instead.
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                fileName = TransferUtil.storyname + count + ".png";
            } else {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".png";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".png";
        }

        Uri imageUri = null;
        OutputStream outputStream = null;
        File outputFile = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped storage
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + strFileName);

                // Insert a new record to get a URI
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert returns null when the provider cannot create the row, which is turned
                // into an IOException for the caller.
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                // Open an output stream
                outputStream = resolver.openOutputStream(imageUri);
            } else {
                // External public storage (pre-Q)
                File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + strFileName);
                if (!appDir.exists()) appDir.mkdir();
                outputFile = new File(appDir, fileName);
                // fileName now holds the full path, which the gallery scan below turns back into a
                // File.
                fileName = String.valueOf(outputFile); // full path
                outputStream = new FileOutputStream(outputFile);
            }

            // Write PNG into the stream
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();

        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }

        // Scan and notify gallery
        if (outputFile != null) {
            // Only the pre-Q branch sets outputFile, so only file-based saves are broadcast and
            // scanned, and for them the returned Uri is a file Uri.
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(fileName));
            sendBroadcast(scanIntent.setData(contentUri));
            MediaScannerConnection.scanFile(context, new String[]{outputFile.toString()}, null, null);
            imageUri = Uri.fromFile(outputFile);
        }

        return imageUri;
    }


    /**
     * Switches to callout mode, setting mode 0 with "callout". The color row shows only when a
     * callout exists. When stickerViewChar is set, its controls are hidden here.
     */
    public void setBubbleFeature() {
        CheckTextORBubble = "callout";
        SetFunctionalityName = 0;

        // Here the color row and palette are shown only when at least one callout sticker exists.
        if (!binding.stickerHolderView.stickerViews.isEmpty()) {
            checkStickerIsSelectorNot = true;
            binding.colorlayout.setVisibility(View.VISIBLE);
            binding.imagePalette.setVisibility(View.VISIBLE);
        } else {
            checkStickerIsSelectorNot = false;
            binding.colorlayout.setVisibility(View.INVISIBLE);
            binding.imagePalette.setVisibility(View.GONE);
        }

        Utils.ListnerSingleCartoonImage = false;
        // Bringing the sticker holder to the front lets it take touches ahead of the character
        // frame.
        binding.stickerHolderView.bringToFront();
        if (binding.stickerHolderView.currentStickerView != null) {
            binding.stickerHolderView.refreshStickerView(true);
        }
        if (stickerViewChar != null) {
            stickerViewChar.setControlItemsHidden(true);
        }
        binding.rvBubble.setVisibility(View.VISIBLE);
        binding.cardview.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.textbgcolorchange.setVisibility(View.VISIBLE);
        binding.bubbleicon.setVisibility(View.INVISIBLE);
        binding.bubbleiconselection.setVisibility(View.VISIBLE);
        binding.bgicon.setVisibility(View.VISIBLE);
        binding.fonticon.setVisibility(View.VISIBLE);
        binding.charicon.setVisibility(View.VISIBLE);
        binding.bgiconselection.setVisibility(View.GONE);
        binding.fonticonselcetion.setVisibility(View.GONE);
        binding.chariconselection.setVisibility(View.GONE);
        binding.textColorRecycler.setVisibility(View.VISIBLE);

        binding.editText.setFocusable(true);
        binding.editText.setFocusableInTouchMode(true); // user touches widget on phone with touch screen
        binding.editText.requestLayout();


        Utils.isBg = false;
        isCartoon = false;
        isBubble = true;
        // A new adapter over calloutList is built on every switch, and the row scrolls so the
        // current item is in view.
        bubbleAdapter = new SingleBubbleAdapter(calloutList, this, binding.rvBubble);
        binding.rvBubble.setAdapter(bubbleAdapter);
        binding.rvBubble.invalidate();
        binding.rvBubble.scrollToPosition(selectPosition);
    }

    /**
     * Switches to character mode: hides sticker controls, brings the character frame to the front
     * so it takes touches, rebuilds the character row over characterList, scrolls it to
     * selectPosition and closes the keyboard. Utils.isBg is also set true, which
     * GetAIBgImageFromUrl reads.
     */
    public void setCharFeature() {
        SetFunctionalityName = -1;

        hideShowBorder(false);
        Utils.ListnerSingleCartoonImage = true;
        if (binding.stickerHolderView.currentStickerView != null) {
            binding.stickerHolderView.refreshStickerView(false);
        }
        checkStickerIsSelectorNot = false;

        binding.framSticker.bringToFront();
        if (stickerViewChar != null) {
            stickerViewChar.invalidate();
        }
        binding.rvBubble.setVisibility(View.VISIBLE);
        isCartoon = true;
        binding.cardview.setVisibility(View.GONE);
        binding.textColorRecycler.setVisibility(View.INVISIBLE);

        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
        binding.fontRecyclerview.setVisibility(View.INVISIBLE);
        binding.colorlayout.setVisibility(View.INVISIBLE);
        binding.imagePalette.setVisibility(View.GONE);
        binding.charicon.setVisibility(View.INVISIBLE);

        binding.chariconselection.setVisibility(View.VISIBLE);
        binding.bgicon.setVisibility(View.VISIBLE);
        binding.fonticon.setVisibility(View.VISIBLE);
        binding.bubbleicon.setVisibility(View.VISIBLE);


        binding.bgiconselection.setVisibility(View.INVISIBLE);
        binding.bubbleiconselection.setVisibility(View.INVISIBLE);
        binding.fonticonselcetion.setVisibility(View.INVISIBLE);
        categoryAdapter = new SingleCharacterAdapter(this, false, binding.rvBubble);
        binding.rvBubble.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();


        binding.rvBubble.scrollToPosition(selectPosition);
        Utils.isBg = true;

        isBubble = false;
        binding.editText.setFocusable(false);
        binding.editText.setFocusableInTouchMode(false); // user touches widget on phone with touch screen
        binding.editText.requestLayout();
        Utils.hideKeyboard(this);
    }

    /**
     * Switches to background mode, rebuilding the row over bgList and hiding the character and
     * sticker controls. The AI background card is shown unless performActionBasedOnUserInfo
     * returns true.
     */
    public void setBGFeature() {
        SetFunctionalityName = -1;
        if (binding.stickerHolderView.currentStickerView != null) {
            binding.stickerHolderView.refreshStickerView(false);
        }
        Utils.ListnerSingleCartoonImage = true;
        checkStickerIsSelectorNot = false;
        binding.rvBubble.setVisibility(View.VISIBLE);
        binding.fontRecyclerview.setVisibility(View.INVISIBLE);
        binding.textbgcolorchange.setVisibility(View.INVISIBLE);
        binding.colorlayout.setVisibility(View.INVISIBLE);
        binding.imagePalette.setVisibility(View.GONE);
        binding.bgicon.setVisibility(View.INVISIBLE);
        binding.bgiconselection.setVisibility(View.VISIBLE);
        binding.charicon.setVisibility(View.VISIBLE);
        binding.fonticon.setVisibility(View.VISIBLE);
        binding.bubbleicon.setVisibility(View.VISIBLE);
        binding.bubbleiconselection.setVisibility(View.INVISIBLE);
        binding.fonticonselcetion.setVisibility(View.INVISIBLE);
        binding.chariconselection.setVisibility(View.INVISIBLE);
        binding.textColorRecycler.setVisibility(View.INVISIBLE);

        Utils.isBg = true;
        isCartoon = false;
        isBubble = false;
        bgCategoryAdapter = new SingleCharacterBgCategoryAdapter(bgList, this, binding.rvBubble);
        binding.rvBubble.setAdapter(bgCategoryAdapter);
        bgCategoryAdapter.notifyDataSetChanged();
        binding.rvBubble.scrollToPosition(selectPosition);

        hideShowBorder(true);
        binding.editText.setFocusable(false);
        binding.editText.setFocusableInTouchMode(false); // user touches widget on phone with touch screen
        binding.editText.requestLayout();
        Utils.hideKeyboard(this);
        if (new UserIdentifier().performActionBasedOnUserInfo()) {
            binding.cardview.setVisibility(View.GONE);
        } else {
            binding.cardview.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches to text mode for the current callout. It needs at least one callout and refuses
     * while Utils.checkafterremoveitemclickornot is set; otherwise it opens the text tools and
     * prepares the edit field from the callout's text.
     */
    public void setTextFeature() {

        isBubble = false;
        isCartoon = false;
        Utils.isBg = false;
        if (!binding.stickerHolderView.stickerViews.isEmpty()) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                return;
            } else {
                binding.tvsname.setText("Text");
                checkStickerIsSelectorNot = true;

                binding.stickerHolderView.bringToFront();
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(true);
                }
                Utils.ListnerSingleCartoonImage = false;
                CheckTextORBubble = "text";
                SetFunctionalityName = 1;
                hideShowBorder(true);
                binding.rvBubble.setVisibility(View.GONE);
                binding.cardview.setVisibility(View.GONE);
                binding.textbgcolorchange.setVisibility(View.INVISIBLE);
                binding.colorlayout.setVisibility(View.GONE);
                binding.fontRecyclerview.setVisibility(View.VISIBLE);
                binding.fonticon.setVisibility(View.INVISIBLE);
                binding.fonticonselcetion.setVisibility(View.VISIBLE);
                binding.bgicon.setVisibility(View.VISIBLE);
                binding.charicon.setVisibility(View.VISIBLE);
                binding.bubbleicon.setVisibility(View.VISIBLE);
                binding.textnewtool.setVisibility(View.VISIBLE);

                binding.bgiconselection.setVisibility(View.GONE);
                binding.bubbleiconselection.setVisibility(View.GONE);
                binding.chariconselection.setVisibility(View.GONE);

                setTextItemLayout();
                hideBottomLayoutAccordingToUse();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);


                // stickerViews is non-empty here and currentStickerView is used without a null
                // check, so a callout must be current when text mode opens.
                if (!binding.stickerHolderView.stickerViews.isEmpty()) {
                    // The placeholder "Double tap for text" is cleared first, so the field starts
                    // empty and the keyboard opens; existing text is copied into the field with
                    // the cursor placed at its end.
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                        binding.stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);

                        binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                        binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                        showKeyboard(binding.stickerHolderView.editText);

                    } else if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && !binding.stickerHolderView.currentStickerView.getTextFromSticker().isEmpty()) {
                        binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                        binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                        binding.stickerHolderView.editText.setFocusable(true);
                        binding.stickerHolderView.editText.setFocusableInTouchMode(true);     // user touches widget on phone with touch screen
                        binding.stickerHolderView.editText.requestLayout();
                    } else {
                        showKeyboard(binding.stickerHolderView.editText);
                    }
                }

            }
        } else {
            checkStickerIsSelectorNot = false;
            Toast.makeText(this, "Please add callout first", Toast.LENGTH_SHORT).show();
        }
    }

    //Save Data
    public void DataSave() {
        try {
            if (binding.stickerHolderView.currentStickerView != null) {
                Utils.hideKeyboard(this);
                binding.stickerHolderView.refreshStickerView(false);
            }
        } catch (Exception e) {
            System.out.println("Exceptionnnn----> " + e);
        }
        hideShowBorder(true);
        Bitmap myBitmap = getBitmap();
        AdjustmentToolActivity.userBitmap = myBitmap;
        startActivity(new Intent(this, AdjustmentToolActivity.class));
    }

    /**
     * The font grid scrolls sideways in two rows. Each of the four color rows gets its own adapter
     * over colorList, and the adapter field ends up pointing at the shadow row's adapter.
     */
    public void setDataInRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.fontRecyclerview.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.fontRecyclerview.setAdapter(fontAdapter);

        binding.fontRecyclerview.setHasFixedSize(true);
        binding.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(this);


        binding.textColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.textColorRecycler.setAdapter(adapter);

        binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.textToolColorRecycler.setAdapter(adapter);

        binding.thicknessColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.thicknessColorRecycler.setAdapter(adapter);

        binding.shadowToolColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new New_Color_Adapter(this, colorList, null, null);
        adapter.setClickListener(this);
        binding.shadowToolColorRecycler.setAdapter(adapter);


    }

    /**
     * Builds the row of text tools. The name in each TextItemModel is the key of the switch in the
     * click handler, so renaming an item needs the matching case renamed as well.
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
        binding.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(this, list, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String name) {
                switch (name) {
                    // Shadow sets code 3, which changeColorEffect handles in its last branch.
                    case "Shadow":
                        CheckTextORBubble = "shadow";
                        SetFunctionalityName = 3;
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.shadowColor.setBackground(getDrawable(R.drawable.refine_background));
                        binding.shadowColor.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.shadowColorlayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(SingleComicLatestUi.this, colorList, null, null);
                        adapter.setClickListener(SingleComicLatestUi.this);
                        binding.shadowToolColorRecycler.setAdapter(adapter);
                        break;
                    // Stroke sets code 2, so color picks change the stroke color.
                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;
                    // Bg sets the callout pair, so picks from the fill row recolor the callout
                    // image instead of its text.
                    case "Bg":
                        CheckTextORBubble = "callout";
                        SetFunctionalityName = 0;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(SingleComicLatestUi.this, colorList, null, null);
                        adapter.setClickListener(SingleComicLatestUi.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    // Edit shows the keyboard when a callout exists; the break inside the if skips
                    // the toast.
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        if (binding.stickerHolderView != null && !binding.stickerHolderView.stickerViews.isEmpty()) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                            break;
                        }
                        Toast.makeText(SingleComicLatestUi.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        break;
                    // Fill sets the text pair, so picks color the text itself.
                    case "Fill":
                        CheckTextORBubble = "text";
                        SetFunctionalityName = 1;
                        hidetexttool();
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        setText_Fill_Tool_layout();
                        binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                        binding.color.setBackground(getDrawable(R.drawable.refine_background));
                        binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillBgItemtoolsLayout.setVisibility(View.VISIBLE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        adapter = new New_Color_Adapter(SingleComicLatestUi.this, colorList, null, null);
                        adapter.setClickListener(SingleComicLatestUi.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                // Reveal the next item when the last fully visible one is tapped
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textItemRecyclerview.getLayoutManager();
                // With items 0 to 4 fully visible, tapping item 4 scrolls to item 5; tapping the
                // final item scrolls nowhere, since nextPosition then equals the item count.
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextPosition = position + 1;
                    if (nextPosition < textItemLayoutAdapter.getItemCount()) {
                        binding.textItemRecyclerview.smoothScrollToPosition(nextPosition);
                    }
                }
            }
        });
        binding.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }

    /**
     * Applies the typeface at position to the current callout's text after checking that a callout
     * exists, that selection is allowed and that it has text. The font row then scrolls toward the
     * next item whatever the outcome.
     */
    @Override
    public void changeFont(int position) {
        if (!binding.stickerHolderView.stickerViews.isEmpty()) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            } else {

                if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().isEmpty()) {
                    binding.stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(position));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }
        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
        smoothScroller.setTargetPosition(position + 1);
        Objects.requireNonNull(binding.fontRecyclerview.getLayoutManager()).startSmoothScroll(smoothScroller);
    }

    /**
     * Applies a two-color left-to-right gradient. In text mode it goes to the text; otherwise the
     * gradient is cut to the shape of the selected sticker image and handed to the sticker holder.
     */
    @Override
    public void changeFontGradient(String colorCode, String secondColor, int position) {

        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setColorForGradient(colorCode, secondColor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Bitmap sourceBitmap = selectimage;
            int selectimagewidth = selectimage.getWidth();
            int selectimageheight = selectimage.getHeight();
            Bitmap backgroundBitmap = Bitmap.createBitmap(selectimagewidth, selectimageheight, Bitmap.Config.ARGB_8888);
            Canvas backgroundCanvas = new Canvas(backgroundBitmap);
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(colorCode), Color.parseColor(secondColor)}
            );
            gradientDrawable.setBounds(0, 0, selectimagewidth, selectimageheight);
            gradientDrawable.draw(backgroundCanvas);

            Paint paint = new Paint();
            // DST_IN keeps the gradient only where the sticker image is opaque, scaled by its
            // alpha: a fully transparent pixel of the image leaves a transparent pixel, and a
            // half-transparent one leaves the gradient at half alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            backgroundCanvas.drawBitmap(sourceBitmap, 0, 0, paint);
            binding.stickerHolderView.getStickerView(backgroundBitmap);
            paint.setXfermode(null);

        }

        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
        smoothScroller.setTargetPosition(position + 1);
        Objects.requireNonNull(binding.textToolColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
    }

    /**
     * Fills text with a texture resource in text mode. Otherwise the texture is stretched to the
     * selected sticker image's size and masked by that image with DST_IN, as the gradient is.
     */
    @Override
    public void changeTexture(Integer source, int position) {

        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setTextureOnText(source);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Bitmap sourceBitmap = selectimage;
            int selectimagewidth = selectimage.getWidth();
            int selectimageheight = selectimage.getHeight();
            Bitmap backgroundBitmap = Bitmap.createBitmap(selectimagewidth, selectimageheight, Bitmap.Config.ARGB_8888);
            Bitmap resizeImage = BitmapFactory.decodeResource(getResources(), source);
            // Scaling to the image's exact size makes the texture cover every pixel the mask can
            // keep.
            Bitmap resized = Bitmap.createScaledBitmap(resizeImage, selectimagewidth, selectimageheight, true);
            Canvas backgroundCanvas = new Canvas(backgroundBitmap);

            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            backgroundCanvas.drawBitmap(resized, 0, 0, null);
            backgroundCanvas.drawBitmap(sourceBitmap, 0, 0, paint);

            binding.stickerHolderView.getStickerView(backgroundBitmap);

        }


        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
        smoothScroller.setTargetPosition(position + 1);
        Objects.requireNonNull(binding.textToolColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
    }

    public void hideColorlayoutandprogressbar() {
        if (!binding.stickerHolderView.stickerViews.isEmpty()) {
            binding.colorlayout.setVisibility(View.VISIBLE);
            binding.imagePalette.setVisibility(View.VISIBLE);
            if (CheckTextORBubble.equals("text")) {
                binding.textbgcolorchange.setVisibility(View.INVISIBLE);
            } else {
                binding.textbgcolorchange.setVisibility(View.VISIBLE);
            }
        } else {
            binding.imagePalette.setVisibility(View.INVISIBLE);
            binding.colorlayout.setVisibility(View.INVISIBLE);
            binding.textbgcolorchange.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides every text tool panel and the tool palette button; callers then show the one they
     * need.
     */
    public void hidetexttool() {
        binding.fontRecyclerview.setVisibility(View.GONE);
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
     * Clears the highlight from every tool tab and resets the alignment icons, so only the tab
     * selected next appears highlighted.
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
     * Shows the fill panel and sets the close button to return to the tool row; each call replaces
     * the previous listener.
     */
    public void setText_Fill_Tool_layout() {
        binding.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        binding.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.fillitemslayout.setVisibility(View.GONE);
                showlayoutForFillAndBG();
            }
        });
    }

    public void showlayoutForFillAndBG() {
        binding.fillitemslayout.setVisibility(View.GONE);

        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the text tools while another mode uses the bottom area; INVISIBLE keeps the tool row's
     * space in the layout.
     */
    public void hideBottomLayoutAccordingToUse() {
        binding.textItemRecyclerview.setVisibility(View.INVISIBLE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int fid, int pos) {

    }

    /**
     * Routes a picked color by mode. Code 1 or "text" colors the text; code 0 with "callout"
     * recolors the image sticker; code 2 with "stroke" sets the stroke color; anything else sets
     * the shadow color. Each branch then scrolls its own color row toward pos + 1, and nothing
     * applies while Utils.checkafterremoveitemclickornot is set.
     */
    @Override
    public void changeColorEffect(int color, int pos) {
        if (!Utils.checkafterremoveitemclickornot) {
            {
                if ((SetFunctionalityName == 1) || (CheckTextORBubble.equals("text"))) {

                    if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().isEmpty()) {
                        binding.stickerHolderView.currentStickerView.getTextFromSticker();
                        binding.stickerHolderView.setColorInCurrentStickerText(color);

                    } else {
                        Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                    }
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(pos);
                    smoothScroller.setTargetPosition(pos + 1);
                    Objects.requireNonNull(binding.textToolColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
                } else if ((SetFunctionalityName == 0) && (CheckTextORBubble.equals("callout"))) {

                    Bitmap sourceBitmap = selectimage;
                    int selectimagewidth = selectimage.getWidth();
                    int selectimageheight = selectimage.getHeight();
                    Bitmap backgroundBitmap = Bitmap.createBitmap(selectimagewidth, selectimageheight, Bitmap.Config.ARGB_8888);
                    Paint paint_src = new Paint();
                    // SRC_IN as a color filter paints every visible pixel in the chosen color
                    // while keeping the image's alpha, so the outline stays and only the color
                    // changes.
                    ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                    paint_src.setColorFilter(filter);

                    Canvas backgroundCanvas = new Canvas(backgroundBitmap);

                    backgroundCanvas.drawBitmap(sourceBitmap, 0, 0, paint_src);

                    binding.stickerHolderView.getStickerView(backgroundBitmap);

                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(pos);
                    smoothScroller.setTargetPosition(pos + 1);
                    Objects.requireNonNull(binding.textToolColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
                } else if ((SetFunctionalityName == 2) && (CheckTextORBubble.equals("stroke"))) {

                    if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        strokeColor = color;
                        binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(color, strokewidth);

                    } else {
                        Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                    }
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(pos);
                    smoothScroller.setTargetPosition(pos + 1);
                    Objects.requireNonNull(binding.thicknessColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
                } else {
                    if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        shadowColor = color;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                    } else {
                        Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                    }
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(pos);
                    smoothScroller.setTargetPosition(pos + 1);
                    Objects.requireNonNull(binding.shadowToolColorRecycler.getLayoutManager()).startSmoothScroll(smoothScroller);
                }
            }
        } else {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the current callout with the bitmap link, placed in the rectangle stored for
     * calloutPosition, and carries its typed text over. Coordinates are "left:top:right:bottom",
     * so "40:60:440:360" gives a 400 by 300 rectangle.
     */
    public void clickToAddCallout(int calloutPosition, Bitmap link) {
        String primaryCoordinate = callTxtCoordinate.get(calloutPosition);
        try {
            String[] coordinates = primaryCoordinate.split(":");

            callFlipCoordinate.set(calloutPosition, scaledTextCoordinates);

            Bitmap delete_bitmap = link;
            ImageStickerConfig delete_icon = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, -1, delete_bitmap);
            // Parsing happens before the old callout is deleted, so a malformed coordinate string
            // leaves the existing callout in place and the exception is only printed.
            Rect dstWord = new Rect(Integer.parseInt(coordinates[0]), Integer.parseInt(coordinates[1]), Integer.parseInt(coordinates[2]), Integer.parseInt(coordinates[3]));


            if (binding.stickerHolderView.currentStickerView != null) {
                storeText = String.valueOf(binding.stickerHolderView.editText.getText());
                binding.stickerHolderView.deleteSticker();
            }
            binding.stickerHolderView.addStickerView(delete_icon, dstWord);

            if (storeText != null && !storeText.equalsIgnoreCase("")) {
                binding.stickerHolderView.editText.setText(storeText);
                // The saved text is drawn onto the holder's current sticker using that sticker's
                // own text color.
                binding.stickerHolderView.currentStickerView.setTextToDrawOnBitmap(storeText, binding.stickerHolderView.currentStickerView.getTextColor());
                binding.stickerHolderView.editText.invalidate();

            }
            binding.stickerHolderView.invalidate();
        } catch (Exception e) {
            System.out.println("Exceptionnnn---> " + e);
        }

    }


    /**
     * Touching the character frame hides character controls and the keyboard; returning false lets
     * the frame keep handling the touch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.fram_sticker) {
            hideShowBorder(true);
            Utils.hideKeyboard(this);
        }

        return false;
    }

    /**
     * Draws baseView at its current size into a new ARGB_8888 bitmap, so the capture matches what
     * the view shows. baseView must already be laid out, because Bitmap.createBitmap rejects a
     * width or height of 0.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (binding.baseView != null) {
            int screenHeight = binding.baseView.getHeight();
            Bitmap mBitmapDecode = Bitmap.createBitmap(binding.baseView.getWidth(), screenHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(mBitmapDecode);
            binding.baseView.draw(mCanvas);
            bitmap = mBitmapDecode;
        }
        return bitmap;
    }

    /**
     * Places a downloaded character at the entry of charCordinate for pos. Only the x and y from
     * that entry become margins.
     */
    public void addNewSticker(Bitmap link, int pos) {

        // For the entry "40:120:300:400", x is 40 and y is 120; width and height are parsed as
        // well and passed along. An entry with fewer than four parts or a non-numeric part throws
        // here.
        String primaryCoordinate = charCordinate.get(pos);


        String[] coordinates = primaryCoordinate.split(":");
        float coordinateX = Float.parseFloat(coordinates[0]);
        float coordinateY = Float.parseFloat(coordinates[1]);
        float coordinateWidth = Float.parseFloat(coordinates[2]);
        float coordinateHeight = Float.parseFloat(coordinates[3]);

        if (link != null) {

            // Scaling to the bitmap's own size yields a same-size copy; addCharacterSticker scales
            // it again to its target size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(link, (int) link.getWidth(), (int) link.getHeight(), true);


            if (stickerViewChar != null) {
                stickerViewChar.setControlItemsHidden(true);
            }


            addCharacterSticker(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), coordinateX, coordinateY, coordinateWidth, coordinateHeight);
        }
    }

    /**
     * Places a single character at 50% of the canvas width and 60% of its height, so on a 1080 by
     * 1500 canvas it is 540 by 900 pixels whatever the source size. It does nothing until the
     * canvas has been measured.
     */
    public void addCharacterSticker(Bitmap link, float stickerWidth, float stickerHeight, float coordinateX, float coordinateY, float coordinateWidth, float coordinateHeight) {

        if (mainlayoutWidth > 0 && mainlayoutHeight > 0) {
            int targetWidth = (int) (mainlayoutWidth * 0.5f);  // 50% of mainlayoutWidth
            int targetHeight = (int) (mainlayoutHeight * 0.6f); // 60% of mainlayoutHeight

            // Scale the bitmap to the target size
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(link, targetWidth, targetHeight, true);

            // Initialize StickerImageView
            stickerViewChar = new StickerImageView(this, targetWidth, targetHeight, this);
            stickerViewChar.setImageBitmap(scaledBitmap);

            Log.d("StickerSize", "Target Width: " + targetWidth + ", Target Height: " + targetHeight);

            // Create FrameLayout.LayoutParams using the calculated target size
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetWidth, targetHeight);

            params.leftMargin = (int) coordinateX;
            params.topMargin = (int) coordinateY;
            params.gravity = Gravity.BOTTOM;

            // Add the sticker view to the framSticker layout
            binding.framSticker.removeAllViews(); // Clear existing views
            // The frame holds one character at a time, but replaced views stay in the two
            // selection lists, so hideShowBorder toggles them too.
            binding.framSticker.addView(stickerViewChar, params);

            // Show control items
            stickerViewChar.setControlItemsHidden(false);
            selectedSView.add(stickerViewChar);
            selectedStickerImageView.add(stickerViewChar);
            Utils.ListnerSingleCartoonImage = true;
        }
    }

    /**
     * Hides or shows the controls of each character view recorded in the selection lists.
     */
    public void hideShowBorder(boolean hideVaue) {

        for (int i = 0; i < selectedSView.size(); i++) {
            selectedStickerImageView.get(i).setControlItemsHidden(hideVaue);
        }
    }

    /**
     * Builds the scroller used by every row. calculateTimeForScrolling returns 200 ms for any
     * distance, and the target starts one past pos so the next item comes into view.
     */
    private LinearSmoothScroller getLinearSmoothScroller(int pos) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return 200;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START; // Snap to the start of the visible area
            }
        };
        smoothScroller.setTargetPosition(pos + 1);
        return smoothScroller;
    }

    /**
     * Drops v from both selection lists at the same index. v must be present, since indexOf gives
     * -1 otherwise and remove(-1) throws.
     */
    public void setDeletedView(View v) {
        int index = selectedSView.indexOf(v);
        selectedSView.remove(index);
        selectedStickerImageView.remove(index);
    }

    /**
     * Makes the field focusable, focuses it and then asks the input method to show the keyboard
     * for it.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Start and end colors for the gradient row as #RRGGBB strings; changeFontGradient parses both
     * with Color.parseColor.
     */
    public List<Pair<String, String>> getGradientColorList() {
        List<Pair<String, String>> list = new ArrayList<>();
        list.add(new Pair<>("#ff0000", "#fbf800"));
        list.add(new Pair<>("#a507ff", "#38e7d4"));
        list.add(new Pair<>("#ff0000", "#fbf800"));
        list.add(new Pair<>("#e82020", "#d718f4"));
        list.add(new Pair<>("#2f3c7e", "#ee858b"));
        list.add(new Pair<>("#00ff8a", "#1567ed"));
        list.add(new Pair<>("#0071fd", "#df5ad1"));
        list.add(new Pair<>("#00ff66", "#f74860"));
        list.add(new Pair<>("#cc00ff", "#d6a93d"));
        list.add(new Pair<>("#0000ff", "#19847b"));
        list.add(new Pair<>("#6000ff", "#fe00d7"));
        list.add(new Pair<>("#00ff9c", "#ffd800"));
        list.add(new Pair<>("#890f0f", "#1d4ff1"));
        list.add(new Pair<>("#e51111", "#225283"));
        list.add(new Pair<>("#043722", "#00c0ff"));
        list.add(new Pair<>("#4b6787", "#78fa96"));
        list.add(new Pair<>("#1eff00", "#1d209a"));
        list.add(new Pair<>("#ef0909", "#4a1ba2"));
        list.add(new Pair<>("#a8ff00", "#78fa96"));
        list.add(new Pair<>("#4b6787", "#21ebe4"));
        list.add(new Pair<>("#ff0000", "#690e69"));
        return list;
    }

    /**
     * Looks up drawables texture_01 to texture_43 by name; %02d pads single digits, so 7 becomes
     * "texture_07". getIdentifier returns 0 for a name with no matching drawable.
     */
    public List<Integer> getImageTextureList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 43; i++) {
            list.add(getResources().getIdentifier("texture_" + String.format("%02d", i), "drawable", getPackageName()));
        }
        return list;
    }

    /**
     * Loads 31 font files from assets into typeface1 to typeface31 and lists them in reverse, so
     * typeFaceArrayLst index 0 is typeface31 and index 30 is typeface1.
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

    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20, typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31, typeface32, typeface33;

    /**
     * Asks for confirmation first; on confirm it clears the shared transfer state, the stored AI
     * background list and storeText before finishing.
     */
    @Override
    public void onBackPressed() {
        Utils.showExitDialog(this, () -> {
            TransferBitmap.zoomAdjstrArray.clear();
            TransferBitmap.arrayListId = 0;
            sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
            storeText = "";
            finish();
        });


    }

    /**
     * Pauses the banner while the screen is hidden; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        binding.adView.pause();
    }

    /**
     * Refreshes state that may have changed on another screen: the purchase flag, screenshot
     * protection, the banner area, the item lists, the paid lock for the shown background and the
     * active mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.adView.resume();
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);

        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            // FLAG_SECURE blocks screenshots and screen recording for users without the purchase
            // flag; it is cleared once the flag is set.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (checkInAppPurchase) {
            binding.addLayout.setVisibility(View.GONE);
        } else {
            binding.addLayout.setVisibility(View.VISIBLE);
        }
        if (Splash_Activity.singlecomicArrayList != null) {
            singlecomicArrayList = Splash_Activity.singlecomicArrayList;
            characterList.clear();
            bgList.clear();
            calloutList.clear();
            InAppPurchageStatus.clear();
            charCordinate.clear();
            callTxtCoordinate.clear();
            calloutcordinateList.clear();
            if (!singlecomicArrayList.isEmpty()) {
                for (SingleComicsModel.ComicArrayItem comicArrayItem : Splash_Activity.singlecomicArrayList) {
                    characterList.add(comicArrayItem.getCharacterImage());
                    bgList.add(comicArrayItem.getBackgroundMain());
                    calloutList.add(comicArrayItem.getCalloutImage());
                    charCordinate.add(comicArrayItem.getCharacterCoordinate());
                    callTxtCoordinate.add(comicArrayItem.getCharactertxtCoordinate());
                    calloutcordinateList.add(comicArrayItem.getCalloutCoordinate());

                    InAppPurchageStatus.add(comicArrayItem.getInapp());
                }

            }
        }

        if (checkInAppPurchase) {
            updatePremiumVisibility(GONE);
            binding.savelayout.setVisibility(View.VISIBLE);

        } else {
            // Until a background has loaded, bgPosition is -1 and the lock keeps whatever onCreate
            // set.
            if (bgPosition > -1) {
                String afterinapp = InAppPurchageStatus.get(bgPosition);
                if (afterinapp.equals("paid")) {
                    updatePremiumVisibility(VISIBLE);
                    binding.savelayout.setVisibility(View.GONE);
                } else {
                    updatePremiumVisibility(GONE);
                    binding.savelayout.setVisibility(View.VISIBLE);
                }


            }
        }
        try {
            if (!Splash_Activity.categoryCharacterArrayList.isEmpty()) {
                binding.rvBubble.setVisibility(View.INVISIBLE);
                binding.textColorRecycler.setVisibility(View.INVISIBLE);
                binding.textbgcolorchange.setVisibility(View.INVISIBLE);
                binding.colorlayout.setVisibility(View.INVISIBLE);
                binding.charicon.setVisibility(View.INVISIBLE);
                binding.bgicon.setVisibility(View.VISIBLE);
                binding.fonticon.setVisibility(View.VISIBLE);
                binding.bubbleicon.setVisibility(View.VISIBLE);
                binding.charicon.setVisibility(View.VISIBLE);


                binding.chariconselection.setVisibility(View.INVISIBLE);
                binding.bgiconselection.setVisibility(View.INVISIBLE);
                binding.bubbleiconselection.setVisibility(View.INVISIBLE);
                binding.fonticonselcetion.setVisibility(View.INVISIBLE);


                // Restores the mode in priority order: character first, then background, callout,
                // and text as the fallback. Each set*Feature call also rebuilds its row adapter.
                if (isCartoon) {
                    binding.chariconselection.setVisibility(View.VISIBLE);
                    binding.charicon.setVisibility(View.INVISIBLE);
                    binding.rvBubble.setVisibility(View.VISIBLE);
                    setCharFeature();
                } else {
                    if (Utils.isBg) {
                        setBGFeature();

                    } else if (isBubble) {
                        setBubbleFeature();

                    } else {
                        setTextFeature();


                    }
                }


            }
        } catch (Exception e) {
            String msg = e.getMessage();
        }


    }

    /**
     * Character row. The first bind of the item at selectPosition draws its border and flips
     * checkfirst; after that only selectedPosition, -1 until a tap, gets a border. A tap downloads
     * the full image and places it with that item's coordinates.
     */
    public class SingleCharacterAdapter extends RecyclerView.Adapter<SingleCharacterAdapter.ViewHolder> {
        private Context mContext;
        int selectedPosition = -1;
        boolean checkfirst = true;

        private RecyclerView recyclerView;

        public SingleCharacterAdapter(Context context, boolean isCategory, RecyclerView recyclerView) {
            this.mContext = context;
            this.recyclerView = recyclerView;
        }

        @Override
        public SingleCharacterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerlayout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SingleCharacterAdapter.ViewHolder holder, final int position) {
            // The spinner is hidden 600 ms after binding, whether or not the thumbnail has loaded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }, 600);
            if (checkfirst) {
                if (selectPosition == position) {
                    holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.relativeLayout.setPadding(0, 0, 0, 0);
                    checkfirst = false;
                }
            } else {
                if (selectedPosition == position) {
                    holder.relativeLayout.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.relativeLayout.setPadding(0, 0, 0, 0);
                } else {
                    holder.relativeLayout.setBackground(null);
                    holder.relativeLayout.setPadding(5, 5, 5, 5);
                }
            }

            if (characterList != null) {
                Glide.with(mContext)
                        .load(characterList.get(position))
                        .placeholder(R.drawable.animvieww)
                        .into(holder.iv_thumbnail);

            }

            holder.itemView.setOnClickListener(v -> {
                selectedPosition = position;

                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
                smoothScroller.setTargetPosition(position + 1);
                Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
                // Downloads the tapped character in full and places it using the coordinates at
                // the same index; a null result is ignored.
                new ImageDownloader(new ImageDownloader.OnImageDownloadedListener() {
                    @Override
                    public void onImageDownloaded(Bitmap bitmap) {
                        if (bitmap != null) {
                            addNewSticker(bitmap, position);
                        }
                    }
                }).execute(characterList.get(position));

                // Rebinds all items so the border moves to the tapped one.
                notifyDataSetChanged();
            });

        }

        @Override
        public int getItemCount() {
            if (characterList != null) {
                return characterList.size();
            } else {
                return 0;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_thumbnail;
            RelativeLayout relativeLayout;
            ProgressBar progressBar;

            ViewHolder(View itemView) {
                super(itemView);

                iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                relativeLayout = itemView.findViewById(R.id.mainlayout);
                progressBar = itemView.findViewById(R.id.progress);
            }
        }
    }


    /**
     * Background row, with the same first-bind border rule as the character row. A tap loads the
     * background into ivBackgd, records bgPosition once it arrives, and applies the paid lock for
     * that index at once.
     */
    public class SingleCharacterBgCategoryAdapter extends RecyclerView.Adapter<SingleCharacterBgCategoryAdapter.ViewHolder> {
        int selectedItemPosition = -1;
        boolean checkfirst = true;
        Context context;
        private RecyclerView recyclerView;
        List<String> BgList;


        public SingleCharacterBgCategoryAdapter(List<String> callOutList, Context context, RecyclerView recyclerView) {
            this.BgList = callOutList;
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @NonNull
        @Override
        public SingleCharacterBgCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bglayout, parent, false);
            return new SingleCharacterBgCategoryAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleCharacterBgCategoryAdapter.ViewHolder holder, int position) {
            if (checkfirst) {
                if (selectPosition == position) {
                    holder.mainlayout.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.mainlayout.setPadding(0, 0, 0, 0);
                    checkfirst = false;
                }
            } else {
                if (selectedItemPosition == position) {
                    holder.mainlayout.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.mainlayout.setPadding(0, 0, 0, 0);
                } else {
                    holder.mainlayout.setBackground(null);
                    holder.mainlayout.setPadding(5, 5, 5, 5);
                }
            }
            Glide.with(context)
                    .load(BgList.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.iv_thumbnail);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedItemPosition = position;
                    LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
                    smoothScroller.setTargetPosition(position + 1);
                    Objects.requireNonNull(recyclerView.getLayoutManager()).startSmoothScroll(smoothScroller);
                    Glide.with(context).asBitmap().load(BgList.get(position)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            binding.ivBackgd.setImageBitmap(resource);

                            backgroundimagebitmap = resource;
                            bgPosition = position;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

                    // The lock follows the tapped item's status immediately, even though its image
                    // is still loading.
                    if (checkInAppPurchase) {
                        updatePremiumVisibility(GONE);
                        binding.savelayout.setVisibility(View.VISIBLE);

                    } else {
                        String afterinapp = InAppPurchageStatus.get(position);
                        if (afterinapp.equals("paid")) {
                            updatePremiumVisibility(VISIBLE);
                            binding.savelayout.setVisibility(View.GONE);

                        } else {
                            updatePremiumVisibility(GONE);
                            binding.savelayout.setVisibility(View.VISIBLE);
                        }
                    }

                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return BgList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView iv_thumbnail;
            TextView tv_bgcategory;
            LinearLayout mainlayout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                tv_bgcategory = itemView.findViewById(R.id.tv_bgcategory);
                mainlayout = itemView.findViewById(R.id.mainlayout);
                tv_bgcategory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The crown on the quick-save button mirrors the premium lock; an INVISIBLE lock maps to a
     * GONE crown.
     */
    private void updatePremiumVisibility(int visibility) {
        binding.premiumLayout.setVisibility(visibility);
        if (binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(visibility == VISIBLE ? VISIBLE : GONE);
        }
    }

    @Override
    public void BgCategoryClick(int cateID) {

    }

    /**
     * Callout row. A tap loads the callout image, replaces the current callout through
     * clickToAddCallout and resets the transparency slider to fully opaque.
     */
    public class SingleBubbleAdapter extends RecyclerView.Adapter<SingleBubbleAdapter.ViewHolder> {
        private Context mContext;
        private List<String> callOutList;
        private RecyclerView recyclerView;

        public SingleBubbleAdapter(List<String> callOutList, Context context, RecyclerView recyclerView) {
            this.mContext = context;
            this.callOutList = callOutList;
            this.recyclerView = recyclerView;
        }

        @Override
        public SingleBubbleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bubble_new_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SingleBubbleAdapter.ViewHolder holder, final int position) {
            Glide.with(mContext)
                    .load(callOutList.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.iv_thumbnail);

            holder.itemView.setOnClickListener(v -> {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);
                smoothScroller.setTargetPosition(position + 1);

                if (recyclerView.getLayoutManager() != null) {
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }

                String imageUrl = callOutList.get(position);

                // Use Glide to load the image as a Bitmap
                Glide.with(mContext)
                        .asBitmap() // Load as Bitmap
                        .load(imageUrl)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                // Skips placing the callout when the activity is finishing by the
                                // time the image arrives.
                                if (!(mContext instanceof Activity) || !((Activity) mContext).isFinishing()) {
                                    // Image successfully downloaded, use the bitmap safely
                                    clickToAddCallout(position, bitmap);

                                    // Safely update UI elements
                                    if (binding.textbgcolorchange != null) {
                                        binding.textbgcolorchange.setVisibility(View.VISIBLE);
                                        binding.textbgcolorchange.setProgress(255);
                                    }
                                    if (binding.colorlayout != null) {
                                        binding.colorlayout.setVisibility(View.VISIBLE);
                                    }
                                    if (binding.imagePalette != null) {
                                        binding.imagePalette.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Handle failure case
                                Toast.makeText(mContext, "Failed to download image", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            });
        }


        @Override
        public int getItemCount() {
            return callOutList.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_thumbnail;

            ViewHolder(View itemView) {
                super(itemView);
                iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            }
        }
    }


    /**
     * Writes one bitmap as a numbered PNG in the background, then on completion appends the file
     * name to the story record on a separate thread.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdDialog;
        Bitmap bmp;
        private List<String> setInput = new ArrayList<>();
        private int count;

        public SaveImage(Bitmap bitmap, int count, ProgressDialog dialog) {
            // A mutable ARGB_8888 copy is taken in the constructor, on the main thread, so the
            // task writes its own bitmap.
            bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            pdDialog = dialog;
        }

        @Override
        protected Void doInBackground(Void... unsued) {
            try {
                // Records the image size before saveImageQPNG doubles it.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();
                saveImageQPNG(SingleComicLatestUi.this, bmp, getResources().getString(R.string.app_name), count);
                // The recorded name must match the one saveImageQPNG writes when a story name is
                // set: story name, index and ".png".
                setInput.add(TransferUtil.storyname
                        + count + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            if (pdDialog != null) {
                if (pdDialog.isShowing()) {
                    pdDialog.dismiss();
                }
            }
            // setInput stays empty when saveImageQPNG threw, so no record is written.
            if (setInput.isEmpty()) {
                Toast.makeText(SingleComicLatestUi.this, "Failed to save image", Toast.LENGTH_SHORT).show();
                return;
            }
            String finalS = TextUtils.join(",", setInput);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        // Uses the same lock as the quick-save index reservation, so two saves
                        // cannot both read the old list and overwrite each other's addition. With
                        // stored "Comic_70.png" and a new "Comic_71.png", the record becomes
                        // "Comic_70.png,Comic_71.png".
                        synchronized (SingleComicLatestUi.class) {
                        STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (story != null) {
                            String images = finalS;
                            if (story.getStoryImages() != null && !story.getStoryImages().isEmpty()) {
                                images = story.getStoryImages() + "," + finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, images);
                        } else {
                            STORY new_story = new STORY();
                            new_story.setStoryName(TransferUtil.storyname);
                            new_story.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(new_story);
                        }
                        }
                    }
                }

            }).start();


        }

    }

    @Override
    public void onHLVItemClick(int position) {

    }

    @Override
    public void onTextStickerSelected(TextStickerConfig textStickerConfigWrapper, boolean selected) {

    }

    @Override
    public void onNoneStickerSelected() {

    }


    // Loads the selected character image and places it as a sticker
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(SingleComicLatestUi.this, getString(R.string.loading), getString(R.string.saving_to_sd), true);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String value = params[0];
            Bitmap bitmap = null;
            try {
                // Glide's submit().get() blocks until the image is ready, which is allowed only
                // off the main thread; any error leaves bitmap null.
                FutureTarget<Bitmap> future_target = Glide.with(SingleComicLatestUi.this).asBitmap().load(value).submit();
                bitmap = future_target.get();
                return bitmap;
            } catch (Exception e) {
            }
            return bitmap;
        }

        @Override

        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (dialog != null) {
                if (dialog.isShowing() && !isFinishing()) {
                    dialog.dismiss();
                }
            }
            if (bitmap != null) {
                // The character is placed only if the user is still in character mode when the
                // download ends.
                if (isCartoon) {
                    addNewSticker(bitmap, selectPosition);
                    stickerViewChar.setControlItemsHidden(false);
                }

            }
        }
    }

    /**
     * Downloads the callout for selectPosition and places it with clickToAddCallout, then hides
     * the callout's controls; on failure a toast asks the user to check the connection.
     */
    public class GetCalloutFromUrl extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... url) {
            String value = url[0];
            Bitmap bitmap = null;
            try {
                bitmap = Glide.with(SingleComicLatestUi.this)
                        .asBitmap()
                        .load(value)
                        .submit()
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
                // Log the error for debugging purposes
                Log.e("GlideError", "Failed to load image from: " + value, e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                binding.textbgcolorchange.setProgress(255);
                binding.colorlayout.setVisibility(View.GONE);
                binding.imagePalette.setVisibility(View.GONE);
                clickToAddCallout(selectPosition, bitmap);
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                }

            } else {
                Toast.makeText(SingleComicLatestUi.this, "Failed to load resource. Please check your internet.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Loads an AI-generated background from a URL, or uses a bitmap passed in, and shows it only
     * while Utils.isBg is true. The progress dialog opens in the constructor, so it appears as
     * soon as the task is created.
     */
    public class GetAIBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;
        ProgressDialog pd;
        boolean checkBackgroundimagestatus;

        public GetAIBgImageFromUrl(Bitmap decodedImage, boolean b) {
            this.bitmapp = decodedImage;
            this.checkBackgroundimagestatus = b;
            pd = new ProgressDialog(SingleComicLatestUi.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            Bitmap bitmap = null;
            String imageUrl = url[0];
            try {
                URL urlConnection = new URL(imageUrl);
                try (InputStream inputStream = urlConnection.openStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();
            // A downloaded bitmap replaces the one passed in; when the download fails, the passed
            // bitmap, if any, is used.
            if (bitmap != null) {

                bitmapp = bitmap;

            }
            // Utils.isBg is true in both background and character modes, so the image also applies
            // if the user switched to characters after the request.
            if (Utils.isBg) {
                if (bitmapp != null) {
                    binding.ivBackgd.setImageBitmap(bitmapp);
                }
            }

            // An AI background removes the premium lock and shows the save button.
            if (binding.premiumLayout.getVisibility() == VISIBLE) {
                updatePremiumVisibility(GONE);
                binding.savelayout.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Decides what a gated button does. A found entry with type "Rewarded", below the display cap,
     * opens the rewarded prompt; another type shows a loaded interstitial, whose dismissal runs
     * the action. A found entry with no type may open the purchase screen under its own cap and
     * in-app flag, otherwise the action runs. With no entry, or at the cap with a type set, the
     * action runs at once.
     */
    public void checkAndShowAd(String getbuttonNAme) {
        ButtonName = getbuttonNAme;

        AdsModel adsToShow = mainAdsController.shouldShowAd(getbuttonNAme);

        if (adsToShow != null && adsToShow.isFound() && !mainAdsController.hasReachedMaxDisplays() && !adsToShow.getAdtype().isEmpty()) {
            if (adsToShow.getAdtype() != null && adsToShow.getAdtype().contains("Rewarded")) {
                showingRewardedalert(this);
            } else {
                // Loading is asynchronous, so interstitialAd is still null right after this call
                // and the action runs now without an ad; the check below then finds nothing to
                // show.
                if (interstitialAd == null) {
                    loadInterstitialAd();
                    runButtonAction();
                    ButtonName = "";
                }

                if (interstitialAd != null) {
                    if (!mainAdsController.hasReachedMaxDisplays()) {
                        interstitialAd.show(this);
                    }
                }
            }
        } else if (adsToShow != null && adsToShow.isFound() && adsToShow.getAdtype().isEmpty()) {
            if (!mainAdsController.hasReachedMaxInAppDisplays() && adsToShow.isInapp()) {
                startActivity(new Intent(SingleComicLatestUi.this, InAppPurchaseNew.class));
                mainAdsController.onInAppDisplayed();
            } else {
                if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                    onBackPressed();
                }
                if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                    binding.tvsname.setText("Backgrounds");
                    setBGFeature();
                    hideBottomLayoutAccordingToUse();
                }

                if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                    binding.tvsname.setText("Characters");
                    setCharFeature();
                    hideBottomLayoutAccordingToUse();
                }
                if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                    binding.tvsname.setText("Callouts");
                    setBubbleFeature();
                    hideBottomLayoutAccordingToUse();
                }
                if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                    setTextFeature();
                }
                if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                    DataSave();
                }

            }

        } else {
            if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                onBackPressed();
            }
            if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                binding.tvsname.setText("Backgrounds");
                setBGFeature();
                hideBottomLayoutAccordingToUse();
            }

            if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                binding.tvsname.setText("Characters");
                setCharFeature();
                hideBottomLayoutAccordingToUse();
            }
            if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                binding.tvsname.setText("Callouts");
                setBubbleFeature();
                hideBottomLayoutAccordingToUse();
            }
            if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                setTextFeature();
            }
            if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                DataSave();
            }
        }
    }

    /**
     * Loads a rewarded ad with the id for this user's test variant; on failure it loads an
     * interstitial instead.
     */
    public void loadRewarded() {
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, rewardedAdsID, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                Log.d("Rewarded", "Rewarded" + rewardedAd);
            }
        });
    }

    String interstitialAdID = "", rewardedAdsID = "";

    /**
     * Uses the fixed resource id when dynamic control is off both in preferences and in Utils,
     * otherwise the controller's id. On load it installs the full-screen callbacks; on load
     * failure it dismisses the prompt and runs the pending button action right away so the tap is
     * not lost.
     */
    private void loadInterstitialAd() {
        if (!sharedpreference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) {
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));
        }


        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        // After an interstitial closes, the pending action runs and the display is
                        // counted only under dynamic control; the name is then cleared and a fresh
                        // ad preloaded.
                        interstitialAd = null;
                        if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                                binding.tvsname.setText("Backgrounds");
                                setBGFeature();
                                hideBottomLayoutAccordingToUse();
                            }

                            if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                                binding.tvsname.setText("Characters");
                                setCharFeature();
                                hideBottomLayoutAccordingToUse();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                                binding.tvsname.setText("Callouts");
                                setBubbleFeature();
                                hideBottomLayoutAccordingToUse();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                                setTextFeature();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                                DataSave();
                            }
                            mainAdsController.onAdDisplayed();

                        }
                        ButtonName = "";
                        loadInterstitialAd();
                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when ad fails to show.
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
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                interstitialAd = null;
                Log.d("Error Check", ": " + String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(), adError.getCode(), adError.getMessage()));

                if (builder != null && builder.isShowing()) {
                    builder.dismiss();
                }
                if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                    onBackPressed();
                }
                if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                    binding.tvsname.setText("Backgrounds");
                    setBGFeature();
                    hideBottomLayoutAccordingToUse();
                }

                if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                    binding.tvsname.setText("Characters");
                    setCharFeature();
                    hideBottomLayoutAccordingToUse();
                }
                if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                    binding.tvsname.setText("Callouts");
                    setBubbleFeature();
                    hideBottomLayoutAccordingToUse();
                }
                if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                    setTextFeature();
                }
                if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                    DataSave();
                }
            }
        });
    }

    /**
     * Maps the pending button name to its action; the ad callbacks repeat the same mapping inline.
     * An empty or unknown name does nothing.
     */
    private void runButtonAction() {
        if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
            onBackPressed();
        }
        if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
            binding.tvsname.setText("Backgrounds");
            setBGFeature();
            hideBottomLayoutAccordingToUse();
        }
        if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
            binding.tvsname.setText("Characters");
            setCharFeature();
            hideBottomLayoutAccordingToUse();
        }
        if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
            binding.tvsname.setText("Callouts");
            setBubbleFeature();
            hideBottomLayoutAccordingToUse();
        }
        if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
            setTextFeature();
        }
        if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
            DataSave();
        }
    }

    /**
     * Name of the action waiting for an ad to finish, set by checkAndShowAd; empty when nothing is
     * pending.
     */
    String ButtonName = "";

    /**
     * Shows a full-screen prompt offering an ad. Watching shows the rewarded ad if loaded, an
     * interstitial if not, or runs the pending action directly when neither is available. The
     * remove-ads option opens the purchase screen; the cross only closes the prompt and leaves the
     * action pending.
     */
    public void showingRewardedalert(Context mContext) {
        builder = new Dialog(mContext, R.style.FullScreenDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(view);

        builder.setCanceledOnTouchOutside(false);
        ImageView adsimage = builder.findViewById(R.id.imageView10_enh);
        adsimage.setImageResource(R.mipmap.ic_launcher);
        LinearLayout constraintLayout7 = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout removeads = builder.findViewById(R.id.removeAds_enh);
        ImageView cross_btn = builder.findViewById(R.id.cross_btn_enh);
        cross_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        constraintLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rewardedAd != null) {
                    // The reward callback is empty: the pending action runs when the ad is
                    // dismissed, whether or not a reward was earned.
                    rewardedAd.show(SingleComicLatestUi.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        }
                    });


                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clear the ad reference so it is not shown a second time.
                            rewardedAd = null;
                            if (builder != null) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                                binding.tvsname.setText("Backgrounds");
                                setBGFeature();
                                hideBottomLayoutAccordingToUse();
                            }

                            if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                                binding.tvsname.setText("Characters");
                                setCharFeature();
                                hideBottomLayoutAccordingToUse();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                                binding.tvsname.setText("Callouts");
                                setBubbleFeature();
                                hideBottomLayoutAccordingToUse();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                                setTextFeature();
                            }
                            if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                                DataSave();
                            }
                            // Counts the display against the controller's cap after the action has
                            // run.
                            mainAdsController.onAdDisplayed();

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Clear the ad reference so it is not shown a second time.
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

                    // The interstitial's own dismiss callback runs the pending action.
                    interstitialAd.show(SingleComicLatestUi.this);
                } else {
                    if (builder != null && builder.isShowing()) {
                        builder.dismiss();
                    }
                    if (ButtonName.equals("Single_Comic_Edit_BackButton")) {
                        onBackPressed();
                    }
                    if (ButtonName.equals("Single_Comic_Edit_Background_Icon")) {
                        binding.tvsname.setText("Backgrounds");
                        setBGFeature();
                        hideBottomLayoutAccordingToUse();
                    }

                    if (ButtonName.equals("Single_Comic_Edit_Character_Icon")) {
                        binding.tvsname.setText("Characters");
                        setCharFeature();
                        hideBottomLayoutAccordingToUse();
                    }
                    if (ButtonName.equals("Single_Comic_Edit_Callout_Icon")) {
                        binding.tvsname.setText("Callouts");
                        setBubbleFeature();
                        hideBottomLayoutAccordingToUse();
                    }
                    if (ButtonName.equals("Single_Comic_Edit_Text_Icon")) {
                        setTextFeature();
                    }
                    if (ButtonName.equals("Single_Comic_Edit_SaveButton")) {
                        DataSave();
                    }
                }

            }
        });
        removeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SingleComicLatestUi.this, InAppPurchaseNew.class));
            }
        });


        builder.show();


    }

    /**
     * Hands each focus change to SystemUIHelper along with the window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Call the SystemUIHelper's method to manage system UI visibility
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
