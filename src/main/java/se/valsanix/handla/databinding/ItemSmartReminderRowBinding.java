/*
 * Declares the views and bindable variables for one row of the smart-reminder selection list,
 * inflated from item_smart_reminder_row. Three variables feed the layout: an id string, the row's
 * ReminderItem and the SmartRemindersSelectionViewModel. Their setters are abstract and left to a
 * concrete subclass, while the getters here return the stored fields. The four views are a plain
 * View named clickCatcher, the foreground ConstraintLayout, the item name text and a selection
 * CheckBox. The static inflate and bind overloads resolve to inflateInternal or bind with this
 * layout's id, using DataBindingUtil's default component when none is given.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel;

public abstract class ItemSmartReminderRowBinding extends ViewDataBinding {
  @NonNull
  public final View clickCatcher;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final CheckBox selection;

  /**
   * These fields are written only by the subclass setters, so a getter called before its setter
   * returns null.
   */
  @Bindable
  protected String mId;

  @Bindable
  protected SmartRemindersSelectionViewModel.ReminderItem mRowItem;

  @Bindable
  protected SmartRemindersSelectionViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The four view references are final and
   * set once here.
   */
  protected ItemSmartReminderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickCatcher, ConstraintLayout foregroundLayout, TextView itemName, CheckBox selection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickCatcher = clickCatcher;
    this.foregroundLayout = foregroundLayout;
    this.itemName = itemName;
    this.selection = selection;
  }

  /**
   * Each setter accepts null, and the value passes to the layout only through the subclass's
   * binding pass.
   */
  public abstract void setId(@Nullable String id);

  @Nullable
  public String getId() {
    return mId;
  }

  public abstract void setRowItem(@Nullable SmartRemindersSelectionViewModel.ReminderItem rowItem);

  @Nullable
  public SmartRemindersSelectionViewModel.ReminderItem getRowItem() {
    return mRowItem;
  }

  public abstract void setViewModel(@Nullable SmartRemindersSelectionViewModel viewModel);

  @Nullable
  public SmartRemindersSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSmartReminderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSmartReminderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component through unchanged to inflateInternal along with the row layout id.
    return ViewDataBinding.<ItemSmartReminderRowBinding>inflateInternal(inflater, R.layout.item_smart_reminder_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters that would come from a parent are not applied.
    return ViewDataBinding.<ItemSmartReminderRowBinding>inflateInternal(inflater, R.layout.item_smart_reminder_row, null, false, component);
  }

  @NonNull
  public static ItemSmartReminderRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmartReminderRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an inflated item_smart_reminder_row layout.
    return (ItemSmartReminderRowBinding)bind(component, view, R.layout.item_smart_reminder_row);
  }
}
