/*
 * Declares the typed binding for the include_climate_guide_accessible layout. It exposes the
 * divider, energy label, energy quantity text and rating bar as public fields and holds a recipe
 * detail view model. The constructor only stores the views that a subclass resolves from the
 * inflated hierarchy. Static factories inflate the layout or bind an existing view through
 * ViewDataBinding, using DataBindingUtil's default component when none is supplied; setViewModel
 * and the view updates live in a subclass.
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
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.ui.ClimateGuideRatingBar;

public abstract class IncludeClimateGuideAccessibleBinding extends ViewDataBinding {
  /**
   * Views are final and set once in the constructor, so each field keeps the same view for the
   * life of this binding.
   */
  @NonNull
  public final View climateDivider;

  @NonNull
  public final TextView climateEnergy;

  @NonNull
  public final TextView energyQuantity;

  @NonNull
  public final ClimateGuideRatingBar ratingBar;

  /**
   * Written only through the subclass's setViewModel; null until then.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  protected IncludeClimateGuideAccessibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View climateDivider, TextView climateEnergy, TextView energyQuantity,
      ClimateGuideRatingBar ratingBar) {
    // _localFieldCount is the number of observable slots the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.climateDivider = climateDivider;
    this.climateEnergy = climateEnergy;
    this.energyQuantity = energyQuantity;
    this.ratingBar = ratingBar;
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeClimateGuideAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateGuideAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned view is added to root only when attachToRoot is true.
    return (IncludeClimateGuideAccessibleBinding)ViewDataBinding.<IncludeClimateGuideAccessibleBinding>inflateInternal(inflater, R.layout.include_climate_guide_accessible, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClimateGuideAccessibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateGuideAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root view is detached.
    return (IncludeClimateGuideAccessibleBinding)ViewDataBinding.<IncludeClimateGuideAccessibleBinding>inflateInternal(inflater, R.layout.include_climate_guide_accessible, null, false, component);
  }

  public static IncludeClimateGuideAccessibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeClimateGuideAccessibleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an include_climate_guide_accessible hierarchy.
    return (IncludeClimateGuideAccessibleBinding)bind(component, view, R.layout.include_climate_guide_accessible);
  }
}
