/*
 * Gives typed access to the views of the item_recipe_add layout and to two bindable values: the
 * recipe shown and whether it has been added. The static inflate and bind factories create or
 * attach an instance through ViewDataBinding using that layout id. Subclasses supply setRecipe and
 * setAdded, which store the value in mRecipe or mAdded and schedule a rebind; the getters read
 * those fields back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.api2.RecipeV2;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

@SuppressWarnings("unchecked")
public abstract class ItemRecipeAddBinding extends ViewDataBinding {
  @NonNull
  public final ImageView climateIcon;

  @NonNull
  public final ConstraintLayout commentGroup;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ConstraintLayout constraintLayout2;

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
  public final ImageView recipeAdd;

  @NonNull
  public final ImageView recipeCommentIcon;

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
   * Holds the recipe last passed to setRecipe. It is null until the first call, and null is also
   * accepted as a value.
   */
  @Bindable
  protected RecipeV2.Recipe mRecipe;

  /**
   * Holds the added state last passed to setAdded. It may be null; ItemRecipeAddBindingImpl
   * unboxes it with safeUnbox, so null is shown the same as false.
   */
  @Bindable
  protected Boolean mAdded;

  /**
   * Stores each view reference exactly as passed. _localFieldCount goes to ViewDataBinding and
   * sets how many observable fields the binding may track.
   */
  protected ItemRecipeAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView climateIcon, ConstraintLayout commentGroup, TextView commentText,
      ConstraintLayout constraintLayout2, TextView cookingTime, LinearLayout footer,
      ConstraintLayout iconsGroup, ImageView ingredientIcon, TextView ingredientsText,
      ImageView keyMark, TextView level, ImageView levelIndicator, ProgressBar progressBar,
      RecipeRatingBar ratingBar, ImageView recipeAdd, ImageView recipeCommentIcon,
      ImageView recipePhoto, ConstraintLayout recipeRatingGroup, TextView recipeRatingsText,
      ImageView timeIcon, TextView title, TextView userRatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.climateIcon = climateIcon;
    this.commentGroup = commentGroup;
    this.commentText = commentText;
    this.constraintLayout2 = constraintLayout2;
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
    this.recipeAdd = recipeAdd;
    this.recipeCommentIcon = recipeCommentIcon;
    this.recipePhoto = recipePhoto;
    this.recipeRatingGroup = recipeRatingGroup;
    this.recipeRatingsText = recipeRatingsText;
    this.timeIcon = timeIcon;
    this.title = title;
    this.userRatingText = userRatingText;
  }

  /**
   * Implementations must store the value and request a rebind; the views change on the next
   * binding pass, not during this call.
   */
  public abstract void setRecipe(@Nullable RecipeV2.Recipe recipe);

  /**
   * Returns the stored field, not anything read back from the views, so it is null before
   * setRecipe is called.
   */
  public RecipeV2.Recipe getRecipe() {
    return mRecipe;
  }

  /**
   * Same contract as setRecipe. Null is allowed and is bound as not added.
   */
  public abstract void setAdded(@Nullable Boolean added);

  public Boolean getAdded() {
    return mAdded;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root is used only for layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ItemRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.item_recipe_add with an explicit binding component.
   */
  @Deprecated
  @NonNull
  public static ItemRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeAddBinding>inflateInternal(inflater, R.layout.item_recipe_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root view is detached and has
   * no parent layout parameters.
   */
  @NonNull
  public static ItemRecipeAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecipeAddBinding>inflateInternal(inflater, R.layout.item_recipe_add, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_recipe_add layout, because the lookup below is
   * keyed by that layout id.
   */
  public static ItemRecipeAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding returned for R.layout.item_recipe_add is of this type.
   */
  @Deprecated
  public static ItemRecipeAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecipeAddBinding)bind(component, view, R.layout.item_recipe_add);
  }
}
