package com.dormemex.cartooncomic.stripmaker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.databinding.EraseActivityBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EraseActivity extends AppCompatActivity implements EraserView.TouchListener {
    /**
     * Static, so these bitmaps are shared with other activities and outlive this instance.
     * processedBitmap caches the segmentation result.
     */
    public static Bitmap originalBitmap;
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap workingBitmap;
    public static Bitmap scaledBitmap;
    public static Bitmap processedBitmap;
    /**
     * When true, the next editor is handed back as a result instead of being started.
     */
    public static boolean isPickingResult;
    public static boolean useHumanSegmentation = true;
    private EraseActivityBinding binding;

    public static Uri savedImageUri;
    public static int lastImageWidth, lastImageHeight;
    private EraserView drawView;
    private ZoomView userImageView;
    /**
     * When true, results go to the preview images; when false, they go into the editing layers.
     */
    public static boolean overlayEnabled = false;

    private boolean moved = false;

    Dialog helpDialog;
    public ProgressDialog progressDialog;
    SharedPreferences prefs;
    boolean showTutorial;
    Sharedpreference settings;
    boolean billingLocked;

    private boolean gestureEnded = false;
    private final int modeNone = 0, modeDrag = 1, modeZoom = 2;
    private int touchMode = modeNone;
    private final PointF downPoint = new PointF();
    private final PointF midPoint = new PointF();
    private float initialSpan = 1f;
    private float offsetX = 0f, offsetY = 0f;
    private float[] pointerCoords = null;
    private float initialAngle = 0f, currentAngle = 0f;
    boolean drawModeActive = false;
    boolean manualMode = false;


    private void setPreviewBitmap(Bitmap bitmap) {
        binding.mainImageView.setImageBitmap(bitmap);
        binding.resultImageView.setImageBitmap(bitmap);
    }

    /**
     * Each layer gets its own mutable ARGB_8888 copy, so erasing and drawing never alter
     * originalBitmap or the passed bitmap.
     */
    private void showEditingLayers(Bitmap bitmap) {
        drawView = new EraserView(this,
                originalBitmap.copy(Bitmap.Config.ARGB_8888, true),
                bitmap.copy(Bitmap.Config.ARGB_8888, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        drawView.setLayoutParams(params);
        drawView.setAlpha(0.5f);

        // Clears earlier layers so repeated calls do not stack them.
        binding.editLayerContainer.removeAllViews();
        userImageView = new ZoomView(this);
        userImageView.setLayoutParams(params);
        userImageView.setUserImage(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
        // Added before drawView, so the half-transparent mask sits above the image it edits.
        binding.editLayerContainer.addView(userImageView);
        binding.editLayerContainer.addView(drawView);

        binding.mainImageView.setVisibility(View.INVISIBLE);
        binding.editLayerContainer.setVisibility(View.VISIBLE);
        binding.editToolbar.setVisibility(View.VISIBLE);
        binding.mainToolbar.setVisibility(View.VISIBLE);
        binding.eraseButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
        binding.eraseButton.setTextColor(getResources().getColor(R.color.white));
        binding.drawButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
        binding.drawButton.setTextColor(getResources().getColor(R.color.white));
        binding.mainToolbar.setVisibility(View.INVISIBLE);
        binding.editActionsLayout.setVisibility(View.VISIBLE);
        binding.editOptionsLayout.setVisibility(View.VISIBLE);
        binding.mainActionsLayout.setVisibility(View.INVISIBLE);
        binding.modeTabsLayout.setVisibility(View.GONE);
    }

    /**
     * Falls back to the unedited original when no result exists. While isPickingResult is set, the
     * editor intent goes back to the caller with code 111 instead of being started. The flag is
     * then cleared so the next visit starts the editor normally.
     */
    private void navigateToNextEditor() {
        if (resultBitmap == null && originalBitmap != null) resultBitmap = originalBitmap;
        // The "NewTextToolAB" flag picks which editor receives the result.
        if (settings.getAbTesting("NewTextToolAB")) {

            Intent intent = new Intent(EraseActivity.this, PersonalComicWithTextToolActivity.class);
            if (!isPickingResult) startActivity(intent);
            else {
                setResult(111, intent);
                isPickingResult = false;
            }
        } else {
            Intent intent;

            intent = new Intent(EraseActivity.this, PersonalComicNewWithNewStickerActivity.class);
            if (!isPickingResult) startActivity(intent);
            else {
                setResult(111, intent);
                isPickingResult = false;
            }
        }
        // Dismissed before finish so the dialog does not outlive its window.
        progressDialog.dismiss();
        finish();
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTouchMoveListener(Matrix matrix) {
        userImageView.setUserMatrix(matrix);
    }

    @Override
    public void onDrawOrEraseApplied() {
    }

    /**
     * Writes the centre between the first two pointers into point. Needs at least two pointers.
     */
    private void computeMidpoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180. Example: pointer
     * 0 at (100,100) and pointer 1 at (0,0) give 45. Needs at least two pointers.
     */
    private float getRotationAngle(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        return (float) Math.toDegrees(java.lang.Math.atan2(event.getY(0) - event.getY(1), deltaX));
    }

    /**
     * Writes the bitmap as PNG under Pictures/<str>. On Android Q and later this goes through
     * MediaStore and returns the content URI. Earlier versions write a plain file and return a
     * file URI. The stream is closed in finally even when compression fails.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String str) throws IOException {
        String fileName = null;
        OutputStream fos = null;
        Uri imageUri = null;
        File imageFile = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String currentTimeAndDate = sdf.format(new Date());
            // Names have one-second resolution, so two saves within the same second share a name.
            fileName = currentTimeAndDate + ".png";
        } catch (Exception e) {
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver resolver = context.getContentResolver();
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + str);

                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null insert means no row was created. Failing here keeps the null URI away
                // from openOutputStream.
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");
                fos = resolver.openOutputStream(imageUri);
            } else {
                final String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + str;
                final File dir = new File(imagesDir);
                // mkdir creates only the last directory level, so Pictures itself must already
                // exist.
                if (!dir.exists()) dir.mkdir();
                imageFile = new File(dir, fileName);
                // From here fileName holds the full path, which the scan broadcast below relies
                // on.
                fileName = String.valueOf(imageFile);
                imageUri = null;
                fos = new FileOutputStream(imageFile);
            }
            // PNG is lossless, so the quality value 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos))
                throw new IOException("Failed to save bitmap.");
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
        // Only the pre-Q branch sets imageFile. The MediaStore branch has already created its
        // record.
        if (imageFile != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(this,
                    getString(R.string.file_provider_authority), new File(fileName))));
            MediaScannerConnection.scanFile(context, new String[]{
                    imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }
        return imageUri;
    }


    // Scales the bitmap to fit the given bounds while keeping its aspect ratio.
    public static Bitmap scaleToFit(Bitmap scaledBitmap, int maxHeight, int maxWidth) {
        // Takes maxHeight before maxWidth, and records the source size in lastImageWidth and
        // lastImageHeight. Example: 3000x2000 into 1200,1200 gives 1200x800. A square source fills
        // both bounds. Smaller sources are scaled up the same way, so 600x400 also becomes
        // 1200x800.
        int width = scaledBitmap.getWidth();
        int height = scaledBitmap.getHeight();
        lastImageHeight = height;
        lastImageWidth = width;
        Log.v("Pictures", "Width and height are " + width + "--" + height);
        int newWidth = maxWidth;
        int newHeight = maxHeight;
        if (width > height) newHeight = (int) (height / ((float) width / (float) newWidth));
        else if (height > width) newWidth = (int) (width / ((float) height / (float) newHeight));
        Log.v("Pictures", "after scaling Width and height are " + newWidth + "--" + newHeight);
        return Bitmap.createScaledBitmap(scaledBitmap, newWidth, newHeight, true);
    }

    /**
     * Any touch on one of the three pages, or a click on the root, dismisses the dialog and hides
     * helpOverlay, which is shown together with it.
     */
    private void showTutorialHelp() {
        helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The feature must be requested before setContentView.
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.help_dialog_toolbar);
        helpDialog.setCancelable(false);
        helpDialog.setCanceledOnTouchOutside(true);
        helpDialog.setOnCancelListener(dialog -> binding.helpOverlay.setVisibility(View.GONE));
        WebView helpWebView = helpDialog.findViewById(R.id.help_webView);
        WebView drawerHelpWebView = helpDialog.findViewById(R.id.draw_webView);
        WebView eraserHelpWebView = helpDialog.findViewById(R.id.erase_webView);
        helpWebView.loadUrl("file:///android_asset/responsive/tutorial_help.html");
        helpWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });
        drawerHelpWebView.loadUrl("file:///android_asset/responsive/tutorial_draw.html");
        drawerHelpWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });
        eraserHelpWebView.loadUrl("file:///android_asset/responsive/tutorial_erase.html");
        eraserHelpWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });

        View mainRl = helpDialog.findViewById(R.id.main_ralative);
        mainRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
                binding.helpOverlay.setVisibility(View.GONE);
            }
        });
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = helpDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        helpDialog.show();
        binding.helpOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Distance between the first two pointers. Offsets of 3 and 4 give 5. Needs at least two
     * pointers.
     */
    private float getPointerSpacing(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    // Drags, pinch-zooms and rotates the touched view.
    private void handleTouch(View view, MotionEvent event) {
        // Masks with 255 (ACTION_MASK) to drop the pointer index, so the codes below are DOWN 0,
        // UP 1, MOVE 2, OUTSIDE 4, POINTER_DOWN 5 and POINTER_UP 6. MOVE and POINTER_DOWN return
        // early; every other code falls through to the line that clears pointerCoords.
        int actionMasked = event.getAction() & 255;
        if (actionMasked == 0) {
            // Keeps the gap between the view's corner and the raw finger position, so a drag holds
            // the grab point under the finger instead of snapping the corner to it.
            this.offsetX = view.getX() - event.getRawX();
            this.offsetY = view.getY() - event.getRawY();
            this.downPoint.x = event.getX();
            this.downPoint.y = event.getY();
            this.gestureEnded = false;
            this.touchMode = this.modeDrag;
        } else if (actionMasked == 1) {
            this.moved = false;
            if (this.touchMode == this.modeDrag) {
                event.getX();
                event.getY();
            }
            this.gestureEnded = true;
            this.touchMode = this.modeNone;
        } else if (actionMasked == 4) {
            this.gestureEnded = true;
            this.touchMode = this.modeNone;
        } else if (actionMasked == 6) {
            this.touchMode = this.modeNone;
        } else if (actionMasked == 2) {
            // After UP or OUTSIDE, MOVE events are ignored until a new DOWN resets gestureEnded.
            if (!this.gestureEnded) {
                if (this.touchMode == this.modeDrag) {
                    this.moved = false;
                    // Duration 0 moves the view at once, so it tracks the finger frame by frame.
                    view.animate().x(event.getRawX() + this.offsetX).y(event.getRawY() + this.offsetY).setDuration(0).start();
                }
                if (this.touchMode == this.modeZoom && event.getPointerCount() == 2) {
                    float pointerSpacing = getPointerSpacing(event);
                    // Keeps the view from shrinking toward zero when the two fingers nearly meet.
                    // Example: initialSpan 100, spacing 150 and current scale 1 give scale 1.5.
                    if (pointerSpacing > 10.0f) {
                        float scaleX = pointerSpacing / this.initialSpan * view.getScaleX();
                        view.setScaleX(scaleX);
                        view.setScaleY(scaleX);
                        this.initialSpan = pointerSpacing;
                    }
                    if (this.pointerCoords != null) {
                        float rotationAngle = getRotationAngle(event);
                        this.currentAngle = rotationAngle;
                        view.setRotation(view.getRotation() + (rotationAngle - this.initialAngle));
                        this.initialAngle = rotationAngle;
                    }
                }
            }
            return;
        } else if (actionMasked == 5) {
            float pointerSpacing2 = getPointerSpacing(event);
            this.initialSpan = pointerSpacing2;
            // Zoom mode starts only when the fingers begin more than 10 px apart, which also keeps
            // initialSpan, the divisor used during MOVE, above 10.
            if (pointerSpacing2 > 10.0f) {
                computeMidpoint(this.midPoint, event);
                this.touchMode = this.modeZoom;
            }
            float[] fArr = new float[4];
            this.pointerCoords = fArr;
            fArr[0] = event.getX(0);
            this.pointerCoords[1] = event.getX(1);
            this.pointerCoords[2] = event.getY(0);
            this.pointerCoords[3] = event.getY(1);
            // Rotation during MOVE is measured against this starting angle.
            this.initialAngle = getRotationAngle(event);
            return;
        } else {
            return;
        }
        // Reached only for DOWN, UP, OUTSIDE and POINTER_UP. Rotation during MOVE therefore
        // applies only between a second finger going down and the next of these events.
        this.pointerCoords = null;
    }

    /**
     * Null is ignored. overlayEnabled decides whether the bitmap is only previewed or opened in
     * the editing layers.
     */
    public void displayBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (overlayEnabled) {
                setPreviewBitmap(bitmap);
            } else {
                showEditingLayers(bitmap);
            }
            binding.eraseTabButton.setClickable(true);
            binding.originalTabButton.setClickable(true);
        }
    }

    public class EditButtonListener {
        private Context context;

        public EditButtonListener(Context context) {
            this.context = context;
        }

        public void startEraseMode(View view) {
            binding.manualHintView.setVisibility(View.GONE);
            binding.manualOptionsLayout.setVisibility(View.GONE);
            binding.eraseTabButton.setClickable(false);
            binding.originalTabButton.setClickable(true);
            binding.autoSegmentButton.setClickable(true);
            binding.originalTabButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.originalTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.autoSegmentButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.autoSegmentButton.setTextColor(getResources().getColor(R.color.white));
            binding.eraseTabButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.eraseTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.previewActionsLayout.setVisibility(View.INVISIBLE);
            binding.modeTabsLayout.setVisibility(View.VISIBLE);
            // Set before segmentation starts, so its result is shown as a preview rather than in
            // the editing layers.
            overlayEnabled = true;

            // The segmented bitmap is cached in processedBitmap. Segmentation runs only when it is
            // null, and onBackPressed clears it on leaving.
            if (processedBitmap == null) {
                progressDialog.show();
                Bitmap copy = originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
                new SegmentationTask(EraseActivity.this, copy);
            } else {
                resultBitmap = processedBitmap;
                displayBitmap(processedBitmap);
            }
        }

        public void applyAutoSegment(View view) {
            binding.manualHintView.setVisibility(View.GONE);
            binding.manualOptionsLayout.setVisibility(View.GONE);
            binding.eraseTabButton.setClickable(true);
            binding.originalTabButton.setClickable(true);
            binding.autoSegmentButton.setClickable(false);
            binding.originalTabButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.originalTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.autoSegmentButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.autoSegmentButton.setTextColor(getResources().getColor(R.color.white));
            binding.eraseTabButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.eraseTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.previewActionsLayout.setVisibility(View.INVISIBLE);
            binding.modeTabsLayout.setVisibility(View.VISIBLE);

            // Needs workingBitmap to be set. This path saves a copy scaled to at most 1200 px,
            // opens HumanSegmentation and finishes this activity. A failed save is logged and
            // ends the click handler.
            if (useHumanSegmentation) {
                scaledBitmap = scaleToFit(workingBitmap, 1200, 1200);
                try {
                    savedImageUri = saveBitmapToGallery(EraseActivity.this, scaledBitmap, "Image_Segmentation_IO");
                } catch (IOException e) {
                    Log.e("EraseActivity", "Failed to save image", e);
                    return;
                }

                Intent intent = new Intent(EraseActivity.this, HumanSegmentation.class);
                startActivity(intent);
                finish();
            } else {
                resultBitmap = scaledBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                binding.mainImageView.setImageBitmap(scaledBitmap);
            }
            // Runs in both branches, including after finish(). The cast needs the main image to
            // hold a BitmapDrawable.
            binding.mainImageView.setDrawingCacheEnabled(true);
            resultBitmap = ((BitmapDrawable) binding.mainImageView.getDrawable()).getBitmap();
        }

        public void cancelEdit(View view) {
            binding.manualHintView.setVisibility(View.GONE);
            onBackPressed();
        }

        public void applyEdits(View view) {
            binding.manualHintView.setVisibility(View.GONE);
            if (binding.editLayerContainer.getVisibility() == View.VISIBLE) {
                // With the layers showing but no drawView, returns without leaving edit mode.
                if (drawView == null) return;
                resultBitmap = drawView.getFinalBitmap();
                binding.mainImageView.setImageBitmap(drawView.getFinalBitmap());
                binding.resultImageView.setImageBitmap(drawView.getFinalBitmap());
            }
            binding.editLayerContainer.setVisibility(View.INVISIBLE);
            binding.mainImageView.setVisibility(View.VISIBLE);
            binding.editToolbar.setVisibility(View.INVISIBLE);
            binding.mainToolbar.setVisibility(View.VISIBLE);
            binding.editActionsLayout.setVisibility(View.INVISIBLE);
            binding.mainActionsLayout.setVisibility(View.VISIBLE);
            binding.editOptionsLayout.setVisibility(View.INVISIBLE);
            binding.modeTabsLayout.setVisibility(View.VISIBLE);
            binding.previewActionsLayout.setVisibility(View.VISIBLE);
        }

        public void selectDrawTool(View view) {
            // Until the "Draw" flag is set, the help dialog is shown first. drawView must exist
            // here.
            drawModeActive = settings.getFirstTimeCheck("Draw");
            if (!drawModeActive) {
                showDrawHelp();
            } else drawView.setDrawMode(false);
            binding.eraseButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.eraseButton.setTextColor(getResources().getColor(R.color.white));
            binding.drawButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.drawButton.setTextColor(getResources().getColor(R.color.white));
            binding.toolTitle.setText("Draw");
        }

        public void selectEraseTool(View view) {
            // Same rule as the draw tool, using the "Erase" flag.
            drawModeActive = settings.getFirstTimeCheck("Erase");
            if (!drawModeActive) {
                showEraseHelp();
            } else drawView.setEraseMode(true);
            binding.eraseButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.eraseButton.setTextColor(getResources().getColor(R.color.white));
            binding.drawButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.drawButton.setTextColor(getResources().getColor(R.color.white));
            binding.toolTitle.setText("Erase");
        }

        public void showHelp(View view) {
            showTutorialHelp();
        }

        public void showOriginal(View view) {
            binding.manualHintView.setVisibility(View.VISIBLE);
            binding.manualOptionsLayout.setVisibility(View.VISIBLE);
            binding.eraseTabButton.setClickable(true);
            binding.originalTabButton.setClickable(false);
            binding.autoSegmentButton.setClickable(true);
            binding.autoSegmentButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.autoSegmentButton.setTextColor(getResources().getColor(R.color.white));
            binding.originalTabButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.originalTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.eraseTabButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.eraseTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.toolOptionsLayout.setVisibility(View.VISIBLE);
            binding.previewActionsLayout.setVisibility(View.INVISIBLE);
            binding.editOptionsLayout.setVisibility(View.VISIBLE);
            binding.modeTabsLayout.setVisibility(View.INVISIBLE);
            // Cleared so the segmented result opens in the editing layers.
            overlayEnabled = false;

            if (processedBitmap == null) {
                progressDialog.show();
                Bitmap copy = originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
                new SegmentationTask(EraseActivity.this, copy);
            } else {
                // Shows resultBitmap rather than processedBitmap, so edits already applied are
                // kept.
                displayBitmap(resultBitmap);
            }
        }

        public void finishEditing(View view) {
            progressDialog.show();
            binding.manualHintView.setVisibility(View.GONE);
            navigateToNextEditor();
        }
    }

    /**
     * Touching the page or its background stores the flag and dismisses the dialog. Needs
     * drawView.
     */
    public void showDrawHelp() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        WebView help2View = dialog.findViewById(R.id.help2_webView);
        RelativeLayout main = dialog.findViewById(R.id.main_ralative);
        drawView.setDrawMode(false);
        help2View.loadUrl("file:///android_asset/responsive/draw_tutorial.html");
        help2View.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFirstTimeCheck("Draw", true);
                dialog.dismiss();
                return true;
            }
        });
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFirstTimeCheck("Draw", true);
                dialog.dismiss();
                return true;
            }
        });
        // Stored as soon as the dialog is built, so the help shows only once even if it is
        // dismissed some other way.
        settings.setFirstTimeCheck("Draw", true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Touching the page or its background stores the flag and dismisses the dialog. Needs
     * drawView.
     */
    public void showEraseHelp() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        drawView.setEraseMode(true);
        RelativeLayout main = dialog.findViewById(R.id.main_ralative);
        WebView help2View = dialog.findViewById(R.id.help2_webView);
        help2View.loadUrl("file:///android_asset/responsive/erase_tutorial.html");
        help2View.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFirstTimeCheck("Erase", true);
                dialog.dismiss();

                return true;
            }
        });
        main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFirstTimeCheck("Erase", true);
                dialog.dismiss();
                return true;
            }
        });
        // Stored as soon as the dialog is built, so the help shows only once.
        settings.setFirstTimeCheck("Erase", true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Reads the result from processedBitmap, so that field must be set before this call.
     * SegmentationTask.loadingDialog must be non-null.
     */
    public void onSegmentationDone() {
        SegmentationTask.loadingDialog.dismiss();
        progressDialog.dismiss();
        resultBitmap = processedBitmap;
        displayBitmap(processedBitmap);
        binding.eraseTabButton.setClickable(true);
        binding.originalTabButton.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen too when a child returns 999 for request 999.
        if (requestCode == 999 && resultCode == 999) finish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves editing mode. The next one leaves the activity.
        if (binding.editLayerContainer.getVisibility() == View.VISIBLE) {
            binding.editLayerContainer.setVisibility(View.INVISIBLE);
            binding.mainImageView.setVisibility(View.VISIBLE);
            binding.editToolbar.setVisibility(View.INVISIBLE);
            binding.mainToolbar.setVisibility(View.VISIBLE);
            binding.editActionsLayout.setVisibility(View.INVISIBLE);
            binding.mainActionsLayout.setVisibility(View.VISIBLE);
            binding.editOptionsLayout.setVisibility(View.INVISIBLE);
            binding.modeTabsLayout.setVisibility(View.VISIBLE);
            binding.originalTabButton.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.originalTabButton.setTextColor(getResources().getColor(R.color.white));
            binding.eraseTabButton.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.eraseTabButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            // Cleared so the next visit runs segmentation again.
            processedBitmap = null;
            Dialog dialog = helpDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_erase);
        binding.setHandler(new EditButtonListener(EraseActivity.this));

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        settings = new Sharedpreference(this);
        billingLocked = settings.getInAppPurchage("global_billing_lock_bool");
        // The ad view is hidden while the billing lock is set.
        if (billingLocked) {
            binding.adView.setVisibility(View.GONE);
        } else binding.adView.setVisibility(View.VISIBLE);
        showTutorial = prefs.getBoolean("TutorialShow", true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing...");
        progressDialog.setCancelable(false);

        // finish() does not stop onCreate, so it returns right after.
        if (originalBitmap == null) {
            finish();
            return;
        }
        // With the "Request" extra, the screen goes straight to auto segmentation when
        // sourceBitmap exists, and to erase mode otherwise. Only the plain entry sets
        // workingBitmap, which applyAutoSegment reads.
        if (getIntent().hasExtra("Request") && sourceBitmap != null) {
            binding.mainImageView.setImageBitmap(sourceBitmap);
            new EditButtonListener(EraseActivity.this).applyAutoSegment(binding.autoSegmentButton);
        } else if (getIntent().hasExtra("Request") && sourceBitmap == null) {
            Toast.makeText(this, "Failed to remove background. Please try again.", Toast.LENGTH_SHORT).show();
            binding.mainImageView.setImageBitmap(originalBitmap);
            new EditButtonListener(EraseActivity.this).startEraseMode(binding.eraseTabButton);
        } else {
            binding.mainImageView.setImageBitmap(originalBitmap);
            workingBitmap = originalBitmap;
        }

        binding.eraseSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // drawView is null until the editing layers are shown, and the catch absorbs the
                // resulting exception.
                try {
                    if (progress >= 0) drawView.setEraseSize(progress);
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.primaryToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawView != null) {
                    binding.primaryToolIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectioncolor)));
                    binding.primaryToolText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.selectioncolor));
                    binding.secondaryToolIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.secondaryToolText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.white));
                    drawView.Undo();
                }
            }
        });

        binding.secondaryToolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawView != null) {
                    binding.primaryToolIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.primaryToolText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.white));
                    binding.secondaryToolIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectioncolor)));
                    binding.secondaryToolText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.selectioncolor));
                    drawView.Redo();
                }
            }
        });

        ((LinearLayout) findViewById(R.id.icon_back)).setOnClickListener(this::handleBackClick);
        binding.mainImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // bringToFront draws the dragged view above its siblings. Returning true consumes
                // DOWN, so MOVE and UP keep arriving.
                v.bringToFront();
                handleTouch(v, event);
                return true;
            }
        });

        manualMode = settings.getFirstTimeCheck("manual");
        binding.manualOptionsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adView.resume();
    }
}
