/*
 * Holds typed references to the views of the offer shopping-list bottom sheet layout, plus static
 * factories that either inflate that layout or attach to a view tree that is already inflated.
 * Every factory hands R.layout.fragment_offer_shopping_list_bottom_sheet to the ViewDataBinding
 * machinery. The library then builds the concrete subclass, which fills the final view fields
 * through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers can ignore binding components.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentOfferShoppingListBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final TextView addText;

  @NonNull
  public final FrameLayout createNew;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView shoppingList;

  @NonNull
  public final ConstraintLayout shoppinglistBottomSheet;

  @NonNull
  public final View substitute;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks;
   * FragmentOfferShoppingListBottomSheetBindingImpl passes 0 because it observes nothing.
   */
  protected FragmentOfferShoppingListBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout addContainer, TextView addText, FrameLayout createNew,
      NestedScrollView nestedScrollView, RecyclerView shoppingList,
      ConstraintLayout shoppinglistBottomSheet, View substitute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContainer = addContainer;
    this.addText = addText;
    this.createNew = createNew;
    this.nestedScrollView = nestedScrollView;
    this.shoppingList = shoppingList;
    this.shoppinglistBottomSheet = shoppinglistBottomSheet;
    this.substitute = substitute;
  }

  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root (if
    // not null) only supplies layout params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery, so the returned
    // object is the concrete binding class and not this abstract type.
    return ViewDataBinding.<FragmentOfferShoppingListBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_offer_shopping_list_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the top view gets no layout params until a
    // caller adds it to a container.
    return ViewDataBinding.<FragmentOfferShoppingListBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_offer_shopping_list_bottom_sheet, null, false, component);
  }

  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOfferShoppingListBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_offer_shopping_list_bottom_sheet; the
    // base bind result is cast to this type.
    return (FragmentOfferShoppingListBottomSheetBinding)bind(component, view, R.layout.fragment_offer_shopping_list_bottom_sheet);
  }
}
