/*
 * Gives typed access to the single text view of the ingredient title row in the shopping list
 * layout. An instance comes either from inflating that layout or from wrapping a view already
 * inflated from it. Every factory method ends in the data binding library with this layout's
 * resource id, and the overloads without a component argument pass the default component from
 * DataBindingUtil.
 */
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

public abstract class ItemIngredientTitleShoppinglistBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  protected ItemIngredientTitleShoppinglistBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ItemIngredientTitleShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIngredientTitleShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root, which must then be non-null; with
    // false, root only supplies layout parameters and may be null.
    return ViewDataBinding.<ItemIngredientTitleShoppinglistBinding>inflateInternal(inflater, R.layout.item_ingredient_title_shoppinglist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIngredientTitleShoppinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIngredientTitleShoppinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ItemIngredientTitleShoppinglistBinding>inflateInternal(inflater, R.layout.item_ingredient_title_shoppinglist, null, false, component);
  }

  public static ItemIngredientTitleShoppinglistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIngredientTitleShoppinglistBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on a view tree already inflated from this same layout, so the view passed must be that
    // layout's root.
    return (ItemIngredientTitleShoppinglistBinding)bind(component, view, R.layout.item_ingredient_title_shoppinglist);
  }
}
