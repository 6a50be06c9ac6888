/*
 * Gives typed access to the four views of fragment_smart_reminder_confirmation and holds a
 * SmartReminderConfirmationViewModel for them. The static inflate and bind overloads resolve
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. When no
 * component is passed, DataBindingUtil.getDefaultComponent() is used. A subclass finds the views
 * and passes them to the constructor, and its setViewModel is where binding starts.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.smartreminders.SmartReminderConfirmationViewModel;

/**
 * Binding for fragment_smart_reminder_confirmation. title and message show the view model's title
 * and message LiveData while a lifecycle owner is set.
 */
public abstract class FragmentSmartReminderConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final View reminderIconBg;

  @NonNull
  public final TextView title;

  @Bindable
  protected SmartReminderConfirmationViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass observes.
   * FragmentSmartReminderConfirmationBindingImpl passes 2, one for title and one for message.
   */
  protected FragmentSmartReminderConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, Button primaryButton, View reminderIconBg, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.primaryButton = primaryButton;
    this.reminderIconBg = reminderIconBg;
    this.title = title;
  }

  /**
   * Implemented by the generated subclass, which binds title and message.
   */
  public abstract void setViewModel(@Nullable SmartReminderConfirmationViewModel viewModel);

  @Nullable
  public SmartReminderConfirmationViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentSmartReminderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is also added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartReminderConfirmationBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartReminderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned without a parent, so its root gets no parent layout params.
    return ViewDataBinding.<FragmentSmartReminderConfirmationBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_confirmation, null, false, component);
  }

  @NonNull
  public static FragmentSmartReminderConfirmationBinding bind(@NonNull View view) {
    // Works only on the root of a fragment_smart_reminder_confirmation tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_smart_reminder_confirmation, or the cast fails.
    return (FragmentSmartReminderConfirmationBinding)bind(component, view, R.layout.fragment_smart_reminder_confirmation);
  }
}
