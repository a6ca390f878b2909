/*
 * Binds the views of the layout activity_single_comic_new_latestui to typed, final fields so
 * callers can reach each one without doing their own id lookups. Both inflate overloads end in
 * bind, which looks up every required id in turn beneath the root and calls the private
 * constructor only when all are present. If any id is absent, the lookup stops at that id and ends
 * in a NullPointerException that names it, so a returned instance never holds a null field. The
 * root view must be a RelativeLayout, and getRoot returns that same object.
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
import com.dormemex.cartooncomic.stripmaker.StickerView_trial3.sticker.StickerHolderView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances hold only view references and no other state. The constructor is private, so the
 * static bind is the only way to obtain an instance, and the two inflate overloads reach it
 * through bind as well.
 */
public final class ActivitySingleComicNewLatestuiBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy is private and exposed only through getRoot. It is the exact
   * view passed to bind, cast to RelativeLayout, and is never searched for by id like the public
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared class of each field decides what bind accepts. The element with id adView must be
   * an AdView or a subclass, or the assignment in bind fails with a ClassCastException instead of
   * the missing-view message.
   */
  @NonNull
  public final AdView adView;

  /**
   * Like every public field here, this is final and assigned once in the constructor. If callers
   * later swap this view out of the hierarchy, the field keeps pointing at the old object.
   */
  @NonNull
  public final RelativeLayout addLayout;

  /**
   * This is typed as TextView, so any TextView subclass under this id, such as a Button, still
   * passes the assignment in bind.
   */
  @NonNull
  public final TextView adjust;

  /**
   * This is a LinearLayout despite the seekbar in its name. The SeekBar with the similar name is
   * the separate field adjustseekbaropacity, and each has its own id that must be present.
   */
  @NonNull
  public final LinearLayout adjustopacityseekbar;

  @NonNull
  public final LinearLayout adjustseekbarlayout;

  /**
   * This is a SeekBar. This class sets no range, progress or listener on it; it only holds the
   * reference.
   */
  @NonNull
  public final SeekBar adjustseekbaropacity;

  /**
   * This is found under R.id.ai_txt_bg. The field name is the camel-case form of that underscored
   * id, so searching the layout for the field name will not find it.
   */
  @NonNull
  public final ShapeableImageView aiTxtBg;

  /**
   * This is a LinearLayout. The SeekBar with a related name is the separate field seekbarangle,
   * looked up under its own id.
   */
  @NonNull
  public final LinearLayout angleseekbar;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final RelativeLayout baseView;

  @NonNull
  public final ConstraintLayout bgView;

  /**
   * ShapeableImageView is a Material subclass of ImageView, so this field can be passed wherever
   * an ImageView is expected. The layout, however, must use ShapeableImageView or a subclass for
   * this id.
   */
  @NonNull
  public final ShapeableImageView bgicon;

  @NonNull
  public final LinearLayout bgiconselection;

  @NonNull
  public final TextView bgtxt;

  @NonNull
  public final LinearLayout blurseekbar;

  @NonNull
  public final ConstraintLayout btmLayout;

  @NonNull
  public final ConstraintLayout bubbleView;

  @NonNull
  public final ShapeableImageView bubbleicon;

  @NonNull
  public final LinearLayout bubbleiconselection;

  @NonNull
  public final TextView callouttxt;

  /**
   * This is the androidx CardView. The layout element for this id must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ConstraintLayout cartoonView;

  /**
   * This is declared as a plain ImageView, unlike the ShapeableImageView icon fields near it, so a
   * plain ImageView in the layout is enough here.
   */
  @NonNull
  public final ImageView centericon;

  @NonNull
  public final LinearLayout centerlayout;

  @NonNull
  public final ShapeableImageView charicon;

  @NonNull
  public final LinearLayout chariconselection;

  @NonNull
  public final LinearLayout charlayout;

  @NonNull
  public final TextView chartxt;

  /**
   * This is a TextView even though it is named color. This class stores no color value in it or
   * anywhere else.
   */
  @NonNull
  public final TextView color;

  @NonNull
  public final ShapeableImageView colorimageview;

  @NonNull
  public final LinearLayout colorlayout;

  @NonNull
  public final ImageView crossicon;

  /**
   * This is the only EditText field in the class. A subclass used in the layout, such as
   * AppCompatEditText, still satisfies its type.
   */
  @NonNull
  public final EditText editText;

  /**
   * This is found under R.id.fill_Bg_itemtools_layout, an id that mixes underscores and capitals.
   * The field uses the camel-case form of that id.
   */
  @NonNull
  public final LinearLayout fillBgItemtoolsLayout;

  @NonNull
  public final RelativeLayout fillitemslayout;

  /**
   * This is found under R.id.font_recyclerview. Only the RecyclerView reference is held here; no
   * adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView fontRecyclerview;

  @NonNull
  public final ImageView fontfcrossicon;

  @NonNull
  public final ShapeableImageView fonticon;

  @NonNull
  public final LinearLayout fonticonselcetion;

  /**
   * This is the only FrameLayout field, found under the underscored id fram_sticker.
   */
  @NonNull
  public final FrameLayout framSticker;

  @NonNull
  public final TextView gradient;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout imagePalette;

  /**
   * This is found under R.id.iv_backgd. The underscored id maps to this camel-case field name.
   */
  @NonNull
  public final ImageView ivBackgd;

  @NonNull
  public final ImageView ivQuickSave;

  @NonNull
  public final ImageView ivQuickSaveCrown;

  @NonNull
  public final ImageView lefticon;

  @NonNull
  public final LinearLayout leftlayout;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final LinearLayout opacityseekbar;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionseekbarlayout;

  @NonNull
  public final ImageView premium;

  /**
   * This is found under R.id.premium_layout, while the ImageView named premium uses the plain id
   * premium. Both ids must be present.
   */
  @NonNull
  public final LinearLayout premiumLayout;

  /**
   * This is a TextView found under R.id.progress_x. Its partner progressY reads from progress_y.
   */
  @NonNull
  public final TextView progressX;

  @NonNull
  public final TextView progressY;

  @NonNull
  public final ImageView righticon;

  @NonNull
  public final LinearLayout rightlayout;

  /**
   * This is a RecyclerView found under R.id.rv_bubble. Only the reference is stored here, with no
   * adapter set up by this class.
   */
  @NonNull
  public final RecyclerView rvBubble;

  /**
   * This is found under R.id.save_btn and typed as CardView, not Button. Any click handling is
   * attached by callers to the card itself.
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
  public final RelativeLayout selctionlayout;

  @NonNull
  public final ConstraintLayout selectionFeatureLayout;

  /**
   * This is found under R.id.shadow_color. It is a TextView, separate from the LinearLayout
   * shadowColorlayout.
   */
  @NonNull
  public final TextView shadowColor;

  @NonNull
  public final LinearLayout shadowColorlayout;

  /**
   * This is found under R.id.shadow_itemtools_layout.
   */
  @NonNull
  public final LinearLayout shadowItemtoolsLayout;

  /**
   * This is a SeekBar found under R.id.shadow_seek_x. It is not the same view as the LinearLayout
   * field shadowX, which has its own id.
   */
  @NonNull
  public final SeekBar shadowSeekX;

  @NonNull
  public final SeekBar shadowSeekY;

  /**
   * This is found under R.id.shadow_tool_colorRecycler, an id that is part underscored and part
   * camel case.
   */
  @NonNull
  public final RecyclerView shadowToolColorRecycler;

  /**
   * This is a LinearLayout, not a SeekBar. Its id shadowX has no underscore, which distinguishes
   * it from shadow_seek_x.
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

  /**
   * This is declared as the app's own StickerHolderView type. The layout must use that class or a
   * subclass for this id, otherwise bind fails on the assignment.
   */
  @NonNull
  public final StickerHolderView stickerHolderView;

  /**
   * This is found under R.id.stroke_itemtools_layout.
   */
  @NonNull
  public final LinearLayout strokeItemtoolsLayout;

  @NonNull
  public final ImageView strokecrossicon;

  /**
   * This is found under R.id.style_layout. The ImageView field stylecrossicon has its own
   * unrelated id.
   */
  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final ImageView stylecrossicon;

  @NonNull
  public final TextView text;

  /**
   * This is found under R.id.text_colorRecycler. It is distinct from textToolColorRecycler, which
   * uses text_tool_colorRecycler.
   */
  @NonNull
  public final RecyclerView textColorRecycler;

  /**
   * This is found under R.id.text_item_recyclerview.
   */
  @NonNull
  public final RecyclerView textItemRecyclerview;

  @NonNull
  public final RecyclerView textToolColorRecycler;

  @NonNull
  public final TextView textView18;

  /**
   * This is a SeekBar despite its name, so callers read a progress value from it, not a color.
   */
  @NonNull
  public final SeekBar textbgcolorchange;

  @NonNull
  public final ConstraintLayout textlayout;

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

  /**
   * This is found under R.id.thickness_colorRecycler.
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

  /**
   * This is the last field, and its id is the last one bind checks before constructing the
   * binding.
   */
  @NonNull
  public final TextView tvsname;

  /**
   * The constructor only stores references and performs no checks, relying on bind to have already
   * rejected any null. Parameters follow the field order, and long runs of neighbours share a
   * type, such as LinearLayout or SeekBar. A reordering here, or at the call in bind, that keeps
   * the types lined up still compiles but silently binds the wrong view to a field.
   */
  private ActivitySingleComicNewLatestuiBinding(@NonNull RelativeLayout rootView,
      @NonNull AdView adView, @NonNull RelativeLayout addLayout, @NonNull TextView adjust,
      @NonNull LinearLayout adjustopacityseekbar, @NonNull LinearLayout adjustseekbarlayout,
      @NonNull SeekBar adjustseekbaropacity, @NonNull ShapeableImageView aiTxtBg,
      @NonNull LinearLayout angleseekbar, @NonNull LinearLayout backView,
      @NonNull RelativeLayout baseView, @NonNull ConstraintLayout bgView,
      @NonNull ShapeableImageView bgicon, @NonNull LinearLayout bgiconselection,
      @NonNull TextView bgtxt, @NonNull LinearLayout blurseekbar,
      @NonNull ConstraintLayout btmLayout, @NonNull ConstraintLayout bubbleView,
      @NonNull ShapeableImageView bubbleicon, @NonNull LinearLayout bubbleiconselection,
      @NonNull TextView callouttxt, @NonNull CardView cardview,
      @NonNull ConstraintLayout cartoonView, @NonNull ImageView centericon,
      @NonNull LinearLayout centerlayout, @NonNull ShapeableImageView charicon,
      @NonNull LinearLayout chariconselection, @NonNull LinearLayout charlayout,
      @NonNull TextView chartxt, @NonNull TextView color,
      @NonNull ShapeableImageView colorimageview, @NonNull LinearLayout colorlayout,
      @NonNull ImageView crossicon, @NonNull EditText editText,
      @NonNull LinearLayout fillBgItemtoolsLayout, @NonNull RelativeLayout fillitemslayout,
      @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fontfcrossicon,
      @NonNull ShapeableImageView fonticon, @NonNull LinearLayout fonticonselcetion,
      @NonNull FrameLayout framSticker, @NonNull TextView gradient,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout imagePalette,
      @NonNull ImageView ivBackgd, @NonNull ImageView ivQuickSave,
      @NonNull ImageView ivQuickSaveCrown, @NonNull ImageView lefticon,
      @NonNull LinearLayout leftlayout, @NonNull RelativeLayout mainlayout,
      @NonNull LinearLayout opacityseekbar, @NonNull TextView position,
      @NonNull LinearLayout positionseekbarlayout, @NonNull ImageView premium,
      @NonNull LinearLayout premiumLayout, @NonNull TextView progressX,
      @NonNull TextView progressY, @NonNull ImageView righticon, @NonNull LinearLayout rightlayout,
      @NonNull RecyclerView rvBubble, @NonNull CardView saveBtn, @NonNull LinearLayout savelayout,
      @NonNull TextView savetxt, @NonNull SeekBar seekbarangle, @NonNull SeekBar seekbarblur,
      @NonNull SeekBar seekbaropacity, @NonNull SeekBar seekbarspacing,
      @NonNull RelativeLayout selctionlayout, @NonNull ConstraintLayout selectionFeatureLayout,
      @NonNull TextView shadowColor, @NonNull LinearLayout shadowColorlayout,
      @NonNull LinearLayout shadowItemtoolsLayout, @NonNull SeekBar shadowSeekX,
      @NonNull SeekBar shadowSeekY, @NonNull RecyclerView shadowToolColorRecycler,
      @NonNull LinearLayout shadowX, @NonNull LinearLayout shadowY,
      @NonNull ShapeableImageView shadowcolorimageview, @NonNull ImageView shadowcrossicon,
      @NonNull LinearLayout shadowimagePalette, @NonNull LinearLayout spacingseekbarlayout,
      @NonNull StickerHolderView stickerHolderView, @NonNull LinearLayout strokeItemtoolsLayout,
      @NonNull ImageView strokecrossicon, @NonNull LinearLayout styleLayout,
      @NonNull ImageView stylecrossicon, @NonNull TextView text,
      @NonNull RecyclerView textColorRecycler, @NonNull RecyclerView textItemRecyclerview,
      @NonNull RecyclerView textToolColorRecycler, @NonNull TextView textView18,
      @NonNull SeekBar textbgcolorchange, @NonNull ConstraintLayout textlayout,
      @NonNull LinearLayout textnewtool, @NonNull ShapeableImageView texttoolcolorimageview,
      @NonNull LinearLayout texttoolimagePalette, @NonNull LinearLayout texttoollayout,
      @NonNull TextView texture, @NonNull RecyclerView thicknessColorRecycler,
      @NonNull ShapeableImageView thicknesscolorimageview,
      @NonNull LinearLayout thicknessimagePalette, @NonNull SeekBar thicknessseekbar,
      @NonNull LinearLayout thicknessseekbarlayout, @NonNull TextView tvsname) {
    // The root is stored apart from the looked-up views. It was never searched by id, so it is not
    // one of the id-bound fields unless the layout nests it that way.
    this.rootView = rootView;
    this.adView = adView;
    this.addLayout = addLayout;
    this.adjust = adjust;
    this.adjustopacityseekbar = adjustopacityseekbar;
    this.adjustseekbarlayout = adjustseekbarlayout;
    this.adjustseekbaropacity = adjustseekbaropacity;
    this.aiTxtBg = aiTxtBg;
    this.angleseekbar = angleseekbar;
    this.backView = backView;
    this.baseView = baseView;
    this.bgView = bgView;
    this.bgicon = bgicon;
    this.bgiconselection = bgiconselection;
    this.bgtxt = bgtxt;
    this.blurseekbar = blurseekbar;
    this.btmLayout = btmLayout;
    this.bubbleView = bubbleView;
    this.bubbleicon = bubbleicon;
    this.bubbleiconselection = bubbleiconselection;
    this.callouttxt = callouttxt;
    this.cardview = cardview;
    this.cartoonView = cartoonView;
    this.centericon = centericon;
    this.centerlayout = centerlayout;
    this.charicon = charicon;
    this.chariconselection = chariconselection;
    this.charlayout = charlayout;
    this.chartxt = chartxt;
    this.color = color;
    this.colorimageview = colorimageview;
    this.colorlayout = colorlayout;
    this.crossicon = crossicon;
    this.editText = editText;
    this.fillBgItemtoolsLayout = fillBgItemtoolsLayout;
    this.fillitemslayout = fillitemslayout;
    this.fontRecyclerview = fontRecyclerview;
    this.fontfcrossicon = fontfcrossicon;
    this.fonticon = fonticon;
    this.fonticonselcetion = fonticonselcetion;
    this.framSticker = framSticker;
    this.gradient = gradient;
    this.headerLayout = headerLayout;
    this.imagePalette = imagePalette;
    this.ivBackgd = ivBackgd;
    this.ivQuickSave = ivQuickSave;
    this.ivQuickSaveCrown = ivQuickSaveCrown;
    this.lefticon = lefticon;
    this.leftlayout = leftlayout;
    this.mainlayout = mainlayout;
    this.opacityseekbar = opacityseekbar;
    this.position = position;
    this.positionseekbarlayout = positionseekbarlayout;
    this.premium = premium;
    this.premiumLayout = premiumLayout;
    this.progressX = progressX;
    this.progressY = progressY;
    this.righticon = righticon;
    this.rightlayout = rightlayout;
    this.rvBubble = rvBubble;
    this.saveBtn = saveBtn;
    this.savelayout = savelayout;
    this.savetxt = savetxt;
    this.seekbarangle = seekbarangle;
    this.seekbarblur = seekbarblur;
    this.seekbaropacity = seekbaropacity;
    this.seekbarspacing = seekbarspacing;
    this.selctionlayout = selctionlayout;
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
    // The custom StickerHolderView is stored exactly like the platform views. No further setup is
    // done on it here.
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
    // The instance is complete once this last assignment runs, and from then on every field is
    // non-null and final.
    this.tvsname = tvsname;
  }

  /**
   * This meets the ViewBinding contract with the narrower return type RelativeLayout, so callers
   * get the concrete root type without casting. It returns the same object that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot resolve the root element's layout_ attributes
   * against a parent, so they are dropped. The view is returned unattached.
   */
  @NonNull
  public static ActivitySingleComicNewLatestuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is then added
   * to it with addView.
   */
  @NonNull
  public static ActivitySingleComicNewLatestuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it. Doing the add separately below means root is
    // always the inflated layout, whereas inflating with attachToRoot true would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_single_comic_new_latestui, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If an id is missing, the exception is thrown while the
      // view is already a child of parent.
      parent.addView(root);
    }
    // All id checks happen in bind, so both inflate paths throw the same NullPointerException as a
    // direct bind call when the layout lacks a required view.
    return bind(root);
  }

  /**
   * This also works on a view inflated elsewhere from this layout. rootView must be a
   * RelativeLayout, or the cast before the return throws a ClassCastException, and every listed id
   * must be found beneath it.
   */
  @NonNull
  public static ActivitySingleComicNewLatestuiBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id still held in 'id'.
    int id;
    // Each successful path ends in the return inside this labelled block, so control reaches the
    // code after the block only through one of its breaks.
    missingId: {
      // Lookups run in a fixed order, and the first id that fails ends the search, so the
      // exception names only that id even when several are absent. For example, if every id up to
      // bgView resolves but bgView does not, id holds R.id.bgView at the break and no later id is
      // ever looked up.
      id = R.id.adView;
      // findChildViewById returns a type inferred from the variable it is assigned to. A view of
      // an unrelated class under this id therefore fails here with a ClassCastException, not with
      // the missing-view message.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.addLayout;
      RelativeLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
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

      // The resource id is underscored while the local variable and field are camel case. The same
      // mapping repeats for every underscored id below.
      id = R.id.ai_txt_bg;
      ShapeableImageView aiTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (aiTxtBg == null) {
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

      id = R.id.baseView;
      RelativeLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgicon;
      ShapeableImageView bgicon = ViewBindings.findChildViewById(rootView, id);
      if (bgicon == null) {
        break missingId;
      }

      id = R.id.bgiconselection;
      LinearLayout bgiconselection = ViewBindings.findChildViewById(rootView, id);
      if (bgiconselection == null) {
        break missingId;
      }

      id = R.id.bgtxt;
      TextView bgtxt = ViewBindings.findChildViewById(rootView, id);
      if (bgtxt == null) {
        break missingId;
      }

      id = R.id.blurseekbar;
      LinearLayout blurseekbar = ViewBindings.findChildViewById(rootView, id);
      if (blurseekbar == null) {
        break missingId;
      }

      id = R.id.btmLayout;
      ConstraintLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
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

      // The layout element must be the androidx CardView class, because the assignment checks
      // against that exact type or its subclasses.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cartoonView;
      ConstraintLayout cartoonView = ViewBindings.findChildViewById(rootView, id);
      if (cartoonView == null) {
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

      id = R.id.charicon;
      ShapeableImageView charicon = ViewBindings.findChildViewById(rootView, id);
      if (charicon == null) {
        break missingId;
      }

      id = R.id.chariconselection;
      LinearLayout chariconselection = ViewBindings.findChildViewById(rootView, id);
      if (chariconselection == null) {
        break missingId;
      }

      id = R.id.charlayout;
      LinearLayout charlayout = ViewBindings.findChildViewById(rootView, id);
      if (charlayout == null) {
        break missingId;
      }

      id = R.id.chartxt;
      TextView chartxt = ViewBindings.findChildViewById(rootView, id);
      if (chartxt == null) {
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

      id = R.id.crossicon;
      ImageView crossicon = ViewBindings.findChildViewById(rootView, id);
      if (crossicon == null) {
        break missingId;
      }

      // A plain EditText or any subclass of it in the layout passes this check.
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
      RelativeLayout fillitemslayout = ViewBindings.findChildViewById(rootView, id);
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

      // The underscored id fram_sticker maps to the local and field framSticker.
      id = R.id.fram_sticker;
      FrameLayout framSticker = ViewBindings.findChildViewById(rootView, id);
      if (framSticker == null) {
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

      id = R.id.imagePalette;
      LinearLayout imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      id = R.id.iv_backgd;
      ImageView ivBackgd = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgd == null) {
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

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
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

      id = R.id.premium;
      ImageView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      // premium_layout is checked separately from premium above, and a missing one stops the
      // binding just as any other would.
      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      // progress_x and progress_y are TextViews. A ProgressBar under these ids would fail the
      // assignment, not the null check.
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

      id = R.id.rv_bubble;
      RecyclerView rvBubble = ViewBindings.findChildViewById(rootView, id);
      if (rvBubble == null) {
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

      id = R.id.selctionlayout;
      RelativeLayout selctionlayout = ViewBindings.findChildViewById(rootView, id);
      if (selctionlayout == null) {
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

      // The shadow seek bars and the shadowX and shadowY layouts use different ids and are all
      // required. Losing any one of them ends the binding.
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

      // This id has no underscore, so it is distinct from shadow_seek_x and resolves to a
      // LinearLayout.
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

      // StickerHolderView is an app class. Renaming or moving that class without updating the
      // layout causes a mismatch at this assignment.
      id = R.id.stickerHolderView;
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

      // R.id.text is looked up like any other id in the subtree of rootView, and only the first
      // match found is used.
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

      // This field's name follows its id, textView18, exactly, with no camel-case conversion
      // needed.
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // This is a SeekBar under textbgcolorchange. The null check here concerns only presence; the
      // type was already enforced by the assignment.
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

      id = R.id.thicknessseekbarlayout;
      LinearLayout thicknessseekbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (thicknessseekbarlayout == null) {
        break missingId;
      }

      // This is the final lookup. Passing this check means every variable passed to the
      // constructor below is non-null.
      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type throws
      // a ClassCastException here, after all the id lookups have already succeeded.
      return new ActivitySingleComicNewLatestuiBinding((RelativeLayout) rootView, adView,
          addLayout, adjust, adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity,
          aiTxtBg, angleseekbar, backView, baseView, bgView, bgicon, bgiconselection, bgtxt,
          blurseekbar, btmLayout, bubbleView, bubbleicon, bubbleiconselection, callouttxt, cardview,
          cartoonView, centericon, centerlayout, charicon, chariconselection, charlayout, chartxt,
          color, colorimageview, colorlayout, crossicon, editText, fillBgItemtoolsLayout,
          fillitemslayout, fontRecyclerview, fontfcrossicon, fonticon, fonticonselcetion,
          framSticker, gradient, headerLayout, imagePalette, ivBackgd, ivQuickSave,
          ivQuickSaveCrown, lefticon, leftlayout, mainlayout, opacityseekbar, position,
          positionseekbarlayout, premium, premiumLayout, progressX, progressY, righticon,
          rightlayout, rvBubble, saveBtn, savelayout, savetxt, seekbarangle, seekbarblur,
          seekbaropacity, seekbarspacing, selctionlayout, selectionFeatureLayout, shadowColor,
          shadowColorlayout, shadowItemtoolsLayout, shadowSeekX, shadowSeekY,
          shadowToolColorRecycler, shadowX, shadowY, shadowcolorimageview, shadowcrossicon,
          shadowimagePalette, spacingseekbarlayout, stickerHolderView, strokeItemtoolsLayout,
          strokecrossicon, styleLayout, stylecrossicon, text, textColorRecycler,
          textItemRecyclerview, textToolColorRecycler, textView18, textbgcolorchange, textlayout,
          textnewtool, texttoolcolorimageview, texttoolimagePalette, texttoollayout, texture,
          thicknessColorRecycler, thicknesscolorimageview, thicknessimagePalette, thicknessseekbar,
          thicknessseekbarlayout, tvsname);
    }
    // This is reached only through a break. getResourceName converts the held int back into its
    // package:id/name form, so in the bgView example the message ends with id/bgView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved id name, so the log shows which element the layout lacks.
    // No partial binding is returned, and callers that need to survive an incomplete layout must
    // catch this around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
