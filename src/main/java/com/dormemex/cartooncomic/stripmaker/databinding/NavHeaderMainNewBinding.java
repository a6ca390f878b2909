/*
 * Binds the navigation header layout, a LinearLayout root with no child views held as fields, so
 * the holder carries only the root. inflate loads the layout and passes the root to bind, which
 * only checks for null and casts.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dormemex.cartooncomic.stripmaker.R;

public final class NavHeaderMainNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private NavHeaderMainNewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavHeaderMainNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavHeaderMainNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Any attachment is done by addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.nav_header_main_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavHeaderMainNewBinding bind(@NonNull View rootView) {
        // With no children to look up, bind checks only the root itself. A null root throws
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException if the root is not a LinearLayout.
        return new NavHeaderMainNewBinding((LinearLayout) rootView);
    }
}
