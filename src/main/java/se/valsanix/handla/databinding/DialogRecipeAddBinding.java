/*
 * Holds typed, final references to the views of the dialog_recipe_add layout, so callers reach
 * them as fields instead of looking them up by id. The static inflate overloads create the view
 * tree and the binding in one step through ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view tree that already exists. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). The concrete subclass fills the
 * fields once through the protected constructor, and they never change after that.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

public abstract class DialogRecipeAddBinding extends ViewDataBinding {
  @NonNull
  public final Button add;

  @NonNull
  public final Button buttonGoRecipes;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout noFavoritesEmptyState;

  @NonNull
  public final ConstraintLayout resultsList;

  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final EditText searchTextField;

  @NonNull
  public final CoordinatorLayout snackBarLayout;

  @NonNull
  public final TextView title;

  /**
   * Receives each view already resolved by the subclass and stores it. The arguments are
   * positional, so swapping two of the same type, such as the four ConstraintLayouts, would
   * compile but point fields at the wrong views. _localFieldCount goes to the base class
   * unchanged; the subclass passes 0 because it observes nothing.
   */
  protected DialogRecipeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button add, Button buttonGoRecipes, ConstraintLayout buttonsContainer, TextView close,
      TextView emptyDescription, TextView emptyTitle, LinearLayout linearRoot,
      RecyclerView list, ConstraintLayout noFavoritesEmptyState, ConstraintLayout resultsList,
      ConstraintLayout rootParent, EditText searchTextField, CoordinatorLayout snackBarLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.buttonGoRecipes = buttonGoRecipes;
    this.buttonsContainer = buttonsContainer;
    this.close = close;
    this.emptyDescription = emptyDescription;
    this.emptyTitle = emptyTitle;
    this.linearRoot = linearRoot;
    this.list = list;
    this.noFavoritesEmptyState = noFavoritesEmptyState;
    this.resultsList = resultsList;
    this.rootParent = rootParent;
    this.searchTextField = searchTextField;
    this.snackBarLayout = snackBarLayout;
    this.title = title;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. root may be null, and in that case
   * nothing is attached.
   */
  @NonNull
  public static DialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRecipeAddBinding>inflateInternal(inflater, R.layout.dialog_recipe_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout params from a
   * container, and the caller must add it.
   */
  @NonNull
  public static DialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRecipeAddBinding>inflateInternal(inflater, R.layout.dialog_recipe_add, null, false, component);
  }

  /**
   * Wraps a view that was inflated from dialog_recipe_add elsewhere; the cast in the deprecated
   * overload only holds for that layout.
   */
  public static DialogRecipeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecipeAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRecipeAddBinding)bind(component, view, R.layout.dialog_recipe_add);
  }
}
