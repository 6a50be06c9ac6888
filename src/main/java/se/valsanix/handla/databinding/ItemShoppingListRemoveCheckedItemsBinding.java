/*
 * Binds the remove-checked-items layout. It exposes a ConstraintLayout and the nested binding of
 * the restore-checked-items layout that is included inside it.
 * ItemShoppingListRemoveCheckedItemsBindingImpl is the concrete form and keeps the nested binding
 * in step with this one. Every inflate and bind path uses the
 * item_shopping_list_remove_checked_items layout id.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemShoppingListRemoveCheckedItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout removeCheckedItems;

  /**
   * The included layout is exposed as its own binding, so its views are reached through this
   * field.
   */
  @NonNull
  public final ItemShoppingListRestoreCheckedItemsBinding restoreCheckedItems;

  /**
   * Only subclasses call this. Both fields are final and are set once from the mapped views.
   */
  protected ItemShoppingListRemoveCheckedItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout removeCheckedItems,
      ItemShoppingListRestoreCheckedItemsBinding restoreCheckedItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCheckedItems = removeCheckedItems;
    this.restoreCheckedItems = restoreCheckedItems;
  }

  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the remove-checked-items layout and its concrete binding.
    return ViewDataBinding.<ItemShoppingListRemoveCheckedItemsBinding>inflateInternal(inflater, R.layout.item_shopping_list_remove_checked_items, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated detached because the parent is null and the attach flag is false.
    return ViewDataBinding.<ItemShoppingListRemoveCheckedItemsBinding>inflateInternal(inflater, R.layout.item_shopping_list_remove_checked_items, null, false, component);
  }

  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding bind(@NonNull View view) {
    // The view must come from item_shopping_list_remove_checked_items.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRemoveCheckedItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (ItemShoppingListRemoveCheckedItemsBinding)bind(component, view, R.layout.item_shopping_list_remove_checked_items);
  }
}
