package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory;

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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetForAiComicStoryLatest;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.TextItemLayoutAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityAiComicStoryLatestBinding;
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

public class AiComicStoryNewActivity extends AppCompatActivity implements CustomPathImageView.TapListener,
        CustomPathImageView.ClickOnSelectListener, BubbleNewAdapter.BubbleClick, ChangeTextColorNew,
        StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    /**
     * Becomes true only in GetBgImageFromUrl.onPostExecute, once a generated image has been
     * delivered. Until then the callout and text buttons show a toast and reset the bottom panel
     * instead of opening their tools.
     */
    boolean checkAiTextToImageClickOrNot = false;
    /**
     * Mode string read together with SetFunctionalityName. The values used are "text" (1),
     * "callout" (0), "stroke" (2), "shadow" (3) and "" (after the AI comic tool opens).
     * changeColorEffect, changeFontGradient, changeTexture and the opacity seek bar all branch on
     * this pair.
     */
    String CheckTextORBubble = "";
    int SetFunctionalityName = 0;
    /**
     * hideBorder uses the size of this list as its loop bound while it indexes
     * selectedStickerImageView.
     */
    public ArrayList<View> selectedSView = new ArrayList<>();

    /**
     * Static, so it is shared by all instances. intializeTypeface fills it in reverse load order,
     * and changeFont indexes it with the font adapter position.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8,
            typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19,
            typeface20, typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30,
            typeface31, typeface32, typeface33;
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    public MainAdsController mainAdsController;


    private BubbleNewAdapter bubbleAdapter;
    public static String coordinates;
    /**
     * link is used both as the drawable for mainImage and as the key that
     * TextDataInfo.getIrrgularPathForLayout uses to return the panel outlines.
     */
    public static int link, linkthumb;
    /**
     * Point list of the panel currently being built, one {x, y} pair per row, taken from
     * pathArray[choice - 1].
     */
    public float[][] path2;
    /**
     * Outline points for every panel of the layout, indexed as [panel][point][x or y].
     */
    public float[][][] pathArray;
    /**
     * Frame id of the panel last chosen through onClickSelectListener, 0 until a panel is
     * selected. It is sent to the bottom sheet as "frame_ID" and copied to TransferUtil.framId
     * when an image arrives.
     */
    int FrameId = 0;
    /**
     * True when the panels already exist and one of them has received an image. setImages then
     * rebuilds the panels from mImageObjectList rather than from the default ImageList.
     */
    boolean check = false;
    ArrayList<Bitmap> arrayListBmp = new ArrayList<>();
    boolean checkStickerIsSelectorNot = false;

    /**
     * One PathObjectImg per panel, in panel order. Because the list is static it survives a new
     * activity instance, so only DataResetOnFinishActivity and the rebuild in lenghtyTask empty
     * it.
     */
    public static List<PathObjectImg> mImageObjectList = new ArrayList<>();
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    /**
     * Both reserved fields are read and written only inside blocks synchronized on the class
     * object, which the database update in SaveImage also uses.
     */
    private static int reservedNextIndex;
    /**
     * Default panel bitmaps, decoded from the frame resources of the selected layout. They are
     * used when no panel has received an image yet.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();
    private Path path;
    private int width, height;
    /**
     * Panel count of the selected layout, set in init. setImages and onResume both loop up to it.
     */
    private int frameNumber;
    /**
     * 1-based index of the panel being built. handleRatioScale reads it to choose pathArray[choice
     * - 1], so setImages sets it before each call to lenghtyTask.
     */
    private int choice;
    private int resourceTexture;
    /**
     * The rewarded-ad prompt dialog. The ad callbacks dismiss it before they run the pending
     * action.
     */
    Dialog builder;
    public InterstitialAd interstitialAd;
    private Dialog mProgressDialog;
    private Point point;
    private PathObjectImg mImageObject;
    /**
     * Horizontal and vertical scale factors written by mapPoints and read by handleRatioScale when
     * it maps outline points to view coordinates.
     */
    private float mScaleX;
    private float mScaleY;
    NewFontAdapter fontAdapter;
    New_Color_Adapter adapter;
    TextItemLayoutAdapter textItemLayoutAdapter;
    /**
     * Static copy of the final bitmap of the panel that was last double-tapped.
     */
    static Bitmap finalBitmap;
    Sharedpreference sharedpreference;
    /**
     * Set to true when a panel is selected. The feature switches and DataResetOnFinishActivity set
     * it back to false.
     */
    private boolean checkChangesInFrameForUpdateViewOfFrame = false;
    boolean checkInAppPurchase;
    ActivityAiComicStoryLatestBinding binding;
    /**
     * selectimage holds the drawable resource id of the selected image sticker and is loaded as a
     * drawable whenever the callout is recoloured. position is passed as the item position by the
     * colour picker dialogs.
     */
    int selectimage, position;
    /**
     * Static gate for adding callouts: BubbleItemClick does nothing while it is false. The
     * callout, text and AI comic features set it to true, and onCreate and
     * DataResetOnFinishActivity set it to false.
     */
    public static boolean isBubble = false;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The full-screen flag and the no-title request are applied before setContentView, because
        // a window feature has to be requested before the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        sharedpreference = new Sharedpreference(AiComicStoryNewActivity.this);
        binding = ActivityAiComicStoryLatestBinding.inflate(getLayoutInflater());
        LocalDisplay.init(this);
        setContentView(binding.getRoot());
        Utils.hideKeyboard(this);
        // Loads the font list that changeFont indexes by adapter position.
        intializeTypeface(this);
        // These flags are static, so they are reset here in case a previous instance left them
        // set.
        isBubble = false;
        Utils.isBg = true;
        binding.tvsname.setText("AI Text To Comic");
        mainAdsController = MainAdsController.getInstance(this);

        // Registers this activity as the configuration callback. onSuccess or onError then stores
        // the dynamic-ads flag in preferences.
        mainAdsController.fetchConfiguration(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (!checkInAppPurchase) {
            // Ads are loaded only for users who have not purchased, and only when dynamic ad
            // control is on, either in memory or in its stored preference.
            if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                // Load the ads
                if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {
                    loadRewarded();
                    loadInterstitialAd();
                } else {
                    // When either display cap has already been reached, no ad is loaded and the
                    // configuration is fetched again.
                    mainAdsController.fetchConfiguration(this);
                }
            }
        }

        // Order matters: the recyclers and listeners are wired first. The loading dialog is shown
        // before init, because init builds the panels through setImages, whose delayed runnable
        // dismisses that dialog.
        setDataInRecyclerview();
        setOnClickListner();
        showDialog();
        init();
        hideBottomLayoutAccordingToUse();
    }

    /**
     * Keeps the quick-save crown in step with the premium banner. Any visibility other than
     * VISIBLE hides the crown with GONE.
     */
    private void updatePremiumVisibility(int visibility) {
        binding.premiumLayout.setVisibility(visibility);
        if (binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
        // Clears the first-touch flag on every resume.
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);

        // The purchase flag is read again on every resume, so a change to the stored value made
        // while another screen was on top applies on return. FLAG_SECURE blocks screenshots and
        // screen recording of this window until the user has purchased.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // A framId other than -1 means a panel has been given an image. That image is copied into
        // each panel object whose frame id matches, and check is set so a later rebuild keeps
        // these objects.
        if (TransferUtil.framId != -1) {
            check = true;
            int frameId = TransferUtil.framId;
            // find object
            for (PathObjectImg pathObjectImg : mImageObjectList) {
                if (pathObjectImg.getFrame_id() == frameId) {
                    pathObjectImg.setBitmap(TransferUtil.getfinalImageBmp());
                }
            }
        } else {
            // With no delivered image, the default panel bitmaps are decoded again, one per panel.
            // For example, a three-panel layout decodes indexes 0, 1 and 2 of its frame resource
            // row.
            check = false;
            ImageList.clear();
            for (int i = 0; i < frameNumber; i++) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        TextDataInfo.customImageframe[AIComicCreatorNewActivity.selectedPosition][i]);
                ImageList.add(bitmap);
            }
        }
        for (PathObjectImg pathObjectImg : mImageObjectList) {
            if (pathObjectImg.isCheckPaidOrFree()){
                break;
            }
        }
        // Redraws the frame view so that a bitmap swapped above becomes visible.
        binding.customeframeview.invalidate();
        // Purchasers get the save button. Everyone else sees the premium banner, and the save
        // button is hidden.
        if (checkInAppPurchase) {
            binding.savelayout.setVisibility(View.VISIBLE);
            updatePremiumVisibility(View.GONE);
        } else {
            binding.savelayout.setVisibility(View.GONE);

            updatePremiumVisibility(View.VISIBLE);
        }
        // The next button is highlighted as soon as there is any sticker or a delivered panel
        // image. Otherwise it stays greyed.
        if (selectedStickerImageView.size() > 0 || binding.stickerHolderView.stickerViews.size() > 0 ||
                TransferUtil.framId > -1) {
            setNextButtonActivation();
        } else {
            setNextButtonDeactivation();
        }

    }

    public void setNextButtonActivation() {
        binding.saveBtn.setCardBackgroundColor(getResources().getColor(R.color.selectorcolor));
        binding.savetxt.setTextColor(getResources().getColor(R.color.black));
    }

    public void setNextButtonDeactivation() {
        binding.saveBtn.setCardBackgroundColor(getResources().getColor(R.color.buttonbackcolor));
        binding.savetxt.setTextColor(getResources().getColor(R.color.white));
    }

    public void setDataInRecyclerview() {
        binding.rvBubble.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bubbleAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        binding.rvBubble.setAdapter(bubbleAdapter);
        binding.rvBubble.invalidate();
        binding.rvBubble.setVisibility(View.VISIBLE);
        // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.fontRecyclerview.setLayoutManager(layoutManager);
        fontAdapter = new NewFontAdapter(this);
        binding.fontRecyclerview.setAdapter(fontAdapter);
        binding.fontRecyclerview.setHasFixedSize(true);
        binding.fontRecyclerview.invalidate();
        fontAdapter.setClickListener(this);

        // Each of the four colour rows gets its own New_Color_Adapter over the same colorList,
        // with this activity as listener. The adapter field is left pointing at the last one
        // created, the shadow row's adapter, until a fill tool replaces it.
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
        // Sets up preferences and the purchase flag again, independently of onCreate.
        sharedpreference = new Sharedpreference(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        // Panel count is the length of the frame resource row for the selected layout. It must be
        // set before createCustomFrameWithData, whose setImages loops up to it.
        frameNumber = TextDataInfo.customImageframe[AIComicCreatorNewActivity.selectedPosition].length;
        // Panel taps arrive in onClickSelectListener and double taps in onDoubleTapListener.
        // Sticker selections arrive in the StickerHolderView callbacks.
        binding.customeframeview.setOnTapListener(this);
        binding.customeframeview.setonDoubletaplistner(this);
        binding.stickerHolderView.setTextStickerSelectionCallback(this);
        createCustomFrameWithData();
    }

    public void showDialog() {
        mProgressDialog = WaitDialogue_x.show(this, "Loading...");
    }

    public void hideDialog() {
        // Returns quietly when the dialog was never created or is already closed.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    private void createCustomFrameWithData() {
        // Stores the full display size. lenghtyTask compares these values to fixed resolutions to
        // choose the outline scale.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        setImages();
    }

    private void setImages() {
        // Display size used later by mapPoints to work out the area available inside gapRect.
        point = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        // The blank canvas bitmap has to be set first, because doSomeTricks sizes and masks the
        // texture from the frame view's current bitmap.
        binding.customeframeview.setBitmap(getBitmap(R.drawable.empty1, true));
        binding.customeframeview.invalidate();
        binding.customeframeview.init(null);
        // Picks one texture resource at random for each build, so the background texture can
        // differ from one launch to the next.
        resourceTexture = getRandom(TextDataInfo.TEXTURE_RESOURCE);
        binding.customeframeview.setTexture(doSomeTricks(resourceTexture));
        binding.customeframeview.invalidate();
        binding.mainImage.setImageResource(link);
        // Panels are built 500 ms after the canvas and texture above have been set, and then the
        // loading dialog is closed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // i runs from 1 to frameNumber. In reload mode panel i takes the bitmap and frame
                // id of mImageObjectList[i - 1]; otherwise it takes ImageList[i - 1] with frame id
                // i - 1. Indexes beyond the size of the source list are skipped.
                for (int i = 1; i <= frameNumber; i++) {
                    if (check) {
                        if ((i - 1) < mImageObjectList.size()) {
                            choice = i;
                            if ((i - 1) < mImageObjectList.size()) {
                                lenghtyTask(mImageObjectList.get(i - 1).getBitmap(), mImageObjectList.get(i - 1).getFrame_id(), check);
                            }
                        }
                    } else {
                        if ((i - 1) < ImageList.size()) {
                            choice = i;
                            if ((i - 1) < ImageList.size()) {
                                lenghtyTask(ImageList.get(i - 1), i - 1, check);
                            }
                        }
                    }
                }
                hideDialog();
                if (mProgressDialog == null || !mProgressDialog.isShowing()) {
                    return;
                }
                mProgressDialog.dismiss();
            }
        }, 500);
    }

    public void lenghtyTask(Bitmap url, int id, boolean check) {
        // Turns off freehand drawing before a panel object is added to the frame view.
        binding.customeframeview.setFreHandDrawMode(false);
        // Panel outlines for the current layout, fetched again on each call.
        pathArray = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(), link);
        this.path = new Path();
        // The source rect collapses to a single point at (choice - 1, choice - 1); for panel 3
        // that is (2, 2, 2, 2). mapPoints is called mainly for its side effect of setting mScaleX
        // and mScaleY, because the mapped rect it returns is not kept.
        float x = ((float) choice) - 1.0f;
        float y = ((float) choice) - 1.0f;
        RectF rectF = new RectF((x - 0.0f), (y - 0.0f), (x + 0.0f), (y + 0.0f));
        mapPoints(this.point, rectF);
        int screenWidth = this.width;
        int screenHeight = this.height;
        // Scale factor chosen by screen resolution
        if (screenWidth == 1080 || screenHeight == 1920) {
            handleRatioScale(1.8f);
        } else if (screenWidth == 720 || screenHeight == 1280) {
            handleRatioScale(1.2f);
        } else if (screenWidth == 480 || screenHeight == 800) {
            handleRatioScale(0.8f);
        } else if (screenWidth == 540 || screenHeight == 960) {
            handleRatioScale(0.9f);
        } else if (screenWidth == 1440 || screenHeight == 2560) {
            handleRatioScale(2.4f);
        } else {
            handleRatioScale(3.6f);
        }
        // Bounds of the outline that handleRatioScale just built. The panel bitmap is scaled to
        // cover this box.
        RectF rectF2 = new RectF();
        this.path.computeBounds(rectF2, true);
        // A null bitmap adds no panel object and leaves the view unchanged.
        if (url != null) {
            // Cover scale: the panel is first fitted by width, then by height if the height would
            // fall short. A 400x300 outline with an 800x400 bitmap gives 0.5, which leaves a
            // 200-pixel height short of 300, so the scale becomes 0.75 and the bitmap covers
            // 600x300.
            float scale = rectF2.width() / url.getWidth();
            if (url.getHeight() * scale < rectF2.height()) {
                scale = rectF2.height() / url.getHeight();
            }
            PathObjectImg objectImg = new PathObjectImg(url, getResources(), id, false);
            objectImg.setScaleX(scale);
            objectImg.setScaleY(scale);
            objectImg.setOriginalRect(rectF);
            objectImg.setSticker(false);
            objectImg.setBitmap(objectImg.getBitmap());
            objectImg.setBorder(false);
            if (!check) {
                // The list is cleared once it already holds frameNumber or more entries, so a
                // rebuild starts from an empty list. In the reload case (check true) nothing is
                // added, because the objects are already in the list.
                if (mImageObjectList.size() >= frameNumber) {
                    mImageObjectList.clear();
                }
                mImageObjectList.add(objectImg);
            }
            // The new object becomes the frame view's current item, and loadImages2 clips it to
            // the outline path inside the given bounds.
            binding.customeframeview.init(objectImg);
            binding.customeframeview.loadImages2(getApplicationContext(), rectF2, this.path);
            binding.customeframeview.invalidate();
        }
    }

    private void handleRatioScale(float scale) {
        float[][][] paths = this.pathArray;
        // An empty or missing outline table shows an error toast and leaves the path empty, so
        // lenghtyTask then computes empty bounds.
        if (paths == null || paths.length <= 0) {
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            return;
        }
        this.path2 = paths[choice - 1];
        // first starts at 1 and the XOR sets it to 0 after the first point, so only the first
        // point starts the path with moveTo and every later point is joined with lineTo.
        int first = 1;
        for (int i = 0; i < this.path2.length; i++) {
            if (first != 0) {
                first ^= 1;
                // Each point is scaled by the mapPoints factor times the resolution scale and
                // offset by the gap rect. For example, x = 100 with mScaleX 1.0, scale 1.8 and
                // gapRect.left 10 maps to 10 + 180 = 190.
                this.path.moveTo((binding.customeframeview.gapRect.left + (this.path2[i][0] * this.mScaleX * scale)), (binding.customeframeview.gapRect.top + (this.path2[i][1] * this.mScaleY * scale)));
            } else {
                float[] coords = this.path2[i];
                // Rows with fewer than two values are skipped for lineTo. The first row is always
                // read as an x,y pair.
                if (coords.length >= 2) {
                    this.path.lineTo((binding.customeframeview.gapRect.left + (coords[0] * this.mScaleX * scale)), (binding.customeframeview.gapRect.top + (this.path2[i][1] * this.mScaleY * scale)));
                }
            }
        }
    }

    /**
     * Maps the given rect onto the frame view, stores the scale factors and returns the mapped rect.
     */
    public RectF mapPoints(Point point, RectF rectF) {
        RectF rectF2 = new RectF();
        Bitmap bitmap = binding.customeframeview.getBitmap();
        float width2 = (float) point.x;
        float height2 = (float) point.y;
        bitmap.getHeight();
        // Space left inside the screen after the gap is removed on both sides.
        int availableHeight = (int) (height2 - (binding.customeframeview.gapRect.top * 2.0f));
        int availableWidth = (int) (width2 - (binding.customeframeview.gapRect.left * 2.0f));
        // The value is divided by itself, so for any non-zero size the result is 1.0. For example,
        // 1800 * 1.0 / 1800 * 1.0 = 1.0, while a size of 0 gives 0/0, which is NaN in float
        // arithmetic.
        float height3 = ((((float) availableHeight) * 1.0f) / ((float) availableHeight)) * 1.0f;
        bitmap.getWidth();
        float width4 = ((((float) availableWidth) * 1.0f) / ((float) availableWidth)) * 1.0f;
        mScaleX = width4;
        mScaleY = height3;
        // Each edge of the input rect is scaled and offset by the matching edge of gapRect.
        rectF2.set((binding.customeframeview.gapRect.left + (rectF.left * width4)), (binding.customeframeview.gapRect.top + (rectF.top * height3)), (binding.customeframeview.gapRect.right + (rectF.right * width4)), (binding.customeframeview.gapRect.bottom + (rectF.bottom * height3)));

        return rectF2;
    }

    /**
     * Display.getSize fills the point on devices that have it. Otherwise the NoSuchMethodError is
     * caught and the separate width and height getters are used.
     */
    @Deprecated
    private static Point getDisplaySize(Display display) {
        final Point point;
        point = new Point();
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Decodes without alpha in RGB_565, which uses two bytes per pixel. inScaled chooses whether
     * density scaling is applied. Any exception while decoding returns null.
     */
    public Bitmap getBitmap(int resourceID, boolean scaled) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = scaled;
            return BitmapFactory.decodeResource(getResources(), resourceID, options);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * nextInt(length) returns an index from 0 to length - 1. An empty array makes nextInt throw
     * IllegalArgumentException.
     */
    public static int getRandom(int[] array) {
        int random = new Random().nextInt(array.length);
        return array[random];
    }

    protected Bitmap doSomeTricks(int resource) {
        // The texture is built at the exact size of the frame view's current bitmap, so setImages
        // must set that bitmap first.
        Bitmap bitmap = binding.customeframeview.getBitmap();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(resource);
        // REPEAT tiling fills the whole bitmap with copies of the texture instead of stretching
        // one copy.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        bitmapDrawable.setBounds(rect);
        bitmapDrawable.draw(canvas);
        // Both pixel arrays are held in memory at once. A 1080x1920 bitmap needs 2,073,600 ints
        // for each array.
        int pixelCount = rect.width() * rect.height();
        int[] framePixels = new int[pixelCount];
        int[] texturePixels = new int[pixelCount];
        bitmap.getPixels(framePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        createBitmap.getPixels(texturePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        // Keep the texture only where the frame bitmap is not transparent
        for (int i = 0; i < pixelCount; i++) {
            if (framePixels[i] == 0) {
                texturePixels[i] = 0;
            }
        }
        createBitmap.setPixels(texturePixels, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return createBitmap;
    }

    public void setOnClickListner() {
        // The premium banner opens the purchase screen.
        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AiComicStoryNewActivity.this, InAppPurchaseNew.class));
            }
        });
        // Purchasers get the exit dialog directly. Everyone else goes through the ad check, which
        // opens the dialog once the ad flow finishes.
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    onBackPressed();
                } else {
                    ButtonName = "Ai_Text_To_Comic_Edit_BackButton";
                    checkAndShowAd(ButtonName);
                }
            }
        });
        // The callout tool needs a delivered AI image first. Without one it only shows a toast and
        // resets the bottom panel.
        binding.bubbleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    if (checkAiTextToImageClickOrNot) {
                        setCalloutFeature();
                    } else {
                        Toast.makeText(AiComicStoryNewActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();
                    }

                } else {
                    if (checkAiTextToImageClickOrNot) {
                        ButtonName = "Ai_Text_To_Comic_Edit_Callout_Icon";
                        checkAndShowAd(ButtonName);
                    } else {
                        Toast.makeText(AiComicStoryNewActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();
                    }
                }
            }
        });
        // The text tool also needs at least one callout on the sticker holder, since the text is
        // drawn inside a callout.
        binding.textlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    if (checkAiTextToImageClickOrNot) {
                        if (binding.stickerHolderView.stickerViews.size() > 0) {
                            setTextFeature();
                        } else {
                            Toast.makeText(AiComicStoryNewActivity.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                            hideBottomLayoutAccordingToUse();
                            binding.txtmsg.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        Toast.makeText(AiComicStoryNewActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();
                    }

                } else {
                    if (checkAiTextToImageClickOrNot) {
                        if (binding.stickerHolderView.stickerViews.size() > 0) {
                            ButtonName = "Ai_Text_To_Comic_Edit_Text_Icon";
                            checkAndShowAd(ButtonName);
                        } else {
                            Toast.makeText(AiComicStoryNewActivity.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                            hideBottomLayoutAccordingToUse();
                            binding.txtmsg.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        Toast.makeText(AiComicStoryNewActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                        hideBottomLayoutAccordingToUse();
                    }

                }
            }
        });

        // Opens the AI comic bottom sheet, possibly after an ad for users who have not purchased.
        binding.AiTxtImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInAppPurchase) {
                    setAiComicFeature();
                } else {
                    ButtonName = "Ai_Text_To_Comic_Edit_AiComic_Icon";
                    checkAndShowAd(ButtonName);
                }
            }
        });
        binding.imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorPickerDialogBuilder
                        .with(AiComicStoryNewActivity.this)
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

                                // Both branches pass the picked colour on in the same way.
                                // changeColorEffect does the routing by mode itself.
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
        // Any touch on the base layout clears the sticker selection flag and hides sticker
        // controls. Returning false leaves the touch unconsumed, so normal touch handling
        // continues.
        binding.baseLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                checkStickerIsSelectorNot = false;
                hideBorder();
                return false;
            }
        });

        binding.textbgcolorchange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Ignored while the removed-sticker flag is set. Otherwise the progress, within 0
                // to the bar's maximum, becomes the callout's alpha.
                if (!Utils.checkafterremoveitemclickornot) {
                    if (progress >= 0 && progress <= seekBar.getMax() && binding.stickerHolderView.currentStickerView != null) {
                        binding.stickerHolderView.setAlphaColrForCallout(progress);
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

        binding.savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Export needs at least one panel and a delivered final image. Otherwise the tap
                // does nothing.
                if (getAllBitmap() != null && !getAllBitmap().isEmpty()) {
                    if (TransferUtil.getfinalImageBmp() != null) {
                        if (binding.stickerHolderView.currentStickerView != null) {
                            binding.stickerHolderView.refreshStickerView(false);
                        }
                        Utils.hideKeyboard(AiComicStoryNewActivity.this);
                        // The panel bitmaps and a render of the whole page are handed to
                        // AdjustmentToolActivity through static fields before it starts.
                        TransferUtil.allpdfBitmap = getAllBitmap();
                        AdjustmentToolActivity.userBitmap = getBitmap();
                        startActivity(new Intent(AiComicStoryNewActivity.this, AdjustmentToolActivity.class));

                    }
                }
            }
        });
        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the premium banner is visible, quick save opens the purchase screen
                // instead of saving.
                if (binding.premiumLayout.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(AiComicStoryNewActivity.this, InAppPurchaseNew.class));
                    return;
                }
                // Sticker editing is closed and the sticker controls are hidden before the base
                // layout is drawn into the bitmap.
                if (binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.refreshStickerView(false);
                }
                hideBorder();
                Bitmap bmp = getBitmap();
                if (bmp == null) {
                    return;
                }

                // Initialize storyname if null
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }

                // The toast appears before the background save has finished.
                Toast.makeText(AiComicStoryNewActivity.this, getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
                TransferUtil.setfinalImageBmp(bmp);
                // The shared batch is reset so that it holds only this snapshot, which makes
                // _feedfargmentBmp.size() equal to 1 below.
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                // The progress dialog cannot be closed by touching outside it. SaveImage or the
                // one-second timer below dismisses it.
                @SuppressLint("ResourceType") final ProgressDialog dialog = ProgressDialog.show(AiComicStoryNewActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                dialog.setCanceledOnTouchOutside(false);
                
                // Run background storage query
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int maxNum = 0;
                        
                        // Query storage for the next free image index
                        if (Splash_Activity.storyDatabase != null) {
                            STORY oneSTORYSample = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (oneSTORYSample != null && oneSTORYSample.getStoryImages() != null && !oneSTORYSample.getStoryImages().isEmpty()) {
                                String[] names = oneSTORYSample.getStoryImages().split(",");
                                // Each stored name is the story name plus an index plus ".jpeg".
                                // The index is cut out between the story name and the last dot,
                                // and any name that does not parse is skipped. With
                                // "Story0.jpeg,Story2.jpeg", maxNum ends at 3.
                                for (String name : names) {
                                    try {
                                        int num = Integer.parseInt(name.substring(0, name.lastIndexOf(".")).substring(TransferUtil.storyname.length()));
                                        if (num >= maxNum) maxNum = num + 1;
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }

                        // Indexes handed to saves that are not yet stored are skipped as well.
                        synchronized (AiComicStoryNewActivity.class) {
                            // Two quick taps before the first record is written: the first finds 3
                            // and reserves 4. The second also finds 3, but takes the reserved 4
                            // and reserves 5, so two saves never share an index.
                            if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > maxNum) {
                                maxNum = reservedNextIndex;
                            }
                            reservedStoryName = TransferUtil.storyname;
                            reservedNextIndex = maxNum + TransferUtil._feedfargmentBmp.size();
                        }
                        // Launch save operation on UI thread with computed next start
                        final int nextStart = maxNum;
                        // SaveImage is an AsyncTask and is started from the UI thread, so execute
                        // is posted back there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean checksaveornot = false;
                                for (int j = 0; j < TransferUtil._feedfargmentBmp.size(); j++) {
                                    checksaveornot = true;
                                    // Each bitmap in the batch is saved under its own index,
                                    // nextStart + j.
                                    new SaveImage(TransferUtil._feedfargmentBmp.get(j), nextStart + j, dialog).execute();
                                }
                                
                                // Dismiss dialog after a short delay
                                final boolean finalChecksaveornot = checksaveornot;
                                // Whichever comes first, SaveImage.onPostExecute or this
                                // one-second timer, closes the dialog. The isShowing check keeps
                                // the second close from having any effect.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalChecksaveornot && dialog != null && dialog.isShowing()) {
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
                ColorPickerDialogBuilder
                        .with(AiComicStoryNewActivity.this)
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
                                // Any exception from applying the colour is discarded, and the
                                // dialog still closes.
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

        binding.color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the highlight from every fill and shadow tool first, then marks this one.
                // A new colour adapter replaces the field, so the scroll-ahead checks count its
                // items.
                setSelectionForFillTextTool();
                binding.color.setBackground(getDrawable(R.drawable.refine_background));
                binding.color.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.VISIBLE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(AiComicStoryNewActivity.this, colorList, null, null);
                adapter.setClickListener(AiComicStoryNewActivity.this);
                binding.textToolColorRecycler.setAdapter(adapter);
            }
        });
        binding.gradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gradient mode hides the colour wheel and fills the row with start/end colour
                // pairs. A tap calls changeFontGradient with the pair at that position.
                setSelectionForFillTextTool();
                binding.gradient.setBackground(getDrawable(R.drawable.refine_background));
                binding.gradient.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(AiComicStoryNewActivity.this, null, getGradientColorList(), null);
                adapter.setClickListener(AiComicStoryNewActivity.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });
        binding.texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texture mode lists texture drawables by resource id. A tap calls changeTexture.
                setSelectionForFillTextTool();
                binding.texture.setBackground(getDrawable(R.drawable.refine_background));
                binding.texture.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.texttoolimagePalette.setVisibility(View.GONE);
                binding.textToolColorRecycler.setLayoutManager(new LinearLayoutManager(AiComicStoryNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
                adapter = new New_Color_Adapter(AiComicStoryNewActivity.this, null, null, getImageTextureList());
                adapter.setClickListener(AiComicStoryNewActivity.this);
                binding.textToolColorRecycler.setAdapter(adapter);

            }
        });

        binding.shadowColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shadow, position and adjust each open their own panel inside the shared fill and
                // shadow tool area after the other text tools are closed.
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                hidetexttool();
                setSelectionForFillTextTool();
                binding.adjust.setBackground(getDrawable(R.drawable.refine_background));
                binding.adjust.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.adjustseekbarlayout.setVisibility(View.VISIBLE);
                binding.fillitemslayout.setVisibility(View.VISIBLE);
                binding.shadowItemtoolsLayout.setVisibility(View.VISIBLE);
            }
        });

        binding.leftlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                // The three alignment buttons set left, right or centre alignment on the current
                // sticker. setSelectionForFillTextTool first resets all three icons, so only the
                // tapped icon shows as selected.
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.lefticon.setImageResource(R.drawable.selectedlefticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.LEFT);
                }
            }
        });
        binding.rightlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.righticon.setImageResource(R.drawable.selectedrighticon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.RIGHT);

                }
            }
        });
        binding.centerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectionForFillTextTool();
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.centericon.setImageResource(R.drawable.selectedcentericon);
                    binding.stickerHolderView.currentStickerView.setFontAlign(Paint.Align.CENTER);
                }
            }
        });
        binding.seekbarspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by 100, so 25 becomes a letter spacing of 0.25.
                float progresss = progress / 100f;
                if (binding.stickerHolderView != null && binding.stickerHolderView.currentStickerView != null) {
                    binding.stickerHolderView.currentStickerView.setLetterSpacing(progresss);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Starts at 255, fully opaque.
        binding.seekbaropacity.setProgress(255);
        binding.seekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean arg1) {

                if (progress >= 0
                        && progress <= seekBar.getMax()
                        && binding.stickerHolderView.currentStickerView != null) {
                    // Both conditions must hold here to change the text alpha. Every other mode
                    // changes the callout's alpha.
                    if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
                        binding.stickerHolderView.setTextAlpha(progress);
                    } else {
                        binding.stickerHolderView.setAlphaColrForCallout(progress);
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
        binding.thicknessseekbar.setProgress(0);
        binding.thicknessseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    // The width is kept in strokewidth so that a later stroke colour pick uses the
                    // same thickness.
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
        binding.thicknessimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(AiComicStoryNewActivity.this)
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
                                        // The picked colour is stored in strokeColor and applied
                                        // with the current strokewidth.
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
        binding.shadowimagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ColorPickerDialogBuilder
                        .with(AiComicStoryNewActivity.this)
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
                                        // Shadow colour, blur radius and x/y offsets are kept in
                                        // fields, so each shadow control sends the full set each
                                        // time.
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
        // On API 26 and above the bar runs from -20 to 20, so the shadow can fall on either side.
        // Below that, setMin is not called and the range is 0 to 20.
        binding.shadowSeekX.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekX.setMin(-20);
        }
        binding.shadowSeekX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The shadow offset applies only when the sticker already holds text. The label
                // shows the raw offset.
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressX = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressX.setText(progress + "");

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
        binding.shadowSeekY.setMax(20);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.shadowSeekY.setMin(-20);
        }
        binding.shadowSeekY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        lastProgressY = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                        binding.progressY.setText(progress + "");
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
        // The angle bar runs from 0 to 100 and starts at 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekbarangle.setMin(0);
        }
        binding.seekbarangle.setMax(100);
        binding.seekbarangle.setProgress(50);
        binding.seekbarangle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        binding.stickerHolderView.currentStickerView.setangle(progress);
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
        // The blur radius runs from 0 to 20 and starts at 1.
        binding.seekbarblur.setMax(20);
        binding.seekbarblur.setProgress(1);
        binding.seekbarblur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        blurradius = progress;
                        binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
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
        // The shadow alpha runs from 0 to 255 and starts fully opaque.
        binding.adjustseekbaropacity.setMax(255);
        binding.adjustseekbaropacity.setProgress(255);
        binding.adjustseekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (binding.stickerHolderView.currentStickerView != null) {
                    if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                        binding.stickerHolderView.currentStickerView.setShadowAlpha(progress);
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
        // Each close icon hides its tool panel and brings back the list of text tools.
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

    private void setCalloutFeature() {
        // Enables adding callouts and puts the sticker layer in front of its siblings, so the
        // callouts are drawn above the panels.
        isBubble = true;
        Utils.isBg = false;
        SetFunctionalityName = 0;
        binding.stickerHolderView.bringToFront();
        binding.tvsname.setText("Callouts");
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
        // The colour row and the alpha bar appear only once a callout exists, and the bar is reset
        // to fully opaque.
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

    }

    private void setTextFeature() {
        // While the removed-sticker flag is set, the text tool refuses to open and shows a toast.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please ,select callout first!", Toast.LENGTH_SHORT).show();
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
            binding.fonticon.setVisibility(View.INVISIBLE);
            binding.fonticonselcetion.setVisibility(View.VISIBLE);
            setTextItemLayout();
            // A callout that still shows the placeholder "Double tap for text" has it cleared and
            // opens the keyboard for typing. Existing text is copied into the editor with the
            // cursor at its end, and an empty callout just opens the keyboard.
            if (binding.stickerHolderView.stickerViews.size() > 0 && binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("Double tap for text")) {
                binding.stickerHolderView.currentStickerView.setTextToDrawOnBitmap("", fontcolor);
                binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                showKeyboard(binding.stickerHolderView.editText);


            } else if (binding.stickerHolderView.stickerViews.size() > 0 && !binding.stickerHolderView.currentStickerView.getTextFromSticker().equals("") && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() != 0) {
                binding.stickerHolderView.editText.setText(binding.stickerHolderView.currentStickerView.getTextFromSticker());
                binding.stickerHolderView.editText.setSelection(binding.stickerHolderView.currentStickerView.getTextFromSticker().length());
                binding.stickerHolderView.editText.setFocusable(true);
                binding.stickerHolderView.editText.setFocusableInTouchMode(true);
                binding.stickerHolderView.editText.requestLayout();

            } else if (binding.stickerHolderView.stickerViews.size() > 0) {
                showKeyboard(binding.stickerHolderView.editText);
            }
        }
    }

    private void setAiComicFeature() {

        hideBottomLayoutAccordingToUse();
        closeBottomFeature();
        CheckTextORBubble = "";
        binding.tvsname.setText("AI Comic");

        // Clears the tint on the AI comic button.
        binding.AiTxtImgLayout.setBackgroundTintList(null);
        if (binding.stickerHolderView.currentStickerView != null) {
            binding.stickerHolderView.refreshStickerView(false);
        }
        isBubble = true;
        Utils.isBg = true;
        // The bottom sheet gets the currently selected panel id as "frame_ID".
        final Bundle args = new Bundle();
        args.putInt("frame_ID", FrameId);
        if (getSupportFragmentManager() != null) {
            BottomsheetForAiComicStoryLatest myActionBottomDialog = BottomsheetForAiComicStoryLatest.newInstance();
            myActionBottomDialog.setArguments(args);
            myActionBottomDialog.show(getSupportFragmentManager(), "ActionBottomDialog");
        }

    }

    private ArrayList<Bitmap> getAllBitmap() {
        // Returns a new list of panel bitmaps in panel order each time it is called.
        arrayListBmp = new ArrayList<>();
        int count = mImageObjectList.size();
        for (int i = 0; i < mImageObjectList.size(); i++) {
            if (i < count) {
                arrayListBmp.add(mImageObjectList.get(i).getBitmap());
            }
        }
        return arrayListBmp;
    }

    private Bitmap getBitmap() {
        if (binding.baseLayout != null) {
            // Draws the base layout into an ARGB bitmap at its current on-screen size. A width or
            // height of 0, as before the first layout pass, makes createBitmap throw.
            int h = binding.baseLayout.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(binding.baseLayout.getWidth(), h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            binding.baseLayout.draw(c);
            return bitmap;
        } else {
            return null;
        }

    }

    @Override
    public void onBackPressed() {
        // The font is applied after show(), since the message view and the buttons are looked up
        // on the dialog's window.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Static state is reset before finish, because it would otherwise carry
                        // over into the next time this screen opens.
                        DataResetOnFinishActivity();
                        AiComicStoryNewActivity.this.finish();
                    }
                }).setNegativeButton("No", null)
                .show();
        TextView textView = dialog.getWindow().findViewById(android.R.id.message);
        Button button = dialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = dialog.getWindow().findViewById(android.R.id.button2);

        textView.setTypeface(font);
        button.setTypeface(font);
        button2.setTypeface(font);
    }

    public void DataResetOnFinishActivity() {
        // Clears the panel list, marks that no panel image is pending, clears the stored AI
        // background list and resets the first-touch flag.
        mImageObjectList.clear();
        TransferUtil.framId = -1;
        isBubble = false;
        this.checkChangesInFrameForUpdateViewOfFrame = false;
        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
    }

    public void hideBorder() {
        // Any exception while hiding the controls is caught and dropped, so the touch handler that
        // calls this carries on.
        try {
            for (int i = 0; i < selectedSView.size(); i++) {
                selectedStickerImageView.get(i).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }
    }

    @Override
    public void BubbleItemClick(int Postion, Bitmap bitmap) {

    }

    /**
     * Static copy of the position of the last callout that was added.
     */
    public static int currBubblrPos;

    @Override
    public void BubbleItemClick(int Postion, int drawable) {
        try {
            // Adding a callout resets the callout fill to white and the text to black. Any
            // exception from adding the sticker is printed and otherwise ignored.
            if (isBubble) {
                {
                    currBubblrPos = Postion;
                    binding.textbgcolorchange.setVisibility(View.VISIBLE);
                    binding.colorlayout.setVisibility(View.VISIBLE);
                    calloutbgcolor = Color.WHITE;
                    fontcolor = Color.BLACK;
                    setNextButtonActivation();
                    clickAddSticker(Postion, drawable);
                }
            }


        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }

    }

    public void clickAddSticker(int Postion, int drawable1) {
        ImageStickerConfig imageStickerConfig = new ImageStickerConfig(R.string.app_name,
                R.drawable.flip_new, drawable1, null);

        // Each entry holds four integers separated by colons: left, top, right and bottom of the
        // text area. For example, "20:30:180:120" gives Rect(20, 30, 180, 120). A bad entry
        // throws, and BubbleItemClick catches it.
        String[] cord = TextDataInfo.bubbletxtarealist[Postion].split(":");
        int l = Integer.parseInt(cord[0]);
        int r = Integer.parseInt(cord[1]);
        int a1 = Integer.parseInt(cord[2]);
        int b1 = Integer.parseInt(cord[3]);
        Rect ee = new Rect(l, r, a1, b1);
        binding.stickerHolderView.addStickerView(imageStickerConfig, ee);
        binding.stickerHolderView.invalidate();
    }

    /**
     * Key of the action waiting for the ad flow to end. Ad callbacks compare it with exact strings
     * and run the matching feature. Some paths clear it afterwards.
     */
    String ButtonName = "";

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable returns its own bitmap. Any other drawable is drawn into a new bitmap
        // at its intrinsic size, and an intrinsic size of -1 makes createBitmap throw.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig paintItem, boolean restoring) {

        // Stores the selected sticker's id, which the recolour paths load as a drawable resource.
        this.selectimage = binding.stickerHolderView.getCurrentStickerConfig().getStickerId();

    }

    @Override
    public void onTextStickerSelected(TextStickerConfig paintItem, boolean restoring) {

    }

    @Override
    public void onNoneStickerSelected() {

    }

    @Override
    public void changeColorEffect(int parsecolor, int position) {

        // Colour picks are refused while the removed-sticker flag is set.
        if (!Utils.checkafterremoveitemclickornot) {
            if (CheckTextORBubble.equals("text") || SetFunctionalityName == 1) {
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.getTextFromSticker();
                    this.binding.stickerHolderView.setColorInCurrentStickerText(parsecolor);
                } else {
                    Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }
                // If the tapped colour is the last fully visible one, the row scrolls one item
                // further. With items 0 to 5 fully visible, tapping 5 scrolls to 6 if it exists.
                // The item count comes from whichever adapter is held in the adapter field.
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextItemPosition = position + 1;
                    if (nextItemPosition < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(nextItemPosition);
                    }
                }
            } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {

                // SRC_IN paints the picked colour wherever the callout drawable has coverage and
                // keeps its alpha. The outline's shape stays the same, and transparent areas stay
                // transparent.
                Drawable drawable = ContextCompat.getDrawable(AiComicStoryNewActivity.this,selectimage);
                Bitmap bitmap = drawableToBitmap(drawable);
                // Create a new bitmap with the same dimensions
                Bitmap coloredBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();

                paint.setColorFilter(new PorterDuffColorFilter(parsecolor, PorterDuff.Mode.SRC_IN));

                // Draw from source bitmap to destination bitmap
                Canvas canvas = new Canvas(coloredBitmap);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                binding.stickerHolderView.getStickerView(coloredBitmap);

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextItemPosition = position + 1;
                    if (nextItemPosition < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(nextItemPosition);
                    }
                }
            } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {

                // Stroke mode applies the colour with the current thickness and keeps it in
                // strokeColor for the thickness bar.
                if (binding.stickerHolderView.currentStickerView != null && this.binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    strokeColor = parsecolor;
                    this.binding.stickerHolderView.currentStickerView.setStrokeColorAndWidth(parsecolor, strokewidth);
                } else {
                    Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.thicknessColorRecycler.getLayoutManager();
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextItemPosition = position + 1;
                    if (nextItemPosition < adapter.getItemCount()) {
                        binding.thicknessColorRecycler.smoothScrollToPosition(nextItemPosition);
                    }
                }
            } else {
                // Every remaining mode, shadow included, sets the shadow colour and reapplies the
                // stored blur and offsets.
                if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowColor = parsecolor;
                    binding.stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                } else {
                    Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.shadowToolColorRecycler.getLayoutManager();
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextItemPosition = position + 1;
                    if (nextItemPosition < adapter.getItemCount()) {
                        binding.shadowToolColorRecycler.smoothScrollToPosition(nextItemPosition);
                    }
                }
            }
        } else {
            // In this branch no scroll-ahead runs.
            Toast.makeText(AiComicStoryNewActivity.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void changeFont(int position) {
        if (binding.stickerHolderView.stickerViews.size() > 0) {
            if (!Utils.checkafterremoveitemclickornot) {
                // Sets the font on the current callout only when it already holds text. The
                // scroll-ahead below runs even after a warning toast.
                if (binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    binding.stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(position));
                } else {
                    Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(AiComicStoryNewActivity.this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AiComicStoryNewActivity.this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.fontRecyclerview.getLayoutManager();
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextItemPosition = position + 1;
            if (nextItemPosition < fontAdapter.getItemCount()) {
                binding.fontRecyclerview.smoothScrollToPosition(nextItemPosition);
            }
        }
    }

    @Override
    public void changeFontGradient(String color1, String color2, int position) {
        // Gradient text needs both the "text" mode and value 1. In any other mode, stroke and
        // shadow included, the gradient recolours the callout bitmap instead.
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setColorForGradient(color1, color2);
            } else {
                Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(AiComicStoryNewActivity.this, selectimage);
            Bitmap bitmap = drawableToBitmap(drawable);
            Bitmap coloredBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(coloredBitmap);
            // Create gradient drawable
            GradientDrawable gradient = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, // Orientation of gradient
                    new int[]{Color.parseColor(color1), Color.parseColor(color2)} // Gradient colors
            );
            // The gradient fills the whole canvas first. DST_IN then keeps it only where the
            // callout drawable has coverage: a transparent callout pixel clears the gradient, and
            // an opaque one keeps it fully. Color.parseColor throws on a malformed colour string.
            gradient.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            gradient.draw(canvas);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
            binding.stickerHolderView.getStickerView(coloredBitmap);
            paint.setXfermode(null);
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextItemPosition = position + 1;
            if (nextItemPosition < adapter.getItemCount()) {
                binding.textToolColorRecycler.smoothScrollToPosition(nextItemPosition);
            }
        }
    }

    @Override
    public void changeTexture(Integer resourceId, int position) {
        // The mode rule is the same as for gradients. Text mode textures the text; otherwise the
        // callout is textured.
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (binding.stickerHolderView.currentStickerView != null && binding.stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                binding.stickerHolderView.currentStickerView.setTextureOnText(resourceId);
            } else {
                Toast.makeText(AiComicStoryNewActivity.this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(AiComicStoryNewActivity.this, selectimage);
            Bitmap bitmap = drawableToBitmap(drawable);
            Bitmap coloredBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Bitmap textureBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            // The texture is stretched to the callout's intrinsic size and then masked by the
            // callout with DST_IN, so only the callout shape stays textured.
            Bitmap scaledTextureBitmap = Bitmap.createScaledBitmap(textureBitmap, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), true);
            Canvas canvas = new Canvas(coloredBitmap);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(scaledTextureBitmap, 0, 0, null);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            binding.stickerHolderView.getStickerView(coloredBitmap);
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
            int nextItemPosition = position + 1;
            if (nextItemPosition < adapter.getItemCount()) {
                binding.textToolColorRecycler.smoothScrollToPosition(nextItemPosition);
            }
        }
    }

    private void intializeTypeface(Context context) {
        // Loads 31 asset fonts by path. A missing asset makes createFromAsset throw.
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
        // After the reversal, adapter position 0 is the last font loaded, Wellfleet, and position
        // 30 is the first, Avenir.
        Collections.reverse(typeFaceArrayLst);
    }

    /**
     * Swatch colours as hex strings, listed in adapter order, so a tapped position indexes this
     * array.
     */
    private String[] colorList = {
            "#1C1A1A", "#ffffff", "#FF5252", "#FF4081", "#E040FB", "#7C4DFF", "#448AFF", "#40C4FF", "#18FFFF", "#64FFDA", "#CE93D8", "#9FA8DA", "#5C6BC0", "#1A237E", "#E3F2FD", "#42A5F5", "#0D47A1", "#81D4FA",
            "#03A9F4", "#0277BD", "#26A69A", "#00695C", "#A5D6A7", "#4CAF50", "#1B5E20", "#AED581", "#33691E", "#E6EE9C", "#C0CA33", "#827717", "#FFF59D", "#FFEB3B", "#F57F17", "#FFC107", "#FF6F00", "#FFA726", "#F57C00", "#E65100", "#D7CCC8", "#795548", "#3E2723",
            "#EEEEEE", "#757575", "#212121", "#2E178B", "#3C317F", "#3C1011",
            "#4A6433", "#4E3F20", "#4E311D", "#5D3825", "#6B2144", "#7E3E1A", "#8D7287",
            "#8E516F", "#9B9B9A", "#9D7834", "#9F601D", "#44B7A9", "#59AEA1", "#69A1B5",
            "#72D4B8", "#73B555", "#91AD98", "#B9493F", "#261C1B", "#280A02", "#290B09",
            "#415C40", "#421C22", "#422E27", "#451A13", "#692E42", "#802D2E", "#873E8A",
            "#87130B", "#87231F", "#87532C", "#231717", "#332553", "#469849", "#724632",
            "#AA00FF", "#64DD17", "#FFAB00", "#FFD600", "#5D4037", "#616161", "#EF9A9A", "#9C27B0",
            "#00BCD4", "#CDDC39", "#FFC107", "#9E9E9E", "#795548", "#607D8B", "#EF5350", "#EF5350",
            "#B71C1C", "#EC407A", "#90CAF9", "#80CBC4", "#E6EE9C", "#FFF59D", "#BCAAA4", "#EEEEEE",
            "#B0BEC5", "#F44336", "#E91E63", "#880E4F", "#AB47BC", "#4A148C", "#7E57C2", "#311B92",
            "#B2FF59", "#EEFF41", "#FFFF00", "#FFD740", "#FFAB40", "#D50000", "#C51162", "#F48FB1",
    };
    /**
     * Defaults for a new callout: black text on white, and a 1-pixel black stroke.
     */
    int fontcolor = Color.BLACK;
    int calloutbgcolor = Color.WHITE;
    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    /**
     * Shadow settings shared by the shadow palette, the seek bars and changeColorEffect. Each call
     * sends all of them together.
     */
    float blurradius = 4;
    float shadowdx = 2;
    float shadowdy = 2;
    /**
     * Current shadow offsets, starting at 1. The offset seek bars update them.
     */
    private int lastProgressX = 1;
    private int lastProgressY = 1;

    /**
     * Puts the bottom panel back in its idle state: tool rows hidden, plain icons shown, hint text
     * visible.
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
        binding.txtmsg.setVisibility(View.VISIBLE);
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.fontRecyclerview.setVisibility(View.GONE);
        binding.fontfcrossicon.setVisibility(View.GONE);
    }

    @Override
    public void onDoubleTapListener(Object type,
                                    MultiTouchPath.PointInfo pointInfo, int i) {
        // Keeps the tapped panel and its final bitmap, then opens the AI comic bottom sheet. The
        // "frame_ID" sent is FrameId, which only onClickSelectListener changes.
        this.mImageObject = (PathObjectImg) type;
        finalBitmap = mImageObject.getFinalBmp();
        final Bundle args = new Bundle();
        args.putInt("frame_ID", FrameId);
        if (getSupportFragmentManager() != null) {
            BottomsheetForAiComicStoryLatest myActionBottomDialog = BottomsheetForAiComicStoryLatest.newInstance();
            myActionBottomDialog.setArguments(args);
            myActionBottomDialog.show(getSupportFragmentManager(), "ActionBottomDialog");

        }
    }

    @Override
    public void onClickSelectListener(Object type, MultiTouchPath.PointInfo pointInfo) {
        // Records the selected panel's frame id, which the next image delivery uses to pick the
        // panel to fill.
        this.mImageObject = (PathObjectImg) type;
        FrameId = this.mImageObject.getFrame_id();
        checkChangesInFrameForUpdateViewOfFrame = true;
        binding.framelayout.invalidate();
    }

    public void setBackgroundImageOfAigenerated(String bg_Image_URL, String type) {
        // A base64 result is decoded here and passed as a ready bitmap with an empty URL. new
        // URL("") then throws MalformedURLException, an IOException, so doInBackground returns
        // null and onPostExecute keeps the decoded bitmap.
        if (type.equals("base64")) {
            byte[] decodedString = Base64.decode(bg_Image_URL, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            new GetBgImageFromUrl(-1, decodedByte, false).execute("");
        } else {
            new GetBgImageFromUrl(-1, null, false).execute(bg_Image_URL);
        }
    }

    /**
     * Fetches an image on a worker thread and puts it into the selected panel. The loading dialog
     * is created and shown in the constructor, on the thread that builds the task.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        int position;
        boolean checkBackgroundimagestatus;
        ProgressDialog pd;
        Bitmap bitmapp;

        public GetBgImageFromUrl(int position, Bitmap bitmap1,
                                 boolean checkBackgroundimagestatus) {
            this.position = position;
            bitmapp = bitmap1;
            this.checkBackgroundimagestatus = checkBackgroundimagestatus;
            pd = new ProgressDialog(AiComicStoryNewActivity.this);
            pd.setMessage("Loading...");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... args) {
            // Downloads and decodes in one pass. A network or decode failure returns null, and
            // try-with-resources closes the stream.
            String imageURL = args[0];
            Bitmap bitmap = null;
            // Download Image from URL
            try (InputStream input = new URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            super.onPostExecute(bmp);
            pd.dismiss();
            // A downloaded bitmap replaces the one passed in. If both are null, an error toast is
            // shown.
            if (bmp != null) {
                bitmapp = bmp;
            }

            if (bitmapp != null) {
                setNextButtonActivation();
                // Delivering an image unlocks the callout and text tools and makes the selected
                // panel's id the pending TransferUtil.framId.
                checkAiTextToImageClickOrNot = true;
                TransferUtil.setfinalImageBmp(bitmapp);
                TransferUtil.framId = FrameId;
                TransferUtil.selecteditemBgPosition = position;
                // Each panel with the matching frame id gets the image and the paid flag given to
                // the constructor.
                if (TransferUtil.framId != -1) {
                    check = true;
                    int frameId2 = TransferUtil.framId;
                    // find object
                    for (PathObjectImg pathObjectImg : mImageObjectList) {
                        if (pathObjectImg.getFrame_id() == frameId2) {
                            pathObjectImg.setBitmap(TransferUtil.getfinalImageBmp());
                            pathObjectImg.setCheckPaidOrFree(checkBackgroundimagestatus);
                        }
                    }
                } else {
                    // With no panel id, the default panel bitmaps are decoded again, here indexed
                    // by HomePageNewUI.selectedPosition.
                    check = false;
                    ImageList.clear();
                    for (int i = 0; i < frameNumber; i++) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                TextDataInfo.customImageframe[HomePageNewUI.selectedPosition][i]);
                        ImageList.add(bitmap);
                    }
                }
                for (PathObjectImg pathObjectImg : mImageObjectList) {
                    if (pathObjectImg.isCheckPaidOrFree()){
                        break;
                    }
                }
                if (checkInAppPurchase) {
                    binding.savelayout.setVisibility(View.VISIBLE);
                    updatePremiumVisibility(View.GONE);
                } else {
                    binding.savelayout.setVisibility(View.GONE);

                    updatePremiumVisibility(View.VISIBLE);
                }
                binding.customeframeview.invalidate();
            } else {
                Toast.makeText(AiComicStoryNewActivity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void closeBottomFeature() {
        // Shows the panels and hides the bottom tool area.
        binding.customeframeview.setVisibility(View.VISIBLE);
        binding.framelayout.setVisibility(View.VISIBLE);
        binding.Frameimage.setVisibility(View.INVISIBLE);
        binding.btmLayout.setVisibility(View.INVISIBLE);
    }

    public void openBottomFeature() {
        // Shows the bottom tool area and hides the hint text.
        binding.framelayout.setVisibility(View.VISIBLE);
        binding.txtmsg.setVisibility(View.INVISIBLE);
        binding.Frameimage.setVisibility(View.INVISIBLE);
        binding.btmLayout.setVisibility(View.VISIBLE);
    }

    public void showKeyboard(EditText et) {
        // The editor is made focusable and focused before showSoftInput, since the keyboard is
        // requested for that view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestLayout();
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideColorlayoutandprogressbar() {
        // With no callouts left, the colour row and the alpha bar are hidden, and the next button
        // is updated.
        if (binding.stickerHolderView.stickerViews.size() <= 0) {
            binding.colorlayout.setVisibility(View.INVISIBLE);
            binding.textbgcolorchange.setVisibility(View.INVISIBLE);

        }
        if (selectedStickerImageView.size() > 0 || binding.stickerHolderView.stickerViews.size() > 0 ||
                TransferUtil.framId > -1) {
            setNextButtonActivation();
        } else {
            setNextButtonDeactivation();
        }
    }

    public void setTextItemLayout() {
        // Seven tools are listed, and their names are the switch keys below.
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
                // Fill, Bg, Stroke and Shadow set the mode pair that changeColorEffect reads:
                // text/1, callout/0, stroke/2 and shadow/3. Edit, Fonts and Style leave the mode
                // as it is.
                switch (name) {
                    case "Edit":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        // Edit needs a callout. It then reopens the sticker for editing and shows
                        // the keyboard.
                        if (binding.stickerHolderView != null && binding.stickerHolderView.stickerViews.size() > 0) {
                            binding.stickerHolderView.refreshStickerView(true);
                            binding.stickerHolderView.invalidate();
                            showKeyboard(binding.stickerHolderView.editText);
                        } else {
                            Toast.makeText(AiComicStoryNewActivity.this, "Please add callout for edit!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "Fonts":
                        hidetexttool();
                        setSelectionForFillTextTool();
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        binding.fontRecyclerview.setVisibility(View.VISIBLE);
                        binding.fontfcrossicon.setVisibility(View.VISIBLE);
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
                        // Fill and Bg each set a fresh colour adapter on the shared colour row, so
                        // a colour tap follows the mode chosen here.
                        New_Color_Adapter fillAdapter = new New_Color_Adapter(AiComicStoryNewActivity.this, colorList, null, null);
                        fillAdapter.setClickListener(AiComicStoryNewActivity.this);
                        binding.textToolColorRecycler.setAdapter(fillAdapter);
                        break;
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
                        New_Color_Adapter bgAdapter = new New_Color_Adapter(AiComicStoryNewActivity.this, colorList, null, null);
                        bgAdapter.setClickListener(AiComicStoryNewActivity.this);
                        binding.textToolColorRecycler.setAdapter(bgAdapter);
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
                        New_Color_Adapter adapter1 = new New_Color_Adapter(AiComicStoryNewActivity.this, colorList, null, null);
                        adapter1.setClickListener(AiComicStoryNewActivity.this);
                        binding.shadowToolColorRecycler.setAdapter(adapter1);
                        break;
                    case "Style":
                        setSelectionForFillTextTool();
                        hidetexttool();
                        binding.fillitemslayout.setVisibility(View.VISIBLE);
                        binding.styleLayout.setVisibility(View.VISIBLE);
                        binding.textItemRecyclerview.setVisibility(View.GONE);
                        break;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textItemRecyclerview.getLayoutManager();
                // Same scroll-ahead as the colour rows: tapping the last fully visible tool
                // scrolls one further.
                if (layoutManager != null && position == layoutManager.findLastCompletelyVisibleItemPosition()) {
                    int nextItemPosition = position + 1;
                    if (nextItemPosition < textItemLayoutAdapter.getItemCount()) {
                        binding.textItemRecyclerview.smoothScrollToPosition(nextItemPosition);
                    }
                }
            }
        });
        binding.textItemRecyclerview.setAdapter(textItemLayoutAdapter);
    }

    public void showlayout() {
        binding.fillitemslayout.setVisibility(View.GONE);
        binding.textItemRecyclerview.setVisibility(View.VISIBLE);
    }

    public void setText_Fill_Tool_layout() {
        binding.fillitemslayout.setVisibility(View.VISIBLE);
        setSelectionForFillTextTool();
        // The close listener is set again on each call, which replaces the earlier one.
        binding.crossicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.fillitemslayout.setVisibility(View.GONE);
                showlayout();
            }
        });
    }

    public void setSelectionForFillTextTool() {
        // Removes the highlight from every fill and shadow tool and resets the alignment icons, so
        // the caller can mark only its own choice.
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

    public void hidetexttool() {
        // Hides every text tool panel and the colour wheel.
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
     * Start and end colours for each gradient swatch, listed in adapter order.
     */
    public List<Pair<String, String>> getGradientColorList() {
        List<Pair<String, String>> gradientList = new ArrayList<>();

        // Add gradient color pairs
        gradientList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientList.add(new Pair<>("#a507ff", "#38e7d4"));
        gradientList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientList.add(new Pair<>("#e82020", "#d718f4"));
        gradientList.add(new Pair<>("#2f3c7e", "#ee858b"));
        gradientList.add(new Pair<>("#00ff8a", "#1567ed"));
        gradientList.add(new Pair<>("#0071fd", "#df5ad1"));
        gradientList.add(new Pair<>("#00ff66", "#f74860"));
        gradientList.add(new Pair<>("#cc00ff", "#d6a93d"));
        gradientList.add(new Pair<>("#0000ff", "#19847b"));
        gradientList.add(new Pair<>("#6000ff", "#fe00d7"));
        gradientList.add(new Pair<>("#00ff9c", "#ffd800"));
        gradientList.add(new Pair<>("#890f0f", "#1d4ff1"));
        gradientList.add(new Pair<>("#e51111", "#225283"));
        gradientList.add(new Pair<>("#043722", "#00c0ff"));
        gradientList.add(new Pair<>("#4b6787", "#78fa96"));
        gradientList.add(new Pair<>("#1eff00", "#1d209a"));
        gradientList.add(new Pair<>("#ef0909", "#4a1ba2"));
        gradientList.add(new Pair<>("#a8ff00", "#78fa96"));
        gradientList.add(new Pair<>("#4b6787", "#21ebe4"));
        gradientList.add(new Pair<>("#ff0000", "#690e69"));

        return gradientList;
    }

    public List<Integer> getImageTextureList() {
        List<Integer> imageTextureList = new ArrayList<>();
        // Looks up texture_01 to texture_43 by name. For example, i = 7 gives "texture_07".
        // getIdentifier returns 0 for a name that has no resource.
        for (int i = 1; i <= 43; i++) {
            int resourceId = getResources().getIdentifier("texture_" + String.format("%02d", i), "drawable", getPackageName());
            imageTextureList.add(resourceId);
        }

        return imageTextureList;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes focus changes to SystemUIHelper.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    @Override
    public void onSuccess() {
        // A fetched configuration turns dynamic ads on and stores that in preferences.
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);

        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }

    @Override
    public void onError(Exception error) {

        // On a failed fetch, dynamic ads stay on only if a list of active buttons is already
        // stored.
        if (sharedpreference.getAdsListData("activeButtons") == null || sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = false;
        } else {
            Utils.DYNAMICADSCONTROL = true;
        }
        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);

        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }

    public void checkAndShowAd(String buttonName) {
        // Stores the pending action and asks the controller whether this button should show an ad.
        // A rewarded type shows the prompt. Any other type shows a cached interstitial, or runs
        // the action at once when none is cached.
        ButtonName = buttonName;
        AdsModel adsModel = mainAdsController.shouldShowAd(buttonName);
        if (adsModel != null && adsModel.isFound() && !mainAdsController.hasReachedMaxDisplays() && !adsModel.getAdtype().isEmpty()) {
            if (adsModel.getAdtype() != null && adsModel.getAdtype().contains("Rewarded")) {
                showingRewardedalert(this);
            } else {
                // The load is asynchronous, so when no ad is cached the button's action runs at
                // once and an ad is loaded for a later tap.
                if (interstitialAd != null && !mainAdsController.hasReachedMaxDisplays()
                ) {
                    interstitialAd.show(AiComicStoryNewActivity.this);
                } else {
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                        onBackPressed();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                        setCalloutFeature();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                        setTextFeature();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                        setAiComicFeature();
                    }
                    ButtonName = "";
                    if (interstitialAd == null) {
                        loadInterstitialAd();
                    }
                }
            }
        } else if (adsModel != null && adsModel.isFound() && adsModel.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && adsModel.isInapp()) {
            startActivity(new Intent(AiComicStoryNewActivity.this, InAppPurchaseNew.class));
            mainAdsController.onInAppDisplayed();
        } else {
            // With no ad to show, the tapped action runs at once.
            if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                onBackPressed();
            }
            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                setCalloutFeature();
            }
            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                setTextFeature();
            }
            if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                setAiComicFeature();
            }

        }
    }

    /**
     * Static, so a loaded rewarded ad can still be used by a later instance.
     */
    public static RewardedAd rewardedAd;
    public String rewardedAdsID = "";

    public void loadRewarded() {
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad id comes from the controller for the current A/B variant. A failed load clears
        // the ad and loads an interstitial as a fallback.
        RewardedAd.load(this, rewardedAdsID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });

    }

    public String interstitialAdID = "";


    private void loadInterstitialAd() {
        boolean dynamicAds = sharedpreference.getDynamicControl("DynamicControl");
        if (!dynamicAds && !Utils.DYNAMICADSCONTROL) {
            // Without dynamic control the fixed interstitial id from resources is used.
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));
        }
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, interstitialAdID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                        interstitialAd = interstitialAds;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                                    if (builder != null && builder.isShowing()) {
                                        builder.dismiss();
                                    }
                                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                                        onBackPressed();
                                    }
                                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                                        setCalloutFeature();
                                    }
                                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                                        setTextFeature();
                                    }
                                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                                        setAiComicFeature();
                                    }
                                    mainAdsController.onAdDisplayed();
                                    ButtonName = "";
                                }
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // A failed show only clears the ad, so the pending action does not
                                // run here.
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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(),
                                        loadAdError.getMessage());
                        // A failed load still runs the pending action under dynamic control, so
                        // the tap still takes effect without an ad.
                        if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                                setCalloutFeature();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                                setTextFeature();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                                setAiComicFeature();
                            }

                        }

                    }
                });
    }

    public void showingRewardedalert(Context context) {
        // Full-screen prompt with three choices: close, watch an ad, or open the purchase screen.
        builder = new Dialog(context, R.style.FullScreenDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") View dialogView1 = inflater.inflate(R.layout.allrounder_rewarded_custom_alert, null);

        builder.setContentView(dialogView1);
        builder.setCanceledOnTouchOutside(false);

        ImageView bubbleImageView = builder.findViewById(R.id.imageView10_enh);
        bubbleImageView.setImageResource(R.mipmap.ic_launcher);
        LinearLayout constraintLayout = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout constraintLayout7 = builder.findViewById(R.id.removeAds_enh);

        ImageView imageView37 = builder.findViewById(R.id.cross_btn_enh);

        imageView37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached rewarded ad is shown first, then a cached interstitial. With neither,
                // the action runs at once. The rewarded callback runs the action when the ad is
                // closed, whether or not onUserEarnedReward was called, since that listener is
                // empty.
                if (rewardedAd != null) {

                    rewardedAd.show(AiComicStoryNewActivity.this,
                            new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                }
                            });
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            rewardedAd = null;
                            if (builder != null) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                                onBackPressed();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                                setCalloutFeature();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                                setTextFeature();
                            }
                            if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                                setAiComicFeature();
                            }
                            mainAdsController.onAdDisplayed();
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
                    interstitialAd.show(AiComicStoryNewActivity.this);
                } else {
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_BackButton")) {
                        onBackPressed();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Callout_Icon")) {
                        setCalloutFeature();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_Text_Icon")) {
                        setTextFeature();
                    }
                    if (ButtonName.equals("Ai_Text_To_Comic_Edit_AiComic_Icon")) {
                        setAiComicFeature();
                    }
                }

            }
        });
        constraintLayout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(AiComicStoryNewActivity.this, InAppPurchaseNew.class));


            }
        });

        builder.show();


    }

    private Uri saveImageQJPEG(@NonNull final Context context,
                               Bitmap bitmap,
                               @NonNull final String folderName,
                               final int quality) throws IOException {

        // Saves the bitmap as a JPEG and returns its Uri. Before the save the bitmap is scaled to
        // twice its width and height, so 540x960 is written as 1080x1920.
        File file = null;

        // Save at double resolution
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        }

        Uri uri = null;
        String outputFileUri = "";
        OutputStream fos = null;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String fileName;
        try {
            // Use story name if available, otherwise use auto-generated name
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                // The quality argument appears only in the file name; compression below always
                // uses quality 100. With story "Story" and index 3 the file is "Story3.jpeg", the
                // same name that SaveImage records.
                fileName = TransferUtil.storyname + quality + ".jpeg";
            } else {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + quality + ".jpeg";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + quality + ".jpeg";
        }

        try {
            // On Android 10 and above the file is added through MediaStore under
            // Pictures/<folder>. Below that it is written directly to the public Pictures folder,
            // and the media scanner is told about it afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                // A null Uri from insert is turned into an IOException, so the caller records no
                // name.
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = resolver.openOutputStream(uri);
            } else {
                File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!imagesDir.exists()) {
                    imagesDir.mkdir();
                }
                file = new File(imagesDir, fileName);
                outputFileUri = String.valueOf(file);
                fos = new FileOutputStream(file);
            }

            if (!bitmap.compress(format, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        if (file != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(outputFileUri)));
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            uri = Uri.fromFile(file);
        }

        return uri;
    }


    /**
     * Saves one bitmap under one index in the background, then appends its file name to the story
     * record.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {

        private int count;
        private Bitmap bmp;
        private ProgressDialog pdDialog;

        private List<String> setInput = new ArrayList<>();

        public SaveImage(Bitmap finalBmp, int count, ProgressDialog pdDialog) {
            // The constructor works on a mutable ARGB copy, so a later change to the batch list
            // does not change the bitmap being saved.
            this.bmp = finalBmp.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = pdDialog;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Records the unscaled page size in TransferUtil before saving.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();

                saveImageQJPEG(AiComicStoryNewActivity.this, bmp, getResources().getString(R.string.app_name), count);
                // A name is added only when the save did not throw. For a failed save setInput
                // stays empty, and nothing is recorded below.
                setInput.add(TransferUtil.storyname + count + ".jpeg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            if (setInput.isEmpty()) {
                Toast.makeText(AiComicStoryNewActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Record the saved image names for the story in the database
            String finalS = TextUtils.join(",", setInput);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        // The read and rewrite of the image list happen under the class lock, so
                        // two saves running together cannot drop each other's name. An existing
                        // record has the new name appended; otherwise a new record is inserted.
                        synchronized (AiComicStoryNewActivity.class) {
                        STORY sTORY = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (sTORY != null) {
                            String sTORYImages = sTORY.getStoryImages();
                            String value = (sTORYImages != null && !sTORYImages.isEmpty()) ? (sTORYImages + "," + finalS) : finalS;
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, value);
                        } else {
                            STORY s = new STORY();
                            s.setStoryName(TransferUtil.storyname);
                            s.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(s);
                        }
                        }
                    }
                }
            }).start();
        }
    }
}
