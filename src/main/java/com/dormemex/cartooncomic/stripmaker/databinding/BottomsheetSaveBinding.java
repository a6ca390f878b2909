/*
 * Holds typed references to the views of the bottomsheet_save layout so callers can reach them
 * without repeated lookups. Callers get an instance either from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly on a view tree inflated elsewhere. bind
 * resolves nine child views by ID in a fixed order and throws as soon as one cannot be found. As a
 * result, an object that is built has every public field non-null. All fields are final and set
 * once in the private constructor, and getRoot returns the top LinearLayout.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class BottomsheetSaveBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back, so this is the view a
   * caller attaches to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final CardView llSaveButton;

  @NonNull
  public final TextView recentText;

  @NonNull
  public final RelativeLayout rlOpacityLayout;

  @NonNull
  public final SeekBar sbQuality;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSize;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private BottomsheetSaveBinding(@NonNull LinearLayout rootView, @NonNull EditText etHeight,
      @NonNull EditText etWidth, @NonNull CardView llSaveButton, @NonNull TextView recentText,
      @NonNull RelativeLayout rlOpacityLayout, @NonNull SeekBar sbQuality,
      @NonNull TextView tvFileSize, @NonNull TextView tvQuality, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.llSaveButton = llSaveButton;
    this.recentText = recentText;
    this.rlOpacityLayout = rlOpacityLayout;
    this.sbQuality = sbQuality;
    this.tvFileSize = tvFileSize;
    this.tvQuality = tvQuality;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted. With true, the inflater
    // would return parent instead of the layout root, and bind could not use it. parent still
    // supplies LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.bottomsheet_save, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSaveBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below. Because id is assigned
    // before every lookup, it still names the view that failed.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first in this
      // sequence is reported.
      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.ll_saveButton;
      CardView llSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (llSaveButton == null) {
        break missingId;
      }

      id = R.id.recent_text;
      TextView recentText = ViewBindings.findChildViewById(rootView, id);
      if (recentText == null) {
        break missingId;
      }

      id = R.id.rl_opacity_layout;
      RelativeLayout rlOpacityLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOpacityLayout == null) {
        break missingId;
      }

      id = R.id.sb_quality;
      SeekBar sbQuality = ViewBindings.findChildViewById(rootView, id);
      if (sbQuality == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_quality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BottomsheetSaveBinding((LinearLayout) rootView, etHeight, etWidth, llSaveButton,
          recentText, rlOpacityLayout, sbQuality, tvFileSize, tvQuality, tvSize);
    }
    // Turns the numeric id into its full resource name. For example, a failed et_width lookup
    // yields a name ending in id/et_width, so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
