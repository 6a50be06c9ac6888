/*
 * Shows a Voucher as a card with a title, subtitle, description, amount and voucher-dependent
 * backgrounds. setVoucher sets one dirty bit and requests a rebind. executeBindings takes a
 * snapshot of the bits, reads every voucher field once and updates all views in one pass. The
 * voucher type decides which of two text views is made visible for the amount: hiddenRewardValue
 * when the type equals "HiddenReward", and value otherwise. The mDirtyFlags mask is shared state
 * guarded by synchronizing on the binding.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemVoucherBindingImpl extends ItemVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view with id R.id.view has no binding expression, so it is found by id and placed in
        // slot 6, the last of the seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: 0 is the root layout, 1 header, 2 validTo, 3 value, 4
        // hiddenRewardValue, 5 validFor and 6 the id-only view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers do not follow the parameter order. Each cast pairs a slot with the
        // field named in the parent constructor's parameter list, so reordering these lines would
        // bind text to the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        this.header.setTag(null);
        this.hiddenRewardValue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.validFor.setTag(null);
        this.validTo.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the card shows its defaults before setVoucher is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate bit. executeBindings tests the mask 0x3, which
                // includes it, so this bit alone refreshes every view.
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
        // Id 34 is the voucher variable, the same id setVoucher reports. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (34 == variableId) {
            setVoucher((se.valsanix.handla.bonus.models.Voucher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoucher(@Nullable se.valsanix.handla.bonus.models.Voucher Voucher) {
        this.mVoucher = Voucher;
        synchronized(this) {
            // Bit 0x1 marks the voucher as changed. OR-ing keeps a pending invalidate bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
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
            // Taking the snapshot and clearing under the lock lets a setter that runs during this
            // pass schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voucherVoucherType = null;
        java.lang.String voucherDescription = null;
        java.lang.String voucherSubTitle = null;
        int voucherVoucherAmount = 0;
        java.lang.String voucherTitle = null;
        boolean flagHiddenRewardGetVoucherVoucherType = false;
        boolean flagNotHiddenRewardGetVoucherVoucherType = false;
        se.valsanix.handla.bonus.models.Voucher voucher = mVoucher;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null voucher every string stays null and the amount stays 0, so the text
                // views are cleared and the amount adapters receive 0.
                if (voucher != null) {
                    // read voucher.voucherType
                    voucherVoucherType = voucher.getVoucherType();
                    // read voucher.description
                    voucherDescription = voucher.getDescription();
                    // read voucher.subTitle
                    voucherSubTitle = voucher.getSubTitle();
                    // read voucher.voucherAmount
                    voucherVoucherAmount = voucher.getVoucherAmount();
                    // read voucher.title
                    voucherTitle = voucher.getTitle();
                }

                // read voucher.voucherType == "HiddenReward"
                flagHiddenRewardGetVoucherVoucherType = "HiddenReward".equals(voucherVoucherType);
                // read voucher.voucherType != "HiddenReward"
                flagNotHiddenRewardGetVoucherVoucherType = !"HiddenReward".equals(voucherVoucherType);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, voucherTitle);
            // The amount is written to both hiddenRewardValue and value on every pass. Their
            // visibility calls decide which one is seen.
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValue(this.hiddenRewardValue, voucherVoucherAmount, 20);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.hiddenRewardValue, flagHiddenRewardGetVoucherVoucherType, false);
            // The background and text-style adapters receive the whole voucher, which may be null.
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherBackground(this.mboundView0, voucher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validFor, voucherSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.validTo, voucherDescription);
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValueBackground(this.value, voucher);
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValueTextStyle(this.value, voucher);
            se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValue(this.value, voucherVoucherAmount, 20);
            // The two visibility calls get opposite flags, and they also differ in their third
            // argument.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.value, flagNotHiddenRewardGetVoucherVoucherType, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voucher
        flag 1 (0x2L): null
    flag mapping end*/
}
