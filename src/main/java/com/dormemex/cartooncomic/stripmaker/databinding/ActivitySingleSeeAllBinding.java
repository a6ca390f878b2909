/*
 * Gives typed access to the activity_single_see_all layout: a RecyclerView, a CardView, a header
 * RelativeLayout and two TextViews found by id, plus the root ConstraintLayout. The inflate
 * overloads create the tree and call bind. Bind checks allsinglelistview, back_btn, header, title
 * and txtmsg in that order and throws for the first one missing. Otherwise it constructs the
 * object once, with all fields final.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivitySingleSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allsinglelistview;

  @NonNull
  public final CardView backBtn;

  @NonNull
  public final RelativeLayout header;

  /**
   * The root itself under a second name. Bind sets it by casting rootView, so main and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtmsg;

  private ActivitySingleSeeAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allsinglelistview, @NonNull CardView backBtn,
      @NonNull RelativeLayout header, @NonNull ConstraintLayout main, @NonNull TextView title,
      @NonNull TextView txtmsg) {
    this.rootView = rootView;
    this.allsinglelistview = allsinglelistview;
    this.backBtn = backBtn;
    this.header = header;
    this.main = main;
    this.title = title;
    this.txtmsg = txtmsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so bind always receives this layout's
    // root. The parent only shapes its layout params, and attachToParent true requires that parent
    // be non-null.
    View root = inflater.inflate(R.layout.activity_single_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleSeeAllBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.allsinglelistview;
      RecyclerView allsinglelistview = ViewBindings.findChildViewById(rootView, id);
      if (allsinglelistview == null) {
        break missingId;
      }

      id = R.id.back_btn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken by cast rather than findChildViewById, which searches only beneath the root and
      // would not match the root's own id. This cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtmsg;
      TextView txtmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      return new ActivitySingleSeeAllBinding((ConstraintLayout) rootView, allsinglelistview,
          backBtn, header, main, title, txtmsg);
    }
    // Runs only after a break, with id left at the failed lookup. If header were missing, the
    // message would end in :id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
