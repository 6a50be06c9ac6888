/*
 * Holds the single similarRecipes container of the include_similar_recipes layout, along with the
 * RecipeDetailViewModel last set on it. Its static inflate and bind methods go through the data
 * binding library, which creates the concrete subclass that implements setViewModel.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;

public abstract class IncludeSimilarRecipesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout similarRecipes;

  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * _localFieldCount is passed through to the base class, and the one view argument fills
   * similarRecipes.
   */
  protected IncludeSimilarRecipesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout similarRecipes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.similarRecipes = similarRecipes;
  }

  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeSimilarRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and attaches to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSimilarRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSimilarRecipesBinding>inflateInternal(inflater, R.layout.include_similar_recipes, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSimilarRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSimilarRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller places the root view
    // itself.
    return ViewDataBinding.<IncludeSimilarRecipesBinding>inflateInternal(inflater, R.layout.include_similar_recipes, null, false, component);
  }

  public static IncludeSimilarRecipesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSimilarRecipesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_similar_recipes.
    return (IncludeSimilarRecipesBinding)bind(component, view, R.layout.include_similar_recipes);
  }
}
