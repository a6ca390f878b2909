/*
 * Keeps the views of activity_new_erase, handed to the base binding, and wires nine of them to
 * ClickHandler methods. One dirty flag, read and written under the binding's own lock, marks that
 * a rebind is due: setClick and invalidateAll raise it and request a rebind, and executeBindings
 * clears it, then sets every listener from the current handler, or null when there is none.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.EraseNewActivity;
import com.google.android.gms.ads.AdView;

/**
 * The binding built for activity_new_erase: its one variable, click, is the ClickHandler whose
 * methods the tabs and buttons call.
 */
public class ActivityNewEraseBindingImpl extends ActivityNewEraseBinding {
  /**
   * Starts true so the first executeBindings attaches the listeners.
   */
  private boolean dirty = true;

  public ActivityNewEraseBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Zero local fields means nothing is observed; the root itself is passed as one of the views.
    super(bindingComponent, root, 0,
        (AdView) root.findViewById(R.id.adView),
        (TextView) root.findViewById(R.id.autopro),
        root.findViewById(R.id.autoproview),
        root.findViewById(R.id.autoview),
        (LinearLayout) root.findViewById(R.id.banner_container),
        (LinearLayout) root.findViewById(R.id.clDrawEraser),
        (LinearLayout) root.findViewById(R.id.clFooter),
        (ConstraintLayout) root.findViewById(R.id.clHeader),
        (ConstraintLayout) root.findViewById(R.id.clManualOption),
        root.findViewById(R.id.drawview),
        (TextView) root.findViewById(R.id.erasedrawtxt),
        (LinearLayout) root.findViewById(R.id.eraser_size),
        root.findViewById(R.id.eraseview),
        (ImageView) root.findViewById(R.id.help),
        (LinearLayout) root.findViewById(R.id.icon_back),
        (LinearLayout) root.findViewById(R.id.iconCross),
        (ImageView) root.findViewById(R.id.iconDone),
        (ImageView) root.findViewById(R.id.img1),
        (ImageView) root.findViewById(R.id.ivBackImage),
        (ImageView) root.findViewById(R.id.ivOpacityEffect),
        (ImageView) root.findViewById(R.id.ivUserImage),
        (ConstraintLayout) root.findViewById(R.id.main_container),
        root.findViewById(R.id.manualview),
        (TextView) root.findViewById(R.id.redo),
        (ImageView) root.findViewById(R.id.redoimage),
        (LinearLayout) root.findViewById(R.id.redolayout),
        (RelativeLayout) root.findViewById(R.id.rlManual),
        (LinearLayout) root.findViewById(R.id.sb_layout),
        (SeekBar) root.findViewById(R.id.seekBarSize),
        (TextView) root.findViewById(R.id.title),
        (ConstraintLayout) root,
        (TextView) root.findViewById(R.id.tvAutoErase),
        (TextView) root.findViewById(R.id.tvDraw),
        (TextView) root.findViewById(R.id.tvEraser),
        (TextView) root.findViewById(R.id.tvManualErase),
        (ImageView) root.findViewById(R.id.tvNext),
        (TextView) root.findViewById(R.id.undo),
        (ImageView) root.findViewById(R.id.undoimage),
        (LinearLayout) root.findViewById(R.id.undolayout),
        (LinearLayout) root.findViewById(R.id.undooption));
    // The root's tag is cleared before setRootTag records this binding on it.
    root.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void setClick(@Nullable EraseNewActivity.ClickHandler click) {
    mClick = click;
    // Sharing the lock with hasPendingBindings and executeBindings keeps every reader on the
    // latest value of the flag.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The id is not checked: any ClickHandler is taken, and anything else returns false.
    if (variable instanceof EraseNewActivity.ClickHandler) {
      setClick((EraseNewActivity.ClickHandler) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before mClick is read, so a setClick arriving during this pass raises
      // it again and gets its own pass.
      dirty = false;
    }
    // Read once, so all nine listeners come from the same handler.
    EraseNewActivity.ClickHandler click = mClick;
    // A null handler sets null listeners, which drops the ones a previous handler set.
    tvAutoErase.setOnClickListener(click == null ? null : click::clickAuto);
    autopro.setOnClickListener(click == null ? null : click::clickAutoPro);
    tvManualErase.setOnClickListener(click == null ? null : click::clickManual);
    help.setOnClickListener(click == null ? null : click::clickHelp);
    iconCross.setOnClickListener(click == null ? null : click::clickBack);
    tvNext.setOnClickListener(click == null ? null : click::clickNext);
    iconDone.setOnClickListener(click == null ? null : click::clickDone);
    tvDraw.setOnClickListener(click == null ? null : click::clickDraw);
    tvEraser.setOnClickListener(click == null ? null : click::clickErase);
  }
}
