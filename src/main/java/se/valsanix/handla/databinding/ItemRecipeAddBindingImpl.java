/*
 * Binds a recipe list item: the setters store the recipe or the added flag, set a dirty bit and
 * request a rebind, and executeBindings later derives display values and pushes them into the
 * views. Bit 0x1 marks the added flag, 0x2 the recipe and 0x4 a full invalidation. The pass takes
 * a snapshot of these bits and uses it to choose which groups of views to update. Views are looked
 * up once in the constructor through mapBindings into a 26-slot array. The setters and the binding
 * pass both touch mDirtyFlags under the lock on this.
 */
package se.valsanix.handla.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.valsanix.handla.BindingAdapters;
import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeBindingAdapters;
import se.valsanix.handla.recipes.ui.RatingBindingAdapters;

public class ItemRecipeAddBindingImpl extends ItemRecipeAddBinding {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Places views that have ids but no bound expressions into slots 18 to 25 of the bindings
        // array. Slots 0 to 17 are filled from the bound views themselves.
        sViewsWithIds = new SparseIntArray();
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
     * These four views are updated by executeBindings but are not exposed as public fields: slot 0
     * holds the root ConstraintLayout, and slots 11, 13 and 15 hold the cooking-time,
     * ingredient-count and difficulty rows whose visibility is toggled.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;

    public ItemRecipeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array. It must cover the highest slot index, 25
        // (ingredientIcon).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemRecipeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pulls a view from a fixed slot. The argument order must match the parameter
        // order of the ItemRecipeAddBinding constructor, or views would be stored under the wrong
        // field names. The 0 passed to super means no observable fields are tracked.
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
        // Clears the tags that were used to find the bound views during mapBindings, so they hold
        // no lookup data afterwards.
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
        // Links the root view to this binding so a later bind(view) on the same root can find it.
        setRootTag(root);
        // Requests the first binding pass, so the views are filled in even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 mask for the added flag and the 0x6 mask for the
                // recipe, so a full invalidation rebinds every group of views plus the
                // corner-radius step that runs only on 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a setter or invalidateAll has run since the last
            // executeBindings cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 routes to setAdded and 22 to setRecipe, matching the ids each setter
        // passes to notifyPropertyChanged. Any other id returns false and changes nothing.
        boolean variableSet = true;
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

