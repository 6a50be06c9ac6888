/*
 * Binds a RecipeDetailViewModel to a recipe info panel. The recipe's cooking time, ingredient
 * count and difficulty fill text views, the difficulty indicator and two content descriptions, and
 * flags derived from them set each wrapper's visibility. The view model's accessibility value goes
 * unchanged to infoBackground as its visibility flag. Setting the view model, a change in either
 * observed LiveData, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views those bits cover.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class IncludeRecipeInfoAccessibleBindingImpl extends IncludeRecipeInfoAccessibleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have no expression but are still exposed as fields get fixed slots in the
     * bindings array: timeIcon at 8 and ingredientIcon at 9, the last two of the ten slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeIcon, 8);
        sViewsWithIds.put(R.id.ingredientIcon, 9);
    }

    public IncludeRecipeInfoAccessibleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeRecipeInfoAccessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 in
        // updateLiveDataRegistration and the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[8]
                );
        this.cookingTime.setTag(null);
        this.cookingTimeWrapper.setTag(null);
        this.infoBackground.setTag(null);
        this.ingredientWrapper.setTag(null);
        this.ingredientsText.setTag(null);
        this.level.setTag(null);
        this.levelIndicator.setTag(null);
        this.levelIndicatorWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This assigns 0x8 rather than ORing it in. Every mask in executeBindings includes 0x8, so the
     * next pass rereads both LiveData values and rewrites every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Only variable id 33, the view model, is accepted. Any other id changes nothing and returns
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.recipes.RecipeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in both masks, 0xd and 0xe, so a new view model, even null, makes the next pass
     * fetch both LiveData sources again and re-register their observers.
     */
    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is accessibility and 1
        // is recipe. An unknown slot returns false, and nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2 .Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        // Only fieldId 0 marks a change. Bit 0x1 is tested only by mask 0xd, so the next pass
        // touches infoBackground alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2 .Recipe> ViewModelRecipe, int fieldId) {
        // Bit 0x2 is tested only by mask 0xe, so a recipe change refreshes the recipe views and
        // leaves infoBackground as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written therefore sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecipeIngredientCount = 0;
        java.lang.String viewModelRecipeGetDifficulty = null;
        java.lang.String stringFormatIngredientWrapperGetResourcesGetStringAccessibilityRecipeIngredientsViewModelRecipeIngredientCount = null;
        java.lang.String stringFormatIngredientsTextGetResourcesGetStringRecipeIngredientCountFormatViewModelRecipeIngredientCount = null;
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelRecipeGetCookingTimeAbbreviated = null;
        java.lang.String stringFormatLevelIndicatorWrapperGetResourcesGetStringAccessibilityRecipeDifficultyViewModelRecipeGetDifficulty = null;
        boolean viewModelAccessibilityValue = false;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeValue = null;
        boolean viewModelRecipeIngredientCountGreaterThan0 = false;
        boolean viewModelRecipeGetDifficultyNotEmpty = false;
        boolean viewModelRecipeGetCookingTimeAbbreviatedNotEmpty = false;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccessibility = null;

        // Mask 0xd is 0x1|0x4|0x8 and 0xe is 0x2|0x4|0x8. Example: a recipe change alone leaves
        // 0x2. Then 0x2 & 0xd is 0, so accessibility is skipped, while 0x2 & 0xe is 2, so the
        // recipe branch runs.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.accessibility
                    viewModelAccessibility = viewModel.accessibility();
                }
                // This call runs even when the LiveData is null, so a null view model drops the
                // observer at slot 0. safeUnbox turns a null source or value into false.
                updateLiveDataRegistration(0, viewModelAccessibility);

                // read viewModel.accessibility.getValue()
                viewModelAccessibilityValue = ViewDataBinding.safeUnbox(viewModelAccessibility != null ? viewModelAccessibility.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                updateLiveDataRegistration(1, viewModelRecipe);

                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeValue = viewModelRecipe.getValue();
                }
                // With no recipe the defaults stay: a count of 0 and a null difficulty and cooking
                // time.
                if (viewModelRecipeValue != null) {
                    viewModelRecipeIngredientCount = viewModelRecipeValue.getIngredientCount();
                    viewModelRecipeGetDifficulty = viewModelRecipeValue.getDifficulty();
                    viewModelRecipeGetCookingTimeAbbreviated = viewModelRecipeValue.getCookingTimeAbbreviated();
                }

                // A count of 3 gives true; a count of 0, including the no-recipe case, gives
                // false.
                viewModelRecipeIngredientCountGreaterThan0 = (viewModelRecipeIngredientCount) > (0);
                stringFormatIngredientWrapperGetResourcesGetStringAccessibilityRecipeIngredientsViewModelRecipeIngredientCount = java.lang.String.format(ingredientWrapper.getResources().getString(R.string.accessibility_recipe_ingredients), viewModelRecipeIngredientCount);
                stringFormatIngredientsTextGetResourcesGetStringRecipeIngredientCountFormatViewModelRecipeIngredientCount = java.lang.String.format(ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format), viewModelRecipeIngredientCount);
                stringFormatLevelIndicatorWrapperGetResourcesGetStringAccessibilityRecipeDifficultyViewModelRecipeGetDifficulty = java.lang.String.format(levelIndicatorWrapper.getResources().getString(R.string.accessibility_recipe_difficulty), viewModelRecipeGetDifficulty);
                // a null value counts as not empty
                viewModelRecipeGetDifficultyNotEmpty = !(viewModelRecipeGetDifficulty != null ? viewModelRecipeGetDifficulty.equals("") : false);
                // Here too a null cooking time yields true, and only an empty string yields false.
                viewModelRecipeGetCookingTimeAbbreviatedNotEmpty = !(viewModelRecipeGetCookingTimeAbbreviated != null ? viewModelRecipeGetCookingTimeAbbreviated.equals("") : false);
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, viewModelRecipeGetCookingTimeAbbreviated);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.cookingTimeWrapper, viewModelRecipeGetCookingTimeAbbreviatedNotEmpty, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.ingredientWrapper, viewModelRecipeIngredientCountGreaterThan0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientsText, stringFormatIngredientsTextGetResourcesGetStringRecipeIngredientCountFormatViewModelRecipeIngredientCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, viewModelRecipeGetDifficulty);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.levelIndicator, viewModelRecipeGetDifficulty);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.levelIndicatorWrapper, viewModelRecipeGetDifficultyNotEmpty, false);
            // Content descriptions are applied only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.ingredientWrapper.setContentDescription(stringFormatIngredientWrapperGetResourcesGetStringAccessibilityRecipeIngredientsViewModelRecipeIngredientCount);
                this.levelIndicatorWrapper.setContentDescription(stringFormatLevelIndicatorWrapperGetResourcesGetStringAccessibilityRecipeDifficultyViewModelRecipeGetDifficulty);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.infoBackground, viewModelAccessibilityValue, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
