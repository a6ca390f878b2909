/*
 * Shows a full-screen picker of comic layouts: template frames from TextDataInfo are gathered into
 * one list and shown in a two-column staggered grid built entirely in code, and a Back card closes
 * the screen. onCreate runs in a fixed order. It fills frameCollageModels, builds the view tree
 * into rootLayout and sets it as content. It then fetches AI character data and wires the Back
 * click, which finds the card by child index. The fetched data does not feed this screen's grid.
 * It goes into the static Splash_Activity.GetAiComicCartoonList, which is fetched only while
 * empty, so a list that is already filled is not fetched again.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.newaicomicstory;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dormemex.cartooncomic.stripmaker.SystemUIHelper;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AiFrameComicNewAdapter;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;
import com.dormemex.cartooncomic.stripmaker.model.ForAiComicStoryDataModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.oblalia.jsonfetchersdk.JsonFetcherSDK;
import com.oblalia.jsonfetchersdk.JsonResult;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceType")
public class AIComicCreatorNewActivity extends AppCompatActivity {
    /**
     * Holds template frames followed by creative frames, in that order. It is cleared at the start
     * of onCreate and handed to the adapter in setDesignOfUI, so it must be filled before that
     * call.
     */
    List<CustomeFrameCollageModel> frameCollageModels = new ArrayList<>();
    AiFrameComicNewAdapter aiFrameComicAdapter;
    RelativeLayout rootLayout;
    public static int selectedPosition;
    public InterstitialAd interstitialAd;
    Sharedpreference preference;
    boolean checkInAppPurchase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        frameCollageModels.clear();
        // Initialises the fetch SDK only when it reports not being initialised, so re-creating the
        // activity does not initialise it again.
        if (!JsonFetcherSDK.isInitialized()) {
            JsonFetcherSDK.init(this);
        }

        // Each source list is appended only when non-empty; template frames come first, so they
        // take the first grid positions.
        if(!TextDataInfo.GetCustomeTemplateFrameList().isEmpty()) {
            frameCollageModels.addAll(TextDataInfo.GetCustomeTemplateFrameList());
        }
        if(!TextDataInfo.GetCreativeCustomFrameList().isEmpty()) {
            frameCollageModels.addAll(TextDataInfo.GetCreativeCustomFrameList());
        }

        // setDesignOfUI creates rootLayout, so it must run before setContentView, which needs the
        // view it builds.
        setDesignOfUI();
        setContentView(rootLayout);

        preference = new Sharedpreference(this);
        // Reads the stored purchase flag under the key global_billing_lock_bool into
        // checkInAppPurchase.
        checkInAppPurchase = preference.getInAppPurchage("global_billing_lock_bool");
        // Starts with the primary URL; the fallback URL is only tried from the failure callback.
        getAiComicStoryData(Splash_Activity.GodaddyBaseUrlAiTextToComic);
        // Must follow setDesignOfUI, since the listener is found by child index inside rootLayout.
        setClickListner();
    }

    /**
     * Loads AI character items into the shared static list. With no network it only shows a
     * blocking alert. With network but a non-empty list it does nothing, so data already loaded is
     * not refreshed here. The fetch is asynchronous, so this method returns before the list is
     * filled.
     */
    private void getAiComicStoryData(String baseUrl) {
        if (Utils.isNetworkConnected(this)) {
            if (Splash_Activity.GetAiComicCartoonList.isEmpty()) {
                JsonFetcherSDK.fetchJsonAsync(baseUrl, new JsonFetcherSDK.FetchCallback() {
                            @Override
                            public void onSuccess(JsonResult result) {
                                // Clearing before filling means a second response replaces the
                                // entries rather than duplicating them.
                                Splash_Activity.GetAiComicCartoonList.clear();
                                ForAiComicStoryDataModel values = result.toObject(ForAiComicStoryDataModel.class);
                                List<ForAiComicStoryDataModel.GirlItem> girlDataValues = values.getGirl();
                                List<ForAiComicStoryDataModel.BoyItem> boyDataValues = values.getBoy();

                                // Both groups must be present; if either is null nothing is added,
                                // the list stays empty after the clear above, and a later visit
                                // fetches again.
                                if (girlDataValues != null && boyDataValues != null) {

                                    if (!girlDataValues.isEmpty()) {
                                        for (ForAiComicStoryDataModel.GirlItem data : girlDataValues) {
                                            // Each girl item becomes a DataItem tagged "Girl",
                                            // passing mainurl2 before mainurl1 and thumburl2
                                            // before thumburl1. All girls are added before any
                                            // boys.
                                            Splash_Activity.GetAiComicCartoonList.add(new AIBackgroundDataModel.DataItem(data.getMainurl2(), data.getMainurl1(), data.getThumburl2(), data.getThumburl1(), data.getId(), data.getPrompt(), data.getPromptthumb(),"Girl"));
                                        }
                                    }
                                    if (!boyDataValues.isEmpty()) {
                                        for (ForAiComicStoryDataModel.BoyItem data : boyDataValues) {
                                            // Boy items are mapped the same way but tagged "Boy".
                                            Splash_Activity.GetAiComicCartoonList.add(new AIBackgroundDataModel.DataItem(data.getMainurl2(), data.getMainurl1(), data.getThumburl2(), data.getThumburl1(), data.getId(), data.getPrompt(), data.getPromptthumb(),"Boy"));
                                        }
                                    }
                                    Log.d("AICARTOONLIST", ":" + Splash_Activity.GetAiComicCartoonList);
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                Log.e("SDK", "Failed to fetch data: " + error);
                                // Retry once from the fallback server
                                if (baseUrl.equals(Splash_Activity.GodaddyBaseUrlAiTextToComic)) {
                                    getAiComicStoryData(Splash_Activity.AwsBaseUrlAiTextToComic);
                                }
                            }
                        });
            }
        } else {
            // The dialog cannot be cancelled, so only Ok dismisses it, and no fetch is retried
            // after that.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Connection")
                    .setCancelable(false)
                    .setMessage("No Internet Connection,check your internet connection!")
                    .setPositiveButton("Ok", null)
                    .show();
        }
    }

    /**
     * rootLayout's first child is the header and the header's first child is the Back card,
     * because of the addView order in setDesignOfUI. Reordering those calls would attach the
     * listener to another view or throw a ClassCastException on the ViewGroup cast.
     */
    public void setClickListner() {
        // A tap on the Back card closes the screen.
        ((android.view.ViewGroup) rootLayout.getChildAt(0)).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the whole screen in code: a header holding a Back card and a title, a centred hint
     * below the header, and the layout grid below the hint. Views referenced by BELOW rules get
     * generated ids so those rules can point at them.
     */
    public void setDesignOfUI() {

        rootLayout = new RelativeLayout(this);
        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);

        RelativeLayout headerLayout = new RelativeLayout(this);
        headerLayout.setId(View.generateViewId());
        headerLayout.setBackgroundColor(getColor(com.dormemex.cartooncomic.stripmaker.R.color.headercolor));
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(com.intuit.sdp.R.dimen._55sdp));
        headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerLayout.setLayoutParams(headerLayoutParams);

        CardView cardView = new CardView(this);
        cardView.setId(View.generateViewId());
        // The Back card is 55sdp by 25sdp and pinned to the header's bottom-left. The 40px left
        // margin, 30px bottom margin and 48px corner radius are raw pixels, so unlike the sdp
        // sizes they do not scale with density.
        RelativeLayout.LayoutParams cardViewParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(com.intuit.sdp.R.dimen._55sdp), (int) getResources().getDimension(com.intuit.sdp.R.dimen._25sdp));
        cardViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cardViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        cardViewParams.leftMargin = 40;
        cardViewParams.bottomMargin = 30;
        cardView.setLayoutParams(cardViewParams);
        cardView.setRadius(48);
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, com.dormemex.cartooncomic.stripmaker.R.color.buttonbackcolor));

        FrameLayout frameLayout = new FrameLayout(this);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(frameLayoutParams);

        TextView textView = new TextView(this);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        textView.setLayoutParams(textParams);
        textView.setText("Back");
        textView.setTypeface(ResourcesCompat.getFont(this, com.dormemex.cartooncomic.stripmaker.R.font.inter_semibold));
        textView.setTextColor(getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.white));
        // COMPLEX_UNIT_PX makes the text exactly the pixel size of the _10ssp dimension, with no
        // further scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.intuit.ssp.R.dimen._10ssp));

        frameLayout.addView(textView);
        cardView.addView(frameLayout);
        headerLayout.addView(cardView);


        TextView textView2 = new TextView(this);
        RelativeLayout.LayoutParams text2Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        text2Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        text2Params.addRule(RelativeLayout.CENTER_IN_PARENT);
        text2Params.bottomMargin = 40;
        textView2.setLayoutParams(text2Params);
        textView2.setText("Layouts");
        textView2.setTypeface(ResourcesCompat.getFont(this, com.dormemex.cartooncomic.stripmaker.R.font.inter_semibold));
        textView2.setTextColor(getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.white));
        textView2.setTextSize((int) getResources().getDimension(com.intuit.ssp.R.dimen._7ssp));
        headerLayout.addView(textView2);

        TextView textView3 = new TextView(this);
        textView3.setId(View.generateViewId());
        RelativeLayout.LayoutParams text3Params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        text3Params.setMargins(0, (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp), 0, (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp));
        text3Params.addRule(RelativeLayout.BELOW, headerLayout.getId());
        textView3.setText("Choose a Layout to transform Text into an amazing AI comic!");
        textView3.setTypeface(ResourcesCompat.getFont(this, com.dormemex.cartooncomic.stripmaker.R.font.inter_semibold));
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(getResources().getColor(com.dormemex.cartooncomic.stripmaker.R.color.white));
        textView3.setTextSize((int) getResources().getDimension(com.intuit.ssp.R.dimen._6ssp));
        textView3.setLayoutParams(text3Params);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setId(View.generateViewId());
        RelativeLayout.LayoutParams recyclerViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(
                (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp),
                0,
                (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp),
                0);
        recyclerViewParams.addRule(RelativeLayout.BELOW, textView3.getId());
        recyclerView.setLayoutParams(recyclerViewParams);
        // Sets up two vertical columns. MOVE_ITEMS_BETWEEN_SPANS lets the manager rebalance items
        // when columns of unequal height leave gaps.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(mLayoutManager);

        aiFrameComicAdapter = new AiFrameComicNewAdapter(frameCollageModels,this);
        recyclerView.setAdapter(aiFrameComicAdapter);
        aiFrameComicAdapter.notifyDataSetChanged();

        if(rootLayout!=null){
            rootLayout.addView(headerLayout);
            rootLayout.addView(textView3);
            rootLayout.addView(recyclerView);
        }
    }

    /**
     * Asks for confirmation through Utils.showExitDialog instead of closing at once; the callback
     * it passes finishes this activity.
     */
    @Override
    public void onBackPressed() {
        AIComicCreatorNewActivity mainActivity = AIComicCreatorNewActivity.this;
        Utils.showExitDialog(AIComicCreatorNewActivity.this,()->mainActivity.finish());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change, together with this window, on to SystemUIHelper.
        SystemUIHelper.onWindowFocusChanged(getWindow(), hasFocus);
    }
}
