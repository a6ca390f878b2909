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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dormemex.cartooncomic.stripmaker.ChangeTextColorNew;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.TextStickerConfig;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BgSubItemnewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.BubbleNewAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CategoryNewAdapter;
import com.dormemex.cartooncomic.stripmaker.adapter.AdapterItemClick;
import com.dormemex.cartooncomic.stripmaker.adapter.BgCategoryAdapter;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.customecollage.PathObjectImg;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityCreateCustomeCreativeComicsLatestuiBinding;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CreateCustomCreativeComicsLatestUI extends AppCompatActivity implements CustomPathImageView.ClickOnSelectListener, AdapterItemClick,
        CategoryNewAdapter.catgoryClick, BgCategoryAdapter.BgCatgoryClick, BubbleNewAdapter.BubbleClick, ChangeTextColorNew, BgSubItemnewAdapter.ClickListener, StickerHolderView.OnStickerSelectionCallback, MainAdsController.ConfigurationCallback {
    /**
     * Static, so these lists are shared by every instance of this screen and outlive it.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList();
    public static List<PathObjectImg> mImageObjectList = new ArrayList();
    ActivityCreateCustomeCreativeComicsLatestuiBinding binding;
    boolean checkInAppPurchase;
    public CustomPathImageView customFrameView;
    private int frameNumber;
    boolean check = false;
    public boolean isCartoon = true;
    int FrameId = 0;
    int position = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the system UI setup whenever focus returns, e.g. after a dialog closes.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    @Override
    public void BubbleItemClick(int Postion, Bitmap bitmap) {

    }

    /**
     * Saves one page in the background and then records its file name against the current story.
     */
    public class SaveImage extends AsyncTask<Void, Void,
            Void> {
        private Bitmap bmp;
        private int count;
        private List<String> setInput = new ArrayList();
        private ProgressDialog pdDialog;

        public SaveImage(Bitmap bitmap, int i, ProgressDialog pd) {
            // Works on a mutable ARGB_8888 copy, so the caller can reuse or recycle its bitmap
            // while the save runs.
            this.bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = i;
            this.pdDialog = pd;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                TransferUtil.original_width = this.bmp.getWidth();
                TransferUtil.original_height = this.bmp.getHeight();
                saveImageQPNG(CreateCustomCreativeComicsLatestUI.this,
                        this.bmp, getResources().getString(R.string.app_name), this.count);
                // Reached only if the save did not throw, so a failed save adds no name.
                this.setInput.add(TransferUtil.storyname + this.count + ".png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            ProgressDialog progressDialog = this.pdDialog;
            if (progressDialog != null && progressDialog.isShowing())
                pdDialog.dismiss();
            // Names are stored as one comma-separated string. An empty list yields "".
            final String finalS = TextUtils.join(",", setInput);
            // The database is not touched on the main thread. Without a story name nothing is
            // recorded.
            new Thread(new Runnable() {
                public void run() {
                    // a potentially time consuming task
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        STORY story = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (story != null) {
                            String storyImages = story.getStoryImages();
                            String newSTR;
                            if (storyImages != null && !storyImages.isEmpty()) {
                                // Appends to the story's existing list instead of replacing it.
                                newSTR = storyImages + "," + finalS;
                            } else {
                                newSTR = finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, newSTR);
                        } else {
                            STORY newStory = new STORY();
                            newStory.setStoryName(TransferUtil.storyname);
                            newStory.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(newStory);
                        }
                    }
                }
            }).start();
        }
    }
    /**
     * Writes the bitmap as a PNG at twice its width and height, e.g. 500x300 becomes 1000x600.
     * compressValue is only a numeric suffix in the file name. Returns a content Uri on API 29+
     * and a file Uri below it.
     */
    private Uri saveImageQPNG(Context context, Bitmap bitmap, String folderName, int compressValue) throws IOException {
        OutputStream outputStream = null;
        Uri uri;
        File file;
        // A null or zero-sized bitmap is passed through unscaled, since createScaledBitmap cannot
        // take it.
        Bitmap scaledBitmap = (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) ? bitmap : Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, bitmap.getHeight() * 2, true);
        String fileName = "";
        try {
            // Without a story name the time stamp keeps names apart. With one, the name is the
            // story name plus the suffix, e.g. "Story" and 3 give "Story3.png", the same name
            // SaveImage records.
            if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                fileName = "Comic_" + System.currentTimeMillis() + "_" + compressValue + ".png";
            } else {
                fileName = TransferUtil.storyname + compressValue + ".png";
            }
        } catch (Exception e) {
            fileName = "Comic_" + System.currentTimeMillis() + "_" + compressValue + ".png";
        }
        try {
            // From API 29 the file goes through MediaStore into Pictures/<folderName>, so there is
            // no File to scan afterwards.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver contentResolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);
                Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insertUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                } else {
                    outputStream = contentResolver.openOutputStream(insertUri);
                    uri = insertUri;
                    file = null;
                }
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
                if (!folder.exists()) {
                    // mkdir creates only the last folder level, which is enough because the public
                    // Pictures directory is its parent.
                    folder.mkdir();
                }
                file = new File(folder, fileName);
                // fileName now holds the full path, so the scan broadcast below points at the file
                // just written.
                fileName = String.valueOf(file);
                outputStream = new FileOutputStream(file);
                uri = null;
            }
            if (!scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Failed to save bitmap.");
            }
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // Only the pre-29 path has to announce the new file to the media scanner itself.
        if (file != null) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), new File(fileName))));
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            return Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Downloads a character image. The loading dialog is shown in the constructor, so the task
     * must be created on the UI thread.
     */
    public class GetImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;

        public GetImageFromUrl(Bitmap bitmappp) {
            this.bitmapp = bitmappp;
            dialogChar = ProgressDialog.show(CreateCustomCreativeComicsLatestUI.this, getString(R.string.loading),
                    getString(R.string.saving_to_sd), true);
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            // Only the first URL is used. Any IOException results in null.
            String url = param[0];
            try {
                InputStream in = new URL(url).openStream();
                Bitmap mIcon = BitmapFactory.decodeStream(in);
                return mIcon;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            if (isCartoon) {
                // A bitmap given to the constructor takes priority and the download is ignored.
                // Otherwise the downloaded result, which may be null, is added as a sticker.
                if (bitmapp != null) {
                    stickerBtm = bitmapp.copy(Bitmap.Config.ARGB_8888, true);
                    HitApiForBgRemove();
                } else {
                    addnewstickerCharacter(s);

                }
            }


        }
    }
    private ProgressDialog dialogChar;
    Bitmap stickerBtm;

    /**
     * Downloads a background and applies it to the selected frame, or resets the frames when none
     * is selected.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmapp;
        int position;
        ProgressDialog pd;
        boolean checkBackgroundimagestatus;
        public GetBgImageFromUrl(int position, Bitmap bitmappp, boolean checkstatus) {
            this.position = position;
            this.bitmapp = bitmappp;
            this.checkBackgroundimagestatus = checkstatus;
            pd = new ProgressDialog(CreateCustomCreativeComicsLatestUI.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... param) {
            String url = param[0];
            try {
                InputStream in = new URL(url).openStream();
                Bitmap mIcon = BitmapFactory.decodeStream(in);
                return mIcon;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap s) {
            super.onPostExecute(s);
            // The non-cancelable dialog is dismissed before any other step, so it closes even when
            // the download failed.
            pd.dismiss();
            // If the download fails, the bitmap given to the constructor is used instead.
            if (s != null) {
                bitmapp = s;
            }
            setNextButtonActivation();
            if (Utils.isBg) {
                if (bitmapp != null) {
                    TransferUtil.setfinalCustomeCreativeBitmapImageBmp(bitmapp);
                    TransferUtil.framId = FrameId;
                    TransferUtil.selecteditemBgPosition = position;
                    // framId -1 means no frame is selected. In that case the default frame images
                    // for the current page layout are reloaded.
                    if (TransferUtil.framId != -1) {
                        check = true;
                        int selectedFrameId = TransferUtil.framId;
                        // Every object with the selected frame id gets the background and its paid
                        // flag.
                        for (PathObjectImg p : mImageObjectList) {
                            if (p.getFrame_id() == selectedFrameId) {
                                p.setBitmap(TransferUtil.getfinalCustomeCreativeBitmap());
                                p.setCheckPaidOrFree(checkBackgroundimagestatus);
                            }

                        }
                    } else {
                        check = false;
                        ImageList.clear();

                        for (int i = 0; i < frameNumber; i++) {


                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                                    TextDataInfo.customImageframe[HomePageNewUI.selectedPosition][i]);
                            ImageList.add(bitmap);

                        }


                    }

                    // Any paid background in any frame hides saving unless the purchase flag is
                    // set.
                    boolean checkPaidOrFree = false;
                    for(PathObjectImg p: mImageObjectList){
                            if(p.isCheckPaidOrFree()){
                                checkPaidOrFree = true;
                                break;
                            }
                    }
                    if(checkInAppPurchase){
                        binding.savelayout.setVisibility(View.VISIBLE);
                        updatePremiumVisibility(View.GONE);
                    }
                    else {
                        if (checkPaidOrFree) {// at least one frame uses a paid background
                            binding.savelayout.setVisibility(View.GONE);
                            updatePremiumVisibility(View.VISIBLE);
                        }else{
                            binding.savelayout.setVisibility(View.VISIBLE);
                            updatePremiumVisibility(View.GONE);
                        }

                    }

                }

            }

            // Redraws even when nothing was applied, e.g. after a failed download with no fallback
            // bitmap.
            customFrameView.invalidate();


        }
    }
    @Override
    public void onNoneStickerSelected() {

    }

    @Override
    public void onTextStickerSelected(TextStickerConfig config, boolean isNew) {

    }
    @Override
    public void onItemDoubleClick( int position) {

    }
}
