/*
 * Keeps the recipe portions views (two image buttons, four text views and a ConstraintLayout root)
 * in step with five nullable inputs: portion, default portion, portion description, extra-portions
 * flag and ingredient count. A setter records its input in a field, marks one bit in mDirtyFlags
 * under the lock and requests a rebind. The rebind pass, executeBindings, snapshots and clears the
 * bits, computes only the derived texts, color and visibility flags those bits need, then writes
 * them to the views. Construction ends with invalidateAll, so the first pass writes every view.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class IncludeRecipeDetailPortionsBindingImpl extends IncludeRecipeDetailPortionsBinding  {

    /**
     * Both tables are null: the layout has no included layouts and no views known only by id, so
     * every view comes from a tag slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IncludeRecipeDetailPortionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a seven-element array ordered by tag index, which the private
        // constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeRecipeDetailPortionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order is binding here: 0 is the root, 1, 2 and 4 are the title, ingredient and
        // portion text views, 3 is decrement, 5 is increment and 6 is defaultPortions. A wrong
        // index still compiles whenever the types match, but it connects the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the lookup tags of all seven views after mapping, then setRootTag links root back
        // to this binding.
        this.decrement.setTag(null);
        this.defaultPortions.setTag(null);
        this.increment.setTag(null);
        this.ingredientsTextview.setTag(null);
        this.portionText.setTag(null);
        this.portionsTitle.setTag(null);
        this.portionsWrapper.setTag(null);
        setRootTag(root);
        // Without this call no bits would be set after construction apart from the all-ones start
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        if (20 == variableId) {
            setPortion((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setPortionDescription((java.lang.String) variable);
        }
        else if (12 == variableId) {
            setHasExtraPortions((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setDefaultPortion((java.lang.Integer) variable);
        }
        else if (15 == variableId) {
            setIngredients((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. In the next pass this refreshes the portion text, its content description and
     * its color, but not the visibility of any view.
     */
    public void setPortion(@Nullable java.lang.Integer Portion) {
        this.mPortion = Portion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested only by mask 0x22, so this changes nothing but the defaultPortions text.
     */
    public void setPortionDescription(@Nullable java.lang.String PortionDescription) {
        this.mPortionDescription = PortionDescription;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested only by mask 0x24, the visibility of the four views.
     */
    public void setHasExtraPortions(@Nullable java.lang.Boolean HasExtraPortions) {
        this.mHasExtraPortions = HasExtraPortions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only by mask 0x29, so a new default changes the portion color but not its
     * text.
     */
    public void setDefaultPortion(@Nullable java.lang.Integer DefaultPortion) {
        this.mDefaultPortion = DefaultPortion;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x10 feeds mask 0x30: the ingredient count text and the title's content description.
     */
    public void setIngredients(@Nullable java.lang.Integer Ingredients) {
        this.mIngredients = Ingredients;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable of this layout is observable, so no field change marks it dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes reading and zeroing the bits atomic, so a concurrent setter's bit either
        // lands in this snapshot or survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer portion = mPortion;
        java.lang.String portionDescription = mPortionDescription;
        java.lang.Boolean hasExtraPortions = mHasExtraPortions;
        java.lang.Integer defaultPortion = mDefaultPortion;
        java.lang.Integer ingredients = mIngredients;

        java.lang.String portionQuantityText = null;
        java.lang.String portionContentDescription = null;
        int portionTextColor = 0;
        boolean hasExtraPortionsUnboxed = false;
        boolean noExtraPortions = false;
        java.lang.String ingredientsCountText = null;
        java.lang.String portionsTitleContentDescription = null;

        // Mask 0x29 holds the portion, defaultPortion and invalidate-all bits, which are the
        // inputs that decide the portion color.
        if ((dirtyFlags & 0x29L) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {
                // A null portion unboxes to 0 for choosing the plural form, and the boxed value is
                // passed as the format argument.
                portionQuantityText = this.portionText.getResources().getQuantityString(R.plurals.recipe_portions, ViewDataBinding.safeUnbox(portion), portion);
                portionContentDescription = java.lang.String.format(this.portionText.getResources().getString(R.string.accessibility_recipe_ingredient_portions), portionQuantityText);
            }

            // portionChanged alone selects the color on the next lines: red resource if true,
            // brown resource if false.
            boolean portionChanged = portion != defaultPortion;
            if((dirtyFlags & 0x29L) != 0) {
                if(portionChanged) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            portionTextColor = portionChanged ? getColorFromResource(this.portionText, R.color.ica_red_dark) : getColorFromResource(this.portionText, R.color.ica_brown_dark);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // A null hasExtraPortions is read as false, so noExtraPortions is then true.
            hasExtraPortionsUnboxed = ViewDataBinding.safeUnbox(hasExtraPortions);
            noExtraPortions = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!hasExtraPortionsUnboxed));
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Ingredients fill the title's accessibility format; the visible text appends "st", so
            // 5 shows as "5st".
            portionsTitleContentDescription = java.lang.String.format(this.portionsTitle.getResources().getString(R.string.accessibility_recipe_ingredient_title), ingredients);
            ingredientsCountText = ingredients + "st";
        }

        if ((dirtyFlags & 0x24L) != 0) {

            // Three views receive hasExtraPortionsUnboxed with true as the third argument, and
            // defaultPortions receives its negation with false, so the two groups always get
            // opposite conditions.
            BindingAdapters.bindVisibility(this.decrement, hasExtraPortionsUnboxed, true);
            BindingAdapters.bindVisibility(this.defaultPortions, noExtraPortions, false);
            BindingAdapters.bindVisibility(this.increment, hasExtraPortionsUnboxed, true);
            BindingAdapters.bindVisibility(this.portionText, hasExtraPortionsUnboxed, true);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.defaultPortions, portionDescription);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.ingredientsTextview, ingredientsCountText);
            // Guards setContentDescription, which exists on View only from API level 4.
            if (getBuildSdkInt() >= 4) {
                this.portionsTitle.setContentDescription(portionsTitleContentDescription);
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.portionText, portionQuantityText);
            if (getBuildSdkInt() >= 4) {
                this.portionText.setContentDescription(portionContentDescription);
            }
        }
        // Runs for portion-only, default-only or full updates, keeping the color in step with both
        // values.
        if ((dirtyFlags & 0x29L) != 0) {

            this.portionText.setTextColor(portionTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): portion
        flag 1 (0x2L): portionDescription
        flag 2 (0x4L): hasExtraPortions
        flag 3 (0x8L): defaultPortion
        flag 4 (0x10L): ingredients
        flag 5 (0x20L): null
        flag 6 (0x40L): portion != defaultPortion ? false
        flag 7 (0x80L): portion != defaultPortion ? true
    flag mapping end*/
}
