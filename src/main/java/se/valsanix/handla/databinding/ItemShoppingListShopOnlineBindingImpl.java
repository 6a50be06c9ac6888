/*
 * Finds the shop-online item's views at construction: the root layout, a text view and the button.
 * It passes them to the parent binding. With no variables in the layout, the dirty flag only
 * tracks whether a rebind is queued. executeBindings just resets that flag.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemShoppingListShopOnlineBindingImpl extends ItemShoppingListShopOnlineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // textView9 lands in slot 1 and the button in slot 2; slot 0 is left for the root.
    sViewsWithIds.put(R.id.textView9, 1);
    sViewsWithIds.put(R.id.button_shop_online, 2);
  }

  /**
   * All bits set means dirty until invalidateAll in the constructor replaces the value with 0x1.
   */
  private long mDirtyFlags = -1L;

  public ItemShoppingListShopOnlineBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 3 sizes the bindings array for the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemShoppingListShopOnlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's order, so slot 2 becomes the button, slot 0 the root layout
    // and slot 1 the text view.
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Drops the root's lookup tag, registers this binding on the root, and queues the first pass.
    this.rootLayout.setTag(null);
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
    // Any non-zero flag, including the initial 0x1, reports pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id yields true and nothing is kept.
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
      // Clearing under the lock ends the pending state set by invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
