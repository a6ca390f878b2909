/*
 * Binds the loader layout, a RelativeLayout root holding two ImageViews (loader, userimage) and
 * two TextViews (loadingtxt, secondmsg). inflate loads the layout and passes the root to bind.
 * bind finds the four children in the order loader, loadingtxt, secondmsg, userimage and builds
 * the holder. Callers then reach the views through the public final fields.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class LoaderlayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView loader;

    @NonNull
    public final TextView loadingtxt;

    @NonNull
    public final TextView secondmsg;

    @NonNull
    public final ImageView userimage;

    /**
     * Private, so every instance comes from bind with all four views already checked for null.
     */
    private LoaderlayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loader,
            @NonNull TextView loadingtxt, @NonNull TextView secondmsg,
            @NonNull ImageView userimage) {
        this.rootView = rootView;
        this.loader = loader;
        this.loadingtxt = loadingtxt;
        this.secondmsg = secondmsg;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoaderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoaderlayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the inflater returns the layout root. parent serves only for
        // layout params, and attachment is left to addView below.
        View root = inflater.inflate(R.layout.loaderlayout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoaderlayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the first missing view is named, e.g.
        // "com.dormemex.cartooncomic.stripmaker:id/loadingtxt".
        missingId: {
            id = R.id.loader;
            ImageView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.loadingtxt;
            TextView loadingtxt = ViewBindings.findChildViewById(rootView, id);
            if (loadingtxt == null) {
                break missingId;
            }

            id = R.id.secondmsg;
            TextView secondmsg = ViewBindings.findChildViewById(rootView, id);
            if (secondmsg == null) {
                break missingId;
            }

            id = R.id.userimage;
            ImageView userimage = ViewBindings.findChildViewById(rootView, id);
            if (userimage == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new LoaderlayoutBinding((RelativeLayout) rootView, loader, loadingtxt, secondmsg,
                    userimage);
        }
        // After a break, getResourceName turns the recorded int ID into its readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
