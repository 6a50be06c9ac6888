/*
 * Binds one recipe object to the views of a search-result card: it reads the recipe's fields,
 * turns them into text, visibility and rating values, and pushes them into views held by the
 * parent binding and by this class. setRecipe, or setVariable with id 22, stores the recipe, sets
 * a dirty bit and requests a rebind. The later executeBindings pass takes a copy of the bits,
 * clears them, and re-applies every recipe-driven view. A full invalidation also re-runs the photo
 * binding, which a recipe change alone does not trigger. The bits in mDirtyFlags are the state the
 * setters and the binding pass share, and each access after construction locks on this.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemSearchRecipeBindingImpl extends ItemSearchRecipeBinding {

    /**
     * The layout includes no child layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the ids of views that carry no binding expression their slots, 16 to 27, in the
     * 28-slot array that mapBindings fills; the 16 views in slots 0 to 15 are the ones that
     * receive values.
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
     * Slots 0, 9, 11 and 13 are not handed to the parent constructor, so the root card and these
     * three rows are kept here; the rows are only ever shown or hidden.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Builds the 28-slot view array from the inflated tree, using the id table for slots 16 to 27,
     * and hands it to the private constructor.
     */
    public ItemSearchRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 24 slots to the parent in its parameter order with a local field count of zero, then
     * assigns the four local fields from the remaining slots.
     */
    private ItemSearchRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tag on each of the 16 value-receiving views once slot mapping is finished;
        // each final local field is assigned from its slot before its own tag is cleared.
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
        // Records this binding on the root view, then schedules the first full pass so the views
        // are filled even if no recipe is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the bits with 0x2 rather than adding to them; a pending 0x1 is not lost
        // because every recipe-driven step in executeBindings tests 0x3, which 0x2 alone
        // satisfies.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits are checked, since there are no included child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 22 is accepted and routed to setRecipe; any other id returns false and
     * changes nothing, and a value that is not a Recipe fails the cast with ClassCastException.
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
        // The field is written before the bit is set, so the pass the bit triggers reads the new
        // recipe; null is allowed and binds the defaults.
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, as the parent was given a local field count of zero, so a
     * field change never dirties this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setRecipe call made during this pass sets a
        // fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at the value that stands when the recipe is null: counts 0, ratings
        // 0f, booleans false and strings null.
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

        // Either bit 0x1 (new recipe) or 0x2 (full rebind) recomputes every recipe-derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null recipe these reads are skipped, so the ingredient text is still
                // formatted with count 0, the counts read "0" and the title and difficulty stay
                // null.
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


                // userRating is a nullable Integer: null leaves 0f here, and safeUnbox likewise
                // yields 0 for the plural text and its visibility; e.g. 4 becomes 4.0f here and
                // selects the plural form for 4.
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
            // The choice bits 0x8 and 0x4 go only into the local copy, never into mDirtyFlags, so
            // they last for this pass; exactly one is set whenever the recipe values are
            // recomputed.
            if((dirtyFlags & 0x3L) != 0) {
                // Example: userRating 3 gives 3.0f, which is nonzero, so 0x8 picks the user
                // rating; userRating null or 0 gives 0f, so 0x4 picks the average.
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
        // If neither choice bit is set, bits 0x1 and 0x2 were both clear, so the 0x3 block below
        // is skipped as well and the 0f default is never applied.
        if ((dirtyFlags & 0x4L) != 0) {

            recipeAverageRatingRecipeUserRating = recipeAverageRating;
        }

        // Runs under the same 0x1-or-0x2 condition as the computation block, so every value used
        // here was computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            se.valsanix.handla.BindingAdapters.bindVisibility(this.climateIcon, boolRecipeGoodClimateChoice, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, recipeCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            // Example: ingredientCount 8 is formatted into the short count string from resources;
            // a null recipe formats it with 0 instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientsText, stringFormatRecipeIngredientsTextRecipeIngredientCount);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.keyMark, boolRecipeKeyHole, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, recipeDifficulty);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.levelIndicator, recipeDifficulty);
            // The ingredient row is visible only for a count above 0, so 0 or a null recipe hides
            // it.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView11, boolRecipeIngredientCount, false);
            // A difficulty of "" hides its row after the negation above; a null difficulty leaves
            // the equality test false, so after negation the row is visible with null text.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView13, boolRecipeDifficulty, false);
            // Visibility of the time row follows cookingTime by the same rule as difficulty, while
            // the text shown in it comes from cookingTimeAbbreviated.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView9, boolRecipeCookingTime, false);
            // The bar gets the value picked by bits 0x8 and 0x4, and in the next two calls also
            // the raw user rating and the average, each passed separately.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, recipeAverageRatingRecipeUserRating);
            this.ratingBar.setUserRating(recipeUserRating);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.averageRating(this.ratingBar, recipeAverageRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeRatingsText, recipeNumberOfUserRatings1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, recipeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingText, recipeUserRating3);
            // The plural text is visible only when the unboxed user rating is nonzero, so null or
            // 0 hides it.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.userRatingText, boolRecipeUserRatingNum0, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only bit 0x2, set by invalidateAll, binds the photo, passing null for the two middle
            // arguments and the corner radius as a float pixel size from the default_corner_radius
            // dimension; setRecipe sets only 0x1 and leaves the photo as it was.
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