    @Override
    public void setAdded(@Nullable java.lang.Boolean Added) {
        // The field is written before the dirty bit is set, so the binding pass that clears the
        // bit reads the new value.
        this.mAdded = Added;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with id 1 before the rebind is requested, so listeners learn
        // of the change first.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses id 22 for the recipe, which setVariable also maps to this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits, which trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean added = mAdded;
        se.valsanix.handla.recipes.api2.RecipeV2.Recipe recipe = mRecipe;

        // These defaults are what the views receive when recipe is null: counts of 0, null strings
        // and false booleans.
        boolean addedUnboxed = false;
        android.graphics.drawable.Drawable recipeAddIcCheckIcPlus = null;
        android.graphics.drawable.Drawable constraintLayout2BgRecipeAddedBgRecipeAdd = null;
        int recipeIngredientCount = 0;
        java.lang.Integer userRatingFromRecipe = null;
        int recipeCommentCount = 0;
        java.lang.String recipeDifficulty = null;
        java.lang.String recipeCookingTime = null;
        boolean recipeIsKeyHole = false;
        java.lang.String recipeImageUrl = null;
        int recipeNumberOfUserRatings = 0;
        float recipeAverageRating = 0f;
        boolean recipeIsGoodClimateChoice = false;
        java.lang.String recipeCookingTimeAbbreviated = null;
        java.lang.String recipeTitle = null;
        java.lang.String ingredientCountString = null;
        boolean ingredientCountIsVisible = false;
        boolean userRatingNotNull = false;
        java.lang.String stringValueOfRecipeCommentCount = null;
        java.lang.String stringValueOfRecipeNumberOfUserRatings = null;
        float userRatingFloat = 0f;
        boolean levelIsVisible = false;
        boolean cookingTimeIsVisible = false;
        boolean userRatingIsVisible = false;
        boolean userRatingIsNonZero = false;
        float ratingBarRating = 0f;
        int ratingBarUserRating = 0;
        java.lang.String userRatingTextQuantityString = null;

        // Runs when the added flag changed or on a full invalidation. A null added unboxes to
        // false, which selects ic_plus and bg_recipe_add.
        if ((dirtyFlags & 0x5L) != 0) {
                // read safeUnbox(added)
                addedUnboxed = ViewDataBinding.safeUnbox(added);
            if((dirtyFlags & 0x5L) != 0) {
                if(addedUnboxed) {
                        // Records which branch of the condition was taken, using bits above the
                        // three input bits.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read added ? @drawable/ic_check : @drawable/ic_plus
                recipeAddIcCheckIcPlus = AppCompatResources.getDrawable(recipeAdd.getContext(), addedUnboxed ? R.drawable.ic_check : R.drawable.ic_plus);
                // read added ? @drawable/bg_recipe_added : @drawable/bg_recipe_add
                constraintLayout2BgRecipeAddedBgRecipeAdd = AppCompatResources.getDrawable(constraintLayout2.getContext(), addedUnboxed ? R.drawable.bg_recipe_added : R.drawable.bg_recipe_add);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null recipe the getters are skipped, so an ingredient count of 0 hides
                // the ingredient row and the null strings clear the texts.
                if (recipe != null) {
                    recipeIngredientCount = recipe.getIngredientCount();
                    userRatingFromRecipe = recipe.getUserRating();
                    recipeCommentCount = recipe.getCommentCount();
                    recipeDifficulty = recipe.getDifficulty();
                    recipeCookingTime = recipe.getCookingTime();
                    recipeIsKeyHole = recipe.isKeyHole();
                    recipeImageUrl = recipe.getImageUrl();
                    recipeNumberOfUserRatings = recipe.getNumberOfUserRatings();
                    recipeAverageRating = recipe.getAverageRating();
                    recipeIsGoodClimateChoice = recipe.isGoodClimateChoice();
                    recipeCookingTimeAbbreviated = recipe.getCookingTimeAbbreviated();
                    recipeTitle = recipe.getTitle();
                }

                // read String.format(@string/recipe_ingredient_count_format_short, recipe.ingredientCount)
                ingredientCountString = java.lang.String.format(ingredientsText.getResources().getString(R.string.recipe_ingredient_count_format_short), java.lang.Integer.valueOf(recipeIngredientCount));
                // read recipe.ingredientCount > 0
                ingredientCountIsVisible = (recipeIngredientCount > 0);
                // read recipe.userRating != null
                userRatingNotNull = (userRatingFromRecipe != null);
                stringValueOfRecipeCommentCount = java.lang.String.valueOf(recipeCommentCount);
                stringValueOfRecipeNumberOfUserRatings = java.lang.String.valueOf(recipeNumberOfUserRatings);

                if((dirtyFlags & 0x6L) != 0) {
                    // Sets 0x1000 only for a non-null userRating. That bit alone lets the plural
                    // text below call intValue on userRating, so null never reaches that call.
                    if(userRatingNotNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                }

                if (userRatingFromRecipe != null) {
                    userRatingFloat = userRatingFromRecipe.floatValue();
                }

                // a missing difficulty or cooking time still counts as visible; only "" hides it
                levelIsVisible = !(recipeDifficulty != null ? recipeDifficulty.equals("") : false);
                cookingTimeIsVisible = !(recipeCookingTime != null ? recipeCookingTime.equals("") : false);
                // A null userRating unboxes to 0 and hides userRatingText. For example, userRating
                // 4 shows it and userRating 0 hides it.
                userRatingIsVisible = ViewDataBinding.safeUnbox(userRatingFromRecipe) != 0;
                userRatingIsNonZero = userRatingFloat != 0f;

                if((dirtyFlags & 0x6L) != 0) {
                    if(userRatingIsNonZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // the user's own rating wins over the average when it is set
                ratingBarRating = userRatingIsNonZero ? userRatingFloat : recipeAverageRating;
                // Example: userRating 3 gives 3f on the bar and a user rating of 3. A null
                // userRating gives the average rating and a user rating of 0.
                ratingBarUserRating = ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(userRatingNotNull ? userRatingFromRecipe.intValue() : 0));
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // With userRating 4, the plural form for 4 is chosen and 4 is passed as its format
                // argument.
                userRatingTextQuantityString = userRatingText.getResources().getQuantityString(R.plurals.user_rating, userRatingFromRecipe.intValue(), userRatingFromRecipe);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (!userRatingNotNull) {
                    // A null userRating still yields text, namely the plural form for 0 with
                    // argument 0, but the visibility step below hides the view.
                    userRatingTextQuantityString = userRatingText.getResources().getQuantityString(R.plurals.user_rating, 0, java.lang.Integer.valueOf(0));
                }
        }
        else {
                // The string is cleared when the recipe is not dirty, because it is only applied
                // inside the 0x6 block.
                userRatingTextQuantityString = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every view that depends on the recipe is refreshed together whenever 0x2 or 0x4 is
            // set. The trailing false passed to bindVisibility is the same for every call.
            BindingAdapters.bindVisibility(this.climateIcon, recipeIsGoodClimateChoice, false);
            TextViewBindingAdapter.setText(this.commentText, stringValueOfRecipeCommentCount);
            TextViewBindingAdapter.setText(this.cookingTime, recipeCookingTimeAbbreviated);
            TextViewBindingAdapter.setText(this.ingredientsText, ingredientCountString);
            BindingAdapters.bindVisibility(this.keyMark, recipeIsKeyHole, false);
            TextViewBindingAdapter.setText(this.level, recipeDifficulty);
            RecipeBindingAdapters.bindDifficulty(this.levelIndicator, recipeDifficulty);
            BindingAdapters.bindVisibility(this.mboundView11, cookingTimeIsVisible, false);
            BindingAdapters.bindVisibility(this.mboundView13, ingredientCountIsVisible, false);
            BindingAdapters.bindVisibility(this.mboundView15, levelIsVisible, false);
            RatingBarBindingAdapter.setRating(this.ratingBar, ratingBarRating);
            // The bar takes three values: its displayed rating, the user's integer rating and,
            // separately, the average rating.
            this.ratingBar.setUserRating(ratingBarUserRating);
            RatingBindingAdapters.averageRating(this.ratingBar, recipeAverageRating);
            // progressBar is passed along with the image URL, so the image loader can also act on
            // the loading indicator.
            BindingAdapters.bindImageUrl(this.recipePhoto, recipeImageUrl, progressBar);
            TextViewBindingAdapter.setText(this.recipeRatingsText, stringValueOfRecipeNumberOfUserRatings);
            TextViewBindingAdapter.setText(this.title, recipeTitle);
            TextViewBindingAdapter.setText(this.userRatingText, userRatingTextQuantityString);
            BindingAdapters.bindVisibility(this.userRatingText, userRatingIsVisible, false);
        }
        // Applies only the background, icon and activated state chosen for the added flag. These
        // do not depend on the recipe.
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.constraintLayout2, constraintLayout2BgRecipeAddedBgRecipeAdd);
            ImageViewBindingAdapter.setImageDrawable(this.recipeAdd, recipeAddIcCheckIcPlus);
            BindingAdapters.bindActivated(this.recipeAdd, addedUnboxed);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation (bit 0x4). It passes null for two arguments and the
            // default_corner_radius dimension, as a one-time setup of the photo view.
            RecipeBindingAdapters.bindRecipeImage(this.recipePhoto, null, null, this.recipePhoto.getResources().getDimension(R.dimen.default_corner_radius));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
