/*
 * Holds typed references to the views of the fragment_smart_reminder_item_selection layout and the
 * SmartRemindersSelectionViewModel shown in them, and offers static ways to create the binding.
 * The inflate overloads inflate that layout, and the bind overloads wrap a view that is already
 * inflated. In both cases ViewDataBinding picks the concrete subclass, which fills every view
 * field once in the constructor and keeps mViewModel in step with the views. Callers create the
 * binding first and then call setViewModel; until then getViewModel returns null.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import se.valsanix.handla.R;
import se.valsanix.handla.shoppinglists.smartreminders.selection.SmartRemindersSelectionViewModel;

public abstract class FragmentSmartReminderItemSelectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout add;

  @NonNull
  public final FrameLayout addContainer;

  @NonNull
  public final TextView addText;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView markAll;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final FrameLayout reminderIconBg;

  @NonNull
  public final TextView reminderTitle;

  @NonNull
  public final View substitute;

  @NonNull
  public final TextView textBody;

  /**
   * Written only through setViewModel. The concrete subclass reads this field on each rebind and
   * on each click, so while it is null the views keep their defaults and clicks do nothing.
   */
  @Bindable
  protected SmartRemindersSelectionViewModel mViewModel;

  /**
   * Each view argument is assigned once to a final field, so the references stay fixed for the
   * binding's life. _localFieldCount tells the base class how many observable sources the subclass
   * may register; the shown subclass passes 4.
   */
  protected FragmentSmartReminderItemSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout add, FrameLayout addContainer, TextView addText,
      CheckBox checkbox, ConstraintLayout container, RecyclerView list, TextView markAll,
      NestedScrollView nestedScrollView, ProgressBar progressBar, ImageView reminderIcon,
      FrameLayout reminderIconBg, TextView reminderTitle, View substitute, TextView textBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addContainer = addContainer;
    this.addText = addText;
    this.checkbox = checkbox;
    this.container = container;
    this.list = list;
    this.markAll = markAll;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.reminderIcon = reminderIcon;
    this.reminderIconBg = reminderIconBg;
    this.reminderTitle = reminderTitle;
    this.substitute = substitute;
    this.textBody = textBody;
  }

  /**
   * Implementations must store the value in mViewModel and schedule a rebind so the views pick up
   * the new model's values.
   */
  public abstract void setViewModel(@Nullable SmartRemindersSelectionViewModel viewModel);

  @Nullable
  public SmartRemindersSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSmartReminderItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartReminderItemSelectionBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_item_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSmartReminderItemSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderItemSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSmartReminderItemSelectionBinding>inflateInternal(inflater, R.layout.fragment_smart_reminder_item_selection, null, false, component);
  }

  @NonNull
  public static FragmentSmartReminderItemSelectionBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_smart_reminder_item_selection layout, because that
    // layout id decides which binding is built before the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmartReminderItemSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSmartReminderItemSelectionBinding)bind(component, view, R.layout.fragment_smart_reminder_item_selection);
  }
}
