/*
 * Binds an ingredient item into two text views. setIngredient stores it, sets bit 0x1 and requests
 * a rebind. executeBindings takes and clears the flags under the lock, passes the whole ingredient
 * to RecipeBindingAdapters.bindIngredient for the quantity view, and writes the ingredient's
 * ingredient string to textView7. The three views come from tagged slots 0 to 2 with no id map.
 * The constructor's invalidateAll makes the first pass run before any ingredient is set.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRecipeIngredientBindingImpl extends ItemRecipeIngredientBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemRecipeIngredientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemRecipeIngredientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.ingredientGroup.setTag(null);
    this.quantity.setTag(null);
    this.textView7.setTag(null);
    setRootTag(root);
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
    // 14 is the ingredient variable's id, matching the id passed to notifyPropertyChanged. Other
    // ids return false.
    if (14 == variableId) {
      setIngredient((se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIngredient(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem Ingredient) {
    this.mIngredient = Ingredient;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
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
      // Copying and zeroing inside the lock means a setIngredient racing with this pass keeps its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.valsanix.handla.recipes.api2.RecipeV2.IngredientItem Ingredient = mIngredient;
    java.lang.String ingredientIngredient = null;

    // Mask 0x3 covers both the ingredient bit and the invalidate bit. For example, after
    // setIngredient alone the flags are 0x1, and 0x1 & 0x3 = 1, so both views update.
    if ((dirtyFlags & 0x3L) != 0) {
          if (Ingredient != null) {
              // read Ingredient.ingredient
              ingredientIngredient = Ingredient.getIngredient();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null ingredient, bindIngredient is still called with null, and textView7 gets null
      // because ingredientIngredient was never read.
      se.valsanix.handla.recipes.RecipeBindingAdapters.bindIngredient(this.quantity, Ingredient);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, ingredientIngredient);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Ingredient
      flag 1 (0x2L): null
    flag mapping end*/
}
