/*
 * Hosts sticker views as stacked children, tracks which one is being edited, and turns touches
 * into move, scale, rotate, stretch, flip and delete actions on it. addStickerView builds a
 * sticker plus a tiny invisible EditText, whose typed text a delayed TextWatcher draws onto the
 * selected sticker, and then selects the new sticker through setCurrentEdit. setCurrentEdit
 * switches currentStickerView, restores that sticker's saved text into the EditText, reports the
 * selection type to the callback and posts a bring-to-front. The holder's scale and translation
 * are pushed to every sticker and used to map raw touches into sticker space.
 */
package com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.utils.ScaledMotionEventWrapper;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicWithTextToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.CreateCustomCreativeComicsLatestUI;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AiComicStoryActivityNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SingleComicLatestUi;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory.AiComicStoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StickerHolderView extends RelativeLayout {
    /**
     * Static, so it is shared by every holder instance and always points at the most recently
     * added sticker, which is not necessarily the one being edited.
     */
    public static StickerView sticker;
    /**
     * Milliseconds between two ACTION_DOWN events, measured with System.currentTimeMillis, for
     * them to count as a double tap.
     */
    private static final long DOUBLE_TAP_TIMEOUT = 300;
    /**
     * Time of the previous ACTION_DOWN; it is reset to 0 after a double tap so that a third quick
     * tap starts a new pair instead of opening the editor again.
     */
    private long lastTouchTime = 0;
    /**
     * Order matters: the last element is the topmost sticker, touch hit tests walk it from the
     * end, and bringStickerToFront moves the edited sticker there.
     */
    public final ArrayList<StickerView> stickerViews;
    /**
     * Replaced on each addStickerView call; earlier EditTexts stay as children, but only the
     * latest one is driven by this class.
     */
    public EditText editText;
    /**
     * Text typed for each sticker, written by the TextWatcher and read back by setCurrentEdit when
     * a sticker is reselected.
     */
    public Map<StickerView, String> stickerTexts = new HashMap();
    private OnStickerSelectionCallback callback;

    /**
     * Stretch-drag state: a flag is set on ACTION_DOWN over an extend button, each ACTION_MOVE
     * applies the delta since the last stored coordinate, and ACTION_UP or ACTION_CANCEL clears
     * both flags.
     */
    private boolean isExtending = false;
    private boolean isVerticalExtending = false;
    private float lastExtendX = 0;
    private float lastExtendY = 0;


    public StickerView currentStickerView;
    /**
     * Holder-wide zoom and pan, forwarded to every sticker and fed into ScaledMotionEventWrapper
     * so touches are mapped with the same transform.
     */
    private float scale = 1f;
    private float translationX = 0;
    private float translationY = 0;
    /**
     * Budget in bytes for sticker bitmaps, starting at half the maximum heap; takeStickerMemory
     * only ever lowers it.
     */
    long maxStickerMemory = Runtime.getRuntime().maxMemory() / 2;
    /**
     * Snapshot of the edited sticker's x, y, scale and rotation taken at a gesture checkpoint;
     * each later event applies the gesture difference to this snapshot rather than to the previous
     * frame.
     */
    private float startStickerX = 0;
    private float startStickerY = 0;
    private float startStickerScale = 0;
    private float startStickerRotation = 0;
    /**
     * True when the gesture began on the resize button, which pins the gesture centre to the
     * sticker centre so the sticker scales and rotates in place.
     */
    private boolean startWithFixedCenterPoint = false;
    private boolean startDeletePoint = false;
    public boolean startFlipPoint = false;
    /**
     * Host activity, checked with instanceof to decide which toolbar or colour-panel refresh to
     * call.
     */
    Context context;


    public interface OnStickerSelectionCallback {
        void onTextStickerSelected(TextStickerConfig config, boolean isNew);

        void onImageStickerSelected(ImageStickerConfig config, boolean isNew);

        void onNoneStickerSelected();
    }

    public StickerHolderView(Context context) {
        this(context, null);
        this.context = context;
    }

    public StickerHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Requires a current sticker; it refreshes that sticker and marks it as in edit again.
     */
    public void refreshStickerView(boolean isRefresh) {
        currentStickerView.refresh(isRefresh);
        currentStickerView.setInEdit(true);
    }

    /**
     * Invalidates the static last-added sticker, not currentStickerView.
     */
    public void refreshS() {
        sticker.invalidate();
    }

    {
        // Runs after super() inside the three-argument constructor, which every other constructor
        // chains to, so the list exists before any constructor body.
        stickerViews = new ArrayList<>();
    }

    public StickerHolderView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void addStickerView(ImageStickerConfig stickerConfig, Rect rect) {
        addStickerView(stickerConfig, rect, true);
    }

    /**
     * Every added sticker goes through this method; isNew is passed to the selection callback so
     * the host can tell a fresh sticker from a reselected one.
     */
    public void addStickerView(StickerConfigInterface stickerConfig, Rect rect, final boolean isNew) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sticker = new StickerView(getContext(), stickerConfig, this);
        } else {
            sticker = new StickerView(getContext(), stickerConfig, this);
        }
        // Starts with the unflipped horizontal direction; the flip-button path in onTouchEvent
        // toggles or resets it.
        sticker.forXDirection = 1.0f;

        // Gives the sticker the area its text is laid out in.
        sticker.setTextDrawRect(rect.left, rect.top, rect.right, rect.bottom);

        editText = new EditText(getContext());

        // Initial configuration for the EditText
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The field stays invisible, with transparent background and text, yet still takes
        // keyboard input; the sticker itself draws the text.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // A non-empty text kept in SingleComicLatestUi.storeText seeds the field; otherwise the
        // placeholder is shown.
        if (SingleComicLatestUi.storeText != null && !SingleComicLatestUi.storeText.equalsIgnoreCase("")) {
            editText.setText(SingleComicLatestUi.storeText);
            editText.invalidate();
        } else {
            editText.setText("Double tap for text"); // Set initial text
        }
        final Handler handler_for_setting_edittext = new Handler();
        // The watcher is attached one second later, so the setText calls made during this method,
        // including the one in setCurrentEdit below, do not reach afterTextChanged.
        handler_for_setting_edittext.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.d("TextWatcher", "Before text changed: " + s);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.d("TextWatcher", "On text changed: " + s);
                        // Keeps the cursor at the end so typing always appends.
                        editText.setSelection(editText.getText().length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.d("TextWatcher", "After text changed: " + s);
                        if (currentStickerView != null) {
                            // Choose the text to draw depending on whether the EditText is empty
                            String text;
                            // When the field becomes empty, the placeholder is kept if the sticker
                            // still shows it; otherwise an empty string is drawn. For example,
                            // deleting the last letter of "A" draws "", while clearing a sticker
                            // that still shows the placeholder leaves it showing.
                            if (s.toString().equals("")) {
                                // Get the current text from the sticker view
                                String currentText = currentStickerView.getTextFromSticker();
                                if (currentText.equals("Double tap for text")) {
                                    text = "Double tap for text";  // Keep default text if no user input
                                } else {
                                    text = s.toString();  // Use the empty text
                                }
                            } else {
                                // EditText has text, update the sticker view with the current text
                                text = s.toString();
                            }

                            currentStickerView.setTextToDrawOnBitmap(text, currentStickerView.getTextColor());
                            // Stores the text per sticker so switching between stickers restores
                            // what was typed into each one.
                            stickerTexts.put(currentStickerView, text);
                        }
                    }
                });
            }
        }, 1000);
        // Create layout parameters for the EditText
        LayoutParams editTextParams = new LayoutParams(1, 1);
        editTextParams.addRule(CENTER_IN_PARENT);
        String storedText = editText.getText().toString();
        if (!storedText.equalsIgnoreCase("") && !storedText.equalsIgnoreCase("Double tap for text")) {
            SingleComicLatestUi.storeText = storedText;

        }
        // The EditText is added before the sticker, so the sticker sits above it in child order.
        addView(editText, editTextParams);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(sticker, params);

        invalidate();

        // The sticker must be in the list before setCurrentEdit, whose posted bringStickerToFront
        // looks up its index there.
        stickerViews.add(sticker);

        setCurrentEdit(sticker, isNew);

        // Applies the holder's current zoom so a new sticker matches those already placed.
        sticker.setScale(scale);

        AnimatorSet set = new AnimatorSet();
        // Pops the sticker in by fading and growing it from zero size to full size.
        set.playTogether(
                ObjectAnimator.ofFloat(sticker, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(sticker, "scaleX", 0, 1f),
                ObjectAnimator.ofFloat(sticker, "scaleY", 0, 1f)
        );
        set.start();

        editText.setFocusableInTouchMode(true); // Allow focus and keyboard interaction
        editText.requestFocus();               // Request focus
        editText.setVisibility(VISIBLE);      // Ensure it's visible
        // Captured because the static field may already point at another sticker by the time the
        // posted runnable runs.
        final StickerView addedSticker = sticker;
        // Posted so centring runs after layout has given the sticker a size; centerSticker does
        // nothing while any size is still zero.
        sticker.post(new Runnable() {
            @Override
            public void run() {
                centerSticker(addedSticker);
            }
        });
    }


    /**
     * Splits the heap between stickers: it sums allocated and requested bytes over all stickers,
     * takes heap in use minus sticker bytes as other usage, halves what remains of the maximum,
     * and lowers the budget to that. The ratio budget/needed becomes the cache scale for every
     * sticker but the given one, capped at 1. Example: a 64 MB budget against 128 MB requested
     * gives 0.5. With nothing requested the ratio is infinite and the scale stays 1; a budget of
     * zero or less gives 0.
     */
    protected float takeStickerMemory(StickerView stickerView) {
        float targetScale = 1.0f;
        long currentMemory = 0;
        long needMemory = 0;
        for (StickerView each : stickerViews) {
            currentMemory += each.getAllocatedByteCount();
            needMemory += each.getRequestedByteCount();
        }
        long usedMemory = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() - currentMemory;
        long freeMemory = Runtime.getRuntime().maxMemory() - usedMemory;
        freeMemory = freeMemory / 2;

        if (maxStickerMemory > freeMemory) maxStickerMemory = freeMemory;


        float scale = (float) ((double) maxStickerMemory / needMemory);
        if (!(scale > 0)) {
            targetScale = 0;
        } else if (scale < 1) {
            targetScale = scale;
        }
        for (StickerView each : stickerViews) {
            if (stickerView == each) continue;
            each.rescaleCache(targetScale);
        }
        return targetScale;

    }


    /**
     * Any removal of a child from this layout is delayed: the child fades and shrinks over 500 ms,
     * and only then is it detached through the superclass.
     */
    @Override
    public void removeView(final View view) {

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f),
                ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 0),
                ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 0)
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                StickerHolderView.super.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(500);
        set.start();
    }

    /**
     * Stores the zoom for stickers added later and applies it now to every existing one.
     */
    public void setScale(float scale) {
        this.scale = scale;
        for (StickerView each : stickerViews) {
            each.setScale(scale);
        }
    }

    /**
     * Does not call the superclass, so the holder itself does not move; the offset is given to
     * each sticker and to touch mapping.
     */
    @Override
    public void setTranslationX(float translationX) {
        this.translationX = translationX;
        for (StickerView each : stickerViews) {
            each.setTranslationX(translationX);
        }
    }

    @Override
    public void setTranslationY(float translationY) {
        this.translationY = translationY;
        for (StickerView each : stickerViews) {
            each.setTranslationY(translationY);
        }
    }

    @Override
    public float getTranslationX() {
        return this.translationX;
    }

    @Override
    public float getTranslationY() {
        return this.translationY;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The sticker leaves the list at once, so hit tests skip it, while removeView lets it fade out
     * for 500 ms. Each host activity type gets its own toolbar or colour-panel refresh afterwards.
     */
    public void deleteSticker() {
        if (currentStickerView != null) {
            stickerViews.remove(currentStickerView);
            StickerConfigInterface stickerConfig = currentStickerView.getConfig();
            if (stickerConfig != null) {
                switch (stickerConfig.getType()) {
                    case TEXT:
                        break;
                    case IMAGE:
                        break;
                    default:
                        break;
                }
            }
            removeView(currentStickerView);
            setCurrentEdit(null, false);
            if (context instanceof CreateCustomCreativeComicsLatestUI) {

                ((CreateCustomCreativeComicsLatestUI) context).hideColorlayoutandprogressbar();
            }
            if (context instanceof AiComicStoryNewActivity) {

                ((AiComicStoryNewActivity) context).hideColorlayoutandprogressbar();
            }
            if (context instanceof AiComicStoryActivityNew) {
                ((AiComicStoryActivityNew) context).updateCalloutToolbar();
            }

            if (context instanceof PersonalComicLatestUIActivity) {

                ((PersonalComicLatestUIActivity) context).hideColorlayoutandprogressbar();
            }
            if (context instanceof PersonalComicWithTextToolActivity) { ((PersonalComicWithTextToolActivity) context).updateCalloutControls(); }
            if (context instanceof PersonalComicNewWithNewStickerActivity) { ((PersonalComicNewWithNewStickerActivity) context).refreshToolbarVisibility(); }
            if (context instanceof SingleComicLatestUi) {

                ((SingleComicLatestUi) context).hideColorlayoutandprogressbar();
            }
            invalidate();
        }
        // Set whether or not a sticker was actually deleted; a later sticker selection clears it
        // in setCurrentEdit's posted runnable.
        Utils.checkafterremoveitemclickornot = true;
    }

    /**
     * Walks the children rather than the list, so stickers that are still fading out after
     * deletion are also taken out of edit mode.
     */
    public void leaveSticker() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View view = getChildAt(i);
            if (view instanceof StickerView) {
                StickerView each = (StickerView) view;
                each.setInEdit(false);
            }
        }
    }

    /**
     * Expects editText to be set; showing forces the soft keyboard open, and hiding detaches it
     * through the field's window token.
     */
    public void showEditTextAndKeyboard(boolean show) {
        if (show) {
            editText.setVisibility(View.VISIBLE);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            editText.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While Utils.isBg is set, touches are not consumed here at all.
        if (Utils.isBg) {
            return false;
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hasClicked = event.getPointerCount() == 1;

        }

        long currentTime = System.currentTimeMillis();

        // A second touch within the timeout counts as a double tap and opens the text editor
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: downs at 1000 ms and 1200 ms are 200 ms apart, under 300, so the editor and
            // keyboard open. Any other single down hides them. This runs even when the view is
            // disabled.
            if ((currentTime - lastTouchTime) < DOUBLE_TAP_TIMEOUT) {
                if (editText != null) {
                    showEditTextAndKeyboard(true);
                }
                lastTouchTime = 0;
            } else {
                lastTouchTime = currentTime;
                if (editText != null) {
                    showEditTextAndKeyboard(false);
                }
            }
        }


        // A disabled holder falls back to default handling, which skips sticker selection and
        // transforms.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // The holder's own bounds, used below to keep the sticker centre inside the view.
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // Maps the raw event through the holder's zoom and pan so coordinates match the stickers'
        // space.
        ScaledMotionEventWrapper wrapperEvent = new ScaledMotionEventWrapper(event, scale, this.translationX, this.translationY);

        StickerView currentSticker = null;
        {
            // Prefers the remembered sticker when it is still in edit; otherwise scans the list,
            // where the last in-edit sticker wins and also becomes currentStickerView.
            if (currentStickerView != null && currentStickerView.isInEdit()) {
                currentSticker = currentStickerView;
            }
            if (currentSticker == null) {
                for (StickerView each : stickerViews) {
                    if (each.isInEdit()) {
                        currentSticker = each;
                        currentStickerView = each;
                    }
                }
            }
        }
        // A tap selects the topmost sticker under the finger, checking from the end of the list,
        // and a tap on its flip button also flips it; a tap on empty space clears the selection.
        if (wrapperEvent.hasClicked()) {
            for (int i = stickerViews.size() - 1; i >= 0; i--) {
                StickerView sticker = stickerViews.get(i);
                if (sticker.isInBitmap(wrapperEvent) || sticker.isOnFlipButton(wrapperEvent)) {
                    setCurrentEdit(sticker, false);
                    if (sticker.isOnFlipButton(wrapperEvent))
                        flipSticker(false);
                    return true;
                }
            }
            setCurrentEdit(null, false);
            return true;
        } else {
            if (currentSticker != null) {
                switch (wrapperEvent.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        if (currentSticker.isOnExtendButton(wrapperEvent)) {
                            isExtending = true;
                            lastExtendX = wrapperEvent.getX(0);
                        } else if (currentSticker.isOnVerticalExtendButton(wrapperEvent)) {
                            isVerticalExtending = true;
                            lastExtendY = wrapperEvent.getY(0);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (isExtending) {
                            float deltaX = wrapperEvent.getX(0) - lastExtendX;
                            currentSticker.updateExtension(deltaX, 0);
                            lastExtendX = wrapperEvent.getX(0);
                        } else if (isVerticalExtending) {
                            float deltaY = wrapperEvent.getY(0) - lastExtendY;
                            currentSticker.handleVerticalExtension(deltaY);
                            lastExtendY = wrapperEvent.getY(0);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isExtending = false;
                        isVerticalExtending = false;
                        break;
                }

                // At a checkpoint the sticker's transform is snapshotted in the order x, y, scale,
                // rotation, and the buttons under the finger are recorded for this gesture.
                if (wrapperEvent.isCheckpoint()) {
                    float[] matrix = currentSticker.getCurrentTransformState();
                    startStickerX = matrix[0];
                    startStickerY = matrix[1];
                    startStickerScale = matrix[2];
                    startStickerRotation = matrix[3];
                    startWithFixedCenterPoint = currentSticker.isOnResizeButton(wrapperEvent);
                    if (startWithFixedCenterPoint)
                        wrapperEvent.setFixedCenterPoint(startStickerX, startStickerY);
                    startDeletePoint = currentSticker.isOnDelButton(wrapperEvent);
                    startFlipPoint = currentSticker.isOnFlipButton(wrapperEvent);
                } else {
                    // The fixed centre must be set again on every event, because each event gets a
                    // fresh wrapper.
                    if (startWithFixedCenterPoint)
                        wrapperEvent.setFixedCenterPoint(startStickerX, startStickerY);
                    ScaledMotionEventWrapper.TransformDiff diff = wrapperEvent.getTransformDifference();
                    float x = startStickerX + diff.xDiff;
                    float y = startStickerY + diff.yDiff;
                    float newScale = startStickerScale * diff.scale;
                    float rotation = startStickerRotation + diff.angleDiff;
                    // Keep the sticker center inside the view bounds
                    if (rect.left > x) {
                        startStickerX += rect.left - x;
                        x = rect.left;
                    }
                    if (rect.right < x) {
                        startStickerX += rect.right - x;
                        x = rect.right;
                    }
                    if (rect.top > y) {
                        startStickerY += rect.top - y;
                        y = rect.top;
                    }
                    if (rect.bottom < y) {
                        startStickerY += rect.bottom - y;
                        y = rect.bottom;
                    }

                    currentSticker.setTransformation(x, y, newScale, rotation);
                }
                // The delete button acts on the checkpoint event itself, since the flag is set and
                // checked in the same call.
                if (startDeletePoint) {
                    startDeletePoint = false;
                    deleteSticker();
                }
                if (startFlipPoint) {
                    startFlipPoint = false;

                    // This acts on the touched sticker, which flipSticker flips. The direction
                    // toggles only inside SingleComicLatestUi; every other host resets it to 1.
                    currentSticker.isFlippingFunctionality = true;
                    if (context instanceof SingleComicLatestUi) {
                        if (currentSticker.forXDirection == 1) {
                            currentSticker.forXDirection = -1;
                        } else {
                            currentSticker.forXDirection = 1;
                        }
                    } else {
                        currentSticker.forXDirection = 1;
                    }
                    flipSticker(false);
                    currentSticker.setInEdit(true);
                }
                invalidate();
            }
            // Every touch is consumed, so views below the holder never get it.
            return true;
        }
    }


    /**
     * Acts only on currentStickerView and keeps it in edit so its controls remain shown after the
     * flip.
     */
    public void flipSticker(boolean vertical) {
        if (currentStickerView != null) {
            currentStickerView.flip(vertical);
            currentStickerView.setInEdit(true);
            invalidate();
        }
    }

    /**
     * Requires a current sticker; the bitmap is handed to it as its background.
     */
    public void getStickerView(Bitmap stickerBackground) {

        currentStickerView.updateStickerViewBgColor(stickerBackground);

        invalidate();
    }

    /**
     * These setters forward straight to currentStickerView and require one to be set.
     */
    public void setAlphaColrForCallout(int progress) {
        currentStickerView.setCalloutAlpha(progress);
    }

    public void setTextAlpha(int progress) {
        currentStickerView.setTextAlpha(progress);
    }

    public void setColorInCurrentStickerText(int textColorForPath) {
        currentStickerView.setTextColor(textColorForPath);
    }

    /**
     * Null-safe, unlike the setters above.
     */
    public StickerConfigInterface getCurrentStickerConfig() {
        if (currentStickerView != null) {
            return currentStickerView.getConfig();
        }
        return null;
    }

    /**
     * Keeps the list order in step with the child order that bringToFront produces, so
     * reverse-order hit tests match what is drawn on top. Nothing happens when the sticker is
     * already last.
     */
    public void bringStickerToFront() {

        if (currentStickerView != null) {

            int index = stickerViews.indexOf(currentStickerView);

            if (index != stickerViews.size() - 1) {

                StickerConfigInterface stickerConfig = currentStickerView.getConfig();

                if (stickerConfig != null) {

                    switch (stickerConfig.getType()) {

                        case TEXT:
                            break;

                        case IMAGE:
                            break;
                    }
                }

                StickerView editingStickerView = stickerViews.remove(index);

                // Adding at index size() appends, making the sticker the last and topmost entry.
                stickerViews.add(stickerViews.size(), editingStickerView);

                currentStickerView.bringToFront();


            }
        }
    }


    /**
     * Clearing the selection takes stickers out of edit and notifies the callback once an EditText
     * exists. Selecting runs only for a different sticker or one not in edit, so tapping the
     * sticker already being edited changes nothing. Either way the current sticker is returned.
     */
    public synchronized StickerView setCurrentEdit(StickerView stickerView, final boolean isNew) {

        if (stickerView == null) {
            leaveSticker();

            if (editText != null) {
                // Notify sticker selection callback that no sticker is selected
                callback.onNoneStickerSelected();
            }

        } else if (!stickerView.equals(currentStickerView) || !stickerView.isInEdit()) {
            leaveSticker();
            // currentStickerView must change before setText below, because the text watcher draws
            // onto currentStickerView. A sticker with no stored text shows its own text, so the
            // watcher keeps it.
            currentStickerView = stickerView;

            String storedText = stickerTexts.get(stickerView);
            // Fills the shared EditText with the text saved for this sticker, or with the
            // sticker's own text when none has been saved.
            editText.setText(storedText != null ? storedText : stickerView.getTextFromSticker());

            if (callback != null) {

                // The config is cast according to its reported type, so a TEXT type must come with
                // a TextStickerConfig and any other type with an ImageStickerConfig.
                if (currentStickerView.getConfig().getType() == StickerConfigInterface.STICKER_TYPE.TEXT) {

                    callback.onTextStickerSelected((TextStickerConfig) currentStickerView.getConfig(), isNew);

                } else {

                    callback.onImageStickerSelected((ImageStickerConfig) currentStickerView.getConfig(), isNew);
                }

            }

            // Posted so the edit flag and reordering happen after the current touch or add call
            // finishes; the null check guards against the selection changing in between.
            post(new Runnable() {
                @Override
                public void run() {

                    if (currentStickerView != null) {

                        currentStickerView.setInEdit(true);
                        Utils.checkafterremoveitemclickornot = false;
                        bringStickerToFront();

                    } else {

                        leaveSticker();

                    }


                }
            });


        }


        return currentStickerView;
    }


    public void setTextStickerSelectionCallback(OnStickerSelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Places the sticker's view box centred in the holder, then moves its transform centre to the
     * holder centre while keeping scale and rotation, which are entries 2 and 3 of the transform
     * state. Example: a 1000x800 holder with a 1000x800 sticker gives X 0, Y 0 and a transform
     * centre of (500, 400).
     */
    private void centerSticker(StickerView sticker) {
        int parentWidth = getWidth();
        int parentHeight = getHeight();

        int stickerWidth = sticker.getWidth();
        int stickerHeight = sticker.getHeight();

        // Ensure valid dimensions before centering
        if (parentWidth <= 0 || parentHeight <= 0 || stickerWidth <= 0 || stickerHeight <= 0) {
            return;
        }

        float centerX = parentWidth / 2f;
        float centerY = parentHeight / 2f;

        // Center the sticker
        sticker.setX(centerX - stickerWidth / 2f);
        sticker.setY(centerY - stickerHeight / 2f);

        // Move the transform center to the middle, keeping scale and rotation
        sticker.setTransformation(centerX, centerY, sticker.getCurrentTransformState()[2], sticker.getCurrentTransformState()[3]);
    }


}
