/*
 * Binds the dialog_unable_to_open_settings layout to two TextViews, message and title, which are
 * fixed once in the protected constructor. inflate creates the view tree and the binding from the
 * layout id, and bind attaches a binding to a tree inflated elsewhere. Overloads lacking a
 * component argument forward with DataBindingUtil.getDefaultComponent().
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

public abstract class DialogUnableToOpenSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Both view arguments are TextViews, so passing them in reverse order compiles but swaps the two
   * fields.
   */
  protected DialogUnableToOpenSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.title = title;
  }

  /**
   * With a non-null root and attachToRoot true, the tree is added to root; otherwise it is
   * returned detached.
   */
  @NonNull
  public static DialogUnableToOpenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnableToOpenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUnableToOpenSettingsBinding>inflateInternal(inflater, R.layout.dialog_unable_to_open_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUnableToOpenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUnableToOpenSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUnableToOpenSettingsBinding>inflateInternal(inflater, R.layout.dialog_unable_to_open_settings, null, false, component);
  }

  public static DialogUnableToOpenSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view has to be the root of a tree inflated from dialog_unable_to_open_settings for the cast to
   * hold.
   */
  @Deprecated
  public static DialogUnableToOpenSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogUnableToOpenSettingsBinding)bind(component, view, R.layout.dialog_unable_to_open_settings);
  }
}
