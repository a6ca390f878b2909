/*
 * Edits one comic panel. The "position" extra picks a catalog entry, which supplies a background
 * image, a character image and a callout bubble. Horizontal thumbnail strips swap each of these,
 * and text tools style the callout text with fill, stroke and shadow. onCreate copies the shared
 * Splash_Activity catalog into parallel lists indexed by catalog position, starts the downloads
 * and wires the listeners; onResume rebuilds those lists and restores the strip mode recorded in
 * mainViewShown, Utils.isBg and calloutListShown. The character is a StickerImageView inside
 * stickerFrame, callouts live in StickerHolderView, and toolType and toolMode decide whether a
 * picked color, texture or gradient goes to the text, the callout bitmap, the stroke or the
 * shadow. Saving renders baseView to a bitmap, queues it in TransferUtil._feedfargmentBmp, writes
 * pages to the gallery on background tasks and records their file names in the Room story table.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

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
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;

import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.databinding.SingleComicToolBinding;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The activity is itself the listener for stickerFrame touches, color and font picks, callout
 * selection and image-sticker deletion. Adapters, StickerHolderView and each StickerImageView
 * therefore report back into this one instance, and those callbacks share toolType, toolMode and
 * the stroke and shadow fields below.
 */
public class SingleComicWithTextToolActivity extends AppCompatActivity implements View.OnTouchListener, ChangeTextColorNew, StickerHolderView.OnStickerSelectionCallback, StickerImageView.OnDeleteListener {
    /**
     * Static, so it is shared by every instance of this activity; addBitmapSticker copies its
     * current value into stickerPaths at the chosen bubble index. It starts as an empty string.
     */
    public static String lastSavedPath = "";
    /**
     * Static list filled by loadFonts in reversed file order; changeFont reads the entry at the
     * tapped font-grid position.
     */
    public static ArrayList<Typeface> fontList;
    public static int fontIndex;

    /**
     * Points at the shared Splash_Activity catalog and is reassigned in onCreate and onResume;
     * here it only feeds the emptiness check before the lists are rebuilt.
     */
    private List<SingleComicsModel.ComicArrayItem> comicEntries;
    /**
     * Loaded from the "global_billing_lock_bool" preference in onCreate and reloaded in each
     * onResume. When true, the premium gate and the add layout are hidden and the save button is
     * shown.
     */
    boolean billingLocked;
    /**
     * Comma-separated file names built from savedPaths by SaveImageTask.onPostExecute and then
     * written into the story row by a background thread.
     */
    private String joinedPaths;
    /**
     * Bitmap of the callout last reported by onImageStickerSelected. The callout branches of
     * changeColorEffect, changeTexture and changeFontGradient read its width and height directly,
     * so a callout must have been selected before those branches run.
     */
    Bitmap sourceBitmap;
    /**
     * Parallel to stickerImageViews: index i in both lists is the same character sticker.
     * addStickerFromBitmap appends to both, setDeletedView removes the same index from both, and
     * selectedStickerView and setAllControlsHidden depend on the two lists staying the same
     * length.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    private final ArrayList<StickerImageView> stickerImageViews = new ArrayList<>();
    SingleComicToolBinding binding;
    private TextView titleText;
    private AdView adView;
    Sharedpreference prefs;
    private TextView backText;
    private TextView doneText;
    private TextView bgText;
    private TextView charText;
    private TextView calloutText;
    private TextView textLabel;
    /**
     * cartoonUrls, backgroundUrls and bubbleUrls are parallel lists indexed by catalog position,
     * so index 3 in each holds the character, background and callout image of catalog entry 3.
     */
    List<String> cartoonUrls=new ArrayList<>();
    List<String> backgroundUrls=new ArrayList<>();
    List<String> bubbleUrls=new ArrayList<>();
    /**
     * Static and shared, with one entry per catalog item. loadPresetSticker reads the entry at its
     * index as "left:top:right:bottom".
     */
    public static List<String> bubbleInfoList=new ArrayList<>();
    /**
     * One value per catalog entry; the string "paid" marks an entry whose save button stays behind
     * the premium layout unless billing is locked.
     */
    List<String> paidFlags=new ArrayList<>();
    /**
     * Text-area rectangles per catalog entry as "left:top:right:bottom" integers; addBitmapSticker
     * parses the entry at the bubble index into the Rect that places the callout.
     */
    List<String> stickerRects =new ArrayList<>();
    /**
     * Starts in onCreate as a copy of stickerRects; addBitmapSticker overwrites the entry at the
     * bubble index with lastSavedPath.
     */
    List<String> stickerPaths =new ArrayList<>();
    /**
     * Collects each catalog entry's callout coordinate string, in the same order as the other
     * per-entry lists.
     */
    List<String> extraUrls=new ArrayList<>();
    /**
     * File names of pages saved in the current batch. SaveImageTask threads and the database
     * threads all touch it, so each access locks on the list itself.
     */
    private final List<String> savedPaths = new ArrayList<>();
    /**
     * Index of the active catalog entry. It is read from the intent in onCreate and changed by
     * addBitmapSticker, and both thumbnail strips scroll to it and use it for their first-bind
     * border.
     */
    private int comicPosition = 0;

    private EditText editText;

    LinearLayout saveLayout;
    LinearLayout premiumLayout;
    RelativeLayout mainLayout;
    New_Color_Adapter textureAdapter;
    SeekBar textBgColorSeekBar;
    LinearLayout imagePalette;
    NewFontAdapter fontAdapter;
    public RecyclerView fontRecycler;
    TextItemLayoutAdapter toolMenuAdapter;
    RecyclerView textColorRecycler;
    boolean textEditing=false;
    LinearLayout colorLayout;
    /**
     * Solid swatch palette for the color strips; New_Color_Adapter is built from it for the text
     * color strip, the fill, stroke and shadow strips and the Fill and Bg menu items.
     */
    private String[] colorHexes = {"#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF",
            "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1",
            "#81D4FA", "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581",
            "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00",
            "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121",
            "#2E178B", "#3C317F", "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A",
            "#8D7287", "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8",
            "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22", "#422E27",
            "#451A13", "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C", "#231717", "#332553",
            "#469849", "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A",
            "#9C27B0", "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350",
            "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5",
            "#F44336", "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41",
            "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"};
    private RelativeLayout baseView;
    /**
     * Color passed to setTextToDrawOnBitmap when openTextEditor clears the "Double tap for text"
     * placeholder.
     */
    int textColor= Color.BLACK;
    /**
     * Works with toolType: -1 after resetToMainView or showBackgroundList, 0 with "callout", 1
     * with "text", 2 with "stroke" and 3 with "shadow". changeColorEffect, changeTexture,
     * changeFontGradient and the opacity bar route their input by this pair.
     */
    int toolMode=-1;
    LinearLayout backView;
    public ImageView applyView;
    /**
     * One of "text", "callout", "stroke" or "shadow" once a tool is chosen; it starts empty, so
     * the string checks fail until then.
     */
    String toolType = "";
    LinearLayout bgIconSelection;
    LinearLayout charIconSelection;
    LinearLayout bubbleIconSelection;
    LinearLayout fontIconSelection;
    public ImageView fontIcon;
    public ImageView charIcon;
    public ImageView bubbleIcon;
    public ImageView bgIcon;
    ConstraintLayout cartoonView;
    ConstraintLayout bubbleView;
    ConstraintLayout bgView;
    ConstraintLayout textLayout;
    /**
     * Together with mainViewShown and Utils.isBg this records which strip is open, and onResume
     * restores the first mode that matches, checking mainViewShown first.
     */
    public boolean calloutListShown=false;
    /**
     * True while the character strip is shown. UrlBitmapTask adds its downloaded character only
     * while this is true.
     */
    private boolean mainViewShown=true;
    /**
     * Set while a callout-editing mode is open and cleared by touches on mainLayout or baseView
     * and by switching to the character or background strip.
     */
    boolean calloutActive = false;
    /**
     * Last stroke and shadow settings. setStrokeColorAndWidth and setShadowOfText take all their
     * values at once, so changing one control resends the stored values of the others. shadowBlur
     * starts at 4, even though the blur bar starts at 1, until that bar is moved.
     */
    int strokeWidth=1;
    int strokeColor=Color.BLACK;
    int shadowColor=Color.BLACK;
    float shadowBlur=4;
    float outlineWidth=2;
    float outlineHeight=2;
    private int shadowX=1;
    private int shadowY=1;
    RelativeLayout addLayout;
    private int previousPosition = 0;
    CardView aiCard;

