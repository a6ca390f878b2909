package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.Sticker;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.data.ComicItem;
import com.dormemex.cartooncomic.stripmaker.data.FilterState;
import com.dormemex.cartooncomic.stripmaker.data.StickerListItem;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import adapter.BackgroundAdapter;
import adapter.BgItemAdapter;
import adapter.ToolMenuAdapter;
import adapter.BubbleAdapter;
import adapter.CartoonAdapter;
import adapter.FaceEffectAdapter;
import adapter.FontAdapter;
import adapter.ThumbnailAdapter;
import callback.AdapterCallback;
import helper.ActivityHelper;

import databinding.PersonalComicWithTextToolBinding;

import model.CategoryGroup;
import model.FaceEffectItem;
import model.PageItem;
import model.CategoryItem;
import model.StickerState;
import utils.EditorState;
import utils.PrefsHelper;
import utils.SaveConfig;

/**
 * Editor screen that stacks cut-out photo layers (ComicItem) and text callout stickers on one
 * canvas. fontList and currentIndex are static, so they are shared by every instance of this
 * screen and survive it.
 */
public class PersonalComicWithTextToolActivity extends AppCompatActivity implements CartoonAdapter.CartoonItemListener, BackgroundAdapter.BackgroundItemListener, BubbleAdapter.BubbleItemListener, AdapterCallback, ThumbnailAdapter.ThumbnailSelectListener, BgItemAdapter.CharacterItemListener, View.OnTouchListener, FaceEffectAdapter.FaceEffectItemListener, StickerHolderView.TextStickerCallback {
    public static ArrayList<Typeface> fontList;
    public static int currentIndex;
    public Typeface fontSlotTwentyNine;
    private ImageView cropImageView;
    private BubbleAdapter decorAdapter;
    public ImageView backgroundImage;
    private ArrayList<Bitmap> currentBitmaps;
    ThumbnailAdapter bitmapAdapter;
    public ImageView filterButton;
    private RelativeLayout baseView;
    ComicItem comicPage;
    LinearLayout colorPalette;
    RelativeLayout includeLayout;
    private FrameLayout frameContainer;
    RelativeLayout bottomPanel;
    boolean billingLocked;
    PrefsHelper exportManager;
    PersonalComicWithTextToolBinding binding;
    String lastImagePath;
    ProgressDialog loadingDialog;
    public RecyclerView stickerRecycler;
    private float lastTouchX;
    private float lastTouchY;
    LinearLayout cameraLayout;
    RelativeLayout bottomBar;
    public Typeface fontSlotOne;
    RelativeLayout canvasLayout;
    public HorizontalScrollView faceScrollView;
    ImageView femaleIcon;
    LinearLayout billinglockpanel;
    ImageView previewIcon;
    public Typeface fontSlotSeventeen;
    View backLayer;
    int imageHeight;
    int imageWidth;
    private Bitmap sourceBitmap;
    Context context;
    private ImageView backgroundImage2;
    public Typeface fontSlotThirtyOne;
    private ImageView effect2View;
    StickerHolderView stickerHolder;
    private ImageView colorImageView;
    FontAdapter colorAdapter;
    private ImageView colorButton2;
    ToolMenuAdapter toolMenuAdapter;
    public Typeface fontItalic;
    private ImageView deleteButton2;
    public Typeface fontBlock;
    public Typeface fontSlotTwentyFive;
    private SeekBar opacitySeekBar;
    public boolean isCalloutMode = false;
    private int bitmapIndex = 4;
    String activeToolName = "";
    boolean isTextChanged = false;
    int textColor = Color.BLACK;
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private ArrayList<Integer> colorIndexList = new ArrayList<>();
    private ArrayList<ArrayList<Bitmap>> bitmapGroups = new ArrayList<>();
    public ArrayList<ComicItem> layerViews = new ArrayList<>();
    public ArrayList<StickerListItem> STickerarrList = new ArrayList<>();
    public ArrayList<StickerState> layerList = new ArrayList<>();
    private boolean hasUnsavedChanges = false;
    private List<FaceEffectItem> effectItems = new ArrayList<>();
    int currentPanelIndex = 0;
    Uri imageUri2 = null;
    List<PageItem> cachedPages = new ArrayList<>();
    boolean hasPaidContent = false;
    boolean isSaved = false;
    float scaleFactor = 2.0F;

