/*
 * Wraps the bottomsheeter_download layout, giving typed, non-null access to its root LinearLayout
 * and four child views: three LinearLayouts and a RecyclerView. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks each child up by ID and either
 * constructs the wrapper or throws, naming the first ID it could not find. The object holds no
 * other state; its fields are final and fixed at construction.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class BottomsheeterDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSaveJpg;

  @NonNull
  public final LinearLayout llSavePng;

  @NonNull
  public final LinearLayout shareLinearLayout;

  @NonNull
  public final RecyclerView socialItems;

  private BottomsheeterDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSaveJpg, @NonNull LinearLayout llSavePng,
      @NonNull LinearLayout shareLinearLayout, @NonNull RecyclerView socialItems) {
    this.rootView = rootView;
    this.llSaveJpg = llSaveJpg;
    this.llSavePng = llSavePng;
    this.shareLinearLayout = shareLinearLayout;
    this.socialItems = socialItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheeterDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so root-level layout parameters from the
    // layout are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheeterDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; with true the inflater would return
    // parent, which bind could not use. parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.bottomsheeter_download, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheeterDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it holds the ID that failed.
    missingId: {
      id = R.id.ll_save_jpg;
      LinearLayout llSaveJpg = ViewBindings.findChildViewById(rootView, id);
      if (llSaveJpg == null) {
        break missingId;
      }

      id = R.id.ll_save_png;
      LinearLayout llSavePng = ViewBindings.findChildViewById(rootView, id);
      if (llSavePng == null) {
        break missingId;
      }

      id = R.id.shareLinearLayout;
      LinearLayout shareLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLinearLayout == null) {
        break missingId;
      }

      id = R.id.social_items;
      RecyclerView socialItems = ViewBindings.findChildViewById(rootView, id);
      if (socialItems == null) {
        break missingId;
      }

      // Only reached when every lookup found its view; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new BottomsheeterDownloadBinding((LinearLayout) rootView, llSaveJpg, llSavePng,
          shareLinearLayout, socialItems);
    }
    // Converts the int ID into a readable resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
