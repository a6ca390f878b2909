/*
 * Gives typed access to the bottomsheet_ai_cartoon_story_latest layout: a FrameLayout root and 25
 * required descendants. These include buttons, two RecyclerViews, a ViewPager2, a
 * NestedScrollView, an EditText and the app's DotMatrixLoadingView. Both inflate methods end in
 * bind, which looks up each descendant by id in field order. bind either returns a fully populated
 * binding or throws, naming the first id it could not find. None of the lookups is optional, so a
 * layout that lacks any of these views cannot be bound at all.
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

@SuppressWarnings("unused")
public final class BottomsheetAiCartoonStoryLatestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aiOverlayContainer;

  @NonNull
  public final ImageButton btnCloseOverlay;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final ImageView btnMoreOptions;

  @NonNull
  public final Button btnRestyle;

  @NonNull
  public final ImageView cancel;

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
   * Typed as the app's own DotMatrixLoadingView, so the layout entry with this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final DotMatrixLoadingView loadingDotsView;

  @NonNull
  public final ImageView magic;

  @NonNull
  public final LinearLayout mainContainerLayout;

  @NonNull
  public final FrameLayout mediaContainerOverlay;

  @NonNull
  public final TextView overlayTitle;

  @NonNull
  public final RelativeLayout premiumLayout;

  /**
   * A separate view from promptrecyclerview below; the two come from distinct ids,
   * prompt_text_recyclerview and promptrecyclerview.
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

  /**
   * Takes the root plus all 25 views in the same order in which bind finds them. bind is the only
   * caller and checks each view for null first, so every field is non-null once the binding is
   * built.
   */
  private BottomsheetAiCartoonStoryLatestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aiOverlayContainer, @NonNull ImageButton btnCloseOverlay,
      @NonNull Button btnEdit, @NonNull ImageView btnMoreOptions, @NonNull Button btnRestyle,
      @NonNull ImageView cancel, @NonNull LinearLayout dotsIndicatorContainer,
      @NonNull RelativeLayout edittextarea, @NonNull RelativeLayout enterUsertxtLayout,
      @NonNull LinearLayout fordemolayout, @NonNull TextView generateTxt,
      @NonNull DotMatrixLoadingView loadingDotsView, @NonNull ImageView magic,
      @NonNull LinearLayout mainContainerLayout, @NonNull FrameLayout mediaContainerOverlay,
      @NonNull TextView overlayTitle, @NonNull RelativeLayout premiumLayout,
      @NonNull RecyclerView promptTextRecyclerview, @NonNull RecyclerView promptrecyclerview,
      @NonNull TextView resetTxt, @NonNull ViewPager2 resultViewPager,
      @NonNull NestedScrollView scrollview, @NonNull TextView title, @NonNull LinearLayout toplayout,
      @NonNull EditText userentertext) {
    this.rootView = rootView;
    this.aiOverlayContainer = aiOverlayContainer;
    this.btnCloseOverlay = btnCloseOverlay;
    this.btnEdit = btnEdit;
    this.btnMoreOptions = btnMoreOptions;
    this.btnRestyle = btnRestyle;
    this.cancel = cancel;
    this.dotsIndicatorContainer = dotsIndicatorContainer;
    this.edittextarea = edittextarea;
    this.enterUsertxtLayout = enterUsertxtLayout;
    this.fordemolayout = fordemolayout;
    this.generateTxt = generateTxt;
    this.loadingDotsView = loadingDotsView;
    this.magic = magic;
    this.mainContainerLayout = mainContainerLayout;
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
   * Typed as FrameLayout, matching the cast in bind, so callers get FrameLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAiCartoonStoryLatestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAiCartoonStoryLatestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added by hand below, so a
    // true flag needs a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.bottomsheet_ai_cartoon_story_latest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAiCartoonStoryLatestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first and breaks out on null, so after the block id holds the
    // first missing view. A layout that lacks only resultViewPager, for example, passes the first
    // 20 checks and stops at the 21st with id equal to R.id.resultViewPager.
    missingId: {
      id = R.id.aiOverlayContainer;
      // findChildViewById walks each child of the root and its subtree, so a view is found at any
      // depth, but the root's own id is never matched.
      FrameLayout aiOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiOverlayContainer == null) {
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

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      // The generic result is cast to DotMatrixLoadingView on assignment. A view with this id of
      // an unrelated class throws ClassCastException here rather than taking the break.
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

      id = R.id.main_container_layout;
      LinearLayout mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerLayout == null) {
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

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type (ImageView, Button, TextView, RecyclerView, LinearLayout), so a swap would
      // still compile but bind the wrong view to a field.
      return new BottomsheetAiCartoonStoryLatestBinding((FrameLayout) rootView, aiOverlayContainer,
          btnCloseOverlay, btnEdit, btnMoreOptions, btnRestyle, cancel, dotsIndicatorContainer,
          edittextarea, enterUsertxtLayout, fordemolayout, generateTxt, loadingDotsView, magic,
          mainContainerLayout, mediaContainerOverlay, overlayTitle, premiumLayout,
          promptTextRecyclerview, promptrecyclerview, resetTxt, resultViewPager, scrollview, title,
          toplayout, userentertext);
    }
    // Reachable only by a break. getResourceName turns the int id into a readable
    // package:type/entry name, and the NullPointerException carries that name so the missing view
    // can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
