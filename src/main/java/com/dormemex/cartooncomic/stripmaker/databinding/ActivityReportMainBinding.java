/*
 * Holds typed references to the views of the activity_report_main layout, a report form with
 * option rows, a free-text box, a close icon and a submit button. Inflation through either inflate
 * overload always ends in bind. bind looks up every required child id in declaration order, then
 * passes the found views to the private constructor. The first id that cannot be found aborts
 * binding with an exception naming that id. The root must be a ConstraintLayout, which getRoot
 * returns.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class ActivityReportMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmitReportData;

  @NonNull
  public final EditText etCustomDetailsBox;

  @NonNull
  public final ImageView ivChevronInappropriate;

  @NonNull
  public final ImageView ivCloseModal;

  @NonNull
  public final ConstraintLayout layoutOptionInappropriate;

  @NonNull
  public final LinearLayout linearLayoutOptionsStack;

  @NonNull
  public final TextView tvNoticeBottomBanner;

  @NonNull
  public final TextView tvOptionMinors;

  @NonNull
  public final TextView tvOptionOther;

  @NonNull
  public final TextView tvOptionSpam;

  @NonNull
  public final TextView tvReportHeaderTitle;

  @NonNull
  public final TextView tvTextInappropriate;

  /**
   * Reached only from bind once all twelve child lookups have succeeded, so no field is ever left
   * null.
   */
  private ActivityReportMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmitReportData, @NonNull EditText etCustomDetailsBox,
      @NonNull ImageView ivChevronInappropriate, @NonNull ImageView ivCloseModal,
      @NonNull ConstraintLayout layoutOptionInappropriate,
      @NonNull LinearLayout linearLayoutOptionsStack, @NonNull TextView tvNoticeBottomBanner,
      @NonNull TextView tvOptionMinors, @NonNull TextView tvOptionOther,
      @NonNull TextView tvOptionSpam, @NonNull TextView tvReportHeaderTitle,
      @NonNull TextView tvTextInappropriate) {
    this.rootView = rootView;
    this.btnSubmitReportData = btnSubmitReportData;
    this.etCustomDetailsBox = etCustomDetailsBox;
    this.ivChevronInappropriate = ivChevronInappropriate;
    this.ivCloseModal = ivCloseModal;
    this.layoutOptionInappropriate = layoutOptionInappropriate;
    this.linearLayoutOptionsStack = linearLayoutOptionsStack;
    this.tvNoticeBottomBanner = tvNoticeBottomBanner;
    this.tvOptionMinors = tvOptionMinors;
    this.tvOptionOther = tvOptionOther;
    this.tvOptionSpam = tvOptionSpam;
    this.tvReportHeaderTitle = tvReportHeaderTitle;
    this.tvTextInappropriate = tvTextInappropriate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachToRoot argument is always false, so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_report_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportMainBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      // Setting the id before each lookup lets the code after the block report exactly which view
      // was absent. For example, if only tvOptionSpam is missing, the scan stops there with id
      // equal to R.id.tvOptionSpam.
      id = R.id.btnSubmitReportData;
      AppCompatButton btnSubmitReportData = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitReportData == null) {
        break missingId;
      }

      id = R.id.etCustomDetailsBox;
      EditText etCustomDetailsBox = ViewBindings.findChildViewById(rootView, id);
      if (etCustomDetailsBox == null) {
        break missingId;
      }

      id = R.id.ivChevronInappropriate;
      ImageView ivChevronInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronInappropriate == null) {
        break missingId;
      }

      id = R.id.ivCloseModal;
      ImageView ivCloseModal = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseModal == null) {
        break missingId;
      }

      id = R.id.layoutOptionInappropriate;
      // Nested option rows are matched by id anywhere under the root, so this ConstraintLayout
      // does not need to be a direct child.
      ConstraintLayout layoutOptionInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionInappropriate == null) {
        break missingId;
      }

      id = R.id.linearLayoutOptionsStack;
      LinearLayout linearLayoutOptionsStack = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutOptionsStack == null) {
        break missingId;
      }

      id = R.id.tvNoticeBottomBanner;
      TextView tvNoticeBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeBottomBanner == null) {
        break missingId;
      }

      id = R.id.tvOptionMinors;
      TextView tvOptionMinors = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionMinors == null) {
        break missingId;
      }

      id = R.id.tvOptionOther;
      TextView tvOptionOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOther == null) {
        break missingId;
      }

      id = R.id.tvOptionSpam;
      TextView tvOptionSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSpam == null) {
        break missingId;
      }

      id = R.id.tvReportHeaderTitle;
      TextView tvReportHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvTextInappropriate;
      TextView tvTextInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (tvTextInappropriate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException even though every child was found.
      return new ActivityReportMainBinding((ConstraintLayout) rootView, btnSubmitReportData,
          etCustomDetailsBox, ivChevronInappropriate, ivCloseModal, layoutOptionInappropriate,
          linearLayoutOptionsStack, tvNoticeBottomBanner, tvOptionMinors, tvOptionOther, tvOptionSpam,
          tvReportHeaderTitle, tvTextInappropriate);
    }
    // Converts the id left from the failed step into its "package:id/entry" resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported. A layout lacking several ids needs repeated runs to
    // reveal each one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
