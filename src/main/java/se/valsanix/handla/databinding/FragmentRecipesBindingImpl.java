/*
 * Concrete binding for the recipes list layout: it maps the layout's views into an array, passes
 * the named ones to the parent, and keeps two extra views as private fields. Its single dirty bit
 * drives one binding step, which tints the drawable on an unnamed TextView with the icon_empty
 * color. invalidateAll sets the bit and requests a rebind. executeBindings takes and clears the
 * flags under a lock, then applies the tint outside it, after which hasPendingBindings returns
 * false.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class FragmentRecipesBindingImpl extends FragmentRecipesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at 2 because slot 0 is the root ConstraintLayout and slot 1 is a TextView with
        // no id, which is held below as mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchTextField, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.empty_state, 4);
        sViewsWithIds.put(R.id.recipe_list, 5);
        sViewsWithIds.put(R.id.manage_recipe_modal_bottom_sheet, 6);
        sViewsWithIds.put(R.id.save_recipe_modal_bottom_sheet, 7);
        sViewsWithIds.put(R.id.snackbar_host, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This TextView is kept as a private field because executeBindings writes its tint; callers
     * have no public field for it.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentRecipesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array: root, the id-less TextView, and the seven ids
        // registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRecipesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Setting the tag to null removes the tag mapBindings used to find the view. mboundView1
        // gets the same treatment just below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit (0x1), so the tint is applied again at the next pass. The
                // initial all-ones value also passes the 0x1 test.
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
        // Accepts any id and stores nothing, since this binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared while locked, and the work runs on the copy. An
        // invalidateAll call made during the pass sets a fresh bit instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1, so 0x1 & 0x1 is nonzero and the tint
        // runs; a second pass sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved from the view's own resources and then passed to
            // BindingAdapters.bindDrawableStartTint for mboundView1.
            BindingAdapters.bindDrawableStartTint(mboundView1, getColorFromResource(mboundView1, R.color.icon_empty));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
