/*
 * Shows the female AI cover effects from the static
 * SelectEffectForCoverPageNewActivity.getFemaleData as a two-column staggered grid of video
 * thumbnails. onCreateView copies each item into a CommonCoverPageModel and, only when there is
 * data, configures the RecyclerView and its VideoPlayerRecyclerAdapter. With an empty source, the
 * grid gets no layout manager or adapter. The same list object goes both to the view's
 * setMediaObjects and to the adapter.
 */
package com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.aiComicCoverPageNew.SelectEffectForCoverPageNewActivity;
import com.dormemex.cartooncomic.stripmaker.adapter.VideoPlayerRecyclerAdapter;
import com.dormemex.cartooncomic.stripmaker.databinding.FragmentFemaleAICoverPageBinding;
import com.dormemex.cartooncomic.stripmaker.model.CommonCoverPageModel;
import com.dormemex.cartooncomic.stripmaker.model.CoverPageDataListModel;
import com.intuit.ssp.R;

import java.util.ArrayList;
import java.util.List;

public class FemaleAICoverPage extends Fragment {
    FragmentFemaleAICoverPageBinding binding;
    StaggeredGridLayoutManager staggeredGridLayoutManager;
    List<CommonCoverPageModel> list = new ArrayList<>();
    VideoPlayerRecyclerAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFemaleAICoverPageBinding.inflate(inflater, container, false);
        if (!SelectEffectForCoverPageNewActivity.getFemaleData.isEmpty()) {
            // The list field survives when the view is recreated for the same fragment instance,
            // so it is emptied first to avoid duplicate items.
            list.clear();
            for (CoverPageDataListModel.FemaleItem item : SelectEffectForCoverPageNewActivity.getFemaleData) {
                // Only the effect id, front, back and video thumbnail URLs, the in-app flag and
                // the id are carried over.
                list.add(new CommonCoverPageModel(item.getEffectId(), item.getThumbFrontUrl(), item.getInApp(), item.getThumbBackUrl(), item.getThumbVideoUrl(), item.getId()));
            }
            setRecyclerviewData();
        }
        return binding.getRoot();
    }

    public void setRecyclerviewData(){
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager move items between the two columns to close gaps left by items
        // of differing heights.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // Spacing in pixels comes from the ssp library's _4ssp dimension; the decoration is given
        // the same column count of 2 as the layout manager.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen._4ssp);
        binding.recyclerView.addItemDecoration(new SelectEffectForCoverPageNewActivity.GridSpacingItemDecoration(2, spacingInPixels, true));
        binding.recyclerView.setMediaObjects(list);
        adapter = new VideoPlayerRecyclerAdapter(list, initGlide(),getContext());
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private RequestManager initGlide() {
        RequestOptions options = new RequestOptions()
                .placeholder(com.dormemex.cartooncomic.stripmaker.R.drawable.backdesign)
                .error(com.dormemex.cartooncomic.stripmaker.R.drawable.backdesign);

        // Every image request from the adapter shows backdesign while loading and on failure, and
        // Glide.with(this) ties those requests to this fragment's lifecycle.
        return Glide.with(this).setDefaultRequestOptions(options);
    }
}
