/*
 * Binds a new_face_layout item: it finds the image and text views under a ConstraintLayout root
 * and exposes that root twice, through getRoot and as mainlayout. A missing view makes bind throw
 * a NullPointerException naming its id.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Holds the views of new_face_layout, a face-effect thumbnail with its name.
 */
public final class NewFaceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainlayout;

  @NonNull
  public final TextView tvOriginal;

  private NewFaceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout mainlayout, @NonNull TextView tvOriginal) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.mainlayout = mainlayout;
    this.tvOriginal = tvOriginal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here, and attachToParent true needs a non-null parent. false goes to the
   * inflater so the returned view is the item root, not parent.
   */
  @NonNull
  public static NewFaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_face_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_image and then tv_original among rootView's descendants; the first one that is
   * absent decides the id in the message.
   */
  @NonNull
  public static NewFaceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // Throws ClassCastException if the item root is not a ConstraintLayout; the same cast object
      // fills both the root and mainlayout.
      ConstraintLayout mainlayout = (ConstraintLayout) rootView;
      return new NewFaceLayoutBinding((ConstraintLayout) rootView, ivImage, mainlayout, tvOriginal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
