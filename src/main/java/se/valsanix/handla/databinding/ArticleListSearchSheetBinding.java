/*
 * Holds references to the views of the article search sheet layout and to the two values bound
 * into it: a store map view model and a flag for whether the search query is valid. The static
 * inflate and bind methods all end in the data binding library, which builds the concrete subclass
 * for the layout resource article_list_search_sheet and fills the view fields through the
 * protected constructor. The view model and the flag are set through the abstract setters, whose
 * implementations store the value and request a rebind of the views.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.storemap.StoreMapViewModel;

public abstract class ArticleListSearchSheetBinding extends ViewDataBinding {
  @NonNull
  public final EditText articleSearchField;

  @NonNull
  public final ConstraintLayout descriptionLabel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerUnder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final RecyclerView searchResult;

  /**
   * Last view model passed to setViewModel, possibly null; getViewModel returns it and the
   * subclass reads it on each rebind.
   */
  @Bindable
  protected StoreMapViewModel mViewModel;

  /**
   * Boxed so it can be null; the subclass unboxes a null to false before using it.
   */
  @Bindable
  protected Boolean mValidQuery;

  /**
   * Receives views already found in the inflated hierarchy; _localFieldCount is the number of
   * observable slots the subclass watches for changes.
   */
  protected ArticleListSearchSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText articleSearchField, ConstraintLayout descriptionLabel, TextView descriptionText,
      View dividerUnder, ImageView imageView, ConstraintLayout searchConstraintLayout,
      RecyclerView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleSearchField = articleSearchField;
    this.descriptionLabel = descriptionLabel;
    this.descriptionText = descriptionText;
    this.dividerUnder = dividerUnder;
    this.imageView = imageView;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchResult = searchResult;
  }

  public abstract void setViewModel(@Nullable StoreMapViewModel viewModel);

  @Nullable
  public StoreMapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setValidQuery(@Nullable Boolean validQuery);

  @Nullable
  public Boolean getValidQuery() {
    return mValidQuery;
  }

  /**
   * Uses the default binding component; root and attachToRoot are handed on unchanged, so with
   * true the inflated sheet is added to root.
   */
  @NonNull
  public static ArticleListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArticleListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArticleListSearchSheetBinding>inflateInternal(inflater, R.layout.article_list_search_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ArticleListSearchSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the sheet is not added to any
   * container.
   */
  @NonNull
  @Deprecated
  public static ArticleListSearchSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArticleListSearchSheetBinding>inflateInternal(inflater, R.layout.article_list_search_sheet, null, false, component);
  }

  public static ArticleListSearchSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from article_list_search_sheet instead of inflating a new one.
   */
  @Deprecated
  public static ArticleListSearchSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArticleListSearchSheetBinding)bind(component, view, R.layout.article_list_search_sheet);
  }
}
