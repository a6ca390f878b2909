/*
 * Binds the adapter_tool_adjust layout: a ConstraintLayout root with an image card and an original
 * card, an item image and label, an original image and label, and two credit limit text views.
 * inflate builds the tree and passes its root to bind. bind resolves all eight children by ID in
 * the same order as the fields and stops at the first absent one. The binding is returned only
 * when every lookup succeeds, so callers can use each public field without null checks.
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

public final class AdapterToolAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final CardView itemImageCard;

  @NonNull
  public final CardView itemOriginalCard;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivOriginal;

  @NonNull
  public final TextView tvCreditLimit;

  @NonNull
  public final TextView tvCreditLimitOriginal;

  @NonNull
  public final TextView tvOriginal;

  private AdapterToolAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImage, @NonNull CardView itemImageCard,
      @NonNull CardView itemOriginalCard, @NonNull TextView itemText,
      @NonNull ImageView ivOriginal, @NonNull TextView tvCreditLimit,
      @NonNull TextView tvCreditLimitOriginal, @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageCard = itemImageCard;
    this.itemOriginalCard = itemOriginalCard;
    this.itemText = itemText;
    this.ivOriginal = ivOriginal;
    this.tvCreditLimit = tvCreditLimit;
    this.tvCreditLimitOriginal = tvCreditLimitOriginal;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterToolAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterToolAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that inflate returns it rather than the parent; when
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.adapter_tool_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterToolAdjustBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported below.
    int id;
    // Example: if the first five views exist and tvCreditLimit does not, id still holds
    // R.id.tvCreditLimit when the block is left, so that name is reported and the last two lookups
    // are skipped.
    missingId: {
      // The IDs mix naming styles: itemOriginalCard, ivOriginal and tvCreditLimit are camel-case,
      // while item_image and item_text use underscores. Renaming one in the layout needs the
      // matching R.id here.
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_image_card;
      CardView itemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCard == null) {
        break missingId;
      }

      id = R.id.itemOriginalCard;
      CardView itemOriginalCard = ViewBindings.findChildViewById(rootView, id);
      if (itemOriginalCard == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.tvCreditLimit;
      TextView tvCreditLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimit == null) {
        break missingId;
      }

      id = R.id.tvCreditLimitOriginal;
      TextView tvCreditLimitOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLimitOriginal == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass.
      return new AdapterToolAdjustBinding((ConstraintLayout) rootView, itemImage, itemImageCard,
          itemOriginalCard, itemText, ivOriginal, tvCreditLimit, tvCreditLimitOriginal,
          tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
