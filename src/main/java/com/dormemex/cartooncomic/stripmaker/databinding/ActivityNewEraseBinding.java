/*
 * Declares the data-binding class for the activity_new_erase layout: final references to its views
 * plus a bindable click handler of type EraseNewActivity.ClickHandler. The static inflate and bind
 * methods hand the work to ViewDataBinding and DataBindingUtil, which create the concrete binding
 * instance. Because setClick is abstract, storing a handler is left to that concrete subclass,
 * while getClick just reads the shared mClick field. The variants without a component argument
 * fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.dormemex.cartooncomic.stripmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormemex.cartooncomic.stripmaker.R;
import com.dormemex.cartooncomic.stripmaker.activity.newuiforallactivity.activity.EraseNewActivity;
import com.google.android.gms.ads.AdView;

/**
 * Abstract because the click-handler setter has no body here; instances only come from the static
 * factories below.
 */
public abstract class ActivityNewEraseBinding extends ViewDataBinding {
  /**
   * The view fields are filled once by the constructor from its arguments, and this class never
   * reassigns them.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final TextView autopro;

  @NonNull
  public final View autoproview;

  @NonNull
  public final View autoview;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final LinearLayout clDrawEraser;

  @NonNull
  public final LinearLayout clFooter;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clManualOption;

  @NonNull
  public final View drawview;

  @NonNull
  public final TextView erasedrawtxt;

  @NonNull
  public final LinearLayout eraserSize;

  @NonNull
  public final View eraseview;

  @NonNull
  public final ImageView help;

  @NonNull
  public final LinearLayout iconBack;

  @NonNull
  public final LinearLayout iconCross;

  @NonNull
  public final ImageView iconDone;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivBackImage;

  @NonNull
  public final ImageView ivOpacityEffect;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final View manualview;

  @NonNull
  public final TextView redo;

  @NonNull
  public final ImageView redoimage;

  @NonNull
  public final LinearLayout redolayout;

  @NonNull
  public final RelativeLayout rlManual;

  @NonNull
  public final LinearLayout sbLayout;

  @NonNull
  public final SeekBar seekBarSize;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topParent;

  @NonNull
  public final TextView tvAutoErase;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvEraser;

  @NonNull
  public final TextView tvManualErase;

  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final TextView undo;

  @NonNull
  public final ImageView undoimage;

  @NonNull
  public final LinearLayout undolayout;

  @NonNull
  public final LinearLayout undooption;

  @Bindable
  protected EraseNewActivity.ClickHandler mClick;

  /**
   * The first three arguments go to ViewDataBinding. Each remaining argument is stored in the
   * field of the same name exactly as received, with no null check.
   */
  protected ActivityNewEraseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adView, TextView autopro, View autoproview, View autoview, LinearLayout bannerContainer,
      LinearLayout clDrawEraser, LinearLayout clFooter, ConstraintLayout clHeader,
      ConstraintLayout clManualOption, View drawview, TextView erasedrawtxt, LinearLayout eraserSize,
      View eraseview, ImageView help, LinearLayout iconBack, LinearLayout iconCross,
      ImageView iconDone, ImageView img1, ImageView ivBackImage, ImageView ivOpacityEffect,
      ImageView ivUserImage, ConstraintLayout mainContainer, View manualview, TextView redo,
      ImageView redoimage, LinearLayout redolayout, RelativeLayout rlManual, LinearLayout sbLayout,
      SeekBar seekBarSize, TextView title, ConstraintLayout topParent, TextView tvAutoErase,
      TextView tvDraw, TextView tvEraser, TextView tvManualErase, ImageView tvNext, TextView undo,
      ImageView undoimage, LinearLayout undolayout, LinearLayout undooption) {
    // The superclass constructor must run first; it records the binding component, root view and
    // local field count that ViewDataBinding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.autopro = autopro;
    this.autoproview = autoproview;
    this.autoview = autoview;
    this.bannerContainer = bannerContainer;
    this.clDrawEraser = clDrawEraser;
    this.clFooter = clFooter;
    this.clHeader = clHeader;
    this.clManualOption = clManualOption;
    this.drawview = drawview;
    this.erasedrawtxt = erasedrawtxt;
    this.eraserSize = eraserSize;
    this.eraseview = eraseview;
    this.help = help;
    this.iconBack = iconBack;
    this.iconCross = iconCross;
    this.iconDone = iconDone;
    this.img1 = img1;
    this.ivBackImage = ivBackImage;
    this.ivOpacityEffect = ivOpacityEffect;
    this.ivUserImage = ivUserImage;
    this.mainContainer = mainContainer;
    this.manualview = manualview;
    this.redo = redo;
    this.redoimage = redoimage;
    this.redolayout = redolayout;
    this.rlManual = rlManual;
    this.sbLayout = sbLayout;
    this.seekBarSize = seekBarSize;
    this.title = title;
    this.topParent = topParent;
    this.tvAutoErase = tvAutoErase;
    this.tvDraw = tvDraw;
    this.tvEraser = tvEraser;
    this.tvManualErase = tvManualErase;
    this.tvNext = tvNext;
    this.undo = undo;
    this.undoimage = undoimage;
    this.undolayout = undolayout;
    this.undooption = undooption;
  }

  /**
   * Implementations are expected to store the handler in mClick so that getClick returns it; null
   * is allowed.
   */
  public abstract void setClick(@Nullable EraseNewActivity.ClickHandler click);

  /**
   * Returns null when no handler has been set.
   */
  @Nullable
  public EraseNewActivity.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Delegates to the four-argument form with the default binding component; attachToRoot decides
   * whether the inflated layout is added to root.
   */
  @NonNull
  public static ActivityNewEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_new_erase into root (attaching it if attachToRoot is true)
    // and returns the binding for it.
    return ViewDataBinding.<ActivityNewEraseBinding>inflateInternal(inflater, R.layout.activity_new_erase, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, using the default component, so the caller must place the root
   * view itself.
   */
  @NonNull
  public static ActivityNewEraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the form above, but with a null parent and attaching turned off.
    return ViewDataBinding.<ActivityNewEraseBinding>inflateInternal(inflater, R.layout.activity_new_erase, null, false, component);
  }

  /**
   * Binds a view that is already inflated from activity_new_erase, using the default component.
   */
  public static ActivityNewEraseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewEraseBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a ViewDataBinding for the given layout id; the cast narrows it to
    // this type.
    return (ActivityNewEraseBinding)bind(component, view, R.layout.activity_new_erase);
  }
}
