/*
 * Binds a recipe object to a search-result card by the same slot table, dirty bits and value rules
 * as ItemSearchRecipeBindingImpl: recipe fields become text, visibility and rating values for
 * views held by the parent binding and by four local fields. setRecipe, or setVariable with id 22,
 * stores the recipe, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings copies and clears the bits, recomputes and applies all recipe-driven values when
 * either bit is set, and binds the photo only for 0x2. mDirtyFlags is the state shared by the
 * setters and the binding pass, accessed under a lock on this after construction.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemSearchRecipeBindingW600dpImpl extends ItemSearchRecipeBinding {

    /**
     * No child layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 16 to 27 of the 28-slot view array to the id-bearing views that receive no
     * values; slots 0 to 15 hold the 16 views that do.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(se.valsanix.handla.R.id.recipePhotoWrapper, 16);
        sViewsWithIds.put(se.valsanix.handla.R.id.recipe_photo_label, 17);
        sViewsWithIds.put(se.valsanix.handla.R.id.recipe_favorite, 18);
        sViewsWithIds.put(se.valsanix.handla.R.id.recipe_more, 19);
        sViewsWithIds.put(se.valsanix.handla.R.id.progressBar, 20);
        sViewsWithIds.put(se.valsanix.handla.R.id.recipeRatingGroup, 21);
        sViewsWithIds.put(se.valsanix.handla.R.id.commentGroup, 22);
        sViewsWithIds.put(se.valsanix.handla.R.id.recipe_comment_icon, 23);
        sViewsWithIds.put(se.valsanix.handla.R.id.iconsGroup, 24);
        sViewsWithIds.put(se.valsanix.handla.R.id.footer, 25);
        sViewsWithIds.put(se.valsanix.handla.R.id.timeIcon, 26);
        sViewsWithIds.put(se.valsanix.handla.R.id.ingredientIcon, 27);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * The root card (slot 0) and the rows in slots 9, 11 and 13 never reach the parent
     * constructor, so they are kept here and only have their visibility bound.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Maps the inflated tree into 28 slots, consulting the id table for 16 to 27, and forwards the
     * array to the private constructor.
     */
    public ItemSearchRecipeBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Hands 24 slots to the parent in its parameter order with zero local fields, then fills the
     * four local fields from the rest.
     */
    private ItemSearchRecipeBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[20]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // After slot mapping, each of the 16 value-receiving views has its tag cleared; each local
        // field is assigned from its slot before its tag is cleared.
        this.climateIcon.setTag(null);
        this.commentText.setTag(null);
        this.cookingTime.setTag(null);
        this.ingredientsText.setTag(null);
        this.keyMark.setTag(null);
        this.level.setTag(null);
        this.levelIndicator.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.recipePhoto.setTag(null);
        this.recipeRatingsText.setTag(null);
        this.title.setTag(null);
        this.userRatingText.setTag(null);
        // Records this binding on the root view, then requests the initial full pass so the card
        // is filled even without a recipe.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the bits to 0x2 discards a pending 0x1, which is harmless because the recipe
        // steps in executeBindings check 0x3 and so also run on 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 22 goes to setRecipe and returns true; any other id is ignored and returns
     * false, and a non-Recipe value for id 22 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setRecipe((se.valsanix.handla.recipes.api2.RecipeV2.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe) {
        // Storing the recipe before marking bit 0x1 guarantees the triggered pass sees it; a null
        // recipe binds default values.
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * With a local field count of zero nothing is observed, so no field change ever marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed together under the lock, so any setter call during the pass
        // marks a new bit and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets bound for a null recipe: 0 and 0f for numbers, false for
        // flags, null for strings.
        int recipeIngredientCount = 0;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe recipe = mRecipe;
        float recipeUserRating = 0f;
        java.lang.String recipeIngredientsCountFormat = null;
        float recipeAverageRating = 0f;
        boolean boolRecipeGoodClimateChoice = false;
        java.lang.String recipeCookingTimeAbbreviated = null;
        java.lang.String recipeDifficulty = null;
        java.lang.String stringFormatRecipeIngredientsTextRecipeIngredientCount = null;
        java.lang.Integer recipeUserRating2 = null;
        java.lang.String recipeCommentCount = null;
        java.lang.String recipeCookingTime = null;
        int recipeNumberOfUserRatings = 0;
        boolean boolRecipeCookingTime = false;
        int recipeCommentCount1 = 0;
        boolean boolRecipeUserRatingNum0 = false;
        boolean boolUserRatingNum0 = false;
        java.lang.String recipeTitle = null;
        boolean boolRecipeDifficulty = false;
        java.lang.String recipeUserRating3 = null;
        java.lang.String recipeNumberOfUserRatings1 = null;
        boolean boolRecipeKeyHole = false;
        float recipeAverageRatingRecipeUserRating = 0f;
        boolean boolRecipeIngredientCount = false;
        int safeUnboxRecipeUserRating = 0;

        // Bit 0x1 or 0x2 triggers a full recomputation of the recipe-derived values.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the recipe is null, none of these getters runs, so the ingredient text is
                // formatted with 0 and both counts show "0".
                if (recipe != null) {
                    // read recipe.ingredientCount
                    recipeIngredientCount = recipe.getIngredientCount();
                    // read recipe.userRating
                    recipeUserRating2 = recipe.getUserRating();
                    // read recipe.commentCount
                    recipeCommentCount1 = recipe.getCommentCount();
                    // read recipe.difficulty
                    recipeDifficulty = recipe.getDifficulty();
                    // read recipe.cookingTime
                    recipeCookingTime = recipe.getCookingTime();
                    // read recipe.keyHole
                    boolRecipeKeyHole = recipe.isKeyHole();
                    // read recipe.numberOfUserRatings
                    recipeNumberOfUserRatings = recipe.getNumberOfUserRatings();
                    // read recipe.averageRating
                    recipeAverageRating = recipe.getAverageRating();
                    // read recipe.goodClimateChoice
                    boolRecipeGoodClimateChoice = recipe.isGoodClimateChoice();
                    // read recipe.cookingTimeAbbreviated
                    recipeCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }


                // read @string/recipe_ingredient_count_format_short
                recipeIngredientsCountFormat = ingredientsText.getResources().getString(se.valsanix.handla.R.string.recipe_ingredient_count_format_short);
            // read String.format(@string/recipe_ingredient_count_format_short, recipe.ingredientCount)
            stringFormatRecipeIngredientsTextRecipeIngredientCount = java.lang.String.format(recipeIngredientsCountFormat, recipeIngredientCount);
            // read recipe.ingredientCount > 0

            boolRecipeIngredientCount = recipeIngredientCount > 0;



            // read android.content.res.Resources.getQuantityString(android.content.res.Resources, @plurals/user_rating, recipe.userRating, recipe.userRating)
            userRatingText.getResources().getQuantityString(se.valsanix.handla.R.plurals.user_rating, androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRating2), recipeUserRating2);
            // read android.content.res.Resources.getQuantityString(userRatingText.getResources(), @plurals/user_rating, recipe.userRating, recipe.userRating)
            recipeUserRating3 = userRatingText.getResources().getQuantityString(se.valsanix.handla.R.plurals.user_rating, androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRating2), recipeUserRating2);
            // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.userRating)
            safeUnboxRecipeUserRating = androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRating2);
            // read String.valueOf(recipe.commentCount)
            recipeCommentCount = java.lang.String.valueOf(recipeCommentCount1);
            // read String.valueOf(recipe.numberOfUserRatings)
            recipeNumberOfUserRatings1 = java.lang.String.valueOf(recipeNumberOfUserRatings);


                // A null Integer user rating stays 0f here, and safeUnbox turns it into 0 for the
                // plural lookup and visibility; e.g. 5 becomes 5.0f and selects the plural form
                // for 5.
                if (recipeUserRating2 != null) {
                    // read recipe.userRating
                    recipeUserRating = recipeUserRating2.floatValue();
                }
            // read recipe.difficulty.equals("")
            boolRecipeDifficulty = recipeDifficulty != null? recipeDifficulty.equals("") : false;
            // read recipe.cookingTime.equals("")
            boolRecipeCookingTime = recipeCookingTime != null? recipeCookingTime.equals("") : false;
            // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.userRating) != 0
            boolRecipeUserRatingNum0 = safeUnboxRecipeUserRating != 0F;
            // read recipe.userRating != 0

            boolUserRatingNum0 = recipeUserRating != 0F;
            // 0x8 or 0x4 is added only to the local copy, so the choice never persists past this
            // pass; whenever the recipe values are recomputed exactly one of the two is set.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: userRating 2 gives 2.0f, nonzero, so 0x8 and the bar shows 2; a null or
                // 0 rating gives 0f, so 0x4 and the bar shows the average.
                if (boolUserRatingNum0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !recipe.cookingTime.equals("")
                boolRecipeCookingTime = !boolRecipeCookingTime;
                // read !recipe.difficulty.equals("")
                boolRecipeDifficulty = !boolRecipeDifficulty;
        }
        // the rating bar shows the user's own rating if set, otherwise the average
        if ((dirtyFlags & 0x8L) != 0) {

            recipeAverageRatingRecipeUserRating = recipeUserRating;
        }
        // Neither choice bit is set only when 0x1 and 0x2 are both clear, and then the apply block
        // below is skipped, so the 0f default is not shown.
        if ((dirtyFlags & 0x4L) != 0) {

            recipeAverageRatingRecipeUserRating = recipeAverageRating;
        }

        // Guarded by the same 0x3 test as the computation block, so all values applied here are
        // fresh.
        if ((dirtyFlags & 0x3L) != 0) {

            se.valsanix.handla.BindingAdapters.bindVisibility(this.climateIcon, boolRecipeGoodClimateChoice, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, recipeCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            // Example: ingredientCount 12 is passed to String.format with the short count
            // resource; a missing recipe passes 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientsText, stringFormatRecipeIngredientsTextRecipeIngredientCount);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.keyMark, boolRecipeKeyHole, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, recipeDifficulty);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.levelIndicator, recipeDifficulty);
            // The ingredient row is shown only when the count is above 0.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView11, boolRecipeIngredientCount, false);
            // Difficulty "" hides the row after negation; a null difficulty makes the equality
            // test false, so after negation the row is shown with null text.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView13, boolRecipeDifficulty, false);
            // The time row's visibility is decided by cookingTime, though its text comes from
            // cookingTimeAbbreviated.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView9, boolRecipeCookingTime, false);
            // The bar gets the chosen rating here, then the raw user rating and the average in the
            // next two calls.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, recipeAverageRatingRecipeUserRating);
            this.ratingBar.setUserRating(recipeUserRating);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.averageRating(this.ratingBar, recipeAverageRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeRatingsText, recipeNumberOfUserRatings1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, recipeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingText, recipeUserRating3);
            // The plural text is hidden when the unboxed rating is 0, which includes a null
            // rating.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.userRatingText, boolRecipeUserRatingNum0, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The photo is bound only on bit 0x2 from invalidateAll, with null for two arguments
            // and a float pixel corner radius from default_corner_radius; a later setRecipe does
            // not rebind it.
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, null, null, recipePhoto.getResources().getDimension(R.dimen.default_corner_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipe
        flag 1 (0x2L): full rebind (recipe image)
        flag 2 (0x4L): recipe.userRating == 0, rating bar shows recipe.averageRating
        flag 3 (0x8L): recipe.userRating != 0, rating bar shows recipe.userRating
    flag mapping end*/
}
