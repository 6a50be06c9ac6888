/*
 * Binds the restore-checked-items layout, whose one exposed view is a ConstraintLayout named
 * restoreCheckedItems. The remove-checked-items binding holds an instance of it for its included
 * layout. The static methods can also inflate or bind item_shopping_list_restore_checked_items on
 * its own, with the shorter overloads adding the default binding component.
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

public abstract class ItemShoppingListRestoreCheckedItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout restoreCheckedItems;

  /**
   * Only subclasses call this. The single view field is final and is set once.
   */
  protected ItemShoppingListRestoreCheckedItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout restoreCheckedItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restoreCheckedItems = restoreCheckedItems;
  }

  @NonNull
  public static ItemShoppingListRestoreCheckedItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRestoreCheckedItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id ties this call to the restore-checked-items layout.
    return ViewDataBinding.<ItemShoppingListRestoreCheckedItemsBinding>inflateInternal(inflater, R.layout.item_shopping_list_restore_checked_items, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListRestoreCheckedItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRestoreCheckedItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag leave attaching to the caller.
    return ViewDataBinding.<ItemShoppingListRestoreCheckedItemsBinding>inflateInternal(inflater, R.layout.item_shopping_list_restore_checked_items, null, false, component);
  }

  public static ItemShoppingListRestoreCheckedItemsBinding bind(@NonNull View view) {
    // The view must have been inflated from item_shopping_list_restore_checked_items.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListRestoreCheckedItemsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (ItemShoppingListRestoreCheckedItemsBinding)bind(component, view, R.layout.item_shopping_list_restore_checked_items);
  }
}
