/*
 * Concrete binding for item_icon_label: it finds the root ConstraintLayout and the title view, and
 * stores the store id and view model. Its executeBindings writes nothing to any view, so a rebind
 * only clears the dirty mask. That mask is one long guarded by the instance lock: invalidateAll
 * sets bit 0x4 and schedules a rebind, and hasPendingBindings reports true while any bit is set.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.StoresViewModel;

public class ItemIconLabelBindingImpl extends ItemIconLabelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The title has an id but no binding expression, so it is found by id and placed in slot 1 of
    // the bindings array for the constructor to hand to the base class.
    sViewsWithIds.put(R.id.label_title, 1);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemIconLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the bindings array size: slot 0 holds the root layout, slot 1 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemIconLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag records this binding on the root view, whose own tag was cleared just before.
    setRootTag(root);
    // The all-ones initial mask is replaced here by 0x4, so the first rebind sees a single pending
    // bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 36 and 42 route to the store id and view model setters; any other id returns false,
    // telling the caller this layout declares no such variable.
    if (36 == variableId) {
      setStoreId((Integer) variable);
    }
    else if (42 == variableId) {
      setViewModel((StoresViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStoreId(@Nullable Integer StoreId) {
    // Only stores the value: no dirty bit is set and no rebind is requested, since no view reads
    // it.
    this.mStoreId = StoreId;
  }
  @Override
  public void setViewModel(@Nullable StoresViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing every bit makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
