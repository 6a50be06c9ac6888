/*
 * Declares the binding for the item_add_shopping_button layout, giving typed access to its button
 * and two TextViews. It declares no bindable variables, so the class only holds view references
 * and provides factory methods. Every inflate and bind overload resolves to
 * R.layout.item_add_shopping_button, and the overloads without a component use the default
 * DataBindingComponent.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * Callers reach the button and texts directly through the public final fields and wire any
 * listeners or text themselves.
 */
public abstract class ItemAddShoppingButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddToShopping;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The local field count comes from the subclass, and the views are assigned once here and never
   * replaced.
   */
  protected ItemAddShoppingButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonAddToShopping, TextView description, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddToShopping = buttonAddToShopping;
    this.description = description;
    this.title = title;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated root is added
   * to root.
   */
  @NonNull
  public static ItemAddShoppingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddShoppingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object tied to its root view.
    return ViewDataBinding.<ItemAddShoppingButtonBinding>inflateInternal(inflater, R.layout.item_add_shopping_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddShoppingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddShoppingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the view.
    return ViewDataBinding.<ItemAddShoppingButtonBinding>inflateInternal(inflater, R.layout.item_add_shopping_button, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static ItemAddShoppingButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddShoppingButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_add_shopping_button for the cast to this type to be valid.
    return (ItemAddShoppingButtonBinding)bind(component, view, R.layout.item_add_shopping_button);
  }
}
