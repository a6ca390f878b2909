/*
 * Click handler for one page in the background list. A click marks that position as selected and
 * starts an asynchronous Glide bitmap load of its URL into a MainImageTarget, which later updates
 * the activity's background. Without waiting for the image, it switches between the premium and
 * save layouts from the billing lock and the page's paid flag, then refreshes the adapter so the
 * new selection is redrawn.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.view.View;

import com.bumptech.glide.Glide;

class PageSelectListener implements View.OnClickListener {
    final SingleComicWithTextToolActivity.BackgroundAdapter pageListAdapter;
    final int position;

    PageSelectListener(SingleComicWithTextToolActivity.BackgroundAdapter pageListAdapter, int position) {
        this.pageListAdapter = pageListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedPosition is set first so that the refresh at the end already sees the new
        // choice.
        this.pageListAdapter.selectedPosition = this.position;
        Glide.with(pageListAdapter.context).asBitmap().load(this.pageListAdapter.urls.get(this.position)).into(new MainImageTarget(this));

        // Once purchased, every page shows as unlocked. Otherwise only an exact "paid" entry
        // locks. paidFlags shares indices with urls.
        if (!this.pageListAdapter.activity.billingLocked) {
            if (pageListAdapter.activity.paidFlags.get(this.position).equals("paid")) {
                pageListAdapter.activity.premiumLayout.setVisibility(View.VISIBLE);
                pageListAdapter.activity.saveLayout.setVisibility(View.GONE);
            } else {
                pageListAdapter.activity.premiumLayout.setVisibility(View.GONE);
                pageListAdapter.activity.saveLayout.setVisibility(View.VISIBLE);
            }
        } else {
            pageListAdapter.activity.premiumLayout.setVisibility(View.GONE);
            pageListAdapter.activity.saveLayout.setVisibility(View.VISIBLE);
        }

        pageListAdapter.notifyDataSetChanged();
    }
}
