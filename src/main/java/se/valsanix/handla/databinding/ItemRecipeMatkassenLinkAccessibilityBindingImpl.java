/*
 * Shows a grocery bag's week number and year in the title and builds the link view's content
 * description from the same title. setGroceryBag or setVariable stores the bag and sets dirty flag
 * 0x1, and invalidateAll sets 0x2; each schedules a rebind. executeBindings then takes and clears
 * the flags under the lock, formats both strings from the bag and writes them to the views. The
 * bag field is read without the lock, so the values used are those present when the pass runs.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

/**
 * Binds the latest grocery bag (its week and year) to the title text and to the content
 * description of the link view.
 */
public class ItemRecipeMatkassenLinkAccessibilityBindingImpl extends ItemRecipeMatkassenLinkAccessibilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only header and matkasse are found by id; slots 1 and 2 hold the title and link, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.matkasse, 4);
    }
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecipeMatkassenLinkAccessibilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecipeMatkassenLinkAccessibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not argument order: container 0, header 3, link 2, matkasse 4, title 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.link.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the full-invalidation bit, separate from 0x1 for the bag;
                // executeBindings tests both together.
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
        // Any other id is rejected with false, leaving the bag unchanged.
        if (11 == variableId) {
            setGroceryBag((RecipeV2.Bag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroceryBag(@Nullable RecipeV2.Bag GroceryBag) {
        this.mGroceryBag = GroceryBag;
        synchronized(this) {
            // OR-ing keeps a pending 0x2, so a bag set right after invalidateAll still yields one
            // pass covering both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's bag property before the views are updated, since
        // the rebind only runs later.
        notifyPropertyChanged(11);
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
        RecipeV2.Bag groceryBag = mGroceryBag;
        java.lang.String groceryBagTitle = null;
        java.lang.String groceryBagContentDescription = null;

        // Mask 0x3 is the union of both flags: after setGroceryBag (0x1), invalidateAll (0x2) or
        // both (0x3), the strings are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            int groceryBagYear = 0;
            int groceryBagWeekNumber = 0;
            // With a null bag both numbers stay 0, so the title is formatted from 0 and 0 instead
            // of being left empty.
            if (groceryBag != null) {
                groceryBagYear = groceryBag.getYear();
                groceryBagWeekNumber = groceryBag.getWeekNumber();
            }
            // Week is passed before year, so the format string's placeholders must take them in
            // that order.
            groceryBagTitle = String.format(title.getResources().getString(R.string.recipe_grocery_bag_format), groceryBagWeekNumber, groceryBagYear);
            // The description embeds the finished title, so both views always describe the same
            // bag.
            groceryBagContentDescription = String.format(link.getResources().getString(R.string.accessibility_recipe_grocery_bag_link), groceryBagTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the content description depends on this SDK check; the title below is set
            // either way.
            if(getBuildSdkInt() >= 4) {
                link.setContentDescription(groceryBagContentDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, groceryBagTitle);
        }
    }
}
