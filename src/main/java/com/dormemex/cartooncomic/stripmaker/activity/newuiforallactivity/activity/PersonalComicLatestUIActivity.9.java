package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AllFaceAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPersonalComicLatestUiBinding;
import com.dormemex.cartooncomic.stripmaker.model.SubCateWallpaper;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonalComicLatestUIActivity extends AppCompatActivity implements BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, AllFaceAdapter.RecentClickListener, BgSubItemnewAdapter.ClickListener, View.OnTouchListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
        boolean checkAISelection = false;

    private BgCategoryAdapter bgCategoryAdapter;
    public RecyclerView rv_bgCatView;
    private Animation show;
    public ImageView bg_iv;
    ActivityPersonalComicLatestUiBinding binding;
    List<SubCateWallpaper> getBgCategoryList;
    private boolean bgOnTouch = false;
    int position = 0;

    public static int itemSelectedPostion;

    boolean checkInAppPurchase;

    private Uri saveImageQJPEG(Context context, Bitmap image, String saveFolderName, int imageCount) throws IOException {

        if (image != null && image.getWidth() > 0 && image.getHeight() > 0) {
            // Doubles both dimensions before encoding, so a 500x300 strip is written as 1000x600.
            // A null or zero-sized bitmap skips the scaling.
            image = Bitmap.createScaledBitmap(image, image.getWidth() * 2, image.getHeight() * 2, true);
        }
        String saveImageName = "";
        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty())            {
                // No separator between story name and index: story "Trip" with count 3 gives
                // "Trip3.jpeg". SaveImage records the same pattern in the database, so the two
                // must stay in step.
                saveImageName = TransferUtil.storyname +imageCount+".jpeg";
            } else {
                saveImageName = "Comic_" + System.currentTimeMillis() + "_" + imageCount + ".jpeg";
            }
        } catch (Exception e) {
            saveImageName = "Comic_" + System.currentTimeMillis() + "_" + imageCount + ".jpeg";
        }

        Uri newImageUri = null;
        File myFile = null;
        OutputStream imageOutStream = null;

        try {
            // From Android Q on, the file is created through MediaStore under Pictures/<folder>,
            // so no direct path or file scan is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, saveImageName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                String relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + saveFolderName;
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null row means nothing was created; throwing here leaves newImageUri unset and
                // skips the write.
                if (imageUri == null) throw new IOException("Failed to create new MediaStore record.");
                newImageUri = imageUri;
                imageOutStream = resolver.openOutputStream(imageUri);
            } else {
                String imagesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString() + File.separator + saveFolderName;

                File dir = new File(imagesDir);
                // mkdir creates only the last level, so the public Pictures directory itself must
                // already exist.
                if (!dir.exists()) dir.mkdir();

                File file = new File(dir, saveImageName);
                myFile = file;
                // The name is replaced by the full path, which the scan broadcast below reads back
                // through new File(saveImageName).
                saveImageName = String.valueOf(file);
                imageOutStream = new FileOutputStream(file);
            }

            // Quality 100; a false return from compress is turned into an IOException so callers
            // see it as a failed save.
            if (!image.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream)) {
                throw new IOException("Failed to save bitmap.");
            } else {
                imageOutStream.flush();
            }
        } finally {
            // Closed on both success and failure; an exception from close replaces any earlier
            // one.
            if (imageOutStream != null) imageOutStream.close();
        }

        if (myFile != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(saveImageName));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            MediaScannerConnection.scanFile(context, new String[]{myFile.toString()}, null, null);
            newImageUri = Uri.fromFile(myFile);
        }

        return newImageUri;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.dormemex.cartooncomic.stripmaker.activity.Permission_Utility.handlePermissionResult(this,
                requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }


    /**
     * Saves one page off the main thread, then records its file name against the current story in
     * the database.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {

        private Bitmap bmp;
        private int count;
        private ProgressDialog pdDialog;
        private List<String> setInput = new ArrayList<>();

        public SaveImage(Bitmap bmp, int count, ProgressDialog pdDialog) {
            // Works on its own mutable ARGB_8888 copy, so later changes to the caller's bitmap do
            // not reach the background save.
            this.bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = pdDialog;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Records the size before saveImageQJPEG doubles it, so these hold the unscaled
                // width and height.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();

                saveImageQJPEG(PersonalComicLatestUIActivity.this, bmp, getResources().getString(R.string.app_name), count);

                // Added only when the save returned without throwing, so a failed save adds no
                // name.
                setInput.add(TransferUtil.storyname + count + ".jpeg");
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            return null;
        }

                @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            String s = TextUtils.join(",", setInput);
            // The database work runs on a plain thread, because Room rejects queries on the main
            // thread by default.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null) {
                        // Without a story name nothing is stored, even though the image was saved
                        // under a timestamped name.
                        if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                            STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (story != null) {
                                String oldImageString = story.getStoryImages();
                                String newImageString = s;
                                // Images are kept as one comma-separated string. New names are
                                // appended after the existing ones; otherwise the string starts
                                // fresh.
                                if (oldImageString != null && !oldImageString.isEmpty()) {
                                    newImageString = oldImageString + "," + s;
                                }
                                Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newImageString);
                            } else {
                                STORY story1 = new STORY();
                                story1.setStoryName(TransferUtil.storyname);
                                story1.setStoryImages(s);
                                Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story1);
                            }
                        }
                    }
                }
            });
            thread.start();

        }
    }

    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        int position;
        ProgressDialog pd;
        Bitmap bitmap;

        /**
         * Shows a non-cancelable dialog on construction, so the task must be created on the UI
         * thread.
         */
        public GetBgImageFromUrl(int position) {
            this.position = position;
            pd = new ProgressDialog(PersonalComicLatestUIActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];

            bitmap = null;
            try {
                InputStream in = new java.net.URL(imageURL).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Null when the download or decoding fails; onPostExecute then changes nothing.
            return bitmap;
        }

                @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();

            // Results arriving after the background tab is no longer active are dropped.
            if (Utils.isBg) {
                if (bitmap != null) {
                    bgOnTouch = false;
                    resetView(bg_iv, bitmap);
                    TransferUtil.selecteditemBgPosition = position;

                    // Precedence: a purchase always shows apply, then an AI selection always shows
                    // premium, and only then does the item's own "free" flag decide.
                    if(checkInAppPurchase) {
                        binding.applyview.setVisibility(View.VISIBLE);
                        updatePremiumVisibility(View.GONE);
                    }else if(checkAISelection) {
                        binding.applyview.setVisibility(View.GONE);
                        updatePremiumVisibility(View.VISIBLE);
                    }else {
                        // Guards both indexes. If either is out of range, the apply and premium
                        // views keep their previous state.
                        if(Splash_Activity.getBgCategoryList != null && Splash_Activity.getBgCategoryList.size() >0 && Splash_Activity.getBgCategoryList.size() > itemSelectedPostion && Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().size() > position) {
                            if (Splash_Activity.getBgCategoryList.get(itemSelectedPostion).getSubCateWallpapers().get(position).getNewInApp().equals("free")) {
                                binding.applyview.setVisibility(View.VISIBLE);
                                updatePremiumVisibility(View.GONE);
                            } else {
                                binding.applyview.setVisibility(View.GONE);
                                updatePremiumVisibility(View.VISIBLE);
                            }
                        }
                    }

                }
            }
        }
    }

    public class GetAIBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;
        boolean checkBackgroundimagestatus;
        ProgressDialog pd;

        /**
         * bitmapp is the fallback image shown when the download yields nothing.
         */
        public GetAIBgImageFromUrl(Bitmap bitmapp, boolean checkBackgroundimagestatus) {
            this.bitmapp = bitmapp;
            this.checkBackgroundimagestatus = checkBackgroundimagestatus;
            pd = new ProgressDialog(PersonalComicLatestUIActivity.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

                @Override
        protected Bitmap doInBackground(String... strings) {
            String imageURL = strings[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new java.net.URL(imageURL).openStream();
                bitmap = BitmapFactory.decodeStream(in);
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

                @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();

            if (bitmap != null) {
                bitmapp = bitmap;
            }

            if (Utils.isBg && bitmapp != null) {
                resetView(bg_iv, bitmapp);
            }

            // Runs whether or not any image was applied.
            setPrimeButtonVisibility("free");

            // The category list is rebuilt with a new adapter rather than refreshed in place.
            bgCategoryAdapter = new BgCategoryAdapter(PersonalComicLatestUIActivity.this, true);
            rv_bgCatView.setAdapter(bgCategoryAdapter);

            rv_bgCatView.invalidate();

        }
    }

    @Override
    public void BubbleItemClick(int Postion, Bitmap bitmap) {

    }

    @Override
    public void onItemDoubleClick(int position) {

    }

    @Override
    public void onNoneStickerSelected() {

    }

    @Override
    public void onTextStickerSelected(TextStickerConfig config, boolean isNew) {

    }


}
