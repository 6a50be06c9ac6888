/*
 * Binds a wide-screen recipe details layout to a RecipeDetailViewModel. It finds the views and
 * eight included sub-layout bindings, observes the view model's LiveData and ObservableField
 * sources, and writes derived text, visibility, enabled state and images into the views. Each
 * observed source sets one bit in mDirtyFlags through onFieldChange, setViewModel sets bit
 * 0x100000, and invalidateAll sets bit 0x200000. executeBindings takes and clears those bits under
 * the lock and recomputes only the sections whose masks they touch. Typed comment text flows back
 * into the view model through an inverse listener, and two click callbacks route the comment and
 * show-more buttons to view model methods.
 */
package se.valsanix.handla.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.runtime.State;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RatingBindingAdapters;

/**
 * Implementing the click Listener lets the two listeners built in the constructor call back into
 * _internalCallbackOnClick, each with its own source id.
 */
public class FragmentRecipeDetailsBindingW600dpImpl extends FragmentRecipeDetailsBinding implements se.valsanix.handla.generated.callback.OnClickListener.Listener {

    /**
     * Describes which included layouts sit inside which container. The container in slot 2 holds
     * six includes in slots 25 to 30, slot 3 holds the header in slot 23, and slot 5 holds the
     * portions include in slot 24, out of 53 slots in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        sIncludes.setIncludes(2, 
            new String[] {"include_dietary_info", "include_climate_adjustment", "include_preparation_advice", "include_nutritions", "include_climate_guide", "include_similar_recipes"},
            new int[] {25, 26, 27, 28, 29, 30},
            new int[] {se.valsanix.handla.R.layout.include_dietary_info, se.valsanix.handla.R.layout.include_climate_adjustment, se.valsanix.handla.R.layout.include_preparation_advice, se.valsanix.handla.R.layout.include_nutritions, se.valsanix.handla.R.layout.include_climate_guide, se.valsanix.handla.R.layout.include_similar_recipes});
        sIncludes.setIncludes(3, 
            new String[] {"include_recipe_detail_header"},
            new int[] {23},
            new int[] {se.valsanix.handla.R.layout.include_recipe_detail_header});
        sIncludes.setIncludes(5, 
            new String[] {"include_recipe_detail_portions"},
            new int[] {24},
            new int[] {se.valsanix.handla.R.layout.include_recipe_detail_portions});
        // Views found by resource id rather than by binding tag get slots 31 to 52; no expression
        // here writes to them, and they are only handed to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.valsanix.handla.R.id.coordinatorLayout, 31);
        sViewsWithIds.put(se.valsanix.handla.R.id.app_bar_layout, 32);
        sViewsWithIds.put(se.valsanix.handla.R.id.composeToolbar, 33);
        sViewsWithIds.put(se.valsanix.handla.R.id.empty_state, 34);
        sViewsWithIds.put(se.valsanix.handla.R.id.progressBar, 35);
        sViewsWithIds.put(se.valsanix.handla.R.id.guideline, 36);
        sViewsWithIds.put(se.valsanix.handla.R.id.portion_warning_text, 37);
        sViewsWithIds.put(se.valsanix.handla.R.id.addToShoppingListButton, 38);
        sViewsWithIds.put(se.valsanix.handla.R.id.cookingConstraint, 39);
        sViewsWithIds.put(se.valsanix.handla.R.id.label_title, 40);
        sViewsWithIds.put(se.valsanix.handla.R.id.cookingMode, 41);
        sViewsWithIds.put(se.valsanix.handla.R.id.cookingModeButton, 42);
        sViewsWithIds.put(se.valsanix.handla.R.id.steps, 43);
        sViewsWithIds.put(se.valsanix.handla.R.id.write_comments_icon, 44);
        sViewsWithIds.put(se.valsanix.handla.R.id.usersCommentCardView, 45);
        sViewsWithIds.put(se.valsanix.handla.R.id.icon, 46);
        sViewsWithIds.put(se.valsanix.handla.R.id.disclaimer, 47);
        sViewsWithIds.put(se.valsanix.handla.R.id.comments, 48);
        sViewsWithIds.put(se.valsanix.handla.R.id.sticky_recipe_buttons, 49);
        sViewsWithIds.put(se.valsanix.handla.R.id.saveRecipeAddedToShoppingListModal, 50);
        sViewsWithIds.put(se.valsanix.handla.R.id.manage_recipe_modal_bottom_sheet, 51);
        sViewsWithIds.put(se.valsanix.handla.R.id.save_recipe_modal_bottom_sheet, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Container around the comment field; executeBindings swaps its background between the empty
     * and non-empty edit-text drawables.
     */
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    /**
     * Click listener with source id 2, attached to moreComments; it ends up in the show-all branch
     * of _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Click listener with source id 1, attached to commentButton; it ends up in the add-comment
     * branch of _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The first three includes of the slot-2 container, held privately; like the public includes,
     * they get the view model, invalidation, the lifecycle owner and a binding pass from this
     * binding.
     */
    @Nullable
    private final se.valsanix.handla.databinding.IncludeDietaryInfoBinding mboundView2;
    @Nullable
    private final se.valsanix.handla.databinding.IncludeClimateAdjustmentBinding mboundView21;
    @Nullable
    private final se.valsanix.handla.databinding.IncludePreparationAdviceBinding mboundView22;
    /**
     * Container that holds the header include; it is only looked up and has its tag cleared, and
     * no value is bound to it.
     */
    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener commentFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Each edit stores the field's current text in the view model's comment ObservableField.
        // That set fires onChangeViewModelComment, which marks bit 0x2, so the next pass refreshes
        // the counter, the button state and the background. When the view model or its comment
        // field is null, the text stays only in the view.
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getComment()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(commentField);
            // localize variables for thread safety
            // viewModel
            se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
            // viewModel.getComment()
            androidx.databinding.ObservableField<java.lang.String> viewModelComment = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getComment() != null
            boolean viewModelCommentJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {




                    viewModelComment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 53-slot array, using the layout tags,
     * sIncludes and sViewsWithIds to place each view or include binding, and then hands off to the
     * private constructor.
     */
    public FragmentRecipeDetailsBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentRecipeDetailsBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of local observable slots, 0 to 19, used by updateRegistration,
        // updateLiveDataRegistration and onFieldChange. Each array slot is cast to the type the
        // base class expects, and the base-class fields passed null have no view in this layout.
        super(bindingComponent, root, 20
            , (androidx.compose.ui.platform.ComposeView) bindings[38]
            , (com.google.android.material.appbar.AppBarLayout) bindings[32]
            , (se.valsanix.handla.databinding.IncludeClimateGuideBinding) bindings[29]
            , null
            , null
            , (se.valsanix.handla.common.ui.CircularProgressButton) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.compose.ui.platform.ComposeView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[31]
            , null
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (se.valsanix.handla.databinding.IncludeRecipeDetailHeaderBinding) bindings[23]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.compose.ui.platform.ComposeView) bindings[51]
            , (android.widget.TextView) bindings[22]
            , (se.valsanix.handla.databinding.IncludeNutritionsBinding) bindings[28]
            , null
            , (androidx.compose.ui.platform.ComposeView) bindings[37]
            , (se.valsanix.handla.databinding.IncludeRecipeDetailPortionsBinding) bindings[24]
            , null
            , (android.widget.ProgressBar) bindings[35]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.compose.ui.platform.ComposeView) bindings[50]
            , (androidx.compose.ui.platform.ComposeView) bindings[52]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (se.valsanix.handla.databinding.IncludeSimilarRecipesBinding) bindings[30]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.compose.ui.platform.ComposeView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (android.widget.ImageView) bindings[44]
        );
        // Registers the include as a child so its changes and rebinds are tied to this binding.
        setContainedBinding(this.climateGuide);
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free again once the lookup has run.
        this.commentButton.setTag(null);
        this.commentCardView.setTag(null);
        this.commentField.setTag(null);
        this.commentLengthCounter.setTag(null);
        this.commentsLoading.setTag(null);
        this.cookingStepsLinear.setTag(null);
        this.duration.setTag(null);
        this.empty.setTag(null);
        this.errorAlertComment.setTag(null);
        setContainedBinding(this.header);
        this.ingredients.setTag(null);
        this.labelComments.setTag(null);
        this.mainFragLayout.setTag(null);
        // The remaining containers and includes that only this layout uses are taken from their
        // slots into private fields.
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (se.valsanix.handla.databinding.IncludeDietaryInfoBinding) bindings[25];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (se.valsanix.handla.databinding.IncludeClimateAdjustmentBinding) bindings[26];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (se.valsanix.handla.databinding.IncludePreparationAdviceBinding) bindings[27];
        setContainedBinding(this.mboundView22);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.moreComments.setTag(null);
        setContainedBinding(this.nutritions);
        setContainedBinding(this.portions);
        this.ratingBarInCommentSection.setTag(null);
        this.recEngineOfferCard.setTag(null);
        this.recipePhoto.setTag(null);
        this.scrollView.setTag(null);
        this.scrollViewLinear.setTag(null);
        setContainedBinding(this.similarRecipes);
        this.userCommentRoot.setTag(null);
        this.userRatingTextInCommentSection.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // listeners
        mCallback7 = new se.valsanix.handla.generated.callback.OnClickListener(this, 2);
        mCallback6 = new se.valsanix.handla.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass; it also replaces the all-ones starting value of
        // mDirtyFlags with the single refresh bit.
        invalidateAll();
    }

    /**
     * Marks everything for recomputation here and in every include, then asks for a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x200000 is set. Every section mask in executeBindings contains it, so
                // the next pass recomputes every value and also runs the one-time listener and
                // text-watcher setup that depends on this bit alone.
                mDirtyFlags = 0x200000L;
        }
        // The includes keep their own flags, so each needs its own invalidateAll for its views to
        // refresh too.
        header.invalidateAll();
        portions.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        nutritions.invalidateAll();
        climateGuide.invalidateAll();
        similarRecipes.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the eight includes
     * does, checked in a fixed order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (portions.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (nutritions.hasPendingBindings()) {
            return true;
        }
        if (climateGuide.hasPendingBindings()) {
            return true;
        }
        if (similarRecipes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 33 is accepted and routed to setViewModel. Any other id returns false so
     * the caller knows the variable was not taken.
     */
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
        // The field is written outside the lock; only the dirty bit is set under it, and
        // executeBindings reads mViewModel into a local once per pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100000 is in every section mask, so swapping the view model re-reads every
            // source and re-points every registration slot to the new view model's objects.
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * The owner is passed on to all eight includes so their LiveData sources are observed with the
     * same lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        portions.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        nutritions.setLifecycleOwner(lifecycleOwner);
        climateGuide.setLifecycleOwner(lifecycleOwner);
        similarRecipes.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a registration slot number to the handler that marks its bit. Slot numbers come from
     * the updateRegistration and updateLiveDataRegistration calls in executeBindings; for example,
     * slot 2 is the recipe LiveData and ends in bit 0x4. An unknown slot returns false, so no pass
     * is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIngredients((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.IngredientGroup>>) object, fieldId);
            case 1 :
                return onChangeViewModelComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
            case 3 :
                return onChangeClimateGuideAccessible((se.valsanix.handla.databinding.IncludeClimateGuideAccessibleBinding) object, fieldId);
            case 4 :
                return onChangeHeader((se.valsanix.handla.databinding.IncludeRecipeDetailHeaderBinding) object, fieldId);
            case 5 :
                return onChangeClimateGuide((se.valsanix.handla.databinding.IncludeClimateGuideBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedComment((androidx.databinding.ObservableField<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoadingComments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeNutritions((se.valsanix.handla.databinding.IncludeNutritionsBinding) object, fieldId);
            case 9 :
                return onChangePortions((se.valsanix.handla.databinding.IncludeRecipeDetailPortionsBinding) object, fieldId);
            case 10 :
                return onChangeDietaryInfo((se.valsanix.handla.databinding.IncludeDietaryInfoBinding) object, fieldId);
            case 11 :
                return onChangeViewModelAddingCommentInProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeNutritionsAccessible((se.valsanix.handla.databinding.IncludeNutritionsAccessibleBinding) object, fieldId);
            case 13 :
                return onChangeSimilarRecipes((se.valsanix.handla.databinding.IncludeSimilarRecipesBinding) object, fieldId);
            case 14 :
                return onChangeViewModelSelectedPortion((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelShowAllComments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangePortionsAccessibility((se.valsanix.handla.databinding.IncludeRecipeDetailPortionsAccessibleBinding) object, fieldId);
            case 17 :
                return onChangeViewModelUserRating((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 18 :
                return onChangeViewModelComments((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>>) object, fieldId);
            case 19 :
                return onChangeViewModelComments1((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it sets its bit only when fieldId is 0, meaning the whole value
     * changed; changes with any other fieldId return false and cause no rebind. Returning true
     * lets the base class schedule a pass.
     */
    private boolean onChangeViewModelIngredients(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.IngredientGroup>> ViewModelIngredients, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(androidx.databinding.ObservableField<java.lang.String> ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClimateGuideAccessible(se.valsanix.handla.databinding.IncludeClimateGuideAccessibleBinding ClimateGuideAccessible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bits for the header, climate guide, nutritions, portions, dietary info, similar recipes
     * and accessible include variants lie outside every section mask in executeBindings. Such a
     * change only causes a pass in which the includes run their own bindings.
     */
    private boolean onChangeHeader(se.valsanix.handla.databinding.IncludeRecipeDetailHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClimateGuide(se.valsanix.handla.databinding.IncludeClimateGuideBinding ClimateGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedComment(androidx.databinding.ObservableField<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment> ViewModelSelectedComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingComments(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNutritions(se.valsanix.handla.databinding.IncludeNutritionsBinding Nutritions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePortions(se.valsanix.handla.databinding.IncludeRecipeDetailPortionsBinding Portions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDietaryInfo(se.valsanix.handla.databinding.IncludeDietaryInfoBinding DietaryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddingCommentInProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAddingCommentInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNutritionsAccessible(se.valsanix.handla.databinding.IncludeNutritionsAccessibleBinding NutritionsAccessible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimilarRecipes(se.valsanix.handla.databinding.IncludeSimilarRecipesBinding SimilarRecipes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPortion(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSelectedPortion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAllComments(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAllComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePortionsAccessibility(se.valsanix.handla.databinding.IncludeRecipeDetailPortionsAccessibleBinding PortionsAccessibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserRating(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelUserRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComments(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>> ViewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 observes the same comments LiveData as slot 18 through a separate registration. Its
     * bit 0x80000 belongs to the loading-spinner mask, while bit 0x40000 drives the label, the
     * card and the error sections.
     */
    private boolean onChangeViewModelComments1(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>> ViewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during the pass
        // sets fresh bits and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
        // These defaults stand when a section is skipped, but each view write further down is
        // guarded by the same mask as the section that computes its value, so a skipped section
        // leaves its views untouched.
        int recipeIngredientCount = 0;
        boolean hasMoreThanThreeComments = false;
        List<RecipeV2.RecipeComment> viewModelCommentsValue = null;
        boolean hasExtraPortions = false;
        String viewModelCommentGet = null;
        boolean recipeHasComments = false;
        boolean recEngineOfferVisible = false;
        Drawable commentBackground = null;
        boolean commentLongEnough = false;
        String commentLengthText = null;
        Integer selectedPortionValue = null;
        Float userRatingValue = null;
        boolean notLoadingComments = false;
        boolean addingCommentInProgress = false;
        List<RecipeV2.IngredientGroup> ingredientsValue = null;
        boolean hasUserRating = false;
        boolean noSelectedComment = false;
        boolean hasComments = false;
        String commentsLabel = null;
        boolean hasCookingSteps = false;
        String recipeCookingTime = null;
        boolean hasIngredients = false;
        String userRatingText = null;
        String recipeLargeImageUrl = null;
        String recipePortionsDescription = null;
        LiveData<List<RecipeV2.RecipeComment>> viewModelComments = null;
        Integer recipeDefaultPortions = null;
        boolean hasRecipe = false;

        // The outer mask covers every view model source bit (0, 1, 2, 6, 7, 11, 14, 15, 17, 18,
        // 19) plus the view model and full-refresh bits, so a pass caused only by an include
        // change skips all these sections.
        if ((dirtyFlags & 0x3ec8c7L) != 0) {
            // A null LiveData, a null value and an empty list all give hasIngredients false, which
            // hides the ingredients container mboundView5.
            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData<List<RecipeV2.IngredientGroup>> viewModelIngredients = null;
                if (viewModel != null) {
                    viewModelIngredients = viewModel.ingredients();
                }
                // Re-points slot 0 to the current LiveData, so after a view model swap the old
                // source no longer triggers rebinds here.
                updateLiveDataRegistration(0, viewModelIngredients);
                if (viewModelIngredients != null) {
                    ingredientsValue = viewModelIngredients.getValue();
                }
                hasIngredients = (ingredientsValue != null ? ingredientsValue.size() : 0) > 0;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableField<String> viewModelComment = null;
                if (viewModel != null) {
                    viewModelComment = viewModel.getComment();
                }
                updateRegistration(1, viewModelComment);
                if (viewModelComment != null) {
                    viewModelCommentGet = viewModelComment.get();
                }
                String trimmedComment = null;
                int commentLength = 0;
                // A null comment leaves both lengths at 0, giving "0 / 4000", a disabled button
                // and the empty background.
                if (viewModelCommentGet != null) {
                    trimmedComment = viewModelCommentGet.trim();
                    commentLength = viewModelCommentGet.length();
                }
                // The counter and the button use the trimmed length, while the background uses the
                // raw length. For "  hi there  " the raw length is 12 and the trimmed length 8,
                // giving "8 / 4000" and an enabled button. For "   " the raw length is 3, so the
                // background counts as non-empty, while the counter shows "0 / 4000" and the
                // button stays disabled.
                int trimmedCommentLength = trimmedComment != null ? trimmedComment.length() : 0;
                boolean commentNotEmpty = commentLength > 0;
                dirtyFlags |= commentNotEmpty ? 0x80000000L : 0x40000000L;
                // the comment button needs more than three non-blank characters
                commentLongEnough = trimmedCommentLength > 3;
                commentLengthText = trimmedCommentLength + " / 4000";
                // The drawable is loaded through the container's context each time this section
                // runs, which covers every edit of the comment.
                commentBackground = AppCompatResources.getDrawable(mboundView14.getContext(),
                        commentNotEmpty ? R.drawable.bg_edittext : R.drawable.bg_edittext_empty);
            }
            // The recipe section also runs on the comment bits 18 and 19, because the loading and
            // empty decisions below combine recipeHasComments with the comments list and need it
            // fresh whenever either changes.
            if ((dirtyFlags & 0x3c0004L) != 0) {
                LiveData<RecipeV2.Recipe> viewModelRecipe = null;
                if (viewModel != null) {
                    viewModelRecipe = viewModel.recipe();
                }
                updateLiveDataRegistration(2, viewModelRecipe);
                RecipeV2.Recipe recipe = null;
                if (viewModelRecipe != null) {
                    recipe = viewModelRecipe.getValue();
                }
                // The recipe fields themselves are read only when the recipe, the view model or
                // everything changed; a comments-only change skips this part.
                if ((dirtyFlags & 0x300004L) != 0) {
                    RecipeV2.RecipeDetail recipeDetails = null;
                    if (recipe != null) {
                        recipeDetails = recipe.getDetails();
                        recipeIngredientCount = recipe.getIngredientCount();
                        recipeCookingTime = recipe.getCookingTime();
                        recipeLargeImageUrl = recipe.getLargeImageUrl();
                    }
                    // hasRecipe is false until the recipe LiveData holds a value, and it keeps the
                    // scroll view and the user comment area hidden until then.
                    hasRecipe = recipe != null;
                    List<RecipeV2.IngredientGroup> extraPortions = null;
                    List<String> cookingSteps = null;
                    if (recipeDetails != null) {
                        extraPortions = recipeDetails.getExtraPortions();
                        recipePortionsDescription = recipeDetails.getPortionsDescription();
                        recipeDefaultPortions = recipeDetails.getPortions();
                        cookingSteps = recipeDetails.getCookingSteps();
                    }
                    // Null or empty lists both count as absent, so the extra-portions flag and the
                    // cooking steps section stay off.
                    hasExtraPortions = (extraPortions != null ? extraPortions.size() : 0) > 0;
                    hasCookingSteps = (cookingSteps != null ? cookingSteps.size() : 0) > 0;
                }
                // The count comes from the recipe itself, not from the loaded comments list; a
                // null recipe counts as 0.
                recipeHasComments = (recipe != null ? recipe.getCommentCount() : 0) > 0;
                // Bits above 0x200000 exist only in this local copy. They carry the decision into
                // the later comment sections of this pass and are never stored back into
                // mDirtyFlags.
                dirtyFlags |= recipeHasComments ? 0x2000000L : 0x1000000L;
                if ((dirtyFlags & 0x380004L) != 0) {
                    // The second local bit is set only when the loading-spinner mask applies, so
                    // the pending-comments check further down runs only in passes that will also
                    // update the spinner.
                    dirtyFlags |= recipeHasComments ? 0x20000000L : 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableField<RecipeV2.RecipeComment> viewModelSelectedComment = null;
                if (viewModel != null) {
                    viewModelSelectedComment = viewModel.getSelectedComment();
                }
                updateRegistration(6, viewModelSelectedComment);
                // A null field or a null value both count as no selection, which keeps the comment
                // button visible.
                noSelectedComment = (viewModelSelectedComment != null ? viewModelSelectedComment.get() : null) == null;
            }
            if ((dirtyFlags & 0x300000L) != 0) {
                State<RecipeDetailViewModel.RecEngineOfferViewData> recEngineOfferState = null;
                if (viewModel != null) {
                    recEngineOfferState = viewModel.getRecEngineOfferState();
                }
                // The Compose State is read but not registered, so a change to it shows only after
                // the next view model change or full refresh.
                recEngineOfferVisible = (recEngineOfferState != null ? recEngineOfferState.getValue() : null) != null;
            }
            // This mask includes the comments bit because the error alert depends on both the
            // loading flag and the comments list.
            if ((dirtyFlags & 0x340080L) != 0) {
                LiveData<Boolean> viewModelIsLoadingComments = null;
                if (viewModel != null) {
                    viewModelIsLoadingComments = viewModel.isLoadingComments();
                }
                updateLiveDataRegistration(7, viewModelIsLoadingComments);
                // safeUnbox turns a missing value into false, so a null LiveData or value counts
                // as not loading. That sets local bit 0x8000000, which enables the
                // missing-comments check.
                boolean isLoadingComments = ViewDataBinding.safeUnbox(
                        viewModelIsLoadingComments != null ? viewModelIsLoadingComments.getValue() : null);
                notLoadingComments = !isLoadingComments;
                dirtyFlags |= !isLoadingComments ? 0x8000000L : 0x4000000L;
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<Boolean> viewModelAddingCommentInProgress = null;
                if (viewModel != null) {
                    viewModelAddingCommentInProgress = viewModel.getAddingCommentInProgress();
                }
                updateRegistration(11, viewModelAddingCommentInProgress);
                // A null field or value unboxes to false, leaving the button in its normal state.
                addingCommentInProgress = ViewDataBinding.safeUnbox(
                        viewModelAddingCommentInProgress != null ? viewModelAddingCommentInProgress.get() : null);
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData<Integer> viewModelSelectedPortion = null;
                if (viewModel != null) {
                    viewModelSelectedPortion = viewModel.selectedPortion();
                }
                // The value may stay null; it is passed to the portions include as it is.
                updateLiveDataRegistration(14, viewModelSelectedPortion);
                if (viewModelSelectedPortion != null) {
                    selectedPortionValue = viewModelSelectedPortion.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                MutableLiveData<Float> viewModelUserRating = null;
                if (viewModel != null) {
                    viewModelUserRating = viewModel.getUserRating();
                }
                updateLiveDataRegistration(17, viewModelUserRating);
                if (viewModelUserRating != null) {
                    userRatingValue = viewModelUserRating.getValue();
                }
                // For a rating of 3.7f the plural uses 3 both to pick the form and as the shown
                // number, and hasUserRating is true. A null rating gives 0, hides the text and
                // still formats the 0 form.
                int userRatingInt = userRatingValue != null ? userRatingValue.intValue() : 0;
                hasUserRating = ViewDataBinding.safeUnbox(userRatingValue) > 0.0f;
                userRatingText = userRatingTextInCommentSection.getResources()
                        .getQuantityString(R.plurals.user_rating, userRatingInt, userRatingInt);
            }
            // For five comments, commentsSize is 5, hasMoreThanThreeComments is true and the label
            // is formatted with 5. A null list counts as 0 comments, which hides the comment card.
            if ((dirtyFlags & 0x348000L) != 0) {
                if (viewModel != null) {
                    viewModelComments = viewModel.comments();
                }
                updateLiveDataRegistration(18, viewModelComments);
                if (viewModelComments != null) {
                    viewModelCommentsValue = viewModelComments.getValue();
                }
                int commentsSize = viewModelCommentsValue != null ? viewModelCommentsValue.size() : 0;
                hasMoreThanThreeComments = commentsSize > 3;
                // Local bit 0x200000000 is set only when there are more than three comments, and
                // only then is the show-all LiveData read and registered in slot 15.
                dirtyFlags |= hasMoreThanThreeComments ? 0x200000000L : 0x100000000L;
                // The outer mask also includes the show-all bit, which this inner mask lacks, so a
                // show-all change alone does not recompute the card or the label.
                if ((dirtyFlags & 0x340000L) != 0) {
                    hasComments = commentsSize > 0;
                    commentsLabel = String.format(
                            labelComments.getResources().getString(R.string.label_recipe_comments_format), commentsSize);
                }
            }
        }
        boolean notShowingAllComments = false;
        if ((dirtyFlags & 0x200000000L) != 0) {
            LiveData<Boolean> viewModelShowAllComments = null;
            if (viewModel != null) {
                viewModelShowAllComments = viewModel.getShowAllComments();
            }
            updateLiveDataRegistration(15, viewModelShowAllComments);
            // A null show-all value unboxes to false, so notShowingAllComments is true and the
            // more-comments button stays eligible to show.
            notShowingAllComments = !ViewDataBinding.safeUnbox(
                    viewModelShowAllComments != null ? viewModelShowAllComments.getValue() : null);
        }
        boolean commentsMissing = false;
        // This runs only when the loading flag is off; it re-reads the same comments list so a
        // null list can be detected as missing.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelComments = viewModel.comments();
            }
            updateLiveDataRegistration(18, viewModelComments);
            if (viewModelComments != null) {
                viewModelCommentsValue = viewModelComments.getValue();
            }
            commentsMissing = viewModelCommentsValue == null;
        }
        boolean commentsLoaded = false;
        boolean commentsPending = false;
        // This runs only when the recipe reports comments. commentsLoaded needs bit 0x2000000 and
        // a non-null list; commentsPending needs the spinner bit 0x20000000 and a null list.
        if ((dirtyFlags & 0x22000000L) != 0) {
            LiveData<List<RecipeV2.RecipeComment>> viewModelComments1 = null;
            if (viewModel != null) {
                viewModelComments1 = viewModel.comments();
            }
            updateLiveDataRegistration(19, viewModelComments1);
            List<RecipeV2.RecipeComment> viewModelComments1Value = null;
            if (viewModelComments1 != null) {
                viewModelComments1Value = viewModelComments1.getValue();
            }
            commentsLoaded = (dirtyFlags & 0x2000000L) != 0 && viewModelComments1Value != null;
            commentsPending = (dirtyFlags & 0x20000000L) != 0 && viewModelComments1Value == null;
        }
        // commentsLoaded counts only in a pass where the recipe section ran and the recipe reports
        // comments. Local bit 0x800000 marks the loaded case and gates the empty-state check.
        if ((dirtyFlags & 0x3c0004L) != 0) {
            if (!recipeHasComments) {
                commentsLoaded = false;
            }
            dirtyFlags |= commentsLoaded ? 0x800000L : 0x400000L;
        } else {
            commentsLoaded = false;
        }
        boolean showCommentError = false;
        if ((dirtyFlags & 0x340080L) != 0) {
            // With loading false and a null list, the error alert shows; while loading is true it
            // stays hidden even though the list is still null.
            showCommentError = notLoadingComments && commentsMissing;
        }
        boolean showCommentsLoading = false;
        if ((dirtyFlags & 0x380004L) != 0) {
            // The spinner shows while the recipe reports a positive comment count but the list has
            // not arrived; once the list is non-null it hides.
            showCommentsLoading = recipeHasComments && commentsPending;
        }
        // With five comments and show-all false the button shows. With three comments or fewer, or
        // show-all true, it hides.
        boolean showMoreComments = (dirtyFlags & 0x348000L) != 0 && hasMoreThanThreeComments && notShowingAllComments;
        boolean showEmpty = false;
        // Example: a recipe with a comment count of 2 and a loaded empty list gives commentsLoaded
        // true, and the size check below gives showEmpty true. A list with two entries gives
        // showEmpty false.
        if ((dirtyFlags & 0x800000L) != 0) {
            LiveData<List<RecipeV2.RecipeComment>> viewModelComments2 = viewModel != null ? viewModel.comments() : viewModelComments;
            updateLiveDataRegistration(18, viewModelComments2);
            if (viewModelComments2 != null) {
                viewModelCommentsValue = viewModelComments2.getValue();
            }
            showEmpty = (viewModelCommentsValue != null ? viewModelCommentsValue.size() : 0) == 0;
        }
        // The empty view stays hidden unless this pass recomputed the recipe section and found the
        // comments loaded, so it never shows while comments are pending or when the recipe reports
        // none.
        if ((dirtyFlags & 0x3c0004L) == 0 || !commentsLoaded) {
            showEmpty = false;
        }
        // batch finished
        if ((dirtyFlags & 0x300000L) != 0) {
            // The view model reaches the includes only on a view model change or a full refresh;
            // between those, each include observes its own sources.
            this.climateGuide.setViewModel(viewModel);
            this.header.setViewModel(viewModel);
            this.mboundView2.setViewModel(viewModel);
            this.mboundView21.setViewModel(viewModel);
            this.mboundView22.setViewModel(viewModel);
            this.nutritions.setViewModel(viewModel);
            BindingAdapters.bindVisibility(this.recEngineOfferCard, recEngineOfferVisible, false);
            this.similarRecipes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            this.commentButton.setEnabled(commentLongEnough);
            // The model's comment is written back into the field after every edit, since each edit
            // marks bit 0x2 through the inverse listener.
            TextViewBindingAdapter.setText(this.commentField, viewModelCommentGet);
            TextViewBindingAdapter.setText(this.commentLengthCounter, commentLengthText);
            ViewBindingAdapter.setBackground(this.mboundView14, commentBackground);
        }
        // This block depends only on the full-refresh bit, so the click listeners, the text
        // watcher and the rating bar mode are set in the first pass and again after each
        // invalidateAll, not on a view model swap.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.commentButton.setOnClickListener(mCallback6);
            // Only the inverse listener is supplied; the before, on and after text callbacks are
            // left null.
            TextViewBindingAdapter.setTextWatcher(this.commentField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentFieldandroidTextAttrChanged);
            this.moreComments.setOnClickListener(mCallback7);
            RatingBindingAdapters.userRatingOnly(this.ratingBarInCommentSection, true);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            // While a comment is being added, the button shows its progress state.
            BindingAdapters.bindProgressStatus(this.commentButton, addingCommentInProgress);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            // The comment button hides while a comment is selected.
            BindingAdapters.bindVisibility(this.commentButton, noSelectedComment, false);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            BindingAdapters.bindVisibility(this.commentCardView, hasComments, false);
            TextViewBindingAdapter.setText(this.labelComments, commentsLabel);
        }
        if ((dirtyFlags & 0x380004L) != 0) {
            BindingAdapters.bindVisibility(this.commentsLoading, showCommentsLoading, false);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            BindingAdapters.bindVisibility(this.cookingStepsLinear, hasCookingSteps, false);
            TextViewBindingAdapter.setText(this.duration, recipeCookingTime);
            // The recipe's default portions, ingredient count, extra-portion flag and description
            // are handed to the portions include, which renders them in its own pass.
            this.portions.setDefaultPortion(recipeDefaultPortions);
            this.portions.setIngredients(recipeIngredientCount);
            this.portions.setHasExtraPortions(hasExtraPortions);
            this.portions.setPortionDescription(recipePortionsDescription);
            // The image load gets the progress bar, so the adapter can show it while the large
            // image URL is fetched.
            RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, recipeLargeImageUrl, this.progressBar, null);
            BindingAdapters.bindVisibility(this.scrollView, hasRecipe, false);
            BindingAdapters.bindVisibility(this.userCommentRoot, hasRecipe, false);
        }
        if ((dirtyFlags & 0x3c0004L) != 0) {
            BindingAdapters.bindVisibility(this.empty, showEmpty, false);
        }
        if ((dirtyFlags & 0x340080L) != 0) {
            BindingAdapters.bindVisibility(this.errorAlertComment, showCommentError, false);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            // The ingredient groups are handed to the list adapter binding, even when they are
            // null.
            RecipeBindingAdapters.bindIngredients(this.ingredients, ingredientsValue);
            BindingAdapters.bindVisibility(this.mboundView5, hasIngredients, false);
        }
        if ((dirtyFlags & 0x348000L) != 0) {
            BindingAdapters.bindVisibility(this.moreComments, showMoreComments, false);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // Runs on its own bit, so changing the portion does not recompute the recipe fields.
            this.portions.setPortion(selectedPortionValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            // The rating bar and the rating text both use the same value, which may be null.
            RatingBindingAdapters.userRating(this.ratingBarInCommentSection, userRatingValue);
            TextViewBindingAdapter.setText(this.userRatingTextInCommentSection, userRatingText);
            BindingAdapters.bindVisibility(this.userRatingTextInCommentSection, hasUserRating, false);
        }
        // The includes run their passes after this binding's writes, so in the same pass they
        // already have the view model set above.
        executeBindingsOn(header);
        executeBindingsOn(portions);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(nutritions);
        executeBindingsOn(climateGuide);
        executeBindingsOn(similarRecipes);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The comment is read from the EditText at the moment of the click, not from
                    // the comment ObservableField, so it holds whatever the field shows,
                    // whitespace included.
                    if (commentField != null) {
                        commentField.getText();
                        if (commentField.getText() != null) {
                            commentField.getText().toString();
                            viewModel.addComment(commentField.getText().toString());
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                se.valsanix.handla.recipes.RecipeDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Asks the view model to show every comment. The more-comments button changes
                    // only after the show-all LiveData changes and a later pass runs.
                    viewModel.showAllComments();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ingredients
        flag 1 (0x2L): viewModel.comment
        flag 2 (0x4L): viewModel.recipe
        flag 3 (0x8L): climateGuideAccessible
        flag 4 (0x10L): header
        flag 5 (0x20L): climateGuide
        flag 6 (0x40L): viewModel.selectedComment
        flag 7 (0x80L): viewModel.isLoadingComments
        flag 8 (0x100L): nutritions
        flag 9 (0x200L): portions
        flag 10 (0x400L): dietaryInfo
        flag 11 (0x800L): viewModel.addingCommentInProgress
        flag 12 (0x1000L): nutritionsAccessible
        flag 13 (0x2000L): similarRecipes
        flag 14 (0x4000L): viewModel.selectedPortion
        flag 15 (0x8000L): viewModel.showAllComments
        flag 16 (0x10000L): portionsAccessibility
        flag 17 (0x20000L): viewModel.userRating
        flag 18 (0x40000L): viewModel.comments
        flag 19 (0x80000L): viewModel.comments
        flag 20 (0x100000L): viewModel
    flag mapping end*/
}
