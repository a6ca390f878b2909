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
import com.dormemex.cartooncomic.stripmaker.data.StickerListItem;
import java.util.ArrayList;
import java.util.List;

import j3.OnSelectionListener;

import m3.BackgroundAdapter;
import m3.BgItemAdapter;
import m3.BubbleAdapter;
import m3.CartoonAdapter;
import m3.CharacterItemAdapter;
import m3.FaceEffectAdapter;
import m3.FontAdapter2;
import m3.TextureAdapter;
import m3.ThumbnailAdapter;
import m3.ToolMenuAdapter;

import q3.ComicBinding;

import v3.CategoryItem;
import v3.FaceEffectItem;
import v3.PageItem;
import v3.StickerState;

import z3.PrefsHelper;

public class PersonalComicWithTextToolActivity extends AppCompatActivity implements BackgroundAdapter.BackgroundItemListener, CartoonAdapter.CartoonItemListener, BubbleAdapter.BubbleItemListener, OnSelectionListener, BgItemAdapter.CharacterItemListener, ThumbnailAdapter.ThumbnailSelectListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectListener, StickerHolderView.TextStickerCallback {
    com.dormemex.cartooncomic.stripmaker.data.ComicItem comicPage;
    public RecyclerView backgroundRecycler;
    public RecyclerView characterCategoryRecycler;
    public RecyclerView backgroundCategoryRecycler;
    public RecyclerView stickerRecycler;
    public ArrayList<com.dormemex.cartooncomic.stripmaker.data.ComicItem> layerViews = new ArrayList<>();
    String activeToolName = "";
    LinearLayout colorPalette;
    public Typeface fontDefault, fontBold, fontItalic, fontComic, fontRound, fontScript, fontScript2, fontMono, fontHand, fontBlock, fontBold2, fontSerif;
    public Typeface fontSlotOne, fontSlotTwo, fontSlotThree, fontSlotSix, fontSlotEleven, fontSlotFourteen, fontSlotSixteen, fontSlotSeventeen, fontSlotEighteen, fontSlotNineteen, fontSlotTwenty, fontSlotTwentyTwo, fontSlotTwentyThree, fontSlotTwentyFour, fontSlotTwentyFive, fontSlotTwentySeven, fontSlotTwentyNine, fontSlotThirty, fontSlotThirtyOne;
    LinearLayout backLayout;
    public ImageView backgroundImage, backgroundButton, applyButton, nextButton, colorButton, filterButton, bubbleStickerButton;
    LinearLayout aiBgButton, billingLockPanel, toolsLayout;
    ImageView previewImage, deleteButton, femaleIcon, filterImageView;
    TextureAdapter comicRenderer;
    List<CategoryItem> layerList2;
    ConstraintLayout mainLayout, contentLayout;
    CardView importCard;
    RelativeLayout includeLayout, canvasLayout, bottomPanel, bottomBar;
    private FrameLayout frameContainer;
    View backLayer;
    /**
     * Scale starts clamped to the range 0 to 1.
     */
    private float minScale = 0, maxScale = 1;
    int imageHeight;
    private ImageView backgroundImage2;
    private ImageView colorImageView;
    ComicBinding binding;
    boolean hasPending = false, billingLocked;
    int imageHeight2;
    /**
     * Static, so one list is shared by every instance of this activity and outlives any single
     * one.
     */
    public static ArrayList<Typeface> fontList;

    /**
     * Static page counters and indexes are class-wide: a new instance sees the values left by the
     * previous one unless it resets them.
     */
    public static int pageCount;

    Uri imageUri, imageUri2 = null;
    String lastImagePath;

    PrefsHelper exportManager;
    Context appContext;
    ToolMenuAdapter pageController;
    ProgressDialog loadingDialog;
    StickerHolderView stickerHolder;
    public static int currentIndex;
    public static int lastPageIndex;
    public static ProgressDialog progressDialog;
    List<PageItem> cachedPages = new ArrayList<>();
    private int currentTab = 0;
    public ArrayList<StickerState> layerList = new ArrayList<>();
    public ArrayList<StickerListItem> stickerListItems = new ArrayList<>();
    private Bitmap sourceBitmap;