    /**
     * Shows the save confirmation dialog. Pressing OK runs updateUiState(); touching outside the
     * dialog does not close it.
     */
    public void finishSaving() {
        Typeface tf3 = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        String message = "Image Saved In Your Gallery & \"" + SaveConfig.folderName + "\" Folder Name .";

        AlertDialog.Builder alert_box = new AlertDialog.Builder(PersonalComicWithTextToolActivity.this);
        alert_box.setMessage(message);
        alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                updateUiState();
            }
        });
        final Dialog dialog3 = alert_box.show();
        dialog3.setCanceledOnTouchOutside(false);
        // The message and button views are looked up only after show(), because the dialog's views
        // exist only once it has been shown.
        TextView message2 = (TextView) dialog3.getWindow().findViewById(android.R.id.message);
        Button button = (Button) dialog3.getWindow().findViewById(android.R.id.button1);
        message2.setTypeface(tf3);
        button.setTypeface(tf3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This must run before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exportManager = new PrefsHelper(this);
        this.lastImagePath = this.exportManager.getString("secretkey");

        // Screenshots and non-secure displays are blocked with FLAG_SECURE unless the stored
        // billing-lock flag is true.
        billingLocked = exportManager.getBoolean("global_billing_lock_bool");
        if (billingLocked) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        ActivityHelper.init(this);
        binding = PersonalComicWithTextToolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dismissOverlay(this);


        bottomPanel = (RelativeLayout) findViewById(R.id.mainlayout);
        initViews();

        context = this;
        // These are global editor flags. They are set here and reset on back press, so other
        // screens can tell that an editor is open and that nothing is pending.
        Splash_Activity.isEditorOpened = true;
        EditorState.pendingChange = false;

        // The canvas is square: both sides equal the screen width. For example, a 1080 px wide
        // screen gives a 1080 x 1080 canvas.
        baseView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        baseView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;


        // The default background is the fourth item of the first category. This needs at least one
        // group with four or more items; only null is checked here.
        ArrayList<CategoryGroup> categories = Splash_Activity.categoryList;
        if (categories != null) {
            if (categories.get(0).getItems() != null) {
                CategoryItem backgroundItem = (CategoryItem) Splash_Activity.categoryList.get(0).getItems().get(3);
                String url = backgroundItem.getUrl();
                Glide.with(context).load(url).into(backgroundImage);
            }
        }
        frameContainer = (FrameLayout) findViewById(R.id.textFrameView);
        frameContainer.getLayoutParams().width = (int) (getResources().getDisplayMetrics().widthPixels);
        frameContainer.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels);

        // Any touch on the main layout clears isTextChanged. Returning false leaves the touch
        // unconsumed, so child views still receive it.
        bottomPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTextChanged = false;
                return false;
            }
        });
        setupRecyclerViews();
        // Listeners from setupListeners() are attached only on API 26 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupListeners();
        }
        loadAnimations();
        initComponents(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies the picked font from fontList to the current callout. It applies only when a sticker
     * exists, a callout is selected and it already holds text; otherwise a toast explains which
     * step is missing. The scroll check below runs in every case.
     */
    @Override
    public void onItemPicked(int i) {
        if(this.stickerHolder.stickers.size() > 0) {
            if (EditorState.noCalloutSelected) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (this.stickerHolder.currentSticker.getTextFromSticker().length() > 0) {
                this.stickerHolder.currentSticker.setFontFamily(fontList.get(i));
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        }
        else
            Toast.makeText(this,"Please add callout first!",Toast.LENGTH_SHORT).show();

        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.toolLayout.fontRecycler.getLayoutManager();

        // Scroll one further when the picked font is at the visible edge
        if (layoutManager != null && i == layoutManager.Z1() && i + 1 < colorAdapter.e()) {
            binding.toolLayout.fontRecycler.smoothScrollToPosition(i + 1);
        }
    }

    /**
     * The callout tools appear only while at least one sticker exists. The opacity bar is also
     * hidden while the active tool is "text".
     */
    public void updateCalloutControls() {
        if(stickerHolder.stickers.size() > 0){
            this.stickerRecycler.setVisibility(View.VISIBLE);
            this.colorPalette.setVisibility(View.VISIBLE);
            if(!activeToolName.equals("text")){
                this.opacitySeekBar.setVisibility(View.VISIBLE);
            }else{
                this.opacitySeekBar.setVisibility(View.INVISIBLE);
            }
        }
        else {
            this.colorPalette.setVisibility(View.INVISIBLE);
            this.stickerRecycler.setVisibility(View.INVISIBLE);
            this.opacitySeekBar.setVisibility(View.INVISIBLE);
        }
    }


    public void hideTextControls() {
        this.binding.toolLayout.fontRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.colorRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.strokeLayout.setVisibility(View.GONE);
        this.binding.toolLayout.shadowLayout.setVisibility(View.GONE);
        this.binding.toolLayout.opacityLayout.setVisibility(View.GONE);
        this.binding.toolLayout.alignLayout.setVisibility(View.GONE);
        this.binding.toolLayout.backgroundLayout.setVisibility(View.GONE);
        this.binding.toolLayout.spacingLayout.setVisibility(View.GONE);
        this.binding.toolLayout.styleLayout.setVisibility(View.GONE);
        this.binding.toolLayout.curveLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStickerSelected(Sticker stickerView, boolean isShowOptions) {


    }
    /**
     * The result takes its size and config from bitmap1. bitmap2 is drawn at the origin with alpha
     * 0 to 255. At 0 the output equals bitmap1; at 255, opaque pixels of bitmap2 fully cover it.
     */
    public Bitmap blendWithAlpha(Bitmap bitmap1, Bitmap bitmap2, int alpha) {
        Bitmap blendedBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(blendedBitmap);
        Paint paint = new Paint();
        paint.setAlpha(alpha); // set alpha to control opacity (0-255)
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        canvas.drawBitmap(bitmap2, 0, 0, paint);
        return blendedBitmap;
    }

    /**
     * Resets the six face preview slots to fixed drawables, but only once a source bitmap has been
     * set.
     */
    public void showBitmaps(ArrayList<Bitmap> list) {
        if (sourceBitmap != null) {
            cropImageView.setImageResource(R.drawable.original);
            backgroundImage2.setImageResource(R.drawable.face04);
            effect2View.setImageResource(R.drawable.face02);
            colorImageView.setImageResource(R.drawable.face03);
            colorButton2.setImageResource(R.drawable.face05);
            deleteButton2.setImageResource(R.drawable.face01);
        }
    }


    /**
     * Builds a new list on every call, so each PageItem gets its own items. There are eleven
     * entries, c1 to c11, none selected.
     */
    public List<FaceEffectItem> getFaceEffectItems() {
        List<FaceEffectItem> itemList = new ArrayList<>();

        itemList.add(new FaceEffectItem(R.drawable.c1, null, false, "C1"));
        itemList.add(new FaceEffectItem(R.drawable.c2, null, false, "C2"));
        itemList.add(new FaceEffectItem(R.drawable.c3, null, false, "C3"));
        itemList.add(new FaceEffectItem(R.drawable.c4, null, false, "C4"));
        itemList.add(new FaceEffectItem(R.drawable.c5, null, false, "C5"));
        itemList.add(new FaceEffectItem(R.drawable.c6, null, false, "C6"));
        itemList.add(new FaceEffectItem(R.drawable.c7, null, false, "C7"));
        itemList.add(new FaceEffectItem(R.drawable.c8, null, false, "C8"));
        itemList.add(new FaceEffectItem(R.drawable.c9, null, false, "C9"));
        itemList.add(new FaceEffectItem(R.drawable.c10, null, false, "C10"));
        itemList.add(new FaceEffectItem(R.drawable.c11, null, false, "C11"));

        return itemList;
    }

    public void showPremiumDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.threetimesdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lp);

        LinearLayout premiumLayout = (LinearLayout) dialog.findViewById(R.id.premium_layout);
        premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(PersonalComicWithTextToolActivity.this, InAppPurchaseNew.class);
                startActivity(s);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Each pair is a start and end color in #rrggbb form, 21 pairs in all.
     */
    public List<Pair<String, String>> getFontPairs() {
        List<Pair<String, String>> colorPairs = new ArrayList<>();

        colorPairs.add(new Pair<>("#ff0000", "#fbf800"));
        colorPairs.add(new Pair<>("#a507ff", "#38e7d4"));
        colorPairs.add(new Pair<>("#ff0000", "#fbf800"));
        colorPairs.add(new Pair<>("#e82020", "#d718f4"));
        colorPairs.add(new Pair<>("#2f3c7e", "#ee858b"));
        colorPairs.add(new Pair<>("#00ff8a", "#1567ed"));
        colorPairs.add(new Pair<>("#0071fd", "#df5ad1"));
        colorPairs.add(new Pair<>("#00ff66", "#f74860"));
        colorPairs.add(new Pair<>("#cc00ff", "#d6a93d"));
        colorPairs.add(new Pair<>("#0000ff", "#19847b"));
        colorPairs.add(new Pair<>("#6000ff", "#fe00d7"));
        colorPairs.add(new Pair<>("#00ff9c", "#ffd800"));
        colorPairs.add(new Pair<>("#890f0f", "#1d4ff1"));
        colorPairs.add(new Pair<>("#e51111", "#225283"));
        colorPairs.add(new Pair<>("#043722", "#00c0ff"));
        colorPairs.add(new Pair<>("#4b6787", "#78fa96"));
        colorPairs.add(new Pair<>("#1eff00", "#1d209a"));
        colorPairs.add(new Pair<>("#ef0909", "#4a1ba2"));
        colorPairs.add(new Pair<>("#a8ff00", "#78fa96"));
        colorPairs.add(new Pair<>("#4b6787", "#21ebe4"));
        colorPairs.add(new Pair<>("#ff0000", "#690e69"));

        return colorPairs;
    }

    /**
     * Looks up drawables texture_01 to texture_43; %02d pads to two digits, so i = 7 gives
     * "texture_07". getIdentifier returns 0 for a name that does not exist, so a missing texture
     * adds 0 to the list.
     */
    public List<Integer> getColorList() {

        List<Integer> colorList = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            String imageName = "texture_" + String.format("%02d", i);
            int drawableId = getResources().getIdentifier(imageName, "drawable", getPackageName());
            colorList.add(drawableId);
        }
        return colorList;
    }

    public void hideTextPanels() {
        this.binding.toolLayout.textOptionsBar.setVisibility(View.INVISIBLE);
        this.binding.toolLayout.colorRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.fontRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.textureRecycler.setVisibility(View.GONE);
        this.binding.toolLayout.gradientRecycler.setVisibility(View.GONE);
    }

    /**
     * Masks b1 with b2. b1 is first scaled to b2's size. DST_IN then keeps each b1 pixel
     * multiplied by b2's alpha there. For example, a b2 pixel at alpha 128 halves the alpha of
     * that b1 pixel. The result is null if either input is null or drawing throws.
     */
    public Bitmap blendBitmaps(Bitmap b1, Bitmap b2) {
        Bitmap bmOverlay=null;
        try {
            if ((b1 == null) || (b2 == null)) {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }else
            {

                b1 = Bitmap.createScaledBitmap(b1, b2.getWidth(), b2.getHeight(), true);

                bmOverlay = Bitmap.createBitmap(b2.getWidth(),
                        b2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmOverlay);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                paint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_IN));


                canvas.drawBitmap(b1, 0.0f, 0.0f, null);
                canvas.drawBitmap(b2, 0.0f, 0.0f, paint);


                paint.setXfermode(null);

            }
        }
        catch (Exception msg)
        {
            msg.getMessage();
        }
        return bmOverlay;

    }


    /**
     * Request 234 is the gallery pick. The decoded image goes to EraseActivity, whose output comes
     * back under request 101 and becomes a new layer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 234) {   // Gallery Image


            Uri resultUri = data.getData();

            Bitmap bitmap2 = null;
            try {
                // Hides the current sticker's controls before leaving the screen.
                if(stickerHolder.currentSticker != null){
                    stickerHolder.showControls(false);
                }
                // ImageDecoder exists only from API 28, so older versions decode through
                // MediaStore.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap2 = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);


                } else {

                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), resultUri);
                    if (source != null) {
                        InputStream iInput;
                        try {
                            iInput = getContentResolver().openInputStream(resultUri);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // First pass reads only the image bounds. The stream is used up, so it
                            // is reopened for the real decode. No sample size is set, so the image
                            // is decoded at full size.
                            options.inJustDecodeBounds = true;

                            BitmapFactory.decodeStream(iInput, null, options);
                            iInput.close();

                            iInput = getContentResolver().openInputStream(resultUri);
                            options.inJustDecodeBounds = false;
                            bitmap2 = BitmapFactory.decodeStream(iInput, null, options);

                            iInput.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bitmap is passed through EraseActivity's static fields. resultBitmap is cleared
            // first so a result left from an earlier run is not picked up under request 101.
            if(bitmap2 != null){
                EraseActivity.originalBitmap = bitmap2;
                EraseActivity.workingBitmap = bitmap2;
                EraseActivity.processedBitmap = null;
                EraseActivity.useHumanSegmentation = true;
                EraseActivity.isPickingResult = true;
                EraseActivity.resultBitmap = null;
                Intent i = new Intent(PersonalComicWithTextToolActivity.this, EraseActivity.class);
                startActivityForResult(i, 101);
            }else
            Toast.makeText(PersonalComicWithTextToolActivity.this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();

        } else if (requestCode == 101) {
            // The result is read from the static field whatever resultCode is, so a null check
            // stands in for a cancel check.
            if(EraseActivity.resultBitmap != null){
            // Turns off the border of the previously active layer so only the new layer shows one.
            if(comicPage != null){
                comicPage.showBorder = false;
                comicPage.invalidate();
            }

            ComicItem view = new ComicItem(this, EraseActivity.resultBitmap);
            includeLayout.addView(view);
            includeLayout.bringToFront();

            // layerViews, layerList, colorIndexList and bitmapGroups each grow by one per added
            // layer. The new layer's index is size - 1; for example, the third layer gets index 2.
            comicPage = view;
            layerViews.add(view);
            layerList.add(new StickerState(comicPage, false));
            cropImageView.setImageResource(R.drawable.face01);

            colorIndexList.add(layerViews.size() - 1);
            bitmapGroups.add(createEmptyBitmapList());
                currentBitmaps = bitmapGroups.get(0);
                sourceBitmap = EraseActivity.resultBitmap ;
                imageHeight = sourceBitmap.getHeight();
                imageWidth = sourceBitmap.getWidth();
                bitmapList.add(EraseActivity.originalBitmap);
                currentIndex = layerViews.size() - 1;
                opacitySeekBar.setVisibility(View.INVISIBLE);



        cachedPages.add(new PageItem(getFaceEffectItems(), sourceBitmap));

            bitmapAdapter.j();
                selectFilter(currentIndex);

                // The 400 ms task below runs before this 500 ms one, so the filter task starts
                // before the preview slots are reset.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showBitmaps(currentBitmaps);
                    }
                }, 500);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (sourceBitmap != null) {
                            faceScrollView.setVisibility(View.VISIBLE);
                            new FilterTask().execute(new String[0]);
                        }
                    }
                }, 400);
            updateUiState();

            if (this.hasPaidContent) {
                this.hasPaidContent = true;
            } else {
                this.hasPaidContent = false;
            }


            }

        } else if (resultCode == 64) {
            Log.e("error", i4.a_2.a(data));

        }

    }


    /**
     * The first back press only closes the camera panel when it and the bottom bar are both
     * visible. Otherwise shared static state and the stored background list are cleared before
     * finishing, so the next editor session starts empty.
     */
    @Override
    public void onBackPressed() {
        if (this.cameraLayout.getVisibility() == View.VISIBLE && this.bottomBar.getVisibility() == View.VISIBLE) {
            this.cameraLayout.setVisibility(View.GONE);
            this.bottomBar.setVisibility(View.GONE);
            this.currentPanelIndex = 0;
            return;
        }

        layerViews.clear();
        bitmapList.clear();
        FilterState.index = 0;
        currentIndex = 0;
        EditorState.pendingChange = false;
        exportManager.putList(null, "AIBACKGROUNDLIST");
        finish();

    }

}
