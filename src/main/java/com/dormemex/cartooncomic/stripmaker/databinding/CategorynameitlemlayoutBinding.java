/*
 * Provides typed access to the categorynameitlemlayout views: its ConstraintLayout root, a
 * CardView named card and a TextView named categoryname. Instances come from inflate, which
 * inflates the layout and forwards the root to bind, or from bind on an existing tree. bind checks
 * card before categoryname and throws a NullPointerException naming whichever ID it fails on
 * first. As a result, a returned object never has a null field.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class CategorynameitlemlayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView categoryname;

  private CategorynameitlemlayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView categoryname) {
    this.rootView = rootView;
    this.card = card;
    this.categoryname = categoryname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorynameitlemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategorynameitlemlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned; parent only shapes the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.categorynameitlemlayout, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategorynameitlemlayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the constructor, and id still names the lookup that
    // failed.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.categoryname;
      TextView categoryname = ViewBindings.findChildViewById(rootView, id);
      if (categoryname == null) {
        break missingId;
      }

      return new CategorynameitlemlayoutBinding((ConstraintLayout) rootView, card, categoryname);
    }
    // For example, if categoryname is absent, id is R.id.categoryname and the message ends with
    // id/categoryname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
