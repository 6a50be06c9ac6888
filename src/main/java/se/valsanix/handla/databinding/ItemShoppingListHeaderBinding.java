/*
 * Holds the single title text of the item_shopping_list_header layout and provides static methods
 * to inflate that layout or bind an already inflated view of it. Each overload without a component
 * argument calls its deprecated counterpart with DataBindingUtil's default component, and
 * ViewDataBinding performs the inflation or lookup.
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

public abstract class ItemShoppingListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTitle;

  /**
   * A subclass supplies the title view it has already found; the final field keeps it fixed for
   * the binding's life.
   */
  protected ItemShoppingListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTitle = labelTitle;
  }

  @NonNull
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout parameters and the caller must add
    // the root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemShoppingListHeaderBinding>inflateInternal(inflater, R.layout.item_shopping_list_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<ItemShoppingListHeaderBinding>inflateInternal(inflater, R.layout.item_shopping_list_header, null, false, bindingComponent);
  }

  public static ItemShoppingListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The lookup and cast succeed only when the view is the root of an item_shopping_list_header
    // layout.
    return (ItemShoppingListHeaderBinding)bind(bindingComponent, view, R.layout.item_shopping_list_header);
  }
}
