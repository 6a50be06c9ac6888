/*
 * Declares the typed binding for the include_nutritions_accessible layout, which exposes twelve
 * views and the RecipeDetailViewModel. The views are value and label TextViews for energy, carbs,
 * fat, protein and salt, plus a divider and a spacer. Its inflate and bind factories all pass that
 * layout resource to ViewDataBinding.inflateInternal or bind, and the overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). setViewModel is left abstract, so a
 * concrete subclass decides how a new view model leads to a rebind.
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

public abstract class IncludeNutritionsAccessibleBinding extends ViewDataBinding {
  @NonNull
  public final TextView carbs;

  @NonNull
  public final TextView carbsLabel;

  @NonNull
  public final TextView energy;

  @NonNull
  public final TextView energyLabel;

  @NonNull
  public final TextView fat;

  @NonNull
  public final TextView fatLabel;

  /**
   * Typed as a plain View, like spacer, so only View methods are available on it through this
   * binding.
   */
  @NonNull
  public final View nutrionsDivider;

  @NonNull
  public final TextView protein;

  @NonNull
  public final TextView proteinLabel;

  @NonNull
  public final TextView salt;

  @NonNull
  public final TextView saltLabel;

  @NonNull
  public final View spacer;

  /**
   * getViewModel returns this field unchanged; setViewModel is where a subclass assigns it.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * Stores each view exactly as passed, so a subclass must supply them in this parameter order.
   */
  protected IncludeNutritionsAccessibleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carbs, TextView carbsLabel, TextView energy,
      TextView energyLabel, TextView fat, TextView fatLabel, View nutrionsDivider, TextView protein,
      TextView proteinLabel, TextView salt, TextView saltLabel, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carbs = carbs;
    this.carbsLabel = carbsLabel;
    this.energy = energy;
    this.energyLabel = energyLabel;
    this.fat = fat;
    this.fatLabel = fatLabel;
    this.nutrionsDivider = nutrionsDivider;
    this.protein = protein;
    this.proteinLabel = proteinLabel;
    this.salt = salt;
    this.saltLabel = saltLabel;
    this.spacer = spacer;
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeNutritionsAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNutritionsAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<IncludeNutritionsAccessibleBinding>inflateInternal(inflater, R.layout.include_nutritions_accessible, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNutritionsAccessibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNutritionsAccessibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<IncludeNutritionsAccessibleBinding>inflateInternal(inflater, R.layout.include_nutritions_accessible, null, false, component);
  }

  public static IncludeNutritionsAccessibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNutritionsAccessibleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Runs the base bind with this layout's resource id and casts the result to this type.
    return (IncludeNutritionsAccessibleBinding)bind(component, view, R.layout.include_nutritions_accessible);
  }
}
