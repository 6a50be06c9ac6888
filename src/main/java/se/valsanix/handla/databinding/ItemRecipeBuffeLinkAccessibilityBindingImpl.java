/*
 * Formats an edition's number and year into a title and into a content description for a link, and
 * tints the link's start drawable. setEdition, or setVariable with id 9, stores the edition, sets
 * bit 0x1 of mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the object's lock and writes the views. Bit 0x2 is set by invalidateAll from the
 * constructor, so the first pass runs every write, including the tint, which runs only on that
 * bit.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemRecipeBuffeLinkAccessibilityBindingImpl extends ItemRecipeBuffeLinkAccessibilityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the header is looked up by id, at slot 3 of the four-slot array. The container,
        // link and title at slots 0 to 2 are the views that executeBindings writes.
        sViewsWithIds.put(R.id.header, 3);
    }
    // 0x1: edition, 0x2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecipeBuffeLinkAccessibilityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRecipeBuffeLinkAccessibilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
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
                // Plain assignment drops a pending 0x1, which loses nothing because each text
                // write tests the 0x3 mask and so still runs.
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
        // Id 9 is also the id setEdition passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing.
        if (9 == variableId) {
            setEdition((se.valsanix.handla.recipes.api2.RecipeV2.Edition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEdition(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Edition Edition) {
        this.mEdition = Edition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setEdition made during this
        // pass leaves a new bit and another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.api2.RecipeV2.Edition edition = mEdition;
        java.lang.String editionTitle = null;
        java.lang.String editionContentDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            int editionYear = 0;
            int editionNumber = 0;
            // A null edition keeps number and year at 0, so the title and description are still
            // formatted, from 0 and 0.
            if (edition != null) {
                editionYear = edition.getYear();
                editionNumber = edition.getNumber();
            }
            java.lang.String linkEditionText = String.format(link.getResources().getString(R.string.recipe_buffe_format), editionNumber, editionYear);
            editionTitle = String.format(title.getResources().getString(R.string.recipe_buffe_format), editionNumber, editionYear);
            editionContentDescription = String.format(link.getResources().getString(R.string.accessibility_recipe_buffe_link), linkEditionText);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if(getBuildSdkInt() >= 4) {
                link.setContentDescription(editionContentDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, editionTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The tint color is a fixed resource independent of the edition, so setEdition alone
            // never reapplies it.
            se.valsanix.handla.BindingAdapters.bindDrawableStartTint(this.link,getColorFromResource(link, R.color.ica_secondary_text_cta_link));
        }
    }
}
