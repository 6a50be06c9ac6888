/*
 * Gives typed access to the six TextViews of the recipe options sheet, which the protected
 * constructor stores once and never reassigns. The inflate overloads build the view tree from
 * dialog_recipe_options_sheet and return the matching binding. The bind overloads wrap a tree that
 * already exists. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent().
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

public abstract class DialogRecipeOptionsSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToCollection;

  @NonNull
  public final TextView addToShoppingList;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView removeFromCollection;

  @NonNull
  public final TextView shareRecipe;

  /**
   * All the view arguments are TextViews passed by position, so a swapped pair compiles yet binds
   * the wrong views. For example, cancel could end up holding the header view.
   */
  protected DialogRecipeOptionsSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addToCollection, TextView addToShoppingList, TextView cancel,
      TextView header, TextView removeFromCollection, TextView shareRecipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCollection = addToCollection;
    this.addToShoppingList = addToShoppingList;
    this.cancel = cancel;
    this.header = header;
    this.removeFromCollection = removeFromCollection;
    this.shareRecipe = shareRecipe;
  }

  @NonNull
  public static DialogRecipeOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecipeOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecipeOptionsSheetBinding>inflateInternal(inflater, R.layout.dialog_recipe_options_sheet, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, which leaves the caller to add the returned root
   * view.
   */
  @NonNull
  public static DialogRecipeOptionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecipeOptionsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRecipeOptionsSheetBinding>inflateInternal(inflater, R.layout.dialog_recipe_options_sheet, null, false, component);
  }

  public static DialogRecipeOptionsSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a dialog_recipe_options_sheet tree for the cast to the returned type
   * to hold.
   */
  @Deprecated
  public static DialogRecipeOptionsSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogRecipeOptionsSheetBinding)bind(component, view, R.layout.dialog_recipe_options_sheet);
  }
}
