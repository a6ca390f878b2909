/*
 * Binds the activity_report_success layout, whose LinearLayout root holds one required button,
 * btnSuccessDoneClose. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, then pass it to bind, which looks up the button and throws, naming the missing
 * ID, if it is absent.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityReportSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnSuccessDoneClose;

    private ActivityReportSuccessBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatButton btnSuccessDoneClose) {
        this.rootView = rootView;
        this.btnSuccessDoneClose = btnSuccessDoneClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReportSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReportSuccessBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching is done by
        // addView below, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_report_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReportSuccessBinding bind(@NonNull final View rootView) {
        // With only one view to find, a plain null check replaces the labeled block used for
        // larger layouts.
        final int id = R.id.btnSuccessDoneClose;
        final AppCompatButton btnSuccessDoneClose = ViewBindings.findChildViewById(rootView, id);
        if (btnSuccessDoneClose == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the supplied root is not a LinearLayout.
        return new ActivityReportSuccessBinding((LinearLayout) rootView, btnSuccessDoneClose);
    }
}
