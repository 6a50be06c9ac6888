/*
 * Fills one similar-recipe card from a RecipeV2.MoreLikeThis object. The constructor finds all 28
 * views of the layout in one pass, hands them to the superclass and requests a first bind.
 * setRecipe and setVariable store the recipe and set a dirty bit, and invalidateAll sets another.
 * executeBindings later takes and clears those bits under the object lock. It then reads every
 * field of the recipe, derives texts, visibility flags, the rating and the favourite icon, and
 * writes them to the views. Either bit leads to the same full refresh, so any change rebinds every
 * view.
 */
package se.valsanix.handla.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RatingBindingAdapters;

public class ItemSimilarRecipeBindingImpl extends ItemSimilarRecipeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that the card only holds references to onto slots 17 to 27 of the
        // bindings array. Slots 0 to 16 are the views executeBindings writes to, and they are
        // found without this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 17);
        sViewsWithIds.put(R.id.recipe_more, 18);
        sViewsWithIds.put(R.id.progressBar, 19);
        sViewsWithIds.put(R.id.ratingCommentIconsGroup, 20);
        sViewsWithIds.put(R.id.recipeRatingGroup, 21);
        sViewsWithIds.put(R.id.commentGroup, 22);
        sViewsWithIds.put(R.id.recipe_comment_icon, 23);
        sViewsWithIds.put(R.id.iconsGroup, 24);
        sViewsWithIds.put(R.id.footer, 25);
        sViewsWithIds.put(R.id.timeIcon, 26);
        sViewsWithIds.put(R.id.ingredientIcon, 27);
    }
    /**
     * Bit 0x1 means the recipe changed and 0x2 means a full refresh was requested. executeBindings
     * acts when either is set, using the mask 0x3. The starting value of all ones is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;

    public ItemSimilarRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 28 slots, one per view index used below and in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ItemSimilarRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which matches onFieldChange never requesting
        // a rebind.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[19]
            , (se.valsanix.handla.recipes.ui.RecipeRatingBar) bindings[4]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to find the written views, now that each is held
        // in a field.
        this.climateIcon.setTag(null);
        this.commentText.setTag(null);
        this.cookingTime.setTag(null);
        this.ingredientsText.setTag(null);
        this.keyMark.setTag(null);
        this.level.setTag(null);
        this.levelIndicator.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.ratingBar.setTag(null);
        this.recipeFavorite.setTag(null);
        this.recipePhoto.setTag(null);
        this.recipeRatingsText.setTag(null);
        this.title.setTag(null);
        this.userRatingText.setTag(null);
        // Ties this binding to the root view so a later bind on the same view can find it.
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x2 alone already forces every view to be
                // rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the constructor's pending refresh, means executeBindings has
            // not yet applied the latest state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 22, the recipe, belongs to this layout. Any other id leaves the binding
        // untouched and returns false so the caller can tell.
        if (22 == variableId) {
            setRecipe((se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis Recipe) {
        // The field is written before the bit is set, so the rebind that follows reads this
        // recipe.
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id 22 used by setVariable, and then a rebind is
        // scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked step means a setRecipe arriving during the
        // bind sets a fresh bit. That call then gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ingredientsTextString = null;
        java.lang.String mboundView12ContentDescription = null;
        java.lang.String mboundView14ContentDescription = null;
        java.lang.String mboundView10ContentDescription = null;
        java.lang.String userRatingTextString = null;
        java.lang.String commentTextString = null;
        java.lang.String numberOfUserRatingsString = null;
        java.lang.String recipeRatingsTextString = null;
        boolean moreLikeThisIsKeyHoleBoolean = false;
        boolean moreLikeThisIsGoodClimateChoiceBoolean = false;
        boolean moreLikeThisSavedBoolean = false;
        boolean moreLikeThisNumberOfUserRatingsNotNull = false;
        boolean hasIngredients = false;
        boolean hasUserRating = false;
        boolean hasDifficulty = false;
        boolean hasCookingTime = false;
        float moreLikeThisAverageRatingFloat = 0f;
        float ratingBarRating = 0f;
        Drawable recipeFavoriteDrawable = null;
        java.lang.Float moreLikeThisCurrentUserRating = null;
        java.lang.Integer moreLikeThisNumberOfUserRatings = null;
        java.lang.Float moreLikeThisAverageRating = null;
        java.lang.String moreLikeThisDifficulty = null;
        java.lang.String moreLikeThisImageUrl = null;
        java.lang.String moreLikeThisCookingTimeAbbreviated = null;
        java.lang.String moreLikeThisTitle = null;
        RecipeV2.MoreLikeThis recipe = mRecipe;

        // Outside this branch every local keeps its default, but nothing is written either,
        // because the block that updates the views checks the same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer moreLikeThisIngredientCount = null;
            java.lang.Integer moreLikeThisCommentCount = null;
            java.lang.Integer moreLikeThisUserRatingInt = null;
            java.lang.Boolean moreLikeThisIsKeyHole = null;
            java.lang.Boolean moreLikeThisIsGoodClimateChoice = null;
            java.lang.Boolean moreLikeThisSaved = null;

                // With a null recipe all getters are skipped and the values stay null. The
                // unboxing below turns them into 0, 0f or false, so the climate icon, keyhole
                // mark, ingredient row and user rating text are hidden and the comment count reads
                // 0.
                if (recipe != null) {
                    // read recipe.ingredientCount
                    moreLikeThisIngredientCount = recipe.getIngredientCount();
                    // read recipe.currentUserRating
                    moreLikeThisCurrentUserRating = recipe.getCurrentUserRating();
                    // read recipe.commentCount
                    moreLikeThisCommentCount = recipe.getCommentCount();
                    // read recipe.difficulty
                    moreLikeThisDifficulty = recipe.getDifficulty();
                    // read recipe.userRatingInt
                    moreLikeThisUserRatingInt = recipe.userRatingInt();
                    // read recipe.isKeyHole
                    moreLikeThisIsKeyHole = recipe.isKeyHole();
                    // read recipe.imageUrl
                    moreLikeThisImageUrl = recipe.getImageUrl();
                    // read recipe.numberOfUserRatings
                    moreLikeThisNumberOfUserRatings = recipe.getNumberOfUserRatings();
                    // read recipe.averageRating
                    moreLikeThisAverageRating = recipe.getAverageRating();
                    // read recipe.isGoodClimateChoice
                    moreLikeThisIsGoodClimateChoice = recipe.isGoodClimateChoice();
                    // read recipe.cookingTimeAbbreviated
                    moreLikeThisCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    // read recipe.saved
                    moreLikeThisSaved = recipe.isSaved();
                    // read recipe.title
                    moreLikeThisTitle = recipe.getTitle();
                }

                // Each text and content description is built from a string resource fetched
                // through its own view, with the raw recipe value as the argument.
                ingredientsTextString = java.lang.String.format(ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format_short), moreLikeThisIngredientCount);
                int moreLikeThisIngredientCountInt = ViewDataBinding.safeUnbox(moreLikeThisIngredientCount);
                mboundView12ContentDescription = java.lang.String.format(mboundView12.getResources().getString(R.string.accessibility_recipe_ingredients), moreLikeThisIngredientCount);
                float moreLikeThisCurrentUserRatingFloat = ViewDataBinding.safeUnbox(moreLikeThisCurrentUserRating);
                int moreLikeThisCommentCountInt = ViewDataBinding.safeUnbox(moreLikeThisCommentCount);
                mboundView14ContentDescription = java.lang.String.format(mboundView14.getResources().getString(R.string.accessibility_recipe_difficulty), moreLikeThisDifficulty);
                // The plural form is chosen from the unboxed rating, which is 0 when the rating is
                // null, while the boxed value is passed as the format argument.
                userRatingTextString = userRatingText.getResources().getQuantityString(R.plurals.user_rating, ViewDataBinding.safeUnbox(moreLikeThisUserRatingInt), moreLikeThisUserRatingInt);
                moreLikeThisIsKeyHoleBoolean = ViewDataBinding.safeUnbox(moreLikeThisIsKeyHole);
                // Only the presence of the rating count is recorded here. Its text is built later
                // under bit 0x20.
                moreLikeThisNumberOfUserRatingsNotNull = moreLikeThisNumberOfUserRatings != null;
                moreLikeThisAverageRatingFloat = ViewDataBinding.safeUnbox(moreLikeThisAverageRating);
                moreLikeThisIsGoodClimateChoiceBoolean = ViewDataBinding.safeUnbox(moreLikeThisIsGoodClimateChoice);
                mboundView10ContentDescription = java.lang.String.format(mboundView10.getResources().getString(R.string.accessibility_recipe_cooking_time), moreLikeThisCookingTimeAbbreviated);
                moreLikeThisSavedBoolean = ViewDataBinding.safeUnbox(moreLikeThisSaved);

            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 0x4 to 0x80 exist only in this local copy and record which branch each
                // condition took. Bit 0x20 lets the count string be built only when the count is
                // non-null.
                if (moreLikeThisNumberOfUserRatingsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (moreLikeThisSavedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // A value counts as empty only when it is the string "". A null difficulty or
                // cooking time therefore leaves its row visible, since the flags below negate
                // these results.
                boolean moreLikeThisDifficultyEmpty = moreLikeThisDifficulty != null && moreLikeThisDifficulty.equals("");
                boolean moreLikeThisCookingTimeAbbreviatedEmpty = moreLikeThisCookingTimeAbbreviated != null && moreLikeThisCookingTimeAbbreviated.equals("");
                // For example, 3 ingredients show the row, while 0 or a null count unboxes to 0
                // and hides it. A user rating of 0f is treated the same as no rating.
                hasIngredients = moreLikeThisIngredientCountInt > 0;
                hasUserRating = moreLikeThisCurrentUserRatingFloat != 0f;
                commentTextString = java.lang.String.valueOf(moreLikeThisCommentCountInt);
                // The saved state picks the icon here and is also passed to bindActivated further
                // down.
                if (moreLikeThisSavedBoolean) {
                    recipeFavoriteDrawable = AppCompatResources.getDrawable(recipeFavorite.getContext(), R.drawable.ic_saved_white);
                }
                else {
                    recipeFavoriteDrawable = AppCompatResources.getDrawable(recipeFavorite.getContext(), R.drawable.ic_save);
                }
                hasDifficulty = !moreLikeThisDifficultyEmpty;
                hasCookingTime = !moreLikeThisCookingTimeAbbreviatedEmpty;

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasUserRating) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // This is reached only with a non-null count, so the unboxing keeps its real value.
            // For 12 ratings the text is "12".
            numberOfUserRatingsString = java.lang.String.valueOf(ViewDataBinding.safeUnbox(moreLikeThisNumberOfUserRatings));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the user's own rating when set, otherwise the average rating
            ratingBarRating = ViewDataBinding.safeUnbox(hasUserRating ? moreLikeThisCurrentUserRating : moreLikeThisAverageRating);
            // A null count shows "0" rather than an empty text.
            recipeRatingsTextString = moreLikeThisNumberOfUserRatingsNotNull ? numberOfUserRatingsString : java.lang.String.valueOf(0);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view is written on each pass, so a card rebound with another recipe keeps no
            // values from the earlier one.
            BindingAdapters.bindVisibility(this.climateIcon, moreLikeThisIsGoodClimateChoiceBoolean, false);
            TextViewBindingAdapter.setText(this.commentText, commentTextString);
            TextViewBindingAdapter.setText(this.cookingTime, moreLikeThisCookingTimeAbbreviated);
            TextViewBindingAdapter.setText(this.ingredientsText, ingredientsTextString);
            BindingAdapters.bindVisibility(this.keyMark, moreLikeThisIsKeyHoleBoolean, false);
            TextViewBindingAdapter.setText(this.level, moreLikeThisDifficulty);
            RecipeBindingAdapters.bindDifficulty(this.levelIndicator, moreLikeThisDifficulty);
            BindingAdapters.bindVisibility(this.mboundView10, hasCookingTime, false);
            BindingAdapters.bindVisibility(this.mboundView12, hasIngredients, false);
            BindingAdapters.bindVisibility(this.mboundView14, hasDifficulty, false);
            // The rating chosen above is set first, and then the raw user and average ratings go
            // to the project's rating adapters.
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarRating);
            RatingBindingAdapters.userRating(this.ratingBar, moreLikeThisCurrentUserRating);
            RatingBindingAdapters.averageRating(this.ratingBar, moreLikeThisAverageRatingFloat);
            ImageViewBindingAdapter.setImageDrawable(this.recipeFavorite, recipeFavoriteDrawable);
            BindingAdapters.bindActivated(this.recipeFavorite, moreLikeThisSavedBoolean);
            // The image loader also receives the progress bar and the corner radius, read from the
            // dimension resource in pixels.
            RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, moreLikeThisImageUrl, this.progressBar, this.recipePhoto.getResources().getDimension(R.dimen.default_corner_radius));
            TextViewBindingAdapter.setText(this.recipeRatingsText, recipeRatingsTextString);
            TextViewBindingAdapter.setText(this.title, moreLikeThisTitle);
            TextViewBindingAdapter.setText(this.userRatingText, userRatingTextString);
            BindingAdapters.bindVisibility(this.userRatingText, hasUserRating, false);
            // API 4+
            if (getBuildSdkInt() >= 4) {
                // Content descriptions give screen readers the cooking time, ingredient count and
                // difficulty of the three detail rows.
                this.mboundView10.setContentDescription(mboundView10ContentDescription);
                this.mboundView12.setContentDescription(mboundView12ContentDescription);
                this.mboundView14.setContentDescription(mboundView14ContentDescription);
            }
        }
    }
}
