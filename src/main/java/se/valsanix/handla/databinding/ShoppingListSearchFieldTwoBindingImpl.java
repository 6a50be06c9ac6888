/*
 * Concrete binding for the search-field layout: it locates the views and, on each rebind, turns on
 * the clear button of the search field. The constructor fills a slot array through mapBindings,
 * hands the slots to the parent, tags the root and calls invalidateAll. invalidateAll sets the
 * single dirty bit and schedules executeBindings. executeBindings reads and clears that bit under
 * a lock, so hasPendingBindings returns false until the next invalidateAll.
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

public class ShoppingListSearchFieldTwoBindingImpl extends ShoppingListSearchFieldTwoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These three ids take slots 2 to 4. Slots 0 and 1, the two views whose tags are cleared in
    // the constructor, are not found by id here.
    sViewsWithIds.put(R.id.scanToShoppingList, 2);
    sViewsWithIds.put(R.id.searchConstraintLayout, 3);
    sViewsWithIds.put(R.id.imageView, 4);
  }

  public ShoppingListSearchFieldTwoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots cover indexes 0 to 4, which the casts below use.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ShoppingListSearchFieldTwoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    // Clearing these tags removes the markers used to find the views, and setRootTag leaves the
    // binding stored on the root.
    this.animateConstraintLayout.setTag(null);
    this.articleSearchField.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Overwrites the all-ones starting value with the one bit that executeBindings checks.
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
    // Always false, because no observable field is tracked; the count passed up is 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll, dirtyFlags is 0x1 and 0x1 & 0x1 is 1, so the adapter runs. A
    // later pass with flags 0 skips it.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setShowClearButton(this.articleSearchField, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
