/*
 * Wraps one inflated copy of the layout activity_image_to_comic_cover_image_latest and gives
 * callers typed, final references to its views, so they need no findViewById calls of their own.
 * Callers enter through either inflate overload or through bind. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout without attaching it, attaches it
 * by hand if asked, and then hands the new root to bind. bind looks up every required id below the
 * root in a fixed order and passes the results to the private constructor. The first id it cannot
 * find stops the lookups and raises a NullPointerException that names that id. Two included
 * sub-layouts are wrapped in their own binding objects rather than flattened into fields here.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, because the constructor is private. After construction every
 * reference is final, so one instance describes exactly one inflated view tree for its whole life.
 * The class keeps no listeners, adapters or other state of its own; it only holds references.
 */
public final class ActivityImageToComicCoverImageLatestBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind passes the same root object here and to
   * parentContainer, so both references point at one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adjust;

  @NonNull
  public final LinearLayout adjustopacityseekbar;

  @NonNull
  public final LinearLayout adjustseekbarlayout;

  /**
   * One of the SeekBar fields. The LinearLayout fields whose names end in "seekbar" are a
   * different type, so SeekBar methods such as setProgress are only available on fields declared
   * as SeekBar, like this one.
   */
  @NonNull
  public final SeekBar adjustseekbaropacity;

  /**
   * Declared as LinearLayout even though the name ends in "seekbar". Progress and listeners belong
   * on the SeekBar fields, not here.
   */
  @NonNull
  public final LinearLayout angleseekbar;

  @NonNull
  public final LinearLayout backView;

  /**
   * Bound from R.id.base_layout. The field name is the camel-case form of that id, so search the
   * layout XML for the underscored spelling.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout baseView;

  /**
   * Typed only as View, so callers get just the View methods such as setVisibility or
   * setOnClickListener. Anything more specific needs a cast by the caller.
   */
  @NonNull
  public final View blocking;

  /**
   * Bound from R.id.blur_image.
   */
  @NonNull
  public final ImageView blurImage;

  @NonNull
  public final LinearLayout blurseekbar;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final ConstraintLayout btmLayout;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final ConstraintLayout bubbleView;

  @NonNull
  public final ShapeableImageView bubbleicon;

  @NonNull
  public final LinearLayout bubbleiconselection;

  @NonNull
  public final TextView callouttxt;

  @NonNull
  public final ImageView centericon;

  @NonNull
  public final LinearLayout centerlayout;

  @NonNull
  public final TextView color;

  @NonNull
  public final ShapeableImageView colorimageview;

  @NonNull
  public final LinearLayout colorlayout;

  @NonNull
  public final ImageView compareBtn;

  /**
   * Bound from R.id.container_main.
   */
  @NonNull
  public final RelativeLayout containerMain;

  @NonNull
  public final ImageView crossicon;

  @NonNull
  public final EditText editText;

  /**
   * Bound from R.id.fill_Bg_itemtools_layout. The mixed-case segment of that id is kept exactly in
   * the resource name.
   */
  @NonNull
  public final LinearLayout fillBgItemtoolsLayout;

  @NonNull
  public final LinearLayout fillitemslayout;

  /**
   * Bound from R.id.font_recyclerview. Like every RecyclerView field here, it arrives with no
   * adapter or layout manager set by this class, so the caller must supply both before it shows
   * any items.
   */
  @NonNull
  public final RecyclerView fontRecyclerview;

  @NonNull
  public final ImageView fontfcrossicon;

  @NonNull
  public final ShapeableImageView fonticon;

  @NonNull
  public final LinearLayout fonticonselcetion;

  @NonNull
  public final RelativeLayout framelayout;

  @NonNull
  public final TextView gradient;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RelativeLayout iconslayout;

  /**
   * Bound from R.id.iconslayout_02. The underscore is dropped in the field name.
   */
  @NonNull
  public final RelativeLayout iconslayout02;

  @NonNull
  public final LinearLayout imagePalette;

  /**
   * Wraps the view tree included under R.id.inapplayout. Views inside that include are reached
   * through this object's own fields, not through fields of this class.
   */
  @NonNull
  public final InapplayoutforcaricatureBinding inapplayout;

  /**
   * Wraps the view tree included under R.id.incLayout, bound through that layout's own binding
   * class, just as inapplayout is.
   */
  @NonNull
  public final CustomEnhanceLayoutWithAdsLatestBinding incLayout;

  @NonNull
  public final ImageView ivQuickSave;

  @NonNull
  public final ImageView ivQuickSaveCrown;

  @NonNull
  public final ImageView lefticon;

  @NonNull
  public final LinearLayout leftlayout;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final LinearLayout opacityseekbar;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionseekbarlayout;

  @NonNull
  public final ImageView premium;

  /**
   * Bound from R.id.premium_layout.
   */
  @NonNull
  public final LinearLayout premiumLayout;

  /**
   * Bound from R.id.progress_x. It is a TextView, not a progress widget, so its value is set as
   * text.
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
  public final RecyclerView rlview;

  /**
   * Bound from R.id.rv_bubble.
   */
  @NonNull
  public final RecyclerView rvBubble;

  /**
   * Bound from R.id.save_btn. It is typed as CardView, so click handling is set on the card
   * itself.
   */
  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final LinearLayout savelayout;

  @NonNull
  public final TextView savetxt;

  @NonNull
  public final SeekBar seekbarangle;

  @NonNull
  public final SeekBar seekbarblur;

  @NonNull
  public final SeekBar seekbaropacity;

  @NonNull
  public final SeekBar seekbarspacing;

  @NonNull
  public final ConstraintLayout selectionFeatureLayout;

  /**
   * Bound from R.id.shadow_color. It is a TextView, unlike shadowcolorimageview and
   * shadowColorlayout, which are separate views.
   */
  @NonNull
  public final TextView shadowColor;

  @NonNull
  public final LinearLayout shadowColorlayout;

  @NonNull
  public final LinearLayout shadowItemtoolsLayout;

  /**
   * Bound from R.id.shadow_seek_x. shadowSeekY comes from R.id.shadow_seek_y in the same way.
   */
  @NonNull
  public final SeekBar shadowSeekX;

  @NonNull
  public final SeekBar shadowSeekY;

  /**
   * Bound from R.id.shadow_tool_colorRecycler. The id mixes underscores and camel case, and only
   * the field name is fully camel-cased.
   */
  @NonNull
  public final RecyclerView shadowToolColorRecycler;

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

  /**
   * Typed as the app's own StickerHolderView class, so the layout XML must declare that exact
   * class, or a subclass, for the cast in bind to succeed.
   */
  @NonNull
  public final StickerHolderView stickerHolderView;

  @NonNull
  public final LinearLayout strokeItemtoolsLayout;

  @NonNull
  public final ImageView strokecrossicon;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final ImageView stylecrossicon;

  @NonNull
  public final TextView text;

  /**
   * Bound from R.id.text_colorRecycler. textItemRecyclerview and textToolColorRecycler come from
   * text_item_recyclerview and text_tool_colorRecycler.
   */
  @NonNull
  public final RecyclerView textColorRecycler;

  @NonNull
  public final RecyclerView textItemRecyclerview;

  @NonNull
  public final RecyclerView textToolColorRecycler;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final SeekBar textbgcolorchange;

  @NonNull
  public final ConstraintLayout textlayout;

  @NonNull
  public final ShapeableImageView texttoolcolorimageview;

  @NonNull
  public final LinearLayout texttoolimagePalette;

  @NonNull
  public final LinearLayout texttoollayout;

  @NonNull
  public final TextView texture;

  /**
   * Bound from R.id.thickness_colorRecycler.
   */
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

  @NonNull
  public final TextView tvsname;

  /**
   * Typed only as View, like blocking. Its id, R.id.view, is the last one bind checks.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this constructor. Many parameters share a type, for example dozens of
   * LinearLayout and RecyclerView parameters. If two arguments are swapped in the call, the code
   * still compiles but the fields point at the wrong views, so the argument order must match the
   * parameter order exactly when either side is edited.
   */
  private ActivityImageToComicCoverImageLatestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adjust, @NonNull LinearLayout adjustopacityseekbar,
      @NonNull LinearLayout adjustseekbarlayout, @NonNull SeekBar adjustseekbaropacity,
      @NonNull LinearLayout angleseekbar, @NonNull LinearLayout backView,
      @NonNull RelativeLayout baseLayout, @NonNull RelativeLayout baseView, @NonNull View blocking,
      @NonNull ImageView blurImage, @NonNull LinearLayout blurseekbar,
      @NonNull LinearLayout bottomlayout, @NonNull ConstraintLayout btmLayout,
      @NonNull ImageView btnMoreOptions, @NonNull ConstraintLayout bubbleView,
      @NonNull ShapeableImageView bubbleicon, @NonNull LinearLayout bubbleiconselection,
      @NonNull TextView callouttxt, @NonNull ImageView centericon,
      @NonNull LinearLayout centerlayout, @NonNull TextView color,
      @NonNull ShapeableImageView colorimageview, @NonNull LinearLayout colorlayout,
      @NonNull ImageView compareBtn, @NonNull RelativeLayout containerMain,
      @NonNull ImageView crossicon, @NonNull EditText editText,
      @NonNull LinearLayout fillBgItemtoolsLayout, @NonNull LinearLayout fillitemslayout,
      @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fontfcrossicon,
      @NonNull ShapeableImageView fonticon, @NonNull LinearLayout fonticonselcetion,
      @NonNull RelativeLayout framelayout, @NonNull TextView gradient,
      @NonNull ConstraintLayout headerLayout, @NonNull RelativeLayout iconslayout,
      @NonNull RelativeLayout iconslayout02, @NonNull LinearLayout imagePalette,
      @NonNull InapplayoutforcaricatureBinding inapplayout,
      @NonNull CustomEnhanceLayoutWithAdsLatestBinding incLayout, @NonNull ImageView ivQuickSave,
      @NonNull ImageView ivQuickSaveCrown, @NonNull ImageView lefticon,
      @NonNull LinearLayout leftlayout, @NonNull ImageView mainImage,
      @NonNull LinearLayout opacityseekbar, @NonNull RelativeLayout parentContainer,
      @NonNull TextView position, @NonNull LinearLayout positionseekbarlayout,
      @NonNull ImageView premium, @NonNull LinearLayout premiumLayout,
      @NonNull TextView progressX, @NonNull TextView progressY, @NonNull ImageView righticon,
      @NonNull LinearLayout rightlayout, @NonNull RecyclerView rlview,
      @NonNull RecyclerView rvBubble, @NonNull CardView saveBtn,
      @NonNull LinearLayout savelayout, @NonNull TextView savetxt,
      @NonNull SeekBar seekbarangle, @NonNull SeekBar seekbarblur,
      @NonNull SeekBar seekbaropacity, @NonNull SeekBar seekbarspacing,
      @NonNull ConstraintLayout selectionFeatureLayout, @NonNull TextView shadowColor,
      @NonNull LinearLayout shadowColorlayout, @NonNull LinearLayout shadowItemtoolsLayout,
      @NonNull SeekBar shadowSeekX, @NonNull SeekBar shadowSeekY,
      @NonNull RecyclerView shadowToolColorRecycler, @NonNull LinearLayout shadowX,
      @NonNull LinearLayout shadowY, @NonNull ShapeableImageView shadowcolorimageview,
      @NonNull ImageView shadowcrossicon, @NonNull LinearLayout shadowimagePalette,
      @NonNull LinearLayout spacingseekbarlayout, @NonNull StickerHolderView stickerHolderView,
      @NonNull LinearLayout strokeItemtoolsLayout, @NonNull ImageView strokecrossicon,
      @NonNull LinearLayout styleLayout, @NonNull ImageView stylecrossicon, @NonNull TextView text,
      @NonNull RecyclerView textColorRecycler, @NonNull RecyclerView textItemRecyclerview,
      @NonNull RecyclerView textToolColorRecycler, @NonNull TextView textView18,
      @NonNull SeekBar textbgcolorchange, @NonNull ConstraintLayout textlayout,
      @NonNull ShapeableImageView texttoolcolorimageview,
      @NonNull LinearLayout texttoolimagePalette, @NonNull LinearLayout texttoollayout,
      @NonNull TextView texture, @NonNull RecyclerView thicknessColorRecycler,
      @NonNull ShapeableImageView thicknesscolorimageview,
      @NonNull LinearLayout thicknessimagePalette, @NonNull SeekBar thicknessseekbar,
      @NonNull LinearLayout thicknessseekbarlayout, @NonNull TextView tvsname, @NonNull View view) {
    // Each assignment copies one constructor argument into the field of the same name. No check is
    // made here, because bind has already ensured that none of the arguments is null.
    this.rootView = rootView;
    this.adjust = adjust;
    this.adjustopacityseekbar = adjustopacityseekbar;
    this.adjustseekbarlayout = adjustseekbarlayout;
    this.adjustseekbaropacity = adjustseekbaropacity;
    this.angleseekbar = angleseekbar;
    this.backView = backView;
    this.baseLayout = baseLayout;
    this.baseView = baseView;
    this.blocking = blocking;
    this.blurImage = blurImage;
    this.blurseekbar = blurseekbar;
    this.bottomlayout = bottomlayout;
    this.btmLayout = btmLayout;
    this.btnMoreOptions = btnMoreOptions;
    this.bubbleView = bubbleView;
    this.bubbleicon = bubbleicon;
    this.bubbleiconselection = bubbleiconselection;
    this.callouttxt = callouttxt;
    this.centericon = centericon;
    this.centerlayout = centerlayout;
    this.color = color;
    this.colorimageview = colorimageview;
    this.colorlayout = colorlayout;
    this.compareBtn = compareBtn;
    this.containerMain = containerMain;
    this.crossicon = crossicon;
    this.editText = editText;
    this.fillBgItemtoolsLayout = fillBgItemtoolsLayout;
    this.fillitemslayout = fillitemslayout;
    this.fontRecyclerview = fontRecyclerview;
    this.fontfcrossicon = fontfcrossicon;
    this.fonticon = fonticon;
    this.fonticonselcetion = fonticonselcetion;
    this.framelayout = framelayout;
    this.gradient = gradient;
    this.headerLayout = headerLayout;
    this.iconslayout = iconslayout;
    this.iconslayout02 = iconslayout02;
    this.imagePalette = imagePalette;
    this.inapplayout = inapplayout;
    this.incLayout = incLayout;
    this.ivQuickSave = ivQuickSave;
    this.ivQuickSaveCrown = ivQuickSaveCrown;
    this.lefticon = lefticon;
    this.leftlayout = leftlayout;
    this.mainImage = mainImage;
    this.opacityseekbar = opacityseekbar;
    this.parentContainer = parentContainer;
    this.position = position;
    this.positionseekbarlayout = positionseekbarlayout;
    this.premium = premium;
    this.premiumLayout = premiumLayout;
    this.progressX = progressX;
    this.progressY = progressY;
    this.righticon = righticon;
    this.rightlayout = rightlayout;
    this.rlview = rlview;
    this.rvBubble = rvBubble;
    this.saveBtn = saveBtn;
    this.savelayout = savelayout;
    this.savetxt = savetxt;
    this.seekbarangle = seekbarangle;
    this.seekbarblur = seekbarblur;
    this.seekbaropacity = seekbaropacity;
    this.seekbarspacing = seekbarspacing;
    this.selectionFeatureLayout = selectionFeatureLayout;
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
    this.stickerHolderView = stickerHolderView;
    this.strokeItemtoolsLayout = strokeItemtoolsLayout;
    this.strokecrossicon = strokecrossicon;
    this.styleLayout = styleLayout;
    this.stylecrossicon = stylecrossicon;
    this.text = text;
    this.textColorRecycler = textColorRecycler;
    this.textItemRecyclerview = textItemRecyclerview;
    this.textToolColorRecycler = textToolColorRecycler;
    this.textView18 = textView18;
    this.textbgcolorchange = textbgcolorchange;
    this.textlayout = textlayout;
    this.texttoolcolorimageview = texttoolcolorimageview;
    this.texttoolimagePalette = texttoolimagePalette;
    this.texttoollayout = texttoollayout;
    this.texture = texture;
    this.thicknessColorRecycler = thicknessColorRecycler;
    this.thicknesscolorimageview = thicknesscolorimageview;
    this.thicknessimagePalette = thicknessimagePalette;
    this.thicknessseekbar = thicknessseekbar;
    this.thicknessseekbarlayout = thicknessseekbarlayout;
    this.tvsname = tvsname;
    this.view = view;
  }

  /**
   * Returns the RelativeLayout that bind received and cast. Callers pass it to setContentView or
   * add it to a container to show the layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's own layout_* attributes from the XML have no parent to
   * build LayoutParams from. The root only receives LayoutParams later, from whatever it is added
   * to.
   */
  @NonNull
  public static ActivityImageToComicCoverImageLatestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   * When attachToParent is false, parent is used only to build the root's LayoutParams during
   * inflation.
   */
  @NonNull
  public static ActivityImageToComicCoverImageLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot. With true, LayoutInflater would return the parent
    // rather than the inflated root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_image_to_comic_cover_image_latest, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, means the root is added once and the returned binding
      // still wraps the inflated root itself.
      parent.addView(root);
    }
    // Whether or not the root was attached, bind sees the same tree. Any missing id therefore
    // raises its exception before the binding is returned, but after an attached root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment or a dialog. rootView
   * must be the RelativeLayout root of this layout. Each required view is looked up among its
   * descendants, and the first lookup that fails ends bind with a NullPointerException.
   */
  @NonNull
  public static ActivityImageToComicCoverImageLatestBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed. The exception message at the end is built from that value.
    int id;
    // The label and the later String variable share the name missingId. Java keeps labels and
    // variables in separate namespaces, so the two do not clash. Every break leaves the block and
    // skips straight to the throw.
    missingId:
    {
      // findChildViewById searches only the children of rootView and their descendants, never
      // rootView itself, and it returns the first match in child order. If rootView is not a
      // ViewGroup, it returns null for every id, so bind fails on this first lookup and the
      // exception names R.id.adjust.
      id = R.id.adjust;
      // The lookup is generic in its return type, so the assignment to a TextView casts the
      // result. A view with this id but of another class fails here with a ClassCastException, not
      // with the missing-view exception.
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

      id = R.id.angleseekbar;
      LinearLayout angleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (angleseekbar == null) {
        break missingId;
      }

      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // Worked example of a failure: if every id up to R.id.blocking is found but R.id.base_layout
      // is absent, id keeps R.id.base_layout and the break skips all remaining lookups. The thrown
      // message then ends with the resource name, in the form package:id/base_layout.
      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.baseView;
      RelativeLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      // A plain View target accepts any view class with this id, so no type mismatch can fail this
      // lookup.
      id = R.id.blocking;
      View blocking = ViewBindings.findChildViewById(rootView, id);
      if (blocking == null) {
        break missingId;
      }

      id = R.id.blur_image;
      ImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      id = R.id.blurseekbar;
      LinearLayout blurseekbar = ViewBindings.findChildViewById(rootView, id);
      if (blurseekbar == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      LinearLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.btmLayout;
      ConstraintLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ImageView btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.bubbleView;
      ConstraintLayout bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.bubbleicon;
      ShapeableImageView bubbleicon = ViewBindings.findChildViewById(rootView, id);
      if (bubbleicon == null) {
        break missingId;
      }

      id = R.id.bubbleiconselection;
      LinearLayout bubbleiconselection = ViewBindings.findChildViewById(rootView, id);
      if (bubbleiconselection == null) {
        break missingId;
      }

      id = R.id.callouttxt;
      TextView callouttxt = ViewBindings.findChildViewById(rootView, id);
      if (callouttxt == null) {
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

      id = R.id.colorlayout;
      LinearLayout colorlayout = ViewBindings.findChildViewById(rootView, id);
      if (colorlayout == null) {
        break missingId;
      }

      id = R.id.compareBtn;
      ImageView compareBtn = ViewBindings.findChildViewById(rootView, id);
      if (compareBtn == null) {
        break missingId;
      }

      id = R.id.container_main;
      RelativeLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.crossicon;
      ImageView crossicon = ViewBindings.findChildViewById(rootView, id);
      if (crossicon == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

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

      id = R.id.fonticon;
      ShapeableImageView fonticon = ViewBindings.findChildViewById(rootView, id);
      if (fonticon == null) {
        break missingId;
      }

      id = R.id.fonticonselcetion;
      LinearLayout fonticonselcetion = ViewBindings.findChildViewById(rootView, id);
      if (fonticonselcetion == null) {
        break missingId;
      }

      id = R.id.framelayout;
      RelativeLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.gradient;
      TextView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconslayout;
      RelativeLayout iconslayout = ViewBindings.findChildViewById(rootView, id);
      if (iconslayout == null) {
        break missingId;
      }

      id = R.id.iconslayout_02;
      RelativeLayout iconslayout02 = ViewBindings.findChildViewById(rootView, id);
      if (iconslayout02 == null) {
        break missingId;
      }

      id = R.id.imagePalette;
      LinearLayout imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      // For an include, the id resolves to the included layout's root view. Only after that root
      // is found does its own binding class bind the views inside it.
      id = R.id.inapplayout;
      View inapplayout = ViewBindings.findChildViewById(rootView, id);
      if (inapplayout == null) {
        break missingId;
      }
      // The nested bind does its own checks. If a view inside the include is missing, it throws
      // from there, and the lookups after this point in this method never run.
      InapplayoutforcaricatureBinding inapplayoutBinding = InapplayoutforcaricatureBinding.bind(inapplayout);

      id = R.id.incLayout;
      View incLayout = ViewBindings.findChildViewById(rootView, id);
      if (incLayout == null) {
        break missingId;
      }
      // Same pattern as inapplayout. If the id on the include tag is renamed or removed, the
      // lookup above breaks with R.id.incLayout as the missing id.
      CustomEnhanceLayoutWithAdsLatestBinding incLayoutBinding = CustomEnhanceLayoutWithAdsLatestBinding.bind(incLayout);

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

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.opacityseekbar;
      LinearLayout opacityseekbar = ViewBindings.findChildViewById(rootView, id);
      if (opacityseekbar == null) {
        break missingId;
      }

      // Casts rootView without any lookup, because findChildViewById never returns the root
      // itself. If the root is not a RelativeLayout, this throws a ClassCastException here, after
      // the earlier lookups have succeeded.
      RelativeLayout parentContainer = (RelativeLayout) rootView;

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

      id = R.id.rlview;
      RecyclerView rlview = ViewBindings.findChildViewById(rootView, id);
      if (rlview == null) {
        break missingId;
      }

      id = R.id.rv_bubble;
      RecyclerView rvBubble = ViewBindings.findChildViewById(rootView, id);
      if (rvBubble == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // Unlike most of the other lookups, the id spelling save_btn differs from the field name.
      // The view with this id must be a CardView, or a subclass of it, for the assignment to
      // succeed.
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

      id = R.id.selectionFeatureLayout;
      ConstraintLayout selectionFeatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionFeatureLayout == null) {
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

      id = R.id.stickerHolderView;
      // Cast to the app's own sticker class. If the layout declares a different class under this
      // id, the ClassCastException appears here, not in the activity code that uses the field.
      StickerHolderView stickerHolderView = ViewBindings.findChildViewById(rootView, id);
      if (stickerHolderView == null) {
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

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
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

      id = R.id.thicknessseekbarlayout;
      LinearLayout thicknessseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (thicknessseekbarlayout == null) {
        break missingId;
      }

      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every required view was found with a
      // matching type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Builds the binding from the local results. parentContainer and the cast root refer to the
      // same object, and the two included layouts are passed as their binding objects rather than
      // as raw views.
      return new ActivityImageToComicCoverImageLatestBinding((RelativeLayout) rootView, adjust,
          adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity, angleseekbar, backView,
          baseLayout, baseView, blocking, blurImage, blurseekbar, bottomlayout, btmLayout,
          btnMoreOptions, bubbleView, bubbleicon, bubbleiconselection, callouttxt, centericon,
          centerlayout, color, colorimageview, colorlayout, compareBtn, containerMain, crossicon,
          editText, fillBgItemtoolsLayout, fillitemslayout, fontRecyclerview, fontfcrossicon,
          fonticon, fonticonselcetion, framelayout, gradient, headerLayout, iconslayout,
          iconslayout02, imagePalette, inapplayoutBinding, incLayoutBinding, ivQuickSave,
          ivQuickSaveCrown, lefticon, leftlayout, mainImage, opacityseekbar, parentContainer,
          position, positionseekbarlayout, premium, premiumLayout, progressX, progressY, righticon,
          rightlayout, rlview, rvBubble, saveBtn, savelayout, savetxt, seekbarangle, seekbarblur,
          seekbaropacity, seekbarspacing, selectionFeatureLayout, shadowColor, shadowColorlayout,
          shadowItemtoolsLayout, shadowSeekX, shadowSeekY, shadowToolColorRecycler, shadowX,
          shadowY, shadowcolorimageview, shadowcrossicon, shadowimagePalette,
          spacingseekbarlayout, stickerHolderView, strokeItemtoolsLayout, strokecrossicon,
          styleLayout, stylecrossicon, text, textColorRecycler, textItemRecyclerview,
          textToolColorRecycler, textView18, textbgcolorchange, textlayout,
          texttoolcolorimageview, texttoolimagePalette, texttoollayout, texture,
          thicknessColorRecycler, thicknesscolorimageview, thicknessimagePalette, thicknessseekbar,
          thicknessseekbarlayout, tvsname, view);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // number into the package:type/name form so that the message names the layout id rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends bind with an exception instead of returning a binding with null fields. Every field of
    // a returned instance can therefore be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
