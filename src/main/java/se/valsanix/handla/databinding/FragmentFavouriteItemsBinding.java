/*
 * Base binding for the favourite items layout, exposing eight of its views as final fields: the
 * swipe-refresh wrapper and its RecyclerView, an empty-content group with icon, title, description
 * and suggestions button, and the CoordinatorLayout root. Static inflate and bind methods create
 * the binding for R.layout.fragment_favourite_items. The overloads without a component argument
 * delegate to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.valsanix.handla.R;

public abstract class FragmentFavouriteItemsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyContent;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final RecyclerView favouritesList;

  @NonNull
  public final ImageView groceriesIcon;

  /**
   * Callers reach the refresh indicator and its listener through this field.
   */
  @NonNull
  public final SwipeRefreshLayout refreshFavourites;

  /**
   * The layout's root view, which the implementation maps to binding slot 0.
   */
  @NonNull
  public final CoordinatorLayout shoppingListsMainRoot;

  @NonNull
  public final Button showSuggestionsButton;

  /**
   * The views arrive already cast by the implementation's constructor, in this parameter order,
   * and are assigned once.
   */
  protected FragmentFavouriteItemsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout emptyContent, TextView emptyDescription,
      TextView emptyTitle, RecyclerView favouritesList, ImageView groceriesIcon,
      SwipeRefreshLayout refreshFavourites, CoordinatorLayout shoppingListsMainRoot,
      Button showSuggestionsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContent = emptyContent;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
    this.favouritesList = favouritesList;
    this.groceriesIcon = groceriesIcon;
    this.refreshFavourites = refreshFavourites;
    this.shoppingListsMainRoot = shoppingListsMainRoot;
    this.showSuggestionsButton = showSuggestionsButton;
  }

  @NonNull
  public static FragmentFavouriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentFavouriteItemsBinding>inflateInternal(inflater, R.layout.fragment_favourite_items, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFavouriteItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFavouriteItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters from the XML are not applied yet.
    return ViewDataBinding.<FragmentFavouriteItemsBinding>inflateInternal(inflater, R.layout.fragment_favourite_items, null, false, component);
  }

  public static FragmentFavouriteItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFavouriteItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_favourite_items.
    return (FragmentFavouriteItemsBinding)bind(component, view, R.layout.fragment_favourite_items);
  }
}
