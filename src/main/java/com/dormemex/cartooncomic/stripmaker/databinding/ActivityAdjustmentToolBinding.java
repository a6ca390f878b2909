/*
 * Binds the activity_adjustment_tool layout (a ConstraintLayout root holding image views, layout
 * containers, a RecyclerView, two SeekBars and text views) to typed public fields. inflate builds
 * the view tree and passes its root to bind. bind fetches twenty-seven child views by id in a
 * fixed order, wraps the included incLayout view in its own binding, and hands everything to the
 * private constructor. The first id that is missing stops the lookups and becomes a
 * NullPointerException naming it, so a returned binding has every looked-up view non-null.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityAdjustmentToolBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and also stored as main, so both names refer to one
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alpha1;

  /**
   * Filled from id back_btn; the field type is the cast target, so a layout whose back_btn is not
   * an ImageView fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cvNext;

  @NonNull
  public final RelativeLayout framelayout;

  /**
   * Holds a nested binding object rather than a View, and code reaches the included layout through
   * it.
   */
  @NonNull
  public final CustomEnhanceLayoutWithAdsLatestBinding incLayout;

  @NonNull
  public final ImageView ivAdjustment;

  @NonNull
  public final ImageView ivArtEffects;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivFlip;

  @NonNull
  public final ImageView ivQuickSave;

  @NonNull
  public final ImageView ivResetEdit;

  @NonNull
  public final ImageView ivResetEffects;

  @NonNull
  public final LinearLayout llAdjustment;

  @NonNull
  public final LinearLayout llArtEffects;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llSeekbarEditTool;

  @NonNull
  public final LinearLayout llSeekbarEffects;

  /**
   * Not found by id: bind stores the root view here, so main is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView originalImage;

  /**
   * Only located by id rvAdjust; this binding sets no adapter or layout manager, so the code using
   * it must attach them.
   */
  @NonNull
  public final RecyclerView rvAdjust;

  /**
   * The SeekBar is only found here; its range and listeners come from the layout or from callers,
   * not from this class.
   */
  @NonNull
  public final SeekBar seekBarEdit;

  @NonNull
  public final SeekBar seekBarEffects;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout toplayout;

  @NonNull
  public final TextView tvEffects;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so bind is the only way to get an instance; it just stores the arguments, which bind
   * has already checked for null.
   */
  private ActivityAdjustmentToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alpha1, @NonNull ImageView backBtn,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cvNext,
      @NonNull RelativeLayout framelayout, @NonNull CustomEnhanceLayoutWithAdsLatestBinding incLayout,
      @NonNull ImageView ivAdjustment, @NonNull ImageView ivArtEffects, @NonNull ImageView ivFilter,
      @NonNull ImageView ivFlip, @NonNull ImageView ivQuickSave, @NonNull ImageView ivResetEdit,
      @NonNull ImageView ivResetEffects, @NonNull LinearLayout llAdjustment,
      @NonNull LinearLayout llArtEffects, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llSeekbarEditTool, @NonNull LinearLayout llSeekbarEffects,
      @NonNull ConstraintLayout main, @NonNull ImageView originalImage,
      @NonNull RecyclerView rvAdjust, @NonNull SeekBar seekBarEdit, @NonNull SeekBar seekBarEffects,
      @NonNull TextView title, @NonNull ConstraintLayout toplayout, @NonNull TextView tvEffects,
      @NonNull TextView tvNext, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.alpha1 = alpha1;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.cvNext = cvNext;
    this.framelayout = framelayout;
    this.incLayout = incLayout;
    this.ivAdjustment = ivAdjustment;
    this.ivArtEffects = ivArtEffects;
    this.ivFilter = ivFilter;
    this.ivFlip = ivFlip;
    this.ivQuickSave = ivQuickSave;
    this.ivResetEdit = ivResetEdit;
    this.ivResetEffects = ivResetEffects;
    this.llAdjustment = llAdjustment;
    this.llArtEffects = llArtEffects;
    this.llFilter = llFilter;
    this.llSeekbarEditTool = llSeekbarEditTool;
    this.llSeekbarEffects = llSeekbarEffects;
    this.main = main;
    this.originalImage = originalImage;
    this.rvAdjust = rvAdjust;
    this.seekBarEdit = seekBarEdit;
    this.seekBarEffects = seekBarEffects;
    this.title = title;
    this.toplayout = toplayout;
    this.tvEffects = tvEffects;
    this.tvNext = tvNext;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives the root no container to take layout parameters from and leaves it unattached.
   */
  @NonNull
  public static ActivityAdjustmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so parent.addView is never reached on
    // this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdjustmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the tree is always bound from its own root; parent, if
    // given, only supplies layout parameters until addView attaches it.
    View root = inflater.inflate(R.layout.activity_adjustment_tool, parent, false);
    // Passing true with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root already inflated from activity_adjustment_tool, such as the one inflate
   * produces; any layout lacking one of these ids fails.
   */
  @NonNull
  public static ActivityAdjustmentToolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Order matters for diagnosis: if both cvNext and ivFlip were absent, only cvNext would be
    // reported, since the block is left at the first null.
    missingId: {
      id = R.id.alpha1;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null rather than throwing when the id is absent.
      TextView alpha1 = ViewBindings.findChildViewById(rootView, id);
      if (alpha1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cvNext;
      CardView cvNext = ViewBindings.findChildViewById(rootView, id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.framelayout;
      RelativeLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.incLayout;
      // The included layout is first found as a plain View, so its presence is checked like any
      // other id before it is wrapped.
      View inc_layout = ViewBindings.findChildViewById(rootView, id);
      if (inc_layout == null) {
        break missingId;
      }
      // The nested binding is built from the included layout's root view, not from rootView.
      CustomEnhanceLayoutWithAdsLatestBinding incLayout = CustomEnhanceLayoutWithAdsLatestBinding.bind(inc_layout);

      id = R.id.ivAdjustment;
      ImageView ivAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustment == null) {
        break missingId;
      }

      id = R.id.ivArtEffects;
      ImageView ivArtEffects = ViewBindings.findChildViewById(rootView, id);
      if (ivArtEffects == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivFlip;
      ImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
      if (ivFlip == null) {
        break missingId;
      }

      id = R.id.ivQuickSave;
      ImageView ivQuickSave = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSave == null) {
        break missingId;
      }

      id = R.id.ivResetEdit;
      ImageView ivResetEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivResetEdit == null) {
        break missingId;
      }

      id = R.id.ivResetEffects;
      ImageView ivResetEffects = ViewBindings.findChildViewById(rootView, id);
      if (ivResetEffects == null) {
        break missingId;
      }

      id = R.id.llAdjustment;
      LinearLayout llAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustment == null) {
        break missingId;
      }

      id = R.id.llArtEffects;
      LinearLayout llArtEffects = ViewBindings.findChildViewById(rootView, id);
      if (llArtEffects == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_seekbarEditTool;
      LinearLayout llSeekbarEditTool = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarEditTool == null) {
        break missingId;
      }

      id = R.id.ll_seekbarEffects;
      LinearLayout llSeekbarEffects = ViewBindings.findChildViewById(rootView, id);
      if (llSeekbarEffects == null) {
        break missingId;
      }

      // No lookup here: the root itself is the main view, so this step can't break the block; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.originalImage;
      ImageView originalImage = ViewBindings.findChildViewById(rootView, id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.rvAdjust;
      RecyclerView rvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rvAdjust == null) {
        break missingId;
      }

      id = R.id.seekBarEdit;
      SeekBar seekBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (seekBarEdit == null) {
        break missingId;
      }

      id = R.id.seekBarEffects;
      SeekBar seekBarEffects = ViewBindings.findChildViewById(rootView, id);
      if (seekBarEffects == null) {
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

      id = R.id.tvEffects;
      TextView tvEffects = ViewBindings.findChildViewById(rootView, id);
      if (tvEffects == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed; rootView is cast again for the
      // rootView field, so main and the root are the same reference.
      return new ActivityAdjustmentToolBinding((ConstraintLayout) rootView, alpha1, backBtn,
          bottomLayout, cvNext, framelayout, incLayout, ivAdjustment, ivArtEffects, ivFilter,
          ivFlip, ivQuickSave, ivResetEdit, ivResetEffects, llAdjustment, llArtEffects, llFilter,
          llSeekbarEditTool, llSeekbarEffects, main, originalImage, rvAdjust, seekBarEdit,
          seekBarEffects, title, toplayout, tvEffects, tvNext, userImage);
    }
    // Turns the numeric id into its full resource name, such as
    // "com.dormemex.cartooncomic.stripmaker:id/cvNext", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a mismatch between layout and binding as a NullPointerException, although nothing
    // was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
