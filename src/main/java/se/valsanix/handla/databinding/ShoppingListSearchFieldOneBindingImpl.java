/*
 * Binds the shopping list search field layout. It has one binding effect: on each full
 * invalidation it applies BindingAdapters.setShowClearButton with true to the article search
 * field. Nothing is observed, so a rebind happens only after invalidateAll, which the constructor
 * calls once.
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

public class ShoppingListSearchFieldOneBindingImpl extends ShoppingListSearchFieldOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Id-only views placed in slots 2 to 4; slots 0 and 1 are the tagged root and search field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scanToShoppingList, 2);
    sViewsWithIds.put(R.id.searchConstraintLayout, 3);
    sViewsWithIds.put(R.id.imageView, 4);
  }

  public ShoppingListSearchFieldOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots hold the root, the search field and the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ShoppingListSearchFieldOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local field slots, since nothing is observed.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    // Clears the markers mapBindings used to find the two tagged views.
    this.animateConstraintLayout.setTag(null);
    this.articleSearchField.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Stores nothing and returns true for every variable id.
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can request a rebind.
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    // Runs once per invalidation, applying the clear-button setting to the search field.
    if ((dirtyFlags & 0x1L) != 0) {

        BindingAdapters.setShowClearButton(this.articleSearchField, true);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
