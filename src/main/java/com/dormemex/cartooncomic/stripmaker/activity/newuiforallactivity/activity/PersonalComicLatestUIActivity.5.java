package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.NewFontAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editing screen for a personal comic. It receives color, gradient, texture, font and
 * face-selection callbacks and applies each one to the current callout, its text or the face
 * views.
 */
public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    /**
     * Static, so the value is shared by every instance and outlives this activity.
     */
    public static int mCurrentPos = 0;
    /**
     * Static and filled by intializeTypeface. It stays null until that runs, and changeFont
     * indexes it directly.
     */
    public static ArrayList<Typeface> typeFaceArrayLst;
    NewFontAdapter fontAdapter;
    New_Color_Adapter adapter;
    ActivityPersonalComicLatestUiBinding binding;
    RelativeLayout allImagesLayout;
    AllFaceAdapter faceAdapter;
    StickerHolderView stickerHolderView;
    int selectimage;
    int SetFunctionalityName = -1;
    private Bitmap userBitmap;
    ZoomAdjusterPersonalNew editCustomView;
    String CheckTextORBubble = "";
    private ArrayList<Integer> allFaceViewListPos = new ArrayList<>();
    private ArrayList<Bitmap> currntFaceList;
    private ArrayList<ArrayList<Bitmap>> allFaceCartoonList = new ArrayList<>();
    private SeekBar opacitySeekbar;
    public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
    public Typeface typeface1, typeface2, typeface3, typeface4, typeface5, typeface6, typeface7,
            typeface8, typeface9, typeface10, typeface11, typeface12, typeface13, typeface14, typeface15,
            typeface16, typeface17, typeface18, typeface19, typeface20, typeface21, typeface22, typeface23,
            typeface24, typeface25, typeface26, typeface27, typeface28, typeface29, typeface30, typeface31;
    /**
     * These starting values apply until the user changes them. The stroke and shadow branches of
     * changeColorEffect read them.
     */
    int strokewidth = 1, strokeColor = Color.BLACK, shadowColor = Color.BLACK;
    float blurradius = 4;
    /**
     * Shadow offsets start at 1 and are passed as the x and y arguments of setShadowOfText.
     */
    private int lastProgressX = 1, lastProgressY = 1;



    /**
     * Applies a picked color according to the current tool mode. position is the tapped entry in
     * the color list.
     */
    @Override
    public void changeColorEffect(int parsecolor, int position) {

        // While this flag is set, no color is applied and only a toast is shown. The list scroll
        // below is also skipped.
        if (Utils.checkafterremoveitemclickornot) {
            Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();

        } else {

            // Branches are tried in order. Any "text" mode or SetFunctionalityName 1 sets the text
            // fill, 0 with "callout" recolors the callout image, and 2 with "stroke" sets the
            // stroke color. Every other combination falls through to the shadow color.
            if (SetFunctionalityName == 1 || CheckTextORBubble.equals("text")) {
                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    stickerHolderView.currentStickerView.getTextFromSticker();
                    stickerHolderView.setColorInCurrentStickerText(parsecolor);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                // A smooth scroll starts only when the tapped entry is the last fully visible one
                // and another entry follows it. Taps elsewhere leave the list still.
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else if (SetFunctionalityName == 0 && CheckTextORBubble.equals("callout")) {

                Drawable image = ContextCompat.getDrawable(this, selectimage);
                Bitmap image2 = drawableToBitmap(image);

                // selectimage must name a drawable with an intrinsic size. A size of -1 makes
                // createBitmap throw.
                Bitmap newBitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


                Paint paint = new Paint();

                // SRC_IN keeps each pixel's alpha but replaces its color with parsecolor. The
                // callout keeps its outline and transparency but becomes one flat color.
                ColorFilter filter = new PorterDuffColorFilter(parsecolor, PorterDuff.Mode.SRC_IN);
                paint.setColorFilter(filter);

                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(image2, 0, 0, paint);
                stickerHolderView.getStickerView(newBitmap);


                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else if (SetFunctionalityName == 2 && CheckTextORBubble.equals("stroke")) {

                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    // The color is stored so later stroke-width changes can reuse it with
                    // strokewidth.
                    strokeColor = parsecolor;
                    stickerHolderView.currentStickerView.setStrokeColorAndWidth(parsecolor, strokewidth);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.thicknessColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    // The bound checked here comes from adapter, while the scroll acts on
                    // thicknessColorRecycler.
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.thicknessColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }

            } else {

                if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                    shadowColor = parsecolor;
                    // The shadow reuses the stored blur radius and offsets, so only its color
                    // changes here.
                    stickerHolderView.currentStickerView.setShadowOfText(blurradius, lastProgressX, lastProgressY, shadowColor);
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.shadowToolColorRecycler.getLayoutManager();
                if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
                    if (position + 1 < adapter.getItemCount()) {
                        LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                        LinearLayoutManager manager = (LinearLayoutManager) binding.backL.shadowToolColorRecycler.getLayoutManager();
                        manager.startSmoothScroll(smoothScroller);
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        }
    }


    @Override
    public void changeFont(int position) {
        // The check order is: a callout must exist, the flag must be clear, and the callout must
        // have text. The font list scroll below runs whichever message was shown.
        if (stickerHolderView.stickerViews.size() > 0) {
            if (Utils.checkafterremoveitemclickornot) {
                Toast.makeText(this, "Please select callout first!", Toast.LENGTH_SHORT).show();

            } else {
                if (stickerHolderView.currentStickerView.getTextFromSticker().length()>0) {
                    // position indexes the reversed typeFaceArrayLst and must be below its 31
                    // entries.
                    stickerHolderView.currentStickerView.setFontFamily(typeFaceArrayLst.get(position));
                } else {
                    Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

                }
            }
        } else {
            Toast.makeText(this, "Please add callout first!", Toast.LENGTH_SHORT).show();
        }


        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.fontRecyclerview.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < fontAdapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.fontRecyclerview.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                fontAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void changeFontGradient(String color1, String color2, int position) {

        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setColorForGradient(color1, color2);

            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Drawable mask = ContextCompat.getDrawable(this, selectimage);
            Bitmap bitmapMask = drawableToBitmap(mask);

            Bitmap finalBitmap = Bitmap.createBitmap(mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(finalBitmap);
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse. In the
            // text branch the strings are passed on without being parsed here.
            GradientDrawable mGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(color1), Color.parseColor(color2)});
            mGradient.setBounds(0, 0, mask.getIntrinsicWidth(), mask.getIntrinsicHeight());
            mGradient.draw(mCanvas);

            Paint mPaint = new Paint();
            // DST_IN keeps the gradient drawn just above only where the mask has alpha and scales
            // it by that alpha. The gradient must be drawn first; if the order is swapped, the
            // mask is drawn over an empty canvas.
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mCanvas.drawBitmap(bitmapMask, 0, 0, mPaint);
            stickerHolderView.getStickerView(finalBitmap);


            mPaint.setXfermode(null);

        }


        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < adapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                adapter.notifyDataSetChanged();

            }
        }
    }


    @Override
    public void changeTexture(Integer id, int position) {
        if (CheckTextORBubble.equals("text") && SetFunctionalityName == 1) {
            if (stickerHolderView.currentStickerView != null && stickerHolderView.currentStickerView.getTextFromSticker().length() > 0) {
                stickerHolderView.currentStickerView.setTextureOnText(id);
            } else {
                Toast.makeText(this, "Please write text in callout first!", Toast.LENGTH_SHORT).show();

            }
        } else {
            Drawable mask = ContextCompat.getDrawable(this, selectimage);
            Bitmap bitmapMask = drawableToBitmap(mask);
            Bitmap finalBitmap = Bitmap.createBitmap(mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);


            //Background Image
            Bitmap scaledBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), id), mask.getIntrinsicWidth(), mask.getIntrinsicHeight(), true);


            Canvas mCanvas = new Canvas(finalBitmap);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The texture is scaled to the mask's exact size so its pixels line up with the mask
            // at 0,0. It is drawn with no paint, as a plain layer, before the mask cuts it to
            // shape.
            mCanvas.drawBitmap(scaledBackground, 0, 0, null);
            mCanvas.drawBitmap(bitmapMask, 0, 0, paint);


            stickerHolderView.getStickerView(finalBitmap);
        }

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
        if (linearLayoutManager != null && position == linearLayoutManager.findLastCompletelyVisibleItemPosition()) {
            if (position + 1 < adapter.getItemCount()) {
                LinearSmoothScroller smoothScroller = getLinearSmoothScroller(position);

                LinearLayoutManager manager = (LinearLayoutManager) binding.backL.textToolColorRecycler.getLayoutManager();
                manager.startSmoothScroll(smoothScroller);
                adapter.notifyDataSetChanged();

            }
        }

    }

    @Override
    public void onItemRecentImgClick(final int position) {


        // The previously active view hides its lines before another view becomes active, so only
        // one view shows them at a time.
        if (editCustomView != null) {
            editCustomView.lineVisible = false;
            editCustomView.invalidate();
        }

        mCurrentPos = position;
        allImagesLayout.bringToFront();
        opacitySeekbar.setVisibility(View.INVISIBLE);
        // When checkDetails returns -1 for mCurrentPos, the last index is used instead. An empty
        // allFaceViewListPos then gives -1, and getChildAt(-1) returns null.
        int clickPos = checkDetails(allFaceViewListPos, mCurrentPos) == -1 ? allFaceViewListPos.size() - 1 : checkDetails(allFaceViewListPos, mCurrentPos);
        allImagesLayout.getChildAt(clickPos).bringToFront();
        allImagesLayout.invalidate();

        // All three lists are reordered from the same tapped index. This keeps them aligned with
        // each other and with the child order changed just above.
        allCartoonList = matchIdList(allCartoonList, clickPos);
        allFaceViewListPos = matchIdListPos(allFaceViewListPos, checkDetails(allFaceViewListPos, mCurrentPos) == -1 ? allFaceViewListPos.size() - 1 : checkDetails(allFaceViewListPos, mCurrentPos));
        // This call runs after allFaceViewListPos has already been reordered on the line above, so
        // checkDetails here searches the reordered list, not the one used for clickPos.
        allFaceCartoonList = matchIdListCartoon(allFaceCartoonList, checkDetails(allFaceViewListPos, mCurrentPos) == -1 ? allFaceViewListPos.size() - 1 : checkDetails(allFaceViewListPos, mCurrentPos));

        // bringToFront moves the tapped child to the last index of allImagesLayout, so the child
        // at allCartoonList.size() - 1 becomes the active view. The cast assumes that child is a
        // ZoomAdjusterPersonalNew.
        editCustomView = (ZoomAdjusterPersonalNew) allImagesLayout.getChildAt(allCartoonList.size() - 1);
        editCustomView.lineVisible = true;

        editCustomView.invalidate();

        userBitmap = null;
        // userBitmap follows the newly active view, which is the last entry of allCartoonList.
        userBitmap = allCartoonList.get(allCartoonList.size() - 1).apple;


        // The loop bound is the size of allFaceViewListPos, so allCartoonList must have at least
        // as many entries.
        for (int i = 0; i < allFaceViewListPos.size(); i++) {
            Log.e("IDs", "" + String.valueOf(allFaceViewListPos.get(i)));
            allCartoonList.get(i).invalidate();
        }

        // This list is taken by mCurrentPos, the adapter position, not by clickPos, so
        // allFaceCartoonList must hold at least position + 1 entries.
        currntFaceList = allFaceCartoonList.get(mCurrentPos);
        faceAdapter.notifyDataSetChanged();

    }


    /**
     * Loads the 31 fonts from assets. A missing file makes createFromAsset throw.
     */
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
        // After reversing, index 0 holds typeface31 and index 30 holds typeface1, so changeFont's
        // position 0 applies typeface31. The font list shown to the user must follow this reversed
        // order or taps pick the wrong face.
        Collections.reverse(typeFaceArrayLst);
    }


}
