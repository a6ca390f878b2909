package com.dormemex.cartooncomic.stripmaker.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import j3.ItemPickListener;

import m3.BackgroundAdapter;
import m3.BgItemAdapter;
import m3.BubbleAdapter;
import m3.CartoonAdapter;
import m3.CharacterItemAdapter;
import m3.FaceEffectAdapter;
import m3.FontAdapter2;
import m3.TextureAdapter;
import m3.ThumbnailAdapter;
import m3.ToolMenuAdapter;

import q3.ActivityToolBinding;

import v3.CategoryGroup;
import v3.CategoryItem;
import v3.FaceEffectItem;
import v3.PageItem;
import v3.StickerState;

import z3.CalloutState;
import z3.ExportSession;
import z3.PrefsHelper;

/**
 * Editor screen for one comic page. It routes taps from the callout, background, sticker, colour,
 * texture, font and face-effect pickers onto the sticker holder, and pans or zooms the image view
 * by touch. It also switches between the content layout and the billing lock panel.
 */
public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, ItemPickListener, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectItemListener, StickerHolderView.TextStickerCallback {



    /**
     * Static, so the selected page survives this activity being recreated within the same process;
     * onResume reapplies it.
     */
    public static int currentPageIndex = 0;

    @Override
    public void onResume() {
        super.onResume();

        // A true flag clears FLAG_SECURE so screenshots are allowed; any other value sets it so
        // screenshots are blocked. This is re-read on every resume so a change made elsewhere
        // takes effect on return.
        billingLocked = exportManager.getBoolean("global_billing_lock_bool");
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE); //SCREENSHOT ALLOW CODE
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); //SCREENSHOT SRTOP CODE
        }
        setCurrentPage(currentPageIndex);
        // Re-evaluates the lock panel after the page is restored. The argument is not "free", so
        // only the item's own access type can unlock it.
        clearText("");
    }


    private Bitmap sourceBitmap;
    Uri imageUri;

    Uri imageUri2 = null;

    private CharacterItemAdapter sampleAdapter;
    private BgItemAdapter stickerAdapter;

    public RecyclerView
            backgroundRecycler,
            stickerRecycler,
            characterCategoryRecycler;

    ImageView previewImage;
    FontAdapter2 colorAdapter;

    private RecyclerView faceEffectRecycler;
    FaceEffectAdapter effectAdapter;
    private Animation
            slideAnimation;
    Context appContext;
    ActivityToolBinding binding;
    ToolMenuAdapter pageController;
    int activeToolId = -1;
    String activeToolName = "";
    int activeIndex;
    LinearLayout billingLockPanel;
    ConstraintLayout contentLayout;
    boolean billingLocked;
    private SeekBar opacitySeekBar;
    private boolean isCanvasMode = true;

    int textColor = Color.BLACK;
    TextureAdapter comicRenderer;

    int currentTab = 0;

    /**
     * Scanned by clearText; a single premium layer is enough to show the lock panel.
     */
    public ArrayList<StickerState> layerList = new ArrayList<>();

    StickerHolderView stickerHolder;
    boolean filterApplied = false;
    private float minScale = 0f;
    private float lastTouchX;
    private float lastTouchY;
    private float maxScale = 1f;
    private boolean hasUnsavedChanges = false;
    PrefsHelper exportManager;

    private List<FaceEffectItem> effectItems = new ArrayList<>();
    int currentPanelIndex = 0;

    List<PageItem> cachedPages = new ArrayList<>();
    String lastImagePath;
    private int alignmentMode = 1, currentMode = 1;

    int activeToolMode = 1;
    int calloutColor = Color.BLACK;
    int strokeColor = Color.BLACK;
    float defaultRadius = 4;
    boolean hasPending = false;
    int faceIdFirst, faceIdSecond;
    int imageHeight, imageHeight2;
    List<CategoryItem> layerList2;
    boolean hasPaidContent = false;
    boolean autoSave = true;

    /**
     * filterId must be a valid index into cachedPages. Every page whose bitmap has the same pixels
     * as that one is checked, and the last match supplies effectItems. A new adapter is built on
     * every call.
     */
    public void selectFilter(int filterId) {
        Bitmap mainBitmap = cachedPages.get(filterId).getBitmap();
        for (PageItem item : cachedPages) {
            if (item.getBitmap().sameAs(mainBitmap)) {
                // This is the match!
                effectItems = item.getEffectItems();
            }
        }

        faceEffectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        effectAdapter = new FaceEffectAdapter(effectItems, this);
        faceEffectRecycler.setAdapter(effectAdapter);
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touches are ignored and passed on until an image has been loaded, since loadImageSource
        // is what sets this flag.
        if (!hasUnsavedChanges) {
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                hasPending = false;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Despite its name, minScale holds the finger spacing at the moment the second
                // finger lands. Each later move is measured against it.
                minScale = getPointerSpacing(event);
                maxScale = v.getScaleX();
                hasPending = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // A pinch is only handled while the flag set on the second finger-down holds. The
                // single-finger pan below runs only when it is false.
                if (event.getPointerCount() >= 2 && hasPending) {
                    float currentDist = getPointerSpacing(event);
                    float change = currentDist - minScale;
                    // Spacing changes of 0.05 or less are skipped, so tiny jitter does not rescale
                    // the view.
                    if (Math.abs(change) > 0.05f) {
                        float scaleFactor = currentDist / minScale;

                        // Get potential new scale
                        float targetScaleX = v.getScaleX() * scaleFactor;
                        float targetScaleY = v.getScaleY() * scaleFactor;

                        // CLAMP: Keep scale between 1.0 and 50.0
                        float min = 1.0f;
                        float max = 50.0f;
                        // The target is clamped to 1 to 50, and the view then moves 70% of the way
                        // toward it. Example: scale 2, spacing 100 to 120, factor 1.2, target 2.4,
                        // applied 2 + 0.4 * 0.7 = 2.28.
                        targetScaleX = Math.max(min, Math.min(max, targetScaleX));
                        targetScaleY = Math.max(min, Math.min(max, targetScaleY));

                        // Apply the smooth jump (0.7f multiplier)
                        v.setScaleX(v.getScaleX() + (targetScaleX - v.getScaleX()) * 0.7f);
                        v.setScaleY(v.getScaleY() + (targetScaleY - v.getScaleY()) * 0.7f);

                        // The baseline moves to the current spacing, so the next factor is
                        // relative to this frame rather than to the pinch start.
                        minScale = currentDist;
                    }
                } else if (!hasPending) {
                    // 1. Calculate how much the finger moved since the last frame
                    float dx = event.getX() - lastTouchX;
                    float dy = event.getY() - lastTouchY;

                    // 2. Calculate the new ideal position
                    float nextX = v.getTranslationX() + (dx * 1.2f);
                    float nextY = v.getTranslationY() + (dy * 1.2f);

                    // 3. Get Parent constraints
                    View parent = (View) v.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();

                    // 4. Calculate the LIMIT
                    float maxEdgeX = ((v.getWidth() * v.getScaleX()) - parentWidth) / 2;
                    float maxEdgeY = ((v.getHeight() * v.getScaleY()) - parentHeight) / 2;

                    // 5. Clamp the View to those limits
                    // Ensure it never exceeds maxEdge or goes below -maxEdge
                    nextX = Math.max(-maxEdgeX, Math.min(maxEdgeX, nextX));
                    nextY = Math.max(-maxEdgeY, Math.min(maxEdgeY, nextY));

                    // 6. Apply limited translation
                    v.setTranslationX(nextX);
                    v.setTranslationY(nextY);

                    // 7. Update last touch for the next frame
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                }
                break;

            // After a pinch, lifting one finger is not handled, so the flag stays true. The
            // remaining finger then does not pan until the next ACTION_DOWN.
            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    hasPending = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hasPending = false;
                minScale = 0;
                break;
        }
        // Once an image is loaded, every touch on the view is consumed here.
        return true;
    }

    public void loadImageSource(String source, String type) {
        // Set before decoding, so touch handling is enabled even if the load later fails.
        hasUnsavedChanges = true;
        if (type.equals("base64")) {
            // Base64 input is decoded on the calling thread. An undecodable payload gives a null
            // bitmap, which is still handed to the task. Any other type passes the source string
            // to the task unchanged.
            byte[] decodedString = Base64.decode(source, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            new BitmapLoadTask(decodedByte, false).execute("");
        } else {
            new BitmapLoadTask(null, false).execute(source);
        }
    }

    @Override
    public void applyColor(int color, int position) {
        // Nothing is applied until a callout is selected.
        if (CalloutState.noCalloutSelected) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Unlike the gradient and texture handlers, either condition alone selects the text branch
        // here.
        if (activeToolId == 1 || activeToolName.equals("text")) {
            if (stickerHolder.currentTextSticker != null && stickerHolder.currentTextSticker.getTextFromSticker().length() > 0) {
                // The text is non-empty at this point, so the sticker colour can be set.
                stickerHolder.currentTextSticker.getTextFromSticker();
                stickerHolder.setColorInCurrentStickerText(color);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
            if (layoutManager != null) {
                // When the tapped position equals the value from Z1, the list scrolls one item
                // further. This is bounded by comicRenderer's item count, which is valid for every
                // colour list because all four adapters are built from colorPalette2.
                int lastVisible = layoutManager.Z1();

                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        }


        // activeIndex is used as a drawable resource id. SRC_IN keeps the drawable's alpha and
        // replaces every visible pixel with the chosen colour.
        if (activeToolId == 0 && activeToolName.equals("callout")) {
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap colored = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(colored);
            canvas.drawBitmap(source, 0f, 0f, paint);
            stickerHolder.updateCurrentStickerBitmap(colored);
        } else if (activeToolId == 2 && activeToolName.equals("stroke")) {
            if (stickerHolder.currentTextSticker != null && stickerHolder.currentTextSticker.getTextFromSticker().length() > 0) {
                calloutColor = color;
                stickerHolder.currentTextSticker.setStroke(calloutColor, activeToolMode);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.strokeColorRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisible = layoutManager.Z1();

                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.strokeColorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        } else {
            if (stickerHolder.currentTextSticker != null && stickerHolder.currentTextSticker.getTextFromSticker().length() > 0) {
                strokeColor = color;
                stickerHolder.currentTextSticker.setShadow(defaultRadius, currentMode, alignmentMode, strokeColor);

            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
            int start = position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.shadowColorRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisible = layoutManager.Z1();

                if (start == lastVisible) {
                    // Scroll forward when the tapped item is the last visible one
                    int next = start + 1;
                    if (next < comicRenderer.getItemCount()) {
                        binding.textToolLayout.shadowColorRecycler.smoothScrollToPosition(next);
                    }
                    return;
                }
            }
            return;
        }
        // Every branch above except the callout tint returns first, so only a callout tint reaches
        // this scroll step.
        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.Z1();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }


    @Override
    public void applyGradient(String startHex, String endHex, int position) {
        // Here both the name and the id must match; otherwise the gradient is applied to the
        // callout bitmap.
        if (activeToolName.equals("text") && activeToolId == 1) {
            if (stickerHolder.currentTextSticker != null && stickerHolder.currentTextSticker.getTextFromSticker().length() > 0) {
                stickerHolder.currentTextSticker.setGradient(startHex, endHex);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap gradientBitmap = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(gradientBitmap);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both hex values must be valid colours.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startHex), Color.parseColor(endHex)});
            gradientDrawable.setBounds(0, 0, datta.getIntrinsicWidth(), datta.getIntrinsicHeight());
            gradientDrawable.draw(canvas);
            Paint paint = new Paint();
            // The gradient is drawn first, then DST_IN with the drawable keeps the gradient only
            // where the drawable is opaque. Reversing the two draws would lose the shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(source, 0f, 0f, paint);
            stickerHolder.updateCurrentStickerBitmap(gradientBitmap);
            paint.setXfermode(null);
        }

        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.Z1();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }

    @Override
    public void applyTexture(Integer texture, int position) {
        if (activeToolName.equals("text") && activeToolId == 1) {
            if (stickerHolder.currentTextSticker != null && stickerHolder.currentTextSticker.getTextFromSticker().length() > 0) {
                stickerHolder.currentTextSticker.setTextureOnText(texture);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Drawable datta = ContextCompat.getDrawable(this, activeIndex);
            Bitmap source = toBitmap(datta);
            Bitmap textureed = Bitmap.createBitmap(datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Bitmap resource = BitmapFactory.decodeResource(getResources(), texture);
            // The texture is stretched to the drawable's intrinsic size so that both bitmaps line
            // up pixel for pixel under the mask.
            Bitmap texturedSource = Bitmap.createScaledBitmap(resource, datta.getIntrinsicWidth(), datta.getIntrinsicHeight(), true);

            Canvas canvas = new Canvas(textureed);

            // Draw texture
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // The texture must be drawn before the DST_IN mask, because the mask only trims pixels
            // already on the canvas.
            canvas.drawBitmap(texturedSource, 0, 0, null);

            // Mask with original drawable bitmap (uncolored)
            canvas.drawBitmap(source, 0, 0, paint);
            stickerHolder.updateCurrentStickerBitmap(textureed);

        }


        int start = position;
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.textToolLayout.colorRecycler.getLayoutManager();
        if (layoutManager != null) {
            int lastVisible = layoutManager.Z1();

            if (start == lastVisible) {
                // Scroll forward when the tapped item is the last visible one
                int next = start + 1;
                if (next < comicRenderer.getItemCount()) {
                    binding.textToolLayout.colorRecycler.smoothScrollToPosition(next);
                }
                return;
            }
        }
    }

    @Override
    public void showSampleList(int position) {
        sampleAdapter = new CharacterItemAdapter(this, "PersonalComicActivity");
        characterCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        characterCategoryRecycler.setAdapter(sampleAdapter);
        characterCategoryRecycler.invalidate();
        sampleAdapter.notifyDataSetChanged();
        backgroundRecycler.setVisibility(View.INVISIBLE);
        characterCategoryRecycler.startAnimation(slideAnimation);
        characterCategoryRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * position must be a valid index into Splash_Activity.categoryList, whose items feed the
     * sticker list.
     */
    public void loadStickerList(int position) {
        layerList2 = Splash_Activity.categoryList.get(position).getItems();
        stickerAdapter = new BgItemAdapter(this, "PersonalComicActivity", layerList2, -1);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerRecycler.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();
        stickerRecycler.invalidate();
    }

    @Override
    public void onStickerDeselected() {

    }

    /**
     * The file name carries a timestamp to the second. The inserted Uri is also kept in imageUri.
     * Returns the DATA path of the new row, or "" if the insert, the stream or the query yields
     * nothing. I/O failures are rethrown unchecked.
     */
    public String saveBitmapToMediaStore(ContentResolver contentResolver, String nameStr, Bitmap bitmap) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String fileName = nameStr + "_" + timeStamp + ".jpg";

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        if (bitmap != null) {
            values.put(MediaStore.Images.Media.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, bitmap.getHeight());
        }

        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the image is placed under a subfolder of Pictures via RELATIVE_PATH.
            // Older versions use the default external images collection.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        }
        try {
            imageUri = contentResolver.insert(collection, values);

            if (imageUri != null) {

                OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(imageUri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        String filePath = cursor.getString(columnIndex);
                        // The cursor is closed only on this path.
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

    public void setupRecyclerViews() {

        // The fonts are laid out in a two-row grid that scrolls horizontally.
        GridLayoutManager lm0 = new GridLayoutManager(this, 2, LinearLayoutManager.HORIZONTAL, false);
        binding.textToolLayout.fontRecycler.setLayoutManager(lm0);
        colorAdapter = new FontAdapter2(this);
        binding.textToolLayout.fontRecycler.setAdapter(colorAdapter);
        binding.textToolLayout.fontRecycler.setHasFixedSize(true);
        binding.textToolLayout.fontRecycler.invalidate();
        colorAdapter.setListener(this);

        binding.textToolLayout.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // comicRenderer is reassigned for each list, so after this method it refers to the shadow
        // list's adapter. The item counts still agree because all four use colorPalette2.
        comicRenderer = new TextureAdapter(this, colorPalette2, null, null);
        comicRenderer.setListener(this);
        binding.textToolLayout.colorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.alternateColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new TextureAdapter(this, colorPalette2, null, null);
        comicRenderer.setListener(this);
        binding.textToolLayout.alternateColorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.strokeColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new TextureAdapter(this, colorPalette2, null, null);
        comicRenderer.setListener(this);
        binding.textToolLayout.strokeColorRecycler.setAdapter(comicRenderer);

        binding.textToolLayout.shadowColorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        comicRenderer = new TextureAdapter(this, colorPalette2, null, null);
        comicRenderer.setListener(this);
        binding.textToolLayout.shadowColorRecycler.setAdapter(comicRenderer);


    }

    public void clearText(String access) {

        // With the flag set, content is always shown and no premium check runs.
        billingLocked = exportManager.getBoolean("global_billing_lock_bool");
        if (billingLocked) {
            contentLayout.setVisibility(View.VISIBLE);
            billingLockPanel.setVisibility(View.GONE);
        } else {
            boolean isContainPremium = false;
            // Any premium layer locks the page, whatever the selected item's access type.
            for (StickerState layer : layerList) {
                if (layer.isPremium()) {
                    isContainPremium = true;
                    break;
                }
            }
            hasPaidContent = isContainPremium;
            if (hasPaidContent) {
                contentLayout.setVisibility(View.GONE);
                billingLockPanel.setVisibility(View.VISIBLE);
                return;
            }


            try {
                // If the list is empty or either index is out of range, visibility is left as it
                // was.
                if (Splash_Activity.categoryList != null && Splash_Activity.categoryList.size() > 0) {
                    if (Splash_Activity.categoryList.size() > currentPageIndex) {
                        if (Splash_Activity.categoryList.get(
                                currentPageIndex).getItems().size() > ExportSession.selectedItemIndex) {
                            if (((CategoryItem) Splash_Activity.categoryList.get(
                                    currentPageIndex).getItems().get(
                                    ExportSession.selectedItemIndex)).getAccessType().equals("free") || access.equals("free")) {
                                contentLayout.setVisibility(View.VISIBLE);
                                billingLockPanel.setVisibility(View.GONE);
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                billingLockPanel.setVisibility(View.VISIBLE);
                                return;
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Returns every style and alignment option to its unselected look before a new one is
     * highlighted.
     */
    public void hideStyleOptions() {
        binding.textToolLayout.boldOption.setBackground(null);
        binding.textToolLayout.italicOption.setBackground(null);
        binding.textToolLayout.underlineOption.setBackground(null);
        binding.textToolLayout.alignLeftOption.setBackground(null);
        binding.textToolLayout.alignCenterOption.setBackground(null);
        binding.textToolLayout.alignRightOption.setBackground(null);
        binding.textToolLayout.alignLeftIcon.setImageResource(R.drawable.lefticon);
        binding.textToolLayout.alignCenterIcon.setImageResource(R.drawable.centericon);
        binding.textToolLayout.alignRightIcon.setImageResource(R.drawable.righticon);
    }

    public void runSegmentation(int position) {

        Bitmap sourceBitmap1;
        // If either stored dimension exceeds 700, the bitmap is passed through scaleBitmap with a
        // 700 by 700 bound first.
        if (imageHeight > 700 || imageHeight2 > 700) {
            sourceBitmap1 = scaleBitmap(sourceBitmap, 700, 700);
        } else {
            sourceBitmap1 = sourceBitmap;
        }


        if (sourceBitmap1 != null) {
            // faceIdFirst receives the height and faceIdSecond the width, in that order.
            faceIdFirst = sourceBitmap1.getHeight();
            faceIdSecond = sourceBitmap1.getWidth();

            Bitmap destinationBitmap = Bitmap.createBitmap(
                    sourceBitmap1.getWidth(), sourceBitmap1.getHeight(), Bitmap.Config.ARGB_8888);
            // The canvas is filled with white before drawing, so transparent source pixels come
            // out white in the saved image.
            destinationBitmap.eraseColor(getResources().getColor(R.color.white));

            Canvas canvas = new Canvas(destinationBitmap);
            canvas.drawBitmap(sourceBitmap1, 0, 0, null);

            try {
                imageUri2 = createImageUri(appContext, destinationBitmap, "Image_Segmentation_IO");
                // position must be a valid index into effectItems, which selectFilter fills from
                // the matching page.
                togglePanelWithGender(imageUri2, lastImagePath, position, effectItems.get(position).getLabel());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }


}
