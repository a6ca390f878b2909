/*
 * Gives the tool panels' layout typed, non-null view references. Either inflate overload inflates
 * R.layout.tool_layout, adds the root to a parent only when asked, and passes it to bind. bind
 * resolves each id beneath the root in alphabetical field order and returns a binding only when
 * all are found; otherwise it throws with the first missing id's name. The constructor is private
 * and reached only from bind, so each instance holds every view, and getRoot returns the
 * LinearLayout root.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Binding for tool_layout, the tool panels of PersonalComicWithTextToolActivity.
 */
public final class ToolLayoutBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alignLayout;

  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final LinearLayout categoryPanel;

  /**
   * Shares its id with TextToolLayoutBinding.colorRecycler, as fontRecycler, shadowLayout,
   * strokeLayout and styleLayout share theirs. Lookups are scoped to this binding's root, so the
   * same id finds this layout's own view.
   */
  @NonNull
  public final RecyclerView colorRecycler;

  @NonNull
  public final LinearLayout curveLayout;

  @NonNull
  public final RecyclerView fontRecycler;

  @NonNull
  public final RecyclerView gradientRecycler;

  @NonNull
  public final LinearLayout itemPanel;

  @NonNull
  public final LinearLayout opacityLayout;

  @NonNull
  public final LinearLayout optionPanel;

  @NonNull
  public final LinearLayout overlayPanel;

  @NonNull
  public final LinearLayout shadowLayout;

  @NonNull
  public final LinearLayout spacingLayout;

  @NonNull
  public final LinearLayout strokeLayout;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final LinearLayout textOptionsBar;

  @NonNull
  public final RecyclerView textureRecycler;

  @NonNull
  public final LinearLayout toolPanel;

  /**
   * Only bind calls this, after all lookups have succeeded, so no field is ever null.
   */
  private ToolLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alignLayout, @NonNull LinearLayout backgroundLayout, @NonNull LinearLayout categoryPanel, @NonNull RecyclerView colorRecycler, @NonNull LinearLayout curveLayout, @NonNull RecyclerView fontRecycler, @NonNull RecyclerView gradientRecycler, @NonNull LinearLayout itemPanel, @NonNull LinearLayout opacityLayout, @NonNull LinearLayout optionPanel, @NonNull LinearLayout overlayPanel, @NonNull LinearLayout shadowLayout, @NonNull LinearLayout spacingLayout, @NonNull LinearLayout strokeLayout, @NonNull LinearLayout styleLayout, @NonNull LinearLayout textOptionsBar, @NonNull RecyclerView textureRecycler, @NonNull LinearLayout toolPanel) {
    this.rootView = rootView;
    this.alignLayout = alignLayout;
    this.backgroundLayout = backgroundLayout;
    this.categoryPanel = categoryPanel;
    this.colorRecycler = colorRecycler;
    this.curveLayout = curveLayout;
    this.fontRecycler = fontRecycler;
    this.gradientRecycler = gradientRecycler;
    this.itemPanel = itemPanel;
    this.opacityLayout = opacityLayout;
    this.optionPanel = optionPanel;
    this.overlayPanel = overlayPanel;
    this.shadowLayout = shadowLayout;
    this.spacingLayout = spacingLayout;
    this.strokeLayout = strokeLayout;
    this.styleLayout = styleLayout;
    this.textOptionsBar = textOptionsBar;
    this.textureRecycler = textureRecycler;
    this.toolPanel = toolPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves placement to the caller; with no parent, the root gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only shapes the root's layout params. It then adds
   * the root with parent.addView when attachToParent is true, which needs a non-null parent. The
   * one-argument overload passes null and false.
   */
  @NonNull
  public static ToolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose root is a LinearLayout. Lookups stop at the first null, so
   * only one absent id is reported even if several are missing.
   */
  @NonNull
  public static ToolLayoutBinding bind(@NonNull View rootView) {
    // The first view not found leaves its id for the error message.
    int id;
    // If every step succeeds, control reaches the return inside the block; the code after it runs
    // only when a break has left id naming the missing view. Example: if itemPanel is absent,
    // alignLayout through gradientRecycler are found, id becomes R.id.itemPanel, and that lookup
    // returns null.
    missingId: {
      id = R.id.alignLayout;
      LinearLayout alignLayout = ViewBindings.findChildViewById(rootView, id);
      if (alignLayout == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.categoryPanel;
      LinearLayout categoryPanel = ViewBindings.findChildViewById(rootView, id);
      if (categoryPanel == null) {
        break missingId;
      }

      id = R.id.colorRecycler;
      RecyclerView colorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorRecycler == null) {
        break missingId;
      }

      id = R.id.curveLayout;
      LinearLayout curveLayout = ViewBindings.findChildViewById(rootView, id);
      if (curveLayout == null) {
        break missingId;
      }

      id = R.id.fontRecycler;
      RecyclerView fontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fontRecycler == null) {
        break missingId;
      }

      id = R.id.gradientRecycler;
      RecyclerView gradientRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gradientRecycler == null) {
        break missingId;
      }

      id = R.id.itemPanel;
      LinearLayout itemPanel = ViewBindings.findChildViewById(rootView, id);
      if (itemPanel == null) {
        break missingId;
      }

      id = R.id.opacityLayout;
      LinearLayout opacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (opacityLayout == null) {
        break missingId;
      }

      id = R.id.optionPanel;
      LinearLayout optionPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionPanel == null) {
        break missingId;
      }

      id = R.id.overlayPanel;
      LinearLayout overlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (overlayPanel == null) {
        break missingId;
      }

      id = R.id.shadowLayout;
      LinearLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.spacingLayout;
      LinearLayout spacingLayout = ViewBindings.findChildViewById(rootView, id);
      if (spacingLayout == null) {
        break missingId;
      }

      id = R.id.strokeLayout;
      LinearLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeLayout == null) {
        break missingId;
      }

      id = R.id.styleLayout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.textOptionsBar;
      LinearLayout textOptionsBar = ViewBindings.findChildViewById(rootView, id);
      if (textOptionsBar == null) {
        break missingId;
      }

      id = R.id.textureRecycler;
      RecyclerView textureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textureRecycler == null) {
        break missingId;
      }

      // Final lookup; after it, all arguments for the constructor are non-null.
      id = R.id.toolPanel;
      LinearLayout toolPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolPanel == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new ToolLayoutBinding((LinearLayout) rootView, alignLayout, backgroundLayout, categoryPanel, colorRecycler, curveLayout, fontRecycler, gradientRecycler, itemPanel, opacityLayout, optionPanel, overlayPanel, shadowLayout, spacingLayout, strokeLayout, styleLayout, textOptionsBar, textureRecycler, toolPanel);
    }
    // getResourceName gives the full package:id/entry name; for the example above the message
    // reads "Missing required view with ID: <package>:id/itemPanel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
