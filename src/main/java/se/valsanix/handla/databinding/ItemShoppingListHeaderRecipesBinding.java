/*
 * Gives typed access to the single title TextView in the recipes header row of a shopping list. An
 * instance comes either from inflating item_shopping_list_header_recipes or from binding a view
 * that was already inflated from it. The shorter overloads add the default binding component and
 * forward to the deprecated overloads, which take the component explicitly.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemShoppingListHeaderRecipesBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTitle;

  /**
   * The base class records the root and the local field count before the title view is stored.
   */
  protected ItemShoppingListHeaderRecipesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTitle = labelTitle;
  }

  @NonNull
  public static ItemShoppingListHeaderRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the new root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListHeaderRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties this call to the recipes header rather than to another row
    // layout.
    return ViewDataBinding.<ItemShoppingListHeaderRecipesBinding>inflateInternal(inflater, R.layout.item_shopping_list_header_recipes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShoppingListHeaderRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShoppingListHeaderRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShoppingListHeaderRecipesBinding>inflateInternal(inflater, R.layout.item_shopping_list_header_recipes, null, false, component);
  }

  public static ItemShoppingListHeaderRecipesBinding bind(@NonNull View view) {
    // Forwards with the default component to the component-taking bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShoppingListHeaderRecipesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the recipes header layout.
    return (ItemShoppingListHeaderRecipesBinding)bind(component, view, R.layout.item_shopping_list_header_recipes);
  }
}
