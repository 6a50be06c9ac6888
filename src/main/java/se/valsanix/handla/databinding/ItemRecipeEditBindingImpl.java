/*
 * Binds a recipe to the recipe edit row. setRecipe stores the recipe, sets dirty bit 0x1 and asks
 * for a rebind. executeBindings later takes and clears the dirty bits under the lock and writes
 * the recipe's title into the title view. The constructor pulls the views out of the inflated
 * layout by slot and calls invalidateAll, which sets bit 0x2 so the first pass runs even before a
 * recipe is set. The photo, favourite, progress bar and quantity views are only exposed as fields;
 * no data is written to them here.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemRecipeEditBindingImpl extends ItemRecipeEditBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no expression get fixed slots 2 to 5 in the bindings array,
    // matching the indexes the private constructor casts; the foreground layout and the title fill
    // slots 0 and 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.recipe_photo, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.recipe_favorite, 4);
    sViewsWithIds.put(R.id.quantityText, 5);
  }

  public ItemRecipeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemRecipeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.foregroundLayout.setTag(null);
    this.recipeTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 0x2 alone is enough because executeBindings tests the
        // mask 0x3.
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
    // 22 is the recipe variable's id, the same id sent to notifyPropertyChanged. Any other id
    // returns false.
    if (22 == variableId) {
      setRecipe((se.valsanix.handla.recipes.api2.RecipeV2.Recipe) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe) {
    this.mRecipe = Recipe;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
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
      // The flags are copied and zeroed inside the lock, so a setRecipe that runs during this pass
      // sets its bit for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe = mRecipe;
    java.lang.String recipeTitle = null;

    // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the title is rewritten. With a
    // null recipe, recipeTitle stays null and null is passed to setText.
    if ((dirtyFlags & 0x3L) != 0) {
          if (Recipe != null) {
              // read Recipe.title
              recipeTitle = Recipe.getTitle();
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeTitle, recipeTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Recipe
      flag 1 (0x2L): null
    flag mapping end*/
}
