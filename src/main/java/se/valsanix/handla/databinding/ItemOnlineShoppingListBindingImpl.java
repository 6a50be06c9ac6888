/*
 * Fills an online shopping list row from a single ShoppingList variable, using two dirty bits: 0x1
 * for the list and 0x2 for a full refresh. setShoppingList stores the list, sets its bit and
 * requests a rebind. executeBindings then takes and clears the bits and writes the icon background
 * and tint, the list title and the unchecked-count text. Both bits fall under the one mask 0x3, so
 * every pass that runs updates all four views.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemOnlineShoppingListBindingImpl extends ItemOnlineShoppingListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the guideline has an id without a binding expression, so it alone is mapped here, to slot
   * 4.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_center_vertical, 4);
  }

  public ItemOnlineShoppingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 to 3 for the views with expressions and 4 for the guideline.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemOnlineShoppingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags that let mapBindings find the four bound views.
    this.rootLayout.setTag(null);
    this.shoppingListIcon.setTag(null);
    this.shoppingListName.setTag(null);
    this.shopppingListAmount.setTag(null);
    setRootTag(root);
    // Replaces the all-ones start value of mDirtyFlags, which its initializer set before this body
    // runs, with the full-refresh bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only one variable id is accepted; any other returns false and changes nothing.
    if (26 == variableId) {
      setShoppingList((se.valsanix.handla.shoppinglists.ShoppingList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShoppingList(@Nullable se.valsanix.handla.shoppinglists.ShoppingList ShoppingList) {
    this.mShoppingList = ShoppingList;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property callbacks are told at once, while the views update on the scheduled rebind.
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock lets a setter called mid-pass set a new bit for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.valsanix.handla.shoppinglists.ShoppingList shoppingList = mShoppingList;
    java.lang.String shoppingListTitle = null;
    android.graphics.drawable.Drawable shoppingListBackgroundDrawable = null;
    int shoppingListAmountTitleInt = 0;
    java.lang.String shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull = null;
    int tintColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null list leaves the count at 0 and the title null; for example, after
                // setShoppingList(null) the name is set to null text and the amount uses the
                // plural string for 0.
                if (shoppingList != null) {
                    // read shoppingList.uncheckedCount()
                    shoppingListAmountTitleInt = shoppingList.uncheckedCount();
                    // read shoppingList.title
                    shoppingListTitle = shoppingList.getTitle();
                }


                // read @plurals/shopping_list_amount for the unchecked count
                shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull = shopppingListAmount.getResources().getQuantityString(R.plurals.shopping_list_amount, shoppingListAmountTitleInt, shoppingListAmountTitleInt);
                // read ShoppingListColorUtil.tintColor(getRoot().getContext(), shoppingListTitle)
                tintColor = se.valsanix.handla.shoppinglists.ShoppingListColorUtil.tintColor(getRoot().getContext(), shoppingListTitle);
                // read ShoppingListColorUtil.backgroundDrawable(shoppingListIcon, getRoot().getContext(), shoppingListTitle)
                shoppingListBackgroundDrawable = se.valsanix.handla.shoppinglists.ShoppingListColorUtil.backgroundDrawable(shoppingListIcon, getRoot().getContext(), shoppingListTitle);
    }
    // Uses the same mask as the computation above, so views are written exactly when their values
    // were recomputed.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shoppingListIcon, shoppingListBackgroundDrawable);
        se.valsanix.handla.BindingAdapters.bindTint(this.shoppingListIcon, tintColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingListName, shoppingListTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopppingListAmount, shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shoppingList
      flag 1 (0x2L): null
    flag mapping end*/
}
