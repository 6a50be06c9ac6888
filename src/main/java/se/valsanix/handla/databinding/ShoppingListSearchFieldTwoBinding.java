/*
 * Holds typed references to the five views of the shopping_list_search_field_two layout and offers
 * static ways to build that holder. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and each bind overload ends in ViewDataBinding.bind, so the data binding
 * library picks the concrete subclass for the layout. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take
 * one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ShoppingListSearchFieldTwoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout animateConstraintLayout;

  @NonNull
  public final EditText articleSearchField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button scanToShoppingList;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  /**
   * Subclasses pass in views already found in the inflated tree. _localFieldCount tells
   * ViewDataBinding how many observable fields to track, and each view field is assigned once here
   * and never again.
   */
  protected ShoppingListSearchFieldTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout animateConstraintLayout,
      EditText articleSearchField, ImageView imageView, Button scanToShoppingList,
      ConstraintLayout searchConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateConstraintLayout = animateConstraintLayout;
    this.articleSearchField = articleSearchField;
    this.imageView = imageView;
    this.scanToShoppingList = scanToShoppingList;
    this.searchConstraintLayout = searchConstraintLayout;
  }

  @NonNull
  public static ShoppingListSearchFieldTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload only adds the default component. With attachToRoot true the new tree is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListSearchFieldTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoppingListSearchFieldTwoBinding>inflateInternal(inflater, R.layout.shopping_list_search_field_two, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingListSearchFieldTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and false attach leave the inflated tree without a parent until the caller
    // places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListSearchFieldTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShoppingListSearchFieldTwoBinding>inflateInternal(inflater, R.layout.shopping_list_search_field_two, null, false, component);
  }

  public static ShoppingListSearchFieldTwoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingListSearchFieldTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a
    // ShoppingListSearchFieldTwoBinding subclass.
    return (ShoppingListSearchFieldTwoBinding)bind(component, view, R.layout.shopping_list_search_field_two);
  }
}
