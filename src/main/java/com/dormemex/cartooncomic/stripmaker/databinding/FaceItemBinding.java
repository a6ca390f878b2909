/*
 * Turns a face list item layout into an object with typed fields for two image views, a card, a
 * text label and a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind
 * finds the four children in a fixed order and builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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

public final class FaceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelection;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final CardView itemImageCard;

  @NonNull
  public final TextView itemText;

  /**
   * The parameters arrive in the same order bind finds the views, with the root first.
   */
  private FaceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageSelection,
      @NonNull ImageView itemImage, @NonNull CardView itemImageCard, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.imageSelection = imageSelection;
    this.itemImage = itemImage;
    this.itemImageCard = itemImageCard;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent separately, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    missingId: {
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this ID throws a ClassCastException rather than returning
      // null.
      id = R.id.imageSelection;
      ImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      // The card is found directly by its own ID, not through itemImage.
      id = R.id.item_image_card;
      CardView itemImageCard = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCard == null) {
        break missingId;
      }

      // This is the last of four checks. If imageSelection and item_text are both absent, the
      // message names only imageSelection, because the first break wins.
      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces only on
      // an otherwise complete layout.
      return new FaceItemBinding((ConstraintLayout) rootView, imageSelection, itemImage,
          itemImageCard, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
