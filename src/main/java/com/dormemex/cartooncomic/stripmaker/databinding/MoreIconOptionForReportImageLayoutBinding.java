/*
 * Binds a layout whose LinearLayout root holds three LinearLayout children, btnPanelDislike,
 * btnPanelLike and btnPanelReport, to typed fields. inflate loads the layout and passes its root
 * to bind, which looks up the three children and builds the holder. Any missing child ends bind
 * with a NullPointerException naming its ID.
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

public final class MoreIconOptionForReportImageLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnPanelDislike;

    @NonNull
    public final LinearLayout btnPanelLike;

    @NonNull
    public final LinearLayout btnPanelReport;

    /**
     * Private. bind is the only caller and passes views it has already checked for null.
     */
    private MoreIconOptionForReportImageLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnPanelDislike, @NonNull LinearLayout btnPanelLike,
            @NonNull LinearLayout btnPanelReport) {
        this.rootView = rootView;
        this.btnPanelDislike = btnPanelDislike;
        this.btnPanelLike = btnPanelLike;
        this.btnPanelReport = btnPanelReport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreIconOptionForReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is inflated without a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreIconOptionForReportImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout root. parent only supplies
        // layout params, and addView below performs any attachment.
        View root = inflater.inflate(R.layout.more_icon_option_for_report_image_layout, parent, false);
        if (attachToParent) {
            // With attachToParent true and parent null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreIconOptionForReportImageLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Checked in order dislike, like, report. The first one absent is the only ID reported,
        // e.g. "com.dormemex.cartooncomic.stripmaker:id/btnPanelDislike".
        missingId: {
            id = R.id.btnPanelDislike;
            LinearLayout btnPanelDislike = ViewBindings.findChildViewById(rootView, id);
            if (btnPanelDislike == null) {
                break missingId;
            }

            id = R.id.btnPanelLike;
            LinearLayout btnPanelLike = ViewBindings.findChildViewById(rootView, id);
            if (btnPanelLike == null) {
                break missingId;
            }

            id = R.id.btnPanelReport;
            LinearLayout btnPanelReport = ViewBindings.findChildViewById(rootView, id);
            if (btnPanelReport == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another type throws ClassCastException
            // instead of the missing-view exception.
            return new MoreIconOptionForReportImageLayoutBinding((LinearLayout) rootView,
                    btnPanelDislike, btnPanelLike, btnPanelReport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
