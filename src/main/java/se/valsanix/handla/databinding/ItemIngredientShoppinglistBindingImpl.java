/*
 * Writes an IngredientItem into the shopping-list ingredient row. setIngredient stores the item,
 * sets bit 0 of the dirty flags, notifies property 14 and requests a rebind; invalidateAll sets
 * bit 1. executeBindings copies and clears the flags under the lock, sends the ingredient name to
 * the item view, and passes the whole item to RecipeBindingAdapters.bindIngredient for the
 * quantity view. The check box is mapped and handed to the parent class but is not written by this
 * binding.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemIngredientShoppinglistBindingImpl extends ItemIngredientShoppinglistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the check box is registered by id, at slot 3; the constructor reads the root,
        // quantity and item views from slots 0 to 2.
        sViewsWithIds.put(R.id.checkBox, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit 0: ingredient changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemIngredientShoppinglistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the quantity at 1, the item name at 2 and the check box at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemIngredientShoppinglistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.item.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.quantity.setTag(null);
        setRootTag(root);
        // The flags start at -1; this narrows them to the rebind bit and schedules the first pass.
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
        // Only variable id 14 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (14 == variableId) {
            setIngredient((se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIngredient(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem Ingredient) {
        // The field is written before the flag is set, so the pass that requestRebind schedules
        // reads the new item.
        this.mIngredient = Ingredient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // Copying and then zeroing under one lock means a setter called during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ingredientIngredient = null;
        se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem ingredient = mIngredient;

        // Mask 0x3 matches either a new ingredient (0x1) or invalidateAll (0x2); for example,
        // flags of 0x1 give 0x1 & 0x3 = 1, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ingredient the name stays null, so the item view receives null text
                // and bindIngredient receives null.
                if (ingredient != null) {
                    // read ingredient.ingredient
                    ingredientIngredient = ingredient.getIngredient();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.item, ingredientIngredient);
            // The quantity text is left to bindIngredient, which is given the whole item rather
            // than a prepared string.
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindIngredient(this.quantity, ingredient);
        }
    }
}
