/*
 * Shows a picture held in static fields and lets the user move, scale and rotate it by touch. It
 * also opens an editor that lays a half-transparent EraseView over a UserImageView showing the
 * source. Bitmaps pass between screens through static fields: sourceBitmap must be set before the
 * activity starts, and cachedBitmap, currentBitmap, savedBitmap and scaledBitmap carry results.
 * The original and edit tabs show cachedBitmap, creating an ImageLoadTask first when it is null,
 * and showResult sends a bitmap to the plain image views or to the editor depending on
 * isPreviewing. The next tab either saves a downscaled copy to the gallery and starts
 * HumanSegmentation, or reuses savedBitmap. Continue opens PersonalComicNewActivity or
 * PersonalComicActivity depending on a feature flag.
 */
package com.dormemex.comics.collage;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.activity.PersonalComicActivity;
import com.dormemex.comics.collage.activity.PersonalComicNewActivity;

import g3.PrefsHelper;
import h4.f_2;
import q2.ImageLoadTask;
import r2.UserImageView;
import y2.EraseLayoutBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements EraseView.MatrixListener so that transforms reported by the eraser layer can be
 * copied onto the image layer beneath it, keeping the two aligned.
 */
public class EraseActivity extends AppCompatActivity implements EraseView.MatrixListener {

    private EraseLayoutBinding binding;
    private EraseView eraseView;
    private UserImageView userImageView;

    /**
     * Read by showResult: true sends a result to the main and preview image views, false rebuilds
     * the editor. onShowOriginal sets it to true and onEditClicked sets it to false.
     */
    public static boolean isPreviewing = false;



    /**
     * Set by other screens before launch. When true, launchNextScreen returns the next-screen
     * intent with result code 111 instead of starting it, then clears the flag so it acts only
     * once.
     */
    public static boolean resultRequested = false;
    /**
     * Content or file Uri of the downscaled image that onNextClicked saves just before starting
     * HumanSegmentation.
     */
    public static Uri segmentationUri;
    /**
     * baseBitmap is set to sourceBitmap when the activity starts without the "Request" extra.
     * scaledBitmap is either baseBitmap fitted into a 1200 box or a mutable copy of savedBitmap.
     */
    public static Bitmap scaledBitmap,baseBitmap,savedBitmap;
    /**
     * The latest result: the editor's final bitmap after Done, cachedBitmap after
     * onSegmentationDone, or the main image's bitmap after onNextClicked.
     */
    public static Bitmap currentBitmap;
     /**
      * Chosen in onNextClicked: true saves a scaled image and moves to HumanSegmentation, false
      * shows a copy of savedBitmap here.
      */
     public static boolean useSegmentation = true; // Default is true (use segmentation)

    SharedPreferences preferences;
    PrefsHelper settings;
    Dialog helpDialog;
    public ProgressDialog progressDialog;
    /**
     * Gesture states for handleTouch: drag after the first finger goes down, zoom once a second
     * finger lands more than 10 px away, none after any finger lifts.
     */
    private final int modeNone = 0;
    private final int modeDrag = 1;
    private final int modeZoom = 2;
    private int touchMode = modeNone;
    private final PointF startPoint = new PointF();
    private final PointF midPoint = new PointF();
    /**
     * Finger spacing at the previous zoom step. Each move scales by new spacing divided by this
     * value and then replaces it, so scaling is incremental.
     */
    private float startDistance = 1.0f;
    /**
     * View position minus the raw screen position at touch-down, added back on each move so the
     * view keeps its offset from the finger instead of jumping under it.
     */
    private float offsetX = 0f, offsetY = 0f;
    /**
     * Non-null only between a second finger landing and any finger lifting; rotation on move is
     * applied only while it is set.
     */
    private float[] startPointerCoords = null;
    /**
     * Finger-line angle at the previous rotation step, in degrees; replaced after every step, so
     * each move adds only the change since the last one.
     */
    private float startAngle = 0f;
    private float currentAngle = 0f;
    private boolean moved = false;
    /**
     * Set on up or outside so stray move events are ignored until the next first-finger down
     * clears it.
     */
    private boolean gestureCancelled = false;
    boolean drawModeActive = false;
    boolean manualMode=false;
    boolean showTutorial,billingLocked;
    /**
     * sourceBitmap must be non-null when the activity is created or it finishes at once.
     * cachedBitmap is cleared when the user leaves by back, so a later visit loads it again.
     */
    public static Bitmap sourceBitmap, cachedBitmap;
    /**
     * Set by scaleBitmap to the input's size before scaling, so they hold the last pre-scale
     * dimensions.
     */
    public static int imageWidth, imageHeight;
    /**
     * Chooses the target class from the "ABTestingOldVsNew" feature flag. Both branches then
     * either hand the intent back as result 111 (when resultRequested) or start it. The progress
     * dialog opened by onContinueClicked is closed here, just before this screen finishes.
     */
    private void launchNextScreen() {
        if (settings.isFeatureEnabled("ABTestingOldVsNew")) {
            Intent nextScreen = new Intent(this, PersonalComicNewActivity.class);
            if (resultRequested) {
                setResult(111, nextScreen);
                resultRequested = false;
            } else {
                startActivity(nextScreen);
            }
        } else {
            Intent nextScreen = new Intent(this, PersonalComicActivity.class);
            if (resultRequested) {
                setResult(111, nextScreen);
                resultRequested = false;
            } else {
                startActivity(nextScreen);
            }
        }
        progressDialog.dismiss();
        finish();
    }




