/*
 * Wraps the layout fragment_create_comics in a holder of typed references to seventeen child
 * views. The inflate overloads inflate without attaching and pass the root to bind. bind fetches
 * each child by id and returns a holder only when every lookup finds a view. The root is stored
 * twice, as the private rootView and as the public createComicFragment, so both fields name the
 * same FrameLayout. A missing child stops bind at that id and raises a NullPointerException
 * carrying the id's resource name.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Built only through bind, since the constructor is private, so all fields are set to views that
 * were found.
 */
public final class FragmentCreateComicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled in bind from the root view itself rather than from a child lookup, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout createComicFragment;

  @NonNull
  public final LinearLayout llRecent;

  @NonNull
  public final LinearLayout newtemplate;

  /**
   * One of five RecyclerViews; each has its own id, so the layout must provide all of rv_comic,
   * rv_creative, rv_custom, rvRecent and rv_single.
   */
  @NonNull
  public final RecyclerView rvComic;

  @NonNull
  public final RecyclerView rvCreative;

  @NonNull
  public final RecyclerView rvCustom;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final RecyclerView rvSingle;

  /**
   * The TextView fields use ids whose spelling differs from the field names in places, for example
   * tvAllRecent comes from tv_allRecent and tvRecent from tvRecent. A renamed id must be matched
   * in bind.
   */
  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllComics;

  @NonNull
  public final TextView tvAllCreativecomics;

  @NonNull
  public final TextView tvAllCustomcomics;

  @NonNull
  public final TextView tvAllRecent;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * Receives the root twice, once as rootView and once as createComicFragment, because bind passes
   * the same object for both.
   */
  private FragmentCreateComicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout createComicFragment, @NonNull LinearLayout llRecent,
      @NonNull LinearLayout newtemplate, @NonNull RecyclerView rvComic,
      @NonNull RecyclerView rvCreative, @NonNull RecyclerView rvCustom,
      @NonNull RecyclerView rvRecent, @NonNull RecyclerView rvSingle, @NonNull TextView tvAll,
      @NonNull TextView tvAllComics, @NonNull TextView tvAllCreativecomics,
      @NonNull TextView tvAllCustomcomics, @NonNull TextView tvAllRecent, @NonNull TextView tvFirst,
      @NonNull TextView tvFour, @NonNull TextView tvRecent, @NonNull TextView tvSecond,
      @NonNull TextView tvThird) {
    this.rootView = rootView;
    this.createComicFragment = createComicFragment;
    this.llRecent = llRecent;
    this.newtemplate = newtemplate;
    this.rvComic = rvComic;
    this.rvCreative = rvCreative;
    this.rvCustom = rvCustom;
    this.rvRecent = rvRecent;
    this.rvSingle = rvSingle;
    this.tvAll = tvAll;
    this.tvAllComics = tvAllComics;
    this.tvAllCreativecomics = tvAllCreativecomics;
    this.tvAllCustomcomics = tvAllCustomcomics;
    this.tvAllRecent = tvAllRecent;
    this.tvFirst = tvFirst;
    this.tvFour = tvFour;
    this.tvRecent = tvRecent;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
  }

  /**
   * Returns the inflated root unchanged; it is also available as createComicFragment.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from one and is left unattached.
   */
  @NonNull
  public static FragmentCreateComicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateComicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not the parent. bind needs
    // the layout root to search its children.
    View root = inflater.inflate(R.layout.fragment_create_comics, parent, false);
    // A true flag with a null parent makes this addView call throw NullPointerException, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout and checks the seventeen children in field order,
   * stopping at the first absent id.
   */
  @NonNull
  public static FragmentCreateComicsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view to report.
    int id;
    missingId: {
      // findChildViewById never matches the root itself, so the root is taken by a direct cast
      // with no id check. A root that is not a FrameLayout throws ClassCastException here, before
      // any child lookup.
      FrameLayout createComicFragment = (FrameLayout) rootView;

      // Each id is stored before its lookup so that, on a break, id holds the one that failed.
      id = R.id.llRecent;
      LinearLayout llRecent = ViewBindings.findChildViewById(rootView, id);
      if (llRecent == null) {
        break missingId;
      }

      id = R.id.newtemplate;
      LinearLayout newtemplate = ViewBindings.findChildViewById(rootView, id);
      if (newtemplate == null) {
        break missingId;
      }

      id = R.id.rv_comic;
      RecyclerView rvComic = ViewBindings.findChildViewById(rootView, id);
      if (rvComic == null) {
        break missingId;
      }

      id = R.id.rv_creative;
      RecyclerView rvCreative = ViewBindings.findChildViewById(rootView, id);
      if (rvCreative == null) {
        break missingId;
      }

      id = R.id.rv_custom;
      RecyclerView rvCustom = ViewBindings.findChildViewById(rootView, id);
      if (rvCustom == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.rv_single;
      RecyclerView rvSingle = ViewBindings.findChildViewById(rootView, id);
      if (rvSingle == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_all_comics;
      TextView tvAllComics = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComics == null) {
        break missingId;
      }

      id = R.id.tv_all_creativecomics;
      TextView tvAllCreativecomics = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCreativecomics == null) {
        break missingId;
      }

      id = R.id.tv_all_customcomics;
      TextView tvAllCustomcomics = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCustomcomics == null) {
        break missingId;
      }

      id = R.id.tv_allRecent;
      TextView tvAllRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRecent == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      // The same rootView object fills both the private root and createComicFragment.
      return new FragmentCreateComicsBinding((FrameLayout) rootView, createComicFragment, llRecent,
          newtemplate, rvComic, rvCreative, rvCustom, rvRecent, rvSingle, tvAll, tvAllComics,
          tvAllCreativecomics, tvAllCustomcomics, tvAllRecent, tvFirst, tvFour, tvRecent, tvSecond,
          tvThird);
    }
    // Runs only after a break; getResourceName turns id into package:type/entry form and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, for example one ending in :id/tv_third when the
    // last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
