/*
 * Binds the custom_toast_latest layout, whose root is a RelativeLayout, to three views found by id
 * and to the root itself, exposed as overlayLayout. inflate creates the tree and calls bind, which
 * searches in order and throws NullPointerException naming the first absent child. Otherwise bind
 * passes everything to the private constructor.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class CustomToastLatestBinding implements ViewBinding {
  /**
   * The same view object as overlayLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout btnUnlock;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout csMainL;

  /**
   * Filled by bind with the root view, not by a search.
   */
  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView textView;

  private CustomToastLatestBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout btnUnlock, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout csMainL, @NonNull RelativeLayout overlayLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.closeIcon = closeIcon;
    this.csMainL = csMainL;
    this.overlayLayout = overlayLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the addView below runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.custom_toast_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLatestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnUnlock;
      ConstraintLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.csMainL;
      ConstraintLayout csMainL = ViewBindings.findChildViewById(rootView, id);
      if (csMainL == null) {
        break missingId;
      }

      // overlayLayout is the root itself, so it is taken by cast rather than searched for; if the
      // root is not a RelativeLayout the cast throws ClassCastException here, before the textView
      // lookup.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new CustomToastLatestBinding((RelativeLayout) rootView, btnUnlock, closeIcon, csMainL,
          overlayLayout, textView);
    }
    // id still holds the failing lookup; for instance, with btnUnlock and closeIcon present but
    // csMainL absent, id is R.id.csMainL and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
