/*
 * Wraps the activity_story_new layout: seven views found by id beneath a ConstraintLayout root,
 * plus that root stored a second time as rootview. Both inflate overloads end in bind, which looks
 * up appnameStory, card_recycler_view, constraintLayout, fab, fab1, firstText and imageViewmenu in
 * order. Bind throws for the first missing id, and otherwise builds an immutable holder through
 * the private constructor.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityStoryNewBinding implements ViewBinding {
  /**
   * Capital-V rootView backs getRoot. The lowercase rootview field further down holds the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appnameStory;

  @NonNull
  public final RecyclerView cardRecyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout fab;

  @NonNull
  public final LinearLayout fab1;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imageViewmenu;

  /**
   * Filled in bind by a cast of the root, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootview;

  private ActivityStoryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appnameStory, @NonNull RecyclerView cardRecyclerView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout fab,
      @NonNull LinearLayout fab1, @NonNull TextView firstText, @NonNull ImageView imageViewmenu,
      @NonNull ConstraintLayout rootview) {
    this.rootView = rootView;
    this.appnameStory = appnameStory;
    this.cardRecyclerView = cardRecyclerView;
    this.constraintLayout = constraintLayout;
    this.fab = fab;
    this.fab1 = fab1;
    this.firstText = firstText;
    this.imageViewmenu = imageViewmenu;
    this.rootview = rootview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. attachToRoot stays false so bind receives the layout
    // root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_story_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in declaration order. For example, if fab1 and firstText were both absent,
   * fab1 is checked fifth, the search stops there, and only fab1 is reported. A view of an
   * unexpected class under one of these ids fails at the typed assignment with ClassCastException.
   */
  @NonNull
  public static ActivityStoryNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.appnameStory;
      TextView appnameStory = ViewBindings.findChildViewById(rootView, id);
      if (appnameStory == null) {
        break missingId;
      }

      id = R.id.card_recycler_view;
      RecyclerView cardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      LinearLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab1;
      LinearLayout fab1 = ViewBindings.findChildViewById(rootView, id);
      if (fab1 == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.imageViewmenu;
      ImageView imageViewmenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewmenu == null) {
        break missingId;
      }

      // The root's own id is not searched for, as findChildViewById looks only among descendants.
      // A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootview = (ConstraintLayout) rootView;

      return new ActivityStoryNewBinding((ConstraintLayout) rootView, appnameStory, cardRecyclerView,
          constraintLayout, fab, fab1, firstText, imageViewmenu, rootview);
    }
    // Reached only via a break, so id names the failed lookup, rendered in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
