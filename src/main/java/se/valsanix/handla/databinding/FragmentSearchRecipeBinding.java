/*
 * Gives typed access to the views of the fragment_search_recipe layout and to a bindable
 * SearchRecipeViewModel. The views include the search bar and button, two lists, several status
 * texts, a progress bar, three Compose hosts and the toolbar. A caller creates the binding by
 * inflating the layout or by binding a view that already exists. The overloads without a component
 * pass the default component on to the deprecated ones, which give the layout id to
 * ViewDataBinding. The fifteen views are fixed in the constructor. The view model can be supplied
 * later through setViewModel, which a subclass implements, and read back with getViewModel.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.SearchRecipeViewModel;

public abstract class FragmentSearchRecipeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView appliedFilters;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView emptyFilters;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ComposeView modifyRecipeBottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView results;

  @NonNull
  public final ComposeView saveRecipeModalBottomSheet;

  @NonNull
  public final Button search;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final ComposeView snackbarHost;

  @NonNull
  public final TextView sorting;

  @Bindable
  protected SearchRecipeViewModel mViewModel;

  /**
   * The fifteen views arrive already resolved from the inflated layout and are stored as they are.
   * _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected FragmentSearchRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView appliedFilters, ConstraintLayout constraintLayout,
      TextView empty, TextView emptyFilters, ProgressBar loadingProgress,
      ComposeView modifyRecipeBottomSheet, RecyclerView recyclerView, TextView results,
      ComposeView saveRecipeModalBottomSheet, Button search, EditText searchBar,
      Toolbar searchToolbar, ComposeView snackbarHost, TextView sorting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appliedFilters = appliedFilters;
    this.constraintLayout = constraintLayout;
    this.empty = empty;
    this.emptyFilters = emptyFilters;
    this.loadingProgress = loadingProgress;
    this.modifyRecipeBottomSheet = modifyRecipeBottomSheet;
    this.recyclerView = recyclerView;
    this.results = results;
    this.saveRecipeModalBottomSheet = saveRecipeModalBottomSheet;
    this.search = search;
    this.searchBar = searchBar;
    this.searchToolbar = searchToolbar;
    this.snackbarHost = snackbarHost;
    this.sorting = sorting;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and applied. The parameter
   * is nullable, so clearing the model is allowed.
   */
  public abstract void setViewModel(@Nullable SearchRecipeViewModel viewModel);

  @Nullable
  public SearchRecipeViewModel getViewModel() {
    // Returns the stored reference. The result is null when no model has been set or when null was
    // set.
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component and otherwise behaves like the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    // With true, the inflated tree is added to root.
    return ViewDataBinding.<FragmentSearchRecipeBinding>inflateInternal(inflater, R.layout.fragment_search_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout attributes on the root element have no container to resolve against,
    // and the caller must attach the returned view.
    return ViewDataBinding.<FragmentSearchRecipeBinding>inflateInternal(inflater, R.layout.fragment_search_recipe, null, false, component);
  }

  public static FragmentSearchRecipeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a layout inflated from
    // fragment_search_recipe.
    return (FragmentSearchRecipeBinding)bind(component, view, R.layout.fragment_search_recipe);
  }
}
