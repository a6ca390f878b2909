/*
 * Hosts the comic cover editor: it shows a cover image, lets the user place callout bubble
 * stickers on it, styles each callout and its text, and exports the result. On first layout, init
 * loads the cover from ComicCoverPageUrl through Glide or from ComicCoverPageBitmap, then
 * center-crops it to the base layout's size. Bubble taps arrive through BubbleItemClick and become
 * stickers in stickerHolderView. Tool panels set the two mode fields CheckTextORBubble and
 * SetFunctionalityName, and the ChangeTextColorNew callbacks read them to decide whether a picked
 * color, gradient or texture recolors the callout bitmap or changes the text, stroke or shadow.
 * Saving renders baseLayout to a bitmap and either hands it to AdjustmentToolActivity or writes it
 * as a JPEG whose name is appended to the story's record in Splash_Activity.storyDatabase.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew;

import android.app.AlertDialog;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityTextComicCoverPageLatestBinding;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listens for three kinds of callback: bubble taps (BubbleClick), color, font, gradient and
 * texture picks (ChangeTextColorNew), and sticker selection changes from StickerHolderView. These
 * callbacks are the only way user choices from the adapters reach the canvas.
 */
public class TextComicCoverPageNew extends AppCompatActivity implements BubbleNewAdapter.BubbleClick, ChangeTextColorNew, StickerHolderView.OnStickerSelectionCallback {
    /**
     * Inflated in onCreate before any listener is registered, so every handler below may
     * dereference it.
     */
    ActivityTextComicCoverPageLatestBinding binding;
    /**
     * Drives the horizontal callout strip; taps on it come back through BubbleItemClick.
     */
    private BubbleNewAdapter bubbleAdapter;
    /**
     * Static, so it outlives this activity instance; DataResetOnFinishActivity clears it when the
     * user confirms exit.
     */
    public static List<PathObjectImg> mImageObjectList = new ArrayList<>();
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();
    /**
     * Static gate for BubbleItemClick, which adds a sticker only while this is true; onCreate and
     * the callout and text tabs set it, and a confirmed exit clears it.
     */
    public static boolean isBubble = false;
    /**
     * Filled from font assets in intializeTypeface; typeface1 to typeface31 are the ones copied
     * into typeFaceArrayLst.
     */
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20, typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31, typeface32, typeface33;
    NewFontAdapter fontAdapter;
    /**
     * Static font list, reversed after loading, indexed by the position NewFontAdapter passes to
     * changeFont.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    /**
     * Reassigned each time a solid, gradient or texture strip is built, so it refers to the most
     * recently created color adapter; the ChangeTextColorNew callbacks use its item count to bound
     * auto-scrolling.
     */
    New_Color_Adapter adapter;
    TextItemLayoutAdapter textItemLayoutAdapter;
    /**
     * Sticker id of the last selected image sticker, set in onImageStickerSelected and used as a
     * drawable resource id when a callout is recolored, filled with a gradient or textured.
     */
    int selectimage;
    /**
     * Passed as the item position when a palette dialog calls changeColorEffect; only the
     * auto-scroll check reads it there.
     */
    int position;
    Sharedpreference sharedpreference;
    /**
     * The first flag starts true and gates the callout and text tabs; the second is read from
     * preferences and decides in onResume whether the window is marked secure.
     */
    boolean checkAiTextToImageClickOrNot = true, checkInAppPurchase;
    /**
     * Tool mode as a string: "callout", "text", "stroke" or "shadow", with "" only before onCreate
     * sets it; read together with SetFunctionalityName.
     */
    String CheckTextORBubble = "";
    /**
     * Numeric twin of CheckTextORBubble as setTextItemLayout assigns it: 0 for callout background,
     * 1 for text fill, 2 for stroke, 3 for shadow.
     */
    int SetFunctionalityName = 0;
    /**
     * Read by hideBorder, which walks both selection lists together.
     */
    public ArrayList<View> selectedSView = new ArrayList<>();
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    boolean checkStickerIsSelectorNot = false;
    /**
     * Opaque black in ARGB; passed as the text color when the placeholder text is cleared, and
     * reset for each new bubble.
     */
    int fontcolor = 0xFF000000;
    /**
     * Cleared when the callout or text tab opens and on confirmed exit.
     */
    private boolean checkChangesInFrameForUpdateViewOfFrame = false;
    /**
     * Static index of the bubble most recently tapped in the strip.
     */
    public static int currBubblrPos;
    /**
     * Reset to opaque white each time a new bubble is added.
     */
    int calloutbgcolor = 0xFFFFFFFF;
    /**
     * Hex color strings used by every solid color strip (text, stroke, shadow and the fill panel);
     * Color parsing is left to New_Color_Adapter.
     */
    private String[] colorList = new String[]{"#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF",
            "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E",
            "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C",
            "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717",
            "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00", "#E65100",
            "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F",
            "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A", "#8D7287",
            "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8",
            "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22",
            "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C",
            "#231717", "#332553", "#469849", "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600",
            "#5D4037", "#616161", "#EF9A9A", "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E",
            "#795548", "#607D8B", "#EF5350", "#EF5350", "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4",
            "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336", "#E91E63", "#880E4F",
            "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41", "#FFFF00", "#FFD740",
            "#FFAB40", "#D50000", "#C51162", "#F48FB1"};
    /**
     * Stroke state is kept here so a change of thickness re-sends the current color and a change
     * of color re-sends the current thickness; starts at width 1, black.
     */
    int strokewidth = 1;
    int strokeColor = 0xFF000000;
    /**
     * Shadow state: shadowColor, blurradius and lastProgressX/lastProgressY are always passed
     * together to setShadowOfText, so moving one control keeps the other three values; blur starts
     * at 4 and both offsets at 1 until a slider moves.
     */
    int shadowColor = 0xFF000000;
    float blurradius = 4;
    private int lastProgressX = 1, lastProgressY = 1;
    /**
     * Base layout size, 0 until the first global layout; it then sizes the cover crop and acts as
     * the minimum capture size in getBitmap.
     */
    int screenwidth = 0, screenheight = 0;
    public static int link;
    /**
     * Static inputs read in init: a non-empty ComicCoverPageUrl is loaded with Glide, otherwise
     * ComicCoverPageBitmap is scaled; the URL must not be null, because equals is called on it.
     */
    public static Bitmap ComicCoverPageBitmap;
    public static String ComicCoverPageUrl;
    /**
     * Records which of the two cover sources init used: true for the URL, false for the bitmap.
     */
    public static boolean checkStaticCoverPage;
    /**
     * Volatile because SaveImage clears it from a background thread; while true, further
     * quick-save taps return at once, until the database update finishes or the save fails.
     */
    private volatile boolean quickSaveInProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and the no-title request are applied before setContentView; Android only
        // accepts requestWindowFeature before content is set.
        EdgeToEdge.enable(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedpreference = new Sharedpreference(this);
        binding = ActivityTextComicCoverPageLatestBinding.inflate(getLayoutInflater());
        // Initialises LocalDisplay with this activity right after inflation and before the content
        // view is set.
        LocalDisplay.init(this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);
        // Fonts are loaded before the font panel is bound so that typeFaceArrayLst is filled
        // before changeFont can index it.
        intializeTypeface(this);
        isBubble = true;
        Utils.isBg = false;
        // Adapters are bound first, then listeners, then init registers the one-shot layout
        // callback that loads the cover.
        setDataInRecyclerview();
        setOnClickListner();
        init();
        // Collapses every bottom panel, then sets callout mode and reopens only the bubble strip,
        // so the screen opens on callouts.
        hideBottomLayoutAccordingToUse();
        CheckTextORBubble = "callout";
        binding.btmLayout.setVisibility(View.VISIBLE);
        binding.rvBubble.setVisibility(View.VISIBLE);
        binding.bubbleiconselection.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the quick-save hint anchored on the quick-save icon when QuickSaveTooltipHelper
        // decides it is needed.
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
        // Resets the "OnlyForFirstTouch" preference to false on every resume.
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        // Re-evaluated on every resume, so a purchase made on another screen takes effect on
        // return; without a purchase, FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays.
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Restores the header to "Callouts" and restyles the save button on every resume.
        binding.tvsname.setText("Callouts");
        binding.savelayout.setVisibility(View.VISIBLE);
        binding.saveBtn.setCardBackgroundColor(getColor(R.color.selectorcolor));
        binding.savetxt.setTextColor(getColor(R.color.black));
    }

