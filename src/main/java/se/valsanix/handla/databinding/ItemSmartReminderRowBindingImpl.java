/*
 * Binds one row of the smart-reminder selection list from three variables: an id string, a row
 * item and a view model. Each setter, and invalidateAll, sets a bit in mDirtyFlags under the
 * object lock and then requests a rebind. executeBindings later takes and clears that mask in one
 * locked step and updates only the views whose bits demand it, copying the row item's name and
 * selected state into the text view and checkbox. A click on the click-catcher view reaches
 * _internalCallbackOnClick through a shared callback, which passes the current id to the view
 * model's selectItemWithId.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSmartReminderRowBindingImpl extends ItemSmartReminderRowBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ItemSmartReminderRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array with the layout's tagged views, and the private
        // constructor casts slots 0 to 3 to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSmartReminderRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        // Clearing the tags used to locate the views frees them, while setRootTag marks the root
        // so the binding can be looked up from the root view.
        this.clickCatcher.setTag(null);
        this.foregroundLayout.setTag(null);
        this.itemName.setTag(null);
        this.selection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits with just 0x8. The masks that
                // executeBindings tests (0xa and 0x8) both contain 0x8, so this one bit reinstalls
                // the listener and refreshes the text and checkbox.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, including the all-ones starting value before
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 13, 24 and 33 select id, rowItem and viewModel. Any other id returns false
        // and leaves every field unchanged.
        boolean variableSet = true;
        if (13 == variableId) {
            setId((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setRowItem((se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel.ReminderItem) variable);
        }
        else if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setId(@Nullable java.lang.String Id) {
        // Bit 0x1 is outside the 0xa mask that executeBindings tests, so changing only the id
        // updates no view, and the click handler reads mId directly when a click arrives.
        this.mId = Id;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setRowItem(@Nullable se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel.ReminderItem RowItem) {
        // Bit 0x2 is inside the 0xa mask, so a new row item refreshes the name and checkbox on the
        // next executeBindings.
        this.mRowItem = RowItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel ViewModel) {
        // Bit 0x4 is outside every mask executeBindings tests, so the view model is read only when
        // a click occurs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask under one lock keeps any bit a setter sets during this
        // pass for the next pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String id = mId;
        se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel.ReminderItem rowItem = mRowItem;
        se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel viewModel = mViewModel;

        // 0xa combines rowItem (0x2) with full invalidation (0x8). For example, a mask of 0x1 (id
        // only) or 0x4 (view model only) ANDs to 0 and skips all view work.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read rowItem.itemName
        java.lang.String rowItemItemName = null;
        // read rowItem.selected
        boolean rowItemSelected = false;

        if((dirtyFlags & 0xaL) != 0) {
            // A null row item leaves the name null and selected false, which clears the text and
            // unchecks the box.
            if(rowItem != null) {
                // read rowItem.itemName
                rowItemItemName = rowItem.getItemName();
                // read rowItem.selected
                rowItemSelected = rowItem.getSelected();
            }
        }
            if ((dirtyFlags & 0x8L) != 0) {

                // The listener is attached only on full invalidation, because it is fixed after
                // construction.
                this.clickCatcher.setOnClickListener(mCallback1);
            }
            if ((dirtyFlags & 0xaL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, rowItemItemName);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selection, rowItemSelected);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // id
        java.lang.String id = mId;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel viewModel = mViewModel;



        // A null view model turns the click into a no-op. The id is passed on as it is and may be
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectItemWithId(id);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): id
        flag 1 (0x2L): rowItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
