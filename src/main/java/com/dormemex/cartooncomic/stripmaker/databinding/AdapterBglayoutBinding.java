/*
 * Binds the adapter_bglayout layout, whose LinearLayout root holds a ShapeableImageView and a
 * TextView. Either inflate overload passes the created root to bind. Bind looks up iv_thumbnail
 * then tv_bgcategory and throws, naming the first that is missing; otherwise it builds the holder.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterBglayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  /**
   * The root again under another name. Bind sets it by casting, so it is the object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView tvBgcategory;

  private AdapterBglayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivThumbnail, @NonNull LinearLayout mainlayout,
      @NonNull TextView tvBgcategory) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.mainlayout = mainlayout;
    this.tvBgcategory = tvBgcategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root, while parent, if given,
    // shapes its layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bglayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBglayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // Cast instead of looked up, since the lookup searches only beneath the root. Throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.tv_bgcategory;
      TextView tvBgcategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBgcategory == null) {
        break missingId;
      }

      return new AdapterBglayoutBinding((LinearLayout) rootView, ivThumbnail, mainlayout,
          tvBgcategory);
    }
    // Only reached by a break. id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
