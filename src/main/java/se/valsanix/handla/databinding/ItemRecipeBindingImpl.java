/*
 * Binds the recipe title of the item_recipe layout; no other view in it receives data. setRecipe
 * stores the recipe, marks bit 0x1 and asks for a rebind. invalidateAll marks bit 0x2, and
 * executeBindings writes the title whenever either bit is set.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemRecipeBindingImpl extends ItemRecipeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the view ids to slots 2 through 7; slot 0 is the root and slot 1 the title, both
        // found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.delete_background_layout, 2);
        sViewsWithIds.put(R.id.deleteItem, 3);
        sViewsWithIds.put(R.id.foreground_layout, 4);
        sViewsWithIds.put(R.id.recipe_photo, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.recipe_favorite, 7);
    }
    // mapping of each property ID / bind action to a dirty flag (long) that need to be updated if this property is somehow dependent upon
    private long mDirtyFlags = -1L;

    public ItemRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only the title and the root carried lookup tags, so only their tags are cleared.
        this.recipeTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass writes the title even before any recipe is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value; 0x2 lies inside the 0x3 mask, so the title
                // is still rebound.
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
        // 22 is the only variable id accepted; any other id returns false with nothing changed.
        if (22 == variableId) {
            setRecipe((se.valsanix.handla.recipes.api2.RecipeV2.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Written under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags together, so a setRecipe during this pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe recipe = mRecipe;
        java.lang.String recipeTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null recipe leaves the title null, so the title text is cleared.
                if (recipe != null) {
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeTitle, recipeTitle);
        }
    }
}
