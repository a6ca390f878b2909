/*
 * Lets the user cut a subject out of the static userBitmap in three modes, and leaves the result
 * in static bitmap fields. Auto shows an existing detection or a copy of the original. Auto Pro
 * scales orgImage_Human to fit 750 pixels and uploads it through HTTPPostSDK to an endpoint read
 * from preferences; on success it scales the returned image back to the recorded original size and
 * stores it in humanSegResultBmp, userDetected, finalCropbitmap and autoCropBimap. Manual stacks a
 * ZoomView under a half-transparent EraserView inside rlManual. Auto and Manual both go through
 * callAfterDetection, which picks its path from isAutoDetection and dismisses the shared progress
 * dialog. Done copies the eraser view's bitmap into finalCropbitmap, and Next either returns
 * result 111 when from is set or starts PersonalComicLatestUIActivity, then finishes.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.dormemex.cartooncomic.stripmaker.EraserView;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.ZoomView;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.GetAndPostModel;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityNewEraseBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.oblalia.httppostsdk.HTTPPostSDK;
import com.oblalia.httppostsdk.UnauthorizedAppException;

import java.io.File;

/**
 * Implements EraserView.TouchListener so the eraser view can report pan/zoom matrices and finished
 * strokes back to this screen.
 */
public class EraseNewActivity extends AppCompatActivity implements EraserView.TouchListener {

    SharedPreferences sharedPreferences;
    /**
     * One non-cancelable dialog is shared by the Auto, Manual, upload and Next paths. It is
     * dismissed in callAfterDetection, in the upload callbacks and in callNextActivity.
     */
    public ProgressDialog mDialog;
    Sharedpreference sharedpreference;
    /**
     * Input image, set by the caller before launch. onCreate finishes at once when it is null, and
     * the Auto and Manual paths copy from it.
     */
    public static Bitmap userBitmap;
    /**
     * Cached detection result. Null means nothing has been detected yet, and clickAuto and
     * clickManual then fall back to a copy of userBitmap. Confirming the exit dialog resets it to
     * null.
     */
    public static Bitmap userDetected;
    private ActivityNewEraseBinding binding;
    /**
     * Result of the remote background removal. onSuccess sets it and onError clears it, and
     * onCreate reuses it when launched with the "Request" extra.
     */
    public static Bitmap humanSegResultBmp;

    private EraserView eraserview;
    /**
     * Holds the 750-pixel copy that is uploaded first, then the processed result once a response
     * arrives.
     */
    public static Bitmap autoCropBimap;
    /**
     * The current cut-out: updated by Done, Auto and Auto Pro. callNextActivity falls back to
     * userBitmap when it is still null.
     */
    public static Bitmap finalCropbitmap;

    Dialog alert;

    /**
     * Chooses the branch in callAfterDetection: true only shows the bitmap, false builds the
     * manual eraser views.
     */
    public static boolean isAutoDetection;
    /**
     * Written by scaleBitmap with the size before scaling. The upload response is scaled back to
     * these values, so scaleBitmap must run before the request is sent, as clickAutoPro does.
     */
    public static int originalWidth;
    public static int originalHeight;
    /**
     * When true, callNextActivity sets a result instead of starting the next activity, and resets
     * it to false.
     */
    public static boolean from;
    /**
     * Source image for the Auto Pro upload. Only the plain launch path in onCreate assigns it from
     * userBitmap.
     */
    public static Bitmap orgImage_Human;
    public static Uri inputImageUri;
    /**
     * Static, so it outlives one instance of the screen. It stays true until a response decodes,
     * after which clickAutoPro reuses humanSegResultBmp instead of uploading again.
     */
    public static boolean isAutoPro_firstTime = true;
    private boolean isZoomAndRotate = false;
    private boolean isOutSide = false;
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    /**
     * Gesture state for viewTransformation: NONE after a lift, DRAG after the first finger, ZOOM
     * after a second finger lands far enough away.
     */
    private int mode = NONE;
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /**
     * Finger spacing at the last zoom step; each move scales by the new spacing divided by this
     * one.
     */
    private float oldDist = 1f;
    /**
     * Offset between the view's position and the raw touch point, so the view keeps the point
     * where it was grabbed while dragging.
     */
    private float xCoOrdinate = 0, yCoOrdinate = 0;
    /**
     * Non-null only while a two-finger gesture is active; rotation is applied only when it is set.
     */
    private float[] lastEvent = null;
    /**
     * Angle in degrees of the line between the two fingers at the last step; each move rotates by
     * the change from this value.
     */
    private float d = 0f;
    private float newRot = 0f;
    /**
     * Created together with eraserview in callManualDetectUser, so it exists whenever eraser
     * callbacks can arrive.
     */
    private ZoomView zoomView;

