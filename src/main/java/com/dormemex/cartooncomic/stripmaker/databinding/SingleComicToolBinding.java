/*
 * Turns the single_comic_tool layout into one object that holds typed references to its views.
 * inflate builds the tree from the layout resource, may add it to a parent, and then calls bind.
 * Bind looks up 41 views by id in a fixed order and passes them, with the RelativeLayout root, to
 * the private constructor only when every one is found. The fields are final and set once, so a
 * binding never changes which views it points at. Any missing id ends bind with a
 * NullPointerException that names that id.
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

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;

/**
 * Binding for single_comic_tool, the layout of SingleComicWithTextToolActivity: the single-comic
 * editor (included) and its text tool panels.
 */
public final class SingleComicToolBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to RelativeLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and is set only by the private constructor. Bind reaches that
   * constructor only after all lookups succeed, so none of these fields is null on a built
   * binding. Each field's declared type is the class that the view at that id must have, or
   * extend.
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
   * The eight SeekBar fields share one type, so only the field name tells them apart; code that
   * reads them must go by field, not by position.
   */
  @NonNull
  public final SeekBar angleSeekBar;

  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final TextView colorTab;

  @NonNull
  public final LinearLayout fillColorPicker;

  @NonNull
  public final LinearLayout fillPanel;

  @NonNull
  public final RecyclerView fillRecycler;

  @NonNull
  public final RecyclerView fontGrid;

  @NonNull
  public final TextView gradientTab;

  @NonNull
  public final SeekBar letterSpacingSeekBar;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final SeekBar shadowAlphaSeekBar;

  @NonNull
  public final LinearLayout shadowBlurPanel;

  @NonNull
  public final SeekBar shadowBlurSeekBar;

  @NonNull
  public final TextView shadowBlurTab;

  @NonNull
  public final LinearLayout shadowColorPanel;

  @NonNull
  public final LinearLayout shadowColorPicker;

  @NonNull
  public final RecyclerView shadowColorRecycler;

  @NonNull
  public final TextView shadowColorTab;

  @NonNull
  public final LinearLayout shadowPanel;

  @NonNull
  public final LinearLayout shadowPositionPanel;

  @NonNull
  public final TextView shadowPositionTab;

  @NonNull
  public final SeekBar shadowXSeekBar;

  @NonNull
  public final TextView shadowXValue;

  @NonNull
  public final SeekBar shadowYSeekBar;

  @NonNull
  public final TextView shadowYValue;

  /**
   * The other fields have platform or AndroidX widget types, but this one is a view class of the
   * app itself, so the layout must declare that class at this id.
   */
  @NonNull
  public final StickerHolderView stickerHolderView;

  @NonNull
  public final LinearLayout strokeColorPicker;

  @NonNull
  public final RecyclerView strokeColorRecycler;

  @NonNull
  public final LinearLayout strokePanel;

  @NonNull
  public final SeekBar strokeWidthSeekBar;

  @NonNull
  public final LinearLayout stylePanel;

  @NonNull
  public final LinearLayout textToolbar;

  @NonNull
  public final TextView textureTab;

  @NonNull
  public final RecyclerView toolMenuRecycler;

  @NonNull
  public final LinearLayout toolPanel;

  /**
   * Arguments are matched by position only. Many share a type, so two swapped LinearLayouts or
   * SeekBars would still compile but point fields at the wrong views. The order here, in the
   * assignments and in bind's call must stay in step.
   */
  private SingleComicToolBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alignCenterButton, @NonNull ImageView alignCenterIcon,
      @NonNull LinearLayout alignLeftButton, @NonNull ImageView alignLeftIcon,
      @NonNull LinearLayout alignRightButton, @NonNull ImageView alignRightIcon,
      @NonNull SeekBar angleSeekBar, @NonNull RecyclerView colorRecycler, @NonNull TextView colorTab,
      @NonNull LinearLayout fillColorPicker, @NonNull LinearLayout fillPanel,
      @NonNull RecyclerView fillRecycler, @NonNull RecyclerView fontGrid,
      @NonNull TextView gradientTab, @NonNull SeekBar letterSpacingSeekBar,
      @NonNull SeekBar opacitySeekBar, @NonNull SeekBar shadowAlphaSeekBar,
      @NonNull LinearLayout shadowBlurPanel, @NonNull SeekBar shadowBlurSeekBar,
      @NonNull TextView shadowBlurTab, @NonNull LinearLayout shadowColorPanel,
      @NonNull LinearLayout shadowColorPicker, @NonNull RecyclerView shadowColorRecycler,
      @NonNull TextView shadowColorTab, @NonNull LinearLayout shadowPanel,
      @NonNull LinearLayout shadowPositionPanel, @NonNull TextView shadowPositionTab,
      @NonNull SeekBar shadowXSeekBar, @NonNull TextView shadowXValue,
      @NonNull SeekBar shadowYSeekBar, @NonNull TextView shadowYValue,
      @NonNull StickerHolderView stickerHolderView, @NonNull LinearLayout strokeColorPicker,
      @NonNull RecyclerView strokeColorRecycler, @NonNull LinearLayout strokePanel,
      @NonNull SeekBar strokeWidthSeekBar, @NonNull LinearLayout stylePanel,
      @NonNull LinearLayout textToolbar, @NonNull TextView textureTab,
      @NonNull RecyclerView toolMenuRecycler, @NonNull LinearLayout toolPanel) {
    // These are plain assignments with no checks; bind has already stopped on any missing view, so
    // no null arrives here.
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignCenterIcon = alignCenterIcon;
    this.alignLeftButton = alignLeftButton;
    this.alignLeftIcon = alignLeftIcon;
    this.alignRightButton = alignRightButton;
    this.alignRightIcon = alignRightIcon;
    this.angleSeekBar = angleSeekBar;
    this.colorRecycler = colorRecycler;
    this.colorTab = colorTab;
    this.fillColorPicker = fillColorPicker;
    this.fillPanel = fillPanel;
    this.fillRecycler = fillRecycler;
    this.fontGrid = fontGrid;
    this.gradientTab = gradientTab;
    this.letterSpacingSeekBar = letterSpacingSeekBar;
    this.opacitySeekBar = opacitySeekBar;
    this.shadowAlphaSeekBar = shadowAlphaSeekBar;
    this.shadowBlurPanel = shadowBlurPanel;
    this.shadowBlurSeekBar = shadowBlurSeekBar;
    this.shadowBlurTab = shadowBlurTab;
    this.shadowColorPanel = shadowColorPanel;
    this.shadowColorPicker = shadowColorPicker;
    this.shadowColorRecycler = shadowColorRecycler;
    this.shadowColorTab = shadowColorTab;
    this.shadowPanel = shadowPanel;
    this.shadowPositionPanel = shadowPositionPanel;
    this.shadowPositionTab = shadowPositionTab;
    this.shadowXSeekBar = shadowXSeekBar;
    this.shadowXValue = shadowXValue;
    this.shadowYSeekBar = shadowYSeekBar;
    this.shadowYValue = shadowYValue;
    this.stickerHolderView = stickerHolderView;
    this.strokeColorPicker = strokeColorPicker;
    this.strokeColorRecycler = strokeColorRecycler;
    this.strokePanel = strokePanel;
    this.strokeWidthSeekBar = strokeWidthSeekBar;
    this.stylePanel = stylePanel;
    this.textToolbar = textToolbar;
    this.textureTab = textureTab;
    this.toolMenuRecycler = toolMenuRecycler;
    this.toolPanel = toolPanel;
  }

  /**
   * Returns the same root object on each call, which is the outermost view of the layout as
   * ViewBinding requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the root element's
   * layout size attributes are dropped until the view is added to a container with params of its
   * own.
   */
  @NonNull
  public static SingleComicToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleComicToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated RelativeLayout rather than parent, and that
    // view is what bind must receive; parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.single_comic_tool, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after addView, so when attaching, a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Builds a binding around an already inflated tree. The lookups below follow the field names
   * alphabetically, and the first id with no matching view stops the search. Later missing ids
   * stay unreported until that first one is present.
   */
  @NonNull
  public static SingleComicToolBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so that after a break it still holds the id whose view was
    // not found.
    int id;
    // The labeled block works as a forward jump: break missingId skips everything left in it,
    // including the return, and lands on the error lines after it.
    missingId: {
      id = R.id.alignCenterButton;
      // The lookup's return type is taken from the variable, so this assignment casts to
      // LinearLayout. A view of another class at this id throws ClassCastException here, not the
      // missing-view error. The search covers every level below the root, not only its direct
      // children.
      LinearLayout alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.alignCenterIcon;
      ImageView alignCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterIcon == null) {
        break missingId;
      }

      id = R.id.alignLeftButton;
      LinearLayout alignLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.alignLeftIcon;
      ImageView alignLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftIcon == null) {
        break missingId;
      }

      id = R.id.alignRightButton;
      LinearLayout alignRightButton = ViewBindings.findChildViewById(rootView, id);
      if (alignRightButton == null) {
        break missingId;
      }

      id = R.id.alignRightIcon;
      ImageView alignRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (alignRightIcon == null) {
        break missingId;
      }

      id = R.id.angleSeekBar;
      SeekBar angleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (angleSeekBar == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.colorTab;
      TextView colorTab = ViewBindings.findChildViewById(rootView, id);
      if (colorTab == null) {
        break missingId;
      }

      id = R.id.fillColorPicker;
      LinearLayout fillColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (fillColorPicker == null) {
        break missingId;
      }

      // Example: if both fillPanel and fontGrid were absent, the break here would leave id equal
      // to R.id.fillPanel, and fontGrid would never be checked.
      id = R.id.fillPanel;
      LinearLayout fillPanel = ViewBindings.findChildViewById(rootView, id);
      if (fillPanel == null) {
        break missingId;
      }

      id = R.id.fillRecycler;
      RecyclerView fillRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fillRecycler == null) {
        break missingId;
      }

      id = R.id.fontGrid;
      RecyclerView fontGrid = ViewBindings.findChildViewById(rootView, id);
      if (fontGrid == null) {
        break missingId;
      }

      id = R.id.gradientTab;
      TextView gradientTab = ViewBindings.findChildViewById(rootView, id);
      if (gradientTab == null) {
        break missingId;
      }

      id = R.id.letterSpacingSeekBar;
      SeekBar letterSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.shadowAlphaSeekBar;
      SeekBar shadowAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowBlurPanel;
      LinearLayout shadowBlurPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowBlurPanel == null) {
        break missingId;
      }

      id = R.id.shadowBlurSeekBar;
      SeekBar shadowBlurSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowBlurSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowBlurTab;
      TextView shadowBlurTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowBlurTab == null) {
        break missingId;
      }

      id = R.id.shadowColorPanel;
      LinearLayout shadowColorPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorPanel == null) {
        break missingId;
      }

      id = R.id.shadowColorPicker;
      LinearLayout shadowColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorPicker == null) {
        break missingId;
      }

      id = R.id.shadowColorRecycler;
      RecyclerView shadowColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorRecycler == null) {
        break missingId;
      }

      id = R.id.shadowColorTab;
      TextView shadowColorTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorTab == null) {
        break missingId;
      }

      id = R.id.shadowPanel;
      LinearLayout shadowPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowPanel == null) {
        break missingId;
      }

      id = R.id.shadowPositionPanel;
      LinearLayout shadowPositionPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowPositionPanel == null) {
        break missingId;
      }

      id = R.id.shadowPositionTab;
      TextView shadowPositionTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowPositionTab == null) {
        break missingId;
      }

      id = R.id.shadowXSeekBar;
      SeekBar shadowXSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowXSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowXValue;
      TextView shadowXValue = ViewBindings.findChildViewById(rootView, id);
      if (shadowXValue == null) {
        break missingId;
      }

      id = R.id.shadowYSeekBar;
      SeekBar shadowYSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowYSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowYValue;
      TextView shadowYValue = ViewBindings.findChildViewById(rootView, id);
      if (shadowYValue == null) {
        break missingId;
      }

      // Fails the cast unless the layout puts a StickerHolderView, or a subclass, at this id.
      id = R.id.stickerHolderView;
      StickerHolderView stickerHolderView = ViewBindings.findChildViewById(rootView, id);
      if (stickerHolderView == null) {
        break missingId;
      }

      id = R.id.strokeColorPicker;
      LinearLayout strokeColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorPicker == null) {
        break missingId;
      }

      id = R.id.strokeColorRecycler;
      RecyclerView strokeColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorRecycler == null) {
        break missingId;
      }

      id = R.id.strokePanel;
      LinearLayout strokePanel = ViewBindings.findChildViewById(rootView, id);
      if (strokePanel == null) {
        break missingId;
      }

      id = R.id.strokeWidthSeekBar;
      SeekBar strokeWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidthSeekBar == null) {
        break missingId;
      }

      id = R.id.stylePanel;
      LinearLayout stylePanel = ViewBindings.findChildViewById(rootView, id);
      if (stylePanel == null) {
        break missingId;
      }

      id = R.id.textToolbar;
      LinearLayout textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
        break missingId;
      }

      id = R.id.textureTab;
      TextView textureTab = ViewBindings.findChildViewById(rootView, id);
      if (textureTab == null) {
        break missingId;
      }

      id = R.id.toolMenuRecycler;
      RecyclerView toolMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolMenuRecycler == null) {
        break missingId;
      }

      id = R.id.toolPanel;
      LinearLayout toolPanel = ViewBindings.findChildViewById(rootView, id);
      // Last lookup; once it passes, every constructor argument is known to be non-null.
      if (toolPanel == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups have passed, so a tree that has every id
      // but a root that is not a RelativeLayout fails here with ClassCastException.
      return new SingleComicToolBinding((RelativeLayout) rootView, alignCenterButton,
          alignCenterIcon, alignLeftButton, alignLeftIcon, alignRightButton, alignRightIcon,
          angleSeekBar, colorRecycler, colorTab, fillColorPicker, fillPanel, fillRecycler, fontGrid,
          gradientTab, letterSpacingSeekBar, opacitySeekBar, shadowAlphaSeekBar, shadowBlurPanel,
          shadowBlurSeekBar, shadowBlurTab, shadowColorPanel, shadowColorPicker, shadowColorRecycler,
          shadowColorTab, shadowPanel, shadowPositionPanel, shadowPositionTab, shadowXSeekBar,
          shadowXValue, shadowYSeekBar, shadowYValue, stickerHolderView, strokeColorPicker,
          strokeColorRecycler, strokePanel, strokeWidthSeekBar, stylePanel, textToolbar, textureTab,
          toolMenuRecycler, toolPanel);
    }
    // Turns the numeric id back into its resource name in package:type/entry form, so for the
    // fillPanel example the message ends with id/fillPanel.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; the exception leaves bind, and through it inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
