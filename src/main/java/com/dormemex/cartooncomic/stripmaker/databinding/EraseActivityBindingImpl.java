/*
 * Finds the activity_erase views by id once, hands them to the base class and keeps four more
 * buttons privately. A dirty flag, read and written under the lock on this, marks whether the
 * listeners need refreshing. The constructor, invalidateAll and setHandler set the flag and call
 * requestRebind. executeBindings clears it and points the click listeners of nine views at methods
 * of the current handler, or removes them when the handler is null.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.dormemex.cartooncomic.stripmaker.R;
import com.google.android.gms.ads.AdView;

/**
 * The binding built for activity_erase: its one variable, handler, is the EditButtonListener
 * whose methods the tabs and buttons call.
 */
public class EraseActivityBindingImpl extends EraseActivityBinding {
  /**
   * Starts true so the first rebind after construction always runs; hasPendingBindings reports
   * this value.
   */
  private boolean dirty = true;
  /**
   * These four views have no field in the base class, so only executeBindings here can wire them.
   */
  private final View cancelEditButton;
  private final View applyEditsButton;
  private final View helpButton;
  private final View finishButton;

  public EraseActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Uses plain findViewById with casts, so a view of another class under one of these ids throws
    // ClassCastException here; helpOverlay is not cast, so any view type fits.
    super(bindingComponent, root, 0,
        (AdView) root.findViewById(R.id.adView),
        (TextView) root.findViewById(R.id.autoSegmentButton),
        (TextView) root.findViewById(R.id.drawButton),
        (LinearLayout) root.findViewById(R.id.editActionsLayout),
        (RelativeLayout) root.findViewById(R.id.editLayerContainer),
        (LinearLayout) root.findViewById(R.id.editOptionsLayout),
        (LinearLayout) root.findViewById(R.id.editToolbar),
        (TextView) root.findViewById(R.id.eraseButton),
        (SeekBar) root.findViewById(R.id.eraseSizeSeekBar),
        (TextView) root.findViewById(R.id.eraseTabButton),
        root.findViewById(R.id.helpOverlay),
        (LinearLayout) root.findViewById(R.id.mainActionsLayout),
        (ImageView) root.findViewById(R.id.mainImageView),
        (LinearLayout) root.findViewById(R.id.mainToolbar),
        (TextView) root.findViewById(R.id.manualHintView),
        (LinearLayout) root.findViewById(R.id.manualOptionsLayout),
        (LinearLayout) root.findViewById(R.id.modeTabsLayout),
        (TextView) root.findViewById(R.id.originalTabButton),
        (LinearLayout) root.findViewById(R.id.previewActionsLayout),
        (LinearLayout) root.findViewById(R.id.primaryToolButton),
        (ImageView) root.findViewById(R.id.primaryToolIcon),
        (TextView) root.findViewById(R.id.primaryToolText),
        (ImageView) root.findViewById(R.id.resultImageView),
        (LinearLayout) root.findViewById(R.id.secondaryToolButton),
        (ImageView) root.findViewById(R.id.secondaryToolIcon),
        (TextView) root.findViewById(R.id.secondaryToolText),
        (LinearLayout) root.findViewById(R.id.toolOptionsLayout),
        (TextView) root.findViewById(R.id.toolTitle));
    cancelEditButton = root.findViewById(R.id.cancelEditButton);
    applyEditsButton = root.findViewById(R.id.applyEditsButton);
    helpButton = root.findViewById(R.id.helpButton);
    finishButton = root.findViewById(R.id.finishButton);
    // Clears the root's plain tag, then setRootTag records this binding on the root view so
    // ViewDataBinding can find the binding from the view later.
    root.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs even if setHandler is
    // never called; with a null handler it leaves no listeners.
    invalidateAll();
  }

  @Override
  public void setHandler(@Nullable EraseActivity.EditButtonListener handler) {
    // The field is set before the flag so the rebind scheduled here reads the new handler. The
    // listeners change only when executeBindings runs, not during this call;
    // executePendingBindings forces that run at once.
    mHandler = handler;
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
    // variableId is ignored, so any EditButtonListener is taken as the handler whatever id is
    // passed. null fails instanceof, so setVariable(id, null) returns false and keeps the old
    // handler, unlike setHandler(null).
    if (variable instanceof EraseActivity.EditButtonListener) {
      setHandler((EraseActivity.EditButtonListener) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count passed to super is zero), so there is never a
    // change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Cleared before the handler is read, so a setHandler that lands during this run marks the
    // binding dirty again and gets its own pass instead of being lost.
    synchronized (this) {
      dirty = false;
    }
    // Read once into a local so all nine listeners come from one handler even if mHandler changes
    // mid-run. Each method reference is bound to that object: clicking eraseTabButton calls
    // startEraseMode with the view on the handler captured here, so a later setHandler takes
    // effect only after the next rebind.
    EraseActivity.EditButtonListener handler = mHandler;
    eraseTabButton.setOnClickListener(handler == null ? null : handler::startEraseMode);
    autoSegmentButton.setOnClickListener(handler == null ? null : handler::applyAutoSegment);
    originalTabButton.setOnClickListener(handler == null ? null : handler::showOriginal);
    cancelEditButton.setOnClickListener(handler == null ? null : handler::cancelEdit);
    applyEditsButton.setOnClickListener(handler == null ? null : handler::applyEdits);
    drawButton.setOnClickListener(handler == null ? null : handler::selectDrawTool);
    eraseButton.setOnClickListener(handler == null ? null : handler::selectEraseTool);
    helpButton.setOnClickListener(handler == null ? null : handler::showHelp);
    finishButton.setOnClickListener(handler == null ? null : handler::finishEditing);
  }
}
