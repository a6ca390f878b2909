/*
 * Lets the user restyle a page image held in the static userBitmap with three tool sets: numeric
 * adjustments, preset filters with an opacity slider, and art styles made on the device or as a
 * sketch made by a server. Adjustment values live in progressList and are re-applied in index
 * order to the untouched userBitmap on a single-thread executor, so each slider move rebuilds the
 * whole result rather than stacking on the last one. Filter and art results are kept in
 * resultBitmap, commonResult, sketchResult and the aieffectname cache, so the opacity slider and
 * repeat selections reuse them. The sketch path saves a scaled copy to shared storage and posts
 * it, then resizes the reply and masks it to the page; a rewarded or interstitial ad may be shown
 * first. Finishing hands a cropped snapshot of the on-screen view to SaveActivity, or quick-saves
 * it as a numbered PNG and appends its name to the story row in the Room database.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dormemex.cartooncomic.stripmaker.AdsActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.LocalDisplay;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AdjustmentAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.ArtsAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.FilterAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.savePage.SaveActivity;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityAdjustmentToolBinding;
import com.dormemex.cartooncomic.stripmaker.model.ArtDataClass;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.QuickSaveTooltipHelper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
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
import com.oblalia.artstyletransfersdk.ArtStyleTransfer;
import com.oblalia.basicimageeditingsdk.BasicImageEditing;
import com.oblalia.basicimageeditingsdk.UnauthorizedAppException;
import com.oblalia.httppostsdk.HTTPPostSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as the click target for all three adapters; which callback fires depends on the adapter
 * currently set on rvAdjust, and each toolbar button replaces that adapter.
 */
public class AdjustmentToolActivity extends AppCompatActivity implements AdjustmentAdapter.ItemClickListener, FilterAdapter.EffectClickListener, ArtsAdapter.ClickOnEffect {
    ActivityAdjustmentToolBinding binding;
    /**
     * Source page set by the caller before this screen starts; onCreate finishes the screen if it
     * is null. It is only read here, so every adjustment, filter blend, mask and art effect starts
     * from it.
     */
    public static Bitmap userBitmap;
    private FilterAdapter filterAdapter;
    private ArtsAdapter artsAdapter;

    private ProgressDialog mProgressDialog;
    /**
     * Copy of the last preset filter output that the effects slider blends over userBitmap; it
     * stays null until a filter is chosen.
     */
    private Bitmap resultBitmap;

    /**
     * One signed value per adjustment type, indexed as in applyLibraryAdjustment; 0 means that
     * adjustment is skipped. The eleven entries cover types 0 to 10.
     */
    private int[] progressList = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Seek value last loaded for the selected tool; in filter mode it is set to 100 when a filter
     * is tapped.
     */
    private int lastProgress = 0;

    /**
     * Stays -1 until an adjustment item is tapped; while it is negative the edit slider changes
     * nothing.
     */
    private int selectedAdjust = -1;
    /**
     * Starts true, so the first programmatic slider move still re-renders; after a drag ends it is
     * false, so setProgress calls from onClickItem only move the thumb without queuing work.
     */
    private boolean valueChanged = true;

    /**
     * Cached masked sketch; once it is set, choosing the sketch filter shows it again without
     * another server request.
     */
    private Bitmap sketchResult = null;
    /**
     * Runs the sketch request that is started alongside an ad, keeping the UI thread free to show
     * the ad.
     */
    private ExecutorService executorService;
    /**
     * Single thread, so adjustment renders run one at a time in the order they were submitted.
     */
    private ExecutorService filterExecutor;
    /**
     * Mutable copy of the latest adjustment render, written from the filter thread.
     */
    private Bitmap filterBitmap;
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    /**
     * Both reservation fields are static and are only touched inside synchronized blocks on
     * AdjustmentToolActivity.class, so saves from different instances of this screen share one
     * reservation.
     */
    private static int reservedNextIndex;
    // API Work
    Sharedpreference sharedpreference;
    /**
     * Page size captured by callServerApi; the server reply is resized back to these dimensions.
     */
    int originalHeight;
    int originalWidth;
    /**
     * Written by the ad callbacks; when an ad is dismissed and isServerWorkDone is true, the
     * overlay is hidden and the flag is cleared.
     */
    boolean isServerWorkDone = false;
    boolean isRewardedAdDismissed = false;
    /**
     * An interstitial is only requested after the rewarded ad fails to load, so the click handler
     * tries the rewarded ad first.
     */
    private InterstitialAd interstitialAd;

    private RewardedAd rewardedAd;
    /**
     * Read from preferences in onCreate and sent with each sketch request.
     */
    String secretKey;

    /**
     * Thumbnails for the art list, paired by index with artNames; entry 0 is the untouched
     * original.
     */
    private List<Integer> imageListArt = Arrays.asList(
            R.drawable.icon_original,
            R.drawable.color1,
            R.drawable.color2,
            R.drawable.color3,
            R.drawable.color4,
            R.drawable.color5,
            R.drawable.color6,
            R.drawable.color7,
            R.drawable.color8,
            R.drawable.color9,
            R.drawable.color10,
            R.drawable.color11,
            R.drawable.color12,
            R.drawable.color13,
            R.drawable.color14,
            R.drawable.color15);

