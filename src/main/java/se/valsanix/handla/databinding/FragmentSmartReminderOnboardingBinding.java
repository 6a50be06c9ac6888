/*
 * Exposes typed references to the seventeen named views of the fragment_smart_reminder_onboarding
 * layout, along with static factories that build the binding. There is no view model or bindable
 * variable, so anything that changes on screen has to be set by the caller through these fields.
 * The inflate overloads create the layout, and the bind overloads wrap a view that already exists.
 * ViewDataBinding chooses the concrete subclass, whose constructor fills each final field once.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class FragmentSmartReminderOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cbBg1;

  @NonNull
  public final FrameLayout cbBg2;

  @NonNull
  public final ImageView checkBox1;

  @NonNull
  public final ImageView checkBox2;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ConstraintLayout onboardingRoot;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final FrameLayout reminderIconBg;

  @NonNull
  public final LinearLayoutCompat reminderList;

  @NonNull
  public final ConstraintLayout reminderRow1;

  @NonNull
  public final ConstraintLayout reminderRow2;

  @NonNull
  public final TextView reminderTitle;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final TextView textBody;

  /**
   * The fields are final and assigned only here, so each reference points to the same view for the
   * binding's life. The shown subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected FragmentSmartReminderOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout cbBg1, FrameLayout cbBg2, ImageView checkBox1,
      ImageView checkBox2, TextView item1, TextView item2, TextView listTitle,
      ConstraintLayout onboardingRoot, TextView primaryButton, ImageView reminderIcon,
      FrameLayout reminderIconBg, LinearLayoutCompat reminderList, ConstraintLayout reminderRow1,
      ConstraintLayout reminderRow2, TextView reminderTitle, TextView secondaryButton,
      TextView textBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBg1 = cbBg1;
    this.cbBg2 = cbBg2;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.item1 = item1;
    this.item2 = item2;
    this.listTitle = listTitle;
    this.onboardingRoot = onboardingRoot;
    this.primaryButton = primaryButton;
    this.reminderIcon = reminderIcon;
    this.reminderIconBg = reminderIconBg;
    this.reminderList = reminderList;
    this.reminderRow1 = reminderRow1;
    this.reminderRow2 = reminderRow2;
    this.reminderTitle = reminderTitle;
    this.secondaryButton = secondaryButton;
    this.textBody = textBody;
  }

  @NonNull
  public static FragmentSmartReminderOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with true, the inflated
    // tree is also added to it.
    return ViewDataBinding.<FragmentSmartReminderOnboardingBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartReminderOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so no parent layout parameters are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartReminderOnboardingBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_onboarding, null, false, component);
  }

  @NonNull
  public static FragmentSmartReminderOnboardingBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_smart_reminder_onboarding layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built, and the result is cast to this type.
    return (FragmentSmartReminderOnboardingBinding)bind(component, view, R.layout.fragment_smart_reminder_onboarding);
  }
}