    private void onBackIconClicked(View view) {
        onBackPressed();

    }



    /**
     * Average of the first two pointers, so the event must carry at least two. For example,
     * fingers at (100,200) and (300,400) give (200,300).
     */
    private void computeMidpoint(PointF targetPoint, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        targetPoint.set(x / 2f, y / 2f);
    }

    /**
     * atan2 of the vector from pointer 1 to pointer 0, converted to degrees in the range -180 to
     * 180. For example, dx=10 and dy=10 give 45.
     */
    private float computeAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }




    /**
     * Writes the bitmap as a lossless PNG under Pictures/folderName and returns its Uri. On
     * Android 10 and later it inserts a MediaStore row with a relative path and writes through the
     * content Uri. Below that, it writes a file in the public Pictures directory, asks the media
     * scanner to index it, and returns a file Uri. Throws IOException when the row cannot be
     * created or compression reports failure.
     */
    private Uri saveImage(Context context, Bitmap bitmap, String folderName) throws IOException {
        OutputStream fos = null;
        File imageFile = null;
        String fileName = null;
        Uri savedUri = null;

        try {
            // The name has one-second resolution, so two saves in the same second get the same
            // display name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String currentDateTime = sdf.format(new Date());
            fileName = currentDateTime + ".png";
        } catch (Exception e) {
            // file name stays null if formatting fails
        }


        // For API 29+ (Android 10), use MediaStore API for scoped storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // Save to Pictures/{folderName}
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

            // insert returns null when the row cannot be created; that case is turned into an
            // IOException so callers see one failure type.
            savedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (savedUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            fos = resolver.openOutputStream(savedUri);
        } else {
            // For API < 29
            File pictures_dir = new File(Environment.getExternalStoragePublicDirectory(Environment.
                    DIRECTORY_PICTURES).toString() + File.separator + folderName);
            if (!pictures_dir.exists()) {
                // mkdir creates only the last level, the folder directly under Pictures.
                pictures_dir.mkdir();
            }
            imageFile = new File(pictures_dir, fileName);
            // fileName now holds the full path, so the later new File(fileName) for the
            // FileProvider Uri points at the file just written.
            fileName = String.valueOf(imageFile);
            fos = new FileOutputStream(imageFile);
        }

        // compress returns false rather than throwing on some failures, so that is turned into an
        // IOException; the finally block closes the stream on both success and failure.
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        // For older devices (API < 29), update media store and broadcast intent
        if (imageFile != null) {
            // imageFile is set only on the pre-Android-10 path, so this indexing step and the
            // switch to a file Uri happen only there. The broadcast carries a FileProvider Uri
            // built with the authority from resources.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            String authority = getString(R.string.file_provider_authority);
            Uri fileUri = FileProvider.getUriForFile(this, authority, new File(fileName));
            intent.setData(fileUri);
            sendBroadcast(intent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            savedUri = Uri.fromFile(imageFile);
        }

        return savedUri;
    }



    /**
     * Fits the bitmap into the box by fixing the longer side to its maximum and deriving the other
     * side from the same ratio. This can also upscale: 600x400 into 1200x1200 gives ratio 0.5 and
     * 1200x800. A 2400x1800 input gives ratio 2.0 and 1200x900. A square input matches neither
     * branch and is stretched to exactly maxWidth x maxHeight. Note that the argument order is
     * height before width.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxHeight, int maxWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        imageWidth = width;
        imageHeight = height;


        Log.v("Pictures","Width and height are "+width+"--"+height);

        if(width > height) {
            // landscape
            float ratio = (float) width / maxWidth;
            // The cast truncates. For example, 1000x333 with a 1200 width gives ratio 0.8333, and
            // 333/0.8333 = 399.6 becomes 399.
            maxHeight = (int)(height / ratio);
        } else if(height > width) {
            // portrait
            float ratio = (float) height / maxHeight;
            maxWidth = (int)(width / ratio);
        }

        Log.v("Pictures","after scaling Width and height are "+maxWidth+"--"+maxHeight);


        bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        return bitmap;
    }

    /**
     * Full-screen, transparent dialog with three WebViews loading local tutorial pages. Touching
     * any of them, clicking the root layout, or cancelling the dialog dismisses it and hides
     * helpOverlay. The overlay is made visible only after show.
     */
    private void showTutorialDialog() {
        helpDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpDialog.setContentView(R.layout.help_dialog_toolbar);
        helpDialog.setCancelable(false);
        helpDialog.setCanceledOnTouchOutside(true);
        helpDialog.setOnCancelListener(dialog -> binding.helpOverlay.setVisibility(View.GONE));
        WebView helpWeb = helpDialog.findViewById(R.id.help_webView);
        WebView drawWeb = helpDialog.findViewById(R.id.draw_webView);
        WebView eraseWeb = helpDialog.findViewById(R.id.erase_webView);

        helpWeb.loadUrl("file:///android_asset/responsive/tutorial_help.html");
        // Returning true consumes the very first touch event, so a tap anywhere on the page closes
        // the tutorial rather than scrolling it.
        helpWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });

        drawWeb.loadUrl("file:///android_asset/responsive/tutorial_draw.html");
        drawWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });
        eraseWeb.loadUrl("file:///android_asset/responsive/tutorial_erase.html");
        eraseWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                binding.helpOverlay.setVisibility(View.GONE);
                helpDialog.dismiss();
                return true;
            }
        });
        View rly = helpDialog.findViewById(R.id.main_ralative);

        rly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
                binding.helpOverlay.setVisibility(View.GONE);
            }
        });

        // A transparent window background lets the layout's own translucent parts show the screen
        // beneath.
        helpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = helpDialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        helpDialog.show();
        binding.helpOverlay.setVisibility(View.VISIBLE);
    }


    /**
     * Euclidean distance between the first two pointers; for example, (0,0) and (30,40) give 50.
     */
    private float computeSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Moves, scales and rotates the touched view directly from pointer events using touchMode as a
     * small state machine. Drag uses raw screen coordinates; zoom and rotation use the first two
     * pointers.
     */
    private void handleTouch(View v, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // Raw coordinates are used because the view itself moves, so view-local coordinates
            // would shift under the finger. For example, view x=100 and raw x=250 give offset
            // -150; a move to raw 300 places the view at 150.
            case MotionEvent.ACTION_DOWN:
                offsetX = v.getX() - event.getRawX();
                offsetY = v.getY() - event.getRawY();
                startPoint.x = event.getX();
                startPoint.y = event.getY();
                gestureCancelled = false;
                touchMode = modeDrag;
                startPointerCoords = null;
                break;
            // Fingers 10 px apart or closer leave the gesture in drag mode. The start coordinates
            // and angle are still recorded, but rotation runs only in zoom mode.
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = computeSpacing(event);
                if (startDistance > 10f) {
                    computeMidpoint(midPoint, event);
                    touchMode = modeZoom;
                }
                startPointerCoords = new float[4];
                startPointerCoords[0] = event.getX(0);
                startPointerCoords[1] = event.getX(1);
                startPointerCoords[2] = event.getY(0);
                startPointerCoords[3] = event.getY(1);
                startAngle = computeAngle(event);
                break;
            // Clearing the mode means the remaining finger does not drag until a fresh
            // first-finger down starts a new gesture.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = modeNone;
                startPointerCoords = null;
                break;
            // Ends the gesture; gestureCancelled blocks any later move until the next down.
            case MotionEvent.ACTION_UP:
                moved = false;
                if (touchMode == modeDrag) {
                    float dx = event.getX();
                    float dy = event.getY();
                }
                touchMode = modeNone;
                startPointerCoords = null;
                gestureCancelled = true;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchMode = modeNone;
                startPointerCoords = null;
                gestureCancelled = true;
                break;
            // Zoom divides by startDistance, which is over 10 whenever zoom mode is entered, so
            // the ratio is always defined. For example, spacing 100 to 120 at scale 1.0 gives 1.2,
            // then 120 to 150 gives 1.5. Rotation adds the angle change since the last step, for
            // example 30 to 40 degrees adds 10.
            case MotionEvent.ACTION_MOVE:
                if (gestureCancelled) break;
                if (touchMode == modeDrag) {
                    moved = false;
                    // A zero-duration animation sets x and y at once, placing the view at the
                    // finger's raw position plus the offset captured on down.
                    v.animate().x(event.getRawX() + offsetX).y(event.getRawY() + offsetY).setDuration(0).start();
                }
                if (touchMode == modeZoom && event.getPointerCount() == 2) {
                    float newDistance = computeSpacing(event);
                    if (newDistance > 10f) {
                        float scale = newDistance / startDistance * v.getScaleX();
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                        startDistance = newDistance;
                    }
                    if (startPointerCoords != null) {
                        currentAngle = computeAngle(event);
                        float rotation = currentAngle - startAngle;
                        v.setRotation(v.getRotation() + rotation);
                        startAngle = currentAngle;
                    }
                }
                break;
        }
    }

    /**
     * Puts the same bitmap in both the main view and the preview view so they stay in step.
     */
    private void showBitmap(Bitmap image) {
        binding.mainImage.setImageBitmap(image);
        binding.previewImage.setImageBitmap(image);
    }

    /**
     * Builds the editor from the source and a result bitmap. EraseView receives mutable ARGB
     * copies of both, and UserImageView receives its own copy of the source, so editing never
     * alters the static bitmaps. The panel ends with the main image hidden, the editor shown, the
     * draw tab highlighted and the tab bar gone.
     */
    private void setupEditor(Bitmap resultBitmap) {
        eraseView = new EraseView(this, sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), resultBitmap.copy(Bitmap.Config.ARGB_8888, true));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        eraseView.setLayoutParams(params);
        // Half opacity lets the source image on the layer underneath show through while editing.
        eraseView.setAlpha(0.5f);

        // Clearing first keeps exactly two children on repeated calls; adding the user image
        // before the eraser puts the eraser on top.
        binding.editorContainer.removeAllViews();

        userImageView = new UserImageView(this);
        userImageView.setLayoutParams(params);
        userImageView.setUserImage(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));
        binding.editorContainer.addView(userImageView);
        binding.editorContainer.addView(eraseView);
        this.binding.mainImage.setVisibility(View.INVISIBLE);
        binding.editorContainer.setVisibility(View.VISIBLE);
        binding.editorTools.setVisibility(View.VISIBLE);
        binding.mainTools.setVisibility(View.VISIBLE);
        this.binding.eraseTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
        this.binding.eraseTab.setTextColor(getResources().getColor(R.color.white));
        this.binding.drawTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
        this.binding.drawTab.setTextColor(getResources().getColor(R.color.white));
        binding.mainTools.setVisibility(View.INVISIBLE);
        binding.editorOptions.setVisibility(View.VISIBLE);
        binding.editorBar.setVisibility(View.VISIBLE);
        binding.mainOptions.setVisibility(View.INVISIBLE);
        binding.tabBar.setVisibility(View.GONE);


    }

    /**
     * Copies the eraser layer's transform onto the image layer. It relies on userImageView having
     * been created by setupEditor.
     */
    @Override
    public void onMatrixChanged(Matrix matrix) {
        userImageView.setUserMatrix(matrix);
    }


    /**
     * Handler given to the layout binding in onCreate. For the original, edit and next tabs, the
     * active tab gets selectioncolor and is made non-clickable while the other two get themeColor.
     */
    public class EditorActions {
        private Context context;

        public EditorActions(Context context) {
            this.context = context;
        }

        /**
         * Enters preview mode. With no cachedBitmap it shows the progress dialog and creates an
         * ImageLoadTask with a copy of the source; otherwise it shows the cached bitmap at once.
         */
        public void onShowOriginal(View v){
            binding.editHint.setVisibility(View.GONE);
            binding.manualHint.setVisibility(View.GONE);
            binding.originalTab.setClickable(false);
            binding.editTab.setClickable(true);
            binding.nextTab.setClickable(true);
            binding.editTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.editTab.setTextColor(getResources().getColor(R.color.white));
            binding.nextTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.nextTab.setTextColor(getResources().getColor(R.color.white));
            binding.originalTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.originalTab.setTextColor(getResources().getColor(R.color.white));
            binding.resultPanel.setVisibility(View.INVISIBLE);
            binding.tabBar.setVisibility(View.VISIBLE);
            isPreviewing = true;
            if (cachedBitmap == null) {
                progressDialog.show();
                // Passing an immutable copy keeps the task's input separate from sourceBitmap.
                Bitmap cutOutBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
                new ImageLoadTask(EraseActivity.this, cutOutBitmap);
            } else {
                currentBitmap = cachedBitmap;
                showResult(cachedBitmap);
            }

        }
        /**
         * With segmentation on, it fits baseBitmap into 1200x1200, saves it to the gallery folder
         * and finishes after starting HumanSegmentation; a failed save returns and the screen
         * stays. Otherwise a mutable copy of savedBitmap becomes both scaledBitmap and
         * currentBitmap and is shown. finish only schedules the close, so the final two lines run
         * on both paths and read currentBitmap back from the main image view.
         */
        public void onNextClicked(View v){
            binding.editHint.setVisibility(View.GONE);
            binding.manualHint.setVisibility(View.GONE);
            binding.originalTab.setClickable(true);
            binding.editTab.setClickable(true);
            binding.nextTab.setClickable(false);
            binding.editTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.editTab.setTextColor(getResources().getColor(R.color.white));
            binding.nextTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.nextTab.setTextColor(getResources().getColor(R.color.white));
            binding.originalTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.originalTab.setTextColor(getResources().getColor(R.color.white));
            binding.resultPanel.setVisibility(View.INVISIBLE);
            binding.tabBar.setVisibility(View.VISIBLE);


            if (useSegmentation) {
                // For example, 3000x2000 becomes 1200x800, and 1500x3000 becomes 600x1200.
                int MAX_WIDTH = 1200;
                int MAX_HEIGHT = 1200;
                EraseActivity.scaledBitmap = scaleBitmap(EraseActivity.baseBitmap,MAX_HEIGHT,MAX_WIDTH);

                try {
                    segmentationUri=saveImage(EraseActivity.this, EraseActivity.scaledBitmap, "Image_Segmentation_IO");

                } catch (IOException e) {
                    // A failed save is logged and ends the click handler.
                    Log.e("EraseActivity", "Failed to save image", e);
                    return;
                }
                Intent segmentationIntent = new Intent(EraseActivity.this, HumanSegmentation.class);
                startActivity(segmentationIntent);
                finish();
            } else {

                // A mutable copy keeps later edits from changing savedBitmap.
                EraseActivity.currentBitmap = EraseActivity.scaledBitmap=savedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                binding.mainImage.setImageBitmap(scaledBitmap);
            }
            binding.mainImage.setDrawingCacheEnabled(true);
            EraseActivity.currentBitmap = ((BitmapDrawable)binding.mainImage.getDrawable()).getBitmap();
        }

        /**
         * Going through onBackPressed means an open editor is closed first instead of leaving the
         * screen.
         */
        public void onCancelClicked(View v){
            binding.editHint.setVisibility(View.GONE);
            onBackPressed();
        }

        /**
         * Commits the editor only when it is visible: the eraser's final bitmap becomes
         * currentBitmap and fills both views. With no eraseView it returns and the layout is left
         * as it is; otherwise the main layout is restored.
         */
        public void onDoneClicked(View v){
            binding.editHint.setVisibility(View.GONE);

                if (binding.editorContainer.getVisibility() == View.VISIBLE) {
                    if (eraseView == null) return;
                    currentBitmap = eraseView.getFinalBitmap();
                    binding.mainImage.setImageBitmap(eraseView.getFinalBitmap());
                    binding.previewImage.setImageBitmap(eraseView.getFinalBitmap());
                }

            binding.editorContainer.setVisibility(View.INVISIBLE);
            binding.mainImage.setVisibility(View.VISIBLE);
            binding.editorTools.setVisibility(View.INVISIBLE);
            binding.mainTools.setVisibility(View.VISIBLE);
            binding.editorOptions.setVisibility(View.INVISIBLE);
            binding.mainOptions.setVisibility(View.VISIBLE);
            binding.editorBar.setVisibility(View.INVISIBLE);
            binding.tabBar.setVisibility(View.VISIBLE);
            binding.resultPanel.setVisibility(View.VISIBLE);


        }

        /**
         * The "Draw" flag records whether draw help has been shown. The first time, showDrawHelp
         * sets draw mode and the flag; after that, draw mode is set directly. Both paths need
         * eraseView, so the editor must have been built first.
         */
        public void onDrawClicked(View v){
            drawModeActive=settings.getFlag("Draw");
            if (!drawModeActive) {
                showDrawHelp();

            }
            else
            {
                eraseView.setDrawMode(false);
            }
            binding.eraseTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.eraseTab.setTextColor(getResources().getColor(R.color.white));
            binding.drawTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.drawTab.setTextColor(getResources().getColor(R.color.white));
           binding.modeLabel.setText("Draw");

        }

        /**
         * Same pattern as onDrawClicked using the "Erase" flag, showEraseHelp and
         * setEraseMode(true).
         */
        public void onEraseClicked(View v){
            drawModeActive=settings.getFlag("Erase");
            if (!drawModeActive) {
                showEraseHelp();

            }
            else
            {
                eraseView.setEraseMode(true);
            }
                binding.eraseTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
                binding.eraseTab.setTextColor(getResources().getColor(R.color.white));
                binding.drawTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
                binding.drawTab.setTextColor(getResources().getColor(R.color.white));
            binding.modeLabel.setText("Erase");

        }

        public void onHelpClicked(View v){
            showTutorialDialog();

        }
        /**
         * Enters edit mode: shows hints, the edit panel and the editor bar, and hides the tab bar.
         * It uses currentBitmap rather than cachedBitmap, so a result committed by Done is carried
         * back into the editor. If currentBitmap is null, showResult does nothing.
         */
        public void onEditClicked(View v){
            binding.editHint.setVisibility(View.VISIBLE);
            binding.manualHint.setVisibility(View.VISIBLE);
            binding.originalTab.setClickable(true);
            binding.editTab.setClickable(false);
            binding.nextTab.setClickable(true);
            binding.nextTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.nextTab.setTextColor(getResources().getColor(R.color.white));
            binding.editTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
            binding.editTab.setTextColor(getResources().getColor(R.color.white));
            binding.originalTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
            binding.originalTab.setTextColor(getResources().getColor(R.color.white));
            binding.editPanel.setVisibility(View.VISIBLE);
            binding.resultPanel.setVisibility(View.INVISIBLE);
            binding.editorBar.setVisibility(View.VISIBLE);
            binding.tabBar.setVisibility(View.INVISIBLE);
            isPreviewing = false;

            if (cachedBitmap == null) {
                progressDialog.show();
                Bitmap cutOutBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
                new ImageLoadTask(EraseActivity.this, cutOutBitmap);
            } else {
                showResult(currentBitmap);
            }

        }
        /**
         * The progress dialog shown here is dismissed inside launchNextScreen before this screen
         * finishes.
         */
        public void onContinueClicked(View v){
            progressDialog.show();
            binding.editHint.setVisibility(View.GONE);
            launchNextScreen();
        }

    }





    /**
     * Small dialog with one WebView loading the draw tutorial page. Draw mode is applied before
     * the dialog appears. The "Draw" flag is set right away as well as on touch, so the help shows
     * once even if the dialog closes another way.
     */
    public void showDrawHelp()
    {
        final Dialog helpdialog;
        helpdialog = new Dialog(this);
        helpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpdialog.setContentView(R.layout.dialog_help);
        helpdialog.setCancelable(false);
        helpdialog.setCanceledOnTouchOutside(true);
        WebView helpWeb =helpdialog.findViewById(R.id.help2_webView);
        RelativeLayout rly=helpdialog.findViewById(R.id.main_ralative);
        eraseView.setDrawMode(false);
        helpWeb.loadUrl("file:///android_asset/responsive/draw_tutorial.html");
        helpWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFlag("Draw",true);
                helpdialog.dismiss();
                return true;
            }
        });

        rly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFlag("Draw",true);
                helpdialog.dismiss();
                return true;
            }
        });

        settings.setFlag("Draw",true);
        helpdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = helpdialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        helpdialog.show();

    }
    /**
     * Mirror of showDrawHelp for erasing: applies erase mode, loads the erase tutorial, and sets
     * the "Erase" flag immediately and on touch.
     */
    public void showEraseHelp()
    {
        final Dialog helpdialog;
        helpdialog = new Dialog(this);
        helpdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        helpdialog.setContentView(R.layout.dialog_help);
        helpdialog.setCancelable(false);
        helpdialog.setCanceledOnTouchOutside(true);
        eraseView.setEraseMode(true);
        WebView helpWeb =helpdialog.findViewById(R.id.help2_webView);
        RelativeLayout rly=helpdialog.findViewById(R.id.main_ralative);
        helpWeb.loadUrl("file:///android_asset/responsive/erase_tutorial.html");
        helpWeb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFlag("Erase",true);
                helpdialog.dismiss();
                return true;
            }
        });
        rly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                settings.setFlag("Erase",true);
                helpdialog.dismiss();
                return true;
            }
        });
        settings.setFlag("Erase",true);
        helpdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = helpdialog.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        helpdialog.show();

    }



    /**
     * Public completion step that closes both ImageLoadTask's static loading dialog and this
     * screen's progress dialog. It then shows cachedBitmap through showResult, in the editor or
     * the preview depending on isPreviewing, and re-enables the original and edit tabs even when
     * cachedBitmap is null.
     */
    public void onSegmentationDone() {
        ImageLoadTask.loadingDialog.dismiss();
        progressDialog.dismiss();
        currentBitmap = cachedBitmap;
        showResult(cachedBitmap);
        binding.originalTab.setClickable(true);
        binding.editTab.setClickable(true);
    }










    /**
     * Only the pair 999 for both request and result code closes this screen too; any other result
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 999) {
            finish();
        }
    }

    /**
     * Works in two levels. With the editor open, it restores the main layout and highlights the
     * edit tab without committing edits, unlike Done. Otherwise it clears cachedBitmap so the next
     * visit reloads it, closes any tutorial dialog, and leaves.
     */
    @Override
    public void onBackPressed() {
            if (binding.editorContainer.getVisibility() == View.VISIBLE) {
                binding.editorContainer.setVisibility(View.INVISIBLE);
                binding.mainImage.setVisibility(View.VISIBLE);
                binding.editorTools.setVisibility(View.INVISIBLE);
                binding.mainTools.setVisibility(View.VISIBLE);
                binding.editorOptions.setVisibility(View.INVISIBLE);
                binding.mainOptions.setVisibility(View.VISIBLE);
                binding.editorBar.setVisibility(View.INVISIBLE);
                binding.tabBar.setVisibility(View.VISIBLE);
                binding.editTab.setBackgroundColor(getResources().getColor(R.color.selectioncolor));
                binding.editTab.setTextColor(getResources().getColor(R.color.white));
                binding.originalTab.setBackgroundColor(getResources().getColor(R.color.themeColor));
                binding.originalTab.setTextColor(getResources().getColor(R.color.white));
            } else {
                cachedBitmap = null;
                if (helpDialog != null) {
                    helpDialog.dismiss();
                }
                super.onBackPressed();
            }
        }
    

    /**
     * Order matters here. Window features are requested before setContentView, as Android
     * requires. The progress dialog is created before the early exit and before the "Request"
     * branches, because onShowOriginal and onNextClicked may use it. With sourceBitmap missing, no
     * listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_erase);
        binding.setHandler(new EditorActions(this));

        f_2 adRequest = new f_2.a_2().c();
        binding.adView.b(adRequest);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        settings = new PrefsHelper(this);
        billingLocked = settings.isBillingLocked("global_billing_lock_bool");
        // When the billing lock is reported, the ad view is hidden; otherwise it is shown.
        if (billingLocked)
        {
            binding.adView.setVisibility(View.GONE);
        }
        else
        {
            binding.adView.setVisibility(View.VISIBLE);
        }
        showTutorial = preferences.getBoolean("TutorialShow", true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Processing...");
        progressDialog.setCancelable(false);

        // finish() only schedules the close, so onCreate returns here.
        if (sourceBitmap == null) {
            finish();
            return;
        }


        // A "Request" extra resumes a previous flow: with savedBitmap it runs the next-tab logic,
        // without it the original-tab logic. A plain start shows the source and makes it
        // baseBitmap for a later scale.
        if (getIntent().hasExtra("Request"))
        {
            if(savedBitmap !=null)
            {
                binding.mainImage.setImageBitmap(savedBitmap);
                // A fresh handler behaves like the bound one because it keeps no state of its own
                // besides the context.
                new EraseActivity.EditorActions(EraseActivity.this).onNextClicked(binding.nextTab);
            }
            else
            {
                binding.mainImage.setImageBitmap(sourceBitmap);
                new EraseActivity.EditorActions(EraseActivity.this).onShowOriginal(binding.originalTab);
            }

        }
        else
        {
            binding.mainImage.setImageBitmap(sourceBitmap);
            baseBitmap = sourceBitmap;
        }


        // Slider progress becomes the eraser size. Exceptions are swallowed, so moving the slider
        // before eraseView exists does nothing.
        binding.sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (progress < 0) return;
                    eraseView.setEraseSize(progress);
                } catch (Exception e) {
                    String myData = e.getMessage();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Acts only once the editor exists: it tints the draw control with selectioncolor, sets
        // the erase control to white, and switches the eraser to draw mode.
        binding.drawModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraseView != null)
                {
                    binding.drawModeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectioncolor)));
                    binding.drawModeText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.selectioncolor));

                    binding.eraseModeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.eraseModeText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.white));
                    eraseView.enableDrawMode();
                }
            }
        });
        // Counterpart of the draw button: highlights the erase control, resets the draw control to
        // white, and enables erase mode.
        binding.eraseModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eraseView != null)
                {
                    binding.drawModeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                    binding.drawModeText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.white));
                    binding.eraseModeIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selectioncolor)));
                    binding.eraseModeText.setTextColor(ContextCompat.getColor(EraseActivity.this, R.color.selectioncolor));
                    eraseView.enableEraseMode();
                }

            }
        });





        ((LinearLayout) findViewById(R.id.icon_back)).setOnClickListener(this::onBackIconClicked);


        // bringToFront keeps the moved image drawn above its siblings. Returning true is needed so
        // the view keeps receiving the move and up events of the gesture.
        binding.mainImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.bringToFront();
                handleTouch(v, event);
                return true;
            }
        });

        manualMode=settings.getFlag("manual");

        if(manualMode){
            binding.manualHint.setVisibility(View.GONE);
        }
        else
        {
            binding.manualHint.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.adView.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adView.d();
    }

    /**
     * Null bitmaps are ignored, leaving the screen and tab states unchanged. Otherwise
     * isPreviewing picks between the plain image views and a rebuilt editor, and the original and
     * edit tabs are made clickable again.
     */
    public void showResult(Bitmap bitmap) {
        if (bitmap != null) {
            if (isPreviewing) {
                showBitmap(bitmap);
            } else {
                setupEditor(bitmap);
            }

            binding.originalTab.setClickable(true);
            binding.editTab.setClickable(true);

        }
    }

}
