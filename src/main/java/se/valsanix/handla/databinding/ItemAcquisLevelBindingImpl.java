/*
 * Binds a BonusLevel to the item_acquis_level layout, driving only the points TextView from the
 * level's voucher value. Setting the level raises bit 0x1 in mDirtyFlags and a full invalidate
 * raises 0x2. executeBindings clears the flags under the lock and reruns the voucher adapter when
 * either bit is set. No observable fields are watched, so updates arrive only through setLevel or
 * invalidateAll.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.bonus.models.BonusLevel;

public class ItemAcquisLevelBindingImpl extends ItemAcquisLevelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // level_acquis and span are found by id into slots 2 and 3; slot 1, points, has no id entry
    // and is found by its tag instead.
    sViewsWithIds.put(R.id.level_acquis, 2);
    sViewsWithIds.put(R.id.span, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemAcquisLevelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots cover the root at 0, points at 1 and the two id-mapped views at 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAcquisLevelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 as the local field count because nothing here is observed; the TextViews go in the
    // parent's order, levelAcquis, points, span, taken from slots 2, 1 and 3.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.points.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 lies within mask 0x3, so invalidating reruns the voucher binding even when no
      // level is set.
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
    // Variable id 19 is routed to setLevel; any other id returns false.
    if (19 == variableId) {
      setLevel((se.valsanix.handla.bonus.models.BonusLevel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLevel(@Nullable BonusLevel Level) {
    this.mLevel = Level;
    synchronized(this) {
      // Bit 0x1 marks the level as changed; the rebind request then schedules executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always false, since no observable is registered in any slot.
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.valsanix.handla.bonus.models.BonusLevel level = mLevel;
    int levelVoucherValue = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null level leaves levelVoucherValue at 0, so the adapter still runs and gets 0.
        if (level != null) {
          // read level.voucherValue
          levelVoucherValue = level.getVoucherValue();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The points view receives the voucher value along with the fixed argument 12 whenever bit
      // 0x1 or 0x2 was set.
      se.valsanix.handla.bonus.ui.old.BonusVoucherBindingAdapters.bindVoucherValue(this.points, levelVoucherValue, 12);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): level
      flag 1 (0x2L): null
  flag mapping end*/
}
