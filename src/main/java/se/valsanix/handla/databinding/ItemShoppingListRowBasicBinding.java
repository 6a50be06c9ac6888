/*
 * Binds a basic shopping-list row. The row has a FrameLayout root, foreground and
 * delete-background ConstraintLayouts, a checkbox container, a CheckBox, a delete ImageButton and
 * a nested title-layout binding. It carries two bindable variables, the list view model and the
 * row's ShoppingListItem. They are kept in protected fields and set through abstract setters, so
 * the layout's binding expressions can read them. The static methods inflate or bind
 * item_shopping_list_row_basic, with the shorter overloads adding the default binding component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.ShoppingListItem;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel;

public abstract class ItemShoppingListRowBasicBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkBoxContainer;

  @NonNull
  public final ConstraintLayout deleteBackgroundLayout;

  @NonNull
  public final ImageButton deleteItem;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CheckBox rowChecked;

  /**
   * The title area is an included layout and is reached through its own binding.
   */
  @NonNull
  public final ItemShoppingListRowBasicTitleLayoutBinding rowTitleLayout;

  @Bindable
  protected ShoppingListsViewModel mViewModel;

  @Bindable
  protected ShoppingListItem mRowItem;

  /**
   * Only subclasses call this. All seven view fields are final and are set once.
   */
  protected ItemShoppingListRowBasicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout checkBoxContainer,
      ConstraintLayout deleteBackgroundLayout, ImageButton deleteItem,
      ConstraintLayout foregroundLayout, FrameLayout rootLayout, CheckBox rowChecked,
      ItemShoppingListRowBasicTitleLayoutBinding rowTitleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxContainer = checkBoxContainer;
    this.deleteBackgroundLayout = deleteBackgroundLayout;
    this.deleteItem = deleteItem;
    this.foregroundLayout = foregroundLayout;
    this.rootLayout = rootLayout;
    this.rowChecked = rowChecked;
    this.rowTitleLayout = rowTitleLayout;
  }

  /**
   * A concrete subclass implements this. Until it is called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable ShoppingListsViewModel viewModel);

  @Nullable
  public ShoppingListsViewModel getViewModel() {
    // Returns the last stored model, which may be null.
    return mViewModel;
  }

  /**
   * A concrete subclass implements this. Until it is called, getRowItem returns null.
   */
  public abstract void setRowItem(@Nullable ShoppingListItem rowItem);

  @Nullable
  public ShoppingListItem getRowItem() {
    // Returns the last stored row item, which may be null.
    return mRowItem;
  }

  @NonNull
  public static ItemShoppingListRowBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRowBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the basic row layout and its concrete binding.
    return ViewDataBinding.<ItemShoppingListRowBasicBinding>inflateInternal(inflater, R.layout.item_shopping_list_row_basic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListRowBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListRowBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave attaching to the caller.
    return ViewDataBinding.<ItemShoppingListRowBasicBinding>inflateInternal(inflater, R.layout.item_shopping_list_row_basic, null, false, component);
  }

  public static ItemShoppingListRowBasicBinding bind(@NonNull View view) {
    // The view must have been inflated from item_shopping_list_row_basic.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListRowBasicBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to the basic row layout.
    return (ItemShoppingListRowBasicBinding)bind(component, view, R.layout.item_shopping_list_row_basic);
  }
}
