/*
 * Gives typed access to the shopping list search field layout: two constraint layouts, the article
 * search field, an image and the scan button. Instances come from the inflate overloads, which
 * build R.layout.shopping_list_search_field_one, or from bind on an already inflated view. It
 * declares no bound variables, so callers use the public view fields directly after creation.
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

public abstract class ShoppingListSearchFieldOneBinding extends ViewDataBinding {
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
   * The subclass passes the located views; animateConstraintLayout is the root view and
   * searchConstraintLayout is an inner one.
   */
  protected ShoppingListSearchFieldOneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout animateConstraintLayout, EditText articleSearchField,
      ImageView imageView, Button scanToShoppingList, ConstraintLayout searchConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animateConstraintLayout = animateConstraintLayout;
    this.articleSearchField = articleSearchField;
    this.imageView = imageView;
    this.scanToShoppingList = scanToShoppingList;
    this.searchConstraintLayout = searchConstraintLayout;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the view
   * when attachToRoot is true.
   */
  @NonNull
  public static ShoppingListSearchFieldOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless variant, with the layout id fixed to
   * shopping_list_search_field_one.
   */
  @NonNull
  @Deprecated
  public static ShoppingListSearchFieldOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoppingListSearchFieldOneBinding>inflateInternal(inflater, R.layout.shopping_list_search_field_one, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is attached.
   */
  @NonNull
  public static ShoppingListSearchFieldOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListSearchFieldOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShoppingListSearchFieldOneBinding>inflateInternal(inflater, R.layout.shopping_list_search_field_one, null, false, component);
  }

  /**
   * Uses the default binding component; the view must come from shopping_list_search_field_one.
   */
  public static ShoppingListSearchFieldOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bind looks the binding up by layout id, so a view from another layout cannot produce this
   * type.
   */
  @Deprecated
  public static ShoppingListSearchFieldOneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShoppingListSearchFieldOneBinding)bind(component, view, R.layout.shopping_list_search_field_one);
  }
}
