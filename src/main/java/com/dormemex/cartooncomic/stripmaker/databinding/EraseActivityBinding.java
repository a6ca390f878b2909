/*
 * Declares the activity_erase views as final fields and one bindable variable, the
 * EraseActivity.EditButtonListener kept in mHandler, leaving the lookups and the listener wiring
 * to a concrete subclass. The subclass constructor passes every view here in parameter order, and
 * ViewDataBinding receives the binding component, the root and the observed-field count. Calling
 * setHandler on the subclass is what connects the buttons to a handler; until it is called,
 * mHandler stays null.
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dormemex.cartooncomic.stripmaker.EraseActivity;
import com.google.android.gms.ads.AdView;

/**
 * The data binding of activity_erase: the views EraseActivity drives, and its one variable,
 * handler, whose methods the tabs and buttons call.
 */
public abstract class EraseActivityBinding extends ViewDataBinding {
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView autoSegmentButton;

  @NonNull
  public final TextView drawButton;

  @NonNull
  public final LinearLayout editActionsLayout;

  @NonNull
  public final RelativeLayout editLayerContainer;

  @NonNull
  public final LinearLayout editOptionsLayout;

  @NonNull
  public final LinearLayout editToolbar;

  @NonNull
  public final TextView eraseButton;

  @NonNull
  public final SeekBar eraseSizeSeekBar;

  @NonNull
  public final TextView eraseTabButton;

  /**
   * Typed as plain View, so the layout may use any view class for this id; callers must cast
   * before using subclass methods.
   */
  @NonNull
  public final View helpOverlay;

  @NonNull
  public final LinearLayout mainActionsLayout;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final LinearLayout mainToolbar;

  @NonNull
  public final TextView manualHintView;

  @NonNull
  public final LinearLayout manualOptionsLayout;

  @NonNull
  public final LinearLayout modeTabsLayout;

  @NonNull
  public final TextView originalTabButton;

  @NonNull
  public final LinearLayout previewActionsLayout;

  @NonNull
  public final LinearLayout primaryToolButton;

  @NonNull
  public final ImageView primaryToolIcon;

  @NonNull
  public final TextView primaryToolText;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final LinearLayout secondaryToolButton;

  @NonNull
  public final ImageView secondaryToolIcon;

  @NonNull
  public final TextView secondaryToolText;

  @NonNull
  public final LinearLayout toolOptionsLayout;

  @NonNull
  public final TextView toolTitle;

  /**
   * setHandler in the subclass writes this field and schedules the rebind that applies it.
   * Assigning the field directly would leave the click listeners unchanged until some other rebind
   * runs.
   */
  @Bindable
  protected EraseActivity.EditButtonListener mHandler;

  /**
   * Stores the views it is given without null checks. The int passed to super is the number of
   * observable fields the binding watches, which is zero in the subclass.
   */
  protected EraseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView autoSegmentButton, TextView drawButton,
      LinearLayout editActionsLayout, RelativeLayout editLayerContainer,
      LinearLayout editOptionsLayout, LinearLayout editToolbar, TextView eraseButton,
      SeekBar eraseSizeSeekBar, TextView eraseTabButton, View helpOverlay,
      LinearLayout mainActionsLayout, ImageView mainImageView, LinearLayout mainToolbar,
      TextView manualHintView, LinearLayout manualOptionsLayout, LinearLayout modeTabsLayout,
      TextView originalTabButton, LinearLayout previewActionsLayout,
      LinearLayout primaryToolButton, ImageView primaryToolIcon, TextView primaryToolText,
      ImageView resultImageView, LinearLayout secondaryToolButton, ImageView secondaryToolIcon,
      TextView secondaryToolText, LinearLayout toolOptionsLayout, TextView toolTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.autoSegmentButton = autoSegmentButton;
    this.drawButton = drawButton;
    this.editActionsLayout = editActionsLayout;
    this.editLayerContainer = editLayerContainer;
    this.editOptionsLayout = editOptionsLayout;
    this.editToolbar = editToolbar;
    this.eraseButton = eraseButton;
    this.eraseSizeSeekBar = eraseSizeSeekBar;
    this.eraseTabButton = eraseTabButton;
    this.helpOverlay = helpOverlay;
    this.mainActionsLayout = mainActionsLayout;
    this.mainImageView = mainImageView;
    this.mainToolbar = mainToolbar;
    this.manualHintView = manualHintView;
    this.manualOptionsLayout = manualOptionsLayout;
    this.modeTabsLayout = modeTabsLayout;
    this.originalTabButton = originalTabButton;
    this.previewActionsLayout = previewActionsLayout;
    this.primaryToolButton = primaryToolButton;
    this.primaryToolIcon = primaryToolIcon;
    this.primaryToolText = primaryToolText;
    this.resultImageView = resultImageView;
    this.secondaryToolButton = secondaryToolButton;
    this.secondaryToolIcon = secondaryToolIcon;
    this.secondaryToolText = secondaryToolText;
    this.toolOptionsLayout = toolOptionsLayout;
    this.toolTitle = toolTitle;
  }

  /**
   * Abstract, so the subclass decides how a new handler reaches the views. null is accepted, and
   * in the subclass it clears every wired click listener on the next rebind.
   */
  public abstract void setHandler(@Nullable EraseActivity.EditButtonListener handler);
}
