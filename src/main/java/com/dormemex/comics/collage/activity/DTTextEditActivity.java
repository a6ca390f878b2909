/*
 * Lets the user type into the text regions of one comic image, colour that text, then capture the
 * image with its text as a page and save it. onCreate copies the shared image
 * TextDataInfo.getSingleComicMainBm, then two one-shot pre-draw listeners run in turn: the first
 * measures baseLayout and calls scaleBaseImage, the second reads the displayed image size and
 * calls placeTextRegions, which adds one overlay per template region through addTextRegion and
 * onEditClick. Typing in the input field is mirrored into the current overlay, and colour picks
 * arrive through changeColorEffect. The next button appends the captured page to
 * TransferUtil._feedfargmentBmp and starts one SaveImageTask per page; the tasks write PNGs,
 * collect file names in TransferUtil.setInput and store them in the story database, branching on
 * StoryNewActivity.isEdit.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.pojo.CordinatesText;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.jivimberg.library.AutoResizeTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Implements ChangeTextColor so that the colour adapter, which gets this activity as its click
 * listener, can call changeColorEffect.
 */
public class DTTextEditActivity extends Activity implements ChangeTextColor {

    /**
     * Overlay most recently created by addTextRegion; each region replaces it, so mirrored typing,
     * the hint and colour changes go to whichever overlay was added last.
     */
    private AutoResizeTextView editText;
    private RelativeLayout baseLayout;
    /**
     * applyButton and nextButton take turns: showApplyControls shows apply and hides next, and the
     * rl_apply branch of headerClick swaps them back.
     */
    private ImageView imageView, applyButton, nextButton;
    private FrameLayout textFrame;
    private Typeface typeface;
    private TextView editLabel;
    private RecyclerView colorRecycler;

    /**
     * frameWidth and frameHeight are baseLayout's size from the first pre-draw pass and bound the
     * scaling in scaleBaseImage.
     */
    private int screenWidth, frameWidth, frameHeight;

    /**
     * Region rectangles in on-screen pixels, already multiplied by the scale factors from
     * placeTextRegions.
     */
    private ArrayList<CordinatesText> textRegions;

    /**
     * baseBitmap starts as a mutable copy of the shared comic image and is replaced by its scaled
     * version in scaleBaseImage; workBitmap is the intermediate canvas target.
     */
    private Bitmap baseBitmap, workBitmap;
    private ArrayList<Bitmap> bitmaps;
    private AdView adView;

    /**
     * Comma-joined page file names that the save threads write into the story record.
     */
    private String savedPaths;

    /**
     * The one watcher currently attached to the input field, kept so onEditClick can detach it
     * before attaching a new one.
     */
    private TextWatcher editorWatcher;

    /**
     * Scale factors are displayed size divided by the template's size; the float divided by the
     * parsed int keeps fractions. Example: width 900 over template 600 and height 1200 over 800
     * both give 1.5, so region "100:40:300:120" becomes left 150, top 60, right 450, bottom 180,
     * and addTextRegion gets a 300 by 120 view at (150, 60). A non-integer template size makes
     * Integer.parseInt throw.
     */
    private void placeTextRegions(float width, float height) {

        textRegions = parseTextRegions(width / Integer.parseInt(CustomCollageActivity.alltextList.get(TextDataInfo.allselectedPosition).getWidth()), height / Integer.parseInt(CustomCollageActivity.alltextList.get(TextDataInfo.allselectedPosition).getHeight()), CustomCollageActivity.alltextList.get(TextDataInfo.allselectedPosition).getRect());

        for (int i = 0; i < textRegions.size(); i++) {
            final float left = textRegions.get(i).X0;
            final float top = textRegions.get(i).Y0;
            final float right = textRegions.get(i).X1;
            final float bottom = textRegions.get(i).Y1;
            // The list position is passed as the id; addTextRegion does not use it for the view.
            addTextRegion(right - left, bottom - top, left, top, i);
        }
    }


