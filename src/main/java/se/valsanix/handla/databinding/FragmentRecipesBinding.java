/*
 * Holds typed references to the views of the recipes list layout and provides static factories
 * that inflate fragment_recipes or bind to a tree already inflated from it. Each factory reaches
 * ViewDataBinding with R.layout.fragment_recipes, and the library returns the concrete
 * FragmentRecipesBindingImpl, which passes mapped views into the protected constructor. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The layout declares no
 * variables here, so a caller only inflates, reads the fields and attaches the root.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

public abstract class FragmentRecipesBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ComposeView manageRecipeModalBottomSheet;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recipeList;

  @NonNull
  public final ComposeView saveRecipeModalBottomSheet;

  /**
   * This field is a plain FrameLayout container; its contents are not typed by this binding.
   */
  @NonNull
  public final FrameLayout searchTextField;

  @NonNull
  public final ComposeView snackbarHost;

  /**
   * FragmentRecipesBindingImpl passes 0 for _localFieldCount, since nothing observable is bound.
   */
  protected FragmentRecipesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyState, ComposeView manageRecipeModalBottomSheet, ProgressBar progressBar,
      RecyclerView recipeList, ComposeView saveRecipeModalBottomSheet,
      FrameLayout searchTextField, ComposeView snackbarHost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.manageRecipeModalBottomSheet = manageRecipeModalBottomSheet;
    this.progressBar = progressBar;
    this.recipeList = recipeList;
    this.saveRecipeModalBottomSheet = saveRecipeModalBottomSheet;
    this.searchTextField = searchTextField;
    this.snackbarHost = snackbarHost;
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false with a non-null root only applies
    // root's layout params to the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding for fragment_recipes, typed as this abstract
    // class.
    return ViewDataBinding.<FragmentRecipesBinding>inflateInternal(inflater, R.layout.fragment_recipes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view receives no parent layout params until a caller
    // adds it to a container.
    return ViewDataBinding.<FragmentRecipesBinding>inflateInternal(inflater, R.layout.fragment_recipes, null, false, component);
  }

  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_recipes tree; the base bind result is cast to this type.
    return (FragmentRecipesBinding)bind(component, view, R.layout.fragment_recipes);
  }
}
