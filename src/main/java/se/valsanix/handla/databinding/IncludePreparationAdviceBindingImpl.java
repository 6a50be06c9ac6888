/*
 * Binds a recipe view model to the preparation advice block. On each rebind it walks
 * viewModel.recipe(), the LiveData's current value, its details and their preparation advice. It
 * then sets the root layout's visibility from whether that advice is non-null and puts the advice
 * into the text view. setViewModel and the LiveData change callback only mark dirty bits under the
 * object's lock and request a rebind; executeBindings later takes and clears those bits and does
 * the work.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;

/**
 * Shows the preparation advice text and hides the whole block when there is none. Dirty bits: 0x1 is the
 * recipe LiveData, 0x2 the view model and 0x4 a full refresh. The 0x7 mask covers all three.
 */
public class IncludePreparationAdviceBindingImpl extends IncludePreparationAdviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title view is found by id, at binding index 2; the root layout and the advice
        // text sit at indices 0 and 1.
        sViewsWithIds.put(R.id.preparation_advice_title, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public IncludePreparationAdviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of binding slots, indices 0 to 2, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludePreparationAdviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views are filled even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, but 0x4 lies inside the 0x7 mask, so earlier pending
                // bits lose nothing.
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
        // mDirtyFlags starts with every bit set, so this reports pending work until the first
        // executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id this class accepts for the view model and also notifies in setViewModel;
        // any other id is refused with false.
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.recipes.RecipeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        // The field is written before the flag, so the rebind, which reads mViewModel after taking
        // the flags, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        // Field id 0 is a change of the LiveData's value; any other id is ignored and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeGetValue = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> viewModelRecipe = null;
        java.lang.String viewModelRecipeDetailsPreparationAdvice = null;
        boolean viewModelRecipeDetailsPreparationAdviceNull = false;
        se.valsanix.handla.recipes.api2.RecipeV2.RecipeDetail viewModelRecipeDetails = null;


        // Any of the three bits redoes the whole chain, since the advice depends on both the model
        // and the recipe value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                // Called even with null, so local field 0 follows the current model's LiveData and
                // stops watching a previous one.
                updateLiveDataRegistration(0, viewModelRecipe);


                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeGetValue = viewModelRecipe.getValue();
                }


                // Each link is null-checked. For example, before the recipe has loaded getValue()
                // is null, so the advice stays null and the non-null flag stays false.
                if (viewModelRecipeGetValue != null) {
                    // read viewModel.recipe.getValue().getDetails()
                    viewModelRecipeDetails = viewModelRecipeGetValue.getDetails();
                }


                if (viewModelRecipeDetails != null) {
                    // read viewModel.recipe.getValue().getDetails().getPreparationAdvice()
                    viewModelRecipeDetailsPreparationAdvice = viewModelRecipeDetails.getPreparationAdvice();
                }


                // read viewModel.recipe.getValue().getDetails().getPreparationAdvice() != null
                viewModelRecipeDetailsPreparationAdviceNull = (viewModelRecipeDetailsPreparationAdvice) != (null);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.bindVisibility(this.mboundView0, viewModelRecipeDetailsPreparationAdviceNull, false);
            // When any link was null this passes null, so earlier advice text does not linger.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRecipeDetailsPreparationAdvice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
