/*
 * Turns a font list item layout into an object with a ConstraintLayout root and one TextView.
 * inflate creates the view tree and passes it to bind. bind exposes the root a second time as
 * container and requires the fontname child, throwing a NullPointerException with its resource
 * name if that child is absent.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class FontitemlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the same object as rootView, reached through this public name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView fontname;

  private FontitemlayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView fontname) {
    this.rootView = rootView;
    this.container = container;
    this.fontname = fontname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontitemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontitemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout parameters during inflation. Attachment, when requested, happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fontitemlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontitemlayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    missingId: {
      // The root is cast before the child lookup, so a root that is not a ConstraintLayout throws
      // a ClassCastException even when fontname is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This is the only lookup in this method, so any exception thrown below always names
      // fontname.
      id = R.id.fontname;
      TextView fontname = ViewBindings.findChildViewById(rootView, id);
      if (fontname == null) {
        break missingId;
      }

      return new FontitemlayoutBinding((ConstraintLayout) rootView, container, fontname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
