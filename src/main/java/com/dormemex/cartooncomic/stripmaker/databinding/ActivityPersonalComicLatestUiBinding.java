/*
 * Holds typed references to the views of the activity_personal_comic_latest_ui layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads or passes an already inflated tree to bind. Both paths end in bind, which
 * resolves every required id under the root and hands the results to the private constructor. Each
 * reference is a public final field set once, and getRoot exposes the top-level ConstraintLayout.
 * One entry, backL, is a binding for an included child layout rather than a single view.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityPersonalComicLatestUiBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which is how the ViewBinding contract exposes
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allBitmap;

  @NonNull
  public final LinearLayout applyview;

  /**
   * A nested binding for an included layout, not a view. Its own bind resolves that layout's
   * children, so callers reach them through backL's fields.
   */
  @NonNull
  public final BackgroundLatestPersonalLayoutBinding backL;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final RelativeLayout baseView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final SeekBar colorPicker;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivBackgd;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivBubbleSticker;

  @NonNull
  public final ShapeableImageView ivColor;

  @NonNull
  public final CardView ivImportBtm;

  @NonNull
  public final ImageView ivQuickSave;

  @NonNull
  public final ImageView ivQuickSaveCrown;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final LinearLayout premiumLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final TextView savetxt;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * A project-specific view type. The lookup in bind assigns the found view to this type, so the
   * layout must declare this exact class (or a subclass) under the id, or the assignment fails
   * with a ClassCastException.
   */
  @NonNull
  public final StickerHolderView stickerHolderView;

  @NonNull
  public final FrameLayout textFrameView;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvTxt;

  @NonNull
  public final TextView tvsname;

  private ActivityPersonalComicLatestUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allBitmap, @NonNull LinearLayout applyview,
      @NonNull BackgroundLatestPersonalLayoutBinding backL, @NonNull LinearLayout backView,
      @NonNull RelativeLayout baseView, @NonNull LinearLayout btmLayout,
      @NonNull ImageView btnMoreOptions, @NonNull SeekBar colorPicker, @NonNull EditText editText,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivBackgd,
      @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivBubbleSticker,
      @NonNull ShapeableImageView ivColor, @NonNull CardView ivImportBtm,
      @NonNull ImageView ivQuickSave, @NonNull ImageView ivQuickSaveCrown,
      @NonNull RelativeLayout mainlayout, @NonNull ImageView premium,
      @NonNull LinearLayout premiumLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull CardView saveBtn, @NonNull TextView savetxt, @NonNull HorizontalScrollView scrollView,
      @NonNull StickerHolderView stickerHolderView, @NonNull FrameLayout textFrameView,
      @NonNull TextView textView18, @NonNull TextView tvBackground, @NonNull TextView tvBubble,
      @NonNull TextView tvTxt, @NonNull TextView tvsname) {
    this.rootView = rootView;
    this.allBitmap = allBitmap;
    this.applyview = applyview;
    this.backL = backL;
    this.backView = backView;
    this.baseView = baseView;
    this.btmLayout = btmLayout;
    this.btnMoreOptions = btnMoreOptions;
    this.colorPicker = colorPicker;
    this.editText = editText;
    this.headerLayout = headerLayout;
    this.ivBackgd = ivBackgd;
    this.ivBackground = ivBackground;
    this.ivBubbleSticker = ivBubbleSticker;
    this.ivColor = ivColor;
    this.ivImportBtm = ivImportBtm;
    this.ivQuickSave = ivQuickSave;
    this.ivQuickSaveCrown = ivQuickSaveCrown;
    this.mainlayout = mainlayout;
    this.premium = premium;
    this.premiumLayout = premiumLayout;
    this.relativeLayout = relativeLayout;
    this.saveBtn = saveBtn;
    this.savetxt = savetxt;
    this.scrollView = scrollView;
    this.stickerHolderView = stickerHolderView;
    this.textFrameView = textFrameView;
    this.textView18 = textView18;
    this.tvBackground = tvBackground;
    this.tvBubble = tvBubble;
    this.tvTxt = tvTxt;
    this.tvsname = tvsname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalComicLatestUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container. The caller
    // must attach the root itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalComicLatestUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root instead
    // of the parent. The parent, when given, is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_personal_comic_latest_ui, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge here, so the missing-view check applies the same way whether the
    // tree was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalComicLatestUiBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    // Labeled block: every successful lookup falls through to the return at the end, and any
    // failed lookup jumps past it to the exception below.
    missingId: {
      // Each step stores the id before searching, so after a break "id" still names the view that
      // was not found. For example, if all_bitmap exists but applyview does not, id holds
      // R.id.applyview when the block exits.
      id = R.id.all_bitmap;
      RecyclerView allBitmap = ViewBindings.findChildViewById(rootView, id);
      if (allBitmap == null) {
        break missingId;
      }

      id = R.id.applyview;
      LinearLayout applyview = ViewBindings.findChildViewById(rootView, id);
      if (applyview == null) {
        break missingId;
      }

      id = R.id.backL;
      // Looked up as a plain View because the include's root type is handled by the nested
      // binding, not here.
      View backL = ViewBindings.findChildViewById(rootView, id);
      if (backL == null) {
        break missingId;
      }
      // Binds the included layout immediately, before the remaining lookups continue, so its
      // children are resolved in the same pass.
      BackgroundLatestPersonalLayoutBinding binding_backL = BackgroundLatestPersonalLayoutBinding.bind(backL);

      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.baseView;
      RelativeLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.btmLayout;
      LinearLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ImageView btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.color_picker;
      SeekBar colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_backgd;
      ImageView ivBackgd = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgd == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_bubble_sticker;
      ShapeableImageView ivBubbleSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbleSticker == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ShapeableImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_import_btm;
      CardView ivImportBtm = ViewBindings.findChildViewById(rootView, id);
      if (ivImportBtm == null) {
        break missingId;
      }

      id = R.id.ivQuickSave;
      ImageView ivQuickSave = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSave == null) {
        break missingId;
      }

      id = R.id.ivQuickSaveCrown;
      ImageView ivQuickSaveCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSaveCrown == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CardView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.savetxt;
      TextView savetxt = ViewBindings.findChildViewById(rootView, id);
      if (savetxt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stickerHolderView;
      // Views are checked one at a time in declaration order, and the first missing one stops the
      // scan. Later ids are never searched, so only one missing view is reported per call.
      StickerHolderView stickerHolderView = ViewBindings.findChildViewById(rootView, id);
      if (stickerHolderView == null) {
        break missingId;
      }

      id = R.id.textFrameView;
      FrameLayout textFrameView = ViewBindings.findChildViewById(rootView, id);
      if (textFrameView == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_bubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // Casts the given root to ConstraintLayout. A tree whose root is any other type fails here
      // with a ClassCastException, even when every child id was found.
      return new ActivityPersonalComicLatestUiBinding((ConstraintLayout) rootView, allBitmap,
          applyview, binding_backL, backView, baseView, btmLayout, btnMoreOptions, colorPicker,
          editText, headerLayout, ivBackgd, ivBackground, ivBubbleSticker, ivColor, ivImportBtm,
          ivQuickSave, ivQuickSaveCrown, mainlayout, premium, premiumLayout, relativeLayout, saveBtn,
          savetxt, scrollView, stickerHolderView, textFrameView, textView18, tvBackground, tvBubble,
          tvTxt, tvsname);
    }
    // Only reached after a break. It turns the numeric id into its full resource name, in
    // "package:id/entry" form, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a layout that lacks a
    // required id fails at bind time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
