/*
 * Typed access to fragment_complementary_deals through eleven public final fields. Ten are views,
 * and topProgressLayout is the nested binding of an included layout. Static factories inflate the
 * layout or bind an existing view and cast the result to this class. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent to the deprecated ones, which call
 * inflateInternal or the inherited bind with R.layout.fragment_complementary_deals.
 */
package com.caldetec.wowcher.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldetec.wowcher.ui.R;
import com.caldetec.wowcher.util.CustomBoldTextView;
import com.caldetec.wowcher.util.CustomRegularTextView;

public abstract class FragmentComplementaryDealsBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final RelativeLayout dealsHeaderLayout;

    /**
     * invisibleLine and lytView are typed only as View, so they offer just the base view API.
     */
    @NonNull
    public final View invisibleLine;

    @NonNull
    public final View lytView;

    @NonNull
    public final RecyclerView recyclerviewComplementaryDeals;

    @NonNull
    public final ConstraintLayout rootAdContainer;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * This is not a view but the binding of the included top_progress_second_checkout layout. The
     * concrete subclass links it so that invalidation, pending checks, rebinding and the lifecycle
     * owner all reach it.
     */
    @NonNull
    public final TopProgressSecondCheckoutBinding topProgressLayout;

    @NonNull
    public final CustomRegularTextView txtContinue;

    @NonNull
    public final CustomBoldTextView txtDealsNotFound;

    @NonNull
    public final CustomRegularTextView txtSkip;

  /**
   * The concrete subclass passes 1 as _localFieldCount, because it watches the included binding as
   * observed field 0. Here every argument is only stored.
   */
  protected FragmentComplementaryDealsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout adContainer, RelativeLayout dealsHeaderLayout,
      View invisibleLine, View lytView, RecyclerView recyclerviewComplementaryDeals,
      ConstraintLayout rootAdContainer, LinearLayout rootLayout,
      TopProgressSecondCheckoutBinding topProgressLayout, CustomRegularTextView txtContinue,
      CustomBoldTextView txtDealsNotFound, CustomRegularTextView txtSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.dealsHeaderLayout = dealsHeaderLayout;
    this.invisibleLine = invisibleLine;
    this.lytView = lytView;
    this.recyclerviewComplementaryDeals = recyclerviewComplementaryDeals;
    this.rootAdContainer = rootAdContainer;
    this.rootLayout = rootLayout;
    this.topProgressLayout = topProgressLayout;
    this.txtContinue = txtContinue;
    this.txtDealsNotFound = txtDealsNotFound;
    this.txtSkip = txtSkip;
  }

  @NonNull
  public static FragmentComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComplementaryDealsBinding>inflateInternal(inflater, R.layout.fragment_complementary_deals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComplementaryDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentComplementaryDealsBinding>inflateInternal(inflater, R.layout.fragment_complementary_deals, null, false, component);
  }

  @NonNull
  public static FragmentComplementaryDealsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentComplementaryDealsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind looks the binding up by layout id and the result is cast, so the view
    // must come from this layout.
    return (FragmentComplementaryDealsBinding)bind(component, view, R.layout.fragment_complementary_deals);
  }
}
