package com.dormemex.cartooncomic.stripmaker.activity;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.AdsActivity;
import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.FaceEffectNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetDialogLatestUIForAI;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.FontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.apiInterface.DataService;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterModel;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.ml.FilterProcessor;
import com.dormemex.cartooncomic.stripmaker.model.AIFaceEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.CateWallpaper;
import com.dormemex.cartooncomic.stripmaker.model.CheckForAIEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.PageItem;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalComicNewWithNewStickerActivity extends AppCompatActivity implements CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColor, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, FaceEffectNewAdapter.ClickListner, StickerHolderView.OnStickerSelectionCallback {

    /**
     * Category index used to look up Splash_Activity.getBgCategoryList in updateLockState,
     * ThemeImageTask and onResume; this class only reads it, so whatever value other screens leave
     * here decides which category's items are checked.
     */
    public static int categoryIndex;
    public static int selectedPosition;
    /**
     * Typefaces in reversed load order (filled by loadFonts), so an adapter position passed to
     * changeFont maps to fontList.get(position); it is static and is rebuilt on every onCreate.
     */
    public static ArrayList<Typeface> fontList;
    /**
     * Index of the page being edited into pageBitmaps, stickerStates, listOfPages and thumbnails;
     * it is static, so it outlives the activity and onBackPressed puts it back to 0.
     */
    public static int currentPageIndex;
    /**
     * Static dialog created in initViews and shown by requestEffectImage while an upload is in
     * flight.
     */
    public static ProgressDialog progressDialog;

    /**
     * Filled from assets by loadFonts and then collected into fontList; nothing else reads them
     * individually.
     */
    public Typeface avenirTypeface, aladinTypeface, bangersTypeface, bubblegumTypeface, cantoraTypeface, caveatTypeface, changaTypeface,
            chelseaTypeface, chewyTypeface, comicNeueTypeface, comicNeueBoldTypeface, comicNeueBoldItalicTypeface, comicNeueItalicTypeface,
            comicNeueLightTypeface, comicNeueLightItalicTypeface, creepsterTypeface, deliusTypeface, galindoTypeface, italiannoTypeface,
            margarineTypeface, mclarenTypeface, mouseMemoirsTypeface, peraltaTypeface, racingTypeface, ranchersTypeface, revaliaTypeface,
            ribeyeTypeface, skranjiTypeface, slackeyTypeface, twinkleStarTypeface, wellfleetTypeface;

    private BubbleNewAdapter bubbleAdapter;
    public ImageView backgroundImageView, applyView, nextView, bubbleStickerView, backgroundButton, filterView, colorView, importButton;
    /**
     * The five-slot effect cache of the page on screen; it is the same list object as an entry of
     * pageBitmaps, so writing a slot through either reference changes both.
     */
    private ArrayList<Bitmap> currentBitmaps;
    private RecyclerView allBitmapRecycler, faceEffectRecycler;
    AllFaceAdapter thumbnailAdapter;
    FaceEffectNewAdapter faceEffectAdapter;
    private RelativeLayout baseView;
    /**
     * Page view that effect results are written into through allCartoonlist.get(0); it is
     * reassigned whenever a page is imported, selected, deleted or gets a new effect.
     */
    ZoomAdjusterPersonalNew currentSticker;
    LinearLayout palettePanel, aiLayout;
    RelativeLayout stickerContainer;
    /**
     * Created only in AiFilterTask.onPreExecute, and requestFaceEffect reuses it, so a face-effect
     * request relies on AiFilterTask having run at least once before.
     */
    private ProgressDialog loadingDialog;
    private FrameLayout textFrameLayout;
    List<SubCateWallpaper> categoryItems;
    RelativeLayout mainLayout;
    /**
     * Copy of the "global_billing_lock_bool" preference, refreshed in onCreate, onResume and
     * updateLockState; ThemeImageTask reads it to skip the premium checks.
     */
    boolean isLocked;
    Sharedpreference prefsHelper;
    /**
     * Read from preferences in onCreate and sent as a form field with every effect request.
     */
    String secretKey;
    public RecyclerView charCategoryRecycler, bgCategoryRecycler, bgItemRecycler, charItemRecycler;
    private int stickerIndex;
    /**
     * Set by saveBitmapToMediaStore to the row it inserted (null when the insert failed);
     * requestEffectImage deletes the uploaded copy only when it is non-null.
     */
    Uri savedImageUri;
    private SubItemAdapter charItemAdapter;
    ProgressDialog savingDialog;
    private BgCategoryAdapter bgCategoryAdapter;
    /**
     * Touch point of the previous event; onTouch resets it after each pan step, so every pan
     * offset is measured from the last event rather than from the first touch.
     */
    private float touchStartX, touchStartY;
    private BgSubItemnewAdapter bgItemAdapter;
    private TextView titleTextView;
    LinearLayout cameraLayout;
    RelativeLayout bottomSheetLayout, includeLayout;
    private EditText textInput;
    public HorizontalScrollView faceScrollView;
    ImageView femaleView, maleView, femaleButton, maleButton;
    LinearLayout backView, premiumLayout;
    ConstraintLayout recyclerHolder, saveNextLayout;
    View bottomLayer;
    ImageView downArrowView;
    /**
     * imageWidth and imageHeight are the size of originalBitmap and face-effect results are scaled
     * to them; segmentWidth and segmentHeight are the size of the image actually uploaded for
     * segmentation, at most 700 on the longer side.
     */
    int imageHeight, imageWidth, segmentHeight, segmentWidth;
    private Animation upToDownAnimation, downToUpAnimation;
    private Bitmap originalBitmap;
    Context appContext;
    /**
     * Comma-joined file names written into the story row by BitmapSaveTask's database thread.
     */
    private String savedPaths;
    private ImageView effect1View, effect2View, effect3View, effect4View, effect5View;
    StickerHolderView stickerHolderView;
    /**
     * Sticker id of the selected callout, set in onImageStickerSelected; changeColorEffect tints
     * the drawable with this id when the text tool is not active.
     */
    int stickerResId;
    private SeekBar opacitySeekBar;
    private ImageView originalView;

    /**
     * True while the bubble or text tool is active; BubbleItemClick ignores taps without it and
     * the SeekBar listener uses it (with activeTool 0) to change callout opacity instead of effect
     * strength.
     */
    public boolean calloutMode = false;
    private boolean stickerMode = true;
    /**
     * Slot of the page's effect cache chosen by the last effect button, 0 to 3 for the server
     * themes and 4 for the on-device filter; the SeekBar blends this slot when filterMode is 0,
     * and it starts at 4 because AiFilterTask fills slot 4 on load.
     */
    private int effectIndex = 4;
    private int temp = 0;
    int selectedStickerId = -1;
    /**
     * -1 when no callout tool is active, 0 for the bubble tool, 1 for the text tool.
     */
    int activeTool = -1;
    String activeToolName = "";
    boolean calloutActive = false;
    /**
     * Color given to a callout's text when the placeholder text is cleared; BubbleItemClick sets
     * it back to black for each new callout.
     */
    int textColor = Color.BLACK;
    private Bitmap filteredBitmap = null;
    /**
     * 0 makes the SeekBar blend the cached theme effect of slot effectIndex, 1 makes it blend
     * filteredBitmap, the last face-effect result; theme buttons set 0 and setItemClick sets 1.
     */
    int filterMode = 0;
    /**
     * One thumbnail per page for AllFaceAdapter; it holds the uncut picked image, not the cut-out
     * shown on the page.
     */
    private ArrayList<Bitmap> thumbnails = new ArrayList<>();
    /**
     * Page ids in the current stacking order; onItemRecentImgClick moves the selected id to the
     * end together with its view.
     */
    private ArrayList<Integer> pageIds = new ArrayList<>();
    /**
     * Per page, a five-slot list from createEmptyBitmapList; a null slot means that effect has not
     * been fetched for the page yet and tapping its button starts a request.
     */
    private ArrayList<ArrayList<Bitmap>> pageBitmaps = new ArrayList<>();
    /**
     * Page views in z-order; the last entry is the one on top and is the target of most effect
     * code.
     */
    public ArrayList<ZoomAdjusterPersonalNew> pageStickers = new ArrayList<>();
    public ArrayList<ZoomAdjusterModel> stickerItems = new ArrayList<>();
    /**
     * One entry per page pairing the view with a flag that a face effect is applied; entries are
     * matched by object identity, and updateLockState shows the premium bar if any flag is set.
     */
    public ArrayList<CheckForAIEffectModel> stickerStates = new ArrayList<>();
    /**
     * Becomes true on the first AiFilterTask completion, which is the only completion that shows
     * its toast.
     */
    boolean filterApplied = false;
    private float lastPinchDistance = 0f;
    private float baseScale = 1.0f;
    /**
     * Gates onTouch; set by the background and AI tools and by a double tap on a background item,
     * cleared by the other tools.
     */
    private boolean touchZoomEnabled = false;
    /**
     * Face-effect frames of the current page, taken from listOfPages by loadEffectList;
     * requestFaceEffect stores a finished result back into the item at the tapped index.
     */
    private List<AIFaceEffectModel> faceEffectItems = new ArrayList<>();
    /**
     * 0 while the gender picker is hidden, 1 while it is shown; showGenderPicker toggles it and a
     * finished face request or back press returns it to 0.
     */
    int slideState = 0;
    Uri segmentedUri = null;
    /**
     * One PageItem per page holding its face-effect frames and its cut-out bitmap; loadEffectList
     * finds a page's frames by comparing these bitmaps.
     */
    List<PageItem> listOfPages = new ArrayList<>();
    /**
     * Mirrors whether any page has a face effect; updateLockState recomputes it and ThemeImageTask
     * reads it.
     */
    boolean faceFilterApplied = false;
    /**
     * True until the first double tap on a background item shows the zoom help once.
     */
    boolean firstHelpShown = true;
    boolean pinchInProgress = false;

    /**
     * One null slot per effect button; slot index equals effectIndex, so slots 0 to 3 hold server
     * theme results and slot 4 the on-device filter result.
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
     * Re-enables or disables all five effect buttons together; each exit path of an effect request
     * calls it with true, since a button left disabled stays disabled.
     */
    private void setEffectButtonsClickable(boolean clickable) {
        effect1View.setClickable(clickable);
        effect2View.setClickable(clickable);
        effect3View.setClickable(clickable);
        effect4View.setClickable(clickable);
        effect5View.setClickable(clickable);
    }


    /**
     * Wires every toolbar and effect button; onCreate calls it after initViews because each lambda
     * reads views looked up there.
     */
    private void setupClickListeners() {
        /**Ai Layout*/
        aiLayout.setOnClickListener(v -> {
            // Background zoom and pan stay active while the AI sheet is open.
            touchZoomEnabled = true;
            Bundle b = new Bundle();
            b.putString("message", "AI BG");
            b.putString("className", "CreateCustomFrame");
            // Arguments tell the bottom sheet which screen opened it.
            if (getSupportFragmentManager() != null) {
                BottomsheetDialogLatestUIForAI bottomSheet = BottomsheetDialogLatestUIForAI.newInstance();
                bottomSheet.setArguments(b);
                bottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
            }
        });

        premiumLayout.setOnClickListener(v -> {
            touchZoomEnabled = false;
            startActivity(new Intent(PersonalComicNewWithNewStickerActivity.this, InAppPurchaseNew.class));

        });

        palettePanel.setOnClickListener(v -> {
            // Only the positive button applies a color; in this color picker the chosen color
            // arrives as the int argument of onClick.
            ColorPickerDialogBuilder.with(PersonalComicNewWithNewStickerActivity.this).setTitle("Choose color").initialColor(Color.RED).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                }
            }).setPositiveButton("ok", new ColorPickerClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
                    // Exceptions from changeColorEffect are swallowed so the dialog is still
                    // dismissed.
                    try {
                        changeColorEffect(i);
                    } catch (Exception ignored) {
                    }
                    dialogInterface.dismiss();
                }

            }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();

                }
            }).build().show();
        });

        backView.setOnClickListener(v -> {
            touchZoomEnabled = false;
            onBackPressed();
        });

        /**Import Button**/
        importButton.setOnClickListener(v -> {
            // Deselects any callout before leaving for the picker so its selection frame is not
            // left on screen.
            calloutActive = false;
            touchZoomEnabled = false;
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
            }
            activeTool = -1;
            // Without the permission the request is handed to Permission_Utility.anaylyze and
            // nothing is picked.
            if (Permission_Utility.checkPermission(this, null)) {
                // Rough device class from the first core's maximum clock and the system partition
                // size decides how large the picked image may be.
                double cpuSpeed = readMaxCpuFreqGhz();
                double storage = getRootStorageGb();

                int score = PerformanceEvaluator.calculatePerformanceScore(cpuSpeed, storage);
                System.out.println("Performanceeeeeeeeeee---> " + score);
                int adjustedIconSize;
                int finalSize;

                // Score 4 or more allows 3000 px, 3 allows 2500 px, anything lower 2000 px; for
                // example a score of 2 crops the pick to at most 2000 × 2000.
                if (score >= 4) {
                    adjustedIconSize = 3000;
                } else if (score == 3) {
                    adjustedIconSize = 2500;
                } else {
                    adjustedIconSize = 2000;
                }

                finalSize = adjustedIconSize;

                // Gallery only, cropped and capped in both dimensions; the result comes back in
                // onActivityResult with request code 234.
                ImagePicker.with(this)
                        .galleryOnly()
                        .crop()
                        .maxResultSize(finalSize, finalSize)
                        .start(234);
            } else {
                Permission_Utility.anaylyze(this);

            }
        });

        /**Filter View**/
        filterView.setOnClickListener(v -> {
            activeTool = -1;
            touchZoomEnabled = false;
            calloutMode = calloutActive = false;
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
            }
            Utils.ListnerCheckForUserImage = true;
            // The filter tool needs at least one page, otherwise only a toast is shown.
            if (pageStickers != null && pageStickers.size() > 0) {
                updateToolbarColors(v);
                updateToolVisibility(v);
                if (pageStickers.size() >= 1) {
                    // With a single page slot list 0 is used regardless of currentPageIndex; with
                    // more pages the list at currentPageIndex is used.
                    currentBitmaps = pageStickers.size() == 1 ? pageBitmaps.get(0) :
                            pageBitmaps.get(currentPageIndex);
                    updateEffectThumbnails(currentBitmaps);
                    // Puts the page views above the callout layer so they receive touches again.
                    stickerContainer.bringToFront();
                }
                stickerMode = true;
            } else {
                Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
            }
        });

        /*Background Layer**/
        backgroundButton.setOnClickListener(v -> {
            // Any exception, for example currentSticker being null when no image is loaded, is
            // swallowed and the rest of the setup is skipped.
            try {
                updateToolbarColors(v);
                updateToolVisibility(v);
                activeTool = -1;
                Utils.ListnerCheckForUserImage = false;
                calloutActive = false;
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(false);
                }
                currentSticker.lineVisible = false;
                currentSticker.invalidate();
                // Utils.isBg makes BgCategoryClick attach item adapters and lets UrlBitmapTask and
                // ThemeImageTask replace the background.
                Utils.isBg = true;

                stickerMode = false;
                calloutMode = false;
                bgCategoryRecycler.setVisibility(View.VISIBLE);
                bgItemRecycler.setVisibility(View.VISIBLE);
                bgCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // A new category adapter each time; its clicks come back through BgCategoryClick.
                bgCategoryAdapter = new BgCategoryAdapter(PersonalComicNewWithNewStickerActivity.this, true);
                bgCategoryRecycler.setAdapter(bgCategoryAdapter);
                bgCategoryRecycler.invalidate();

                // Hides the selection frame of the page at currentPageIndex as well as
                // currentSticker's, since the two can be different views.
                if (pageStickers != null && pageStickers.size() > 0) {
                    currentSticker.lineVisible = false;
                    pageStickers.get(currentPageIndex).lineVisible = false;
                    pageStickers.get(currentPageIndex).invalidate();
                }
            } catch (Exception e) {
                e.getSuppressed();
            }
        });

        /**Bubble Stickers **/
        bubbleStickerView.setOnClickListener(v -> {
            touchZoomEnabled = false;

            // activeTool 0 routes SeekBar changes to callout opacity and color picks to the
            // callout image.
            activeToolName = "callout";
            activeTool = 0;

            updateToolVisibility(v);
            currentSticker.lineVisible = false;
            currentSticker.invalidate();
            stickerHolderView.bringToFront();
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(true);
            }

            // With no callout yet the color list, palette and SeekBar are hidden until
            // BubbleItemClick adds one and shows them.
            if (stickerHolderView.stickerViews.isEmpty()) {
                calloutActive = true;
                bgItemRecycler.setVisibility(View.INVISIBLE);
                palettePanel.setVisibility(View.INVISIBLE);
                opacitySeekBar.setVisibility(View.INVISIBLE);
            } else {
                calloutActive = false;
                bgItemRecycler.setVisibility(View.VISIBLE);
                palettePanel.setVisibility(View.VISIBLE);
                opacitySeekBar.setVisibility(View.VISIBLE);
            }

            calloutMode = true;
            // Setting 255 fires onProgressChanged when the value changes; with calloutMode true
            // and activeTool 0 that sets the selected callout to full opacity.
            opacitySeekBar.setProgress(255);

            Utils.ListnerCheckForUserImage = false;
            updateToolbarColors(v);

            Utils.isBg = false;

            stickerMode = false;
            calloutMode = true;
            bgCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
            // The category row lists bubble shapes, which call back into BubbleItemClick; the item
            // row below lists colors for changeColorEffect.
            bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, PersonalComicNewWithNewStickerActivity.this);
            bgCategoryRecycler.setAdapter(bubbleAdapter);
            bgCategoryRecycler.invalidate();

            try {
                if (pageStickers != null && pageStickers.size() > 0) {
                    pageStickers.get(currentPageIndex).lineVisible = false;
                    pageStickers.get(currentPageIndex).invalidate();
                }
            } catch (Exception e) {
                e.getMessage();
            }

            bgItemRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
            Color_Adapter adapter = new Color_Adapter(PersonalComicNewWithNewStickerActivity.this);
            adapter.setClickListener(PersonalComicNewWithNewStickerActivity.this);
            bgItemRecycler.setAdapter(adapter);

        });

        /**Text Tool**/
        colorView.setOnClickListener(v -> {


            // The text tool needs at least one callout; otherwise it only highlights the button
            // and shows a toast.
            if (stickerHolderView.stickerViews.size() > 0) {

                // While this flag is set the text tool refuses to start, as the toast asks for a
                // callout to be selected first.
                if (Utils.checkafterremoveitemclickornot) {
                    Toast.makeText(PersonalComicNewWithNewStickerActivity.this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                    return;
                }

                touchZoomEnabled = false;
                Utils.isBg = false;
                calloutMode = true;
                stickerHolderView.bringToFront();
                currentSticker.lineVisible = false;
                currentSticker.invalidate();
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(true);
                }
                Utils.ListnerCheckForUserImage = false;

                activeToolName = "text";
                // activeTool 1 makes changeColorEffect color the text and changeFont change its
                // typeface.
                activeTool = 1;
                calloutActive = true;
                updateToolbarColors(v);
                updateToolVisibility(v);

                bgCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Font row whose positions index fontList; color row below reuses Color_Adapter.
                FontAdapter adapter1 = new FontAdapter(PersonalComicNewWithNewStickerActivity.this);
                bgCategoryRecycler.setAdapter(adapter1);
                adapter1.setClickListener(PersonalComicNewWithNewStickerActivity.this);
                bgCategoryRecycler.invalidate();

                bgItemRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
                Color_Adapter adapter2 = new Color_Adapter(PersonalComicNewWithNewStickerActivity.this);
                adapter2.setClickListener(PersonalComicNewWithNewStickerActivity.this);
                bgItemRecycler.setAdapter(adapter2);


                // Checks stickerItems but clears the frame of the page at currentPageIndex.
                if (stickerItems != null && stickerItems.size() > 0) {
                    pageStickers.get(currentPageIndex).lineVisible = false;
                    pageStickers.get(currentPageIndex).invalidate();
                }
                if (stickerHolderView.stickerViews.size() > 0) {
                    // The placeholder text is cleared so typing starts from empty and the keyboard
                    // is opened; existing text is loaded into the edit box and the handler returns
                    // before opening the keyboard.
                    if (stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                        stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", textColor);
                        stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                        stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                    } else if (!stickerHolderView.currentStickerView.getTextFromSticker().equals("") && stickerHolderView.currentStickerView.getTextFromSticker().length() != 0) {
                        stickerHolderView.editText.setText(stickerHolderView.currentStickerView.getTextFromSticker());
                        stickerHolderView.editText.setSelection(stickerHolderView.currentStickerView.getTextFromSticker().length());
                        stickerHolderView.editText.setFocusable(true);
                        stickerHolderView.editText.setFocusableInTouchMode(true);
                        stickerHolderView.editText.requestLayout();
                        return;
                    }
                    // Reached for the placeholder and for an empty callout, both of which need
                    // typing.
                    showKeyboardFor(stickerHolderView.editText);
                }
            } else {
                updateToolbarColors(v);
                calloutActive = false;
                Toast.makeText(appContext, "Please add callout first", Toast.LENGTH_SHORT).show();
            }
        });

        applyView.setOnClickListener((v) -> {
            touchZoomEnabled = false;
            // Apply closes the open tool: the keyboard and tool panels go away and next replaces
            // apply.
            hideKeyboard(PersonalComicNewWithNewStickerActivity.this);
            applyView.setVisibility(View.INVISIBLE);
            nextView.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            if (stickerHolderView.currentStickerView != null) {
                stickerHolderView.refreshStickerView(false);
            }

            if (pageStickers != null && pageStickers.size() > 0) {
                // Hides the selection frame of the top page so it is not drawn into the capture
                // taken by next.
                pageStickers.get(pageStickers.size() - 1).lineVisible = false;
            }
            recyclerHolder.setVisibility(View.GONE);
            allBitmapRecycler.setVisibility(View.INVISIBLE);
        });

        nextView.setOnClickListener((v) -> {
            touchZoomEnabled = false;

            // The capture includes the background, pages and callouts exactly as laid out in
            // baseView; a null result does nothing.
            Bitmap capturedView = captureBaseView();
            if (capturedView != null) {
                // Every Next appends to the shared queue, and the loops below start a save task
                // for every queued capture, not just the new one.
                TransferUtil.setfinalImageBmp(capturedView);
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                Log.e("testing", "" + TransferUtil._feedfargmentBmp.size());

                // In edit mode files are numbered after the story's existing images, otherwise
                // from 0.
                if (StoryNewActivity.isEdit) {
                    savingDialog = ProgressDialog.show(this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    savingDialog.setCanceledOnTouchOutside(false);
                    boolean anyImageSaved = false;
                    // Indices start at currentCount + 1; with currentCount 4 and two queued
                    // captures the tasks get 5 and 6, and BitmapSaveTask writes the story row only
                    // from the task whose index is currentCount + queue size, here 6.
                    for (int i = 1; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                        new BitmapSaveTask(TransferUtil._feedfargmentBmp.get(i - 1), TransferUtil.currentCount + i).execute();

                        anyImageSaved = true;
                    }
                    final boolean finalAnyImageSaved_story = anyImageSaved;
                    // The dialog is closed after a fixed second whether or not the tasks have
                    // finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalAnyImageSaved_story) {
                                if (savingDialog != null) {
                                    savingDialog.dismiss();
                                }
                            }
                        }
                    }, 1000);
                } else {
                    savingDialog = ProgressDialog.show(this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                    savingDialog.setCanceledOnTouchOutside(false);
                    boolean anyImageSaved = false;
                    // Indices run 0 to size - 1, and only the task with index size - 1 writes the
                    // story row; with three queued captures that is index 2.
                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                        new BitmapSaveTask(TransferUtil._feedfargmentBmp.get(i), i).execute();
                        anyImageSaved = true;
                    }
                    final boolean finalAnyImageSaved_single = anyImageSaved;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finalAnyImageSaved_single) {
                                if (savingDialog != null) {
                                    savingDialog.dismiss();
                                }
                            }
                        }
                    }, 1000);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
                baseView.setLayoutParams(layoutParams);

                // The saved dialog follows half a second after the progress dialog closes; its OK
                // button returns to the filter tool.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSavedDialog();
                    }
                }, 1500);
            }
        });

        // Restores the page's unfiltered cut-out on the top page and clears its face-effect flag,
        // so updateLockState may switch back to the save bar.
        originalView.setOnClickListener((v) -> {
            filterMode = 0;
            if (pageStickers != null && pageStickers.size() > 0) {
                pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(originalBitmap);
                pageStickers.get(pageStickers.size() - 1).invalidate();
                // The SeekBar is hidden because there is no effect to blend.
                opacitySeekBar.setVisibility(View.INVISIBLE);
                currentSticker = pageStickers.get(pageStickers.size() - 1);
                currentSticker.invalidate();
                for (CheckForAIEffectModel state : stickerStates) {
                    if (currentSticker == state.getEditCustomView()) {
                        state.setCheckAiEffect(false);
                        break;
                    }
                }
            }
            updateLockState("");
        });

        // Slot 0 of the current page's cache; a cached result is applied at once, an empty slot
        // starts a server request with theme "paprika".
        effect1View.setOnClickListener((v) -> {
            filterMode = 0;
            effectIndex = 0;
            if (pageBitmaps.get(currentPageIndex).get(effectIndex) != null) {
                Bitmap result = pageBitmaps.get(currentPageIndex).get(effectIndex);
                // Cached results are stored unmasked, so they are cut to the page outline again
                // before use.
                Bitmap cropped = maskBitmap(result, originalBitmap);
                currentSticker.allCartoonlist.get(0).setBmp(cropped);
                currentSticker.invalidate();
                for (CheckForAIEffectModel state : stickerStates) {
                    if (currentSticker == state.getEditCustomView()) {
                        state.setCheckAiEffect(false);
                        break;
                    }
                }
                // setMin needs API 26. Setting progress 180 fires onProgressChanged, which
                // (outside callout mode) re-blends this slot over originalBitmap at 180 of 255,
                // about 71 % effect strength, so the page shows the blend rather than the pure
                // result just set.
                opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                opacitySeekBar.setProgress(180);
            } else {
                // All five effect buttons stay unclickable while a result is pending, so a second
                // request can't be started meanwhile. They are made clickable again once the
                // request is answered, fails or can't be sent.
                effect1View.setClickable(false);
                effect2View.setClickable(false);
                effect3View.setClickable(false);
                effect4View.setClickable(false);
                effect5View.setClickable(false);

                if (AdsActivity.isNetworkAvailable(PersonalComicNewWithNewStickerActivity.this)) {
                    // On success onResponse stores the result in slot 0 and re-enables the
                    // buttons.
                    requestEffectImage("paprika", 0);
                } else {
                    Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    setEffectButtonsClickable(true);
                }

            }
            updateLockState("");
        });

        // Same flow as the first button for slot 1 and theme "hayao".
        effect2View.setOnClickListener((v) -> {
            filterMode = 0;
            effectIndex = 1;
            if (pageBitmaps.get(currentPageIndex).get(effectIndex) != null) {
                Bitmap result = pageBitmaps.get(currentPageIndex).get(1);
                Bitmap cropped = maskBitmap(result, originalBitmap);
                currentSticker.allCartoonlist.get(0).setBmp(cropped);
                currentSticker.invalidate();
                for (CheckForAIEffectModel state : stickerStates) {
                    if (currentSticker == state.getEditCustomView()) {
                        state.setCheckAiEffect(false);
                        break;
                    }
                }
                opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                opacitySeekBar.setProgress(180);
            } else {
                effect1View.setClickable(false);
                effect2View.setClickable(false);
                effect3View.setClickable(false);
                effect4View.setClickable(false);
                effect5View.setClickable(false);

                if (AdsActivity.isNetworkAvailable(PersonalComicNewWithNewStickerActivity.this)) {
                    requestEffectImage("hayao", 1);
                } else {
                    Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    setEffectButtonsClickable(true);
                }

            }
            updateLockState("");
        });


        // Same flow for slot 2 and theme "shinkai"; this branch also catches exceptions from
        // masking or drawing.
        effect3View.setOnClickListener((v) -> {
            filterMode = 0;
            effectIndex = 2;
            if (pageBitmaps.get(currentPageIndex).get(effectIndex) != null) {
                try {
                    Bitmap result = pageBitmaps.get(currentPageIndex).get(2);
                    if (result != null) {
                        Bitmap cropped = maskBitmap(result,originalBitmap);
                        currentSticker.allCartoonlist.get(0).setBmp(cropped);
                        currentSticker.invalidate();
                        for (CheckForAIEffectModel state : stickerStates) {
                            if (currentSticker == state.getEditCustomView()) {
                                state.setCheckAiEffect(false);
                                break;
                            }
                        }
                        opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                        opacitySeekBar.setProgress(180);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                effect1View.setClickable(false);
                effect2View.setClickable(false);
                effect3View.setClickable(false);
                effect4View.setClickable(false);
                effect5View.setClickable(false);

                if (AdsActivity.isNetworkAvailable(PersonalComicNewWithNewStickerActivity.this)) {
                    requestEffectImage("shinkai", 2);
                } else {
                    Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    setEffectButtonsClickable(true);
                }

            }
            updateLockState("");
        });

        // Same flow for slot 3 and theme "hosoda".
        effect4View.setOnClickListener((v) -> {
            filterMode = 0;
            effectIndex = 3;
            if (pageBitmaps.get(currentPageIndex).get(effectIndex) != null) {
                Bitmap result = pageBitmaps.get(currentPageIndex).get(3);
                Bitmap cropped = maskBitmap(result, originalBitmap);
                currentSticker.allCartoonlist.get(0).setBmp(cropped);
                currentSticker.invalidate();
                for (CheckForAIEffectModel state : stickerStates) {
                    if (currentSticker == state.getEditCustomView()) {
                        state.setCheckAiEffect(false);
                        break;
                    }
                }
                opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                opacitySeekBar.setProgress(180);

            } else {
                effect1View.setClickable(false);
                effect2View.setClickable(false);
                effect3View.setClickable(false);
                effect4View.setClickable(false);
                effect5View.setClickable(false);

                if (AdsActivity.isNetworkAvailable(PersonalComicNewWithNewStickerActivity.this)) {
                    requestEffectImage("hosoda", 3);
                } else {
                    Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    setEffectButtonsClickable(true);
                }

            }
            updateLockState("");
        });

        // Slot 4 is filled by the on-device filter rather than the server.
        effect5View.setOnClickListener((v) -> {
            filterMode = 0;
            int effectIndexNew = 4;
            effectIndex = effectIndexNew;
            if (pageBitmaps.get(currentPageIndex).get(effectIndex) != null) {
                Bitmap effectBitmap = pageBitmaps.get(currentPageIndex).get(4);
                Bitmap croppedEffect = maskBitmap(effectBitmap, originalBitmap);
                currentSticker.allCartoonlist.get(0).setBmp(croppedEffect);
                currentSticker.invalidate();
                for (CheckForAIEffectModel state : stickerStates) {
                    if (currentSticker == state.getEditCustomView()) {
                        state.setCheckAiEffect(false);
                        break;
                    }
                }
                opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                opacitySeekBar.setProgress(180);

            } else {
                effect1View.setClickable(false);
                effect2View.setClickable(false);
                effect3View.setClickable(false);
                effect4View.setClickable(false);
                effect5View.setClickable(false);

                if (AdsActivity.isNetworkAvailable(PersonalComicNewWithNewStickerActivity.this)) {
                    // AiFilterTask passes its result to applyBitmapToCurrent, which stores it in
                    // slot 4 and re-enables the buttons.
                    new AiFilterTask().execute();
                } else {
                    Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    setEffectButtonsClickable(true);
                }

            }
            updateLockState("");
        });
    }

    /**
     * Linear search returning the first position whose id matches, or -1 when none does.
     */
    private int indexOfPage(ArrayList<Integer> ids,
                            Integer targetID) {
        for (int i = 0; i < ids.size(); i++) {
            if (targetID == ids.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A BitmapDrawable returns its own backing bitmap; any other drawable is drawn at its
     * intrinsic size into a new ARGB_8888 bitmap, and one without an intrinsic size (such as a
     * ColorDrawable, which reports -1) makes createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws the whole baseView subtree at its laid-out size; before layout the width or height is
     * 0 and createBitmap throws.
     */
    private Bitmap captureBaseView() {
        View view = baseView;

        Bitmap capturedBitmap = null;
        if (view != null) {
            int screenHeight = view.getHeight();
            capturedBitmap = Bitmap.createBitmap(
                    view.getWidth(),
                    screenHeight,
                    Bitmap.Config.ARGB_8888
            );

            Canvas canvas = new Canvas(capturedBitmap);
            view.draw(canvas);

        }
        return capturedBitmap;
    }

    /**
     * Reads the first core's maximum clock, which the kernel reports in kHz; 2400000 becomes 2.4.
     * An unreadable file yields 0.0.
     */
    private double readMaxCpuFreqGhz() {
        double freqGhz = 0.0;

        try {
            BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));

            String kHzStr = reader.readLine();
            if (kHzStr != null) {
                double kHz = Double.parseDouble(kHzStr);
                freqGhz = kHz / 1_000_000;  // Convert kHz → GHz
            }
            reader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return freqGhz;
    }

    /**
     * Total size of the system partition, block size times block count; 4096-byte blocks × 1048576
     * blocks give 4.0.
     */
    private double getRootStorageGb() {
        File root = Environment.getRootDirectory();
        StatFs stat = new StatFs(root.getPath());

        long blockSize = stat.getBlockSizeLong();
        long blockCount = stat.getBlockCountLong();

        double gb = (blockSize * blockCount) / (1024.0 * 1024.0 * 1024.0); // GB
        return gb;
    }

    /**
     * Toggles the gender panel with a slide animation and rebinds all four gender buttons on each
     * call, so the buttons always use the arguments of the latest call.
     */
    private void showGenderPicker(final Uri originalSelectedImageUri_old, final String key, final int index, final String tag) {
        if (slideState == 0) {
            slideState = 1;
            cameraLayout.setVisibility(View.VISIBLE);
            bottomSheetLayout.setVisibility(View.VISIBLE);
            bottomSheetLayout.setClickable(true);

            // First call (slideState 0) slides the panel in and makes the sheet clickable so taps
            // behind it are caught.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            cameraLayout.startAnimation(animation);

            bottomSheetLayout.setBackgroundColor(getResources().getColor(R.color.colortransparent));
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
            cameraLayout.startAnimation(animation);

            bottomSheetLayout.setBackgroundColor(Color.TRANSPARENT);
            bottomSheetLayout.setClickable(false);
            cameraLayout.setVisibility(View.GONE);
            bottomSheetLayout.setVisibility(View.GONE);
            slideState = 0;
        }

        femaleView.setOnClickListener(view -> requestFaceEffect(originalSelectedImageUri_old, "Female", tag, key, index));
        femaleButton.setOnClickListener(view -> requestFaceEffect(originalSelectedImageUri_old, "Female", tag, key, index));

        maleView.setOnClickListener(view -> requestFaceEffect(originalSelectedImageUri_old, "Male", tag, key, index));
        maleButton.setOnClickListener(view -> requestFaceEffect(originalSelectedImageUri_old, "Male", tag, key, index));
    }


    /**
     * Every tool first shows the tool area and apply button and hides next and the AI entry, then
     * shows the panels of the tool whose view id is passed; an unknown id keeps only these common
     * changes.
     */
    private void updateToolVisibility(View view) {
        recyclerHolder.setVisibility(View.VISIBLE);
        nextView.setVisibility(View.INVISIBLE);
        applyView.setVisibility(View.VISIBLE);
        aiLayout.setVisibility(View.GONE);

        if (view.getId() == R.id.iv_background) {
            bottomLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            palettePanel.setVisibility(View.GONE);
            allBitmapRecycler.setVisibility(View.GONE);
            aiLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.iv_bubble_sticker) {
            bottomLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            palettePanel.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_color) {
            bottomLayer.setVisibility(View.VISIBLE);
            palettePanel.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_filter) {
            bottomLayer.setVisibility(View.GONE);
            faceScrollView.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the unmasked result of the on-device filter, cuts it to the page outline, puts it
     * on the top page and caches the unmasked version in slot 4 of the current page.
     */
    private void applyBitmapToCurrent(Bitmap bitmap) {
        // Copied so the masked version is derived from a private bitmap.
        filteredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        filteredBitmap = maskBitmap(filteredBitmap, originalBitmap);

        int currentPageSize = pageStickers.size();

        try {
            // Both branches pick the last page, since with a single page index 0 is the last.
            if (currentPageSize == 1) {
                pageStickers.get(0).allCartoonlist.get(0).setBmp(filteredBitmap);
                currentSticker = pageStickers.get(0);
            } else {
                pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(filteredBitmap);
                currentSticker = pageStickers.get(pageStickers.size() - 1);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        currentSticker.invalidate();

        // Clears the face-effect flag of this page, because the theme result replaces any face
        // effect.
        for (CheckForAIEffectModel state : stickerStates) {
            if (currentSticker == state.getEditCustomView()) {
                state.setCheckAiEffect(false);
                break;
            }
        }

        effect1View.setClickable(true);
        effect2View.setClickable(true);
        effect3View.setClickable(true);
        effect4View.setClickable(true);
        effect5View.setClickable(true);

        Log.d("ListFirst","ListOfFirst" +pageBitmaps.toString());
        try {
            // Slot 4 keeps the unmasked bitmap; the SeekBar masks it again each time it blends.
            pageBitmaps.get(currentPageIndex).set(4, bitmap);
            currentBitmaps = pageBitmaps.get(currentPageIndex);
            updateEffectThumbnails(currentBitmaps);
        } catch (Exception e) {
            e.getMessage();
        }

        // Progress 180 triggers a blend at 180 of 255.
        opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
        opacitySeekBar.setProgress(180);
        updateLockState("");
    }

    /**
     * Uses a throwaway View when nothing has focus so there is still a view to take a window token
     * from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }


    private void loadAnimations() {
        upToDownAnimation = AnimationUtils.loadAnimation(this, R.anim.up_to_down);
        downToUpAnimation = AnimationUtils.loadAnimation(this, R.anim.animatin_down_to_up);
    }

    /**
     * Builds the first page from EraseActivity.resultBitmap, looks up the views and sets up the
     * SeekBar; every per-page list gets its first entry here in step, and no page is created when
     * resultBitmap is null.
     */
    private void initViews() {

        // The cut-out produced by EraseActivity; it is the alpha mask for every effect on this
        // page.
        originalBitmap = EraseActivity.resultBitmap;
        progressDialog = new ProgressDialog(this);

        Typeface bt1 = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        titleTextView = findViewById(R.id.tvsname);
        titleTextView.setText(TransferUtil.storyname);

        aiLayout = findViewById(R.id.AIlayout);

        titleTextView.setTypeface(bt1);

        baseView = findViewById(R.id.baseView);
        bottomSheetLayout = findViewById(R.id.bottomSheetTrigger);
        includeLayout = findViewById(R.id.includelayout);

        cameraLayout = includeLayout.findViewById(R.id.cameralayout);
        maleView = includeLayout.findViewById(R.id.male);
        maleButton = includeLayout.findViewById(R.id.male_button);
        femaleView = includeLayout.findViewById(R.id.female);
        femaleButton = includeLayout.findViewById(R.id.female_button);
        palettePanel = findViewById(R.id.imagePalette);
        backgroundImageView = findViewById(R.id.iv_backgd);
        premiumLayout = findViewById(R.id.premium_layout);
        saveNextLayout = findViewById(R.id.savenextlayout);
        textInput = findViewById(R.id.editText);
        faceEffectRecycler = findViewById(R.id.faceeffect);
        backView = findViewById(R.id.backView);
        nextView = findViewById(R.id.nextView);
        applyView = findViewById(R.id.applyview);
        bubbleStickerView = findViewById(R.id.iv_bubble_sticker);
        backgroundButton = findViewById(R.id.iv_background);
        filterView = findViewById(R.id.iv_filter);
        colorView = findViewById(R.id.iv_color);
        importButton = findViewById(R.id.iv_import_btm);
        stickerContainer = findViewById(R.id.relative_layout);
        bottomLayer = findViewById(R.id.backL);
        recyclerHolder = findViewById(R.id.recycler_holder);
        charCategoryRecycler = findViewById(R.id.charCat_recycler);
        bgCategoryRecycler = findViewById(R.id.bgCat_recycler);
        bgItemRecycler = findViewById(R.id.bgItem_recycler);
        charItemRecycler = findViewById(R.id.charItem_recycler);
        faceScrollView = findViewById(R.id.cslFaceview);

        stickerHolderView = findViewById(R.id.stickerHolderView);
        stickerHolderView.setTextStickerSelectionCallback(this);

        originalView = findViewById(R.id.iv_orignal);
        effect1View = findViewById(R.id.iv_effect1);
        effect2View = findViewById(R.id.iv_effect2);
        effect3View = findViewById(R.id.iv_effect3);
        effect4View = findViewById(R.id.iv_effect4);
        effect5View = findViewById(R.id.iv_effect5);

        downArrowView = findViewById(R.id.down_arrow_char);

        if (originalBitmap != null) {
            imageWidth = originalBitmap.getWidth();
            imageHeight = originalBitmap.getHeight();
            ZoomAdjusterPersonalNew sticker = new ZoomAdjusterPersonalNew(this, originalBitmap);
            // The thumbnail is EraseActivity.originalBitmap, the uncut picture, while the page
            // shows the cut-out.
            thumbnails.add(EraseActivity.originalBitmap);
            stickerContainer.addView(sticker);
            currentSticker = sticker;
            // Index 0 of stickerStates pairs with the first page view; later pages append in the
            // same order.
            stickerStates.add(new CheckForAIEffectModel(sticker, false));
            pageStickers.add(sticker);

            Utils.ListnerCheckForUserImage = true;

        }

        // Runs only with an image, so these lists stay as long as pageStickers.
        if (originalBitmap != null) {
            // The first page gets id 0.
            pageIds.add(pageStickers.size() - 1);

            ArrayList<Bitmap> bitmaps = createEmptyBitmapList();
            pageBitmaps.add(bitmaps);
            currentBitmaps = pageBitmaps.get(0);
        }
        Handler tempHandler = new Handler();
        // Refreshes the effect buttons after half a second.
        tempHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateEffectThumbnails(currentBitmaps);
            }
        }, 500);

        allBitmapRecycler = findViewById(R.id.all_bitmap);

        LinearLayoutManager allBm = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        allBitmapRecycler.setLayoutManager(allBm);

        thumbnailAdapter = new AllFaceAdapter(this, thumbnails);
        allBitmapRecycler.setAdapter(thumbnailAdapter);

        Handler handler = new Handler();
        // Runs the on-device filter on the first page 400 ms after start, which also creates
        // loadingDialog and fills slot 4.
        handler.postDelayed(() -> {
            if (originalBitmap != null) {
                faceScrollView.setVisibility(View.VISIBLE);
                new AiFilterTask().execute();
            }
        }, 400);

        opacitySeekBar = findViewById(R.id.color_picker);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // In the bubble tool the SeekBar sets callout opacity, 0 to max; while the removal
                // flag is set it does nothing.
                if (calloutMode && activeTool == 0) {
                    if (Utils.checkafterremoveitemclickornot) {
                        return;
                    }
                    if (progress >= 0 && progress <= seekBar.getMax()) {
                        if (stickerHolderView.currentStickerView != null) {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }

                    }
                } else {
                    // Otherwise it blends an effect over the page: the face-effect result when
                    // filterMode is 1, else the cached slot effectIndex of the current page, cut
                    // to the page outline first.
                    Bitmap effectBitmap = null;
                    if (filterMode == 1) {
                        effectBitmap = filteredBitmap;
                    } else {
                        effectBitmap = pageBitmaps.get(currentPageIndex).get(effectIndex);
                    }
                    effectBitmap = maskBitmap(effectBitmap, originalBitmap);

                    try {
                        // With progress 180 the effect is drawn at alpha 180 over the original; a
                        // failure, such as an empty slot giving a null bitmap, is reported with a
                        // toast.
                        Bitmap blended = blendWithAlpha(originalBitmap, effectBitmap, progress);
                        pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(blended);
                        pageStickers.get(pageStickers.size() - 1).invalidate();
                    } catch (Exception exceptione) {
                        Toast.makeText(PersonalComicNewWithNewStickerActivity.this, "Filter effect not worked", Toast.LENGTH_SHORT).show();
                        exceptione.getMessage();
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

        // The filter tool starts highlighted and the other toolbar buttons white.
        filterView.setColorFilter(Color.parseColor("#0287D2"));
        bubbleStickerView.setColorFilter(Color.WHITE);
        backgroundButton.setColorFilter(Color.WHITE);
        importButton.setColorFilter(Color.WHITE);
        colorView.setColorFilter(Color.WHITE);
        listOfPages.clear();

        // Registers the first page's face frames and binds them to the face-effect row.
        if (originalBitmap != null) {
            listOfPages.add(new PageItem(buildDefaultFrames(), originalBitmap));
            loadEffectList(0);
        }

    }

    /**
     * Creates the 31 typefaces from assets and collects them in fontList; after the reverse the
     * last font loaded is position 0 and the first loaded is position 30.
     */
    private void loadFonts(Context context) {
        avenirTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        aladinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        bangersTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        bubblegumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        cantoraTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        caveatTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        changaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        chelseaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        chewyTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        comicNeueTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        comicNeueBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        comicNeueBoldItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        comicNeueItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        comicNeueLightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        comicNeueLightItalicTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        creepsterTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        deliusTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        galindoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        italiannoTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        margarineTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        mclarenTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        mouseMemoirsTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        peraltaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        racingTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        ranchersTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        revaliaTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        ribeyeTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        skranjiTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        slackeyTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        twinkleStarTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        wellfleetTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");

        fontList = new ArrayList<>();
        fontList.add(avenirTypeface);
        fontList.add(aladinTypeface);
        fontList.add(bangersTypeface);
        fontList.add(bubblegumTypeface);
        fontList.add(cantoraTypeface);
        fontList.add(caveatTypeface);
        fontList.add(changaTypeface);
        fontList.add(chelseaTypeface);
        fontList.add(chewyTypeface);
        fontList.add(comicNeueTypeface);
        fontList.add(comicNeueBoldTypeface);
        fontList.add(comicNeueBoldItalicTypeface);
        fontList.add(comicNeueItalicTypeface);
        fontList.add(comicNeueLightTypeface);
        fontList.add(comicNeueLightItalicTypeface);
        fontList.add(creepsterTypeface);
        fontList.add(deliusTypeface);
        fontList.add(galindoTypeface);
        fontList.add(italiannoTypeface);
        fontList.add(margarineTypeface);
        fontList.add(mclarenTypeface);
        fontList.add(mouseMemoirsTypeface);
        fontList.add(peraltaTypeface);
        fontList.add(racingTypeface);
        fontList.add(ranchersTypeface);
        fontList.add(revaliaTypeface);
        fontList.add(ribeyeTypeface);
        fontList.add(skranjiTypeface);
        fontList.add(slackeyTypeface);
        fontList.add(twinkleStarTypeface);
        fontList.add(wellfleetTypeface);

        Collections.reverse(fontList);
    }

    /**
     * Appends the element at index and then removes the original, so it moves to the end and later
     * elements shift left by one; [A, B, C] with index 0 becomes [B, C, A]. The list is changed in
     * place and also returned.
     */
    private ArrayList<ZoomAdjusterPersonalNew> moveStickerToEnd(ArrayList<ZoomAdjusterPersonalNew> list,
                                                                                          int index) {
        list.add(list.get(index));
        list.remove(index);
        String value = String.valueOf(list.get(index));
        Log.e("TagList", "" + value);
        return list;
    }

    /**
     * Same move-to-end for the per-page effect caches.
     */
    private ArrayList<ArrayList<Bitmap>> moveBitmapListToEnd(ArrayList<ArrayList<Bitmap>> list,
                                                             int index) {
        list.add(list.get(index));
        list.remove(index);
        String value = String.valueOf(list.get(index));
        Log.e("TagPos", "" + value);
        return list;
    }

    /**
     * Same move-to-end for the page ids.
     */
    private ArrayList<Integer> moveIntegerToEnd(ArrayList<Integer> list, int index) {
        list.add(list.get(index));
        list.remove(index);
        String value = String.valueOf(list.get(index));
        Log.e("TagPos", "" + value);
        return list;
    }

    /**
     * A null value gives a null part.
     */
    public RequestBody toTextBody(String value) {
        if (value == null) return null;
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Looks up the image row whose file path column equals filePath and deletes it by id; no
     * matching row deletes nothing.
     */
    public void deleteImageByPath(Context context, String filePath) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{filePath};

        Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            cursor.close();

            Uri deleteUri = ContentUris.withAppendedId(uri, id);

            contentResolver.delete(deleteUri, null, null);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Removes one page, but only while the container holds more than one child, so the last image
     * can't be deleted. The view removed is the last page sticker, the one shown on top.
     * Afterwards the last remaining child becomes current and supplies originalBitmap.
     * currentPageIndex is set to the last page when currentBitmaps is set.
     */
    public void deleteCurrentPage() {

        // Both checks must pass; otherwise the else branch only rebinds the face row of the last
        // page and shows the toast.
        if (stickerContainer.getChildCount() > 1 && currentPageIndex < pageBitmaps.size()) {

            stickerContainer.removeView(pageStickers.get(pageStickers.size() - 1));

            stickerStates.remove(currentPageIndex);

            updateLockState("");

            pageBitmaps.remove(currentPageIndex);
            pageStickers.remove(pageStickers.size() - 1);

            listOfPages.remove(currentPageIndex);

            pageIds.remove(pageIds.size() - 1);

            thumbnails.remove(currentPageIndex);


            opacitySeekBar.setVisibility(View.INVISIBLE);

            // The last child of the container is the page drawn on top and becomes the one edited.
            currentSticker = (ZoomAdjusterPersonalNew) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);
            currentSticker.lineVisible = true;
            currentSticker.bringToFront();
            currentSticker.invalidate();

            // The new current page's own cut-out becomes the mask for further effects.
            originalBitmap = currentSticker.apple;

            pageIds.set(0, 0);


            // currentPageIndex moves to the last page only when a cache list was already selected.
            if (currentBitmaps != null) {
                currentBitmaps = pageBitmaps.get(pageBitmaps.size()-1);
                updateEffectThumbnails(currentBitmaps);
                currentPageIndex = pageBitmaps.size() - 1;
            }

            // Rebinds the face-effect row to the frames of the page now current.
            loadEffectList(currentPageIndex);

            // A new adapter over the shortened thumbnail list redraws the page strip.
            thumbnailAdapter = new AllFaceAdapter(this, thumbnails);
            allBitmapRecycler.setAdapter(thumbnailAdapter);
            thumbnailAdapter.notifyDataSetChanged();
        } else{

            pageIds.set(0, 0);

            loadEffectList(listOfPages.size() - 1);

            Toast.makeText(this, "Can't delete last image !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Eleven frames with no result yet and not applied; both string fields hold the same label, so
     * getColorID returns the tag sent with a face-effect request.
     */
    public List<AIFaceEffectModel> buildDefaultFrames() {
        List<AIFaceEffectModel> items = new ArrayList<>();
        items.add(new AIFaceEffectModel(R.drawable.c1, null, false, "C1", "C1"));
        items.add(new AIFaceEffectModel(R.drawable.c2, null, false, "C2", "C2"));
        items.add(new AIFaceEffectModel(R.drawable.c3, null, false, "C3", "C3"));
        items.add(new AIFaceEffectModel(R.drawable.c4, null, false, "C4", "C4"));
        items.add(new AIFaceEffectModel(R.drawable.c5, null, false, "C5", "C5"));
        items.add(new AIFaceEffectModel(R.drawable.c6, null, false, "C6", "C6"));
        items.add(new AIFaceEffectModel(R.drawable.c7, null, false, "C7", "C7"));
        items.add(new AIFaceEffectModel(R.drawable.c8, null, false, "C8", "C8"));
        items.add(new AIFaceEffectModel(R.drawable.c9, null, false, "C9", "C9"));
        items.add(new AIFaceEffectModel(R.drawable.c10, null, false, "C10", "C10"));
        items.add(new AIFaceEffectModel(R.drawable.c11, null, false, "C11", "C11"));
        return items;
    }

    /**
     * bubbletxtarealist[index] holds the text area as left:top:right:bottom separated by ':'; for
     * example "40:60:300:200" gives Rect(40, 60, 300, 200), which addStickerView receives with the
     * config.
     */
    public void addStickerFromConfig(int index, int resId) {
        stickerIndex = index;
        ImageStickerConfig config = new ImageStickerConfig(R.string.app_name, 2131231247, resId, null);
        String[] coords = TextDataInfo.bubbletxtarealist[index].split(":");
        Rect destination = new Rect(Integer.parseInt(coords[0]), Integer.parseInt(coords[1]), Integer.parseInt(coords[2]), Integer.parseInt(coords[3]));
        stickerHolderView.addStickerView(config, destination);
        stickerHolderView.invalidate();
    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isfromUser) {
        // Remembers the selected callout's sticker id for tinting in changeColorEffect.
        stickerResId = stickerHolderView.getCurrentStickerConfig().getStickerId();
    }


    /**
     * Scales source to the mask's size, draws it, then draws the mask with DST_IN, which keeps
     * each source pixel scaled by the mask's alpha: alpha 0 leaves it transparent and alpha 255
     * leaves it unchanged. A null input shows a toast and returns null.
     */
    public Bitmap maskBitmap(Bitmap source, Bitmap maskBmp) {
        Bitmap result = null;
        try {
            if (source != null && maskBmp != null) {
                source = Bitmap.createScaledBitmap(source, maskBmp.getWidth(), maskBmp.getHeight(), true);
                result = Bitmap.createBitmap(maskBmp.getWidth(), maskBmp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas mCanvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                mCanvas.drawBitmap(source, 0, 0, null);
                mCanvas.drawBitmap(maskBmp, 0, 0, paint);
                paint.setXfermode(null);

            } else {

                Toast.makeText(appContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getMessage();
        }

        return result;
    }

    @Override
    public void changeColorEffect(int color) {
        // Refuses while the removal flag is set, as with the text tool.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(PersonalComicNewWithNewStickerActivity.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The text tool colors the callout's text, which must not be empty.
        if (activeTool == 1 || activeToolName.equals("text")) {
            if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.getTextFromSticker();
                stickerHolderView.setColorInCurrentStickerText(color);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Otherwise the callout image is tinted: SRC_IN replaces every pixel's color and keeps
            // its alpha, and the tinted bitmap is handed to stickerHolderView.
            Drawable sourceDrawable = ContextCompat.getDrawable(PersonalComicNewWithNewStickerActivity.this, stickerResId);
            Bitmap sourceBitmap = drawableToBitmap(sourceDrawable);
            Bitmap bitmap = Bitmap.createBitmap(sourceDrawable.getIntrinsicWidth(), sourceDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Paint mPaint = new Paint();
            mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(sourceBitmap, 0, 0, mPaint);
            stickerHolderView.getStickerView(bitmap);
        }
    }

    /**
     * For Apply Effect and fetch data from Server
     **/
    public void requestEffectImage(String themeName, int effect) {

        // The path comes from the row's file path column, or "" when it could not be read.
        final String filePath = saveBitmapToMediaStore(getContentResolver(), "AIDEMOIMAGE", originalBitmap);
        // The base URL for the call is taken from preferences.
        String apiLink = prefsHelper.getApiLinkForEffect("EffectApiLink");
        new RetrofitInstance();
        DataService apiService = RetrofitInstance.getRetrofitInstance(apiLink).create(DataService.class);

        File image = new File(filePath);
        List<MultipartBody.Part> imageParts = new ArrayList<>();
        imageParts.add(buildImagePart("image0", image));

        RequestBody secretKeyBody = toTextBody(secretKey);
        RequestBody themeNameBody = toTextBody(themeName);

        progressDialog.setMessage("Processing ....");
        progressDialog.setCanceledOnTouchOutside(false);
        // The static dialog stays up until one of the callbacks dismisses it.
        progressDialog.show();

        apiService.applyEffect(secretKeyBody, themeNameBody, imageParts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                setEffectButtonsClickable(true);
                Toast.makeText(PersonalComicNewWithNewStickerActivity.this,
                        "Something went wrong!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressDialog.dismiss();

                if (response.isSuccessful() && response.body() != null) {

                    // The temporary upload is removed only after a successful response.
                    if (savedImageUri != null) {
                        deleteImageByPath(PersonalComicNewWithNewStickerActivity.this, filePath);
                    }
                    InputStream imageStream = response.body().byteStream();
                    Bitmap imgbits = BitmapFactory.decodeStream(imageStream);
                    if (imgbits == null) {
                        setEffectButtonsClickable(true);
                        Toast.makeText(PersonalComicNewWithNewStickerActivity.this,
                                "Something went wrong!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A mutable ARGB_8888 copy is kept for the cache and a separate copy is masked
                    // for display.
                    imgbits = imgbits.copy(Bitmap.Config.ARGB_8888, true);
                    filteredBitmap = imgbits.copy(Bitmap.Config.ARGB_8888, false);
                    filteredBitmap = maskBitmap(filteredBitmap, originalBitmap);

                    try {
                        pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(filteredBitmap);
                        currentSticker = pageStickers.get(pageStickers.size() - 1);
                        currentSticker.invalidate();
                        for (CheckForAIEffectModel state : stickerStates) {
                            if (currentSticker == state.getEditCustomView()) {
                                state.setCheckAiEffect(false);
                                break;
                            }
                        }
                    } catch (Exception exception) {
                        exception.getSuppressed();
                    }

                    effect1View.setClickable(true);
                    effect2View.setClickable(true);
                    effect3View.setClickable(true);
                    effect4View.setClickable(true);
                    effect5View.setClickable(true);

                    // The cache keeps the unmasked result; with effect 2 it fills slot 2 of the
                    // current page's list.
                    pageBitmaps.get(currentPageIndex).set(effect, imgbits);
                    currentBitmaps = pageBitmaps.get(currentPageIndex);
                    updateEffectThumbnails(currentBitmaps);

                    // Progress 180 re-blends the new slot at 180 of 255.
                    opacitySeekBar.setVisibility(View.VISIBLE);opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                    updateLockState("");
                } else {
                    setEffectButtonsClickable(true);
                    Toast.makeText(PersonalComicNewWithNewStickerActivity.this,
                            "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the file under paramName with its own name as the file name.
     */
    private MultipartBody.Part buildImagePart(String paramName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(paramName, file.getName(), requestFile);
    }


    /**
     * Resolves the Uri to a File through Utils and sends it with a URL-encoded file name; if
     * encoding fails the plain name is used.
     */
    private MultipartBody.Part buildImagePartFromUri(String paramName, Uri imageUri) {
        File file = Utils.getFileFromUri(PersonalComicNewWithNewStickerActivity.this, imageUri);
        System.out.println("kkkkkkkk___>" + imageUri);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part part = null;
        try {
            String encodedFilename = URLEncoder.encode(file.getName(), "UTF-8");
            part = MultipartBody.Part.createFormData(paramName, encodedFilename, requestFile);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (part != null) {
            return part;
        } else {
            return MultipartBody.Part.createFormData(paramName, file.getName(), requestFile);
        }
    }

    /***
     * Request for Face Effect
     * **/
    public void requestFaceEffect(Uri originalImageUri, String userGender, String tappedTag, String key, final int index
    ) {
        // The base URL is read from preferences.
        String apiLink = prefsHelper.getApiLinkForEffect("head_face_cartoon");
        new RetrofitInstance();
        DataService apiService = RetrofitInstance.getRetrofitInstance(apiLink).create(DataService.class);

        List<MultipartBody.Part> imageList = new ArrayList<>();
        imageList.add(buildImagePartFromUri("image0", originalImageUri));

        RequestBody secretKeyBody = toTextBody(key);
        RequestBody tagBody = toTextBody(tappedTag);
        RequestBody genderBody = toTextBody(userGender);
        // segmentHeight and segmentWidth come from the last requestSegmentation call.
        RequestBody heightBody = toTextBody(String.valueOf(segmentHeight));
        RequestBody widthBody = toTextBody(String.valueOf(segmentWidth));

        loadingDialog.setMessage("Face Effect is Applying....");
        loadingDialog.show();

        apiService.applyFace(secretKeyBody, tagBody, genderBody, widthBody, heightBody, imageList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Any successful response closes the gender panel, even if its body does not
                    // decode.
                    cameraLayout.setVisibility(View.GONE);
                    bottomSheetLayout.setVisibility(View.GONE);
                    slideState = 0;

                    InputStream is = response.body().byteStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (bitmap == null) {
                        loadingDialog.dismiss();
                    }
                    if (bitmap != null) {
                        // The result is scaled to the page's imageWidth × imageHeight so it lines
                        // up with originalBitmap before masking.
                        bitmap = Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, true);
                        filteredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                        filteredBitmap = maskBitmap(filteredBitmap, originalBitmap);

                        int currentPageSize = pageStickers.size();
                        try {
                            if (currentPageSize == 1) {
                                pageStickers.get(0).allCartoonlist.get(0).setBmp(filteredBitmap);
                                currentSticker = pageStickers.get(0);
                            } else {
                                pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(filteredBitmap);
                                currentSticker = pageStickers.get(pageStickers.size() - 1);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        currentSticker.invalidate();

                        // Mark sticker as selected
                        for (CheckForAIEffectModel state : stickerStates) {
                            if (currentSticker == state.getEditCustomView()) {
                                // Marking the page keeps updateLockState showing the premium bar
                                // while the face effect stays on.
                                state.setCheckAiEffect(true);
                                break;
                            }
                        }

                        // Keeps the frame's thumbnail and tag and stores the masked result as
                        // applied, so setItemClick can reuse it without a new request.
                        faceEffectItems.set(index, new AIFaceEffectModel(
                                faceEffectItems.get(index).getThumbnail(),
                                filteredBitmap,
                                true,
                                faceEffectItems.get(index).getColorID(),
                                faceEffectItems.get(index).getColorID()
                        ));

                        faceEffectAdapter.notifyDataSetChanged();

                        opacitySeekBar.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            opacitySeekBar.setMin(1);
                        }
                        // Full opacity, since face results are shown unblended; with filterMode 1
                        // the SeekBar blends filteredBitmap.
                        opacitySeekBar.setProgress(255);
                        // Consumes the allowance that setItemClick accepts instead of the billing
                        // flag, so the next uncached frame needs the flag or shows the premium
                        // dialog.
                        prefsHelper.remove("CheckTimeCount");

                        loadingDialog.dismiss();

                        // Without the billing flag the premium bar replaces save/next while a face
                        // effect is shown.
                        if (prefsHelper.getInAppPurchage("global_billing_lock_bool")) {
                            premiumLayout.setVisibility(View.GONE);
                            saveNextLayout.setVisibility(View.VISIBLE);
                        } else {
                            premiumLayout.setVisibility(View.VISIBLE);
                            saveNextLayout.setVisibility(View.GONE);
                        }

                        // Delete segmentation folder
                        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Image_Segmentation_IO");
                        if (dir.isDirectory()) {
                            String[] children = dir.list();
                            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                                new File(dir, children[i]).delete();
                            }
                        }
                    }

                } else {
                    Toast.makeText(PersonalComicNewWithNewStickerActivity.this,
                            "Failed to detect..", Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                    premiumLayout.setVisibility(View.GONE);
                    saveNextLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(PersonalComicNewWithNewStickerActivity.this,
                        "Failed to detect..", Toast.LENGTH_SHORT).show();
                loadingDialog.dismiss();
                premiumLayout.setVisibility(View.GONE);
                saveNextLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Update Theme effect thumbnails
     **/
    public void updateEffectThumbnails(ArrayList<Bitmap> effectBitmaps) {
        if (originalBitmap != null) {
            originalView.setImageResource(R.drawable.original);
            effect1View.setImageResource(R.drawable.face04);
            effect2View.setImageResource(R.drawable.face02);
            effect3View.setImageResource(R.drawable.face03);
            effect4View.setImageResource(R.drawable.face05);
            effect5View.setImageResource(R.drawable.face01);
        }
    }

    /**
     * Show Saved Dialog After Click on Next Button
     **/
    public void showSavedDialog() {
        Typeface fbt = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String msg = "Image Saved In Your Gallery & " + '"' + TransferUtil.storyname + '"' + " Folder Name .";
        Dialog alertDialogBuilder = new AlertDialog.Builder(PersonalComicNewWithNewStickerActivity.this).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                resetPageState();
            }
        }).show();
        alertDialogBuilder.setCanceledOnTouchOutside(false);
        // Message and button are styled through the platform's dialog ids.
        TextView textView = (TextView) alertDialogBuilder.getWindow().findViewById(android.R.id.message);
        Button button = (Button) alertDialogBuilder.getWindow().findViewById(android.R.id.button1);
        textView.setTypeface(fbt);
        button.setTypeface(fbt);
    }

    /**
     * Shows the premium dialog
     **/
    public void showPremiumDialog() {
        final Dialog dialog = new Dialog(PersonalComicNewWithNewStickerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.threetimesdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        LinearLayout premiumLayout = dialog.findViewById(R.id.premium_layout);
        premiumLayout.setOnClickListener(view -> {
            startActivity(new Intent(PersonalComicNewWithNewStickerActivity.this, InAppPurchaseNew.class));
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Refresh Toolbar After apply its different tools
     **/
    public void refreshToolbarVisibility() {

        if (stickerHolderView.stickerViews.size() > 0) {
            bgItemRecycler.setVisibility(View.VISIBLE);
            palettePanel.setVisibility(View.VISIBLE);
            if (!activeToolName.equals("text")) {
                opacitySeekBar.setVisibility(View.VISIBLE);
            } else {
                opacitySeekBar.setVisibility(View.INVISIBLE);
            }
        } else {
            opacitySeekBar.setVisibility(View.INVISIBLE);
            palettePanel.setVisibility(View.INVISIBLE);
            bgItemRecycler.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * fontResId is a position in fontList, which is in reversed load order.
     */
    @Override
    public void changeFont(int fontResId) {
        if (stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(PersonalComicNewWithNewStickerActivity.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            // A font is only applied to a callout that already has text.
            if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setFontFamily(fontList.get(fontResId));

            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Copies bitmap1 and draws bitmap2 over its top-left corner with the given alpha from 0 to
     * 255; 128 gives roughly an even mix. Callers pass images of the same size because maskBitmap
     * scales effects to originalBitmap.
     */
    public Bitmap blendWithAlpha(Bitmap bitmap1, Bitmap bitmap2, int alpha) {
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(resultBitmap);

        Paint paint = new Paint();
        paint.setAlpha(alpha);

        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, 0, 0, paint);

        return resultBitmap;
    }

    @Override
    public void BubbleItemClick(int index, int n) {
        // Bubble taps are ignored outside callout mode.
        if (!calloutMode) {
            return;
        }
        selectedStickerId = -1;

        // A new callout starts with black text and shows the color panels hidden while no callout
        // existed.
        textColor = Color.BLACK;
        palettePanel.setVisibility(View.VISIBLE);
        bgItemRecycler.setVisibility(View.VISIBLE);
        opacitySeekBar.setVisibility(View.VISIBLE);
        addStickerFromConfig(index, n);
    }

    @Override
    public void BubbleItemClick(int index, Bitmap bitmap) {
    }

    @Override
    public void onTextStickerSelected(TextStickerConfig sticker, boolean selected) {
    }

    /**
     * Makes the box focusable and asks for the keyboard without forcing it.
     */
    public void showKeyboardFor(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Switches back to the filter tool for the current page
     **/
    public void resetPageState() {

        calloutMode = false;
        calloutActive = false;
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }
        Utils.ListnerCheckForUserImage = true;
        if (pageStickers != null && pageStickers.size() > 0) {
            updateToolbarColors(filterView);
            updateToolVisibility(filterView);

            if (!pageStickers.isEmpty()) {
                // With more than one page the cache at currentPageIndex is used, which after an
                // import is the new page.
                currentBitmaps = pageStickers.size() == 1 ? pageBitmaps.get(0) : pageBitmaps.get(currentPageIndex);
                updateEffectThumbnails(currentBitmaps);
                stickerContainer.bringToFront();
            }
            stickerMode = true;
        } else {
            Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Update Toolbar highlited tool after apply that tool on image
     **/
    private void updateToolbarColors(View selectedView) {
        if (selectedView.getId() == R.id.iv_background) {
            backgroundButton.setColorFilter(Color.parseColor("#0287D2"));
            bubbleStickerView.setColorFilter(Color.WHITE);
            filterView.setColorFilter(Color.WHITE);
            importButton.setColorFilter(Color.WHITE);
            colorView.setColorFilter(Color.WHITE);
        } else if (selectedView.getId() == R.id.iv_bubble_sticker) {
            bubbleStickerView.setColorFilter(Color.parseColor("#0287D2"));
            backgroundButton.setColorFilter(Color.WHITE);
            filterView.setColorFilter(Color.WHITE);
            importButton.setColorFilter(Color.WHITE);
            colorView.setColorFilter(Color.WHITE);
        } else if (selectedView.getId() == R.id.iv_color) {
            colorView.setColorFilter(Color.parseColor("#0287D2"));
            bubbleStickerView.setColorFilter(Color.WHITE);
            filterView.setColorFilter(Color.WHITE);
            importButton.setColorFilter(Color.WHITE);
            backgroundButton.setColorFilter(Color.WHITE);
        } else if (selectedView.getId() == R.id.iv_filter) {
            filterView.setColorFilter(Color.parseColor("#0287D2"));
            bubbleStickerView.setColorFilter(Color.WHITE);
            backgroundButton.setColorFilter(Color.WHITE);
            importButton.setColorFilter(Color.WHITE);
            colorView.setColorFilter(Color.WHITE);
        } else if (selectedView.getId() == R.id.iv_import_btm) {
            importButton.setColorFilter(Color.parseColor("#0287D2"));
            bubbleStickerView.setColorFilter(Color.WHITE);
            filterView.setColorFilter(Color.WHITE);
            backgroundButton.setColorFilter(Color.WHITE);
            colorView.setColorFilter(Color.WHITE);
        }
    }

    /**
     * For "base64" the decoded bitmap is passed as the task's fallback and an empty URL is loaded;
     * new URL("") throws a MalformedURLException, an IOException, so the download is null and the
     * decoded bitmap is shown.
     */
    public void loadImageFromSource(final String source, String sourceType) {

        touchZoomEnabled = true;
        if (sourceType.equals("base64")) {
            byte[] decoded = Base64.decode(source, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
            UrlBitmapTask task = new UrlBitmapTask(bitmap, false);
            task.execute("");
        } else {
            UrlBitmapTask task = new UrlBitmapTask(null, false);
            task.execute(source);
        }
    }

    /**
     * Fits the longer side to the given bound and scales the other side by the same ratio; 1400 ×
     * 1000 with 700, 700 gives ratio 2 and 700 × 500, and a square keeps both given values.
     */
    public static Bitmap scaleBitmapKeepAspect(Bitmap bitmap, int heightFirst, int width) {

        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int height = heightFirst;
        Log.v("Pictures", "Width and height are " + originalWidth + "--" + originalHeight);
        if (originalWidth > originalHeight) {
            float ratio = (float) originalWidth / width;
            height = (int) (originalHeight / ratio);
        } else if (originalHeight > originalWidth) {
            float ratio = (float) originalHeight / heightFirst;
            width = (int) (originalWidth / ratio);
        }
        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return bitmap;
    }

    /**
     * Images up to 700 × 700 are sent as they are, larger ones are scaled down first.
     */
    public void requestSegmentation(int position) {
        Bitmap bitmap;
        if (imageHeight <= 700 && imageWidth <= 700) {
            bitmap = originalBitmap;
        } else {
            bitmap = scaleBitmapKeepAspect(originalBitmap, 700, 700);
        }

        if (bitmap != null) {
            segmentHeight = bitmap.getHeight();
            segmentWidth = bitmap.getWidth();

            // The cut-out is drawn over white so transparent areas upload as white.
            Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            canvasBitmap.eraseColor(getResources().getColor(R.color.white));

            Canvas canvas1 = new Canvas(canvasBitmap);
            canvas1.drawBitmap(bitmap, 0f, 0f, null);
            try {
                // Saved under Pictures/Image_Segmentation_IO; the Uri and the frame's tag go to
                // the gender picker, whose buttons start requestFaceEffect with them.
                segmentedUri = saveBitmapToGallery(appContext, canvasBitmap, "Image_Segmentation_IO");
                showGenderPicker(segmentedUri, secretKey, position, faceEffectItems.get(position).getColorID());
            } catch (IOException e) {
                // A save failure is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Saves a PNG named after the current time in Pictures/folderName: on Android 10 and later
     * through a MediaStore row, earlier as a plain file that is then announced to the media
     * scanner. Returns the content Uri or a file Uri.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String folderName) throws IOException {
        String bitmapFileName = null;
        try {
            bitmapFileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".png";
        } catch (Exception e) {
        }
        Uri imageUri = null;
        File imageFile = null;
        OutputStream fos = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentValues resolver = new ContentValues();
                resolver.put(MediaStore.MediaColumns.DISPLAY_NAME,
                        bitmapFileName);
                resolver.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                resolver.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + folderName);
                final ContentResolver contentResolver = context.getContentResolver();
                imageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver);

                // A failed insert aborts before anything is written.
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = contentResolver.openOutputStream(imageUri);
            } else {
                final String imageFileDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString()
                        + File.separator + folderName;
                final File dir = new File(imageFileDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                imageFile = new File(dir, bitmapFileName);
                bitmapFileName = imageFile.toString();
                fos = new FileOutputStream(imageFile);
            }
            // compress returning false is turned into an exception; the stream is closed in
            // finally either way.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // Only the legacy path has a File, so only it broadcasts a scan and returns a file Uri.
        if (imageFile != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(bitmapFileName);
            Uri fileUri = FileProvider.getUriForFile(
                    PersonalComicNewWithNewStickerActivity.this,
                    getString(R.string.file_provider_authority),
                    file);
            intent.setData(fileUri);
            this.sendBroadcast(intent);
            MediaScannerConnection.scanFile(context,
                    new String[]{
                            imageFile.toString()},
                    null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }

    /**
     * Same save steps as saveBitmapToGallery, with the file named storyname followed by index and
     * ".png" in Pictures/albumName; BitmapSaveTask records the same name.
     */
    private Uri saveBitmapWithIndex(Context context, Bitmap bitmap, String albumName, int index) throws IOException {
        String imageName = null;
        try {

            imageName = TransferUtil.storyname + index + ".png";
        } catch (Exception e) {
        }
        Uri imageUri = null;
        File imageFile = null;
        OutputStream fos = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentValues resolver = new ContentValues();
                resolver.put(MediaStore.MediaColumns.DISPLAY_NAME,
                        imageName);
                resolver.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                resolver.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + File.separator + albumName);
                final ContentResolver contentResolver = context.getContentResolver();
                imageUri = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver);

                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = contentResolver.openOutputStream(imageUri);
            } else {
                final String imageFileDir = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString()
                        + File.separator + albumName;
                final File dir = new File(imageFileDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                imageFile = new File(dir, imageName);
                imageName = imageFile.toString();
                fos = new FileOutputStream(imageFile);
            }
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        if (imageFile != null) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(imageName);
            Uri fileUri = FileProvider.getUriForFile(
                    PersonalComicNewWithNewStickerActivity.this,
                    getString(R.string.file_provider_authority),
                    file);
            intent.setData(fileUri);
            this.sendBroadcast(intent);
            MediaScannerConnection.scanFile(context,
                    new String[]{
                            imageFile.toString()},
                    null, null);
            imageUri = Uri.fromFile(imageFile);
        }

        return imageUri;
    }

    /**
     * Inserts an image row named prefix_yyyyMMdd_HHmmss.jpg in Pictures/AIImageForDemo on Android
     * 10 and later, writes the bitmap and returns the row's file path, or "" when the row, stream
     * or path is missing.
     */
    public String saveBitmapToMediaStore(ContentResolver resolver, String prefix, Bitmap bitmap) {
        String fileName = prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        if (bitmap != null) {
            values.put(MediaStore.MediaColumns.WIDTH, Integer.valueOf(bitmap.getWidth()));
            values.put(MediaStore.MediaColumns.HEIGHT, Integer.valueOf(bitmap.getHeight()));
        }
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            contentUri = MediaStore.Images.Media.getContentUri("external_primary");
        } else {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        try {
            Uri uri = resolver.insert(contentUri, values);
            // Kept even when null; requestEffectImage tests it before deleting the upload.
            savedImageUri = uri;
            if (uri != null) {
                OutputStream stream = resolver.openOutputStream(uri);
                if (stream != null) {
                    // PNG is lossless and ignores the quality value.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    stream.flush();
                    stream.close();
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = resolver.query(savedImageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        cursor.close();
                        return path;
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return "";
        } catch (FileNotFoundException e) {
            // Stream failures are rethrown unchecked.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears zoom and pan from earlier gestures before showing the new image.
     */
    private void resetImageView(ImageView imageView, Bitmap bitmap) {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0.0f);
        imageView.setTranslationY(0.0f);
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }


    /**
     * Shows the animated zoom help; a tap anywhere on its layout closes it.
     */
    public void showHelpDialog() {
        final Dialog dialog = new Dialog(PersonalComicNewWithNewStickerActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        ImageView gifImageView = dialog.findViewById(R.id.splace_image_view);
        WebView webView = dialog.findViewById(R.id.help2_webView);
        webView.setVisibility(View.GONE);
        gifImageView.setVisibility(View.VISIBLE);


        Glide.with(PersonalComicNewWithNewStickerActivity.this).load(R.drawable.bgzoom).into(gifImageView);


        View mainLayout = dialog.findViewById(R.id.main_ralative);
        mainLayout.setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        dialog.show();
        firstHelpShown = false;
    }

    @Override
    public void onNoneStickerSelected() {
    }

    @Override
    public void BgCategoryClick(int position) {
        // The items of the chosen category, which the adapter counts, shows and hands back by index.
        bgItemAdapter = Splash_Activity.getBgCategoryList != null && position < Splash_Activity.getBgCategoryList.size() ? new BgSubItemnewAdapter(PersonalComicNewWithNewStickerActivity.this, "PersonalComicActivity", Splash_Activity.getBgCategoryList.get(position).getSubCateWallpapers(), -1) : new BgSubItemnewAdapter(PersonalComicNewWithNewStickerActivity.this, "PersonalComicActivity", -1);
        bgItemRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));

        // The item adapter is attached only while the background tool is active.
        if (Utils.isBg) {
            bgItemRecycler.setAdapter(bgItemAdapter);
        }
        bgItemRecycler.invalidate();
        bgItemAdapter.notifyDataSetChanged();

        // Outside the background and callout tools the item row is hidden.
        if (Utils.isBg || calloutMode) {
            bgCategoryRecycler.setVisibility(View.VISIBLE);
        } else {
            bgItemRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the category row for a fresh item row that slides in.
     */
    @Override
    public void categoryClick(int position) {
        charItemAdapter = new SubItemAdapter(PersonalComicNewWithNewStickerActivity.this, "PersonalComicActivity");
        charItemRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        charItemRecycler.setAdapter(charItemAdapter);
        charItemRecycler.invalidate();
        charItemAdapter.notifyDataSetChanged();

        charCategoryRecycler.setVisibility(View.INVISIBLE);
        charItemRecycler.startAnimation(downToUpAnimation);
        charItemRecycler.setVisibility(View.VISIBLE);
    }

    public void onItemPreviewReady(int position, Bitmap previewBitmap) {
    }

    /**
     * First double tap shows the help once, then enables pinch zoom and pan on the background.
     */
    @Override
    public void onItemDoubleClick(int position) {
        if (firstHelpShown) {
            firstHelpShown = false;
            showHelpDialog();
        }

        touchZoomEnabled = true;

        // The evaluator returns CENTER_CROP for the first half of the run and FIT_XY after, so
        // over 500 ms the scale type switches once rather than tweening.
        ObjectAnimator animation = ObjectAnimator.ofObject(backgroundImageView, "scaleType", new TypeEvaluator<ImageView.ScaleType>() {
            @Override
            public ImageView.ScaleType evaluate(float fraction, ImageView.ScaleType startValue, ImageView.ScaleType endValue) {
                return fraction < 0.5 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY;
            }
        }, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.FIT_XY);

        animation.setDuration(500); // duration of the animation in milliseconds
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();

        backgroundImageView.setOnTouchListener(this);
    }

    /**
     * filterMode 1 makes the SeekBar blend face results; a frame with a cached result is reapplied
     * at once.
     */
    @Override
    public void setItemClick(int position) {
        filterMode = 1;
        faceFilterApplied = true;
        // Both branches target the last page, since with one page index 0 is the last.
        if (faceEffectItems.get(position).isCheckEffectApplied()) {
            int currentPageSize = pageStickers.size();
            try {
                if (currentPageSize == 1) {
                    filteredBitmap = faceEffectItems.get(position).getAIEffect();
                    pageStickers.get(0).allCartoonlist.get(0).setBmp(filteredBitmap);
                    currentSticker = pageStickers.get(0);
                } else {
                    filteredBitmap = faceEffectItems.get(position).getAIEffect();
                    pageStickers.get(pageStickers.size() - 1).allCartoonlist.get(0).setBmp(filteredBitmap);
                    currentSticker = pageStickers.get(pageStickers.size() - 1);
                }
            } catch (Exception e) {
                e.getMessage();
            }

            currentSticker.invalidate();

            for (CheckForAIEffectModel state : stickerStates) {
                if (currentSticker == state.getEditCustomView()) {
                    // Flags this page so updateLockState keeps showing the premium bar.
                    state.setCheckAiEffect(true);
                    break;
                }
            }

            opacitySeekBar.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                opacitySeekBar.setMin(1);
            }
            opacitySeekBar.setProgress(255);
            // With the billing flag the save bar is shown, otherwise the premium bar.
            if (prefsHelper.getInAppPurchage("global_billing_lock_bool")) {
                premiumLayout.setVisibility(View.GONE);
                saveNextLayout.setVisibility(View.VISIBLE);
                return;
            }
            premiumLayout.setVisibility(View.VISIBLE);
            saveNextLayout.setVisibility(View.GONE);
            return;
        }
        // An uncached frame needs the billing flag or the one-time "CheckTimeCount" allowance;
        // otherwise the premium dialog is shown.
        if (prefsHelper.getInAppPurchage("global_billing_lock_bool") || prefsHelper.contains("CheckTimeCount")) {
            requestSegmentation(position);
        } else {
            showPremiumDialog();
        }
    }

    /**
     * Selects the tapped page: its view is brought to the front and moved to the end of
     * pageStickers and pageIds, so it becomes the top page and the target of effects.
     */
    @Override
    public void onItemRecentImgClick(int position) {
        if (currentSticker != null) {
            currentSticker.lineVisible = false;
            currentSticker.invalidate();
        }
        // Set before the lists move, so currentPageIndex is the tapped position.
        currentPageIndex = position;
        stickerContainer.bringToFront();
        opacitySeekBar.setVisibility(View.INVISIBLE);

        // A position missing from pageIds falls back to the last page.
        int pageIndex = indexOfPage(pageIds, position) == -1 ? pageIds.size() - 1 : indexOfPage(pageIds, position);
        // bringToFront puts the child last in the container, matching the move of pageStickers
        // below.
        stickerContainer.getChildAt(pageIndex).bringToFront();
        stickerContainer.invalidate();
        pageStickers = moveStickerToEnd(pageStickers, pageIndex);
        // With pageIds [0, 1, 2] and position 0, pageIndex is 0 and the ids become [1, 2, 0].
        pageIds = moveIntegerToEnd(pageIds, pageIndex);
        // The ids were reordered above, so the index is looked up again
        int movedIndex = indexOfPage(pageIds, position) == -1 ? pageIds.size() - 1 : indexOfPage(pageIds, position);
        pageBitmaps = moveBitmapListToEnd(pageBitmaps, movedIndex);

        // The child at the last index is the view just brought to the front.
        currentSticker = (ZoomAdjusterPersonalNew) stickerContainer.getChildAt(pageStickers.size() - 1);
        currentSticker.lineVisible = true;
        currentSticker.invalidate();
        originalBitmap = null;
        // The selected page's own cut-out becomes the mask for further effects.
        originalBitmap = pageStickers.get(pageStickers.size() - 1).apple;
        for (int i = 0; i < pageIds.size(); i++) {
            Log.e("IDs", "" + String.valueOf(pageIds.get(i)));
            pageStickers.get(i).invalidate();
        }
        currentBitmaps = pageBitmaps.get(currentPageIndex);
        updateEffectThumbnails(currentBitmaps);
        thumbnailAdapter.notifyDataSetChanged();
        // Rebinds the face-effect row to this page's frames.
        loadEffectList(position);
    }

    /**
     * position must be a valid index into Splash_Activity.getBgCategoryList.
     */
    public void loadCategoryItems(int position) {
        // The selected category's items are kept in categoryItems and shown in the item row.
        List items = categoryItems = Splash_Activity.getBgCategoryList.get(position).getSubCateWallpapers();
        bgItemAdapter = new BgSubItemnewAdapter(this, "PersonalComicActivity", items, -1);
        bgItemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bgItemRecycler.setAdapter(bgItemAdapter);
        bgItemAdapter.notifyDataSetChanged();
        bgItemRecycler.invalidate();
    }

    /**
     * Downloads an image from the URL given to execute and shows it as the background; the dialog
     * is created and shown in the constructor, so the task must be built on the main thread.
     */
    public class UrlBitmapTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap backgroundBitmap;
        boolean overlay;
        ProgressDialog progressDialog;

        public UrlBitmapTask(Bitmap bitmap, boolean overlay) {
            this.backgroundBitmap = bitmap;
            this.overlay = overlay;
            progressDialog = new ProgressDialog(PersonalComicNewWithNewStickerActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // A failed download returns null and keeps the fallback bitmap given to the
            // constructor.
            String url = params[0];
            Bitmap downloadedBitmap;
            try {
                InputStream stream = new URL(url).openStream();
                downloadedBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                downloadedBitmap = null;
            }
            return downloadedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // The downloaded image replaces the fallback when there is one.
            if (result != null) {
                backgroundBitmap = result;
            }
            // Applied only while the background tool is active.
            if (Utils.isBg) {
                if (backgroundBitmap != null) {
                    resetImageView(backgroundImageView, backgroundBitmap);
                }
            }

            // "free" makes updateLockState skip the background access check.
            updateLockState("free");

            bgCategoryAdapter = new BgCategoryAdapter(PersonalComicNewWithNewStickerActivity.this, true);
            bgCategoryRecycler.setAdapter(bgCategoryAdapter);
            bgCategoryRecycler.invalidate();

        }
    }

    /**
     * Load Effect List After Swipe Or Delete Current Image
     **/
    public void loadEffectList(int position) {
        Bitmap tappedBitmap = listOfPages.get(position).getBitmap();
        for (PageItem tempList : listOfPages) {
            Bitmap d = tempList.getBitmap();
            // sameAs compares size, config and pixels, not identity.
            if (d.sameAs(tappedBitmap)) {
                faceEffectItems = tempList.getItems();
            }
        }
        faceEffectRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicNewWithNewStickerActivity.this, LinearLayoutManager.HORIZONTAL, false));
        faceEffectAdapter = new FaceEffectNewAdapter(faceEffectItems, PersonalComicNewWithNewStickerActivity.this);
        faceEffectRecycler.setAdapter(faceEffectAdapter);
        faceEffectAdapter.notifyDataSetChanged();

    }

    /**
     * Downloads the background image for item position of the current category and then chooses
     * between the save and premium bars.
     */
    public class ThemeImageTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap themeBitmap;
        int position;
        ProgressDialog progressDialog;

        public ThemeImageTask(int position) {
            this.position = position;
            progressDialog = new ProgressDialog(PersonalComicNewWithNewStickerActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String url = params[0];
            themeBitmap = null;
            try {
                InputStream stream = new URL(url).openStream();
                themeBitmap = BitmapFactory.decodeStream(stream);
                stream.close();

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return themeBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only applied while the background tool is active and the download succeeded.
            if (Utils.isBg && result != null) {
                touchZoomEnabled = false;
                resetImageView(backgroundImageView, result);
                // Recorded so updateLockState checks this item's access value.
                TransferUtil.selecteditemBgPosition = position;
                // Without the billing flag, an applied face effect or an item whose access is not
                // "free" shows the premium bar; out-of-range category data returns and leaves both
                // bars as they were.
                if (!isLocked) {
                    if (faceFilterApplied) {
                        saveNextLayout.setVisibility(View.GONE);
                        premiumLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    ArrayList<CateWallpaper> groups = Splash_Activity.getBgCategoryList;
                    if (groups == null || groups.size() <= 0
                            || Splash_Activity.getBgCategoryList.size() <= categoryIndex
                            || Splash_Activity.getBgCategoryList.get(categoryIndex).getSubCateWallpapers().size() <= position) {
                        return;
                    }
                    if (!((SubCateWallpaper) Splash_Activity.getBgCategoryList.get(categoryIndex).getSubCateWallpapers().get(position)).getNewInApp().equals("free")) {
                        saveNextLayout.setVisibility(View.GONE);
                        premiumLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                saveNextLayout.setVisibility(View.VISIBLE);
                premiumLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 234 is the gallery pick started by the import button.
        if (resultCode == RESULT_OK && requestCode == 234) {

            Uri uri = data.getData();
            Bitmap bitmap = null;

            try {
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(false);
                }
                // Below Android 9 the platform decoder is used; from 9 on the stream is decoded
                // through BitmapFactory.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                } else if (ImageDecoder.createSource(getContentResolver(), uri) != null) {
                    try {
                        // Read the bounds first, then decode the full image
                        InputStream boundsStream = getContentResolver().openInputStream(uri);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(boundsStream, null, options);
                        boundsStream.close();
                        InputStream stream = getContentResolver().openInputStream(uri);
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeStream(stream, null, options);
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap == null) {
                Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
                return;
            }

            // The picked image is handed to EraseActivity through static fields and its result
            // comes back as request 101.
            EraseActivity.originalBitmap = bitmap;
            EraseActivity.workingBitmap = bitmap;
            EraseActivity.processedBitmap = null;
            EraseActivity.useHumanSegmentation = true;
            EraseActivity.isPickingResult = true;
            EraseActivity.resultBitmap = null;


            Intent intent = new Intent(PersonalComicNewWithNewStickerActivity.this, EraseActivity.class);
            startActivityForResult(intent, 101);

        }else if (requestCode == 101) {
            if (EraseActivity.resultBitmap != null) {
                if (currentSticker != null) {
                    currentSticker.lineVisible = false;
                    currentSticker.invalidate();
                }

                // The new page view is added to the container and to every per-page list, keeping
                // the lists the same length.
                ZoomAdjusterPersonalNew sticker = new ZoomAdjusterPersonalNew(this, EraseActivity.resultBitmap);
                stickerContainer.addView(sticker);
                stickerContainer.bringToFront();
                currentSticker = sticker;
                pageStickers.add(sticker);
                stickerStates.add(new CheckForAIEffectModel(currentSticker,false));
                originalView.setImageResource(R.drawable.face01);
                // The new page's id is its index, the size of pageStickers minus 1.
                pageIds.add(pageStickers.size() - 1);

                ArrayList<Bitmap> bitmaps = createEmptyBitmapList();
                pageBitmaps.add(bitmaps);
                // Points at page 0's cache for now; resetPageState below switches to the new
                // page's cache once there is more than one page.
                currentBitmaps = pageBitmaps.get(0);

                originalBitmap = EraseActivity.resultBitmap;
                imageHeight = originalBitmap.getHeight();
                imageWidth = originalBitmap.getWidth();
                thumbnails.add(EraseActivity.originalBitmap);
                // The new page becomes current.
                currentPageIndex = pageStickers.size() - 1;

                opacitySeekBar.setVisibility(View.INVISIBLE);

                // The new page gets its own default frames, found again by loadEffectList through
                // its bitmap.
                listOfPages.add(new PageItem(buildDefaultFrames(), originalBitmap));
                thumbnailAdapter.notifyDataSetChanged();
                loadEffectList(currentPageIndex);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateEffectThumbnails(currentBitmaps);
                    }
                }, 500);

                Handler handler2 = new Handler();
                // Runs the on-device filter on the new page after 400 ms, filling its slot 4.
                handler2.postDelayed(() -> {
                    if (originalBitmap != null) {
                        faceScrollView.setVisibility(View.VISIBLE);
                        new AiFilterTask().execute();
                    }
                }, 400);

                resetPageState();

                if (faceFilterApplied) faceFilterApplied = true;
                else faceFilterApplied = false;
            }
        }else if (resultCode == 64) {
            Log.e("error", ImagePicker.getError(data));
        }
    }

    /**
     * Handle Back Action Button
     **/
    @Override
    public void onBackPressed() {
        // Back first closes an open gender picker.
        if (cameraLayout.getVisibility() == View.VISIBLE && bottomSheetLayout.getVisibility() == View.VISIBLE) {
            cameraLayout.setVisibility(View.GONE);
            bottomSheetLayout.setVisibility(View.GONE);
            slideState = 0;
        } else {
            // Otherwise clears page state, shared counters and the stored AI background list
            // before closing.
            pageStickers.clear();
            thumbnails.clear();
            TransferBitmap.arrayListId = 0;
            currentPageIndex = 0;
            Utils.isBg = false;
            prefsHelper.SaveAiListData(null, "AIBACKGROUNDLIST");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView, as the platform requires for
        // requestWindowFeature.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Preferences must exist before the secret key and billing flag are read.
        prefsHelper = new Sharedpreference(PersonalComicNewWithNewStickerActivity.this);
        secretKey = prefsHelper.getApiLinkForStableDifussion("secretkey");


        // Without the billing flag FLAG_SECURE is set, which blocks screenshots and screen
        // recording of this window.
        if (isLocked = prefsHelper.getInAppPurchage("global_billing_lock_bool")) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        MainAdsController.getInstance(this);

        setContentView(R.layout.activity_personal_comic_new_newsticker_old);

        hideKeyboard(this);

        mainLayout = findViewById(R.id.mainlayout);

        // initViews runs before appContext is assigned, so only work that runs later, such as the
        // posted runnables and toasts, can use appContext.
        initViews();
        appContext = this;
        Splash_Activity.from = true;
        Utils.isBg = false;

        // baseView is made square at screen width, which also fixes the size of the capture taken
        // by next.
        baseView.getLayoutParams().width = this.getResources().getDisplayMetrics().widthPixels;
        baseView.getLayoutParams().height = this.getResources().getDisplayMetrics().widthPixels;

        ArrayList<CateWallpaper> groups = Splash_Activity.getBgCategoryList;
        // Loads the fourth item of the first category as the default background, so that category
        // needs at least four items.
        if (groups != null && groups.get(0).getSubCateWallpapers() != null) {
            String url = Splash_Activity.getBgCategoryList.get(0).getSubCateWallpapers().get(3).getMain();
            Glide.with(appContext).load(url).into(backgroundImageView);
        }

        textFrameLayout = (FrameLayout) findViewById(R.id.textFrameView);
        textFrameLayout.getLayoutParams().width = this.getResources().getDisplayMetrics().widthPixels;
        textFrameLayout.getLayoutParams().height = this.getResources().getDisplayMetrics().heightPixels;
        // Any touch on the main layout clears calloutActive without consuming the event.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                calloutActive = false;
                return false;
            }
        });

        // Listeners, animations and fonts are set up after the views exist.
        setupClickListeners();
        loadAnimations();
        loadFonts(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, for example after returning from the purchase screen.
        if (isLocked = prefsHelper.getInAppPurchage("global_billing_lock_bool")) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Rebuilds the background item list for categoryIndex and re-evaluates the bars.
        BgCategoryClick(categoryIndex);
        updateLockState("");
    }

    /**
     * Pinch zoom and pan for the background image, attached in onItemDoubleClick and active only
     * while touchZoomEnabled; handled events return true so they are consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!touchZoomEnabled) {
            return false;
        }

        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                touchStartY = event.getY();
                pinchInProgress = false;
                break;

            // A second finger records the start distance and switches from panning to pinching
            // until all fingers lift or the gesture is cancelled.
            case MotionEvent.ACTION_POINTER_DOWN:
                lastPinchDistance = getPinchDistance(event);
                baseScale = v.getScaleX();
                pinchInProgress = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && pinchInProgress) {
                    float newDistance = getPinchDistance(event);
                    // Moves of 0.05 px or less are ignored so the scale does not jitter.
                    if (Math.abs(newDistance - lastPinchDistance) > 0.05f) {
                        // Scale is multiplied by the ratio of distances, clamped to 1 to 50, then
                        // moved 70 % of the way there; at scale 1.0 with the distance going from
                        // 200 to 220 the target is 1.1 and the new scale 1.07.
                        float scaleChange = newDistance / lastPinchDistance;
                        float newScaleX = v.getScaleX() * scaleChange;
                        float newScaleY = v.getScaleY() * scaleChange;

                        // clamp scale
                        float scale = Math.max(1.0f, Math.min(50.0f, newScaleX));
                        float scale1 = Math.max(1.0f, Math.min(50.0f, newScaleY));

                        // smooth transition
                        float smoothFactor = 0.7f;
                        newScaleX = v.getScaleX() + (scale - v.getScaleX()) * smoothFactor;
                        newScaleY = v.getScaleY() + (scale1 - v.getScaleY()) * smoothFactor;

                        v.setScaleX(newScaleX);
                        v.setScaleY(newScaleY);

                        lastPinchDistance = newDistance;


                    }
                    return true;
                } else if (!pinchInProgress) {
                    // Panning logic
                    float xOffset = event.getX() - touchStartX;
                    float yOffset = event.getY() - touchStartY;

                    // Pan intensity
                    float panIntensity = 1.2f;
                    float newTranslateX = v.getTranslationX() + xOffset * panIntensity;
                    float newTranslateY = v.getTranslationY() + yOffset * panIntensity;

                    // Keep the view within its parent
                    View parent = (View) v.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    float scaledWidth = v.getWidth() * v.getScaleX();
                    float scaledHeight = v.getHeight() * v.getScaleY();

                    // The view may move by half its overflow past the parent; a view 1000 px wide
                    // at scale 1.5 in a 1000 px parent may move 250 px each way, and at scale 1 in
                    // an equal parent it cannot move.
                    float maxOffsetX = (scaledWidth - parentWidth) / 2f;
                    float maxOffsetY = (scaledHeight - parentHeight) / 2f;

                    newTranslateX = Math.max(-maxOffsetX, Math.min(maxOffsetX, newTranslateX));
                    newTranslateY = Math.max(-maxOffsetY, Math.min(maxOffsetY, newTranslateY));

                    v.setTranslationX(newTranslateX);
                    v.setTranslationY(newTranslateY);

                    touchStartX = event.getX();
                    touchStartY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    pinchInProgress = false;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                lastPinchDistance = 0;
                pinchInProgress = false;
                break;
        }
        return true;
    }

    /**
     * Distance between the first two pointers; offsets of 3 and 4 give 5.
     */
    private float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Update Lock And Premium State If User Perform Any Operation
     **/
    public void updateLockState(String doubleCoin) {
        // Chooses between the save/next bar and the premium bar. With the billing flag set,
        // save/next is always shown. Otherwise the premium bar appears when any page carries a
        // face effect (a selected CheckForAIEffectModel). It also appears when the current background
        // item's access is not "free", unless doubleCoin is "free". Missing category data or an
        // out-of-range selectedIndex returns early and leaves both bars as they are. isLocked is
        // refreshed as a side effect.
        if (!(isLocked = prefsHelper.getInAppPurchage("global_billing_lock_bool"))) {

            // The scan stops at the first page with a face effect.
            boolean found = false;
            Iterator<CheckForAIEffectModel> iterator = stickerStates.iterator();
            while (iterator.hasNext()) {
                CheckForAIEffectModel state = iterator.next();
                if (state.isCheckAiEffect()) {
                    found = true;
                    break;
                }
            }
            faceFilterApplied = found;
            if (faceFilterApplied) {
                saveNextLayout.setVisibility(View.GONE);
                premiumLayout.setVisibility(View.VISIBLE);
                return;
            }
            ArrayList<CateWallpaper> groups = Splash_Activity.getBgCategoryList;
            if (groups == null || groups.size() <= 0 || Splash_Activity.getBgCategoryList.size() <= categoryIndex
                    || Splash_Activity.getBgCategoryList.get(categoryIndex).getSubCateWallpapers().size() <= TransferUtil.selecteditemBgPosition) {
                return;
            }
            if (!((SubCateWallpaper) Splash_Activity.getBgCategoryList.get(categoryIndex).getSubCateWallpapers().get(TransferUtil.selecteditemBgPosition)).getNewInApp().equals("free") && !doubleCoin.equals("free")) {
                saveNextLayout.setVisibility(View.GONE);
                premiumLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        saveNextLayout.setVisibility(View.VISIBLE);
        premiumLayout.setVisibility(View.GONE);
    }

    /**
     * Runs FilterProcessor on originalBitmap off the main thread and passes the result to
     * applyBitmapToCurrent; this filteredBitmap belongs to the task, and the activity's own field
     * is set in applyBitmapToCurrent.
     */
    private class AiFilterTask extends AsyncTask<String, Void, Bitmap> {
        Bitmap filteredBitmap = null;

        @Override
        protected Bitmap doInBackground(String... urls) {
            FilterProcessor filterProcessor = new FilterProcessor(PersonalComicNewWithNewStickerActivity.this);
            filteredBitmap = filterProcessor.process(originalBitmap);

            return filteredBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // loadingDialog is the one created in onPreExecute of this run.
            loadingDialog.dismiss();
            // Only the first completion sets the flag and shows the toast.
            if (!filterApplied) {
                filterApplied = true;
                Toast.makeText(appContext, "Filter already applied", Toast.LENGTH_SHORT).show();
            }
            try {
                // Any exception from applying the result is swallowed, which can leave the effect
                // buttons disabled.
                applyBitmapToCurrent(bitmap);
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog per run replaces the shared field that requestFaceEffect also uses.
            loadingDialog = new ProgressDialog(PersonalComicNewWithNewStickerActivity.this);
            loadingDialog.setMessage("Processing...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /**
     * Save All Pages Bitmap
     **/
    public class BitmapSaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Saves one captured page into the app's album as folderName + index + ".png" and records
         * the name in savedNames. Afterwards, story mode appends the joined names to the stored
         * story. Both modes write only from the task whose index equals the last pending
         * position.
         */
        String savedPath = null;
        private Bitmap sourceBitmap;
        private int pageIndex;


        /**
         * A null bitmap leaves sourceBitmap null and pageIndex 0, so doInBackground fails on it
         * and only prints the exception.
         */
        public BitmapSaveTask(Bitmap bitmap, int index) {
            if (bitmap != null) {
                this.sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                this.pageIndex = index;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The size is stored in TransferUtil before ReturnBitmapOriginal is called on the
                // copy.
                TransferUtil.original_width = sourceBitmap.getWidth();
                TransferUtil.original_height = sourceBitmap.getHeight();

                Bitmap canvasBitmap = TransferUtil.ReturnBitmapOriginal(sourceBitmap);
                saveBitmapWithIndex(PersonalComicNewWithNewStickerActivity.this,
                        canvasBitmap,
                        getResources().getString(R.string.app_name),
                        pageIndex);
                // The recorded name matches the file name saveBitmapWithIndex builds from the same
                // story name and index.
                TransferUtil.setInput.add(TransferUtil.storyname + pageIndex + ".png");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Thread thread;

            if (StoryNewActivity.isEdit) {
                // In edit mode only the task with the last index goes on; with currentCount 4 and
                // two queued captures that is index 6.
                if (pageIndex != TransferUtil.currentCount + TransferUtil._feedfargmentBmp.size()) {
                    return;
                }
                // For Story Mode
                savedPaths = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpointEdit", "" + savedPaths);
                Log.e("chkpointEdit1", pageIndex + "==" + TransferUtil._feedfargmentBmp.size());

                // Room work runs on a separate thread: the joined names are appended after a comma
                // to the story's existing images, then the counter advances by the queue size and
                // the queue is emptied.
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        STORYDatabase database = Splash_Activity.storyDatabase;
                        if (database != null) {
                            database.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages() + "," + savedPaths);
                            TransferUtil.setInput.clear();
                            TransferUtil.currentCount += TransferUtil._feedfargmentBmp.size();
                            TransferUtil._feedfargmentBmp.clear();
                            pageIndex = 0;
                        }
                    }
                });

            } else if (pageIndex == TransferUtil._feedfargmentBmp.size() - 1) {
                // Single Page Mode
                savedPaths = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpoint4", "" + savedPaths);

                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The first save inserts the story row; later saves replace its images
                        // string with the full joined list.
                        if (TransferUtil.isFirstImage) {
                            STORY cloudSaveRequest = new STORY();
                            cloudSaveRequest.setStoryName(TransferUtil.storyname);
                            cloudSaveRequest.setStoryImages(savedPaths);

                            STORYDatabase database = Splash_Activity.storyDatabase;
                            if (database != null) {
                                database.daoAccess().insertOnlySingleSTORY(cloudSaveRequest);

                            }
                            TransferUtil.isFirstImage = false;
                        } else {
                            STORYDatabase database = Splash_Activity.storyDatabase;
                            if (database != null) {
                                database.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, savedPaths);
                            }
                        }

                        TransferUtil.setInput.clear();
                        pageIndex = 0;
                        // The queue is not cleared here, so the next press of next saves every
                        // capture again under the same indices and the row receives the full list.
                        TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                    }
                });

            }else {
                return;
            }
            thread.start();
        }
    }
}
