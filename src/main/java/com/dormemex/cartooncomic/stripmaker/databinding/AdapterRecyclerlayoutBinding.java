/*
 * Binds the adapter_recyclerlayout layout, a RelativeLayout root with a thumbnail, two icons, a
 * no-background image, a progress bar and a view named noeffectlayout. bind looks the six children
 * up in a fixed order and stops at the first one missing, throwing with its resource name. The
 * root itself is exposed twice, through getRoot and as mainlayout. A caller gets the binding from
 * inflate, or from bind on an already inflated view, and then reads the public fields.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterRecyclerlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView crownicon;

  @NonNull
  public final ImageView ivNoBack;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  /**
   * Always the same object as rootView; it is taken from the root rather than looked up, so it can
   * never be the missing view.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  /**
   * Typed as plain View, so whatever view type carries this ID is accepted.
   */
  @NonNull
  public final View noeffectlayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView progressicon;

  private AdapterRecyclerlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView crownicon, @NonNull ImageView ivNoBack,
      @NonNull ShapeableImageView ivThumbnail, @NonNull RelativeLayout mainlayout,
      @NonNull View noeffectlayout, @NonNull ProgressBar progress,
      @NonNull ImageView progressicon) {
    this.rootView = rootView;
    this.crownicon = crownicon;
    this.ivNoBack = ivNoBack;
    this.ivThumbnail = ivThumbnail;
    this.mainlayout = mainlayout;
    this.noeffectlayout = noeffectlayout;
    this.progress = progress;
    this.progressicon = progressicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRecyclerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRecyclerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_recyclerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRecyclerlayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    // Order matters for the error: if crownicon is found but iv_noBack is not, the message names
    // iv_noBack, and the lookups from iv_thumbnail onward never run.
    missingId: {
      id = R.id.crownicon;
      ImageView crownicon = ViewBindings.findChildViewById(rootView, id);
      if (crownicon == null) {
        break missingId;
      }

      id = R.id.iv_noBack;
      ImageView ivNoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNoBack == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // iv_thumbnail must be a ShapeableImageView; a view of another type with this ID fails the
      // cast on assignment.
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.noeffectlayout;
      View noeffectlayout = ViewBindings.findChildViewById(rootView, id);
      if (noeffectlayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressicon;
      ImageView progressicon = ViewBindings.findChildViewById(rootView, id);
      if (progressicon == null) {
        break missingId;
      }

      return new AdapterRecyclerlayoutBinding((RelativeLayout) rootView, crownicon, ivNoBack,
          ivThumbnail, mainlayout, noeffectlayout, progress, progressicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
