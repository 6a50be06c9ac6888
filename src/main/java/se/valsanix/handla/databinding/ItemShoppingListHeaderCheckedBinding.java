/*
 * Gives typed access to the header row shown above checked shopping-list items. The row has a
 * count label, a title label, the RelativeLayout that wraps them, a Button that removes checked
 * items, and a ComposeView for a sorting toggle. Every inflate overload and every bind call ends
 * in a ViewDataBinding helper keyed to the item_shopping_list_header_checked layout, and the data
 * binding library supplies the concrete instance. The shorter overloads fill in the default
 * binding component and forward to the deprecated overloads, which take the component explicitly.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemShoppingListHeaderCheckedBinding extends ViewDataBinding {
  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout labelWrapper;

  @NonNull
  public final Button removeCheckedItems;

  @NonNull
  public final ComposeView sortingToggle;

  /**
   * Only subclasses call this. All five view fields are final, so the views are fixed for the life
   * of the binding, and _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ItemShoppingListHeaderCheckedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView countLabel, TextView labelTitle, RelativeLayout labelWrapper,
      Button removeCheckedItems, ComposeView sortingToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countLabel = countLabel;
    this.labelTitle = labelTitle;
    this.labelWrapper = labelWrapper;
    this.removeCheckedItems = removeCheckedItems;
    this.sortingToggle = sortingToggle;
  }

  @NonNull
  public static ItemShoppingListHeaderCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.setDefaultComponent, which is
    // null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListHeaderCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemShoppingListHeaderCheckedBinding>inflateInternal(inflater, R.layout.item_shopping_list_header_checked, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListHeaderCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListHeaderCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a detached root.
    return ViewDataBinding.<ItemShoppingListHeaderCheckedBinding>inflateInternal(inflater, R.layout.item_shopping_list_header_checked, null, false, component);
  }

  public static ItemShoppingListHeaderCheckedBinding bind(@NonNull View view) {
    // The view must already have been inflated from item_shopping_list_header_checked.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListHeaderCheckedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout, so a view from another layout does not
    // yield this binding.
    return (ItemShoppingListHeaderCheckedBinding)bind(component, view, R.layout.item_shopping_list_header_checked);
  }
}
