/*
 * Binds one cooking step to a check box: its checked state and its description, parsed as HTML.
 * setCookingStep or setVariable stores the step, sets dirty flag 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and, when
 * either is set, reads the step and writes both values to the check box. The timers LinearLayout
 * is exposed through the superclass but never written here.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.CheckableRecipeStep;

/**
 * Binds one cooking step: the check box shows the step's description (HTML markup rendered) and
 * its checked state; the timers container is filled by the fragment.
 */
public class ItemRecipeStepBindingImpl extends ItemRecipeStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only timers is listed; the check box, slot 1, is not in this table though the
        // constructor still reads it from that slot.
        sViewsWithIds.put(R.id.timers, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit set keeps the binding pending from creation until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRecipeStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRecipeStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.checkBox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Any other id returns false and leaves the step unchanged.
        if (6 == variableId) {
            setCookingStep((CheckableRecipeStep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCookingStep(@Nullable CheckableRecipeStep CookingStep) {
        this.mCookingStep = CookingStep;
        synchronized(this) {
            // OR-ing preserves a pending 0x2 so one pass covers both changes.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the cookingStep property are told now, ahead of the deferred view update.
        notifyPropertyChanged(6);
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
        CheckableRecipeStep cookingStep = mCookingStep;
        // These defaults mean a null step unchecks the box and clears its text instead of keeping
        // previous values.
        boolean cookingStepIsChecked = false;
        java.lang.CharSequence cookingStepStepDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (cookingStep != null) {
                cookingStepIsChecked = cookingStep.isChecked();
                // Legacy mode parses the description so markup shows as styled text rather than
                // literal tags.
                cookingStepStepDescription = android.text.Html.fromHtml(cookingStep.getStep().getDescription(), android.text.Html.FROM_HTML_MODE_LEGACY);
            }
        }
        // Either flag in 0x3 rewrites both properties together, so the box never shows a checked
        // state from a different step than its text.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, cookingStepIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, cookingStepStepDescription);
        }
    }
}
