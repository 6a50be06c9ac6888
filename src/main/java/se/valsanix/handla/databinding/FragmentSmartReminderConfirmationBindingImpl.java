/*
 * Keeps two text views in step with the view model's title and message LiveData. setViewModel sets
 * the model bit 0x4, and onFieldChange sets 0x1 or 0x2 when an observed value changes, and each
 * then schedules a rebind. executeBindings takes a snapshot of mDirtyFlags, refreshes title when
 * any bit in 0xd is set and message when any bit in 0xe is set, re-registers the LiveData
 * observers, and writes the text. mDirtyFlags is shared across threads and is only read or written
 * inside synchronized(this).
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.valsanix.handla.R;

/**
 * Binds title and message to viewModel.title and viewModel.message. The button and the icon
 * background are only looked up by id.
 */
public class FragmentSmartReminderConfirmationBindingImpl extends FragmentSmartReminderConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 hold the root and the two bound text views (found by tag).
        sViewsWithIds = new SparseIntArray();
        // Indices 3 and 4 must match the casts for reminderIconBg and primaryButton in the private
        // constructor.
        sViewsWithIds.put(R.id.reminderIconBg, 3);
        sViewsWithIds.put(R.id.primaryButton, 4);
    }

    public FragmentSmartReminderConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns 5 views, indexed 0 to 4 as the constructor
        // expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSmartReminderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: slot 0 is viewModel.title, slot 1 viewModel.message.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // These tags only helped mapBindings find the two bound text views, so they are cleared
        // once the views are found.
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // invalidateAll sets only 0x8, but both masks 0xd and 0xe include it, so the first pass
        // binds title and message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, so other pending bits are dropped. 0x8 alone
                // satisfies both masks, so nothing is skipped.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The 0x8 bit set during construction counts as pending until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the variable id of viewModel.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel ViewModel) {
        // The field is written before the flag, so the pass scheduled below reads the new model. A
        // null model leaves both texts null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model refreshes both texts and both observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers match the ones passed to updateLiveDataRegistration: 0 for title and
        // 1 for message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField(0x1L, fieldId);
            case 1 :
                return onChangeViewModelField(0x2L, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is a change of the LiveData value itself; it marks the given flag.
     */
    private boolean onChangeViewModelField(long flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessage = null;
        java.lang.String viewModelMessageGetValue = null;

        // 0xd is title 0x1, model 0x4 and all 0x8. For example, a message-only change sets 0x2 and
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // This also runs when viewModelTitle is null, so an observer left on a previous
                // model's LiveData is dropped.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // 0xe pairs message 0x2 with the model and all bits, so a title-only change leaves message
        // alone.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                updateLiveDataRegistration(1, viewModelMessage);
                if (viewModelMessage != null) {
                    viewModelMessageGetValue = viewModelMessage.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The guard repeats the read condition, so setText receives a value read in this same
            // pass.
            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.message, viewModelMessageGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
