/*
 * Holds direct references to the views of the fragment_add_favourites_to_shoppinglist_sheet
 * layout, so callers use a final field instead of looking each view up by id. An instance comes
 * either from inflating the layout through one of the static inflate methods or from wrapping an
 * already inflated view through bind. The non-deprecated overloads supply the library's default
 * binding component and hand off to the deprecated ones that take it explicitly. Every field is
 * set once in the constructor and never reassigned, so a binding stays tied to the one view tree
 * it was built from.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;

public abstract class FragmentAddFavouritesToShoppinglistSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout add;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ConstraintLayout cancelRoot;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ConstraintLayout emptyRoot;

  @NonNull
  public final ImageView groceriesIcon;

  @NonNull
  public final ImageView icaSpinner;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button navigateToFavourite;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View substitute;

  @NonNull
  public final TextView title;

  /**
   * Receives views that a concrete subclass has already located in the tree and only stores them,
   * so any wrong ordering of these arguments puts the wrong view in a field. The base constructor
   * keeps the binding component, the root view and the number of observed local fields.
   */
  protected FragmentAddFavouritesToShoppinglistSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout add, FrameLayout addContainer, TextView addText,
      ConstraintLayout cancelRoot, ConstraintLayout container, TextView descriptionText,
      TextView emptyDescription, ConstraintLayout emptyRoot, ImageView groceriesIcon,
      ImageView icaSpinner, RecyclerView list, Button navigateToFavourite,
      NestedScrollView nestedScrollView, ProgressBar progress, View substitute, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addContainer = addContainer;
    this.addText = addText;
    this.cancelRoot = cancelRoot;
    this.container = container;
    this.descriptionText = descriptionText;
    this.emptyDescription = emptyDescription;
    this.emptyRoot = emptyRoot;
    this.groceriesIcon = groceriesIcon;
    this.icaSpinner = icaSpinner;
    this.list = list;
    this.navigateToFavourite = navigateToFavourite;
    this.nestedScrollView = nestedScrollView;
    this.progress = progress;
    this.substitute = substitute;
    this.title = title;
  }

  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument overload, with the default component filled in so
    // the caller does not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the sheet layout and builds its binding; when attachToRoot is true the new tree is
    // added to root, otherwise root only supplies layout parameters and may be null.
    return ViewDataBinding.<FragmentAddFavouritesToShoppinglistSheetBinding>inflateInternal(inflater, R.layout.fragment_add_favourites_to_shoppinglist_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component, so this is the usual way to inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentAddFavouritesToShoppinglistSheetBinding>inflateInternal(inflater, R.layout.fragment_add_favourites_to_shoppinglist_sheet, null, false, component);
  }

  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddFavouritesToShoppinglistSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from this sheet's layout id; the library
    // chooses the binding class from that id.
    return (FragmentAddFavouritesToShoppinglistSheetBinding)bind(component, view, R.layout.fragment_add_favourites_to_shoppinglist_sheet);
  }
}
