package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.adapter.RecyclerBubbleAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.util.ArrayList;

public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    /**
     * Static, so the selected background index is shared by every instance of this activity and
     * outlives it.
     */
    public static int currBgPos = 0;
    public ImageView bg_iv;

    public static ArrayList<Typeface> typeFaceArrayLst;
    New_Color_Adapter adapter;
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    private RecyclerBubbleAdapter recyclerAdapter;
    public RecyclerView rv_allView;
    StickerHolderView stickerHolderView;
    private int mCurentHlvPos = 0;
    int SetFunctionalityName = 0;
    String CheckTextORBubble = "";
    int strokewidth = 1;
    int strokeColor = Color.BLACK;
    int shadowColor = Color.BLACK;
    float blurradius = 4.0f;
    private int lastProgressX = 1;
    private int lastProgressY = 1;

   
    public Bitmap makeTransparent(Bitmap bit) {
        int width = bit.getWidth();
        int height = bit.getHeight();
        // The result is always ARGB_8888, so the cleared pixels can hold transparency whatever the
        // source config.
        Bitmap myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Convert bitmap to destination buffer.
        int[] pix = new int[width * height];
        bit.getPixels(pix, 0, width, 0, 0, width, height);
        // Change a color in destination buffer.
        for (int y = 0; y < pix.length; y++) {
            if (isBlack(pix[y])) {
                pix[y] = Color.TRANSPARENT;
            }
        }
        myBitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return myBitmap;
    }

    private boolean isBlack(int i) {
        // Each RGB channel must be under 50 of 255. Alpha is ignored, so dark translucent pixels
        // also become transparent.
        return Color.red(i) < 50 && Color.green(i) < 50 && Color.blue(i) < 50;
    }

    
    public Bitmap maskImage(Bitmap baseImageResId, Bitmap maskImageResId, PorterDuff.Mode mode) {
        Bitmap bitmap = Bitmap.createBitmap(baseImageResId.getWidth(), baseImageResId.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true); // set anti-alias to smooth the seam
        paint.setXfermode(new PorterDuffXfermode(mode));
        // The base is drawn plainly first. The mask is then combined with it using mode, at the
        // origin and unscaled, and the result keeps the base's size.
        canvas.drawBitmap(baseImageResId, 0, 0, null);
        canvas.drawBitmap(maskImageResId, 0, 0, paint);
        return bitmap;
    }

    // Scales up by a whole-number factor of the bitmap's own size when the target is larger.
    public Bitmap rescaleBitmap(Bitmap bm, int dstWidth, int dstHeight) {

        int width = bm.getWidth();
        int height = bm.getHeight();


        // Aspect ratio is kept only on the upscale paths. If the target is not larger along the
        // long side, dstWidth and dstHeight pass through unchanged and the bitmap is stretched to
        // them.
        if (height > width) {

            int factor = 1;
            if (dstHeight > height) {
                // Integer division floors the factor. For example, 300 px tall with dstHeight 1000
                // gives factor 3 and a 900 px result, so the target is never overshot.
                factor = dstHeight / height;

                dstHeight = factor * height;
                dstWidth = factor * width;
            }


        } else if (width > height) {

            int factor = 1;
            if (dstWidth > width) {
                factor = dstWidth / width;

                dstWidth = factor * width;
                dstHeight = factor * height;
            }


        } else if (height == width) {


            // A square bitmap larger than the target keeps its own size, so this branch never
            // downscales.
            if (width > dstWidth) {
                dstWidth = width;
                dstHeight = height;
            } else {
                int factor = 1;
                factor = dstWidth / width;

                dstWidth = factor * width;
                dstHeight = factor * height;
            }

        }


        // Non-positive targets that reach here return the input bitmap itself, not a copy.
        if (dstWidth > 0 && dstHeight > 0) {
            Bitmap dst = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, true);
            return dst;
        }


        return bm;

    }


    /**
     * Returns a copy of mainBitmap whose edges fade out over about blurRadius pixels, or null if
     * any step fails.
     */
    public Bitmap getFeaterBitmap(Bitmap mainBitmap, int blurRadius) {
        try {

            Bitmap mainLayer = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
            Bitmap alphaLayer = Bitmap.createScaledBitmap(mainBitmap, mainBitmap.getWidth(), mainBitmap.getHeight(), false);

            Bitmap[] alphaAreas = getBlurAlphaOI(mainBitmap, blurRadius);
//alphaAreas[0]:Outer area  alphaAreas[1]:Inner area

            Canvas c = new Canvas();

            //InnerBlur
            c.setBitmap(mainLayer);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            c.drawBitmap(alphaAreas[1], 0, 0, paint);
            // SRC_IN keeps the source pixels but takes their coverage from what is already on the
            // canvas, so the image is clipped to the grown blurred mask.
            paint.setXfermode(new PorterDuffXfermode( PorterDuff.Mode.SRC_IN));
            c.drawBitmap(alphaLayer, 0, 0, paint);


            //OuterBlur
            Bitmap innerBlurBmp = Bitmap.createBitmap(mainBitmap.getWidth(), mainBitmap.getHeight(), mainBitmap.getConfig());
            c = new Canvas();
            c.setBitmap(innerBlurBmp);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);
            c.drawBitmap(alphaAreas[0], 0, 0, paint1);
            // This second pass clips the result again by the shrunk mask, so the soft blurred edge
            // becomes the feathered border of the returned bitmap.
            paint1.setXfermode(new PorterDuffXfermode( PorterDuff.Mode.SRC_IN));
            c.drawBitmap(mainLayer, 0, 0, paint1);


            alphaAreas[0].recycle();
            alphaAreas[1].recycle();

            return innerBlurBmp;

        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return null;
    }

    public Bitmap[] getBlurAlphaOI(Bitmap mainBmp, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(mainBmp.getWidth(), mainBmp.getHeight(), mainBmp.getConfig());
        // extractAlpha yields an alpha-only bitmap. Drawn with the default paint it comes out
        // black, and only its blurred alpha matters to the SRC_IN steps that use it.
        Bitmap alphaLayer = mainBmp.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);


        Paint p1 = new Paint();
        p1.setAntiAlias(true);
        p1.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaLayer, 0, 0, p1);


        Bitmap[] allAlphAreas = new Bitmap[]{getresizedAlphaOuter(blurBMP, blurRadius), getresizedAlphaInner(blurBMP, blurRadius)};


        return allAlphAreas;
    }

    public Bitmap getresizedAlphaOuter(Bitmap bit, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());

        // Shrinks the blurred mask by blurRadius on every side and centres it. For example,
        // 200x200 with radius 10 becomes 180x180 drawn at (10, 10). A radius of half the smaller
        // side or more gives a non-positive size, which createScaledBitmap rejects;
        // getFeaterBitmap catches that and returns null.
        Bitmap resizedExported = Bitmap.createScaledBitmap(bit, bit.getWidth() - (blurRadius * 2), bit.getHeight() - (blurRadius * 2), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);

        canvas.drawBitmap(resizedExported, blurRadius, blurRadius, null);

        return blurBMP;
    }

    public Bitmap getresizedAlphaInner(Bitmap bit, int blurRadius) {

        Bitmap blurBMP = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), bit.getConfig());

        // Grows the mask by blurRadius on each side and offsets it by the same amount, so the
        // excess is cropped equally. For example, 200x200 with radius 10 is scaled to 220x220 and
        // drawn at (-10, -10).
        Bitmap resizedExported = Bitmap.createScaledBitmap(bit, bit.getWidth() + (blurRadius * 2), bit.getHeight() + (blurRadius * 2), true);

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurBMP);

        canvas.drawBitmap(resizedExported, -blurRadius, -blurRadius, null);

        return blurBMP;
    }

    @Override
    public void onItemClick(int Colorclick, int curpos) {
        if (Utils.isBg) {
            currBgPos = curpos;
            setNextButtonActivation();
            // curpos indexes TextDataInfo.bgImage directly, so the adapter must list backgrounds
            // in that order.
            bg_iv.setImageResource(TextDataInfo.bgImage[curpos]);
        }
    }

    @Override
    public void onHLVItemClick(int curpos) {
        mCurentHlvPos = curpos;
        // Each category tap builds a fresh adapter from that category's thumbnails.
        recyclerAdapter = new RecyclerBubbleAdapter(TextDataInfo.thumbcartoon[curpos], this);
        rv_allView.setAdapter(recyclerAdapter);
        rv_allView.invalidate();
        rv_allView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    int selectimage;

    @Override
    public void changeColorEffect(int parseColor, int curpos) {
        // Returns before any scrolling while this flag is set.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Branch order matters. SetFunctionalityName 1 or the "text" tag is checked first, and any
        // combination not matched below falls through to the shadow branch.
        if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
            if (stickerHolderView.currentStickerView != null) {
                if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolderView.currentStickerView.getTextFromSticker();
                    stickerHolderView.setColorInCurrentStickerText(parseColor);
                } else {

                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(this, "Please tap on  callout first!", Toast.LENGTH_SHORT).show();
            }
            LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                // Tapping the last fully visible swatch scrolls one item further so the next
                // choice comes into view. The bound check stops at the final item.
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }
        } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {

            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int w = image.getIntrinsicWidth();
            int h = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            Paint p = new Paint();
            // SRC_IN replaces every pixel's colour with parseColor while keeping its alpha, so the
            // callout keeps its outline. selectimage must hold a drawable resource id before this
            // runs.
            ColorFilter filter = new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN);
            p.setColorFilter(filter);
            Canvas canvas1 = new Canvas(dest);
            canvas1.drawBitmap(src, 0, 0, p);
            stickerHolderView.getStickerView(dest);

            LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }

        } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {

            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                // Stored so the chosen colour is reused together with the current strokewidth.
                strokeColor = parseColor;
                stickerHolderView.currentStickerView.setStrokeColorAndWidth(strokeColor, strokewidth);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }


            LinearLayoutManager r1 = (LinearLayoutManager) binding.thicknessColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.thicknessColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }

        } else {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                shadowColor = parseColor;
                // The shadow reuses the current blur radius and the last X/Y offsets, so only the
                // colour changes here.
                stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }

            LinearLayoutManager r1 = (LinearLayoutManager) binding.shadowToolColorRecycler.getLayoutManager();
            if (r1 != null) {
                if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                    int newPos = curpos + 1;
                    if (newPos < adapter.getItemCount()) {
                        binding.shadowToolColorRecycler.smoothScrollToPosition(newPos);
                    }
                }
            }
        }


    }

    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy, so recycling or altering it
            // affects the drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Other drawables are rendered at their intrinsic size. One without an intrinsic size
        // reports -1, which makes createBitmap throw.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    NewFontAdapter fontAdapter;

    @Override
    public void changeFont(int curpos) {
        // Checks that any callout exists before the flag check, so an empty canvas always gets the
        // "add callout" message.
        if (stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();
                return;
            }
            if (stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                // curpos indexes typeFaceArrayLst directly, so that list must be in the same order
                // as the font adapter's items.
                stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(curpos));
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.fontRecyclerview.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < fontAdapter.getItemCount()) {
                    binding.fontRecyclerview.smoothScrollToPosition(newPos);
                }
            }
        }
    }

    @Override
    public void changeFontGradient(String firstcolor, String secondcolor, int curpos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setColorForGradient(firstcolor, secondcolor);
            } else {

                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {

            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(dest);

            // Color.parseColor throws IllegalArgumentException on an unparseable string. The
            // gradient runs left to right across the callout's full intrinsic bounds.
            GradientDrawable gd = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor(firstcolor), Color.parseColor(secondcolor)});
            gd.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            gd.draw(canvas1);

            Paint paint = new Paint();
            // DST_IN keeps the gradient already drawn only where the callout bitmap is opaque,
            // cutting it to the callout's shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas1.drawBitmap(src, 0, 0, paint);
            stickerHolderView.getStickerView(dest);
            paint.setXfermode(null);

        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                }
            }
        }
    }

    @Override
    public void changeTexture(Integer texture1, int curpos) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null
                    && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setTextureOnText(texture1);
            } else {

                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();
            }
        } else {


            Drawable image = ContextCompat.getDrawable(this, selectimage);
            Bitmap src = drawableToBitmap(image);
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            Bitmap dest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            // texture1 is unboxed here, so null throws NullPointerException. The texture is
            // stretched to the callout's intrinsic size without keeping its aspect ratio, then cut
            // to the callout's shape by the DST_IN draw below.
            Bitmap mask = BitmapFactory.decodeResource(getResources(), texture1);
            Bitmap result = Bitmap.createScaledBitmap(mask, image.getIntrinsicWidth(), image.getIntrinsicHeight(), true);
            Canvas mCanvas = new Canvas(dest);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            mCanvas.drawBitmap(result, 0, 0, null);

            mCanvas.drawBitmap(src, 0, 0, paint);

            stickerHolderView.getStickerView(dest);
        }

        LinearLayoutManager r1 = (LinearLayoutManager) binding.textToolColorRecycler.getLayoutManager();
        if (r1 != null) {
            if (curpos == r1.findLastCompletelyVisibleItemPosition()) {
                int newPos = curpos + 1;
                if (newPos < adapter.getItemCount()) {
                    binding.textToolColorRecycler.smoothScrollToPosition(newPos);
                }
            }
        }
    }
}
