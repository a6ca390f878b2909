/*
 * Builds one comic page from stacked cut-out photo layers, a background image and callout
 * stickers, then saves the captured page into a story. Imported photos pass through EraseActivity
 * and come back as ZoomAdjusterPersonalNew views in canvasLayout. The local FilterTask, the remote
 * AI effects and the remote face effects are masked by blendBitmaps with the layer's cut-out and
 * written into the first image of the top layer. Per-layer state sits in several lists that are
 * appended on import, reordered when a layer is picked and trimmed on delete, with the static
 * currentIndex choosing the active entry. Text and callout styling goes through StickerHolderView,
 * where activeToolName and activeToolId decide what a picked colour changes, and clearText decides
 * after most edits whether saving or the purchase lock panel shows.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import java.util.ArrayList;
import java.util.List;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.dormemex.cartooncomic.stripmaker.AdsActivity;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebView;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.app.AlertDialog;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Pair;
import android.widget.Button;
import java.io.InputStream;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import java.io.FileNotFoundException;
import java.util.Locale;
import android.os.AsyncTask;
import android.text.TextUtils;
import java.net.URL;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.FaceEffectNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterModel;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.PersonalComicWithTextToolBinding;
import com.dormemex.cartooncomic.stripmaker.ml.FilterProcessor;
import com.dormemex.cartooncomic.stripmaker.model.AIFaceEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.CheckForAIEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.PageItem;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.TextItemModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.PerformanceEvaluator;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.dhaval2404.imagepicker.ImagePicker;

/**
 * Comic page editor with callouts and text. It is the listener for its own adapters, touch events
 * and text sticker callbacks.
 *
 * Editing screen for a multi-layer comic page: the user picks layers, face effects, AI filters,
 * backgrounds and text stickers here. Several lists below are kept index-aligned per layer, so
 * they must be changed together.
 *
 * Editor screen that stacks cut-out photo layers (ComicItem) and text callout stickers on one
 * canvas. fontList and currentIndex are static, so they are shared by every instance of this
 * screen and survive it.
 *
 * Editor screen for one comic page. It routes taps from the callout, background, sticker, colour,
 * texture, font and face-effect pickers onto the sticker holder, and pans or zooms the image view
 * by touch. It also switches between the content layout and the billing lock panel.
 */
public class PersonalComicWithTextToolActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, CategoryNewAdapter.catgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, AllFaceAdapter.RecentClickListener, View.OnTouchListener, FaceEffectNewAdapter.ClickListner, StickerHolderView.OnStickerSelectionCallback {
    /**
     * The layer that the effect thumbnails, the opacity slider and the selection line act on. It
     * is reassigned on import, layer selection, deletion and after each effect result, usually to
     * the last entry of layerViews.
     */
    ZoomAdjusterPersonalNew comicPage;
    public RecyclerView backgroundRecycler;
    public RecyclerView characterCategoryRecycler;
    public RecyclerView backgroundCategoryRecycler;
    public RecyclerView stickerRecycler;
    /**
     * Layer views in stacking order; the last entry is the topmost child of canvasLayout and the
     * one effect results are written to. onItemRecentImgClick moves the chosen layer to the end,
     * and onBackPressed clears the list.
     */
    public ArrayList<ZoomAdjusterPersonalNew> layerViews = new ArrayList<>();
    /**
     * Holds "text", "callout", "stroke" or "shadow", set by the tool buttons and the text tool
     * menu. changeColorEffect, changeFontGradient, changeTexture and the text alpha slider read it
     * together with activeToolId to decide what a colour or value changes.
     */
    String activeToolName = "";
    LinearLayout colorPalette;
    /**
     * Filled by loadFonts from asset files and then copied into fontList.
     */
    public Typeface fontDefault, fontBold, fontItalic, fontComic, fontRound, fontScript, fontScript2, fontMono, fontHand, fontBlock, fontBold2, fontSerif;
    public Typeface fontSlotOne, fontSlotTwo, fontSlotThree, fontSlotSix, fontSlotEleven, fontSlotFourteen, fontSlotSixteen, fontSlotSeventeen, fontSlotEighteen, fontSlotNineteen, fontSlotTwenty, fontSlotTwentyTwo, fontSlotTwentyThree, fontSlotTwentyFour, fontSlotTwentyFive, fontSlotTwentySeven, fontSlotTwentyNine, fontSlotThirty, fontSlotThirtyOne;
    LinearLayout backLayout;
    public ImageView backgroundImage, backgroundButton, applyButton, nextButton, colorButton, filterButton, bubbleStickerButton;
    /**
     * billingLockPanel and contentLayout are shown as a pair: when one is VISIBLE the other is
     * GONE, and clearText, setItemClick, applyFaceEffect and ImageLoadTask set them together.
     */
    LinearLayout aiBgButton, billingLockPanel, toolsLayout;
    ImageView previewImage, deleteButton, femaleIcon, filterImageView;
    /**
     * Points to the last New_Color_Adapter created. setupRecyclerViews assigns it four times and
     * the Shadow, Bg and Fill menu entries replace it again; each of them is built over
     * colorPalette2, so its item count is the bound used when changeColorEffect scrolls a colour
     * list forward.
     */
    New_Color_Adapter comicRenderer;
    /**
     * Sub-items of the category loaded by loadStickerList, which hands them to the background item
     * adapter.
     */
    List<SubCateWallpaper> layerList2;
    ConstraintLayout mainLayout, contentLayout;
    CardView importCard;
    RelativeLayout includeLayout, canvasLayout, bottomPanel, bottomBar;
    private FrameLayout frameContainer;
    View backLayer;
    /**
     * onTouch uses minScale as the finger distance at the last applied pinch step and maxScale as
     * the view scale when the second finger went down; ACTION_CANCEL resets minScale to 0.
     */
    private float minScale = 0, maxScale = 1;
    /**
     * Height of the current source bitmap; imageHeight2, set only in initViews, holds the width of
     * the first source. runSegmentation compares both with 700, and applyFaceEffect scales its
     * results to imageHeight2 wide by imageHeight high.
     */
    int imageHeight;
    private ImageView backgroundImage2;
    private ImageView colorImageView;
    PersonalComicWithTextToolBinding binding;
    /**
     * hasPending is true from a second finger going down until the gesture ends, and switches
     * onTouch from panning to pinching. billingLocked caches the stored purchase flag; when it is
     * true the content layout shows and screenshots are allowed.
     */
    boolean hasPending = false, billingLocked;
    int imageHeight2;
    /**
     * After loadFonts reverses it, position 0 holds fontSlotThree and position 30 holds
     * fontDefault. changeFont uses the tapped adapter position directly as the index into it.
     */
    public static ArrayList<Typeface> fontList;

    public static int pageCount;

    /**
     * imageUri is overwritten by saveBitmapToMediaStore with the temporary upload record, and
     * applyAiEffect deletes that file only when it is non-null. imageUri2 holds the gallery copy
     * saved by runSegmentation.
     */
    Uri imageUri, imageUri2 = null;
    /**
     * Loaded from preferences in onCreate. applyAiEffect sends it as the first text part, and
     * runSegmentation passes it to toggleGenderSheet, where it ends up as the filterAiRaw part of
     * the face request.
     */
    String lastImagePath;

    /**
     * Preference store for the purchase flag, the effect API base URLs, the "CheckTimeCount"
     * marker and the AI background list cleared on back press.
     */
    Sharedpreference exportManager;
    /**
     * Assigned in onCreate after initViews has run; later callbacks use it for toasts and
     * adapters.
     */
    Context appContext;
    TextItemLayoutAdapter pageController;
    /**
     * Progress dialog for the save started by the next button; a handler closes it one second
     * after the save tasks are queued.
     */
    ProgressDialog loadingDialog;
    /**
     * Holds the callout stickers; currentStickerView is the selected one and stickerViews the full
     * list. Most text and callout handlers test currentStickerView for null before touching it.
     */
    StickerHolderView stickerHolder;
    /**
     * Static, so the selected panel index is shared by every instance of this screen. It indexes
     * both layerViews and bitmapGroups.
     *
     * Static, so the selected index is shared by every instance of this activity.
     *
     * Static, so the selected layer index is shared by every instance of this activity.
     */
    public static int currentIndex;
    public static int lastPageIndex;
    /**
     * Static; created in initViews and shown by applyAiEffect. BitmapLoadTask and ImageLoadTask
     * declare their own progressDialog field, which hides this one inside those classes.
     */
    public static ProgressDialog progressDialog;
    /**
     * One PageItem per imported layer, appended in import order, pairing a fresh face-effect list
     * with that layer's source bitmap. selectFilter looks pages up by index, and deleteCurrentPage
     * removes the entry at currentIndex.
     */
    List<PageItem> cachedPages = new ArrayList<>();
    /**
     * 0 after the original or an effect thumbnail is tapped, 1 after a face-effect item is
     * applied. The opacity listener blends filteredBitmap when it is 1 and the cached slot
     * bitmapIndex of the current group otherwise.
     */
    private int currentTab = 0;
    /**
     * This runs parallel to layerViews, and each CheckForAIEffectModel wraps one ZoomAdjusterPersonalNew from that list.
     *
     * Scanned by clearText; a single premium layer is enough to show the lock panel.
     */
    public ArrayList<CheckForAIEffectModel> layerList = new ArrayList<>();
    public ArrayList<ZoomAdjusterModel> stickerListItems = new ArrayList<>();
    /**
     * Cut-out of the active layer. blendBitmaps uses it as the alpha mask, so an effect result
     * keeps pixels only where the cut-out is opaque; it becomes the layer's apple bitmap when
     * another layer turns active.
     */
    private Bitmap sourceBitmap;

    /**
     * hasPaidContent is recomputed by clearText from the AI flags in layerList. autoSave starts
     * true and is cleared by the first double tap, so the help dialog shows once per screen
     * instance. isTextChanged is set by the tool buttons and cleared by a touch on bottomPanel.
     */
    boolean hasPaidContent = false, autoSave = true, isTextChanged = false;
    /**
     * NewFontAdapter on the text tool's font grid, created in setupRecyclerViews; changeFont uses
     * its item count to bound the scroll-forward step.
     */
    NewFontAdapter colorAdapter;
    public HorizontalScrollView faceScrollView;
    private Bitmap filteredBitmap2 = null;
    private ImageView cropImageView, effect2View;
    private BubbleNewAdapter decorAdapter;
    /**
     * While true and activeToolId is 0, the opacity slider changes callout alpha instead of
     * reblending the layer effect.
     */
    public boolean isCalloutMode = false;
    /**
     * Rebuilt by selectFilter over effectItems; applyFaceEffect notifies it after storing a
     * finished result.
     */
    FaceEffectNewAdapter effectAdapter;
    private EditText editText;
    private TextView nameText;
    ImageView backgroundImageView;
    /**
     * 4 is the last index of the five-slot lists built by createEmptyBitmapList.
     *
     * Starts at 4, the last effect slot, matching the FilterTask effect.
     *
     * This is the slot in a bitmap group that the opacity listener blends from. It matches the
     * slot that applyFirstBitmap overwrites.
     */
    private int bitmapIndex = 4;
    /**
     * This int shares its name with the method applyFirstBitmap(Bitmap); Java keeps fields and
     * methods apart, so it only records the index of the last bubble added by applyStickerRect.
     */
    private int applyFirstBitmap;
    /**
     * Starts false; the first FilterTask that finishes sets it and shows the toast, and later runs
     * skip the toast.
     */
    boolean filterApplied = false;
    /**
     * This is 0xFF000000, opaque black in ARGB.
     *
     * -16777216 is 0xFF000000, opaque black as an ARGB int. The stroke and shadow defaults use the
     * same value.
     */
    int textColor = Color.BLACK;
    /**
     * Uncut photos, one per imported layer in import order, shown as thumbnails by AllFaceAdapter.
     * The thumbnail position handed to onItemRecentImgClick is an index in this import order.
     */
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Import number of each layer, in the same stacking order as layerViews: an import appends
     * layerViews.size() - 1, and picking a layer moves its number to the end. With three imports
     * it starts as [0, 1, 2] and becomes [1, 2, 0] after the first photo is picked.
     */
    private ArrayList<Integer> colorIndexList = new ArrayList<>();
    private SubItemAdapter sampleAdapter;
    /**
     * Background item adapter; BgCategoryClick and loadStickerList replace it with the chosen
     * category's items.
     */
    BgSubItemnewAdapter stickerAdapter;
    /**
     * Thumbnail list over bitmapList; deleteCurrentPage builds a new one after removing an entry.
     */
    private AllFaceAdapter bitmapAdapter;
    /**
     * Five effect slots per layer, built by createEmptyBitmapList. Slots 0 to 3 receive remote
     * effect results by filterIndex and slot 4 the FilterTask result; each is stored unmasked and
     * reblended with sourceBitmap when its thumbnail is tapped, and a null slot makes the tap
     * compute it.
     */
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    /**
     * Group of the active layer passed to showBitmaps; it is reassigned whenever the active layer
     * or its slots change.
     */
    private ArrayList<Bitmap> currentBitmaps;

    private RecyclerView faceEffectRecycler;
    private RecyclerView allBitmapRecycler;
    private BubbleNewAdapter bubbleAdapter;
    private ImageView backgroundImage3;
    int lastPanelIndex = 0;
    /**
     * isCanvasMode is true while the filter tool is open. hasUnsavedChanges gates onTouch:
     * background pan and zoom work only while it is true, which onItemDoubleClick, loadImageSource
     * and the AI background button set and most other tool taps clear.
     */
    private boolean isCanvasMode = true, hasUnsavedChanges = false;
    /**
     * currentPanelIndex is 1 while the gender sheet is open and 0 otherwise. faceIdFirst and
     * faceIdSecond hold the height and width of the image runSegmentation uploads, which
     * applyFaceEffect sends with the request.
     */
    int currentPanelIndex = 0, faceIdFirst, faceIdSecond;
    /**
     * Face-effect items for the active layer. selectFilter replaces it with the list stored in the
     * matching PageItem, and setItemClick and applyFaceEffect index it by the tapped position.
     */
    private List<AIFaceEffectModel> effectItems = new ArrayList<>();
    private Animation slideAnimation, slideDownAnimation;
    /**
     * Comma-joined file names of the pages saved in one run, written to the story database by
     * SaveTask.
     */
    private String exportFileName;
    /**
     * Shared slider: in callout mode it sets callout alpha; otherwise it blends the effect over
     * the original, with progress as the effect's alpha.
     */
    private SeekBar opacitySeekBar;
    /**
     * Page area drawn into the saved bitmap; onCreate sizes it to a square of the screen width.
     */
    private RelativeLayout baseView;
    /**
     * Created by FilterTask.onPreExecute and reused by applyFaceEffect, so it exists only after a
     * FilterTask has started.
     */
    private ProgressDialog faceProgressDialog;

    /**
     * Resets the four tool icons through setToolIcons and then gives the tapped tool its selected
     * icon. A view whose id matches none of the four cases leaves the icons as they were.
     */
    private void highlightSelectedTool(View selected) {
        switch (selected.getId()) {

            case R.id.iv_filter:
                setToolIcons();
                filterButton.setImageResource(R.drawable.selectedfiltericon);
                break;

            case R.id.iv_bubble_sticker:
                setToolIcons();
                bubbleStickerButton.setImageResource(R.drawable.selectedcallouticon);
                break;

            case R.id.iv_color:
                setToolIcons();
                colorButton.setImageResource(R.drawable.selectedtexticon);

                break;

            case R.id.iv_background:
                setToolIcons();
                backgroundButton.setImageResource(R.drawable.selectedbgicon);
                break;
        }
    }

    /**
     * -1 lies outside every list index and view id range used here, so it marks that nothing is
     * active yet.
     *
     * -1 means no tool, 0 the callout tool and 1 the text tool. It is read together with
     * activeToolName.
     */
    int activeStickerIndex = -1, activeToolId = -1;

    private ImageView backgroundImage4;

    /**
     * Straight-line distance between the first two pointers, used as the pinch measure; the event
     * must carry at least two pointers. Fingers at (0, 0) and (30, 40) give 50.
     */
    private float getPointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * Callout fill and stroke both start black, the same as textColor, so a new callout has no
     * contrast between fill and outline until one of them changes.
     *
     * Holds the last stroke width from strokeWidthSeekBar, so a new stroke colour keeps the
     * current width.
     */
    int activeToolMode = 1,calloutColor = Color.BLACK, strokeColor = Color.BLACK;
    /**
     * Defaults are in float so they can be passed straight to float-based size, stroke and blur
     * setters without casting.
     *
     * Shadow radius used for every setTextShadow call until the radius slider moves.
     */
    float defaultRadius = 4, defaultOutlineWidth = 2.0f, defaultBlurRadius = 2f;
    /**
     * currentMode holds the shadow x offset from shadowDxSeekBar and alignmentMode the y offset
     * from shadowDySeekBar; each setShadowOfText call passes both with defaultRadius and
     * strokeColor.
     */
    private int currentMode = 1;
    private int alignmentMode = 1;


