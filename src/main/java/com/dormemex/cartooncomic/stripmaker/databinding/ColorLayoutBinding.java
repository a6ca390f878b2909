/*
 * Binds the color_layout views, whose root is a CardView exposed both through getRoot and as the
 * card field, plus a ShapeableImageView found by ID. inflate creates the tree and hands its root
 * to bind. bind throws a NullPointerException naming iv_colorcode if that view cannot be found.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ColorLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; both are set from the view given to bind.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ShapeableImageView ivColorcode;

  private ColorLayoutBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ShapeableImageView ivColorcode) {
    this.rootView = rootView;
    this.card = card;
    this.ivColorcode = ivColorcode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the CardView root as the result; parent, if non-null, only supplies
    // LayoutParams. The addView below needs parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root card itself is exposed as card
      CardView card = (CardView) rootView;

      // card is the cast root rather than a lookup result, because findChildViewById searches only
      // the root's children. A root that is not a CardView throws ClassCastException before this
      // lookup runs.
      id = R.id.iv_colorcode;
      ShapeableImageView ivColorcode = ViewBindings.findChildViewById(rootView, id);
      if (ivColorcode == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as card, so the two fields refer to one view.
      return new ColorLayoutBinding((CardView) rootView, card, ivColorcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