    boolean hasPaidContent = false, autoSave = true, isTextChanged = false;
    FontAdapter2 colorAdapter;
    public HorizontalScrollView faceScrollView;
    private Bitmap filteredBitmap2 = null;
    private ImageView cropImageView, effect2View;
    private CartoonAdapter decorAdapter;
    public boolean isCalloutMode = false;
    FaceEffectAdapter effectAdapter;
    private EditText editText;
    private TextView nameText;
    ImageView backgroundImageView;
    /**
     * 4 is the last index of the five-slot lists built by createEmptyBitmapList.
     */
    private int bitmapIndex = 4;
    private int applyFirstBitmap;
    boolean filterApplied = false;
    int textColor = Color.BLACK;
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private ArrayList<Integer> colorIndexList = new ArrayList<>();
    private CharacterItemAdapter sampleAdapter;
    BgItemAdapter stickerAdapter;
    private ThumbnailAdapter bitmapAdapter;
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    private ArrayList<Bitmap> currentBitmaps;

    private RecyclerView faceEffectRecycler;
    private RecyclerView allBitmapRecycler;
    private BubbleAdapter bubbleAdapter;
    private ImageView backgroundImage3;
    int lastPanelIndex = 0;
    private boolean isCanvasMode = true, hasUnsavedChanges = false;
    int currentPanelIndex = 0, faceIdFirst, faceIdSecond;
    private List<FaceEffectItem> effectItems = new ArrayList<>();
    private Animation slideAnimation, slideDownAnimation;
    private String exportFileName;
    private SeekBar opacitySeekBar;
    private RelativeLayout baseView;
    private ProgressDialog faceProgressDialog;

    /**
     * resetToolSelection runs before the new icon is set, so what it restores cannot overwrite the
     * selected icon. Ids outside these four cases fall through without any reset, leaving the
     * current highlight as it was.
     */
    private void highlightSelectedTool(View selected) {
        switch (selected.getId()) {

            case R.id.iv_filter:
                resetToolSelection();
                filterButton.setImageResource(R.drawable.selectedfiltericon);
                break;

            case R.id.iv_bubble_sticker:
                resetToolSelection();
                bubbleStickerButton.setImageResource(R.drawable.selectedcallouticon);
                break;

            case R.id.iv_color:
                resetToolSelection();
                colorButton.setImageResource(R.drawable.selectedtexticon);

                break;

            case R.id.iv_background:
                resetToolSelection();
                backgroundButton.setImageResource(R.drawable.selectedbgicon);
                break;
        }
    }

    /**
     * -1 lies outside every list index and view id range used here, so it marks that nothing is
     * active yet.
     */
    int activeStickerIndex = -1, activeToolId = -1;

    private ImageView backgroundImage4;

    /**
     * Distance in pixels between the first two pointers of the event, e.g. (0,0) and (3,4) give 5.
     * The event must hold at least two pointers, since getX(1) and getY(1) fail on a single-touch
     * event.
     */
    private float getPointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
    /**
     * Callout fill and stroke both start black, the same as textColor, so a new callout has no
     * contrast between fill and outline until one of them changes.
     */
    int activeToolMode = 1,calloutColor = Color.BLACK, strokeColor = Color.BLACK;
    /**
     * Defaults are in float so they can be passed straight to float-based size, stroke and blur
     * setters without casting.
     */
    float defaultRadius = 4, defaultOutlineWidth = 2.0f, defaultBlurRadius = 2f;
    private int currentMode = 1;
    private int alignmentMode = 1;


    /**
     * Returns five null slots (indices 0 to 4), so callers can use set(i, ...) on any of them
     * without adding first; get returns null until a slot is filled.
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

    private float lastTouchX, lastTouchY;
    int activeToolMode1;
    int rotationAngle = 0;


    /**
     * Entries are not unique (for example "#FFC107", "#795548" and "#EF5350" each appear twice),
     * so a swatch is identified by its position, not its value. Hex digits mix upper and lower
     * case.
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

}
