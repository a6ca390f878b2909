/*
 * Turns an inflated ai_comic_story view tree into one object whose final fields point at its
 * twenty-five required child views, so callers can reach each view without repeating id lookups.
 * Both inflate overloads end in bind. bind looks up each id under the root in a fixed order and
 * builds the object only when every lookup succeeds. The first id that is not found stops the
 * search and is named in a NullPointerException, so no binding exists with a null field. The root
 * passed to bind must itself be a LinearLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Binding for ai_comic_story, the layout of the older AI story editor (AiComicStoryActivityNew).
 */
public final class AiComicStoryBinding implements ViewBinding {
  /**
   * The same view that was given to bind, kept as its LinearLayout cast; getRoot hands this exact
   * object back rather than looking anything up again.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is assigned once, in the constructor, from a lookup that bind has already
   * null-checked, so none of them is null in any binding bind returns.
   */
  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout backgroundButton;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final RecyclerView bubbleRecycler;

  @NonNull
  public final LinearLayout calloutButton;

  @NonNull
  public final ImageView calloutIcon;

  @NonNull
  public final ImageView calloutIconSelected;

  @NonNull
  public final LinearLayout calloutOptionsLayout;

  @NonNull
  public final RelativeLayout canvasLayout;

  @NonNull
  public final RelativeLayout collageLayout;

  @NonNull
  public final CustomPathImageView collageView;

  @NonNull
  public final TextView colorButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final RecyclerView frameRecycler;

  @NonNull
  public final LinearLayout mainToolbar;

  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final StickerHolderView stickerHolder;

  @NonNull
  public final ImageView templateImage;

  @NonNull
  public final LinearLayout textButton;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final ImageView textIconSelected;

  @NonNull
  public final LinearLayout toolPanel;

  /**
   * Private, so bind is the only way to build one. Neighbouring parameters often share a type,
   * such as calloutIcon and calloutIconSelected, fontRecycler and frameRecycler, or premiumButton
   * and saveButton. Reordering this list without also reordering bind's call would still compile
   * but would put views in the wrong fields.
   */
  private AiComicStoryBinding(@NonNull LinearLayout rootView, @NonNull SeekBar alphaSeekBar,
      @NonNull ImageView backButton, @NonNull LinearLayout backgroundButton,
      @NonNull TextView backgroundText, @NonNull RecyclerView bubbleRecycler,
      @NonNull LinearLayout calloutButton, @NonNull ImageView calloutIcon,
      @NonNull ImageView calloutIconSelected, @NonNull LinearLayout calloutOptionsLayout,
      @NonNull RelativeLayout canvasLayout, @NonNull RelativeLayout collageLayout,
      @NonNull CustomPathImageView collageView, @NonNull TextView colorButton,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView fontRecycler,
      @NonNull RecyclerView frameRecycler, @NonNull LinearLayout mainToolbar,
      @NonNull TextView premiumButton, @NonNull TextView saveButton,
      @NonNull StickerHolderView stickerHolder, @NonNull ImageView templateImage,
      @NonNull LinearLayout textButton, @NonNull ImageView textIcon,
      @NonNull ImageView textIconSelected, @NonNull LinearLayout toolPanel) {
    this.rootView = rootView;
    this.alphaSeekBar = alphaSeekBar;
    this.backButton = backButton;
    this.backgroundButton = backgroundButton;
    this.backgroundText = backgroundText;
    this.bubbleRecycler = bubbleRecycler;
    this.calloutButton = calloutButton;
    this.calloutIcon = calloutIcon;
    this.calloutIconSelected = calloutIconSelected;
    this.calloutOptionsLayout = calloutOptionsLayout;
    this.canvasLayout = canvasLayout;
    this.collageLayout = collageLayout;
    this.collageView = collageView;
    this.colorButton = colorButton;
    this.emptyLayout = emptyLayout;
    this.fontRecycler = fontRecycler;
    this.frameRecycler = frameRecycler;
    this.mainToolbar = mainToolbar;
    this.premiumButton = premiumButton;
    this.saveButton = saveButton;
    this.stickerHolder = stickerHolder;
    this.templateImage = templateImage;
    this.textButton = textButton;
    this.textIcon = textIcon;
    this.textIconSelected = textIconSelected;
    this.toolPanel = toolPanel;
  }

