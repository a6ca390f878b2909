/*
 * Wraps the layout fragment_female_a_i_cover_page, whose ConstraintLayout root holds one
 * VideoPlayerRecyclerView under the id recycler_view. inflate inflates it unattached and passes
 * the root to bind. bind returns the holder when that view is found and otherwise throws a
 * NullPointerException naming the id.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerRecyclerView;

public final class FragmentFemaleAICoverPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoPlayerRecyclerView recyclerView;

  /**
   * Private, so bind is the only way to build a holder, and it calls this only with a found
   * recycler view.
   */
  private FragmentFemaleAICoverPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoPlayerRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFemaleAICoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFemaleAICoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind. Attaching, if requested,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_female_a_i_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFemaleAICoverPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view to report.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The lookup result is cast to VideoPlayerRecyclerView, so a view of another class at
      // recycler_view throws ClassCastException here instead of breaking.
      VideoPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's root must be of that type.
      return new FragmentFemaleAICoverPageBinding((ConstraintLayout) rootView, recyclerView);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in
    // :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
