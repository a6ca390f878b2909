/*
 * Holds typed references to the views of the activity_maincomic_new layout, whose root is a
 * RelativeLayout. The inflate methods inflate that layout and pass its root to bind, which looks
 * up every required child by id in a fixed order. bind either builds the binding from all of them
 * at once or throws a NullPointerException naming the first id it could not find. Every field is
 * final and set only in the private constructor, so a binding only ever comes out of bind, with
 * all views present.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Callers get views through the public final fields and the layout root through getRoot; the class
 * keeps no other state.
 */
public final class ActivityMaincomicNewBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is one child view that bind required to be present, so none of them is ever
   * null once a binding exists.
   */
  @NonNull
  public final CardView backBtn;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final RelativeLayout backcolorFiller;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final LinearLayout bottomFeatureLayout;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final ImageView bubbleicon;

  @NonNull
  public final LinearLayout bubbleiconselection;

  @NonNull
  public final ConstraintLayout bubblelayout;

  @NonNull
  public final TextView callouttxt;

  @NonNull
  public final ShapeableImageView colorimageview;

  @NonNull
  public final LinearLayout colorlayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView fontRecyclerview;

  @NonNull
  public final ImageView fonticon;

  @NonNull
  public final LinearLayout fonticonselcetion;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout imagePalette;

  @NonNull
  public final ImageView ivFrontImage;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView rlApply;

  @NonNull
  public final ImageView rlBack;

  @NonNull
  public final ImageView rlNext;

  @NonNull
  public final ImageView rlNext1;

  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final LinearLayout savelayout;

  @NonNull
  public final TextView savetxt;

  @NonNull
  public final ShapeableImageView selectedcalloutimage;

  @NonNull
  public final ShapeableImageView selectedtextview;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView textColorRecycler;

  @NonNull
  public final FrameLayout textFrameView;

  @NonNull
  public final SeekBar textbgcolorchange;

  @NonNull
  public final ConstraintLayout textlayout;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final TextView tvsname;

  private ActivityMaincomicNewBinding(@NonNull RelativeLayout rootView, @NonNull CardView backBtn,
      @NonNull LinearLayout backView, @NonNull RelativeLayout backcolorFiller,
      @NonNull RelativeLayout baseLayout, @NonNull LinearLayout bottomFeatureLayout,
      @NonNull RelativeLayout btmLayout, @NonNull ImageView bubbleicon,
      @NonNull LinearLayout bubbleiconselection, @NonNull ConstraintLayout bubblelayout,
      @NonNull TextView callouttxt, @NonNull ShapeableImageView colorimageview,
      @NonNull LinearLayout colorlayout, @NonNull EditText editText,
      @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fonticon,
      @NonNull LinearLayout fonticonselcetion, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout imagePalette, @NonNull ImageView ivFrontImage, @NonNull ImageView ivImage,
      @NonNull ImageView rlApply, @NonNull ImageView rlBack, @NonNull ImageView rlNext,
      @NonNull ImageView rlNext1, @NonNull CardView saveBtn, @NonNull LinearLayout savelayout,
      @NonNull TextView savetxt, @NonNull ShapeableImageView selectedcalloutimage,
      @NonNull ShapeableImageView selectedtextview, @NonNull TextView text,
      @NonNull RecyclerView textColorRecycler, @NonNull FrameLayout textFrameView,
      @NonNull SeekBar textbgcolorchange, @NonNull ConstraintLayout textlayout,
      @NonNull ConstraintLayout topbar, @NonNull TextView tvsname) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backView = backView;
    this.backcolorFiller = backcolorFiller;
    this.baseLayout = baseLayout;
    this.bottomFeatureLayout = bottomFeatureLayout;
    this.btmLayout = btmLayout;
    this.bubbleicon = bubbleicon;
    this.bubbleiconselection = bubbleiconselection;
    this.bubblelayout = bubblelayout;
    this.callouttxt = callouttxt;
    this.colorimageview = colorimageview;
    this.colorlayout = colorlayout;
    this.editText = editText;
    this.fontRecyclerview = fontRecyclerview;
    this.fonticon = fonticon;
    this.fonticonselcetion = fonticonselcetion;
    this.headerLayout = headerLayout;
    this.imagePalette = imagePalette;
    this.ivFrontImage = ivFrontImage;
    this.ivImage = ivImage;
    this.rlApply = rlApply;
    this.rlBack = rlBack;
    this.rlNext = rlNext;
    this.rlNext1 = rlNext1;
    this.saveBtn = saveBtn;
    this.savelayout = savelayout;
    this.savetxt = savetxt;
    this.selectedcalloutimage = selectedcalloutimage;
    this.selectedtextview = selectedtextview;
    this.text = text;
    this.textColorRecycler = textColorRecycler;
    this.textFrameView = textFrameView;
    this.textbgcolorchange = textbgcolorchange;
    this.textlayout = textlayout;
    this.topbar = topbar;
    this.tvsname = tvsname;
  }

  /**
   * Returns the same object that was passed to bind, so for a binding made by inflate it is the
   * top view of the inflated layout.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from a parent and the
   * caller must add it to a window or view group itself.
   */
  @NonNull
  public static ActivityMaincomicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, because the parent is dereferenced
   * for addView. With attachToParent false the parent is still passed to the inflater, which lets
   * it build layout params for the root.
   */
  @NonNull
  public static ActivityMaincomicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent; bind needs that root to search its children, and attaching happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.activity_maincomic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new root to bind, so a layout missing any required id fails here with the same
    // exception bind throws.
    return bind(root);
  }

  /**
   * Throws instead of returning null when a view is absent. For example, if the view with id
   * editText were absent, the first twelve lookups would succeed, id would hold R.id.editText when
   * the block is left, and the message would name that resource.
   */
  @NonNull
  public static ActivityMaincomicNewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Labeled block: each break skips the final return and falls through to the error path below,
    // so reaching the code after the block always means a lookup failed.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the descendants of rootView. Its type is taken from the
      // variable it is assigned to, so a view that has the id but the wrong class raises a
      // ClassCastException here rather than taking the missing-view path.
      CardView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.backcolorFiller;
      RelativeLayout backcolorFiller = ViewBindings.findChildViewById(rootView, id);
      if (backcolorFiller == null) {
        break missingId;
      }

      id = R.id.baseLayout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.bottomFeatureLayout;
      LinearLayout bottomFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeatureLayout == null) {
        break missingId;
      }

      id = R.id.btmLayout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.bubbleicon;
      ImageView bubbleicon = ViewBindings.findChildViewById(rootView, id);
      if (bubbleicon == null) {
        break missingId;
      }

      id = R.id.bubbleiconselection;
      LinearLayout bubbleiconselection = ViewBindings.findChildViewById(rootView, id);
      if (bubbleiconselection == null) {
        break missingId;
      }

      id = R.id.bubblelayout;
      ConstraintLayout bubblelayout = ViewBindings.findChildViewById(rootView, id);
      if (bubblelayout == null) {
        break missingId;
      }

      id = R.id.callouttxt;
      TextView callouttxt = ViewBindings.findChildViewById(rootView, id);
      if (callouttxt == null) {
        break missingId;
      }

      id = R.id.colorimageview;
      ShapeableImageView colorimageview = ViewBindings.findChildViewById(rootView, id);
      if (colorimageview == null) {
        break missingId;
      }

      id = R.id.colorlayout;
      LinearLayout colorlayout = ViewBindings.findChildViewById(rootView, id);
      if (colorlayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.font_recyclerview;
      RecyclerView fontRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerview == null) {
        break missingId;
      }

      id = R.id.fonticon;
      ImageView fonticon = ViewBindings.findChildViewById(rootView, id);
      if (fonticon == null) {
        break missingId;
      }

      id = R.id.fonticonselcetion;
      LinearLayout fonticonselcetion = ViewBindings.findChildViewById(rootView, id);
      if (fonticonselcetion == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imagePalette;
      LinearLayout imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      id = R.id.iv_front_image;
      ImageView ivFrontImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFrontImage == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.rl_apply;
      ImageView rlApply = ViewBindings.findChildViewById(rootView, id);
      if (rlApply == null) {
        break missingId;
      }

      id = R.id.rl_back;
      ImageView rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_next;
      ImageView rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_next1;
      ImageView rlNext1 = ViewBindings.findChildViewById(rootView, id);
      if (rlNext1 == null) {
        break missingId;
      }

      id = R.id.save_btn;
      CardView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.savelayout;
      LinearLayout savelayout = ViewBindings.findChildViewById(rootView, id);
      if (savelayout == null) {
        break missingId;
      }

      id = R.id.savetxt;
      TextView savetxt = ViewBindings.findChildViewById(rootView, id);
      if (savetxt == null) {
        break missingId;
      }

      id = R.id.selectedcalloutimage;
      ShapeableImageView selectedcalloutimage = ViewBindings.findChildViewById(rootView, id);
      if (selectedcalloutimage == null) {
        break missingId;
      }

      id = R.id.selectedtextview;
      ShapeableImageView selectedtextview = ViewBindings.findChildViewById(rootView, id);
      if (selectedtextview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_colorRecycler;
      RecyclerView textColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textColorRecycler == null) {
        break missingId;
      }

      id = R.id.textFrameView;
      FrameLayout textFrameView = ViewBindings.findChildViewById(rootView, id);
      if (textFrameView == null) {
        break missingId;
      }

      id = R.id.textbgcolorchange;
      SeekBar textbgcolorchange = ViewBindings.findChildViewById(rootView, id);
      if (textbgcolorchange == null) {
        break missingId;
      }

      id = R.id.textlayout;
      ConstraintLayout textlayout = ViewBindings.findChildViewById(rootView, id);
      if (textlayout == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a RelativeLayout then
      // fails with a ClassCastException, not the missing-view exception.
      return new ActivityMaincomicNewBinding((RelativeLayout) rootView, backBtn, backView,
          backcolorFiller, baseLayout, bottomFeatureLayout, btmLayout, bubbleicon,
          bubbleiconselection, bubblelayout, callouttxt, colorimageview, colorlayout, editText,
          fontRecyclerview, fonticon, fonticonselcetion, headerLayout, imagePalette, ivFrontImage,
          ivImage, rlApply, rlBack, rlNext, rlNext1, saveBtn, savelayout, savetxt,
          selectedcalloutimage, selectedtextview, text, textColorRecycler, textFrameView,
          textbgcolorchange, textlayout, topbar, tvsname);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only from this path; a caller of inflate or bind sees it when the layout in use lacks
    // any of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
