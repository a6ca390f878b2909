/*
 * Hosts a collage editing screen in CollageFragment2 and loads its resources: callout bitmaps for
 * the current session from CalloutAssets, frame layers and details from
 * "collages/collage_custom_frame.json", and callout entries from "collages/callout.json".
 * startBubbleEditor opens BubbleActivity for one frame and remembers which frame it was. A result
 * code of 110 puts StoryState's bitmap into that frame's view in the fragment. The static lists
 * outlive the activity, so they are cleared when the user confirms exit.
 */
package com.dormemex.comics.collage.activity;

import a3.CollageFragment2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import c3.CollageFrame;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.data.CalloutAssets;
import com.dormemex.comics.collage.data.CollageImage;
import com.dormemex.comics.collage.data.CollageSession;

import d3.CalloutLoader;
import d3.CollageFrameLoader;

import g3.StoryState;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomCollageActivity extends Activity
{

    /**
     * Static and refilled by each loadCollageAssets call; emptied on confirmed exit.
     */
    public static ArrayList<Bitmap> collageBitmaps = new ArrayList<>();
    public static ArrayList<CollageFrame> customFrames = new ArrayList<>();
    public ArrayList<ArrayList<HashMap<String , String>>> frameLayers=new ArrayList();
    public ArrayList<HashMap<String , String>> calloutData=new ArrayList();
    static ArrayList<CollageImage> collageData;
    /**
     * Frame position of the pending bubble edit; it is saved in the instance state so a result
     * that arrives after recreation still targets the right frame.
     */
    private int selectedIndex;
    public CollageFragment2 collageFragment;

    Typeface typeface;
    public void startBubbleEditor(int index)
    {
        selectedIndex=index;
        // Request code 100; onActivityResult checks only the result code, not this value.
        startActivityForResult(new Intent(this,BubbleActivity.class).putExtra("id",index),100);
    }

    /**Load all bitmaps of callouts and calling the functions which load frame and callout data*/
    public void loadCollageAssets()
    {
        // Cleared first so repeated loads do not append duplicate bitmaps.
        collageBitmaps.clear();
        // Loads one bitmap per drawable in the row selected by HomePageActivity.sessionCounter;
        // that counter must index a valid row of CalloutAssets.drawables.
        for(int i=0; i<CalloutAssets.drawables[HomePageActivity.sessionCounter].length; i++)
        {
            collageBitmaps.add(BitmapFactory.decodeResource(getResources(), CalloutAssets.drawables[HomePageActivity.sessionCounter][i]));
        }
        CollageFrameLoader frameLoader=new CollageFrameLoader(getApplicationContext());
        frameLayers=frameLoader.loadFrames("collages/collage_custom_frame.json");
        calloutData=frameLoader.getDetails();
        CalloutLoader loader=new CalloutLoader(getApplicationContext());
        collageData=loader.load("collages/callout.json");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 marks an edited image; any other result leaves the frame unchanged.
        if(resultCode==110)
        {
            Log.e("Tag","eneter");
            collageFragment.frameViews.get(selectedIndex).setBitmap(StoryState.getBitmap());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedIndex", selectedIndex);
    }

    @Override
    public void onBackPressed()
    {
        Dialog dialog=new AlertDialog.Builder(this)
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The static collections and the session counter are reset so a new
                        // collage starts empty.
                        collageBitmaps.clear();
                        customFrames.clear();
                        CollageSession.items.clear();
                        CollageSession.count = 0;
                        finish();
                    }})
                .setNegativeButton("No", null)
                .show();
        // The dialog's message and buttons exist only after show(), so the typeface is applied
        // afterwards.
        TextView messageText = dialog.getWindow().findViewById(android.R.id.message);
        Button pbutton = dialog.getWindow().findViewById(android.R.id.button1);
        Button nbutton = dialog.getWindow().findViewById(android.R.id.button2);
        messageText.setTypeface(typeface);
        pbutton.setTypeface(typeface);
        nbutton.setTypeface(typeface);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature has to be requested before setContentView, which comes next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_collage);
        loadCollageAssets();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");
        if (savedInstanceState != null)
        {
            selectedIndex = savedInstanceState.getInt("selectedIndex");
            // After recreation the fragment manager has already restored the fragment, so it is
            // looked up rather than created a second time.
            collageFragment = (CollageFragment2) getFragmentManager().findFragmentById(R.id.content_frame);
        }
        if (collageFragment == null)
        {
            collageFragment=new CollageFragment2();
            // The fragment is attached only when callout bitmaps were loaded; with none, the
            // container stays empty.
            if (collageBitmaps.size() > 0)
            {
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, collageFragment)
                        .commit();
            }
        }
    }
}
