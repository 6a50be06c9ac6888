/*
 * Declares the typed binding for the include_climate_guide layout. It has the same four public
 * views and view model field as the accessible variant: a divider, an energy label, an energy
 * quantity text and a ClimateGuideRatingBar. Its constructor stores the views a subclass resolves.
 * The static inflate and bind methods route through ViewDataBinding with this layout id, using
 * DataBindingUtil's default component when no component is passed; setViewModel and the view
 * updates are left to a subclass.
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

public abstract class IncludeClimateGuideBinding extends ViewDataBinding {
  @NonNull
  public final View climateDivider;

  @NonNull
  public final TextView climateEnergy;

  @NonNull
  public final TextView energyQuantity;

  @NonNull
  public final ClimateGuideRatingBar ratingBar;

  /**
   * Null until a subclass's setViewModel assigns it; getViewModel just returns it.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * The four view arguments are stored as given, and the count tells the base class how many
   * observable slots to reserve.
   */
  protected IncludeClimateGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View climateDivider, TextView climateEnergy, TextView energyQuantity,
      ClimateGuideRatingBar ratingBar) {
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
  public static IncludeClimateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root becomes the parent only when attachToRoot is true; otherwise it only provides layout
    // parameters.
    return (IncludeClimateGuideBinding)ViewDataBinding.<IncludeClimateGuideBinding>inflateInternal(inflater, R.layout.include_climate_guide, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeClimateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeClimateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the returned root view is detached.
    return (IncludeClimateGuideBinding)ViewDataBinding.<IncludeClimateGuideBinding>inflateInternal(inflater, R.layout.include_climate_guide, null, false, component);
  }

  public static IncludeClimateGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeClimateGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an include_climate_guide hierarchy.
    return (IncludeClimateGuideBinding)bind(component, view, R.layout.include_climate_guide);
  }
}