  /**
   * Returns the stored root, the view that contains every field below.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout
   * parameters are not resolved against any parent.
   */
  @NonNull
  public static AiComicStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true needs a non-null parent, because addView is then called on
   * it. With false, parent may be null and only shapes the layout parameters.
   */
  @NonNull
  public static AiComicStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attaching. With true, inflate would return parent
    // instead of the layout's own root, and bind would then search and cast the wrong view.
    // Passing parent still lets the inflater build layout parameters of the parent's type.
    View root = inflater.inflate(R.layout.ai_comic_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from ai_comic_story. ViewBindings.findChildViewById
   * searches the descendants of rootView but not rootView itself, so an id placed on the root
   * would count as missing.
   */
  @NonNull
  public static AiComicStoryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labelled block so the
    // code after the block can still read the id that failed.
    int id;
    // A break from this block skips the return and falls through to the throw below; the block is
    // left only by that return or by a break.
    missingId: {
      // Lookups run in alphabetical order of id name. Worked example: if back_button and
      // tool_panel were both absent, the second lookup breaks out with id set to back_button. The
      // remaining twenty-three lookups are never tried, and the message names only back_button.
      id = R.id.alpha_seek_bar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but another class throws ClassCastException instead of breaking out.
      SeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background_button;
      LinearLayout backgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundButton == null) {
        break missingId;
      }

      id = R.id.background_text;
      TextView backgroundText = ViewBindings.findChildViewById(rootView, id);
      if (backgroundText == null) {
        break missingId;
      }

      id = R.id.bubble_recycler;
      RecyclerView bubbleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRecycler == null) {
        break missingId;
      }

      id = R.id.callout_button;
      LinearLayout calloutButton = ViewBindings.findChildViewById(rootView, id);
      if (calloutButton == null) {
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

      id = R.id.callout_options_layout;
      LinearLayout calloutOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (calloutOptionsLayout == null) {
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

      id = R.id.collage_view;
      CustomPathImageView collageView = ViewBindings.findChildViewById(rootView, id);
      if (collageView == null) {
        break missingId;
      }

      id = R.id.color_button;
      TextView colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.font_recycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.frame_recycler;
      RecyclerView frameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (frameRecycler == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      LinearLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.premium_button;
      TextView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The layout must declare this project's StickerHolderView under sticker_holder, or the
      // assignment throws ClassCastException.
      id = R.id.sticker_holder;
      StickerHolderView stickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickerHolder == null) {
        break missingId;
      }

      id = R.id.template_image;
      ImageView templateImage = ViewBindings.findChildViewById(rootView, id);
      if (templateImage == null) {
        break missingId;
      }

      id = R.id.text_button;
      LinearLayout textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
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

      id = R.id.tool_panel;
      LinearLayout toolPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolPanel == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast of rootView throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new AiComicStoryBinding((LinearLayout) rootView, alphaSeekBar, backButton,
          backgroundButton, backgroundText, bubbleRecycler, calloutButton, calloutIcon,
          calloutIconSelected, calloutOptionsLayout, canvasLayout, collageLayout, collageView,
          colorButton, emptyLayout, fontRecycler, frameRecycler, mainToolbar, premiumButton,
          saveButton, stickerHolder, templateImage, textButton, textIcon, textIconSelected,
          toolPanel);
    }
    // getResourceName turns the failed int id into its full package:id/name form for the message.
    // It runs only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever required view is absent, callers see this one exception type, and nothing is
    // returned or partly built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
