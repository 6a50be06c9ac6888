/*
 * Holds typed references to the views of the dialog_add_to_recipe_collection layout, plus the
 * UserSavedRecipesViewModel variable that its expressions read. Every static inflate and bind
 * method ends in ViewDataBinding, which inflates or looks up the layout and returns the concrete
 * subclass. Callers then pass a view model through setViewModel, which the subclass must implement
 * to store the value and schedule a rebind. The view fields are set once in the constructor and
 * never reassigned.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.UserSavedRecipesViewModel;

public abstract class DialogAddToRecipeCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCreateCollection;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout createCollectionButton;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ConstraintLayout emptyState;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass setter writes this field, so it stays null until setViewModel is called.
   * getViewModel and each binding pass read it.
   */
  @Bindable
  protected UserSavedRecipesViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observable slots that the base class keeps for this
   * binding. The subclass passes the number of LiveData values it watches.
   */
  protected DialogAddToRecipeCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCreateCollection, ConstraintLayout buttonsContainer,
      ConstraintLayout createCollectionButton, TextView emptyDescription,
      ConstraintLayout emptyState, TextView emptyTitle, LinearLayout linearRoot,
      RecyclerView list, ProgressBar progressBar, ConstraintLayout rootParent, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCreateCollection = buttonCreateCollection;
    this.buttonsContainer = buttonsContainer;
    this.createCollectionButton = createCollectionButton;
    this.emptyDescription = emptyDescription;
    this.emptyState = emptyState;
    this.emptyTitle = emptyTitle;
    this.linearRoot = linearRoot;
    this.list = list;
    this.progressBar = progressBar;
    this.rootParent = rootParent;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable UserSavedRecipesViewModel viewModel);

  @Nullable
  public UserSavedRecipesViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to the given parent. With false, the parent
   * only supplies layout parameters.
   */
  @NonNull
  public static DialogAddToRecipeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToRecipeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAddToRecipeCollectionBinding>inflateInternal(inflater, R.layout.dialog_add_to_recipe_collection, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is not attached anywhere and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogAddToRecipeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAddToRecipeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAddToRecipeCollectionBinding>inflateInternal(inflater, R.layout.dialog_add_to_recipe_collection, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_add_to_recipe_collection layout, because the
   * base class bind result is cast to this type.
   */
  public static DialogAddToRecipeCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAddToRecipeCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogAddToRecipeCollectionBinding)bind(component, view, R.layout.dialog_add_to_recipe_collection);
  }
}
