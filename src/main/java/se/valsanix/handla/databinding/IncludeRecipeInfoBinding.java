/*
 * Holds the views of the include_recipe_info layout as final fields, together with the
 * RecipeDetailViewModel last set on it. Its static factories either inflate that layout or wrap an
 * already inflated view. Both paths go through the data binding library, which picks the concrete
 * subclass, such as IncludeRecipeInfoBindingImpl, and that subclass does the actual binding
 * through setViewModel.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;

public abstract class IncludeRecipeInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView cookingTime;

  @NonNull
  public final LinearLayout cookingTimeWrapper;

  @NonNull
  public final LinearLayout infoBackground;

  @NonNull
  public final ImageView ingredientIcon;

  @NonNull
  public final LinearLayout ingredientWrapper;

  @NonNull
  public final TextView ingredientsText;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView levelIndicator;

  @NonNull
  public final LinearLayout levelIndicatorWrapper;

  @NonNull
  public final ImageView timeIcon;

  /**
   * This field is written only by the subclass's setViewModel and read back by getViewModel. It
   * stays null until a view model is set.
   */
  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass watches. The view
   * arguments arrive in the same order as the fields they fill.
   */
  protected IncludeRecipeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cookingTime, LinearLayout cookingTimeWrapper, LinearLayout infoBackground,
      ImageView ingredientIcon, LinearLayout ingredientWrapper, TextView ingredientsText,
      TextView level, ImageView levelIndicator, LinearLayout levelIndicatorWrapper,
      ImageView timeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cookingTime = cookingTime;
    this.cookingTimeWrapper = cookingTimeWrapper;
    this.infoBackground = infoBackground;
    this.ingredientIcon = ingredientIcon;
    this.ingredientWrapper = ingredientWrapper;
    this.ingredientsText = ingredientsText;
    this.level = level;
    this.levelIndicator = levelIndicator;
    this.levelIndicatorWrapper = levelIndicatorWrapper;
    this.timeIcon = timeIcon;
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeRecipeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component and attaches to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecipeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeRecipeInfoBinding>inflateInternal(inflater, R.layout.include_recipe_info, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeRecipeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecipeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<IncludeRecipeInfoBinding>inflateInternal(inflater, R.layout.include_recipe_info, null, false, component);
  }

  public static IncludeRecipeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeRecipeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from include_recipe_info; the cast assumes the binding created for that
    // layout is this type.
    return (IncludeRecipeInfoBinding)bind(component, view, R.layout.include_recipe_info);
  }
}
