/*
 * Wraps the home screen layout so its views can be reached as typed fields instead of repeated
 * lookups. A caller either inflates the layout through one of the inflate methods or hands an
 * already inflated tree to bind. Both paths end in bind, which looks up every required view by id.
 * If any is absent it fails with that id's resource name; otherwise it passes them all to the
 * private constructor. The root is a ConstraintLayout that doubles as the main field, and one
 * included layout is exposed as its own nested binding rather than as a view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

@SuppressWarnings("all")
public final class ActivityHomePageNewUiBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private, exposed only through getRoot, and is the same
   * object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appicon;

  @NonNull
  public final RecyclerView categoryView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final RelativeLayout footerlayout;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homeimage;

  @NonNull
  public final TextView hometxt;

  @NonNull
  public final ImageView ivMaintainace;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView mainscrolllayout;

  @NonNull
  public final LinearLayout moreApps;

  @NonNull
  public final ImageView moreappimage;

  @NonNull
  public final TextView moreappstxt;

  @NonNull
  public final LinearLayout myComics;

  @NonNull
  public final ImageView mycomicimage;

  @NonNull
  public final TextView mycomicstxt;

  @NonNull
  public final ImageView proicon;

  @NonNull
  public final CardView serverMaintainenceLayout;

  @NonNull
  public final CardView storynamecard;

  @NonNull
  public final TextView storynametxt;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final RelativeLayout topcontainer;

  @NonNull
  public final TextView tvServerMessage;

  @NonNull
  public final TextView tvServerTitle;

  /**
   * Typed as plain View, so whatever view carries this id is accepted without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Holds a nested binding built from the included layout's view, so that layout's children are
   * reached through this object rather than as direct fields here.
   */
  @NonNull
  public final CustomToastLatestBinding yourIncludedLayout;

  /**
   * Private, so bind is the only path that builds an instance, and bind calls it only after every
   * lookup has succeeded; each field is therefore non-null for the life of the object.
   */
  private ActivityHomePageNewUiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appicon,
      @NonNull RecyclerView categoryView, @NonNull FragmentContainerView container,
      @NonNull RelativeLayout footerlayout, @NonNull LinearLayout home, @NonNull ImageView homeimage,
      @NonNull TextView hometxt, @NonNull ImageView ivMaintainace, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView mainscrolllayout, @NonNull LinearLayout moreApps,
      @NonNull ImageView moreappimage, @NonNull TextView moreappstxt, @NonNull LinearLayout myComics,
      @NonNull ImageView mycomicimage, @NonNull TextView mycomicstxt, @NonNull ImageView proicon,
      @NonNull CardView serverMaintainenceLayout, @NonNull CardView storynamecard,
      @NonNull TextView storynametxt, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull RelativeLayout topcontainer,
      @NonNull TextView tvServerMessage, @NonNull TextView tvServerTitle, @NonNull View view,
      @NonNull CustomToastLatestBinding yourIncludedLayout) {
    this.rootView = rootView;
    this.appicon = appicon;
    this.categoryView = categoryView;
    this.container = container;
    this.footerlayout = footerlayout;
    this.home = home;
    this.homeimage = homeimage;
    this.hometxt = hometxt;
    this.ivMaintainace = ivMaintainace;
    this.main = main;
    this.mainscrolllayout = mainscrolllayout;
    this.moreApps = moreApps;
    this.moreappimage = moreappimage;
    this.moreappstxt = moreappstxt;
    this.myComics = myComics;
    this.mycomicimage = mycomicimage;
    this.mycomicstxt = mycomicstxt;
    this.proicon = proicon;
    this.serverMaintainenceLayout = serverMaintainenceLayout;
    this.storynamecard = storynamecard;
    this.storynametxt = storynametxt;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.topcontainer = topcontainer;
    this.tvServerMessage = tvServerMessage;
    this.tvServerTitle = tvServerTitle;
    this.view = view;
    this.yourIncludedLayout = yourIncludedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that inflate created or that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies the
    // root's layout params, and LayoutInflater then returns the layout's own root instead of the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_home_page_new_ui, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageNewUiBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id.
    int id;
    // Each lookup stores its id in id before searching, so when a check fails and breaks out, id
    // still names the view that was missing. Lookups run in a fixed order and only the first
    // absent one is reported. For example, if appicon is found but categoryView is not, id is left
    // as R.id.categoryView and the remaining lookups never run.
    missingId: {
      id = R.id.appicon;
      // findChildViewById searches the views beneath rootView and returns null rather than
      // throwing when nothing matches, which is what every null check here relies on.
      ImageView appicon = ViewBindings.findChildViewById(rootView, id);
      if (appicon == null) {
        break missingId;
      }

      id = R.id.categoryView;
      RecyclerView categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footerlayout;
      RelativeLayout footerlayout = ViewBindings.findChildViewById(rootView, id);
      if (footerlayout == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeimage;
      ImageView homeimage = ViewBindings.findChildViewById(rootView, id);
      if (homeimage == null) {
        break missingId;
      }

      id = R.id.hometxt;
      TextView hometxt = ViewBindings.findChildViewById(rootView, id);
      if (hometxt == null) {
        break missingId;
      }

      id = R.id.iv_maintainace;
      ImageView ivMaintainace = ViewBindings.findChildViewById(rootView, id);
      if (ivMaintainace == null) {
        break missingId;
      }

      // If the passed root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of reporting a missing id.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mainscrolllayout;
      NestedScrollView mainscrolllayout = ViewBindings.findChildViewById(rootView, id);
      if (mainscrolllayout == null) {
        break missingId;
      }

      id = R.id.more_apps;
      LinearLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.moreappimage;
      ImageView moreappimage = ViewBindings.findChildViewById(rootView, id);
      if (moreappimage == null) {
        break missingId;
      }

      id = R.id.moreappstxt;
      TextView moreappstxt = ViewBindings.findChildViewById(rootView, id);
      if (moreappstxt == null) {
        break missingId;
      }

      id = R.id.my_comics;
      LinearLayout myComics = ViewBindings.findChildViewById(rootView, id);
      if (myComics == null) {
        break missingId;
      }

      id = R.id.mycomicimage;
      ImageView mycomicimage = ViewBindings.findChildViewById(rootView, id);
      if (mycomicimage == null) {
        break missingId;
      }

      id = R.id.mycomicstxt;
      TextView mycomicstxt = ViewBindings.findChildViewById(rootView, id);
      if (mycomicstxt == null) {
        break missingId;
      }

      id = R.id.proicon;
      ImageView proicon = ViewBindings.findChildViewById(rootView, id);
      if (proicon == null) {
        break missingId;
      }

      id = R.id.server_maintainence_layout;
      CardView serverMaintainenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverMaintainenceLayout == null) {
        break missingId;
      }

      id = R.id.storynamecard;
      CardView storynamecard = ViewBindings.findChildViewById(rootView, id);
      if (storynamecard == null) {
        break missingId;
      }

      id = R.id.storynametxt;
      TextView storynametxt = ViewBindings.findChildViewById(rootView, id);
      if (storynametxt == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.topcontainer;
      RelativeLayout topcontainer = ViewBindings.findChildViewById(rootView, id);
      if (topcontainer == null) {
        break missingId;
      }

      id = R.id.tv_server_message;
      TextView tvServerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMessage == null) {
        break missingId;
      }

      id = R.id.tv_server_title;
      TextView tvServerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServerTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yourIncludedLayout;
      // Looked up as a plain View because the included layout decides its own root type; only its
      // presence is checked here.
      View yourIncludedLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourIncludedLayout == null) {
        break missingId;
      }
      // Hands the included subtree to its own binding's bind, which performs that layout's
      // lookups.
      CustomToastLatestBinding binding_yourIncludedLayout = CustomToastLatestBinding.bind(yourIncludedLayout);

      // The root is cast again for the rootView parameter, so rootView and main receive the same
      // object.
      return new ActivityHomePageNewUiBinding((ConstraintLayout) rootView, appicon, categoryView,
          container, footerlayout, home, homeimage, hometxt, ivMaintainace, main, mainscrolllayout,
          moreApps, moreappimage, moreappstxt, myComics, mycomicimage, mycomicstxt, proicon,
          serverMaintainenceLayout, storynamecard, storynametxt, swipeRefreshLayout, title1, title2,
          topcontainer, tvServerMessage, tvServerTitle, view, binding_yourIncludedLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/categoryView, so the message points at the layout id rather than at a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it; it
    // surfaces whenever the layout lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
