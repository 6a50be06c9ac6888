/*
 * Declares the views of a recipe card layout and the single recipe variable that drives them, plus
 * static factories that inflate item_recipe_card or bind an existing view to it. Each inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with that layout id, falling
 * back to DataBindingUtil's default component. ItemRecipeCardBindingImpl supplies the
 * constructor's views from its mapped bindings array and implements setRecipe. Code holding this
 * type sets a recipe, and the subclass updates the card.
 */
package se.valsanix.handla.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRecipeCardBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor. executeBindings in
     * ItemRecipeCardBindingImpl writes only some of them; others, such as progressBar, recipeMore,
     * recipePhoto and recipeFavorite, are held here but never written by that method.
     */
    @NonNull
    public final android.widget.ImageView climateIcon;
    @NonNull
    public final android.widget.TextView commentCountText;
    @NonNull
    public final android.widget.ImageView commentImage;
    @NonNull
    public final android.widget.TextView cookingTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final se.valsanix.handla.recipes.ui.RecipeRatingBar ratingBar;
    @NonNull
    public final android.widget.TextView ratingCountText;
    @NonNull
    public final android.widget.ImageView recipeFavorite;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recipeInfoRoot;
    @NonNull
    public final android.widget.ImageView recipeMore;
    @NonNull
    public final android.widget.ImageView recipePhoto;
    @NonNull
    public final android.widget.ImageView recipePhotoLabel;
    @NonNull
    public final android.widget.RelativeLayout recipePhotoWrapper;
    @NonNull
    public final android.widget.TextView recipeTitle;
    @NonNull
    public final android.widget.ImageView timeIcon;
    @NonNull
    public final android.widget.TextView userRatingText;
    /**
     * Set only through setRecipe in the subclass and read back by getRecipe. It may be null, in
     * which case the card shows "0" for its counts and empty texts.
     */
    @Bindable
    protected se.valsanix.handla.recipes.api2.RecipeV2.Recipe mRecipe;

    /**
     * The argument order must match the order in which ItemRecipeCardBindingImpl passes its cast
     * bindings. All seventeen views share a few types, so a swap would still compile.
     */
    protected ItemRecipeCardBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, android.widget.ImageView climateIcon, android.widget.TextView commentCountText, android.widget.ImageView commentImage, android.widget.TextView cookingTime, androidx.constraintlayout.widget.ConstraintLayout layout, android.widget.ProgressBar progressBar, se.valsanix.handla.recipes.ui.RecipeRatingBar ratingBar, android.widget.TextView ratingCountText, android.widget.ImageView recipeFavorite, androidx.constraintlayout.widget.ConstraintLayout recipeInfoRoot, android.widget.ImageView recipeMore, android.widget.ImageView recipePhoto, android.widget.ImageView recipePhotoLabel, android.widget.RelativeLayout recipePhotoWrapper, android.widget.TextView recipeTitle, android.widget.ImageView timeIcon, android.widget.TextView userRatingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.climateIcon = climateIcon;
        this.commentCountText = commentCountText;
        this.commentImage = commentImage;
        this.cookingTime = cookingTime;
        this.layout = layout;
        this.progressBar = progressBar;
        this.ratingBar = ratingBar;
        this.ratingCountText = ratingCountText;
        this.recipeFavorite = recipeFavorite;
        this.recipeInfoRoot = recipeInfoRoot;
        this.recipeMore = recipeMore;
        this.recipePhoto = recipePhoto;
        this.recipePhotoLabel = recipePhotoLabel;
        this.recipePhotoWrapper = recipePhotoWrapper;
        this.recipeTitle = recipeTitle;
        this.timeIcon = timeIcon;
        this.userRatingText = userRatingText;
    }

    /**
     * Implemented in ItemRecipeCardBindingImpl, where it also notifies property listeners and
     * requests a rebind.
     */
    public abstract void setRecipe(@Nullable se.valsanix.handla.recipes.api2.RecipeV2.Recipe Recipe);
    public se.valsanix.handla.recipes.api2.RecipeV2.Recipe getRecipe() {
        return mRecipe;
    }

    @NonNull
    public static ItemRecipeCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the card is returned
        // detached.
        return androidx.databinding.ViewDataBinding.<ItemRecipeCardBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_recipe_card, root, attachToRoot, component);
    }
    @NonNull
    public static ItemRecipeCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the card is inflated without parent layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemRecipeCardBinding>inflateInternal(inflater, se.valsanix.handla.R.layout.item_recipe_card, null, false, component);
    }
    @NonNull
    public static ItemRecipeCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemRecipeCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts whatever binding bind returns for the card layout id, so the view must belong to
        // that layout.
        return (ItemRecipeCardBinding)bind(component, view, se.valsanix.handla.R.layout.item_recipe_card);
    }
}
