/*
 * Binds a video list item layout with a ConstraintLayout root holding a FrameLayout media
 * container, a progress bar and two images. inflate loads the layout and hands the root to bind.
 * bind looks up the four children by ID in the order media_container, progressBar, thumbnail,
 * view. The root is exposed twice, privately as rootView and publicly as the parent field.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class LayoutVideoListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout mediaContainer;

    /**
     * Same object as rootView, assigned from the root in bind and not found by ID.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView view;

    private LayoutVideoListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout mediaContainer, @NonNull ConstraintLayout parent,
            @NonNull ProgressBar progressBar, @NonNull ImageView thumbnail,
            @NonNull ImageView view) {
        this.rootView = rootView;
        this.mediaContainer = mediaContainer;
        this.parent = parent;
        this.progressBar = progressBar;
        this.thumbnail = thumbnail;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parameter parent here is the intended container, not the parent field. It is passed
        // only for layout params, since attachToRoot is always false.
        View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.media_container;
            FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            // The cast comes after the media_container lookup. A missing media_container is
            // therefore reported before a wrong root type raises ClassCastException.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.view;
            ImageView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new LayoutVideoListItemBinding((ConstraintLayout) rootView, mediaContainer,
                    parent, progressBar, thumbnail, view);
        }
        // Names only the ID held in id when the block was left. For example, the message ends with
        // "com.dormemex.cartooncomic.stripmaker:id/thumbnail" when media_container and progressBar
        // were found but thumbnail was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
