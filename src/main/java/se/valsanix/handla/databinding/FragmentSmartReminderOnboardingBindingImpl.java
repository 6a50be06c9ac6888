/*
 * Concrete binding for the onboarding layout that only looks up views. It maps the layout's ids to
 * slots, hands the named views to the base class and keeps the root CoordinatorLayout for itself.
 * Because there are no variables or observed values, its rebind cycle only clears the dirty flag.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class FragmentSmartReminderOnboardingBindingImpl extends FragmentSmartReminderOnboardingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * A single bit, 0x1, means a rebind is pending; the constructor sets it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Slot 0 is not listed because it holds the root CoordinatorLayout, which the constructor
        // reads directly; slots 1 to 17 are the named views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_root, 1);
        sViewsWithIds.put(R.id.reminder_icon_bg, 2);
        sViewsWithIds.put(R.id.reminder_icon, 3);
        sViewsWithIds.put(R.id.reminder_title, 4);
        sViewsWithIds.put(R.id.text_body, 5);
        sViewsWithIds.put(R.id.primary_button, 6);
        sViewsWithIds.put(R.id.secondary_button, 7);
        sViewsWithIds.put(R.id.reminder_list, 8);
        sViewsWithIds.put(R.id.list_title, 9);
        sViewsWithIds.put(R.id.reminder_row_1, 10);
        sViewsWithIds.put(R.id.cb_bg_1, 11);
        sViewsWithIds.put(R.id.checkBox1, 12);
        sViewsWithIds.put(R.id.item_1, 13);
        sViewsWithIds.put(R.id.reminder_row_2, 14);
        sViewsWithIds.put(R.id.cb_bg_2, 15);
        sViewsWithIds.put(R.id.checkBox2, 16);
        sViewsWithIds.put(R.id.item_2, 17);
    }

    public FragmentSmartReminderOnboardingBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus the 17 named views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentSmartReminderOnboardingBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot indexes must match sViewsWithIds; for example slot 11 is cbBg1 and slot 1 is
        // onboardingRoot. The 0 means no observable fields are tracked.
        super(bindingComponent,root,0,(FrameLayout) bindings[11],(FrameLayout) bindings[15],(ImageView) bindings[12],(ImageView) bindings[16],(TextView) bindings[13],(TextView) bindings[17],(TextView) bindings[9],(ConstraintLayout) bindings[1],(TextView) bindings[6],(ImageView) bindings[3],(FrameLayout) bindings[2],(LinearLayoutCompat) bindings[8],(ConstraintLayout) bindings[10],(ConstraintLayout) bindings[14],(TextView) bindings[4],(TextView) bindings[7],(TextView) bindings[5]);

        // The root is kept here rather than in the base class, which has no field for it.
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
        
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable is registered, so no field change can ever need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flag makes hasPendingBindings return false after
        // the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
