/*
 * Gives typed access to each view the activity_text_comic_cover_page_latest layout must contain,
 * so callers use fields instead of id lookups. Both inflate methods build the tree from that
 * layout and pass its top view to bind, which looks up each required id under that view, stops at
 * the first one it cannot find and throws a NullPointerException naming it, and otherwise hands
 * every view to the private constructor. The top view must be a RelativeLayout and is kept twice,
 * as rootView, returned by getRoot, and as the public field main. An instance holds only view
 * references; each inflate or bind call makes a new one.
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
 * Implementing ViewBinding lets code that knows only that interface reach the top view through
 * getRoot. Instances can only come from bind, directly or through inflate, because the constructor
 * is private, so a caller never holds a binding whose required views were not all found.
 */
public final class ActivityTextComicCoverPageLatestBinding implements ViewBinding {
    /**
     * The top view of the bound tree, the same object that bind stores in main. It is private and
     * exposed only through getRoot, which narrows the interface's return type to RelativeLayout.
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
     * This class sets no range, progress or listener on any SeekBar field; it only holds the
     * reference that bind found.
     */
    @NonNull
    public final SeekBar adjustseekbaropacity;

    @NonNull
    public final LinearLayout angleseekbar;

    @NonNull
    public final LinearLayout backView;

    /**
     * Bound to the id base_layout. Field names drop each underscore of the id and capitalise the
     * letter after it, so base_layout becomes baseLayout and fill_Bg_itemtools_layout becomes
     * fillBgItemtoolsLayout; ids without underscores, such as baseView, keep their spelling.
     */
    @NonNull
    public final RelativeLayout baseLayout;

    @NonNull
    public final RelativeLayout baseView;

    @NonNull
    public final LinearLayout blurseekbar;

    @NonNull
    public final LinearLayout bottomlayout;

    @NonNull
    public final ConstraintLayout btmLayout;

    @NonNull
    public final ConstraintLayout bubbleView;

    /**
     * Typed as the Material library's ShapeableImageView, so bind accepts only a view of that
     * class or a subclass under this id; a plain ImageView there would fail with a
     * ClassCastException, not the missing-view error.
     */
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
     * Typed as EditText, so the view under this id must be an EditText or a subclass for bind to
     * succeed.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout fillBgItemtoolsLayout;

    @NonNull
    public final LinearLayout fillitemslayout;

    /**
     * This class gives no RecyclerView field an adapter or layout manager; it only holds the view
     * found under the id.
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
     * Bound to the id iconslayout_02; removing the underscore leaves the digits joined to the rest
     * of the name, giving iconslayout02.
     */
    @NonNull
    public final RelativeLayout iconslayout02;

    @NonNull
    public final LinearLayout imagePalette;

    @NonNull
    public final ImageView ivQuickSave;

    @NonNull
    public final ImageView lefticon;

    @NonNull
    public final LinearLayout leftlayout;

