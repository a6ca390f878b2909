/*
 * Connects the views of the background_latest_personal_layout resource to typed fields, so callers
 * use those fields instead of looking up each view by ID. Each inflate overload inflates the
 * resource and passes the root view to bind. bind looks up every required child view by ID, stops
 * at the first one it cannot find, and otherwise builds an instance through the private
 * constructor. The resulting object holds final references only and never changes after it is
 * built. getRoot hands back the RelativeLayout that bind received, which the caller places on
 * screen or has already attached.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one final reference per required child view plus the root. The views themselves stay owned
 * by the view hierarchy, so an instance is valid only while that hierarchy is in use. Nothing here
 * changes view state; listeners and adapters are set by callers on the exposed fields.
 */
public final class BackgroundLatestPersonalLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose override narrows the return type to
   * RelativeLayout. bind stores the very View it was given here after casting it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child field typed RelativeLayout; bind looks it up with R.id.AIlayout, so its lookup
   * runs first and a missing view here is reported before any other.
   */
  @NonNull
  public final RelativeLayout AIlayout;

  @NonNull
  public final TextView adjust;

  @NonNull
  public final LinearLayout adjustopacityseekbar;

  @NonNull
  public final LinearLayout adjustseekbarlayout;

  @NonNull
  public final SeekBar adjustseekbaropacity;

  /**
   * Bound from R.id.ai_txt_bg: the field name is the ID with its underscores removed and the next
   * letter upper-cased, so a renamed ID changes the field name too.
   */
  @NonNull
  public final ImageView aiTxtBg;

  @NonNull
  public final LinearLayout angleseekbar;

  /**
   * Filled from R.id.bgCat_recycler, where only the underscore is dropped and the r is
   * capitalized; bgItemRecycler below follows the same pattern.
   */
  @NonNull
  public final RecyclerView bgCatRecycler;

  @NonNull
  public final RecyclerView bgItemRecycler;

  @NonNull
  public final LinearLayout blurseekbar;

  @NonNull
  public final ImageView centericon;

  @NonNull
  public final LinearLayout centerlayout;

  @NonNull
  public final LinearLayout charlayout;

  @NonNull
  public final TextView color;

  @NonNull
  public final ShapeableImageView colorimageview;

  @NonNull
  public final ImageView crossicon;

  /**
   * Looked up with R.id.fill_Bg_itemtools_layout, which already holds a capital B, so the
   * camel-cased name keeps it as is.
   */
  @NonNull
  public final LinearLayout fillBgItemtoolsLayout;

  @NonNull
  public final LinearLayout fillitemslayout;

  @NonNull
  public final RecyclerView fontRecyclerview;

  @NonNull
  public final ImageView fontfcrossicon;

  @NonNull
  public final TextView gradient;

  @NonNull
  public final LinearLayout imagePalette;

  /**
   * A ShapeableImageView, not a plain ImageView, bound from R.id.image_view_ai; callers can use
   * the Material shape API on it without casting.
   */
  @NonNull
  public final ShapeableImageView imageViewAi;

  @NonNull
  public final LinearLayout itemlayout;

  @NonNull
  public final ImageView lefticon;

  @NonNull
  public final LinearLayout leftlayout;

  @NonNull
  public final LinearLayout opacityseekbar;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionseekbarlayout;

  /**
   * Both progressX and progressY are TextViews, bound from R.id.progress_x and R.id.progress_y,
   * and not progress bars despite the name.
   */
  @NonNull
  public final TextView progressX;

  @NonNull
  public final TextView progressY;

  @NonNull
  public final ImageView righticon;

  @NonNull
  public final LinearLayout rightlayout;

  @NonNull
  public final SeekBar seekbarangle;

  @NonNull
  public final SeekBar seekbarblur;

  @NonNull
  public final SeekBar seekbaropacity;

  @NonNull
  public final SeekBar seekbarspacing;

  /**
   * A TextView from R.id.shadow_color, separate from shadowColorlayout below, which bind finds
   * with R.id.shadowColorlayout; the two differ only in case and suffix.
   */
  @NonNull
  public final TextView shadowColor;

  @NonNull
  public final LinearLayout shadowColorlayout;

  @NonNull
  public final LinearLayout shadowItemtoolsLayout;

  /**
   * shadowSeekX and shadowSeekY are the SeekBar fields, from R.id.shadow_seek_x and
   * R.id.shadow_seek_y; they are not the shadowX and shadowY fields.
   */
  @NonNull
  public final SeekBar shadowSeekX;

  @NonNull
  public final SeekBar shadowSeekY;

  /**
   * Bound from R.id.shadow_tool_colorRecycler, where the underscore before tool and the one before
   * colorRecycler both turn into capitals.
   */
  @NonNull
  public final RecyclerView shadowToolColorRecycler;

  /**
   * A LinearLayout found by R.id.shadowX, which has no underscore, so the field name matches the
   * ID exactly; do not mix it up with the SeekBar shadowSeekX.
   */
  @NonNull
  public final LinearLayout shadowX;

  @NonNull
  public final LinearLayout shadowY;

  @NonNull
  public final ShapeableImageView shadowcolorimageview;

  @NonNull
  public final ImageView shadowcrossicon;

  @NonNull
  public final LinearLayout shadowimagePalette;

  @NonNull
  public final LinearLayout spacingseekbarlayout;

  @NonNull
  public final LinearLayout strokeItemtoolsLayout;

  @NonNull
  public final ImageView strokecrossicon;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final ImageView stylecrossicon;

  @NonNull
  public final RecyclerView textItemRecyclerview;

  @NonNull
  public final RecyclerView textToolColorRecycler;

  @NonNull
  public final LinearLayout textnewtool;

  @NonNull
  public final ShapeableImageView texttoolcolorimageview;

  @NonNull
  public final LinearLayout texttoolimagePalette;

  @NonNull
  public final LinearLayout texttoollayout;

  @NonNull
  public final TextView texture;

  @NonNull
  public final RecyclerView thicknessColorRecycler;

  @NonNull
  public final ShapeableImageView thicknesscolorimageview;

  @NonNull
  public final LinearLayout thicknessimagePalette;

  @NonNull
  public final SeekBar thicknessseekbar;

  @NonNull
  public final LinearLayout thicknessseekbarlayout;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   * Many parameters share a type, such as the LinearLayout ones, so swapping two arguments still
   * compiles but puts views in the wrong fields; the order must match the call at the end of bind.
   */
  private BackgroundLatestPersonalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout AIlayout, @NonNull TextView adjust,
      @NonNull LinearLayout adjustopacityseekbar, @NonNull LinearLayout adjustseekbarlayout,
      @NonNull SeekBar adjustseekbaropacity, @NonNull ImageView aiTxtBg,
      @NonNull LinearLayout angleseekbar, @NonNull RecyclerView bgCatRecycler,
      @NonNull RecyclerView bgItemRecycler, @NonNull LinearLayout blurseekbar,
      @NonNull ImageView centericon, @NonNull LinearLayout centerlayout,
      @NonNull LinearLayout charlayout, @NonNull TextView color,
      @NonNull ShapeableImageView colorimageview, @NonNull ImageView crossicon,
      @NonNull LinearLayout fillBgItemtoolsLayout, @NonNull LinearLayout fillitemslayout,
      @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fontfcrossicon,
      @NonNull TextView gradient, @NonNull LinearLayout imagePalette,
      @NonNull ShapeableImageView imageViewAi, @NonNull LinearLayout itemlayout,
      @NonNull ImageView lefticon, @NonNull LinearLayout leftlayout,
      @NonNull LinearLayout opacityseekbar, @NonNull TextView position,
      @NonNull LinearLayout positionseekbarlayout, @NonNull TextView progressX,
      @NonNull TextView progressY, @NonNull ImageView righticon, @NonNull LinearLayout rightlayout,
      @NonNull SeekBar seekbarangle, @NonNull SeekBar seekbarblur, @NonNull SeekBar seekbaropacity,
      @NonNull SeekBar seekbarspacing, @NonNull TextView shadowColor,
      @NonNull LinearLayout shadowColorlayout, @NonNull LinearLayout shadowItemtoolsLayout,
      @NonNull SeekBar shadowSeekX, @NonNull SeekBar shadowSeekY,
      @NonNull RecyclerView shadowToolColorRecycler, @NonNull LinearLayout shadowX,
      @NonNull LinearLayout shadowY, @NonNull ShapeableImageView shadowcolorimageview,
      @NonNull ImageView shadowcrossicon, @NonNull LinearLayout shadowimagePalette,
      @NonNull LinearLayout spacingseekbarlayout, @NonNull LinearLayout strokeItemtoolsLayout,
      @NonNull ImageView strokecrossicon, @NonNull LinearLayout styleLayout,
      @NonNull ImageView stylecrossicon, @NonNull RecyclerView textItemRecyclerview,
      @NonNull RecyclerView textToolColorRecycler, @NonNull LinearLayout textnewtool,
      @NonNull ShapeableImageView texttoolcolorimageview,
      @NonNull LinearLayout texttoolimagePalette, @NonNull LinearLayout texttoollayout,
      @NonNull TextView texture, @NonNull RecyclerView thicknessColorRecycler,
      @NonNull ShapeableImageView thicknesscolorimageview,
      @NonNull LinearLayout thicknessimagePalette, @NonNull SeekBar thicknessseekbar,
      @NonNull LinearLayout thicknessseekbarlayout) {
    // Assignments only, with no null checks; bind has already rejected every null before it gets
    // here.
    this.rootView = rootView;
    this.AIlayout = AIlayout;
    this.adjust = adjust;
    this.adjustopacityseekbar = adjustopacityseekbar;
    this.adjustseekbarlayout = adjustseekbarlayout;
    this.adjustseekbaropacity = adjustseekbaropacity;
    this.aiTxtBg = aiTxtBg;
    this.angleseekbar = angleseekbar;
    this.bgCatRecycler = bgCatRecycler;
    this.bgItemRecycler = bgItemRecycler;
    this.blurseekbar = blurseekbar;
    this.centericon = centericon;
    this.centerlayout = centerlayout;
    this.charlayout = charlayout;
    this.color = color;
    this.colorimageview = colorimageview;
    this.crossicon = crossicon;
    this.fillBgItemtoolsLayout = fillBgItemtoolsLayout;
    this.fillitemslayout = fillitemslayout;
    this.fontRecyclerview = fontRecyclerview;
    this.fontfcrossicon = fontfcrossicon;
    this.gradient = gradient;
    this.imagePalette = imagePalette;
    this.imageViewAi = imageViewAi;
    this.itemlayout = itemlayout;
    this.lefticon = lefticon;
    this.leftlayout = leftlayout;
    this.opacityseekbar = opacityseekbar;
    this.position = position;
    this.positionseekbarlayout = positionseekbarlayout;
    this.progressX = progressX;
    this.progressY = progressY;
    this.righticon = righticon;
    this.rightlayout = rightlayout;
    this.seekbarangle = seekbarangle;
    this.seekbarblur = seekbarblur;
    this.seekbaropacity = seekbaropacity;
    this.seekbarspacing = seekbarspacing;
    this.shadowColor = shadowColor;
    this.shadowColorlayout = shadowColorlayout;
    this.shadowItemtoolsLayout = shadowItemtoolsLayout;
    this.shadowSeekX = shadowSeekX;
    this.shadowSeekY = shadowSeekY;
    this.shadowToolColorRecycler = shadowToolColorRecycler;
    this.shadowX = shadowX;
    this.shadowY = shadowY;
    this.shadowcolorimageview = shadowcolorimageview;
    this.shadowcrossicon = shadowcrossicon;
    this.shadowimagePalette = shadowimagePalette;
    this.spacingseekbarlayout = spacingseekbarlayout;
    this.strokeItemtoolsLayout = strokeItemtoolsLayout;
    this.strokecrossicon = strokecrossicon;
    this.styleLayout = styleLayout;
    this.stylecrossicon = stylecrossicon;
    this.textItemRecyclerview = textItemRecyclerview;
    this.textToolColorRecycler = textToolColorRecycler;
    this.textnewtool = textnewtool;
    this.texttoolcolorimageview = texttoolcolorimageview;
    this.texttoolimagePalette = texttoolimagePalette;
    this.texttoollayout = texttoollayout;
    this.texture = texture;
    this.thicknessColorRecycler = thicknessColorRecycler;
    this.thicknesscolorimageview = thicknesscolorimageview;
    this.thicknessimagePalette = thicknessimagePalette;
    this.thicknessseekbar = thicknessseekbar;
    this.thicknessseekbarlayout = thicknessseekbarlayout;
  }

  /**
   * Returns the same object bind received, so it is the inflated layout root, never the parent
   * passed to inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so any layout_ attributes on the root in the layout
   * file are not applied against a parent, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static BackgroundLatestPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundLatestPersonalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because LayoutInflater returns the parent instead
    // of the layout root when it attaches, and bind needs the root. The parent is still passed so
    // the root's layout parameters are built for that parent type.
    View root = inflater.inflate(R.layout.background_latest_personal_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced right here;
    // with a null parent and true this throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Can also bind a root view built elsewhere, as long as its children carry the expected IDs and
   * the root itself is a RelativeLayout; otherwise the cast at the end throws ClassCastException.
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and does not
   * match rootView by its own ID.
   */
  @NonNull
  public static BackgroundLatestPersonalLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    // A labeled block takes the place of nested ifs: any break missingId skips the return and
    // lands on the throw after the block, with id still set to the lookup that failed.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported; for example, if both adjust and texture are absent, the message names
      // adjust.
      id = R.id.AIlayout;
      RelativeLayout AIlayout = ViewBindings.findChildViewById(rootView, id);
      if (AIlayout == null) {
        break missingId;
      }

      id = R.id.adjust;
      TextView adjust = ViewBindings.findChildViewById(rootView, id);
      if (adjust == null) {
        break missingId;
      }

      id = R.id.adjustopacityseekbar;
      LinearLayout adjustopacityseekbar = ViewBindings.findChildViewById(rootView, id);
      if (adjustopacityseekbar == null) {
        break missingId;
      }

      id = R.id.adjustseekbarlayout;
      LinearLayout adjustseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (adjustseekbarlayout == null) {
        break missingId;
      }

      id = R.id.adjustseekbaropacity;
      SeekBar adjustseekbaropacity = ViewBindings.findChildViewById(rootView, id);
      if (adjustseekbaropacity == null) {
        break missingId;
      }

      // The ID is written with underscores while the local and field use camel case; keep both
      // names in step with the layout resource when renaming.
      id = R.id.ai_txt_bg;
      ImageView aiTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (aiTxtBg == null) {
        break missingId;
      }

      id = R.id.angleseekbar;
      LinearLayout angleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (angleseekbar == null) {
        break missingId;
      }

      id = R.id.bgCat_recycler;
      RecyclerView bgCatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bgCatRecycler == null) {
        break missingId;
      }

      id = R.id.bgItem_recycler;
      RecyclerView bgItemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bgItemRecycler == null) {
        break missingId;
      }

      id = R.id.blurseekbar;
      LinearLayout blurseekbar = ViewBindings.findChildViewById(rootView, id);
      if (blurseekbar == null) {
        break missingId;
      }

      id = R.id.centericon;
      ImageView centericon = ViewBindings.findChildViewById(rootView, id);
      if (centericon == null) {
        break missingId;
      }

      id = R.id.centerlayout;
      LinearLayout centerlayout = ViewBindings.findChildViewById(rootView, id);
      if (centerlayout == null) {
        break missingId;
      }

      id = R.id.charlayout;
      LinearLayout charlayout = ViewBindings.findChildViewById(rootView, id);
      if (charlayout == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.colorimageview;
      ShapeableImageView colorimageview = ViewBindings.findChildViewById(rootView, id);
      if (colorimageview == null) {
        break missingId;
      }

      id = R.id.crossicon;
      ImageView crossicon = ViewBindings.findChildViewById(rootView, id);
      if (crossicon == null) {
        break missingId;
      }

      // The R.id constant keeps its mixed case exactly as in the layout, so a change of case in
      // the resource breaks compilation here rather than failing at runtime.
      id = R.id.fill_Bg_itemtools_layout;
      LinearLayout fillBgItemtoolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fillBgItemtoolsLayout == null) {
        break missingId;
      }

      id = R.id.fillitemslayout;
      LinearLayout fillitemslayout = ViewBindings.findChildViewById(rootView, id);
      if (fillitemslayout == null) {
        break missingId;
      }

      id = R.id.font_recyclerview;
      RecyclerView fontRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerview == null) {
        break missingId;
      }

      id = R.id.fontfcrossicon;
      ImageView fontfcrossicon = ViewBindings.findChildViewById(rootView, id);
      if (fontfcrossicon == null) {
        break missingId;
      }

      id = R.id.gradient;
      TextView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.imagePalette;
      LinearLayout imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      // The result is assigned to a ShapeableImageView without a cast, because findChildViewById
      // is generic; if the view in the layout had another type, a ClassCastException would surface
      // at this assignment instead of reaching the null check.
      id = R.id.image_view_ai;
      ShapeableImageView imageViewAi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAi == null) {
        break missingId;
      }

      id = R.id.itemlayout;
      LinearLayout itemlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemlayout == null) {
        break missingId;
      }

      id = R.id.lefticon;
      ImageView lefticon = ViewBindings.findChildViewById(rootView, id);
      if (lefticon == null) {
        break missingId;
      }

      id = R.id.leftlayout;
      LinearLayout leftlayout = ViewBindings.findChildViewById(rootView, id);
      if (leftlayout == null) {
        break missingId;
      }

      id = R.id.opacityseekbar;
      LinearLayout opacityseekbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityseekbar == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionseekbarlayout;
      LinearLayout positionseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (positionseekbarlayout == null) {
        break missingId;
      }

      // progress_x and progress_y come next to each other, so a layout missing both reports
      // progress_x.
      id = R.id.progress_x;
      TextView progressX = ViewBindings.findChildViewById(rootView, id);
      if (progressX == null) {
        break missingId;
      }

      id = R.id.progress_y;
      TextView progressY = ViewBindings.findChildViewById(rootView, id);
      if (progressY == null) {
        break missingId;
      }

      id = R.id.righticon;
      ImageView righticon = ViewBindings.findChildViewById(rootView, id);
      if (righticon == null) {
        break missingId;
      }

      id = R.id.rightlayout;
      LinearLayout rightlayout = ViewBindings.findChildViewById(rootView, id);
      if (rightlayout == null) {
        break missingId;
      }

      id = R.id.seekbarangle;
      SeekBar seekbarangle = ViewBindings.findChildViewById(rootView, id);
      if (seekbarangle == null) {
        break missingId;
      }

      id = R.id.seekbarblur;
      SeekBar seekbarblur = ViewBindings.findChildViewById(rootView, id);
      if (seekbarblur == null) {
        break missingId;
      }

      id = R.id.seekbaropacity;
      SeekBar seekbaropacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbaropacity == null) {
        break missingId;
      }

      id = R.id.seekbarspacing;
      SeekBar seekbarspacing = ViewBindings.findChildViewById(rootView, id);
      if (seekbarspacing == null) {
        break missingId;
      }

      id = R.id.shadow_color;
      TextView shadowColor = ViewBindings.findChildViewById(rootView, id);
      if (shadowColor == null) {
        break missingId;
      }

      id = R.id.shadowColorlayout;
      LinearLayout shadowColorlayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowColorlayout == null) {
        break missingId;
      }

      // The lookup is by ID only, so if two descendants share this ID, whichever the search
      // reaches first is bound and the other is ignored.
      id = R.id.shadow_itemtools_layout;
      LinearLayout shadowItemtoolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowItemtoolsLayout == null) {
        break missingId;
      }

      id = R.id.shadow_seek_x;
      SeekBar shadowSeekX = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekX == null) {
        break missingId;
      }

      id = R.id.shadow_seek_y;
      SeekBar shadowSeekY = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekY == null) {
        break missingId;
      }

      // Like the other RecyclerView lookups, this only fetches the view; the layout manager and
      // adapter must be set by callers on the field.
      id = R.id.shadow_tool_colorRecycler;
      RecyclerView shadowToolColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shadowToolColorRecycler == null) {
        break missingId;
      }

      id = R.id.shadowX;
      LinearLayout shadowX = ViewBindings.findChildViewById(rootView, id);
      if (shadowX == null) {
        break missingId;
      }

      id = R.id.shadowY;
      LinearLayout shadowY = ViewBindings.findChildViewById(rootView, id);
      if (shadowY == null) {
        break missingId;
      }

      id = R.id.shadowcolorimageview;
      ShapeableImageView shadowcolorimageview = ViewBindings.findChildViewById(rootView, id);
      if (shadowcolorimageview == null) {
        break missingId;
      }

      id = R.id.shadowcrossicon;
      ImageView shadowcrossicon = ViewBindings.findChildViewById(rootView, id);
      if (shadowcrossicon == null) {
        break missingId;
      }

      id = R.id.shadowimagePalette;
      LinearLayout shadowimagePalette = ViewBindings.findChildViewById(rootView, id);
      if (shadowimagePalette == null) {
        break missingId;
      }

      id = R.id.spacingseekbarlayout;
      LinearLayout spacingseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (spacingseekbarlayout == null) {
        break missingId;
      }

      id = R.id.stroke_itemtools_layout;
      LinearLayout strokeItemtoolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (strokeItemtoolsLayout == null) {
        break missingId;
      }

      id = R.id.strokecrossicon;
      ImageView strokecrossicon = ViewBindings.findChildViewById(rootView, id);
      if (strokecrossicon == null) {
        break missingId;
      }

      id = R.id.style_layout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.stylecrossicon;
      ImageView stylecrossicon = ViewBindings.findChildViewById(rootView, id);
      if (stylecrossicon == null) {
        break missingId;
      }

      // Any missing view from here to the end aborts the whole bind, even though every lookup
      // before it succeeded; no partial instance is ever returned.
      id = R.id.text_item_recyclerview;
      RecyclerView textItemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (textItemRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_tool_colorRecycler;
      RecyclerView textToolColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textToolColorRecycler == null) {
        break missingId;
      }

      id = R.id.textnewtool;
      LinearLayout textnewtool = ViewBindings.findChildViewById(rootView, id);
      if (textnewtool == null) {
        break missingId;
      }

      id = R.id.texttoolcolorimageview;
      ShapeableImageView texttoolcolorimageview = ViewBindings.findChildViewById(rootView, id);
      if (texttoolcolorimageview == null) {
        break missingId;
      }

      id = R.id.texttoolimagePalette;
      LinearLayout texttoolimagePalette = ViewBindings.findChildViewById(rootView, id);
      if (texttoolimagePalette == null) {
        break missingId;
      }

      id = R.id.texttoollayout;
      LinearLayout texttoollayout = ViewBindings.findChildViewById(rootView, id);
      if (texttoollayout == null) {
        break missingId;
      }

      id = R.id.texture;
      TextView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.thickness_colorRecycler;
      RecyclerView thicknessColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (thicknessColorRecycler == null) {
        break missingId;
      }

      id = R.id.thicknesscolorimageview;
      ShapeableImageView thicknesscolorimageview = ViewBindings.findChildViewById(rootView, id);
      if (thicknesscolorimageview == null) {
        break missingId;
      }

      id = R.id.thicknessimagePalette;
      LinearLayout thicknessimagePalette = ViewBindings.findChildViewById(rootView, id);
      if (thicknessimagePalette == null) {
        break missingId;
      }

      id = R.id.thicknessseekbar;
      SeekBar thicknessseekbar = ViewBindings.findChildViewById(rootView, id);
      if (thicknessseekbar == null) {
        break missingId;
      }

      // Last check; reaching the return below means all required views were found and every
      // constructor argument is non-null.
      id = R.id.thicknessseekbarlayout;
      LinearLayout thicknessseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (thicknessseekbarlayout == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is checked only here, after all the lookups.
      // Arguments must stay in the constructor's parameter order, since same-typed views can be
      // swapped without a compile error.
      return new BackgroundLatestPersonalLayoutBinding((RelativeLayout) rootView, AIlayout, adjust,
          adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity, aiTxtBg, angleseekbar,
          bgCatRecycler, bgItemRecycler, blurseekbar, centericon, centerlayout, charlayout, color,
          colorimageview, crossicon, fillBgItemtoolsLayout, fillitemslayout, fontRecyclerview,
          fontfcrossicon, gradient, imagePalette, imageViewAi, itemlayout, lefticon, leftlayout,
          opacityseekbar, position, positionseekbarlayout, progressX, progressY, righticon,
          rightlayout, seekbarangle, seekbarblur, seekbaropacity, seekbarspacing, shadowColor,
          shadowColorlayout, shadowItemtoolsLayout, shadowSeekX, shadowSeekY, shadowToolColorRecycler,
          shadowX, shadowY, shadowcolorimageview, shadowcrossicon, shadowimagePalette,
          spacingseekbarlayout, strokeItemtoolsLayout, strokecrossicon, styleLayout, stylecrossicon,
          textItemRecyclerview, textToolColorRecycler, textnewtool, texttoolcolorimageview,
          texttoolimagePalette, texttoollayout, texture, thicknessColorRecycler,
          thicknesscolorimageview, thicknessimagePalette, thicknessseekbar,
          thicknessseekbarlayout);
    }
    // getResourceName turns the numeric ID into package:type/entry form, so a missing adjust view
    // gives a message like "Missing required view with ID:
    // com.dormemex.cartooncomic.stripmaker:id/adjust".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, an unchecked exception, so callers of bind and both
    // inflate overloads are not forced to catch it; it usually means the layout resource and this
    // class no longer match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
