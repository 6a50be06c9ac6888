/*
 * Exposes each view of item_search_recipe as a public final field and holds the recipe shown in
 * the row in the bindable field mRecipe. setRecipe is abstract, so the concrete binding returned
 * by inflate or bind decides how the recipe reaches the views, while getRecipe only returns the
 * stored field. The inflate overloads either inflate item_search_recipe into an optional parent or
 * bind an existing view. The overloads without a component pass DataBindingUtil's default
 * component on to the deprecated ones that take one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

public abstract class ItemSearchRecipeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView climateIcon;

  @NonNull
  public final ConstraintLayout commentGroup;

  @NonNull
  public final TextView commentText;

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
  public final ImageView recipeCommentIcon;

  @NonNull
  public final ImageView recipeFavorite;

  @NonNull
  public final ImageView recipeMore;

  @NonNull
  public final ImageView recipePhoto;

  @NonNull
  public final ImageView recipePhotoLabel;

  @NonNull
  public final RelativeLayout recipePhotoWrapper;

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

  @Bindable
  protected RecipeV2.Recipe mRecipe;

  /**
   * The views arrive already located by the subclass, in the order of this parameter list; each is
   * stored unchanged in the field of the same name.
   */
  protected ItemSearchRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView climateIcon, ConstraintLayout commentGroup, TextView commentText,
      TextView cookingTime, LinearLayout footer, ConstraintLayout iconsGroup,
      ImageView ingredientIcon, TextView ingredientsText, ImageView keyMark, TextView level,
      ImageView levelIndicator, ProgressBar progressBar, RecipeRatingBar ratingBar,
      ImageView recipeCommentIcon, ImageView recipeFavorite, ImageView recipeMore,
      ImageView recipePhoto, ImageView recipePhotoLabel, RelativeLayout recipePhotoWrapper,
      ConstraintLayout recipeRatingGroup, TextView recipeRatingsText, ImageView timeIcon,
      TextView title, TextView userRatingText) {
    // _localFieldCount tells the base class how many observable slots the concrete binding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.climateIcon = climateIcon;
    this.commentGroup = commentGroup;
    this.commentText = commentText;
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
    this.recipeCommentIcon = recipeCommentIcon;
    this.recipeFavorite = recipeFavorite;
    this.recipeMore = recipeMore;
    this.recipePhoto = recipePhoto;
    this.recipePhotoLabel = recipePhotoLabel;
    this.recipePhotoWrapper = recipePhotoWrapper;
    this.recipeRatingGroup = recipeRatingGroup;
    this.recipeRatingsText = recipeRatingsText;
    this.timeIcon = timeIcon;
    this.title = title;
    this.userRatingText = userRatingText;
  }

  /**
   * No storage happens here; getRecipe reflects only what an implementation writes to mRecipe, and
   * stays null until then.
   */
  public abstract void setRecipe(@Nullable RecipeV2.Recipe recipe);

  @Nullable
  public RecipeV2.Recipe getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static ItemSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters; the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemSearchRecipeBinding>inflateInternal(inflater, R.layout.item_search_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout parameters come only from the
    // layout file.
    return ViewDataBinding.<ItemSearchRecipeBinding>inflateInternal(inflater, R.layout.item_search_recipe, null, false, component);
  }

  @NonNull
  public static ItemSearchRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere; the cast succeeds only when the view's layout is
    // item_search_recipe.
    return (ItemSearchRecipeBinding)bind(component, view, R.layout.item_search_recipe);
  }
}