    /**
     * The position of a slot is its effect: 0 to 3 for the remote effects the thumbnails request,
     * 4 for the local filter. A null entry means the effect has not been computed yet.
     */
    private ArrayList<Bitmap> createEmptyBitmapList() {
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        return list;
    }

    /**
     * Re-enables the five effect thumbnails. The tap handlers disable them before a request so a
     * second one cannot start while the first runs; this restores them when the request fails or
     * no network is present.
     */
    private void enableEffectButtons() {
        backgroundImage2.setClickable(true);
        effect2View.setClickable(true);
        colorImageView.setClickable(true);
        colorButton2.setClickable(true);
        deleteButton2.setClickable(true);
    }

    private float lastTouchX, lastTouchY;
    int activeToolMode1;
    int rotationAngle = 0;


    /**
     * Colour strings given to every New_Color_Adapter; the position reported back to
     * changeColorEffect indexes this array. Some colours appear twice, so a position, not the
     * colour, identifies an entry.
     */
    private String[] colorPalette2 = {
            "#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB",
            "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA",
            "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA", "#03A9F4", "#0277BD",
            "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D",
            "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548",
            "#3E2723", "#EEEEEE", "#757575", "#212121",
            "#2E178B", "#3C317F", "#3C1011","#4A6433","#4E3F20","#4E311D",
            "#5D3825","#6B2144","#7E3E1A","#8D7287","#8E516F","#9B9B9A",
            "#9D7834","#9F601D","#44B7A9","#59AEA1","#69A1B5","#72D4B8",
            "#73B555","#91AD98","#B9493F","#261C1B","#280A02","#290B09",
            "#415C40","#421C22","#422E27","#451A13","#692E42","#802D2E",
            "#873E8A","#87130B","#87231F","#87532C","#231717","#332553",
            "#469849","#724632","#AA00FF",
            "#64DD17","#FFAB00","#FFD600",  "#5D4037",  "#616161","#EF9A9A",
            "#9C27B0",   "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E",   "#795548",   "#607D8B",
            "#EF5350", "#EF5350", "#B71C1C","#EC407A","#90CAF9", "#80CBC4","#E6EE9C", "#FFF59D",
            "#BCAAA4", "#EEEEEE", "#B0BEC5" ,"#F44336", "#E91E63", "#880E4F","#AB47BC", "#4A148C",
            "#7E57C2",  "#311B92", "#B2FF59","#EEFF41", "#FFFF00",
            "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1"

    };
    public ArrayList<ZoomAdjusterModel>  stickerItems = new ArrayList<>();
    RelativeLayout canvasFrame;
    LinearLayout bottomRow;
    private ImageView colorButton2, deleteButton2;
    private BgCategoryAdapter frameAdapter;
    ImageView bottomBgImage;
    Sharedpreference prefsHelper;
    String lastSavedPath;
    /**
     * Drawable resource id of the selected image sticker, recorded by onImageStickerSelected.
     * changeColorEffect, changeFontGradient and changeTexture load this drawable as the callout
     * shape they recolour.
     */
    int activeIndex;



