/*
 * Binds the in-app layout, a RelativeLayout root, to thirteen typed views: text views, an image,
 * and nested Relative and Linear layouts. inflate loads the layout and passes the root to bind.
 * bind looks up twelve children by ID in field order and treats the root itself as mainlayout. The
 * resulting holder keeps every view in a final field, so callers reach them without further
 * lookups.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class InapplayoutforcaricatureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView billinigtxt;

    @NonNull
    public final RelativeLayout bottomlayout;

    @NonNull
    public final LinearLayout bottomtxtlayout;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView continuebutton;

    @NonNull
    public final LinearLayout imagetxt;

    /**
     * mainlayout is the same object as rootView. bind assigns it by casting the root, not by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout mainlayout;

    @NonNull
    public final TextView messageTxt;

    @NonNull
    public final TextView privacytxt;

    @NonNull
    public final TextView restoretxt;

    @NonNull
    public final RelativeLayout textlayout;

    @NonNull
    public final TextView titlefirst;

    @NonNull
    public final TextView titlesecond;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private InapplayoutforcaricatureBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView billinigtxt, @NonNull RelativeLayout bottomlayout,
            @NonNull LinearLayout bottomtxtlayout, @NonNull ImageView cancel,
            @NonNull TextView continuebutton, @NonNull LinearLayout imagetxt,
            @NonNull RelativeLayout mainlayout, @NonNull TextView messageTxt,
            @NonNull TextView privacytxt, @NonNull TextView restoretxt,
            @NonNull RelativeLayout textlayout, @NonNull TextView titlefirst,
            @NonNull TextView titlesecond) {
        this.rootView = rootView;
        this.billinigtxt = billinigtxt;
        this.bottomlayout = bottomlayout;
        this.bottomtxtlayout = bottomtxtlayout;
        this.cancel = cancel;
        this.continuebutton = continuebutton;
        this.imagetxt = imagetxt;
        this.mainlayout = mainlayout;
        this.messageTxt = messageTxt;
        this.privacytxt = privacytxt;
        this.restoretxt = restoretxt;
        this.textlayout = textlayout;
        this.titlefirst = titlefirst;
        this.titlesecond = titlesecond;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the inflater has no container to build layout params for the root, and
     * nothing is attached.
     */
    @NonNull
    public static InapplayoutforcaricatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InapplayoutforcaricatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed whatever attachToParent is, so the inflater returns the layout root
        // rather than parent. Attachment is done by addView below.
        View root = inflater.inflate(R.layout.inapplayoutforcaricature, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind accepts a root inflated anywhere, not only by inflate here, provided its hierarchy
     * contains all twelve IDs and the root is a RelativeLayout.
     */
    @NonNull
    public static InapplayoutforcaricatureBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID before the lookup. The first null jumps past the return, and
        // the exception names that ID, e.g. "com.dormemex.cartooncomic.stripmaker:id/billinigtxt".
        missingId: {
            id = R.id.billinigtxt;
            TextView billinigtxt = ViewBindings.findChildViewById(rootView, id);
            if (billinigtxt == null) {
                break missingId;
            }

            id = R.id.bottomlayout;
            RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomlayout == null) {
                break missingId;
            }

            id = R.id.bottomtxtlayout;
            LinearLayout bottomtxtlayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomtxtlayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.continuebutton;
            TextView continuebutton = ViewBindings.findChildViewById(rootView, id);
            if (continuebutton == null) {
                break missingId;
            }

            id = R.id.imagetxt;
            LinearLayout imagetxt = ViewBindings.findChildViewById(rootView, id);
            if (imagetxt == null) {
                break missingId;
            }

            // This cast sits between the imagetxt and messageTxt lookups. A root of the wrong type
            // therefore fails with ClassCastException before the later IDs are checked, rather
            // than being reported as a missing view.
            RelativeLayout mainlayout = (RelativeLayout) rootView;

            id = R.id.messageTxt;
            TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
            if (messageTxt == null) {
                break missingId;
            }

            id = R.id.privacytxt;
            TextView privacytxt = ViewBindings.findChildViewById(rootView, id);
            if (privacytxt == null) {
                break missingId;
            }

            id = R.id.restoretxt;
            TextView restoretxt = ViewBindings.findChildViewById(rootView, id);
            if (restoretxt == null) {
                break missingId;
            }

            id = R.id.textlayout;
            RelativeLayout textlayout = ViewBindings.findChildViewById(rootView, id);
            if (textlayout == null) {
                break missingId;
            }

            id = R.id.titlefirst;
            TextView titlefirst = ViewBindings.findChildViewById(rootView, id);
            if (titlefirst == null) {
                break missingId;
            }

            id = R.id.titlesecond;
            TextView titlesecond = ViewBindings.findChildViewById(rootView, id);
            if (titlesecond == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views.
            return new InapplayoutforcaricatureBinding((RelativeLayout) rootView, billinigtxt,
                    bottomlayout, bottomtxtlayout, cancel, continuebutton, imagetxt, mainlayout,
                    messageTxt, privacytxt, restoretxt, textlayout, titlefirst, titlesecond);
        }
        // getResourceName turns the numeric ID into a "package:type/name" string. Only the first
        // absent view is named, even if several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
