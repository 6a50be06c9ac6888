/*
 * Binds a RecipeDetailViewModel to the climate-guide block: the recipe's carbon interval becomes
 * text, its carbon-leaf count becomes a rating, and the whole row is shown or hidden. Setting the
 * view model, or a change in either watched LiveData (recipe or accessibility), sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose inputs are covered by a set bit. The recipe LiveData is
 * re-registered on every pass, but the accessibility LiveData only on passes where the leaf count
 * is positive, and every access to mDirtyFlags holds the instance lock.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

public class IncludeClimateGuideBindingImpl extends IncludeClimateGuideBinding  {

    /**
     * No nested layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by id and placed at slots 3 and 4; slots 0
        // to 2 hold the root and the views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.climate_energy, 3);
        sViewsWithIds.put(R.id.climate_divider, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeClimateGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the inflated hierarchy, in the slot order that
        // the private constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeClimateGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the accessibility LiveData and slot
        // 1 for the recipe LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (se.valsanix.handla.recipes.ui.ClimateGuideRatingBar) bindings[1]
            );
        // Clears the tags that the bound views carried from the layout; setRootTag below handles
        // the root.
        this.energyQuantity.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough, because both input masks tested in
                // executeBindings (0xf and 0xe) include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet reached the views; executeBindings
            // clears the field when it takes its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 33 is accepted; any other id returns false, so the caller learns this
        // binding has no such variable.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.recipes.RecipeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xf and 0xe masks, so a new view model recomputes the
            // text, the rating and the visibility.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners on the same id 33 before requesting the rebind, which runs
        // executeBindings later rather than here.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is accessibility and 1
        // is recipe; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        // fieldId 0 is a LiveData value change. Bit 0x1 lies only in the 0xf mask, so an
        // accessibility change recomputes visibility but leaves the text and rating untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 falls in both 0xf and 0xe, so a new recipe value refreshes the text,
                    // the rating and the visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while this pass runs
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecipeNumberOfCarbonLeaves = 0;
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeGetValue = null;
        boolean viewModelAccessibilityGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAccessibility = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        boolean viewModelAccessibilityGetValueBoolean = false;
        java.lang.String viewModelRecipeCarbonIntervalViewModelRecipeCarbonLabel = null;
        java.lang.String viewModelRecipeCarbonInterval = null;
        java.lang.Integer viewModelRecipeDetailsNumberOfCarbonLeaves = null;
        boolean viewModelRecipeNumberOfCarbonLeaves0 = false;  // when there are no leaves to display we hide (not show) the UI
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeDetail viewModelRecipeDetails = null;


        // Every input bit lands here, so the recipe chain is read on each pass; a null at any link
        // leaves the later values null or zero.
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
                    // read viewModel.recipe.getValue().getDetails()
                    viewModelRecipeDetails = viewModelRecipeGetValue.getDetails();
                }


                if (viewModelRecipeDetails != null) {
                    // read viewModel.recipe.getValue().getDetails().getNumberOfCarbonLeaves()
                    viewModelRecipeDetailsNumberOfCarbonLeaves = viewModelRecipeDetails.getNumberOfCarbonLeaves();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recipe.getValue().getDetails().getNumberOfCarbonLeaves())
                viewModelRecipeNumberOfCarbonLeaves = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecipeDetailsNumberOfCarbonLeaves);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.recipe.getValue().getDetails().getNumberOfCarbonLeaves())) > (0)
                viewModelRecipeNumberOfCarbonLeaves0 = (viewModelRecipeNumberOfCarbonLeaves) > (0);
            // Records the branch as a flag bit: 0x20 when the leaf count is positive, 0x10
            // otherwise. Only 0x20 is read later, to decide whether accessibility must be read.
            if((dirtyFlags & 0xfL) != 0) {
                if(viewModelRecipeNumberOfCarbonLeaves0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // Skipped when only accessibility changed (bit 0x1 alone), since the carbon text
            // depends only on the view model and the recipe.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (viewModelRecipeGetValue != null) {
                        // read viewModel.recipe.getValue().carbonInterval()
                        viewModelRecipeCarbonInterval = viewModelRecipeGetValue.carbonInterval();
                    }


                    // read viewModel.recipe.getValue().carbonInterval() + " "
                    viewModelRecipeCarbonIntervalViewModelRecipeCarbonLabel = (viewModelRecipeCarbonInterval) + (" ");


                    // read viewModel.recipe.getValue().carbonInterval() + " " + energyQuantity.getResources().getString(R.string.label_recipe_carbon_per_portion)
                    viewModelRecipeCarbonIntervalViewModelRecipeCarbonLabel = (viewModelRecipeCarbonIntervalViewModelRecipeCarbonLabel) + (energyQuantity.getResources().getString(R.string.label_recipe_carbon_per_portion));
            }
        }

        // Accessibility is read, and its LiveData registered in slot 0, only when the leaf count
        // is positive; with zero leaves the row is hidden whatever its value.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accessibility
                    viewModelAccessibility = viewModel.accessibility();
                }
                updateLiveDataRegistration(0, viewModelAccessibility);


                if (viewModelAccessibility != null) {
                    // read viewModel.accessibility.getValue()
                    viewModelAccessibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAccessibility.getValue());
                }


                // read !viewModel.accessibility.getValue()
                viewModelAccessibilityGetValueBoolean = !viewModelAccessibilityGetValue;
        }

        if ((dirtyFlags & 0xeL) != 0) {

            // Sets the interval text (null when any link in the chain was null) and the rating
            // from the unboxed leaf count. The content description needs API level 4 or higher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energyQuantity, viewModelRecipeCarbonInterval);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRecipeNumberOfCarbonLeaves);
            if(getBuildSdkInt() >= 4) {
                this.energyQuantity.setContentDescription(viewModelRecipeCarbonIntervalViewModelRecipeCarbonLabel);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xfL) != 0) {
                // Forces false when there are no leaves, since accessibility was not read in that
                // case. For example, 3 leaves with accessibility false pass true; 3 leaves with
                // accessibility true pass false; 0 leaves pass false.
                if(!viewModelRecipeNumberOfCarbonLeaves0) {
                    viewModelAccessibilityGetValueBoolean = false;
                }
            }


            BindingAdapters.bindVisibility(this.mboundView0, viewModelAccessibilityGetValueBoolean, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
