/*
 * Hosts sticker views in a RelativeLayout, keeps them in a z-ordered list, and turns touch
 * gestures into selection, axis drags, move/scale/rotate transforms, removal and flip requests on
 * the active sticker. Typed text reaches stickers through a hidden 1x1 EditText whose watcher
 * writes into the current sticker and records the text per sticker. addSticker builds the view and
 * a fresh editor, adds both, and then calls selectSticker, which loads the stored text and reports
 * the selection to the TextSelectionCallback. removeSelectedSticker reverses this through the
 * animated removeView override. Static flags on StickerView and CalloutState are set here and
 * shared with other classes.
 */
package com.dormemex.comics.collage.StickerView_trial3.sticker;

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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormemex.comics.collage.activity.CreateCustomFrameNew;
import com.dormemex.comics.collage.activity.PersonalComicNewWithNewStickerActivity;
import com.dormemex.comics.collage.activity.SingleComicActivityNew;
import com.dormemex.comics.collage.activity.aicomicstory.AiComicStoryActivityNew;

import callout.CalloutState;

import touch.TouchState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holder class for the stickers
 */
public class StickerHolderView extends RelativeLayout {

    /**
     * Kept so that flip and removal handling can test which host activity owns this view.
     */
    Context context;

    public StickerHolderView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public StickerHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Time in ms of the previous ACTION_DOWN. Two downs less than 300 ms apart open the keyboard.
     */
    private long lastTapTime = 0;
    public StickerView currentSticker;
    /**
     * Static, so it is shared by every holder instance. addSticker sets it and then uses it to add
     * the new view to the layout and to the list.
     */
    public static StickerView lastAddedSticker;

    /**
     * List order is the hit-test and z order: the last element is the topmost. Taps scan from the
     * end, and bringSelectedToFront moves the selected sticker to the end.
     */
    public final ArrayList<StickerView> stickers = new ArrayList<>();

    public EditText textEditor;
    /**
     * Text typed for each sticker, keyed by its view. selectSticker reads it back into the editor,
     * so switching stickers restores what was typed.
     */
    public Map<StickerView, String> textBySticker = new HashMap<>();



    /**
     * Set on ACTION_DOWN from canDragX/canDragY. X is tested first, so at most one of the two is
     * true.
     */
    private boolean draggingX = false, draggingY = false;
    private float lastTouchX = 0f;
    private float lastTouchY = 0f;
    public boolean flipPending = false;



    /**
     * Shared with every sticker through setScale/setTranslationX/setTranslationY, and passed into
     * each TouchState.
     */
    private float scale = 1f; // scale factor

    private float translationX = 0;
    private float translationY = 0;
    private TextSelectionCallback selectionCallback;
    /**
     * Starts at half the maximum heap. updateMemoryBudget can only lower it.
     */
    long maxBitmapBudget = Runtime.getRuntime().maxMemory() / 2;

    /**
     * Snapshot of the selected sticker's transform [x, y, scale, rotation] taken at gesture start.
     * Every later event adds its delta to these values rather than to the previous frame.
     */
    private float startX = 0;
    private float startY = 0;
    private float startScale = 0;
    private float startRotation = 0;

    /**
     * Whether the gesture began on the scale handle. The pivot must then be set again on every
     * event, because each event gets a new TouchState.
     */
    private boolean scaling = false;
    private boolean removeRequested = false;

