/*
 * Single-panel comic editor: a background image, a character sticker in stickerFrame and callout
 * stickers with text in StickerHolderView are composed inside baseView, then captured to a bitmap
 * and saved as a PNG. Panel data comes from the static Splash_Activity.singlecomicArrayList and is
 * flattened into parallel URL, flag and coordinate lists whose entry i describes item i. One
 * horizontal RecyclerView is shared by the character, background and callout modes, and each mode
 * switch installs a fresh adapter, while text mode uses the font and color lists instead. The
 * flags characterModeActive, Utils.isBg and bubbleModeActive record the current mode so onResume
 * can restore it, and mainLayout must be measured after its first layout before any character
 * sticker can be placed.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import java.util.concurrent.ExecutionException;

import com.dormemex.cartooncomic.stripmaker.UserIdentifier;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.FontAdapter;
import com.dormemex.cartooncomic.stripmaker.model.SingleComicsModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloader;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

/**
 * Serves as the touch listener for stickerFrame, as the selection callback for stickerHolder, and
 * as the click listener given to the color and font adapters.
 */
public class SingleComicActivityNew extends AppCompatActivity implements View.OnTouchListener, ChangeTextColor, StickerHolderView.OnStickerSelectionCallback, StickerImageView.OnDeleteListener {
    RelativeLayout addLayout;
    CardView aiButtonCard;
    ConstraintLayout bgView;
    ConstraintLayout bubbleView;
    /**
     * Controls the opacity of the selected callout: each in-range change goes to
     * stickerHolder.setAlphaColrForCallout, and the bar is reset to 255 whenever a new callout
     * image is added.
     */
    SeekBar alphaSeekBar;
    public Typeface aladinFont;
    public Typeface avenirFont;
    public Typeface bangersFont;
    public Typeface bubblegumFont;
    public Typeface cantoraFont;
    public Typeface caveatFont;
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
    public Typeface deliusSwashCapsFont;
    public Typeface galindoFont;
    public Typeface italiannoFont;
    /**
     * Read for the billing lock flag in onCreate and again in every onResume, so a change made on
     * another screen takes effect when this one returns.
     */
    Sharedpreference billingPrefs;
    public Typeface margarineFont;
    public Typeface mcLarenFont;
    public Typeface mouseMemoirsFont;
    public Typeface peraltaFont;
    public Typeface racingSansOneFont;
    public Typeface ranchersFont;
    public Typeface revaliaFont;
    public Typeface ribeyeFont;
    public Typeface skranjiFont;
    public Typeface slackeyFont;
    public Typeface twinkleStarFont;
    public Typeface wellfleetFont;
    LinearLayout colorLayout;
    LinearLayout fontIconSelection, charIconSelection, bubbleIconSelection;
    LinearLayout bgIconSelection;
    /**
     * Holds the callout stickers; its currentStickerView is the selected callout that text, color,
     * font and alpha edits act on, and it may be null.
     */
    StickerHolderView stickerHolder;
    LinearLayout imagePalette;
    LinearLayout backView;
    RecyclerView colorRecycler;
    LinearLayout premiumLayout;
    RelativeLayout mainLayout;
    /**
     * When true, the premium layout is hidden, the save layout shown, the ad container hidden and
     * FLAG_SECURE cleared. When false, rows whose paidFlags entry is "paid" show the premium
     * layout instead of save.
     */
    boolean billingLocked;
    /**
     * Last background bitmap delivered by Glide, written by the onCreate load and by
     * BackgroundImageTarget.
     */
    Bitmap baseBitmap;
    /**
     * Bitmap of the most recently selected image sticker. changeColorEffect tints it outside text
     * mode and uses it without a null check, so a sticker must have been selected first.
     */
    Bitmap currentStickerBitmap;

    /**
     * Character sticker most recently created by addStickerFromBitmap or picked by
     * selectedStickerView; null until the first character is placed.
     */
    private StickerImageView currentSticker;
    FrameLayout stickerFrame;
    public ImageView backgroundImage;
    /**
     * Starts true, so the first onResume after onCreate rebuilds character mode; onResume checks
     * this flag before Utils.isBg and bubbleModeActive.
     */
    private boolean characterModeActive = true;
    /**
     * Row index shared by all per-panel lists. It starts from the "position" intent extra (default
     * 0) and is changed only by addCalloutSticker. It decides the first highlighted row, the
     * scroll target after each mode switch, and the row of the initial character and callout
     * loads.
     */
    private int selectedPosition = 0;
    /**
     * viewWidth and viewHeight hold mainLayout's size from its first layout pass and stay 0 until
     * then. textColor is the color passed when the placeholder callout text is cleared in text
     * mode.
     */
    int viewWidth, viewHeight, textColor = Color.BLACK;
    public RecyclerView fontRecycler;
    private BackgroundAdapter backgroundAdapter;
    private BubbleAdapter bubbleAdapter;
    public RecyclerView bubbleRecycler;
    private ProgressDialog progressDialog;
    private ImageView closeButton;
    /**
     * editMode is -1 in background and character mode, 0 in callout mode and 1 in text mode, where
     * changeColorEffect colors text instead of tinting the image. lastLoadedPosition is -1 until a
     * background bitmap arrives.
     */
    int editMode = -1, lastLoadedPosition = -1;
    private RelativeLayout baseView;
    /**
     * Static list of 31 typefaces built by loadFonts in reverse load order and indexed by the font
     * position passed to changeFont.
     */
    public static ArrayList<Typeface> fontList;
    /**
     * Set to "callout" by switchToBubbleMode and to "text" by switchToTextMode. Background and
     * character mode do not reset it, so after text mode changeColorEffect and
     * updateToolVisibility still see "text".
     */
    String selectedTool = "";
    public boolean bubbleModeActive = false;
    private CharacterAdapter characterAdapter;
    private TextView titleText, backText, doneText, bgText, chartText, calloutText, textLabel;

    //for text editing
    boolean editingText = false;

    ConstraintLayout textLayout, cartoonView;

    private int pendingIndex = 0;

    /**
     * stickerViews and stickerControls are appended and removed together, so one index names the
     * same character sticker in both. setStickerControlsHidden and selectedStickerView loop over
     * one list and index the other, which depends on that.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    private final ArrayList<StickerImageView> stickerControls = new ArrayList<>();


    //for Ad
    private AdView adView;

    public ImageView bgIcon, charIcon, bubbleIcon, fontIcon;
    public ImageView applyButton;
    private EditText textInput;
    private List<SingleComicsModel.ComicArrayItem> comicItems;
    /**
     * Parallel per-panel lists, together with backgroundUrls, bubbleUrls and paidFlags: entry i of
     * each comes from item i of Splash_Activity.singlecomicArrayList, and paidFlags holds each
     * item's inapp value, which is compared with "paid".
     */
    List<String> characterUrls = new ArrayList<>();
    List<String> backgroundUrls = new ArrayList<>();
    List<String> bubbleUrls = new ArrayList<>();
    List<String> paidFlags = new ArrayList<>();
    LinearLayout saveLayout;
    public static int pageIndex;
    boolean unusedFlag = false;
    /**
     * Callout rectangles as "left:top:right:bottom" integer strings read by addCalloutSticker; for
     * example "10:20:300:400" becomes Rect(10, 20, 300, 400).
     */
    List<String> calloutRects = new ArrayList<>();
    /**
     * Filled from calloutRects once in onCreate; addCalloutSticker overwrites the entry of the
     * callout it adds with defaultText.
     */
    List<String> calloutLabels = new ArrayList<>();
    /**
     * Static, refilled on every onCreate and onResume. applyPositionedSticker reads the entry at
     * its position.
     */
    public static List<String> bubbleRects = new ArrayList<>();
    public static String defaultText = "";


    /**
     * Records the selected sticker's bitmap so that a later color pick can tint it;
     * fromBubbleBackground is not used.
     */
    @Override
    public void onImageStickerSelected(@NonNull ImageStickerConfig config, boolean fromBubbleBackground) {
        currentStickerBitmap = config.getStickerBitmap();
    }

