package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * Holds the single title view of the item_recipe_ingredient_header layout. No data variable is
 * declared, so callers set the header text themselves.
 */
public abstract class ItemRecipeIngredientHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * The view arrives already resolved from the inflated layout and is stored once, never
   * reassigned.
   */
  protected ItemRecipeIngredientHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemRecipeIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeIngredientHeaderBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient_header, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static ItemRecipeIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemRecipeIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeIngredientHeaderBinding>inflateInternal(inflater, R.layout.item_recipe_ingredient_header, null, false, component);
  }

  /**
   * The view must have been inflated from item_recipe_ingredient_header, since the overload below
   * casts by that layout id.
   */
  @NonNull
  public static ItemRecipeIngredientHeaderBinding bind(@NonNull View view) {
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
  public static ItemRecipeIngredientHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecipeIngredientHeaderBinding)bind(component, view, R.layout.item_recipe_ingredient_header);
  }
}
