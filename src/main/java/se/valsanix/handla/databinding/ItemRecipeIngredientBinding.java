package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

/**
 * Holds the views of the item_recipe_ingredient layout and the ingredient shown in them. The
 * subclass fills quantity and textView7 from the ingredient on each binding pass.
 */
public abstract class ItemRecipeIngredientBinding extends ViewDataBinding {
  @NonNull
  public final CardView ingredientGroup;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView textView7;

  /**
   * Set only through setIngredient. It may be null, and then textView7 is cleared and the null is
   * still passed to the quantity adapter.
   */
  @Bindable
  protected RecipeV2.IngredientItem mIngredient;

  /**
   * The views arrive already resolved from the inflated layout and are stored once, never
   * reassigned.
   */
  protected ItemRecipeIngredientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ingredientGroup, TextView quantity, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ingredientGroup = ingredientGroup;
    this.quantity = quantity;
    this.textView7 = textView7;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Views change on the next
   * binding pass, not during this call.
   */
  public abstract void setIngredient(@Nullable RecipeV2.IngredientItem ingredient);

  @Nullable
  public RecipeV2.IngredientItem getIngredient() {
    return mIngredient;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemRecipeIngredientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeIngredientBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient, null, false, component);
  }

  /**
   * The view must have been inflated from item_recipe_ingredient, since the overload below casts
   * by that layout id.
   */
  @NonNull
  public static ItemRecipeIngredientBinding bind(@NonNull View view) {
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
  public static ItemRecipeIngredientBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecipeIngredientBinding)bind(component, view, R.layout.item_recipe_ingredient);
  }
}
