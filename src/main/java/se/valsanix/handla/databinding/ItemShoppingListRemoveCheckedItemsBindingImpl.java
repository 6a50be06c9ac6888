/*
 * Concrete binding for the remove-checked-items layout. The constructor maps the inflated views
 * into an array using static tables for the included restore layout and the view that has an id.
 * It then stores the fields, links the nested binding and marks everything dirty. Bit 0x1 of the
 * dirty flags is raised when the nested binding reports a change, and bit 0x2 is raised by
 * invalidateAll. This layout has no variables of its own, so pending-work checks and binding
 * passes also consult the nested binding.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemShoppingListRemoveCheckedItemsBindingImpl extends ItemShoppingListRemoveCheckedItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three slots match the three entries mapBindings fills: the root at index 0, the
        // include at index 1 and removeCheckedItems at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside view 0, the root, and its binding goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"item_shopping_list_restore_checked_items"},
            new int[] {1},
            new int[] {se.valsanix.handla.R.layout.item_shopping_list_restore_checked_items});
        sViewsWithIds = new SparseIntArray();
        // The view with id removeCheckedItems lands in slot 2 of the bindings array.
        sViewsWithIds.put(se.valsanix.handla.R.id.removeCheckedItems, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShoppingListRemoveCheckedItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a three-element array using sIncludes and
        // sViewsWithIds. The private constructor then reads the views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemShoppingListRemoveCheckedItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, which the nested binding uses as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the nested binding to this one as its container, so the two rebind together.
        setContainedBinding(this.restoreCheckedItems);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Sets the initial dirty state so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assignment, not OR: earlier bits are discarded and only the 0x2 bit
                // remains.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, or its views would keep old values.
        restoreCheckedItems.invalidateAll();
        // Schedules executeBindings for a later frame rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is pending work if any dirty bit is set or if the nested binding has pending
            // work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (restoreCheckedItems.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, so setting a variable has no effect on
        // this binding.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the nested binding observes data with the same lifecycle.
        restoreCheckedItems.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the nested binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRestoreCheckedItems((se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRestoreCheckedItems(se.valsanix.handla.databinding.ItemShoppingListRestoreCheckedItemsBinding RestoreCheckedItems, int fieldId) {
        // fieldId 0 signals a change to the whole nested binding, and bit 0x1 then marks this
        // binding dirty.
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
        synchronized(this) {
            // The flags are cleared under the lock before the work, so a change that arrives
            // during the pass sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        // Nothing of its own needs binding, so this only runs the nested binding in the same pass.
        executeBindingsOn(restoreCheckedItems);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
