/*
 * Exposes the two constraint layouts of the new-item layout, createNew and snackBarAddRoot, as
 * typed fields. The static methods either inflate that layout or attach to a view already inflated
 * from it, and all of them reach the data binding library with the same layout resource id.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class ItemNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout createNew;

  @NonNull
  public final ConstraintLayout snackBarAddRoot;

  /**
   * Both fields are final and assigned only here, so a binding always refers to the views that
   * were present when it was created.
   */
  protected ItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout createNew, ConstraintLayout snackBarAddRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createNew = createNew;
    this.snackBarAddRoot = snackBarAddRoot;
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root and root must be non-null.
    return ViewDataBinding.<ItemNewBinding>inflateInternal(inflater, R.layout.item_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemNewBinding>inflateInternal(inflater, R.layout.item_new, null, false, component);
  }

  public static ItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated view, which must come from this layout.
    return (ItemNewBinding)bind(component, view, R.layout.item_new);
  }
}
