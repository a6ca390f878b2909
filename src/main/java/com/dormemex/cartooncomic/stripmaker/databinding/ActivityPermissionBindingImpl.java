/*
 * Looks up back_btn, btn and image by id and hands them to the base binding. The layout has no
 * variables or observed fields, so the binding hooks do nothing, nothing is ever pending and any
 * variable is refused.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dormemex.cartooncomic.stripmaker.R;

/**
 * The binding built for activity_permission: the layout has no variables, so there is nothing to
 * bind beyond the views.
 */
public class ActivityPermissionBindingImpl extends ActivityPermissionBinding {

  public ActivityPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Zero local fields, so nothing is observed.
    super(bindingComponent, root, 0,
        (ImageView) root.findViewById(R.id.back_btn),
        (Button) root.findViewById(R.id.btn),
        (ImageView) root.findViewById(R.id.image));
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // false tells the caller this layout has no variable of that id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
