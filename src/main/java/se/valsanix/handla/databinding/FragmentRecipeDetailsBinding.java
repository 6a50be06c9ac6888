/*
 * Holds typed references to every view of the recipe details layout, including nested bindings for
 * included sub-layouts, plus a bindable RecipeDetailViewModel. Static inflate and bind factories
 * route R.layout.fragment_recipe_details through ViewDataBinding, and the library supplies the
 * concrete subclass that passes each view into the protected constructor. The view model enters
 * only through the abstract setViewModel, and getViewModel reads it back from mViewModel, so that
 * field is the state shared between this class and its implementation. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.valsanix.handla.R;
import se.valsanix.handla.common.ui.CircularProgressButton;
import se.valsanix.handla.recipes.RecipeDetailViewModel;
import se.valsanix.handla.recipes.ui.RecipeRatingBar;

/**
 * All view fields are final and set once in the constructor, so they stay valid for the binding's
 * lifetime even if the view model changes.
 */
public abstract class FragmentRecipeDetailsBinding extends ViewDataBinding {
  /**
   * ComposeView fields such as this one are plain Android views here; the binding stores the
   * reference and sets no Compose content on it.
   */
  @NonNull
  public final ComposeView addToShoppingListButton;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This field is the binding of an included layout, not a View; the included views are reached
   * through its own fields, for example climateGuide.someView.
   */
  @NonNull
  public final IncludeClimateGuideBinding climateGuide;

  /**
   * This field is a separate included binding alongside climateGuide, with its own view fields.
   */
  @NonNull
  public final IncludeClimateGuideAccessibleBinding climateGuideAccessible;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as the project's CircularProgressButton, so callers can use that class's API without a
   * cast.
   */
  @NonNull
  public final CircularProgressButton commentButton;

  @NonNull
  public final CardView commentCardView;

  @NonNull
  public final EditText commentField;

  @NonNull
  public final TextView commentLengthCounter;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final ProgressBar commentsLoading;

  @NonNull
  public final ComposeView composeToolbar;

  @NonNull
  public final ConstraintLayout cookingConstraint;

  @NonNull
  public final CardView cookingMode;

  @NonNull
  public final LinearLayout cookingModeButton;

  @NonNull
  public final LinearLayout cookingStepsLinear;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final IncludeDietaryInfoBinding dietaryInfo;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ConstraintLayout errorAlertComment;

  /**
   * A ConstraintLayout Guideline is a positioning helper; it takes part in layout but draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * This field is an included header binding; the header's views belong to it rather than
   * appearing as fields of this class.
   */
  @NonNull
  public final IncludeRecipeDetailHeaderBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout ingredients;

  @NonNull
  public final TextView labelComments;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RelativeLayout mainFragLayout;

  @NonNull
  public final ComposeView manageRecipeModalBottomSheet;

  @NonNull
  public final TextView moreComments;

  @NonNull
  public final IncludeNutritionsBinding nutritions;

  @NonNull
  public final IncludeNutritionsAccessibleBinding nutritionsAccessible;

  /**
   * This field is one of several ComposeView hosts kept as separate fields, so each one can be
   * shown, hidden or given content on its own.
   */
  @NonNull
  public final ComposeView portionWarningText;

  /**
   * portions and portionsAccessibility are two distinct included bindings; code that updates one
   * does not update the other.
   */
  @NonNull
  public final IncludeRecipeDetailPortionsBinding portions;

  @NonNull
  public final IncludeRecipeDetailPortionsAccessibleBinding portionsAccessibility;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecipeRatingBar ratingBarInCommentSection;

  @NonNull
  public final ComposeView recEngineOfferCard;

  @NonNull
  public final ImageView recipePhoto;

  @NonNull
  public final ComposeView saveRecipeAddedToShoppingListModal;

  @NonNull
  public final ComposeView saveRecipeModalBottomSheet;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewLinear;

  @NonNull
  public final IncludeSimilarRecipesBinding similarRecipes;

  @NonNull
  public final LinearLayout steps;

  @NonNull
  public final ComposeView stickyRecipeButtons;

  @NonNull
  public final ConstraintLayout userCommentRoot;

  @NonNull
  public final TextView userRatingTextInCommentSection;

  @NonNull
  public final CardView usersCommentCardView;

  @NonNull
  public final ImageView writeCommentsIcon;

  @Bindable
  protected RecipeDetailViewModel mViewModel;

