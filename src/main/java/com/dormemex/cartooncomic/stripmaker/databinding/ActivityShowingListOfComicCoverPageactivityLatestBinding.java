/*
 * Holds typed, non-null references to the views of the
 * activity_showing_list_of_comic_cover_pageactivity_latest layout, so screen code can use them
 * without its own findViewById calls. Both inflate overloads lead into bind. Bind searches beneath
 * the given root for 24 required ids in a fixed order. It either builds the object through the
 * private constructor or throws for the first id it cannot find. After construction nothing
 * changes: every field is final, and getRoot returns the root that bind was given.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.ai_animation.DotMatrixLoadingView;

public final class ActivityShowingListOfComicCoverPageactivityLatestBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot. Bind casts it to
   * FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aiOverlayContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageButton btnCloseOverlay;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final Button btnRestyle;

  @NonNull
  public final LinearLayout dotsIndicatorContainer;

  @NonNull
  public final RelativeLayout edittextarea;

  @NonNull
  public final RelativeLayout enterUsertxtLayout;

  @NonNull
  public final LinearLayout fordemolayout;

  @NonNull
  public final TextView generateTxt;

  /**
   * Declared with the app's own DotMatrixLoadingView type, so the view under loadingDotsView in
   * the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final DotMatrixLoadingView loadingDotsView;

  @NonNull
  public final ImageView magic;

  @NonNull
  public final FrameLayout mediaContainerOverlay;

  @NonNull
  public final TextView overlayTitle;

  @NonNull
  public final RelativeLayout premiumLayout;

  /**
   * Bound to id prompt_text_recyclerview. It is a different view from promptrecyclerview below,
   * which is looked up by the id promptrecyclerview.
   */
  @NonNull
  public final RecyclerView promptTextRecyclerview;

  @NonNull
  public final RecyclerView promptrecyclerview;

  @NonNull
  public final TextView resetTxt;

  @NonNull
  public final ViewPager2 resultViewPager;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toplayout;

  @NonNull
  public final EditText userentertext;

  private ActivityShowingListOfComicCoverPageactivityLatestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aiOverlayContainer, @NonNull ImageView back,
      @NonNull ImageButton btnCloseOverlay, @NonNull Button btnEdit,
      @NonNull ImageView btnMoreOptions, @NonNull Button btnRestyle,
      @NonNull LinearLayout dotsIndicatorContainer, @NonNull RelativeLayout edittextarea,
      @NonNull RelativeLayout enterUsertxtLayout, @NonNull LinearLayout fordemolayout,
      @NonNull TextView generateTxt, @NonNull DotMatrixLoadingView loadingDotsView,
      @NonNull ImageView magic, @NonNull FrameLayout mediaContainerOverlay,
      @NonNull TextView overlayTitle, @NonNull RelativeLayout premiumLayout,
      @NonNull RecyclerView promptTextRecyclerview, @NonNull RecyclerView promptrecyclerview,
      @NonNull TextView resetTxt, @NonNull ViewPager2 resultViewPager,
      @NonNull NestedScrollView scrollview, @NonNull TextView title, @NonNull LinearLayout toplayout,
      @NonNull EditText userentertext) {
    this.rootView = rootView;
    this.aiOverlayContainer = aiOverlayContainer;
    this.back = back;
    this.btnCloseOverlay = btnCloseOverlay;
    this.btnEdit = btnEdit;
    this.btnMoreOptions = btnMoreOptions;
    this.btnRestyle = btnRestyle;
    this.dotsIndicatorContainer = dotsIndicatorContainer;
    this.edittextarea = edittextarea;
    this.enterUsertxtLayout = enterUsertxtLayout;
    this.fordemolayout = fordemolayout;
    this.generateTxt = generateTxt;
    this.loadingDotsView = loadingDotsView;
    this.magic = magic;
    this.mediaContainerOverlay = mediaContainerOverlay;
    this.overlayTitle = overlayTitle;
    this.premiumLayout = premiumLayout;
    this.promptTextRecyclerview = promptTextRecyclerview;
    this.promptrecyclerview = promptrecyclerview;
    this.resetTxt = resetTxt;
    this.resultViewPager = resultViewPager;
    this.scrollview = scrollview;
    this.title = title;
    this.toplayout = toplayout;
    this.userentertext = userentertext;
  }

  /**
   * Returns the same object bind received, typed as FrameLayout through a covariant override of
   * the ViewBinding method.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container-specific layout params are generated. The view is
   * left unattached for the caller to place via getRoot().
   */
  @NonNull
  public static ActivityShowingListOfComicCoverPageactivityLatestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowingListOfComicCoverPageactivityLatestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can build layout params suited to
    // parent while still returning the layout's own root. With true, inflate would return parent
    // instead, and bind would receive parent rather than this layout's root.
    View root = inflater.inflate(R.layout.activity_showing_list_of_comic_cover_pageactivity_latest, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // add happens before bind, so if a lookup fails the view has already been attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first null ends the search, so only
   * one missing id is ever reported. For example, with both back and magic absent, back is checked
   * second, after aiOverlayContainer, and is the one named. Each found view is assigned to its
   * declared type, so a view of a different class under a listed id fails with ClassCastException
   * instead of the exception below.
   */
  @NonNull
  public static ActivityShowingListOfComicCoverPageactivityLatestBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    missingId: {
      id = R.id.aiOverlayContainer;
      FrameLayout aiOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiOverlayContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btnCloseOverlay;
      ImageButton btnCloseOverlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseOverlay == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnMoreOptions;
      ImageView btnMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOptions == null) {
        break missingId;
      }

      id = R.id.btnRestyle;
      Button btnRestyle = ViewBindings.findChildViewById(rootView, id);
      if (btnRestyle == null) {
        break missingId;
      }

      id = R.id.dotsIndicatorContainer;
      LinearLayout dotsIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.edittextarea;
      RelativeLayout edittextarea = ViewBindings.findChildViewById(rootView, id);
      if (edittextarea == null) {
        break missingId;
      }

      id = R.id.enter_usertxt_layout;
      RelativeLayout enterUsertxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterUsertxtLayout == null) {
        break missingId;
      }

      id = R.id.fordemolayout;
      LinearLayout fordemolayout = ViewBindings.findChildViewById(rootView, id);
      if (fordemolayout == null) {
        break missingId;
      }

      id = R.id.generate_txt;
      TextView generateTxt = ViewBindings.findChildViewById(rootView, id);
      if (generateTxt == null) {
        break missingId;
      }

      id = R.id.loadingDotsView;
      DotMatrixLoadingView loadingDotsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingDotsView == null) {
        break missingId;
      }

      id = R.id.magic;
      ImageView magic = ViewBindings.findChildViewById(rootView, id);
      if (magic == null) {
        break missingId;
      }

      id = R.id.mediaContainerOverlay;
      FrameLayout mediaContainerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainerOverlay == null) {
        break missingId;
      }

      id = R.id.overlayTitle;
      TextView overlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (overlayTitle == null) {
        break missingId;
      }

      id = R.id.premium_layout;
      RelativeLayout premiumLayout = ViewBindings.findChildViewById(rootView, id);
      if (premiumLayout == null) {
        break missingId;
      }

      id = R.id.prompt_text_recyclerview;
      RecyclerView promptTextRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (promptTextRecyclerview == null) {
        break missingId;
      }

      id = R.id.promptrecyclerview;
      RecyclerView promptrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (promptrecyclerview == null) {
        break missingId;
      }

      id = R.id.reset_txt;
      TextView resetTxt = ViewBindings.findChildViewById(rootView, id);
      if (resetTxt == null) {
        break missingId;
      }

      id = R.id.resultViewPager;
      ViewPager2 resultViewPager = ViewBindings.findChildViewById(rootView, id);
      if (resultViewPager == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toplayout;
      LinearLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.userentertext;
      EditText userentertext = ViewBindings.findChildViewById(rootView, id);
      if (userentertext == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if bind was
      // given a root that is not a FrameLayout.
      return new ActivityShowingListOfComicCoverPageactivityLatestBinding((FrameLayout) rootView,
          aiOverlayContainer, back, btnCloseOverlay, btnEdit, btnMoreOptions, btnRestyle,
          dotsIndicatorContainer, edittextarea, enterUsertxtLayout, fordemolayout, generateTxt,
          loadingDotsView, magic, mediaContainerOverlay, overlayTitle, premiumLayout,
          promptTextRecyclerview, promptrecyclerview, resetTxt, resultViewPager, scrollview, title,
          toplayout, userentertext);
    }
    // Runs only after a break, since the labeled block otherwise returns, and id still holds the
    // id whose lookup failed. getResourceName turns it into a package:type/entry string, which
    // becomes the message; for the back lookup it ends in :id/back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
