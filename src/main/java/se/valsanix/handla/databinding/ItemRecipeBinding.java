/*
 * Declares the typed view handles and the recipe variable for the item_recipe layout, plus static
 * factories that inflate that layout or attach to an existing view. Concrete subclasses supply
 * setRecipe and do the actual binding. The factories without a component argument pass the default
 * binding component, and each one resolves to the same layout resource.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

public abstract class ItemRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deleteBackgroundLayout;

  @NonNull
  public final ImageButton deleteItem;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView recipeFavorite;

  @NonNull
  public final ImageView recipePhoto;

  @NonNull
  public final TextView recipeTitle;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Holds the last recipe passed to setRecipe; subclasses write it and getRecipe reads it back.
   */
  @Bindable
  protected RecipeV2.Recipe mRecipe;

  /**
   * The view arguments arrive already located in the inflated hierarchy; this constructor only
   * stores them.
   */
  protected ItemRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deleteBackgroundLayout, ImageButton deleteItem,
      ConstraintLayout foregroundLayout, ProgressBar progressBar, ImageView recipeFavorite,
      ImageView recipePhoto, TextView recipeTitle, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBackgroundLayout = deleteBackgroundLayout;
    this.deleteItem = deleteItem;
    this.foregroundLayout = foregroundLayout;
    this.progressBar = progressBar;
    this.recipeFavorite = recipeFavorite;
    this.recipePhoto = recipePhoto;
    this.recipeTitle = recipeTitle;
    this.rootLayout = rootLayout;
  }

  /**
   * Implementations must store the recipe and schedule a rebind; the field alone does not update
   * the views.
   */
  public abstract void setRecipe(@Nullable RecipeV2.Recipe recipe);

  @Nullable
  public RecipeV2.Recipe getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeBinding>inflateInternal(inflater, R.layout.item_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemRecipeBinding>inflateInternal(inflater, R.layout.item_recipe, null, false, component);
  }

  @NonNull
  public static ItemRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_recipe; bind is given that layout
    // id explicitly.
    return (ItemRecipeBinding)bind(component, view, R.layout.item_recipe);
  }
}