    /**
     * Not looked up by id. bind casts the top view into this field, so main and getRoot() return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final ImageView mainImage;

    @NonNull
    public final LinearLayout opacityseekbar;

    @NonNull
    public final TextView position;

    @NonNull
    public final LinearLayout positionseekbarlayout;

    /**
     * Bound to the id progress_x, and progressY below to progress_y, by the same underscore rule
     * as the other fields.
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
     * Bound to the id save_btn and typed as CardView, so the view under that id must be a CardView
     * or a subclass.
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
     * Typed as StickerHolderView from this app's own package; bind looks it up like every other
     * view, so a layout whose view under this id is of another class fails with a
     * ClassCastException.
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

    /**
     * Private, so bind is its only caller. The parameter order must match the argument order in
     * bind's final call exactly; many parameters share a type (LinearLayout, SeekBar,
     * RecyclerView, TextView), so two swapped arguments would still compile and silently bind the
     * wrong views to fields.
     */
    private ActivityTextComicCoverPageLatestBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView adjust, @NonNull LinearLayout adjustopacityseekbar,
            @NonNull LinearLayout adjustseekbarlayout, @NonNull SeekBar adjustseekbaropacity,
            @NonNull LinearLayout angleseekbar, @NonNull LinearLayout backView,
            @NonNull RelativeLayout baseLayout, @NonNull RelativeLayout baseView,
            @NonNull LinearLayout blurseekbar, @NonNull LinearLayout bottomlayout,
            @NonNull ConstraintLayout btmLayout, @NonNull ConstraintLayout bubbleView,
            @NonNull ShapeableImageView bubbleicon, @NonNull LinearLayout bubbleiconselection,
            @NonNull TextView callouttxt, @NonNull ImageView centericon,
            @NonNull LinearLayout centerlayout, @NonNull TextView color,
            @NonNull ShapeableImageView colorimageview, @NonNull LinearLayout colorlayout,
            @NonNull ImageView crossicon, @NonNull EditText editText,
            @NonNull LinearLayout fillBgItemtoolsLayout, @NonNull LinearLayout fillitemslayout,
            @NonNull RecyclerView fontRecyclerview, @NonNull ImageView fontfcrossicon,
            @NonNull ShapeableImageView fonticon, @NonNull LinearLayout fonticonselcetion,
            @NonNull RelativeLayout framelayout, @NonNull TextView gradient,
            @NonNull ConstraintLayout headerLayout, @NonNull RelativeLayout iconslayout,
            @NonNull RelativeLayout iconslayout02, @NonNull LinearLayout imagePalette,
            @NonNull ImageView ivQuickSave, @NonNull ImageView lefticon,
            @NonNull LinearLayout leftlayout, @NonNull RelativeLayout main,
            @NonNull ImageView mainImage, @NonNull LinearLayout opacityseekbar,
            @NonNull TextView position, @NonNull LinearLayout positionseekbarlayout,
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
            @NonNull LinearLayout styleLayout, @NonNull ImageView stylecrossicon,
            @NonNull TextView text, @NonNull RecyclerView textColorRecycler,
            @NonNull RecyclerView textItemRecyclerview, @NonNull RecyclerView textToolColorRecycler,
            @NonNull SeekBar textbgcolorchange, @NonNull ConstraintLayout textlayout,
            @NonNull ShapeableImageView texttoolcolorimageview,
            @NonNull LinearLayout texttoolimagePalette, @NonNull LinearLayout texttoollayout,
            @NonNull TextView texture, @NonNull RecyclerView thicknessColorRecycler,
            @NonNull ShapeableImageView thicknesscolorimageview,
            @NonNull LinearLayout thicknessimagePalette, @NonNull SeekBar thicknessseekbar,
            @NonNull LinearLayout thicknessseekbarlayout, @NonNull TextView tvsname) {
        // Plain assignments with no checks of their own; the non-null guarantee comes from bind,
        // which reaches this constructor only after every lookup has passed.
        this.rootView = rootView;
        this.adjust = adjust;
        this.adjustopacityseekbar = adjustopacityseekbar;
        this.adjustseekbarlayout = adjustseekbarlayout;
        this.adjustseekbaropacity = adjustseekbaropacity;
        this.angleseekbar = angleseekbar;
        this.backView = backView;
        this.baseLayout = baseLayout;
        this.baseView = baseView;
        this.blurseekbar = blurseekbar;
        this.bottomlayout = bottomlayout;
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
        this.ivQuickSave = ivQuickSave;
        this.lefticon = lefticon;
        this.leftlayout = leftlayout;
        // Receives the same object as rootView above, because bind passes the cast top view both
        // as the first argument and as main.
        this.main = main;
        this.mainImage = mainImage;
        this.opacityseekbar = opacityseekbar;
        this.position = position;
        this.positionseekbarlayout = positionseekbarlayout;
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
     * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast of their
     * own.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // After inflate this is the layout's own top view, never the parent passed in, because
        // inflate always inflates with attachToRoot set to false.
        return rootView;
    }

    /**
     * Passes a null parent and attachToParent false, so the returned tree is detached. With no
     * parent at inflate time, LayoutInflater has no parent to build layout params for the top
     * view, and its layout_ attributes have nothing to be resolved against until the view is added
     * somewhere.
     */
    @NonNull
    public static ActivityTextComicCoverPageLatestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies layout params for the top view during inflation. When
     * attachToParent is true, the view is also added to parent; in that case parent must not be
     * null, since addView is called on it directly.
     */
    @NonNull
    public static ActivityTextComicCoverPageLatestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is wanted. With true,
        // LayoutInflater would return parent instead of the inflated view, and bind would then
        // search parent's tree and cast parent to RelativeLayout. Inflating detached and adding by
        // hand keeps root equal to the layout's top view in both cases.
        View root = inflater.inflate(R.layout.activity_text_comic_cover_page_latest, parent, false);
        // The @Nullable parent is only safe when this is false; with true and a null parent,
        // addView throws a NullPointerException before any binding is made.
        if (attachToParent) {
            // Adds root as the last child of parent, using the layout params built for it during
            // inflation. This happens before bind runs, so if bind then throws for a missing view,
            // root stays attached to parent.
            parent.addView(root);
        }
        // bind may throw, in which case no binding is returned; root is then already inflated and,
        // when attachToParent was true, already in parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree has every required id, not only one inflated by this class.
     * rootView must be a RelativeLayout. Each lookup is checked for null before the next one
     * starts, and only when all pass is a binding built, so a returned instance never holds a null
     * field.
     */
    @NonNull
    public static ActivityTextComicCoverPageLatestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        // The labelled block gives every failed lookup a single exit: a break jumps past the
        // return to the code that builds the error message, which therefore appears once instead
        // of after each check. The return inside the block is the only normal way out.
        missingId: {
            // id is assigned before each lookup rather than passed as a literal, so that at any
            // break it still holds the id that just failed.
            id = R.id.adjust;
            // ViewBindings.findChildViewById searches the views under rootView, not rootView
            // itself, and returns null when none carries the id. Its generic result is cast to the
            // type of the local variable, so a view with the right id but the wrong class throws a
            // ClassCastException here, not the missing-view error. If several views share an id,
            // whichever the search reaches first is bound.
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

            // The id here is base_layout while the field is baseLayout; the next lookup, baseView,
            // is a different id, so both views must exist in the layout.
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

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // One of the ids with mixed case and underscores; the lookup uses it exactly as
            // written in the layout, so renaming the id there without changing this reference
            // breaks the build at the R.id reference.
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

            id = R.id.ivQuickSave;
            ImageView ivQuickSave = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickSave == null) {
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

            // No lookup for main: the top view is cast directly. The cast sits between the
            // leftlayout and mainImage checks, so a top view that is not a RelativeLayout throws a
            // ClassCastException here only if every earlier lookup has passed. If, say,
            // R.id.adjust is missing, the NullPointerException naming adjust is thrown first and
            // this cast is never reached.
            RelativeLayout main = (RelativeLayout) rootView;

            // Lookups resume after the cast in the same order as the fields and constructor
            // parameters, which fixes which id is reported when several are missing.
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

            // Found through the same child search as the platform views, so the custom class needs
            // nothing special here beyond having this id in the tree.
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

            // Worked case: if every id from adjust through stylecrossicon is found but R.id.text
            // is absent, the break here leaves id equal to R.id.text, the lookups after it never
            // run, and the message names the id text, even if tvsname is missing too.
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

            // The last check; getting past it means every required id was found and every cast
            // succeeded.
            id = R.id.tvsname;
            TextView tvsname = ViewBindings.findChildViewById(rootView, id);
            if (tvsname == null) {
                break missingId;
            }

            // The cast of rootView repeats the one made for main, so the first argument and main
            // are the same object. Arguments are positional and must follow the constructor's
            // parameter order exactly.
            return new ActivityTextComicCoverPageLatestBinding((RelativeLayout) rootView, adjust,
                    adjustopacityseekbar, adjustseekbarlayout, adjustseekbaropacity, angleseekbar,
                    backView, baseLayout, baseView, blurseekbar, bottomlayout, btmLayout,
                    bubbleView, bubbleicon, bubbleiconselection, callouttxt, centericon,
                    centerlayout, color, colorimageview, colorlayout, crossicon, editText,
                    fillBgItemtoolsLayout, fillitemslayout, fontRecyclerview, fontfcrossicon,
                    fonticon, fonticonselcetion, framelayout, gradient, headerLayout, iconslayout,
                    iconslayout02, imagePalette, ivQuickSave, lefticon, leftlayout, main, mainImage,
                    opacityseekbar, position, positionseekbarlayout, progressX, progressY, righticon,
                    rightlayout, rlview, rvBubble, saveBtn, savelayout, savetxt, seekbarangle,
                    seekbarblur, seekbaropacity, seekbarspacing, selectionFeatureLayout, shadowColor,
                    shadowColorlayout, shadowItemtoolsLayout, shadowSeekX, shadowSeekY,
                    shadowToolColorRecycler, shadowX, shadowY, shadowcolorimageview, shadowcrossicon,
                    shadowimagePalette, spacingseekbarlayout, stickerHolderView, strokeItemtoolsLayout,
                    strokecrossicon, styleLayout, stylecrossicon, text, textColorRecycler,
                    textItemRecyclerview, textToolColorRecycler, textbgcolorchange, textlayout,
                    texttoolcolorimageview, texttoolimagePalette, texttoollayout, texture,
                    thicknessColorRecycler, thicknesscolorimageview, thicknessimagePalette,
                    thicknessseekbar, thicknessseekbarlayout, tvsname);
        }
        // Reached only through a break, so id is the first required view that was not found.
        // getResourceName gives the fully qualified name, for example
        // "com.dormemex.cartooncomic.stripmaker:id/tvsname" when the last check failed. It throws
        // Resources.NotFoundException instead if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // String.concat appends the resource name to the fixed prefix. The exception type is
        // NullPointerException even though nothing was dereferenced, so code that wants to tell a
        // missing view from other failures has to catch that type and read the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
