/*
 * Abstract data binding for the widget_coach_mark layout that exposes its close icon, header,
 * content text and root ConstraintLayout as final fields. Each inflate and bind overload without a
 * component passes DataBindingUtil's default component to the matching overload that takes one.
 * Those overloads hand R.layout.widget_coach_mark to ViewDataBinding's inflateInternal or bind,
 * which returns the concrete binding object for that layout. The overloads that take an explicit
 * component are deprecated.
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

public abstract class WidgetCoachMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coachMarkClose;

  @NonNull
  public final TextView coachMarkContent;

  @NonNull
  public final TextView coachMarkHeader;

  @NonNull
  public final ConstraintLayout coachMarkRoot;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields this binding tracks;
   * the four views are fixed at construction.
   */
  protected WidgetCoachMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coachMarkClose, TextView coachMarkContent, TextView coachMarkHeader,
      ConstraintLayout coachMarkRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachMarkClose = coachMarkClose;
    this.coachMarkContent = coachMarkContent;
    this.coachMarkHeader = coachMarkHeader;
    this.coachMarkRoot = coachMarkRoot;
  }

  @NonNull
  public static WidgetCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot values pass through unchanged, so a true attachToRoot needs a
    // non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the library's generic result be returned as this binding
    // type.
    return ViewDataBinding.<WidgetCoachMarkBinding>inflateInternal(inflater, R.layout.widget_coach_mark, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, as the one-argument inflate does.
    return ViewDataBinding.<WidgetCoachMarkBinding>inflateInternal(inflater, R.layout.widget_coach_mark, null, false, component);
  }

  /**
   * view must be the root of an inflated widget_coach_mark layout, because the layout ID passed
   * further down is fixed.
   */
  public static WidgetCoachMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetCoachMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's static bind returns the general binding type.
    return (WidgetCoachMarkBinding)bind(component, view, R.layout.widget_coach_mark);
  }
}
