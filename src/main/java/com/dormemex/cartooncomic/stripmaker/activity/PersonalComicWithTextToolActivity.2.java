package com.dormemex.cartooncomic.stripmaker.activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.AdsActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.AppConstants;
import com.dormemex.cartooncomic.stripmaker.data.ComicItem;
import com.dormemex.cartooncomic.stripmaker.data.StickerListItem;
import java.util.ArrayList;

import j3.ItemPickListener;

import l3.StoragePermission;

import m3.BackgroundAdapter;
import m3.BgItemAdapter;
import m3.BubbleAdapter;
import m3.CartoonAdapter;
import m3.FaceEffectAdapter;
import m3.TextureAdapter;
import m3.ThumbnailAdapter;

import q3.PersonalComicWithTextToolBinding;

import v3.StickerState;

import z3.CalloutState;
import z3.DevicePerformance;
import z3.ExportSession;
import z3.PrefsHelper;

/**
 * Comic page editor with callouts and text. It is the listener for its own adapters, touch events
 * and text sticker callbacks.
 */
public class PersonalComicWithTextToolActivity extends AppCompatActivity
        implements
        CartoonAdapter.CartoonItemListener ,
        BackgroundAdapter.BackgroundItemListener,
        BubbleAdapter.BubbleItemListener,
        ItemPickListener,
        ThumbnailAdapter.ThumbnailSelectListener,
        BgItemAdapter.CharacterItemListener,
        View.OnTouchListener,
        FaceEffectAdapter.FaceEffectItemListener,
        StickerHolderView.TextStickerCallback{

    Context appContext;
    public ArrayList<ComicItem> layerViews = new ArrayList<>();
    public ArrayList<StickerListItem>  stickerItems = new ArrayList<>();
    RelativeLayout canvasLayout, canvasFrame;
    LinearLayout backLayout, aiBgButton, billingLockPanel, bottomRow;
    public RecyclerView backgroundCategoryRecycler;
    public ImageView backgroundButton, filterButton, nextButton, applyButton, bubbleStickerButton, colorButton;
    Uri imageUri;
    private ImageView backgroundImage2;
    private ImageView effect2View;
    private ImageView cropImageView, colorImageView, colorButton2, deleteButton2;
    private ArrayList<Bitmap> currentBitmaps;
    CardView importCard;
    LinearLayout colorPalette;
    public RecyclerView backgroundRecycler, stickerRecycler;
    private RecyclerView allBitmapRecycler;
    private BackgroundAdapter frameAdapter;
    private BubbleAdapter decorAdapter;
    public boolean isCalloutMode = false;
    private boolean isCanvasMode = true;
    /**
     * Starts at 4, the last effect slot, matching the FilterTask effect.
     */
    private int bitmapIndex = 4;
    private RelativeLayout baseView;
    /**
     * Static, so the selected panel index is shared by every instance of this screen. It indexes
     * both layerViews and bitmapGroups.
     */
    public static int currentIndex;
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    private Bitmap sourceBitmap;
    private Animation slideAnimation;
    private float lastTouchX;
    private float lastTouchY;
    private SeekBar opacitySeekBar;
    public ArrayList<StickerState> layerList = new ArrayList<>();
    private float minScale = 0f;
    private float maxScale = 1f;
    private boolean hasUnsavedChanges = false;
    ImageView previewImage;
    ProgressDialog loadingDialog;
    StickerHolderView stickerHolder;
    ImageView bottomBgImage;
    public Typeface fontScript, fontHand;
    public Typeface fontDefault, fontComic, fontSerif, fontRound, fontMono, fontBlock, fontBold, fontBold2;
    PrefsHelper prefsHelper;
    String lastSavedPath;
    ConstraintLayout mainLayout;
    int currentTab = 0;
    PersonalComicWithTextToolBinding binding;
    ComicItem comicPage;
    private FrameLayout frameContainer;
    int activeIndex;

    /**
     * -1 means no tool, 0 the callout tool and 1 the text tool. It is read together with
     * activeToolName.
     */
    int activeToolId = -1;
    String activeToolName = "";

    boolean isTextChanged = false;

    int textColor = Color.BLACK;

    int currentPanelIndex = 0;


    /**
     * Holds the last stroke width from strokeWidthSeekBar, so a new stroke colour keeps the
     * current width.
     */
    int activeToolMode = 1;

    int calloutColor = Color.BLACK;

    int strokeColor = Color.BLACK;

    /**
     * Shadow radius used for every setTextShadow call until the radius slider moves.
     */
    float defaultRadius = 4;

    float defaultBlurRadius = 2;
    /**
     * currentMode and alignmentMode hold the shadow x and y offsets. Both start at 1.
     */
    private int currentMode = 1;

    private int alignmentMode = 1;

    int rotationAngle = 0;



    /**
     * Wires every tool button, tab and slider. All view fields and binding must already be bound,
     * or the first set call throws. Slider ranges and start values are set here before their
     * listeners are attached.
     */
    private void setupListeners() {


        aiBgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the AI background sheet counts as an unsaved change. The sheet gets the
                // message and class name through its arguments.
                hasUnsavedChanges = true;
                Bundle arguments = new Bundle();
                arguments.putString("message", "AI BG");
                arguments.putString("className", "CreateCustomFrame");
                // The sheet is shown only when a fragment manager is available.
                if(getSupportFragmentManager()!=null){
                    s3.ActionBottomSheet actionBottomSheet =  s3.ActionBottomSheet.newInstance();
                    actionBottomSheet.setArguments(arguments);
                    actionBottomSheet.show(getSupportFragmentManager(), "ActionBottomDialog");
                }

            }
        });

        billingLockPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The unsaved flag is cleared before leaving for the purchase screen.
                hasUnsavedChanges = false;

                startActivity(new Intent(PersonalComicWithTextToolActivity.this, InAppPurchaseNew.class));



            }
        });



        colorPalette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b4.b_2.n(PersonalComicWithTextToolActivity.this)
                        .l("Choose color")
                        .g(Color.RED)
                        .m(a4.c_2.c_3.FLOWER)
                        .c(12)
                        .j(new a4.e_2() {
                            @Override
                            public void a(int color) {
                            }
                        }).k("ok", new b4.a_2() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                // If applyColor throws, the error is dropped, but the dialog is
                                // still dismissed below.
                                try {
                                    if (activeToolName.equals("text") || activeToolId == 1) {
                                        applyColor(selectedColor, rotationAngle);
                                    }else {
                                        applyColor(selectedColor, rotationAngle);
                                    }
                                }catch (Exception e){

                                }

                                dialog.dismiss();
                        }
                }).i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b()
                        .show();

            }
        });




        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unsaved flag is cleared before onBackPressed, so the back handling runs with
                // it false.
                hasUnsavedChanges = false;
                onBackPressed();
            }
        });



        importCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isTextChanged = false;

                hasUnsavedChanges = false;

                // The sticker leaves edit mode before the import starts, so no sticker stays in
                // edit mode.
                if (stickerHolder.currentSticker != null) {


                    stickerHolder.setEditMode(false);


                }

                activeToolId = -1;


                if (StoragePermission.isGranted(PersonalComicWithTextToolActivity.this)) {

                    // The performance level comes from the canvas size. Level 4 or more passes
                    // 3000, level 3 passes 2500 and lower levels pass 2000; 234 is the same in all
                    // three.
                    int device_ability = DevicePerformance.getPerformanceLevel(getCanvasWidth(), getCanvasHeight());

                    System.out.println("Performanceeeeeeeeeee---> " + device_ability);

                    if (device_ability >= 4) {
                        i4.a_2.b(PersonalComicWithTextToolActivity.this)
                                .f()
                                .e()
                                .h(3000, 3000)
                                .j(234);
                    } else if (device_ability == 3) {
                        i4.a_2.b(PersonalComicWithTextToolActivity.this)
                                .f()
                                .e()
                                .h(2500, 2500)
                                .j(234);
                    } else {
                        i4.a_2.b(PersonalComicWithTextToolActivity.this)
                                .f()
                                .e()
                                .h(2000, 2000)
                                .j(234);
                    }
                } else {
                    // Without storage permission, nothing is opened on this tap; the permission is
                    // only requested.
                    StoragePermission.request(PersonalComicWithTextToolActivity.this);
                }
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activeToolId = -1;


                hasUnsavedChanges = false;

                isCalloutMode = false;

                isTextChanged = false;

                if (stickerHolder.currentSticker != null) {


                    stickerHolder.setEditMode(false);


                }

                // Filter mode is switched on before the page check, so it stays on even when the
                // import toast is shown.
                CalloutState.filterMode = true;

                if (layerViews != null && layerViews.size() > 0) {
                    highlightSelectedTool(v);
                    clearHighlight(v);
                    // With one page, group 0 is always used. With more pages, the group is picked
                    // by the shared currentIndex.
                    if (layerViews.size() >= 1) {
                        if (layerViews.size() == 1) {
                            currentBitmaps = bitmapGroups.get(0);
                            showBitmaps(currentBitmaps);
                        } else {
                            currentBitmaps = bitmapGroups.get(currentIndex);
                            showBitmaps(currentBitmaps);
                        }

                        canvasLayout.bringToFront();
                    }

                    isCanvasMode = true;
                } else {
                    Toast.makeText(appContext, "Please import image !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bubbleStickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {


                    highlightSelectedTool(v);
                    clearHighlight(v);



                    activeToolId = -1;

                    CalloutState.filterMode = false;



                    isTextChanged = false;

                    if (stickerHolder.currentSticker != null) {

                        stickerHolder.setEditMode(false);


                    }




                    comicPage.selected = false;
                    comicPage.invalidate();
                    // Sticker mode is on while both the canvas and callout modes are off, so this
                    // tool owns touch handling.
                    CalloutState.stickerMode = true;
                    isCanvasMode = false;
                    isCalloutMode = false;

                    backgroundCategoryRecycler.setVisibility(View.VISIBLE);

                    stickerRecycler.setVisibility(View.VISIBLE);
                    backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // The adapter is recreated on every tap, with true as its second argument.
                    frameAdapter = new BackgroundAdapter(PersonalComicWithTextToolActivity.this, true);
                    backgroundCategoryRecycler.setAdapter(frameAdapter);
                    backgroundCategoryRecycler.invalidate();


                    if (layerViews != null && layerViews.size() > 0) {
                        comicPage.selected = false;
                        layerViews.get(currentIndex).selected = false;
                        layerViews.get(currentIndex).invalidate();

                    }
                } catch (Exception e) {
                    e.getSuppressed();
                }
            }
        });

        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hasUnsavedChanges = false;

                activeToolName = "callout";
                // Id 0 with name "callout" marks callout mode. Id -1 elsewhere means no text or
                // callout tool is active.
                activeToolId = 0;
                clearHighlight(v);
                comicPage.selected = false;
                comicPage.invalidate();
                stickerHolder.bringToFront();
                if (stickerHolder.currentSticker != null) {

                    stickerHolder.setEditMode(true);

                }

                // With no callouts yet, the sticker list, colour palette and opacity slider are
                // hidden. isTextChanged is set only in this empty case.
                if (!stickerHolder.stickers.isEmpty()) {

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

                // The opacity slider is reset to fully opaque each time the callout tool opens,
                // whatever the selected callout has.
                opacitySeekBar.setProgress(255);


                CalloutState.filterMode = false;

                highlightSelectedTool(v);


                CalloutState.stickerMode = false;


                isCanvasMode = false;
                isCalloutMode = true;

                backgroundCategoryRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // A new BubbleAdapter over AppConstants.calloutList is built on every tap, so its
                // scroll position is not kept.
                decorAdapter = new BubbleAdapter(AppConstants.calloutList, PersonalComicWithTextToolActivity.this);
                backgroundCategoryRecycler.setAdapter(decorAdapter);
                backgroundCategoryRecycler.invalidate();


                try {
                    if (layerViews != null && layerViews.size() > 0) {

                        layerViews.get(currentIndex).selected = false;
                        layerViews.get(currentIndex).invalidate();
                    }
                }catch (Exception e){

                    String message = e.getMessage();

                }


                stickerRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                TextureAdapter stickerAdapter = new TextureAdapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                stickerAdapter.setListener(PersonalComicWithTextToolActivity.this);
                stickerRecycler.setAdapter(stickerAdapter);
            }
        });

        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text editing needs at least one callout on the canvas. Otherwise only the
                // highlight changes and a toast is shown.
                if (stickerHolder.stickers.size() > 0) {

                    // Tapping text with stickers present but none selected is stopped before any
                    // mode flags change.
                    if(CalloutState.calloutUnselected){
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Please select Callout First!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    hasUnsavedChanges = false;

                    CalloutState.stickerMode = false;

                    isCalloutMode = true;
                    stickerHolder.bringToFront();
                    comicPage.selected = false;
                    comicPage.invalidate();
                    if (stickerHolder.currentSticker != null) {

                        stickerHolder.setEditMode(true);

                    }

                    CalloutState.filterMode = false;

                    // "text" with id 1 marks text mode. The alpha slider and colour pickers check
                    // this to decide whether to act on the text or the callout.
                    activeToolName = "text";
                    activeToolId = 1;

                    isTextChanged = true;

                    highlightSelectedTool(v);
                    clearHighlight(v);


                    setupToolMenu();

                    hideAiPanel();

                    binding.textTools.textToolPanel.setVisibility(View.VISIBLE);


                    binding.textTools.textToolTabs.setVisibility(View.VISIBLE);
                    binding.textTools.textToolOptions.setVisibility(View.VISIBLE);


                    if (stickerItems != null && stickerItems.size() > 0) {

                        layerViews.get(currentIndex).selected = false;
                        layerViews.get(currentIndex).invalidate();
                    }

                    if (stickerHolder.stickers.size() > 0) {

                        // The placeholder text is cleared first, so the editor opens empty rather
                        // than holding the hint. The cleared text is redrawn in textColor.
                        if (stickerHolder.currentSticker.getTextFromSticker().equals("Double tap for text")) {
                            stickerHolder.currentSticker.updateText("",textColor);
                            stickerHolder.textEditor.setText(stickerHolder.currentSticker.getTextFromSticker());
                            stickerHolder.textEditor.setSelection(stickerHolder.currentSticker.getTextFromSticker().length());

                        } else if (!(stickerHolder.currentSticker.getTextFromSticker().equals("")) && !(stickerHolder.currentSticker.getTextFromSticker().length() == 0)) {
                            stickerHolder.textEditor.setText(stickerHolder.currentSticker.getTextFromSticker());
                            stickerHolder.textEditor.setSelection(stickerHolder.currentSticker.getTextFromSticker().length());

                            stickerHolder.textEditor.setFocusable(true);
                            stickerHolder.textEditor.setFocusableInTouchMode(true); // This also ensures focus
                            stickerHolder.textEditor.requestLayout(); // Re-layout the view
                            // A sticker that already has text returns here with the editor filled
                            // and the caret at the end. Only the empty-text path goes on to
                            // focusEditor.
                            return;


                        }

                        focusEditor(stickerHolder.textEditor);

                    }


                } else {

                    highlightSelectedTool(v);
                    isTextChanged = false;
                    Toast.makeText(appContext, "Please add callout first", Toast.LENGTH_SHORT).show();


                }


            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                dismissOverlay(PersonalComicWithTextToolActivity.this);


                applyButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                opacitySeekBar.setVisibility(View.INVISIBLE);

                if (stickerHolder.currentSticker != null) {


                    stickerHolder.setEditMode(false);


                }


                if (layerViews != null && layerViews.size() > 0) {
                    // Only the last page's selected flag is cleared, whichever page is current.
                    layerViews.get(layerViews.size() - 1).selected = false;

                }

                // Applying hides the main layout and the text tool panel. Apply hides itself and
                // Next becomes the visible action.
                mainLayout.setVisibility(View.GONE);

                binding.textTools.textToolPanel.setVisibility(View.GONE);

                allBitmapRecycler.setVisibility(View.INVISIBLE);

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasUnsavedChanges = false;
                Bitmap bitmap = captureBitmap();
                if (bitmap != null) {
                    // The capture becomes the current bitmap first and is then appended through
                    // getCurrentBitmap(), so both views of ExportSession hold the same page.
                    ExportSession.setCurrentBitmap(bitmap);
                    ExportSession.bitmaps.add(ExportSession.getCurrentBitmap());

                    // pageCount goes up by one for each captured page, and only when captureBitmap
                    // returned non-null.
                    ExportSession.pageCount++;
                    Log.e("testing", ExportSession.bitmaps.size() + "");


                    if (StoryNewActivity.isStoryMode) {
                        loadingDialog = ProgressDialog.show(PersonalComicWithTextToolActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        boolean n = false;
                        int count = 1;
                        // In story mode the file numbers continue after ExportSession.pageOffset
                        // and start at 1. For example, with pageOffset 3 and two stored pages,
                        // SaveTask gets numbers 4 and 5. Every bitmap in ExportSession.bitmaps is
                        // queued again on each tap, not just the page captured now.
                        while (count <= ExportSession.bitmaps.size()) {
                            new SaveTask(ExportSession.bitmaps.get(count - 1), ExportSession.pageOffset + count).execute();
                            n = true;
                            count++;
                        }
                        // n2 is true whenever the loop ran at least once. The add just above
                        // always leaves the list with at least one bitmap, so the loop always
                        // runs.
                        final boolean n2 = n;
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public void run() {
                                if (n2 && loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        };
                        // The dialog closes after a fixed 1000 ms, whether or not the SaveTasks
                        // have finished.
                        handler.postDelayed(runnable, 1000);
                    } else {
                        loadingDialog = ProgressDialog.show(PersonalComicWithTextToolActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        boolean n = false;
                        int count = 0;
                        // Outside story mode the file numbers are the list positions 0 to size-1,
                        // with no offset. A second capture therefore reuses numbers 0 and 1 for
                        // the two stored pages.
                        while (count < ExportSession.bitmaps.size()) {
                            new SaveTask(ExportSession.bitmaps.get(count), count).execute();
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

                    // Setting baseView's own layout params again asks the view for a fresh layout
                    // pass.
                    baseView.setLayoutParams((RelativeLayout.LayoutParams) baseView.getLayoutParams());

                    // finishSaving runs 1500 ms after the tap, which is 500 ms after the progress
                    // dialog was dismissed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishSaving();
                        }
                    }, 1500);

                }
            }
        });


        cropImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                if (layerViews != null && layerViews.size() > 0) {
                    // The first image layer of the last page gets the unmodified source bitmap
                    // back, which drops any effect. That page also becomes comicPage for the later
                    // effect buttons.
                    layerViews.get(layerViews.size() - 1).imageLayers.get(0).setBitmap(sourceBitmap);
                    layerViews.get(layerViews.size() - 1).invalidate();
                    opacitySeekBar.setVisibility(View.INVISIBLE);
                    comicPage = layerViews.get(layerViews.size() - 1);
                    comicPage.invalidate();

                    for (StickerState sticker : layerList) {
                        if (comicPage == sticker.getComicItem()) {
                            sticker.setSelected(false);
                            break;
                        }
                    }

                }

                clearText("");

            }
        });

        backgroundImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                // bitmapIndex records which of the five effect slots, 0..4, was chosen last.
                bitmapIndex = 0;
                // bitmapGroups.get(currentIndex) must hold at least five entries (slots 0..4),
                // with null for effects not yet made. A shorter list throws here.
                if ((bitmapGroups.get(currentIndex)).get(0) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(0);
                    // The stored effect result is blended with the untouched source image, so
                    // switching effects does not stack one on another.
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.imageLayers.get(0).setBitmap(blended);
                    comicPage.invalidate();

                    // Only the first StickerState bound to this page is deselected. The loop stops
                    // at the first match.
                    for (StickerState sticker : layerList) {
                        if (comicPage == sticker.getComicItem()) {
                            sticker.setSelected(false);
                            break;
                        }
                    }

                    // After a cached effect is shown, the opacity slider is limited to 100 and
                    // above and starts at 180.
                    opacitySeekBar.setVisibility(View.VISIBLE);
                    opacitySeekBar.setMin(100);
                    opacitySeekBar.setProgress(180);

                } else {
                    // A missing slot means the effect must be generated. All five effect buttons
                    // stop taking clicks before the request, so a second tap cannot start another
                    // request for this panel.
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);


                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        // Slot 0 is filled with the "paprika" style. The index tells applyAiEffect
                        // which slot of the current panel's group to fill.
                        applyAiEffect("paprika", 0);


                    } else {
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });

        effect2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;



                bitmapIndex = 1;
                if ((bitmapGroups.get(currentIndex)).get(1) != null) {
                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(1);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.imageLayers.get(0).setBitmap(blended);
                    comicPage.invalidate();

                    for (StickerState sticker : layerList) {
                        if (comicPage == sticker.getComicItem()) {
                            sticker.setSelected(false);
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
                        // Slot 1 is filled with the "hayao" style.
                        applyAiEffect("hayao", 1);
                    } else {
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");

            }
        });

        colorImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 2;
                // This button tests the slot the other way round from the other effect buttons. A
                // null slot 2 means the effect has not been made yet and must be requested.
                if ((bitmapGroups.get(currentIndex)).get(2) == null) {
                    backgroundImage2.setClickable(false);
                    effect2View.setClickable(false);
                    colorImageView.setClickable(false);
                    colorButton2.setClickable(false);
                    deleteButton2.setClickable(false);

                    if (AdsActivity.isNetworkAvailable(PersonalComicWithTextToolActivity.this)) {
                        // Slot 2 is filled with the "shinkai" style.
                        applyAiEffect("shinkai", 2);
                    } else {
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {

                        Bitmap bitmap = bitmapGroups.get(currentIndex).get(2);
                        if (bitmap != null) {
                            Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                            comicPage.imageLayers.get(currentIndex).setBitmap(blended);
                            comicPage.invalidate();

                            for (StickerState sticker : layerList) {
                                if (comicPage == sticker.getComicItem()) {
                                    sticker.setSelected(false);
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

        colorButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 3;
                if ((bitmapGroups.get(currentIndex)).get(3) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(3);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.imageLayers.get(0).setBitmap(blended);
                    comicPage.invalidate();

                    for (StickerState sticker : layerList) {
                        if (comicPage == sticker.getComicItem()) {
                            sticker.setSelected(false);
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

                        // Slot 3 is filled with the "hosoda" style.
                        applyAiEffect("hosoda", 3);
                    } else {
                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });

        deleteButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                currentTab = 0;


                bitmapIndex = 4;
                if ((bitmapGroups.get(currentIndex)).get(4) != null) {

                    Bitmap bitmap = bitmapGroups.get(currentIndex).get(4);
                    Bitmap blended = blendBitmaps(bitmap, sourceBitmap);
                    comicPage.imageLayers.get(0).setBitmap(blended);
                    comicPage.invalidate();

                    for (StickerState sticker : layerList) {
                        if (comicPage == sticker.getComicItem()) {
                            sticker.setSelected(false);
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
                        // Slot 4 is the only one filled by FilterTask instead of applyAiEffect.
                        new FilterTask().execute();
                    } else {

                        Toast.makeText(appContext, getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                    }
                }

                clearText("");
            }
        });


        binding.textTools.colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b4.b_2.n(PersonalComicWithTextToolActivity.this)
                        .l("Choose color")
                        .g(Color.RED)
                        .m(a4.c_2.c_3.FLOWER)
                        .c(12)
                        .j(new a4.e_2() {
                            @Override
                            public void a(int color) {
                            }
                        }).k("ok", new b4.a_2() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                // Any error from applyColor is dropped and the dialog still
                                // closes.
                                try {
                                    if (activeToolName.equals("text") || activeToolId == 1) {
                                        applyColor(selectedColor, rotationAngle);
                                    }else {
                                        applyColor(selectedColor, rotationAngle);
                                    }
                                }catch (Exception e){

                                }

                                dialog.dismiss();
                            }
                        }).i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b()
                        .show();
            }
        });


        binding.textTools.colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Other style panels are hidden before this tab marks itself selected, so only one
                // tab shows the selected background.
                hideStyleOptions();

                binding.textTools.colorPickerButton.setVisibility(View.VISIBLE);
                binding.textTools.colorTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.colorTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textTools.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                // Each tab builds a TextureAdapter with exactly one non-null list: the colour
                // palette here, font pairs for the font tab and the colour list for the
                // colour-list tab.
                TextureAdapter stickerAdapter = new TextureAdapter(PersonalComicWithTextToolActivity.this, colorPalette2, null, null);

                stickerAdapter.setListener(PersonalComicWithTextToolActivity.this);
                binding.textTools.optionsRecycler.setAdapter(stickerAdapter);

            }
        });

        binding.textTools.fontTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                hideStyleOptions();
                binding.textTools.colorPickerButton.setVisibility(View.GONE);
                binding.textTools.fontTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.fontTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textTools.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                TextureAdapter stickerAdapter = new TextureAdapter(PersonalComicWithTextToolActivity.this, null, getFontPairs(), null);

                stickerAdapter.setListener(PersonalComicWithTextToolActivity.this);
                binding.textTools.optionsRecycler.setAdapter(stickerAdapter);

            }
        });

        binding.textTools.colorListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                binding.textTools.colorPickerButton.setVisibility(View.GONE);


                binding.textTools.colorPickerButton.setVisibility(View.GONE);

                binding.textTools.colorListTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.colorListTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textTools.optionsRecycler.setLayoutManager(new LinearLayoutManager(PersonalComicWithTextToolActivity.this, LinearLayoutManager.HORIZONTAL, false));

                TextureAdapter stickerAdapter = new TextureAdapter(PersonalComicWithTextToolActivity.this, null, null, getColorList());

                stickerAdapter.setListener(PersonalComicWithTextToolActivity.this);
                binding.textTools.optionsRecycler.setAdapter(stickerAdapter);

            }
        });


        binding.textTools.formatTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both hide calls come first, so the format panel is the only style panel visible
                // afterwards.
                hideTextControls();
                hideStyleOptions();


                binding.textTools.formatTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.formatTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));
                binding.textTools.formatPanel.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsContainer.setVisibility(View.VISIBLE);
            }
        });

        binding.textTools.shadowTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Other controls and panels are hidden first, so only the shadow panel stays open.
                hideTextControls();
                hideStyleOptions();

                binding.textTools.shadowTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.shadowTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textTools.shadowPanel.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsContainer.setVisibility(View.VISIBLE);

            }
        });

        binding.textTools.alphaTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Other controls and panels are hidden first, so only the alpha panel stays open.
                hideTextControls();
                hideStyleOptions();

                binding.textTools.alphaTab.setBackground(getDrawable(R.drawable.refine_background));
                binding.textTools.alphaTab.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.selectorcolor)));

                binding.textTools.alphaPanel.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsLayout.setVisibility(View.VISIBLE);
                binding.textTools.styleOptionsContainer.setVisibility(View.VISIBLE);

            }
        });


        binding.textTools.alignLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                if (stickerHolder != null) {

                    // Only the left icon is switched to its selected drawable here. The right and
                    // centre icons keep whatever they showed.
                    binding.textTools.alignLeftIcon.setImageResource(R.drawable.selectedlefticon);

                    stickerHolder.currentSticker.setFontAlign(Paint.Align.LEFT);

                }
            }
        });

        binding.textTools.alignRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                if (stickerHolder != null) {
                    binding.textTools.alignRightIcon.setImageResource(R.drawable.selectedrighticon);
                    stickerHolder.currentSticker.setFontAlign(Paint.Align.RIGHT);
                }
            }
        });

        binding.textTools.alignCenterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideStyleOptions();
                if (stickerHolder != null) {
                    binding.textTools.alignCenterIcon.setImageResource(R.drawable.selectedcentericon);
                    stickerHolder.currentSticker.setFontAlign(Paint.Align.CENTER);
                }


            }
        });

        binding.textTools.letterSpacingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The float cast is needed: int division would turn every value below 100 into 0.
                // For example, progress 25 gives a letter spacing of 0.25.
                float tempProgress = (float) progress / 100;

                if (stickerHolder != null){

                    stickerHolder.currentSticker.setLetterSpacing(tempProgress);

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


        // setProgress comes before the listener is attached, so startup does not push alpha 255
        // onto the current sticker.
        binding.textTools.textAlphaSeekBar.setProgress(255);

        binding.textTools.textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Ensure the progress is within the allowed range
                if (progress < 0 || progress > seekBar.getMax()) {
                    return;
                }

                if (stickerHolder.currentSticker != null) {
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



        // The stroke starts at width 0. The listener is attached after this, so nothing is applied
        // at startup.
        binding.textTools.strokeWidthSeekBar.setProgress(0);
        binding.textTools.strokeWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentSticker != null) {


                    // The width is stored so the stroke-colour picker can reapply it. It is also
                    // applied at once with the current calloutColor.
                    activeToolMode = progress;

                    stickerHolder.currentSticker.setStroke(calloutColor ,progress);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.textTools.strokeColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b4.b_2.n(PersonalComicWithTextToolActivity.this)
                        .l("Choose color")
                        .g(Color.RED)
                        .m(a4.c_2.c_3.FLOWER)
                        .c(12)
                        .j(new a4.e_2() {
                            @Override
                            public void a(int color) {
                            }
                        }).k("ok", new b4.a_2() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                try {
                                    if (stickerHolder.currentSticker != null) {

                                        // calloutColor holds the stroke colour. It is updated only
                                        // when a sticker is selected, so a pick made with nothing
                                        // selected is dropped.
                                        calloutColor = selectedColor;

                                        // activeToolMode is the last stroke width from
                                        // strokeWidthSeekBar. A new colour is applied at that
                                        // width, so the width is not reset to zero.
                                        stickerHolder.currentSticker.setStroke(calloutColor ,activeToolMode);

                                    }
                                }catch (Exception e){

                                }
                                dialog.dismiss();
                            }
                        }).i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b()
                        .show();
            }
        });


        binding.textTools.shadowColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                b4.b_2.n(PersonalComicWithTextToolActivity.this)
                        .l("Choose color")
                        .g(Color.RED)
                        .m(a4.c_2.c_3.FLOWER)
                        .c(12)
                        .j(new a4.e_2() {
                            @Override
                            public void a(int color) {
                            }
                        }).k("ok", new b4.a_2() {
                            @Override
                            public void a(DialogInterface dialog, int selectedColor, Integer[] allSetColors) {

                                try {
                                    if (stickerHolder.currentSticker != null) {

                                        // strokeColor holds the colour picked for the text shadow,
                                        // not the stroke.
                                        strokeColor = selectedColor;
                                        // The shadow always uses the current radius, shadow x,
                                        // shadow y and strokeColor fields. Changing only the color
                                        // keeps the last slider values.
                                        stickerHolder.currentSticker.setTextShadow(defaultRadius,currentMode,alignmentMode, strokeColor);

                                    }
                                }catch (Exception e){

                                }
                                dialog.dismiss();
                            }
                        }).i("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .b()
                        .show();

            }
        });


        // Shadow x offset is 0..20 below API 26, because setMin only exists from API 26. On API 26
        // and later it is -20..20.
        binding.textTools.shadowDxSeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            // only for Oreo and newer versions
            binding.textTools.shadowDxSeekBar.setMin(-20);
        }

        binding.textTools.shadowDxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Shadow changes are ignored for a sticker with empty text, but the slider still
                // moves. The stored offset then differs from what the sticker shows.
                if (stickerHolder.currentSticker != null && stickerHolder.currentSticker.getTextFromSticker().length() > 0) {

                    // currentMode stores the shadow x offset that is passed to setTextShadow.
                    currentMode = progress;
                    stickerHolder.currentSticker.setTextShadow(defaultRadius,currentMode,alignmentMode, strokeColor);
                    binding.textTools.shadowDxText.setText("" + progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow y offset has the same range as x: 0..20 below API 26, -20..20 from API 26.
        binding.textTools.shadowDySeekBar.setMax(20);
        if (Build.VERSION.SDK_INT >= 26) {
            // only for Oreo and newer versions
            binding.textTools.shadowDySeekBar.setMin(-20);
        }

        binding.textTools.shadowDySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                if (stickerHolder.currentSticker != null && stickerHolder.currentSticker.getTextFromSticker().length() > 0) {

                    // alignmentMode stores the shadow y offset that is passed to setTextShadow.
                    alignmentMode = progress;
                    stickerHolder.currentSticker.setTextShadow(defaultRadius,currentMode,alignmentMode, strokeColor);
                    binding.textTools.shadowDyText.setText("" + progress);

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
            binding.textTools.angleSeekBar.setMin(0);
        }
        // Angle runs 0..100 and starts at the midpoint 50. The raw progress goes to setangle
        // unconverted.
        binding.textTools.angleSeekBar.setMax(100);
        binding.textTools.angleSeekBar.setProgress(50);

        binding.textTools.angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentSticker != null && stickerHolder.currentSticker.getTextFromSticker().length() > 0) {
                    stickerHolder.currentSticker.setangle(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The radius slider runs 0..20 and shows 1 at start. The listener is attached after
        // setProgress, so this start value is not pushed to any sticker.
        binding.textTools.shadowRadiusSeekBar.setMax(20);
        binding.textTools.shadowRadiusSeekBar.setProgress(1);
        binding.textTools.shadowRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentSticker != null && stickerHolder.currentSticker.getTextFromSticker().length() > 0) {

                    // The radius is kept in defaultRadius so the colour and offset handlers reuse
                    // it.
                    defaultRadius = progress;
                    stickerHolder.currentSticker.setTextShadow(defaultRadius,currentMode,alignmentMode, strokeColor);


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Shadow alpha runs 0..255 and starts fully opaque. The listener is added afterwards, so
        // the start value is not applied.
        binding.textTools.shadowAlphaSeekBar.setMax(255);
        binding.textTools.shadowAlphaSeekBar.setProgress(255);

        binding.textTools.shadowAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (stickerHolder.currentSticker != null && stickerHolder.currentSticker.getTextFromSticker().length() > 0) {

                    stickerHolder.currentSticker.setShadowAlpha(progress);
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

    }
