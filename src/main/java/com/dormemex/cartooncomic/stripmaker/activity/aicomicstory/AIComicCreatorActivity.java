package com.dormemex.cartooncomic.stripmaker.activity.aicomicstory;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.data.AppConstants;

import java.util.ArrayList;
import java.util.List;

import mf.ApiCall;
import mf.Response;
import mf.ResponseCallback;

import m3.ComicListAdapter;

import p3.ApiClient;

import v3.ComicData;
import v3.ComicItem;
import v3.ComicListResponse;

import z3.CalloutState;
import z3.PrefsHelper;

public class AIComicCreatorActivity extends AppCompatActivity {
    RelativeLayout rootLayout;
    public static int counter = 0;

    ComicListAdapter comicAdapter;
    PrefsHelper preferences;
    boolean billingLocked;
    List<ComicItem> comicItems = new ArrayList<>();

    public void loadComicList(String url) {
        if (!CalloutState.isNetworkAvailable(this)) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Connection").setCancelable(false).setMessage("No Internet Connection,check your internet connection!").setPositiveButton("Ok", null).show();
            return;
        }
        if (!Splash_Activity.aiCartoonList.isEmpty()) {
            return;
        }
        ApiClient.getApi(url).getComicList().enqueue(new ResponseCallback<ComicListResponse>() {
            @Override
            public void onFailure(ApiCall<ComicListResponse> apiCall, Throwable th) {
                // Retry once with the fallback host
                if (url.equals("http://data.example/comics/")) {
                    AIComicCreatorActivity.this.loadComicList("https://mirror.example/comics/");
                }
            }

            @Override
            public void onResponse(ApiCall<ComicListResponse> apiCall, Response<ComicListResponse> response) {
                if (response.isSuccessful()) {
                    ComicListResponse body = response.body();
                    if (body == null) {
                        return;
                    }
                    List<ComicListResponse.ComicGirlEntry> girlList = body.getGirls();
                    List<ComicListResponse.ComicBoyEntry> boyList = body.getBoys();
                    Splash_Activity.aiCartoonList.clear();
                    if (girlList != null && boyList != null) {
                        if (!girlList.isEmpty()) {
                            for (ComicListResponse.ComicGirlEntry girlComicEntry : girlList) {
                                ComicData.ComicEntry stripItem = new ComicData.ComicEntry(girlComicEntry.getId(), girlComicEntry.getName(), girlComicEntry.getThumbnail(),
                                        girlComicEntry.getImage(), girlComicEntry.getCategory(), girlComicEntry.getPrompt(), girlComicEntry.getStyle(), "Girl");
                                Splash_Activity.aiCartoonList.add(stripItem);
                            }
                        }

                        if (!boyList.isEmpty()) {
                            for (ComicListResponse.ComicBoyEntry boyComicEntry : boyList) {
                                ComicData.ComicEntry stripItem = new ComicData.ComicEntry(boyComicEntry.getId(), boyComicEntry.getName(), boyComicEntry.getThumbnail(),
                                        boyComicEntry.getImage(), boyComicEntry.getCategory(), boyComicEntry.getPrompt(), boyComicEntry.getStyle(), "Boy");
                                Splash_Activity.aiCartoonList.add(stripItem);
                            }
                        }
                        Log.d("AICARTOONLIST", ":" + Splash_Activity.aiCartoonList);
                    }
                } else if (url.equals("http://data.example/comics/")) {
                    AIComicCreatorActivity.this.loadComicList("https://mirror.example/comics/");
                }
            }
        });
    }


    public void setBackClickListener() {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AIComicCreatorActivity.this.finish();
            }
        });
    }

    public void buildLayout() {
        rootLayout = new RelativeLayout(this);

        rootLayout.setId(View.generateViewId());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);

        RelativeLayout layoutBtnLayout = new RelativeLayout(this);
        layoutBtnLayout.setId(View.generateViewId());
        RelativeLayout.LayoutParams layoutBtnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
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
        recyclerViewLayoutParams.addRule(RelativeLayout.BELOW, layoutBtnLayout.getId());
        comicsRecyclerView.setLayoutParams(recyclerViewLayoutParams);
        comicsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        comicAdapter = new ComicListAdapter(comicItems, this);
        comicsRecyclerView.setAdapter(comicAdapter);
        comicAdapter.notifyDataSetChanged();
        if (rootLayout != null) {
            rootLayout.addView(layoutBtnLayout);
            rootLayout.addView(header);
            rootLayout.addView(comicsRecyclerView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        getWindow().addFlags(1);
        comicItems.clear();
        if (!AppConstants.getGirlComics().isEmpty()) {
            comicItems.addAll(AppConstants.getGirlComics());
        }
        if (!AppConstants.getBoyComics().isEmpty()) {
            comicItems.addAll(AppConstants.getBoyComics());
        }
        buildLayout();
        setContentView(rootLayout);
        preferences = new PrefsHelper(this);
        billingLocked = preferences.isFlagSet("global_billing_lock_bool");
        loadComicList("http://data.example/comics/");
        setBackClickListener();
    }
}
