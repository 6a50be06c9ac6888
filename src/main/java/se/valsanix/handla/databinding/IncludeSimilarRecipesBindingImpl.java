/*
 * Binds a recipe view model to a layout holding a similar-recipes container inside a root
 * LinearLayout. The binding watches two LiveData from the view model, recipe in local slot 0 and
 * moreLikeThis in slot 1. It records which inputs changed as bits in mDirtyFlags, which every
 * setter and observer callback updates under the object lock. executeBindings takes a snapshot of
 * those bits, reads the current LiveData values and applies only the view updates whose inputs
 * changed. The root is shown only when the moreLikeThis list has at least one entry.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncludeSimilarRecipesBindingImpl extends IncludeSimilarRecipesBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by id, so mapBindings finds the bound views only by their
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root container whose visibility follows whether the moreLikeThis list has any entries.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSimilarRecipesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 binding slots: index 0 holds the root LinearLayout and index 1 holds
        // similarRecipes, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private IncludeSimilarRecipesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots for the recipe LiveData (0) and the
        // moreLikeThis LiveData (1), the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once mapBindings has used them to find the views, so they no longer
        // hold lookup markers.
        this.mboundView0.setTag(null);
        this.similarRecipes.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x8, which falls inside both masks 0xe and 0xf in executeBindings, so
            // a full rebind runs both adapters.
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
        // Variable id 33 is routed to setViewModel; any other id returns false so the caller knows
        // this binding did not accept it.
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
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new view model rebinds both the visibility and the
            // recipe list.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the recipe LiveData and slot 1 the moreLikeThis LiveData, as registered in
        // executeBindings; unknown slots return false and schedule no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
            case 1 :
                return onChangeViewModelMoreLikeThis((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the dirty bit and returns true; any other field id leaves the
            // flags unchanged.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMoreLikeThis(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis>> ViewModelMoreLikeThis, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Bit 0x2 is in both masks, so a list change updates both the visibility and
                    // the similar-recipes adapter.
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
        // Copying and clearing the flags under the lock means changes arriving during this pass
        // set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe viewModelRecipeGetValue = null;
        java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis> viewModelMoreLikeThisGetValue = null;
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        boolean viewModelMoreLikeThisGetValueIsNotEmpty = false;
        androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis>> androidxLifecycleLiveDataListSeIcaHandlaRecipesApi2RecipeV2MoreLikeThisViewModelMoreLikeThis = null;
        androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> androidxLifecycleLiveDataSeIcaHandlaRecipesApi2RecipeV2RecipeViewModelRecipe = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model both LiveData references stay null, so both values below
                // stay null and the list counts as empty.
                if (viewModel != null) {
                    // read viewModel.recipe()
                    androidxLifecycleLiveDataSeIcaHandlaRecipesApi2RecipeV2RecipeViewModelRecipe = viewModel.recipe();
                    // read viewModel.moreLikeThis()
                    androidxLifecycleLiveDataListSeIcaHandlaRecipesApi2RecipeV2MoreLikeThisViewModelMoreLikeThis = viewModel.moreLikeThis();
                }
                // Registration is redone on every pass so the slots track the LiveData of
                // whichever view model is current.
                updateLiveDataRegistration(0, androidxLifecycleLiveDataSeIcaHandlaRecipesApi2RecipeV2RecipeViewModelRecipe);
                updateLiveDataRegistration(1, androidxLifecycleLiveDataListSeIcaHandlaRecipesApi2RecipeV2MoreLikeThisViewModelMoreLikeThis);


                if (androidxLifecycleLiveDataSeIcaHandlaRecipesApi2RecipeV2RecipeViewModelRecipe != null) {
                    // read viewModel.recipe().getValue()
                    viewModelRecipeGetValue = androidxLifecycleLiveDataSeIcaHandlaRecipesApi2RecipeV2RecipeViewModelRecipe.getValue();
                }
                if (androidxLifecycleLiveDataListSeIcaHandlaRecipesApi2RecipeV2MoreLikeThisViewModelMoreLikeThis != null) {
                    // read viewModel.moreLikeThis().getValue()
                    viewModelMoreLikeThisGetValue = androidxLifecycleLiveDataListSeIcaHandlaRecipesApi2RecipeV2MoreLikeThisViewModelMoreLikeThis.getValue();
                }
            // Example: only the recipe LiveData changed, so dirtyFlags is 0x1; 0x1 & 0xe is 0, so
            // this check and the visibility update are skipped while the list adapter below still
            // runs.
            if((dirtyFlags & 0xeL) != 0) {
                // visible only when there are similar recipes to show
                viewModelMoreLikeThisGetValueIsNotEmpty = (viewModelMoreLikeThisGetValue != null ? viewModelMoreLikeThisGetValue.size() : 0) > 0;
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView0, viewModelMoreLikeThisGetValueIsNotEmpty, false);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Gets the list, the recipe and the view model together, so a change to either
            // LiveData or to the view model reruns it.
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindMoreLikeThisRecipes(this.similarRecipes, viewModelMoreLikeThisGetValue, viewModelRecipeGetValue, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recipe
        flag 1 (0x2L): viewModel.moreLikeThis
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
