/*
 * Declares the binding for the title-header item layout, which exposes a title label and its
 * ConstraintLayout and has no bindable variables. Every static inflate and bind overload resolves
 * to item_title_header. The forms without a component pass DataBindingUtil's default component,
 * and the inflate forms without a parent return an unattached root.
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

public abstract class ItemTitleHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * With no variables to hold, this constructor only stores the two views that a subclass supplies
   * after mapping the layout.
   */
  protected ItemTitleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTitle, ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTitle = labelTitle;
    this.layout = layout;
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, and attachToRoot decides whether the inflated
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTitleHeaderBinding>inflateInternal(inflater, R.layout.item_title_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root without adding it to any
    // view group.
    return ViewDataBinding.<ItemTitleHeaderBinding>inflateInternal(inflater, R.layout.item_title_header, null, false, component);
  }

  public static ItemTitleHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is the binding associated with the view for item_title_header, cast to this type.
    return (ItemTitleHeaderBinding)bind(component, view, R.layout.item_title_header);
  }
}
