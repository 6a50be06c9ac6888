/*
 * Shows a BalanceGroup as a row with a balance image and a formatted point count. setBalance
 * stores the value, sets a dirty bit and requests a rebind. executeBindings later takes a snapshot
 * of the bits and clears them, formats the point value into the text view and passes the balance
 * to the image adapter. The mDirtyFlags mask is the only shared state, and it is guarded by
 * synchronizing on the binding, so setters and the rebind pass can run on different threads.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemTotalBalanceBindingImpl extends ItemTotalBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null because the layout has no included bound layouts and no view is found
     * by id alone, so every slot of the bindings array comes from a tagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTotalBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root ConstraintLayout, 1 is the image view and 2
        // is the points text view. The private constructor below casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTotalBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the views carried for mapping. setRootTag then links the root view back
        // to this binding.
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.points.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views show the zero and null defaults even if no
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so this
                // bit alone rebinds every view. Assigning it replaces the initial all-ones value.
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
        // Only id 4 is accepted, the same id setBalance reports through notifyPropertyChanged. Any
        // other id returns false. A value that is not a BalanceGroup throws ClassCastException at
        // the cast.
        if (4 == variableId) {
            setBalance((se.valsanix.handla.bonus.models.BalanceGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalance(@Nullable se.valsanix.handla.bonus.models.BalanceGroup Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            // Bit 0x1 marks the balance as changed. It is OR-ed in so that a pending invalidate
            // bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked (the local field count passed to super is 0), so only
        // setBalance and invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs after this point sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String balancePointTextString = null;
        se.valsanix.handla.bonus.models.BalanceGroup balance = mBalance;

        // The mask 0x3 covers the balance bit and the invalidate bit. A null balance gives point
        // value 0, so the format string is filled with 0.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read balance.pointValue
                    int balancePointValue = (balance != null) ? balance.getPointValue() : 0;

                    // read String.format(@string/bonus_balance_format, balance.pointValue)
                    balancePointTextString = java.lang.String.format(points.getResources().getString(R.string.bonus_balance_format), balancePointValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter receives the balance itself, which may be null.
            se.valsanix.handla.bonus.ui.old.BonusWheelBindingAdapters.bindBalanceDrawable(this.imageView, balance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, balancePointTextString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balance
        flag 1 (0x2L): null
    flag mapping end*/
}
