/*
 * Binds the alladapter_forcustomeframe layout, a ConstraintLayout root holding two ImageViews,
 * iv_thumbnail and single_image_thumb, and a CardView, thumbnailcard. bind checks the three IDs in
 * that order and returns a binding only when all are present. inflate produces the tree from the
 * layout resource and feeds its root to bind.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class AlladapterForcustomeframeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Looked up under the snake-case ID single_image_thumb; the field name is its camel-case form.
   */
  @NonNull
  public final ImageView singleImageThumb;

  @NonNull
  public final CardView thumbnailcard;

  private AlladapterForcustomeframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivThumbnail, @NonNull ImageView singleImageThumb,
      @NonNull CardView thumbnailcard) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.singleImageThumb = singleImageThumb;
    this.thumbnailcard = thumbnailcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlladapterForcustomeframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlladapterForcustomeframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alladapter_forcustomeframe, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the addView call would otherwise
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlladapterForcustomeframeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    // Example: with iv_thumbnail and single_image_thumb present but thumbnailcard absent, the
    // block is left at the third check with id equal to R.id.thumbnailcard, and that is the name
    // reported.
    missingId: {
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.single_image_thumb;
      ImageView singleImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (singleImageThumb == null) {
        break missingId;
      }

      id = R.id.thumbnailcard;
      CardView thumbnailcard = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailcard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new AlladapterForcustomeframeBinding((ConstraintLayout) rootView, ivThumbnail,
          singleImageThumb, thumbnailcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
