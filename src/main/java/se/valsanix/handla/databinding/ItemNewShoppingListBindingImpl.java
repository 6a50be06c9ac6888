/*
 * Fills a shopping list row from two inputs, a selection flag and a ShoppingList, and uses bit
 * flags so that only what changed is redrawn. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits, then updates the
 * foreground background for selection, or the icon colour, title and unchecked count for the list.
 * invalidateAll sets a third bit that both masks include, so a full pass updates everything.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemNewShoppingListBindingImpl extends ItemNewShoppingListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the ids of views that carry no binding expression to slots 5 to 10 of the array that
   * mapBindings builds; slots 0 to 4 hold the views that have expressions.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.delete_background_layout, 5);
    sViewsWithIds.put(R.id.deleteItem, 6);
    sViewsWithIds.put(R.id.enter_shopping_list_clicker, 7);
    sViewsWithIds.put(R.id.selected, 8);
    sViewsWithIds.put(R.id.guideline_center_vertical, 9);
    sViewsWithIds.put(R.id.moreMenu, 10);
  }

  public ItemNewShoppingListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects 11 views, one more than the highest slot index of 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemNewShoppingListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageButton) bindings[6]
        , (android.view.View) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the tags that mapBindings used to find these five views, leaving each view's tag
    // free.
    this.foregroundLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.shoppingListIcon.setTag(null);
    this.shoppingListName.setTag(null);
    this.shopppingListAmount.setTag(null);
    // Stores this binding on the root view so later lookups on that view return it.
    setRootTag(root);
    // Field initializers have already run by this point, so this replaces the all-ones start value
    // with the single full-refresh bit 0x4, and the first pass updates every view.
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
        // Any set bit, including the full-refresh bit, means executeBindings still has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids not matched below leave the binding untouched and return false, so a caller can tell the
    // variable does not belong to this layout.
    if (18 == variableId) {
      setIsSelected((java.lang.Boolean) variable);
    }
    else if (26 == variableId) {
      setShoppingList((se.valsanix.handla.shoppinglists.ShoppingList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property callbacks hear about the change at once, while the views are only redrawn on the
    // scheduled rebind.
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setShoppingList(@Nullable se.valsanix.handla.shoppinglists.ShoppingList ShoppingList) {
    this.mShoppingList = ShoppingList;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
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
    // Taking and zeroing the bits under the lock means a setter called during this pass sets a
    // fresh bit, which a later pass handles instead of losing.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.String shoppingListTitle = null;
    int shoppingListAmountTitleInt = 0;
    android.graphics.drawable.Drawable shoppingListBackgroundDrawable = null;
    android.graphics.drawable.Drawable isSelectedShoppingListForegroundLayoutAndroidDra = null;
    se.valsanix.handla.shoppinglists.ShoppingList shoppingList = mShoppingList;
    int tintColor = 0;
    java.lang.String shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull = null;

    // Mask 0x5 is the selection bit 0x1 or the full-refresh bit 0x4; after only setShoppingList
    // the bits are 0x2, so this block is skipped.
    if ((dirtyFlags & 0x5L) != 0) {



            // read isSelected ? @drawable/bg_shopping_list_item_selected : @drawable/bg_shopping_list_row (null counts as not selected)
            isSelectedShoppingListForegroundLayoutAndroidDra = androidx.appcompat.content.res.AppCompatResources.getDrawable(foregroundLayout.getContext(), ViewDataBinding.safeUnbox(isSelected) ? R.drawable.bg_shopping_list_item_selected : R.drawable.bg_shopping_list_row);
    }
    if ((dirtyFlags & 0x6L) != 0) {



                // With no list, the count stays 0 and the title stays null, so the amount text is
                // the plural string chosen for 0 and the colour helpers receive a null title.
                if (shoppingList != null) {
                    // read shoppingList.uncheckedCount()
                    shoppingListAmountTitleInt = shoppingList.uncheckedCount();
                    // read shoppingList.title
                    shoppingListTitle = shoppingList.getTitle();
                }


                // read @plurals/shopping_list_amount for the unchecked count
                shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull = shopppingListAmount.getResources().getQuantityString(R.plurals.shopping_list_amount, shoppingListAmountTitleInt, shoppingListAmountTitleInt);
                // read ShoppingListColorUtil.backgroundDrawable(shoppingListIcon, getRoot().getContext(), shoppingListTitle)
                shoppingListBackgroundDrawable = se.valsanix.handla.shoppinglists.ShoppingListColorUtil.backgroundDrawable(shoppingListIcon, getRoot().getContext(), shoppingListTitle);
                // read ShoppingListColorUtil.tintColor(getRoot().getContext(), shoppingListTitle)
                tintColor = se.valsanix.handla.shoppinglists.ShoppingListColorUtil.tintColor(getRoot().getContext(), shoppingListTitle);
    }
    // Views are written only after all values are computed, and each block uses the same mask as
    // its computation, so unchanged views are left alone.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.foregroundLayout, isSelectedShoppingListForegroundLayoutAndroidDra);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shoppingListIcon, shoppingListBackgroundDrawable);
        se.valsanix.handla.BindingAdapters.bindTint(this.shoppingListIcon, tintColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shoppingListName, shoppingListTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopppingListAmount, shopppingListAmountShoppingListAmountCountShoppingListUncheckedCountAndroidIdingsNull);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isSelected
      flag 1 (0x2L): shoppingList
      flag 2 (0x4L): null
    flag mapping end*/
}