    /**
     * Resizes the image to the size Utils.increaseRatioWidthAndHeight returns for the measured
     * frame, gives baseLayout that size, then waits one more layout pass for the real measured
     * size, which is what region coordinates are computed against.
     */
    private void scaleBaseImage() {
        final int[] xy = Utils.increaseRatioWidthAndHeight(baseBitmap.getWidth(), baseBitmap.getHeight(),
                frameWidth, frameHeight);
        baseBitmap = Bitmap.createScaledBitmap(baseBitmap, xy[0], xy[1], true);
        imageView.setImageBitmap(baseBitmap);

        baseLayout.getLayoutParams().width = baseBitmap.getWidth();
        baseLayout.getLayoutParams().height = baseBitmap.getHeight();
        baseLayout.invalidate();

        // New layout params are only measured on the next pass, so sizes are read in a pre-draw
        // callback that removes itself to run once.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onPreDraw() {// Remove listener to prevent being called again.
                imageView.getViewTreeObserver().removeOnPreDrawListener(this); // Here you can read sizes.
                final int width1 = imageView.getMeasuredWidth();
                final int height1 = imageView.getMeasuredHeight();
                baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(width1, height1));
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
                // -1 is RelativeLayout.TRUE; centring both baseLayout and textFrame at the same
                // size keeps the overlays aligned over the image.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                baseLayout.invalidate();
                textFrame.setLayoutParams(new RelativeLayout.LayoutParams(width1, height1));
                final RelativeLayout.LayoutParams layoutParamsTextFrame = (RelativeLayout.LayoutParams) textFrame.getLayoutParams();
                layoutParamsTextFrame.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                textFrame.invalidate();
                // Runs after textFrame has the image's size, so region margins map onto the
                // picture.
                placeTextRegions(width1, height1);

