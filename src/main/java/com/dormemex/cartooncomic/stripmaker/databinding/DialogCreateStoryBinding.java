/*
 * Binds the dialog_create_story layout to a TextView, two ImageViews and an EditText. Its root is
 * a RelativeLayout that the binding exposes both as the root and as backimageview. inflate builds
 * the tree and calls bind, which searches the four children in order and throws
 * NullPointerException naming the first absent one. Otherwise bind hands all the views to the
 * private constructor.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class DialogCreateStoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root; bind fills it by casting rather than searching.
   */
  @NonNull
  public final RelativeLayout backimageview;

  @NonNull
  public final TextView dialogButton;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final EditText dialogEditText;

  @NonNull
  public final ImageView image;

  private DialogCreateStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backimageview, @NonNull TextView dialogButton,
      @NonNull ImageView dialogCloseButton, @NonNull EditText dialogEditText,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.backimageview = backimageview;
    this.dialogButton = dialogButton;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogEditText = dialogEditText;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; when attachToParent is true addView is called on
    // it, so it must be non-null.
    View root = inflater.inflate(R.layout.dialog_create_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateStoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Being the root, this view is cast rather than looked up, so the cast runs first and throws
      // ClassCastException before any search if the root is not a RelativeLayout.
      RelativeLayout backimageview = (RelativeLayout) rootView;

      id = R.id.dialogButton;
      TextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogEditText;
      EditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new DialogCreateStoryBinding((RelativeLayout) rootView, backimageview, dialogButton,
          dialogCloseButton, dialogEditText, image);
    }
    // With dialogButton and dialogCloseButton present but dialogEditText absent, id is
    // R.id.dialogEditText here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
