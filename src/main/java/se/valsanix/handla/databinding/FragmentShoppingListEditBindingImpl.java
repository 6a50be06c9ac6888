/*
 * Binds the shopping-list item edit screen to a ShoppingListEditViewModel: it watches twelve of
 * the view model's LiveData values and pushes their current contents into text, visibility, image
 * and drawable properties of views found in the inflated layout. Each change only sets a bit in
 * mDirtyFlags through onFieldChange and asks for a rebind. executeBindings later takes and clears
 * those bits under the lock and recomputes only the views whose masks overlap them. Offer state
 * combines several sources: the offer-validity pair, the selected offer, the loading flag and the
 * selected item's offer id. A single click callback forwards taps on the offer block to the view
 * model.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

/**
 * Views come from the array built by mapBindings, and all state changes flow through mDirtyFlags,
 * guarded by synchronized(this). Bits 0x1 to 0x800 mark one LiveData each, 0x1000 marks a new view
 * model and 0x2000 marks invalidateAll. Higher bits exist only in executeBindings' local copy,
 * where they record derived conditions.
 */
public class FragmentShoppingListEditBindingImpl extends FragmentShoppingListEditBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts, so mapBindings has nothing
     * of that kind to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids that have no bound expression to their slots in the bindings array, 22
     * through 41. That lets the constructor reach toolbar, recycler view and similar views by
     * index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values continue the index range after slots 0 to 21, which hold tagged views that
        // carry expressions. mapBindings' size of 42 covers both ranges.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.constraintLayout, 24);
        sViewsWithIds.put(R.id.progressOffer, 25);
        sViewsWithIds.put(R.id.offerCard, 26);
        sViewsWithIds.put(R.id.offerText, 27);
        sViewsWithIds.put(R.id.alertIcon, 28);
        sViewsWithIds.put(R.id.imageView5, 29);
        sViewsWithIds.put(R.id.progressBar, 30);
        sViewsWithIds.put(R.id.editCard, 31);
        sViewsWithIds.put(R.id.nameTextView, 32);
        sViewsWithIds.put(R.id.amountTextView, 33);
        sViewsWithIds.put(R.id.verticalGuideline, 34);
        sViewsWithIds.put(R.id.unitTextView, 35);
        sViewsWithIds.put(R.id.spaceEdit, 36);
        sViewsWithIds.put(R.id.label_title, 37);
        sViewsWithIds.put(R.id.progressRecipes, 38);
        sViewsWithIds.put(R.id.recyclerView, 39);
        sViewsWithIds.put(R.id.save_recipe_modal_bottom_sheet, 40);
        sViewsWithIds.put(R.id.snackbar_host, 41);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    /**
     * Created once in the constructor with source id 1 and attached to offerContentRoot only when
     * the 0x2000 bit is set, so it isn't reattached on every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback58;

    /**
     * Public entry point: walks the view tree under root once to fill a 42-slot array, then hands
     * it to the private constructor. The order of the casts there must match the superclass
     * constructor's parameters.
     */
    public FragmentShoppingListEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Stores each view in the superclass fields by slot index and keeps mboundView21 here, since
     * the superclass has no field for it. It clears tags, registers the root and requests a full
     * first bind.
     */
    private FragmentShoppingListEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of LiveData observer slots this binding uses, matching local field
        // ids 0 to 11 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (se.valsanix.handla.DetectKeyBoardEditText) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (com.google.android.material.appbar.AppBarLayout) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (se.valsanix.handla.DetectKeyBoardEditText) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ProgressBar) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (androidx.compose.ui.platform.ComposeView) bindings[40]
            , (androidx.compose.ui.platform.ComposeView) bindings[41]
            , (android.widget.Space) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            );
        // Tags on these views only served to locate them during mapBindings, so they are reset to
        // null once the views are held in fields.
        this.alertRoot.setTag(null);
        this.amountContent.setTag(null);
        this.cardItemView.setTag(null);
        this.cardOfferView.setTag(null);
        this.categoryContent.setTag(null);
        this.categoryTextView.setTag(null);
        this.editRoot.setTag(null);
        this.errorTextView.setTag(null);
        this.locateArticle.setTag(null);
        // This container has no superclass field, so it is pulled from slot 21 here.
        // executeBindings uses it for the recipe-section visibility.
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.nameContent.setTag(null);
        this.offerAlertText.setTag(null);
        this.offerContentRoot.setTag(null);
        this.offerIcon.setTag(null);
        this.offerImage.setTag(null);
        this.offerInfo.setTag(null);
        this.offerLoadingView.setTag(null);
        this.offerPrice.setTag(null);
        this.offerShowValidity.setTag(null);
        this.offerTitle.setTag(null);
        this.progressBar2.setTag(null);
        this.unitContent.setTag(null);
        // Registers the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback58 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback58 exists, because the first binding pass sets it as the click
        // listener on offerContentRoot.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, which discards the all-ones starting value. Every mask
                // in executeBindings includes 0x2000, so the first pass still recomputes every
                // view.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True whenever any change bit is still waiting for executeBindings. Bits set only in
     * executeBindings' local copy don't count, since they never reach mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the view-model variable, which tells the caller this
     * binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id this binding uses for its view model, the same value setViewModel passes to
        // notifyPropertyChanged.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.ShoppingListEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swapping the view model sets 0x1000, which is part of every data mask in executeBindings.
     * The next pass therefore rereads every LiveData from the new instance and moves each observer
     * registration over to it.
     */
    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.ShoppingListEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to take and clear the flags,
            // so a concurrent pass can't lose it.
            mDirtyFlags |= 0x1000L;
        }
        // Lets any outer binding that observes this binding's viewModel property refresh as well.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits. localFieldId is the slot given to
     * updateLiveDataRegistration, and each case maps that slot to its own dirty bit. Returning
     * true means a rebind is needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 3 both watch isLoadingOffer but feed different bits. Slot 0 (0x1) drives
        // progressBar2 directly, while slot 3 (0x8) is registered only on the
        // offer-invalid-or-missing path and feeds the alert visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingOffer((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelUnits((androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.UnitPickerData>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoadingOffer1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOfferValid((androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewModelOfferEditDetailInfo((androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.OfferEditInfo>) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedOffer((androidx.lifecycle.LiveData<se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer>) object, fieldId);
            case 7 :
                return onChangeViewModelTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCanLocateItem((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelQuantity((androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.QuantityData>) object, fieldId);
            case 10 :
                return onChangeViewModelCategory((androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryPickerData>) object, fieldId);
            case 11 :
                return onChangeViewModelSelectedItem((androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.ShoppingListItem>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the LiveData value itself, counts as a change here. Any other id leaves the
     * flags untouched and returns false.
     */
    private boolean onChangeViewModelIsLoadingOffer(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoadingOffer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which controls only the unit text shown in unitContent.
     */
    private boolean onChangeViewModelUnits(androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.UnitPickerData> ViewModelUnits, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which switches between cardItemView and errorTextView.
     */
    private boolean onChangeViewModelError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingOffer1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoadingOffer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds several outputs at once: offer-card visibility, the alert text, the validity
     * line and the alert visibility.
     */
    private boolean onChangeViewModelIsOfferValid(androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> ViewModelIsOfferValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferEditDetailInfo(androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.OfferEditInfo> ViewModelOfferEditDetailInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 affects the offer block's visibility, icon, image, title and alert text, and is
     * also part of the price mask.
     */
    private boolean onChangeViewModelSelectedOffer(androidx.lifecycle.LiveData<se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer> ViewModelSelectedOffer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanLocateItem(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanLocateItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.QuantityData> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCategory(androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryPickerData> ViewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives recipe-section and offer-loading visibility, and also the offer-card
     * visibility through its offer id.
     */
    private boolean onChangeViewModelSelectedItem(androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.ShoppingListItem> ViewModelSelectedItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs as two phases: first it reads LiveData values for every dirty mask and derives
     * condition bits, then it writes only the views whose masks overlap the final local flags.
     * Each mask includes 0x3000, so invalidateAll or a new view model refreshes every view.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive while this pass
        // runs set fresh bits in mDirtyFlags and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel can't switch instances partway
        // through one pass.
        se.valsanix.handla.shoppinglists.ShoppingListEditViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable offerIconDrawable = null;
        boolean viewModelIsLoadingOfferGetValue = false;
        java.lang.String viewModelUnitsSelectedItem = null;
        boolean viewModelErrorGetValue = false;
        boolean viewModelErrorNot = false;
        kotlin.Pair<java.lang.Boolean, java.lang.String> viewModelIsOfferValidGetValue = null;
        boolean viewModelIsOfferValidGetValueNotNull = false;
        boolean viewModelIsOfferValidGetValueFirstNot = false;
        androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.OfferEditInfo> viewModelOfferEditDetailInfo = null;
        se.valsanix.handla.shoppinglists.OfferEditInfo viewModelOfferEditDetailInfoValue = null;
        java.lang.String viewModelOfferEditDetailInfoValueGetOfferInfo = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer> viewModelSelectedOffer = null;
        se.valsanix.handla.stores.offers.models.OfferModels.StoreOffer viewModelSelectedOfferValue = null;
        java.lang.String viewModelSelectedOfferName = null;
        java.lang.String viewModelSelectedOfferMediumImageUrl = null;
        boolean viewModelSelectedOfferValueNull = false;
        boolean viewModelSelectedOfferUsed = false;
        boolean viewModelSelectedOfferValueNotNull = false;
        boolean viewModelEditRequestHasStore = false;
        java.lang.String viewModelTitleLiveDataGetValue = null;
        boolean viewModelCanLocateItemGetValue = false;
        java.lang.String viewModelQuantityGetValueGetString = null;
        java.lang.String viewModelCategorySelectedName = null;
        androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.ShoppingListItem> viewModelSelectedItem = null;
        se.valsanix.handla.shoppinglists.ShoppingListItem viewModelSelectedItemValue = null;
        java.lang.Long viewModelSelectedItemValueOfferId = null;
        boolean viewModelSelectedItemValueOfferIdNotNull = false;
        boolean viewModelSelectedItemValueHasRecipes = false;

        // 0x3fff covers bits 0x1 through 0x2000, all the bits mDirtyFlags can hold. When none is
        // set, every read block below is skipped.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Example: 0x3001 is 0x2000 | 0x1000 | 0x1, so the loading flag is reread after
            // invalidateAll, after a view-model change, or when isLoadingOffer emits.
            if ((dirtyFlags & 0x3001L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoadingOffer = null;
                if (viewModel != null) {
                    // read viewModel.isLoadingOffer()
                    viewModelIsLoadingOffer = viewModel.isLoadingOffer();
                }
                // Called even when viewModel is null. Passing null drops the observer on the
                // previous LiveData, so an old view model's changes stop reaching this binding.
                updateLiveDataRegistration(0, viewModelIsLoadingOffer);
                // safeUnbox turns a missing value or a null Boolean into false, so the progress
                // bar is hidden until the LiveData holds true.
                viewModelIsLoadingOfferGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingOffer != null ? viewModelIsLoadingOffer.getValue() : null);
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.UnitPickerData> viewModelUnits = null;
                se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.UnitPickerData viewModelUnitsGetValue = null;
                java.util.List<java.lang.String> viewModelUnitsGetValueGetItems = null;
                int viewModelUnitsGetValueGetSelectedIndex = 0;
                if (viewModel != null) {
                    // read viewModel.units()
                    viewModelUnits = viewModel.units();
                }
                // Slot 1 is registered before getValue so later emissions of the same LiveData
                // mark bit 0x2.
                updateLiveDataRegistration(1, viewModelUnits);
                if (viewModelUnits != null) {
                    viewModelUnitsGetValue = viewModelUnits.getValue();
                }
                if (viewModelUnitsGetValue != null) {
                    viewModelUnitsGetValueGetSelectedIndex = viewModelUnitsGetValue.getSelectedIndex();
                    viewModelUnitsGetValueGetItems = viewModelUnitsGetValue.getItems();
                }
                if (viewModelUnitsGetValueGetItems != null) {
                    // read viewModel.units().getValue().getItems().get(viewModel.units().getValue().getSelectedIndex())
                    viewModelUnitsSelectedItem = getFromList(viewModelUnitsGetValueGetItems, viewModelUnitsGetValueGetSelectedIndex);
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelError = null;
                if (viewModel != null) {
                    // read viewModel.getError()
                    viewModelError = viewModel.getError();
                }
                updateLiveDataRegistration(2, viewModelError);
                viewModelErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelError != null ? viewModelError.getValue() : null);
                viewModelErrorNot = !viewModelErrorGetValue;
            }
            // 0x3858 joins every output that needs the validity pair: 0x10 itself, plus 0x8, 0x40
            // and 0x800 for outputs that combine it with loading, selected offer or selected item.
            if ((dirtyFlags & 0x3858L) != 0) {
                androidx.lifecycle.MutableLiveData<kotlin.Pair<java.lang.Boolean, java.lang.String>> viewModelIsOfferValid = null;
                if (viewModel != null) {
                    // read viewModel.isOfferValid()
                    viewModelIsOfferValid = viewModel.isOfferValid();
                }
                updateLiveDataRegistration(4, viewModelIsOfferValid);
                if (viewModelIsOfferValid != null) {
                    viewModelIsOfferValidGetValue = viewModelIsOfferValid.getValue();
                }
                // Records whether the pair exists as local bit 0x80000 (present) or 0x40000
                // (absent). Only 0x80000 triggers the later read of the selected item's offer id
                // for the offer card.
                if ((dirtyFlags & 0x3810L) != 0) {
                    viewModelIsOfferValidGetValueNotNull = viewModelIsOfferValidGetValue != null;
                    if (viewModelIsOfferValidGetValueNotNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // component1 is the pair's first Boolean. A null pair or a null first value
                // unboxes to false and is treated as an invalid offer.
                if ((dirtyFlags & 0x3058L) != 0) {
                    // read viewModel.isOfferValid().getValue().getFirst()
                    boolean viewModelIsOfferValidGetValueFirst = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOfferValidGetValue != null ? viewModelIsOfferValidGetValue.component1() : null);
                    viewModelIsOfferValidGetValueFirstNot = !viewModelIsOfferValidGetValueFirst;
                    // Sets local bit 0x200000 for an invalid offer or 0x100000 for a valid one.
                    // 0x100000 is what triggers the null check of the selected offer further down.
                    if (!viewModelIsOfferValidGetValueFirst) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            // Reads the offer detail info only for offerInfo text here. The price part is read
            // later and only when the offer isn't marked used.
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOfferEditDetailInfo()
                    viewModelOfferEditDetailInfo = viewModel.getOfferEditDetailInfo();
                }
                updateLiveDataRegistration(5, viewModelOfferEditDetailInfo);
                if (viewModelOfferEditDetailInfo != null) {
                    viewModelOfferEditDetailInfoValue = viewModelOfferEditDetailInfo.getValue();
                }
                if (viewModelOfferEditDetailInfoValue != null) {
                    viewModelOfferEditDetailInfoValueGetOfferInfo = viewModelOfferEditDetailInfoValue.getOfferInfo();
                }
            }
            if ((dirtyFlags & 0x3070L) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedOffer()
                    viewModelSelectedOffer = viewModel.selectedOffer();
                }
                updateLiveDataRegistration(6, viewModelSelectedOffer);
                if (viewModelSelectedOffer != null) {
                    viewModelSelectedOfferValue = viewModelSelectedOffer.getValue();
                }
                // Name and image URL stay null when there's no selected offer. The null flag also
                // sets 0x800000 or 0x400000 for later checks.
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelSelectedOfferValue != null) {
                        viewModelSelectedOfferName = viewModelSelectedOfferValue.getName();
                        viewModelSelectedOfferMediumImageUrl = viewModelSelectedOfferValue.getMediumImageUrl();
                    }
                    viewModelSelectedOfferValueNull = viewModelSelectedOfferValue == null;
                    if (viewModelSelectedOfferValueNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // isUsed defaults to false when no offer is selected. Local bit 0x4000000 (not
                // used) leads to reading the price text, and 0x8000000 leads to the "used" label.
                if ((dirtyFlags & 0x3060L) != 0) {
                    if (viewModelSelectedOfferValue != null) {
                        viewModelSelectedOfferUsed = viewModelSelectedOfferValue.isUsed();
                    }
                    if (viewModelSelectedOfferUsed) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // The non-null flag is kept both for offerContentRoot visibility and as the first
                // condition of offerInvalidShown.
                if ((dirtyFlags & 0x3050L) != 0) {
                    viewModelSelectedOfferValueNotNull = viewModelSelectedOfferValue != null;
                    if (viewModelSelectedOfferValueNotNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
            }
            // The edit request isn't LiveData and has no slot of its own. It is reread only on
            // invalidateAll or a new view model, so later changes to its store id show up only
            // after one of those.
            if ((dirtyFlags & 0x3000L) != 0) {
                se.valsanix.handla.shoppinglists.models.ShoppingListItemEditRequest viewModelEditRequest = null;
                if (viewModel != null) {
                    // read viewModel.getEditRequest()
                    viewModelEditRequest = viewModel.getEditRequest();
                }
                // read viewModel.getEditRequest().getStoreId() != 0
                viewModelEditRequestHasStore = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditRequest != null ? viewModelEditRequest.getStoreId() : null) != 0;
            }
            // Title text comes straight from the LiveData. A null view model or value leaves it
            // null, which clears nameContent.
            if ((dirtyFlags & 0x3080L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.getTitleLiveData()
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(7, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanLocateItem = null;
                java.lang.Boolean viewModelCanLocateItemValue = null;
                if (viewModel != null) {
                    // read viewModel.getCanLocateItem()
                    viewModelCanLocateItem = viewModel.getCanLocateItem();
                }
                updateLiveDataRegistration(8, viewModelCanLocateItem);
                if (viewModelCanLocateItem != null) {
                    viewModelCanLocateItemValue = viewModelCanLocateItem.getValue();
                }
                // The Boolean is copied only when non-null, so a missing value keeps locateArticle
                // hidden through the false default.
                if (viewModelCanLocateItemValue != null) {
                    viewModelCanLocateItemGetValue = viewModelCanLocateItemValue;
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.QuantityData> viewModelQuantity = null;
                se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.QuantityData viewModelQuantityGetValue = null;
                if (viewModel != null) {
                    // read viewModel.quantity()
                    viewModelQuantity = viewModel.quantity();
                }
                updateLiveDataRegistration(9, viewModelQuantity);
                if (viewModelQuantity != null) {
                    viewModelQuantityGetValue = viewModelQuantity.getValue();
                }
                if (viewModelQuantityGetValue != null) {
                    viewModelQuantityGetValueGetString = viewModelQuantityGetValue.getString();
                }
            }
            // getFromList yields null for a null list or an out-of-range index, so a bad
            // selectedIndex blanks categoryContent rather than throwing.
            if ((dirtyFlags & 0x3400L) != 0) {
                androidx.lifecycle.LiveData<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryPickerData> viewModelCategory = null;
                se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryPickerData viewModelCategoryGetValue = null;
                java.util.List<se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryData> viewModelCategoryGetValueItems = null;
                int viewModelCategoryGetValueGetSelectedIndex = 0;
                se.valsanix.handla.shoppinglists.ShoppingListEditViewModel.CategoryData viewModelCategorySelectedItem = null;
                if (viewModel != null) {
                    // read viewModel.category()
                    viewModelCategory = viewModel.category();
                }
                updateLiveDataRegistration(10, viewModelCategory);
                if (viewModelCategory != null) {
                    viewModelCategoryGetValue = viewModelCategory.getValue();
                }
                if (viewModelCategoryGetValue != null) {
                    viewModelCategoryGetValueItems = viewModelCategoryGetValue.getItems();
                    viewModelCategoryGetValueGetSelectedIndex = viewModelCategoryGetValue.getSelectedIndex();
                }
                // Same guarded lookup as for units: the selected category comes from items at
                // selectedIndex, and its name is read only if that entry is non-null.
                if (viewModelCategoryGetValueItems != null) {
                    // read viewModel.category().getValue().getItems().get(viewModel.category().getValue().getSelectedIndex())
                    viewModelCategorySelectedItem = getFromList(viewModelCategoryGetValueItems, viewModelCategoryGetValueGetSelectedIndex);
                }
                if (viewModelCategorySelectedItem != null) {
                    viewModelCategorySelectedName = viewModelCategorySelectedItem.getName();
                }
            }
            // Slot 11 is registered here for the recipes and offer-id flags. The same slot is
            // re-registered below when local bit 0x80000 is set, which keeps the same observer.
            if ((dirtyFlags & 0x3800L) != 0) {
                java.util.List<se.valsanix.handla.shoppinglists.RecipeInfo> viewModelSelectedItemValueRecipes = null;
                if (viewModel != null) {
                    // read viewModel.getSelectedItem()
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                updateLiveDataRegistration(11, viewModelSelectedItem);
                if (viewModelSelectedItem != null) {
                    viewModelSelectedItemValue = viewModelSelectedItem.getValue();
                }
                if (viewModelSelectedItemValue != null) {
                    viewModelSelectedItemValueOfferId = viewModelSelectedItemValue.getOfferId();
                    viewModelSelectedItemValueRecipes = viewModelSelectedItemValue.getRecipes();
                }
                viewModelSelectedItemValueOfferIdNotNull = viewModelSelectedItemValueOfferId != null;
                // A null recipe list counts as size 0. Example: a list of two recipes gives 2 > 0
                // and shows mboundView21, while null or an empty list hides it.
                viewModelSelectedItemValueHasRecipes = (viewModelSelectedItemValueRecipes != null ? viewModelSelectedItemValueRecipes.size() : 0) > 0;
            }
        }
        // batch finished

        java.lang.String offerPriceText = null;
        // Local bit 0x4000000 means the selected offer isn't marked used, so the price text comes
        // from the detail info. A used offer skips this and gets a fixed label further down.
        if ((dirtyFlags & 0x4000000L) != 0) {
                if (viewModel != null) {
                    viewModelOfferEditDetailInfo = viewModel.getOfferEditDetailInfo();
                }
                updateLiveDataRegistration(5, viewModelOfferEditDetailInfo);
                if (viewModelOfferEditDetailInfo != null) {
                    viewModelOfferEditDetailInfoValue = viewModelOfferEditDetailInfo.getValue();
                }
                if (viewModelOfferEditDetailInfoValue != null) {
                    // read viewModel.getOfferEditDetailInfo().getValue().getPriceInfo()
                    offerPriceText = viewModelOfferEditDetailInfoValue.getPriceInfo();
                }
        }
        // Runs only when the pair's first value is true. It rereads the selected offer so
        // offerInvalidOrMissing can test for absence, and refreshes 0x800000 or 0x400000 only if
        // 0x3040 is also dirty.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedOffer = viewModel.selectedOffer();
                }
                updateLiveDataRegistration(6, viewModelSelectedOffer);
                if (viewModelSelectedOffer != null) {
                    viewModelSelectedOfferValue = viewModelSelectedOffer.getValue();
                }
                viewModelSelectedOfferValueNull = viewModelSelectedOfferValue == null;
                if ((dirtyFlags & 0x3040L) != 0) {
                    if (viewModelSelectedOfferValueNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        }
        // selected offer present but not valid
        boolean offerInvalidShown = false;
        // Example: an offer is selected and the pair is (false, reason), so offerInvalidShown is
        // true and local bit 0x20000 is set. With no offer selected the result is false and
        // 0x10000 is set.
        if ((dirtyFlags & 0x3050L) != 0) {
                offerInvalidShown = viewModelSelectedOfferValueNotNull ? viewModelIsOfferValidGetValueFirstNot : false;
                if (offerInvalidShown) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
        }
        // Reached only when the validity pair exists. It reloads the selected item's offer id,
        // because cardOfferVisible needs it even when 0x800 wasn't dirty.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedItem = viewModel.getSelectedItem();
                }
                updateLiveDataRegistration(11, viewModelSelectedItem);
                if (viewModelSelectedItem != null) {
                    viewModelSelectedItemValue = viewModelSelectedItem.getValue();
                }
                if (viewModelSelectedItemValue != null) {
                    viewModelSelectedItemValueOfferId = viewModelSelectedItemValue.getOfferId();
                }
                viewModelSelectedItemValueOfferIdNotNull = viewModelSelectedItemValueOfferId != null;
        }
        // The offer card shows only when the validity pair exists and the selected item carries an
        // offer id. Otherwise, including a null pair, the result is false.
        boolean cardOfferVisible = ((dirtyFlags & 0x3810L) != 0 && viewModelIsOfferValidGetValueNotNull) ? viewModelSelectedItemValueOfferIdNotNull : false;
        // offer not valid or no offer selected
        boolean offerInvalidOrMissing = false;
        // True when the first pair value is false, or when it is true but no offer is selected.
        // Local bit 0x8000 then enables the loading check that gates the alert.
        if ((dirtyFlags & 0x3058L) != 0) {
                offerInvalidOrMissing = viewModelIsOfferValidGetValueFirstNot ? true : viewModelSelectedOfferValueNull;
                if (offerInvalidOrMissing) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
        }
        // The "used" label replaces any price read above. When 0x3060 isn't dirty the text is
        // reset to null, and offerPrice is not written in that case.
        if ((dirtyFlags & 0x3060L) != 0) {
                if (viewModelSelectedOfferUsed) {
                    offerPriceText = offerPrice.getResources().getString(R.string.label_shopping_list_offer_used);
                }
        }
        else {
            offerPriceText = null;
        }
        boolean offerLoadingDone = false;
        // Slot 3 is registered only on this path, so loading changes reach the alert only while
        // the offer is invalid or missing. offerLoadingDone is the negated loading flag, and a
        // null value counts as not loading.
        if ((dirtyFlags & 0x8000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoadingOffer1 = null;
                if (viewModel != null) {
                    viewModelIsLoadingOffer1 = viewModel.isLoadingOffer();
                }
                updateLiveDataRegistration(3, viewModelIsLoadingOffer1);
                offerLoadingDone = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingOffer1 != null ? viewModelIsLoadingOffer1.getValue() : null);
        }
        // The pair's second value is checked only when local bit 0x20000 (offer selected and
        // invalid) is set. Otherwise it stays false and offerShowValidity hides.
        boolean viewModelIsOfferValidGetValueSecondNotNull = false;
        if ((dirtyFlags & 0x20000L) != 0 && (viewModelIsOfferValidGetValue != null ? viewModelIsOfferValidGetValue.component2() : null) != null) {
            viewModelIsOfferValidGetValueSecondNotNull = true;
        }
        // The icon shows the invalid variant when the offer is used or absent, and the normal
        // variant only for a present, unused offer.
        if ((dirtyFlags & 0x3040L) != 0) {
                boolean offerIconInvalid = viewModelSelectedOfferUsed;
                if (viewModelSelectedOfferValueNull) {
                    offerIconInvalid = true;
                }
                if (offerIconInvalid) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                offerIconDrawable = offerIconInvalid
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(offerIcon.getContext(), R.drawable.ic_offer_invalid_new)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(offerIcon.getContext(), R.drawable.ic_offer_new);
        }
        boolean alertRootVisible = false;
        if ((dirtyFlags & 0x3058L) != 0) {
            // Example: the offer is invalid and isLoadingOffer holds false, so the alert shows.
            // While loading is still true it stays hidden, even though the offer is invalid.
            alertRootVisible = offerInvalidOrMissing ? offerLoadingDone : false;
        }
        boolean offerShowValidityVisible = false;
        if ((dirtyFlags & 0x3050L) != 0) {
            offerShowValidityVisible = offerInvalidShown ? viewModelIsOfferValidGetValueSecondNotNull : false;
        }
        // batch finished
        if ((dirtyFlags & 0x3058L) != 0) {
            // Every write below is guarded by the same mask as the value it uses, so views whose
            // inputs didn't change are left untouched.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.alertRoot, alertRootVisible, false);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountContent, viewModelQuantityGetValueGetString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // cardItemView and errorTextView get opposite visibility from one error value. A null
            // error counts as false, which shows the item card.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.cardItemView, viewModelErrorNot, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.errorTextView, viewModelErrorGetValue, false);
        }
        if ((dirtyFlags & 0x3810L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.cardOfferView, cardOfferVisible, false);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryContent, viewModelCategorySelectedName);
        }
        // Both category views depend only on whether the edit request has a store id. A null
        // request or a null id unboxes to 0 and hides them.
        if ((dirtyFlags & 0x3000L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.categoryContent, viewModelEditRequestHasStore, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.categoryTextView, viewModelEditRequestHasStore, false);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.locateArticle, viewModelCanLocateItemGetValue, false);
        }
        // mboundView21 follows the recipe check, and offerLoadingView follows whether the selected
        // item has an offer id.
        if ((dirtyFlags & 0x3800L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView21, viewModelSelectedItemValueHasRecipes, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.offerLoadingView, viewModelSelectedItemValueOfferIdNotNull, false);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameContent, viewModelTitleLiveDataGetValue);
        }
        if ((dirtyFlags & 0x3050L) != 0) {
            // Receives the raw selected offer and validity pair, either of which may be null, and
            // leaves the alert text to that static method.
            se.valsanix.handla.shoppinglists.ShoppingListEditFragment.bindAlertOffer(this.offerAlertText, viewModelSelectedOfferValue, viewModelIsOfferValidGetValue);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.offerShowValidity, offerShowValidityVisible, false);
        }
        // Bit 0x2000 comes only from invalidateAll, so the listener is attached on the first pass
        // and not on each data change.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.offerContentRoot.setOnClickListener(mCallback58);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.offerContentRoot, viewModelSelectedOfferValueNotNull, false);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.offerIcon, offerIconDrawable);
            // Passes the image URL, which may be null when no offer is selected, together with
            // progressBar, another view in this layout.
            se.valsanix.handla.BindingAdapters.bindImageUrl(this.offerImage, viewModelSelectedOfferMediumImageUrl, this.progressBar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitle, viewModelSelectedOfferName);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerInfo, viewModelOfferEditDetailInfoValueGetOfferInfo);
        }
        if ((dirtyFlags & 0x3060L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offerPrice, offerPriceText);
        }
        // Uses the slot-0 value of isLoadingOffer, separate from the slot-3 read that gates the
        // alert.
        if ((dirtyFlags & 0x3001L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.progressBar2, viewModelIsLoadingOfferGetValue, false);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitContent, viewModelUnitsSelectedItem);
        }
    }
    /**
     * Receives clicks through mCallback58. sourceId isn't checked because this binding creates
     * only the one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        se.valsanix.handla.shoppinglists.ShoppingListEditViewModel viewModel = mViewModel;



        // The view model is read once into a local, so the null check and the call below use the
        // same instance even if setViewModel runs on another thread.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // A click with no view model set is ignored; otherwise it is handed to the view
            // model's offer-click handler.
            viewModel.onSelectedOfferClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
