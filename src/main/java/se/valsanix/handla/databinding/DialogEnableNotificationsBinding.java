/*
 * Holds the title and message TextViews of the notifications dialog layout
 * dialog_enable_notifications, with no bound variables. The static inflate and bind methods pass
 * that layout resource to the data binding library, which creates the concrete binding and hands
 * the two located views to the protected constructor.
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

public abstract class DialogEnableNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observed slots the concrete binding watches.
   */
  protected DialogEnableNotificationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.title = title;
  }

  /**
   * root and attachToRoot are handed on unchanged; the default binding component is used.
   */
  @NonNull
  public static DialogEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEnableNotificationsBinding>inflateInternal(inflater, R.layout.dialog_enable_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and does not attach the dialog view.
   */
  @NonNull
  @Deprecated
  public static DialogEnableNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEnableNotificationsBinding>inflateInternal(inflater, R.layout.dialog_enable_notifications, null, false, component);
  }

  public static DialogEnableNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_enable_notifications instead of inflating a new one.
   */
  @Deprecated
  public static DialogEnableNotificationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogEnableNotificationsBinding)bind(component, view, R.layout.dialog_enable_notifications);
  }
}
