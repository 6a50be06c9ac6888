/*
 * Holds the views of the online-shopping list item: the shop-online button, the ConstraintLayout
 * root and a text view. Instances come from inflating that layout or from binding an existing root
 * view. Overloads without a component fetch the default component and delegate to deprecated
 * versions. Those versions name the layout resource, so every route ends in the same library call.
 * The concrete subclass fills the final fields through the protected constructor.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemShoppingListShopOnlineBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonShopOnline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView9;

  /**
   * Each view arrives already resolved, so the public fields never change after construction.
   */
  protected ItemShoppingListShopOnlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonShopOnline, ConstraintLayout rootLayout, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShopOnline = buttonShopOnline;
    this.rootLayout = rootLayout;
    this.textView9 = textView9;
  }

  @NonNull
  public static ItemShoppingListShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root or only sized against it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route funnels here or into the detached variant, both keyed on the same layout
    // id.
    return ViewDataBinding.<ItemShoppingListShopOnlineBinding>inflateInternal(inflater, R.layout.item_shopping_list_shop_online, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListShopOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShoppingListShopOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<ItemShoppingListShopOnlineBinding>inflateInternal(inflater, R.layout.item_shopping_list_shop_online, null, false, component);
  }

  public static ItemShoppingListShopOnlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListShopOnlineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Succeeds only for a view that is the root of this layout; the generic result is narrowed by
    // the cast.
    return (ItemShoppingListShopOnlineBinding)bind(component, view, R.layout.item_shopping_list_shop_online);
  }
}
