/*
 * Maps three layouts to their binding classes by layout id and by the root view's tag.
 * getDataBinder checks the tag before building a binding, and getLayoutId turns a tag back into a
 * layout id. Any layout or tag not listed gives null or 0.
 */
package com.dormemex.cartooncomic.stripmaker;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormemex.cartooncomic.stripmaker.databinding.ActivityNewEraseBindingImpl;
import com.dormemex.cartooncomic.stripmaker.databinding.ActivityPermissionBindingImpl;
import com.dormemex.cartooncomic.stripmaker.databinding.EraseActivityBindingImpl;

/**
 * The app's data binding mapper (as the data binding compiler writes it): the layouts tagged
 * "layout/..._0" and the binding each one gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // An untagged root is rejected with a RuntimeException before any layout id is compared.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.activity_permission) {
      // For a listed layout id the tag must match exactly. Any other tag throws instead of falling
      // through to null.
      if ("layout/activity_permission_0".equals(tag)) {
        return new ActivityPermissionBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_new_erase) {
      if ("layout/activity_new_erase_0".equals(tag)) {
        return new ActivityNewEraseBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_new_erase is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_erase) {
      if ("layout/activity_erase_0".equals(tag)) {
        return new EraseActivityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_erase is invalid. Received: " + tag);
    }
    // An unlisted layout id gives null, so the merged mapper can try its other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No multi-root layout is mapped here, so every such request gets null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_permission_0".equals(tag)) {
      return R.layout.activity_permission;
    }
    if ("layout/activity_new_erase_0".equals(tag)) {
      return R.layout.activity_new_erase;
    }
    if ("layout/activity_erase_0".equals(tag)) {
      return R.layout.activity_erase;
    }
    // An unknown or null tag gives 0. Calling equals on the constant cannot throw for null.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }
}
