/*
 * Concrete binding for the search sheet: it resolves the nine views into slots and, on each
 * rebind, enables the clear button on the search field. The constructor fills a nine-slot array
 * through mapBindings, passes the slots to the parent in its parameter order, tags the root and
 * calls invalidateAll. invalidateAll sets the single dirty bit and asks for a rebind.
 * executeBindings reads and clears that bit under the same lock that hasPendingBindings uses.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class ShoppingListSearchSheetBindingImpl extends ShoppingListSearchSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 2 to 8. Slot 0 is the sheet root and slot 1 the search field, the two
    // views whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.snackBarLayout, 2);
    sViewsWithIds.put(R.id.addTextView, 3);
    sViewsWithIds.put(R.id.animateConstraintLayout, 4);
    sViewsWithIds.put(R.id.scanToShoppingList, 5);
    sViewsWithIds.put(R.id.searchConstraintLayout, 6);
    sViewsWithIds.put(R.id.imageView, 7);
    sViewsWithIds.put(R.id.searchResult, 8);
  }

  public ShoppingListSearchSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ShoppingListSearchSheetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from argument order; for example addTextView comes from slot 3 and
    // searchSheetRoot from slot 0. The map above and this list must change together.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (se.valsanix.handla.DetectKeyBoardEditText) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.Button) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
        );
    this.articleSearchField.setTag(null);
    this.searchSheetRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Replaces the all-ones starting value, so after construction only bit 0x1 is pending.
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
    // Always false, because the parent was told to track 0 observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means an invalidateAll that arrives during the adapter
    // call sets a fresh bit instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setShowClearButton(this.articleSearchField, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