  /**
   * The parameter order must match the order the concrete subclass uses when it passes its mapped
   * views. Two parameters of the same type that are swapped would still compile but would wire the
   * wrong views.
   */
  protected FragmentRecipeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView addToShoppingListButton, AppBarLayout appBarLayout,
      IncludeClimateGuideBinding climateGuide,
      IncludeClimateGuideAccessibleBinding climateGuideAccessible,
      CollapsingToolbarLayout collapsingToolbar, CircularProgressButton commentButton,
      CardView commentCardView, EditText commentField, TextView commentLengthCounter,
      RecyclerView comments, ProgressBar commentsLoading, ComposeView composeToolbar,
      ConstraintLayout cookingConstraint, CardView cookingMode, LinearLayout cookingModeButton,
      LinearLayout cookingStepsLinear, CoordinatorLayout coordinatorLayout,
      IncludeDietaryInfoBinding dietaryInfo, TextView disclaimer, TextView duration, TextView empty,
      TextView emptyState, ConstraintLayout errorAlertComment, Guideline guideline,
      IncludeRecipeDetailHeaderBinding header, ImageView icon, LinearLayout ingredients,
      TextView labelComments, TextView labelTitle, RelativeLayout mainFragLayout,
      ComposeView manageRecipeModalBottomSheet, TextView moreComments, IncludeNutritionsBinding nutritions,
      IncludeNutritionsAccessibleBinding nutritionsAccessible, ComposeView portionWarningText,
      IncludeRecipeDetailPortionsBinding portions,
      IncludeRecipeDetailPortionsAccessibleBinding portionsAccessibility, ProgressBar progressBar,
      RecipeRatingBar ratingBarInCommentSection, ComposeView recEngineOfferCard,
      ImageView recipePhoto, ComposeView saveRecipeAddedToShoppingListModal,
      ComposeView saveRecipeModalBottomSheet, NestedScrollView scrollView,
      LinearLayout scrollViewLinear, IncludeSimilarRecipesBinding similarRecipes,
      LinearLayout steps, ComposeView stickyRecipeButtons,
      ConstraintLayout userCommentRoot, TextView userRatingTextInCommentSection,
      CardView usersCommentCardView, ImageView writeCommentsIcon) {
    // The base class is set up before any field is assigned, so the view fields are only readable
    // once this constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToShoppingListButton = addToShoppingListButton;
    this.appBarLayout = appBarLayout;
    this.climateGuide = climateGuide;
    this.climateGuideAccessible = climateGuideAccessible;
    this.collapsingToolbar = collapsingToolbar;
    this.commentButton = commentButton;
    this.commentCardView = commentCardView;
    this.commentField = commentField;
    this.commentLengthCounter = commentLengthCounter;
    this.comments = comments;
    this.commentsLoading = commentsLoading;
    this.composeToolbar = composeToolbar;
    this.cookingConstraint = cookingConstraint;
    this.cookingMode = cookingMode;
    this.cookingModeButton = cookingModeButton;
    this.cookingStepsLinear = cookingStepsLinear;
    this.coordinatorLayout = coordinatorLayout;
    this.dietaryInfo = dietaryInfo;
    this.disclaimer = disclaimer;
    this.duration = duration;
    this.empty = empty;
    this.emptyState = emptyState;
    this.errorAlertComment = errorAlertComment;
    this.guideline = guideline;
    this.header = header;
    this.icon = icon;
    this.ingredients = ingredients;
    this.labelComments = labelComments;
    this.labelTitle = labelTitle;
    this.mainFragLayout = mainFragLayout;
    this.manageRecipeModalBottomSheet = manageRecipeModalBottomSheet;
    this.moreComments = moreComments;
    this.nutritions = nutritions;
    this.nutritionsAccessible = nutritionsAccessible;
    this.portionWarningText = portionWarningText;
    this.portions = portions;
    this.portionsAccessibility = portionsAccessibility;
    this.progressBar = progressBar;
    this.ratingBarInCommentSection = ratingBarInCommentSection;
    this.recEngineOfferCard = recEngineOfferCard;
    this.recipePhoto = recipePhoto;
    this.saveRecipeAddedToShoppingListModal = saveRecipeAddedToShoppingListModal;
    this.saveRecipeModalBottomSheet = saveRecipeModalBottomSheet;
    this.scrollView = scrollView;
    this.scrollViewLinear = scrollViewLinear;
    this.similarRecipes = similarRecipes;
    this.steps = steps;
    this.stickyRecipeButtons = stickyRecipeButtons;
    this.userCommentRoot = userCommentRoot;
    this.userRatingTextInCommentSection = userRatingTextInCommentSection;
    this.usersCommentCardView = usersCommentCardView;
    this.writeCommentsIcon = writeCommentsIcon;
  }

  /**
   * Abstract, so the concrete subclass decides how to store the value and trigger a rebind;
   * getViewModel sees only what that subclass writes into mViewModel.
   */
  public abstract void setViewModel(@Nullable RecipeDetailViewModel viewModel);

  @Nullable
  public RecipeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only borrows root's layout params
    // for the top view when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding for fragment_recipe_details, typed here as this
    // abstract class.
    return ViewDataBinding.<FragmentRecipeDetailsBinding>inflateInternal(inflater, R.layout.fragment_recipe_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the top view has no parent layout params until a caller adds it
    // to a container.
    return ViewDataBinding.<FragmentRecipeDetailsBinding>inflateInternal(inflater, R.layout.fragment_recipe_details, null, false, component);
  }

  @NonNull
  public static FragmentRecipeDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_recipe_details; the base bind result
    // is cast to this type.
    return (FragmentRecipeDetailsBinding)bind(component, view, R.layout.fragment_recipe_details);
  }
}
