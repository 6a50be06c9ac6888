/*
 * Declares the binding for the item_article_search layout, holding its root ConstraintLayout and a
 * title TextView. It has no bindable variables, so it only provides view references and factory
 * methods. Every inflate and bind overload resolves to R.layout.item_article_search, and the
 * component-free ones use the default DataBindingComponent.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemArticleSearchBinding extends ViewDataBinding {
  /**
   * Exposes the layout's root as a typed field so callers can work on the whole item without
   * casting.
   */
  @NonNull
  public final ConstraintLayout articleRoot;

  @NonNull
  public final TextView title;

  /**
   * Views are assigned once from the subclass's mapping and are final afterwards.
   */
  protected ItemArticleSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout articleRoot, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleRoot = articleRoot;
    this.title = title;
  }

  /**
   * Delegates with the default component; the attachToRoot flag controls attachment to root.
   */
  @NonNull
  public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding typed to this class.
    return ViewDataBinding.<ItemArticleSearchBinding>inflateInternal(inflater, R.layout.item_article_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemArticleSearchBinding>inflateInternal(inflater, R.layout.item_article_search, null, false, component);
  }

  public static ItemArticleSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_article_search for the cast to this type to be valid.
    return (ItemArticleSearchBinding)bind(component, view, R.layout.item_article_search);
  }
}
