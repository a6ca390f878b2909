package com.dormemex.cartooncomic.stripmaker.activity;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Selects a background page, loads its image and shows the locked or unlocked view.
 */
class PageSelectListener implements View.OnClickListener {
    final SingleComicWithTextToolActivity.PageListAdapter pageListAdapter;
    final int position;

    PageSelectListener(SingleComicWithTextToolActivity.PageListAdapter pageListAdapter, int position) {
        this.pageListAdapter = pageListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before notifyDataSetChanged so every row redraws with the new selection.
        this.pageListAdapter.selectedPosition = this.position;
        // The load is asynchronous. The lock views below update before MainImageTarget sets the
        // image.
        Glide.with(pageListAdapter.context).asBitmap().load(this.pageListAdapter.pageImages.get(this.position)).into(new MainImageTarget(this));

        // Once purchased, every page shows as unlocked. Otherwise only an exact "paid" entry
        // locks. backgroundTypes shares indices with pageImages.
        if (!this.pageListAdapter.activity.isPurchased) {
            if (pageListAdapter.activity.backgroundTypes.get(this.position).equals("paid")) {
                pageListAdapter.activity.lockedView.setVisibility(View.VISIBLE);
                pageListAdapter.activity.unlockedView.setVisibility(View.GONE);
            } else {
                pageListAdapter.activity.lockedView.setVisibility(View.GONE);
                pageListAdapter.activity.unlockedView.setVisibility(View.VISIBLE);
            }
        } else {
            pageListAdapter.activity.lockedView.setVisibility(View.GONE);
            pageListAdapter.activity.unlockedView.setVisibility(View.VISIBLE);
        }

        pageListAdapter.notifyDataSetChanged();
    }
}
