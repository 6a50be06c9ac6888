/*
 * Binds the favourite shopping-list row layout. The constructor maps the inflated view tree into a
 * five-slot array, hands the four views that have ids to the parent class and tags the root. One
 * variable, the favourite, arrives through setVariable or setFavourite. A dirty-flag word is set
 * by invalidateAll and cleared by executeBindings, under a lock on this object in both cases. No
 * view contents are written here: executeBindings only resets the flags.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemFavouriteShoppinglistBindingImpl extends ItemFavouriteShoppinglistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 4 match the indexes the private constructor reads from the bindings
        // array; slot 0 holds the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkRoot, 1);
        sViewsWithIds.put(R.id.checkMark, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
        sViewsWithIds.put(R.id.item, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemFavouriteShoppinglistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 covers the root at index 0 plus the four views registered by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFavouriteShoppinglistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with just the rebind bit and schedules a pass, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 10 is accepted; any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (10 == variableId) {
            setFavourite((se.valsanix.handla.shoppinglists.Favourite) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavourite(@Nullable se.valsanix.handla.shoppinglists.Favourite Favourite) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mFavourite = Favourite;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Because this clears under the same lock that invalidateAll uses to set the flags,
            // hasPendingBindings returns false after the pass.
            mDirtyFlags = 0;
        }
    }
}
