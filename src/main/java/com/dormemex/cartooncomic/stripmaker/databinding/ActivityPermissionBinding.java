/*
 * Exposes the three views of activity_permission as final fields. The static inflate and bind
 * methods go through ViewDataBinding and DataBindingUtil with the default component and return the
 * binding for that layout.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.cartooncomic.stripmaker.R;

/**
 * Data binding for activity_permission (PermissionActivity): the picture, the back button and the
 * retry / settings button.
 */
public abstract class ActivityPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView image;

  /**
   * The views are looked up by the concrete binding and handed in here.
   */
  protected ActivityPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, Button btn, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.btn = btn;
    this.image = image;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root.
    return ViewDataBinding.<ActivityPermissionBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, null, false);
  }

  public static ActivityPermissionBinding bind(@NonNull View view) {
    // The cast holds because the layout id selects the binding of activity_permission.
    return (ActivityPermissionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_permission);
  }
}
