/*
 * Shows a full-screen page listing multi-page comics in a two-column staggered grid filled by
 * MultiComicAdapterNew. onCreate sets the window flags and layout, then initViews finds the views
 * and attaches the adapter. setupClickListeners runs after that because it needs backButtonLayout
 * already bound; the back button then acts like the system back.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.R;

import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.MultiComicAdapterNew;

public class AllComicsStripActivity extends AppCompatActivity {

    private LinearLayout backButtonLayout;
    private TextView titleView;
    private RecyclerView comicsList;
    private MultiComicAdapterNew comicsAdapter;

    private void setupClickListeners() {
        // The lambda only forwards to onBackClicked, which ignores the view.
        backButtonLayout.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or the window throws when the feature is requested.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_comics_strip);
        initViews();
        setupClickListeners();
    }

    public void initViews() {
        backButtonLayout = (LinearLayout) findViewById(R.id.iv_backall);
        titleView = (TextView) findViewById(R.id.tv_titleall);
        // The title font is loaded from the app's assets each time the screen is created.
        Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        titleView.setTypeface(customTypeface);
        titleView.setText("MULTI PAGE COMICS");
        comicsList = (RecyclerView) findViewById(R.id.rv_all_comics);
        // Two columns that scroll vertically; item heights can differ between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // 2 is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS, which lets items move between columns to
        // close gaps after changes.
        layoutManager.setGapStrategy(2);
        comicsList.setLayoutManager(layoutManager);
        comicsAdapter = new MultiComicAdapterNew(this);
        comicsList.setAdapter(comicsAdapter);
    }
}
