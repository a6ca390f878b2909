/*
 * Turns the AI comic creation screen layout into an object with a FrameLayout root and twelve
 * typed child views: five LinearLayouts, two ImageViews and five TextViews. The inflate overloads
 * create the view tree and call bind. bind resolves each child by ID in a fixed order and
 * constructs the binding only after all twelve are found. The first ID that cannot be found ends
 * the search, and bind throws a NullPointerException naming it.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

public final class FragmentAIComicCreatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aiImageToCover;

  @NonNull
  public final LinearLayout aiTextToComic;

  @NonNull
  public final LinearLayout aiTextToCover;

  @NonNull
  public final TextView imageToCover;

  @NonNull
  public final LinearLayout llImageToComic;

  @NonNull
  public final ImageView openComicPage;

  @NonNull
  public final ImageView openGallery;

  @NonNull
  public final LinearLayout personalizedlayout;

  @NonNull
  public final TextView tvImageToComic;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView txtToCover;

  @NonNull
  public final TextView txttocomic;

  /**
   * The argument order matches the lookup order in bind, with the root first. Adding a field means
   * adding it here, in bind's lookups and in the final constructor call.
   */
  private FragmentAIComicCreatesBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout aiImageToCover, @NonNull LinearLayout aiTextToComic,
      @NonNull LinearLayout aiTextToCover, @NonNull TextView imageToCover,
      @NonNull LinearLayout llImageToComic, @NonNull ImageView openComicPage,
      @NonNull ImageView openGallery, @NonNull LinearLayout personalizedlayout,
      @NonNull TextView tvImageToComic, @NonNull TextView tvPersonal, @NonNull TextView txtToCover,
      @NonNull TextView txttocomic) {
    this.rootView = rootView;
    this.aiImageToCover = aiImageToCover;
    this.aiTextToComic = aiTextToComic;
    this.aiTextToCover = aiTextToCover;
    this.imageToCover = imageToCover;
    this.llImageToComic = llImageToComic;
    this.openComicPage = openComicPage;
    this.openGallery = openGallery;
    this.personalizedlayout = personalizedlayout;
    this.tvImageToComic = tvImageToComic;
    this.tvPersonal = tvPersonal;
    this.txtToCover = txtToCover;
    this.txttocomic = txttocomic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, leaving the caller to place the returned root.
   */
  @NonNull
  public static FragmentAIComicCreatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAIComicCreatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name used here is fragment_a_i_comic_creates. parent only shapes layout
    // parameters during inflation.
    View root = inflater.inflate(R.layout.fragment_a_i_comic_creates, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so a break always leaves id naming the lookup that
   * just failed. For example, if open_gallery and tv_personal are both missing, the search stops
   * at open_gallery and only that ID is reported.
   */
  @NonNull
  public static FragmentAIComicCreatesBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID to report.
    int id;
    missingId: {
      // Resource IDs and field names are spelled differently: ai_Image_to_cover feeds
      // aiImageToCover. The ID must match the layout exactly.
      id = R.id.ai_Image_to_cover;
      LinearLayout aiImageToCover = ViewBindings.findChildViewById(rootView, id);
      if (aiImageToCover == null) {
        break missingId;
      }

      id = R.id.ai_text_to_comic;
      LinearLayout aiTextToComic = ViewBindings.findChildViewById(rootView, id);
      if (aiTextToComic == null) {
        break missingId;
      }

      id = R.id.ai_text_to_cover;
      LinearLayout aiTextToCover = ViewBindings.findChildViewById(rootView, id);
      if (aiTextToCover == null) {
        break missingId;
      }

      id = R.id.image_to_cover;
      TextView imageToCover = ViewBindings.findChildViewById(rootView, id);
      if (imageToCover == null) {
        break missingId;
      }

      id = R.id.llImageToComic;
      LinearLayout llImageToComic = ViewBindings.findChildViewById(rootView, id);
      if (llImageToComic == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view of the wrong class under this ID throws a
      // ClassCastException on assignment instead of returning null.
      id = R.id.openComicPage;
      ImageView openComicPage = ViewBindings.findChildViewById(rootView, id);
      if (openComicPage == null) {
        break missingId;
      }

      id = R.id.open_gallery;
      ImageView openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      // personalizedlayout is looked up by an ID identical to its field name, unlike most of the
      // IDs in this method.
      id = R.id.personalizedlayout;
      LinearLayout personalizedlayout = ViewBindings.findChildViewById(rootView, id);
      if (personalizedlayout == null) {
        break missingId;
      }

      id = R.id.tvImageToComic;
      TextView tvImageToComic = ViewBindings.findChildViewById(rootView, id);
      if (tvImageToComic == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.txt_to_cover;
      TextView txtToCover = ViewBindings.findChildViewById(rootView, id);
      if (txtToCover == null) {
        break missingId;
      }

      // This is the twelfth and last required child. Reaching the return below means every earlier
      // check passed.
      id = R.id.txttocomic;
      TextView txttocomic = ViewBindings.findChildViewById(rootView, id);
      if (txttocomic == null) {
        break missingId;
      }

      // The root is cast last. A root that is not a FrameLayout fails only after all twelve
      // children are found.
      return new FragmentAIComicCreatesBinding((FrameLayout) rootView, aiImageToCover,
          aiTextToComic, aiTextToCover, imageToCover, llImageToComic, openComicPage, openGallery,
          personalizedlayout, tvImageToComic, tvPersonal, txtToCover, txttocomic);
    }
    // getResourceName turns the numeric id into its full resource name, so the error shows a
    // readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
