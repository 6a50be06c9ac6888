/*
 * Exposes the views of the shopping-list edit item layout as fields: a card, an edit image button
 * and a title text. Instances come either from inflating that layout or from attaching to a view
 * already inflated from it. Each inflate or bind overload without a component argument fetches the
 * default binding component and passes it to its deprecated twin. That twin names the layout
 * resource and hands the work to the data binding library. A concrete subclass supplies the view
 * references through the protected constructor.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemShoppingListEditItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes views it has already located, so the fields are fixed for the binding's
   * lifetime, and the local field count goes straight to the library.
   */
  protected ItemShoppingListEditItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageButton editButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.editButton = editButton;
    this.title = title;
  }

  @NonNull
  public static ItemShoppingListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which XML is inflated; inflateInternal returns the binding the library
    // associates with that layout.
    return ViewDataBinding.<ItemShoppingListEditItemBinding>inflateInternal(inflater, R.layout.item_shopping_list_edit_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated root detached, with no layout parameters taken
    // from a parent.
    return ViewDataBinding.<ItemShoppingListEditItemBinding>inflateInternal(inflater, R.layout.item_shopping_list_edit_item, null, false, component);
  }

  public static ItemShoppingListEditItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListEditItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, or the cast of the library's result will not fit
    // this type.
    return (ItemShoppingListEditItemBinding)bind(component, view, R.layout.item_shopping_list_edit_item);
  }
}