    public void setDataInRecyclerview() {

        // Bubble thumbnails come from TextDataInfo.bubbleMainIamgesCoverPage; the tapped position
        // later indexes TextDataInfo.bubbletxtarealistCoverPage in clickAddSticker, so the two
        // arrays must stay aligned.
        binding.rvBubble.setLayoutManager(new LinearLayoutManager(TextComicCoverPageNew.this, LinearLayoutManager.HORIZONTAL, false));
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamgesCoverPage, this);
        binding.rvBubble.setAdapter(bubbleAdapter);
        binding.rvBubble.invalidate();
        binding.rvBubble.setVisibility(View.VISIBLE);

        // Fonts are shown in a grid two rows high that scrolls horizontally.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TextComicCoverPageNew.this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.fontRecyclerview.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.fontRecyclerview.setAdapter(fontAdapter);
        binding.fontRecyclerview.setHasFixedSize(true);
        binding.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(this);

        // Each of the four solid color strips gets its own New_Color_Adapter over colorList, with
        // this activity as click listener; after these four assignments the adapter field refers
        // to the shadow strip's adapter.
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

    public void init() {
        // Preferences and the purchase flag are read again here, then this activity registers for
        // sticker selection callbacks.
        sharedpreference = new Sharedpreference(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        binding.stickerHolderView.setTextStickerSelectionCallback(this);

        // The base layout's size is known only after layout, so the cover is loaded from this
        // callback; the listener removes itself first so the cover loads once.
        binding.baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                screenwidth = binding.baseLayout.getWidth();
                screenheight = binding.baseLayout.getHeight();

                // URL path: the first Glide call puts the image straight into mainImage; the
                // second fetches it as a Bitmap and replaces the image with a center-cropped copy
                // once it arrives.
                if(!ComicCoverPageUrl.equals("")){
                    checkStaticCoverPage=true;
                    Glide.with(TextComicCoverPageNew.this).load(ComicCoverPageUrl).into(binding.mainImage);
                    Glide.with(TextComicCoverPageNew.this)
                            .asBitmap()
                            .load(ComicCoverPageUrl)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // When no size was measured, scaling is skipped and the image
                                    // from the first Glide call stays.
                                    if (screenheight > 0 && screenwidth > 0) {
                                        Bitmap bitmap = scaleBitmapToFitImageView(resource, screenwidth, screenheight);
                                        binding.mainImage.setImageBitmap(bitmap);
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });


                } else {
                    // Bitmap path: scaleBitmapToFitImageView returns null for a null bitmap, and
                    // that null is set on mainImage.
                    checkStaticCoverPage=false;
                    if (screenheight > 0 && screenwidth > 0) {
                        Bitmap bitmap = scaleBitmapToFitImageView(ComicCoverPageBitmap, screenwidth, screenheight);
                        binding.mainImage.setImageBitmap(bitmap);
                    }
                }

            }
        });
    }

    /**
     * Center-crops to the container without distortion. Example: a 1024x1024 bitmap in a 1080x1920
     * container gives scale max(1.0547, 1.875) = 1.875, a 1920x1920 scaled bitmap, cropX = (1920 -
     * 1080) / 2 = 420, and a 1080x1920 crop taken from x 420, y 0.
     */
    public Bitmap scaleBitmapToFitImageView(Bitmap originalBitmap, int containerWidth, int containerHeight) {
        if (originalBitmap == null) {
            return null;
        }

        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();

        // Calculate the scale to ensure it fills the container without distortion
        float scale = Math.max((float) containerWidth / originalWidth, (float) containerHeight / originalHeight);

        // Create a matrix for scaling
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // Create a scaled bitmap with cropping to fit the container
        Bitmap scaledBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // Calculate crop offsets; only the horizontal one is applied, the vertical crop starts at the top
        int cropX = (scaledBitmap.getWidth() - containerWidth) / 2;
        int cropY = (scaledBitmap.getHeight() - containerHeight) / 2;

        // Create a cropped bitmap to fit the container
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, cropX, 0, containerWidth, containerHeight);

        return croppedBitmap;
    }

    /**
     * Registers every control handler and also sets seekbar ranges and starting values; it runs
     * once from onCreate, before init.
     */
    public void setOnClickListner() {
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back view goes through the same exit confirmation as the system back key.
                onBackPressed();
            }
        });

        binding.bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callout tab: switches to mode 0 and reopens the bubble strip.
                if (checkAiTextToImageClickOrNot) {
                    isBubble = true;
                    Utils.isBg = false;
                    SetFunctionalityName = 0;
                    // Moves the sticker layer to the top of its parent so stickers draw over the
                    // cover and receive touches.
                    binding.stickerHolderView.bringToFront();
                    if (binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.refreshStickerView(true);
                    }

                    binding.tvsname.setText("Callouts");
                    hideBottomLayoutAccordingToUse();
                    hideBorder();
                    if (checkChangesInFrameForUpdateViewOfFrame) {
                        checkChangesInFrameForUpdateViewOfFrame = false;
                    }
                    // Runs before CheckTextORBubble is set, so the slide-up animation inside
                    // openBottomFeature plays only if the mode is still empty.
                    openBottomFeature();
                    CheckTextORBubble = "callout";
                    // The background alpha slider and its color row only make sense once a sticker
                    // exists; the slider is reset to 255, fully opaque.
                    if (binding.stickerHolderView.stickerViews.size() > 0) {
                        binding.textbgcolorchange.setVisibility(View.VISIBLE);
                        binding.textbgcolorchange.setProgress(255);
                        binding.colorlayout.setVisibility(View.VISIBLE);
                        binding.textColorRecycler.setVisibility(View.VISIBLE);

                    } else {
                        binding.textbgcolorchange.setVisibility(View.GONE);
                        binding.textbgcolorchange.setProgress(255);
                        binding.colorlayout.setVisibility(View.GONE);
                    }
                    binding.rvBubble.setVisibility(View.VISIBLE);
                    binding.bubbleicon.setVisibility(View.GONE);
                    binding.bubbleiconselection.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(TextComicCoverPageNew.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideBottomLayoutAccordingToUse();
                }
            }
        });

        binding.textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text tab needs three things, checked in order: the tool gate, at least one
                // sticker, and a selected callout (Utils.checkafterremoveitemclickornot false).
                if (checkAiTextToImageClickOrNot) {
                    if (binding.stickerHolderView.stickerViews.size() > 0) {
                        if (Utils.checkafterremoveitemclickornot) {
                            Toast.makeText(TextComicCoverPageNew.this, "Please ,select callout first!", Toast.LENGTH_SHORT).show();
                        } else {
                            binding.tvsname.setText("Text");
                            SetFunctionalityName = 1;
                            isBubble = true;
                            Utils.isBg = false;
                            binding.stickerHolderView.bringToFront();
                            if (binding.stickerHolderView.currentStickerView != null) {
                                binding.stickerHolderView.refreshStickerView(true);
                            }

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
                            binding.fonticon.setVisibility(View.GONE);
                            binding.fonticonselcetion.setVisibility(View.VISIBLE);
                            // Builds the text tool strip (Edit, Fonts, Fill, Bg, Stroke, Shadow,
                            // Style) each time the tab opens.
                            setTextItemLayout();
                            if (binding.stickerHolderView.stickerViews.size() > 0) {

                                // Relies on currentStickerView being non-null whenever stickers
                                // exist. The placeholder "Double tap for text" is cleared on the
                                // sticker and in the editor, so the user types into an empty
                                // field, and the keyboard is opened.
                                if (binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                                    binding.stickerHolderView.currentStickerView.setTextToDrawOnBitmap("",fontcolor);
                                    binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                                    binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                                    showKeyboard(binding.stickerHolderView.editText);

                                } else if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() != 0) {
                                    binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                                    binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());

                                    binding.stickerHolderView.editText.setFocusable(true);
                                    binding.stickerHolderView.editText.setFocusableInTouchMode(true);
                                    binding.stickerHolderView.editText.requestLayout();

                                } else {
                                    // Empty text: only the keyboard is opened.
                                    showKeyboard(binding.stickerHolderView.editText);
                                }
                            }

                        }
                    } else {
                        Toast.makeText(TextComicCoverPageNew.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();
                    }

                } else {
                    Toast.makeText(TextComicCoverPageNew.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideBottomLayoutAccordingToUse();
                }
            }
        });

        binding.imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free-color dialog for the fill panel; only the ok button applies a color, and
                // changeColorEffect picks the target from the two mode fields.
                ColorPickerDialogBuilder
                        .with(TextComicCoverPageNew.this)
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
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();


            }
        });

        // Any touch on the base layout hides sticker controls; returning false leaves the event to
        // the other handlers.
        binding.baseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                checkStickerIsSelectorNot = false;
                hideBorder();
                return false;
            }
        });

        binding.textbgcolorchange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Ignored while no callout is selected after a removal; otherwise the value from 0
                // to the seekbar's max sets the current callout's alpha.
                if (!Utils.checkafterremoveitemclickornot) {
                    if (progress >= 0 && progress <= seekbar.getMax()) {

                        if (binding.stickerHolderView.currentStickerView != null) {
                            binding.stickerHolderView.setAlphaColrForCallout(progress);
                        }

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        binding.savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The sticker view is refreshed with false and redrawn before capture, as the
                // quick save also does.
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                    binding.stickerHolderView.invalidate();
                }
                if (getBitmap() != null) {
                    // The captured bitmap is handed over through the static
                    // AdjustmentToolActivity.userBitmap rather than through the intent.
                    AdjustmentToolActivity.userBitmap = getBitmap();
                    Intent i = new Intent(TextComicCoverPageNew.this, AdjustmentToolActivity.class);
                    startActivity(i);
                }
            }
        });
        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick save: capture the canvas, queue it in TransferUtil, find the next free
                // image index for the story off the UI thread, then write the JPEG with SaveImage.
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                }
                // Stops a second save while one is still writing or updating the database.
                if (quickSaveInProgress) return;
                hideBorder();
                Bitmap userBitmap = getBitmap();
                if (userBitmap == null) return;
                quickSaveInProgress = true;

                // With no current story a name is made from the clock, such as "Comic_" followed
                // by the millisecond timestamp, and later files and database rows use it.
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }
                // This toast appears as soon as the capture succeeds, before the file is written.
                Toast.makeText(TextComicCoverPageNew.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                // TransferUtil is reset so that _feedfargmentBmp holds just this capture; zoom
                // adjustments and their id counter are cleared and the global count is
                // incremented.
                TransferUtil.setfinalImageBmp(userBitmap);
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count += 1;

                // Modal progress dialog that touches outside cannot dismiss;
                // SaveImage.onPostExecute or the one-second fallback below closes it.
                ProgressDialog dialog = ProgressDialog.show(TextComicCoverPageNew.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                dialog.setCanceledOnTouchOutside(false);
                // The story lookup runs on a plain thread so the database query stays off the UI
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int nextIndex = 0;
                        // Next index is one past the highest numeric suffix among the story's existing images
                        if (Splash_Activity.storyDatabase != null) {
                            STORY storyItem = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (storyItem != null && storyItem.getStoryImages() != null && !storyItem.getStoryImages().isEmpty()) {
                                // Stored names are comma separated and look like story name plus
                                // index plus ".jpeg". Example: story "Trip" with
                                // "Trip0.jpeg,Trip3.jpeg" yields indices 0 and 3, so nextIndex
                                // becomes 4.
                                String[] existing = storyItem.getStoryImages().split(",");
                                for (String name : existing) {
                                    // Names that do not parse, such as ones without a dot or a
                                    // numeric suffix, throw and are skipped.
                                    try {
                                        int dot = name.lastIndexOf(".");
                                        String base = name.substring(0, dot);
                                        String digits = base.substring(TransferUtil.storyname.length());
                                        int idx = Integer.parseInt(digits);
                                        if (idx >= nextIndex) nextIndex = idx + 1;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        final int finalNextIndex = nextIndex;
                        // Back on the UI thread because AsyncTask.execute must be called from it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean checksaveornot = false;
                                for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                    // One SaveImage per queued bitmap, numbered nextIndex,
                                    // nextIndex + 1 and so on; here the queue holds one bitmap.
                                    new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog).execute();
                                    checksaveornot = true;
                                }
                                final boolean finalChecksaveornot = checksaveornot;
                                // Fallback dismissal after 1000 ms; both this and onPostExecute
                                // check isShowing, so whichever runs second does nothing.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalChecksaveornot) {
                                            if (dialog != null && dialog.isShowing())
                                                dialog.dismiss();
                                        }
                                    }
                                }, 1000);

                            }
                        });
                    }
                }).start();

            }
        });

        binding.texttoolimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free-color dialog for the fill strip; errors while applying are swallowed so the
                // dialog still closes.
                ColorPickerDialogBuilder
                        .with(TextComicCoverPageNew.this)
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
                                } catch (Exception e) {

                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Solid tab: clears the tab highlights, marks this tab, shows the free-color palette and
        // rebuilds the strip from colorList.
        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                binding.color.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(TextComicCoverPageNew.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(TextComicCoverPageNew.this, colorList, null, null);
                adapter.setClickListener(TextComicCoverPageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });

        // Gradient tab: the strip is rebuilt from color pairs and the palette is hidden; taps
        // arrive in changeFontGradient.
        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setSelectionForFillTextTool();
                binding.gradient.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(TextComicCoverPageNew.this, LinearLayoutManager.HORIZONTAL, false));
                List<Pair<String, String>> listOfGradientColor = getGradientColorList();
                adapter = new New_Color_Adapter(TextComicCoverPageNew.this, null, listOfGradientColor, null);
                adapter.setClickListener(TextComicCoverPageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });

        // Texture tab: the strip is rebuilt from texture drawable ids; taps arrive in
        // changeTexture.
        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setSelectionForFillTextTool();
                binding.texture.setBackground(getDrawable(R.drawable.backfortxtbg));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(TextComicCoverPageNew.this, LinearLayoutManager.HORIZONTAL, false));
                List<Integer> listOfTexture = getImageTextureList();
                adapter = new New_Color_Adapter(TextComicCoverPageNew.this, null, null, listOfTexture);
                adapter.setClickListener(TextComicCoverPageNew.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });

        // Shadow tabs (color, position, adjust): each hides every text tool panel, then shows the
        // shadow tools with just its own sub-panel.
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

        // Alignment buttons reset all three icons through setSelectionForFillTextTool, then
        // highlight the chosen one only when a sticker is current.
        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });

        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });

        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });

        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Progress is divided by 100 to give letter spacing in ems, for example progress
                // 25 gives 0.25.
                float spacing = (float) progress / 100;
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.currentStickerView.setLetterSpacing(spacing);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Starts fully opaque at 255; the text alpha changes only when mode is "text" and 1, every
        // other mode changes the callout alpha.
        binding.seekbaropacity.setProgress(255);
        binding.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

                if (progress >= 0 && progress <= seekbar.getMax()) {

                    if (binding.stickerHolderView.currentStickerView != null) {
                        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
                            binding.stickerHolderView.setTextAlpha(progress);
                        } else {
                            binding.stickerHolderView.setAlphaColrForCallout(progress);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Thickness starts at 0; the width is stored so a later stroke color pick keeps it.
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    strokewidth = progress;
                    binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Stroke color dialog: stores the color and re-applies it with the current stroke width.
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(TextComicCoverPageNew.this)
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
                                } catch (Exception e) {

                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Shadow color dialog: stores the color and re-sends the whole shadow state.
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(TextComicCoverPageNew.this)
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
                                } catch (Exception e) {

                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        // Offsets range from -20 to 20 on Android O and later; setMin does not exist before API
        // 26, so older devices get 0 to 20.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }

        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    // Shadow changes are ignored until the current sticker has text; the offset is
                    // then stored and shown next to the slider.
                    if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                            .length() > 0) {
                        lastProgressX = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressX.setText(progress + "");

                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });

        binding.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekY.setMin(-20);
        }
        binding.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                            .length() > 0) {
                        lastProgressY = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressY.setText(progress + "");
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });

        // Angle slider from 0 to 100, starting in the middle at 50; the value goes to setangle
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }

        binding.seekbarangle.setMax(100);
        binding.seekbarangle.setProgress(50);

        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                            .length() > 0) {
                        binding.stickerHolderView.currentStickerView.setangle(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });

        // Blur slider from 0 to 20, starting at 1, although blurradius keeps its initial 4 until
        // the slider moves.
        binding.seekbarblur.setMax(20);
        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

                if (binding.stickerHolderView.currentStickerView != null) {
                    if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                            .length() > 0) {
                        blurradius = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);

                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {

            }
        });

        // Shadow opacity slider from 0 to 255, starting fully opaque.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (!binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                            .length() > 0) {
                        binding.stickerHolderView.currentStickerView.setShadowAlpha(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
            }
        });

        // Close buttons of the font, stroke, shadow and style panels hide every tool panel and
        // return to the text tool strip.
        binding.fontfcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fontRecyclerview.setVisibility(View.GONE);
                binding.fontfcrossicon.setVisibility(View.GONE);

            }
        });

        binding.strokecrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                hidetexttool();

                binding.textItemRecyclerview.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.strokeItemtoolsLayout.setVisibility(View.GONE);

            }
        });

        binding.shadowcrossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                setSelectionForFillTextTool();
                hidetexttool();
                binding.fillitemslayout.setVisibility(View.GONE);
                binding.styleLayout.setVisibility(View.GONE);
                binding.textItemRecyclerview.setVisibility(View.VISIBLE);

            }
        });


    }

    /**
     * Renders the whole base layout, cover and stickers, into a new ARGB bitmap; returns null only
     * when baseLayout is null.
     */
    private Bitmap getBitmap() {
        int width, height;
        if (binding.baseLayout != null) {
            height = binding.baseLayout.getHeight();
            width = binding.baseLayout.getWidth();
            Bitmap b;
            // The size measured at first layout wins if it is larger in either direction. Example:
            // recorded 1080x1920 but now 1080x1800 gives a 1080x1920 bitmap, whose undrawn area
            // stays transparent.
            if (screenheight > height || screenwidth > width) {
                b = Bitmap.createBitmap(screenwidth, screenheight, Bitmap.Config.ARGB_8888);
            } else {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas c = new Canvas(b);
            binding.baseLayout.draw(c);
            return b;
        }
        return null;
    }

    @Override
    public void onTextStickerSelected(TextStickerConfig stickerConfig, boolean checkrefresh) {
    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig stickerConfig, boolean checkrefresh) {
        // Records the selected sticker's id, which the recoloring callbacks use as a drawable
        // resource id.
        selectimage = binding.stickerHolderView.getCurrentStickerConfig().getStickerId();
    }

    @Override
    public void onNoneStickerSelected() {
    }

    @Override
    public void onBackPressed() {
        // Loads the dialog font from assets on each back press.
        Typeface type = Typeface.createFromAsset(this.getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("Do you want to exit ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataResetOnFinishActivity();
                finish();
            }
        }).setNegativeButton("No", null).show();
        // The message and button views exist only after show(), so the font is applied afterwards;
        // button1 is the positive button and button2 the negative one.
        TextView alert = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button nbutton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button pbutton = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        alert.setTypeface(type);
        nbutton.setTypeface(type);
        pbutton.setTypeface(type);
    }

    /**
     * Clears the static and shared state this screen set, because statics outlive the activity.
     */
    public void DataResetOnFinishActivity() {
        mImageObjectList.clear();
        isBubble = false;
        checkChangesInFrameForUpdateViewOfFrame = false;
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
    }

    public void hideBorder() {
        // Hides the on-screen controls of the tracked sticker image views; any exception from the
        // loop is swallowed.
        try {
            for (int i = 0; i < selectedSView.size(); i++) {
                selectedStickerImageView.get(i).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    @Override
    public void BubbleItemClick(int Postion, Bitmap bubbleBitmap) {
    }

    @Override
    public void BubbleItemClick(int Postion, int BubbleDrawableId) {


        try {
            // Only while isBubble is set: shows the background alpha slider at full opacity,
            // resets the default callout and text colors, then adds the sticker; exceptions, such
            // as from a bad area string, are printed and ignored.
            if (isBubble) {
                currBubblrPos = Postion;
                binding.textbgcolorchange.setVisibility(View.VISIBLE);
                binding.colorlayout.setVisibility(View.VISIBLE);
                binding.textbgcolorchange.setProgress(255);
                calloutbgcolor = 0xFFFFFFFF;
                fontcolor = 0xff000000;
                clickAddSticker(Postion, BubbleDrawableId);
            }
        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }

    }

    /**
     * The tapped drawable becomes an image sticker whose text area comes from the matching entry
     * of bubbletxtarealistCoverPage.
     */
    public void clickAddSticker(int Postion, int BubbleDrawableId) {
        ImageStickerConfig imageStickerConfig = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, BubbleDrawableId, null);
        // Entries are four integers split on ":" as left, top, right and bottom. Example:
        // "40:60:300:200" becomes Rect(40, 60, 300, 200).
        String[] splitCoord = TextDataInfo.bubbletxtarealistCoverPage[Postion].split(":");

        Rect rect = new Rect(Integer.parseInt(splitCoord[0]), Integer.parseInt(splitCoord[1]), Integer.parseInt(splitCoord[2]), Integer.parseInt(splitCoord[3]));
        binding.stickerHolderView.addStickerView(imageStickerConfig, rect);
        binding.stickerHolderView.invalidate();
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is painted onto a new bitmap of
     * its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Routes a picked solid color by mode: text fill (1 or "text"), callout background (0 and
     * "callout"), stroke (2 and "stroke"), and shadow for everything else. Each branch then
     * auto-scrolls its strip.
     */
    @Override
    public void changeColorEffect(int parsecolor, int position) {
        // Nothing is applied while no callout is selected after a removal.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        } else if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
            // Text changes need a current sticker with non-empty text, otherwise the user is asked
            // to write text first.
            if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                    .length() > 0) {
                binding.stickerHolderView.currentStickerView.getTextFromSticker();
                binding.stickerHolderView.setColorInCurrentStickerText(parsecolor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            // Auto-scroll: when the tapped item is the last fully visible one, the strip scrolls
            // one further. Example: last fully visible 5, tap 5, scroll to 6 if 6 is below the
            // adapter's item count.
            LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.textToolColorRecycler.getLayoutManager());
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position == lastVisiblePosition) {
                    int nextPosition = position + 1;
                    if (nextPosition < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }
            }

        } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {
            // Callout recolor: with SRC_IN the new color replaces every pixel's color and keeps
            // its alpha, so the bubble's shape and transparency survive; the result goes to
            // getStickerView.
            Drawable drawable = ContextCompat.getDrawable(this, selectimage);
            Bitmap originalBitmap = drawableToBitmap(drawable);

            // Create a new bitmap with the same dimensions as the drawable
            Bitmap resultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            // Create a new Paint object
            Paint paint = new Paint();

            // Set the color filter to replace the color
            paint.setColorFilter(new PorterDuffColorFilter(parsecolor, PorterDuff.Mode.SRC_IN));

            // Use Canvas to draw the modified bitmap
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(originalBitmap, 0, 0, paint);

            // Apply the recolored bitmap to the selected sticker
            binding.stickerHolderView.getStickerView(resultBitmap);

            LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.textToolColorRecycler.getLayoutManager());
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position == lastVisiblePosition) {
                    int nextPosition = position + 1;
                    if (nextPosition < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(nextPosition);

                    }
                }
            }
        } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {
            if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                    .length() > 0) {
                strokeColor = parsecolor;
                binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(parsecolor, strokewidth);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.thicknessColorRecycler.getLayoutManager());
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position == lastVisiblePosition) {
                    int nextPosition = position + 1;
                    if (nextPosition < adapter.getItemCount()) {
                        binding.thicknessColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }
            }

        } else {
            // Shadow branch: the color is stored, then the whole shadow state is re-sent.
            if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                    .length() > 0) {

                shadowColor = parsecolor;
                binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.shadowToolColorRecycler.getLayoutManager());
            if (layoutManager != null) {
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                if (position == lastVisiblePosition) {
                    int nextPosition = position + 1;
                    if (nextPosition < adapter.getItemCount()) {
                        binding.shadowToolColorRecycler.smoothScrollToPosition(nextPosition);

                    }
                }
            }

        }
    }

    /**
     * Applies font number position from typeFaceArrayLst to the current sticker; needs at least
     * one sticker, a selected callout and non-empty text.
     */
    @Override
    public void changeFont(int position) {
        if (!(binding.stickerHolderView.stickerViews.size() > 0)) {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        } else {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            } else {
                // Relies on currentStickerView being non-null whenever stickers exist.
                if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(position));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The font strip auto-scrolls by one, bounded by fontAdapter's count.
        LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.fontRecyclerview.getLayoutManager());
        if (layoutManager != null) {
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == lastVisiblePosition) {
                int nextPosition = position + 1;
                if (nextPosition < fontAdapter.getItemCount()) {
                    binding.fontRecyclerview.smoothScrollToPosition(nextPosition);
                }
            }
        }
    }

    @Override
    public void changeFontGradient(String colorCode, String colorCode2, int position) {
        // Text gradient only in mode "text" and 1; any other mode fills the callout bitmap.
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                    .length() > 0) {
                binding.stickerHolderView.currentStickerView.setColorForGradient(colorCode, colorCode2);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, selectimage);
            Bitmap originalBitmap = drawableToBitmap(drawable);
            Bitmap resultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(resultBitmap);

            // Create a left-to-right gradient drawable with the specified colors
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{android.graphics.Color.parseColor(colorCode), android.graphics.Color.parseColor(colorCode2)});

            // Set the bounds for the gradient drawable to match the original bitmap
            gradientDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            gradientDrawable.draw(canvas);

            // Keep the gradient only where the original bitmap is opaque
            Paint paint = new Paint();

            // DST_IN keeps the gradient only where the original bubble has alpha, so the bubble's
            // outline cuts the gradient.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(originalBitmap, 0, 0, paint);
            binding.stickerHolderView.getStickerView(resultBitmap);
            paint.setXfermode(null);
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.textToolColorRecycler.getLayoutManager());
        if (layoutManager != null) {
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == lastVisiblePosition) {
                int nextPosition = position + 1;
                if (nextPosition < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(nextPosition);

                }
            }
        }
    }

    @Override
    public void changeTexture(Integer textureResID, int position) {
        // Texture on text only in mode "text" and 1; any other mode textures the callout bitmap.
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker()
                    .length() > 0) {
                binding.stickerHolderView.currentStickerView.setTextureOnText(textureResID);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, selectimage);
            Bitmap originalBitmap = drawableToBitmap(drawable);
            Bitmap resultBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Bitmap textureBitmap = BitmapFactory.decodeResource(getResources(), textureResID);
            // The texture is stretched to the bubble's intrinsic size so one draw covers it, then
            // masked by the bubble with DST_IN.
            Bitmap scaledTextureBitmap = Bitmap.createScaledBitmap(textureBitmap, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), true);

            // Create a new Canvas to draw the scaled texture
            Canvas textureCanvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // Draw the scaled texture on the result bitmap
            textureCanvas.drawBitmap(scaledTextureBitmap, 0, 0, null);

            // Mask the texture with the original bitmap using PorterDuff.Mode.DST_IN
            textureCanvas.drawBitmap(originalBitmap, 0, 0, paint);
            binding.stickerHolderView.getStickerView(resultBitmap);


        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.textToolColorRecycler.getLayoutManager());
        if (layoutManager != null) {
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == lastVisiblePosition) {
                int nextPosition = position + 1;
                if (nextPosition < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(nextPosition);

                }
            }
        }
    }


    /**
     * Loads 31 font files from assets into the fields and the shared list.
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

        //Set font in list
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
        // Reversing makes list index 0 the last font loaded: position 0 is Wellfleet-Regular and
        // position 30 is AvenirLTStd-Roman.
        Collections.reverse(typeFaceArrayLst);
    }

    /**
     * Collapses the bottom area to its idle state: strips hidden, both tab icons unselected, tool
     * panels hidden.
     */
    public void hideBottomLayoutAccordingToUse() {
        binding.colorlayout.setVisibility(View.GONE);
        binding.textbgcolorchange.setVisibility(View.GONE);
        binding.rvBubble.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.GONE);
        binding.bubbleicon.setVisibility(View.VISIBLE);
        binding.bubbleiconselection.setVisibility(View.GONE);
        binding.fonticon.setVisibility(View.VISIBLE);
        binding.fonticonselcetion.setVisibility(View.GONE);
        binding.btmLayout.setVisibility(View.GONE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);

    }

    /**
     * Shows the frame and bottom layout; the slide-up animation plays only when no mode has been
     * set yet.
     */
    public void openBottomFeature() {
        binding.framelayout.setVisibility(View.VISIBLE);
        if (CheckTextORBubble.equals("")) {
            Animation bottomUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            binding.btmLayout.startAnimation(bottomUp);
        }
        binding.btmLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view; SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the callout color row and alpha slider once no stickers remain.
     */
    public void hideColorlayoutandprogressbar() {
        if (binding.stickerHolderView.stickerViews.size() > 0) {

        } else {
            binding.colorlayout.setVisibility(View.GONE);
            binding.textbgcolorchange.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the seven text tools; a tap dispatches on the item's label string, so the labels here
     * and the case labels below must match.
     */
    public void setTextItemLayout() {
        List<TextItemModel> itemModelslist = new ArrayList<>();
        itemModelslist.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        itemModelslist.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        itemModelslist.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        itemModelslist.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        itemModelslist.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        itemModelslist.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        itemModelslist.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        binding.textItemRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textItemLayoutAdapter = new TextItemLayoutAdapter(this, itemModelslist, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int postion, String name) {
                switch (name) {
                    // Bg switches to callout mode 0 so solid color taps recolor the bubble, and
                    // opens the fill panel with a new solid strip.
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
                        New_Color_Adapter adapter = new New_Color_Adapter(TextComicCoverPageNew.this, colorList, null, null);
                        adapter.setClickListener(TextComicCoverPageNew.this);
                        binding.textToolColorRecycler.setAdapter(adapter);
                        break;

                    // Fill switches to text mode 1 so the same fill panel changes the text color.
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
                        New_Color_Adapter adaptertext = new New_Color_Adapter(TextComicCoverPageNew.this, colorList, null, null);
                        adaptertext.setClickListener(TextComicCoverPageNew.this);
                        binding.textToolColorRecycler.setAdapter(adaptertext);
                        break;

                    // Stroke switches to mode 2 so stroke strip taps reach the stroke branch of
                    // changeColorEffect.
                    case "Stroke":
                        CheckTextORBubble = "stroke";
                        SetFunctionalityName = 2;
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.strokeItemtoolsLayout.setVisibility(View.VISIBLE);
                        break;

                    // Shadow switches to mode 3 and opens the color sub-panel with a new solid
                    // strip for the shadow.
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
                        New_Color_Adapter nadapter = new New_Color_Adapter(TextComicCoverPageNew.this, colorList, null, null);
                        nadapter.setClickListener(TextComicCoverPageNew.this);
                        binding.shadowToolColorRecycler.setAdapter(nadapter);

                        break;

                    // Edit refreshes the sticker view with true and opens the keyboard on the
                    // sticker editor; it needs at least one sticker.
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(TextComicCoverPageNew.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    // Fonts swaps the tool strip for the font grid and its close button.
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
                        break;

                    // Style opens the alignment, spacing and opacity panel in place of the tool
                    // strip.
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                }
                // The tool strip auto-scrolls by one like the color strips, bounded by
                // textItemLayoutAdapter.
                LinearLayoutManager layoutManager = (LinearLayoutManager) (binding.textItemRecyclerview.getLayoutManager());
                if (layoutManager != null) {
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (postion == lastVisiblePosition) {
                        int nextPosition = postion + 1;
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
     * Leaves the fill panel and shows the text tool strip again.
     */
    public void showlayoutForFillAndBG() {
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the fill panel, clears tab highlights, and binds its close button; each call replaces
     * the previous listener.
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
     * Clears the highlight from every fill and shadow tab and resets the alignment icons; callers
     * then highlight one.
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
     * Hides every text tool sub-panel and the free-color palette so one panel can be shown alone.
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
     * Start and end color pairs for the gradient strip, in hex; changeFontGradient draws them from
     * left to right.
     */
    public List<Pair<String, String>> getGradientColorList() {

        List<Pair<String, String>> listOfGradinet = new ArrayList<>();
        listOfGradinet.add(new Pair<>("#ff0000", "#fbf800"));
        listOfGradinet.add(new Pair<>("#a507ff", "#38e7d4"));
        listOfGradinet.add(new Pair<>("#ff0000", "#fbf800"));
        listOfGradinet.add(new Pair<>("#e82020", "#d718f4"));
        listOfGradinet.add(new Pair<>("#2f3c7e", "#ee858b"));
        listOfGradinet.add(new Pair<>("#00ff8a", "#1567ed"));
        listOfGradinet.add(new Pair<>("#0071fd", "#df5ad1"));
        listOfGradinet.add(new Pair<>("#00ff66", "#f74860"));
        listOfGradinet.add(new Pair<>("#cc00ff", "#d6a93d"));
        listOfGradinet.add(new Pair<>("#0000ff", "#19847b"));
        listOfGradinet.add(new Pair<>("#6000ff", "#fe00d7"));
        listOfGradinet.add(new Pair<>("#00ff9c", "#ffd800"));
        listOfGradinet.add(new Pair<>("#890f0f", "#1d4ff1"));
        listOfGradinet.add(new Pair<>("#e51111", "#225283"));
        listOfGradinet.add(new Pair<>("#043722", "#00c0ff"));
        listOfGradinet.add(new Pair<>("#4b6787", "#78fa96"));
        listOfGradinet.add(new Pair<>("#1eff00", "#1d209a"));
        listOfGradinet.add(new Pair<>("#ef0909", "#4a1ba2"));
        listOfGradinet.add(new Pair<>("#a8ff00", "#78fa96"));
        listOfGradinet.add(new Pair<>("#4b6787", "#21ebe4"));
        listOfGradinet.add(new Pair<>("#ff0000", "#690e69"));
        return listOfGradinet;
    }

    /**
     * Looks up drawables named texture_01 to texture_43, with %02d padding single digits, so i = 7
     * gives "texture_07"; a missing name yields id 0.
     */
    public List<Integer> getImageTextureList() {
        List<Integer> listOfTextureList = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            String imageName = "texture_" + String.format("%02d", i);
            int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
            listOfTextureList.add(resId);
        }

        return listOfTextureList;
    }

    /**
     * Writes one bitmap to shared storage in the background, then appends its file name to the
     * story's image list in the database.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {

        private Bitmap bmp;
        private int count;
        private ProgressDialog pdDialog;
        private List<String> setInput = new ArrayList<>();


        public SaveImage(Bitmap main, int count, ProgressDialog pdDialog) {
            // A mutable ARGB copy, so the file is written from a snapshot of the capture.
            this.bmp = main.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = pdDialog;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Records the capture's size before saveImageQJPEG doubles it.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();
                saveImageQJPEG(TextComicCoverPageNew.this, bmp, TextComicCoverPageNew.this.getResources().getString(R.string.app_name), count);
                // The name is recorded only if the write did not throw; it uses the same story
                // name plus index form that the quick save parses.
                setInput.add(TransferUtil.storyname + count + ".jpeg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pdDialog != null && pdDialog.isShowing())
                pdDialog.dismiss();

            // An empty list means the write failed: the user is told and the quick-save lock is
            // released.
            if (setInput.isEmpty()) {
                Toast.makeText(TextComicCoverPageNew.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                quickSaveInProgress = false;
                return;
            }

            // Joins the saved names with commas, for example "Trip4.jpeg".
            final String finalS = TextUtils.join(",", setInput);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        STORY oldStory = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (oldStory != null) {
                            String images = oldStory.getStoryImages();
                            // Appends to the existing list, so "Trip0.jpeg,Trip3.jpeg" becomes
                            // "Trip0.jpeg,Trip3.jpeg,Trip4.jpeg"; a story without images, or a new
                            // story, gets just the new names.
                            String newImages = (images != null && !images.isEmpty()) ? images + "," + finalS : finalS;
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newImages);
                        } else {
                            STORY story = new STORY();
                            story.setStoryName(TransferUtil.storyname);
                            story.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story);
                        }
                    }
                    // The lock is released only after the database work, so a new quick save sees
                    // the updated list when it computes its index.
                    quickSaveInProgress = false;
                }
            }).start();
        }
    }

    /**
     * Writes the bitmap as a JPEG under Pictures/folderName and returns its URI; it throws
     * IOException when the media record or the compression fails.
     */
    private Uri saveImageQJPEG(Context context, Bitmap bitmap, String folderName, int count) throws IOException {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The image is upscaled to twice its width and height first, for example 1080x1920 to
            // 2160x3840.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
            bitmap = scaled;
        }
        String fileName;
        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                // Example: story "Trip" with count 4 gives "Trip4.jpeg"; without a story name, a
                // timestamped name with the count is used.
                fileName = TransferUtil.storyname + count + ".jpeg";
            } else {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
        }
        OutputStream fos = null;
        Uri uri = null;
        File file = null;

        try {
            // Android Q and later: a MediaStore record is inserted with a relative path under
            // Pictures, and the stream writes into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                fos = resolver.openOutputStream(uri);
            } else {
                // Older versions write the file directly into the public Pictures folder, creating
                // the app folder when it is missing.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                file = new File(folder, fileName);
                // From here fileName holds the full path, which the media scan below turns back
                // into a File.
                fileName = file.toString();
                fos = new FileOutputStream(file);

            }

            // Quality 100 is the JPEG maximum; a false return from compress is turned into an
            // IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();
        } finally {
            // The stream is closed even when compression fails.
            if (fos != null) {
                fos.close();
            }
        }

        // Only the direct-file path sets file, so only it asks the media scanner to index the
        // image; the MediaStore path is indexed through its own record.
        if (file != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(
                    TextComicCoverPageNew.this,
                    getString(R.string.file_provider_authority),
                    new File(fileName)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Delegates to SystemUIHelper whenever window focus changes.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
