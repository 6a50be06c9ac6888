/*
 * Exposes the title view and two bindable values, a store id and a StoresViewModel, of the
 * item_icon_label layout. It also gives static factories that either inflate that layout or attach
 * to a view already inflated from it. Each overload without a component argument forwards to its
 * counterpart with DataBindingUtil.getDefaultComponent(), so each path names the layout resource
 * in one place. Subclasses supply the setters; the getters here only return the protected fields
 * as last stored.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.StoresViewModel;

public abstract class ItemIconLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTitle;

  @Bindable
  protected Integer mStoreId;

  @Bindable
  protected StoresViewModel mViewModel;

  /**
   * Takes the title view after the subclass has located it; the local field count goes unchanged
   * to ViewDataBinding, which sizes its observer slots from it.
   */
  protected ItemIconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTitle = labelTitle;
  }

  public abstract void setStoreId(@Nullable Integer storeId);

  @Nullable
  public Integer getStoreId() {
    return mStoreId;
  }

  public abstract void setViewModel(@Nullable StoresViewModel viewModel);

  @Nullable
  public StoresViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; the four-argument variant does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIconLabelBinding>inflateInternal(inflater, R.layout.item_icon_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemIconLabelBinding>inflateInternal(inflater, R.layout.item_icon_label, null, false, component);
  }

  public static ItemIconLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_icon_label, because the lookup is
    // keyed by that layout id.
    return (ItemIconLabelBinding)bind(component, view, R.layout.item_icon_label);
  }
}
