/*
 * Fills in the sheet binding by mapping each id-bearing view of the inflated tree to a fixed slot,
 * then handing those views to the parent constructor. The class tracks a single dirty flag, but it
 * has no variables or observed fields. Because of this, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear that flag. No values are ever written to the views.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class FragmentAddFavouritesToShoppinglistSheetBindingImpl extends FragmentAddFavouritesToShoppinglistSheetBinding {

    /**
     * Null because the layout pulls in no included layouts that would need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is reserved
        // for the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.groceriesIcon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.emptyRoot, 6);
        sViewsWithIds.put(R.id.emptyDescription, 7);
        sViewsWithIds.put(R.id.navigateToFavourite, 8);
        sViewsWithIds.put(R.id.cancelRoot, 9);
        sViewsWithIds.put(R.id.list, 10);
        sViewsWithIds.put(R.id.substitute, 11);
        sViewsWithIds.put(R.id.addContainer, 12);
        sViewsWithIds.put(R.id.add, 13);
        sViewsWithIds.put(R.id.addText, 14);
        sViewsWithIds.put(R.id.icaSpinner, 15);
    }

    public FragmentAddFavouritesToShoppinglistSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 16 is the 15 mapped ids plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type in the order the parent constructor expects; for example
     * the root NestedScrollView comes from slot 0 and the add layout from slot 13.
     */
    private FragmentAddFavouritesToShoppinglistSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Button) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tag that was used to find the root during mapping, so the view's plain
        // tag is left free for other uses.
        this.nestedScrollView.setTag(null);
        // Links the root view back to this binding so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first binding pass right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing else can mark the binding dirty.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later instead of updating views right now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as work still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; every call reports true and changes nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observed field can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
