/*
 * Declares the binding for the too-many-lists warning item, exposing its alert container,
 * description, icon and title views and holding no bindable variables. Any content must therefore
 * be set on those views directly. Every static inflate and bind overload resolves to
 * item_too_many_lists_warning, and the shorter ones pass DataBindingUtil's default component.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemTooManyListsWarningBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout errorAlert;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  /**
   * The constructor stores the four views in the same order as the fields: alert, description,
   * icon, title. A subclass must pass them in exactly that order, because the two TextView
   * arguments could otherwise be swapped without any compile error.
   */
  protected ItemTooManyListsWarningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout errorAlert, TextView errorDescription,
      ImageView errorIcon, TextView errorTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorAlert = errorAlert;
    this.errorDescription = errorDescription;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
  }

  @NonNull
  public static ItemTooManyListsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, and attachToRoot decides whether the inflated
    // root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTooManyListsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTooManyListsWarningBinding>inflateInternal(inflater, R.layout.item_too_many_lists_warning, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTooManyListsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTooManyListsWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout's root without adding it to any
    // view group.
    return ViewDataBinding.<ItemTooManyListsWarningBinding>inflateInternal(inflater, R.layout.item_too_many_lists_warning, null, false, component);
  }

  public static ItemTooManyListsWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTooManyListsWarningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is the binding associated with the view for item_too_many_lists_warning, cast to
    // this type.
    return (ItemTooManyListsWarningBinding)bind(component, view, R.layout.item_too_many_lists_warning);
  }
}
