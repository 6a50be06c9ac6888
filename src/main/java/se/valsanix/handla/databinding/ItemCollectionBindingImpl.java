/*
 * Binds a recipe folder to a list-item layout, so that the folder's name is shown in the header
 * text view and every other view is only looked up and handed to the base binding. A 12-slot array
 * is filled from the inflated root using the ID table below. The constructor casts each slot to
 * its view type and then marks everything dirty. Setting a folder raises a dirty bit and asks for
 * a rebind. When the rebind runs, executeBindings takes and clears the bits under the lock and
 * writes the header text.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.Folders;

public class ItemCollectionBindingImpl extends ItemCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collectionItemCard, 2);
        sViewsWithIds.put(R.id.constraintLayout5, 3);
        sViewsWithIds.put(R.id.amountText, 4);
        sViewsWithIds.put(R.id.imageCollage, 5);
        sViewsWithIds.put(R.id.topRow, 6);
        sViewsWithIds.put(R.id.top1, 7);
        sViewsWithIds.put(R.id.top2, 8);
        sViewsWithIds.put(R.id.bottomRow, 9);
        sViewsWithIds.put(R.id.bottom1, 10);
        sViewsWithIds.put(R.id.bottom2, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 must match the highest slot index plus one, or the casts in the private
        // constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the base constructor's parameters; for example, slot 1
        // becomes collectionHeader, the one view that receives data.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[6]
            );
        // Clears the layout tag once the header has been located, so the tag is not taken as a
        // binding marker again.
        this.collectionHeader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the invalidate-all bit 0x2. Because 0x2 falls
                // inside the 0x3 mask, the next rebind rewrites the header even when no folder has
                // been set.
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
        // Only variable ID 12 (the folder) is accepted; any other ID leaves the binding unchanged
        // and returns false.
        if (12 == variableId) {
            setFolder((Folders.Folder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolder(@Nullable Folders.Folder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            // ORs in bit 0x1 rather than assigning it, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and resets them inside one lock. A folder set while the views are
            // being written therefore leaves a fresh bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Folders.Folder folder = mFolder;
        String folderName = null;

        // Example: after setFolder the flags are 0x1, and 0x1 & 0x3 = 1, so the name is read. With
        // a null folder the name stays null and the header text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (folder != null) {
                    // read folder.name
                    folderName = folder.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.collectionHeader, folderName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folder
        flag 1 (0x2L): null
    flag mapping end*/
}
