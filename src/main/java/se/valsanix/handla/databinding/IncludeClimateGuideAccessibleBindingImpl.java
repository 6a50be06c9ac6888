/*
 * Drives a climate rating section from a recipe. The rating bar shows the recipe's carbon leaf
 * count, a text view shows its carbon interval with a spoken description, and the container's
 * visibility flag needs both a leaf count above zero and a true accessibility value. Two LiveData
 * values are watched: accessibility on slot 0 (bit 0x1) and recipe on slot 1 (bit 0x2); bit 0x4
 * marks a new view model and 0x8 a full refresh. During executeBindings, bits 0x10 and 0x20 are
 * added to the local copy only, to choose a branch for the accessibility read, and are never
 * stored in mDirtyFlags.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class IncludeClimateGuideAccessibleBindingImpl extends IncludeClimateGuideAccessibleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the energy label (slot 3) and the divider (slot 4) are found by id. The root (0),
        // rating bar (1) and quantity text (2) are tagged views, and the constructor clears their
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.climate_energy, 3);
        sViewsWithIds.put(R.id.climate_divider, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeClimateGuideAccessibleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeClimateGuideAccessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched local fields: slot 0 is the accessibility LiveData and slot 1 the recipe
        // LiveData.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (se.valsanix.handla.recipes.ui.ClimateGuideRatingBar) bindings[1]
            );
        this.energyQuantity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask, so a full refresh re-reads everything.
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

    @Override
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

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model bit is 0x4 here because 0x1 and 0x2 are taken by the two LiveData
            // slots.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match those passed to updateLiveDataRegistration in
                // executeBindings: 0 for accessibility, 1 for recipe.
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        switch (fieldId) {
            case se.valsanix.handla.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        switch (fieldId) {
            case se.valsanix.handla.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelRecipeCarbonInterval = null;
        java.lang.String energyQuantityContentDescriptionAndroidStringLabelRecipeCarbonPerPortionEnergyQuantityLabelRecipeCarbonPerPortion = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccessibility = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        java.lang.Boolean viewModelAccessibilityGetValue = null;
        int viewModelRecipeDetailsNumberOfCarbonLeaves = 0;
        // Holds whether the unboxed leaf count is above zero.
        boolean viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFF = false;
        java.lang.Integer viewModelRecipeDetailsNumberOfCarbonLeavesInteger = null;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeGetValue = null;
        boolean viewModelAccessibilityBooleanBoolean = false;
        boolean viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFFViewModelAccessibilityBooleanFalse = false;
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeDetail viewModelRecipeDetails = null;

        // Any of the four stored bits re-walks the recipe chain, including an accessibility-only
        // change, because the leaf count decides whether accessibility is read.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                updateLiveDataRegistration(1, viewModelRecipe);


                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeGetValue = viewModelRecipe.getValue();
                }


                if (viewModelRecipeGetValue != null) {
                    // read viewModel.recipe.getValue().details
                    viewModelRecipeDetails = viewModelRecipeGetValue.getDetails();
                }


                // A null leaf count, or a null link before it, unboxes to 0. That gives a rating
                // of 0 and the not-positive branch.
                if (viewModelRecipeDetails != null) {
                    // read viewModel.recipe.getValue().details.numberOfCarbonLeaves
                    viewModelRecipeDetailsNumberOfCarbonLeavesInteger = viewModelRecipeDetails.getNumberOfCarbonLeaves();
                }


                // read safeUnbox(viewModel.recipe.getValue().details.numberOfCarbonLeaves)
                viewModelRecipeDetailsNumberOfCarbonLeaves = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecipeDetailsNumberOfCarbonLeavesInteger);


                // read viewModel.recipe.getValue().details.numberOfCarbonLeaves > 0
                viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFF = (viewModelRecipeDetailsNumberOfCarbonLeaves) > (((int) 0));
            // Records the branch in the local flags only: 0x20 when the count is above zero, 0x10
            // otherwise. The accessibility block below runs only on 0x20.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFF) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0xe leaves out the accessibility bit, so an accessibility change alone does not
            // touch the interval text, rating or description.
            if ((dirtyFlags & 0xeL) != 0) {

                    // The description joins the interval, a space and the
                    // label_recipe_carbon_per_portion string. When no recipe value is present the
                    // interval is null, and string concatenation writes it as "null".
                    if (viewModelRecipeGetValue != null) {
                        // read viewModel.recipe.getValue().carbonInterval()
                        viewModelRecipeCarbonInterval = viewModelRecipeGetValue.carbonInterval();
                    }

                    // read ((viewModel.recipe.carbonInterval()) + (" ")) + (energyQuantity.getResources().getString(R.string.label_recipe_carbon_per_portion))
                    energyQuantityContentDescriptionAndroidStringLabelRecipeCarbonPerPortionEnergyQuantityLabelRecipeCarbonPerPortion = ((viewModelRecipeCarbonInterval) + (" ")) + (energyQuantity.getResources().getString(R.string.label_recipe_carbon_per_portion));
            }
        }

        // Accessibility is read and registered on slot 0 only when the leaf count is positive.
        // With a count of 0, slot 0 keeps whatever registration it had and the value is not read.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accessibility
                    viewModelAccessibility = viewModel.accessibility();
                }
                updateLiveDataRegistration(0, viewModelAccessibility);


                if (viewModelAccessibility != null) {
                    // read viewModel.accessibility.getValue()
                    viewModelAccessibilityGetValue = viewModelAccessibility.getValue();
                }


                // read safeUnbox(viewModel.accessibility.getValue())
                viewModelAccessibilityBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccessibilityGetValue);
        }

        // Example: 3 leaves with accessibility true give true; 3 leaves with a null accessibility
        // value give false through safeUnbox; 0 leaves give false without reading accessibility.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel.recipe.getValue().details.numberOfCarbonLeaves > 0 ? safeUnbox(viewModel.accessibility.getValue()) : false
                viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFFViewModelAccessibilityBooleanFalse = ((viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFF) ? (viewModelAccessibilityBooleanBoolean) : (false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energyQuantity, viewModelRecipeCarbonInterval);
            // The rating receives the unboxed count, which is 0 when the count is missing.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRecipeDetailsNumberOfCarbonLeaves);
            // The description is set only when getBuildSdkInt reports at least 4.
            if (getBuildSdkInt() >= 4) {
                this.energyQuantity.setContentDescription(energyQuantityContentDescriptionAndroidStringLabelRecipeCarbonPerPortionEnergyQuantityLabelRecipeCarbonPerPortion);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The second argument is the combined flag computed above; the third is always false.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView0, viewModelRecipeDetailsNumberOfCarbonLeavesIcaLibRatingViewOFFViewModelAccessibilityBooleanFalse, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.accessibility
        flag 1 (0x2L): viewModel.recipe
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.recipe.getValue().details.numberOfCarbonLeaves > 0 ? safeUnbox(viewModel.accessibility.getValue()) : false
        flag 5 (0x20L): viewModel.recipe.getValue().details.numberOfCarbonLeaves > 0 ? safeUnbox(viewModel.accessibility.getValue()) : false
    flag mapping end*/
}
