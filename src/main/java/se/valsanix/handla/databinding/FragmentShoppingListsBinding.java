/*
 * Gives typed access to the six views of the fragment_shopping_lists layout and holds a
 * ShoppingListsViewModel for it. Every static inflate or bind call ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_shopping_lists.
 * The overloads without a component pass DataBindingUtil.getDefaultComponent(). The view fields
 * are final and are set once, by a subclass constructor that has already found the views.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel;

/**
 * Binding for fragment_shopping_lists, the list of shopping lists. The view model is held for the
 * layout; no view takes a value from it.
 */
public abstract class FragmentShoppingListsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addShoppingRoot;

  @NonNull
  public final Button buttonCreateNewShoppingList;

  @NonNull
  public final ConstraintLayout empty;

  @NonNull
  public final SwipeRefreshLayout refreshShoppingList;

  @NonNull
  public final RecyclerView shoppingLists;

  @NonNull
  public final CoordinatorLayout snackBarCoordinator;

  @Bindable
  protected ShoppingListsViewModel mViewModel;

  protected FragmentShoppingListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout addShoppingRoot, Button buttonCreateNewShoppingList, ConstraintLayout empty, SwipeRefreshLayout refreshShoppingList, RecyclerView shoppingLists, CoordinatorLayout snackBarCoordinator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addShoppingRoot = addShoppingRoot;
    this.buttonCreateNewShoppingList = buttonCreateNewShoppingList;
    this.empty = empty;
    this.refreshShoppingList = refreshShoppingList;
    this.shoppingLists = shoppingLists;
    this.snackBarCoordinator = snackBarCoordinator;
  }

  /**
   * Implemented by the generated subclass.
   */
  public abstract void setViewModel(@Nullable ShoppingListsViewModel viewModel);

  @Nullable
  public ShoppingListsViewModel getViewModel() {
    // Returns null until setViewModel runs. FragmentShoppingListsBindingImpl's setViewModel writes
    // mViewModel and nothing else.
    return mViewModel;
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the parent for the inflated tree, and attachToRoot true also adds the tree to
    // root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component overloads are deprecated, but both the three-argument inflate and the
    // one-argument inflate still route through them.
    return ViewDataBinding.<FragmentShoppingListsBinding>inflateInternal(inflater, R.layout.fragment_shopping_lists, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned tree is unattached and has no
    // parent layout params.
    return ViewDataBinding.<FragmentShoppingListsBinding>inflateInternal(inflater, R.layout.fragment_shopping_lists, null, false, component);
  }

  @NonNull
  public static FragmentShoppingListsBinding bind(@NonNull View view) {
    // Use this for a view that was inflated without the binding, for example by a fragment or an
    // include.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_shopping_lists, or the cast fails.
    return (FragmentShoppingListsBinding)bind(component, view, R.layout.fragment_shopping_lists);
  }
}
