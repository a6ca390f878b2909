/*
 * Turns the AI comic cover page layout into an object that exposes only its FrameLayout root, with
 * no child fields. inflate creates the view tree and passes it to bind. bind makes no lookups, so
 * its only checks are a null test and a cast.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormemex.cartooncomic.stripmaker.R;

public final class FragmentAiComicCoverPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAiComicCoverPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiComicCoverPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiComicCoverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes layout parameters. Attachment happens next, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_comic_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiComicCoverPageBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView, and casting null succeeds. Without this test, a null root
    // would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws a ClassCastException here.
    return new FragmentAiComicCoverPageBinding((FrameLayout) rootView);
  }
}
