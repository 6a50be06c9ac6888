/*
 * Exposes the AppBarLayout that is the root of the top-level toolbar layout. Instances come from
 * inflating that layout or from binding an existing root. Overloads without a component take the
 * library's default component and forward to deprecated overloads, which pass the layout id to the
 * data binding library. The subclass passes the app bar up through the protected constructor.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import se.valsanix.handla.R;

public abstract class ToolbarIconTopLevelBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The app bar is resolved by the subclass before this runs, so the field is fixed from the
   * start.
   */
  protected ToolbarIconTopLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
  }

  @NonNull
  public static ToolbarIconTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root must be non-null to receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIconTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The toolbar layout id is what every inflate path finally passes to the library.
    return ViewDataBinding.<ToolbarIconTopLevelBinding>inflateInternal(inflater, R.layout.toolbar_icon_top_level, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarIconTopLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIconTopLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached app bar the caller must add to a container.
    return ViewDataBinding.<ToolbarIconTopLevelBinding>inflateInternal(inflater, R.layout.toolbar_icon_top_level, null, false, component);
  }

  public static ToolbarIconTopLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarIconTopLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the layout's root app bar; the library result is cast to this type.
    return (ToolbarIconTopLevelBinding)bind(component, view, R.layout.toolbar_icon_top_level);
  }
}
