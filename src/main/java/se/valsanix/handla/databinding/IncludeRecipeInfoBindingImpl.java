/*
 * Binds a RecipeDetailViewModel to the recipe info panel of include_recipe_info. The recipe
 * LiveData supplies cooking time, difficulty and ingredient count to text views, the difficulty
 * indicator and content descriptions, and also decides whether each wrapper is visible. The
 * accessibility LiveData is negated before it becomes infoBackground's visibility flag. Changes
 * are recorded as bits in mDirtyFlags, and executeBindings clears the bits and rewrites only the
 * views covered by them.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class IncludeRecipeInfoBindingImpl extends IncludeRecipeInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 and 9 hold views that carry no expression, timeIcon and ingredientIcon. That gives
     * the ten-slot array passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.timeIcon, 8);
        sViewsWithIds.put(R.id.ingredientIcon, 9);
    }

    public IncludeRecipeInfoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeRecipeInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view type found at each slot, or construction throws
        // ClassCastException. The 2 counts the watched LiveData slots.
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
        // Once the tags are cleared, setRootTag ties this binding to root, and invalidateAll
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits, which is harmless because 0x8 is in
                // both masks and forces every view to be rewritten.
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
     * Returns true only for id 33. Passing an object that is not a RecipeDetailViewModel under
     * that id fails the cast.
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

    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        // Setting null is allowed. The next pass then unregisters both LiveData observers and
        // binds default values.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the accessibility LiveData and slot 1 is the recipe LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2 .Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        // A fieldId other than 0 returns false and schedules no rebind. Bit 0x1 reaches only the
        // infoBackground update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2 .Recipe> ViewModelRecipe, int fieldId) {
        // Bit 0x2 reaches only the recipe branch and its views.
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
        // Taking the flags and resetting them in one locked step means bits set during this pass
        // are kept for the next pass.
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
        boolean notViewModelAccessibilityValue = false;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeValue = null;
        boolean viewModelRecipeIngredientCountGreaterThan0 = false;
        boolean viewModelRecipeGetDifficultyNotEmpty = false;
        boolean viewModelRecipeGetCookingTimeAbbreviatedNotEmpty = false;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccessibility = null;

        // Example: a new view model sets 0x4. Then 0x4 & 0xd and 0x4 & 0xe are both nonzero, so
        // both LiveData sources are fetched again. An accessibility change alone, 0x1, passes only
        // the 0xd test.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.accessibility
                    viewModelAccessibility = viewModel.accessibility();
                }
                updateLiveDataRegistration(0, viewModelAccessibility);

                // read !viewModel.accessibility.getValue()
                notViewModelAccessibilityValue = !ViewDataBinding.safeUnbox(viewModelAccessibility != null ? viewModelAccessibility.getValue() : null);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                // Registering null here removes any previous recipe observer at slot 1.
                updateLiveDataRegistration(1, viewModelRecipe);

                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeValue = viewModelRecipe.getValue();
                }
                if (viewModelRecipeValue != null) {
                    viewModelRecipeIngredientCount = viewModelRecipeValue.getIngredientCount();
                    viewModelRecipeGetDifficulty = viewModelRecipeValue.getDifficulty();
                    viewModelRecipeGetCookingTimeAbbreviated = viewModelRecipeValue.getCookingTimeAbbreviated();
                }

                // Zero, which is also the result when there is no recipe, gives false. Any
                // positive count gives true.
                viewModelRecipeIngredientCountGreaterThan0 = (viewModelRecipeIngredientCount) > (0);
                // These strings are formatted even when the count is 0 or the difficulty is null.
                stringFormatIngredientWrapperGetResourcesGetStringAccessibilityRecipeIngredientsViewModelRecipeIngredientCount = java.lang.String.format(ingredientWrapper.getResources().getString(R.string.accessibility_recipe_ingredients), viewModelRecipeIngredientCount);
                stringFormatIngredientsTextGetResourcesGetStringRecipeIngredientCountFormatViewModelRecipeIngredientCount = java.lang.String.format(ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format), viewModelRecipeIngredientCount);
                stringFormatLevelIndicatorWrapperGetResourcesGetStringAccessibilityRecipeDifficultyViewModelRecipeGetDifficulty = java.lang.String.format(levelIndicatorWrapper.getResources().getString(R.string.accessibility_recipe_difficulty), viewModelRecipeGetDifficulty);
                // a null value counts as not empty
                viewModelRecipeGetDifficultyNotEmpty = !(viewModelRecipeGetDifficulty != null ? viewModelRecipeGetDifficulty.equals("") : false);
                // A null cooking time counts as not empty and yields true; only an empty string
                // yields false.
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
            // The two content descriptions are written only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.ingredientWrapper.setContentDescription(stringFormatIngredientWrapperGetResourcesGetStringAccessibilityRecipeIngredientsViewModelRecipeIngredientCount);
                this.levelIndicatorWrapper.setContentDescription(stringFormatLevelIndicatorWrapperGetResourcesGetStringAccessibilityRecipeDifficultyViewModelRecipeGetDifficulty);
            }
        }
        // This runs for an accessibility change, a new view model or invalidateAll, but not for a
        // recipe change alone.
        if ((dirtyFlags & 0xdL) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.infoBackground, notViewModelAccessibilityValue, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
