/*
 * Binds the title part of a shopping-list row by writing the row item's title into the title text
 * view. The constructor maps five views from the inflated layout and schedules a first full pass.
 * setRowItem then sets bit 0x1 and requests a rebind. executeBindings clears the mask under the
 * lock and reads the title only when the item changed or a full refresh is pending. No other view
 * is written, and no field is observed.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemShoppingListRowBasicTitleLayoutBindingImpl extends ItemShoppingListRowBasicTitleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No nested layouts. Views with no expression are found by their id into slots 2 to 4,
        // while the root and the title fill slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowQuantityAndAisle, 2);
        sViewsWithIds.put(R.id.recipeImage, 3);
        sViewsWithIds.put(R.id.offerImage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemShoppingListRowBasicTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the title, 2 the quantity-and-aisle text, 3 the recipe
        // image and 4 the offer image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemShoppingListRowBasicTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no public field, so it is held privately here to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag in this binding; the two row bindings use 0x8
                // for that.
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
        // Only id 24, the row item, is accepted; any other id returns false.
        if (24 == variableId) {
            setRowItem((se.valsanix.handla.shoppinglists.ShoppingListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRowItem(@Nullable se.valsanix.handla.shoppinglists.ShoppingListItem RowItem) {
        this.mRowItem = RowItem;
        synchronized(this) {
            // Bit 0x1 records the new item under the same lock that executeBindings uses to clear
            // the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification ever leads to a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear keeps bits set during the pass, so a later setter still
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.shoppinglists.ShoppingListItem rowItem = mRowItem;
        java.lang.String rowItemTitle = null;

        // Mask 0x3 covers the row-item bit 0x1 and the refresh bit 0x2, and either one rereads the
        // title. Example: a new binding holds 0x2, and 0x2 & 0x3 = 0x2, so the title is written
        // even when the item is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null, so the text view is cleared rather than
                // keeping an older row's title.
                if (rowItem != null) {
                    // read rowItem.title
                    rowItemTitle = rowItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Written only when one of those two bits was set; otherwise the previous text stays.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowTitle, rowItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rowItem
        flag 1 (0x2L): null
    flag mapping end*/
}
