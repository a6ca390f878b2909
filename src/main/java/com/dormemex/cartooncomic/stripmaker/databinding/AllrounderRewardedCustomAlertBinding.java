/*
 * Holds typed references to the views of the allrounder_rewarded_custom_alert layout, so callers
 * reach them without their own id lookups. Both inflate methods build the view tree and pass it to
 * bind. bind finds each required child by id, stops at the first id it cannot find, and calls the
 * private constructor only when every lookup has succeeded. The root RelativeLayout is stored
 * twice, as rootView for getRoot and as overlayLayout, so both fields point at the same object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class AllrounderRewardedCustomAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout constraintLayout7Enh;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ImageView crossBtnEnh;

  @NonNull
  public final RelativeLayout csMainL;

  @NonNull
  public final ImageView imageView10Enh;

  @NonNull
  public final CardView imageView10Enhlayout;

  @NonNull
  public final ImageView mediaicon;

  @NonNull
  public final TextView msgtxt;

  /**
   * Same object as rootView: bind takes it from the root itself, not from a child search.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final LinearLayout pro;

  @NonNull
  public final RelativeLayout removeAdsEnh;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView txt1;

  /**
   * Only bind calls this, and only after each of the twelve child lookups returned non-null, so
   * every public field is set once and is never null.
   */
  private AllrounderRewardedCustomAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout constraintLayout7Enh, @NonNull ConstraintLayout constraintLayout9,
      @NonNull ImageView crossBtnEnh, @NonNull RelativeLayout csMainL,
      @NonNull ImageView imageView10Enh, @NonNull CardView imageView10Enhlayout,
      @NonNull ImageView mediaicon, @NonNull TextView msgtxt, @NonNull RelativeLayout overlayLayout,
      @NonNull LinearLayout pro, @NonNull RelativeLayout removeAdsEnh, @NonNull TextView textView17,
      @NonNull TextView txt1) {
    this.rootView = rootView;
    this.constraintLayout7Enh = constraintLayout7Enh;
    this.constraintLayout9 = constraintLayout9;
    this.crossBtnEnh = crossBtnEnh;
    this.csMainL = csMainL;
    this.imageView10Enh = imageView10Enh;
    this.imageView10Enhlayout = imageView10Enhlayout;
    this.mediaicon = mediaicon;
    this.msgtxt = msgtxt;
    this.overlayLayout = overlayLayout;
    this.pro = pro;
    this.removeAdsEnh = removeAdsEnh;
    this.textView17 = textView17;
    this.txt1 = txt1;
  }

  /**
   * Returns RelativeLayout rather than plain View, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllrounderRewardedCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllrounderRewardedCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always done by hand below, so attachToParent true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.allrounder_rewarded_custom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllrounderRewardedCustomAlertBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup first writes its id, and on null breaks out with id still naming
    // the missing view. Lookups run in field order and stop at the first gap. If crossBtnEnh is
    // absent, for example, the first two are found and the break leaves id equal to
    // R.id.cross_btn_enh.
    missingId: {
      id = R.id.constraintLayout7_enh;
      LinearLayout constraintLayout7Enh = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7Enh == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.cross_btn_enh;
      ImageView crossBtnEnh = ViewBindings.findChildViewById(rootView, id);
      if (crossBtnEnh == null) {
        break missingId;
      }

      id = R.id.csMainL;
      RelativeLayout csMainL = ViewBindings.findChildViewById(rootView, id);
      if (csMainL == null) {
        break missingId;
      }

      id = R.id.imageView10_enh;
      ImageView imageView10Enh = ViewBindings.findChildViewById(rootView, id);
      if (imageView10Enh == null) {
        break missingId;
      }

      id = R.id.imageView10_enhlayout;
      CardView imageView10Enhlayout = ViewBindings.findChildViewById(rootView, id);
      if (imageView10Enhlayout == null) {
        break missingId;
      }

      id = R.id.mediaicon;
      ImageView mediaicon = ViewBindings.findChildViewById(rootView, id);
      if (mediaicon == null) {
        break missingId;
      }

      id = R.id.msgtxt;
      TextView msgtxt = ViewBindings.findChildViewById(rootView, id);
      if (msgtxt == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and never the root, so the root is
      // cast directly. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      id = R.id.pro;
      LinearLayout pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.removeAds_enh;
      RelativeLayout removeAdsEnh = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsEnh == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      return new AllrounderRewardedCustomAlertBinding((RelativeLayout) rootView,
          constraintLayout7Enh, constraintLayout9, crossBtnEnh, csMainL, imageView10Enh,
          imageView10Enhlayout, mediaicon, msgtxt, overlayLayout, pro, removeAdsEnh, textView17,
          txt1);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name, so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
