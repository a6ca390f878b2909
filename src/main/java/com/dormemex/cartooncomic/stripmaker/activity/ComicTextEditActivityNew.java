/*
 * Lets the user type a caption into the text areas of one comic page and tint the backdrop behind
 * it, then flattens the page into a bitmap stored through TransferUtil. onCreate takes the page
 * bitmaps chosen by the "id" extra. Two one-shot pre-draw listeners then measure the free space,
 * scale the bitmaps, give the image and caption layers the same size, and build one
 * AutoResizeTextView per text area parsed from the page's rect string. A single shared EditText
 * feeds the last added caption, while the font and color adapters, the color wheel and the opacity
 * bar style that caption and the backdrop. Toolbar clicks go through headerClick; unless the
 * purchase flag is set, the back view, save and the two panel buttons pass through checkAndShowAd,
 * which stores the action name in ButtonName and resumes it from the ad callbacks.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.FontAdapter;
import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;
import com.dormemex.cartooncomic.stripmaker.pojo.CordinatesText;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.jivimberg.library.AutoResizeTextView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements ChangeTextColor so the font and color adapters built in init can call changeFont and
 * changeColorEffect on this activity. It also implements MainAdsController.ConfigurationCallback,
 * so fetchConfiguration reports back through onSuccess and onError.
 */
public class ComicTextEditActivityNew extends AppCompatActivity implements ChangeTextColor, MainAdsController.ConfigurationCallback {
    /**
     * One text slot per page, indexed by selectPosition and filled with the caption when the page
     * is saved. Because the list is static it outlives this activity, and onCreate appends one
     * null per collage image on every launch, so the list only grows. Reads and writes go through
     * selectPosition and need the list to be longer than that index.
     */
    public static ArrayList<String> textsList = new ArrayList<>();
    /**
     * Typefaces in reverse load order, rebuilt on every onCreate; changeFont uses the adapter
     * position as an index into this list.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    public static int lastPosition;
    /**
     * Static, so a loaded rewarded ad is shared by every instance of this screen. The load
     * callback in loadRewarded sets it, and it is set back to null after the ad is dismissed or
     * fails to show, so it is never shown twice.
     */
    public static RewardedAd rewardedAd;
    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show.
     * checkAndShowAd and the rewarded dialog test it to choose between showing the ad and running
     * the pending action at once.
     */
    public InterstitialAd interstitialAd;
    public MainAdsController mainAdsController;
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7, typeface8, typeface9, typeface10,
            typeface11, typeface12, typeface13, typeface14, typeface15, typeface16, typeface17, typeface18, typeface19, typeface20,
            typeface21, typeface22, typeface23, typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31, typeface32, typeface33;
    LinearLayout savelayout, backview, imagePalette, bubbleiconselection, fonticonselcetion, colorlayout;
    /**
     * Set by the first tap on the page image and cleared 2000 ms later; a second tap while it is
     * set reopens the text editor.
     */
    boolean doubleBackToExitPressedOnce = false;
    Sharedpreference sharedpreference;
    SeekBar bubblebackgroundchangeseekbar;
    CardView savebtn;
    ConstraintLayout topbar, bubblelayout, textlayout;
    TextView callouttxt, text, tvsname, savetxt;
    /**
     * Rewarded prompt created by showingRewardedalert; the ad callbacks dismiss it before running
     * the pending action.
     */
    Dialog builder;
    /**
     * Read once in onCreate; when true, every toolbar button acts at once and no ad code runs.
     */
    Boolean checkInAppPurchase;
    ImageView selectedcallouticon, selectedtextview;
    EditText input;
    private TextWatcher inputWatcher;
    ArrayList<SingleTextJsonModel> textListModels;
    RelativeLayout headerlayout;
    /**
     * ARGB color of the backdrop behind the captions. The seek bar replaces only its alpha byte,
     * so the RGB part stays from the last color pick.
     */
    int CalloutColor;
    private ImageView fonticon, bubbleicon, iv_front_image;
    private int SCREEN_WIDTH;
    private ImageView iv_image;
    /**
     * mainBmp is the page background, later scaled to fit the screen; mainBmpFront is an optional
     * layer drawn above it; oriBgBmp is the fresh ARGB_8888 copy made in onCreate.
     */
    private Bitmap mainBmp, oriBgBmp, mainBmpFront;
    /**
     * Measured size of baseLayout from the first pre-draw pass; callScreenLayout scales the page
     * bitmaps to fit this box.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * The caption view added last by addBubble. When a page has several text areas, each call
     * replaces this reference, so editing, coloring, font changes and saving act on the last one
     * only.
     */
    private AutoResizeTextView tv_sticker;

    /**
     * Holds the caption views. It is sized to the screen in init, then given the displayed image
     * size in callScreenLayout so caption margins share the image's origin.
     */
    private FrameLayout mTextLayout;

