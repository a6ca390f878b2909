/*
 * Builds in code a black screen with a back control, a "Layout" title and a two-column grid of
 * frame templates, filled from TextDataInfo's template and creative frame lists. On start it also
 * reads a billing flag and fetches AI comic story entries into the shared
 * Splash_Activity.GetAiComicCartoonList. The fetch runs only when that list is empty and, after a
 * failure on the first host, retries once on the second. buildLayout must run before
 * setContentView and setBackClickListener, because the latter finds the back control as the first
 * child of rootLayout.
 */
package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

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

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.AiFrameComicNewAdapter;
import com.dormemex.cartooncomic.stripmaker.constant.RetrofitInstance;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.model.AIBackgroundDataModel;
import com.dormemex.cartooncomic.stripmaker.model.CustomeFrameCollageModel;
import com.dormemex.cartooncomic.stripmaker.model.ForAiComicStoryDataModel;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AIComicCreatorActivity extends AppCompatActivity {
    RelativeLayout rootLayout;
    public static int counter = 0;

    AiFrameComicNewAdapter comicAdapter;
    Sharedpreference preferences;
    /**
     * Read from the "global_billing_lock_bool" purchase preference when the screen is created.
     */
    boolean billingLocked;
    /**
     * This same list instance is handed to the grid adapter; onCreate fills it before the layout
     * is built.
     */
    List<CustomeFrameCollageModel> comicItems = new ArrayList<>();

    /**
     * Fetches the story list from the given base URL into the shared static cache, turning each
     * girl and boy entry into an AIBackgroundDataModel.DataItem.
     */
    public void loadComicList(String url) {
        // When offline, it shows a dialog that cannot be cancelled and makes no request or retry.
        if (!Utils.isNetworkConnected(this)) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
            return;
        }
        // Once the shared list holds entries, later openings of this screen skip the network.
        if (!Splash_Activity.GetAiComicCartoonList.isEmpty()) {
            return;
        }
        // The call is asynchronous; Retrofit on Android delivers these callbacks on the main
        // thread.
        RetrofitInstance.getService(url).getAiComicStoryData().enqueue(new Callback<ForAiComicStoryDataModel>() {
            @Override
            public void onFailure(Call<ForAiComicStoryDataModel> apiCall, Throwable th) {
                // Retry once with the fallback host
                if (url.equals("http://data.example/comics/")) {
                    AIComicCreatorActivity.this.loadComicList("https://mirror.example/comics/");
                }
            }

            @Override
            public void onResponse(Call<ForAiComicStoryDataModel> apiCall, Response<ForAiComicStoryDataModel> response) {
                if (response.isSuccessful()) {
                    ForAiComicStoryDataModel body = response.body();
                    if (body == null) {
                        return;
                    }
                    List<ForAiComicStoryDataModel.GirlItem> girlList = body.getGirl();
                    List<ForAiComicStoryDataModel.BoyItem> boyList = body.getBoy();
                    // Clearing happens before the null checks, so a response missing either list
                    // leaves the cache empty, and the next opening fetches again.
                    Splash_Activity.GetAiComicCartoonList.clear();
                    // Both lists must be non-null; a body carrying only one of them adds nothing.
                    if (girlList != null && boyList != null) {
                        if (!girlList.isEmpty()) {
                            for (ForAiComicStoryDataModel.GirlItem girlComicEntry : girlList) {
                                // The constructor takes mainurl2 before mainurl1 and thumburl2
                                // before thumburl1; the last argument labels the entry "Girl".
                                AIBackgroundDataModel.DataItem stripItem = new AIBackgroundDataModel.DataItem(girlComicEntry.getMainurl2(), girlComicEntry.getMainurl1(), girlComicEntry.getThumburl2(),
                                        girlComicEntry.getThumburl1(), girlComicEntry.getId(), girlComicEntry.getPrompt(), girlComicEntry.getPromptthumb(), "Girl");
                                // Girl entries are added first and boy entries after them, which
                                // sets the order of the shared list.
                                Splash_Activity.GetAiComicCartoonList.add(stripItem);
                            }
                        }

                        if (!boyList.isEmpty()) {
                            for (ForAiComicStoryDataModel.BoyItem boyComicEntry : boyList) {
                                AIBackgroundDataModel.DataItem stripItem = new AIBackgroundDataModel.DataItem(boyComicEntry.getMainurl2(), boyComicEntry.getMainurl1(), boyComicEntry.getThumburl2(),
                                        boyComicEntry.getThumburl1(), boyComicEntry.getId(), boyComicEntry.getPrompt(), boyComicEntry.getPromptthumb(), "Boy");
                                Splash_Activity.GetAiComicCartoonList.add(stripItem);
                            }
                        }
                        Log.d("AICARTOONLIST", ":" + Splash_Activity.GetAiComicCartoonList);
                    }
                } else if (url.equals("http://data.example/comics/")) {
                    AIComicCreatorActivity.this.loadComicList("https://mirror.example/comics/");
                }
            }
        });
    }


    /**
     * Child 0 is the back-button block, because buildLayout adds it first, so a tap on either the
     * icon or the label closes the screen.
     */
    public void setBackClickListener() {
        rootLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIComicCreatorActivity.this.finish();
            }
        });
    }

    public void buildLayout() {
        rootLayout = new RelativeLayout(this);

        // Generated ids are needed because the RelativeLayout rules below position views relative
        // to these ids.
        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);

        RelativeLayout layoutBtnLayout = new RelativeLayout(this);
        layoutBtnLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutBtnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 10sdp on the left, 5sdp at the top, 5sdp on the right and none at the
        // bottom.
        layoutBtnLayoutParams.setMargins((int) getResources().getDimension(R.dimen._10sdp),
                (int) getResources().getDimension(R.dimen._5sdp), (int) getResources().getDimension(R.dimen._5sdp), 0);
        layoutBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutBtnLayout.setLayoutParams(layoutBtnLayoutParams);

        ImageView backIcon = new ImageView(this);
        backIcon.setId(View.generateViewId());
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen._20sdp),
                (int) getResources().getDimension(R.dimen._20sdp));
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backIcon.setLayoutParams(iconLayoutParams);
        backIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));

        TextView backLabel = new TextView(this);
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the "BACK" label under the icon.
        labelLayoutParams.addRule(RelativeLayout.BELOW, backIcon.getId());
        labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backLabel.setLayoutParams(labelLayoutParams);
        backLabel.setText("BACK");
        backLabel.setPadding((int) getResources().getDimension(R.dimen._2sdp),
                (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp),
                (int) getResources().getDimension(R.dimen._2sdp));
        backLabel.setTextColor(getResources().getColor(R.color.white));
        backLabel.setTextSize((int) getResources().getDimension(R.dimen._4ssp));

        layoutBtnLayout.addView(backIcon);
        layoutBtnLayout.addView(backLabel);

        TextView header = new TextView(this);
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        headerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Aligning both top and bottom to the button block gives the title the same vertical span,
        // centred across the width.
        headerLayoutParams.addRule(RelativeLayout.ALIGN_TOP, layoutBtnLayout.getId());
        headerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, layoutBtnLayout.getId());
        header.setLayoutParams(headerLayoutParams);
        header.setText("Layout");
        header.setPadding((int) getResources().getDimension(R.dimen._2sdp),
                (int) getResources().getDimension(R.dimen._2sdp), (int) getResources().getDimension(R.dimen._2sdp),
                (int) getResources().getDimension(R.dimen._2sdp));
        header.setTextColor(getResources().getColor(R.color.white));
        header.setTextSize((int) getResources().getDimension(R.dimen._8ssp));

        RecyclerView comicsRecyclerView = new RecyclerView(this);
        comicsRecyclerView.setId(View.generateViewId());
        RelativeLayout.LayoutParams recyclerViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerViewLayoutParams.setMargins((int) getResources().getDimension(R.dimen._10sdp),
                0, (int) getResources().getDimension(R.dimen._10sdp), 0);
        // The grid starts below the button block and fills the rest of the screen.
        recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, layoutBtnLayout.getId());
        comicsRecyclerView.setLayoutParams(recyclerViewLayoutParams);
        comicsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the list filled in onCreate, so the grid shows the template and
        // creative frames in that order.
        comicAdapter = new AiFrameComicNewAdapter(comicItems, this);
        comicsRecyclerView.setAdapter(comicAdapter);
        comicAdapter.notifyDataSetChanged();
        // The order of addView matters: the button block must be child 0 for setBackClickListener.
        if (rootLayout != null) {
            rootLayout.addView(layoutBtnLayout);
            rootLayout.addView(header);
            rootLayout.addView(comicsRecyclerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // Clearing first means a re-created activity does not show duplicate frames.
        comicItems.clear();
        if (!TextDataInfo.GetCustomeTemplateFrameList().isEmpty()) {
            comicItems.addAll(TextDataInfo.GetCustomeTemplateFrameList());
        }
        if (!TextDataInfo.GetCreativeCustomFrameList().isEmpty()) {
            comicItems.addAll(TextDataInfo.GetCreativeCustomFrameList());
        }
        // Must run before setContentView and setBackClickListener, which both use rootLayout.
        buildLayout();
        setContentView(rootLayout);
        preferences = new Sharedpreference(this);
        billingLocked = preferences.getInAppPurchage("global_billing_lock_bool");
        // Starts with the first host; the callbacks switch to the second host on failure.
        loadComicList("http://data.example/comics/");
        setBackClickListener();
    }
}
