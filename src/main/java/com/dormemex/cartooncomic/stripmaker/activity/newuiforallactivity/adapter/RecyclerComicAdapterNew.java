/*
 * Shows one thumbnail per multi-page comic from Splash_Activity.frameArrayList and, on a tap,
 * downloads every page's main image, then each page's extra image pair, before navigating. Each
 * GetMainImageBitmap task counts toward closing the progress dialog as soon as its main image
 * returns, whether or not it decoded. A decoded image is stored in
 * Splash_Activity.mainImageArrayList, and a per-page single-thread executor starts the pair
 * download and blocks on a latch until its callback fires. It then posts the counting and
 * navigation to the main looper. Navigation opens ImageCollageActivity directly for other hosts;
 * inside HomePageNewUI, Utils.DYNAMICADSCONTROL picks between checkAndShowAd and an interstitial
 * capped by Utils.adsCount.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.ImageCollageActivity;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.model.ComicMultipleFrame;
import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloaderInPair;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RecyclerComicAdapterNew extends RecyclerView.Adapter<RecyclerComicAdapterNew.ViewHolder> {
    ProgressDialog progressDialog;
    /**
     * Counts onPostExecute calls for the current click; a fresh counter is created per click and
     * compared with totalCount to dismiss the dialog.
     */
    AtomicInteger completedTasks;
    /**
     * bitmapresponsecount counts finished pair downloads and is changed only inside the
     * main-looper runnable; totalCount is the tapped comic's page count.
     */
    int bitmapresponsecount = 0, totalCount = 0;
    private Context mContext;
    Sharedpreference sharedpreference;
    boolean checkInAppPurchase;

    public RecyclerComicAdapterNew(Context mContext) {
        this.mContext = mContext;

        sharedpreference = new Sharedpreference(mContext);
        // Purchase flag captured once at construction; the navigation step reads the preference
        // again at the moment it runs.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singleadapter_recycler_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The thumbnail URL comes from the frame at this adapter position; Glide loads it
        // asynchronously into the holder's image view.
        Glide.with(mContext).load(Splash_Activity.frameArrayList.get(position).getFrame().getThumb()).into(holder.iv_thumbnail);
        holder.iv_thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-cancelable so the user cannot leave or tap again while pages download.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Loading images...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                completedTasks = new AtomicInteger(0);

                HomePageNewUI.selectedPosition = position;

                bitmapresponsecount = 0;
                // One task per page, e.g. 3 pages start 3 tasks and the dialog closes on the third
                // onPostExecute.
                totalCount = Splash_Activity.frameArrayList.get(position).getFrame().getImage().size();

                for (int i = 0; i < totalCount; i++) {
                    String mainUrl = Splash_Activity.frameArrayList.get(position).getFrame().getImage().get(i).getImage().getMain();
                    GetMainImageBitmap getMainImageBitmap = new GetMainImageBitmap(mContext, position, i);
                    // AsyncTask.execute uses the shared serial executor, so the page downloads run
                    // one after another.
                    getMainImageBitmap.execute(mainUrl);
                }


            }
        });
    }

    @Override
    public int getItemCount() {
        // A null frame list shows zero rows instead of throwing.
        return Splash_Activity.frameArrayList != null ? Splash_Activity.frameArrayList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            iv_thumbnail = itemView.findViewById(R.id.iv_thumbnail);
        }
    }

    public class GetMainImageBitmap extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        int framePosition;
        int imagePosition;

        /**
         * The Context argument is accepted but not stored; only the two indices are kept.
         */
        public GetMainImageBitmap(Context context, int framePosition, int imagePosition) {
            this.framePosition = framePosition;
            this.imagePosition = imagePosition;
        }

        @Override
        protected Bitmap doInBackground(String... urlString) {
            String url = urlString[0];
            bitmap = null;
            try {
                URL url1 = new URL(url);
                // try-with-resources closes the stream; decodeStream returns null for undecodable
                // data, and an IOException also leaves bitmap null.
                try (InputStream in = url1.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Counted before the null check, so a failed download still counts: with 3 pages and
            // one failure the dialog closes on the third call.
            if (completedTasks.incrementAndGet() == totalCount) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            // Only a decoded image is stored and gets its pair download; a null one stops here.
            if (bitmap != null) {
                if (sharedpreference != null) {

                    if (Splash_Activity.mainImageArrayList != null) {
                        // Ensure there's an ArrayList for the current frame position
                        while (Splash_Activity.mainImageArrayList.size() <= framePosition) {
                            Splash_Activity.mainImageArrayList.add(new ArrayList<>());
                        }

                        // Retrieve the ArrayList for the current frame
                        ArrayList<Bitmap> bitmapsList = Splash_Activity.mainImageArrayList.get(framePosition);

                        if (bitmapsList != null) {
                            // Ensure the ArrayList has enough space to hold the bitmap at imagePosition
                            while (bitmapsList.size() <= imagePosition) {
                                bitmapsList.add(null); // Add null placeholder to fill the gap
                            }

                            // Set the bitmap at the specified position
                            bitmapsList.set(imagePosition, bitmap);
                        }
                    }

                    // Asynchronously load and process new main bitmap

                    if (Splash_Activity.frameArrayList != null && framePosition < Splash_Activity.frameArrayList.size()) {
                        ComicMultipleFrame comicFrame = Splash_Activity.frameArrayList.get(framePosition);
                        // Re-checks the frame and page index because the shared list may have
                        // changed since the click.
                        if (comicFrame != null && comicFrame.getFrame() != null && comicFrame.getFrame().getImage() != null && imagePosition < comicFrame.getFrame().getImage().size()) {
                            String urlmainnew = comicFrame.getFrame().getImage().get(imagePosition).getImage().getMainnew();
                            String urlmainnewfront=comicFrame.getFrame().getImage().get(imagePosition).getImage().getMainnewfront();

                            // A new single-thread executor per page; the shutdown call below lets
                            // the submitted task finish and then ends the thread.
                            ExecutorService executorService = Executors.newSingleThreadExecutor();
                            executorService.execute(() -> {
                                ImageDownloaderInPair imageDownloaderInPair = new ImageDownloaderInPair(urlmainnew,urlmainnewfront);
                                // Released by either callback, so the wait below ends on success
                                // or error alike.
                                CountDownLatch pairDone = new CountDownLatch(1);
                                // The post below waits until the callback has fired.
                                imageDownloaderInPair.downloadImagePairAsync(new ImageDownloaderInPair.ImageDownloadCallback() {
                                    @Override
                                    public void onImageDownloaded(Pair<Bitmap, Bitmap> imagePair) {
                                        // Stored with the two images swapped: (second, first)
                                        if (Splash_Activity.NewMainAndMainFrontList != null) {
                                            while (Splash_Activity.NewMainAndMainFrontList.size() <= framePosition) {
                                                Splash_Activity.NewMainAndMainFrontList.add(new ArrayList<>());
                                            }
                                            ArrayList<Pair<Bitmap, Bitmap>> bitmapsList = Splash_Activity.NewMainAndMainFrontList.get(framePosition);

                                            if (bitmapsList != null) {
                                                while (bitmapsList.size() <= imagePosition) {
                                                    bitmapsList.add(new Pair<>(null, null));
                                                }
                                                // Pads exactly like the main image list, then writes
                                                // this page's pair at imagePosition.
                                                bitmapsList.set(imagePosition, new Pair<>(imagePair.second, imagePair.first));
                                            }
                                        }
                                        pairDone.countDown();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // Handle any errors
                                        e.printStackTrace();
                                        pairDone.countDown();
                                    }
                                });


                                try {
                                    // Blocks only the executor thread; an interruption restores
                                    // the interrupt flag and still goes on to post.
                                    pairDone.await();
                                } catch (InterruptedException ie) {
                                    Thread.currentThread().interrupt();
                                }

                                // Counter and navigation run on the main thread, so the plain int
                                // bitmapresponsecount is only ever changed there and startActivity
                                // comes from the UI thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        bitmapresponsecount++;

                                        // Navigation happens once, on the callback that brings the
                                        // counter to totalCount, e.g. the fourth of four.
                                        if (totalCount == bitmapresponsecount) {

                                            // An older home opens the collage directly.
                                            if (!(mContext instanceof HomePageNewUI)) {
                                                mContext.startActivity(new Intent(mContext, ImageCollageActivity.class));
                                            } else if (Utils.DYNAMICADSCONTROL) {
                                                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                                                    mContext.startActivity(new Intent(mContext, ImageCollageActivity.class));
                                                } else {
                                                    if (mContext instanceof HomePageNewUI) {
                                                        HomePageNewUI homePageNewUI = (HomePageNewUI) mContext;
                                                        homePageNewUI.checkAndShowAd("Homepage_MultiPage_Comics_Thumb", framePosition);
                                                    }
                                                }
                                            } else {
                                                // Without dynamic control, an interstitial is shown
                                                // only if one is loaded and fewer than 3 were
                                                // counted; after the third, later taps open the
                                                // collage directly.
                                                if (((HomePageNewUI)mContext).interstitialAd!= null&& Utils.adsCount<3) {
                                                    if (!sharedpreference.getInAppPurchage("global_billing_lock_bool")) {
                                                        // clickposition is set to 3 before the interstitial
                                                        // is shown, and adsCount grows by one per show.
                                                        HomePageNewUI.clickposition= 3;
                                                        ((HomePageNewUI)mContext).interstitialAd.show(((HomePageNewUI)mContext));
                                                        Utils.adsCount++;

                                                    }else {
                                                        mContext.startActivity(new Intent(mContext, ImageCollageActivity.class));
                                                    }
                                                } else {
                                                    mContext.startActivity(new Intent(mContext, ImageCollageActivity.class));
                                                }
                                            }
                                        }

                                    }
                                });
                            });
                            // shutdown lets the already submitted task run to completion and
                            // accepts no new ones.
                            executorService.shutdown();

                        }
                    }
                }
            }
        }
    }


}
