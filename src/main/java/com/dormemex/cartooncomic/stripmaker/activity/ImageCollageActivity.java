/*
 * Hosts the multi-frame comic collage. Bitmaps and main/front bitmap pairs for the template chosen
 * by HomePageNewUI.selectedPosition are copied from Splash_Activity's preloaded lists into the
 * static ImageList and NewImageList. Frame and text layouts are parsed from JSON assets, and a
 * CollageFragment is attached when images exist. callEdit opens ComicTextEditActivityNew for one
 * frame, and a result code of 110 puts TransferUtil's final bitmap into the frame saved in
 * curentId, which survives recreation through the saved state. As MainAdsController's callback,
 * the activity stores whether dynamic ad control is on, in Utils and in shared preferences.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.dynamicadscontrol.MainAdsController;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;
import com.dormemex.cartooncomic.stripmaker.helper.CollageFragment;
import com.dormemex.cartooncomic.stripmaker.parser.JComic_Parser;
import com.dormemex.cartooncomic.stripmaker.parser.Json_Parser;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageCollageActivity extends AppCompatActivity implements MainAdsController.ConfigurationCallback {

    /**
     * Bitmaps of the selected template, shared statically; given a new list in onCreate and
     * refilled in onResume.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();
    /**
     * Kept aligned with ImageList: index j holds the first and second bitmaps of
     * NewMainAndMainFrontList entry j.
     */
    public static ArrayList<Pair<Bitmap, Bitmap>> NewImageList = new ArrayList<>();

    public ArrayList<ArrayList<HashMap<String, String>>> pageList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> pageWHList = new ArrayList<>();
    /**
     * Text models parsed from collage_text_frame.json, one inner list per entry.
     */
    public static ArrayList<ArrayList<SingleTextJsonModel>> alltextList;
    private CollageFragment fragment;
    /**
     * Frame index sent to the edit screen; saved in onSaveInstanceState and restored in onCreate
     * so a result after recreation still reaches the right frame.
     */
    private int curentId;
    Sharedpreference sharedpreference;
    public MainAdsController mainAdsController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            curentId = savedInstanceState.getInt("curentId", 0);
        }
        EdgeToEdge.enable(this);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_collage);

        sharedpreference = new Sharedpreference(ImageCollageActivity.this);
        mainAdsController = MainAdsController.getInstance(this);
        // fetchConfiguration reports back through onSuccess or onError on this activity.
        mainAdsController.fetchConfiguration(this);

        // The static fields are pointed at new empty lists rather than having the old lists
        // cleared.
        ImageList = new ArrayList<>();
        NewImageList = new ArrayList<>();

        // readJsonFile runs only when Splash_Activity's list exists and its entry at the selected
        // position is non-null; otherwise ImageList stays empty and no fragment is added.
        if(Splash_Activity.mainImageArrayList !=null &&
                Splash_Activity.mainImageArrayList.get(HomePageNewUI.selectedPosition) !=null){
            readJsonFile();
        }


        fragment = new CollageFragment();
        // Any exception from the transaction is caught and ignored, and the result of getMessage
        // is discarded.
        try {

            if (ImageList != null && !ImageList.isEmpty()) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment)
                        .commit();
            }
        }catch (Exception e) {
            e.getMessage();
        }
    }

    public void readJsonFile() {

        try {
            // For each index j, the bitmap goes into ImageList and the matching pair into
            // NewImageList, keeping both lists aligned. An exception stops the loop but leaves the
            // entries already added.
            for (int j = 0; j < Splash_Activity.mainImageArrayList.get(HomePageNewUI.selectedPosition).size(); j++) {

                Bitmap image = Splash_Activity.mainImageArrayList
                        .get(HomePageNewUI.selectedPosition).get(j);

                ImageList.add(image);
                Bitmap mainImage = Splash_Activity.NewMainAndMainFrontList
                        .get(HomePageNewUI.selectedPosition).get(j).first;
                Bitmap mainFrontImage = Splash_Activity.NewMainAndMainFrontList
                        .get(HomePageNewUI.selectedPosition).get(j).second;

                NewImageList.add(new Pair<Bitmap, Bitmap>(mainImage, mainFrontImage));

            }
        }catch (Exception e){
            e.getMessage();
        }

        // parse resource json file for main frame

        Json_Parser jsonParser = new Json_Parser(getApplicationContext());
        // Frame geometry comes from collage_multi_frame.json, with the width/height list read from
        // the same parser afterwards.
        pageList = jsonParser.readJsonFile("collages/collage_multi_frame.json");
        pageWHList = jsonParser.getJsonWH();

        // parse text information
        JComic_Parser parser = new JComic_Parser(getApplicationContext());
        alltextList = parser.readJsonFile("collages/collage_text_frame.json");
    }

    public void callEdit(int frame_id) {

        // The editor opens only when images are loaded; it is started with request code 100 and
        // the frame id as the "id" extra.
        if (ImageList != null && !ImageList.isEmpty()) {
            curentId = frame_id;
            startActivityForResult(new Intent(ImageCollageActivity.this, ComicTextEditActivityNew.class).putExtra("id", frame_id), 100);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("curentId", curentId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume follows onCreate and each return from the edit screen, so both lists are
        // cleared and rebuilt from Splash_Activity. If the selected entry holds 3 bitmaps,
        // ImageList ends with 3 items, not the 6 that onCreate plus onResume would give without
        // the clear.
        ImageList.clear();
        NewImageList.clear();
        try {
            for (int i = 0; i < Splash_Activity.mainImageArrayList.get(HomePageNewUI.selectedPosition).size(); i++) {
                ImageList.add(Splash_Activity.mainImageArrayList
                        .get(HomePageNewUI.selectedPosition).get(i));
            }

            // This loop uses NewMainAndMainFrontList's own size, so the two lists take whatever
            // lengths their sources have.
            for (int i = 0; i < Splash_Activity.NewMainAndMainFrontList
                    .get(HomePageNewUI.selectedPosition).size(); i++) {
                NewImageList.add(new Pair<Bitmap, Bitmap>(Splash_Activity.NewMainAndMainFrontList
                        .get(HomePageNewUI.selectedPosition).get(i).first,
                        Splash_Activity.NewMainAndMainFrontList
                                .get(HomePageNewUI.selectedPosition).get(i).second));
            }
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public void onBackPressed() {

        // The font is loaded from assets on every back press.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        AlertDialog alertDialog = new AlertDialog.Builder(ImageCollageActivity.this)
                .setMessage("Do you want to exit without save?")
                .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Yes clears ImageList and ComicTextEditActivityNew.textsList and resets
                        // selectedPosition to 0 before finishing.
                        ImageList.clear();
                        ComicTextEditActivityNew.textsList.clear();
                        HomePageNewUI.selectedPosition=0;
                        ImageCollageActivity.this.finish();
                    }
                }).setNegativeButton("No", null).show();
        // The views are looked up after show(), when the dialog has created them.
        TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button b1 = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button b2 = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);
        textView.setTypeface(typeface);
        b1.setTypeface(typeface);
        b2.setTypeface(typeface);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 110 is handled, whatever the request code; frame curentId gets
        // TransferUtil's final bitmap.
        if (resultCode == 110) {
            Log.e("Tag", "eneter");

            fragment.customFrameLayouts.get(curentId).setBitmap(TransferUtil.getfinalImageBmp());


        }

    }


    @Override
    public void onSuccess() {
        // Success turns dynamic control on and persists it under "DynamicControl".
        Utils.DYNAMICADSCONTROL = true;
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
        Log.d("onSuccess", Utils.DYNAMICADSCONTROL + "");
    }

    @Override
    public void onError(Exception exception) {
        // On error, control stays on only when a stored "activeButtons" list is non-null and
        // non-empty, and the result is persisted the same way as on success.
        if(sharedpreference.getAdsListData("activeButtons") !=null &&
                !sharedpreference.getAdsListData("activeButtons").isEmpty()){
            Utils.DYNAMICADSCONTROL = true;
        }else {
            Utils.DYNAMICADSCONTROL = false;
        }
        Log.d("onError", Utils.DYNAMICADSCONTROL + "");
        sharedpreference.setDynamicControl("DynamicControl",Utils.DYNAMICADSCONTROL);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

}
