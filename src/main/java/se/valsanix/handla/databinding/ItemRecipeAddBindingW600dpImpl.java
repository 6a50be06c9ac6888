/*
 * Binds one recipe item in the wider layout variant to two inputs: a nullable added flag and a
 * nullable recipe. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and pushes
 * only the affected values into the views. In mDirtyFlags, bit 0x1 marks the added flag, 0x2 the
 * recipe and 0x4 a full refresh from invalidateAll. So mask 0x5 means "added or everything" and
 * 0x6 means "recipe or everything". Higher bits are set only inside one pass to record which side
 * of a condition was taken.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.valsanix.handla.R;

public class ItemRecipeAddBindingW600dpImpl extends ItemRecipeAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array (slots 18 to 25); mapBindings fills
        // the lower slots from the bound views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(R.id.recipeRatingGroup, 19);
        sViewsWithIds.put(R.id.commentGroup, 20);
        sViewsWithIds.put(R.id.recipe_comment_icon, 21);
        sViewsWithIds.put(R.id.iconsGroup, 22);
        sViewsWithIds.put(R.id.footer, 23);
        sViewsWithIds.put(R.id.timeIcon, 24);
        sViewsWithIds.put(R.id.ingredientIcon, 25);
    }
    /**
     * Root view and three rows bound by this class alone; the parent binding has no fields for
     * them.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    // mapping of each property ID / bind action to a dirty flag (long) that need to be updated if this property is somehow dependent upon
    private long mDirtyFlags = -1L;

    public ItemRecipeAddBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the total slot count, one more than the highest slot index used (25).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemRecipeAddBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the parent is the count of observed local fields, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tag each bound view carried, now that the view is held in a field.
        this.climateIcon.setTag(null);
        this.commentText.setTag(null);
        this.constraintLayout2.setTag(null);
        this.cookingTime.setTag(null);
        this.ingredientsText.setTag(null);
        this.keyMark.setTag(null);
        this.level.setTag(null);
        this.levelIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.ratingBar.setTag(null);
        this.recipeAdd.setTag(null);
        this.recipePhoto.setTag(null);
        this.recipeRatingsText.setTag(null);
        this.title.setTag(null);
        this.userRatingText.setTag(null);
        // Runs after every field is assigned, so the first binding pass sees no unset views.
        setRootTag(root);
        // Replaces the initial all-ones flag value with 0x4 alone, so the first pass binds every
        // view, including the one-time image setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 is covered by both the 0x5 and 0x6 masks, so
                // any pending work is still redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still unhandled, including a refresh that has been
            // requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the added flag and 22 is the recipe; any other id is ignored and
        // reported as not set by returning false.
        if (1 == variableId) {
            setAdded((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setRecipe((se.valsanix.handla.recipes.api2.RecipeV2.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdded(@Nullable java.lang.Boolean Added) {
        this.mAdded = Added;
        synchronized(this) {
            // The flag is updated under the lock because executeBindings reads and clears it under
            // the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and zeroes them in one locked step; a setter that runs during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean added = mAdded;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe recipe = mRecipe;
        android.graphics.drawable.Drawable recipeAddDrawable = null;
        android.graphics.drawable.Drawable constraintLayout2Background = null;
        boolean addedSafeUnbox = false;
        int recipeIngredientCount = 0;
        java.lang.Integer recipeUserRating = null;
        int recipeCommentCount = 0;
        java.lang.String recipeDifficulty = null;
        java.lang.String recipeCookingTime = null;
        boolean recipeKeyHole = false;
        java.lang.String imageUrl = null;
        int recipeNumberOfUserRatings = 0;
        float recipeAverageRating = 0;
        boolean recipeIsGoodClimateChoice = false;
        java.lang.String recipeCookingTimeAbbreviated = null;
        java.lang.String recipeTitle = null;
        java.lang.String recipeIngredientCountText = null;
        boolean recipeHasIngredients = false;
        boolean recipeUserRatingBoolean = false;
        float recipeUserRatingFloat = 0;
        boolean recipeUserRatingVisible = false;
        boolean recipeUserRatingNonZero = false;
        boolean recipeDifficultyNotEmpty = false;
        boolean recipeCookingTimeNotEmpty = false;
        java.lang.String valueOfRecipeCommentCount = null;
        java.lang.String valueOfRecipeNumberOfUserRatings = null;
        float ratingBarRating = 0;
        int ratingBarUserRating = 0;
        java.lang.String userRatingQuantityText = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // read safeUnbox(added)
                addedSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(added);
            if((dirtyFlags & 0x5L) != 0) {
                if(addedSafeUnbox) {
                        // Records which branch of added was taken (0x400/0x40 for true, 0x200/0x20
                        // for false); none of these bits is tested again in this method.
                        dirtyFlags |= 0x440L;
                }
                else {
                        dirtyFlags |= 0x220L;
                }
            }
                // read added ? @drawable/ic_check : @drawable/ic_plus
            recipeAddDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(recipeAdd.getContext(), addedSafeUnbox ? R.drawable.ic_check : R.drawable.ic_plus);
                // read added ? @drawable/bg_recipe_added : @drawable/bg_recipe_add
            constraintLayout2Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(constraintLayout2.getContext(), addedSafeUnbox ? R.drawable.bg_recipe_added : R.drawable.bg_recipe_add);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null recipe every value keeps its default: counts 0, strings null,
                // booleans false and ratings 0.
                if (recipe != null) {
                    // read recipe.ingredientCount
                    recipeIngredientCount = recipe.getIngredientCount();
                    // read recipe.userRating
                    recipeUserRating = recipe.getUserRating();
                    // read recipe.commentCount
                    recipeCommentCount = recipe.getCommentCount();
                    // read recipe.difficulty
                    recipeDifficulty = recipe.getDifficulty();
                    // read recipe.cookingTime
                    recipeCookingTime = recipe.getCookingTime();
                    // read recipe.keyHole
                    recipeKeyHole = recipe.isKeyHole();
                    // read recipe.imageUrl
                    imageUrl = recipe.getImageUrl();
                    // read recipe.numberOfUserRatings
                    recipeNumberOfUserRatings = recipe.getNumberOfUserRatings();
                    // read recipe.averageRating
                    recipeAverageRating = recipe.getAverageRating();
                    // read recipe.isGoodClimateChoice
                    recipeIsGoodClimateChoice = recipe.isGoodClimateChoice();
                    // read recipe.cookingTimeAbbreviated
                    recipeCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }
                // Formatted even when the recipe is null, in which case the count shown is 0.
                recipeIngredientCountText = java.lang.String.format(ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format_short), java.lang.Integer.valueOf(recipeIngredientCount));
                // read recipeIngredientCount > 0
                recipeHasIngredients = recipeIngredientCount > 0;
                // read recipe.userRating != null
                recipeUserRatingBoolean = (recipeUserRating) != (null);
                // read String.valueOf(recipe.commentCount)
                valueOfRecipeCommentCount = java.lang.String.valueOf(recipeCommentCount);
                // read String.valueOf(recipe.numberOfUserRatings)
                valueOfRecipeNumberOfUserRatings = java.lang.String.valueOf(recipeNumberOfUserRatings);
            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x1000 is set only when the user rating is non-null; the plural text below
                // reads the rating's value only under that bit, so it is never unboxed from null.
                if(recipeUserRatingBoolean) {
                        dirtyFlags |= 0x1100L;
                }
                else {
                        dirtyFlags |= 0x880L;
                }
            }
                if (recipeUserRating != null) {
                    // read recipe.userRating.floatValue()
                    recipeUserRatingFloat = recipeUserRating.floatValue();
                }
                // read !recipe.difficulty.equals("")
                recipeDifficultyNotEmpty = !((recipeDifficulty) != null ? recipeDifficulty.equals("") : false);
                // read !recipe.cookingTime.equals("")
                recipeCookingTimeNotEmpty = !((recipeCookingTime) != null ? recipeCookingTime.equals("") : false);
                // read safeUnbox(recipe.userRating) != 0
                recipeUserRatingVisible = androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRating) != 0;
                // read recipe.userRating.floatValue() != 0
                recipeUserRatingNonZero = recipeUserRatingFloat != 0;
            if((dirtyFlags & 0x6L) != 0) {
                if(recipeUserRatingNonZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // the user's own rating takes precedence over the average rating
                ratingBarRating = recipeUserRatingNonZero ? recipeUserRatingFloat : recipeAverageRating;
                // read recipe.userRating != null ? recipe.userRating : 0
                ratingBarUserRating = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(recipeUserRatingBoolean ? recipeUserRating.intValue() : 0));
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read @plurals/user_rating with recipe.userRating
                userRatingQuantityText = userRatingText.getResources().getQuantityString(R.plurals.user_rating, recipeUserRating.intValue(), recipeUserRating);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With no user rating, the text uses the quantity-0 form of the same plural.
            if (!recipeUserRatingBoolean) {
                    // read @plurals/user_rating with 0
                    userRatingQuantityText = userRatingText.getResources().getQuantityString(R.plurals.user_rating, 0, java.lang.Integer.valueOf(0));
            }
        }
        else {
            // When the recipe bits are clean, the text is not rebound, so this null value is never
            // applied.
            userRatingQuantityText = null;
        }
        // Every recipe-dependent view is rebound together whenever the recipe changes or a full
        // refresh runs.
        if ((dirtyFlags & 0x6L) != 0) {
            se.valsanix.handla.BindingAdapters.bindVisibility(this.climateIcon, recipeIsGoodClimateChoice, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, valueOfRecipeCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientsText, recipeIngredientCountText);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.keyMark, recipeKeyHole, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, recipeDifficulty);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.levelIndicator, recipeDifficulty);
            // The cooking-time, ingredient and difficulty rows are shown or hidden as whole rows,
            // not just their text.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView11, recipeCookingTimeNotEmpty, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView13, recipeHasIngredients, false);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView15, recipeDifficultyNotEmpty, false);
            // The bar gets the chosen display rating first, then the raw user rating, then the
            // average; the three calls run in that order.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarRating);
            this.ratingBar.setUserRating(ratingBarUserRating);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.averageRating(this.ratingBar, recipeAverageRating);
            // The progress bar is handed in together with the image URL, alongside the photo view.
            se.valsanix.handla.BindingAdapters.bindImageUrl(this.recipePhoto, imageUrl, this.progressBar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeRatingsText, valueOfRecipeNumberOfUserRatings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, recipeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingText, userRatingQuantityText);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.userRatingText, recipeUserRatingVisible, false);
        }
        // Background, icon and activated state of the add control change only with the added flag
        // or a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout2, constraintLayout2Background);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.recipeAdd, recipeAddDrawable);
            se.valsanix.handla.BindingAdapters.bindActivated(this.recipeAdd, addedSafeUnbox);
        }
        // Runs only on a full refresh, never on a recipe change. It passes null for the two image
        // arguments and the default corner radius read from resources.
        if ((dirtyFlags & 0x4L) != 0) {
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, null, null, this.recipePhoto.getResources().getDimension(R.dimen.default_corner_radius));
        }
    }
}