    /**
     * Width of the display in pixels from the resource display metrics; onCreate uses it below API
     * 30 and getWindowWidth from API 30 on.
     */
    public static int getScreenWidth(Context c) {
        return c.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Builds the editor for the catalog entry at the "position" extra, which defaults to 0. That
     * position must be valid in Splash_Activity.singlecomicArrayList and in every list copied from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen flags and pan mode are set before any content exists; requestWindowFeature
        // must run before setContentView further down, or the framework throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = SingleComicToolBinding.inflate(getLayoutInflater());
        prefs = new Sharedpreference(this);
        // Read before the layout is inflated, so the premium gate below can use it.
        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        MainAdsController.getInstance(this);
        setContentView(binding.getRoot());

        Utils.hideKeyboard(this);

        // From API 30 the width comes from the current window metrics, below that from display
        // metrics; the result sizes the background image view.
        int screenWidth=0;
        if (Build.VERSION.SDK_INT >= 30) {
            screenWidth = getWindowWidth();
        }
        else {
            screenWidth = getScreenWidth(this);
        }
        Typeface menuFont = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        // Defaults to 0 when the extra is missing; every per-entry list below is indexed by this
        // value.
        comicPosition = getIntent().getIntExtra("position", 0);

        // Rebuilds the parallel per-entry lists from the shared catalog in catalog order.
        // bubbleInfoList is static, so this refill replaces what any other instance had put there.
        if (Splash_Activity.singlecomicArrayList != null) {
            comicEntries = Splash_Activity.singlecomicArrayList;
            cartoonUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            bubbleInfoList.clear();
            if (comicEntries.size() > 0) {
                for (SingleComicsModel.ComicArrayItem
                        entry : Splash_Activity.singlecomicArrayList) {
                        cartoonUrls.add(entry.getCharacterImage());
                        backgroundUrls.add(entry.getBackgroundMain());
                        bubbleUrls.add(entry.getCalloutImage());
                        bubbleInfoList.add(entry.getCharacterCoordinate());
                        stickerRects.add(entry.getCharactertxtCoordinate());
                        extraUrls.add(entry.getCalloutCoordinate());
                    paidFlags.add(entry.getInapp());
                }
            }
        }

        // stickerPaths starts as a copy of the rectangle strings, so it has one entry per catalog
        // item before addBitmapSticker replaces entries.
        stickerPaths.addAll(stickerRects);
        titleText = findViewById(R.id.tvsname);
        titleText.setText(TransferUtil.storyname);
        titleText.setTypeface(menuFont);
        baseView = findViewById(R.id.baseView);
        backgroundImage = findViewById(R.id.iv_backgd);
        // The background view gets the measured screen width and a fixed height of 1500 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, 1500);
        backgroundImage.setLayoutParams(params);
        backText = findViewById(R.id.backtxt);
        doneText = findViewById(R.id.donetxt);
        mainLayout = findViewById(R.id.mainlayout);
        stickerFrame = findViewById(R.id.fram_sticker);
        // The activity's onTouch handles stickerFrame touches and hides the character sticker's
        // controls.
        stickerFrame.setOnTouchListener(this);
        addLayout = findViewById(R.id.addLayout);
        aiCard = findViewById(R.id.cardview);
        textBgColorSeekBar = findViewById(R.id.textbgcolorchange);
        textBgColorSeekBar.setVisibility(View.INVISIBLE);
        bgText = findViewById(R.id.bgtxt);
        charText = findViewById(R.id.chartxt);
        calloutText = findViewById(R.id.callouttxt);
        textLabel = findViewById(R.id.text);
        imagePalette = findViewById(R.id.imagePalette);
        fontIconSelection = findViewById(R.id.fonticonselcetion);
        bgIconSelection = findViewById(R.id.bgiconselection);
        charIconSelection = findViewById(R.id.chariconselection);
        bubbleIconSelection = findViewById(R.id.bubbleiconselection);
        colorLayout = findViewById(R.id.colorlayout);
        backText.setTypeface(menuFont);
        doneText.setTypeface(menuFont);
        doneText.setText("SAVE");
        bgText.setTypeface(menuFont);
        charText.setTypeface(menuFont);
        calloutText.setTypeface(menuFont);
        textLabel.setTypeface(menuFont);

        Splash_Activity.from = false;
        bubbleRecycler = findViewById(R.id.rv_bubble);
        bubbleRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        editText = findViewById(R.id.editText);
        backView = findViewById(R.id.backView);
        applyView = findViewById(R.id.applyview);
        saveLayout=findViewById(R.id.savelayout);
        premiumLayout=findViewById(R.id.premium_layout);
        bgIcon = findViewById(R.id.bgicon);
        charIcon = findViewById(R.id.charicon);
        bubbleIcon = findViewById(R.id.bubbleicon);
        fontIcon = findViewById(R.id.fonticon);
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        cartoonView=findViewById(R.id.cartoonView);
        bubbleView=findViewById(R.id.bubbleView);
        bgView=findViewById(R.id.bgView);
        textLayout=findViewById(R.id.textlayout);
        fontRecycler = findViewById(R.id.font_recyclerview);
        stickerHolder = findViewById(R.id.stickerHolderView);
        // Callout selection events from the holder arrive in onImageStickerSelected, which stores
        // the callout bitmap used for recoloring.
        stickerHolder.setTextStickerSelectionCallback(this);

        textColorRecycler = findViewById(R.id.text_colorRecycler);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        textColorRecycler.setLayoutManager(colorLayoutManager);
        // This first color adapter drives textColorRecycler; its clicks reach changeColorEffect
        // and the other callbacks on this activity.
        textureAdapter = new New_Color_Adapter(this, colorHexes, null, null);
        textureAdapter.setClickListener(this);
        textColorRecycler.setAdapter(textureAdapter);
        // Shows the character strip with the character tab selected when the category list has
        // items. If the list is null, size() throws inside the try and this setup is skipped.
        try {
            if (Splash_Activity.categoryCharacterArrayList.size() > 0) {
                bubbleRecycler.setVisibility(View.VISIBLE);
                textBgColorSeekBar.setVisibility(View.INVISIBLE);
                colorLayout.setVisibility(View.INVISIBLE);
                charIcon.setVisibility(View.GONE);
                aiCard.setVisibility(View.GONE);
                charIconSelection.setVisibility(View.VISIBLE);

                bgIcon.setVisibility(View.VISIBLE);
                fontIcon.setVisibility(View.VISIBLE);
                bubbleIcon.setVisibility(View.VISIBLE);
                bgIconSelection.setVisibility(View.GONE);
                bubbleIconSelection.setVisibility(View.GONE);
                fontIconSelection.setVisibility(View.GONE);
                characterAdapter = new ThumbnailAdapter(this, false);
                bubbleRecycler.setAdapter(characterAdapter);
                characterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // Everything below needs the catalog; with a null background URL for the chosen entry, no
        // downloads start and the premium gate keeps its layout state.
        if (Splash_Activity.singlecomicArrayList != null) {
            if (Splash_Activity.singlecomicArrayList.get(comicPosition).getBackgroundMain() != null){
                // Glide delivers the background on the main thread; loadedBgIndex stays -1 until
                // then, and onResume skips its premium check while it is -1.
                Glide.with(this).asBitmap().load(Splash_Activity.singlecomicArrayList.get(comicPosition).getBackgroundMain()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        backgroundImage.setImageBitmap(resource);
                        backgroundBitmap = resource;
                        loadedBgIndex = comicPosition;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

                // The listener removes itself on its first call, so mainLayout's size is captured
                // once after layout. addStickerFromBitmap does nothing while canvasWidth or
                // canvasHeight is still 0.
                ViewTreeObserver vto = mainLayout.getViewTreeObserver();

                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        canvasWidth = mainLayout.getWidth();
                        canvasHeight = mainLayout.getHeight();
                    }
                });

                // Downloads the character with a blocking dialog; its result is placed by
                // loadPresetSticker using bubbleInfoList at comicPosition.
                new UrlBitmapTask().execute(cartoonUrls.get(comicPosition));
                // Loads the callout image through Glide on a background thread; an empty URL uses
                // the bundled R.drawable.ai_back instead.
                new GlideBitmapTask().execute(bubbleUrls.get(comicPosition));
                Utils.isBg=true;

                // The save button shows when billing is locked or the entry is not marked "paid";
                // otherwise the premium layout replaces it.
                if(billingLocked || !paidFlags.get(comicPosition).equals("paid")){
                    premiumLayout.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.VISIBLE);
                }else{
                    premiumLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.GONE);
                }

                bubbleRecycler.scrollToPosition(comicPosition);

            }
        }
        charIconSelection.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.INVISIBLE);
        charText.setTextColor(Color.parseColor("#ffffff"));

        // mainLayout and baseView share this handler: a touch ends callout editing, removes focus
        // from editText and hides the keyboard. Returning false leaves the touch unconsumed, so
        // the views keep their own handling.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                calloutActive=false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.requestLayout();
                Utils.hideKeyboard(SingleComicWithTextToolActivity.this);
                return false;
            }
        });

        baseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                calloutActive=false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.requestLayout();
                Utils.hideKeyboard(SingleComicWithTextToolActivity.this);
                return false;
            }
        });
        // fontList must exist before changeFont indexes it; setupRecyclerViews then builds the
        // font grid and the color strips, and setClickListeners wires the tool controls.
        loadFonts(this);
        setupRecyclerViews();
        setClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner ad is paused and resumed with the activity's lifecycle.
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
        // Re-read on each resume, so a purchase made in InAppPurchaseNew takes effect on return.
        // The window flag with value 8192 is set while billing is not locked and cleared once it
        // is.
        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        if(!billingLocked){
            getWindow().setFlags(8192, 8192);
        }else{
            getWindow().clearFlags(8192);
        }
        if (billingLocked) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilds the per-entry lists from the shared catalog, the same way onCreate does, in
        // case the catalog changed while the activity was paused.
        if (Splash_Activity.singlecomicArrayList != null) {
            comicEntries = Splash_Activity.singlecomicArrayList;
            cartoonUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            bubbleInfoList.clear();
            if (comicEntries.size() > 0) {
                for (SingleComicsModel.ComicArrayItem
                        entry : Splash_Activity.singlecomicArrayList) {
                    cartoonUrls.add(entry.getCharacterImage());
                    backgroundUrls.add(entry.getBackgroundMain());
                    bubbleUrls.add(entry.getCalloutImage());
                    bubbleInfoList.add(entry.getCharacterCoordinate());
                    stickerRects.add(entry.getCharactertxtCoordinate());
                    extraUrls.add(entry.getCalloutCoordinate());
                    paidFlags.add(entry.getInapp());
                }
            }
        }
        // Repeats the premium gate for the entry whose background actually loaded. It is skipped
        // while loadedBgIndex is -1, so before the first background arrives the layout keeps the
        // state set in onCreate.
        if(!billingLocked){
            if (loadedBgIndex > -1) {
                if (paidFlags.get(loadedBgIndex).equals("paid")) {
                    premiumLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.GONE);
                } else {
                    premiumLayout.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.VISIBLE);
                }
            }
        }else{
            premiumLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
        }
        // All tab icons are first reset, then one mode is restored in this order: main view,
        // background list, callout list, text editor. Exceptions, including a null category list,
        // are swallowed.
        try {
            if (Splash_Activity.categoryCharacterArrayList.size() > 0) {
                bubbleRecycler.setVisibility(View.INVISIBLE);
                textColorRecycler.setVisibility(View.INVISIBLE);
                textBgColorSeekBar.setVisibility(View.INVISIBLE);
                colorLayout.setVisibility(View.INVISIBLE);
                charIcon.setVisibility(View.INVISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                fontIcon.setVisibility(View.VISIBLE);
                bubbleIcon.setVisibility(View.VISIBLE);
                charIcon.setVisibility(View.VISIBLE);
                charIconSelection.setVisibility(View.INVISIBLE);

                bgIconSelection.setVisibility(View.INVISIBLE);
                bubbleIconSelection.setVisibility(View.INVISIBLE);
                fontIconSelection.setVisibility(View.INVISIBLE);

                if(mainViewShown) {
                    charIconSelection.setVisibility(View.VISIBLE);
                    charIcon.setVisibility(View.INVISIBLE);
                    bubbleRecycler.setVisibility(View.VISIBLE);
                    resetToMainView();
                }
                else if(Utils.isBg){
                    showBackgroundList();
                }
                else if(calloutListShown){
                    showCalloutList();
                }
                else{
                    openTextEditor();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void setClickListeners() {
        // Opens the AI bottom sheet with a "message" of "AI BG" and a "className" of
        // "CreateCustomFrame" in its arguments.
        aiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "AI BG");
                bundle.putString("className", "CreateCustomFrame");
                if (getSupportFragmentManager() != null) {
                    BottomsheetDialogLatestUIForAI actionBottomSheet = BottomsheetDialogLatestUIForAI.newInstance();
                    actionBottomSheet.setArguments(bundle);
                    actionBottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
                }
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The background, character and callout tabs each switch the bottom strip and then hide
        // the text tool menu, panels and font grid.
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundList();
                hideStickerTools();
            }
        });
        cartoonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToMainView();
                hideStickerTools();
            }
        });
        bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalloutList();
                hideStickerTools();
            }
        });
        // Opens the text tools; openTextEditor shows a toast and changes no panel when no callout
        // exists.
        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextEditor();
            }
        });

        // Custom color for the current tool. Both branches pass colorPosition, which is 0 in this
        // class, so the auto-scroll in changeColorEffect only runs when swatch 0 is the last fully
        // visible one; routing depends on toolMode and toolType inside changeColorEffect.
        imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                                if(toolType.equals("text") || toolMode==1){
                                    changeColorEffect(color, colorPosition);
                                }else {
                                    changeColorEffect(color, colorPosition);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Sets the callout's alpha from the bar's progress. It is ignored while
        // Utils.checkafterremoveitemclickornot is set or no callout is current.
        textBgColorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (Utils.checkafterremoveitemclickornot) return;
                if (i >= 0 && i <= seekBar.getMax()) {
                    if (stickerHolder.currentStickerView != null) {
                        stickerHolder.setAlphaColrForCallout(i);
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
        // Saves the composed panel. It hides the sticker handles, renders baseView to a bitmap,
        // appends the bitmap to TransferUtil._feedfargmentBmp and starts one SaveImageTask per page in the
        // list.
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception while hiding the keyboard or refreshing the callout view is
                    // printed, and the save continues.
                    if (stickerHolder.currentStickerView != null) {
                        Utils.hideKeyboard(SingleComicWithTextToolActivity.this);
                        stickerHolder.refreshStickerView(false);
                    }
                } catch ( Exception e) {
                    System.out.println("Exceptionnnn----> "+e);
                }
                // Hides the character sticker's controls first so they are not drawn into the
                // captured page.
                setAllControlsHidden(true);
                Bitmap frameBitmap = captureCanvasBitmap();
                // frameBitmap only serves as the null check; the page stored below comes from
                // fresh calls to captureCanvasBitmap.
                if (frameBitmap != null) {
                    TransferUtil.setfinalImageBmp(captureCanvasBitmap());
                    // Resets the shared zoom-adjuster list and its id before the page is queued.
                    TransferBitmap.zoomAdjstrArray.clear();
                    TransferBitmap.arrayListId = 0;
                    TransferUtil.setfinalImageBmp(captureCanvasBitmap());
                    // Appends this page to the shared page list and bumps TransferUtil.count, so
                    // the list can hold several pages when the save tasks start.
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                    TransferUtil.count++;
                    Log.e("testing", TransferUtil._feedfargmentBmp.size() + "");
                    boolean isSaved = false;
                    saveFailed = false;

                    // Edit mode numbers the pages from TransferUtil.currentCount + 1. With
                    // currentCount 2 and one queued page, the task gets index 3 and writes
                    // "<storyname>3.png".
                    if (StoryNewActivity.isEdit) {
                        savingDialog = ProgressDialog.show(SingleComicWithTextToolActivity.this,
                                getString(R.string.saving_title),
                                getString(R.string.saving_to_sd), false);
                        savingDialog.setCanceledOnTouchOutside(false);
                        for (int i = 1; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                            new SaveImageTask(TransferUtil._feedfargmentBmp.get(i - 1), TransferUtil.currentCount + i).execute();
                            isSaved = true;
                        }
                        final boolean finalIsSaved = isSaved;
                        // The progress dialog is dismissed after a fixed second, not when the save
                        // tasks finish.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (finalIsSaved && savingDialog != null) {
                                    savingDialog.dismiss();
                                 }
                            }
                        }, 1000);
                    } else {
                        savingDialog = ProgressDialog.show(SingleComicWithTextToolActivity.this,
                                getString(R.string.saving_title),
                                getString(R.string.saving_to_sd), false);
                        savingDialog.setCanceledOnTouchOutside(false);
                        // Non-edit mode numbers the pages from 0. With three queued pages, tasks
                        // get indices 0, 1 and 2, and only index 2, the last, writes a gallery
                        // file.
                        for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                            new SaveImageTask(TransferUtil._feedfargmentBmp.get(i), i).execute();
                            isSaved = true;
                        }
                        final boolean finalIsSaved = isSaved;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (finalIsSaved && savingDialog != null) {
                                    savingDialog.dismiss();
                                }
                            }
                        }, 1000);
                    }
                    // saveFailed is read on a fixed 1.5-second delay, so the toast or the success
                    // dialog reflects the tasks' state at that moment.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (saveFailed) {
                                Toast.makeText(SingleComicWithTextToolActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                            } else {
                                showSaveSuccessDialog();
                            }
                        }
                    }, 1500);
                }

            }
        });

        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen; onResume re-reads the billing lock when the user
                // returns.
                startActivity(new Intent(SingleComicWithTextToolActivity.this, InAppPurchaseNew.class));
            }
        });

        // Same routing as the image palette above, but exceptions from changeColorEffect are
        // swallowed so the dialog still closes.
        binding.fillColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                                try {
                                    if (toolType.equals("text") || toolMode == 1) {
                                        changeColorEffect(color, colorPosition);
                                    } else {
                                        changeColorEffect(color, colorPosition);
                                    }
                                } catch (Exception exception) {
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each fill tab clears the tab highlights, highlights itself and puts a new
                // adapter on fillRecycler. textureAdapter is reassigned, so later scroll checks
                // use that adapter's item count.
                clearToolSelection();
                binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.fillColorPicker.setVisibility(View.VISIBLE);

                binding.fillRecycler.setLayoutManager(new LinearLayoutManager(SingleComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, colorHexes, null, null);
                textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                binding.fillRecycler.setAdapter(textureAdapter);

            }
        });

        binding.gradientTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearToolSelection();

                binding.fillColorPicker.setVisibility(View.GONE);
                binding.gradientTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.gradientTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.fillRecycler.setLayoutManager(new LinearLayoutManager(SingleComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // The gradient adapter is built from the 21 pairs in getGradientPairs, with no
                // solid colors or textures.
                textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, null, getGradientPairs() , null);
                textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                binding.fillRecycler.setAdapter(textureAdapter);

            }
        });

        binding.textureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearToolSelection();

                binding.fillColorPicker.setVisibility(View.GONE);
                binding.textureTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textureTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.fillRecycler.setLayoutManager(new LinearLayoutManager(SingleComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // The texture adapter gets the resource ids from getTextureResourceIds, texture_01
                // through texture_43.
                textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, null, null , getTextureResourceIds());
                textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                binding.fillRecycler.setAdapter(textureAdapter);

            }
        });

        binding.shadowColorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shadow tab hides the panels, then reopens toolPanel and shadowPanel
                // together with its own sub-panel, so only one shadow sub-panel is visible at a
                // time.
                hideAllToolPanels();
                clearToolSelection();

                binding.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.shadowColorPanel.setVisibility(View.VISIBLE);
                binding.toolPanel.setVisibility(View.VISIBLE);
                binding.shadowPanel.setVisibility(View.VISIBLE);

            }
        });

        binding.shadowPositionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllToolPanels();
                clearToolSelection();

                binding.shadowPositionTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowPositionTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.shadowPositionPanel.setVisibility(View.VISIBLE);
                binding.toolPanel.setVisibility(View.VISIBLE);
                binding.shadowPanel.setVisibility(View.VISIBLE);

            }
        });

        binding.shadowBlurTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllToolPanels();
                clearToolSelection();

                binding.shadowBlurTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowBlurTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.shadowBlurPanel.setVisibility(View.VISIBLE);
                binding.toolPanel.setVisibility(View.VISIBLE);
                binding.shadowPanel.setVisibility(View.VISIBLE);

            }
        });

        binding.alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearToolSelection resets all three alignment icons, so only the tapped one
                // shows as selected; the icon changes only when a callout is current.
                clearToolSelection();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    binding.alignLeftIcon.setImageResource(R.drawable.selectedlefticon);
                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });

        binding.alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolSelection();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    binding.alignRightIcon.setImageResource(R.drawable.selectedrighticon);
                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });

        binding.alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearToolSelection();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    binding.alignCenterIcon.setImageResource(R.drawable.selectedcentericon);
                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });

        binding.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so progress 25 gives a letter spacing of 0.25.
                float letterSpacing = progress / 100f;
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    stickerHolder.currentStickerView.setLetterSpacing(letterSpacing);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starts fully opaque at 255. Only text-fill mode, needing both toolType "text" and
        // toolMode 1, changes the text alpha; every other mode changes the callout's alpha.
        binding.opacitySeekBar.setProgress(255);
        binding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i < 0 || i > seekBar.getMax() || stickerHolder.currentStickerView == null) return;
                if(toolType.equals("text") && toolMode==1){
                    stickerHolder.setTextAlpha(i);
                }else
                    stickerHolder.setAlphaColrForCallout(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The raw progress is the stroke width and is sent together with the stored strokeColor;
        // it starts at 0.
        binding.strokeWidthSeekBar.setProgress(0);
        binding.strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                if (stickerHolder.currentStickerView == null) return;

                strokeWidth = i;
                stickerHolder.currentStickerView.setStrokeColorAndWidth(strokeColor, strokeWidth);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.strokeColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                                try {
                                    if (stickerHolder.currentStickerView != null) {
                                        // Stores the picked color only when a callout is current,
                                        // so strokeColor keeps its old value otherwise.
                                        strokeColor = color;
                                        stickerHolder.currentStickerView.setStrokeColorAndWidth(strokeColor, strokeWidth);
                                    }
                                } catch ( Exception exception) {
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.shadowColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(SingleComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                                try {
                                    if (stickerHolder.currentStickerView != null) {
                                        // Stores the picked shadow color and resends it with the
                                        // current blur and offsets.
                                        shadowColor = color;
                                        stickerHolder.currentStickerView.setShadowOfText(shadowBlur, shadowX, shadowY, shadowColor);
                                    }
                                } catch ( Exception exception) {
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

        // setMin exists only from API 26, so on older devices the offset bar runs 0 to 20 instead
        // of -20 to 20. The offset is applied and shown only when the current callout has text.
        binding.shadowXSeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowXSeekBar.setMin(-20);
        }
        binding.shadowXSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowX = i;
                    stickerHolder.currentStickerView.setShadowOfText(shadowBlur, shadowX, shadowY, shadowColor);
                    binding.shadowXValue.setText("" + i);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same range rule as the X offset: -20 to 20 from API 26, 0 to 20 below.
        binding.shadowYSeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowYSeekBar.setMin(-20);
        }
        binding.shadowYSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {

                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowY = i;
                    stickerHolder.currentStickerView.setShadowOfText(shadowBlur, shadowX, shadowY, shadowColor);
                    binding.shadowYValue.setText("" + i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The angle bar runs 0 to 100 and starts at 50; the raw progress goes to setangle only
        // when the callout has text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.angleSeekBar.setMin(0);
        }
        binding.angleSeekBar.setMax(100);
        binding.angleSeekBar.setProgress(50);
        binding.angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolder.currentStickerView.setangle(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Blur runs 0 to 20, and the bar starts at 1 while shadowBlur starts at 4; shadowBlur
        // follows the bar only after the bar moves on a callout with text.
        binding.shadowBlurSeekBar.setMax(20);
        binding.shadowBlurSeekBar.setProgress(1);
        binding.shadowBlurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowBlur = i;
                    stickerHolder.currentStickerView.setShadowOfText(shadowBlur, shadowX, shadowY, shadowColor);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Shadow alpha runs 0 to 255 and starts fully opaque.
        binding.shadowAlphaSeekBar.setMax(255);
        binding.shadowAlphaSeekBar.setProgress(255);
        binding.shadowAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolder.currentStickerView.setShadowAlpha(i);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Renders baseView at its current laid-out size into a new ARGB_8888 bitmap and returns null
     * only when baseView is null. Bitmap.createBitmap throws if the width or height is 0, as
     * before the first layout.
     */
    private Bitmap captureCanvasBitmap() {
        Bitmap bitmap = null;
        if (baseView != null) {
            int height = baseView.getHeight();
            bitmap = Bitmap.createBitmap(baseView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            baseView.draw(canvas);
        }
        return bitmap;
    }

    private void showApplyView() {
        // Only an INVISIBLE save icon is made visible; one that is GONE stays hidden.
        if (applyView.getVisibility() == View.INVISIBLE) {
            applyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads 31 typefaces from assets and reverses the list, so index 0 is Wellfleet and index 30
     * is Avenir. createFromAsset throws if a font file is missing.
     */
    private void loadFonts(Context context) {
        avenirFont = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        aladinFont = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        bangersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        bubblegumFont = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        cantoraFont = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        caveatBrushFont = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        changaFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        chelseaFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        chewyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        comicNeueFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        comicNeueBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        comicNeueBoldItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        comicNeueItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        comicNeueLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        comicNeueLightItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        creepsterFont = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        deliusFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        galindoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        italiannoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        margarineFont = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        mclarenFont = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        mouseMemoirsFont = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        peraltaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        racingFont = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        ranchersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        revaliaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        ribeyeFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        skranjiFont = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        slackeyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        twinkleFont = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        wellfleetFont = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");
        fontList = new ArrayList<>();
        fontList.add(avenirFont);
        fontList.add(aladinFont);
        fontList.add(bangersFont);
        fontList.add(bubblegumFont);
        fontList.add(cantoraFont);
        fontList.add(caveatBrushFont);
        fontList.add(changaFont);
        fontList.add(chelseaFont);
        fontList.add(chewyFont);
        fontList.add(comicNeueFont);
        fontList.add(comicNeueBoldFont);
        fontList.add(comicNeueBoldItalicFont);
        fontList.add(comicNeueItalicFont);
        fontList.add(comicNeueLightFont);
        fontList.add(comicNeueLightItalicFont);
        fontList.add(creepsterFont);
        fontList.add(deliusFont);
        fontList.add(galindoFont);
        fontList.add(italiannoFont);
        fontList.add(margarineFont);
        fontList.add(mclarenFont);
        fontList.add(mouseMemoirsFont);
        fontList.add(peraltaFont);
        fontList.add(racingFont);
        fontList.add(ranchersFont);
        fontList.add(revaliaFont);
        fontList.add(ribeyeFont);
        fontList.add(skranjiFont);
        fontList.add(slackeyFont);
        fontList.add(twinkleFont);
        fontList.add(wellfleetFont);
        Collections.reverse(fontList);
    }

    /**
     * Character thumbnail strip. A tap downloads that character and replaces the image sticker,
     * and the tapped row gets the border.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        /**
         * Stays -1 until a thumbnail is tapped.
         */
        int selectedPosition = -1;
        final SingleComicWithTextToolActivity activity = SingleComicWithTextToolActivity.this;
        private Context context;

        public ThumbnailAdapter(Context context, boolean isFromCategories) {
            this.context = context;
        }

        /**
         * Starts true, so the comicPosition row gets the border on its first bind before any tap.
         * That bind sets it false, and from then on only selectedPosition decides, which is -1
         * until a tap.
         */
        boolean firstBind = true;

        @Override
        public ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_recyclerlayout, parent, false);
            return new ThumbnailHolder(view);
        }

        @Override
        public void onBindViewHolder(ThumbnailHolder holder,
                                     final int position) {


            // The row's spinner is hidden 600 ms after binding, whether or not Glide has finished
            // loading the thumbnail.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.progress.setVisibility(View.INVISIBLE);
                }
            }, 600);
            if (firstBind) {
                if (comicPosition == position) {
                    holder.container.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.container.setPadding(0, 0, 0, 0);
                    firstBind = false;
                }
            } else {
                if (selectedPosition == position) {
                    holder.container.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.container.setPadding(0, 0, 0, 0);
                } else {
                    holder.container.setBackground(null);
                    holder.container.setPadding(5, 5, 5, 5);
                }
            }

            // Thumbnails come from cartoonUrls at the same index as the catalog, so a tap on row 4
            // loads character 4.
            if (cartoonUrls != null) {
                Glide.with(context).load(cartoonUrls.get(position))
                        .placeholder(R.drawable.animvieww)
                        .into(holder.thumbnail);
            }
            holder.itemView.setOnClickListener(view -> onThumbnailClick(position, view));
        }

        /**
         * Loads the full image through ImageDownloader and replaces the image sticker with it.
         * notifyDataSetChanged rebinds every row so the border moves to the tapped one.
         */
        private void onThumbnailClick(int position, View view) {
            selectedPosition = position;
            new ImageDownloader(new BitmapLoadCallback(this, position)).execute(cartoonUrls.get(position));
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            int size = 0;
            if (cartoonUrls != null) {
                size = cartoonUrls.size();
            }
            return size;
        }

        class ThumbnailHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            RelativeLayout container;
            ProgressBar progress;

            ThumbnailHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                container = itemView.findViewById(R.id.mainlayout);
                progress = itemView.findViewById(R.id.progress);
            }
        }
    }

    public void onItemClick(int position) {
    }

    /**
     * Downloads one URL with java.net.URL on a background thread and decodes it with
     * BitmapFactory. The progress dialog is a field initializer, so the task must be constructed
     * on the main thread.
     */
    public class UrlBitmapTask extends AsyncTask<String, Void, Bitmap> {

        private ProgressDialog dialog = ProgressDialog.show(SingleComicWithTextToolActivity.this, getString(R.string.loading),
                getString(R.string.saving_to_sd), true);
        Bitmap result;

        @Override
        protected Bitmap doInBackground(String... params) {

            String url = params[0];
            // An IOException, or data that BitmapFactory cannot decode, leaves the result null.
            result = null;
            try {
                URL newurl = new URL(url);
                try (InputStream in = newurl.openStream()) {
                    result = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The dialog closes whatever the result. A null bitmap, or a user who has left the
            // character strip, adds no sticker.
            dialog.dismiss();
            if (mainViewShown && result != null) {
                SingleComicWithTextToolActivity.this.loadPresetSticker(result, comicPosition);
                if (selectedSticker != null) {
                    selectedSticker.setControlItemsHidden(true);
                }
            }
        }
    }

    /**
     * Loads the callout image through Glide's blocking submit().get(), which Glide only allows off
     * the main thread, so this has to stay in doInBackground.
     */
    public class GlideBitmapTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap result;

        @Override
        protected Bitmap doInBackground(String... params) {
            // A null or empty URL falls back to the bundled R.drawable.ai_back image instead of a
            // download.
            if (params[0] == null || params[0].isEmpty()) {
                return BitmapFactory.decodeResource(getResources(),R.drawable.ai_back);
            }
            String url = params[0];
            result = null;
            try {
                result = Glide.with(SingleComicWithTextToolActivity.this).asBitmap()
                        .load(url)
                        .apply(RequestOptions.noTransformation())
                        .submit()
                        .get();
            } catch (ExecutionException e) {
                // A failed or interrupted load returns null, so no bubble is added.
                e.printStackTrace();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns null, so no bubble is added.
                Thread.currentThread().interrupt();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                // Resets the callout alpha bar to fully opaque and hides the color tools before
                // the new callout replaces the old one.
                textBgColorSeekBar.setProgress(255);
                colorLayout.setVisibility(View.GONE);
                imagePalette.setVisibility(View.GONE);
                SingleComicWithTextToolActivity.this.addBitmapSticker(comicPosition, result);
                if (stickerHolder.currentStickerView != null) {
                    stickerHolder.refreshStickerView(false);
                }

            }
        }
    }

    /**
     * Adds a character bitmap, placed by bubbleInfoList entry i in the form "left:top:right:bottom"
     * with float values. For example, "40:600:580:1400" gives
     * left 40, top 600, right 580 and bottom 1400. A malformed entry throws NumberFormatException or
     * ArrayIndexOutOfBoundsException.
     */
    public void loadPresetSticker(Bitmap bitmap, int i) {
        String[] listBitmap = SingleComicWithTextToolActivity.bubbleInfoList.get(i).split(":");
        // The right and bottom values are parsed, but only left and top reach addStickerFromBitmap
        // as margins; its size comes from the canvas.
        float left = Float.parseFloat(listBitmap[0]);
        float top = Float.parseFloat(listBitmap[1]);
        float right = Float.parseFloat(listBitmap[2]);
        float bottom = Float.parseFloat(listBitmap[3]);
        // Scales to the bitmap's own width and height, so the size is unchanged; a null input
        // returns before anything is added.
        Bitmap scaledBitmap = bitmap != null ? Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true) : null;
        if (scaledBitmap == null) return;
        if(selectedSticker!=null){
            selectedSticker.setControlItemsHidden(true);
        }

        addStickerFromBitmap(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), left, top, right, bottom);


    }

    /**
     * Builds the callout for catalog entry currentBubbleIndex and makes it the only callout: any
     * current one is deleted before the new one is added. Any exception is printed and no callout
     * is added.
     */
    public void addBitmapSticker(int currentBubbleIndex, Bitmap resource) {
        ImageStickerConfig stickerConfig;
        // Changing comicPosition here also moves the border and scroll position used by the
        // thumbnail strips.
        this.comicPosition = currentBubbleIndex;
        Rect rect;
        String bubbleInfo = stickerRects.get(currentBubbleIndex);
        try {

            String[] listBitmap = bubbleInfo.split(":");

            // stickerPaths is updated before the rectangle is parsed, so a malformed rectangle
            // still changes that entry.
            stickerPaths.set(currentBubbleIndex, SingleComicWithTextToolActivity.lastSavedPath);
            stickerConfig = new ImageStickerConfig(R.string.app_name,
                    2131231247, Color.WHITE, resource);
            // "50:80:500:400" becomes Rect(50, 80, 500, 400); a non-integer part throws
            // NumberFormatException, which the catch below handles.
            rect = new Rect(Integer.parseInt(listBitmap[0]),
                    Integer.parseInt(listBitmap[1]),
                    Integer.parseInt(listBitmap[2]),
                    Integer.parseInt(listBitmap[3]));
            if (stickerHolder.currentStickerView != null) {
                stickerHolder.deleteSticker();
            }
            stickerHolder.addStickerView(stickerConfig, rect);
            stickerHolder.invalidate();
        } catch (Exception e) {
            System.out.println("Exceptionnnn---> "+e);
        }
    }

    /**
     * Uses the API 30 WindowMetrics call, so onCreate calls it only on API 30 and later; it
     * returns 0 if no WindowManager is available.
     */
    public int getWindowWidth() {
        int screenWidth = 0;
        WindowManager windowManager = getSystemService(WindowManager.class);
        if (windowManager != null) {
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            screenWidth = bounds.width();
        }
        return screenWidth;
    }

    @Override
    public void changeFont(int position) {
        String warningMessage;
        if (stickerHolder.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (stickerHolder.currentStickerView.getTextFromSticker().length() > 0)
                stickerHolder.currentStickerView.setFontFamily(fontList.get(position));
            else {
                warningMessage = "Please write text in callout first!";
                Toast.makeText(this, warningMessage, Toast.LENGTH_SHORT).show();
            }
        } else {
            warningMessage = "Please add callout first!";
            Toast.makeText(this, warningMessage, Toast.LENGTH_SHORT).show();
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fontGrid.getLayoutManager();
        // When the tapped position is the last fully visible one, the grid scrolls one item further if
        // another item exists.
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = position + 1;
            if (nextPosition < fontAdapter.getItemCount()) {
                binding.fontGrid.smoothScrollToPosition(nextPosition);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared zoom-adjuster state and the stored AI background list, so the next
        // editor starts empty.
        super.onBackPressed();
        TransferBitmap.zoomAdjstrArray.clear();
        TransferBitmap.arrayListId = 0;
        // Clear the stored AI background list
        prefs.SaveAiListData(null, "AIBACKGROUNDLIST");
        finish();

    }

    @Override
    public void onNoneStickerSelected() {
    }

    @Override
    public void changeColorEffect(int color, int position) {
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (toolMode == 1 || toolType.equals("text")) {
            if (stickerHolder.currentStickerView == null || stickerHolder.currentStickerView.getTextFromSticker().length() <= 0) {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            } else {
                stickerHolder.currentStickerView.getTextFromSticker();
                stickerHolder.setColorInCurrentStickerText(color);
            }
            // When the tapped position is the last fully visible one, the strip scrolls one item
            // further if another item exists.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillRecycler.getLayoutManager();
            if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                int nextPosition = position + 1;
                if (nextPosition < textureAdapter.getItemCount()) {
                    binding.fillRecycler.smoothScrollToPosition(nextPosition);
                }
            }
            return;
        }

        // Recolors the callout from sourceBitmap. The SRC_IN filter keeps each pixel's alpha and
        // replaces its color, so an opaque pixel becomes the picked color and a transparent one
        // stays transparent. The bubble shape is kept.
        if (toolMode == 0 && toolType.equals("callout")) {
            Bitmap original = sourceBitmap;
            Bitmap colored = Bitmap.createBitmap(
                    original.getWidth(),
                    original.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

            Canvas canvas = new Canvas(colored);
            canvas.drawBitmap(original, 0, 0, paint);

            // The recolored bitmap is handed to the holder for display; sourceBitmap itself is not
            // changed here.
            stickerHolder.getStickerView(colored);

            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillRecycler.getLayoutManager();
            if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                int nextPosition = position + 1;
                if (nextPosition < textureAdapter.getItemCount()) {
                    binding.fillRecycler.smoothScrollToPosition(nextPosition);
                }
            }
        }

        else if (toolMode == 2 && toolType.equals("stroke")) {
            if (stickerHolder.currentStickerView == null || stickerHolder.currentStickerView.getTextFromSticker().length() <= 0) {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            } else {
                strokeColor = color;
                stickerHolder.currentStickerView.setStrokeColorAndWidth(strokeColor, strokeWidth);
            }
            // Each branch scrolls its own strip, but the bound check uses textureAdapter, which is
            // whichever adapter was assigned last.
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.strokeColorRecycler.getLayoutManager();
            if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                int nextPosition = position + 1;
                if (nextPosition < textureAdapter.getItemCount()) {
                    binding.strokeColorRecycler.smoothScrollToPosition(nextPosition);
                }
            }
        }

        else {
            if (stickerHolder.currentStickerView == null || stickerHolder.currentStickerView.getTextFromSticker().length() <= 0) {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            } else {
                shadowColor = color;
                stickerHolder.currentStickerView.setShadowOfText(shadowBlur, shadowX, shadowY, shadowColor);
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.shadowColorRecycler.getLayoutManager();
            if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                int nextPosition = position + 1;
                if (nextPosition < textureAdapter.getItemCount()) {
                    binding.shadowColorRecycler.smoothScrollToPosition(nextPosition);
                }
            }
        }
    }

    /**
     * Background bitmap delivered by Glide in onCreate.
     */
    Bitmap backgroundBitmap;

    public RecyclerView bubbleRecycler;

    public ImageView backgroundImage;

    /**
     * Returns to the character strip. It clears toolMode, shows the character sticker's controls,
     * puts stickerFrame in front and rebuilds the thumbnail adapter. The adapter is new on each
     * call, so the comicPosition row gets the first-bind border again.
     */
    public void resetToMainView() {
        toolMode = -1;
        setAllControlsHidden(false);
        Utils.ListnerSingleCartoonImage = true;
        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(false);
        }
        calloutActive = false;
        stickerFrame.bringToFront();
        if (selectedSticker != null) {
            selectedSticker.invalidate();
        }
        bubbleRecycler.setVisibility(View.VISIBLE);
        mainViewShown = true;
        aiCard.setVisibility(View.GONE);
        textColorRecycler.setVisibility(View.INVISIBLE);
        textBgColorSeekBar.setVisibility(View.INVISIBLE);
        fontRecycler.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.INVISIBLE);
        imagePalette.setVisibility(View.GONE);
        charIcon.setVisibility(View.INVISIBLE);
        charIconSelection.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        bgIcon.setVisibility(View.VISIBLE);
        fontIconSelection.setVisibility(View.INVISIBLE);
        bubbleIconSelection.setVisibility(View.INVISIBLE);
        bgIconSelection.setVisibility(View.INVISIBLE);

        characterAdapter = new ThumbnailAdapter(this, false);
        bubbleRecycler.setAdapter(characterAdapter);
        characterAdapter.notifyDataSetChanged();
        bubbleRecycler.scrollToPosition(comicPosition);
        showApplyView();

        // Utils.isBg is set true here as well, but onResume checks mainViewShown first, so the
        // main view is what gets restored.
        Utils.isBg=true;
        calloutListShown=false;
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.requestLayout();
        Utils.hideKeyboard(this);

    }

    private ThumbnailAdapter characterAdapter;
    private BackgroundAdapter backgroundAdapter;
    private BubbleAdapter bubbleAdapter;

    /**
     * The font grid is a two-row horizontal grid. The four color strips each get their own adapter
     * from colorHexes, and textureAdapter ends up pointing at the shadow strip's adapter.
     */
    public void setupRecyclerViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.fontGrid.setLayoutManager(gridLayoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.fontGrid.setAdapter(fontAdapter);
        binding.fontGrid.setHasFixedSize(true);
        binding.fontGrid.invalidate();
        fontAdapter.setClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.colorRecycler.setLayoutManager(layoutManager);
        textureAdapter = new New_Color_Adapter(this, colorHexes, null, null);
        textureAdapter.setClickListener(this);
        binding.colorRecycler.setAdapter(textureAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.fillRecycler.setLayoutManager(layoutManager1);
        textureAdapter = new New_Color_Adapter(this, colorHexes, null, null);
        textureAdapter.setClickListener(this);
        binding.fillRecycler.setAdapter(textureAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.strokeColorRecycler.setLayoutManager(layoutManager2);
        textureAdapter = new New_Color_Adapter(this, colorHexes, null, null);
        textureAdapter.setClickListener(this);
        binding.strokeColorRecycler.setAdapter(textureAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.shadowColorRecycler.setLayoutManager(layoutManager3);
        textureAdapter = new New_Color_Adapter(this, colorHexes, null, null);
        textureAdapter.setClickListener(this);
        binding.shadowColorRecycler.setAdapter(textureAdapter);

    }

    public Typeface avenirFont;
    public Typeface aladinFont;
    public Typeface bangersFont;
    public Typeface bubblegumFont;
    public Typeface cantoraFont;
    public Typeface caveatBrushFont;
    public Typeface changaFont;
    public Typeface chelseaFont;
    public Typeface chewyFont;
    public Typeface comicNeueFont;
    public Typeface comicNeueBoldFont;
    public Typeface comicNeueBoldItalicFont;
    public Typeface comicNeueItalicFont;
    public Typeface comicNeueLightFont;
    public Typeface comicNeueLightItalicFont;
    public Typeface creepsterFont;
    public Typeface deliusFont;
    public Typeface galindoFont;
    public Typeface italiannoFont;
    public Typeface margarineFont;
    public Typeface mclarenFont;
    public Typeface mouseMemoirsFont;
    public Typeface peraltaFont;
    public Typeface racingFont;
    public Typeface ranchersFont;
    public Typeface revaliaFont;
    public Typeface ribeyeFont;
    public Typeface skranjiFont;
    public Typeface slackeyFont;
    public Typeface twinkleFont;
    public Typeface wellfleetFont;

    /**
     * Looks up drawables texture_01 to texture_43 by name; i = 7 gives "texture_07". getIdentifier
     * returns 0 for a name that does not exist, and that 0 is added like any other id.
     */
    public List<Integer> getTextureResourceIds() {
        List<Integer> resourceIds = new ArrayList<>();
        for (int i = 1; i <= 43; i++) {
            String drawableName = "texture_" + String.format("%02d", i);
            int resId = getResources().getIdentifier(
                    drawableName,
                    "drawable",
                    getPackageName()
            );
            resourceIds.add(resId);
        }
        return resourceIds;
    }

    /**
     * Start and end hex colors for each gradient swatch; changeFontGradient parses them with
     * Color.parseColor, which throws on a malformed string.
     */
    public List<Pair<String, String>> getGradientPairs() {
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
     * Removes the highlight from the six fill and shadow tabs and shows the unselected alignment
     * icons, so callers can then mark just one tool.
     */
    public void clearToolSelection() {
        binding.colorTab.setBackground(null);
        binding.gradientTab.setBackground(null);
        binding.textureTab.setBackground(null);
        binding.shadowColorTab.setBackground(null);
        binding.shadowPositionTab.setBackground(null);
        binding.shadowBlurTab.setBackground(null);
        binding.alignLeftIcon.setImageResource(R.drawable.lefticon);
        binding.alignCenterIcon.setImageResource(R.drawable.centericon);
        binding.alignRightIcon.setImageResource(R.drawable.righticon);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.fram_sticker) {
            setAllControlsHidden(true);
            Utils.hideKeyboard(this);
        }
        return false;
    }

    public void hideStickerTools() {
        binding.toolMenuRecycler.setVisibility(View.INVISIBLE);
        binding.toolPanel.setVisibility(View.GONE);
        binding.fontGrid.setVisibility(View.GONE);
    }

    /**
     * Callout thumbnail strip over bubbleUrls. A tap downloads the full image through
     * ImageDownloader with a ComicLoadCallback for that row, and any exception from starting the
     * download is swallowed.
     */
    public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleHolder> {


        private List<String> paths;
        private Context context;
        final SingleComicWithTextToolActivity activity = SingleComicWithTextToolActivity.this;

        public BubbleAdapter(List<String> paths, Context activity) {
            this.context = activity;
            this.paths = paths;
        }

        @Override
        public BubbleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bubblelayout, parent, false);
            return new BubbleHolder(view);
        }

        @Override
        public void onBindViewHolder(final BubbleHolder holder, final int position) {
            Glide.with(context)
                    .load(paths.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.thumbnail);

            holder.itemView.setOnClickListener(view -> onBubbleClick(position, view));
        }

        private void onBubbleClick(int position, View view) {
            try {
                new ImageDownloader(new ComicLoadCallback(this, position)).execute(paths.get(position));
            } catch (Exception ignored) {}
        }
        @Override
        public int getItemCount() {
            return paths.size();
        }
        class BubbleHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;

            BubbleHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            }
        }
    }

    /**
     * Background thumbnail strip over backgroundUrls, with the same first-bind border rule as
     * ThumbnailAdapter and its own selectedPosition and firstBind.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundHolder> {
        List<String> urls;
        Context context;
        final SingleComicWithTextToolActivity activity = SingleComicWithTextToolActivity.this;
        public BackgroundAdapter(List<String> urls, Context context) {
            this.urls = urls;
            this.context = context;
        }

        @Override
        public BackgroundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_bglayout, parent, false);
            return new BackgroundHolder(view);
        }

        @Override
        public void onBindViewHolder(BackgroundHolder holder, final int position) {
            if (firstBind) {
                if (comicPosition == position) {
                    holder.container.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.container.setPadding(0, 0, 0, 0);
                    firstBind = false;
                }
            } else {
                if (selectedPosition == position) {
                    holder.container.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.container.setPadding(0, 0, 0, 0);
                } else {
                    holder.container.setBackground(null);
                    holder.container.setPadding(5, 5, 5, 5);
                }
            }
            Glide.with(context).load(urls.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.thumbnail);
            // The click handler is the PageSelectListener class in the activity package, built
            // with this adapter and the row position, not the nested class below.
            holder.itemView.setOnClickListener(new com.dormemex.cartooncomic.stripmaker.activity.PageSelectListener(this, position));
        }

        int selectedPosition = -1;
        boolean firstBind = true;

        @Override
        public int getItemCount() {
            return urls.size();
        }

        /**
         * On a tap it marks the row as selected, loads that background with ImageLoadTask and
         * rebinds the rows so the border moves.
         */
        private class PageSelectListener implements View.OnClickListener {
            private int position;

            public PageSelectListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                selectedPosition = position;
                new ImageLoadTask(null, false).execute(urls.get(position));
                notifyDataSetChanged();
            }
        }

        public class BackgroundHolder extends RecyclerView.ViewHolder {
            ShapeableImageView thumbnail;
            TextView category;
            LinearLayout container;
            public BackgroundHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                category = itemView.findViewById(R.id.tv_bgcategory);
                container = itemView.findViewById(R.id.mainlayout);
                // The category label is hidden in every background row.
                category.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the font grid and all tool panels, including the custom fill picker; callers then
     * reopen only the panels they need.
     */
    public void hideAllToolPanels() {
        binding.fontGrid.setVisibility(View.GONE);
        binding.toolPanel.setVisibility(View.GONE);
        binding.fillPanel.setVisibility(View.GONE);
        binding.strokePanel.setVisibility(View.GONE);
        binding.shadowPanel.setVisibility(View.GONE);
        binding.shadowPositionPanel.setVisibility(View.GONE);
        binding.shadowBlurPanel.setVisibility(View.GONE);
        binding.shadowColorPanel.setVisibility(View.GONE);
        binding.stylePanel.setVisibility(View.GONE);
        binding.fillColorPicker.setVisibility(View.GONE);
    }

    /**
     * Builds the seven-item text tool menu. Fill sets "text" with 1, Bg sets "callout" with 0,
     * Stroke sets "stroke" with 2 and Shadow sets "shadow" with 3, which is how later color,
     * texture and gradient picks find their target. Edit, Fonts and Style leave the mode as it
     * was.
     */
    public void setupToolMenu() {
        List<TextItemModel> mainMenuItems = new ArrayList<>();
        mainMenuItems.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        mainMenuItems.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        mainMenuItems.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        mainMenuItems.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        mainMenuItems.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        mainMenuItems.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        mainMenuItems.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        binding.toolMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolMenuAdapter = new TextItemLayoutAdapter(this, mainMenuItems, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String label) {
                switch (label) {
                    case "Edit":
                        hideAllToolPanels();
                        // Focuses the holder's own edit field and asks for the soft keyboard so
                        // the callout text can be typed.
                        showKeyboard(binding.stickerHolderView.editText);

                        break;
                    case "Fonts":
                        hideAllToolPanels();
                        binding.fontGrid.setVisibility(View.VISIBLE);
                        break;
                    case "Fill":
                        toolType = "text";
                        toolMode = 1;
                        hideAllToolPanels();
                        binding.fillPanel.setVisibility(View.VISIBLE);
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.VISIBLE);
                        showFontOptions();
                        binding.fillColorPicker.setVisibility(View.VISIBLE);
                        binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillPanel.setVisibility(View.VISIBLE);
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.VISIBLE);

                        // The fill strip gets a fresh solid-color adapter, so returning to Fill
                        // after a gradient or texture tab shows plain colors again.
                        textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, colorHexes, null, null);

                        textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                        binding.fillRecycler.setAdapter(textureAdapter);
                        break;
                    case "Bg":
                        toolType = "callout";
                        toolMode = 0;
                        hideAllToolPanels();
                        binding.fillPanel.setVisibility(View.VISIBLE);
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.VISIBLE);
                        showFontOptions();
                        binding.fillColorPicker.setVisibility(View.VISIBLE);
                        binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.fillPanel.setVisibility(View.VISIBLE);
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.VISIBLE);

                        textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, colorHexes, null, null);

                        textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                        binding.fillRecycler.setAdapter(textureAdapter);
                        break;
                    case "Stroke":

                        toolType = "stroke";
                        toolMode = 2;
                        hideAllToolPanels();
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.strokePanel.setVisibility(View.VISIBLE);

                        break;
                    case "Shadow":
                        toolType = "shadow";
                        toolMode = 3;
                        hideAllToolPanels();

                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.shadowPanel.setVisibility(View.VISIBLE);

                        binding.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.shadowColorPanel.setVisibility(View.VISIBLE);
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.shadowPanel.setVisibility(View.VISIBLE);

                        // Shadow opens on its color sub-panel with a new swatch adapter on the
                        // shadow strip.
                        textureAdapter = new New_Color_Adapter(SingleComicWithTextToolActivity.this, colorHexes, null, null);
                        textureAdapter.setClickListener(SingleComicWithTextToolActivity.this);
                        binding.shadowColorRecycler.setAdapter(textureAdapter);
                        break;
                    case "Style":
                        clearToolSelection();
                        hideAllToolPanels();
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.stylePanel.setVisibility(View.VISIBLE);
                        break;
                }
            }

        });
        binding.toolMenuRecycler.setAdapter(toolMenuAdapter);
        binding.toolMenuRecycler.invalidate();
    }

    /**
     * Shows the shared tool panel with every tab and alignment icon reset; the callers then
     * highlight the color tab themselves.
     */
    public void showFontOptions() {
        binding.toolPanel.setVisibility(View.VISIBLE);
        clearToolSelection();
    }

    /**
     * The field is made focusable and given focus before showSoftInput, because the keyboard is
     * only shown for a view that has focus.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isTextSticker) {
        this.sourceBitmap = config.getStickerBitmap();
    }

    /**
     * Downloads a background on a background thread and shows it when the background strip is
     * active. The bitmap passed in is a fallback for a failed download, and the dialog is shown in
     * the constructor, so the task must be built on the main thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        boolean flag;
        ProgressDialog dialog;

        public ImageLoadTask(Bitmap bitmap, boolean flag) {
            this.bitmap = bitmap;
            this.flag = flag;
            this.dialog = new ProgressDialog(SingleComicWithTextToolActivity.this);
            this.dialog.setMessage("Loading...");
            this.dialog.setCancelable(false);
            this.dialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {

            String url = params[0];
            Bitmap result = null;
            try {
                // An empty string, as used for base64 input, makes new URL throw
                // MalformedURLException, an IOException, so the result is null and the fallback
                // bitmap is kept.
                URL newurl = new URL(url);
                try (InputStream in = newurl.openStream()) {
                    result = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result != null) {
                bitmap = result;
            }
            // The image is applied only while Utils.isBg is true, so a download that finishes
            // after the user changed strips is dropped.
            if (Utils.isBg) {
                if (bitmap != null) {
                    backgroundImage.setImageBitmap(bitmap);
                }
            }
            // Choosing a new background always unlocks the save button if the premium layout was
            // showing.
            if (premiumLayout.getVisibility() == View.VISIBLE) {
                premiumLayout.setVisibility(View.GONE);
                saveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds the character as a StickerImageView sized to half the canvas width and 60 percent of
     * its height; 1080 by 1920 gives 540 by 1152. Only left and top are used, as margins. The
     * method does nothing until the global layout listener has stored the canvas size.
     */
    public void addStickerFromBitmap(Bitmap bitmap, float originalWidth, float originalHeight, float left, float top, float right, float bottom) {
        if (canvasWidth > 0 && canvasHeight > 0) {
            int targetWidth = (int) (canvasWidth * 0.5f);
            int targetHeight = (int) (canvasHeight * 0.6f);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth,targetHeight, true);
            selectedSticker = new StickerImageView(this, targetWidth, targetHeight, this);
            selectedSticker.setImageBitmap(scaledBitmap);
            Log.d("StickerSize", "Target Width: " + targetWidth + ", Target Height: " + targetHeight);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    targetWidth, targetHeight);

            params.leftMargin = (int) left;
            params.topMargin = (int) top;
            params.gravity = Gravity.BOTTOM;
            // The frame holds one image sticker at a time. The previous view is removed before the
            // new one is added, while stickerViews and stickerImageViews keep each one created.
            stickerFrame.removeAllViews();
            stickerFrame.addView(selectedSticker, params);
            selectedSticker.setControlItemsHidden(false);
            stickerViews.add(selectedSticker);
            stickerImageViews.add(selectedSticker);
            // Marks the character as the active single-image sticker again, as resetToMainView and
            // showBackgroundList do.
            Utils.ListnerSingleCartoonImage = true;
        }
    }

    /**
     * "base64" input is decoded locally and passed as the fallback bitmap, with an empty URL so
     * the task keeps it. Any other type is treated as a URL and downloaded. decodeByteArray
     * returns null for data that is not an image.
     */
    public void loadImageFromSource(String source, String type) {
        if (type.equals("base64")) {
            byte[] decodedString = Base64.decode(source, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            new ImageLoadTask(bitmap, false).execute("");
        } else {
            new ImageLoadTask(null, false).execute(source);
        }
    }

    @Override
    public void changeTexture(Integer resourceId, int position) {
        if (toolType.equals("text") && toolMode == 1) {
            if (stickerHolder.currentStickerView == null || stickerHolder.currentStickerView.getTextFromSticker().length() <= 0) {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            } else {
                stickerHolder.currentStickerView.setTextureOnText(resourceId);

            }
        } else {
            Bitmap original = sourceBitmap;
            Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);

            // The texture is stretched to the callout's size. Drawing the callout over it with
            // DST_IN keeps texture pixels only where the callout is opaque: alpha 0 leaves a
            // transparent pixel, alpha 255 shows the texture pixel unchanged.
            Bitmap texture = BitmapFactory.decodeResource(getResources(), resourceId);
            Bitmap scaledTexture = Bitmap.createScaledBitmap(texture, original.getWidth(), original.getHeight(), true);

            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(scaledTexture, 0, 0, null);
            canvas.drawBitmap(original, 0, 0, paint);

            stickerHolder.getStickerView(output);
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillRecycler.getLayoutManager();
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = position + 1;
            if (nextPosition < textureAdapter.getItemCount()) {
                binding.fillRecycler.smoothScrollToPosition(nextPosition);
            }
        }
    }

    @Override
    public void changeFontGradient(String startColor, String endColor, int position) {
        if (toolType.equals("text") && toolMode == 1) {
            if (stickerHolder.currentStickerView == null || stickerHolder.currentStickerView.getTextFromSticker().length() <= 0) {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            } else {
                stickerHolder.currentStickerView.setColorForGradient(startColor, endColor);
            }
        } else {
            Bitmap original = sourceBitmap;
            Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(output);
            // A left-to-right gradient across the callout's bounds is drawn first, and the callout
            // drawn with DST_IN then cuts it to the bubble's shape, keeping its transparency.
            android.graphics.drawable.GradientDrawable gradient = new android.graphics.drawable.GradientDrawable(
                    android.graphics.drawable.GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{android.graphics.Color.parseColor(startColor), android.graphics.Color.parseColor(endColor)}
            );
            gradient.setBounds(0, 0, original.getWidth(), original.getHeight());
            gradient.draw(canvas);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(original, 0, 0, paint);
            stickerHolder.getStickerView(output);
            paint.setXfermode(null);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillRecycler.getLayoutManager();
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = position + 1;
            if (nextPosition < textureAdapter.getItemCount()) {
                binding.fillRecycler.smoothScrollToPosition(nextPosition);
            }
        }
    }

    /**
     * Switches the strip to backgrounds. It clears toolMode, hides the character sticker's
     * controls and records Utils.isBg true and the other two flags false, so onResume reopens this
     * list. The AI card is hidden when UserIdentifier.performActionBasedOnUserInfo returns true
     * and shown otherwise.
     */
    public void showBackgroundList() {
        toolMode = -1;
        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(false);
        }
        Utils.ListnerSingleCartoonImage = true;
        calloutActive = false;
        bubbleRecycler.setVisibility(View.VISIBLE);
        fontRecycler.setVisibility(View.INVISIBLE);
        textBgColorSeekBar.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.INVISIBLE);
        imagePalette.setVisibility(View.GONE);
        bgIcon.setVisibility(View.INVISIBLE);
        bgIconSelection.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.VISIBLE);
        bubbleIconSelection.setVisibility(View.INVISIBLE);
        fontIconSelection.setVisibility(View.INVISIBLE);
        charIconSelection.setVisibility(View.INVISIBLE);
        textColorRecycler.setVisibility(View.INVISIBLE);
        showApplyView();
        Utils.isBg = true;
        mainViewShown = false;
        calloutListShown = false;
        backgroundAdapter = new BackgroundAdapter(backgroundUrls, this);
        bubbleRecycler.setAdapter(backgroundAdapter);
        backgroundAdapter.notifyDataSetChanged();
        bubbleRecycler.scrollToPosition(comicPosition);
        setAllControlsHidden(true);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.requestLayout();
        Utils.hideKeyboard(this);
        if (new UserIdentifier().performActionBasedOnUserInfo()) {
            aiCard.setVisibility(View.GONE);
        } else {
            aiCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the strip to callouts and sets toolType "callout" with 0, so color picks recolor
     * the bubble. The color tools appear only when the holder has at least one callout.
     * stickerHolder is brought in front of the character frame so callout touches reach it.
     */
    public void showCalloutList() {
        toolType = "callout";
        toolMode = 0;
        if (stickerHolder.stickerViews.size() > 0) {
            calloutActive = true;
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
        } else {
            calloutActive = false;
            colorLayout.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.GONE);
        }
        Utils.ListnerSingleCartoonImage = false;
        stickerHolder.bringToFront();
        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(true);
        }
        if (selectedSticker != null) {
            selectedSticker.setControlItemsHidden(true);
        }
        bubbleRecycler.setVisibility(View.VISIBLE);
        aiCard.setVisibility(View.GONE);
        fontRecycler.setVisibility(View.GONE);
        textBgColorSeekBar.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.INVISIBLE);
        bubbleIconSelection.setVisibility(View.VISIBLE);
        bgIcon.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        bgIconSelection.setVisibility(View.GONE);
        fontIconSelection.setVisibility(View.GONE);
        charIconSelection.setVisibility(View.GONE);
        textColorRecycler.setVisibility(View.VISIBLE);
        showApplyView();
        // editText is made focusable here so typing can start, while the flags record the callout
        // list for onResume.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        Utils.isBg = false;
        mainViewShown = false;
        calloutListShown = true;

        bubbleAdapter = new BubbleAdapter(bubbleUrls, this);
        bubbleRecycler.setAdapter(bubbleAdapter);
        bubbleRecycler.invalidate();
        bubbleRecycler.scrollToPosition(comicPosition);
    }

    /**
     * Opens the text tools for the current callout and sets "text" with 1. It needs at least one
     * callout, not in the removed state flagged by Utils.checkafterremoveitemclickornot; each
     * failure shows a toast.
     */
    public void openTextEditor() {
        calloutListShown = false;
        mainViewShown = false;
        Utils.isBg = false;
        if (stickerHolder.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
            }
                else {
                    calloutActive = true;
                    stickerHolder.bringToFront();
                    if (stickerHolder.currentStickerView != null) {
                        stickerHolder.refreshStickerView(true);
                    }
                    Utils.ListnerSingleCartoonImage = false;
                    toolType = "text";
                    toolMode = 1;
                    setAllControlsHidden(true);
                    bubbleRecycler.setVisibility(View.GONE);
                    aiCard.setVisibility(View.GONE);
                    textBgColorSeekBar.setVisibility(View.INVISIBLE);
                    colorLayout.setVisibility(View.GONE);
                    fontRecycler.setVisibility(View.VISIBLE);
                    fontIcon.setVisibility(View.INVISIBLE);
                    fontIconSelection.setVisibility(View.VISIBLE);
                    bgIcon.setVisibility(View.VISIBLE);
                    charIcon.setVisibility(View.VISIBLE);
                    bubbleIcon.setVisibility(View.VISIBLE);
                    binding.textToolbar.setVisibility(View.VISIBLE);
                    bgIconSelection.setVisibility(View.GONE);
                    bubbleIconSelection.setVisibility(View.GONE);
                    charIconSelection.setVisibility(View.GONE);

                    // The tool menu adapter is rebuilt on each call, and hideStickerTools runs
                    // after it so the menu strip can be shown on its own.
                    setupToolMenu();

                    hideStickerTools();
                    binding.toolMenuRecycler.setVisibility(View.VISIBLE);
                    if (stickerHolder.stickerViews.size() > 0) {
                        // The placeholder "Double tap for text" is replaced by an empty string in
                        // textColor and the keyboard opens. Existing text is copied into the edit
                        // field with the cursor at its end, and the method returns without opening
                        // the keyboard.
                        if (stickerHolder.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                            stickerHolder.currentStickerView.setTextToDrawOnBitmap("", textColor);
                            stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                            stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());
                        } else {
                            if (stickerHolder.currentStickerView.getTextFromSticker().equals("") || stickerHolder.currentStickerView.getTextFromSticker().length() == 0) {
                            } else {
                                stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                                stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());
                                stickerHolder.editText.setFocusable(true);
                                stickerHolder.editText.setFocusableInTouchMode(true);
                                stickerHolder.editText.requestLayout();
                                return;
                            }
                        }
                        showKeyboard(stickerHolder.editText);
                    }
                }

        } else {
            calloutActive = false;
            Toast.makeText(this, "Please add callout first", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the color tools only while a callout exists; the alpha bar is hidden for text mode and
     * shown for callout modes.
     */
    public void updateToolVisibility() {
        if (stickerHolder.stickerViews.size() > 0) {
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            if (toolType.equals("text")) {
                textBgColorSeekBar.setVisibility(View.INVISIBLE);
            } else {
                textBgColorSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            imagePalette.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.INVISIBLE);
            textBgColorSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides all character controls and shows them again only when there is exactly one character
     * sticker. It then makes the given view the selected sticker; the view must be in
     * stickerViews, since an index of -1 throws.
     */
    public void selectedStickerView(View view) {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerImageViews.get(i).setControlItemsHidden(true);
        }
        if (stickerImageViews.size() == 1) {
            stickerImageViews.get(0).setControlItemsHidden(false);
        }
        int index = stickerViews.indexOf(view);
        selectedSticker = stickerImageViews.get(index);
    }

    /**
     * Removes the same index from both parallel lists; the view must be in stickerViews, since an
     * index of -1 throws.
     */
    public void setDeletedView(View view) {
        int index = stickerViews.indexOf(view);
        stickerViews.remove(index);
        stickerImageViews.remove(index);
    }

    /**
     * Uses stickerViews for the count and stickerImageViews for the access, so it depends on both
     * lists having the same length.
     */
    public void setAllControlsHidden(boolean hidden) {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerImageViews.get(i).setControlItemsHidden(hidden);
        }
    }

    /**
     * Passed by the custom color pickers as the swatch position and never changed in this class.
     */
    private int colorPosition = 0;

    private ProgressDialog savingDialog;
    /**
     * Written by SaveImageTask on its worker thread and read on the main thread, hence volatile.
     */
    private volatile boolean saveFailed;
    int canvasWidth, canvasHeight;
    /**
     * -1 until the Glide background callback stores comicPosition; onResume's premium check needs
     * a real index.
     */
    int loadedBgIndex = -1;
    FrameLayout stickerFrame;
    private StickerImageView selectedSticker;
    StickerHolderView stickerHolder;


    /**
     * Saves one queued page. The background step writes the image and records its file name, and
     * the main-thread step hands the collected names to a worker thread that updates the Room
     * story row.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        private int index;

        String fileLabel = null;

        public SaveImageTask(Bitmap bitmap, int index) {
            // The page is copied on the main thread while the task is built. Clearing or reusing
            // TransferUtil._feedfargmentBmp afterwards does not change the pixels this task writes.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Stores this page's size in the shared TransferUtil fields before
                // ReturnBitmapOriginal processes it.
                TransferUtil.original_width = bitmap.getWidth();
                TransferUtil.original_height = bitmap.getHeight();
                Bitmap processedBitmap = TransferUtil.ReturnBitmapOriginal(bitmap);
                if (StoryNewActivity.isEdit) {
                    saveBitmapToGallery(getApplicationContext(), processedBitmap, getResources().getString(R.string.app_name), index);
                } else {
                    // Outside edit mode only the task whose index is the last page in the list
                    // writes a gallery file. Every task still adds its name, so pages 0, 1 and 2
                    // record "<story>0.png" to "<story>2.png" while only "<story>2.png" is
                    // written.
                    if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                        saveBitmapToGallery(getApplicationContext(), processedBitmap, getResources().getString(R.string.app_name), index);
                    }
                }
                synchronized (savedPaths) {
                    savedPaths.add(TransferUtil.storyname + index + ".png");
                }
            } catch (Exception e) {
                // Any failure, including a MediaStore or file error from saveBitmapToGallery, is
                // reported through saveFailed.
                saveFailed = true;
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (StoryNewActivity.isEdit) {
                synchronized (savedPaths) {
                    joinedPaths = TextUtils.join(",", savedPaths);
                }
                Log.e("chkpointEdit", joinedPaths + "");
                Log.e("chkpointEdit1", index + "==" + TransferUtil._feedfargmentBmp.size());

                // Room work runs on a new thread because it is not run on the main thread. The
                // joined names are appended to the stored ones: "a0.png,a1.png" plus "a3.png"
                // becomes "a0.png,a1.png,a3.png". The batch is then cleared and currentCount goes
                // up by one.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (Splash_Activity.storyDatabase != null) {
                            synchronized (savedPaths) {
                                joinedPaths = TextUtils.join(",", savedPaths);
                                if (!savedPaths.isEmpty()) {
                                    String currentPaths = String.valueOf((Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname)).getStoryImages());
                                    String updatedPaths = currentPaths + ","+joinedPaths;

                                    Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname,updatedPaths);
                                }
                                savedPaths.clear();
                                TransferUtil._feedfargmentBmp.clear();
                                TransferUtil.currentCount++;
                                index=0;
                            }
                        }
                    }
                }).start();


            } else {
                // Only the task for the last page writes the story row, using the names collected
                // so far from savedPaths.
                if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                    joinedPaths = TextUtils.join(",", savedPaths);
                    Log.e("chkpoint4", joinedPaths + "");

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first save of a story inserts a new row with these names. Later
                            // saves replace the stored names outright instead of appending to
                            // them.
                            if (TransferUtil.isFirstImage) {
                                STORY newEntry = new STORY();
                                newEntry.setStoryName( TransferUtil.storyname);
                                newEntry.setStoryImages(joinedPaths);
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(newEntry);
                                }
                                TransferUtil.isFirstImage = false;
                            } else {
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, joinedPaths);
                                }
                            }
                            // Resets the batch and the shared state of other screens, and sets
                            // currentCount to the number of queued pages so a later edit save can
                            // number its pages after them.
                            savedPaths.clear();
                            index=0;
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            ImageCollageActivity.ImageList.clear();
                            ComicTextEditActivityNew.textsList.clear();
                            HomePageNewActivity.pendingAdAction=0;
                            HomePageActivity.selectedCategory=0;
                        }
                    }).start();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Writes a PNG named storyname plus pandingIntent, so story "Trip" with index 2 gives
     * "Trip2.png". From Android Q it inserts a MediaStore row under Pictures/albumName; below Q it
     * writes to the public Pictures/albumName folder. A failed insert or compress throws
     * IOException.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String albumName, int pandingIntent) throws IOException {
        Uri uri = null;
        OutputStream outputStream;
        File imageFile = null;

        String filename = null;
        try {
            filename = TransferUtil.storyname + pandingIntent + ".png";
        }catch (Exception e){

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // The relative path puts the file in an album folder named after the app under
            // Pictures, with no storage permission needed for this insert.
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName);
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            outputStream = resolver.openOutputStream(uri);
        } else {
            // mkdir creates only the last folder level; the public Pictures directory above it has
            // to exist already.
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + albumName);
            if (!directory.exists()) {
                directory.mkdir();
            }
            imageFile = new File(directory, filename);
            filename = imageFile.toString();
            outputStream = new FileOutputStream(imageFile);

        }

        try {
            // PNG is lossless, so the quality value 100 has no effect. A false return from
            // compress is turned into an IOException, and the finally block still closes the
            // stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        // Only the file path below Q needs a media scan to show up in the gallery; that path also
        // returns a file URI, while the MediaStore path returns the content URI from the insert.
        if (imageFile != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(getApplicationContext(),getString(R.string.file_provider_authority), new File(filename))));
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);

            uri = Uri.fromFile(imageFile);
        }

        return uri;
    }

    /**
     * Confirms the save. OK returns the screen to the character strip, hides the text toolbar and
     * closes the saving dialog if it is still open.
     */
    public void showSaveSuccessDialog() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + TransferUtil.storyname + "\" " + "Folder Name ." ;

        AlertDialog dialog = new AlertDialog.Builder(SingleComicWithTextToolActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        charIconSelection.setVisibility(View.VISIBLE);
                        charIcon.setVisibility(View.INVISIBLE);
                        bubbleRecycler.setVisibility(View.VISIBLE);
                        binding.textToolbar.setVisibility(View.GONE);
                        resetToMainView();

                        if (savingDialog != null && savingDialog.isShowing()) {
                            savingDialog.dismiss();
                        }
                    }

                })
                .show();

        // The message and button views exist only after show(), so the font is applied after it.
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = dialog.getWindow().findViewById(android.R.id.message);
        Button button = dialog.getWindow().findViewById(android.R.id.button1);
        textView.setTypeface(typeface);
        button.setTypeface(typeface);
    }


    @Override
    public void onTextStickerSelected(TextStickerConfig tex, boolean isTextSticker) {

    }
}
