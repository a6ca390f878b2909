/*
 * Hosts a CollageFragment for the current page of a story. onCreate restores srcId, resets the
 * static bitmap lists and, when Splash_Activity has bitmaps for HomePageActivity.sessionCounter,
 * loadCollageData copies them and loads frame templates from JSON assets; the fragment is attached
 * only if at least one photo was loaded. openTextEditor starts one of two text editors for a
 * chosen image, and a result code 110 puts StoryState's current bitmap into that image.
 */
package com.dormemex.comics.collage.activity;

import fragments.CollageFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.data.CollageImage;

import loaders.CollageFrameLoader;
import loaders.TextFrameLoader;

import utils.PrefsHelper;
import utils.StoryState;

import java.util.ArrayList;
import java.util.HashMap;


public class ImageCollageActivity extends Activity {

    private CollageFragment fragment;
    private int srcId;
    /**
     * Static so other screens can read them; onCreate replaces them and the exit dialog clears
     * photoIds.
     */
    public static ArrayList<Bitmap> photoIds = new ArrayList<>();
    public static ArrayList<Pair<Bitmap, Bitmap>> bitmapPairs = new ArrayList<>();

    public ArrayList<ArrayList<HashMap<String, String>>> multiFrameTemplates = new ArrayList<>();
    public ArrayList<HashMap<String, String>> layoutTemplates = new ArrayList<>();
    /**
     * Text-frame templates from collage_text_frame.json, static and visible across the package.
     */
    static ArrayList<ArrayList<CollageImage>> templateFrames;
    PrefsHelper prefs;


    /**
     * The "ABTestingOldVsNew" preference picks ComicTextEditActivityNew when true, otherwise
     * ComicTextEditActivity. srcId is stored so onActivityResult knows which image to update.
     */
    public void openTextEditor(int src_id) {
        boolean A_B_TestingOldVsNew = prefs.getBoolean("ABTestingOldVsNew");
        srcId = src_id;
        Intent i;
        if (A_B_TestingOldVsNew) {
            i = new Intent(this, ComicTextEditActivityNew.class).putExtra("id", src_id);
        } else {
            i = new Intent(this, ComicTextEditActivity.class).putExtra("id", src_id);
        }
        startActivityForResult(i, 100);
    }

    /**
     * Appends the session's bitmaps and bitmap pairs, then loads templates; any exception while
     * copying is swallowed so template loading still runs.
     */
    public void loadCollageData() {


        try {
            for (int i = 0; i < Splash_Activity.pageBitmaps.get(HomePageActivity.sessionCounter).size(); i++) {
                photoIds.add(Splash_Activity.pageBitmaps.get(HomePageActivity.sessionCounter).get(i));
                // Each pair is rebuilt from its first and second bitmaps.
                bitmapPairs.add(new Pair<>(Splash_Activity.pageBitmapPairs.get(HomePageActivity.sessionCounter).get(i).first, Splash_Activity.pageBitmapPairs.get(HomePageActivity.sessionCounter).get(i).second));
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        final CollageFrameLoader singleTemplateLoader = new CollageFrameLoader(this.getApplicationContext());
        multiFrameTemplates = singleTemplateLoader.loadMultiFrame("collages/collage_multi_frame.json");
        layoutTemplates = singleTemplateLoader.loadLayouts();
        final TextFrameLoader textTemplateLoader = new TextFrameLoader(this.getApplicationContext());
        templateFrames = textTemplateLoader.loadTextFrames("collages/collage_text_frame.json");

    }


    /**
     * Only resultCode 110 is handled and the request code is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 110) {
            Log.e("Tag", "eneter");
            fragment.images.get(srcId).setBitmap(StoryState.getCurrentBitmap());
        }
    }

    /**
     * srcId survives recreation while a text editor is open, so the result still targets the right
     * image.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("srcId", srcId);
    }

    @Override
    public void onBackPressed() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        final Dialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit without save?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Clears shared static state from both editors and resets sessionCounter
                        // to 0 before finishing.
                        photoIds.clear();
                        ComicTextEditActivity.texts.clear();
                        ComicTextEditActivityNew.texts.clear();
                        HomePageActivity.sessionCounter = 0;
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
        TextView textView = (TextView) dialog.getWindow().findViewById(android.R.id.message);
        Button button1 = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button button2 = (Button) dialog.getWindow().findViewById(android.R.id.button2);

        textView.setTypeface(typeface);
        button1.setTypeface(typeface);
        button2.setTypeface(typeface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored first so a result arriving after recreation updates the image chosen
            // before.
            srcId = savedInstanceState.getInt("srcId");
        }
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_collage);
        prefs = new PrefsHelper(this);
        // Fresh lists each time, because loadCollageData appends rather than replaces.
        photoIds = new ArrayList<>();
        bitmapPairs = new ArrayList<>();
        if (Splash_Activity.pageBitmaps != null
                && Splash_Activity.pageBitmaps.get(HomePageActivity.sessionCounter) != null) {
            loadCollageData();

        }
        this.fragment = new CollageFragment();
        try {
            // With no photos the fragment is created but never attached.
            if (photoIds != null && photoIds.size() > 0) {
                final FragmentTransaction ft = this.getFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, this.fragment);
                ft.commit();
            }
        } catch (Exception ex) {
            ex.getMessage();

        }
    }
}
