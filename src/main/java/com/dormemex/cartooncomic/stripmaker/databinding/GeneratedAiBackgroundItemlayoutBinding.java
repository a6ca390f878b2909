/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its single image view as a
 * typed field. Either inflate overload loads the layout and hands the root to bind, which looks up
 * the image child and builds the holder. bind can also be called directly on a view inflated
 * elsewhere, as long as that view has the image child.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class GeneratedAiBackgroundItemlayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    private GeneratedAiBackgroundItemlayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GeneratedAiBackgroundItemlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GeneratedAiBackgroundItemlayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root and uses parent
        // only to build layout params. Any attachment happens on the next line.
        View root = inflater.inflate(R.layout.generated_ai_background_itemlayout, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GeneratedAiBackgroundItemlayoutBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last ID looked up, so the exception below can name it, e.g.
        // "com.dormemex.cartooncomic.stripmaker:id/image".
        missingId: {
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new GeneratedAiBackgroundItemlayoutBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
