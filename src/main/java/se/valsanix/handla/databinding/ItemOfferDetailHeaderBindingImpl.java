/*
 * Turns an offer and an add-to-shopping-list listener into the header's icons, texts and
 * visibility. The offer and listener setters store the value, set dirty bit 0x1 or 0x2, notify
 * observers and request a rebind, while invalidateAll sets 0x10. executeBindings takes and clears
 * the mask under the lock, then widens its local copy with bits chosen from the offer's flags. It
 * reads only the offer values those bits call for and writes only to the views whose inputs
 * changed. The show flag and recipe view model are stored but set no bit, so they neither trigger
 * nor influence a rebind here.
 */
package se.valsanix.handla.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.CircularProgressButton;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.stores.offers.OfferDetailBindingAdapter;
import se.valsanix.handla.stores.offers.OnOfferClickListener;
import se.valsanix.handla.stores.offers.models.OfferModels;

public class ItemOfferDetailHeaderBindingImpl extends ItemOfferDetailHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views that have only an id take slots after the eight tagged views in slots 0 to 8, giving
    // 11 slots in all.
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.showValidityText, 10);
  }

  public ItemOfferDetailHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the bindings array size, slots 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemOfferDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircularProgressButton) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (ProgressBar) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[10]
        );
    // Clearing each tagged view's tag is required before setRootTag records this binding on the
    // root.
    this.addToShoppingList.setTag(null);
    this.iconCardPrice.setTag(null);
    this.iconOffer.setTag(null);
    this.iconSelfScanning.setTag(null);
    this.offerCondition.setTag(null);
    this.offerPriceComparison.setTag(null);
    this.offerProductName.setTag(null);
    this.root.setTag(null);
    this.selfscanningLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // No setter uses 0x10, and every update block tests a mask containing it (0x13, 0x12,
        // 0x11), so a full invalidate redraws every bound view.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 23, 1, 33 and 27 route to the four setters; any other id returns false.
    if (23 == variableId) {
      setOffer((OfferModels.StoreOffer) variable);
    }
    else if (1 == variableId) {
      setAddToShoppingListClickListener((OnOfferClickListener) variable);
    }
    else if (33 == variableId) {
      setShowAddToShoppingList((Boolean) variable);
    }
    else if (27 == variableId) {
      setRecipeViewModel((RecipeDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOffer(@Nullable OfferModels.StoreOffer Offer) {
    this.mOffer = Offer;
    synchronized(this) {
      // Bit 0x1 is part of masks 0x13 and 0x11, so an offer change re-evaluates every
      // offer-derived value.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable maps to setOffer, so observers of this binding learn which
    // property changed.
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setAddToShoppingListClickListener(@Nullable OnOfferClickListener addToShoppingListClickListener) {
    this.mAddToShoppingListClickListener = addToShoppingListClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setShowAddToShoppingList(@Nullable Boolean ShowAddToShoppingList) {
    // Stores only, with no dirty bit or notification, so a rebind happens only when another input
    // changes.
    this.mShowAddToShoppingList = ShowAddToShoppingList;
  }
  @Override
  public void setRecipeViewModel(@Nullable RecipeDetailViewModel RecipeViewModel) {
    this.mRecipeViewModel = RecipeViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the mask under the lock means a setter running during this rebind sets
    // a fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OfferModels.StoreOffer offer = mOffer;
    OnOfferClickListener addToShoppingListClickListener = mAddToShoppingListClickListener;
    String offerConditionOfferConditionLabelOfferUsedTypeStringOfferCondition = null;
    String offerPriceComparisonOfferSizeOrQuantity = null;
    boolean offerRequiresLoyaltyCard = false;
    boolean offerIsPersonal = false;
    Drawable AppCompatResourcesGetDrawableIconCardPriceContextOfferRequiresLoyaltyCardTru = null;
    String offerConditionValue = null;
    boolean offerSelfScan = false;
    String offerPictureUrlIsImageUrlNullOfferMediumImageUrlOfferPictureUrl = null;
    String offerPictureUrl = null;
    String offerName = null;
    boolean offerUsed = false;
    Drawable offerRequiresLoyaltyCard1DrawableBgPriceBrush = null;
    boolean offerNotNull = false;
    boolean addToShoppingListClickListenerNotNull = false;
    String offerMediumImageUrl = null;
    boolean offerMediumImageUrlNotNull = false;

    // 0x13 is the offer bit, the listener bit and the invalidate bit, so this runs when any of
    // them is pending.
    if ((dirtyFlags & 0x13L) != 0) {
        if ((dirtyFlags & 0x11L) != 0) {
            // With a null offer every value keeps its false or null default, so texts are cleared
            // and the root's visibility is bound to false through offerNotNull.
            if (offer != null) {
                offerSelfScan = offer.isSelfScan();
                offerPriceComparisonOfferSizeOrQuantity = offer.sizeOrQuantity();
                offerUsed = offer.isUsed();
                offerName = offer.getName();
                offerRequiresLoyaltyCard = offer.getRequiresLoyaltyCard();
                offerMediumImageUrl = offer.getMediumImageUrl();
            }
            // the extra dirty bits decide which offer values are read further down
            if(offerRequiresLoyaltyCard) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    // 0x800 is set only in this branch, so offer.isPersonal is read below only
                    // when no loyalty card is required; with a card the icon is shown regardless.
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
            }
            offerNotNull = (offer) != (null);
            // read offer.requiresLoyaltyCard ? @drawable/ic_stammis_red : @drawable/personligt_erbjudande
            AppCompatResourcesGetDrawableIconCardPriceContextOfferRequiresLoyaltyCardTru = AppCompatResources.getDrawable(iconCardPrice.getContext(), ((offerRequiresLoyaltyCard) ? (R.drawable.ic_stammis_red) : (R.drawable.personligt_erbjudande)));
            // read offer.requiresLoyaltyCard ? @drawable/bg_price_brush : null
            offerRequiresLoyaltyCard1DrawableBgPriceBrush = ((offerRequiresLoyaltyCard) ? (AppCompatResources.getDrawable(offerCondition.getContext(), R.drawable.bg_price_brush)) : (null));
            offerMediumImageUrlNotNull = (offerMediumImageUrl) != (null);
            // Bit 0x200 is added only for an unused offer, and it gates reading offer.condition
            // below; a used offer shows label_offer_used instead.
            if(offerUsed) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Bit 0x20 is added only when there is no medium image URL, and it gates reading
            // offer.pictureUrl below.
            if(offerMediumImageUrlNotNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            addToShoppingListClickListenerNotNull = (addToShoppingListClickListener) != (null);
        }
    }

    // The guard re-checks offer != null because these bits are set even when the offer is null.
    if ((dirtyFlags & 0x200L) != 0 && offer != null) {
                // read offer.condition
                offerConditionValue = offer.getCondition();
    }
    if ((dirtyFlags & 0x800L) != 0 && offer != null) {
                // read offer.isPersonal
                offerIsPersonal = offer.isPersonal();
    }
    if ((dirtyFlags & 0x20L) != 0 && offer != null) {
                // read offer.pictureUrl
                offerPictureUrl = offer.getPictureUrl();
    }

    // Example: an unused offer with no medium image URL and no loyalty card gets bits 0x20, 0x200
    // and 0x800, so pictureUrl, condition and isPersonal are all read. The image then loads
    // pictureUrl, the condition text shows offer.condition, and the card icon follows isPersonal.
    if ((dirtyFlags & 0x11L) != 0) {
                // read offer.medium_image_url != null ? offer.medium_image_url : offer.pictureUrl
                offerPictureUrlIsImageUrlNullOfferMediumImageUrlOfferPictureUrl = ((offerMediumImageUrlNotNull) ? (offerMediumImageUrl) : (offerPictureUrl));
                // read offerUsed ? @string/label_offer_used : offer.condition
                offerConditionOfferConditionLabelOfferUsedTypeStringOfferCondition = ((offerUsed) ? (offerCondition.getResources().getString(R.string.label_offer_used)) : (offerConditionValue));
                // read offerRequiresLoyaltyCard ? true : offerIsPersonal
                offerIsPersonal = ((offerRequiresLoyaltyCard) ? (true) : (offerIsPersonal));
    }
    if ((dirtyFlags & 0x13L) != 0) {
            // The adapter takes both the listener and the offer, so a change to either re-runs it.
            OfferDetailBindingAdapter.bindAddToShoppingListButton(this.addToShoppingList, addToShoppingListClickListener, offer, getRoot().getContext());
    }
    if ((dirtyFlags & 0x12L) != 0) {
            // The button's visibility is bound to whether a listener is set, re-evaluated only on
            // a listener or full invalidate.
            BindingAdapters.bindVisibility(this.addToShoppingList, addToShoppingListClickListenerNotNull, false);
    }
    if((dirtyFlags & 0x11L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconCardPrice, AppCompatResourcesGetDrawableIconCardPriceContextOfferRequiresLoyaltyCardTru);
            // After the merge above, offerIsPersonal is true whenever a loyalty card is required,
            // so the card icon shows for loyalty offers and for personal offers.
            BindingAdapters.bindVisibility(this.iconCardPrice, offerIsPersonal, false);
            // The progress bar is passed with the URL so the adapter can use it while the image
            // loads.
            BindingAdapters.bindImageUrl(this.iconOffer, offerPictureUrlIsImageUrlNullOfferMediumImageUrlOfferPictureUrl, this.progressBar);
            BindingAdapters.bindVisibility(this.iconSelfScanning, offerSelfScan, false);
            // A null drawable for non-loyalty offers replaces any brush background left from an
            // earlier loyalty offer.
            ViewBindingAdapter.setBackground(this.offerCondition, offerRequiresLoyaltyCard1DrawableBgPriceBrush);
            TextViewBindingAdapter.setText(this.offerCondition, offerConditionOfferConditionLabelOfferUsedTypeStringOfferCondition);
            TextViewBindingAdapter.setText(this.offerPriceComparison, offerPriceComparisonOfferSizeOrQuantity);
            TextViewBindingAdapter.setText(this.offerProductName, offerName);
            // The whole header's visibility is bound to whether an offer is set.
            BindingAdapters.bindVisibility(this.root, offerNotNull, false);
            BindingAdapters.bindVisibility(this.selfscanningLabel, offerSelfScan, false);
    }
  }
  /**
   * Lock-guarded pending-change mask; any nonzero value means a rebind is due, and the
   * constructor's invalidateAll replaces the all-ones start value.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
