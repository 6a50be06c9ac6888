/*
 * Exposes the views of the fragment_add_recipe_to_shoppinglist_sheet layout as final fields: an
 * add button in its container, a list, a title, a substitute view and the scrolling root. The
 * static inflate overloads create a new tree from that layout, and the bind overloads wrap an
 * existing one. The overloads without a component argument pass the library's default component to
 * the deprecated forms that take one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

public abstract class FragmentAddRecipeToShoppinglistSheetBinding extends ViewDataBinding {
  @NonNull
  public final Button add;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View substitute;

  @NonNull
  public final TextView title;

  /**
   * Only stores the views a subclass has already found; the base constructor keeps the component,
   * the root and the observed field count.
   */
  protected FragmentAddRecipeToShoppinglistSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button add, FrameLayout addContainer, ConstraintLayout container,
      RecyclerView list, NestedScrollView nestedScrollView, View substitute, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addContainer = addContainer;
    this.container = container;
    this.list = list;
    this.nestedScrollView = nestedScrollView;
    this.substitute = substitute;
    this.title = title;
  }

  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form, but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates this layout and builds its binding; root is used as the parent only when
    // attachToRoot is true, otherwise just for layout parameters.
    return ViewDataBinding.<FragmentAddRecipeToShoppinglistSheetBinding>inflateInternal(inflater, R.layout.fragment_add_recipe_to_shoppinglist_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Default-component variant for inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the returned root has no parent, and the caller is
    // responsible for placing it in a hierarchy.
    return ViewDataBinding.<FragmentAddRecipeToShoppinglistSheetBinding>inflateInternal(inflater, R.layout.fragment_add_recipe_to_shoppinglist_sheet, null, false, component);
  }

  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddRecipeToShoppinglistSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout id, because the library picks the
    // binding class by that id.
    return (FragmentAddRecipeToShoppinglistSheetBinding)bind(component, view, R.layout.fragment_add_recipe_to_shoppinglist_sheet);
  }
}
