/*
 * Turns the story_tool layout into one object that holds typed references to its views, with a
 * LinearLayout as root. inflate builds the tree from the layout resource, may add it to a parent,
 * and hands the root to bind. Bind looks up 62 views by id one after another and passes them to
 * the private constructor only when all are found. Each field is final and set once, so the
 * binding keeps pointing at the same views for its whole life. The first id with no view ends bind
 * with a NullPointerException that names that id.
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
 * Binding for story_tool,
     the layout of the older AI story editor with the text tool (AiComicStoryActivityWithTextTool).
 */
public final class StoryToolBinding implements ViewBinding {
  /**
   * The outermost view is a LinearLayout, unlike the RelativeLayout roots of the other two
   * bindings. Bind casts the given view to this type, so changing the layout's top element means
   * changing this field, getRoot and the cast together.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are all public, final and non-null. The private constructor that fills them is
   * reached from bind only after each lookup has returned a view. Each declared type is what the
   * view at that id must be, or extend, for the lookup's cast to pass.
   */
  @NonNull
  public final LinearLayout alignCenterButton;

  @NonNull
  public final ImageView alignCenterIcon;

  @NonNull
  public final LinearLayout alignLeftButton;

  @NonNull
  public final ImageView alignLeftIcon;

  @NonNull
  public final LinearLayout alignRightButton;

  @NonNull
  public final ImageView alignRightIcon;

  /**
   * alphaSeekBar, calloutAlphaSeekBar and shadowAlphaSeekBar are three separate SeekBars, bound to
   * alpha_seek_bar, callout_alpha_seek_bar and shadow_alpha_seek_bar. Nothing but the field name
   * shows which is which.
   */
  @NonNull
  public final SeekBar alphaSeekBar;

  @NonNull
  public final SeekBar angleSeekBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SeekBar calloutAlphaSeekBar;

  @NonNull
  public final LinearLayout calloutButton;

  @NonNull
  public final RecyclerView calloutColorRecycler;

  @NonNull
  public final ImageView calloutIcon;

  @NonNull
  public final ImageView calloutIconSelected;

  @NonNull
  public final LinearLayout calloutOptionsLayout;

  @NonNull
  public final RecyclerView calloutRecycler;

  /**
   * canvasLayout and workspaceLayout are separate RelativeLayouts found somewhere below the
   * LinearLayout root, each under its own id.
   */
  @NonNull
  public final RelativeLayout canvasLayout;

  @NonNull
  public final ImageView closeOptionsButton;

  /**
   * collageView and stickerHolder are the two fields whose types come from the app's own packages.
   * The layout must declare exactly those classes, or subclasses, at their ids.
   */
  @NonNull
  public final CustomPathImageView collageView;

  /**
   * colorPickerButton is a TextView, while fillColorPickerButton, shadowColorPickerButton and
   * strokeColorPickerButton are ImageViews. Code that treats all picker buttons alike can rely
   * only on View methods.
   */
  @NonNull
  public final TextView colorPickerButton;

  @NonNull
  public final TextView colorTab;

  @NonNull
  public final LinearLayout editorPanel;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final ImageView fillColorPickerButton;

  @NonNull
  public final RecyclerView fillColorRecycler;

  @NonNull
  public final LinearLayout fillLayout;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final TextView gradientTab;

  @NonNull
  public final LinearLayout imageButton;

  @NonNull
  public final SeekBar letterSpacingSeekBar;

  @NonNull
  public final LinearLayout mainToolbar;

  /**
   * premiumButton and saveButton are TextViews, while backButton and closeOptionsButton are
   * ImageViews, so the names alone do not show the type.
   */
  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final SeekBar shadowAlphaSeekBar;

  @NonNull
  public final LinearLayout shadowBlurLayout;

  @NonNull
  public final TextView shadowBlurTab;

  @NonNull
  public final LinearLayout shadowColorLayout;

  @NonNull
  public final ImageView shadowColorPickerButton;

  @NonNull
  public final RecyclerView shadowColorRecycler;

  @NonNull
  public final TextView shadowColorTab;

  /**
   * Each shadow offset SeekBar has a separate TextView field beside it. The binding links neither
   * to the other, so keeping a label in step with its bar is up to the caller.
   */
  @NonNull
  public final SeekBar shadowDxSeekBar;

  @NonNull
  public final TextView shadowDxText;

  @NonNull
  public final SeekBar shadowDySeekBar;

