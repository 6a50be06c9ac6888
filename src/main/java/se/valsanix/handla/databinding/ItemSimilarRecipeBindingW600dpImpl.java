/*
 * Binds one similar-recipe card in the wide layout variant to a RecipeV2.MoreLikeThis. setRecipe
 * stores the recipe, raises dirty bit 0x1 and asks for a rebind; executeBindings later reads every
 * shown value from the recipe in a single pass and writes it into the views. The constructor maps
 * the inflated hierarchy into a 26-slot array, hands the named views to the superclass, clears
 * their tags and calls invalidateAll so the first frame is bound even before a recipe is set.
 * mRecipe and mDirtyFlags are the state shared between the setters and the binding pass, and the
 * flags are only read or changed under the object's lock.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

public class ItemSimilarRecipeBindingW600dpImpl extends ItemSimilarRecipeBinding  {

    /**
     * No included layouts are merged into this one, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound expressions get slots 17 to 25. Slots 0 to 16 are the bound
        // views, which mapBindings finds through the binding tags in the inflated layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipe_more, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
        sViewsWithIds.put(R.id.recipeRatingGroup, 19);
        sViewsWithIds.put(R.id.commentGroup, 20);
        sViewsWithIds.put(R.id.recipe_comment_icon, 21);
        sViewsWithIds.put(R.id.iconsGroup, 22);
        sViewsWithIds.put(R.id.footer, 23);
        sViewsWithIds.put(R.id.timeIcon, 24);
        sViewsWithIds.put(R.id.ingredientIcon, 25);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * These three LinearLayouts have no ids and are kept only to switch visibility: slot 10 for
     * cooking time, slot 12 for ingredient count, slot 14 for difficulty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView14;

    public ItemSimilarRecipeBindingW600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the total slot count, one more than the highest index 25 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemSimilarRecipeBindingW600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the field order of ItemSimilarRecipeBinding. The two null arguments
        // are views absent from this variant, so code reaching those fields through this variant
        // must handle null. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (TextView) bindings[7]
            , null
            , (TextView) bindings[11]
            , (LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (ImageView) bindings[25]
            , (TextView) bindings[13]
            , (ImageView) bindings[9]
            , (TextView) bindings[16]
            , (ImageView) bindings[15]
            , (ProgressBar) bindings[18]
            , (RecipeRatingBar) bindings[4]
            , null
            , (ImageView) bindings[21]
            , (ImageView) bindings[3]
            , (ImageView) bindings[17]
            , (ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (TextView) bindings[5]
            , (ImageView) bindings[24]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // Each bound view's tag is cleared once mapping is done. setRootTag then links this
        // binding to the root so it can be found again from the view.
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
        setRootTag(root);
        // Sets the initial flag and schedules the first executeBindings, so the views hold defined
        // values before any recipe arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, a bit no setter uses. Because it lies inside mask
                // 0x3, the next pass refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as setRecipe and executeBindings, so a flag raised by a setter on
            // another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 is the id this binding also reports through notifyPropertyChanged for recipe. Any
        // other id leaves state untouched and returns false. A value of the wrong type for id 22
        // fails the cast with ClassCastException.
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
        // The recipe is stored before bit 0x1 is raised, and executeBindings reads mRecipe only
        // after taking the flags. Null is accepted: the card then shows comment count "0" and
        // ratings text "0", and hides the user-rating text and the ingredient row.
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 22 are told first, then a rebind is scheduled. The views are not
        // updated inside this call.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock. A setRecipe call during this
        // pass therefore raises bits for a later pass instead of being wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer recipeIngredientCount = null;
        java.lang.String formatArg0 = null;
        java.lang.Float recipeCurrentUserRating = null;
        boolean ingredientsVisible = false;
        java.lang.String formatUserRatingTextUserRating = null;
        int safeUnboxRecipeIngredientCount = 0;
        float safeUnboxRecipeCurrentUserRating = 0f;
        java.lang.String string = null;
        java.lang.Integer recipeCommentCount = null;
        java.lang.String commentCount = null;
        java.lang.Boolean recipeKeyMark = null;
        boolean safeUnboxRecipeKeyMark = false;
        java.lang.String recipeDifficulty = null;
        int safeUnboxRecipeCommentCount = 0;
        java.lang.Integer recipeUserRatingInt = null;
        java.lang.String recipeImageUrl = null;
        java.lang.Integer recipeNumberOfUserRatings = null;
        boolean recipeNumberOfUserRatingsNotNull = false;
        java.lang.String recipeRatingCount = null;
        java.lang.Float recipeAverageRating = null;
        float safeUnboxRecipeAverageRating = 0f;
        java.lang.Boolean recipeIsGoodClimateChoice = null;
        boolean safeUnboxRecipeIsGoodClimateChoice = false;
        boolean recipeCookingTimeEmpty = false;
        boolean recipeDifficultyEmpty = false;
        boolean hasUserRating = false;
        java.lang.String recipeCookingTimeAbbreviated = null;
        java.lang.Boolean recipeIsSaved = null;
        boolean safeUnboxRecipeIsSaved = false;
        java.lang.String ratingsTextValue = null;
        float ratingValue = 0f;
        boolean levelVisible = false;
        boolean cookingTimeVisible = false;
        android.content.Context favoriteContext = null;
        int favoriteIconRes = 0;
        android.graphics.drawable.Drawable favoriteDrawable = null;

        se.valsanix.handla.recipes.api2.RecipeV2.MoreLikeThis recipe = mRecipe;

        // Mask 0x3 covers the recipe bit and the initial bit, and either one recomputes every
        // value from the recipe.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null recipe none of these getters run, and all boxed values stay null.
                // The safeUnbox calls below turn them into 0, 0f or false.
                if (recipe != null) {
                    // read recipe.ingredientCount
                    recipeIngredientCount = recipe.getIngredientCount();
                    // read recipe.currentUserRating
                    recipeCurrentUserRating = recipe.getCurrentUserRating();
                    // read recipe.commentCount
                    recipeCommentCount = recipe.getCommentCount();
                    // read recipe.difficulty
                    recipeDifficulty = recipe.getDifficulty();
                    // read recipe.userRatingInt()
                    recipeUserRatingInt = recipe.userRatingInt();
                    // read recipe.isKeyHole()
                    recipeKeyMark = recipe.isKeyHole();
                    // read recipe.imageUrl
                    recipeImageUrl = recipe.getImageUrl();
                    // read recipe.numberOfUserRatings
                    recipeNumberOfUserRatings = recipe.getNumberOfUserRatings();
                    // read recipe.averageRating
                    recipeAverageRating = recipe.getAverageRating();
                    // read recipe.isGoodClimateChoice()
                    recipeIsGoodClimateChoice = recipe.isGoodClimateChoice();
                    // read recipe.cookingTimeAbbreviated
                    recipeCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    // read recipe.isSaved
                    recipeIsSaved = recipe.isSaved();
                    // read recipe.title
                    string = recipe.getTitle();
                }


                // read java.lang.String.format(@string/recipe_ingredient_count_format_short, recipe.ingredientCount)
                formatArg0 = java.lang.String.format(this.ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format_short), recipeIngredientCount);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.ingredientCount)
                safeUnboxRecipeIngredientCount = androidx.databinding.ViewDataBinding.safeUnbox(recipeIngredientCount);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.currentUserRating)
                safeUnboxRecipeCurrentUserRating = androidx.databinding.ViewDataBinding.safeUnbox(recipeCurrentUserRating);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.commentCount)
                safeUnboxRecipeCommentCount = androidx.databinding.ViewDataBinding.safeUnbox(recipeCommentCount);
                // read @plurals/user_rating:recipe.userRatingInt()
                this.userRatingText.getResources().getQuantityString(R.plurals.user_rating, androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRatingInt), recipeUserRatingInt);
                // read @plurals/user_rating:recipe.userRatingInt()
                formatUserRatingTextUserRating = this.userRatingText.getResources().getQuantityString(R.plurals.user_rating, androidx.databinding.ViewDataBinding.safeUnbox(recipeUserRatingInt), recipeUserRatingInt);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.isKeyHole())
                safeUnboxRecipeKeyMark = androidx.databinding.ViewDataBinding.safeUnbox(recipeKeyMark);
                // read recipe.numberOfUserRatings != null
                recipeNumberOfUserRatingsNotNull = recipeNumberOfUserRatings != null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.averageRating)
                safeUnboxRecipeAverageRating = androidx.databinding.ViewDataBinding.safeUnbox(recipeAverageRating);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.isGoodClimateChoice())
                safeUnboxRecipeIsGoodClimateChoice = androidx.databinding.ViewDataBinding.safeUnbox(recipeIsGoodClimateChoice);
                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.isSaved)
                safeUnboxRecipeIsSaved = androidx.databinding.ViewDataBinding.safeUnbox(recipeIsSaved);
                // Records in the local flags whether a rating count exists: 0x20 when
                // numberOfUserRatings is non-null, 0x10 when it is null. Bit 0x20 later decides
                // whether the count is turned into text.
                if((dirtyFlags & 0x3L) != 0) {
                    if(recipeNumberOfUserRatingsNotNull) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Records isSaved as bit 0x8 (true) or 0x4 (false), following the flag mapping at
                // the end of the class.
                if((dirtyFlags & 0x3L) != 0) {
                    if(safeUnboxRecipeIsSaved) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }


                    // read recipe.difficulty.equals("")
                    recipeDifficultyEmpty = recipeDifficulty != null ? recipeDifficulty.equals("") : false;
                    // read recipe.cookingTimeAbbreviated.equals("")
                    recipeCookingTimeEmpty = recipeCookingTimeAbbreviated != null ? recipeCookingTimeAbbreviated.equals("") : false;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.ingredientCount) > 0
                    ingredientsVisible = safeUnboxRecipeIngredientCount > 0;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.currentUserRating) != 0
                    hasUserRating = safeUnboxRecipeCurrentUserRating != 0;
                    // read java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(recipe.commentCount))
                    commentCount = java.lang.String.valueOf(safeUnboxRecipeCommentCount);
                    // A saved recipe gets ic_saved_white and any other gets ic_save. A null recipe
                    // or a null isSaved unboxes to false and also gets ic_save.
                    if (safeUnboxRecipeIsSaved) {
                        // read @drawable/ic_saved_white
                        favoriteContext = this.recipeFavorite.getContext();
                        favoriteIconRes = R.drawable.ic_saved_white;
                    }
                    else {
                        // read @drawable/ic_save
                        favoriteContext = this.recipeFavorite.getContext();
                        favoriteIconRes = R.drawable.ic_save;
                    }
                    // Loaded through AppCompatResources with the favorite view's own context; this
                    // helper can also load vector drawables on older platform versions.
                    favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(favoriteContext, favoriteIconRes);
                    // A row is hidden only for an empty string, because a null value counts as
                    // non-empty. For example, difficulty "" gives levelVisible false, while
                    // difficulty null gives true and shows the row with no text.
                    levelVisible = !recipeDifficultyEmpty;
                    cookingTimeVisible = !recipeCookingTimeEmpty;
                    // Bit 0x80 marks a nonzero currentUserRating, and 0x40 marks zero or null.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(hasUserRating) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
        }
        // Runs only when 0x20 was set above, so the count becomes text only when
        // numberOfUserRatings is non-null; for example, 12 becomes "12".
        if ((dirtyFlags & 0x20L) != 0) {
                // read java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(recipe.numberOfUserRatings))
                recipeRatingCount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(recipeNumberOfUserRatings));
        }
        // A stored rating of exactly 0 counts as no rating. Example: currentUserRating 4.0 with
        // averageRating 3.5 gives 4.0, while currentUserRating 0 or null gives 3.5. A null average
        // then unboxes to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // the user's own rating wins over the average when present
            ratingValue = androidx.databinding.ViewDataBinding.safeUnbox(hasUserRating ? recipeCurrentUserRating : recipeAverageRating);
            // Without a rating count the text is "0". Otherwise it is the string built in the 0x20
            // branch, which has always run when this side is taken.
            ratingsTextValue = recipeNumberOfUserRatingsNotNull ? recipeRatingCount : java.lang.String.valueOf(0);
        }
        // All view writes sit in one block, so every view shows values from the same recipe
        // snapshot. If neither 0x1 nor 0x2 was set, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindVisibility(this.climateIcon, safeUnboxRecipeIsGoodClimateChoice, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ingredientsText, formatArg0);
            BindingAdapters.bindVisibility(this.keyMark, safeUnboxRecipeKeyMark, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.level, recipeDifficulty);
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindDifficulty(this.levelIndicator, recipeDifficulty);
            BindingAdapters.bindVisibility(this.mboundView10, cookingTimeVisible, false);
            BindingAdapters.bindVisibility(this.mboundView12, ingredientsVisible, false);
            BindingAdapters.bindVisibility(this.mboundView14, levelVisible, false);
            // The rating bar gets three inputs in this order: the chosen value through the
            // standard adapter, then the raw user rating (possibly null) and the unboxed average
            // through the app's own adapters.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingValue);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.userRating(this.ratingBar, recipeCurrentUserRating);
            se.valsanix.handla.recipes.ui.RatingBindingAdapters.averageRating(this.ratingBar, safeUnboxRecipeAverageRating);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.recipeFavorite, favoriteDrawable);
            // The activated state is driven by the same isSaved value that chose the icon above,
            // so the two stay in step.
            BindingAdapters.bindActivated(this.recipeFavorite, safeUnboxRecipeIsSaved);
            // The image URL may be null here. getDimension returns the corner radius already
            // converted to pixels.
            se.valsanix.handla.recipes.RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, recipeImageUrl, this.progressBar, this.recipePhoto.getResources().getDimension(R.dimen.default_corner_radius));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeRatingsText, ratingsTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, string);
            // The text is set even when the next line hides it, so a zero rating still produces a
            // string that is simply not shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRatingText, formatUserRatingTextUserRating);
            BindingAdapters.bindVisibility(this.userRatingText, hasUserRating, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipe
        flag 1 (0x2L): null
        flag 2 (0x4L): recipe.isSaved false
        flag 3 (0x8L): recipe.isSaved true
        flag 4 (0x10L): recipe.numberOfUserRatings == null
        flag 5 (0x20L): recipe.numberOfUserRatings != null
        flag 6 (0x40L): recipe.currentUserRating == 0
        flag 7 (0x80L): recipe.currentUserRating != 0
    flag mapping end*/
}
