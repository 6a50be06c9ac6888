/*
 * Writes a Balance's description and voucher value into the two text views of the extra-bonus row.
 * setBalance or setVariable stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates both views.
 * Construction maps three views and calls invalidateAll, so the first pass writes both views even
 * before a balance is set.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.bonus.models.Balance;

public class ItemExtraBonusBindingImpl extends ItemExtraBonusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemExtraBonusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, passed up as totalBalance, and 1 and 2 are
        // the description and voucher text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExtraBonusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.totalBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 outright leaves no stale bits, and 0x2 still matches the 0x3 mask,
                // so both views are rewritten.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id setBalance passes to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            setBalance((Balance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalance(@Nullable Balance Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Copying and clearing under the lock means a setBalance during this pass schedules a
            // new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Balance balance = mBalance;
        int balanceVoucherValue = 0;
        java.lang.String balanceBalanceDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null balance the description stays null and the voucher value 0; both are
                // still written, so the text is set to null and bindVoucherValue receives 0.
                if (balance != null) {
                    // read balance.balanceDescription
                    balanceBalanceDescription = balance.getBalanceDescription();
                    // read balance.voucherValue
                    balanceVoucherValue = balance.getVoucherValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, balanceBalanceDescription);
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValue(this.mboundView2, balanceVoucherValue, 16);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balance
        flag 1 (0x2L): null
    flag mapping end*/
}
