/*
 * Shows a two-column grid filled by SingleAllAdapterNew, under a title drawn in a custom font,
 * with a back control that asks before closing. onCreate sets the window to full screen with no
 * title bar before inflating the layout. It then calls findView to wire the views and adapter, and
 * clickable to attach the back handler. The inner GetBgImageFromUrl task downloads one picture and
 * hands it to the editor through the static TextDataInfo.getSingleComicMainBm field. It then
 * starts SingleComicActivityNew with the chosen position.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.SingleAllAdapterNew;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SingleAll_Activity extends AppCompatActivity {


    private TextView tv_titleall;
    private LinearLayout iv_backall;
    private RecyclerView rv_all;
    private SingleAllAdapterNew singleAllAdapter;
    Sharedpreference sharedpreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // requestFeature must run before setContentView, because the platform throws an
        // AndroidRuntimeException if a window feature is requested after content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_single_all_);
        // findView must run before clickable, since clickable dereferences iv_backall and would
        // throw a NullPointerException if the view were not found yet.
        findView();

        clickable();
    }

    private void clickable() {
        iv_backall.setOnClickListener(v ->
                onBackPressed()
        );
    }

    private void findView() {
        tv_titleall = findViewById(R.id.tv_titleall);
        // The font is loaded from assets each time the activity is created, and createFromAsset
        // throws if the asset path does not exist.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        sharedpreference = new Sharedpreference(this);
        tv_titleall.setTypeface(myFont);
        iv_backall = findViewById(R.id.iv_backall);
        rv_all = findViewById(R.id.rv_all);
        // Two columns per row, with items supplied by the adapter.
        rv_all.setLayoutManager(new GridLayoutManager(this, 2));
        singleAllAdapter = new SingleAllAdapterNew(this);
        rv_all.setAdapter(singleAllAdapter);
        rv_all.invalidate();
    }


    @Override
    public void onBackPressed() {
        SingleAll_Activity mThis = SingleAll_Activity.this;
            Utils.showExitDialog(this, () -> mThis.finish());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

    /**
     * Downloads one image from the URL given to execute(), stores it as the shared single-comic
     * bitmap and opens the editor at the given position.
     */
    public class GetBgImageFromUrl extends AsyncTask<String, Void, Bitmap> {

        Bitmap bitmap;
        int position;
        ProgressDialog pd;

        /**
         * Constructing the task shows the progress dialog at once, so it has to be created on the
         * UI thread before execute is called.
         */
        public GetBgImageFromUrl(int position) {
            this.position = position;
            pd = new ProgressDialog(SingleAll_Activity.this);
            pd.setMessage("Loading...");
            // The user cannot dismiss the dialog; only onPostExecute closes it.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Reset first so that a failed download returns null, not a stale bitmap.
            bitmap = null;
            try {
                URL url = new URL(params[0]);
                // try-with-resources closes the stream even when decoding fails. decodeStream
                // returns null for data it cannot decode, so null covers both network and format
                // failures.
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                // MalformedURLException is a subclass of IOException, so a bad URL also ends up
                // here: it is logged and the task returns null.
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pd.dismiss();
            // On a null bitmap the dialog closes and no screen opens.
            if (bitmap != null) {
                // Only the position travels in the Intent; the bitmap itself reaches the editor
                // through this static field.
                TextDataInfo.getSingleComicMainBm = bitmap;
                startActivity(new Intent(SingleAll_Activity.this, SingleComicActivityNew.class).putExtra("position", position));
            }

        }
    }
}
