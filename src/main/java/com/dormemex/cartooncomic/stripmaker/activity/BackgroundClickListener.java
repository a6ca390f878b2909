/*
 * Handles a tap on one background thumbnail. It marks the row selected, cancels the previous
 * background download if it is still running, and starts a Glide load of the row's URL into a new
 * BackgroundImageTarget. It then shows the premium or save layout for that row and rebinds the
 * list so the border moves.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.lang.ref.WeakReference;

class BackgroundClickListener implements View.OnClickListener {
   /**
    * Shared by all instances, so each tap can reach the previous tap's target; once that target
    * has been collected, get() returns null and nothing is cancelled.
    */
   private static WeakReference<BackgroundImageTarget> pendingLoad;
   final SingleComicActivityNew.BackgroundAdapter adapter;
   final SingleComicActivityNew activity;
   final int position;

   BackgroundClickListener(SingleComicActivityNew.BackgroundAdapter adapter, SingleComicActivityNew activity, int position) {
      this.adapter = adapter;
      this.activity = activity;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.adapter.selected = this.position;
      // Clearing the earlier request first keeps a slower, older download from finishing after
      // this one and overwriting the background, baseBitmap and lastLoadedPosition.
      cancelPendingLoad();
      BackgroundImageTarget target = new BackgroundImageTarget(this.activity, this.position);
      pendingLoad = new WeakReference<>(target);
      Glide.with(this.adapter.context).asBitmap().load(this.adapter.urls.get(this.position)).into(target);
      if (!this.activity.billingLocked) {
         if (this.activity.paidFlags.get(this.position).equals("paid")) {
            this.activity.premiumLayout.setVisibility(View.VISIBLE);
            this.activity.saveLayout.setVisibility(View.GONE);
         } else {
            this.activity.premiumLayout.setVisibility(View.GONE);
            this.activity.saveLayout.setVisibility(View.VISIBLE);
         }
      } else {
         this.activity.premiumLayout.setVisibility(View.GONE);
         this.activity.saveLayout.setVisibility(View.VISIBLE);
      }

      this.adapter.notifyDataSetChanged();
   }

   private void cancelPendingLoad() {
      BackgroundImageTarget previous = pendingLoad == null ? null : pendingLoad.get();
      if (previous != null) {
         Request request = previous.getRequest();
         if (request != null && request.isRunning()) {
            Glide.with(this.adapter.context).clear(previous);
         }
      }
   }
}
