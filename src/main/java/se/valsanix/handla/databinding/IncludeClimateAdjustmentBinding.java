/*
 * Declares the typed binding for the include_climate_adjustment layout. It holds a recipe detail
 * view model and offers static ways to inflate that layout or to attach to a view already built
 * from it. Every factory ends in ViewDataBinding.inflateInternal or bind with that layout id, and
 * uses DataBindingUtil's default component when none is passed. A subclass supplies setViewModel
 * and the view updates.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;

public abstract class IncludeClimateAdjustmentBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass's setViewModel; until then getViewModel returns null.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected IncludeClimateAdjustmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeClimateAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return (IncludeClimateAdjustmentBinding)ViewDataBinding.<IncludeClimateAdjustmentBinding>inflateInternal(inflater, R.layout.include_climate_adjustment, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClimateAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root view is detached.
    return (IncludeClimateAdjustmentBinding)ViewDataBinding.<IncludeClimateAdjustmentBinding>inflateInternal(inflater, R.layout.include_climate_adjustment, null, false, component);
  }

  public static IncludeClimateAdjustmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeClimateAdjustmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an include_climate_adjustment hierarchy.
    return (IncludeClimateAdjustmentBinding)bind(component, view, R.layout.include_climate_adjustment);
  }
}
