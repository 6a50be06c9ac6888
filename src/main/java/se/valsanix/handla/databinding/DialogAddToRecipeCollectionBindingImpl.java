/*
 * Shows or hides three views of the add-to-collection dialog from two LiveData values of the view
 * model: a pair whose second Boolean picks the state, and the list of folders. setViewModel, and
 * LiveData changes reported through onFieldChange, each set a bit in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, re-reads both LiveData values and
 * re-registers them in local slots 0 and 1. It passes the computed visibilities to
 * BindingAdapters.bindVisibility. After construction, every read and write of mDirtyFlags takes
 * the instance lock.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class DialogAddToRecipeCollectionBindingImpl extends DialogAddToRecipeCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed view id to its slot in the 11-entry array that mapBindings fills. Slots 0
     * to 3 hold the four views whose visibility is bound; they have no entry here, so the
     * constructor takes them by position.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearRoot, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.emptyTitle, 7);
        sViewsWithIds.put(R.id.emptyDescription, 8);
        sViewsWithIds.put(R.id.buttonCreateCollection, 9);
        sViewsWithIds.put(R.id.createCollectionButton, 10);
    }

    public DialogAddToRecipeCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogAddToRecipeCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of LiveData slots this binding observes, matching cases 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // Resets the tags of the four views taken by position, now that they are held in fields.
        // setRootTag then links the root view back to this binding.
        this.buttonsContainer.setTag(null);
        this.emptyState.setTag(null);
        this.progressBar.setTag(null);
        this.rootParent.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the invalidate-all bit, so every visibility is computed
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards the all-ones start value. 0x8 alone is
                // enough because executeBindings tests the whole low nibble 0xf.
                mDirtyFlags = 0x8L;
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
        // 36 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (36 == variableId) {
            setViewModel((se.valsanix.handla.recipes.UserSavedRecipesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable se.valsanix.handla.recipes.UserSavedRecipesViewModel ViewModel) {
        // The field is written before the dirty bit and the rebind request, so the next pass reads
        // the new model. With null, the pass treats both LiveData values as absent.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is filled by the first updateLiveDataRegistration call in executeBindings
                // and slot 1 by the second, so these casts match what was registered there.
                return onChangeViewModelErrorLoadingListener((androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Throwable, java.lang.Boolean>>) object, fieldId);
            case 1 :
                return onChangeViewModelCollections((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.Folders.Folder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorLoadingListener(androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Throwable, java.lang.Boolean>> ViewModelErrorLoadingListener, int fieldId) {
        // Only BR._all, meaning the whole LiveData value changed, marks the binding dirty.
        // Returning true tells the base class a rebind is needed.
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCollections(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.Folders.Folder>> ViewModelCollections, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<kotlin.Pair<java.lang.Throwable, java.lang.Boolean>> viewModelErrorLoadingListener = null;
        kotlin.Pair<java.lang.Throwable, java.lang.Boolean> viewModelErrorLoadingListenerGetValue = null;
        java.lang.Boolean viewModelErrorLoadingListenerGetValueSecond = null;
        boolean safeUnboxViewModelErrorLoadingListenerGetValueSecond = false;
        boolean viewModelErrorLoadingListenerGetValueSecondNot = false;
        java.util.List<se.valsanix.handla.recipes.api2.Folders.Folder> viewModelCollectionsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.Folders.Folder>> viewModelCollections = null;
        se.valsanix.handla.recipes.UserSavedRecipesViewModel viewModel = mViewModel;
        int viewModelCollectionsGetValueSize = 0;
        boolean viewModelCollectionsGetValueSizeInt0 = false;
        boolean viewModelCollectionsGetValueSizeInt0Not = false;
        boolean buttonsContainerVisible = false;
        boolean emptyStateVisible = false;
        boolean progressBarVisible = false;

        // Bits 0x1 to 0x8 cover both LiveData values, the view model and invalidate-all, so any
        // one of them re-reads everything below.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorLoadingListener
                    viewModelErrorLoadingListener = viewModel.errorLoadingListener();
                }
                // Registering on each pass, even with null, keeps slot 0 pointed at the LiveData
                // of whichever view model is current.
                updateLiveDataRegistration(0, viewModelErrorLoadingListener);

                if (viewModelErrorLoadingListener != null) {
                    // read viewModel.errorLoadingListener.getValue()
                    viewModelErrorLoadingListenerGetValue = viewModelErrorLoadingListener.getValue();
                }
                if (viewModelErrorLoadingListenerGetValue != null) {
                    // read viewModel.errorLoadingListener.getValue().getSecond()
                    viewModelErrorLoadingListenerGetValueSecond = viewModelErrorLoadingListenerGetValue.getSecond();
                }
            // A null model, LiveData, pair or Boolean all unbox to false here.
            safeUnboxViewModelErrorLoadingListenerGetValueSecond = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorLoadingListenerGetValueSecond);
                // These local-only bits record which side of each condition is taken. 0x80 or 0x40
                // is for the Boolean itself; 0x20 with 0x200, or 0x10 with 0x100, is for its
                // negation.
                if((dirtyFlags & 0xfL) != 0) {
                    if(safeUnboxViewModelErrorLoadingListenerGetValueSecond) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

            // read !viewModel.errorLoadingListener.getValue().getSecond()
            viewModelErrorLoadingListenerGetValueSecondNot = !safeUnboxViewModelErrorLoadingListenerGetValueSecond;
                if((dirtyFlags & 0xfL) != 0) {
                    if(viewModelErrorLoadingListenerGetValueSecondNot) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // 0x2a0 is 0x200, 0x80 and 0x20, and one of these is set whichever way the Boolean went.
        // So the folder list is read on every pass that reached the block above.
        if ((dirtyFlags & 0x2a0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCollections
                    viewModelCollections = viewModel.getCollections();
                }
                updateLiveDataRegistration(1, viewModelCollections);

                if (viewModelCollections != null) {
                    // read viewModel.getCollections.getValue()
                    viewModelCollectionsGetValue = viewModelCollections.getValue();
                }

                if (viewModelCollectionsGetValue != null) {
                    // read viewModel.getCollections.getValue().size()
                    viewModelCollectionsGetValueSize = viewModelCollectionsGetValue.size();
                }

                // The non-zero test is needed only when the Boolean is false, which is when 0x200
                // was set. Size stays 0 when the list or its LiveData is null, so a missing list
                // counts as empty.
                if ((dirtyFlags & 0x200L) != 0) {
                    // read viewModel.getCollections.getValue().size() != 0
                    viewModelCollectionsGetValueSizeInt0Not = (viewModelCollectionsGetValueSize) != (0);
                }
                if ((dirtyFlags & 0xa0L) != 0) {
                    // read viewModel.getCollections.getValue().size() == 0
                    viewModelCollectionsGetValueSizeInt0 = (viewModelCollectionsGetValueSize) == (0);
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // With Boolean false and three folders, only buttonsContainer shows. False with no
                // folders shows only emptyState. True with no folders shows only progressBar, and
                // true with three folders hides all three.
                buttonsContainerVisible = ((viewModelErrorLoadingListenerGetValueSecondNot) ? (viewModelCollectionsGetValueSizeInt0Not) : (false));
                emptyStateVisible = ((viewModelErrorLoadingListenerGetValueSecondNot) ? (viewModelCollectionsGetValueSizeInt0) : (false));
                progressBarVisible = ((safeUnboxViewModelErrorLoadingListenerGetValueSecond) ? (viewModelCollectionsGetValueSizeInt0) : (false));

                se.valsanix.handla.BindingAdapters.bindVisibility(this.buttonsContainer, buttonsContainerVisible, false);
                se.valsanix.handla.BindingAdapters.bindVisibility(this.emptyState, emptyStateVisible, false);
                se.valsanix.handla.BindingAdapters.bindVisibility(this.progressBar, progressBarVisible, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.errorLoadingListener
        flag 1 (0x2L): viewModel.collections
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        higher bits record which branches of the visibility conditions are evaluated
    flag mapping end*/
}
