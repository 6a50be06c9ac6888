package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

/**
 * Holds the header and the nested filter list of the item_recipe_filter_group layout. No data
 * variable is declared, so callers fill the header and give the list its adapter.
 */
public abstract class ItemRecipeFilterGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView filters;

  @NonNull
  public final TextView header;

  /**
   * Both views arrive already resolved from the inflated layout and are stored once, never
   * reassigned.
   */
  protected ItemRecipeFilterGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView filters, TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filters = filters;
    this.header = header;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemRecipeFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeFilterGroupBinding>inflateInternal(inflater, R.layout.item_recipe_filter_group, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container. Inside
   * a list, the overload that takes a parent keeps the item's layout parameters.
   */
  @NonNull
  public static ItemRecipeFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemRecipeFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeFilterGroupBinding>inflateInternal(inflater, R.layout.item_recipe_filter_group, null, false, component);
  }

  /**
   * The view must have been inflated from item_recipe_filter_group, since the overload below casts
   * by that layout id.
   */
  @NonNull
  public static ItemRecipeFilterGroupBinding bind(@NonNull View view) {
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
  public static ItemRecipeFilterGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRecipeFilterGroupBinding)bind(component, view, R.layout.item_recipe_filter_group);
  }
}
