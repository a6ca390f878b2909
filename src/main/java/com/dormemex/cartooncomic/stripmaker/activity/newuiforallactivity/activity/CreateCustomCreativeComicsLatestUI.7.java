package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.ImageStickerConfig;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.WaitDialogue_x;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.SubItemAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.StickerImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Editor screen: places bitmaps into path-shaped frame panels on customFrameView, adds
 * speech-bubble stickers to stickerHolderView, and switches background, category and bubble lists
 * in one shared RecyclerView.
 */
public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback

{
    /**
     * These lists are static, so they are shared by every instance and outlive a recreated
     * activity.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();
    public static List<PathObjectImg> mImageObjectList = new ArrayList<>();
    public static ArrayList<Typeface> typeFaceArrayLst;
    public static int chrachterItemSelected;
    public static int currBubblrPos;
    public static int link;
    public Typeface typeface1;
    public Typeface typeface10;
    public Typeface typeface11;
    public Typeface typeface12;
    public Typeface typeface13;
    public Typeface typeface14;
    public Typeface typeface15;
    public Typeface typeface16;
    public Typeface typeface17;
    public Typeface typeface18;
    public Typeface typeface19;
    public Typeface typeface2;
    public Typeface typeface20;
    public Typeface typeface21;
    public Typeface typeface22;
    public Typeface typeface23;
    public Typeface typeface24;
    public Typeface typeface25;
    public Typeface typeface26;
    public Typeface typeface27;
    public Typeface typeface28;
    public Typeface typeface29;
    public Typeface typeface3;
    public Typeface typeface30;
    public Typeface typeface31;
    public Typeface typeface4;
    public Typeface typeface5;
    public Typeface typeface6;
    public Typeface typeface7;
    public Typeface typeface8;
    public Typeface typeface9;
    public float[][][] pathArray;
    public RelativeLayout baseLayout;
    public CustomPathImageView customFrameView;

    public boolean isCartoon = true;
    public RecyclerView rv_allView;
    int bgCurrentPosition;
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    /**
     * -1 is 0xFFFFFFFF, the same as Color.WHITE.
     */
    int calloutbgcolor = -1;
    SeekBar bubblebackgroundchangeseekbar;
    StickerHolderView stickerHolderView;
    int fontcolor = Color.BLACK;
    int FrameId = 0;
    LinearLayout colorlayout;
    private int height;
    private int width;
    private Point point;
    private Dialog mProgressDialog;
    private Path path;
    private final ArrayList<StickerImageView> selectedStickerImageView = new ArrayList<>();
    private ImageView iv_main;
    private SubItemAdapter subItemAdapter;
    private BgSubItemnewAdapter bgSubItemAdapter;
    private int choice;
    private int frameNumber;
    private int resourceTexture;


    /**
     * Only ever shows the save layout and never hides it.
     */
    private void hideAndShow() {
        if (binding.savelayout.getVisibility() == View.GONE) {
            binding.savelayout.setVisibility(View.VISIBLE);
        }
    }

    private void intializeTypeface(Context context) {
        typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Roman.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "fonts/Aladin-Regular.ttf");
        typeface3 = Typeface.createFromAsset(context.getAssets(), "fonts/Bangers-Regular.ttf");
        typeface4 = Typeface.createFromAsset(context.getAssets(), "fonts/BubblegumSans-Regular.ttf");
        typeface5 = Typeface.createFromAsset(context.getAssets(), "fonts/CantoraOne-Regular.ttf");
        typeface6 = Typeface.createFromAsset(context.getAssets(), "fonts/CaveatBrush-Regular.ttf");
        typeface7 = Typeface.createFromAsset(context.getAssets(), "fonts/ChangaOne-Italic.ttf");
        typeface8 = Typeface.createFromAsset(context.getAssets(), "fonts/ChelseaMarket-Regular.ttf");
        typeface9 = Typeface.createFromAsset(context.getAssets(), "fonts/Chewy-Regular.ttf");
        typeface10 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Regular.ttf");
        typeface11 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Bold.ttf");
        typeface12 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-BoldItalic.ttf");
        typeface13 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Italic.ttf");
        typeface14 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-Light.ttf");
        typeface15 = Typeface.createFromAsset(context.getAssets(), "fonts/ComicNeue-LightItalic.ttf");
        typeface16 = Typeface.createFromAsset(context.getAssets(), "fonts/Creepster-Regular.ttf");
        typeface17 = Typeface.createFromAsset(context.getAssets(), "fonts/DeliusSwashCaps-Regular.ttf");
        typeface18 = Typeface.createFromAsset(context.getAssets(), "fonts/Galindo-Regular.ttf");
        typeface19 = Typeface.createFromAsset(context.getAssets(), "fonts/Italianno-Regular.ttf");
        typeface20 = Typeface.createFromAsset(context.getAssets(), "fonts/Margarine-Regular.ttf");
        typeface21 = Typeface.createFromAsset(context.getAssets(), "fonts/McLaren-Regular.ttf");
        typeface22 = Typeface.createFromAsset(context.getAssets(), "fonts/MouseMemoirs-Regular.ttf");
        typeface23 = Typeface.createFromAsset(context.getAssets(), "fonts/Peralta-Regular.ttf");
        typeface24 = Typeface.createFromAsset(context.getAssets(), "fonts/RacingSansOne-Regular.ttf");
        typeface25 = Typeface.createFromAsset(context.getAssets(), "fonts/Ranchers-Regular.ttf");
        typeface26 = Typeface.createFromAsset(context.getAssets(), "fonts/Revalia-Regular.ttf");
        typeface27 = Typeface.createFromAsset(context.getAssets(), "fonts/Ribeye-Regular.ttf");
        typeface28 = Typeface.createFromAsset(context.getAssets(), "fonts/Skranji-Bold.ttf");
        typeface29 = Typeface.createFromAsset(context.getAssets(), "fonts/Slackey-Regular.ttf");
        typeface30 = Typeface.createFromAsset(context.getAssets(), "fonts/TwinkleStar-Regular.ttf");
        typeface31 = Typeface.createFromAsset(context.getAssets(), "fonts/Wellfleet-Regular.ttf");

        typeFaceArrayLst = new ArrayList<>();
        typeFaceArrayLst.add(typeface1);
        typeFaceArrayLst.add(typeface2);
        typeFaceArrayLst.add(typeface3);
        typeFaceArrayLst.add(typeface4);
        typeFaceArrayLst.add(typeface5);
        typeFaceArrayLst.add(typeface6);
        typeFaceArrayLst.add(typeface7);
        typeFaceArrayLst.add(typeface8);
        typeFaceArrayLst.add(typeface9);
        typeFaceArrayLst.add(typeface10);
        typeFaceArrayLst.add(typeface11);
        typeFaceArrayLst.add(typeface12);
        typeFaceArrayLst.add(typeface13);
        typeFaceArrayLst.add(typeface14);
        typeFaceArrayLst.add(typeface15);
        typeFaceArrayLst.add(typeface16);
        typeFaceArrayLst.add(typeface17);
        typeFaceArrayLst.add(typeface18);
        typeFaceArrayLst.add(typeface19);
        typeFaceArrayLst.add(typeface20);
        typeFaceArrayLst.add(typeface21);
        typeFaceArrayLst.add(typeface22);
        typeFaceArrayLst.add(typeface23);
        typeFaceArrayLst.add(typeface24);
        typeFaceArrayLst.add(typeface25);
        typeFaceArrayLst.add(typeface26);
        typeFaceArrayLst.add(typeface27);
        typeFaceArrayLst.add(typeface28);
        typeFaceArrayLst.add(typeface29);
        typeFaceArrayLst.add(typeface30);
        typeFaceArrayLst.add(typeface31);
        // The list is reversed, so index 0 is typeface31 and index 30 is typeface1. Anything that
        // indexes typeFaceArrayLst depends on this order. Each call replaces the static list.
        Collections.reverse(typeFaceArrayLst);
    }

    @Override
    public void BgCategoryClick(int Postion) {
        bgCurrentPosition = Postion;
        bgSubItemAdapter = new BgSubItemnewAdapter(CreateCustomCreativeComicsLatestUI.this, "CreateCustomFrame", FrameId);
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (Utils.isBg)
            rv_allView.setAdapter(bgSubItemAdapter);
        // The list is hidden only when neither background mode nor cartoon mode is active. The
        // adapter is attached only in background mode.
        if (!Utils.isBg && !isCartoon) {
            rv_allView.setVisibility(View.GONE);
        } else {
            rv_allView.setVisibility(View.VISIBLE);
        }
        rv_allView.invalidate();
        bgSubItemAdapter.notifyDataSetChanged();

    }

    @Override
    public void BubbleItemClick(int Postion, int drawable) {
        try {
            // Bubble clicks do nothing outside bubble mode. Each new bubble resets the callout to
            // white and the font to black before it is added.
            if (Utils.isBubble) {
                calloutbgcolor = Color.WHITE;
                currBubblrPos = Postion;
                bubblebackgroundchangeseekbar.setVisibility(View.VISIBLE);
                colorlayout.setVisibility(View.VISIBLE);
                hideAndShow();
                fontcolor = Color.BLACK;
                setNextButtonActivation();
                clickAddSticker(Postion, drawable);
            }
        } catch (Exception e) {
            System.out.println("Exception--------> " + e);
        }
    }

    @Override
    public void categoryClick(int Postion) {
        rv_allView.setVisibility(View.VISIBLE);
        chrachterItemSelected = Postion;
        subItemAdapter = new SubItemAdapter(this, "CreateCustomeFrame");
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_allView.setAdapter(subItemAdapter);
        rv_allView.invalidate();
        subItemAdapter.notifyDataSetChanged();

    }

    public void clickAddSticker(int Postion, int drawable) {
        ImageStickerConfig config = new ImageStickerConfig(R.string.app_name, R.drawable.flip_new, drawable, null);
        // text area of the bubble as "left:top:right:bottom"
        String[] ss = TextDataInfo.bubbletxtarealist[Postion].split(":");
        // A Postion outside bubbletxtarealist, an entry with fewer than four parts, or a
        // non-integer part throws here. From BubbleItemClick that exception is caught and only
        // printed, so no sticker is added.
        Rect rect = new Rect(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]), Integer.parseInt(ss[2]), Integer.parseInt(ss[3]));
        stickerHolderView.addStickerView(config, rect);
        stickerHolderView.invalidate();

    }

    /**
     * Renders baseLayout as it is currently drawn. Returns null when there is no layout.
     */
    private Bitmap getBitmap() {
        if (baseLayout != null) {
            int height = baseLayout.getHeight();
            // createBitmap throws if baseLayout has not been laid out yet, since its width or
            // height would be 0.
            Bitmap bitmap = Bitmap.createBitmap(baseLayout.getWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            baseLayout.draw(c);
            return bitmap;
        }
        return null;
    }

    ArrayList<Bitmap> arrayListBmp = new ArrayList<>();


    /**
     * Bitmaps are appended to the arrayListBmp field, so entries from earlier calls stay in the
     * returned list.
     */
    private ArrayList<Bitmap> getAllBitmap() {
        int size = mImageObjectList.size();
        for (int i = 0; i < mImageObjectList.size(); i++) {
            if (i < size) {
                arrayListBmp.add(mImageObjectList.get(i).getBitmap());
            }
        }
        return arrayListBmp;
    }

    boolean check = false;

    /**
     * width and height must be read before setImages, because lenghtyTask picks its scale from
     * them.
     */
    private void initData() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        setImages();
    }

    private void setImages() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        point = getDisplaySize(display);

        customFrameView.setBitmap(getBitmap(R.drawable.empty1, true));
        customFrameView.invalidate();
        customFrameView.init(null);
        // A random texture is picked on every call, so the panel texture differs between loads.
        resourceTexture = getRandom(TextDataInfo.TEXTURE_RESOURCE);
        customFrameView.setTexture(doSomeTricks(resourceTexture));
        customFrameView.invalidate();

        iv_main.setImageResource(link);


        final Handler handler = new Handler();
        // Runs once, 500 ms later, on the thread that built the Handler. The frames are loaded and
        // the wait dialog is dismissed there.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each frame i maps to list index i - 1, and frames past the end of the source
                // list are skipped. choice has to be set before every call because lenghtyTask
                // reads the field, not its id argument, to place the image.
                for (int i = 1; i <= frameNumber; i++) {
                    // check chooses the source. Saved objects keep their own frame ids, while
                    // fresh ImageList bitmaps use their index as the id.
                    if (check) {
                        if (i - 1 < mImageObjectList.size()) {
                            choice = i;
                            if (choice - 1 < mImageObjectList.size()) {
                                lenghtyTask(mImageObjectList.get(choice - 1).getBitmap(), mImageObjectList.get(choice - 1).getFrame_id(), check);
                            }
                        }
                    } else {
                        if (i - 1 < ImageList.size()) {
                            choice = i;
                            if (choice - 1 < ImageList.size()) {
                                lenghtyTask(ImageList.get(choice - 1), choice - 1, check);
                            }
                        }
                    }
                }
                hideDialog();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

            }
        }, 500);
    }


    public void showDialog() {
        mProgressDialog = WaitDialogue_x.show(this, "Loading...");

        mProgressDialog.setCanceledOnTouchOutside(false);

    }

    public void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }

    public void hideColorlayoutandprogressbar() {
        if (Utils.isBubble) {
            // The color controls are hidden only in bubble mode, outside cartoon mode, and once
            // the last sticker is gone.
            if (!isCartoon && stickerHolderView.stickerViews.size() <= 0) {
                colorlayout.setVisibility(View.INVISIBLE);
                bubblebackgroundchangeseekbar.setVisibility(View.GONE);
            }
        }
        // Next stays enabled while any selected image, any sticker view, or a frame id of 0 or
        // above exists.
        if (selectedStickerImageView.size() <= 0 && stickerHolderView.stickerViews.size() <= 0 && TransferUtil.framId <= -1) {
            setNextButtonDeactivation();
        } else {
            setNextButtonActivation();
        }
    }

    public void lenghtyTask(Bitmap url, int id, boolean check) {
        customFrameView.setFreHandDrawMode(false);
        // The path data is reloaded from link on every call.
        pathArray = TextDataInfo.getIrrgularPathForLayout(getApplicationContext(), link);
        path = new Path();
        // Adding and subtracting zero gives an empty rect at (choice - 1, choice - 1). For
        // example, choice 3 gives RectF(2, 2, 2, 2).
        RectF value = new RectF(choice - 1 - 0, choice - 1 - 0, choice - 1 + 0, choice - 1 + 0);

        mapPoints(point, value);

        // scale factor chosen by screen resolution
        if (width == 1080 || height == 1920) {
            handleRatioScale(1.8f);
        } else if (width == 720 || height == 1280) {
            handleRatioScale(1.2f);
        } else if (width == 480 || height == 800) {
            handleRatioScale(0.8f);
        } else if (width == 540 || height == 960) {
            handleRatioScale(0.9f);
        } else if (width == 1440 || height == 2560) {
            handleRatioScale(2.4f);
        } else if (width == 2160 || height == 3840 || height == 4096) {
            handleRatioScale(3.6f);
        } else {
            handleRatioScale(3.6f);
        }

        RectF rectF = new RectF();
        path.computeBounds(rectF, true);

        if (url != null) {
            // This is cover scaling: fit the width first, and switch to the height ratio if the
            // scaled height would fall short. Bounds 400x600 with a 400x200 bitmap give 1.0, then
            // 200 < 600 switches to 3.0. One factor is applied to both axes, so the aspect ratio
            // is kept.
            float widthScale = rectF.width() / url.getWidth();
            if (url.getHeight() * widthScale < rectF.height())
                widthScale = rectF.height() / url.getHeight();
            PathObjectImg object = new PathObjectImg(url, getResources(), id, false);
            object.setScaleX(widthScale);
            object.setScaleY(widthScale);
            object.setOriginalRect(value);
            object.setSticker(false);
            object.setBitmap(object.getBitmap());
            object.setBorder(false);
            // With check set, mImageObjectList is the list being iterated by the caller, so it is
            // only read, never added to. Fresh images are appended, and the list is emptied first
            // only when it already holds more than frameNumber entries.
            if (!check) {
                if (mImageObjectList.size() > frameNumber) {
                    mImageObjectList.clear();
                }
                mImageObjectList.add(object);
            }
            customFrameView.init(object);

            customFrameView.loadImages2(getApplicationContext(), rectF, path);
            customFrameView.invalidate();
        }
    }
}
