/*
 * Binds the activity_store_map layout to a StoreMapViewModel and keeps the store map view in step
 * with three of its values: floors, highlighted format groups and the selected format group. The
 * constructor maps the views into fifteen slots, including the included search sheet and the
 * optional help sheet, and then calls invalidateAll. Changes from the view model set bits in
 * mDirtyFlags through onFieldChange or setStoreMapViewModel. executeBindings clears the bits under
 * the lock, re-reads only the properties whose masks match, re-registers their observers and
 * pushes the values into the StoreMapView. The nested search-sheet binding is invalidated, given
 * the lifecycle owner, checked for pending work and executed together with this binding.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.storemap.StoreMapViewModel;

public class ActivityStoreMapBindingImpl extends ActivityStoreMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots in all. setIncludes(1, ...) records that the view in slot 1 holds one
        // include of article_list_search_sheet, whose binding is stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"article_list_search_sheet"},
            new int[] {4},
            new int[] {R.layout.article_list_search_sheet});
        // Slots 0, 1 and 2 (the drawer, the coordinator and the store map) have no entry here.
        // They are found by tag, which is why their tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3 holds the help sheet's raw view; the constructor wraps it with
        // StoreMapHelpSheetBinding.bind only when that view was found.
        sViewsWithIds.put(R.id.helpSheet, 3);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.toolbarContainer, 8);
        sViewsWithIds.put(R.id.store_divider, 9);
        sViewsWithIds.put(R.id.storeNameTitle, 10);
        sViewsWithIds.put(R.id.enterFloorTwo, 11);
        sViewsWithIds.put(R.id.enterFloorOne, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.empty_state, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public ActivityStoreMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityStoreMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (se.valsanix.handla.databinding.ArticleListSearchSheetBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (bindings[3] != null) ? se.valsanix.handla.databinding.StoreMapHelpSheetBinding.bind((View) bindings[3]) : null
            , (android.widget.ProgressBar) bindings[13]
            , (android.view.View) bindings[9]
            , (se.valsanix.handla.stores.storemap.StoreMapView) bindings[2]
            , (se.valsanix.handla.recipes.ui.CustomDrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            );
        // Links the child binding to this one, so the child's changes and rebinds are coordinated
        // with this binding.
        setContainedBinding(this.articleSearchSheet);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.storeMap.setTag(null);
        this.storeMapDrawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit, and it is part of every mask in executeBindings
                // (0x3d, 0x31, 0x38, 0x34), so the next pass re-reads all three properties.
                mDirtyFlags = 0x20L;
        }
        // Also invalidates the included sheet, so a full refresh covers its views too.
        articleSearchSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending while the child still has work, even if this binding's own
        // flags are zero.
        if (articleSearchSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the only variable id accepted; any other id returns false without changing
        // anything.
        if (28 == variableId) {
            setStoreMapViewModel((StoreMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoreMapViewModel(@Nullable StoreMapViewModel StoreMapViewModel) {
        this.mStoreMapViewModel = StoreMapViewModel;
        synchronized(this) {
            // 0x10 appears in the 0x31, 0x38 and 0x34 masks, so a new view model causes floors,
            // highlighted groups and the selected group to be re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so LiveData observed by the search sheet follows the same
        // lifecycle.
        articleSearchSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when registering: 0 highlighted groups, 1 search
        // sheet, 2 floors, 3 selected group. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStoreMapViewModelHighlightedFormatGroups((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeArticleSearchSheet((se.valsanix.handla.databinding.ArticleListSearchSheetBinding) object, fieldId);
            case 2 :
                return onChangeStoreMapViewModelFloors((androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.stores.storemap.scene.Floor>>) object, fieldId);
            case 3 :
                return onChangeStoreMapViewModelSelectedFormatGroup((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreMapViewModelHighlightedFormatGroups(androidx.databinding.ObservableField<java.util.List<java.lang.String>> StoreMapViewModelHighlightedFormatGroups, int fieldId) {
        // fieldId 0 means the whole observed object changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeArticleSearchSheet(se.valsanix.handla.databinding.ArticleListSearchSheetBinding ArticleSearchSheet, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreMapViewModelFloors(androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.stores.storemap.scene.Floor>> StoreMapViewModelFloors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoreMapViewModelSelectedFormatGroup(androidx.databinding.ObservableField<java.lang.String> StoreMapViewModelSelectedFormatGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a change that arrives during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> storeMapViewModelHighlightedFormatGroupsGet = null;
        java.lang.String storeMapViewModelSelectedFormatGroupGet = null;
        java.util.List<se.valsanix.handla.stores.storemap.scene.Floor> storeMapViewModelFloorsGetValue = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> storeMapViewModelHighlightedFormatGroups = null;
        androidx.databinding.ObservableField<java.lang.String> storeMapViewModelSelectedFormatGroup = null;
        se.valsanix.handla.stores.storemap.StoreMapViewModel storeMapViewModel = mStoreMapViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<se.valsanix.handla.stores.storemap.scene.Floor>> storeMapViewModelFloors = null;

        // 0x3d is 0x1, 0x4, 0x8, 0x10 and 0x20 together. It leaves out 0x2, so a change that only
        // marks the search sheet skips reading the view model.
        if ((dirtyFlags & 0x3dL) != 0) {


            // For example, a highlightedFormatGroups change sets 0x1, and 0x1 & 0x31 is nonzero,
            // so this block runs while the 0x38 and 0x34 blocks are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (storeMapViewModel != null) {
                        // read storeMapViewModel.highlightedFormatGroups
                        storeMapViewModelHighlightedFormatGroups = storeMapViewModel.getHighlightedFormatGroups();
                    }
                    // Moves the slot-0 listener onto the field just read, or drops it when that
                    // field is null, so later changes arrive through onFieldChange case 0.
                    updateRegistration(0, storeMapViewModelHighlightedFormatGroups);

                    if (storeMapViewModelHighlightedFormatGroups != null) {
                        // read storeMapViewModel.highlightedFormatGroups.get()
                        storeMapViewModelHighlightedFormatGroupsGet = storeMapViewModelHighlightedFormatGroups.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (storeMapViewModel != null) {
                        // read storeMapViewModel.selectedFormatGroup
                        storeMapViewModelSelectedFormatGroup = storeMapViewModel.getSelectedFormatGroup();
                    }
                    // Slot 3 observes the selected-group field, so a later set on it reaches
                    // onFieldChange with localFieldId 3.
                    updateRegistration(3, storeMapViewModelSelectedFormatGroup);

                    if (storeMapViewModelSelectedFormatGroup != null) {
                        // read storeMapViewModel.selectedFormatGroup.get()
                        storeMapViewModelSelectedFormatGroupGet = storeMapViewModelSelectedFormatGroup.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (storeMapViewModel != null) {
                        // read storeMapViewModel.floors
                        storeMapViewModelFloors = storeMapViewModel.getFloors();
                    }
                    // The LiveData variant is used for floors; its updates are delivered only once
                    // a lifecycle owner has been set through setLifecycleOwner.
                    updateLiveDataRegistration(2, storeMapViewModelFloors);

                    if (storeMapViewModelFloors != null) {
                        // read storeMapViewModel.floors.getValue()
                        storeMapViewModelFloorsGetValue = storeMapViewModelFloors.getValue();
                    }
            }
        }
        // The setters also run with null when the view model or its field is null, so the map is
        // given null rather than keeping values from an older model.
        if ((dirtyFlags & 0x34L) != 0) {

            this.storeMap.setFloors(storeMapViewModelFloorsGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.storeMap.setHighlightedFormatGroups(storeMapViewModelHighlightedFormatGroupsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.storeMap.setSelectedFormatGroup(storeMapViewModelSelectedFormatGroupGet);
        }
        // Runs the child's pending bindings after this binding's own, so both are current when
        // this method returns.
        executeBindingsOn(articleSearchSheet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storeMapViewModel.highlightedFormatGroups
        flag 1 (0x2L): articleSearchSheet
        flag 2 (0x4L): storeMapViewModel.floors
        flag 3 (0x8L): storeMapViewModel.selectedFormatGroup
        flag 4 (0x10L): storeMapViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
