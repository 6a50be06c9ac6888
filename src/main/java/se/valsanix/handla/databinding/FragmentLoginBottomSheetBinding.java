/*
 * Base binding for the login bottom sheet layout, exposing its ComposeView, drag handle and root
 * ConstraintLayout along with a CurityViewModel variable. The subclass's setViewModel writes the
 * @Bindable mViewModel field and getViewModel reads it back. Static inflate and bind methods
 * create the binding for R.layout.fragment_login_bottom_sheet, and the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;
import se.valsanix.handla.curity.ui.CurityViewModel;

public abstract class FragmentLoginBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ConstraintLayout rootParent;

  @Bindable
  protected CurityViewModel mViewModel;

  protected FragmentLoginBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, ImageView dragHandle,
      ConstraintLayout rootParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.dragHandle = dragHandle;
    this.rootParent = rootParent;
  }

  /**
   * Implemented by the concrete binding, which decides whether setting the view model schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable CurityViewModel viewModel);

  @Nullable
  public CurityViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentLoginBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentLoginBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_login_bottom_sheet, null, false, component);
  }

  public static FragmentLoginBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_login_bottom_sheet.
    return (FragmentLoginBottomSheetBinding)bind(component, view, R.layout.fragment_login_bottom_sheet);
  }
}
