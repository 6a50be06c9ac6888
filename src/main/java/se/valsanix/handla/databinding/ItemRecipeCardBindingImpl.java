/*
 * Fills a recipe card's views from one recipe: title, cooking time, difficulty text and icon,
 * ingredient, comment and rating counts, climate and keyhole badges, the rating bar, and the
 * user's own rating label. setRecipe or setVariable stores the recipe, sets bit 0x1 in mDirtyFlags
 * and requests a rebind. executeBindings copies and clears the flags under lock and reads every
 * recipe value once. It then derives extra local bits for the user-rating cases and writes all
 * views in one block. The constructor ends with invalidateAll, whose bit 0x2 makes the first pass
 * fill every view.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public class ItemRecipeCardBindingImpl extends ItemRecipeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids are found by id when mapBindings fills the 22-slot array. The other slots, 0
        // to 11, hold the views that receive bound values, such as the title and rating bar.
        sViewsWithIds.put(R.id.layout, 12);
        sViewsWithIds.put(R.id.recipePhotoWrapper, 13);
        sViewsWithIds.put(R.id.recipe_photo, 14);
        sViewsWithIds.put(R.id.recipe_photo_label, 15);
        sViewsWithIds.put(R.id.recipe_favorite, 16);
        sViewsWithIds.put(R.id.recipe_more, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(R.id.recipeInfoRoot, 19);
        sViewsWithIds.put(R.id.commentImage, 20);
        sViewsWithIds.put(R.id.timeIcon, 21);
    }
    /**
     * Bound views that ItemRecipeCardBinding does not expose, kept privately here: the card root
     * at slot 0, the difficulty icon and text at 10 and 11, the keyhole badge at 6 and the
     * ingredient count at 9.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemRecipeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemRecipeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[18]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[7]
            );
        // Each captured view has its tag cleared after mapping; the views looked up by id are left
        // as they were.
        this.climateIcon.setTag(null);
        this.commentCountText.setTag(null);
        this.cookingTime.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingBar.setTag(null);
        this.ratingCountText.setTag(null);
        this.recipeTitle.setTag(null);
        this.userRatingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which is enough because every write in
                // executeBindings checks the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Id 22 is the only variable this binding accepts, and setRecipe reports changes under the
        // same id. Any other id returns false without touching state.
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
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset in one locked step, so a setRecipe arriving mid-pass sets a
        // new bit and schedules another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe recipe = mRecipe;
        boolean recipeHasUserRating = false;
        java.lang.String recipeIngredientCount = null;
        java.lang.Integer recipeUserRating = null;
        int recipeIngredientCountInt = 0;
        int recipeCommentCountInt = 0;
        java.lang.String recipeCommentCount = null;
        java.lang.String recipeDifficulty = null;
        boolean recipeIsKeyHole = false;
        boolean recipeIsGoodClimateChoice = false;
        int recipeNumberOfUserRatingsInt = 0;
        java.lang.String recipeNumberOfUserRatings = null;
        float recipeAverageRating = 0f;
        int recipeUserRatingInt = 0;
        float recipeUserRatingFloat = 0f;
        boolean recipeUserRatingIntNotZero = false;
        boolean recipeUserRatingFloatNotZero = false;
        java.lang.String recipeCookingTimeAbbreviated = null;
        java.lang.String recipeTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null recipe every value keeps its default: counts 0, strings null, flags
                // false and average rating 0f.
                if (recipe != null) {
                    // read recipe.ingredientCount
                    recipeIngredientCountInt = recipe.getIngredientCount();
                    // read recipe.userRating
                    recipeUserRating = recipe.getUserRating();
                    // read recipe.commentCount
                    recipeCommentCountInt = recipe.getCommentCount();
                    // read recipe.difficulty
                    recipeDifficulty = recipe.getDifficulty();
                    // read recipe.isKeyHole
                    recipeIsKeyHole = recipe.isKeyHole();
                    // read recipe.isGoodClimateChoice
                    recipeIsGoodClimateChoice = recipe.isGoodClimateChoice();
                    // read recipe.numberOfUserRatings
                    recipeNumberOfUserRatingsInt = recipe.getNumberOfUserRatings();
                    // read recipe.averageRating
                    recipeAverageRating = recipe.getAverageRating();
                    // read recipe.cookingTimeAbbreviated
                    recipeCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }

                // Counts become text through String.valueOf, so a recipe with 7 ingredients shows
                // "7" and a null recipe shows "0".
                recipeIngredientCount = java.lang.String.valueOf(recipeIngredientCountInt);
                //         is recipe.userRating != null
                recipeHasUserRating = (recipeUserRating) != (null);
                //         is recipe.userRating != null ? recipe.userRating : 0
                recipeUserRatingInt = androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRating);
                recipeCommentCount = java.lang.String.valueOf(recipeCommentCountInt);
                recipeNumberOfUserRatings = java.lang.String.valueOf(recipeNumberOfUserRatingsInt);
            // Setting 0x80 here is what lets the quantity-string step below call intValue on
            // recipeUserRating, which is then known to be non-null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (recipeHasUserRating) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // A null user rating leaves the float at 0f, matching the 0 that safeUnbox gave
                // the int.
                if (recipeUserRating != null) {
                    recipeUserRatingFloat = recipeUserRating.floatValue();
                }
                // For an integer rating both not-zero checks agree. A rating of 4 makes both true;
                // a rating of 0, or null, makes both false.
                recipeUserRatingIntNotZero = recipeUserRatingInt != 0.0f;
                recipeUserRatingFloatNotZero = recipeUserRatingFloat != 0.0f;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (recipeUserRatingIntNotZero) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (recipeUserRatingFloatNotZero) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        java.lang.String userRatingTextQuantityString = null;
        float ratingBarRating = 0f;
        boolean userRatingTextVisible = false;

        // Example: a user rating of 4 and an average of 3.5 give the bar 4.0. A null rating gives
        // 3.5, since recipeUserRatingFloat is then 0f.
        if ((dirtyFlags & 0x3L) != 0) {
                // the user's own rating wins over the average when it is set
                ratingBarRating = recipeUserRatingFloatNotZero ? recipeUserRatingFloat : recipeAverageRating;
                // A non-zero rating always comes with a non-null object, so the label is visible
                // exactly when a user rating exists, even one equal to 0.
                userRatingTextVisible = recipeUserRatingIntNotZero ? true : recipeHasUserRating;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Runs only when 0x80 is set, so recipeUserRating is non-null. The rating is both
                // the plural quantity and the format argument, so a rating of 1 and a rating of 4
                // can pick different plural forms.
                userRatingTextQuantityString = userRatingText.getResources().getQuantityString(R.plurals.user_rating, recipeUserRating.intValue(), recipeUserRating);
        }
        // Without a user rating the text is set to null, clearing any label an earlier recipe left
        // on the same view.
        java.lang.String userRatingTextText = ((dirtyFlags & 0x3L) != 0 && recipeHasUserRating) ? userRatingTextQuantityString : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is rewritten on each pass that has the 0x1 or 0x2 bit, even when its
            // value did not change, because the recipe has only one flag.
            se.valsanix.handla.BindingAdapters.bindVisibility(this.climateIcon, recipeIsGoodClimateChoice, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, recipeCommentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.mboundView10, recipeDifficulty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, recipeDifficulty);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.mboundView6, recipeIsKeyHole, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, recipeIngredientCount);
            // The bar receives three values in order: the chosen rating, then the average through
            // averageRating, then the user's own float through setUserRating, which is 0f when the
            // user has not rated.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarRating);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.averageRating(this.ratingBar, recipeAverageRating);
            this.ratingBar.setUserRating(recipeUserRatingFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingCountText, recipeNumberOfUserRatings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeTitle, recipeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingText, userRatingTextText);
            se.valsanix.handla.BindingAdapters.bindVisibility(this.userRatingText, userRatingTextVisible, false);
        }
    }
    // 0x1: recipe, 0x2: invalidate all, 0x80: recipe has a user rating
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
