/*
 * Binds the toolbar layout, whose root is the only view it tracks, and passes that app bar to the
 * parent. The layout declares no variables, so each pass only clears the pending flag that
 * invalidateAll set.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarIconTopLevelBindingImpl extends ToolbarIconTopLevelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map is needed because the only view tracked is the root itself.
    sViewsWithIds = null;
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public ToolbarIconTopLevelBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot is enough because bindings[0] holds the root app bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ToolbarIconTopLevelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[0]
        );
    // Clears the root's lookup tag, registers this binding on it and schedules the first pass.
    this.appBar.setTag(null);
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
        // Returns true from construction until the first executeBindings resets the flag.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No id is stored and true is returned every time.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting under the lock is the pass's only effect, ending the pending state.
      mDirtyFlags = 0;
    }
  }
}
