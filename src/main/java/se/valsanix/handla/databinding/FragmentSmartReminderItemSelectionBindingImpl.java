/*
 * Keeps the item selection views in step with SmartRemindersSelectionViewModel and sends two
 * clicks back to it. Each of the model's four LiveData values (hasSelection, adapter, allSelected,
 * isLoading) has its own dirty bit, which onFieldChange sets when that value changes; setViewModel
 * and invalidateAll set broader bits. executeBindings then takes and clears the bits under the
 * lock, re-reads only what is dirty, re-registers the observers and pushes the values into the add
 * button's enabled state, the checkbox, the list adapter and the progress bar. Clicks on the
 * checkbox and the add button arrive in _internalCallbackOnClick, which calls the model.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.BR;
import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.generated.callback.OnClickListener;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersItemAdapter;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel;

public class FragmentSmartReminderItemSelectionBindingImpl extends FragmentSmartReminderItemSelectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bit layout: 0x1 hasSelection, 0x2 adapter, 0x4 allSelected, 0x8 isLoading, 0x10 view model
     * replaced, 0x20 full rebind. The constructor overwrites this starting value through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are not listed because
        // they hold the bound views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.reminder_icon_bg, 6);
        sViewsWithIds.put(R.id.reminder_icon, 7);
        sViewsWithIds.put(R.id.reminder_title, 8);
        sViewsWithIds.put(R.id.text_body, 9);
        sViewsWithIds.put(R.id.mark_all, 10);
        sViewsWithIds.put(R.id.substitute, 11);
        sViewsWithIds.put(R.id.addContainer, 12);
        sViewsWithIds.put(R.id.addText, 13);
    }

    public FragmentSmartReminderItemSelectionBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each view from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentSmartReminderItemSelectionBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot numbers must match sViewsWithIds and the layout; for example slot 4 is add, 1 is
        // checkbox and 0 is the root nested scroll view. The 4 is the number of LiveData sources
        // registered in executeBindings.
        super(bindingComponent,root,4,(FrameLayout) bindings[4],(FrameLayout) bindings[12],(TextView) bindings[13],(CheckBox) bindings[1],(ConstraintLayout) bindings[5],(RecyclerView) bindings[2],(TextView) bindings[10],(NestedScrollView) bindings[0],(ProgressBar) bindings[3],(ImageView) bindings[7],(FrameLayout) bindings[6],(TextView) bindings[8],(View) bindings[11],(TextView) bindings[9]);

        // These tags were needed only to find the views during mapBindings, so they are reset to
        // null afterwards.
        add.setTag(null);
        checkbox.setTag(null);
        list.setTag(null);
        nestedScrollView.setTag(null);
        progressBar.setTag(null);
        setRootTag(root);

        // Ids 1 and 2 are the values _internalCallbackOnClick switches on. The listeners are
        // attached to checkbox and add only in a pass that carries bit 0x20.
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        // Sets bit 0x20 so the first pass binds everything, including the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x20 is part of every mask in executeBindings, so
            // this one bit makes every value be read again.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 33 is known, the same id that setViewModel reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows nothing was
        // applied, and a value of another type fails the cast.
        if (33 == variableId) {
            setViewModel((SmartRemindersSelectionViewModel)variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable SmartRemindersSelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in all four value masks, so replacing the model re-reads hasSelection,
            // adapter, allSelected and isLoading. It does not reattach the click listeners, which
            // need 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 hasSelection, 1
        // adapter, 2 allSelected, 3 isLoading. Unknown ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelHasSelection((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeViewModelAdapter((MutableLiveData<SmartRemindersItemAdapter>) object, fieldId);
        case 2 :
            return onChangeViewModelAllSelected((MutableLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelIsLoading((MutableLiveData<Boolean>) object, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelHasSelection(MutableLiveData<Boolean> ViewModelHasSelection, int fieldId) {
        // Only a change of the whole LiveData value (BR._all) sets bit 0x1. Any other field id
        // returns false and leaves the flags as they are, and the three handlers below follow the
        // same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAdapter(MutableLiveData<SmartRemindersItemAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAllSelected(MutableLiveData<Boolean> ViewModelAllSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and then zeroing them under the lock means a change that arrives
        // during binding sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartRemindersItemAdapter viewModelAdapterGetValue = null;
        boolean viewModelAllSelectedValue = false;
        MutableLiveData<SmartRemindersItemAdapter> viewModelAdapter = null;
        boolean viewModelHasSelectionValue = false;
        boolean viewModelIsLoadingValueJavaLangBooleanFalse = false;
        MutableLiveData<Boolean> viewModelHasSelection = null;
        SmartRemindersSelectionViewModel viewModel = mViewModel;
        MutableLiveData<Boolean> viewModelIsLoading = null;
        MutableLiveData<Boolean> viewModelAllSelected = null;

        // Example: after setViewModel the flags are 0x10, and 0x10 & 0x31 is nonzero, so
        // hasSelection is read; after only an isLoading change (0x8) this block is skipped.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasSelection
                viewModelHasSelection = viewModel.getHasSelection();
            }
            // Passing a null source here drops the earlier observer, so a null model stops updates
            // from the old LiveData.
            updateLiveDataRegistration(0, viewModelHasSelection);


            if((dirtyFlags & 0x31L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasSelection.getValue())
                viewModelHasSelectionValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasSelection != null ? viewModelHasSelection.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
            }
            updateLiveDataRegistration(1, viewModelAdapter);


            // The adapter value may still be null and is passed on to setRecycleViewAdapter as it
            // is.
            if (viewModelAdapter != null) {
                // read viewModel.adapter.getValue()
                viewModelAdapterGetValue = viewModelAdapter.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
                // read viewModel.allSelected
                viewModelAllSelected = viewModel.getAllSelected();
            }
            updateLiveDataRegistration(2, viewModelAllSelected);


            if((dirtyFlags & 0x34L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allSelected.getValue())
                viewModelAllSelectedValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllSelected != null ? viewModelAllSelected.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            updateLiveDataRegistration(3, viewModelIsLoading);


            if((dirtyFlags & 0x38L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading.getValue())
                viewModelIsLoadingValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
        }
        // The listeners do not depend on the model, because the callbacks read mViewModel at click
        // time, so they are reattached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.add.setOnClickListener(mCallback9);
            this.checkbox.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.add.setEnabled(viewModelHasSelectionValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The checked state always comes from allSelected, while a click goes to
            // toggleAllSelected, so the box shows the model's value once it updates.
            CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelAllSelectedValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setRecycleViewAdapter(this.list, viewModelAdapterGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            BindingAdapters.bindVisibility(this.progressBar, viewModelIsLoadingValueJavaLangBooleanFalse, false);
        }
    }

    /**
     * sourceId is the id given to each OnClickListener: 1 for checkbox and 2 for add. The model is
     * read once into a local so the null check and the call use the same object, and with no model
     * the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                SmartRemindersSelectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleAllSelected();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                SmartRemindersSelectionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOpenShoppingListSelection();
                }
                break;
            }
        }
    }
}
