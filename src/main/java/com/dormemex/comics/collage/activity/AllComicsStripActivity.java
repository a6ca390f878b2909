/*
 * Shows a full-screen list titled "MULTI PAGE COMICS", with comic strips from ComicStripAdapter in
 * a two-column staggered grid and a back control. onCreate first strips the title bar and sets
 * full-screen, then inflates the layout. initViews then finds the views and wires the grid.
 * bindListeners comes last because its click listener needs backButton to be found already.
 */
package com.dormemex.comics.collage.activity;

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

import t2.ComicStripAdapter;

public class AllComicsStripActivity extends AppCompatActivity
{
    // views
    private LinearLayout backButton;
    private TextView titleView;
    private RecyclerView comicsRecycler;
    private ComicStripAdapter comicsAdapter;

    /**
     * Sets up the click listeners
     */
    private void bindListeners()
    {
        // The click goes to onBackClick, which uses the default back handling, so this control
        // leaves the screen just like the system back key.
        backButton.setOnClickListener(v -> onBackClick(v));
    }


    /**
     * event handling
     * @param view -> selected btn event
     */
    private void onBackClick(View view)
    {
        onBackPressed();
    }


    /**
     * Dynamic view bindings
     */
    public void initViews()
    {
        backButton=findViewById(R.id.iv_backall);
        titleView=findViewById(R.id.tv_titleall);

        // The font is read from the app's assets every time initViews runs; it is not cached.
        Typeface ft = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        titleView.setTypeface(ft);
        titleView.setText("MULTI PAGE COMICS");

        comicsRecycler=findViewById(R.id.rv_all_comics);
        // Two spans laid out vertically, so items fill two columns and the list scrolls up and
        // down.
        StaggeredGridLayoutManager staggeredGridLayoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.G2(2);
        comicsRecycler.setLayoutManager(staggeredGridLayoutManager);
        comicsAdapter =new ComicStripAdapter(this);
        comicsRecycler.setAdapter(comicsAdapter);
    }

    /**
     *
     * @param savedInstanceState -> bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or the window rejects it; the order here
        // keeps that rule.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_all_comics_strip);
        initViews();
        bindListeners();
    }
}
