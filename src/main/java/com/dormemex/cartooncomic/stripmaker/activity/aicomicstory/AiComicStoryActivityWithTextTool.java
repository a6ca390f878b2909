package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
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
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetForAiComicStoryLatest;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.databinding.StoryToolBinding;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AiComicStoryActivityWithTextTool extends AppCompatActivity implements CustomPathImageView.TapListener, CustomPathImageView.ClickOnSelectListener,
        BubbleNewAdapter.BubbleClick, ChangeTextColorNew, StickerHolderView.OnStickerSelectionCallback
{
    /**
     * View binding for the story tool layout; every view is reached through it, so it must be
     * inflated in onCreate before any setup method runs.
     */
    StoryToolBinding binding;

    /**
     * Only read in this class: setupCollage shows it in frameImage, and addCollageItem passes it
     * to TextDataInfo.getIrrgularPathForLayout to get the panel outlines.
     */
    public static int frameResId;
    public static List<PathObjectImg> collageItems = new ArrayList<>();
    /**
     * One PathObjectImg per panel, in panel order. addCollageItem appends to it, onResume and
     * ImageUrlLoadTask swap in the bitmap of the item whose frame id matches,
     * collectCollageBitmaps reads it on save, and resetCollage clears it. Because it is static it
     * outlives this activity instance.
     */
    public static List<PathObjectImg> collageItemList = new ArrayList<>();
    /**
     * Panel last tapped or double tapped on the collage view.
     */
    private PathObjectImg currentCollageItem;
    /**
     * Default panel images decoded from one row of TextDataInfo.customImageframe; entry i becomes
     * panel i + 1 with frame id i when setupCollage builds the panels.
     */
    public static ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Drawable resource of the selected callout, filled from the sticker holder's current config;
     * the callout recolor, texture and gradient paths redraw from this resource.
     */
    int stickerResId;
    static Bitmap selectedBitmap;
    public static String pendingText;
    Sharedpreference prefs;

    public static int pendingIndex;
    private Dialog loadingDialog;
    /**
     * Outline of the panel being added; addCollageItem makes a new one for each panel and
     * drawPathPoints fills it.
     */
    private Path collagePath;
    public Typeface caveatFont, slackeyFont, chelseaFont, margarineFont, changaFont, cantoraFont,
            comicNeueLightFont, comicNeueItalicFont, comicNeueBoldFont, ribeyeFont, deliusFont, italiannoFont, chewyFont, twinkleStarFont,
            revaliaFont, galindoFont, skranjiFont, peraltaFont, mouseMemoirsFont, ranchersFont, wellfleetFont, racingSansFont, creepsterFont,
            mcLarenFont, bubblegumFont, comicNeueBoldItalicFont, comicNeueLightItalicFont, comicNeueFont, avenirFont, aladinFont, bangersFont;

    /**
     * Static so it is reachable without this instance; changeFont picks a font from it by adapter
     * position.
     */
    public static ArrayList<Typeface> fontList;


    /**
     * Adapter for the callout shape list in calloutRecycler; its clicks arrive in BubbleItemClick.
     */
    private BubbleNewAdapter colorAdapter;
    NewFontAdapter fontAdapter;
    /**
     * Reassigned every time a solid, gradient or texture list is built, so it always refers to the
     * adapter created most recently; the scroll-ahead checks take their item count from it.
     */
    New_Color_Adapter textureAdapter;
    TextItemLayoutAdapter toolMenuAdapter;
    /**
     * Outline points per panel, indexed [panel - 1][point][x or y]; reloaded for frameResId each
     * time a panel is added.
     */
    public float[][][] pathPoints;
    public float[][] currentPathPoints;
    /**
     * Gate for the callout and text buttons; only ImageUrlLoadTask.onPostExecute sets it to true,
     * once a bitmap has arrived.
     */
    boolean imageLoaded = false;
    /**
     * Volatile because SaveBitmapTask writes it on a worker thread while the UI-thread handler
     * posted by the save button reads it 1500 ms later.
     */
    volatile boolean saveFailed = false;
    private Point screenSize;
    /**
     * Pixel size of the display from initScreenSize; addCollageItem compares these to pick the
     * path scale.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * One of "", "text", "callout", "stroke" or "shadow"; the empty value means no callout tool is
     * open, which is what lets showStickerEditor play its slide-up.
     */
    String currentTool = "";
    /**
     * Paired with currentTool: 0 callout body, 1 text fill, 2 stroke, 3 shadow. The color, texture
     * and gradient callbacks branch on this pair.
     */
    int toolMode = 0;
    public ArrayList<View> viewList = new ArrayList<>();
    private final ArrayList<StickerImageView> stickerImageList = new ArrayList<>();

    /**
     * Static flag that must be true before BubbleItemClick adds a callout; the callout, text and
     * image buttons set it, while onCreate and resetCollage clear it.
     */
    public static boolean canEdit = false;
    /**
     * One-based number of the panel being built; drawPathPoints reads row currentPanel - 1 of
     * pathPoints, so it must be at least 1 before a panel is added.
     */
    private int currentPanel;
    /**
     * Frame id of the panel picked by the last single tap; it is sent to the bottom sheet as
     * "frame_ID" and copied into TransferUtil.framId when an image loads. Its default of 0 matches
     * the first default panel.
     */
    int selectedFrameId = 0;
    /**
     * Number of panels in the frame, taken from the length of the customImageframe row chosen by
     * AIComicCreatorActivity.counter.
     */
    private int textureCount;
    /**
     * True when TransferUtil.framId is not -1; setupCollage then rebuilds panels from
     * collageItemList instead of bitmapList, and addCollageItem does not append them again.
     */
    boolean useCollageItems = false;
    ArrayList<Bitmap> collageBitmaps = new ArrayList<>();
    /**
     * Texture resource chosen at random from TextDataInfo.TEXTURE_RESOURCE for the collage
     * background.
     */
    private int randomTextureColor;

    boolean canvasTouched = false;

    public static int textPresetIndex;
    /**
     * Opaque black in ARGB; BubbleItemClick resets it to this for each new callout, and it is the
     * color used when placeholder text is cleared.
     */
    int textColor = 0xff000000;
    /**
     * Last stroke width from the slider; the stroke color picker reuses it so picking a color
     * keeps the width.
     */
    int strokeWidth = 1;
    /**
     * Last stroke color; the width slider reuses it so sliding keeps the color.
     */
    int strokeColor = 0xff000000;
    int shadowColor = 0xff000000;
    /**
     * Starts at 4 and only changes when the radius slider moves, so shadows set before that use 4
     * even though the slider shows 1.
     */
    float shadowRadius = 4.0f;
    float defaultShadowDx = 2.0f;
    float defaultShadowDy = 2.0f;
    /**
     * Integer shadow offsets from the dx and dy sliders, −20 to 20 where the platform allows a
     * negative minimum.
     */
    private int shadowDx = 1;
    private int shadowDy = 1;

    private boolean itemPicked = false;

    int lastSelectionIndex;
    int selectedIndex = -1;

    /**
     * Hex colors shown in every solid color list; adapter positions follow this order, so a
     * repeated value still takes its own position and reordering changes which color a position
     * gives.
     */
    private String[] colorPalette = new String[]{
            "#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF",
            "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA",
            "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E",
            "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726",
            "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723", "#EEEEEE", "#757575", "#212121", "#2E178B",
            "#3C317F", "#3C1011", "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A", "#8D7287",
            "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5", "#72D4B8", "#73B555",
            "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09", "#415C40", "#421C22", "#422E27", "#451A13",
            "#692E42", "#802D2E", "#873E8A", "#87130B", "#87231F", "#87532C", "#231717", "#332553", "#469849",
            "#724632", "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A", "#9C27B0",
            "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350", "#B71C1C",
            "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE", "#B0BEC5", "#F44336",
            "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92", "#B2FF59", "#EEFF41", "#FFFF00",
            "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"
    };


    /**
     * A/B preference read in onResume; ImageUrlLoadTask uses it to choose which static category
     * index picks the default panel row.
     */
    boolean useOldUi;

    /**
     * Builds a new Random on each call and returns one element at a uniformly chosen index, e.g. a
     * length of 5 gives an index from 0 to 4. An empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static int pickRandom(int[] array) {
        Random random = new Random();
        int randomIndex = random.nextInt(array.length);
        return array[randomIndex];
    }

    /**
     * A BitmapDrawable hands back the bitmap it holds rather than a new one; any other drawable is
     * rendered at its intrinsic size, so a drawable reporting −1 for width or height makes
     * createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Create a new bitmap with the drawable's dimensions
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            // Create a canvas to draw the drawable into the bitmap
            Canvas canvas = new Canvas(bitmap);
            // Without bounds the drawable draws into an empty rectangle and the bitmap stays
            // blank.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            // Draw the drawable onto the bitmap using the canvas
            drawable.draw(canvas);

            return bitmap;
        }
    }

    /**
     * Billing preference read in initViews and again in onResume: true shows the save button,
     * hides the premium button and clears FLAG_SECURE.
     */
    boolean billingLocked;

    /**
     * Shown from onCreate and closed by the delayed runnable in setupCollage once every panel has
     * been added.
     */
    public void showLoadingDialog() {
        loadingDialog = WaitDialogue_x.show(this, "Loading...");

    }

    /**
     * Called from setupCollage's delayed runnable after the panel loop.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates the callout shape list, a two-row font grid and four solid color lists. Each color
     * list gets its own adapter over colorPalette, so after this runs textureAdapter points at the
     * shadow list's adapter.
     */
    public void setupRecyclerViews() {
        binding.calloutRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        colorAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        binding.calloutRecycler.setAdapter(colorAdapter);
        binding.calloutRecycler.invalidate();
        binding.calloutRecycler.setVisibility(View.VISIBLE);

        // Two rows scrolling sideways; positions fill column by column, so positions 0 and 1 share
        // the first column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        binding.fontRecycler.setLayoutManager(layoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.fontRecycler.setAdapter(fontAdapter);
        binding.fontRecycler.setHasFixedSize(true);
        binding.fontRecycler.invalidate();
        fontAdapter.setClickListener(this);

        binding.calloutColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new New_Color_Adapter(this, colorPalette, null, null);
        textureAdapter.setClickListener(this);
        binding.calloutColorRecycler.setAdapter(textureAdapter);

        binding.fillColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new New_Color_Adapter(this, colorPalette, null, null);
        textureAdapter.setClickListener(this);
        binding.fillColorRecycler.setAdapter(textureAdapter);

        binding.strokeColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new New_Color_Adapter(this, colorPalette, null, null);
        textureAdapter.setClickListener(this);
        binding.strokeColorRecycler.setAdapter(textureAdapter);

        binding.shadowColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new New_Color_Adapter(this, colorPalette, null, null);
        textureAdapter.setClickListener(this);
        binding.shadowColorRecycler.setAdapter(textureAdapter);

    }

    /**
     * Runs when the user confirms leaving. Setting TransferUtil.framId to -1 makes the next
     * onResume rebuild default panel images instead of swapping a stored image into a panel; it
     * also saves an empty background list and resets the first-touch preference.
     */
    public void resetCollage() {
        collageItemList.clear();
        TransferUtil.framId = -1;
        canEdit = false;
        itemPicked = false;

        prefs.SaveAiListData(null, "AIBACKGROUNDLIST");
        prefs.setFirstTimeCheck("OnlyForFirstTouch", false);
    }

    /**
     * Needs binding to exist. It creates its own preference helper, reads the billing flag and the
     * panel count, registers this activity for tap, double-tap and sticker selection callbacks,
     * then starts the chain initScreenSize → setupCollage.
     */
    public void initViews() {
        prefs = new Sharedpreference(this);
        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        textureCount = TextDataInfo.customImageframe[AIComicCreatorActivity.counter].length;
        binding.collageView.setOnTapListener(this);
        binding.collageView.setonDoubletaplistner(this);
        binding.stickerHolder.setTextStickerSelectionCallback(this);
        initScreenSize();
    }

    /**
     * Stores the display size in pixels for addCollageItem, then builds the collage; it has to run
     * before setupCollage because the panel scale depends on these values.
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        setupCollage();
    }

    /**
     * Loads 31 typefaces from assets, listed alphabetically by file name; a missing asset file
     * makes createFromAsset throw, which would stop onCreate.
     */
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
        deliusFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        galindoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        italiannoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        margarineFont = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        mcLarenFont = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        mouseMemoirsFont = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        peraltaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        racingSansFont = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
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
        fontList.add(deliusFont);
        fontList.add(galindoFont);
        fontList.add(italiannoFont);
        fontList.add(margarineFont);
        fontList.add(mcLarenFont);
        fontList.add(mouseMemoirsFont);
        fontList.add(peraltaFont);
        fontList.add(racingSansFont);
        fontList.add(ranchersFont);
        fontList.add(revaliaFont);
        fontList.add(ribeyeFont);
        fontList.add(skranjiFont);
        fontList.add(slackeyFont);
        fontList.add(twinkleStarFont);
        fontList.add(wellfleetFont);

        // The list is reversed after filling, so index 0 is wellfleetFont and the last index is
        // avenirFont. changeFont uses the adapter position directly as an index here, so the
        // font adapter's order has to match this reversed list.
        Collections.reverse(fontList);

    }

    /**
     * With dataType "base64" the data is decoded on the calling thread and the bitmap goes to the
     * task with an empty URL; opening that URL throws MalformedURLException, an IOException that
     * doInBackground catches, so onPostExecute falls back to the passed bitmap. Any other dataType
     * is treated as a URL to download. Bad base64 makes Base64.decode throw, and undecodable bytes
     * give a null bitmap that ends in the "Something went wrong" toast.
     */
    public void loadImageFromData(String imageData, String dataType) {
        if (dataType.equals("base64")) {
            byte[] decodedBytes = Base64.decode(imageData, Base64.DEFAULT);
            Bitmap imageBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            new ImageUrlLoadTask(-1, imageBitmap, false).execute("");
        } else {
            new ImageUrlLoadTask(-1, null, false).execute(imageData);
        }

    }

    /**
     * Each time the screen returns it rereads the billing and A/B preferences and refreshes the
     * panels from TransferUtil.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs.setFirstTimeCheck("OnlyForFirstTouch", false);

        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        // When not unlocked, FLAG_SECURE blocks screenshots and screen recording of the window.
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        useOldUi = prefs.getAbTesting("OldVsNewUI");
        // A frame id other than -1 means an image was stored for a panel, so it is put onto the
        // matching item; otherwise bitmapList is rebuilt from defaults. On first launch this fills
        // bitmapList before setupCollage's 500 ms runnable reads it.
        int frameId = TransferUtil.framId;
        if (frameId != -1) {
            useCollageItems = true;
            for (PathObjectImg item : collageItemList) {
                if (item.getFrame_id() == frameId) {
                    item.setBitmap(TransferUtil.getfinalImageBmp());
                }
            }
        } else {
            useCollageItems = false;
            bitmapList.clear();
            for (int i = 0; i < textureCount; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), TextDataInfo.customImageframe[AIComicCreatorActivity.counter][i]);
                bitmapList.add(bitmap);
            }
        }
        for (PathObjectImg item : collageItemList) {
            if (item.isCheckPaidOrFree()) {
                break;
            }
        }

        binding.collageView.invalidate();

        // Save and premium buttons are mutually exclusive and follow the billing flag.
        if (billingLocked) {
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.premiumButton.setVisibility(View.GONE);
        } else {
            binding.saveButton.setVisibility(View.GONE);
            binding.premiumButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the callout workspace and hides the main toolbar; the slide-up plays only while
     * currentTool is empty, so switching between callout and text does not replay it.
     */
    public void showStickerEditor() {

        binding.workspaceLayout.setVisibility(View.VISIBLE);
        binding.mainToolbar.setVisibility(View.INVISIBLE);

        binding.emptyStateLayout.setVisibility(View.INVISIBLE);
        if (currentTool.equals("")) {
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            binding.editorPanel.startAnimation(slideUp);
        }
        binding.editorPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Switches back to image mode: the editor panel slides down and is hidden while the collage
     * stays visible.
     */
    public void showCollageCanvas() {
        binding.collageView.setVisibility(View.VISIBLE);
        binding.workspaceLayout.setVisibility(View.VISIBLE);
        binding.emptyStateLayout.setVisibility(View.INVISIBLE);
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
        binding.editorPanel.startAnimation(slideDown);
        binding.editorPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the handles of each sticker image, using viewList's size as the count; an index past
     * the end of stickerImageList throws, and the catch ends the loop.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < viewList.size(); i++) {
                stickerImageList.get(i).setControlItemsHidden(true);

            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    /**
     * Shows the callout options only when at least one callout exists; the callout alpha slider
     * stays hidden while the text tool is active.
     */
    public void updateCalloutVisibility() {
        if (binding.stickerHolder.stickerViews.size() > 0) {
            binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
            if (!currentTool.equals("text")) {
                binding.calloutAlphaSeekBar.setVisibility(View.VISIBLE);
            } else {
                binding.calloutAlphaSeekBar.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
            binding.calloutAlphaSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the screen to its resting state: main toolbar visible, both tool icons unselected,
     * and every tool panel and list hidden.
     */
    public void hideEditorViews() {
        binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
        binding.calloutAlphaSeekBar.setVisibility(View.INVISIBLE);
        binding.calloutRecycler.setVisibility(View.INVISIBLE);
        binding.toolMenuRecycler.setVisibility(View.INVISIBLE);
        binding.calloutIcon.setVisibility(View.VISIBLE);
        binding.calloutIconSelected.setVisibility(View.GONE);
        binding.textIcon.setVisibility(View.VISIBLE);
        binding.textIconSelected.setVisibility(View.GONE);
        binding.editorPanel.setVisibility(View.INVISIBLE);
        binding.mainToolbar.setVisibility(View.VISIBLE);
        binding.toolOptionsLayout.setVisibility(View.GONE);
        binding.fontRecycler.setVisibility(View.GONE);

    }


    /**
     * Hides every tool sub-panel; each menu case calls this first and then shows only the panel it
     * needs.
     */
    public void hideToolViews() {
        binding.fontRecycler.setVisibility(View.GONE);
        binding.toolOptionsLayout.setVisibility(View.GONE);
        binding.fillLayout.setVisibility(View.GONE);
        binding.strokeLayout.setVisibility(View.GONE);
        binding.shadowLayout.setVisibility(View.GONE);
        binding.shadowOffsetLayout.setVisibility(View.GONE);
        binding.shadowBlurLayout.setVisibility(View.GONE);
        binding.shadowColorLayout.setVisibility(View.GONE);
        binding.styleLayout.setVisibility(View.GONE);
        binding.fillColorPickerButton.setVisibility(View.GONE);
    }

    /**
     * The view must be focusable and hold focus before showSoftInput, because the input method
     * opens only for the focused view; SHOW_IMPLICIT asks without forcing it.
     */
    public void showKeyboardFor(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the highlight from every fill and shadow tab and puts back the unselected alignment
     * icons, so a caller can then mark just one as chosen.
     */
    public void resetToolButtons() {
        binding.colorTab.setBackground(null);
        binding.gradientTab.setBackground(null);
        binding.textureTab.setBackground(null);
        binding.shadowColorTab.setBackground(null);
        binding.shadowOffsetTab.setBackground(null);
        binding.shadowBlurTab.setBackground(null);
        binding.alignLeftIcon.setImageResource(R.drawable.lefticon);
        binding.alignCenterIcon.setImageResource(R.drawable.centericon);
        binding.alignRightIcon.setImageResource(R.drawable.righticon);
    }

    /**
     * Rebuilt on each text button tap. The label strings double as switch keys, so a label changed
     * here must be changed in the matching case.
     */
    public void setupToolMenu() {
        // Create a list of ToolItems for the tool menu
        List<TextItemModel> toolItems = new ArrayList<>();
        toolItems.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        toolItems.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        toolItems.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        toolItems.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        toolItems.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        toolItems.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        toolItems.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        // Initialize the RecyclerView for the tool menu
        binding.toolMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolMenuAdapter = new TextItemLayoutAdapter(this, toolItems, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int tool_tap, String name) {
                // Each case first hides the other tool panels, then shows its own and sets the
                // tool and mode pair that the color callbacks route on.
                switch (name) {
                    case "Edit":
                        hideToolViews();
                        // Edit only opens the keyboard on the holder's edit box; the text itself
                        // goes into the callout through that box.
                        showKeyboardFor(binding.stickerHolder.editText);
                        break;
                    case "Fonts":
                        hideToolViews();
                        binding.fontRecycler.setVisibility(View.VISIBLE);
                        break;
                    case "Fill":
                        currentTool = "text";
                        // "Fill" colours the text with toolMode 1, while "Bg" colours the callout
                        // body with toolMode 0. changeColorEffect routes on these tool and mode
                        // pairs.
                        toolMode = 1;
                        hideToolViews();
                        binding.fillLayout.setVisibility(View.VISIBLE);
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.GONE);
                        showCalloutPanel();

                        binding.fillColorPickerButton.setVisibility(View.VISIBLE);

                        binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.fillLayout.setVisibility(View.VISIBLE);
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        // A fresh solid-color adapter replaces any gradient or texture list left
                        // from an earlier fill tab, so Fill always opens on plain colors.
                        New_Color_Adapter fillAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, colorPalette, null, null);
                        fillAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                        binding.fillColorRecycler.setAdapter(fillAdapter);
                        break;
                    case "Bg":
                        // Same panel as Fill, but with "callout" and mode 0 a color choice redraws
                        // the callout image instead of the text.
                        currentTool = "callout";
                        toolMode = 0;
                        hideToolViews();
                        binding.fillLayout.setVisibility(View.VISIBLE);
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.toolMenuRecycler.setVisibility(View.GONE);
                        showCalloutPanel();
                        binding.fillColorPickerButton.setVisibility(View.VISIBLE);

                        binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.fillLayout.setVisibility(View.VISIBLE);
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        New_Color_Adapter backgroundAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, colorPalette, null, null);
                        backgroundAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                        binding.fillColorRecycler.setAdapter(backgroundAdapter);
                        break;
                    case "Stroke":
                        // Mode 2 routes palette clicks in changeColorEffect to the stroke; the
                        // width slider and picker in strokeLayout act directly.
                        currentTool = "stroke";
                        toolMode = 2;
                        hideToolViews();
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.strokeLayout.setVisibility(View.VISIBLE);
                        break;
                    case "Shadow":
                        // Mode 3 opens on the shadow color tab; changeColorEffect sends any
                        // unmatched pair, this one included, to the shadow branch.
                        currentTool = "shadow";
                        toolMode = 3;
                        hideToolViews();
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.shadowLayout.setVisibility(View.VISIBLE);

                        binding.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.shadowColorLayout.setVisibility(View.VISIBLE);
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.shadowLayout.setVisibility(View.VISIBLE);
                        New_Color_Adapter shadowAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, colorPalette, null, null);
                        shadowAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                        binding.shadowColorRecycler.setAdapter(shadowAdapter);
                        break;
                    case "Style":
                        // Clearing the tab and alignment highlights first means no alignment shows
                        // as chosen when Style opens.
                        resetToolButtons();
                        hideToolViews();
                        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Set the adapter to the RecyclerView
        binding.toolMenuRecycler.setAdapter(toolMenuAdapter);
        binding.toolMenuRecycler.invalidate();
    }


    /**
     * Registers every button and slider on the screen and sets the slider ranges; each slider's
     * starting progress is set before its listener is attached, so setup fires no change
     * callbacks.
     */
    public void setupClickListeners() {
        binding.premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AiComicStoryActivityWithTextTool.this, InAppPurchaseNew.class);
                startActivity(intent);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.calloutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No callout can be added until an image has loaded, because imageLoaded only
                // turns true in ImageUrlLoadTask.
                if (imageLoaded) {
                    canEdit = true;
                    Utils.isBg = false;
                    toolMode = 0;
                    // Bringing the sticker holder to the front lets touches reach the callouts
                    // instead of the collage panels below.
                    binding.stickerHolder.bringToFront();

                    if (binding.stickerHolder.currentStickerView != null) {
                        binding.stickerHolder.refreshStickerView(true);
                    }
                    hideEditorViews();
                    hideStickerControls();
                    if (itemPicked) {
                        itemPicked = false;
                    }

                    showStickerEditor();
                    {
                        currentTool = "callout";
                        if (binding.stickerHolder.stickerViews.size() > 0) {
                            binding.calloutAlphaSeekBar.setVisibility(View.VISIBLE);
                            // setProgress fires the listener attached below, so with a current
                            // callout this also resets its alpha to 255 unless the removed-item
                            // flag is set.
                            binding.calloutAlphaSeekBar.setProgress(255);
                            binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
                            binding.calloutColorRecycler.setVisibility(View.VISIBLE);
                        } else {
                            binding.calloutAlphaSeekBar.setVisibility(View.INVISIBLE);
                            binding.calloutAlphaSeekBar.setProgress(255);
                            binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
                        }
                        binding.calloutRecycler.setVisibility(View.VISIBLE);
                        binding.calloutIcon.setVisibility(View.INVISIBLE);
                        binding.calloutIconSelected.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideEditorViews();
                }
            }
        });
        binding.textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text editing needs a loaded image, at least one callout, and the removed-item
                // flag clear; each failing check shows its own toast.
                if (imageLoaded) {
                    if (binding.stickerHolder.stickerViews.size() > 0) {
                        if (Utils.checkafterremoveitemclickornot) {
                            Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please ,select callout first!", Toast.LENGTH_SHORT).show();
                        } else {
                            toolMode = 1;
                            canEdit = true;
                            Utils.isBg = false;
                            binding.stickerHolder.bringToFront();

                            if (binding.stickerHolder.currentStickerView != null) {
                                binding.stickerHolder.refreshStickerView(true);
                            }
                            hideEditorViews();
                            hideStickerControls();
                            if (itemPicked) {
                                itemPicked = false;
                            }

                            showStickerEditor();
                            currentTool = "text";
                            binding.stickerHolder.invalidate();
                            binding.editorPanel.setVisibility(View.VISIBLE);
                            binding.toolMenuRecycler.setVisibility(View.VISIBLE);
                            binding.textIcon.setVisibility(View.INVISIBLE);
                            binding.textIconSelected.setVisibility(View.VISIBLE);
                            setupToolMenu();

                            if (binding.stickerHolder.stickerViews.size() > 0) {
                                // The placeholder text is swapped for an empty string before
                                // editing, so the edit box starts blank and the keyboard opens.
                                if (binding.stickerHolder.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                                    binding.stickerHolder.currentStickerView.setTextToDrawOnBitmap("", textColor);
                                    binding.stickerHolder.editText.setText(binding.stickerHolder.currentStickerView.getTextFromSticker());

                                    binding.stickerHolder.editText.setSelection(binding.stickerHolder.currentStickerView.getTextFromSticker().length());
                                } else if (!binding.stickerHolder.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolder.currentStickerView.getTextFromSticker().length() != 0) {
                                    // The sticker already has text: show it without opening the keyboard
                                    binding.stickerHolder.editText.setText(binding.stickerHolder.currentStickerView.getTextFromSticker());
                                    binding.stickerHolder.editText.setSelection(binding.stickerHolder.currentStickerView.getTextFromSticker().length());

                                    binding.stickerHolder.editText.setFocusable(true);
                                    binding.stickerHolder.editText.setFocusableInTouchMode(true);
                                    binding.stickerHolder.editText.requestLayout();
                                    // Returning here leaves the keyboard closed; only placeholder
                                    // or empty text falls through to showKeyboardFor.
                                    return;
                                }
                                showKeyboardFor(binding.stickerHolder.editText);

                            }
                        }
                    } else {
                        Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                        hideEditorViews();
                        binding.mainToolbar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    hideEditorViews();
                }
            }
        });
        binding.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideEditorViews();
                showCollageCanvas();
                currentTool = "";
                binding.imageButton.setBackgroundTintList(null);
                if (binding.stickerHolder.currentStickerView != null) {
                    binding.stickerHolder.refreshStickerView(false);
                }
                // Utils.isBg true marks image mode; the bottom sheet receives the last tapped
                // panel's frame id as "frame_ID".
                canEdit = true;
                Utils.isBg = true;
                Bundle bundle = new Bundle();
                bundle.putInt("frame_ID", selectedFrameId);
                if (getSupportFragmentManager() != null) {
                    BottomsheetForAiComicStoryLatest dialogFragment = BottomsheetForAiComicStoryLatest.newInstance();
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
                }
            }
        });
        binding.colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button applies a color; it goes through changeColorEffect,
                // which routes it by the current tool and mode.
                ColorPickerDialogBuilder
                        .with(AiComicStoryActivityWithTextTool.this)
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
                            public void onClick(DialogInterface d, int color, Integer[] allColors) {
                                changeColorEffect(color, lastSelectionIndex);
                                d.dismiss();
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

        binding.canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the canvas's children still get
                // it after the handles are hidden.
                canvasTouched = false;
                hideStickerControls();
                return false;
            }
        });

        binding.calloutAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // After a callout has been removed the slider changes nothing until another
                // callout is selected.
                if (Utils.checkafterremoveitemclickornot) {
                    return;
                } else {
                    if (progress >= 0 && progress <= seekBar.getMax()) {
                        if (binding.stickerHolder.currentStickerView != null) {
                            binding.stickerHolder.setAlphaColrForCallout(progress);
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
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same call with true is made after the saved or failed message, so the
                // sticker view is put back after the capture.
                if (binding.stickerHolder.currentStickerView != null) {
                    binding.stickerHolder.refreshStickerView(false);
                }
                // Saving needs both collage bitmaps and an image in TransferUtil; without them
                // the click does nothing.
                if (collectCollageBitmaps() != null && !collectCollageBitmaps().isEmpty())
                    if (TransferUtil.getfinalImageBmp() != null) {

                        // The panel bitmaps go to allpdfBitmap and the final image is replaced by
                        // a capture of the whole canvas, callouts included; that capture is queued
                        // as a page.
                        TransferUtil.allpdfBitmap = collectCollageBitmaps();
                        TransferUtil.setfinalImageBmp(captureCanvas());
                        TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                        TransferUtil.count = TransferUtil.count + 1;
                        Log.e("testing", TransferUtil._feedfargmentBmp.size() + "");
                        saveFailed = false;
                        boolean check = false;
                        // In edit mode page files are numbered from TransferUtil.currentCount + 1:
                        // with currentCount 3 and one queued page the task gets index 4, so the
                        // file is the story name followed by "4.png".
                        if (StoryNewActivity.isEdit) {
                            progressDialog = ProgressDialog.show(AiComicStoryActivityWithTextTool.this, getString(R.string.saving_title),
                                    getString(R.string.saving_to_sd), false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            for (int i = 1; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                                // The queue holds at least the page just added, so check becomes
                                // true and the delayed dismissal runs.
                                check = true;
                                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(TransferUtil._feedfargmentBmp.get(i - 1), TransferUtil.currentCount + i);
                                saveBitmapTask.execute();
                            }
                            boolean finalCheck = check;

                            // The progress dialog closes after a fixed 1000 ms, whether or not the
                            // save tasks have finished.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && finalCheck) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            }, 1000);
                        } else {
                            progressDialog = ProgressDialog.show(AiComicStoryActivityWithTextTool.this, getString(R.string.saving_title),
                                    getString(R.string.saving_to_sd), false);
                            progressDialog.setCanceledOnTouchOutside(false);
                            // In a new story every queued page gets a task with its own 0-based
                            // index, but SaveBitmapTask writes to the gallery only for the last
                            // index; with three pages only index 2 is written.
                            for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                check = true;
                                SaveBitmapTask saveBitmapTask = new SaveBitmapTask(TransferUtil._feedfargmentBmp.get(i), i);
                                saveBitmapTask.execute();
                            }
                            boolean finalCheck1 = check;

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && finalCheck1) {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                }
                            }, 1000);
                        }

                        // The saved message appears 1500 ms after the click, after the 1000 ms
                        // dismissal above, unless a task reported an error.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (saveFailed) {
                                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                                    if (binding.stickerHolder.currentStickerView != null) {
                                        binding.stickerHolder.refreshStickerView(true);
                                    }
                                    hideEditorViews();
                                    return;
                                }
                                showSavedDialog();
                            }
                        }, 1500);


                    }
            }
        });

        binding.fillColorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(AiComicStoryActivityWithTextTool.this)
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
                            public void onClick(DialogInterface d, int color, Integer[] allColors) {
                                // A failure while applying the color is swallowed and the dialog
                                // still closes.
                                try {
                                    changeColorEffect(color, lastSelectionIndex);
                                }catch (Exception e)
                                {

                                }
                                d.dismiss();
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

        binding.colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                resetToolButtons();
                binding.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.fillColorPickerButton.setVisibility(View.VISIBLE);
                // A solid color list replaces whatever fill list was shown; the custom picker is
                // shown because it yields a single color too.
                binding.fillColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryActivityWithTextTool.this, LinearLayoutManager.HORIZONTAL, false));
                textureAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, colorPalette, null, null);
                textureAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                binding.fillColorRecycler.setAdapter(textureAdapter);

            }
        });
        binding.gradientTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolButtons();
                binding.gradientTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.gradientTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.fillColorPickerButton.setVisibility(View.GONE);

                binding.fillColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryActivityWithTextTool.this, LinearLayoutManager.HORIZONTAL, false));
                // The gradient pairs are the adapter's only data source; the custom picker is
                // hidden because it gives one color, not a pair.
                textureAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, null, getGradientPairs(), null);
                textureAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                binding.fillColorRecycler.setAdapter(textureAdapter);

            }
        });
        binding.textureTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToolButtons();
                binding.textureTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textureTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.fillColorPickerButton.setVisibility(View.GONE);

                binding.fillColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryActivityWithTextTool.this, LinearLayoutManager.HORIZONTAL, false));
                // Texture ids are the only data source here; changeTexture applies a texture
                // either to the text or into the callout's shape.
                textureAdapter = new New_Color_Adapter(AiComicStoryActivityWithTextTool.this, null, null, getTextureIds());
                textureAdapter.setClickListener(AiComicStoryActivityWithTextTool.this);
                binding.fillColorRecycler.setAdapter(textureAdapter);

            }
        });


        binding.shadowColorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // hideToolViews also hides shadowLayout, so it is shown again below to keep the
                // sub-panel's container on screen.
                hideToolViews();
                resetToolButtons();
                binding.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowColorLayout.setVisibility(View.VISIBLE);
                binding.toolOptionsLayout.setVisibility(View.VISIBLE);

                binding.shadowLayout.setVisibility(View.VISIBLE);

            }
        });
        binding.shadowOffsetTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideToolViews();
                resetToolButtons();
                binding.shadowOffsetTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowOffsetTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowOffsetLayout.setVisibility(View.VISIBLE);
                binding.toolOptionsLayout.setVisibility(View.VISIBLE);

                binding.shadowLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.shadowBlurTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideToolViews();
                resetToolButtons();
                binding.shadowBlurTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.shadowBlurTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.shadowBlurLayout.setVisibility(View.VISIBLE);
                binding.toolOptionsLayout.setVisibility(View.VISIBLE);

                binding.shadowLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetToolButtons();
                // The icon is marked only when a callout is current, so the icon never shows an
                // alignment that was not applied.
                if (binding.stickerHolder != null && binding.stickerHolder.currentStickerView != null) {
                    binding.alignLeftIcon.setImageResource(R.drawable.selectedlefticon);
                    binding.stickerHolder.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });
        binding.alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetToolButtons();
                if (binding.stickerHolder != null && binding.stickerHolder.currentStickerView != null) {
                    binding.alignRightIcon.setImageResource(R.drawable.selectedrighticon);
                    binding.stickerHolder.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });
        binding.alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetToolButtons();
                if (binding.stickerHolder != null && binding.stickerHolder.currentStickerView != null) {
                    binding.alignCenterIcon.setImageResource(R.drawable.selectedcentericon);
                    binding.stickerHolder.currentStickerView.setFontAlign(Paint.Align.CENTER);

                }
            }
        });

        binding.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is divided by 100 before it reaches the sticker, e.g. 25 gives 0.25.
                float scaleFactor = progress / 100f;
                if (binding.stickerHolder != null && binding.stickerHolder.currentStickerView != null) {
                    binding.stickerHolder.currentStickerView.setLetterSpacing(scaleFactor);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.alphaSeekBar.setProgress(255);
        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (progress >= 0 && progress <= seekBar.getMax()) {
                    if (binding.stickerHolder.currentStickerView != null) {
                        // Only the text fill tool changes text alpha; every other tool state
                        // changes the callout's alpha.
                        if (currentTool.equals("text") && toolMode == 1) {

                            binding.stickerHolder.setTextAlpha(progress);
                        } else {
                            binding.stickerHolder.setAlphaColrForCallout(progress);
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
        binding.strokeWidthSeekBar.setProgress(0);
        binding.strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (binding.stickerHolder.currentStickerView != null) {
                    // The width is remembered so a later stroke color pick keeps it.
                    strokeWidth = progress;
                    binding.stickerHolder.currentStickerView.setStrokeColorAndWidth(strokeColor, progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        binding.strokeColorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(AiComicStoryActivityWithTextTool.this)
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
                            public void onClick(DialogInterface d, int color, Integer[] allColors) {
                                try {

                                    if (binding.stickerHolder.currentStickerView != null) {
                                        // The color is remembered so moving the width slider later
                                        // keeps it.
                                        strokeColor = color;
                                        binding.stickerHolder.currentStickerView.setStrokeColorAndWidth(color, strokeWidth);
                                    }
                                } catch (Exception E) {

                                }
                                d.dismiss();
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
        binding.shadowColorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(AiComicStoryActivityWithTextTool.this)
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
                            public void onClick(DialogInterface d, int color, Integer[] allColors) {
                                try {

                                    if (binding.stickerHolder.currentStickerView != null) {
                                        shadowColor = color;
                                        // The shadow is redrawn with the current radius and
                                        // offsets, so changing only the color keeps the other
                                        // values.
                                        binding.stickerHolder.currentStickerView.setShadowOfText(shadowRadius, shadowDx, shadowDy, shadowColor);
                                    }
                                } catch (Exception w) {

                                }
                                d.dismiss();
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

        binding.shadowDxSeekBar.setMax(20);
        // setMin exists only from API 26; below that the minimum stays 0 and the shadow can only
        // shift right and down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowDxSeekBar.setMin(-20);
        }
        binding.shadowDxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolder.currentStickerView != null) {
                    // Shadow changes apply only when the callout has text; on an empty callout the
                    // slider moves but the label and shadowDx stay as they were.
                    if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                        shadowDx = progress;
                        binding.stickerHolder.currentStickerView.setShadowOfText(shadowRadius, shadowDx, shadowDy, shadowColor);
                        binding.shadowDxText.setText(progress + "");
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
        binding.shadowDySeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowDySeekBar.setMin(-20);
        }
        binding.shadowDySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolder.currentStickerView != null) {
                    if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                        shadowDy = progress;
                        binding.stickerHolder.currentStickerView.setShadowOfText(shadowRadius, shadowDx, shadowDy, shadowColor);
                        binding.shadowDyText.setText(progress + "");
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.angleSeekBar.setMin(0);
        }
        binding.angleSeekBar.setMax(100);
        // Starts in the middle of 0–100; the raw progress is passed to setangle unchanged.
        binding.angleSeekBar.setProgress(50);
        binding.angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolder.currentStickerView != null) {
                    if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {


                        binding.stickerHolder.currentStickerView.setangle(progress);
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
        binding.shadowRadiusSeekBar.setMax(20);
        // The slider starts at 1 while shadowRadius stays 4.0 until the user moves it.
        binding.shadowRadiusSeekBar.setProgress(1);
        binding.shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolder.currentStickerView != null) {
                    if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                        shadowRadius = progress;
                        binding.stickerHolder.currentStickerView.setShadowOfText(shadowRadius, shadowDx, shadowDy, shadowColor);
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

        // Shadow alpha uses the full 0–255 channel range, starting fully opaque.
        binding.shadowAlphaSeekBar.setMax(255);
        binding.shadowAlphaSeekBar.setProgress(255);
        binding.shadowAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolder.currentStickerView != null) {
                    if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                        binding.stickerHolder.currentStickerView.setShadowAlpha(progress);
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
    }

    /**
     * Draws the layout as it looks now, callouts and frame included; if the layout has not been
     * measured its size is 0 and createBitmap throws.
     */
    private Bitmap captureCanvas() {
        Bitmap bitmap = null;

        if (binding.canvasLayout != null) {
            //Create a new Bitmap with the dimensions of the layout
            bitmap = Bitmap.createBitmap(binding.canvasLayout.getWidth(), binding.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);

            //Create a Canvas from the Bitmap
            Canvas canvas = new Canvas(bitmap);

            //Draw the content of the layout onto the canvas
            binding.canvasLayout.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Builds a new list on every call, so the three calls in the save handler each allocate one; a
     * panel without a bitmap adds a null entry.
     */
    private ArrayList<Bitmap> collectCollageBitmaps() {
        collageBitmaps = new ArrayList<>();
        int listSize = collageItemList.size();
        for (int i = 0; i < collageItemList.size(); i++) {
            if (i < listSize) {
                collageBitmaps.add(collageItemList.get(i).getBitmap());
            }
        }
        return collageBitmaps;
    }

    /**
     * calloutTextRects entries are "left:top:right:bottom", so "10:20:110:80" gives Rect(10, 20,
     * 110, 80). Fewer than four parts or a non-number throws, and BubbleItemClick catches it.
     */
    public void applyCalloutPreset(int styleIndex, int stickerIndex) {
        // stickerIndex goes into the new callout's config, and addStickerView places the callout
        // with textPoints as its text area.
        ImageStickerConfig config = new ImageStickerConfig(R.string.app_name, 2131231247, stickerIndex, null);

        // The style index picks the text-area string for the chosen callout shape, so it must be a
        // valid index into that array.
        String[] points = TextDataInfo.bubbletxtarealist[styleIndex].split(":");
        Rect textPoints = new Rect(Integer.parseInt(points[0]), Integer.parseInt(points[1]), Integer.parseInt(points[2]), Integer.parseInt(points[3]));

        binding.stickerHolder.addStickerView(config, textPoints);
        binding.stickerHolder.invalidate();
    }


    @Override
    public void onDoubleTapListener(Object item, MultiTouchPath.PointInfo collageViewHolder, int position) {
        // Opens the same image bottom sheet as the image button, but it sends selectedFrameId,
        // which the last single tap set, not this item's frame id.
        currentCollageItem = (PathObjectImg) item;
        selectedBitmap = currentCollageItem.getBitmap();
        Bundle bundle = new Bundle();
        bundle.putInt("frame_ID", selectedFrameId);
        if (getSupportFragmentManager() != null) {
            BottomsheetForAiComicStoryLatest dialogFragment = BottomsheetForAiComicStoryLatest.newInstance();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
        }
    }

    @Override
    public void BubbleItemClick(int position, Bitmap bitmap) {

    }

    /**
     * Adds a callout only while canEdit is true; selectedIndex and textColor go back to their
     * defaults so the new callout starts with black text. A parse or index error from
     * applyCalloutPreset is printed and nothing is added.
     */
    @Override
    public void BubbleItemClick(int styleIndex, int index) {
        try {
            if (canEdit) {
                textPresetIndex = styleIndex;
                binding.calloutAlphaSeekBar.setVisibility(View.VISIBLE);
                binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
                selectedIndex = -1;
                textColor = 0xff000000;
                applyCalloutPreset(styleIndex, index);
            }
        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }
    }

    /**
     * The resource id is read from the holder's current config rather than from the stickerConfig
     * argument.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig stickerConfig, boolean selected) {
        stickerResId = binding.stickerHolder.getCurrentStickerConfig().getStickerId();
    }

    /**
     * fontIndex is the font adapter position used on the reversed fontList. With the removed-item
     * flag set the method returns early and skips the scroll-ahead.
     */
    @Override
    public void changeFont(int fontIndex) {
        if (binding.stickerHolder.stickerViews.size() > 0) {
            if (!Utils.checkafterremoveitemclickornot) {
                if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                    binding.stickerHolder.currentStickerView.setFontFamily(fontList.get(fontIndex));
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }
        // The cast works because GridLayoutManager extends LinearLayoutManager. For example,
        // tapping position 5 while 5 is the last fully visible item scrolls to 6, if 6 is below
        // the adapter's item count.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fontRecycler.getLayoutManager();
        // When the tapped font is the item at the layout manager's last completely visible position, the list scrolls
        // one step further, never past the last item.
        if (layoutManager != null && fontIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = fontIndex + 1;

            if (nextPosition < fontAdapter.getItemCount()) {
                binding.fontRecycler.smoothScrollToPosition(nextPosition);
            }
        }
    }

    /**
     * Back never closes the screen by itself: super is not called, and only "Yes" resets the
     * collage and finishes.
     */
    @Override
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(AiComicStoryActivityWithTextTool.this).setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetCollage();
                        finish();
                    }
                }).setNegativeButton("No", null).show();
        // The typeface is applied after show() because the dialog's message and button views exist
        // only once it is shown.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button button1 = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        messageView.setTypeface(typeface);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
    }

    @Override
    public void onTextStickerSelected(TextStickerConfig sticker, boolean selected) {

    }

    @Override
    public void onNoneStickerSelected() {

    }

    /**
     * The close button's listener is set again on each call; closing hides the options panel and
     * brings the tool menu back.
     */
    public void showCalloutPanel() {
        binding.toolOptionsLayout.setVisibility(View.VISIBLE);
        resetToolButtons();
        binding.closeOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.toolOptionsLayout.setVisibility(View.GONE);
                hideCalloutPanel();
            }
        });
    }

    /**
     * The options panel slides out and the tool menu slides in, undoing what Fill and Bg hide.
     */
    public void hideCalloutPanel() {
        Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
        binding.toolOptionsLayout.startAnimation(slideDown);
        binding.toolOptionsLayout.setVisibility(View.GONE);

        Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
        binding.toolMenuRecycler.startAnimation(slideUp);
        binding.toolMenuRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeColorEffect(int color, int itemIndex) {
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        } else {
            // The active tool decides whether the color goes to the text, the callout, the stroke or the shadow
            if (toolMode == 1 || (currentTool.equals("text"))) {
                if ((binding.stickerHolder.currentStickerView != null) && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    String textOnText = binding.stickerHolder.currentStickerView.getTextFromSticker();
                    binding.stickerHolder.setColorInCurrentStickerText(color);
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillColorRecycler.getLayoutManager();
                if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextPosition = itemIndex + 1;

                    if (nextPosition < textureAdapter.getItemCount()) {
                        binding.fillColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }
            } else if (toolMode == 0 && (currentTool.equals("callout"))) {

                // stickerResId is set by onImageStickerSelected. Before any config change it is 0,
                // and getDrawable throws Resources.NotFoundException.
                Drawable drawable = ContextCompat.getDrawable(AiComicStoryActivityWithTextTool.this, stickerResId);
                Bitmap originalBitmap = drawableToBitmap(drawable);

                Bitmap modifiedBitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();
                // SRC_IN keeps the callout's alpha shape and replaces every visible pixel with the
                // chosen color, so its outline and body become one flat color.
                paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

                Canvas canvas = new Canvas(modifiedBitmap);
                canvas.drawBitmap(originalBitmap, 0, 0, paint);

                // The recolored bitmap is handed to the sticker holder; each redraw starts from
                // the original resource, so colors do not stack.
                binding.stickerHolder.getStickerView(modifiedBitmap);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillColorRecycler.getLayoutManager();
                if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextPosition = itemIndex + 1;
                    if (nextPosition < textureAdapter.getItemCount()) {
                        binding.fillColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }
            } else if (toolMode == 2 && (currentTool.equals("stroke"))) {
                if ((binding.stickerHolder.currentStickerView != null) && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    // The color is stored before it is applied, so a later width change keeps it.
                    strokeColor = color;
                    binding.stickerHolder.currentStickerView.setStrokeColorAndWidth(strokeColor, strokeWidth);
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.strokeColorRecycler.getLayoutManager();
                if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextPosition = itemIndex + 1;
                    if (nextPosition < textureAdapter.getItemCount()) {
                        binding.strokeColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }
            } else {
                if ((binding.stickerHolder.currentStickerView != null) && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    // Reached by the shadow tool and by any other unmatched tool and mode pair.
                    shadowColor = color;
                    binding.stickerHolder.currentStickerView.setShadowOfText(shadowRadius, shadowDx, shadowDy, shadowColor);
                } else {
                    Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.shadowColorRecycler.getLayoutManager();
                if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextPosition = itemIndex + 1;
                    if (nextPosition < textureAdapter.getItemCount()) {
                        binding.shadowColorRecycler.smoothScrollToPosition(nextPosition);
                    }
                }

            }
        }
    }

    @Override
    public void onClickSelectListener(Object item, MultiTouchPath.PointInfo collageViewHolder) {
        // Remembers the tapped panel; its frame id goes to the bottom sheet and into
        // TransferUtil.framId when the next image loads.
        currentCollageItem = (PathObjectImg) item;
        selectedFrameId = currentCollageItem.getFrame_id();
        itemPicked = true;
        binding.workspaceLayout.invalidate();
    }



    @Override
    public void changeTexture(Integer texturResource, int itemIndex) {
        if ((currentTool.equals("text") && toolMode == 1)) {
            if ((binding.stickerHolder.currentStickerView != null) && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolder.currentStickerView.setTextureOnText(texturResource);
            } else {
                Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        }else {
            Drawable drawable = ContextCompat.getDrawable(AiComicStoryActivityWithTextTool.this, stickerResId);
            Bitmap originalBitmap = drawableToBitmap(drawable);
            Bitmap modifiedBitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Bitmap resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), texturResource), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), true);

            Canvas canvas = new Canvas(modifiedBitmap);


            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // The texture is drawn first with no paint, so the callout drawn next with DST_IN
            // keeps the texture only where the callout is opaque, scaled by its alpha.
            canvas.drawBitmap(resizedBitmap, 0, 0, null);

            canvas.drawBitmap(originalBitmap, 0, 0, paint);

            binding.stickerHolder.getStickerView(modifiedBitmap);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillColorRecycler.getLayoutManager();
        if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = itemIndex + 1;


            if (nextPosition < textureAdapter.getItemCount()) {
                binding.fillColorRecycler.smoothScrollToPosition(nextPosition);
            }
        }

    }

    @Override
    public void changeFontGradient(String startColor, String endColor, int itemIndex) {
        if ((currentTool.equals("text") && toolMode == 1)) {
            if ((binding.stickerHolder.currentStickerView != null) && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolder.currentStickerView.setColorForGradient(startColor, endColor);
            } else {
                Toast.makeText(AiComicStoryActivityWithTextTool.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        }else {
            Drawable drawable = ContextCompat.getDrawable(AiComicStoryActivityWithTextTool.this, stickerResId);
            Bitmap originalBitmap = drawableToBitmap(drawable);

            Bitmap modifiedBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(modifiedBitmap);
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}
            );
            // The gradient spans the callout's full intrinsic width, so the start color sits at
            // the left edge and the end color at the right.
            gradient.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            gradient.draw(canvas);

            Paint paint = new Paint();
            // The gradient is already on the canvas, so DST_IN cuts it to the callout's shape, as
            // in changeTexture.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(originalBitmap, 0, 0, paint);

            binding.stickerHolder.getStickerView(modifiedBitmap);
            paint.setXfermode(null);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fillColorRecycler.getLayoutManager();
        if (layoutManager != null && itemIndex == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextPosition = itemIndex + 1;

            if (nextPosition < textureAdapter.getItemCount()) {
                binding.fillColorRecycler.smoothScrollToPosition(nextPosition);
            }
        }
    }

    /**
     * The order matters: the window feature is requested before setContentView, as Android
     * requires, and the binding exists before any setup touches views. Fonts load before the lists
     * are built, and the loading dialog is shown before initViews starts setupCollage, whose
     * delayed runnable dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = new Sharedpreference(this);

        binding = StoryToolBinding.inflate(getLayoutInflater());
        MainAdsController.getInstance(this);
        setContentView(binding.getRoot());

        Utils.hideKeyboard(AiComicStoryActivityWithTextTool.this);
        loadFonts(this);
        canEdit = false;
        Utils.isBg = true;
        setupRecyclerViews();
        setupClickListeners();
        showLoadingDialog();
        initViews();
        hideEditorViews();
    }

    /**
     * Shared by the save click and its delayed dismissal; each save replaces it.
     */
    ProgressDialog progressDialog;

    /**
     * The message names the story folder from TransferUtil.storyname; OK puts the sticker view
     * back and returns to the main toolbar.
     */
    public void showSavedDialog() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String str1 = "Image Saved In Your Gallery & \"";
        String str2 = "\" Folder Name .";
        String str3 = str1 + TransferUtil.storyname + str2;
        AlertDialog alertDialog = new AlertDialog.Builder(AiComicStoryActivityWithTextTool.this).setMessage(str3)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (binding.stickerHolder.currentStickerView != null) {
                            binding.stickerHolder.refreshStickerView(true);
                        }
                        hideEditorViews();
                    }
                }).show();
        alertDialog.setCanceledOnTouchOutside(false);
        TextView messageView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button button1 = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        messageView.setTypeface(typeface);
        button1.setTypeface(typeface);
    }

    /**
     * Writes one PNG named after the story and the index, e.g. story "Trip" with index 4 gives
     * "Trip4.png", and returns its URI. Any failure propagates to SaveBitmapTask, which sets
     * saveFailed.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String albumName, int index) throws IOException {
        OutputStream outputStream = null;
        String fileName = null;

        try {
            fileName = TransferUtil.storyname + index + ".png";
        } catch (Exception e) {
        }
        Uri imageUri;
        File imageFile;
        try {
            // From API 29 the file goes through MediaStore into Pictures/albumName and the
            // returned URI is a content URI; a null insert result becomes an IOException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10 (API 29) and above, use MediaStore API

                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                outputStream = resolver.openOutputStream(imageUri);
                imageFile = null;
            } else {
                // Below Android 10, write into the public Pictures directory

                File photoDirectory = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).toString() + File.separator + albumName);
                if (!photoDirectory.exists()) {
                    // mkdir creates only the album folder, so the public Pictures directory must
                    // already exist.
                    photoDirectory.mkdir();
                }
                imageFile = new File(photoDirectory, fileName);
                // fileName now holds the full path, which the media scan below needs.
                fileName = String.valueOf(imageFile);
                outputStream = new FileOutputStream(imageFile);
                imageUri = null;
            }

            // PNG is lossless, so the quality value of 100 is ignored; a false return from
            // compress becomes an IOException.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                outputStream.flush();
            } else {
                throw new IOException("Failed to save bitmap.");
            }
        } finally {
            // The stream is closed even when compress fails or an exception is thrown.
            if (outputStream != null) {
                outputStream.close();
            }
        }

        // Only the older path has a file, which is announced both by a scan broadcast and by
        // MediaScannerConnection; the method then returns a file URI instead of the content URI.
        if (imageFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(fileName));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }


    /**
     * Sets the empty base bitmap and a random tiled texture on the collage, tints the frame white,
     * and then after 500 ms adds one panel per frame slot.
     */
    private void setupCollage() {
        screenSize = getDisplaySize(((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay());
        binding.collageView.setBitmap(decodeScaledBitmap(R.drawable.empty1, true));
        binding.collageView.invalidate();
        binding.collageView.init(null);
        // TextDataInfo.TEXTURE_RESOURCE must not be empty, or pickRandom throws.
        randomTextureColor = pickRandom(TextDataInfo.TEXTURE_RESOURCE);
        // The texture is masked with the base bitmap that was just set, so setBitmap must run
        // before createTexturedBitmap.
        binding.collageView.setTexture(createTexturedBitmap(randomTextureColor));
        binding.collageView.invalidate();
        binding.frameImage.setImageResource(frameResId);
        binding.frameImage.setColorFilter(Color.WHITE);
        // The delay lets onResume fill bitmapList or set useCollageItems before panels are built.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Panels are numbered from 1 and read list entry i - 1; if the list is shorter the
                // rest are skipped, e.g. textureCount 3 with two stored items adds panels 1 and 2
                // only.
                for (int i = 1; i <= textureCount; i++) {
                    if (useCollageItems) {
                        if (!((i - 1) < collageItemList.size()))
                            continue;

                        currentPanel = i;

                        if (!((i - 1) < collageItemList.size()))
                            continue;
                        // Stored items keep their own bitmaps and frame ids, and passing
                        // useCollageItems stops addCollageItem from appending them a second time.
                        addCollageItem(collageItemList.get(i - 1).getBitmap(), collageItemList.get(i - 1).getFrame_id(), useCollageItems);
                    } else {
                        if (!((i - 1) < bitmapList.size())) {
                            continue;
                        }
                        currentPanel = i;
                        if (!((i - 1) < bitmapList.size())) {
                            continue;
                        }
                        // Default panels get frame id i - 1, so panel 1 has id 0, which matches
                        // selectedFrameId's starting value.
                        addCollageItem(bitmapList.get(i - 1), (i - 1), useCollageItems);
                    }
                }
                dismissLoadingDialog();
                if (loadingDialog != null || loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 500);
    }



    /**
     * getSize is tried first; the NoSuchMethodError fallback reads the older width and height
     * methods.
     */
    @Deprecated
    @SuppressWarnings("deprecation")
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Tiles the texture over an area the size of the collage's base bitmap and clears each texture
     * pixel where the base pixel equals Color.TRANSPARENT.
     */
    protected Bitmap createTexturedBitmap(int textureResId) {
        Bitmap originalBitmap = binding.collageView.getBitmap();

        Rect boundary = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());

        // Get the texture drawable from its resource id

        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(textureResId);

        // REPEAT on both axes tiles the texture image across the whole area instead of stretching
        // it.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // Create a new bitmap and associate a temporary
        // canvas to it

        Bitmap tiledBitmap = Bitmap.createBitmap(boundary.width(), boundary.height(), Bitmap.Config.ARGB_8888);
        Canvas tiledCanvas = new Canvas(tiledBitmap);

        // Set the drawable's bounds to our desired
        // boundary, then draw the drawable to the canvas

        drawable.setBounds(boundary);
        drawable.draw(tiledCanvas);

        int nPixels1 = boundary.width() * boundary.height();
        int nPixels2 = boundary.width() * boundary.height();

        // Declare an array of integers to hold our

        // image data

        int[] pixels1 = new int[nPixels1];
        int[] pixels2 = new int[nPixels2];

        // Get the pixels of our original image

        originalBitmap.getPixels(pixels1, 0, boundary.width(), 0, 0, boundary.width(), boundary.height());

        // Get the pixels of our tiled bitmap

        tiledBitmap.getPixels(pixels2, 0, boundary.width(), 0, 0, boundary.width(), boundary.height());

        // Cycle through our pixels

        for (int i = 0; i < nPixels1; i++) {
            // If one is transparent, let's make the other

            // one transparent as well

            if (pixels1[i] == Color.TRANSPARENT) {
                pixels2[i] = Color.TRANSPARENT;
            }
        }

        // Copy the pixels to our output bitmap

        tiledBitmap.setPixels(pixels2, 0, boundary.width(), 0, 0, boundary.width(), boundary.height());

        return tiledBitmap;
    }


    /**
     * Decodes bitmap with or without scaling, and configures it for more memory
     * efficiency
     */
    public Bitmap decodeScaledBitmap(int resourceId, boolean useScale) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = useScale;
            return BitmapFactory.decodeResource(getResources(), resourceId, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Moves to the first point and draws lines through the rest, skipping any later point without
     * two coordinates. Each point becomes point × scale × offset + gap: point (100, 50) with scale
     * 1, offset 1.8 and gaps left 10, top 20 lands at (190, 110).
     */
    private void drawPathPoints(float offset) {
        if (pathPoints != null && pathPoints.length > 0) {
            // currentPanel must be between 1 and pathPoints.length, or this index throws.
            currentPathPoints = pathPoints[currentPanel - 1];
            boolean isStart = true;

            for (int i = 0; i < currentPathPoints.length; i++) {
                if (isStart) {
                    isStart = false;
                    collagePath.moveTo((currentPathPoints[i][0] * scaleX * offset) + binding.collageView.gapRect.left, (currentPathPoints[i][1] * scaleY * offset) + binding.collageView.gapRect.top);
                } else {
                    if (currentPathPoints[i].length >= 2) {
                        collagePath.lineTo((currentPathPoints[i][0] * scaleX * offset) + binding.collageView.gapRect.left, (currentPathPoints[i][1] * scaleY * offset) + binding.collageView.gapRect.top);
                    }
                }
            }
        } else {
            // A missing or empty outline adds nothing to collagePath and shows a toast instead.
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Written by mapToCanvas and read by drawPathPoints, so mapToCanvas must run before the path
     * is drawn.
     */
    private float scaleX;
    private float scaleY;

    /**
     * Each factor is the usable size divided by itself, so it is 1 for any nonzero size and NaN
     * when the gap takes the whole side. The rectangle is offset by the gaps, with the right and
     * bottom edges using gapRect.right and gapRect.bottom.
     */
    public RectF mapToCanvas(Point displaySize, RectF srcRect) {
        RectF mappedRect = new RectF();
        Bitmap bitmap = binding.collageView.getBitmap();
        int grid_width = displaySize.x;
        int grid_height = displaySize.y;
        int grid_image_width = bitmap.getWidth();
        int grid_image_height = bitmap.getHeight();

        int customSizeY = (int) (grid_height - (2 * binding.collageView.gapRect.top));
        float factorY = ((float) customSizeY * 1f / (float) customSizeY) * 1f;

        int customSizeX = (int) (grid_width - (2 * binding.collageView.gapRect.left));
        float factorX = ((float) customSizeX * 1f / (float) customSizeX) * 1f;

        scaleX = factorX;
        scaleY = factorY;

        mappedRect.set(
                (srcRect.left * factorX) + binding.collageView.gapRect.left,
                (srcRect.top * factorY) + binding.collageView.gapRect.top,
                (srcRect.right * factorX) + binding.collageView.gapRect.right,
                (srcRect.bottom * factorY) + binding.collageView.gapRect.bottom);
        return mappedRect;
    }

    /**
     * Builds one panel: it reloads the outline points for the frame, scales them to the screen,
     * and places the bitmap to cover the outline's bounds before handing both to the collage view.
     * A null bitmap still builds the path but adds no item.
     */
    public void addCollageItem(Bitmap bitmap, int resourceId, boolean useCollage) {
        binding.collageView.setFreHandDrawMode(false);
        pathPoints = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(), frameResId);
        collagePath = new Path();
        RectF rect1;

        // Every offset is 0, so this is a single point at (currentPanel - 1, currentPanel - 1);
        // panel 3 gives RectF(2, 2, 2, 2).
        rect1 = new RectF((float) (currentPanel - 1) - 0, (float) (currentPanel - 1) - 0, (float) (currentPanel - 1) + 0, (float) (currentPanel - 1) + 0);
        // Called for its side effect of setting scaleX and scaleY; the returned rectangle is not
        // kept.
        mapToCanvas(screenSize, rect1);

        // Path points are scaled according to the screen resolution
        if (screenWidth == 1080 || screenHeight == 1920) {

            drawPathPoints(1.8f);

        } else if (screenWidth == 720 || screenHeight == 1280) {
            drawPathPoints(1.2f);
        } else if (screenWidth == 480 || screenHeight == 800) {
            drawPathPoints(0.8f);
        } else if (screenWidth == 540 || screenHeight == 960) {
            drawPathPoints(0.9f);
        } else if (screenWidth == 1440 || screenHeight == 2560) {
            drawPathPoints(2.4f);
        } else {
            drawPathPoints(3.6f);
        }

        Path path = collagePath;
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        if (bitmap != null) {

            // Cover fit: the width ratio is tried first, then the height ratio if that leaves the
            // bitmap too short. Bounds 400 × 600 with a 400 × 200 bitmap give 1 first, height 200
            // < 600, so the scale becomes 3 and the height 600.
            float scaledWidth = bounds.width() / (float) bitmap.getWidth();
            float scaledHeight = (float) bitmap.getHeight() * scaledWidth;

            if (scaledHeight < (float) bounds.height()) {
                scaledWidth = bounds.height() / (float) bitmap.getHeight();
                scaledHeight = (float) bitmap.getHeight() * scaledWidth;
            }

            PathObjectImg collageItem = new PathObjectImg(bitmap, this.getResources(), resourceId, false);

            collageItem.setScaleX(scaledWidth);
            // The width factor is used for both axes so the bitmap keeps its aspect ratio.
            collageItem.setScaleY(scaledWidth);
            collageItem.setOriginalRect(rect1);
            collageItem.setSticker(false);
            collageItem.setBitmap(collageItem.getBitmap());

            collageItem.setBorder(false);

            if (!useCollage) {
                // A list longer than the panel count is cleared before adding; with three panels
                // and four stored items it is emptied and this item becomes the only one.
                if (collageItemList.size() > textureCount) {
                    collageItemList.clear();
                }
                collageItemList.add(collageItem);
            }
            binding.collageView.init(collageItem);
            binding.collageView.loadImages2(this.getApplicationContext(), bounds, path);
            binding.collageView.invalidate();
        }
    }

    /**
     * Loads one image from a URL, or uses a bitmap passed in, and stores it in TransferUtil for
     * the selected panel.
     */
    public class ImageUrlLoadTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Each task shows its own dialog from the constructor, so tasks must be created on the UI
         * thread.
         */
        ProgressDialog progressDialog;
        int stickerIndex;
        Bitmap bitmap;
        /**
         * Stored on the matching panel as its paid-or-free mark when the image arrives.
         */
        boolean flagSave;

        public ImageUrlLoadTask(int stickerIndex, Bitmap bitmap, boolean flagSave) {
            this.stickerIndex = stickerIndex;
            this.bitmap = bitmap;
            this.flagSave = flagSave;
            progressDialog = new ProgressDialog(AiComicStoryActivityWithTextTool.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // An empty or malformed URL throws MalformedURLException, an IOException caught below,
            // so the task returns null; other runtime errors are not caught here.
            String imageUrl = params[0];
            Bitmap bitmap = null;

            // Open an input stream from the URL
            try (InputStream inputStream = new URL(imageUrl).openStream()) {
                // Decode the input stream into a Bitmap
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);

            progressDialog.dismiss();
            // A downloaded image replaces the bitmap passed in; the passed bitmap is used only
            // when the download gave nothing.
            if (result != null) {
                bitmap = result;
            }
            if (bitmap != null) {
                imageLoaded = true;
                TransferUtil.setfinalImageBmp(bitmap);
                // selectedFrameId starts at 0, so before any tap the image goes to the panel with
                // frame id 0, the first default panel.
                TransferUtil.framId = selectedFrameId;
                TransferUtil.selecteditemBgPosition = stickerIndex;

                int frameId = TransferUtil.framId;
                if (frameId != -1) {
                    useCollageItems = true;
                    for (PathObjectImg item : collageItemList) {
                        if (item.getFrame_id() == frameId) {
                            item.setBitmap(TransferUtil.getfinalImageBmp());
                            item.setCheckPaidOrFree(flagSave);
                        }
                    }
                } else {
                    useCollageItems = false;
                    bitmapList.clear();
                    for (int i = 0; i < textureCount; i++) {
                        // The static category index comes from one of two home screens, chosen by
                        // the A/B flag, and picks the row of default panel images.
                        Bitmap bitmap = useOldUi ? BitmapFactory.decodeResource(getResources(), TextDataInfo.customImageframe[HomePageNewActivity.pendingAdAction][i]) :
                                BitmapFactory.decodeResource(getResources(), TextDataInfo.customImageframe[HomePageActivity.selectedCategory][i]);
                        bitmapList.add(bitmap);
                    }
                }
                for (PathObjectImg item : collageItemList) {
                    if (item.isCheckPaidOrFree()) {
                        break;
                    }
                }
                // Repeats onResume's button switch so the right button shows as soon as an image
                // arrives.
                if (billingLocked) {
                    binding.saveButton.setVisibility(View.VISIBLE);
                    binding.premiumButton.setVisibility(View.GONE);
                } else {
                    binding.saveButton.setVisibility(View.GONE);
                    binding.premiumButton.setVisibility(View.VISIBLE);
                }
                binding.collageView.invalidate();
            } else {
                Toast.makeText(AiComicStoryActivityWithTextTool.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves one queued page and, after it, writes the story's file list to the database; edit mode
     * appends to the stored list, while a new story stores the list once the last page's task has
     * run.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
        private Bitmap bitmap;
        String fileName = null;
        private int index;

        public SaveBitmapTask(Bitmap bitmap, int index) {
            // The task works on its own ARGB_8888 copy, so later changes to the queued bitmap do
            // not reach it.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // These static sizes are written just before ReturnBitmapOriginal is called with
                // this same bitmap.
                TransferUtil.original_width = bitmap.getWidth();
                TransferUtil.original_height = bitmap.getHeight();

                Bitmap processedBitmap = TransferUtil.ReturnBitmapOriginal(bitmap);
                if (StoryNewActivity.isEdit) {
                    saveBitmapToGallery(AiComicStoryActivityWithTextTool.this, processedBitmap, getResources().getString(R.string.app_name), index);
                } else {
                    // In a new story only the last queued index reaches the gallery, though every
                    // index adds its file name to setInput below.
                    if (index == TransferUtil._feedfargmentBmp.size() - 1)
                        saveBitmapToGallery(AiComicStoryActivityWithTextTool.this, processedBitmap, getResources().getString(R.string.app_name), index);
                }
                // The lock on the class keeps additions from separate tasks to the shared name set
                // from interleaving.
                synchronized (AiComicStoryActivityWithTextTool.class) {
                    TransferUtil.setInput.add(TransferUtil.storyname + index + ".png");
                }
            } catch (Exception fe) {
                saveFailed = true;
                Log.e("SaveBitmapTask", "Saving page failed", fe);
            }
            return null;
        }

        private String joinedPaths;

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The names gathered so far are joined with commas and cleared under the same lock
            // used for adding, so no name is joined twice.
            if (StoryNewActivity.isEdit) {
                synchronized (AiComicStoryActivityWithTextTool.class) {
                    joinedPaths = (TextUtils.join(",", TransferUtil.setInput));
                    TransferUtil.setInput.clear();
                }
                Log.e("chkpointEdit", "" + joinedPaths);
                Log.e("chkpointEdit1", index + "==" + TransferUtil._feedfargmentBmp.size());

                // Database calls run on a new thread so the UI thread does not wait for them.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (SaveBitmapTask.class) {
                            // Append the new pages to the paths already stored for this story
                            if (!joinedPaths.isEmpty()) {
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname,
                                        Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages() + "," + joinedPaths);
                            }


                            // Clearing the queue and advancing currentCount makes the next
                            // edit-mode save start numbering after this page.
                            TransferUtil._feedfargmentBmp.clear();
                            TransferUtil.currentCount++;
                            index = 0;
                        }
                    }
                });
                thread.start();

            } else {
                // The queue is not cleared in a new story, so only the task whose index is size −
                // 1 writes to the database.
                if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                    joinedPaths = (TextUtils.join(",", TransferUtil.setInput));
                    Log.e("chkpoint4", "" + joinedPaths);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // isFirstImage is cleared after the first insert so later saves of this
                            // story update the row instead of inserting again.
                            if (TransferUtil.isFirstImage) {
                                STORY request = new STORY();
                                request.setStoryName(TransferUtil.storyname);
                                request.setStoryImages(joinedPaths);
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(request);

                                TransferUtil.isFirstImage = false;
                            } else {

                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, joinedPaths);
                            }

                            TransferUtil.setInput.clear();
                            // currentCount becomes the number of queued pages: after three pages
                            // it is 3, and a later edit-mode save of one page uses index 4.
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            index = 0;

                        }

                    });
                    thread.start();
                }
            }
        }
    }

    /**
     * Each pair is the start and end colour of a left-to-right gradient in changeFontGradient.
     */
    public List<Pair<String, String>> getGradientPairs() {
        List<Pair<String, String>> colorPairs = new ArrayList<>();

        colorPairs.add(new Pair<>("#ff0000", "#fbf800"));
        colorPairs.add(new Pair<>("#a507ff", "#38e7d4"));
        colorPairs.add(new Pair<>("#ff0000", "#fbf800"));
        colorPairs.add(new Pair<>("#e82020", "#d718f4"));
        colorPairs.add(new Pair<>("#2f3c7e", "#ee858b"));
        colorPairs.add(new Pair<>("#00ff8a", "#1567ed"));
        colorPairs.add(new Pair<>("#0071fd", "#df5ad1"));
        colorPairs.add(new Pair<>("#00ff66", "#f74860"));
        colorPairs.add(new Pair<>("#cc00ff", "#d6a93d"));
        colorPairs.add(new Pair<>("#0000ff", "#19847b"));
        colorPairs.add(new Pair<>("#6000ff", "#fe00d7"));
        colorPairs.add(new Pair<>("#00ff9c", "#ffd800"));
        colorPairs.add(new Pair<>("#890f0f", "#1d4ff1"));
        colorPairs.add(new Pair<>("#e51111", "#225283"));
        colorPairs.add(new Pair<>("#043722", "#00c0ff"));
        colorPairs.add(new Pair<>("#4b6787", "#78fa96"));
        colorPairs.add(new Pair<>("#1eff00", "#1d209a"));
        colorPairs.add(new Pair<>("#ef0909", "#4a1ba2"));
        colorPairs.add(new Pair<>("#a8ff00", "#78fa96"));
        colorPairs.add(new Pair<>("#4b6787", "#21ebe4"));
        colorPairs.add(new Pair<>("#ff0000", "#690e69"));

        return colorPairs;
    }

    /**
     * Looks up texture_01 to texture_43 by name, zero-padded so 7 becomes "texture_07"; a name
     * with no drawable gives 0, which is still added to the list.
     */
    public List<Integer> getTextureIds() {
        List<Integer> textureIds = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            @SuppressLint("DiscouragedApi") int textureId = getResources().getIdentifier("texture_" + String.format("%02d", i),
                    "drawable", getPackageName());

            textureIds.add(textureId);
        }

        return textureIds;
    }



}
