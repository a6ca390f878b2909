/*
 * Binds the alladapter_new layout: a ConstraintLayout root and one ShapeableImageView,
 * iv_thumbnail. Both inflate overloads end in bind, which finds the thumbnail by ID and wraps it
 * with the root. If the thumbnail is absent, bind throws with its resource name.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AlladapterNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field requires the view under iv_thumbnail to be a ShapeableImageView, not just any
   * ImageView.
   */
  @NonNull
  public final ShapeableImageView ivThumbnail;

  private AlladapterNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivThumbnail) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlladapterNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlladapterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created detached so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.alladapter_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlladapterNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      return new AlladapterNewBinding((ConstraintLayout) rootView, ivThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as a NullPointerException carrying the missing ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
