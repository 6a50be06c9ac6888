/*
 * Binds a basic shopping-list row. It finds the row's views once from the inflated layout, keeps
 * track of changed inputs in a bit mask, and on each rebind sets the check box from the row item.
 * The nested title binding then applies its own pending work. Setters and change callbacks only
 * set bits under the object's lock and request a rebind; executeBindings later reads and clears
 * those bits and updates only views whose inputs changed. The included title binding is linked as
 * a child, so its changes mark this binding dirty and both report pending work together.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import se.valsanix.handla.R;

public class ItemShoppingListRowBasicBindingImpl extends ItemShoppingListRowBasicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all; setIncludes places the title layout that is included inside the view
        // at slot 1 into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"item_shopping_list_row_basic_title_layout"},
            new int[] {3},
            new int[] {R.layout.item_shopping_list_row_basic_title_layout});
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by their id and take slots 4 to 6.
        sViewsWithIds.put(R.id.delete_background_layout, 4);
        sViewsWithIds.put(R.id.deleteItem, 5);
        sViewsWithIds.put(R.id.checkBoxContainer, 6);
    }

    public ItemShoppingListRowBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the seven-element array, which the
        // private constructor then unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemShoppingListRowBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; onFieldChange shows that field 0 is the
        // included title binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.CheckBox) bindings[2]
            , (se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding) bindings[3]
            );
        // The tags were only needed to find these views during mapping, so they are cleared now
        // that the references are held.
        this.foregroundLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.rowChecked.setTag(null);
        // Links the nested title binding to this one, so that its rebinds happen inside this
        // binding's passes.
        setContainedBinding(this.rowTitleLayout);
        setRootTag(root);
        // The mask starts with every bit set; this narrows it to the single full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It is assigned rather than OR-ed because a full
                // pass rewrites every view anyway.
                mDirtyFlags = 0x8L;
        }
        // The nested title binding is invalidated as well, so a full refresh reaches its views
        // too.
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
        // Pending work in the nested binding also counts as pending for this row.
        if (rowTitleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 24 goes to the row item and id 33 to the view model. Any other id returns false and
        // leaves the state unchanged.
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
        // Bit 0x2 makes the next pass reread the checked state. The lock keeps this write from
        // racing with executeBindings clearing the mask.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property observers learn that id 24 changed before the rebind is scheduled.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel ViewModel) {
        // Only stores the reference. It sets no bit and requests no rebind, and executeBindings
        // never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested title binding observes LiveData with the same lifecycle.
        rowTitleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included title binding; any other local field returns
                // false.
                return onChangeRowTitleLayout((se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowTitleLayout(se.valsanix.handla.databinding.ItemShoppingListRowBasicTitleLayoutBinding RowTitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records that the nested binding changed; returning true lets the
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
            // The mask is copied and cleared under the lock, so a bit set by a setter during this
            // pass survives and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.shoppinglists.ShoppingListItem rowItem = mRowItem;
        boolean rowItemIsChecked = false;

        // Mask 0xa is 0x2 | 0x8, meaning the row item was set or a full refresh is due. Example:
        // after setRowItem the mask holds 0x2, and 0x2 & 0xa = 0x2, so the box updates. After a
        // title-only change it holds 0x1, and 0x1 & 0xa = 0, so the box is left as it is.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null row item leaves the flag false, so the box is shown unchecked.
                if (rowItem != null) {
                    // read rowItem.checked
                    rowItemIsChecked = rowItem.isChecked();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rowChecked, rowItemIsChecked);
        }
        // Runs on every pass, whatever bits were set, so the nested binding always gets its chance
        // to update.
        executeBindingsOn(rowTitleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
