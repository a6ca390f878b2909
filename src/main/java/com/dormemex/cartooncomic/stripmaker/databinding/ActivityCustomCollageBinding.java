/*
 * Binds the activity_custom_collage layout, which has a ConstraintLayout root and one FrameLayout,
 * content_frame, found by id below that root. inflate builds the view tree and hands it to bind,
 * which either returns the binding or throws.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityCustomCollageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivityCustomCollageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCollageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCollageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens only through the explicit
    // addView, so a caller passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_collage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCollageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.content_frame;
      // The lookup searches below rootView, so content_frame must be a descendant, not the root
      // itself.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException at this cast, even when
      // the frame was found.
      return new ActivityCustomCollageBinding((ConstraintLayout) rootView, contentFrame);
    }
    // For example, a missing frame gives "Missing required view with ID:
    // com.dormemex.cartooncomic.stripmaker:id/content_frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
