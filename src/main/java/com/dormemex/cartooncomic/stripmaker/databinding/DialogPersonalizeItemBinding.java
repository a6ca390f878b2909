/*
 * Turns the personalize-item dialog layout into an object with typed fields for its root layout, a
 * TextView used as a button and an EditText. The inflate overloads inflate the layout and pass it
 * to bind. bind checks the two children in order and returns a binding only when both exist;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class DialogPersonalizeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, exposed again under this name; bind assigns it without a
   * lookup.
   */
  @NonNull
  public final RelativeLayout backimageview;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final EditText dialogEditText;

  private DialogPersonalizeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backimageview, @NonNull TextView dialogButton,
      @NonNull EditText dialogEditText) {
    this.rootView = rootView;
    this.backimageview = backimageview;
    this.dialogButton = dialogButton;
    this.dialogEditText = dialogEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs layout parameters here. Attaching happens on the next
    // line, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_personalize_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalizeItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong type fails with a ClassCastException
      // before any child is checked.
      RelativeLayout backimageview = (RelativeLayout) rootView;

      // The checks stop at the first failure. If both the button and the edit text are missing,
      // only dialogButton is reported.
      id = R.id.dialogButton;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialogEditText;
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      return new DialogPersonalizeItemBinding((RelativeLayout) rootView, backimageview, dialogButton,
          dialogEditText);
    }
    // This is reached only through a break, so id is exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
