/*
 * Wraps an inflated erase_view tree in an object with twenty-six final fields, one per required
 * child view, so callers reach each view directly. The inflate overloads produce the tree and pass
 * it to bind. bind looks up every id under the root in alphabetical order and constructs the
 * object only after all are found. If any id has no matching descendant, bind throws a
 * NullPointerException naming that id's resource, so no partly filled binding is returned. The
 * root itself must be a LinearLayout because bind casts it.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binding for erase_view, the layout of the collage copy's AI story editor
 * (com.dormemex.comics.collage.activity.aicomicstory.AiComicStoryActivity).
 */
public final class EraseView implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; it is the same object getRoot returns, not a
   * child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below comes from a lookup that bind null-checked before calling the
   * constructor, so callers need no null checks on them.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout calloutButton;

  @NonNull
  public final EditText calloutEditText;

  @NonNull
  public final ImageView calloutIcon;

  @NonNull
  public final ImageView calloutIconSelected;

  @NonNull
  public final RecyclerView calloutRecycler;

  @NonNull
  public final RelativeLayout canvasLayout;

  @NonNull
  public final RelativeLayout collageLayout;

  @NonNull
  public final TextView colorButton;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final LinearLayout frameButton;

  @NonNull
  public final TextView frameButtonText;

  @NonNull
  public final LinearLayout opacityLayout;

  @NonNull
  public final SeekBar opacitySeekBar;

  /**
   * Declared as plain View, so the lookup accepts whatever class the layout uses for overlay_view;
   * callers must cast before using subclass methods.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final CustomPathImageView pathImageView;

  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final TextView saveButton;

  /**
   * Its type comes from the com.xiaopo.flying.sticker library, so the layout must declare that
   * class under sticker_view or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final LinearLayout textButton;

  @NonNull
  public final RecyclerView textColorRecycler;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final ImageView textIconSelected;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Only bind calls this private constructor. Neighbouring parameters often share a type, such as
   * calloutIcon and calloutIconSelected or textIcon and textIconSelected. Reordering either this
   * list or bind's call without the other still compiles but puts views in the wrong fields.
   */
  private EraseView(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout bottomPanel, @NonNull LinearLayout calloutButton,
      @NonNull EditText calloutEditText, @NonNull ImageView calloutIcon,
      @NonNull ImageView calloutIconSelected, @NonNull RecyclerView calloutRecycler,
      @NonNull RelativeLayout canvasLayout, @NonNull RelativeLayout collageLayout,
      @NonNull TextView colorButton, @NonNull RecyclerView fontRecycler,
      @NonNull LinearLayout frameButton, @NonNull TextView frameButtonText,
      @NonNull LinearLayout opacityLayout, @NonNull SeekBar opacitySeekBar,
      @NonNull View overlayView, @NonNull CustomPathImageView pathImageView,
      @NonNull TextView premiumButton, @NonNull ImageView previewImage,
      @NonNull TextView saveButton, @NonNull StickerView stickerView,
      @NonNull LinearLayout textButton, @NonNull RecyclerView textColorRecycler,
      @NonNull ImageView textIcon, @NonNull ImageView textIconSelected,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomPanel = bottomPanel;
    this.calloutButton = calloutButton;
    this.calloutEditText = calloutEditText;
    this.calloutIcon = calloutIcon;
    this.calloutIconSelected = calloutIconSelected;
    this.calloutRecycler = calloutRecycler;
    this.canvasLayout = canvasLayout;
    this.collageLayout = collageLayout;
    this.colorButton = colorButton;
    this.fontRecycler = fontRecycler;
    this.frameButton = frameButton;
    this.frameButtonText = frameButtonText;
    this.opacityLayout = opacityLayout;
    this.opacitySeekBar = opacitySeekBar;
    this.overlayView = overlayView;
    this.pathImageView = pathImageView;
    this.premiumButton = premiumButton;
    this.previewImage = previewImage;
    this.saveButton = saveButton;
    this.stickerView = stickerView;
    this.textButton = textButton;
    this.textColorRecycler = textColorRecycler;
    this.textIcon = textIcon;
    this.textIconSelected = textIconSelected;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the stored root, which contains every view the fields point to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static EraseView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static EraseView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate with true returns parent
    // instead of the new root. bind must receive the erase_view root to search and cast it, while
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.erase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from erase_view. ViewBindings.findChildViewById searches
   * rootView's descendants and not rootView itself, so an id on the root would count as missing.
   */
  @NonNull
  public static EraseView bind(@NonNull View rootView) {
    // Declared before the labelled block so the throw after it can read the id of the lookup that
    // failed.
    int id;
    // A break jumps past the return to the throw; apart from the return, a break is the only way
    // out of this block.
    missingId: {
      id = R.id.back_button;
      // The generic result is cast to the local's type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.callout_button;
      LinearLayout calloutButton = ViewBindings.findChildViewById(rootView, id);
      if (calloutButton == null) {
        break missingId;
      }

      id = R.id.callout_edit_text;
      EditText calloutEditText = ViewBindings.findChildViewById(rootView, id);
      if (calloutEditText == null) {
        break missingId;
      }

      id = R.id.callout_icon;
      ImageView calloutIcon = ViewBindings.findChildViewById(rootView, id);
      if (calloutIcon == null) {
        break missingId;
      }

      id = R.id.callout_icon_selected;
      ImageView calloutIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (calloutIconSelected == null) {
        break missingId;
      }

      id = R.id.callout_recycler;
      RecyclerView calloutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calloutRecycler == null) {
        break missingId;
      }

      id = R.id.canvas_layout;
      RelativeLayout canvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasLayout == null) {
        break missingId;
      }

      id = R.id.collage_layout;
      RelativeLayout collageLayout = ViewBindings.findChildViewById(rootView, id);
      if (collageLayout == null) {
        break missingId;
      }

      id = R.id.color_button;
      TextView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.font_recycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.frame_button;
      LinearLayout frameButton = ViewBindings.findChildViewById(rootView, id);
      if (frameButton == null) {
        break missingId;
      }

      id = R.id.frame_button_text;
      TextView frameButtonText = ViewBindings.findChildViewById(rootView, id);
      if (frameButtonText == null) {
        break missingId;
      }

      id = R.id.opacity_layout;
      LinearLayout opacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (opacityLayout == null) {
        break missingId;
      }

      // Worked example: if opacity_seek_bar is missing while opacity_layout is present, this
      // fifteenth lookup breaks with id set to opacity_seek_bar. The eleven lookups after it never
      // run, and the exception names opacity_seek_bar.
      id = R.id.opacity_seek_bar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.path_image_view;
      CustomPathImageView pathImageView = ViewBindings.findChildViewById(rootView, id);
      if (pathImageView == null) {
        break missingId;
      }

      id = R.id.premium_button;
      TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_button;
      LinearLayout textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_color_recycler;
      RecyclerView textColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textColorRecycler == null) {
        break missingId;
      }

      id = R.id.text_icon;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.text_icon_selected;
      ImageView textIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (textIconSelected == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. Casting rootView throws
      // ClassCastException if erase_view's root is not a LinearLayout.
      return new EraseView((LinearLayout) rootView, backButton, bottomPanel, calloutButton,
          calloutEditText, calloutIcon, calloutIconSelected, calloutRecycler, canvasLayout,
          collageLayout, colorButton, fontRecycler, frameButton, frameButtonText, opacityLayout,
          opacitySeekBar, overlayView, pathImageView, premiumButton, previewImage, saveButton,
          stickerView, textButton, textColorRecycler, textIcon, textIconSelected, toolbarLayout);
    }
    // getResourceName turns the failed int id into its full package:id/name string for the
    // message, and it runs only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the single failure type whichever required view is absent, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
