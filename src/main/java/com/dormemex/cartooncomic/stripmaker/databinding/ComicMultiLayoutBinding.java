/*
 * Gives typed, non-null access to the views of the comic_multi_layout layout, whose root must be a
 * RelativeLayout. inflate builds the view tree from that layout and hands it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind finds each of nine child views by id
 * and fails on the first one that is absent. Only when all nine are present does it pass them,
 * with the root, to the private constructor. The fields are final, so a binding keeps the same
 * view references for its whole life.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.gms.ads.AdView;

public final class ComicMultiLayoutBinding implements ViewBinding {
  /**
   * The root of the bound tree; it is not searched for by id but is the view bind was given, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout addview;

  @NonNull
  public final LinearLayout backIv;

  @NonNull
  public final TextView backtxt;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView tvcustSname;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ComicMultiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull RelativeLayout addview, @NonNull LinearLayout backIv, @NonNull TextView backtxt,
      @NonNull LinearLayout bannerContainer, @NonNull RelativeLayout baseLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView nextIv,
      @NonNull TextView tvcustSname) {
    this.rootView = rootView;
    this.adView = adView;
    this.addview = addview;
    this.backIv = backIv;
    this.backtxt = backtxt;
    this.bannerContainer = bannerContainer;
    this.baseLayout = baseLayout;
    this.headerLayout = headerLayout;
    this.nextIv = nextIv;
    this.tvcustSname = tvcustSname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicMultiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComicMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters for the
    // root without adding it; the add happens separately below, so the same tree reaches bind
    // either way.
    View root = inflater.inflate(R.layout.comic_multi_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicMultiLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Every break jumps past the return to the throw below, with id still holding the id that
    // failed; for example, if adView and addview are found but back_iv is not, id is R.id.back_iv
    // and the message names that entry.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addview;
      RelativeLayout addview = ViewBindings.findChildViewById(rootView, id);
      if (addview == null) {
        break missingId;
      }

      id = R.id.back_iv;
      LinearLayout backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.backtxt;
      TextView backtxt = ViewBindings.findChildViewById(rootView, id);
      if (backtxt == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.tvcust_sname;
      TextView tvcustSname = ViewBindings.findChildViewById(rootView, id);
      if (tvcustSname == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout, and it runs after the searches.
      return new ComicMultiLayoutBinding((RelativeLayout) rootView, adView,
          addview, backIv, backtxt, bannerContainer, baseLayout, headerLayout, nextIv, tvcustSname);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
