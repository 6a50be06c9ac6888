/*
 * Holds typed references to the views of the fragment_shopping_list_edit layout and to the
 * ShoppingListEditViewModel bound to it. It also offers static inflate and bind entry points that
 * build an instance from that layout. A subclass calls the constructor with views it has already
 * found, and the references never change after that. setViewModel is abstract, so storing the view
 * model and scheduling a refresh belong to the subclass, while getViewModel only reads the stored
 * field. Each non-deprecated factory method passes DataBindingUtil's default component to its
 * deprecated overload, which does the actual work.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.DetectKeyBoardEditText;
import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.ShoppingListEditViewModel;

public abstract class FragmentShoppingListEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ConstraintLayout alertRoot;

  @NonNull
  public final DetectKeyBoardEditText amountContent;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView cardItemView;

  @NonNull
  public final CardView cardOfferView;

  @NonNull
  public final TextView categoryContent;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout editCard;

  @NonNull
  public final CoordinatorLayout editRoot;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView locateArticle;

  @NonNull
  public final DetectKeyBoardEditText nameContent;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView offerAlertText;

  @NonNull
  public final ConstraintLayout offerCard;

  @NonNull
  public final ConstraintLayout offerContentRoot;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final ImageView offerImage;

  @NonNull
  public final TextView offerInfo;

  @NonNull
  public final ConstraintLayout offerLoadingView;

  @NonNull
  public final TextView offerPrice;

  @NonNull
  public final TextView offerShowValidity;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final TextView offerTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressOffer;

  @NonNull
  public final ProgressBar progressRecipes;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both ComposeView fields host Compose content inside this view-based layout; their content is
   * set through ComposeView.setContent.
   */
  @NonNull
  public final ComposeView saveRecipeModalBottomSheet;

  @NonNull
  public final ComposeView snackbarHost;

  @NonNull
  public final Space spaceEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView unitContent;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final Guideline verticalGuideline;

  @Bindable
  protected ShoppingListEditViewModel mViewModel;

  /**
   * Receives each view already found in the inflated layout, in alphabetical order of field name,
   * plus _localFieldCount, the number of observable slots the subclass reserves in the base class.
   * Many parameters share a type (ten TextView, nine ConstraintLayout), so swapped arguments would
   * still compile but bind the wrong views.
   */
  protected FragmentShoppingListEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView alertIcon, ConstraintLayout alertRoot,
      DetectKeyBoardEditText amountContent, TextView amountTextView, AppBarLayout appBar,
      CardView cardItemView, CardView cardOfferView, TextView categoryContent,
      TextView categoryTextView, ConstraintLayout constraintLayout, ConstraintLayout editCard,
      CoordinatorLayout editRoot, TextView errorTextView, ImageView imageView5, TextView labelTitle,
      TextView locateArticle, DetectKeyBoardEditText nameContent, TextView nameTextView,
      TextView offerAlertText, ConstraintLayout offerCard, ConstraintLayout offerContentRoot,
      ImageView offerIcon, ImageView offerImage, TextView offerInfo,
      ConstraintLayout offerLoadingView, TextView offerPrice, TextView offerShowValidity,
      TextView offerText, TextView offerTitle, ProgressBar progressBar, ProgressBar progressBar2,
      ProgressBar progressOffer, ProgressBar progressRecipes, RecyclerView recyclerView,
      ComposeView saveRecipeModalBottomSheet, ComposeView snackbarHost, Space spaceEdit,
      Toolbar toolbar, TextView unitContent, TextView unitTextView, Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.alertRoot = alertRoot;
    this.amountContent = amountContent;
    this.amountTextView = amountTextView;
    this.appBar = appBar;
    this.cardItemView = cardItemView;
    this.cardOfferView = cardOfferView;
    this.categoryContent = categoryContent;
    this.categoryTextView = categoryTextView;
    this.constraintLayout = constraintLayout;
    this.editCard = editCard;
    this.editRoot = editRoot;
    this.errorTextView = errorTextView;
    this.imageView5 = imageView5;
    this.labelTitle = labelTitle;
    this.locateArticle = locateArticle;
    this.nameContent = nameContent;
    this.nameTextView = nameTextView;
    this.offerAlertText = offerAlertText;
    this.offerCard = offerCard;
    this.offerContentRoot = offerContentRoot;
    this.offerIcon = offerIcon;
    this.offerImage = offerImage;
    this.offerInfo = offerInfo;
    this.offerLoadingView = offerLoadingView;
    this.offerPrice = offerPrice;
    this.offerShowValidity = offerShowValidity;
    this.offerText = offerText;
    this.offerTitle = offerTitle;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.progressOffer = progressOffer;
    this.progressRecipes = progressRecipes;
    this.recyclerView = recyclerView;
    this.saveRecipeModalBottomSheet = saveRecipeModalBottomSheet;
    this.snackbarHost = snackbarHost;
    this.spaceEdit = spaceEdit;
    this.toolbar = toolbar;
    this.unitContent = unitContent;
    this.unitTextView = unitTextView;
    this.verticalGuideline = verticalGuideline;
  }

  public abstract void setViewModel(@Nullable ShoppingListEditViewModel viewModel);

  @Nullable
  public ShoppingListEditViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout under root. With attachToRoot true the new views are added to root; with
   * false, root only supplies layout parameters. A null root gives neither.
   */
  @NonNull
  public static FragmentShoppingListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the inflation: inflateInternal inflates R.layout.fragment_shopping_list_edit through the
   * given component and returns it typed as this class.
   */
  @NonNull
  @Deprecated
  public static FragmentShoppingListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingListEditBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_edit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result has no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentShoppingListEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShoppingListEditBinding>inflateInternal(inflater, R.layout.fragment_shopping_list_edit, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of an inflated fragment_shopping_list_edit
   * layout.
   */
  @NonNull
  public static FragmentShoppingListEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShoppingListEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding produced matches this layout, which the cast to this
    // type relies on.
    return (FragmentShoppingListEditBinding)bind(component, view, R.layout.fragment_shopping_list_edit);
  }
}
