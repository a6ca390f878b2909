package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.New_Color_Adapter;
import com.dormemex.cartooncomic.stripmaker.data.ZoomAdjusterPersonalNew;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.CheckForAIEffectModel;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener , BgSubItemnewAdapter.ClickListener , View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback , MainAdsController.ConfigurationCallback {
    public static int itemSelectedPostion = 0;
    public static int mCurrentPos;
    public boolean isBubble = false;
    public ImageView btn_bg;
    Context context;
    LinearLayout imagePalette, premium_layout;
    public RecyclerView bgItem_recycler;
    private BgSubItemnewAdapter bgSubItemAdapter;
    New_Color_Adapter adapter;
    boolean checkInAppPurchase;
    ActivityPersonalComicLatestUiBinding binding;
    StickerHolderView stickerHolderView;
    RelativeLayout allImagesLayout;
    ZoomAdjusterPersonalNew editCustomView;
    private boolean isCartoon = true;
    boolean checkStickerIsSelectorNot = false;
    private SeekBar opacitySeekbar;
    private ArrayList<Bitmap> userBitmaps = new ArrayList<>();
    private Bitmap userBitmap;
    private RecyclerView allFaceRecycler;
    private ArrayList<Bitmap> currntFaceList;
    private ArrayList<Integer> allFaceViewListPos = new ArrayList<>();
    private ArrayList<ArrayList<Bitmap>> allFaceCartoonList = new ArrayList<>();
    List<SubCateWallpaper> getBgCategoryList;
    Sharedpreference sharedpreference;
    AllFaceAdapter faceAdapter;
    public ArrayList<ZoomAdjusterPersonalNew> allCartoonList = new ArrayList<>();
    public ArrayList<CheckForAIEffectModel> checkForAIEffectModels = new ArrayList<>();
    private boolean bgOnTouch = false;
    boolean checkAISelection = false;
    private Animation show;
    Uri uri;

    public void setforinitialfeature() {
        isBubble = false;
        checkStickerIsSelectorNot = false;
        if (stickerHolderView.currentStickerView != null) {
            stickerHolderView.refreshStickerView(false);
        }
        Utils.ListnerCheckForUserImage = true;

        if (allCartoonList != null && allCartoonList.size() > 0) {
            showAccentColor(btn_bg);
            hideAndShow(btn_bg);
            if (!allCartoonList.isEmpty()) {
                if (allCartoonList.size() == 1) {
                    currntFaceList = allFaceCartoonList.get(0);
                } else {
                    currntFaceList = allFaceCartoonList.get(mCurrentPos);
                }
                allImagesLayout.bringToFront();
            }
            isCartoon = true;
        } else {
            Toast.makeText(context, "Please import image !", Toast.LENGTH_SHORT).show();
        }
    }

    public static void deleteUri() {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "AIImageForDemo";
        File dir = new File(dirPath);

        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < (children != null ? children.length : 0); i++) {
                new File(dir, children[i]).delete();
            }
        }
    }

    public String saveImageToGallery(ContentResolver contentResolver, String imageName, Bitmap picturesDir) {
        //  Save the image to gallery here using ContentResolver
        //  Return the path of the saved image
        String path = "";

        // Create a unique image name
        String imageFileName = imageName + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".jpg";

        // Create content values for the new image
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Set the width and height of the image
        if (picturesDir != null) {
            values.put(MediaStore.Images.Media.WIDTH, picturesDir.getWidth());
            values.put(MediaStore.Images.Media.HEIGHT, picturesDir.getHeight());
        }

        Uri uri2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 and higher
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "AIImageForDemo");
            uri2 = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            // For Android 9 and lower
            uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        // Insert the image details into the content resolver
        try {
            uri = contentResolver.insert(uri2, values);

            // Save the actual image bitmap to the output stream
            if (uri != null) {
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                if (outputStream != null) {
                    picturesDir.compress(Bitmap.CompressFormat.PNG, 50, outputStream);
                    outputStream.flush();
                    outputStream.close();

                    // Return the path of the saved image
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = contentResolver.query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        path = cursor.getString(columnIndex);
                        cursor.close();
                    }
                }
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        return path;
    }

    public Bitmap getCartoonMask(Bitmap copyBmp, Bitmap orignal) {

        try {
            Bitmap result;
            if (copyBmp != null && orignal != null) {
                copyBmp = Bitmap.createScaledBitmap(copyBmp,
                        orignal.getWidth(), orignal.getHeight(), true);

                result = Bitmap.createBitmap(orignal.getWidth(), orignal.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(result);

                Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                tempCanvas.drawBitmap(copyBmp, 0, 0, null);
                tempCanvas.drawBitmap(orignal, 0, 0, tempPaint);
                tempPaint.setXfermode(null);
                return result;
            } else {
                Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    private ArrayList<Bitmap> addFirstData() {
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        list.add(null);
        return list;
    }

    public Bitmap overlay(Bitmap bmp1, Bitmap bmp2, int integer) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAlpha(integer);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, paint);
        return bmOverlay;
    }

    private ArrayList<ZoomAdjusterPersonalNew> matchIdList(ArrayList<ZoomAdjusterPersonalNew> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        allFaceViewList.remove(btnPos);
        Log.e("TagList", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }

    private ArrayList<Integer> matchIdListPos(ArrayList<Integer> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        allFaceViewList.remove(btnPos);
        Log.e("TagPos", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }

    private ArrayList<ArrayList<Bitmap>> matchIdListCartoon(ArrayList<ArrayList<Bitmap>> allFaceViewList, int btnPos) {
        allFaceViewList.add(allFaceViewList.get(btnPos));
        allFaceViewList.remove(btnPos);
        Log.e("TagPos", "" + allFaceViewList.get(btnPos));
        return allFaceViewList;
    }

    private int checkDetails(ArrayList<Integer> allFaceViewList, Integer btnPos) {
        int position = -1;
        for (int i = 0; i < allFaceViewList.size(); i++) {
                if( btnPos == allFaceViewList.get(i)) {
                    position =  i;
                    break;
                }
        }

        return position;
    }

    public void deleteSelectedview() {
        if (allImagesLayout.getChildCount() > 1 && mCurrentPos < allFaceCartoonList.size()) {
            allImagesLayout.removeView(allCartoonList.get(allCartoonList.size() - 1));

            checkForAIEffectModels.remove(mCurrentPos);
            setPrimeButtonVisibility("");

            allFaceCartoonList.remove(mCurrentPos);


            allCartoonList.remove(allCartoonList.size() - 1);


            allFaceViewListPos.remove(mCurrentPos);
            userBitmaps.remove(mCurrentPos);
            opacitySeekbar.setVisibility(View.INVISIBLE);
            editCustomView = (ZoomAdjusterPersonalNew) allImagesLayout.getChildAt(allImagesLayout.getChildCount() - 1);
            editCustomView.lineVisible = true;
            editCustomView.bringToFront();
            editCustomView.invalidate();
            userBitmap = editCustomView.apple;
            allFaceViewListPos.set(0, 0);
            if (currntFaceList != null) {
                currntFaceList = allFaceCartoonList.get(allFaceCartoonList.size() - 1);

                mCurrentPos = 0;
            }
            if (userBitmaps != null && !userBitmaps.isEmpty()) {
                faceAdapter = new AllFaceAdapter(this, userBitmaps);
                allFaceRecycler.setAdapter(faceAdapter);
                faceAdapter.notifyDataSetChanged();

            }
        } else {
            allFaceViewListPos.set(0, 0);
            Toast.makeText(this, "Can't delete last image !", Toast.LENGTH_SHORT).show();
        }
    }

    public void setDefaultBgItem(int selecteditem) {
        int newSelecteditem = selecteditem;

        getBgCategoryList = Splash_Activity.getBgCategoryList.get(newSelecteditem).getSubCateWallpapers();
        bgSubItemAdapter = new BgSubItemnewAdapter(this, "PersonalComicActivity", getBgCategoryList, -1);
        bgItem_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        bgItem_recycler.setAdapter(bgSubItemAdapter);
        bgSubItemAdapter.notifyDataSetChanged();
        bgItem_recycler.invalidate();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void setBackgroundImageOfAigenerated(String backgroundimage, String type) {
        bgOnTouch = true;
        if (type.equals("base64")) {
            byte[] decodedString = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap backgroundImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            new GetAIBgImageFromUrl(backgroundImage, false).execute("");
        } else {
            new GetAIBgImageFromUrl(null, false).execute(backgroundimage);
        }

    }

    private void resetView(ImageView imageView, Bitmap bitmap) {
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationX(0.0f);
        imageView.setTranslationY(0.0f);
        imageView.setImageBitmap(bitmap);
        imageView.invalidate();
    }

    private void updatePremiumVisibility(int visibility) {
        if (premium_layout != null) {
            premium_layout.setVisibility(visibility);
        }
        if (binding != null && binding.ivQuickSaveCrown != null) {
            binding.ivQuickSaveCrown.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }

    public void setPrimeButtonVisibility(String forbgremove) {
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        if (checkInAppPurchase) {
            binding.applyview.setVisibility(View.VISIBLE);
            updatePremiumVisibility(View.GONE);
        } else {
            boolean isAiEffectExist = false;
            for (CheckForAIEffectModel model : checkForAIEffectModels) {
                if (model.isCheckAiEffect()) {
                    isAiEffectExist = true;
                    break;
                }
            }
            checkAISelection = isAiEffectExist;
            if (isAiEffectExist) {
                binding.applyview.setVisibility(View.GONE);
                updatePremiumVisibility(View.VISIBLE);
            } else if (Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() > 0) {
                try {
                    if (Splash_Activity.getBgCategoryList.size() > itemSelectedPostion) {
                        if (Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().size() > TransferUtil.selecteditemBgPosition) {
                            String isNewInApp = Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().get(TransferUtil.selecteditemBgPosition).getNewInApp();
                            if (isNewInApp.equals("free") || forbgremove.equals("free")) {
                                binding.applyview.setVisibility(View.VISIBLE);
                                updatePremiumVisibility(View.GONE);
                            } else {
                                binding.applyview.setVisibility(View.GONE);
                                updatePremiumVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    public void hideColorlayoutandprogressbar() {
        if (stickerHolderView.stickerViews.size() > 0) {
            return;
        }
        imagePalette.setVisibility(View.INVISIBLE);
        bgItem_recycler.setVisibility(View.INVISIBLE);
        opacitySeekbar.setVisibility(View.INVISIBLE);
    }

    public List<Pair<String, String>> getGradientColorList() {
        List<Pair<String, String>> gradientColorList = new ArrayList<>();

        gradientColorList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientColorList.add(new Pair<>("#a507ff", "#38e7d4"));

        gradientColorList.add(new Pair<>("#ff0000", "#fbf800"));
        gradientColorList.add(new Pair<>("#e82020", "#d718f4"));

        gradientColorList.add(new Pair<>("#2f3c7e", "#ee858b"));
        gradientColorList.add(new Pair<>("#00ff8a", "#1567ed"));
        gradientColorList.add(new Pair<>("#0071fd", "#df5ad1"));
        gradientColorList.add(new Pair<>("#00ff66", "#f74860"));


        gradientColorList.add(new Pair<>("#cc00ff", "#d6a93d"));
        gradientColorList.add(new Pair<>("#0000ff", "#19847b"));
        gradientColorList.add(new Pair<>("#6000ff", "#fe00d7"));
        gradientColorList.add(new Pair<>("#00ff9c", "#ffd800"));

        gradientColorList.add(new Pair<>("#890f0f", "#1d4ff1"));
        gradientColorList.add(new Pair<>("#e51111", "#225283"));
        gradientColorList.add(new Pair<>("#043722", "#00c0ff"));
        gradientColorList.add(new Pair<>("#4b6787", "#78fa96"));

        gradientColorList.add(new Pair<>("#1eff00", "#1d209a"));
        gradientColorList.add(new Pair<>("#ef0909", "#4a1ba2"));
        gradientColorList.add(new Pair<>("#a8ff00", "#78fa96"));
        gradientColorList.add(new Pair<>("#4b6787", "#21ebe4"));

        gradientColorList.add(new Pair<>("#ff0000", "#690e69"));

        return gradientColorList;
    }

    public List<Integer> getImageTextureList() {
        List<Integer> imageTextureList = new ArrayList<>();

        for (int i = 1; i <= 43; i++) {
            int imageResId = getResources().getIdentifier("texture_" + String.format("%02d", i), "drawable", getPackageName());
            imageTextureList.add(imageResId);
        }

        return imageTextureList;
    }

    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess",""+ Utils.DYNAMICADSCONTROL);
    }

    @Override
    public void onError(Exception exception) {
        if (sharedpreference.getAdsListData("activeButtons") != null && !sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError",""+ Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
    }
}