    /**
     * Per-style cache filled by getArtInitialList; a null getFace1 marks a style that has not been
     * generated yet.
     */
    List<ArtDataClass> aieffectname;
    private List<String> artNames = Arrays.asList("Original", "Fx1", "Fx2", "Fx3", "Fx4", "Fx5", "Fx6", "Fx7",
            "Fx8", "Fx9", "Fx10", "Fx11", "Fx12", "Fx13", "Fx14", "Fx15");
    /**
     * Last art style result at page size; the effects slider changes the view's alpha only once
     * this is set.
     */
    private Bitmap commonResult = null;
    /**
     * Maps an art list position minus one to a cache slot; each entry equals its own index, so
     * position p uses slot p - 1.
     */
    public int[] selectedpos = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,22,23, 24, 25};
    /**
     * Holds a reference to the most recently started style task.
     */
    StyleAsyncTask styleAsyncTask = null;
    private boolean isColorStyle = false;
    /**
     * True while the art tool is active; decides whether the effects slider fades the view or
     * re-blends a filter.
     */
    private boolean isArtStyle = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityAdjustmentToolBinding.inflate(getLayoutInflater());

        LocalDisplay.init(this);

        setContentView(binding.getRoot());

        sharedpreference = new Sharedpreference(this);
        secretKey = sharedpreference.getApiLinkForStableDifussion("secretkey");
        mProgressDialog = new ProgressDialog(this);
        executorService = Executors.newSingleThreadExecutor();

        binding.rvAdjust.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvAdjust.setAdapter(new AdjustmentAdapter(this));

        // The upload SDK is initialised here; if that fails, HitApiSketchEffect later reports an
        // error and closes the screen.
        initializedPostSdk();

        // Basic Editing
        try {
            // A failed SDK authorisation is only logged, so the screen keeps running.
            BasicImageEditing.init(this);
        } catch (UnauthorizedAppException e) {
            Log.e("SDK", "Unauthorized: " + e.getMessage());
        }

        // Art Effect
        try {
            ArtStyleTransfer.init(this);
        } catch (com.oblalia.artstyletransfersdk.UnauthorizedAppException e) {
            Log.e("SDK", "Unauthorized: " + e.getMessage());
        }

        filterExecutor = Executors.newSingleThreadExecutor();
        // The page is shown in both views; originalImage stays beneath as the before layer that
        // the flip button reveals by hiding userImage.
        if (userBitmap != null) {
            binding.userImage.setImageBitmap(userBitmap);
            binding.originalImage.setImageBitmap(userBitmap);

        } else {
            Toast.makeText(this, "Bitmap not found !!", Toast.LENGTH_SHORT).show();
            // finish only schedules closing, so the rest of onCreate still runs.
            finish();
        }

        getArtInitialList();
        // Ads are loaded only for users without the global purchase flag.
        if (!sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
            loadRewarded();
        }

        binding.llArtEffects.setVisibility(View.VISIBLE);

        // Each toolbar button swaps the adapter, icons and title and hides both sliders, so slider
        // state from one tool never shows under another.
        binding.ivAdjustment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArtStyle = false;

                binding.ivAdjustment.setImageResource(R.drawable.adjustment_icon_hover);
                binding.ivFilter.setImageResource(R.drawable.filter_icon);
                binding.ivArtEffects.setImageResource(R.drawable.art_icon);
                binding.title.setText("Adjustment");
                binding.rvAdjust.setAdapter(new AdjustmentAdapter(AdjustmentToolActivity.this));

                binding.rvAdjust.setVisibility(View.VISIBLE);
                binding.llSeekbarEditTool.setVisibility(View.GONE);
                binding.llSeekbarEffects.setVisibility(View.GONE);
            }
        });

        // filterAdapter is kept in a field because onClickEffectItem looks up item names through
        // it and handleAutoScroll counts its items.
        binding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArtStyle = false;

                binding.ivAdjustment.setImageResource(R.drawable.adjustment_icon);
                binding.ivFilter.setImageResource(R.drawable.filter_icon_hover);
                binding.ivArtEffects.setImageResource(R.drawable.art_icon);
                binding.title.setText("Filter");
                filterAdapter = new FilterAdapter(AdjustmentToolActivity.this, true);
                binding.rvAdjust.setAdapter(filterAdapter);

                binding.rvAdjust.setVisibility(View.VISIBLE);
                binding.llSeekbarEditTool.setVisibility(View.GONE);
                binding.llSeekbarEffects.setVisibility(View.GONE);
            }
        });

        // Art mode sets isArtStyle so the effects slider fades the view; rvAdjust visibility is
        // left unchanged.
        binding.ivArtEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isArtStyle = true;

                binding.ivAdjustment.setImageResource(R.drawable.adjustment_icon);
                binding.ivFilter.setImageResource(R.drawable.filter_icon);
                binding.ivArtEffects.setImageResource(R.drawable.art_icon_hover);
                binding.title.setText("Art Effect");
                // A fresh adapter is built on each visit; the field lets onClickEffect check its
                // item count when scrolling.
                artsAdapter = new ArtsAdapter(AdjustmentToolActivity.this, imageListArt, artNames);
                binding.rvAdjust.setAdapter(artsAdapter);
                binding.llSeekbarEditTool.setVisibility(View.GONE);
                binding.llSeekbarEffects.setVisibility(View.GONE);
            }
        });

        binding.seekBarEdit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider progress is offset by 100, so progress 130 stores +30 and progress 100
                // stores 0, which turns that adjustment off.
                if (selectedAdjust >= 0) {
                    if (valueChanged || fromUser) {
                        int adjustValue = progress - 100;
                        progressList[selectedAdjust] = adjustValue;

                        // Rendering runs on the single filter thread from the untouched userBitmap
                        // with every stored value, so fast drags queue full re-renders in order
                        // and the last one shown reflects the final slider position.
                        filterExecutor.execute(() -> {
                            Bitmap processedBitmap = applyAllAdjustments(userBitmap);
                            if (processedBitmap != null) {
                                filterBitmap = processedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                                // The processed bitmap, not the mutable copy, is put on screen
                                // from the UI thread.
                                runOnUiThread(() -> {
                                    binding.userImage.setImageBitmap(processedBitmap);
                                    binding.userImage.invalidate();
                                });
                            }
                        });

                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                valueChanged = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                valueChanged = false;

            }
        });

        binding.ivResetEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting zeroes only the selected adjustment and re-renders with the other
                // adjustments still applied.
                if (selectedAdjust >= 0 && selectedAdjust < progressList.length) {
                    progressList[selectedAdjust] = 0;
                    setSeekPosition(0);
                    filterExecutor.execute(() -> {
                        Bitmap processedBitmap = applyAllAdjustments(userBitmap);
                        if (processedBitmap != null) {
                            filterBitmap = processedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            runOnUiThread(() -> {
                                binding.userImage.setImageBitmap(processedBitmap);
                                binding.userImage.invalidate();
                            });
                        }
                    });

                }
            }
        });

        binding.seekBarEffects.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // In art mode the slider only changes the view's alpha, letting the original
                // underneath show through; progress 90 gives alpha 0.9.
                if (isArtStyle) {
                    if (commonResult != null) {
                        binding.userImage.setAlpha(progress / 100f);
                        binding.userImage.invalidate();
                    }
                } else {
                    // filter part
                    float opacity = (float) progress / 100;
                    // Filter mode redraws the filter over userBitmap at the chosen opacity;
                    // progress 50 paints resultBitmap at alpha 127 over the page.
                    if (resultBitmap != null) {
                        Bitmap mergedBitmap = blendBitmaps(userBitmap, resultBitmap, opacity);
                        binding.userImage.setImageBitmap(mergedBitmap);
                        binding.userImage.invalidate();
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

        binding.ivResetEffects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset restores 90, the same default that is set when an art style is chosen.
                binding.seekBarEffects.setProgress(90);
            }
        });

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.cvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen view is snapshotted and trimmed, so SaveActivity receives the
                // image at view size, with the current edit and without transparent margins.
                SaveActivity.finalImageBmp = cropTransparentArea(getBitmap()).copy(Bitmap.Config.ARGB_8888, true);
                startActivity(new Intent(AdjustmentToolActivity.this, SaveActivity.class));
            }
        });

        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The snapshot is the rendered view content, so whichever edit is on screen is
                // what gets saved.
                Bitmap bitmap = cropTransparentArea(getBitmap());

                // Falls back to the uncropped snapshot, and stops when there is nothing to save.
                if (bitmap == null) bitmap = getBitmap();

                if (bitmap == null) return;

                // A story name is made from the clock when none is set, so the file names and the
                // database row always have a key.
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }

                // The toast appears before the write, which happens later in SaveImage.
                Toast.makeText(AdjustmentToolActivity.this,
                        getString(R.string.image_saved),
                        Toast.LENGTH_SHORT).show();

                // The list is cleared and refilled with just this image, so each tap writes one
                // file.
                TransferUtil.setfinalImageBmp(bitmap);
                TransferBitmap.zoomAdjstrArray.clear();

                TransferBitmap.arrayListId = 0;
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                // The fourth argument is the indeterminate flag; outside touches are blocked by
                // the next line.
                final ProgressDialog dialog = ProgressDialog.show(
                        AdjustmentToolActivity.this,
                        getString(R.string.saving_title),
                        getString(R.string.saving_to_sd),
                        false);
                dialog.setCanceledOnTouchOutside(false);

                // The database lookup runs on a plain thread because Room rejects queries on the
                // main thread by default.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int nextIndex = 0;

                        // edit mode: derive highest existing page index for this storyname and append after it
                        if (Splash_Activity.storyDatabase != null) {
                            STORY existingStory = Splash_Activity.storyDatabase.daoAccess()
                                    .fetchOneStorybyStoryName(TransferUtil.storyname);

                            if (existingStory != null && existingStory.getStoryImages() != null && !existingStory.getStoryImages().isEmpty()) {
                                // Stored names are storyname + index + .png; for story MyStory
                                // holding MyStory0.png and MyStory2.png, indexes 0 and 2 parse and
                                // nextIndex becomes 3. Names that do not parse are skipped by the
                                // empty catch.
                                String[] split = existingStory.getStoryImages().split(",");
                                for (String itemimg : split) {
                                    try {
                                        String fileName = itemimg.substring(0, itemimg.lastIndexOf("."));
                                        String indexPart = fileName.substring(TransferUtil.storyname.length());
                                        int parsed = Integer.parseInt(indexPart);
                                        if (parsed >= nextIndex) {
                                            nextIndex = parsed + 1;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // Indexes handed to saves that are not yet stored are skipped as well.
                        synchronized (AdjustmentToolActivity.class) {
                            // If an earlier save for the same story reserved index 5 while the
                            // database still shows only up to 3, index 5 is used; the new
                            // reservation is nextIndex plus the number of queued images, which is
                            // one here.
                            if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > nextIndex) {
                                nextIndex = reservedNextIndex;
                            }
                            reservedStoryName = TransferUtil.storyname;
                            reservedNextIndex = nextIndex + TransferUtil._feedfargmentBmp.size();
                        }
                        int finalNextIndex = nextIndex;

                        // SaveImage tasks are started from the UI thread, as AsyncTask.execute
                        // requires; each image gets a consecutive index starting at
                        // finalNextIndex.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                boolean checksaveornot = false;
                                for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                    new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog).execute();
                                    checksaveornot = true;
                                }

                                final boolean finalChecksaveornot = checksaveornot;
                                // A one-second fallback dismisses the dialog if no SaveImage has
                                // done so already.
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

        // Starts the sketch request on the ad path: shows the spinner, then a rewarded ad if one
        // is loaded, else an interstitial, else no ad. The request is submitted to executorService
        // in every branch, so it runs while any ad is on screen.
        binding.incLayout.constraintLayout7Enh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hide the previous dialog
                binding.incLayout.constraintLayout9.setVisibility(View.INVISIBLE);
                binding.incLayout.enhTextDialog.setVisibility(View.VISIBLE);
                binding.incLayout.circle.setVisibility(View.VISIBLE);

                // Start the rotation animation
                ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(binding.incLayout.circle, "rotation", 0f, 360f);
                rotationAnimator.setDuration(10000); // Set the duration of one rotation (in milliseconds)
                rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Set it to repeat indefinitely
                rotationAnimator.setInterpolator(new LinearInterpolator()); // Use a linear interpolator for a smooth rotation
                rotationAnimator.start();
                binding.incLayout.title.setText("Uploading Image...");

                if (rewardedAd != null) {
                    // The reward amount and type are read but not used; the request does not wait
                    // for the reward.
                    rewardedAd.show(AdjustmentToolActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                        }
                    });

                    // The callback is set after show is called; dismissal clears rewardedAd so it
                    // is not shown again, and the overlay is hidden only if isServerWorkDone was
                    // set.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            isRewardedAdDismissed = true;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            rewardedAd = null;
                            isRewardedAdDismissed = true;
                            if (isServerWorkDone) {
                                isServerWorkDone = false;

                                if (binding.incLayout.overlayLayout != null) {
                                    binding.incLayout.overlayLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdImpression() {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });

                    executorService.submit(() -> callServerApi());

                } else if (interstitialAd != null) {
                    interstitialAd.show(AdjustmentToolActivity.this);

                    executorService.submit(() -> callServerApi());
                } else {
                    // With no ad loaded, the dismissal flag is set at once.
                    isRewardedAdDismissed = true;
                    executorService.submit(() -> callServerApi());
                }
            }
        });

        binding.incLayout.removeAdsEnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.incLayout.circle.setVisibility(View.GONE);
                // Opens the purchase screen from the sketch overlay and hides the spinner first.
                startActivity(new Intent(AdjustmentToolActivity.this, InAppPurchaseNew.class));
            }
        });

        binding.incLayout.crossBtnEnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the overlay leaves any request already in flight running.
                binding.incLayout.overlayLayout.setVisibility(View.GONE);
            }
        });

        // Holding the flip button hides userImage to reveal originalImage beneath, and releasing
        // restores it. Returning true consumes the touch so the matching ACTION_UP is delivered
        // here.
        binding.ivFlip.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.ivFlip.setImageResource(R.drawable.flip_icon);
                    binding.userImage.setVisibility(View.VISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.ivFlip.setImageResource(R.drawable.flip_icon_hover);
                    binding.userImage.setVisibility(View.GONE);
                }
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The quick-save hint is checked on every resume.
        QuickSaveTooltipHelper.showIfNeeded(this, binding.ivQuickSave);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued renders and requests finish but accepts no new tasks.
        if (executorService != null) executorService.shutdown();
        if (filterExecutor != null) filterExecutor.shutdown();
    }

    /**
     * Draws the ImageView into a bitmap the size of the view, so output resolution follows the
     * screen layout rather than userBitmap; a view with zero size makes createBitmap throw.
     */
    private Bitmap getBitmap() {
        if (binding.userImage != null) {
            int value = binding.userImage.getHeight();
            Bitmap swBitmap = Bitmap.createBitmap(binding.userImage.getWidth(), value, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(swBitmap);
            binding.userImage.draw(canvas);
            return swBitmap;
        }

        return null;
    }

    /**
     * Finds the bounding box of all pixels that are not fully transparent zero, scanning every
     * pixel. A 100x80 image whose visible pixels span x 10..89 and y 5..74 becomes an 80x70 crop
     * at (10, 5). With no visible pixel, left stays at the width and right at 0, so the computed
     * width is not positive and the input is returned unchanged.
     */
    public static Bitmap cropTransparentArea(Bitmap bitmap) {
        int left = bitmap.getWidth();
        int right = 0;
        int top = bitmap.getHeight();
        int bottom = 0;

        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    if (top > y) top = y;
                    if (bottom < y) bottom = y;

                    if (left > x) left = x;
                    if (right < x) right = x;
                }
            }
        }

        int croppedWidth = right - left + 1;
        int croppedHeight = bottom - top + 1;

        if (croppedWidth > 0 && croppedHeight > 0) {
            return Bitmap.createBitmap(bitmap, left, top, croppedWidth, croppedHeight);
        }

        return bitmap;
    }

    @Override
    public void onClickItem(int position, String name) {
        selectedAdjust = position;
        binding.llSeekbarEditTool.setVisibility(View.VISIBLE);

        lastProgress = progressList[selectedAdjust];
        setSeekPosition(lastProgress);
    }

    /**
     * True when any adjustment is non-zero; lets applyAllAdjustments skip the library calls.
     */
    private boolean hasAnyFilter() {
        for (int i : progressList) {
            if (i != 0) {
                return true;
            }
        }
        return false;
    }

    private void setSeekPosition(int position) {
        // Reverses the offset used in onProgressChanged: value -20 becomes progress 80.
        binding.seekBarEdit.setProgress(position + 100);
    }

    /**
     * Starts from a copy, so baseBmp itself is never passed to the library, then feeds each
     * non-zero adjustment the previous step's output in index order; with brightness 20 and blur 5
     * the image is brightened first, then blurred. Returns null only for a null base.
     */
    private Bitmap applyAllAdjustments(Bitmap baseBmp) {
        if (baseBmp == null) return null;

        // If no filter applied, return original copy
        if (!hasAnyFilter()) {
            return baseBmp.copy(Bitmap.Config.ARGB_8888, true);
        }

        Bitmap tempBmp = baseBmp.copy(Bitmap.Config.ARGB_8888, true);

        for (int i = 0; i < progressList.length; i++) {
            int value = progressList[i];
            if (value != 0) {
                tempBmp = applyLibraryAdjustment(tempBmp, i, value);
            }
        }

        return tempBmp;
    }

    /**
     * Maps a progressList index to one library call with the signed value; any other index returns
     * the input unchanged.
     */
    private Bitmap applyLibraryAdjustment(Bitmap src, int type, int value) {
        switch (type) {

            case 0: // Brightness
                return BasicImageEditing.adjustBrightness(src, value);

            case 1: // Contrast
                return BasicImageEditing.adjustContrast(src, value);

            case 2: // Exposure
                return BasicImageEditing.adjustExposure(src, value);

            case 3: // Warmth (Temperature)
                return BasicImageEditing.adjustWarmth(src, value);

            case 4: // Saturation
                return BasicImageEditing.adjustSaturation(src, value);

            case 5: // Shadows
                return BasicImageEditing.adjustShadows(src, value);

            case 6: // Cool
                return BasicImageEditing.adjustCool(src, value);

            case 7: // Hue
                return BasicImageEditing.adjustHue(src, value);

            case 8: // Tint
                return BasicImageEditing.applyTint(src, value);

            case 9: // Blur
                return BasicImageEditing.applyBlur(src, value);

            case 10: // Sharpness
                return BasicImageEditing.adjustSharpness(src, value);

            default:
                return src;
        }
    }

    // Filter Options
    @Override
    public void onClickEffectItem(int position, Bitmap bitmap, boolean isNotClicked) {
        // The sketch option is recognised by its adapter name, not its position; any other name
        // goes to the normal filter path.
        String itemName = "";
        if (filterAdapter != null && position < filterAdapter.getItemCount()) {
            itemName = filterAdapter.getNameAt(position);
        }

        if ("Ai Sketch".equalsIgnoreCase(itemName)) {
            binding.llSeekbarEffects.setVisibility(View.GONE);
            // With the purchase flag, a cached sketch is shown, or the request starts directly,
            // with no ad and without the executor.
            if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                if (sketchResult != null) {
                    binding.userImage.setImageBitmap(sketchResult);
                    binding.userImage.invalidate();
                    binding.ivFlip.setVisibility(View.VISIBLE);
                } else {
                    // Call the AI sketch API
                    binding.incLayout.overlayLayout.setVisibility(View.VISIBLE);
                    binding.incLayout.imageView10Enh.setImageBitmap(userBitmap);
                    binding.incLayout.constraintLayout9.setVisibility(View.INVISIBLE);
                    binding.incLayout.enhTextDialog.setVisibility(View.VISIBLE);
                    binding.incLayout.circle.setVisibility(View.VISIBLE);

                    // Start the rotation animation
                    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(binding.incLayout.circle, "rotation", 0f, 360f);
                    rotationAnimator.setDuration(10000); // Set the duration of one rotation (in milliseconds)
                    rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // Set it to repeat indefinitely
                    rotationAnimator.setInterpolator(new LinearInterpolator()); // Use a linear interpolator for a smooth rotation
                    rotationAnimator.start(); // Start the animation
                    binding.incLayout.descriptionTextView.setText("The AI sketch may take a few seconds. Please do not close the app");
                    binding.incLayout.title.setText("Uploading Image...");

                    callServerApi();
                }
            } else {
                // Without the purchase flag, a cached sketch is shown; otherwise the overlay is
                // offered only while the checkSketchCount feature is available, and its button
                // runs the ad path. Failing that, the purchase screen opens.
                if (sketchResult != null) {
                    binding.userImage.setImageBitmap(sketchResult);
                    binding.userImage.invalidate();
                    binding.ivFlip.setVisibility(View.VISIBLE);
                } else {
                    if (sharedpreference.isFeatureAvailable("checkSketchCount")) {
                        binding.incLayout.overlayLayout.setVisibility(View.VISIBLE);
                        binding.incLayout.imageView10Enh.setImageBitmap(userBitmap);
                        binding.incLayout.removeAdsEnh.setVisibility(View.VISIBLE);
                        binding.incLayout.descriptionTextView.setText("The AI sketch may take a few seconds. Please do not close the app");
                        binding.incLayout.title.setText("Generating Sketch...");
                    } else {
                        startActivity(new Intent(AdjustmentToolActivity.this, InAppPurchaseNew.class));
                    }
                }
            }
        } else {
            binding.ivFlip.setVisibility(View.GONE);
            // The filter result is kept for blending; isNotClicked false means a real tap, which
            // shows the filter at full strength and resets the slider to 100. Position 0 hides the
            // slider in both cases.
            resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            if (!isNotClicked) {
                binding.userImage.setImageBitmap(bitmap);
                lastProgress = 100;
                resetSeekBar(lastProgress);
                if (position != 0) {
                    binding.llSeekbarEffects.setVisibility(View.VISIBLE);
                } else {
                    binding.llSeekbarEffects.setVisibility(View.GONE);
                }
            } else {
                if (position != 0) {
                    binding.llSeekbarEffects.setVisibility(View.VISIBLE);
                } else {
                    binding.llSeekbarEffects.setVisibility(View.GONE);
                }
            }
        }

        handleAutoScroll(position);
    }

    /**
     * When the chosen item is the last fully visible one and another item follows, scrolls one
     * step so the next choice comes into view.
     */
    private void handleAutoScroll(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvAdjust.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == lastVisible && position + 1 < filterAdapter.getItemCount()) {
                binding.rvAdjust.smoothScrollToPosition(position + 1);
            }
        }
    }

    // Api Work....
    private void callServerApi() {
        // Records the page size for resizing the reply; pages up to 720 on both sides are sent as
        // they are, and larger ones are fitted to 720 on their long side, so 1440x1080 becomes
        // 720x540.
        originalHeight = userBitmap.getHeight();
        originalWidth = userBitmap.getWidth();
        Bitmap scaledBitmap;
        if (originalHeight <= 720 && originalWidth <= 720) {
            scaledBitmap = userBitmap;
        } else {
            scaledBitmap = scaleBitmap(userBitmap, 720, 720);
        }
        HitApiSketchEffect(scaledBitmap, "C7");
    }

    /**
     * Sets the view alpha and the effects slider together; progress 100 gives alpha 1.0.
     */
    private void resetSeekBar(int progress) {
        binding.userImage.setAlpha(progress / 100f);
        binding.seekBarEffects.setProgress(progress);
    }

    /**
     * The output takes bitmap1's size; bitmap1 is drawn opaque, then bitmap2 at opacity times 255,
     * truncated, on top, so 0.9 gives 229. Returns null if either input is null.
     */
    private Bitmap blendBitmaps(Bitmap bitmap1, Bitmap bitmap2, float opacity) {
        if (bitmap1 == null || bitmap2 == null) {
            return null;
        }

        Bitmap mergedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);

        paint.setAlpha(255);
        canvas.drawBitmap(bitmap1, 0, 0, paint);

        paint.setAlpha((int) (opacity * 255));
        canvas.drawBitmap(bitmap2, 0, 0, paint);

        return mergedBitmap;
    }

    /**
     * Each early exit reports through runOnUiThread because this can run on executorService's
     * thread. The image is written to shared storage first because the upload call takes a file
     * path.
     */
    public void HitApiSketchEffect(Bitmap bitmap, String sketchStyle) {
        if (!AdsActivity.isNetworkAvailable(this)) {
            runOnUiThread(() -> Toast.makeText(this, "Internet Not Available", Toast.LENGTH_SHORT).show());
            return;
        }

        if (!HTTPPostSDK.isInitialized()) {
            runOnUiThread(() -> {
                Toast.makeText(this, "Something went wrong! Try again", Toast.LENGTH_SHORT).show();
                finish();
            });
            return;
        }

        // An empty path means the MediaStore insert, stream or path query gave nothing back.
        String img_path = saveImageToGallery(getContentResolver(), "AIImageForDemo", bitmap);
        if (img_path == null || img_path.isEmpty()) {
            runOnUiThread(() -> {
                Toast.makeText(this, "Failed to save images for upload.", Toast.LENGTH_SHORT).show();
                finish();
            });
            return;
        }

        // The endpoint comes from preferences; without it no request is sent and the overlay is
        // left as it is.
        String sketchEffectLink = sharedpreference.getApiLinkForEffect("sketchEffect");
        if (sketchEffectLink == null || sketchEffectLink.isEmpty()) {
            runOnUiThread(() -> Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show());
            return;
        }

        // Posts to the endpoint plus /image/, sending the scaled image's size and secretKey as
        // fields and the saved file under image0.
        HTTPPostSDK.sendPostRequestAsync(sketchEffectLink + "/image/",
                GetAndPostModel.CallApiForSketchEffect(this, bitmap.getWidth(), bitmap.getHeight(), "C8", secretKey),
                GetAndPostModel.getImagePath("image0", img_path), new HTTPPostSDK.PostCallback() {
            @Override
            public void onSuccess(HTTPPostSDK.PostResponse postResponse) {
                File resImageFile = postResponse.getResponseFile();
                // A missing or empty reply file hides the overlay and clears the upload folder,
                // with a guard so a finishing screen is not touched.
                if (resImageFile == null || !resImageFile.exists() || resImageFile.length() == 0) {
                    runOnUiThread(() -> {
                        if (isFinishing() || isDestroyed()) return;
                        Toast.makeText(AdjustmentToolActivity.this, "Server Response Error! Try again", Toast.LENGTH_SHORT).show();
                        binding.incLayout.overlayLayout.setVisibility(View.GONE);
                        deleteUri();
                    });
                    return;
                }

                Bitmap responseBitmap = BitmapFactory.decodeFile(resImageFile.getAbsolutePath());

                // The reply is sized back to the page: for a 1440x1080 page, a 720x540 reply gives
                // ratio 0.5 and becomes 1440x1080.
                Bitmap scaledBitmap = responseBitmap != null
                        ? scaleBitmap(responseBitmap, originalHeight, originalWidth) : null;
                if (scaledBitmap != null) {
                    // A successful sketch records a timestamp under the same key that the
                    // non-purchase path passes to isFeatureAvailable.
                    sharedpreference.updateLastUsedTimestamp("checkSketchCount");
                    binding.incLayout.overlayLayout.setVisibility(View.GONE);
                    deleteUri();

                    Bitmap finalbitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    // Masking with the page keeps the sketch only where the source image had
                    // visible pixels, at the page's size.
                    Bitmap maskbitmap = (maskImage(finalbitmap, userBitmap));
                    // The masked copy is cached in sketchResult so later selections skip the
                    // request.
                    sketchResult = maskbitmap.copy(Bitmap.Config.ARGB_8888, true);
                    binding.userImage.setImageBitmap(maskbitmap);
                    binding.ivFlip.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(AdjustmentToolActivity.this, "Failed to load image. Try again.", Toast.LENGTH_SHORT).show();
                    binding.incLayout.overlayLayout.setVisibility(View.GONE);
                    deleteUri();
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors also clear the upload folder and hide the overlay.
                deleteUri();
                binding.incLayout.overlayLayout.setVisibility(View.GONE);
                Toast.makeText(AdjustmentToolActivity.this, "Server Response Failed !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Deletes every file in Pictures/AIImageForDemo, including uploads left over from earlier
     * runs; subfolders are not descended into.
     */
    private void deleteUri() {
        String albumName = "AIImageForDemo";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + albumName);
        if (storageDir.isDirectory()) {
            String[] children = storageDir.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                new File(storageDir, children[i]).delete();
            }
        }

    }

    /**
     * Scales the sketch to the original's size; DST_IN then keeps each sketch pixel with its alpha
     * multiplied by the original's alpha there, so transparent parts of the page stay transparent.
     * Null inputs show a toast and return null, and any exception also returns null.
     */
    public Bitmap maskImage(Bitmap copyBmp, Bitmap orignal) {
        try {
            if (copyBmp == null || orignal == null) {
                Toast.makeText(AdjustmentToolActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                return null;
            }

            Bitmap scaledCopy = Bitmap.createScaledBitmap(copyBmp, orignal.getWidth(), orignal.getHeight(), true);
            Bitmap resultBitmap = Bitmap.createBitmap(orignal.getWidth(), orignal.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // Draw scaledCopy first
            paint.setXfermode(null);
            canvas.drawBitmap(scaledCopy, 0, 0, null);

            // Mask with the original using DST_IN
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(orignal, 0, 0, paint);

            // Reset Xfermode
            paint.setXfermode(null);

            return resultBitmap;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Fits the long side to its limit and scales the other side by the same ratio, truncating; it
     * enlarges as well as shrinks. A 1080x1920 portrait with limits of 720 gets ratio 2.666 and
     * becomes 405x720, and a square takes both limits exactly.
     */
    private Bitmap scaleBitmap(Bitmap bm, int maxHeight, int maxWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            height = (int) (height / ratio);
            width = maxWidth;
        } else if (height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            width = (int) (width / ratio);
            height = maxHeight;
        } else {
            // square
            height = maxHeight;
            width = maxWidth;
        }

        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }

    /**
     * Writes a PNG named subDir_yyyyMMdd_HHmmss.png into Pictures/subDir on API 29 and later, or
     * into the default external images collection before that, then reads the DATA column back to
     * return a file path. Returns an empty string if the insert, stream or query yields nothing;
     * I/O errors are rethrown unchecked.
     */
    static String saveImageToGallery(ContentResolver resolver, String subDir, Bitmap bitmap) {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = subDir + "_" + timeStamp + ".png";

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        if (bitmap != null) {
            contentValues.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
            contentValues.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
        }

        Uri collectionUri;
        Uri imageUri = null;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + subDir);
            collectionUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        try {
            imageUri = resolver.insert(collectionUri, contentValues);
            if (imageUri != null) {
                OutputStream fos = resolver.openOutputStream(imageUri);
                if (fos != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();

                    // Get the file path from the Uri
                    String[] projection = {MediaStore.MediaColumns.DATA};
                    Cursor cursor = resolver.query(imageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        cursor.close();
                        return filePath;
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
     * Skips init when the SDK is already initialised; a failure is only logged.
     */
    private void initializedPostSdk() {
        if (!HTTPPostSDK.isInitialized()) {
            try {
                HTTPPostSDK.init(this);
            } catch (com.oblalia.httppostsdk.UnauthorizedAppException e) {
                Log.d("UnAuthorized Sdk", e.toString());
            }
        }
    }

    /**
     * Requested only for non-purchasers; a failed load falls back to loading an interstitial.
     */
    public void loadRewarded() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, this.getResources().getString(R.string.rewardedAds), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        loadInterstitialAd();
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                    }
                });
    }

    /**
     * Once loaded, the dismissal callback hides the overlay if isServerWorkDone is set; a failed
     * show clears the ad and requests a new one.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, this.getResources().getString(R.string.interAds), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isRewardedAdDismissed = true;
                        if (isServerWorkDone) {
                            isServerWorkDone = false;

                            if (binding.incLayout != null) {
                                binding.incLayout.overlayLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAd = null;
                        loadInterstitialAd();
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
            }
        });
    }

    /**
     * Sixteen placeholder entries, one per art list item, all with null images, so each style is
     * generated on first use.
     */
    private void getArtInitialList() {
        aieffectname = new ArrayList<>();
        aieffectname.add(new ArtDataClass("", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 1", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 2", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 3", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 4", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 5", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 6", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 7", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 8", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 9", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 10", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 11", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 12", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 13", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 14", null, null, null, null));
        aieffectname.add(new ArtDataClass("ART 15", null, null, null, null));

    }

    /**
     * Art list callback. Position 0 shows a trimmed copy of the page and hides the slider; other
     * positions set the slider to 90 and apply the style with bitmap1 as the reference image.
     */
    @Override
    public void onClickEffect(int position, Bitmap bitmap1) {
        isColorStyle = position < 20;

        Bitmap bitmap = TrimBitmap(AdjustmentToolActivity.userBitmap.copy(Bitmap.Config.ARGB_8888, true));

        if (position == 0) {
            binding.llSeekbarEffects.setVisibility(View.GONE);
            binding.userImage.setImageBitmap(bitmap);
            binding.ivFlip.setVisibility(View.GONE);
            return;
        } else {
            binding.llSeekbarEffects.setVisibility(View.VISIBLE);
            // Setting 90 before the style is applied changes the alpha only if commonResult
            // already holds an earlier result.
            binding.seekBarEffects.setProgress(90);

            Art_Effect(position, bitmap1);
            binding.ivFlip.setVisibility(View.VISIBLE);

        }
        // Same one-step scroll as handleAutoScroll, counted against the art adapter.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvAdjust.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            if (position == lastVisible && position + 1 < artsAdapter.getItemCount()) {
                binding.rvAdjust.smoothScrollToPosition(position + 1);
            }
        }
    }


    /**
     * Uses cache slot selectedpos[position - 1]: a missing image starts StyleAsyncTask on a
     * trimmed copy, and a cached one is scaled to the page size and shown at once. Nothing happens
     * if userBitmap is null.
     */
    public void Art_Effect(int position, Bitmap bitmap1) {
        isColorStyle = position < 20;

        if (AdjustmentToolActivity.userBitmap != null) {
            Bitmap bitmap = TrimBitmap(AdjustmentToolActivity.userBitmap.copy(Bitmap.Config.ARGB_8888, true));

            if (position == 0) {
                Bitmap bitmap2 = AdjustmentToolActivity.userBitmap.copy(Bitmap.Config.ARGB_8888, true);
                binding.userImage.setImageBitmap(bitmap2);

                return;
            } else {
                if (aieffectname.get(selectedpos[position - 1]).getFace1() == null) {
                    styleAsyncTask = new StyleAsyncTask(bitmap, selectedpos[position - 1], 90, bitmap1);
                    styleAsyncTask.execute();
                } else {
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(aieffectname.get(selectedpos[position - 1]).getFace1(),
                            AdjustmentToolActivity.userBitmap.getWidth(), AdjustmentToolActivity.userBitmap.getHeight(), true);
                    commonResult = bitmap2.copy(Bitmap.Config.ARGB_8888, true);

                    binding.userImage.setImageBitmap(bitmap2);
                }
            }
        }
    }

    /**
     * Crops to the box of non-zero pixels using four scans, each stopping at its first hit from
     * its own side. If the left scan finds nothing, the image is all zero and is returned as is;
     * otherwise the other three scans also find a pixel, so the box is valid.
     */
    private Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = -1;
        int largeX = -1;
        int smallY = -1;
        int largeY = -1;
        // Each scan keeps going until it has found a coordinate
        for (int i = 0; i < imgWidth && smallX == -1; i++) {
            for (int j = 0; j < imgHeight; j++) {

                if (bmp.getPixel(i, j) != 0) {
                    smallX = i; //X coordinate of first non-transparent pixel from left
                    break;
                }
            }
        }
        for (int i = imgWidth - 1; i >= 0 && largeX == -1; i--) {
            for (int j = 0; j < imgHeight; j++) {

                if (bmp.getPixel(i, j) != 0) {
                    largeX = i; //X coordinate of last non-transparent pixel from right
                    break;
                }
            }
        }
        for (int j = 0; j < imgHeight && smallY == -1; j++) {
            for (int i = 0; i < imgWidth; i++) {

                if (bmp.getPixel(i, j) != 0) {
                    smallY = j; //Y coordinate of first non-transparent pixel from top
                    break;
                }
            }
        }
        for (int j = imgHeight - 1; j >= 0 && largeY == -1; j--) {
            for (int i = 0; i < imgWidth; i++) {

                if (bmp.getPixel(i, j) != 0) {
                    largeY = j; //Y coordinate of last non-transparent pixel from bottom
                    break;
                }
            }
        }

        if (smallX == -1) {
            return bmp;
        }
        Bitmap bmpfinal = Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        return bmpfinal;
    }

    /**
     * Doubles the bitmap's size before writing, so a 500x400 snapshot is stored as 1000x800. The
     * name is storyname + count + .png, or a clock-based name when no story is set.
     */
    private Uri saveImageQPNG(Context context, Bitmap bitmap, @NonNull String folderName, int count) throws IOException {
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.getWidth() * 2,
                    bitmap.getHeight() * 2,
                    true
            );
        }
        boolean savedToGallery = false;
        String fileName = "";

        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                fileName = TransferUtil.storyname + count + ".png";
            } else {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".png";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + count + ".png";
        }

        OutputStream fos = null;
        File imageFile = null;
        Uri imageUri = null;

        try {
            // API 29 and later go through MediaStore into Pictures/folderName; a null insert
            // result becomes an IOException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                fos = resolver.openOutputStream(imageUri);
            } else {
                // Older versions write the file directly, and fileName becomes its full path for
                // the media scan below.
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                        + File.separator + folderName;
                File file = new File(imagesDir);
                if (!file.exists()) {
                    file.mkdir();
                }
                File image = new File(imagesDir, fileName);
                fileName = String.valueOf(image);
                fos = new FileOutputStream(image);
                imageFile = image;
            }

            // A false compress result becomes an IOException; the finally block closes the stream
            // either way.
            savedToGallery = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            if (!savedToGallery) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // Only the direct-file path needs a scan, sent both as a broadcast with a FileProvider URI
        // and through MediaScannerConnection; the file URI is then returned.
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

    @Override
    public void onBackPressed() {
        AdjustmentToolActivity activity = this;
        Utils.showExitDialog(this, () -> activity.finish());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System bar handling is delegated on each focus change.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    /**
     * Runs the on-device style transfer off the UI thread; the result travels through face_bitmap,
     * not the return value, which is always null.
     */
    class StyleAsyncTask extends AsyncTask<Void, Void, Bitmap> {

        private final int position;
        private final int strength;

        private Bitmap face_bitmap;
        private Bitmap refrenceBitmap;

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        public StyleAsyncTask(Bitmap face_bitmap, int position, int strength, Bitmap refrenceBitmap) {
            this.face_bitmap = face_bitmap;
            this.position = position;
            this.strength = strength;
            this.refrenceBitmap = refrenceBitmap;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // face_bitmap is replaced by the styled image, so onPostExecute reads the field.
            face_bitmap = ArtStyleTransfer.transferStyle(face_bitmap, refrenceBitmap);
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The page-size copy becomes commonResult for the slider, and the unscaled result is
            // cached at slot position so Art_Effect can reuse it.
            if (face_bitmap != null) {
                Bitmap bitmap = Bitmap.createScaledBitmap(face_bitmap, AdjustmentToolActivity.userBitmap.getWidth(),
                        AdjustmentToolActivity.userBitmap.getHeight(), true);
                commonResult = bitmap.copy(Bitmap.Config.ARGB_8888, true);

                binding.userImage.setImageBitmap(commonResult);

                if (aieffectname != null && !aieffectname.isEmpty()) {
                    aieffectname.set(position, new ArtDataClass(aieffectname.get(position).getArtName(), face_bitmap, null, null, null));
                }
            }
        }
    }

    /**
     * Writes one quick-save image, then appends its name to the story row. The source is copied at
     * construction, so later changes to the shared list cannot affect it.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        private ProgressDialog pdDialog;
        private int count;
        private Bitmap bmp;
        private List<String> setInput = new ArrayList<>();

        public SaveImage(Bitmap source, int imageNumber, ProgressDialog progressDialog) {
            this.bmp = source.copy(Bitmap.Config.ARGB_8888, true);
            this.count = imageNumber;
            this.pdDialog = progressDialog;
        }

        /**
         * The name is recorded only if saveImageQPNG did not throw; an empty setInput later
         * signals failure.
         */
        protected Void doInBackground(Void... voids) {
            try {
                // The pre-scale dimensions of the saved image are published in TransferUtil.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();
                saveImageQPNG(AdjustmentToolActivity.this, bmp,
                        getResources().getString(R.string.app_name), count);
                setInput.add(TransferUtil.storyname + count + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Dismisses the shared dialog on completion, then updates Room on a plain thread.
         */
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            if (setInput.isEmpty()) {
                Toast.makeText(AdjustmentToolActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            String finalS = TextUtils.join(",", setInput);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        // Uses the same class lock as the index reservation, so another save's
                        // read-modify-write of the comma list cannot interleave with this one. For
                        // example, MyStory0.png plus MyStory1.png gives MyStory0.png,MyStory1.png,
                        // and a missing row is inserted with just the new name.
                        synchronized (AdjustmentToolActivity.class) {
                        STORY existingStory = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (existingStory != null) {
                            String images = existingStory.getStoryImages();
                            String newValue = images != null && !images.isEmpty() ? (images + "," + finalS) : finalS;
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newValue);
                        } else {
                            STORY story = new STORY();
                            story.setStoryName(TransferUtil.storyname);
                            story.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story);
                        }
                        }
                    }
                }
            }).start();
        }
    }
}
