/*
 * Exposes the single Button of the item_settings_button layout, with static factories that inflate
 * that layout or attach to a view already inflated from it. No bindable variables are declared, so
 * a caller gets view access only. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemSettingsButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * Takes the button after the subclass has located it; the local field count goes unchanged to
   * ViewDataBinding.
   */
  protected ItemSettingsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static ItemSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<ItemSettingsButtonBinding>inflateInternal(inflater, R.layout.item_settings_button, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSettingsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root.
    return ViewDataBinding.<ItemSettingsButtonBinding>inflateInternal(inflater, R.layout.item_settings_button, null, false, component);
  }

  public static ItemSettingsButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_settings_button.
    return (ItemSettingsButtonBinding)bind(component, view, R.layout.item_settings_button);
  }
}
