/*
 * Builds one comic panel from the template list held in Splash_Activity. A template has a
 * background image, a character image placed in a frame layout, and a callout image placed in a
 * StickerHolderView, where it can carry text, a color, an alpha and a font. onCreate copies the
 * template fields into parallel lists indexed by template position, then loads the background,
 * character and callout for the chosen position. Four panel methods switch the one bottom
 * RecyclerView between background, character and callout adapters, or show the font and text-color
 * controls instead; mode flags let onResume reopen the same panel. Saving renders baseView into a
 * bitmap, appends it to GeneratedImageStore.bitmaps and runs one SaveImageTask per stored bitmap.
 * Each task writes a PNG to the Pictures collection and records its file name in the story
 * database.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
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

import adapter.FontAdapter;
import adapter.OptionAdapter;
import adapter.TextColorAdapter;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.comics.collage.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.comics.collage.StickerView_trial3.sticker.StickerView;
import com.dormemex.comics.collage.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.comics.collage.data.FrameSelection;
import com.dormemex.comics.collage.data.StickerImageView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;

import database.StoryEntity;

import dialog.ActionBottomDialog;

import listener.TextStyleListener;

import model.PanelItem;
import model.TemplateResponse;

import setup.ActivitySetup;

import utils.CalloutState;
import utils.GeneratedImageStore;
import utils.PreferenceHelper;
import utils.UrlBitmapLoader;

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

import l2.i_2;

import x9.k_2;

/**
 * The activity is the touch listener of the character frame and the callback target for the
 * text-color adapter, the font adapter and the sticker holder's selection events. Several of those
 * callbacks have empty bodies, so only the filled ones affect the panel.
 */
public class SingleComicActivityNew extends AppCompatActivity implements View.OnTouchListener, OptionAdapter.OnOptionSelectedListener, TextStyleListener, StickerHolderView.TextSelectionCallback{
    public ImageView backgroundImage;
    private TextView backText, doneText,titleText;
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
    public Typeface deliusSwashFont;
    public Typeface galindoFont;
    public Typeface italiannoFont;
    public Typeface margarineFont;
    public Typeface mcLarenFont;
    public Typeface mouseMemoirsFont;
    public Typeface peraltaFont;
    public Typeface racingSansFont;
    public Typeface ranchersFont;
    public Typeface revaliaFont;
    public Typeface ribeyeFont;
    public Typeface skranjiFont;
    public Typeface slackeyFont;
    public Typeface twinkleStarFont;
    public Typeface wellfleetFont;

    /**
     * Static and rebuilt by loadTypefaces on each onCreate. Its order is the reverse of the field
     * order, so index 0 is wellfleetFont and index 30 is avenirFont; applyFont looks a typeface up
     * by the font adapter's position.
     */
    public static ArrayList<Typeface> fontList;
    RelativeLayout addLayout;
    CardView aiBackgroundCard;

    /**
     * Set to true only by showCalloutMode and cleared by the other panel methods. onResume checks
     * it third, after characterMode and CreateCustomFrameNew.isAiBgMode, to decide whether to
     * reopen the callout panel.
     */
    public boolean backgroundMode = false;
    /**
     * Starts true so the character that UrlBitmapTask downloads at startup is placed. If the user
     * switches to another panel before the download ends, the flag is false and the result is
     * dropped.
     */
    private boolean characterMode = true;
    /**
     * Filled once from mainLayout's size by the global layout listener in onCreate. Until then
     * both are zero, and addStickerBitmap returns without placing a character.
     */
    int screenWidth, screenHeight;
    Bitmap backgroundBitmap;
    FrameLayout stickerFrame;
    private ProgressDialog savingDialog;

    /**
     * -1 for the background and character panels, 0 for the callout panel and 1 for the text
     * panel. applyColor tints text when this is 1 or stickerType is "text", and tints the selected
     * sticker bitmap otherwise.
     */
    int selectionMode = -1;

    /**
     * Static, so entries appended in onCreate and onResume stay across instances.
     * addCharacterSticker reads only element 0, as four colon-separated floats.
     */
    public static List<String> stickerPositions = new ArrayList<>();
    /**
     * Set to true by the background and character panels and by addStickerBitmap, and set to false
     * by the callout and text panels.
     */
    public static boolean stickerControlsEnabled = true;

    private BubbleAdapter bubbleAdapter;
    private CharacterAdapter characterAdapter;
    private BackgroundAdapter backgroundAdapter;
    public RecyclerView bubbleRecycler;
    RecyclerView textColorRecycler;
    public RecyclerView fontRecycler;
    /**
     * The character view last created by addStickerBitmap or chosen through selectedStickerView.
     * It stays null until a character is placed, which is why the panel methods check it before
     * use.
     */
    private StickerImageView currentStickerItem;
    private EditText editText;
    /**
     * Paired by index with stickerItems: selectedStickerView and setDeletedView map a view to its
     * item through stickerViews.indexOf, and the handle-hiding loops run over stickerViews.size()
     * while reading stickerItems.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();
    StickerHolderView stickerHolder;
    private final ArrayList<StickerImageView> stickerItems = new ArrayList<>();
    LinearLayout backView;
    public ImageView applyView;
    RelativeLayout mainLayout;
    /**
     * The next four lists are parallel: index i in each refers to template i. onCreate and
     * onResume clear and refill them from Splash_Activity.templateList.
     */
    List<String> thumbUrls = new ArrayList<>();
    List<String> backgroundUrls = new ArrayList<>();
    List<String> bubbleUrls = new ArrayList<>();
    List<String> paidFlags = new ArrayList<>();

    /**
     * Each entry holds four integers separated by colons. addCalloutSticker passes them to Rect as
     * left, top, right and bottom.
     */
    List<String> rectStrings = new ArrayList<>();
    /**
     * Seeded from rectStrings in onCreate so every template position has a slot. addCalloutSticker
     * then overwrites the slot at its position with currentStickerUrl; set on an ArrayList throws
     * if the index is out of range.
     */
    List<String> stickerDataList = new ArrayList<>();
    private AdView adView;
    public ImageView bgIcon, charIcon, bubbleIcon, fontIcon;
    private ImageView closeHlv;
    LinearLayout bgIconSelection, charIconSelection, bubbleIconSelection, fontIconSelection;

    private TextView bgText, charText, calloutText, textLabel;
    private RelativeLayout baseView;
    LinearLayout colorLayout, imagePalette,saveLayout,premiumLayout;
    /**
     * Passed to updateText when showTextMode clears the placeholder text of a callout.
     */
    int textColor = -16777216;
    private ArrayList<k_2> pendingStickers = new ArrayList<>();
    List<PanelItem> pendingItems = new ArrayList<>();
    boolean calloutSelected = false;
    private List<TemplateResponse.Item> splashItems;
    SeekBar alphaSeekBar;
    ConstraintLayout cartoonViewLayout, bubbleViewLayout, bgViewLayout,textLayout;
    /**
     * Guarded by synchronized blocks because SaveImageTask adds to it on background threads, while
     * onPostExecute and the database threads read and clear it.
     */
    private final List<String> savedFilePaths = new ArrayList<>();
    private String savedPathsCsv;
    /**
     * Volatile because SaveImageTask sets it on a worker thread and showSavedDialog reads it on
     * the main thread. The save button resets it before each save.
     */
    private volatile boolean saveFailed = false;
    List<String> itemCategories = new ArrayList<>();
    PreferenceHelper billingPrefs;
    boolean billingLocked;
    Bitmap selectedStickerBitmap;
    /**
     * Either "text" or "callout" once a panel is chosen, and empty before that. applyColor and
     * updateToolbar use it to choose between text and bitmap handling.
     */
    String stickerType = "";
    public static   String currentStickerUrl = "";
    public static int frameCount;
    float zoomScale = 1;
    boolean readyFlag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen with SOFT_INPUT_ADJUST_PAN makes the keyboard pan the window instead of
        // resizing the panel while callout text is typed. The no-title feature is requested before
        // setContentView, because window features must be requested before content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        billingPrefs = new PreferenceHelper(this);
        // When the stored lock flag is true, the premium overlay is never shown and the save
        // layout is always visible. onResume reads the flag again, so a change made on the
        // purchase screen takes effect on return.
        billingLocked = billingPrefs.getBoolean("global_billing_lock_bool");
        ActivitySetup.init(this);
        setContentView(R.layout.activity_testing_sticker_class_new);
        CalloutState.clear(this);
        int myWidth = 0;

