/*
 * Concrete binding for the smart-reminder notice. The constructor finds the six views through
 * mapBindings, passes them to the superclass and clears the root frame's tag. The layout has no
 * variables and no watched fields, so executeBindings only clears the dirty flags and writes
 * nothing to any view. invalidateAll sets bit 0x1 and schedules that empty pass, and
 * hasPendingBindings reports true until the pass has run.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemSmartReminderNoticeBindingImpl extends ItemSmartReminderNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the views found by id, and slot 0 is the root frame. That gives the
        // six slots requested from mapBindings.
        sViewsWithIds.put(R.id.reminder_icon_bg, 1);
        sViewsWithIds.put(R.id.reminder_icon, 2);
        sViewsWithIds.put(R.id.dismiss_icon, 3);
        sViewsWithIds.put(R.id.notice_message, 4);
        sViewsWithIds.put(R.id.midwife, 5);
    }

    public ItemSmartReminderNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSmartReminderNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[0]
            , (Guideline) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Only the root frame's tag is cleared, as it is the one view here not located by id.
        this.itemSmartReminderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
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
        // Clears the flags under the same lock used by invalidateAll, so hasPendingBindings turns
        // false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
