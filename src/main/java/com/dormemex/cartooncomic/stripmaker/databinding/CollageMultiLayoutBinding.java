/*
 * Holds typed references to the collage_multi_layout views: a RelativeLayout root and eleven
 * children. The children are an AdView, six layouts, an ImageView, a CardView and two TextViews.
 * inflate builds the tree and passes its root to bind. bind looks the children up one by one in a
 * fixed order and stops at the first ID it cannot find, with a NullPointerException naming it.
 * Every field is final, assigned once in the private constructor, and non-null in any instance
 * returned.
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
import com.google.android.gms.ads.AdView;

public final class CollageMultiLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found like any other child; bind only stores the reference and loads nothing into it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout addLayout;

  /**
   * addLayout and addview differ only by case in their field names and in their IDs,
   * R.id.addLayout and R.id.addview; they are two distinct views.
   */
  @NonNull
  public final RelativeLayout addview;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivQuickSave;

  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final LinearLayout savelayout;

  @NonNull
  public final TextView savetxt;

  @NonNull
  public final TextView tvsname;

  /**
   * Private, so instances exist only through bind after all eleven lookups have passed.
   */
  private CollageMultiLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull RelativeLayout addLayout, @NonNull RelativeLayout addview,
      @NonNull LinearLayout backView, @NonNull RelativeLayout baseLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivQuickSave,
      @NonNull CardView saveBtn, @NonNull LinearLayout savelayout, @NonNull TextView savetxt,
      @NonNull TextView tvsname) {
    this.rootView = rootView;
    this.adView = adView;
    this.addLayout = addLayout;
    this.addview = addview;
    this.backView = backView;
    this.baseLayout = baseLayout;
    this.headerLayout = headerLayout;
    this.ivQuickSave = ivQuickSave;
    this.saveBtn = saveBtn;
    this.savelayout = savelayout;
    this.savetxt = savetxt;
    this.tvsname = tvsname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageMultiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageMultiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout root rather than parent because attachToRoot is false; parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.collage_multi_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageMultiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so on a break id identifies the failing view. With
    // eleven lookups in sequence, only the earliest absent one in this order is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addLayout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addview;
      RelativeLayout addview = ViewBindings.findChildViewById(rootView, id);
      if (addview == null) {
        break missingId;
      }

      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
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

      id = R.id.ivQuickSave;
      ImageView ivQuickSave = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSave == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CardView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.savelayout;
      LinearLayout savelayout = ViewBindings.findChildViewById(rootView, id);
      if (savelayout == null) {
        break missingId;
      }

      id = R.id.savetxt;
      TextView savetxt = ViewBindings.findChildViewById(rootView, id);
      if (savetxt == null) {
        break missingId;
      }

      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires a RelativeLayout root or
      // throws ClassCastException.
      return new CollageMultiLayoutBinding((RelativeLayout) rootView, adView, addLayout, addview,
          backView, baseLayout, headerLayout, ivQuickSave, saveBtn, savelayout, savetxt, tvsname);
    }
    // For example, a failed save_btn lookup leaves id at R.id.save_btn, giving a message ending in
    // id/save_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
