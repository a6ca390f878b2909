/*
 * Wraps the layout fragment_bottomsheet_dialog_latestui_for_ai in a holder of typed references to
 * twenty-five child views plus its FrameLayout root. Both inflate overloads end in bind. bind
 * looks up each id below the root in a fixed order and builds the holder only when every lookup
 * finds a view. The first failed lookup ends the search with a NullPointerException that names
 * that id's resource, so a layout lacking any of these views never yields a partly filled holder.
 * Callers then use the public final fields and hand getRoot to whatever displays the sheet.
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

/**
 * Instances come only from bind, because the constructor is private, so every field of an existing
 * instance refers to a view that was found.
 */
public final class FragmentBottomsheetDialogLatestuiForAiBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to FrameLayout; it is reachable only through getRoot.
   */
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
   * A custom view from the app's ai_animation package. The generic lookup in bind is cast to this
   * type, so the layout must declare this class, or a subclass of it, at loadingDotsView, or the
   * assignment throws ClassCastException.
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
   * This and promptrecyclerview are separate views found under different ids,
   * prompt_text_recyclerview and promptrecyclerview, despite their similar names.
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

  private FragmentBottomsheetDialogLatestuiForAiBinding(@NonNull FrameLayout rootView,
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
   * Returns the same object bind received, not a copy or wrapper, so it is the view to attach or
   * return to the host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentBottomsheetDialogLatestuiForAiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomsheetDialogLatestuiForAiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and the call returns the layout's own root rather than the parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_bottomsheet_dialog_latestui_for_ai, parent, false);
    // Attaching happens here by hand after inflation, so passing true for attachToParent needs a
    // non-null parent; with null, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw from bind if the inflated layout lacks a required id, after the view has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from this layout. Lookups run in field order and stop
   * at the first absent id, so only that one id is reported even if several are missing.
   */
  @NonNull
  public static FragmentBottomsheetDialogLatestuiForAiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view to report.
    int id;
    // The success path returns from inside the block, so the code after the block runs only when a
    // break was taken.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing has the id.
      id = R.id.aiOverlayContainer;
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

      // The root is cast only here, after all lookups pass, so a layout whose top element is not a
      // FrameLayout fails with ClassCastException at this point rather than with the missing-view
      // error.
      return new FragmentBottomsheetDialogLatestuiForAiBinding((FrameLayout) rootView,
          aiOverlayContainer, btnCloseOverlay, btnEdit, btnMoreOptions, btnRestyle, cancel,
          dotsIndicatorContainer, edittextarea, enterUsertxtLayout, fordemolayout, generateTxt,
          loadingDotsView, magic, mainContainerLayout, mediaContainerOverlay, overlayTitle,
          premiumLayout, promptTextRecyclerview, promptrecyclerview, resetTxt, resultViewPager,
          scrollview, title, toplayout, userentertext);
    }
    // getResourceName returns the full package:type/entry form, for example a missing title
    // reports a name ending in :id/title. It throws Resources.NotFoundException if id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a complete holder or an
    // exception, never a holder with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
