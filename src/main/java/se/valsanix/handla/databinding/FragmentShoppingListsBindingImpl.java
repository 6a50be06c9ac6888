/*
 * Inflates the shopping-lists screen and keeps references to its list, refresh layout, empty
 * state, create button, add root and snackbar host. The view model passed through setVariable is
 * only stored: no view reads from it, no observable is registered, and executeBindings just clears
 * the dirty flags.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

/**
 * The view model is stored for the layout but no view takes a value from it, so nothing is bound.
 */
public class FragmentShoppingListsBindingImpl extends FragmentShoppingListsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are looked up by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.snackBarCoordinator, 1);
        sViewsWithIds.put(R.id.refreshShoppingList, 2);
        sViewsWithIds.put(R.id.shoppingLists, 3);
        sViewsWithIds.put(R.id.empty, 4);
        sViewsWithIds.put(R.id.addShoppingRoot, 5);
        sViewsWithIds.put(R.id.buttonCreateNewShoppingList, 6);
    }

    public FragmentShoppingListsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root at index 0 plus the six id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentShoppingListsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding listens to no observable fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            );
        ((android.view.View) bindings[0]).setTag(null);
        // Stores this binding on the root view. The invalidateAll call that follows marks the
        // binding pending even though binding writes nothing.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, so hasPendingBindings returns true until
                // executeBindings clears it.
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
        // 33 is the variable id of viewModel.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel) variable);
        }
        else {
            // Unknown ids return false so the caller can tell the variable was not set here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.shoppinglists.viewmodel.ShoppingListsViewModel ViewModel) {
        // This setter sets no dirty bit and requests no rebind, so storing a view model leaves
        // nothing pending.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, clearing the flags is the whole binding pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