    /**
     * Wires the tool buttons, effect thumbnails and text sliders. initViews calls it, and onCreate
     * calls it again on API 26 and up; each setOn...Listener replaces the previous listener, so
     * the second call rebinds the same handlers and resets slider ranges and starting values.
     */
    private void setupListeners() {


        // Opens the AI background bottom sheet with a message and a className argument. It also
        // sets hasUnsavedChanges, which keeps background pan and zoom active.
        aiBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = true;
                Bundle arguments = new Bundle();
                arguments.putString("message", "AI BG");
                arguments.putString("className", "CreateCustomFrame");
                if(getSupportFragmentManager()!=null){
                    BottomsheetDialogLatestUIForAI actionBottomSheet =  BottomsheetDialogLatestUIForAI.newInstance();
                    actionBottomSheet.setArguments(arguments);
                    actionBottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
                }

            }
        });

        // Opens the purchase screen; onResume reads the purchase flag again when the user comes
        // back, so the lock panel and screenshot flag follow the outcome.
        billingLockPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hasUnsavedChanges = false;

                startActivity(new Intent(PersonalComicWithTextToolActivity.this, InAppPurchaseNew.class));



            }
        });



        // Palette button: a picked colour goes through changeColorEffect, which routes it to text
        // fill, callout tint, stroke or shadow by the active tool. rotationAngle is passed as the
        // list position for the scroll-forward check.
        colorPalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The colour is applied from the positive button; the live selection listener does
                // nothing, so moving the wheel changes nothing until OK.
                ColorPickerDialogBuilder.with(PersonalComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                // Either branch makes the same call, since the tool routing
                                // happens inside changeColorEffect. Exceptions are dropped so the
                                // dialog still closes.
                                try {
                                    if (activeToolName.equals("text") || activeToolId == 1) {
                                        changeColorEffect(selectedColor, rotationAngle);
                                    }else {
                                        changeColorEffect(selectedColor, rotationAngle);
                                    }
                                }catch (Exception e){

                                }

                                dialog.dismiss();
                        }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();

            }
        });




        // Back arrow: clears hasUnsavedChanges and runs the same path as the system back key.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                onBackPressed();
            }
        });



        // Import button: deselects the current sticker and clears the tool id, then opens a
        // gallery pick with cropping. The result comes back in onActivityResult under request code
        // 234.
        importCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isTextChanged = false;

                hasUnsavedChanges = false;

                if (stickerHolder.currentStickerView != null) {


                    stickerHolder.refreshStickerView(false);


                }

                activeToolId = -1;


                if (Permission_Utility.checkPermission(PersonalComicWithTextToolActivity.this, null)) {

                    // Scores the device from CPU0's top frequency in GHz and the system partition
                    // size in GiB. A score of 4 or more allows 3000 px, exactly 3 allows 2500 px
                    // and anything lower 2000 px as the picker's largest result size.
                    int device_ability = PerformanceEvaluator.calculatePerformanceScore(getCanvasWidth(), getCanvasHeight());

                    System.out.println("Performanceeeeeeeeeee---> " + device_ability);

                    if (device_ability >= 4) {
                        ImagePicker.with(PersonalComicWithTextToolActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(3000, 3000)
                                .start(234);
                    } else if (device_ability == 3) {
                        ImagePicker.with(PersonalComicWithTextToolActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2500, 2500)
                                .start(234);
                    } else {
                        ImagePicker.with(PersonalComicWithTextToolActivity.this)
                                .galleryOnly()
                                .crop()
                                .maxResultSize(2000, 2000)
                                .start(234);
                    }
                } else {
                    Permission_Utility.anaylyze(PersonalComicWithTextToolActivity.this);
                }
            }
        });

        // Filter tool: shows the effect thumbnails and face effects for the active layer. With no
        // layer it shows a toast and changes nothing else.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activeToolId = -1;


                hasUnsavedChanges = false;

                isCalloutMode = false;

                isTextChanged = false;

                if (stickerHolder.currentStickerView != null) {


                    stickerHolder.refreshStickerView(false);


                }

                // Set true by the filter tool and showCurrentPanel, false by the background,
                // callout and text tools.
                Utils.ListnerCheckForUserImage = true;

                if (layerViews != null && layerViews.size() > 0) {
                    highlightSelectedTool(v);
                    clearHighlight(v);
                    // With one layer, group 0 is used whatever currentIndex holds; otherwise the
                    // group at currentIndex.
                    if (layerViews.size() >= 1) {
                        if (layerViews.size() == 1) {
                            currentBitmaps = bitmapGroups.get(0);
                            showBitmaps(currentBitmaps);
                        } else {
                            currentBitmaps = bitmapGroups.get(currentIndex);
                            showBitmaps(currentBitmaps);
                        }

                        // Puts the photo layers above the sticker holder; the callout and text
                        // tools bring the holder back to the front.
                        canvasLayout.bringToFront();
                    }

                    isCanvasMode = true;
                } else {
                    Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Background tool: hides layer selection lines and shows the background category list with
        // a new BgCategoryAdapter; picking a category lands in BgCategoryClick.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    highlightSelectedTool(v);
                    clearHighlight(v);



                    activeToolId = -1;

                    Utils.ListnerCheckForUserImage = false;



                    isTextChanged = false;

                    if (stickerHolder.currentStickerView != null) {

                        stickerHolder.refreshStickerView(false);


                    }




                    comicPage.lineVisible = false;
                    comicPage.invalidate();
                    // While Utils.isBg is true, BgCategoryClick attaches item lists and the loader
                    // tasks put downloaded images on backgroundImage.
                    Utils.isBg = true;
                    isCanvasMode = false;
                    isCalloutMode = false;

                    backgroundCategoryRecycler.setVisibility(View.VISIBLE);

                    stickerRecycler.setVisibility(View.VISIBLE);
                    backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    frameAdapter = new BgCategoryAdapter(PersonalComicWithTextToolActivity.this, true);
                    backgroundCategoryRecycler.setAdapter(frameAdapter);
                    backgroundCategoryRecycler.invalidate();


                    if (layerViews != null && layerViews.size() > 0) {
                        comicPage.lineVisible = false;
                        layerViews.get(currentIndex).lineVisible = false;
                        layerViews.get(currentIndex).invalidate();

                    }
                } catch (Exception e) {
                    // Any exception is dropped; view changes already made stay in place.
                    e.getSuppressed();
                }
            }
        });

        // Callout tool: sets the tool state to callout (id 0), raises the sticker holder and
        // builds the bubble list. Colour, palette and opacity controls show only when a sticker
        // already exists.
        bubbleStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hasUnsavedChanges = false;

                activeToolName = "callout";
                activeToolId = 0;
                clearHighlight(v);
                comicPage.lineVisible = false;
                comicPage.invalidate();
                stickerHolder.bringToFront();
                // refreshStickerView receives true from the callout and text tools and false from
                // the other tools.
                if (stickerHolder.currentStickerView != null) {

                    stickerHolder.refreshStickerView(true);

                }

                // With no sticker yet the controls stay hidden; BubbleItemClick shows them when
                // the first bubble is added.
                if (!stickerHolder.stickerViews.isEmpty()) {

                    isTextChanged = false;

                    stickerRecycler.setVisibility(View.VISIBLE);

                    colorPalette.setVisibility(View.VISIBLE);


                    opacitySeekBar.setVisibility(View.VISIBLE);



                } else {

                    isTextChanged = true;

                    stickerRecycler.setVisibility(View.INVISIBLE);

                    colorPalette.setVisibility(View.INVISIBLE);


                    opacitySeekBar.setVisibility(View.INVISIBLE);


                }

                isCalloutMode = true;
                // Resets the slider to fully opaque. With isCalloutMode set and activeToolId 0,
                // the change reaches the listener, which applies alpha 255 to the selected callout
                // if one exists.
                opacitySeekBar.setProgress(255);


                Utils.ListnerCheckForUserImage = false;

                highlightSelectedTool(v);


                Utils.isBg = false;


                isCanvasMode = false;
                isCalloutMode = true;

                backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // A new BubbleNewAdapter over TextDataInfo.bubbleMainIamges is built on every tap, so its
                // scroll position is not kept.
                decorAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, PersonalComicWithTextToolActivity.this);
                backgroundCategoryRecycler.setAdapter(decorAdapter);
                backgroundCategoryRecycler.invalidate();


                try {
                    if (layerViews != null && layerViews.size() > 0) {

                        layerViews.get(currentIndex).lineVisible = false;
                        layerViews.get(currentIndex).invalidate();
                    }
                }catch (Exception e){

                    String message = e.getMessage();

                }


                // Colour swatches for the callout, built over colorPalette2. The local variable
                // hides the stickerAdapter field, which keeps its background item adapter.
                stickerRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                New_Color_Adapter stickerAdapter = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                stickerAdapter.setClickListener(PersonalComicWithTextToolActivity.this);
                stickerRecycler.setAdapter(stickerAdapter);
            }
        });

        // Text tool: needs at least one callout and a selected one, switches the tool state to
        // text (id 1), opens the text tool panel and loads the callout's text into the editor.
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (stickerHolder.stickerViews.size() > 0) {

                    // Utils.checkafterremoveitemclickornot is a shared flag; while it is true, the
                    // colour, font and text handlers stop with a toast.
                    if(Utils.checkafterremoveitemclickornot){
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    hasUnsavedChanges = false;

                    Utils.isBg = false;

                    isCalloutMode = true;
                    stickerHolder.bringToFront();
                    comicPage.lineVisible = false;
                    comicPage.invalidate();
                    if (stickerHolder.currentStickerView != null) {

                        stickerHolder.refreshStickerView(true);

                    }

                    Utils.ListnerCheckForUserImage = false;

                    activeToolName = "text";
                    activeToolId = 1;

                    isTextChanged = true;

                    highlightSelectedTool(v);
                    clearHighlight(v);


                    // The tool menu is rebuilt on each tap, after which hideTextPanels closes any
                    // open sub-list.
                    setupToolMenu();

                    hideTextPanels();

                    binding.textToolLayout.textToolPanel.setVisibility(View.VISIBLE);


                    binding.textToolLayout.textToolTabs.setVisibility(View.VISIBLE);
                    binding.textToolLayout.textToolOptions.setVisibility(View.VISIBLE);


                    // The selection line of the layer at currentIndex is cleared only when
                    // stickerItems has entries.
                    if (stickerItems != null && stickerItems.size() > 0) {

                        layerViews.get(currentIndex).lineVisible = false;
                        layerViews.get(currentIndex).invalidate();
                    }

                    if (stickerHolder.stickerViews.size() > 0) {

                        // The placeholder text is replaced by an empty string in textColor, so the
                        // editor opens empty and the code falls through to focusEditor to show the
                        // keyboard. Existing text is copied into the editor with the cursor at its
                        // end and the method returns without asking for the keyboard; empty text
                        // goes straight to focusEditor.
                        if (stickerHolder.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                            stickerHolder.currentStickerView.setTextToDrawOnBitmap("",textColor);
                            stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                            stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());

                        } else if (!(stickerHolder.currentStickerView.getTextFromSticker().equals("")) && !(stickerHolder.currentStickerView.getTextFromSticker().length() == 0)) {
                            stickerHolder.editText.setText(stickerHolder.currentStickerView.getTextFromSticker());
                            stickerHolder.editText.setSelection(stickerHolder.currentStickerView.getTextFromSticker().length());

                            stickerHolder.editText.setFocusable(true);
                            stickerHolder.editText.setFocusableInTouchMode(true); // This also ensures focus
                            stickerHolder.editText.requestLayout(); // Re-layout the view
                            return;


                        }

                        focusEditor(stickerHolder.editText);

                    }


                } else {

                    highlightSelectedTool(v);
                    isTextChanged = false;
                    Toast.makeText(appContext, "Please add callout first", Toast.LENGTH_SHORT).show();


                }


            }
        });

        // Apply: hides the keyboard and the tool panels, swaps the apply button for next and
        // clears the top layer's selection line.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                dismissOverlay(PersonalComicWithTextToolActivity.this);


                applyButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                opacitySeekBar.setVisibility(View.INVISIBLE);

                if (stickerHolder.currentStickerView != null) {


                    stickerHolder.refreshStickerView(false);


                }


                if (layerViews != null && layerViews.size() > 0) {
                    layerViews.get(layerViews.size() - 1).lineVisible = false;

                }

                mainLayout.setVisibility(View.GONE);

                binding.textToolLayout.textToolPanel.setVisibility(View.GONE);

                allBitmapRecycler.setVisibility(View.INVISIBLE);

            }
        });

        // Next: captures the page, appends it to TransferUtil's page list and writes each page in
        // that list through SaveTask, then shows the saved dialog.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                // A null capture, when there is no base view, skips the whole save.
                Bitmap bitmap = captureBaseView();
                if (bitmap != null) {
                    // The capture becomes the current bitmap first and is then appended through
                    // getCurrentBitmap(), so both views of TransferUtil hold the same page.
                    TransferUtil.setfinalImageBmp(bitmap);
                    TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());

                    TransferUtil.count++;
                    Log.e("testing", TransferUtil._feedfargmentBmp.size() + "");


                    if (StoryNewActivity.isEdit) {
                        loadingDialog = ProgressDialog.show(PersonalComicWithTextToolActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        boolean n = false;
                        int count = 1;
                        // In story mode the file numbers continue after TransferUtil.currentCount
                        // and start at 1. For example, with pageOffset 3 and two stored pages,
                        // SaveTask gets numbers 4 and 5. Every bitmap in TransferUtil._feedfargmentBmp is
                        // queued again on each tap, not just the page captured now.
                        while (count <= TransferUtil._feedfargmentBmp.size()) {
                            new SaveTask(TransferUtil._feedfargmentBmp.get(count - 1), TransferUtil.currentCount + count).execute();
                            n = true;
                            count++;
                        }
                        final boolean n2 = n;
                        // The progress dialog is closed on a fixed one-second timer, not when the
                        // tasks finish.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                if (n2 && loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // New story: pages are numbered from 0, so with three pages SaveTask gets
                        // 0, 1 and 2, and the one numbered size - 1 writes the database record.
                        loadingDialog = ProgressDialog.show(PersonalComicWithTextToolActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        boolean n = false;
                        int count = 0;
                        while (count < TransferUtil._feedfargmentBmp.size()) {
                            new SaveTask(TransferUtil._feedfargmentBmp.get(count), count).execute();
                            n = true;
                            count++;
                        }
                        final boolean n2 = n;
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                if (n2 && loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        };
                        handler.postDelayed(runnable, 1000);
                    }

                    // Reapplying the current layout params requests a new layout pass for the
                    // page.
                    baseView.setLayoutParams((RelativeLayout.LayoutParams) baseView.getLayoutParams());

                    // finishSaving runs after 1.5 seconds, half a second after the progress dialog
                    // is closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishSaving();
                        }
                    }, 1500);

                }
            }
        });


        // Original thumbnail: restores the untouched cut-out on the top layer, makes it the active
        // page and clears its AI flag, then clearText rechecks the lock.
        cropImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                if (layerViews != null && layerViews.size() > 0) {
                    layerViews.get(layerViews.size() - 1).allCartoonlist.get(0).setBmp(sourceBitmap);
                    layerViews.get(layerViews.size() - 1).invalidate();
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    comicPage = layerViews.get(layerViews.size() - 1);
                    comicPage.invalidate();

                    for (CheckForAIEffectModel sticker : layerList) {
                        if (comicPage == sticker.getEditCustomView()) {
                            sticker.setCheckAiEffect(false);
                            break;
                        }
                    }

                }

                clearText("");

            }
        });

        // Effect slot 0: a cached result is masked with sourceBitmap and shown; a missing one is
        // requested from the server with filterIndex 0 while the thumbnails are disabled.
        backgroundImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                // bitmapIndex is set before the check so the opacity listener blends this slot
                // afterwards.
                bitmapIndex = 0;
                if ((bitmapGroups.get(currentIndex)).get(0) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(0);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.allCartoonlist.get(0).setBmp(blended);
                    comicPage.invalidate();

                    // Only the first CheckForAIEffectModel bound to this page is deselected. The loop stops
                    // at the first match.
                    for (CheckForAIEffectModel sticker : layerList) {
                        if (comicPage == sticker.getEditCustomView()) {
                            sticker.setCheckAiEffect(false);
                            break;
                        }
                    }

                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    // Setting progress to 180 calls the opacity listener, which draws the effect
                    // at alpha 180 over the original, about 71 percent (180 / 255).
                    opacitySeekBar.setProgress(180);

                } else {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);


                    // With no network the thumbnails are enabled again and a toast is shown.
                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        applyAiEffect("paprika", 0);


                    } else {
                        enableEffectButtons();
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });

        // Effect slot 1; same steps as slot 0 with its own effect name.
        effect2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;



                bitmapIndex = 1;
                if ((bitmapGroups.get(currentIndex)).get(1) != null) {
                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(1);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.allCartoonlist.get(0).setBmp(blended);
                    comicPage.invalidate();

                    for (CheckForAIEffectModel sticker : layerList) {
                        if (comicPage == sticker.getEditCustomView()) {
                            sticker.setCheckAiEffect(false);
                            break;
                        }
                    }

                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);
                } else {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);
                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        applyAiEffect("hayao", 1);
                    } else {
                        enableEffectButtons();
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");

            }
        });

        // Effect slot 2; the null test is written the other way round, and the cached branch tests
        // the bitmap once more inside a try.
        colorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 2;
                if ((bitmapGroups.get(currentIndex)).get(2) == null) {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);

                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        applyAiEffect("shinkai", 2);
                    } else {
                        enableEffectButtons();
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {

                        Bitmap bitmap = bitmapGroups.get(currentIndex).get(2);
                        if (bitmap != null) {
                            Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                            comicPage.allCartoonlist.get(0).setBmp(blended);
                            comicPage.invalidate();

                            for (CheckForAIEffectModel sticker : layerList) {
                                if (comicPage == sticker.getEditCustomView()) {
                                    sticker.setCheckAiEffect(false);
                                    break;
                                }
                            }
                            opacitySeekBar.setVisibility(View.VISIBLE);
                            opacitySeekBar.setMin(100);
                            opacitySeekBar.setProgress(180);
                        }
                    }catch (Exception e){
                        String message = e.getMessage();

                    }
                }

                clearText("");
            }
        });

        // Effect slot 3; same steps as slot 0 with its own effect name.
        colorButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 3;
                if ((bitmapGroups.get(currentIndex)).get(3) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(3);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.allCartoonlist.get(0).setBmp(blended);
                    comicPage.invalidate();

                    for (CheckForAIEffectModel sticker : layerList) {
                        if (comicPage == sticker.getEditCustomView()) {
                            sticker.setCheckAiEffect(false);
                            break;
                        }
                    }
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                } else {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);
                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {

                        applyAiEffect("hosoda", 3);
                    } else {
                        enableEffectButtons();
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });

        // Effect slot 4: a missing result is computed on the device by FilterTask instead of a
        // server request, and applyFirstBitmap stores it in this slot.
        deleteButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 4;
                if ((bitmapGroups.get(currentIndex)).get(4) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(4);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.allCartoonlist.get(0).setBmp(blended);
                    comicPage.invalidate();

                    for (CheckForAIEffectModel sticker : layerList) {
                        if (comicPage == sticker.getEditCustomView()) {
                            sticker.setCheckAiEffect(false);
                            break;
                        }
                    }
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                } else {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);
                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        new FilterTask().execute();
                    } else {
                        enableEffectButtons();

                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });


        // Same picker as the palette button, opened from the text tool panel.
        binding.textToolLayout.colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder.with(PersonalComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                try {
                                    if (activeToolName.equals("text") || activeToolId == 1) {
                                        changeColorEffect(selectedColor, rotationAngle);
                                    }else {
                                        changeColorEffect(selectedColor, rotationAngle);
                                    }
                                }catch (Exception e){

                                }

                                dialog.dismiss();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });


        // Colour tab: shows the custom picker button and fills optionsRecycler with the plain
        // palette.
        binding.textToolLayout.colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();

                binding.textToolLayout.colorPickerButton.setVisibility(View.VISIBLE);
                binding.textToolLayout.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolLayout.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                // Each tab builds a New_Color_Adapter with exactly one non-null list: the colour
                // palette here, font pairs for the font tab and the colour list for the
                // colour-list tab.
                New_Color_Adapter stickerAdapter = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                stickerAdapter.setClickListener(PersonalComicWithTextToolActivity.this);
                binding.textToolLayout.optionsRecycler.setAdapter(stickerAdapter);

            }
        });

        // Font tab: fills optionsRecycler with the colour pairs from getFontPairs; a tap comes
        // back through changeFontGradient.
        binding.textToolLayout.fontTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                hideStyleOptions();
                binding.textToolLayout.colorPickerButton.setVisibility(View.GONE);
                binding.textToolLayout.fontTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.fontTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolLayout.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                New_Color_Adapter stickerAdapter = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, null, getFontPairs(), null);

                stickerAdapter.setClickListener(PersonalComicWithTextToolActivity.this);
                binding.textToolLayout.optionsRecycler.setAdapter(stickerAdapter);

            }
        });

        // Colour-list tab: fills optionsRecycler with texture drawable ids from getColorList; a
        // tap comes back through changeTexture.
        binding.textToolLayout.colorListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                binding.textToolLayout.colorPickerButton.setVisibility(View.GONE);


                binding.textToolLayout.colorPickerButton.setVisibility(View.GONE);

                binding.textToolLayout.colorListTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.colorListTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolLayout.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                New_Color_Adapter stickerAdapter = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, null, null, getColorList());

                stickerAdapter.setClickListener(PersonalComicWithTextToolActivity.this);
                binding.textToolLayout.optionsRecycler.setAdapter(stickerAdapter);

            }
        });


        // The format, shadow and alpha tabs follow one pattern: hide the other controls, mark the
        // tab selected and show its own panel inside the style options container.
        binding.textToolLayout.formatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideTextControls();
                hideStyleOptions();


                binding.textToolLayout.formatTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.formatTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textToolLayout.formatPanel.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsContainer.setVisibility(View.VISIBLE);
            }
        });

        binding.textToolLayout.shadowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                hideTextControls();
                hideStyleOptions();

                binding.textToolLayout.shadowTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.shadowTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textToolLayout.shadowPanel.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsContainer.setVisibility(View.VISIBLE);

            }
        });

        binding.textToolLayout.alphaTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideTextControls();
                hideStyleOptions();

                binding.textToolLayout.alphaTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textToolLayout.alphaTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textToolLayout.alphaPanel.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textToolLayout.styleOptionsContainer.setVisibility(View.VISIBLE);

            }
        });


        binding.textToolLayout.alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // hideStyleOptions first resets the three alignment icons, so the tapped one is
                // left as the single selected icon.
                hideStyleOptions();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {

                    binding.textToolLayout.alignLeftIcon.setImageResource(R.drawable.selectedlefticon);

                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.LEFT);

                }
            }
        });

        binding.textToolLayout.alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    binding.textToolLayout.alignRightIcon.setImageResource(R.drawable.selectedrighticon);
                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });

        binding.textToolLayout.alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                if (stickerHolder != null && stickerHolder.currentStickerView != null) {
                    binding.textToolLayout.alignCenterIcon.setImageResource(R.drawable.selectedcentericon);
                    stickerHolder.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }


            }
        });

        binding.textToolLayout.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress is divided by 100, so 25 becomes a letter spacing of 0.25.
                float tempProgress = (float) progress / 100;

                if (stickerHolder != null && stickerHolder.currentStickerView != null){

                    stickerHolder.currentStickerView.setLetterSpacing(tempProgress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // No-op
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No-op
            }
        });


        // Text alpha starts fully opaque.
        binding.textToolLayout.textAlphaSeekBar.setProgress(255);

        binding.textToolLayout.textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Ensure the progress is within the allowed range
                if (progress < 0 || progress > seekBar.getMax()) {
                    return;
                }

                // The text branch needs both activeToolName "text" and activeToolId 1; any other
                // state changes callout alpha.
                if (stickerHolder.currentStickerView != null) {
                    // Text tool changes the text alpha, otherwise the callout alpha

                    if (activeToolName.equals("text") && activeToolId == 1) {

                        stickerHolder.setTextAlpha(progress);

                    }else {
                        stickerHolder.setAlphaColrForCallout(progress);
                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // No action needed
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // No action needed
            }
        });



        // Stroke width starts at 0, no stroke.
        binding.textToolLayout.strokeWidthSeekBar.setProgress(0);
        binding.textToolLayout.strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentStickerView != null) {


                    activeToolMode = progress;

                    // Each width change reapplies calloutColor, the last stroke colour picked,
                    // with the new width.
                    stickerHolder.currentStickerView.setStrokeColorAndWidth(calloutColor ,progress);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.textToolLayout.strokeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder.with(PersonalComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                try {
                                    if (stickerHolder.currentStickerView != null) {

                                        // The picked stroke colour is stored in calloutColor so
                                        // later width changes keep it.
                                        calloutColor = selectedColor;

                                        stickerHolder.currentStickerView.setStrokeColorAndWidth(calloutColor ,activeToolMode);

                                    }
                                }catch (Exception e){

                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });


        binding.textToolLayout.shadowColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder.with(PersonalComicWithTextToolActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.RED)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int color) {
                            }
                        }).setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                try {
                                    if (stickerHolder.currentStickerView != null) {

                                        // The shadow colour is kept in strokeColor and sent with
                                        // the current radius and both offsets.
                                        strokeColor = selectedColor;
                                        stickerHolder.currentStickerView.setShadowOfText(defaultRadius,currentMode,alignmentMode, strokeColor);

                                    }
                                }catch (Exception e){

                                }
                                dialog.dismiss();
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();

            }
        });


        // The x offset range is -20 to 20 on API 26 and up; below that setMin is not called and
        // the range is 0 to 20.
        binding.textToolLayout.shadowDxSeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            // only for Oreo and newer versions
            binding.textToolLayout.shadowDxSeekBar.setMin(-20);
        }

        binding.textToolLayout.shadowDxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The shadow sliders act only when the selected callout has text.
                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                    currentMode = progress;
                    stickerHolder.currentStickerView.setShadowOfText(defaultRadius,currentMode,alignmentMode, strokeColor);
                    binding.textToolLayout.shadowDxText.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.textToolLayout.shadowDySeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            // only for Oreo and newer versions
            binding.textToolLayout.shadowDySeekBar.setMin(-20);
        }

        binding.textToolLayout.shadowDySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                    alignmentMode = progress;
                    stickerHolder.currentStickerView.setShadowOfText(defaultRadius,currentMode,alignmentMode, strokeColor);
                    binding.textToolLayout.shadowDyText.setText("" + progress);

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        if (Build.VERSION.SDK_INT >= 26) {
            // only for Oreo and newer versions
            binding.textToolLayout.angleSeekBar.setMin(0);
        }
        // Angle runs from 0 to 100 and starts at 50; the value goes unchanged to setangle.
        binding.textToolLayout.angleSeekBar.setMax(100);
        binding.textToolLayout.angleSeekBar.setProgress(50);

        binding.textToolLayout.angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolder.currentStickerView.setangle(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Radius runs 0 to 20. On the first setup call the listener is attached after setProgress,
        // so the starting 1 does not reach defaultRadius.
        binding.textToolLayout.shadowRadiusSeekBar.setMax(20);
        binding.textToolLayout.shadowRadiusSeekBar.setProgress(1);
        binding.textToolLayout.shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                    defaultRadius = progress;
                    stickerHolder.currentStickerView.setShadowOfText(defaultRadius,currentMode,alignmentMode, strokeColor);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow alpha runs 0 to 255 and starts opaque.
        binding.textToolLayout.shadowAlphaSeekBar.setMax(255);
        binding.textToolLayout.shadowAlphaSeekBar.setProgress(255);

        binding.textToolLayout.shadowAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {

                    stickerHolder.currentStickerView.setShadowAlpha(progress);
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
     * Container of the gender choice sheet shown by toggleGenderSheet.
     */
    LinearLayout cameraLayout;
    private int selectedItemIndex;
    /**
     * Last masked effect result; the opacity listener blends it when currentTab is 1.
     */
    private Bitmap filteredBitmap = null;

    /**
     * Linear search returning the first matching position or -1. In [1, 2, 0], looking for 0 gives
     * 2.
     */
    private int indexOfInteger(ArrayList<Integer> list, Integer item) {
        for (int index = 0;index < list.size();++index) {
            if (item == list.get(index)) {
                return index;
            }
        }
        return -1;
    }
    /**
     * slideAnimation is played by categoryClick; both are loaded once in onCreate.
     */
    private void loadAnimations() {
        // Load animations
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.up_to_down);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.animatin_down_to_up);
    }
    /**
     * A BitmapDrawable hands back its backing bitmap, not a copy. Other drawables are drawn into a
     * new bitmap at their intrinsic size, which must be at least 1 by 1 for createBitmap to accept
     * it.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            return bitmap;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Shows or hides the gender picker sheet; each option passes the chosen gender on
    private void toggleGenderSheet(Uri uri, String name, int position, String path) {
        // The first call opens the sheet and sets currentPanelIndex to 1; the next call closes it
        // and resets it to 0. The option listeners are rebound on each call, so they carry the
        // arguments of the latest one.
        int panelIndex = this.currentPanelIndex;
        if (panelIndex == 0) {
            this.currentPanelIndex = panelIndex + 1;
            cameraLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setClickable(true);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            cameraLayout.startAnimation(animation);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.colortransparent));
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
            cameraLayout.startAnimation(animation);
            bottomBar.setBackgroundColor(Color.TRANSPARENT);
            bottomBar.setClickable(false);
            cameraLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            this.currentPanelIndex = 0;
        }
        // The Female and Male options pass their label as faceCartoonLink, path as faceEffectRaw
        // and name as filterAiRaw. From runSegmentation, path is the effect's colour id and name
        // is lastImagePath.
        femaleIcon.setOnClickListener(view -> applyFaceEffect(uri, "Female", path, name, position));
        previewImage.setOnClickListener(view -> applyFaceEffect(uri, "Female", path, name, position));
        filterImageView.setOnClickListener(view -> applyFaceEffect(uri, "Male", path, name, position));
        deleteButton.setOnClickListener(view -> applyFaceEffect(uri, "Male", path, name, position));
    }

    // Renders the base view into a new bitmap, or returns null when there is no base view
    private Bitmap captureBaseView() {
        View view = baseView;
        Bitmap bitmap;
        if (view != null) {
            // Width and height come from the last layout; a view that has not been laid out yet
            // has a zero size, which createBitmap rejects.
            int height = view.getHeight();
            bitmap = Bitmap.createBitmap(baseView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            baseView.draw(canvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Builds the first layer from EraseActivity.resultBitmap, appends one entry to the per-layer
     * lists and wires the views. Two delayed posts follow: the thumbnail icons after 500 ms and a
     * FilterTask after 400 ms.
     */
    private void initViews() {
        // Static result handed over by EraseActivity; when it is null no layer view is created.
        sourceBitmap = EraseActivity.resultBitmap;

        progressDialog = new ProgressDialog(this);

        // === Font Setup ===
        Typeface fontFranklin = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        nameText = findViewById(R.id.tvsname);
        nameText.setText(TransferUtil.storyname);
        aiBgButton = findViewById(R.id.AIlayout);
        nameText.setTypeface(fontFranklin);

        // === Base Layout Setup ===
        baseView = findViewById(R.id.baseView);
        bottomBar = findViewById(R.id.bottomSheetTrigger);
        includeLayout = findViewById(R.id.includelayout);
        cameraLayout = includeLayout.findViewById(R.id.cameralayout);
        filterImageView = includeLayout.findViewById(R.id.male);
        deleteButton = includeLayout.findViewById(R.id.male_button);
        femaleIcon = includeLayout.findViewById(R.id.female);
        previewImage = includeLayout.findViewById(R.id.female_button);
        colorPalette = findViewById(R.id.imagePalette);
        backgroundImage = findViewById(R.id.iv_backgd);
        billingLockPanel = findViewById(R.id.premium_layout);
        contentLayout = findViewById(R.id.savenextlayout);
        editText = findViewById(R.id.editText);
        faceEffectRecycler = findViewById(R.id.faceeffect);
        backLayout = findViewById(R.id.backView);
        nextButton = findViewById(R.id.nextView);
        applyButton = findViewById(R.id.applyview);
        bubbleStickerButton = findViewById(R.id.iv_bubble_sticker);
        backgroundButton = findViewById(R.id.iv_background);
        filterButton = findViewById(R.id.iv_filter);
        colorButton = findViewById(R.id.iv_color);
        importCard = findViewById(R.id.iv_import_btm);
        canvasLayout = findViewById(R.id.relative_layout);
        backLayer = findViewById(R.id.backL);
        mainLayout = findViewById(R.id.recycler_holder);

        characterCategoryRecycler = findViewById(R.id.charCat_recycler);
        backgroundCategoryRecycler = findViewById(R.id.bgCat_recycler);
        stickerRecycler = findViewById(R.id.bgItem_recycler);
        backgroundRecycler = findViewById(R.id.charItem_recycler);

        faceScrollView = findViewById(R.id.cslFaceview);
        stickerHolder = findViewById(R.id.stickerHolderView);

        stickerHolder.setTextStickerSelectionCallback(this);
        cropImageView = findViewById(R.id.iv_orignal);
        backgroundImage2 = findViewById(R.id.iv_effect1);
        effect2View = findViewById(R.id.iv_effect2);
        colorImageView = findViewById(R.id.iv_effect3);
        colorButton2 = findViewById(R.id.iv_effect4);
        deleteButton2 = findViewById(R.id.iv_effect5);
        backgroundImageView = findViewById(R.id.down_arrow_char);

        if (sourceBitmap != null) {
            // imageHeight2 takes the width and imageHeight the height.
            imageHeight2 = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();

            ZoomAdjusterPersonalNew sv = new ZoomAdjusterPersonalNew(this, sourceBitmap);
            // The uncut photo goes to the thumbnail list, while the cut-out becomes the layer
            // image.
            bitmapList.add(EraseActivity.originalBitmap);

            canvasLayout.addView(sv);
            comicPage = sv;
            layerList.add(new CheckForAIEffectModel(sv, false));
            layerViews.add(sv);

            Utils.ListnerCheckForUserImage = true;
        }

        // These run even without a source bitmap; then colorIndexList receives layerViews.size() -
        // 1, which is -1.
        colorIndexList.add(layerViews.size() - 1);
        bitmapGroups.add(createEmptyBitmapList());


        // Set up currentBitmaps and show them after a short delay
        currentBitmaps = bitmapGroups.get(0);
        new Handler().postDelayed(() -> showBitmaps(currentBitmaps), 500);

        // === Bitmap Thumbnail Recycler ===
        allBitmapRecycler = findViewById(R.id.all_bitmap);
        LinearLayoutManager bitmapLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        allBitmapRecycler.setLayoutManager(bitmapLayoutManager);
        bitmapAdapter = new AllFaceAdapter(this, bitmapList);
        allBitmapRecycler.setAdapter(bitmapAdapter);

        // === FilterTask execution ===
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The local filter for the first layer starts 400 ms later; its result reaches
                // applyFirstBitmap, which caches it in slot 4 of the group at currentIndex and
                // shows it.
                if (sourceBitmap != null) {
                    faceScrollView.setVisibility(View.VISIBLE);
                    new FilterTask().execute();
                }
            }
        }, 400);


        // === Opacity SeekBar ===
        opacitySeekBar = findViewById(R.id.color_picker);
        // In both modes the progress is read as an alpha from 0 to 255.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isCalloutMode && activeToolId == 0) {
                    if (Utils.checkafterremoveitemclickornot) return;
                    if (progress >= 0 && progress <= seekBar.getMax()) {
                        if (stickerHolder.currentStickerView != null) {
                            stickerHolder.setAlphaColrForCallout(progress);
                        }
                    }
                } else {
                    // currentTab 1 takes the face-effect result; otherwise the raw slot
                    // bitmapIndex of the current group. blendBitmaps masks it to the cut-out, and
                    // blendWithAlpha draws the original and then the masked effect at alpha
                    // progress.
                    Bitmap bgBitmap = currentTab == 1 ? filteredBitmap : bitmapGroups.get(currentIndex).get(bitmapIndex);
                    Bitmap foldedBitmap = blendBitmaps(bgBitmap, sourceBitmap);
                    try {
                        Bitmap opaqueBitmap = blendWithAlpha(sourceBitmap, foldedBitmap, progress);
                        // The blended result always goes to the first image layer of the topmost
                        // ZoomAdjusterPersonalNew. Any failure in blending or lookup ends in a toast, and the
                        // layer is left unchanged.
                        layerViews.get(layerViews.size() - 1).allCartoonlist.get(0).setBmp(opaqueBitmap);

                        layerViews.get(layerViews.size() - 1).invalidate();
                    } catch (Exception e) {
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Filter effect not worked", Toast.LENGTH_SHORT).show();
                        e.getMessage();
                    }
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        setupListeners();
        filterButton.setImageResource(R.drawable.selectedfiltericon);

        // Starts the page cache with one PageItem for the first layer and loads its face effects
        // into the list.
        cachedPages.clear();

        if (sourceBitmap != null) {
            cachedPages.add(new PageItem(getFaceEffectItems(), sourceBitmap));
            selectFilter(0);
        }


    }

    /**
     * Reads the top CPU0 frequency, which the file gives in kHz, and converts it to GHz: "2400000"
     * becomes 2.4. A read error leaves 0.0.
     */
    private double getCanvasWidth() {
        double maxFreq = 0.0;
        try {
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader br = new BufferedReader(fr);
            String line = br.readLine();
            if (line != null) {
                maxFreq = Double.parseDouble(line) / 1_000_000; // GHz
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return maxFreq;
    }

    /**
     * Total size of the system partition in GiB: 4096-byte blocks times 1,048,576 blocks gives
     * 4.0.
     */
    private double getCanvasHeight() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return (blockSize * totalBlocks) / (1024.0 * 1024.0 * 1024.0);
    }

    /**
     * Opens the option area for a tool: shows the recycler holder, swaps next for apply and hides
     * the AI background button and tool overlays, then shows what the tapped tool needs. An id
     * outside the four cases gets the common part alone.
     */
    private void clearHighlight(View view) {
        mainLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        applyButton.setVisibility(View.VISIBLE);

        aiBgButton.setVisibility(View.GONE);
        binding.toolLayout.overlayPanel.setVisibility(View.GONE);
        binding.toolLayout.optionPanel.setVisibility(View.GONE);

        int id = view.getId();

        // Hide and show items based on which id is selected
        if (id == R.id.iv_background) {
            backLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            colorPalette.setVisibility(View.GONE);
            allBitmapRecycler.setVisibility(View.GONE);
            aiBgButton.setVisibility(View.VISIBLE);
            binding.toolLayout.categoryPanel.setVisibility(View.VISIBLE);
            binding.toolLayout.itemPanel.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_bubble_sticker) {
            backLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            colorPalette.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);

            binding.toolLayout.categoryPanel.setVisibility(View.VISIBLE);
            binding.toolLayout.itemPanel.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_color) {
            backLayer.setVisibility(View.VISIBLE);
            colorPalette.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);
            return;
        } else if (id == R.id.iv_filter) {
            backLayer.setVisibility(View.GONE);
            faceScrollView.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the soft keyboard if it's currently visible.
     *
     * @param activity The activity from which the keyboard should be dismissed.
     */
    public static void dismissOverlay(Activity activity) {
        // Get the InputMethodManager (responsible for managing the keyboard)
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Get the currently focused view
        View currentFocusView = activity.getCurrentFocus();

        // If no view is focused, create a new view to avoid null reference
        if (currentFocusView == null) {
            currentFocusView = new View(activity);
        }

        // Hide the keyboard from the current view's window
        inputMethodManager.hideSoftInputFromWindow(
                currentFocusView.getWindowToken(), 0
        );
    }

    /**
     * Takes a FilterTask result: masks a copy with sourceBitmap, shows it on the top layer, clears
     * that layer's AI flag, enables the thumbnails, keeps the unmasked bitmap in slot 4 of the
     * current group and opens the opacity slider.
     */
    private void applyFirstBitmap(Bitmap bitmap) {
        Bitmap result = blendBitmaps(bitmap.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

        filteredBitmap = result;

        int size = layerViews.size();
        try {
            // With one layer, index 0 is also the last, so both branches write the top layer.
            if (size == 1) {
                layerViews.get(0)
                        .allCartoonlist.get(0)
                        .setBmp(result);

                this.comicPage = layerViews.get(0);
            } else {
                ArrayList<ZoomAdjusterPersonalNew> layers = layerViews;
                layers.get(layers.size() - 1)
                        .allCartoonlist.get(0)
                        .setBmp(result);

                this.comicPage = layerViews.get(layerViews.size() - 1);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        this.comicPage.invalidate();

        // Only the first CheckForAIEffectModel that wraps the active page is deselected.
        for (CheckForAIEffectModel sticker : layerList) {
            if (this.comicPage == sticker.getEditCustomView()) {
                sticker.setCheckAiEffect(false);
                break;
            }
        }

        backgroundImage2.setClickable(true);
        effect2View.setClickable(true);
        colorImageView.setClickable(true);
        colorButton2.setClickable(true);
        deleteButton2.setClickable(true);

        Log.d("ListFirst", "ListOfFirst" + bitmapGroups);

        try {
            // The unmasked result is cached; a later tap on the slot-4 thumbnail reblends it with
            // the sourceBitmap of that moment.
            bitmapGroups.get(currentIndex).set(4, bitmap);
            showBitmaps(currentBitmaps = bitmapGroups.get(currentIndex));
        } catch (Exception ex) {
            ex.getMessage();
        }
        // setProgress calls the opacity listener, which draws slot bitmapIndex at alpha 180 unless
        // currentTab is 1.
        opacitySeekBar.setVisibility(View.VISIBLE);
        opacitySeekBar.setMin(100); // Set the min value
        opacitySeekBar.setProgress(180); // Then set progress


        // Rechecks the lock panel now that the layer's AI flag is cleared.
        clearText("");
    }

    List<PageItem> pageItems = new ArrayList<>();

    /**
     * Loads 31 typefaces from assets; the order of the add calls, reversed at the end, becomes the
     * order of fontList.
     */
    private void loadFonts(Context context)
    {
        this.fontDefault = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        this.fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        this.fontSlotSix = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        this.fontBold2 = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        this.fontSerif = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        this.fontScript = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        this.fontItalic = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        this.fontSlotEleven = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        this.fontComic = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        this.fontHand = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        this.fontSlotFourteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        this.fontMono = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        this.fontSlotSixteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        this.fontSlotSeventeen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        this.fontSlotEighteen = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        this.fontSlotNineteen = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        this.fontSlotTwenty = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        this.fontScript2 = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        this.fontSlotTwentyTwo = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        this.fontSlotTwentyThree = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        this.fontSlotTwentyFour = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        this.fontSlotTwentyFive = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        this.fontRound = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        this.fontSlotTwentySeven = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        this.fontBlock = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        this.fontSlotTwentyNine = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        this.fontSlotThirty = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        this.fontSlotThirtyOne = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        this.fontSlotOne = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        this.fontSlotTwo = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        this.fontSlotThree = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");
        fontList = new ArrayList<>();
        fontList.add(this.fontDefault);
        fontList.add(this.fontBold);
        fontList.add(this.fontSlotSix);
        fontList.add(this.fontBold2);
        fontList.add(this.fontSerif);
        fontList.add(this.fontScript);
        fontList.add(this.fontItalic);
        fontList.add(this.fontSlotEleven);
        fontList.add(this.fontComic);
        fontList.add(this.fontHand);
        fontList.add(this.fontSlotFourteen);
        fontList.add(this.fontMono);
        fontList.add(this.fontSlotSixteen);
        fontList.add(this.fontSlotSeventeen);
        fontList.add(this.fontSlotEighteen);
        fontList.add(this.fontSlotNineteen);
        fontList.add(this.fontSlotTwenty);
        fontList.add(this.fontScript2);
        fontList.add(this.fontSlotTwentyTwo);
        fontList.add(this.fontSlotTwentyThree);
        fontList.add(this.fontSlotTwentyFour);
        fontList.add(this.fontSlotTwentyFive);
        fontList.add(this.fontRound);
        fontList.add(this.fontSlotTwentySeven);
        fontList.add(this.fontBlock);
        fontList.add(this.fontSlotTwentyNine);
        fontList.add(this.fontSlotThirty);
        fontList.add(this.fontSlotThirtyOne);
        fontList.add(this.fontSlotOne);
        fontList.add(this.fontSlotTwo);
        fontList.add(this.fontSlotThree);
        Collections.reverse(fontList);
    }

    // Moves the element at index to the end of the list
    private ArrayList<ZoomAdjusterPersonalNew> moveItemToEnd(ArrayList<ZoomAdjusterPersonalNew> list, int index)
    {
        // Appending first and then removing at index shifts the later items down one place: [A, B,
        // C] with index 0 becomes [A, B, C, A] and then [B, C, A]. The same list object is changed
        // and returned.
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagList", "" + list.get(index));
        return list;
    }

    /**
     * Same move-to-end step, applied to the effect groups.
     */
    private ArrayList<ArrayList<Bitmap>> moveGroupToEnd(ArrayList<ArrayList<Bitmap>> list, int index)
    {
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagPos", "" + list.get(index));
        return list;
    }

    /**
     * Same move-to-end step, applied to the import numbers.
     */
    private ArrayList<Integer> filterIndices(ArrayList<Integer> list, int index)
    {
        list.add(list.get(index));
        list.remove(index);
        Log.e("TagPos", "" + list.get(index));
        return list;
    }

    /**
     * Wraps a file as a multipart form part named fieldName, using the file's own name.
     */
    private MultipartBody.Part createFilePart(String fieldName, File imageFile)
    {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        return MultipartBody.Part.createFormData(fieldName, imageFile.getName(), requestFile);
    }

    /**
     * Resolves the Uri to a file through Utils and builds an image part; the file name is
     * URL-encoded, so "my photo.png" is sent as "my+photo.png". If encoding throws, the raw name
     * is used.
     */
    private MultipartBody.Part createUriPart(String fieldName, Uri uri)
    {
        File file = Utils.getFileFromUri(this, uri);
        System.out.println("kkkkkkkk___>" + uri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part bodyPart = null;
        try
        {
            bodyPart = MultipartBody.Part.createFormData(fieldName, URLEncoder.encode(file.getName(), "UTF-8"), requestFile);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }


        if (bodyPart != null)
        {
            return bodyPart;
        } else
        {
            return MultipartBody.Part.createFormData(fieldName, file.getName(), requestFile);
        }
    }


    /**
     * Clears the pinch and pan transforms that onTouch left on the view before the new image is
     * shown.
     */
    private void resetAndSetImage(ImageView imageView, Bitmap bitmap)
    {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0);
        imageView.setTranslationY(0);

        imageView.setImageBitmap(bitmap);

        imageView.invalidate();

    }


    /**
     * Writes a PNG into Pictures/folderName and returns its Uri. On Android 10 and up it goes
     * through MediaStore and returns the content Uri; below that it writes a file, asks for a
     * media scan and returns a file Uri.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String folderName) throws IOException
    {
        String filename = null;
        try
        {
            // The name is the current time down to the second, so two saves within one second get
            // the same name.
            filename = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        }
        catch (Exception e)
        {

        }

        OutputStream fos = null;
        File file = null;
        Uri imageUri = null;
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                //If condition for >=Q
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + folderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null)
                    throw new IOException("Failed to create new MediaStore record.");
                fos = resolver.openOutputStream(imageUri);
            } else
            {
                //Below Q: write the file into a folder under Pictures
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File FolderPath = new File(imagesDir);
                if (!FolderPath.exists())
                {
                    FolderPath.mkdir();
                }
                file = new File(FolderPath, filename);
                filename = String.valueOf(file);
                fos = new FileOutputStream(file);
            }
            // A failed compress throws; the finally block closes the stream on both paths.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
            {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally
        {
            if (fos != null)
            {
                fos.close();
            }
        }

        // file is set only on the pre-10 path, so that path alone broadcasts and scans.
        if (file != null)
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority),
                            new File(filename)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[] {file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * Same save steps as saveBitmapToGallery, but the name is the story name followed by index,
     * which matches the name SaveTask records.
     */
    private Uri saveBitmapWithIndex(Context context, Bitmap bitmap, String folderName, int index) throws IOException
    {
        String filename = null;
        try
        {
            filename = TransferUtil.storyname + index + ".png";
        }
        catch (Exception e)
        {

        }


        OutputStream fos = null;
        File file = null;
        Uri imageUri = null;
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                //If condition for >=Q
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + folderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null)
                    throw new IOException("Failed to create new MediaStore record.");
                fos = resolver.openOutputStream(imageUri);
            } else
            {
                //Below Q: write the file into a folder under Pictures
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File FolderPath = new File(imagesDir);
                if (!FolderPath.exists())
                {
                    FolderPath.mkdir();
                }
                file = new File(FolderPath, filename);
                filename = String.valueOf(file);
                fos = new FileOutputStream(file);
            }
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
            {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally
        {
            if (fos != null)
            {
                fos.close();
            }
        }

        if (file != null)
        {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this, this.getString(R.string.file_provider_authority),
                            new File(filename)));
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[] {file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * Scales to fit while keeping the aspect ratio: the longer side takes its wanted size. 1400 by
     * 700 with 700 and 700 gives 700 by 350; 600 by 1200 gives 350 by 700; a square goes straight
     * to the wanted size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int wantedHeight, int wantedWidth)
    {


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height)
        {    // landscape
            float ratio = (float) width / wantedWidth;
            height = (int) (height / ratio);
            width = wantedWidth;
        } else if (height > width)
        {    // portrait
            float ratio = (float) height / wantedHeight;
            width = (int) (width / ratio);
            height = wantedHeight;
        } else
        {    // square
            height = wantedHeight;
            width = wantedWidth;
        }
        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap2;
    }

    /**
     * Shows the tool panel with the style highlights cleared.
     */
    public void showPanel()
    {

        binding.toolLayout.toolPanel.setVisibility(View.VISIBLE);
        hideStyleOptions();

    }

    /**
     * Double tap on a background item: shows the help dialog on the first one, enables pan and
     * zoom and makes this activity the touch listener of backgroundImage.
     */
    @Override
    public void onItemDoubleClick(int position)
    {

        if (autoSave)
        {
            this.autoSave = false;
            showHelpDialog();
        }

        hasUnsavedChanges = true;

        ObjectAnimator zoomAnimation = ObjectAnimator.ofObject(
                backgroundImage,
                "scaleType",
                new TypeEvaluator<ImageView.ScaleType>()
                {
                    @Override
                    public ImageView.ScaleType evaluate(float fraction, ImageView.ScaleType startValue, ImageView.ScaleType endValue)
                    {
                        // The evaluator switches the scale type at the midpoint, so over 500 ms
                        // the image shows CENTER_CROP first and FIT_XY after.
                        return fraction < 0.5f ?
                                ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY;
                    }
                },
                ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.FIT_XY);

        zoomAnimation.setDuration(500);
        zoomAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomAnimation.start();
        backgroundImage.setOnTouchListener(this);

    }

    /**
     * Puts the four tool buttons back to their unselected icons.
     */
    public void setToolIcons()
    {
        this.backgroundButton.setImageResource(R.drawable.bgicon);
        this.filterButton.setImageResource(R.drawable.filtericon);
        this.colorButton.setImageResource(R.drawable.texticon);
        this.bubbleStickerButton.setImageResource(R.drawable.callouticon);
    }

    @Override
    public void BgCategoryClick(int state)
    {
        // A new adapter is built on every call, but it is attached only while
        // Utils.isBg; otherwise notifyDataSetChanged has no list to refresh.
        // The items of the chosen category, which the adapter counts, shows and hands back by index.
        stickerAdapter = Splash_Activity.getBgCategoryList != null && state < Splash_Activity.getBgCategoryList.size() ? new BgSubItemnewAdapter(this, "PersonalComicActivity", Splash_Activity.getBgCategoryList.get(state).getSubCateWallpapers(), -1) : new BgSubItemnewAdapter(this, "PersonalComicActivity", -1);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        if (Utils.isBg)
        {
            stickerRecycler.setAdapter(stickerAdapter);
        }
        stickerRecycler.invalidate();
        stickerAdapter.notifyDataSetChanged();

        // When neither the background nor the callout tool is open, the item list is hidden.
        if (Utils.isBg || isCalloutMode)
        {
            this.backgroundCategoryRecycler.setVisibility(View.VISIBLE);
        } else
        {
            stickerRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the filter tool in code, with the same steps as the filter button; it runs after the
     * save dialog is confirmed and after a new layer arrives from EraseActivity.
     */
    public void showCurrentPanel()
    {

        isCalloutMode = false;
        isTextChanged = false;
        if (stickerHolder.currentStickerView != null)
        {
            stickerHolder.refreshStickerView(false);
        }
        Utils.ListnerCheckForUserImage = true;
        if (layerViews != null && layerViews.size() > 0)
        {
            highlightSelectedTool(filterButton);
            clearHighlight(filterButton);
            if (!layerViews.isEmpty())
            {
                this.currentBitmaps = layerViews.size() == 1 ? bitmapGroups.get(0) : bitmapGroups.get(currentIndex);
                showBitmaps(this.currentBitmaps);
                canvasLayout.bringToFront();

            }

            isCanvasMode = true;
        } else
        {
            Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Makes the field focusable, requests focus and then asks for the soft keyboard, in that
     * order.
     */
    public void focusEditor(EditText editText)
    {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Help dialog with a zoom hint image; tapping its root view closes it. Copying the window
     * attributes back leaves them unchanged, and autoSave is cleared.
     */
    public void showHelpDialog()
    {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);


        ImageView view = (ImageView) dialog.findViewById(R.id.splace_image_view);
        WebView zoomView = (WebView) dialog.findViewById(R.id.help2_webView);
        zoomView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);

        Glide.with(this).load(R.drawable.bgzoom).into(view);
        dialog.findViewById(R.id.main_ralative).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
            }
        });


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        dialog.show();
        autoSave = false;
    }
    ImageView analogBlendIcon;
    View overlayView;
    private ImageView layerButton2;
    private ImageView selectFilterName;
    private int columnCount = 4;



    /**
     * Face-effect item tap. An item that already holds a result is shown again on the top layer
     * and marks that layer as AI, which locks saving without the purchase. An item without a
     * result starts runSegmentation when the purchase flag or the "CheckTimeCount" key is present,
     * and shows the premium dialog otherwise.
     */
    @Override
    public void setItemClick(int position) {

        // currentTab 1 makes the opacity slider blend filteredBitmap; hasPaidContent is set before
        // clearText recomputes it.
        currentTab = 1;
        hasPaidContent = true;

        if (effectItems.get(position).isCheckEffectApplied()) {

            int size = layerViews.size();

            try {

                if (size == 1) {
                    filteredBitmap = effectItems.get(position).getAIEffect();
                    ZoomAdjusterPersonalNew comic_view = layerViews.get(0);

                    comic_view.allCartoonlist.get(0).setBmp(filteredBitmap);
                    comicPage = layerViews.get(0);

                } else {

                    filteredBitmap = effectItems.get(position).getAIEffect();

                    layerViews.get(layerViews.size() - 1).allCartoonlist.get(0).setBmp(filteredBitmap);
                    comicPage = layerViews.get(layerViews.size() - 1);

                }
            } catch (Exception e) {
                e.getMessage();
            }

            comicPage.invalidate();

            for (CheckForAIEffectModel sp : layerList) {
                if (comicPage == sp.getEditCustomView()) {
                    sp.setCheckAiEffect(true);
                    break;
                }
            }

            // On API 26 and up the slider runs 1 to 255; progress 255 shows the effect fully.
            opacitySeekBar.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                opacitySeekBar.setMin(1);
            }
            opacitySeekBar.setProgress(255);

            if (exportManager.getInAppPurchage("global_billing_lock_bool")) {
                billingLockPanel.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                billingLockPanel.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }

        } else {

            // applyFaceEffect removes "CheckTimeCount" after a success, so without the purchase
            // flag the next new effect needs that key stored again.
            if (exportManager.getInAppPurchage("global_billing_lock_bool") || exportManager.contains("CheckTimeCount")) {
                runSegmentation(position);
            } else {
                showPremiumDialog();
            }
        }
    }

    public void onPreviewLoaded(int position, Bitmap bitmap) {
    }

    /**
     * Layer thumbnail tap, where position is the import number. The chosen layer moves to the top
     * of canvasLayout and to the end of layerViews and colorIndexList, becomes comicPage with its
     * selection line on, and its cut-out becomes sourceBitmap.
     */
    @Override
    public void onItemRecentImgClick(int position) {

        if (comicPage != null) {
            comicPage.lineVisible = false;
            comicPage.invalidate();
        }

        int index;
        // currentIndex takes the import number, which later indexes bitmapGroups and cachedPages.
        currentIndex = position;
        canvasLayout.bringToFront();
        opacitySeekBar.setVisibility(View.INVISIBLE);

        ViewGroup canvasParent = canvasLayout;

        if (indexOfInteger(colorIndexList, position) == -1) {
            index = colorIndexList.size() - 1;
        } else {
            index = indexOfInteger(colorIndexList, position);
        }

        // canvasLayout's children keep the order of layerViews, because bringToFront moves the
        // child to the end just as moveItemToEnd does.
        canvasParent.getChildAt(index).bringToFront();

        canvasLayout.invalidate();

        layerViews = moveItemToEnd(layerViews,
                indexOfInteger(colorIndexList, position) == -1 ? colorIndexList.size() - 1 : indexOfInteger(colorIndexList,
                        position));

        ArrayList<Integer> indexList = colorIndexList;

        if (indexOfInteger(indexList, position) == -1) {
            index = colorIndexList.size() - 1;
        } else {
            index = indexOfInteger(colorIndexList, position);
        }

        // colorIndexList is reordered before the group index is looked up. With [0, 1, 2] and
        // position 0 it becomes [1, 2, 0], the lookup returns 2 and moving the last group to the
        // end leaves bitmapGroups in import order, matching bitmapGroups.get(currentIndex) with
        // currentIndex set to the import number.
        colorIndexList = filterIndices(indexList, index);

        bitmapGroups = moveGroupToEnd(bitmapGroups, indexOfInteger(colorIndexList, position) == -1 ? colorIndexList.size() - 1 : indexOfInteger(colorIndexList,
                position));

        comicPage = (ZoomAdjusterPersonalNew) canvasLayout.getChildAt(layerViews.size() - 1);

        comicPage.lineVisible = true;
        comicPage.invalidate();

        sourceBitmap = null;
        // The layer's apple bitmap becomes the mask for later blends.
        sourceBitmap = layerViews.get(layerViews.size() - 1).apple;

        for (int k = 0; k < colorIndexList.size(); k++) {
            Log.e("IDs", "" + colorIndexList.get(k));
            layerViews.get(k).invalidate();
        }

        currentBitmaps = bitmapGroups.get(currentIndex);
        showBitmaps(currentBitmaps);

        bitmapAdapter.notifyDataSetChanged();
        // Reloads the face-effect list stored for this import number.
        selectFilter(position);
    }

    /**
     * The selected sticker's id is stored as activeIndex, later loaded as a drawable resource.
     */
    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isEnabled) {
        activeIndex = stickerHolder.getCurrentStickerConfig().getStickerId();
    }

    /**
     * Adds a callout sticker. The text area comes from TextDataInfo.bubbletxtarealist[index] in
     * the form "left:top:right:bottom", so "10:20:110:80" gives Rect(10, 20, 110, 80); fewer than
     * four parts or a non-number throws.
     */
    public void applyStickerRect(int index, int styleId) {
        applyFirstBitmap = index;
        ImageStickerConfig cfg = new ImageStickerConfig(R.string.app_name, 2131231247, styleId,
                null);
        String[] parts = TextDataInfo.bubbletxtarealist[index].split(":");
        Rect bounds = new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
        stickerHolder.addStickerView(cfg, bounds);
        stickerHolder.invalidate();
    }

    @Override
    public void BubbleItemClick(int index, int styleId) {
        // Bubble taps outside callout mode are ignored. A new bubble resets textColor to black and
        // shows the colour and opacity controls.
        if (isCalloutMode) {
            activeStickerIndex = -1;
            textColor = Color.BLACK;
            colorPalette.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            applyStickerRect(index, styleId);
        }
    }

    @Override
    public void BubbleItemClick(int index, Bitmap bitmap) {
    }

    /**
     * A null value gives a null part; otherwise a form-typed text body.
     */
    public RequestBody toTextBody(String value) {
        if (value == null) return null;
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Finds the MediaStore row whose DATA column equals path and deletes it by id; with no match
     * nothing is deleted. The cursor is closed on both paths.
     */
    public void deleteMediaFile(Context ctx, String path) {
        ContentResolver resolver = ctx.getContentResolver();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = resolver.query(collection, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long fileId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();
            resolver.delete(ContentUris.withAppendedId(collection, fileId), null, null);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Remote effect: saves sourceBitmap as a temporary MediaStore image, uploads it with
     * lastImagePath and effectName, and on success masks the returned image, shows it on the top
     * layer, stores the unmasked result in slot filterIndex of the current group and opens the
     * opacity slider. Failure re-enables the thumbnails and shows a toast.
     */
    public void applyAiEffect(String effectName, int filterIndex) {
        String savedPath = saveBitmapToMediaStore(getContentResolver(), "AIDEMOIMAGE", sourceBitmap);
        String apiBase = exportManager.getApiLinkForEffect("EffectApiLink");
        new RetrofitInstance();
        // The service is built on the base URL stored under "EffectApiLink".
        DataService service = RetrofitInstance.getRetrofitInstance(apiBase).create(DataService.class);
        File inputFile = new File(savedPath);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The image is sent as the part named "image0".
        parts.add(createFilePart("image0", inputFile));

        RequestBody imgNameRaw = toTextBody(lastImagePath);
        RequestBody effectRaw = toTextBody(effectName);

        progressDialog.setMessage("Processing ....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        service.applyEffect(imgNameRaw, effectRaw, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    // imageUri is the record saveBitmapToMediaStore created above; the temporary
                    // file is deleted before decoding.
                    if (imageUri != null) {
                        deleteMediaFile(PersonalComicWithTextToolActivity.this, savedPath);
                    }

                    Bitmap decodedResult = BitmapFactory.decodeStream(response.body().byteStream());
                    if (decodedResult == null) {
                        enableEffectButtons();
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A mutable copy is kept for the cache, and blendBitmaps receives another,
                    // immutable copy.
                    decodedResult = decodedResult.copy(Bitmap.Config.ARGB_8888, true);
                    filteredBitmap = blendBitmaps(decodedResult.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

                    try {
                        ZoomAdjusterPersonalNew layerView = layerViews.get(layerViews.size() - 1);
                        layerView.allCartoonlist.get(0).setBmp(filteredBitmap);
                        comicPage = layerViews.get(layerViews.size() - 1);
                        comicPage.invalidate();

                        for (CheckForAIEffectModel sp : layerList) {
                            if (comicPage == sp.getEditCustomView()) {
                                sp.setCheckAiEffect(false);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.getSuppressed();
                    }

                    backgroundImage2.setClickable(true);
                    effect2View.setClickable(true);
                    colorButton2.setClickable(true);
                    deleteButton2.setClickable(true);
                    colorImageView.setClickable(true);

                    // The unmasked result is cached, so a later tap reblends it with whatever
                    // sourceBitmap is then.
                    bitmapGroups.get(currentIndex).set(filterIndex, decodedResult);
                    currentBitmaps = bitmapGroups.get(currentIndex);
                    showBitmaps(currentBitmaps);

                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                    clearText("");
                } else {
                    enableEffectButtons();
                    Toast.makeText(PersonalComicWithTextToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            // Network errors and other failures before a response land here.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                enableEffectButtons();
                Toast.makeText(PersonalComicWithTextToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes the top layer. It needs more than one child in canvasLayout and currentIndex within
     * bitmapGroups; then the view and the entry at currentIndex of layerList, bitmapGroups,
     * cachedPages, colorIndexList and bitmapList go, the last remaining child becomes comicPage
     * with its cut-out as sourceBitmap, and the thumbnail adapter is rebuilt.
     */
    public void deleteCurrentPage() {
        if (canvasLayout.getChildCount() > 1 && currentIndex < bitmapGroups.size()) {
            canvasLayout.removeView(layerViews.get(layerViews.size() - 1));
            int removedIndex = currentIndex;
            layerList.remove(removedIndex);
            // clearText runs after the layerList entry is gone, so the removed layer's AI flag no
            // longer locks saving.
            clearText("");
            bitmapGroups.remove(removedIndex);
            layerViews.remove(layerViews.size() - 1);
            cachedPages.remove(removedIndex);
            colorIndexList.remove(currentIndex);
            bitmapList.remove(currentIndex);
            opacitySeekBar.setVisibility(View.INVISIBLE);

            comicPage = (ZoomAdjusterPersonalNew) canvasLayout.getChildAt(canvasLayout.getChildCount() - 1);
            comicPage.lineVisible = true;
            comicPage.bringToFront();
            comicPage.invalidate();

            sourceBitmap = comicPage.apple;
            // The first import number is set back to 0.
            colorIndexList.set(0, 0);

            // With currentBitmaps set, the last group is shown and currentIndex returns to 0
            // before selectFilter uses it.
            if (currentBitmaps != null) {
                currentBitmaps = bitmapGroups.get(bitmapGroups.size() - 1);
                showBitmaps(currentBitmaps);
                currentIndex = 0;
            }

            selectFilter(currentIndex);

            bitmapAdapter = new AllFaceAdapter(this, bitmapList);
            allBitmapRecycler.setAdapter(bitmapAdapter);
            bitmapAdapter.notifyDataSetChanged();
        } else {
            // With one layer left the layer stays, colorIndexList[0] is reset and the last cached
            // page's effects are reloaded.
            colorIndexList.set(0, 0);
            selectFilter(cachedPages.size() - 1);
            Toast.makeText(PersonalComicWithTextToolActivity.this,
                    "Can't delete last image !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Remote face effect. Sends the image at sourceUri with filterAiRaw, faceEffectRaw,
     * faceCartoonLink and the uploaded size, with fifthFilter (height) passed before fourthFilter
     * (width). On success the result is resized, masked, shown on the top layer, stored in
     * effectItems at filterIndex and marks the layer as AI.
     */
    public void applyFaceEffect(Uri sourceUri, String faceCartoonLink, String faceEffectRaw,
                                String filterAiRaw, int filterIndex) {
        String apiBase = exportManager.getApiLinkForEffect("head_face_cartoon");
        new RetrofitInstance();
        DataService service = RetrofitInstance.getRetrofitInstance(apiBase).create(DataService.class);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(createUriPart("image0", sourceUri));

        RequestBody filter = toTextBody(filterAiRaw);
        RequestBody secondFilter = toTextBody(faceEffectRaw);
        RequestBody thirdFilter = toTextBody(faceCartoonLink);
        RequestBody fourthFilter = toTextBody(String.valueOf(faceIdSecond));
        RequestBody fifthFilter = toTextBody(String.valueOf(faceIdFirst));

        faceProgressDialog.setMessage("Face Effect is Applying....");
        faceProgressDialog.show();

        service.applyFace(filter, secondFilter, thirdFilter, fifthFilter, fourthFilter, parts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Hides the gender sheet and its overlay before decoding.
                            backLayer.setVisibility(View.GONE);
                            bottomBar.setVisibility(View.GONE);
                            currentPanelIndex = 0;

                            Bitmap raw = BitmapFactory.decodeStream(response.body().byteStream());
                            if (raw != null) {
                                // The result is resized to imageHeight2 wide by imageHeight high
                                // before masking.
                                Bitmap resized = Bitmap.createScaledBitmap(raw, imageHeight2, imageHeight, true);
                                filteredBitmap = blendBitmaps(resized.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

                                int size = layerViews.size();
                                try {
                                    ZoomAdjusterPersonalNew layerView;
                                    if (size == 1) {
                                        layerView = layerViews.get(0);
                                        layerView.allCartoonlist.get(0).setBmp(filteredBitmap);
                                        comicPage = layerViews.get(0);
                                    } else {
                                        layerView = layerViews.get(layerViews.size() - 1);
                                        layerView.allCartoonlist.get(0).setBmp(filteredBitmap);
                                        comicPage = layerViews.get(layerViews.size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.getMessage();
                                }

                                comicPage.invalidate();

                                for (CheckForAIEffectModel sp : layerList) {
                                    if (comicPage == sp.getEditCustomView()) {
                                        sp.setCheckAiEffect(true);
                                        break;
                                    }
                                }

                                // The item keeps its thumbnail and colour id, gains the masked
                                // bitmap and is marked applied, so a later tap reuses it without a
                                // request; the colour id fills both string arguments.
                                AIFaceEffectModel updated = effectItems.get(filterIndex);
                                effectItems.set(filterIndex,
                                        new AIFaceEffectModel(updated.getThumbnail(), filteredBitmap, true, updated.getColorID(), updated.getColorID()));
                                effectAdapter.notifyDataSetChanged();

                                opacitySeekBar.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    opacitySeekBar.setMin(1);
                                }
                                opacitySeekBar.setProgress(255);

                                // A success removes the "CheckTimeCount" key.
                                exportManager.remove("CheckTimeCount");
                                faceProgressDialog.dismiss();

                                if (exportManager.getInAppPurchage("global_billing_lock_bool")) {
                                    billingLockPanel.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.VISIBLE);
                                } else {
                                    billingLockPanel.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.GONE);
                                }

                                // Deletes the files runSegmentation saved to
                                // Image_Segmentation_IO; subfolders are not walked.
                                File segDir = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES) + File.separator + "Image_Segmentation_IO");
                                if (segDir.isDirectory()) {
                                    String[] children = segDir.list();
                                    int len = children != null ? children.length : 0;
                                    for (int j = 0; j < len; j++) {
                                        new File(segDir, children[j]).delete();
                                    }
                                }
                            } else {
                                faceProgressDialog.dismiss();
                            }
                        } else {
                            // A non-success response unlocks the content instead of locking it.
                            Toast.makeText(PersonalComicWithTextToolActivity.this, "Failed to detect..", Toast.LENGTH_SHORT).show();
                            faceProgressDialog.dismiss();
                            billingLockPanel.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Failed to detect..", Toast.LENGTH_SHORT).show();
                        faceProgressDialog.dismiss();
                        billingLockPanel.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
    LinearLayout billinglockpanel;
    ImageView previewIcon;
    int imageWidth;
    Context context;
    TextItemLayoutAdapter toolMenuAdapter;
    public ArrayList<ZoomAdjusterModel> STickerarrList = new ArrayList<>();
    boolean isSaved = false;
    float scaleFactor = 2.0F;

    /**
     * Shows the save confirmation dialog. Pressing OK runs showCurrentPanel(); touching outside the
     * dialog does not close it.
     */
    public void finishSaving() {
        // The message names the story folder the pages went to.
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + TransferUtil.storyname + "\" Folder Name .";

        AlertDialog.Builder alert_box = new AlertDialog.Builder(PersonalComicWithTextToolActivity.this);
        alert_box.setMessage(message);
        alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showCurrentPanel();
            }
        });
        final Dialog dialog3 = alert_box.show();
        dialog3.setCanceledOnTouchOutside(false);
        // The message and button views exist only once the dialog is shown, so the font is applied
        // afterwards.
        TextView message2 = (TextView) dialog3.getWindow().findViewById(android.R.id.message);
        Button button = (Button) dialog3.getWindow().findViewById(android.R.id.button1);
        message2.setTypeface(tf3);
        button.setTypeface(tf3);
    }

    /**
     * Sets up the window, inflates the binding, then runs initViews, setupRecyclerViews, the
     * listeners again on API 26 and up, animations and fonts. The binding must be in place first,
     * because setupListeners, called from initViews, reads its views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which follows below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exportManager = new Sharedpreference(this);
        this.lastImagePath = this.exportManager.getApiLinkForStableDifussion("secretkey");

        // Without the purchase flag FLAG_SECURE blocks screenshots and screen recording of this
        // window; with it the flag is cleared.
        billingLocked = exportManager.getInAppPurchage("global_billing_lock_bool");
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        Utils.hideKeyboard(this);
        binding = PersonalComicWithTextToolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dismissOverlay(this);


        bottomPanel = (RelativeLayout) findViewById(R.id.mainlayout);
        initViews();

        // context and appContext both point at this activity from here on.
        context = appContext = this;
        Splash_Activity.from = true;
        Utils.isBg = false;

        // The page is a square of the screen width, so saved pages are square.
        baseView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        baseView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;


        ArrayList<CateWallpaper> categories = Splash_Activity.getBgCategoryList;
        if (categories != null) {
            if (categories.get(0).getSubCateWallpapers() != null) {
                // The starting background is item 3 of the first category, so that category needs
                // at least four items.
                SubCateWallpaper backgroundItem = (SubCateWallpaper) Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers().get(3);
                String url = backgroundItem.getMain();
                Glide.with(context).load(url).into(backgroundImage);
            }
        }
        frameContainer = (FrameLayout) findViewById(R.id.textFrameView);
        frameContainer.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels);
        frameContainer.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels);

        // Returning false lets the touch continue to child views.
        bottomPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTextChanged = false;
                return false;
            }
        });
        // The font grid and the four colour lists are created before fonts load; changeFont reads
        // fontList on a tap.
        setupRecyclerViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupListeners();
        }
        loadAnimations();
        loadFonts(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the selected callout's font to fontList[i]. It needs at least one callout, a selected
     * one and non-empty text; otherwise a toast says what is missing. When i is the last fully
     * visible item and another follows, the list scrolls one step.
     */
    @Override
    public void changeFont(int i) {
        if(this.stickerHolder.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                this.stickerHolder.currentStickerView.setFontFamily(fontList.get(i));
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        }
        else
            Toast.makeText(this,"Please add callout first!",Toast.LENGTH_SHORT).show();

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.toolLayout.fontRecycler.getLayoutManager();

        // Scroll one further when the picked font is at the visible edge
        if (layoutManager != null && i == layoutManager.findLastCompletelyVisibleItemPosition() && i + 1 < colorAdapter.getItemCount()) {
            binding.toolLayout.fontRecycler.smoothScrollToPosition(i + 1);
        }
    }

    /**
     * Shows the callout controls when a sticker exists; the opacity slider stays hidden for the
     * text tool.
     */
    public void updateCalloutControls() {
        if(stickerHolder.stickerViews.size() > 0){
            this.stickerRecycler.setVisibility(View.VISIBLE);
            this.colorPalette.setVisibility(View.VISIBLE);
            if(!activeToolName.equals("text")){
                this.opacitySeekBar.setVisibility(View.VISIBLE);
            }else{
                this.opacitySeekBar.setVisibility(View.INVISIBLE);
            }
        }
        else {
            this.colorPalette.setVisibility(View.INVISIBLE);
            this.stickerRecycler.setVisibility(View.INVISIBLE);
            this.opacitySeekBar.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Hides the sub-panels of the tool layout before one is shown.
     */
    public void hideTextControls() {
        this.binding.toolLayout.fontRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.colorRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.strokeLayout.setVisibility(View.GONE);
        this.binding.toolLayout.shadowLayout.setVisibility(View.GONE);
        this.binding.toolLayout.opacityLayout.setVisibility(View.GONE);
        this.binding.toolLayout.alignLayout.setVisibility(View.GONE);
        this.binding.toolLayout.backgroundLayout.setVisibility(View.GONE);
        this.binding.toolLayout.spacingLayout.setVisibility(View.GONE);
        this.binding.toolLayout.styleLayout.setVisibility(View.GONE);
        this.binding.toolLayout.curveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTextStickerSelected(TextStickerConfig stickerView, boolean isShowOptions) {


    }
    /**
     * The result takes bitmap1's size and config: bitmap1 is drawn fully, then bitmap2 at the
     * given alpha on top. Alpha 0 gives bitmap1, 255 gives bitmap2 wherever it is opaque, 128
     * about half of each.
     */
    public Bitmap blendWithAlpha(Bitmap bitmap1, Bitmap bitmap2, int alpha) {
        Bitmap blendedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(blendedBitmap);
        Paint paint = new Paint();
        paint.setAlpha(alpha); // set alpha to control opacity (0-255)
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, 0, 0, paint);
        return blendedBitmap;
    }

    /**
     * Puts the fixed icons on the original and five effect thumbnails when a source exists; with
     * none it changes nothing.
     */
    public void showBitmaps(ArrayList<Bitmap> list) {
        if (sourceBitmap != null) {
            cropImageView.setImageResource(R.drawable.original);
            backgroundImage2.setImageResource(R.drawable.face04);
            effect2View.setImageResource(R.drawable.face02);
            colorImageView.setImageResource(R.drawable.face03);
            colorButton2.setImageResource(R.drawable.face05);
            deleteButton2.setImageResource(R.drawable.face01);
        }
    }


    /**
     * A new list on each call, so pages do not share applied state. Eleven items C1 to C11,
     * without a result and not applied; the colour id is sent as the effect name of a face
     * request.
     */
    public List<AIFaceEffectModel> getFaceEffectItems() {
        List<AIFaceEffectModel> itemList = new ArrayList<>();

        itemList.add(new AIFaceEffectModel(R.drawable.c1, null, false, "C1", "C1"));
        itemList.add(new AIFaceEffectModel(R.drawable.c2, null, false, "C2", "C2"));
        itemList.add(new AIFaceEffectModel(R.drawable.c3, null, false, "C3", "C3"));
        itemList.add(new AIFaceEffectModel(R.drawable.c4, null, false, "C4", "C4"));
        itemList.add(new AIFaceEffectModel(R.drawable.c5, null, false, "C5", "C5"));
        itemList.add(new AIFaceEffectModel(R.drawable.c6, null, false, "C6", "C6"));
        itemList.add(new AIFaceEffectModel(R.drawable.c7, null, false, "C7", "C7"));
        itemList.add(new AIFaceEffectModel(R.drawable.c8, null, false, "C8", "C8"));
        itemList.add(new AIFaceEffectModel(R.drawable.c9, null, false, "C9", "C9"));
        itemList.add(new AIFaceEffectModel(R.drawable.c10, null, false, "C10", "C10"));
        itemList.add(new AIFaceEffectModel(R.drawable.c11, null, false, "C11", "C11"));

        return itemList;
    }

    /**
     * Premium prompt; its premium layout opens the purchase screen and closes the dialog.
     */
    public void showPremiumDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.threetimesdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        LinearLayout premiumLayout = (LinearLayout) dialog.findViewById(R.id.premium_layout);
        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(PersonalComicWithTextToolActivity.this, InAppPurchaseNew.class);
                startActivity(s);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Start and end colours for a left-to-right gradient, 21 pairs; entries 0 and 2 hold the same
     * pair.
     */
    public List<Pair<String, String>> getFontPairs() {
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
     * Looks up drawables texture_01 to texture_43 by name; i = 7 gives "texture_07". getIdentifier
     * returns 0 for a missing name, and that 0 is added too.
     */
    public List<Integer> getColorList() {

        List<Integer> colorList = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            String imageName = "texture_" + String.format("%02d", i);
            int drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
            colorList.add(drawableId);
        }
        return colorList;
    }

    /**
     * Hides the text option bar and the colour, font, texture and gradient lists.
     */
    public void hideTextPanels() {
        this.binding.toolLayout.textOptionsBar.setVisibility(View.INVISIBLE);
        this.binding.toolLayout.colorRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.fontRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.textureRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.gradientRecycler.setVisibility(View.GONE);
    }

    /**
     * Masks b1 with b2's alpha. b1 is scaled to b2's size and drawn, then b2 is drawn with DST_IN,
     * which keeps b1 only where b2 is opaque: a b2 pixel with alpha 0 leaves transparency, alpha
     * 255 keeps b1's colour. A null input gives a toast and null.
     */
    public Bitmap blendBitmaps(Bitmap b1, Bitmap b2) {
        Bitmap bmOverlay=null;
        try {
            if ((b1 == null) || (b2 == null)) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }else
            {

                b1 = Bitmap.createScaledBitmap(b1, b2.getWidth(), b2.getHeight(), true);

                bmOverlay = Bitmap.createBitmap(b2.getWidth(),
                        b2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmOverlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_IN));


                canvas.drawBitmap(b1, 0.0f, 0.0f, null);
                canvas.drawBitmap(b2, 0.0f, 0.0f, paint);


                paint.setXfermode(null);

            }
        }
        catch (Exception msg)
        {
            msg.getMessage();
        }
        return bmOverlay;

    }


    /**
     * 234 is the gallery pick started by the import button; 101 is the return from EraseActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 234) {   // Gallery Image


            Uri resultUri = data.getData();

            Bitmap bitmap2 = null;
            try {
                if(stickerHolder.currentStickerView != null){
                    stickerHolder.refreshStickerView(false);
                }
                // Below API 28 the content resolver decodes directly. From 28 the stream is read
                // twice: the first pass with inJustDecodeBounds fills the size fields alone, so a
                // second stream is opened for the real decode.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);


                } else {

                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), resultUri);
                    if (source != null) {
                        InputStream iInput;
                        try {
                            iInput = getContentResolver().openInputStream(resultUri);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;

                            BitmapFactory.decodeStream(iInput, null, options);
                            iInput.close();

                            iInput = getContentResolver().openInputStream(resultUri);
                            options.inJustDecodeBounds = false;
                            bitmap2 = BitmapFactory.decodeStream(iInput, null, options);

                            iInput.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(bitmap2 != null){
                // The picked photo is handed to EraseActivity through its static fields;
                // resultBitmap is cleared so the 101 branch adds a layer only when the erase
                // screen produced a new one.
                EraseActivity.originalBitmap = bitmap2;
                EraseActivity.workingBitmap = bitmap2;
                EraseActivity.processedBitmap = null;
                EraseActivity.useHumanSegmentation = true;
                EraseActivity.isPickingResult = true;
                EraseActivity.resultBitmap = null;
                Intent i = new Intent(PersonalComicWithTextToolActivity.this, EraseActivity.class);
                startActivityForResult(i, 101);
            }else
            Toast.makeText(PersonalComicWithTextToolActivity.this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();

        } else if (requestCode == 101) {
            // Runs whatever the result code, as long as EraseActivity left a result bitmap.
            if(EraseActivity.resultBitmap != null){
            if(comicPage != null){
                comicPage.lineVisible = false;
                comicPage.invalidate();
            }

            // The new layer goes on top, one entry is appended to the per-layer lists and
            // currentIndex becomes its import number.
            ZoomAdjusterPersonalNew view = new ZoomAdjusterPersonalNew(this, EraseActivity.resultBitmap);
            canvasLayout.addView(view);
            canvasLayout.bringToFront();

            comicPage = view;
            layerViews.add(view);
            layerList.add(new CheckForAIEffectModel(comicPage, false));
            cropImageView.setImageResource(R.drawable.face01);

            colorIndexList.add(layerViews.size() - 1);
            bitmapGroups.add(createEmptyBitmapList());
                currentBitmaps = bitmapGroups.get(0);
                sourceBitmap = EraseActivity.resultBitmap ;
                imageHeight = sourceBitmap.getHeight();
                imageWidth = sourceBitmap.getWidth();
                bitmapList.add(EraseActivity.originalBitmap);
                currentIndex = layerViews.size() - 1;
                opacitySeekBar.setVisibility(View.INVISIBLE);



        // The new page gets its own face-effect list, which selectFilter then loads by
        // currentIndex.
        cachedPages.add(new PageItem(getFaceEffectItems(), sourceBitmap));

            bitmapAdapter.notifyDataSetChanged();
                selectFilter(currentIndex);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showBitmaps(currentBitmaps);
                    }
                }, 500);

                // The local filter runs for the new layer after 400 ms and fills slot 4 of its
                // group.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (sourceBitmap != null) {
                            faceScrollView.setVisibility(View.VISIBLE);
                            new FilterTask().execute(new String[0]);
                        }
                    }
                }, 400);
            // Switches to the filter tool.
            showCurrentPanel();

            if (this.hasPaidContent) {
                this.hasPaidContent = true;
            } else {
                this.hasPaidContent = false;
            }


            }

        } else if (resultCode == 64) {
            Log.e("error", ImagePicker.getError(data));

        }

    }


    /**
     * Back first closes the gender sheet if it is open. Otherwise it clears the layer lists,
     * resets shared statics, clears the stored AI background list and finishes.
     */
    @Override
    public void onBackPressed() {
        if (this.cameraLayout.getVisibility() == View.VISIBLE && this.bottomBar.getVisibility() == View.VISIBLE) {
            this.cameraLayout.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            this.currentPanelIndex = 0;
            return;
        }

        layerViews.clear();
        bitmapList.clear();
        TransferBitmap.arrayListId = 0;
        // currentIndex is static, so it is reset for the next instance.
        currentIndex = 0;
        Utils.isBg = false;
        exportManager.SaveAiListData(null, "AIBACKGROUNDLIST");
        finish();

    }



    /**
     * Static, so the selected page survives this activity being recreated within the same process;
     * onResume reapplies it.
     *
     * Static, so it is shared across instances. It indexes Splash_Activity.getBgCategoryList when the
     * tier of a loaded item is checked.
     */
    public static int currentPageIndex = 0;

    /**
     * Re-reads the purchase flag, which the purchase screen may have changed, reloads the
     * background items of currentPageIndex and rechecks the lock.
     */
    @Override
    public void onResume() {
        super.onResume();

        billingLocked = exportManager.getInAppPurchage("global_billing_lock_bool");
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE); //SCREENSHOT ALLOW CODE
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //SCREENSHOT SRTOP CODE
        }
        BgCategoryClick(currentPageIndex);
        clearText("");
    }

    /**
     * Finds the pages whose bitmap has the same pixels as page filterId, takes the face-effect
     * list of the last one found and shows it with a new adapter. filterId must be a valid
     * cachedPages index.
     */
    public void selectFilter(int filterId) {
        Bitmap mainBitmap = cachedPages.get(filterId).getBitmap();
        for (PageItem item : cachedPages) {
            if (item.getBitmap().sameAs(mainBitmap)) {
                // This is the match!
                effectItems = item.getItems();
            }
        }

        faceEffectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectAdapter = new FaceEffectNewAdapter(effectItems, this);
        faceEffectRecycler.setAdapter(effectAdapter);
        effectAdapter.notifyDataSetChanged();
    }

    /**
     * Pan and pinch-zoom for backgroundImage, active only while hasUnsavedChanges is true;
     * otherwise the event is not consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (!hasUnsavedChanges) {
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                hasPending = false;
                break;

            // The second finger records the starting distance and scale and switches to pinching.
            case MotionEvent.ACTION_POINTER_DOWN:
                minScale = getPointerSpacing(event);
                maxScale = v.getScaleX();
                hasPending = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && hasPending) {
                    float currentDist = getPointerSpacing(event);
                    float change = currentDist - minScale;
                    // Steps under 0.05 px are ignored. The target scale is the distance ratio
                    // times the current scale, clamped to 1 to 50, and the view moves 70 percent
                    // of the way there. From distance 100 to 120 at scale 1.0: target 1.2, new
                    // scale 1.14.
                    if (Math.abs(change) > 0.05f) {
                        float scaleFactor = currentDist / minScale;

                        // Get potential new scale
                        float targetScaleX = v.getScaleX() * scaleFactor;
                        float targetScaleY = v.getScaleY() * scaleFactor;

                        // CLAMP: Keep scale between 1.0 and 50.0
                        float min = 1.0f;
                        float max = 50.0f;
                        targetScaleX = Math.max(min, Math.min(max, targetScaleX));
                        targetScaleY = Math.max(min, Math.min(max, targetScaleY));

                        // Apply the smooth jump (0.7f multiplier)
                        v.setScaleX(v.getScaleX() + (targetScaleX - v.getScaleX()) * 0.7f);
                        v.setScaleY(v.getScaleY() + (targetScaleY - v.getScaleY()) * 0.7f);

                        // The new distance becomes the baseline for the next step.
                        minScale = currentDist;
                    }
                } else if (!hasPending) {
                    // 1. Calculate how much the finger moved since the last frame
                    float dx = event.getX() - lastTouchX;
                    // One finger moves the view by 1.2 times the finger's movement.
                    float dy = event.getY() - lastTouchY;

                    // 2. Calculate the new ideal position
                    float nextX = v.getTranslationX() + (dx * 1.2f);
                    float nextY = v.getTranslationY() + (dy * 1.2f);

                    // 3. Get Parent constraints
                    View parent = (View) v.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    // 4. Calculate the LIMIT
                    float maxEdgeX = ((v.getWidth() * v.getScaleX()) - parentWidth) / 2;
                    // The limit is half the overflow past the parent: a 1000 px view at scale 1.5
                    // in a 1000 px parent may move 250 px each way, and at scale 1 it cannot move.
                    float maxEdgeY = ((v.getHeight() * v.getScaleY()) - parentHeight) / 2;

                    // 5. Clamp the View to those limits
                    // Ensure it never exceeds maxEdge or goes below -maxEdge
                    nextX = Math.max(-maxEdgeX, Math.min(maxEdgeX, nextX));
                    nextY = Math.max(-maxEdgeY, Math.min(maxEdgeY, nextY));

                    // 6. Apply limited translation
                    v.setTranslationX(nextX);
                    v.setTranslationY(nextY);

                    // 7. Update last touch for the next frame
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // Pinching ends on the last finger up; after a second finger lifts, dragging
                // resumes only with a new ACTION_DOWN.
                if (event.getPointerCount() == 1) {
                    hasPending = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hasPending = false;
                minScale = 0;
                break;
        }
        return true;
    }

    /**
     * Loads a background from base64 or a URL. For base64 the decoded bitmap goes to the task with
     * an empty URL string; the empty URL fails to parse, the download returns null and
     * onPostExecute keeps the bitmap given to the constructor.
     */
    public void loadImageSource(String source, String type) {
        hasUnsavedChanges = true;
        if (type.equals("base64")) {
            byte[] decodedString = Base64.decode(source, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            new BitmapLoadTask(decodedByte, false).execute("");
        } else {
            new BitmapLoadTask(null, false).execute(source);
        }
    }

    /**
     * Routes a picked colour: text fill for the text tool, a tinted copy of the callout drawable
     * for the callout tool, stroke colour for the stroke tool and shadow colour otherwise. Text,
     * stroke and shadow need text in the selected callout. When the tapped position is the last
     * fully visible swatch, its list scrolls one step.
     */
    @Override
    public void changeColorEffect(int color, int position) {
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        // This test uses "or", while the text alpha slider needs both the name and the id.
        if (activeToolId == 1 || activeToolName.equals("text")) {
            if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolder.currentStickerView.getTextFromSticker();
                stickerHolder.setColorInCurrentStickerText(color);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                // With the last fully visible item at 7, a tap on 7 scrolls to 8 when the adapter
                // has more than 8 items.
                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        }


        if (activeToolId == 0 && activeToolName.equals("callout")) {
            // The callout drawable is recoloured with SRC_IN, which keeps each pixel's alpha and
            // replaces its colour, so the shape and soft edges stay.
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap colored = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(colored);
            canvas.drawBitmap(source, 0f, 0f, paint);
            // The tinted bitmap is handed to the sticker holder.
            stickerHolder.getStickerView(colored);
        } else if (activeToolId == 2 && activeToolName.equals("stroke")) {
            if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                calloutColor = color;
                stickerHolder.currentStickerView.setStrokeColorAndWidth(calloutColor, activeToolMode);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.strokeColorRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.strokeColorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        } else {
            if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                strokeColor = color;
                stickerHolder.currentStickerView.setShadowOfText(defaultRadius, currentMode, alignmentMode, strokeColor);

            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.shadowColorRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.shadowColorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        }
        // Reached from the callout branch alone; the others return earlier.
        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }


    /**
     * Text tool: a two-colour gradient on the text. Otherwise the gradient is painted over the
     * callout drawable's full size and masked with DST_IN, leaving it where the callout is opaque.
     */
    @Override
    public void changeFontGradient(String startHex, String endHex, int position) {
        if (activeToolName.equals("text") && activeToolId == 1) {
            if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolder.currentStickerView.setColorForGradient(startHex, endHex);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap gradientBitmap = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(gradientBitmap);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startHex), Color.parseColor(endHex)});
            gradientDrawable.setBounds(0, 0, datta.getIntrinsicWidth(), datta.getIntrinsicHeight());
            gradientDrawable.draw(canvas);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(source, 0f, 0f, paint);
            stickerHolder.getStickerView(gradientBitmap);
            paint.setXfermode(null);
        }

        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }

    @Override
    public void changeTexture(Integer texture, int position) {
        if (activeToolName.equals("text") && activeToolId == 1) {
            if (stickerHolder.currentStickerView != null && stickerHolder.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolder.currentStickerView.setTextureOnText(texture);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap textureed = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // The texture is stretched to the callout size before the mask is applied.
            Bitmap resource = BitmapFactory.decodeResource(getResources(), texture);
            Bitmap texturedSource = Bitmap.createScaledBitmap(resource, datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), true);

            Canvas canvas = new Canvas(textureed);

            // Draw texture
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            canvas.drawBitmap(texturedSource, 0, 0, null);

            // Mask with original drawable bitmap (uncolored)
            canvas.drawBitmap(source, 0, 0, paint);
            stickerHolder.getStickerView(textureed);

        }


        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }

    /**
     * Loads the character list with a slide-up animation and hides the background list.
     */
    @Override
    public void categoryClick(int position) {
        sampleAdapter = new SubItemAdapter(this, "PersonalComicActivity");
        characterCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        characterCategoryRecycler.setAdapter(sampleAdapter);
        characterCategoryRecycler.invalidate();
        sampleAdapter.notifyDataSetChanged();
        backgroundRecycler.setVisibility(View.INVISIBLE);
        characterCategoryRecycler.startAnimation(slideAnimation);
        characterCategoryRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * position must be a valid index into Splash_Activity.getBgCategoryList, whose items feed the
     * sticker list.
     */
    public void loadStickerList(int position) {
        layerList2 = Splash_Activity.getBgCategoryList.get(position).getSubCateWallpapers();
        stickerAdapter = new BgSubItemnewAdapter(this, "PersonalComicActivity", layerList2, -1);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
        stickerRecycler.invalidate();
    }

    @Override
    public void onNoneStickerSelected() {

    }

    /**
     * Saves the bitmap as a MediaStore image named nameStr plus a timestamp and returns its file
     * path from the DATA column, or "" when no record or path is found. I/O errors come back as
     * RuntimeException, and the new record is also stored in imageUri.
     */
    public String saveBitmapToMediaStore(ContentResolver contentResolver, String nameStr, Bitmap bitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = nameStr + "_" + timeStamp + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        if (bitmap != null) {
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        }

        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        }
        try {
            imageUri = contentResolver.insert(collection, values);

            if (imageUri != null) {

                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                if (outputStream != null) {
                    try {
                        // Bitmap.compress ignores the quality value for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(imageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String filePath = cursor.getString(columnIndex);
                        // The cursor is closed before the path is returned.
                        cursor.close();
                        return filePath;
                    } else if (cursor != null) {
                        cursor.close();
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
     * Font grid with two rows, then four colour lists; the last comicRenderer assignment is the
     * shadow list's adapter.
     */
    public void setupRecyclerViews() {

        GridLayoutManager lm0 = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.textToolLayout.fontRecycler.setLayoutManager(lm0);
        colorAdapter = new NewFontAdapter(this);
        binding.textToolLayout.fontRecycler.setAdapter(colorAdapter);
        binding.textToolLayout.fontRecycler.setHasFixedSize(true);
        binding.textToolLayout.fontRecycler.invalidate();
        colorAdapter.setClickListener(this);

        binding.textToolLayout.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new New_Color_Adapter(this, colorPalette2, null, null);
        comicRenderer.setClickListener(this);
        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.alternateColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new New_Color_Adapter(this, colorPalette2, null, null);
        comicRenderer.setClickListener(this);
        binding.textToolLayout.alternateColorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.strokeColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new New_Color_Adapter(this, colorPalette2, null, null);
        comicRenderer.setClickListener(this);
        binding.textToolLayout.strokeColorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.shadowColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new New_Color_Adapter(this, colorPalette2, null, null);
        comicRenderer.setClickListener(this);
        binding.textToolLayout.shadowColorRecycler.setAdapter(comicRenderer);


    }

    /**
     * Decides whether saving shows or the purchase lock. With the purchase flag the content shows.
     * Otherwise a layer with an AI flag locks it; else the selected background item decides:
     * "free", or access "free", shows content and anything else locks. If the category data does
     * not reach that item, the visibility is left as it was.
     */
    public void clearText(String access) {

        billingLocked = exportManager.getInAppPurchage("global_billing_lock_bool");
        if (billingLocked) {
            contentLayout.setVisibility(View.VISIBLE);
            billingLockPanel.setVisibility(View.GONE);
        } else {
            boolean isContainPremium = false;
            for (CheckForAIEffectModel layer : layerList) {
                if (layer.isCheckAiEffect()) {
                    isContainPremium = true;
                    break;
                }
            }
            hasPaidContent = isContainPremium;
            if (hasPaidContent) {
                contentLayout.setVisibility(View.GONE);
                billingLockPanel.setVisibility(View.VISIBLE);
                return;
            }


            try {
                if (Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() > 0) {
                    if (Splash_Activity.getBgCategoryList.size() > currentPageIndex) {
                        if (Splash_Activity.getBgCategoryList.get(
                                currentPageIndex).getSubCateWallpapers().size() > TransferUtil.selecteditemBgPosition) {
                            if (((SubCateWallpaper) Splash_Activity.getBgCategoryList.get(
                                    currentPageIndex).getSubCateWallpapers().get(
                                    TransferUtil.selecteditemBgPosition)).getNewInApp().equals("free") || access.equals("free")) {
                                contentLayout.setVisibility(View.VISIBLE);
                                billingLockPanel.setVisibility(View.GONE);
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                billingLockPanel.setVisibility(View.VISIBLE);
                                return;
                            }

                        }
                    }
                }
            } catch (Exception e) {
                // Errors while reading category data leave the current visibility in place.
                e.getMessage();
            }
        }
    }

    /**
     * Clears the style and alignment highlights.
     */
    public void hideStyleOptions() {
        binding.textToolLayout.boldOption.setBackground(null);
        binding.textToolLayout.italicOption.setBackground(null);
        binding.textToolLayout.underlineOption.setBackground(null);
        binding.textToolLayout.alignLeftOption.setBackground(null);
        binding.textToolLayout.alignCenterOption.setBackground(null);
        binding.textToolLayout.alignRightOption.setBackground(null);
        binding.textToolLayout.alignLeftIcon.setImageResource(R.drawable.lefticon);
        binding.textToolLayout.alignCenterIcon.setImageResource(R.drawable.centericon);
        binding.textToolLayout.alignRightIcon.setImageResource(R.drawable.righticon);
    }

    /**
     * Prepares the upload for a face effect: images over 700 px on either side are scaled down,
     * drawn on white so transparent areas turn white, saved to Image_Segmentation_IO, and the
     * gender sheet opens. A 1400 by 1000 source becomes 700 by 500, so faceIdFirst is 500 and
     * faceIdSecond 700.
     */
    public void runSegmentation(int position) {

        Bitmap sourceBitmap1;
        if (imageHeight > 700 || imageHeight2 > 700) {
            sourceBitmap1 = scaleBitmap(sourceBitmap, 700, 700);
        } else {
            sourceBitmap1 = sourceBitmap;
        }


        if (sourceBitmap1 != null) {
            faceIdFirst = sourceBitmap1.getHeight();
            faceIdSecond = sourceBitmap1.getWidth();

            Bitmap destinationBitmap = Bitmap.createBitmap(
                    sourceBitmap1.getWidth(), sourceBitmap1.getHeight(), Bitmap.Config.ARGB_8888);
            destinationBitmap.eraseColor(getResources().getColor(R.color.white));

            Canvas canvas = new Canvas(destinationBitmap);
            canvas.drawBitmap(sourceBitmap1, 0, 0, null);

            try {
                imageUri2 = saveBitmapToGallery(appContext, destinationBitmap, "Image_Segmentation_IO");
                // The saved image's Uri, lastImagePath, the tapped position and that item's colour
                // id go to the gender sheet.
                toggleGenderSheet(imageUri2, lastImagePath, position, effectItems.get(position).getColorID());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
    ImageView selectedImage;
    int lastSelected;
    int selectedPage;
    int toolMode = 1;
    int shadowColor = -16777216;
    private int styleMode = 1;

    /**
     * Builds the text tool menu; the labels decide the branch in the click switch.
     */
    public void setupToolMenu() {
        List<TextItemModel> tools = new ArrayList<>();
        tools.add(new TextItemModel(R.drawable.editicon, R.drawable.selectedediticon, "Edit"));
        tools.add(new TextItemModel(R.drawable.newfonticon, R.drawable.selectedfonticon, "Fonts"));
        tools.add(new TextItemModel(R.drawable.fillicon, R.drawable.selectedfillicon, "Fill"));
        tools.add(new TextItemModel(R.drawable.backgroundicon, R.drawable.selectedbgicon, "Bg"));
        tools.add(new TextItemModel(R.drawable.strokeicon, R.drawable.selectedstrokeicon, "Stroke"));
        tools.add(new TextItemModel(R.drawable.shadowicon, R.drawable.selectedshadowicon, "Shadow"));
        tools.add(new TextItemModel(R.drawable.styleicon, R.drawable.selcetedstyleicon, "Style"));

        binding.textToolLayout.toolRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

        pageController = new TextItemLayoutAdapter(PersonalComicWithTextToolActivity.this, tools, new TextItemLayoutAdapter.ItemClickListner() {
            @Override
            public void clickTextitem(int position, String toolName) {
                // The cases match the labels given to TextItemModel above. Renaming a label without
                // renaming its case makes that tool do nothing.
                switch (toolName) {
                    case "Edit":
                        hideTextControls();
                        focusEditor(stickerHolder.editText);
                        break;
                    case "Fonts":
                        hideTextControls();
                        binding.textToolLayout.fontLayout.setVisibility(View.VISIBLE);
                        break;


                    // The shadow tool sets id 3, which lands in the last branch of
                    // changeColorEffect.
                    case "Shadow":
                        activeToolName = "shadow";
                        activeToolId = 3;
                        hideTextControls();
                        hideStyleOptions();


                        binding.textToolLayout.shadowColorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.shadowColorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));


                        binding.textToolLayout.shadowLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.shadowSettings.setVisibility(View.VISIBLE);


                        comicRenderer = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);
                        comicRenderer.setClickListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.shadowColorRecycler.setAdapter(comicRenderer);
                        break;

                    // Bg and Fill open the same colour panel; Bg sets the callout tool (id 0) so a
                    // colour tints the bubble, Fill sets the text tool (id 1) so it colours the
                    // text.
                    case "Bg":
                        activeToolName = "callout";
                        activeToolId = 0;
                        hideTextControls();
                        hideTextPanels();
                        binding.textToolLayout.colorLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                        binding.textToolLayout.colorSettings.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.toolRecycler.setVisibility(View.VISIBLE);
                        comicRenderer = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                        comicRenderer.setClickListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);
                        break;

                    case "Fill":
                        activeToolName = "text";
                        activeToolId = 1;

                        hideTextControls();
                        hideTextPanels();


                        binding.textToolLayout.colorLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                        binding.textToolLayout.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                        binding.textToolLayout.colorSettings.setVisibility(View.VISIBLE);
                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.toolRecycler.setVisibility(View.VISIBLE);

                        comicRenderer = new New_Color_Adapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);


                        comicRenderer.setClickListener(PersonalComicWithTextToolActivity.this);
                        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);
                        break;

                    // The stroke tool uses id 2, which changeColorEffect routes to the stroke
                    // colour.
                    case "Stroke":

                        activeToolName = "stroke";
                        activeToolId = 2;
                        hideTextControls();

                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.strokeLayout.setVisibility(View.VISIBLE);
                        break;


                    case "Style":
                        hideStyleOptions();
                        hideTextControls();

                        binding.textToolLayout.optionsLayout.setVisibility(View.VISIBLE);
                        binding.textToolLayout.styleLayout.setVisibility(View.VISIBLE);
                        break;

                }
            }


        });


        binding.textToolLayout.toolRecycler.setAdapter(pageController);
        binding.textToolLayout.toolRecycler.invalidate();
    }


    /**
     * Runs FilterProcessor on sourceBitmap off the main thread behind a progress dialog; the
     * result goes to applyFirstBitmap.
     */
    private class FilterTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap result = null;

        @Override
        protected Bitmap doInBackground(String... voids) {

            FilterProcessor filterProcessor = new FilterProcessor(PersonalComicWithTextToolActivity.this);
            result = filterProcessor.process(sourceBitmap);
            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            faceProgressDialog.dismiss();
            // The toast shows on the first completion alone.
            if (!filterApplied) {
                filterApplied = true;
                Toast.makeText(appContext, "Filter already applied", Toast.LENGTH_SHORT).show();
            }
            try {
                // Exceptions from applyFirstBitmap, such as on a null result, are dropped.
                applyFirstBitmap(bitmap);
            } catch (Exception e) {

                e.getMessage();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            faceProgressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            faceProgressDialog.setMessage("Processing...");
            faceProgressDialog.setCanceledOnTouchOutside(false);
            faceProgressDialog.show();
        }
    }

    /**
     * Downloads a background image, or uses the bitmap given, and puts it on backgroundImage while
     * the background tool is open. The progress dialog is shown in the constructor, so the task
     * must be created on the main thread.
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {


        boolean isFree;
        Bitmap bitmap;
        ProgressDialog progressDialog;

        public BitmapLoadTask(Bitmap bitmap, boolean paidContent) {
            this.bitmap = bitmap;
            this.isFree = paidContent;

            progressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            try {
                URL bitmapUrl = new URL(url);
                InputStream inputStream = bitmapUrl.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            // A downloaded bitmap replaces the one given to the constructor.
            if (bitmap != null) {
                this.bitmap = bitmap;

            }

            if (Utils.isBg && this.bitmap != null) {
                resetAndSetImage(backgroundImage, this.bitmap);
            }
            // "free" makes clearText skip the item check, though AI layers still lock saving
            // without the purchase.
            clearText("free");

            frameAdapter = new BgCategoryAdapter(PersonalComicWithTextToolActivity.this, true);
            backgroundCategoryRecycler.setAdapter(frameAdapter);
            backgroundCategoryRecycler.invalidate();

        }
    }

    /**
     * Writes one page to the gallery under the story name plus index and records the name. The
     * last task of a run writes the list of names to the story database.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {

        private Bitmap sourceBitmap;
        private int index;
        String savedPath = null;

        public SaveTask(Bitmap bitmap, int index) {
            if (bitmap != null) {
                // A copy is saved, so later changes to the page list's bitmap do not reach this
                // task.
                this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.index = index;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The page size is stored in TransferUtil before ReturnBitmapOriginal produces the
                // bitmap to write.
                TransferUtil.original_width = sourceBitmap.getWidth();
                TransferUtil.original_height = sourceBitmap.getHeight();


                Bitmap exportBitmap = TransferUtil.ReturnBitmapOriginal(sourceBitmap);

                saveBitmapWithIndex(PersonalComicWithTextToolActivity.this, exportBitmap, getResources().getString((R.string.app_name)), index);


                String filePath = TransferUtil.storyname + index + ".png";

                // AsyncTask runs executed tasks one after another by default, so names are added
                // in index order.
                TransferUtil.setInput.add(filePath);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (StoryNewActivity.isEdit) {
                // Story mode: the task with the highest number goes on. With currentCount 3 and
                // two pages the numbers are 4 and 5, and 5 equals 3 + 2.
                if (index != TransferUtil.currentCount + TransferUtil._feedfargmentBmp.size()) {
                    return;
                }
                exportFileName = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpointEdit", "" + exportFileName);
                Log.e("chkpointEdit1", index + "==" + TransferUtil._feedfargmentBmp.size());
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (Splash_Activity.storyDatabase != null) {
                            // This runs once per save in story mode, after its last page: the joined
                            // paths are appended after a comma to the project's stored pages, the
                            // per-page lists are cleared and pageCount grows by the number of saved
                            // pages. If the database is null, nothing is stored or cleared.
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages() + "," + exportFileName);
                            TransferUtil.setInput.clear();
                            TransferUtil.currentCount += TransferUtil._feedfargmentBmp.size();
                            TransferUtil._feedfargmentBmp.clear();
                            index = 0;
                        }
                    }
                });
                thread.start();
            } else if (index == TransferUtil._feedfargmentBmp.size() - 1) {
                exportFileName = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpoint4", "" + exportFileName);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (TransferUtil.isFirstImage) {
                            STORY request = new STORY();
                            request.setStoryName(TransferUtil.storyname);
                            request.setStoryImages(exportFileName);
                            if (Splash_Activity.storyDatabase != null) {
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(request);
                            }
                            TransferUtil.isFirstImage = false;
                        } else {
                            if (Splash_Activity.storyDatabase != null) {
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, exportFileName);
                            }
                        }

                        TransferUtil.setInput.clear();
                        index = 0;
                        // currentCount becomes the page count, the base for numbering in story
                        // mode.
                        TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                    }
                });
                thread.start();
            }
        }
    }

    /**
     * Downloads the tapped background item, shows it and records its position, then decides the
     * lock from the purchase flag, the AI layers and the item's "free" tier.
     */
    public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

        Bitmap bitmap;

        int position;
        ProgressDialog progressDialog;

        public ImageLoadTask(int position) {
            this.position = position;
            progressDialog = new ProgressDialog(PersonalComicWithTextToolActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            bitmap = null;
            try {
                URL bitmapUrl = new URL(url);
                InputStream inputStream = bitmapUrl.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();

            if (Utils.isBg && bitmap != null) {
                // Loading a new background resets hasUnsavedChanges. The position is recorded only
                // when a bitmap arrived and Utils.isBg is set.
                hasUnsavedChanges = false;
                resetAndSetImage(backgroundImage, bitmap);

                TransferUtil.selecteditemBgPosition = position;

                // Without the purchase flag, AI layers lock saving first; otherwise the item's
                // tier decides, when the category data reaches position.
                if (!billingLocked) {
                    if (hasPaidContent) {
                        contentLayout.setVisibility(View.GONE);
                        billingLockPanel.setVisibility(View.VISIBLE);
                    } else if (Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() > 0 && Splash_Activity.getBgCategoryList.size() > currentPageIndex && Splash_Activity.getBgCategoryList.get(currentPageIndex).getSubCateWallpapers().size() > position) {
                        if (!((SubCateWallpaper) Splash_Activity.getBgCategoryList.get(currentPageIndex).getSubCateWallpapers().get(position)).getNewInApp().equals("free"))
                        {
                            contentLayout.setVisibility(View.GONE);
                            billingLockPanel.setVisibility(View.VISIBLE);
                        }else{
                            contentLayout.setVisibility(View.VISIBLE);
                            billingLockPanel.setVisibility(View.GONE);
                        }
                    }
                }else{
                    contentLayout.setVisibility(View.VISIBLE);
                    billingLockPanel.setVisibility(View.GONE);
                }
            }
        }
    }}
