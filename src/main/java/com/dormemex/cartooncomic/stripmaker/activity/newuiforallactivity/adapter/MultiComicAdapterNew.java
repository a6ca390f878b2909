/*
 * Shows one thumbnail per multi-page comic from Splash_Activity.frameArrayList and, on a tap,
 * downloads every page of that comic before the collage screen opens. A click publishes the tapped
 * index, shows a progress dialog, resets the shared counters and starts one GetMainImageBitmap
 * task per page. Each task decodes the page's main image off the UI thread and stores it in
 * Splash_Activity.mainImageArrayList at [frame][page]. Two seconds later it fetches that page's
 * two extra images as a pair into Splash_Activity.NewMainAndMainFrontList. The dialog, counters
 * and totalCount are adapter fields shared by all tasks of the latest click, and the last pair
 * callback closes the dialog and navigates.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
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
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SeeAllActivity;
import com.dormemex.cartooncomic.stripmaker.model.ComicMultipleFrame;
import com.dormemex.cartooncomic.stripmaker.utils.ImageDownloaderInPair;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiComicAdapterNew extends RecyclerView.Adapter<MultiComicAdapterNew.ViewHolder> {
    ProgressDialog progressDialog;
    /**
     * bitmapresponsecount counts pages whose pair callback has run and totalCount holds the page
     * count of the last tapped comic; both are reset in onClick and compared inside the pair
     * callback to decide when to navigate.
     */
    int bitmapresponsecount = 0, totalCount = 0;
    private Context mContext;
    Sharedpreference sharedpreference;
    boolean checkInAppPurchase;
    /**
     * Counts finished pair callbacks for the current click; onClick replaces it with a fresh
     * counter, and the dialog closes when it reaches totalCount.
     */
    AtomicInteger completedTasks;

    public MultiComicAdapterNew(Context mContext) {
        this.mContext = mContext;

        sharedpreference = new Sharedpreference(mContext);
        // Purchase flag read once when the adapter is built, keyed by the same preference name the
        // navigation step reads again later.
        checkInAppPurchase = sharedpreference.getInAppPurchage("global_billing_lock_bool");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alladapter_new, parent, false);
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
                // Non-cancelable so the user cannot leave or tap again while pages download; only
                // the pair callback dismisses it.
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Loading images...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                completedTasks = new AtomicInteger(0);

                // Publishes the tapped index through a static field on HomePageNewUI before any
                // download starts.
                HomePageNewUI.selectedPosition = position;

                bitmapresponsecount = 0;
                // One task per page: a comic with 4 pages gives totalCount 4, and the dialog
                // closes when the fourth pair callback brings completedTasks to 4.
                totalCount = Splash_Activity.frameArrayList.get(position).getFrame().getImage().size();

                for (int i = 0; i < totalCount; i++) {
                    String mainUrl = Splash_Activity.frameArrayList.get(position).getFrame().getImage().get(i).getImage().getMain();
                    GetMainImageBitmap getMainImageBitmap = new GetMainImageBitmap(mContext, position, i);
                    // AsyncTask.execute uses the shared serial executor, so these page downloads
                    // run one after another on a single background thread.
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

    /**
     * Downloads the main image of one page, identified by framePosition and imagePosition; the
     * Context argument is accepted but not kept.
     */
    public class GetMainImageBitmap extends AsyncTask<String, Void, Bitmap> {
        Bitmap bitmap;
        int framePosition;
        int imagePosition;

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
            // A null bitmap ends the task here, so neither the storage nor the pair download below
            // runs for that page.
            if (bitmap != null) {
                if (sharedpreference != null) {
                    if (Splash_Activity.mainImageArrayList != null) {
                        // Pads the outer list with empty lists so framePosition is a valid index,
                        // e.g. size 1 and framePosition 3 adds three lists.
                        while (Splash_Activity.mainImageArrayList.size() <= framePosition) {
                            Splash_Activity.mainImageArrayList.add(new ArrayList<>());
                        }

                        ArrayList<Bitmap> bitmapsList = Splash_Activity.mainImageArrayList.get(framePosition);

                        if (bitmapsList != null) {
                            // Pads with nulls so set() cannot go out of bounds when a later page
                            // finishes first, e.g. page 2 first gives [null, null, bitmap].
                            while (bitmapsList.size() <= imagePosition) {
                                bitmapsList.add(null);
                            }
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

                            // new Handler() binds to the looper of the calling thread;
                            // onPostExecute runs on the main thread, so the pair download starts
                            // there after 2000 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ImageDownloaderInPair imageDownloaderInPair = new ImageDownloaderInPair(urlmainnew, urlmainnewfront);
                                    // The counters below advance once the pair callback has fired.
                                    Runnable afterPair = () -> {
                                    bitmapresponsecount++;

                                    // The dialog closes on the click's last callback;
                                    // incrementAndGet makes the compare see each increment once.
                                    if (completedTasks.incrementAndGet() == totalCount) {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                    }

                                    // Both counters advance in the same runnable, so navigation
                                    // happens on the same callback that closes the dialog.
                                    if (totalCount == bitmapresponsecount) {

                                        // The purchase flag is read again here instead of using
                                        // checkInAppPurchase, so its current value decides. The
                                        // else branch casts mContext to SeeAllActivity; any other
                                        // host opens the collage directly.
                                        if (sharedpreference.getInAppPurchage("global_billing_lock_bool") || !(mContext instanceof SeeAllActivity)) {
                                            mContext.startActivity(new Intent(mContext, ImageCollageActivity.class));
                                        } else {
                                            ((SeeAllActivity) mContext).checkAndShowAd("See_All_List_Thumb_Click", framePosition);
                                        }
                                    }
                                    };
                                    // Success and error both end in afterPair, so every page that
                                    // reached this point advances the counters exactly once.
                                    imageDownloaderInPair.downloadImagePairAsync(new ImageDownloaderInPair.ImageDownloadCallback() {
                                        @Override
                                        public void onImageDownloaded(Pair<Bitmap, Bitmap> imagePair) {
                                            // Stored with the two images swapped: (second, first)
                                            if (Splash_Activity.NewMainAndMainFrontList != null) {
                                                // Same padding as for the main images: empty lists
                                                // up to framePosition, then (null, null) pairs up to
                                                // imagePosition.
                                                while (Splash_Activity.NewMainAndMainFrontList.size() <= framePosition) {
                                                    Splash_Activity.NewMainAndMainFrontList.add(new ArrayList<>());
                                                }
                                                ArrayList<Pair<Bitmap, Bitmap>> bitmapsList = Splash_Activity.NewMainAndMainFrontList.get(framePosition);

                                                if (bitmapsList != null) {
                                                    while (bitmapsList.size() <= imagePosition) {
                                                        bitmapsList.add(new Pair<>(null, null));
                                                    }
                                                    bitmapsList.set(imagePosition, new Pair<>(imagePair.second, imagePair.first));
                                                }
                                            }
                                            afterPair.run();
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            // Handle any errors
                                            e.printStackTrace();
                                            // A failed pair still counts, so one bad download does
                                            // not leave the dialog open or block navigation.
                                            afterPair.run();
                                        }
                                    });


                                }
                            }, 2000);
                        }
                    }
                }
            }
        }
    }
}
