/*
 * Wires three rows of the collection bottom sheet to view model actions through click listeners.
 * Each listener is a callback object created once in the constructor with a source id. A click
 * reaches _internalCallbackOnClick, which reads the current collection id, forwarding flag and
 * view model, then calls changeName, addRecipeToCollection or deleteCollection. The setters only
 * store values and request a rebind. executeBindings attaches the listeners only when the
 * invalidate-all bit is set, because the callbacks read the fields at click time.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class FragmentHandleCollectionBottomSheetBindingImpl extends FragmentHandleCollectionBottomSheetBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only header and cancel are looked up by id, into slots 4 and 5. Slots 0 to 3 are the
        // root and the three clickable rows, which the constructor takes by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.cancel, 5);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public FragmentHandleCollectionBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHandleCollectionBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing here watches LiveData, so onFieldChange has no cases and
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.addRecipeToCollection.setTag(null);
        this.changeName.setTag(null);
        this.deleteCollection.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new se.valsanix.handla.generated.callback.OnClickListener(this, 2);
        mCallback8 = new se.valsanix.handla.generated.callback.OnClickListener(this, 3);
        mCallback6 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 leads to setOnClickListener in executeBindings, so listeners are
                // attached on the first pass and again after any later invalidateAll.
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
        // 5, 29 and 36 match the ids each setter passes to notifyPropertyChanged. Other ids return
        // false and change nothing.
        if (5 == variableId) {
            setCollectionId((java.lang.Long) variable);
        }
        else if (29 == variableId) {
            setShouldForwardToCollection((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setViewModel((se.valsanix.handla.recipes.UserSavedRecipesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting a variable does not reattach any listener, since executeBindings only acts on 0x8.
     * The new value is picked up at the next click.
     */
    public void setCollectionId(@Nullable java.lang.Long CollectionId) {
        this.mCollectionId = CollectionId;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setShouldForwardToCollection(@Nullable java.lang.Boolean ShouldForwardToCollection) {
        this.mShouldForwardToCollection = ShouldForwardToCollection;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(@Nullable se.valsanix.handla.recipes.UserSavedRecipesViewModel ViewModel) {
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long collectionId = mCollectionId;
        java.lang.Boolean shouldForwardToCollection = mShouldForwardToCollection;
        se.valsanix.handla.recipes.UserSavedRecipesViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x8L) != 0) {

            this.addRecipeToCollection.setOnClickListener(mCallback7);
            this.changeName.setOnClickListener(mCallback6);
            this.deleteCollection.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Each case copies the fields into locals first, so one click works with a single set
            // of values. With no view model set, the click does nothing; a null collection id is
            // still passed on.
            case 1: {
                // localize variables for thread safety
                // collectionId
                java.lang.Long collectionId = mCollectionId;
                // viewModel
                se.valsanix.handla.recipes.UserSavedRecipesViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.changeName(collectionId);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // collectionId
                java.lang.Long collectionId = mCollectionId;
                // shouldForwardToCollection
                java.lang.Boolean shouldForwardToCollection = mShouldForwardToCollection;
                // viewModel
                se.valsanix.handla.recipes.UserSavedRecipesViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // This row always passes false as the second argument. The forwarding flag is
                    // passed on as set, possibly null.
                    viewModel.addRecipeToCollection(collectionId, false, shouldForwardToCollection);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // collectionId
                java.lang.Long collectionId = mCollectionId;
                // viewModel
                se.valsanix.handla.recipes.UserSavedRecipesViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.deleteCollection(collectionId);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): collectionId
        flag 1 (0x2L): shouldForwardToCollection
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
