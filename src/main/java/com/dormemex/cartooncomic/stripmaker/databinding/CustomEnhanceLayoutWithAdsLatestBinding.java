/*
 * Binds the custom_enhance_layout_with_ads_latest layout, whose root is a RelativeLayout, to
 * sixteen views: fifteen found below the root by id, and the root itself exposed again as
 * overlayLayout. inflate creates the tree and calls bind. bind searches the children in a fixed
 * order, stops at the first one absent and throws NullPointerException naming it; only a complete
 * set reaches the private constructor. The field types must match the view classes in the layout,
 * since each lookup result is assigned to a typed local and a mismatch throws ClassCastException.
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

public final class CustomEnhanceLayoutWithAdsLatestBinding implements ViewBinding {
  /**
   * The same object as overlayLayout; getRoot returns this one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final LinearLayout constraintLayout7Enh;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final ImageView crossBtnEnh;

  @NonNull
  public final RelativeLayout csMainL;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout enhTextDialog;

  @NonNull
  public final ImageView imageView10Enh;

  @NonNull
  public final CardView imageView10Enhlayout;

  @NonNull
  public final ImageView mediaicon;

  /**
   * Not a separate child: bind fills it with the root view, so it is the same object getRoot
   * returns.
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
  public final TextView title;

  @NonNull
  public final TextView txt1;

  /**
   * Private; the only caller is bind, after all fifteen searches have succeeded.
   */
  private CustomEnhanceLayoutWithAdsLatestBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circle, @NonNull LinearLayout constraintLayout7Enh,
      @NonNull ConstraintLayout constraintLayout9, @NonNull ImageView crossBtnEnh,
      @NonNull RelativeLayout csMainL, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout enhTextDialog, @NonNull ImageView imageView10Enh,
      @NonNull CardView imageView10Enhlayout, @NonNull ImageView mediaicon,
      @NonNull RelativeLayout overlayLayout, @NonNull LinearLayout pro,
      @NonNull RelativeLayout removeAdsEnh, @NonNull TextView textView17, @NonNull TextView title,
      @NonNull TextView txt1) {
    this.rootView = rootView;
    this.circle = circle;
    this.constraintLayout7Enh = constraintLayout7Enh;
    this.constraintLayout9 = constraintLayout9;
    this.crossBtnEnh = crossBtnEnh;
    this.csMainL = csMainL;
    this.descriptionTextView = descriptionTextView;
    this.enhTextDialog = enhTextDialog;
    this.imageView10Enh = imageView10Enh;
    this.imageView10Enhlayout = imageView10Enhlayout;
    this.mediaicon = mediaicon;
    this.overlayLayout = overlayLayout;
    this.pro = pro;
    this.removeAdsEnh = removeAdsEnh;
    this.textView17 = textView17;
    this.title = title;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEnhanceLayoutWithAdsLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEnhanceLayoutWithAdsLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; when attachToParent is true it must be non-null,
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.custom_enhance_layout_with_ads_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEnhanceLayoutWithAdsLatestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break from any check lands at the throw after this block with id set to the failing
    // lookup; for example, if everything through imageView10_enh is found but
    // imageView10_enhlayout is not, id is R.id.imageView10_enhlayout and that name is reported.
    missingId: {
      id = R.id.circle;
      // findChildViewById searches the subtrees of the root's direct children, not the root
      // itself, so if an id occurs more than once the first match in child order is used.
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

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

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.enh_text_dialog;
      ConstraintLayout enhTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (enhTextDialog == null) {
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

      // overlayLayout is the root view itself rather than a descendant, so it is taken by cast and
      // needs no missing check; this cast throws ClassCastException here, before the remaining
      // lookups, if the root is not a RelativeLayout.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the first argument and overlayLayout are
      // the same view.
      return new CustomEnhanceLayoutWithAdsLatestBinding((RelativeLayout) rootView, circle,
          constraintLayout7Enh, constraintLayout9, crossBtnEnh, csMainL, descriptionTextView,
          enhTextDialog, imageView10Enh, imageView10Enhlayout, mediaicon, overlayLayout, pro,
          removeAdsEnh, textView17, title, txt1);
    }
    // The numeric id becomes a name of the form package:id/entry, so the message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
