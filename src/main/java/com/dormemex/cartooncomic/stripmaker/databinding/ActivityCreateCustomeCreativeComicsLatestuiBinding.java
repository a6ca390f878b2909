/*
 * Gives typed access to the views of one activity layout, so callers reach them through fields
 * instead of repeated lookups. The two-argument-plus inflate builds the view tree from
 * R.layout.activity_create_custome_creative_comics_latestui, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each required child by its R.id and calls the private
 * constructor only once every lookup has succeeded, so a binding never exists with a null field. A
 * layout that lacks any of the expected ids makes bind throw instead. Apart from these view
 * references the object holds no state, and getRoot returns the tree's RelativeLayout root.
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
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one final reference per required view, plus the root. An instance can only come from bind,
 * directly or through inflate, because the constructor is private. The references point at live
 * views, so the binding stays tied to the one tree it was built from and should not be reused for
 * another inflation.
 */
public final class ActivityCreateCustomeCreativeComicsLatestuiBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed view to RelativeLayout, so a
   * layout whose root is any other class fails with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the view found under R.id.AIlayout; like every public field here it is final,
   * assigned once in the constructor and non-null after a successful bind.
   */
  @NonNull
  public final RelativeLayout AIlayout;

  @NonNull
  public final TextView adjust;

  /**
   * A LinearLayout, not a SeekBar; the SeekBar with a similar name is adjustseekbaropacity.
   */
  @NonNull
  public final LinearLayout adjustopacityseekbar;

  @NonNull
  public final LinearLayout adjustseekbarlayout;

  /**
   * The actual SeekBar for this control; adjustopacityseekbar and adjustseekbarlayout are
   * LinearLayouts.
   */
  @NonNull
  public final SeekBar adjustseekbaropacity;

  /**
   * A LinearLayout despite its name; the SeekBar is seekbarangle.
   */
  @NonNull
  public final LinearLayout angleseekbar;

  @NonNull
  public final LinearLayout backView;

  /**
   * Comes from R.id.base_layout, so searching the layout XML for the field name will not find it;
   * look for the underscored id instead.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout baseView;

  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final ShapeableImageView bgicon;

  @NonNull
  public final LinearLayout bgiconselection;

  @NonNull
  public final TextView bgtxt;

  /**
   * A LinearLayout; the blur SeekBar itself is seekbarblur.
   */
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

  @NonNull
  public final ConstraintLayout cartoonView;

  @NonNull
  public final RecyclerView categoryView;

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

  @NonNull
  public final TextView color;

  @NonNull
  public final ShapeableImageView colorimageview;

  @NonNull
  public final LinearLayout colorlayout;

  /**
   * Never looked up by id: bind fills it by casting the root, so it is the same object as rootView
   * and as getRoot's result. Changing its visibility or children affects the whole screen.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView crossicon;

  /**
   * Typed as the app's own CustomPathImageView. If the view under R.id.custom_frame in the layout
   * is a different class, bind fails with ClassCastException at that lookup rather than returning
   * a binding.
   */
  @NonNull
  public final CustomPathImageView customFrame;

  @NonNull
  public final EditText editText;

  /**
   * Bound from R.id.fill_Bg_itemtools_layout; the mixed capitals in the id become camel case here.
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
  public final ShapeableImageView fonticon;

  @NonNull
  public final LinearLayout fonticonselcetion;

  /**
   * Bound from R.id.fram_sticker, a FrameLayout; it is separate from stickerHolderView, which has
   * its own id and type.
   */
  @NonNull
  public final FrameLayout framSticker;

  @NonNull
  public final TextView gradient;

  @NonNull
  public final TextView gradientText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout imagePalette;

  /**
   * Bound from R.id.image_view_ai.
   */
  @NonNull
  public final ShapeableImageView imageViewAi;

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

  /**
   * A LinearLayout; the opacity SeekBar is seekbaropacity, and adjustseekbaropacity is a separate
   * SeekBar.
   */
  @NonNull
  public final LinearLayout opacityseekbar;

  /**
   * A TextView, not a positioning control.
   */
  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionseekbarlayout;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final LinearLayout premiumLayout;

  /**
   * A TextView, not a ProgressBar, despite its name; it is bound from R.id.progress_x, and
   * progressY comes from R.id.progress_y.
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

  @NonNull
  public final RecyclerView rvBubble;

  /**
   * A CardView bound from R.id.save_btn. savelayout and savetxt are separate views with their own
   * ids.
   */
  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final LinearLayout savelayout;

  @NonNull
  public final TextView savetxt;

  /**
   * This and the next three fields are the SeekBars whose LinearLayout counterparts are
   * angleseekbar, blurseekbar, opacityseekbar and spacingseekbarlayout.
   */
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
   * A TextView bound from R.id.shadow_color; it is a different view from shadowColorlayout, whose
   * id has no underscore.
   */
  @NonNull
  public final TextView shadowColor;

  @NonNull
  public final LinearLayout shadowColorlayout;

  @NonNull
  public final LinearLayout shadowItemtoolsLayout;

  /**
   * The SeekBar bound from R.id.shadow_seek_x; shadowX is a LinearLayout with its own id, and the
   * same split holds for shadowSeekY and shadowY.
   */
  @NonNull
  public final SeekBar shadowSeekX;

  @NonNull
  public final SeekBar shadowSeekY;

  @NonNull
  public final RecyclerView shadowToolColorRecycler;

  /**
   * LinearLayouts, unlike shadowSeekX and shadowSeekY, which are the SeekBars.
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
   * Typed as the app's StickerHolderView; a layout entry of another class under
   * R.id.stickerHolderView makes bind throw ClassCastException.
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

  @NonNull
  public final RecyclerView textColorRecycler;

  @NonNull
  public final FrameLayout textFrameView;

  @NonNull
  public final RecyclerView textItemRecyclerview;

  @NonNull
  public final RecyclerView textToolColorRecycler;

  @NonNull
  public final TextView textView18;

  /**
   * A SeekBar, not a color picker, despite its name.
   */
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

  @NonNull
  public final RecyclerView thicknessColorRecycler;

  @NonNull
  public final ShapeableImageView thicknesscolorimageview;

  @NonNull
  public final LinearLayout thicknessimagePalette;

  /**
   * Here the bare name is the SeekBar and thicknessseekbarlayout is the LinearLayout, the reverse
   * of the angle, blur and opacity pairs.
   */
  @NonNull
  public final SeekBar thicknessseekbar;

  @NonNull
  public final LinearLayout thicknessseekbarlayout;

  @NonNull
  public final TextView tvsname;

  /**
   * Takes every view positionally, in the same order as the fields. Many parameters share a type,
   * such as LinearLayout, SeekBar or TextView, so two swapped arguments in the call from bind
   * would still compile and would silently bind the wrong views. Keep this list and that call in
   * lockstep when adding or removing a view.
   */
  private ActivityCreateCustomeCreativeComicsLatestuiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout AIlayout, @NonNull TextView adjust,
      @NonNull LinearLayout adjustopacityseekbar, @NonNull LinearLayout adjustseekbarlayout,
      @NonNull SeekBar adjustseekbaropacity, @NonNull LinearLayout angleseekbar,
      @NonNull LinearLayout backView, @NonNull RelativeLayout baseLayout,
      @NonNull RelativeLayout baseView, @NonNull ConstraintLayout bgView,
      @NonNull ShapeableImageView bgicon, @NonNull LinearLayout bgiconselection,
      @NonNull TextView bgtxt, @NonNull LinearLayout blurseekbar,
      @NonNull ConstraintLayout btmLayout, @NonNull ConstraintLayout bubbleView,
      @NonNull ShapeableImageView bubbleicon, @NonNull LinearLayout bubbleiconselection,
      @NonNull TextView callouttxt, @NonNull ConstraintLayout cartoonView,
      @NonNull RecyclerView categoryView, @NonNull ImageView centericon,
      @NonNull LinearLayout centerlayout, @NonNull ShapeableImageView charicon,
      @NonNull LinearLayout chariconselection, @NonNull LinearLayout charlayout,
      @NonNull TextView chartxt, @NonNull TextView color,
      @NonNull ShapeableImageView colorimageview, @NonNull LinearLayout colorlayout,
      @NonNull RelativeLayout content, @NonNull ImageView crossicon,
      @NonNull CustomPathImageView customFrame, @NonNull EditText editText,
      @NonNull LinearLayout fillBgItemtoolsLayout, @NonNull LinearLayout fillitemslayout,
      @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fontfcrossicon,
      @NonNull ShapeableImageView fonticon, @NonNull LinearLayout fonticonselcetion,
      @NonNull FrameLayout framSticker, @NonNull TextView gradient, @NonNull TextView gradientText,
      @NonNull ConstraintLayout headerLayout, @NonNull LinearLayout imagePalette,
      @NonNull ShapeableImageView imageViewAi, @NonNull ImageView ivQuickSave,
      @NonNull ImageView ivQuickSaveCrown, @NonNull ImageView lefticon,
      @NonNull LinearLayout leftlayout, @NonNull ImageView mainImage,
      @NonNull LinearLayout opacityseekbar, @NonNull TextView position,
      @NonNull LinearLayout positionseekbarlayout, @NonNull ImageView premium,
      @NonNull LinearLayout premiumLayout, @NonNull TextView progressX,
      @NonNull TextView progressY, @NonNull ImageView righticon,
      @NonNull LinearLayout rightlayout, @NonNull RecyclerView rlview,
      @NonNull RecyclerView rvBubble, @NonNull CardView saveBtn,
      @NonNull LinearLayout savelayout, @NonNull TextView savetxt,
      @NonNull SeekBar seekbarangle, @NonNull SeekBar seekbarblur,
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
      @NonNull RecyclerView textColorRecycler, @NonNull FrameLayout textFrameView,
      @NonNull RecyclerView textItemRecyclerview, @NonNull RecyclerView textToolColorRecycler,
      @NonNull TextView textView18, @NonNull SeekBar textbgcolorchange,
      @NonNull ConstraintLayout textlayout, @NonNull ShapeableImageView texttoolcolorimageview,
      @NonNull LinearLayout texttoolimagePalette, @NonNull LinearLayout texttoollayout,
      @NonNull TextView texture, @NonNull RecyclerView thicknessColorRecycler,
      @NonNull ShapeableImageView thicknesscolorimageview,
      @NonNull LinearLayout thicknessimagePalette, @NonNull SeekBar thicknessseekbar,
      @NonNull LinearLayout thicknessseekbarlayout, @NonNull TextView tvsname) {
    // Each final field is assigned exactly once, and nothing here reads another field, so the
    // order of these assignments has no effect.
    this.rootView = rootView;
    this.AIlayout = AIlayout;
    this.adjust = adjust;
    this.adjustopacityseekbar = adjustopacityseekbar;
    this.adjustseekbarlayout = adjustseekbarlayout;
    this.adjustseekbaropacity = adjustseekbaropacity;
    this.angleseekbar = angleseekbar;
    this.backView = backView;
    this.baseLayout = baseLayout;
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
    this.cartoonView = cartoonView;
    this.categoryView = categoryView;
    this.centericon = centericon;
    this.centerlayout = centerlayout;
    this.charicon = charicon;
    this.chariconselection = chariconselection;
    this.charlayout = charlayout;
    this.chartxt = chartxt;
    this.color = color;
    this.colorimageview = colorimageview;
    this.colorlayout = colorlayout;
    this.content = content;
    this.crossicon = crossicon;
    this.customFrame = customFrame;
    this.editText = editText;
    this.fillBgItemtoolsLayout = fillBgItemtoolsLayout;
    this.fillitemslayout = fillitemslayout;
    this.fontRecyclerview = fontRecyclerview;
    this.fontfcrossicon = fontfcrossicon;
    this.fonticon = fonticon;
    this.fonticonselcetion = fonticonselcetion;
    this.framSticker = framSticker;
    this.gradient = gradient;
    this.gradientText = gradientText;
    this.headerLayout = headerLayout;
    this.imagePalette = imagePalette;
    this.imageViewAi = imageViewAi;
    this.ivQuickSave = ivQuickSave;
    this.ivQuickSaveCrown = ivQuickSaveCrown;
    this.lefticon = lefticon;
    this.leftlayout = leftlayout;
    this.mainImage = mainImage;
    this.opacityseekbar = opacityseekbar;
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
    this.stickerHolderView = stickerHolderView;
    this.strokeItemtoolsLayout = strokeItemtoolsLayout;
    this.strokecrossicon = strokecrossicon;
    this.styleLayout = styleLayout;
    this.stylecrossicon = stylecrossicon;
    this.text = text;
    this.textColorRecycler = textColorRecycler;
    this.textFrameView = textFrameView;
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
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent is known; the result is not attached anywhere.
   */
  @NonNull
  public static ActivityCreateCustomeCreativeComicsLatestuiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot create LayoutParams for the root, so the layout_
    // attributes on the XML root are ignored until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, LayoutInflater uses it to build LayoutParams for the root even if
   * attachToParent is false. A caller passing true must also pass a non-null parent, because
   * addView is then called on it.
   */
  @NonNull
  public static ActivityCreateCustomeCreativeComicsLatestuiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true, LayoutInflater would return the parent
    // instead of the new root, and bind would search the wrong tree and the cast to RelativeLayout
    // would no longer apply to the layout's own root.
    View root = inflater.inflate(R.layout.activity_create_custome_creative_comics_latestui, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps root as the view bound below. ViewGroup.addView with one argument
      // appends it as the parent's last child, using the LayoutParams set during inflation.
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception thrown by bind, after the tree may already
    // have been added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree built by inflate or elsewhere, such as a layout set on an activity. It fails
   * with NullPointerException when a required id is missing and with ClassCastException when the
   * root or a found view has an unexpected class.
   */
  @NonNull
  public static ActivityCreateCustomeCreativeComicsLatestuiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed and the error path can name it.
    int id;
    // Every null check below breaks out of this block. Normal completion returns from inside it,
    // so the code after the block runs only when some view is missing. Checks run in this fixed
    // order and stop at the first failure: if both bgicon and tvsname were missing, only bgicon's
    // id would be reported.
    missingId: {
      // id is reassigned before each lookup, which keeps it equal to the id being searched when a
      // break happens.
      id = R.id.AIlayout;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself. The generic result is cast to the declared local type at this assignment.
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

      // The id is base_layout while the neighboring baseView keeps its id unchanged; the two are
      // distinct views.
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

      id = R.id.cartoonView;
      ConstraintLayout cartoonView = ViewBindings.findChildViewById(rootView, id);
      if (cartoonView == null) {
        break missingId;
      }

      id = R.id.categoryView;
      RecyclerView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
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

      // The root is not searched for, since findChildViewById skips rootView itself; content is
      // filled by a cast, and the same view becomes rootView in the constructor call.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.crossicon;
      ImageView crossicon = ViewBindings.findChildViewById(rootView, id);
      if (crossicon == null) {
        break missingId;
      }

      // The first lookup with a custom view class. A ClassCastException here means the layout
      // entry under custom_frame is not a CustomPathImageView.
      id = R.id.custom_frame;
      CustomPathImageView customFrame = ViewBindings.findChildViewById(rootView, id);
      if (customFrame == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // Id and field differ in form: fill_Bg_itemtools_layout becomes fillBgItemtoolsLayout.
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

      // The underscored id font_recyclerview fills fontRecyclerview.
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

      id = R.id.gradientText;
      TextView gradientText = ViewBindings.findChildViewById(rootView, id);
      if (gradientText == null) {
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

      // The underscored id image_view_ai fills imageViewAi.
      id = R.id.image_view_ai;
      ShapeableImageView imageViewAi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAi == null) {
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

      // The underscored id premium_layout fills premiumLayout, separate from the premium ImageView
      // looked up just before.
      id = R.id.premium_layout;
      LinearLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      // progress_x and progress_y are looked up as TextViews; a ProgressBar or SeekBar under
      // either id would fail the cast.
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

      // The underscored id rv_bubble fills rvBubble, separate from the bubbleView
      // ConstraintLayout.
      id = R.id.rv_bubble;
      RecyclerView rvBubble = ViewBindings.findChildViewById(rootView, id);
      if (rvBubble == null) {
        break missingId;
      }

      // The id save_btn must refer to a CardView, or the assignment throws ClassCastException.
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

      // These four lookups expect SeekBar instances. Their similarly named LinearLayouts are
      // looked up separately under other ids.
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

      // shadow_color and shadowColorlayout are two different ids, so renaming one in the layout
      // does not affect the other's lookup.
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

      // shadow_seek_x and shadow_seek_y are the SeekBars; the LinearLayouts shadowX and shadowY
      // are found separately a few lookups later.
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

      // The second custom view type checked. Its class must match StickerHolderView, or bind
      // throws before a binding is returned.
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

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The underscored id text_colorRecycler fills textColorRecycler, distinct from
      // text_tool_colorRecycler further down.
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

      // Looked up as a SeekBar, so changing this view to another widget in the layout would break
      // binding.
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

      // The underscored id thickness_colorRecycler fills thicknessColorRecycler.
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

      // The last required lookup; reaching the constructor call below means every id above was
      // found.
      id = R.id.tvsname;
      TextView tvsname = ViewBindings.findChildViewById(rootView, id);
      if (tvsname == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and content, cast earlier, is the same object.
      // The arguments must stay in the constructor's parameter order.
      return new ActivityCreateCustomeCreativeComicsLatestuiBinding((RelativeLayout) rootView,
          AIlayout, adjust, adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity,
          angleseekbar, backView, baseLayout, baseView, bgView, bgicon, bgiconselection, bgtxt,
          blurseekbar, btmLayout, bubbleView, bubbleicon, bubbleiconselection, callouttxt,
          cartoonView, categoryView, centericon, centerlayout, charicon, chariconselection,
          charlayout, chartxt, color, colorimageview, colorlayout, content, crossicon, customFrame,
          editText, fillBgItemtoolsLayout, fillitemslayout, fontRecyclerview, fontfcrossicon,
          fonticon, fonticonselcetion, framSticker, gradient, gradientText, headerLayout,
          imagePalette, imageViewAi, ivQuickSave, ivQuickSaveCrown, lefticon, leftlayout, mainImage,
          opacityseekbar, position, positionseekbarlayout, premium, premiumLayout, progressX,
          progressY, righticon, rightlayout, rlview, rvBubble, saveBtn, savelayout, savetxt,
          seekbarangle, seekbarblur, seekbaropacity, seekbarspacing, selctionlayout,
          selectionFeatureLayout, shadowColor, shadowColorlayout, shadowItemtoolsLayout,
          shadowSeekX, shadowSeekY, shadowToolColorRecycler, shadowX, shadowY, shadowcolorimageview,
          shadowcrossicon, shadowimagePalette, spacingseekbarlayout, stickerHolderView,
          strokeItemtoolsLayout, strokecrossicon, styleLayout, stylecrossicon, text,
          textColorRecycler, textFrameView, textItemRecyclerview, textToolColorRecycler, textView18,
          textbgcolorchange, textlayout, texttoolcolorimageview, texttoolimagePalette,
          texttoollayout, texture, thicknessColorRecycler, thicknesscolorimageview,
          thicknessimagePalette, thicknessseekbar, thicknessseekbarlayout, tvsname);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns it into the resource's full name, such as the package, type and entry,
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at inflate or bind time rather
    // than later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