  @NonNull
  public final TextView shadowDyText;

  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final LinearLayout shadowOffsetLayout;

  @NonNull
  public final TextView shadowOffsetTab;

  @NonNull
  public final SeekBar shadowRadiusSeekBar;

  @NonNull
  public final StickerHolderView stickerHolder;

  @NonNull
  public final ImageView strokeColorPickerButton;

  @NonNull
  public final RecyclerView strokeColorRecycler;

  @NonNull
  public final LinearLayout strokeLayout;

  @NonNull
  public final SeekBar strokeWidthSeekBar;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final LinearLayout textButton;

  /**
   * textIcon and textIconSelected are two distinct ImageViews with their own ids, as are
   * calloutIcon and calloutIconSelected. The binding does nothing to show one of a pair and hide
   * the other.
   */
  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final ImageView textIconSelected;

  @NonNull
  public final TextView textureTab;

  /**
   * toolMenuRecycler, fontRecycler, calloutRecycler and the color recyclers are bare
   * RecyclerViews; the binding sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView toolMenuRecycler;

  @NonNull
  public final LinearLayout toolOptionsLayout;

  @NonNull
  public final RelativeLayout workspaceLayout;

  /**
   * Parameters are positional, and dozens share a type such as LinearLayout, ImageView or SeekBar.
   * Swapping two of one type still compiles but binds the wrong views. This list, the field
   * assignments and the call at the end of bind must keep one order.
   */
  private StoryToolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alignCenterButton,
      @NonNull ImageView alignCenterIcon, @NonNull LinearLayout alignLeftButton,
      @NonNull ImageView alignLeftIcon, @NonNull LinearLayout alignRightButton,
      @NonNull ImageView alignRightIcon, @NonNull SeekBar alphaSeekBar,
      @NonNull SeekBar angleSeekBar, @NonNull ImageView backButton,
      @NonNull SeekBar calloutAlphaSeekBar, @NonNull LinearLayout calloutButton,
      @NonNull RecyclerView calloutColorRecycler, @NonNull ImageView calloutIcon,
      @NonNull ImageView calloutIconSelected, @NonNull LinearLayout calloutOptionsLayout,
      @NonNull RecyclerView calloutRecycler, @NonNull RelativeLayout canvasLayout,
      @NonNull ImageView closeOptionsButton, @NonNull CustomPathImageView collageView,
      @NonNull TextView colorPickerButton, @NonNull TextView colorTab,
      @NonNull LinearLayout editorPanel, @NonNull LinearLayout emptyStateLayout,
      @NonNull ImageView fillColorPickerButton, @NonNull RecyclerView fillColorRecycler,
      @NonNull LinearLayout fillLayout, @NonNull RecyclerView fontRecycler,
      @NonNull ImageView frameImage, @NonNull TextView gradientTab,
      @NonNull LinearLayout imageButton, @NonNull SeekBar letterSpacingSeekBar,
      @NonNull LinearLayout mainToolbar, @NonNull TextView premiumButton,
      @NonNull TextView saveButton, @NonNull SeekBar shadowAlphaSeekBar,
      @NonNull LinearLayout shadowBlurLayout, @NonNull TextView shadowBlurTab,
      @NonNull LinearLayout shadowColorLayout, @NonNull ImageView shadowColorPickerButton,
      @NonNull RecyclerView shadowColorRecycler, @NonNull TextView shadowColorTab,
      @NonNull SeekBar shadowDxSeekBar, @NonNull TextView shadowDxText,
      @NonNull SeekBar shadowDySeekBar, @NonNull TextView shadowDyText,
      @NonNull LinearLayout shadowLayout, @NonNull LinearLayout shadowOffsetLayout,
      @NonNull TextView shadowOffsetTab, @NonNull SeekBar shadowRadiusSeekBar,
      @NonNull StickerHolderView stickerHolder, @NonNull ImageView strokeColorPickerButton,
      @NonNull RecyclerView strokeColorRecycler, @NonNull LinearLayout strokeLayout,
      @NonNull SeekBar strokeWidthSeekBar, @NonNull LinearLayout styleLayout,
      @NonNull LinearLayout textButton, @NonNull ImageView textIcon,
      @NonNull ImageView textIconSelected, @NonNull TextView textureTab,
      @NonNull RecyclerView toolMenuRecycler, @NonNull LinearLayout toolOptionsLayout,
      @NonNull RelativeLayout workspaceLayout) {
    // These are straight assignments with no checks; bind has already stopped on any missing view,
    // so each value is non-null.
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignCenterIcon = alignCenterIcon;
    this.alignLeftButton = alignLeftButton;
    this.alignLeftIcon = alignLeftIcon;
    this.alignRightButton = alignRightButton;
    this.alignRightIcon = alignRightIcon;
    this.alphaSeekBar = alphaSeekBar;
    this.angleSeekBar = angleSeekBar;
    this.backButton = backButton;
    this.calloutAlphaSeekBar = calloutAlphaSeekBar;
    this.calloutButton = calloutButton;
    this.calloutColorRecycler = calloutColorRecycler;
    this.calloutIcon = calloutIcon;
    this.calloutIconSelected = calloutIconSelected;
    this.calloutOptionsLayout = calloutOptionsLayout;
    this.calloutRecycler = calloutRecycler;
    this.canvasLayout = canvasLayout;
    this.closeOptionsButton = closeOptionsButton;
    this.collageView = collageView;
    this.colorPickerButton = colorPickerButton;
    this.colorTab = colorTab;
    this.editorPanel = editorPanel;
    this.emptyStateLayout = emptyStateLayout;
    this.fillColorPickerButton = fillColorPickerButton;
    this.fillColorRecycler = fillColorRecycler;
    this.fillLayout = fillLayout;
    this.fontRecycler = fontRecycler;
    this.frameImage = frameImage;
    this.gradientTab = gradientTab;
    this.imageButton = imageButton;
    this.letterSpacingSeekBar = letterSpacingSeekBar;
    this.mainToolbar = mainToolbar;
    this.premiumButton = premiumButton;
    this.saveButton = saveButton;
    this.shadowAlphaSeekBar = shadowAlphaSeekBar;
    this.shadowBlurLayout = shadowBlurLayout;
    this.shadowBlurTab = shadowBlurTab;
    this.shadowColorLayout = shadowColorLayout;
    this.shadowColorPickerButton = shadowColorPickerButton;
    this.shadowColorRecycler = shadowColorRecycler;
    this.shadowColorTab = shadowColorTab;
    this.shadowDxSeekBar = shadowDxSeekBar;
    this.shadowDxText = shadowDxText;
    this.shadowDySeekBar = shadowDySeekBar;
    this.shadowDyText = shadowDyText;
    this.shadowLayout = shadowLayout;
    this.shadowOffsetLayout = shadowOffsetLayout;
    this.shadowOffsetTab = shadowOffsetTab;
    this.shadowRadiusSeekBar = shadowRadiusSeekBar;
    this.stickerHolder = stickerHolder;
    this.strokeColorPickerButton = strokeColorPickerButton;
    this.strokeColorRecycler = strokeColorRecycler;
    this.strokeLayout = strokeLayout;
    this.strokeWidthSeekBar = strokeWidthSeekBar;
    this.styleLayout = styleLayout;
    this.textButton = textButton;
    this.textIcon = textIcon;
    this.textIconSelected = textIconSelected;
    this.textureTab = textureTab;
    this.toolMenuRecycler = toolMenuRecycler;
    this.toolOptionsLayout = toolOptionsLayout;
    this.workspaceLayout = workspaceLayout;
  }

  /**
   * Gives back the LinearLayout stored at construction, the same object on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build layout params from. The
   * root element's layout size attributes are dropped until the view is added somewhere with
   * params of its own.
   */
  @NonNull
  public static StoryToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the returned view is the LinearLayout root itself
    // rather than parent; parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.story_tool, parent, false);
    // A true flag with a null parent fails at addView, so callers that ask to attach must supply
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView, so when attaching, a failed lookup throws with the root already
    // inside parent.
    return bind(root);
  }

  /**
   * Binds an already inflated story_tool tree. The lookups follow the field names alphabetically,
   * and the first one to fail stops the rest. A layout missing several ids reports only the
   * earliest of them in that order.
   */
  @NonNull
  public static StoryToolBinding bind(@NonNull View rootView) {
    // Set before every lookup, so whichever break fires, this still holds the id that had no view.
    int id;
    // break missingId leaves this block early, skips the return below and falls through to the
    // error lines.
    missingId: {
      // Ids here are the layout's snake_case names, while the fields use camelCase. Renaming an id
      // in the layout means changing this R.id reference, not just the field.
      id = R.id.align_center_button;
      // The lookup's return type is taken from the variable, so this assignment casts to
      // LinearLayout. A view of another class at align_center_button throws ClassCastException
      // instead of the missing-view error.
      LinearLayout alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.align_center_icon;
      ImageView alignCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterIcon == null) {
        break missingId;
      }

      id = R.id.align_left_button;
      LinearLayout alignLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.align_left_icon;
      ImageView alignLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftIcon == null) {
        break missingId;
      }

      id = R.id.align_right_button;
      LinearLayout alignRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignRightButton == null) {
        break missingId;
      }

      id = R.id.align_right_icon;
      ImageView alignRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignRightIcon == null) {
        break missingId;
      }

      id = R.id.alpha_seek_bar;
      SeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.angle_seek_bar;
      SeekBar angleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (angleSeekBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.callout_alpha_seek_bar;
      SeekBar calloutAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (calloutAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.callout_button;
      LinearLayout calloutButton = ViewBindings.findChildViewById(rootView, id);
      if (calloutButton == null) {
        break missingId;
      }

      id = R.id.callout_color_recycler;
      RecyclerView calloutColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calloutColorRecycler == null) {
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

      // Example: if callout_options_layout and canvas_layout were both missing, id would hold
      // R.id.callout_options_layout when this break fires, and canvas_layout would never be tried.
      id = R.id.callout_options_layout;
      LinearLayout calloutOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (calloutOptionsLayout == null) {
        break missingId;
      }

      id = R.id.callout_recycler;
      RecyclerView calloutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (calloutRecycler == null) {
        break missingId;
      }

      // Assigned to a RelativeLayout, so canvas_layout must be a RelativeLayout or a subclass, not
      // just any ViewGroup.
      id = R.id.canvas_layout;
      RelativeLayout canvasLayout = ViewBindings.findChildViewById(rootView, id);
      if (canvasLayout == null) {
        break missingId;
      }

      id = R.id.close_options_button;
      ImageView closeOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeOptionsButton == null) {
        break missingId;
      }

      // Needs the layout to declare CustomPathImageView, or a subclass, at collage_view; a plain
      // ImageView there fails the cast.
      id = R.id.collage_view;
      CustomPathImageView collageView = ViewBindings.findChildViewById(rootView, id);
      if (collageView == null) {
        break missingId;
      }

      // Cast to TextView here, unlike the other picker-button ids below, which are cast to
      // ImageView.
      id = R.id.color_picker_button;
      TextView colorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton == null) {
        break missingId;
      }

      id = R.id.color_tab;
      TextView colorTab = ViewBindings.findChildViewById(rootView, id);
      if (colorTab == null) {
        break missingId;
      }

      id = R.id.editor_panel;
      LinearLayout editorPanel = ViewBindings.findChildViewById(rootView, id);
      if (editorPanel == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.fill_color_picker_button;
      ImageView fillColorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (fillColorPickerButton == null) {
        break missingId;
      }

      id = R.id.fill_color_recycler;
      RecyclerView fillColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fillColorRecycler == null) {
        break missingId;
      }

      id = R.id.fill_layout;
      LinearLayout fillLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillLayout == null) {
        break missingId;
      }

      id = R.id.font_recycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.frame_image;
      ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.gradient_tab;
      TextView gradientTab = ViewBindings.findChildViewById(rootView, id);
      if (gradientTab == null) {
        break missingId;
      }

      id = R.id.image_button;
      LinearLayout imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.letter_spacing_seek_bar;
      SeekBar letterSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      LinearLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // premium_button and save_button are cast to TextView, so an ImageView or a plain View at
      // either id fails the cast.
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

      id = R.id.shadow_alpha_seek_bar;
      SeekBar shadowAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.shadow_blur_layout;
      LinearLayout shadowBlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowBlurLayout == null) {
        break missingId;
      }

      id = R.id.shadow_blur_tab;
      TextView shadowBlurTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowBlurTab == null) {
        break missingId;
      }

      id = R.id.shadow_color_layout;
      LinearLayout shadowColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorLayout == null) {
        break missingId;
      }

      id = R.id.shadow_color_picker_button;
      ImageView shadowColorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorPickerButton == null) {
        break missingId;
      }

      id = R.id.shadow_color_recycler;
      RecyclerView shadowColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorRecycler == null) {
        break missingId;
      }

      id = R.id.shadow_color_tab;
      TextView shadowColorTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorTab == null) {
        break missingId;
      }

      // Each offset bar is looked up just before its text view. A missing bar stops bind before
      // the matching text view is checked, so its presence stays unknown.
      id = R.id.shadow_dx_seek_bar;
      SeekBar shadowDxSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowDxSeekBar == null) {
        break missingId;
      }

      id = R.id.shadow_dx_text;
      TextView shadowDxText = ViewBindings.findChildViewById(rootView, id);
      if (shadowDxText == null) {
        break missingId;
      }

      id = R.id.shadow_dy_seek_bar;
      SeekBar shadowDySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowDySeekBar == null) {
        break missingId;
      }

      id = R.id.shadow_dy_text;
      TextView shadowDyText = ViewBindings.findChildViewById(rootView, id);
      if (shadowDyText == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      LinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.shadow_offset_layout;
      LinearLayout shadowOffsetLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowOffsetLayout == null) {
        break missingId;
      }

      id = R.id.shadow_offset_tab;
      TextView shadowOffsetTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowOffsetTab == null) {
        break missingId;
      }

      id = R.id.shadow_radius_seek_bar;
      SeekBar shadowRadiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowRadiusSeekBar == null) {
        break missingId;
      }

      // As with collage_view, only StickerHolderView or a subclass passes the cast at
      // sticker_holder.
      id = R.id.sticker_holder;
      StickerHolderView stickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (stickerHolder == null) {
        break missingId;
      }

      id = R.id.stroke_color_picker_button;
      ImageView strokeColorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorPickerButton == null) {
        break missingId;
      }

      id = R.id.stroke_color_recycler;
      RecyclerView strokeColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorRecycler == null) {
        break missingId;
      }

      id = R.id.stroke_layout;
      LinearLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      id = R.id.stroke_width_seek_bar;
      SeekBar strokeWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidthSeekBar == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      // text_button is a LinearLayout, while text_icon and text_icon_selected, checked right after
      // it, are ImageViews. A layout may place the icons inside the button, because each lookup
      // searches every level below the root, not only its direct children.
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

      id = R.id.texture_tab;
      TextView textureTab = ViewBindings.findChildViewById(rootView, id);
      if (textureTab == null) {
        break missingId;
      }

      id = R.id.tool_menu_recycler;
      RecyclerView toolMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolMenuRecycler == null) {
        break missingId;
      }

      id = R.id.tool_options_layout;
      LinearLayout toolOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolOptionsLayout == null) {
        break missingId;
      }

      // Last lookup, and workspace_layout must also be a RelativeLayout; reaching the return below
      // means all 62 views were found.
      id = R.id.workspace_layout;
      RelativeLayout workspaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (workspaceLayout == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has passed, so a tree that has all the
      // ids but a root that is not a LinearLayout throws ClassCastException here.
      return new StoryToolBinding((LinearLayout) rootView, alignCenterButton, alignCenterIcon,
          alignLeftButton, alignLeftIcon, alignRightButton, alignRightIcon, alphaSeekBar,
          angleSeekBar, backButton, calloutAlphaSeekBar, calloutButton, calloutColorRecycler,
          calloutIcon, calloutIconSelected, calloutOptionsLayout, calloutRecycler, canvasLayout,
          closeOptionsButton, collageView, colorPickerButton, colorTab, editorPanel,
          emptyStateLayout, fillColorPickerButton, fillColorRecycler, fillLayout, fontRecycler,
          frameImage, gradientTab, imageButton, letterSpacingSeekBar, mainToolbar, premiumButton,
          saveButton, shadowAlphaSeekBar, shadowBlurLayout, shadowBlurTab, shadowColorLayout,
          shadowColorPickerButton, shadowColorRecycler, shadowColorTab, shadowDxSeekBar,
          shadowDxText, shadowDySeekBar, shadowDyText, shadowLayout, shadowOffsetLayout,
          shadowOffsetTab, shadowRadiusSeekBar, stickerHolder, strokeColorPickerButton,
          strokeColorRecycler, strokeLayout, strokeWidthSeekBar, styleLayout, textButton, textIcon,
          textIconSelected, textureTab, toolMenuRecycler, toolOptionsLayout, workspaceLayout);
    }
    // Turns the stored id back into its full resource name in package:type/entry form; in the
    // callout example the message would end with id/callout_options_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the exception passes out of bind, and out of inflate to
    // its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
