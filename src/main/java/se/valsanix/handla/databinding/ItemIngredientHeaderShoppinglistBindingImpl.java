/*
 * Builds the header label from the count and the all-marked flag. setCount and setAllMarked each
 * store their value, set their own dirty bit (0x1 or 0x2), notify property 7 or 2 and request a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock. If
 * any of the three bits is set, it picks the uncheck-all string when the flag is true, or
 * otherwise the add-all string formatted with the count. It writes that text to the label and to
 * the check box's content description.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemIngredientHeaderShoppinglistBindingImpl extends ItemIngredientHeaderShoppinglistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are registered by id; the constructor reads all three from the bindings array.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: count changed, bit 1: allMarked changed, bit 2: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemIngredientHeaderShoppinglistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the check box at 1 and the label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIngredientHeaderShoppinglistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkAll.setTag(null);
        this.checkBox.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the starting -1 to the rebind bit 0x4 and schedules the first pass, so the label
        // is filled even if neither setter is called.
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
        // Id 7 selects the count and id 2 the flag; any other id returns false, and a value of the
        // wrong type fails its cast.
        if (7 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else if (2 == variableId) {
            setAllMarked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAllMarked(@Nullable java.lang.Boolean allMarked) {
        // The setters touch separate bits, so setting the count and then the flag before a pass
        // leaves 0x3 and still results in one rebuild.
        this.mAllMarked = allMarked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        java.lang.Boolean allMarked = mAllMarked;
        boolean allMarkedUnboxed = false;
        java.lang.String checkAllText = null;
        java.lang.String checkBoxDescription = null;

        // Mask 0x7 covers all three bits, so a change to either value or invalidateAll rebuilds
        // both strings; each pass reads both fields because the chosen text depends on each.
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag shows the add-all text.
            allMarkedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(allMarked);
            if (allMarkedUnboxed) {
                // The uncheck-all string is formatted with no arguments, so the count has no
                // effect while everything is marked.
                checkAllText = java.lang.String.format(this.checkAll.getResources().getString(se.valsanix.handla.R.string.recipe_uncheck_all));
                checkBoxDescription = java.lang.String.format(this.checkBox.getResources().getString(se.valsanix.handla.R.string.recipe_uncheck_all));
            }
            else {
                // The count is the single format argument; for example, with the flag false and a
                // count of 3, the add-all string is formatted with 3. A null count is passed to
                // format as null.
                checkAllText = java.lang.String.format(this.checkAll.getResources().getString(se.valsanix.handla.R.string.recipe_add_all), count);
                checkBoxDescription = java.lang.String.format(this.checkBox.getResources().getString(se.valsanix.handla.R.string.recipe_add_all), count);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkAll, checkAllText);
            if (getBuildSdkInt() >= 4) {
                // The description carries the same text as the label, so the check box is
                // described by the same action.
                this.checkBox.setContentDescription(checkBoxDescription);
            }
        }
    }
}
