/*
 * Handles a tap on one item of the background list. It records the item as selectedPosition and
 * passes that item's entry from items, with a new ComicImageTarget, to the b_2 call chain. It then
 * sets the visibility of premiumLayout and saveLayout and calls h() on the adapter.
 */
package com.dormemex.comics.collage.activity;

import android.view.View;

import com.bumptech.glide.b_2;

class SingleComicActivity$BackgroundAdapter$ComicPageClickListener implements View.OnClickListener {
    final SingleComicActivity.BackgroundAdapter adapter;
    final int position;

    SingleComicActivity$BackgroundAdapter$ComicPageClickListener(SingleComicActivity.BackgroundAdapter backgroundAdapter, int i) {
        this.adapter = backgroundAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SingleComicActivity.BackgroundAdapter backgroundAdapter = this.adapter;
        backgroundAdapter.selectedPosition = this.position;
        b_2.u(backgroundAdapter.context).e().L0(this.adapter.items.get(this.position)).E0(new SingleComicActivity$BackgroundAdapter$ComicPageClickListener$ComicImageTarget(this));
        // With billingLocked set, the paid check is skipped and both layouts get the same values
        // as for an unpaid item. Otherwise paidFlags needs a non-null entry at this position,
        // since equals is called on it.
        if (!this.adapter.activity.billingLocked) {
            if (this.adapter.activity.paidFlags.get(this.position).equals("paid")) {
                this.adapter.activity.premiumLayout.setVisibility(0);
                this.adapter.activity.saveLayout.setVisibility(8);
            } else {
                this.adapter.activity.premiumLayout.setVisibility(8);
                this.adapter.activity.saveLayout.setVisibility(0);
            }
        } else {
            this.adapter.activity.premiumLayout.setVisibility(8);
            this.adapter.activity.saveLayout.setVisibility(0);
        }
        this.adapter.h();
    }
}
