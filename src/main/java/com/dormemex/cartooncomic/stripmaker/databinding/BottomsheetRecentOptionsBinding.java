/*
 * Binds the bottomsheet_recent_options layout: a LinearLayout root with three required
 * LinearLayout children, llCancel, llDelete and llShare. inflate builds the tree and calls bind.
 * bind looks the three children up in that order and constructs the binding only when all of them
 * are present; otherwise it throws, naming the first missing id.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

@SuppressWarnings("unused")
public final class BottomsheetRecentOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llCancel;

    @NonNull
    public final LinearLayout llDelete;

    @NonNull
    public final LinearLayout llShare;

    /**
     * Only bind calls this, and only after all three lookups returned non-null, so the fields
     * never hold null.
     */
    private BottomsheetRecentOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llCancel, @NonNull LinearLayout llDelete,
            @NonNull LinearLayout llShare) {
        this.rootView = rootView;
        this.llCancel = llCancel;
        this.llDelete = llDelete;
        this.llShare = llShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetRecentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetRecentOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, with attaching done by hand below, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.bottomsheet_recent_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetRecentOptionsBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed. If ll_cancel and ll_delete are found
        // but ll_share is not, id ends as R.id.ll_share and that name goes into the exception.
        missingId: {
            id = R.id.ll_cancel;
            LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
            if (llCancel == null) {
                break missingId;
            }

            id = R.id.ll_delete;
            LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
            if (llDelete == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // The root is cast rather than searched for, and a root that is not a LinearLayout
            // throws ClassCastException here.
            return new BottomsheetRecentOptionsBinding((LinearLayout) rootView, llCancel, llDelete,
                    llShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
