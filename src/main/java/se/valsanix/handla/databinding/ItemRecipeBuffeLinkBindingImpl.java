/*
 * Shows which edition a recipe link points to. The edition's number and year are formatted into a
 * title text and, wrapped in an accessibility string, into the link's content description, and the
 * link's start drawable is tinted. It implements ItemRecipeBuffeLinkBinding, whose fields hold the
 * views and the edition. setEdition stores the value and marks bit 0x1, and invalidateAll marks
 * 0x2. executeBindings consumes both bits under the object's lock and does the writes, running the
 * tint only for 0x2.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;

public class ItemRecipeBuffeLinkBindingImpl extends ItemRecipeBuffeLinkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // mapBindings places the header, found by id, at index 3. Indices 0, 1 and 2 become
        // container, title and link, in the order the constructor casts them.
        sViewsWithIds.put(R.id.header, 3);
    }
    // 0x1: edition, 0x2: invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecipeBuffeLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRecipeBuffeLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container.setTag(null);
        this.link.setTag(null);
        // The bound views have their tags cleared after mapping. The header is not bound, so its
        // tag is left as it was.
        this.title.setTag(null);
        setRootTag(root);
        // Starting from 0x2 instead of the all-ones initial value still makes the first
        // executeBindings fill every view, whether or not an edition is set.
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
        if (9 == variableId) {
            setEdition((RecipeV2.Edition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEdition(@Nullable RecipeV2.Edition Edition) {
        // The field is assigned before the flag, so the next executeBindings, which reads mEdition
        // after taking the flags, sees the new value.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecipeV2.Edition edition = mEdition;
        java.lang.String editionTitle = null;
        java.lang.String editionContentDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            int editionYear = 0;
            int editionNumber = 0;
            // With no edition the numbers stay 0, so the format string still receives 0 for both
            // number and year.
            if (edition != null) {
                editionYear = edition.getYear();
                editionNumber = edition.getNumber();
            }
            String linkEditionText = String.format(link.getResources().getString(R.string.recipe_buffe_format), editionNumber, editionYear);
            editionTitle = String.format(title.getResources().getString(R.string.recipe_buffe_format), editionNumber, editionYear);
            // The accessibility text takes the already formatted edition string as its single
            // argument, so it names the same edition as the title.
            editionContentDescription = String.format(link.getResources().getString(R.string.accessibility_recipe_buffe_link), linkEditionText);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if(getBuildSdkInt() >= 4) {
                link.setContentDescription(editionContentDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, editionTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full invalidation, because the color comes from a resource and not from
            // the edition.
            BindingAdapters.bindDrawableStartTint(this.link,getColorFromResource(link, R.color.ica_secondary_text_cta_link));
        }
    }
}