    boolean FirstTimeCheck = false;
    boolean checkmanual = false;
    boolean firsttime;
    boolean checkInAppPurchase;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // requestWindowFeature must run before the content view is set, which is why it comes
        // before the binding call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_erase);
        // Passes a ClickHandler to the binding as its click variable; the same handler type is
        // also called directly further down.
        binding.setClick(new ClickHandler(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedpreference = new Sharedpreference(this);
        // A true purchase flag hides the banner ad; otherwise it stays visible.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            binding.adView.setVisibility(View.GONE);
        } else {
            binding.adView.setVisibility(View.VISIBLE);
        }

        firsttime = sharedPreferences.getBoolean("TutorialShow", true);
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("Processing...");
        mDialog.setCancelable(false);
        // finish() does not return from onCreate, so return here to skip the setup below when
        // userBitmap is null.
        if (userBitmap == null) {
            finish();
            return;
        }
        // Initialize the SDK
        if (!HTTPPostSDK.isInitialized()) {
            // Initialisation runs once per process. An UnauthorizedAppException is only logged,
            // and setup continues.
            try {
                HTTPPostSDK.init(this);
                Log.d("SDK", "HTTPPostSDK initialized successfully");
            } catch (UnauthorizedAppException e) {
                Log.e("SDK", "Unauthorized: " + e.getMessage());
            }
        }
        // Three start paths. With "Request" and a stored segmentation result, that result is
        // copied into the shared fields and Auto Pro is selected. With "Request" and no result,
        // the original is shown and Manual opens. Otherwise the original is shown and becomes the
        // Auto Pro source.
        if (getIntent().hasExtra("Request") && humanSegResultBmp != null) {
            // A new mutable copy, so later edits through userDetected do not change
            // humanSegResultBmp itself.
            userDetected = humanSegResultBmp.copy(Bitmap.Config.ARGB_8888, true);
            finalCropbitmap = userDetected;
            autoCropBimap = finalCropbitmap;
            binding.ivUserImage.setImageBitmap(humanSegResultBmp);
            binding.tvNext.setImageResource(R.drawable.ic_next_selected);
            // clickAutoPro reads isAutoPro_firstTime, so this either uploads again or reuses the
            // stored result.
            new ClickHandler(this).clickAutoPro(binding.autopro);
        } else  if (getIntent().hasExtra("Request") && humanSegResultBmp == null) {
            binding.ivUserImage.setImageBitmap(userBitmap);
            // Opens manual mode straight away; clickManual builds the eraser view from a copy of
            // userBitmap, or from finalCropbitmap when userDetected is set.
            new ClickHandler(this).clickManual(binding.tvManualErase);

        }else {
            binding.ivUserImage.setImageBitmap(userBitmap);
            orgImage_Human = userBitmap;
        }

        // Maps seekbar progress directly to the eraser size. Before manual mode has built
        // eraserview the call throws, and the catch swallows it.
        binding.seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 0) {
                    try {
                        eraserview.setEraseSize(progress);
                    } catch (Exception e) {
                        e.getMessage();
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
        // Highlights Undo, resets Redo to white, then asks the eraser view to undo. Taps do
        // nothing until manual mode has created eraserview.
        binding.undolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraserview != null) {
                    binding.undoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectorcolor)));
                    binding.undo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.selectorcolor));
                    binding.redoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.redo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.white));
                    eraserview.Undo();
                }
            }
        });
        // Mirror of the undo handler: highlights Redo, resets Undo, then redoes on the eraser
        // view.
        binding.redolayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eraserview != null) {
                    binding.undoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.undo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.white));
                    binding.redoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectorcolor)));
                    binding.redo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.selectorcolor));
                    eraserview.Redo();
                }
            }
        });
        LinearLayout iconBack = findViewById(R.id.icon_back);
        // The back icon uses the same logic as the system back key: leave manual mode, or
        // otherwise ask to exit.
        iconBack.setOnClickListener(view -> onBackPressed());

        binding.ivUserImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // bringToFront draws the image above its siblings while it is moved. Returning
                // true consumes the gesture, so the later MOVE and UP events keep arriving here.
                view.bringToFront();
                viewTransformation(view, motionEvent);
                return true;
            }
        });
        // Reads the "manual" first-time flag; the help and manual option views start hidden
        // regardless.
        checkmanual = sharedpreference.getFirstTimeCheck("manual");
        binding.help.setVisibility(View.GONE);
        binding.clManualOption.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the draw tutorial page from app assets in a dialog and calls
     * eraserview.setDrawMode(false), so eraserview must already exist (manual mode). A touch on
     * the page or the header marks "Draw" as seen and closes the dialog.
     */
    public void tutorialDraw() {
        Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.dialog_help);
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(true);
        final WebView webView2 = alert.findViewById(R.id.help2_webView);
        RelativeLayout actionbar = alert.findViewById(R.id.main_ralative);
        eraserview.setDrawMode(false);
        String youtubeHelpPath = "file:///android_asset/responsive/draw_tutorial.html";
        webView2.loadUrl(youtubeHelpPath);

        webView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sharedpreference.setFirstTimeCheck("Draw", true);
                alert.dismiss();
                return true;
            }
        });
        actionbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sharedpreference.setFirstTimeCheck("Draw", true);
                alert.dismiss();
                return true;
            }
        });
        // The flag is also set before showing, so the tutorial counts as seen even when the dialog
        // is closed by a tap outside, which skips the touch handlers.
        sharedpreference.setFirstTimeCheck("Draw", true);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
    }

    /**
     * Same flow as tutorialDraw, using the erase page and the "Erase" flag, and switching the
     * eraser view with setEraseMode(true).
     */
    public void tutorialErase() {
        Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.dialog_help);
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(true);
        eraserview.setEraseMode(true);
        final WebView webView = alert.findViewById(R.id.help2_webView);
        RelativeLayout actionbar = alert.findViewById(R.id.main_ralative);
        String youtubeHelpPath = "file:///android_asset/responsive/erase_tutorial.html";
        webView.loadUrl(youtubeHelpPath);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sharedpreference.setFirstTimeCheck("Erase", true);
                alert.dismiss();
                return true;
            }
        });
        actionbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sharedpreference.setFirstTimeCheck("Erase", true);
                alert.dismiss();
                return true;
            }
        });
        // Marked as seen before showing, for the same reason as in tutorialDraw.
        sharedpreference.setFirstTimeCheck("Erase", true);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
    }

    /**
     * Full-screen help dialog with three local HTML pages. A touch on any page, or a click on the
     * main layout, closes it and hides img1. The dialog is kept in the alert field so the exit
     * path can dismiss it.
     */
    private void showGifDialog() {
        alert = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.help_dialog_toolbar);
        alert.setCancelable(false);
        alert.setCanceledOnTouchOutside(true);
        // Covers the outside-tap cancel path, which does not run the touch handlers but must still
        // hide img1.
        alert.setOnCancelListener(dialog -> binding.img1.setVisibility(View.GONE));

        final WebView webView = alert.findViewById(R.id.help_webView);
        final WebView webView1 = alert.findViewById(R.id.draw_webView);
        final WebView webView2 = alert.findViewById(R.id.erase_webView);

        String youtubeHelpPath = "file:///android_asset/responsive/tutorial_help.html";
        webView.loadUrl(youtubeHelpPath);

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.img1.setVisibility(View.GONE);
                alert.dismiss();
                return true;
            }
        });
        String youtubePath = "file:///android_asset/responsive/tutorial_draw.html";
        webView1.loadUrl(youtubePath);

        webView1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.img1.setVisibility(View.GONE);
                alert.dismiss();
                return true;
            }
        });
        String youtubePath2 = "file:///android_asset/responsive/tutorial_erase.html";
        webView2.loadUrl(youtubePath2);

        webView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.img1.setVisibility(View.GONE);
                alert.dismiss();
                return true;
            }
        });
        View relativeLayout = alert.findViewById(R.id.main_ralative);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                binding.img1.setVisibility(View.GONE);
            }
        });
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
        // img1 is shown only after the dialog is up, and every close path hides it again.
        binding.img1.setVisibility(View.VISIBLE);
    }

    /**
     * Passes each matrix reported by the eraser view on to zoomView.
     */
    @Override
    public void onTouchMoveListener(Matrix matrix) {
        zoomView.setUserMatrix(matrix);
    }

    @Override
    public void onDrawOrEraseApplied() {
        // Runs on the UI thread, so the callback may come from any thread. It reveals the
        // undo/redo bar after the first stroke, and the null checks guard against a callback
        // arriving without a binding.
        runOnUiThread(() -> {
            if (binding != null && binding.undooption != null) {
                binding.undooption.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handlers for the mode tabs and toolbar buttons. As an inner class it works on the activity's
     * binding and fields directly.
     */
    public class ClickHandler {
        private Context context;

        public ClickHandler(Context context) {
            this.context = context;
        }

        /**
         * Selects Auto and makes its own tab unclickable to block repeat taps; callAfterDetection
         * makes it clickable again. With isAutoDetection true, callAfterDetection only puts the
         * bitmap into both image views.
         */
        public void clickAuto(View view) {
            binding.undooption.setVisibility(View.GONE);
            binding.help.setVisibility(View.GONE);
            binding.tvAutoErase.setClickable(false);
            binding.tvManualErase.setClickable(true);
            binding.autopro.setClickable(true);
            setButtonhoverColor();
            binding.title.setText("Auto");
            binding.autoview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.tvAutoErase.setTextColor(getResources().getColor(R.color.selectorcolor));
            binding.ivBackImage.setVisibility(View.INVISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            isAutoDetection = true;
            // If there is no detected image yet, the progress dialog is shown and a copy of the
            // original goes to callAfterDetection, which dismisses it.
            if (userDetected == null) {
                mDialog.show();
                // An immutable copy is enough here, since the auto path only displays it.
                Bitmap detected = userBitmap.copy(Bitmap.Config.ARGB_8888, false);
                callAfterDetection(detected);
            } else {
                finalCropbitmap = userDetected;
                callAfterDetection(finalCropbitmap);
            }
        }

        /**
         * Selects Auto Pro. The first time, it scales the source and starts the upload. Later, it
         * shows a new copy of humanSegResultBmp, and does nothing to the image when that is null.
         */
        public void clickAutoPro(View view) {
            binding.undooption.setVisibility(View.GONE);
            binding.help.setVisibility(View.GONE);
            binding.tvAutoErase.setClickable(true);
            binding.tvManualErase.setClickable(true);
            binding.autopro.setClickable(false);
            setButtonhoverColor();
            binding.autoproview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.autopro.setTextColor(getResources().getColor(R.color.selectorcolor));
            binding.title.setText("Auto Pro");
            binding.ivBackImage.setVisibility(View.INVISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);

            if (isAutoPro_firstTime) {
                // Example: a 1500x1000 source becomes 750x500, and originalWidth/originalHeight
                // record 1500 and 1000 for the response handler.
                autoCropBimap = scaleBitmap(orgImage_Human, 750, 750);
                HitApiForBgRemove();
            } else {
                binding.tvNext.setImageResource(R.drawable.ic_next_selected);
                if (humanSegResultBmp!=null) {
                    autoCropBimap = humanSegResultBmp.copy(Bitmap.Config.ARGB_8888, true);
                    finalCropbitmap = autoCropBimap;
                    binding.ivUserImage.setImageBitmap(autoCropBimap);
                }

            }
            // The upload runs asynchronously, so on the first-time path this reads the image shown
            // before the response. onSuccess later overwrites finalCropbitmap with the real
            // result.
            binding.ivUserImage.setDrawingCacheEnabled(true);
            Drawable imgdrawable = binding.ivUserImage.getDrawable();
            if (imgdrawable != null) {
                finalCropbitmap = ((BitmapDrawable) imgdrawable).getBitmap();
            }
        }

        /**
         * Selects Manual, resets the undo/redo tint and shows the size and Done controls. It sets
         * isAutoDetection false so callAfterDetection builds the eraser views. With no detection
         * yet it starts from a copy of userBitmap, otherwise from finalCropbitmap, which may hold
         * an earlier Auto Pro or manual result.
         */
        public void clickManual(View view) {
            binding.undooption.setVisibility(View.GONE);
            binding.help.setVisibility(View.VISIBLE);
            binding.tvAutoErase.setClickable(true);
            binding.tvManualErase.setClickable(false);
            binding.autopro.setClickable(true);
            setButtonhoverColor();
            binding.undoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            binding.undo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.white));
            binding.redoimage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            binding.redo.setTextColor(ContextCompat.getColor(EraseNewActivity.this, R.color.white));
            binding.manualview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.tvManualErase.setTextColor(getResources().getColor(R.color.selectorcolor));
            binding.title.setText("Manual");
            binding.eraserSize.setVisibility(View.VISIBLE);
            binding.ivBackImage.setVisibility(View.INVISIBLE);
            binding.iconDone.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.INVISIBLE);
            binding.title.setVisibility(View.GONE);
            isAutoDetection = false;
            if (userDetected == null) {
                mDialog.show();
                Bitmap detected = userBitmap.copy(Bitmap.Config.ARGB_8888, false);
                callAfterDetection(detected);
            } else {
                // If finalCropbitmap is null here, callAfterDetection builds nothing and only
                // dismisses the dialog.
                callAfterDetection(finalCropbitmap);
            }
        }

        public void clickHelp(View view) {
            showGifDialog();
        }

        /**
         * Hides the undo bar and restores the title before running the normal back logic.
         */
        public void clickBack(View view) {
            binding.undooption.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
            onBackPressed();
        }

        public void clickNext(View view) {
            // The dialog is shown first and callNextActivity dismisses it before finishing.
            mDialog.show();
            binding.undooption.setVisibility(View.GONE);
            callNextActivity();
        }

        /**
         * In manual mode, saves the eraser view's bitmap as finalCropbitmap, shows it in both
         * image views and restores the main layout. Outside manual mode, it only restores the
         * layout and keeps the result as it was.
         */
        public void clickDone(View view) {
            binding.undooption.setVisibility(View.GONE);
            if (binding.rlManual.getVisibility() == View.VISIBLE) {
                if (eraserview != null) {
                    finalCropbitmap = eraserview.getFinalBitmap();
                    binding.ivUserImage.setImageBitmap(eraserview.getFinalBitmap());
                    binding.ivOpacityEffect.setImageBitmap(eraserview.getFinalBitmap());
                    binding.rlManual.setVisibility(View.INVISIBLE);
                    binding.ivUserImage.setVisibility(View.VISIBLE);
                    binding.clManualOption.setVisibility(View.INVISIBLE);
                    binding.clFooter.setVisibility(View.VISIBLE);
                    binding.iconCross.setVisibility(View.INVISIBLE);
                    binding.iconBack.setVisibility(View.VISIBLE);
                    binding.iconDone.setVisibility(View.INVISIBLE);
                    binding.tvNext.setVisibility(View.VISIBLE);
                    binding.ivBackImage.setVisibility(View.VISIBLE);
                    binding.help.setVisibility(View.INVISIBLE);
                    binding.title.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rlManual.setVisibility(View.INVISIBLE);
                binding.ivUserImage.setVisibility(View.VISIBLE);
                binding.clManualOption.setVisibility(View.INVISIBLE);
                binding.clFooter.setVisibility(View.VISIBLE);
                binding.iconCross.setVisibility(View.INVISIBLE);
                binding.iconBack.setVisibility(View.VISIBLE);
                binding.iconDone.setVisibility(View.INVISIBLE);
                binding.tvNext.setVisibility(View.VISIBLE);
                binding.ivBackImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * On first use it shows the draw tutorial, which itself sets the mode; afterwards it sets
         * the mode directly. Then it highlights the Draw tab and sets the label to "Scale".
         */
        public void clickDraw(View view) {
            FirstTimeCheck = sharedpreference.getFirstTimeCheck("Draw");
            if (!FirstTimeCheck) {
                tutorialDraw();
            } else {
                eraserview.setDrawMode(false);
            }
            setButtonhoverColor();
            binding.tvDraw.setTextColor(getResources().getColor(R.color.selectorcolor));
            binding.drawview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.erasedrawtxt.setText("Scale");
        }

        /**
         * Same as clickDraw for the erase tool, using the "Erase" flag and setEraseMode(true).
         */
        public void clickErase(View view) {
            FirstTimeCheck = sharedpreference.getFirstTimeCheck("Erase");
            if (!FirstTimeCheck) {
                tutorialErase();
            } else {
                eraserview.setEraseMode(true);
            }
            setButtonhoverColor();
            binding.tvEraser.setTextColor(getResources().getColor(R.color.selectorcolor));
            binding.eraseview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.erasedrawtxt.setText("Scale");

        }
    }

    /**
     * Resets all five tabs to white text on the header colour. Callers highlight one tab
     * afterwards, so calling this later would undo that highlight.
     */
    public void setButtonhoverColor() {
        binding.autopro.setTextColor(getColor(R.color.white));
        binding.tvManualErase.setTextColor(getColor(R.color.white));
        binding.tvAutoErase.setTextColor(getColor(R.color.white));
        binding.tvEraser.setTextColor(getResources().getColor(R.color.white));
        binding.tvDraw.setTextColor(getResources().getColor(R.color.white));
        binding.autoview.setBackgroundColor(getColor(R.color.headercolor));
        binding.autoproview.setBackgroundColor(getColor(R.color.headercolor));
        binding.manualview.setBackgroundColor(getColor(R.color.headercolor));
        binding.drawview.setBackgroundColor(getColor(R.color.headercolor));
        binding.eraseview.setBackgroundColor(getColor(R.color.headercolor));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing to the views for a null bitmap, but always dismisses the progress dialog if it
     * is showing. Re-enabling both tabs undoes the single-tab lock set by clickAuto and
     * clickManual.
     */
    public void callAfterDetection(Bitmap needtoProcess_bitmap) {
        if (needtoProcess_bitmap != null) {
            if (isAutoDetection) {
                callAutoDetectUser(needtoProcess_bitmap);
            } else {
                callManualDetectUser(needtoProcess_bitmap);
            }
            binding.tvNext.setImageResource(R.drawable.ic_next_selected);
            binding.tvAutoErase.setClickable(true);
            binding.tvManualErase.setClickable(true);
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The same bitmap goes to the main image and the opacity-effect view.
     */
    private void callAutoDetectUser(Bitmap bitmap) {
        binding.ivUserImage.setImageBitmap(bitmap);
        binding.ivOpacityEffect.setImageBitmap(bitmap);
    }

    /**
     * Each call replaces the views in rlManual. Strokes and undo history in the previous eraser
     * view are lost unless Done has already copied them to finalCropbitmap.
     */
    private void callManualDetectUser(Bitmap bitmap) {
        // Gets mutable copies of the original and of the starting cut-out, so stroke edits do not
        // touch userBitmap or the passed bitmap.
        eraserview = new EraserView(this, userBitmap.copy(Bitmap.Config.ARGB_8888, true), bitmap.copy(Bitmap.Config.ARGB_8888, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        eraserview.setLayoutParams(params);
        // Half transparency lets zoomView, added underneath, show through the eraser layer.
        eraserview.setAlpha(0.5f);
        binding.rlManual.removeAllViews();
        zoomView = new ZoomView(this);
        zoomView.setLayoutParams(params);
        zoomView.setUserImage(userBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // Adding order sets drawing order: zoomView first, so eraserview sits on top and gets the
        // touches.
        binding.rlManual.addView(zoomView);
        binding.rlManual.addView(eraserview);
        binding.ivUserImage.setVisibility(View.INVISIBLE);
        binding.rlManual.setVisibility(View.VISIBLE);
        binding.clManualOption.setVisibility(View.VISIBLE);
        binding.clFooter.setVisibility(View.VISIBLE);
        setButtonhoverColor();
        binding.tvNext.setImageResource(R.drawable.ic_next_selected);
        binding.tvDraw.setTextColor(getResources().getColor(R.color.selectorcolor));
        binding.drawview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
        binding.clDrawEraser.setVisibility(View.VISIBLE);
        binding.clFooter.setVisibility(View.INVISIBLE);
        binding.iconCross.setVisibility(View.VISIBLE);
        binding.iconDone.setVisibility(View.VISIBLE);
        binding.iconBack.setVisibility(View.INVISIBLE);
        binding.tvNext.setVisibility(View.GONE);
    }

    /**
     * In manual mode it leaves the editor without saving strokes, so finalCropbitmap stays as it
     * was, and keeps the Manual tab highlighted. Otherwise it opens the exit dialog with a
     * callback that clears userDetected, so the next launch detects again, closes any help dialog
     * and finishes.
     */
    @Override
    public void onBackPressed() {
        if (binding.rlManual.getVisibility() == View.VISIBLE) {
            binding.rlManual.setVisibility(View.INVISIBLE);
            binding.ivUserImage.setVisibility(View.VISIBLE);
            binding.clManualOption.setVisibility(View.INVISIBLE);
            binding.clFooter.setVisibility(View.VISIBLE);
            binding.iconCross.setVisibility(View.INVISIBLE);
            binding.iconBack.setVisibility(View.VISIBLE);
            binding.iconDone.setVisibility(View.INVISIBLE);
            binding.tvNext.setVisibility(View.VISIBLE);
            binding.help.setVisibility(View.INVISIBLE);
            binding.title.setVisibility(View.VISIBLE);
            binding.undooption.setVisibility(View.INVISIBLE);
            setButtonhoverColor();
            binding.manualview.setBackgroundColor(getResources().getColor(R.color.selectorcolor));
            binding.tvManualErase.setTextColor(getResources().getColor(R.color.selectorcolor));
        } else {
            Utils.showExitDialog(this, () -> {
                userDetected = null;
                if (alert != null) alert.dismiss();
                finish();
            });
        }
    }

    /**
     * Uses the original as the result when nothing was cropped. When from is set, the intent is
     * only returned as result 111 and the activity is not started. Both paths finish this screen.
     */
    private void callNextActivity() {
        if (finalCropbitmap == null && userBitmap != null) {
            finalCropbitmap = userBitmap;
        }
        Intent nextActivityIntent = new Intent(EraseNewActivity.this, PersonalComicLatestUIActivity.class);

        if (from) {
            setResult(111, nextActivityIntent);
            from = false;
            mDialog.dismiss();
        } else {
            startActivity(nextActivityIntent);
            mDialog.dismiss();

        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child answering with code 999 for request 999 closes this screen too.
        if (requestCode == 999 && resultCode == 999) {
            finish();
        }

    }

    // Drags, pinch-zooms and rotates the view following the touch gesture
    private void viewTransformation(View view, MotionEvent event) {
        // DOWN starts a drag, and a second finger switches to zoom and rotate. UP falls into the
        // OUTSIDE case, and MOVE applies drag, scale and rotation for the current mode.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Example: view x 100 and raw touch 300 give an offset of -200; a move to raw 350
                // places the view at 150.
                xCoOrdinate = view.getX() - event.getRawX();
                yCoOrdinate = view.getY() - event.getRawY();
                start.set(event.getX(), event.getY());
                isOutSide = false;
                mode = DRAG;
                lastEvent = null;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                oldDist = spacing(event);
                // Zoom starts only when the fingers are more than 10 pixels apart, since a tiny
                // starting spacing would make the first scale ratio huge.
                if (oldDist > 10f) {
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // Starting finger-line angle, so rotation is measured from here.
                d = rotation(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                isZoomAndRotate = false;
                if (mode == DRAG) {
                    float x = event.getX();
                    float y = event.getY();
                }
            }
            // falls through
            case MotionEvent.ACTION_OUTSIDE: {
                // isOutSide stays true after a lift and blocks every MOVE until the next DOWN
                // clears it.
                isOutSide = true;
                mode = NONE;
                lastEvent = null;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting one of two fingers stops the gesture rather than returning to drag;
                // nothing moves until a new DOWN.
                mode = NONE;
                lastEvent = null;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isOutSide) {
                    if (mode == DRAG) {
                        isZoomAndRotate = false;
                        // Zero duration moves the view at once to the raw touch point plus the
                        // stored offset.
                        view.animate().x(event.getRawX() + xCoOrdinate).y(event.getRawY() + yCoOrdinate).setDuration(0).start();

                    }
                    if (mode == ZOOM && event.getPointerCount() == 2) {
                        float newDist1 = spacing(event);
                        if (newDist1 > 10f) {
                            // Multiplies the current scale by the spacing ratio. Example: spacing
                            // from 200 to 220 at scale 1.5 gives 1.65, and oldDist then becomes
                            // 220 so the next step is incremental.
                            float scale = (newDist1 / oldDist) * view.getScaleX();
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            oldDist = newDist1;
                        }
                        if (lastEvent != null) {
                            newRot = rotation(event);
                            // The angle from rotation() is in degrees. This adds how far the
                            // finger line has turned since the last move.
                            view.setRotation((float) (view.getRotation() + (newRot - d)));
                            // Storing the new angle makes each move add only its own turn.
                            // Example: d 30 and newRot 40 rotate by 10, then d becomes 40.
                            d = newRot;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1; requires two pointers. Example: (0,0) and
     * (30,40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the average of the first two pointer positions into point.
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * atan2 of the vector from pointer 1 to pointer 0, converted to degrees, in the range -180 to
     * 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Fits the longer side to its maximum and keeps the aspect ratio, truncating the other side;
     * smaller images are scaled up too. Example: 1000x2000 with max 750 gives ratio 2.667 and
     * 375x750. A square becomes exactly maxWidth by maxHeight. It also writes the pre-scale size
     * into originalWidth and originalHeight.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int maxHeight, int maxWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        originalWidth = width;
        originalHeight = height;
        Log.v("Pictures", "Width and height are " + width + "--" + height);

        if (width > height) {
            float ratio = (float) width / maxWidth;
            width = maxWidth;
            height = (int) (height / ratio);
        } else if (height > width) {
            float ratio = (float) height / maxHeight;
            height = maxHeight;
            width = (int) (width / ratio);
        } else {
            width = maxWidth;
            height = maxHeight;
        }
        Log.v("Pictures", "after scaling Width and height are " + width + "--" + height);

        bm = Bitmap.createScaledBitmap(bm, width, height, true);
        return bm;
    }


    @Override
    public void onResume() {
        super.onResume();
        binding.adView.resume();
        // Clears leftover upload copies each time the screen comes back.
        deleteUri();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adView.pause();
    }

    /**
     * Deletes the files directly inside Pictures/AIImageForDemo, the folder HitApiForBgRemove
     * saves uploads to. Results of delete are ignored, and a null listing counts as zero entries.
     */
    private void deleteUri() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "AIImageForDemo");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    /**
     * Does nothing at all when autoCropBimap is null, and shows a toast without a network
     * connection. Otherwise it saves the image to the gallery folder, reads the secret key and
     * endpoint from preferences and sends an asynchronous multipart POST. The callbacks update the
     * shared static bitmaps and the preview.
     */
    public void HitApiForBgRemove() {
        if (Utils.isNetworkConnected(this)) {
            if (autoCropBimap != null) {
                // Show progress dialog
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }

                // The returned path is sent as the file part "image0". deleteUri removes the copy
                // after either callback.
                String saveImage = AdjustmentToolActivity.saveImageToGallery(getContentResolver(), "AIImageForDemo", autoCropBimap);
                String secretkey = sharedpreference.getApiLinkForStableDifussion("secretkey");
                String api = sharedpreference.getApiLinkForEffect("background_remove");

                // An empty or missing endpoint gives a toast and no request.
                if (api != null && !api.isEmpty()) {
                    // Make asynchronous POST request with image file
                    HTTPPostSDK.sendPostRequestAsync(GetAndPostModel.url(api, "image/"),
                            GetAndPostModel.CallApiBackgroundRemove(
                                    this,
                                    secretkey,
                                    "2.0",
                                    "100",
                                    "cartoon",
                                    "28"
                            ),
                            GetAndPostModel.getImagePath("image0", saveImage),
                            new HTTPPostSDK.PostCallback() {
                        @Override
                        public void onSuccess(HTTPPostSDK.PostResponse response) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }

                            Log.d("Upload", "Success: " + response.getBody());
                            Log.d("Upload", "Status Code: " + response.getStatusCode());

                            // Get the response file directly from the response
                            File responseFile = response.getResponseFile();
                            if (responseFile != null && responseFile.exists()) {
                                Log.d("EraseNewActivity", "Response file available: " + responseFile.getAbsolutePath());

                                // Read the processed image directly from the file
                                Bitmap userPic = BitmapFactory.decodeFile(responseFile.getAbsolutePath());

                                if (userPic != null) {
                                    // The decoded response is scaled to one pixel more than the
                                    // original in each direction. A second copy at exactly the
                                    // original size is then drawn over its top-left with SRC_OVER.
                                    // Example: a 1500x1000 original gives a 1501x1001 result.
                                    userPic = Bitmap.createScaledBitmap(userPic, originalWidth + 1, originalHeight + 1, true);
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(userPic, originalWidth, originalHeight, true);
                                    humanSegResultBmp = maskImage(userPic, scaledBitmap, PorterDuff.Mode.SRC_OVER).copy(Bitmap.Config.ARGB_8888, true);
                                    // A response has decoded, so later Auto Pro taps reuse the
                                    // result instead of uploading.
                                    isAutoPro_firstTime = false;
                                    // The result is copied into userDetected, and finalCropbitmap
                                    // and autoCropBimap then point to that same copy.
                                    userDetected = humanSegResultBmp.copy(Bitmap.Config.ARGB_8888, true);
                                    finalCropbitmap = userDetected;
                                    autoCropBimap = finalCropbitmap;
                                    binding.ivUserImage.setImageBitmap(humanSegResultBmp);
                                    binding.tvNext.setImageResource(R.drawable.ic_next_selected);
                                }
                            } else {
                                Toast.makeText(EraseNewActivity.this,
                                        "Failed to process image. Please try again.",
                                        Toast.LENGTH_SHORT).show();
                            }

                            deleteUri();
                        }

                        @Override
                        public void onError(Exception e) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // Clearing the result while isAutoPro_firstTime stays as it was means
                            // the next Auto Pro tap uploads again if no earlier upload succeeded.
                            humanSegResultBmp = null;
                            Toast.makeText(EraseNewActivity.this, "Failed to remove background. Please try again.", Toast.LENGTH_SHORT).show();
                            deleteUri();
                        }
                    });
                } else {
                    // No valid API link
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    Toast.makeText(this, "Please try after some time.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, "Internet Connection Error!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The canvas takes the background's size; the background is drawn unchanged and the second
     * bitmap is composited over it at the origin with the given mode. Parts of the second bitmap
     * beyond the background's edges are clipped.
     */
    public Bitmap maskImage(Bitmap mBackgroundImage, Bitmap mMakeImage, PorterDuff.Mode mode) {
        Bitmap mutableBitmap = Bitmap.createBitmap(mBackgroundImage.getWidth(), mBackgroundImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(mode));
        mCanvas.drawBitmap(mBackgroundImage, 0f, 0f, null);
        mCanvas.drawBitmap(mMakeImage, 0f, 0f, paint);
        return mutableBitmap;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI handling on focus changes is delegated to SystemUIHelper.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
