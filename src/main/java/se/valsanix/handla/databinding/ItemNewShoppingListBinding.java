/*
 * Declares the typed view fields and the two bindable variables of a shopping list row: whether
 * the row is selected and which shopping list it shows. The views arrive through the constructor.
 * The variables are stored here but written only by the subclass setters, which also schedule a
 * view update. The getters return whatever the last setter stored, so the row on screen lags
 * behind them until the next binding pass. Instances come from inflating the row layout or from
 * binding a view already inflated from it.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public abstract class ItemNewShoppingListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deleteBackgroundLayout;

  @NonNull
  public final ImageButton deleteItem;

  @NonNull
  public final View enterShoppingListClicker;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageButton moreMenu;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView shoppingListIcon;

  @NonNull
  public final TextView shoppingListName;

  @NonNull
  public final TextView shopppingListAmount;

  /**
   * Null is allowed and is drawn as not selected when the row is bound.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * May be null, in which case the row shows no title and the amount text for a count of 0.
   */
  @Bindable
  protected ShoppingList mShoppingList;

  protected ItemNewShoppingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deleteBackgroundLayout, ImageButton deleteItem, View enterShoppingListClicker,
      ConstraintLayout foregroundLayout, Guideline guidelineCenterVertical,
      ImageButton moreMenu, FrameLayout rootLayout, ImageView selected, ImageView shoppingListIcon,
      TextView shoppingListName, TextView shopppingListAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteBackgroundLayout = deleteBackgroundLayout;
    this.deleteItem = deleteItem;
    this.enterShoppingListClicker = enterShoppingListClicker;
    this.foregroundLayout = foregroundLayout;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.moreMenu = moreMenu;
    this.rootLayout = rootLayout;
    this.selected = selected;
    this.shoppingListIcon = shoppingListIcon;
    this.shoppingListName = shoppingListName;
    this.shopppingListAmount = shopppingListAmount;
  }

  /**
   * Abstract so that the concrete binding can both store the value and mark only the selection
   * part of the row for redrawing.
   */
  public abstract void setIsSelected(@Nullable Boolean IsSelected);

  @Nullable
  public Boolean getIsSelected() {
    // Returns the stored value even if the views have not yet been redrawn for it.
    return mIsSelected;
  }

  public abstract void setShoppingList(@Nullable ShoppingList ShoppingList);

  @Nullable
  public ShoppingList getShoppingList() {
    return mShoppingList;
  }

  @NonNull
  public static ItemNewShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the row layout's resource id to inflateInternal; LayoutInflater does not allow
    // attachToRoot true with a null root.
    return ViewDataBinding.<ItemNewShoppingListBinding>inflateInternal(inflater, R.layout.item_new_shopping_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNewShoppingListBinding>inflateInternal(inflater, R.layout.item_new_shopping_list, null, false, component);
  }

  public static ItemNewShoppingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewShoppingListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from the row layout.
    return (ItemNewShoppingListBinding)bind(component, view, R.layout.item_new_shopping_list);
  }
}
