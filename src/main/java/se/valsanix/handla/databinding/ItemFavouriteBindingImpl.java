/*
 * Connects a favourite row's views to its two bound values, but only the draggable flag changes
 * the views: executeBindings unboxes it and shows or hides the drag icon and its root.
 * setIsDraggAble sets dirty bit 0x2 and requests a rebind, while setFavourite only stores the
 * reference. The constructor maps seven views, then calls invalidateAll so the first pass sets
 * visibility.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.Favourite;

public class ItemFavouriteBindingImpl extends ItemFavouriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id are listed here with their slot: slots 3 to 6 hold the delete
        // background, delete button, foreground layout and title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete_background_layout, 3);
        sViewsWithIds.put(R.id.deleteItem, 4);
        sViewsWithIds.put(R.id.foreground_layout, 5);
        sViewsWithIds.put(R.id.favouriteTitle, 6);
    }

    public ItemFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slots 3, 4, 2, 1, 6, 5 and 0 feed the
        // constructor's views in declaration order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (se.valsanix.handla.DetectKeyBoardEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Only the views in slots 0 to 2 have their tags cleared; slots 3 to 6 were located
        // through the id table.
        this.dragIcon.setTag(null);
        this.dragRoot.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit here, one bit above the draggable bit 0x2.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setFavourite((Favourite) variable);
        }
        else if (16 == variableId) {
            setIsDraggAble((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFavourite(@Nullable Favourite Favourite) {
        // Only the field changes here: no dirty bit, no notifyPropertyChanged and no rebind, and
        // executeBindings reads nothing from mFavourite.
        this.mFavourite = Favourite;
    }
    public void setIsDraggAble(@Nullable Boolean IsDraggAble) {
        this.mIsDraggAble = IsDraggAble;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
        java.lang.Boolean isDraggAble = mIsDraggAble;
        boolean isDraggAbleUnbox = false;

        // Mask 0x6 joins the draggable bit 0x2 and the invalidate bit 0x4. For example, after
        // setIsDraggAble(null) the flags are 0x2, 0x2 & 0x6 is nonzero, and safeUnbox turns null
        // into false.
        if ((dirtyFlags & 0x6L) != 0) {



                // read ViewDataBinding.safeUnbox(isDraggAble)
                isDraggAbleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isDraggAble);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Both drag views follow the same unboxed flag.
                se.valsanix.handla.BindingAdapters.bindVisibility(this.dragIcon, isDraggAbleUnbox, false);
                se.valsanix.handla.BindingAdapters.bindVisibility(this.dragRoot, isDraggAbleUnbox, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): isDraggAble
        flag 2 (0x4L): null
    flag mapping end*/
}