        // Window bounds are used on API 30 and above, and display metrics on older versions. The
        // width sizes the background view, whose height is fixed at 1500 pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            myWidth = getWindowWidth();
        } else {
            myWidth = getDisplayWidth(this);
        }
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        // The chosen template index, 0 by default. It indexes templateList and every parallel list
        // below, so it must be less than the template count or get() throws.
        selectedPosition = getIntent().getIntExtra("position", 0);

        BubbleActivity.isEditing = false;

        // Each template is split into the parallel lists in one pass, so index i means the same
        // template in every list. An empty template list leaves the lists empty.
        if (Splash_Activity.templateList != null) {
            splashItems = Splash_Activity.templateList;
            thumbUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            if (splashItems.size() > 0) {

                for (TemplateResponse.Item i : Splash_Activity.templateList) {
                    thumbUrls.add(i.getCharacterUrl());
                    backgroundUrls.add(i.getBackgroundUrl());
                    bubbleUrls.add(i.getBubbleUrl());
                    stickerPositions.add(i.getCharacterPosition());
                    rectStrings.add(i.getBubbleRect());
                    itemCategories.add(i.getCategory());
                    paidFlags.add(i.getType());
                }
            }
        }

        // Runs even if no templates were read, in which case stickerDataList stays empty.
        stickerDataList.addAll(rectStrings);

        titleText = findViewById(R.id.tvsname);
        titleText.setText(GeneratedImageStore.storyName);
        titleText.setTypeface(titleFont);

        baseView = findViewById(R.id.baseView);

        backgroundImage = findViewById(R.id.iv_backgd);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(myWidth, 1500);
        backgroundImage.setLayoutParams(backgroundParams);

        backText = findViewById(R.id.backtxt);
        doneText = findViewById(R.id.donetxt);

        mainLayout = findViewById(R.id.mainlayout);

        stickerFrame = findViewById(R.id.fram_sticker);
        // The activity's onTouch hides the character's handles and the keyboard whenever the
        // character frame is touched.
        stickerFrame.setOnTouchListener(SingleComicActivityNew.this);

        addLayout = findViewById(R.id.addLayout);
        aiBackgroundCard = findViewById(R.id.cardview);

        // Starts hidden. Only the callout panel and updateToolbar (for non-text stickers) make it
        // visible.
        alphaSeekBar = findViewById(R.id.textbgcolorchange);
        alphaSeekBar.setVisibility(View.INVISIBLE);

        bgText = findViewById(R.id.bgtxt);
        charText = findViewById(R.id.chartxt);
        calloutText = findViewById(R.id.callouttxt);
        textLabel = findViewById(R.id.text);

        imagePalette=findViewById(R.id.imagePalette);
        fontIconSelection=findViewById(R.id.fonticonselcetion);
        bgIconSelection=findViewById(R.id.bgiconselection);
        charIconSelection=findViewById(R.id.chariconselection);
        bubbleIconSelection=findViewById(R.id.bubbleiconselection);

        colorLayout = findViewById(R.id.colorlayout);
        colorLayout.setVisibility(View.GONE);
        backText.setTypeface(titleFont);
        doneText.setTypeface(titleFont);
        doneText.setText("SAVE");
        bgText.setTypeface(titleFont);
        charText.setTypeface(titleFont);
        calloutText.setTypeface(titleFont);

        textLabel.setTypeface(titleFont);

        Splash_Activity.isFirstLaunch = false;
        bubbleRecycler = findViewById(R.id.rv_bubble);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SingleComicActivityNew.this, LinearLayoutManager.HORIZONTAL, false);
        bubbleRecycler.setLayoutManager(layoutManager);

        editText = findViewById(R.id.editText);
        backView = findViewById(R.id.backView);
        applyView = findViewById(R.id.applyview);
        saveLayout=findViewById(R.id.savelayout);
        premiumLayout=findViewById(R.id.premium_layout);

        bgIcon = findViewById(R.id.bgicon);
        charIcon = findViewById(R.id.charicon);
        bubbleIcon = findViewById(R.id.bubbleicon);
        fontIcon = findViewById(R.id.fonticon);

        adView = findViewById(R.id.adView);
        j4.f_2 adRequest = new j4.f_2.a_2().c();
        adView.b(adRequest);

        closeHlv = findViewById(R.id.closehlv);
        cartoonViewLayout=findViewById(R.id.cartoonView);
        bubbleViewLayout=findViewById(R.id.bubbleView);
        bgViewLayout=findViewById(R.id.bgView);
        textLayout=findViewById(R.id.textlayout);

        fontRecycler = findViewById(R.id.font_recyclerview);
        stickerHolder = findViewById(R.id.stickerHolderView);
        stickerHolder.setTextStickerSelectionCallback(this);
        textColorRecycler = findViewById(R.id.text_colorRecycler);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(SingleComicActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);
        textColorRecycler.setLayoutManager(layoutManager1);
        // The text-color adapter gets the activity as its listener and is attached once here.
        // showCalloutMode and showTextMode only change its visibility.
        TextColorAdapter fontColorAdapter = new TextColorAdapter(SingleComicActivityNew.this);
        fontColorAdapter.setListener(this);
        textColorRecycler.setAdapter(fontColorAdapter);
        // When Splash_Activity.dataList has entries, the screen opens on the character panel with
        // a CharacterAdapter in the shared recycler. An exception here, such as from a null
        // dataList, is caught and discarded, so the layout defaults stay.
        try {
            if (Splash_Activity.dataList.size() > 0) {
                bubbleRecycler.setVisibility(View.VISIBLE);
                closeHlv.setVisibility(View.GONE);
                textColorRecycler.setVisibility(View.GONE);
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

        if (Splash_Activity.templateList != null) {
            // Requires templateList to have an entry at selectedPosition; the null check covers
            // only the background URL.
            if (Splash_Activity.templateList.get(selectedPosition).getBackgroundUrl() != null) {
                String imageUrl = Splash_Activity.templateList.get(selectedPosition).getBackgroundUrl();

                // The background loads asynchronously. The callback below shows it, keeps the
                // bitmap and records backgroundPosition, which onResume uses to re-check whether
                // the template is paid.
                Glide.with(SingleComicActivityNew.this)
                        .asBitmap()
                        .load(imageUrl)
                        .into(new m2.c_2<Bitmap>() {
                            @Override
                            public void h(@NonNull Bitmap resource, @Nullable n2.b_2<? super Bitmap> transition) {
                                backgroundImage.setImageBitmap(resource);
                                backgroundBitmap = resource;

                                backgroundPosition = selectedPosition;
                            }

                            @Override
                            public void m(@Nullable Drawable placeholder) {
                            }
                        });

                // Reads mainLayout's size after its first layout pass. Removing the listener
                // inside the callback keeps screenWidth and screenHeight at that first
                // measurement.
                mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Remove the listener to prevent multiple calls
                        mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        screenWidth = mainLayout.getWidth();
                        screenHeight = mainLayout.getHeight();
                    }
                });

                // Character and callout images download on background threads. The character is
                // placed only if characterMode is still true when its download ends, and only if
                // layout has already set screenWidth and screenHeight.
                new UrlBitmapTask().execute(thumbUrls.get(selectedPosition));
                new GlideStickerTask().execute(bubbleUrls.get(selectedPosition));
                CreateCustomFrameNew.isAiBgMode = true;

                // A template whose type is "paid" swaps the save layout for the premium layout,
                // unless billing is locked. For example, type "free" or locked billing keeps SAVE
                // visible.
                if(!billingLocked) {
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
        }

        // Marks the character panel as the active tab, matching characterMode being true at start.
        charIconSelection.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.INVISIBLE);
        charText.setTextColor(Color.parseColor("#ffffff"));

        // A touch on the main layout, and likewise on baseView below, drops the callout selection,
        // makes editText unfocusable and hides the keyboard. Returning false lets children still
        // receive the event.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                calloutSelected = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.requestLayout();

                PersonalComicNewWithNewStickerActivity.hideKeyboard(SingleComicActivityNew.this);
                return false;
            }
        });

        baseView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                calloutSelected = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.requestLayout();

                PersonalComicNewWithNewStickerActivity.hideKeyboard(SingleComicActivityNew.this);
                return false;
            }
        });

        // loadTypefaces fills fontList here, before the font adapter can be opened by
        // showTextMode.
        bindClickListeners();
        loadTypefaces(this);

    }

    /**
     * selectedPosition changes after start too: addCalloutSticker sets it to the position of each
     * callout it places.
     */
    private int selectedPosition = 0, lastPosition = 0;
    boolean dirty = false;

    private void bindClickListeners() {

        // The AI background sheet gets a message and a class name in its arguments. It is shown
        // only when a fragment manager is present.
        aiBackgroundCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("message", "AI BG");
                bundle.putString("className", "CreateCustomFrame");

                if (SingleComicActivityNew.this.getSupportFragmentManager() != null) {
                    ActionBottomDialog bottomSheet = ActionBottomDialog.newInstance();
                    bottomSheet.setArguments(bundle);
                    bottomSheet.show(SingleComicActivityNew.this.getSupportFragmentManager(), "ActionBottomDialog");
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The tab named bgView opens resetToMainView, the background panel, and cartoonView opens
        // showBackgroundPanel, the character panel. The method names do not match the panels they
        // show.
        bgViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  resetToMainView();
            }
        });

        cartoonViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackgroundPanel();
            }
        });

        bubbleViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showCalloutMode();
            }
        });

        textLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextMode();
            }
        });

        closeHlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeHlv.setVisibility(View.GONE);
            }
        });

        imagePalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ok handler calls applyColor with the selected color in both branches, so the
                // choice between tinting text and tinting a bitmap happens inside applyColor.
                // Cancel only dismisses the dialog.
                k3.b_2 colorDialog = k3.b_2.n(SingleComicActivityNew.this).l("Choose color").g(Color.RED);
                colorDialog.m(j3.c_2.c_3.FLOWER).c(12)
                        .j(new j3.e_2() {
                            @Override
                            public void a(int selectedColor) {
                            }
                        })
                        .k("ok", new k3.a_2() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                if (stickerType.equals("text") || selectionMode == 1) {
                                    applyColor(selectedColor);
                                } else {
                                    applyColor(selectedColor);
                                }
                                dialog.dismiss();
                            }
                        })
                        .i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b()
                        .show();


            }
        });

        // Progress goes to the current callout's alpha only when a callout is selected and the
        // holder has a current sticker. For example, dragging to 128 with no callout selected
        // changes nothing.
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (CalloutState.noCalloutSelected) {
                    return;
                }

                if (i >= 0 && i <= seekBar.getMax()) {
                    if (stickerHolder.currentSticker != null) {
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

        applyView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {
                try {
                    // Deselects the current callout before capture so its selection state is not
                    // drawn into the saved image. Any exception is printed and the save continues.
                    if (stickerHolder.currentSticker != null) {
                        CalloutState.clear(SingleComicActivityNew.this);
                        stickerHolder.setSelectedFlipped(false);
                    }
                } catch (Exception e) {
                    System.out.println("Exceptionnnn----> " + e);

                }

                // Hides the character's handles before baseView is rendered, so they do not appear
                // in the saved image.
                setControlItemsHidden(true);
                saveFailed = false;
                // Each captureCanvasBitmap call renders baseView again into a new copy. The copy
                // stored by the second setCurrentBitmap is the one appended to
                // GeneratedImageStore.bitmaps.
                if (captureCanvasBitmap() != null) {
                    // Save the bitmap to the GeneratedImageStore
                    GeneratedImageStore.setCurrentBitmap(captureCanvasBitmap());
                    // The frame selection is reset so the next panel starts from index 0.
                    FrameSelection.items.clear();
                    FrameSelection.index = 0;
                    GeneratedImageStore.setCurrentBitmap(captureCanvasBitmap());
                    GeneratedImageStore.bitmaps.add(GeneratedImageStore.getCurrentBitmap());

                    GeneratedImageStore.bitmapCount++;
                    Log.e("testing", GeneratedImageStore.bitmaps.size() + "");

                    // In add-to-story mode, tasks are numbered from savedCount + 1. For example,
                    // with savedCount 2 and one stored bitmap the task gets index 3, and its file
                    // is storyName3.png.
                    if (StoryActivity.isAddToStory) {
                        boolean isSuccessMessageTrue = false;
                        savingDialog = ProgressDialog.show(SingleComicActivityNew.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        savingDialog.setCanceledOnTouchOutside(false);

                        if (GeneratedImageStore.bitmaps.size() > 0) {
                            int i = 1;
                            do {
                                // Create an AsyncTask for each saving operation and pass the current bitmap
                                new SaveImageTask(GeneratedImageStore.bitmaps.get(i - 1), GeneratedImageStore.savedCount + i).execute();
                                i++;
                                isSuccessMessageTrue = true;
                            }
                            while (i <= GeneratedImageStore.bitmaps.size());

                            final boolean dismissAfterSave = isSuccessMessageTrue;
                            // The progress dialog closes after a fixed 1 s and the result dialog
                            // opens after 1.5 s. Both times are fixed and not linked to task
                            // completion, so showSavedDialog reads saveFailed as it stands when
                            // the second callback runs.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (dismissAfterSave) {
                                        if(savingDialog!=null){
                                            savingDialog.dismiss();
                                        }
                                    }
                                }
                            }, 1000);

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                        showSavedDialog();
                                }
                            }, 1500); // Display the dialog after 1.5 seconds
                        }

                    } else {

                        // In the normal mode, bitmap i gets index i. With three stored bitmaps the
                        // indices are 0, 1 and 2, and only the task with index 2 writes a file and
                        // starts the database update.
                        boolean isSuccessMessageTrue = false;

                        savingDialog = ProgressDialog.show(SingleComicActivityNew.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        savingDialog.setCanceledOnTouchOutside(false);
                        if (GeneratedImageStore.bitmaps.size() > 0) {
                            for (int i = 0; i < GeneratedImageStore.bitmaps.size(); i++) {
                                // Create an AsyncTask for each saving operation and pass the current bitmap
                                new SaveImageTask(GeneratedImageStore.bitmaps.get(i), i).execute();
                                isSuccessMessageTrue = true;
                            }

                            final boolean dismissAfterSave = isSuccessMessageTrue;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (dismissAfterSave) {
                                        if(savingDialog!=null){
                                            savingDialog.dismiss();
                                        }
                                    }
                                }
                            }, 1000);

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                        showSavedDialog();
                                }
                            }, 1500); // Display the dialog after 1.5 seconds
                        }
                    }
                }
            }
        });

        premiumLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The premium layout opens the purchase screen. onResume then re-reads the billing
                // lock on return.
                Intent i = new Intent(SingleComicActivityNew.this, InAppPurchaseNew.class);
                startActivity(i);
            }
        });

    }

    /**
     * Changes only INVISIBLE to VISIBLE, so an apply view that was set to GONE stays hidden.
     */
    private void showApplyView() {
        if (applyView.getVisibility() == View.INVISIBLE) {
            applyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates 31 typefaces from the assets/fonts folder; createFromAsset throws if an asset is
     * missing. The typefaces are then listed and the list reversed, so font adapter position p
     * maps to fontList.get(p).
     */
    private void loadTypefaces(Context context) {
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
        deliusSwashFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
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
        fontList.add(deliusSwashFont);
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
        Collections.reverse(fontList);
    }

    /**
     * Color controls are shown only while the sticker holder has at least one sticker. The alpha
     * bar is left out for text, because alpha applies to the callout image and not its text.
     */
    public void updateToolbar() {
        if (stickerHolder.stickers.size() > 0) {
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);

            if (!stickerType.equals("text")) {
                alphaSeekBar.setVisibility(View.VISIBLE);
            } else
                alphaSeekBar.setVisibility(View.INVISIBLE);

        } else {
            imagePalette.setVisibility(View.INVISIBLE);
            colorLayout.setVisibility(View.INVISIBLE);
            alphaSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void applyColor(final int selectedColor) {

        if (CalloutState.noCalloutSelected) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (selectionMode == 1 || stickerType.equals("text")) {
            StickerView stickerView = stickerHolder.currentSticker;
            if (stickerView != null && stickerView.getTextFromSticker().length() > 0) {
                String currentText = stickerHolder.currentSticker.getTextFromSticker();
                stickerHolder.setColorInCurrentStickerText(selectedColor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Apply color to selected bitmap image
            Bitmap originalBitmap = selectedStickerBitmap;
            // A new ARGB_8888 bitmap of the same size is drawn with a SRC_IN color filter. Every
            // pixel keeps its alpha and takes the chosen color, so an opaque red choice turns a
            // half-transparent pixel into half-transparent red. The original bitmap is left
            // unchanged.
            android.graphics.Bitmap targetBitmap = android.graphics.Bitmap.createBitmap(
                    originalBitmap.getWidth(), originalBitmap.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
            android.graphics.Paint paint = new android.graphics.Paint();
            paint.setColorFilter(
                    new android.graphics.PorterDuffColorFilter(selectedColor,
                            android.graphics.PorterDuff.Mode.SRC_IN));
            android.graphics.Canvas canvas = new android.graphics.Canvas(targetBitmap);
            canvas.drawBitmap(originalBitmap, 0, 0, paint);
            stickerHolder.replaceSelectedBitmap(targetBitmap);
        }
    }

    /**
     * Opens the background panel: the recycler gets a new BackgroundAdapter over backgroundUrls,
     * scrolled to selectedPosition. isAiBgMode is set and the other mode flags are cleared, so
     * onResume reopens this panel, and the callout state is cleared so color and alpha edits are
     * refused until a callout is selected again.
     */
    public void resetToMainView() {
        selectionMode = -1;

        if (stickerHolder.currentSticker != null) {
            stickerHolder.setSelectedFlipped(false);
        }

        stickerControlsEnabled = true;
        BubbleActivity.isEditing = false;

        calloutSelected = false;
        bubbleRecycler.setVisibility(View.VISIBLE);

        aiBackgroundCard.setVisibility(View.VISIBLE);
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

        closeHlv.setVisibility(View.INVISIBLE);
        textColorRecycler.setVisibility(View.INVISIBLE);
        showApplyView();

        CreateCustomFrameNew.isAiBgMode = true;
        characterMode=false;
        backgroundMode = false;
        // A new adapter is created on each call, so its firstBind highlight starts again at
        // selectedPosition.
        backgroundAdapter = new BackgroundAdapter(backgroundUrls, SingleComicActivityNew.this);
        bubbleRecycler.setAdapter(backgroundAdapter);

        backgroundAdapter.notifyDataSetChanged();bubbleRecycler.scrollToPosition(selectedPosition);

        closeHlv.setVisibility(View.INVISIBLE);
        setControlItemsHidden(true);

        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.requestLayout();
        CalloutState.clear(this);

    }

    /**
     * Opens the character panel. It shows the character's handles and brings the character frame
     * to the front, so touches reach the character before the callout layer. It also clears the
     * callout selection and sets characterMode, so later downloads in UrlBitmapTask are placed.
     */
    public void showBackgroundPanel() {

        selectionMode = -1;

        setControlItemsHidden(false);

        stickerControlsEnabled = true;
        BubbleActivity.isEditing = false;
        if (stickerHolder.currentSticker != null) {
            stickerHolder.setSelectedFlipped(false);
        }
        calloutSelected = false;

        stickerFrame.bringToFront();

        // Redrawn only once a character has been placed, since currentStickerItem is set only by
        // addStickerBitmap and selectedStickerView.
        if (currentStickerItem != null) {
            currentStickerItem.invalidate();
        }

        bubbleRecycler.setVisibility(View.VISIBLE);
        characterMode=true;
        aiBackgroundCard.setVisibility(View.GONE);
        textColorRecycler.setVisibility(View.INVISIBLE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        fontRecycler.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.INVISIBLE);
        imagePalette.setVisibility(View.GONE);

        charIcon.setVisibility(View.INVISIBLE);
        charIconSelection.setVisibility(View.VISIBLE);
        bgIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.VISIBLE);

        bgIconSelection.setVisibility(View.INVISIBLE);
        bubbleIconSelection.setVisibility(View.INVISIBLE);
        fontIconSelection.setVisibility(View.INVISIBLE);

        // The character adapter is recreated on each call, which resets its highlight to
        // selectedPosition.
        characterAdapter = new CharacterAdapter(SingleComicActivityNew.this, false);
        bubbleRecycler.setAdapter(characterAdapter);

        characterAdapter.notifyDataSetChanged();bubbleRecycler.scrollToPosition(selectedPosition);

        closeHlv.setVisibility(View.INVISIBLE);

        showApplyView();

        CreateCustomFrameNew.isAiBgMode = true;
        backgroundMode=false;

        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.requestLayout();
        CalloutState.clear(this);

    }

    /**
     * Opens the callout panel. It brings the sticker holder to the front so callouts receive
     * touches, and marks the current callout as selected. Color controls appear only if the holder
     * already has a callout, and editText becomes focusable.
     */
    public void showCalloutMode() {
        stickerType="callout";
        selectionMode = 0;

        if (stickerHolder.stickers.size() > 0) {
            calloutSelected = true;
            colorLayout.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
        }
        else{
            calloutSelected = false;
            colorLayout.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.GONE);
        }

        stickerControlsEnabled = false;
        BubbleActivity.isEditing = false;
        stickerHolder.bringToFront();
        if (stickerHolder.currentSticker != null) {
            stickerHolder.setSelectedFlipped(true);
        }

        // The character's handles are hidden once a character has been placed.
        if (currentStickerItem != null) {
            currentStickerItem.setControlItemsHidden(true);
        }

        bubbleRecycler.setVisibility(View.VISIBLE);
        aiBackgroundCard.setVisibility(View.GONE);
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

        textColorRecycler.setVisibility(View.VISIBLE);

        closeHlv.setVisibility(View.GONE);
        showApplyView();

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();

        CreateCustomFrameNew.isAiBgMode = false;
        characterMode=false;
        backgroundMode = true;

        // The recycler switches to callout thumbnails. Tapping one loads it through BubbleAdapter
        // and replaces the current callout.
        bubbleAdapter = new BubbleAdapter(bubbleUrls, SingleComicActivityNew.this);
        bubbleRecycler.setAdapter(bubbleAdapter);
        bubbleRecycler.invalidate();
        bubbleRecycler.scrollToPosition(selectedPosition);

    }

    /**
     * Opens the text panel, but only when the holder has a callout and one is selected; otherwise
     * it shows a toast and leaves the current panel as it is. The mode flags are cleared before
     * these checks, so a refused call still changes what onResume restores.
     */
    public void showTextMode() {

        backgroundMode = false;
        characterMode=false;
        CreateCustomFrameNew.isAiBgMode = false;

        if (stickerHolder.stickers.size() > 0) {

            if(CalloutState.noCalloutSelected){
                Toast.makeText(this, "Please select Callout First!", Toast.LENGTH_SHORT).show();

                return;
            }

        } else {
            calloutSelected = false;
            Toast.makeText(this, "Please add callout first", Toast.LENGTH_SHORT).show();
            return;
        }

        calloutSelected = true;
        stickerHolder.bringToFront();

        if (stickerHolder.currentSticker != null) {
            stickerHolder.setSelectedFlipped(true);
        }

        stickerControlsEnabled = false;
        BubbleActivity.isEditing = false;
        stickerType="text";
        selectionMode = 1;

        setControlItemsHidden(true);

        bubbleRecycler.setVisibility(View.GONE);
        aiBackgroundCard.setVisibility(View.GONE);
        alphaSeekBar.setVisibility(View.INVISIBLE);
        colorLayout.setVisibility(View.VISIBLE);
        imagePalette.setVisibility(View.VISIBLE);

        textColorRecycler.setVisibility(View.VISIBLE);
        fontRecycler.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.INVISIBLE);
        fontIconSelection.setVisibility(View.VISIBLE);

        bgIcon.setVisibility(View.VISIBLE);
        charIcon.setVisibility(View.VISIBLE);
        bubbleIcon.setVisibility(View.VISIBLE);

        bgIconSelection.setVisibility(View.GONE);
        bubbleIconSelection.setVisibility(View.GONE);
        charIconSelection.setVisibility(View.GONE);

        // A new FontAdapter is attached on each call, with the activity as its listener.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(SingleComicActivityNew.this,
                LinearLayoutManager.HORIZONTAL, false);

        fontRecycler.setLayoutManager(layoutManager1);
        FontAdapter fontAdapter = new FontAdapter(SingleComicActivityNew.this);
        fontAdapter.setListener(this);
        fontRecycler.setAdapter(fontAdapter);

        fontAdapter.notifyDataSetChanged();
        // The current callout's text decides the editor state. The placeholder "Double tap for
        // text" is cleared and the keyboard opens; empty text opens the keyboard; any other text
        // is copied into the editor with the cursor at the end, and the keyboard stays closed.
        if (stickerHolder.stickers.size() > 0) {

            // Assumes currentSticker is non-null whenever the holder has stickers.
            if (stickerHolder.currentSticker.getTextFromSticker().equals("Double tap for text")) {
                stickerHolder.currentSticker.updateText("", textColor);
                stickerHolder.textEditor.setText(stickerHolder.currentSticker.getTextFromSticker());
                stickerHolder.textEditor.setSelection(stickerHolder.currentSticker.getTextFromSticker().length());
            } else if (stickerHolder.currentSticker.getTextFromSticker().equals("") || stickerHolder.currentSticker.getTextFromSticker().length() == 0) {
                showKeyboardFor(stickerHolder.textEditor);
                return;
            } else {
                stickerHolder.textEditor.setText(stickerHolder.currentSticker.getTextFromSticker());
                stickerHolder.textEditor.setSelection(stickerHolder.currentSticker.getTextFromSticker().length());

                stickerHolder.textEditor.setFocusable(true);
                stickerHolder.textEditor.setFocusableInTouchMode(true);
                stickerHolder.textEditor.requestLayout();
                return;
            }
            showKeyboardFor(stickerHolder.textEditor);
        }

    }

    @Override
    public void applyFont(int pos) {
        if (stickerHolder.stickers.size() > 0) {
            if(CalloutState.noCalloutSelected){
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
               return;
            }
            if (stickerHolder.currentSticker.getTextFromSticker().length() > 0) {
                stickerHolder.currentSticker.setFontFamily(fontList.get(pos));
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The editor is made focusable and given focus before the keyboard request, because
     * showSoftInput has no effect on a view without focus.
     */
    public void showKeyboardFor(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();

        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onCalloutChanged(int pos) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FrameSelection.items.clear();
        FrameSelection.index = 0;
        billingPrefs.putList(null, "AIBACKGROUNDLIST");
        finish();
    }

    /**
     * Sets an AI background. The constructor shows a blocking progress dialog, so it must be
     * created on the main thread. doInBackground downloads the URL and onPostExecute applies the
     * result.
     */
    public class BackgroundLoadTask extends AsyncTask<String, Void, Bitmap> {

        ProgressDialog progressDialog;

        Bitmap bitmap;
        boolean flag;

        public BackgroundLoadTask(Bitmap bitmap, boolean flag) {
            this.bitmap = bitmap;
            this.flag = flag;
            progressDialog = new ProgressDialog(SingleComicActivityNew.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * loadImage passes an empty string for base64 images. new URL("") then throws
         * MalformedURLException, an IOException, so the result is null and the bitmap given to the
         * constructor is kept.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            String url = urls[0];
            Bitmap bitmap = null;
            try {
                URL url1 = new URL(url);
                try (InputStream in = url1.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                this.bitmap = result;
            }

            // The bitmap is shown only while isAiBgMode is set. After an AI background is applied,
            // any premium overlay is replaced by the save layout.
            if(CreateCustomFrameNew.isAiBgMode) {
                if (this.bitmap != null) {
                    backgroundImage.setImageBitmap(bitmap);
                }
            }
            if(premiumLayout.getVisibility()==View.VISIBLE){
                premiumLayout.setVisibility(View.GONE);
                saveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * preScale multiplies the size on each axis, and filtering is on. For example, a 200×100
     * bitmap with scaleX 0.5 and scaleY 2 becomes 100×200.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {

        Matrix matrix = new Matrix();
        matrix.preScale(scaleX, scaleY);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Downloads the startup character. The loading dialog is created in a field initializer, so it
     * appears when the task is constructed, on the main thread in onCreate.
     */
    public class UrlBitmapTask extends android.os.AsyncTask<String, Void, Bitmap> {
        Bitmap result;
        private ProgressDialog loadingDialog = ProgressDialog.show(SingleComicActivityNew.this, getString(R.string.loading), getString(R.string.saving_to_sd), true);

        @Override
        protected android.graphics.Bitmap doInBackground(String... strings) {
            String url = strings[0];
            result = null;

            try {
                URL url2 = new URL(url);
                try (InputStream in = url2.openStream()) {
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
            loadingDialog.dismiss();
            // The result is placed only while characterMode is true. Its handles are then hidden,
            // so the first character appears without controls.
            if(characterMode) {
                if (result != null) {

                    addCharacterSticker(result, selectedPosition);
                    currentStickerItem.setControlItemsHidden(true);
                }
            }
        }
    }

    /**
     * Downloads the startup callout on a worker thread. submit().get() blocks that thread until
     * Glide finishes. A null or empty URL uses the bundled ai_back drawable instead.
     */
    public class GlideStickerTask extends android.os.AsyncTask<String, Void, Bitmap> {
        Bitmap result;

        @Override
        protected Bitmap doInBackground(String... strings) {

            if(strings[0]!=null && !strings[0].isEmpty()) {
                String url = strings[0];
                result = null;

                try {

                    return Glide.with(SingleComicActivityNew.this)
                            .asBitmap()
                            .load(url)
                            .apply(i_2.x0())
                            .submit().get();

                } catch (ExecutionException e) {
                    // A failed or interrupted load gives null, so onPostExecute adds no callout.
                    e.printStackTrace();
                    return null;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up the thread can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return BitmapFactory.decodeResource(getResources(),R.drawable.ai_back);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A new callout starts fully opaque with its color controls hidden. It is then added
            // at selectedPosition and deselected.
            if (result != null) {
                alphaSeekBar.setProgress(255);
                colorLayout.setVisibility(View.GONE);
                imagePalette.setVisibility(View.GONE);

                addCalloutSticker(selectedPosition, result);

                if (stickerHolder.currentSticker != null) {
                    stickerHolder.setSelectedFlipped(false);
                }
            }
        }
    }

    /**
     * Returns the display width in pixels from the resources' display metrics. onCreate uses it
     * below API 30.
     */
    public static int getDisplayWidth(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    /**
     * Returns the current window's width in pixels, or 0 if no WindowManager is available. The
     * background view then gets zero width.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public int getWindowWidth() {
        WindowManager windowManager = getSystemService(WindowManager.class);
        if (windowManager != null) {
            return windowManager.getCurrentWindowMetrics().getBounds().width();
        }
        return 0;
    }

    /**
     * Lists callout thumbnails from the given URL list. Tapping an item downloads that callout and
     * replaces the current one.
     */
    public class BubbleAdapter extends RecyclerView.Adapter<SingleComicActivityNew.BubbleAdapter.BubbleViewHolder> {
        private Context context;
        private List<String> urls;

        public BubbleAdapter(List<String> urls, Context context) {
            this.context = context;
            this.urls = urls;
        }

        @NonNull
        @Override
        public SingleComicActivityNew.BubbleAdapter.BubbleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bubblelayout, parent, false);
            return new SingleComicActivityNew.BubbleAdapter.BubbleViewHolder(view);
        }

        /**
         * The callout at position is loaded with its rect from rectStrings, and the color controls
         * are shown. Exceptions from starting the load are discarded, so a failed tap does
         * nothing.
         */
        private void onBubbleClicked(int position, android.view.View view) {
            try {
                UrlBitmapLoader urlBitmapTask = new UrlBitmapLoader(new UrlBitmapLoader.Callback() {
                    @Override
                    public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
                        if (bitmap != null) {
                            addCalloutSticker(position, bitmap);
                            alphaSeekBar.setVisibility(View.VISIBLE);
                            colorLayout.setVisibility(View.VISIBLE);
                            imagePalette.setVisibility(View.VISIBLE);
                            alphaSeekBar.setProgress(255); // Default alpha to 255 when selecting a new sticker
                        }
                    }
                });
                urlBitmapTask.execute(urls.get(position));
            }catch (Exception e){}
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public void onBindViewHolder(SingleComicActivityNew.BubbleAdapter.BubbleViewHolder holder, @SuppressLint("RecyclerView") int position) {

            Glide.with(context).load(urls.get(position)).g0(R.drawable.animvieww).into(holder.thumbnail);
            holder.itemView.setOnClickListener(view -> onBubbleClicked(position, view));
        }

        class BubbleViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;

            BubbleViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);

            }


        }
    }

    /**
     * Lists character thumbnails from thumbUrls. The highlighted item is selectedPosition until
     * the first bind that matches it, and from then on it is selectedPos, set by clicks. The
     * boolean constructor argument is not stored.
     */
    public class CharacterAdapter extends RecyclerView.Adapter<SingleComicActivityNew.CharacterAdapter.CharacterViewHolder> {
        int selectedPos = -1;
        boolean firstBind=true;
        private Context context;

        public CharacterAdapter(Context context, boolean flag) {
            this.context = context;
        }

        @NonNull
        @Override
        public SingleComicActivityNew.CharacterAdapter.CharacterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerlayout, parent, false);

            return new SingleComicActivityNew.CharacterAdapter.CharacterViewHolder(view);
        }

        /**
         * Downloads and places the tapped character, then rebinds all items so the highlight moves
         * to the new selectedPos.
         */
        private void onCharacterClicked(int position, android.view.View view) {
            selectedPos = position;

            UrlBitmapLoader urlBitmapTask = new UrlBitmapLoader(new UrlBitmapLoader.Callback() {
                @Override
                public void onBitmapLoaded(android.graphics.Bitmap bitmap) {
                    if (bitmap != null) {
                        addCharacterSticker(bitmap, position);
                    }
                }
            });
            urlBitmapTask.execute(thumbUrls.get(position));

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {

            if (thumbUrls != null) {
                return thumbUrls.size();
            } else
                return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull SingleComicActivityNew.CharacterAdapter.CharacterViewHolder holder, @SuppressLint("RecyclerView") int position) {

            // Each bind hides the row's progress bar after 600 ms, whether or not the thumbnail
            // has finished loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.progress.setVisibility(View.INVISIBLE);
                }
            }, 600);

            // Only the first bind that reaches selectedPosition highlights it and clears
            // firstBind. Later binds highlight selectedPos, which stays -1 until a click, so no
            // row is highlighted in that time.
            if (firstBind) {
                if (selectedPosition == position) {
                    holder.itemLayout.setBackground(getResources()
                            .getDrawable(R.drawable.characterborder));
                    holder.itemLayout.setPadding(0, 0, 0, 0);

                    firstBind = false;
                }
            }else {

                if (selectedPos == position) {

                    // Here i am just highlighting the background
                    holder.itemLayout.setBackground(getResources()
                            .getDrawable(R.drawable.characterborder));
                    holder.itemLayout.setPadding(0, 0, 0, 0);

                } else {
                    // Unselected rows get 5-pixel padding and no border, while the selected row
                    // gets zero padding with the border drawable.
                    holder.itemLayout.setBackground(null);
                    holder.itemLayout.setPadding(5, 5, 5, 5);

                }
            }

            if (thumbUrls != null) {
                Glide.with(context).load(thumbUrls.get(position)).g0(R.drawable.animvieww).into(holder.thumbnail);
            }
            holder.itemView.setOnClickListener(view -> onCharacterClicked(position, view));
        }

        class CharacterViewHolder extends RecyclerView.ViewHolder {
            ImageView thumbnail;
            RelativeLayout itemLayout;
            ProgressBar progress;

            CharacterViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                itemLayout = itemView.findViewById(R.id.mainlayout);
                progress = itemView.findViewById(R.id.progress);

            }

        }
    }

    /**
     * Lists background thumbnails from the given URL list. It highlights the selected row with the
     * same firstBind rule as CharacterAdapter, and applies the tapped background together with its
     * premium or save state.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter<SingleComicActivityNew.BackgroundAdapter.BackgroundViewHolder> {
        int selectedPos = -1;
        boolean firstBind = true;
        List<String> urls;
        Context context;

        public BackgroundAdapter(List<String> urls, Context context) {
            this.urls = urls;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public void onBindViewHolder(@NonNull SingleComicActivityNew.BackgroundAdapter.BackgroundViewHolder holder, @SuppressLint("RecyclerView") int position) {

            if (firstBind) {
                if (selectedPosition == position) {
                    holder.itemLayout.setBackground(getResources()
                            .getDrawable(R.drawable.characterborder));
                    holder.itemLayout.setPadding(0, 0, 0, 0);

                    firstBind = false;
                }
            } else if (selectedPos == position) {
                holder.itemLayout.setBackground(getResources()
                        .getDrawable(R.drawable.characterborder));
                holder.itemLayout.setPadding(0, 0, 0, 0);
            } else {
                holder.itemLayout.setBackground(null);
                holder.itemLayout.setPadding(5, 5, 5, 5);
            }

            Glide.with(context).load(urls.get(position)).g0(R.drawable.animvieww).into(holder.thumbnail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPos = position;
                    // The check at the top of the callback drops stale results. For example, if
                    // the user taps 3 and then 5 and image 3 arrives last, selectedPos is already
                    // 5, so image 3 is discarded.
                    Glide.with(context).asBitmap().load(urls.get(position)).into(new m2.c_2<Bitmap>() {
                        @Override
                        public void h(@NonNull Bitmap resource, @Nullable n2.b_2<? super Bitmap> transition) {
                            if (position != selectedPos) return;
                            backgroundImage.setImageBitmap(resource);
                            backgroundBitmap = resource;
                            backgroundPosition = position;
                        }

                        @Override
                        public void m(@Nullable Drawable placeholder) {
                        }
                    });

                    // The paid flag of the tapped template decides between premium and save
                    // layouts, unless billing is locked. notifyDataSetChanged then moves the
                    // highlight.
                    if (!billingLocked) {
                        if (paidFlags.get(position).equals("paid")) {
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
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public SingleComicActivityNew.BackgroundAdapter.BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bglayout, parent, false);
            return new SingleComicActivityNew.BackgroundAdapter.BackgroundViewHolder(view);
        }

        public class BackgroundViewHolder extends RecyclerView.ViewHolder {
            ShapeableImageView thumbnail;
            TextView categoryText;
            LinearLayout itemLayout;

            public BackgroundViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_thumbnail);
                categoryText = itemView.findViewById(R.id.tv_bgcategory);
                itemLayout = itemView.findViewById(R.id.mainlayout);
                categoryText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the hidden state to every character item. The count comes from stickerViews while
     * the items come from stickerItems.
     */
    public void setControlItemsHidden(boolean isHidden) {
        for (int i = 0; i < stickerViews.size(); i++) {

            stickerItems.get(i).setControlItemsHidden(isHidden);

        }
    }

    /**
     * Hides all handles, shows them again only when exactly one character exists, and then makes
     * the item matching view current. The view must be in stickerViews, because indexOf returns -1
     * otherwise and get throws.
     */
    public void selectedStickerView(View view) {

        for (int i = 0; i < stickerViews.size(); i++) {
            stickerItems.get(i).setControlItemsHidden(true);
        }

        if (stickerItems.size() == 1) {
            stickerItems.get(0).setControlItemsHidden(false);
        }
        int pos = stickerViews.indexOf(view);
        currentStickerItem = stickerItems.get(pos);
    }

    /**
     * Removes a view and its item at the same index, which keeps the two lists paired. The view
     * must be present in stickerViews.
     */
    public void setDeletedView(View view) {

        int pos = stickerViews.indexOf(view);
        stickerViews.remove(pos);
        stickerItems.remove(pos);
    }
    /**
     * The cache is copied into a mutable ARGB_8888 bitmap before the cache is turned off, because
     * disabling it frees the cached bitmap. Each call returns an independent copy.
     */
    private Bitmap captureCanvasBitmap() {
        baseView.setDrawingCacheEnabled(true);

        baseView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        Bitmap drawingCache = baseView.getDrawingCache();

        Bitmap bitmap = drawingCache.copy(android.graphics.Bitmap.Config.ARGB_8888, true);

        baseView.setDrawingCacheEnabled(false);

        return bitmap;
    }

    /**
     * After a save, shows a toast if any task failed, or else a dialog naming the story folder.
     * Pressing OK returns to the character panel and closes the progress dialog if it is still
     * open.
     */
    public void showSavedDialog() {
        if (saveFailed) {
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        Typeface titleFont = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + GeneratedImageStore.storyName + "\" Folder Name .";
        Dialog dialog = (new AlertDialog.Builder(SingleComicActivityNew.this)).setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                charIconSelection.setVisibility(View.VISIBLE);
                charIcon.setVisibility(View.INVISIBLE);
                bubbleRecycler.setVisibility(View.VISIBLE);
                showBackgroundPanel();

                if (savingDialog != null && savingDialog.isShowing()) {
                    savingDialog.dismiss();
                }
            }
        }).show();
        // Fonts are set after show(), once the dialog's message and button views exist.
        dialog.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button button = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        textView.setTypeface(titleFont);
        button.setTypeface(titleFont);
    }

    /**
     * Writes bitmap as a PNG named storyName + number + ".png" into Pictures/folderName. For
     * example, story "Trip", number 3 and folder "Comics" give Trip3.png in Pictures/Comics. It
     * returns a content URI on API 29 and above and a file URI below that.
     */
    private Uri saveBitmapToMediaStore(Context context, Bitmap bitmap, String folderName, int music) throws IOException {
        Uri imageUri = null;
        OutputStream outputStream = null;
        File image = null;
        String fileName = null;
        try {
            fileName = GeneratedImageStore.storyName + music + ".png";
        } catch (Exception e) {

        }

        try {

            // On API 29 and above the image goes through MediaStore with a relative path, so no
            // direct file access is needed. A null insert result is reported as an IOException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                // Insert the image and get its content URI
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                // Get an output stream to write the image data
                outputStream = resolver.openOutputStream(imageUri);
            } else {
                // Below API 29 the file is written directly. mkdir creates only the last folder
                // level, and fileName is replaced with the full path for the scan step below.
                String strDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName;
                File f = new File(strDirectory);
                if (!f.exists()) {
                    f.mkdir();
                }
                File file = new File(f, fileName);
                fileName = String.valueOf(file);
                outputStream = new FileOutputStream(file);
                image = file;
            }

            // A false result from compress is turned into an IOException so the task reports the
            // failure. The stream is closed in finally on both success and failure.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();

        } finally {
            if (outputStream != null) {
                outputStream.close();
            }

        }

        // Only the direct-file path sets image. That path announces the file through both a scan
        // broadcast and MediaScannerConnection, and returns a file URI.
        if (image != null) {
            sendBroadcast(new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider_authority), new File(fileName))));
            MediaScannerConnection.scanFile(context,
                    new String[]{image.toString()}, null, null);
            imageUri = Uri.fromFile(image);
        }
        return imageUri;
    }

    /**
     * Saves one captured panel on a worker thread and then records the file name in the story
     * database. index is both the number in the file name and, outside add-to-story mode, the test
     * for whether this is the last task.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        String path = null;
        private Bitmap bitmap;
        private int index;

        public SaveImageTask(Bitmap bitmap, int index) {
            // Ensure that the Bitmap is mutable (editable)
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = index;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The size of the bitmap being saved is stored in the static image store before
                // prepareBitmap runs.
                GeneratedImageStore.width = bitmap.getWidth();
                GeneratedImageStore.height = bitmap.getHeight();

                Bitmap preparedBitmap = GeneratedImageStore.prepareBitmap(bitmap);

                if (StoryActivity.isAddToStory) {
                    Uri imageFileUri = saveBitmapToMediaStore(SingleComicActivityNew.this.getApplicationContext(), preparedBitmap, SingleComicActivityNew.this.getResources().getString(R.string.app_name), index);
                } else {
                    // Outside add-to-story mode only the last bitmap is written to storage. With
                    // three bitmaps only index 2 is written, yet every task still adds its file
                    // name to savedFilePaths.
                    if (index == GeneratedImageStore.bitmaps.size() - 1) {
                        Uri imageFileUri = saveBitmapToMediaStore(SingleComicActivityNew.this.getApplicationContext(), preparedBitmap, SingleComicActivityNew.this.getResources().getString(R.string.app_name), index);
                    }
                }
                synchronized (savedFilePaths) {
                    savedFilePaths.add(GeneratedImageStore.storyName + index + ".png");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including an IOException from saveBitmapToMediaStore, sets
                // saveFailed, so showSavedDialog shows the failure toast.
                saveFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // In add-to-story mode, every finished task starts a thread that appends the collected
            // names to the story's existing image list. It then clears the lists and bitmaps, and
            // increments savedCount.
            if (StoryActivity.isAddToStory) {
                synchronized (savedFilePaths) {
                    savedPathsCsv = TextUtils.join(",", savedFilePaths);
                }
                Log.e("chkpointEdit", "" + savedPathsCsv);
                Log.e("chkpointEdit1", index+"=="+GeneratedImageStore.bitmaps.size() );
                Thread imageThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (savedFilePaths) {
                            // Append the new file names to the stored story
                            savedPathsCsv = TextUtils.join(",", savedFilePaths);
                            if (!savedFilePaths.isEmpty()) {
                                StoryActivity.database.storyDao().updateImages(GeneratedImageStore.storyName, StoryActivity.database.storyDao().getStory(GeneratedImageStore.storyName).getImages() + "," + savedPathsCsv);
                            }
                            savedFilePaths.clear();
                            GeneratedImageStore.bitmaps.clear();
                            GeneratedImageStore.savedCount++;
                            index = 0;
                        }
                    }
                });
                imageThread.start();

            } else {
                // execute() runs tasks one after another on AsyncTask's serial executor, so when
                // the last task posts, every earlier task has added its name. With three bitmaps
                // the stored value is "Trip0.png,Trip1.png,Trip2.png".
                if (index == GeneratedImageStore.bitmaps.size() - 1) {
                    savedPathsCsv = TextUtils.join(",", savedFilePaths);
                    Log.e("chkpoint4", "" + savedPathsCsv);
                    Thread imageThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Store the file names in the database
                            if (GeneratedImageStore.isNewStory) {
                                StoryEntity values = new StoryEntity();
                                values.setName(GeneratedImageStore.storyName);
                                values.setImages(savedPathsCsv);
                                StoryActivity.database.storyDao().insert(values);
                                GeneratedImageStore.isNewStory = false;
                            } else {
                                StoryActivity.database.storyDao().updateImages(GeneratedImageStore.storyName, savedPathsCsv);
                            }
                            savedFilePaths.clear();
                            index = 0;
                            GeneratedImageStore.savedCount = GeneratedImageStore.bitmaps.size();
                            ImageCollageActivity.selectedImages.clear();
                            ComicTextEditActivityNew.textItems.clear();
                            HomePageActivity.pageIndex=0;
                        }
                    });
                    imageThread.start();

                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.c();
    }

    /**
     * On each return, re-reads the billing lock, sets FLAG_SECURE (which blocks screenshots) and
     * the ad container to match it, and rebuilds the template lists. It then reopens the panel
     * selected by the mode flags.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adView.d();

        billingLocked = billingPrefs.getBoolean("global_billing_lock_bool");
        if (!billingLocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if(billingLocked){
            addLayout.setVisibility(View.GONE);
        }else{
            addLayout.setVisibility(View.VISIBLE);
        }

        if (Splash_Activity.templateList != null) {
            splashItems = Splash_Activity.templateList;
            thumbUrls.clear();
            backgroundUrls.clear();
            bubbleUrls.clear();
            paidFlags.clear();
            if (splashItems.size() > 0) {

                for (TemplateResponse.Item i : Splash_Activity.templateList) {
                    thumbUrls.add(i.getCharacterUrl());
                    backgroundUrls.add(i.getBackgroundUrl());
                    bubbleUrls.add(i.getBubbleUrl());
                    stickerPositions.add(i.getCharacterPosition());
                    rectStrings.add(i.getBubbleRect());
                    itemCategories.add(i.getCategory());
                    paidFlags.add(i.getType());
                }
            }
        }

        // backgroundPosition stays -1 until a background has loaded, and until then the premium
        // layout keeps its current state.
        if(!billingLocked) {
            if (backgroundPosition > -1) {
                if (paidFlags.get(backgroundPosition).equals("paid")) {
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

        // The panel is restored in a fixed order: characterMode, then isAiBgMode, then
        // backgroundMode, and otherwise the text panel. showTextMode may refuse with a toast when
        // no callout is selected, and exceptions here are discarded.
        try {
            if (Splash_Activity.dataList.size() > 0) {
                bubbleRecycler.setVisibility(View.INVISIBLE);
                closeHlv.setVisibility(View.INVISIBLE);
                textColorRecycler.setVisibility(View.INVISIBLE);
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

                if(characterMode) {
                  charIconSelection.setVisibility(View.VISIBLE);
                  charIcon.setVisibility(View.INVISIBLE);
                  bubbleRecycler.setVisibility(View.VISIBLE);
                  showBackgroundPanel();
                }else if(CreateCustomFrameNew.isAiBgMode){
                    resetToMainView();
                }else if(backgroundMode){
                  showCalloutMode();
                } else {
                    showTextMode();
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view.getId() == R.id.fram_sticker) {
            setControlItemsHidden(true);
            PersonalComicNewWithNewStickerActivity.hideKeyboard(this);
        }
        return false;
    }

    @Override
    public void onStickerDeselected() {

    }

    @Override
    public void onTextStickerSelected(TextStickerConfig config, boolean isCurrentSticker) {

    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig config, boolean isCurrentSticker) {
      selectedStickerBitmap= config.getBitmap();
    }

    /**
     * The template index of the background on screen, -1 until the first background loads.
     * onResume uses it to re-check the paid flag.
     */
    int backgroundPosition = -1;

    /**
     * A "base64" type is decoded here on the main thread and handed to the task with an empty URL.
     * Any other type is treated as a URL and downloaded by the task.
     */
    public void loadImage(String imagePath, String type) {

        if (type.equals("base64")) {
            byte[] imageBytes = Base64.decode(imagePath, Base64.DEFAULT);
            android.graphics.Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            BackgroundLoadTask loadTask = new BackgroundLoadTask(decodedImage, false);
            loadTask.execute("");
        } else {
            BackgroundLoadTask loadTask = new BackgroundLoadTask(null, false);
            loadTask.execute(imagePath);
        }
    }

    /**
     * Places one character in the frame, sized to half the measured width and 60% of the measured
     * height. For example, a 1080×1800 layout gives a 540×1080 sticker. The width, height and rect
     * arguments are not used for sizing.
     */
    public void addStickerBitmap(Bitmap bitmap, float width, float height, float left, float top, float rectWidth, float rectHeight) {

        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        int targetWidth = (int) (screenWidth * 0.5f);
        int targetHeight = (int) (screenHeight * 0.6f);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        currentStickerItem = new StickerImageView(this, targetWidth, targetHeight, this);
        currentStickerItem.setImageBitmap(scaledBitmap);

        Log.d("StickerSize", "Target Width: " + targetWidth + ", Target Height: " + targetHeight);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
        // The margins come from the template's position string. With BOTTOM gravity the top margin
        // applies from a bottom-anchored position.
        layoutParams.leftMargin = (int) left;
        layoutParams.topMargin = (int) top;
        layoutParams.gravity = Gravity.BOTTOM;

        // removeAllViews leaves only the new character in the frame, while stickerItems keeps
        // every item added.
        stickerFrame.removeAllViews();
        stickerFrame.addView(currentStickerItem, layoutParams);
        currentStickerItem.setControlItemsHidden(false);

        stickerItems.add(currentStickerItem);
        stickerControlsEnabled = true;
        BubbleActivity.isEditing = false;
    }

    /**
     * Replaces the current callout with resource, placed in the rect stored for position. For
     * example, "10:20:300:200" gives a rect 290 pixels wide and 180 high at (10, 20). A malformed
     * rect string or a bad index is caught and printed, and no callout is added.
     */
    public void addCalloutSticker(int position, Bitmap resource) {
        selectedPosition = position;
        String rectString = rectStrings.get(position);
        try {
            String[] parts = rectString.split(":");

            stickerDataList.set(position, currentStickerUrl);

            ImageStickerConfig config = new ImageStickerConfig(R.string.app_name, 2131165609, -1, resource);
            Rect rect = new Rect(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
            if (stickerHolder.currentSticker != null) {
                stickerHolder.removeSelectedSticker();
            }
            stickerHolder.addImageSticker(config, rect);
            stickerHolder.invalidate();
        } catch (Exception e) {
            System.out.println("Exceptionnnn---> " + e);
        }
    }

    public void addCharacterSticker(Bitmap resource, int position) {
        // The position string is always read from element 0, whatever the position argument is, as
        // left:top:width:height floats. A malformed string throws NumberFormatException before the
        // null check below.
        String sticker = stickerPositions.get(0);
        String[] stickerParts = sticker.split(":");
        float left = Float.parseFloat(stickerParts[0]);
        float top = Float.parseFloat(stickerParts[1]);
        float rectWidth = Float.parseFloat(stickerParts[2]);
        float rectHeight = Float.parseFloat(stickerParts[3]);

        if (resource != null) {
            int originalWidth = resource.getWidth();
            int originalHeight = resource.getHeight();

            // The scaled bitmap has the source's own size, so this creates a copy.
            // addStickerBitmap then resizes it to the layout-based target.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(resource, originalWidth, originalHeight, true);

            if (currentStickerItem != null) {
                currentStickerItem.setControlItemsHidden(true);
            }
            addStickerBitmap(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), left, top, rectWidth, rectHeight);
        }

    }
}
