/*
 * Gives typed access to the item_empty_search layout and its two text views, emptyHeader and
 * emptyText. Every inflate overload ends in inflateInternal with that layout id, and bind narrows
 * the base-class result for an existing view. The shorter overloads supply DataBindingUtil's
 * default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemEmptySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyHeader;

  @NonNull
  public final TextView emptyText;

  protected ItemEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyHeader, TextView emptyText) {
    // The root and local field count go to the base class first; then both text views are stored
    // exactly as the subclass mapped them.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHeader = emptyHeader;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptySearchBinding>inflateInternal(inflater, R.layout.item_empty_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemEmptySearchBinding>inflateInternal(inflater, R.layout.item_empty_search, null, false, component);
  }

  public static ItemEmptySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind is keyed by the item_empty_search layout id; the cast narrows its
    // result.
    return (ItemEmptySearchBinding)bind(component, view, R.layout.item_empty_search);
  }
}
