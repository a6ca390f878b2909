/*
 * Binds the views of the activity_ai_comic_story_latest layout to typed final fields, so callers
 * reach them without repeated findViewById calls. Control starts at inflate, which inflates the
 * layout and may attach it to a parent, and ends in bind, which looks up each view by its R.id and
 * passes them all to the private constructor. Most views are required: the first one bind cannot
 * find ends the lookup and raises a NullPointerException that names that id. Four views (backBtn,
 * ivQuickSave, ivQuickSaveCrown, nextIv) are looked up without a check and may be null. The object
 * holds only these references, and getRoot returns the layout's RelativeLayout root.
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
import com.dormemex.cartooncomic.stripmaker.customecollage.CustomPathImageView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Immutable holder of view references for one inflated copy of the layout. An instance can only
 * come from bind, so every field marked NonNull has already passed a null check there. Holding the
 * object keeps every view in the tree reachable for as long as the reference lives.
 */
public final class ActivityAiComicStoryLatestBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. Its type is
   * RelativeLayout because bind casts the view it is given to that class, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.Ai_txt_img_layout, whose spelling differs from the field name, so search the
   * layout for the id, not the field name, when changing it.
   */
  @NonNull
  public final ConstraintLayout AiTxtImgLayout;

  /**
   * The field keeps the capital letter of R.id.Frameimage, because each field name follows its id
   * with only underscores turned into camel case.
   */
  @NonNull
  public final ImageView Frameimage;

  @NonNull
  public final TextView adjust;

  @NonNull
  public final LinearLayout adjustopacityseekbar;

  @NonNull
  public final LinearLayout adjustseekbarlayout;

  @NonNull
  public final SeekBar adjustseekbaropacity;

  @NonNull
  public final ImageView aiicon;

  @NonNull
  public final RelativeLayout aiiconlayout;

  @NonNull
  public final ImageView aitext;

  @NonNull
  public final LinearLayout angleseekbar;

  /**
   * May be null: bind looks up R.id.back_btn without a check, so callers must test it before use,
   * unlike saveBtn, which is required.
   */
  @Nullable
  public final CardView backBtn;

  @NonNull
  public final LinearLayout backView;

  /**
   * Comes from R.id.base_layout and is a separate view from baseView (R.id.baseView), even though
   * both are RelativeLayouts with near-identical names.
   */
  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final RelativeLayout baseView;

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
  public final ImageView crossicon;

  /**
   * Typed with the project's CustomPathImageView class; if the view at R.id.customeframeview is of
   * another class, bind fails with a ClassCastException at the assignment rather than with the
   * missing-view error.
   */
  @NonNull
  public final CustomPathImageView customeframeview;

  @NonNull
  public final EditText editText;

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

  @NonNull
  public final RelativeLayout framelayout;

  @NonNull
  public final TextView gradient;

  /**
   * Typed as plain View, so only View methods are reachable here without a cast, whatever the
   * element at R.id.headerLayout actually is.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final LinearLayout imagePalette;

  /**
   * May be null; bind fetches R.id.ivQuickSave without a check.
   */
  @Nullable
  public final ImageView ivQuickSave;

  /**
   * May be null, and its lookup is separate from ivQuickSave's, so either one can be present while
   * the other is absent.
   */
  @Nullable
  public final ImageView ivQuickSaveCrown;

  @NonNull
  public final ImageView lefticon;

  @NonNull
  public final LinearLayout leftlayout;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final CardView maincard;

  /**
   * May be null; it comes from R.id.next_iv with no check in bind.
   */
  @Nullable
  public final ImageView nextIv;

  @NonNull
  public final LinearLayout opacityseekbar;

  @NonNull
  public final TextView position;

  @NonNull
  public final LinearLayout positionseekbarlayout;

  @NonNull
  public final ImageView premium;

  @NonNull
  public final LinearLayout premiumLayout;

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
   * Required, unlike backBtn, the other CardView button field: a layout without R.id.save_btn
   * makes bind throw.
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
  public final LinearLayout selectionFeatureLayout;

  @NonNull
  public final TextView shadowColor;

  @NonNull
  public final LinearLayout shadowColorlayout;

  @NonNull
  public final LinearLayout shadowItemtoolsLayout;

  @NonNull
  public final SeekBar shadowSeekX;

  @NonNull
  public final SeekBar shadowSeekY;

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
   * Typed with the project's StickerHolderView class; like customeframeview, a view of another
   * class at this id ends bind in a ClassCastException.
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

  @NonNull
  public final TextView txtmsg;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and many share
   * a type (LinearLayout, SeekBar, RecyclerView, TextView), so reordering parameters here without
   * the same change in bind's call would still compile but would store the wrong views in the
   * fields.
   */
  private ActivityAiComicStoryLatestBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout AiTxtImgLayout, @NonNull ImageView Frameimage,
      @NonNull TextView adjust, @NonNull LinearLayout adjustopacityseekbar,
      @NonNull LinearLayout adjustseekbarlayout, @NonNull SeekBar adjustseekbaropacity,
      @NonNull ImageView aiicon, @NonNull RelativeLayout aiiconlayout, @NonNull ImageView aitext,
      @NonNull LinearLayout angleseekbar, @Nullable CardView backBtn, @NonNull LinearLayout backView,
      @NonNull RelativeLayout baseLayout, @NonNull RelativeLayout baseView,
      @NonNull LinearLayout blurseekbar, @NonNull ConstraintLayout btmLayout,
      @NonNull ConstraintLayout bubbleView, @NonNull ShapeableImageView bubbleicon,
      @NonNull LinearLayout bubbleiconselection, @NonNull TextView callouttxt,
      @NonNull ImageView centericon, @NonNull LinearLayout centerlayout, @NonNull TextView color,
      @NonNull ShapeableImageView colorimageview, @NonNull LinearLayout colorlayout,
      @NonNull ImageView crossicon, @NonNull CustomPathImageView customeframeview,
      @NonNull EditText editText, @NonNull LinearLayout fillBgItemtoolsLayout,
      @NonNull LinearLayout fillitemslayout, @NonNull RecyclerView fontRecyclerview,
      @NonNull ImageView fontfcrossicon, @NonNull ShapeableImageView fonticon,
      @NonNull LinearLayout fonticonselcetion, @NonNull RelativeLayout framelayout,
      @NonNull TextView gradient, @NonNull View headerLayout,
      @NonNull LinearLayout imagePalette, @Nullable ImageView ivQuickSave,
      @Nullable ImageView ivQuickSaveCrown, @NonNull ImageView lefticon,
      @NonNull LinearLayout leftlayout, @NonNull ImageView mainImage, @NonNull CardView maincard,
      @Nullable ImageView nextIv, @NonNull LinearLayout opacityseekbar, @NonNull TextView position,
      @NonNull LinearLayout positionseekbarlayout, @NonNull ImageView premium,
      @NonNull LinearLayout premiumLayout, @NonNull TextView progressX,
      @NonNull TextView progressY, @NonNull ImageView righticon, @NonNull LinearLayout rightlayout,
      @NonNull RecyclerView rlview, @NonNull RecyclerView rvBubble, @NonNull CardView saveBtn,
      @NonNull LinearLayout savelayout, @NonNull TextView savetxt,
      @NonNull SeekBar seekbarangle, @NonNull SeekBar seekbarblur,
      @NonNull SeekBar seekbaropacity, @NonNull SeekBar seekbarspacing,
      @NonNull LinearLayout selectionFeatureLayout, @NonNull TextView shadowColor,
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
      @NonNull LinearLayout thicknessseekbarlayout, @NonNull TextView tvsname,
      @NonNull TextView txtmsg) {
    // Each argument goes into the field of the same name; no argument is checked here, because
    // bind has already rejected the required ones that were null.
    this.rootView = rootView;
    this.AiTxtImgLayout = AiTxtImgLayout;
    this.Frameimage = Frameimage;
    this.adjust = adjust;
    this.adjustopacityseekbar = adjustopacityseekbar;
    this.adjustseekbarlayout = adjustseekbarlayout;
    this.adjustseekbaropacity = adjustseekbaropacity;
    this.aiicon = aiicon;
    this.aiiconlayout = aiiconlayout;
    this.aitext = aitext;
    this.angleseekbar = angleseekbar;
    // This and the assignments to ivQuickSave, ivQuickSaveCrown and nextIv may store null; every
    // other field receives a view that bind has checked.
    this.backBtn = backBtn;
    this.backView = backView;
    this.baseLayout = baseLayout;
    this.baseView = baseView;
    this.blurseekbar = blurseekbar;
    this.btmLayout = btmLayout;
    this.bubbleView = bubbleView;
    this.bubbleicon = bubbleicon;
    this.bubbleiconselection = bubbleiconselection;
    this.callouttxt = callouttxt;
    this.centericon = centericon;
    this.centerlayout = centerlayout;
    this.color = color;
    this.colorimageview = colorimageview;
    this.colorlayout = colorlayout;
    this.crossicon = crossicon;
    this.customeframeview = customeframeview;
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
    this.imagePalette = imagePalette;
    this.ivQuickSave = ivQuickSave;
    this.ivQuickSaveCrown = ivQuickSaveCrown;
    this.lefticon = lefticon;
    this.leftlayout = leftlayout;
    this.mainImage = mainImage;
    this.maincard = maincard;
    this.nextIv = nextIv;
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
    this.txtmsg = txtmsg;
  }

  /**
   * Satisfies ViewBinding by returning the stored root with its narrower RelativeLayout type, so
   * callers can hand it straight to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a screen with no parent container: the layout is inflated detached, with
   * no parent to supply layout params.
   */
  @NonNull
  public static ActivityAiComicStoryLatestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the three-argument form never touches
    // the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because it is dereferenced to add the root; when false, parent may be null.
   */
  @NonNull
  public static ActivityAiComicStoryLatestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so parent only supplies layout params and
    // inflate returns the layout's own root instead of the parent. That return value is what bind
    // needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_ai_comic_story_latest, parent, false);
    // Adding the root by hand only after inflation keeps the returned view the layout's root in
    // both cases; with attachToParent true and a null parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated tree makes bind throw here. When attachToParent
    // is true, the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree. rootView must be the RelativeLayout root of
   * this layout. Required views are checked in a fixed order, and the first missing one is the id
   * named in the exception, even if later ones are missing too.
   */
  @NonNull
  public static ActivityAiComicStoryLatestBinding bind(@NonNull View rootView) {
    // Holds the id of the required view being checked, so the code after the labeled block can
    // report exactly which lookup failed.
    int id;
    // Labeled block: any break leaves it with id still set to the failing view's id, and control
    // falls through to the throw at its end. Only a full pass reaches the return inside.
    missingId: {
      // Each required step sets id before its lookup, so the error report stays correct whatever
      // order the steps are in.
      id = R.id.Ai_txt_img_layout;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with the right id but the wrong class fails here with a ClassCastException, not as a
      // missing view.
      ConstraintLayout AiTxtImgLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means this id is not under rootView. Breaking at once skips every later
      // lookup and the constructor call.
      if (AiTxtImgLayout == null) {
        break missingId;
      }

      id = R.id.Frameimage;
      ImageView Frameimage = ViewBindings.findChildViewById(rootView, id);
      if (Frameimage == null) {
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

      id = R.id.aiicon;
      ImageView aiicon = ViewBindings.findChildViewById(rootView, id);
      if (aiicon == null) {
        break missingId;
      }

      id = R.id.aiiconlayout;
      RelativeLayout aiiconlayout = ViewBindings.findChildViewById(rootView, id);
      if (aiiconlayout == null) {
        break missingId;
      }

      id = R.id.aitext;
      ImageView aitext = ViewBindings.findChildViewById(rootView, id);
      if (aitext == null) {
        break missingId;
      }

      id = R.id.angleseekbar;
      LinearLayout angleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (angleseekbar == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      CardView backBtn = ViewBindings.findChildViewById(rootView, R.id.back_btn);

      // The optional back_btn lookup just above leaves id unchanged, which is harmless because it
      // never breaks. The next required check resets id before it can be reported.
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      // R.id.base_layout and R.id.baseView are two different ids, each checked on its own, so both
      // elements must be in the layout.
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

      id = R.id.crossicon;
      ImageView crossicon = ViewBindings.findChildViewById(rootView, id);
      if (crossicon == null) {
        break missingId;
      }

      // The custom class is resolved at this assignment, so the layout must hold a
      // CustomPathImageView, or a subclass of it, under R.id.customeframeview.
      id = R.id.customeframeview;
      CustomPathImageView customeframeview = ViewBindings.findChildViewById(rootView, id);
      if (customeframeview == null) {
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

      // Requires only that some View has this id; its concrete class does not matter to bind.
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imagePalette;
      LinearLayout imagePalette = ViewBindings.findChildViewById(rootView, id);
      if (imagePalette == null) {
        break missingId;
      }

      // Optional lookup with no id update and no break: a null here is passed straight to the
      // constructor. Making this view required would need the same id-then-check pattern as its
      // neighbours.
      ImageView ivQuickSave = ViewBindings.findChildViewById(rootView, R.id.ivQuickSave);

      // Checked independently of ivQuickSave just above, so the layout may carry either one, both,
      // or neither.
      ImageView ivQuickSaveCrown = ViewBindings.findChildViewById(rootView, R.id.ivQuickSaveCrown);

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

      id = R.id.maincard;
      CardView maincard = ViewBindings.findChildViewById(rootView, id);
      if (maincard == null) {
        break missingId;
      }

      // Optional like ivQuickSave; the local may be null when it reaches the constructor.
      ImageView nextIv = ViewBindings.findChildViewById(rootView, R.id.next_iv);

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

      // Required check for R.id.save_btn: if it is missing, the error names save_btn, not
      // back_btn, whose optional lookup came earlier.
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

      id = R.id.selectionFeatureLayout;
      LinearLayout selectionFeatureLayout = ViewBindings.findChildViewById(rootView, id);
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

      // As with customeframeview, the element under R.id.stickerHolderView must be a
      // StickerHolderView or subclass for the assignment to succeed.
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

      // Last required check; only after it passes does control reach the constructor call, so a
      // partly bound object is never created.
      id = R.id.txtmsg;
      TextView txtmsg = ViewBindings.findChildViewById(rootView, id);
      if (txtmsg == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have passed. The argument order must match the
      // constructor's parameter list exactly.
      return new ActivityAiComicStoryLatestBinding((RelativeLayout) rootView, AiTxtImgLayout,
          Frameimage, adjust, adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity,
          aiicon, aiiconlayout, aitext, angleseekbar, backBtn, backView, baseLayout, baseView,
          blurseekbar, btmLayout, bubbleView, bubbleicon, bubbleiconselection, callouttxt, centericon,
          centerlayout, color, colorimageview, colorlayout, crossicon, customeframeview, editText,
          fillBgItemtoolsLayout, fillitemslayout, fontRecyclerview, fontfcrossicon, fonticon,
          fonticonselcetion, framelayout, gradient, headerLayout, imagePalette, ivQuickSave,
          ivQuickSaveCrown, lefticon, leftlayout, mainImage, maincard, nextIv, opacityseekbar,
          position, positionseekbarlayout, premium, premiumLayout, progressX, progressY, righticon,
          rightlayout, rlview, rvBubble, saveBtn, savelayout, savetxt, seekbarangle, seekbarblur,
          seekbaropacity, seekbarspacing, selectionFeatureLayout, shadowColor, shadowColorlayout,
          shadowItemtoolsLayout, shadowSeekX, shadowSeekY, shadowToolColorRecycler, shadowX, shadowY,
          shadowcolorimageview, shadowcrossicon, shadowimagePalette, spacingseekbarlayout,
          stickerHolderView, strokeItemtoolsLayout, strokecrossicon, styleLayout, stylecrossicon,
          text, textColorRecycler, textItemRecyclerview, textToolColorRecycler, textView18,
          textbgcolorchange, textlayout, texttoolcolorimageview, texttoolimagePalette,
          texttoollayout, texture, thicknessColorRecycler, thicknesscolorimageview,
          thicknessimagePalette, thicknessseekbar, thicknessseekbarlayout, tvsname, txtmsg);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into a readable name of the form package:id/entry, for example ending in id/backView when
    // that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view ends binding with a NullPointerException rather than a null field,
    // so a layout change that drops or renames such an id fails as soon as the screen is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
