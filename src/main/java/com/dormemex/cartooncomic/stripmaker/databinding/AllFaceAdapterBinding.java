/*
 * Binds the all_face_adapter layout: a ConstraintLayout root with a border ImageView and a
 * CircularImageView from the app's utils package. bind resolves iv_border first and then
 * iv_charbgimg, throwing with the name of the first missing ID. Only when both are found does it
 * wrap the root and both views in a binding.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.utils.CircularImageView;

public final class AllFaceAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Declared as the app's CircularImageView, so the view with ID iv_charbgimg must be that class
   * or a subclass of it.
   */
  @NonNull
  public final CircularImageView ivCharbgimg;

  private AllFaceAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBorder,
      @NonNull CircularImageView ivCharbgimg) {
    this.rootView = rootView;
    this.ivBorder = ivBorder;
    this.ivCharbgimg = ivCharbgimg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllFaceAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllFaceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; the view is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.all_face_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllFaceAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        // If iv_border is missing, iv_charbgimg is never looked up and the error names iv_border.
        break missingId;
      }

      id = R.id.iv_charbgimg;
      CircularImageView ivCharbgimg = ViewBindings.findChildViewById(rootView, id);
      if (ivCharbgimg == null) {
        break missingId;
      }

      return new AllFaceAdapterBinding((ConstraintLayout) rootView, ivBorder, ivCharbgimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
