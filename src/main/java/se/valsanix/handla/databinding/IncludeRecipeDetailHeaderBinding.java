/*
 * Wraps the views of the include_recipe_detail_header layout in one object, so callers get typed
 * references to its views instead of looking them up by id. Callers create it with inflate (a new
 * view tree) or bind (an existing one). Each path ends in ViewDataBinding, which builds the
 * instance with this layout's resource id and DataBindingUtil's default component when none is
 * passed. A RecipeDetailViewModel is attached through setViewModel, which a concrete subclass must
 * implement, and read back through getViewModel.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

/**
 * Every view field is final and set once in the constructor, so the references stay fixed for the
 * life of the binding. Only mViewModel changes after construction.
 */
public abstract class IncludeRecipeDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView climateIcon;

  @NonNull
  public final ImageView climateIconAccessible;

  @NonNull
  public final LinearLayout climateInfo;

  @NonNull
  public final LinearLayout climateInfoAccessible;

  @NonNull
  public final TextView climateText;

  @NonNull
  public final TextView climateTextAccessible;

  @NonNull
  public final TextView description;

  @NonNull
  public final ComposeView descriptionButtons;

  @NonNull
  public final TextView detailDisclaimer;

  @NonNull
  public final View detailDivider;

  @NonNull
  public final ConstraintLayout errorAlertTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView keyMark;

  @NonNull
  public final LinearLayout links;

  @NonNull
  public final RecipeRatingBar ratingBar;

  @NonNull
  public final ImageView recipeCommentIcon;

  @NonNull
  public final TextView recipeCommentsText;

  @NonNull
  public final ConstraintLayout recipeDetailHeaderWrapper;

  /**
   * This holds a nested binding for an included layout, not a plain view, so its own views are
   * reached through this object's fields.
   */
  @NonNull
  public final IncludeRecipeInfoBinding recipeInfo;

  @NonNull
  public final IncludeRecipeInfoAccessibleBinding recipeInfoAccessible;

  @NonNull
  public final LinearLayout recipeInfoWrapper;

  @NonNull
  public final TextView recipeRatingsText;

  @NonNull
  public final TextView userRatingText;

  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * The base ViewDataBinding receives the component, root view and local field count. Each
   * remaining argument is stored in the field of the same name, so callers must pass the views in
   * this exact parameter order.
   */
  protected IncludeRecipeDetailHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cardTitle, ImageView climateIcon,
      ImageView climateIconAccessible, LinearLayout climateInfo,
      LinearLayout climateInfoAccessible, TextView climateText, TextView climateTextAccessible,
      TextView description, ComposeView descriptionButtons, TextView detailDisclaimer,
      View detailDivider, ConstraintLayout errorAlertTop, ImageView icon, ImageView keyMark,
      LinearLayout links, RecipeRatingBar ratingBar, ImageView recipeCommentIcon,
      TextView recipeCommentsText, ConstraintLayout recipeDetailHeaderWrapper,
      IncludeRecipeInfoBinding recipeInfo, IncludeRecipeInfoAccessibleBinding recipeInfoAccessible,
      LinearLayout recipeInfoWrapper, TextView recipeRatingsText, TextView userRatingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTitle = cardTitle;
    this.climateIcon = climateIcon;
    this.climateIconAccessible = climateIconAccessible;
    this.climateInfo = climateInfo;
    this.climateInfoAccessible = climateInfoAccessible;
    this.climateText = climateText;
    this.climateTextAccessible = climateTextAccessible;
    this.description = description;
    this.descriptionButtons = descriptionButtons;
    this.detailDisclaimer = detailDisclaimer;
    this.detailDivider = detailDivider;
    this.errorAlertTop = errorAlertTop;
    this.icon = icon;
    this.keyMark = keyMark;
    this.links = links;
    this.ratingBar = ratingBar;
    this.recipeCommentIcon = recipeCommentIcon;
    this.recipeCommentsText = recipeCommentsText;
    this.recipeDetailHeaderWrapper = recipeDetailHeaderWrapper;
    this.recipeInfo = recipeInfo;
    this.recipeInfoAccessible = recipeInfoAccessible;
    this.recipeInfoWrapper = recipeInfoWrapper;
    this.recipeRatingsText = recipeRatingsText;
    this.userRatingText = userRatingText;
  }

  /**
   * There is no body here, so a concrete subclass decides how the model is stored and how the
   * layout's expressions are refreshed.
   */
  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    // This returns whatever was last stored, which may be null if no model has been set.
    return mViewModel;
  }

  @NonNull
  public static IncludeRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is passed, so this overload and the deprecated two-argument one build
    // the same binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false for attachToRoot leaves the inflated view detached, so the
    // caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<IncludeRecipeDetailHeaderBinding>inflateInternal(inflater, R.layout.include_recipe_detail_header, null, false, component);
  }

  @NonNull
  public static IncludeRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecipeDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated view is added to root.
    // Otherwise root only supplies context for inflation.
    return ViewDataBinding.<IncludeRecipeDetailHeaderBinding>inflateInternal(inflater, R.layout.include_recipe_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeRecipeDetailHeaderBinding bind(@NonNull View view) {
    // This binds to a view that already exists instead of inflating a new tree, again using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeRecipeDetailHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's tree was inflated from include_recipe_detail_header, matching
    // the layout id passed to the base bind.
    return (IncludeRecipeDetailHeaderBinding)bind(component, view, R.layout.include_recipe_detail_header);
  }
}