    /**
     * backcolorFiller's background is the tinted backdrop; color picks in callout mode and the
     * opacity bar both write to it.
     */
    private RelativeLayout baseLayout, backcolorFiller;
    RecyclerView font_recyclerview, colorRecycler;
    /**
     * Text areas of the current page, scaled from the model's coordinates to the displayed image
     * size.
     */
    private ArrayList<CordinatesText> textList;
    /**
     * Page index from the "id" extra, default 0; it selects the bitmaps in
     * ImageCollageActivity.NewImageList, the text model and the slot in textsList.
     */
    private int selectPosition = 0;
    private ImageView iv_apply, iv_done;
    /**
     * checkTextAndCalloutClick is "TEXT" or "CALLOUT" and decides where a picked color goes; while
     * it is empty, picks are ignored. ButtonName names the action waiting behind an ad, and each
     * ad callback compares it with the four button names to resume that action.
     */
    String checkTextAndCalloutClick = "", ButtonName = "", rewardedAdsID = "", interstitialAdID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // The resize mode lets the window shrink for the keyboard so the edit field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);


        setContentView(R.layout.activity_maincomic_new);
        // Typefaces are loaded before init builds the font and color adapters, so typeFaceArrayLst
        // is already filled when they are created.
        intializeTypeface(ComicTextEditActivityNew.this);
        sharedpreference = new Sharedpreference(this);
        init();
        mainAdsController = MainAdsController.getInstance(this);
        // The controller reports the fetch result through onSuccess or onError, which store the
        // dynamic-ads flag read below and in the ad loaders.
        mainAdsController.fetchConfiguration(this);
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        headerlayout.setVisibility(View.VISIBLE);
        topbar.setVisibility(View.INVISIBLE);
        tvsname.setText(TransferUtil.storyname + " ");

        fonticon.setImageDrawable(getResources().getDrawable(R.drawable.textlatestnonselected));
        bubbleicon.setImageDrawable(getResources().getDrawable(R.drawable.calloutlatestnonselected));

        callouttxt.setAllCaps(false);
        callouttxt.setLetterSpacing(0.0f);
        text.setAllCaps(false);
        text.setLetterSpacing(0.0f);

        // Ads are preloaded only when the purchase flag is off, dynamic control is on in the
        // preference or in Utils, and neither the ad cap nor the in-app display cap is reached;
        // otherwise the configuration is fetched again.
        if (!checkInAppPurchase) {
            if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {

                if (!mainAdsController.hasReachedMaxDisplays() && !mainAdsController.hasReachedMaxInAppDisplays()) {
                    loadRewarded();
                    loadInterstitialAd();

                } else {
                    mainAdsController.fetchConfiguration(this);
                }
            }
        }

