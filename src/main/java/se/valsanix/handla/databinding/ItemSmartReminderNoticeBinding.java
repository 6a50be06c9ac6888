/*
 * Declares the view fields for the smart-reminder notice item, plus static entry points that
 * inflate item_smart_reminder_notice or bind an existing view to it. The layout has no bound
 * variables, so the class only exposes six views: a dismiss icon, the root frame, the guideline
 * midwife, the message text, the reminder icon and its background frame. Each inflate and bind
 * overload ends in inflateInternal or bind with this layout's id. Overloads without a component
 * argument pass DataBindingUtil's default component.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemSmartReminderNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final FrameLayout itemSmartReminderLayout;

  @NonNull
  public final Guideline midwife;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final FrameLayout reminderIconBg;

  /**
   * The view references are assigned once here and are final, so they stay fixed for the life of
   * the binding.
   */
  protected ItemSmartReminderNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dismissIcon, FrameLayout itemSmartReminderLayout, Guideline midwife,
      TextView noticeMessage, ImageView reminderIcon, FrameLayout reminderIconBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissIcon = dismissIcon;
    this.itemSmartReminderLayout = itemSmartReminderLayout;
    this.midwife = midwife;
    this.noticeMessage = noticeMessage;
    this.reminderIcon = reminderIcon;
    this.reminderIconBg = reminderIconBg;
  }

  @NonNull
  public static ItemSmartReminderNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSmartReminderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater: when attachToRoot is true and root is non-null, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmartReminderNoticeBinding>inflateInternal(inflater, R.layout.item_smart_reminder_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters from a parent are not applied to the root.
    return ViewDataBinding.<ItemSmartReminderNoticeBinding>inflateInternal(inflater, R.layout.item_smart_reminder_notice, null, false, component);
  }

  @NonNull
  public static ItemSmartReminderNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_smart_reminder_notice layout.
    return (ItemSmartReminderNoticeBinding)bind(component, view, R.layout.item_smart_reminder_notice);
  }
}
