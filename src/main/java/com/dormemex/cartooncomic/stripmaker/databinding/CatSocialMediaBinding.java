/*
 * Binds the cat_social_media layout: a ConstraintLayout root holding a CardView, an ImageView and
 * a TextView, each exposed as a final public field. inflate creates the view tree and passes its
 * root to bind; bind can also be called on a tree inflated elsewhere. Lookups run in the order
 * cv_Layout, iv_category, tv_category. The first one that cannot be found aborts construction with
 * a NullPointerException carrying its resource name.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class CatSocialMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLayout;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvCategory;

  private CatSocialMediaBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvLayout,
      @NonNull ImageView ivCategory, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.cvLayout = cvLayout;
    this.ivCategory = ivCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor given parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; a true value here
    // would make the inflater return parent instead.
    View root = inflater.inflate(R.layout.cat_social_media, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatSocialMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which ID is named when more than one view is absent.
      id = R.id.cv_Layout;
      CardView cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.iv_category;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      // All three children were found; the root cast requires a ConstraintLayout or throws
      // ClassCastException.
      return new CatSocialMediaBinding((ConstraintLayout) rootView, cvLayout, ivCategory,
          tvCategory);
    }
    // The id left from the failed step becomes the resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
