/*
 * Holds typed references to the icon, title, description and action views of the max-limit item
 * layout, so callers can set them without looking views up by id. Instances come from inflating
 * that layout or from binding a view already inflated from it, and the overloads without a
 * component forward the default DataBindingUtil component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemMaxLimitBinding extends ViewDataBinding {
  @NonNull
  public final TextView maxAction;

  @NonNull
  public final TextView maxDescription;

  @NonNull
  public final ImageView maxIcon;

  @NonNull
  public final TextView maxTitle;

  /**
   * Takes the four views in a fixed order, and the three TextView arguments share a type, so
   * swapping two of them would compile but fill the wrong fields.
   */
  protected ItemMaxLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView maxAction, TextView maxDescription, ImageView maxIcon, TextView maxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxAction = maxAction;
    this.maxDescription = maxDescription;
    this.maxIcon = maxIcon;
    this.maxTitle = maxTitle;
  }

  @NonNull
  public static ItemMaxLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaxLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so false with a null root yields a detached
    // view tree.
    return ViewDataBinding.<ItemMaxLimitBinding>inflateInternal(inflater, R.layout.item_max_limit, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMaxLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMaxLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ItemMaxLimitBinding>inflateInternal(inflater, R.layout.item_max_limit, null, false, component);
  }

  public static ItemMaxLimitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMaxLimitBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, which must have been inflated from this same layout.
    return (ItemMaxLimitBinding)bind(component, view, R.layout.item_max_limit);
  }
}
