/*
 * Builds a comic page by placing one bitmap in each irregular frame of a template on a collage
 * view, then lets the user add callout stickers with text, font, color and alpha, and saves
 * finished pages to the gallery and the story database. onCreate loads fonts and adapters and
 * shows a loading dialog; setupViews reads the frame count and screen size, and initCanvas builds
 * the textured background, then after 500 ms places each frame through addBitmapCollageItem and
 * drawPathFromPoints. Static lists such as collageItems and aiImageBitmaps, together with
 * TransferUtil fields, carry state across launches and to the bottom sheet, and clearEditorState
 * resets them. Images arrive through loadImageFromSource and ImageLoadTask, which swap the bitmap
 * of the selected frame. The save button snapshots the canvas, queues it in TransferUtil and runs
 * one SaveImageTask per queued page, and each task records file names in the story database on a
 * separate thread.
 */
package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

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
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.util.DisplayMetrics;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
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
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.FontAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.databinding.AiComicStoryBinding;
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
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AiComicStoryActivityNew extends AppCompatActivity implements CustomPathImageView.TapListener, CustomPathImageView.ClickOnSelectListener, BubbleNewAdapter.BubbleClick, ChangeTextColor, StickerHolderView.OnStickerSelectionCallback {
    /**
     * Static template resource id. initCanvas shows it as the template image, and
     * addBitmapCollageItem uses it to look up the frame path points for the layout.
     */
    public static int templateId = 0;
    /**
     * Set only by BubbleItemClick while calloutEditMode is on, to the index of the bubble shape
     * that was picked.
     */
    public static int selectedStickerIndex = 0;
    public static List<PathObjectImg> collageItemsPool = new ArrayList();
    /**
     * Static list of the frames placed on the canvas, so it outlives this activity instance.
     * addBitmapCollageItem appends to it when fromPool is false, onResume and ImageLoadTask find
     * entries by frame id, collectAiBitmaps reads every entry for saving, and clearEditorState
     * empties it.
     */
    public static List<PathObjectImg> collageItems = new ArrayList();
    public static int pendingFrameIndex = 0;
    public static String pendingImageName;
    /**
     * Set on a double tap to the bitmap of the tapped frame, just before the bottom sheet opens.
     */
    static Bitmap selectedCollageBitmap;
    /**
     * Template bitmaps decoded from one row of TextDataInfo.customImageframe, one per frame.
     * initCanvas places these when useCollageMode is false.
     */
    public static ArrayList<Bitmap> aiImageBitmaps = new ArrayList<>();
    /**
     * Static gate for BubbleItemClick. onCreate and clearEditorState turn it off, and the callout,
     * text and background buttons turn it on.
     */
    public static boolean calloutEditMode = false;
    public static ArrayList<Typeface> fontList;
    /**
     * Becomes true only in ImageLoadTask.onPostExecute, once a bitmap is available. Until then the
     * callout and text buttons show a toast and do nothing else.
     */
    boolean aiImageReady = false;
    AiComicStoryBinding binding;
    /**
     * Holds "", "callout" or "text". changeColorEffect, updateCalloutToolbar and showEditPanel
     * branch on it.
     */
    String currentTool = "";
    /**
     * 0 after the callout button and 1 after the text button. changeColorEffect treats 1 the same
     * as the "text" tool.
     */
    int toolMode = 0;
    public ArrayList<View> stickerViews = new ArrayList<>();
    private final ArrayList<StickerImageView> stickerDataList = new ArrayList<>();
    int pendingSaveIndex = 0;
    /**
     * Frame id of the last single-tapped frame, 0 until a tap happens. It is passed to the bottom
     * sheet as "frame_ID" and copied into TransferUtil.framId when an image finishes loading.
     */
    int selectedFrameId = 0;
    ProgressDialog savingDialog;
    /**
     * Written by SaveImageTask on its background thread and read on the main thread by the 1500 ms
     * check in the save listener. volatile makes that write visible across the two threads.
     */
    volatile boolean saveFailed = false;
    private int lastStickerIndex = 0;
    private int activeIndex = 0;
    /**
     * Chooses the source for initCanvas: true places collageItems bitmaps under their own frame
     * ids, false places aiImageBitmaps under their list index.
     */
    boolean useCollageMode = false;
    ArrayList<Bitmap> collectedBitmaps = new ArrayList<>();
    boolean touchActive = false;
    float zoomLevel = 1.0f;
    public Typeface avenirRomanTypeface;
    public Typeface aladinTypeface;
    public Typeface bangersTypeface;
    public Typeface bubblegumSansTypeface;
    public Typeface cantoraOneTypeface;
    public Typeface caveatBrushTypeface;
    public Typeface changaOneTypeface;
    public Typeface chelseaMarketTypeface;
    public Typeface chewyTypeface;
    public Typeface comicNeueTypeface;
    public Typeface comicNeueBoldTypeface;
    public Typeface comicNeueBoldItalicTypeface;
    public Typeface comicNeueItalicTypeface;
    public Typeface comicNeueLightTypeface;
    public Typeface comicNeueLightItalicTypeface;
    public Typeface creepsterTypeface;
    public Typeface deliusSwashCapsTypeface;
    public Typeface galindoTypeface;
    public Typeface italiannoTypeface;
    public Typeface margarineTypeface;
    public Typeface mcLarenTypeface;
    public Typeface mouseMemoirsTypeface;
    public Typeface peraltaTypeface;
    public Typeface racingSansOneTypeface;
    public Typeface ranchersTypeface;
    public Typeface revaliaTypeface;
    public Typeface ribeyeTypeface;
    public Typeface skranjiTypeface;
    public Typeface slackeyTypeface;
    public Typeface twinkleStarTypeface;
    public Typeface wellfleetTypeface;
    /**
     * Text color given when the text tool clears the placeholder text. A newly picked bubble
     * resets it to black.
     */
    int calloutColor = Color.BLACK;
    int selectedFontIndex = 0;
    Sharedpreference prefs;
    int calloutConfigId;
    /**
     * When true, the save button is shown and the premium button is hidden; when false, the
     * reverse. onResume and ImageLoadTask both apply this rule.
     */
    boolean billingLocked;
    private PathObjectImg selectedCollageItem;
    /**
     * screenWidth and screenHeight are pixel sizes from initScreenMetrics. addBitmapCollageItem
     * compares them with fixed sizes to pick the path scale.
     */
    private int screenWidth;
    private int screenHeight;
    private boolean frameSelected = false;
    private int imageCount;
    private Point screenSize;
    /**
     * 1-based frame number. drawPathFromPoints reads pathPoints[currentImageIndex - 1], so it must
     * be at least 1 before any frame is placed.
     */
    private int currentImageIndex;
    public float[][] currentPathPoints;
    /**
     * Point lists per frame, reloaded for each placed frame. Each inner point holds an x and a y
     * in template units.
     */
    public float[][][] pathPoints;
    private int randomBackgroundRes;
    /**
     * Outline of the frame being placed. addBitmapCollageItem creates a new Path for each frame,
     * and drawPathFromPoints fills it.
     */
    private Path drawPath;
    /**
     * Wait dialog shown in onCreate and dismissed by the delayed frame placement in initCanvas.
     */
    private Dialog loadingDialog;
    /**
     * scaleX and scaleY are set by mapRectToCanvas and multiplied into every path coordinate by
     * drawPathFromPoints.
     */
    private float scaleX;

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable, so no copy is made. Any other
     * drawable is drawn at its intrinsic size into a new ARGB_8888 bitmap. A drawable with no
     * intrinsic size reports -1, and createBitmap throws for a size that is not positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bmp;
        bmp = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bmp;
    }

    /**
     * Picks one element at random, e.g. a 5-element array gives array[0] to array[4]. An empty
     * array makes nextInt(0) throw IllegalArgumentException.
     */
    public static int pickRandom(final int[] array) {
        return array[new Random().nextInt(array.length)];
    }

    /**
     * Fills a Point with the display size and falls back to the older getWidth and getHeight when
     * getSize is missing at runtime.
     */
    @Deprecated
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    private float scaleY;
    int selectedStickerId = -1;
    boolean oldUiEnabled;

    /**
     * The loading dialog has to exist before setupViews, because setupViews leads to initCanvas,
     * whose delayed runnable dismisses loadingDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView below, or the platform
        // throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        prefs = new Sharedpreference(this);
        binding = AiComicStoryBinding.inflate(getLayoutInflater());
        MainAdsController.getInstance(AiComicStoryActivityNew.this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);
        loadFonts(this);
        // Both are static, so a value left by an earlier instance of this screen is reset here.
        calloutEditMode = false;
        Utils.isBg = true;
        setupRecyclerViews();
        setupClickListeners();
        showLoadingDialog();
        setupViews();
        showDefaultToolbar();

    }

    /**
     * Runs after onCreate on each launch and after returning from other screens. It refreshes the
     * billing state, the UI variant flag and the frame bitmaps before the canvas is redrawn.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs.setFirstTimeCheck("OnlyForFirstTouch", false);
        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        // Window flag 8192 is cleared when billingLocked is true and set otherwise.
        if (billingLocked) {
            getWindow().clearFlags(8192);
        } else {
            getWindow().setFlags(8192, 8192);

        }
        oldUiEnabled = prefs.getAbTesting("OldVsNewUI");
        // framId other than -1 means an image was loaded for one frame. Only that frame's
        // bitmap is replaced. Otherwise every template bitmap is decoded again from the resources.
        if (TransferUtil.framId != -1) {
            useCollageMode = true;
            for (PathObjectImg collageItem : collageItems) {
                if (collageItem.getFrame_id() == TransferUtil.framId) {
                    collageItem.setBitmap(TransferUtil.getfinalImageBmp());
                }
            }
        } else {
            useCollageMode = false;
            aiImageBitmaps.clear();
            // imageCount comes from setupViews. On a first launch this loop fills aiImageBitmaps
            // before the 500 ms runnable in initCanvas reads it, since onResume runs earlier in
            // the same launch.
            for (int b = 0; b < imageCount; b++) {
                Bitmap bitmap;
                bitmap = BitmapFactory.decodeResource(getResources(),
                        TextDataInfo.customImageframe[AIComicCreatorActivity.counter][b]);
                aiImageBitmaps.add(bitmap);
            }
        }

        Iterator iterator = collageItems.iterator();
        while (iterator.hasNext()) {
            if (((PathObjectImg) iterator.next()).isCheckPaidOrFree()) {
                break;
            }
        }

        // Redraws the collage so a frame bitmap swapped above becomes visible.
        binding.collageView.invalidate();
        if (billingLocked) {
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.premiumButton.setVisibility(View.GONE);
        } else {
            binding.saveButton.setVisibility(View.GONE);
            binding.premiumButton.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads the display's pixel size, then builds the canvas. The size must be stored first
     * because frame placement compares it with fixed screen sizes.
     */
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        initCanvas();
    }

    /**
     * The base bitmap has to be set before tileBackgroundTexture, which reads its size and pixels
     * through collageView.getBitmap.
     */
    private void initCanvas() {
        screenSize = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        binding.collageView.setBitmap(loadBitmapResource(R.drawable.empty1, true));
        binding.collageView.invalidate();
        binding.collageView.init(null);
        randomBackgroundRes = pickRandom(TextDataInfo.TEXTURE_RESOURCE);
        binding.collageView.setTexture(tileBackgroundTexture(randomBackgroundRes));
        binding.collageView.invalidate();
        binding.templateImage.setImageResource(templateId);
        binding.templateImage.setColorFilter(Color.WHITE);
        // The placement is posted 500 ms later rather than run inline, and it walks frames 1 to
        // imageCount.
        new Handler().postDelayed(() -> {
            // Frames with no bitmap at their index are skipped. E.g. imageCount 3 with only 2
            // bitmaps places frames 1 and 2. In collage mode fromPool is true, so existing items
            // are not appended to collageItems again; in template mode the list index doubles as
            // the frame id and each item is appended.
            for (int i = 1; i <= imageCount; i++) {
                int index = i - 1;
                if (useCollageMode) {
                    if (index >= collageItems.size()) {
                        continue;
                    }
                    currentImageIndex = i;
                    addBitmapCollageItem(collageItems.get(index).getBitmap(),
                            collageItems.get(index).getFrame_id(), useCollageMode);
                } else {
                    if (index >= aiImageBitmaps.size()) {
                        continue;
                    }
                    currentImageIndex = i;
                    addBitmapCollageItem(aiImageBitmaps.get(index), index, useCollageMode);
                }
            }
            dismissLoadingDialog();
            if (loadingDialog != null || loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 500);
    }

    /**
     * Builds a new list holding each collageItems bitmap in order and stores it in
     * collectedBitmaps. The local imageCount equals the list size, so the loop covers the whole
     * list. The result is never null, but it is empty when no frame has been placed.
     */
    private ArrayList<Bitmap> collectAiBitmaps() {
        collectedBitmaps = new ArrayList<>();
        int imageCount = collageItems.size();
        int index = 0;
        while (index < collageItems.size() && index < imageCount) {

            PathObjectImg cutPhotoItem = collageItems.get(index);
            collectedBitmaps.add(cutPhotoItem.getBitmap());
            index++;
        }
        return collectedBitmaps;
    }

    /**
     * Renders canvasLayout, including frames and stickers, into a new ARGB_8888 bitmap of its
     * current size. Before layout the width is 0, and createBitmap throws for a zero size.
     */
    private Bitmap captureCanvasBitmap() {
        Bitmap finalBitmap = null;
        if (binding.canvasLayout != null) {
            Bitmap snapshotBitmap = Bitmap.createBitmap(binding.canvasLayout.getWidth(), binding.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas snapshotCanvas = new Canvas(snapshotBitmap);
            binding.canvasLayout.draw(snapshotCanvas);
            return snapshotBitmap;
        }
        return finalBitmap;
    }

    /**
     * The first point starts the path with moveTo and each later point with at least two values
     * adds a lineTo. Every coordinate is multiplied by the scale fields and templateScaleSize,
     * then shifted by the view's gapRect. E.g. point (100, 50), scale 1, templateScaleSize 1.8,
     * gap left 20 and top 30 gives (200, 120). If there are no points, the path stays empty and a
     * toast is shown.
     */
    private void drawPathFromPoints(float templateScaleSize) {
        if (this.pathPoints != null && this.pathPoints.length > 0) {
            this.currentPathPoints = this.pathPoints[this.currentImageIndex - 1];
            boolean actionMove = true;

            for (int i = 0; i < this.currentPathPoints.length; i++) {
                if (actionMove) {
                    this.drawPath.moveTo((this.currentPathPoints[i][0] * this.scaleX * templateScaleSize) + this.binding.collageView.gapRect.left, (this.currentPathPoints[i][1] * this.scaleY * templateScaleSize) + this.binding.collageView.gapRect.top);
                    actionMove = false;
                } else if (this.currentPathPoints[i].length >= 2) {
                    this.drawPath.lineTo((this.currentPathPoints[i][0] * this.scaleX * templateScaleSize) + this.binding.collageView.gapRect.left, (this.currentPathPoints[i][1] * this.scaleY * templateScaleSize) + this.binding.collageView.gapRect.top);
                }
            }

        } else {
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * fontList is static and rebuilt on every onCreate. The reverse at the end puts Wellfleet at
     * index 0 and Avenir Roman last. changeFont indexes this list directly, so adding or
     * moving a font shifts every index. createFromAsset throws if an asset path is missing.
     */
    private void loadFonts(Context context) {
        // 31 typefaces are read from assets on the main thread while onCreate runs.
        this.avenirRomanTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/AvenirLTStd-Roman.otf");
        this.aladinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        this.bangersTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Bangers-Regular.ttf");
        this.bubblegumSansTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/BubblegumSans-Regular.ttf");
        this.cantoraOneTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/CantoraOne-Regular.ttf");
        this.caveatBrushTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/CaveatBrush-Regular.ttf");
        this.changaOneTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ChangaOne-Italic.ttf");
        this.chelseaMarketTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ChelseaMarket-Regular.ttf");
        this.chewyTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Chewy-Regular.ttf");
        this.comicNeueTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-Regular.ttf");
        this.comicNeueBoldTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-Bold.ttf");
        this.comicNeueBoldItalicTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-BoldItalic.ttf");
        this.comicNeueItalicTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-Italic.ttf");
        this.comicNeueLightTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-Light.ttf");
        this.comicNeueLightItalicTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/ComicNeue-LightItalic.ttf");
        this.creepsterTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Creepster-Regular.ttf");
        this.deliusSwashCapsTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/DeliusSwashCaps-Regular.ttf");
        this.galindoTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Galindo-Regular.ttf");
        this.italiannoTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Italianno-Regular.ttf");
        this.margarineTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Margarine-Regular.ttf");
        this.mcLarenTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/McLaren-Regular.ttf");
        this.mouseMemoirsTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/MouseMemoirs-Regular.ttf");
        this.peraltaTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Peralta-Regular.ttf");
        this.racingSansOneTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/RacingSansOne-Regular.ttf");
        this.ranchersTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Ranchers-Regular.ttf");
        this.revaliaTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Revalia-Regular.ttf");
        this.ribeyeTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Ribeye-Regular.ttf");
        this.skranjiTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Skranji-Bold.ttf");
        this.slackeyTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Slackey-Regular.ttf");
        this.twinkleStarTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/TwinkleStar-Regular.ttf");
        this.wellfleetTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Wellfleet-Regular.ttf");
        fontList = new ArrayList();
        fontList.add(this.avenirRomanTypeface);
        fontList.add(this.aladinTypeface);
        fontList.add(this.bangersTypeface);
        fontList.add(this.bubblegumSansTypeface);
        fontList.add(this.cantoraOneTypeface);
        fontList.add(this.caveatBrushTypeface);
        fontList.add(this.changaOneTypeface);
        fontList.add(this.chelseaMarketTypeface);
        fontList.add(this.chewyTypeface);
        fontList.add(this.comicNeueTypeface);
        fontList.add(this.comicNeueBoldTypeface);
        fontList.add(this.comicNeueBoldItalicTypeface);
        fontList.add(this.comicNeueItalicTypeface);
        fontList.add(this.comicNeueLightTypeface);
        fontList.add(this.comicNeueLightItalicTypeface);
        fontList.add(this.creepsterTypeface);
        fontList.add(this.deliusSwashCapsTypeface);
        fontList.add(this.galindoTypeface);
        fontList.add(this.italiannoTypeface);
        fontList.add(this.margarineTypeface);
        fontList.add(this.mcLarenTypeface);
        fontList.add(this.mouseMemoirsTypeface);
        fontList.add(this.peraltaTypeface);
        fontList.add(this.racingSansOneTypeface);
        fontList.add(this.ranchersTypeface);
        fontList.add(this.revaliaTypeface);
        fontList.add(this.ribeyeTypeface);
        fontList.add(this.skranjiTypeface);
        fontList.add(this.slackeyTypeface);
        fontList.add(this.twinkleStarTypeface);
        fontList.add(this.wellfleetTypeface);


        Collections.reverse(fontList);
    }

    @Override
    public void onTextStickerSelected(TextStickerConfig newSticker, boolean quickAdd) {

    }

    /**
     * The tapped object is cast to PathObjectImg, so any other type throws ClassCastException. The
     * bottom sheet receives selectedFrameId from the last single tap, not the id of the item
     * tapped here.
     */
    @Override
    public void onDoubleTapListener(Object collageItem, MultiTouchPath.PointInfo holder, int position) {
        selectedCollageItem = (PathObjectImg) collageItem;
        selectedCollageBitmap = selectedCollageItem.getBitmap();
        Bundle args = new Bundle();
        args.putInt("frame_ID", selectedFrameId);
        if (getSupportFragmentManager() != null) {
            BottomsheetForAiComicStoryLatest bottomSheetDialogFragment = BottomsheetForAiComicStoryLatest.newInstance();
            bottomSheetDialogFragment.setArguments(args);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
        }
    }

    @Override
    public void BubbleItemClick(int position, Bitmap bitmap) {

    }

    /**
     * Stores the tapped frame's id. ImageLoadTask later copies it into TransferUtil.framId, so the
     * next loaded image replaces this frame.
     */
    @Override
    public void onClickSelectListener(Object item, MultiTouchPath.PointInfo holder) {
        selectedCollageItem = (PathObjectImg) item;
        selectedFrameId = selectedCollageItem.getFrame_id();
        frameSelected = true;
        binding.collageLayout.invalidate();
    }

    /**
     * Names the file storyname + index + ".png", e.g. "Trip" and 2 give "Trip2.png". From Android
     * Q on, it inserts a MediaStore row under Pictures/folderName and returns its content Uri.
     * Before Q, it writes into the public Pictures folder, triggers a media scan and returns a
     * file Uri. It throws IOException when the row insert or the PNG compression fails, and the
     * stream is closed in every case.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String folderName, int index) throws IOException {
        String imageFileName = null;
        String imagePath = null;

        try {
            imageFileName = TransferUtil.storyname + index + ".png";
        } catch (Exception ex) {
        }
        Uri imageUri;
        OutputStream fos = null;
        File imageFile = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                fos = resolver.openOutputStream(imageUri);
            } else {
                String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File dir = new File(directory);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level, and its result is not checked
                    // before the file is opened.
                    dir.mkdir();
                }
                imageFile = new File(dir, imageFileName);
                imagePath = imageFile.toString();
                fos = new FileOutputStream(imageFile);
                imageUri = null;
            }

            // PNG is lossless, so the quality value 100 has no effect.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {

            } else {
                throw new IOException("Failed to save bitmap.");
            }

            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // imageFile is set only on the pre-Q path, so only that path broadcasts a scan and turns
        // the result into a file Uri.
        if (imageFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(imagePath));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }

    /**
     * Shows the callout options while at least one sticker exists, and hides the alpha bar for the
     * text tool only.
     */
    public void updateCalloutToolbar() {
        if (binding.stickerHolder.stickerViews.size() > 0) {
            binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
            if (!currentTool.equals("text")) {
                binding.alphaSeekBar.setVisibility(View.VISIBLE);
            } else {
                binding.alphaSeekBar.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
            binding.alphaSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets every tool panel to the idle state and shows the main toolbar. The tool buttons call
     * this first and then show their own panels.
     */
    public void showDefaultToolbar() {
        binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
        binding.alphaSeekBar.setVisibility(View.INVISIBLE);
        binding.bubbleRecycler.setVisibility(View.INVISIBLE);
        binding.fontRecycler.setVisibility(View.INVISIBLE);
        binding.backgroundButton.setBackground(getResources().getDrawable(R.drawable.refine_background));
        binding.backgroundButton.setBackgroundTintList(ColorStateList.valueOf(getResources().
                getColor(R.color.white)));
        binding.backgroundText.setTextColor(Color.BLACK);
        binding.calloutIcon.setVisibility(View.VISIBLE);
        binding.calloutIconSelected.setVisibility(View.GONE);
        binding.textIcon.setVisibility(View.VISIBLE);
        binding.textIconSelected.setVisibility(View.GONE);
        binding.toolPanel.setVisibility(View.INVISIBLE);
        binding.mainToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while calloutEditMode is on. It clears the selected sticker id, resets the callout
     * color to black and adds the chosen bubble shape. Any exception, such as a bad area string in
     * addCalloutSticker, is printed and not rethrown.
     */
    @Override
    public void BubbleItemClick(int index, int calloutType) {
        try {
            if (calloutEditMode) {
                selectedStickerIndex = index;
                binding.alphaSeekBar.setVisibility(View.VISIBLE);
                binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
                selectedStickerId = -1;
                calloutColor = Color.BLACK;
                addCalloutSticker(index, calloutType);
            }
        } catch (Exception ex) {
            System.out.println("Exception--------> " + ex);

        }
    }

    /**
     * Stores the current sticker's id. changeColorEffect later uses it as a drawable resource id,
     * so it must name a drawable.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean quickAdd) {
        calloutConfigId = binding.stickerHolder.getCurrentStickerConfig().getStickerId();
    }

    /**
     * Applies only when a sticker exists, the blocking flag is off and the current sticker has
     * text. fontIndex indexes the reversed fontList, so a value outside 0 to 30 throws.
     */
    @Override
    public void changeFont(int fontIndex) {
        if (binding.stickerHolder.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            } else {

                if (binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolder.currentStickerView.setFontFamily(fontList.get(fontIndex));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The value received here is a color int from the picker. Text mode recolors the sticker text.
     * Callout mode tints the drawable calloutConfigId with SRC_IN, which keeps the source's alpha
     * and replaces its color, so opaque pixels take the new color and transparent ones stay clear.
     * The tinted bitmap is then handed to the sticker holder.
     */
    @Override
    public void changeColorEffect(int colorIndex) {
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        } else {
            if (currentTool.equals("text") || toolMode == 1) {
                if (binding.stickerHolder.currentStickerView != null && binding.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolder.currentStickerView.getTextFromSticker();
                    binding.stickerHolder.setColorInCurrentStickerText(colorIndex);
                } else
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

            } else {
                Drawable myDrawable = ContextCompat.getDrawable
                        (this, this.calloutConfigId);
                Bitmap bitmapColor = drawableToBitmap(myDrawable);
                Bitmap resultImage = Bitmap.createBitmap(myDrawable.getIntrinsicWidth(), myDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Paint alphaPaint = new Paint();
                alphaPaint.setColorFilter(new PorterDuffColorFilter
                        (colorIndex, PorterDuff.Mode.SRC_IN));
                Canvas canvas = new Canvas(resultImage);
                canvas.drawBitmap(bitmapColor, 0f, 0f, alphaPaint);
                binding.stickerHolder.getStickerView(resultImage);
            }


        }
    }


    /**
     * Resets the shared static state so the next launch starts from the template. framId -1
     * makes onResume reload the template bitmaps.
     */
    public void clearEditorState() {
        // framId -1 is the value onResume tests to decide between a single-frame update and a full
        // template reload.
        collageItems.clear();
        TransferUtil.framId = -1;
        AiComicStoryActivityNew.calloutEditMode = false;
        frameSelected = false;
        prefs.SaveAiListData(null, "AIBACKGROUNDLIST");
        prefs.setFirstTimeCheck("OnlyForFirstTouch", false);

    }

    /**
     * The fonts are applied after show(), because the AlertDialog builds its message and button
     * views only once it is shown. OK restores the sticker controls and the idle toolbar.
     */
    public void showSavedDialog() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + TransferUtil.storyname + "\" Folder Name .";

        // Create the dialog.
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (binding.stickerHolder.currentStickerView != null) {
                            binding.stickerHolder.refreshStickerView(true);
                        }
                        showDefaultToolbar();

                    }
                })
                .show();
        alertDialog.setCanceledOnTouchOutside(false);

        TextView messageText = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        messageText.setTypeface(font);
        positiveButton.setTypeface(font);
    }

    /**
     * Hides the control handles of each sticker in stickerDataList for the count held in
     * stickerViews. Any exception from the loop is caught and ignored.
     */
    public void hideStickerControls() {
        try {
            int i = 0;
            while (i < this.stickerViews.size()) {
                this.stickerDataList.get(i).setControlItemsHidden(true);
                i++;
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    /**
     * Focus is made possible and requested before showSoftInput, so the input method has a focused
     * view to attach to.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 1);
    }

    /**
     * Reads the text area as a "left:top:right:bottom" string, e.g. "10:20:110:70" gives a 100 by
     * 50 Rect. Fewer than four parts or a part that is not a number throws, and the exception
     * reaches BubbleItemClick's catch.
     */
    public void addCalloutSticker(int stickerIndex, int stickerType) {
        String[] coords = TextDataInfo.bubbletxtarealist[stickerIndex].split(":");
        Rect stickerRect = new Rect(Integer.parseInt(coords[0]),
                Integer.parseInt(coords[1]),
                Integer.parseInt(coords[2]),
                Integer.parseInt(coords[3]));
        ImageStickerConfig animConfig = new ImageStickerConfig(R.string.app_name
                , R.drawable.ic_default_text_sticker, stickerType, null);
        this.binding.stickerHolder.addStickerView(animConfig, stickerRect);
        this.binding.stickerHolder.invalidate();

    }

    /**
     * Sets up three horizontal lists: bubble shapes, fonts and colors. The activity is the click
     * listener for each of them.
     */
    public void setupRecyclerViews() {
        binding.bubbleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        binding.bubbleRecycler.setAdapter(bubbleAdapter);
        binding.bubbleRecycler.invalidate();
        binding.bubbleRecycler.setVisibility(View.VISIBLE);

        binding.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new FontAdapter(this);
        binding.fontRecycler.setAdapter(stickerAdapter);
        binding.fontRecycler.invalidate();
        stickerAdapter.setClickListener(this);

        binding.frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Color_Adapter frameAdapter = new Color_Adapter(this);
        frameAdapter.setClickListener(this);
        binding.frameRecycler.setAdapter(frameAdapter);

    }

    /**
     * Shows the collage area and slides the tool panel out of view.
     */
    public void showCanvasPanel() {
        binding.collageView.setVisibility(View.VISIBLE);
        binding.collageLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.INVISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_down);
        binding.toolPanel.startAnimation(animation);
        binding.toolPanel.setVisibility(View.INVISIBLE);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Places one frame: it loads the path points, sets the scale fields through mapRectToCanvas,
     * draws the frame path, scales the bitmap to cover the path bounds and hands both to the
     * collage view. currentImageIndex must already name the frame, because drawPathFromPoints
     * reads it.
     */
    public void addBitmapCollageItem(Bitmap bitmap, int index, boolean fromPool) {
        binding.collageView.setFreHandDrawMode(false);
        pathPoints = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(),
                templateId);
        drawPath = new Path();
        // fullRect has zero width and height at (currentImageIndex - 1, currentImageIndex - 1) and
        // is stored as the item's original rect.
        float scaleFactor = (float) (currentImageIndex - 1);
        RectF fullRect = new RectF(scaleFactor - 0.0f,
                scaleFactor - 0.0f,
                scaleFactor + 0.0f,
                scaleFactor + 0.0f);
        mapRectToCanvas(screenSize, fullRect);
        // Path scale is chosen from the screen width or height
        if (screenWidth == 1080 || screenHeight == 1920) {
            drawPathFromPoints(1.8f);
        } else if (screenWidth == 720 || screenHeight == 1280) {
            drawPathFromPoints(1.20f);
        } else if (screenWidth == 480 || screenHeight == 800) {
            drawPathFromPoints(0.80f);
        } else if (screenWidth == 540 || screenHeight == 960) {
            drawPathFromPoints(0.90f);
        } else if (screenWidth == 1440 || screenHeight == 2560) {
            drawPathFromPoints(2.40f);
        } else
            drawPathFromPoints(3.60f);
        RectF itemBounds = new RectF();
        drawPath.computeBounds(itemBounds, true);
        if (bitmap != null) {
            // Cover fit. E.g. path bounds 300x400 and a 600x600 bitmap: the width gives 0.5, but
            // 600*0.5=300 is less than 400, so the height gives about 0.667 and the scaled 400x400
            // image fills both sides.
            float fitScale = itemBounds.width() / (float) bitmap.getWidth();
            if (((float) bitmap.getHeight()) * fitScale < itemBounds.height()) {
                fitScale = itemBounds.height() / (float) bitmap.getHeight();
            }
            PathObjectImg collageItem = new PathObjectImg(bitmap, getResources(), index, false);
            collageItem.setScaleX(fitScale);
            collageItem.setScaleY(fitScale);
            collageItem.setOriginalRect(fullRect);
            collageItem.setSticker(false);
            collageItem.setBitmap(collageItem.getBitmap());
            collageItem.setBorder(false);
            if (!fromPool) {
                // When the list already holds more than imageCount items, it is emptied before the
                // new item is added. E.g. imageCount 3 with 4 stored items leaves only the new
                // one.
                if (collageItems.size() > imageCount) {
                    collageItems.clear();
                }
                collageItems.add(collageItem);
            }
            // The item is passed to init before loadImages2 receives the bounds and path for the
            // same frame.
            binding.collageView.init(collageItem);
            binding.collageView.loadImages2(getApplicationContext(),
                    itemBounds, drawPath);
            binding.collageView.invalidate();
        }
    }

    /**
     * The collage bitmap must already be set, because its size is read here. Each scale divides a
     * bound by itself, so it is 1.0 for any nonzero bound. The result is targetRect shifted by
     * gapRect, and the scales are stored in the scaleX and scaleY fields.
     */
    public RectF mapRectToCanvas(Point touchPoint, RectF targetRect) {
        RectF mappedRect = new RectF();
        Bitmap bitmapSize = binding.collageView.getBitmap();
        float width = (float) touchPoint.x;
        float height = (float) touchPoint.y;
        float bitmapHeight = (float) bitmapSize.getHeight();
        int rightBound = (int) ((width) - (2.0f * binding.collageView.gapRect.left));
        int bottomBound = (int) ((height) - (2.0f * binding.collageView.gapRect.top));
        float scaleYValue = ((((float) bottomBound) * 1.0f) / (((float) bottomBound) * 1.0f)) * 1.0f;

        float bitmapWidth = (float) bitmapSize.getWidth();
        float scaleXValue = ((((float) rightBound) * 1.0f) / (((float) rightBound) * 1.0f)) * 1.0f;
        this.scaleX = scaleXValue;
        this.scaleY = scaleYValue;
        mappedRect.set((targetRect.left * scaleXValue) + binding.collageView.gapRect.left,
                (targetRect.top * scaleYValue) + binding.collageView.gapRect.top,
                (targetRect.right * scaleXValue) + binding.collageView.gapRect.right,
                (targetRect.bottom * scaleYValue) + binding.collageView.gapRect.bottom);
        return mappedRect;
    }

    /**
     * imageCount has to be read before initScreenMetrics, because initScreenMetrics leads to
     * initCanvas, whose delayed loop runs up to imageCount. The listeners are registered before
     * any frame exists.
     */
    public void setupViews() {
        prefs = new Sharedpreference(this);
        binding.collageView.setOnTapListener(this);
        binding.collageView.setonDoubletaplistner(this);
        binding.stickerHolder.setTextStickerSelectionCallback(this);
        imageCount = TextDataInfo.customImageframe[AIComicCreatorActivity.counter].length;
        billingLocked = prefs.getInAppPurchage("global_billing_lock_bool");
        initScreenMetrics();
    }

    /**
     * Tiles the texture over a bitmap the size of the base bitmap, then makes transparent every
     * pixel whose base value is exactly 0. Two int arrays of width times height are allocated,
     * e.g. 5000 entries each for a 100x50 base.
     */
    protected Bitmap tileBackgroundTexture(final int backgroundResId) {
        final Bitmap currentBitmap = binding.collageView.getBitmap();
        Rect bounds = new Rect(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
        BitmapDrawable textureDrawable = (BitmapDrawable) getResources().getDrawable(backgroundResId);
        textureDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap textureBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas textureCanvas = new Canvas(textureBitmap);
        textureDrawable.setBounds(bounds);
        textureDrawable.draw(textureCanvas);
        int totalPixels = bounds.width() * bounds.height();
        final int[] sourceColors = new int[totalPixels];
        final int[] targetColors = new int[totalPixels];
        currentBitmap.getPixels(sourceColors, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        textureBitmap.getPixels(targetColors, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        for (int pixelIndex = 0; pixelIndex < totalPixels; ++pixelIndex) {
            if (sourceColors[pixelIndex] == 0) {
                targetColors[pixelIndex] = 0;
            }
        }
        textureBitmap.setPixels(targetColors, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return textureBitmap;
    }

    public void showLoadingDialog() {
        loadingDialog = WaitDialogue_x.show(this, "Loading...");

    }

    /**
     * RGB_565 uses half the memory of ARGB_8888 and has no alpha. scaleBitmap decides whether the
     * resource is scaled for screen density. An Exception gives null, but OutOfMemoryError is an
     * Error and is not caught.
     */
    public Bitmap loadBitmapResource(int resId, boolean scaleBitmap) {
        try {
            BitmapFactory.Options optionsLocal = new BitmapFactory.Options();
            optionsLocal.inDither = true;
            optionsLocal.inPreferredConfig = Bitmap.Config.RGB_565;
            optionsLocal.inScaled = scaleBitmap;
            return BitmapFactory.decodeResource(getResources(), resId, optionsLocal);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Registers each toolbar, seek bar and save handler. The handlers share currentTool, toolMode,
     * calloutEditMode and Utils.isBg to decide what later taps change.
     */
    public void setupClickListeners() {

        binding.premiumButton.setOnClickListener(view -> {
            startActivity(new Intent(AiComicStoryActivityNew.this, InAppPurchaseNew.class));
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.calloutButton.setOnClickListener((v) -> {
            // Callouts need a loaded image first.
            if (!aiImageReady) {
                Toast.makeText(this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                showDefaultToolbar();
                return;
            }
            calloutEditMode = true;
            Utils.isBg = false;
            toolMode = 0;
            binding.stickerHolder.bringToFront();
            if (binding.stickerHolder.currentStickerView != null) {
                binding.stickerHolder.refreshStickerView(true);
            }

            showDefaultToolbar();
            hideStickerControls();
            if (this.frameSelected) {
                this.frameSelected = false;
            }
            showEditPanel();
            currentTool = "callout";
            // setProgress(255) fires onProgressChanged when the value changes, so the current
            // sticker is reset to full opacity unless the blocking flag is set.
            if (binding.stickerHolder.stickerViews.size() > 0) {
                binding.alphaSeekBar.setVisibility(View.VISIBLE);
                binding.alphaSeekBar.setProgress(255);
                binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
                binding.frameRecycler.setVisibility(View.VISIBLE);
            } else {
                binding.alphaSeekBar.setVisibility(View.INVISIBLE);
                binding.alphaSeekBar.setProgress(255);
                binding.calloutOptionsLayout.setVisibility(View.INVISIBLE);
            }

            binding.bubbleRecycler.setVisibility(View.VISIBLE);
            binding.calloutIcon.setVisibility(View.INVISIBLE);
            binding.calloutIconSelected.setVisibility(View.VISIBLE);

        });
        // Text editing needs a loaded image, at least one sticker and the blocking flag off. Each
        // failed check shows a toast and stops here.
        this.binding.textButton.setOnClickListener((v) -> {
            if (aiImageReady) {
                if (binding.stickerHolder.stickerViews.size() > 0) {
                    if (Utils.checkafterremoveitemclickornot) {
                        Toast.makeText(this, "Please ,select callout first!", Toast.LENGTH_SHORT).show();
                    } else {
                        toolMode = 1;
                        calloutEditMode = true;
                        Utils.isBg = false;
                        binding.stickerHolder.bringToFront();
                        if (binding.stickerHolder.currentStickerView != null) {
                            binding.stickerHolder.refreshStickerView(true);
                        }
                        showDefaultToolbar();
                        hideStickerControls();
                        if (frameSelected) {
                            frameSelected = false;
                        }
                        showEditPanel();
                        currentTool = "text";
                        binding.stickerHolder.invalidate();
                        binding.toolPanel.setVisibility(View.VISIBLE);
                        binding.fontRecycler.setVisibility(View.VISIBLE);
                        binding.calloutOptionsLayout.setVisibility(View.VISIBLE);
                        binding.textIcon.setVisibility(View.INVISIBLE);
                        binding.textIconSelected.setVisibility(View.VISIBLE);
                        // The placeholder text is cleared before the keyboard opens, and an empty
                        // text also gets the keyboard. Existing text is copied into the edit field
                        // with the cursor at the end, and the method returns without showing the
                        // keyboard.
                        if (binding.stickerHolder.stickerViews.size() > 0) {
                            if (binding.stickerHolder.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                                binding.stickerHolder.currentStickerView.setTextToDrawOnBitmap("", calloutColor);
                                binding.stickerHolder.editText.setText(binding.stickerHolder.currentStickerView.getTextFromSticker());
                                binding.stickerHolder.editText.setSelection(binding.stickerHolder.currentStickerView.getTextFromSticker().length());
                            } else if (binding.stickerHolder.currentStickerView.getTextFromSticker().equals("") ||
                                    binding.stickerHolder.currentStickerView.getTextFromSticker().length() == 0) {

                            } else {
                                binding.stickerHolder.editText.setText(binding.stickerHolder.currentStickerView.getTextFromSticker());
                                binding.stickerHolder.editText.setSelection(binding.stickerHolder.currentStickerView.getTextFromSticker().length());
                                binding.stickerHolder.editText.setFocusable(true);
                                binding.stickerHolder.editText.setFocusableInTouchMode(true);
                                binding.stickerHolder.editText.requestLayout();
                                return;
                            }
                            showKeyboard(binding.stickerHolder.editText);

                        }
                    }
                } else {
                    Toast.makeText(AiComicStoryActivityNew.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                    showDefaultToolbar();
                    // showDefaultToolbar has just made the main toolbar visible, so this hides it
                    // again.
                    binding.mainToolbar.setVisibility(View.INVISIBLE);
                    return;
                }


            } else {
                Toast.makeText(this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                showDefaultToolbar();
            }

        });
        // Opens the same bottom sheet as a double tap on a frame, passing selectedFrameId.
        this.binding.backgroundButton.setOnClickListener((v) -> {
            showDefaultToolbar();
            currentTool = "";
            showCanvasPanel();
            binding.backgroundText.setTextColor(Color.WHITE);
            binding.backgroundButton.setBackgroundTintList(null);

            if (binding.stickerHolder.currentStickerView != null) {
                binding.stickerHolder.refreshStickerView(false);
            }

            // Background mode keeps calloutEditMode on, but Utils.isBg switches
            // tap handling to the background.
            calloutEditMode = true;
            Utils.isBg = true;
            Bundle args = new Bundle();
            args.putInt("frame_ID", selectedFrameId);
            if (getSupportFragmentManager() != null) {
                BottomsheetForAiComicStoryLatest bottomSheetDialogFragment = BottomsheetForAiComicStoryLatest.newInstance();
                bottomSheetDialogFragment.setArguments(args);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
            }


        });
        // Only the OK button applies a color. The live selection listener does nothing.
        binding.colorButton.setOnClickListener((v) -> {
            ColorPickerDialogBuilder
                    .with(AiComicStoryActivityNew.this)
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
                            int colorCode = selectedColor;
                            // Both branches give the same call, because changeColorEffect itself
                            // chooses between text and callout coloring.
                            if (currentTool.equals("text") || toolMode == 1) {
                                changeColorEffect(colorCode);
                            } else {
                                changeColorEffect(colorCode);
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
        });
        // Any touch on the canvas hides the sticker handles. Returning false lets the view's
        // normal touch handling run as well.
        binding.canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchActive = false;
                hideStickerControls();
                return false;
            }
        });

        // Applies the bar value as the current callout's alpha, except while the blocking flag is
        // set or no sticker is current.
        binding.alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Utils.checkafterremoveitemclickornot) {
                    return;
                }
                if (progress >= 0 && progress <= seekBar.getMax() && binding.stickerHolder.currentStickerView != null) {
                    binding.stickerHolder.setAlphaColrForCallout(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Sticker controls are turned off before the snapshot, so no handles appear in the saved
        // page.
        binding.saveButton.setOnClickListener((v) -> {
            if (binding.stickerHolder.currentStickerView != null) {
                binding.stickerHolder.refreshStickerView(false);
            }
            // Saving needs a current bitmap in TransferUtil, which is set only after an image
            // load has completed.
            if (collectAiBitmaps() == null || collectAiBitmaps().isEmpty() || TransferUtil.getfinalImageBmp() == null) {
                return;
            }
            // The snapshot replaces TransferUtil's current image and is appended to the page
            // queue. Every queued page is then given to its own SaveImageTask.
            TransferUtil.allpdfBitmap = collectAiBitmaps();
            TransferUtil.setfinalImageBmp(captureCanvasBitmap());
            TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
            TransferUtil.count += 1;
            Log.e("testing", "" + TransferUtil._feedfargmentBmp.size());
            saveFailed = false;

            // Edit mode numbers the pages after the saved count, e.g. currentCount 4 and one
            // queued page give index 5. New stories number them from 0.
            if (StoryNewActivity.isEdit) {
                this.savingDialog = ProgressDialog.show(AiComicStoryActivityNew.this,
                        getString(R.string.saving_title),
                        getString(R.string.saving_to_sd),
                        false);
                this.savingDialog.setCanceledOnTouchOutside(false);
                int i = 1;
                boolean hasSaved = false;
                for (; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                    hasSaved = true;
                    final SaveImageTask saveImageTask = new SaveImageTask(
                            TransferUtil._feedfargmentBmp.get(i - 1), (TransferUtil.currentCount + i));
                    // AsyncTask.execute runs the tasks one after another on a single background
                    // executor, in the order they were queued.
                    saveImageTask.execute();
                }
                final boolean hasSaved2 = hasSaved;

                // The progress dialog closes after a fixed 1000 ms, not when the tasks finish, and
                // only if at least one task was started.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!hasSaved2) {
                            return;
                        }
                        if (savingDialog != null && savingDialog.isShowing()) {
                            savingDialog.dismiss();
                        }
                    }
                }, 1000);
            } else {
                this.savingDialog = ProgressDialog.show(AiComicStoryActivityNew.this,
                        getString(R.string.saving_title),
                        getString(R.string.saving_to_sd),
                        false);
                this.savingDialog.setCanceledOnTouchOutside(false);
                int i = 0;
                boolean hasSaved = false;
                // E.g. two queued pages start tasks with indices 0 and 1.
                for (; i < TransferUtil._feedfargmentBmp.size(); i++) {
                    hasSaved = true;
                    final SaveImageTask saveImageTask = new SaveImageTask(
                            TransferUtil._feedfargmentBmp.get(i), i);
                    saveImageTask.execute();
                }
                final boolean hasSaved2 = hasSaved;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (!hasSaved2) {
                            return;
                        }
                        if (savingDialog != null && savingDialog.isShowing()) {
                            savingDialog.dismiss();
                        }
                    }
                }, 1000);
            }

            // The saved-confirmation dialog appears after 1500 ms unless a task reported an error.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (saveFailed) {
                        Toast.makeText(AiComicStoryActivityNew.this, "Saving failed!", Toast.LENGTH_SHORT).show();
                        if (binding.stickerHolder.currentStickerView != null) {
                            binding.stickerHolder.refreshStickerView(true);
                        }
                        showDefaultToolbar();
                        return;
                    }
                    showSavedDialog();
                }
            }, 1500);

        });
    }

    /**
     * The slide-up animation plays only while currentTool is still "". The tool buttons call this
     * before setting currentTool, so it plays when they are entered from the idle or background
     * state.
     */
    public void showEditPanel() {
        binding.collageLayout.setVisibility(View.VISIBLE);
        binding.mainToolbar.setVisibility(View.INVISIBLE);

        binding.emptyLayout.setVisibility(View.INVISIBLE);
        if (this.currentTool.equals("")) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.slide_in_up);
            binding.toolPanel.startAnimation(animation);
        }
        binding.toolPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoneStickerSelected() {

    }

    private BubbleNewAdapter bubbleAdapter;
    FontAdapter stickerAdapter;

    /**
     * Base64.decode throws IllegalArgumentException for input that is not valid base64.
     */
    public void loadImageFromSource(String imagePath, String sourceType) {
        if (sourceType.equals("base64")) {
            byte[] decodedString = Base64.decode(imagePath, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // The empty URL string makes new URL("") in doInBackground throw
            // MalformedURLException, which is an IOException and is caught there. The task then
            // returns null, and onPostExecute keeps this decoded bitmap. If decodeByteArray
            // returns null for bad data, no bitmap is applied and aiImageReady is left as it was.
            new ImageLoadTask(-1, decodedByte, false).execute(new String[]{""});
        } else {
            // A URL path leaves the bitmap to the download in doInBackground, with request id -1
            // and keepOriginal false.
            new ImageLoadTask(-1, null, false).execute(new String[]{imagePath});
        }
    }


    /**
     * Yes resets the shared editor state and closes the screen, and No only closes the dialog. The
     * fonts are applied after show(), when the dialog's views exist.
     */
    @Override
    public void onBackPressed() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearEditorState();
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
        TextView messageText = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button positiveButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button negativeButton = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(font);
        positiveButton.setTypeface(font);
        negativeButton.setTypeface(font);


    }

    /**
     * Downloads a bitmap, or keeps a given one, and installs it into the selected frame on the
     * main thread. The constructor shows a non-cancelable progress dialog, so the task must be
     * created on the UI thread.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        int requestId;
        Bitmap loadedBitmap;
        boolean keepOriginal;
        ProgressDialog loadingDialog;

        public ImageLoadTask(int requestId, Bitmap bitmap, boolean keepOriginal) {
            this.requestId = requestId;
            this.loadedBitmap = bitmap;
            this.keepOriginal = keepOriginal;
            loadingDialog = new ProgressDialog(AiComicStoryActivityNew.this);
            loadingDialog.setMessage("Loading...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        /**
         * Opens the URL and decodes its stream, and the stream is closed by try-with-resources. An
         * IOException, including a malformed URL, gives null. decodeStream also returns null when
         * the data cannot be decoded.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            Bitmap mBitmap = null;
            URL newurl = null;
            try {
                newurl = new URL(url);

                try (InputStream inputStream = newurl.openStream()) {
                    mBitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return mBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap mBitmap) {
            super.onPostExecute(mBitmap);
            loadingDialog.dismiss();

            // A downloaded bitmap takes priority over the one given to the constructor. When both
            // are null, nothing changes.
            if (mBitmap != null) {
                loadedBitmap = mBitmap;
            }
            if (loadedBitmap != null) {
                aiImageReady = true;

                TransferUtil.setfinalImageBmp(loadedBitmap);
                // selectedFrameId is 0 until a frame is tapped, so with no selection the frame
                // whose id is 0 is the one replaced. In template mode that is the first frame,
                // because the list index is used as the id.
                TransferUtil.framId = selectedFrameId;
                // Stores the request id, which is -1 for loads started by loadImageFromSource.
                TransferUtil.selecteditemBgPosition = requestId;
                if (TransferUtil.framId != -1) {
                    useCollageMode = true;
                    for (PathObjectImg collageItem : collageItems) {
                        if (collageItem.getFrame_id() == TransferUtil.framId) {
                            collageItem.setBitmap(TransferUtil.getfinalImageBmp());
                            collageItem.setCheckPaidOrFree(keepOriginal);
                        }
                    }
                } else {
                    // A full reload happens only when the selected frame id is -1. oldUiEnabled
                    // decides which index picks the row of frame resources.
                    useCollageMode = false;
                    aiImageBitmaps.clear();
                    for (int b = 0; b < imageCount; b++) {
                        Bitmap bitmap1;
                        bitmap1 = BitmapFactory.decodeResource(getResources(),
                                oldUiEnabled ? TextDataInfo.customImageframe[HomePageNewActivity.pendingAdAction][b] : TextDataInfo.customImageframe[HomePageActivity.selectedCategory][b]);
                        aiImageBitmaps.add(bitmap1);
                    }
                }


                Iterator iterator = collageItems.iterator();
                while (iterator.hasNext()) {
                    if (((PathObjectImg) iterator.next()).isCheckPaidOrFree()) {
                        break;
                    }
                }


                // Applies the same save and premium button rule as onResume.
                if (billingLocked) {
                    binding.saveButton.setVisibility(View.VISIBLE);
                    binding.premiumButton.setVisibility(View.GONE);
                } else {
                    binding.saveButton.setVisibility(View.GONE);
                    binding.premiumButton.setVisibility(View.VISIBLE);
                }

                binding.collageView.invalidate();


            } else {
                Toast.makeText(AiComicStoryActivityNew.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves one page in the background and records its file name. onPostExecute then writes the
     * collected names to the story database on a separate thread.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        String unusedPath = null;
        private Bitmap bitmapCopy;
        private int index;
        private String savedFilePath;


        /**
         * index is the page number that becomes part of the file name and, for new stories,
         * identifies the last page.
         */
        public SaveImageTask(Bitmap bitmapToSave, int index) {

            // Copying at construction means later recycling or reuse of the entry in
            // TransferUtil._feedfargmentBmp does not change what this task writes.
            this.bitmapCopy = bitmapToSave.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // These static fields are written before ReturnBitmapOriginal runs. With serial
                // execution, each task sets them for its own page.
                TransferUtil.original_width = bitmapCopy.getWidth();
                TransferUtil.original_height = bitmapCopy.getHeight();
                Bitmap markerBitmap;
                markerBitmap = TransferUtil.ReturnBitmapOriginal(bitmapCopy);

                // Edit mode saves every page. A new story writes only the page whose index is the
                // last queued position to the gallery, yet every task adds its name to setInput.
                // E.g. three pages with indices 0, 1 and 2: only page 2 is saved, but all three
                // names are recorded.
                if (StoryNewActivity.isEdit) {
                    saveBitmapToGallery(AiComicStoryActivityNew.this, markerBitmap,
                            getResources().getString(R.string.app_name), index);

                } else if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                    saveBitmapToGallery(AiComicStoryActivityNew.this,
                            markerBitmap, getResources().getString(R.string.app_name), index);
                }
                // This runs only when saving did not throw, so a failed page leaves no name in
                // setInput.
                synchronized (AiComicStoryActivityNew.class) {
                    TransferUtil.setInput.add(
                            TransferUtil.storyname + index + ".png");
                }
            } catch (Exception exSave) {
                saveFailed = true;
                Log.e("SaveImageTask", "Saving page failed", exSave);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Each edit-mode task takes the names gathered so far and clears the set under the
            // class lock that doInBackground also uses.
            if (StoryNewActivity.isEdit) {
                synchronized (AiComicStoryActivityNew.class) {
                    savedFilePath = TextUtils.join(",", TransferUtil.setInput);
                    TransferUtil.setInput.clear();
                }

                Log.e("chkpointEdit", "" + savedFilePath);
                Log.e("chkpointEdit1", "" + index + "==" + TransferUtil._feedfargmentBmp.size());
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Locking on SaveImageTask.class keeps these database threads from running
                        // their updates at the same time. The new names are added to the stored
                        // string after a comma, e.g. "A1.png" and "A5.png" give "A1.png,A5.png".
                        // An empty name list skips the update.
                        synchronized (SaveImageTask.class) {
                            if (!savedFilePath.isEmpty()) {
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages() + "," + savedFilePath);
                            }
                            TransferUtil._feedfargmentBmp.clear();

                            // Each finished edit-mode task adds 1 to savedPageCount and clears the
                            // shared page list.
                            TransferUtil.currentCount = TransferUtil.currentCount + 1;
                            index = 0;
                        }
                    }
                });
                thread.start();
            } else {

                // For a new story only the task with the last queued index writes to the database,
                // so the row receives every name collected by the earlier tasks.
                if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                    savedFilePath = TextUtils.join(",", TransferUtil.setInput);

                    Log.e("chkpoint4", "" + savedFilePath);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            // The first save of a new story inserts a row, and isFirstImage is then
                            // set to false. Later saves replace the stored paths with the full
                            // joined list.
                            if (TransferUtil.isFirstImage) {
                                STORY cloudSaveStickerReq = new STORY();
                                cloudSaveStickerReq.setStoryName(TransferUtil.storyname);
                                cloudSaveStickerReq.setStoryImages(savedFilePath);
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(cloudSaveStickerReq);
                                TransferUtil.isFirstImage = false;
                            } else {

                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, savedFilePath);
                            }

                            TransferUtil.setInput.clear();

                            // Sets the saved count to the number of queued pages, so later
                            // edit-mode saves number their pages from currentCount + 1.
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            index = 0;
                        }
                    });

                    thread.start();
                }
            }
        }
    }


}
