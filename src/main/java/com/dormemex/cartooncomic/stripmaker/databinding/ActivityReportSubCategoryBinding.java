/*
 * Wraps the inflated activity_report_sub_category layout and exposes typed references to its two
 * buttons, close icon, header text, radio group and six radio buttons. Both inflate overloads end
 * in bind, and bind can also be called directly on a root inflated elsewhere. bind resolves every
 * view once, so later code reads the public final fields instead of repeating lookups. A layout
 * that lacks any referenced ID fails inside bind, not later when a field is first used.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityReportSubCategoryBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; bind casts the root it is given to this
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnSubBack;

    @NonNull
    public final AppCompatButton btnSubSend;

    @NonNull
    public final ImageView ivSubClose;

    @NonNull
    public final RadioGroup radioGroupSubCategories;

    @NonNull
    public final AppCompatRadioButton rbDrugs;

    @NonNull
    public final AppCompatRadioButton rbHarassment;

    @NonNull
    public final AppCompatRadioButton rbNudity;

    @NonNull
    public final AppCompatRadioButton rbSomethingElse;

    @NonNull
    public final AppCompatRadioButton rbSuicide;

    @NonNull
    public final AppCompatRadioButton rbViolence;

    @NonNull
    public final TextView tvSubHeaderTitle;

    /**
     * Private, so bind is the only way to build an instance, and it calls this only after all
     * eleven lookups succeeded; no field is ever null.
     */
    private ActivityReportSubCategoryBinding(@NonNull final ConstraintLayout rootView, @NonNull final AppCompatButton btnSubBack, @NonNull final AppCompatButton btnSubSend, @NonNull final ImageView ivSubClose, @NonNull final RadioGroup radioGroupSubCategories, @NonNull final AppCompatRadioButton rbDrugs, @NonNull final AppCompatRadioButton rbHarassment, @NonNull final AppCompatRadioButton rbNudity, @NonNull final AppCompatRadioButton rbSomethingElse, @NonNull final AppCompatRadioButton rbSuicide, @NonNull final AppCompatRadioButton rbViolence, @NonNull final TextView tvSubHeaderTitle) {
        this.rootView = rootView;
        this.btnSubBack = btnSubBack;
        this.btnSubSend = btnSubSend;
        this.ivSubClose = ivSubClose;
        this.radioGroupSubCategories = radioGroupSubCategories;
        this.rbDrugs = rbDrugs;
        this.rbHarassment = rbHarassment;
        this.rbNudity = rbNudity;
        this.rbSomethingElse = rbSomethingElse;
        this.rbSuicide = rbSuicide;
        this.rbViolence = rbViolence;
        this.tvSubHeaderTitle = tvSubHeaderTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportSubCategoryBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportSubCategoryBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without attaching, so the inflated layout root is returned rather than the parent.
        final View root = inflater.inflate(R.layout.activity_report_sub_category, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportSubCategoryBinding bind(@NonNull final View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // ID; the return inside runs only when every lookup found its view.
        missingId: {
            id = R.id.btnSubBack;
            final AppCompatButton btnSubBack = ViewBindings.findChildViewById(rootView, id);
            if (btnSubBack == null) {
                break missingId;
            }

            id = R.id.btnSubSend;
            final AppCompatButton btnSubSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSubSend == null) {
                break missingId;
            }

            id = R.id.ivSubClose;
            final ImageView ivSubClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSubClose == null) {
                break missingId;
            }

            id = R.id.radioGroupSubCategories;
            final RadioGroup radioGroupSubCategories = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupSubCategories == null) {
                break missingId;
            }

            id = R.id.rbDrugs;
            final AppCompatRadioButton rbDrugs = ViewBindings.findChildViewById(rootView, id);
            if (rbDrugs == null) {
                break missingId;
            }

            id = R.id.rbHarassment;
            final AppCompatRadioButton rbHarassment = ViewBindings.findChildViewById(rootView, id);
            if (rbHarassment == null) {
                break missingId;
            }

            id = R.id.rbNudity;
            final AppCompatRadioButton rbNudity = ViewBindings.findChildViewById(rootView, id);
            if (rbNudity == null) {
                break missingId;
            }

            id = R.id.rbSomethingElse;
            final AppCompatRadioButton rbSomethingElse = ViewBindings.findChildViewById(rootView, id);
            if (rbSomethingElse == null) {
                break missingId;
            }

            id = R.id.rbSuicide;
            final AppCompatRadioButton rbSuicide = ViewBindings.findChildViewById(rootView, id);
            if (rbSuicide == null) {
                break missingId;
            }

            id = R.id.rbViolence;
            final AppCompatRadioButton rbViolence = ViewBindings.findChildViewById(rootView, id);
            if (rbViolence == null) {
                break missingId;
            }

            id = R.id.tvSubHeaderTitle;
            final TextView tvSubHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubHeaderTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when every
            // child was found.
            return new ActivityReportSubCategoryBinding((ConstraintLayout) rootView, btnSubBack, btnSubSend, ivSubClose, radioGroupSubCategories, rbDrugs, rbHarassment, rbNudity, rbSomethingElse, rbSuicide, rbViolence, tvSubHeaderTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so a missing
        // btnSubBack yields a message ending in id/btnSubBack.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
