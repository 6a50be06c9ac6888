/*
 * Shows a recipe's climate adjustments text in a text view and sets its container's visibility
 * flag from whether that text exists. Both views, the root LinearLayout at slot 0 and the TextView
 * at slot 1, are found by tag, because no view is listed by id. Bits in mDirtyFlags mark a recipe
 * LiveData change (0x1), a new view model (0x2) or a full refresh (0x4). executeBindings walks
 * view model, recipe(), getValue(), getDetails() and then getClimateAdjustments(); any null link
 * yields null text and a false flag.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncludeClimateAdjustmentBindingImpl extends IncludeClimateAdjustmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public IncludeClimateAdjustmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the bindings array size, covering slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeClimateAdjustmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One watched local field: slot 0, the recipe LiveData.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the only variable id accepted; other ids return false and have no effect.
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
            // 0x2 makes the next pass re-read the whole chain, which re-registers slot 0 on the
            // new view model's recipe LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds what viewModel.recipe() returned, so this cast matches.
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        // Never reassigned, so the third argument to bindVisibility is false on every pass.
        boolean aBoolean = false;
        java.lang.String viewModelRecipeDetailsClimateAdjustments = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeGetValue = null;
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeDetail viewModelRecipeDetails = null;
        boolean viewModelRecipeDetailsClimateAdjustmentsNull = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                // Watches the current recipe LiveData on slot 0 and replaces any earlier one;
                // later value changes then arrive through onChangeViewModelRecipe.
                updateLiveDataRegistration(0, viewModelRecipe);


                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeGetValue = viewModelRecipe.getValue();
                }


                // Example: a recipe LiveData holding null leaves details null, text null and the
                // flag false.
                if (viewModelRecipeGetValue != null) {
                    // read viewModel.recipe.getValue().details
                    viewModelRecipeDetails = viewModelRecipeGetValue.getDetails();
                }


                // An empty adjustments string is not null, so the flag is still true while the
                // text is blank.
                if (viewModelRecipeDetails != null) {
                    // read viewModel.recipe.getValue().details.climateAdjustments
                    viewModelRecipeDetailsClimateAdjustments = viewModelRecipeDetails.getClimateAdjustments();
                }


                // read viewModel.recipe.getValue().details.climateAdjustments != null
                viewModelRecipeDetailsClimateAdjustmentsNull = (viewModelRecipeDetailsClimateAdjustments) != (null);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The second argument is true only when the adjustments string is non-null.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView0, viewModelRecipeDetailsClimateAdjustmentsNull, aBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRecipeDetailsClimateAdjustments);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recipe
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
