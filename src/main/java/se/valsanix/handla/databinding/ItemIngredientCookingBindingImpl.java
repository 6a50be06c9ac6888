/*
 * Writes an IngredientItem into the cooking ingredient row. setIngredient stores the item, sets
 * bit 0 of the dirty flags, notifies property 14 and requests a rebind. executeBindings copies the
 * flags and clears them under the lock, reads the ingredient name into the title view, and passes
 * the whole item to RecipeBindingAdapters.bindIngredient for the quantity view. invalidateAll sets
 * bit 1 so the next pass rewrites both views even when no new item was set.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemIngredientCookingBindingImpl extends ItemIngredientCookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are registered by id; the constructor takes all three from the bindings array
        // by position: the group at 0, the quantity at 1 and the title at 2.
        sViewsWithIds = null;
    }
    // bit 0: ingredient changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    public ItemIngredientCookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemIngredientCookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ingredientGroup.setTag(null);
        this.ingredientTitle.setTag(null);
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

        // Mask 0x3 covers bit 0 and bit 1, so either a new ingredient or invalidateAll leads here;
        // after invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null ingredient the name stays null, so the title receives null text and
                // bindIngredient receives null.
                if (ingredient != null) {
                    // read ingredient.ingredient
                    ingredientIngredient = ingredient.getIngredient();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientTitle, ingredientIngredient);
            // The quantity text is left to bindIngredient, which is given the whole item rather
            // than a prepared string.
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindIngredient(this.quantity, ingredient);
        }
    }
}
