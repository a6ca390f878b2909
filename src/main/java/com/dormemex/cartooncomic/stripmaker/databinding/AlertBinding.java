/*
 * Binds the alert layout, a RelativeLayout root containing an image, a premium image, a
 * premium_layout LinearLayout and the text view textView18. inflate creates the tree, and bind
 * pulls out the four children by ID in that order. The first one missing aborts with a
 * NullPointerException naming it, so an AlertBinding only exists with every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class AlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final TextView textView18;

  private AlertBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView premium, @NonNull LinearLayout premiumLayout,
      @NonNull TextView textView18) {
    this.rootView = rootView;
    this.image = image;
    this.premium = premium;
    this.premiumLayout = premiumLayout;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the alert root itself, which bind
    // expects.
    View root = inflater.inflate(R.layout.alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      // premium_layout must be a LinearLayout; a view of a different type fails on assignment.
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after all four children have been found.
      return new AlertBinding((RelativeLayout) rootView, image, premium, premiumLayout,
          textView18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
