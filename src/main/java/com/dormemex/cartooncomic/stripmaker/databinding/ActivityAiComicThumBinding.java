/*
 * Binds the activity_ai_comic_thum layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up fourteen child views by id and hands them,
 * with the root, to the private constructor. Lookups run in field order and stop at the first
 * absent view, whose full resource name goes into a NullPointerException, so a returned binding
 * has every field non-null. The root must be a ConstraintLayout and is exposed twice, through
 * getRoot and through the public field main.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityAiComicThumBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a CardView, so the view with id back_btn in this layout must be a CardView or a
   * subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final CardView backBtn;

  @NonNull
  public final ConstraintLayout clCategory;

  @NonNull
  public final CardView cvFemale;

  @NonNull
  public final CardView cvLimitCard;

  @NonNull
  public final CardView cvMale;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView proicon;

  @NonNull
  public final RecyclerView recyclerviewLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMale;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityAiComicThumBinding(@NonNull ConstraintLayout rootView, @NonNull CardView backBtn,
      @NonNull ConstraintLayout clCategory, @NonNull CardView cvFemale,
      @NonNull CardView cvLimitCard, @NonNull CardView cvMale, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llMale, @NonNull ConstraintLayout main, @NonNull ImageView proicon,
      @NonNull RecyclerView recyclerviewLayout, @NonNull TextView title,
      @NonNull ConstraintLayout toplayout, @NonNull TextView tvFemale, @NonNull TextView tvLimit,
      @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clCategory = clCategory;
    this.cvFemale = cvFemale;
    this.cvLimitCard = cvLimitCard;
    this.cvMale = cvMale;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.main = main;
    this.proicon = proicon;
    this.recyclerviewLayout = recyclerviewLayout;
    this.title = title;
    this.toplayout = toplayout;
    this.tvFemale = tvFemale;
    this.tvLimit = tvLimit;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiComicThumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiComicThumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching is left to the addView below, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_comic_thum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiComicThumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Because the lookups run in this fixed order and stop at the first null, a layout missing
    // both tvFemale and tvLimit reports only tvFemale.
    missingId: {
      id = R.id.back_btn;
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clCategory;
      ConstraintLayout clCategory = ViewBindings.findChildViewById(rootView, id);
      if (clCategory == null) {
        break missingId;
      }

      id = R.id.cvFemale;
      CardView cvFemale = ViewBindings.findChildViewById(rootView, id);
      if (cvFemale == null) {
        break missingId;
      }

      id = R.id.cvLimitCard;
      CardView cvLimitCard = ViewBindings.findChildViewById(rootView, id);
      if (cvLimitCard == null) {
        break missingId;
      }

      id = R.id.cvMale;
      CardView cvMale = ViewBindings.findChildViewById(rootView, id);
      if (cvMale == null) {
        break missingId;
      }

      id = R.id.llFemale;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.llMale;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      // The root itself serves as main, so there is no lookup and no null check; the cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.proicon;
      ImageView proicon = ViewBindings.findChildViewById(rootView, id);
      if (proicon == null) {
        break missingId;
      }

      id = R.id.recyclerview_layout;
      RecyclerView recyclerviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toplayout;
      ConstraintLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivityAiComicThumBinding((ConstraintLayout) rootView, backBtn, clCategory,
          cvFemale, cvLimitCard, cvMale, llFemale, llMale, main, proicon, recyclerviewLayout,
          title, toplayout, tvFemale, tvLimit, tvMale);
    }
    // getResourceName gives the full name, for example
    // "com.dormemex.cartooncomic.stripmaker:id/tvLimit".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown even though no null was dereferenced, so callers see a missing
    // layout view as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
