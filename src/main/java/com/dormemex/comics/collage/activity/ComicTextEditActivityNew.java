/*
 * Lets the user type text into the speech-bubble regions of one image chosen in
 * ImageCollageActivity, style it, and return a flattened picture. onCreate copies the base bitmap
 * for the requested index and wires the views. Two one-shot pre-draw passes then scale the
 * bitmaps, size the containers and create one AutoFitTextView per bubble region. A single shared
 * EditText mirrors its text into whichever bubble was added or tapped last. Choosing next stores
 * that text in the static texts list, composites the view through captureComposite, hands the
 * bitmap to StoryState and finishes with result 110.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.View;
import android.view.ViewTreeObserver;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.data.CollageImage;

import e3.TextBlock;

import g3.StoryState;
import g3.FileUtils;

import h3.ColorPaletteType;
import h3.OnColorChangedListener;

import i3.ColorPickerBuilder;
import i3.OnColorConfirmListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import r2.ColorPickerListener;

import s3.AutoFitTextView;

import t2.TextColorAdapter;
import t2.FontAdapter2;

public class ComicTextEditActivityNew extends Activity implements ColorPickerListener {

    private ImageView imageView;
    private ImageView frontImageView;
    private ImageView applyIcon;
    private ImageView nextIcon;
    private ImageView bubbleIcon;
    private ImageView fontIcon;
    RecyclerView colorRecycler;
    RecyclerView fontRecycler;
    ConstraintLayout bubbleLayout;
    ConstraintLayout textLayout;
    ConstraintLayout topBar;
    LinearLayout colorLayout;
    LinearLayout bubbleSelection;
    LinearLayout fontSelection;
    /**
     * Set by the first tap on the image and cleared by a delayed runnable two seconds later; any
     * tap while it is true opens the editor.
     */
    boolean clickPending = false;


    private RelativeLayout baseLayout;
    /**
     * The bubble that receives typed text, font and colour; after createBubbles it points at the
     * last region added, until a double tap passes it to onEditClick again.
     */
    private AutoFitTextView textView;
    /**
     * Position of the edited image, read from the "id" extra; it selects the bitmap pair, the
     * template frame and the slot in texts.
     */
    private int index = 0;
    EditText editText;
    /**
     * Kept so onEditClick can detach the previous watcher before adding a new one, so only one
     * watcher writes into the bubble at a time.
     */
    private TextWatcher inputWatcher;
    private FrameLayout textFrame;
    /**
     * Either "", "TEXT" or "CALLOUT"; onColorSelected applies a colour to the text only in "TEXT"
     * mode and to the background filler only in "CALLOUT" mode, and ignores it otherwise.
     */
    String mode = "";
    private RelativeLayout backColorFiller;
    SeekBar backgroundColorSeekBar;
    LinearLayout imagePalette;
    /**
     * Measured size of baseLayout, filled in by the first pre-draw pass and used as the bounds
     * handed to FileUtils.getScaledSize.
     */
    private int viewWidth;
    private int viewHeight;
    private int screenWidth;
    /**
     * Starts as a mutable copy of the shared pair's first bitmap and is replaced by its scaled
     * version in layoutImage.
     */
    private Bitmap baseBitmap;
    private Bitmap overlayBitmap;
    private Bitmap canvasBitmap;
    ArrayList<CollageImage> collageItems;
    private ArrayList<TextBlock> bubbleRegions;
    /**
     * Background colour of the filler including its alpha byte; starts at 0 and is rewritten by
     * both the colour picker and the seek bar.
     */
    int currentColor;
    /**
     * One text slot per image, shared across openings of this activity because the list is static;
     * a slot stays null until next saves text into it.
     */
    public static ArrayList<String> texts = new ArrayList<String>();


    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 is the adjust-resize soft-input mode and 1024 the full-screen window flag, so the
        // window resizes for the keyboard and hides the status bar.
        getWindow().setSoftInputMode(16);
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(1);

        setContentView(R.layout.activity_maincomic_new);
        loadFonts(this);
        // Appends one null slot per selected bitmap on every creation, so texts.get(index) and
        // texts.set(index) below stay within bounds for any selected index.
        if (ImageCollageActivity.selectedBitmaps != null && ImageCollageActivity.selectedBitmaps.size() > 0) {
            for (int i = 0; i < ImageCollageActivity.selectedBitmaps.size(); i++) {
                texts.add(null);
            }

        }
        index = getIntent().getIntExtra("id", 0);
        Log.e("id", String.valueOf(index));

        if (ImageCollageActivity.selectedBitmaps != null && ImageCollageActivity.selectedBitmaps.size() > 0) {

            // bitmapPairs must hold an entry for index, or get throws; the second bitmap of the
            // pair is optional and shown above the base image.
            baseBitmap = ImageCollageActivity.bitmapPairs.get(index).first;
            overlayBitmap = ImageCollageActivity.bitmapPairs.get(index).second;

            if (baseBitmap == null) {
                // Returning here leaves every view field unbound and no listeners attached, so the
                // activity shows only the inflated layout.
                return;
            } else {
                // Redraws the base into a fresh ARGB_8888 bitmap and takes a mutable copy, so
                // later scaling never touches the bitmap held in bitmapPairs.
                canvasBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(canvasBitmap).drawBitmap(baseBitmap, 0.0f, 0.0f, null);
                baseBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }

        baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);
        topBar = findViewById(R.id.topbar);
        backColorFiller = (RelativeLayout) findViewById(R.id.backcolorFiller);
        imageView = (ImageView) findViewById(R.id.iv_image);
        imagePalette = (LinearLayout) findViewById(R.id.imagePalette);
        frontImageView = (ImageView) findViewById(R.id.iv_front_image);
        backgroundColorSeekBar = (SeekBar) findViewById(R.id.textbgcolorchange);
        textFrame = (FrameLayout) findViewById(R.id.textFrameView);
        // Temporary full-screen size for the text frame; layoutImage replaces these params with
        // the measured image size.
        textFrame.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        textFrame.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        applyIcon = (ImageView) findViewById(R.id.rl_apply);
        nextIcon = (ImageView) findViewById(R.id.rl_next);
        nextIcon = (ImageView) findViewById(R.id.rl_next);
        nextIcon = (ImageView) findViewById(R.id.rl_next);
        fontIcon = (ImageView) findViewById(R.id.fonticon);
        bubbleIcon = (ImageView) findViewById(R.id.bubbleicon);
        bubbleSelection = findViewById(R.id.bubbleiconselection);
        colorLayout = findViewById(R.id.colorlayout);
        fontSelection = findViewById(R.id.fonticonselcetion);
        bubbleLayout = findViewById(R.id.bubblelayout);
        textLayout = findViewById(R.id.textlayout);

        fontRecycler = findViewById(R.id.font_recyclerview);
        // Both pickers are horizontal lists, and this activity is the listener that receives the
        // font index or colour each adapter reports.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontRecycler.setLayoutManager(linearLayoutManager);
        FontAdapter2 fontAdapter = new FontAdapter2(this);
        fontAdapter.setListener(this);
        fontRecycler.setAdapter(fontAdapter);
        fontAdapter.refresh();

        colorRecycler = findViewById(R.id.text_colorRecycler);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(linearLayoutManager2);
        TextColorAdapter colorAdapter = new TextColorAdapter(this);
        colorAdapter.setListener(this);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.invalidate();

        // a second tap within two seconds opens the text editor
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickPending) {
                    clickPending = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickPending = false;
                        }
                    }, 2000);
                } else {
                    // textView is still null until the bubbles exist, and onEditClick ignores a
                    // null view, so double taps before layout do nothing.
                    onEditClick(textView);
                }
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;

        // The measured size exists only after layout, so the work waits for the first pre-draw;
        // the listener removes itself so it runs once, and returning true lets that frame draw.
        baseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight = baseLayout.getMeasuredHeight();
                viewWidth = baseLayout.getMeasuredWidth();
                layoutImage();
                return true;
            }
        });

        hideEditorPanels();
        setupSeekBar();


    }

    /**
     * Scales the base and overlay bitmaps to the same size returned by FileUtils.getScaledSize,
     * sizes baseLayout to that bitmap, then waits for one more pre-draw to read the ImageView's
     * real size.
     */
    private void layoutImage() {

        if (baseBitmap != null) {
            int[] imageProperties = FileUtils.getScaledSize(
                    baseBitmap.getWidth(), baseBitmap.getHeight(),
                    viewWidth, viewHeight);
            baseBitmap = Bitmap.createScaledBitmap(baseBitmap,
                    imageProperties[0], imageProperties[1], true);

            if (overlayBitmap != null) {
                overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap,
                        imageProperties[0], imageProperties[1], true);
                frontImageView.setImageBitmap(overlayBitmap);
                frontImageView.setVisibility(View.VISIBLE);
            } else {
                frontImageView.setVisibility(View.GONE);
            }

            imageView.setImageBitmap(baseBitmap);
            // Changing layout params triggers another layout pass, which is why the ImageView size
            // is read in the following pre-draw callback and not here.
            baseLayout.getLayoutParams().width = baseBitmap.getWidth();
            baseLayout.getLayoutParams().height = baseBitmap.getHeight();
            baseLayout.invalidate();
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                @SuppressLint("NewApi")
                public boolean onPreDraw() {
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int w = imageView.getMeasuredWidth();
                    int h = imageView.getMeasuredHeight();
                    // New params replace the old ones; addRule then edits that same params object,
                    // so both baseLayout and textFrame end up exactly the image's size and centred
                    // in their parent.
                    baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                            w, h));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseLayout.getLayoutParams();
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    baseLayout.invalidate();
                    textFrame.setLayoutParams(new RelativeLayout.LayoutParams(
                            w, h));
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) textFrame.getLayoutParams();
                    params2.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textFrame.invalidate();
                    // Bubble positions are computed against this measured image size, so text
                    // frames line up with the drawn picture and not with the bitmap's pixel size.
                    createBubbles(w, h);

                    return true;
                }
            });

        }
    }

    /**
     * Scales the template's region string to view pixels and adds one text view per region. For
     * example, a template width of "600" and a view width of 900 give factorX 1.5, so a region
     * "100:50:300:150" with equal factors becomes left 150, top 75, width 300 and height 150.
     */
    private void createBubbles(float factorx, float factory) {
        // The frames come from the session chosen by HomePageActivity.sessionCounter, and the
        // entry at index must exist; its width and height strings must parse as integers, or
        // parseInt throws.
        collageItems = ImageCollageActivity.templateFrames.get(HomePageActivity.sessionCounter);
        if (collageItems != null && collageItems.size() > 0) {
            float factorX = factorx / Integer.parseInt(collageItems.get(index).getWidth());
            float factorY = factory / Integer.parseInt(collageItems.get(index).getHeight());
            bubbleRegions = parseBubbles(factorX, factorY, collageItems.get(index).getBubbles());
            for (int i = 0; i < bubbleRegions.size(); i++) {
                float left = bubbleRegions.get(i).left;
                float top = bubbleRegions.get(i).top;
                float width = bubbleRegions.get(i).right - left;
                float height = bubbleRegions.get(i).bottom - top;
                addTextBubble(width, height, left, top, i);
            }
        }
    }

    // each region is "left:top:right:bottom", regions separated by ","
    ArrayList<TextBlock> parseBubbles(float factorX, float factorY, String bubbles) {
        ArrayList<TextBlock> bubbleRegions = new ArrayList<>();
        bubbleRegions.clear();
        List<String> regionItems = Arrays.asList(bubbles.split(","));
        for (int i = 0; i < regionItems.size(); i++) {
            List<String> values = Arrays.asList(regionItems.get(i).split(":"));
            TextBlock tb = new TextBlock();
            // Horizontal values use factorX and vertical ones factorY, so the regions scale
            // correctly when the image's aspect ratio differs from the template's.
            tb.left = Float.parseFloat(values.get(0)) * factorX;
            tb.top = Float.parseFloat(values.get(1)) * factorY;
            tb.right = Float.parseFloat(values.get(2)) * factorX;
            tb.bottom = Float.parseFloat(values.get(3)) * factorY;

            bubbleRegions.add(tb);
        }

        return bubbleRegions;
    }


    /**
     * Dispatches toolbar taps by view id; the bubble and text tabs set mode, which decides where
     * later colour choices go.
     */
    public void headerClick(View view) {
        switch (view.getId()) {
            case R.id.bubblelayout:
                hideEditorPanels();
                bubbleIcon.setVisibility(View.INVISIBLE);
                bubbleSelection.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.VISIBLE);
                backgroundColorSeekBar.setVisibility(View.VISIBLE);
                // Swaps the next button for apply only when apply was hidden, so repeated tab
                // switches keep a single action visible.
                if (applyIcon.getVisibility() == View.INVISIBLE) {
                    applyIcon.setVisibility(View.VISIBLE);
                    nextIcon.setVisibility(View.GONE);
                }
                mode = "CALLOUT";
                break;
            case R.id.imagePalette:
                // Opens a colour dialog starting at red; on confirm the choice goes through
                // onColorSelected, so it is applied according to the current mode, and live
                // changes are ignored.
                ColorPickerBuilder builder = ColorPickerBuilder.with(ComicTextEditActivityNew.this).setTitle("Choose color").initialColor(Color.RED);
                builder.setPaletteStyle(ColorPaletteType.PaletteStyle.FLOWER);
                builder.density(12);
                builder.setOnColorChangedListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {

                    }
                });
                builder.setPositiveButton("ok", new OnColorConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        onColorSelected(selectedColor);
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.build().show();
                break;
            case R.id.rl_apply:
                // Closes every editing panel and the keyboard, and brings back next so the user
                // can finish.
                applyIcon.setVisibility(View.INVISIBLE);
                nextIcon.setVisibility(View.VISIBLE);
                hideEditorPanels();
                FileUtils.hideKeyboard(ComicTextEditActivityNew.this);
                break;
            case R.id.rl_next:
                if (textView != null) {
                    // Saves only the current bubble's text into this image's slot, which
                    // addTextBubble reads the next time the image is opened.
                    texts.set(index, textView.getText().toString());
                }
                if (baseBitmap != null) {
                    Bitmap resultBitmap = captureComposite();
                    StoryState.setBitmap(resultBitmap);

                    // When baseBitmap is null no result is set, and the fall-through still
                    // finishes with the default result.
                    setResult(110);
                }
                // falls through to finish
            case R.id.rl_back:
                finish();
                break;

            case R.id.textlayout:
                hideEditorPanels();
                fontIcon.setVisibility(View.INVISIBLE);
                fontSelection.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.VISIBLE);
                fontRecycler.setVisibility(View.VISIBLE);
                if (applyIcon.getVisibility() == View.INVISIBLE) {
                    applyIcon.setVisibility(View.VISIBLE);
                    nextIcon.setVisibility(View.GONE);
                }
                mode = "TEXT";
                // Only an empty bubble gets its hint cleared and the keyboard forced open (mode 5
                // keeps it always visible, flag 1 asks implicitly), so text already present is not
                // disturbed.
                if (textView != null && editText != null && textView.getText().toString().equals("")) {
                    textView.setHint("".toString());
                    textView.invalidate();
                    getWindow().setSoftInputMode(5);

                    ((InputMethodManager) getSystemService("input_method")).showSoftInput(editText, 1);
                    editText.requestFocus();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Renders baseLayout through its drawing cache (quality 1048576 is the high setting) and
     * copies it, so the result does not depend on the cache after caching is switched off.
     */
    private Bitmap captureComposite() {


        baseLayout.setDrawingCacheEnabled(true);
        baseLayout.setDrawingCacheQuality(1048576);
        Bitmap bm = baseLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        baseLayout.setDrawingCacheEnabled(false);

        // The base is scaled to the capture's size so both bitmaps line up pixel for pixel in
        // mergeBitmaps.
        Bitmap baseBitmap1 = Bitmap.createScaledBitmap(baseBitmap, bm.getWidth(), bm.getHeight(), true);
        Bitmap a = makeBlackTransparent(bm);
        Bitmap b = baseBitmap1;

        // The capture with its near-black pixels made transparent is drawn first, and the scaled
        // base is drawn over it with SRC_OVER; the output takes the capture's size.
        Bitmap resultBitmap = mergeBitmaps(a, b, PorterDuff.Mode.SRC_OVER);


        return resultBitmap;

    }

    /**
     * Adds one auto-fitting text view at a region's top-left inside textFrame, sized to the
     * region, and makes it the current bubble.
     */
    public void addTextBubble(float width, float height, float leftMargin, float topMargin, int bubbleIndex) {


        textView = new AutoFitTextView(ComicTextEditActivityNew.this);
        textView.setWidth((int) width);
        textView.setHeight((int) height);
        textView.setGravity(Gravity.CENTER);
        // The saved text is looked up by index, the image, so every bubble of the same image
        // starts with that image's one stored string.
        if (texts.get(index) != null) {
            textView.setText("" + texts.get(index));
        }
        // Starts at 25sp; AutoFitTextView is given a minimum of 6 to shrink toward when the text
        // does not fit the fixed width and height.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP , 25);
        textView.setTextColor(getResources().getColor(R.color.black1));
        textView.setMinTextSize(6);
        // Wrap-content params with margins place the view's top-left at the region's scaled left
        // and top within the frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.leftMargin = (int) leftMargin;
        params.topMargin = (int) topMargin;
        textFrame.addView(textView, params);

        // Each call replaces the TextWatcher on the shared EditText. It reads the textView field
        // when the text changes, so typing always goes to the current bubble.
        onEditClick(textView);

    }

    /**
     * Shows the shared EditText with the keyboard and binds it to the current bubble; a null view
     * does nothing.
     */
    public void onEditClick(View v) {
        if (v != null) {

            editText = findViewById(R.id.editText);
            // With the Done action, the editor-action listener below returns false, so the
            // platform's default Done handling still runs.
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setVisibility(View.VISIBLE);
            hideNextIcon();
            textView.setHint("Double tap here !".toString());
            getWindow().setSoftInputMode(5);
            ((InputMethodManager) this.getSystemService("input_method")).showSoftInput(editText, 1);
            editText.requestFocus();
            if (textView.getText() != texts.get(index)) {
                textView.setHint("Double tap here !".toString());
            }
            // Removing the previous watcher first prevents each earlier bubble's watcher from
            // stacking up on the same EditText.
            if (inputWatcher != null)
                editText.removeTextChangedListener(inputWatcher);
            inputWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Copies the whole EditText content on every edit, so the bubble always shows
                    // exactly what the field holds.
                    textView.setText("" + editText.getText().toString());
                }
            };
            editText.addTextChangedListener(inputWatcher);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    return false;
                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard through the focused view's window token; with nothing focused there
        // is no token, so the step is skipped.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void hideNextIcon() {
        // A visibility of 0 means VISIBLE; when next is showing it is replaced by apply, and the
        // colour list is hidden if it was open.
        if (nextIcon.getVisibility() == 0) {
            nextIcon.setVisibility(View.INVISIBLE);
            applyIcon.setVisibility(View.VISIBLE);
            if (colorRecycler.getVisibility() == 0) {
                colorRecycler.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Resets the toolbar to its closed state: the two tab icons shown and their selection markers,
     * colour row, font list and seek bar hidden.
     */
    public void hideEditorPanels() {

        colorLayout.setVisibility(View.GONE);
        fontRecycler.setVisibility(View.GONE);
        bubbleSelection.setVisibility(View.GONE);
        fontSelection.setVisibility(View.GONE);
        bubbleIcon.setVisibility(View.VISIBLE);
        fontIcon.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the seek bar's space in the layout, so showing it later
        // does not shift the views around it.
        backgroundColorSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * This method will load some fonts file from asset floder to list,
     * you can add more font name with its path to load another fonts
     *
     * @param context from where your activity is calling this method
     */
    private void loadFonts(Context context) {
        // createFromAsset throws a RuntimeException when a font file is missing from assets, which
        // would stop onCreate.
        avenirFont = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        aladinFont = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        bangersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        bubblegumFont = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        cantoraFont = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        caveatBrushFont = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        changaFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        chelseaMarketFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        chewyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        comicNeueFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        comicNeueBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        comicNeueBoldItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        comicNeueItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        comicNeueLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        comicNeueLightItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        creepsterFont = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        deliusSwashCapsFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        galindoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        italiannoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        margarineFont = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        mcLarenFont = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        mouseMemoirsFont = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        peraltaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        racingSansOneFont = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        ranchersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        revaliaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        ribeyeFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        skranjiBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        slackeyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        twinkleStarFont = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        wellfleetFont = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");


        /**
         * make a list and add all font in it
         */
        fontList = new ArrayList<Typeface>();
        fontList.add(avenirFont);
        fontList.add(aladinFont);
        fontList.add(bangersFont);
        fontList.add(bubblegumFont);
        fontList.add(cantoraFont);
        fontList.add(caveatBrushFont);
        fontList.add(changaFont);
        fontList.add(chelseaMarketFont);
        fontList.add(chewyFont);
        fontList.add(comicNeueFont);
        fontList.add(comicNeueBoldFont);
        fontList.add(comicNeueBoldItalicFont);
        fontList.add(comicNeueItalicFont);
        fontList.add(comicNeueLightFont);
        fontList.add(comicNeueLightItalicFont);
        fontList.add(creepsterFont);
        fontList.add(deliusSwashCapsFont);
        fontList.add(galindoFont);
        fontList.add(italiannoFont);
        fontList.add(margarineFont);
        fontList.add(mcLarenFont);
        fontList.add(mouseMemoirsFont);
        fontList.add(peraltaFont);
        fontList.add(racingSansOneFont);
        fontList.add(ranchersFont);
        fontList.add(revaliaFont);
        fontList.add(ribeyeFont);
        fontList.add(skranjiBoldFont);
        fontList.add(slackeyFont);
        fontList.add(twinkleStarFont);
        fontList.add(wellfleetFont);

        // After reversing, position 0 is wellfleetFont and the last position is avenirFont;
        // onFontSelected uses indexes in this reversed order.
        Collections.reverse(fontList);
    }

    public Typeface avenirFont;
    public Typeface aladinFont;
    public Typeface bangersFont;
    public Typeface bubblegumFont;
    public Typeface cantoraFont;
    public Typeface caveatBrushFont;
    public Typeface changaFont;
    public Typeface chelseaMarketFont;
    public Typeface chewyFont;
    public Typeface comicNeueFont;
    public Typeface comicNeueBoldFont;
    public Typeface comicNeueBoldItalicFont;
    public Typeface comicNeueItalicFont;
    public Typeface comicNeueLightFont;
    public Typeface comicNeueLightItalicFont;
    public Typeface creepsterFont;
    public Typeface deliusSwashCapsFont;
    public Typeface galindoFont;
    public Typeface italiannoFont;
    public Typeface margarineFont;
    public Typeface mcLarenFont;
    public Typeface mouseMemoirsFont;
    public Typeface peraltaFont;
    public Typeface racingSansOneFont;
    public Typeface ranchersFont;
    public Typeface revaliaFont;
    public Typeface ribeyeFont;
    public Typeface skranjiBoldFont;
    public Typeface slackeyFont;
    public Typeface twinkleStarFont;
    public Typeface wellfleetFont;

    /**
     * Static, so it survives between activity instances and is replaced each time loadFonts runs.
     */
    public static ArrayList<Typeface> fontList;

    @Override
    public void onFontSelected(int selectedFontIndex) {

        if ((textView.getText() == null || textView.getText().length() <= 0)) {
            Toast.makeText(this, "Please write text !", 0).show();
            return;
        }
        textView.setTypeface(fontList.get(selectedFontIndex));
    }

    @Override
    public void onColorSelected(int selectedColor) {
        // In callout mode setProgress(255) can fire the seek bar listener, which re-applies the
        // colour with full alpha; the filler is then set to the raw picked colour either way.
        if (mode.equals("TEXT")) {
            if (textView.getText() == null || textView.getText().length() <= 0) {
                Toast.makeText(this, "Please write text !", 0).show();
            } else {
                textView.setTextColor(selectedColor);
            }
        } else if (mode.equals("CALLOUT")) {
            currentColor = selectedColor;
            backgroundColorSeekBar.setProgress(255);
            backColorFiller.setBackgroundColor(selectedColor);

        }
    }


    /**
     * Creates a new bitmap the size of b1, draws b1 unchanged and then b2 at the origin using the
     * given blend mode; any part of b2 outside b1's bounds is clipped.
     */
    public Bitmap mergeBitmaps(Bitmap b1, Bitmap b2, PorterDuff.Mode mode) {
        Bitmap bmOverlay = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmOverlay);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setXfermode(new PorterDuffXfermode(mode));
        canvas.drawBitmap(b1, 0, 0, null);
        canvas.drawBitmap(b2, 0, 0, p);
        return bmOverlay;

    }

    /**
     * Works on a mutable copy and one int array of width times height pixels, so the input bitmap
     * is left untouched.
     */
    public Bitmap makeBlackTransparent(Bitmap originalImage) {

        Bitmap editImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = editImage.getWidth();
        int height = editImage.getHeight();
        int[] pixels = new int[width * height];
        editImage.getPixels(pixels, 0, width, 0, 0, width, height);

        int R, G, B;
        for (int H = 0; H < pixels.length; H++) {
            R = Color.red(pixels[H]);
            G = Color.green(pixels[H]);
            B = Color.blue(pixels[H]);
            // Only pixels whose red, green and blue are all 0 to 9 lose their alpha and keep their
            // colour channels; for example 0xFF050305 becomes transparent, while 0xFF0A0000 stays
            // because red is 10.
            if (R < 10 && G < 10 && B < 10) pixels[H] = Color.argb(0, R, G, B);
        }
        editImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return editImage;
    }

    public int withAlpha(int originalColor, int alpha) {
        // Keeps the low 24 colour bits and puts the clamped alpha in the top byte; for example
        // 0xFF336699 with alpha 128 gives 0x80336699, and an alpha of 300 is clamped to 255.
        return (originalColor & 0xffffff) | ((Math.min(0xff, Math.max(0, alpha))) << 24);
    }

    public void setupSeekBar() {
        backgroundColorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress 0 is skipped, so the filler keeps its last alpha; any other value
                // rewrites the alpha byte of currentColor in place, so the next colour pick starts
                // from the value just set.
                if (progress > 0 && progress <= seekBar.getMax()) {
                    currentColor = withAlpha(currentColor, progress);
                    backColorFiller.setBackgroundColor(currentColor);
                }
            }
        });
    }
}
