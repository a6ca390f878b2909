/*
 * Builds the comic-creation tab: four horizontal template carousels, a recent-stories row read
 * from the Room database, and four "see all" links that may show an interstitial before opening
 * SeeAllActivity. onViewCreated sets up the carousels and listeners once per view, while onResume
 * reloads recent stories each time the tab returns. The recent load runs on a worker thread and
 * shares the static Splash_Activity.storyDatabase and StoryNewActivity.allstory with other
 * screens, locking that list while it is refilled. The host must be HomePageNewUI, because
 * displayAd casts the context to it.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.Splash_Activity;
import com.dormemex.cartooncomic.stripmaker.activity.StoryNewActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.HomePageNewUI;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.SeeAllActivity;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.CustomeFrameAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecentAdapter;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerComicAdapterNew;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.adapter.RecyclerSingleAdapterNew;
import com.dormemex.cartooncomic.stripmaker.data.TextDataInfo;
import com.dormemex.cartooncomic.stripmaker.databinding.FragmentCreateComicsBinding;
import com.dormemex.cartooncomic.stripmaker.model.StoryModel;
import com.dormemex.cartooncomic.stripmaker.room.STORY;
import com.dormemex.cartooncomic.stripmaker.room.STORYDatabase;
import com.dormemex.cartooncomic.stripmaker.utils.Sharedpreference;
import com.dormemex.cartooncomic.stripmaker.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateComicsFragment extends Fragment {
    FragmentCreateComicsBinding comicsBinding;
    private RecyclerSingleAdapterNew rvsingleAdapter;
    private RecyclerComicAdapterNew rvcomicAdapter;
    private CustomeFrameAdapterNew CustomerecyclerAdapter;
    Sharedpreference sharedpreference;
    private RecentAdapter recentAdapter;

    List<String> allImagePaths = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        comicsBinding = FragmentCreateComicsBinding.inflate(inflater, container, false);
        return comicsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedpreference = new Sharedpreference(requireContext());
        addDataOnRecycler();
        allClickListner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The row is shown first and is hidden later only if fetchRecentStories finds no image
        // paths, so it stays visible during the load.
        comicsBinding.llRecent.setVisibility(View.VISIBLE);
        fetchRecentStories();
    }


    private void fetchRecentStories() {
        allImagePaths.clear();
        Context context = getContext();
        if (context == null) return;

        // The worker thread builds the database and reads the app name through this application
        // context, not through the fragment.
        Context appContext = context.getApplicationContext();

        // Room refuses queries on the main thread by default, so the DAO read and the path
        // building run on a plain background thread.
        new Thread(() -> {
            if (Splash_Activity.storyDatabase == null) {
                // Built here only if nothing created the shared instance earlier;
                // fallbackToDestructiveMigration makes Room drop and recreate tables on a schema
                // version change instead of throwing.
                Splash_Activity.storyDatabase = Room.databaseBuilder(appContext,
                                STORYDatabase.class, "story_db")
                        .fallbackToDestructiveMigration()
                        .build();
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "empty!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            List<STORY> stories;
            // The shared static list is refilled under its own lock and copied into stories, so
            // the loop below reads a snapshot that other threads using the same lock cannot change
            // mid-iteration.
            synchronized (StoryNewActivity.allstory) {
                StoryNewActivity.allstory.clear();
                if (Splash_Activity.storyDatabase != null) {
                    List<STORY> all = Splash_Activity.storyDatabase.daoAccess().getAll();
                    StoryNewActivity.allstory.addAll(all);
                }
                stories = new ArrayList<>(StoryNewActivity.allstory);
            }

            // Stored image names are resolved against the public Pictures folder plus a subfolder
            // named after the app.
            String basePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES) + File.separator + appContext.getString(R.string.app_name);

            List<StoryModel> imagePathList = new ArrayList<>();
            for (STORY story : stories) {
                if (story.getStoryImages() == null || story.getStoryImages().isEmpty()) continue;

                // Names are stored comma-separated. For "a.png,,b.png" the split yields three
                // entries; the empty middle one is skipped, but i still counts it, so b.png is
                // added with index 2.
                String[] images = story.getStoryImages().split(",");
                String storyName = story.getStoryName();
                for (int i = 0; i < images.length; i++) {
                    String imageName = images[i];
                    if (!imageName.isEmpty()) {
                        String fullPath = basePath + File.separator + imageName;
                        imagePathList.add(new StoryModel(storyName, fullPath, i));
                    }
                }
            }

            // Results are posted only while the fragment is attached; the UI lambda checks again
            // because the fragment can detach between posting and running.
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (!isAdded() || getContext() == null || comicsBinding == null) return;
                    // A new RecentAdapter replaces the old one on every resume; with no images the
                    // whole recent section is hidden.
                    if (!imagePathList.isEmpty()) {
                        comicsBinding.llRecent.setVisibility(View.VISIBLE);
                        recentAdapter = new RecentAdapter(requireContext(), imagePathList);
                        comicsBinding.rvRecent.setAdapter(recentAdapter);
                    } else {
                        comicsBinding.llRecent.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * With dynamic ad control, paid users open SeeAllActivity at once and others go to the host's
     * checkAndShowAd with a placement name and position. Otherwise an ad shows only if the host
     * has an interstitial loaded and the static Utils.adsCount is below 3: counts 0, 1 and 2 show
     * ads, and at 3 the activity opens directly. The global_billing_lock_bool check skips the ad
     * for paid users on both paths.
     */
    private void displayAd(int position){
        if(Utils.DYNAMICADSCONTROL){
            if (sharedpreference.getInAppPurchage("global_billing_lock_bool")){
                Intent intent = new Intent(requireContext(), SeeAllActivity.class);
                startActivity(intent);
            }else{
                ((HomePageNewUI)requireContext()).checkAndShowAd("Homepage_All_Comics_See_All_Button", position);
            }
        }else{
            if (((HomePageNewUI)requireContext()).interstitialAd != null && Utils.adsCount < 3) {
                if (sharedpreference.getInAppPurchage("global_billing_lock_bool")){
                    Intent intent = new Intent(requireContext(), SeeAllActivity.class);
                    startActivity(intent);
                    return;
                }
                // Stores the pending click in static HomePageNewUI state before the ad shows; this
                // branch does not start SeeAllActivity itself.
                HomePageNewUI.clickposition = 9;
                ((HomePageNewUI)requireContext()).interstitialAd.show(((HomePageNewUI)requireContext()));
                Utils.adsCount++;
            } else {
                Intent intent = new Intent(requireContext(), SeeAllActivity.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Each link writes the static Utils.SeeALLCategoryname before displayAd, so whatever opens
     * SeeAllActivity later sees the category of the last tapped link; all four pass position 9.
     */
    public void allClickListner() {
        comicsBinding.tvAll.setOnClickListener(view -> {
            Utils.SeeALLCategoryname = "Single Comics";
            displayAd(9);
        });
        comicsBinding.tvAllComics.setOnClickListener(view -> {
            Utils.SeeALLCategoryname = "Multi Page Comics";
            displayAd(9);
        });
        comicsBinding.tvAllCreativecomics.setOnClickListener(view -> {
            Utils.SeeALLCategoryname = "Creative Comics";
            displayAd(9);
        });
        comicsBinding.tvAllCustomcomics.setOnClickListener(view -> {
            Utils.SeeALLCategoryname = "Custom Comics";
            displayAd(9);
        });
    }

    /**
     * Everything is skipped when Splash_Activity.singlecomicArrayList is null, and then no
     * carousel gets a layout manager or adapter.
     */
    private void addDataOnRecycler() {
        if (Splash_Activity.singlecomicArrayList != null) {
            comicsBinding.rvSingle.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            comicsBinding.rvSingle.addItemDecoration(new HalfItemDecoration(requireContext()));
            rvsingleAdapter = new RecyclerSingleAdapterNew(requireContext());
            comicsBinding.rvSingle.setAdapter(rvsingleAdapter);

            comicsBinding.rvComic.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            comicsBinding.rvComic.addItemDecoration(new HalfItemDecoration(requireContext()));
            rvcomicAdapter = new RecyclerComicAdapterNew(requireContext());
            comicsBinding.rvComic.setAdapter(rvcomicAdapter);

            comicsBinding.rvCustom.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            comicsBinding.rvCustom.addItemDecoration(new HalfItemDecoration(requireContext()));
            // CustomerecyclerAdapter is reassigned two steps later, so after this method the field
            // holds the creative adapter, while rvCustom keeps its own through setAdapter.
            CustomerecyclerAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCustomeTemplateFrameList(), requireContext(), "Custom Comics");
            comicsBinding.rvCustom.setAdapter(CustomerecyclerAdapter);

            comicsBinding.rvCreative.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            comicsBinding.rvCreative.addItemDecoration(new HalfItemDecoration(requireContext()));
            CustomerecyclerAdapter = new CustomeFrameAdapterNew(TextDataInfo.GetCreativeCustomFrameList(), requireContext(), "Creative Comics");
            comicsBinding.rvCreative.setAdapter(CustomerecyclerAdapter);

            // rvRecent only gets its layout and item width here; fetchRecentStories sets its
            // adapter once stories are loaded.
            comicsBinding.rvRecent.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            comicsBinding.rvRecent.addItemDecoration(new HalfItemDecoration(requireContext()));
        }

    }

    /**
     * Despite the name, it sizes each item to a third of the full display width from system
     * metrics: on a screen 1080 px wide each item is 360 px, so three fit across.
     */
    class HalfItemDecoration extends RecyclerView.ItemDecoration {
        private final int itemWidth;

        public HalfItemDecoration(Context context) {
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            itemWidth = screenWidth / 3;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // outRect is left untouched; instead the child's layout width is overwritten whenever
            // offsets are measured, which fixes the item width without editing item layouts.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);
        }
    }
}
