/*
 * Binds the quick-save tooltip layout, a LinearLayout root with a TextView btnDone and an
 * ImageView ivArrow. inflate loads the layout and passes the root to bind. bind looks up btnDone
 * and then ivArrow, and throws NullPointerException naming the first ID it does not find.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class LayoutQuickSaveTooltipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDone;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Private, so every instance comes from bind with both views already checked for null.
     */
    private LayoutQuickSaveTooltipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDone,
            @NonNull ImageView ivArrow) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutQuickSaveTooltipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuickSaveTooltipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater, which gets parent only for layout params.
        // A true attachToParent with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.layout_quick_save_tooltip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuickSaveTooltipBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view. If both views
        // are absent, only btnDone is reported.
        missingId: {
            id = R.id.btnDone;
            TextView btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a LinearLayout.
            return new LayoutQuickSaveTooltipBinding((LinearLayout) rootView, btnDone, ivArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
