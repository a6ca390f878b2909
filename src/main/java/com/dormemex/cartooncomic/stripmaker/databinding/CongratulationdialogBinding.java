/*
 * Binds the congratulationdialog layout, whose root is a RelativeLayout, to two Buttons, two
 * TextViews and an inner RelativeLayout. Both inflate overloads end in bind, which looks the five
 * children up by id in declared order. It throws NullPointerException naming the first child it
 * cannot find, and only a complete set reaches the private constructor.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class CongratulationdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogButtonD;

  @NonNull
  public final Button dialogButtonS;

  @NonNull
  public final TextView textBelow;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final RelativeLayout upperlayout;

  /**
   * Private, so every instance comes from bind with all five views already checked as non-null.
   */
  private CongratulationdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogButtonD, @NonNull Button dialogButtonS, @NonNull TextView textBelow,
      @NonNull TextView textTop, @NonNull RelativeLayout upperlayout) {
    this.rootView = rootView;
    this.dialogButtonD = dialogButtonD;
    this.dialogButtonS = dialogButtonS;
    this.textBelow = textBelow;
    this.textTop = textTop;
    this.upperlayout = upperlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CongratulationdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created unattached and without parent-derived layout parameters,
    // and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CongratulationdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.congratulationdialog, parent, false);
    // parent.addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CongratulationdialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Order matters only for the error: if both textBelow and textTop are absent, the textBelow
    // check runs first, so its name is the one reported.
    missingId: {
      id = R.id.dialogButtonD;
      Button dialogButtonD = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonD == null) {
        break missingId;
      }

      id = R.id.dialogButtonS;
      Button dialogButtonS = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonS == null) {
        break missingId;
      }

      id = R.id.textBelow;
      TextView textBelow = ViewBindings.findChildViewById(rootView, id);
      if (textBelow == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.upperlayout;
      RelativeLayout upperlayout = ViewBindings.findChildViewById(rootView, id);
      if (upperlayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed, so a root of another
      // type surfaces as ClassCastException rather than the missing-view message.
      return new CongratulationdialogBinding((RelativeLayout) rootView, dialogButtonD,
          dialogButtonS, textBelow, textTop, upperlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
