/*
 * Gives the text tool panel's layout typed, non-null view references, so callers reach each view
 * by field instead of looking it up. Control enters through either inflate overload. It inflates
 * R.layout.text_tool_layout, adds the root to a parent only when asked, and hands the root to
 * bind. bind resolves each id beneath the root in a fixed order and either returns a complete
 * binding or throws, naming the first id it could not find. The constructor only stores what bind
 * found, so every instance holds all its views, and getRoot returns the LinearLayout they sit
 * under.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Binding for text_tool_layout, the text tool panel of PersonalComicWithTextToolActivity.
 */
public final class TextToolLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot. bind fills it
   * by casting the view it was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alignment views come as a set per side (center, left, right): a LinearLayout button, an
   * ImageView icon and a LinearLayout option. Each is bound from its own id, so all nine must
   * exist in the layout.
   */
  @NonNull
  public final LinearLayout alignCenterButton;

  @NonNull
  public final ImageView alignCenterIcon;

  @NonNull
  public final LinearLayout alignCenterOption;

  @NonNull
  public final LinearLayout alignLeftButton;

  @NonNull
  public final ImageView alignLeftIcon;

  @NonNull
  public final LinearLayout alignLeftOption;

  @NonNull
  public final LinearLayout alignRightButton;

  @NonNull
  public final ImageView alignRightIcon;

  @NonNull
  public final LinearLayout alignRightOption;

  @NonNull
  public final LinearLayout alphaPanel;

  /**
   * The tab fields (alphaTab, colorTab, colorListTab, fontTab, formatTab, shadowTab,
   * shadowColorTab) are plain TextViews. This class attaches no click handling or selection state
   * to them, so switching between panels is left to whoever holds the binding.
   */
  @NonNull
  public final TextView alphaTab;

  /**
   * Each RecyclerView here is only located. This class sets no adapter on any of them, so a list
   * stays empty until the holder attaches one.
   */
  @NonNull
  public final RecyclerView alternateColorRecycler;

  /**
   * SeekBars are bound exactly as found in the layout: this class sets no range, progress or
   * change listener on any of them.
   */
  @NonNull
  public final SeekBar angleSeekBar;

  @NonNull
  public final TextView boldOption;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final TextView colorListTab;

  @NonNull
  public final ImageView colorPickerButton;

  /**
   * R.id.colorRecycler is also looked up by ToolLayoutBinding, as are fontRecycler, shadowLayout,
   * strokeLayout and styleLayout. The ids never collide, because each binding searches only under
   * its own root, so the same id resolves to that layout's own view.
   */
  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final LinearLayout colorSettings;

  @NonNull
  public final TextView colorTab;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final TextView fontTab;

  @NonNull
  public final LinearLayout formatPanel;

  @NonNull
  public final TextView formatTab;

  @NonNull
  public final TextView italicOption;

  @NonNull
  public final SeekBar letterSpacingSeekBar;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final SeekBar shadowAlphaSeekBar;

  @NonNull
  public final ImageView shadowColorButton;

  @NonNull
  public final RecyclerView shadowColorRecycler;

  @NonNull
  public final TextView shadowColorTab;

  /**
   * shadowDxSeekBar and shadowDxText, like the Dy pair below, are separate views with separate
   * ids. Nothing here links a bar's progress to its text, so the holder must keep any displayed
   * value in step.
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
  public final LinearLayout shadowPanel;

  @NonNull
  public final SeekBar shadowRadiusSeekBar;

  @NonNull
  public final LinearLayout shadowSettings;

  @NonNull
  public final TextView shadowTab;

  @NonNull
  public final ImageView strokeColorButton;

  @NonNull
  public final RecyclerView strokeColorRecycler;

  @NonNull
  public final LinearLayout strokeLayout;

  @NonNull
  public final SeekBar strokeWidthSeekBar;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final LinearLayout styleOptionsContainer;

  @NonNull
  public final LinearLayout styleOptionsLayout;

  @NonNull
  public final SeekBar textAlphaSeekBar;

  @NonNull
  public final LinearLayout textToolOptions;

  @NonNull
  public final LinearLayout textToolPanel;

  @NonNull
  public final LinearLayout textToolTabs;

  @NonNull
  public final RecyclerView toolRecycler;

  @NonNull
  public final TextView underlineOption;

  private TextToolLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alignCenterButton, @NonNull ImageView alignCenterIcon, @NonNull LinearLayout alignCenterOption, @NonNull LinearLayout alignLeftButton, @NonNull ImageView alignLeftIcon, @NonNull LinearLayout alignLeftOption, @NonNull LinearLayout alignRightButton, @NonNull ImageView alignRightIcon, @NonNull LinearLayout alignRightOption, @NonNull LinearLayout alphaPanel, @NonNull TextView alphaTab, @NonNull RecyclerView alternateColorRecycler, @NonNull SeekBar angleSeekBar, @NonNull TextView boldOption, @NonNull LinearLayout colorLayout, @NonNull TextView colorListTab, @NonNull ImageView colorPickerButton, @NonNull RecyclerView colorRecycler, @NonNull LinearLayout colorSettings, @NonNull TextView colorTab, @NonNull LinearLayout fontLayout, @NonNull RecyclerView fontRecycler, @NonNull TextView fontTab, @NonNull LinearLayout formatPanel, @NonNull TextView formatTab, @NonNull TextView italicOption, @NonNull SeekBar letterSpacingSeekBar, @NonNull LinearLayout optionsLayout, @NonNull RecyclerView optionsRecycler, @NonNull SeekBar shadowAlphaSeekBar, @NonNull ImageView shadowColorButton, @NonNull RecyclerView shadowColorRecycler, @NonNull TextView shadowColorTab, @NonNull SeekBar shadowDxSeekBar, @NonNull TextView shadowDxText, @NonNull SeekBar shadowDySeekBar, @NonNull TextView shadowDyText, @NonNull LinearLayout shadowLayout, @NonNull LinearLayout shadowPanel, @NonNull SeekBar shadowRadiusSeekBar, @NonNull LinearLayout shadowSettings, @NonNull TextView shadowTab, @NonNull ImageView strokeColorButton, @NonNull RecyclerView strokeColorRecycler, @NonNull LinearLayout strokeLayout, @NonNull SeekBar strokeWidthSeekBar, @NonNull LinearLayout styleLayout, @NonNull LinearLayout styleOptionsContainer, @NonNull LinearLayout styleOptionsLayout, @NonNull SeekBar textAlphaSeekBar, @NonNull LinearLayout textToolOptions, @NonNull LinearLayout textToolPanel, @NonNull LinearLayout textToolTabs, @NonNull RecyclerView toolRecycler, @NonNull TextView underlineOption) {
    this.rootView = rootView;
    this.alignCenterButton = alignCenterButton;
    this.alignCenterIcon = alignCenterIcon;
    this.alignCenterOption = alignCenterOption;
    this.alignLeftButton = alignLeftButton;
    this.alignLeftIcon = alignLeftIcon;
    this.alignLeftOption = alignLeftOption;
    this.alignRightButton = alignRightButton;
    this.alignRightIcon = alignRightIcon;
    this.alignRightOption = alignRightOption;
    this.alphaPanel = alphaPanel;
    this.alphaTab = alphaTab;
    this.alternateColorRecycler = alternateColorRecycler;
    this.angleSeekBar = angleSeekBar;
    this.boldOption = boldOption;
    this.colorLayout = colorLayout;
    this.colorListTab = colorListTab;
    this.colorPickerButton = colorPickerButton;
    this.colorRecycler = colorRecycler;
    this.colorSettings = colorSettings;
    this.colorTab = colorTab;
    this.fontLayout = fontLayout;
    this.fontRecycler = fontRecycler;
    this.fontTab = fontTab;
    this.formatPanel = formatPanel;
    this.formatTab = formatTab;
    this.italicOption = italicOption;
    this.letterSpacingSeekBar = letterSpacingSeekBar;
    this.optionsLayout = optionsLayout;
    this.optionsRecycler = optionsRecycler;
    this.shadowAlphaSeekBar = shadowAlphaSeekBar;
    this.shadowColorButton = shadowColorButton;
    this.shadowColorRecycler = shadowColorRecycler;
    this.shadowColorTab = shadowColorTab;
    this.shadowDxSeekBar = shadowDxSeekBar;
    this.shadowDxText = shadowDxText;
    this.shadowDySeekBar = shadowDySeekBar;
    this.shadowDyText = shadowDyText;
    this.shadowLayout = shadowLayout;
    this.shadowPanel = shadowPanel;
    this.shadowRadiusSeekBar = shadowRadiusSeekBar;
    this.shadowSettings = shadowSettings;
    this.shadowTab = shadowTab;
    this.strokeColorButton = strokeColorButton;
    this.strokeColorRecycler = strokeColorRecycler;
    this.strokeLayout = strokeLayout;
    this.strokeWidthSeekBar = strokeWidthSeekBar;
    this.styleLayout = styleLayout;
    this.styleOptionsContainer = styleOptionsContainer;
    this.styleOptionsLayout = styleOptionsLayout;
    this.textAlphaSeekBar = textAlphaSeekBar;
    this.textToolOptions = textToolOptions;
    this.textToolPanel = textToolPanel;
    this.textToolTabs = textToolTabs;
    this.toolRecycler = toolRecycler;
    this.underlineOption = underlineOption;
  }

  /**
   * Returns the stored root typed as LinearLayout, narrowing ViewBinding's View return, so callers
   * can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. The caller owns placing getRoot() into
   * a hierarchy, and the root gets no layout params derived from a parent.
   */
  @NonNull
  public static TextToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root with parent.addView, but only if
   * attachToParent is true, so parent must be non-null whenever attachToParent is true. Both paths
   * end in bind, so a layout lacking any required id fails here rather than at first use.
   */
  @NonNull
  public static TextToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding it. With the null parent the one-argument overload gives, the
    // root's layout_ attributes have no parent to apply to.
    View root = inflater.inflate(R.layout.text_tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a failed lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, as long as the root is a LinearLayout and every required
   * id sits beneath it. Lookups follow the field order, which is alphabetical by name, and stop at
   * the first null. Only one missing id is ever reported, even when several are absent.
   */
  @NonNull
  public static TextToolLayoutBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id for the error message.
    int id;
    // Each successful lookup falls through to the next, and the last one reaches the return inside
    // the block. Leaving the block by break is the only way to reach the code after it, so that
    // code runs only when a view is missing.
    missingId: {
      id = R.id.alignCenterButton;
      // findChildViewById returns null rather than throwing when nothing under rootView carries
      // the id, which is what lets each check turn absence into a break. A view of another class
      // carrying this id would throw ClassCastException here, not report a missing id.
      LinearLayout alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.alignCenterIcon;
      ImageView alignCenterIcon = ViewBindings.findChildViewById(rootView, id);
      // Example: in a layout that has alignCenterButton but lacks alignCenterIcon, the first check
      // passes and id becomes R.id.alignCenterIcon. The lookup returns null, and the block is left
      // with that id still held.
      if (alignCenterIcon == null) {
        break missingId;
      }

      id = R.id.alignCenterOption;
      LinearLayout alignCenterOption = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterOption == null) {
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

      id = R.id.alignLeftOption;
      LinearLayout alignLeftOption = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftOption == null) {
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

      id = R.id.alignRightOption;
      LinearLayout alignRightOption = ViewBindings.findChildViewById(rootView, id);
      if (alignRightOption == null) {
        break missingId;
      }

      id = R.id.alphaPanel;
      LinearLayout alphaPanel = ViewBindings.findChildViewById(rootView, id);
      if (alphaPanel == null) {
        break missingId;
      }

      id = R.id.alphaTab;
      TextView alphaTab = ViewBindings.findChildViewById(rootView, id);
      if (alphaTab == null) {
        break missingId;
      }

      id = R.id.alternateColorRecycler;
      RecyclerView alternateColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (alternateColorRecycler == null) {
        break missingId;
      }

      id = R.id.angleSeekBar;
      SeekBar angleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (angleSeekBar == null) {
        break missingId;
      }

      id = R.id.boldOption;
      TextView boldOption = ViewBindings.findChildViewById(rootView, id);
      if (boldOption == null) {
        break missingId;
      }

      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.colorListTab;
      TextView colorListTab = ViewBindings.findChildViewById(rootView, id);
      if (colorListTab == null) {
        break missingId;
      }

      id = R.id.colorPickerButton;
      ImageView colorPickerButton = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerButton == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.colorSettings;
      LinearLayout colorSettings = ViewBindings.findChildViewById(rootView, id);
      if (colorSettings == null) {
        break missingId;
      }

      id = R.id.colorTab;
      TextView colorTab = ViewBindings.findChildViewById(rootView, id);
      if (colorTab == null) {
        break missingId;
      }

      id = R.id.fontLayout;
      LinearLayout fontLayout = ViewBindings.findChildViewById(rootView, id);
      if (fontLayout == null) {
        break missingId;
      }

      id = R.id.fontRecycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.fontTab;
      TextView fontTab = ViewBindings.findChildViewById(rootView, id);
      if (fontTab == null) {
        break missingId;
      }

      id = R.id.formatPanel;
      LinearLayout formatPanel = ViewBindings.findChildViewById(rootView, id);
      if (formatPanel == null) {
        break missingId;
      }

      id = R.id.formatTab;
      TextView formatTab = ViewBindings.findChildViewById(rootView, id);
      if (formatTab == null) {
        break missingId;
      }

      id = R.id.italicOption;
      TextView italicOption = ViewBindings.findChildViewById(rootView, id);
      if (italicOption == null) {
        break missingId;
      }

      id = R.id.letterSpacingSeekBar;
      SeekBar letterSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.shadowAlphaSeekBar;
      SeekBar shadowAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowColorButton;
      ImageView shadowColorButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorButton == null) {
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

      id = R.id.shadowDxSeekBar;
      SeekBar shadowDxSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowDxSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowDxText;
      TextView shadowDxText = ViewBindings.findChildViewById(rootView, id);
      if (shadowDxText == null) {
        break missingId;
      }

      id = R.id.shadowDySeekBar;
      SeekBar shadowDySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowDySeekBar == null) {
        break missingId;
      }

      id = R.id.shadowDyText;
      TextView shadowDyText = ViewBindings.findChildViewById(rootView, id);
      if (shadowDyText == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      LinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.shadowPanel;
      LinearLayout shadowPanel = ViewBindings.findChildViewById(rootView, id);
      if (shadowPanel == null) {
        break missingId;
      }

      id = R.id.shadowRadiusSeekBar;
      SeekBar shadowRadiusSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowRadiusSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowSettings;
      LinearLayout shadowSettings = ViewBindings.findChildViewById(rootView, id);
      if (shadowSettings == null) {
        break missingId;
      }

      id = R.id.shadowTab;
      TextView shadowTab = ViewBindings.findChildViewById(rootView, id);
      if (shadowTab == null) {
        break missingId;
      }

      id = R.id.strokeColorButton;
      ImageView strokeColorButton = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorButton == null) {
        break missingId;
      }

      id = R.id.strokeColorRecycler;
      RecyclerView strokeColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (strokeColorRecycler == null) {
        break missingId;
      }

      id = R.id.strokeLayout;
      LinearLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      id = R.id.strokeWidthSeekBar;
      SeekBar strokeWidthSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWidthSeekBar == null) {
        break missingId;
      }

      id = R.id.styleLayout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.styleOptionsContainer;
      LinearLayout styleOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleOptionsContainer == null) {
        break missingId;
      }

      id = R.id.styleOptionsLayout;
      LinearLayout styleOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleOptionsLayout == null) {
        break missingId;
      }

      id = R.id.textAlphaSeekBar;
      SeekBar textAlphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (textAlphaSeekBar == null) {
        break missingId;
      }

      id = R.id.textToolOptions;
      LinearLayout textToolOptions = ViewBindings.findChildViewById(rootView, id);
      if (textToolOptions == null) {
        break missingId;
      }

      id = R.id.textToolPanel;
      LinearLayout textToolPanel = ViewBindings.findChildViewById(rootView, id);
      if (textToolPanel == null) {
        break missingId;
      }

      id = R.id.textToolTabs;
      LinearLayout textToolTabs = ViewBindings.findChildViewById(rootView, id);
      if (textToolTabs == null) {
        break missingId;
      }

      id = R.id.toolRecycler;
      RecyclerView toolRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolRecycler == null) {
        break missingId;
      }

      // Last check. Passing it means every view under the root has been found, so the constructor
      // gets only non-null arguments.
      id = R.id.underlineOption;
      TextView underlineOption = ViewBindings.findChildViewById(rootView, id);
      if (underlineOption == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root itself is cast rather than checked by id
      // like its children, so a root of another class throws ClassCastException here instead of
      // the missing-view error.
      return new TextToolLayoutBinding((LinearLayout) rootView, alignCenterButton, alignCenterIcon, alignCenterOption, alignLeftButton, alignLeftIcon, alignLeftOption, alignRightButton, alignRightIcon, alignRightOption, alphaPanel, alphaTab, alternateColorRecycler, angleSeekBar, boldOption, colorLayout, colorListTab, colorPickerButton, colorRecycler, colorSettings, colorTab, fontLayout, fontRecycler, fontTab, formatPanel, formatTab, italicOption, letterSpacingSeekBar, optionsLayout, optionsRecycler, shadowAlphaSeekBar, shadowColorButton, shadowColorRecycler, shadowColorTab, shadowDxSeekBar, shadowDxText, shadowDySeekBar, shadowDyText, shadowLayout, shadowPanel, shadowRadiusSeekBar, shadowSettings, shadowTab, strokeColorButton, strokeColorRecycler, strokeLayout, strokeWidthSeekBar, styleLayout, styleOptionsContainer, styleOptionsLayout, textAlphaSeekBar, textToolOptions, textToolPanel, textToolTabs, toolRecycler, underlineOption);
    }
    // Turns the held id into its full resource name, of the form package:id/entry. For example, a
    // missing underlineOption gives "Missing required view with ID: <package>:id/underlineOption".
    // This local shares the label's name without conflict, since Java keeps labels apart from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a layout missing a view fails at bind time, with
    // that view named, rather than later on first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
