package com.dormemex.cartooncomic.stripmaker.activity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.ComicItem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import adapter.BackgroundAdapter;
import adapter.BgItemAdapter;
import adapter.BubbleAdapter;
import adapter.CartoonAdapter;
import adapter.FaceEffectAdapter;
import adapter.ThumbnailAdapter;

import callback.ToolCallback;

import databinding.PersonalComicBinding;

import model.PageItem;
import model.StickerState;

import util.CalloutState;
import util.ExportSession;
import util.PrefsHelper;

public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, ToolCallback, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectListener, StickerHolderView.TextStickerCallback {
    Uri imageUri;
    Uri imageUri2 = null;
    Context appContext;
    ComicItem comicPage;
    /**
     * The last entry is the active layer. Blending, fading and applyFirstBitmap all write to it.
     */
    public ArrayList<ComicItem> layerViews = new ArrayList<>();
    public static int currentIndex;
    ImageView backgroundImageView;
    private ImageView colorImageView;
    private ImageView backgroundImage2;
    private ImageView effect2View;
    private ImageView colorButton2;
    private ImageView deleteButton2;
    private ImageView cropImageView;
    public ImageView backgroundImage;
    ImageView filterImageView;
    RelativeLayout includeLayout;
    LinearLayout billingLockPanel;
    LinearLayout colorPalette;
    View backLayer;
    private TextView nameText;
    ImageView femaleIcon;
    LinearLayout cameraLayout;
    RelativeLayout bottomBar;
    int imageHeight;
    ConstraintLayout contentLayout;
    public ImageView applyButton;
    LinearLayout aiBgButton;
    public ImageView nextButton;
    LinearLayout backLayout;
    ImageView previewImage;
    ImageView deleteButton;
    public HorizontalScrollView faceScrollView;
    private int selectedItemIndex;
    ProgressDialog loadingDialog;
    private EditText editText;
    public RecyclerView characterCategoryRecycler;
    public RecyclerView backgroundRecycler;
    private RecyclerView faceEffectRecycler;
    private RecyclerView allBitmapRecycler;
    public RecyclerView backgroundCategoryRecycler;
    public RecyclerView stickerRecycler;
    ConstraintLayout mainLayout;
    StickerHolderView stickerHolder;
    public ImageView backgroundButton;
    public ImageView bubbleStickerButton;
    public ImageView colorButton;
    public ImageView filterButton;
    boolean hasPending;
    int imageHeight2;
    public static ProgressDialog progressDialog;
    private SeekBar opacitySeekBar;
    RelativeLayout bottomPanel;
    private RelativeLayout baseView;
    boolean billingLocked = false;
    CardView importCard;
    RelativeLayout canvasLayout;
    private Bitmap filteredBitmap = null;
    int currentTab = 0;
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private ArrayList<Bitmap> currentBitmaps;
    private ArrayList<Integer> colorIndexList = new ArrayList<>();
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    ThumbnailAdapter bitmapAdapter;
    /**
     * This runs parallel to layerViews, and each StickerState wraps one ComicItem from that list.
     */
    public ArrayList<StickerState> layerList = new ArrayList<>();
    boolean filterApplied = false;
    public Typeface fontBlock;
    public Typeface fontSlotTwentyFive;
    PersonalComicBinding binding;
    PrefsHelper exportManager;
    String lastImagePath;
    private float minScale = 0.0f;
    private float maxScale = 1.0f;
    private Animation slideDownAnimation;
    private Animation slideAnimation;


    int currentPanelIndex = 0;

    List<PageItem> cachedPages = new ArrayList<>();

    int activeToolMode = 1;
    float defaultRadius = 4.0f;
    public boolean isCalloutMode = false;
    private boolean isCanvasMode = true;
    /**
     * This is the slot in a bitmap group that the opacity listener blends from. It matches the
     * slot that applyFirstBitmap overwrites.
     */
    private int bitmapIndex = 4;

    int activeToolId = -1;
    /**
     * This is 0xFF000000, opaque black in ARGB.
     */
    int textColor = -16777216;

    private Bitmap sourceBitmap = null;

    private int indexOfInteger(ArrayList<Integer> list, Integer item) {
        for (int index = 0;index < list.size();++index) {
            if (item == list.get(index)) {
                return index;
            }
        }
        return -1;
    }
    private void loadAnimations() {
        // Load animations
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.up_to_down);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.animatin_down_to_up);
    }
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // This returns the drawable's own backing bitmap, not a copy. Changing or recycling it
            // affects the drawable.
            Bitmap bitmap = bitmapDrawable.getBitmap();
            return bitmap;
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size report -1, which createBitmap rejects. Callers must
        // pass a drawable that has a real width and height.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // Shows or hides the gender picker sheet; each option passes the chosen gender on
    private void toggleGenderSheet(Uri uri, String name, int position, String path) {
        // currentPanelIndex works as an open flag here. A value of 0 opens the sheet and sets it
        // to 1, and any other value closes the sheet and resets it to 0.
        int panelIndex = this.currentPanelIndex;
        if (panelIndex == 0) {
            this.currentPanelIndex = panelIndex + 1;
            cameraLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.setClickable(true);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_up);
            cameraLayout.startAnimation(animation);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.colortransparent));
        } else {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_down);
            cameraLayout.startAnimation(animation);
            bottomBar.setBackgroundColor(0);
            bottomBar.setClickable(false);
            cameraLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            this.currentPanelIndex = 0;
        }
        // The listeners are rebound on every call so they capture the latest uri, name, position
        // and path. The icon and its button send the same gender.
        femaleIcon.setOnClickListener(view -> applyGenderSelection(uri, "Female", path, name, position));
        previewImage.setOnClickListener(view -> applyGenderSelection(uri, "Female", path, name, position));
        filterImageView.setOnClickListener(view -> applyGenderSelection(uri, "Male", path, name, position));
        deleteButton.setOnClickListener(view -> applyGenderSelection(uri, "Male", path, name, position));
    }

    // Renders the base view into a new bitmap, or returns null when there is no base view
    private Bitmap captureBaseView() {
        View view = baseView;
        Bitmap bitmap;
        if (view != null) {
            int height = view.getHeight();
            // A view that has not been laid out yet has width or height 0, and createBitmap throws
            // for that. Call this only after layout.
            bitmap = Bitmap.createBitmap(baseView.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            baseView.draw(canvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    private void initViews() {
        // This is a static handoff from EraseActivity, and it may be null. Every layer and filter
        // step below is skipped when it is null.
        sourceBitmap = EraseActivity.resultBitmap;

        progressDialog = new ProgressDialog(this);

        // === Font Setup ===
        Typeface fontFranklin = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        nameText = findViewById(R.id.tvsname);
        nameText.setText(ExportSession.sessionName);
        aiBgButton = findViewById(R.id.AIlayout);
        nameText.setTypeface(fontFranklin);

        // === Base Layout Setup ===
        baseView = findViewById(R.id.baseView);
        bottomBar = findViewById(R.id.bottomSheetTrigger);
        includeLayout = findViewById(R.id.includelayout);
        cameraLayout = includeLayout.findViewById(R.id.cameralayout);
        filterImageView = includeLayout.findViewById(R.id.male);
        deleteButton = includeLayout.findViewById(R.id.male_button);
        femaleIcon = includeLayout.findViewById(R.id.female);
        previewImage = includeLayout.findViewById(R.id.female_button);
        colorPalette = findViewById(R.id.imagePalette);
        backgroundImage = findViewById(R.id.iv_backgd);
        billingLockPanel = findViewById(R.id.premium_layout);
        contentLayout = findViewById(R.id.savenextlayout);
        editText = findViewById(R.id.editText);
        faceEffectRecycler = findViewById(R.id.faceeffect);
        backLayout = findViewById(R.id.backView);
        nextButton = findViewById(R.id.nextView);
        applyButton = findViewById(R.id.applyview);
        bubbleStickerButton = findViewById(R.id.iv_bubble_sticker);
        backgroundButton = findViewById(R.id.iv_background);
        filterButton = findViewById(R.id.iv_filter);
        colorButton = findViewById(R.id.iv_color);
        importCard = findViewById(R.id.iv_import_btm);
        canvasLayout = findViewById(R.id.relative_layout);
        backLayer = findViewById(R.id.backL);
        mainLayout = findViewById(R.id.recycler_holder);

        characterCategoryRecycler = findViewById(R.id.charCat_recycler);
        backgroundCategoryRecycler = findViewById(R.id.bgCat_recycler);
        stickerRecycler = findViewById(R.id.bgItem_recycler);
        backgroundRecycler = findViewById(R.id.charItem_recycler);

        faceScrollView = findViewById(R.id.cslFaceview);
        stickerHolder = findViewById(R.id.stickerHolderView);

        stickerHolder.setTextStickerSelectionCallback(this);
        cropImageView = findViewById(R.id.iv_orignal);
        backgroundImage2 = findViewById(R.id.iv_effect1);
        effect2View = findViewById(R.id.iv_effect2);
        colorImageView = findViewById(R.id.iv_effect3);
        colorButton2 = findViewById(R.id.iv_effect4);
        deleteButton2 = findViewById(R.id.iv_effect5);
        backgroundImageView = findViewById(R.id.down_arrow_char);

        if (sourceBitmap != null) {
            // imageHeight2 receives the bitmap's width and imageHeight its height.
            imageHeight2 = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();

            ComicItem sv = new ComicItem(this, sourceBitmap);
            // The thumbnail list gets EraseActivity.originalBitmap, not sourceBitmap, so the first
            // thumbnail and the canvas layer can differ.
            bitmapList.add(EraseActivity.originalBitmap);

            canvasLayout.addView(sv);
            comicPage = sv;
            layerList.add(new StickerState(sv, false));
            layerViews.add(sv);

            CalloutState.imageLoaded = true;
        }

        // This records the top layer index, for example 0 after one layer is added. When no source
        // bitmap exists, the value recorded is -1.
        colorIndexList.add(layerViews.size() - 1);
        // Only one group is ever added here, so currentBitmaps can only be group 0 at startup.
        bitmapGroups.add(createEmptyBitmapList());


        // Set up currentBitmaps and show them after a short delay
        currentBitmaps = bitmapGroups.get(0);
        // The thumbnails appear after 500 ms. The filter task below is posted for 400 ms, so it is
        // started first.
        new Handler().postDelayed(() -> showBitmaps(currentBitmaps), 500);

        // === Bitmap Thumbnail Recycler ===
        allBitmapRecycler = findViewById(R.id.all_bitmap);
        LinearLayoutManager bitmapLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        allBitmapRecycler.setLayoutManager(bitmapLayoutManager);
        bitmapAdapter = new ThumbnailAdapter(this, bitmapList);
        allBitmapRecycler.setAdapter(bitmapAdapter);

        // === FilterTask execution ===
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sourceBitmap != null) {
                    faceScrollView.setVisibility(View.VISIBLE);
                    // The filter task starts only when a source bitmap exists, and the face strip
                    // is shown just before it runs.
                    new FilterTask().execute();
                }
            }
        }, 400);


        // === Opacity SeekBar ===
        opacitySeekBar = findViewById(R.id.color_picker);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Callout fading applies only when callout mode is on and tool 0 is active. A
                // locked callout ignores the seek bar entirely.
                if (isCalloutMode && activeToolId == 0) {
                    if (CalloutState.locked) return;
                    if (progress >= 0 && progress <= seekBar.getMax()) {
                        if (stickerHolder.calloutSticker != null) {
                            stickerHolder.setAlphaColrForCallout(progress);
                        }
                    }
                } else {
                    // The fade path reads slot bitmapIndex of group currentIndex, so that group
                    // must hold at least five bitmaps. This read sits outside the try, so a
                    // shorter group throws here. currentIndex is static and is shared by every
                    // instance of this activity.
                    Bitmap bgBitmap = currentTab == 1 ? filteredBitmap : bitmapGroups.get(currentIndex).get(bitmapIndex);
                    Bitmap foldedBitmap = blendBitmaps(bgBitmap, sourceBitmap);
                    try {
                        Bitmap opaqueBitmap = blendWithStrength(sourceBitmap, foldedBitmap, progress);
                        // The blended result always goes to the first image layer of the topmost
                        // ComicItem. Any failure in blending or lookup ends in a toast, and the
                        // layer is left unchanged.
                        layerViews.get(layerViews.size() - 1).imageLayers.get(0).setBitmap(opaqueBitmap);

                        layerViews.get(layerViews.size() - 1).invalidate();
                    } catch (Exception e) {
                        Toast.makeText(PersonalComicWithTextToolActivity.this, "Filter effect not worked", Toast.LENGTH_SHORT).show();
                        e.getMessage();
                    }
                }
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        setupListeners();
        filterButton.setImageResource(R.drawable.selectedfiltericon);

        cachedPages.clear();

        if (sourceBitmap != null) {
            // The page cache is rebuilt from scratch. It gets an entry, and filter 0 is
            // preselected, only when a source image was loaded.
            cachedPages.add(new PageItem(getFilterItems(), sourceBitmap));
            selectFilter(0);
        }


    }

    private double getCanvasWidth() {
        double maxFreq = 0.0;
        try {
            // This reads the CPU's maximum clock in kHz and divides by one million to get GHz. For
            // example, "2400000" gives 2.4. A missing file gives 0.0, but a line that is not a
            // number throws NumberFormatException, which is not caught.
            FileReader fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            BufferedReader br = new BufferedReader(fr);
            String line = br.readLine();
            if (line != null) {
                maxFreq = Double.parseDouble(line) / 1_000_000; // GHz
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return maxFreq;
    }

    private double getCanvasHeight() {
        StatFs stat = new StatFs(Environment.getRootDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        // This is the total size of the system partition in GiB. For example, 4096-byte blocks
        // times 1,048,576 blocks gives 4.0. The product is a long, so it does not overflow for
        // realistic sizes.
        return (blockSize * totalBlocks) / (1024.0 * 1024.0 * 1024.0);
    }

    /**
     * The shared panels are reset first, and then only the branch for the tapped tool shows its
     * own panels. An unknown id leaves just the shared reset in place.
     */
    private void clearHighlight(View view) {
        mainLayout.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        applyButton.setVisibility(View.VISIBLE);

        aiBgButton.setVisibility(View.GONE);
        binding.toolLayout.overlayPanel.setVisibility(View.GONE);
        binding.toolLayout.optionPanel.setVisibility(View.GONE);

        int id = view.getId();

        // Hide and show items based on which id is selected
        if (id == R.id.iv_background) {
            backLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            colorPalette.setVisibility(View.GONE);
            allBitmapRecycler.setVisibility(View.GONE);
            aiBgButton.setVisibility(View.VISIBLE);
            binding.toolLayout.categoryPanel.setVisibility(View.VISIBLE);
            binding.toolLayout.itemPanel.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_bubble_sticker) {
            backLayer.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            colorPalette.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);

            binding.toolLayout.categoryPanel.setVisibility(View.VISIBLE);
            binding.toolLayout.itemPanel.setVisibility(View.VISIBLE);

        } else if (id == R.id.iv_color) {
            backLayer.setVisibility(View.VISIBLE);
            colorPalette.setVisibility(View.VISIBLE);
            faceScrollView.setVisibility(View.GONE);
            opacitySeekBar.setVisibility(View.INVISIBLE);
            allBitmapRecycler.setVisibility(View.GONE);
            return;
        } else if (id == R.id.iv_filter) {
            backLayer.setVisibility(View.GONE);
            faceScrollView.setVisibility(View.VISIBLE);
            opacitySeekBar.setVisibility(View.VISIBLE);
            allBitmapRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the soft keyboard if it's currently visible.
     *
     * @param activity The activity from which the keyboard should be dismissed.
     */
    public static void dismissOverlay(Activity activity) {
        // Get the InputMethodManager (responsible for managing the keyboard)
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Get the currently focused view
        View currentFocusView = activity.getCurrentFocus();

        // If no view is focused, create a new view to avoid null reference
        if (currentFocusView == null) {
            currentFocusView = new View(activity);
        }

        // Hide the keyboard from the current view's window
        inputMethodManager.hideSoftInputFromWindow(
                currentFocusView.getWindowToken(), 0
        );
    }

    private void applyFirstBitmap(Bitmap bitmap) {
        // The input is copied to ARGB_8888 before blending, so the blend always gets that config.
        // filteredBitmap keeps the blended result, and the opacity listener uses it when
        // currentTab is 1.
        Bitmap result = blendBitmaps(bitmap.copy(Bitmap.Config.ARGB_8888, false), sourceBitmap);

        filteredBitmap = result;

        int size = layerViews.size();
        try {
            // Both branches write to the last layer, because with one layer index 0 is also the
            // last. If layerViews is empty, get throws and is caught. comicPage then keeps its
            // earlier value, which the invalidate below needs to be non-null.
            if (size == 1) {
                layerViews.get(0)
                        .imageLayers.get(0)
                        .setBitmap(result);

                this.comicPage = layerViews.get(0);
            } else {
                ArrayList<ComicItem> layers = layerViews;
                layers.get(layers.size() - 1)
                        .imageLayers.get(0)
                        .setBitmap(result);

                this.comicPage = layerViews.get(layerViews.size() - 1);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

        this.comicPage.invalidate();

        // Only the first StickerState that wraps the active page is deselected.
        for (StickerState sticker : layerList) {
            if (this.comicPage == sticker.getComicItem()) {
                sticker.setSelected(false);
                break;
            }
        }

        backgroundImage2.setClickable(true);
        effect2View.setClickable(true);
        colorImageView.setClickable(true);
        colorButton2.setClickable(true);
        deleteButton2.setClickable(true);

        Log.d("ListFirst", "ListOfFirst" + bitmapGroups);

        try {
            // Slot 4 gets the unblended input, which is the same slot the opacity listener reads
            // while bitmapIndex keeps its value of 4. If the group has fewer than five entries,
            // set throws and the thumbnails are not refreshed.
            bitmapGroups.get(currentIndex).set(4, bitmap);
            showBitmaps(currentBitmaps = bitmapGroups.get(currentIndex));
        } catch (Exception ex) {
            ex.getMessage();
        }
        opacitySeekBar.setVisibility(View.VISIBLE);
        // Min is set before progress because setProgress clamps to the current range. setProgress
        // also fires onProgressChanged when the value changes, so the top layer is blended again
        // at strength 180 right away.
        opacitySeekBar.setMin(100); // Set the min value
        opacitySeekBar.setProgress(180); // Then set progress


        clearText("");
    }
}
