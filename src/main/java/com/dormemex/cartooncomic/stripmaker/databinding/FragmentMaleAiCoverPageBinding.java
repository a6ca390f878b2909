/*
 * Wraps the layout fragment_male_ai_cover_page, whose FrameLayout root holds one
 * VideoPlayerRecyclerViewMale under the id recycler_view. inflate inflates it unattached and
 * passes the root to bind. bind returns the holder when that view is found and otherwise throws a
 * NullPointerException naming the id. It uses the same id as the female cover-page binding but a
 * different view class and root type.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.videocustomview.VideoPlayerRecyclerViewMale;

public final class FragmentMaleAiCoverPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayerRecyclerViewMale recyclerView;

  /**
   * Private, so a holder exists only after bind has found the recycler view.
   */
  private FragmentMaleAiCoverPageBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerRecyclerViewMale recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaleAiCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaleAiCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. A true attachToParent
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_male_ai_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaleAiCoverPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view to report.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // The result is cast to VideoPlayerRecyclerViewMale, so a plain VideoPlayerRecyclerView at
      // this id throws ClassCastException rather than breaking out.
      VideoPlayerRecyclerViewMale recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type fails this cast after the lookup
      // succeeds.
      return new FragmentMaleAiCoverPageBinding((FrameLayout) rootView, recyclerView);
    }
    // Reached only through the break, so id is always recycler_view here, and the message names it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
