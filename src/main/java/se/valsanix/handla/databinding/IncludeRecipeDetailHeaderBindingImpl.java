/*
 * Binds the recipe detail header layout to a RecipeDetailViewModel. Setting the view model, or a
 * change in any LiveData it exposes (recipe, accessibility, user rating, comments, loading state),
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and clears those bits
 * under the instance lock, recomputes only the values whose inputs changed, re-registers observers
 * on the current LiveData objects and writes the results to the views. Two included layouts,
 * recipeInfo and recipeInfoAccessible, receive the same view model and lifecycle owner, and their
 * own pending bindings run at the end of each pass.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RatingBindingAdapters;

public class IncludeRecipeDetailHeaderBindingImpl extends IncludeRecipeDetailHeaderBinding {

    /**
     * Describes the two included layouts and the 24 binding slots that mapBindings fills from the
     * view tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Both included layouts sit inside the view at slot 13 (recipeInfoWrapper) and are stored
        // at slots 17 and 18, which the constructor casts to the accessible and regular info
        // bindings.
        sIncludes.setIncludes(13, 
            new String[] {"include_recipe_info_accessible", "include_recipe_info"},
            new int[] {17, 18},
            new int[] {R.layout.include_recipe_info_accessible,
                R.layout.include_recipe_info});
        // Views that have ids but no binding expressions are mapped to slots 19 to 23, so the base
        // class fields for them can still be filled from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 19);
        sViewsWithIds.put(R.id.detail_disclaimer, 20);
        sViewsWithIds.put(R.id.climateInfo, 21);
        sViewsWithIds.put(R.id.climateInfoAccessible, 22);
        sViewsWithIds.put(R.id.descriptionButtons, 23);
    }

    public IncludeRecipeDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 24 entries indexed by the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private IncludeRecipeDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (androidx.compose.ui.platform.ComposeView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (se.valsanix.handla.databinding.IncludeRecipeInfoBinding) bindings[18]
            , (se.valsanix.handla.databinding.IncludeRecipeInfoAccessibleBinding) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // The layout tags that were used to locate each bound view are cleared once the views are
        // held in fields.
        this.cardTitle.setTag(null);
        this.climateIcon.setTag(null);
        this.climateIconAccessible.setTag(null);
        this.climateText.setTag(null);
        this.climateTextAccessible.setTag(null);
        this.description.setTag(null);
        this.detailDivider.setTag(null);
        this.errorAlertTop.setTag(null);
        this.keyMark.setTag(null);
        this.links.setTag(null);
        this.ratingBar.setTag(null);
        this.recipeCommentIcon.setTag(null);
        this.recipeCommentsText.setTag(null);
        this.recipeDetailHeaderWrapper.setTag(null);
        // The included bindings are attached as contained bindings instead of having their tags
        // cleared, which ties them to this binding as their container.
        setContainedBinding(this.recipeInfo);
        setContainedBinding(this.recipeInfoAccessible);
        this.recipeInfoWrapper.setTag(null);
        this.recipeRatingsText.setTag(null);
        this.userRatingText.setTag(null);
        // The root tag stores this binding on the root view; invalidateAll then forces a complete
        // first pass even before any view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 replaces any pending bits; every top-level mask tested in
                // executeBindings includes 0x100, so the next pass recomputes and rewrites all
                // views.
                mDirtyFlags = 0x100L;
        }
        // Children are invalidated too because their bindings run from executeBindingsOn at the
        // end of this binding's pass.
        recipeInfoAccessible.invalidateAll();
        recipeInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or either included binding still has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recipeInfoAccessible.hasPendingBindings()) {
            return true;
        }
        if (recipeInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the id of the viewModel variable
        if (33 == variableId) {
            setViewModel((se.valsanix.handla.recipes.RecipeDetailViewModel) variable);
        }
        else {
            // Any other id returns false so the caller knows this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable se.valsanix.handla.recipes.RecipeDetailViewModel ViewModel) {
        // The reference is stored before the flag so the pass triggered by requestRebind reads the
        // new view model; 0x80 is part of every top-level mask in executeBindings, so a new view
        // model recomputes everything and re-registers all observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        recipeInfoAccessible.setLifecycleOwner(lifecycleOwner);
        recipeInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (1, 2,
        // 3, 5, 6) or the slot of an included binding (0, 4); each handler sets its own bit, e.g.
        // a new comments list sets 0x20, which only the comment section of executeBindings tests.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipeInfoAccessible((se.valsanix.handla.databinding.IncludeRecipeInfoAccessibleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRecipe((androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe>) object, fieldId);
            case 2 :
                return onChangeViewModelAccessibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelUserRating((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 4 :
                return onChangeRecipeInfo((se.valsanix.handla.databinding.IncludeRecipeInfoBinding) object, fieldId);
            case 5 :
                return onChangeViewModelComments((androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLoadingUserRating((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipeInfoAccessible(se.valsanix.handla.databinding.IncludeRecipeInfoAccessibleBinding RecipeInfoAccessible, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the binding dirty; returning true
        // makes the base class request a rebind.
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipe(androidx.lifecycle.LiveData<se.valsanix.handla.recipes.api2.RecipeV2.Recipe> ViewModelRecipe, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAccessibility, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserRating(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelUserRating, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecipeInfo(se.valsanix.handla.databinding.IncludeRecipeInfoBinding RecipeInfo, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComments(androidx.lifecycle.LiveData<java.util.List<se.valsanix.handla.recipes.api2.RecipeV2.RecipeComment>> ViewModelComments, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingUserRating(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingUserRating, int fieldId) {
        if (fieldId == se.valsanix.handla.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1 to 0x80 are input changes (included accessible binding, recipe, accessibility,
        // user rating, included info binding, comments, loading, view model) and 0x100 is
        // invalidateAll. Bits 0x200 to 0x100000 are set only within this pass, in pairs, to record
        // which branch of a condition was taken: climate choice, bags, loading, user rating
        // presence, comments, bags or buffe.
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so a change that arrives during the pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once; if it is null every value below keeps its default, e.g. the
        // title is null, the counts show "0" and the header wrapper is hidden.
        RecipeDetailViewModel viewModel = this.mViewModel;
        LiveData<RecipeV2.Recipe> viewModelRecipe = null;
        RecipeV2.Recipe recipe = null;
        Boolean accessibility = null;
        RecipeV2.RecipeDetail details = null;
        boolean hasBags = false;
        MutableLiveData<Float> viewModelUserRating = null;
        Float userRatingValue = null;
        String userRatingString = null;
        boolean recipeNotNull = false;
        boolean goodClimateChoice = false;
        String title = null;
        String numberOfUserRatingsString = null;
        String preambleHTML = null;
        boolean notLoadingUserRating = false;
        boolean keyHole = false;
        float averageRating = 0.0f;
        boolean hasUserRating = false;
        String commentCountString = null;
        int commentIconColor = 0;

        // 0x1ee covers every input except the two included bindings, whose changes are applied by
        // their own passes.
        if ((dirtyFlags & 0x1eeL) != 0) {

            // 0x186 means the recipe or accessibility LiveData changed; both are read together
            // because the links adapter needs both.
            if ((dirtyFlags & 0x186L) != 0) {
                LiveData<Boolean> viewModelAccessibility = null;
                if (viewModel != null) {
                    // read viewModel.recipe
                    viewModelRecipe = viewModel.recipe();
                    // read viewModel.accessibility
                    viewModelAccessibility = viewModel.accessibility();
                }
                // Registering each LiveData in its slot makes its later emissions reach
                // onFieldChange with that slot id.
                updateLiveDataRegistration(1, viewModelRecipe);
                updateLiveDataRegistration(2, viewModelAccessibility);

                if (viewModelRecipe != null) {
                    // read viewModel.recipe.getValue()
                    recipe = viewModelRecipe.getValue();
                }
                if (viewModelAccessibility != null) {
                    // read viewModel.accessibility.getValue()
                    accessibility = viewModelAccessibility.getValue();
                }

                // 0x182 narrows to recipe changes, since every value derived in this block comes
                // from the recipe alone.
                if ((dirtyFlags & 0x182L) != 0) {
                    int numberOfUserRatings = 0;
                    if (recipe != null) {
                        details = recipe.getDetails();
                        keyHole = recipe.isKeyHole();
                        goodClimateChoice = recipe.isGoodClimateChoice();
                        title = recipe.getTitle();
                        numberOfUserRatings = recipe.getNumberOfUserRatings();
                        averageRating = recipe.getAverageRating();
                    }
                    // Records which side of the climate check applies, so the climate text step
                    // further down runs only for a good climate choice.
                    if (goodClimateChoice) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }

                    // read viewModel.recipe.getValue() != null
                    recipeNotNull = recipe != null;

                    RecipeV2.GroceryBags groceryBags = null;
                    if (details != null) {
                        // read viewModel.recipe.getDetails().getGroceryBags()
                        groceryBags = details.getGroceryBags();
                        // read viewModel.recipe.getDetails().getPreambleHTML()
                        preambleHTML = details.getPreambleHTML();
                    }

                    numberOfUserRatingsString = String.valueOf(numberOfUserRatings);

                    List<RecipeV2.Bag> bags = null;
                    if (groceryBags != null) {
                        // read viewModel.recipe.getDetails().getGroceryBags().getBags()
                        bags = groceryBags.getBags();
                    }

                    // A null or empty bag list counts as no bags; e.g. null groceryBags gives bags
                    // null, size 0, hasBags false and bit 0x800, which later enables the buffe
                    // check.
                    hasBags = (bags != null ? bags.size() : 0) > 0;
                    if (hasBags) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

            // 0x18a includes the recipe bit as well as the user rating bit because the shown
            // rating falls back to the recipe average.
            if ((dirtyFlags & 0x18aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userRating
                    viewModelUserRating = viewModel.getUserRating();
                }
                updateLiveDataRegistration(3, viewModelUserRating);
                if (viewModelUserRating != null) {
                    // read viewModel.userRating.getValue()
                    userRatingValue = viewModelUserRating.getValue();
                }

                // read safeUnbox(viewModel.userRating.getValue()) != 0.0f
                hasUserRating = ViewDataBinding.safeUnbox(userRatingValue) != 0.0f;
                // A null rating unboxes to 0.0f, so both null and an explicit 0.0f count as no
                // user rating and set 0x8000, which selects the average rating below.
                if (hasUserRating) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // The text depends only on the user rating, so 0x188 skips it when only the recipe
                // changed.
                if ((dirtyFlags & 0x188L) != 0) {
                    int userRatingInt = 0;
                    // The fraction is truncated for the plural lookup: 3.7f gives 3 as both the
                    // quantity and the format argument.
                    if (userRatingValue != null) {
                        userRatingInt = userRatingValue.intValue();
                    }

                    // read userRatingText.getResources().getQuantityString(R.plurals.user_rating, rating, rating)
                    userRatingString = userRatingText.getResources().getQuantityString(R.plurals.user_rating, userRatingInt, userRatingInt);
                }
            }

            // The comment count and icon color come only from the comments LiveData; a null list
            // counts as 0 comments, giving "0" and the recipe_property color.
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<List<RecipeV2.RecipeComment>> viewModelComments = null;
                if (viewModel != null) {
                    // read viewModel.comments
                    viewModelComments = viewModel.comments();
                }
                updateLiveDataRegistration(5, viewModelComments);

                List<RecipeV2.RecipeComment> comments = null;
                if (viewModelComments != null) {
                    // read viewModel.comments.getValue()
                    comments = viewModelComments.getValue();
                }

                int commentCount = 0;
                if (comments != null) {
                    // read viewModel.comments.getValue().size()
                    commentCount = comments.size();
                }

                boolean hasComments = commentCount > 0;
                commentCountString = String.valueOf(commentCount);
                if (hasComments) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                // read viewModel.comments.getValue().size() > 0 ? @color/ica_red : @color/recipe_property
                commentIconColor = getColorFromResource(recipeCommentIcon, hasComments ? R.color.ica_red : R.color.recipe_property);
            }

            // The loading state and the user rating together decide whether the error alert shows,
            // so this block runs when either changes (0x1c8).
            if ((dirtyFlags & 0x1c8L) != 0) {
                LiveData<Boolean> viewModelIsLoadingUserRating = null;
                if (viewModel != null) {
                    // read viewModel.isLoadingUserRating
                    viewModelIsLoadingUserRating = viewModel.isLoadingUserRating();
                }
                updateLiveDataRegistration(6, viewModelIsLoadingUserRating);

                // read safeUnbox(viewModel.isLoadingUserRating.getValue())
                boolean loadingUserRating = ViewDataBinding.safeUnbox(viewModelIsLoadingUserRating != null ? viewModelIsLoadingUserRating.getValue() : null);

                // A null loading value unboxes to false, so an unknown state counts as not loading
                // and sets 0x4000.
                notLoadingUserRating = !loadingUserRating;
                if (notLoadingUserRating) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }

        // read viewModel.recipe.getDetails().getBuffe() != null, only needed when there are no bags
        boolean hasBuffe = (dirtyFlags & 0x800L) != 0 && (details != null ? details.getBuffe() : null) != null;

        // When only the user rating changed, the recipe block above was skipped, so the recipe is
        // read again here to supply its average rating for the fallback.
        if ((dirtyFlags & 0x8000L) != 0) {
            // no user rating: fall back to the recipe's average rating
            if (viewModel != null) {
                viewModelRecipe = viewModel.recipe();
            }
            updateLiveDataRegistration(1, viewModelRecipe);
            if (viewModelRecipe != null) {
                recipe = viewModelRecipe.getValue();
            }
            if (recipe != null) {
                averageRating = recipe.getAverageRating();
            }
        }

        boolean showUserRatingError = false;
        // 0x14000 means a user rating exists or loading has finished; the rating is re-read
        // because the user rating block is skipped when only the loading state changed.
        if ((dirtyFlags & 0x14000L) != 0) {
            if (viewModel != null) {
                viewModelUserRating = viewModel.getUserRating();
            }
            updateLiveDataRegistration(3, viewModelUserRating);
            if (viewModelUserRating != null) {
                userRatingValue = viewModelUserRating.getValue();
            }
            // read viewModel.userRating.getValue() == null while not loading
            showUserRatingError = (dirtyFlags & 0x4000L) != 0 && userRatingValue == null;
        }

        boolean showClimateText = false;
        // Climate text is shown only for a good climate choice that is not also a key hole recipe.
        if ((dirtyFlags & 0x400L) != 0) {
            // read !viewModel.recipe.isKeyHole
            showClimateText = !keyHole;
        }

        boolean hasBagsOrBuffe = false;
        if ((dirtyFlags & 0x182L) != 0) {
            // Other recipes force the climate text off, since the 0x400 step above does not run
            // for them.
            if (!goodClimateChoice) {
                showClimateText = false;
            }
            // Bit 0x80000 (neither bags nor buffe) gates the sponsorship lookup, so sponsorship is
            // read only when both of the others are absent.
            hasBagsOrBuffe = hasBags || hasBuffe;
            if (hasBagsOrBuffe) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }

        // The alert shows only when this pass touches the error view and loading is done; e.g. not
        // loading with a null rating gives true, while a loading value of true clears it.
        if ((dirtyFlags & 0x1c8L) == 0 || !notLoadingUserRating) {
            showUserRatingError = false;
        }

        float rating = 0.0f;
        // E.g. a user rating of 4.0f shows 4.0, while a null or 0.0f user rating shows the recipe
        // average such as 3.5f; hasUserRating true implies the value is non-null, so floatValue
        // never sees null.
        if ((dirtyFlags & 0x18aL) != 0) {
            // read safeUnbox(viewModel.userRating.getValue()) != 0.0f ? viewModel.userRating.getValue() : viewModel.recipe.getAverageRating()
            rating = ViewDataBinding.safeUnbox(Float.valueOf(hasUserRating ? userRatingValue.floatValue() : averageRating));
        }

        // read viewModel.recipe.getDetails().getSponsorship() != null, only needed without bags or buffe
        boolean hasSponsorship = (dirtyFlags & 0x80000L) != 0 && (details != null ? details.getSponsorship() : null) != null;

        boolean showLinks = false;
        // Links and the divider show when any of bags, buffe or sponsorship is present.
        if ((dirtyFlags & 0x182L) != 0) {
            showLinks = hasBagsOrBuffe || hasSponsorship;
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {
            // Each view is written only under the same mask that guarded the computation of its
            // inputs, so views whose inputs did not change are left untouched.
            TextViewBindingAdapter.setText(this.cardTitle, title);
            BindingAdapters.bindVisibility(this.climateIcon, goodClimateChoice, false);
            BindingAdapters.bindVisibility(this.climateIconAccessible, goodClimateChoice, false);
            BindingAdapters.bindVisibility(this.climateText, showClimateText, false);
            BindingAdapters.bindVisibility(this.climateTextAccessible, showClimateText, false);
            BindingAdapters.setText(this.description, preambleHTML, true);
            BindingAdapters.bindVisibility(this.detailDivider, showLinks, true);
            BindingAdapters.bindVisibility(this.keyMark, keyHole, false);
            BindingAdapters.bindVisibility(this.links, showLinks, false);
            RatingBindingAdapters.averageRating(this.ratingBar, averageRating);
            // The whole header is hidden while the recipe LiveData holds null.
            BindingAdapters.bindVisibility(this.recipeDetailHeaderWrapper, recipeNotNull, false);
            TextViewBindingAdapter.setText(this.recipeRatingsText, numberOfUserRatingsString);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {
            BindingAdapters.bindVisibility(this.errorAlertTop, showUserRatingError, false);
        }
        if ((dirtyFlags & 0x186L) != 0) {
            // Runs on a recipe or accessibility change, since the links depend on both values.
            RecipeBindingAdapters.bindRecipeLinks(this.links, recipe, accessibility);
        }
        if ((dirtyFlags & 0x18aL) != 0) {
            RatingBarBindingAdapter.setRating(this.ratingBar, rating);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            RatingBindingAdapters.userRating(this.ratingBar, userRatingValue);
            TextViewBindingAdapter.setText(this.userRatingText, userRatingString);
            BindingAdapters.bindVisibility(this.userRatingText, hasUserRating, false);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapters.bindTint(this.recipeCommentIcon, commentIconColor);
            TextViewBindingAdapter.setText(this.recipeCommentsText, commentCountString);
        }
        // Included bindings receive the view model only when it changed or on a full invalidate.
        if ((dirtyFlags & 0x180L) != 0) {
            this.recipeInfo.setViewModel(viewModel);
            this.recipeInfoAccessible.setViewModel(viewModel);
        }
        // The children's pending bindings run last, after they have received the view model.
        executeBindingsOn(this.recipeInfoAccessible);
        executeBindingsOn(this.recipeInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
