/*
 * Binds the activity_save layout to typed fields for its header, footer and the save, share and
 * fit option controls, each made of a card, an icon and a label. inflate inflates the layout,
 * optionally attaches it, and hands the root to bind; bind can also be called on a root inflated
 * elsewhere. bind looks up twenty-one descendants in a fixed order and takes a twenty-second,
 * main, by casting the root itself. Any missing ID stops the lookups and raises an exception
 * naming that ID, so a constructed binding never holds a null field.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivitySaveBinding implements ViewBinding {
    /**
     * Same object as main; bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names are the layout IDs with underscores removed and camel case applied: back_btn
     * becomes backBtn, cl_BottomLayout becomes clBottomLayout, so search the layout by the ID used
     * in bind.
     */
    @NonNull
    public final CardView backBtn;

    @NonNull
    public final LinearLayout backView;

    @NonNull
    public final ConstraintLayout clBottomLayout;

    @NonNull
    public final ConstraintLayout clFitOption;

    @NonNull
    public final ConstraintLayout clHeaderOption;

    @NonNull
    public final ConstraintLayout clMainFooter;

    @NonNull
    public final ConstraintLayout clSave;

    @NonNull
    public final ConstraintLayout clShare;

    @NonNull
    public final CardView cvFitOption;

    @NonNull
    public final CardView cvSave;

    @NonNull
    public final CardView cvShare;

    @NonNull
    public final ImageView ivFit;

    @NonNull
    public final ImageView ivHomeBtn;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivUser;

    /**
     * The layout root itself, not a child; it is the same view as rootView and getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final TextView textFeature;

    @NonNull
    public final TextView tvFit;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvShare;

    /**
     * Private; only bind calls it, after every lookup has returned a non-null view.
     */
    private ActivitySaveBinding(@NonNull final ConstraintLayout rootView, @NonNull final CardView backBtn, @NonNull final LinearLayout backView, @NonNull final ConstraintLayout clBottomLayout, @NonNull final ConstraintLayout clFitOption, @NonNull final ConstraintLayout clHeaderOption, @NonNull final ConstraintLayout clMainFooter, @NonNull final ConstraintLayout clSave, @NonNull final ConstraintLayout clShare, @NonNull final CardView cvFitOption, @NonNull final CardView cvSave, @NonNull final CardView cvShare, @NonNull final ImageView ivFit, @NonNull final ImageView ivHomeBtn, @NonNull final ImageView ivSave, @NonNull final ImageView ivShare, @NonNull final ImageView ivUser, @NonNull final ConstraintLayout main, @NonNull final RelativeLayout rlParent, @NonNull final TextView textFeature, @NonNull final TextView tvFit, @NonNull final TextView tvSave, @NonNull final TextView tvShare) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.backView = backView;
        this.clBottomLayout = clBottomLayout;
        this.clFitOption = clFitOption;
        this.clHeaderOption = clHeaderOption;
        this.clMainFooter = clMainFooter;
        this.clSave = clSave;
        this.clShare = clShare;
        this.cvFitOption = cvFitOption;
        this.cvSave = cvSave;
        this.cvShare = cvShare;
        this.ivFit = ivFit;
        this.ivHomeBtn = ivHomeBtn;
        this.ivSave = ivSave;
        this.ivShare = ivShare;
        this.ivUser = ivUser;
        this.main = main;
        this.rlParent = rlParent;
        this.textFeature = textFeature;
        this.tvFit = tvFit;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySaveBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root;
        // attachToRoot stays false so the layout root, not the parent, reaches bind.
        final View root = inflater.inflate(R.layout.activity_save, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySaveBinding bind(@NonNull final View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A null result at any step breaks out of this block with id set to that view's ID; only a
        // complete set of twenty-one lookups reaches the return inside.
        missingId: {
            id = R.id.back_btn;
            final CardView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.backView;
            final LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.cl_BottomLayout;
            final ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (clBottomLayout == null) {
                break missingId;
            }

            id = R.id.cl_FitOption;
            final ConstraintLayout clFitOption = ViewBindings.findChildViewById(rootView, id);
            if (clFitOption == null) {
                break missingId;
            }

            id = R.id.cl_headerOption;
            final ConstraintLayout clHeaderOption = ViewBindings.findChildViewById(rootView, id);
            if (clHeaderOption == null) {
                break missingId;
            }

            id = R.id.cl_MainFooter;
            final ConstraintLayout clMainFooter = ViewBindings.findChildViewById(rootView, id);
            if (clMainFooter == null) {
                break missingId;
            }

            id = R.id.cl_Save;
            final ConstraintLayout clSave = ViewBindings.findChildViewById(rootView, id);
            if (clSave == null) {
                break missingId;
            }

            id = R.id.cl_Share;
            final ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
            if (clShare == null) {
                break missingId;
            }

            id = R.id.cv_FitOption;
            final CardView cvFitOption = ViewBindings.findChildViewById(rootView, id);
            if (cvFitOption == null) {
                break missingId;
            }

            id = R.id.cv_Save;
            final CardView cvSave = ViewBindings.findChildViewById(rootView, id);
            if (cvSave == null) {
                break missingId;
            }

            id = R.id.cv_Share;
            final CardView cvShare = ViewBindings.findChildViewById(rootView, id);
            if (cvShare == null) {
                break missingId;
            }

            id = R.id.iv_Fit;
            final ImageView ivFit = ViewBindings.findChildViewById(rootView, id);
            if (ivFit == null) {
                break missingId;
            }

            id = R.id.iv_homeBtn;
            final ImageView ivHomeBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeBtn == null) {
                break missingId;
            }

            id = R.id.iv_Save;
            final ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.iv_Share;
            final ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivUser;
            final ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
            if (ivUser == null) {
                break missingId;
            }

            // The root's own ID is not searched for, because ViewBindings.findChildViewById looks
            // only through the root's descendants; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the remaining lookups.
            final ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rlParent;
            final RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
            if (rlParent == null) {
                break missingId;
            }

            id = R.id.text_feature;
            final TextView textFeature = ViewBindings.findChildViewById(rootView, id);
            if (textFeature == null) {
                break missingId;
            }

            id = R.id.tv_Fit;
            final TextView tvFit = ViewBindings.findChildViewById(rootView, id);
            if (tvFit == null) {
                break missingId;
            }

            id = R.id.tv_Save;
            final TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_Share;
            final TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // rootView is cast again and passed as both rootView and main, so both fields point at
            // the same view.
            return new ActivitySaveBinding((ConstraintLayout) rootView, backBtn, backView, clBottomLayout,
                    clFitOption, clHeaderOption, clMainFooter, clSave, clShare, cvFitOption, cvSave, cvShare, ivFit,
                    ivHomeBtn, ivSave, ivShare, ivUser, main, rlParent, textFeature, tvFit, tvSave, tvShare);
        }
        // Runs only after a break; id holds the first ID that was not found, so later IDs are
        // never checked or reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