    /**
     * Colors the selected callout: in text mode (editMode 1 or selectedTool "text") it recolors
     * the callout text, and in any other mode it tints the callout image. While
     * Utils.checkafterremoveitemclickornot is set, nothing changes and a toast asks for a callout.
     */
    @Override
    public void changeColorEffect(int color) {

        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        } else {
            if ((editMode == 1) || ((selectedTool.equals("text")))) {
                // Text is recolored only when a callout is selected and already holds text;
                // otherwise a toast asks for text.
                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolder.currentStickerView.getTextFromSticker();
                    this.stickerHolder.setColorInCurrentStickerText(color);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // SRC_IN keeps each pixel's alpha from the original and takes the color from the
                // filter, so the shape survives. A white bubble on a transparent background
                // becomes a solid bubble of the picked color, still transparent around it.
                Bitmap original = currentStickerBitmap;
                Bitmap colored = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                new Canvas(colored).drawBitmap(original, 0, 0, paint);
                // A new bitmap of the same size is drawn on each pick; currentStickerBitmap itself
                // is not modified here.
                this.stickerHolder.getStickerView(colored);
            }
        }
    }

    /**
     * Renders baseView into a new ARGB_8888 bitmap at its current size and returns null when
     * baseView is null. Called before layout, a zero width or height makes createBitmap throw.
     */
    private Bitmap captureBaseViewBitmap() {
        Bitmap bmp = null;
        if (baseView != null) {
            bmp = Bitmap.createBitmap(baseView.getWidth(), baseView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            baseView.draw(c);
        }
        return bmp;
    }

    /**
     * Full display width in pixels; used for the background width below API 30.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Only turns an INVISIBLE apply button visible; a GONE button stays GONE.
     */
    private void showApplyButton() {
        if (applyButton.getVisibility() == View.INVISIBLE) {
            applyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the billing flag, flattens the panel list into the parallel lists, binds views, starts
     * the background, character and callout loads for selectedPosition, and wires the listeners.
     * The three loads run only when the panel list exists and its selected item has a background
     * URL.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n", "RtlHardcoded"})
    @SuppressWarnings("deprecated")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen window. SOFT_INPUT_ADJUST_PAN pans the content for the keyboard instead of
        // resizing the window, so the canvas keeps its measured size.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // requestWindowFeature has to come before setContentView, which follows below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        billingPrefs = new Sharedpreference(this);
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        MainAdsController.getInstance(this);

        setContentView(R.layout.activity_testing_sticker_class_new_old);

        Utils.hideKeyboard(this);
        // Window width on API 30 and later, display width before that; it becomes the width of the
        // background view, whose height is fixed at 1500 px.
        int sticker_size = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? getWindowWidth() : getScreenWidth(this);
        Typeface avenirNextFontBold = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        selectedPosition = getIntent().getIntExtra("position", 0);
        // When the static list is null, every per-panel list stays empty and the initial loads
        // below are skipped.
        List<SingleComicsModel.ComicArrayItem> comicItemsNewList = Splash_Activity.singlecomicArrayList;
        if (comicItemsNewList != null) {
            comicItems = comicItemsNewList;

            // bubbleRects is static and would otherwise keep the entries of an earlier instance,
            // so it is cleared with the URL and flag lists; calloutRects and extraList are
            // appended to without clearing.
            characterUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            bubbleRects.clear();
            if (comicItems.size() > 0) {

                // Each item adds one entry to every list, which keeps index i in each list on item
                // i.
                for (SingleComicsModel.ComicArrayItem item : Splash_Activity.singlecomicArrayList) {
                    characterUrls.add(item.getCharacterImage());
                    backgroundUrls.add(item.getBackgroundMain());
                    bubbleUrls.add(item.getCalloutImage());
                    bubbleRects.add(item.getCharacterCoordinate());
                    calloutRects.add(item.getCharactertxtCoordinate());
                    extraList.add(item.getCalloutCoordinate());
                    paidFlags.add(item.getInapp());
                }
            }
        }
        calloutLabels.addAll(calloutRects);

        titleText = findViewById(R.id.tvsname);
        titleText.setText(TransferUtil.storyname);
        titleText.setTypeface(avenirNextFontBold);

        baseView = findViewById(R.id.baseView);
        backgroundImage = findViewById(R.id.iv_backgd);

        RelativeLayout.LayoutParams base_params = new RelativeLayout.LayoutParams(sticker_size, 1500);
        backgroundImage.setLayoutParams(base_params);

        backText = findViewById(R.id.backtxt);
        doneText = findViewById(R.id.donetxt);
        mainLayout = findViewById(R.id.mainlayout);
        stickerFrame = findViewById(R.id.fram_sticker);
        stickerFrame.setOnTouchListener(this);
        addLayout = findViewById(R.id.addLayout);
        aiButtonCard = findViewById(R.id.cardview);
        alphaSeekBar = findViewById(R.id.textbgcolorchange);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        bgText = findViewById(R.id.bgtxt);
        chartText = findViewById(R.id.chartxt);
        calloutText = findViewById(R.id.callouttxt);
        textLabel = findViewById(R.id.text);
        imagePalette = findViewById(R.id.imagePalette);
        fontIconSelection = findViewById(R.id.fonticonselcetion);
        bgIconSelection = findViewById(R.id.bgiconselection);
        charIconSelection = findViewById(R.id.chariconselection);
        bubbleIconSelection = findViewById(R.id.bubbleiconselection);
        colorLayout = findViewById(R.id.colorlayout);
        colorLayout.setVisibility(View.GONE);

        backText.setTypeface(avenirNextFontBold);
        doneText.setTypeface(avenirNextFontBold);
        doneText.setText("SAVE");
        bgText.setTypeface(avenirNextFontBold);
        chartText.setTypeface(avenirNextFontBold);
        calloutText.setTypeface(avenirNextFontBold);
        textLabel.setTypeface(avenirNextFontBold);
        Splash_Activity.from = false;
        bubbleRecycler = findViewById(R.id.rv_bubble);
        bubbleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textInput = findViewById(R.id.editText);
        backView = findViewById(R.id.backView);
        applyButton = findViewById(R.id.applyview);
        saveLayout = findViewById(R.id.savelayout);
        premiumLayout = findViewById(R.id.premium_layout);
        bgIcon = findViewById(R.id.bgicon);
        charIcon = findViewById(R.id.charicon);
        bubbleIcon = findViewById(R.id.bubbleicon);
        fontIcon = findViewById(R.id.fonticon);
        adView = findViewById(R.id.adView);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        closeButton = findViewById(R.id.closehlv);
        cartoonView = findViewById(R.id.cartoonView);
        bubbleView = findViewById(R.id.bubbleView);
        bgView = findViewById(R.id.bgView);
        textLayout = findViewById(R.id.textlayout);
        fontRecycler = findViewById(R.id.font_recyclerview);
        stickerHolder = findViewById(R.id.stickerHolderView);
        stickerHolder.setTextStickerSelectionCallback(this);
        colorRecycler = findViewById(R.id.text_colorRecycler);
        LinearLayoutManager ln = new LinearLayoutManager(SingleComicActivityNew.this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(ln);
        Color_Adapter frameAdapter = new Color_Adapter(SingleComicActivityNew.this);
        frameAdapter.setClickListener(SingleComicActivityNew.this);
        colorRecycler.setAdapter(frameAdapter);

        // Sets up character mode as the starting state when categories exist. A null category list
        // throws inside the try and the error is discarded, which leaves the recycler without an
        // adapter until a mode switch installs one.
        try {
            if (Splash_Activity.categoryCharacterArrayList.size() > 0) {
                bubbleRecycler.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);
                colorRecycler.setVisibility(View.GONE);
                alphaSeekBar.setVisibility(View.INVISIBLE);
                fontRecycler.setVisibility(View.GONE);
                colorLayout.setVisibility(View.GONE);
                imagePalette.setVisibility(View.GONE);
                charIcon.setVisibility(View.GONE);
                charIconSelection.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                fontIcon.setVisibility(View.VISIBLE);
                bubbleIcon.setVisibility(View.VISIBLE);
                bgIconSelection.setVisibility(View.GONE);
                bubbleIconSelection.setVisibility(View.GONE);
                fontIconSelection.setVisibility(View.GONE);

                characterAdapter = new CharacterAdapter(SingleComicActivityNew.this, false);
                bubbleRecycler.setAdapter(characterAdapter);
                characterAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // get(selectedPosition) assumes the intent's position is inside the list; an empty list or
        // an out-of-range index throws here.
        if (comicItemsNewList != null && comicItemsNewList.get(selectedPosition).getBackgroundMain() != null) {
            String imgSrc = Splash_Activity.singlecomicArrayList.get(selectedPosition).getBackgroundMain();

            // Has the same effect as BackgroundImageTarget, but this target is not stored in
            // BackgroundClickListener's pendingLoad, so a background tap does not cancel it.
            Glide.with(SingleComicActivityNew.this)
                    .asBitmap()
                    .load(imgSrc)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            backgroundImage.setImageBitmap(resource);
                            baseBitmap = resource;
                            lastLoadedPosition = selectedPosition;
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) { }
                    });


            // The listener removes itself on its first call, so mainLayout's size is captured
            // once. Until then viewWidth and viewHeight are 0 and addStickerFromBitmap places
            // nothing.
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            viewWidth = mainLayout.getWidth();
                            viewHeight = mainLayout.getHeight();
                        }
                    }
            );

            // The character download shows a progress dialog and, on success, places the character
            // at selectedPosition's coordinates if character mode is still active. The callout
            // image for the same row is fetched through Glide and added as a callout.
            new CharacterImageLoadTask().execute(characterUrls.get(selectedPosition));
            BackgroundLoadTask backgroundLoadTask = new BackgroundLoadTask();
            backgroundLoadTask.execute(bubbleUrls.get(selectedPosition));
            Utils.isBg = true;
            // Paid rows show the premium layout in place of save unless the billing lock is on;
            // BackgroundClickListener and onResume apply the same rule.
            if (!billingLocked) {
                if (paidFlags.get(selectedPosition).equals("paid")) {
                    premiumLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.GONE);
                } else {
                    premiumLayout.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.VISIBLE);
                }
            } else {
                premiumLayout.setVisibility(View.GONE);
                saveLayout.setVisibility(View.VISIBLE);
            }

            bubbleRecycler.scrollToPosition(selectedPosition);
        }
        // Marks the character tab as selected even when the try block above failed.
        charIconSelection.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.INVISIBLE);
        chartText.setTextColor(Color.parseColor("#ffffff"));

        // A touch outside the text field ends text editing: the field loses focusability and the
        // keyboard is hidden. Returning false leaves the touch to the view's own handling.
        mainLayout.setOnTouchListener((v, event) -> {
            editingText = false;
            textInput.setFocusable(false);
            textInput.setFocusableInTouchMode(false);
            textInput.requestLayout();
            PersonalComicNewWithNewStickerActivity.hideKeyboard(SingleComicActivityNew.this);

            return false;
        });
        // Same handling for touches on the composed panel.
        baseView.setOnTouchListener((v, event) -> {
            editingText = false;
            textInput.setFocusable(false);
            textInput.setFocusableInTouchMode(false);
            textInput.requestLayout();
            PersonalComicNewWithNewStickerActivity.hideKeyboard(SingleComicActivityNew.this);
            return false;
        });


        // Fonts are loaded last; fontList is read only when a font is picked in text mode.
        setupClickListeners();
        loadFonts(this);
    }

    List<String> extraList = new ArrayList<>();
    /**
     * File names written during the current save: StripSaveTask appends to it under its own lock,
     * and the database threads drain it.
     */
    private final List<String> savedFilePaths = new ArrayList<>();
    /**
     * Comma-joined form of savedFilePaths, for example "Hero0.png,Hero1.png", which is stored in
     * the story's images column.
     */
    private String savedPathsCsv;
    /**
     * Set by any StripSaveTask whose background work throws. It is volatile because it is written
     * off the main thread and read on the main thread by the 1500 ms check after a save.
     */
    private volatile boolean saveFailed;

    private void setupClickListeners() {
        // Opens the AI bottom sheet and passes a message and a class name in its arguments.
        aiButtonCard.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("message", "AI BG");
            bundle.putString("className", "CreateCustomFrame");
            if (getSupportFragmentManager() != null) {
                BottomsheetDialogLatestUIForAI actionBottomSheet = BottomsheetDialogLatestUIForAI.newInstance();
                actionBottomSheet.setArguments(bundle);
                actionBottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
            }
        });

        backView.setOnClickListener(view -> {
            onBackPressed();
        });

        bgView.setOnClickListener(view -> {
            showBackgroundMode();
        });

        cartoonView.setOnClickListener(view -> {
            switchToCharacterMode();
        });

        bubbleView.setOnClickListener(view -> {
            switchToBubbleMode();
        });

        textLayout.setOnClickListener(view -> {
            switchToTextMode();
        });

        closeButton.setOnClickListener(view -> {
            closeButton.setVisibility(View.GONE);
        });

        // Palette dialog: both branches of the OK handler call changeColorEffect, which itself
        // decides between text color and image tint; changes made while the wheel moves are
        // ignored.
        imagePalette.setOnClickListener(view -> {
            ColorPickerDialogBuilder.with(SingleComicActivityNew.this)
                    .setTitle("Choose color")
                    .initialColor(Color.RED)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int col) {

                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int color, Integer[] allcolors) {

                            if (selectedTool.equals("text") || editMode == 1) {
                                changeColorEffect(color);
                            } else {
                                changeColorEffect(color);
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            dialogInterface.dismiss();
                        }
                    }).build()
                    .show();
        });

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While Utils.checkafterremoveitemclickornot is set, changes are ignored.
                // Out-of-range values and changes with no callout selected are ignored too, so
                // only an in-range value with a selected callout changes its alpha.
                if (Utils.checkafterremoveitemclickornot) {
                    return;
                }

                if (progress < 0 || progress > seekBar.getMax()) {
                    return;
                } else {
                    if (stickerHolder.currentStickerView != null) {
                        stickerHolder.setAlphaColrForCallout(progress);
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

        // Save flow. Sticker handles are hidden before capture so they do not appear in the image.
        // PageCounter is reset, and the snapshot is appended to TransferUtil._feedfargmentBmp.
        applyButton.setOnClickListener(view -> {
            // refreshStickerView(false) runs on the selected callout and the keyboard is hidden
            // before capture; a failure here is printed and the save continues.
            try {

                if (stickerHolder.currentStickerView != null) {
                    Utils.hideKeyboard(this);
                    stickerHolder.refreshStickerView(false);
                }
            } catch (Exception e) {
                System.out.println("Exceptionnnn----> " + e);
            }
            setStickerControlsHidden(true);
            // Cleared before this round's tasks start, so the later check reports only their
            // failures.
            saveFailed = false;
            Bitmap fullBitmap = captureBaseViewBitmap();
            // A null capture, which happens when baseView is null, skips the whole save, and
            // neither the progress dialog nor the result dialog appears.
            if (fullBitmap != null) {
                TransferUtil.setfinalImageBmp(fullBitmap);
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                // The first capture only shows that baseView exists; a second capture is what gets
                // stored and appended, so the list grows by one page per click.
                TransferUtil.setfinalImageBmp(captureBaseViewBitmap());
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                Log.e("testing", TransferUtil._feedfargmentBmp.size() + "");

                // Edit branch: every page in the list is written and numbered after the pages
                // already stored. With currentCount 3 and two pages, the indexes are 4 and 5,
                // which give files named after the story with 4 and 5 and .png.
                if (StoryNewActivity.isEdit) {
                    Handler handler;
                    Runnable runnable;
                    boolean imageSaved = false;
                    progressDialog = ProgressDialog.show(
                            SingleComicActivityNew.this,
                            SingleComicActivityNew.this.getString(R.string.saving_title),
                            SingleComicActivityNew.this.getString(R.string.saving_to_sd),
                            false
                    );
                    progressDialog.setCanceledOnTouchOutside(false);

                    for (int i = 1; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                        new StripSaveTask(TransferUtil._feedfargmentBmp.get(i - 1), TransferUtil.currentCount + i).execute();
                        imageSaved = true;
                    }
                    // The progress dialog closes after a fixed second rather than when the tasks
                    // end; finalImageSaved is true here because the list has just received a page.
                    handler = new Handler();
                    final boolean finalImageSaved = imageSaved;
                    runnable = new Runnable() {
                        public void run() {
                            if (finalImageSaved) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    };

                    int delay = 1000;
                    handler.postDelayed(runnable, delay);
                } else {
                    Handler handler;
                    Runnable runnable;
                    boolean imageSaved = false;
                    progressDialog = ProgressDialog.show(SingleComicActivityNew.this, SingleComicActivityNew.this.getString(R.string.saving_title),
                            SingleComicActivityNew.this.getString(R.string.saving_to_sd), false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    // New-story branch: tasks get indexes 0 to size - 1, but only the task with
                    // the last index writes a file to the gallery. Each task still records its
                    // name, so three pages give three names and one new file.
                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                        new StripSaveTask(TransferUtil._feedfargmentBmp.get(i), i).execute();
                        imageSaved = true;
                    }
                    handler = new Handler();
                    final boolean finalImageSaved = imageSaved;
                    runnable = new Runnable() {
                        public void run() {
                            if (finalImageSaved) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    };

                    int delay = 1000;
                    handler.postDelayed(runnable, delay);

                }

                // The outcome is judged from saveFailed as it stands 1500 ms after the click; a
                // task that fails later does not change which message appears.
                int ad_delay = 1500;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (saveFailed) {
                            Toast.makeText(SingleComicActivityNew.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                        } else {
                            showSaveSuccessDialog();
                        }
                    }
                }, ad_delay);

            }
        });

        // Opens the purchase screen; onResume rereads the billing flag when this activity returns.
        premiumLayout.setOnClickListener(view -> {
            SingleComicActivityNew.this.startActivity(new Intent(SingleComicActivityNew.this, InAppPurchaseNew.class));
        });
    }

    /**
     * Writes one page to the gallery off the main thread and then, from onPostExecute, stores the
     * collected file names in the story table on a plain thread. execute() runs these tasks one
     * after another, so each doInBackground starts after the earlier tasks have added their names.
     */
    public class StripSaveTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        private int index;

        String path = null;

        public StripSaveTask(Bitmap bitmap, int index) {

            // The bitmap is copied on the calling thread into a mutable ARGB_8888 bitmap, so the
            // background work does not touch the list's bitmap.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {


                // The page's size is stored in static TransferUtil fields before
                // ReturnBitmapOriginal is called on the copy.
                TransferUtil.original_width = bitmap.getWidth();
                TransferUtil.original_height = bitmap.getHeight();

                Bitmap bitmap1 = TransferUtil.ReturnBitmapOriginal(bitmap);
                if (StoryNewActivity.isEdit) {
                    saveBitmapToGallery(getApplicationContext(), bitmap1, getResources().getString(R.string.app_name), this.index);
                } else {
                    if (this.index == TransferUtil._feedfargmentBmp.size() - 1) {
                        saveBitmapToGallery(getApplicationContext(), bitmap1, getResources().getString(R.string.app_name), this.index);
                    }
                }
                // The name is recorded even when this task wrote no file, as for the non-last
                // indexes of a new story; a thrown exception skips it.
                synchronized (savedFilePaths) {
                    savedFilePaths.add(TransferUtil.storyname + index + ".png");
                }
            } catch (Exception e) {
                saveFailed = true;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after each task.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Edit branch: each task starts a thread that appends any waiting names to the stored
            // images string, then clears the names and the page list and adds 1 to currentCount.
            // Stored "a.png" plus new "s4.png,s5.png" becomes "a.png,s4.png,s5.png". The first
            // thread to run takes all waiting names; later threads find none but still add 1. The
            // story row must already exist, because its current images are read before the update.
            if (StoryNewActivity.isEdit) {
                synchronized (savedFilePaths) {
                    savedPathsCsv = TextUtils.join(",", savedFilePaths);
                }
                Log.e("chkpointEdit", savedPathsCsv + "");
                Log.e("chkpointEdit1", this.index + "==" + TransferUtil._feedfargmentBmp.size());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (Splash_Activity.storyDatabase != null) {
                            synchronized (savedFilePaths) {
                                savedPathsCsv = TextUtils.join(",", savedFilePaths);
                                if (!savedFilePaths.isEmpty()) {
                                    String existingPaths = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages();

                                    Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, existingPaths + "," + savedPathsCsv);
                                }

                                savedFilePaths.clear();

                                TransferUtil._feedfargmentBmp.clear();
                                TransferUtil.currentCount += 1;
                                index = 0;
                            }

                        }


                    }
                }).start();
            } else {
                // New-story branch: only the task with the last index continues, and by then the
                // earlier tasks' names are in savedFilePaths.
                if (this.index != TransferUtil._feedfargmentBmp.size() - 1) {
                    return;
                }
                {
                    savedPathsCsv = TextUtils.join(",", savedFilePaths);
                    Log.e("chkpoint4", savedPathsCsv + "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first save of a story inserts a new row with the names and
                            // clears isFirstImage; later saves replace the stored string. The page
                            // list is not cleared in this branch, so each save lists every page so
                            // far, and replacing the string keeps the list whole.
                            if (TransferUtil.isFirstImage) {
                                STORY request = new STORY();
                                request.setStoryName(TransferUtil.storyname);
                                request.setStoryImages(savedPathsCsv);
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(request);
                                }
                                TransferUtil.isFirstImage = false;
                            } else {
                                if (Splash_Activity.storyDatabase != null) {
                                    Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, savedPathsCsv);
                                }
                            }
                            savedFilePaths.clear();
                            index = 0;
                            // currentCount becomes the number of pages so far, which the edit
                            // branch uses as the base for its next indexes. The static lists of
                            // the collage and text screens and two home-screen counters are reset
                            // as well.
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            ImageCollageActivity.ImageList.clear();
                            ComicTextEditActivityNew.textsList.clear();
                            HomePageNewActivity.pendingAdAction = 0;
                            HomePageActivity.selectedCategory = 0;
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the banner ad with the activity; onResume resumes it.
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The billing flag is reread on every resume.
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        adView.resume();
        // FLAG_SECURE is set while the lock is off, which blocks screenshots and screen recording
        // of this window; the ad container addLayout is hidden while the lock is on.
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (billingLocked) {
            addLayout.setVisibility(View.GONE);
        } else {
            addLayout.setVisibility(View.VISIBLE);
        }
        // URL, flag and bubbleRects lists are cleared before refilling. calloutRects and extraList
        // are only appended to, so they grow on every resume while the original indexes stay
        // unchanged.
        List<SingleComicsModel.ComicArrayItem> comicItemsNewList = Splash_Activity.singlecomicArrayList;
        if (comicItemsNewList != null) {
            comicItems = comicItemsNewList;
            characterUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            bubbleRects.clear();
            if (comicItems.size() > 0) {
                for (SingleComicsModel.ComicArrayItem item : Splash_Activity.singlecomicArrayList) {
                    characterUrls.add(item.getCharacterImage());
                    backgroundUrls.add(item.getBackgroundMain());
                    bubbleUrls.add(item.getCalloutImage());
                    bubbleRects.add(item.getCharacterCoordinate());
                    calloutRects.add(item.getCharactertxtCoordinate());
                    extraList.add(item.getCalloutCoordinate());
                    paidFlags.add(item.getInapp());
                }
            }
        }
        // Paid check for the background last shown. Before any background arrives
        // (lastLoadedPosition -1) the layouts stay as they were, unless the lock is on.
        if (!billingLocked) {
            if (lastLoadedPosition > -1) {
                if (paidFlags.get(lastLoadedPosition).equals("paid")) {
                    premiumLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.GONE);
                } else {
                    premiumLayout.setVisibility(View.GONE);
                    saveLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            premiumLayout.setVisibility(View.GONE);
            saveLayout.setVisibility(View.VISIBLE);
        }

        // Hides every tool and tab, then rebuilds one mode by flag priority: character, then
        // Utils.isBg (background), then callout, else text. After callout mode the flags are
        // false, false, true, so callout mode returns. After text mode all three are false and
        // text mode is tried again, which only shows a toast when no callout exists.
        try {
            if (Splash_Activity.categoryCharacterArrayList.size() > 0) {
                bubbleRecycler.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
                colorRecycler.setVisibility(View.INVISIBLE);
                alphaSeekBar.setVisibility(View.INVISIBLE);
                fontRecycler.setVisibility(View.INVISIBLE);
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
                if (characterModeActive) {
                    charIconSelection.setVisibility(View.VISIBLE);
                    charIcon.setVisibility(View.INVISIBLE);
                    bubbleRecycler.setVisibility(View.VISIBLE);
                    switchToCharacterMode();
                } else if (Utils.isBg) {
                    showBackgroundMode();
                } else if (bubbleModeActive) {
                    switchToBubbleMode();
                } else {
                    switchToTextMode();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Creates each typeface from the app's assets, collects all 31 into fontList in load order and
     * then reverses the list.
     */
    @SuppressLint("NewApi")
    private void loadFonts(Context context) {
        avenirFont = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        aladinFont = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        bangersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        bubblegumFont = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        cantoraFont = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        caveatFont = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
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
        deliusSwashCapsFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        galindoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        italiannoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        margarineFont = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        mcLarenFont = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        mouseMemoirsFont = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        peraltaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        racingSansOneFont = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        ranchersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        revaliaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        ribeyeFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        skranjiFont = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        slackeyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        twinkleStarFont = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        wellfleetFont = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");

        fontList = new ArrayList<>();
        fontList.add(avenirFont);
        fontList.add(aladinFont);
        fontList.add(bangersFont);
        fontList.add(bubblegumFont);
        fontList.add(cantoraFont);
        fontList.add(caveatFont);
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
        fontList.add(deliusSwashCapsFont);
        fontList.add(galindoFont);
        fontList.add(italiannoFont);
        fontList.add(margarineFont);
        fontList.add(mcLarenFont);
        fontList.add(mouseMemoirsFont);
        fontList.add(peraltaFont);
        fontList.add(racingSansOneFont);
        fontList.add(ranchersFont);
        fontList.add(revaliaFont);
        fontList.add(ribeyeFont);
        fontList.add(skranjiFont);
        fontList.add(slackeyFont);
        fontList.add(twinkleStarFont);
        fontList.add(wellfleetFont);

        // After reversing, index 0 holds wellfleetFont and index 30 holds avenirFont, so
        // changeFont(0) applies wellfleetFont.
        Collections.reverse(fontList);
    }

    /**
     * Only stickerFrame has this listener. A touch there hides every character sticker's controls
     * and the keyboard, and returning false lets the frame and its stickers still handle the
     * touch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.fram_sticker) {
            setStickerControlsHidden(true);
            PersonalComicNewWithNewStickerActivity.hideKeyboard(this);
        }
        return false;
    }

    /**
     * Width of the current window bounds, or 0 if no WindowManager is available, which would give
     * the background view zero width.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public int getWindowWidth() {
        WindowManager windowManager = getSystemService(WindowManager.class);

        if (windowManager != null) {
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            return windowMetrics.getBounds().width();
        } else {
            return 0;
        }
    }

    /**
     * Downloads the initial character image with a plain URL stream while a progress dialog is
     * shown.
     */
    public class CharacterImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap result;

        /**
         * The dialog is a field, so it appears as soon as the task is constructed, before
         * execute().
         */
        private ProgressDialog dialog = ProgressDialog.show(SingleComicActivityNew.this,
                getString(R.string.loading),
                getString(R.string.saving_to_sd), true);

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlString = urls[0];
            result = null;

            // Any IOException, including a malformed URL, yields null, and then no character is
            // placed.
            try (InputStream in = new URL(urlString).openStream()) {
                result = BitmapFactory.decodeStream(in);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // A download that finishes after the user has left character mode is dropped.
            if (characterModeActive) {

                if (result != null) {
                    applyPositionedSticker(result, selectedPosition);
                    // The new sticker starts with its controls hidden.
                    if (currentSticker != null) {
                        currentSticker.setControlItemsHidden(true);
                    }
                }
            }
        }
    }

    /**
     * Loads the initial callout image for selectedPosition and adds it as a callout.
     */
    public class BackgroundLoadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap result;

        @Override
        protected Bitmap doInBackground(String... strings) {
            String bubbleUrl = strings[0];

            // A null or empty URL falls back to the bundled ai_back drawable, so a callout is
            // still added for panels without a callout URL.
            if (bubbleUrl == null || bubbleUrl.isEmpty()) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.ai_back);
            }

            result = null;

            try {
                // submit().get() blocks, which Glide allows here because doInBackground runs off
                // the main thread.
                result = Glide.with(SingleComicActivityNew.this)
                        .asBitmap()
                        .load(bubbleUrl)
                        .apply(RequestOptions.noTransformation())
                        .submit().get();
            } catch (ExecutionException e) {
                // A failed or interrupted load returns null, so no bubble is added.
                e.printStackTrace();
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the method then returns null.
                Thread.currentThread().interrupt();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            if (result != null) {
                // The seek bar is reset before the callout is added, and the color tools stay
                // hidden until a switch to callout mode.
                alphaSeekBar.setProgress(255);
                colorLayout.setVisibility(View.GONE);
                imagePalette.setVisibility(View.GONE);
                addCalloutSticker(selectedPosition, result);
                if (stickerHolder.currentStickerView != null) {
                    stickerHolder.refreshStickerView(false);
                }
            }
        }
    }


    /**
     * Placement comes from bubbleRects entry position, a "left:top:right:bottom" string such as
     * "10:20:300:400".
     */
    public void applyPositionedSticker(final Bitmap bitmap, int position) {

        // Only left and top are used, as margins in addStickerFromBitmap; "10:20:300:400" gives
        // leftMargin 10 and topMargin 20. Fewer than four parts or a non-number throws here,
        // before the bitmap is checked, and nothing in this method catches it.
        String[] coords = bubbleRects.get(position).split(":");
        float left = Float.parseFloat(coords[0]);
        float top = Float.parseFloat(coords[1]);
        float right = Float.parseFloat(coords[2]);
        float bottom = Float.parseFloat(coords[3]);

        if (bitmap != null) {
            // Scaled to its own width and height, so the size is unchanged; addStickerFromBitmap
            // resizes it anyway.
            Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap, (int) bitmap.getWidth(), (int) bitmap.getHeight(), true);

            // The previous character's controls are hidden before it is replaced.
            if (currentSticker != null) {
                currentSticker.setControlItemsHidden(true);
            }

            addStickerFromBitmap(smallBitmap, smallBitmap.getWidth(), smallBitmap.getHeight(), left, top, right, bottom);
        }
    }

    /**
     * Builds the character sticker at a fixed size of half of mainLayout's width by 60% of its
     * height and ignores the width, height, right and bottom arguments. With mainLayout at 1080 x
     * 1500, the sticker is 540 x 900. Nothing happens until viewWidth and viewHeight are measured.
     */
    public void addStickerFromBitmap(Bitmap bitmap, float width, float height, float left, float top, float right, float bottom) {
        if (viewWidth > 0 && viewHeight > 0) {
            int targetWidth = (int) (viewWidth * 0.5f);
            int targetHeight = (int) (viewHeight * 0.6f);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

            // This activity is passed as the sticker's delete listener.
            currentSticker = new StickerImageView(this, targetWidth, targetHeight, this);
            currentSticker.setImageBitmap(resizedBitmap);
            Log.d("StickerSize", "Target Width: " + targetWidth + ", Target Height: " + targetHeight);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
            layoutParams.leftMargin = (int) left;
            layoutParams.topMargin = (int) top;
            // With BOTTOM gravity and no horizontal gravity, FrameLayout aligns the sticker to the
            // frame's bottom edge and offsets it from the left by leftMargin.
            layoutParams.gravity = Gravity.BOTTOM;

            // The frame holds one character at a time, but stickerViews and stickerControls keep
            // every sticker ever added.
            stickerFrame.removeAllViews();
            stickerFrame.addView(currentSticker, layoutParams);
            currentSticker.setControlItemsHidden(false);
            stickerViews.add(currentSticker);
            stickerControls.add(currentSticker);
            Utils.ListnerSingleCartoonImage = true;
        }
    }

    /**
     * Shows an image as the background. With path "base64", str is decoded to a bitmap and handed
     * over directly; otherwise str is treated as a URL to download.
     */
    public void loadImageFromSource(String str, String path) {

        if (path.equals("base64")) {
            byte[] data = Base64.decode(str, Base64.DEFAULT);

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(bitmap, false);
            // An empty string is not a valid URL, so doInBackground returns null and the decoded
            // bitmap is kept.
            bitmapLoadTask.execute("");
        } else {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(null, false);
            bitmapLoadTask.execute(str);

        }
    }

    /**
     * Downloads or receives a bitmap and shows it as the background while Utils.isBg is set; a
     * downloaded result replaces the preloaded bitmap.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap loredBitmap;
        ProgressDialog dialog;
        boolean isSticker;

        public BitmapLoadTask(Bitmap preLoadedBmp, boolean isSticker) {
            this.loredBitmap = preLoadedBmp;
            // The dialog is shown in the constructor and dismissed in onPostExecute.
            this.dialog = new ProgressDialog(SingleComicActivityNew.this);
            this.dialog.setMessage("Loading...");
            this.dialog.setCancelable(false);
            this.dialog.show();
            this.isSticker = isSticker;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urlString = urls[0];
            Bitmap result = null;

            try (InputStream in = new URL(urlString).openStream()) {
                result = BitmapFactory.decodeStream(in);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            dialog.dismiss();

            if (result != null) loredBitmap = result;

            if (Utils.isBg && loredBitmap != null) {
                backgroundImage.setImageBitmap(loredBitmap);
            }

            // A showing premium layout is swapped for the save layout after every load, whether or
            // not a bitmap was shown.
            if (premiumLayout.getVisibility() == View.VISIBLE) {
                premiumLayout.setVisibility(View.GONE);
                saveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a callout image at the rectangle stored for row pos and makes pos the current position.
     * A missing row throws before the try; a malformed rectangle is caught and printed, and then
     * no callout is added.
     */
    public void addCalloutSticker(int pos, Bitmap bitmap) {
        selectedPosition = pos;
        String calloutRect = calloutRects.get(pos);
        try {
            String[] sp = calloutRect.split(":");

            calloutLabels.set(pos, defaultText);

            ImageStickerConfig sriconfig = new ImageStickerConfig(R.string.app_name, 2131231247, -1, bitmap);

            Rect rect = new Rect(Integer.parseInt(sp[0]), Integer.parseInt(sp[1]), Integer.parseInt(sp[2]), Integer.parseInt(sp[3]));

            if (stickerHolder.currentStickerView != null) {
                stickerHolder.leaveSticker();
            }

            stickerHolder.addStickerView(sriconfig, rect);
            stickerHolder.invalidate();
        } catch (Exception e) {
            System.out.println("Exceptionnnn---> " + e);
        }

    }

    /**
     * Background mode: hides the text and color tools, shows the background list with a fresh
     * adapter, hides the character controls and the keyboard, and shows the AI button only when
     * UserIdentifier.performActionBasedOnUserInfo() returns false.
     */
    public void showBackgroundMode() {
        editMode = -1;
        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(false);
        }
        Utils.ListnerSingleCartoonImage = true;
        editingText = false;
        bubbleRecycler.setVisibility(View.VISIBLE);
        fontRecycler.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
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
        closeButton.setVisibility(View.INVISIBLE);
        colorRecycler.setVisibility(View.INVISIBLE);
        showApplyButton();
        Utils.isBg = true;
        characterModeActive = false;
        bubbleModeActive = false;


        // A fresh adapter highlights selectedPosition again, not the last tapped background,
        // because background taps change only the adapter's own selected field.
        BackgroundAdapter backgroundAdapter = new BackgroundAdapter(backgroundUrls, SingleComicActivityNew.this);
        this.backgroundAdapter = backgroundAdapter;
        bubbleRecycler.setAdapter(backgroundAdapter);
        this.backgroundAdapter.notifyDataSetChanged();
        bubbleRecycler.scrollToPosition(selectedPosition);


        closeButton.setVisibility(View.INVISIBLE);
        setStickerControlsHidden(true);
        textInput.setFocusable(false);
        textInput.setFocusableInTouchMode(false);
        textInput.requestLayout();
        Utils.hideKeyboard(this);

        UserIdentifier networkChecker = new UserIdentifier();
        if (networkChecker.performActionBasedOnUserInfo()) {
            aiButtonCard.setVisibility(View.GONE);
        } else {
            aiButtonCard.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Removes a deleted character sticker from both lists at the same index. The view must be in
     * stickerViews; otherwise indexOf returns -1 and remove(-1) throws.
     */
    public void setDeletedView(View view) {
        int index = this.stickerViews.indexOf(view);
        this.stickerViews.remove(index);
        this.stickerControls.remove(index);
    }

    /**
     * Makes the field focusable and focuses it before asking the input method to show the
     * keyboard, since showSoftInput works on the focused view.
     */
    public void showKeyboard(EditText mEtTxt) {
        mEtTxt.setFocusable(true);
        mEtTxt.setFocusableInTouchMode(true);
        mEtTxt.requestLayout();
        mEtTxt.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mEtTxt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Callout list: thumbnails load through Glide, and a tap downloads the full image with
     * ImageDownloader and hands it to BubbleSelectCallback for that row.
     */
    public class BubbleAdapter extends RecyclerView.Adapter<BubbleAdapter.BubbleViewHolder> {


        private List<String> urls;
        private Context context;


        public BubbleAdapter(List<String> urls, Context context) {
            this.context = context;
            this.urls = urls;
        }

        public class BubbleViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;

            public BubbleViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);

            }
        }

        @NonNull
        @Override
        public BubbleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.adapter_bubblelayout, parent, false);
            return new BubbleViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull BubbleViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Glide.with(this.context)
                    .load(urls.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.thumbnail);
            // The click uses the position captured at bind time; any exception from starting the
            // download is swallowed.
            holder.itemView.setOnClickListener((View.OnClickListener) v -> {
                try {
                    new ImageDownloader(new BubbleSelectCallback(SingleComicActivityNew.this, position)).execute(urls.get(position));

                } catch (Exception ignored) {
                }

            });
        }


        @Override
        public int getItemCount() {
            return urls.size();
        }

    }

    /**
     * Character list; the isChecked argument is not used. A tap downloads the full image and
     * places it through CharacterSelectCallback.
     */
    public class CharacterAdapter extends RecyclerView.Adapter<CharacterAdapter.CharacterViewHolder> {

        private Context context;

        /**
         * selected is the last tapped row, -1 before any tap; isInitialLoad stays true until the
         * row equal to selectedPosition has been bound once.
         */
        int selected = -1;
        boolean isInitialLoad = true;

        public CharacterAdapter(Context context, boolean isChecked) {
            this.context = context;
        }

        @NonNull
        @Override
        public CharacterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerlayout, parent, false);
            return new CharacterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CharacterViewHolder holder, @SuppressLint("RecyclerView") int position) {

            Handler handler = new Handler();

            // The row spinner is hidden after 600 ms whether or not the thumbnail has loaded.
            handler.postDelayed(new Runnable() {
                public void run() {
                    holder.progressBar.setVisibility(View.INVISIBLE);

                }
            }, 600);
            // Until selectedPosition's row is bound, rows get no border change; after that, every
            // bind follows selected. With selectedPosition 2 and rows bound in order, row 2 gets
            // the border and rows after it are cleared, and a tap on row 4 then moves the border
            // there.
            if (isInitialLoad) {
                if (selectedPosition == position) {
                    holder.frame.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.frame.setPadding(0, 0, 0, 0);
                    isInitialLoad = false;
                }
            } else {
                if (selected == position) {
                    holder.frame.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.frame.setPadding(0, 0, 0, 0);
                } else {
                    holder.frame.setBackground(null);
                    holder.frame.setPadding(5, 5, 5, 5);
                }
            }


            if (characterUrls != null)
                Glide.with(context)
                        .load(characterUrls.get(position))
                        .placeholder(R.drawable.animvieww)
                        .into(holder.thumbnail);

            holder.itemView.setOnClickListener(view -> onCharacterClick(position, view));
        }

        /**
         * Marks the row, starts the full-size download, and rebinds every row so only the tapped
         * row keeps the border.
         */
        private void onCharacterClick(final int position, @NonNull final View view) {
            selected = position;
            new ImageDownloader(new CharacterSelectCallback(SingleComicActivityNew.this, position)).execute(characterUrls.get(position));
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (characterUrls != null)
                return characterUrls.size();
            return 0;
        }

        class CharacterViewHolder extends RecyclerView.ViewHolder {

            ImageView thumbnail;
            RelativeLayout frame;
            ProgressBar progressBar;

            CharacterViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.iv_thumbnail);
                frame = view.findViewById(R.id.mainlayout);
                progressBar = view.findViewById(R.id.progress);
            }
        }
    }

    /**
     * Callout mode. currentSticker is set by addStickerFromBitmap; before a character is placed
     * there is none to hide.
     */
    public void switchToBubbleMode() {
        selectedTool = "callout";
        editMode = 0;

        // The color tools appear only when at least one callout exists; editingText follows the
        // same test.
        if (stickerHolder.stickerViews.size() > 0) {
            editingText = true;
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
        } else {
            editingText = false;
            colorLayout.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.GONE);
        }

        Utils.ListnerSingleCartoonImage = false;
        // Puts the callout holder above stickerFrame in its parent's child order;
        // switchToCharacterMode brings stickerFrame forward again.
        stickerHolder.bringToFront();

        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(true);
        }

        if (currentSticker != null) {
            currentSticker.setControlItemsHidden(true);
        }

        bubbleRecycler.setVisibility(View.VISIBLE);
        aiButtonCard.setVisibility(View.GONE);
        fontRecycler.setVisibility(View.GONE);
        alphaSeekBar.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.INVISIBLE);
        bubbleIconSelection.setVisibility(View.VISIBLE);
        bgIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.VISIBLE);
        bgIconSelection.setVisibility(View.GONE);
        fontIconSelection.setVisibility(View.GONE);
        charIconSelection.setVisibility(View.GONE);
        colorRecycler.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.GONE);
        showApplyButton();

        // The text field becomes focusable here, unlike in character and background mode.
        textInput.setFocusable(true);
        textInput.setFocusableInTouchMode(true);
        textInput.requestLayout();

        Utils.isBg = false;
        characterModeActive = false;
        bubbleModeActive = true;

        // A new BubbleAdapter is installed over the shared list on every switch.
        BubbleAdapter bubbleAdapter = new BubbleAdapter(bubbleUrls, SingleComicActivityNew.this);
        this.bubbleAdapter = bubbleAdapter;
        bubbleRecycler.setAdapter(bubbleAdapter);
        bubbleRecycler.invalidate();
        bubbleRecycler.scrollToPosition(selectedPosition);

    }

    /**
     * Character mode: shows every character sticker's controls, raises stickerFrame above the
     * callouts, and installs a fresh CharacterAdapter whose border starts at selectedPosition.
     * Utils.isBg is set to true as well, but onResume checks characterModeActive first.
     */
    public void switchToCharacterMode() {
        editMode = -1;
        setStickerControlsHidden(false);

        Utils.ListnerSingleCartoonImage = true;

        if (stickerHolder.currentStickerView != null) {
            stickerHolder.refreshStickerView(false);
        }
        editingText = false;
        stickerFrame.bringToFront();
        if (currentSticker != null) {
            currentSticker.invalidate();
        }
        bubbleRecycler.setVisibility(View.VISIBLE);
        characterModeActive = true;
        aiButtonCard.setVisibility(View.GONE);
        colorRecycler.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        fontRecycler.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.INVISIBLE);
        imagePalette.setVisibility(View.GONE);
        charIcon.setVisibility(View.INVISIBLE);
        charIconSelection.setVisibility(View.VISIBLE);
        bgIcon.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        bgIconSelection.setVisibility(View.INVISIBLE);
        bubbleIconSelection.setVisibility(View.INVISIBLE);
        fontIconSelection.setVisibility(View.INVISIBLE);

        CharacterAdapter characterAdapter = new CharacterAdapter(this, false);
        this.characterAdapter = characterAdapter;
        bubbleRecycler.setAdapter(characterAdapter);
        this.characterAdapter.notifyDataSetChanged();
        bubbleRecycler.scrollToPosition(selectedPosition);
        closeButton.setVisibility(View.INVISIBLE);
        showApplyButton();
        Utils.isBg = true;
        bubbleModeActive = false;
        textInput.setFocusable(false);
        textInput.setFocusableInTouchMode(false);
        textInput.requestLayout();
        Utils.hideKeyboard(this);

    }

    @Override
    public void onNoneStickerSelected() {
    }

    /**
     * Text mode needs at least one callout and a clear Utils.checkafterremoveitemclickornot;
     * otherwise a toast explains the problem. The mode flags are cleared before those checks, so
     * onResume picks text mode next even after a refused switch.
     */
    public void switchToTextMode() {
        bubbleModeActive = false;
        characterModeActive = false;
        Utils.isBg = false;

        if (stickerHolder.stickerViews.size() > 0) {
            if (!Utils.checkafterremoveitemclickornot) {
                editingText = true;
                stickerHolder.bringToFront();
                if (stickerHolder.currentStickerView != null) {
                    stickerHolder.refreshStickerView(true);
                }
                Utils.ListnerSingleCartoonImage = false;
                selectedTool = "text";
                editMode = 1;
                setStickerControlsHidden(true);
                bubbleRecycler.setVisibility(View.GONE);
                aiButtonCard.setVisibility(View.GONE);
                alphaSeekBar.setVisibility(View.INVISIBLE);
                colorLayout.setVisibility(View.VISIBLE);
                imagePalette.setVisibility(View.VISIBLE);
                colorRecycler.setVisibility(View.VISIBLE);
                fontRecycler.setVisibility(View.VISIBLE);
                fontIcon.setVisibility(View.INVISIBLE);
                fontIconSelection.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                charIcon.setVisibility(View.VISIBLE);
                bubbleIcon.setVisibility(View.VISIBLE);
                bgIconSelection.setVisibility(View.GONE);
                bubbleIconSelection.setVisibility(View.GONE);
                charIconSelection.setVisibility(View.GONE);

                // A new font adapter is created on each switch, with this activity as its click
                // listener.
                LinearLayoutManager ln = new LinearLayoutManager(SingleComicActivityNew.this, LinearLayoutManager.HORIZONTAL, false);
                fontRecycler.setLayoutManager(ln);
                FontAdapter fontAdapter = new FontAdapter(SingleComicActivityNew.this);
                fontAdapter.setClickListener(SingleComicActivityNew.this);
                fontRecycler.setAdapter(fontAdapter);
                fontAdapter.notifyDataSetChanged();

                if (stickerHolder.stickerViews.size() > 0) {
                    // currentStickerView must be non-null here. The placeholder "Double tap for
                    // text" is erased with textColor and the keyboard opened; existing text is
                    // loaded into the edit field without opening the keyboard; empty text only
                    // opens the keyboard.
                    if (stickerHolder.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                        stickerHolder.currentStickerView.setTextToDrawOnBitmap("", textColor);

                        stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                        stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());
                    } else if (!stickerHolder.currentStickerView.getTextFromSticker().equals("") && stickerHolder.currentStickerView.getTextFromSticker().length() != 0) {
                        stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                        stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());
                        stickerHolder.editText.setFocusable(true);
                        stickerHolder.editText.setFocusableInTouchMode(true);
                        stickerHolder.editText.requestLayout();
                        return;
                    }
                    showKeyboard(stickerHolder.editText);
                }
            } else {
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        editingText = false;
        Toast.makeText(this, "Please add callout first", Toast.LENGTH_SHORT).show();

    }

    /**
     * Hides the controls of every character sticker, shows them again only when exactly one
     * exists, then makes the touched view current. A view not in stickerViews gives index -1, and
     * get(-1) throws.
     */
    public void selectedStickerView(View view) {

        for (int i = 0; i < stickerViews.size(); i++) {
            stickerControls.get(i).setControlItemsHidden(true);
        }

        if (stickerControls.size() == 1) {
            stickerControls.get(0).setControlItemsHidden(false);
        }

        int index = stickerViews.indexOf(view);
        currentSticker = stickerControls.get(index);
    }

    /**
     * Shows the color tools when callouts exist, with the alpha seek bar hidden in text mode; with
     * no callouts all three are hidden.
     */
    public void updateToolVisibility() {
        if (stickerHolder.stickerViews.size() > 0) {
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            if (!selectedTool.equals("text")) {
                alphaSeekBar.setVisibility(View.VISIBLE);
            } else {
                alphaSeekBar.setVisibility(View.INVISIBLE);
            }
        } else {
            imagePalette.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.INVISIBLE);
            alphaSeekBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Iterates by the size of stickerViews and indexes stickerControls, which relies on the two
     * lists having equal length.
     */
    public void setStickerControlsHidden(boolean hidden) {
        for (int i = 0; i < stickerViews.size(); i++) {
            stickerControls.get(i).setControlItemsHidden(hidden);
        }
    }

    public void onItemSelected(int position) {

    }

    /**
     * Background list: each row's click goes to a BackgroundClickListener, which sets selected and
     * rebinds the list; the category label is hidden on every row.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

        List<String> urls;
        Context context;

        int selected = -1;
        boolean isInitialLoad = true;

        public BackgroundAdapter(List<String> urls, Context context) {
            this.urls = urls;
            this.context = context;
        }

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView thumbnail;
            LinearLayout frame;
            TextView category;

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                category = itemView.findViewById(R.id.tv_bgcategory);
                frame = itemView.findViewById(R.id.mainlayout);
                category.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.adapter_bglayout, parent, false);
            return new BackgroundViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull BackgroundViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Same highlighting rule as CharacterAdapter: selectedPosition's row gets the border
            // on the first bind, and afterwards the border follows selected.
            if (isInitialLoad) {
                if (selectedPosition == position) {
                    holder.frame.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.frame.setPadding(0, 0, 0, 0);
                    isInitialLoad = false;
                }
            } else {
                if (selected == position) {
                    holder.frame.setBackground(getResources().getDrawable(R.drawable.characterborder));
                    holder.frame.setPadding(0, 0, 0, 0);
                } else {
                    holder.frame.setBackground(null);
                    holder.frame.setPadding(5, 5, 5, 5);
                }
            }
            Glide.with(context)
                    .load(urls.get(position))
                    .placeholder(R.drawable.animvieww)
                    .into(holder.thumbnail);
            holder.itemView.setOnClickListener(new BackgroundClickListener(this, SingleComicActivityNew.this, position));
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared zoom list and the stored AI background list before finishing.
        super.onBackPressed();
        TransferBitmap.zoomAdjstrArray.clear();
        TransferBitmap.arrayListId = 0;
        billingPrefs.SaveAiListData(null, "AIBACKGROUNDLIST");
        finish();
    }

    @Override
    public void onTextStickerSelected(@Nullable TextStickerConfig sticker, boolean fromBubbleBackGround) {
    }

    // called back when font is selected from the adapter
    @SuppressLint("SetTextI18n")
    @Override
    public void changeFont(int position) {
        // Three checks run in order: a callout exists, Utils.checkafterremoveitemclickornot is
        // clear, and the selected callout has text. Only then is fontList entry position applied,
        // in the reversed order from loadFonts; currentStickerView is assumed non-null once a
        // callout exists.
        if (stickerHolder.stickerViews.size() > 0) {
            if (!Utils.checkafterremoveitemclickornot) {
                String txt = stickerHolder.currentStickerView.getTextFromSticker();
                if (txt.length() > 0) {
                    stickerHolder.currentStickerView.setFontFamily(fontList.get(position));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shown after a save; OK returns to character mode and closes the save progress dialog if it
     * is still open.
     */
    public void showSaveSuccessDialog() {
        Typeface franGothBook = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String singleMessage = "Image Saved In Your Gallery & \"" + TransferUtil.storyname + "\" Folder Name .";

        AlertDialog dialog = new AlertDialog.Builder(SingleComicActivityNew.this)
                .setMessage(singleMessage)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        charIconSelection.setVisibility(View.VISIBLE);
                        charIcon.setVisibility(View.INVISIBLE);
                        bubbleRecycler.setVisibility(View.VISIBLE);
                        switchToCharacterMode();

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .show();

        dialog.setCanceledOnTouchOutside(false);

        // The fonts are set after show(), when the message and button views exist in the dialog
        // window.
        TextView message = dialog.getWindow().findViewById(android.R.id.message);
        Button button = ((Button) dialog.getWindow().findViewById(android.R.id.button1));

        message.setTypeface(franGothBook);
        button.setTypeface(franGothBook);
    }

    /**
     * Writes the bitmap as a lossless PNG named after the story plus the index, so story "Hero"
     * with index 4 gives "Hero4.png", into Pictures/folderName. From API 29 it goes through
     * MediaStore and returns the content URI; earlier versions write a file, ask the media scanner
     * to index it and return a file URI. Failures reach the caller as IOException.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String folderName, int index) throws IOException {
        String imageName = null;
        try {
            imageName = TransferUtil.storyname + index + ".png";
        } catch (Exception e) { }

        OutputStream outputStream = null;
        File imageFile = null;
        Uri imageUri = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null URI means MediaStore created no record.
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");

                outputStream = resolver.openOutputStream(imageUri);
            } else {
                File directory = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);

                // mkdir creates only the last directory and its result is not checked, so a
                // failure appears when the stream opens.
                if (!directory.exists()) directory.mkdir();

                imageFile = new File(directory, imageName);
                // imageName now holds the full path, which is used below to build the FileProvider
                // URI.
                imageName = String.valueOf(imageFile);

                outputStream = new FileOutputStream(imageFile);
            }

            // PNG ignores the quality value; compress returning false becomes an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }

            outputStream.flush();
        } finally {
            // The stream is closed even when writing fails.
            if (outputStream != null) outputStream.close();
        }

        if (imageFile != null) {
            SingleComicActivityNew.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(getApplicationContext(),
                            SingleComicActivityNew.this.getString(R.string.file_provider_authority),
                            new File(imageName))));

            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }
}
