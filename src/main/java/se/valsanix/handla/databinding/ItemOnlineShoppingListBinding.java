/*
 * Declares typed fields for the views of an online shopping list row and holds its one bindable
 * variable, the ShoppingList it shows. Unlike ItemNewShoppingListBinding, it has no selection
 * flag, delete button or menu button fields, only the icon, name and unchecked count. The concrete
 * binding stores the list in the abstract setter and schedules a view update there, and the getter
 * returns the stored value. Instances come from inflating the row layout or from binding a view
 * already inflated from it.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.ShoppingList;

public abstract class ItemOnlineShoppingListBinding extends ViewDataBinding {
  /**
   * A layout guide only; it holds no content and is set by the constructor like the other views.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView shoppingListIcon;

  @NonNull
  public final TextView shoppingListName;

  @NonNull
  public final TextView shopppingListAmount;

  /**
   * Null until a list is set; a null list is shown with no title and the amount text for a count
   * of 0.
   */
  @Bindable
  protected ShoppingList mShoppingList;

  protected ItemOnlineShoppingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineCenterVertical, ConstraintLayout rootLayout,
      ImageView shoppingListIcon, TextView shoppingListName, TextView shopppingListAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.rootLayout = rootLayout;
    this.shoppingListIcon = shoppingListIcon;
    this.shoppingListName = shoppingListName;
    this.shopppingListAmount = shopppingListAmount;
  }

  /**
   * Implementations must store the value in mShoppingList, because getShoppingList reads that
   * field.
   */
  public abstract void setShoppingList(@Nullable ShoppingList ShoppingList);

  @Nullable
  public ShoppingList getShoppingList() {
    return mShoppingList;
  }

  @NonNull
  public static ItemOnlineShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root and root must be non-null.
    return ViewDataBinding.<ItemOnlineShoppingListBinding>inflateInternal(inflater, R.layout.item_online_shopping_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnlineShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOnlineShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOnlineShoppingListBinding>inflateInternal(inflater, R.layout.item_online_shopping_list, null, false, component);
  }

  public static ItemOnlineShoppingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnlineShoppingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that was already inflated from the online row layout.
    return (ItemOnlineShoppingListBinding)bind(component, view, R.layout.item_online_shopping_list);
  }
}