                return true;
            }
        });
    }

    /**
     * Renders baseLayout, image and overlays together, through its drawing cache. The copy is made
     * before the cache is turned off, because turning it off destroys the cache bitmap; the copy
     * is mutable ARGB_8888.
     */
    private Bitmap captureBaseLayout() {
        this.baseLayout.setDrawingCacheEnabled(true);
        this.baseLayout.buildDrawingCache();
        final Bitmap cache = this.baseLayout.getDrawingCache();
        final Bitmap result = cache.copy(Bitmap.Config.ARGB_8888, true);
        this.baseLayout.setDrawingCacheEnabled(false);
        return result;
    }

    /**
     * Acts only while next is visible; further calls while apply is showing change nothing. The
     * colour list is hidden while text is being edited.
     */
    private void showApplyControls() {
        if (nextButton.getVisibility() == View.VISIBLE) {
            nextButton.setVisibility(View.INVISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            if (colorRecycler.getVisibility() == View.VISIBLE) {
                colorRecycler.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * True for two seconds after a first tap on the image; ResetEditPendingTask clears it.
     */
    boolean editPending = false;

    /**
     * Taps that arrive while the flag is still set do not clear it, so every tap until the reset
     * runs reopens the editor.
     */
    private void onImageClick(final View view) {
        if (!editPending) {
            // A second tap within two seconds opens the editor.
            this.editPending = true;
            // Created on the UI thread here, so the reset runs on the main looper after 2000 ms.
            final Handler handler = new Handler();
            final ResetEditPendingTask task = new ResetEditPendingTask(this);
            handler.postDelayed(task, 2000);
        } else {
            this.onEditClick(editText);
        }
    }

    /**
     * Completion listener for the review flow; the outcome is not used.
     */
    private static void ignoreResult(Task task) {
        // Ignore.
    }


    /**
     * Acts only when task.isSuccessful() returns true, passing task.getResult(), cast to
     * ReviewInfo, together with this activity to billingManager.launchReviewFlow. Any exception,
     * including a failed cast, is swallowed here.
     */
    private void handlePurchaseState(ReviewManager billingManager, Task task) {
        try {
            if (task.isSuccessful()) {
                ReviewInfo purchase = (ReviewInfo) task.getResult();
                billingManager.launchReviewFlow(this, purchase).addOnCompleteListener(DTTextEditActivity::ignoreResult);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Writes bitmap as a PNG named story name plus j, e.g. "Trip" and 2 give "Trip2.png". On
     * Android Q and later it inserts a MediaStore row under Pictures/albumName and returns its
     * content URI; earlier versions write a file into the public Pictures folder, trigger a media
     * scan and return a file URI. Throws IOException if the MediaStore insert returns null or
     * compression fails.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmap, String albumName, int j) throws IOException {
        File mediaFile = null;
        String fileName;
        try {
            fileName = TransferUtil.storyname + j + ".png";
        } catch (Exception ex) {
            fileName = null;
        }
        ContentResolver resolver = null;
        Uri uri = null;
        OutputStream outputStream = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH exists only from Android Q, which is why this branch is version-gated.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName);

            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null)
                throw new IOException("Failed to create new MediaStore record.");

            outputStream = resolver.openOutputStream(uri);
        } else {
            // mkdir creates only the album folder itself, under the public Pictures directory.
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + albumName);
            if (!storageDir.exists()) {
                storageDir.mkdir();
            }
            mediaFile = new File(storageDir, fileName);
            // fileName now holds the full path, used below to build the FileProvider URI.
            fileName = mediaFile.toString();
            outputStream = new FileOutputStream(mediaFile);
        }
        // The finally block closes the stream whether compression succeeds, returns false or
        // throws.
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream))
                throw new IOException("Failed to save bitmap.");
            outputStream.flush();
        } finally {
            if (outputStream != null)
                outputStream.close();
        }
        // mediaFile is set only on the pre-Q path, so only file-based saves are scanned here.
        if (mediaFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            String authority = getString(R.string.file_provider_authority);
            Uri uriFile = FileProvider.getUriForFile(this, authority, new File(fileName));
            mediaScanIntent.setData(uriFile);
            this.sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(context, new String[]{mediaFile.toString()}, null, null);
            uri = Uri.fromFile(mediaFile);
        }
        return uri;

    }


    /**
     * Colour picks apply only when the current overlay holds text; otherwise the user is asked to
     * write text first.
     */
    @Override
    public void changeColorEffect(int color) {
        if (editText.getText() != null) {
            if (editText.getText().length() > 0) {
                this.editText.setTextColor(color);
            } else {
                Toast.makeText(this, "Please write text !", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please write text !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Font picks are ignored; only changeColorEffect changes the text.
     */
    @Override
    public void changeFont(int color) {
    }

    /**
     * Dispatches on the clicked view's id to back, next or apply.
     */
    public void headerClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.rl_next:

                // Captures the page, appends it to TransferUtil._feedfargmentBmp and bumps count
                // before any save starts.
                TransferUtil.setfinalImageBmp(captureBaseLayout());
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;

                Log.e("testing", "" + TransferUtil._feedfargmentBmp.size());
                // When editing, new pages are numbered after the existing ones.
                if (StoryNewActivity.isEdit) {
                    // Indexes run from currentCount + 1 upward, so i starts at 1. Example: currentCount
                    // 4 with two pages saves indexes 5 and 6.
                    for (int i = 1; i <= TransferUtil._feedfargmentBmp.size(); i++) {
                        new SaveImageTask(TransferUtil._feedfargmentBmp.get(i - 1), TransferUtil.currentCount + i).execute();
                    }
                }
                else {
                    // For a new story indexes match list positions 0 to n-1; only the task whose
                    // index is size - 1 saves to the gallery and writes the story record. Each
                    // task shows its own progress dialog when constructed, and AsyncTask.execute
                    // runs them one after another.
                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                        new SaveImageTask(TransferUtil._feedfargmentBmp.get(i), i).execute();
                    }
                }
                // Setting the same params again requests a fresh layout pass.
                final RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
                baseLayout.setLayoutParams(baseParams);
                break;
            // The colour list appears only once the overlay has text. The keyboard is hidden on
            // every apply.
            case R.id.rl_apply:
                applyButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                if (editText.getText().length() > 0 && editText.getText() != null) {
                    colorRecycler.setVisibility(View.VISIBLE);
                }
                Utils.hideKeyboard(this);
                break;
        }
    }

    /**
     * Adds a centred text view of the region's size at (left, top) in textFrame. Text starts at 25
     * sp and may shrink to 6 sp. Each call also runs onEditClick, which replaces its TextWatcher
     * on the same editor.
     */
    public void addTextRegion(final float width1, final float height1, final float left, final float top, final int id) {
        // Reassigns the shared editText field, so this newest view becomes the target of typing
        // and colour changes.
        this.editText = new AutoResizeTextView(this);
        editText.setWidth((int) width1);
        editText.setHeight((int) height1);
        editText.setGravity(Gravity.CENTER);
        editText.setTextSize(COMPLEX_UNIT_SP, 25f);
        editText.setTextColor(Color.BLACK);
        editText.setMinTextSize(6f);

        // Size comes from setWidth and setHeight; the margins place the view's top-left corner in
        // textFrame coordinates, truncated by the int casts (150.7 becomes 150).
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) left;
        params.topMargin = (int) top;
        this.textFrame.addView(editText, params);
        onEditClick(editText);
    }

    /**
     * Asks before finishing. The typeface is set after show() because the dialog's message and
     * button views exist only once it is shown.
     */
    @Override
    public void onBackPressed() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        final Dialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button button1 = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = (Button) dialog.getWindow().findViewById(android.R.id.button2);

        textView.setTypeface(typeface);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set before setContentView so the layout is measured without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_double);
        adView = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        editLabel = (TextView) findViewById(R.id.tv_sname);
        // The header shows the current story name.
        editLabel.setText(TransferUtil.storyname + " ");
        editLabel.setTypeface(typeface);

        this.applyButton = findViewById(R.id.rl_apply);
        this.nextButton = findViewById(R.id.rl_next);

        bitmaps = new ArrayList<>();
        // Draws the callout into a fresh bitmap and keeps a mutable copy, so the shared
        // TextDataInfo.getSingleComicMainBm is never handed to the scaling and view code.
        if (TextDataInfo.getSingleComicMainBm != null) {
            baseBitmap = TextDataInfo.getSingleComicMainBm;
            workBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(workBitmap);
            canvas.drawBitmap(baseBitmap, 0, 0, null);
            baseBitmap = workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        this.baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
        this.imageView = (ImageView) findViewById(R.id.iv_image);
        this.textFrame = (FrameLayout) findViewById(R.id.textFrameView);
        // The text frame starts at full display size; scaleBaseImage later shrinks it to the
        // image's size.
        this.textFrame.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        this.textFrame.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        this.colorRecycler = (RecyclerView) findViewById(R.id.text_colorRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(linearLayoutManager);
        Color_Adapter adapter = new Color_Adapter(this);
        adapter.setClickListener(this);
        colorRecycler.setAdapter(adapter);
        // Image taps go through the double-tap check in onImageClick.
        this.imageView.setOnClickListener(view -> this.onImageClick(view));
        final WindowManager wm = getWindowManager();
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        // Wait until the onDraw() method is invoked once.
        this.baseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() { // Remove listener to prevent being called again.
                baseLayout.getViewTreeObserver().removeOnPreDrawListener(this); // Here you can read sizes.
                frameHeight = baseLayout.getMeasuredHeight();
                frameWidth = baseLayout.getMeasuredWidth();
                scaleBaseImage();
                return true;
            }
        });


        if (TransferBitmap.isShowCount) {
            // Cleared before the request, so later onCreate calls skip the review prompt while the
            // flag stays false.
            TransferBitmap.isShowCount = false;
            checkPurchases();
        }
    }

    /**
     * Shows the input field R.id.editText with a Done action, puts a hint on the current overlay,
     * swaps to the apply button and forces the keyboard. Only view's nullness is checked; the work
     * targets the editText field.
     */
    public void onEditClick(final View view) {
        if (view != null) {
            final EditText editor = (EditText) findViewById(R.id.editText);
            editor.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editor.setVisibility(View.VISIBLE);
            editText.setHint("Double tap here !");
            showApplyControls();
            // Show the keyboard

            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editor, InputMethodManager.SHOW_IMPLICIT);
            editor.requestFocus();
            // Removing the old watcher keeps one listener; without it each added region would
            // stack another watcher on the same field.
            if (editorWatcher != null) {
                editor.removeTextChangedListener(editorWatcher);
            }
            editorWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the full input text on every change into whatever overlay editText
                    // points to at that moment.
                    editText.setText("" + editor.getText().toString());
                }
            };
            editor.addTextChangedListener(editorWatcher);

            editor.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the Done action to TextView's default handling.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        adView.pause();
        // Hides the keyboard from the focused view so it does not stay open after the activity is
        // paused.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy tears down the views.
        adView.destroy();
        super.onDestroy();
    }


    /**
     * Parses "x0:y0:x1:y1" blocks separated by commas, multiplying x by subPart and y by subPart2.
     * Example: "10:20:110:70" with factors 2 and 3 gives X0 20, Y0 60, X1 220, Y1 210. Fewer than
     * four fields throws IndexOutOfBoundsException; an empty string or non-numeric field throws
     * NumberFormatException; neither is caught here.
     */
    ArrayList<CordinatesText> parseTextRegions(float subPart, float subPart2, String textRegions) {
        ArrayList<CordinatesText> textBlocks = new ArrayList<>();
        if (!textBlocks.isEmpty()) {
            textBlocks.clear();
        }

        List<String> listBlocks = Arrays.asList(textRegions.split(","));
        for (int i = 0, size = listBlocks.size(); i < size; i++) {
            List<String> list = Arrays.asList(listBlocks.get(i).split(":"));
            CordinatesText textBlock = new CordinatesText();
            textBlock.X0 = Float.parseFloat(list.get(0)) * subPart;
            textBlock.Y0 = Float.parseFloat(list.get(1)) * subPart2;
            textBlock.X1 = Float.parseFloat(list.get(2)) * subPart;
            textBlock.Y1 = Float.parseFloat(list.get(3)) * subPart2;
            textBlocks.add(textBlock);
        }
        return textBlocks;
    }


    /**
     * Requests a review flow from the Play review API; handlePurchaseState launches it when the
     * request succeeds.
     */
    public void checkPurchases() {
        ReviewManager billingManager = ReviewManagerFactory.create(this);
        billingManager.requestReviewFlow().addOnCompleteListener(task -> handlePurchaseState(billingManager, task));
    }

    /**
     * Saves one captured page. doInBackground converts the copy through
     * TransferUtil.ReturnBitmapOriginal, saves it to the gallery when the mode allows, and records
     * its file name in TransferUtil.setInput; onPostExecute reports the outcome and starts a
     * thread that writes the database and finishes the activity.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {

        private int index;
        private Bitmap bitmap;
        String filePath = null;
        private boolean saveFailed;
        /**
         * Shown at construction, on the thread building the task, and dismissed in onPostExecute.
         */
        private ProgressDialog progressDialog = ProgressDialog.show(DTTextEditActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

        public SaveImageTask(final Bitmap bitmap, final int i) {
            // Works on its own copy, so later changes to the page list's bitmap do not reach the
            // saved image.
            this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.index = i;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Shared fields overwritten by every task before conversion; the last task to run
                // leaves its values.
                TransferUtil.original_width = this.bitmap.getWidth();
                TransferUtil.original_height = this.bitmap.getHeight();

                Bitmap bitmap1 = TransferUtil.ReturnBitmapOriginal(bitmap);
                if (StoryNewActivity.isEdit) {
                    String albumName = getResources().getString(R.string.app_name);
                    saveBitmapToGallery(DTTextEditActivity.this, bitmap1, albumName, index);

                }
                // In case of create new
                else {
                    // Only the last page is saved to the gallery
                    if (this.index == TransferUtil._feedfargmentBmp.size() - 1) {
                        String albumName = getResources().getString(R.string.app_name);
                        saveBitmapToGallery(DTTextEditActivity.this, bitmap1, albumName, index);

                    }
                }

                // setInput is shared static state; the edit-mode thread locks the same class
                // object while joining and clearing it.
                synchronized (DTTextEditActivity.class) {
                    // The name is recorded even for new-story pages that were not written to the
                    // gallery, and is skipped if anything above threw.
                    TransferUtil.setInput.add(TransferUtil.storyname + index + ".png");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Selects the failure toast; the file name is not recorded.
                saveFailed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            Toast hl = Toast.makeText(getApplicationContext(), saveFailed ? "Image could not be saved" : "Image saved in your \"" + TransferUtil.storyname + "\" folder", Toast.LENGTH_LONG);
            // 17 is Gravity.CENTER.
            hl.setGravity((17), 0, 0);
            hl.show();
            // For a new story, only the last index writes the path list. Serial execution means
            // every earlier name is already in setInput by then.
            if (!StoryNewActivity.isEdit) {
                //Call only with Index of last i.e, TransferUtil._feedfargmentBmp.size() -1
                if (this.index == TransferUtil._feedfargmentBmp.size() - 1) {
                    savedPaths = TextUtils.join(",", TransferUtil.setInput);
                    Log.e("chkpoint4", "" + savedPaths);

                    // The database write and finish run on a new thread, off the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The first save inserts a STORY row and clears the flag, so
                            // later saves overwrite the stored path list instead.
                            if (TransferUtil.isFirstImage) {
                                STORY checkpointRecord = new STORY();
                                checkpointRecord.setStoryName(TransferUtil.storyname);
                                checkpointRecord.setStoryImages(savedPaths);
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(checkpointRecord);
                                TransferUtil.isFirstImage = false;
                            } else {
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, savedPaths);
                            }
                            TransferUtil.setInput.clear();
                            index = 0;
                            // currentCount becomes the number of pages saved, which is the offset
                            // used for numbering when editing.
                            TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                            finish();
                        }
                    });
                    thread.start();
                }
            } else {
                // When editing, this runs for every task. It appends the joined setInput to the
                // stored path list, then clears setInput and the pages and advances currentCount by
                // one.
                Log.e("chkpointEdit1", this.index + "==" + TransferUtil._feedfargmentBmp.size());
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same lock as the name recording in doInBackground, so joining and
                        // clearing cannot interleave with an add.
                        synchronized (DTTextEditActivity.class) {
                            savedPaths = TextUtils.join(",", TransferUtil.setInput);
                            Log.e("chkpointEdit", "" + savedPaths);
                            // An empty list, e.g. already cleared by an earlier task's thread, is
                            // skipped so no trailing comma is appended.
                            if (!savedPaths.isEmpty()) {
                                // Appends to the stored list, e.g. stored "Trip0.png,Trip1.png"
                                // plus "Trip2.png" becomes "Trip0.png,Trip1.png,Trip2.png".
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname,
                                        Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname).getStoryImages() + "," + savedPaths);
                            }
                            TransferUtil.setInput.clear();
                            TransferUtil._feedfargmentBmp.clear();
                            TransferUtil.currentCount = TransferUtil.currentCount + 1;
                            index = 0;
                        }
                        finish();
                    }
                });
                thread.start();
            }
        }
    }
}
