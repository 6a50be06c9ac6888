/*
 * Holds the views and the view model for the include_nutritions layout, plus static helpers that
 * either inflate that layout or attach to a view already inflated from it. The constructor stores
 * the twelve views it is given. setViewModel is abstract, and getViewModel returns mViewModel.
 * Each inflate or bind overload without a component passes DataBindingUtil's default component to
 * the overload that takes one.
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

public abstract class IncludeNutritionsBinding extends ViewDataBinding {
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
   * Name kept as spelled; the layout and subclasses refer to it by this field.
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

  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected IncludeNutritionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carbs, TextView carbsLabel, TextView energy, TextView energyLabel, TextView fat,
      TextView fatLabel, View nutrionsDivider, TextView protein, TextView proteinLabel,
      TextView salt, TextView saltLabel, View spacer) {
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
  public static IncludeNutritionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNutritionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<IncludeNutritionsBinding>inflateInternal(inflater, R.layout.include_nutritions, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNutritionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeNutritionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<IncludeNutritionsBinding>inflateInternal(inflater, R.layout.include_nutritions, null, false, component);
  }

  public static IncludeNutritionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNutritionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from include_nutritions; the cast relies on the view
    // coming from that layout.
    return (IncludeNutritionsBinding)bind(component, view, R.layout.include_nutritions);
  }
}
