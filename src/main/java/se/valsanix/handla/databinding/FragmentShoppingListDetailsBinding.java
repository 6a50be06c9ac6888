/*
 * Declares what the shopping-list-details layout exposes: one final field per id-bearing view,
 * three bindable variables (the detail view model, the store-map view model and the shopping list)
 * and static factories that inflate or attach the layout. A subclass passes the views to the
 * constructor in parameter order, along with the number of observer slots it needs, and implements
 * the abstract setters. The getters return the protected fields, and the factories without a
 * component argument delegate to the overloads using DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.data.api.Api;
import se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel;
import se.valsanix.handla.stores.storemap.StoreMapViewModel;

/**
 * Abstract base that fixes view references and variable accessors, leaving the binding logic to a
 * concrete subclass.
 */
public abstract class FragmentShoppingListDetailsBinding extends ViewDataBinding {
  /**
   * Views are final and assigned once in the constructor, so callers can reach them without
   * findViewById.
   */
  public final View anchorView;

  public final AppBarLayout appBar;

  public final View divider;

  public final ConstraintLayout emptyContent;

  public final ImageView emptyImage;

  public final TextView emptyTitle;

  public final ImageView icaSpinner;

  public final RecyclerView list;

  public final SwipeRefreshLayout refreshShoppingList;

  public final FrameLayout shoppingListDetailsRoot;

  public final CoordinatorLayout shoppingListRoot;

  public final ImageView sortIcon;

  public final TextView sortTitle;

  public final LinearLayout sortingLinearLayout;

  public final Button storeMapButton;

  public final Toolbar toolbar;

  public final ConstraintLayout toolbarContainer;

  @Bindable
  protected ShoppingListDetailViewModel mViewModel;

  @Bindable
  protected StoreMapViewModel mStoreMapViewModel;

  @Bindable
  protected Api mShoppingList;

  /**
   * _localFieldCount is the number of observable slots the subclass will watch; the other
   * arguments are the layout's views in a fixed order.
   */
  protected FragmentShoppingListDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View anchorView, AppBarLayout appBar, View divider,
      ConstraintLayout emptyContent, ImageView emptyImage, TextView emptyTitle, ImageView icaSpinner,
      RecyclerView list, SwipeRefreshLayout refreshShoppingList, FrameLayout shoppingListDetailsRoot,
      CoordinatorLayout shoppingListRoot, ImageView sortIcon, TextView sortTitle,
      LinearLayout sortingLinearLayout, Button storeMapButton, Toolbar toolbar,
      ConstraintLayout toolbarContainer) {
    // The base class must be set up with component, root and slot count before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.appBar = appBar;
    this.divider = divider;
    this.emptyContent = emptyContent;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.icaSpinner = icaSpinner;
    this.list = list;
    this.refreshShoppingList = refreshShoppingList;
    this.shoppingListDetailsRoot = shoppingListDetailsRoot;
    this.shoppingListRoot = shoppingListRoot;
    this.sortIcon = sortIcon;
    this.sortTitle = sortTitle;
    this.sortingLinearLayout = sortingLinearLayout;
    this.storeMapButton = storeMapButton;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Abstract so each layout variant decides how assigning the view model triggers rebinding.
   */
  public abstract void setViewModel(@Nullable ShoppingListDetailViewModel viewModel);

  @Nullable
  public ShoppingListDetailViewModel getViewModel() {
    // Null until something assigns the field.
    return mViewModel;
  }

  public abstract void setStoreMapViewModel(@Nullable StoreMapViewModel storeMapViewModel);

  @Nullable
  public StoreMapViewModel getStoreMapViewModel() {
    return mStoreMapViewModel;
  }

  public abstract void setShoppingList(@Nullable Api shoppingList);

  @Nullable
  public Api getShoppingList() {
    return mShoppingList;
  }

  @NonNull
  public static FragmentShoppingListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_shopping_list_details under the given parent; attachToRoot has
    // the usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentShoppingListDetailsBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShoppingListDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingListDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no layout parameters from
    // a container.
    return ViewDataBinding.<FragmentShoppingListDetailsBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_details, null, false, component);
  }

  @NonNull
  public static FragmentShoppingListDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShoppingListDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_shopping_list_details, which is
    // the layout id passed here.
    return (FragmentShoppingListDetailsBinding)bind(component, view, R.layout.fragment_shopping_list_details);
  }
}
