/*
 * Shows a full-screen black screen, built in code, with a back control and a two-column grid of
 * cartoon sources from CalloutAssets, primary sources first and secondary after. onCreate fills
 * the list, builds the view tree, sets it as content, reads the billing lock preference, starts a
 * download of the cartoon style list and wires the back control. That order matters because the
 * adapter, setContentView and the back listener each use what the earlier steps create. The
 * download fills the shared Splash_Activity.stylesB list with girl and boy styles, tries a mirror
 * host once when the primary request fails, and is skipped when that list already holds items.
 */
package com.dormemex.comics.collage.activity.aicomicstory;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.CartoonModels;
import model.CartoonResponse;
import model.CartoonSource;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.comics.collage.activity.Splash_Activity;
import com.dormemex.comics.collage.data.CalloutAssets;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.FileUtils;
import util.PrefsHelper;

import adapter.CartoonListAdapter;

import api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class AIComicCreatorActivity extends AppCompatActivity {

    RelativeLayout rootLayout;
    CartoonListAdapter listAdapter;
    /**
     * Backing list for the grid adapter; it must be filled before buildLayout, because the adapter
     * is created there with this same list.
     */
    List<CartoonSource> cartoonList= new ArrayList<>();
    boolean billingLocked;
    /**
     * Static, so one value is shared by every instance and can be reached from other classes
     * without a reference to this activity.
     */
    public static int selectedIndex;
    PrefsHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        // Cleared first so the list holds only the current contents of the two sources.
        cartoonList.clear();
        if(!CalloutAssets.getPrimarySources().isEmpty())
            cartoonList.addAll(CalloutAssets.getPrimarySources());

        if(!CalloutAssets.getSecondarySources().isEmpty())
            cartoonList.addAll(CalloutAssets.getSecondarySources());

        buildLayout();

        setContentView(rootLayout);
        prefs=new PrefsHelper(this);

        // Read once when the screen is created; later changes to the preference are not picked up
        // by this instance.
        billingLocked = prefs.getBoolean("global_billing_lock_bool");


        // Starting with the primary host is what lets the retry logic switch to the mirror; any
        // other starting URL gets no fallback.
        fetchCartoonList("http://data.example/Data/JsonFiles/Android/Apps/CartoonComicStripMaker/");
        setBackListener();
    }

    /**
     * Without a network it only shows a non-cancellable alert and requests nothing. With a network
     * the style list is requested asynchronously through ApiClient, but only while stylesB is
     * empty, so a list that is already loaded is reused.
     */
    public void fetchCartoonList(final String url) {
        if (!FileUtils.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        } else {
            if (Splash_Activity.stylesB.isEmpty()) {
                ApiClient.getService(url)
                        .getCartoonList()
                        .enqueue(new Callback<CartoonResponse>() {
                            @Override
                            public void onResponse(Call<CartoonResponse> call, Response<CartoonResponse> response) {
                                // A successful status with a null body leaves stylesB untouched.
                                if (response.isSuccessful()) {
                                    CartoonResponse body = response.body();
                                    if (body != null) {
                                        List<CartoonResponse.CartoonGirlEntry> girlEntries = body.getGirlEntries();
                                        List<CartoonResponse.CartoonBoyEntry> boyEntries = body.getBoyEntries();


                                        // Cleared before refilling so a repeated success doesn't
                                        // add duplicates; this also happens when one of the entry
                                        // lists is missing, which then leaves stylesB empty.
                                        Splash_Activity.stylesB.clear();

                                        // Both lists must be present. Girls are added before boys,
                                        // and each entry gets "Girl" or "Boy" as its last field,
                                        // so the two kinds stay distinguishable in the one list.
                                        if (girlEntries != null && boyEntries != null) {

                                            if (!girlEntries.isEmpty()) {
                                                for (CartoonResponse.CartoonGirlEntry entry : girlEntries) {
                                                    Splash_Activity.stylesB.add(new CartoonModels.CartoonItem(
                                                            entry.getId(),
                                                            entry.getName(),
                                                            entry.getThumbUrl(),
                                                            entry.getPreviewUrl(),
                                                            entry.getStyleKey(),
                                                            entry.getPrompt(),
                                                            entry.getNegativePrompt(),
                                                            "Girl"
                                                    ));
                                                }
                                            }
                                            if (!boyEntries.isEmpty()) {
                                                for (CartoonResponse.CartoonBoyEntry entry : boyEntries) {
                                                    Splash_Activity.stylesB.add(new CartoonModels.CartoonItem(
                                                            entry.getId(),
                                                            entry.getName(),
                                                            entry.getThumbUrl(),
                                                            entry.getPreviewUrl(),
                                                            entry.getStyleKey(),
                                                            entry.getPrompt(),
                                                            entry.getNegativePrompt(),
                                                            "Boy"
                                                    ));
                                                }
                                            }
                                            Log.d("AICARTOONLIST", ":" + Splash_Activity.stylesB);
                                        }


                                    }
                                } else {
                                    // Retry once on the mirror host when the primary one fails
                                    if (url.equals("http://data.example/Data/JsonFiles/Android/Apps/CartoonComicStripMaker/")) {
                                        String url2 = "https://mirror.example/Android/apps/Cartoon+Comic+Strip+Maker/";
                                        fetchCartoonList(url2);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CartoonResponse> call, Throwable t) {
                                // Network errors and exceptions take the same single fallback as
                                // HTTP errors; because the mirror URL never equals the primary
                                // one, a failing mirror request ends the chain with stylesB
                                // unchanged.
                                if (url.equals("http://data.example/Data/JsonFiles/Android/Apps/CartoonComicStripMaker/")) {
                                    String url2 = "https://mirror.example/Android/apps/Cartoon+Comic+Strip+Maker/";
                                    fetchCartoonList(url2);
                                }
                            }
                        });
            }

        }
    }
    /**
     * Relies on the toolbar group being child 0 of rootLayout, as buildLayout adds it first, so
     * taps on both the icon and the label reach it; it must run after buildLayout.
     */
    public void setBackListener() {
        // A tap on the back button closes the screen.
        rootLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AIComicCreatorActivity.this.finish();
            }
        });
    }

    /**
     * Creates the whole view tree in code: a toolbar group at the top left holding the back icon
     * with its label below it, a title centered horizontally, and the grid below the toolbar.
     * Generated ids are needed because the BELOW and ALIGN rules refer to views by id.
     */
    public void buildLayout() {
        rootLayout = new RelativeLayout(this);
        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);


        RelativeLayout toolbarLayout = new RelativeLayout(this);
        toolbarLayout.setId(View.generateViewId());

        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Margins in the order left, top, right, bottom are 10sdp, 5sdp, 5sdp and 0; getDimension
        // returns pixels, which are truncated to int.
        relativeLayoutParams.setMargins((int) getResources().getDimension(R.dimen._10sdp),(int) getResources().getDimension(R.dimen._5sdp),(int) getResources().getDimension(R.dimen._5sdp), 0);

        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        toolbarLayout.setLayoutParams(relativeLayoutParams);


        ImageView backView = new ImageView(this);
        backView.setId(View.generateViewId());
        // The icon is a 20sdp square pinned to the toolbar's top left; the label is placed below
        // it through the icon's id.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._20sdp),(int) getResources().getDimension(R.dimen._20sdp));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        backView.setLayoutParams(backParams);

        backView.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));

        TextView backTextView  = new TextView(this);

        RelativeLayout.LayoutParams backTextViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backTextViewParams.addRule(RelativeLayout.BELOW, backView.getId());
        backTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        backTextView.setLayoutParams(backTextViewParams);

        backTextView.setText("BACK");
        backTextView.setPadding((int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp));
        backTextView.setTextColor(getResources().getColor(R.color.white));
        backTextView.setTextSize((int) getResources().getDimension(R.dimen._4ssp));

        toolbarLayout.addView(backView);
        toolbarLayout.addView(backTextView);





        TextView titleView = new TextView(this);

        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        titleViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Aligning both the top and the bottom to the toolbar makes the title span the toolbar's
        // height, so both sit in one band at the top.
        titleViewParams.addRule(RelativeLayout.ALIGN_TOP, toolbarLayout.getId());
        titleViewParams.addRule(RelativeLayout.ALIGN_BOTTOM, toolbarLayout.getId());

        titleView.setLayoutParams(titleViewParams);

        titleView.setText("Layout");
        titleView.setPadding((int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp),(int) getResources().getDimension(R.dimen._2sdp));
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize((int) getResources().getDimension(R.dimen._8ssp));




        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(View.generateViewId());
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Fills the rest of the screen under the toolbar, inset 10sdp on the left and right.
        recyclerParams.setMargins((int) getResources().getDimension(R.dimen._10sdp),0,(int) getResources().getDimension(R.dimen._10sdp), 0);

        recyclerParams.addRule(RelativeLayout.BELOW, toolbarLayout.getId());

        recyclerView.setLayoutParams(recyclerParams);


        // Two cards per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new CartoonListAdapter(cartoonList, this);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();

        // The add order sets the child indexes: toolbar 0, title 1, grid 2; setBackListener
        // depends on the toolbar staying first.
        if(rootLayout!=null) {
            rootLayout.addView(toolbarLayout);
            rootLayout.addView(titleView);
            rootLayout.addView(recyclerView);
        }
    }

}
