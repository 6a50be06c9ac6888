/*
 * Keeps a recipe detail layout, eleven included sub-bindings and a comment section in step with a
 * RecipeDetailViewModel. Each observable that the view model exposes is registered under a local
 * id from 0 to 19. When one of them changes, onFieldChange sets the matching bit in mDirtyFlags
 * and a rebind is scheduled. executeBindings then takes and clears those bits, recomputes only the
 * expressions whose masks overlap them, pushes the results into views and included bindings, and
 * runs each include last. Text typed in the comment box flows back into viewModel.comment through
 * an inverse listener, and two click callbacks forward button taps to the view model.
 */
package se.valsanix.handla.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.CircularProgressButton;
import se.valsanix.handla.generated.callback.OnClickListener;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RatingBindingAdapters;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

/**
 * Implements OnClickListener.Listener so that the two OnClickListener objects created in the
 * constructor can route taps back into _internalCallbackOnClick, tagged with source ids 1 and 2.
 */
public class FragmentRecipeDetailsBindingImpl extends FragmentRecipeDetailsBinding implements OnClickListener.Listener {

    /**
     * Describes which slots of the bindings array hold included layouts, and under which parent
     * slot they sit, so mapBindings can create a sub-binding for each of them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that carry an id but no binding expression, so they still
     * get a field on the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 55 is the size of the bindings array (slots 0 to 54). The same count is passed to
        // mapBindings, so both numbers must change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // Includes under the view in slot 3, which is scrollViewLinear. The name, slot and layout
        // arrays pair up by position, so all three must keep the same length and order.
        sIncludes.setIncludes(3, 
            new String[] {"include_recipe_detail_header", "include_dietary_info", "include_climate_adjustment", "include_preparation_advice", "include_nutritions", "include_nutritions_accessible", "include_climate_guide", "include_climate_guide_accessible", "include_similar_recipes"},
            new int[] {22, 25, 26, 27, 28, 29, 30, 31, 32},
            new int[] {R.layout.include_recipe_detail_header, R.layout.include_dietary_info, R.layout.include_climate_adjustment, R.layout.include_preparation_advice, R.layout.include_nutritions, R.layout.include_nutritions_accessible, R.layout.include_climate_guide, R.layout.include_climate_guide_accessible, R.layout.include_similar_recipes});
        // The two portion includes (slots 23 and 24) sit inside the LinearLayout in slot 4, whose
        // visibility follows the ingredient count.
        sIncludes.setIncludes(4, 
            new String[] {"include_recipe_detail_portions", "include_recipe_detail_portions_accessible"},
            new int[] {23, 24},
            new int[] {R.layout.include_recipe_detail_portions, R.layout.include_recipe_detail_portions_accessible});
        // Slots 33 to 54 go to views that only need a reference, such as the toolbar, sheets and
        // buttons handled outside this binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 33);
        sViewsWithIds.put(R.id.app_bar_layout, 34);
        sViewsWithIds.put(R.id.collapsing_toolbar, 35);
        sViewsWithIds.put(R.id.progressBar, 36);
        sViewsWithIds.put(R.id.empty_state, 37);
        sViewsWithIds.put(R.id.composeToolbar, 38);
        sViewsWithIds.put(R.id.portion_warning_text, 39);
        sViewsWithIds.put(R.id.addToShoppingListButton, 40);
        sViewsWithIds.put(R.id.rec_engine_offer_card, 41);
        sViewsWithIds.put(R.id.cookingConstraint, 42);
        sViewsWithIds.put(R.id.cookingMode, 43);
        sViewsWithIds.put(R.id.cookingModeButton, 44);
        sViewsWithIds.put(R.id.steps, 45);
        sViewsWithIds.put(R.id.write_comments_icon, 46);
        sViewsWithIds.put(R.id.usersCommentCardView, 47);
        sViewsWithIds.put(R.id.icon, 48);
        sViewsWithIds.put(R.id.disclaimer, 49);
        sViewsWithIds.put(R.id.comments, 50);
        sViewsWithIds.put(R.id.sticky_recipe_buttons, 51);
        sViewsWithIds.put(R.id.saveRecipeAddedToShoppingListModal, 52);
        sViewsWithIds.put(R.id.manage_recipe_modal_bottom_sheet, 53);
        sViewsWithIds.put(R.id.save_recipe_modal_bottom_sheet, 54);
    }
    // views
    private final IncludeClimateAdjustmentBinding mboundView3;
    /**
     * mboundView3 and mboundView31 hold the includes in slots 26 and 27. They live here rather
     * than on the base class, but like the other includes they are invalidated, given the view
     * model and executed on each pass.
     */
    private final IncludePreparationAdviceBinding mboundView31;
    /**
     * mboundView4 (slot 4) is the portions container shown only when ingredients exist.
     * mboundView13 (slot 13) takes a background chosen by whether the comment is empty.
     */
    private final LinearLayout mboundView4;
    private final ConstraintLayout mboundView13;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * mCallback16 (source id 1) submits the comment and mCallback17 (source id 2) expands the
     * comment list. Both are attached only in the initial-binding pass.
     */
    private final View.OnClickListener mCallback17;
    // Inverse Binding Event Handlers
    private InverseBindingListener commentFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Fires when the comment EditText's text changes, once setTextWatcher attached it in the
        // initial pass. Storing the text into viewModel.comment makes that field report a change,
        // which sets dirty bit 1. The next pass then refreshes the length counter, the button's
        // enabled state and the background from the stored value.
        @Override
        public void onChange() {
            // Inverse of viewModel.comment.get()
            //         is viewModel.comment.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentField);
            // localize variables for thread safety
            // viewModel
            RecipeDetailViewModel viewModel = mViewModel;
            // viewModel.comment != null
            boolean viewModelCommentJavaLangObjectNull = false;
            // viewModel.comment
            ObservableField<String> viewModelComment = null;

            // With no view model bound yet, or one whose comment field is null, the typed text is
            // dropped and not stored anywhere.
            viewModelCommentJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCommentJavaLangObjectNull) {

                viewModelComment = viewModel.getComment();

                viewModelCommentJavaLangObjectNull = (viewModelComment) != (null);
                if (viewModelCommentJavaLangObjectNull) {

                    viewModelComment.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once, using sIncludes and sViewsWithIds, and
     * returns the 55-slot array that the private constructor takes apart.
     */
    public FragmentRecipeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    private FragmentRecipeDetailsBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // 20 is the number of local observable ids, 0 to 19, that onFieldChange switches over. The
        // arguments are picked by slot number in the order the base class expects, so moving a
        // view to another slot means changing the index here. One argument is passed as null
        // because no slot feeds it.
        super(bindingComponent, root, 20
                , (ComposeView) bindings[40]
                , (AppBarLayout) bindings[34]
                , (IncludeClimateGuideBinding) bindings[30]
                , (IncludeClimateGuideAccessibleBinding) bindings[31]
                , (CollapsingToolbarLayout) bindings[35]
                , (CircularProgressButton) bindings[16]
                , (CardView) bindings[17]
                , (EditText) bindings[14]
                , (TextView) bindings[15]
                , (RecyclerView) bindings[50]
                , (ProgressBar) bindings[19]
                , (ComposeView) bindings[38]
                , (ConstraintLayout) bindings[42]
                , (CardView) bindings[43]
                , (LinearLayout) bindings[44]
                , (LinearLayout) bindings[6]
                , (CoordinatorLayout) bindings[33]
                , (IncludeDietaryInfoBinding) bindings[25]
                , (TextView) bindings[49]
                , (TextView) bindings[7]
                , (TextView) bindings[20]
                , (TextView) bindings[37]
                , (ConstraintLayout) bindings[12]
                , null
                , (IncludeRecipeDetailHeaderBinding) bindings[22]
                , (ImageView) bindings[48]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[18]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[0]
                , (ComposeView) bindings[53]
                , (TextView) bindings[21]
                , (IncludeNutritionsBinding) bindings[28]
                , (IncludeNutritionsAccessibleBinding) bindings[29]
                , (ComposeView) bindings[39]
                , (IncludeRecipeDetailPortionsBinding) bindings[23]
                , (IncludeRecipeDetailPortionsAccessibleBinding) bindings[24]
                , (ProgressBar) bindings[36]
                , (RecipeRatingBar) bindings[10]
                , (ComposeView) bindings[41]
                , (ImageView) bindings[1]
                , (ComposeView) bindings[52]
                , (ComposeView) bindings[54]
                , (NestedScrollView) bindings[2]
                , (LinearLayout) bindings[3]
                , (IncludeSimilarRecipesBinding) bindings[32]
                , (LinearLayout) bindings[45]
                , (ComposeView) bindings[51]
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[11]
                , (CardView) bindings[47]
                , (ImageView) bindings[46]
                );
        // Includes are linked to this parent binding with setContainedBinding. Plain views have
        // the tags used during slot mapping cleared, so those tags do not linger on the views.
        setContainedBinding(this.climateGuide);
        setContainedBinding(this.climateGuideAccessible);
        this.commentButton.setTag(null);
        this.commentCardView.setTag(null);
        this.commentField.setTag(null);
        this.commentLengthCounter.setTag(null);
        this.commentsLoading.setTag(null);
        this.cookingStepsLinear.setTag(null);
        setContainedBinding(this.dietaryInfo);
        this.duration.setTag(null);
        this.empty.setTag(null);
        this.errorAlertComment.setTag(null);
        setContainedBinding(this.header);
        this.ingredients.setTag(null);
        this.labelComments.setTag(null);
        this.labelTitle.setTag(null);
        this.mainFragLayout.setTag(null);
        // Slots 13, 26, 27 and 4 are not fields of the base class, so they are picked out of the
        // array here.
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (IncludeClimateAdjustmentBinding) bindings[26];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (IncludePreparationAdviceBinding) bindings[27];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.moreComments.setTag(null);
        setContainedBinding(this.nutritions);
        setContainedBinding(this.nutritionsAccessible);
        setContainedBinding(this.portions);
        setContainedBinding(this.portionsAccessibility);
        this.ratingBarInCommentSection.setTag(null);
        this.recipePhoto.setTag(null);
        this.scrollView.setTag(null);
        this.scrollViewLinear.setTag(null);
        setContainedBinding(this.similarRecipes);
        this.userCommentRoot.setTag(null);
        this.userRatingTextInCommentSection.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        // Schedules the first full pass. Until it runs, no view model value has been pushed into
        // any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 21 alone is enough because every mask that
                // executeBindings tests over bits 0 to 21 includes 0x200000. The next pass
                // therefore recomputes every expression and also repeats the one-time listener
                // setup.
                mDirtyFlags = 0x200000L;
        }
        // The includes are invalidated too, so their own expressions are recomputed when
        // executeBindingsOn runs them at the end of this binding's pass.
        header.invalidateAll();
        portions.invalidateAll();
        portionsAccessibility.invalidateAll();
        dietaryInfo.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        nutritions.invalidateAll();
        nutritionsAccessible.invalidateAll();
        climateGuide.invalidateAll();
        climateGuideAccessible.invalidateAll();
        similarRecipes.invalidateAll();
        // Only queues a pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the same lock that the writers take. Each include is then asked
        // in turn, and the first one with pending work makes the whole tree report pending.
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
        if (portionsAccessibility.hasPendingBindings()) {
            return true;
        }
        if (dietaryInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (nutritions.hasPendingBindings()) {
            return true;
        }
        if (nutritionsAccessible.hasPendingBindings()) {
            return true;
        }
        if (climateGuide.hasPendingBindings()) {
            return true;
        }
        if (climateGuideAccessible.hasPendingBindings()) {
            return true;
        }
        if (similarRecipes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 33 is the only variable id accepted, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id leaves everything unchanged and returns false, so
        // the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((RecipeDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(RecipeDetailViewModel ViewModel) {
        // The field is written before the lock is taken, and then bit 20 is set. Bit 20 is part of
        // every mask except the initial-only one, so a new view model makes the next pass re-read
        // and re-register all of its observables and hand it to every include.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Observers of this binding hear about variable 33 before the rebind is requested.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passed on to each include so that the LiveData bound there is observed with the same
        // owner as the LiveData bound here.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        portions.setLifecycleOwner(lifecycleOwner);
        portionsAccessibility.setLifecycleOwner(lifecycleOwner);
        dietaryInfo.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        nutritions.setLifecycleOwner(lifecycleOwner);
        nutritionsAccessible.setLifecycleOwner(lifecycleOwner);
        climateGuide.setLifecycleOwner(lifecycleOwner);
        climateGuideAccessible.setLifecycleOwner(lifecycleOwner);
        similarRecipes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration, and
        // each case marks one bit, as the flag mapping at the end lists. Ids 18 and 19 are both
        // registered on viewModel.comments(), so one change to that list marks two bits, which
        // feed different masks.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIngredients((LiveData<List<RecipeV2.IngredientGroup>>) object, fieldId);
            case 1 :
                return onChangeViewModelComment((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRecipe((LiveData<RecipeV2.Recipe>) object, fieldId);
            case 3 :
                return onChangeClimateGuideAccessible((IncludeClimateGuideAccessibleBinding) object, fieldId);
            case 4 :
                return onChangeHeader((IncludeRecipeDetailHeaderBinding) object, fieldId);
            case 5 :
                return onChangeClimateGuide((IncludeClimateGuideBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSelectedComment((ObservableField<RecipeV2.RecipeComment>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoadingComments((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeNutritions((IncludeNutritionsBinding) object, fieldId);
            case 9 :
                return onChangePortions((IncludeRecipeDetailPortionsBinding) object, fieldId);
            case 10 :
                return onChangeDietaryInfo((IncludeDietaryInfoBinding) object, fieldId);
            case 11 :
                return onChangeViewModelAddingCommentInProgress((ObservableField<Boolean>) object, fieldId);
            case 12 :
                return onChangeNutritionsAccessible((IncludeNutritionsAccessibleBinding) object, fieldId);
            case 13 :
                return onChangeSimilarRecipes((IncludeSimilarRecipesBinding) object, fieldId);
            case 14 :
                return onChangeViewModelSelectedPortion((LiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelShowAllComments((LiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangePortionsAccessibility((IncludeRecipeDetailPortionsAccessibleBinding) object, fieldId);
            case 17 :
                return onChangeViewModelUserRating((MutableLiveData<Float>) object, fieldId);
            case 18 :
                return onChangeViewModelComments((LiveData<List<RecipeV2.RecipeComment>>) object, fieldId);
            case 19 :
                return onChangeViewModelComments1((LiveData<List<RecipeV2.RecipeComment>>) object, fieldId);
        }
        // An unknown id reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 sets the bit. Returning true tells the base class the change matters so a
     * rebind gets scheduled, while any other property id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeViewModelIngredients(LiveData<List<RecipeV2.IngredientGroup>> ViewModelIngredients, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 drives the comment text, the counter, the button's enabled state and the background of
     * mboundView13.
     */
    private boolean onChangeViewModelComment(ObservableField<String> ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 is in the masks for the recipe details and for all comment-section visibilities that
     * depend on the comment count.
     */
    private boolean onChangeViewModelRecipe(LiveData<RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits set by included bindings (3, 4, 5, 8, 9, 10, 12, 13, 16) appear in no mask tested by
     * executeBindings. Their effect is to mark this binding pending and start a pass in which
     * executeBindingsOn lets each include bind itself.
     */
    private boolean onChangeClimateGuideAccessible(IncludeClimateGuideAccessibleBinding ClimateGuideAccessible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeRecipeDetailHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClimateGuide(IncludeClimateGuideBinding ClimateGuide, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedComment(ObservableField<RecipeV2.RecipeComment> ViewModelSelectedComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 feeds only the error alert, through mask 0x340080.
     */
    private boolean onChangeViewModelIsLoadingComments(LiveData<Boolean> ViewModelIsLoadingComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNutritions(IncludeNutritionsBinding Nutritions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePortions(IncludeRecipeDetailPortionsBinding Portions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDietaryInfo(IncludeDietaryInfoBinding DietaryInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddingCommentInProgress(ObservableField<Boolean> ViewModelAddingCommentInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNutritionsAccessible(IncludeNutritionsAccessibleBinding NutritionsAccessible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimilarRecipes(IncludeSimilarRecipesBinding SimilarRecipes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPortion(LiveData<Integer> ViewModelSelectedPortion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 affects only the more-comments button, through mask 0x348000.
     */
    private boolean onChangeViewModelShowAllComments(LiveData<Boolean> ViewModelShowAllComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePortionsAccessibility(IncludeRecipeDetailPortionsAccessibleBinding PortionsAccessibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserRating(MutableLiveData<Float> ViewModelUserRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 feeds the comment count label, hasComments, the error alert, the more-comments button
     * and, through the recipe block, the empty state.
     */
    private boolean onChangeViewModelComments(LiveData<List<RecipeV2.RecipeComment>> ViewModelComments, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 is the second registration on the same comments list. It is the only comments bit in
     * mask 0x380004, which drives the loading indicator.
     */
    private boolean onChangeViewModelComments1(LiveData<List<RecipeV2.RecipeComment>> ViewModelComments, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against a single view model, even if
        // setViewModel runs in the meantime.
        RecipeDetailViewModel viewModel = mViewModel;
        String viewModelCommentGet = null;
        String commentLengthCounterText = null;
        Drawable commentBackground = null;
        boolean hasDetailsExtraPortions = false;
        boolean viewModelCommentsValueSizeGt3 = false;
        boolean viewModelSelectedCommentGetNull = false;
        boolean viewModelIsLoadingCommentsValueNot = false;
        boolean hasUserRatingInComment = false;
        boolean viewModelAddingCommentInProgressGetSafeUnbox = false;
        Float viewModelUserRatingValue = null;
        String labelTitleContentDescription = null;
        List<RecipeV2.RecipeComment> viewModelCommentsValue = null;
        boolean hasComments = false;
        String userRatingText = null;
        String commentsLabelFmtViewModelCommentsValueSize = null;
        boolean commentLongEnough = false;
        List<RecipeV2.IngredientGroup> viewModelIngredientsValue = null;
        boolean hasCookingSteps = false;
        boolean hasIngredientCount = false;
        Integer recipeDetailsDefaultPortion = null;
        int ingredientCount = 0;
        boolean recipeCommentCountGt0 = false;
        String recipeDetailsDuration = null;
        String recipePhotoUrl = null;
        LiveData<List<RecipeV2.RecipeComment>> viewModelComments = null;
        String recipeDetailsPortionDescription = null;
        boolean recipeIsNotNull = false;
        Integer viewModelSelectedPortionGetValue = null;

        // 0x3ec8c7 covers bits 0, 1, 2, 6, 7, 11, 14, 15, 17, 18, 19, 20 and 21: every view-model
        // observable plus the view-model and initial bits. A pass caused only by included bindings
        // skips all of these reads.
        if ((dirtyFlags & 0x3ec8c7L) != 0) {

            if ((dirtyFlags & 0x300001L) != 0) {
                LiveData<List<RecipeV2.IngredientGroup>> viewModelIngredients = null;
                if (viewModel != null) {
                    // read viewModel.ingredients
                    viewModelIngredients = viewModel.ingredients();
                }
                // Id 0 is re-registered against whatever LiveData was just read, null when no view
                // model is set, so later ingredient changes reach onFieldChange as bit 0.
                updateLiveDataRegistration(0, viewModelIngredients);

                if (viewModelIngredients != null) {
                    // read viewModel.ingredients.getValue()
                    viewModelIngredientsValue = viewModelIngredients.getValue();
                }

                // A null list counts as size 0, so hasIngredientCount is false both before any
                // value arrives and for a recipe with no ingredient groups.
                hasIngredientCount = (viewModelIngredientsValue != null ? viewModelIngredientsValue.size() : 0) > 0;
            }
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableField<String> viewModelComment = null;
                if (viewModel != null) {
                    // read viewModel.comment
                    viewModelComment = viewModel.getComment();
                }
                updateRegistration(1, viewModelComment);

                if (viewModelComment != null) {
                    // read viewModel.comment.get()
                    viewModelCommentGet = viewModelComment.get();
                }

                // A null comment leaves both lengths at 0. That disables the button, shows "0 /
                // 4000" and picks the empty background.
                String viewModelCommentTrim = null;
                int viewModelCommentGetLength = 0;
                if (viewModelCommentGet != null) {
                    // read viewModel.comment.get().trim()
                    viewModelCommentTrim = viewModelCommentGet.trim();
                    // read viewModel.comment.get().length()
                    viewModelCommentGetLength = viewModelCommentGet.length();
                }

                int viewModelCommentTrimLength = 0;
                if (viewModelCommentTrim != null) {
                    // read viewModel.comment.get().trim().length()
                    viewModelCommentTrimLength = viewModelCommentTrim.length();
                }

                // read viewModel.comment.get().length() > 0
                boolean viewModelCommentGetLengthGt0 = viewModelCommentGetLength > 0;
                if (viewModelCommentGetLengthGt0) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }

                // read viewModel.comment.get().trim().length() > 3
                commentLongEnough = viewModelCommentTrimLength > 3;
                // The counter and the enable rule use the trimmed length, while the background
                // uses the raw length. For "  abc  " the raw length is 7 and the trimmed length is
                // 3, so the counter reads "3 / 4000", the button stays disabled (3 is not above 3)
                // and bg_edittext is chosen.
                commentLengthCounterText = viewModelCommentTrimLength + " / 4000";
                // non-empty comment gets the regular edit text background
                commentBackground = viewModelCommentGetLengthGt0 ? (AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.bg_edittext)) : (AppCompatResources.getDrawable(mboundView13.getContext(), R.drawable.bg_edittext_empty));
            }
            // 0x3c0004 is bits 2, 18, 19, 20 and 21. The recipe is read not only when it changes
            // but also when the comments list changes, because the comment-section visibilities
            // combine the recipe's comment count with that list.
            if ((dirtyFlags & 0x3c0004L) != 0) {
                LiveData<RecipeV2.Recipe> viewModelRecipe = null;
                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                }
                updateLiveDataRegistration(2, viewModelRecipe);

                RecipeV2.Recipe viewModelRecipeValue = null;
                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    viewModelRecipeValue = viewModelRecipe.getValue();
                }
                // Details, photo, duration and the step flag depend only on the recipe, so this
                // inner mask leaves out comment bits 18 and 19.
                if ((dirtyFlags & 0x300004L) != 0) {
                    RecipeV2.RecipeDetail viewModelRecipeDetail = null;
                    if (viewModelRecipeValue != null) {
                        viewModelRecipeDetail = viewModelRecipeValue.getDetails();
                        recipePhotoUrl = viewModelRecipeValue.getMediumImageUrl();
                        ingredientCount = viewModelRecipeValue.getIngredientCount();
                        recipeDetailsDuration = viewModelRecipeValue.getCookingTime();
                    }

                    // read viewModel.recipe.getValue() != null
                    recipeIsNotNull = (viewModelRecipeValue) != (null);

                    List<RecipeV2.IngredientGroup> recipeDetailsExtraPortions = null;
                    List<String> recipeDetailsCookingSteps = null;
                    // A recipe without details leaves the portion values, description and steps
                    // null, which makes hasDetailsExtraPortions and hasCookingSteps false.
                    if (viewModelRecipeDetail != null) {
                        recipeDetailsExtraPortions = viewModelRecipeDetail.getExtraPortions();
                        recipeDetailsPortionDescription = viewModelRecipeDetail.getPortionsDescription();
                        recipeDetailsDefaultPortion = viewModelRecipeDetail.getPortions();
                        recipeDetailsCookingSteps = viewModelRecipeDetail.getCookingSteps();
                    }

                    labelTitleContentDescription = recipeDetailsDuration + " " + labelTitle.getResources().getString(R.string.label_recipe_step);
                    // As with ingredients, a null list and an empty list both give false.
                    hasDetailsExtraPortions = (recipeDetailsExtraPortions != null ? recipeDetailsExtraPortions.size() : 0) > 0;
                    hasCookingSteps = (recipeDetailsCookingSteps != null ? recipeDetailsCookingSteps.size() : 0) > 0;
                }

                // read viewModel.recipe.getValue().getCommentCount() > 0
                recipeCommentCountGt0 = (viewModelRecipeValue != null ? viewModelRecipeValue.getCommentCount() : 0) > 0;
                // Bits 24 and 25 record whether commentCount > 0 for this pass only; they never
                // reach mDirtyFlags. Bit 25 later decides that the comments list must be read to
                // tell whether it has loaded.
                if (recipeCommentCountGt0) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
                // Bits 28 and 29 record the same outcome, but only when bit 2, 19, 20 or 21 is
                // dirty, the mask of the loading indicator. Bit 29 then asks for the not-loaded
                // test.
                if ((dirtyFlags & 0x380004L) != 0) {
                    if (recipeCommentCountGt0) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // Whether a comment is selected decides the comment button's visibility, so this block
            // re-reads selectedComment when it or the view model changes.
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableField<RecipeV2.RecipeComment> viewModelSelectedComment = null;
                if (viewModel != null) {
                    // read viewModel.selectedComment
                    viewModelSelectedComment = viewModel.getSelectedComment();
                }
                updateRegistration(6, viewModelSelectedComment);

                RecipeV2.RecipeComment viewModelSelectedCommentGet = null;
                if (viewModelSelectedComment != null) {
                    // read viewModel.selectedComment.get()
                    viewModelSelectedCommentGet = viewModelSelectedComment.get();
                }

                // read viewModel.selectedComment.get() == null
                viewModelSelectedCommentGetNull = (viewModelSelectedCommentGet) == (null);
            }
            // 0x340080 is bits 7, 18, 20 and 21: the loading flag and the comments list together
            // decide the error alert.
            if ((dirtyFlags & 0x340080L) != 0) {
                LiveData<Boolean> viewModelIsLoadingComments = null;
                if (viewModel != null) {
                    // read viewModel.isLoadingComments
                    viewModelIsLoadingComments = viewModel.isLoadingComments();
                }
                updateLiveDataRegistration(7, viewModelIsLoadingComments);

                Boolean viewModelIsLoadingCommentsValue = null;
                if (viewModelIsLoadingComments != null) {
                    // read viewModel.isLoadingComments.getValue()
                    viewModelIsLoadingCommentsValue = viewModelIsLoadingComments.getValue();
                }

                // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingComments.getValue()))
                viewModelIsLoadingCommentsValueNot = !ViewDataBinding.safeUnbox(viewModelIsLoadingCommentsValue);
                // Bit 27 marks "not loading", and only then is the comments list read for the null
                // test. While loading, the alert's second operand is never needed.
                if(viewModelIsLoadingCommentsValueNot) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<Boolean> viewModelAddingCommentInProgress = null;
                if (viewModel != null) {
                    // read viewModel.addingCommentInProgress
                    viewModelAddingCommentInProgress = viewModel.getAddingCommentInProgress();
                }
                updateRegistration(11, viewModelAddingCommentInProgress);

                Boolean viewModelAddingCommentInProgressGet = null;
                if (viewModelAddingCommentInProgress != null) {
                    // read viewModel.addingCommentInProgress.get()
                    viewModelAddingCommentInProgressGet = viewModelAddingCommentInProgress.get();
                }

                // safeUnbox turns a null Boolean into false, so an unset progress field passes
                // false to bindProgressStatus.
                viewModelAddingCommentInProgressGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelAddingCommentInProgressGet);
            }
            if ((dirtyFlags & 0x304000L) != 0) {
                LiveData<Integer> viewModelSelectedPortion = null;
                if (viewModel != null) {
                    // read viewModel.selectedPortion
                    viewModelSelectedPortion = viewModel.selectedPortion();
                }
                // Only the value is read here; both portion includes receive it together near the
                // end of the pass.
                updateLiveDataRegistration(14, viewModelSelectedPortion);

                if (viewModelSelectedPortion != null) {
                    // read viewModel.selectedPortion.getValue()
                    viewModelSelectedPortionGetValue = viewModelSelectedPortion.getValue();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                MutableLiveData<Float> viewModelUserRating = null;
                if (viewModel != null) {
                    // read viewModel.userRating
                    viewModelUserRating = viewModel.getUserRating();
                }
                updateLiveDataRegistration(17, viewModelUserRating);

                if (viewModelUserRating != null) {
                    // read viewModel.userRating.getValue()
                    viewModelUserRatingValue = viewModelUserRating.getValue();
                }

                // The integer part of the rating picks the plural form and fills the text, while
                // visibility uses the float. A rating of 0.5 gives quantity 0 for the text but
                // still counts as a rating, because 0.5 > 0. A null rating unboxes to 0 and gives
                // false.
                int userRatingValue = viewModelUserRatingValue != null ? viewModelUserRatingValue.intValue() : 0;
                hasUserRatingInComment = ViewDataBinding.safeUnbox(viewModelUserRatingValue) > 0f;
                // read @plurals/user_rating
                userRatingText = userRatingTextInCommentSection.getResources().getQuantityString(R.plurals.user_rating, userRatingValue, userRatingValue);
            }
            if ((dirtyFlags & 0x348000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comments()
                    viewModelComments = viewModel.comments();
                }
                // Registration 18 is refreshed here and again in the later comments reads, each
                // time against the same comments() LiveData.
                updateLiveDataRegistration(18, viewModelComments);

                if (viewModelComments != null) {
                    // read viewModel.comments().getValue()
                    viewModelCommentsValue = viewModelComments.getValue();
                }

                int viewModelCommentsValueSize = viewModelCommentsValue != null ? viewModelCommentsValue.size() : 0;
                // read viewModel.comments().getValue().size() > 3
                viewModelCommentsValueSizeGt3 = viewModelCommentsValueSize > 3;
                // Bits 32 and 33 record size > 3. Five comments set bit 33, which makes the block
                // further down read showAllComments; two comments set bit 32 and skip that read.
                if (viewModelCommentsValueSizeGt3) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }

                // 0x340000 leaves out bit 15, since the count label and hasComments do not depend
                // on showAllComments.
                if ((dirtyFlags & 0x340000L) != 0) {
                    // read viewModel.comments().getValue().size() > 0
                    hasComments = viewModelCommentsValueSize > 0;
                    // The size fills the format string, so an empty or null list is shown with 0.
                    commentsLabelFmtViewModelCommentsValueSize = String.format(labelComments.getResources().getString(R.string.label_recipe_comments_format), viewModelCommentsValueSize);
                }
            }
        }
        boolean viewModelShowAllCommentsValueNot = false;
        // showAllComments is read, and its registration refreshed, only when the list has more
        // than three items. With three or fewer, showMoreComments is false whatever
        // showAllComments holds.
        if ((dirtyFlags & 0x200000000L) != 0) {
            LiveData<Boolean> viewModelShowAllComments = null;
            if (viewModel != null) {
                // read viewModel.showAllComments
                viewModelShowAllComments = viewModel.getShowAllComments();
            }
            updateLiveDataRegistration(15, viewModelShowAllComments);

            // read !(androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAllComments.getValue()))
            viewModelShowAllCommentsValueNot = !ViewDataBinding.safeUnbox(viewModelShowAllComments != null ? viewModelShowAllComments.getValue() : null);
        }
        boolean viewModelCommentsValueNull = false;
        // Reached only when comments are not loading (bit 27). The null result feeds the error
        // alert below.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.comments()
                viewModelComments = viewModel.comments();
            }
            updateLiveDataRegistration(18, viewModelComments);

            if (viewModelComments != null) {
                // read viewModel.comments().getValue()
                viewModelCommentsValue = viewModelComments.getValue();
            }

            // read viewModel.comments().getValue() == null
            viewModelCommentsValueNull = (viewModelCommentsValue) == (null);
        }
        boolean commentsLoaded = false;
        boolean commentsNotLoaded = false;
        // Runs if either comment-count flag chose the positive outcome (bit 25 or 29). Each result
        // also needs its own bit: commentsLoaded requires bit 25 and a non-null list, and
        // commentsNotLoaded requires bit 29 and a null list.
        if ((dirtyFlags & 0x22000000L) != 0) {
            LiveData<List<RecipeV2.RecipeComment>> viewModelComments1 = null;
            if (viewModel != null) {
                // read viewModel.comments()
                viewModelComments1 = viewModel.comments();
            }
            updateLiveDataRegistration(19, viewModelComments1);

            List<RecipeV2.RecipeComment> viewModelCommentsValue1 = null;
            if (viewModelComments1 != null) {
                // read viewModel.comments().getValue()
                viewModelCommentsValue1 = viewModelComments1.getValue();
            }
            commentsLoaded = (dirtyFlags & 0x2000000L) != 0 && viewModelCommentsValue1 != null;
            commentsNotLoaded = (dirtyFlags & 0x20000000L) != 0 && viewModelCommentsValue1 == null;
        }
        // commentsLoaded survives only if the recipe reports comments. Bit 23 (loaded) or bit 22
        // records the result, and bit 23 decides whether the list size is read for the empty
        // state.
        if ((dirtyFlags & 0x3c0004L) != 0) {
            // read viewModel.recipe.getValue().getCommentCount() > 0 && viewModel.comments().getValue() != null
            if (!recipeCommentCountGt0) {
                commentsLoaded = false;
            }
            if (commentsLoaded) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        else {
            commentsLoaded = false;
        }
        boolean viewModelIsLoadingCommentsValueNotViewModelCommentsValueNull = false;
        // Example: loading is false and the list is null, so the alert gets true. While loading,
        // or once any list exists, it gets false.
        if ((dirtyFlags & 0x340080L) != 0) {
            // read !(viewModel.isLoadingComments.getValue()) && viewModel.comments().getValue() == null
            viewModelIsLoadingCommentsValueNotViewModelCommentsValueNull = viewModelIsLoadingCommentsValueNot && viewModelCommentsValueNull;
        }
        boolean showCommentsLoading = false;
        // Example: commentCount 4 and a null list give true for the loading indicator. When a list
        // arrives, commentsNotLoaded turns false and so does this value.
        if ((dirtyFlags & 0x380004L) != 0) {
            // read viewModel.recipe.getValue().getCommentCount() > 0 && viewModel.comments().getValue() == null
            showCommentsLoading = recipeCommentCountGt0 && commentsNotLoaded;
        }
        boolean showMoreComments = false;
        if ((dirtyFlags & 0x348000L) != 0) {
            // read viewModel.comments().getValue().size() > 3 && !(viewModel.showAllComments.getValue())
            showMoreComments = viewModelCommentsValueSizeGt3 && viewModelShowAllCommentsValueNot;
        }
        boolean showEmpty = false;
        // Example: commentCount 4 with a non-null list of size 0 gives showEmpty true. A count of
        // 0 never gets here, because commentsLoaded was cleared and bit 23 was not set.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (viewModel != null) {
                // read viewModel.comments()
                viewModelComments = viewModel.comments();
            }
            updateLiveDataRegistration(18, viewModelComments);

            if (viewModelComments != null) {
                // read viewModel.comments().getValue()
                viewModelCommentsValue = viewModelComments.getValue();
            }

            // read viewModel.comments().getValue().size() == 0
            showEmpty = (viewModelCommentsValue != null ? viewModelCommentsValue.size() : 0) == 0;
        }
        // Forces showEmpty off in any pass where the recipe mask is clean, or where the comments
        // are not both counted and loaded. The empty view is only rebound under that same mask.
        if ((dirtyFlags & 0x3c0004L) == 0 || !commentsLoaded) {
            showEmpty = false;
        }
        // batch finished
        if ((dirtyFlags & 0x300000L) != 0) {
            this.climateGuide.setViewModel(viewModel);
            this.climateGuideAccessible.setViewModel(viewModel);
            this.dietaryInfo.setViewModel(viewModel);
            this.header.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
            this.mboundView31.setViewModel(viewModel);
            this.nutritions.setViewModel(viewModel);
            this.nutritionsAccessible.setViewModel(viewModel);
            this.similarRecipes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            // Enabled only when the trimmed comment is longer than three characters.
            this.commentButton.setEnabled(commentLongEnough);
            TextViewBindingAdapter.setText(this.commentField, viewModelCommentGet);
            TextViewBindingAdapter.setText(this.commentLengthCounter, commentLengthCounterText);
            ViewBindingAdapter.setBackground(this.mboundView13, commentBackground);
        }
        // Bit 21 alone. The two click listeners, the text watcher that carries the inverse
        // listener and the rating bar's fixed mode are set once per full invalidation, not on
        // every data change.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.commentButton.setOnClickListener(mCallback16);
            TextViewBindingAdapter.setTextWatcher(this.commentField, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, commentFieldandroidTextAttrChanged);
            this.moreComments.setOnClickListener(mCallback17);
            RatingBindingAdapters.userRatingOnly(this.ratingBarInCommentSection, true);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            BindingAdapters.bindProgressStatus(this.commentButton, viewModelAddingCommentInProgressGetSafeUnbox);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            boolean negation = false;

            // The value handed over is true when no comment is selected, and negation stays false.
            BindingAdapters.bindVisibility(this.commentButton, viewModelSelectedCommentGetNull, negation);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            BindingAdapters.bindVisibility(this.commentCardView, hasComments, false);
            TextViewBindingAdapter.setText(this.labelComments, commentsLabelFmtViewModelCommentsValueSize);
        }
        // The loading indicator is rebound whenever the recipe, the second comments registration,
        // the view model or the initial bit changes.
        if ((dirtyFlags & 0x380004L) != 0) {
            BindingAdapters.bindVisibility(this.commentsLoading, showCommentsLoading, false);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            boolean negation = false;

            BindingAdapters.bindVisibility(this.cookingStepsLinear, hasCookingSteps, negation);
            TextViewBindingAdapter.setText(this.duration, recipeDetailsDuration);
            // Both portion variants receive identical recipe values, so either layout shows the
            // same data.
            this.portions.setDefaultPortion(recipeDetailsDefaultPortion);
            this.portions.setIngredients(ingredientCount);
            this.portions.setHasExtraPortions(hasDetailsExtraPortions);
            this.portions.setPortionDescription(recipeDetailsPortionDescription);
            this.portionsAccessibility.setDefaultPortion(recipeDetailsDefaultPortion);
            this.portionsAccessibility.setIngredients(ingredientCount);
            this.portionsAccessibility.setHasExtraPortions(hasDetailsExtraPortions);
            this.portionsAccessibility.setPortionDescription(recipeDetailsPortionDescription);
            // The photo URL and the progress bar are passed together, so loading the image can
            // work with that progress view.
            RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, recipePhotoUrl, this.progressBar, null);
            // The scroll content and the comment root both follow whether a recipe value exists at
            // all.
            BindingAdapters.bindVisibility(this.scrollView, recipeIsNotNull, negation);
            BindingAdapters.bindVisibility(this.userCommentRoot, recipeIsNotNull, negation);
            // setContentDescription is only available from API level 4, hence the guard.
            if(getBuildSdkInt() >= 4) {

                this.labelTitle.setContentDescription(labelTitleContentDescription);
            }
        }
        if ((dirtyFlags & 0x3c0004L) != 0) {
            boolean negation = false;

            BindingAdapters.bindVisibility(this.empty, showEmpty, negation);
        }
        if ((dirtyFlags & 0x340080L) != 0) {
            boolean negation = false;

            BindingAdapters.bindVisibility(this.errorAlertComment, viewModelIsLoadingCommentsValueNotViewModelCommentsValueNull, negation);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            boolean negation = false;

            // The ingredient groups go to the list view, while the portions container only follows
            // whether any group exists.
            RecipeBindingAdapters.bindIngredients(this.ingredients, viewModelIngredientsValue);
            BindingAdapters.bindVisibility(this.mboundView4, hasIngredientCount, negation);
        }
        if ((dirtyFlags & 0x348000L) != 0) {
            boolean negation = false;

            BindingAdapters.bindVisibility(this.moreComments, showMoreComments, negation);
        }
        if ((dirtyFlags & 0x304000L) != 0) {
            // The selected portion is forwarded to both variants and can be null when the view
            // model has none yet.
            this.portions.setPortion(viewModelSelectedPortionGetValue);
            this.portionsAccessibility.setPortion(viewModelSelectedPortionGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
            // The rating bar gets the raw Float, while the text next to it uses the truncated
            // integer computed above.
            RatingBindingAdapters.userRating(this.ratingBarInCommentSection, viewModelUserRatingValue);
            boolean negation = false;

            TextViewBindingAdapter.setText(this.userRatingTextInCommentSection, userRatingText);
            BindingAdapters.bindVisibility(this.userRatingTextInCommentSection, hasUserRatingInComment, negation);
        }
        // Includes run last, after they have received the view model and the portion values above,
        // so they bind against this pass's inputs.
        executeBindingsOn(header);
        executeBindingsOn(portions);
        executeBindingsOn(portionsAccessibility);
        executeBindingsOn(dietaryInfo);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
        executeBindingsOn(nutritions);
        executeBindingsOn(nutritionsAccessible);
        executeBindingsOn(climateGuide);
        executeBindingsOn(climateGuideAccessible);
        executeBindingsOn(similarRecipes);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 submits the
        // comment and 2 asks for all comments.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                RecipeDetailViewModel viewModel = mViewModel;
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                // The submitted text is read straight from the EditText, not from
                // viewModel.comment. With no view model, or no text, the tap does nothing.
                if (viewModelJavaLangObjectNull && commentField != null && commentField.getText() != null) {

                    viewModel.addComment(commentField.getText().toString());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                RecipeDetailViewModel viewModel = mViewModel;
                // viewModel!=null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel)!=(null);
                // Without a view model the tap is ignored. The view model then reports through
                // showAllComments, which sets bit 15 and refreshes the more-comments button.
                if (viewModelJavaLangObjectNull) {

                    viewModel.showAllComments();
                }
                break;
            }
        }
    }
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
            flag 21 (0x200000L): initial binding
        flag mapping end*/
}
