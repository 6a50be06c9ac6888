/*
 * Binds a Balance to a row that shows a tinted icon, a description and a formatted point count. A
 * Balance comes in through setBalance or setVariable, which set a dirty bit and ask for a rebind.
 * executeBindings later reads and clears the bits under the object lock and writes the views. The
 * constructor maps the four views once, then calls invalidateAll so the first pass writes every
 * view.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.bonus.models.Balance;

public class ItemBalanceBindingImpl extends ItemBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the root: slot 0 is the root ConstraintLayout,
        // 1 the icon, 2 the description text and 3 the points text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.points.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate bit 0x2, which
        // the 0x3 mask in executeBindings still matches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bit rather than ORing it in, so a pending 0x1 is dropped; that
                // costs nothing, because 0x2 alone already rewrites every view.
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
        // Id 4 is the same id setBalance reports through notifyPropertyChanged; any other id
        // returns false and stores nothing.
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
            // Bit 0x1 marks the balance as changed, set under the same lock executeBindings uses
            // to take the flags.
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
        // Copying and clearing under the lock means a setBalance that arrives during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int balanceColor = 0;
        Balance balance = mBalance;
        int balanceIcon = 0;
        int balancePointsValue = 0;
        java.lang.String balanceDescription = null;
        java.lang.String javaLangStringFormatPointsResourcesGetStringBonusBalanceFormatBalanceGetPointValue = null;

        // Mask 0x3 covers the balance bit and the invalidate bit. With a null balance the points
        // stay 0 and the description null, icon and color are still called with null, and the
        // format string receives 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (balance != null) {
                    // read balance.pointValue
                    balancePointsValue = balance.getPointValue();
                    // read balance.balanceDescription
                    balanceDescription = balance.getBalanceDescription();
                }
                // read BalanceKt.icon(balance)
                balanceIcon = se.valsanix.handla.bonus.models.BalanceKt.icon(balance);
                // read BalanceKt.color(balance)
                balanceColor = se.valsanix.handla.bonus.models.BalanceKt.color(balance);


                // read String.format(points.getResources().getString(R.string.bonus_balance_format), balance.getPointValue())
                javaLangStringFormatPointsResourcesGetStringBonusBalanceFormatBalanceGetPointValue = java.lang.String.format(points.getResources().getString(R.string.bonus_balance_format), balancePointsValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackgroundTintList exists only from API 21, so older devices skip the tint but
            // still get the icon and texts.
            if (getBuildSdkInt() >= 21) {
                this.imageView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(balanceColor));
            }
            BindingAdapters.bindImageResource(this.imageView, balanceIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, balanceDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.points, javaLangStringFormatPointsResourcesGetStringBonusBalanceFormatBalanceGetPointValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balance
        flag 1 (0x2L): null
    flag mapping end*/
}
