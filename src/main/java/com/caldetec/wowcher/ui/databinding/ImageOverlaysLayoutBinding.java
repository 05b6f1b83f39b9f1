/*
 * Abstract binding for image_overlays_layout. It gives typed, non-null access to two left images,
 * two right images and the outer LinearLayout. All inflate overloads reach inflateInternal with
 * R.layout.image_overlays_layout, and the bind overloads cast the result of the base bind. The
 * overloads without a component supply DataBindingUtil's default component.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldetec.wowcher.ui.R;

public abstract class ImageOverlaysLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft1;

  @NonNull
  public final ImageView imageLeft2;

  @NonNull
  public final ImageView imageRight1;

  @NonNull
  public final ImageView imageRight2;

  @NonNull
  public final LinearLayout outerLayout;

  /**
   * The base constructor runs first with the root and the local field count. The five views are
   * then stored once and never reassigned.
   */
  protected ImageOverlaysLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageLeft1, ImageView imageLeft2, ImageView imageRight1, ImageView imageRight2, LinearLayout outerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft1 = imageLeft1;
    this.imageLeft2 = imageLeft2;
    this.imageRight1 = imageRight1;
    this.imageRight2 = imageRight2;
    this.outerLayout = outerLayout;
  }

  @NonNull
  public static ImageOverlaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Gives the same result as the four-argument form with the default component. That form is
    // deprecated, so this one is the entry point to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageOverlaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class always inflates image_overlays_layout whatever
    // the caller passes.
    return ViewDataBinding.<ImageOverlaysLayoutBinding>inflateInternal(inflater, R.layout.image_overlays_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ImageOverlaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageOverlaysLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached.
    return ViewDataBinding.<ImageOverlaysLayoutBinding>inflateInternal(inflater, R.layout.image_overlays_layout, null, false, component);
  }

  public static ImageOverlaysLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageOverlaysLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from image_overlays_layout.
    return (ImageOverlaysLayoutBinding)bind(component, view, R.layout.image_overlays_layout);
  }
}
