package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Holds the views of the item_recipe_edit layout and the recipe shown in them. The subclass writes
 * the recipe's title into recipeTitle on each binding pass. The other views are only exposed for
 * callers to set up.
 */
public abstract class ItemRecipeEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ImageView recipeFavorite;

  @NonNull
  public final ImageView recipePhoto;

  @NonNull
  public final TextView recipeTitle;

  /**
   * Set only through setRecipe. It may be null, and then the title text is cleared on the next
   * pass.
   */
  @Bindable
  protected RecipeV2.Recipe mRecipe;

  /**
   * The views come already resolved from the inflated layout. Each is stored once and never
   * reassigned, so callers can keep references for the life of the binding.
   */
  protected ItemRecipeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout foregroundLayout, ProgressBar progressBar, TextView quantityText,
      ImageView recipeFavorite, ImageView recipePhoto, TextView recipeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foregroundLayout = foregroundLayout;
    this.progressBar = progressBar;
    this.quantityText = quantityText;
    this.recipeFavorite = recipeFavorite;
    this.recipePhoto = recipePhoto;
    this.recipeTitle = recipeTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Views change on the next
   * binding pass, not during this call.
   */
  public abstract void setRecipe(@Nullable RecipeV2.Recipe recipe);

  @Nullable
  public RecipeV2.Recipe getRecipe() {
    return mRecipe;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeEditBinding>inflateInternal(inflater, R.layout.item_recipe_edit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemRecipeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeEditBinding>inflateInternal(inflater, R.layout.item_recipe_edit, null, false, component);
  }

  /**
   * The view must have been inflated from item_recipe_edit. The cast in the overload below depends
   * on that layout id.
   */
  @NonNull
  public static ItemRecipeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if there
   * is no valid DataBindingComponent class provided.
   *
   * <p>The DataBindingComponent instance has to be either type-casted to the valid
   * type inside the method or an overriding method needs to be created with the
   * correct type so that the there is no loss of type safety.
   *
   * @deprecated
   *   The recommendation is to pre-compile your app with a valid DataBindingComponent class.
   *   For more information, see <a
   *   href="https://developer.android.com/topic/libraries/data-binding/databinding-with-xml#generated-binding">here</a>..
   */
  @NonNull
  @Deprecated
  public static ItemRecipeEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecipeEditBinding)bind(component, view, R.layout.item_recipe_edit);
  }
}
