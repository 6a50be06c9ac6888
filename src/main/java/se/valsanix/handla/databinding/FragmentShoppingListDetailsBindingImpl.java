/*
 * Binds the shopping list details layout to a ShoppingListDetailViewModel: the view model's title
 * goes to the sort heading, its toolbar title to the toolbar, and its store's map flag to the
 * store map button. The constructor looks up every view once. After that, each change (a new view
 * model, a fired observable or a full invalidation) sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose bits are set, re-registering listeners on the observables it reads. Bits
 * 0x1, 0x2 and 0x4 track the three observables, 0x20 the view model and 0x40 a full refresh.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class FragmentShoppingListDetailsBindingImpl extends FragmentShoppingListDetailsBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view found by id to its slot in the bindings array. Slots 0 to 3 are left for the
     * root and the three views that carry binding expressions, which mapBindings finds by their
     * tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoppingListRoot, 4);
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.toolbarContainer, 7);
        sViewsWithIds.put(R.id.anchorView, 8);
        sViewsWithIds.put(R.id.sortingLinearLayout, 9);
        sViewsWithIds.put(R.id.sortIcon, 10);
        sViewsWithIds.put(R.id.emptyContent, 11);
        sViewsWithIds.put(R.id.emptyImage, 12);
        sViewsWithIds.put(R.id.emptyTitle, 13);
        sViewsWithIds.put(R.id.refreshShoppingList, 14);
        sViewsWithIds.put(R.id.list, 15);
        sViewsWithIds.put(R.id.icaSpinner, 16);
    }

    /**
     * mapBindings fills a 17-slot array, indices 0 to 16, so the highest slot used in
     * sViewsWithIds, 16, fits.
     */
    public FragmentShoppingListDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observable slots, matching registration ids 0, 1 and 2 in
     * executeBindings. Each bindings index is cast to the view type the base constructor expects
     * at that position.
     */
    private FragmentShoppingListDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.view.View) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to locate these views, then tags the root so the
        // binding can be found from its view.
        this.shoppingListDetailsRoot.setTag(null);
        this.sortTitle.setTag(null);
        this.storeMapButton.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Assigning rather than or-ing the flags is enough, because 0x40 is in every mask that
     * executeBindings tests, so all three sections rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, between a change and the executeBindings call
     * that consumes it.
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
     * Routes variable ids 26, 28 and 33 to the matching setters. Any other id returns false, so
     * the caller knows this layout has no such variable. An object of the wrong type for a known
     * id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setShoppingList((se.valsanix.handla.shoppinglists.data.api.Api) variable);
        }
        else if (28 == variableId) {
            setStoreMapViewModel((se.valsanix.handla.stores.storemap.StoreMapViewModel) variable);
        }
        else if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This setter and setStoreMapViewModel only store the reference. They set no dirty bit and
     * request no rebind, so no view in this class changes because of them.
     */
    public void setShoppingList(@Nullable se.valsanix.handla.shoppinglists.data.api.Api ShoppingList) {
        this.mShoppingList = ShoppingList;
    }
    public void setStoreMapViewModel(@Nullable se.valsanix.handla.stores.storemap.StoreMapViewModel StoreMapViewModel) {
        this.mStoreMapViewModel = StoreMapViewModel;
    }
    /**
     * Bit 0x20 is in every section mask, so a new view model, or null, rereads all three
     * observables and rebinds all three views. notifyPropertyChanged(33) tells listeners on this
     * binding that the variable changed.
     */
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given at registration in
     * executeBindings: 0 is the store field, 1 the toolbar title and 2 the title LiveData. An
     * unknown slot returns false and marks nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableStore((androidx.databinding.ObservableField<se.valsanix.handla.stores.models.DB.Store>) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1. Any other field id returns false
     * and triggers no rebind.
     */
    private boolean onChangeViewModelObservableStore(androidx.databinding.ObservableField<se.valsanix.handla.stores.models.DB.Store> ViewModelObservableStore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as the store handler, marking bit 0x2 for the toolbar title.
     */
    private boolean onChangeViewModelToolbarTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelToolbarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 when the title LiveData reports a new value.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives while views
        // are being set marks new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        se.valsanix.handla.shoppinglists.viewmodel.ShoppingListDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelToolbarTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelToolbarTitle1 = null;
        boolean viewModelObservableStoreStoreMapActive = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle1 = null;
        androidx.databinding.ObservableField<se.valsanix.handla.stores.models.DB.Store> viewModelObservableStore1 = null;
        se.valsanix.handla.stores.models.DB.Store viewModelObservableStoreGet = null;

        // 0x67 is the union of the three section masks, each of which joins one observable bit
        // with 0x20 and 0x40. Example: only the title LiveData emits, so dirtyFlags is 0x4. Then
        // 0x4 & 0x61 and 0x4 & 0x62 are zero, so only the 0x64 section runs and only sortTitle is
        // updated.
        if ((dirtyFlags & 0x67L) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableStore
                        viewModelObservableStore1 = viewModel.getObservableStore();
                    }
                    // Registering even when the field is null points slot 0 at the current view
                    // model's field, so listening moves off an old field when the view model is
                    // replaced.
                    updateRegistration(0, viewModelObservableStore1);


                    if (viewModelObservableStore1 != null) {
                        // read viewModel.observableStore.get()
                        viewModelObservableStoreGet = viewModelObservableStore1.get();
                    }


                    // With a null view model, field or store, the flag stays false and
                    // storeMapButton receives false.
                    if (viewModelObservableStoreGet != null) {
                        // read viewModel.observableStore.get().storeMapActive
                        viewModelObservableStoreStoreMapActive = viewModelObservableStoreGet.getStoreMapActive();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle1 = viewModel.getToolbarTitle();
                    }
                    updateRegistration(1, viewModelToolbarTitle1);


                    if (viewModelToolbarTitle1 != null) {
                        // read viewModel.toolbarTitle.get()
                        viewModelToolbarTitle = viewModelToolbarTitle1.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle1 = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle1);


                    // A null view model or title leaves viewModelTitle null, so sortTitle is given
                    // null text.
                    if (viewModelTitle1 != null) {
                        // read viewModel.title.getValue()
                        viewModelTitle = viewModelTitle1.getValue();
                    }
            }
        }
        // Each view is set under the same mask as its read, so a view is only touched when its
        // value was just read in this pass.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The last argument is always passed as false here.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.storeMapButton, viewModelObservableStoreStoreMapActive, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.toolbar.setTitle(viewModelToolbarTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
