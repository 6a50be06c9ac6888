/*
 * Binds the offer variant of a basic shopping-list row. It has the same check box and nested title
 * layout as the basic row, plus an offer-condition text and a self-scan label. Views are found
 * once at construction and stored in nine slots. After that, setters and the nested binding's
 * change callback only set bits in a lock-guarded mask and request a rebind. executeBindings uses
 * up the mask, updates the check box from the row item when that item changed or a full refresh
 * was asked for, and then lets the nested title binding apply its own pending updates.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.valsanix.handla.R;

public class ItemShoppingListRowBasicOfferBindingImpl extends ItemShoppingListRowBasicOfferBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the title layout included inside the view at slot 1 is bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"item_shopping_list_row_basic_title_layout"},
            new int[] {3},
            new int[] {R.layout.item_shopping_list_row_basic_title_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by their id. The offer text and self-scan
        // label take slots 6 and 7; they are only stored and never written here.
        sViewsWithIds.put(R.id.delete_background_layout, 4);
        sViewsWithIds.put(R.id.deleteItem, 5);
        sViewsWithIds.put(R.id.offerConditionText, 6);
        sViewsWithIds.put(R.id.selfScanLabel, 7);
        sViewsWithIds.put(R.id.checkBoxContainer, 8);
    }

    public ItemShoppingListRowBasicOfferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the nine-element array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemShoppingListRowBasicOfferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the included title binding, which onFieldChange
        // handles as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.CheckBox) bindings[2]
            , (se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // These tags only served to find the views during mapping and are cleared once the
        // references are kept.
        this.foregroundLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.rowChecked.setTag(null);
        // A contained binding defers its rebinds to this one, so the title and check box update in
        // the same pass.
        setContainedBinding(this.rowTitleLayout);
        setRootTag(root);
        // Needed because the mask starts with every bit set; this narrows it to the refresh bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any narrower bits, since a full refresh rewrites
                // everything they covered.
                mDirtyFlags = 0x8L;
        }
        // The refresh also cascades into the nested title binding.
        rowTitleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row still counts as pending when only its nested title binding has work left.
        if (rowTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 goes to the row item and id 33 to the view model; an unknown id returns false
        // without changing anything.
        if (24 == variableId) {
            setRowItem((se.valsanix.handla.shoppinglists.ShoppingListItem) variable);
        }
        else if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRowItem(@Nullable se.valsanix.handla.shoppinglists.ShoppingListItem RowItem) {
        this.mRowItem = RowItem;
        synchronized(this) {
            // Bit 0x2 marks the checked state for rereading. It is set under the lock that
            // executeBindings uses when it clears the mask.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 24 are told before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel ViewModel) {
        // Kept for the getter only. Because it sets no bit and requests no rebind, a new value
        // changes no view by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is given to the nested title binding, so both observe together.
        rowTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the nested title binding, is handled; other fields return
                // false.
                return onChangeRowTitleLayout((se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowTitleLayout(se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding RowTitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 notes a change in the nested binding, and returning true has the
                        // framework schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it inside one locked block means a bit set mid-pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.shoppinglists.ShoppingListItem rowItem = mRowItem;
        boolean rowItemIsChecked = false;

        // 0xa combines 0x2 (row item set) and 0x8 (full refresh). Example: when only the nested
        // title changed, the mask is 0x1, and 0x1 & 0xa = 0, so the box keeps its state.
        if ((dirtyFlags & 0xaL) != 0) {



                // With no row item the flag stays false, and the box ends up unchecked.
                if (rowItem != null) {
                    // read rowItem.checked
                    rowItemIsChecked = rowItem.isChecked();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so an unchanged state fires no checked-change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rowChecked, rowItemIsChecked);
        }
        // The nested binding's pending work runs on every pass, whichever bits were set.
        executeBindingsOn(rowTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
