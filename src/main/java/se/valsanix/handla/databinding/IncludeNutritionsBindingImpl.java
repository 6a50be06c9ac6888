/*
 * Fills the nutrition rows of a recipe. It follows the view model's recipe LiveData through
 * details to nutrition per portion, then formats protein, fat, salt, carbohydrate and energy both
 * as display text and as spoken labels. Each row's group is shown only when its value is non-null.
 * Setting the view model, a LiveData change, or invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings takes and clears those bits, records the branches it takes in extra
 * bits on its local copy, and writes texts, visibilities and content descriptions in one go. The
 * whole block is hidden unless nutrition is present and the accessibility value is false.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.utils.Formatters;

/**
 * Fills the nutrition block (the one shown when accessibility is off) from the view model's recipe and
 * accessibility LiveData.
 * Values go to value views, and spoken labels go to the label views as content descriptions.
 */
public class IncludeNutritionsBindingImpl extends IncludeNutritionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView9;

    public IncludeNutritionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots, indexes 0 to 17. With no includes and no id map, mapBindings finds every view
        // by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IncludeNutritionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable fields: local id 0 for the recipe LiveData and id 1 for
        // accessibility, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            );
        // The tags used to locate each view are cleared once the view is stored.
        this.carbs.setTag(null);
        this.carbsLabel.setTag(null);
        this.energy.setTag(null);
        this.energyLabel.setTag(null);
        this.fat.setTag(null);
        this.fatLabel.setTag(null);
        // The root and the five row groups have no named field in the base binding, so they are
        // kept here for executeBindings to set their visibility.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.Group) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.Group) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.Group) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.Group) bindings[9];
        this.mboundView9.setTag(null);
        this.nutrionsDivider.setTag(null);
        this.protein.setTag(null);
        this.proteinLabel.setTag(null);
        this.salt.setTag(null);
        this.saltLabel.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the block is filled or hidden before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone makes every check in executeBindings pass,
                // because each mask includes it.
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
        // 33 is the variable id for viewModel, matching notifyPropertyChanged below. Other ids
        // return false.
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
        // The LiveData registrations are not changed here. executeBindings registers the new view
        // model's recipe and accessibility LiveData on its next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Ids 0 and 1 are the slots given to updateLiveDataRegistration in executeBindings.
            case 0 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
            case 1 :
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        // Only field id 0 marks the recipe dirty. Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        // Sets 0x2, which is not in the 0xd mask. An accessibility change alone therefore updates
        // the block's visibility but does not rewrite the texts or the row visibilities.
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
        // Copying and clearing under the lock lets changes made during the rest of the pass set
        // fresh bits for another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bits 0x10 up to 0x20000 are set only on the local copy, to record which branch each
        // condition took. They never reach mDirtyFlags.
        RecipeDetailViewModel viewModel = mViewModel;
        LiveData<RecipeV2.Recipe> viewModelRecipe = null;
        RecipeV2.Recipe viewModelRecipeValue = null;
        RecipeV2.RecipeDetail viewModelRecipeDetails = null;
        RecipeV2.NutritionPerPortion nutritionPerPortion = null;
        boolean nutritionPerPortionNotNull = false;
        java.lang.Double nutritionProtein = null;
        java.lang.Double nutritionKCalories = null;
        java.lang.Double nutritionFat = null;
        java.lang.Double nutritionSalt = null;
        java.lang.Double nutritionKJoule = null;
        java.lang.Double nutritionCarbohydrate = null;
        boolean proteinNotNull = false;
        boolean fatNotNull = false;
        boolean saltNotNull = false;
        boolean kJouleNotNull = false;
        boolean carbohydrateNotNull = false;
        java.lang.String proteinText = null;
        java.lang.String fatText = null;
        java.lang.String saltText = null;
        java.lang.String carbsText = null;
        java.lang.String energyText = null;
        java.lang.String proteinContentDescription = null;
        java.lang.String fatContentDescription = null;
        java.lang.String saltContentDescription = null;
        java.lang.String carbsContentDescription = null;
        java.lang.String energyContentDescription = null;
        LiveData<java.lang.Boolean> viewModelAccessibility = null;
        java.lang.Boolean viewModelAccessibilityValue = null;
        boolean accessibilityVisible = false;

        // Any of the four bits re-reads the recipe chain. Even an accessibility-only change
        // re-reads nutritionPerPortion, which the visibility of the whole block depends on.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recipe()
                        viewModelRecipe = viewModel.recipe();
                    }
                    // Registering on every pass moves the observer for slot 0 to whichever recipe
                    // LiveData the current view model returns.
                    updateLiveDataRegistration(0, viewModelRecipe);

                    if (viewModelRecipe != null) {
                        // read viewModel.recipe().getValue()
                        viewModelRecipeValue = viewModelRecipe.getValue();
                    }
                    // Each step from recipe to details to nutrition is null-checked, so a missing
                    // link leaves nutritionPerPortion null and the chain stops there.
                    if (viewModelRecipeValue != null) {
                        // read viewModel.recipe().getValue().getDetails()
                        viewModelRecipeDetails = viewModelRecipeValue.getDetails();
                    }
                    if (viewModelRecipeDetails != null) {
                        // read viewModel.recipe().getValue().getDetails().getNutritionPerPortion()
                        nutritionPerPortion = viewModelRecipeDetails.getNutritionPerPortion();
                    }

                    // read nutritionPerPortion != null
                    nutritionPerPortionNotNull = nutritionPerPortion != null;
                    // 0x20000 gates the accessibility read below. 0x10000 marks the absent case
                    // and is not read later.
                    if (nutritionPerPortionNotNull) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }

            // 0xd covers the recipe, viewModel and invalidate-all bits, and leaves out 0x2 for
            // accessibility.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (nutritionPerPortion != null) {
                        nutritionProtein = nutritionPerPortion.getProtein();
                        nutritionKCalories = nutritionPerPortion.getKCalories();
                        nutritionFat = nutritionPerPortion.getFat();
                        nutritionSalt = nutritionPerPortion.getSalt();
                        nutritionKJoule = nutritionPerPortion.getKJoule();
                        nutritionCarbohydrate = nutritionPerPortion.getCarbohydrate();
                    }

                    // Each null check later decides the visibility of one row group: protein, fat,
                    // salt and carbohydrate each have their own group, while energy depends on
                    // kJoule and kCalories together.
                    proteinNotNull = nutritionProtein != null;
                    fatNotNull = nutritionFat != null;
                    saltNotNull = nutritionSalt != null;
                    kJouleNotNull = nutritionKJoule != null;
                    carbohydrateNotNull = nutritionCarbohydrate != null;

                    dirtyFlags |= proteinNotNull ? 0x80L : 0x40L;
                    // 0x8000 records that kJoule is present, which is the precondition for the
                    // kCalories check below.
                    if (kJouleNotNull) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }

                    // safeUnbox turns a null value into 0, so every string is built even for a
                    // missing nutrient. The matching null flag then hides that row's group.
                    java.lang.String proteinFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionProtein));
                    java.lang.String kCaloriesFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionKCalories));
                    java.lang.String fatFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionFat));
                    java.lang.String saltFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionSalt));
                    java.lang.String kJouleFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionKJoule));
                    java.lang.String carbohydrateFormatted = Formatters.quantityFormat().format(ViewDataBinding.safeUnbox(nutritionCarbohydrate));

                    // Example: if the formatter gives 12 for protein, 1200 for kJoule and 287 for
                    // kCalories, protein shows as "12 g", energy as "1200 kJ / 287 kCal", and the
                    // protein label is read out as "Protein 12 g".
                    proteinText = proteinFormatted + " g";
                    fatText = fatFormatted + " g";
                    saltText = saltFormatted + " g";
                    carbsText = carbohydrateFormatted + " g";
                    energyText = kJouleFormatted + " kJ / " + kCaloriesFormatted + " kCal";
                    proteinContentDescription = "Protein " + proteinFormatted + " g";
                    fatContentDescription = "Fett " + fatFormatted + " g";
                    saltContentDescription = "Salt " + saltFormatted + " g";
                    carbsContentDescription = "Kolhydrater " + carbohydrateFormatted + " g";
                    energyContentDescription = "Energi " + kJouleFormatted + " kJ / " + kCaloriesFormatted + " kCal";
            }
        }

        // read nutritionPerPortion.protein != null || nutritionPerPortion.fat != null
        boolean proteinOrFatNotNull = false;
        if ((dirtyFlags & 0xdL) != 0) {
                    proteinOrFatNotNull = proteinNotNull || fatNotNull;
                    dirtyFlags |= proteinOrFatNotNull ? 0x800L : 0x400L;
        }
        // kCalories counts only when 0x8000 was set in this pass. It is false whenever kJoule is
        // missing or the nutrient block above did not run.
        boolean kCaloriesNotNull = (dirtyFlags & 0x8000L) != 0 && nutritionKCalories != null;
        // Accessibility is read and its LiveData registered only in a pass where nutrition per
        // portion is present. Otherwise accessibilityVisible stays false.
        if ((dirtyFlags & 0x20000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accessibility()
                        viewModelAccessibility = viewModel.accessibility();
                    }
                    updateLiveDataRegistration(1, viewModelAccessibility);

                    if (viewModelAccessibility != null) {
                        // read viewModel.accessibility().getValue()
                        viewModelAccessibilityValue = viewModelAccessibility.getValue();
                    }
                    // A null or unset accessibility value counts as false, which shows this block.
                    accessibilityVisible = !ViewDataBinding.safeUnbox(viewModelAccessibilityValue);
        }
        // energy is shown only when both kJoule and kCalories are present
        boolean energyVisible = (dirtyFlags & 0xdL) != 0 && kJouleNotNull && kCaloriesNotNull;
        // the whole block is shown only for a recipe with nutrition values, with accessibility off
        if ((dirtyFlags & 0xfL) == 0 || !nutritionPerPortionNotNull) {
            accessibilityVisible = false;
        }
        boolean proteinFatOrCarbsNotNull = false;
        if ((dirtyFlags & 0xdL) != 0) {
                    // True when at least one of protein, fat or carbohydrate is present.
                    proteinFatOrCarbsNotNull = proteinOrFatNotNull || carbohydrateNotNull;
                    dirtyFlags |= proteinFatOrCarbsNotNull ? 0x200L : 0x100L;
        }
        boolean spacerVisible = false;
        if ((dirtyFlags & 0xdL) != 0) {
                    // The spacer shows when any of the four nutrient rows is visible. For example,
                    // salt 0.5 with everything else null still shows it.
                    spacerVisible = proteinFatOrCarbsNotNull || saltNotNull;
                    dirtyFlags |= spacerVisible ? 0x20L : 0x10L;
        }
        boolean anyNutrientAndKJouleNotNull = false;
        if ((dirtyFlags & 0xdL) != 0) {
                    // Needs both a visible nutrient row and kJoule, which is the first half of the
                    // divider's test.
                    anyNutrientAndKJouleNotNull = spacerVisible && kJouleNotNull;
                    if (anyNutrientAndKJouleNotNull) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
                    // Refreshed only on the branch where it matters. On the other branch
                    // anyNutrientAndKJouleNotNull is false, so the divider is hidden whatever this
                    // value is.
                    kCaloriesNotNull = nutritionKCalories != null;
        }
        boolean dividerVisible = false;
        if ((dirtyFlags & 0xdL) != 0) {
                    // The divider appears only when the energy row and at least one nutrient row
                    // are both shown. Example: kJoule 1200, kCalories 287 and salt 0.5 give true.
                    // With kCalories null, energy and the divider are hidden while the spacer and
                    // the salt row stay.
                    dividerVisible = anyNutrientAndKJouleNotNull && kCaloriesNotNull;
        }

        // Texts, row visibilities and labels are written only on recipe, view model or
        // invalidate-all changes.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.carbs, carbsText);
            TextViewBindingAdapter.setText(this.energy, energyText);
            TextViewBindingAdapter.setText(this.fat, fatText);
            // mboundView1 is the energy group. Groups 12, 15, 6 and 9 follow carbohydrate,
            // protein, fat and salt.
            BindingAdapters.bindVisibility(this.mboundView1, energyVisible, false);
            BindingAdapters.bindVisibility(this.mboundView12, carbohydrateNotNull, false);
            BindingAdapters.bindVisibility(this.mboundView15, proteinNotNull, false);
            BindingAdapters.bindVisibility(this.mboundView6, fatNotNull, false);
            BindingAdapters.bindVisibility(this.mboundView9, saltNotNull, false);
            BindingAdapters.bindVisibility(this.nutrionsDivider, dividerVisible, false);
            TextViewBindingAdapter.setText(this.protein, proteinText);
            TextViewBindingAdapter.setText(this.salt, saltText);
            BindingAdapters.bindVisibility(this.spacer, spacerVisible, false);
            // Content descriptions are set only when the build SDK is at least 4.
            if (getBuildSdkInt() >= 4) {

                this.carbsLabel.setContentDescription(carbsContentDescription);
                this.energyLabel.setContentDescription(energyContentDescription);
                this.fatLabel.setContentDescription(fatContentDescription);
                this.proteinLabel.setContentDescription(proteinContentDescription);
                this.saltLabel.setContentDescription(saltContentDescription);
            }
        }
        // Unlike the rows, the block's own visibility is written on every change, including an
        // accessibility change alone.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.bindVisibility(this.mboundView0, accessibilityVisible, false);
        }
    }
    // dirty flag: 0x1 recipe, 0x2 accessibility, 0x4 viewModel, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
