/*
 * Keeps the list's RecyclerView adapter in step with the view model's adapter LiveData. Three
 * dirty bits drive it: 0x1 when the observed LiveData changes, 0x2 when setViewModel replaces the
 * view model, and 0x4 for invalidateAll. On any of these bits, executeBindings re-reads
 * viewModel.getAdapter() and moves observation slot 0 onto that LiveData. It then hands the
 * LiveData's current value to BindingAdapters.setRecycleViewAdapter. Slot 0 is the single observed
 * slot, which matches the count of 1 passed to the parent constructor.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class DialogShopOnlineBindingImpl extends DialogShopOnlineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.substitute, 4);
        sViewsWithIds.put(R.id.buttonContainer, 5);
        sViewsWithIds.put(R.id.cancel, 6);
        sViewsWithIds.put(R.id.text, 7);
    }

    public DialogShopOnlineBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogShopOnlineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on slots 0 and 1, the NestedScrollView root and the list, before
        // setRootTag records this binding on root. invalidateAll then replaces the all-ones
        // initial flags with 0x4, so the first pass binds everything.
        this.list.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 33 is the id this binding uses for viewModel, the same one setViewModel passes to
        // notifyPropertyChanged. Any other id is rejected with false and nothing changes.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.eshopping.EShoppingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.eshopping.EShoppingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next pass re-read the adapter LiveData from the new view
            // model. With a null view model, the chain yields null and null is passed to
            // setRecycleViewAdapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.eshopping.EShopAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.eshopping.EShopAdapter> ViewModelAdapter, int fieldId) {
        // Only fieldId 0, a change in the LiveData's value, marks 0x1. Returning true tells the
        // base class a rebind is needed; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        se.valsanix.handla.shoppinglists.eshopping.EShoppingViewModel viewModel = mViewModel;
        se.valsanix.handla.shoppinglists.eshopping.EShopAdapter viewModelAdapterGetValue = null;
        se.valsanix.handla.shoppinglists.eshopping.EShopAdapter viewModelAdapter = null;
        androidx.lifecycle.MutableLiveData<se.valsanix.handla.shoppinglists.eshopping.EShopAdapter> viewModelAdapter1 = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter1 = viewModel.getAdapter();
                }
                // Registering even a null LiveData keeps slot 0 tied to the current view model's
                // adapter. It drops the old registration when the view model was replaced.
                updateLiveDataRegistration(0, viewModelAdapter1);


                if (viewModelAdapter1 != null) {
                    // read viewModel.adapter.getValue()
                    viewModelAdapterGetValue = viewModelAdapter1.getValue();
                }
                viewModelAdapter = viewModelAdapterGetValue;
        }
        // The mask repeats 0x7, so the adapter is reapplied on any of the three bits, including a
        // view model swap whose LiveData holds the same adapter.
        if ((dirtyFlags & 0x7L) != 0) {

            se.valsanix.handla.BindingAdapters.setRecycleViewAdapter(this.list, viewModelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
