/*
 * Lays out one comic page as positioned frames scaled to the screen width, fills empty frames with
 * photos, and captures the page as a bitmap. The capture can be quick-saved as a JPEG to the
 * device pictures folder and recorded in a story database, or handed with per-frame captures to an
 * adjustment screen. Save and back taps go through an ad gate unless the purchase flag is set; ad
 * callbacks then run the action named in ButtonName. State is shared through static TransferUtil
 * and TransferBitmap fields and a static index reservation guarded by the class lock. onCreateView
 * must size the layouts and build the frames before photos are attached.
 */
package com.dormemex.cartooncomic.stripmaker.helper;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.InAppPurchaseNew;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.AdsModel;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.databinding.CollageMultiLayoutBinding;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.utils.BitmapCollection;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CollageFragment extends Fragment {

    /**
     * Shared by all instances. loadRewarded sets it when an ad loads, and it is cleared when a
     * load fails or when the ad is dismissed or fails to show.
     */
    public static RewardedAd rewardedAd;
    // Story name and next free image index already handed to a pending quick save.
    private static String reservedStoryName;
    /**
     * One past the highest index handed out for reservedStoryName. It is read and written only
     * inside a block synchronized on CollageFragment.class.
     */
    private static int reservedNextIndex;
    /**
     * Replaced with a fresh list on each getAllBitmap call, so a list returned earlier keeps its
     * contents.
     */
    private ArrayList< Bitmap> arrayListBmp;

    /**
     * Dynamic Ads Work
     */
    Dialog builder;
    /**
     * Read once in onCreateView. The click handlers read the preference again, so a purchase made
     * later still takes effect for save and back.
     */
    boolean checkInAppPurchase;
    Sharedpreference sharedpreference;
    public InterstitialAd interstitialAd;
    /**
     * Name of the button action waiting on an ad. Ad callbacks compare it with the back and save
     * names and run the matching action. An empty string means no action is pending.
     */
    String ButtonName = "";
    String rewardedAdsID = "";
    String interstitialAdID = "";

    /**
     * Minus one means no frame is selected. It is set to a frame id while photos are assigned and
     * reset to minus one once a bitmap lands in a frame.
     */
    private int selected_frame_id = -1;
    /**
     * Compressed photos, each tagged with a frame id, appended as compression tasks finish.
     * addFrameInRelativeLayout reads them back to refill rebuilt frames.
     */
    private final ArrayList<BitmapCollection> arrayList_bitmap = new ArrayList<>();
    /**
     * Frames of the selected page. Each map holds posX, posY, width and height as decimal strings
     * in page units, before scaling to the screen.
     */
    private ArrayList<HashMap<String,String>> mframeList;
    /**
     * Page size in page units. The default of 720 by 720 is kept when the host activity supplies
     * no page data.
     */
    private int frame_width = 720, frame_heigth = 720;
    private CollageMultiLayoutBinding binding;
    /**
     * List position equals frame id, because addFrameInRelativeLayout assigns ids by position.
     * ImageCompressionAsyncTask relies on this to find its frame.
     */
    public ArrayList<ComicFrameLayout> customFrameLayouts;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=CollageMultiLayoutBinding.inflate(inflater,container,false);

        /**
         * Dynamic Controlling work
         */
        sharedpreference = new Sharedpreference(getContext());
        // Purchase flag under the key global_billing_lock_bool. When it is true, the code below
        // loads no ads and hides the ad area.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
        /**
         * Dynamic Controlling work End
         */

        binding.headerLayout.setVisibility(View.VISIBLE);

        if (!checkInAppPurchase) {
            if ((Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) && getActivity() instanceof ImageCollageActivity) {

                // If the controller reports either display limit reached, it refetches its
                // configuration and no ads are preloaded in this fragment.
                if ((((ImageCollageActivity) getActivity()).mainAdsController.hasReachedMaxDisplays() || ((ImageCollageActivity) getActivity()).mainAdsController.hasReachedMaxInAppDisplays())) {
                    ((ImageCollageActivity) getActivity()).mainAdsController.fetchConfiguration(((ImageCollageActivity) getActivity()));
                } else {
                    // A failed rewarded load also calls loadInterstitialAd from its callback, so
                    // the interstitial can end up being requested twice.
                    loadRewarded();

                    /**
                     *
                     * Interstitialad loading
                     */
                    loadInterstitialAd();
                }

            }
        }

        // The banner request is made even for purchasers. Only its container visibility below
        // depends on the purchase flag.
        final AdRequest adRequestBanner = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequestBanner);
        final DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // Stored as a float so that the ratio computed further down is a float division and not an
        // integer division.
        float scrn_width = displayMetrics.widthPixels;
        int scrn_height = displayMetrics.heightPixels;

        if(checkInAppPurchase)
        {
            binding.addLayout.setVisibility(View.GONE);
        }
        else
        {
            binding.addLayout.setVisibility(View.VISIBLE);
        }

        arrayListBmp = new ArrayList<>();

        // String concatenation prints "null" if no story name has been set yet.
        binding.tvsname.setText(""+ TransferUtil.storyname +" ");

        binding.savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time. Purchasers go straight to DataSave, and
                // everyone else goes through the ad gate.
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                    DataSave();
                }
                else {
                    checkAndShowAd("MultiPage_Comic_SavePage_SaveButton");
                }
            }
        });
        binding.ivQuickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns null only after onDestroyView has cleared the binding. In that case
                // nothing is saved.
                Bitmap bitmap = getBitmap();
                if (bitmap == null) {
                    return;
                }
                // Gives an unnamed comic a timestamped story name, so the file name and the
                // database row share a non-empty prefix.
                if (TransferUtil.storyname == null || TransferUtil.storyname.isEmpty()) {
                    TransferUtil.storyname = "Comic_" + System.currentTimeMillis();
                }
                Toast.makeText(getActivity(), getString(R.string.image_saved),Toast.LENGTH_SHORT).show();
                // The quick-save list is cleared and refilled with just this capture, so the loop
                // further down starts exactly one SaveImage.
                TransferUtil.setfinalImageBmp(bitmap);
                TransferBitmap.zoomAdjstrArray.clear();
                TransferBitmap.arrayListId = 0;
                TransferUtil._feedfargmentBmp.clear();
                TransferUtil._feedfargmentBmp.add(TransferUtil.getfinalImageBmp());
                TransferUtil.count++;
                ProgressDialog dialog = ProgressDialog.show(getActivity(), getString(R.string.saving_title), getString(R.string.saving_to_sd), false);
                dialog.setCanceledOnTouchOutside(false);
                // The story lookup runs off the main thread, because it is a database query.
                // Saving itself is then moved back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // next free image index after those already stored for this story
                        int nextIndex = 0;
                        if (Splash_Activity.storyDatabase != null) {
                            STORY storyByName = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                            if (storyByName != null && storyByName.getStoryImages() != null && !storyByName.getStoryImages().isEmpty()) {
                                String[] splits = storyByName.getStoryImages().split(",");
                                for (String temp : splits) {
                                    try {
                                        // Stored names are storyname + index + ".jpeg". The
                                        // extension and then the story-name prefix are cut off,
                                        // and the rest is parsed. For story "Tom", entry
                                        // "Tom3.jpeg" gives "Tom3", then "3", so nextIndex becomes
                                        // 4. Entries without a dot or with a non-numeric remainder
                                        // throw and are skipped.
                                        int value = Integer.parseInt(temp.substring(0, temp.lastIndexOf(".")).substring(TransferUtil.storyname.length()));
                                        // Keeps nextIndex at one past the largest index seen,
                                        // whatever order the entries are stored in.
                                        if (value >= nextIndex) {
                                            nextIndex = value + 1;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        }
                        // Indexes handed to saves that are not yet stored are skipped as well.
                        synchronized (CollageFragment.class) {
                            // Takes the reservation into account when an earlier save of the same
                            // story has not reached the database yet. If the database shows Tom0
                            // to Tom2 (nextIndex 3) but a pending save reserved up to 4, this save
                            // uses 4 and does not overwrite Tom3.
                            if (TransferUtil.storyname.equals(reservedStoryName) && reservedNextIndex > nextIndex) {
                                nextIndex = reservedNextIndex;
                            }
                            reservedStoryName = TransferUtil.storyname;
                            // Reserves one index per bitmap being saved. Here that is always one,
                            // so the next quick save starts at nextIndex plus one.
                            reservedNextIndex = nextIndex + TransferUtil._feedfargmentBmp.size();
                        }
                        // If the fragment has been detached by now, no image is written, even
                        // though the index was already reserved.
                        if (getActivity() != null) {
                            int finalNextIndex = nextIndex;
                            // SaveImage is an AsyncTask, and it is started here on the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    boolean checkSaveOrNot = false;
                                    for (int i = 0; i < TransferUtil._feedfargmentBmp.size(); i++) {
                                        checkSaveOrNot = true;
                                        // Each bitmap gets its own consecutive index, counting
                                        // from the reserved starting index.
                                        new SaveImage(TransferUtil._feedfargmentBmp.get(i), finalNextIndex + i, dialog).execute();
                                    }
                                    boolean finalChecksaveornot = checkSaveOrNot;
                                    // A fallback dismissal after one second.
                                    // SaveImage.onPostExecute also dismisses the dialog, and both
                                    // paths check isShowing first.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (finalChecksaveornot) {
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }, 1000);
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        binding.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedpreference.getInAppPurchage("global_billing_lock_bool"))
                {
                    getActivity().onBackPressed();
                }
                else {
                    // The back action runs either from the ad callbacks or directly inside
                    // checkAndShowAd.
                    checkAndShowAd("MultiPage_Comic_SavePage_BackButton");
                }
            }
        });

        if (getActivity() instanceof ImageCollageActivity) {
            ImageCollageActivity activity = (ImageCollageActivity) getActivity();
            if (activity.pageList != null) {
                if (activity.pageList.size() > 0) {
                    // Frame list and page size come from the host's per-page lists, at
                    // HomePageNewUI.selectedPosition.
                    if (activity.pageList.get(HomePageNewUI.selectedPosition) != null) {
                        mframeList = activity.pageList.get(HomePageNewUI.selectedPosition);
                        // Throws NullPointerException if "fw" or "fh" is missing, and
                        // NumberFormatException if either is not an integer.
                        frame_width = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fw")));
                        frame_heigth = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fh")));
                    }
                }
            } else {
                // Used when the host has no page list. The fields already default to 720 by 720.
                frame_width = 720;
                frame_heigth = 720;
            }
        }

        //step 1 to create default frame layout

        float ratioLayoutW = scrn_width / frame_width;

        // Both layouts are scaled by the same ratio. baseLayout is what getBitmap draws. For a
        // 1080-pixel screen and a 720 by 960 page, the ratio is 1.5 and both layouts become 1080
        // by 1440.
        binding.baseLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                (int)(frame_width*ratioLayoutW), (int)(frame_heigth*ratioLayoutW)));
        binding.addview.setLayoutParams(new RelativeLayout.LayoutParams(
                (int)(frame_width*ratioLayoutW), (int)(frame_heigth*ratioLayoutW)));

        /**
         * step 2 to add custom frame view
         */
        addFrameInRelativeLayout(ratioLayoutW);

        /**
         * 3 add image on custom frame
         */
        if (getActivity() instanceof ImageCollageActivity) {
            // Start from frame zero. func_add_mutliPhotos overwrites this value for each frame it
            // fills.
            selected_frame_id = 0;

            try {

                if (ImageCollageActivity.ImageList != null && !ImageCollageActivity.ImageList.isEmpty()) {
                    // The host's static photo list. The try block means a failure while assigning
                    // photos leaves some frames empty instead of crashing the view.
                    func_add_mutliPhotos(ImageCollageActivity.ImageList);
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
        if (TransferBitmap.isShowCount) {
            // A one-shot flag, cleared before showing the review request so it is not shown again
            // when the view is recreated.
            TransferBitmap.isShowCount = false;
            showRateApp();
        }
        return binding.getRoot();
    }


    /**
     * Continues only if at least one frame capture exists and TransferUtil already holds a final
     * image, which this fragment sets in the quick-save handler. Each getAllBitmap call recaptures
     * every frame, so the condition and the assignment capture separately.
     */
    public void DataSave() {
        if (getAllBitmap() != null && !getAllBitmap().isEmpty() && TransferUtil.getfinalImageBmp() != null) {
            binding.saveBtn.setCardBackgroundColor(getContext().getColor(R.color.selectorcolor));
            binding.savetxt.setTextColor(getContext().getColor(R.color.black));

            // The adjustment screen receives static data: every frame capture for export, and a
            // fresh capture of the whole page.
            TransferUtil.allpdfBitmap=getAllBitmap();
            AdjustmentToolActivity.userBitmap = getBitmap();
            startActivity(new Intent(getActivity(), AdjustmentToolActivity.class));
        }
        else
        {
            Toast.makeText(getActivity(), "Please create story ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills a new arrayListBmp with one capture per frame. Frames whose
     * capture throws are skipped. Returns null when no frames exist.
     */
    private ArrayList<Bitmap> getAllBitmap() {
        if (customFrameLayouts != null && !customFrameLayouts.isEmpty()) {
            // If one frame's capture throws, that frame is missing from the list, so list
            // positions may no longer match frame ids.
            arrayListBmp = new ArrayList<>();

            for (int selectAllPosition = 0; selectAllPosition < customFrameLayouts.size(); selectAllPosition++) {
                ComicFrameLayout customFrameLayout = customFrameLayouts.get(selectAllPosition);
                try {

                    arrayListBmp.add(customFrameLayout.getBitmap());
                } catch (Exception e) {
                    e.getMessage();
                }
            }
            return arrayListBmp;
        } else {
            return null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The binding is null-checked, because onDestroyView clears it while the fragment can
        // still be resumed or paused.
        if(binding != null && binding.adView != null)
            binding.adView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(binding != null && binding.adView != null)
            binding.adView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views. After this, getBitmap returns null, and the quick-save tap does
        // nothing.
        binding = null;
    }

    /**
     * Rebuilds every frame view from mframeList, scaled by ratioW. It replaces customFrameLayouts
     * with a new list and then refills frames from arrayList_bitmap. Callers must have set
     * mframeList and the binding.
     */
    public void addFrameInRelativeLayout(float ratioW) {
        binding.addview.removeAllViews();
        customFrameLayouts = new ArrayList<>();
        if(mframeList != null && mframeList.size()>0) {
            //step 1 to add transparent custom frame in relative layout by removing previous view
            for(int i = 0; i< mframeList.size(); i++){
                final ComicFrameLayout mCustomFrameLayout = new ComicFrameLayout(getActivity());
                // Page-unit values are multiplied by the ratio and truncated. With ratio 1.5, posX
                // 100 becomes a 150-pixel left margin, and width 333 becomes 499 pixels.
                int leftMargin =Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("posX"))) ;
                int topMargin = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("posY")));
                int imgWidth =Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("width"))) ;
                int imgHeight = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("height")));

                // The frame id equals the list position. Compression tasks and the restore step
                // use the id to index customFrameLayouts.
                mCustomFrameLayout.setFrame_id(i);

                Log.e("detailp",leftMargin + "," + topMargin);
                Log.e("detailw",imgWidth + "," + imgHeight);

                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams((int)(imgWidth*ratioW), (int)(imgHeight*ratioW));
                layoutParams.setMargins((int)(leftMargin*ratioW), (int) (topMargin*ratioW), 0, 0);
                mCustomFrameLayout.setLayoutParams(layoutParams);

                // adding view in array list to handle click
                customFrameLayouts.add(mCustomFrameLayout);
            }

            //step 2 to add custom frame layout on screen after arranging

            for (int i =0; i< customFrameLayouts.size(); i++) {
                // All frames are placed in the overlay layout only after every one has been
                // configured.
                binding.addview.addView(customFrameLayouts.get(i));
            }

            //step 3 to restore previous bitmap
            if(arrayList_bitmap.size()>0) {
                // Stored photos are handed out in reverse. With three stored and four frames,
                // frame 0 gets the last stored photo, frame 2 gets the first, and frame 3 stays
                // empty. Each restored record is also retagged with its new frame id.
                int _k = arrayList_bitmap.size();
                for (int i = 0; i < customFrameLayouts.size(); i++) {
                    if (_k > 0) {
                        _k--;
                        ComicFrameLayout frame = customFrameLayouts.get(i);
                        arrayList_bitmap.get(_k).setFrame_id(i);
                        Log.i("selected_frame", frame.getLeft() + "," + frame.getTop());
                        frame.setBitmap(arrayList_bitmap.get(_k).getBitmap());
                        selected_frame_id = -1;
                        frame.invalidate();
                    }
                }
            }

        }else{
            // With no frame data, customFrameLayouts stays an empty list, so no photos can be
            // attached.
            Toast.makeText(getActivity(),"Frame not found! Try again ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends photos in order to frames that have no image yet. Each photo is compressed in its own
     * task, and the task sets the frame's bitmap when it finishes. The loop stops at the end of
     * the frames or when i reaches the photo count. With four frames and two photos, frames 0 and
     * 1 get photos 0 and 1.
     */
    public void func_add_mutliPhotos(ArrayList<Bitmap> photoList) {

        int totalImage = photoList.size();
        if(customFrameLayouts != null && customFrameLayouts.size()>0) {

            for (int i = 0, k = 0; i < customFrameLayouts.size() && i < totalImage; i++) {

                ComicFrameLayout baseFrame = customFrameLayouts.get(i);
                if(!baseFrame.isImageAttach()) {
                    selected_frame_id = baseFrame.getFrame_id();
                    ImageCompressionAsyncTask imageCompressionAsyncTask = new ImageCompressionAsyncTask(selected_frame_id);
                    imageCompressionAsyncTask.execute(photoList.get(k));
                    // k counts photos used and advances only when a frame actually receives one.
                    k += 1;
                }
            }
        }
    }

    /**
     * Compresses one photo off the UI thread, then records it and draws it into the frame whose id
     * it was created with.
     */
    class ImageCompressionAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private int frame_pos_id;
        public ImageCompressionAsyncTask(int id) {
            frame_pos_id = id;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            // Only the first argument is used. A null photo leaves the frame untouched.
            Bitmap bitmap = bitmaps[0];
            if (bitmap != null) {
                bitmap = compressImage(bitmap);
                return bitmap;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {

                BitmapCollection myCollectionBitmap = new BitmapCollection(bitmap,frame_pos_id);
                // Recorded so addFrameInRelativeLayout can refill frames after they are rebuilt.
                arrayList_bitmap.add(myCollectionBitmap);

                // Looks up the frame by id as a list index. This holds because frame ids equal
                // list positions.
                customFrameLayouts.get(frame_pos_id).setBitmap(bitmap);
                selected_frame_id = -1;
            }

        }
    }

    /**
     * Re-encodes the bitmap as PNG and decodes it back into a new bitmap. PNG is lossless, so the
     * quality value has no effect and the pixels match the input. Returns null if the input is
     * null or decoding fails.
     */
    public Bitmap compressImage(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        Bitmap bmp;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // convert byte array to Bitmap

            bmp = BitmapFactory.decodeByteArray(byteArray, 0,
                    byteArray.length);

        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bmp;
    }

    /**
     * Draws baseLayout at its current pixel size into a new ARGB_8888 bitmap. Before layout, width
     * or height is zero, and createBitmap then throws IllegalArgumentException.
     */
    private Bitmap getBitmap() {
        if (binding == null || binding.baseLayout == null) {
            return null;
        }
        int height = binding.baseLayout.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(
                binding.baseLayout.getWidth(), height,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        binding.baseLayout.draw(canvas);
        return bitmap;
    }

    private Uri saveImageQJPEG(Context context, Bitmap bitmapImage, String folderName, int count) throws IOException {
        if (bitmapImage != null && bitmapImage.getWidth() > 0 && bitmapImage.getHeight() > 0) {
            // Doubles both dimensions before encoding, so a 1080 by 1440 capture is saved at 2160
            // by 2880.
            bitmapImage = Bitmap.createScaledBitmap(bitmapImage, bitmapImage.getWidth() * 2, bitmapImage.getHeight() * 2, true);
        }
        OutputStream fos = null;
        File image = null;
        String imageOutStream = null;
        Uri imageUri = null;
        String imageName;
        try {
            if (TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                // For story "Tom" and count 4, the file is "Tom4.jpeg". The quick-save index scan
                // and the database record depend on this same pattern.
                imageName = TransferUtil.storyname + count + ".jpeg";
            } else {
                imageName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
            }

        } catch (Exception e) {
            imageName = "Comic_" + System.currentTimeMillis() + "_" + count + ".jpeg";
        }

        // From Android Q on, the image goes through MediaStore into Pictures/folderName. Older
        // versions write the file directly and trigger a media scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

            // A null URI means the record could not be created, and the IOException stops the save
            // before any bytes are written.
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            fos = resolver.openOutputStream(imageUri);
        } else {
            File imagesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);
            if (!imagesDir.exists()) {
                // mkdir creates only the last folder. The public Pictures directory must already
                // exist.
                imagesDir.mkdir();
            }
            image = new File(imagesDir, imageName);
            imageOutStream = image.toString();

            fos = new FileOutputStream(image);
        }

        try {
            // If compress returns false, this is reported as an IOException. The finally block
            // still closes the stream on either branch.
            if (!bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {
            if (fos != null) fos.close();
        }

        // Only the legacy file path reaches here. A broadcast and a direct scan make the new file
        // visible to the gallery, and its file URI is returned. On that path, a detached fragment
        // results in a null return.
        if (image != null && getActivity() != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), new File(imageOutStream));
            getActivity().sendBroadcast(mediaScanIntent.setData(contentUri));

            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
            imageUri = Uri.fromFile(image);
        }
        return imageUri;
    }

    /**
     * Saves one bitmap to storage in the background. Then, on another thread, it appends the file
     * name to the story's image list in the database, or creates the story row if none exists.
     */
    public class SaveImage extends AsyncTask<Void, Void, Void> {
        private Bitmap bmp;
        private List<String> setInput = new ArrayList<>();
        private int count = 0;
        private ProgressDialog pdDialog;

        public SaveImage(Bitmap bitmap, int count, ProgressDialog pdDialog) {
            // Takes a mutable ARGB_8888 copy at construction, on the UI thread. The background
            // save then works on its own bitmap.
            bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.count = count;
            this.pdDialog = pdDialog;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Records the size before the doubling done in saveImageQJPEG.
                TransferUtil.original_width = bmp.getWidth();
                TransferUtil.original_height = bmp.getHeight();

                saveImageQJPEG(getActivity(), bmp, getResources().getString(R.string.app_name), count);
                // The name is added only if the save did not throw. It matches the saved file
                // because the quick-save handler always sets a non-empty story name first.
                setInput.add(TransferUtil.storyname + count + ".jpeg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (pdDialog != null && pdDialog.isShowing()) {
                pdDialog.dismiss();
            }

            // An empty list means the save threw. The user gets a toast, and the database is left
            // unchanged.
            if (setInput.isEmpty()) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Image could not be saved", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // A comma-separated list, the same format the quick-save index scan splits on.
            final String finalS = TextUtils.join(",", setInput);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (Splash_Activity.storyDatabase != null && TransferUtil.storyname != null && !TransferUtil.storyname.isEmpty()) {
                        // Uses the same class lock as the index reservation, so two saves cannot
                        // interleave their read and rewrite of the images string. For example,
                        // "Tom0.jpeg,Tom1.jpeg" becomes "Tom0.jpeg,Tom1.jpeg,Tom2.jpeg".
                        synchronized (CollageFragment.class) {
                        STORY storyData = Splash_Activity.storyDatabase.daoAccess().fetchOneStorybyStoryName(TransferUtil.storyname);
                        if (storyData != null) {
                            String storyImages = storyData.getStoryImages();
                            if (storyImages != null && !storyImages.isEmpty()) {
                                storyImages = storyImages + "," + finalS;
                            } else {
                                storyImages = finalS;
                            }
                            Splash_Activity.storyDatabase.daoAccess().updateSTORYImagesByStoryName(TransferUtil.storyname, storyImages);

                        } else {
                            // The first save of a story creates its row, with this single file
                            // name.
                            STORY story = new STORY();
                            story.setStoryName(TransferUtil.storyname);
                            story.setStoryImages(finalS);
                            Splash_Activity.storyDatabase.daoAccess().insertOnlySingleSTORY(story);
                        }
                        }

                    }
                }
            }).start();
        }
    }



    /**
     * Asks the Play review API for a review flow and launches it when the request succeeds.
     * Failures, and exceptions thrown while launching, are ignored, and the result of the flow is
     * not used.
     */
    public void showRateApp() {
        final ReviewManager manager = ReviewManagerFactory.create(getActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(task13 -> {
                    });
                }
            } catch (Exception e) {

            }
        });

    }


    /**
     * Requires the host to be ImageCollageActivity, because it casts unconditionally. Depending on
     * the controller's ad model for this button, it shows the rewarded dialog, shows or loads an
     * interstitial, opens the purchase screen, or runs the action at once.
     */
    public void checkAndShowAd(String name) {
        ButtonName = name;

        AdsModel model = ((ImageCollageActivity) getActivity()).mainAdsController.shouldShowAd(name);
        // An ad is shown only if the model is found, its type is non-empty, and the display limit
        // is not reached.
        if (model != null && model.isFound() && !((ImageCollageActivity) getActivity()).mainAdsController.hasReachedMaxDisplays() && !model.getAdtype().isEmpty()) {
            // Any type containing "Rewarded" opens the confirmation dialog. The action then runs
            // from the dialog's ad callbacks.
            if (model.getAdtype() != null && model.getAdtype().contains("Rewarded")) {
                showingRewardedalert(getContext());
            } else {
                // With no interstitial ready, a load is started and the action runs immediately.
                // Loading is asynchronous, so the show check below still sees null in this case.
                if (interstitialAd == null) {
                    loadInterstitialAd();
                    ButtonName = "";
                    if (name.equals("MultiPage_Comic_SavePage_BackButton")) {
                        getActivity().onBackPressed();
                    }
                    if (name.equals("MultiPage_Comic_SavePage_SaveButton")) {
                        DataSave();
                    }
                }
                if (interstitialAd != null && !((ImageCollageActivity) getActivity()).mainAdsController.hasReachedMaxDisplays()) {
                    interstitialAd.show((ImageCollageActivity) getActivity());

                }
            }
        } else if (model != null && model.isFound() && model.getAdtype().isEmpty() && !((ImageCollageActivity) getActivity()).mainAdsController.hasReachedMaxInAppDisplays() && model.isInapp()) {
            // In-app branch: model found, empty ad type, in-app limit not reached. The purchase
            // screen opens and the display is counted, but the pending action is not run.
            startActivity(new Intent(getContext(), InAppPurchaseNew.class));
            ((ImageCollageActivity) getActivity()).mainAdsController.onInAppDisplayed();
        }
        else {
            // Any other case runs the action directly, so the tap still has an effect when no ad
            // applies.
            if (ButtonName.equals("MultiPage_Comic_SavePage_BackButton")) {
                getActivity().onBackPressed();
            }
            if (ButtonName.equals("MultiPage_Comic_SavePage_SaveButton")) {
                DataSave();
            }
        }
    }

    public void loadRewarded() {
        // The rewarded unit id comes from the ads controller and depends on the stored A/B variant
        // flag.
        rewardedAdsID = ((ImageCollageActivity) getActivity()).mainAdsController.getAdsId("Rewarded", sharedpreference.getAdsAbTesting("isNewVariant"));/*set Rewarded id of dynamic ads controlling*/

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load((ImageCollageActivity) getActivity(), rewardedAdsID, adRequest, new RewardedAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull RewardedAd ads) {
                rewardedAd = ads;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                // A failed rewarded load falls back to preparing an interstitial, which the
                // rewarded dialog can use instead.
                loadInterstitialAd();
            }

        });
    }

    private void loadInterstitialAd() {
        // Without dynamic control, the fixed id from resources is used. Otherwise the controller
        // supplies the id, which needs an ImageCollageActivity host.
        if (!sharedpreference.getDynamicControl("DynamicControl") && !Utils.DYNAMICADSCONTROL) {/*Dynamic Ads controlling*/
            interstitialAdID = getResources().getString(R.string.interAds);
        } else {
            interstitialAdID = ((ImageCollageActivity) getActivity()).mainAdsController.getAdsId("Interstitial", sharedpreference.getAdsAbTesting("isNewVariant"));/*set Interstitial id of dynamic ads controlling*/
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), interstitialAdID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                        interstitialAd = interstitialAds;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                // Only under dynamic control does a dismissal close the rewarded
                                // dialog, run the pending action and count the display. ButtonName
                                // is then cleared so the action cannot run twice.
                                if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) /*Dynamic Id ads controlling */ {
                                    if (builder != null && builder.isShowing()) {
                                        builder.dismiss();
                                    }
                                    if (ButtonName.equals("MultiPage_Comic_SavePage_BackButton")) {
                                        getActivity().onBackPressed();
                                    }
                                    if (ButtonName.equals("MultiPage_Comic_SavePage_SaveButton")) {
                                        DataSave();
                                    }
                                    ((ImageCollageActivity) getActivity()).mainAdsController.onAdDisplayed();
                                    ButtonName = "";
                                }
                                // After each dismissal, the next interstitial is requested.
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        // Under dynamic control, a failed load still completes a pending back or
                        // save. This matters when an earlier ad's dismissal started this load.
                        if (Utils.DYNAMICADSCONTROL || sharedpreference.getDynamicControl("DynamicControl")) /*Dynamic Id ads controlling */ {
                            if (builder != null && builder.isShowing()) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("MultiPage_Comic_SavePage_BackButton")) {
                                getActivity().onBackPressed();
                            }
                            if (ButtonName.equals("MultiPage_Comic_SavePage_SaveButton")) {
                                DataSave();
                            }
                        }
                    }
                });
    }

    /**
     * A full-screen dialog offering an ad or ad removal. Closing it only dismisses it, so the
     * pending action does not run.
     */
    public void showingRewardedalert(Context context) {
        builder = new Dialog(context, R.style.FullScreenDialogTheme);
        LayoutInflater li = LayoutInflater.from(context);
        View dialogView = li.inflate(R.layout.allrounder_rewarded_custom_alert, null);
        builder.setContentView(dialogView);
        builder.setCanceledOnTouchOutside(false);

        ImageView appIcon = builder.findViewById(R.id.imageView10_enh);
        appIcon.setImageResource(R.mipmap.ic_launcher);
        LinearLayout watchAds = builder.findViewById(R.id.constraintLayout7_enh);
        RelativeLayout removeAds = builder.findViewById(R.id.removeAds_enh);
        ImageView cross_btn = builder.findViewById(R.id.cross_btn_enh);
        cross_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        watchAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the rewarded ad, then a loaded interstitial, and otherwise runs the
                // action directly.
                if (rewardedAd != null) {
                    ImageCollageActivity activityContext = (ImageCollageActivity) getActivity();
                    rewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                        }
                    });
                    // When the rewarded ad is dismissed, the pending action runs and the display
                    // is counted. The reward listener is empty, so the action does not depend on a
                    // reward being earned.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            rewardedAd = null;
                            if (builder != null) {
                                builder.dismiss();
                            }
                            if (ButtonName.equals("MultiPage_Comic_SavePage_BackButton")) {
                                getActivity().onBackPressed();
                            }
                            if (ButtonName.equals("MultiPage_Comic_SavePage_SaveButton")) {
                                DataSave();
                            }
                            ((ImageCollageActivity) getActivity()).mainAdsController.onAdDisplayed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                        }

                        @Override
                        public void onAdClicked() {
                            // Called when ad is clicked.
                        }
                    });
                } else if (interstitialAd != null) {
                    // The interstitial's own callback, set in loadInterstitialAd, runs the pending
                    // action under dynamic control.
                    interstitialAd.show((ImageCollageActivity) getActivity());

                } else {
                    if (ButtonName.equals("MultiPage_Comic_SavePage_BackButton")) {
                        getActivity().onBackPressed();
                    }
                    if (ButtonName.equals("MultiPage_Comic_SavePage_SaveButton")) {
                        DataSave();
                    }
                }
            }
        });
        removeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the purchase screen and leaves this dialog showing behind it.
                startActivity(new Intent(getContext(), InAppPurchaseNew.class));
            }
        });
        builder.show();
    }
}
