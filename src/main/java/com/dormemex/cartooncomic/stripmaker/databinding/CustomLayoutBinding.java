/*
 * Binds the custom_layout layout, whose root is a ConstraintLayout, to an inner ConstraintLayout
 * and two ImageViews. Both inflate overloads pass the new tree to bind, which finds the three
 * children by id in order. bind throws NullPointerException naming the first absent one, and
 * otherwise builds the binding around the cast root.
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

public final class CustomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayoutview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ticker;

  /**
   * Reachable only through bind, so each argument has passed its null check.
   */
  private CustomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayoutview, @NonNull ImageView imageView,
      @NonNull ImageView ticker) {
    this.rootView = rootView;
    this.clLayoutview = clLayoutview;
    this.imageView = imageView;
    this.ticker = ticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches the root when asked,
    // and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id at the lookup that failed: if cl_layoutview and imageView exist but
    // ticker does not, id is R.id.ticker and the message names it.
    missingId: {
      id = R.id.cl_layoutview;
      ConstraintLayout clLayoutview = ViewBindings.findChildViewById(rootView, id);
      if (clLayoutview == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ticker;
      ImageView ticker = ViewBindings.findChildViewById(rootView, id);
      if (ticker == null) {
        break missingId;
      }

      return new CustomLayoutBinding((ConstraintLayout) rootView, clLayoutview, imageView, ticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
