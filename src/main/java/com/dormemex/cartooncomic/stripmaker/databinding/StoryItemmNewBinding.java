/*
 * Wraps the views of the story_itemm_new layout: a RelativeLayout root holding a video player
 * view, two cards, a constraint layout, two images, two texts and a TextureView. The inflate
 * methods build the view tree and hand the root to bind, which looks up each child by ID and
 * returns a binding only when all nine are found. If any child is missing, bind throws instead of
 * returning a partly filled binding, so callers can use every public field without null checks.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class StoryItemmNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView gifview;

  @NonNull
  public final CardView mainitemlayout;

  @NonNull
  public final ConstraintLayout otherItem;

  @NonNull
  public final ImageView storyFrame;

  @NonNull
  public final ImageView storyThumbnail;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final TextView storyTotalpic;

  @NonNull
  public final TextureView textureview;

  @NonNull
  public final CardView thumbnaillayout;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views that were all
   * found non-null.
   */
  private StoryItemmNewBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView gifview,
      @NonNull CardView mainitemlayout, @NonNull ConstraintLayout otherItem,
      @NonNull ImageView storyFrame, @NonNull ImageView storyThumbnail,
      @NonNull TextView storyTitle, @NonNull TextView storyTotalpic,
      @NonNull TextureView textureview, @NonNull CardView thumbnaillayout) {
    this.rootView = rootView;
    this.gifview = gifview;
    this.mainitemlayout = mainitemlayout;
    this.otherItem = otherItem;
    this.storyFrame = storyFrame;
    this.storyThumbnail = storyThumbnail;
    this.storyTitle = storyTitle;
    this.storyTotalpic = storyTotalpic;
    this.textureview = textureview;
    this.thumbnaillayout = thumbnaillayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryItemmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params for the root;
    // the root is then added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.story_itemm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the step that resolves the child views, so both inflate overloads end here.
    return bind(root);
  }

  @NonNull
  public static StoryItemmNewBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so that after a break it names the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, landing on the
    // throw below; the lookups run in a fixed order and stop at the first miss.
    missingId: {
      id = R.id.gifview;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches.
      PlayerView gifview = ViewBindings.findChildViewById(rootView, id);
      if (gifview == null) {
        break missingId;
      }

      id = R.id.mainitemlayout;
      CardView mainitemlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainitemlayout == null) {
        break missingId;
      }

      id = R.id.other_item;
      ConstraintLayout otherItem = ViewBindings.findChildViewById(rootView, id);
      if (otherItem == null) {
        break missingId;
      }

      id = R.id.story_frame;
      ImageView storyFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyFrame == null) {
        break missingId;
      }

      id = R.id.story_thumbnail;
      ImageView storyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (storyThumbnail == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
        break missingId;
      }

      id = R.id.story_totalpic;
      TextView storyTotalpic = ViewBindings.findChildViewById(rootView, id);
      if (storyTotalpic == null) {
        break missingId;
      }

      id = R.id.textureview;
      TextureView textureview = ViewBindings.findChildViewById(rootView, id);
      if (textureview == null) {
        break missingId;
      }

      id = R.id.thumbnaillayout;
      CardView thumbnaillayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnaillayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new StoryItemmNewBinding((RelativeLayout) rootView, gifview, mainitemlayout,
          otherItem, storyFrame, storyThumbnail, storyTitle, storyTotalpic, textureview,
          thumbnaillayout);
    }
    // Turns the numeric ID into its resource name so the error message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
