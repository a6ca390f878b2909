/*
 * Binds the char_layout views, exposing a ShapeableImageView, a ProgressBar and a TextView found
 * by ID, plus the root LinearLayout under two names, rootView and mainlayout. inflate inflates the
 * layout and passes its root to bind. bind performs the lookups in order and throws a
 * NullPointerException naming the first ID it cannot resolve. Since mainlayout is the root itself,
 * changes made through it and through getRoot affect the same view.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CharLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  /**
   * Same object as rootView; bind sets both from the view it receives.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvBgcategory;

  private CharLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivThumbnail, @NonNull LinearLayout mainlayout,
      @NonNull ProgressBar progress, @NonNull TextView tvBgcategory) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.mainlayout = mainlayout;
    this.progress = progress;
    this.tvBgcategory = tvBgcategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the layout root that bind expects;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.char_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_thumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The root layout itself is exposed as mainlayout
      LinearLayout mainlayout = (LinearLayout) rootView;

      // mainlayout is taken from the root rather than looked up, because findChildViewById
      // searches only the root's children and would not find the root itself. The cast before this
      // lookup means a root that is not a LinearLayout fails with ClassCastException before
      // progress is searched.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_bgcategory;
      TextView tvBgcategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBgcategory == null) {
        break missingId;
      }

      // The root is cast again here, so the same view reaches the constructor as both rootView and
      // mainlayout.
      return new CharLayoutBinding((LinearLayout) rootView, ivThumbnail, mainlayout, progress,
          tvBgcategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
