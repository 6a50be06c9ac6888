/*
 * Concrete binding for the happy review bottom sheet that finds the sheet's views and passes them
 * to its base class. This layout binds no variables or observables, so executeBindings only clears
 * the dirty flags and pushes no values to the views.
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

import se.valsanix.handla.R;

public class HappyReviewBottomSheetBindingImpl extends HappyReviewBottomSheetBinding {

    @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to a slot in the bindings array; slots 1 to 6 are used here because slot 0
    // holds the root.
    sViewsWithIds.put(R.id.close_sheet, 1);
    sViewsWithIds.put(R.id.linearRoot, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.message, 4);
    sViewsWithIds.put(R.id.decline_button, 5);
    sViewsWithIds.put(R.id.accept_button, 6);
  }

  public HappyReviewBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 slots are the root plus the six ids listed above, and mapBindings fills each slot with
    // the matching view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HappyReviewBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are tracked, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
      , (TextView) bindings[6]
      , (ImageView) bindings[1]
      , (TextView) bindings[5]
      , (LinearLayout) bindings[2]
      , (TextView) bindings[4]
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[3]
      );
    // Clears the layout tag on the root so it is not read again, and setRootTag then stores this
    // binding on the root for later lookups.
    this.rootParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 marks the binding dirty so the requested rebind runs executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a rebind has been requested but executeBindings has not yet cleared it.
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
    // The only work is resetting the flags; this binding has no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // all bits set until the first invalidateAll()
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
