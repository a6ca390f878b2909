/*
 * Shows a two-column grid of gallery items in a full-screen window, with a back button that falls
 * through to the default back handling. DownloadImageTask fetches one image by URL in the
 * background behind a modal progress dialog. On success it stores the bitmap in the shared
 * CalloutAssets.bitmap, clears BubbleActivity.allowStickerTouch and opens SingleComicActivity with
 * the item's position.
 */
package com.dormemex.comics.collage.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.data.CalloutAssets;

import utils.PrefsHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import galleryadapter.GalleryAdapter;

public class SingleAll_Activity extends AppCompatActivity {

    private LinearLayout backButton;
    private RecyclerView recyclerView;
    private TextView titleView;
    private GalleryAdapter galleryAdapter;
    PrefsHelper helper;

    /**
     * Needs setupViews to have run first, since backButton is found there.
     */
    private void setupListeners() {
        backButton.setOnClickListener(this::onBackButtonClicked);
    }

    private void setupViews() {
        titleView =(TextView) findViewById(R.id.tv_titleall);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        helper = new PrefsHelper(this);
        titleView.setTypeface(tf);

        backButton=findViewById(R.id.iv_backall);
        recyclerView=findViewById(R.id.rv_all);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        galleryAdapter=new GalleryAdapter(this);
        recyclerView.setAdapter(galleryAdapter);
        recyclerView.invalidate();
    }

    private  void onBackButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Default behaviour: the activity finishes and the previous screen returns.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before setContentView, as Android requires; setupViews
        // then finds its views in the inflated layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_all_);
        setupViews();
        setupListeners();
    }

    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ProgressDialog progressDialog;
        Bitmap bitmap;
        int position;

        /**
         * Shows a non-cancelable dialog straight away, so the task must be created on the main
         * thread; position is passed on to SingleComicActivity.
         */
        public DownloadImageTask(int position) {
            this.position = position;
            progressDialog = new ProgressDialog(SingleAll_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL is used. A failed connection or read leaves bitmap null, and
            // decodeStream also returns null for data it cannot decode; try-with-resources closes
            // the stream.
            String urlDisplay = urls[0];
            bitmap = null;
            try {
                URL srcUrl = new URL(urlDisplay);
                try (InputStream in = srcUrl.openStream()) {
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
            progressDialog.dismiss();
            // A null bitmap only closes the dialog, without opening the next screen. The image is
            // handed over through the static field rather than the intent, while the position goes
            // in the "position" extra.
            if (bitmap != null) {
                CalloutAssets.bitmap = bitmap;
                BubbleActivity.allowStickerTouch = false;
                startActivity(new Intent(SingleAll_Activity.this, SingleComicActivity.class).putExtra("position", position));
            }
        }
    }
}
