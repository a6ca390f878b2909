/*
 * Lets the user type captions onto one comic frame image and returns a snapshot of the frame with
 * its text. onCreate copies the frame bitmap chosen by the "id" extra from
 * ImageCollageActivity.ImageList, then waits for the first pre-draw of baseLayout to learn its
 * size. scaleImageToFit scales the bitmap to that size; on the image view's next pre-draw it sizes
 * baseLayout and textFrame and calls placeCordinatesTexts, which adds one AutoResizeTextView per
 * text block. A hidden EditText mirrors typing into editingText, and the static texts list keeps
 * each frame's caption by position between launches.
 */
package com.dormemex.comics.collage.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;
import com.dormemex.cartooncomic.stripmaker.pojo.CordinatesText;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.jivimberg.library.AutoResizeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComicTextEditActivity extends Activity implements ChangeTextColor {
    /**
     * sourceBitmap starts as this screen's own mutable copy of the list bitmap and is later
     * replaced by its scaled version; workingBitmap is the intermediate ARGB_8888 drawing target.
     */
    private Bitmap sourceBitmap, workingBitmap;
    /**
     * viewWidth and viewHeight hold baseLayout's measured size from its first pre-draw and are the
     * bounds passed to the scaling in scaleImageToFit; screenWidth is only recorded.
     */
    private int screenWidth, viewHeight, viewWidth;
    private RelativeLayout baseLayout;
    private RelativeLayout backColorFiller;
    private ImageView applyButton, nextButton, imageView;
    private FrameLayout textFrame;
    /**
     * Position of the current frame, taken from the "id" extra; it picks the bitmap, the
     * text-block entry and the caption slot in texts.
     */
    private int index = 0;
    /**
     * True for two seconds after a tap on the image; a second tap within that window opens the
     * editor, which gives a double-tap gesture.
     */
    boolean clickPending = false;
    /**
     * Holds the last view added by addTextView, so with several blocks only the final one receives
     * typing and colour changes.
     */
    private AutoResizeTextView editingText;
    /**
     * Static, so captions outlive this activity; it has one slot per frame, null until written.
     */
    public static ArrayList<String> texts = new ArrayList<>();
    private ArrayList<CordinatesText> textBlocks;
    ArrayList<SingleTextJsonModel> collageImages;
    RecyclerView colorRecycler;
    /**
     * Created once and kept, so repeated onEditClick calls do not stack more watchers on the same
     * EditText.
     */
    private TextWatcher editWatcher;

    /**
     * Places a text view on every text block of the current frame, scaled to the measured image size.
     * @param textBlockWidth measured width of the image
     * @param textBlockHeight measured height of the image
     */
    private void placeCordinatesTexts(float textBlockWidth, float textBlockHeight) {
        // Text-block data is looked up by the selected category, then the entry at index is used;
        // a missing or empty list places no text.
        collageImages = ImageCollageActivity.alltextList.get(HomePageActivity.selectedCategory);
        if (collageImages != null && collageImages.size() > 0) {
            // Scale factors are measured size divided by stored template size, e.g. a 1080-wide
            // view over a 540-wide template gives 2, so a block spanning x 10 to 100 becomes 20 to
            // 200. The stored sizes must be integer strings or parseInt throws.
            textBlocks = parseCordinatesTexts(textBlockWidth / Integer.parseInt(collageImages.get(index).getWidth()),
                    textBlockHeight / Integer.parseInt(collageImages.get(index).getHeight()),
                    collageImages.get(index).getRect());
            for (int i = 0; i < textBlocks.size(); i++) {
                float textBlockStartX = textBlocks.get(i).X0;
                float textBlockStartY = textBlocks.get(i).Y0;
                float textBlockEndX = textBlocks.get(i).X1;
                float textBlockEndY = textBlocks.get(i).Y1;
                // Each view's width and height are the block's span, and its start corner becomes
                // the view's left and top margin.
                addTextView(textBlockEndX - textBlockStartX, textBlockEndY - textBlockStartY, textBlockStartX, textBlockStartY, i);
            }
        }
    }

    /**
     * Scales the image to the measured layout and resizes the layouts to it before placing the text blocks.
     */
    private void scaleImageToFit() {
        if (sourceBitmap != null) {
            int[] preDrawDimension = Utils.increaseRatioWidthAndHeight(sourceBitmap.getWidth(), sourceBitmap.getHeight(), viewWidth, viewHeight);
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, preDrawDimension[0], preDrawDimension[1], true);
            imageView.setImageBitmap(sourceBitmap);
            baseLayout.getLayoutParams().width = sourceBitmap.getWidth();
            baseLayout.getLayoutParams().height = sourceBitmap.getHeight();
            baseLayout.invalidate();
            // Text can only be placed after the image view is re-measured with the scaled bitmap,
            // so that work waits for its next pre-draw.
            imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressLint("NewApi")
                @Override
                public boolean onPreDraw() {
                    // Removed first so the body runs once; otherwise every frame would resize the
                    // layouts and add another set of text views.
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                    int finalWidth = imageView.getMeasuredWidth();
                    int finalHeight = imageView.getMeasuredHeight();
                    // Both baseLayout and textFrame get the image's exact measured size and are
                    // centred (-1 is RelativeLayout.TRUE), so block margins line up with the
                    // image's pixels.
                    baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalHeight));
                    ((RelativeLayout.LayoutParams) baseLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    baseLayout.invalidate();

                    textFrame.setLayoutParams(new RelativeLayout.LayoutParams(finalWidth, finalHeight));
                    ((RelativeLayout.LayoutParams) textFrame.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    textFrame.invalidate();

                    placeCordinatesTexts(finalWidth, finalHeight);
                    return true;
                }
            });
        }
    }

    /**
     * @return a copy of the base layout's drawing
     */
    private Bitmap captureCanvas() {
        // The drawing cache renders baseLayout with the image and the text overlay. The copy is a
        // separate bitmap, so it survives switching the cache off, which releases the cached one.
        baseLayout.setDrawingCacheEnabled(true);
        baseLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = baseLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        baseLayout.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Shows the apply button again and hides the next button and the colors.
     */
    private void hideApplyControls() {
        // Acts only while the next button is shown, i.e. after apply was pressed; it swaps the
        // buttons back and hides the colour list to return to editing.
        if (nextButton.getVisibility() == View.VISIBLE) {
            nextButton.setVisibility(View.INVISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            if(colorRecycler.getVisibility()== View.VISIBLE)
            {
                colorRecycler.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     *
     * @param color
     */
    @Override
    public void changeColorEffect(int color)
    {
        // The colour goes only to the current text view, and only when it has text; an empty
        // caption gets a prompt instead.
        if(editingText.getText()!=null  && editingText.getText().length() > 0)
        {
            editingText.setTextColor(color);
        }
        else
        {
            Toast.makeText(this, "Please write text !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *
     * @param id
     */
    @Override
    public void changeFont(int id)
    {
    }


    /**
     * Event handling
     * @param view - > Selected control
     */
    public void headerClick(View view) {
        // Apply hides the keyboard and shows the next button, plus the colour list when there is a
        // caption. Next stores the caption, publishes a snapshot, sets the result and falls
        // through into the back case, so both paths end in finish().
        switch (view.getId()) {
            case R.id.rl_apply:
                applyButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                if(editingText != null && editingText.getText()!=null && editingText.getText().length()>0)
                {
                    colorRecycler.setVisibility(View.VISIBLE);
                }
                Utils.hideKeyboard(this);
                break;
            case R.id.rl_next:
                if (editingText != null) {
                    // Saving into the frame's slot means the caption is pre-filled the next time
                    // this frame is opened.
                    texts.set(index, editingText.getText().toString());
                }
                // The snapshot is taken before finish(), while the views are still attached and
                // show the typed text.
                Bitmap storySnap = captureCanvas();
                TransferUtil.setfinalImageBmp(storySnap);
                // Result code 110 tells the caller that a new image is waiting in TransferUtil;
                // back finishes without setting a result.
                setResult(110);
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Function to handle controls for simple adding a view
     *
     * @param textW
     * @param textH
     * @param x
     * @param y
     * @param index
     */
    public void addTextView(float textW, float textH, float x, float y, int index) {
        // Text starts at 25sp, and AutoResizeTextView may shrink it to a minimum of 6 to fit the
        // block's fixed width and height.
        editingText = new AutoResizeTextView(this);
        editingText.setWidth((int) (textW));
        editingText.setHeight((int) (textH));
        editingText.setGravity(Gravity.CENTER);
        // The pre-fill comes from the slot of the current frame in this.index; a null slot leaves
        // the view empty so its hint shows.
        if (texts.get(this.index) != null) {
            editingText.setText("" + texts.get(this.index));
        }
        editingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        editingText.setTextColor(getResources().getColor(R.color.black1));
        editingText.setMinTextSize(6);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins put the view at the block's scaled top-left corner inside textFrame; the float
        // position is cut to whole pixels.
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        textFrame.addView(editingText, layoutParams);
        // Opening the editor at once shows the keyboard for the newly placed caption.
        onEditClick(editingText);
    }

    /**
     * @param scaleW Device width scaling factor for text blocks
     * @param scaleH Device Height scaling factor for text blocks
     * @param string
     * @return
     */
    ArrayList<CordinatesText> parseCordinatesTexts(float scaleW, float scaleH, String string) {
        // Input is comma-separated blocks of four colon-separated numbers, x0:y0:x1:y1. For
        // example, "10:20:110:70" with scales 2 and 1.5 gives a block from (20,30) to (220,105). A
        // block with fewer than four numbers throws IndexOutOfBoundsException, and a non-number,
        // including an empty string, throws NumberFormatException.
        ArrayList<CordinatesText> textBlocks = new ArrayList<>();
        textBlocks.clear();
        List<String> blackOut = Arrays.asList(string.split(","));
        int len = blackOut.size();
        for (int i = 0; i < len; i++) {
            String str1 = blackOut.get(i);
            List<String> coords = Arrays.asList(str1.split(":"));
            CordinatesText textBlock = new CordinatesText();
            textBlock.X0 = Float.parseFloat(coords.get(0)) * scaleW;
            textBlock.Y0 = Float.parseFloat(coords.get(1)) * scaleH;
            textBlock.X1 = Float.parseFloat(coords.get(2)) * scaleW;
            textBlock.Y1 = Float.parseFloat(coords.get(3)) * scaleH;
            textBlocks.add(textBlock);
        }
        return textBlocks;
    }

    /**
     * @param savedInstanceState -> saved bundle state
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        setContentView(R.layout.activity_maincomic);
        if (ImageCollageActivity.ImageList != null && ImageCollageActivity.ImageList.size() > 0) {
            // Adds one null slot per collage image so that get and set by index work; texts is
            // static, so these slots are appended to any already there.
            for (int i = 0; i < ImageCollageActivity.ImageList.size(); i++) {
                texts.add(null);
            }
        }
        // The frame position is 0 when the caller passes no "id".
        index = getIntent().getIntExtra("id", 0);
        Log.e("id", String.valueOf(index));
        if (ImageCollageActivity.ImageList != null && ImageCollageActivity.ImageList.size() > 0) {
            sourceBitmap = ImageCollageActivity.ImageList.get(index);
            // With a null bitmap, onCreate returns before any view is found or wired, leaving the
            // bare layout.
            if (sourceBitmap == null) {
                return;
            }
            // Drawing into a new ARGB_8888 bitmap and copying it gives a mutable bitmap owned by
            // this screen, so the list's own entry is never replaced here.
            workingBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(workingBitmap);
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
            sourceBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        baseLayout = findViewById(R.id.baseLayout);
        backColorFiller = findViewById(R.id.backcolorFiller);
        imageView = findViewById(R.id.iv_image);
        textFrame = findViewById(R.id.textFrameView);
        // textFrame starts at full screen size; scaleImageToFit later shrinks it to the image.
        textFrame.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        textFrame.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels;
        applyButton = findViewById(R.id.rl_apply);
        nextButton = findViewById(R.id.rl_next);

        colorRecycler=findViewById(R.id.text_colorRecycler);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        colorRecycler.setLayoutManager(mLayoutManager);
        Color_Adapter textColorAdapter = new Color_Adapter(this);
        // This activity implements ChangeTextColor, so colour picks from the adapter arrive in
        // changeColorEffect.
        textColorAdapter.setClickListener(this);
        colorRecycler.setAdapter(textColorAdapter);
        colorRecycler.invalidate();

        //Event Listener
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap arms a two-second window; a second tap inside it opens the editor.
                if (!clickPending) {
                    clickPending = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickPending = false;
                        }
                    }, 2000);
                } else {
                    onEditClick(editingText);
                }
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // The layout's size is unknown until it is measured, so its first pre-draw records the
        // size and starts the scaling.
        baseLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first keeps the scaling and text placement to a single
                // run.
                baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                viewHeight = baseLayout.getMeasuredHeight();
                viewWidth = baseLayout.getMeasuredWidth();
                scaleImageToFit();
                return true;
            }
        });
    }

    /**
     * @param view -> absolute view return with context
     */
    public void onEditClick(View view) {
        // The view is null when no text block has been added, e.g. when the frame has no text
        // data.
        if (view == null) {
            return;
        }
        // Typing goes into this EditText from the layout rather than into the overlay view; the
        // watcher below copies each change into editingText.
        final EditText editText = (EditText) findViewById(R.id.editText);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setVisibility(View.VISIBLE);
        hideApplyControls();
        editingText.setHint("Double tap here !");
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        editText.requestFocus();
        if (editingText.getText() != texts.get(index)) {
            editingText.setHint("Double tap here !");
        }
        // The watcher is added only once; it writes to whatever view editingText points to when
        // the text changes.
        if (editWatcher == null) {
        editWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text is copied on every change, so the overlay always matches the
                // EditText.
                editingText.setText("" + editText.getText().toString());
            }
        };
        editText.addTextChangedListener(editWatcher);
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returning false leaves the done action to the system's default handling.
                return false;
            }
        });
    }

    /**
     * system call
     */
    @Override
    protected void onPause() {
        super.onPause();
        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when a
        // focused window token exists.
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
