/*
 * Concrete binding for the favourite items layout, which has no variables and observes no fields;
 * it locates the views once and keeps the usual dirty-flag bookkeeping. The static block maps
 * seven view ids to slots 1 to 7. mapBindings fills an eight-slot array, and the constructor
 * passes the cast views to the base class. setVariable takes no variables.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import se.valsanix.handla.R;

public class FragmentFavouriteItemsBindingImpl extends FragmentFavouriteItemsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Slot 0 is not in this map because it is the root CoordinatorLayout, which is found as
        // the root rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshFavourites, 1);
        sViewsWithIds.put(R.id.favouritesList, 2);
        sViewsWithIds.put(R.id.emptyContent, 3);
        sViewsWithIds.put(R.id.groceriesIcon, 4);
        sViewsWithIds.put(R.id.emptyTitle, 5);
        sViewsWithIds.put(R.id.emptyDescription, 6);
        sViewsWithIds.put(R.id.showSuggestionsButton, 7);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFavouriteItemsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFavouriteItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[2]
            , (ImageView) bindings[4]
            , (SwipeRefreshLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (Button) bindings[7]
            );
        // Only the root carried a binding tag, and it is cleared once mapBindings has run.
        this.shoppingListsMainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value only has to be nonzero, so that hasPendingBindings reports work until
                // the next executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