    /**
     * Sums the allocated and requested bytes of all stickers and derives a shared downscale
     * factor. Example: a budget of 40 MB against 80 MB requested gives 0.5, which is applied to
     * every sticker except the touched one. If nothing is requested, a positive budget divides to
     * infinity and clamps to 1, while a zero budget gives NaN, which fails the >0 test and becomes
     * 0.
     */
    protected float updateMemoryBudget(StickerView touched) {
        long requestedSz = 0;
        long allocatedSz = 0;
        for (StickerView sticker : stickers) {
            allocatedSz += sticker.getAllocatedByteCount();
            requestedSz += sticker.getRequestedByteCount();
        }
        // Used memory minus the stickers' own allocation is what other code holds. Half of the
        // heap left over after that becomes the candidate budget.
        long maxAvailableMemory = (Runtime.getRuntime().maxMemory() -
                (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory() - allocatedSz)) / 2;

        // Takes the smaller value, so the budget never grows back once memory pressure has lowered
        // it.
        maxBitmapBudget = (maxBitmapBudget > maxAvailableMemory) ?
                maxAvailableMemory : maxBitmapBudget;

        float scaleFactor = (float) (maxBitmapBudget / (double) requestedSz);
        // Clamp to 1 when above range, 0 when not positive
        scaleFactor = (scaleFactor > 0) ? ((scaleFactor < 1) ? scaleFactor : 1) : 0;
        // The touched sticker is skipped, so applyMemoryScale is never called on the one being
        // handled.
        for (StickerView sticker : stickers) {
            if (touched != sticker) {
                sticker.applyMemoryScale(scaleFactor);
            }
        }
        return scaleFactor;

    }


