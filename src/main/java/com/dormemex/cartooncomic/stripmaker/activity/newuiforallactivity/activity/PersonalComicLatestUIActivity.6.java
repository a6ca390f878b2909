package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.CheckForAIEffectModel;
import com.dormemex.cartooncomic.stripmaker.reportImage.OptionsPanelPopup;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.github.dhaval2404.imagepicker.ImagePicker;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    View layout_back;
    LinearLayout back_iv;
    RelativeLayout allImagesLayout;
    public ImageView bg_iv;
    Context context;
    New_Color_Adapter adapter;
    public RecyclerView rv_bgCatView, bgItem_recycler;
    private Animation hide, show;
    public ImageView btn_bubble, btn_bg, btn_txt;
    public boolean isBubble = false;
    StickerHolderView stickerHolderView;
    private SeekBar opacitySeekbar;
    CardView btn_import;
    private RecyclerView allFaceRecycler;
    AllFaceAdapter faceAdapter;

    LinearLayout imagePalette;
    LinearLayout premium_layout;
    int SetFunctionalityName = -1;
    public static int mCurrentPos;
    private String featureName;
    int selectimage;
    int originalHeight;
    int originalWidth;
    private Bitmap userBitmap;

    private ArrayList<Bitmap> userBitmaps = new ArrayList<>();
    private RelativeLayout baseLayout;
    RelativeLayout AIlayout;
    LinearLayout apply_iv;
    public static ProgressDialog mProgressDialog;
    private ArrayList<Integer> allFaceViewListPos = new ArrayList<>();
    private ArrayList<ArrayList<Bitmap>> allFaceCartoonList = new ArrayList<>();
    private ArrayList<Bitmap> currntFaceList;
    public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
    public ArrayList<CheckForAIEffectModel> checkForAIEffectModels = new ArrayList<>();

    private TextView tVStory;
    ZoomAdjusterPersonalNew editCustomView;
    /**
     * The help dialog shows a single image and closes on a tap anywhere on its main layout.
     */
    public void showgifImage() {
        final Dialog alert = new Dialog(this);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.dialog_help);

        ImageView splaceImage = alert.findViewById(R.id.splace_image_view);
        WebView helpWebView = alert.findViewById(R.id.help2_webView);

        helpWebView.setVisibility(View.GONE);
        splaceImage.setVisibility(View.VISIBLE);

        try {
            Glide.with(this)
                    .load(R.drawable.bgzoom)
                    .into(splaceImage);
        } catch (Exception e) {
            Log.e("SingleComicLatestUi", "Error loading image", e);
        }

        View detailsWindow = alert.findViewById(R.id.main_ralative);
        detailsWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        // The transparent window background leaves only the layout's own content visible.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = alert.getWindow();
        lp.copyFrom(window.getAttributes());
        window.setAttributes(lp);
        alert.show();
        // firstTym starts true and becomes false once the help dialog has been shown.
        firstTym = false;
    }

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 50.0f; // Maximum allowed scale value

    private float oldDist = 0f;
    private float startX = 0f;
    private float startY = 0f;
    private float initialScale = 1.0f;  // Stores the initial scale value
    private boolean bgOnTouch = false;
    boolean checkAISelection = false;
    boolean firstTym = true;
    boolean isZooming = false;  // Flag to track zooming state
    ActivityPersonalComicLatestUiBinding binding;
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When background touch is off, returning false lets the event reach other views.
        // Otherwise every event is consumed with true.
        if (!bgOnTouch) {
            return false;
        }

        View cardView = v;

        // Masking strips the pointer-index bits, so ACTION_POINTER_DOWN matches no matter which
        // extra finger touched.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Store the initial touch coordinates for panning
                startX = event.getX();
                startY = event.getY();
                isZooming = false; // Reset zooming flag
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Store the initial distance between two fingers
                oldDist = spacing(event);
                initialScale = cardView.getScaleX();
                isZooming = true; // Set zooming flag
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && isZooming) {
                    float newDist = spacing(event);
                    // Pinch zoom scales by the ratio of the current finger gap to the last one.
                    // For example, oldDist 200 and newDist 250 give a factor of 1.25, so a scale
                    // of 2.0 aims for 2.5. Changes of 0.05 px or less are ignored so that jitter
                    // does not rescale the view.
                    if (Math.abs(newDist - oldDist) > 0.05f) { // Smaller threshold for smoother zooming
                        float scaleFactor = newDist / oldDist;
                        float newScaleX = cardView.getScaleX() * scaleFactor;
                        float newScaleY = cardView.getScaleY() * scaleFactor;

                        // Limit the scale to the min/max range
                        newScaleX = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScaleX));
                        newScaleY = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScaleY));

                        float smoothingFactor = 0.7f; // Adjust sensitivity (less reactive)
                        // Each move covers only 70% of the gap to the clamped target. From the
                        // example above, the scale becomes 2.0 + 0.5 × 0.7 = 2.35, and the
                        // remaining gap closes on later moves.
                        cardView.setScaleX(cardView.getScaleX() + (newScaleX - cardView.getScaleX()) * smoothingFactor);
                        cardView.setScaleY(cardView.getScaleY() + (newScaleY - cardView.getScaleY()) * smoothingFactor);

                        oldDist = newDist; // Update old distance
                    }
                } else if (!isZooming) { // Panning if only one finger is down
                    float dx = event.getX() - startX;
                    float dy = event.getY() - startY;
                    // Panning moves the view 20% further than the finger. A 10 px drag gives 12 px
                    // of translation.
                    float smoothingFactor = 1.2f; // Smoother panning

                    float newTranslationX = cardView.getTranslationX() + dx * smoothingFactor;
                    float newTranslationY = cardView.getTranslationY() + dy * smoothingFactor;

                    // Set dynamic boundaries
                    View parent = (View) cardView.getParent();
                    int parentWidth = parent.getWidth();
                    int parentHeight = parent.getHeight();
                    float imageWidth = cardView.getWidth() * cardView.getScaleX();
                    float imageHeight = cardView.getHeight() * cardView.getScaleY();

                    // The view may shift by half of how far its scaled size exceeds the parent. A
                    // 1000 px wide view at scale 2.0 in a 1000 px parent gives ±500 px. At scale
                    // 1.0 in a same-size parent the limit is 0, so it cannot pan.
                    float maxTranslateX = (imageWidth - parentWidth) / 2;
                    float maxTranslateY = (imageHeight - parentHeight) / 2;

                    // Restrict the translation to the allowed range
                    newTranslationX = Math.max(-maxTranslateX, Math.min(maxTranslateX, newTranslationX));
                    newTranslationY = Math.max(-maxTranslateY, Math.min(maxTranslateY, newTranslationY));

                    cardView.setTranslationX(newTranslationX);
                    cardView.setTranslationY(newTranslationY);

                    // Update start points for the next move
                    startX = event.getX();
                    startY = event.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                if (event.getPointerCount() == 1) {
                    isZooming = false; // Reset zooming flag
                }
                break;

            // A cancelled gesture clears the pinch state, so the next touch starts fresh.
            case MotionEvent.ACTION_CANCEL:
                oldDist = 0f;
                isZooming = false; // Reset zooming flag
                break;
        }

        return true;
    }


    /**
     * This needs at least two pointers. It is called only from ACTION_POINTER_DOWN, or from a move
     * that has already checked for two or more pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Text tools and the AI layout are hidden first. Each tab then shows its own panels, and only
     * the background tab shows the AI layout again.
     */
    private void hideAndShow(View v) {
        AIlayout.setVisibility(View.GONE);
        binding.backL.texttoollayout.setVisibility(View.GONE);
        binding.backL.textItemRecyclerview.setVisibility(View.GONE);
        if (v.getId() == R.id.iv_background) {
            layout_back.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            imagePalette.setVisibility(View.GONE);
            allFaceRecycler.setVisibility(View.VISIBLE);
            AIlayout.setVisibility(View.VISIBLE);
            binding.backL.itemlayout.setVisibility(View.VISIBLE);
            binding.backL.charlayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.iv_bubble_sticker) {
            layout_back.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            allFaceRecycler.setVisibility(View.GONE);
            binding.backL.itemlayout.setVisibility(View.VISIBLE);
            binding.backL.charlayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.iv_color) {
            layout_back.setVisibility(View.VISIBLE);
            imagePalette.setVisibility(View.VISIBLE);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            allFaceRecycler.setVisibility(View.GONE);
        }

    }

    private void showAccentColor(View v) {
        if (v.getId() == R.id.iv_background) {
            setbottomselection();
            btn_bg.setImageResource(R.drawable.bglatestselected);
        } else if (v.getId() == R.id.iv_bubble_sticker) {
            setbottomselection();
            btn_bubble.setImageResource(R.drawable.calloutlatestselected);

        } else if (v.getId() == R.id.iv_color) {
            setbottomselection();
            btn_txt.setImageResource(R.drawable.textlatestselected);
        }
    }

    /**
     * All three bottom icons are reset to unselected so that the caller can mark exactly one as
     * selected.
     */
    public void setbottomselection() {
        btn_bg.setImageResource(R.drawable.bgiconlatestnonselected);

        btn_txt.setImageResource(R.drawable.textlatestnonselected);
        btn_bubble.setImageResource(R.drawable.calloutlatestnonselected);

    }

    @Override
    public void onImageStickerSelected(ImageStickerConfig imageStickerConfig, boolean b) {
        // The id is read from the holder's current sticker, not from the config passed in.
        selectimage = stickerHolderView.getCurrentStickerConfig().getStickerId();
    }

    /**
     * The field is made focusable before requesting focus, because an unfocusable view cannot take
     * focus and the soft keyboard attaches to the focused view.
     */
    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();
        InputMethodManager imm
                = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void initView() {
        // The starting image comes from the crop that EraseNewActivity left in its static field.
        // Without one, no canvas view is added.
        if (EraseNewActivity.finalCropbitmap != null) {

            userBitmap = EraseNewActivity.finalCropbitmap;


        }

        mProgressDialog = new ProgressDialog(this);
        tVStory = findViewById(R.id.tvsname);
        tVStory.setText(TransferUtil.storyname);


        AIlayout = findViewById(R.id.AIlayout);
        baseLayout = findViewById(R.id.baseView);
        imagePalette = findViewById(R.id.imagePalette);
        bg_iv = findViewById(R.id.iv_backgd);
        premium_layout = findViewById(R.id.premium_layout);
        back_iv = findViewById(R.id.backView);
        apply_iv = findViewById(R.id.applyview);
        btn_bubble = findViewById(R.id.iv_bubble_sticker);
        btn_bg = findViewById(R.id.iv_background);
        btn_txt = findViewById(R.id.iv_color);
        btn_import = findViewById(R.id.iv_import_btm);
        allImagesLayout = findViewById(R.id.relative_layout);
        layout_back = findViewById(R.id.backL);

        rv_bgCatView = findViewById(R.id.bgCat_recycler);
        bgItem_recycler = findViewById(R.id.bgItem_recycler);
        stickerHolderView = findViewById(R.id.stickerHolderView);
        stickerHolderView.setTextStickerSelectionCallback(this);
        if (userBitmap != null) {
            originalWidth = userBitmap.getWidth();
            originalHeight = userBitmap.getHeight();
            ZoomAdjusterPersonalNew editCustomView2 = new ZoomAdjusterPersonalNew(this, userBitmap);
            // The face list gets the uncropped source bitmap, and the canvas view gets the crop.
            userBitmaps.add(EraseNewActivity.userBitmap);

            allImagesLayout.addView(editCustomView2);

            editCustomView = editCustomView2;

            checkForAIEffectModels.add(new CheckForAIEffectModel(editCustomView2, false));

            allCartoonList.add(editCustomView2);
            Utils.ListnerCheckForUserImage = true;

        }
        allFaceViewListPos.add(allCartoonList.size() - 1);
        allFaceCartoonList.add(addFirstData());
        currntFaceList = allFaceCartoonList.get(0);

        allFaceRecycler = findViewById(R.id.all_bitmap);
        LinearLayoutManager lnManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        allFaceRecycler.setLayoutManager(lnManager);
        // The face adapter is created only when at least one bitmap is present.
        if (userBitmaps != null && !userBitmaps.isEmpty()) {
            faceAdapter = new AllFaceAdapter(this, userBitmaps);
            allFaceRecycler.setAdapter(faceAdapter);
        }


        opacitySeekbar = (SeekBar) findViewById(R.id.color_picker);
        opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Alpha is applied only in bubble mode with functionality 0, outside the
                // after-remove state, with progress inside the bar's range, and when a sticker is
                // current.
                if (isBubble && SetFunctionalityName == 0) {
                    if (!Utils.checkafterremoveitemclickornot && progress >= 0 && progress <= seekBar.getMax()) {
                        if (stickerHolderView.currentStickerView != null) {
                            stickerHolderView.setAlphaColrForCallout(progress);
                        }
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

        // Background is the tab shown as selected when the screen opens.
        setbottomselection();
        btn_bg.setImageResource(R.drawable.bglatestselected);
        // Only REPORT is handled. Other option types do nothing.
        binding.btnMoreOptions.setOnClickListener(v -> {
            new OptionsPanelPopup(PersonalComicLatestUIActivity.this, featureName).showAnchorAbove(
                    binding.btnMoreOptions,
                    type -> {
                        switch (type) {
                            case REPORT:
                                callReportActivity();
                                break;
                        }
                        return null;
                    }
            );
        });

    }



    private void initAnimation() {
        hide = AnimationUtils.loadAnimation(this,
                R.anim.up_to_down);
        show = AnimationUtils.loadAnimation(this,
                R.anim.animatin_down_to_up);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 234 carries the picked photo. Request 101 is the return from EraseNewActivity.
        if (resultCode == RESULT_OK && requestCode == 234) {
            Uri photoUri = data.getData();
            Bitmap bitmap = null;

            InputStream inputStream;

            try {
                if (stickerHolderView.currentStickerView != null) {
                    stickerHolderView.refreshStickerView(false);
                }
                // ImageDecoder exists only from API 28, so older devices decode through
                // MediaStore.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);

                } else {
                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), photoUri);
                    if (source != null) {
                        try {
                            inputStream = getContentResolver().openInputStream(photoUri);

// Create BitmapFactory options to set bounds before decoding the image
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true; // Set this to true to prevent decoding the full bitmap

// Decode the bitmap without actually decoding it into pixels (just to read its dimensions)
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close(); // Always close the stream after reading

                            int width = options.outWidth;
                            int height = options.outHeight;

// Calculate the actual bitmap
                            options.inJustDecodeBounds = false; // This time we decode for real
                            inputStream = getContentResolver().openInputStream(photoUri);
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);

// Always close the stream after using it
                            inputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The image is handed over through static fields on EraseNewActivity. finalCropbitmap
            // is cleared so the 101 branch adds a view only if the erase screen produces a new
            // crop.
            if (bitmap != null) {
                EraseNewActivity.userBitmap = bitmap;
                EraseNewActivity.orgImage_Human = bitmap;
                EraseNewActivity.userDetected = null;
                EraseNewActivity.isAutoPro_firstTime = true;
                EraseNewActivity.from = true;
                EraseNewActivity.finalCropbitmap = null;
                Intent intent = new Intent(PersonalComicLatestUIActivity.this, EraseNewActivity.class);
                startActivityForResult(intent, 101);
            } else {
                Toast.makeText(this, "Somthing went wrong!!", Toast.LENGTH_SHORT).show();
            }


        } else if (requestCode == 101) {
            if (EraseNewActivity.finalCropbitmap != null) {
                if (this.editCustomView != null) {
                    // lineVisible is turned off on the previously edited view and redrawn, so only
                    // the new view keeps it.
                    this.editCustomView.lineVisible = false;
                    this.editCustomView.invalidate();
                }

                // START EDIT CROPPED IMAGE
                ZoomAdjusterPersonalNew object = new ZoomAdjusterPersonalNew(this, EraseNewActivity.finalCropbitmap);
                allImagesLayout.addView(object);
                allImagesLayout.bringToFront();
                // END EDIT CROPPED IMAGE
                this.editCustomView = object;
                allCartoonList.add(object);


                checkForAIEffectModels.add(new CheckForAIEffectModel(editCustomView, false));


                // The per-image lists grow together. The new view's index is size − 1, which is
                // also stored in mCurrentPos.
                allFaceViewListPos.add(allCartoonList.size() - 1);
                allFaceCartoonList.add(addFirstData());
                currntFaceList = allFaceCartoonList.get(0);
                userBitmap = EraseNewActivity.finalCropbitmap;
                originalWidth = userBitmap.getWidth();
                originalHeight = userBitmap.getHeight();
                // The face list receives EraseNewActivity.userBitmap, while the canvas view uses
                // the crop.
                userBitmaps.add(EraseNewActivity.userBitmap);
                mCurrentPos = allCartoonList.size() - 1;
                opacitySeekbar.setVisibility(View.INVISIBLE);
                faceAdapter.notifyDataSetChanged();
                setforinitialfeature();
                if (checkAISelection) {
                    checkAISelection = true;
                } else {
                    checkAISelection = false;
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            Log.e("error", ImagePicker.getError(data));
        }
    }

}
