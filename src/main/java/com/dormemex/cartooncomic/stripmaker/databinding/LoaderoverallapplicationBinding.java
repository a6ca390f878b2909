/*
 * Binds the application-wide loader layout, a RelativeLayout root with two ImageViews (loader,
 * userimage) and one TextView (secondmsg). inflate loads the layout and hands the root to bind,
 * which looks up loader, secondmsg and userimage in that order. A missing view ends bind with a
 * NullPointerException naming its ID.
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

public final class LoaderoverallapplicationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView loader;

    @NonNull
    public final TextView secondmsg;

    @NonNull
    public final ImageView userimage;

    private LoaderoverallapplicationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView loader, @NonNull TextView secondmsg, @NonNull ImageView userimage) {
        this.rootView = rootView;
        this.loader = loader;
        this.secondmsg = secondmsg;
        this.userimage = userimage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoaderoverallapplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoaderoverallapplicationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the root view itself is returned. parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.loaderoverallapplication, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoaderoverallapplicationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, and a null result breaks out past the return, so
        // id names the missing view. For example, the message ends with
        // "com.dormemex.cartooncomic.stripmaker:id/secondmsg" when loader is present but secondmsg
        // is not.
        missingId: {
            id = R.id.loader;
            ImageView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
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

            // ClassCastException here if the root is not a RelativeLayout.
            return new LoaderoverallapplicationBinding((RelativeLayout) rootView, loader, secondmsg,
                    userimage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
