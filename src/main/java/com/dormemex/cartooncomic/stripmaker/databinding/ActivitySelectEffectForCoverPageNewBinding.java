/*
 * Binds the activity_select_effect_for_cover_page_new layout, which holds a header with a back
 * card and title, a message text, a male and female choice made of cards, layouts and labels, and
 * a ViewPager. The inflate overloads inflate the layout without attaching, optionally add it to a
 * parent, and pass the root to bind. bind finds twelve descendants by ID in a fixed order and
 * takes main from the root itself; the first missing ID stops the process with an exception naming
 * it. Every field of a returned binding is therefore non-null.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivitySelectEffectForCoverPageNewBinding implements ViewBinding {
    /**
     * Same object as main; bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView backBtn;

    @NonNull
    public final CardView femaleCard;

    @NonNull
    public final TextView femaleTxt;

    @NonNull
    public final LinearLayout femalelayout;

    @NonNull
    public final LinearLayout genderselectionlayout;

    @NonNull
    public final RelativeLayout header;

    /**
     * The layout root, not a child view; it equals rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final CardView malecard;

    /**
     * Found like any other child; a view with this ID that is not a ViewPager fails with
     * ClassCastException during the lookup.
     */
    @NonNull
    public final ViewPager malefemaleviewpager;

    @NonNull
    public final LinearLayout malelayout;

    @NonNull
    public final TextView maletext;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtmsg;

    /**
     * Private; bind calls it only once all twelve lookups have succeeded.
     */
    private ActivitySelectEffectForCoverPageNewBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final CardView backBtn, @NonNull final CardView femaleCard, @NonNull final TextView femaleTxt,
            @NonNull final LinearLayout femalelayout, @NonNull final LinearLayout genderselectionlayout,
            @NonNull final RelativeLayout header, @NonNull final ConstraintLayout main,
            @NonNull final CardView malecard, @NonNull final ViewPager malefemaleviewpager,
            @NonNull final LinearLayout malelayout, @NonNull final TextView maletext, @NonNull final TextView title,
            @NonNull final TextView txtmsg) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.femaleCard = femaleCard;
        this.femaleTxt = femaleTxt;
        this.femalelayout = femalelayout;
        this.genderselectionlayout = genderselectionlayout;
        this.header = header;
        this.main = main;
        this.malecard = malecard;
        this.malefemaleviewpager = malefemaleviewpager;
        this.malelayout = malelayout;
        this.maletext = maletext;
        this.title = title;
        this.txtmsg = txtmsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectEffectForCoverPageNewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Uses a null parent and false, so the inflated root is detached and has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectEffectForCoverPageNewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root; the parent only supplies
        // layout params, and attaching happens through addView below.
        final View root = inflater.inflate(R.layout.activity_select_effect_for_cover_page_new, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectEffectForCoverPageNewBinding bind(@NonNull final View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A missing view breaks out of this labeled block with id set to its ID; the return inside
        // is reached only when all twelve lookups succeed.
        missingId: {
            id = R.id.back_btn;
            final CardView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.female_card;
            final CardView femaleCard = ViewBindings.findChildViewById(rootView, id);
            if (femaleCard == null) {
                break missingId;
            }

            id = R.id.female_txt;
            final TextView femaleTxt = ViewBindings.findChildViewById(rootView, id);
            if (femaleTxt == null) {
                break missingId;
            }

            id = R.id.femalelayout;
            final LinearLayout femalelayout = ViewBindings.findChildViewById(rootView, id);
            if (femalelayout == null) {
                break missingId;
            }

            id = R.id.genderselectionlayout;
            final LinearLayout genderselectionlayout = ViewBindings.findChildViewById(rootView, id);
            if (genderselectionlayout == null) {
                break missingId;
            }

            id = R.id.header;
            final RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches only descendants, so the root is cast
            // instead of looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            final ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.malecard;
            final CardView malecard = ViewBindings.findChildViewById(rootView, id);
            if (malecard == null) {
                break missingId;
            }

            id = R.id.malefemaleviewpager;
            final ViewPager malefemaleviewpager = ViewBindings.findChildViewById(rootView, id);
            if (malefemaleviewpager == null) {
                break missingId;
            }

            id = R.id.malelayout;
            final LinearLayout malelayout = ViewBindings.findChildViewById(rootView, id);
            if (malelayout == null) {
                break missingId;
            }

            id = R.id.maletext;
            final TextView maletext = ViewBindings.findChildViewById(rootView, id);
            if (maletext == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txtmsg;
            final TextView txtmsg = ViewBindings.findChildViewById(rootView, id);
            if (txtmsg == null) {
                break missingId;
            }

            // rootView and main receive the same cast root, so both fields reference one view.
            return new ActivitySelectEffectForCoverPageNewBinding((ConstraintLayout) rootView, backBtn, femaleCard,
                    femaleTxt, femalelayout, genderselectionlayout, header, main, malecard, malefemaleviewpager,
                    malelayout, maletext, title, txtmsg);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/entry name, so a missing txtmsg yields a message ending in id/txtmsg.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