        // Appends a null slot per collage image so that get and set on textsList at selectPosition
        // stay in range.
        if (ImageCollageActivity.ImageList != null && !ImageCollageActivity.ImageList.isEmpty()) {
            for (int i = 0; i < ImageCollageActivity.ImageList.size(); i++) {
                textsList.add(null);
            }
        }
        selectPosition = getIntent().getIntExtra("id", 0);
        if (ImageCollageActivity.ImageList != null && !ImageCollageActivity.ImageList.isEmpty()) {
            // Each NewImageList entry pairs the background (first) with an optional front layer
            // (second).
            mainBmp = ImageCollageActivity.NewImageList.get(selectPosition).first;
            mainBmpFront = ImageCollageActivity.NewImageList.get(selectPosition).second;


            if (mainBmp != null) {

                if (mainBmp.getWidth() > 0 && mainBmp.getHeight() > 0) {
                    // Redrawing into a new ARGB_8888 bitmap and then taking a mutable copy gives
                    // mainBmp a fixed, mutable format whatever the source used. A zero-sized
                    // bitmap skips this step, because createBitmap rejects zero dimensions.
                    oriBgBmp = Bitmap.createBitmap(mainBmp.getWidth(), mainBmp.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(oriBgBmp);
                    canvas.drawBitmap(mainBmp, 0, 0, null);
                    mainBmp = oriBgBmp.copy(Bitmap.Config.ARGB_8888, true);
                }


            } else {
                // Image failed to load: hand back the original page image
                Bitmap Oldbitmap = Splash_Activity.mainImageArrayList.get(HomePageNewUI.selectedPosition).get(selectPosition);
                TransferUtil.setfinalImageBmp(Oldbitmap);
                Toast.makeText(ComicTextEditActivityNew.this, "Loading failed, Please click again!", Toast.LENGTH_SHORT).show();
                // Uses the same result code as a save, with the unchanged page stored in
                // TransferUtil.
                setResult(110);
                // finish does not stop the rest of onCreate: the listeners below are still
                // registered, but callScreenLayout is skipped because mainBmp is null.
                finish();
            }

            /* it will add again edit text*/
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A second tap within the 2000 ms window reopens the editor for the current
                    // caption view and leaves the flag set until the posted reset clears it.
                    if (doubleBackToExitPressedOnce) {
                        onEditClick(tv_sticker);
                        return;
                    }
                    doubleBackToExitPressedOnce = true;
                    // The Handler binds to this thread's looper, so the reset runs on the UI
                    // thread after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            });

            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            SCREEN_WIDTH = point.x;

            {
                // Sizes are zero until layout has run, so the measurement is taken in a pre-draw
                // listener. It removes itself first so later redraws don't rescale the bitmaps,
                // and it returns true to let this frame draw.
                baseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        viewHeight = baseLayout.getMeasuredHeight();
                        viewWidth = baseLayout.getMeasuredWidth();

                        if (mainBmp != null)
                            callScreenLayout();

                        return true;
                    }
                });
            }

            // Panels start collapsed and the opacity bar starts hidden.
            clickButtonShowAndHideLayout();
            setSeekBarListner();
        }
    }


    private void init() {
        baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
        topbar = findViewById(R.id.topbar);
        backcolorFiller = (RelativeLayout) findViewById(R.id.backcolorFiller);
        iv_image = (ImageView) findViewById(R.id.iv_image);

        imagePalette = findViewById(R.id.imagePalette);
        iv_front_image = (ImageView) findViewById(R.id.iv_front_image);
        bubblebackgroundchangeseekbar = findViewById(R.id.textbgcolorchange);

        mTextLayout = (FrameLayout) findViewById(R.id.textFrameView);
        // Full screen size as a first size; callScreenLayout replaces these params with the image
        // size.
        mTextLayout.getLayoutParams().width = this.getResources().getDisplayMetrics().widthPixels;
        mTextLayout.getLayoutParams().height = this.getResources().getDisplayMetrics().heightPixels;

        iv_apply = (ImageView) findViewById(R.id.rl_apply);
        iv_done = (ImageView) findViewById(R.id.rl_next);

        iv_done = (ImageView) findViewById(R.id.rl_next);

        iv_done = (ImageView) findViewById(R.id.rl_next);



        fonticon = findViewById(R.id.fonticon);
        selectedcallouticon = findViewById(R.id.selectedcalloutimage);
        callouttxt = findViewById(R.id.callouttxt);

        selectedtextview = findViewById(R.id.selectedtextview);
        text = findViewById(R.id.text);

        bubbleicon = findViewById(R.id.bubbleicon);

        bubbleiconselection = findViewById(R.id.bubbleiconselection);
        colorlayout = findViewById(R.id.colorlayout);

        fonticonselcetion = findViewById(R.id.fonticonselcetion);
        bubblelayout = findViewById(R.id.bubblelayout);
        textlayout = findViewById(R.id.textlayout);

        headerlayout = findViewById(R.id.headerLayout);
        backview = findViewById(R.id.backView);
        savelayout = findViewById(R.id.savelayout);
        tvsname = findViewById(R.id.tvsname);
        savetxt = findViewById(R.id.savetxt);
        savebtn = findViewById(R.id.save_btn);

        font_recyclerview = findViewById(R.id.font_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ComicTextEditActivityNew.this, LinearLayoutManager.HORIZONTAL, false);
        font_recyclerview.setLayoutManager(layoutManager);

        // Both adapters get this activity as their click listener, and picks arrive through
        // changeFont and changeColorEffect.
        FontAdapter fontAdapter = new FontAdapter(ComicTextEditActivityNew.this);
        fontAdapter.setClickListener(ComicTextEditActivityNew.this);
        font_recyclerview.setAdapter(fontAdapter);
        fontAdapter.notifyDataSetChanged();

        colorRecycler = findViewById(R.id.text_colorRecycler);
        LinearLayoutManager colorlayoutManager = new LinearLayoutManager(ComicTextEditActivityNew.this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorlayoutManager);


        Color_Adapter color_adapter = new Color_Adapter(ComicTextEditActivityNew.this);
        color_adapter.setClickListener(ComicTextEditActivityNew.this);
        colorRecycler.setAdapter(color_adapter);
        colorRecycler.invalidate();
    }

    public void setSeekBarListner() {
        bubblebackgroundchangeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean arg2) {
                // Progress 0 is skipped, so dragging to the left end keeps the last nonzero alpha.
                // Example: with CalloutColor 0xFF3366CC and progress 128, the backdrop becomes
                // 0x803366CC, and CalloutColor keeps that value for the next change.
                if (progress > 0 && progress <= seekBar.getMax()) {
                    int alphaColor = setAlpha(CalloutColor, progress);
                    CalloutColor = alphaColor;

                    backcolorFiller.setBackgroundColor(alphaColor);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
    }

    /**
     * Clamps alpha to 0..255 and puts it in the top byte, keeping RGB. Example:
     * setAlpha(0xFF112233, 64) masks the color to 0x00112233 and ORs in 0x40000000, giving
     * 0x40112233; an alpha of 300 is treated as 255.
     */
    public int setAlpha(int color, int alpha) {
        alpha = Math.min(255, Math.max(0, alpha));
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    private void callScreenLayout() {

        if (mainBmp != null) {
            if (mainBmp.getWidth() > 0 && mainBmp.getHeight() > 0) {
                // Utils.increaseRatioWidthAndHeight receives the bitmap size and the measured box
                // and returns the target width at index 0 and height at index 1.
                int[] dimensionArr = Utils.increaseRatioWidthAndHeight(mainBmp.getWidth(), mainBmp.getHeight(), viewWidth, viewHeight);
                mainBmp = Bitmap.createScaledBitmap(mainBmp, dimensionArr[0], dimensionArr[1], true);
                if (mainBmpFront != null) {
                    // The front layer is scaled to the same size so the two layers line up pixel
                    // for pixel.
                    mainBmpFront = Bitmap.createScaledBitmap(mainBmpFront, dimensionArr[0], dimensionArr[1], true);
                    iv_front_image.setImageBitmap(mainBmpFront);
                    iv_front_image.setVisibility(View.VISIBLE);
                } else
                    iv_front_image.setVisibility(View.GONE);
                iv_image.setImageBitmap(mainBmp);
                // baseLayout takes the bitmap size first; the listener below then switches to the
                // ImageView's own measured size.
                baseLayout.getLayoutParams().width = mainBmp.getWidth();
                baseLayout.getLayoutParams().height = mainBmp.getHeight();
                baseLayout.invalidate();

                // Runs once, after iv_image has been measured with the scaled bitmap.
                iv_image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        iv_image.getViewTreeObserver().removeOnPreDrawListener(this);
                        int imageHeight = iv_image.getMeasuredHeight();
                        int imageWidth = iv_image.getMeasuredWidth();

                        // New params replace any earlier ones, so the centering rule is added to
                        // the object just set. baseLayout and mTextLayout get the same size and
                        // are both centered, so a margin inside mTextLayout lands on the same
                        // point of the image.
                        baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
                        RelativeLayout.LayoutParams baseLayoutLayoutParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
                        baseLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        baseLayout.invalidate();

                        mTextLayout.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));
                        RelativeLayout.LayoutParams textListLayoutParams = (RelativeLayout.LayoutParams) mTextLayout.getLayoutParams();
                        textListLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mTextLayout.invalidate();
                        // The measured image size is the basis for scaling the text areas.
                        callAddBubble(imageWidth, imageHeight);

                        return true;
                    }
                });
            }
        }
    }

    private void callAddBubble(float imageWidth, float imageHeight) {
        // alltextList is indexed by the story chosen in HomePageNewUI and holds one model per
        // page; selectPosition picks this page's model.
        textListModels = ImageCollageActivity.alltextList.get(HomePageNewUI.selectedPosition);
        if (textListModels != null && !textListModels.isEmpty()) {
            // Each factor is the displayed size divided by the model's reference size. Example: an
            // image shown 540 px wide with model width "1080" gives 0.5 horizontally. Width and
            // height must be integer strings or parseInt throws, and a width of "0" gives an
            // infinite factor because the division is done in float.
            textList = findDimensionListForText(imageWidth / Integer.parseInt(textListModels.get(selectPosition).getWidth()), imageHeight / Integer.parseInt(textListModels.get(selectPosition).getHeight()), textListModels.get(selectPosition).getRect());
            for (int i = 0; i < textList.size(); i++) {
                float x0 = textList.get(i).X0;
                float y0 = textList.get(i).Y0;
                // Each area becomes a view placed at its top-left corner and sized to its spans.
                float width = textList.get(i).X1 - x0;
                float height = textList.get(i).Y1 - y0;

                addBubble(width, height, x0, y0, i);
            }
        }
    }

    public void onEditClick(final View v) {
        final View sticker_text = v;
        if (sticker_text != null) {
            // One shared EditText serves every caption; the watcher below copies its text into the
            // caption view.
            input = findViewById(R.id.editText);
            input.setImeOptions(EditorInfo.IME_ACTION_DONE);
            input.setVisibility(View.VISIBLE);
            hideView();
            // Forces the keyboard up for the shared field.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            // Open keyboard
            input.requestFocus();

            if (tv_sticker != null) {
                if (tv_sticker.getText() != textsList.get(selectPosition)) {
                    tv_sticker.setHint("Double tap here !");
                }
            }


            // addBubble calls this once per text area and the image double tap calls it again. The
            // old watcher is removed first so that exactly one watcher copies text into the
            // caption.
            if (inputWatcher != null)
                input.removeTextChangedListener(inputWatcher);
            inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int start, int counts, int after) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable arg) {
                    // Reads the tv_sticker field on every change, so typed text goes to whichever
                    // caption view was added last.
                    tv_sticker.setText("" + input.getText().toString());
                }
            };
            input.addTextChangedListener(inputWatcher);

            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the Done action to the default handling.
                    return false;
                }
            });
        }
    }

    /**
     * The rect string holds areas separated by commas, each written as X0:Y0:X1:Y1; width and
     * height here are scale factors, not sizes. Example: "100:50:300:150" with factors 0.5 and 0.5
     * gives an area from (50, 25) to (150, 75). A part with fewer than four fields or a
     * non-numeric field throws.
     */
    ArrayList<CordinatesText> findDimensionListForText(float width, float height, String rect) {
        ArrayList<CordinatesText> textList = new ArrayList<>();
        textList.clear();
        List<String> items = Arrays.asList(rect.split(","));
        int textListSize = items.size();
        for (int i = 0; i < textListSize; i++) {
            String temp = items.get(i);
            List<String> temp1 = Arrays.asList(temp.split(":"));

            CordinatesText text = new CordinatesText();

            //Here 0 is X0, 1 is Y0, 2 is X1 and 3 is Y1
            float X0 = Float.parseFloat(temp1.get(0)) * (width);
            float Y0 = Float.parseFloat(temp1.get(1)) * (height);

            float X1 = Float.parseFloat(temp1.get(2)) * (width);
            float Y1 = Float.parseFloat(temp1.get(3)) * (height);

            text.X0 = X0;
            text.Y0 = Y0;

            text.X1 = X1;
            text.Y1 = Y1;

            textList.add(text);
        }
        return textList;
    }

    public void addBubble(float width, float height, final float x0, final float y0, int i) {
        // Each call replaces tv_sticker, so only the last area's view stays reachable from the
        // rest of the class.
        tv_sticker = new AutoResizeTextView(ComicTextEditActivityNew.this);
        tv_sticker.setWidth((int) width);
        tv_sticker.setHeight((int) height);
        tv_sticker.setGravity(Gravity.CENTER);

        // Restores this page's saved text, if any; every area of the page shows the same stored
        // text.
        if (textsList.get(selectPosition) != null) {
            tv_sticker.setText("" + textsList.get(selectPosition));
        }

        // Text starts at 25 sp, and 6 is the minimum size given to the view.
        tv_sticker.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
        tv_sticker.setTextColor(getResources().getColor(R.color.black1));
        tv_sticker.setMinTextSize(6f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The area's top-left corner becomes the margins inside mTextLayout; the size comes from
        // setWidth and setHeight, not from the WRAP_CONTENT params.
        params.leftMargin = (int) x0;
        params.topMargin = (int) y0;
        mTextLayout.addView(tv_sticker, params);

        // Opening the editor here brings the keyboard up as soon as the page is laid out.
        onEditClick(tv_sticker);
    }

    /**
     * Dispatches toolbar and panel clicks by view id.
     */
    public void headerClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            finish();
        } else if (viewId == R.id.backView) {
            // With the purchase flag set the screen closes at once; otherwise the close goes
            // through checkAndShowAd, which ends in finish.
            if (checkInAppPurchase) {
                finish();
            } else {

                ButtonName = "MultiPage_Comic_Edit_BackButton";
                checkAndShowAd("MultiPage_Comic_Edit_BackButton");
            }
        } else if (viewId == R.id.rl_apply) {
            // Apply hides itself and shows the next button, then the panels collapse and the
            // keyboard is hidden.
            if (iv_apply != null && iv_done != null) {
                iv_apply.setVisibility(View.INVISIBLE);
                iv_done.setVisibility(View.VISIBLE);
            }

            clickButtonShowAndHideLayout();
            Utils.hideKeyboard(ComicTextEditActivityNew.this);
        } else if (viewId == R.id.rl_next) {
            // Stores this page's caption text before the page is flattened into a bitmap for
            // TransferUtil.
            if (tv_sticker != null)
                textsList.set(selectPosition, tv_sticker.getText().toString());
            if (getBitmap() != null)
                TransferUtil.setfinalImageBmp(getBitmap());
            setResult(110);
            finish();
        } else if (viewId == R.id.savelayout) {
            Utils.hideKeyboard(ComicTextEditActivityNew.this);
            if (checkInAppPurchase) {
                if (tv_sticker != null)
                    textsList.set(selectPosition, tv_sticker.getText().toString());
                if (getBitmap() != null)
                    TransferUtil.setfinalImageBmp(getBitmap());
                setResult(110);
                finish();
            } else {

                ButtonName = "MultiPage_Comic_Edit_SaveButton";
                checkAndShowAd("MultiPage_Comic_Edit_SaveButton");

            }
        } else if (viewId == R.id.bubblelayout) {
            tvsname.setText("Callouts");
            if (checkInAppPurchase) {
                calloutFeature();
            } else {

                ButtonName = "MultiPage_Comic_Edit_Callout_Icon";
                checkAndShowAd("MultiPage_Comic_Edit_Callout_Icon");
            }
        } else if (viewId == R.id.textlayout) {
            tvsname.setText("Text");
            if (checkInAppPurchase) {
                textFeature();
            } else {

                ButtonName = "MultiPage_Comic_Edit_Text_Icon";
                checkAndShowAd("MultiPage_Comic_Edit_Text_Icon");
            }
        } else if (viewId == R.id.imagePalette) {
            // Only the OK button applies a color; the live selection callback is empty.
            ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .initialColor(0xffff0000)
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
                            changeColorEffect(selectedColor);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    })
                    .build()
                    .show();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard from whichever view holds focus, so it is closed while the activity
        // is paused.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Flattens the page and returns it, or returns null when baseLayout is missing or the capture
     * has no size.
     */
    private Bitmap getBitmap() {
        if (baseLayout != null) {
            // The drawing cache captures baseLayout as drawn, including the image, captions and
            // backdrop. The copy is taken before the cache is turned off, because turning it off
            // releases the cached bitmap.
            baseLayout.setDrawingCacheEnabled(true);
            baseLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap bgBitmap = baseLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            baseLayout.setDrawingCacheEnabled(false);
            if (bgBitmap != null && bgBitmap.getWidth() > 0 && bgBitmap.getHeight() > 0) {
                // The background is resized to the capture so both can be drawn from the same
                // origin.
                Bitmap scaledMainBmp = Bitmap.createScaledBitmap(mainBmp, bgBitmap.getWidth(), bgBitmap.getHeight(), true);

                // Near-black capture pixels become transparent, then the scaled background is
                // drawn over the result with SRC_OVER.
                Bitmap combinedBitmap = removeBlackBackground(bgBitmap);
                if (combinedBitmap != null)
                    return maskImage(combinedBitmap, scaledMainBmp, PorterDuff.Mode.SRC_OVER);
            }
        }
        return null;
    }

    /**
     * Returns a copy in which every pixel whose red, green and blue are all below 10 gets alpha 0
     * with its RGB kept. Example: a pixel of (5, 8, 2) becomes transparent, while (5, 8, 12)
     * stays.
     */
    public Bitmap removeBlackBackground(Bitmap bitmap) {
        Bitmap bmTransparent = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // removing black
        int width = bmTransparent.getWidth();
        int height = bmTransparent.getHeight();
        int size = width * height;
        // The whole image is held in one int array; for example, 1080 × 1920 pixels takes
        // 2,073,600 ints, about 8.3 MB.
        int[] pixels = new int[size];
        bmTransparent.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < size; i++) {
            if (Color.red(pixels[i]) < 10 && Color.green(pixels[i]) < 10 && Color.blue(pixels[i]) < 10) {
                pixels[i] = Color.argb(0, Color.red(pixels[i]), Color.green(pixels[i]), Color.blue(pixels[i]));
            }
        }
        bmTransparent.setPixels(pixels, 0, width, 0, 0, width, height);
        return bmTransparent;
    }

    public Bitmap maskImage(Bitmap mainImage, Bitmap maskedImage, PorterDuff.Mode mode) {

        // The output has the size of mainImage. mainImage is drawn plainly and maskedImage is
        // drawn on top at the origin with the given mode, so any part of maskedImage beyond the
        // edges is cut off.
        Bitmap bmOverlay = Bitmap.createBitmap(mainImage.getWidth(), mainImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(mainImage, 0, 0, null);
        canvas.drawBitmap(maskedImage, 0, 0, paint);
        return bmOverlay;
    }

    @Override
    public void changeColorEffect(int parsecolor) {
        // Routes the picked color by the last opened panel; if neither panel has been opened, the
        // pick is dropped.
        if (checkTextAndCalloutClick.equals("TEXT")) {
            if (tv_sticker != null) {
                // An empty caption isn't colored; a toast asks the user to type first.
                if (tv_sticker.getText() != null && tv_sticker.getText().length() > 0) {
                    tv_sticker.setTextColor(parsecolor);
                } else Toast.makeText(this, "Please write text !", Toast.LENGTH_SHORT).show();
            }
        } else if (checkTextAndCalloutClick.equals("CALLOUT")) {
            CalloutColor = parsecolor;
            // The bar is set to 255 before the backdrop is painted. If that changes its value, the
            // listener runs at once with the new progress, and the next line then paints the
            // picked color as given.
            bubblebackgroundchangeseekbar.setProgress(255);
            backcolorFiller.setBackgroundColor(parsecolor);
        }
    }

    /**
     * position indexes the reversed typeface list and must be below its size of 31; position 0
     * gives the last loaded font and position 30 the first. A caption with no text keeps its font
     * and shows a prompt instead.
     */
    @Override
    public void changeFont(int position) {
        if (tv_sticker != null) {
            if (tv_sticker.getText() != null && tv_sticker.getText().length() > 0) {
                if (typeFaceArrayLst != null && !typeFaceArrayLst.isEmpty() && typeFaceArrayLst.get(position) != null) {
                    tv_sticker.setTypeface(typeFaceArrayLst.get(position));
                }
            } else {
                Toast.makeText(this, "Please write text !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Acts only while the next button is showing: it swaps that button for apply and hides the
     * color list.
     */
    private void hideView() {
        if (iv_done.getVisibility() == View.VISIBLE) {
            iv_done.setVisibility(View.INVISIBLE);
            iv_apply.setVisibility(View.VISIBLE);
            if (colorRecycler.getVisibility() == View.VISIBLE)
                colorRecycler.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Collapses both panels and restores both toolbar icons; it returns early if any of these
     * views is missing.
     */
    public void clickButtonShowAndHideLayout() {
        if (colorlayout == null || font_recyclerview == null || bubbleiconselection == null || fonticonselcetion == null || bubbleicon == null || fonticon == null || bubblebackgroundchangeseekbar == null)
            return;

        colorlayout.setVisibility(View.GONE);
        font_recyclerview.setVisibility(View.GONE);
        bubbleiconselection.setVisibility(View.GONE);
        fonticonselcetion.setVisibility(View.GONE);
        bubbleicon.setVisibility(View.VISIBLE);
        fonticon.setVisibility(View.VISIBLE);
        bubblebackgroundchangeseekbar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads 31 fonts from assets into typeface1 to typeface31; createFromAsset throws if a file is
     * missing, which would end onCreate.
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
        // Reversing puts the last loaded font at index 0 and the first at index 30, which is the
        // order changeFont sees.
        Collections.reverse(typeFaceArrayLst);

    }

    /**
     * Same save path as the next button; the ad flows call it to finish a pending save.
     */
    private void DataSave() {
        if (tv_sticker != null)
            textsList.set(selectPosition, tv_sticker.getText().toString());
        if (getBitmap() != null)
            TransferUtil.setfinalImageBmp(getBitmap());
        setResult(110);
        finish();
    }


    /**
     * Opens the text panel with the font and color lists and sends color picks to the caption.
     */
    private void textFeature() {
        clickButtonShowAndHideLayout();
        if (fonticon != null && fonticonselcetion != null && colorlayout != null && font_recyclerview != null) {
            fonticon.setVisibility(View.INVISIBLE);
            fonticonselcetion.setVisibility(View.VISIBLE);
            selectedtextview.setImageDrawable(this.getDrawable(R.drawable.textlatestselected));
            colorlayout.setVisibility(View.VISIBLE);
            font_recyclerview.setVisibility(View.VISIBLE);
        }

        if (iv_apply != null && iv_done != null) {
            if (iv_apply.getVisibility() == View.INVISIBLE) {
                iv_apply.setVisibility(View.VISIBLE);
                iv_done.setVisibility(View.GONE);
            }
        }

        checkTextAndCalloutClick = "TEXT";
        // An empty caption loses its hint and the keyboard is raised for the shared field; this
        // relies on input, which onEditClick assigns.
        if (tv_sticker != null && tv_sticker.getText().toString().equals("")) {
            tv_sticker.setHint("");
            tv_sticker.invalidate();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            // Open keyboard
            input.requestFocus();
        }

    }


    /**
     * Opens the backdrop panel with the color list and the opacity bar and sends color picks to
     * the backdrop.
     */
    private void calloutFeature() {
        clickButtonShowAndHideLayout();
        if (bubbleicon != null && bubbleiconselection != null && colorlayout != null && bubblebackgroundchangeseekbar != null) {
            bubbleicon.setVisibility(View.INVISIBLE);
            bubbleiconselection.setVisibility(View.VISIBLE);
            selectedcallouticon.setImageDrawable(this.getDrawable(R.drawable.calloutlatestselected));
            colorlayout.setVisibility(View.VISIBLE);
            bubblebackgroundchangeseekbar.setVisibility(View.VISIBLE);
        }


        if (iv_apply != null && iv_done != null) {
            if (iv_apply.getVisibility() == View.INVISIBLE) {
                iv_apply.setVisibility(View.VISIBLE);
                iv_done.setVisibility(View.GONE);
            }
        }
        checkTextAndCalloutClick = "CALLOUT";
    }

    /**
     * A successful fetch turns dynamic ad control on, both for this run and in the preference.
     */
    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }

    @Override
    public void onError(Exception error) {
        // After a failed fetch, dynamic control stays on only if a non-empty "activeButtons" list
        // is cached from an earlier fetch.
        if (sharedpreference.getAdsListData("activeButtons") != null && !sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else Utils.DYNAMICADSCONTROL = false;

        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }

    /**
     * Ends in one of three outcomes: an ad for this button, the purchase screen, or the action
     * itself. The action is chosen by comparing ButtonName with the four button names, and every
     * ad callback repeats that comparison so the action resumes after the ad closes.
     */
    public void checkAndShowAd(String BtnName) {
        ButtonName = BtnName;
        AdsModel adsDetails = mainAdsController.shouldShowAd(BtnName);

        // An ad is used only when the controller found an entry with a non-empty ad type and the
        // display cap isn't reached. A type containing "Rewarded" opens the prompt dialog; any
        // other type uses the interstitial.
        if (adsDetails != null && adsDetails.isFound() && !mainAdsController.hasReachedMaxDisplays() && !adsDetails.getAdtype().isEmpty()) {
            if (adsDetails.getAdtype() != null && adsDetails.getAdtype().contains("Rewarded")) {
                // Show rewarded dialog
                showingRewardedalert(this);
            } else {
                // Loading is asynchronous, so the check below only sees an ad that finished
                // loading earlier. Without one, an ad is preloaded and the pending action runs now.
                if (interstitialAd == null) {
                    loadInterstitialAd();
                    if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                        finish();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                        DataSave();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                        calloutFeature();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                        textFeature();
                    }
                    // Cleared at once so the load callbacks started above don't run the same
                    // action a second time.
                    ButtonName = "";
                } else if (interstitialAd != null) {
                    if (!mainAdsController.hasReachedMaxDisplays()) {
                        // Showing hands control to the dismiss callback in loadInterstitialAd,
                        // which runs the pending action.
                        interstitialAd.show(this);
                    }
                }
            }
        } else if (adsDetails != null && adsDetails.isFound() && adsDetails.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && adsDetails.isInapp()) {
            // An entry with an empty ad type and the in-app flag opens the purchase screen and
            // counts that display; the pending action isn't run here.
            startActivity(new Intent(this, InAppPurchaseNew.class));
            mainAdsController.onInAppDisplayed();
        } else {
            // No ad or purchase screen applies, so the pending action runs directly.
            if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                finish();
            }
            if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                DataSave();
            }
            if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                calloutFeature();
            }
            if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                textFeature();
            }
        }
    }

    public void loadRewarded() {
        // Uses the unit id the controller picks for the stored A/B variant flag.
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, rewardedAdsID, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        rewardedAd = null;
                        // On failure an interstitial is loaded instead, so the prompt dialog still
                        // has an ad to fall back to.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    private void loadInterstitialAd() {
        // The unit id comes from the app's string resource when dynamic control is off both in the
        // preference and in Utils; otherwise the controller supplies it.
        if (!sharedpreference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) {
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, interstitialAdID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                interstitialAd = interstitialAds;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set to null before anything else so the same ad is never shown again.
                        interstitialAd = null;

                        // With dynamic control on, closing the ad closes the prompt, runs the
                        // pending action, counts the display and clears ButtonName.
                        if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {

                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                                finish();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                                DataSave();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                                calloutFeature();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                                textFeature();
                            }
                            mainAdsController.onAdDisplayed();
                            ButtonName = "";
                        }

                        // A new ad is requested at once so the next button press can show one.
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitialAd = null;
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                // A failed load also runs the pending action when dynamic control is on, but
                // leaves ButtonName as it is.
                if (sharedpreference.getDynamicControl("DynamicControl") || Utils.DYNAMICADSCONTROL) {
                    if (builder != null && builder.isShowing()) {
                        builder.dismiss();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                        finish();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                        DataSave();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                        calloutFeature();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                        textFeature();
                    }
                }

            }
        });

    }

    /**
     * Builds a full-screen prompt with three choices: close, watch an ad, or open the purchase
     * screen.
     */
    public void showingRewardedalert(Context context) {
        builder = new Dialog(context, R.style.FullScreenDialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(layout);
        // Touches outside don't close it, so only the close button or an ad flow ends it.
        builder.setCanceledOnTouchOutside(false);

        ImageView appIconIv = builder.findViewById(R.id.imageView10_enh);
        appIconIv.setImageResource(R.mipmap.ic_launcher);
        LinearLayout watchRewardedAdsLayout = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout removeAdsLayout = builder.findViewById(R.id.removeAds_enh);
        ImageView crossBtn = builder.findViewById(R.id.cross_btn_enh);

        crossBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; ButtonName keeps its value and the action
                // doesn't run.
                builder.dismiss();
            }
        });

        // Watch a rewarded ad, or fall back to an interstitial
        watchRewardedAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the rewarded ad, then a loaded interstitial, and otherwise runs the
                // action directly.
                if (rewardedAd != null) {
                    Activity activityContext = ComicTextEditActivityNew.this;
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        }
                    });
                    // On dismiss, the prompt closes and the pending action runs whether or not a
                    // reward was earned, since the reward listener is empty.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't show it a second time.
                            rewardedAd = null;
                            if (builder != null) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                                finish();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                                DataSave();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                                calloutFeature();
                            }
                            if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                                textFeature();
                            }
                            // ButtonName isn't cleared on this path.
                            mainAdsController.onAdDisplayed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't show it a second time.
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                        }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                        }
                    });
                } else if (interstitialAd != null) {
                    // The interstitial's own dismiss callback in loadInterstitialAd then closes
                    // the prompt and runs the action.
                    interstitialAd.show(ComicTextEditActivityNew.this);
                } else {
                    // With no ad loaded the pending action runs right away. The dialog stays
                    // open unless the action leaves this screen.
                    if (ButtonName.equals("MultiPage_Comic_Edit_BackButton")) {
                        builder.dismiss();
                        finish();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_SaveButton")) {
                        builder.dismiss();
                        DataSave();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Callout_Icon")) {
                        calloutFeature();
                    }
                    if (ButtonName.equals("MultiPage_Comic_Edit_Text_Icon")) {
                        textFeature();
                    }
                }

            }
        });

        // Opening In App Purchase
        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt stays open beneath the purchase screen.
                startActivity(new Intent(ComicTextEditActivityNew.this, InAppPurchaseNew.class));
            }
        });

        builder.show();

    }

    @Override
    public void onBackPressed() {
        // The system back key asks through Utils.showExitDialog and finishes only from its
        // callback, with no ad and no save.
        Utils.showExitDialog(this, () -> {
            finish();
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes window focus changes, together with the window, to SystemUIHelper.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

}
