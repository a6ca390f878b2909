/*
 * Builds the custom-collage screen. onCreate decodes the selected template's drawables into the
 * static ImageList and parses the frame layout and callout JSON assets. It then attaches a
 * CustomCollageFragment only when at least one bitmap was decoded, so readJsonFile must run before
 * the fragment is added. callEdit records which frame is being edited, and a later result with
 * code 110 puts TransferUtil's bitmap into that frame. Confirming exit clears the static lists
 * this screen and TransferBitmap hold.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.app.AlertDialog;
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

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.data.SingleTextJsonModel;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.data.TransferBitmap;
import com.dormemex.cartooncomic.stripmaker.helper.CustomCollageFragment;
import com.dormemex.cartooncomic.stripmaker.model.PositionModel;
import com.dormemex.cartooncomic.stripmaker.parser.Json_Parser;
import com.dormemex.cartooncomic.stripmaker.parser.Json_StripFrame;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.TransferUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomCollageActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity. Bitmaps added by readJsonFile stay here until the exit
     * dialog's Yes or the next readJsonFile call clears them.
     */
    public static ArrayList<Bitmap> ImageList = new ArrayList<>();
    Sharedpreference sharedpreference;
    /**
     * Static list of positions, cleared together with ImageList when the user confirms exit.
     */
    public static ArrayList<PositionModel> alldetaill = new ArrayList<>();
    /**
     * One entry per page from collage_custom_frame.json, each a list of key/value maps, filled by
     * readJsonFile.
     */
    public ArrayList<ArrayList<HashMap<String, String>>> pageList = new ArrayList<>();
    /**
     * Width and height maps taken from the same parser right after pageList is read.
     */
    public ArrayList<HashMap<String, String>> pageWHList = new ArrayList<>();
    /**
     * Callout text models from callout.json; static, so each readJsonFile call replaces them for
     * every reader.
     */
    public static ArrayList<SingleTextJsonModel> alltextList;
    public CustomCollageFragment fragment;

    Typeface customfont;

    /**
     * Frame index stored by callEdit; onActivityResult uses it to index the fragment's
     * customFrameLayouts.
     */
    private int curentId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // Fullscreen and no-title are set before setContentView, which requestWindowFeature
        // requires.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_custom_collage);

        // Runs before the fragment is created so that ImageList is filled when the size check
        // below runs.
        readJsonFile();

        sharedpreference = new Sharedpreference(CustomCollageActivity.this);

        customfont = Typeface.createFromAsset(getAssets(), "fonts/franklin-gothic-book.ttf");

        fragment = new CustomCollageFragment();

        // With no decoded bitmaps no fragment is attached and content_frame stays empty.
        if (ImageList.size() > 0) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment)
                    .commit();
        }
    }

    public void readJsonFile() {

        // Cleared first so a repeated call does not append to bitmaps left from an earlier
        // template.
        ImageList.clear();
        // HomePageNewUI.selectedPosition picks the row of TextDataInfo.customImage; each entry is
        // a drawable id decoded into one bitmap, so a row of 4 ids yields 4 list items.
        for (int i = 0; i < TextDataInfo.customImage[HomePageNewUI.selectedPosition].length; i++) {

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), TextDataInfo.customImage[HomePageNewUI.selectedPosition][i]);
            ImageList.add(bitmap);
        }

        // parse resource json file for page frame

        Json_Parser jsonParser = new Json_Parser(getApplicationContext());
        pageList = jsonParser.readJsonFile("collages/collage_custom_frame.json");
        // getJsonWH is called on the same parser instance after readJsonFile.
        pageWHList = jsonParser.getJsonWH();

        // parse text information
        Json_StripFrame parser = new Json_StripFrame(getApplicationContext());
        alltextList = parser.readJsonFile("collages/callout.json");
    }

    /**
     * Only stores the frame index; no edit screen is started here.
     */
    public void callEdit(int frame_id) {
        curentId = frame_id;
    }

    @Override
    public void onBackPressed() {

        // Back press asks for confirmation instead of closing right away.
        AlertDialog alertDialog = new AlertDialog.Builder(CustomCollageActivity.this)

                .setMessage("Do you want to exit ?")

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes resets the shared static state (images, positions, zoom adjustments,
                        // arrayListId back to 0) before finishing, so the next collage starts
                        // empty.
                        ImageList.clear();
                        alldetaill.clear();
                        TransferBitmap.zoomAdjstrArray.clear();
                        TransferBitmap.arrayListId=0;
                        CustomCollageActivity.this.finish();

                    }
                }).setNegativeButton("No", null).show();


        // The message and button views are looked up after show(), because the dialog creates them
        // only then.
        TextView textView = (TextView) alertDialog.getWindow().findViewById(android.R.id.message);
        Button b1 = (Button) alertDialog.getWindow().findViewById(android.R.id.button1);
        Button b2 = (Button) alertDialog.getWindow().findViewById(android.R.id.button2);


        textView.setTypeface(customfont);
        b1.setTypeface(customfont);
        b2.setTypeface(customfont);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 110 is handled and requestCode is not checked; frame curentId receives
        // the bitmap from TransferUtil.getfinalImageBmp.
        if (resultCode == 110) {
            Log.e("Tag", "eneter");

            fragment.customFrameLayouts.get(curentId).setBitmap(TransferUtil.getfinalImageBmp());


        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }

}
