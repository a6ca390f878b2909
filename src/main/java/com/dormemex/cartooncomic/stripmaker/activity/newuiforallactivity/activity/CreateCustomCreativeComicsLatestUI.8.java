package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.MultiTouchPath;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener,
        AdapterItemClick, CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {

    /**
     * Static, so the frame objects outlive the activity instance. The list is cleared only when
     * exit is confirmed in onBackPressed.
     */
    public static List<PathObjectImg> mImageObjectList = new ArrayList<>();
    private PathObjectImg mImageObject;
    public CustomPathImageView customFrameView;
    public EditText ed_Edittext;
    private int choice;
    public float[][][] pathArray;
    public float[][] path2;
    private Path path;
    private float mScaleX;
    private float mScaleY;
    int FrameId = 0;
    String ButtonName = "";
    Sharedpreference sharedpreference;
    int bgCurrentPosition;

    //Ads
    public InterstitialAd interstitialAd;
    /**
     * Static, so every instance of this activity sees the same loaded rewarded ad.
     */
    public static RewardedAd rewardedAd;
    public MainAdsController mainAdsController;
    String rewardedAdsID = "";


    public RectF mapPoints(Point point, RectF rectF) {
        float scale_y;
        float scale_x;
        RectF rectF2 = new RectF();
        Bitmap bitmap = this.customFrameView.getBitmap();
        float f = point.x;
        float f2 = point.y;
        int height = bitmap.getHeight();
        int i = (int) (f2 - (this.customFrameView.gapRect.top * 2.0f));
        int i2 = (int) (f - (this.customFrameView.gapRect.left * 2.0f));
        float f3 = i;
        scale_y = (f3 * 1.0f) / (1.0f * f3);
        int width = bitmap.getWidth();
        float f4 = i2;
        scale_x = (f4 * 1.0f) / (1.0f * f4);
        this.mScaleX = scale_x;
        this.mScaleY = scale_y;
        // The mapped rect is shifted by the view's gapRect offsets. The scale factors are also
        // stored for the path building in handleRatioScale.
        rectF2.set((rectF.left * scale_x) + this.customFrameView.gapRect.left, (rectF.top * scale_y) + this.customFrameView.gapRect.top, (rectF.right * scale_x) + this.customFrameView.gapRect.right, (rectF.bottom * scale_y) + this.customFrameView.gapRect.bottom);
        return rectF2;
    }

    private void handleRatioScale(float f) {
        float[][][] fArr = this.pathArray;
        if (fArr == null || fArr.length <= 0) {
            Toast.makeText(this, "Something went wrong !", Toast.LENGTH_SHORT).show();
            return;
        }
        // choice is 1-based: choice 1 picks pathArray[0]. A choice of 0 gives index -1 and throws.
        this.path2 = fArr[this.choice - 1];
        int i = 0;
        boolean z = true;
        while (true) {
            float[][] fArr2 = this.path2;
            if (i < fArr2.length) {
                // The first point starts the outline with moveTo. Each later point adds a lineTo,
                // and points with fewer than two values are skipped. Points go onto the existing
                // path, so earlier outlines stay in it.
                if (z) {
                    z = false;
                    // This uses mScaleX and mScaleY as last set by mapPoints. Both fields start at
                    // 0, so calling this before mapPoints puts every point at the gapRect top-left
                    // corner.
                    path.moveTo((this.path2[i][0] * this.mScaleX * f) + this.customFrameView.gapRect.left, (this.path2[i][1] * this.mScaleY * f) + this.customFrameView.gapRect.top);
                } else if (fArr2[i].length >= 2) {
                    float[] fArr3 = fArr2[i];
                    float f2 = fArr3[0] * this.mScaleX * f;
                    RectF rectF = this.customFrameView.gapRect;
                    path.lineTo(f2 + rectF.left, (fArr3[1] * this.mScaleY * f) + rectF.top);
                }
                i++;
            } else {
                return;
            }
        }
    }

    private Uri saveImageQ(Context context, Bitmap bitmap, String concatPath, int storyCurrPos) throws IOException {
        Bitmap finalBitmap;
        String filename = null;
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            finalBitmap = bitmap;
        } else {
            // The saved image is twice the size on each axis. A 540x960 canvas is written as
            // 1080x1920. A null or empty bitmap is passed on unscaled.
            finalBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        }

        try {
            filename = TransferUtil.storyname + storyCurrPos + ".png";
        } catch (Exception e) {

        }
        Uri imageUri;
        OutputStream fos;
        File imageFile;
        // On Android Q and later the file goes in through MediaStore under Pictures/concatPath,
        // and the returned URI is a content URI. On older versions it is written straight into the
        // public Pictures directory, and a file URI is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + concatPath);
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = null;
            imageFile = null;
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            fos = resolver.openOutputStream(imageUri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + concatPath;
            File file = new File(imagesDir);
            if (!file.exists()) {
                // mkdir creates only the last directory level, so concatPath must not need missing
                // parent folders.
                file.mkdir();
            }

            imageFile = new File(file, filename);
            // filename now holds the full path, so the FileProvider call below resolves the
            // written file and not a bare name.
            filename = String.valueOf(imageFile);
            imageUri = null;
            fos = new FileOutputStream(imageFile);
        }
        try {
            if (finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
            } else {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
        }

        if (imageFile != null) {
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(filename));
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
            sendBroadcast(scanIntent);
            MediaScannerConnection.scanFile(context, new String[]{imageFile.toString()}, null, null);
            imageUri = Uri.fromFile(imageFile);
        }
        return imageUri;
    }

    public static int getRandom(int[] array) {
        return array[new Random().nextInt(array.length)];
    }

    /**
     * Tiles the drawable over a bitmap the size of the frame. Then it clears every pixel whose
     * matching frame pixel is exactly 0 (fully transparent black), so the texture shows only
     * inside the frame's drawn area.
     */
    protected Bitmap doSomeTricks(int i) {
        Bitmap bitmap = this.customFrameView.getBitmap();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(i);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Bitmap createBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        bitmapDrawable.setBounds(rect);
        bitmapDrawable.draw(canvas);
        // This holds one int per pixel, in two arrays. A 1080x1920 frame needs 2,073,600 ints,
        // about 8 MB per array and 16 MB in all.
        int width = rect.width() * rect.height();
        int[] iArr = new int[width];
        int[] iArr2 = new int[width];
        bitmap.getPixels(iArr, 0, rect.width(), 0, 0, rect.width(), rect.height());
        createBitmap.getPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
        for (int i2 = 0; i2 < width; i2++) {
            if (iArr[i2] == 0) {
                iArr2[i2] = 0;
            }
        }
        createBitmap.setPixels(iArr2, 0, rect.width(), 0, 0, rect.width(), rect.height());
        return createBitmap;
    }

    @Deprecated
    private static Point getDisplaySize(Display display) {
        Point point = new Point();
        // getSize may be missing on old platform versions. In that case the older width and height
        // getters are used instead.
        try {
            display.getSize(point);
        } catch (NoSuchMethodError unused) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    public Bitmap getBitmap(int drawableRes, boolean scalerequired) {
        android.graphics.BitmapFactory.Options options = null;
        try {
            options = new android.graphics.BitmapFactory.Options();
            options.inDither = true;
            // RGB_565 stores 2 bytes per pixel and has no alpha channel, so any transparency in
            // the resource is lost. With inScaled false the image is decoded at its stored size,
            // with no density scaling.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inScaled = scalerequired;
            return BitmapFactory.decodeResource(getResources(), drawableRes, options);
        } catch (Exception e) {
            // Returns null on failure, and decodeResource can also return null itself, so callers
            // must check for null.
            return null;
        }
    }

    @Override
    public void onClickSelectListener(Object obj, MultiTouchPath.PointInfo pointInfo) {
        this.mImageObject = (PathObjectImg) obj;
        // Records which frame is selected. In background mode, the current background item is
        // applied again for this frame.
        FrameId = (mImageObject).getFrame_id();
        if (Utils.isBg) {
            setDefaultBgItem(bgCurrentPosition);
        }

    }

    public void setCharacterImageOfAiGenerated(String backgroundimage, String type, int size) {
        // Content typed "base64" is decoded on the device. Any other type is treated as a URL and
        // fetched.
        if (type.equals("base64")) {
            byte[] byteArray = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap bitmapAi = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            new GetImageFromUrl(bitmapAi).execute("");
        } else {
            // size is an index into GetAiCharacterList and must be within its range, or get
            // throws.
            String url = Splash_Activity.GetAiCharacterList.get(size).getMainurl1();
            String aiUrl = Splash_Activity.GetAiCharacterList.get(size).getMainurl2();
            new GetImageFromUrl(null).execute(backgroundimage);
        }
    }

    public void setBackgroundImageOfAigenerated(String backgroundimage, String type) {

        if (type.equals("base64")) {
            byte[] byteArray = Base64.decode(backgroundimage, Base64.DEFAULT);
            Bitmap bitmapAi = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // -1 is passed as the position for an AI background; it is not a list index.
            new GetBgImageFromUrl(-1, bitmapAi, false).execute("");
        } else {
            new GetBgImageFromUrl(-1, null, false).execute(backgroundimage);
        }
    }


    @Override
    public void onBackPressed() {
        String bodystring = "Do you want to exit ?";

        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        AlertDialog alertDialogs = new AlertDialog.Builder(this)
                .setMessage(bodystring)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Exit resets the shared static state and the saved AI lists, so the next
                        // editor session starts empty.
                        CreateCustomCreativeComicsLatestUI.mImageObjectList.clear();
                        TransferUtil.framId = -1;
                        Utils.isBubble=false;
                        Utils.isBg=false;

                        sharedpreference.SaveAiListData(null, "AIBACKGROUNDLIST");
                        sharedpreference.SaveAiListData(null, "AICHARACTERLIST");
                        sharedpreference.setFirstTimeCheck("OnlyForFirstTouch", false);
                        finish();
                    }
                })

                .setNegativeButton("No", null)

                .show();


        // The dialog's message and button views exist only after show(), so the typeface is
        // applied here and not in the builder.
        TextView txtmessage = (TextView) alertDialogs.getWindow().findViewById(android.R.id.message);
        Button b1 = (Button) alertDialogs.getWindow().findViewById(android.R.id.button1);
        Button b2 = (Button) alertDialogs.getWindow().findViewById(android.R.id.button2);

        txtmessage.setTypeface(myTypeface);
        b1.setTypeface(myTypeface);
        b2.setTypeface(myTypeface);
    }


    public void  hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_Edittext.getWindowToken(), 0);
    }


    public void showKeyboard(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestLayout();
        editText.requestFocus();

        // Use InputMethodManager to show the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    public List<Pair<String, String>> getGradientColorList(){
        List<Pair<String, String>> listGradient =new ArrayList<>();

        // Each pair is a start colour and an end colour as hex strings. Callers pick by list
        // position, so changing the order changes which gradient an index gives.
        listGradient.add(new Pair<>(("#ff0000"), ("#fbf800")));  // Red to yellow
        listGradient.add(new Pair<>(("#a507ff"), ("#38e7d4")));  // Purple to teal
        listGradient.add(new Pair<>(("#ff0000"), ("#fbf800")));  // Red to yellow


        listGradient.add(new Pair<>(("#e82020"), ("#d718f4")));  // Redish to purple
        listGradient.add(new Pair<>(("#2f3c7e"), ("#ee858b")));  // Dark blue to pink
        listGradient.add(new Pair<>(("#00ff8a"), ("#1567ed")));  // Green to blue
        listGradient.add(new Pair<>(("#0071fd"), ("#df5ad1")));  // Blue to light pink
        listGradient.add(new Pair<>(("#00ff66"), ("#f74860")));  // Green to red
        listGradient.add(new Pair<>(("#cc00ff"), ("#d6a93d")));  // Purple to gold
        listGradient.add(new Pair<>(("#0000ff"), ("#19847b")));  // Blue to dark green
        listGradient.add(new Pair<>(("#6000ff"), ("#fe00d7")));  // Violet to pink
        listGradient.add(new Pair<>(("#00ff9c"), ("#ffd800")));  // Green to yellow
        listGradient.add(new Pair<>(("#890f0f"), ("#1d4ff1")));  // Darkish red to blue
        listGradient.add(new Pair<>(("#e51111"), ("#225283")));  // Red to dark blue
        listGradient.add(new Pair<>(("#043722"), ("#00c0ff")));  // Dark green to bright blue
        listGradient.add(new Pair<>(("#4b6787"), ("#78fa96")));  // Smoky blue to light green
        listGradient.add(new Pair<>(("#1eff00"), ("#1d209a")));  // Neon green to dark blue
        listGradient.add(new Pair<>(("#ef0909"), ("#4a1ba2")));  // Red to dark purple
        listGradient.add(new Pair<>(("#a8ff00"), ("#78fa96")));  // Bright green to light green
        listGradient.add(new Pair<>(("#4b6787"), ("#21ebe4")));  // Grayish blue to turquoise
        listGradient.add(new Pair<>(("#ff0000"), ("#690e69")));  // Red to dark magenta

        return listGradient;
    }

    public List<Integer> getImageTextureList() {
        List<Integer> titleDrawable = new ArrayList<>();
        String tenticon = "texture_";
        String drawables = "drawable";
        for (int i = 1; i <= 43; i++) {
            String drawableName = tenticon + String.format("%02d", i);
            // getIdentifier returns 0 for a name with no resource, and that 0 is still added. The
            // list therefore always has 43 entries, texture_01 to texture_43, in order, and
            // callers must skip 0 ids.
            int resourceId = getResources().getIdentifier(drawableName, drawables, getPackageName());
            titleDrawable.add(resourceId);
        }

        return titleDrawable;
    }


    //New Ads Controller

    @Override
    public void onSuccess() {
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", "" + Utils.DYNAMICADSCONTROL);
    }


    @Override
    public void onError(Exception e) {
        // If the ads config fetch fails, ad control stays on as long as a non-empty activeButtons
        // list is cached from before. Otherwise it is turned off. The result is saved either way.
        if (sharedpreference.getAdsListData("activeButtons") != null && !sharedpreference.getAdsListData("activeButtons").isEmpty()) {
            Utils.DYNAMICADSCONTROL = true;
        } else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError", "" + Utils.DYNAMICADSCONTROL);
        sharedpreference.setDynamicControl("DynamicControl", Utils.DYNAMICADSCONTROL);
    }

    public void checkAndShowAd(String Button_Name) {
        // The button name is kept in a field so it outlives this call. The fallback checks below
        // read the field, not the parameter.
        ButtonName = Button_Name;

        AdsModel data = mainAdsController.shouldShowAd(Button_Name);
        // The checks run in this order: a rewarded ad, then an interstitial, then the in-app
        // purchase screen. Only when none of them applies is the button's own feature run
        // directly.
        if (data != null && data.isFound() && !mainAdsController.hasReachedMaxDisplays() && !data.getAdtype().isEmpty()) {

            //Rewarded Ads Show
            if (data.getAdtype() != null && data.getAdtype().contains("Rewarded")) {
                showingRewardedalert(this);
                return;
            }

            if (interstitialAd == null) {
                loadInterstitialAd();
            }

            if (interstitialAd != null && !mainAdsController.hasReachedMaxDisplays()) {
                interstitialAd.show(this);
                return;
            }


        } else if (data != null && data.isFound() && data.getAdtype().isEmpty() && !mainAdsController.hasReachedMaxInAppDisplays() && data.isInapp()) {

            Intent it = new Intent(this, InAppPurchaseNew.class);
            startActivity(it);
            mainAdsController.onInAppDisplayed();
            return;

        } else {


            // Each feature matches either the Custom_ or the Creative_ name of the same button, so
            // one screen serves both comic modes.
            if (ButtonName.equals("Custom_Comic_Edit_BackButton") || ButtonName.equals("Creative_Comic_Edit_BackButton")) {
                onBackPressed();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Background_Icon") || ButtonName.equals("Creative_Comic_Edit_Background_Icon")) {
                bgFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Character_Icon") || ButtonName.equals("Creative_Comic_Edit_Character_Icon")) {
                characterFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Callout_Icon") || ButtonName.equals("Creative_Comic_Edit_Callout_Icon")) {
                calloutFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_Text_Icon") || ButtonName.equals("Creative_Comic_Edit_Text_Icon")) {
                textFeature();
            }
            if (ButtonName.equals("Custom_Comic_Edit_SaveButton") || ButtonName.equals("Creative_Comic_Edit_SaveButton")) {
                DataSave();
            }

        }
    }

    public void loadRewarded() {
        rewardedAdsID = mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, rewardedAdsID, adRequest, new
                RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed rewarded load clears the shared reference and falls back to
                        // loading an interstitial.
                        rewardedAd = null;
                        loadInterstitialAd();
                    }
                });
    }

}
