/*
 * Turns the help dialog layout into an object with typed fields for its web view, its image view
 * and its root layout. Both inflate overloads end in bind. bind looks up each required child by ID
 * and casts the root to RelativeLayout. If a child is missing, bind throws a NullPointerException
 * naming the first ID it could not find, so a binding only exists once every view is present.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView help2WebView;

  @NonNull
  public final RelativeLayout mainRalative;

  @NonNull
  public final ImageView splaceImageView;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DialogHelpBinding(@NonNull RelativeLayout rootView, @NonNull WebView help2WebView,
      @NonNull RelativeLayout mainRalative, @NonNull ImageView splaceImageView) {
    this.rootView = rootView;
    this.help2WebView = help2WebView;
    this.mainRalative = mainRalative;
    this.splaceImageView = splaceImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and no parent supplies layout parameters to the
   * inflated root.
   */
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent shape layout parameters
    // without adding the view. A true attachToParent then needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    missingId: {
      id = R.id.help2_webView;
      WebView help2WebView = ViewBindings.findChildViewById(rootView, id);
      if (help2WebView == null) {
        break missingId;
      }

      // This is the root itself, so no child lookup is needed. A root that is not a RelativeLayout
      // fails here with a ClassCastException.
      RelativeLayout mainRalative = (RelativeLayout) rootView;

      id = R.id.splace_image_view;
      ImageView splaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (splaceImageView == null) {
        break missingId;
      }

      return new DialogHelpBinding((RelativeLayout) rootView, help2WebView, mainRalative,
          splaceImageView);
    }
    // getResourceName gives the full resource name, so the message names the missing view rather
    // than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
