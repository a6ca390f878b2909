/*
 * Binds the help dialog layout, a RelativeLayout root holding three WebViews, to typed fields.
 * inflate loads the layout and passes its root to bind, which finds the WebViews in the order
 * draw, erase, help and stops at the first one absent. The root is stored twice, as rootView and
 * as mainRalative, so both fields refer to the same object.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class HelpDialogToolbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView drawWebView;

    @NonNull
    public final WebView eraseWebView;

    @NonNull
    public final WebView helpWebView;

    /**
     * Same instance as rootView, set from the root in bind rather than looked up by ID.
     */
    @NonNull
    public final RelativeLayout mainRalative;

    private HelpDialogToolbarBinding(@NonNull RelativeLayout rootView, @NonNull WebView drawWebView,
            @NonNull WebView eraseWebView, @NonNull WebView helpWebView,
            @NonNull RelativeLayout mainRalative) {
        this.rootView = rootView;
        this.drawWebView = drawWebView;
        this.eraseWebView = eraseWebView;
        this.helpWebView = helpWebView;
        this.mainRalative = mainRalative;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpDialogToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpDialogToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded, so the inflater uses parent only for layout params.
        // The addView below does any attachment and needs parent to be non-null.
        View root = inflater.inflate(R.layout.help_dialog_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpDialogToolbarBinding bind(@NonNull View rootView) {
        int id;
        // id gets each ID just before its lookup, so a break leaves it naming the missing view.
        // For example, if the second lookup fails, the message ends with
        // "com.dormemex.cartooncomic.stripmaker:id/erase_webView".
        missingId: {
            id = R.id.draw_webView;
            WebView drawWebView = ViewBindings.findChildViewById(rootView, id);
            if (drawWebView == null) {
                break missingId;
            }

            id = R.id.erase_webView;
            WebView eraseWebView = ViewBindings.findChildViewById(rootView, id);
            if (eraseWebView == null) {
                break missingId;
            }

            id = R.id.help_webView;
            WebView helpWebView = ViewBindings.findChildViewById(rootView, id);
            if (helpWebView == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout mainRalative = (RelativeLayout) rootView;

            return new HelpDialogToolbarBinding((RelativeLayout) rootView, drawWebView, eraseWebView,
                    helpWebView, mainRalative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
