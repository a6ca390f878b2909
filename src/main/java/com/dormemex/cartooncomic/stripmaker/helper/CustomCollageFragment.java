/*
 * Builds one comic page from a template of frames, fills the frames with the user's images and
 * passes the result on to the adjustment screen. onCreateView reads the page's frame list and base
 * size from the hosting collage activity at HomePageNewUI.selectedPosition, scales everything to
 * the screen width, creates one CustomFrameLayout per frame, then starts one background task per
 * image, and each task puts its result into a frame. customFrameLayouts and arrayList_bitmap are
 * shared between the frame setup, the tasks and the Next button, so the frames must exist before
 * images are added. Tapping Next captures the whole page and the single frame images into static
 * fields before opening AdjustmentToolActivity.
 */
package com.dormemex.cartooncomic.stripmaker.helper;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.CustomCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.AdjustmentToolActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.utils.BitmapCollection;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomCollageFragment extends Fragment {

    public RelativeLayout baseLayout, addframeLayout;
    /**
     * Filled by getAllBitmap, which replaces the list on each call.
     */
    ArrayList<Bitmap> arrayListBmp;
    public DisplayMetrics displayMetrics;
    public ViewGroup.LayoutParams layoutParams;
    /**
     * -1 while no frame is being filled; set to a frame's id while a task is started for it and
     * reset to -1 when a task finishes.
     */
    int selected_frame_id = -1;
    private AdView adView;
    /**
     * One map per frame, with string values for the keys posX, posY, width and height in template
     * units.
     */
    public ArrayList<HashMap<String, String>> mframeList;
    /**
     * Holds the frames in the same order as mframeList, so a frame's index in this list equals its
     * frame_id.
     */
    public ArrayList<CustomFrameLayout> customFrameLayouts;
    private int frame_width, frame_heigth;
    /**
     * Images that have been processed and put into a frame, in the order the tasks finished.
     */
    public ArrayList<BitmapCollection> arrayList_bitmap = new ArrayList<>();
    boolean checkInAppPurchase;
    Sharedpreference sharedpreference;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.comic_multi_layout,container,false);
        sharedpreference=new Sharedpreference(getContext());
        // The ad is loaded in every case; this flag only decides whether the banner is shown.
        checkInAppPurchase= sharedpreference.getInAppPurchage("global_billing_lock_bool") ;
        adView = v.findViewById(R.id.adView);
        AdRequest adRequest;
        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        if (checkInAppPurchase) {
            adView.setVisibility(View.GONE);
        }else{
            adView.setVisibility(View.VISIBLE);

        }

        displayMetrics = getActivity().getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float screenHeight = displayMetrics.heightPixels;
         Log.d("DisplayHeight width", screenWidth+"Width"+screenHeight+"Height");
        baseLayout =v.findViewById(R.id.base_layout);
        addframeLayout =v.findViewById(R.id.addview);
        ImageView nextIv = v.findViewById(R.id.next_iv);
        arrayListBmp = new ArrayList<>();
        Typeface face2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/franklin-gothic-book.ttf");
        TextView tv=    v.findViewById(R.id.tvcust_sname);
        // The trailing space is added to the story name before it is shown.
        tv.setText(TransferUtil.storyname + " ");
        tv.setTypeface(face2);
        nextIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The next screen gets its data through static fields, which are set before the
                // activity starts.
                TransferUtil.allpdfBitmap =getAllBitmap();
                AdjustmentToolActivity.userBitmap=getBitmap();
                startActivity(new Intent(getActivity(), AdjustmentToolActivity.class));
            }
        });
        LinearLayout backiv=v.findViewById(R.id.back_iv);

        backiv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });

        if(getActivity() instanceof ImageCollageActivity){

            ImageCollageActivity activity=(ImageCollageActivity)getActivity();
            // The page template is picked by the index chosen on the home screen; fw and fh give
            // the page's base width and height, and parseInt throws if a value is not a number.
            mframeList =activity.pageList.get(HomePageNewUI.selectedPosition);

            frame_width = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fw")));
            frame_heigth = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fh")));
        }

        if (getActivity() instanceof CustomCollageActivity){
            CustomCollageActivity activity=(CustomCollageActivity)getActivity();
            mframeList = activity.pageList.get(HomePageNewUI.selectedPosition);
            frame_width = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fw")));
            frame_heigth = Integer.parseInt(Objects.requireNonNull(activity.pageWHList.get(HomePageNewUI.selectedPosition).get("fh")));
            Log.d("Width and height", "Width: " + frame_width + " Height: " + frame_heigth);
            // Adds one null entry to CustomCollageActivity.alldetaill per image in ImageList, so
            // the list grows by that many each time this view is created.
            for (int i = 0; i < CustomCollageActivity.ImageList.size(); i++) {
                CustomCollageActivity.alldetaill.add(null);
            }
        }


        // The width ratio scales both axes, so the page keeps its aspect ratio; for a screen 1080
        // px wide and a 720x960 template, ratio_w is 1.5 and the page becomes 1080x1440.
        float ratio_w = screenWidth / frame_width;
        float ratio_h = screenHeight / frame_heigth;

        baseLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (frame_width * ratio_w), (int) (frame_heigth * ratio_w)));   //show base layout size

        addframeLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) (frame_width * ratio_w), (int) (frame_heigth * ratio_w)));

        // The frames must exist before the images are added, because func_add_mutliPhotos reads
        // customFrameLayouts.
        addFrameInRelativeLayout(ratio_w, ratio_h);

        if(getActivity() instanceof ImageCollageActivity){
            selected_frame_id = 0;
            func_add_mutliPhotos(ImageCollageActivity.ImageList);
        }

        if (getActivity() instanceof CustomCollageActivity){
            selected_frame_id = 0;
            func_add_mutliPhotos(CustomCollageActivity.ImageList);
        }

        //showRateApp
        if (TransferBitmap.isShowCount){
            TransferBitmap.isShowCount=false;
            showRateApp();

        }
        return v;
    }

    /**
     * Rebuilds all frames from mframeList, placing each with its scaled size and top-left margin;
     * with ratio_w 1.5, a frame at posX 100 and width 200 gets a 150 px left margin and a width of
     * 300 px.
     */
    public void addFrameInRelativeLayout(float ratio_w, float ratio_h) {
        addframeLayout.removeAllViews();
        customFrameLayouts = new ArrayList<CustomFrameLayout>();

        for (int i = 0; i < mframeList.size(); i++) {
            CustomFrameLayout comicFrameLayout = new CustomFrameLayout(getActivity());

            int posX = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("posX")));
            int posY = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("posY")));
            int width = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("width")));
            int height = Integer.parseInt(Objects.requireNonNull(mframeList.get(i).get("height")));
            comicFrameLayout.setFrame_id(i);
            Log.e("detailp", posX + "," + posY);
            Log.e("detailw", width + "," + height);
            layoutParams = new RelativeLayout.LayoutParams((int) (width * ratio_w), (int) (height * ratio_w));
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins((int)(posX * ratio_w), (int)(posY * ratio_w), 0, 0);
            Log.d("WIDTH HEIGHTT", (int) (width * ratio_w) + 208 + "Width  " + ((int) (height * ratio_w) + 208) + "Height");
            Log.d("WIDTH HEIGHT margin", (int) (posX * ratio_w) + "Width  " + (int) (posY * ratio_w) + "Height");
            comicFrameLayout.setLayoutParams(layoutParams);
            customFrameLayouts.add(comicFrameLayout);

        }

        for (int i = 0; i < customFrameLayouts.size(); i++) {
            addframeLayout.addView(customFrameLayouts.get(i));
        }


        // Images already processed are put back into the new frames in reverse order; with 3
        // images and 4 frames, frame 0 gets index 2, frame 1 gets index 1, frame 2 gets index 0
        // and frame 3 stays empty.
        if (arrayList_bitmap.size() > 0) {

            int j = arrayList_bitmap.size();
            for (int i = 0; i < customFrameLayouts.size(); i++) {
                if (j > 0) {
                    j--;
                    CustomFrameLayout ll = customFrameLayouts.get(i);
                    BitmapCollection b = arrayList_bitmap.get(j);
                    // The stored image's frame_id is updated to the frame it now sits in.
                    b.setFrame_id(i);

                    Log.i("selected_frame", ll.getLeft() + "," + ll.getTop());
                    ll.setBitmap(arrayList_bitmap.get(j).getBitmap());
                    selected_frame_id = -1;
                    ll.invalidate();
                }
            }
        }
    }

    /**
     * Gives the images to the frames in order, up to the smaller of the two counts; j moves on
     * only when a task is started, so a frame that is skipped does not use up an image.
     */
    public void func_add_mutliPhotos(ArrayList<Bitmap> arrayListPath) {
        int j = 0;
        int m = arrayListPath.size();
        for (int i = 0; i < customFrameLayouts.size(); i++) {
            if (i < m) {
                CustomFrameLayout ll = customFrameLayouts.get(i);
                if (!ll.isImageAttach()) {
                    selected_frame_id = ll.getFrame_id();
                    // The frame id is passed to the task when it is created, so each result goes
                    // to the right frame no matter when it finishes.
                    new ImageCompressionAsyncTask(selected_frame_id).execute(arrayListPath.get(j));//got one by one bitmap to attach and also frameid where the picture is attch
                    j++;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView is set in onCreateView, so these lifecycle calls expect the view to have been
        // created.
        adView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adView.pause();
    }
    /**
     * Makes a mutable ARGB_8888 copy, encodes it as PNG in memory and decodes the bytes again; PNG
     * is lossless and ignores the quality value, so pixels are kept and the result is a separate
     * new Bitmap.
     */
    public Bitmap compressImage(Bitmap actualImage) {
        Bitmap decoded = actualImage.copy(Bitmap.Config.ARGB_8888, true);
        final int COMPRESSION_QUALITY = 100;
        java.io.ByteArrayOutputStream byteArrayOutputStream =
                new java.io.ByteArrayOutputStream();
        decoded.compress(Bitmap.CompressFormat.PNG,
                COMPRESSION_QUALITY,
                byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        java.io.ByteArrayInputStream byteArrayInputStream =
                new ByteArrayInputStream(byteArray);
        // Round-trip through PNG to get a fresh decoded copy
        Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
        return bitmap;
    }
    /**
     * Each call starts a new arrayListBmp, so repeated calls don't add to an earlier list.
     */
    private ArrayList<Bitmap> getAllBitmap() {
        arrayListBmp = new ArrayList<>();
        // The limit comes from CustomCollageActivity.ImageList whichever activity hosts the
        // fragment; a frame whose task has not finished adds a null bitmap.
        int m = CustomCollageActivity.ImageList.size();
        for (int i = 0; i < customFrameLayouts.size(); i++) {
            if (i < m) {
                CustomFrameLayout ll = customFrameLayouts.get(i);
                if (!ll.isImageAttach()) {
                    selected_frame_id = ll.getFrame_id();
                    arrayListBmp.add(ll.getBitmap());
                }
            }
        }
        return arrayListBmp;
    }
    private Bitmap getBitmap() {      //captures the whole base layout as a bitmap
        Bitmap big_shot;
        baseLayout.setDrawingCacheEnabled(true);
        baseLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The copy is needed because turning the drawing cache off below frees the cached bitmap.
        big_shot = baseLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);

        baseLayout.setDrawingCacheEnabled(false);

        return big_shot;
    }

    /**
     * Runs compressImage off the UI thread; onPostExecute runs on the UI thread, so changing the
     * shared lists and views there is done from the UI thread.
     */
    class ImageCompressionAsyncTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private final int frame_pos_id;

        public ImageCompressionAsyncTask(int selected_frame_id) {

            frame_pos_id = selected_frame_id;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            Bitmap map;
            map = compressImage(params[0]);
            return map;
        }

        @Override
        protected void onPostExecute(Bitmap map) {
            super.onPostExecute(map);

            // The frame id given to the constructor ties the result to its frame, and the result
            // is also recorded for rebuilding the frames later.
            BitmapCollection bc = new BitmapCollection(map, frame_pos_id);

            arrayList_bitmap.add(bc);

            CustomFrameLayout frame = customFrameLayouts.get(frame_pos_id);
            frame.setBitmap(map);
            selected_frame_id = -1;
        }
    }
    /**
     * Asks Google Play for an in-app review: it first requests review info and launches the flow
     * only if that request succeeds; any exception is caught and ignored.
     */
    public void showRateApp() {
        ReviewManager manager = ReviewManagerFactory.create(getActivity());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    // We got the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(task2 -> {
                        // The flow has finished; nothing else to do
                    });
                }
            } catch (Exception e) {

            }
        });
    }
}
