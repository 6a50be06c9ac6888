/*
 * Gives typed access to the views of the item_similar_recipe layout and holds the recipe that
 * fills them. The static inflate and bind methods hand the layout id to ViewDataBinding, which
 * builds the view tree and returns a concrete subclass. The overloads without a component pass
 * DataBindingUtil's default component. Callers then call setRecipe, which the subclass implements
 * to store the recipe and schedule the views to be refreshed. getRecipe returns whatever was last
 * stored.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

/**
 * Each public field is one view of the layout, set once in the constructor and marked non-null.
 * Callers can reach views such as the favourite icon or the progress bar without searching the
 * tree.
 */
public abstract class ItemSimilarRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView climateIcon;

  @NonNull
  public final ConstraintLayout commentGroup;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView cookingTime;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ConstraintLayout iconsGroup;

  @NonNull
  public final ImageView ingredientIcon;

  @NonNull
  public final TextView ingredientsText;

  @NonNull
  public final ImageView keyMark;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView levelIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecipeRatingBar ratingBar;

  @NonNull
  public final Flow ratingCommentIconsGroup;

  @NonNull
  public final ImageView recipeCommentIcon;

  @NonNull
  public final ImageView recipeFavorite;

  @NonNull
  public final ImageView recipeMore;

  @NonNull
  public final ImageView recipePhoto;

  @NonNull
  public final ConstraintLayout recipeRatingGroup;

  @NonNull
  public final TextView recipeRatingsText;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userRatingText;

  /**
   * Holds the last recipe passed to setRecipe. It is null until one is set, and getRecipe returns
   * it unchanged. It is marked bindable so property-change listeners can be told when it changes.
   */
  @Bindable
  protected RecipeV2.MoreLikeThis mRecipe;

  /**
   * Receives the views already found in the inflated tree, in the fixed order the subclass passes
   * them, and only stores them. The first three arguments go to ViewDataBinding.
   */
  protected ItemSimilarRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView climateIcon, ConstraintLayout commentGroup, TextView commentText,
      ConstraintLayout container, TextView cookingTime, LinearLayout footer,
      ConstraintLayout iconsGroup, ImageView ingredientIcon, TextView ingredientsText,
      ImageView keyMark, TextView level, ImageView levelIndicator, ProgressBar progressBar,
      RecipeRatingBar ratingBar, Flow ratingCommentIconsGroup, ImageView recipeCommentIcon,
      ImageView recipeFavorite, ImageView recipeMore, ImageView recipePhoto,
      ConstraintLayout recipeRatingGroup, TextView recipeRatingsText, ImageView timeIcon,
      TextView title, TextView userRatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.climateIcon = climateIcon;
    this.commentGroup = commentGroup;
    this.commentText = commentText;
    this.container = container;
    this.cookingTime = cookingTime;
    this.footer = footer;
    this.iconsGroup = iconsGroup;
    this.ingredientIcon = ingredientIcon;
    this.ingredientsText = ingredientsText;
    this.keyMark = keyMark;
    this.level = level;
    this.levelIndicator = levelIndicator;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.ratingCommentIconsGroup = ratingCommentIconsGroup;
    this.recipeCommentIcon = recipeCommentIcon;
    this.recipeFavorite = recipeFavorite;
    this.recipeMore = recipeMore;
    this.recipePhoto = recipePhoto;
    this.recipeRatingGroup = recipeRatingGroup;
    this.recipeRatingsText = recipeRatingsText;
    this.timeIcon = timeIcon;
    this.title = title;
    this.userRatingText = userRatingText;
  }

  /**
   * Implementations store the recipe in mRecipe and arrange for the views to be rebound. Null is
   * accepted.
   */
  public abstract void setRecipe(@Nullable RecipeV2.MoreLikeThis recipe);

  @Nullable
  public RecipeV2.MoreLikeThis getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static ItemSimilarRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout parameters are
    // not taken from any parent.
    return ViewDataBinding.<ItemSimilarRecipeBinding>inflateInternal(inflater, R.layout.item_similar_recipe, null, false, component);
  }

  @NonNull
  public static ItemSimilarRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot true, the root is added to the given
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSimilarRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSimilarRecipeBinding>inflateInternal(inflater, R.layout.item_similar_recipe, root, attachToRoot, component);
  }

  public static ItemSimilarRecipeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from item_similar_recipe, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemSimilarRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up or creates the binding for this layout id. The cast assumes the
    // view belongs to this layout.
    return (ItemSimilarRecipeBinding)bind(component, view, R.layout.item_similar_recipe);
  }
}
