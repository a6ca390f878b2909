/*
 * Lets the user decorate a multi-panel comic page: each panel gets a bitmap, and speech-bubble
 * callouts with text are laid over the panels, then the result is saved as story pages. onCreate
 * loads fonts and wires the adapters and listeners; initEditor then reads the template's frame
 * count and screen size and calls initCanvas, which half a second later places one bitmap per page
 * through addBitmapToCanvas and drawPath. Callouts are TextStickers on a StickerView, tracked in
 * two parallel lists, callouts and calloutInfos, which the colour, flip, opacity and delete
 * handlers rebuild together. Static lists and TransferUtil statics carry panel bitmaps, the chosen
 * frame id and saved page names between this screen, LoadImageTask, SaveImageTask and the story
 * database. The callout and text tools stay closed until LoadImageTask has delivered an image, and
 * Save captures the canvas and queues one SaveImageTask per pending page.
 */
package com.dormemex.comics.collage.activity.aicomicstory;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColor;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.activity.HomePageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.aicomicstory.AIComicCreatorActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.PersonalComicLatestUIActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SingleComicLatestUi;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment.BottomsheetForAiComicStoryLatest;
import com.dormemex.cartooncomic.stripmaker.adapter.Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.EraseView;
import com.dormemex.cartooncomic.stripmaker.model.CalloutRecord;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class AiComicStoryActivity extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, CustomPathImageView.TapListener, BubbleNewAdapter.BubbleClick, ChangeTextColor, ChangeTextColorNew {

    /**
     * Inflated in onCreate before any other setup step, because every view this class touches is
     * reached through it.
     */
    EraseView binding;
    /**
     * billingLocked is read from the preference key "global_billing_lock_bool" in initEditor and
     * onResume; when true the save button shows and FLAG_SECURE is cleared, otherwise the premium
     * button shows and the window is marked secure.
     */
    boolean hasImportedImage = false,billingLocked;
    /**
     * Written by SaveImageTask on a background thread and read by a main-thread Handler 1500 ms
     * after Save, so the write must be visible across threads.
     */
    volatile boolean saveFailed = false;
    /**
     * The panel last tapped or double-tapped on the path image view.
     */
    private PathObjectImg currentItem;
    /**
     * Set by the callout, text and frame buttons, and BubbleItemClick ignores picks until then.
     * clearSession resets it.
     */
    public static boolean canEditCallout = false;
    /**
     * Pixel size from DisplayMetrics; addBitmapToCanvas compares these to fixed resolutions to
     * choose the path multiplier.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Number of panel frames in the template picked by AIComicCreatorActivity.counter; it bounds
     * the page loop in initCanvas and the frame decoding in onResume and LoadImageTask.
     */
    private int frameCount;
    private int textureResId;
    /**
     * Display size from getDisplaySize, passed to mapRectToCanvas as the bounds the gap insets are
     * taken from.
     */
    private Point screenSize;
    /**
     * Static; BubbleItemClick stores the tapped bubble position here before adding the callout.
     */
    public static int selectedTemplateIndex;
    /**
     * Holds "", "callout" or "text". changeColorEffect, onStickerClicked, onStickerDeleted and
     * showBottomPanel branch on it, and the callout, text and frame buttons set it.
     */
    String editMode = "";
    /**
     * Static layout resource shown in previewImage; addBitmapToCanvas also passes it to
     * getIrrgularPathForLayout to choose the set of panel outlines.
     */
    public static int previewImageRes;
    /**
     * 1 while the text tool is active: colour picks then change text colour instead of the bubble
     * fill, and callout deletions leave the lists untouched. 0 otherwise.
     */
    int textEditState = 0;
    public ArrayList<View> views = new ArrayList<>();
    private final ArrayList<StickerImageView> stickerItems = new ArrayList<>();
    /**
     * One-based page number. The initCanvas loop sets it before each addBitmapToCanvas call, and
     * drawPath reads pathData[currentPageIndex - 1], so page 1 uses outline 0.
     */
    private int currentPageIndex;
    /**
     * Frame id of the panel last single-tapped (onClickSelectListener), starting at 0. It is sent
     * to the bottom sheet as "frame_ID" and copied into TransferUtil.framId by LoadImageTask,
     * which is how a loaded image finds its panel.
     */
    int frameId = 0;
    /**
     * Rebuilt for each panel in addBitmapToCanvas and filled by drawPath; its bounds set the
     * bitmap scale, and it is handed to loadImages2 as the clip.
     */
    private Path clipPath;
    /**
     * Shown by onCreate through showLoadingDialog and dismissed at the end of the delayed page
     * loop in initCanvas.
     */
    private Dialog loadingDialog;
    private int undoIndex = 0;

    private int dataVersion = 0;

    public static List<PathObjectImg> backgroundItems = new ArrayList<PathObjectImg>();
    /**
     * Static, so it outlives this activity instance. It holds one PathObjectImg per placed panel,
     * appended by addBitmapToCanvas for fresh pages; onResume and LoadImageTask swap the bitmap of
     * items whose frame id matches, and clearSession empties it.
     */
    public static List<PathObjectImg> generatedItems = new ArrayList<PathObjectImg>();

    /**
     * True once TransferUtil.framId differs from -1. initCanvas then rebuilds pages from the
     * bitmaps and frame ids already in generatedItems, rather than from the template images in
     * generatedBitmaps.
     */
    boolean useStoredBackground = false;
    int fontCursor = 0;

    /**
     * Reused by every collectBitmaps call, so any list returned from it changes on the next call.
     */
    ArrayList<Bitmap> bitmapCache = new ArrayList<>();

    /**
     * Static template frame images, decoded in onResume or LoadImageTask when no frame id is set;
     * initCanvas uses the zero-based page index as the item id for them.
     */
    public static ArrayList<Bitmap> generatedBitmaps = new ArrayList<>();
    /**
     * Set by mapRectToCanvas and multiplied into every outline point by drawPath.
     */
    private float scaleX, scaleY;

    /**
     * Callouts on the sticker view in the order they were added. Each entry should have a matching
     * CalloutRecord in calloutInfos, and both lists are always cleared and refilled together.
     * onStickerDeleted picks the last entry as the new selection.
     */
    private ArrayList<TextSticker> callouts = new ArrayList<>();
    /**
     * One CalloutRecord per callout, holding the sticker, its text-area coordinates as strings,
     * optional mirrored coordinates and a flipped flag; the rebuild code reads the coordinates
     * back to place text in a replacement sticker.
     */
    List<CalloutRecord> calloutInfos = new ArrayList<>();
    /**
     * Whether a colour pick should recolour the selected callout's fill. The sticker callbacks and
     * addSticker set it; any touch on the sticker view or canvas clears it.
     */
    boolean calloutSelected = false;
    /**
     * Every writer clears this list before adding a single sticker, so it holds at most one;
     * changeColorEffect matches records against element 0.
     */
    List<TextSticker> selectedCallouts = new ArrayList<>();
    /**
     * Static, filled by loadFonts in reverse of the order it lists the fonts, so adapter position
     * 0 gives wellfleetFont and position 30 gives avenirFont; changeFont indexes it directly.
     */
    public static ArrayList<Typeface> fontList;
    public static int pendingIndex;
    public static String pendingText;
    /**
     * Static bitmap of the panel last double-tapped, set just before the bottom sheet opens.
     */
    static Bitmap frameBitmap;
    /**
     * Flips between 1 and -1 on every callout flip and is passed to reapplyCallouts as flipState,
     * where -1 selects the mirrored text area.
     */
    float flipScale = 1;
    /**
     * Scratch list in onStickerFlipped: the filtered copies of calloutInfos are collected here
     * before they replace it.
     */
    List<CalloutRecord> calloutInfoBackup = new ArrayList<>();
    /**
     * Set by reapplyCallouts to the unmirrored coordinates of each record it visits and stored in
     * the rebuilt record for the flipped callout.
     */
    String[] lastCoords;
    /**
     * calloutColor is the text colour and selectedColor the callout fill. BubbleItemClick resets
     * them to black and white.
     */
    int calloutColor = Color.BLACK, selectedColor = Color.WHITE;
    /**
     * The callout that the edit box, colour, font and opacity controls act on; null after the last
     * callout is deleted.
     */
    private TextSticker selectedCallout;

    /**
     * Set when a panel is tapped; the callout and text buttons and clearSession reset it.
     */
    private boolean needsRedraw = false;
    int frameCursor = 0;

    /**
     * Shown while pages save and dismissed by a Handler 1000 ms after the tasks are queued.
     */
    ProgressDialog savingDialog;
    /**
     * Created in onCreate and again in initEditor; it supplies the billing flag, the first-touch
     * flag and the stored AI background list.
     */
    Sharedpreference billingPrefs;
    private BubbleNewAdapter stickerAdapter;
    NewFontAdapter fontAdapter;

    public Typeface avenirFont;
    public Typeface aladinFont;
    public Typeface bangersFont;
    public Typeface bubblegumFont;
    public Typeface cantoraFont;
    public Typeface caveatBrushFont;
    public Typeface changaItalicFont;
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
    public Typeface skranjiFont;
    public Typeface slackeyFont;
    public Typeface twinkleStarFont;
    public Typeface wellfleetFont;

    /**
     * Must run after binding is set, because initCanvas, called last, writes to the path image
     * view and preview.
     */
    private void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        initCanvas();
    }

    /**
     * A BitmapDrawable hands back its own bitmap rather than a copy, so callers that draw on the
     * result copy it first. Any other drawable is rendered into a new ARGB_8888 bitmap at its
     * intrinsic size; a drawable without one reports -1, which createBitmap rejects, so that input
     * throws.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Appends each generated item's original bitmap to bitmapCache and returns that same list.
     * Entries from earlier calls are dropped first, so the list holds one full set.
     */
    private ArrayList<Bitmap> collectBitmaps() {
        bitmapCache.clear();
        Bitmap bitmap;
        int total = generatedItems.size();
        for (int i2 = 0; i2 < generatedItems.size() && i2 < total; i2++) {
            bitmap = (((PathObjectImg) generatedItems.get(i2)).getBitmap());
            bitmapCache.add(bitmap);

        }
        return bitmapCache;
    }

    /**
     * The drawing cache is copied into a mutable ARGB_8888 bitmap before the cache is disabled,
     * since disabling it releases the cached bitmap and the copy must outlive it.
     */
    private Bitmap captureCanvasBitmap() {
        binding.canvasLayout.setDrawingCacheEnabled(true);
        binding.canvasLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap screenshot = binding.canvasLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
        binding.canvasLayout.setDrawingCacheEnabled(false);
        return screenshot;
    }

    @SuppressLint("NewApi")
    @Deprecated
    private static Point getDisplaySize(final Display display) {
        final Point point = new Point();
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Picks one element uniformly at random; an empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static int pickRandom(int[] values) {
        return values[new Random().nextInt(values.length)];
    }

    /**
     * Sets a blank base bitmap on the path view, resets it with init(null), masks a random texture
     * to that base, shows the preview, and then places the pages half a second later from a
     * Handler on the main thread.
     */
    private void initCanvas() {
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        screenSize = getDisplaySize(display);
        binding.pathImageView.setBitmap(decodeResourceBitmap(R.drawable.empty1, true));
        binding.pathImageView.invalidate();
        binding.pathImageView.init(null);

        textureResId = AiComicStoryActivity.pickRandom(TextDataInfo.TEXTURE_RESOURCE);
        // applyTextureMask reads the path view's current bitmap, so this must follow the setBitmap
        // call above or the texture would be cut to the wrong size.
        binding.pathImageView.setTexture(applyTextureMask(textureResId));
        binding.pathImageView.invalidate();

        binding.previewImage.setImageResource(AiComicStoryActivity.previewImageRes);
        binding.previewImage.setColorFilter(Color.WHITE);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                int pageIndex;
                Bitmap stored;
                // Pages are numbered from 1 and page i2 reads list index i2 - 1; pages past the
                // end of the list are skipped. With frameCount 4 and three stored items, pages 1
                // to 3 are placed and page 4 is skipped.
                for (int i2 = 1; i2 <= AiComicStoryActivity.this.frameCount; i2++) {
                    if (AiComicStoryActivity.this.useStoredBackground) {
                        pageIndex = i2 - 1;
                        if (pageIndex >= generatedItems.size()) {
                            continue;
                        }
                        // Must be set before addBitmapToCanvas, because drawPath picks the outline
                        // for this page from it.
                        AiComicStoryActivity.this.currentPageIndex = i2;
                        if (pageIndex >= generatedItems.size()) {
                            continue;
                        }
                        stored = generatedItems.get(pageIndex).getBitmap();
                        // Passes useStoredBackground, which is true here, so addBitmapToCanvas
                        // does not append the item to generatedItems a second time; the list
                        // already holds it.
                        AiComicStoryActivity.this.addBitmapToCanvas(stored, generatedItems.get(pageIndex).getFrame_id(), AiComicStoryActivity.this.useStoredBackground);
                    } else {
                        pageIndex = i2 - 1;
                        if (pageIndex >= generatedBitmaps.size()) {
                            continue;
                        }
                        AiComicStoryActivity.this.currentPageIndex = i2;
                        if (pageIndex >= generatedBitmaps.size()) {
                            continue;
                        }
                        stored = generatedBitmaps.get(pageIndex);
                        // The item id is the zero-based page index, and false makes
                        // addBitmapToCanvas append the new item to generatedItems.
                        AiComicStoryActivity.this.addBitmapToCanvas(stored, pageIndex, AiComicStoryActivity.this.useStoredBackground);
                    }
                }
                dismissLoadingDialog();
                if (loadingDialog != null || loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, 500);
    }

    /**
     * Builds a callout from bubbleMainIamges[position] and reads its text area from
     * bubbletxtarealist[position], a colon-separated "left:top:right:bottom" string. An entry such
     * as "20:30:180:120" gives the text rect (20, 30, 180, 120). If any of the four values is 0,
     * nothing is added. A bad number or a short entry throws, and the catch below only prints it.
     */
    public void addSticker(final int position) {
        try {
            Drawable drawable = ContextCompat.getDrawable(AiComicStoryActivity.this, TextDataInfo.bubbleMainIamges[position]);
            if (drawable != null) {
                // Copied so that drawing onto it cannot alter the bitmap the resource drawable
                // shares.
                Bitmap bitmap = (drawableToBitmap(drawable)).copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    final Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
                    (new Canvas(bitmap)).drawBitmap(bitmap, 0.0F, 0.0F, paint);
                    Drawable drawable1 = new BitmapDrawable(bitmap);
                    final TextSticker textSticker = new TextSticker(this, drawable1);
                    textSticker.setDrawable(drawable1);
                    final String[] coordArray = TextDataInfo.bubbletxtarealist[position].split(":");
                    if (Integer.parseInt(coordArray[0]) != 0 && Integer.parseInt(coordArray[1]) != 0 && Integer.parseInt(coordArray[2]) != 0 && Integer.parseInt(coordArray[3]) != 0) {
                        textSticker.setDrawable(drawable1, new Rect(Integer.parseInt(coordArray[0]), Integer.parseInt(coordArray[1]), Integer.parseInt(coordArray[2]), Integer.parseInt(coordArray[3])));
                        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                        // A single space is the placeholder for "no text yet"; changeColorEffect,
                        // changeFont and the text button test for it.
                        textSticker.setText(" ");
                        textSticker.setMaxTextSize(14.0F);
                        textSticker.resizeText();
                        // The new sticker becomes the selection and is added to the view, to
                        // callouts and to calloutInfos in one step, which keeps the two lists
                        // aligned.
                        this.selectedCallout = textSticker;
                        binding.stickerView.addSticker(textSticker);
                        binding.stickerView.setLocked(false);
                        binding.stickerView.invalidate();
                        callouts.add(textSticker);
                        calloutInfos.add(new CalloutRecord(textSticker, coordArray));
                        calloutSelected = true;
                        // The edit box shows a hint string; onStickerDoubleTapped and the text
                        // button recognise that exact string and clear it.
                        this.binding.calloutEditText.setText("Double tap for text");
                        this.binding.calloutEditText.requestFocus();
                        binding.calloutEditText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    }
                }

            }
        } catch (Exception e) {
            System.out.println("Exceptionnnn---> " + e);

        }
    }


    @Override
    public void changeColorEffect(int color) {
        if (textEditState == 1 || editMode.equals("text")) {
            if (this.selectedCallout == null) {
                Toast.makeText(this, "Please select callout first", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.callouts != null && this.callouts.size() > 0) {
                if (this.selectedCallout.getText().equals(" ") || this.selectedCallout.getText().isEmpty() || this.selectedCallout.getText().length() <= 0) {
                    Toast.makeText(this, "Please write text in callout first !", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.textEditState = 1;
                // Kept in calloutColor so that stickers rebuilt later by a fill change or a flip
                // keep this text colour.
                calloutColor = color;
                this.selectedCallout.setTextColor(color);
                this.binding.calloutEditText.setText(this.selectedCallout.getText());
                this.binding.calloutEditText.setSelection(this.selectedCallout.getText().length());
                return;
            }
            Toast.makeText(this, "Please select callout first", Toast.LENGTH_SHORT).show();
        } else if (calloutSelected) {
            selectedColor = color;
            try {
                if (callouts != null && callouts.size() > 0) {
                    (this.binding.opacitySeekBar).setProgress(255);
                    (this.binding.opacitySeekBar).setVisibility(View.VISIBLE);
                    (this.binding.opacityLayout).setVisibility(View.VISIBLE);
                    List<TextSticker> list = new ArrayList<>();
                    ArrayList<CalloutRecord> info = new ArrayList<>();
                    // Walks calloutInfos in order and builds replacement lists. Only the record
                    // whose sticker is selectedCallouts[0] gets a recoloured sticker. If
                    // selectedCallouts is empty, get(0) throws, and the catch below swallows it
                    // before either list has been touched.
                    for (CalloutRecord calloutRecord : calloutInfos) {
                        TextSticker textSticker = ((calloutRecord)).getSticker();
                        if (textSticker == selectedCallouts.get(0)) {
                            // The SRC_IN colour filter turns every non-transparent pixel toward
                            // selectedColor, scaled by that pixel's alpha, and fully transparent
                            // pixels stay clear. Drawing the filtered bitmap over itself therefore
                            // fills the bubble silhouette with the chosen colour.
                            Bitmap bitmap = (drawableToBitmap(textSticker.getDrawable())).copy(Bitmap.Config.ARGB_8888, true);
                            Paint paint = new Paint();
                            paint.setColorFilter(new PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_IN));
                            (new Canvas(bitmap)).drawBitmap(bitmap, 0.0F, 0.0F, paint);
                            Drawable drawable1 = new BitmapDrawable(bitmap);
                            TextSticker textSticker1 = new TextSticker(this, drawable1);
                            textSticker1.setDrawable(drawable1);
                            // A record with any zero coordinate is skipped before it reaches list
                            // or info, so that callout drops out of both rebuilt lists.
                            if (Integer.parseInt((calloutRecord.getCoords())[0]) == 0 || Integer.parseInt((calloutRecord.getCoords())[1]) == 0 || Integer.parseInt((calloutRecord.getCoords())[2]) == 0 || Integer.parseInt((calloutRecord.getCoords())[3]) == 0) {
                                continue;
                            }
                            CalloutRecord newRecord;
                            // A flipped callout takes its text rect from the mirrored coordinates
                            // and keeps its flipped flag; an unflipped one uses the original area.
                            if (calloutRecord.isFlipped()) {
                                textSticker1.setDrawable(drawable1, new Rect(Integer.parseInt((calloutRecord.getFlippedCoords())[0]), Integer.parseInt((calloutRecord.getFlippedCoords())[1]), Integer.parseInt((calloutRecord.getFlippedCoords())[2]), Integer.parseInt((calloutRecord.getFlippedCoords())[3])));
                                newRecord = new CalloutRecord(textSticker1, calloutRecord.getCoords(), calloutRecord.getFlippedCoords(), true);
                            } else {
                                textSticker1.setDrawable(drawable1, new Rect(Integer.parseInt((calloutRecord.getCoords())[0]), Integer.parseInt((calloutRecord.getCoords())[1]), Integer.parseInt((calloutRecord.getCoords())[2]), Integer.parseInt((calloutRecord.getCoords())[3])));
                                newRecord = new CalloutRecord(textSticker1, calloutRecord.getCoords(), calloutRecord.getFlippedCoords(), false);
                            }
                            info.add(newRecord);
                            textSticker1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            // The replacement sticker carries over the old text and calloutColor,
                            // so only the fill changes.
                            textSticker1.setText(this.selectedCallout.getText());
                            textSticker1.setTextColor(calloutColor);
                            textSticker1.setMaxTextSize(14.0F);
                            textSticker1.resizeText();
                            // StickerView.replace swaps the view's current sticker for the new
                            // one, keeping its place on screen.
                            binding.stickerView.replace(textSticker1);
                            this.selectedCallout = textSticker1;
                            this.selectedCallouts.clear();
                            this.selectedCallouts.add(textSticker1);
                            list.add(textSticker1);
                            continue;
                        }
                        TextSticker textSticker2 = textSticker;
                        list.add(textSticker2);
                        // Callouts that were not recoloured keep their sticker and coordinates,
                        // but their record is stored with the flipped flag false.
                        CalloutRecord newInfo = new CalloutRecord(textSticker2, calloutRecord.getCoords(), calloutRecord.getFlippedCoords(), false);
                        info.add(newInfo);
                    }
                    // Both lists are replaced only after the loop has finished, so an exception
                    // partway through leaves them as they were.
                    callouts.clear();
                    this.callouts.addAll(list);
                    calloutInfos.clear();
                    this.calloutInfos.addAll(info);
                } else {
                    this.calloutSelected = false;
                    Toast.makeText(this, "Please select callout first", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.getSuppressed();
            }
        } else if (!calloutSelected && callouts.size() > 0) {
            Toast.makeText(this, "Please tap on callout first", Toast.LENGTH_SHORT).show();
        } else {
            calloutSelected = false;
            Toast.makeText(this, "Please select callout first", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the canvas views again and slides the bottom panel out with the slide_in_down
     * animation.
     */
    public void hideBottomPanel() {
        binding.pathImageView.setVisibility(View.VISIBLE);
        binding.collageLayout.setVisibility(View.VISIBLE);
        binding.overlayView.setVisibility(View.INVISIBLE);
        Animation mArrowUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
        binding.bottomPanel.startAnimation(mArrowUpAnim);
        binding.bottomPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDoubleTapListener(Object stickerObject, MultiTouchPath.PointInfo itemHolder, int selectedIndex) {

        this.currentItem = (PathObjectImg) stickerObject;
        frameBitmap = currentItem.getBitmap();

        Bundle bundle = new Bundle();
        bundle.putInt("frame_ID", frameId);
        if (getSupportFragmentManager() != null) {
            BottomsheetForAiComicStoryLatest bottomSheetFragment = BottomsheetForAiComicStoryLatest.newInstance();
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
        }
    }

    @Override
    public void changeFont(int index) {
        if (this.callouts != null && this.callouts.size() > 0) {
            if (this.selectedCallout != null && this.selectedCallout.getText() != null) {
                if (this.selectedCallout.getText().equals(" ") || this.selectedCallout.getText().isEmpty() || this.selectedCallout.getText().length() <= 0) {
                    Toast.makeText(this, "Please write text in callout first", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.textEditState = 1;
                this.selectedCallout.setTypeface(fontList.get(index));
                this.binding.calloutEditText.setText(this.selectedCallout.getText());
                this.binding.calloutEditText.setSelection(this.selectedCallout.getText().length());
                return;
            }
            Toast.makeText(this, "Please select callout first ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tiles the texture over a bitmap the size of the path view's bitmap, then clears each texture
     * pixel whose matching base pixel is exactly 0. Note the names: mask holds the base pixels and
     * target the texture pixels. The texture bitmap itself is modified and returned.
     */
    protected Bitmap applyTextureMask(int resId) {
        final Bitmap targetBitmap = binding.pathImageView.getBitmap();
        final Rect bounds = new Rect(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
        final BitmapDrawable texture = (BitmapDrawable) getResources().getDrawable(resId);
        texture.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        final Bitmap textureBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Config.ARGB_8888);
        final Canvas textureCanvas = new Canvas(textureBitmap);
        texture.setBounds(bounds);
        texture.draw(textureCanvas);

        // Two int arrays of width × height are allocated: at 1080 × 1080 that is 1,166,400 pixels,
        // about 4.7 MB per array and 9.3 MB for both.
        final int total = bounds.width() * bounds.height();

        final int[] target = new int[total];
        final int[] mask = new int[total];
        targetBitmap.getPixels(mask, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        textureBitmap.getPixels(target, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());

        for (int i = 0; i < total; i++) {
            if (mask[i] == 0) {
                target[i] = 0;
            }
        }

        final Bitmap maskedTextureBitmap = textureBitmap;
        maskedTextureBitmap.setPixels(target, 0, bounds.width(), 0, 0, bounds.width(), bounds.height());
        return maskedTextureBitmap;
    }


    private void setupStickerListeners() {
        binding.stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            // Any tap on a callout selects it and loads its text into the edit box. textEditState
            // drops back to 0 unless the text tool is open.
            public void onStickerClicked(Sticker baseSticker) {
                AiComicStoryActivity.this.calloutSelected = true;
                if (!AiComicStoryActivity.this.editMode.equals("text")) {
                    AiComicStoryActivity.this.textEditState = 0;
                }
                AiComicStoryActivity.this.selectedCallout = (TextSticker) baseSticker;
                AiComicStoryActivity.this.binding.calloutEditText.setText(AiComicStoryActivity.this.selectedCallout.getText());
                AiComicStoryActivity.this.binding.calloutEditText.setSelection(AiComicStoryActivity.this.selectedCallout.getText().length());
                AiComicStoryActivity.this.selectedCallouts.clear();
                AiComicStoryActivity.this.selectedCallouts.add((TextSticker) baseSticker);
                List<TextSticker> out = new ArrayList<>();
                for (TextSticker inSticker : AiComicStoryActivity.this.callouts) {
                    if (!inSticker.equals(AiComicStoryActivity.this.selectedCallout)) {
                        out.add(inSticker);
                    } else {
                        out.add(AiComicStoryActivity.this.selectedCallout);
                    }
                }
                AiComicStoryActivity.this.callouts.clear();
                AiComicStoryActivity.this.callouts.addAll(out);
            }

            public void onStickerAdded(Sticker baseSticker) {
                // A new sticker becomes the only entry in selectedCallouts.
                AiComicStoryActivity.this.selectedCallouts.clear();
                AiComicStoryActivity.this.selectedCallouts.add((TextSticker) baseSticker);
            }

            public void onStickerDragFinished(Sticker baseSticker) {
                AiComicStoryActivity.this.calloutSelected = true;
                AiComicStoryActivity.this.selectedCallout = (TextSticker) baseSticker;
                AiComicStoryActivity.this.selectedCallouts.clear();
                AiComicStoryActivity.this.selectedCallouts.add(AiComicStoryActivity.this.selectedCallout);
                AiComicStoryActivity.this.binding.calloutEditText.setText(AiComicStoryActivity.this.selectedCallout.getText());
                AiComicStoryActivity.this.binding.calloutEditText.setSelection(AiComicStoryActivity.this.selectedCallout.getText().length());
            }

            // Flip handler. The sticker's drawable must be a BitmapDrawable, or the cast throws.
            // The bitmap from SingleComicLatestUi.flipBitmap replaces the sticker through
            // reapplyCallouts.
            public void onStickerFlipped(Sticker baseSticker) {
                // The mirror of the drawn bitmap is made once per flip. flipScale only records
                // which side is now showing, and reapplyCallouts uses it to choose the text area.
                AiComicStoryActivity.this.calloutSelected = true;
                Drawable drawable = baseSticker.getDrawable();
                AiComicStoryActivity.this.selectedCallout = (TextSticker) baseSticker;
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (AiComicStoryActivity.this.flipScale == 1.0F) {
                    AiComicStoryActivity.this.flipScale = -1.0F;
                } else {
                    AiComicStoryActivity.this.flipScale = 1.0F;
                }
                Bitmap flippedBitmap = SingleComicLatestUi.flipBitmap(bitmap, -1.0F, 1.0F);
                AiComicStoryActivity.this.calloutInfoBackup.clear();
                // Keeps only the records whose sticker is still in callouts and copies each one.
                // Below API 24 this step is skipped, the backup stays empty, and calloutInfos ends
                // up cleared.
                if (Build.VERSION.SDK_INT >= 24) {
                    AiComicStoryActivity.this.calloutInfoBackup.addAll((Collection) AiComicStoryActivity.this.calloutInfos.stream().filter(new Predicate() {
                                @Override
                                public boolean test(Object obj) {
                                    return isCalloutRecord((CalloutRecord) obj);
                                }
                            }).map(new Function() {
                                @Override
                                public CalloutRecord apply(Object obj) {
                                    return copyRecord((CalloutRecord) obj);
                                }
                            }).collect(Collectors.toList()));
                }
                AiComicStoryActivity.this.calloutInfos.clear();
                AiComicStoryActivity.this.calloutInfos.addAll(AiComicStoryActivity.this.calloutInfoBackup);
                if (AiComicStoryActivity.this.selectedCallout != null) {
                    AiComicStoryActivity ret = AiComicStoryActivity.this;
                    // calloutInfos itself is passed as infoList, so the iterator removals inside
                    // reapplyCallouts act on this field.
                    ret.reapplyCallouts(flippedBitmap, AiComicStoryActivity.this.selectedCallout.getText().toString(), AiComicStoryActivity.this.flipScale, AiComicStoryActivity.this.selectedCallout, AiComicStoryActivity.this.calloutInfos);
                }
            }

            private boolean isCalloutRecord(CalloutRecord rec) {
                return AiComicStoryActivity.this.callouts.contains(rec.getSticker());
            }

            private CalloutRecord copyRecord(CalloutRecord origin) {
                // A shallow copy: the clone shares the sticker and both coordinate arrays with the
                // original record.
                CalloutRecord clone = new CalloutRecord(origin.getSticker(), origin.getCoords(), origin.getFlippedCoords(), origin.isFlipped());
                return clone;
            }

            public void onStickerDoubleTapped(Sticker baseSticker) {
                // Selects the callout, replaces the hint string with the callout's own text, and
                // focuses the edit box with the soft keyboard so typing goes straight into the
                // bubble.
                AiComicStoryActivity.this.calloutSelected = true;
                AiComicStoryActivity.this.selectedCallout = (TextSticker) baseSticker;
                AiComicStoryActivity.this.binding.calloutEditText.setText(AiComicStoryActivity.this.selectedCallout.getText());
                AiComicStoryActivity.this.binding.calloutEditText.setSelection(AiComicStoryActivity.this.selectedCallout.getText().length());
                if (AiComicStoryActivity.this.selectedCallout != null) {
                    if (AiComicStoryActivity.this.binding.calloutEditText.getText().toString().equals("Double tap for text")) {
                        AiComicStoryActivity.this.binding.calloutEditText.setText(" ");
                        AiComicStoryActivity.this.binding.calloutEditText.invalidate();
                    }
                    AiComicStoryActivity.this.binding.calloutEditText.setText(AiComicStoryActivity.this.selectedCallout.getText());
                    AiComicStoryActivity.this.binding.calloutEditText.setSelection(AiComicStoryActivity.this.selectedCallout.getText().length());
                    AiComicStoryActivity.this.binding.calloutEditText.requestFocus();
                    ((InputMethodManager) AiComicStoryActivity.this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(AiComicStoryActivity.this.binding.calloutEditText, 1);
                }
            }

            public void onStickerZoomFinished(Sticker baseSticker) {
                // After a pinch-zoom the zoomed callout becomes the selection and its text is
                // shown in the edit box.
                AiComicStoryActivity.this.calloutSelected = true;
                AiComicStoryActivity.this.selectedCallout = (TextSticker) baseSticker;
                AiComicStoryActivity.this.binding.calloutEditText.setText(AiComicStoryActivity.this.selectedCallout.getText());
                AiComicStoryActivity.this.binding.calloutEditText.setSelection(AiComicStoryActivity.this.selectedCallout.getText().length());
            }

            public void onStickerDeleted(Sticker baseSticker) {
                // While the text tool is active, a deletion returns at once and leaves callouts,
                // the selection and the opacity controls unchanged.
                if (AiComicStoryActivity.this.textEditState == 1 || AiComicStoryActivity.this.editMode.equals("text")) {
                    return;
                }
                AiComicStoryActivity.this.calloutSelected = false;
                for (int k = 0; k < AiComicStoryActivity.this.callouts.size(); k++) {
                    // Matches by identity and removes only from callouts; calloutInfos is not
                    // changed here.
                    if (baseSticker == AiComicStoryActivity.this.callouts.get(k)) {
                        AiComicStoryActivity.this.callouts.remove(k);
                        break;
                    } else if (AiComicStoryActivity.this.callouts.size() == 0) {
                        AiComicStoryActivity.this.binding.textColorRecycler.setVisibility(View.GONE);
                    }
                }
                // The most recently added remaining callout becomes the selection, or null if none
                // is left.
                if (AiComicStoryActivity.this.callouts.size() > 0) {
                    AiComicStoryActivity.this.selectedCallout = (TextSticker) AiComicStoryActivity.this.callouts.get(AiComicStoryActivity.this.callouts.size() - 1);
                } else {
                    AiComicStoryActivity.this.selectedCallout = null;
                }
                Utils.hideKeyboard(AiComicStoryActivity.this);
                // The opacity controls stay visible only while the sticker view still holds a
                // sticker.
                if (AiComicStoryActivity.this.binding.stickerView.getStickerCount() == 0) {
                    AiComicStoryActivity.this.binding.opacitySeekBar.setVisibility(View.INVISIBLE);
                    AiComicStoryActivity.this.binding.opacityLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                AiComicStoryActivity.this.binding.opacitySeekBar.setVisibility(View.VISIBLE);
                AiComicStoryActivity.this.binding.opacityLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.calloutEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // When the box held exactly the placeholder space, the callout's text colour is
                // reset to a fixed value before the first real character arrives.
                if (charSequence.toString().equals(" ") && AiComicStoryActivity.this.selectedCallout != null) {
                    AiComicStoryActivity.this.selectedCallout.setTextColor(-16777216);
                }
            }

            // Each keystroke is mirrored into the selected callout, which is resized so the text
            // fits its text area, then redrawn.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                try {
                    if (AiComicStoryActivity.this.selectedCallout != null) {
                        // An emptied box maps to " ", so the callout never holds an empty string.
                        // changeColorEffect, changeFont and the text button treat " " as no
                        // text.
                        if (charSequence.toString().equals("")) {
                            AiComicStoryActivity.this.selectedCallout.setText(" ");
                        } else {
                            AiComicStoryActivity.this.selectedCallout.setText(charSequence.toString());
                        }
                        AiComicStoryActivity.this.selectedCallout.resizeText();
                        AiComicStoryActivity.this.binding.stickerView.invalidate();
                    }
                } catch (Exception e) {
                    System.out.println("Exception--------------> " + e);
                }
            }
        });
    }

    /**
     * Loads 31 typefaces from the app's assets and stores them in fontList. A missing asset makes
     * createFromAsset throw, so onCreate would not finish.
     */
    private void loadFonts(Context context) {
        this.avenirFont = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        this.aladinFont = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        this.bangersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        this.bubblegumFont = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        this.cantoraFont = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        this.caveatBrushFont = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        this.changaItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        this.chelseaMarketFont = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        this.chewyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        this.comicNeueFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        this.comicNeueBoldFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        this.comicNeueBoldItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        this.comicNeueItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        this.comicNeueLightFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        this.comicNeueLightItalicFont = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        this.creepsterFont = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        this.deliusSwashCapsFont = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        this.galindoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        this.italiannoFont = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        this.margarineFont = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        this.mcLarenFont = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        this.mouseMemoirsFont = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        this.peraltaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        this.racingSansOneFont = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        this.ranchersFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        this.revaliaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        this.ribeyeFont = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        this.skranjiFont = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        this.slackeyFont = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        this.twinkleStarFont = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        this.wellfleetFont = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");
        fontList = new ArrayList<>();
        fontList.add(this.avenirFont);
        fontList.add(this.aladinFont);
        fontList.add(this.bangersFont);
        fontList.add(this.bubblegumFont);
        fontList.add(this.cantoraFont);
        fontList.add(this.caveatBrushFont);
        fontList.add(this.changaItalicFont);
        fontList.add(this.chelseaMarketFont);
        fontList.add(this.chewyFont);
        fontList.add(this.comicNeueFont);
        fontList.add(this.comicNeueBoldFont);
        fontList.add(this.comicNeueBoldItalicFont);
        fontList.add(this.comicNeueItalicFont);
        fontList.add(this.comicNeueLightFont);
        fontList.add(this.comicNeueLightItalicFont);
        fontList.add(this.creepsterFont);
        fontList.add(this.deliusSwashCapsFont);
        fontList.add(this.galindoFont);
        fontList.add(this.italiannoFont);
        fontList.add(this.margarineFont);
        fontList.add(this.mcLarenFont);
        fontList.add(this.mouseMemoirsFont);
        fontList.add(this.peraltaFont);
        fontList.add(this.racingSansOneFont);
        fontList.add(this.ranchersFont);
        fontList.add(this.revaliaFont);
        fontList.add(this.ribeyeFont);
        fontList.add(this.skranjiFont);
        fontList.add(this.slackeyFont);
        fontList.add(this.twinkleStarFont);
        fontList.add(this.wellfleetFont);
        // The list is reversed, so positions run opposite to the order above; the font adapter's
        // positions index this reversed list.
        Collections.reverse(fontList);
    }

    /**
     * Writes the bitmap as a PNG named story name plus index, for example "Trip" and 2 give
     * "Trip2.png". On API 29 and later it inserts a MediaStore row under Pictures/album and writes
     * through the resolver; on older versions it writes a file in the public Pictures/album folder
     * and asks the media scanner to index it. It returns the content or file Uri.
     */
    private Uri saveImage(Context context, Bitmap bitmap, String album, int index) throws IOException {
        File file;
        String fileName = null;
        try {
            fileName = TransferUtil.storyname + index + ".png";
        } catch (Exception e) {
        }
        OutputStream fos = null;
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= 29) {
            final ContentResolver resolver = context.getContentResolver();
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + album);
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null insert becomes an IOException, which SaveImageTask catches and turns into
            // saveFailed.
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            fos = resolver.openOutputStream(imageUri);
            file = null;
        } else {
            final String imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString() + File.separator + album;
            final File directory = new File(imagesDir);
            if (!directory.exists()) {
                // mkdir creates only the last folder level; the public Pictures directory must
                // already exist.
                directory.mkdir();
            }
            file = new File(directory, fileName);
            // fileName now holds the full path, which the FileProvider Uri below is built from.
            fileName = String.valueOf(file);
            fos = new FileOutputStream(file);
        }
        try {
            // PNG is lossless, so the quality value 100 has no effect; a false return from
            // compress becomes an IOException.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            fos.close();
        }
        if (file != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    FileProvider.getUriForFile(this,
                            getString(R.string.file_provider_authority),
                            new File(fileName))));
            MediaScannerConnection.scanFile(context, new String[]{
                    file.toString()}, null, null);
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }

    /**
     * Saves one page off the main thread and records its file name. When editing, every task
     * writes the collected names to the story database; otherwise only the task for the last
     * page does, each on a separate thread.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        private Bitmap sourceBitmap;
        private int pageIndex;
        private String joinedPaths;
        String outputName = null;

        public SaveImageTask(Bitmap bitmap2, int pageNumber) {
            // The copy is made on the calling thread, so the background step never touches the
            // bitmap still held in _feedfargmentBmp.
            this.sourceBitmap = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
            this.pageIndex = pageNumber;
        }

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                // The source size is published in TransferUtil statics just before
                // ReturnBitmapOriginal runs.
                TransferUtil.original_width = this.sourceBitmap.getWidth();
                TransferUtil.original_height = this.sourceBitmap.getHeight();
                Bitmap processedBitmap = TransferUtil.ReturnBitmapOriginal(this.sourceBitmap);
                int i2 = pageIndex;
                // In edit mode every page is written to storage. Otherwise only the page whose
                // index equals the last index of _feedfargmentBmp is written: with three pages at
                // indexes 0, 1 and 2, only page 2 is stored, yet all three names are recorded
                // below.
                if (StoryNewActivity.isEdit) {
                    AiComicStoryActivity singleComicActivity = AiComicStoryActivity.this;
                    AiComicStoryActivity.this.saveImage(singleComicActivity, processedBitmap, singleComicActivity.getResources().getString(R.string.app_name), i2);
                } else if (i2 == TransferUtil._feedfargmentBmp.size() - 1) {
                    AiComicStoryActivity singleComicActivity2 = AiComicStoryActivity.this;
                    AiComicStoryActivity.this.saveImage(singleComicActivity2, processedBitmap, singleComicActivity2.getResources().getString(R.string.app_name), i2);
                }
                // The name is recorded even when this task wrote no file.
                this.outputName = TransferUtil.storyname + i2 + ".png";
                // Guards setInput with the same class lock that the database threads hold while
                // they read and clear it.
                synchronized (AiComicStoryActivity.class) {
                    TransferUtil.setInput.add(this.outputName);
                }
                return null;
            } catch (Exception e) {
                Log.e("SaveImageTask", "Saving page failed", e);
                saveFailed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Thread databaseOperations;
            if (StoryNewActivity.isEdit) {
                // In edit mode each task appends only its own name, or an empty string if the
                // background step failed before naming the page.
                this.joinedPaths = this.outputName != null ? this.outputName : "";
                Log.e("chkpointEdit", "" + this.joinedPaths);
                Log.e("chkpointEdit1", this.pageIndex + "==" + TransferUtil._feedfargmentBmp.size());
                databaseOperations = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AiComicStoryActivity.class) {
                            // Fetches the story by name and appends ",name" to its image list, so
                            // "A0.png,A1.png" becomes "A0.png,A1.png,A2.png". It then clears the
                            // pending names and bitmaps and advances currentCount, which numbers
                            // the next edit-mode page.
                            STORY currentRecord = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            String updatedPaths = currentRecord.getStoryImages() + "," + joinedPaths;
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, updatedPaths);
                            TransferUtil.setInput.clear();
                            TransferUtil._feedfargmentBmp.clear();
                            TransferUtil.currentCount++;
                        }
                        pageIndex = 0;
                    }
                });
            } else if (pageIndex == TransferUtil._feedfargmentBmp.size() - 1) {
                joinedPaths = TextUtils.join(",", TransferUtil.setInput);
                Log.e("chkpoint4", "" + this.joinedPaths);
                databaseOperations = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TransferUtil.isFirstImage) {
                            STORY newRecord = new STORY();
                            newRecord.setStoryName(TransferUtil.storyname);
                            newRecord.setStoryImages(joinedPaths);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(newRecord);
                            TransferUtil.isFirstImage = false;
                        } else {
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, joinedPaths);
                        }
                        TransferUtil.setInput.clear();
                        // currentCount becomes the page count, so edit-mode numbering later
                        // continues after these pages.
                        TransferUtil.currentCount = TransferUtil._feedfargmentBmp.size();
                        pageIndex = 0;
                    }
                });
            } else {
                // Tasks for earlier pages leave the database alone; their names were already added
                // to setInput.
                return;
            }
            databaseOperations.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        requestWindowFeature(1);
        billingPrefs = new Sharedpreference(AiComicStoryActivity.this);
        binding = EraseView.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Utils.hideKeyboard(this);
        loadFonts(this);
        Utils.ListnerCheckCharacterImage = false;
        setupRecyclerViews();
        setupStickerListeners();
        setupClickListeners();

        showLoadingDialog();
        initEditor();

        resetToolbar();
    }

    /**
     * AIComicCreatorActivity.counter must be a valid index into customImageframe, or reading
     * frameCount throws. readScreenMetrics goes on to call initCanvas, so the tap listeners are
     * registered first.
     */
    public void initEditor() {
        billingPrefs = new Sharedpreference(this);
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        frameCount = TextDataInfo.customImageframe[AIComicCreatorActivity.counter].length;
        binding.pathImageView.setOnTapListener(this);
        binding.pathImageView.setonDoubletaplistner(this);
        readScreenMetrics();
    }

    @Override
    protected void onResume() {
        super.onResume();
        billingPrefs.setFirstTimeCheck("OnlyForFirstTouch", false);
        billingLocked = billingPrefs.getInAppPurchage("global_billing_lock_bool");
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
        int id = TransferUtil.framId;
        // clearSession sets storyFrameId back to -1. Any other value names the item that receives
        // TransferUtil's current bitmap.
        if (id != -1) {
            useStoredBackground = true;
            for (PathObjectImg item : generatedItems) {
                if (item.getFrame_id() == id) {
                    // Every item whose frame id matches receives the same bitmap, so duplicate ids
                    // all change together.
                    item.setBitmap(TransferUtil.getfinalImageBmp());
                }
            }
        } else {
            useStoredBackground = false;
            // Rebuilt from the template chosen by AIComicCreatorActivity.counter, one decoded
            // resource per frame.
            generatedBitmaps.clear();
            Bitmap bmp;
            for (int q = 0; q < frameCount; q++) {
                bmp = BitmapFactory.decodeResource(getResources(), TextDataInfo.customImageframe[AIComicCreatorActivity.counter][q]);
                generatedBitmaps.add(bmp);
            }
        }
        for (PathObjectImg item : generatedItems) {
            if (item.isCheckPaidOrFree()) {
                break;
            }
        }
        binding.pathImageView.invalidate();
        // Save and premium are mutually exclusive: exactly one of the two is visible, depending on
        // the billing flag.
        if (billingLocked) {
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.premiumButton.setVisibility(View.GONE);
        } else {
            binding.saveButton.setVisibility(View.GONE);
            binding.premiumButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called when the user confirms exit. It resets the statics that would otherwise carry into
     * the next opening: framId -1 makes onResume rebuild from template frames, and the stored AI
     * background list is overwritten with null.
     */
    public void clearSession() {
        generatedItems.clear();
        TransferUtil.framId = -1;
        canEditCallout = false;
        needsRedraw = false;
        billingPrefs.SaveAiListData(null, "AIBACKGROUNDLIST");
        billingPrefs.setFirstTimeCheck("OnlyForFirstTouch", false);
    }

    /**
     * Horizontal pickers for bubbles, fonts and text colours. Bubble taps arrive at
     * BubbleItemClick, font taps at changeFont and colour taps at changeColorEffect, all through
     * this activity's interfaces.
     */
    public void setupRecyclerViews() {
        binding.calloutRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        stickerAdapter = new BubbleNewAdapter(TextDataInfo.bubbleMainIamges, this);
        binding.calloutRecycler.setAdapter(stickerAdapter);
        binding.calloutRecycler.invalidate();
        binding.calloutRecycler.setVisibility(View.VISIBLE);

        binding.fontRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        fontAdapter = new NewFontAdapter(this);
        binding.fontRecycler.setAdapter(fontAdapter);
        binding.fontRecycler.invalidate();
        fontAdapter.setClickListener(this);
        binding.textColorRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Color_Adapter textColorAdapter = new Color_Adapter(this);
        textColorAdapter.setClickListener(this);
        binding.textColorRecycler.setAdapter(textColorAdapter);
    }

    /**
     * Rebuilds the callout lists after a flip. The record whose sticker is targetSticker gets a
     * new TextSticker drawn from flippedBitmap and keeps the old text and calloutColor; every
     * other record is carried over with its flipped flag false. infoList is modified through the
     * iterator.
     */
    public void reapplyCallouts(Bitmap flippedBitmap, String calloutText, float flipState, Sticker targetSticker, List<CalloutRecord> infoList) {



        if (this.callouts != null && this.callouts.size() > 0) {
            List<TextSticker> list = new ArrayList<>();
            ArrayList<CalloutRecord> info = new ArrayList<>();
            if (infoList.size() > 0) {
                Iterator<CalloutRecord> it = infoList.iterator();
                while (it.hasNext()) {
                    CalloutRecord infoItem = ((CalloutRecord) it.next());
                    TextSticker sticker = infoItem.getSticker();
                    String[] coordinates = infoItem.getCoords();
                    String[] flippedCoordinates = infoItem.getFlippedCoords();
                    this.lastCoords = coordinates;
                    if (sticker == targetSticker) {
                        try {
                            Sticker sticker1 = new DrawableSticker(new BitmapDrawable(getResources(), flippedBitmap));
                            TextSticker reapplySticker = new TextSticker(this);
                            // With stored mirrored coordinates, x1 to y2 hold the mirrored area
                            // and flippedX1 to flippedY2 the original one; flipState -1 uses the
                            // mirrored area and 1 the original.
                            if (flippedCoordinates != null) {
                                int x1 = Integer.valueOf(flippedCoordinates[0]).intValue();
                                int y1 = Integer.valueOf(flippedCoordinates[1]).intValue();
                                int x2 = Integer.valueOf(flippedCoordinates[2]).intValue();
                                int y2 = Integer.valueOf(flippedCoordinates[3]).intValue();
                                int flippedX1 = Integer.valueOf(coordinates[0]).intValue();
                                int flippedY1 = Integer.valueOf(coordinates[1]).intValue();
                                int flippedX2 = Integer.valueOf(coordinates[2]).intValue();
                                int flippedY2 = Integer.valueOf(coordinates[3]).intValue();
                                if (flipState == -1.0f) {
                                    if (sticker1.getDrawable() != null) {
                                        reapplySticker.setDrawable(sticker1.getDrawable(), new Rect(x1, y1, x2, y2));
                                    }
                                } else {
                                    this.lastCoords = coordinates;
                                    if (sticker1.getDrawable() != null) {
                                        reapplySticker.setDrawable(sticker1.getDrawable(), new Rect(flippedX1, flippedY1, flippedX2, flippedY2));
                                    }
                                }
                                reapplySticker.setText(calloutText);
                                reapplySticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                reapplySticker.setTextColor(this.calloutColor);
                                reapplySticker.setMaxTextSize(14.0f);
                                reapplySticker.resizeText();
                                this.selectedCallout = reapplySticker;
                                this.selectedCallouts.clear();
                                this.selectedCallouts.add(reapplySticker);
                                // The replacement is made only when the view's current sticker is
                                // the target. Otherwise continue skips the record, so it appears
                                // in neither rebuilt list. A null current sticker throws here and
                                // ends up in the catch with the same result.
                                if (this.binding.stickerView.getCurrentSticker().equals(targetSticker)) {
                                    this.binding.stickerView.removeCurrentSticker();
                                    this.binding.stickerView.addSticker(this.selectedCallout);
                                    list.add(reapplySticker);
                                    CalloutRecord newRecord;
                                    if (flipState == -1.0f) {
                                        // lastCoords was set at the top of this iteration, so the
                                        // record keeps the unmirrored area and the stored mirrored
                                        // one.
                                        newRecord = new CalloutRecord(this.selectedCallout, this.lastCoords, flippedCoordinates, true);
                                    } else {
                                        newRecord = new CalloutRecord(this.selectedCallout, this.lastCoords, flippedCoordinates, false);
                                    }
                                    info.add(newRecord);
                                } else {
                                    continue;
                                }
                            } else {
                                // With no mirrored coordinates, the text area is mirrored across
                                // the bitmap width. At width 200, the area 10:30:150:120 becomes
                                // left 200 − 150 = 50 and right 200 − 10 = 190, with top and
                                // bottom unchanged, giving (50, 30, 190, 120).
                                int x1f = flippedBitmap.getWidth() - Integer.valueOf(coordinates[2]).intValue();
                                int y1f = Integer.valueOf(coordinates[1]).intValue();
                                int x2f = flippedBitmap.getWidth() - Integer.valueOf(coordinates[0]).intValue();
                                int y2f = Integer.valueOf(coordinates[3]).intValue();
                                int flippedX1 = Integer.valueOf(coordinates[0]).intValue();
                                int flippedY1 = Integer.valueOf(coordinates[1]).intValue();
                                int flippedX2 = Integer.valueOf(coordinates[2]).intValue();
                                int flippedY2 = Integer.valueOf(coordinates[3]).intValue();
                                if (flipState == -1.0f) {
                                    if (sticker1.getDrawable() != null) {
                                        reapplySticker.setDrawable(sticker1.getDrawable(), new Rect(x1f, y1f, x2f, y2f));
                                    }
                                } else {
                                    this.lastCoords = coordinates;
                                    if (sticker1.getDrawable() != null) {
                                        reapplySticker.setDrawable(sticker1.getDrawable(), new Rect(flippedX1, flippedY1, flippedX2, flippedY2));
                                    }
                                }
                                reapplySticker.setText(calloutText);
                                reapplySticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                                reapplySticker.setTextColor(this.calloutColor);
                                reapplySticker.setMaxTextSize(14.0f);
                                reapplySticker.resizeText();
                                this.selectedCallouts.clear();
                                this.selectedCallouts.add(reapplySticker);
                                this.selectedCallout = reapplySticker;

                                if (this.binding.stickerView.getCurrentSticker().equals(targetSticker)) {
                                    this.binding.stickerView.removeCurrentSticker();
                                    this.binding.stickerView.addSticker(this.selectedCallout);
                                    list.add(reapplySticker);
                                    // The computed mirror is stored as the record's flipped
                                    // coordinates with the flag true, so the next flip takes the
                                    // stored-coordinate branch above.
                                    info.add(new CalloutRecord(this.selectedCallout, this.lastCoords, new String[]{String.valueOf(x1f), String.valueOf(y1f), String.valueOf(x2f), String.valueOf(y2f)}, true));
                                } else {
                                    continue;
                                }
                            }
                            // Reached only after a successful replacement; it removes the target's
                            // old record from infoList.
                            it.remove();
                        } catch (Exception ex) {
                            System.out.println("Exceptionnnnn----> " + ex);
                        }
                    } else {
                        list.add(sticker);
                        info.add(new CalloutRecord(sticker, coordinates, flippedCoordinates, false));
                    }
                }
            }
            // Both lists are replaced together, which keeps callouts and calloutInfos in step.
            this.callouts.clear();
            this.calloutInfos.clear();
            this.callouts.addAll(list);
            this.calloutInfos.addAll(info);
        }
        // Opacity controls are shown or hidden here only outside text mode.
        if (this.textEditState == 0) {
            if (this.binding.stickerView.getStickerCount() > 0) {
                (this.binding.opacitySeekBar).setVisibility(View.VISIBLE);
                (this.binding.opacityLayout).setVisibility(View.VISIBLE);
            } else {
                (this.binding.opacitySeekBar).setVisibility(View.INVISIBLE);
                (this.binding.opacityLayout).setVisibility(View.INVISIBLE);
            }
        }
        this.calloutSelected = true;
        this.binding.calloutEditText.requestFocus();
        this.binding.stickerView.invalidate();
    }

    /**
     * Tells the user the page was saved; OK unlocks the stickers and restores the toolbar. The
     * typeface is set after show() because the dialog's message and button views exist only once
     * it is shown.
     */
    public void showSavedDialog() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + TransferUtil.storyname + "\" Folder Name .";
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.stickerView.setLocked(false);
                        resetToolbar();
                    }
                }).show();
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button yesButton = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        textView.setTypeface(tf);
        yesButton.setTypeface(tf);
    }

    public void setupClickListeners() {
        binding.premiumButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the purchase screen; onResume rereads the billing flag on return.
                startActivity(new Intent(AiComicStoryActivity.this, InAppPurchaseNew.class));
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.calloutButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"UnsafeOptInUsageError"})
            @Override
            public void onClick(View v) {
                // hasImportedImage is set once LoadImageTask delivers a bitmap.
                if (hasImportedImage) {
                    // canEditCallout lets BubbleItemClick add bubbles, and textEditState 0 sends
                    // colour picks to the bubble fill.
                    AiComicStoryActivity.canEditCallout = true;
                    textEditState = 0;
                    binding.stickerView.bringToFront();
                    resetToolbar();
                    hideControls();
                    if (needsRedraw) {
                        needsRedraw = false;
                    }
                    // showBottomPanel runs while editMode still holds the previous mode, so its
                    // slide animation plays only when no tool was open.
                    showBottomPanel();
                    editMode = "callout";
                    // The opacity bar shows only when callouts already exist, reset to full
                    // opacity.
                    if (binding.stickerView.getStickerCount() > 0) {
                        (binding.opacitySeekBar).setProgress(255);
                        (binding.opacitySeekBar).setVisibility(View.VISIBLE);
                        (binding.opacityLayout).setVisibility(View.VISIBLE);
                    }
                    binding.calloutRecycler.setVisibility(View.VISIBLE);
                    binding.calloutIcon.setVisibility(View.INVISIBLE);
                    binding.calloutIconSelected.setVisibility(View.VISIBLE);
                    binding.stickerView.setLocked(false);
                    binding.stickerView.invalidate();
                } else {
                    Toast.makeText(AiComicStoryActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    resetToolbar();
                }
            }
        });
        binding.textButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"UnsafeOptInUsageError"})
            @Override
            public void onClick(View v) {
                if (hasImportedImage) {
                    // The text tool needs at least one callout to write into.
                    if (binding.stickerView.getStickerCount() > 0) {
                        textEditState = 1;
                        AiComicStoryActivity.canEditCallout = true;
                        binding.stickerView.setLocked(false);
                        binding.stickerView.bringToFront();
                        resetToolbar();
                        hideControls();
                        if (needsRedraw) {
                            needsRedraw = false;
                        }
                        showBottomPanel();
                        editMode = "text";
                        binding.stickerView.invalidate();
                        binding.bottomPanel.setVisibility(View.VISIBLE);
                        binding.fontRecycler.setVisibility(View.VISIBLE);
                        binding.opacityLayout.setVisibility(View.VISIBLE);
                        binding.textIcon.setVisibility(View.INVISIBLE);
                        binding.textIconSelected.setVisibility(View.VISIBLE);
                        // The hint string is cleared to the placeholder space, the text colour is
                        // set to selectedColor and the keyboard opens. A callout with no text just
                        // gets focus and the keyboard. A callout with text has calloutColor
                        // restored and shows its text, without the keyboard.
                        if (selectedCallout != null) {
                            if (selectedCallout.getText().equals("Double tap for text")) {
                                selectedCallout.setText(" ");
                                selectedCallout.setTextColor(selectedColor);
                                binding.calloutEditText.setText(selectedCallout.getText());
                                binding.calloutEditText.setSelection(selectedCallout.getText().length());
                            } else if (selectedCallout.getText().equals(" ") || selectedCallout.getText().length() == 0) {
                                binding.calloutEditText.requestFocus();
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.calloutEditText, InputMethodManager.SHOW_IMPLICIT);
                                return;
                            } else {
                                selectedCallout.setTextColor(calloutColor);
                                binding.calloutEditText.setText(selectedCallout.getText());
                                binding.calloutEditText.setSelection(selectedCallout.getText().length());
                                return;
                            }
                            binding.calloutEditText.requestFocus();
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.calloutEditText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    } else {
                        Toast.makeText(AiComicStoryActivity.this, "Please add  callout  First", Toast.LENGTH_SHORT).show();
                        resetToolbar();
                        // With no callouts the toolbar is hidden as well as reset.
                        binding.toolbarLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(AiComicStoryActivity.this, "Please import generated Ai image First", Toast.LENGTH_SHORT).show();
                    resetToolbar();
                }
            }
        });
        binding.frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the frame bottom sheet for frameId. Locking the sticker view stops it from
                // handling sticker touches while the sheet is in use.
                resetToolbar();
                hideBottomPanel();
                editMode = "";
                binding.frameButtonText.setTextColor(Color.WHITE);
                binding.frameButton.setBackgroundTintList(null);
                binding.stickerView.setLocked(true);
                binding.stickerView.invalidate();
                // Set here as well, so BubbleItemClick accepts bubble picks after the frame sheet
                // has been opened.
                AiComicStoryActivity.canEditCallout = true;
                final Bundle bundle = new Bundle();
                bundle.putInt("frame_ID", frameId);
                if (getSupportFragmentManager() != null) {
                    BottomsheetForAiComicStoryLatest bottomSheetFragment = BottomsheetForAiComicStoryLatest.newInstance();
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(getSupportFragmentManager(), "ActionBottomDialogg");
                }
            }
        });
        binding.colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK sends the chosen colour through changeColorEffect, which chooses between text
                // colour and callout fill from editMode and textEditState.
                ColorPickerDialogBuilder.with(AiComicStoryActivity.this).setTitle("Choose color").initialColor(Color.RED).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        if (editMode.equals("text") || textEditState == 1) {

                        }
                        changeColorEffect(selectedColor);
                        dialog.dismiss();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });
        binding.stickerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the sticker view still handle the touch itself; clearing
                // calloutSelected first means a touch that misses a callout leaves colour picks
                // unassigned.
                calloutSelected = false;
                hideControls();
                PersonalComicLatestUIActivity.hideKeyboard(AiComicStoryActivity.this);
                return false;
            }
        });
        binding.canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the canvas drops the callout selection and hides the sticker
                // controls, then passes the event on.
                calloutSelected = false;
                hideControls();
                return false;
            }
        });
        binding.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the selected callout's drawable alpha changes; Drawable alpha runs 0 to
                // 255, so a progress of 128 makes the bubble about half transparent. The list is
                // rebuilt with the same stickers in the same order.
                if (progress >= 0 && progress <= seekBar.getMax()) {
                    if (callouts != null && callouts.size() > 0) {
                        List<TextSticker> list = new ArrayList<>();
                        for (TextSticker textSticker : callouts) {
                            TextSticker textSticker2 = textSticker;
                            if (textSticker2 == selectedCallout) {
                                selectedCallout.getDrawable().setAlpha(progress);
                                binding.stickerView.replace(selectedCallout);
                                binding.stickerView.invalidate();
                                textSticker2 = selectedCallout;
                            }
                            list.add(textSticker2);
                        }
                        callouts.clear();
                        callouts.addAll(list);
                    } else if (binding.opacitySeekBar.getVisibility() == View.VISIBLE) {
                        Toast.makeText(AiComicStoryActivity.this, "Please select callout first", Toast.LENGTH_SHORT).show();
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
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.stickerView.setLocked(true);
                // Each collectBitmaps call clears and refills the same bitmapCache list, so
                // TransferUtil.allpdfBitmap ends up as that list object and changes whenever
                // collectBitmaps runs again.
                if((collectBitmaps() != null) && !collectBitmaps().isEmpty()) {
                    // Nothing is saved until TransferUtil holds a current bitmap, which
                    // LoadImageTask sets.
                    if(TransferUtil.getfinalImageBmp() != null){
                        TransferUtil.allpdfBitmap = collectBitmaps();
                        // The canvas capture replaces the loaded image as TransferUtil's current
                        // bitmap and is appended as a new page.
                        TransferUtil.setfinalImageBmp(captureCanvasBitmap());
                        TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                        TransferUtil.count++;
                        saveFailed = false;
                        boolean hasSaved = false;
                        Log.e("testing", "" + TransferUtil._feedfargmentBmp.size());
                        // Edit mode numbers pages after the stored count: with currentCount 3, the
                        // first pending bitmap gets index 4 and saves as the story name plus
                        // "4.png".
                        if (StoryNewActivity.isEdit) {
                            savingDialog = ProgressDialog.show(AiComicStoryActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                            int pageIdx = 1;
                            while (pageIdx <= TransferUtil._feedfargmentBmp.size()) {
                                new SaveImageTask(TransferUtil._feedfargmentBmp.get(pageIdx - 1), TransferUtil.currentCount + pageIdx).execute(new Void[0]);
                                hasSaved = true;
                                pageIdx++;
                            }
                            final boolean saved = hasSaved;
                            // The dialog closes after a fixed 1000 ms and saveFailed is read at
                            // 1500 ms; the result dialog or error toast depends on whatever the
                            // tasks have set by then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (saved && savingDialog != null && savingDialog.isShowing()) {
                                        savingDialog.dismiss();
                                    }
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveFailed) {
                                        Toast.makeText(AiComicStoryActivity.this, "Could not save image", Toast.LENGTH_SHORT).show();
                                        binding.stickerView.setLocked(false);
                                        resetToolbar();
                                        return;
                                    }
                                    showSavedDialog();
                                }
                            }, 1500);
                        } else {
                            savingDialog = ProgressDialog.show(AiComicStoryActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                            // Outside edit mode pages get zero-based indexes, and the task for the
                            // last index writes the joined names to the database.
                            int pageIdx2 = 0;
                            while (true) {
                                if (pageIdx2 >= TransferUtil._feedfargmentBmp.size()) {
                                    break;
                                } else {
                                    new SaveImageTask(TransferUtil._feedfargmentBmp.get(pageIdx2), pageIdx2).execute(new Void[0]);
                                    pageIdx2++;
                                    hasSaved = true;
                                }
                            }
                            final boolean saved = hasSaved;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (saved && savingDialog != null && savingDialog.isShowing()) {
                                        savingDialog.dismiss();
                                    }
                                }
                            }, 1000);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (saveFailed) {
                                        Toast.makeText(AiComicStoryActivity.this, "Could not save image", Toast.LENGTH_SHORT).show();
                                        binding.stickerView.setLocked(false);
                                        resetToolbar();
                                        return;
                                    }
                                    showSavedDialog();
                                }
                            }, 1500);
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes an image either from a URL or as a bitmap handed in ready-made, and on success stores
     * it in TransferUtil and applies it to the panel with the current frameId.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;
        Bitmap bitmap;
        int index;
        boolean preserveSize;

        /**
         * Runs on the calling thread and shows a non-cancelable progress dialog at once, before
         * execute starts the background step.
         */
        public LoadImageTask(int position, Bitmap movieImage, boolean preserve) {
            this.index = position;
            this.bitmap = movieImage;
            this.preserveSize = preserve;
            progressDialog = new ProgressDialog(AiComicStoryActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // For a ready-made bitmap loadImage passes an empty string; new URL("") throws
            // MalformedURLException, an IOException, so the result is null and the bitmap passed
            // to the constructor is used.
            String imageUrl = urls[0];
            Bitmap imageBitmap = null;
            try {
                URL url = new URL(imageUrl);
                try (InputStream inputStream = url.openStream()) {
                    imageBitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return imageBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A downloaded bitmap replaces the preloaded one; when both are null the user sees a
            // toast and nothing changes.
            if (result != null){
                bitmap = result;
            }
            Bitmap b1 = bitmap;
            if (b1 == null) {
                Toast.makeText(AiComicStoryActivity.this, "Could not load image", Toast.LENGTH_SHORT).show();
            }
            if (b1 != null) {
                // Opens the callout and text tools, makes the bitmap TransferUtil's current image,
                // and stores frameId and index there so onResume can reapply it.
                hasImportedImage = true;
                TransferUtil.setfinalImageBmp(b1);
                TransferUtil.framId = frameId;
                TransferUtil.selecteditemBgPosition = index;

                int id = TransferUtil.framId;
                if (id != -1) {
                    useStoredBackground = true;
                    for (PathObjectImg item : generatedItems) {
                        if (item.getFrame_id() == id) {
                            item.setBitmap(TransferUtil.getfinalImageBmp());
                            // The flag is set from preserveSize, which loadImage always passes as
                            // false.
                            item.setCheckPaidOrFree(preserveSize);
                        }
                    }
                } else {
                    useStoredBackground = false;
                    generatedBitmaps.clear();
                    Bitmap bmp;
                    for (int q = 0; q < frameCount; q++) {
                        // The template frames are decoded from HomePageActivity.selectedCategory,
                        // one per frame.
                        bmp = BitmapFactory.decodeResource(getResources(), TextDataInfo.customImageframe[HomePageActivity.selectedCategory][q]);
                        generatedBitmaps.add(bmp);
                    }

                }
                for (PathObjectImg item : generatedItems) {
                    if (item.isCheckPaidOrFree()) {
                        break;
                    }
                }

                // Same save and premium toggle as in onResume, reapplied after the image arrives.
                if (billingLocked) {
                    binding.saveButton.setVisibility(View.VISIBLE);
                    binding.premiumButton.setVisibility(View.GONE);
                } else {
                    binding.saveButton.setVisibility(View.GONE);
                    binding.premiumButton.setVisibility(View.VISIBLE);
                }

                binding.pathImageView.invalidate();
            }

        }
    }

    /**
     * The inner size is bounds minus twice the left and top gaps. The result rect shifts rectF by
     * the gaps: gapRect.left and gapRect.top are added to left and top, and gapRect.right and
     * gapRect.bottom to right and bottom. The scale factors are stored in scaleX and scaleY for
     * drawPath.
     */
    public RectF mapRectToCanvas(Point bounds, RectF rectF) {
        RectF Nrect = new RectF();
        Bitmap bitmap = binding.pathImageView.getBitmap();

        bitmap.getHeight();
        int height = (int) (bounds.y - 2 * binding.pathImageView.gapRect.top);
        int width = (int) (bounds.x - 2 * binding.pathImageView.gapRect.left);

        float scaleHeight = height * 1F / height * 1F;
        bitmap.getWidth();
        float scaleWidth = width * 1F / width * 1F;

        scaleX = scaleWidth;
        scaleY = scaleHeight;

        Nrect.set(rectF.left * scaleWidth + binding.pathImageView.gapRect.left, rectF.top * scaleHeight + binding.pathImageView.gapRect.top,
                rectF.right * scaleWidth + binding.pathImageView.gapRect.right, rectF.bottom * scaleHeight + binding.pathImageView.gapRect.bottom);
        return Nrect;
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four, at the cost of any alpha channel. inScaled
     * decides whether density scaling applies. Any exception yields null.
     */
    public Bitmap decodeResourceBitmap(int imageResId, boolean scale) {
        Bitmap imageBitmap = null;
        try {
            Options options = new Options();
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = scale;
            imageBitmap = BitmapFactory.decodeResource(getResources(), imageResId, options);
        } catch (Exception e) {
            imageBitmap = null;
        }
        return imageBitmap;
    }

    public float[][] currentPath;
    /**
     * Indexed as pathData[page][point] with point = {x, y}; drawPath reads one page's points.
     */
    public float[][][] pathData;

    /**
     * Builds the clip outline for currentPageIndex, scales the bitmap to cover the outline's
     * bounds, and loads it into the path view as that panel.
     */
    public void addBitmapToCanvas(Bitmap assetBitmap, int itemId, boolean isFromSavedState) {
        binding.pathImageView.setFreHandDrawMode(false);
        pathData = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(), previewImageRes);
        clipPath = new Path();
        float padding = 0f;

        // padding is 0, so this is a point rect at (page − 1, page − 1); page 2 gives (1, 1, 1,
        // 1).
        RectF assetBounds = new RectF(currentPageIndex - 1 - padding, currentPageIndex - 1 - padding,
                currentPageIndex - 1 + padding, currentPageIndex - 1 + padding);

        // Called for its side effect on scaleX and scaleY; the returned rect is not used.
        mapRectToCanvas(screenSize, assetBounds);

        // The path multiplier depends on the display resolution
        if (screenWidth == 1080 || screenHeight == 1920) {
            drawPath(1.8f);
        } else if (screenWidth == 720 || screenHeight == 1280) {
            drawPath(1.2f);
        } else if (screenWidth == 480 || screenHeight == 800) {
            drawPath(0.8f);
        } else if (screenWidth == 540 || screenHeight == 960) {
            drawPath(0.9f);
        } else if (screenWidth == 1440 || screenHeight == 2560) {
            drawPath(2.4f);
        } else {
            // Sizes matching none of the listed widths or heights, for example 1200 × 2000, use
            // 3.6.
            drawPath(3.6f);
        }

        RectF computedPathBounds = new RectF();
        clipPath.computeBounds(computedPathBounds, true);

        if (assetBitmap != null) {
            // Scales to fill the width first and switches to the height if the width-based height
            // falls short. A 600 × 400 outline and a 1200 × 600 bitmap give 0.5 and a height of
            // 300, which is under 400, so the factor becomes 400 / 600 ≈ 0.667 and the width of
            // 800 overflows the outline instead of leaving a gap. An empty outline gives a factor
            // of 0.
            float scaleFactor = computedPathBounds.width() / assetBitmap.getWidth();
            float currentHeight = scaleFactor * assetBitmap.getHeight();

            if (currentHeight < computedPathBounds.height()) {
                scaleFactor = computedPathBounds.height() / assetBitmap.getHeight();
            }

            PathObjectImg item = new PathObjectImg(assetBitmap, getResources(), itemId, false);
            item.setScaleX(scaleFactor);
            item.setScaleY(scaleFactor);
            item.setOriginalRect(assetBounds);
            item.setSticker(false);

            item.setBitmap(item.getBitmap());
            item.setBorder(false);

            // Saved-state items are already in generatedItems and are not appended again. If the
            // list holds more than frameCount items, it is cleared first: with frameCount 3 and
            // four items, the new item becomes the only entry.
            if (!isFromSavedState) {
                if (generatedItems.size() > frameCount) {
                    generatedItems.clear();
                }
                generatedItems.add(item);
            }

            // init takes the new item before loadImages2 receives the outline bounds and the clip
            // path.
            binding.pathImageView.init(item);
            binding.pathImageView.loadImages2(getApplicationContext(), computedPathBounds, clipPath);
            binding.pathImageView.invalidate();
        }
    }


    /**
     * The first point starts the outline with moveTo and each later point with at least two values
     * adds a lineTo. Each coordinate is multiplied by its scale and the multiplier, then offset by
     * the gap: with scale 1, multiplier 1.8 and gaps (10, 20), the point (100, 50) lands at (190,
     * 110).
     */
    private void drawPath(float multiplier) {
        if (this.pathData != null && this.pathData.length > 0) {
            // currentPageIndex must lie between 1 and pathData.length, or this index throws.
            this.currentPath = this.pathData[currentPageIndex - 1];
            boolean isFirstPoint = true;


            for (int i = 0; i < this.currentPath.length; i++) {

                if (isFirstPoint) {
                    isFirstPoint = false;
                    this.clipPath.moveTo((this.currentPath[i][0] * scaleX * multiplier) + binding.pathImageView.gapRect.left, (this.currentPath[i][1] * scaleY * multiplier) + binding.pathImageView.gapRect.top);
                } else if (this.currentPath[i].length >= 2) {
                    this.clipPath.lineTo((this.currentPath[i][0] * scaleX * multiplier) + binding.pathImageView.gapRect.left, (this.currentPath[i][1] * scaleY * multiplier) + binding.pathImageView.gapRect.top);
                }
            }
        } else {
            // With no outline data the toast shows and clipPath stays empty, so addBitmapToCanvas
            // sees zero bounds.
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadingDialog() {
        // The dialog is kept in loadingDialog so that the end of initCanvas's delayed page loop
        // can dismiss it.
        loadingDialog = WaitDialogue_x.show(this, "Loading...");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        Dialog dialog = new AlertDialog.Builder(AiComicStoryActivity.this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearSession();
                        finish();

                    }
                })
                .setNegativeButton("No", null)
                .show();
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button yesButton = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button noButton = (Button) dialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(tf);
        yesButton.setTypeface(tf);
        noButton.setTypeface(tf);
    }

    /**
     * "base64" input is decoded here and handed to LoadImageTask with an empty URL, so the task
     * keeps this bitmap. Other input is downloaded as a URL. Position -1 goes into
     * TransferUtil.selecteditemBgPosition. Malformed base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public void loadImage(String url, String sourceHint) {
        if (sourceHint.equals("base64")) {
            byte[] decodedString = Base64.decode(url, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            new LoadImageTask(-1, bitmap, false).execute("");
        } else {
            new LoadImageTask(-1, null, false).execute(url);
        }
    }

    @Override
    public void onClickSelectListener(Object stickerObject, MultiTouchPath.PointInfo itemHolder) {

        this.currentItem = (PathObjectImg) stickerObject;
        frameId = currentItem.getFrame_id();
        needsRedraw = true;
        binding.collageLayout.invalidate();

    }


    public void hideControls() {
        // Any exception from the loop is swallowed, so a mismatch between views and stickerItems
        // only ends the loop early.
        try {
            for (int i = 0; i < this.views.size(); i++) {
                stickerItems.get(i).setControlItemsHidden(true);
            }
        } catch (Exception e) {
            e.getSuppressed();
        }

    }

    /**
     * Shows the tool panel and hides the toolbar; the slide_in_up animation plays only while
     * editMode is still empty.
     */
    public void showBottomPanel() {
        binding.collageLayout.setVisibility(View.VISIBLE);
        binding.toolbarLayout.setVisibility(View.INVISIBLE);
        binding.overlayView.setVisibility(View.INVISIBLE);
        if (editMode.equals("")) {
            Animation mArrowUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            binding.bottomPanel.startAnimation(mArrowUpAnim);
        }
        binding.bottomPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns every tool to its unselected look, hides all tool panels and the opacity bar, and
     * shows the toolbar again.
     */
    public void resetToolbar() {
        binding.opacityLayout.setVisibility(View.INVISIBLE);
        binding.opacitySeekBar.setVisibility(View.INVISIBLE);
        binding.calloutRecycler.setVisibility(View.INVISIBLE);
        binding.fontRecycler.setVisibility(View.INVISIBLE);

        binding.frameButton.setBackground(getResources().getDrawable(R.drawable.refine_background));
        binding.frameButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.frameButtonText.setTextColor(Color.BLACK);

        binding.calloutIcon.setVisibility(View.VISIBLE);
        binding.calloutIconSelected.setVisibility(View.GONE);

        binding.textIcon.setVisibility(View.VISIBLE);
        binding.textIconSelected.setVisibility(View.GONE);

        binding.bottomPanel.setVisibility(View.INVISIBLE);
        binding.toolbarLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void BubbleItemClick(int position, int drawableId) {
    }

    @Override
    public void changeColorEffect(int color, int position) {
    }

    @Override
    public void changeFontGradient(String startColor, String endColor, int position) {
    }

    @Override
    public void changeTexture(Integer textureResId, int position) {
    }

    @Override
    public void BubbleItemClick(int position, Bitmap bitmap) {
        try {
            if (canEditCallout) {
                AiComicStoryActivity.selectedTemplateIndex = position;
                binding.opacitySeekBar.setVisibility(View.VISIBLE);
                binding.opacityLayout.setVisibility(View.VISIBLE);
                selectedColor=Color.WHITE;
                calloutColor=Color.BLACK;

                addSticker(position);
                if (selectedCallout != null) {
                    selectedCallout.resizeText();
                    binding.stickerView.invalidate();
                }

            }

        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }

    }
}
