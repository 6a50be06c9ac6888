/*
 * Holds the eleven views and four bindable values of the item_offer_detail_header layout. The
 * values are an offer, a listener for adding it to the shopping list, a flag for showing that
 * action and a recipe view model. The view fields are set once from the subclass lookup and are
 * final, so callers may read them directly. Static inflate and bind overloads all resolve to
 * item_offer_detail_header, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so whether a change redraws
 * anything depends on the subclass.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.CircularProgressButton;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.stores.offers.OnOfferClickListener;
import se.valsanix.handla.stores.offers.models.OfferModels;

public abstract class ItemOfferDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressButton addToShoppingList;

  @NonNull
  public final ImageView iconCardPrice;

  @NonNull
  public final ImageView iconOffer;

  @NonNull
  public final ImageView iconSelfScanning;

  @NonNull
  public final TextView offerCondition;

  @NonNull
  public final TextView offerPriceComparison;

  @NonNull
  public final TextView offerProductName;

  /**
   * In the subclass shown this bar is handed to BindingAdapters.bindImageUrl together with the
   * offer image URL.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * In the subclass shown this is the view in bindings slot 0, the layout root itself, typed as
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView selfscanningLabel;

  @NonNull
  public final TextView showValidityText;

  @Bindable
  protected OnOfferClickListener mAddToShoppingListClickListener;

  @Bindable
  protected OfferModels.StoreOffer mOffer;

  @Bindable
  protected RecipeDetailViewModel mRecipeViewModel;

  @Bindable
  protected Boolean mShowAddToShoppingList;

  /**
   * The order of these parameters must match the order in which the subclass passes its binding
   * slots. Several share the ImageView or TextView type, so a swap here would compile but wire the
   * wrong views.
   */
  protected ItemOfferDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton addToShoppingList, ImageView iconCardPrice, ImageView iconOffer,
      ImageView iconSelfScanning, TextView offerCondition, TextView offerPriceComparison,
      TextView offerProductName, ProgressBar progressBar, ConstraintLayout root,
      TextView selfscanningLabel, TextView showValidityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToShoppingList = addToShoppingList;
    this.iconCardPrice = iconCardPrice;
    this.iconOffer = iconOffer;
    this.iconSelfScanning = iconSelfScanning;
    this.offerCondition = offerCondition;
    this.offerPriceComparison = offerPriceComparison;
    this.offerProductName = offerProductName;
    this.progressBar = progressBar;
    this.root = root;
    this.selfscanningLabel = selfscanningLabel;
    this.showValidityText = showValidityText;
  }

  public abstract void setAddToShoppingListClickListener(
      @Nullable OnOfferClickListener addToShoppingListClickListener);

  @Nullable
  public OnOfferClickListener getAddToShoppingListClickListener() {
    return mAddToShoppingListClickListener;
  }

  public abstract void setOffer(@Nullable OfferModels.StoreOffer offer);

  @Nullable
  public OfferModels.StoreOffer getOffer() {
    return mOffer;
  }

  /**
   * In the subclass shown this setter and setShowAddToShoppingList only store their value, so
   * neither causes a redraw on its own.
   */
  public abstract void setRecipeViewModel(@Nullable RecipeDetailViewModel recipeViewModel);

  @Nullable
  public RecipeDetailViewModel getRecipeViewModel() {
    return mRecipeViewModel;
  }

  public abstract void setShowAddToShoppingList(@Nullable Boolean showAddToShoppingList);

  @Nullable
  public Boolean getShowAddToShoppingList() {
    return mShowAddToShoppingList;
  }

  @NonNull
  public static ItemOfferDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component overload; the four-argument variant inflates item_offer_detail_header.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOfferDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfferDetailHeaderBinding>inflateInternal(inflater, R.layout.item_offer_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOfferDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOfferDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout parameters.
    return ViewDataBinding.<ItemOfferDetailHeaderBinding>inflateInternal(inflater, R.layout.item_offer_detail_header, null, false, component);
  }

  public static ItemOfferDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfferDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_offer_detail_header, since the lookup is
    // keyed by that layout id.
    return (ItemOfferDetailHeaderBinding)bind(component, view, R.layout.item_offer_detail_header);
  }
}
