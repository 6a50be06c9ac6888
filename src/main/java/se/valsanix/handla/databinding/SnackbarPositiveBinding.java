/*
 * Holds typed references to an action text, an image and a title text of the snackbar_positive
 * layout, and offers static inflate and bind entry points. Each path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that accept one.
 */
package se.valsanix.handla.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.valsanix.handla.R;

public abstract class SnackbarPositiveBinding extends ViewDataBinding {
  /**
   * Same field set as SnackbarNegativeBinding, but tied to a different layout id.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView snackBarImage;

  @NonNull
  public final TextView snackBarTitle;

  /**
   * Views must be passed in action, image, title order, and each field is assigned only here.
   */
  protected SnackbarPositiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView snackBarImage, TextView snackBarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.snackBarImage = snackBarImage;
    this.snackBarTitle = snackBarTitle;
  }

  @NonNull
  public static SnackbarPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component. When attachToRoot is false, root lends layout parameters
    // but does not receive the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarPositiveBinding>inflateInternal(inflater, R.layout.snackbar_positive, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarPositiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarPositiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<SnackbarPositiveBinding>inflateInternal(inflater, R.layout.snackbar_positive, null, false, component);
  }

  public static SnackbarPositiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarPositiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated snackbar_positive view and casts the binding to this type.
    return (SnackbarPositiveBinding)bind(component, view, R.layout.snackbar_positive);
  }
}
