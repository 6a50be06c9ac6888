/*
 * Declares the binding for the item_article_map layout, exposing its article TextView and divider
 * view. It holds two bindable inputs: a search-result article whose name fills the text, and an
 * ObservableBoolean selection state. Subclasses implement both setters, and getters return the
 * stored values. The static inflate and bind methods all target R.layout.item_article_map, with
 * the component-free overloads using the default DataBindingComponent.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.stores.storemap.StoreMapActivity;

public abstract class ItemArticleMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView articleText;

  /**
   * Declared as a plain View since the code only needs the reference, not text or image behavior.
   */
  @NonNull
  public final View dividerUnder;

  /**
   * Article whose name is shown; the subclass setter writes it and getArticle returns it.
   */
  @Bindable
  protected StoreMapActivity.SearchResultArticle mArticle;

  /**
   * Observable selection flag; it is stored here and can be observed through local slot 0 in the
   * subclass.
   */
  @Bindable
  protected ObservableBoolean mSelectedState;

  protected ItemArticleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView articleText, View dividerUnder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleText = articleText;
    this.dividerUnder = dividerUnder;
  }

  /**
   * Implementations store the article and schedule a rebind so the text refreshes.
   */
  public abstract void setArticle(@Nullable StoreMapActivity.SearchResultArticle article);

  @Nullable
  public StoreMapActivity.SearchResultArticle getArticle() {
    return mArticle;
  }

  /**
   * Implementations decide whether storing a new state also triggers a refresh.
   */
  public abstract void setSelectedState(@Nullable ObservableBoolean selectedState);

  @Nullable
  public ObservableBoolean getSelectedState() {
    return mSelectedState;
  }

  @NonNull
  public static ItemArticleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot controls whether the result is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding typed to this class for the item_article_map layout.
    return ViewDataBinding.<ItemArticleMapBinding>inflateInternal(inflater, R.layout.item_article_map, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view.
    return ViewDataBinding.<ItemArticleMapBinding>inflateInternal(inflater, R.layout.item_article_map, null, false, component);
  }

  public static ItemArticleMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view; the view must come from item_article_map.
    return (ItemArticleMapBinding)bind(component, view, R.layout.item_article_map);
  }
}