    /**
     * Processing order: global disable flag, double-tap check, enabled check, tap selection, axis
     * drag, transform gesture, then the remove and flip handles. Every path after the enabled
     * check returns true, so this view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (CreateCustomFrameNew.stickerTouchDisabled) {
            return false;
        }

        int pointersDown;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pointersDown = event.getPointerCount();
        }
        long currentTime = System.currentTimeMillis();
        // Check if event is ACTION_DOWN (user touches the screen)
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Storing 0 as lastTapTime after a double tap stops a third quick tap from counting
            // again. Example: downs at 1000 and 1200 open the keyboard and store 0, so a down at
            // 1400 gives 1400 - 0 ≥ 300 and is ignored.
            if ((currentTime - lastTapTime) < 300 ) {
                if (textEditor != null) {
                    showKeyboard(true);

                }
                currentTime = 0;
            }
            lastTapTime = currentTime;
        }

        // The double-tap check above has already run even when the holder is disabled.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        // Bounds in this view's own coordinates. The sticker centre is clamped inside them below.
        Rect parent = new Rect(0, 0, getWidth(), getHeight());

        TouchState touchState = new TouchState(event, scale, translationX, translationY);
        // Falls back to scanning for an active sticker. The loop does not break, so the last
        // active one in the list wins, and it also becomes currentSticker.
        StickerView selected = currentSticker != null && currentSticker.isActive()
                ? currentSticker : null;

        if (selected == null) {
            for (StickerView sticker : stickers) {
                if (sticker.isActive()) {
                    selected = currentSticker = sticker;
                }
            }
        }

        // Taps are tested from the topmost sticker down. A hit on the body or the flip handle
        // selects that sticker, and a flip-handle hit also enters edit mode with editable false. A
        // tap that hits nothing deselects.
        if (touchState.isTap()) {
            for (int i = stickers.size() - 1; i >= 0; i--) {
                final StickerView touched = stickers.get(i);
                if (touched.hitBody(touchState) || touched.hitFlip(touchState)) {
                    selectSticker(touched,false);

                    if (touched.hitFlip(touchState)) {

                        enterEditMode(false);
                    }

                    return true;  // Sticker selected, so return
                }
            }
            selectSticker(null,false);
            return true;  // Reset selection if no sticker is intersected
        }

        // Dragging logic
        if (selected != null) {
            // Axis drag: X moves the sticker horizontally by the finger delta, for example from
            // 100 to 130 gives move(30, 0). Y passes the vertical delta to scaleBy instead of
            // moving.
            switch (touchState.getActionType()) {
                case MotionEvent.ACTION_DOWN:


                    if (selected.canDragX(touchState)) {
                        draggingX = true;
                        lastTouchX = touchState.getX(0);
                    } else if (selected.canDragY(touchState)) {
                        draggingY = true;
                        lastTouchY = touchState.getY(0);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (draggingX) {
                        float deltaX = touchState.getX(0) - lastTouchX;
                        selected.move(deltaX, 0);  // Move only in X direction
                        lastTouchX = touchState.getX(0);
                    } else if (draggingY) {
                        float deltaY = touchState.getY(0) - lastTouchY;
                        selected.scaleBy(deltaY);  // Scale or resize in Y direction if allowed
                        lastTouchY = touchState.getY(0);
                    }
                    break;
                // Both flags are cleared so the next gesture is classified again on its
                // ACTION_DOWN.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    draggingX = false;
                    draggingY = false;
                    break;
            }



            // At gesture start the transform is snapshotted, and the touch is classified as a
            // scale, remove or flip handle hit. The flags set here are handled further down in
            // this same event.
            if (touchState.isGestureStart()) {
                float[] transformState = selected.getCurrentTransformState();
                startX = transformState[0];
                startY = transformState[1];
                startScale = transformState[2];
                startRotation = transformState[3];

                scaling = selected.isScaleTouch(touchState);
                if (scaling) {
                    // Pivot at the sticker centre, so the scale and rotation deltas are measured
                    // around it.
                    touchState.setPivot(startX, startY);
                }
                removeRequested = selected.isRemoveTouch(touchState);
                flipPending = selected.hitFlip(touchState);
            } else {
                if (scaling) {
                    touchState.setPivot(startX, startY);
                }
                // Position and rotation deltas are added, while the scale delta is multiplied.
                TouchState.Delta delta = touchState.getDelta();
                float x = startX + delta.dx;
                float y = startY + delta.dy;
                float s = startScale * delta.scaleDelta;
                float r = startRotation + delta.rotationDelta;

                // When the centre would leave the parent, the overshoot is added to the start
                // value, so the finger reverses the sticker immediately. Example: left 0, startX
                // 50, dx -80 gives x -30, so startX becomes 80 and x 0. A next event with dx -70
                // gives x 10.
                if (parent.left > x) {
                    startX += parent.left - x;
                    x = parent.left;
                }

                if (parent.right < x) {
                    startX += parent.right - x;
                    x = parent.right;
                }

                if (parent.top > y) {
                    startY += parent.top - y;
                    y = parent.top;
                }

                if (parent.bottom < y) {
                    startY += parent.bottom - y;
                    y = parent.bottom;
                }

                selected.setTransform(x, y, s, r);
            }

            // Consumed once. Because it is checked on the same event that set it, removal happens
            // on the gesture's first touch of the remove handle.
            if (removeRequested) {
                removeRequested = false;
                removeSelectedSticker();
            }

            // Sets the static flip request read by StickerView. The direction changes to -1 only
            // when the host is SingleComicActivityNew and the current value is 1; every other case
            // sets 1.
            if (flipPending) {
                flipPending = false;

                // Set flag to request flip
                StickerView.flipRequested = true;

                // Handle direction
                if (context instanceof SingleComicActivityNew && StickerView.flipDirection == 1f) {
                    StickerView.flipDirection = -1f;
                } else {
                    StickerView.flipDirection = 1f;
                }

                enterEditMode(false);

                // Make sure toolbar shows
                selected.setInEdit(true);
            }
            invalidate();
            }



        return true;
    }




    // Enter or exit edit mode
    public void enterEditMode(boolean enable) {
        if (currentSticker != null) {
            currentSticker.setEditable(enable);  // Set the sticker's edit mode
            currentSticker.setInEdit(true);
            invalidate();  // Force a redraw to reflect changes
        }
    }


    /**
     * Requires a selected sticker; it dereferences currentSticker directly.
     */
    public void setSelectedFlipped(boolean flipped) {
            currentSticker.setFlipped(flipped);
            currentSticker.setInEdit(true);
    }
    /**
     * Walks the layout children rather than the stickers list, so EditText children are skipped by
     * the type check.
     */
    public void clearEditStates() {
        for (int i = getChildCount() - 1; i >= 0; i--) {

            View view = getChildAt(i);
            if (view instanceof StickerView) {
                StickerView stickerView = (StickerView) view;
                stickerView.setInEdit(false);
            }
        }
    }

