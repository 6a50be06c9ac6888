/*
 * Holds typed references to nine views of the shopping_list_search_sheet layout and offers static
 * ways to build that holder. The views include the search field, a RecyclerView for results, a
 * CoordinatorLayout and the sheet's root container. Inflating goes through
 * ViewDataBinding.inflateInternal, and wrapping an existing view goes through
 * ViewDataBinding.bind; both use the same layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one, so all six
 * entry points end in those two calls.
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

import se.valsanix.handla.DetectKeyBoardEditText;
import se.valsanix.handla.R;

public abstract class ShoppingListSearchSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTextView;

  @NonNull
  public final ConstraintLayout animateConstraintLayout;

  /**
   * Typed as DetectKeyBoardEditText rather than a plain EditText, so callers reach its own methods
   * without a cast.
   */
  @NonNull
  public final DetectKeyBoardEditText articleSearchField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button scanToShoppingList;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * In ShoppingListSearchSheetBindingImpl this is the view in slot 0, the root of the inflated
   * tree.
   */
  @NonNull
  public final ConstraintLayout searchSheetRoot;

  @NonNull
  public final CoordinatorLayout snackBarLayout;

  /**
   * This parameter order fixes the order in which subclasses must pass the nine views. Each view
   * is stored once and never reassigned.
   */
  protected ShoppingListSearchSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addTextView, ConstraintLayout animateConstraintLayout,
      DetectKeyBoardEditText articleSearchField, ImageView imageView, Button scanToShoppingList,
      ConstraintLayout searchConstraintLayout, RecyclerView searchResult,
      ConstraintLayout searchSheetRoot, CoordinatorLayout snackBarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTextView = addTextView;
    this.animateConstraintLayout = animateConstraintLayout;
    this.articleSearchField = articleSearchField;
    this.imageView = imageView;
    this.scanToShoppingList = scanToShoppingList;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchResult = searchResult;
    this.searchSheetRoot = searchSheetRoot;
    this.snackBarLayout = snackBarLayout;
  }

  @NonNull
  public static ShoppingListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component. With attachToRoot true the tree is added to root; with
    // false, root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses both the file to inflate and the binding class the library returns.
    return ViewDataBinding.<ShoppingListSearchSheetBinding>inflateInternal(inflater, R.layout.shopping_list_search_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingListSearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the tree without a parent for the caller to place.
    return ViewDataBinding.<ShoppingListSearchSheetBinding>inflateInternal(inflater, R.layout.shopping_list_search_sheet, null, false, component);
  }

  public static ShoppingListSearchSheetBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingListSearchSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a
    // ShoppingListSearchSheetBinding subclass.
    return (ShoppingListSearchSheetBinding)bind(component, view, R.layout.shopping_list_search_sheet);
  }
}
