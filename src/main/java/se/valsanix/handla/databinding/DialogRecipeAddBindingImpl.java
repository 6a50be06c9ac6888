/*
 * Locates the recipe-add dialog's views once, then applies fixed setup to the search field. The
 * constructor asks mapBindings to fill a 14-slot array, with slot 0 for the root and slot 1 for
 * the search field. The other slots come from the positions in sViewsWithIds. Each slot is cast
 * into the parent constructor. invalidateAll then sets the single dirty bit, requestRebind
 * schedules executeBindings, and executeBindings clears the bit and runs three BindingAdapters
 * calls on searchTextField. With no variables and no observed fields, only another invalidateAll
 * sets the bit again.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class DialogRecipeAddBindingImpl extends DialogRecipeAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices in the bindings array. These entries must stay in step
        // with the casts in the private constructor, or a view would be cast to the wrong type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearRoot, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.resultsList, 4);
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.noFavoritesEmptyState, 6);
        sViewsWithIds.put(R.id.emptyTitle, 7);
        sViewsWithIds.put(R.id.emptyDescription, 8);
        sViewsWithIds.put(R.id.buttonGoRecipes, 9);
        sViewsWithIds.put(R.id.snackBarLayout, 10);
        sViewsWithIds.put(R.id.buttonsContainer, 11);
        sViewsWithIds.put(R.id.add, 12);
        sViewsWithIds.put(R.id.close, 13);
    }

    public DialogRecipeAddBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogRecipeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the two views not listed in sViewsWithIds, slots 0 and 1, before
        // setRootTag records this binding on root.
        this.rootParent.setTag(null);
        this.searchTextField.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set, but the constructor's call replaces it with
                // 0x1, the only bit executeBindings tests.
                mDirtyFlags = 0x1L;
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
        // Ignores the variable and reports true for any id; nothing is stored and no rebind is
        // requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a rebind requested while the
            // adapters run is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    // The tint colour is resolved from R.color.icon_empty through the search
                    // field's own context.
                    BindingAdapters.bindDrawableStartTint(this.searchTextField, getColorFromResource(searchTextField, R.color.icon_empty));
                    BindingAdapters.autoCloseOnAction(this.searchTextField, true);
                    BindingAdapters.setShowClearButton(this.searchTextField, true);

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
