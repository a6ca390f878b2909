/*
 * Binds the activity_single_all_ layout to five typed view fields plus its ConstraintLayout root.
 * Either inflate overload creates the view tree and hands its root to bind. Bind looks up backtxt,
 * constraintLayout3, iv_backall, rv_all and tv_titleall in that order and throws for the first one
 * absent. Otherwise it passes them all to the private constructor.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivitySingleAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backtxt;

  /**
   * A ConstraintLayout found by id beneath the root, not the root itself, which stays in the
   * private rootView field.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final LinearLayout ivBackall;

  @NonNull
  public final RecyclerView rvAll;

  @NonNull
  public final TextView tvTitleall;

  private ActivitySingleAllBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backtxt,
      @NonNull ConstraintLayout constraintLayout3, @NonNull LinearLayout ivBackall,
      @NonNull RecyclerView rvAll, @NonNull TextView tvTitleall) {
    this.rootView = rootView;
    this.backtxt = backtxt;
    this.constraintLayout3 = constraintLayout3;
    this.ivBackall = ivBackall;
    this.rvAll = rvAll;
    this.tvTitleall = tvTitleall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params fitted to parent, while
    // bind still receives the layout's own root. attachToParent true then needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.activity_single_all_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both rv_all and tv_titleall missing, the message names rv_all, since it is checked fourth
   * and the search stops there.
   */
  @NonNull
  public static ActivitySingleAllBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.backtxt;
      TextView backtxt = ViewBindings.findChildViewById(rootView, id);
      if (backtxt == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.iv_backall;
      LinearLayout ivBackall = ViewBindings.findChildViewById(rootView, id);
      if (ivBackall == null) {
        break missingId;
      }

      id = R.id.rv_all;
      RecyclerView rvAll = ViewBindings.findChildViewById(rootView, id);
      if (rvAll == null) {
        break missingId;
      }

      id = R.id.tv_titleall;
      TextView tvTitleall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleall == null) {
        break missingId;
      }

      return new ActivitySingleAllBinding((ConstraintLayout) rootView, backtxt, constraintLayout3,
          ivBackall, rvAll, tvTitleall);
    }
    // Reached only by a break, so id is the id that failed. getResourceName renders it in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