    /**
     * Sequence: build the view, reset the flip direction, apply bounds, create a new hidden
     * editor, attach its watcher later, add the editor and then the sticker, append to the list,
     * select, animate growing in, focus the editor, and centre after layout.
     */
    public void addSticker(StickerConfig stickerConfig, Rect parent, boolean bitmap) {
        StickerView stickerView = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stickerView = new StickerView(getContext(), stickerConfig, this);
        } else {
            stickerView = new StickerView(getContext(), stickerConfig, this);
        }
        StickerView.flipDirection = 1f; // default direction

        lastAddedSticker = stickerView;
        stickerView.setBounds(parent.left, parent.top, parent.right, parent.bottom);  // Ensuring bounds are correctly applied



        // A new editor is made on every call. Earlier editors stay as children, but textEditor
        // refers only to the newest one.
        textEditor = new EditText(getContext());

        textEditor.setBackgroundColor(Color.TRANSPARENT); // Set background
        // Transparent text and background plus the 1x1 size let the editor take keyboard input
        // unseen, while the sticker draws the text.
        textEditor.setTextColor(Color.TRANSPARENT); // Set text color
        textEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15); // Set text size
        textEditor.setInputType(InputType.TYPE_CLASS_TEXT);

        String defaultText = "Double tap for text";
        textEditor.setText(defaultText);

        // Allow some time for everything to set up
        final Handler handler = new Handler();
        // The watcher is attached only after a 1 s delay. The setText calls made while adding and
        // selecting this sticker (including the sticker's own text when none is stored)
        // therefore do not overwrite the sticker's text.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onTextChanged keeps the cursor at the end. afterTextChanged copies the text into
                // whichever sticker is current at that moment.
                textEditor.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.d("TextWatcher", "Before text changed: " + s);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.d("TextWatcher", "On text changed: " + s);
                        // Keep cursor at the end of the text when editor is focused
                        textEditor.setSelection(textEditor.getText().length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.d("TextWatcher", "After text changed: " + s);
                        // Update sticker text when the user types
                        if (currentSticker != null) {
                            // Empty input keeps the default text only when the sticker still shows
                            // it. Otherwise the sticker gets an empty string, for example when
                            // "Hi" is deleted.
                            String text;

                            // If the text is empty, reset to default text
                            if (s.toString().equals("")) {
                                // Check if the current text is the default text
                                if (currentSticker.getTextFromSticker().equals("Double tap for text")) {
                                    // Keep the default text if it's unchanged
                                    text = "Double tap for text";
                                } else {
                                    // Use the new text from the editor
                                    text = s.toString();
                                }
                            } else {
                                text = s.toString();
                            }

                            // Update the sticker with the selected text
                            currentSticker.setTextWithColor(text, currentSticker.getTextColor());

                            // Store the text associated with the current sticker
                            textBySticker.put(currentSticker, text);
                        }
                    }
                });
            }
        }, 1000); // Wait for 1 second before allowing the listener to work

        // Set up layout to keep it hidden from view
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1, 1); // Set to 1x1 to keep it hidden
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); // Position in the center

        addView(textEditor, layoutParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added after the editor, so the sticker sits above it. lastAddedSticker is the view
        // created above.
        addView(lastAddedSticker, params);

        invalidate();

        // Appended before selection, so the new sticker is topmost when bringSelectedToFront runs.
        stickers.add(lastAddedSticker);

        // This sets the editor text, but the watcher is not attached yet, so the sticker's text is
        // not overwritten.
        selectSticker(stickerView,bitmap);

        // The new sticker takes the holder's current scale, matching the stickers already present.
        stickerView.setScale(scale);  // Set the scale value
        // Animate the addition of the new sticker
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(stickerView, "alpha", new float[]{0.f, 1.f}),
                ObjectAnimator.ofFloat(stickerView, "scaleX", new float[]{0.f, 1.f}),
                ObjectAnimator.ofFloat(stickerView, "scaleY", new float[]{0.f, 1.f})
        );
        set.start();

        textEditor.setFocusableInTouchMode(true);
        textEditor.requestFocus();
        textEditor.setVisibility(VISIBLE);

        final StickerView addedSticker = stickerView;
        // Posted so that centring runs after layout, when width and height are known.
        stickerView.post(() -> {
            centerSticker(addedSticker);
        });
    }
    /**
     * Returns without change while any size is still zero. Example: a 1080x1920 parent and a
     * 400x300 sticker give x 340, y 810 and a transform centre of (540, 960). Scale and rotation
     * are kept from the current transform.
     */
    private void centerSticker(StickerView sticker) {
        int parentWidth = getWidth();
        int parentHeight = getHeight();

        int stickerWidth = sticker.getWidth();
        int stickerHeight = sticker.getHeight();

        if (parentWidth <= 0 || parentHeight <= 0 || stickerWidth <= 0 || stickerHeight <= 0) return;

        float centerX = (parentWidth / 2f);
        float centerY = (parentHeight / 2f);

        // Position sticker so its center is at (centerX, centerY)
        float x = centerX - (stickerWidth / 2f);
        float y = centerY - (stickerHeight / 2f);

        sticker.setX(x);
        sticker.setY(y);

        // Set transform center at canvas center
        sticker.setTransform(centerX, centerY, sticker.getCurrentTransformState()[2], sticker.getCurrentTransformState()[3]);
    }


    /**
     * Passes true as the imageCallout flag, which selectSticker forwards to the callback.
     */
    public void addImageSticker(ImageStickerConfig imageStickerConfig, Rect parent) {
        addSticker(imageStickerConfig,parent, true);
    }
    public float getScale() {
        return scale;
    }

    public void replaceSelectedBitmap(Bitmap bitmap) {
        currentSticker.setBitmap(bitmap);
        invalidate();
    }

    /**
     * Stored and also pushed to every existing sticker. Stickers added later get it in addSticker.
     */
    public void setScale(float scale) {
        this.scale = scale;
        for (StickerView stickerView : stickers) {
            stickerView.setScale(scale);
        }
    }

    /**
     * Requires a selected sticker.
     */
    public void setAlphaColrForCallout(int alpha) {
        currentSticker.setCalloutAlpha(alpha);
    }
    public void setColorInCurrentStickerText(int color) {
        currentSticker.setTextColor(color);
    }

    public float getTranslationX() {
        return translationX;
    }

    /**
     * Overrides View.setTranslationX without calling super, so the holder itself is not shifted.
     * Only the stored value and each sticker change, and getTranslationX returns the stored value.
     */
    public void setTranslationX(float translationX) {
        this.translationX = translationX;

        for (StickerView stickerView : stickers) {
            stickerView.setTranslationX(translationX);
        }
    }

    /**
     * Returns null when nothing is selected.
     */
    public StickerConfig getCurrentStickerConfig() {
        StickerConfig stickerConfig = null;
        if(currentSticker != null){
            stickerConfig = currentSticker.getConfig();
        }
        return stickerConfig;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
        for (StickerView stickerView: stickers) {
            stickerView.setTranslationY(translationY);
        }
    }

    public void setTextStickerSelectionCallback(TextSelectionCallback textStickerSelectionCallback) {
        this.selectionCallback = textStickerSelectionCallback;
    }

    /**
     * calloutApplied receives the imageCallout argument that selectSticker was given.
     */
    public interface TextSelectionCallback {
        void onTextStickerSelected(TextStickerConfig textStickerConfig,boolean calloutApplied);
        void onImageStickerSelected(ImageStickerConfig imageStickerConfig,boolean calloutApplied);
        void onStickerDeselected();

    }
    /**
     * With null, edit states are cleared and deselection is reported. This requires a callback
     * once an editor exists. currentSticker is returned unchanged rather than cleared. Otherwise
     * the method acts only if the sticker differs or is inactive: it restores the stored text,
     * reports the selection by config type, and posts the activation.
     */
    public synchronized StickerView selectSticker(StickerView toSelect,boolean imageCallout) {

            if (toSelect == null) {
                clearEditStates();
                // User tapped empty space — stop editing and notify the callback
                if (textEditor != null) {
                    selectionCallback.onStickerDeselected();
                }
                return currentSticker; // Keep current sticker as-is
            }

        if (!toSelect.equals(currentSticker) || !toSelect.isActive()) {
            clearEditStates();
            currentSticker = toSelect;
            // A sticker with no stored entry shows its own text.
            String storedText = textBySticker.get(currentSticker);
            // Requires textEditor to exist, which addSticker guarantees before its own
            // selectSticker call.
            textEditor.setText(storedText != null ? storedText : currentSticker.getTextFromSticker());

            if (selectionCallback != null) {

                // Any type other than TEXT is cast to ImageStickerConfig.
                if (currentSticker.getConfig().getType() == StickerConfig.Type.TEXT) {

                    selectionCallback.onTextStickerSelected((TextStickerConfig) currentSticker.getConfig(),imageCallout);
                } else {
                    selectionCallback.onImageStickerSelected((ImageStickerConfig) currentSticker.getConfig(),imageCallout);
                }
            }
            // Posted to run after the current event. It checks currentSticker again, because it
            // may have changed in the meantime.
            post(new Runnable() {
                @Override
                public void run() {
                    if (currentSticker != null) {
                        currentSticker.setInEdit(true);
                        CalloutState.calloutHidden = false;
                        bringSelectedToFront();
                    } else {
                        clearEditStates();
                    }
                }
            });
        }

        return currentSticker;
    }



    /**
     * Showing makes the editor visible and focused and forces the soft keyboard open. Hiding sets
     * it GONE and closes the keyboard for the editor's window.
     */
    public void showKeyboard(boolean show) {
        if (show) {
            textEditor.setVisibility(VISIBLE);
            textEditor.setFocusableInTouchMode(true);
            textEditor.requestFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            textEditor.setVisibility(GONE);
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
        }
    }

    /**
     * Fades and shrinks the view to zero over 500 ms, then removes it through the superclass in
     * onAnimationEnd. A cancelled animation leaves the view attached.
     */
    @Override
    public void removeView(final View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", new float[]{view.getAlpha(), 0.f}),
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{view.getScaleX(), 0.f}),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{view.getScaleY(), 0.f})
        );
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                StickerHolderView.super.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        set.setDuration(500);

        set.start();
    }

    /**
     * Keeps the list and the view hierarchy in the same order: the sticker is moved to the end of
     * the list and bringToFront is called. A sticker that is already last returns early.
     */
    public void bringSelectedToFront() {
        if (currentSticker != null) {
            int index = stickers.indexOf(currentSticker); // get the correct index

            if (index == stickers.size() - 1) {
                return;
            }

            StickerConfig currentCfg = currentSticker.getConfig();
            if (currentCfg != null) {
                currentCfg.getType().ordinal();
            }

            StickerView removed = stickers.remove(index); // removes from correct position
            stickers.add(stickers.size(), removed); // now adds to top
            currentSticker.bringToFront();
        }
    }


    /**
     * Removes the sticker from the list and then from the layout with animation, deselects, and
     * asks the host activity, matched by type, to refresh its callout controls. calloutHidden is
     * set true even when nothing was selected.
     */
    public void removeSelectedSticker() {
        if (currentSticker != null) {
            stickers.remove(currentSticker);



            StickerConfig currentCfg = currentSticker.getConfig();
            if (currentCfg != null) {
                currentCfg.getType().ordinal();
            }



            removeView(currentSticker);
            selectSticker(null,false); // After removing, update selection
            if (StickerHolderView.this.context instanceof CreateCustomFrameNew) {
                ((CreateCustomFrameNew) StickerHolderView.this.context).updateCalloutControls();
            } else if (StickerHolderView.this.context instanceof AiComicStoryActivityNew) {
                ((AiComicStoryActivityNew) StickerHolderView.this.context).updateCalloutToolbar();

            }  else if (context instanceof PersonalComicNewWithNewStickerActivity) {
                ((PersonalComicNewWithNewStickerActivity) context).updateCalloutControls();
            }
            else if (context instanceof SingleComicActivityNew) {
                ((SingleComicActivityNew) context).updateCalloutControls();
            }


            invalidate();
        }
        CalloutState.calloutHidden = true;
    }
}
